/*
 * Builds and drives the settings screen: it inflates the layout, finds each row, shows or hides
 * rows by build flavor, region and feature flags, and routes clicks to other screens, web pages or
 * numeric messages sent to the PageManager. Switch rows are first filled from stored settings by
 * setSwitch, and only then given listeners by initSwitchChange. The game switch writes its status
 * at once, while the avatar switch keeps a local status that is written only in onFinish. The
 * binding red dot is driven by two integer flags in a PreferenceStore: getAccountRemind writes
 * them from a server response, and onResume reads them back.
 */
package com.ixdevex.uplive.settings.dc

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.common.UserCenter
import com.ixdevex.uplive.init.login.ui.LoginActivity
import com.ixdevex.uplive.profile.BindMobileRightUtils
import com.ixdevex.uplive.profile.selectlang.LanguageSelectActivity
import com.ixdevex.uplive.profile.ui.BlackListActivity
import com.ixdevex.uplive.proto.ActivityBindphoneIsHaveReward
import com.ixdevex.uplive.settings.label.LiveLabelSettingActivity
import com.ixdevex.uplive.settings.privacy.PrivacyActivity
import com.ixdevex.uplive.settings.ui.AboutActivity
import com.ixdevex.uplive.settings.ui.AuthenticationActivity
import com.ixdevex.uplive.settings.ui.AuthenticationResultActivity
import com.ixdevex.uplive.settings.ui.BindAccountActivity
import com.ixdevex.uplive.settings.ui.GiftSettingsActivity
import com.ixdevex.uplive.settings.ui.LanguageSwitchActivity
import com.ixdevex.uplive.settings.ui.MusicSettingActivity
import com.ixdevex.uplive.settings.ui.NotificationSettingsActivity
import com.ixdevex.uplive.utils.evalution.AppEvaluationUtils
import com.ixdevex.uplive.webview.WebViewModel

import unnamed.ActivityLauncher
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.AvatarDataManager
import unnamed.BackgroundExecutor
import unnamed.DebugConfig
import unnamed.DialogFactory
import unnamed.DoubleClickUtils
import unnamed.FeatureFlags
import unnamed.GameManager
import unnamed.LinkOpener
import unnamed.Logger
import unnamed.PageManager
import unnamed.PayConfigManager
import unnamed.PreferenceStore
import unnamed.RegionFlags
import unnamed.StringUtils
import unnamed.UnityGameManager
import unnamed.UserInfoUtils

/**
 * Screen controller whose view rows are all looked up in initViews, so every nullable view field
 * stays null until that call.
 */
class SettingsDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup) : BaseDC(manager, inflater, container) {

    /**
     * Checked when the profile's high-level-text value is 1; toggling it sends message 10 with
     * argument 1 or 0 to the manager.
     */
    private var myEnterSwitch: SwitchCompat? = null
    private var broadcastHardwareSwitch: SwitchCompat? = null
    /**
     * Mirrors AppSettings.isLimitFps; a user toggle also marks the limit as set by the user.
     */
    private var limitSwitch: SwitchCompat? = null
    private var toolbar: UpToolBar? = null
    private var notificationSettingsRL: View? = null
    private var giftSettingRL: View? = null
    private var musicSettingRL: View? = null
    private var layoutLabel: View? = null
    private var layoutBlock: View? = null
    private var payPass: View? = null
    private var privacySettingsRL: View? = null
    /**
     * Shows the cache size text, or the init_cache_value string when updateCacheSize gets null or
     * empty input.
     */
    private var cacheValues: TextView? = null
    private var bindMobileRL: View? = null
    private var aboutRL: View? = null
    private var langSwitchRL: View? = null
    private var authenticationRL: View? = null
    private var broadcastHardwareRL: View? = null
    private var broadcastHardwareHint: TextView? = null
    /**
     * Its text is reset in every onResume to either the change-account or the logout string,
     * following UserInfoUtils.isSwitchAccountMode.
     */
    private var logout: TextView? = null
    private var changeEnRL: View? = null
    private var stageInfo: TextView? = null
    private var ivAlreadyAuthed: TextView? = null
    private var layoutLanguageLabel: View? = null // 多语言设置
    private var tvBindingIcon: TextView? = null // 绑定标记
    /**
     * Created on a background thread in initViews, so it can still be null when onResume or
     * getAccountRemind run; both read it with safe calls and then skip the flag read or write.
     */
    private var preference: PreferenceStore? = null
    // 当前使用的SDK
    private var tvCurrentSDK: TextView? = null
    //评价模块
    var evalutionUtils: AppEvaluationUtils? = null
    /**
     * Posted once from initViews, so message 4002 reaches the manager after the current layout
     * pass rather than during view setup.
     */
    private val mRemind  = Runnable { sendMsgToManager(4002) }
    private var gameSwitchLayout: View? = null
    // 虚拟形象开关视图
    private var avatarSwitchLayout: View? = null
    // 开关状态，-1 表示未设置
    private var gameLocalSwitchStatus: Int = -1
    /**
     * Avatar status as held by this screen: 2 means on, 1 means off, -1 means it was never read;
     * it is written back only in onFinish.
     */
    private var avatarLocalSwitchStatus: Int = -1

