/*
 * Drives the recharge page for diamonds or, in gold mode, game coins: it finds the views, shows
 * the balance and turns a RechargeGroupResponse into PayTypeHolder views placed in one container.
 * Work it does not do itself goes to the host handler as numbered messages, such as 10023 with the
 * default recharge config, 10028 to load again and 10029 for each pending order. The mode flag and
 * the layout flag are read when views are set up and when holders are built, so both must be final
 * before those steps run. validatePurchases stores recent orders on the get-diamond view's tag,
 * and a click on that view hands them back to the host one by one.
 */
package com.ixdevex.uplive.profile.dc;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.aig.ludoup.R;
import com.android.billingclient.api.Purchase;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.nc.NotificationCenterTabLayout;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.model.mall.CON_TYPE;
import com.ixdevex.uplive.profile.dc.holder.PayTypeHolder;
import com.ixdevex.uplive.profile.diamond.chargereward.RewardChargeHolder;
import com.ixdevex.uplive.profile.ui.DiamondListActivity;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.uplive.widget.banner.BannerLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.LiveManager;
import unnamed.Analytics;
import unnamed.DeviceUtil;
import unnamed.DiamondPackageDialog;
import unnamed.DiamondRewardEvent;
import unnamed.EmptyViewHelper;
import unnamed.EventBus;
import unnamed.IntentUtil;
import com.ixdevex.uplive.utils.ListUtils;
import unnamed.Logger;
import unnamed.OrderInfo;
import unnamed.RechargeGroup;
import unnamed.RechargeGroupResponse;
import unnamed.StringFormat;
import unnamed.ToolbarTagEvent;
import unnamed.UserSession;

public class DiamondListDc extends PageDisplayController implements BannerLayout.OnBannerClickListener {

    private UpToolBar toolBar;
    private TextView balanceText;
    private TextView rechargeText;
    private TextView jpLinkText;
    private NotificationCenterTabLayout tabLayout;
    private FrameLayout payContainer;
    private TextView getDiamondText;
    private ImageView diamondFlag;
    public BannerLayout bannerLayout;
    private EmptyViewHelper pageHelper;
    private String payType;
    /**
     * Default package config taken from the first group. It stays null until bindRechargeList
     * finds one, and sendRechargeConfigMessage does nothing while it is null.
     */
    private RechargeConfigModel rechargeConfig;
    /**
     * One holder per recharge group from the last bindRechargeList. While it is empty,
     * showLoadError shows the empty page instead of a toast.
     */
    private List<PayTypeHolder> holders = new ArrayList<>();
    private NestedScrollView scrollLayout;
    private TextView hoursText;
    private TextView minutesText;
    private TextView secondsText;
    private CountDownTimer countDownTimer;
    private View discountDeadTimeLayout;
    /**
     * Passed to each holder's bind and reported in initViews. Only initLayout sets it, so it stays
     * false for the constructor that takes a ready view.
     */
    public boolean useNewLayout = false;
    private RewardChargeHolder rewardHolder;
    private TextView balanceLabel;
    /**
     * Switches the balance source, icon and label to game coins, and makes bindRechargeList show
     * only the first group without banners.
     */
    public boolean isGoldMode=false;
    /**
     * Built once by showBindPhoneTips and reused on later calls.
     */
    private Dialog bindDialog;

    public DiamondListDc(@NonNull LiveManager hostHandler, @NonNull LayoutInflater inflater, ViewGroup parent) {
        super(hostHandler, inflater, parent);
        initLayout(inflater, parent);
    }

    /**
     * The mode is assigned before initLayout because useNewLayout is computed from isGoldMode
     * there.
     */
    public DiamondListDc(@NonNull LiveManager hostHandler, @NonNull LayoutInflater inflater, ViewGroup parent,boolean isGoldMode) {
        super(hostHandler, inflater, parent);
        this.isGoldMode = isGoldMode;
        initLayout(inflater, parent);
    }

    /**
     * Wraps a view that is already inflated: initLayout is not called, so useNewLayout and
     * isGoldMode keep their false defaults, and initViews runs straight away.
     */
    public DiamondListDc(@NonNull LiveManager hostHandler, View rootView) {
        super(hostHandler,null,null);
        this.rootView = rootView;
        initViews();
    }



