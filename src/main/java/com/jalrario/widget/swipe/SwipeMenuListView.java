/*
 * setAdapter wraps the caller's adapter in MenuAdapter, so every row is a RowLayout. A RowLayout
 * holds the caller's view plus a strip of buttons just past its right edge, and one offset shifts
 * both left together. Every touch event passes through trackSwipe, from both onInterceptTouchEvent
 * and onTouchEvent. On down, trackSwipe records the row and closes any other open row. On a move
 * beyond the slop that is more horizontal than vertical, it cancels the list's own handling and
 * drags the row. On release, it animates the row open or shut. openRow names the one row left open
 * and is cleared whenever that row closes or is reused.
 */
package com.jalrario.widget.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows slide to the left under a horizontal swipe to reveal a menu of buttons
 * (made per row by the SwipeMenuCreator). A row released past half of its menu stays open; a
 * touch on another row closes it. A tap on a button reports the row's position in the adapter
 * given to setAdapter (headers not counted), the menu and the button's index, then closes the row.
 */
public class SwipeMenuListView extends ListView {

    public static interface OnMenuItemClickListener {
        /**
         * index is the button's place in the menu, counting from 0 on the left.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Offset of the touched row at down, so a drag on an open row continues from where it is open.
     */
    private int startOffset;
    private boolean swiping;
    /**
     * Row under the last down; null if there is none or the view there is not a RowLayout, such as
     * a header.
     */
    private RowLayout touchRow;
    private RowLayout openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        // Passes the platform's ListView style so the list looks like a plain ListView.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list only ever sees MenuAdapter; getWrappedAdapter hands back the caller's adapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a swipe is claimed, intercepting takes the rest of the gesture from the row's child
        // views.
        if (trackSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackSwipe(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Returns true while the event belongs to a horizontal swipe of a row. */
    private boolean trackSwipe(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = rowAt((int) ev.getX(), (int) ev.getY());
                // For example, a down on row 3 while row 1 is open shuts row 1 at once.
                if (openRow != null && openRow != touchRow) {
                    openRow.animateTo(0);
                    openRow = null;
                }
                startOffset = touchRow == null ? 0 : touchRow.offset;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Without a row or any button width there is nothing to reveal, so the list
                // handles the move as usual.
                if (touchRow == null || touchRow.menuWidth() == 0) {
                    return false;
                }
                // Positive when the finger moves left, which is the direction that opens the menu.
                float dx = downX - ev.getX();
                if (!swiping) {
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        swiping = true;
                        // the list must not scroll or click for this gesture any more
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        // Also stops parent views from taking the gesture away while the row is
                        // dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        return false;
                    }
                }
                // Example: an open row with a 160 px menu dragged 60 px right gets 160 - 60 = 100;
                // setOffset keeps the value within 0 and the menu width.
                touchRow.setOffset(startOffset + (int) dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // Half-way rule, with integer division. For example, with a 160 px menu, release
                // at 90 opens fully and release at 70 closes.
                if (touchRow.offset > touchRow.menuWidth() / 2) {
                    touchRow.animateTo(touchRow.menuWidth());
                    openRow = touchRow;
                } else {
                    touchRow.animateTo(0);
                    if (openRow == touchRow) {
                        openRow = null;
                    }
                }
                return true;
        }
        // Other actions, such as a second finger, are consumed only while a swipe is in progress.
        return swiping;
    }

    private RowLayout rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives an adapter position, and child indices start at the first visible
        // position.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof RowLayout ? (RowLayout) child : null;
    }

    private void onMenuButtonClick(RowLayout row, int index) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
        // The row closes only after the listener has run.
        row.animateTo(0);
        if (openRow == row) {
            openRow = null;
        }
    }

    /** Wraps each row of the caller's adapter in a RowLayout with its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row;
            // Reused row: the caller's adapter gets the old content view to rebind. The row keeps
            // the menu built when it was created, so the creator is not called again.
            if (convertView instanceof RowLayout) {
                row = (RowLayout) convertView;
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) {
                    row.setContent(content);
                }
                // The reused row may have been open for another item, so it shuts at once, without
                // animation, and stops being the open row.
                row.setOffset(0);
                if (openRow == row) {
                    openRow = null;
                }
            } else {
                View content = adapter.getView(position, null, parent);
                // New rows get a fresh menu from the creator. With no creator the menu stays empty
                // and the row cannot be swiped.
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new RowLayout(getContext(), content, menu);
            }
            // Set on every bind so a button click reports the item now shown.
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // This and the other ListAdapter methods pass straight to the caller's adapter.
            // Counts, ids, view types and observers are therefore its own.
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /** A row: the caller's view, with the menu buttons laid out just past its right edge. */
    private class RowLayout extends ViewGroup {
        /**
         * Always child 0, so the menu strip, added after it, is drawn over it.
         */
        View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        int position;
        /**
         * Pixels the row is shifted left: 0 when closed, the menu width when fully open.
         */
        int offset;
        private ValueAnimator animator;

        RowLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            this.content = content;
            addView(content);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                // A final copy of i, so each click listener reports its own button.
                final int index = i;
                SwipeMenuItem item = items.get(i);
                ImageView button = new ImageView(context);
                button.setScaleType(ImageView.ScaleType.CENTER);
                if (item.getBackground() != null) {
                    button.setBackground(item.getBackground());
                }
                if (item.getIconRes() != 0) {
                    button.setImageResource(item.getIconRes());
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuButtonClick(RowLayout.this, index);
                    }
                });
                // Each button is exactly its item's width and as tall as the row.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        void setContent(View newContent) {
            // The new content goes back at index 0, keeping the drawing order with the menu last.
            removeView(content);
            content = newContent;
            addView(newContent, 0);
        }

        int menuWidth() {
            // Sum of the item widths. For example, buttons of 80 and 100 px give 180.
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void setOffset(int value) {
            // A finger drag cancels a running open or close animation so the finger wins.
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            applyOffset(value);
        }

        private void applyOffset(int value) {
            // Clamped so the row can neither move right of closed nor past fully open.
            // requestLayout is needed because onLayout places both children from offset.
            offset = Math.max(0, Math.min(value, menuWidth()));
            requestLayout();
            invalidate();
        }

        void animateTo(int target) {
            if (animator != null) {
                animator.cancel();
            }
            // Runs over 200 ms from the current offset, whatever the distance.
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Uses applyOffset, since setOffset would cancel this very animator.
                    applyOffset((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // A fixed positive height in the content's layout params is used exactly. Otherwise
            // the content is measured unconstrained, at its natural height.
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            int height = content.getMeasuredHeight();
            // The strip gets the summed button width and the content's height.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            // Example: at width 480 and offset 100, the content spans -100 to 380 and the menu
            // starts at 380. At offset equal to the menu width, the menu ends at the right edge.
            content.layout(-offset, 0, width - offset, height);
            menuView.layout(width - offset, 0, width - offset + menuWidth(), height);
        }
    }
}
