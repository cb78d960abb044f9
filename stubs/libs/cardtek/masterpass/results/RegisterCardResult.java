// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.results;

import cardtek.masterpass.response.ServiceResult;

/**
 * A card was registered.
 */
public class RegisterCardResult extends ServiceResult {

    public RegisterCardResult(String refNo) {
        super(refNo);
    }
}
