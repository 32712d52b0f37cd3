/*
 * Holds a tile's bitmap, URL, title, colour, flags, size, selection and type. The public
 * constructor leaves type at -1, while the private one, used only by clone, sets type but not
 * bitmap or size.
 */
package acr.browser.xbrowser.view;

import android.graphics.Bitmap;

final class Tile {
    public Bitmap bitmap;
    public int color;
    public int flags;
    public boolean selected;
    public int size;
    public String title;
    public int type;
    public String url;

    public Tile(Bitmap bitmap, String url, String title, int flags, int size) {
        this.type = -1;
        this.flags = 0;
        this.selected = false;
        this.bitmap = bitmap;
        this.url = url;
        this.title = title;
        // Both constructors start from TileType.DEFAULT for the colour.
        this.color = TileType.DEFAULT;
        this.flags = flags;
        this.size = size;
    }

    private Tile(int type, String url, String title) {
        this.type = -1;
        this.flags = 0;
        this.selected = false;
        this.type = type;
        this.url = url;
        this.title = title;
        this.color = TileType.DEFAULT;
    }

    @Override
    public final Object clone() {
        // clone shares the same Bitmap object rather than copying its pixels, and it does not copy
        // size, so the copy's size is 0.
        Tile copy = new Tile(this.type, this.url, this.title);
        copy.bitmap = this.bitmap;
        copy.color = this.color;
        copy.flags = this.flags;
        copy.selected = this.selected;
        return copy;
    }

    @Override
    public final String toString() {
        // A null title or url prints as "null", as in "null:null" for a tile with neither.
        return this.title + ":" + this.url;
    }
}
