/*
 * Renders one PK match history entry from a PkRoomInfo's history record. It shows the result label
 * and color, match type, description, time, both avatars, host name, PK grade, fight scores and
 * star count. Tapping either avatar opens that side's profile through the uid stored as the
 * avatar's tag. A record without history info returns at once, so a recycled row keeps its
 * previous content.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.Navigator;
import unnamed.PkRoomInfo;
import unnamed.SafeStringFormatter;
import unnamed.TimeUtil;

public class PkRankHistoryHolder extends RecyclerHolder<PkRoomInfo> implements View.OnClickListener {
    private TextView resultView;
    private TextView typeView;
    private TextView timeView;
    private SimpleDraweeView userPhoto;
    private SimpleDraweeView hostPhoto;
    private TextView hostNameView;
    private SimpleDraweeView gradeIcon;
    private TextView gradeNameView;
    private TextView expView;
    private TextView descView;
    private TextView startCountView;

    public PkRankHistoryHolder(@NonNull LiveManager manager, @NonNull View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    @Override
    public void setDatas(@NonNull PkRoomInfo user) {
        if (user.getHistoryInfo() == null) {
            return;
        }
//        0赢，1输
        if (user.getHistoryInfo().getPkResult() == 0) {
            resultView.setText(R.string.pk_win);
            resultView.setTextColor(manager.getColor(R.color.color_pk_win));

        } else if (user.getHistoryInfo().getPkResult() == 1) {
            resultView.setText(R.string.pk_fail);
            resultView.setTextColor(manager.getColor(R.color.color_pk_fail));

        } else {
            resultView.setText(R.string.pk_draw);
            resultView.setTextColor(manager.getColor(R.color.color_pk_draw));
        }

        // Model 0 uses the invite strings and clears the description. Every other model uses the
        // match strings. In both cases the revenge flag chooses the revenge wording.
        if (user.getHistoryInfo().getPkModel() == 0) {
            if (user.getHistoryInfo().getIsRevenge()) {
                typeView.setText(R.string.pk_model_invite_revenge);
            } else {
                typeView.setText(R.string.live_pk_partten_invite);
            }
            descView.setText("");

        } else {
            if (user.getHistoryInfo().getIsRevenge()) {
                typeView.setText(R.string.pk_model_match_revenge);
            } else {
                typeView.setText(R.string.live_pk_partten_match);
            }
            // For non-zero models the description depends on the result and the bonus. A win with
            // a bonus shows nothing, and a win without a bonus shows pk_historty_other_run. Any
            // other result shows pk_result_desc only when ZLastWinningStreak is above zero.
            if (user.getHistoryInfo().getZLastWinningStreak() > 0) {
                if (user.getHistoryInfo().getPkResult() == 0) {
                    if (user.getHistoryInfo().getZBonus() > 0) {
                        descView.setText("");
                    } else {
                        descView.setText(manager.getString(R.string.pk_historty_other_run));
                    }
                } else {
                    // A streak of 1 fills the format with an empty string, and a larger streak
                    // fills it with the number; for example, 3 inserts 3.
                    descView.setText(SafeStringFormatter.format(manager.getString(R.string.pk_result_desc), user.getHistoryInfo().getZLastWinningStreak() == 1 ? "" : user.getHistoryInfo().getZLastWinningStreak()));
                }
            } else {
                if (user.getHistoryInfo().getPkResult() == 0) {
                    if (user.getHistoryInfo().getZBonus() > 0) {
                        descView.setText("");
                    } else {
                        descView.setText(manager.getString(R.string.pk_historty_other_run));
                    }
                } else {
                    descView.setText("");
                }
            }

        }
        timeView.setText(TimeUtil.formatTime(manager.getContext(), user.getHistoryInfo().getPkTime()));
        // Both avatars use the _50_50 size variant. The Z-prefixed fields fill userPhoto and the
        // plain fields fill hostPhoto.
        userPhoto.setImageURI(ImageUrlUtil.withSize(user.getHistoryInfo().getZavatar(), "_50_50"));
        hostPhoto.setImageURI(ImageUrlUtil.withSize(user.getHistoryInfo().getAvatar(), "_50_50"));
        // onClick reads these uid tags and unboxes them as Long.
        userPhoto.setTag(user.getHistoryInfo().getZuid());
        hostPhoto.setTag(user.getHistoryInfo().getUid());
        gradeIcon.setImageURI(user.getHistoryInfo().getPkLevelNamePic());
        hostNameView.setText(user.getHistoryInfo().getUsername());
        gradeNameView.setText(user.getHistoryInfo().getPkLevelName());
        // The scores read as Zfight then fight, for example "1200 : 800".
        expView.setText(user.getHistoryInfo().getZfight() + " : " + user.getHistoryInfo().getFight());

        if (user.getHistoryInfo() != null) {
            startCountView.setText(String.valueOf(user.getHistoryInfo().getPkStarNum()));
        }
    }

    @Override
    public void initView(View v) {
        resultView = v.findViewById(R.id.txtPkResult);
        typeView = v.findViewById(R.id.txtPkType);
        timeView = v.findViewById(R.id.txtTime);
        userPhoto = v.findViewById(R.id.ivPkUserPhoto);
        hostPhoto = v.findViewById(R.id.ivPkHostPhoto);
        hostNameView = v.findViewById(R.id.txtPkHostName);
        gradeIcon = v.findViewById(R.id.ivPkGrade);
        gradeNameView = v.findViewById(R.id.txtPkGradeName);
        expView = v.findViewById(R.id.txtPkExp);
        descView = v.findViewById(R.id.txtPkDesc);
        startCountView = v.findViewById(R.id.tvCurrentStartCount);
        // Only the two avatars are clickable; the row itself gets no listener here.
        userPhoto.setOnClickListener(this);
        hostPhoto.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // An avatar that has not been tagged yet ignores the tap.
        if (v.getTag() == null) {
            return;
        }
        // The tag is unboxed as a Long, matching the uid values stored by setDatas.
        long uid = (long) v.getTag();
        Navigator.openProfile(manager.getContext(), uid);
    }
}
