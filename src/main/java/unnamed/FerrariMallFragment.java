/*
 * Mall page built on LiveRoomBase, supplying the layout and an adapter bound to the inherited
 * handler and adapter listener. initViews sets an empty title and sends messages 102 and 19014 to
 * the handler. onMallIndexLoaded shows the empty view for a null response or one with no mount
 * groups, and otherwise hands the response to the adapter. Clicks are reported to VdsAgent before
 * base handling.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.profile.ferrari.LiveRoomBase;
import com.ixdevex.uplive.profile.ferrari.mall.FerrariMallAdapter;
import com.ixdevex.uplive.proto.MallMountMallIndex;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FerrariMallFragment extends LiveRoomBase<FerrariMallAdapter> {
    public FerrariMallFragment(@NonNull LiveManager liveManager, @NonNull LayoutInflater inflater, ViewGroup viewGroup, int ferrariPosition) {
        super(liveManager, inflater, viewGroup, ferrariPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ferrari_mall;
    }

    @Override
    public FerrariMallAdapter createAdapter() {
        return new FerrariMallAdapter(handler).setListener(adapterListener);
    }

    public void onMallIndexLoaded(MallMountMallIndex.Response resp) {
        // null is tested first, so getMountGroupCount is never called on a null response.
        if ((null == resp) || resp.getMountGroupCount() == 0) {
            showEmptyView();
        } else {
            getAdapter().setData(resp);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        toolsHolder.setTitle(R.string.empty);
        handler.sendEmptyMessage(102);
        handler.sendEmptyMessage(19014);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
    }
}
