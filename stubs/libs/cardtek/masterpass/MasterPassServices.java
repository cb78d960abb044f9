// Stand-in for the MasterPass card wallet SDK (cardtek.masterpass), which is not served here. A plain
// billing stand-in: it keeps the cards registered through it in memory, one wallet per phone number,
// lists and deletes them, and answers every purchase as declined unless test code sets paid.
package cardtek.masterpass;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.CheckMasterPassListener;
import cardtek.masterpass.interfaces.DeleteCardListener;
import cardtek.masterpass.interfaces.GetCardsListener;
import cardtek.masterpass.interfaces.LinkCardToClientListener;
import cardtek.masterpass.interfaces.PurchaseListener;
import cardtek.masterpass.interfaces.RegisterCardListener;
import cardtek.masterpass.interfaces.ServiceListener;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.CheckMasterPassResult;
import cardtek.masterpass.results.DeleteCardResult;
import cardtek.masterpass.results.GetCardsResult;
import cardtek.masterpass.results.PurchaseResult;
import cardtek.masterpass.results.RegisterCardResult;
import cardtek.masterpass.results.ValidateTransactionResult;
import cardtek.masterpass.util.MasterPassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The wallet service for one phone number. Wallets live as long as the process and are shared by
 * every instance. A wallet is linked to the merchant accounts (MasterPassInfo client ids) it was
 * used through; only a linked account sees and uses its cards.
 * <p>
 * checkMasterPass answers a status of flags, one digit each: [1] the phone has a wallet, [2] it has
 * cards, [3] it is linked to this account, [6] it must be linked before its cards can be used. So
 * "0000000000000000" is no wallet, "0100000000000000" an empty wallet, "0110001000000000" cards not
 * yet linked, "0111000000000000" linked cards.
 * <p>
 * Registering the first card of an account, and linking, ask for the verification code that the
 * real service sends by SMS (onVerifyUser); validateTransaction then completes the step. No SMS
 * can be sent here, so any non-empty code is taken. Replies come on the main looper.
 */
public class MasterPassServices {

    /**
     * Test hook, for test code only: while false (always, outside tests) every purchase is
     * declined with a ServiceError.
     */
    public static volatile boolean paid = false;

    private static final Map<String, Wallet> WALLETS = new HashMap<>();
    private static final Map<String, Pending> PENDING = new HashMap<>();
    private static long lastRefNo;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String msisdn;

    public MasterPassServices(Context context, String msisdn) {
        this.msisdn = msisdn;
    }

