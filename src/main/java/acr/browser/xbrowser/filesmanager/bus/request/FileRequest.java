package acr.browser.xbrowser.filesmanager.bus.request;

public class FileRequest {
    public String text;
    public String[] texts;
    /**
     * Stays -1 unless set; the String constructors fix it at 1 or 2.
     */
    public int type = -1;

    public FileRequest(int type) {
        this.type = type;
    }

    public FileRequest(String text) {
        this.type = 1;
        this.text = text;
    }

    public FileRequest(String[] texts, String text) {
        this.type = 2;
        this.texts = texts;
        this.text = text;
    }
}
