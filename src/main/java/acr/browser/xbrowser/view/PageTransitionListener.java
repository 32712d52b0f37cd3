/*
 * Receives page-transition events: a reset, progress from one index toward another, and the end of
 * a move.
 */
package acr.browser.xbrowser.view;

public interface PageTransitionListener {
    void onTransitionReset();

    void onTransitionProgress(int index, int indexTo, float percent);

    void onTransitionEnd(int index, int indexTo);
}
