/*
 * Drives the active-parking timer screen: init hides the back button, reads the stored card and
 * the board and walk-to-car flags, and starts an auth check. The auth response either tells the
 * view there is no current session or triggers a fetch of the latest session's info. That info
 * fills parkingActionId and body, which the end-parking request and the walk-to-car map later use.
 * Notify and continue choices come from a dialog list; continuing either reuses the stored parking
 * model or first refreshes it with a place-info request. Payment commits arrive through the
 * MasterPass callbacks, and every network response first returns if the view is gone.
 */
package com.lanririo.android.views.o_timer.fragment.presentation.presenter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cardtek.masterpass.data.MasterPassCard;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AllParkingActiveSessionBody;
import com.lanririo.android.api.body.CheckAuthBody;
import com.lanririo.android.api.body.CommitPurchaseBody;
import com.lanririo.android.api.body.EndParkingBody;
import com.lanririo.android.api.body.NotifyParkingBody;
import com.lanririo.android.api.body.ParkingPlaceInfoBody;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.responses.CheckAuthResponse;
import com.lanririo.android.api.responses.CommitTokenResponse;
import com.lanririo.android.api.responses.EndParkingResponse;
import com.lanririo.android.api.responses.GetActionInfoNewResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.DialogTimerAdapter;
import com.lanririo.android.utils.masterpass.MasterpassCallback;
import com.lanririo.android.utils.masterpass.MasterpassUtils;
import com.lanririo.android.views.o_timer.TimerActivity;
import com.lanririo.android.views.o_timer.fragment.presentation.view.TimerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class TimerPresenter extends BasePresenter <TimerView> implements
        MasterpassCallback {
    private static final String TAG = "TimerPresenter";
    private PaymentModel paymentModel;
    private ParkingModel model;
    /**
     * Holds the last session-info response; onWalkToCar reads its coordinates, so walking to the
     * car does nothing until getParkingActionInfo has succeeded.
     */
    private GetActionInfoNewResponse body;

    /**
     * Taken from the newest session and sent by postEndParking, so ending parking before the
     * session info arrives builds the end request with a null id.
     */
    private String parkingActionId;
    /**
     * Assigned only after the adapter's listener is set up; the listener dismisses it, which works
     * because item clicks can only happen once the dialog is shown.
     */
    private MaterialDialog dialog;

    private MasterpassUtils mpUtils;
    /**
     * Read in init and used by postCommitPurchase for the card name, so init must run before any
     * purchase commit.
     */
    private MasterPassCard userCard;
    /**
     * Replaced wholesale by the getCards callback rather than appended to.
     */
    private ArrayList<MasterPassCard> cards = new ArrayList<>();//all client cards

    public TimerPresenter(TimerView view) {
        super(view);
    }

    @Override
    public void init() {
        ((TimerActivity)view.getActContext()).setBackBtn(View.INVISIBLE);

        checkAuth();

        userCard = SPrefs.getInstance(view.getActContext()).getselectedUserMainCard();
        // Passing this registers the presenter as the MasterpassCallback, so getCards, needToLink
        // and postCommitPurchase below are called back by this utility.
        mpUtils = new MasterpassUtils(view.getActContext(), this, false);

        // The info board is shown only when the stored board-timer flag is false.
        if(SPrefs.getInstance(view.getActContext()).getBoardTimer()){
            view.showInfoBoard(false);
        }else{
            view.showInfoBoard(true);
        }

        // The walk-to-car button is shown only when the stored isGranted flag is true.
        if(SPrefs.getInstance(view.getActContext()).isGranted()){
            view.showWalkToCar(true);
        }else{
            view.showWalkToCar(false);
        }


    }

    private void getParkingActionInfo(){
        final AllParkingActiveSessionBody sessionBody = new AllParkingActiveSessionBody(
                SPrefs.getInstance().getPhoneNumber(), SPrefs.getInstance().getUserId());
        Call<GetActionInfoNewResponse> call = RetrofitService.getService().getParkingActionInfoNew(sessionBody);
        call.enqueue(new DefaultCallback<GetActionInfoNewResponse>(view) {
            @Override
            public void onResponse(Response<GetActionInfoNewResponse> response) {
                if(view == null){return;}
                view.hideProgressView();

                if(response.body() != null){
                    // A missing or empty session list leaves parkingActionId, the stored id and
                    // body unchanged.
                    if(response.body().getSession() == null || response.body().getSession().isEmpty()){
                        return;
                    }
                    // the latest session is the last one in the list
                    parkingActionId = response.body().getSession().get(response.body().getSession().size() - 1).getId();
                    // The id is also persisted so it survives beyond this presenter.
                    SPrefs.getInstance().setParkingActionId(parkingActionId);
                    TimerPresenter.this.body = response.body();
                    if(view != null){
                        // isNeedToPay always returns false, so the view is always told payment is
                        // not possible.
                        view.setInfo(response.body(), isNeedToPay());
                    }

                }
            }
        });
    }

    private void postEndParking(){
        view.showProgressView();
        ApplicationWrapper.sendAnalyticsAction("parking",
                "finish_parking", "active_session");
        Call<EndParkingResponse> call = RetrofitService.getService().postEndParking(new EndParkingBody(parkingActionId));
        call.enqueue(new DefaultCallback<EndParkingResponse>(view) {
            @Override
            public void onResponse(Response<EndParkingResponse> response) {
                if(view == null){return;}
                view.hideProgressView();

                if(response.body() != null){
                    // The description is shown whatever the status; only status 1 shows the result
                    // and clears the added-time flag.
                    view.showDesc(response.body().getDesc());
                    if(response.body().getStatus() == 1){
                        view.showOkResult(response.body().getPaymentModel());
                        ParkingModel.isAddedTime = false;
                    }
                }
            }
        });
    }

    /**
     * title is a string resource id and selectedPos is an index into titles handed to the adapter.
     */
    private void createDialogList(ArrayList<String> titles, int selectedPos, int title){
        DialogTimerAdapter dialogTimerAdapter = new DialogTimerAdapter(view.getActContext(),
                titles, selectedPos);
        dialogTimerAdapter.setItemClickListener(new DialogTimerAdapter.OnItemClickListener() {
            @Override
            public void onItemNotifyClick(String item) {

                view.setNotifyText(item);
                dialog.dismiss();
                // The item is the chosen minute count as text and is parsed as an integer when the
                // request is built.
                notifyParkingReq(item);
            }

            @Override
            public void onItemContinueClick(String item) {
                dialog.dismiss();
                // The same list doubles as a continue picker; the chosen item is passed on as the
                // time.
                continueParkingReq(item);
            }
        });
        dialog = new MaterialDialog.Builder(view.getActContext())
                .title(title)
                .adapter(dialogTimerAdapter, new LinearLayoutManager(view.getActContext()))
                .show();
    }

    private void notifyParkingReq(String time){
        if(view == null) return;
        Call<ResponseBody> call = RetrofitService.getService()
                .notifyParkingEnding(new NotifyParkingBody(Integer.valueOf(time)));
        call.enqueue(new DefaultCallback<ResponseBody>(view) {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                // The response content is ignored; only the view check runs.
                if(view == null) return;

            }
        });
    }

    /**
     * A place-info request runs when no model is cached but a place id is, or when the cached
     * model belongs to another stored place. Otherwise the cached model is passed on, which is null
     * when neither a model nor a place id is stored.
     */
    private void continueParkingReq(final String time){
        // Example: a stored model whose id equals the stored place id goes to the else branch and
        // is passed straight to the view without a request.
        if(SPrefs.getInstance(view.getContext()).getParkingModel() == null &&
                SPrefs.getInstance(view.getContext()).getParkingPlaceId() != null){
             getParkingPlaceInfo(time);
        }else if(SPrefs.getInstance(view.getContext()).getParkingModel() != null &&
                SPrefs.getInstance(view.getContext()).getParkingPlaceId() != null &&
                !SPrefs.getInstance(view.getContext()).getParkingModel().getId().equals(
                        SPrefs.getInstance(view.getContext()).getParkingPlaceId())){
            getParkingPlaceInfo(time);
        }else{
            view.continueParkingReq(time, SPrefs.getInstance(view.getContext()).getParkingModel());
        }
    }

    public void getParkingPlaceInfo(final String time) {
        // Both callers reach this only when a place id is stored, and it must parse as an int.
        int choosenParkingPlaceId = Integer.valueOf(SPrefs.getInstance(view.getContext()).getParkingPlaceId());
        view.showProgressView();
        float userLat = SPrefs.getInstance(view.getContext()).getUserLat();
        float userLong = SPrefs.getInstance(view.getContext()).getUserLong();
        Call<ParkingModel> cal = RetrofitService.getService().getParkingPlaceInfo(new ParkingPlaceInfoBody(choosenParkingPlaceId, userLat, userLong));
        cal.enqueue(new DefaultCallback<ParkingModel>(view) {
            @Override
            public void onResponse(Response<ParkingModel> response)
            {
                // The screen may have been closed while the request was in flight.
                if(view == null || view.getContext() == null){return;}
                if(response.body() != null){
                    view.hideProgressView();
                    // On status "1" the model is stored first and then read back from prefs, so
                    // the view receives the stored copy.
                    if (response.body() != null && response.body().getStatus().contentEquals("1")) {

                        SPrefs.getInstance(view.getContext()).setParcingModel(response.body());

                        view.continueParkingReq(time, SPrefs.getInstance(view.getContext()).getParkingModel());
                    }
                }
            }
        });
    }

    public void onPayClick(){
        // Paying goes through ending the parking session; the success path shows the payment model
        // returned by that request.
        postEndParking();
    }

    @Override
    public void getCards(ArrayList<MasterPassCard> cards) {
        this.cards = cards;
    }

    @Override
    public void needVarifyUser() {

    }

    @Override
    public void postCommitPurchase(int installment, String amount, int selectedBankCode) {
        // The request uses the static refNo and token on MasterpassUtils, which must already be
        // set by earlier MasterPass steps.
        view.showProgressView();
        Call<CommitTokenResponse> call = RetrofitService.getService().postCommitPurchase(
                new CommitPurchaseBody(installment, selectedBankCode, amount,
                        MasterpassUtils.refNo, MasterpassUtils.token, userCard.getName())
        );
        call.enqueue(new DefaultCallback<CommitTokenResponse>(view) {
            @Override
            public void onResponse(Response<CommitTokenResponse> response) {
                if(view == null){return;}
                if(response.body() != null){
                    view.hideProgressView();
                    // Status 100 counts as success; any other status only hides the progress view.
                    if(response.body().getStatus() == 100){
                        view.showOkResult(paymentModel);
                    }
                }
            }
        });
    }

    @Override
    public void needToLink() {
        // Linking is delegated to the utility created in init, so init must have run.
        mpUtils.linkCardsToMp();
    }

    public void onContinueParkClick(){
        ApplicationWrapper.sendAnalyticsAction("parking",
                "continue_parking", "active_session");
        // Passes an empty time, which reaches view.continueParkingReq unchanged on both the cached
        // and refreshed paths.
        continueParkingReq("");
    }

    public void onNotifyClick(){
        ArrayList<String> titles = new ArrayList<>();

        // Builds the seven choices "5", "10", …, "35".
        for(int i = 5; i <= 35; i += 5){
            titles.add(String.valueOf(i));
        }
        // Position 5 in that list is "30".
        createDialogList(titles, 5, R.string.timerTvBtnNotifyDialog);

    }

    public void onWalkToCar(){
        ApplicationWrapper.sendAnalyticsAction("parking",
                "go_to_car", "active_session");
        // Both coordinates must be present and non-empty; Double.valueOf throws if either is not
        // numeric.
        if(body != null && body.getGeo_1() != null && !body.getGeo_1().isEmpty() &&
                body.getGeo_2() != null && !body.getGeo_2().isEmpty()) {
            Double latInput = Double.valueOf(body.getGeo_1());
            Double longInput = Double.valueOf(body.getGeo_2());

            view.openMap(latInput, longInput);
        }
    }


    /**
     * Returns null when the view, its context or the input is missing. Example: "135" gives 135 /
     * 60 = 2 hours and 135 % 60 = 15 minutes, formatted as "02" and "15" by the "#00" pattern.
     */
    public String getTimeLeft(String  minutesLeft){
        if(view == null){return null;}
        if(view.getContext() == null){return null;}
        if(minutesLeft == null){return null;}

        DecimalFormat df = new DecimalFormat("#00");
        String timeLeft = "";

        int hours = (Integer.valueOf(minutesLeft).intValue() / 60);
        int minutes = (Integer.valueOf(minutesLeft).intValue() % 60);

        try{
            // If getString throws NullPointerException, the empty string is logged and returned.
            timeLeft = view.getContext().getString(R.string.timerTvTimeLeft, df.format(hours), df.format(minutes));
        }catch (NullPointerException e){
            Log.d("park", "timeLeft = " + timeLeft);
        }


        return timeLeft;
    }

    public void checkAuth() {
        if(view != null) {
            // The FCM token from prefs identifies the device for the auth check.
            Call<CheckAuthResponse> call = RetrofitService.getService().checkAuth(new CheckAuthBody(
                    SPrefs.getInstance(view.getActContext()).getFcmToken()
            ));
            call.enqueue(new DefaultCallback<CheckAuthResponse>(view) {
                @Override
                public void onResponse(Response<CheckAuthResponse> response) {

                    if (view == null) {
                        return;
                    }

                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            // A null or empty current action id means no active session; any
                            // status other than 1 does nothing.
                            if (response.body().getUserinfo().getCurrentParkingActionId() == null || response.body().getUserinfo().getCurrentParkingActionId().contentEquals("")) {
                                view.showCheckAuthResult();
                            }else{
                                getParkingActionInfo();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Always false; this value feeds setInfo's paymentIsPossible.
     */
    private boolean isNeedToPay() {
       return false;
    }

}
