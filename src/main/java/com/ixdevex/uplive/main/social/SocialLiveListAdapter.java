package com.ixdevex.uplive.main.social;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.SocialHotMessage;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.LiveManager;

/**
 * Adapter of the social live list: the first topCount rooms show as large hot cards whose strip
 * scrolls the room's hot messages, the others as social cards; title (match buttons), empty and
 * no-more rows have their own holders. Hot messages arrive by room id and go to the cards on
 * screen; list scrolls move the cards' backgrounds.
 */
public class SocialLiveListAdapter extends BaseLiveListAdapter {

    /** A card that shows hot messages of its room. */
    public interface HotMessageListener {
        void onMessagesUpdated(List<SocialHotMessage> messages);

        long getCurrentRoomId();

        /** Lets the running pass end, then stops. */
        void stopScrolling();

        void stopAndHideScroll();
    }

    /** A card that follows the list's scrolling. */
    public interface ScrollListener {
        boolean isScrollable();

        void scroll(int verticalOffset);

        /** The screen size changed (rotation): cards measure again. */
        default void onConfigurationChanged(Configuration newConfig) {
        }
    }

    private final Set<RecyclerHolder> attached = new LinkedHashSet<>();
    private final Map<Long, List<SocialHotMessage>> hotMessages = new HashMap<>();
    private boolean hotRunning;
    private int topCount;
    /** Number of hot rooms (the older social page's name for topCount). */
    public int hotCount;

    public SocialLiveListAdapter(List<LiveListModel> list, LiveManager manager, Object listFilter) {
        super(list, manager, "", listFilter);
    }

    public SocialLiveListAdapter(List<LiveListModel> list, LiveManager manager, Object listFilter, boolean hotCards) {
        this(list, manager, listFilter);
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
        this.hotCount = topCount;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        int hotRows = Math.max(topCount, hotCount);
        if (type == LiveListItemModel.liveItemType() && position < hotRows) {
            return LiveListItemModel.TYPE_HOT;
        }
        return type;
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LiveListItemModel.TYPE_HOT) {
            return new LiveListSocialHotHolder(manager, inflater.inflate(R.layout.item_social_main_live_list, parent, false));
        }
        if (viewType == LiveListItemModel.TYPE_TITLE) {
            return new LiveListSocialTitleMatchHolder(manager, inflater.inflate(R.layout.item_social_title, parent, false));
        }
        if (viewType == LiveListItemModel.TYPE_EMPTY) {
            return new RecyclerHolder<LiveListModel>(manager, inflater.inflate(R.layout.empty_view, parent, false));
        }
        if (viewType == LiveListItemModel.TYPE_NO_MORE_DATA) {
            return new RecyclerHolder<LiveListModel>(manager, inflater.inflate(R.layout.feedlist_footer_view, parent, false));
        }
        return new LiveListSocialHolder(manager, inflater.inflate(R.layout.item_main_live_list, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerHolder holder) {
        super.onViewAttachedToWindow(holder);
        attached.add(holder);
        if (holder instanceof HotMessageListener && hotRunning) {
            HotMessageListener listener = (HotMessageListener) holder;
            listener.onMessagesUpdated(hotMessages.get(listener.getCurrentRoomId()));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        attached.remove(holder);
        if (holder instanceof HotMessageListener) {
            ((HotMessageListener) holder).stopScrolling();
        }
    }

    /** New hot messages by room id; the cards on screen show theirs when running. */
    public void setHotMessages(Map<Long, ? extends List<SocialHotMessage>> messages) {
        hotMessages.clear();
        if (messages != null) {
            hotMessages.putAll(messages);
        }
        if (hotRunning) {
            dispatchHotMessages();
        }
    }

    public void refreshMsg(Map<Long, ? extends List<SocialHotMessage>> messages) {
        setHotMessages(messages);
    }

    public void startHotMessages() {
        hotRunning = true;
        dispatchHotMessages();
    }

    public void startScroll() {
        startHotMessages();
    }

    public void stopHotMessages() {
        hotRunning = false;
        for (HotMessageListener listener : hotListeners()) {
            listener.stopScrolling();
        }
    }

    public void stopScroll() {
        stopHotMessages();
    }

    /** Hot-message strips run only while the list's page is shown. */
    @Override
    public void updateVisible(boolean visible) {
        if (visible) {
            startHotMessages();
        } else {
            stopHotMessages();
        }
    }

    /** The list is rebuilt: cards stop and hide their strips until messages come again. */
    public void clearHotState() {
        for (HotMessageListener listener : hotListeners()) {
            listener.stopAndHideScroll();
        }
    }

    /** Rows were added: the cards on screen get their room's messages again. */
    public void onItemsAdded() {
        if (hotRunning) {
            dispatchHotMessages();
        }
    }

    public void onScrolled(int dy) {
        for (RecyclerHolder holder : new ArrayList<>(attached)) {
            if (holder instanceof ScrollListener && ((ScrollListener) holder).isScrollable()) {
                ((ScrollListener) holder).scroll(dy);
            }
        }
    }

    public void scroll(int dy) {
        onScrolled(dy);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (RecyclerHolder holder : new ArrayList<>(attached)) {
            if (holder instanceof ScrollListener) {
                ((ScrollListener) holder).onConfigurationChanged(newConfig);
            }
        }
    }

    private void dispatchHotMessages() {
        for (HotMessageListener listener : hotListeners()) {
            listener.onMessagesUpdated(hotMessages.get(listener.getCurrentRoomId()));
        }
    }

    private List<HotMessageListener> hotListeners() {
        List<HotMessageListener> listeners = new ArrayList<>();
        for (RecyclerHolder holder : attached) {
            if (holder instanceof HotMessageListener) {
                listeners.add((HotMessageListener) holder);
            }
        }
        return listeners;
    }
}
