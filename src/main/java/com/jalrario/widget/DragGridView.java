/*
 * Runs a drag on top of GridView's own touch handling. A long press goes through startDrag, which
 * snapshots the pressed cell into a bitmap. From then on onTouchEvent consumes every event and
 * moves the item through the adapter whenever the finger reaches another cell. dispatchDraw paints
 * the snapshot under the finger, and stopDrag clears everything on lift or cancel. A non-null
 * dragBitmap is what marks a drag in progress.
 */
package com.jalrario.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView whose items can be reordered: a long press lifts the item, it follows the finger,
 * and each time it passes over another cell the adapter is told to move it there.
 * <p>
 * The adapter must implement {@link IndexChangeListener}: onSelected(position) marks the lifted
 * item (-1 when dropped), onRangeChanged(from, to) moves it. After a drop that moved the item the
 * OnMoveFinishListener is called, e.g. to save the new order.
 */
public class DragGridView extends GridView {

    public static interface OnMoveFinishListener {
        public void onMoveFinish();
    }

    private OnMoveFinishListener moveFinishListener;
    /**
     * Alpha 200 of 255, set in the constructor, makes the floating copy partly see-through.
     */
    private final Paint dragPaint = new Paint();
    private Bitmap dragBitmap;
    /**
     * Adapter position the dragged item occupies now; it follows the item as it moves.
     */
    private int dragPosition = INVALID_POSITION;
    /**
     * Set once any move happened, so a long press released in place does not report onMoveFinish.
     */
    private boolean moved;
    private int touchX;
    private int touchY;
    /**
     * Distance from the grab point to the cell's top-left corner, kept so the copy stays under the
     * finger where it was grabbed.
     */
    private int offsetX;
    private int offsetY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press so no item click follows; false leaves
                // normal handling in place.
                return startDrag(view, position);
            }
        });
    }

    public void setOnMoveFinishListener(OnMoveFinishListener listener) {
        this.moveFinishListener = listener;
    }

    private IndexChangeListener getIndexListener() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof IndexChangeListener ? (IndexChangeListener) adapter : null;
    }

    private boolean startDrag(View view, int position) {
        IndexChangeListener listener = getIndexListener();
        // No drag starts without an IndexChangeListener adapter, or for a cell not laid out yet.
        if (listener == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        // touchX and touchY hold the last event seen by onTouchEvent, which is where the finger is
        // when the long press fires.
        offsetX = touchX - view.getLeft();
        offsetY = touchY - view.getTop();
        dragPosition = position;
        moved = false;
        listener.onSelected(position);
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Recorded for every event, before the drag check, so startDrag and dispatchDraw always
        // have the current finger position.
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        if (dragBitmap == null) {
            // Not dragging: normal scrolling, clicks and long-press detection.
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // INVALID_POSITION when the finger is over a gap or outside the items.
                int position = pointToPosition(touchX, touchY);
                IndexChangeListener listener = getIndexListener();
                if (position != INVALID_POSITION && position != dragPosition && listener != null) {
                    // The adapter moves the item before dragPosition follows it, e.g. dragging
                    // from 2 over 5 calls onRangeChanged(2, 5) and dragPosition becomes 5.
                    listener.onRangeChanged(dragPosition, position);
                    dragPosition = position;
                    moved = true;
                    listener.onSelected(position);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        // Consumed while dragging, so the grid does not scroll under the finger.
        return true;
    }

    private void stopDrag() {
        IndexChangeListener listener = getIndexListener();
        if (listener != null) {
            // Clears the adapter's selection with -1 before the snapshot is released.
            listener.onSelected(INVALID_POSITION);
        }
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        dragPosition = INVALID_POSITION;
        invalidate();
        // Called after the drag state is reset, so the listener sees the grid out of drag mode.
        if (moved && moveFinishListener != null) {
            moveFinishListener.onMoveFinish();
        }
        moved = false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the copy floats above every cell.
        if (dragBitmap != null && !dragBitmap.isRecycled()) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }
}
