// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.results;

import cardtek.masterpass.response.ServiceResult;

/**
 * The verification code was taken and the waiting step is done.
 */
public class ValidateTransactionResult extends ServiceResult {

    public ValidateTransactionResult(String refNo) {
        super(refNo);
    }
}
