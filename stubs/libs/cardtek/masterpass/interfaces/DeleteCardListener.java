// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.results.DeleteCardResult;

/**
 * Hears the reply to one MasterPassServices call, on the main looper.
 */
public interface DeleteCardListener extends ServiceListener {

    void onSuccess(DeleteCardResult result);
}
