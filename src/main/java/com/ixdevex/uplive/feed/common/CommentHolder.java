/*
 * Binds one comment row of a feed's detail list: avatar, name, time, VIP frame and tag, and the
 * comment body. For replies, the body turns the replied user's name into an orange, non-underlined
 * link to that user's profile. Clicks, long presses and menu choices are not handled here; they
 * become Message objects sent to the LiveManager handler, carrying either the comment or a report
 * request. setDatas stores the row's FeedListItem as the item view's tag, and the click and
 * long-press handlers read it back, so setDatas must run before input is handled. In that item,
 * adInfo holds the comment and adTime holds the feed publisher's id.
 */
package com.ixdevex.uplive.feed.common;

import android.content.DialogInterface;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.aig.ludoup.R;
import com.ixdevex.uplive.feed.model.FeedCommentModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.ixdevex.uplive.utils.SensitiveWordChecker;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AvatarFrameHelper;
import unnamed.FeedListItem;
import unnamed.ImageUrlUtil;
import unnamed.LabelConfigStore;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.StringFormatUtil;
import unnamed.TimeUtil;
import unnamed.UserPreferences;

/**
 * Dynamic Comments List Item
 *
 */
public class CommentHolder extends FeedBaseHolder implements View.OnClickListener, View.OnLongClickListener {
    private SimpleDraweeView    avatar  ;
    private TextView            nameText;
    private TextView            contentText;
    private TextView            timeText;
    //The color of the replied user's name link
    private int orangeColor;

    /**
     * Shown only when the commenter is the feed's publisher; its visibility is set in setDatas.
     */
    public View commentNameFlag;

    private AvatarFrameHelper avatarFrame;

    private VipGradeTagView vipGradeTag;

    public CommentHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void initView(View itemView) {
        super.initView(itemView);
        avatar = itemView.findViewById(R.id.sdAvatar);
        nameText = itemView.findViewById(R.id.commentName);
        contentText = itemView.findViewById(R.id.commentContent);
        timeText = itemView.findViewById(R.id.commentTime);
        commentNameFlag = itemView.findViewById(R.id.commentNameFlag);

        // The row, the avatar and the body text all share this holder's click and long-click
        // handling. onClick tells the avatar apart by its view id.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        avatar.setOnClickListener(this);

        // Besides the movement method for the link spans, the body gets the same click and
        // long-click listeners as the row.
        contentText.setMovementMethod(CommentLinkMovementMethod.Companion.getInstance());
        contentText.setOnLongClickListener(this);
        contentText.setOnClickListener(this);

        orangeColor = ContextCompat.getColor(itemView.getContext(), R.color.orange_lighter);
        avatarFrame = new AvatarFrameHelper(itemView);

        vipGradeTag = itemView.findViewById(R.id.vipGradeTagView);
    }


    /**
     * Comment on long press menu
     *
     * @param comment the pressed comment
     * @param uid the feed publisher's id
     */
    @NonNull
    public List<Integer> getMenuItems(FeedCommentModel comment, long uid) {
        // Order matters, because the long-press dialog maps the chosen index back through this
        // list. Example: a viewer on their own feed who presses someone else's comment gets reply,
        // report, delete. On another user's feed, the same comment gives reply and report, plus
        // delete only when the delComment switch is enabled. One's own comment never offers
        // report.
        List<Integer> menuIds = new ArrayList<>();

        final long userId = UserPreferences.getAccountId();
        Integer reportStringResId = R.string.profile_report;
        Integer delStringResId = R.string.chat_action_delete;
        Integer replyStringResId = R.string.live_reply;

        if (uid == userId) {
            //The feed belongs to the current user, so comments can be replied to and deleted
            if (comment.getUserId() == UserPreferences.getAccountId()) {
                //If it is your own comment, you cannot report
                //自己的评论，不能举报
                menuIds.add(replyStringResId);
                menuIds.add(delStringResId);
            } else {
                //Other people's comments, can Report
                //别人的评论，可以举报
                menuIds.add(replyStringResId);
                menuIds.add(reportStringResId);
                menuIds.add(delStringResId);
            }
        } else {
            if (comment.getUserId() == UserPreferences.getAccountId()) {
                //Your own comments
                //自己的评论
                menuIds.add(replyStringResId);
                menuIds.add(delStringResId);
            } else {
                //Other people's comments, can Report
                //别人的评论，可以举报
                menuIds.add(replyStringResId);
                menuIds.add(reportStringResId);

                if (UserPreferences.isEnabled("delComment")) {
                    menuIds.add(delStringResId);
                }
            }
        }

        return menuIds;
    }

