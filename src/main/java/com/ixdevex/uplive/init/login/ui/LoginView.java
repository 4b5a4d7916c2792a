/*
 * Drives the login screen: the constructor inflates activity_login, and initLoginView shows either
 * a quick re-login panel for a remembered channel or the default panel with the channel list and
 * terms text. Both panels live in ViewStubs inflated on first use, and the back button and the
 * 'login another' link switch between them by toggling visibility. Login requests reach the
 * LiveManager as message 200019 carrying a ShareParams, and start, stop and destroy calls are
 * forwarded to the presenter with exceptions logged.
 */
package com.ixdevex.uplive.init.login.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.common.AppInitializer;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.RoundLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.collection.AbstractGrowingIO;

import unnamed.AnalyticsTracker;
import unnamed.DeviceUtil;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.LoginVideoDC;
import unnamed.Navigator;
import unnamed.ShareParams;
import unnamed.UserSession;

public class LoginView extends PageDisplayController implements View.OnClickListener {

    /**
     * Receives the forwarded play, pause and release calls; while it is null those forwards do
     * nothing.
     */
    private LoginVideoDC presenter;
    private ViewStub preLoginStub;
    private View defaultLoginLayout;
    private SimpleDraweeView userPhoto;
    private RoundLinearLayout loginTypeLayout;
    private ImageView loginTypeIcon, backButton;
    private TextView loginTypeText, loginAnotherText;
    private View moreLayout;
    private LoginTypeHelper loginTypeHelper;
    private ViewStub defaultLayoutStub;
    /**
     * Remembered channel for quick re-login; onProfileLoaded fills it from the profile when still
     * null, and initLoginView shows the pre-login panel only when it is set.
     */
    private ShareParams loginChannel;
    private TextView introText;
    private CheckBox agreeCheckBox;


    /**
     * Inflated without a parent; the panel stubs inside are inflated later by initLoginView or the
     * click handlers.
     */
    public LoginView(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        rootView = inflater.inflate(R.layout.activity_login, null);
    }


