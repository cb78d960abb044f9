/*
 * Contract that QrPayCompleteFragment fulfils for its presenter; it declares only setupViews.
 */
package com.lanririo.android.views.e_qr.d_frag_qr_pay_complete;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface QrPayCompleteView extends BaseView {

    void setupViews();
}
