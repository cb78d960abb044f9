package com.lanririo.android.views.d_login.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.d_login.act.presentation.presenter.LoginActPresenter;
import com.lanririo.android.views.d_login.act.presentation.view.LoginActView;
import com.lanririo.android.views.d_login.fragment.LoginFragment;

/**
 * Hosts LoginFragment in R.id.embedded. The boolean extra from createIntent tells the fragment it
 * was opened from the map, where a successful login returns RESULT_OK instead of opening main.
 */
public class LoginActivity extends BaseActivity<LoginActPresenter> implements LoginActView {

    private static final String EXTRA_LOGIN = "extra_login";

    /**
     * Request code for the location permission prompt.
     */
    private static final int PERMISSION_LOCATION = 1114;
    private String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Whether the location permission is granted. LoginFragment reads it after a login: without
     * it the splash screen is started again.
     */
    public boolean isGranted;

    public static Intent createIntent(Context context, boolean login) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN, login);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginActPresenter createPresenter() {
        return new LoginActPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        replaceFragment(R.id.embedded, LoginFragment.newInstance(getIntent().getBooleanExtra(EXTRA_LOGIN, false)), null);
    }

    @Override
    public void checkPermissions() {
        updateGranted();
        if (!isGranted) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_LOCATION) {
            updateGranted();
        }
    }

    private void updateGranted() {
        isGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        SPrefs.getInstance().setGranted(isGranted);
    }
}
