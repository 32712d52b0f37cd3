package acr.browser.xbrowser.view;

// Maps ActionType values to the cases handled in ShortcutIconLoader.onResult.
final class ActionOrdinalMap {
    static final int[] actionMap = new int[ActionType.values().length];

    static {
        try {
            // A missing constant is skipped, leaving its slot at 0.
            actionMap[ActionType.FETCH_INFO - 1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            actionMap[ActionType.FETCH_ICON - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
