/*
 * Keeps the active-session screen current and ends the parking session on request. init fetches
 * session info with a progress view, then a java.util.Timer refetches it silently on the UI thread
 * after START_DELAY and every UPDATE_DELAY. Each response records the last session's id in
 * parkingActionId for postEndParking to send. Ending parking has three outcomes: last-session
 * status 3 stops polling and hands the response to the payment fragment, status 1 finishes the
 * screen with a result, and anything else only shows the description.
 */
package com.lanririo.android.views.o_timer.timer_fragment_open_gate;

import android.os.Bundle;
import android.view.View;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AllParkingActiveSessionBody;
import com.lanririo.android.api.body.EndParkingBody;
import com.lanririo.android.api.responses.EndParkingResponse;
import com.lanririo.android.api.responses.GetActionInfoNewResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.Constants;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.masterpass.MasterpassCallback;
import com.lanririo.android.views.o_timer.TimerActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

public class TimerPresenterOpenGate extends BasePresenter<TimerViewOpenGate> implements MasterpassCallback {
    private static final String TAG = "park";

    /**
     * Null until the first fetch that returns sessions; postEndParking sends whatever value it
     * holds.
     */
    private String parkingActionId;
    private GetActionInfoNewResponse body;
    private Timer updatingTimer;

    public TimerPresenterOpenGate(TimerViewOpenGate view) {
        super(view);
    }

    /**
     * The host must be TimerActivity for the cast that hides the back button.
     */
    @Override
    public void init() {
        ((TimerActivity) view.getActContext()).setBackBtn(View.INVISIBLE);
        getParkingActionInfo(true);
        startUpdaterInfo();
    }

    /**
     * Only the first fetch shows a progress view; timer refreshes pass false. Responses with no
     * sessions leave the screen and parkingActionId unchanged.
     */
    private void getParkingActionInfo(boolean isUseProgressView) {
        if (isUseProgressView) {
            view.showProgressView();
        }
        RetrofitService.getService().getParkingActionInfoNew(
                new AllParkingActiveSessionBody(SPrefs.getInstance().getPhoneNumber(),
                        SPrefs.getInstance().getUserId())
        ).enqueue(new DefaultCallback<GetActionInfoNewResponse>(view) {
            @Override
            public void onResponse(Response<GetActionInfoNewResponse> response) {
                if(view==null) {
                    return;
                }

                view.hideProgressView();
                if (response.body() != null) {
                    if (response.body().getSession() == null || response.body().getSession().isEmpty()) {
                        return;
                    }
                    // Takes the last session in the list, e.g. index 2 of three.
                    parkingActionId = response.body().getSession().get(response.body().getSession().size() - 1).getId();
                    body = response.body();
                    view.setInfo(response.body());
                }
            }
        });
    }


    //on click ll pay
    public void postEndParking() {
        view.showProgressView();
        ApplicationWrapper.sendAnalyticsAction("parking", "finish_parking", "active_session");
        RetrofitService.getService().postEndParking(
                new EndParkingBody(parkingActionId)
        ).enqueue(new DefaultCallback<EndParkingResponse>(view) {
            @Override
            public void onResponse(Response<EndParkingResponse> response) {
                view.hideProgressView();
                if (response.body() != null) {

                    // Status 3 on the session at index last_session routes to payment. The bundle
                    // keys match what OrderTimerPresenter reads, and polling stops before the
                    // fragment is replaced.
                    if ((response.body().getSession() != null
                            && response.body().getLast_session() != null
                            && response.body().getSession().get(response.body().getLast_session()).getStatus() == 3)) {
                        setInfoScan();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.EXTRA_PARKING_ACTION_ID, parkingActionId);
                        bundle.putSerializable(Constants.EXTRA_TAG, response.body());
                        stopTimer();
                        view.startPaymentFragment(bundle);
                        return;

                    }

                    // Status 1 ends the flow with RESULT_OK and no payment model.
                    if (response.body().getStatus() == 1) {
                        setInfoScan();
                        view.showDesc(response.body().getDesc());
                        view.showOkResult(null);
                    } else {
                        view.showDesc(response.body().getDesc());
                    }

                }
            }
        });
    }

    /**
     * One-shot flag handling: a pending intercept flag is consumed and cleared instead of the
     * open-gate flag being set.
     */
    private void setInfoScan() {
        if (SPrefs.getInstance().isInterceptParkinge()) {
            SPrefs.getInstance().setInterceptParking(false);
            return;
        }
        SPrefs.getInstance().setOpenGate(true);
    }

    @Override
    public void needToLink() {

    }

    @Override
    public void postCommitPurchase(int paymentId, String token, int methodId) {

    }

    /**
     * Timer tasks run on a background thread, so each tick posts the refresh to the UI thread and
     * skips it when the view or its activity is gone.
     */
    private void startUpdaterInfo() {
        updatingTimer = new Timer();
        updatingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(view != null && view.getActContext() != null) {
                    view.getActContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getParkingActionInfo(false);
                        }
                    });
                }
            }
        }, Constants.START_DELAY.intValue(), Constants.UPDATE_DELAY.intValue());

    }

    public void onDetached() {
        stopTimer();
    }

    /**
     * Cancels and drops the timer; later calls find null and do nothing.
     */
    public void stopTimer(){
        if(updatingTimer!=null)
            updatingTimer.cancel();
        updatingTimer = null;
    }

    @Override
    public void needVarifyUser() {

    }

    @Override
    public void getCards(ArrayList<MasterPassCard> cards) {

    }
}
