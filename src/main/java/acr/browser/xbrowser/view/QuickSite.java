/*
 * Serializable record for one quick-access tile; its type string tells an add button or an app
 * promotion apart from ordinary sites, and toString gives the title.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

import java.io.Serializable;

public class QuickSite implements Serializable
{
    public Bitmap icon;

    public String imageUrl;

    public String number;

    public boolean isCustom = false;

    public boolean pinned = false;

    public long position;

    public String title;

    public String type;

    public String url;

    public final boolean isAddButton()
    {
        // type must be non-null, since equals is called on it.
        return this.type.equals("add");
    }

    public final boolean isAppPromotion()
    {
        return this.type.equals("app_promotion");
    }

    @Override
    public String toString()
    {
        return this.title;
    }
}
