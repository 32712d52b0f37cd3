package acr.browser.xbrowser.view;

import android.os.Parcel;

final class SavedStateCreator
    implements android.support.v4.os.f_2
{

    SavedStateCreator()
    {
    }

    /**
     * Recreates SmoothViewPager.SavedState with the given class loader. a(int) allocates its
     * arrays.
     */
    public final Object a(Parcel parcel, ClassLoader classloader)
    {
        return new SmoothViewPager.SavedState(parcel, classloader);
    }

    public final Object[] a(int i)
    {
        return new SmoothViewPager.SavedState[i];
    }
}
