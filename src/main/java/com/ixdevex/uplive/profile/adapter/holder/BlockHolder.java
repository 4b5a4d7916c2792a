/*
 * Shows a followed user in a block list, reusing FocusHolder's views and binding inside a
 * SlidingButtonView that reveals a delete action. Taps on the content or the row open the user's
 * profile only while the shared SlideListener reports the slide menu closed; tapping the delete
 * flag opens the menu. A delete posts message 10034 with the row position and the user's uid.
 * setConfig must be called before setDatas, which reads config.type.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.widget.SlidingButtonView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.NetworkUtils;
import unnamed.Navigator;
import unnamed.LiveManager;
import unnamed.SlideConfig;

public class BlockHolder extends FocusHolder implements View.OnClickListener {
    private SlidingButtonView slideView;
    private View contentView;
    private ImageView deleteFlagView;
    private TextView deleteView;
    private SlideConfig config;
    private SlidingButtonView.SlideListener slideListener;

    /**
     * The listener is stored before initView runs, because initView hands it to the sliding view.
     */
    public BlockHolder(LiveManager manager, View itemView, final SlidingButtonView.SlideListener slideListener) {
        super(manager, itemView);
        this.slideListener = slideListener;
        initView(itemView);
    }

    @Override
    public void initView(View itemView) {
        super.initViews(itemView);
        slideView = itemView.findViewById(R.id.layoutBlock);
        deleteView = itemView.findViewById(R.id.txtDelete);
        deleteFlagView = itemView.findViewById(R.id.ivDeleteFlag);
        slideView.setLeft(deleteFlagView);
        slideView.setRight(deleteView);
        slideView.setSlideListener(slideListener);
        // Sliding is mirrored when the app language code is ar-EG or ur-IN; a null or empty code
        // keeps the default direction.
        slideView.isRTL(!TextUtils.isEmpty(AppConfig.languageCode) && (AppConfig.languageCode.equals("ar-EG") || AppConfig.languageCode.equals("ur-IN")));
        contentView = itemView.findViewById(R.id.contentLayout);
        // The content layout takes the full screen width and handles taps itself.
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(NetworkUtils.getScreenWidth(manager.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setOnClickListener(this);
        deleteFlagView.setOnClickListener(this);
        // Long names get fewer ems on narrower screens: a width of 1080 or less allows 9, while a
        // width such as 1440 allows 12.
        if (NetworkUtils.getScreenWidth(manager.getContext()) <= 1080) {
            nameView.setMaxEms(9);
        } else {
            nameView.setMaxEms(12);
        }
    }

    @Override
    public void bindFollowClick(final FollowUserModel model) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                if (slideListener == null || !slideListener.isOpenMenu()) {
                    Navigator.openUserProfile(manager.getContext(), model.getUid());
                }
            }
        });
    }

    @Override
    public void updateCloaking(FollowUserModel model) {
        //此处无需处理
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.contentLayout:
                if ((slideListener == null || !slideListener.isOpenMenu())
                        && v.getTag() != null && v.getTag() instanceof FollowUserModel) {
                    FollowUserModel model = (FollowUserModel) v.getTag();
                    Navigator.openUserProfile(manager.getContext(), model.getUid());
                }

                break;
            case R.id.ivDeleteFlag:
                if (slideListener != null) {
                    slideListener.isOpenMenu();
                }
                slideView.openMenu();
                break;
        }
    }

    public void setConfig(SlideConfig config) {
        this.config = config;
    }

    @Override
    public void setDatas(@NonNull final FollowUserModel model, final int position, final int lastPosition) {
        // openFlag gets true only when config.type is 1. The model is put on the content and
        // delete views so the click and delete callbacks can find it by tag.
        slideView.openFlag(config.type == 1);
        contentView.setTag(model);
        deleteView.setTag(model);
        super.setDatas(model, position, lastPosition);

        // A new delete listener is set on each bind so it captures this row's position. The uid is
        // read from the deleted view's tag and sent boxed as a Long in the message object.
        slideView.setOnDeleteListener(new SlidingButtonView.OnDeleteListener() {

            @Override
            public void onDelete(View view) {
                if (view.getTag() != null && view.getTag() instanceof FollowUserModel) {
                    FollowUserModel model = (FollowUserModel) view.getTag();
                    manager.sendMessage(manager.obtainMessage(10034, position, 0, Long.valueOf(model.getUid())));
                }
            }
        });
    }
}
