/*
 * LiveManager subclass whose constructor installs a VideoClipPage built around this delegate as
 * mainDC; getDC returns that page, and handleMessage drops every message.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.record.clip.VideoClipPage;

public class ClipRecordDelegate extends LiveManager {

    public ClipRecordDelegate(BaseFragment activity, LayoutInflater inflater, ViewGroup container) {
        super(activity, inflater, container);
        this.mainDC = new VideoClipPage(this, inflater, container);
    }


    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public BaseItemHolder getDC() {
        return mainDC;
    }
}
