/*
 * Lays out its children as horizontal pages: the page at currentPage sits in view and every other
 * page is parked one layout width to its left or right. Touch events pass through handleTouch,
 * which starts a drag once horizontal motion passes the paging touch slop, then intercepts and
 * feeds the saved down event and later moves to a GestureDetector built on a SwipeGestureListener.
 * The static helpers share the layout's pages, currentPage and pageAnimator fields to follow a
 * drag, settle it with an animation and report progress to pageListener. onFinishInflate must run
 * before touches are handled, and forwarding stops while pageAnimator is non-null.
 */
package acr.browser.xbrowser.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EdgeEffect;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentLayout extends FrameLayout {

	/**
	 * Index into pages of the page that is shown; the static helpers assume its neighbours exist
	 * when they move them.
	 */
	int currentPage;
	/**
	 * Page views in the order addView received them; the edge-effect overlay goes through
	 * super.addView and is never in this list.
	 */
	List pages;
	GestureDetector gestureDetector;
	SwipeGestureListener gestureListener;
	PageTransitionListener pageListener;
	float touchSlop;
	private boolean dragging;
	private int activePointerId;
	private float lastMotionX;
	/**
	 * While this is non-null, forwardTouch passes nothing to the gesture detector.
	 */
	Animator pageAnimator;
	/**
	 * Copy of the ACTION_DOWN event, kept until a drag starts so the detector can see where the
	 * gesture began.
	 */
	MotionEvent downEvent;
	/**
	 * Created on the first addView and brought to the front on each later one, so it draws above
	 * every page.
	 */
	View overlay;
	EdgeEffect leftEdge;
    EdgeEffect rightEdge;
    
	public FragmentLayout(Context context) {
		super(context);
		currentPage = 0;
		pageAnimator = null;
		pages = new ArrayList();
		
		dragging = false;
		activePointerId = -1;
		lastMotionX = 0.0f;
	}
	
	public FragmentLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		currentPage = 0;
		pageAnimator = null;
		pages = new ArrayList();
		
		dragging = false;
		activePointerId = -1;
		lastMotionX = 0.0f;
	}
	
	public FragmentLayout(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		
		currentPage = 0;
		pageAnimator = null;
		pages = new ArrayList();
		
		dragging = false;
		activePointerId = -1;
		lastMotionX = 0.0f;
	}
	
	/**
	 * Needs onFinishInflate to have created both edge effects and at least one addView to have
	 * created the overlay, or it dereferences null.
	 */
	static void releaseEdgeEffects(FragmentLayout layout)
	{
		layout.leftEdge.onRelease();
		layout.rightEdge.onRelease();
		layout.overlay.invalidate();
	}
	
	// Moves the current page by the given offset and places its neighbour beside it
	static void setPageOffset(FragmentLayout layout, float offset)
	{
		((View)layout.pages.get(layout.currentPage)).setX(offset);
		// A negative offset means the current page moved left, so the next page follows at width +
		// offset; with width 1000 and offset -300 it sits at 700. That page must exist.
		if(offset < 0.0f)
			((View)layout.pages.get(layout.currentPage + 1)).setX(layout.getWidth() + offset);
		else if(offset > 0.0f)
			((View)layout.pages.get(layout.currentPage - 1)).setX(offset - layout.getWidth());
		else
		{
			// At offset 0 both neighbours go back off screen, each only if it exists.
			if(layout.currentPage > 0)
				((View)layout.pages.get(layout.currentPage - 1)).setX(-layout.getWidth());
			if(layout.pages.size() > 1 && layout.currentPage + 1 != layout.pages.size())
				((View)layout.pages.get(layout.currentPage + 1)).setX(layout.getWidth());
		}
		// Progress is reported as a fraction of the width, e.g. offset 250 on width 1000 gives
		// 0.25 toward the previous page; offset 0 ends the transition on the same page.
		if(layout.pageListener != null)
		{
			if(0.0f == offset)
				layout.pageListener.onTransitionEnd(layout.currentPage, layout.currentPage);
			else if(offset < 0.0f)
				layout.pageListener.onTransitionProgress(layout.currentPage, layout.currentPage + 1, Math.abs(offset) / layout.getWidth());
			else
				layout.pageListener.onTransitionProgress(layout.currentPage, layout.currentPage - 1, offset / layout.getWidth());
		}
	}
	
	// Animates the pages either back to the current page or on to its neighbour
	static void settlePages(FragmentLayout layout, float fraction, boolean swipeLeft)
	{
		// fraction has the sign of the drag offset: negative means the pages moved toward
		// currentPage + 1.
		int fromPage = layout.currentPage;
		int neighbourPage = layout.currentPage;
		if(fraction < 0.0f)
			neighbourPage++;
		else
			neighbourPage--;
		int toPage;
		// Pages go back to the current page only when the drag turned back before reaching 0.6 of
		// the width, in either direction; every other case moves on to the neighbour.
		if(fraction < 0.0f && swipeLeft && fraction > -0.6 || fraction > 0.0f && !swipeLeft && fraction < 0.6)
		{
			// Returning to the current page means the neighbour becomes the page that leaves.
			toPage = layout.currentPage;
			if(fraction < 0.0f)
			{
				// When returning, the fraction is measured from the neighbour's side: -0.25
				// becomes 0.75, and 0.3 becomes 0.7.
				fraction += 1.0f;
				fromPage = neighbourPage;
			} else
			{
				fraction = 1.0f - fraction;
				fromPage = neighbourPage;
			}
		} else
		{
			// Any other case, such as fraction -0.7, or -0.3 with the swipe heading right, moves
			// on to the neighbour.
			toPage = neighbourPage;
		}
		View fromView = (View)layout.pages.get(fromPage);
		View toView = (View)layout.pages.get(toPage);
		// The target page slides to 0; the leaving page slides a full width out, to the left when
		// the target has the higher index.
		ObjectAnimator toAnimator = ObjectAnimator.ofPropertyValuesHolder(toView, new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat("translationX", new float[] {
            toView.getX(), 0.0f
        })
        });
		ObjectAnimator fromAnimator = ObjectAnimator.ofPropertyValuesHolder(fromView, new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat("translationX", new float[] {
            fromView.getX(), toPage > fromPage ? (float)-layout.getWidth() : layout.getWidth()
        })
        });
		AnimatorSet animatorset = new AnimatorSet();
		animatorset.playTogether(new Animator[] {
		    toAnimator, fromAnimator
		});
		// The listener gets the share of the width still to travel, never negative.
		animatorset.addListener(new PageTransitionInterpolator(layout, toAnimator, fromPage, toPage, Math.abs(fraction)));
		// Stored so forwardTouch ignores touches while the pages are moving.
		layout.pageAnimator = animatorset;
		layout.pageAnimator.start();
	}
	
	/**
	 * Parks every page but the new current one off screen; the current page's X is left as it is.
	 */
	static void setCurrentPage(FragmentLayout layout, int page)
	{
		layout.currentPage = page;
		int index = 0;
		for(Iterator iterator = layout.pages.iterator(); iterator.hasNext();)
		{
			View view = (View)iterator.next();
			if(index < layout.currentPage)
				view.setX(-layout.getWidth());
			else if(layout.currentPage < index)
				view.setX(layout.getWidth());
			index++;
		}
	}
	
	public final int getPageCount()
	{
		return pages.size();
	}
	
	/**
	 * Returns null rather than throwing when index is out of range.
	 */
	public final View getPage(int index)
	{
		if((index < 0) || (index >= pages.size()))
			return null;
		else
			return (View)pages.get(index);
	}
	
	/**
	 * The first page keeps its position and each later page starts one width to the right, off
	 * screen.
	 */
	public void addView(View page,int index,android.view.ViewGroup.LayoutParams params)
	{
		super.addView(page,index,params);
		if(pages.size() > 0)
			page.setX(getWidth());
		pages.add(page);
		if(pageListener != null)
			pageListener.onTransitionReset();
		if(overlay == null)
		{
			overlay = new EdgeEffectView(this,getContext());
			super.addView(overlay,index + 1,new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		}
		bringChildToFront(overlay);
	}
	
	/**
	 * Does nothing for an out-of-range index or the page already shown.
	 */
	public final void animateToPage(int index)
	{
		if(index < 0 || index >= pages.size() || currentPage == index)
			return;
		View lastView = (View)pages.get(currentPage);
		View nextView = (View)pages.get(index);
		ObjectAnimator nextAnimator = ObjectAnimator.ofPropertyValuesHolder(nextView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationX", new float[] {
            nextView.getX(), 0.0f
        })
        });
		ObjectAnimator lastAnimator;
		// The current page moves away by the target's distance: if the target sits at 1000, the
		// current page goes from 0 to -1000.
		lastAnimator = ObjectAnimator.ofPropertyValuesHolder(lastView, new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat("translationX", new float[] {
            0.0f, -nextView.getX()
        })
        });
		AnimatorSet animatorset = new AnimatorSet();
		animatorset.playTogether(new Animator[] {
		    nextAnimator, lastAnimator
		});
		animatorset.addListener(new PageTransitionInterpolator(this,nextAnimator,currentPage,index));
        pageAnimator = animatorset;
		pageAnimator.start();
	}
	
	/**
	 * Besides going to the detector, ACTION_UP and ACTION_CANCEL are also passed to the listener's
	 * onDown.
	 */
	private void forwardTouch(MotionEvent e)
	{
        if(gestureDetector != null && pageAnimator == null)
        {
            gestureDetector.onTouchEvent(e);
            if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
                gestureListener.onDown(e);
        }
	}
    
	private void handleTouch(MotionEvent event)
	{
        // Masking drops the pointer index bits; pointer down and up actions fall through without
        // changing state.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch(action)
        {
        case MotionEvent.ACTION_DOWN:
        	activePointerId = event.getPointerId(0);
        	// obtain makes a copy, because the event object passed in can be reused once this call
        	// returns.
        	downEvent = MotionEvent.obtain(event);
    		lastMotionX = event.getX();
    		break;
    	case MotionEvent.ACTION_UP:
    	case MotionEvent.ACTION_CANCEL:
    		if(dragging)
    			forwardTouch(event);
    		dragging = false;
    		downEvent = null;
    		activePointerId = -1;
    		break;
    	case MotionEvent.ACTION_MOVE:
    		if(activePointerId != -1)
    		{
    			final int pointerIndex = event.findPointerIndex(activePointerId);
    			if(-1 != pointerIndex)
                {
            		final float x = event.getX(pointerIndex);
                    // On the first move past the slop, dragging starts and the stored down event
                    // is replayed so the detector begins at the touch-down point.
                    if(!dragging && Math.abs(x - lastMotionX) > touchSlop)
                    {
                    	dragging = true;
                    	forwardTouch(downEvent);
                    	downEvent = null;
                    }
                    if(dragging)
                    {
                		// Scroll to follow the motion event
                		if(x != lastMotionX)
                		{
                			forwardTouch(event);
                			lastMotionX = x;
                		}
                    }
                }
    		}
    		break;
        }
    }
    
	/**
	 * Only this sets the detector, edge effects and slop; if it has not run, forwardTouch does
	 * nothing and the slop is 0.
	 */
	protected void onFinishInflate()
	{
		// Init gesture Listener and gesture detector with our listener
		gestureListener = new SwipeGestureListener(this);
		gestureDetector = new GestureDetector(getContext(), gestureListener);
		
		leftEdge = new EdgeEffect(getContext());
	    rightEdge = new EdgeEffect(getContext());
	    
        android.view.ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledPagingTouchSlop();
	}
	
	/**
	 * Returning true once dragging starts takes the touch stream away from the pages, so later
	 * events reach onTouchEvent.
	 */
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		handleTouch(event);
        if(dragging)
            return true;
        else
            return super.onInterceptTouchEvent(event);
	}

	/**
	 * Parks non-current pages again after every layout, since the width they are parked at may
	 * have changed.
	 */
	protected void onLayout(boolean changed,int l,int t,int r,int b)
	{
		super.onLayout(changed,l,t,r,b);
		int index = 0;
		for(Iterator iterator = pages.iterator(); iterator.hasNext();)
		{
			View page = (View)iterator.next();
			if(index < currentPage)
				page.setX(-getWidth());
			else if(currentPage < index)
				page.setX(getWidth());
			index++;
		}
		
	}
	
	/**
	 * Handles events only during a drag; otherwise FrameLayout behaviour applies.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
        if(dragging)
        {
            handleTouch(event);
            return true;
        } else
        {
            return super.onTouchEvent(event);
        }
	}
}
