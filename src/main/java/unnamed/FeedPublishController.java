/*
 * Builds a FeedPublishDC from the inflater, parent and local publish model, registers it as the
 * main DC, and returns that same object from both getDynamicDC and getDC; handleMessage ignores
 * every message.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.video.dynamic.FeedPublishDC;

import java.util.List;

public class FeedPublishController extends LiveManager {
    private FeedPublishDC dynamicDC;
    /**
     * Static, so one list is shared by every instance rather than held per controller.
     */
    public static List<FeedInfoModel> feedInfoList;

    public FeedPublishController(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup parent, FeedPublishLocalModel model) {
        super(baseFragment, inflater, parent);
        dynamicDC = new FeedPublishDC(this, inflater, parent, model);
        setMainDC(dynamicDC);
    }

    public FeedPublishDC getDynamicDC() {
        return dynamicDC;
    }

    @Override
    public BaseItemHolder getDC() {
        return dynamicDC;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
