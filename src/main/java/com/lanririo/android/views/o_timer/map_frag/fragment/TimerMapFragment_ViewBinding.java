/*
 * Sets TimerMapFragment's map view field from the inflated layout and clears it again when unbind
 * is called.
 */
package com.lanririo.android.views.o_timer.map_frag.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidmapsextensions.MapView;
import com.lanririo.android.R;

public class TimerMapFragment_ViewBinding implements Unbinder {
  private TimerMapFragment target;

  public TimerMapFragment_ViewBinding(TimerMapFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a MapView, naming the field
    // in the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.timerMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    TimerMapFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
