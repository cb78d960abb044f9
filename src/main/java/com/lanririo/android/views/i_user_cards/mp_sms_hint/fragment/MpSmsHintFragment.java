/*
 * Gives BaseFragment the hint screen's layout id and a presenter built around this fragment, and
 * keeps no state or arguments of its own.
 */
package com.lanririo.android.views.i_user_cards.mp_sms_hint.fragment;

import android.os.Bundle;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.i_user_cards.mp_sms_hint.fragment.presentation.presenter.MpSmsHintPresenter;
import com.lanririo.android.views.i_user_cards.mp_sms_hint.fragment.presentation.view.MpSmsHintView;

/**
 * Static hint about the MasterPass SMS code, opened from the code entry screen. Back returns there.
 */
public class MpSmsHintFragment extends BaseFragment<MpSmsHintPresenter> implements MpSmsHintView {

    public static MpSmsHintFragment newInstance() {
        // The bundle is empty but still set, so getArguments returns a Bundle rather than null.
        Bundle bundle = new Bundle();
        MpSmsHintFragment fragment = new MpSmsHintFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MpSmsHintPresenter createPresenter() {
        // Each call makes a new presenter that holds this fragment as its view.
        return new MpSmsHintPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mp_sms_hint;
    }
}
