/*
 * Shows a running parking session: the presenter fills the views through the TimerView callbacks,
 * and each tap is passed straight back to the presenter. A CountDownTimer is built in onCreate,
 * started in onResume and cancelled in onPause, so checkAuth runs every minute only while the
 * screen is in the foreground. Results leave the screen in one of two ways: some finish the host
 * activity with RESULT_OK, others swap a map, cards or order screen into R.id.embedded on the back
 * stack. The static ParkingModel.isAddedTime is set to true when continuing and set back to false
 * on every resume.
 */
package com.lanririo.android.views.o_timer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lanririo.android.R;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.responses.GetActionInfoNewResponse;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.h_order.fragment.OrderRecyclerFragment;
import com.lanririo.android.views.i_user_cards.fragment.UserCardsFragment;
import com.lanririo.android.views.o_timer.fragment.presentation.presenter.TimerPresenter;
import com.lanririo.android.views.o_timer.fragment.presentation.view.TimerView;
import com.lanririo.android.views.o_timer.map_frag.fragment.TimerMapFragment;

public class TimerFragment extends BaseFragment<TimerPresenter> implements TimerView {

    /**
     * Key under which showOkResult puts the PaymentModel into the result intent for the launching
     * activity.
     */
    private static final String EXTRA_MODEL = "extra_payment_model";
    @BindView(R.id.timerTvStreet) TextView tvStreet;
    @BindView(R.id.timerTvCar) TextView tvCar;
    @BindView(R.id.timerTvStart) TextView tvStart;
    @BindView(R.id.timerTvEnd) TextView tvEnd;
    @BindView(R.id.timerDP) DonutProgress donutProgress;
    @BindView(R.id.timerTvTimeLeft) TextView tvTimeLeft;
    @BindView(R.id.timerTvSumPay) TextView tvBtnSumPay;
    @BindView(R.id.tvNotifyTime) TextView tvNotifyTime;
    @BindView(R.id.content_board) FrameLayout contentBoard;
    @BindView(R.id.content_frame) LinearLayout contentFrame;
    @BindView(R.id.timerLlWalkToCar) LinearLayout timerLlWalkToCar;

    /**
     * Built in onCreate, so onPause and onResume depend on onCreate having run first, which the
     * fragment lifecycle guarantees.
     */
    CountDownTimer countDownTimer;

    @Override
    protected TimerPresenter createPresenter() {
        return new TimerPresenter(this);
    }

    /**
     * The bundle is always empty; the session data comes from the presenter, not from arguments.
     */
    public static TimerFragment newInstance() {
        Bundle args = new Bundle();

        TimerFragment fragment = new TimerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer;
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
    }

    @OnClick(R.id.timerLlPay)
    public void onLlPayClick(){
        presenter.onPayClick();
    }

    @OnClick(R.id.timerLlWalkToCar)
    public void onWalkToCarClick() {
        presenter.onWalkToCar();
    }

    @OnClick(R.id.timerLlContinuePark)
    public void onContinueParkClick() {
        presenter.onContinueParkClick();
    }


