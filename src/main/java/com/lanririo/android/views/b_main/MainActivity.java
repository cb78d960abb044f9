/*
 * Hosts the main screen: a drawer and toolbar around one container, R.id.embedded, whose root
 * fragment is the map. Drawer items clear the back stack and swap in a section fragment tagged
 * with its title. onBackStackChanged shows that tag in the toolbar and sets the back, menu, QR and
 * bill icons by stack depth and fragment type. On returning to the root it asks the presenter to
 * check auth, which leads to TimerActivity. Timer results come back through onActivityResult to
 * reopen the timer, show a bill or close. QR scans return a ParkingModel that opens either a pay
 * screen or the map's parking info.
 */
package com.lanririo.android.views.b_main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.models.UserInfoModel;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.Constants;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.b_main.presentation.presenter.MainPresenter;
import com.lanririo.android.views.b_main.presentation.view.MainView;
import com.lanririo.android.views.c_map.fragment.MapFragFragment;
import com.lanririo.android.views.d_login.act.LoginActivity;
import com.lanririo.android.views.e_qr.a_act.BarCodeCameraActivity;
import com.lanririo.android.views.e_qr.c_frag_qr_pay.fragment.QrPayFragment;
import com.lanririo.android.views.f_bill.fragment.BillFragment;
import com.lanririo.android.views.f_bill.fragment.lexus.PayLexusActivity;
import com.lanririo.android.views.h_order.fragment.OrderFragment;
import com.lanririo.android.views.i_user_cards.fragment.UserCardsFragment;
import com.lanririo.android.views.j_user_cars.fragment.UserCarsFragment;
import com.lanririo.android.views.j_user_cars.update_car.fragment.UpdateCarFragment;
import com.lanririo.android.views.k_history.fragment.HistoryFragment;
import com.lanririo.android.views.l_bonuses.fragment.BonusesFragment;
import com.lanririo.android.views.m_abonements.abonement_bill.AbonemBillFragment;
import com.lanririo.android.views.m_abonements.abonements_list.fragment.SubsListFragment;
import com.lanririo.android.views.n_settings.fragment.SettingsFragment;
import com.lanririo.android.views.o_timer.TimerActivity;
import com.lanririo.android.views.r_support.SupportFragment;

