/*
 * Empty view contract for the MpSmsHint screen, adding nothing to BaseView.
 */
package com.lanririo.android.views.i_user_cards.mp_sms_hint.fragment.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface MpSmsHintView extends BaseView {
}
