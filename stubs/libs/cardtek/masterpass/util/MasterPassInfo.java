// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
// Holds the merchant settings the app sets before using MasterPassServices.
package cardtek.masterpass.util;

/**
 * Merchant settings shared by every MasterPassServices.
 */
public class MasterPassInfo {

    private static String url;
    private static String clientID;
    private static String language;
    private static String macroMerchantId;

    public static void setUrl(String url) {
        MasterPassInfo.url = url;
    }

    public static String getClientID() {
        return clientID;
    }

    public static void setClientID(String clientID) {
        MasterPassInfo.clientID = clientID;
    }

    public static void setLanguage(String language) {
        MasterPassInfo.language = language;
    }

    public static String getMacroMerchantId() {
        return macroMerchantId;
    }

    public static void setMacroMerchantId(String macroMerchantId) {
        MasterPassInfo.macroMerchantId = macroMerchantId;
    }
}
