/*
 * Shows a vertical list built from one ParkingModel and one car string. newInstance packs both
 * values into the arguments Bundle. On every onResume the fragment reads them back and builds a
 * new OrderAdapter with the fragment manager. It then attaches that adapter to the recycler found
 * in its own view.
 */
package com.lanririo.android.views.h_order.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanririo.android.R;
import com.lanririo.android.api.models.ParkingModel;

public class OrderRecyclerFragment extends Fragment {
    private static final String KEY_MODEL = "key_parking_model";
    private static final String KEY_CAR = "key_car";

    @BindView(R.id.recycler)
    RecyclerView recycler;

    OrderAdapter adapter;

    /**
     * Both values go in through putSerializable; the car String qualifies because String is
     * Serializable.
     */
    public static OrderRecyclerFragment newInstance(ParkingModel model,String car) {

        Log.d("global_tag", "newInstance: New order fragment instance");

        Bundle args = new Bundle();
        args.putSerializable(KEY_MODEL, model);
        args.putSerializable(KEY_CAR, car);
        OrderRecyclerFragment fragment = new OrderRecyclerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_recycler, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Looked up in this fragment's own view (its root), which replaces whatever the @BindView
        // field held.
        recycler = getView().findViewById(R.id.recycler);

        // The arguments must come from newInstance, because without them getArguments() is null
        // and the casts need the stored types. A fresh adapter is created on each resume, so the
        // list is rebuilt whenever the fragment returns to the foreground.
        adapter = new OrderAdapter((ParkingModel) getArguments().getSerializable(KEY_MODEL),
                                    (String) getArguments().getSerializable(KEY_CAR), getFragmentManager());

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);
    }
}
