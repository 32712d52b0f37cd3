/*
 * A two-page popup menu view: a main page of eight items and a tools page of four items and three
 * labels, shown in a pager with a circle page indicator and a close button. initViews builds the
 * pages once from the inflated layout and wires every item to this class's click handler. showMenu
 * restyles the items from the shared browser settings (private mode and two toggles) before making
 * the view visible. Clicks become a numeric code for the MenuSelectionListener, and hideMenu
 * either hides at once or slides the panel down while the visible flag keeps a hidden menu from
 * being hidden again.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.browser.activity.BrowserActivity;
import acr.browser.xbrowser.util.DensityUtils;
import acr.browser.xbrowser.util.ScreenUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KMenuPopWindow extends InterceptTouchLinearLayout implements
		View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Built anew on each animated hide; a running one is cancelled first so two animators never
	 * drive the same updates.
	 */
	private ValueAnimator slideAnimator;
	private View overlayView, closeButton;
	/**
	 * The range handed to slideAnimator; the animated hide sets it to run from 1 down to 0.
	 */
	private float animStartValue, animEndValue;
	private ImageView closeIcon;
	/**
	 * Set only in setActivity and zero before that, so scrollToNextPage would then fake-drag by
	 * -0/2 = 0 pixels and post its task with no delay.
	 */
	private int screenHeight;
	private SmoothViewPager viewPager;
	/**
	 * Its duration switches between 200 ms for normal paging and 500 ms while scrollToNextPage
	 * drives the pager.
	 */
	private DurationScroller pageScroller;
	private MenuPagerAdapter pageAdapter;
	CirclePageIndicator pageIndicator;
	private ViewPropertyAnimator translationAnimator;
	private BrowserActivity browserActivity;
	private View firstPageView, secondPageView, menuView, toolsView;
	private KMenuItem menuItem1, menuItem2, menuItem3, menuItem4, menuItem5,
			menuItem6, menuItem8, menuItem7;
	private KMenuItem toolItem1, toolItem2, toolItem3, toolItem4;
	private TextView toolLabel1, toolLabel2, toolLabel3;
	private InterceptTouchLinearLayout panelLayout;
	private View backgroundView;
	private TextView toolTitle;
	/**
	 * This class only reads it: scrollToNextPage acts only while it is 0.
	 */
	int pageState = 0;
	/**
	 * animDuration is the slideAnimator length in milliseconds.
	 */
	private int animDuration = 150, showDuration = 150;
	/**
	 * Set true at the end of showMenu and false by the immediate hide or onHideAnimationEnd;
	 * hideMenu returns early while it is false.
	 */
	boolean visible = false;
	private MenuSelectionListener menuListener = null;
	/**
	 * Holds the eight menu items and then the four tool items, twelve in all, so showMenu can
	 * recolour every title in one loop.
	 */
	private List menuItems = new ArrayList();
	/**
	 * Runs the MenuUpdateTask that scrollToNextPage posts with a delay.
	 */
	Handler handler = new MenuHandler(this);

	public KMenuPopWindow(Context context) {
		super(context);
	}
	public KMenuPopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private Drawable loadIcon(int type) {
		return getResources().getDrawable(IconResolver.getIconRes(type));
	}
	/**
	 * Builds the pages on first use, so a lookup never runs against a null first page.
	 */
	private View findMenuViewById(int id) {
		if (this.firstPageView == null)
			initViews();
		return this.firstPageView.findViewById(id);
	}
	private View findToolsViewById(int id) {
		if (this.secondPageView == null)
			initViews();
		return this.secondPageView.findViewById(id);
	}
	/**
	 * Each of its three blocks runs only while its field is still null, so the calls from
	 * onFinishInflate and every showMenu do the work once. It must run after inflation, because
	 * the pager, indicator and panel are looked up among this view's children, while the two page
	 * layouts are inflated with no parent and handed to the adapter.
	 */
	private void initViews() {
		if (this.firstPageView == null || this.secondPageView == null) {
			this.panelLayout = ((InterceptTouchLinearLayout) findViewById(R
					.id.k_));
			this.panelLayout.blockTouch();
			this.backgroundView = findViewById(R.id.kc);
			this.firstPageView = inflate(getContext(), R.layout.bp, null);
			this.secondPageView = inflate(getContext(), R.layout.br, null);
			this.viewPager = ((SmoothViewPager) findViewById(R.id.ka));
			// No edge glow when dragging past the first or last page.
			this.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
			// Page 0 is the menu page and page 1 the tools page; the immediate hide resets the
			// indicator to page 0.
			ViewList viewList = ViewList.newBuilder(getContext())
					.addView(this.firstPageView).addView(this.secondPageView).getList();
			// The scroller has to be assigned to the pager before applyScroller installs it, and
			// the 200 ms default is set here so ordinary page changes use it.
			this.pageScroller = new DurationScroller(this, getContext(),
					new DecelerateInterpolator());
			this.pageScroller.setDuration(200);
			this.viewPager.scroller = this.pageScroller;
			this.viewPager.applyScroller();
			this.pageAdapter = new MenuPagerAdapter(this, viewList);
			this.viewPager.setAdapter(this.pageAdapter);
			this.pageIndicator = (CirclePageIndicator) findViewById(R.id.kb);
			this.pageIndicator.setViewPager(this.viewPager);
			this.pageIndicator.setOnPageChangeListener(new MenuPageListener(this));
			// Guarded so the close button and the touch listener are registered only once.
			if (this.overlayView == null) {
				this.overlayView = findViewById(R.id.n5);
				this.closeButton = findViewById(R.id.n6);
				this.closeIcon = ((ImageView) findViewById(R.id.n7));
				this.closeButton.setOnClickListener(this);
				// Touches that reach this view itself go to onTouch, which hides the menu on a
				// press.
				setOnTouchListener(this);
			}
		}
		// firstPageView is set by now, so findMenuViewById never re-enters initViews from here.
		if (this.menuView == null) {
			this.menuView = findMenuViewById(R.id.k1);
			this.menuItem1 = ((KMenuItem) findMenuViewById(R.id.k2));
			this.menuItem2 = ((KMenuItem) findMenuViewById(R.id.k3));
			this.menuItem3 = ((KMenuItem) findMenuViewById(R.id.k4));
			this.menuItem4 = ((KMenuItem) findMenuViewById(R.id.k5));
			this.menuItem5 = ((KMenuItem) findMenuViewById(R.id.k6));
			this.menuItem7 = ((KMenuItem) findMenuViewById(R.id.k7));
			this.menuItem6 = ((KMenuItem) findMenuViewById(R.id.k8));
			this.menuItem8 = ((KMenuItem) findMenuViewById(R.id.k9));
			this.menuItem1.setOnClickListener(this);
			this.menuItem2.setOnClickListener(this);
			this.menuItem3.setOnClickListener(this);
			this.menuItem4.setOnClickListener(this);
			this.menuItem5.setOnClickListener(this);
			this.menuItem6.setOnClickListener(this);
			this.menuItem7.setOnClickListener(this);
			this.menuItem8.setOnClickListener(this);
			// List order follows the layout ids k2 to k9, which puts menuItem7 before menuItem6.
			this.menuItems.add(this.menuItem1);
			this.menuItems.add(this.menuItem2);
			this.menuItems.add(this.menuItem3);
			this.menuItems.add(this.menuItem4);
			this.menuItems.add(this.menuItem5);
			this.menuItems.add(this.menuItem7);
			this.menuItems.add(this.menuItem6);
			this.menuItems.add(this.menuItem8);
			rippleMenuItems();
		}
		if (this.toolsView == null) {
			this.toolsView = findToolsViewById(R.id.kd);
			this.toolTitle = ((TextView) findToolsViewById(R.id.ke));
			this.toolLabel1 = ((TextView) findToolsViewById(R.id.kf));
			this.toolLabel2 = ((TextView) findToolsViewById(R.id.kg));
			this.toolLabel3 = ((TextView) findToolsViewById(R.id.kh));
			this.toolItem1 = ((KMenuItem) findToolsViewById(R.id.ki));
			this.toolItem2 = ((KMenuItem) findToolsViewById(R.id.kj));
			this.toolItem3 = ((KMenuItem) findToolsViewById(R.id.kk));
			this.toolItem4 = ((KMenuItem) findToolsViewById(R.id.kl));
			this.toolLabel1.setOnClickListener(this);
			this.toolLabel2.setOnClickListener(this);
			this.toolLabel3.setOnClickListener(this);
			this.toolItem1.setOnClickListener(this);
			this.toolItem2.setOnClickListener(this);
			this.toolItem3.setOnClickListener(this);
			this.toolItem4.setOnClickListener(this);
			this.menuItems.add(this.toolItem1);
			this.menuItems.add(this.toolItem2);
			this.menuItems.add(this.toolItem3);
			this.menuItems.add(this.toolItem4);
			rippleToolItems();
		}
	}
	/**
	 * Wraps each main-page item in a MaterialRippleLayout with the same ripple colour; the bound
	 * of 8 matches the array length.
	 */
	private void rippleMenuItems() {
		View[] menuItemViews = { this.menuItem1, this.menuItem2, this.menuItem3,
				this.menuItem4, this.menuItem5, this.menuItem7, this.menuItem6,
				this.menuItem8 };
		for (int i = 0; i < 8; i++) {
			MaterialRippleLayout
					.on(menuItemViews[i])
					.rippleColor(getContext().getResources().getColor(R.color.dq)).create();
		}
	}
	/**
	 * Seven views get the ripple: the four tool items, then the three labels.
	 */
	private void rippleToolItems() {
		View[] toolItemViews = { this.toolItem1, this.toolItem2, this.toolItem3,
				this.toolItem4, this.toolLabel1, this.toolLabel2,
				this.toolLabel3 };
		for (int i = 0; i < 7; i++) {
			MaterialRippleLayout
					.on(toolItemViews[i])
					.rippleColor(getContext().getResources().getColor(R.color.dq)).create();
		}
	}
	/**
	 * Reads the shared BrowserController settings on every call, so each show reflects the current
	 * mode.
	 */
	private static boolean isPrivateMode() {
		return BrowserController.getInstance().getSettings().isPrivateMode();
	}
	/**
	 * Also caches the screen height, which scrollToNextPage uses as its drag distance.
	 */
	public final void setActivity(BrowserActivity activity) {
		this.browserActivity = activity;
		this.screenHeight = ScreenUtils.getScreenHeight(activity
				.getApplicationContext());
	}
	public final void setMenuListener(MenuSelectionListener listener) {
		this.menuListener = listener;
	}
	/**
	 * Does nothing unless the menu is visible. The animated path slides the panel 280 dp down over
	 * 200 ms and runs slideAnimator from 1 to 0 over animDuration (150 ms). visible stays true on
	 * that path, so a second call during the slide restarts both animations.
	 */
	public final void hideMenu(boolean animate) {
		if (!this.visible)
			return;
		if (animate) {
			if (this.translationAnimator == null)
				this.translationAnimator = this.panelLayout.animate();
			this.translationAnimator.translationY(DensityUtils.dpToPx(280.0F))
					.setListener(new MenuAnimationListener(this))
					.setDuration(200L).start();
			this.animStartValue = 1.0F;
			this.animEndValue = 0.0F;
			if ((this.slideAnimator != null) && (this.slideAnimator.isRunning()))
				this.slideAnimator.cancel();
			this.slideAnimator = ValueAnimator.ofFloat(new float[] {
					this.animStartValue, this.animEndValue });
			this.slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			this.slideAnimator.setDuration(this.animDuration);
			this.slideAnimator.addListener(new NextPageListener(this));
			this.slideAnimator.addUpdateListener(new AnimationUpdateListener(this));
			this.slideAnimator.setStartDelay(0L);
			this.slideAnimator.start();
			return;
		}
		// Immediate path: the view is gone at once and the indicator goes back to page 0, so the
		// next show opens on the menu page.
		setVisibility(View.GONE);
		this.visible = false;
		this.pageIndicator.setCurrentItem(0);
	}
	/**
	 * End of the animated hide: the menu counts as hidden, and the panel is back in place for the
	 * next showMenu.
	 */
	static void onHideAnimationEnd(KMenuPopWindow popWindow) {
		popWindow.visible = false;
		popWindow.panelLayout.setTranslationY(0.0F);
	}
	/**
	 * Restyles every time it is called, because private mode and both toggles may change between
	 * shows; initViews first ensures all fields are populated.
	 */
	public final void showMenu() {
		initViews();
		if ((this.panelLayout != null) && (this.backgroundView != null)) {
			this.backgroundView.setBackgroundColor(getResources().getColor(R.color.cl));
			this.panelLayout.setBackgroundColor(getResources().getColor(R.color.a2));
		}
		Iterator iterator = this.menuItems.iterator();
		while (iterator.hasNext()) {
			KMenuItem menuItem = (KMenuItem) iterator.next();
			int color = IconResolver.getIconRes(2);
			menuItem.setTitleColor(getContext().getResources().getColor(color));
		}
		this.menuItem5.setIcon(getResources().getDrawable(IconResolver.getIconRes(1)));
		// Private mode dims menuItem5 and menuItem6 to 40% opacity. Otherwise the settings are
		// refreshed first, so every later settings read in this method sees the refreshed values.
		if (isPrivateMode()) {
			this.menuItem5.setTitle(getResources().getString(R.string.dm));
			this.menuItem5.setAlpha(0.4F);
			this.menuItem6.setAlpha(0.4F);
		} else {
			BrowserController.getInstance().getSettings().refresh();
			this.menuItem5.setTitle(getResources().getString(R.string.dm));
			this.menuItem5.setAlpha(1.0F);
			this.menuItem6.setAlpha(1.0F);
		}
		this.menuItem6.setIcon(loadIcon(5));
		// The menu toggle setting chooses between two icons for menuItem7.
		if (BrowserController.getInstance().getSettings().isMenuToggleOn()) {
			this.menuItem7.setIcon(getResources().getDrawable(R.drawable.ga));
		} else {
			this.menuItem7.setIcon(getResources().getDrawable(R.drawable.g_));
		}
		int color = IconResolver.getIconRes(2);
		this.toolTitle.setTextColor(getResources().getColor(color));
		this.toolLabel1.setTextColor(getResources().getColor(color));
		this.toolLabel2.setTextColor(getResources().getColor(color));
		this.toolLabel3.setTextColor(getResources().getColor(color));
		// Private mode dims tool items 1, 2 and 4 and all three labels to 40% opacity; toolItem3
		// keeps full opacity in both modes.
		if (isPrivateMode()) {
			this.toolItem1.setAlpha(0.4F);
			this.toolLabel2.setAlpha(0.4F);
			this.toolLabel1.setAlpha(0.4F);
			this.toolLabel3.setAlpha(0.4F);
			this.toolItem4.setAlpha(0.4F);
			this.toolItem2.setAlpha(0.4F);
		} else {
			this.toolItem1.setAlpha(1.0F);
			this.toolLabel2.setAlpha(1.0F);
			this.toolLabel1.setAlpha(1.0F);
			this.toolLabel3.setAlpha(1.0F);
			this.toolItem4.setAlpha(1.0F);
			this.toolItem2.setAlpha(1.0F);
		}
		// The tool toggle setting chooses between two icons for toolItem3.
		if (BrowserController.getInstance().getSettings().isToolToggleOn()) {
			this.toolItem3.setIcon(getResources().getDrawable(R.drawable.g5));
		} else {
			this.toolItem3.setIcon(getResources().getDrawable(R.drawable.g4));
		}
		this.toolItem1.setIcon(loadIcon(13));
		// Restyled only when the overlay was found during initViews.
		if (this.overlayView != null) {
			this.overlayView.setBackgroundColor(getResources().getColor(R.color.a2));
			this.closeIcon.setImageDrawable(getResources().getDrawable(R.drawable.fs));
		}
		// The visible flag is set last, after all styling is done.
		setVisibility(View.VISIBLE);
		this.visible = true;
	}
	/**
	 * Changes menuItem5's title and icon and sets it to full opacity; the next showMenu overwrites
	 * all three.
	 */
	public final void updateDownloadItem() {
		this.menuItem5.setTitle(getResources().getString(R.string.dv));
		this.menuItem5.setAlpha(1.0F);
		this.menuItem5.setIcon(getResources().getDrawable(R.drawable.g3));
	}
	/**
	 * Acts only while pageState is 0 and a fake drag is running or can be started. It slows the
	 * scroller to 500 ms and drags by minus half the screen height, which is integer division: a
	 * height of 1921 gives -960 pixels. If the scroll position moved, MenuUpdateTask waits 500 ms
	 * to match the slower scroller; otherwise it is posted with no delay.
	 */
	public final void scrollToNextPage() {
		if ((this.pageState == 0)
				&& ((this.viewPager.isFakeDragging())
						|| (this.viewPager.beginFakeDrag()))) {
			this.pageScroller.setDuration(500);
			int scrollX = this.viewPager.getScrollX();
			this.viewPager.fakeDragBy((float) (-this.screenHeight / 2));
			boolean moved = this.viewPager.getScrollX() != scrollX;
			this.handler.postDelayed(new MenuUpdateTask(this), !moved ? 0L
					: 500L);
		}
	}
	/**
	 * Restores the 200 ms duration before ending the fake drag, so the pager settles at normal
	 * speed.
	 */
	public final void scrollToPreviousPage() {
		this.pageScroller.setDuration(200);
		if (this.viewPager.isFakeDragging())
			this.viewPager.endFakeDrag();
	}
	/**
	 * The close button passes the view itself to the listener, and only if a listener is set.
	 * Every other id maps to a pair of codes, and the first code goes to onPositionSelected; for
	 * example, the k6 item sends 9 and the kf label sends 12.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		view.getTag();
		switch (view.getId()) {
		case R.id.n6:
			if (this.menuListener != null) {
				this.menuListener.onViewSelected(view);
			}
			break;
		default: {
			BrowserActivity browserActivity = this.browserActivity;
			int[] arrayOfInt = { -1, -1 };
			switch (id) {
			case R.id.k2:
				arrayOfInt[0] = 1;
				arrayOfInt[1] = 2;
				break;
			case R.id.k3:
				arrayOfInt[0] = 2;
				arrayOfInt[1] = 3;
				break;
			case R.id.k4:
				arrayOfInt[0] = 3;
				arrayOfInt[1] = 4;
				break;
			case R.id.k5:
				arrayOfInt[0] = 5;
				arrayOfInt[1] = 5;
				break;
			case R.id.k6:
				arrayOfInt[0] = 9;
				if (browserActivity != null)
					arrayOfInt[1] = 7;
				else
					arrayOfInt[1] = 6;
				break;
			case R.id.k7:
				arrayOfInt[0] = 16;
				arrayOfInt[1] = 22;
				break;
			case R.id.k8:
				arrayOfInt[0] = 11;
				arrayOfInt[1] = 12;
				break;
			case R.id.k9:
				arrayOfInt[0] = 6;
				arrayOfInt[1] = 34;
				break;
			case R.id.kf:
				arrayOfInt[0] = 12;
				arrayOfInt[1] = 19;
				break;
			case R.id.kg:
				arrayOfInt[0] = 13;
				arrayOfInt[1] = 19;
				break;
			case R.id.kh:
				arrayOfInt[0] = 14;
				arrayOfInt[1] = 19;
				break;
			case R.id.ki:
				arrayOfInt[0] = 18;
				arrayOfInt[1] = 29;
				break;
			case R.id.kj:
				arrayOfInt[0] = 29;
				arrayOfInt[1] = 31;
				break;
			case R.id.kk:
				arrayOfInt[0] = 30;
				arrayOfInt[1] = 32;
				break;
			case R.id.kl:
				arrayOfInt[0] = 31;
				arrayOfInt[1] = 33;
				break;
			default:
				break;
			}
			int i = arrayOfInt[0];
			this.menuListener.onPositionSelected(i);
			break;
		}
		}
	}
	/**
	 * Child views exist only once inflation is finished, so this is the earliest point where
	 * initViews can find them.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Any touch-down on this view hides the menu with the animation and
		// consumes the event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			hideMenu(true);
			return true;
		}
		return false;
	}
}