    public void checkMasterPass(String token, String refNo, final CheckMasterPassListener listener) {
        final CheckMasterPassResult result;
        synchronized (WALLETS) {
            Wallet wallet = WALLETS.get(msisdn);
            char[] status = "0000000000000000".toCharArray();
            if (wallet != null) {
                boolean linked = wallet.accounts.contains(account());
                status[1] = '1';
                if (!wallet.cards.isEmpty()) status[2] = '1';
                if (linked) status[3] = '1';
                if (!linked && !wallet.cards.isEmpty()) status[6] = '1';
            }
            result = new CheckMasterPassResult(nextRefNo(), new String(status));
        }
        reply(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }

    /**
     * The cards of a linked wallet; for any other account the list is empty.
     */
    public void getCards(String token, String refNo, final GetCardsListener listener) {
        final GetCardsResult result;
        synchronized (WALLETS) {
            ArrayList<MasterPassCard> cards = new ArrayList<>();
            Wallet wallet = linkedWallet();
            if (wallet != null) {
                for (MasterPassCard card : wallet.cards) {
                    cards.add(new MasterPassCard(card.getName(), card.getMaskedPan(), card.getUniqueId()));
                }
            }
            result = new GetCardsResult(nextRefNo(), cards);
        }
        reply(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }

    public void deleteCard(String token, String cardName, String refNo, final DeleteCardListener listener) {
        synchronized (WALLETS) {
            MasterPassCard card = findCard(cardName);
            if (card == null) {
                serviceError(listener, "Card not found");
                return;
            }
            linkedWallet().cards.remove(card);
            final DeleteCardResult result = new DeleteCardResult(nextRefNo());
            reply(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        }
    }

    /**
     * Checks the fields, then adds the card at once to a wallet linked to this account; otherwise
     * it asks for the verification code and adds the card (and links the wallet) on
     * validateTransaction.
     */
    public void registerCard(String token, MasterPassEditText cardNumber, int expiryMonth, int expiryYear,
                             String cardholderName, String refNo, String cardName, MasterPassEditText cvv,
                             CheckBox termsBox, final RegisterCardListener listener) {
        String pan = cardNumber.getText().toString().replaceAll("\\s", "");
        String cvc = cvv.getText().toString().trim();
        InternalError error = null;
        if (pan.isEmpty()) error = new InternalError("E002", "Card number is empty");
        else if (!validPan(pan)) error = new InternalError("E003", "Card number is invalid");
        else if (cvc.isEmpty()) error = new InternalError("E004", "CVV is empty");
        else if (!cvc.matches("\\d{3,4}")) error = new InternalError("E005", "CVV is invalid");
        else if (cardName == null || cardName.trim().isEmpty()) error = new InternalError("E006", "Card name is empty");
        else if (expiryMonth < 1 || expiryMonth > 12) error = new InternalError("E011", "Expiry month is missing");
        else if (expiryYear <= 0) error = new InternalError("E012", "Expiry year is missing");
        else if (termsBox != null && !termsBox.isChecked()) error = new InternalError("E010", "Terms and conditions are not accepted");
        if (error != null) {
            internalError(listener, error);
            return;
        }
        MasterPassCard card = new MasterPassCard(cardName.trim(), mask(pan), UUID.randomUUID().toString());
        synchronized (WALLETS) {
            Wallet wallet = WALLETS.get(msisdn);
            if (wallet != null && wallet.hasCard(card.getName())) {
                serviceError(listener, "A card named " + card.getName() + " is already registered");
                return;
            }
            if (wallet != null && wallet.accounts.contains(account())) {
                wallet.cards.add(card);
                final RegisterCardResult result = new RegisterCardResult(nextRefNo());
                reply(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
                return;
            }
            PENDING.put(msisdn, new Pending(account(), card));
            verifyUser(listener);
        }
    }

    /**
     * Asks for the verification code that links this phone's wallet to this account.
     */
    public void linkCardToClient(String token, String refNo, final LinkCardToClientListener listener) {
        synchronized (WALLETS) {
            Wallet wallet = WALLETS.get(msisdn);
            if (wallet == null) {
                serviceError(listener, "There is no Masterpass account for this phone number");
                return;
            }
            if (wallet.accounts.contains(account())) {
                serviceError(listener, "The Masterpass account is already linked");
                return;
            }
            PENDING.put(msisdn, new Pending(account(), null));
            final ServiceResult result = new ServiceResult(nextRefNo());
            reply(new Runnable() {
                @Override
                public void run() {
                    listener.onVerifyUser(result);
                }
            });
        }
    }

    /**
     * Completes the registration or link that waits for a verification code on this phone.
     */
    public void validateTransaction(MasterPassEditText code, String refNo, final ValidateTransactionListener listener) {
        if (code.getText().toString().trim().isEmpty()) {
            internalError(listener, new InternalError("E007", "Verification code is empty"));
            return;
        }
        synchronized (WALLETS) {
            Pending pending = PENDING.remove(msisdn);
            if (pending == null) {
                serviceError(listener, "No transaction is waiting for a verification code");
                return;
            }
            Wallet wallet = WALLETS.get(msisdn);
            if (wallet == null) {
                wallet = new Wallet();
                WALLETS.put(msisdn, wallet);
            }
            wallet.accounts.add(pending.account);
            if (pending.card != null && !wallet.hasCard(pending.card.getName())) wallet.cards.add(pending.card);
            final ValidateTransactionResult result = new ValidateTransactionResult(nextRefNo());
            reply(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        }
    }

    /**
     * Pays amount (minor units) for orderNo with the named card of a linked wallet. Unpaid unless
     * the test hook paid is set: the purchase is declined with a ServiceError.
     */
    public void purchase(String token, String cardName, int amount, String orderNo, String refNo,
                         final PurchaseListener listener) {
        synchronized (WALLETS) {
            if (findCard(cardName) == null) {
                serviceError(listener, "Card not found");
                return;
            }
            if (!paid) {
                serviceError(listener, "The payment was declined");
                return;
            }
            final PurchaseResult result = new PurchaseResult(nextRefNo(), UUID.randomUUID().toString());
            reply(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        }
    }

    private String account() {
        return String.valueOf(MasterPassInfo.getClientID());
    }

    private Wallet linkedWallet() {
        Wallet wallet = WALLETS.get(msisdn);
        return wallet != null && wallet.accounts.contains(account()) ? wallet : null;
    }

    private MasterPassCard findCard(String cardName) {
        Wallet wallet = linkedWallet();
        if (wallet == null) return null;
        for (MasterPassCard card : wallet.cards) {
            if (card.getName().equals(cardName)) return card;
        }
        return null;
    }

    private static String nextRefNo() {
        return String.format(Locale.US, "%012d", ++lastRefNo);
    }

    /**
     * 12 to 19 digits that pass the Luhn check.
     */
    private static boolean validPan(String pan) {
        if (!pan.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int digit = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String mask(String pan) {
        StringBuilder masked = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) masked.append('*');
        return masked.append(pan.substring(pan.length() - 4)).toString();
    }

    private void verifyUser(final RegisterCardListener listener) {
        final ServiceResult result = new ServiceResult(nextRefNo());
        reply(new Runnable() {
            @Override
            public void run() {
                listener.onVerifyUser(result);
            }
        });
    }

    private void serviceError(final ServiceListener listener, String desc) {
        final ServiceError error = new ServiceError(desc);
        reply(new Runnable() {
            @Override
            public void run() {
                listener.onServiceError(error);
            }
        });
    }

    private void internalError(final ServiceListener listener, final InternalError error) {
        reply(new Runnable() {
            @Override
            public void run() {
                listener.onInternalError(error);
            }
        });
    }

    private void reply(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * The cards of one phone and the accounts it is linked to.
     */
    private static class Wallet {
        final List<MasterPassCard> cards = new ArrayList<>();
        final Set<String> accounts = new HashSet<>();

        boolean hasCard(String name) {
            for (MasterPassCard card : cards) {
                if (card.getName().equals(name)) return true;
            }
            return false;
        }
    }

    /**
     * A registration (card set) or link (card null) waiting for its verification code.
     */
    private static class Pending {
        final String account;
        final MasterPassCard card;

        Pending(String account, MasterPassCard card) {
            this.account = account;
            this.card = card;
        }
    }
}
