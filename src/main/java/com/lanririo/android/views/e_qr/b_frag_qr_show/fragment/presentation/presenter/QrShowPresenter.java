/*
 * Drives the QR-show screen from the cars saved in SPrefs. With no cars it asks the view for the
 * empty state; otherwise it sets up the views, builds the car-picker adapter and shows the main
 * car, falling back to the first saved car. The car button opens either the cars screen or a
 * dialog built on that adapter, and picking a car passes it to the view and closes the dialog.
 * getQrCode renders any string as a 512 by 512 QR bitmap.
 */
package com.lanririo.android.views.e_qr.b_frag_qr_show.fragment.presentation.presenter;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanririo.android.R;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.DialogListTypes;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.DialogCarAdapter;
import com.lanririo.android.views.e_qr.b_frag_qr_show.fragment.presentation.view.QrShowView;

import net.glxn.qrgen.android.QRCode;

public class QrShowPresenter extends BasePresenter<QrShowView> {
    private static final String TAG = "QrShowPresenter";

    /**
     * Built once in init when cars exist, and reused by every showDialog call.
     */
    private DialogCarAdapter adapter;
    /**
     * Set by showDialog; the item click listener dismisses it.
     */
    private MaterialDialog dialog;

    public QrShowPresenter(QrShowView view) {
        super(view);
    }

    @Override
    public void init() {
        if (SPrefs.getInstance().getUserCars() == null || SPrefs.getInstance().getUserCars().isEmpty()) {
            view.setupEmptyView();
        } else {
            view.setupViews();
            setupDialogAdapter();

            if (SPrefs.getInstance().getUserMainCar() != null) {
                view.setupMainCar(SPrefs.getInstance().getUserMainCar());
            } else {
                // With no main car stored, the first car stands in; for example, saved cars [A, B]
                // show A.
                view.setupMainCar(SPrefs.getInstance().getUserCars().get(0));
            }
        }
    }

    private void setupDialogAdapter() {
        // adapter type 1: car list
        adapter = new DialogCarAdapter(view.getActContext(), SPrefs.getInstance().getUserCars(), DialogListTypes.CARS);
        adapter.setItemClickListener(new DialogCarAdapter.OnItemClickListener() {
            @Override
            public void onItemCarClick(Car car) {

                view.setChoosedItem(car);
                // Items can be clicked only after showDialog has shown the list and stored it in
                // dialog, so dialog is set here.
                dialog.dismiss();
            }
        });
    }

    public Bitmap getQrCode(String str) {
        // Returns null when QRGen rejects the input with IllegalArgumentException, so callers must
        // handle a null bitmap.
        Bitmap bitmap = null;
        try {
            bitmap = QRCode.from(str).withSize(512, 512).bitmap();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        return bitmap;
    }

    public void onCarBtnClick() {
        if (SPrefs.getInstance().getUserCars() == null || SPrefs.getInstance().getUserCars().isEmpty()) {
            view.showCarsFrag();
        } else
            showDialog();
    }

    private void showDialog() {
        dialog = new MaterialDialog.Builder(view.getActContext())
                .title(R.string.dialog_title_car)
                .adapter(adapter, new LinearLayoutManager(view.getActContext()))
                .show();
    }
}
