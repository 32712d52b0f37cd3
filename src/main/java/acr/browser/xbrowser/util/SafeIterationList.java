/*
 * A list that allows removals during iteration. Callers wrap iteration in lock() and unlock(). A
 * removal made while locked sets the slot to null instead of shifting elements, and the outermost
 * unlock drops the nulls. Iterators can therefore return null, and callers must skip it.
 */
package acr.browser.xbrowser.util;

import java.util.ArrayList;
import java.util.Iterator;

public final class SafeIterationList {
    private boolean dirty;
    private int iterationDepth;
    private ArrayList items = new ArrayList();

    public final Iterator iterator() {
        return this.items.iterator();
    }

    public final void add(Object value) {
        this.items.add(value);
    }

    public final void lock() {
        this.iterationDepth++;
    }

    /**
     * Only the first equal element is removed. Example: [a,b,c], lock, then remove(b) gives
     * [a,null,c]; unlock then rebuilds it as [a,c].
     */
    public final void remove(Object value) {
        int index = this.items.indexOf(value);
        if (index != -1) {
            if (this.iterationDepth == 0) {
                this.items.remove(index);
                return;
            }
            this.dirty = true;
            this.items.set(index, null);
        }
    }

    public final void unlock() {
        int i = 0;
        this.iterationDepth--;
        // With nested locks, compaction happens only when the outermost unlock brings the depth
        // back to zero.
        if (this.iterationDepth == 0 && this.dirty) {
            this.dirty = false;
            int listSize = this.items.size();
            ArrayList list = new ArrayList(listSize);
            while (i < listSize) {
                if (this.items.get(i) != null) {
                    list.add(this.items.get(i));
                }
                i++;
            }
            this.items = list;
        }
    }
}
