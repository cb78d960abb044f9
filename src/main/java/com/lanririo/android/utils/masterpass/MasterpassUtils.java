/*
 * Wraps the MasterPass card SDK for one activity: on construction, unless isBoard is set, it
 * configures the SDK from stored credentials, asks the app backend for a token, then checks the
 * user and fetches saved cards. Public methods then purchase with, delete, register and link
 * cards, and verify the user, each using the static token and refNo that the token request and SDK
 * replies keep updating. Outcomes are handed back on the main thread, either to the
 * MasterpassCallback or to the BaseActivity for progress, messages and the cards screen. SDK
 * errors go through getTextErrorFromCode or showErrorResponse, and showErrorResponse hides the
 * progress view.
 */
package com.lanririo.android.utils.masterpass;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.CheckBox;

import cardtek.masterpass.MasterPassServices;
import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.data.Card;
import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.CheckMasterPassListener;
import cardtek.masterpass.interfaces.DeleteCardListener;
import cardtek.masterpass.interfaces.GetCardsListener;
import cardtek.masterpass.interfaces.LinkCardToClientListener;
import cardtek.masterpass.interfaces.PurchaseListener;
import cardtek.masterpass.interfaces.RegisterCardListener;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.CheckMasterPassResult;
import cardtek.masterpass.results.DeleteCardResult;
import cardtek.masterpass.results.GetCardsResult;
import cardtek.masterpass.results.PurchaseResult;
import cardtek.masterpass.results.RegisterCardResult;
import cardtek.masterpass.results.ValidateTransactionResult;
import cardtek.masterpass.util.MasterPassInfo;

