/*
 * Decides where the splash screen leads. init sets the app language, asks the view to check
 * permissions and creates a main-thread Handler. startTimer posts a runnable that calls openAct
 * after DELAY milliseconds, and cancelTimer removes that runnable. openAct sends the user to the
 * main screen when a phone number is stored, and otherwise to login or onboarding depending on a
 * stored flag.
 */
package com.lanririo.android.views.a_splash.presentation.presenter;

import android.os.Handler;
import android.os.Looper;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.a_splash.presentation.view.SplashView;

public class SplashPresenter extends BasePresenter<SplashView> {

  private static final int DELAY = 2000;

  private Handler handler;
  private Runnable splashRunnable = new Runnable() {
    @Override
    public void run() {
      openAct();
    }
  };

  public SplashPresenter(SplashView view) {
    super(view);
  }

  @Override
  public void init() {
    AppUtils.changeLang(view.getActContext());
    view.checkPermissions();
    this.handler = new Handler(Looper.getMainLooper());
  }

  /**
   * init must run first, because handler is only assigned there.
   */
  public void startTimer() {
    handler.postDelayed(splashRunnable, DELAY);
  }

  public void cancelTimer() {
    if (handler == null) return;
    handler.removeCallbacks(splashRunnable);
  }

  public void openAct() {
    // An empty stored phone number means no signed-in user. For example, an empty number with the
    // board flag true opens login with false.
    if (SPrefs.getInstance(view.getActContext()).getPhoneNumber().contentEquals("")) {
      if (SPrefs.getInstance().getBoardRegistration()) {
        view.openLoginAct(false);
      }
      else {
        view.openBoardAct();
      }
    }
    else {
      view.openMainAct();
    }
  }
}
