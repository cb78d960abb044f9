/*
 * The single callback through which the rules presenter delivers its text.
 */
package com.lanririo.android.views.p_rules.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface RulesView extends BaseView {
    void setRulesText(String text);
}
