/*
 * Builds the skin-color palette for the body section of the avatar face editor. A fixed list of
 * RGB skin tones is converted to HSV triples. Each triple is paired with a remote background image
 * whose file number follows its list position. getAvatarBodyColorData calls createBodyLableHSV,
 * which calls rgb2HSV once per tone, so list order alone decides which image goes with which
 * color.
 */
package com.ixdevex.uplive.live.avatar.model

import android.content.Context
import android.graphics.Color
import com.ixdevex.uplive.utils.RemoteResourceUtils

/**
 *
 *  description: Avatar捏脸界面身体部分调色板数据生成
 */
class AvatarBodyColorDataGenerator {
    companion object {
        /**
         * Returns one model per palette entry, in palette order. The image number is the 1-based
         * position, so the first of the 53 colors gets face_color_1.png and the last gets
         * face_color_53.png.
         */
        fun getAvatarBodyColorData(context: Context): ArrayList<AvatarBodyColorModel> {
            val datas = arrayListOf<AvatarBodyColorModel>()
            val darkColorHSV = createBodyLableHSV()
            darkColorHSV.forEachIndexed { loop, colorHSV ->
                val avatarColor = AvatarBodyColorModel()
                avatarColor.colorHsvList = colorHSV
                // The base URL constant is prefixed as is, with no separator added between it and
                // the file name.
                avatarColor.imageResource = RemoteResourceUtils.AVATAR_FACE_COLOR_BACKGROUND_URL + "face_color_${loop + 1}.png"
                datas.add(avatarColor)
            }
            return datas
        }

        /**
         * 皮肤
         */
        fun createBodyLableHSV(): ArrayList<FloatArray> {
            // A new list and new arrays are built on every call, so a caller may change the result
            // without affecting later calls. Position matters: inserting, removing or reordering
            // an entry shifts the image number of every entry after it.
            val darkColors = arrayListOf<FloatArray>()
            darkColors.add(rgb2HSV(254, 249, 246))
            darkColors.add(rgb2HSV(253, 244, 239))
            darkColors.add(rgb2HSV(252, 235, 227))
            darkColors.add(rgb2HSV(251, 231, 222))
            darkColors.add(rgb2HSV(250, 228, 217))
            darkColors.add(rgb2HSV(247, 218, 204))
            darkColors.add(rgb2HSV(253, 244, 237))
            darkColors.add(rgb2HSV(248, 234, 223))
            darkColors.add(rgb2HSV(245, 228, 212))
            darkColors.add(rgb2HSV(243, 220, 202))
            darkColors.add(rgb2HSV(239, 215, 191))
            darkColors.add(rgb2HSV(236, 200, 174))
            darkColors.add(rgb2HSV(253, 244, 239))
            darkColors.add(rgb2HSV(250, 237, 229))
            darkColors.add(rgb2HSV(248, 231, 224))
            darkColors.add(rgb2HSV(245, 226, 212))
            darkColors.add(rgb2HSV(243, 216, 199))
            darkColors.add(rgb2HSV(234, 204, 193))
            darkColors.add(rgb2HSV(246, 230, 214))
            darkColors.add(rgb2HSV(240, 222, 200))
            darkColors.add(rgb2HSV(237, 217, 190))
            darkColors.add(rgb2HSV(232, 208, 180))
            darkColors.add(rgb2HSV(231, 202, 162))
            darkColors.add(rgb2HSV(220, 187, 142))
            darkColors.add(rgb2HSV(220, 194, 167))
            darkColors.add(rgb2HSV(199, 165, 140))
            darkColors.add(rgb2HSV(171, 136, 116))
            darkColors.add(rgb2HSV(150, 115, 95))
            darkColors.add(rgb2HSV(128, 95, 76))
            darkColors.add(rgb2HSV(91, 67, 55))
            darkColors.add(rgb2HSV(208, 185, 171))
            darkColors.add(rgb2HSV(192, 170, 159))
            darkColors.add(rgb2HSV(161, 136, 129))
            darkColors.add(rgb2HSV(128, 107, 106))
            darkColors.add(rgb2HSV(100, 81, 77))
            darkColors.add(rgb2HSV(66, 52, 51))
            darkColors.add(rgb2HSV(229, 196, 161))
            darkColors.add(rgb2HSV(227, 186, 140))
            darkColors.add(rgb2HSV(210, 162, 116))
            darkColors.add(rgb2HSV(179, 125, 79))
            darkColors.add(rgb2HSV(151, 98, 56))
            darkColors.add(rgb2HSV(109, 63, 37))
            darkColors.add(rgb2HSV(124, 84, 59))
            darkColors.add(rgb2HSV(120, 80, 55))
            darkColors.add(rgb2HSV(95, 60, 38))
            darkColors.add(rgb2HSV(91, 56, 34))
            darkColors.add(rgb2HSV(59, 36, 20))
            darkColors.add(rgb2HSV(52, 28, 16))
            darkColors.add(rgb2HSV(138, 184, 220))
            darkColors.add(rgb2HSV(176, 200, 126))
            darkColors.add(rgb2HSV(249, 225, 117))
            darkColors.add(rgb2HSV(201, 104, 99))
            darkColors.add(rgb2HSV(201, 99, 199))
            return darkColors
        }

        /**
         * Channels are expected in 0..255. Color.RGBToHSV fills the array with hue in degrees
         * [0,360), then saturation and value in [0,1]. For example, (254,249,246) has max 254 and
         * min 246, so value = 254/255 ≈ 0.996 and saturation = 8/254 ≈ 0.031. Red is the max, so
         * hue = 60 × (249−246)/8 = 22.5°.
         */
        fun rgb2HSV(red: Int, green: Int, blue: Int): FloatArray {
            // A fresh array per call, so every palette entry owns its own HSV storage.
            val hsv = floatArrayOf(0f, 0f, 0f)
            Color.RGBToHSV(red, green, blue, hsv)
            return hsv
        }
    }

}
