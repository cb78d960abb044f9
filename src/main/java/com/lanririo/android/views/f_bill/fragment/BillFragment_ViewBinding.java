/*
 * Connects BillFragment's thirteen bound views and its end-parking click handler to the inflated
 * layout, and clears them again in unbind. Every lookup is required, so the layout must contain
 * each id with a matching view type or the constructor throws. The click goes through a debouncing
 * listener that ignores rapid repeat taps. unbind may be called only once.
 */
package com.lanririo.android.views.f_bill.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  private View billEndBtn;

  public BillFragment_ViewBinding(final BillFragment target, final View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the id is absent or the
    // type does not match.
    target.tvNumberParking = Utils.findRequiredViewAsType(source, R.id.billNumberParking, "field 'tvNumberParking'", TextView.class);
    target.tvTransactNo = Utils.findRequiredViewAsType(source, R.id.billTransactNo, "field 'tvTransactNo'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.billParkingPlace, "field 'tvStreet'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.billCar, "field 'tvCar'", TextView.class);
    target.tvSessionStart = Utils.findRequiredViewAsType(source, R.id.billSessionStart, "field 'tvSessionStart'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.billTotalTime, "field 'tvTotalTime'", TextView.class);
    target.llByMoney = Utils.findRequiredViewAsType(source, R.id.billPayedByMoney, "field 'llByMoney'", LinearLayout.class);
    target.tvByBonuses = Utils.findRequiredViewAsType(source, R.id.billPayedByBonuses, "field 'tvByBonuses'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.billCard, "field 'tvCard'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.billSum, "field 'tvSum'", TextView.class);
    target.billLogo = Utils.findRequiredViewAsType(source, R.id.billLogo, "field 'billLogo'", ImageView.class);
    target.llResume = Utils.findRequiredViewAsType(source, R.id.ll_resume, "field 'llResume'", LinearLayout.class);
    target.llResumePromotion = Utils.findRequiredViewAsType(source, R.id.ll_resume_promotion, "field 'llResumePromotion'", LinearLayout.class);
    // The button is kept here only so unbind can detach its listener; the fragment holds no field
    // for it.
    billEndBtn = Utils.findRequiredView(source, R.id.billBtnEndParking, "method 'onOkClick'");
    billEndBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    final BillFragment target = this.target;
    // A second unbind fails fast because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, and BillFragment
    // code that touches them afterwards gets a NullPointerException.
    target.tvNumberParking = null;
    target.tvTransactNo = null;
    target.tvStreet = null;
    target.tvCar = null;
    target.tvSessionStart = null;
    target.tvTotalTime = null;
    target.llByMoney = null;
    target.tvByBonuses = null;
    target.tvCard = null;
    target.tvSum = null;
    target.billLogo = null;
    target.llResume = null;
    target.llResumePromotion = null;

    // Clearing the listener drops the anonymous class that refers to the fragment.
    billEndBtn.setOnClickListener(null);
    billEndBtn = null;
  }
}
