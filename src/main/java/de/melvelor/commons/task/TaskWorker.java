package de.melvelor.commons.task;

import org.apache.log4j.Logger;

/**This is a worker thread that executes {@link Task}s which are added to the specified {@link TaskQueue}. */
public final class TaskWorker extends Thread
{
	private static final Logger log = Logger.getLogger(TaskWorker.class);
	private final TaskQueue taskQueue;
	public TaskWorker(final String name, final TaskQueue taskQueue)
	{
		super(name);
		this.taskQueue = taskQueue;
		// The thread starts inside the constructor, so the queue must be fully usable before this
		// object is created.
		start();
	}
	@Override
	public void run()
	{
		while (true)
		{
			log.debug("Waiting for next task");
			// Blocks until a task is available; nextTask never returns null.
			Task task = this.taskQueue.nextTask(); // waits for the next task to execute
			if (log.isDebugEnabled())
			{
				log.debug("Before execution of task "+task);
			}
			try
			{
				task.exec();
			}
			catch (Exception e)
			{
				log.error("Caught exception while executing task "+task,e);
			}
			if (log.isDebugEnabled())
			{
				log.debug("Finished execution of task "+task);
			}
		}
	}
}
