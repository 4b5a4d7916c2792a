/*
 * Builds and shows the popups of a live room: a member diamond-receive sheet, a music settings
 * sheet, the gift-wall bright, detail, loading and thanks dialogs, a friend search sheet and
 * several centered bean and privilege dialogs. Bottom sheets are laid out by initWindowDown and
 * centered ones by buildCenterDialog. The bright and detail dialogs, their content views and the
 * coin prompt fragment live in fields, so repeated calls reuse one instance and rebind its
 * listeners, while the other builders create a new Dialog on each call. Send taps compare
 * UserPreferences.getDiamond() with the gift price and then either post a message to LiveManager
 * or open the coin prompt through showCoinsDialog. buildOnGiftSeasonDetailContent writes into the
 * text view taken from the last detail build, and setProgressNoAni drives the ring taken from the
 * last loading build, so each only takes effect after its builder has run.
 */
package com.ixdevex.uplive.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.activereward.adapter.BoostGradeAdapter;
import com.ixdevex.uplive.activereward.model.TaskLevelConfig;
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel;
import com.ixdevex.uplive.proto.MallSubConfig;
import com.ixdevex.uplive.proto.account.UserBriefInfoGet;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.CoinsPromptInfo;
import unnamed.SafeStringFormatter;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.UserPreferences;
import unnamed.LiveManager;

public class BuildDialog {

    /**
     * Created by the first buildOnGiftSeasonDetailDialog call and reused after that; its layout is
     * inflated once into mDetailView.
     */
    private Dialog mDetailDialog;
    private View mDetailView;
    /**
     * Created by the first buildOnGiftSeasonBrightDialog call and reused after that; its layout is
     * inflated once into mBrightView.
     */
    private Dialog mBrightDialog;
    private View mBrightView;
    /**
     * Coin prompt fragment, created once per BuildDialog and attached again by every
     * showCoinsDialog call.
     */
    private LiveDiamondDialog dialog;
    /**
     * Set on each detail dialog build; while it is null, buildOnGiftSeasonDetailContent returns
     * without doing anything.
     */
    private TextView mDetailContent;
    /**
     * Read when the open button is tapped, not when the dialog is built, so a listener set after
     * building is still called.
     */
    private DialogMembarListener mMembarListener;
    /**
     * Progress ring of the most recent loading dialog; each new loading dialog replaces it.
     */
    private CircleProgressView progressView;
    /**
     * Read when skip or close is tapped in a loading dialog, so it can be set before or after
     * building.
     */
    private DialogOneListener mDialogOneListener;

    // Anchors the dialog at the bottom, full screen width, with the content's measured height
    private void initWindowDown(Dialog dialog, Context context, View contentView, Boolean isMatch) {
        // The caller must have created the dialog with a window; getWindow is used without a null
        // check, unlike in buildCenterDialog.
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        // When isMatch is true the window gets FLAG_ALT_FOCUSABLE_IM, which changes how it
        // interacts with the input method; when false the keyboard is asked to show and the window
        // pans instead of resizing. The search sheet passes false so its focused EditText brings
        // up the keyboard.
        if (isMatch) {
            win.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        win.setWindowAnimations(R.style.BottomDialog_Animation);

        WindowManager.LayoutParams lp = win.getAttributes();
        if (lp != null) {
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            // Both specs are UNSPECIFIED, so the content reports its natural height with no width
            // limit, not the screen width set on lp.width; that height becomes the window height.
            int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(wSpec, hSpec);
            lp.height = contentView.getMeasuredHeight();
            lp.dimAmount = 0.5f;
            win.setAttributes(lp);
        }
    }

    /**
     * The fragment is created once and reused; each call overwrites the price model, build type,
     * prompt info and user id, so only the latest prompt is shown.
     */
    private void showCoinsDialog(CoinsPromptInfo event, LiveManager lm, int buildType) {
        if (this.dialog == null) {
            this.dialog = LiveDiamondDialog.newInstance(lm);
        }
        this.dialog.setDiamondModel(new LiveDiamondModel(event.getPrice()));
        this.dialog.setBuildType(buildType);
        this.dialog.setCoinsPromptInfo(event);
        this.dialog.setUserId(event.getUserId());

        // Removing and then adding the same instance in two transactions reattaches it, so an
        // attached prompt is replaced instead of added twice under the "diamonddialog" tag.
        // commitAllowingStateLoss lets this run after the activity has saved its state, but then
        // the change is not kept if that state is restored.
        lm.getContext().getSupportFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
        FragmentTransaction fragmentTransaction = lm.getContext().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "diamonddialog").commitAllowingStateLoss();
    }


