package com.welvara.android.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AppCompatDialog;

import com.welvara.android.R;
import com.welvara.android.TDUtils;

/**
 * Helper class that prepare base structure for dialogs.
 */
abstract class ABaseWelvaRa extends AppCompatDialog implements ITDDialogInterface {
    private static final String TAG = "ABaseWelvaRa";

    /** width/height resize animate duration */
    private static final int RESIZE_ANIM_DURATION = 200;

    /** Container that hold instances of views */
    private ViewGroup vgContent;

    public ABaseWelvaRa(Context context) {
        super(context, R.style.TDDialogTheme_DefaultAnimation);
    }

    /**
     * Method that allow you to choose which view to show at the
     * very first time when dialog is not created (not shown)
     * @return your own implementation of {@link ITDView}
     */
    public abstract ITDView getInitialViewToShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_layout_root);

        vgContent = findViewById(R.id.td_dialogRoot_vgContent);

        // The first view is added without the resize animation, since there is no earlier size to
        // animate from.
        showView(getInitialViewToShow(), false);
    }

    @Override
    public void show() {
        // super.show() runs onCreate the first time, so vgContent exists before getLayoutWidth
        // reads its paddings below.
        super.show();

        // Stretch the window over the whole screen
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        vgContent.getLayoutParams().width = getLayoutWidth();
        vgContent.getLayoutParams().height = getLayoutHeight();
    }

    /**
     * Return desired width of container in case when view need to animate
     * it's own size.
     *
     * Return value should have set padding from screen and padding from parent
     *
     * Default implementation return 90% of the screen width minus the container paddings;
     *
     * @return width of container
     */
    protected int getLayoutWidth() {
        // Example: a 1080 px wide screen with 24 px padding on each side gives round(972) - 48 =
        // 924.
        return Math.round(TDUtils.getScreenW(getContext()) * 0.9f)
                - vgContent.getPaddingLeft()
                - vgContent.getPaddingRight();
    }

    /**
     * Return desired height of container in case when view need to animate
     * it's own size.
     *
     * Default implementation return {@link ViewGroup.LayoutParams#WRAP_CONTENT}
     *
     * @return height of container
     */
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Display a new view
     * @param view implementation of {@link ITDView}
     * @param isRuntime if true, size of the dialog would have show animation,
     *                  if false - no
     */
    protected void showView(final ITDView view, final boolean isRuntime) {
        final ViewGroup container = vgContent;

        // Inflated with the container as parent for its layout params but not attached; attaching
        // is left to the branch below.
        final View inflatedView = LayoutInflater.from(getContext()).inflate(view.getLayRes(), container, false);
        view.bindView(this, inflatedView);

        if (isRuntime) {
            animateVgContent(view, inflatedView);
        } else {
            container.removeAllViews();
            container.addView(inflatedView);
            view.onReadyToBeShown();
        }
    }

    /**
     * Method that animate and prepare {@link #vgContent} size with new dialog
     * @param inflatedView dialog you want to set as new {@link #vgContent} content
     * @param currentView dialog that will call {@link ITDView#onReadyToBeShown()} after
     *                    dialog size animation end
     */
    private void animateVgContent(final ITDView currentView, final View inflatedView) {
        // Read before the old content is removed; these are the sizes the animation starts from.
        final int previousWidth = vgContent.getMeasuredWidth();
        final int previousHeight = vgContent.getMeasuredHeight();

        vgContent.removeAllViews();
        vgContent.addView(inflatedView);

        // calculate of desired height
        vgContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED gives the content's natural height, unconstrained by the current container
        // size.
        final int desiredHeight = vgContent.getMeasuredHeight();

        // Hidden so the new content does not draw while the container is still at the old size.
        inflatedView.setVisibility(View.GONE);

        // set previous size to container view
        vgContent.getLayoutParams().width = previousWidth;
        vgContent.getLayoutParams().height = previousHeight;

        // animate container size value
        ValueAnimator animator = ValueAnimator.ofInt(previousHeight, desiredHeight);
        animator.setDuration(RESIZE_ANIM_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                vgContent.getLayoutParams().height = (int) animation.getAnimatedValue();
                // The parent must re-layout on every frame for the new height to appear.
                vgContent.getParent().requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to wrap-content so later content changes resize the container normally; the
                // view's show callback runs only now.
                vgContent.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
                inflatedView.setVisibility(View.VISIBLE);
                currentView.onReadyToBeShown();
            }
        });
        animator.start();
    }
}
