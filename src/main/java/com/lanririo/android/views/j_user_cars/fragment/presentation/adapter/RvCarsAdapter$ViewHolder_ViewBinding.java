/*
 * Looks up the four child views of one car row by id, casts each to its expected type and stores
 * it in the holder's fields. It also wires a debounced click on the star image to the holder's
 * onStarClick. unbind may run only once: it nulls the fields and detaches the star listener, and a
 * second call throws IllegalStateException.
 */
package com.lanririo.android.views.j_user_cars.fragment.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;
import com.lanririo.android.utils.views.CheckableIv;

public class RvCarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvCarsAdapter.ViewHolder target;

  private View ivStarView;

  public RvCarsAdapter$ViewHolder_ViewBinding(final RvCarsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemCarsTvCarName, "field 'tvName'", TextView.class);
    target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.itemCarsTvCarPlate, "field 'tvCarPlate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemCarsIvStar, "field 'ivStar' and method 'onStarClick'");
    target.ivStar = Utils.castView(view, R.id.itemCarsIvStar, "field 'ivStar'", CheckableIv.class);
    // The star view is kept here because unbind clears the holder's own field before it removes
    // the click listener.
    ivStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarClick();
      }
    });
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.itemCarsIvCarMark, "field 'ivMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    RvCarsAdapter.ViewHolder target = this.target;
    // The null target marks a binding that was already cleared, so a repeated unbind fails loudly
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCarPlate = null;
    target.ivStar = null;
    target.ivMark = null;

    ivStarView.setOnClickListener(null);
    ivStarView = null;
  }
}
