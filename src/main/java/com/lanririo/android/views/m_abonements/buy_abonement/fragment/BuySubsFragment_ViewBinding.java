/*
 * Butter Knife binding for the purchase fragment. The constructor finds each view in the inflated
 * layout and stores it in the fragment's fields. It also attaches debouncing click listeners that
 * call the fragment's car, card and buy handlers. unbind reverses this: it nulls the fields and
 * removes the listeners. It can run only once per binding.
 */
package com.lanririo.android.views.m_abonements.buy_abonement.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class BuySubsFragment_ViewBinding implements Unbinder {
  private BuySubsFragment target;

  private View viewSelectCar;

  private View viewSelectCard;

  private View viewBtnBuy;

  /**
   * Utils.findRequiredView* throws if a view id is missing from the layout or has the wrong type,
   * so the layout must contain every bound id.
   */
  public BuySubsFragment_ViewBinding(final BuySubsFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.buySubsTvTitle, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.buySubsTvHint, "field 'tvHint'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.buySubsTvCar, "field 'tvCar'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.buySubsTvCard, "field 'tvCard'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.buySubsTvPrice, "field 'tvPrice'", TextView.class);
    target.tvBtnBuy = Utils.findRequiredViewAsType(source, R.id.buySubsBtnBuyTv, "field 'tvBtnBuy'", TextView.class);
    target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tvPayText'", TextView.class);
    target.btnPaytImage = Utils.findRequiredViewAsType(source, R.id.btn_pay_image, "field 'btnPaytImage'", ImageView.class);
    target.layputPayImage = Utils.findRequiredViewAsType(source, R.id.layputPayImage, "field 'layputPayImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buySubsLlSelectCar, "method 'onSelectCarClick'");
    viewSelectCar = view;
    // DebouncingOnClickListener ignores a further click that comes before the current one has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buySubsLlSelectCard, "method 'onSelectCardClick'");
    viewSelectCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buySubsBtnBuy, "method 'onBtnBuyClick'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBuyClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuySubsFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;
    target.tvCar = null;
    target.tvCard = null;
    target.tvPrice = null;
    target.tvBtnBuy = null;
    target.tvPayText = null;
    target.btnPaytImage = null;
    target.layputPayImage = null;

    // Listeners are cleared because each anonymous listener holds a reference to the fragment;
    // otherwise the views would keep it reachable after unbinding.
    viewSelectCar.setOnClickListener(null);
    viewSelectCar = null;
    viewSelectCard.setOnClickListener(null);
    viewSelectCard = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
