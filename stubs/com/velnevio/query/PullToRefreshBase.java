/*
 * Stand-in for the pull-to-refresh library (chrisbanes' PullToRefresh, moved into
 * com.velnevio.query and partly under short names), which is not served. A small working view:
 * a vertical LinearLayout with a header indicator, the refreshable view (a list) and a footer
 * indicator. Dragging the list down past its top, or up past its end, and letting go beyond the
 * indicator's height starts a refresh from that end and calls the listener; the caller ends it
 * with onRefreshComplete(). Refreshes the caller starts itself
 * (setRefreshing(), showRefreshing()) show the header but call no listener.
 *
 * Short name used by the files: f = the two-ended listener
 * (a(view) for a pull from the top, b(view) for a pull from the end).
 */
package com.velnevio.query;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Called when a pull is released far enough, from either end. */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase<?> refreshView);
    }

    /** Short name of the two-ended listener: a(view) for a pull down, b(view) for a pull up. */
    public interface f {
        void a(PullToRefreshBase<?> refreshView);

        void b(PullToRefreshBase<?> refreshView);
    }

    private T refreshableView;
    private Indicator header;
    private Indicator footer;
    private boolean built;

    private OnRefreshListener onRefreshListener;
    private f twoListener;

    private boolean refreshing;
    /** The end of the current (or last) refresh: false = top (pull down), true = end (pull up). */
    private boolean fromEnd;

    private boolean dragging;
    private boolean dragFromEnd;
    private float downY;
    private int pullDistance;
    private final int touchSlop;
    private final int indicatorHeight;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());
        header = new Indicator(context, false);
        footer = new Indicator(context, true);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        built = true;
    }

    /** Makes the view that scrolls inside this one. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether a view placed inside this one in a layout can take the refreshable view's place. */
    protected abstract boolean isRefreshableViewType(View view);

    /**
     * A list of the right kind placed inside this view in a layout (for example a subclass of
     * ListView) becomes the refreshable view; other children are added below it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // In the real library, a child added in a layout goes inside the refreshable view, which
        // must then be a ViewGroup, or the call throws. This stub does otherwise: a view of the
        // refreshable type takes the refreshable view's place, and any other child is added below
        // it.
        if (built && isRefreshableViewType(child)) {
            int at = indexOfChild(refreshableView);
            removeView(refreshableView);
            refreshableView = (T) child;
            super.addView(child, at, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            return;
        }
        super.addView(child, index, params);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        twoListener = null;
    }

    public void setOnRefreshListener(f listener) {
        twoListener = listener;
        onRefreshListener = null;
    }

    /** Makes the view ready for pulling: idle, indicators hidden. */
    public void setupRefresh() {
        refreshing = false;
        dragging = false;
        fromEnd = false;
        header.hide();
        footer.hide();
    }

    // ---- refresh state ----

    /** Shows the header as refreshing, without calling the listener. */
    public void setRefreshing() {
        setRefreshing(true);
    }

    /** Shows the header as refreshing, without calling the listener. */
    public void setRefreshing(boolean showIndicator) {
        // The real setRefreshing also calls the refresh listener, and its argument only chooses
        // whether to scroll the header into view. Here the listener is never called, and false
        // hides the indicator.
        startRefresh(false, false, showIndicator);
    }

    /** Shows the header as refreshing, without calling the listener. */
    public void showRefreshing() {
        setRefreshing(true);
    }

    /** Ends the refresh and hides the indicators. */
    public void onRefreshComplete() {
        // The real view only acts while refreshing and scrolls the header back smoothly. Here any
        // call resets the state, and both indicators vanish at once.
        refreshing = false;
        dragging = false;
        header.hide();
        footer.hide();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The current (or last) refresh came from a pull down at the top. */
    public boolean isPullDown() {
        return !fromEnd;
    }

    /** The current (or last) refresh came from a pull up at the end. */
    public boolean isPullUp() {
        return fromEnd;
    }

    private void startRefresh(boolean atEnd, boolean callListener, boolean showIndicator) {
        refreshing = true;
        fromEnd = atEnd;
        Indicator shown = atEnd ? footer : header;
        (atEnd ? header : footer).hide();
        if (showIndicator) {
            shown.showRefreshing(indicatorHeight);
        } else {
            shown.hide();
        }
        if (callListener) {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            } else if (twoListener != null) {
                if (atEnd) {
                    twoListener.b(this);
                } else {
                    twoListener.a(this);
                }
            }
        }
    }

    // ---- pulling ----

    /** The refreshable view shows its first item at the top, so a pull down can start. */
    protected boolean isReadyForPullStart() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            Adapter adapter = list.getAdapter();
            if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
                return true;
            }
            return list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        return !refreshableView.canScrollVertically(-1);
    }

    /** The refreshable view shows its last item in full, so a pull up can start. */
    protected boolean isReadyForPullEnd() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            Adapter adapter = list.getAdapter();
            if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
                return true;
            }
            int last = list.getCount() - 1;
            View lastChild = list.getChildAt(list.getChildCount() - 1);
            return list.getLastVisiblePosition() >= last
                    && lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return !refreshableView.canScrollVertically(1);
    }

    private boolean detectDrag(float y) {
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && isReadyForPullStart()) {
            dragging = true;
            dragFromEnd = false;
        } else if (dy < 0 && isReadyForPullEnd()) {
            dragging = true;
            dragFromEnd = true;
        }
        if (dragging) {
            downY = y;
            pullDistance = 0;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, this passes every touch on to the list. The real view by default takes
        // and consumes the moves instead, so the list cannot scroll during a refresh.
        if (refreshing || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    detectDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !detectDrag(ev.getY())) {
                    return true;
                }
                float distance = dragFromEnd ? downY - ev.getY() : ev.getY() - downY;
                // Half of the finger's travel, as a resistance.
                pullDistance = Math.max(0, (int) (distance / 2));
                (dragFromEnd ? footer : header).showPull(pullDistance, pullDistance >= indicatorHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= indicatorHeight) {
                        startRefresh(dragFromEnd, true, true);
                    } else {
                        (dragFromEnd ? footer : header).hide();
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    /** The header or footer: a spinner and a label whose height follows the pull. */
    private static class Indicator extends LinearLayout {
        private final boolean atEnd;
        private final ProgressBar progress;
        private final TextView label;

        Indicator(Context context, boolean atEnd) {
            super(context);
            this.atEnd = atEnd;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            label = new TextView(context);
            label.setPadding(16, 0, 0, 0);
            addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        private String text(String name, String fallback) {
            int id = getResources().getIdentifier(name, "string", getContext().getPackageName());
            if (id != 0) {
                try {
                    return getResources().getString(id);
                } catch (RuntimeException ignored) {
                    // not defined in this build's resources
                }
            }
            return fallback;
        }

        private void setHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = height;
                setLayoutParams(lp);
            }
            setVisibility(height > 0 ? VISIBLE : GONE);
        }

        void showPull(int height, boolean releaseToRefresh) {
            progress.setVisibility(GONE);
            if (atEnd) {
                label.setText(releaseToRefresh
                        ? text("pull_to_refresh_from_bottom_release_label", "\u677e\u5f00\u52a0\u8f7d\u66f4\u591a")
                        : text("pull_to_refresh_from_bottom_pull_label", "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a"));
            } else {
                label.setText(releaseToRefresh
                        ? text("pull_to_refresh_release_label", "\u677e\u5f00\u5237\u65b0")
                        : text("pull_to_refresh_pull_label", "\u4e0b\u62c9\u5237\u65b0"));
            }
            setHeight(height);
        }

        void showRefreshing(int height) {
            progress.setVisibility(VISIBLE);
            label.setText(atEnd
                    ? text("pull_to_refresh_from_bottom_refreshing_label", "\u6b63\u5728\u52a0\u8f7d\u2026")
                    : text("pull_to_refresh_refreshing_label", "\u6b63\u5728\u5237\u65b0\u2026"));
            setHeight(height);
        }

        void hide() {
            setHeight(0);
        }
    }
}
