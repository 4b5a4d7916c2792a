package com.ixdevex.uplive.live.dc.holder.pop;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.aig.ludoup.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.BottomSheet;
import unnamed.EventBusUtils;
import unnamed.ImMessageType;
import unnamed.LiveManager;
import unnamed.MessageAvoidEvent;
import unnamed.UserPreferences;

/**
 * Popup menu over the bottom bar's message icon: the message kinds (gifts, loudspeakers) the
 * viewer can filter out of the room's chat, checked while filtered; ids in getHiddenIds are the
 * filtered ones. A tap flips one, saves the setting and posts the filtered kinds
 * (MessageAvoidEvent), which the bar's message icon follows.
 */
public class PopMenuHolder extends BottomSheet {
    private static final int[] TYPES = {ImMessageType.Category.gift(), ImMessageType.Category.loudSpeaker()};
    private static final int[] TITLES = {R.string.live_msg_filter_gift, R.string.live_msg_filter_loud_speaker};
    private final Set<Integer> hiddenIds = new HashSet<>();
    private final View anchorView;
    private int[] location;

    public PopMenuHolder(LiveManager manager, View anchorView, View parent, DialogInterface.OnClickListener listener) {
        super(manager, anchorView, parent, listener);
        this.anchorView = anchorView;
    }

    public Set<Integer> getHiddenIds() {
        return hiddenIds;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    /** Built afresh each time, so the rows show the current filters. */
    public void show() {
        dismiss();
        popupWindow = null;
        showPopup();
    }

    /** Above the icon's place on screen (location), else under the icon. */
    @Override
    public void showPopup() {
        super.showPopup();
        View parent = anchorView != null ? anchorView : getParentView();
        if (location != null && (location[0] != 0 || location[1] != 0)) {
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - popupView.getMeasuredHeight());
        } else {
            popupWindow.showAsDropDown(parent);
        }
    }

    @Override
    public int getItemCount() {
        return TYPES.length;
    }

    @Override
    public int getItemLayoutId() {
        return android.R.layout.simple_list_item_multiple_choice;
    }

    @Override
    public void bindTriangle(View view) {
        ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void bindItem(View itemView, int position) {
        CheckedTextView item = (CheckedTextView) itemView;
        item.setText(TITLES[position]);
        item.setChecked(hiddenIds.contains(TYPES[position]));
    }

    @Override
    public void onItemSelected(int position) {
        if (!hiddenIds.remove(TYPES[position])) {
            hiddenIds.add(TYPES[position]);
        }
        UserPreferences.setMsgAvoidGift(hiddenIds.contains(ImMessageType.Category.gift()));
        UserPreferences.setMsgAvoidLoudSpeak(hiddenIds.contains(ImMessageType.Category.loudSpeaker()));
        EventBusUtils.post(new MessageAvoidEvent(new ArrayList<>(hiddenIds)));
        if (getOnClickListener() != null) {
            getOnClickListener().onClick(null, position);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
