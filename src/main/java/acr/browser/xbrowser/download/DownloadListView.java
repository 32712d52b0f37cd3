/*
 * Expandable list that keeps a header view pinned over its first visible group. On each scroll and
 * layout it turns the first visible flat position into a group and child, asks the adapter for a
 * header state, binds the header to that group and lays it out; dispatchDraw then paints it above
 * the rows. Sizes come from onMeasure, and the touch handlers use headerVisible and headerState to
 * treat taps on a pinned header as their own, collapsing the group under it. Both the header and
 * an adapter implementing PinnedHeaderAdapter must be set before the first layout.
 */
package acr.browser.xbrowser.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list that draws a pinned group header over its top. getHeaderState's result sets the
 * header state: 0 hides it, 1 pins it at the top, and 2 lets the next group push it upward.
 */
public class DownloadListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Same object as the list's adapter, cast in setDownloadAdapter; it supplies the header states
     * and binds the header.
     */
    private PinnedHeaderAdapter adapter;
    private View header;
	private int headerHeight;
    /**
     * Last state from getHeaderState; taps on the header are taken only when it is 1.
     */
    private int headerState;
    private boolean headerVisible;
	private int headerWidth;

    {
        headerVisible = false;
    }

    public DownloadListView(final Context context) {
        super(context);
        this.setOnScrollListener(this);
    }

    public DownloadListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(this);
    }

    public DownloadListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setOnScrollListener(this);
    }

    /**
     * Does nothing without a header, an adapter or any groups, and leaves headerVisible as it was;
     * state 2 with no visible child also leaves it unchanged.
     */
    private void updateHeader(int group, final int child) {
        if (header != null && adapter != null && ((ExpandableListAdapter) adapter).getGroupCount() != 0){
        	headerState = adapter.getHeaderState(group, child);
            switch (headerState) {
            case 0:
                headerVisible = false;
                return;

            case 1:
                adapter.bindView(header, group);
                header.measure(View.MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.AT_MOST));
                header.layout(0, 0, headerWidth, headerHeight);
                headerVisible = true;
                return;

            case 2:
            	final View childAt = this.getChildAt(0);

                if (childAt != null) {
                	// For example, a first-row bottom of 30 and a header height of 50 give an
                	// offset of -20, so the header spans -20 to 30 and is pushed up; a bottom of
                	// 50 or more keeps it at 0.
                	int offset = childAt.getBottom();
                	final int height = header.getHeight();
                	if (offset < height) {
                		offset -= height;
                	} else {
                		offset = 0;
                	}
                    adapter.bindView(header, group);
                    // Measure and layout run only when the header's top has moved.
                    if (header.getTop() != offset) {
                        header.measure(View.MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.AT_MOST));
                        header.layout(0, offset, headerWidth, headerHeight + offset);
                    }
                    headerVisible = true;
                }
                break;
            }
        }
    }

    public final void setHeader(final View header) {
        this.header = header;
        
        if (this.header != null) {
        	this.setFadingEdgeLength(0);
        }
        this.requestLayout();
    }

    public final void setDownloadAdapter(final BaseExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Throws ClassCastException if the adapter does not also implement PinnedHeaderAdapter.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so the header covers them.
            this.drawChild(canvas, header, this.getDrawingTime());
        }
    }

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // On ACTION_DOWN over a pinned header, returning true takes the gesture from the rows so
        // that onTouchEvent receives it.
        if (ev.getAction() == 0) {
            if (this.headerVisible) {
                final Rect rect = new Rect();
                this.header.getDrawingRect(rect);
                if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                	if (1 == this.headerState) {
						return true;
					}
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses adapter and header without null checks, so both must be set before the list is laid
        // out.
        final long packedPosition = this.getExpandableListPosition(this.getFirstVisiblePosition());
        final int packedPositionGroup = ExpandableListView.getPackedPositionGroup(packedPosition);
        final int packedPositionChild = ExpandableListView.getPackedPositionChild(packedPosition);
        this.adapter.getHeaderState(packedPositionGroup, packedPositionChild);
        // Resets the header to the top before updateHeader may move it.
        this.header.layout(0, 0, this.headerWidth, this.headerHeight);
        this.updateHeader(packedPositionGroup, packedPositionChild);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.header != null) {
            // The header is measured with the list's own specs; its width and height are kept for
            // updateHeader's layout calls.
            this.measureChild(this.header, widthMeasureSpec, heightMeasureSpec);
            this.headerWidth = this.header.getMeasuredWidth();
            this.headerHeight = this.header.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll (final AbsListView view, final int firstVisibleItem,
    		final int visibleItemCount, final int totalItemCount) {
        final long packedPosition = this.getExpandableListPosition(firstVisibleItem);
        this.updateHeader(ExpandableListView.getPackedPositionGroup(packedPosition), ExpandableListView.getPackedPositionChild(packedPosition));
    }

	@Override
	public void onScrollStateChanged (final AbsListView view, final int scrollState) {
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
    	boolean result = false;
        if (this.headerVisible) {
            final Rect rect = new Rect();
            this.header.getDrawingRect(rect);
            switch (ev.getAction()) {
            default:
            	break;

            case 0:
                if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                	result = true;
                }
                break;

            case 1:
                // The group under the pinned header is the one at the first visible position.
                final int packedPositionGroup = ExpandableListView.getPackedPositionGroup(
                	this.getExpandableListPosition(this.getFirstVisiblePosition()));
                if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                	if (1 == this.headerState) {
                		// Only collapses; tapping the header of a collapsed group just consumes
                		// the tap.
                		if (this.isGroupExpanded(packedPositionGroup)) {
                			this.collapseGroup(packedPositionGroup);
                		}
                		result = true;
                	}
                }
                break;
            }
        }
        if (!result) {
            result = super.onTouchEvent(ev);
        }
        return result;
    }
}
