/*
 * Shows the details of one parking place, taken from a ParkingModel in the fragment arguments. An
 * optional subscription model changes the action button to buying that subscription. The
 * newInstance factories store the parking model, the optional subscription and a from-map flag in
 * a Bundle, and createPresenter reads the parking model back for DetailedInfoPresenter. setupViews
 * fills the bound views from a model. The view callbacks startParkingClick and rvPhotoClick
 * navigate by replacing the content of R.id.embedded with a back-stack entry.
 */
package com.lanririo.android.views.g_detailed_info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.api.models.ParkingImages;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.ImageUtils;
import com.lanririo.android.views.g_detailed_info.fragment.presentation.adapter.RvAdapterPhotos;
import com.lanririo.android.views.g_detailed_info.fragment.presentation.presenter.DetailedInfoPresenter;
import com.lanririo.android.views.g_detailed_info.fragment.presentation.view.DetailedInfoView;
import com.lanririo.android.views.g_detailed_info.photos_list.fragment.PhotosListFragment;
import com.lanririo.android.views.h_order.fragment.OrderFragment;
import com.lanririo.android.views.h_order.fragment.OrderRecyclerFragment;
import com.lanririo.android.views.m_abonements.buy_abonement.fragment.BuySubsFragment;

import java.util.ArrayList;

public class DetailedInfoFragment extends BaseFragment<DetailedInfoPresenter> implements DetailedInfoView {

    /**
     * Argument keys. getSubsModel, isFromMap and createPresenter read them back through
     * getArguments, which both factories set.
     */
    private static final String ARG_PARK_MODEL = "arg_park_model";
    private static final String ARG_SUBS_MODEL = "arg_subs_model";
    private static final String ARG_FROM_MAP = "arg_from_map";
    private static final String TAG = "DetailedInfoFragment";

    @BindView(R.id.detailsRvPhotos)
    RecyclerView rvPhotos;

    @BindView(R.id.detailsIvPlace)
    ImageView ivPlace;

    @BindView(R.id.detailsTvStreet)
    TextView tvStreet;
    @BindView(R.id.detailsTvPrice)
    TextView tvPrice;
    @BindView(R.id.detailsTvTime)
    TextView tvTime;
    @BindView(R.id.detailsTvType)
    TextView tvType;
    @BindView(R.id.detailsTvDistance)
    TextView tvDistance;
    @BindView(R.id.detailsTvTiming)
    TextView tvTiming;
    @BindView(R.id.detailsTvAdditional)
    TextView tvAdditional;
    @BindView(R.id.detailsTvElectro)
    TextView tvElectro;
    @BindView(R.id.detailsTvBtnTitle)
    TextView tvBtnTitle;
    @BindView(R.id.detailsTvBtnSum)
    TextView tvSum;

    @BindView(R.id.detailsLlStartParking)
    LinearLayout llStartParking;
    @BindView(R.id.detailsLlAdditional)
    LinearLayout llAdditional;
    @BindView(R.id.detailsLlElectro)
    LinearLayout llElectro;
    @BindView(R.id.detailsLlTiming)
    LinearLayout llTiming;
    @BindView(R.id.detailsLlRoute)
    LinearLayout llDistance;
    @BindView(R.id.detailsTvPriceLayout)
    LinearLayout detailsTvPriceLayout;

    private RvAdapterPhotos rvAdapter;


