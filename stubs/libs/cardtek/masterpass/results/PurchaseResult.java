// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.results;

import cardtek.masterpass.response.ServiceResult;

/**
 * A paid purchase; the token identifies the payment for the merchant's commit.
 */
public class PurchaseResult extends ServiceResult {

    private final String token;

    public PurchaseResult(String refNo, String token) {
        super(refNo);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
