// Stand-in for androidx.recyclerview:recyclerview RecyclerView (an AAR): its layout manager lays out the adapter's items, created and bound through a Recycler; it scrolls, draws its decorations and follows the adapter's notifications.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private ItemAnimator mItemAnimator = new SimpleItemAnimator() {
    };
    private boolean mInLayout;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mLastX, mLastY, mDownX, mDownY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        String layoutManager = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layoutManager");
        if (layoutManager != null && !layoutManager.isEmpty()) {
            // app:layoutManager names the layout manager class (in this package when not qualified),
            // made with its XML constructor as RecyclerView does.
            String name = layoutManager.startsWith(".") ? context.getPackageName() + layoutManager
                    : layoutManager.contains(".") ? layoutManager : RecyclerView.class.getPackage().getName() + "." + layoutManager;
            try {
                setLayoutManager(Class.forName(name).asSubclass(LayoutManager.class)
                        .getConstructor(Context.class, AttributeSet.class, int.class, int.class).newInstance(context, attrs, defStyle, 0));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to make the layout manager " + name, e);
            }
        }
    }

    // ---- adapter and layout manager ----
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAndRecycleViews();
        mRecycler.mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) return;
        removeAndRecycleViews();
        if (mLayout != null) {
            if (isAttachedToWindow()) mLayout.onDetachedFromWindow(this, mRecycler);
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            layout.mRecyclerView = this;
            if (isAttachedToWindow()) layout.onAttachedToWindow(this);
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    private void removeAndRecycleViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            removeViewAt(i);
            if (holder != null) mRecycler.recycle(holder);
        }
    }

    /**
     * The flag is ignored in this stub. RecyclerView itself stores it, reports it through
     * hasFixedSize() and uses it to skip some relayouts when the adapter changes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    /** Changes show at once here: the animator only keeps its settings. */
    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public boolean isComputingLayout() {
        return mInLayout;
    }

    // ---- decorations ----
    public void addItemDecoration(ItemDecoration decor) {
        setWillNotDraw(false);
        mItemDecorations.add(decor);
        requestLayout();
    }

    public void invalidateItemDecorations() {
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.setEmpty();
        Rect tmp = new Rect();
        for (ItemDecoration d : mItemDecorations) {
            tmp.setEmpty();
            d.getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return insets;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mItemDecorations) d.onDraw(c, this, mState);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mItemDecorations) d.onDrawOver(c, this, mState);
    }

    // ---- children and their holders ----
    static ViewHolder getChildViewHolderInt(View child) {
        ViewGroup.LayoutParams lp = child == null ? null : child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    @Deprecated
    public int getChildPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && !holder.mInvalid && holder.mPosition == position) return holder;
        }
        return null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && !holder.mInvalid && holder.getLayoutPosition() == position) return holder;
        }
        return null;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (mLayout == null) throw new IllegalStateException("RecyclerView has no LayoutManager");
        return mLayout.generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public void onViewAdded(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        if (holder != null && mAdapter != null) mAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRemoved(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        if (holder != null && mAdapter != null) mAdapter.onViewDetachedFromWindow(holder);
    }

    void detachChild(int index) {
        detachViewFromParent(index);
    }

    void attachChild(View child, int index, ViewGroup.LayoutParams lp) {
        attachViewToParent(child, index, lp);
    }

    void removeDetached(View child) {
        removeDetachedView(child, false);
    }

    // ---- measure and layout ----
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int wMode = MeasureSpec.getMode(widthSpec), hMode = MeasureSpec.getMode(heightSpec);
        int wSize = MeasureSpec.getSize(widthSpec), hSize = MeasureSpec.getSize(heightSpec);
        if (mLayout == null || mAdapter == null || (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY)) {
            setMeasuredDimension(wMode == MeasureSpec.UNSPECIFIED ? getSuggestedMinimumWidth() : wSize,
                    hMode == MeasureSpec.UNSPECIFIED ? getSuggestedMinimumHeight() : hSize);
            return;
        }
        mLayout.setSize(wMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : wSize, wMode,
                hMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : hSize, hMode);
        dispatchLayout();
        int right = 0, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            right = Math.max(right, mLayout.getDecoratedRight(child));
            bottom = Math.max(bottom, mLayout.getDecoratedBottom(child));
        }
        right += getPaddingRight();
        bottom += getPaddingBottom();
        int w = wMode == MeasureSpec.EXACTLY ? wSize : wMode == MeasureSpec.AT_MOST ? Math.min(right, wSize) : right;
        int h = hMode == MeasureSpec.EXACTLY ? hSize : hMode == MeasureSpec.AT_MOST ? Math.min(bottom, hSize) : bottom;
        setMeasuredDimension(Math.max(w, getSuggestedMinimumWidth()), Math.max(h, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) return;
        mLayout.setSize(r - l, MeasureSpec.EXACTLY, b - t, MeasureSpec.EXACTLY);
        dispatchLayout();
        dispatchOnScrolled(0, 0);
    }

    private void dispatchLayout() {
        if (mAdapter == null || mLayout == null) return;
        mState.mItemCount = mAdapter.getItemCount();
        mInLayout = true;
        try {
            mLayout.onLayoutChildren(mRecycler, mState);
            mRecycler.clearScrap();
        } finally {
            mInLayout = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLayout != null) mLayout.onAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLayout != null) mLayout.onDetachedFromWindow(this, mRecycler);
    }

    // ---- adapter changes ----
    void onDataSetChanged() {
        for (ViewHolder h : attachedAndScrapHolders()) h.mInvalid = true;
        mRecycler.mPool.clear();
        requestLayout();
    }

    void onItemRangeChanged(int start, int count, Object payload) {
        for (ViewHolder h : attachedAndScrapHolders()) {
            if (h.mPosition >= start && h.mPosition < start + count) {
                if (payload == null) h.mFullBind = true;
                else h.mPayloads.add(payload);
                h.mNeedsBind = true;
            }
        }
        requestLayout();
    }

    void onItemRangeInserted(int start, int count) {
        for (ViewHolder h : attachedAndScrapHolders()) if (h.mPosition >= start) h.mPosition += count;
        if (mLayout != null) mLayout.onItemsAdded(this, start, count);
        requestLayout();
    }

    void onItemRangeRemoved(int start, int count) {
        for (ViewHolder h : attachedAndScrapHolders()) {
            if (h.mPosition >= start + count) h.mPosition -= count;
            else if (h.mPosition >= start) {
                h.mPosition = NO_POSITION;
                h.mInvalid = true;
            }
        }
        if (mLayout != null) mLayout.onItemsRemoved(this, start, count);
        requestLayout();
    }

    private List<ViewHolder> attachedAndScrapHolders() {
        List<ViewHolder> all = new ArrayList<>(mRecycler.mScrap);
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = getChildViewHolderInt(getChildAt(i));
            if (h != null && !all.contains(h)) all.add(h);
        }
        return all;
    }

    // ---- scrolling ----
    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null || mAdapter == null) return;
        int dx = mLayout.canScrollHorizontally() ? mLayout.scrollHorizontallyBy(x, mRecycler, mState) : 0;
        int dy = mLayout.canScrollVertically() ? mLayout.scrollVerticallyBy(y, mRecycler, mState) : 0;
        if (dx != 0 || dy != 0) {
            invalidate();
            dispatchOnScrolled(dx, dy);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // a RecyclerView scrolls through its layout manager only
    }

    /** Scrolls at once: the settling is reported around the jump. */
    public void smoothScrollBy(int dx, int dy) {
        setScrollState(SCROLL_STATE_SETTLING);
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Stops a running scroll: the list settles where it is. */
    public void stopScroll() {
        if (mScrollState != SCROLL_STATE_IDLE) setScrollState(SCROLL_STATE_IDLE);
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) mLayout.scrollToPosition(position);
    }

    /**
     * The jump happens in one step at the next layout, with SETTLING reported around it.
     * RecyclerView itself animates the scroll through a SmoothScroller that the layout manager
     * creates.
     */
    public void smoothScrollToPosition(int position) {
        if (mLayout == null) return;
        setScrollState(SCROLL_STATE_SETTLING);
        mLayout.scrollToPosition(position);
        if (!isLayoutRequested() || getWidth() == 0) {
            setScrollState(SCROLL_STATE_IDLE);
        } else {
            post(() -> setScrollState(SCROLL_STATE_IDLE));
        }
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollOffset(mState) : 0;
    }

    @Override
    public int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollRange(mState) : 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollExtent(mState) : 0;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollOffset(mState) : 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollRange(mState) : 0;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollExtent(mState) : 0;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(this, state);
    }

    private void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, dx, dy);
    }

    public void onScrolled(int dx, int dy) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                if (mScrollState == SCROLL_STATE_SETTLING) setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && startsDrag(e)) setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    private boolean startsDrag(MotionEvent e) {
        boolean h = mLayout.canScrollHorizontally() && Math.abs(e.getX() - mDownX) > mTouchSlop;
        boolean v = mLayout.canScrollVertically() && Math.abs(e.getY() - mDownY) > mTouchSlop;
        if ((h || v) && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return h || v;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null || (!mLayout.canScrollHorizontally() && !mLayout.canScrollVertically())) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && startsDrag(e)) setScrollState(SCROLL_STATE_DRAGGING);
                if (mScrollState == SCROLL_STATE_DRAGGING) scrollBy((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
                mLastX = e.getX();
                mLastY = e.getY();
                break;
            // Lifting the finger always ends the drag as IDLE here, with no fling. RecyclerView
            // itself flings with the release velocity and reports SETTLING while the fling runs.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    // ---- nested types ----
    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }

        /**
         * This stub always returns false. RecyclerView itself returns true during the pre-layout
         * pass it runs for predictive item animations.
         */
        public boolean isPreLayout() {
            return false;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemAnimator {
    }

    /** Scrolls a list to its target position; here the scroll happens at the next layout, in one step. */
    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        /** Where the target goes: LinearSmoothScroller.SNAP_TO_START, SNAP_TO_END or SNAP_TO_ANY. */
        int snapPreference(boolean vertical) {
            return LinearSmoothScroller.SNAP_TO_ANY;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder.getLayoutPosition();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        long mItemId = NO_ID;
        boolean mInvalid, mNeedsBind, mFullBind;
        final List<Object> mPayloads = new ArrayList<>();
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null || mInvalid ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewRecycled(VH holder) {
        }

        /** Told when a holder's view is added to the list. */
        public void onViewAttachedToWindow(VH holder) {
        }

        /** Told when a holder's view is taken off the list. */
        public void onViewDetachedFromWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) rv.onDataSetChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) rv.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) rv.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) rv.onItemRangeRemoved(positionStart, itemCount);
        }

        @SuppressWarnings("unchecked")
        final void bind(ViewHolder holder, int position) {
            holder.mPosition = position;
            holder.mItemId = getItemId(position);
            List<Object> payloads = holder.mFullBind || holder.mInvalid ? Collections.emptyList() : new ArrayList<>(holder.mPayloads);
            holder.mInvalid = holder.mNeedsBind = holder.mFullBind = false;
            holder.mPayloads.clear();
            onBindViewHolder((VH) holder, position, payloads);
        }
    }

    /** Hands the layout manager a bound view for each position: the one it showed before, one of the type put aside, or a new one. */
    public final class Recycler {
        final List<ViewHolder> mScrap = new ArrayList<>();
        final SparseArray<List<ViewHolder>> mPool = new SparseArray<>();

        public View getViewForPosition(int position) {
            if (position < 0 || position >= mState.mItemCount) {
                throw new IndexOutOfBoundsException("Invalid item position " + position + "(" + position + "). Item count:" + mState.mItemCount);
            }
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (ViewHolder h : mScrap) {
                if (h.mPosition == position && h.mItemViewType == type) {
                    holder = h;
                    break;
                }
            }
            if (holder == null) {
                for (ViewHolder h : mScrap) {
                    if (h.mInvalid && h.mItemViewType == type) {
                        holder = h;
                        break;
                    }
                }
            }
            if (holder != null) {
                mScrap.remove(holder);
            } else {
                List<ViewHolder> pooled = mPool.get(type);
                if (pooled != null && !pooled.isEmpty()) {
                    holder = pooled.remove(pooled.size() - 1);
                } else {
                    holder = mAdapter.onCreateViewHolder(RecyclerView.this, type);
                    holder.mItemViewType = type;
                }
                holder.mInvalid = true;
            }
            holder.mOwner = RecyclerView.this;
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LayoutParams rvLp;
            if (lp == null) rvLp = (LayoutParams) generateDefaultLayoutParams();
            else if (!(lp instanceof LayoutParams)) rvLp = (LayoutParams) generateLayoutParams(lp);
            else rvLp = (LayoutParams) lp;
            rvLp.mViewHolder = holder;
            holder.itemView.setLayoutParams(rvLp);
            if (holder.mInvalid || holder.mNeedsBind || holder.mPosition != position) mAdapter.bind(holder, position);
            return holder.itemView;
        }

        /**
         * Holders go straight to the pool, capped at 5 per view type. RecyclerView itself first
         * keeps a few recently removed views in a cache that can hand them back for the same
         * position without rebinding.
         */
        void recycle(ViewHolder holder) {
            holder.mOwner = null;
            holder.mInvalid = true;
            if (mAdapter != null) mAdapter.onViewRecycled(holder);
            List<ViewHolder> pooled = mPool.get(holder.mItemViewType);
            if (pooled == null) mPool.put(holder.mItemViewType, pooled = new ArrayList<>());
            if (pooled.size() < 5) pooled.add(holder);
        }

        void clearScrap() {
            for (ViewHolder h : mScrap) {
                if (h.itemView.getParent() == RecyclerView.this) removeDetached(h.itemView);
                recycle(h);
            }
            mScrap.clear();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        private int mWidth, mHeight, mWidthMode, mHeightMode;

        public abstract LayoutParams generateDefaultLayoutParams();

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView == null || smoothScroller.getTargetPosition() == NO_POSITION) return;
            mRecyclerView.setScrollState(SCROLL_STATE_SETTLING);
            scrollToSnapped(smoothScroller.getTargetPosition(), smoothScroller.snapPreference(canScrollVertically()));
            mRecyclerView.post(() -> mRecyclerView.setScrollState(SCROLL_STATE_IDLE));
        }

        void scrollToSnapped(int position, int snapPreference) {
            scrollToPosition(position);
        }

        public int computeHorizontalScrollOffset(State state) {
            return 0;
        }

        public int computeHorizontalScrollRange(State state) {
            return 0;
        }

        public int computeHorizontalScrollExtent(State state) {
            return 0;
        }

        public int computeVerticalScrollOffset(State state) {
            return 0;
        }

        public int computeVerticalScrollRange(State state) {
            return 0;
        }

        public int computeVerticalScrollExtent(State state) {
            return 0;
        }

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }

        public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        void setSize(int width, int widthMode, int height, int heightMode) {
            mWidth = width;
            mWidthMode = widthMode;
            mHeight = height;
            mHeightMode = heightMode;
        }

        public void requestLayout() {
            if (mRecyclerView != null) mRecyclerView.requestLayout();
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getPaddingLeft() {
            return mRecyclerView != null ? mRecyclerView.getPaddingLeft() : 0;
        }

        public int getPaddingTop() {
            return mRecyclerView != null ? mRecyclerView.getPaddingTop() : 0;
        }

        public int getPaddingRight() {
            return mRecyclerView != null ? mRecyclerView.getPaddingRight() : 0;
        }

        public int getPaddingBottom() {
            return mRecyclerView != null ? mRecyclerView.getPaddingBottom() : 0;
        }

        public int getLayoutDirection() {
            return mRecyclerView != null ? mRecyclerView.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR;
        }

        public int getItemCount() {
            Adapter a = mRecyclerView != null ? mRecyclerView.getAdapter() : null;
            return a != null ? a.getItemCount() : 0;
        }

        public int getItemViewType(View view) {
            ViewHolder h = getChildViewHolderInt(view);
            return h != null ? h.getItemViewType() : 0;
        }

        public int getPosition(View view) {
            ViewHolder h = getChildViewHolderInt(view);
            return h != null ? h.getLayoutPosition() : NO_POSITION;
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewHolder h = getChildViewHolderInt(child);
                if (h != null && h.getLayoutPosition() == position && !h.mInvalid) return child;
            }
            return null;
        }

        public void addView(View child) {
            addView(child, -1);
        }

        public void addView(View child, int index) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (child.getParent() == mRecyclerView) {
                mRecyclerView.attachChild(child, index, lp);
            } else {
                mRecyclerView.addView(child, index, lp);
            }
        }

        public void removeAllViews() {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                mRecyclerView.removeViewAt(i);
                ViewHolder h = getChildViewHolderInt(child);
                if (h != null) mRecyclerView.mRecycler.recycle(h);
            }
        }

        public void detachAndScrapAttachedViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                ViewHolder h = getChildViewHolderInt(child);
                mRecyclerView.detachChild(i);
                if (h != null) recycler.mScrap.add(h);
            }
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetLeftAndRight(dx);
        }

        public void offsetChildrenVertical(int dy) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetTopAndBottom(dy);
        }

        static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            if (canScroll) {
                if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                    return MeasureSpec.makeMeasureSpec(size, parentMode);
                }
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (parentMode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(size, parentMode);
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            int wSpec = getChildMeasureSpec(mWidth, mWidthMode,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + insets.left + insets.right + widthUsed,
                    lp.width, canScrollHorizontally());
            int hSpec = getChildMeasureSpec(mHeight, mHeightMode,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom + heightUsed,
                    lp.height, canScrollVertically());
            child.measure(wSpec, hSpec);
        }

        /** Lays the child inside its decorated bounds: the margins and the decorations' offsets are taken off. */
        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            child.layout(left + insets.left + lp.leftMargin, top + insets.top + lp.topMargin,
                    right - insets.right - lp.rightMargin, bottom - insets.bottom - lp.bottomMargin);
        }

        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            child.layout(left + insets.left, top + insets.top, right - insets.right, bottom - insets.bottom);
        }

        public int getDecoratedMeasuredWidth(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getMeasuredWidth() + lp.mDecorInsets.left + lp.mDecorInsets.right + lp.leftMargin + lp.rightMargin;
        }

        public int getDecoratedMeasuredHeight(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getMeasuredHeight() + lp.mDecorInsets.top + lp.mDecorInsets.bottom + lp.topMargin + lp.bottomMargin;
        }

        public int getDecoratedLeft(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getLeft() - lp.mDecorInsets.left - lp.leftMargin;
        }

        public int getDecoratedTop(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getTop() - lp.mDecorInsets.top - lp.topMargin;
        }

        public int getDecoratedRight(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getRight() + lp.mDecorInsets.right + lp.rightMargin;
        }

        public int getDecoratedBottom(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getBottom() + lp.mDecorInsets.bottom + lp.bottomMargin;
        }
    }
}