    /**
     * With no subscription, getSubsModel returns null, so the button shows the parking price and
     * the start click goes to the presenter.
     */
    public static DetailedInfoFragment newInstance(ParkingModel model, boolean isFromMap) {
        Bundle args = new Bundle();
        DetailedInfoFragment fragment = new DetailedInfoFragment();
        args.putSerializable(ARG_PARK_MODEL, model);
        args.putBoolean(ARG_FROM_MAP, isFromMap);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a subscription, the button title and sum show the subscription, and the start click
     * opens BuySubsFragment.
     */
    public static DetailedInfoFragment newInstance(ParkingModel model, Abonements subsModel, boolean isFromMap) {
        Bundle args = new Bundle();
        DetailedInfoFragment fragment = new DetailedInfoFragment();
        args.putSerializable(ARG_PARK_MODEL, model);
        args.putSerializable(ARG_SUBS_MODEL, subsModel);
        args.putBoolean(ARG_FROM_MAP, isFromMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DetailedInfoPresenter createPresenter() {
        // getArguments is null when the fragment is built without a factory, so this line would
        // then throw a NullPointerException.
        return new DetailedInfoPresenter(this, (ParkingModel) getArguments().getSerializable(ARG_PARK_MODEL));
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }

    @Override
    public void setupViews(ParkingModel model) {
        // A null model leaves every view with its layout defaults.
        if (model == null) return;

        tvStreet.setText(model.getAdress());
        tvPrice.setText(getString(R.string.mapParkingInfoPrice, model.getPrice()));
        // The sum comes from the subscription price when one is present, and from the parking
        // price otherwise.
        if (getSubsModel() != null) {
            tvBtnTitle.setText(getString(R.string.abonementBtnTv));
            tvSum.setText(getString(R.string.billTvSumPayed, getSubsModel().getPrice()));
        } else {
            tvSum.setText(getString(R.string.mapParkingInfoPrice, model.getPrice()));
        }
        // The start button is hidden unless the fragment was opened from the map.
        if (!isFromMap())
            llStartParking.setVisibility(View.GONE);
        ImageUtils.loadImage(getContext(), model.getImg(), ivPlace);
        // substring(0, 5) keeps the first five characters of each hour, so "08:00:00" and
        // "20:00:00" become "08:00-20:00". An hour shorter than five characters throws
        // StringIndexOutOfBoundsException.
        tvTime.setText(model.getPrices().getFrom_hour().substring(0, 5) + "-" + model.getPrices().getTo_hour().substring(0, 5));
        // A non-empty text replaces the price rows: the timing row shows the text, and both the
        // price layout and the sum are hidden.
        if(model.getText().length() !=0 ) {
            llTiming.setVisibility(View.VISIBLE);
            detailsTvPriceLayout.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvTiming.setText(model.getText());
        }

        // Each count row is made visible only for a positive count; at zero it keeps its layout
        // visibility.
        if (model.getDisabledCount() > 0) {
            llAdditional.setVisibility(View.VISIBLE);
            tvAdditional.setText(String.valueOf(model.getDisabledCount()));
        }
        if (model.getElectricCount() > 0) {
            llElectro.setVisibility(View.VISIBLE);
            tvElectro.setText(String.valueOf(model.getElectricCount()));
        }

        // Rooftype 1 selects the roof label, and any other value selects the street label.
        if (model.getRooftype() == 1)
            tvType.setText(R.string.detailsTvRoof);
        else
            tvType.setText(R.string.detailsTvOnTheStreet);

        // The photo strip is set up only when at least one image exists.
        if (model.getImages() != null && model.getImages().size() != 0)
            setupRv(model.getImages());

        if (model.getDistance() != null && model.getDistance().length() != 0) {
            llDistance.setVisibility(View.VISIBLE);
            // Example: "1.234km" keeps "1.2" and gets "km" appended; "350.75" keeps "350.7" and
            // gets "m"; a whole "350" is kept whole. A dot in the last position makes substring
            // throw.
            String distance = model.getDistance();
            String distanceUnit;
            // The unit is chosen by whether "km" appears anywhere in the string.
            if (!distance.contains("km"))
                distanceUnit = "m";
            else
                distanceUnit = "km";

            // keep one digit after the decimal point
            int dot = distance.indexOf(".");
            // Without a dot, "km" is removed before the unit is appended, so "2km" stays "2km" and
            // does not become "2kmkm".
            distance = (dot < 0 ? distance.replace("km", "") : distance.substring(0, dot + 2)) + distanceUnit;
            tvDistance.setText(distance);
        }
    }

    @OnClick(R.id.detailsLlRoute)
    public void onRouteClick() {
    }

    @OnClick(R.id.detailsRvPhotos)
    public void onRvPhotosClick() {
        // The click is handed to the presenter; rvPhotoClick is the navigation callback for
        // opening the photo list.
        presenter.onRvPhotosClick();
    }

    @OnClick(R.id.detailsLlStartParking)
    public void onStartParkingClick() {
        // Without a hosting activity there is no fragment manager, so the click is ignored.
        if (getActContext() == null) return;

        // This screen's back-stack entry is popped before the next screen is pushed, so the
        // details screen is not kept beneath it.
        getActContext().getSupportFragmentManager().popBackStack();
        if (getSubsModel() != null) {
            replaceFragmentWithBackStack(R.id.embedded, BuySubsFragment.newInstance(getSubsModel(), true, true, ""), null);
        } else {
            presenter.onStartParkingClick();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the back stack, so no progress view stays
        // shown over the details.
        hideProgressView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detailed_info;
    }

    @Override
    public void startParkingClick(ParkingModel model) {
        // The analytics event is sent before navigation, so it is recorded even if the replacement
        // fails later.
        ApplicationWrapper.sendAnalyticsAction("parking", "start", "info_screen");
        // A static flag is shared by every OrderFragment instance, and it is set before the order
        // list is shown.
        OrderFragment.fromDetail = true;
        replaceFragmentWithBackStack(R.id.embedded, OrderRecyclerFragment.newInstance(model, ""), getString(R.string.parking));
    }

    @Override
    public void rvPhotoClick(ArrayList<ParkingImages> images) {
        replaceFragmentWithBackStack(R.id.embedded, PhotosListFragment.newInstance(images), getString(R.string.navTitleParkingInfoPhotos));
    }

    private void setupRv(final ArrayList<ParkingImages> images) {
        // The layout manager needs the activity context, so without an activity the strip stays
        // hidden and unset.
        if (getActContext() == null) return;
        rvPhotos.setVisibility(View.VISIBLE);
        // Photos scroll horizontally, in normal rather than reversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActContext(), LinearLayoutManager.HORIZONTAL, false);
        rvPhotos.setLayoutManager(layoutManager);
        rvAdapter = new RvAdapterPhotos(getContext(), images);
        // A tap on any photo opens the full list of all images, the same target that rvPhotoClick
        // opens.
        rvAdapter.setItemClickListener(new RvAdapterPhotos.OnPhotoClickListener() {
            @Override
            public void onItemClick() {
                replaceFragmentWithBackStack(R.id.embedded, PhotosListFragment.newInstance(images), getString(R.string.navTitleParkingInfoPhotos));
            }
        });
        rvPhotos.setAdapter(rvAdapter);
    }

    /**
     * Returns null when the fragment was made by the factory without a subscription.
     */
    private Abonements getSubsModel() {
        return (Abonements) getArguments().getSerializable(ARG_SUBS_MODEL);
    }

    private boolean isFromMap() {
        // getBoolean returns false when the key is absent.
        return getArguments().getBoolean(ARG_FROM_MAP);
    }

}
