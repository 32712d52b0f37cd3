package acr.browser.xbrowser.view;

import acr.browser.xbrowser.util.ThreadHelper;

public abstract class WorkerThreadRunner extends StateHolder
{
	// Runs the task directly when already on the thread of handler 2, otherwise posts it there.
	protected static void runOnLooper(Runnable runnable)
	{
		// Compares thread ids, so a task posted from handler 2's own thread runs synchronously,
		// before this returns.
		boolean onHandlerThread = ThreadHelper.getHandler(2).getLooper().getThread().getId() == Thread.currentThread().getId();
		if (onHandlerThread)
			runnable.run();
		else
			ThreadHelper.post(2, runnable);
	}
}
