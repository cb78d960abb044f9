/*
 * Links TimerActivity's navigation arrow to its ivBack field and onBackClick handler. It looks up
 * the view under the window's decor view, or under a given source view. A debounced listener
 * forwards clicks, and unbind clears the field and the listener so no references stay behind.
 */
package com.lanririo.android.views.o_timer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class TimerActivity_ViewBinding implements Unbinder {
    private TimerActivity target;

    private View timerNavBackView;

    public TimerActivity_ViewBinding(TimerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimerActivity_ViewBinding(final TimerActivity target, View source) {
        this.target  = target;

        View view;
        // Throws if the layout lacks timerNavBack, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.timerNavBack, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.timerNavBack, "field 'ivBack'", ImageView.class);
        timerNavBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        TimerActivity target  = this.target;
        // A second unbind call fails here, because target was already set to null.
        if (target  == null) throw new IllegalStateException("Bindings already cleared.");
        this.target  = null;

        target.ivBack = null;

        timerNavBackView.setOnClickListener(null);
        timerNavBackView  = null;
    }
}
