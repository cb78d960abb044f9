// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.results;

import cardtek.masterpass.response.ServiceResult;

/**
 * A card was deleted.
 */
public class DeleteCardResult extends ServiceResult {

    public DeleteCardResult(String refNo) {
        super(refNo);
    }
}
