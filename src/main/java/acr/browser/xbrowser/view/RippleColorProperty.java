package acr.browser.xbrowser.view;

import android.util.Property;

final class RippleColorProperty extends Property
{
    final MaterialRippleLayout layout;

    RippleColorProperty(MaterialRippleLayout materialripplelayout, Class class1, String s)
    {
        super(class1, s);
        layout = materialripplelayout;
    }

    @Override
    public final Object get(Object obj)
    {
        // Acts on the layout passed in by the animator; set needs an Integer or throws
        // ClassCastException.
        return ((MaterialRippleLayout) obj).getRippleColor();
    }

    @Override
    public final void set(Object obj, Object obj1)
    {
        ((MaterialRippleLayout) obj).setRippleColor((Integer)obj1);
    }
}
