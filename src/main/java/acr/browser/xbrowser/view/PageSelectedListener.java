/*
 * Callback that receives the index of the page that became selected.
 */
package acr.browser.xbrowser.view;

interface PageSelectedListener {
    void onPageSelected(int page);
}
