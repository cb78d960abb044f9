/*
 * Hosts the timer flow in the embedded container. A boolean intent extra chooses between the
 * open-gate fragment, which turns back handling off, and the plain timer fragment. The navigation
 * arrow turns back handling on again and goes through the same custom onBackPressed. That method
 * either pops two entries while an order screen is showing, or closes the activity with
 * RESULT_CLOSE from the timer screen. Without the extra, or with false, the plain timer fragment
 * is used.
 */
package com.lanririo.android.views.o_timer;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.utils.Constants;
import com.lanririo.android.views.h_order.fragment.OrderFragment;
import com.lanririo.android.views.o_timer.fragment.TimerFragment;
import com.lanririo.android.views.o_timer.presentation.presenter.TimerPresenter;
import com.lanririo.android.views.o_timer.presentation.view.TimerView;
import com.lanririo.android.views.o_timer.timer_fragment_open_gate.TimerFragmentOpenGate;

public class TimerActivity extends BaseActivity<TimerPresenter> implements TimerView {

    @BindView(R.id.timerNavBack)
    ImageView ivBack;

    /**
     * Result code set for the caller when the activity closes from a resumed TimerFragment.
     */
    public static final int RESULT_CLOSE = -2;


    @OnClick(R.id.timerNavBack)
    public void onBackClick() {
        setBackPressedEnabled(true);
        onBackPressed();
    }


    /**
     * The flag is read back in findViews. Passing true selects TimerFragmentOpenGate.
     */
    public static Intent newIntent(Context context, boolean needOpen){
        Intent intent = new Intent(context, TimerActivity.class);
        intent.putExtra(Constants.TIMER_ACTIITY_EXTRA, needOpen);
        return intent;
    }
    public static Intent newIntent(Context context){
        return new Intent(context, TimerActivity.class);
    }


    @Override
    protected TimerPresenter createPresenter() {
        return new TimerPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // getBoolean defaults to false, so a missing extra also picks TimerFragment.
        if (getIntent().getExtras()!=null && getIntent().getExtras().getBoolean(Constants.TIMER_ACTIITY_EXTRA, false)) {
            replaceFragment(R.id.embedded, TimerFragmentOpenGate.newInstance(), getString(R.string.navTitleTimer));
            setBackPressedEnabled(false);
        }
        else {
            replaceFragment(R.id.embedded, TimerFragment.newInstance(), getString(R.string.navTitleTimer));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timer;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Expects a View visibility constant such as View.GONE.
     */
    public void setBackBtn(int visibility) {
        ivBack.setVisibility(visibility);
    }


    @Override
    public void onBackPressed() {
        // With one or no back-stack entries, default back handling applies.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Two pops step back past the order screen and the entry beneath it, then stop the
                // scan.
                if (fragment instanceof OrderFragment) {
                    if (fragment.isResumed()) {
                        getSupportFragmentManager().popBackStack();
                        getSupportFragmentManager().popBackStack();
                        return;
                    }
                } else if (fragment instanceof TimerFragment) {
                    // No return follows, so the loop keeps scanning the remaining fragments after
                    // finish is requested.
                    if (fragment.isResumed()) {
                        setResult(RESULT_CLOSE);
                        finish();
                    }
                }
            }
        } else {
            super.onBackPressed();
        }
    }


}
