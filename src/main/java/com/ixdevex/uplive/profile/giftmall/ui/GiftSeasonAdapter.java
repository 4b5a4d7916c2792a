/*
 * Shows a season's gifts in a RecyclerView. Gifts with a count of zero or less are greyed out, and
 * the others are shown in full colour with an "x" count. A tap either opens a dialog for an unlit
 * gift or posts the model to the LiveManager handler. The row marked by selectGift plays an
 * animated image, and its Fresco listener chain (ImageLoadListener, then AnimationFrameListener)
 * calls finishSelection on the last frame. selectedPosition and the single controller field are
 * shared by all holders. finishSelection clears the selection, may raise the count and posts the
 * season id.
 */
package com.ixdevex.uplive.profile.giftmall.ui;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.widget.BuildDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.request.ImageRequest;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.AvatarUrls;
import unnamed.Logger;
import unnamed.UserSession;

public class GiftSeasonAdapter extends RecyclerView.Adapter<GiftSeasonAdapter.GiftSeasonViewHolder> {
    /**
     * Owned by the adapter: updateData copies elements into this list rather than keeping the
     * caller's list.
     */
    private List<GiftCurrentInfoModel> models = new ArrayList<>();
    private long seasonId;
    /**
     * Index of the row playing the selection animation, where -1 means none; selectGift sets it
     * and finishSelection resets it.
     */
    private int selectedPosition = -1;
    /**
     * When false, onItemClick ignores every tap.
     */
    private boolean enabled = true;
    /**
     * Built up front here, and rebuilt in onItemClick if it is ever null.
     */
    private BuildDialog dialog;
    private LiveManager handler;
    /**
     * Holds only the controller built for the most recently bound selected row, shared across all
     * holders.
     */
    private DraweeController controller;
    private LayoutInflater inflater;

    public GiftSeasonAdapter(LiveManager handler) {
        this.handler = handler;
        dialog = new BuildDialog();
        // The inflater comes from the handler's context, so the handler must be non-null and have
        // a context at construction.
        inflater = (LayoutInflater) this.handler.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override    public int getItemCount() {
        if (models != null && models.size() > 0) {
            return models.size();
        } else {
            return 0;
        }
    }

    public void updateData(List<GiftCurrentInfoModel> models, long seasonId) {
        // Clearing before addAll replaces the rows rather than appending; a null argument throws
        // at addAll after the old rows are already cleared.
        this.models.clear();
        this.models.addAll(models);
        this.seasonId = seasonId;
        // Full refresh, since both the row count and every row's content may change.
        notifyDataSetChanged();
    }

    /** The gifts shown (the season holder counts their lock times down). */
    public List<GiftCurrentInfoModel> getDataList() {
        // Returns the live internal list, so changes made through it show up once the affected
        // rows are rebound.
        return models;
    }

    @Override    public void onBindViewHolder(@NonNull GiftSeasonViewHolder holder, int position) {
        holder.bind(models.get(position), position);
    }

    @NonNull
    @Override
    public GiftSeasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not consulted.
        return new GiftSeasonViewHolder(inflater.inflate(R.layout.item_gift_mall_records, parent, false));
    }

