/*
 * Renders a list of login channels as clickable views and turns a tap into a login request sent to
 * the LiveManager. initViews finds the containers and calls addChannelViews, which shows one to
 * three channels as full-width buttons and the rest as up to four small icons, where a 'more' icon
 * opens a list dialog of the remaining channels. Every channel view carries its ShareParams as a
 * tag under R.id.login_type_select, and onClick reads that tag back. When the agreement checkbox
 * exists and is unchecked, a click first shows the agreement dialog and replays the click once the
 * user agrees.
 */
package com.ixdevex.uplive.init.login.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.widget.RoundLinearLayout;
import com.growingio.android.sdk.collection.AbstractGrowingIO;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.BaseHolder;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.ShareParams;
import unnamed.SafeStringFormatter;

public class LoginTypeListView extends BaseHolder implements View.OnClickListener {
    /**
     * Same list instance the caller passes in and keeps filling; it stays null with the
     * one-argument constructor, in which case initViews stops after finding the containers.
     */
    private List<ShareParams> loginChannels;
    private LinearLayout typeContainer, otherTitleLayout, otherContainer;
    /**
     * Set only by addChannelViews from the inflated small-icon layout; an id that layout lacks
     * leaves its field null and that slot is skipped.
     */
    private ImageView typeIcon1, typeIcon2, typeIcon3, typeIcon4;
    private CheckBox agreeBox;
    private LoginChecker.LoginListener listener;
    /**
     * Chooses the dialog variants of layouts, backgrounds and the 'more' icon, picks the analytics
     * key in onChannelChosen, and is passed to LoginChannelFactory.
     */
    private boolean isDialogStyle = false;

    public LoginTypeListView(LiveManager manager, List<ShareParams> loginChannels) {
        super(manager);
        this.loginChannels = loginChannels;
    }

    public LoginTypeListView(LiveManager manager) {
        super(manager);
    }

    /**
     * Builds one full-width button: the icon comes from params.getPosition(), the label formats
     * login_channel with the description, and the params go into the tag so onClick can recover
     * the channel.
     */
    private View createChannelItemView(ShareParams params) {
        View view = LayoutInflater.from(getManager().getContext()).inflate(isDialogStyle ? R.layout.include_login_item_1_dialog : R.layout.include_login_item_1, null);
        RoundLinearLayout container = view.findViewById(R.id.llLoginType);
        TextView text = view.findViewById(R.id.txtLoginType);
        ImageView icon = view.findViewById(R.id.ivLoginType);
        container.setRectAdius(R.dimen.login_button_corner);
        icon.setImageResource(params.getPosition());

        if (isDialogStyle) {
            container.setBackgroundResource(R.drawable.login_google_dialog_bg);
        } else {
            container.setBackgroundColor(getManager().getColor(R.color.white));
        }

        text.setTextColor(getManager().getColor(R.color.txt_black_3_white));

        // OTHER1 keeps whatever text its layout defines instead of the formatted label.
        if (params.getChannel() != PP_SHARE_CHANNEL.OTHER1)
            text.setText(SafeStringFormatter.format(getManager().getString(R.string.login_channel), params.getDescription()));
        container.setOnClickListener(this);
        container.setTag(R.id.login_type_select, params);
        AbstractGrowingIO.setViewID(view, "Android_login_" + params.getChannel().toString());
        return view;
    }


