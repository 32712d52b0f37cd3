/*
 * Drives the editable quick-site grid. It feeds a copied list into a GridAdapter on a
 * DragGridView, opens a site or the add-shortcut screen on tap, and in edit mode shows an overlay
 * mask with a done button. A removal plays a shrink animation and hides the site in the repository
 * at once; the item leaves the adapter only when the animation ends, through RemoveItemListener
 * and finishItemRemoval. Reordered lists come back through onItemsChanged and are written to the
 * repository; if the stored app-promotion entry is missing from the grid, it is inserted just
 * before the Add entry.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.browser.activity.BrowserActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.util.ArrayList;
import java.util.List;

public final class GridLayoutController implements ItemListener, MaskVisibilityListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Bundle key that carries the grid position from onItemClick to the add screen and back into
     * addShortcutFromIntent.
     */
    public static String EDIT_POS_KEY = "edit_pos";
    /**
     * Set when the add-shortcut screen is launched; this class never clears it.
     */
    public boolean launching = false;
    /**
     * While true, taps on grid items and on the mask's done button are ignored.
     */
    public boolean locked = false;
    private Context context;
    DragGridView gridView;
    GridAdapter adapter;
    /**
     * Found in the activity the first time the mask is shown; MaskHideListener also empties and
     * hides it.
     */
    RelativeLayout maskContainer;
    private BrowserActivity browserActivity;
    private View maskLayout;
    private DragGridMaskView maskView;
    private int maskColor;

    public GridLayoutController(Context context, DragGridView dragGridView) {
        // Both are required because the grid's drag and item-click listeners are pointed at this
        // controller straight away.
        if (context == null || dragGridView == null) {
            throw new IllegalArgumentException("GridLayoutController context & dragGridView parameter can not be null!");
        }

        this.context = context;
        this.gridView = dragGridView;

        gridView.setDragListener(this);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Called by RemoveItemListener after the shrink animation ends. It stops drag mode once the
     * adapter holds one item or fewer.
     */
    static void finishItemRemoval(GridLayoutController controller, int position, QuickSite item) {
        if (controller.adapter != null && controller.gridView != null) {
            controller.adapter.removeItem(position, item);
            if (controller.adapter.getCount() <= 1) {
                controller.gridView.stopDrag();
            }
        }
    }

    /**
     * Without a mask view the container is cleared at once; otherwise the slide-out animation runs
     * first and MaskHideListener clears the container when it ends.
     */
    private void hideMask() {
        if (maskView == null) {
            if (maskContainer != null) {
                maskContainer.removeAllViews();
                maskContainer.setVisibility(View.GONE);
            }
        } else {
            maskView.slideOutAnimation(new MaskHideListener(this));
        }
    }

    @Override
    public final void onItemRemove(int position, Object item) {
        if (item != null && item instanceof QuickSite) {
            QuickSite quickSite = (QuickSite) item;

            // getChildAt takes an index among the visible children, so the adapter position is
            // shifted by the first visible position.
            View view = gridView.getChildAt(position - gridView.getFirstVisiblePosition());
            ViewAnimations.createScaleAnimator(view, new RemoveItemListener(this, view, position, quickSite), 1.0F, 0.0F).start();

            // The site is hidden in storage right away, before the animation finishes and before
            // the adapter drops it.
            BrowserViewManager.getInstance().getQuickSiteRepository().hideSite(quickSite.url);
        }
    }

    public final void setActivity(BrowserActivity activity) {
        this.browserActivity = activity;
    }

    /**
     * Takes the result of the add screen: the grid position it was opened for, plus url, title and
     * favicon extras.
     */
    public final void addShortcutFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        int pos = bundle.getInt(EDIT_POS_KEY);

        // A negative position, a position past the end or an empty adapter ends the call with no
        // change; a position equal to the count is still accepted.
        if (pos < 0 || adapter == null || pos > adapter.getCount() || adapter.getCount() == 0) {
            return;
        }

        QuickSite item = new QuickSite();

        String url = bundle.getString("url");
        String title = bundle.getString("title");
        String bookmarkIcon = bundle.getString("favicon");

        // The trailing slash is removed in the same way as GridDataStore.normalizeUrl, so the
        // stored url matches its lookup key.
        final String urlKey = !TextUtils.isEmpty(url) && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;

        item.title = title;
        item.url = urlKey;

        // Favicons under "assets" are loaded from bundled assets; any other favicon leaves the
        // icon null, and it is fetched over the network further down.
        if (bookmarkIcon != null && bookmarkIcon.startsWith("assets")) {
            item.icon = QuickSitePresenter.loadAssetBitmap(bookmarkIcon);
        } else {
            item.icon = null;
        }

        item.type = "site";
        item.imageUrl = bookmarkIcon;
        item.pinned = false;

        if (adapter != null) {
            adapter.addItem(item);
        }

        if (item.imageUrl == null || !item.imageUrl.startsWith("assets")) {
            // Remote icons are fetched in the background by ShortcutIconLoader, which passes the
            // bytes to IconDecodeTask to decode and store.
            new ShortcutIconLoader(item).fetchIcon(pos, item.url);
        }

        BrowserViewManager.getInstance().getQuickSiteRepository().addSite(item);
    }

    @Override
    public final void onItemsChanged(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        final boolean hasPromotion = adapter.hasAppPromotion();
        List<QuickSite> result = new ArrayList<QuickSite>();

        QuickSiteRepository repository = BrowserViewManager.getInstance().getQuickSiteRepository();
        QuickSite promotion = repository.getSiteByType("app_promotion");

        // With a stored promotion the grid lacks, the order becomes: other items in their
        // order, then the promotion, then the "Add" entry last.
        if (null != promotion && !hasPromotion) {
            QuickSite addButton = null;
            for (QuickSite quickSite : (List<QuickSite>) list) {
                // The Add entry is held back so that it can be appended after the promotion.
                if (quickSite.type.equalsIgnoreCase("Add")) {
                    addButton = quickSite;
                } else {
                    result.add(quickSite);
                }
            }

            result.add(promotion);
            result.add(addButton);
        } else {
            result.addAll(list);
        }

        // The whole list, in its new order, is handed to the repository.
        repository.addSites(result);

        DragPosition dragPos = adapter.getDragPosition();
        if (dragPos.to < list.size()) {
            list.get(dragPos.to);
        }
    }

    @Override
    public final void setMaskVisible(boolean show) {
        // The adapter's selection mode follows the mask, and the activity is told about the edit
        // change whether the mask opens or closes.
        if (adapter != null) {
            adapter.setSelectionMode(show);
        }

        if (browserActivity != null) {
            BrowserActivity.onGridEditChanged();
        }

        if (show) {
            // The container and the mask color are looked up once and then reused.
            if (maskContainer == null) {
                maskContainer = (RelativeLayout) BrowserActivity.instance.findViewById(R.id.dm);
                maskColor = context.getResources().getColor(R.color.bx);
            }

            // Inflating with attachToRoot set to true adds a fresh mask to the container on every
            // show; hideMask later removes all of its children.
            this.maskLayout = LayoutInflater.from(context).inflate(R.layout.bd, maskContainer, true);
            this.maskView = (DragGridMaskView) maskLayout.findViewById(R.id.j0);

            this.maskLayout.findViewById(R.id.j2).setOnClickListener(this);
            this.maskContainer.setVisibility(View.VISIBLE);

            maskView.slideInAnimation(new AnimationListenerBase());
        } else {
            hideMask();
        }
    }

    public final boolean isEditing() {
        return adapter != null ? adapter.isSelectionMode() : false;
    }

    public final void reset() {
        if (gridView != null) {
            gridView.endDrag();
        }

        if (browserActivity != null) {
            BrowserActivity.onGridEditChanged();
        }

        hideMask();
    }

    /**
     * The list is copied, so later changes to the caller's list don't reach the adapter; the
     * adapter is created on the first call and reused after that.
     */
    public final void setItems(List list) {
        if (gridView != null && list != null) {
            List<QuickSite> dataList = new ArrayList<QuickSite>();
            dataList.addAll(list);

            if (adapter == null) {
                adapter = new GridAdapter(context, dataList, this);
                gridView.setAdapter(adapter);
            } else {
                adapter.setItems(dataList);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (locked) {
            return;
        }

        switch (view.getId()) {
            case R.id.j2: {
                if (gridView != null) {
                    gridView.stopDrag();
                }

                if (browserActivity != null) {
                    BrowserActivity.onGridEditChanged();
                }

                hideMask();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        // Taps do nothing while the grid is in edit mode or locked.
        if (adapter == null || adapter.isSelectionMode() || locked) {
            return;
        }

        QuickSite item = adapter.getItemAt(pos);
        if (item == null) {
            return;
        }

        // The Add placeholder opens the add-shortcut screen with its grid position, and the result
        // comes back through addShortcutFromIntent.
        if (item.isAddButton()) {
            if (item != null) {
                launching = true;

                Bundle bundle = new Bundle();
                bundle.putString("url", item.url);
                bundle.putString("title", item.title);
                bundle.putInt(EDIT_POS_KEY, pos);
                ToolkitActivity.launch(BrowserActivity.instance, bundle);
            }

            return;
        }

        if (this.browserActivity != null) {
            String url = item.url;
            this.browserActivity.openUrl(url);

            // Increments the in-memory position value and the stored visit count for this url.
            item.position += 1;

            QuickSiteRepository repository = BrowserViewManager.getInstance().getQuickSiteRepository();
            repository.incrementVisitCount(item.url);
        }

        if (this.browserActivity != null) {
            BrowserActivity.onGridItemOpened();
        }
    }
}
