/*
 * Butter Knife binding for MapFragFragment. The constructor looks up each required view in the
 * inflated layout and assigns it to the fragment's field. It attaches debounced click listeners to
 * four views, which call the fragment's matching handler methods. unbind reverses this: it nulls
 * the fields and detaches the listeners, and it may run only once.
 */
package com.lanririo.android.views.c_map.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidmapsextensions.MapView;
import com.lanririo.android.R;
import com.lanririo.android.utils.map.MapWrapperLayout;
import com.lanririo.android.utils.views.CheckableLl;

public class MapFragFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MapFragFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View mapNavAllView;

  private View mapNavDayView;

  private View mapNearParkingsView;

  private View mapBtnSearchCancelView;

  public MapFragFragment_ViewBinding(final MapFragFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here rather than later.
    target.mapWrapperLayout = Utils.findRequiredViewAsType(source, R.id.mapWrapperLayout, "field 'mapWrapperLayout'", MapWrapperLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.llParkingInfo = Utils.findRequiredViewAsType(source, R.id.mapParkingInfo, "field 'llParkingInfo'", LinearLayout.class);
    target.tvParkingStreet = Utils.findRequiredViewAsType(source, R.id.mapParkingStreet, "field 'tvParkingStreet'", TextView.class);
    target.tvParkingPrice = Utils.findRequiredViewAsType(source, R.id.mapParkingPrice, "field 'tvParkingPrice'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.mapParkingWorkTime, "field 'tvWorkTime'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.mapLlSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.mapEtSearch, "field 'etSearch'", EditText.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.mapSearchNav, "field 'flNav'", FrameLayout.class);
    // mapNavAll is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.mapNavAll, "field 'llNavAll' and method 'onMapNavAllClick'");
    target.llNavAll = Utils.castView(view, R.id.mapNavAll, "field 'llNavAll'", CheckableLl.class);
    mapNavAllView = view;
    // The debouncing listener guards against quick repeated clicks calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapNavAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapNavDay, "field 'llNavDay' and method 'onMapNavDayClick'");
    target.llNavDay = Utils.castView(view, R.id.mapNavDay, "field 'llNavDay'", CheckableLl.class);
    mapNavDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapNavDayClick();
      }
    });
    target.lvParkings = Utils.findRequiredViewAsType(source, R.id.mapScreenLvParkings, "field 'lvParkings'", ListView.class);
    // mapNearParkings has a click handler but no field, so only the listener is set.
    view = Utils.findRequiredView(source, R.id.mapNearParkings, "method 'onNearParkingsClick'");
    mapNearParkingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearParkingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapBtnSearchCancel, "method 'onSearchCancel'");
    mapBtnSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCancel();
      }
    });
  }

  @Override
  public void unbind() {
    MapFragFragment target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which MapFragFragment checks in onDestroy
    // and isSearchLayout.
    target.mapWrapperLayout = null;
    target.mMapView = null;
    target.llParkingInfo = null;
    target.tvParkingStreet = null;
    target.tvParkingPrice = null;
    target.tvWorkTime = null;
    target.llSearch = null;
    target.etSearch = null;
    target.flNav = null;
    target.llNavAll = null;
    target.llNavDay = null;
    target.lvParkings = null;

    // Detaches the listeners so the views no longer call into the fragment.
    mapNavAllView.setOnClickListener(null);
    mapNavAllView = null;
    mapNavDayView.setOnClickListener(null);
    mapNavDayView = null;
    mapNearParkingsView.setOnClickListener(null);
    mapNearParkingsView = null;
    mapBtnSearchCancelView.setOnClickListener(null);
    mapBtnSearchCancelView = null;
  }
}
