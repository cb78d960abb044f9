// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.results;

import cardtek.masterpass.response.ServiceResult;

/**
 * The state of the phone's wallet for this merchant, as a string of flags (see MasterPassServices).
 */
public class CheckMasterPassResult extends ServiceResult {

    private final String accountStatus;

    public CheckMasterPassResult(String refNo, String accountStatus) {
        super(refNo);
        this.accountStatus = accountStatus;
    }

    public String getAccountStatus() {
        return accountStatus;
    }
}