    public void onPrepare() {
    }


    /**
     * Empty hook; bindRechargeList calls it first, before the holders are rebuilt.
     */
    public void onRechargeDataPrepared(RechargeGroupResponse response) {
    }

    private void addTab(String name) {
        TabLayout.Tab tab = tabLayout.newTab().setText(name);
        tabLayout.addTab(tab);
    }


    /**
     * Each holder takes the current gold mode and layout flag, so both must be final before
     * bindRechargeList runs.
     */
    private PayTypeHolder createHolder(RechargeGroup rechargeGroup) {
        PayTypeHolder holder = new PayTypeHolder(hostHandler, isGoldMode);
        holder.bind(rechargeGroup,useNewLayout);
        return holder;
    }

    private void showBindPhoneTips() {
        try {
            Activity activity = hostHandler.context;
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A dialog built earlier is shown again rather than rebuilt, and the show event is
            // only logged when it was not already on screen.
            if(bindDialog != null){

                if(!bindDialog.isShowing()) {
                    bindDialog.show();
                    Analytics.trackCountryEvent(hostHandler.getContext(), "bind_phone_tips_show");
                }
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_diamond_bind_mobile_tips, null);
            TextView txtCancle = (TextView) view.findViewById(R.id.txtCancle);
            TextView txtOk = (TextView) view.findViewById(R.id.txtOk);
            bindDialog = new Dialog(hostHandler.getContext());
            bindDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // dialog takes 80% of the screen width
            bindDialog.setContentView(view, new ViewGroup.LayoutParams((int) (ListUtils.getScreenWidth(hostHandler.getContext()) * .8), ViewGroup.LayoutParams.WRAP_CONTENT));
            txtCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindDialog.dismiss();
                }
            });
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindDialog.dismiss();
                    Analytics.trackCountryEvent(hostHandler.getContext(),"bind_phone_tips_ok");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("showBindReward",true);
                    IntentUtil.startActivity(hostHandler.getContext(),BindMobileActivity.class,bundle);
                }
            });
            bindDialog.show();
            Analytics.trackCountryEvent(hostHandler.getContext(),"bind_phone_tips_show");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void refreshBalance() {
        updateBalanceText();
    }

    private void showRechargeDialog() {
        try {
            if (hostHandler.getContext() == null || hostHandler.getContext().isFinishing()) {
                return;
            }
            DiamondPackageDialog dialog = new DiamondPackageDialog(hostHandler.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rechargeConfig == null) {
                        return;
                    }
                    hostHandler.sendMessage(hostHandler.obtainMessage(10023, rechargeConfig));
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    UserSession.disableDiamondPackageSwitch();
                }
            });
            if (!hostHandler.getContext().isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void startCountdown(long seconds) {
        if (seconds <= 0) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                hoursText.setText(new DecimalFormat("00").format(millisUntilFinished / 1000L / 60L / 60L));
                minutesText.setText(new DecimalFormat("00").format(millisUntilFinished / 1000L / 60L % 60L));
                secondsText.setText(new DecimalFormat("00").format(millisUntilFinished / 1000L % 60L));
            }

            @Override
            public void onFinish() {
                discountDeadTimeLayout.setVisibility(View.GONE);
                hostHandler.sendEmptyMessage(10028);
            }
        }.start();
    }

    /**
     * Reads the balance from UserSession on each call: game coins in gold mode, diamonds
     * otherwise.
     */
    private void updateBalanceText() {
        if(isGoldMode){
            balanceText.setText(String.valueOf(UserSession.getGameCoins()));
        }else {
            balanceText.setText(String.valueOf(UserSession.getDiamond()));
        }
    }

    /**
     * Always returns the GP pay type, and overwrites the payType field with it on each call.
     */
    public String getPayType(){
        payType = CON_TYPE.GP.toString();
        return payType;
    }

    public void findDiscountDeadTimeView(){
        discountDeadTimeLayout = rootView.findViewById(R.id.layoutDiscountDeadTime);
    }
    public void openUrl(String url){
        IntentUtil.openWebPage(context, url);
    }

    /**
     * Hands the default config to the host as message 10023; does nothing until bindRechargeList
     * has set rechargeConfig.
     */
    public void sendRechargeConfigMessage(){
        if(rechargeConfig == null){
            return;
        }
        hostHandler.sendMessage(hostHandler.obtainMessage(10023, rechargeConfig));
    }

    /**
     * Refreshes only the first holder whose pay type is GP; the others are left alone.
     */
    public void refreshGooglePayHolder(){
        for(PayTypeHolder holder : holders) {
            if (holder.getPayType().equals(CON_TYPE.GP.toString())) {
                holder.refresh();
                break;
            }
        }
    }

    @Override
    public void initViews() {
        findDiscountDeadTimeView();
        scrollLayout = rootView.findViewById(R.id.scrollLayout);
        balanceText = rootView.findViewById(R.id.txtAccountBalance);
        rechargeText = rootView.findViewById(R.id.txtRecharge);
        jpLinkText = rootView.findViewById(R.id.txtJPRechargeLink);
        tabLayout = rootView.findViewById(R.id.tabDiamondPayType);
        payContainer = rootView.findViewById(R.id.containerPay);
        getDiamondText = rootView.findViewById(R.id.layoutGetDiamond);
        diamondFlag = rootView.findViewById(R.id.ivDiamondFlag);
        balanceLabel = rootView.findViewById(R.id.txtBalanceLabel);
        // The mode must be known here, because the icon and label are not set again later.
        if(isGoldMode){
            diamondFlag.setImageResource(R.mipmap.recharge_gold_icon);
            balanceLabel.setText(R.string.wallet_coins_balance);
        }else {
            diamondFlag.setImageResource(R.mipmap.recharge_diamond_icon);
            balanceLabel.setText(R.string.account_balance);
        }
        bannerLayout = rootView.findViewById(R.id.bannerLayout);
        bannerLayout.setOnBannerClickListener(this);
        rechargeText.setText(R.string.diamond_qa);
        // Appends a formatted HTML span after the plain question text, so the setText above must
        // come first.
        rechargeText.append(Html.fromHtml(StringFormat.format(getString(R.string.diamond_des_color), getString(R.string.diamond_contact))));
        pageHelper = new EmptyViewHelper(rootView, hostHandler);
        // Retry clears the error page, hides both links until data arrives and asks the host to
        // reload with 10028. bindRechargeList shows the links again when groups come back.
        pageHelper.bindView(rootView.findViewById(R.id.layoutDiamond)).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageHelper.reset();
                rechargeText.setVisibility(View.GONE);
                jpLinkText.setVisibility(View.GONE);
                hostHandler.sendEmptyMessage(10028);
            }
        });
        refreshBalance();
        // The switch in onViewClick has a case for each of these ids.
        rechargeText.setOnClickListener(this);
        getDiamondText.setOnClickListener(this);
        jpLinkText.setOnClickListener(this);
        showRewardEntry();
        Analytics.onEvent("my_diamond_shown");
        // Reports whether the new layout is in use, as the string true or false.
        ClientReporter.instance.reportEvent(ClientReporter.instance.getPageName(), "new_layout", useNewLayout + "");

    }

    /**
     * Rebuilds the holders from scratch, so a second response replaces the list rather than adding
     * to it. The links are shown only when there is at least one group, and the JP link also needs
     * DeviceUtil to allow it and is then underlined.
     */
    public void bindRechargeList(RechargeGroupResponse response) {
        onRechargeDataPrepared(response);
        holders.clear();
        List<RechargeGroup> groups = response.getGroups();
        if(groups!=null&&groups.size()>0) {
            rechargeText.setVisibility(View.VISIBLE);
            if (DeviceUtil.isJpLinkAllowed()) {
                jpLinkText.setVisibility(View.VISIBLE);
                jpLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }else {
            rechargeText.setVisibility(View.GONE);
            jpLinkText.setVisibility(View.GONE);
        }
        // Gold mode uses only the first group and takes the first item of its recharge list as the
        // default config, cast to RechargeConfigModel.
        if (isGoldMode) {
            try {
                // Returns with the holder list empty, so a later showLoadError shows the empty
                // page.
                if (ListUtils.isEmpty(groups)) {
                    return;
                }
                RechargeGroup rechargeGroup = groups.get(0);
                holders.add(createHolder(rechargeGroup));
                payContainer.removeAllViews();
                payContainer.addView(holders.get(0).getView());
                if(ListUtils.isNotEmpty(rechargeGroup.getRechargeList())){
                    rechargeConfig = (RechargeConfigModel) rechargeGroup.getRechargeList().get(0);
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }else {
            if (ListUtils.isEmpty(groups)) {
                return;
            }
            // A holder is built for every group in order, but only the first one's view is put in
            // the container.
            for (int i=0;i<groups.size();i++) {
                RechargeGroup rechargeGroup = groups.get(i);
                //取第一个默认值，对应弹窗的值
                if (i == 0) {
                    try {
                        Map<String, List<RechargeConfigModel>> rechargeMap = rechargeGroup.getRechargeMap();
                        if (rechargeMap != null) {
                            List<RechargeConfigModel> list = rechargeMap.get(rechargeGroup.getDefaultKey());
                            if (ListUtils.isNotEmpty(list)) {
                                rechargeConfig = list.get(0);
                            }
                        }

                    } catch (Exception e) {
                        Logger.logError(e);
                    }

                }
                holders.add(createHolder(rechargeGroup));
            }
            // groups is known to be non-empty here, so holders.get(0) exists.
            payContainer.removeAllViews();
            payContainer.addView(holders.get(0).getView());

            try {
                if (ListUtils.isNotEmpty(response.getBanners())) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    // A banner layout that already has children is updated in place; an empty one
                    // is built from the list once. With no banners, its visibility is left as it
                    // was.
                    if (bannerLayout.getChildCount() > 0) {
                        bannerLayout.update(response.getBanners());
                    } else {
                        bannerLayout.addBanner(response.getBanners()).build();
                    }
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    public void refreshBalanceView() {
        updateBalanceText();
    }

    /**
     * Must set the flag before inflateLayout. For example, user id 42 with the switch on and gold
     * mode off gives true, while id 43 gives false.
     */
    public void initLayout(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // new layout only for users with an even id and the switch on, never in gold mode
        useNewLayout = !isGoldMode&&UserSession.getUserId() % 2 == 0 && UserSession.isDiamondNewLayout();
        inflateLayout(R.layout.fragment_diamond_list, inflater, parent);
    }

    /**
     * Disabled sessions are skipped; otherwise the tip appears only when no phone number is
     * stored, and a null or empty number both count.
     */
    public void checkBindPhone() {
        if (UserSession.isDisabled()) {
            return;
        }

        if(TextUtils.isEmpty(UserSession.getUserPhone())){
            showBindPhoneTips();
        }
    }

    /**
     * Hides the page helper's state view together with the recharge link; the JP link is left as
     * it is.
     */
    public void hideRechargeText() {
        pageHelper.hide();
        rechargeText.setVisibility(View.GONE);
    }

    /**
     * Without any holders the page has nothing to show, so the full empty view with retry appears.
     * Once holders exist, a toast is shown and the current list stays visible.
     */
    public void showLoadError() {
        if(holders.size()==0) {
            pageHelper.showEmpty();
        }else {
            showToast(R.string.net_error);
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        try {
            switch (view.getId()) {
                case R.id.txtRecharge:
                    IntentUtil.openRechargePage(hostHandler.getContext());
                    break;
                case R.id.txtJPRechargeLink:
                    IntentUtil.openWebPage(hostHandler.getContext(), APIConfigs.zencmsPageUrl());
                    break;
                // The tag is the order list stored by validatePurchases, and each order goes to
                // the host as its own 10029 message. If reading the tag fails, 60002 is sent
                // instead.
                case R.id.layoutGetDiamond:
                    try {
                        if (view.getTag() != null) {
                            List<OrderInfo> orders = (List<OrderInfo>) view.getTag();
                            if (orders.size() > 0) {
                                for (int i = 0; i < orders.size(); i++) {
                                    hostHandler.sendMessage(hostHandler.obtainMessage(10029, orders.get(i)));
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logError(e);
                        hostHandler.sendEmptyMessage(60002);
                    }
                    break;
                case R.id.tvReward:
                    IntentUtil.openWebPage(hostHandler.getContext(), APIConfigs.liveRewardDocUrl());
                    break;
                // The tag is the URL that showToolbarTag stores on the right view.
                case R.id.tv_right:
                    if(view.getTag()!=null) {
                        IntentUtil.openWebPage(hostHandler.getContext(), (String) view.getTag());
                    }
                    break;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }



    /**
     * Needs a checkin response whose getMyUDiamondIsShow is 1. Inside DiamondListActivity the
     * entry is announced by posting a DiamondRewardEvent; anywhere else, the tvReward view in this
     * layout is shown and its clicks go to onViewClick.
     */
    public void showRewardEntry(){
        Logger.logInfo("showReward switchMultiDiamond = "+UserSession.checkinResponse);
        {
            if(UserSession.checkinResponse == null){
                return;
            }
            if (UserSession.checkinResponse.getMyUDiamondIsShow() == 1) {
                if(hostHandler.getContext() instanceof DiamondListActivity){
                    EventBus.post(new DiamondRewardEvent());
                }else {
                    rootView.findViewById(R.id.tvReward).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tvReward).setOnClickListener(this);
                }
            }
        }
    }

    /**
     * The URL is stored on the right view's tag, which the tv_right case in onViewClick reads
     * back. Without a toolbar, the URL is posted as a ToolbarTagEvent instead.
     */
    public void showToolbarTag(String url){
        if(toolBar!=null) {
            toolBar.getRightView().setTag(url);
            toolBar.getRightView().setVisibility(View.VISIBLE);
        }else {
            EventBus.post(new ToolbarTagEvent(url));
        }
    }

    /**
     * Banners with no model or no jump target are ignored.
     */
    @Override
    public void click(BannerLayout.Banner banner) {
        if(banner!=null&&banner.getBannerModel()!=null&&!TextUtils.isEmpty(banner.getBannerModel().getJump())){
            BannerModel.jumpByType(hostHandler, banner.getBannerModel(),0L,0L);
        }
    }

    /**
     * Stops and drops any running countdown timer along with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Only starts when the banner layout is visible, which bindRechargeList sets when banners
     * arrive. Autoplay follows the page lifecycle: it stops on pause and starts again on resume.
     */
    public void startBannerAutoPlay(){
        if(bannerLayout!=null&&bannerLayout.getVisibility()==View.VISIBLE) {
            bannerLayout.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBannerAutoPlay();
    }

    public void stopBannerAutoPlay(){
        if(bannerLayout!=null){
            bannerLayout.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startBannerAutoPlay();
    }

    /**
     * Hides the pending-order entry and reads the balance again.
     */
    public void hideGetDiamondText(){
        getDiamondText.setVisibility(View.GONE);
        updateBalanceText();
    }



    /**
     * Each order's info is a JSON object whose purchase_data and data_signature strings build a
     * billing Purchase. Orders bought more than 86,400,000 ms ago are removed from the passed-in
     * list itself, so the caller also sees the shorter list. For example, a purchase made 25 hours
     * ago is dropped and one made 2 hours ago is kept. If any order fails to parse, the failure is
     * only logged, nothing is removed and the entry is not shown.
     */
    public void validatePurchases(List<OrderInfo> purchases) {
        try {
            Logger.logDebug("PPPay.DiamondListDC","size "+purchases.size());
            // purchases older than one day are no longer validated
            List<OrderInfo> needRemove = new ArrayList<>();
            for (OrderInfo info : purchases) {
                JsonObject json = new JsonParser().parse(info.getOrderInfo()).getAsJsonObject();
                Purchase purchase = new Purchase(json.get("purchase_data").getAsString(),
                        json.get("data_signature").getAsString());
                if (purchase.getPurchaseTime() < (System.currentTimeMillis() - 24 * 60 * 60 * 1000)) {
                    needRemove.add(info);
                }
            }
            purchases.removeAll(needRemove);
            Logger.logDebug("PPPay.DiamondListDC","need validate size "+purchases.size());

            // The remaining list becomes the get-diamond view's tag, which onViewClick reads back.
            // When none are left, the view's visibility is not changed.
            if (getDiamondText != null && ListUtils.isNotEmpty(purchases)) {
                getDiamondText.setVisibility(View.VISIBLE);
                getDiamondText.setTag(purchases);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

}
