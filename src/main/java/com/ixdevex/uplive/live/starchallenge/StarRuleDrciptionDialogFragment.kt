/*
 * Shows a rules web page in a dialog anchored to the bottom of the screen. A WebView loads the URL
 * passed to newInstance, and the title text depends on fromPage. onCreate selects a no-title
 * full-screen style. onCreateView inflates the layout, configures and loads the WebView, and sizes
 * the content and title areas from the screen height. onActivityCreated then sets the window to
 * full width and wrap height, with bottom gravity and a transparent, undimmed background. Both the
 * close button and the back key post this fragment to EventDispatcher rather than dismissing it,
 * while any configuration change dismisses it directly.
 */
package com.ixdevex.uplive.live.starchallenge

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixdevex.uplive.live.R
import unnamed.BackPressHandler
import unnamed.DebugConfig
import unnamed.EventDispatcher
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.PageManager

/**
 * desc  :星燃榜规则
 *
 */
class StarRuleDrciptionDialogFragment : DialogFragment(), BackPressHandler {

    /**
     * Read from the arguments, which stay with the fragment when the system recreates it; both are
     * only read later, in onCreateView.
     */
    private val loadUrl: String get() = arguments?.getString("url").orEmpty()
    private val fromPage: String? get() = arguments?.getString("fromPage")

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closing on rotation or a similar change means sizes computed from the previous screen
        // height are never reused.
        dismiss()
    }

    var manager: PageManager? = null


    companion object {
        /**
         * Always builds a new instance, so the nullable return type never carries null here.
         */
        fun newInstance(url: String, fromPage: String): StarRuleDrciptionDialogFragment? {
            return StarRuleDrciptionDialogFragment().apply {
                arguments = Bundle().apply { putString("url", url); putString("fromPage", fromPage) }
            }
        }
    }
    /**
     * 获取屏幕的高度
     */
    private fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels // 屏幕高度（像素，如：1280px）
    }

    /**
     * Enables JavaScript, DOM storage and database storage, and turns off cross access from file
     * URLs. If any setter throws, the exception is logged and the settings after it are not
     * applied.
     */
    @LintSuppress("SetJavaScriptEnabled")
    private fun initWebSettings(webView: WebView) {
        try {
            val webSetting = webView.settings
            webSetting.pluginState = WebSettings.PluginState.ON
            webSetting.allowContentAccess = true
            webSetting.allowFileAccessFromFileURLs = false
            webSetting.allowUniversalAccessFromFileURLs = false
            webSetting.javaScriptEnabled = true
            webSetting.javaScriptCanOpenWindowsAutomatically = true

            webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            webSetting.builtInZoomControls = false
            webSetting.setSupportZoom(false)
            webSetting.useWideViewPort = true
            webSetting.loadWithOverviewMode = true
            // This replaces the NORMAL value set above, so text autosizing is the algorithm that
            // applies.
            webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            webSetting.setSaveFormData(true)
            webSetting.domStorageEnabled = true
            webSetting.databaseEnabled = true
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The dialog window exists at this point, so these settings are applied on top of the
        // style chosen in onCreate.
        dialog?.window?.setDimAmount(0.0f)
        dialog?.window?.setWindowAnimations(R.style.popup_window_animation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

    }

    override fun onBackPressed(): Boolean {
        EventDispatcher.post(this)
        // Returning true marks the back press as handled, and the fragment only announces itself
        // instead of closing.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen)

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.dialog_star_rule_description_layout, container, false)

        val closeRL = contentView.findViewById<RelativeLayout>(R.id.close)

        // Uses the same post as the back key, so both ways of closing reach the same receiver.
        closeRL.setOnClickListener { v -> EventDispatcher.post(this) }
        var webView = contentView.findViewById<WebView>(R.id.webView)


        val tvTitle = contentView.findViewById<View>(R.id.tvTitle)

        if (fromPage != null) {
            // "starList" gets the star_rule_drciption title, and every other value gets
            // starlight_challenge_rules.
            when (fromPage) {

                "starList" -> {
                    (tvTitle as TextView).text = getString(R.string.star_rule_drciption)
                }
                else -> (tvTitle as TextView).text = getString(R.string.starlight_challenge_rules)
            }
        }


        initWebSettings(webView)




        // These interface names are removed before any page loads, so none of them is reachable
        // from the page's script.
        webView?.removeJavascriptInterface("searchBoxJavaBridge_")
        webView?.removeJavascriptInterface("accessibility")
        webView?.removeJavascriptInterface("accessibilityTraversal")

        if (DebugConfig.isDebuggable()) {
            // This static call turns on remote debugging for every WebView in the process, and
            // only in debuggable builds.
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // On Lollipop and earlier the WebView is drawn with a software layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        webView?.loadUrl(loadUrl)

        val llContentLayout = contentView.findViewById<View>(R.id.llContentLayout)
        val llTitleLayout = contentView.findViewById<View>(R.id.llTitlelayout)

        val context = context

        if (context != null) {
            // The content area is 64.5% of the screen height in pixels; for a 1280 px screen that
            // is 825.6, stored as 825.
            val contentHeight = getScreenHeight(context!!) * 0.645//求出百分之65屏幕高度
            // These casts assume the layout's view and parent types, and a different layout type
            // throws ClassCastException.
            val layoutParams = (llContentLayout as LinearLayout).layoutParams as FrameLayout.LayoutParams
            layoutParams.height = contentHeight.toInt()
            llContentLayout.layoutParams = layoutParams


            val marginTop = getScreenHeight(context!!) * 0.645 // 求出百分之65屏幕高度
            val titleLlParams = (llTitleLayout as LinearLayout).layoutParams as LinearLayout.LayoutParams
            // The value is truncated first, then multiplied by 70 and divided by 525 in integer
            // math. For a 1280 px screen that gives 825 * 70 / 525 = 110 px of title height.
            titleLlParams.height = (marginTop).toInt()*70/525
            llTitleLayout.layoutParams=titleLlParams
        }





        return contentView
    }


}
