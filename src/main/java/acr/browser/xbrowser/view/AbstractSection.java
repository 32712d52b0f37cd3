package acr.browser.xbrowser.view;

public abstract class AbstractSection implements Section {
	
	private String id = null;
	private Marker marker = null;

    /**
     * The mode starts at 1, and nothing in this class changes it.
     */
    private int mode = 1;

	/**
	 * Create a new abstract section
	 * 
	 * @param adapter the marker of this section
	 */
	public AbstractSection(Marker adapter) {
		marker = adapter;
		// The id is "0" until setId is called.
		id = "0";
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void setId(String name) {
		id = name;
	}

	@Override
	public final int getMode() {
		return mode;
	}
}
