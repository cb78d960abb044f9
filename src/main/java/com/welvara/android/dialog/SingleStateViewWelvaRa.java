package com.welvara.android.dialog;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Dialog that hold only one view which can not be changed in the runtime
 */
public class SingleStateViewWelvaRa extends ABaseWelvaRa {

    public ITDView view;

    public SingleStateViewWelvaRa(Context context, ITDView view) {
        super(context);
        this.view = view;
    }

    @Override
    public ITDView getInitialViewToShow() {
        return view;
    }

    @Override
    protected int getLayoutWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