public class MainActivity extends BaseActivity<MainPresenter>
    implements NavigationView.OnNavigationItemSelectedListener,
    MainView, FragmentManager.OnBackStackChangedListener {

  /**
   * Set by the first back press at the map root and cleared 5 seconds later. A second press inside
   * that window falls through to the default back action.
   */
  private boolean isBackFirst = false;

  /**
   * Static, so it is shared by every instance; set to false when back closes the map's search
   * layout.
   */
  public static boolean nearIsShowing;

  private static final String TAG = "MainActivity";

  /**
   * Request code matched in onActivityResult to pick up the scanned ParkingModel.
   */
  private static final int QR_SCAN_REQUEST = 322;

  private static final int LOGIN_REQUEST = 434;

  /**
   * Extras key under which a RESULT_OK from the timer carries the PaymentModel for the bill
   * screen.
   */
  private static final String EXTRA_MODEL = "extra_payment_model";

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.toolbarTitle)
  TextView tvToolbarTitle;

  @BindView(R.id.toolbarQr)
  ImageView toolbarQr;

  @BindView(R.id.toolbarBill)
  ImageView toolbarBill;

  @BindView(R.id.toolbarNav)
  ImageView ivNavHamb;

  @BindView(R.id.toolbarNavBack)
  ImageView ivNavBack;

  @BindView(R.id.drawer_layout)
  DrawerLayout drawer;

  @BindView(R.id.nav_view)
  NavigationView navigationView;

  /**
   * Kept so that syncState can run again when the back stack returns to empty.
   */
  private ActionBarDrawerToggle toggle;

  public static Intent createIntent(Context context) {
    return new Intent(context, MainActivity.class);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected MainPresenter createPresenter() {
    return new MainPresenter(this);
  }

  @Override
  protected void findViews() {
    super.findViews();

    // The toolbar must become the action bar before setupDrawer builds the toggle on it. The map
    // goes in through replaceFragment rather than the back-stack variant, so it is the screen
    // shown at stack depth zero.
    setupToolbar();
    setupDrawer();
    replaceFragment(R.id.embedded, MapFragFragment.newInstance(), null);
    getSupportFragmentManager().addOnBackStackChangedListener(this);

    showDialogForEmptyModels();
  }

  /**
   * Shows the car-model dialog only when at least one stored car has a null model name and the
   * stored model-fill flag is false. For example, model names ["X", null] with the flag false open
   * it. A null car list, all names filled, or the flag true each return early.
   */
  private void showDialogForEmptyModels() {

    if (ApplicationWrapper.getContext() == null) {
      return;
    }

    if (SPrefs.getInstance().getUserCars() == null) return;

    boolean isModelsFilled = true;

    for (Car car : SPrefs.getInstance().getUserCars()) {
      if (car.getModel_name() == null) {
        isModelsFilled = false;
      }
    }

    if (isModelsFilled) return;

    if (SPrefs.getInstance().getModelsFill()) {
      return;
    }

    presenter.createEmptyModelsDialog(getString(R.string.dialog_title_car_model_empty));
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
  }

  private void setupDrawer() {

    toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close);

    drawer.setDrawerListener(toggle);

    // The built-in drawer indicator is hidden; the custom toolbarNav and toolbarNavBack views open
    // the drawer or go back instead.
    toggle.setDrawerIndicatorEnabled(false);
    toggle.syncState();
    navigationView.setNavigationItemSelectedListener(this);
  }

  @OnClick(R.id.toolbarQr)
  public void onToolbarQrClick() {

    ApplicationWrapper.sendAnalyticsAction("parking", "QR_code", "main_screen");

    startActivityForResult(BarCodeCameraActivity
        .newIntent(MainActivity.this, true), QR_SCAN_REQUEST);
  }

  /**
   * Set on every pause. After the activity comes back, a back press on the order screen restarts
   * MainActivity instead of popping.
   */
  boolean reopen = false;

  @Override
  protected void onPause() {
    super.onPause();
    reopen = true;
  }

  /**
   * Order of handling: an open drawer is closed first. Otherwise each attached fragment is
   * checked. The order screen either restarts the activity after a pause or pops when resumed. The
   * map first closes its search layout, and then needs a second press within 5 seconds to leave.
   */
  @Override
  public void onBackPressed() {

    DrawerLayout drawer = findViewById(R.id.drawer_layout);

    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    }
    else {

      for (Fragment activeFragment : getSupportFragmentManager().getFragments()) {
        if (activeFragment instanceof OrderFragment) {
          if (reopen) {
            reopen = false;
            startActivity(MainActivity.createIntent(this));
            finish();
            return;
          }
          if (activeFragment.isResumed()) {
            try {
              getSupportFragmentManager().popBackStack();
            }
            catch (IllegalArgumentException e) {
              // ignored, the activity handles back below
            }
            super.onBackPressed();
            return;
          }
        }
        else if (activeFragment instanceof MapFragFragment) {
          MapFragFragment mapFragment = (MapFragFragment) activeFragment;
          if (mapFragment.isSearchLayout()) {
            mapFragment.searchLayout(View.GONE);
            nearIsShowing = false;
            return;
          }
          else if (isBackFirst == false) {
            isBackFirst = true;
            showShortMessage(getString(R.string.main_button_back));
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                // Returns without resetting the flag when getActContext yields null by the time
                // the delay fires.
                if (getActContext() == null) return;
                isBackFirst = false;
              }
            }, 5000);
            return;
          }
        }
      }
      // Reached when no fragment consumed the press, including a second press within the 5-second
      // window at the map root.
      super.onBackPressed();
    }
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // A null name with POP_BACK_STACK_INCLUSIVE empties the whole stack. Each drawer section
    // therefore opens exactly one level above the map, and back returns to the map.
    getSupportFragmentManager().popBackStack(
        null,
        FragmentManager.POP_BACK_STACK_INCLUSIVE);

    switch (item.getItemId()) {
      case R.id.nav_car:
        // The title string passed here becomes the fragment tag that onBackStackChanged writes
        // into the toolbar title.
        replaceFragmentWithBackStack(R.id.embedded, UserCarsFragment.newInstance(), getString(R.string.navCar));
        break;
      case R.id.nav_card:
        replaceFragmentWithBackStack(R.id.embedded, UserCardsFragment.newInstance(), getString(R.string.navCards));
        break;
      case R.id.nav_support:
        replaceFragmentWithBackStack(R.id.embedded, SupportFragment.newInstance(), getString(R.string.navSupport));
        break;
      case R.id.nav_settings:
        replaceFragmentWithBackStack(R.id.embedded, SettingsFragment.newInstance(), getString(R.string.navSettings));
        break;
      case R.id.nav_subs:
        replaceFragmentWithBackStack(R.id.embedded, SubsListFragment.newInstance(), getString(R.string.navSubs));
        break;
      case R.id.nav_bonuses:
        replaceFragmentWithBackStack(R.id.embedded, BonusesFragment.newInstance(), getString(R.string.navBonuses));
        break;
      case R.id.nav_history:
        replaceFragmentWithBackStack(R.id.embedded, HistoryFragment.newInstance(), getString(R.string.navHistory));
        break;
      case R.id.nav_logout:
        // Logout adds no fragment; the drawer is still closed below.
        presenter.preLogout();
        break;
    }
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  private void login() {
    navigationView.getMenu().setGroupVisible(R.id.nav_group_logout, true);
    navigationView.getMenu().setGroupVisible(R.id.nav_group_login, false);
  }

  @Override
  public void showCheckAuthResult(UserInfoModel model) {
    if (model != null && model.getCurrentParking() != null) {
      Log.d(TAG, "showCheckAuthResult: " + Integer.valueOf(model.getCurrentParking().getStatus()) + " : " + Integer.valueOf(model.getCurrentParking().getPaystatus()));
    }
    // Only status 80 together with paystatus 90 opens the timer with true. Every other case,
    // including a null model, opens it with false. Request code TIMER_REQUEST is
    // matched in onActivityResult.
    if (model != null && model.getCurrentParking() != null && Integer.valueOf(model.getCurrentParking().getStatus()) == 80 && Integer.valueOf(model.getCurrentParking().getPaystatus()) == 90) {
      startActivityForResult(TimerActivity.newIntent(this, true), Constants.TIMER_REQUEST);
    }
    else {
      startActivityForResult(TimerActivity.newIntent(this, false), Constants.TIMER_REQUEST);
    }
  }

  @Override
  public void logout() {
    // The login screen takes over, and finish removes MainActivity from the task.
    startActivity(LoginActivity.createIntent(this, false));
    finish();
  }

  @Override
  public void showBillFrag(PaymentModel model) {
    // The bill screen always opens first. Action id "2" also starts a separate payment activity
    // when AppUtils.isWithinRange accepts the id.
    replaceFragmentWithBackStack(R.id.embedded, BillFragment.newInstance(model, true), getString(R.string.navTitleBillEnd));

    if (model.getActions() != null) {
      if (model.getActions().getId().equals("2") && AppUtils.isWithinRange(model.getActions().getId())) {
        startActivity(PayLexusActivity.createIntent(MainActivity.this));
      }
      if (model.getActions().getId().equals("4")) {
        // promo parking event to Firebase
        pussLogCustomFabric(model);
      }
    }
  }

  /**
   * Sends the start date, address, full price and stored phone number as string parameters of a
   * single custom analytics event.
   */
  private void pussLogCustomFabric(PaymentModel model) {
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);

    Bundle bundle = new Bundle();
    bundle.putString("startdate", model.getStartdate());
    bundle.putString("adress", model.getAdress());
    bundle.putString("priceFull", model.getPriceFull());
    bundle.putString("phoneNumber", SPrefs.getInstance().getPhoneNumber());
    mFirebaseAnalytics.logEvent("PromoParkingKyivstar", bundle);
  }

  @Override
  public void gotoUpdateCar(Car car) {
    replaceFragmentWithBackStack(R.id.embedded, UpdateCarFragment.newInstance(car), null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful scan by a user with a stored phone number is handled. With an empty number
    // the result is ignored.
    if (requestCode == QR_SCAN_REQUEST && resultCode == RESULT_OK) {
      if (!SPrefs.getInstance().getPhoneNumber().contentEquals("")) {
        if (data.getSerializableExtra(Constants.KEY_QR_RESULT) == null)
          return;
        // A merchant's code carries product info and opens its payment screen instead.
        if (((ParkingModel) data.getSerializableExtra(Constants.KEY_QR_RESULT)).qrproductinfo != null) {
          replaceFragmentWithBackStack(R.id.embedded, QrPayFragment.newInstance((ParkingModel) data.getSerializableExtra(Constants.KEY_QR_RESULT)), getString(R.string.pay));
          return;
        }
        // The cast requires the map to be the current fragment in R.id.embedded; the map then
        // loads the details for the scanned parking model.
        MapFragFragment mapFragmentMap = (MapFragFragment) getSupportFragmentManager().findFragmentById(R.id.embedded);
        mapFragmentMap.getParkingInfo((ParkingModel) data.getSerializableExtra(Constants.KEY_QR_RESULT));
      }
    }

    // RESULT_CLOSE is app-defined and closes MainActivity.
    if (requestCode == Constants.TIMER_REQUEST && resultCode == TimerActivity.RESULT_CLOSE) {
      finish();
    }
    // A cancelled timer is reopened at once, and the open-gate flag from SPrefs chooses the
    // boolean passed to it.
    if (requestCode == Constants.TIMER_REQUEST && resultCode == RESULT_CANCELED) {
      if (SPrefs.getInstance().isOpenGate()) {
        startActivityForResult(TimerActivity.newIntent(this, true), Constants.TIMER_REQUEST);
      }
      else {
        startActivityForResult(TimerActivity.newIntent(this, false), Constants.TIMER_REQUEST);
      }
    }
    if (requestCode == Constants.TIMER_REQUEST && resultCode == RESULT_OK) {
      // Each missing layer (intent, extras, model) ends handling quietly. Only a complete
      // PaymentModel reaches showBillFrag.
      if (data == null) return;
      if (data.getExtras() == null) return;
      if (data.getExtras().getSerializable(EXTRA_MODEL) == null) return;
      showBillFrag((PaymentModel) data.getExtras().getSerializable(EXTRA_MODEL));
    }
  }

  @Override
  public void onBackStackChanged() {

    // A depth above zero means a section sits over the map. The back arrow replaces the menu icon,
    // the fragment tag becomes the title, and the bill icon shows only for the two bill fragments.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

      if (getSupportFragmentManager().findFragmentById(R.id.embedded).getTag() != null) {
        tvToolbarTitle.setText(getSupportFragmentManager().findFragmentById(R.id.embedded).getTag());
      }

      ivNavBack.setVisibility(View.VISIBLE);
      ivNavHamb.setVisibility(View.GONE);

      if (getSupportFragmentManager().findFragmentById(R.id.embedded) instanceof BillFragment) {
        toolbarBill.setVisibility(View.VISIBLE);
        toolbarQr.setVisibility(View.GONE);
      }
      else if (getSupportFragmentManager().findFragmentById(R.id.embedded) instanceof AbonemBillFragment) {
        toolbarBill.setVisibility(View.VISIBLE);
        toolbarQr.setVisibility(View.GONE);
      }
      else {
        toolbarBill.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the QR icon's space in the toolbar layout.
        toolbarQr.setVisibility(View.INVISIBLE);
      }

      closeKeyboard();
    }
    else {
      // At depth zero the map is the root again. The title resets, every drawer item is unchecked
      // and the menu and QR icons return. The auth check can then reopen the timer screen.
      tvToolbarTitle.setText(getString(R.string.app_name));

      for (int i = 0; i < navigationView.getMenu().size(); i++) {
        navigationView.getMenu().getItem(i).setChecked(false);
      }

      toggle.syncState();

      ivNavBack.setVisibility(View.GONE);
      toolbarBill.setVisibility(View.GONE);
      ivNavHamb.setVisibility(View.VISIBLE);
      toolbarQr.setVisibility(View.VISIBLE);

      closeKeyboard();

      presenter.checkAuth();
    }
  }

  @OnClick(R.id.toolbarNavBack)
  public void onNavBackClick() {
    // Uses the same back logic as the system back key.
    onBackPressed();
    closeKeyboard();
  }

  @OnClick(R.id.toolbarNav)
  public void onNavHambClick() {
    closeKeyboard();
    drawer.openDrawer(GravityCompat.START);
  }
}
