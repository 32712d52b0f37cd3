/*
 * Dialog action handler that ignores every choice and every checked state.
 */
package acr.browser.xbrowser.view;

final class NoOpChoiceListener implements ActionListener {
    NoOpChoiceListener() {
    }

    @Override
    public final void onAction(int choice, boolean[] checked) {
    }
}
