// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.results.PurchaseResult;
import cardtek.masterpass.response.ServiceResult;

/**
 * Hears the reply to one MasterPassServices call, on the main looper.
 */
public interface PurchaseListener extends ServiceListener {

    void onSuccess(PurchaseResult result);

    /**
     * The service wants the verification code sent to the phone; pass it to validateTransaction.
     */
    void onVerifyUser(ServiceResult result);
}
