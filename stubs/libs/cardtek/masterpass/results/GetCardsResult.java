// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.results;

import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.response.ServiceResult;

import java.util.ArrayList;

/**
 * The cards of the wallet; empty when there are none.
 */
public class GetCardsResult extends ServiceResult {

    private final ArrayList<MasterPassCard> cards;

    public GetCardsResult(String refNo, ArrayList<MasterPassCard> cards) {
        super(refNo);
        this.cards = cards;
    }

    public ArrayList<MasterPassCard> getCards() {
        return cards;
    }
}
