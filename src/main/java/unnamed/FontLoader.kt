/*
 * Loads Montserrat typefaces from the app's assets through the given view's context. Each call
 * creates a new Typeface from the asset file, and nothing is cached. The fallback method reads the
 * same regular asset as getRegularTypeface.
 */
package unnamed

import android.graphics.Typeface
import android.view.View

/**
 * 字体加载器
 * 封装字体加载逻辑
 */
object FontLoader {
    
    /**
     * 获取Montserrat SemiBold字体
     */
    fun getSemiBoldTypeface(view: View): Typeface? {
        return Typeface.createFromAsset(
            view.context.assets,
            "Montserrat/Montserrat-SemiBold-9.otf"
        )
    }
    
    /**
     * 获取Montserrat Regular字体
     */
    fun getRegularTypeface(view: View): Typeface? {
        return Typeface.createFromAsset(
            view.context.assets,
            "Montserrat/Montserrat-Regular-8.otf"
        )
    }
    
    /**
     * 获取Montserrat Regular字体
     */
    fun getFallbackTypeface(view: View): Typeface? {
        return Typeface.createFromAsset(
            view.context.assets,
            "Montserrat/Montserrat-Regular-8.otf"
        )
    }
}
