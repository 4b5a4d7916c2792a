/*
 * Callbacks a presenter uses to drive a live list screen: adding, updating and removing items by
 * holder, plus the empty state, banner, live count, refresh indicator and status changes.
 */
package unnamed;

import com.ixdevex.uplive.model.db.LiveNumberModel;

public interface LiveListView2 extends BaseLiveView {
    void updateItem(GiftSeasonDetail holder , int position , PropItem model);
    void onItemAdded(GiftSeasonDetail holder , int position);
    boolean hasItem(GiftSeasonDetail holder);
    void removeItem(GiftSeasonDetail holder);

    void addItem(GiftSeasonDetail holder);
    void showEmptyView();
    void showBanner(LiveInfoUpdate liveInfo);
    void showLiveNumber(LiveNumberModel liveNumber);
    void setRefreshing(boolean show);
    void onStatusChanged(int what, GiftLabel mlabel);
}
