package acr.browser.xbrowser.view;

import android.util.Property;

final class RippleFloatProperty extends Property
{
    final MaterialRippleLayout layout;

    RippleFloatProperty(MaterialRippleLayout materialripplelayout, Class class1, String s)
    {
        super(class1, s);
        layout = materialripplelayout;
    }

    @Override
    public final Object get(Object obj)
    {
        // Reads and writes the radius of the layout the animator passes in; values must be Float,
        // or the cast fails.
        return Float.valueOf(((MaterialRippleLayout) obj).radius);
    }

    @Override
    public final void set(Object obj, Object obj1)
    {
        ((MaterialRippleLayout) obj).setRadius(((Float)obj1).floatValue());
    }
}
