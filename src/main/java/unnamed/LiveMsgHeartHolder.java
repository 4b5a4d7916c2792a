/*
 * Renders a chat heart message. bindContent formats the text as HTML, gets the heart icon through
 * HeartImageGetter, and replaces each resulting ImageSpan with an AlignedImageSpan, which draws
 * the icon at an offset computed from the line bottom. When FeatureFlags is enabled, bind also
 * keeps the raw UserBroadcast. Clicking an item opens the sender's user card.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

public class LiveMsgHeartHolder extends LiveMsgChatBaseHolder {

	public ConnectorUser.UserBroadcast userBroadcast;

	public LiveMsgHeartHolder(LiveManager liveManager) {
		super(liveManager);
	}

	@Override
	public void bindContent() {
		super.bindContent();

		String format = getFormat(model.getType());
		// getText always returns an empty string, so the only text inserted is the live_heart
		// string. HeartImageGetter returns the heart icon for every image tag, whatever its
		// source.
		Spanned span = Html.fromHtml(SafeStringFormatter.format(format, new Object[]{getText(model.getType()), getCustomizeText()}), new HeartImageGetter(), null);

		// Spans can only be swapped in place on a SpannableStringBuilder; any other Spanned result
		// keeps its original image spans.
		if (span instanceof SpannableStringBuilder) {
			// 替换为自定义对齐的图片
			ImageSpan[] imageSpans = span.getSpans(0, span.length(), ImageSpan.class);
			// The new span is set over the same start and end before the old one is removed, so
			// the icon's text range is never left without a span.
			for (int i = 0, len = imageSpans.length; i < len; i++) {
				ImageSpan imageSpan = imageSpans[i];
				int start = span.getSpanStart(imageSpan);
				int end = span.getSpanEnd(imageSpan);
				Drawable drawable = imageSpan.getDrawable();
				AlignedImageSpan newImageSpan = new AlignedImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
				((SpannableStringBuilder) span).setSpan(newImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				((SpannableStringBuilder) span).removeSpan(imageSpan);
			}
		}

		contentView.setText(span);

		if (model != null && model.getUserInfo() != null) {
			gradeView.setGrade(model.getUserInfo().getUserGrade());
		}
	}

	/**
	 * With the flag off, userBroadcast is not touched and keeps whatever an earlier bind stored.
	 */
	@Override
	public void bind(ChatMessage msg) {
		if (!FeatureFlags.isEnabled()) {
			super.bind(msg);

		} else {
			if (msg.getProtoMessage() instanceof ConnectorUser.UserBroadcast) {
				userBroadcast = (ConnectorUser.UserBroadcast) msg.getProtoMessage();
			}
			super.bind(msg);
		}
	}

	@Override
	public String getCustomizeText() {
		return getManager().getString(R.string.live_heart);
	}

	@Override
	public void onItemClick() {
		super.onItemClick();
		if (model != null && model.getUserInfo() != null) {
			showUserCard(model.getUserInfo().getUId());
		}
	}

	@Override
	public String getText(int type) {
		return "";
	}

	public class HeartImageGetter implements Html.ImageGetter {

		@Override
		public Drawable getDrawable(String source) {
			// liveType 18 keeps the intrinsic size; any other type scales to 0.7. Example: a 40x40
			// icon becomes 28x28.
			Drawable d = getManager().getContext().getResources().getDrawable(R.mipmap.live_msg_heart_icon);
			int width = (int) ((d.getIntrinsicWidth()) * (liveType == 18 ? 1.0 : 0.7));
			int height = (int) ((d.getIntrinsicHeight()) * (liveType == 18 ? 1.0 : 0.7));
			d.setBounds(0, 0, width, height);
			return d;
		}
	}

	public class AlignedImageSpan extends ImageSpan {

		public AlignedImageSpan(Drawable d, int verticalAlignment) {
			super(d, verticalAlignment);
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
			Drawable drawable = getDrawable();
			canvas.save();
			// Anchors the icon to the line bottom; on API 16 and later the extra line spacing,
			// already in pixels, is also subtracted.
			int transY = bottom - drawable.getBounds().bottom;
			if (Build.VERSION.SDK_INT >= 16) {
				transY = bottom - drawable.getBounds().bottom - (int) contentView.getLineSpacingExtra();
			}

			// bindContent always builds this span with ALIGN_BASELINE. The icon is lifted by the
			// font descent only if the text contains at least one letter or digit; the first match
			// is enough, so the loop breaks there. Example: bottom 100, bounds bottom 28 and
			// spacing 4 give 68, and a descent of 6 gives 62.
			if (mVerticalAlignment == ImageSpan.ALIGN_BASELINE) {
				int length = text.length();
				for (int i = 0; i < length; i++) {
					if (Character.isLetterOrDigit(text.charAt(i))) {
						transY -= paint.getFontMetricsInt().descent;
						break;
					}
				}
			}
			Logger.d("LiveMsgHeartHolder ondraw transY " + transY);
			canvas.translate(x, transY);
			drawable.draw(canvas);
			canvas.restore();
		}
	}
}
