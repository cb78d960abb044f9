// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.response;

/**
 * A reply of the service. Each reply carries a new reference number for the next call.
 */
public class ServiceResult {

    private final String refNo;

    public ServiceResult(String refNo) {
        this.refNo = refNo;
    }

    public String getRefNo() {
        return refNo;
    }
}
