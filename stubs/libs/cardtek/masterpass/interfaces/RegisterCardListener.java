// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.results.RegisterCardResult;
import cardtek.masterpass.response.ServiceResult;

/**
 * Hears the reply to one MasterPassServices call, on the main looper.
 */
public interface RegisterCardListener extends ServiceListener {

    void onSuccess(RegisterCardResult result);

    /**
     * The service wants the verification code sent to the phone; pass it to validateTransaction.
     */
    void onVerifyUser(ServiceResult result);
}
