package com.ixdevex.uplive.profile.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.dc.RankDC;
import com.ixdevex.uplive.profile.manager.RankListHandler;
import com.ixdevex.uplive.profile.manager.RankListManager;

import java.util.List;

import unnamed.LiveManager;
import unnamed.RankItem;

/**
 * The pages of one rank category's tab strip (RankTabHolder): one page per date type of the
 * RankType (hour, day, week, ...), titled from the category's string array. Each page is a
 * RankListHandler list of the current period; right-to-left order puts the first date type last.
 */
public class RankPagerAdapter extends PagerAdapter {
    private final LiveManager manager;
    private final List<String> titles;
    private final SparseArray<RankListHandler> pages = new SparseArray<>();
    private RankListManager.RankType rankType;
    private boolean showTop;
    private boolean rtl;

    public RankPagerAdapter(LiveManager manager, List<String> titles) {
        this.manager = manager;
        this.titles = titles;
    }

    /** The category the pages rank; showTop marks its lists as showing the leading users on top. */
    public void setRankType(RankListManager.RankType rankType, boolean showTop) {
        this.rankType = rankType;
        this.showTop = showTop;
    }

    public void setRtl(boolean rtl) {
        this.rtl = rtl;
    }

    /** The date type index a pager position shows (reversed in right-to-left order). */
    private int indexOf(int position) {
        return rtl ? getCount() - 1 - position : position;
    }

    @Override
    public int getCount() {
        return rankType == null ? 0 : Math.min(titles.size(), rankType.getTypes().length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(indexOf(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof RankListHandler && ((RankListHandler) object).getDC().getView() == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RankListHandler page = pages.get(position);
        if (page == null) {
            RankListManager.RankDateType dateType = rankType.getTypes()[indexOf(position)];
            RankTypeModel model = new RankTypeModel();
            model.setRankType(rankType.toString());
            model.setType(dateType.getType());
            model.setShowTop(showTop);
            page = new RankListHandler((BaseUpFragment) manager.getFragment(), manager.getContext().getLayoutInflater(),
                    container, model, dateType.getPeriodTypes()[0].toString());
            pages.put(position, page);
        }
        View view = page.getDC().getView();
        if (view.getParent() == null) {
            container.addView(view);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((RankListHandler) object).getDC().getView());
    }

    /** Loads a page's list afresh from its first page. */
    public void loadPage(RankListManager.RankType rankType, int position) {
        RankListHandler page = pages.get(position);
        if (page != null) {
            ((RankDC) page.getDC()).clearData();
            page.sendEmptyMessage(102);
        }
    }

    /** Shows only the rows of a page whose user name or id holds the key (an empty key shows all). */
    public void searchPage(RankListManager.RankType rankType, String key, int position) {
        RankListHandler page = pages.get(position);
        if (page != null) {
            ((RankDC) page.getDC()).search(key);
        }
    }

    /** The row of user itemUid shows the item's entry anew (e.g. after a follow). */
    public void updateItem(RankItem item, int uid, long itemUid) {
        for (int i = 0; i < pages.size(); i++) {
            ((RankDC) pages.valueAt(i).getDC()).updateRow(itemUid, item.getUserInfo());
        }
    }

    /** A user came into the ranks: the pages load again so the server's order shows them. */
    public void addItem(long uid) {
        for (int i = 0; i < pages.size(); i++) {
            loadPage(rankType, pages.keyAt(i));
        }
    }

    /** A user left the ranks (e.g. hid from them): their rows go. */
    public void removeItem(long uid) {
        for (int i = 0; i < pages.size(); i++) {
            ((RankDC) pages.valueAt(i).getDC()).removeRow(uid);
        }
    }

    public void release() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).releaseDC();
        }
        pages.clear();
    }
}
