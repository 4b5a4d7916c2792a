/*
 * Builds the view of one recharge group and keeps its option grid in step with the checked pay
 * channel. bind must run first: it stores the group, builds the radio row and the grid, creates
 * the adapter over the configs list, and selects a starting channel. select then refills that same
 * configs list in place and redraws. It is the only place payType changes, and getPayType reports
 * the result.
 */
package com.ixdevex.uplive.profile.dc.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixdevex.uplive.databinding.ContainerPayConfigBinding;
import com.ixdevex.uplive.databinding.ContainerPayTypeBinding;
import com.ixdevex.uplive.databinding.ContainerPayTypeItemBinding;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.profile.adapter.DiamondListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.LiveManager;
import unnamed.RechargeGroup;

/**
 * One recharge group of the diamond (or gold) page: a radio row of its pay channels and the
 * recharge options of the checked channel. Tapping an option is handled by DiamondListHolder
 * (10023 / 10029 to the page). Gold mode has one channel-less list.
 */
public class PayTypeHolder {
    private final LiveManager manager;
    private final boolean goldMode;
    /**
     * The same list object given to DiamondListAdapter; select clears and refills it rather than
     * building a new adapter.
     */
    private final List<RechargeConfigModel> configs = new ArrayList<>();
    private RechargeGroup group;
    /**
     * "" when the selected key is null.
     */
    private String payType = "";
    private View view;
    private DiamondListAdapter adapter;

    public PayTypeHolder(LiveManager manager, boolean goldMode) {
        this.manager = manager;
        this.goldMode = goldMode;
    }

    /**
     * Each call builds a new view and adapter; a view from an earlier call is no longer updated.
     */
    public void bind(RechargeGroup group, boolean newLayout) {
        this.group = group;
        Context context = manager.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Map<String, List<RechargeConfigModel>> map = group.getRechargeMap();
        // The radio row appears only outside gold mode and with at least two channels; a
        // single-channel group shows just its grid.
        if (!goldMode && map != null && map.size() > 1) {
            ContainerPayTypeBinding types = ContainerPayTypeBinding.inflate(inflater, root, false);
            for (String key : map.keySet()) {
                RadioButton button = ContainerPayTypeItemBinding.inflate(inflater, types.radioGroup, false).getRoot();
                // RadioGroup reports the checked button by id, so each button needs a unique id;
                // the tag carries the channel key back to select.
                button.setId(View.generateViewId());
                button.setText(key);
                button.setTag(key);
                types.radioGroup.addView(button);
            }
            // The listener is set before the default is checked at the end of bind, so that
            // setChecked runs select a second time with the same key.
            types.radioGroup.setOnCheckedChangeListener((radioGroup, id) -> select((String) radioGroup.findViewById(id).getTag()));
            root.addView(types.getRoot());
        }
        ContainerPayConfigBinding list = ContainerPayConfigBinding.inflate(inflater, root, false);
        // 2 columns when newLayout is set, otherwise 3.
        list.recycler.setLayoutManager(new GridLayoutManager(context, newLayout ? 2 : 3));
        adapter = new DiamondListAdapter(configs, manager);
        adapter.setShowDiamondIcon(!goldMode);
        list.recycler.setAdapter(adapter);
        root.addView(list.getRoot());
        view = root;
        String key = group.getDefaultKey();
        // A default key missing from the map falls back to the map's first key in iteration order;
        // with keys a and b and a default of c, "a" is shown. A null or empty map passes the
        // default through as it is.
        select(map != null && !map.containsKey(key) && !map.isEmpty() ? map.keySet().iterator().next() : key);
        // In gold mode or with a single channel there is no radio button with this tag, so nothing
        // is checked.
        View checked = root.findViewWithTag(payType);
        if (checked instanceof RadioButton) {
            ((RadioButton) checked).setChecked(true);
        }
    }

    /** Shows the options of the pay channel key (gold mode, or a group without a map: its one list). */
    private void select(String key) {
        payType = key == null ? "" : key;
        configs.clear();
        Map<String, List<RechargeConfigModel>> map = group.getRechargeMap();
        // A key that is not in the map also gives null here and falls back to the group's plain
        // recharge list.
        List<RechargeConfigModel> options = goldMode || map == null ? null : map.get(payType);
        if (options == null) {
            options = group.getRechargeList();
        }
        // With neither list, the grid is left empty.
        if (options != null) {
            configs.addAll(options);
        }
        adapter.notifyDataSetChanged();
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Only redraws; it does not read the group again, and does nothing before bind.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public View getView() {
        return view;
    }
}
