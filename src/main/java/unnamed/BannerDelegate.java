/*
 * Creates its BannerLayout in code, makes it the controller's root view, and sends each click that
 * carries a BannerModel to BannerModel.jumpByType.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.widget.banner.BannerLayout;

import java.util.List;

/** A page showing banners as a carousel (BannerLayout); a tap follows the banner's jump. */
public class BannerDelegate extends DataController {
    private final BannerLayout bannerLayout;

    public BannerDelegate(LiveManager manager, LayoutInflater inflater, ViewGroup container, List<BannerModel> banners) {
        super(manager, inflater, container);
        bannerLayout = new BannerLayout(inflater.getContext());
        bannerLayout.setOnBannerClickListener(banner -> {
            BannerModel model = banner.getBannerModel();
            // A click whose banner has no model does nothing.
            if (model != null) {
                BannerModel.jumpByType(manager, model, 0L, 0L);
            }
        });
        setRootView(bannerLayout);
        setBanners(banners);
    }

    /** Replaces the banners shown. */
    public void setBanners(List<BannerModel> banners) {
        // Each call resets the layout before update, so setBanners serves both the constructor's
        // first fill and later replacements.
        bannerLayout.reset();
        bannerLayout.update(banners);
    }
}
