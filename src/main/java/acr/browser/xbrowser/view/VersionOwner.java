package acr.browser.xbrowser.view;

/**
 * The owner a VersionCheckTask is made for.
 */
interface VersionOwner {
}
