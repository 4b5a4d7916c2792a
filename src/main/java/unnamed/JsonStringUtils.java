package unnamed;

import java.util.Locale;

public class JsonStringUtils {
    public static String escapeJson(String str) {
        return escapeJsonInternal(str, false, false);
    }

    private static String escapeJsonInternal(String str, boolean escapeSingleQuote, boolean escapeForwardSlash) {
        if (str == null) {
            return null;
        } else {
            StringBuffer writer = new StringBuffer();
            int len = str.length();

            for (int i = 0; i < len; ++i) {
                char ch = str.charAt(i);
                if (ch > 4095) {
                    writer.append("\\u" + toUnicodeHex(ch));
                } else if (ch > 255) {
                    writer.append("\\u0" + toUnicodeHex(ch));
                } else if (ch > 127) {
                    writer.append("\\u00" + toUnicodeHex(ch));
                } else if (ch < ' ') {
                    switch(ch) {
                        case '\b':
                            writer.append('\\');
                            writer.append('b');
                            break;
                        case '\t':
                            writer.append('\\');
                            writer.append('t');
                            break;
                        case '\n':
                            writer.append('\\');
                            writer.append('n');
                            break;
                        case '\u000b':
                        default:
                            if (ch > 15) {
                                writer.append("\\u00" + toUnicodeHex(ch));
                            } else {
                                writer.append("\\u000" + toUnicodeHex(ch));
                            }
                            break;
                        case '\f':
                            writer.append('\\');
                            writer.append('f');
                            break;
                        case '\r':
                            writer.append('\\');
                            writer.append('r');
                    }
                } else {
                    switch(ch) {
                        case '"':
                            writer.append('\\');
                            writer.append('"');
                            break;
                        case '\'':
                            if (escapeSingleQuote) {
                                writer.append('\\');
                            }

                            writer.append('\'');
                            break;
                        case '/':
                            if (escapeForwardSlash) {
                                writer.append('\\');
                            }

                            writer.append('/');
                            break;
                        case '\\':
                            writer.append('\\');
                            writer.append('\\');
                            break;
                        default:
                            writer.append(ch);
                    }
                }
            }

            return writer.toString();
        }
    }

    private static String toUnicodeHex(char ch) {
        return Integer.toHexString(ch).toUpperCase(Locale.ENGLISH);
    }

    public static String unescapeJson(String str) {
        if (str == null) {
            return null;
        } else {
            int sz = str.length();
            StringBuilder unicode = new StringBuilder(4);
            StringBuffer out = new StringBuffer();
            boolean hadSlash = false;
            boolean inUnicode = false;

            for(int i = 0; i < sz; ++i) {
                char ch = str.charAt(i);
                if (inUnicode) {
                    unicode.append(ch);
                    if (unicode.length() == 4) {
                        try {
                            int value = Integer.parseInt(unicode.toString(), 16);
                            out.append((char)value);
                            unicode.setLength(0);
                            inUnicode = false;
                            hadSlash = false;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            out.append("\\u").append(unicode);
                            unicode.setLength(0);
                            inUnicode = false;
                        }
                    }
                } else if (hadSlash) {
                    hadSlash = false;
                    switch(ch) {
                        case '"':
                            out.append('"');
                            break;
                        case '\'':
                            out.append('\'');
                            break;
                        case '\\':
                            out.append('\\');
                            break;
                        case 'b':
                            out.append('\b');
                            break;
                        case 'f':
                            out.append('\f');
                            break;
                        case 'n':
                            out.append('\n');
                            break;
                        case 'r':
                            out.append('\r');
                            break;
                        case 't':
                            out.append('\t');
                            break;
                        case 'u':
                            inUnicode = true;
                            break;
                        default:
                            out.append(ch);
                    }
                } else if (ch == '\\') {
                    hadSlash = true;
                } else {
                    out.append(ch);
                }
            }

            if (hadSlash) {
                out.append('\\');
            }

            return out.toString();
        }
    }
}
