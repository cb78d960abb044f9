/*
 * Shows one onboarding page whose image, title and body text are chosen by a page index. The index
 * travels in the fragment's arguments from newInstance, is read in onCreateView, and then drives
 * setIntroInfoPages.
 */
package com.lanririo.android.views.s_boarding;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.s_boarding.presentation.presenter.BoardPresenter1;
import com.lanririo.android.views.s_boarding.presentation.view.BoardView1;

public class BoardFragment1 extends BaseFragment<BoardPresenter1> implements BoardView1{

  /**
   * Bundle key shared by newInstance when writing and onCreateView when reading.
   */
  static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
  @BindView(R.id.splash_image) ImageView splashImage;
  @BindView(R.id.title_info) TextView titleInfo;
  @BindView(R.id.info_text) TextView infoText;

  private int pageNumber;

  /**
   * The index goes into arguments rather than a constructor field because the fragment manager
   * restores arguments when it recreates the fragment.
   */
  public static BoardFragment1 newInstance(int page) {
    BoardFragment1 fragment = new BoardFragment1();
    Bundle args = new Bundle();
    args.putInt(ARGUMENT_PAGE_NUMBER, page);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onCreateView(Bundle savedInstanceState) {
    super.onCreateView(savedInstanceState);
    // getArguments() is null for an instance not built through newInstance, so creation must go
    // through it; setIntroInfoPages below then uses the bound views.
    pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
    setIntroInfoPages();
  }

  @Override protected int getLayoutId() { return R.layout.fragment_board1; }

  @Override
  protected BoardPresenter1 createPresenter() {
    return new BoardPresenter1(this);
  }


  private void setIntroInfoPages(){
    // Only indices 0 and 1 have content; any other value leaves the layout's own image and text in
    // place.
    switch (pageNumber) {
      case 0:
        splashImage.setBackground(getResources().getDrawable(R.drawable.noun_991341_cc));
        titleInfo.setText(getResources().getString(R.string.dashboard_title1));
        infoText.setText(getResources().getString(R.string.dashboard_info1));
        break;
      case 1:
        splashImage.setBackground(getResources().getDrawable(R.drawable.noun_110727_cc));
        titleInfo.setText(getResources().getString(R.string.dashboard_title2));
        infoText.setText(getResources().getString(R.string.dashboard_info2));
        break;
    }
  }
}
