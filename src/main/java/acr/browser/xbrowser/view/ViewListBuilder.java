/*
 * Fluent builder that appends views to one ViewList in call order; getList returns that same list.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.view.View;

public final class ViewListBuilder
{
  private final ViewList list;

  public ViewListBuilder(Context context)
  {
    list = new ViewList(context);
  }

  public final ViewList getList() {
    return list;
  }

  public final ViewListBuilder addView(View view) {
    list.add(view);
    return this;
  }
}
