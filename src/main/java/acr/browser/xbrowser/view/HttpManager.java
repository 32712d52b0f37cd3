/*
 * Process-wide request queue. getInstance lazily creates the single instance, and the first
 * enqueue starts two HttpWorker threads. Each enqueue numbers the request from 1000 upward,
 * records it by id, queues it by priority and wakes a worker. cancel removes a request that is
 * still queued, or else flags the matching request a worker is running. Shared state is guarded by
 * lock.
 */
package acr.browser.xbrowser.view;

import android.util.SparseArray;

import java.util.PriorityQueue;

public class HttpManager
{
	/**
	 * volatile lets the unsynchronized first check in getInstance see a fully built instance.
	 */
	private static volatile HttpManager instance = null;
	private static int nextId = 1000;
	static int workerCount = 0;
	boolean running = true;
	private HttpWorker[] workers = new HttpWorker[2];
	HttpExecutor executor = null;
	private boolean started = false;

	PriorityQueue queue = new PriorityQueue(11, new PriorityComparator(this));
	SparseArray /*Integer, HttpRequest*/ requestsById = new SparseArray<>();

	Object lock = new Object();

	private HttpManager()
	{}

	public static HttpManager getInstance()
	{
		if (instance == null)
		{
			synchronized (HttpManager.class)
			{
				if (instance == null)
					instance = new HttpManager();
			}
		}

		return instance;
	}

	public final int enqueue(HttpRequest request)
	{
		int requestId;
		synchronized (lock)
		{
			synchronized (lock)
			{
				if (!started)
				{
					started = true;
					for (int i = 0; i < workers.length; i++)
					{
						workers[i] = new HttpWorker(this);
						workers[i].start();
					}
				}
			}

			requestId = nextId++;
			request.setRequestId(requestId);

			requestsById.put(requestId, request);
			queue.add(request);
			lock.notify();
		}

		return requestId;
	}

	public final void cancel(int requestId)
	{
		synchronized (lock)
		{
			HttpRequest request = (HttpRequest)requestsById.get(requestId);
			if (request != null)
			{
				requestsById.remove(requestId);
				queue.remove(request);
			}
			else if (started)
			{
				for (int i = 0; i < workers.length; i++)
					if (workers[i] != null && workers[i].currentRequest != null && workers[i].currentRequest.getRequestId() == requestId)
						workers[i].currentRequest.cancel();
			}

			lock.notify();
		}
	}
}
