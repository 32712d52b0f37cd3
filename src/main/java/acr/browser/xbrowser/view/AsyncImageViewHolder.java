/*
 * Pairs one AsyncImageView with the inherited width and height fields, which start unset.
 */
package acr.browser.xbrowser.view;

final class AsyncImageViewHolder extends AsyncImageBase
{
  final AsyncImageView view;

  AsyncImageViewHolder(AsyncImageView asyncImageView)
  {
    view = asyncImageView;
  }
}
