/*
 * Ordered list of Section objects with a linear lookup by mode.
 */
package acr.browser.xbrowser.view;

import java.util.ArrayList;
import java.util.List;

public final class ItemList
{
  private List<Section> items = new ArrayList<Section>();

  /**
   * Scans in insertion order and returns the first section whose getMode() equals id, or null if
   * none does.
   */
  public final Section findById(int id)
  {
    for (int i = 0; i < items.size(); i++)
    {
      Section section = items.get(i);
      if (section.getMode() == id)
        return section;
    }
    return null;
  }

  public final List getItems()
  {
    // Returns the backing list itself, so changes made through it affect this ItemList.
    return items;
  }

  public final void add(Section section) {
    items.add(section);
  }
}
