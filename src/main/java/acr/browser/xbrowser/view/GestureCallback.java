/*
 * Touch events a gesture source reports: an outside tap, a pull-down amount and the end of a
 * touch.
 */
package acr.browser.xbrowser.view;

public interface GestureCallback
{
    boolean onTapOutside();
    boolean onPullDown(float ratio);
    boolean onTouchEnd();
}
