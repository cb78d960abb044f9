/*
 * View-side callbacks a support presenter drives, including showing a rules string in a fragment
 * and toggling the promotion.
 */
package com.lanririo.android.views.r_support.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface SupportView extends BaseView {

  void setupInfo();

  void showPromotion(boolean visible);

  void checkPermissions();

  void showRulesFragment(String rules);
}
