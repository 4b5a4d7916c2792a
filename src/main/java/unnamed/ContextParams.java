/*
 * Holds three strings and a Context. The constructor stores screenName in code, eventTag in label
 * and eventLabel in extra, and leaves context null.
 */
package unnamed;

import android.content.Context;

public final class ContextParams {

    public String label;
    public String code;
    public String extra;
    public Context context;

    public ContextParams(String screenName, String eventTag, String eventLabel) {
        this.label = eventTag;
        this.code = screenName;
        this.extra = eventLabel;
    }

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }
}
