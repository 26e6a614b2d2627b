/*
 * Lays out a header, the content and a footer vertically and runs two request cycles over the
 * content. Pull-to-refresh is detected in onInterceptTouchEvent, followed in onTouchEvent by
 * resizing the header, and started through beginRefresh. Load-more is checked from a view-tree
 * scroll listener through checkLoadMore. The refreshing and loadingMore flags are shared by both
 * paths and never both true: a load-more never starts during a refresh, and beginRefresh ends a
 * running load-more first. Each cycle stays active until the owner calls refreshComplete or
 * loadComplete.
 */
package com.cyvirel.baseframework.common.ui.widget.refreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.ui.refreshview.enums.RefreshViewStatus;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;

/**
 * Vertical container: a pull-down header, the scrolling content and a load-more footer.
 * Pulling the content down while it is at its top starts a refresh; scrolling it to its end
 * starts a load-more. Each request ends with refreshComplete / loadComplete.
 */
public abstract class BaseRefreshView<T extends View> extends LinearLayout {

    /**
     * Header height limits in dp, turned into pixels once in the constructor: a pull is capped at
     * HEADER_MAX_DP and must reach HEADER_TRIGGER_DP to start a refresh.
     */
    private static final int HEADER_MAX_DP = 120;
    private static final int HEADER_TRIGGER_DP = 56;

    private final TextView headerView;
    private final TextView footerView;
    protected final T contentView;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;

    private boolean enableRefresh;
    private boolean enableLoadMore;
    /**
     * Set only by beginRefresh and cleared only by refreshComplete; while true, new pulls and
     * load-more checks are ignored.
     */
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final int headerTrigger;
    private final int headerMax;
    /**
     * Finger Y at ACTION_DOWN, the origin for both the slop check and the header height; pulling
     * is true only from an intercepted downward drag until its UP or CANCEL.
     */
    private float downY;
    private boolean pulling;

    /**
     * Fires for scroll changes anywhere in the window's view tree, not only the content, which is
     * why checkLoadMore re-checks the target's own scroll state each time.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkLoadMore();
                }
            };

    public BaseRefreshView(Context context) {
        this(context, null);
    }

    public BaseRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, true, true);
    }

    protected BaseRefreshView(Context context, AttributeSet attrs, boolean enableRefresh, boolean enableLoadMore) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.enableRefresh = enableRefresh;
        this.enableLoadMore = enableLoadMore;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerTrigger = dp(HEADER_TRIGGER_DP);
        headerMax = dp(HEADER_MAX_DP);

        headerView = createTipView(context, "下拉刷新");
        // The header starts at height 0, so it stays hidden until a pull or beginRefresh resizes
        // it.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        // Called from this constructor, before a subclass's own field initializers have run, so
        // implementations must not depend on subclass fields.
        contentView = createContentView(context, attrs);
        // Height 0 with weight 1 lets the content take all the space left by header and footer.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        footerView = createTipView(context, "正在加载...");
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
    }

    /** Creates the scrolling content placed between header and footer. */
    protected abstract T createContentView(Context context, AttributeSet attrs);

    private TextView createTipView(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#888888"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setText(text);
        return tv;
    }

    private int dp(int value) {
        // Adds 0.5 to round to the nearest pixel; for example 44dp at density 2.625 is 115.5 and
        // becomes 116.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The view whose scroll position decides "at the top" and "at the end": the content itself. */
    protected View scrollTarget() {
        return contentView;
    }

    public T getContentView() {
        return contentView;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setIsEnableRefresh(boolean enableRefresh) {
        setEnableRefresh(enableRefresh);
    }

    public void setIsEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public RefreshViewStatus getCurrentRefreshViewStatus() {
        // Refresh and load-more both report STATUS_LOADING, so callers cannot tell them apart
        // here.
        return refreshing || loadingMore ? RefreshViewStatus.STATUS_LOADING : RefreshViewStatus.STATUS_NORMAL;
    }

    /**
     * Starts a refresh as if the user had pulled: shows the header (when showHeader is true)
     * and calls the refresh listener. Ignored while a refresh is running.
     */
    public void beginRefresh(boolean showHeader) {
        if (refreshing) {
            return;
        }
        // Ending a running load-more first keeps the two flags exclusive; its footer is hidden at
        // once.
        if (loadingMore) {
            loadComplete();
        }
        refreshing = true;
        headerView.setText("正在刷新...");
        // With showHeader false the refresh runs with the header collapsed; a refresh started by a
        // pull always shows it at trigger height.
        setHeaderHeight(showHeader ? headerTrigger : 0);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        headerView.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void loadComplete() {
        loadingMore = false;
        footerView.setVisibility(GONE);
    }

    /** Starts a load-more when the content sits at its end and nothing else is running. */
    protected void checkLoadMore() {
        // Skips while any request runs, so a burst of scroll events at the end starts only one
        // load-more.
        if (!enableLoadMore || onLoadListener == null || refreshing || loadingMore) {
            return;
        }
        View target = scrollTarget();
        // The target must be unable to scroll further down yet able to scroll up; content shorter
        // than the view can scroll neither way and so never starts a load-more.
        if (target.canScrollVertically(1) || !target.canScrollVertically(-1)) {
            return;
        }
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        // A false return means nothing more to load: the footer is hidden at once, and a later
        // scroll at the end calls onLoadMore again.
        if (!onLoadListener.onLoadMore()) {
            loadComplete();
        }
    }

    private void setHeaderHeight(int height) {
        // Relies on the header keeping the LinearLayout params given in the constructor; setting
        // them again requests a new layout.
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        contentView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only a downward move beyond the touch slop while the target is at its top is
                // taken over; once true is returned, the rest of the gesture goes to onTouchEvent
                // instead of the content.
                if (enableRefresh && !refreshing && dy > touchSlop && !scrollTarget().canScrollVertically(-1)) {
                    pulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        // Half the finger travel, clamped to 0..headerMax; at density 2 (trigger 112px, max 240px)
        // a 300px drag gives 150, past the trigger, while an upward drag gives 0.
        int height = (int) Math.max(0, Math.min((event.getY() - downY) / 2, headerMax));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                headerView.setText(height >= headerTrigger ? "释放立即刷新" : "下拉刷新");
                setHeaderHeight(height);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // Only a release past the trigger refreshes; a CANCEL always collapses the header,
                // however far it was pulled.
                if (height >= headerTrigger && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    beginRefresh(true);
                } else {
                    setHeaderHeight(0);
                }
                return true;
            default:
                // Other actions during a pull, such as extra pointers, are consumed so the content
                // never sees them.
                return true;
        }
    }
}
