/*
 * Shows a screen that closes itself either after a timed wait or on the first touch of its layout.
 * PayLexusPresenter's init calls setTouch, which starts a background thread that waits _showTime
 * milliseconds and then finishes the activity, and also registers a touch listener that finishes
 * it at once. BaseActivity receives the layout through getLayoutId and the presenter through
 * createPresenter.
 */
package com.lanririo.android.views.f_bill.fragment.lexus;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.views.f_bill.fragment.lexus.presenter.PayLexusPresenter;
import com.lanririo.android.views.f_bill.fragment.lexus.view.PayLexusView;

public class PayLexusActivity extends BaseActivity<PayLexusPresenter> implements PayLexusView {


    /**
     * Wait before the screen closes itself, in milliseconds; 5000 gives five seconds.
     */
    protected int _showTime = 5000;
    private Thread splashTread;

    @BindView(R.id.lexusLayout)
    FrameLayout lexusLayout;

    public static Intent createIntent(Context activity) {
        return new Intent(activity, PayLexusActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_lexus;
    }

    @Override
    protected PayLexusPresenter createPresenter() {
        return new PayLexusPresenter(this);
    }

    @Override
    public void setTouch() {
        // The thread waits on its own monitor, so wait must run inside synchronized (this) or it
        // throws IllegalMonitorStateException.
        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        // The wait ends after _showTime ms, or earlier on notify, interrupt or a
                        // spurious wakeup.
                        wait(_showTime);
                    }

                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                } finally {
                    // finish runs in finally, so the screen closes whether the wait ran out or was
                    // interrupted.
                    finish();
                }
            }
        };
        splashTread.start();

        lexusLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                finish();
                // Returning false leaves the event unconsumed, so other handlers on the layout
                // still see it.
                return false;
            }
        });
    }
}
