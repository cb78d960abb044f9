/*
 * Binds BuySubsOneFragment's views from its inflated layout and sets up its two click handlers,
 * then undoes both in unbind. The constructor writes straight into the fragment's package-private
 * fields, so they must stay non-private.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidmapsextensions.MapView;
import com.lanririo.android.R;
import com.lanririo.android.utils.map.MapWrapperLayout;

public class BuySubsOneFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind can be detected.
     */
    private BuySubsOneFragment target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View viewNearParkings;
    private View viewSearchCancel;

    public BuySubsOneFragment_ViewBinding(final BuySubsOneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mapWrapperLayout = Utils.findRequiredViewAsType(source, R.id.buySubsMapWrapperLayout, "field 'mapWrapperLayout'", MapWrapperLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.buySubsMapView, "field 'mMapView'", MapView.class);
        target.llParkingInfo = Utils.findRequiredViewAsType(source, R.id.buySubsMapParkingInfo, "field 'llParkingInfo'", LinearLayout.class);
        target.tvParkingStreet = Utils.findRequiredViewAsType(source, R.id.buySubsMapParkingStreet, "field 'tvParkingStreet'", TextView.class);
        target.tvParkingPrice = Utils.findRequiredViewAsType(source, R.id.buySubsMapParkingPrice, "field 'tvParkingPrice'", TextView.class);
        // This view is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.buySubsMapNearParkings, "field 'tvNearPark' and method 'onNearParkingsClick'");
        target.tvNearPark = Utils.castView(view, R.id.buySubsMapNearParkings, "field 'tvNearPark'", TextView.class);
        viewNearParkings = view;
        // The debouncing listener suppresses repeated clicks in quick succession before calling
        // the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNearParkingsClick();
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.buySubsMapLlSearch, "field 'llSearch'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.buySubsMapEtSearch, "field 'etSearch'", EditText.class);
        target.lvParkings = Utils.findRequiredViewAsType(source, R.id.buySubsMapLvParkings, "field 'lvParkings'", ListView.class);
        // The cancel button has only a click method and no field.
        view = Utils.findRequiredView(source, R.id.buySubsMapBtnSearchCancel, "method 'onSearchCancel'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCancel();
            }
        });
    }

    @Override
    public void unbind() {
        BuySubsOneFragment target = this.target;
        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapWrapperLayout = null;
        target.mMapView = null;
        target.llParkingInfo = null;
        target.tvParkingStreet = null;
        target.tvParkingPrice = null;
        target.tvNearPark = null;
        target.llSearch = null;
        target.etSearch = null;
        target.lvParkings = null;

        // The listeners are removed so the views no longer reference the fragment through this
        // binding.
        viewNearParkings.setOnClickListener(null);
        viewNearParkings = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
    }
}
