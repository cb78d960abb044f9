package com.welvara.android.dialog;

import android.content.Context;
import android.util.SparseArray;

/**
 * Dialog that hold more than one view (detail) which can be changed in the runtime.
 *
 * If your views must be static, please use the {@link #MultiStateViewWelvaRa(Context, SparseArray)} constructor.
 */
public class MultiStateViewWelvaRa extends ABaseWelvaRa {

    /**
     * Keyed views; the single-view constructor stores its view under key 0.
     */
    private SparseArray<ITDView> viewsList;
    private ITDView currentView;

    /**
     * Create dialog with only one view.
     * @param context context
     * @param view view that should be shown
     */
    public MultiStateViewWelvaRa(Context context, ITDView view) {
        super(context);
        this.viewsList = new SparseArray<>(1);
        this.viewsList.put(0, view);
    }

    /**
     * Create dialog with static views, which are showing after
     * {@link #showView(int)} function is called with related key.
     *
     * If your views should be changed in the runtime, set constructor {@link #MultiStateViewWelvaRa(Context, ITDView)}
     * @param context context
     * @param viewsList your views that can be changed in the runtime
     */
    public MultiStateViewWelvaRa(Context context, SparseArray<ITDView> viewsList) {
        super(context);
        this.viewsList = viewsList;
    }

    @Override
    public ITDView getInitialViewToShow() {
        // SparseArray keeps keys sorted, so this is the view with the lowest key.
        return viewsList.valueAt(0);
    }

    /**
     * Show dialog related with key.
     *
     * This function should be set in case when you
     * want to have more than one view at the same dialog.
     *
     * Note: if you are not using the constructor {@link #MultiStateViewWelvaRa(Context, SparseArray)}
     * {@link IllegalArgumentException} exception might be thrown.
     * @param key unique key of the needed dialog
     */
    public void showView(int key) {
        ITDView viewToShow = viewsList.get(key);

        if (viewToShow == null)
            throw new IllegalArgumentException("View with this key is not found, key: " + key);

        // Key-based switches are always animated.
        showView(viewToShow, true);
    }

    @Override
    public void showView(final ITDView view, final boolean isRuntime) {
        // While a view is shown, it must release itself first; the new view is shown from its
        // callback, possibly later.
        if (currentView != null) {
            currentView.onReadyToBeRemoved(new ITDView.IPrepareCallback() {
                @Override
                public void onReady() {
                    // Cleared first so the recursive call skips this branch and shows the new
                    // view.
                    currentView = null;
                    showView(view, isRuntime);
                }
            });
            return;
        }

        super.showView(view, isRuntime);
        // Recorded after showing, so the next switch asks this view to release first.
        currentView = view;
    }
}
