// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.response;

/**
 * A request stopped before reaching the service, mostly a field that is empty or invalid. Codes:
 * E002/E003 card number empty/invalid, E004/E005 CVV empty/invalid, E006 card name empty, E007
 * verification code empty, E010 terms not accepted, E011/E012 expiry month/year missing.
 */
public class InternalError {

    private final String errorCode;
    private final String errorDesc;

    public InternalError(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
