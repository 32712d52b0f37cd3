/*
 * Orders requests by descending priority so poll returns the highest first: priority 5 against 2
 * gives -1, placing 5 ahead, and equal priorities compare as 0.
 */
package acr.browser.xbrowser.view;

import java.util.Comparator;

final class PriorityComparator implements Comparator
{
	final HttpManager manager;

	PriorityComparator(HttpManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final int compare(final Object lhs, final Object rhs)
	{
		final HttpRequest r1 = (HttpRequest)lhs;
		final HttpRequest r2 = (HttpRequest)rhs;
		return r1.getPriority() > r2.getPriority() ? -1 : r1.getPriority() < r2.getPriority() ? 1 : 0;
	}
}
