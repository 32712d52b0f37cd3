package acr.browser.xbrowser.filesmanager.scan;

import android.text.TextUtils;

import f.c.f_2;

final class NotBlankFilter implements f_2 {
    final FileManager manager;
    NotBlankFilter(FileManager manager){
        this.manager = manager;
    }
    @Override
    public final  Object a(Object paths) {
        String it = (String)paths;
        // TextUtils.isEmpty treats null and "" as empty; whitespace-only strings still pass.
        return  !TextUtils.isEmpty((CharSequence)it);
    }
}
