/*
 * Hosts one OrderFragment inside a RecyclerView by adding it to a container view held in the
 * single item. Each bind first removes any fragment that sits in the holder's container. It then
 * gives the container a new view id and posts a replace transaction that puts a fresh
 * OrderFragment, built from the stored model and car info, into that id. The FragmentManager
 * passed to the constructor runs every transaction.
 */
package com.lanririo.android.views.h_order.fragment;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanririo.android.R;
import com.lanririo.android.api.models.ParkingModel;

public class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    private final ParkingModel model;
    private final FragmentManager fragmentManager;
    private final String carInfo;
    OrderAdapter(ParkingModel model, String carInfo, FragmentManager fragmentManager) {
        this.model = model;
        this.carInfo = carInfo;
        this.fragmentManager = fragmentManager;
    }
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_holder, parent, false);
        return new OrderViewHolder(view);
    }
    /**
     * Binding never reuses the old fragment; every call builds and adds a new OrderFragment.
     */
    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Handler handler = new Handler();
        // When the item layout has no container view, nothing is removed or added.
        if(holder.fcontainer == null) return;
        // The container's current id must be read before setId below changes it, because that id
        // is how the previous fragment is found and removed.
        int id = holder.fcontainer.getId();
        Fragment fragment = fragmentManager.findFragmentById(id);
        if (fragment != null) {
            fragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }
        // On API levels below 17, generateViewId is not called and the container gets id 0.
        int newId = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            newId = View.generateViewId();
        }
        // The anonymous Runnable can only capture an effectively final local, so newId is copied
        // into finalNewId.
        int finalNewId = newId;
        holder.fcontainer.setId(newId);
        // Any exception thrown while building or committing the transaction is logged under the
        // tag "park" and then dropped, so binding itself never fails because of it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    OrderFragment orderFragment = OrderFragment.newInstance(model, carInfo);
                    fragmentManager
                            .beginTransaction()
                            .replace(finalNewId, orderFragment)
                            .addToBackStack("tagqwer")
                    .commit();
                }catch (IllegalArgumentException e) {
                    Log.d("park","OrderAdapter e 1 ="+e.toString());
                }catch (Exception e) {
                    Log.d("park","OrderAdapter e 2 ="+e.toString());
                }
            }
        };
        // The Handler is created on the binding thread, so the transaction runs later on that
        // thread's looper, after onBindViewHolder has returned.
        handler.post(runnable);
    }
    @Override
    public int getItemCount() {
        // There is exactly one item, which hosts the order fragment.
        return 1;
    }
}
