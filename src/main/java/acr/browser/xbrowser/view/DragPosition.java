/*
 * Mutable pair holding the source and destination indexes of the last item move.
 */
package acr.browser.xbrowser.view;

public final class DragPosition {
    public int from;
    public int to;
}
