/*
 * Binds PayLexusActivity.lexusLayout to the view with that id and clears it again on unbind. The
 * one-argument constructor searches from the activity window's decor view, and
 * findRequiredViewAsType throws if the id is missing or has another type.
 */
package com.lanririo.android.views.f_bill.fragment.lexus;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class PayLexusActivity_ViewBinding implements Unbinder {
    private PayLexusActivity target;

    public PayLexusActivity_ViewBinding(PayLexusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayLexusActivity_ViewBinding(PayLexusActivity target, View source) {
        this.target = target;

        target.lexusLayout = Utils.findRequiredViewAsType(source, R.id.lexusLayout, "field 'lexusLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PayLexusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a second unbind hits the guard above and
        // throws.
        this.target = null;

        target.lexusLayout = null;
    }
}
