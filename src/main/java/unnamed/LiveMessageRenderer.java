/*
 * Helpers for showing live room chat messages. They build a run of space strings sized to a view's
 * width, set HTML-formatted text on a TextView, and sort messages by numeric type into special and
 * hidden. The layout, prefix, type-hidden and enabled queries return fixed values whatever they
 * are given.
 */
package unnamed;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.AutoNewLineLayout;

public class LiveMessageRenderer {

    /**
     * Returns one space resource for every spaceCount pixels of width, plus two, with optional
     * line breaks. If an exception is thrown, it is reported and the partly built string is
     * returned. A null view or a spaceCount of zero or less gives an empty string.
     */
    private String buildSpacing(View view, int spaceCount, LiveManager manager) {

        StringBuffer bf = new StringBuffer();
        try {
            int needWidth = 0;
            boolean isNeedFix = false;
            if (view != null) {
                // measure(0, 0) uses unspecified measure specs, so the measured width is the
                // view's natural content width.
                view.measure(0, 0);
                needWidth = view.getMeasuredWidth();
                View parentView = (View) view.getParent();
                parentView.getWidth();
                // For an AutoNewLineLayout, the child width it reports replaces the measured
                // width. Line breaks are enabled only when the layout already has lines.
                if (view instanceof AutoNewLineLayout) {
                    AutoNewLineLayout parentLayout = (AutoNewLineLayout) view;
                    needWidth = parentLayout.getChildWidthForRoomChat();
                    if (parentLayout.getLineCount() > 0) {
                        isNeedFix = true;
                    }
                }
            }
            if (needWidth > 0 && spaceCount > 0) {
                // For example, needWidth 300 and spaceCount 10 give 300 / 10 + 2 = 32 spaces.
                int count = needWidth / spaceCount + 2;
                for (int i = 0; i < count; i++) {
                    // With breaks enabled, a "<br/>" goes before each space whose index is a
                    // positive multiple of width / spaceCount; width 200 and spaceCount 10 break
                    // at indices 20, 40 and so on. If the width is below spaceCount, the modulus
                    // divides by zero and the catch block ends the loop.
                    if (view.getWidth() > 0 && view.getWidth() > 0 && i > 0
                            && i % (view.getWidth() / spaceCount) == 0 && isNeedFix) {
                        bf.append("<br/>");
                    }
                    bf.append(manager.getString(R.string.live_msg_sigle_space));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.instance.recordException2(e);
        }
        return bf.toString();
    }

    public String getSpacing(View view, int spaceCount, LiveManager manager) {
        return buildSpacing(view, spaceCount, manager);
    }


    public void setHtmlText(String preString, int lineCount, String text, String color, String htmlFormat, TextView textView) {
        // From Android N the fromHtml overload that takes flags is used in legacy mode; older
        // versions use the one-argument form, which behaves the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(SafeStringFormatter.format(text, color, htmlFormat), Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(SafeStringFormatter.format(text, color, htmlFormat)));
        }
    }


    public String getPrefix(String type) {
        String typeKey = "";
        return typeKey;
    }


    /**
     * 消息类型是否是特殊类型
     *
     * @param msg 消息整体
     * @return 如果消息类型为其指定类型返回true, 默认返回false
     */
    public boolean isSpecialMessage(ChatMessage msg) {
        if (msg != null) {
            // Type 6 with subtype 15 is never special. This check comes before the marked flag, so
            // marking cannot override it.
            if (6 == msg.getType() && 15 == msg.getSubType()) {
                return false;
            }
            // A marked message is special whatever its type.
            if (msg.isMarked()) {
                return true;
            }
            // For example, type 6 with subtype 3 returns true and an unmarked type 1 message
            // returns false; a null message is never special.
            return 12 == msg.getType()
                    || 36 == msg.getType()
                    || 6 == msg.getType()
                    || 27 == msg.getType()
                    || 28 == msg.getType()
                    || 34 == msg.getType()
                    || 41 == msg.getType()
                    || 33 == msg.getType()
                    || 37 == msg.getType()
                    || 38 == msg.getType()
                    || 4 == msg.getType()
                    || 31 == msg.getType()
                    || 47 == msg.getType();
        }
        return false;
    }


    /**
     * 判断消息类型是否是隐藏类型
     *
     * @param msg 消息整体
     * @return msg类型是隐藏类型返回true,否则返回fale
     */
    public boolean isHiddenMessage(ChatMessage msg) {

        // msg must not be null. A type 1 message with PanelGift content is hidden only for gift
        // type 13 or 28, and the type list below is not checked for it.
        if (1 == msg.getType() && msg.getContent() != null && msg.getContent() instanceof PanelGift) {
            PanelGift giftModel = (PanelGift) msg.getContent();
            return 13 == giftModel.getGiftType() || 28 == giftModel.getGiftType();
        }
        // These are the same types as in isSpecialMessage except type 33, which is special but not
        // hidden. The marked flag is not checked here, and type 6 with subtype 15 is excluded here
        // as well.
        return 12 == msg.getType()
                || 6 == msg.getType() && msg.getSubType() != 15
                || 36 == msg.getType()
                || 47 == msg.getType()
                || 27 == msg.getType()
                || 28 == msg.getType()
                || 34 == msg.getType()
                || 41 == msg.getType()
                || 37 == msg.getType()
                || 38 == msg.getType()
                || 4 == msg.getType()
                || 31 == msg.getType();
    }

    /**
     * 消息布局, 默认全布局为live_msg_item_common
     *
     * @param type 消息类型
     * @return 该消息类型的布局，默认返回live_msg_item_common
     */
    public int getItemLayout(int type) {
        // Every message type uses the same common item layout.
        return R.layout.live_msg_item_common;
    }

    public boolean isTypeHidden(int type) {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

}
