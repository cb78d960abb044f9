/*
 * Loading view for the shared dialog: bindView binds its fields to the dialog view, shows the
 * message and loads the animated loader drawable with Glide.
 */
package com.lanririo.android.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.lanririo.android.R;
import com.welvara.android.dialog.ABaseTDView;
import com.welvara.android.dialog.ITDView;

public class AppLoadingTDView extends ABaseTDView {


    @BindView(R.id.dialogProgress_loader)
    ImageView ivLoader;
    @BindView(R.id.dialogProgress_tvMessage)
    TextView tvMessage;

    /**
     * Text shown under the loader; a null message leaves the TextView empty.
     */
    private String message;

    public AppLoadingTDView(String message) {
        this.message = message;
    }



    @Override
    public void bindView(View dialogView) {
        ButterKnife.bind(this, dialogView);
        tvMessage.setText(message);
        // Glide uses the application context from FacebookSdk, not an activity; an
        // IllegalArgumentException is logged and any other exception is ignored, so the text still
        // shows.
        try {
            Glide
                    .with(FacebookSdk.getApplicationContext())
                    .load(R.drawable.parking_loader)
                    .into(ivLoader);
        }catch (IllegalArgumentException e){
            Log.d("park","AppLoadingTDView bindView error load = " + e.toString());
        } catch (Exception e){

        }
    }

    /**
     * Override onReadyToBeRemoved if you need to add on dismis callback
     * and supply it callback
     *
     * @param callback
     */
    @Override
    public void onReadyToBeRemoved(ITDView.IPrepareCallback callback) {
        super.onReadyToBeRemoved(callback);
    }

    @Override
    public int getLayRes() {
        return R.layout.view_dialog_progress;
    }


}
