/*
 * Builds a popup list of selectable speech-input languages from DeviceUtils.supportLanguages, with
 * one LanguageItemLayout per language. initPopViews creates the rows and marks the current
 * language. A row click goes through onClick to setSelectedLanguage, which validates the choice,
 * saves it through AccountUtils and moves the check mark. layoutList and container hold the same
 * rows, so a check-mark update reaches every visible row. Each show moves the selected row to the
 * top and scrolls the list to its start.
 */
package com.ixdevex.uplive.live.dc.holder

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.ListUtils

import unnamed.AccountUtils
import unnamed.BasePopupHolder
import unnamed.DeviceUtils
import unnamed.LanguageUtils
import unnamed.Logger
import unnamed.PageManager

class LiveAudioInputLangPopHolder(manager: PageManager) : BasePopupHolder(manager), View.OnClickListener {


    private val tag: String = "LiveAudioInputLangPopHolder"

    private var container: LinearLayout? = null
    private val layoutList = ArrayList<LanguageItemLayout>()
    private var currentLang: String? = null
    private var selectedLang = "en-US"
    private var scrollView: ScrollView? = null

    var dismissListener: PopupWindow.OnDismissListener? = null

    private fun setSelectedLanguage(lang: String) {
        selectedLang = lang
        Logger.d(tag, "setSelectedLanguage lang=$lang")
        // An empty or unsupported code falls back to AppConfig.HTTP_ACCEPT_LANGUAGE, so the saved
        // value is always either a supported code or that default.
        if (!TextUtils.isEmpty(lang) && DeviceUtils.supportLanguages.any { it == lang }) {
            selectedLang = lang
        } else {
            selectedLang = AppConfig.HTTP_ACCEPT_LANGUAGE
        }

        AccountUtils.setLanguage(selectedLang)
        layoutList.forEach {
            // Exactly the rows whose language equals selectedLang get the check mark, and all
            // others are cleared.
            it.setChecked(TextUtils.equals(selectedLang, it.language))
        }
    }

    override fun initPopViews() {
        container = contentView?.findViewById(R.id.container)
        scrollView = contentView?.findViewById(R.id.scrollView)
        val inflater = LayoutInflater.from(manager.context)
        for (i in 0 until DeviceUtils.supportLanguages.size) {
            // The "auto" entry gets no row. A language with no entry in languageMap is also
            // skipped, so layoutList can be shorter than supportLanguages.
            if (DeviceUtils.supportLanguages[i]=="auto"){
                continue
            }
            (inflater.inflate(R.layout.live_include_input_audio_lang_item, contentView as ViewGroup, false) as LanguageItemLayout).let { v ->
                val lang = DeviceUtils.supportLanguages[i]
                DeviceUtils.languageMap[lang]?.let {
                    v.init(lang, manager.getString(it.nameRes))
                    v.setOnClickListener(this)
                    layoutList.add(v)
                    container?.addView(v)
                }
            }
        }
        currentLang = LanguageUtils.currentLanguage()
        // If currentLanguage() returns null, no row is checked and selectedLang keeps its initial
        // "en-US".
        if (currentLang != null) {
            setSelectedLanguage(currentLang!!)
        }
        contentView.setBackgroundResource(R.drawable.live_pro_pop_top_all_top_corner)

        //选中的语言移动到第一位
        layoutList.forEach {
            if (TextUtils.equals(selectedLang, it.language)) {
                container?.removeView(it)
                container?.addView(it, 0)
            }
        }
    }

    /**
     * Clicks from any other view type are ignored. A valid click saves the choice and moves the
     * check mark right away, but the row is reordered only on the next show.
     */
    override fun onClick(v: View?) {
       if (v is LanguageItemLayout) {
           v.language?.let { setSelectedLanguage(it) }
       }
    }

    override fun getContentResId(): Int {
        return R.layout.live_include_input_audio_lang
    }

    override fun getHeight(): Int {
        // 40 percent of the screen width; with a width of 1080 that gives 432 pixels.
        return (ListUtils.getScreenWidth(manager.context) * 0.4).toInt()
    }

    override fun show() {
        Logger.d(tag, "show()")
        super.show()
        // The listener is set again after every super.show, so the current dismissListener is used
        // even if it was replaced between shows.
        popupWindow?.setOnDismissListener {
            dismissListener?.onDismiss()
        }

        //选中的语言移动到第一位
        layoutList.forEach {
            if (TextUtils.equals(selectedLang, it.language)) {
                container?.removeView(it)
                container?.addView(it, 0)
            }
        }

        scrollView?.scrollTo(0,0)
    }

    override fun showOrHide(show: Boolean) {
        Logger.d(tag, "showOrHide=$show")
        super.showOrHide(show)
        contentView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    class LanguageItemLayout @JvmOverloads constructor(
            context: Context?, attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
        var language: String? = null
        private var check: ImageView? = null
        private var text: TextView? = null

        /**
         * Must be called after inflation and before setChecked has any effect, because check stays
         * null until the lookup here.
         */
        fun init(language: String?, displayText: String?) {
            this.language = language
            check = findViewById(R.id.languageCheck)
            this.text = findViewById(R.id.languageText)
            this.text?.text = displayText
            setChecked(false)
        }

        fun setChecked(checked: Boolean) {
            if (checked) {
                check?.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the check mark's space, so the language text stays in the same
                // place whether or not the row is selected.
                check?.visibility = View.INVISIBLE
            }
        }
    }
}
