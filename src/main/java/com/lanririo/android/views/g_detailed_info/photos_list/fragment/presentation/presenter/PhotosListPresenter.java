/*
 * Keeps the image list given by the fragment and, on init, passes it unchanged to the view's
 * setupRv. A null list reaches the adapter, which counts it as empty.
 */
package com.lanririo.android.views.g_detailed_info.photos_list.fragment.presentation.presenter;

import com.lanririo.android.api.models.ParkingImages;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.g_detailed_info.photos_list.fragment.presentation.view.PhotosListView;

import java.util.ArrayList;

public class PhotosListPresenter extends BasePresenter<PhotosListView> {
    private ArrayList<ParkingImages> images;

    public PhotosListPresenter(PhotosListView view, ArrayList<ParkingImages> images) {
        super(view);
        this.images = images;
    }

    @Override
    public void init() {
        view.setupRv(images);
    }
}
