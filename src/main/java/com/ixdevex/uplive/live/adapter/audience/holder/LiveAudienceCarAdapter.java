/*
 * Adapter for a list of car entries, where every element becomes a CarItemHolder built from the
 * car item layout. The holder shows the entry's image, user name and labels. A tap on a bound row
 * sends message 2065 and then message 4080, which carries a ChatMessageEvent for the entry's user
 * id. The clicked user is read from the data field set by the most recent setDatas call.
 */
package com.ixdevex.uplive.live.adapter.audience.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.AudienceItem;
import unnamed.CarItem;
import unnamed.ChatMessageEvent;
import unnamed.ImageHelper;
import unnamed.LabelsHelper;
import unnamed.LiveManager;
import unnamed.SafeClickListener;

public class LiveAudienceCarAdapter extends RecyclerAdapter<AudienceItem> {

    public LiveAudienceCarAdapter(List<AudienceItem> datas, LiveManager manager) {
        super(datas, manager);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(manager.getContext());

        // viewType is ignored, so every position gets the same holder type.
        return new CarItemHolder(manager, inflater.inflate(R.layout.live_audience_car_item, parent, false));
    }

    public static class CarItemHolder extends RecyclerHolder<AudienceItem> {
        public SimpleDraweeView ferryImage;
        public TextView nameText;
        public LabelsHelper labelsView;
        /**
         * Holds the last bound CarItem. It stays null until one is bound, and until then a click
         * does nothing. Binding a non-CarItem keeps the previous value.
         */
        private CarItem data;

        public CarItemHolder(LiveManager manager, View itemView) {
            super(manager, itemView);
            ferryImage = (SimpleDraweeView) itemView.findViewById(R.id.sdFerryItem);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            labelsView = new LabelsHelper(itemView);
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    // A click before any CarItem has been bound sends no messages.
                    if (data != null) {
                        // Message 2065 is sent first, then message 4080 with the user id and three
                        // true flags.
                        manager.sendEmptyMessage(2065);
                        manager.sendMessage(manager.obtainMessage(4080, new ChatMessageEvent(data.getUserInfo().getUId(), true, true, true)));
                    }
                }
            });
        }

        @Override
        public void setDatas(@NonNull AudienceItem datas, int position) {
            super.setDatas(datas, position);
            if (datas instanceof CarItem) {
                data = (CarItem) datas;
                // The image is set only when the entry has one and its URL is non-empty. Otherwise
                // the recycled view keeps whatever image it showed before.
                if (data.getFerryImage() != null) {
                    String url = ImageHelper.toUrl(data.getFerryImage());
                    if (!TextUtils.isEmpty(url)) {
                        ferryImage.setImageURI(url);
                    }
                }
                // The labels are converted by LiveBaseUtil.toLabelList before they reach
                // LabelsHelper.
                nameText.setText(data.getUserInfo().getUserName());
                labelsView.setLabels(LiveBaseUtil.toLabelList(data.getUserInfo().getUserLabelsList()));
            }
        }
    }
}
