package acr.browser.xbrowser.view;

/**
 * Adds nothing to DataSource.
 */
public interface RepositorySource extends DataSource {
}
