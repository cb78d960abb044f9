/*
 * Callbacks the settings presenter uses to fill labels and switches, show rules text, and send the
 * user back to splash.
 */
package com.lanririo.android.views.n_settings.fragment.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface SettingsView extends BaseView {
    void setupTvPhone(String str);

    void setupOtherViews(boolean isOn, String id);

    void setTvLang(int titleRes);

    void setTvCity(String str);

    void showRulesFragment(String string, Boolean isMain);

    void sendToSplash();
}
