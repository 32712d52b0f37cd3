/*
 * Filter in scanPath that passes only non-null, non-empty path strings, so PathToFileMapper never
 * gets an empty path.
 */
package acr.browser.xbrowser.filesmanager.scan;

import android.text.TextUtils;

import rx.functions.Func1;

final class NotBlankFilter implements Func1 {
    final FileManager manager;
    NotBlankFilter(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object call(Object value) {
        String path = (String) value;
        return  !TextUtils.isEmpty((CharSequence)path);
    }
}
