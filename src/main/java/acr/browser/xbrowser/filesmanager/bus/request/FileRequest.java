/*
 * Bus event that asks file lists to reload. The category constructor sets type 1, the
 * paths-and-category constructor sets type 2, and the int constructor keeps the type it is given.
 */
package acr.browser.xbrowser.filesmanager.bus.request;

public class FileRequest {
    public String category;
    public String[] paths;
    public int type = -1;

    public FileRequest(int type) {
        this.type = type;
    }

    public FileRequest(String category) {
        this.type = 1;
        this.category = category;
    }

    public FileRequest(String[] paths, String category) {
        this.type = 2;
        this.paths = paths;
        this.category = category;
    }
}