    /**
     * Splits the channels between full buttons and small icons. The button count starts at three,
     * drops to one for a single-main-channel build, or to two for zh-HK, zh-TW or a
     * double-main-channel build, and never exceeds the list size. Example: six channels in a
     * default build give three buttons and len = 3, so the three-icon layout is used.
     */
    private void addChannelViews() {
        int count = Math.min(3, loginChannels.size());
        if (BuildVariant.isSingleMainChannel()) {
            count = Math.min(1, loginChannels.size());
        } else {
            if (AppConfig.language.equals("zh-HK") || AppConfig.language.equals("zh-TW") || BuildVariant.isDoubleMainChannel()) {
                count = Math.min(2, loginChannels.size());
            }
        }
        for (int i = 0; i < count; i++) {
            View view = createChannelItemView(loginChannels.get(i));
            typeContainer.addView(view, i);
        }
        if (loginChannels.size() <= count) {
            return;
        }
        // The remaining channels are shown as small icons; the layout depends on how many are left
        int len = loginChannels.size() - count;
        int layoutRes;

        if (len == 1) {
            layoutRes = isDialogStyle ? R.layout.include_login_item_5_dialog : R.layout.include_login_item_5;
        } else if (len == 2) {
            layoutRes = isDialogStyle ? R.layout.include_login_item_4_dialog : R.layout.include_login_item_4;
        } else {
            layoutRes = isDialogStyle ? R.layout.include_login_item_3_dialog : R.layout.include_login_item_3;
        }
        // Inflating with otherContainer as root attaches the row and returns otherContainer
        // itself, so the lookups below search the whole container.
        View view = LayoutInflater.from(getManager().getContext()).inflate(layoutRes, otherContainer);
        typeIcon1 = view.findViewById(R.id.ivLoginType1);
        typeIcon2 = view.findViewById(R.id.ivLoginType2);
        typeIcon3 = view.findViewById(R.id.ivLoginType3);
        typeIcon4 = view.findViewById(R.id.ivLoginType4);
        // The 'other' title and container become visible only when the inflated layout has a first
        // icon.
        if (typeIcon1 != null) {
            if (otherContainer != null) {
                otherContainer.setVisibility(View.VISIBLE);
            }
            if (otherTitleLayout != null)
                otherTitleLayout.setVisibility(View.VISIBLE);
            // Small icons take their image from getSize() rather than getPosition(), and icon n
            // shows the channel at count + n - 1.
            typeIcon1.setImageResource(loginChannels.get(count).getSize());
            typeIcon1.setTag(R.id.login_type_select, loginChannels.get(count));
            typeIcon1.setOnClickListener(this);
            AbstractGrowingIO.setViewID(typeIcon1, "Android_login_" + loginChannels.get(count).getChannel().toString());
        }
        if (typeIcon2 != null) {
            typeIcon2.setImageResource(loginChannels.get(count + 1).getSize());
            typeIcon2.setTag(R.id.login_type_select, loginChannels.get(count + 1));
            typeIcon2.setOnClickListener(this);
            AbstractGrowingIO.setViewID(typeIcon2, "Android_login_" + loginChannels.get(count + 1).getChannel().toString());
        }
        if (typeIcon3 != null) {
            // With more than three leftover channels the third slot becomes a 'more' entry without
            // a channel tag, which onClick treats as a request for the list dialog.
            if (len > 3) {
                typeIcon3.setImageResource(isDialogStyle ? R.mipmap.login_small_more_1 : R.mipmap.login_small_more);
                typeIcon3.setOnClickListener(this);
                AbstractGrowingIO.setViewID(typeIcon3, "Android_login_more");
            } else {
                typeIcon3.setImageResource(loginChannels.get(count + 2).getSize());
                typeIcon3.setTag(R.id.login_type_select, loginChannels.get(count + 2));
                typeIcon3.setOnClickListener(this);
                AbstractGrowingIO.setViewID(typeIcon3, "Android_login_" + loginChannels.get(count + 2).getChannel().toString());
            }
        }
        if (typeIcon4 != null) {
            // Example: len = 4 gives the fourth icon the channel at count + 3; len = 5 or more
            // turns it into a 'more' entry as well.
            if (len <= 4) {
                typeIcon4.setImageResource(loginChannels.get(count + 3).getSize());
                typeIcon4.setTag(R.id.login_type_select, loginChannels.get(count + 3));
                typeIcon4.setOnClickListener(this);
                AbstractGrowingIO.setViewID(typeIcon4, "Android_login_" + loginChannels.get(count + 3).getChannel().toString());
            } else {
                typeIcon4.setImageResource(isDialogStyle ? R.mipmap.login_small_more_1 : R.mipmap.login_small_more);
                typeIcon4.setOnClickListener(this);
                AbstractGrowingIO.setViewID(typeIcon4, "Android_login_more");
            }
        }
    }

    /**
     * Sends an empty 10115 message, then 200019 carrying the chosen params, and logs the tap under
     * a key that depends on the dialog style, with the channel title as value.
     */
    private void onChannelChosen(ShareParams shareParams) {
        getManager().sendEmptyMessage(10115);
        getManager().sendMessage(getManager().obtainMessage(200019, shareParams));
        AnalyticsTracker.trackEventWithKey1(!isDialogStyle ? "chatroom_guest_login_click" : "e_reg_platform", shareParams.getTitle());
    }

