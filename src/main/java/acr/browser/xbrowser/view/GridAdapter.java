/*
 * Adapter for a reorderable grid of quick sites that also serves as the grid's DragListener. Items
 * live in an internal copy of the given list: onItemMoved reorders it in place, and removeItem and
 * addItem change it. The remove icon's click and onDataChanged report to ItemListener. In
 * selection mode every cell wiggles and shows a remove icon, and the highlighted cell and the add
 * button are transparent. needsRefresh forces getView to inflate fresh cells instead of reusing
 * recycled ones.
 */
package acr.browser.xbrowser.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GridAdapter extends BaseAdapter implements DragListener, View.OnClickListener {
    /**
     * Set by removeItem and cleared by ResetAnimatorListener; while set, the add button is scaled
     * in each time its cell is bound outside selection mode.
     */
    boolean dataChanged;
    private Context context;
    private Resources resources;
    private int accentColor;
    private int backgroundColor;
    private int textColor;
    private LayoutInflater inflater;
    private ItemListener listener;
    /**
     * One reused instance holding the last applied move; getDragPosition returns this same object.
     */
    private DragPosition dragPosition;
    private boolean selectionMode;
    /**
     * When true, getView ignores recycled views and inflates new ones; only
     * setSelectionMode(false) clears it.
     */
    private boolean needsRefresh;
    private boolean useEmptyColor;
    private int emptyPosition;
    /**
     * -1 means no cell is highlighted; in selection mode the matching cell gets alpha 0.
     */
    private int highlightPosition;
    private Animation wiggleAnimationLeft;
    private Animation wiggleAnimationRight;
    private List items;

    public GridAdapter(Context context, List items, ItemListener listener) {
        this.emptyPosition = -1;
        this.highlightPosition = -1;
        this.items = new ArrayList();
        this.context = context;
        // The references are copied into a new list, so later adds and removes here don't change
        // the caller's list.
        this.items.addAll(items);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.resources = context.getResources();
        this.textColor = this.resources.getColor(R.color.c0);
        this.backgroundColor = this.resources.getColor(R.color.bw);
        this.accentColor = this.resources.getColor(R.color.c5);
        // Each call picks its own random amplitude, so the two animations may differ (see
        // getView).
        this.wiggleAnimationLeft = ViewAnimations.createWiggleAnimation();
        this.wiggleAnimationRight = ViewAnimations.createWiggleAnimation();
        this.notifyDataSetChanged();
        this.dragPosition = new DragPosition();
    }

    private int getTextColor(QuickSite item) {
        if (this.useEmptyColor) {
            return this.emptyPosition;
        }

        int color = 0;

        if (item == null) {
            color = this.textColor;
        } else {
            color = this.textColor;
        }

        return color;
    }

    @Override
    public void setHighlight(int position) {
        this.highlightPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public void onItemMoved(int src, int dst) {
        // An out-of-range src makes getItemAt return null, so the move is skipped.
        if (src <= this.getCount() && dst <= this.getCount()) {
            QuickSite item = this.getItemAt(src);
            if (item != null) {
                int idx;
                // Adjacent swaps shift every item between src and dst one step toward src and
                // carry the moved item to dst. For example, [A,B,C,D] with src 1 and dst 3 is
                // swapped at (1,2) and then (2,3), giving [A,C,D,B].
                if (src < dst) {
                    for (idx = src; idx < dst; ++idx) {
                        Collections.swap(this.items, idx, idx + 1);
                    }
                } else if (src > dst) {
                    for (idx = src; idx > dst; --idx) {
                        Collections.swap(this.items, idx, idx - 1);
                    }
                }

                // After the swaps the item already sits at dst, so this set leaves the list as it
                // is; when src equals dst no swaps run at all.
                this.items.set(dst, item);
                this.needsRefresh = true;
                // Only records the move and sets needsRefresh; nothing is notified here, so the
                // grid shows the new order on the next notifyDataSetChanged.
                this.dragPosition.from = src;
                this.dragPosition.to = dst;
            }
        }
    }

    public void removeItem(int pos, QuickSite item) {
        // pos is only bounds-checked. The entry removed is the first one equal to item, and if
        // none matches the flags are still set and the grid still refreshes.
        if (pos >= 0 && pos < this.getCount()) {
            this.dataChanged = true;
            this.needsRefresh = true;
            this.items.remove(item);
            this.notifyDataSetChanged();
        }
    }

    public void addItem(QuickSite item) {
        // With zero or one entry the new item goes to the front. Otherwise it goes just before the
        // current last entry, so [A,B,X] becomes [A,B,new,X].
        if (this.getCount() <= 1) {
            this.needsRefresh = true;
            this.items.add(0, item);
        } else {
            this.items.add(this.getCount() - 1, item);
        }

        this.notifyDataSetChanged();
    }

    public void setItems(List items) {
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

    }

    public void setSelectionMode(boolean flag) {
        this.selectionMode = flag;
        this.notifyDataSetChanged();
        this.needsRefresh = flag;
    }

    public boolean hasAppPromotion() {
        // Returns true at the first non-null item whose isAppPromotion is true; an empty list, or
        // one holding only nulls, gives false.
        Iterator iterator = this.items.iterator();

        QuickSite item;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            item = (QuickSite) iterator.next();
        } while (item == null || !item.isAppPromotion());

        return true;
    }

    @Override
    public void onDataChanged() {
        this.listener.onItemsChanged(this.items);
    }

    @Override
    public boolean isItemFixed(int position) {
        // Only add-button items are fixed; positions out of range give null and therefore false.
        QuickSite item = this.getItemAt(position);
        return item != null && item.isAddButton();
    }

    public QuickSite getItemAt(int position) {
        // Returns null outside 0..count-1, so callers may pass unchecked positions.
        return position >= 0 && position < this.getCount() ? (QuickSite) this.items.get(position) : null;
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    @Override
    public void reset() {
        this.highlightPosition = -1;
        this.selectionMode = false;
        this.needsRefresh = true;
        this.notifyDataSetChanged();
    }

    public DragPosition getDragPosition() {
        return this.dragPosition;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int pos) {
        // Unlike getItemAt, an out-of-range pos throws IndexOutOfBoundsException.
        return this.items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view, with the ViewHolder kept in its tag, is reused only when no refresh is
        // pending.
        if (view != null && !this.needsRefresh) {
            holder = (ViewHolder) view.getTag();
        } else {
            try {
                view = this.inflater.inflate(R.layout.bc, (ViewGroup) null);
            } catch (Exception e) {
                throw e;
            }

            holder = new ViewHolder(this, (byte) 0);
            holder.background = (RelativeLayout) view.findViewById(R.id.iv);
            holder.title = (TextView) view.findViewById(R.id.iz);
            holder.icon = (ImageView) view.findViewById(R.id.iy);
            holder.thumbnail = (AsyncImageView) view.findViewById(R.id.ix);
            holder.badge = (ImageView) view.findViewById(R.id.iw);
            view.setTag(holder);
        }

        // The remove icon carries its cell's position, which onClick reads back.
        holder.icon.setTag(Integer.valueOf(pos));
        QuickSite item = (QuickSite) this.items.get(pos);
        if (item != null) {
            if (item.isAddButton()) {
                holder.title.setTextColor(this.getTextColor(item));
                holder.title.setText(R.string.aj);
                ((GradientDrawable) holder.background.getBackground()).setColor(this.backgroundColor);
                holder.thumbnail.setImageResource(R.drawable.ha);
            } else {
                holder.title.setText(item.title);
                holder.title.setTextColor(this.getTextColor(item));
                RelativeLayout background = holder.background;
                AsyncImageView thumbnail = holder.thumbnail;
                if (background != null) {
                    // The thumbnail is chosen in order: a stored icon bitmap; for a pinned item
                    // with a non-empty imageUrl, a bundled asset (prefix "assets") loaded
                    // synchronously or a remote load through ImageLoadCallback; otherwise the
                    // placeholder drawable.
                    if (item.icon != null) {
                        thumbnail.setImageBitmap(item.icon);
                    } else if (item.imageUrl != null && !TextUtils.isEmpty(item.imageUrl) && item.pinned) {
                        if (item.imageUrl != null && item.imageUrl.startsWith("assets")) {
                            thumbnail.setImageBitmap(QuickSitePresenter.loadAssetBitmap(item.imageUrl));
                        } else {
                            thumbnail.setImageUrl(item.imageUrl);
                            thumbnail.loadImage(item.imageUrl, new ImageLoadCallback(this, item, thumbnail));
                        }
                    } else {
                        thumbnail.setImageResource(R.drawable.hb);
                    }
                }
            }

            holder.badge.setVisibility(View.GONE);
            if (this.selectionMode) {
                float alpha = 1.0F;
                // The highlighted cell and the add button get alpha 0, while every other cell
                // stays opaque.
                if (this.highlightPosition == pos) {
                    alpha = 0.0F;
                }

                view.setAlpha(item.isAddButton() ? 0.0F : alpha);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setOnClickListener(this);
                view.clearAnimation();
                // Even and odd positions use separate animation objects, each with its own random
                // amplitude, so neighbouring cells need not swing in step.
                if (pos % 2 == 0) {
                    view.startAnimation(this.wiggleAnimationLeft);
                } else {
                    view.startAnimation(this.wiggleAnimationRight);
                }
            } else {
                view.setAlpha(1.0F);
                holder.icon.setVisibility(View.GONE);
                holder.icon.setOnClickListener(null);
                view.clearAnimation();
                // After a removal the add button grows from scale 0 to 1, and
                // ResetAnimatorListener clears dataChanged when it finishes or is cancelled.
                if (item.isAddButton() && this.dataChanged) {
                    AnimatorSet animatorSet = ViewAnimations.createScaleAnimator(view, new ResetAnimatorListener(this), 0.0F, 1.0F);
                    animatorSet.start();
                }
            }
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iy: {
                // The tag was set in getView; the add button is never reported for removal.
                Integer pos = (Integer) v.getTag();
                QuickSite currentItem = this.getItemAt(pos.intValue());
                if (currentItem != null && !currentItem.isAddButton()) {
                    this.listener.onItemRemove(pos.intValue(), currentItem);
                }
                break;
            }
            default:
                break;
        }
    }
}
