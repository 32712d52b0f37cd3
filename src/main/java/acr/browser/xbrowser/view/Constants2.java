package acr.browser.xbrowser.view;

public final class Constants2 {
    private Constants2() {
    }

    /**
     * The byte argument is ignored, so every instance is empty and alike.
     */
    public Constants2(byte abyte) {
        this();
    }
}
