package com.ixdevex.uplive.utils;

/** Room chat text as shown: sensitive words masked. */
public class TextFilterUtils {
    public static String filterContent(String content) {
        return SensitiveWordChecker.replace(content);
    }
}
