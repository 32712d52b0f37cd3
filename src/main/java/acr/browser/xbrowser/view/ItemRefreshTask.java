/*
 * Runnable that calls reset() on one Section when run; ItemManager.refreshItems queues one per
 * section.
 */
package acr.browser.xbrowser.view;

public final class ItemRefreshTask implements Runnable
{
  public static int runCount = 0;
  private SectionOwner listener;
  private Section item;

  public ItemRefreshTask(Section section, SectionOwner itemListener)
  {
    listener = itemListener;
    item = section;
  }

  @Override
  public final void run()
  {
    item.reset();
  }
}
