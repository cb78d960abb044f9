// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.data;

/**
 * A card in the wallet, as getCards lists it: its name, its masked number and its id.
 */
public class MasterPassCard {

    private String name;
    private String maskedPan;
    private String uniqueId;

    public MasterPassCard() {
    }

    public MasterPassCard(String name, String maskedPan, String uniqueId) {
        this.name = name;
        this.maskedPan = maskedPan;
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
