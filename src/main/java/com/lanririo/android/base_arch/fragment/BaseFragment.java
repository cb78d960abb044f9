/*
 * Base fragment that ties a layout, a presenter and one shared dialog into a screen. onCreateView
 * inflates getLayoutId, creates the presenter only if none exists, binds views, passes the action
 * bar to setupActionBar, runs the onCreateView(Bundle) hook and then calls presenter.init, so init
 * always runs after views are bound. Loading and warning views go into one static
 * MultiStateViewWelvaRa shared by every instance: a show call swaps the content of a live dialog
 * or creates one owned by the current activity, and hideProgressView dismisses it and clears the
 * field. Navigation is passed on to BaseActivity, and fragments that implement LocationListener
 * get GPS updates from onResume until onPause.
 */
package com.lanririo.android.base_arch.fragment;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.base_arch.presentation.view.BaseView;
import com.lanririo.android.dialogs.AppLoadingTDView;
import com.lanririo.android.dialogs.CustomWarningTDView;
import com.lanririo.android.utils.DialogUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.Toaster;
import com.lanririo.android.views.i_user_cards.fragment.UserCardsFragment;
import com.welvara.android.dialog.ITDView;
import com.welvara.android.dialog.MultiStateViewWelvaRa;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected View root;
    protected RelativeLayout progressBarLayout;
    /**
     * Kept across view recreation: createPresenter runs only while this is null, but
     * presenter.init runs on every onCreateView.
     */
    protected T presenter;
    protected Toaster toaster;

    /**
     * Static, so the dialog outlives any single fragment; whether a show call reuses it depends
     * only on whether its owner activity is destroyed.
     */
    protected static MultiStateViewWelvaRa progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls this fragment's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt with each view creation; showShortMessage uses it, so calling that before
        // onCreateView throws NullPointerException.
        toaster = new Toaster(getActContext());
        root = inflater.inflate(getLayoutId(), container, false);
        if (presenter == null) {
            presenter = createPresenter();
        }
        findViews(root);
        ActionBar actionBar = getSupportActionBar();
        setupActionBar(actionBar);

        // The subclass hook runs after binding and action bar setup but before presenter.init, so
        // init can rely on both.
        onCreateView(savedInstanceState);
        if (presenter != null) {
            presenter.init();
        }
        SPrefs.getInstance(getActContext());
        return root;
    }


    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected void onCreateView(Bundle savedInstanceState) {
    }

    protected void setupActionBar(ActionBar actionBar) {
    }


    protected void findViews(View root) {
        ButterKnife.bind(this, root);
    }

    /**
     * Requires an attached AppCompatActivity host; when detached, getActivity returns null and
     * this line throws NullPointerException.
     */
    protected ActionBar getSupportActionBar() {
        AppCompatActivity actContext = (AppCompatActivity) getActivity();
        return actContext.getSupportActionBar();
    }


    @Override
    public void showProgressView() {
        // The isAdded check matters because getString throws IllegalStateException when the
        // fragment has no host.
        if (isAdded()) {
            showProgressView(getString(R.string.messageDialog_loading));
        }
    }

    /**
     * If a dialog is already open, its content is switched to the loading view instead of opening
     * a second window; a dialog whose activity is destroyed is replaced by a new one.
     */
    @Override
    public void showProgressView(String msg) {
        BaseActivity context = getActContext();
        if (context == null) return;

        ITDView progressView = createProgressTDView(msg);
        // Reuse needs both a dialog and a live owner activity; showView(view, true) swaps the
        // content in the existing window.
        if (progressDialog != null && !progressDialog.getOwnerActivity().isDestroyed()) {
            progressDialog.showView(progressView, true);
            return;
        }
        progressDialog = new MultiStateViewWelvaRa(getActContext(), progressView);
        progressDialog.setOwnerActivity(context);
        progressDialog.show();
    }

    /**
     * Reports the shared static dialog, which may have been opened by another fragment.
     */
    public boolean progressDialogShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

    @Override
    public void hideProgressView() {
        BaseActivity context = getActContext();
        if (context == null) return;
        // Posted to the UI thread, so presenters may call this from background callbacks.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // Cleared so the next show call builds a new dialog instead of swapping
                        // content into a dismissed one.
                        progressDialog = null;
                        Log.i("pdialog", "hide dialog: ");
                    }
                }catch (IllegalArgumentException e){
                    // The window is gone already; the next show creates a new dialog.
                    progressDialog = null;
                } catch (Exception e) {
                    // Other failures are only printed; the field keeps its value.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void showWarningView(String title, String msg) {
        BaseActivity context = getActContext();
        if (context == null) return;

        ITDView warningView = createWarningTDView(title, msg);
        // Same reuse rule as showProgressView, so a warning replaces an open loading view in the
        // same window.
        if (progressDialog != null && !progressDialog.getOwnerActivity().isDestroyed()) {
            Log.i("pdialog", "showProgressView: update");
            progressDialog.showView(warningView, true);
            return;
        }
        Log.i("pdialog", "showProgressView: create");
        progressDialog = new MultiStateViewWelvaRa(getActContext(), warningView);
        progressDialog.setOwnerActivity(context);
        progressDialog.show();
    }

    /**
     * The field is static, so this sets the dialog for all BaseFragment instances. The dialog needs
     * its owner activity set, as the show methods set it on the dialogs they create.
     */
    public void setProgressDialog(MultiStateViewWelvaRa progressDialog) {
        // Replaces the shared dialog without dismissing the one it held.
        BaseFragment.progressDialog = progressDialog;
    }

    @Override
    public void showShortMessage(String message) {
        toaster.show(message);
    }

    @Override
    public void showDialog(String warningMess) {
        // Skips the dialog when the fragment has no host activity.
        if (getActContext() == null) return;

        DialogUtils.createSimple(getActContext(), warningMess);
    }


    private ITDView createProgressTDView(String msg) {
        return new AppLoadingTDView(msg);
    }

    private ITDView createWarningTDView(String title, String msg) {
        // A null title falls back to the default error title; the OK button calls
        // hideProgressView, which dismisses the shared dialog.
        return new CustomWarningTDView(title != null ? title : getString(R.string.titleDialog_errorDefault), msg) {
            @Override
            public void onClickBtnOk() {
                BaseFragment.this.hideProgressView();
            }
        };
    }

    protected void closeKeyboard() {
        // getView is null before the view exists and after it is destroyed.
        if (getView() == null) {
            return;
        }
        View view = getView().findFocus();
        if (view != null) {
            // Hides the soft keyboard through the window token of the focused view; nothing
            // happens if no view has focus.
            InputMethodManager inputManager = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void replaceFragment(@IdRes int containerViewId, BaseFragment fragment, String tag) {
        if (getActContext() == null) return;

        getActContext().replaceFragment(containerViewId, fragment, tag);
    }

    public void replaceFragmentWithBackStack(@IdRes int containerViewId, Fragment fragment, String tag) {
        if (getActContext() == null) return;

        // Sets the from-splash flag in SPrefs before every back-stack replacement.
        SPrefs.getInstance(ApplicationWrapper.getContext()).setFromSplash(true);
        getActContext().replaceFragmentWithBackStack(containerViewId, fragment, tag);
    }

    /**
     * Overlays a full-size RelativeLayout with a centered indeterminate spinner on the root view,
     * which must be a ViewGroup.
     */
    private void setupProgressWheel() {
        if (getActContext() == null) return;

        ViewGroup rootView = (ViewGroup) getView();
        ProgressBar spinner = new ProgressBar(getActContext(), null, android.R.attr.progressBarStyle);
        spinner.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressBarLayout = new RelativeLayout(getActContext());
        progressBarLayout.setGravity(Gravity.CENTER);
        progressBarLayout.addView(spinner);
        rootView.addView(progressBarLayout, params);
    }

    @Override
    public BaseActivity getActContext() {
        // Null when detached; a host that is not a BaseActivity makes the cast throw
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    @Override
    public void showCardsScreen() {
        // Opens the cards screen in R.id.embedded on the back stack, tagged with the navCards
        // string.
        replaceFragmentWithBackStack(R.id.embedded, UserCardsFragment.newInstance(),getString(R.string.navCards));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A fragment that is a LocationListener gets GPS fixes while it is resumed, once the location
     * permission is stored as granted.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Minimum time 0 and distance 0 ask for every fix the GPS provider reports.
        if (this instanceof LocationListener && SPrefs.getInstance().isGranted()) {
            ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, (LocationListener) this);
        }
    }

    @Override
    public void onPause() {
        // Removal runs before super.onPause and without the permission check that guards
        // registration.
        if (this instanceof LocationListener) {
            ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates((LocationListener) this);
        }
        super.onPause();
    }
}
