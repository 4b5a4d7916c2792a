/*
 * Converts a decoded bitmap to grayscale in place. It copies every pixel into an int array,
 * replaces each pixel's red, green and blue with one weighted brightness value while keeping its
 * alpha, and writes the array back into the same bitmap.
 */
package com.ixdevex.uplive.live.dc.holder

import android.graphics.Bitmap

import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * 将图片处理成灰度图
 */
class GrayscalePostprocessor : BasePostprocessor() {

    override fun getName(): String {
        return "redMeshPostprocessor";
    }

    override fun process(bitmap: Bitmap) {
        val height = bitmap.height
        val width = bitmap.width
        val pixels = IntArray(width * height)

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        for (i in 0 until height) {
            for (j in 0 until width) {
                var grey = pixels[width * i + j]

                // keep the pixel's own alpha
                val alpha = grey and 0xFFFFFF.inv()
                val red = ((grey and 0x00FF0000) shr 16).toDouble()
                val green = ((grey and 0x0000FF00) shr 8).toDouble()
                val blue = (grey and 0x000000FF).toDouble()

                // Weighted sum truncated to an int, e.g. red 200, green 100, blue 50 gives 60 + 59
                // + 5.5 = 124.5, so 124.
                grey = (red * 0.3 + green * 0.59 + blue * 0.11).toInt()
                grey = alpha or (grey shl 16) or (grey shl 8) or grey
                pixels[width * i + j] = grey
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
