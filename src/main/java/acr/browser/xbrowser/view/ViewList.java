/*
 * ArrayList of views that also keeps a Context and a LayoutInflater made from it; newBuilder
 * returns a builder over a fresh list.
 */
package acr.browser.xbrowser.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

public final class ViewList extends ArrayList<View> {
	
  private final Context context;
  private final LayoutInflater inflater;

  public ViewList(Context context)
  {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public static ViewListBuilder newBuilder(Context context) {
    return new ViewListBuilder(context);
  }
}
