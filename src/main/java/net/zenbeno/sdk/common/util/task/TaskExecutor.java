/*
 * Lazily made, process-wide singleton around a cached thread pool; each task runs on an idle
 * thread or a new one, so tasks can run at the same time and finish in any order.
 */
package net.zenbeno.sdk.common.util.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's work off the calling thread. */
public class TaskExecutor {
	private static TaskExecutor instance;
	/**
	 * A cached pool reuses idle threads and creates new ones without a limit when all are busy.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}
}
