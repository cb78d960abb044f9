package com.lanririo.android.base_arch.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.base_arch.presentation.view.BaseView;
import com.lanririo.android.dialogs.AppLoadingTDView;
import com.lanririo.android.dialogs.CustomWarningTDView;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.DialogUtils;
import com.lanririo.android.utils.Toaster;
import com.lanririo.android.views.i_user_cards.fragment.UserCardsFragment;
import com.welvara.android.dialog.ITDView;
import com.welvara.android.dialog.MultiStateViewWelvaRa;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base for activities that set a layout, bind views with ButterKnife and own a presenter of type
 * T. It hosts the fragments of its screens and implements BaseView the same way BaseFragment does.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected T presenter;
    protected Toaster toaster;

    /**
     * Used only while no BaseFragment is attached; otherwise the fragments' shared dialog is used,
     * so the activity and its fragments never stack two dialogs.
     */
    private MultiStateViewWelvaRa progressDialog;

    private boolean backPressedEnabled = true;

    /**
     * The stored language and the default font (ViewPump) apply to every activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(AppUtils.setLocaleResources(newBase)));
    }

    /**
     * The order matters, as in BaseFragment. The presenter exists before findViews, because
     * subclasses use it there, and presenter.init() runs last, after the views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toaster = new Toaster(this);
        setContentView(getLayoutId());
        presenter = createPresenter();
        findViews();
        // createPresenter may return null for screens without a presenter.
        if (presenter != null) {
            presenter.init();
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    /**
     * Subclasses that override this call super first, so their fields are bound before use.
     */
    protected void findViews() {
        ButterKnife.bind(this);
    }

    /**
     * No back-stack entry is added. Committing allows state loss, because callers also switch
     * screens from network callbacks.
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * The tag names both the fragment and the back-stack entry; MainActivity shows it as the
     * toolbar title.
     */
    public void replaceFragmentWithBackStack(@IdRes int containerViewId, Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(containerViewId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * While disabled, the system back press does nothing.
     */
    protected void setBackPressedEnabled(boolean enabled) {
        backPressedEnabled = enabled;
    }

    @Override
    public void onBackPressed() {
        if (!backPressedEnabled) return;
        super.onBackPressed();
    }

    /**
     * Hides the soft keyboard when a view of this activity has focus.
     */
    protected void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public BaseActivity getActContext() {
        return this;
    }

    @Override
    public void showProgressView() {
        showProgressView(getString(R.string.messageDialog_loading));
    }

    /**
     * An open dialog switches to the loading view instead of a second window being opened.
     */
    @Override
    public void showProgressView(String msg) {
        BaseFragment fragment = getBaseFragment();
        if (fragment != null) {
            fragment.showProgressView(msg);
            return;
        }
        showDialogView(new AppLoadingTDView(msg));
    }

    /**
     * Posted to the UI thread, so it may be called from any thread.
     */
    @Override
    public void hideProgressView() {
        BaseFragment fragment = getBaseFragment();
        if (fragment != null) {
            fragment.hideProgressView();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        });
    }

    /**
     * The warning's OK button closes it through hideProgressView.
     */
    @Override
    public void showWarningView(String title, String message) {
        BaseFragment fragment = getBaseFragment();
        if (fragment != null) {
            fragment.showWarningView(title, message);
            return;
        }
        showDialogView(new CustomWarningTDView(title != null ? title : getString(R.string.titleDialog_errorDefault), message) {
            @Override
            public void onClickBtnOk() {
                hideProgressView();
            }
        });
    }

    private void showDialogView(ITDView view) {
        if (progressDialog != null) {
            progressDialog.showView(view, true);
            return;
        }
        progressDialog = new MultiStateViewWelvaRa(this, view);
        progressDialog.show();
    }

    /**
     * Returns an attached BaseFragment of this activity, or null when none is attached.
     */
    private BaseFragment getBaseFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isAdded()) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void showShortMessage(String message) {
        toaster.show(message);
    }

    @Override
    public void showDialog(String message) {
        DialogUtils.createSimple(this, message);
    }

    /**
     * As in BaseFragment, the cards screen goes on the back stack under the navCards tag.
     */
    @Override
    public void showCardsScreen() {
        replaceFragmentWithBackStack(R.id.embedded, UserCardsFragment.newInstance(), getString(R.string.navCards));
    }
}
