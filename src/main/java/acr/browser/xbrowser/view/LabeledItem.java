/*
 * Abstract holder of display text fixed at construction, with a weight that is always 1.0.
 */
package acr.browser.xbrowser.view;

public abstract class LabeledItem {
    private final CharSequence text;
    private final float weight;

    protected LabeledItem(CharSequence text) {
        this.text = text;
        weight = 1.0F;
    }

    public final CharSequence getText() {
        return text;
    }

    public final float getWeight() {
        return weight;
    }
}
