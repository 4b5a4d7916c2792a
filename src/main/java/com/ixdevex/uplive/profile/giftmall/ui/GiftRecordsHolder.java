package com.ixdevex.uplive.profile.giftmall.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.profile.giftmall.dc.GiftSeasonHolder;
import com.ixdevex.uplive.profile.giftmall.dc.GiftWallHolder;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.GiftMallRepository;
import unnamed.LiveManager;
import unnamed.UserPreferences;

/**
 * The gift-record strip of a profile page. ProfileOtherDC2 keeps a field of it (load on show,
 * reload after a gift, shown or hidden with the page's gift block) but never builds one; it
 * remembers whose records it shows and whether they are shown.
 * <p>
 * The gift records page (unnamed.GiftRecordFragment) builds it over its page: in the page's
 * personal_gift_layout it shows the user's current gifts (a GiftSeasonHolder grid) above the gift
 * records (a grid of GiftWallHolder's record adapter). The records are asked of the mall for the
 * user and shown at once; the page then hands them over again a page at a time while scrolling.
 */
public class GiftRecordsHolder {
    private long userId;
    private boolean visible;

    private LiveManager manager;
    private GiftSeasonHolder giftsHolder;
    /** The current gifts shown. */
    private List<GiftCurrentInfoModel> shownGifts = new ArrayList<>();
    private GiftWallHolder.GiftRecordsAdapter recordsAdapter;
    private RecyclerView recordsView;
    private View recordsEmptyView;
    private TextView recordsEmptyTips;

    public GiftRecordsHolder() {
    }

    public GiftRecordsHolder(LiveManager manager, View pageView) {
        this.manager = manager;
        ViewGroup layout = pageView.findViewById(R.id.personal_gift_layout);
        giftsHolder = new GiftSeasonHolder(manager);
        layout.addView(giftsHolder.initContentView(layout));
        View records = LayoutInflater.from(manager.getContext()).inflate(R.layout.personal_gift_record_layout, layout, false);
        layout.addView(records);
        recordsView = records.findViewById(R.id.giftRecordsListView);
        recordsEmptyView = records.findViewById(R.id.giftRecordsNoData);
        recordsEmptyTips = records.findViewById(R.id.giftRecordsNoDataTips);
        recordsAdapter = new GiftWallHolder.GiftRecordsAdapter(manager);
        recordsView.setLayoutManager(new GridLayoutManager(manager.getContext(), 4));
        recordsView.setAdapter(recordsAdapter);
    }

    public void load(long userId) {
        this.userId = userId;
    }

    public void reload(long userId) {
        load(userId);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Shows the user's current gifts; with append they follow the gifts already shown. */
    public void showGifts(long userId, List<GiftCurrentInfoModel> gifts, boolean append) {
        this.userId = userId;
        giftsHolder.setGiftSeason(userId, setShownGifts(gifts, append));
    }

    /** Shows the current gifts with the one of giftId brought into view (the page scrolls to them). */
    public void showGiftsAndScroll(long userId, List<GiftCurrentInfoModel> gifts, boolean append, NestedScrollView scrollView, long giftId) {
        this.userId = userId;
        giftsHolder.setGiftSeason(userId, setShownGifts(gifts, append), giftId);
        if (scrollView != null) {
            scrollView.post(() -> scrollView.smoothScrollTo(0, giftsHolder.getView().getTop()));
        }
    }

    private List<GiftCurrentInfoModel> setShownGifts(List<GiftCurrentInfoModel> gifts, boolean append) {
        List<GiftCurrentInfoModel> all = append ? new ArrayList<>(shownGifts) : new ArrayList<>();
        if (gifts != null) {
            all.addAll(gifts);
        }
        shownGifts = all;
        return all;
    }

    /**
     * Asks the mall for the user's gift records and shows them, leaving out a gift that is shown
     * among the current gifts.
     */
    public void requestRecords(long userId) {
        this.userId = userId;
        new GiftMallRepository(manager.getContext()).fetchGiftRecords(userId, model -> manager.post(() -> {
            if (userId != this.userId) {
                return;
            }
            List<GiftRecordModel> records = new ArrayList<>();
            if (model != null && model.getGiftRecordList() != null) {
                Set<Long> shown = new HashSet<>();
                for (GiftCurrentInfoModel gift : shownGifts) {
                    shown.add(gift.getGifId());
                }
                for (GiftRecordModel record : model.getGiftRecordList()) {
                    if (!shown.contains(record.getGifId())) {
                        records.add(record);
                    }
                }
            }
            appendRecords(records, true);
        }));
    }

    /** Shows a page of records: the first page replaces those shown, a later one follows them. */
    public void appendRecords(List<GiftRecordModel> records, boolean first) {
        if (first) {
            recordsAdapter.addAll(records);
        } else {
            recordsAdapter.addMove(records);
        }
        boolean empty = recordsAdapter.getGiftRecords().isEmpty();
        recordsView.setVisibility(empty ? View.GONE : View.VISIBLE);
        recordsEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recordsEmptyTips.setText(userId == UserPreferences.getUserId() ? R.string.gift_record_empty_hint1 : R.string.gift_record_empty_hint2);
    }

    /** Takes the record of the gift off the records shown. */
    public void removeRecord(long giftId) {
        List<GiftRecordModel> records = new ArrayList<>(recordsAdapter.getGiftRecords());
        records.removeIf(record -> record.getGifId() == giftId);
        appendRecords(records, true);
    }

    /** Takes the gift off the current gifts shown. */
    public void removeGift(long giftId) {
        shownGifts.removeIf(gift -> gift.getGifId() == giftId);
        giftsHolder.setGiftSeason(userId, shownGifts);
    }

    /** Whether a tap on a gift or a record opens it. */
    public void setClickable(boolean clickable) {
        giftsHolder.updateAdapter(clickable);
        recordsAdapter.setFlag(clickable);
    }
}
