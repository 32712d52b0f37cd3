/*
 * Base type holding a width and height, each starting at Integer.MIN_VALUE until something sets
 * it.
 */
package acr.browser.xbrowser.view;

public abstract class AsyncImageBase
{
  public int width = Integer.MIN_VALUE;
  public int height = Integer.MIN_VALUE;

  public AsyncImageBase()
  {
    this((byte) 0);
  }

  private AsyncImageBase(byte marker) {}
}
