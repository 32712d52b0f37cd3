/*
 * Contract for a named section with a reset step and an integer mode, plus three fixed section
 * names.
 */
package acr.browser.xbrowser.view;

/**
 * The section object
 *
 */
public interface Section {
	
	public static final String[] SECTION_IDS = new String[]{"reserve", "quick_access", "recommend"};
	
	public void setId(String id);
	
	public void reset();
	
	public int getMode();
	
}
