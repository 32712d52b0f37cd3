package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.DensityUtils;
import acr.browser.xbrowser.util.ThreadHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * The home grid. A long press on a tile starts a drag (DragStartRunnable) and shows the edit mask;
 * a copy of the tile follows the finger, moving over another tile moves the dragged one there
 * (ReorderPreDrawListener), and the drop hands the new order to the adapter on the data thread,
 * where the quick-site store works. The edit mode lasts until stopDrag or endDrag.
 */
public class DragGridView extends GridView {
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable dragScrollRunnable = new AutoScrollRunnable(this);
    private final Runnable dragStartRunnable = new DragStartRunnable(this);
    private final int touchSlop;
    int moveY;
    int lowerThreshold;
    int upperThreshold;
    boolean dragEnabled = true;
    DragListener dragAdapter;
    GridAdapter gridAdapter;
    int dragPosition = INVALID_POSITION;
    private MaskVisibilityListener maskListener;
    private boolean dragging;
    private ReorderPreDrawListener pendingReorder;
    private int touchX;
    private int touchY;
    private int downX;
    private int downY;
    private Bitmap dragBitmap;
    private int dragOffsetX;
    private int dragOffsetY;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(MaskVisibilityListener listener) {
        maskListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        gridAdapter = (GridAdapter) adapter;
        dragAdapter = gridAdapter;
    }

    /**
     * Inside the home view's scroller the grid is measured without a bound; it then takes the
     * height of all its rows instead of one.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Starts the drag of the tile at dragPosition.
     */
    static void beginDrag(DragGridView view) {
        View child = view.getChildAt(view.dragPosition - view.getFirstVisiblePosition());
        if (child != null && child.getWidth() > 0 && child.getHeight() > 0) {
            view.dragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
            child.draw(new Canvas(view.dragBitmap));
            view.dragOffsetX = view.touchX - child.getLeft();
            view.dragOffsetY = view.touchY - child.getTop();
        }
        view.dragging = true;
        view.upperThreshold = DensityUtils.dpToPx(48.0F);
        view.lowerThreshold = view.getHeight() - view.upperThreshold;
        // From here the gesture is a drag: the grid's own tap and scroll handling is cancelled.
        MotionEvent cancel = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
        view.onTouchEvent(cancel);
        cancel.recycle();
        if (view.maskListener != null && !view.gridAdapter.isSelectionMode()) {
            view.maskListener.setMaskVisible(true);
        }
    }

    static void removeLayoutListener(DragGridView view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Ends the drag start once the grid is laid out in selection mode: the dragged tile's place
     * stays empty while its copy follows the finger.
     */
    static void finishDragStart(DragGridView view) {
        view.dragAdapter.setHighlight(view.dragPosition);
        view.invalidate();
    }

    /**
     * Moves the dragged tile from one place to another.
     */
    static void moveDraggedItem(DragGridView view, int from, int to) {
        view.pendingReorder = null;
        view.dragAdapter.onItemMoved(from, to);
        view.dragAdapter.setHighlight(to);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = touchX;
                downY = touchY;
                dragPosition = pointToPosition(touchX, touchY);
                if (dragPosition != INVALID_POSITION && dragAdapter != null) {
                    handler.postDelayed(dragStartRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveDrag();
                    return true;
                }
                if (Math.abs(touchX - downX) > touchSlop || Math.abs(touchY - downY) > touchSlop) {
                    handler.removeCallbacks(dragStartRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(dragStartRunnable);
                if (dragging) {
                    drop();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void moveDrag() {
        moveY = touchY;
        invalidate();
        handler.removeCallbacks(dragScrollRunnable);
        if (moveY > lowerThreshold || moveY < upperThreshold) {
            handler.post(dragScrollRunnable);
        }
        int target = pointToPosition(touchX, touchY);
        if (dragEnabled && target != INVALID_POSITION && target != dragPosition && pendingReorder == null
                && !dragAdapter.isItemFixed(target)) {
            ViewTreeObserver observer = getViewTreeObserver();
            pendingReorder = new ReorderPreDrawListener(this, observer, target);
            observer.addOnPreDrawListener(pendingReorder);
        }
    }

    private void drop() {
        // A move still waiting for its frame is made now, so the order handed on has it.
        if (pendingReorder != null) {
            pendingReorder.onPreDraw();
        }
        dragging = false;
        dragBitmap = null;
        handler.removeCallbacks(dragScrollRunnable);
        dragAdapter.setHighlight(-1);
        ThreadHelper.post(2, new ItemsChangedTask(dragAdapter));
        invalidate();
    }

    /**
     * Leaves the edit mode, dropping a drag that is under way.
     */
    public void endDrag() {
        handler.removeCallbacks(dragStartRunnable);
        handler.removeCallbacks(dragScrollRunnable);
        if (pendingReorder != null) {
            pendingReorder.observer.removeOnPreDrawListener(pendingReorder);
            pendingReorder = null;
        }
        dragging = false;
        dragBitmap = null;
        if (dragAdapter != null) {
            dragAdapter.reset();
        }
        invalidate();
    }

    public void stopDrag() {
        endDrag();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - dragOffsetX, touchY - dragOffsetY, null);
        }
    }
}
