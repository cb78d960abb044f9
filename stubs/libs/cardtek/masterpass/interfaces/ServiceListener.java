// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.interfaces;

import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;

/**
 * The error replies every MasterPassServices listener hears.
 */
public interface ServiceListener {

    void onServiceError(ServiceError error);

    void onInternalError(InternalError error);
}
