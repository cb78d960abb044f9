/*
 * Shows the receipt for one finished parking payment and lets the user open its bill image or end
 * the parking flow. newInstance stores the payment and a flag saying whether the screen was opened
 * from the timer, and createPresenter passes both to BillPresenter. setupViews receives them again
 * and fills the bound views. The flag only decides which analytics event is sent before the bill
 * dialog opens. The end button either starts the QR scanner for a result or pops the back stack,
 * depending on a stored preference.
 */
package com.lanririo.android.views.f_bill.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.dialogs.BillDialog;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.e_qr.a_act.BarCodeCameraActivity;
import com.lanririo.android.views.f_bill.fragment.presentation.presenter.BillPresenter;
import com.lanririo.android.views.f_bill.fragment.presentation.view.BillView;
import com.welvara.android.dialog.MultiStateViewWelvaRa;

public class BillFragment extends BaseFragment<BillPresenter> implements BillView {

    private static final String TAG = "BillFragment";
    private static final String ARG_MODEL = "arg_model";
    private static final String ARG_FROM_TIMER = "arg_from_timer";
    /**
     * Request code that identifies the scanner result started from onOkClick.
     */
    private static final int QR_SCAN_REQUEST = 322;

    @BindView(R.id.billNumberParking)
    TextView tvNumberParking;

    @BindView(R.id.billTransactNo)
    TextView tvTransactNo;

    @BindView(R.id.billParkingPlace)
    TextView tvStreet;

    @BindView(R.id.billCar)
    TextView tvCar;

    @BindView(R.id.billSessionStart)
    TextView tvSessionStart;

    @BindView(R.id.billTotalTime)
    TextView tvTotalTime;

    @BindView(R.id.billPayedByMoney)
    LinearLayout llByMoney;

    @BindView(R.id.billPayedByBonuses)
    TextView tvByBonuses;

    @BindView(R.id.billCard)
    TextView tvCard;

    @BindView(R.id.billSum)
    TextView tvSum;

    @BindView(R.id.billLogo)
    ImageView billLogo;

    @BindView(R.id.ll_resume)
    LinearLayout llResume;

    @BindView(R.id.ll_resume_promotion)
    LinearLayout llResumePromotion;

    public static BillFragment newInstance(PaymentModel model, boolean fromTimer) {
        Bundle args = new Bundle();
        BillFragment fragment = new BillFragment();
        args.putSerializable(ARG_MODEL, model);
        args.putBoolean(ARG_FROM_TIMER, fromTimer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BillPresenter createPresenter() {
        // Relies on arguments set by newInstance; without them getArguments() is null and this
        // line throws NullPointerException.
        return new BillPresenter(this, (PaymentModel) getArguments().getSerializable(ARG_MODEL), getArguments().getBoolean(ARG_FROM_TIMER));
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }

    @Override
    public void setupViews(final PaymentModel paymentModel, final boolean fromTimer) {
        // The promotion layout shows only when actions exist, their id is "2" and
        // AppUtils.isWithinRange accepts that id. Once actions are present their id must be
        // non-null, or equals throws.
        boolean showPromotion = paymentModel.getActions() != null && paymentModel.getActions().getId().equals("2") && AppUtils.isWithinRange(paymentModel.getActions().getId());
        showPromotion(showPromotion);
        tvNumberParking.setText(getString(R.string.billNumberParking, paymentModel.getId()));
        tvStreet.setText(paymentModel.getAdress());
        tvCar.setText(paymentModel.getPlateShort());
        tvSessionStart.setText(paymentModel.getStartdate());

        String year;
        // tryParse turns the hours string into an int that only chooses the unit word; the
        // original string is what gets displayed.
        int hour = AppUtils.tryParse(paymentModel.getHours());

        // Picks one of three forms of the unit string. 1 takes year_one, 2 to 4 and 102 to 104
        // take year_two, and anything else, such as 5 or 11, takes year_other. So "3" shows as "3
        // " followed by the year_two text.
        if (hour == 1) {
            year = getResources().getString(R.string.year_one);
        } else if (hour == 2 || hour == 3 || hour == 4 || hour == 102 || hour == 103 || hour == 104) {
            year = getResources().getString(R.string.year_two);
        } else {
            year = getResources().getString(R.string.year_other);
        }

        tvTotalTime.setText(paymentModel.getHours() + " " + year);

        tvSum.setText(getString(R.string.billTvSumPayed, paymentModel.getPriceFull()));

        // The download icon belongs to the host activity's toolbar rather than this fragment's
        // layout, so it is looked up on the activity. Each setupViews call replaces its listener
        // with one bound to the latest payment.
        ImageView btnDownload = getActContext().findViewById(R.id.toolbarBill);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty image string is treated like null, and either case shows an error
                // message instead of opening the dialog.
                if (paymentModel.getBillImg() == null || paymentModel.getBillImg().contentEquals("")) {
                    showShortMessage(getString(R.string.billIvBillError));
                } else {
                    showBillDialog(paymentModel.getBillImg(), paymentModel.getAdress(), fromTimer);
                }
            }
        });