    @OnClick(R.id.timerLlNotify)
    public void onNotifyClick(){
        presenter.onNotifyClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-checks authorization once a minute for up to 24 hours
        countDownTimer = new CountDownTimer (DateUtils.DAY_IN_MILLIS, DateUtils.MINUTE_IN_MILLIS) {

            @Override
            public void onTick(long millisUntilFinished) {
                presenter.checkAuth();

            }
            // After the full day has passed, nothing more happens, so authorization checks stop
            // until the next resume.
            @Override
            public void onFinish() {

            }

        };
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the screen is hidden, so checkAuth is not called in the
        // background.
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start recomputes the end time, so each resume begins a fresh 24-hour span with
        // one-minute ticks.
        countDownTimer.start();
        // Back on the timer, no order screen is extending this session any more.
        ParkingModel.isAddedTime = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showInfoBoard(boolean shown) {
        // Exactly one of the two containers is visible: the info board or the normal timer
        // content.
        if (shown) {
            contentFrame.setVisibility(View.GONE);
            contentBoard.setVisibility(View.VISIBLE);
        } else {
            contentBoard.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_skip)
    public void onBtnSkipClick(){
        // Stores the flag in SPrefs before hiding the board.
        SPrefs.getInstance(getActContext()).setBoardTimer(true);
        showInfoBoard(false);
    }


    @Override
    public void setInfo(GetActionInfoNewResponse response, boolean paymentIsPossible) {

        // A session with 0 minutes left goes straight to payment, but the rest of the screen is
        // still filled in below.
        if(response.getMinutes_left().equals("0")){
            presenter.onPayClick();
        }

        // percent must parse as a number, for example "42.5", or Float.valueOf throws.
        donutProgress.setProgress(Float.valueOf(response.getPercent()));
        tvStart.setText(response.getStartdate());
        tvEnd.setText(response.getEnddate());


        try {
            // A missing short plate shows as empty text rather than leaving the old text in place.
            String plate = response.getPlate_short() != null ? response.getPlate_short() : "";
            tvCar.setText(plate);
        }catch (Exception e){
            e.printStackTrace();
        }

        tvStreet.setText(response.getAdress());

        // When the presenter returns null, the previously shown time-left text is kept.
        if (presenter.getTimeLeft(response.getMinutes_left()) != null) {
            tvTimeLeft.setText(presenter.getTimeLeft(response.getMinutes_left()));
        }
        // Showing the button here is not final, because setFullAmount hides it again when the full
        // price is zero.
        if (paymentIsPossible) {
            tvBtnSumPay.setVisibility(View.VISIBLE);
            setFullAmount(response.getPrice_full());
        } else {
            tvBtnSumPay.setVisibility(View.GONE);
        }
        // getString needs an attached fragment, so the reminder text is skipped after detachment.
        if (isAdded())
            tvNotifyTime.setText(String.format(getString(R.string.remember_me), response.getNotifytime()));
    }

    @Override
    public void showDesc(String res) {
        showShortMessage(res);
    }

    @Override
    public void showOkResult(PaymentModel model) {
        // Returns quietly when there is no host activity.
        if(getActContext() == null)
            return;

        Intent res = new Intent();
        res.putExtra(EXTRA_MODEL, model);
        getActContext().setResult(Activity.RESULT_OK, res);
        getActContext().finish();
    }


    @Override
    public void openMap(double lat, double lng) {
        // Added to the back stack with no name, so Back returns to this timer.
        replaceFragmentWithBackStack(R.id.embedded, TimerMapFragment.newInstance(lat, lng), null);
    }

    @Override
    public void setFullAmount(String amount) {
        // The amount is compared numerically, so "0", "0.00" and "0.0" all hide the button, while
        // "150" shows the formatted sum; a non-numeric string throws.
        if (Double.valueOf(amount) != 0) {
            tvBtnSumPay.setText(getString(R.string.timerTvSumPay, amount));
        } else {
            tvBtnSumPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContinuedInfo(String price_full, String time_left, String percent, String current_end) {
        // A null time_left discards the whole update, including price, progress and end time.
        if (time_left == null)
            return;

        setFullAmount(price_full);
        tvTimeLeft.setText(time_left);
        donutProgress.setProgress(Float.valueOf(percent));
        tvEnd.setText(current_end);
    }

    @Override
    public void sendToUserCards() {
        replaceFragmentWithBackStack(R.id.embedded, UserCardsFragment.newInstance(), getString(R.string.navCards));
    }

    @OnClick(R.id.timerTvTimeLeft)
    public void onClickTimeLeft() {
        presenter.checkAuth();
    }

    /**
     * Finishes with RESULT_OK but, unlike showOkResult, attaches no intent data.
     */
    @Override
    public void showCheckAuthResult() {
        if(getActContext() == null)
            return;

        getActContext().setResult(Activity.RESULT_OK);
        getActContext().finish();
    }

    @Override
    public void setNotifyText(String notifyText) {
        tvNotifyTime.setText(String.format(getString(R.string.remember_me), notifyText));
    }

    @Override
    public void continueParkingReq(String item, ParkingModel parkingModel) {
        // Marks that time is being added to this session; onResume clears the mark when the user
        // comes back here.
        ParkingModel.isAddedTime = true;
        // The plate comes from the text shown in tvCar, not from the item argument.
        replaceFragmentWithBackStack(R.id.embedded, OrderRecyclerFragment.newInstance(parkingModel, tvCar.getText().toString()), getString(R.string.parking));
    }

    @Override
    public void showWalkToCar(boolean shown) {
        if (shown)
            timerLlWalkToCar.setVisibility(View.VISIBLE);
        else
            timerLlWalkToCar.setVisibility(View.GONE);
    }
}
