// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout 1.1.x, which no registry serves: a layout around
// one content view (a list) that reports refresh and load-more to its listeners. No header/footer is drawn: a pull
// down past PULL_DP with the content at its top refreshes, a pull up with it at its bottom loads more, and
// autoRefresh() / autoLoadMore() do the same from code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int PULL_DP = 64;

    private final float pullDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Off until a load-more listener is set; the code may switch it itself afterwards.
     */
    private boolean enableLoadMore;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = PULL_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Here the refresh ends at once and another can start straight away; the library first
        // waits briefly and animates its header closed.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /**
     * Starts a refresh unless one is running (until finishRefresh) or a load-more is.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        // Here the listener runs inside this call, so it may call finishRefresh() before
        // autoRefresh() returns; the library calls it only after animating its header open, so the
        // caller's next lines run first there.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts a load-more if it is enabled and nothing is running.
     */
    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    /**
     * The content takes the whole layout (less padding); the layout wraps it when not given a size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int padX = getPaddingLeft() + getPaddingRight();
        int padY = getPaddingTop() + getPaddingBottom();
        int width = resolveSize(content.getMeasuredWidth() + padX, widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + padY, heightMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width - padX, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - padY, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        getChildAt(0).layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(ev.getY() - downY);
            if (pull > 0) {
                autoRefresh();
            } else if (pull < 0) {
                autoLoadMore();
            }
        }
        return true;
    }

    /**
     * 1 for a pull down with the content at its top, -1 for a pull up with it at its bottom and load-more on,
     * else 0.
     */
    private int pull(float dy) {
        View content = getChildAt(0);
        if (dy > pullDistance && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -pullDistance && enableLoadMore && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
