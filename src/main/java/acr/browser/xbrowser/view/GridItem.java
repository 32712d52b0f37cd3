/*
 * Grid entry built by GridFetcher.parseItem: name, url, colour, background colour and the fetcher
 * that created it.
 */
package acr.browser.xbrowser.view;

public final class GridItem
{
  public int backgroundColor;
  public int color;
  public String name;
  final GridFetcher owner;
  public String url;

  public GridItem(GridFetcher fetcher)
  {
    owner = fetcher;
  }
}