        tvCard.setText(paymentModel.getCardnum());

        tvTransactNo.setText(getString(R.string.billTransactNo, paymentModel.getTransaction()));

        // The payment method id selects the logo; see setImageLogo.
        setImageLogo(paymentModel.getMethodId());

    }

    /**
     * Keeps exactly one of the two summary layouts visible.
     */
    private void showPromotion(boolean showPromotion) {
        if (showPromotion) {
            llResume.setVisibility(View.GONE);
            llResumePromotion.setVisibility(View.VISIBLE);
        } else {
            llResumePromotion.setVisibility(View.GONE);
            llResume.setVisibility(View.VISIBLE);
        }

    }

    private void showBillDialog(String urlImage, String address, boolean fromTimer) {
        // Only the analytics event differs between the timer and history entry points; the dialog
        // that follows is the same.
        if (fromTimer) {
            ApplicationWrapper.sendAnalyticsAction("parking", "ticket", "parking");
        } else {
            ApplicationWrapper.sendAnalyticsAction("parking_history", address, "photo");
        }
        // The bill dialog gets the image URL and is wrapped in MultiStateViewWelvaRa before being
        // shown as cancelable.
        MultiStateViewWelvaRa dialog = new MultiStateViewWelvaRa(getActContext(), new BillDialog(getActContext(), urlImage));
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.billBtnEndParking)
    public void onOkClick() {
        ApplicationWrapper.sendAnalyticsAction("parking", "ticket", "finish");

        // When the stored open-gate preference is set, ending the parking opens the barcode
        // camera, and its result comes back under QR_SCAN_REQUEST. Otherwise the screen closes by
        // popping the activity's back stack.
        if (SPrefs.getInstance().isOpenGate()) {
            startActivityForResult(BarCodeCameraActivity.newIntent(getActContext(), true), QR_SCAN_REQUEST);
        } else {
            getActContext().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Maps payment method ids to logo drawables, with several ids sharing one drawable. A null,
     * empty or unlisted id such as "2" leaves the current logo unchanged.
     */
    private void setImageLogo(String currentType) {
        if (currentType == null || currentType.isEmpty()) {
            return;
        }
        switch (currentType) {
            case "1":
                billLogo.setImageResource(R.drawable.ic_mastercard);
                break;
            case "9":
            case "13":
                billLogo.setImageResource(R.drawable.icon_vf_sim_02);
                break;
            case "8":
            case "12":
                billLogo.setImageResource(R.drawable.icon_lifecell);
                break;
            case "5":
            case "11":
                billLogo.setImageResource(R.drawable.footer_logo_uk);
                break;
            case "10":
                billLogo.setImageResource(R.drawable.icn_icon);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

}
