/*
 * Renders a followed-user row showing avatar, name, signature, gender, grade, membership frame,
 * VIP label and a live indicator that opens the user's live room. setDatas rebinds the row click
 * on every call. bindFollowClick sets a listener that reports the uid to a TickListener or opens
 * the profile. When extra is set, bindItemClick then replaces it with a selection toggle that
 * posts an ATTENTION ManorModel. View lookups happen in initViews, which the constructor taking
 * extra calls.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.webview.model.ManorModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.AvatarFrameHelper;
import unnamed.EventBusUtils;
import unnamed.GradeTagHelper;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.OfficialAuthHelper;
import unnamed.TickListener;

public class FocusHolder extends RecyclerHolder<FollowUserModel> {
    private SimpleDraweeView photoView;
    public TextView nameView;
    private TextView descView;
    private ImageView genderView;
    private GradeTagHelper badgeView;
    private OfficialAuthHelper authView;
    private TickListener listener;
    /**
     * A non-null extra puts the row in selection mode: the navigation click is replaced and the
     * focus icon is updated.
     */
    private JsonObject extra;
    private ImageView focusView;

    /**
     * Fifteen dp in pixels, used as side padding and, times five, as the last row's bottom
     * padding.
     */
    private int padding;
    private ImageView cloakingView;
    private AvatarFrameHelper memberView;

    /**
     * Animated indicator, visible only while the user is living. Tapping it opens their room.
     */
    private SimpleDraweeView liveFlagView;
    private VipGradeTagView vipTagView;

    public FocusHolder(@NonNull LiveManager manager, @NonNull View itemView) {
        super(manager, itemView);
        padding = manager.getContext().getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);

    }

    public FocusHolder(@NonNull LiveManager manager, @NonNull View itemView, JsonObject extra) {
        super(manager, itemView);
        padding = manager.getContext().getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        this.extra = extra;
        initViews(itemView);
    }


    public void initViews(View view) {

        photoView = view.findViewById(R.id.ivPhoto);
        nameView = view.findViewById(R.id.txtName);
        descView = view.findViewById(R.id.txtDes);
        genderView = view.findViewById(R.id.ivGender);

        badgeView = new GradeTagHelper(view);
        authView = new OfficialAuthHelper(view);
        memberView = new AvatarFrameHelper(view);
        vipTagView = view.findViewById(R.id.vgtv_profile_vip);
        cloakingView = view.findViewById(R.id.ivCloaking);
        focusView = view.findViewById(R.id.txtFocus);

        liveFlagView = view.findViewById(R.id.ivLiveFlag);
    }

    /**
     * A tap reports the uid to the listener if one is set, and otherwise opens the profile.
     */
    public void bindFollowClick(final FollowUserModel model) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (FocusHolder.this.listener != null) {
                    FocusHolder.this.listener.onTick(model.getUid());
                } else {
                    Navigator.openProfile(manager.getContext(), model.getUid());
                }
            }
        });
    }

    /**
     * Static because it works only on its arguments: it flips checked and posts the model with its
     * position and the ATTENTION type.
     */
    private static void onItemClick(FollowUserModel model, int position, View v) {
        VdsAgent.lambdaOnClick(v);
        model.setChecked(!model.isChecked());
        EventBusUtils.post(new ManorModel(model, ManorModel.ManorModelType.ATTENTION, position));
    }

    /**
     * isLiving is read at tap time from the captured model, so nothing happens if the flag is
     * false by then.
     */
    private void onLiveFlagClick(FollowUserModel model, View v) {
        VdsAgent.lambdaOnClick(v);
        if (model.isLiving()) {
            // Only the fields copied here reach openLiveRoom; any other LiveListModel fields are
            // left unset.
            LiveListModel liveListModel = new LiveListModel();
            liveListModel.setUid(model.getUid());
            liveListModel.setUsername(model.getUsername());
            liveListModel.setAvatar(model.getAvatar());
            liveListModel.setGender(model.getGender());
            liveListModel.setSignature(model.getSignature());
            liveListModel.setGrade(model.getGrade());
            liveListModel.setRoomId(model.getRoomId());
            Navigator.openLiveRoom(manager.getContext(), liveListModel);
        }
    }

    private void bindItemClick(FollowUserModel model, int position) {
        try {
            // This replaces the listener that bindFollowClick just set, because a view holds a
            // single click listener.
            itemView.setOnClickListener(v -> onItemClick(model, position, v));
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    @Override
    public void setDatas(@NonNull FollowUserModel model, int position, int lastPosition) {
        // The avatar tag skips reloading when a recycled row shows the same URL, and the auth
        // badge is refreshed only on a change.
        if (photoView.getTag() == null || !model.getAvatar().equals(photoView.getTag())) {
            photoView.setImageURI(Uri.parse(ImageUrlUtil.withSize(model.getAvatar(), "_80_80")));
            authView.showAuth(model.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
            photoView.setTag(model.getAvatar());
        }

        nameView.setText(model.getUsername());
        descView.setText(TextUtils.isEmpty(model.getSignature()) ? manager.getString(R.string.sign_default_other) : model.getSignature());
        genderView.setImageResource(NetworkUtils.getGenderIcon(model.getGender()));
        badgeView.setGrade(model.getGrade());

        try {
            memberView.bind(model.getVipLevel(), model.getMemberShip(), model.getAvatarFrame(), model.getGvpMember());
            vipTagView.showLabel(model.getVipLevel(), model.getMemberShip(), model.getGvpMember());
            // Fresco loads the res: URI and plays its animation automatically once loaded.
            if (model.isLiving()) {
                liveFlagView.setController(Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse("res:///2131625514"))
                        .setAutoPlayAnimations(true).build());
                liveFlagView.setVisibility(View.VISIBLE);
            } else {
                // The image is cleared before the view is hidden, so a recycled row does not keep
                // the previous indicator.
                liveFlagView.setImageURI("");
                liveFlagView.setVisibility(View.GONE);
            }
            // The listener is attached even while the flag is hidden; onLiveFlagClick checks
            // isLiving again.
            liveFlagView.setOnClickListener(view -> onLiveFlagClick(model, view));
        } catch (Exception e) {
            Logger.exception(e);
        }

        // Order matters here: the navigation click is set first and then overwritten by the
        // selection click when extra is non-null.
        bindFollowClick(model);

        if (extra != null) {
            bindItemClick(model, position);
        }

        updateCloaking(model);

        if (manager.getContext() instanceof ProfileActivity) {
            // This applies only inside ProfileActivity. For example, position 4 with lastPosition
            // 5 gets bottom padding of five times fifteen dp.
            if (lastPosition == position + 1) {
                // last item gets extra bottom padding
                itemView.setPadding(padding, 0, padding, padding * 5);
            } else {
                itemView.setPadding(padding, 0, padding, 0);
            }
        }

        // The focus icon is refreshed only in selection mode.
        if (extra != null) {
            updateFocusIcon(model);
        }
    }

    public void updateFocusIcon(FollowUserModel model) {
        if (model.isChecked()) {
            focusView.setImageResource(R.mipmap.ic_checked_purple_24dp);
        } else {
            focusView.setImageResource(R.mipmap.ic_circle_purple_24dp);
        }
    }

    public void updateCloaking(FollowUserModel model) {
        // The cloaking icon shows only for a hidden user whose mystery id is 0.
        if (model.isInvisible() && model.getMysteryId() == 0) {
            cloakingView.setVisibility(View.VISIBLE);
        } else {
            cloakingView.setVisibility(View.GONE);
        }

    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

}
