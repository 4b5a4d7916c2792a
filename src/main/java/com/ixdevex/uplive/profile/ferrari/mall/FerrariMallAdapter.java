/*
 * Shows the mount mall's index as one flat list of mixed objects: a String for each group name,
 * followed by that group's MountInfo entries. getItemViewType chooses the row kind by checking the
 * object's type. Group rows are plain TextViews. Mount rows reuse the garage item layout with the
 * expiry text hidden, and each carries its mount as the view tag for the shared click listener.
 */
package com.ixdevex.uplive.profile.ferrari.mall;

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
import com.ixdevex.uplive.profile.ferrari.FerrariPriceLayout;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.MallMountMallIndex;

import java.util.ArrayList;

import unnamed.LiveManager;
import unnamed.MountInfoUtils;

/**
 * The mount mall's index: each group's name, then its mounts (picture, name, price per time
 * unit). A tap on a mount goes to the listener with the mount as the row's tag.
 */
public class FerrariMallAdapter extends RecyclerAdapter<Object> {
    /**
     * The two row kinds that getItemViewType returns and getViewHolder switches on.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_MOUNT = 1;
    private View.OnClickListener listener;

    public FerrariMallAdapter(LiveManager manager) {
        super(new ArrayList<>(), manager);
    }

    /**
     * Returns the adapter so that the listener can be set in the same expression as the
     * constructor.
     */
    public FerrariMallAdapter setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the groups of the index in its order, each group's name before its mounts. */
    public void setData(MallMountMallIndex.Response response) {
        // The list is rebuilt from scratch each time. For example, two groups of 3 and 2 mounts
        // give 7 rows, with the group names at positions 0 and 4.
        datas.clear();
        for (MallMountMallIndex.MountGroup group : response.getMountGroupList()) {
            // The name is stored as a String, which getItemViewType treats as a group row because
            // it is not a MountInfo.
            datas.add(group.getName());
            datas.addAll(group.getMountsList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any object that is not a MountInfo is shown as a group title.
        return datas.get(position) instanceof MallMountInfo.MountInfo ? TYPE_MOUNT : TYPE_GROUP;
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MOUNT) {
            // Mount rows use the garage item layout, and MountHolder hides that layout's expiry
            // text.
            return new MountHolder(manager, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ferrari_garage, parent, false));
        }
        TextView title = new TextView(parent.getContext());
        // 12dp padding on three sides and half of that at the bottom. At density 3 this is 36 px,
        // with 18 px at the bottom.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding / 2);
        return new GroupHolder(manager, title);
    }

    /**
     * Static, because it needs nothing from the adapter; String.valueOf prints the stored group
     * name.
     */
    static class GroupHolder extends RecyclerHolder<Object> {
        GroupHolder(LiveManager manager, View itemView) {
            super(manager, itemView);
        }

        @Override
        public void setDatas(Object data) {
            ((TextView) itemView).setText(String.valueOf(data));
        }
    }

    class MountHolder extends RecyclerHolder<Object> {
        private final PPImageView sdMount;
        private final TextView tvName;
        private final FerrariPriceLayout priceLayout;

        MountHolder(LiveManager manager, View itemView) {
            super(manager, itemView);
            sdMount = itemView.findViewById(R.id.sdMount);
            tvName = itemView.findViewById(R.id.tvName);
            priceLayout = itemView.findViewById(R.id.ferrariPriceLayout);
            // Hidden once per holder, because mount rows never show an expiry date.
            itemView.findViewById(R.id.tvExpire).setVisibility(View.GONE);
        }

        @Override
        public void setDatas(Object data) {
            MallMountInfo.MountInfo mount = (MallMountInfo.MountInfo) data;
            tvName.setText(mount.getName());
            String url = MountInfoUtils.getBadgeUrl(mount);
            if (!TextUtils.isEmpty(url)) {
                sdMount.setImageURI(Uri.parse(url));
            }
            priceLayout.setPrice(mount.getPrice());
            priceLayout.setUnit(mount.getTimeUnit());
            // The tag tells the shared listener which mount was tapped, since one listener serves
            // all the rows.
            itemView.setTag(mount);
            itemView.setOnClickListener(listener);
        }
    }
}
