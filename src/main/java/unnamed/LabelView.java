/*
 * Holder for a label icon. refreshLabel hides the label, looks up the type code's config on a new
 * thread and posts the result back through the manager. showLabel sets an icon URL directly.
 * pendingLabelType makes sure only the latest refresh is applied.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.db.LabelConfigInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * description： 标签view
 * <p>
 */
public class LabelView extends BaseHolder {
    /**
     * 标签容器
     */
    public LinearLayout labelLayout;
    /**
     * 标签图片
     */
    public SimpleDraweeView labelImage;
    /**
     * Queried off the main thread, from loadLabelInfo.
     */
    public LabelConfigStore labelConfigs = new LabelConfigStore();
    /**
     * The type code of the latest refreshLabel call; only its lookup result is applied.
     */
    private String pendingLabelType;

    public LabelView(LiveManager liveHandler) {
        super(liveHandler);
    }

    @Override
    public void initViews(View itemView) {
        if (null == itemView) {
            return;
        }
        labelLayout = itemView.findViewById(R.id.llLabel);
        labelImage = itemView.findViewById(R.id.sdLabel);
    }

    /**
     * 刷新标签
     *
     * @param typeCode 标签code
     */
    public void refreshLabel(String typeCode) {
        if (null == labelLayout) {
            return;
        }
        // Hidden first, so an empty code, or a lookup with no icon, leaves the label gone.
        labelLayout.setVisibility(View.GONE);
        pendingLabelType = typeCode;
        if (!TextUtils.isEmpty(typeCode)) {
            new Thread(() -> loadLabelInfo(typeCode)).start();
        }
    }

    /**
     * 设置图标URL
     */
    public void showLabel(String labelUrl) {
        if (null == labelLayout) {
            return;
        }
        labelLayout.setVisibility(View.GONE);
        // showLabel does not touch pendingLabelType, so a lookup still in flight can later replace
        // this icon.
        if (!TextUtils.isEmpty(labelUrl)) {
            labelLayout.setVisibility(View.VISIBLE);
            labelImage.setImageURI(Uri.parse(labelUrl));
        }
    }

    /**
     * 加载标签信息
     */
    private void loadLabelInfo(final String type) {
        final LabelConfigInfo labelInfo = labelConfigs.queryByType(type);
        getManager().post(() -> {
            // Drops stale results: after refreshLabel("a") and then refreshLabel("b"), a late "a"
            // lookup fails this check and is ignored.
            if (TextUtils.equals(type, pendingLabelType)) {
                applyLabelInfo(labelInfo);
            }
        });
    }

    private void applyLabelInfo(final LabelConfigInfo labelInfo) {
        if (null == labelInfo || TextUtils.isEmpty(labelInfo.getIcon())) {
            return;
        }
        labelLayout.setVisibility(View.VISIBLE);
        labelImage.setImageURI(Uri.parse(labelInfo.getIcon()));
    }

    //设置标签是否显示
    public void setLabelVisibility(int visibility) {
        if (null != labelLayout) {
            labelLayout.setVisibility(visibility);
        }
    }

    //设置标签的大小
    public void setLabelSize(int w_px, int h_px) {
        // The cast needs the image's parent to be a LinearLayout, and labelImage must already have
        // been set by initViews.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelImage.getLayoutParams();
        // w_px and h_px are dimension resource ids, resolved to pixels here.
        params.width = getManager().getContext().getResources().getDimensionPixelSize(w_px);
        params.height = getManager().getContext().getResources().getDimensionPixelSize(h_px);
        labelImage.setLayoutParams(params);
    }
}
