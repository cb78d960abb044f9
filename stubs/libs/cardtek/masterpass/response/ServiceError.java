// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.response;

/**
 * The service refused a request; the description is meant for the user.
 */
public class ServiceError {

    private final String responseDesc;

    public ServiceError(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public String getResponseDesc() {
        return responseDesc;
    }
}
