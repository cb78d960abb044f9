/*
 * Shows the active parking session (address, start time, elapsed days, hours and minutes, and
 * current sum) as TimerPresenterOpenGate pushes it through setInfo on each poll. Tapping the pay
 * row asks the presenter to end parking. The presenter then either finishes the activity with
 * RESULT_OK through showOkResult or swaps in OrderTimerFragment with the ended-session bundle
 * through startPaymentFragment. Detaching stops the presenter's polling timer.
 */
package com.lanririo.android.views.o_timer.timer_fragment_open_gate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.responses.GetActionInfoNewResponse;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.DateParser;
import com.lanririo.android.views.o_timer.order_timer_fragment.OrderTimerFragment;

public class TimerFragmentOpenGate extends BaseFragment<TimerPresenterOpenGate> implements TimerViewOpenGate {

    /**
     * Result-intent key under which showOkResult stores the payment model.
     */
    private static final String EXTRA_MODEL = "extra_payment_model";

    @BindView(R.id.timerTvStreet)
    TextView tvStreet;
    @BindView(R.id.startTime)
    TextView tvStartTime;
    @BindView(R.id.timerDay)
    TextView tvTimerDay;
    @BindView(R.id.timerHour)
    TextView tvTimerHour;
    @BindView(R.id.timerMinute)
    TextView tvTimerMinute;
    @BindView(R.id.timerCurrentSum)
    TextView tvTimerCurrentSum;

    /**
     * Arguments start empty because the presenter fetches all session data itself.
     */
    public static TimerFragmentOpenGate newInstance() {
        Bundle args = new Bundle();
        TimerFragmentOpenGate timerFragmentOpenGate = new TimerFragmentOpenGate();
        timerFragmentOpenGate.setArguments(args);
        return timerFragmentOpenGate;
    }

    @Override
    protected TimerPresenterOpenGate createPresenter() {
        return new TimerPresenterOpenGate(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer_open_gate;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }

    @OnClick(R.id.timerLlPay)
    public void onLlPayClick() {
        presenter.postEndParking();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Polling stops before the fragment detaches, so later timer ticks no longer reach it.
     */
    @Override
    public void onDetach() {
        presenter.onDetached();
        super.onDetach();
    }

    @Override
    public void showDesc(String desc) {
        showShortMessage(desc);
    }

    /**
     * Does nothing without an attached activity; a null model yields a result intent with no
     * extra.
     */
    @Override
    public void showOkResult(PaymentModel paymentModel) {
        if(getActContext() == null) {
            return;
        }
        Intent returnIntent = new Intent();
        if (paymentModel != null) {
            returnIntent.putExtra(EXTRA_MODEL, paymentModel);
        }
        getActContext().setResult(Activity.RESULT_OK, returnIntent);
        getActContext().finish();
    }

    /**
     * Polled responses can arrive after the fragment is gone or hidden, so those are dropped, as
     * is a body without an address. DateParser splits the duration into days, hours and minutes at
     * indices 0, 1 and 2.
     */
    @Override
    public void setInfo(GetActionInfoNewResponse body) {
        if(isDetached() || isHidden() || !isAdded()){
            Log.d("global_tag","setInfo: Fragment detached.");
            return;
        }
        if(body == null || body.getAdress() == null) {
            return;
        }

        if (body.getAdress() != null) {
            tvStreet.setText(body.getAdress());
        }
        tvStartTime.setText(body.getStartdate());
        tvTimerCurrentSum.setText(getString(R.string.timerTextSum, body.getPrice_full()));

        String[] daysHoursMinutesFromDuration = DateParser.getDaysHoursMinutesFromDuration(body.getMinutes_time());
        tvTimerDay.setText(daysHoursMinutesFromDuration[0]);
        tvTimerHour.setText(daysHoursMinutesFromDuration[1]);
        tvTimerMinute.setText(daysHoursMinutesFromDuration[2]);
    }

    /**
     * Replaces the content of the embedded container with the payment fragment, tagged with that
     * fragment's simple class name.
     */
    @Override
    public void startPaymentFragment(Bundle bundle) {
        if(getActContext() == null) {
            return;
        }
        getActContext().replaceFragment(R.id.embedded,
                OrderTimerFragment.newInstance(bundle),
                OrderTimerFragment.class.getSimpleName());
    }

}