    /**
     * 设置是否响应点击事件
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 对指定礼物的礼物数量加一
     */
    public void incrementGiftCount(long giftId) {
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                // Only the first gift with a matching id changes, and an unknown id changes
                // nothing.
                if (giftId == models.get(i).getGiftId()) {
                    models.get(i).setCount(models.get(i).getCount() + 1);
                    // Rebinds just that row; for example, a count of 3 at index 2 shows as x4
                    // after row 2 redraws.
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 选取一个礼物位置
     */
    public void selectGift(long giftId) {
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                if (giftId == models.get(i).getGiftId()) {
                    // Only the first matching row becomes selected, and only that row is rebound
                    // here to start its animation.
                    selectedPosition = i;
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public class GiftSeasonViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout giftIconLayout;
        private LinearLayout countLayout;
        private SimpleDraweeView iconView;
        private TextView countText;
        private SimpleDraweeView giftView;

        public GiftSeasonViewHolder(@NonNull View itemView) {
            super(itemView);
            giftIconLayout = itemView.findViewById(R.id.giftIconLayout);
            countLayout = itemView.findViewById(R.id.giftICountLl);
            iconView = itemView.findViewById(R.id.giftIconIv);
            countText = itemView.findViewById(R.id.giftICountTv);
            giftView = itemView.findViewById(R.id.giftIconGift);
        }

        public void bind(GiftCurrentInfoModel model, int position) {
            String iconUrl = model.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                iconView.setImageURI(iconUrl);
            }
            ColorMatrix cm = new ColorMatrix();
            // A zero or negative count gets the grey background, dimmer text and saturation 0,
            // which turns the icon greyscale; a positive count uses saturation 1, which leaves the
            // colours unchanged.
            if (model.getCount() <= 0) {
                giftIconLayout.setBackgroundResource(R.drawable.gift_mall_records_item_bg);
                countText.setTextColor(handler.getColor(R.color.gift_season_text_color_80));
                cm.setSaturation(0);
            } else {
                giftIconLayout.setBackgroundResource(R.drawable.gift_mall_season_item_bg);
                countText.setTextColor(handler.getColor(R.color.gift_season_text_color));
                cm.setSaturation(1);
            }

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            iconView.setColorFilter(filter);
            // Caps the count stored in the model itself, not just the text: 150000 becomes 99999
            // and shows as x99999.
            if (model.getCount() > 99999) {
                model.setCount(99999);
            }
            countText.setText("x" + model.getCount());
            // The lambda captures this bind's position and model, so a click acts on the values
            // the row was bound with.
            countLayout.setOnClickListener(findViewClick -> {
                onItemClick(position, model, findViewClick);
            });
            if (selectedPosition == position) {
                giftView.setVisibility(View.VISIBLE);
                // Each bind of the selected row builds a new controller and stores it in the
                // shared field, replacing any earlier one. Its ImageLoadListener carries this
                // holder and position through to finishSelection.
                controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequest.fromUri(AvatarUrls.defaultUri))
                        .setAutoPlayAnimations(true)
                        .setControllerListener(new ImageLoadListener(this, position))
                        .build();
                giftView.setController(controller);
            } else {
                giftView.setVisibility(View.GONE);
                // Unselected rows stop the last built controller's animation if this row shows it
                // and it is still running.
                if (controller != null && giftView.getController() == controller && controller.getAnimatable() != null && controller.getAnimatable().isRunning()) {
                    controller.getAnimatable().stop();
                }
            }
        }

        private void onItemClick(int position, GiftCurrentInfoModel model, View view) {
            VdsAgent.lambdaOnClick(view);
            // Taps do nothing while the adapter is disabled or on the row that is already
            // selected.
            if (enabled && selectedPosition != position) {
                ClientReporter.instance.reportEvent("action_giftwall_click_detail", "giftId", String.valueOf(model.getGiftId()));
                // A gift with no count opens the season dialog. Otherwise the model is posted to
                // the handler with code 100008 when its uid is 0, and with 100005 in every other
                // case.
                if (model.getCount() <= 0) {
                    if (dialog == null) {
                        dialog = new BuildDialog();
                    }
                    dialog.buildOnGiftSeasonBrightDialog(handler, model, seasonId);
                } else {
                    Logger.info("GiftSeasonAdapter updateView is uid===:" + model.getUid());
                    if (model.getUid() == 0) {
                        handler.sendMessage(handler.obtainMessage(100008, model));
                    } else {
                        handler.sendMessage(handler.obtainMessage(100005, model));
                    }
                }
            }
        }

        /**
         * Called from AnimationFrameListener on the last frame. It stops the animation, restores
         * the lit background and full colour on the icon, and clears selectedPosition so that
         * later binds of this row hide the animated view.
         */
        void finishSelection(AnimatedDrawable2 animation, int position) {
            animation.stop();
            ColorMatrix cm = new ColorMatrix();
            giftIconLayout.setBackgroundResource(R.drawable.gift_mall_season_item_bg);
            cm.setSaturation(1);
            selectedPosition = -1;
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            iconView.setColorFilter(filter);
            // The count rises by one only when the gift's uid differs from the current user id, so
            // 2 becomes 3. No notifyItemChanged follows, so the text updates on the next bind.
            if (models.get(position).getUid() != UserSession.getUserId()) {
                models.get(position).setCount(models.get(position).getCount() + 1);
            }
            // After the local update, posts message code 100001 with the season id to the handler.
            handler.sendMessage(handler.obtainMessage(100001, seasonId));
        }
    }
}
