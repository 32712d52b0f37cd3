/*
 * Home screen built on a RelativeLayout around a scroll view, an intercepting content layout and a
 * draggable grid, all looked up by id in onFinishInflate, which also creates the grid controller
 * and hooks scroll, gesture and layout listeners onto the scroll view. Each scroll change clears
 * touch and direction flags at the top, at the bottom or on reversal, marks the top section and
 * grid as seen once they come near the visible area, and hands the child container to
 * BackgroundExecutor. Touch interception counts pointers so that releasing a multi-touch gesture
 * in edit mode is intercepted. Grid methods pass through to GridLayoutController and skip the call
 * while it is null.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.util.DensityUtils;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

public class HomeView extends HomeViewBase implements ScrollListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ViewSwitcher.ViewFactory {
    private boolean layoutAnimated;
    private GridLayoutController gridController;
    private RelativeLayout contentLayout;
    private InterceptRelativeLayout interceptLayout;
    private DragGridView gridView;
    HomeViewScroll scrollView;
    private EventDispatcher dragHelper;
    private boolean scrolledUp;
    boolean touchStarted;
    @SuppressWarnings("unused")
    private boolean blockIntercept, blockScroll, blockTouch, scrollLocked;
    @SuppressWarnings("unused")
    private boolean scrolledDown, bottomReached;
    @SuppressWarnings("unused")
    private int pointerCount;
    /**
     * Pointers seen in the current gesture: 1 on down, plus one for each second-pointer down.
     */
    private int touchCount;
    Dismissible homeListener;
    @SuppressWarnings("unused")
    private BrowserActivity browserActivity;
    boolean touchDown;
    @SuppressWarnings("unused")
	private long lastClickTime;
    @SuppressWarnings("unused")
	private boolean editMode;
    /**
     * Set once a section has come within view while scrolling; in this class only topVisible and
     * gridVisible are updated.
     */
    boolean topVisible, gridVisible, favoritesVisible, pagesVisible, archivedVisible, appsVisible, labelsVisible, tabsVisible;

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blockIntercept = false;
        blockScroll = false;
        blockTouch = false;
        scrollLocked = false;
        lastClickTime = 0L;
        scrolledUp = false;
        touchStarted = false;
        scrolledDown = false;
        bottomReached = false;
        pointerCount = 0;
        touchCount = 0;
        touchDown = false;
        topVisible = false;
        gridVisible = false;
        favoritesVisible = false;
        pagesVisible = false;
        archivedVisible = false;
        appsVisible = false;
        labelsVisible = false;
        tabsVisible = false;
        editMode = false;
    }

    /**
     * Once true the flag stays true, because a true input is returned unchanged. With top 100,
     * bottom 400 and scroll view height 800, any y from 101 to 1199 counts as overlapping.
     */
    private boolean isViewOverlapping(int yCoordinate, boolean overlapping, View view) {
        if(view != null && view.getVisibility() == View.VISIBLE && view.getHeight() > 0 && !overlapping && yCoordinate > view.getTop() && yCoordinate < view.getBottom() + scrollView.getHeight())
            return true;
        return overlapping;
    }

    private void loadResources() {
        getContext().getResources();
    }

    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Needs onFinishInflate to have run first, because gridController is null until then.
     */
    public final void setBrowserActivity(BrowserActivity browserActivity) {
        this.browserActivity =browserActivity;
        gridController.setActivity(browserActivity);
    }

    /**
     * With a null store or a controller not yet created, items are left as they are.
     */
    public final void onItemSelected(GridDataStore gridDataStore) {
        if(gridDataStore != null && gridController != null)
            gridController.setItems(gridDataStore.getItems());
        loadResources();
    }

    /**
     * Clears the scroll direction flags; each pull starts them afresh.
     */
    static void resetScrollState(HomeView view) {
        view.scrolledUp = false;
        view.scrolledDown = false;
        view.bottomReached = false;
    }

    /**
     * A pull down at the top brings the grid into view.
     */
    static void showGridOnPullDown(HomeView view) {
        view.gridView.setVisibility(View.VISIBLE);
        view.gridVisible = true;
    }

    public final void setHomeListener(Dismissible listener) {
        homeListener = listener;
    }

    public final void handleIntent(Intent intent) {
        if(gridController != null)
            gridController.addShortcutFromIntent(intent);
    }

    /**
     * Reports false before onFinishInflate has created the controller.
     */
    public final boolean isEditing() {
        return gridController != null && gridController.isEditing();
    }

    public final void refresh() {
        if(gridController != null)
            gridController.reset();
    }

    public View makeView() {
        return null;
    }

    public void onClick(View v) {
        @SuppressWarnings("unused")
        int id = v.getId();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The scroll view and grid must be found first, because the controller and listeners created
     * below take them.
     */
    protected void onFinishInflate() {
        scrollView = (HomeViewScroll)findViewById(R.id.j5);
        contentLayout = interceptLayout = (InterceptRelativeLayout)findViewById(R.id.j6);
        gridView = (DragGridView)findViewById(R.id.j8);
        gridController = new GridLayoutController(BrowserController.getAppContext(), gridView);
        scrollView.addGestureListener(new HomeViewGestureListener(this, (byte)0));
        scrollView.setScrollFinishListener(new HomeViewScrollFinishListener(this, (byte)0));
        scrollView.setScrollListener(this);
        dragHelper = new EventDispatcher();
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new HomeViewLayoutListener(this));
    }

    public void onGlobalLayout() {
    }

    @SuppressWarnings("incomplete-switch")
	public boolean onInterceptTouchEvent(MotionEvent event) {
        // A single-pointer gesture, or any gesture outside edit mode, resets the count on release;
        // two or more pointers in edit mode make the release intercepted and keep the count.
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchStarted = true;
            touchDown = true;
            touchCount = 1;
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(touchCount < 2 || !isEditing()) {
                touchCount = 0;
            } else {
                return true;
            }
            break;

        // ACTION_POINTER_DOWN of the second pointer
        case MotionEvent.ACTION_POINTER_2_DOWN:
            touchCount++;
            break;
        }
        // Any of the block flags forces interception.
        return blockTouch || blockScroll || blockIntercept ? true : super.onInterceptTouchEvent(event);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content layout is made at least as tall as the height given, before measuring, so it
        // fills the screen even when short.
        findViewById(R.id.j6).setMinimumHeight(MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScrollChanged(@SuppressWarnings("unused") int scrollX, int scrollY, @SuppressWarnings("unused") int prevScrollX, int prevScrollY) {
        // Calls with no vertical change are ignored.
        if(scrollY == prevScrollY) {
            return;
        }
        // Reaching the top clears touchDown; reaching the bottom, where content height is within
        // the visible bottom edge, clears touchStarted.
        if(scrollView != null && scrollView.getScrollY() == 0 && touchDown) {
            touchDown = false;
        }
        if(contentLayout.getMeasuredHeight() <= scrollView.getHeight() + scrollView.getScrollY() && touchStarted) {
            touchStarted = false;
        }
        // Direction flags are cleared when the scroll moves the other way.
        if(scrollY - prevScrollY > 0 && scrolledUp)
            scrolledUp = false;
        if(scrollY - prevScrollY < 0 && scrolledDown) {
            scrolledDown = false;
        }
        if(scrollView != null) {
            // Visible bottom edge in content coordinates less 55dp: height 800, scroll 200 and
            // 55dp as 110px give 890.
            int height = (scrollView.getHeight() + scrollView.getScrollY()) - DensityUtils.dpToPx(55F);
            new HomeViewRef(this);
            topVisible = isViewOverlapping(height, topVisible, interceptLayout);
            new HomeViewLink(this);
            gridVisible = isViewOverlapping(height, gridVisible, gridView);
        }
        ViewGroup container = (ViewGroup)scrollView.findViewById(R.id.j7);
        if(container != null)
            BackgroundExecutor.execute(new ChildViewIterator(this, container));
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A transition is added only when the container has no layout animation; the false setting
        // stops it from animating parent layouts as well.
        if(layoutAnimated) {
            ViewGroup container = (ViewGroup)scrollView.findViewById(R.id.j7);
            if(container.getLayoutAnimation() == null) {
                LayoutTransition layouttransition = new LayoutTransition();
                layouttransition.setAnimateParentHierarchy(false);
                container.setLayoutTransition(layouttransition);
            }
        }
        loadResources();
    }
}
