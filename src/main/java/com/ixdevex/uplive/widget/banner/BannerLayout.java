/*
 * Keeps banner pages behind a ViewPager. addBanner stores models in a pending list, build creates
 * the pager once and rebuilds every page from that list, and update does both in one call. The
 * adapter hands out the prebuilt page views and reports every item as changed, so each notify
 * re-creates all pages. A posted runnable advances one page per step while the stop flag is false,
 * and the show listener fires for the first page after a fill and on each page selection.
 */
package com.ixdevex.uplive.widget.banner;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.model.json.BannerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing picture banner. addBanner(...).build() creates the pager the first time; update
 * refills it. Each page shows the banner image with the optional custom layout over it; a tap
 * calls the click listener, each page shown calls the show listener. Auto play moves on every
 * 3 s while started (isStopPlay tells whether it is stopped).
 */
public class BannerLayout extends FrameLayout {

    public interface OnBannerClickListener {
        void click(Banner banner);
    }

    public interface OnBannerShowListener {
        void show(Banner banner);
    }

    /** One page: its model, its image url and the custom view laid over the image. */
    public static class Banner {
        private final BannerModel bannerModel;
        private final View view;
        private View customView;

        Banner(BannerModel bannerModel, View view) {
            this.bannerModel = bannerModel;
            this.view = view;
        }

        public BannerModel getBannerModel() {
            return bannerModel;
        }

        public String getBannerImageUrl() {
            // Null when the page has no model, so callers must handle a missing url.
            return bannerModel == null ? null : bannerModel.getImage();
        }

        public View getCustomView() {
            return customView;
        }

        public View getView() {
            return view;
        }
    }

    private static final long INTERVAL = 3000L;
    /**
     * Public and initially true: auto play runs only after startAutoPlay clears it, and the
     * runnable checks it before every step.
     */
    public boolean isStopPlay = true;
    private final List<Banner> banners = new ArrayList<>();
    /**
     * Models from the last addBanner; only build turns them into pages, so addBanner alone changes
     * nothing on screen.
     */
    private final List<BannerModel> pending = new ArrayList<>();
    /**
     * Layout resource laid over each image, where 0 means none; it is kept so that update(models)
     * reuses the previous one.
     */
    private int customLayout;
    private ViewPager pager;
    private OnBannerClickListener onBannerClickListener;
    private OnBannerShowListener onBannerShowListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself when play is stopped, the pager is not yet built, or there
            // are fewer than two pages.
            if (isStopPlay || pager == null || banners.size() < 2) return;
            // Wraps to the first page: with 3 banners, item 2 moves to (2 + 1) % 3 = 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size(), true);
            postDelayed(this, INTERVAL);
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page views are built once in fill, not per position, so a view can still be attached
            // to an earlier parent and is detached first, because adding a view that already has a
            // parent throws.
            View v = banners.get(position).getView();
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page on each
            // notifyDataSetChanged, which matters because fill replaces every Banner view.
            return POSITION_NONE;
        }
    };

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    public void setOnBannerShowListener(OnBannerShowListener listener) {
        this.onBannerShowListener = listener;
    }

    public BannerLayout addBanner(List<BannerModel> models) {
        return addBanner(models, 0);
    }

    public BannerLayout addBanner(List<BannerModel> models, int customLayout) {
        this.customLayout = customLayout;
        pending.clear();
        if (models != null) pending.addAll(models);
        return this;
    }

    /** Creates the pager and its pages from the banners added. */
    public void build() {
        // The pager and its page-change listener are created only on the first build; later builds
        // only refill the pages.
        if (pager == null) {
            pager = new ViewPager(getContext());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    notifyShown(position);
                }
            });
            addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        fill(pending);
    }

    public void update(List<BannerModel> models) {
        update(models, customLayout);
    }

    public void update(List<BannerModel> models, int customLayout) {
        addBanner(models, customLayout);
        build();
    }

    public int getBannerCount() {
        return banners.size();
    }

    /** Drops all pages. */
    public void reset() {
        stopAutoPlay();
        banners.clear();
        // Notifies only once a pager exists, since the adapter is attached in fill.
        if (pager != null) adapter.notifyDataSetChanged();
    }

    public void releaseBanner() {
        reset();
        removeCallbacks(autoPlay);
    }

    public void startAutoPlay() {
        isStopPlay = false;
        // Removing the runnable first keeps a single pending step, so calling start twice does not
        // double the pace.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, INTERVAL);
    }

    public void stopAutoPlay() {
        isStopPlay = true;
        removeCallbacks(autoPlay);
    }

    private void fill(List<BannerModel> models) {
        banners.clear();
        for (BannerModel model : new ArrayList<>(models)) {
            FrameLayout page = new FrameLayout(getContext());
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Banner banner = new Banner(model, page);
            // A null model or an empty image url still produces a page, only without an image.
            if (model != null && !TextUtils.isEmpty(model.getImage())) {
                image.setImageURI(Uri.parse(model.getImage()));
            }
            if (customLayout != 0) {
                // Inflated against the page for its layout params but attached separately, so each
                // page gets its own custom view.
                banner.customView = LayoutInflater.from(getContext()).inflate(customLayout, page, false);
                page.addView(banner.customView);
            }
            // The listener field is read at click time, so a listener set after build still
            // receives taps.
            page.setOnClickListener(v -> {
                if (onBannerClickListener != null) onBannerClickListener.click(banner);
            });
            banners.add(banner);
        }
        pager.setAdapter(adapter);
        // The adapter is reattached and notified on every fill so the pager picks up the new page
        // count.
        adapter.notifyDataSetChanged();
        if (!banners.isEmpty()) {
            pager.setCurrentItem(0, false);
            // Page 0 is reported directly; the page-change listener only covers later selections.
            notifyShown(0);
        }
    }

    private void notifyShown(int position) {
        // Positions outside the current list are ignored, so an empty banner list reports nothing.
        if (onBannerShowListener != null && position >= 0 && position < banners.size()) {
            onBannerShowListener.show(banners.get(position));
        }
    }
}
