/*
 * Lazily created singleton owning an ItemList of Section objects. loadItemValues fills each
 * section from BrowserViewManager's version store, falling back to getVersion and caching what it
 * finds with insertVersion. refreshItems queues one ItemRefreshTask per section on
 * BackgroundExecutor.
 */
package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.BackgroundExecutor;
import acr.browser.xbrowser.util.ThreadHelper;

import java.util.List;

public class ItemManager
implements SectionOwner
{
  private static ItemManager instance = null;
  private ItemList items = new ItemList();

  public static ItemManager getInstance()
  {
    if (null == instance) {
      instance = new ItemManager();
    }

    return instance;
  }

  public final void setText(int id, String text)
  {
    // Asserts that the caller runs on the looper thread of ThreadHelper handler 2; this check runs
    // only when assertions are enabled.
    assert ThreadHelper.getHandler(2).getLooper().getThread().getId() == Thread.currentThread().getId();
    items.findById(id).setId(text);
  }

  public final void addItem(Section section) {
    items.add(section);
  }

  public final void loadItemValues() {
    List list = items.getItems();
    for (int i = 0; i < list.size(); i++)
    {
      Section section = (Section) list.get(i);
      int mode = section.getMode();
      // The section's mode indexes SECTION_IDS, so each mode must be a valid index into that
      // array.
      String key = Section.SECTION_IDS[mode];
      String value =
        BrowserViewManager.getInstance().getVersionStore()
        .queryVersion(key);
      if (value == null)
      {
        value =
          BrowserViewManager.getInstance().getVersionStore()
          .getVersion(key);
        // Only non-empty values from getVersion are written back, so the next load finds them
        // through queryVersion.
        if ((value != null) && (!value.isEmpty()))
        {
          BrowserViewManager.getInstance()
            .getVersionStore()
            .insertVersion(key, value);
        }
      }
      // Missing or empty values become "0", so each section ends up with a non-empty id.
      if (value == null || value.isEmpty()) {
        value = "0";
      }
      section.setId(value);
    }
  }

  public final void refreshItems() {
    List list = items.getItems();
    for (int i = 0; i < list.size(); i++)
    {
      Section section = (Section) list.get(i);
      BackgroundExecutor.execute(new ItemRefreshTask(section, this));
    }
  }
}
