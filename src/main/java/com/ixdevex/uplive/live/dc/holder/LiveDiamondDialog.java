/*
 * Builds a "not enough diamonds/gold" dialog whose text and recharge request are filled in by
 * setters before or after it shows. newInstance stores the manager and the currency flag. The
 * setters only store values, except setDiamondModel and setDescription, which also refresh the
 * message once the view exists. onCreateView builds the message and two buttons in code and
 * applies any values already set. recharge packs the stored origin fields into a Bundle, opens the
 * recharge page through Navigator and closes the dialog.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.model.LiveDiamondModel;

import unnamed.CoinsPromptInfo;
import unnamed.LiveManager;
import unnamed.Navigator;

/**
 * The "not enough diamonds" prompt (or gold, for gold gifts): it tells what the purchase needs and
 * opens the recharge page, marked with where the recharge started.
 */
public class LiveDiamondDialog extends DialogFragment {
    /**
     * The manager's activity is the context recharge opens the page from; when it is null, the
     * fragment's own context is used.
     */
    private LiveManager manager;
    private boolean gold;
    private LiveDiamondModel diamondModel;
    private CoinsPromptInfo promptInfo;
    private Object event;
    private String description;
    /**
     * The recharge origin, passed to the recharge page as a string (e.g. 12 becomes "12").
     */
    private int source;
    private int openType;
    private int scene;
    private int buildType;
    private long uid;
    private int giftHide;
    private TextView messageView;

    /**
     * Defaults to the diamond prompt (gold false).
     */
    public static LiveDiamondDialog newInstance(LiveManager manager) {
        return newInstance(manager, false);
    }

    public static LiveDiamondDialog newInstance(LiveManager manager, boolean gold) {
        LiveDiamondDialog dialog = new LiveDiamondDialog();
        dialog.manager = manager;
        dialog.gold = gold;
        return dialog;
    }

    /**
     * The message refreshes at once only if onCreateView has already run; otherwise onCreateView
     * picks the model up.
     */
    public void setDiamondModel(LiveDiamondModel diamondModel) {
        this.diamondModel = diamondModel;
        refreshMessage();
    }

    public void setModel(LiveDiamondModel diamondModel) {
        setDiamondModel(diamondModel);
    }

    public void setPromptInfo(CoinsPromptInfo promptInfo) {
        this.promptInfo = promptInfo;
    }

    public void setCoinsPromptInfo(CoinsPromptInfo promptInfo) {
        setPromptInfo(promptInfo);
    }

    public void setEvent(Object event) {
        this.event = event;
    }

    public void setDescription(String description) {
        this.description = description;
        refreshMessage();
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setBuildType(int buildType) {
        this.buildType = buildType;
    }

    /** Which gift panel the caller hides while the recharge runs (1 season, 2 wall). */
    public void setGiftHide(int giftHide) {
        this.giftHide = giftHide;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserId(long userId) {
        setUid(userId);
    }

    /** The text of the prompt: the caller's description, else what the purchase still needs. */
    public String getMessage() {
        if (description != null && !description.isEmpty()) return description;
        // The larger of the two amounts is shown. Example: requiredCoins 30 and price 50 give
        // needed 50 and "You need 50 more diamonds."; with no model, or both amounts 0 or less,
        // the text is "Not enough diamonds."
        long needed = diamondModel == null ? 0 : Math.max(diamondModel.getRequiredCoins(), diamondModel.getPrice());
        String unit = gold ? "gold" : "diamonds";
        return needed > 0 ? "You need " + needed + " more " + unit + "." : "Not enough " + unit + ".";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in pixels; for example, a density of 2.0 gives 32 px of padding on each side.
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        messageView = new TextView(inflater.getContext());
        root.addView(messageView);
        // Setters called before the view existed only stored their values, so the text is applied
        // here.
        refreshMessage();
        Button recharge = new Button(inflater.getContext());
        recharge.setText(R.string.confirm);
        recharge.setOnClickListener(v -> recharge());
        root.addView(recharge);
        Button cancel = new Button(inflater.getContext());
        cancel.setText(R.string.cancel);
        // Cancel only closes the dialog; nothing is opened.
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        root.addView(cancel);
        return root;
    }

    /** Opens the recharge page with the recharge's origin and closes the prompt. */
    public void recharge() {
        Bundle extras = new Bundle();
        extras.putBoolean("gold", gold);
        extras.putInt("openType", openType);
        extras.putInt("scene", scene);
        extras.putInt("buildType", buildType);
        extras.putLong("uid", uid);
        extras.putInt("giftHide", giftHide);
        // The key is added only when a model was set, so without one the page gets no
        // requiredCoins entry.
        if (diamondModel != null) extras.putLong("requiredCoins", diamondModel.getRequiredCoins());
        Navigator.openRecharge(manager != null ? manager.getContext() : getContext(), String.valueOf(source), extras);
        // The allowing-state-loss variant does not throw if the dialog closes after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    private void refreshMessage() {
        // messageView stays null until onCreateView, so calls made earlier do nothing here.
        if (messageView != null) messageView.setText(getMessage());
    }
}
