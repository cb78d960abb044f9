/*
 * Base dialog that sets its content from getContentViewRes, binds views, and on show sizes its
 * window to 90% of screen width with wrapped height. It holds one of two callback styles, single
 * OK or yes/no, and refuses to take the second style once one is set.
 */
package com.lanririo.android.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.lanririo.android.R;
import com.lanririo.android.utils.AppUtils;

public abstract class ABaseDialog extends AppCompatDialog implements
        IBaseAppDialog {

    protected IDialogSingleTypeListener singleTypeListener;
    protected IDialogChooseTypeListener chooseTypeListener;

    public ABaseDialog(@NonNull Context context) {
        super(context, R.style.AppDialog_White);
    }

    public ABaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before findViews so binding can find the views in it.
        setContentView(getContentViewRes());

        findViews();
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show; on a 1080 px wide screen the width is Math.round(1080 * 0.9) =
        // 972 px.
        getWindow().setLayout(getLayoutWidth(), getLayoutHeight());
    }

    public void findViews() {
        ButterKnife.bind(this);
    }

    public abstract int getContentViewRes();

    /**
     * True only when the single OK listener is set.
     */
    public boolean isSingleType(){
        return singleTypeListener != null;
    }

    protected int getLayoutWidth() {
        return Math.round(AppUtils.getScreenW(getContext()) * 0.9f);
    }

    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Throws if a yes/no listener is already set; setting another single listener just replaces
     * the old one.
     */
    public void setSingleTypeListener(IDialogSingleTypeListener singleTypeListener){
        if(chooseTypeListener != null) throw new IllegalArgumentException("You are already defined "+
                IDialogChooseTypeListener.class.getSimpleName()+" listener type. Unable to set two types at once");
        this.singleTypeListener = singleTypeListener;
    }

    /**
     * Throws if a single listener is already set; setting another yes/no listener replaces the old
     * one.
     */
    public void setChooseTypeListener(IDialogChooseTypeListener chooseTypeListener){
        if(singleTypeListener != null) throw new IllegalArgumentException("You are already defined "+
                IDialogSingleTypeListener.class.getSimpleName()+" listener type. Unable to set two types at once");
        this.chooseTypeListener = chooseTypeListener;
    }
}
