/*
 * An abstract holder for one optional value, with a separate flag so that a null value can still
 * count as set. Static helpers quote text, encode bitmaps as PNG and check which thread is
 * running.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import acr.browser.xbrowser.util.ThreadHelper;

public abstract class StateHolder
{
    private Object value;
    private boolean hasValue;

    public StateHolder()
    {
        hasValue = false;
    }

    protected static String quote(String text)
    {
        return (new StringBuilder()).append("'").append(text).append("'").toString();
    }

    protected static byte[] toPngBytes(Bitmap bitmap)
    {
        if(bitmap == null)
            return null;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        // The PNG quality value has no effect on PNG output, so the bytes are always lossless. A
        // null bitmap gives null instead of an empty array.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
        return bytearrayoutputstream.toByteArray();
    }

    protected static void assertOnWorkerThread()
    {
        // The check compares the current thread with the looper thread of ThreadHelper handler 2.
        // It runs only when Java assertions are enabled.
        assert ThreadHelper.getHandler(2).getLooper().getThread().getId() == Thread.currentThread().getId();
    }

    protected final void setValue(Object obj)
    {
        value = obj;
        hasValue = true;
    }

    protected final boolean isSet()
    {
        return hasValue;
    }

    protected final Object getValue()
    {
        return value;
    }

    protected final void clearValue()
    {
        hasValue = false;
    }

}
