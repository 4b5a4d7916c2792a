/*
 * Renders a follower row showing avatar, name, gender, signature, grade badge, membership frame
 * and VIP label, and sets what a tap does. The tap takes one of three paths, decided at click
 * time. With a non-null extra it toggles the model's checked flag and posts a FANS ManorModel
 * event. Otherwise a TickListener set through setListener receives the uid. Otherwise it opens the
 * profile, or a mystery-user dialog for a hidden user with a mystery id. The enabled flag decides
 * whether the two-argument setDatas defers to UserBaseHolder.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.ui.MysteryUserDialog;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.webview.model.ManorModel;
import com.ixdevex.uplive.widget.VipGradeTagView;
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

public class FansHolder extends UserBaseHolder {
    private SimpleDraweeView photoView;
    private TextView nameView;
    private TextView descView;
    private ImageView genderView;
    private GradeTagHelper badgeView;
    private OfficialAuthHelper authView;

    /**
     * The layout may lack ivCloaking. In that case setDatas returns before the cloaking, padding,
     * focus-icon and membership updates.
     */
    private ImageView cloakingView;

    private TickListener listener;
    /**
     * A non-null extra puts the row in selection mode: a tap toggles the check state, and the
     * focus icon is shown instead of the base attention control.
     */
    private JsonObject extra;
    private ImageView focusView;
    /**
     * Fifteen dp in pixels. It is used as side padding and, times five, as the bottom padding of
     * the last row.
     */
    private int padding;

    private boolean enabled;
    private AvatarFrameHelper memberView;
    private VipGradeTagView vipTagView;
    /**
     * Holds the model last bound by the three-argument setDatas.
     */
    private FollowUserModel user;

    public FansHolder(@NonNull LiveManager manager, @NonNull View itemView, boolean enabled) {
        super(manager, itemView);
        this.enabled = enabled;
        padding = manager.getContext().getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        bindViews(itemView);
    }

    public FansHolder(@NonNull LiveManager manager, @NonNull View itemView, boolean enabled, JsonObject extra) {
        super(manager, itemView);
        this.enabled = enabled;
        this.extra = extra;
        padding = manager.getContext().getResources().getDimensionPixelOffset(R.dimen.fifteen_dp);
        bindViews(itemView);
    }

    @Override
    public void setDatas(FollowUserModel model, int position) {
        // When enabled is false, the base class binding for this overload is skipped entirely.
        if (enabled) {
            super.setDatas(model, position);
        }
    }

    public void bindViews(View view) {
        // super.initView runs first, so the base holder's views are bound before this holder looks
        // up its own.
        super.initView(view);
        photoView = view.findViewById(R.id.ivPhoto);
        nameView = view.findViewById(R.id.txtName);
        descView = view.findViewById(R.id.txtDes);
        genderView = view.findViewById(R.id.ivGender);
        vipTagView = view.findViewById(R.id.vgtv_profile_vip);
        cloakingView = view.findViewById(R.id.ivCloaking);
        focusView = view.findViewById(R.id.txtFocus);

        badgeView = new GradeTagHelper(view);
        authView = new OfficialAuthHelper(view);
        memberView = new AvatarFrameHelper(view);
    }

    @Override
    public void setDatas(@NonNull final FollowUserModel model, final int position, final int lastPosition) {
        this.user = model;

        // The avatar tag remembers the last URL drawn. A recycled row showing the same avatar
        // skips reloading it, and the auth badge is refreshed only when the avatar changes.
        if (photoView.getTag() == null || !model.getAvatar().equals(photoView.getTag())) {
            photoView.setImageURI(Uri.parse(ImageUrlUtil.withSize(model.getAvatar(), "_80_80")));
            authView.showAuth(model.getOfficialAuth(), R.dimen.fourteen_dp, R.dimen.fourteen_dp);
            photoView.setTag(model.getAvatar());
        }
        nameView.setText(model.getUsername());
        genderView.setImageResource(NetworkUtils.getGenderIcon(model.getGender()));
        // TextUtils.isEmpty covers both null and "", so either one falls back to
        // sign_default_other.
        descView.setText(TextUtils.isEmpty(model.getSignature()) ? manager.getString(R.string.sign_default_other) : model.getSignature());

        // A fresh listener is attached on every bind so it captures the current model and
        // position. The extra and listener fields are read when the click happens, not when the
        // row is bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (FansHolder.this.extra == null) {
                    if (FansHolder.this.listener != null) {
                        FansHolder.this.listener.onTick(model.getUid());
                    } else {
                        if (model.isInvisible() && model.getMysteryId() != 0) {
                            Dialog dialog = new MysteryUserDialog(manager.context, 2);
                            dialog.show();
                            VdsAgent.showDialog(dialog);
                        } else {
                            Navigator.openProfile(manager.getContext(), model.getUid());
                        }
                    }
                } else {
                    // The checked flag is flipped on the shared model itself. The event then
                    // carries that model, the FANS type and the bound position to subscribers.
                    model.setChecked(!model.isChecked());
                    EventBusUtils.post(new ManorModel(model, ManorModel.ManorModelType.FANS, position));
                }

            }
        });


        // A hidden user with a nonzero mystery id gets the replacement name color and loses the
        // badge and frame. Every other user gets the normal color, a visible badge and their
        // current grade.
        if (model.isInvisible() && model.getMysteryId() != 0) {
            nameView.setTextColor(manager.getColor(R.color.colorPrimaryReplace));
            badgeView.setVisibility(View.GONE);
            memberView.setVisibility(View.GONE);
        } else {
            nameView.setTextColor(manager.getColor(R.color.black_profile_3));
            badgeView.setVisibility(View.VISIBLE);
            memberView.setVisibility(View.VISIBLE);
            badgeView.setGrade(model.getGrade());
        }
        if (cloakingView == null) {
            return;
        }

        // The cloaking icon shows only for a hidden user whose mystery id is 0, which is the case
        // the block above does not treat as a mystery user.
        if (model.isInvisible() && model.getMysteryId() == 0) {
            cloakingView.setVisibility(View.VISIBLE);
        } else {
            cloakingView.setVisibility(View.GONE);
        }

        if (manager.getContext() instanceof ProfileActivity) {
            // Extra padding applies only inside ProfileActivity. For example, position 9 with
            // lastPosition 10 is the last row and gets 75 dp of bottom padding, five times
            // fifteen. Every other row gets none.
            if (lastPosition == position + 1) {
                // last item gets extra bottom padding
                itemView.setPadding(padding, 0, padding, padding * 5);
            } else {
                itemView.setPadding(padding, 0, padding, 0);
            }
        }

        // Errors in the focus-icon setup are logged and do not stop the membership binding below.
        try {
            if (extra != null) {
                focusView.setVisibility(View.VISIBLE);
                // In selection mode the base holder's attention control is hidden and the focus
                // icon takes its place.
                if (getBoundCommonHolder() != null) {
                    getBoundCommonHolder().setAttentionIncludeVisibility(View.GONE);
                }

                updateFocusIcon(model);
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        try {

            if (BuildVariant.isDebug()) {
                Logger.d("VipCoverView", "username = " + model.getUsername());
            }
            // The frame and the VIP label take the same level, membership and GVP values. A
            // failure in either is logged rather than thrown, so the rest of the row stays bound.
            memberView.bind(model.getVipLevel(), model.getMemberShip(), model.getAvatarFrame(), model.getGvpMember());
            vipTagView.showLabel(model.getVipLevel(), model.getMemberShip(), model.getGvpMember());
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void updateFocusIcon(FollowUserModel model) {
        // A checked model shows the check icon and an unchecked one the empty circle. Call this
        // again after toggling to refresh the icon.
        if (model.isChecked()) {
            focusView.setImageResource(R.mipmap.ic_checked_purple_24dp);
        } else {
            focusView.setImageResource(R.mipmap.ic_circle_purple_24dp);
        }
    }

    /**
     * A non-null listener replaces the profile and mystery-dialog navigation, but only while extra
     * is null.
     */
    public void setListener(TickListener listener) {
        this.listener = listener;
    }

}
