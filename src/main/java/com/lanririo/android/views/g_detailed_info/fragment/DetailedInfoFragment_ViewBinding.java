/*
 * Wires each annotated field of DetailedInfoFragment to its view under the given root. It also
 * attaches debounced click listeners to the photos, start-parking and route views. Each required
 * lookup throws if its id is missing or the view has another type. The three clickable views are
 * also kept in fields of their own, so unbind can detach their listeners after the fragment's
 * fields are nulled. unbind may run only once.
 */
package com.lanririo.android.views.g_detailed_info.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class DetailedInfoFragment_ViewBinding implements Unbinder {
    /**
     * This field is cleared in unbind and acts as the guard against a second unbind.
     */
    private DetailedInfoFragment target;

    /**
     * The clickable views are held here so their listeners can be removed in unbind even after the
     * target's fields are null.
     */
    private View photosClickView;
    private View startParkingClickView;
    private View routeClickView;

    public DetailedInfoFragment_ViewBinding(final DetailedInfoFragment target, View source) {
        this.target = target;

        View view;
        // A single findRequiredView result serves both the cast field and the click listener, so
        // each view is looked up once.
        view = Utils.findRequiredView(source, R.id.detailsRvPhotos, "field 'rvPhotos' and method 'onRvPhotosClick'");
        target.rvPhotos = Utils.castView(view, R.id.detailsRvPhotos, "field 'rvPhotos'", RecyclerView.class);
        photosClickView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The final target is captured, so the listener calls the fragment until unbind
                // removes it.
                target.onRvPhotosClick();
            }
        });
        target.ivPlace = Utils.findRequiredViewAsType(source, R.id.detailsIvPlace, "field 'ivPlace'", ImageView.class);
        target.tvStreet = Utils.findRequiredViewAsType(source, R.id.detailsTvStreet, "field 'tvStreet'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.detailsTvPrice, "field 'tvPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.detailsTvTime, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.detailsTvType, "field 'tvType'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.detailsTvDistance, "field 'tvDistance'", TextView.class);
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.detailsTvTiming, "field 'tvTiming'", TextView.class);
        target.tvAdditional = Utils.findRequiredViewAsType(source, R.id.detailsTvAdditional, "field 'tvAdditional'", TextView.class);
        target.tvElectro = Utils.findRequiredViewAsType(source, R.id.detailsTvElectro, "field 'tvElectro'", TextView.class);
        target.tvBtnTitle = Utils.findRequiredViewAsType(source, R.id.detailsTvBtnTitle, "field 'tvBtnTitle'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.detailsTvBtnSum, "field 'tvSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detailsLlStartParking, "field 'llStartParking' and method 'onStartParkingClick'");
        target.llStartParking = Utils.castView(view, R.id.detailsLlStartParking, "field 'llStartParking'", LinearLayout.class);
        startParkingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartParkingClick();
            }
        });
        target.llAdditional = Utils.findRequiredViewAsType(source, R.id.detailsLlAdditional, "field 'llAdditional'", LinearLayout.class);
        target.llElectro = Utils.findRequiredViewAsType(source, R.id.detailsLlElectro, "field 'llElectro'", LinearLayout.class);
        target.llTiming = Utils.findRequiredViewAsType(source, R.id.detailsLlTiming, "field 'llTiming'", LinearLayout.class);
        // The route row is bound to the field llDistance, which setupViews shows when a distance
        // exists.
        view = Utils.findRequiredView(source, R.id.detailsLlRoute, "field 'llDistance' and method 'onRouteClick'");
        target.llDistance = Utils.castView(view, R.id.detailsLlRoute, "field 'llDistance'", LinearLayout.class);
        routeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRouteClick();
            }
        });
        target.detailsTvPriceLayout = Utils.findRequiredViewAsType(source, R.id.detailsTvPriceLayout, "field 'detailsTvPriceLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DetailedInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call fails at the guard above.
        this.target = null;

        target.rvPhotos = null;
        target.ivPlace = null;
        target.tvStreet = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.tvType = null;
        target.tvDistance = null;
        target.tvTiming = null;
        target.tvAdditional = null;
        target.tvElectro = null;
        target.tvBtnTitle = null;
        target.tvSum = null;
        target.llStartParking = null;
        target.llAdditional = null;
        target.llElectro = null;
        target.llTiming = null;
        target.llDistance = null;
        target.detailsTvPriceLayout = null;

        // The listeners are detached so that the views, which may outlive the binding, stop
        // calling into the fragment.
        photosClickView.setOnClickListener(null);
        photosClickView = null;
        startParkingClickView.setOnClickListener(null);
        startParkingClickView = null;
        routeClickView.setOnClickListener(null);
        routeClickView = null;
    }
}
