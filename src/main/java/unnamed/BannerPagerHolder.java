/*
 * Manager for a banner pager. The constructor builds a BannerDelegate from the initial banner
 * list, updateBanners passes later lists to it, and getDC returns that same delegate as the data
 * controller.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.BannerModel;

import java.util.List;

public class BannerPagerHolder extends LiveManager {

    private BannerDelegate bannerDelegate;

    public BannerPagerHolder(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup rootView, List<BannerModel> bannerModels) {
        super(baseFragment, inflater, rootView);
        bannerDelegate = new BannerDelegate(this, inflater, rootView, bannerModels);
    }

    public void updateBanners(List<BannerModel> items) {
        if (null != bannerDelegate) {
            bannerDelegate.setBanners(items);
        }
    }

    @Override
    public DataController getDC() {
        return bannerDelegate;
    }

    /**
     * Messages sent to this manager are ignored; banner changes arrive only through updateBanners.
     */
    @Override
    public void handleMessage(Message msg) {

    }
}
