package unnamed;

import android.util.Patterns;

import java.util.regex.Pattern;

/** The web-url pattern that text views linkify (ListUtils.linkify). */
public class UrlPattern {
    private final Pattern pattern = Patterns.WEB_URL;

    public Pattern getPattern() {
        return pattern;
    }
}