    /**
     * Lists the channels from index 5 onward (index 4 for zh-HK and zh-TW) in an alert dialog.
     * Example: eight channels under another language show entries for indices 5, 6 and 7. Nothing
     * is shown while the activity is finishing, and any exception while building or showing the
     * dialog is logged.
     */
    private void showChannelListDialog() {
        if (getManager().getContext().isFinishing())
            return;
        try {

            int index = 5;
            if (AppConfig.language.equals("zh-HK") || AppConfig.language.equals("zh-TW")) {
                index = 4;
            }

            String[] titles = new String[loginChannels.size() - index];
            List<ShareParams> shareParamsList = new ArrayList<>();
            for (int i = index; i < loginChannels.size(); i++) {
                shareParamsList.add(loginChannels.get(i));
                titles[i - index] = loginChannels.get(i).getDescription();
            }

            boolean isrtl = !(TextUtils.isEmpty(AppConfig.language)) && (AppConfig.language.equals("ar-EG") || AppConfig.language.equals("ur-IN"));

            Dialog loginTypeDialog = new AlertDialog.Builder(getManager().getContext(), isrtl ? R.style.alertDialog_RTL : R.style.alertDialog_Default)
                    .setItems(titles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (shareParamsList.size() > which) {
                                onChannelChosen(shareParamsList.get(which));
                            } else {
                                getManager().sendEmptyMessage(200016);
                            }

                        }
                    }).create();
            loginTypeDialog.show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Uses the current isDialogStyle, so the params reflect whatever style was set before this
     * call.
     */
    public ShareParams getChannelParams(PP_SHARE_CHANNEL channel) {
        return LoginChannelFactory.create(getManager().getContext(), channel, isDialogStyle);
    }

    public void sendMessageToManager(int what, Object obj) {
        getManager().sendMessage(getManager().obtainMessage(what, obj));
    }

    public void setDialogStyle(boolean dialogStyle) {
        isDialogStyle = dialogStyle;
    }


    public void setListener(LoginChecker.LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Containers are looked up before the empty check so the fields exist even without channels;
     * with no channels the agreement box is left unset. When the box is present it is made visible
     * and from then on gates every click.
     */
    @Override
    public void initViews(View root) {
        typeContainer = root.findViewById(R.id.layoutLoginTypeShow);
        otherTitleLayout = root.findViewById(R.id.layoutOtherTitle);
        otherContainer = root.findViewById(R.id.layoutOther);

        if (loginChannels == null || loginChannels.size() == 0) {
            return;
        }

        addChannelViews();

        agreeBox = root.findViewById(R.id.checkLoginIntroduction);
        if (agreeBox != null) {
            agreeBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every id handled here belongs to a full button or a small icon; a view without a ShareParams
     * tag is a 'more' entry and opens the list dialog, while a tagged one starts that channel's
     * login and then notifies the listener if one is set.
     */
    @Override
    public void onClick(View v) {
        if (agreeBox != null && !agreeBox.isChecked()) {
            showAgreementDialog(v);
        } else {
            switch (v.getId()) {
                case R.id.llLoginType:
                case R.id.ivLoginType1:
                case R.id.ivLoginType2:
                case R.id.ivLoginType3:
                case R.id.ivLoginType4:
                    // Icons without a channel tag are the "more" entries
                    if (v.getTag(R.id.login_type_select) == null || !(v.getTag(R.id.login_type_select) instanceof ShareParams)) {
                        showChannelListDialog();
                    } else {
                        onChannelChosen((ShareParams) v.getTag(R.id.login_type_select));
                        if (listener != null) {
                            listener.onLoginStarted();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Cancel only dismisses. Agree ticks the box and calls onClick again with the original view,
     * which now passes the agreement check and proceeds as a normal tap; errors while showing the
     * alert are logged.
     */
    private void showAgreementDialog(View view) {
        try {
            getManager().showAlert("", SafeStringFormatter.format(getManager().getString(R.string.login_introduction_desc), getManager().getString(R.string.app_name)), getManager().getString(R.string.cancel), getManager().getString(R.string.agree), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    agreeBox.setChecked(true);
                    LoginTypeListView.this.onClick(view);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
