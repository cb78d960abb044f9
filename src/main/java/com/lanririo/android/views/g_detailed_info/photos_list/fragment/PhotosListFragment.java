/*
 * Shows a parking's images as a vertical scrolling list. newInstance stores the image list in the
 * fragment arguments, and createPresenter reads it back and hands it to PhotosListPresenter. That
 * presenter's init calls setupRv, which attaches a layout manager and an RvFullPhotoAdapter to
 * rvFullPhotos. The overridden lifecycle methods and findViews only call through to the
 * superclass.
 */
package com.lanririo.android.views.g_detailed_info.photos_list.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanririo.android.R;
import com.lanririo.android.api.models.ParkingImages;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.g_detailed_info.photos_list.fragment.presentation.RvFullPhotoAdapter;
import com.lanririo.android.views.g_detailed_info.photos_list.fragment.presentation.presenter.PhotosListPresenter;
import com.lanririo.android.views.g_detailed_info.photos_list.fragment.presentation.view.PhotosListView;

import java.util.ArrayList;

public class PhotosListFragment extends BaseFragment<PhotosListPresenter> implements PhotosListView {
    private static final String ARG_PHOTO = "arg_photo";
    @BindView(R.id.detailsRvFullPhotos)     RecyclerView rvFullPhotos;
    private RvFullPhotoAdapter rvAdapter;

    /**
     * The list goes in as a Serializable, so its elements must be serializable too whenever the
     * bundle is written out, for example when state is saved.
     */
    public static PhotosListFragment newInstance(ArrayList<ParkingImages> images) {
        Bundle args = new Bundle();
        PhotosListFragment fragment = new PhotosListFragment();
        args.putSerializable(ARG_PHOTO, images);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photos_list;
    }

    @Override
    protected PhotosListPresenter createPresenter() {
        // This assumes the fragment came from newInstance; without arguments, getArguments returns
        // null and this line throws. The cast is unchecked, so a wrongly typed stored value would
        // fail only when elements are read.
        return new PhotosListPresenter(this, (ArrayList<ParkingImages>) getArguments().getSerializable(ARG_PHOTO));
    }

    @Override
    public void setupRv(ArrayList<ParkingImages> images) {
        // With no activity context the list is left without a layout manager or adapter.
        if (getActContext() == null) {
            return;
        }
        // Vertical and not reversed, so the first image in the list is at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActContext(), RecyclerView.VERTICAL, false);
        rvFullPhotos.setLayoutManager(linearLayoutManager);

        // Each call builds a new adapter and replaces any earlier one on the RecyclerView.
        rvAdapter = new RvFullPhotoAdapter(getContext(), images);
        rvFullPhotos.setAdapter(rvAdapter);
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
