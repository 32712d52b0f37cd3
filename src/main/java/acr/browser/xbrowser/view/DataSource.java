package acr.browser.xbrowser.view;

/**
 * A source of home data that DataSourceManager loads and upgrades at start-up.
 */
public interface DataSource {


	public boolean upgrade();

	public void load();

	public boolean isDeferred();

	
}
