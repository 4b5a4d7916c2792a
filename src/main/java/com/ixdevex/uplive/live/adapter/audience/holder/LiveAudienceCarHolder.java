/*
 * Row holder that shows a horizontally scrolling car list inside the audience list. setDatas binds
 * only CarListItem entries and passes their items to an inner LiveAudienceCarAdapter, which it
 * keeps across binds.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;

import unnamed.AudienceItem;
import unnamed.CarListItem;
import unnamed.LiveManager;

public class LiveAudienceCarHolder extends LiveAudienceBaseHolder {
    private LinearLayoutManager layoutManager;
    public RecyclerView carList;
    public LiveAudienceCarAdapter carAdapter;
    /**
     * Holds the list the current inner adapter was built from. It is compared by reference with
     * !=, so an equal but distinct list still causes a new adapter.
     */
    private Object boundItems;


    public LiveAudienceCarHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
        carList = (RecyclerView) itemView.findViewById(R.id.rvCars);
        layoutManager = new LinearLayoutManager(manager.getContext());
        // Horizontal orientation lets the cars scroll sideways within the single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        carList.setLayoutManager(layoutManager);
    }

    @Override
    public void setDatas(@NonNull AudienceItem datas, int position) {
        super.setDatas(datas, position);
        if (datas instanceof CarListItem) {
            CarListItem data = (CarListItem) datas;
            // The inner adapter is built from the bound item's list and rebuilt when that list changes.
            // Binds with the same list only refresh it.
            if (carAdapter == null || boundItems != data.getItems()) {
                boundItems = data.getItems();
                carAdapter = new LiveAudienceCarAdapter(data.getItems(), manager);
                carList.setAdapter(carAdapter);
            } else {
                carAdapter.notifyDataSetChanged();
            }

        }

    }
}
