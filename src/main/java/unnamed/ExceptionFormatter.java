/*
 * Builds stack-trace style text: a header of prefix, label and object, then one tab-indented "at"
 * line per element, each with the prefix. format uses the "Caused by: " label and an empty prefix.
 */
package unnamed;

public class ExceptionFormatter {
    private static final String CAUSED_BY_LABEL = "Caused by: ";

    public static synchronized StringBuffer format(Object obj, StackTraceElement[] elements) {
        return formatWithLabel(obj, elements, CAUSED_BY_LABEL, "");
    }

    public static synchronized StringBuffer formatWithLabel(Object obj, StackTraceElement[] elements, String tag, String prefix) {
        StringBuffer buffer = new StringBuffer();
        int maxIndex = (elements.length - 0) - 1;
        int omitCount = (elements.length - 1) - maxIndex;
        buffer.append(prefix + tag + obj);
        // Runs from 0 through length - 1, so every element is printed; an empty array gives only
        // the header.
        for (int i = 0; i <= maxIndex; i++) {
            buffer.append("\n" + prefix + "\tat " + elements[i]);
        }
        if (omitCount != 0) {
            buffer.append("\n" + prefix + "\t... " + omitCount + " more");
        }
        return buffer;
    }
}
