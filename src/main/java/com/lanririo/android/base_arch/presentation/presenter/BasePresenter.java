/*
 * Base presenter that holds its view and resolves string resources through that view's activity.
 */
package com.lanririo.android.base_arch.presentation.presenter;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public abstract class BasePresenter<T extends BaseView> {

    protected T view;

    public BasePresenter(T view) {
        this.view = view;
    }

    public abstract void init();

    /**
     * Goes through view.getActContext(), so it throws NullPointerException while the view has no
     * host activity.
     */
    public String string(int id){
        return view.getActContext().getString(id);
    }
}