import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.TokenBody;
import com.lanririo.android.api.responses.GetMpCredentialsResponse;
import com.lanririo.android.api.responses.GetTokenResponse;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.utils.SPrefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MasterpassUtils {

    private static final String TAG = "park";

    /**
     * Host screen for progress, short messages and the cards screen; most UI uses check it for
     * null first.
     */
    private BaseActivity act;
    /**
     * Built in masterpassInit from the stored phone number; it stays null for board instances, so
     * the public card methods need an instance built with isBoard false.
     */
    private MasterPassServices mfsRunner;
    private ArrayList<MasterPassCard> cards;
    /**
     * Receives card lists, link and verification prompts and purchase tokens; each call to it is
     * posted to the main thread.
     */
    private MasterpassCallback mpCallback;

    /**
     * Phone number read from SPrefs once at construction and given to MasterPassServices.
     */
    private String msisdn;

    private int inc = 0;
    private int paymentId = -1;
    private boolean register = false;
    private boolean delete = false;
    /**
     * Set by linkCardsToMp and read together with checkLinkedCards in checkMpUser.
     */
    private boolean link = false;
    private boolean isBoard = false;
    private int checkUser = 0;
    private int checkLinkedCards = 0;
    /**
     * Static, so all instances share it: set from the backend token reply and passed to most SDK
     * calls, so a new instance first works with the token an earlier one left.
     */
    public static String token;
    /**
     * Static MasterPass reference taken from checkMasterPass and getCards replies; while it is
     * null masterpassGetCards does nothing, and the purchase, delete, register, validate and link
     * calls send it as it stands.
     */
    public static String refNo;

    /**
     * With isBoard true all SDK setup and requests are skipped and mfsRunner stays null; otherwise
     * the phone number must be read before masterpassInit, because MasterPassServices is built
     * from it.
     */
    public MasterpassUtils(BaseActivity act, MasterpassCallback mpCallback, boolean isBoard) {
        this.act = act;
        this.mpCallback = mpCallback;
        this.isBoard = isBoard;
        msisdn = SPrefs.getInstance(act.getActContext()).getPhoneNumber();
        masterpassInit();
    }

    /**
     * getNewToken is asynchronous, so the value assigned here is the token held before the
     * request. The fetch and the user check run once its reply has arrived.
     */
    private void masterpassInit() {
        if (isBoard) return;
        inc++;
        mfsRunner = new MasterPassServices(act, msisdn);
        // Credentials reach the static MasterPassInfo before any SDK request, since the first
        // request only starts after the token reply.
        initMPUtils();
        // Shown here and hidden by the first card list, link prompt or error that follows.
        showProgress(true);
        token = getNewToken();
    }

    /**
     * Retrofit's enqueue returns immediately, so this returns the old static token. The new token
     * is stored later, and only when the reply's status is 1; then, or on a failed request with
     * the token held, the cards are fetched and the user checked.
     */
    private String getNewToken() {
        // Sends an empty TokenBody; the callback runs after this method has already returned.
        RetrofitService.getService().getNewToken(new TokenBody()).enqueue(new DefaultCallback<GetTokenResponse>() {
            @Override
            public void onResponse(Response<GetTokenResponse> response) {
                // A reply with no body or a status other than 1 keeps the old token but still
                // continues the chain.
                if (response.body() != null && response.body().getStatus() == 1) {
                    token = response.body().getToken();
                }
                masterpassGetCards();
                checkMpUser();
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                // Runs the DefaultCallback failure handling before continuing with the held token.
                super.onFailure(call, t);
                masterpassGetCards();
                checkMpUser();
            }
        });

        return token;
    }

    /**
     * Posts to the main looper so the view change runs on the main thread whatever thread calls
     * it; showing always happens, but hiding is skipped while SPrefs reports a payment in
     * progress, so the view stays up through a payment.
     */
    private void showProgress(final boolean isShow) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (act == null) return;
                if(isShow) act.showProgressView();
                else if(!SPrefs.getInstance().getIsPaying())  act.hideProgressView();
            }
        });

    }

    /**
     * The first fetch after the token reply does nothing while refNo is still null. On a first
     * launch, the refNo stored by this call is therefore what lets the card list load.
     */
    private void checkMpUser() {
        mfsRunner.checkMasterPass(token, refNo, new CheckMasterPassListener() {
            @Override
            public void onSuccess(CheckMasterPassResult checkMasterPassResult) {
                if (checkMasterPassResult == null) return;
                // Stored before any branch so the card fetch below, and every later call, uses the
                // reference from this reply.
                refNo = checkMasterPassResult.getRefNo();
                // A null or empty status skips this block and falls to the final else, which also
                // fetches cards.
                if (checkMasterPassResult.getAccountStatus() != null && !checkMasterPassResult.getAccountStatus().contentEquals("")) {
                    // Routing by prefix: a status beginning 0110001 or 0100000 hides progress and
                    // asks the callback to link cards without fetching; one beginning 0000000, or
                    // any other non-empty value, fetches cards.
                    if (checkMasterPassResult.getAccountStatus().startsWith("0000000"))
                        masterpassGetCards();
                    else if (checkMasterPassResult.getAccountStatus().startsWith("0110001") || checkMasterPassResult.getAccountStatus().startsWith("0100000")) {
                        // Progress is hidden here because no card fetch follows to hide it.
                        showProgress(false);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mpCallback.needToLink();
                            }
                        });
                    } else
                        masterpassGetCards();
                } else if (checkMasterPassResult.getAccountStatus() != null && (!checkMasterPassResult.getAccountStatus().contentEquals("") || checkMasterPassResult.getAccountStatus().startsWith("0000000")||checkMasterPassResult.getAccountStatus().startsWith("0100000"))) {
                    if (link && checkLinkedCards <= 1) {
                        Log.d(TAG, "onSuccess: 2_2");
                        checkLinkedCards++;
                        masterpassGetCards();
                        link = false;
                    }
                    else return;
                } else
                    masterpassGetCards();
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                // A null error is ignored, leaving the progress view as it was.
                if (serviceError != null) showErrorResponse(serviceError.getResponseDesc());
            }

            @Override
            public void onInternalError(cardtek.masterpass.response.InternalError internalError) {
                if (internalError != null)
                    getTextErrorFromCode(internalError.getErrorCode(), internalError.getErrorDesc());
            }
        });
    }

    /**
     * Posts the text to act.showShortMessage on the main thread, skipping empty text, then hides
     * progress; when act is null it does neither.
     */
    private void showErrorResponse(final String error) {
        if(act == null) return;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
               if (!error.isEmpty()) act.showShortMessage(error);
            }
        });
        showProgress(false);
    }

    /**
     * Public so screens can refresh the list; it needs refNo, so before checkMpUser has stored one
     * it returns without calling back or hiding progress.
     */
    public void masterpassGetCards() {
        if (refNo == null)  return;

        mfsRunner.getCards(token, refNo, new GetCardsListener() {
            @Override
            public void onSuccess(final GetCardsResult getCardsResult) {
                // Keeps the reference from the newest reply for the calls that follow.
                refNo = getCardsResult.getRefNo();
                // Both the hide and the delivery are posted to the main looper, so progress is
                // hidden before the callback sees the cards.
                showProgress(false);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onCardsFetchedResult(getCardsResult);
                    }
                });
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                // After the message the callback still gets null, the same value as for an empty
                // list, so callers see one shape for no cards and a failed fetch.
                if (serviceError != null) showErrorResponse(serviceError.getResponseDesc());
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mpCallback.getCards(null);
                    }
                });
            }

            @Override
            public void onInternalError(cardtek.masterpass.response.InternalError internalError) {
                if (internalError != null)
                    getTextErrorFromCode(internalError.getErrorCode(), internalError.getErrorDesc());
                // As on the service error path, the callback gets null after the message.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mpCallback.getCards(null);
                    }
                });
            }
        });
    }

    /**
     * Empty and null lists both reach the callback as null, so callers check only for null; the
     * list is also kept in cards.
     */
    private void onCardsFetchedResult(GetCardsResult getCardsResult) {
        cards = getCardsResult.getCards();
        if (cards != null && !cards.isEmpty())
            mpCallback.getCards(cards);
        else
            mpCallback.getCards(null);
    }

    /**
     * Uses the caller's purchaseToken rather than the static token, with the stored refNo. A reply
     * with a non-empty token is forwarded with this paymentId and a fixed payment system id of 1
     * for the commit step; a null or empty token only hides progress.
     */
    public void makePurchase(final int paymentId, int amount, String orderNo, String purchaseToken) {
        this.paymentId = paymentId;
        mfsRunner.purchase(purchaseToken, orderNo, amount, String.valueOf(paymentId), refNo, new PurchaseListener() {
            @Override
            public void onSuccess(final PurchaseResult purchaseResult) {
                if (purchaseResult.getToken() != null && !purchaseResult.getToken().contentEquals("")) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mpCallback.postCommitPurchase(paymentId, purchaseResult.getToken(), 1);
                        }
                    });
                }
                else
                    showProgress(false);
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                if (serviceError != null) showErrorResponse(serviceError.getResponseDesc());
            }

            @Override
            public void onVerifyUser(ServiceResult serviceResult) {
            }

            @Override
            public void onInternalError(cardtek.masterpass.response.InternalError internalError) {
                if (internalError != null)
                    getTextErrorFromCode(internalError.getErrorCode(), internalError.getErrorDesc());
            }

        });
    }

    /**
     * Progress shown here is hidden by the refetch after a successful delete, or by the error
     * path.
     */
    public void masterpassDeleteCard(String cardId) {
        delete = true;
        showProgress(true);
        mfsRunner.deleteCard(token, cardId, refNo, new DeleteCardListener() {
            @Override
            public void onSuccess(DeleteCardResult deleteCardResult) {
                // The fetch is asynchronous, so delete is cleared before the new list arrives.
                masterpassGetCards();
                delete = false;
            }

            @Override
            public void onServiceError(ServiceError error) {
                if (error != null) showErrorResponse(error.getResponseDesc());
            }

            @Override
            public void onInternalError(cardtek.masterpass.response.InternalError error) {
                if (error != null) getTextErrorFromCode(error.getErrorCode(), error.getErrorDesc());
            }
        });
    }

    /**
     * Success hides progress and opens the cards screen; when the SDK asks for verification,
     * progress is hidden and needVarifyUser is posted, and verifyUser's success then opens the
     * same cards screen.
     */
    public void masterpassRegister(Card card, MasterPassEditText accNum, final CheckBox saveCardBox, MasterPassEditText cvv) {
        register = true;
        showProgress(true);
        mfsRunner.registerCard(
                token,
                accNum,
                card.getExpiryMonth(),
                card.getExpiryYear(),
                card.getCardholderName(),
                refNo,
                card.getCardholderName(),
                cvv,
                saveCardBox,
                new RegisterCardListener() {
                    @Override
                    public void onSuccess(RegisterCardResult registerCardResult) {
                        showProgress(false);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (act != null) act.showCardsScreen();
                            }
                        });

                        register = false;
                    }

                    @Override
                    public void onServiceError(ServiceError error) {
                        if (error != null) showErrorResponse(error.getResponseDesc());
                    }

                    @Override
                    public void onInternalError(cardtek.masterpass.response.InternalError error) {
                        if (error != null)
                            getTextErrorFromCode(error.getErrorCode(), error.getErrorDesc());
                    }

                    @Override
                    public void onVerifyUser(ServiceResult serviceResult) {
                        showProgress(false);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checks act but calls mpCallback, so with no activity the
                                // verification prompt is not sent.
                                if (act != null) mpCallback.needVarifyUser();
                            }
                        });
                    }
                }
        );
    }

    /**
     * Validates the pending transaction with the entered field and refNo; success hides progress
     * and opens the cards screen, as a direct registration success does.
     */
    public void verifyUser(MasterPassEditText cardNumber) {
        showProgress(true);
        mfsRunner.validateTransaction(cardNumber, refNo, new ValidateTransactionListener() {
            @Override
            public void onSuccess(ValidateTransactionResult validateTransactionResult) {
                showProgress(false);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (act != null) act.showCardsScreen();
                    }
                });

            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                if (serviceError != null) showErrorResponse(serviceError.getResponseDesc());
            }

            @Override
            public void onInternalError(cardtek.masterpass.response.InternalError internalError) {
                if (internalError != null)
                    getTextErrorFromCode(internalError.getErrorCode(), internalError.getErrorDesc());
            }

            @Override
            public void onVerifyUser(ServiceResult serviceResult) {

            }
        });
    }

    /**
     * Sets link before the request; when the SDK asks for verification, progress is hidden and the
     * callback's needVarifyUser is posted on the main thread.
     */
    public void linkCardsToMp() {
        link = true;
        showProgress(true);
        mfsRunner.linkCardToClient(token, refNo, new LinkCardToClientListener() {
            @Override
            public void onVerifyUser(ServiceResult serviceResult) {
                showProgress(false);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (act != null) mpCallback.needVarifyUser();
                    }
                });
            }

            @Override
            public void onServiceError(ServiceError error) {
                if (error != null) showErrorResponse(error.getResponseDesc());
            }

            @Override
            public void onInternalError(cardtek.masterpass.response.InternalError error) {
                if (error != null) getTextErrorFromCode(error.getErrorCode(), error.getErrorDesc());
            }
        });
    }

    /**
     * Copies base URL, client id and macro merchant id from stored credentials into the SDK's
     * static MasterPassInfo, with the language from getLang; without stored credentials nothing is
     * set here.
     */
    private void initMPUtils() {
        if (act == null) return;
        GetMpCredentialsResponse credentials = SPrefs.getInstance(act).getMPCredentials();
        if (credentials == null) return;
        MasterPassInfo.setUrl(credentials.getBaseUrl());
        MasterPassInfo.setClientID(credentials.getClientId());
        MasterPassInfo.setLanguage(getLang());
        MasterPassInfo.setMacroMerchantId(credentials.getMacromerchantId());
    }

    /**
     * Returns "ukr" only when the stored language id is "ua", and "eng" otherwise, also when act
     * is null; the result sets both the SDK language and which error text is shown.
     */
    private String getLang() {
        String lang = "eng";
        if (act != null && SPrefs.getInstance(act).getLang().getId().equals("ua"))
            lang = "ukr";
        return lang;
    }

    /**
     * Outside Ukrainian the SDK's own description is shown as it is; in Ukrainian the known codes
     * map to app strings. For example E003 shows card_number_invalid_error, while an unlisted code
     * such as E009 shows the default error title, a colon and check_term_error.
     */
    private void getTextErrorFromCode(String code, String desc) {
        if (!getLang().equals("ukr")) {
            showErrorResponse(desc);
            return;
        }
        // Checked only on the Ukrainian path because the string lookups need act;
        // showErrorResponse makes its own check.
        if (act == null) return;
        switch (code) {
            case "E001":
                showErrorResponse(act.getResources().getString(R.string.retrofitErrorApiConnection));
                break;
            case "E002":
                showErrorResponse(act.getResources().getString(R.string.card_number_empty_error));
                break;
            case "E003":
                showErrorResponse(act.getResources().getString(R.string.card_number_invalid_error));
                break;
            case "E004":
                showErrorResponse(act.getResources().getString(R.string.cvv_empty_error));
                break;
            case "E005":
                showErrorResponse(act.getResources().getString(R.string.cvv_invalid_error));
                break;
            case "E006":
                showErrorResponse(act.getResources().getString(R.string.card_name_error));
                break;
            case "E007":
                showErrorResponse(act.getResources().getString(R.string.pins_empty_error));
                break;
            case "E008":
                showErrorResponse(act.getResources().getString(R.string.pins_match_error));
                break;
            case "E012":
                showErrorResponse(act.getResources().getString(R.string.year_empty_error));
                break;
            default:
                showErrorResponse(act.getResources().getString(R.string.titleDialog_errorDefault) + ": " + act.getResources().getString(R.string.check_term_error));
                break;
        }
    }
}
