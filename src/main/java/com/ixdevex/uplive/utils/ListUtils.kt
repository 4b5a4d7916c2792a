package com.ixdevex.uplive.utils

import android.content.Context
import android.os.Environment
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.text.TextUtils
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.CommonFlags
import unnamed.UrlPattern
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Small helpers shared across screens: empty checks for lists, screen and status-bar sizes,
 * layout direction, app folders, number formatting and text limits.
 */
object ListUtils {
    /** Adds the user's uid/lang query parameters to an http url (web game pages). */
    @JvmStatic
    fun resolveUrl(context: Context?, url: String?, model: com.ixdevex.uplive.webview.WebViewModel?): String? =
        unnamed.CollectionUtils2.resolveUrl(context, url, model)

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !isEmpty(list)

    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !isEmpty(list)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        (context ?: AppConfig.appContext).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int =
        (context ?: AppConfig.appContext).resources.displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun screenHeight(context: Context?): Int = getScreenHeight(context)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = (context ?: AppConfig.appContext).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(context: Context?): Int = getStatusBarHeight(context)

    /** Right-to-left for the app language or the context's layout direction. */
    @JvmStatic
    fun isRtl(context: Context?): Boolean = CommonFlags.isRtl() || isLayoutRtl(context)

    @JvmStatic
    fun isSupportRtl(context: Context?): Boolean = isRtl(context)

    @JvmStatic
    fun isArTheme(context: Context?): Boolean = CommonFlags.isArabic()

    @JvmStatic
    fun isLayoutRtl(context: Context?): Boolean {
        val config = context?.resources?.configuration
        return if (config != null) config.layoutDirection == View.LAYOUT_DIRECTION_RTL
        else TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun getSdcardRoot(context: Context?): String = Environment.getExternalStorageDirectory().absolutePath

    /** The app's visible folder name: its label without spaces. */
    @JvmStatic
    fun getAppDirName(context: Context?): String {
        val c = context ?: AppConfig.appContext
        return c.applicationInfo.loadLabel(c.packageManager).toString().replace(" ", "")
    }

    @JvmStatic
    fun getPackageDirName(context: Context?): String = (context ?: AppConfig.appContext).packageName

    /** 999 → "999", 12300 → "12.3K", 4500000 → "4.5M". */
    @JvmStatic
    fun formatCount(count: Number?): String {
        val n = count?.toLong() ?: 0L
        val df = DecimalFormat("0.#")
        return when {
            n >= 999_950 -> df.format(n / 1_000_000.0) + "M"
            n >= 1_000 -> df.format(n / 1_000.0) + "K"
            else -> n.toString()
        }
    }

    /** Grouped digits: 1234567 → "1,234,567". */
    @JvmStatic
    fun formatNumber(value: Number?): String = DecimalFormat("#,###").format(value?.toLong() ?: 0L)

    /** Two decimals at most, rounded the given way, trailing zeros dropped. */
    @JvmStatic
    fun formatDecimal(value: Number?, mode: RoundingMode): String =
        BigDecimal(value?.toString() ?: "0").setScale(2, mode).stripTrailingZeros().toPlainString()

    /** Cuts text to limit characters, with "..." when ellipsis is asked for. */
    @JvmStatic
    fun truncate(text: String?, limit: Int, ellipsis: Boolean): String {
        if (text == null) return ""
        if (text.length <= limit) return text
        return text.substring(0, limit) + if (ellipsis) "..." else ""
    }

    /** Keeps the edit text within limit characters and returns the count now in it. */
    @JvmStatic
    fun limitWordCount(editText: EditText?, s: Editable?, limit: Int): Int {
        if (s == null) return 0
        if (s.length > limit) {
            s.delete(limit, s.length)
            editText?.setSelection(s.length)
        }
        return s.length
    }

    /** Adds the app language and RTL flag to a web page URL. */
    @JvmStatic
    fun buildWebUrl(context: Context?, url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val sep = if (url.contains("?")) "&" else "?"
        return url + sep + "lang=" + AppConfig.languageCode + "&rtl=" + (if (isRtl(context)) 1 else 0)
    }

    /** Makes each URL in the text view's text clickable; a tap gives (text, url) to onClick. */
    @JvmStatic
    fun linkify(textView: TextView?, pattern: UrlPattern, onClick: (String, String) -> Unit) {
        textView ?: return
        val text = textView.text?.toString() ?: return
        val span = SpannableString(text)
        val m = pattern.pattern.matcher(text)
        while (m.find()) {
            val href = m.group()
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(text, href)
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = span
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

/** Makes each URL in this text view's text clickable (ListUtils.linkify). */
fun TextView?.linkifyUrls(pattern: UrlPattern, onClick: (String, String) -> Unit) = ListUtils.linkify(this, pattern, onClick)