    /**
     * setView runs before the base class calls initViews, so the layout is in place when the rows
     * are looked up; both statuses start at -1 and are filled in only if their feature is
     * available.
     */
    init {
        setView(R.layout.settings, inflater, container)
        Analytics.onEventHappenCount(AnalyticsEvent(context, "set_shown"))
        gameLocalSwitchStatus = -1
        avatarLocalSwitchStatus = -1
    }

    /**
     * Finds every row, applies the visibility rules, and attaches this controller as click
     * listener. It must run before onResume, because onResume dereferences logout and
     * ivAlreadyAuthed with !!.
     */
    override fun initViews() {
        toolbar = UpToolBar(view, manager.context)
        toolbar!!.setTitle(R.string.settings)
        bindMobileRL = view.findViewById(R.id.bindMobileRL)
        tvBindingIcon = view.findViewById(R.id.bindMobileRL_red_icon_tv)
        tvBindingIcon?.setVisibility(View.GONE)

        aboutRL = view.findViewById(R.id.aboutRL)
        langSwitchRL = view.findViewById(R.id.langSwitchRL)
        authenticationRL = view.findViewById(R.id.authenticationRL)
        if (shouldShowLangSwitch()) {
            langSwitchRL!!.setVisibility(View.VISIBLE)
        }
        broadcastHardwareRL = view.findViewById(R.id.broadcastHardwareRL)
        broadcastHardwareHint = view.findViewById(R.id.broadcastHardwareHint)

        myEnterSwitch = view.findViewById(R.id.myEnterSwitch)
        ivAlreadyAuthed = view.findViewById(R.id.ivAlreadyAuthed)
        payPass = view.findViewById(R.id.payPass)
        notificationSettingsRL = view.findViewById(R.id.notificationSettingsRL)
        giftSettingRL = view.findViewById(R.id.giftSettingRL)
        musicSettingRL = view.findViewById(R.id.musicSettingRL)
        layoutLabel = view.findViewById(R.id.layoutLabel)
        layoutBlock = view.findViewById(R.id.layoutBlock)
        privacySettingsRL = view.findViewById(R.id.privacySettingsRL)
        tvCurrentSDK = view.findViewById(R.id.tvCurrentSDK)
        // Loads the stored push SDK type and shows its label; types other than 0, 61 and 60 leave
        // the label as it is in the layout.
        setCurrentSDK(FeatureFlags.getPushSdkType(manager.context))

        broadcastHardwareRL!!.setVisibility(View.VISIBLE)
        broadcastHardwareHint!!.setVisibility(View.VISIBLE)
        // The live optimization and frame-limit rows are shown for every flavor except voice.
        if (!DebugConfig.isVoiceFlavor()) {
            view.findViewById<View>(R.id.layoutLiveOptimization).setVisibility(View.VISIBLE)
            view.findViewById<View>(R.id.layoutLiveLimitFps).setVisibility(View.VISIBLE)
        }

        // Debug builds show the environment-switch row, labelled with the current uid.
        if (DebugConfig.isDebug()) {
            changeEnRL = view.findViewById(R.id.changeEnRL)
            changeEnRL!!.setVisibility(View.VISIBLE)
            changeEnRL!!.setOnClickListener(this)
            stageInfo = view.findViewById(R.id.stageInfo)
            stageInfo!!.setText("uid: " + UserInfoUtils.getUid())
        }

        if (DebugConfig.isMusicFlavor()) {
            musicSettingRL?.setVisibility(View.VISIBLE)
        } else {
            musicSettingRL?.setVisibility(View.GONE)
        }

        // The cast yields null if the id is missing, and then the !! calls in updateCacheSize
        // would throw.
        cacheValues = view.findViewById<View>(R.id.cacheValueTV) as TextView?

        broadcastHardwareSwitch = view.findViewById(R.id.broadcastHardwareSwitch)
        limitSwitch = view.findViewById(R.id.limitFpsSwitch)
        // Order matters: setChecked on a switch with a listener already attached would fire it,
        // which would send message 10 or write AppSettings values just because the screen opened.
        setSwitch()
        initSwitchChange()

        (view.findViewById<View>(R.id.txtAbout) as TextView).setText(StringUtils.format(getString(R.string.about_up), getString(R.string.app_name)))
        giftSettingRL!!.setOnClickListener(this)
        musicSettingRL?.setOnClickListener(this)
        bindMobileRL!!.setOnClickListener(this)
        aboutRL!!.setOnClickListener(this)
        langSwitchRL!!.setOnClickListener(this)


        // The pay-password row and its click handler exist only when the pay config limits
        // payments.
        if (PayConfigManager.getInstance().isLimitPay()) {
            payPass?.setVisibility(View.VISIBLE)
            payPass?.setOnClickListener(this)
        }

        notificationSettingsRL!!.setOnClickListener(this)
        layoutLabel?.setVisibility(View.GONE)
        layoutLabel!!.setOnClickListener(this)
        layoutBlock!!.setOnClickListener(this)
        // Outside auth regions the authentication row is hidden and never gets a click listener.
        if (RegionFlags.isAuthRegion()) {
            authenticationRL!!.setOnClickListener(this)
        } else {
            authenticationRL!!.setVisibility(View.GONE)
        }
        logout = view.findViewById<View>(R.id.logout) as TextView?
        logout?.setOnClickListener(this)
        privacySettingsRL?.setOnClickListener(this)
        layoutLanguageLabel = view.findViewById(R.id.layoutLanguageLabel)
        // The language row is hidden in fixed-language regions and in auth regions, but its
        // listener is attached either way.
        if (RegionFlags.isLanguageFixedRegion() || RegionFlags.isAuthRegion()) {
            layoutLanguageLabel?.setVisibility(View.GONE)
        }
        layoutLanguageLabel?.setOnClickListener(this)

        // 去评价
        evalutionUtils = AppEvaluationUtils()
        // The rating row appears only when AppEvaluationUtils allows it; its text fills the app
        // name into the app_evalution format string.
        if (evalutionUtils!!.isEnableEvaluation()) {
            view.findViewById<View>(R.id.llEvalution).setVisibility(View.VISIBLE)
            view.findViewById<View>(R.id.llEvalution).setOnClickListener(this)
            val tvEvalution = view.findViewById<TextView>(R.id.tvEvalution)
            var evalution = manager.getString(R.string.app_evalution)
            evalution = String.format(evalution, manager.getString(R.string.app_name))
            tvEvalution.setText(evalution)
        }
        // The store is tied to the manager's lifecycle owner, so it may never be created if that
        // lifecycle ends first.
        BackgroundExecutor.getInstance().runWithLifecycle(manager?.getLifecycleOwner()) { preference = PreferenceStore(manager.context) }
        manager.post(mRemind)

        initVoice()

        avatarSwitchLayout = view.findViewById(R.id.layoutLiveAvatarSwitch)
        // Each of these reads its feature's availability and current status; both must follow the
        // findViewById call above them, since they change only layouts that were found.
        showOrHideAvatarSwitchLayout()
        gameSwitchLayout = view.findViewById(R.id.layoutUnityGameSwitch)
        showOrHideGameSwitchLayout()
    }

