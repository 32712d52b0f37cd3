/*
 * Base for easing curves with separate in and out mappings and a scale that defaults to 1; fromId
 * maps ids to two shared instances.
 */
package acr.browser.xbrowser.view;

public abstract class Easing {
	public abstract float interpolateIn(float t);

	public abstract float interpolateOut(float t);

	public float getScale(float t) {
		return 1.0f;
	}


	public static final Easing ACCELERATE_DECELERATE = new AccelerateDecelerateEasing();
	

	public static final Easing LINEAR = new LinearEasing();

	
	public static Easing fromId(int id) {
		switch (id) {
		case 0:
			return ACCELERATE_DECELERATE;
		case 1:
			return LINEAR;
		}
		// Ids other than 0 and 1 throw instead of falling back to a default curve.
		throw new IllegalArgumentException("Unknown id: " + id);
	}
}