    public Dialog buildMemberDiamondsReceiveDialog(LiveManager lm, long diamonds, MallSubConfig.SubConfig subConfig, boolean isFirstEnter) {
        Dialog dialog = new Dialog(lm.getContext(), R.style.gift_dialog);
        LayoutInflater inflater = (LayoutInflater) lm.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_member_diamonds_receive, null);
        dialog.setContentView(contentView);
        TextView tvTitle = dialog.findViewById(R.id.dialog_mdr_title);
        FrameLayout btnOpen = dialog.findViewById(R.id.dialog_mdr_open);
        TextView txtMemberBuy = dialog.findViewById(R.id.txtMemberBuy);
        TextView btnClose = dialog.findViewById(R.id.dialog_mdr_close);
        // Picks the gvp title string on first entry, else the plain one, and formats the diamond
        // count into it.
        tvTitle.setText(String.format(lm.getString(isFirstEnter ? R.string.member_receive_diamonds_new_gvp : R.string.member_receive_diamonds_new), diamonds));
        String buyPrice = NetworkUtils.formatPrice(subConfig.getMoney());
        String buyPriceFirst = NetworkUtils.formatPrice(subConfig.getMoneyFisrt());
        // Buy type 10 shows a first-purchase price. If the formatted regular and first prices are
        // equal, the main text is the same-price line plus a small fixed tip. Otherwise it shows
        // the first price followed by a white tip carrying the regular price, for example "4.99"
        // first and "9.99" regular.
        if (subConfig.getBuyType() == 10) {
            SpannableString sp_join_club_price;
            String txt_join_club_price;
            if (buyPrice.equals(buyPriceFirst)) {
                txtMemberBuy.setTextColor(lm.getColor(R.color.white));
                sp_join_club_price = new SpannableString(lm.getString(R.string.membership_bug_same_tips));
                // AbsoluteSizeSpan(10, true) makes the tip 10dp, scaled by screen density, over
                // its whole length.
                sp_join_club_price.setSpan(new AbsoluteSizeSpan(10, true), 0, sp_join_club_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_join_club_price = String.format(lm.getString(R.string.membership_bug_same_price), subConfig.getCurrencySymbol(), buyPriceFirst);
            } else {
                sp_join_club_price = new SpannableString(String.format(lm.getString(R.string.membership_bug_tips), subConfig.getCurrencySymbol(), buyPrice));
                sp_join_club_price.setSpan(new AbsoluteSizeSpan(10, true), 0, sp_join_club_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp_join_club_price.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sp_join_club_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_join_club_price = String.format(lm.getString(R.string.membership_bug_price), subConfig.getCurrencySymbol(), buyPriceFirst);
            }
            // setText and then append applies the spans only to the appended tip, so the main
            // price keeps the view's own size and color.
            txtMemberBuy.setText(txt_join_club_price);
            txtMemberBuy.append(sp_join_club_price);
        } else {
            // Other buy types show only the regular price, formatted through SafeStringFormatter.
            txtMemberBuy.setText(SafeStringFormatter.format(lm.getString(R.string.member_consume), subConfig.getCurrencySymbol(), buyPrice));
        }

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, so it can still see the dialog as showing.
                if (mMembarListener != null) {
                    mMembarListener.onBtnClick();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // isMatch true, so no keyboard is requested for this sheet.
        initWindowDown(dialog, lm.getContext(), contentView, true);
        // Any exception from show is only logged; the dialog is returned either way, so callers
        // cannot assume it is visible.
        try {
            dialog.show();
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return dialog;
    }

    public Dialog buildMusicSettingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.gift_dialog);
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_music_setting, null);
        dialog.setContentView(contentView);
        SwitchCompat backgroundMusic = dialog.findViewById(R.id.background_music);
        SwitchCompat dynamicMusic = dialog.findViewById(R.id.dynamic_music);
        // Both switches start from the stored preferences, and each toggle is saved at once; there
        // is no confirm step.
        backgroundMusic.setChecked(UserPreferences.isBackgroundMusic());
        dynamicMusic.setChecked(UserPreferences.isDynamicMusic());
        backgroundMusic.setOnCheckedChangeListener((compoundButton, isChecked) -> UserPreferences.setBackgroundMusic(isChecked));
        dynamicMusic.setOnCheckedChangeListener((compoundButton, isChecked) -> UserPreferences.setDynamicMusic(isChecked));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        initWindowDown(dialog, context, contentView, true);
        try {
            dialog.show();
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return dialog;
    }

    public Dialog buildOnGiftSeasonBrightDialog(LiveManager lm, GiftCurrentInfoModel giftCurrentInfoModel, Long userQueryId) {
        // Reuses the cached dialog, so later calls bind to the views of the first inflation and
        // replace their click listeners.
        if (this.mBrightDialog == null) {
            this.mBrightDialog = new Dialog(lm.getContext(), R.style.gift_dialog);
        }
        if (mBrightView == null) {
            LayoutInflater inflater = (LayoutInflater) lm.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mBrightView = inflater.inflate(R.layout.popup_gift_season_bright_layout, null);
            this.mBrightDialog.setContentView(mBrightView);
        }

        ImageView closeIcon = this.mBrightDialog.findViewById(R.id.gift_season_close);
        SimpleDraweeView giftIcon = this.mBrightDialog.findViewById(R.id.bright_gift_icon);
        TextView giftBtn = this.mBrightDialog.findViewById(R.id.bright_gift_btn);
        TextView diamondNum = this.mBrightDialog.findViewById(R.id.bright_gift_money);
        TextView priceText = this.mBrightDialog.findViewById(R.id.bright_gift_price_text);
        // With a null model the icon, price, balance and send listener keep whatever an earlier
        // call set.
        if (giftCurrentInfoModel != null) {
            String giftUrl = giftCurrentInfoModel.getGiftUrl();
            if (!TextUtils.isEmpty(giftUrl)) {
                giftIcon.setImageURI(giftUrl);
            }
            // A ColorMatrix with saturation 0 draws the gift icon in grayscale.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
            giftIcon.setColorFilter(cf);
            priceText.setText(giftCurrentInfoModel.getPrice() + "");
            // The balance shown is read once at build time and is not refreshed while the dialog
            // is open.
            diamondNum.setText(String.valueOf(UserPreferences.getDiamond()));
            giftBtn.setOnClickListener(v -> {
                ClientReporter.instance.reportWithParam("action_giftwall_click_send", "giftId", String.valueOf(giftCurrentInfoModel.getGiftId()));
                // The balance is checked again at tap time. For example, with a balance of 50 and
                // a price of 80 the check fails, the failure is reported, and the coin prompt
                // opens with build type 1.
                if (UserPreferences.getDiamond() >= giftCurrentInfoModel.getPrice()) {
                    lm.sendMessage(lm.obtainMessage(100003, giftCurrentInfoModel));
                } else {
                    ClientReporter.instance.report("action_giftwall_send_balance_notenough");
                    showCoinsDialog(new CoinsPromptInfo(true, giftCurrentInfoModel.getPrice(), userQueryId), lm, 1);
                }
                // Dismisses after either branch, so the dialog closes whether the gift was sent or
                // the coin prompt opened.
                if (this.mBrightDialog != null && this.mBrightDialog.isShowing()) {
                    this.mBrightDialog.dismiss();
                }
            });
        }

        closeIcon.setOnClickListener(v -> {
            if (this.mBrightDialog != null && this.mBrightDialog.isShowing()) {
                this.mBrightDialog.dismiss();
            }
        });

        this.mBrightDialog.setCanceledOnTouchOutside(true);

        try {
            // Shows only if not already showing, so a call while it is open just rebinds content
            // and listeners.
            if (this.mBrightDialog != null && !this.mBrightDialog.isShowing()) {
                this.mBrightDialog.show();
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return this.mBrightDialog;
    }

    public void buildOnGiftSeasonDetailContent(String msg) {
        Logger.d("buildDialog buildOnGiftSeasonDetailContent instr==" + msg);
        if (mDetailContent == null) {
            return;
        }
        // A null or empty message clears the text instead of leaving the previous detail in place.
        if (TextUtils.isEmpty(msg)) {
            this.mDetailContent.setText("");
            return;
        }
        this.mDetailContent.setText(msg);
    }

    public Dialog buildOnGiftSeasonDetailDialog(LiveManager lm, GiftCurrentInfoModel giftCurrentInfoModel, UserBriefInfoGet.UserBriefInfo userBriefInfo, long diamonds) {
        // Current-gift overload: giftTypeFlag and isSend are both true, so the send button is
        // always visible.
        return buildOnGiftSeasonDetailDialog(lm, userBriefInfo, giftCurrentInfoModel, null, true, true, diamonds);
    }

    public Dialog buildOnGiftSeasonDetailDialog(LiveManager lm, GiftRecordModel giftRecordModel, UserBriefInfoGet.UserBriefInfo userBriefInfo, long diamonds) {
        // Record overload: giftRecordModel must not be null because isSend is read here, and the
        // send button is shown only if the record was sent.
        return buildOnGiftSeasonDetailDialog(lm, userBriefInfo, null, giftRecordModel, false, giftRecordModel.isSend(), diamonds);
    }

    /**
     * 灯牌详情prompt
     *
     * @param lm
     */
    public Dialog buildOnGiftSeasonDetailDialog(final LiveManager lm, final UserBriefInfoGet.UserBriefInfo userBriefInfo, final GiftCurrentInfoModel
            giftCurrentInfoModel, final GiftRecordModel giftRecordModel, final boolean giftTypeFlag, final boolean isSend, final long diamonds) {
        // Created once and reused, like the bright dialog, so each call rebinds the same views and
        // replaces their listeners.
        if (this.mDetailDialog == null) {
            this.mDetailDialog = new Dialog(lm.getContext(), R.style.gift_dialog);
        }
        if (mDetailView == null) {
            LayoutInflater inflater = (LayoutInflater) lm.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDetailView = inflater.inflate(R.layout.popup_gift_season_detail_layout, null);
            this.mDetailDialog.setContentView(mDetailView);
        }

        ImageView closeIcon = this.mDetailDialog.findViewById(R.id.gift_season_close);
        TextView detailText = this.mDetailDialog.findViewById(R.id.gift_season_detail);
        SimpleDraweeView giftIcon = this.mDetailDialog.findViewById(R.id.gift_season_detail_icon);
        TextView priceText = this.mDetailDialog.findViewById(R.id.gift_season_detail_price);
        TextView nameText = this.mDetailDialog.findViewById(R.id.gift_season_detail_name);
        // Taken again on every build so buildOnGiftSeasonDetailContent targets the current content
        // view.
        mDetailContent = this.mDetailDialog.findViewById(R.id.gift_season_detail_content);
        LinearLayout nameLayout = this.mDetailDialog.findViewById(R.id.gift_season_detail_layout);
        TextView giftGivingBtn = this.mDetailDialog.findViewById(R.id.gift_season_detail_giving);
        // With both models null the icon is left alone and the price shows 0; an empty gift name
        // also leaves the previous name text as it was.
        String giftUrl = "";
        long giftPrice = 0;
        // The current-gift model wins when both are given; the record is used only when it is
        // null.
        if (giftCurrentInfoModel != null) {
            if (!TextUtils.isEmpty(giftCurrentInfoModel.getGiftName())) {
                detailText.setText(giftCurrentInfoModel.getGiftName());
            }
            giftUrl = giftCurrentInfoModel.getGiftUrl();
            giftPrice = giftCurrentInfoModel.getPrice();
        } else if (giftRecordModel != null) {
            if (!TextUtils.isEmpty(giftRecordModel.getGiftName())) {
                detailText.setText(giftRecordModel.getGiftName());
            }
            giftUrl = giftRecordModel.getGiftUrl();
            giftPrice = giftRecordModel.getPrice();
        }
        if (!TextUtils.isEmpty(giftUrl)) {
            giftIcon.setImageURI(giftUrl);
        }
        priceText.setText(giftPrice + "");
        // The name row, and tapping it to open the profile, appear only when the user has a
        // non-empty name.
        if (userBriefInfo != null && !TextUtils.isEmpty(userBriefInfo.getUsername())) {
            nameLayout.setVisibility(View.VISIBLE);
            nameText.setText(String.format(lm.getString(R.string.live_gift_light_person), userBriefInfo.getUsername()));
        } else {
            nameLayout.setVisibility(View.GONE);
        }
        // The send button is hidden only for a record (giftTypeFlag false) that was not sent.
        if (!giftTypeFlag && !isSend) {
            giftGivingBtn.setVisibility(View.GONE);
        } else {
            giftGivingBtn.setVisibility(View.VISIBLE);
        }

        // giftPrice is reassigned above, so it is copied into an effectively final local before
        // the click listener captures it.
        long finalGiftPrice = giftPrice;
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBriefInfo != null && !TextUtils.isEmpty(userBriefInfo.getUsername())) {
                    Navigator.openProfile(lm.getContext(), userBriefInfo.getUid(), userBriefInfo.getAvatar());
                }
                if (mDetailDialog != null && mDetailDialog.isShowing()) {
                    mDetailDialog.dismiss();
                }
            }
        });
        giftGivingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClientReporter.instance.report("action_giftwall_page2_click_send");
                // Uses >=, so a balance equal to the price is enough; for example price 100 with
                // balance 100 sends.
                if (UserPreferences.getDiamond() >= finalGiftPrice) {
                    // The message code and payload depend on the source: the current-gift model
                    // when giftTypeFlag is set, else the record.
                    if (giftTypeFlag) {
                        lm.sendMessage(lm.obtainMessage(100014, giftCurrentInfoModel));
                    } else {
                        lm.sendMessage(lm.obtainMessage(100016, giftRecordModel));
                    }
                } else {
                    ClientReporter.instance.report("action_giftwall_page2_send_balance_notenough");
                    // Opens the coin prompt with build type 2, passing the diamonds argument as
                    // the prompt's third value.
                    showCoinsDialog(new CoinsPromptInfo(true, finalGiftPrice, diamonds), lm, 2);
                }
                if (mDetailDialog != null && mDetailDialog.isShowing()) {
                    mDetailDialog.dismiss();
                }
            }
        });
        closeIcon.setOnClickListener(v -> {
            if (mDetailDialog != null && mDetailDialog.isShowing()) {
                mDetailDialog.dismiss();
            }
        });

        this.mDetailDialog.setCanceledOnTouchOutside(true);
        try {
            if (this.mDetailDialog != null && !this.mDetailDialog.isShowing()) {
                this.mDetailDialog.show();
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return this.mDetailDialog;
    }

    public Dialog buildOnGiftSeasonLoadingDialog(LiveManager lm, GiftCurrentInfoModel giftCurrentInfoModel) {
        // A null model shows nothing and returns null, so callers must check the result.
        if (giftCurrentInfoModel != null) {
            return buildOnGiftSeasonLoadingDialog(lm, giftCurrentInfoModel.getGiftId(), giftCurrentInfoModel.getGiftUrl());
        }
        return null;
    }

    public Dialog buildOnGiftSeasonLoadingDialog(LiveManager lm, final long giftId, String url) {
        Dialog mLoadingDialog;
        // A new dialog on every call; only progressView is kept, and it is replaced each time.
        mLoadingDialog = new Dialog(lm.getContext(), R.style.gift_dialog);
        LayoutInflater inflater = (LayoutInflater) lm.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_gift_season_loading_layout, null);
        mLoadingDialog.setContentView(view);

        SimpleDraweeView giftIcon = mLoadingDialog.findViewById(R.id.gift_season_loading_icon);
        ImageView closeIcon = mLoadingDialog.findViewById(R.id.gift_season_close);
        TextView skipBtn = mLoadingDialog.findViewById(R.id.gift_season_loading_skip);
        progressView = mLoadingDialog.findViewById(R.id.gift_season_loading_circle);
        // Ring stroke is the four_dp dimension, with a 40% white track and a white arc.
        progressView.setStroke(lm.getDimenForPixSize(R.dimen.four_dp));
        progressView.setCircleBgColor(lm.getColor(R.color.white_40));
        progressView.setColor(lm.getColor(R.color.white));

        // Grayscale filter, as in the bright dialog.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
        giftIcon.setColorFilter(cf);

        // Skip and close act the same: notify the listener with giftId, then dismiss.
        skipBtn.setOnClickListener(v -> {
            if (mDialogOneListener != null) {
                mDialogOneListener.onCenterBtnClick(giftId);
            }
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
        closeIcon.setOnClickListener(v -> {
            if (mDialogOneListener != null) {
                mDialogOneListener.onCenterBtnClick(giftId);
            }
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });

        if (!TextUtils.isEmpty(url)) {
            giftIcon.setImageURI(url);
        }

        // An outside touch does not close it; the back key still can, since cancelable stays at
        // its default, and that path does not call mDialogOneListener.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        try {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return mLoadingDialog;
    }

    public Dialog buildOnGiftSeasonThanksDialog(LiveManager lm, String giftUrl, final long anchorUid, final boolean isLight, String userNm) {
        Dialog mThanksDialog;
        mThanksDialog = new Dialog(lm.getContext(), R.style.gift_dialog);
        LayoutInflater inflater = (LayoutInflater) lm.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_gift_season, null);
        mThanksDialog.setContentView(view);

        ImageView closeIcon = mThanksDialog.findViewById(R.id.gift_season_close);
        SimpleDraweeView giftIcon = mThanksDialog.findViewById(R.id.gift_season_person_icon);
        TextView okBtn = (TextView) mThanksDialog.findViewById(R.id.gift_has_knowen);
        TextView nameTxt = (TextView) mThanksDialog.findViewById(R.id.gift_season_person_name);
        TextView contentTxt = (TextView) mThanksDialog.findViewById(R.id.gift_season_person_content);

        // isLight shows the name row with the fixed light text; otherwise the name row is hidden
        // and userNm is formatted into the give text.
        if (isLight) {
            nameTxt.setVisibility(View.VISIBLE);
            contentTxt.setText(lm.getString(R.string.live_gift_light_gift));
        } else {
            nameTxt.setVisibility(View.GONE);
            contentTxt.setText(String.format(lm.getString(R.string.gift_records_give_content), userNm));
        }
        // OK and close post the same message for anchorUid, its code chosen by isLight, so both
        // ways of closing are reported.
        okBtn.setOnClickListener(v -> {
            if (isLight) {
                lm.sendMessage(lm.obtainMessage(100007, anchorUid));
            } else {
                lm.sendMessage(lm.obtainMessage(100015, anchorUid));
            }
            if (mThanksDialog != null && mThanksDialog.isShowing()) {
                mThanksDialog.dismiss();
            }
        });
        closeIcon.setOnClickListener(v -> {
            if (isLight) {
                lm.sendMessage(lm.obtainMessage(100007, anchorUid));
            } else {
                lm.sendMessage(lm.obtainMessage(100015, anchorUid));
            }
            if (mThanksDialog != null && mThanksDialog.isShowing()) {
                mThanksDialog.dismiss();
            }
        });

        if (!TextUtils.isEmpty(giftUrl)) {
            // Passing the old controller lets Fresco reuse the view's existing controller instead
            // of building one from scratch.
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(giftUrl)).build())
                    .setOldController(giftIcon.getController()).build();
            giftIcon.setController(mDraweeController);
        }
        // Only the buttons or the back key close it, so the message above is normally sent on
        // close.
        mThanksDialog.setCanceledOnTouchOutside(false);
        try {
            if (!mThanksDialog.isShowing()) {
                mThanksDialog.show();
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return mThanksDialog;
    }

    public Dialog buildSearchGameFriendDialog(LiveManager lm) {
        Dialog dialog = new Dialog(lm.getContext(), R.style.gift_dialog);
        LayoutInflater inflater = LayoutInflater.from(lm.getContext());
        View contentView = inflater.inflate(R.layout.dialog_search_game_friend, null);
        dialog.setContentView(contentView);
        EditText number = dialog.findViewById(R.id.dialog_search_number);
        TextView send = dialog.findViewById(R.id.dialog_search_send);
        // Focus on the number field together with isMatch false below makes the keyboard come up
        // when the sheet opens.
        number.requestFocus();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        initWindowDown(dialog, lm.getContext(), contentView, false);
        try {
            dialog.show();
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return dialog;
    }

    /**
     * Centered dialog at 80% of screen width with wrap-content height; for example a 1080px wide
     * screen gives 864px. It is not shown here; each caller decides.
     */
    private Dialog buildCenterDialog(LiveManager lm, int layout) {
        Dialog dialog = new Dialog(lm.getContext(), R.style.gift_dialog);
        View contentView = LayoutInflater.from(lm.getContext()).inflate(layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout((int) (lm.getContext().getResources().getDisplayMetrics().widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** "Level (or beans) not enough" dialog; the caller sets left_grade_title and shows it. */
    public Dialog buildLeftGradeDialog(LiveManager lm) {
        Dialog dialog = buildCenterDialog(lm, R.layout.dialog_bean_left_grade);
        // The OK button only dismisses; text binding and showing are left to the caller.
        dialog.findViewById(R.id.left_grade_ok).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /** Privilege purchase dialog: prices, up to three privileges (boost_grade_top_list) and buy button; the caller fills and shows it. */
    public Dialog buildBuyPrivilegeDialog(LiveManager lm, TaskLevelConfig taskLevelConfig) {
        Dialog dialog = buildCenterDialog(lm, R.layout.dialog_bean_buy_privilege);
        RecyclerView list = dialog.findViewById(R.id.boost_grade_top_list);
        // A GridLayoutManager with span count 1 lays the privileges out as a single column.
        list.setLayoutManager(new GridLayoutManager(lm.getContext(), 1));
        list.setAdapter(new BoostGradeAdapter());
        dialog.findViewById(R.id.boost_grade_ok).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /** Shows "beans (or diamonds) not enough"; the caller binds remind_gain. */
    public Dialog buildBalanceShortDialog(LiveManager lm, boolean isDiamond) {
        Dialog dialog = buildCenterDialog(lm, R.layout.dialog_bean_balance_short);
        TextView title = dialog.findViewById(R.id.remind_title);
        TextView gain = dialog.findViewById(R.id.remind_gain);
        // isDiamond picks the recharge texts, otherwise the bean texts; unlike the other center
        // builders, this one shows the dialog itself.
        title.setText(isDiamond ? R.string.gift_buy_error_no_recharge : R.string.bean_reward_balance_short);
        gain.setText(isDiamond ? R.string.live_go_buy : R.string.bean_reward_get_bean);
        try {
            dialog.show();
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return dialog;
    }

    /** Level reward dialog (goods icon, name, state and receive button); the caller fills and shows it. */
    public Dialog buildReceiveGoodsDialog(LiveManager lm) {
        // No listeners are attached here; the caller binds every view of the layout.
        return buildCenterDialog(lm, R.layout.dialog_bean_receive_goods);
    }

    public void setDialogMembarListener(DialogMembarListener dialogMembarListener) {
        mMembarListener = dialogMembarListener;
    }

    public interface DialogMembarListener {
        void onBtnClick();
    }

    public void setOnDialogOneListener(DialogOneListener listener) {
        mDialogOneListener = listener;
    }

    public interface DialogOneListener {
        void onCenterBtnClick(long giftId);
    }

    public void setProgressNoAni(float progress) {
        if (this.progressView != null) {
            // post runs the update on the view's UI thread after pending work, so it can be called
            // from any thread; before any loading dialog exists this does nothing.
            progressView.post(() -> {
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgressNoAni(progress);
            });
        }
    }

}