    /**
     * 初始化开关修改监听
     */
    private fun initSwitchChange() {
        // Every toggle sends message 10 to the manager right away; nothing is saved locally here.
        myEnterSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            manager.sendMessage(manager.obtainMessage(10, if (isChecked) 1 else 0))
        }

        // Saves the hardware-broadcast choice straight into AppSettings and logs it.
        broadcastHardwareSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            AppSettings.setBroadcastHardware(isChecked)
            Logger.info("Set broadcast using hardware: $isChecked")
        }
        // Besides the value, records that the user set the limit, so that choice can be told apart
        // from a default.
        limitSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
            AppSettings.setLimitFps(isChecked)
            AppSettings.setLimitFpsSetByUser(true)
            Logger.info("Set limit fps: $isChecked")
        }
    }

    /**
     * In the voice flavor, shows customer service, help center, feedback and contact rows; in the
     * music flavor, shows feedback only. Each row is null-checked, so a layout without that id is
     * skipped.
     */
    private fun initVoice() {
        if (DebugConfig.isVoiceFlavor()) {

            val layoutCustomer = view.findViewById<View>(R.id.layoutCustomer)
            if (layoutCustomer != null) {
                layoutCustomer.setVisibility(View.VISIBLE)
                layoutCustomer.setOnClickListener(this)
            }

            val layoutHelpCenter = view.findViewById<View>(R.id.layoutHelpCenter)
            if (layoutHelpCenter != null) {
                layoutHelpCenter.setVisibility(View.VISIBLE)
                layoutHelpCenter.setOnClickListener(this)
            }

            val layoutFeedback = view.findViewById<View>(R.id.layoutFeedback)
            if (layoutFeedback != null) {
                layoutFeedback.setVisibility(View.VISIBLE)
                layoutFeedback.setOnClickListener(this)
            }

            val layoutContactUs = view.findViewById<View>(R.id.layoutContactUs)
            if (layoutContactUs != null) {
                layoutContactUs.setVisibility(View.VISIBLE)
                layoutContactUs.setOnClickListener(this)
            }
        }

        // Not an else branch: if both flavor checks were true, feedback would be set up twice,
        // with the same result.
        if (DebugConfig.isMusicFlavor()) {
            val layoutFeedback = view.findViewById<View>(R.id.layoutFeedback)
            if (layoutFeedback != null) {
                layoutFeedback.setVisibility(View.VISIBLE)
                layoutFeedback.setOnClickListener(this)
            }
        }

    }

    /**
     * Maps a stored SDK type to a label: 0 is auto, 61 and 60 are two named SDK labels, and any
     * other value changes nothing.
     */
    private fun setCurrentSDK(type: Int) {
        when (type) {
            0 -> {
                tvCurrentSDK!!.setText(R.string.auto)
            }
            61 -> {
                tvCurrentSDK!!.setText(R.string.sdk_name_zego)
            }
            60 -> {
                tvCurrentSDK!!.setText(R.string.sdk_name_zego2)
            }
        }
    }

    /**
     * Shows the avatar row only when avatars are available, and loads the stored status into
     * avatarLocalSwitchStatus.
     */
    private fun showOrHideAvatarSwitchLayout() {
        if(AvatarDataManager.getInstance().isAvatarAvailable()) {
            avatarSwitchLayout?.visibility = View.VISIBLE
            avatarLocalSwitchStatus = AvatarDataManager.getInstance().getSwitchStatus()
            // 初始化sw状态显示
            val sw = view.findViewById<SwitchCompat>(R.id.liveAvatarSwitch)
            if (sw != null) {
                // Only status 2 shows as on; for example, a stored 0, 1 or 5 all show as off.
                sw.isChecked = when (avatarLocalSwitchStatus) {
                    0 -> false
                    1 -> false
                    2 -> true
                    else -> false
                }
                // Toggling only changes the local status (on gives 2, off gives 1);
                // AvatarDataManager is not updated until onFinish.
                sw.setOnCheckedChangeListener { buttonView, isChecked ->
                    avatarLocalSwitchStatus =
                        if (isChecked) 2
                        else 1
                }
            }
        } else {
            avatarSwitchLayout?.visibility = View.GONE
        }
    }

    /**
     * Shows the game row only when the game is enabled, and loads its status into
     * gameLocalSwitchStatus.
     */
    private fun showOrHideGameSwitchLayout() {
        val unity: UnityGameManager = GameManager.getInstance().getUnityGameManager()
        if (unity.isGameEnabled()) {
            gameSwitchLayout?.visibility = View.VISIBLE
            gameLocalSwitchStatus = unity.getSwitchStatus()
            // 初始化sw状态显示
            val sw = view.findViewById<SwitchCompat>(R.id.unityGameSwitch)
            if (sw != null) {
                // Here 0 and 1 both show as on, and any other value, such as 2, shows as off.
                sw.isChecked = when (gameLocalSwitchStatus) {
                    0 -> true
                    1 -> true
                    else -> false
                }
                // Unlike the avatar switch, each toggle is written to the game manager at once: on
                // gives 1, off gives 2.
                sw.setOnCheckedChangeListener { buttonView, isChecked ->
                    gameLocalSwitchStatus =
                        if (isChecked) 1
                        else 2
                    if (gameLocalSwitchStatus != -1) {
                        unity.setSwitchStatus(gameLocalSwitchStatus)
                    }
                }
            }
        } else {
            gameSwitchLayout?.visibility = View.GONE
        }
    }

    /**
     * Dialog item indexes map to stored types: item 0 gives type 0, item 1 gives type 61, item 2
     * gives type 60. Each choice saves the flag first and then updates the label.
     */
    private fun showPushSDKDialog() {

        DialogFactory(manager.context).showItemsDialog(arrayOf(R.string.auto, R.string.sdk_name_agora, R.string.sdk_name_zego, R.string.sdk_name_zego2)) { dialog, which ->
            when (which) {
                0 -> {
                    FeatureFlags.setPushSdkType(manager.context, 0)
                    setCurrentSDK(0)
                }
                1 -> {
                    FeatureFlags.setPushSdkType(manager.context, 61)
                    setCurrentSDK(61)
                }
                2 -> {
                    FeatureFlags.setPushSdkType(manager.context, 60)
                    setCurrentSDK(60)
                }
            }
        }
    }


    /**
     * Clicks run in two stages. The first when handles rows that return at once and skip the
     * double-click guard. Every other id reaches DoubleClickUtils, so a quick second tap on those
     * rows is dropped.
     */
    override fun onClicked(v: View) {
        when (v.id) {
            R.id.bindMobileRL -> {
                ActivityLauncher.start(context, BindAccountActivity::class.java)
                return
            }
            R.id.aboutRL -> {
                ActivityLauncher.start(context, AboutActivity::class.java)
                return
            }
            R.id.authenticationRL -> {
                Analytics.onEventHappenCount(AnalyticsEvent(context, "certification_setting_click"))
                // Authenticated users go to the result screen, and everyone else goes to the
                // authentication flow.
                if (AppSettings.isAuthenticated()) {
                    ActivityLauncher.start(context, AuthenticationResultActivity::class.java)
                } else {
                    ActivityLauncher.start(context, AuthenticationActivity::class.java)
                }
                return
            }
            R.id.giftSettingRL -> {
                ActivityLauncher.start(context, GiftSettingsActivity::class.java)
                return
            }
            R.id.musicSettingRL -> {
                ActivityLauncher.start(context, MusicSettingActivity::class.java)
                return
            }
            R.id.changeEnRL -> {
                changeEnvironment()
                return
            }
            R.id.layoutContactUs -> {
                val model = WebViewModel()
                model.setTitle(context.getResources().getString(R.string.contactUs))
                model.setUrl(APIConfigs.getContactUrl())
                LinkOpener.openWebView(context, model)
                return
            }
            // This branch has no return, so after the rating call the click still passes through
            // the double-click check, and no id in the second stage matches it.
            R.id.llEvalution -> {
                evalutionUtils?.evaluation()
            }
            R.id.layoutHelpCenter -> {
                LinkOpener.openUrl(manager.context, APIConfigs.getHelpCenterUrl())
                return
            }
            R.id.logout -> {
                // In switch-account mode, message 10029 is sent with no prompt; otherwise the same
                // message is sent only when the confirm button of the alert is pressed.
                if (UserInfoUtils.isSwitchAccountMode()) {
                    manager.sendEmptyMessage(10029)
                } else {
                    manager.showAlert("", StringUtils.format(getString(R.string.main_exit_message), getString(R.string.app_name)), getString(R.string.cancel), getString(R.string.ok), { dialog, which -> dialog.dismiss() }, { dialog, which -> manager.sendEmptyMessage(10029) })
                }
                return
            }
        }
        // Everything below here is reached only by ids the first when did not return for.
        if (DoubleClickUtils.isDoubleClick(manager.context)) {
            return
        }
        when (v.id) {
            R.id.payPass -> {
                manager.sendEmptyMessage(10013)
            }
            R.id.layoutCustomer -> {
                LinkOpener.openCustomerService(context)
            }
            R.id.langSwitchRL -> {
                ActivityLauncher.start(context, LanguageSwitchActivity::class.java)
            }
            R.id.layoutLabel -> {
                ActivityLauncher.start(manager.context, LiveLabelSettingActivity::class.java)
            }
            R.id.privacySettingsRL -> {
                ActivityLauncher.start(context, PrivacyActivity::class.java)
            }
            R.id.layoutLanguageLabel -> {
                ActivityLauncher.start(context, LanguageSelectActivity::class.java)
            }
            R.id.notificationSettingsRL -> {
                ActivityLauncher.start(context, NotificationSettingsActivity::class.java)
            }
            R.id.layoutFeedback -> {
                LinkOpener.openUrl(manager.context, APIConfigs.getQuestionFeedbackUrl())
            }
            R.id.layoutBlock -> {
                ActivityLauncher.start(context, BlackListActivity::class.java)
            }
        }
    }

    /**
     * Writes the avatar status back only if the avatar switch was shown; -1 means it never was, so
     * nothing is written.
     */
    override fun onFinish() {
        super.onFinish()
        if (avatarLocalSwitchStatus != -1) {
            AvatarDataManager.getInstance().setSwitchStatus(avatarLocalSwitchStatus)
        }
    }

    /**
     * Refreshes state that other screens can change, such as account mode, authentication and the
     * binding flags. It uses !! on logout and ivAlreadyAuthed, so initViews must have found them.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoUtils.isSwitchAccountMode()) {
            logout!!.setText(R.string.change_account)
        } else {
            logout!!.setText(R.string.logout)
        }
        ivAlreadyAuthed!!.setVisibility(if (AppSettings.isAuthenticated()) View.VISIBLE else View.GONE)

        //检测是否有红点更新
        val remindPhone = preference?.getInt("account_phone_remind", -1)
        val remindEmail = preference?.getInt("account_email_remind", -1)
        // A flag counts only when it equals 1; a missing store or a stored -1 hides the dot. In
        // the voice flavor only the phone flag counts, the music flavor leaves the dot as it is,
        // and other flavors show it if either flag is 1.
        if (DebugConfig.isVoiceFlavor()) {
            var isRemind: Boolean = remindPhone != null && remindPhone == 1
            tvBindingIcon?.setVisibility(if (isRemind) View.VISIBLE else View.GONE)
        } else if (!DebugConfig.isMusicFlavor()) {
            var isRemind: Boolean = (remindEmail != null && remindEmail == 1) || (remindPhone != null && remindPhone == 1)
            tvBindingIcon?.setVisibility(if (isRemind) View.VISIBLE else View.GONE)
        }
    }

    /**
     * 初始化开关状态
     */
    fun setSwitch() {
        // A missing profile settings model turns the entry switch on by default. A thrown
        // exception is printed and skipped, and the two AppSettings switches below are still set.
        try {
            val settings = UserInfoUtils.getUserInfo().getProfileSettingsModel()
            settings?.let {
                myEnterSwitch!!.setChecked(it.getHighLevelText() == 1)
            } ?: myEnterSwitch!!.setChecked(true) // 默认值
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These calls run before initSwitchChange attaches listeners, so they do not write back
        // into AppSettings.
        val broadcastHardware = AppSettings.isBroadcastHardware()
        broadcastHardwareSwitch!!.setChecked(broadcastHardware)
        limitSwitch!!.setChecked(AppSettings.isLimitFps())
    }

    /**
     * For example, null or "" shows the init_cache_value string, while "12 MB" is shown as given.
     */
    fun updateCacheSize(sizeStr: String?) {
        if (TextUtils.isEmpty(sizeStr)) {
            cacheValues!!.setText(R.string.init_cache_value)
        } else {
            cacheValues!!.setText(sizeStr)
        }
    }


    /**
     * Switches the API environment, then resets BindMobileRightUtils state.
     */
    fun changeEnvironment() {
        APIConfigs.changeEnvironment(context)
        BindMobileRightUtils.reset()
    }

    /**
     * The login screen is launched as a cleared task before the session is dropped and the hosting
     * activity is finished; hasLoggedOut stays set for the rest of the process.
     */
    fun userLogout() {
        LinkOpener.launchClearTask(context, LoginActivity::class.java, null)
        UserCenter.logout(context)
        AppConfig.hasLoggedOut = true
        manager.context.finish()
    }

    /**
     * Shows a loading indicator and clears the cache on a background thread. The label is reset by
     * the call on the caller's thread right away, without waiting for the clear to finish.
     */
    fun cleanCache() {
        manager.showloading()
        BackgroundExecutor.getInstance().executeOnBackgroundThread(Runnable {
            val context = manager.context
            UserCenter.clearCache(context)
            manager.dismissLoading()
        })
        updateCacheSize(null)
    }

    /**
     * Saves the server's no-reward counts as red-dot flags and updates the dot; a null response
     * stores -1.
     */
    fun getAccountRemind(code: ActivityBindphoneIsHaveReward.Response?) {
        val remindPhone = if (code != null) code.getPhoneBindNoRewardCount() else null
        val remindEmail = if (code != null) code.getEmailBindNoRewardCount() else null

        // The phone flag is always saved, whatever the flavor, so onResume can read it later.
        preference?.putInt("account_phone_remind", remindPhone ?: -1)

        Logger.debug("setting_", "$remindPhone:::$remindEmail")

        // Voice flavor: the dot shows only when the phone count is exactly 1; for example, 0 or 2
        // hides it.
        if (DebugConfig.isVoiceFlavor()) {

            if (remindPhone == null || remindPhone != 1) {
                tvBindingIcon?.setVisibility(View.GONE)
                return
            }
            tvBindingIcon?.setVisibility(View.VISIBLE)
        } else if (DebugConfig.isMusicFlavor()) {//暂时没有需要显示红点的
        } else {
            // The email flag is saved only in the default flavor. For example, phone 0 and email 1
            // shows the dot, while phone 0 and email 0 hides it.
            preference?.putInt("account_email_remind", remindEmail ?: -1)
            if ((remindEmail == null || remindEmail != 1) && (remindPhone == null || remindPhone != 1)) {
                tvBindingIcon?.setVisibility(View.GONE)
                // A -1 from either count is logged as a failed fetch; the dot is already hidden at
                // this point.
                if ((remindEmail != null && remindEmail == -1) || (remindPhone != null && remindPhone == -1)) {
                    Logger.debug("setting:", "返回值-1，接口数据获取失败！")
                }
                return
            }
            tvBindingIcon?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The language switch row is shown only when the app config enables it.
     */
    private fun shouldShowLangSwitch(): Boolean {
        return AppConfig.isLangSwitchEnabled
    }
}
