/*
 * Binds garage entries from MallUserMountGarageList into item_ferrari_garage rows. A flag set once
 * per adapter decides whether each row shows the mount's price with its time unit in a
 * FerrariPriceLayout, or the date the entry expires. The holder is an inner class so that it can
 * read that flag on every bind.
 */
package com.ixdevex.uplive.profile.ferrari;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aig.image.core.view.PPImageView;
import com.aig.ludoup.R;
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter;
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.MallUserMountGarageList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.LiveManager;
import unnamed.MountInfoUtils;

/**
 * The garage grid: each mount's picture and name, and either its price (showPrice) or the day
 * it expires.
 */
public class FerrariAdapter extends RecyclerAdapter<MallUserMountGarageList.UserGarageInfo> {
    /**
     * Fixed for the adapter's whole life, so every row in one list shows the same kind of value.
     */
    private final boolean showPrice;

    public FerrariAdapter(List<MallUserMountGarageList.UserGarageInfo> datas, LiveManager manager, boolean showPrice) {
        super(datas, manager);
        this.showPrice = showPrice;
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ferrari_garage, parent, false);
        return new GarageHolder(manager, view);
    }

    /**
     * Not static, because setDatas reads the adapter's showPrice.
     */
    class GarageHolder extends RecyclerHolder<MallUserMountGarageList.UserGarageInfo> {
        private final PPImageView sdMount;
        private final TextView tvName;
        private final TextView tvExpire;
        private final FerrariPriceLayout priceLayout;

        GarageHolder(LiveManager manager, View itemView) {
            super(manager, itemView);
            sdMount = itemView.findViewById(R.id.sdMount);
            tvName = itemView.findViewById(R.id.tvName);
            tvExpire = itemView.findViewById(R.id.tvExpire);
            priceLayout = itemView.findViewById(R.id.ferrariPriceLayout);
        }

        @Override
        public void setDatas(MallUserMountGarageList.UserGarageInfo data) {
            MallMountInfo.MountInfo mount = data.getMountInfo();
            tvName.setText(mount.getName());
            // Only a non-empty badge URL is loaded into the picture.
            String url = MountInfoUtils.getBadgeUrl(mount);
            if (!TextUtils.isEmpty(url)) {
                sdMount.setImageURI(Uri.parse(url));
            }
            // Both visibilities are set on each bind because holders are recycled, and a holder
            // could otherwise keep the state it had for an earlier row.
            priceLayout.setVisibility(showPrice ? View.VISIBLE : View.GONE);
            tvExpire.setVisibility(showPrice ? View.GONE : View.VISIBLE);
            if (showPrice) {
                priceLayout.setPrice(mount.getPrice());
                priceLayout.setUnit(mount.getTimeUnit());
            } else {
                // Date reads expireTime as milliseconds since the epoch, and the text is formatted
                // as year-month-day in the default locale and the device's time zone.
                tvExpire.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(data.getExpireTime())));
            }
        }
    }
}
