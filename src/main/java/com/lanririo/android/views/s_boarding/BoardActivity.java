/*
 * Hosts a two-page onboarding swipe whose pages are BoardFragment1 instances, with indicator
 * images that follow the swipe position. BoardPresenter calls initPager to attach the adapter and
 * the page listener. The skip button hands control to the presenter's openAct, which may call
 * openLoginAct before the screen is finished. The pager and the four indicator ImageViews are
 * bound from the layout by BoardActivity_ViewBinding.
 */
package com.lanririo.android.views.s_boarding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.views.d_login.act.LoginActivity;
import com.lanririo.android.views.s_boarding.presentation.presenter.BoardPresenter;
import com.lanririo.android.views.s_boarding.presentation.view.BoardView;

public class BoardActivity extends BaseActivity<BoardPresenter> implements BoardView {



  /**
   * Page count returned by the adapter; setIntroInfoPages only handles positions 0 and 1, so
   * raising this needs new cases there.
   */
  static final int PAGE_COUNT = 2;

  @BindView(R.id.pager) ViewPager myPager;
  @BindView(R.id.iv_pager11) ImageView ivPager11;
  @BindView(R.id.iv_pager12) ImageView ivPager12;
  @BindView(R.id.iv_pager21) ImageView ivPager21;
  @BindView(R.id.iv_pager22) ImageView ivPager22;

  private PagerAdapter pagerAdapter;

  public static Intent createIntent(Context context) {
    return new Intent(context, BoardActivity.class);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_board1;
  }

  @Override protected BoardPresenter createPresenter() {
    return new BoardPresenter(this);
  }

  @Override public void openLoginAct(boolean login) {
    startActivity(LoginActivity.createIntent(this, login));
  }

  @Override public void initPager() {
    pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
    myPager.setAdapter(pagerAdapter);
    myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a drag with the index of the page at the left edge, so dragging
        // from page 0 toward page 1 keeps position 0 and the indicators switch to page 1 only once
        // it fully settles in view.
        setIntroInfoPages(position);
      }

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @OnClick(R.id.btn_skip) public void onBtnSkipClick() {
    presenter.openAct();
  }

  /**
   * Resets all four indicators to the default drawable and hidden, then reveals one selected and
   * one default image for the current page: position 0 shows ivPager11 selected plus ivPager22,
   * position 1 shows ivPager21 selected plus ivPager12. Any other position leaves every indicator
   * hidden.
   */
  private void setIntroInfoPages(int position) {
    ivPager11.setBackground(getResources().getDrawable(R.drawable.tab_indicator_default));
    ivPager12.setBackground(getResources().getDrawable(R.drawable.tab_indicator_default));

    ivPager21.setBackground(getResources().getDrawable(R.drawable.tab_indicator_default));
    ivPager22.setBackground(getResources().getDrawable(R.drawable.tab_indicator_default));

    ivPager11.setVisibility(View.GONE);
    ivPager12.setVisibility(View.GONE);
    ivPager21.setVisibility(View.GONE);
    ivPager22.setVisibility(View.GONE);

    switch (position) {
      case 0:
        ivPager11.setBackground(getResources().getDrawable(R.drawable.tab_indicator_selected));
        ivPager11.setVisibility(View.VISIBLE);
        ivPager22.setVisibility(View.VISIBLE);
        break;
      case 1:
        ivPager21.setBackground(getResources().getDrawable(R.drawable.tab_indicator_selected));
        ivPager21.setVisibility(View.VISIBLE);
        ivPager12.setVisibility(View.VISIBLE);
        break;
    }
  }


  private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public int getCount() {
      return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
      // Each page is a new fragment told its index through newInstance, which BoardFragment1 uses
      // to pick its image and texts.
      return BoardFragment1.newInstance(position);
    }
  }
}
