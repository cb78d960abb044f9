package com.lanririo.android.views.a_splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.a_splash.presentation.presenter.SplashPresenter;
import com.lanririo.android.views.a_splash.presentation.view.SplashView;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.d_login.act.LoginActivity;
import com.lanririo.android.views.s_boarding.BoardActivity;

/**
 * Launcher screen. It asks for the location permission, and once that is answered the presenter's
 * delay opens the first real screen.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    /**
     * Request code for the location permission prompt.
     */
    private static final int PERMISSION_LOCATION = 1112;
    private String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set once the permission is known. The delay starts only then, and again on each resume.
     */
    private boolean permissionAnswered = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app-wide context is set before anything reads SPrefs or string resources through it.
        ApplicationWrapper.setContext(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    /**
     * Called from presenter.init() before its handler exists, so the delay is not started here
     * but in onResume or with the prompt's answer.
     */
    @Override
    public void checkPermissions() {
        if (isLocationGranted()) {
            SPrefs.getInstance().setGranted(true);
            permissionAnswered = true;
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_LOCATION);
        }
    }

    private boolean isLocationGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A refusal is stored too; the app then goes on without the user's location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_LOCATION) return;
        SPrefs.getInstance().setGranted(isLocationGranted());
        permissionAnswered = true;
        restartTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionAnswered) restartTimer();
    }

    /**
     * Leaving the splash cancels the pending screen change.
     */
    @Override
    protected void onPause() {
        presenter.cancelTimer();
        super.onPause();
    }

    /**
     * Cancelled first, so the delay is never posted twice.
     */
    private void restartTimer() {
        presenter.cancelTimer();
        presenter.startTimer();
    }

    @Override
    public void openLoginAct(boolean isLogged) {
        startActivity(LoginActivity.createIntent(this, isLogged));
        finish();
    }

    @Override
    public void openMainAct() {
        startActivity(MainActivity.createIntent(this));
        finish();
    }

    @Override
    public void openBoardAct() {
        startActivity(BoardActivity.createIntent(this));
        finish();
    }
}
