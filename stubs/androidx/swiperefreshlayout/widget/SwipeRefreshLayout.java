// Stand-in for androidx.swiperefreshlayout:swiperefreshlayout SwipeRefreshLayout (an AAR): a pull down on its content, when that is at its top, starts a refresh; while refreshing it draws a spinner in the scheme's colour.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private int[] mColors = {Color.BLACK};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTrigger;
    private float mDownY;
    private boolean mPulling;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTrigger = 64 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows or hides the spinner; the listener is told only of refreshes the user starts. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        invalidate();
    }

    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) mColors = colors;
        invalidate();
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        View t = target();
        if (t != null) {
            t.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) target.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View t = target();
        // A pull starts once the finger moves down more than a quarter of the 64dp trigger, which
        // is 16dp. androidx instead starts it after the system touch slop.
        if (!isEnabled() || mRefreshing || t == null || t.canScrollVertically(-1)) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTrigger / 4) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View t = target();
                if (ev.getY() - mDownY > mTrigger / 4 && (t == null || !t.canScrollVertically(-1))) mPulling = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (mPulling && ev.getY() - mDownY >= mTrigger) {
                    setRefreshing(true);
                    if (mListener != null) mListener.onRefresh();
                }
                mPulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This stub draws a still 270-degree arc in the first scheme colour only, and nothing
        // while the user pulls. androidx shows an animated spinner on a circle that follows the
        // pull and cycles through all the scheme colours.
        if (!mRefreshing) return;
        float r = mTrigger / 4, cx = getWidth() / 2f, cy = getPaddingTop() + r * 2;
        mPaint.setColor(mColors[0]);
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90, 270, false, mPaint);
    }
}
