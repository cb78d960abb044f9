package com.lanririo.android.utils.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.lanririo.android.R;
import com.lanririo.android.utils.map.MapWrapperLayout;

/**
 * Info window for parking markers: the marker's title with an "info" and a "park" button. On the
 * subscription map the second button reads "choose". The buttons get their touches from the
 * MapWrapperLayout, so they report through touch listeners, not click listeners.
 */
public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private MapWrapperLayout mapWrapperLayout;
    private OnInfoWindowClickListener infoWindowClickListener;

    private View infoWindow;
    private TextView tvTitle;

    /**
     * Marker whose window was handed out last; the buttons report it.
     */
    private Marker marker;

    public CustomInfoWindowAdapter(Context context, MapWrapperLayout mapWrapperLayout, boolean isSubscription) {
        this.mapWrapperLayout = mapWrapperLayout;

        infoWindow = LayoutInflater.from(context).inflate(R.layout.view_info_window, null);
        tvTitle = infoWindow.findViewById(R.id.infoWindowTvTitle);
        TextView btnInfo = infoWindow.findViewById(R.id.infoWindowBtnInfo);
        TextView btnPark = infoWindow.findViewById(R.id.infoWindowBtnPark);

        btnPark.setText(isSubscription ? R.string.infoWindowBtnChoose : R.string.infoWindowBtnPark);

        btnInfo.setOnTouchListener(new OnButtonTouchListener() {
            @Override
            void onButtonClick() {
                if (infoWindowClickListener != null && marker != null)
                    infoWindowClickListener.onInfoClick(marker);
            }
        });
        btnPark.setOnTouchListener(new OnButtonTouchListener() {
            @Override
            void onButtonClick() {
                if (infoWindowClickListener != null && marker != null)
                    infoWindowClickListener.onParkingClick(marker);
            }
        });
    }

    public void setInfoWindowClickListener(OnInfoWindowClickListener infoWindowClickListener) {
        this.infoWindowClickListener = infoWindowClickListener;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        this.marker = marker;
        tvTitle.setText(marker.getTitle());
        mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Not used, because getInfoWindow always supplies the whole window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Counts a press as a click when it is released inside the button.
     */
    private static abstract class OnButtonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth()
                    && event.getY() >= 0 && event.getY() <= v.getHeight();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!inside) v.setPressed(false);
                    return true;
                case MotionEvent.ACTION_UP:
                    boolean wasPressed = v.isPressed();
                    v.setPressed(false);
                    if (wasPressed && inside) onButtonClick();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    return true;
            }
            return false;
        }

        abstract void onButtonClick();
    }

    public interface OnInfoWindowClickListener {
        void onInfoClick(Marker marker);

        void onParkingClick(Marker marker);
    }
}