    public void onMenuSelected(int menuId, int position, FeedCommentModel comment) {
        // The menu ids are string resource ids, so the values from getMenuItems double as the
        // commands compared here.
        if (menuId == R.string.profile_report) {
            //Comment reports
            //评论的举报
            ReportDialog.showReportDialog(manager.context, new ReportDialog.ReportListener() {
                @Override
                public void onReport(DialogInterface dialog, int reason) {
                    // Builds the report request from the comment's rid and dynamic id, with
                    // dynamic type 3, the commenter as the reported user and the chosen reason. It
                    // is then posted to the manager under code 1114.
                    DynamicReport.Request request = DynamicReport.Request.newBuilder().setRid(comment.getRid())
                            .setDynamicId(comment.getDynamicId())
                            .setDynamicType(3)
                            .setAccessUid(comment.getUserId())
                            .setReportType(reason)
                            .build();

                    Message replyMessage = Message.obtain(manager, 1114, request);
                    manager.sendMessage(replyMessage);
                }
            });
        } else if (menuId == R.string.live_reply) {
            //Response comments
            //响应评论
            onReply(comment);
        } else if (menuId == R.string.chat_action_delete) {
            //Delete the comment
            //删除评论
            Message replyMessage = Message.obtain(manager, 1111, comment);
            manager.sendMessage(replyMessage);
        }
    }

    /**
     * Respond to comments
     */
    public void onReply(FeedCommentModel comment) {
        // Only requests a reply: the comment goes to the manager under code 111. Both the menu and
        // a plain row tap use this path.
        Message replyMessage = Message.obtain(manager, 111, comment);
        manager.sendMessage(replyMessage);
    }

    public void bindComment(FeedCommentModel comment) {
        // A null comment leaves every view as it was.
        if (comment != null) {
            //Avatar
            //头像
            avatar.setImageURI(ImageUrlUtil.getResizedUrl(comment.getUserAvatar(), "_80_80"));

            //Nickname
            //昵称
            nameText.setText(comment.getUserName());

            //Comments
            //评论
            contentText.setText(buildContent(comment));

            //Issuance time
            //发布时间
            timeText.setText(TimeUtil.format(timeText.getContext(), comment.getTime()));

            // The frame and VIP tag change only when user info is present, so a comment without it
            // keeps whatever these views showed before.
            FeedUserModel user = comment.getUser();
            if (user != null) {
                avatarFrame.bindFrame(user.getVipLevel(), LabelConfigStore.isPremium(user.getPremiumInfo()), user.getFixedAvartarFramInfo());
                vipGradeTag.setGrade(user.getVipLevel());
                vipGradeTag.setShowMember(LabelConfigStore.isPremium(user.getPremiumInfo()));
            }
        }
    }

