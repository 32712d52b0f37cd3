package acr.browser.xbrowser.view;

/**
 * Background job that resets a single section when run.
 */
public final class ItemRefreshTask implements Runnable
{
  public static int runCount = 0;
  private ItemListener2 listener;
  private Section item;

  public ItemRefreshTask(Section section, ItemListener2 itemListener)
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
