/*
 * ButterKnife-style binder for AbonemBillFragment. The constructor looks up each annotated view by
 * id in source, stores it in the fragment's matching field, and routes clicks on the end button to
 * onOkClick. unbind reverses this by nulling every field and detaching the click listener. Only
 * one unbind is allowed per binder, because the second call finds target already null and throws.
 */
package com.lanririo.android.views.m_abonements.abonement_bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class AbonemBillFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private AbonemBillFragment target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View viewOk;

    public AbonemBillFragment_ViewBinding(final AbonemBillFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class, and the quoted field name appears in that error.
        target.tvNumberParking = Utils.findRequiredViewAsType(source, R.id.billNumberParking, "field 'tvNumberParking'", TextView.class);
        target.tvTransactNo = Utils.findRequiredViewAsType(source, R.id.billTransactNo, "field 'tvTransactNo'", TextView.class);
        target.tvStreetTitle = Utils.findRequiredViewAsType(source, R.id.billParkingPlaceTitle, "field 'tvStreetTitle'", TextView.class);
        target.tvStreet = Utils.findRequiredViewAsType(source, R.id.billParkingPlace, "field 'tvStreet'", TextView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.billCar, "field 'tvCar'", TextView.class);
        target.tvSessionStartTitles = Utils.findRequiredViewAsType(source, R.id.billSessionStartTitles, "field 'tvSessionStartTitles'", TextView.class);
        target.tvSessionStart = Utils.findRequiredViewAsType(source, R.id.billSessionStart, "field 'tvSessionStart'", TextView.class);
        target.tvTotalTimeTitle = Utils.findRequiredViewAsType(source, R.id.billTotalTimeTitle, "field 'tvTotalTimeTitle'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.billTotalTime, "field 'tvTotalTime'", TextView.class);
        target.llByMoney = Utils.findRequiredViewAsType(source, R.id.billPayedByMoney, "field 'llByMoney'", LinearLayout.class);
        target.tvByBonuses = Utils.findRequiredViewAsType(source, R.id.billPayedByBonuses, "field 'tvByBonuses'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.billCard, "field 'tvCard'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.billSum, "field 'tvSum'", TextView.class);
        target.billLogo = Utils.findRequiredViewAsType(source, R.id.billLogo, "field 'billLogo'", ImageView.class);
        target.llResume = Utils.findRequiredViewAsType(source, R.id.ll_resume, "field 'llResume'", LinearLayout.class);
        target.llResumePromotion = Utils.findRequiredViewAsType(source, R.id.ll_resume_promotion, "field 'llResumePromotion'", LinearLayout.class);
        // This button is looked up without a type, because the fragment needs only its click and
        // has no field for it.
        view = Utils.findRequiredView(source, R.id.billBtnEndParking, "method 'onOkClick'");
        viewOk = view;
        // The debouncing listener drops clicks that arrive before the previous click's frame has
        // finished, so a quick double tap calls onOkClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied locally and the field is nulled before clearing, so any later
        // unbind call hits the throw.
        AbonemBillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumberParking = null;
        target.tvTransactNo = null;
        target.tvStreetTitle = null;
        target.tvStreet = null;
        target.tvCar = null;
        target.tvSessionStartTitles = null;
        target.tvSessionStart = null;
        target.tvTotalTimeTitle = null;
        target.tvTotalTime = null;
        target.llByMoney = null;
        target.tvByBonuses = null;
        target.tvCard = null;
        target.tvSum = null;
        target.billLogo = null;
        target.llResume = null;
        target.llResumePromotion = null;

        // Clearing the listener drops the anonymous class's reference to the fragment before
        // viewOk itself is released.
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
