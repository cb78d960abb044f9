/*
 * Shows a receipt for one subscription purchase record. newInstance puts the record into the
 * argument bundle, and createPresenter reads it back and gives it to AbonemBillPresenter, whose
 * init passes it to setupViews. setupViews fills the receipt rows, hides the parking-number and
 * card rows, and wires the host activity's toolbar bill icon to show the bill image. The OK button
 * logs an analytics action and pops the back stack, returning to the screen that pushed this
 * fragment.
 */
package com.lanririo.android.views.m_abonements.abonement_bill;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.AbonemHistoryModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.dialogs.BillDialog;
import com.lanririo.android.views.m_abonements.abonement_bill.presentation.presenter.AbonemBillPresenter;
import com.lanririo.android.views.m_abonements.abonement_bill.presentation.view.AbonemBillView;
import com.welvara.android.dialog.MultiStateViewWelvaRa;

public class AbonemBillFragment extends BaseFragment<AbonemBillPresenter> implements AbonemBillView {

    /**
     * Bundle key shared by newInstance, which writes the record, and createPresenter, which reads
     * it, so the two must agree.
     */
    private static final String ARG_MODEL = "arg_model";

    @BindView(R.id.billNumberParking)
    TextView tvNumberParking;
    @BindView(R.id.billTransactNo)
    TextView tvTransactNo;
    @BindView(R.id.billParkingPlaceTitle)
    TextView tvStreetTitle;
    @BindView(R.id.billParkingPlace)
    TextView tvStreet;
    @BindView(R.id.billCar)
    TextView tvCar;
    @BindView(R.id.billSessionStartTitles)
    TextView tvSessionStartTitles;
    @BindView(R.id.billSessionStart)
    TextView tvSessionStart;
    @BindView(R.id.billTotalTimeTitle)
    TextView tvTotalTimeTitle;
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    /**
     * The record travels through putSerializable, so it must stay Serializable for the fragment to
     * be restored from its arguments.
     */
    public static AbonemBillFragment newInstance(AbonemHistoryModel model) {
        Bundle bundle = new Bundle();
        AbonemBillFragment fragment = new AbonemBillFragment();
        bundle.putSerializable(ARG_MODEL, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AbonemBillPresenter createPresenter() {
        // getArguments is non-null only when the fragment was built through newInstance, and the
        // cast fails if anything other than an AbonemHistoryModel was stored under ARG_MODEL.
        return new AbonemBillPresenter(this, (AbonemHistoryModel) getArguments().getSerializable(ARG_MODEL));
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }

    @Override
    public void setupViews(final AbonemHistoryModel model) {
        // The parking-number row is hidden, and the title rows below are relabelled with
        // subscription strings (place, purchase date, period) before their values are set.
        tvNumberParking.setVisibility(View.GONE);
        tvTransactNo.setText(getString(R.string.billTransactNo, model.getTransactionId()));
        tvStreetTitle.setText(getString(R.string.abonementBillParkingPlace));
        tvStreet.setText(model.getTitle());
        tvCar.setText(model.getPlateShort());

        tvSessionStartTitles.setText(getString(R.string.abonementBillData));
        tvSessionStart.setText(model.getDatePurchase());

        tvTotalTimeTitle.setText(getString(R.string.abonementBillPeriod));
        tvTotalTime.setText(model.getPeriod());

        // The card row is hidden, so the receipt shows no card line, only the price in the sum row
        // below.
        tvCard.setVisibility(View.GONE);

        tvSum.setText(getString(R.string.billTvSumPayed, model.getPrice()));

        ((ImageView) getActContext().findViewById(R.id.toolbarBill)).setOnClickListener(new View.OnClickListener() {
            // The icon is found in the host activity rather than in this fragment's layout, so the
            // activity must contain an ImageView with id toolbarBill. Each setupViews call
            // replaces the previous listener.
            @Override
            public void onClick(View v) {
                // A null or empty bill image URL shows a short error message instead of opening
                // the dialog.
                if (model.getBillImg() != null && !model.getBillImg().contentEquals(""))
                    showBillDialog(model.getBillImg(), model.getTitle());
                else
                   showShortMessage(getString(R.string.billIvBillError));
            }
        });
    }

    /**
     * Logs an analytics action tagged with the record's title, then shows the bill image inside a
     * cancelable MultiStateViewWelvaRa wrapper built around a BillDialog.
     */
    private void showBillDialog(String billImg, String title) {
        ApplicationWrapper.sendAnalyticsAction("parking_history_abon", title, "photo");
        MultiStateViewWelvaRa welvaRa = new MultiStateViewWelvaRa(getActContext(),
                new BillDialog(getActContext(), billImg));
        welvaRa.setCancelable(true);
        welvaRa.show();
    }

    @OnClick(R.id.billBtnEndParking)
    public void onOkClick() {
        ApplicationWrapper.sendAnalyticsAction("parking", "ticket", "bill");
        // Pops the top back stack entry; when the list pushed this receipt with a back stack
        // entry, this returns to that list.
        getActContext().getSupportFragmentManager().popBackStack();
    }
}
