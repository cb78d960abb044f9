/*
 * Lists the user's cars in a RecyclerView, or an empty-state layout when there are none. It also
 * switches to a full-screen info board that hides the action bar. The presenter calls setupRv,
 * setItems, showEmptyStateView and showInfoBoard, and user actions go back to it. Swipe options on
 * a row either open a delete dialog or replace the screen with an edit fragment. Both board
 * buttons store a flag and hide the board before they go on.
 */
package com.lanririo.android.views.j_user_cars.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.RecyclerTouchListener;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.j_user_cars.add_car.fragment.AddCarFragment;
import com.lanririo.android.views.j_user_cars.fragment.presentation.adapter.RvCarsAdapter;
import com.lanririo.android.views.j_user_cars.fragment.presentation.presenter.UserCarsPresenter;
import com.lanririo.android.views.j_user_cars.fragment.presentation.view.UserCarsView;
import com.lanririo.android.views.j_user_cars.update_car.fragment.UpdateCarFragment;

import java.util.ArrayList;

public class UserCarsFragment extends BaseFragment<UserCarsPresenter> implements UserCarsView {

  private static final String TAG = "park";

  @BindView(R.id.carsRvCards)
  RecyclerView rvCars;

  @BindView(R.id.carsLlEmpty)
  LinearLayout llCarsEmpty;

  @BindView(R.id.content_board)
  FrameLayout contentBoard;

  @BindView(R.id.content_frame)
  RelativeLayout contentFrame;

  private RvCarsAdapter rvAdapter;
  private RecyclerTouchListener onTouchListener;

  /**
   * The arguments bundle is empty, so no state is passed in.
   */
  public static UserCarsFragment newInstance() {

    Bundle args = new Bundle();

    UserCarsFragment fragment = new UserCarsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_user_cars;
  }

  @Override protected UserCarsPresenter createPresenter() {
    return new UserCarsPresenter(this);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  /**
   * The touch listener is kept in a field so it can be removed here. rvCars can be null if the
   * views were never bound.
   */
  @Override public void onDetach() {
    if (rvCars != null)
      rvCars.removeOnItemTouchListener(onTouchListener);
    super.onDetach();
  }

  /**
   * The list and the empty view are exclusive: showing items hides the empty view, and
   * showEmptyStateView reverses that.
   */
  @Override public void setItems(ArrayList<Car> cars) {
    llCarsEmpty.setVisibility(View.GONE);
    rvCars.setVisibility(View.VISIBLE);

    rvAdapter.setItems(cars);
  }

  /**
   * The method does nothing without a context, and then rvAdapter stays null. Later calls to
   * setItems or notifyAdapter rely on it having run first.
   */
  @Override public void setupRv() {

    if (getContext() == null) return;
    if (getActContext() == null) return;

    rvAdapter = new RvCarsAdapter(getContext());
    rvAdapter.setOnItemClickListener(new RvCarsAdapter.OnItemClickListener() {
      @Override
      public void onFavouriteClick(Car car) {
        presenter.onFavClick(car);
      }
    });

    rvCars.setLayoutManager(new LinearLayoutManager(getActContext()));
    rvCars.addItemDecoration(AppUtils.generateDefaultItemDecorator(getActContext()));
    rvCars.setAdapter(rvAdapter);

    // RecyclerTouchListener handles the swipe: carsRowFG is the foreground row and carsRowBG the
    // background that holds the two option views.
    onTouchListener = new RecyclerTouchListener(getActContext(), rvCars);
    onTouchListener
      .setSwipeOptionViews(R.id.itemCarsRlMore, R.id.itemCarsRlDelete)
      .setSwipeable(R.id.carsRowFG, R.id.carsRowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
        @Override
        public void onSwipeOptionClicked(int viewID, int position) {
          if (viewID == R.id.itemCarsRlDelete) {
            // The position from the swipe picks the Car through rvAdapter.getItem. Deletion itself
            // is left to the presenter's dialog.
            presenter.createDeleteDialog(getString(R.string.dialog_title_car_delete), rvAdapter.getItem(position));
          } else if (viewID == R.id.itemCarsRlMore) {
            // The edit screen replaces the container R.id.embedded and is added to the back stack,
            // so Back returns to this list.
            replaceFragmentWithBackStack(R.id.embedded, UpdateCarFragment.newInstance(rvAdapter.getItem(position)), null);
          }
        }
      });
    rvCars.addOnItemTouchListener(onTouchListener);
  }

  @Override public void showEmptyStateView() {
    llCarsEmpty.setVisibility(View.VISIBLE);
    rvCars.setVisibility(View.GONE);
  }

  @Override
  public void notifyAdapter() {
    rvAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.cardsBtnAddCar)
  public void btnAddCarClick() {
    ApplicationWrapper.sendAnalyticsAction("add_car", "start", "my_car");
    replaceFragmentWithBackStack(R.id.embedded, AddCarFragment.newInstance(), null);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The root view must be focusable and focused, or it won't receive key events.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          // Back is consumed in both cases by returning true. Only when the board is hidden is it
          // passed on to the activity, and then the activity's own back handling runs.
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while the info board is shown
            if (contentBoard.getVisibility() != View.VISIBLE)
              getActContext().onBackPressed();
            return true;
          }
        }
        return false;
      }
    });
  }

  @Override
  public void showInfoBoard(boolean show) {

    ActionBar actionBar = getSupportActionBar();

    // The board and the normal content are never visible together. The action bar is hidden only
    // while the board shows.
    if (show) {
      if (actionBar != null)
        actionBar.hide();

      contentFrame.setVisibility(View.GONE);
      contentBoard.setVisibility(View.VISIBLE);

    } else {
      if (actionBar != null)
        actionBar.show();

      contentBoard.setVisibility(View.GONE);
      contentFrame.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Skip stores the flag, hides the board and asks the presenter to start again.
   */
  @OnClick(R.id.btn_skip)
  public void onBtnSkipClick() {
    setBoardCars();

    presenter.reInit();
  }

  /**
   * This stores the flag and hides the board, then follows the same path as the normal add-car
   * button, analytics event included.
   */
  @OnClick(R.id.carsBtnAddCarBoard)
  public void onBtnAddCarBoardClick() {
    setBoardCars();

    btnAddCarClick();
  }

  /**
   * The flag stored is true and never reset here. Hiding the board also shows the action bar
   * again.
   */
  private void setBoardCars() {
    SPrefs.getInstance(getActContext()).setBoardCar(true);

    showInfoBoard(false);
  }
}