    /**
     * Called by the adapter to bind an item
     */
    @Override
    public void setDatas(@NonNull FeedListItem item) {
        super.setDatas(item);
        bindComment(item.adInfo);
        // This tag is what onClick and onLongClick read back to find the row's data.
        itemView.setTag(item);

        //Is the dynamic publisher owner?
        //是否为动态发布者　owner
        int flagVisibility = item.adInfo.getUserId() == item.adTime ? View.VISIBLE:View.GONE;
        commentNameFlag.setVisibility(flagVisibility);
        VdsAgent.onSetViewVisibility(commentNameFlag, flagVisibility);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The avatar opens the commenter's profile with no login check. Any other tap needs login,
        // then asks for a reply and records an analytics event.
        FeedListItem itemData = (FeedListItem) itemView.getTag();
        if (itemData != null && itemData.adInfo != null) {
            if (v.getId() == R.id.sdAvatar) {
                Navigator.toProfile(v.getContext(), itemData.adInfo.getUserId());
            } else {
                if (LoginChecker.interceptIfNotLoggedIn(manager.getContext())) {
                    return;
                }

                FeedCommentModel comment = itemData.adInfo;
                onReply(comment);

                AnalyticsTracker.trackCountryEvent(manager.context, "feed_details_comment_list_click");
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true whenever the row has a comment, even when the login check stops the menu,
        // so the press is consumed. It returns false only when no comment is bound.
        final FeedListItem item = (FeedListItem) itemView.getTag();
        if (item != null && item.adInfo != null) {
            if (LoginChecker.interceptIfNotLoggedIn(manager.getContext())) {
                return true;
            }

            //Comment on long press menu
            //评论的长按菜单
            AlertDialogBuilder ab = new AlertDialogBuilder(manager.context);
            // adTime is the feed publisher's id, which decides which actions the menu offers.
            List<Integer> menuIds = getMenuItems(item.adInfo, item.adTime);
            ab.setItems(menuIds, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    // which is the index in the dialog list, mapped back to the resource id at
                    // that position in menuIds.
                    onMenuSelected(menuIds.get(which), which, item.adInfo);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Replaces the URLSpan that Html.fromHtml creates from the reply markup. Its stored string is
     * the href, which buildContent fills with the replied user's uid.
     */
    public class ProfileSpan extends ClickableSpan {
        private String uid;

        public ProfileSpan(String uid) {
            this.uid = uid;
        }

        @Override
        @Instrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            try {
                // A non-numeric value is logged and the tap does nothing.
                long id = Long.parseLong(uid);
                Navigator.toProfile(widget.getContext(), id);
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    /**
     * Turns off the underline that link text would otherwise draw.
     */
    public class NoUnderlineStyle extends CharacterStyle implements UpdateAppearance {

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setUnderlineText(false);
        }
    }

    // Keeps user text from being read as markup by Html.fromHtml
    private static String escapeHtml(Object text) {
        // Null stays null; any other value is converted with toString and HTML-encoded.
        return text == null ? null : TextUtils.htmlEncode(text.toString());
    }

    private CharSequence buildContent(@NonNull FeedCommentModel comment) {
        FeedUserModel replyTo = comment.getReplyUser();
        // Replies to a user whose uid is above 0 get the link markup. A missing reply user, or a
        // uid of 0 or less, yields the filtered plain content.
        if (replyTo != null && replyTo.getUid() > 0L) {
            // The replied user's name becomes a link to the profile
            String replyText = manager.getString(R.string.feed_reply_to_with_content);
            // The first placeholder is wrapped in an anchor before formatting, so the name
            // substituted next lands inside a link whose href is the uid. Example: uid 42 turns
            // %1$s into <a href='42'>%1$s</a>.
            replyText = replyText.replace("%1$s", "<a href='" + replyTo.getUid() + "'>%1$s</a>");
            // The name and the filtered content are HTML-encoded, so characters such as < or & in
            // them show as text instead of changing the markup.
            replyText = StringFormatUtil.format(
                    replyText,
                    escapeHtml(replyTo.getUserName()),
                    escapeHtml(SensitiveWordChecker.filter(comment.getContent()))
            );

            Spanned spanned = Html.fromHtml(replyText);
            SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);

            URLSpan[] spans = spannable.getSpans(0, replyText.length(), URLSpan.class);

            // Each anchor's URLSpan is swapped for three spans over the same range: the profile
            // click, no underline and the orange color. The range is read from the old span while
            // it is still attached, so removeSpan has to come last.
            for (URLSpan span: spans) {
                spannable.setSpan(new ProfileSpan(span.getURL()), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.setSpan(new NoUnderlineStyle(), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(orangeColor), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.removeSpan(span);
            }

            return spannable;
        } else {
            return SensitiveWordChecker.filter(comment.getContent());
        }
    }
}
