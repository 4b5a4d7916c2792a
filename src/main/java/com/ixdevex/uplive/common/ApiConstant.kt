/*
 * Picks the profile home page, share host, Instagram login page and dark flag from the DebugConfig
 * flags, checked in a fixed order. getProfileHomePage tests isTaiwanFlavor(), then isHayaFlavor(), then isProFlavor(), and the first
 * true flag decides. Inside the isTaiwanFlavor() and isProFlavor() branches, the country code picks the page.
 * getProfileShareHost and getInsLoginUrl test isHayaFlavor() first, and isDark inverts isLightThemeFlavor().
 */
package com.ixdevex.uplive.common

import unnamed.DebugConfig

/**
 * 获取主页地址
 * */
fun getProfileHomePage(countryCode: String): String {
    // Branches that use return exit at once, while the others become the value of the when and so
    // of the if-expression, so every case still yields a String.
    return if (DebugConfig.isTaiwanFlavor()) {
        when (countryCode) {
            "TW" -> {
                return "https://www.facebook.com/example.tw/"
            }
            "HK" -> {
                return "https://www.facebook.com/example.hk/"
            }
            "JP" -> {
                return "https://www.facebook.com/example.jp/"
            }
            "MYNC" -> {
                // MYNC and MYC give the same page, and because matching is case-sensitive, any
                // other code, including a lowercase one, falls through to else.
                return "https://www.facebook.com/example.my/"
            }
            "MYC" -> {
                return "https://www.facebook.com/example.my/"
            }
            "ID" -> {
                "https://www.facebook.com/example.id/"
            }
            "CN" -> {
                "https://weibo.com/1234567890/profile?topnav=1&wvr=6"
            }
            else -> {
                "https://www.facebook.com/example.app/"
            }
        }
    } else {
        // When isTaiwanFlavor() is false, isHayaFlavor() wins over isProFlavor() and gives one page for every country, and with
        // neither flag set the result is the empty string.
        if (DebugConfig.isHayaFlavor()) {
            return "https://www.facebook.com/example.alt/"
        } else if (DebugConfig.isProFlavor()) {
            when (countryCode) {
                "TW" -> {
                    return "https://www.facebook.com/example.tw/"
                }
                "HK" -> {
                    return "https://www.facebook.com/example.hk/"
                }
                "JP" -> {
                    return "https://www.facebook.com/example.jp/"
                }
                "ID" -> {
                    "https://www.facebook.com/example.id/"
                }
                "MYC" -> {
                    return "https://www.facebook.com/example.my/"
                }
                "MYNC" -> {
                    return "https://www.facebook.com/example.my/"
                }
                "CN" -> {
                    "https://weibo.com/1234567890/profile?topnav=1&wvr=6"
                }
                else -> {
                    "https://www.facebook.com/example.app/"
                }
            }
        } else {
            ""
        }
    }
}
fun getProfileShareHost(): String {
    // The isProFlavor() branch and the fallback give the same host, so only isHayaFlavor() changes the result.
    return if (DebugConfig.isHayaFlavor()) {
        "hayapro"
    } else if (DebugConfig.isProFlavor()) {
        "uppro"
    } else {
        DebugConfig.isLightThemeFlavor()
        "uppro"
    }
}
fun getInsLoginUrl():String{
    return if (DebugConfig.isHayaFlavor()){
        "https://h5.app.example/login/altIns.html"
    } else{
        "https://h5.app.example/login/instagram.html"
    }
}

fun isDark():Boolean{
    return !DebugConfig.isLightThemeFlavor()
}
