// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here.
package cardtek.masterpass.data;

/**
 * The plain details of a card being registered. Number and CVV travel in MasterPassEditTexts.
 */
public class Card {

    private String cardNumber;
    private String cvv;
    private int expiryMonth;
    private int expiryYear;
    private String cardholderName;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(int expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(int expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }
}
