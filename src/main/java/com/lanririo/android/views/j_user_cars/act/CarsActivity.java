/*
 * Gives a way to open the user-cars list as a screen of its own. The list is placed in the
 * embedded container while views are set up. The back button unwinds pushed fragments one at a
 * time before it closes the activity.
 */
package com.lanririo.android.views.j_user_cars.act;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.views.j_user_cars.act.presentation.presenter.CarsPresenter;
import com.lanririo.android.views.j_user_cars.act.presentation.view.CarsView;
import com.lanririo.android.views.j_user_cars.fragment.UserCarsFragment;

/**
 * Hosts the cars screen in R.id.embedded, for screens opened outside MainActivity that need a car.
 * Adding or updating a car is pushed into the same container.
 */
public class CarsActivity extends BaseActivity<CarsPresenter> implements CarsView {

    public static Intent newIntent(Context context) {
        return new Intent(context, CarsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cars;
    }

    @Override
    protected CarsPresenter createPresenter() {
        return new CarsPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // This runs after the base findViews, so the first screen is always the cars list, tagged
        // with the navCar title.
        replaceFragment(R.id.embedded, UserCarsFragment.newInstance(), getString(R.string.navCar));
    }

    @OnClick(R.id.carsNavBack)
    public void onNavBackClick() {
        // An empty back stack means nothing is pushed over the first screen, so back finishes the
        // activity. Otherwise each tap pops one entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) finish();
        else getSupportFragmentManager().popBackStack();
    }
}
