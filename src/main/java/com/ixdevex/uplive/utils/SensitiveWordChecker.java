/*
 * Keeps two word lists built from the server entries, and answers for either list whether a text
 * contains its words, which of them, or a copy with each occurrence starred. setWords swaps both
 * lists whole, so a check running at the same time sees either the old or the new lists. Every
 * check lowercases the text and compares it with the stored lowercase words.
 */
package com.ixdevex.uplive.utils;

import com.ixdevex.uplive.model.db.LiveSensitiveWord;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Finds and masks the server's sensitive words (iden 0) and violation words (other iden) in
 * texts users send. Matching ignores case; a found word is replaced by as many '*'.
 */
public class SensitiveWordChecker {
    /**
     * Replaced, never changed in place; volatile makes a newly set list visible to all threads.
     */
    private static volatile List<String> sensitive = new ArrayList<>();
    private static volatile List<String> violation = new ArrayList<>();

    public static void setWords(List<LiveSensitiveWord> words) {
        List<String> s = new ArrayList<>(), v = new ArrayList<>();
        for (LiveSensitiveWord w : words) {
            // Null and blank entries are dropped: an empty word would match every text, and mask's
            // indexOf loop would never move past it.
            if (w == null || w.getWord() == null || w.getWord().trim().isEmpty()) continue;
            (w.getIden() == 0 ? s : v).add(w.getWord().trim().toLowerCase(Locale.ROOT));
        }
        sensitive = s;
        violation = v;
    }

    private static Set<String> found(List<String> words, String text) {
        Set<String> hits = new LinkedHashSet<>();
        if (text == null) return hits;
        String lower = text.toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (lower.contains(w)) hits.add(w);
        }
        return hits;
    }

    private static String mask(List<String> words, String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text);
        // Lowered char by char so the copy keeps the text's length and an index in it is the same
        // position in the builder.
        String lower = lowerSameLength(text);
        for (String w : found(words, text)) {
            // Each search resumes after the last match, so matches do not overlap: with the word
            // "aa", "aaa" becomes "**a".
            for (int i = lower.indexOf(w); i >= 0; i = lower.indexOf(w, i + w.length())) {
                for (int k = i; k < i + w.length(); k++) sb.setCharAt(k, '*');
            }
        }
        return sb.toString();
    }

    private static String lowerSameLength(String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }

    public static boolean containsSensitiveWord(String text) {
        return !found(sensitive, text).isEmpty();
    }

    /** The sensitive words in the text, comma separated. */
    public static String getSensitiveWords(String text) {
        return String.join(",", found(sensitive, text));
    }

    public static String replace(String text) {
        return mask(sensitive, text);
    }

    public static String replaceSensitiveWords(String text) {
        return mask(sensitive, text);
    }

    public static String filter(String text) {
        return mask(sensitive, text);
    }

    public static boolean hasViolationWords(String text) {
        return !found(violation, text).isEmpty();
    }

    public static String replaceViolationWords(String text) {
        return mask(violation, text);
    }

    /** The text as it may go into a log: sensitive and violation words masked. */
    public static String logSafe(String text) {
        // Sensitive words are starred first; the violation pass then runs on that already masked
        // text.
        return mask(violation, mask(sensitive, text));
    }
}