    /**
     * A ViewStub can be inflated only once, so callers check defaultLoginLayout first and merely
     * toggle visibility when it already exists.
     */
    private void setupDefaultViews() {
        defaultLayoutStub = rootView.findViewById(R.id.layoutDefault);
        backButton = rootView.findViewById(R.id.back);
        defaultLayoutStub.inflate();
        // Debug builds also show an environment switcher button and the device id in an editable
        // field.
        if (BuildVariant.isDebug()) {
            rootView.findViewById(R.id.button2).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    APIConfigs.showEnvironmentDialog(context);
                }
            });
            EditText mDeviceIdEdit = rootView.findViewById(R.id.editDeviceId);
            mDeviceIdEdit.setVisibility(View.VISIBLE);
            mDeviceIdEdit.setText(AppConfig.getDeviceId());
        }
        defaultLoginLayout = rootView.findViewById(R.id.layoutLoginDefault);
        AnalyticsTracker.onEvent("e_reg_open");
        introText = rootView.findViewById(R.id.txtLoginIntroduction);
        agreeCheckBox = rootView.findViewById(R.id.checkLoginIntroduction);
        moreLayout = rootView.findViewById(R.id.layoutMore);
        // The 'more' entry is shown and clickable only when the session reports isDisabled;
        // tapping it sends 200016.
        if (UserSession.isDisabled()) {
            moreLayout.setVisibility(View.VISIBLE);
            moreLayout.setOnClickListener(this);
        }
        String introduction = getString(R.string.login_introduction);
        introText.setOnClickListener(this);
        // An empty introduction returns here, so the links, the channel list, the back listener
        // and the checkbox default are all skipped.
        if (TextUtils.isEmpty(introduction)) {
            return;
        }
        SpannableString spannableString = new SpannableString(introduction);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.white_60)), 0, introduction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        introText.setText(spannableString);
        introText.append(" ");
        String terms = getString(R.string.termsOfService);
        // Each link is built in its own try block; if building the span fails, the plain title is
        // appended instead so the sentence stays complete.
        try {
            SpannableStringBuilder termsLink = new SpannableStringBuilder(terms);
            termsLink.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewModel model = new WebViewModel();
                    model.setTitle(getString(R.string.termsOfService));
                    model.setUrl(APIConfigs.termsDocUrl());
                    Navigator.openWebView(context, model);
                }
            }, 0, terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsLink.setSpan(new ForegroundColorSpan(getColor(R.color.white)), 0, terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            introText.append(termsLink);
        } catch (Exception e) {
            Logger.error(e);
            introText.append(terms);
        }
        introText.append(" ");
        String privacy = getString(R.string.privacyPolicy);
        try {
            SpannableStringBuilder privacyLink = new SpannableStringBuilder(privacy);
            privacyLink.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewModel model = new WebViewModel();
                    model.setTitle(getString(R.string.privacyPolicy));
                    model.setUrl(APIConfigs.localizedDocUrl("privacy"));

                    Navigator.openWebView(context, model);
                }
            }, 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyLink.setSpan(new ForegroundColorSpan(getColor(R.color.white)), 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            introText.append(privacyLink);
        } catch (Exception e) {
            Logger.error(e);
            introText.append(privacy);
        }
        // ClickableSpan taps are only delivered when the TextView uses LinkMovementMethod.
        introText.setMovementMethod(LinkMovementMethod.getInstance());

        // Created once; loadChannels adds its channel buttons under R.id.layout.
        if (loginTypeHelper == null && introText != null) {
            loginTypeHelper = new LoginTypeHelper(manager);
            loginTypeHelper.loadChannels(rootView.findViewById(R.id.layout));
        }
        backButton.setOnClickListener(this);
        // The agreement box starts ticked on the default panel.
        agreeCheckBox.setChecked(true);
    }

    /**
     * Shows the stored avatar with a _100_100 size suffix and the user name on one button styled
     * after the remembered channel. GOOGLE_PLUS and INS use the dialog background with dark text,
     * SMS the rounded selector with white text, and any other channel uses getImageResId() as a
     * background colour, with dark text only for OTHER1.
     */
    private void setupPreLoginViews() {
        preLoginStub = rootView.findViewById(R.id.layoutPre);
        View view = preLoginStub.inflate();
        userPhoto = view.findViewById(R.id.ivUserPhoto);
        loginTypeLayout = view.findViewById(R.id.llLoginType);
        loginTypeIcon = view.findViewById(R.id.ivLoginType);
        loginTypeText = view.findViewById(R.id.txtLoginType);
        loginAnotherText = view.findViewById(R.id.txtLoginAnother);
        loginAnotherText.setOnClickListener(this);
        userPhoto.setImageURI(ImageUrlUtil.appendSize(UserSession.getUserAvatar(), "_100_100"));
        loginTypeText.setText(UserSession.getUserName());
        loginTypeLayout.setRectAdius(R.dimen.login_button_corner);
        if (loginChannel != null) {

            loginTypeIcon.setImageResource(loginChannel.getPosition());
            if (loginChannel.getChannel() == PP_SHARE_CHANNEL.GOOGLE_PLUS || loginChannel.getChannel() == PP_SHARE_CHANNEL.INS) {
                loginTypeLayout.setBackgroundResource(R.drawable.login_google_dialog_bg);
                loginTypeText.setTextColor(getColor(R.color.txt_black_3_white));
            } else if (loginChannel.getChannel() == PP_SHARE_CHANNEL.SMS) {
                loginTypeLayout.setBackgroundResource(R.drawable.set_button_rounded_selector);
                loginTypeText.setTextColor(getColor(R.color.white));
            } else {
                loginTypeLayout.setBackgroundColor(getColor(loginChannel.getImageResId()));
                if (loginChannel.getChannel() == PP_SHARE_CHANNEL.OTHER1) {
                    loginTypeText.setTextColor(getColor(R.color.txt_black_3));
                } else {
                    loginTypeText.setTextColor(getColor(R.color.white));
                }
            }
            // The tag and tracking id follow the same scheme LoginTypeListView uses on its
            // buttons.
            loginTypeLayout.setTag(R.id.login_type_select, loginChannel);
            AbstractGrowingIO.setViewID(loginTypeLayout, "Android_login_" + loginChannel.getChannel().toString());
        } else {
            if (UserSession.isGuestMode()) {
                AbstractGrowingIO.setViewID(loginTypeLayout, "Android_login_guest");
            }
        }
        loginTypeLayout.setOnClickListener(this);
    }


    public void pauseLogin() {
        stopPresenter();
    }

    /**
     * A logged-in session sends 10004; otherwise the remembered channel is sent as 200019 with its
     * toast flag set.
     */
    public void onLoginTypeClicked() {
        if (UserSession.isLoggedIn()) {
            manager.sendEmptyMessage(10004);
        } else {
            loginChannel.setShowToast(true);
            manager.sendMessage(manager.obtainMessage(200019, loginChannel));
        }

    }


    /**
     * Same decision as onLoginTypeClicked, but when no channel is remembered it first builds one
     * from the profile's channel in non-dialog style; the request is sent only if the factory
     * returns params.
     */
    public void onProfileLoaded(ProfileModel profile) {
        if (UserSession.isLoggedIn()) {
            manager.sendEmptyMessage(10004);
        } else {
            if (loginChannel == null) {
                loginChannel = LoginChannelFactory.create(manager.getContext(), profile.getChannel(), false);
            }
            Logger.debug("onAccountCancelSuccess model = " + loginChannel);
            if (loginChannel != null) {
                loginChannel.setShowToast(true);
                manager.sendMessage(manager.obtainMessage(200019, loginChannel));
            }
        }
    }


    /**
     * Runs through manager.post and, after an error toast, falls back from the pre-login panel to
     * the default panel with the same steps as the 'login another' link.
     */
    public void showOneKeyLoginError() {
        manager.post(new Runnable() {
            @Override
            public void run() {
                showToast(R.string.one_key_login_error);
                preLoginStub.setVisibility(View.GONE);
                if (defaultLoginLayout != null) {
                    defaultLoginLayout.setVisibility(View.VISIBLE);
                } else {
                    LoginView.this.setupDefaultViews();
                }
                backButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Presenter exceptions here and in stopPresenter are logged rather than thrown, so a player
     * failure does not interrupt the login screen.
     */
    public void startPresenter() {
        try {
            if (presenter != null) {
                presenter.play();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void stopPresenter() {
        try {
            if (presenter != null) {
                presenter.pause();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * Prepares device info and app initialization before building a panel; a DeviceUtil failure is
     * logged without stopping setup, and AppInitializer runs only while AppConfig.initialized is
     * false.
     */
    @Override
    public void initLoginView() {
        try {
            DeviceUtil.init(manager.getContext());
        } catch (Exception e) {
            Logger.error(e);
        }
        if (!AppConfig.initialized) {
            AppInitializer.getInstance().initWithPermission(manager.getContext().getApplication(), false);
        }
        ClientReporter.instance.reportLoginShown();
        // A remembered channel with a known avatar gets the quick re-login screen
        if (loginChannel != null && !UserSession.isGuestMode() && !TextUtils.isEmpty(UserSession.getUserAvatar())) {
            setupPreLoginViews();
        } else {
            setupDefaultViews();
        }
        ImageView temp1 = rootView.findViewById(R.id.ivLoginBg);
        temp1.setImageResource(R.mipmap.login_bg_1);
    }


    /**
     * Releases the presenter's player; exceptions are logged.
     */
    @Override
    public void onDestroyLogin() {
        try {
            if (presenter != null) {
                presenter.releasePlayer();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Only ids registered in this class reach here: the pre-login button, the 'login another'
     * link, the back button and the 'more' entry.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLoginType:
                onLoginTypeClicked();
                break;
            // Hides the pre-login panel and shows the default one, building it on first use, with
            // the back button as the way back.
            case R.id.txtLoginAnother:
                preLoginStub.setVisibility(View.GONE);
                if (defaultLoginLayout != null) {
                    defaultLoginLayout.setVisibility(View.VISIBLE);
                } else {
                    setupDefaultViews();
                }
                backButton.setVisibility(View.VISIBLE);
                break;
            // Reverses the switch; the null check covers a screen that started on the default
            // panel, where the pre-login stub was never looked up.
            case R.id.back:
                backButton.setVisibility(View.GONE);
                if (preLoginStub != null) {
                    preLoginStub.setVisibility(View.VISIBLE);
                }
                if (defaultLoginLayout != null) {
                    defaultLoginLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.layoutMore:
                manager.sendEmptyMessage(200016);
                break;
        }
    }
}
