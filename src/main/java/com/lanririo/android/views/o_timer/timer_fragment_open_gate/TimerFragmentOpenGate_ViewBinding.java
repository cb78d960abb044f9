/*
 * Binds the open-gate fragment's six text views by id into its fields and routes clicks on the pay
 * row to onLlPayClick; unbind reverses both.
 */
package com.lanririo.android.views.o_timer.timer_fragment_open_gate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class TimerFragmentOpenGate_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind finds null and throws.
     */
    private TimerFragmentOpenGate target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View llPayView;

    public TimerFragmentOpenGate_ViewBinding(final TimerFragmentOpenGate target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view is not a
        // TextView.
        target.tvStreet = Utils.findRequiredViewAsType(source, R.id.timerTvStreet, "field 'tvStreet'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'tvStartTime'", TextView.class);
        target.tvTimerDay = Utils.findRequiredViewAsType(source, R.id.timerDay, "field 'tvTimerDay'", TextView.class);
        target.tvTimerHour = Utils.findRequiredViewAsType(source, R.id.timerHour, "field 'tvTimerHour'", TextView.class);
        target.tvTimerMinute = Utils.findRequiredViewAsType(source, R.id.timerMinute, "field 'tvTimerMinute'", TextView.class);
        target.tvTimerCurrentSum = Utils.findRequiredViewAsType(source, R.id.timerCurrentSum, "field 'tvTimerCurrentSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.timerLlPay, "method 'onLlPayClick'");
        llPayView = view;
        // The debouncing listener ignores a click that follows another within the same frame, so
        // rapid taps reach onLlPayClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLlPayClick();
            }
        });
    }

    @Override
    public void unbind() {
        TimerFragmentOpenGate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStreet = null;
        target.tvStartTime = null;
        target.tvTimerDay = null;
        target.tvTimerHour = null;
        target.tvTimerMinute = null;
        target.tvTimerCurrentSum = null;

        llPayView.setOnClickListener(null);
        llPayView = null;
    }
}
