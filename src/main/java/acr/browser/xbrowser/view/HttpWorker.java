/*
 * Worker thread that, under the manager's lock, waits until the queue is non-empty and takes the
 * highest-priority request. Removing its id from requestsById makes cancel reach the request
 * through currentRequest. The request then runs outside the lock and is tried retryCount + 1
 * times; if no attempt succeeds, the callback gets the last HttpException.
 */
package acr.browser.xbrowser.view;

final class HttpWorker extends Thread
{
	final HttpManager manager;

	HttpRequest currentRequest = null;

	public HttpWorker(final HttpManager manager)
	{
		super("HttpManager.Worker-" + HttpManager.workerCount++);
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		while (manager.running)
		{
			HttpRequest request;
			synchronized (manager.lock)
			{
				while (true)
				{
					if (!manager.queue.isEmpty())
					{
						request = (HttpRequest)manager.queue.poll();
						manager.requestsById.remove(request.getRequestId());
						currentRequest = request;
						break;
					}
					else
					{
						try
						{
							// wait releases the lock while idle; notify from enqueue or cancel
							// wakes the worker to check the queue again.
							manager.lock.wait();
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}

					// Checked after each wake-up, so clearing running stops a waiting worker.
					if (!manager.running)
						return;
				}
			}

			boolean ok = false;
			HttpException error = null;
			for (int i = 0; i <= request.getRetryCount(); i++)
			{
				try
				{
					if (manager.executor == null)
						manager.executor = new HttpExecutor();

					manager.executor.execute(request);
					ok = true;
					break;
				}
				catch (HttpException exception)
				{
					error = exception;
				}
			}

			if (!ok)
			{
				final HttpCallback callback = request.getCallback();
				if (callback != null)
					callback.onError(error);
			}

			currentRequest = null;
		}
	}
}
