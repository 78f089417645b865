package de.melvelor.commons.task;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**This queue manages Tasks. The producer should implement the {@link Task} interface and add the Task to the queue.
 * The worker should use the {@link TaskWorker} class, which executes the task as soon as nextTask returns a task.
 */
public final class TaskQueue
{
	private static final Logger log = Logger.getLogger(TaskQueue.class);
	/**The List that contains all the task that were added, but not already returned by nextTask() */
	private final List<Task> taskList = new ArrayList<Task>();
	/**Counts the changes of the taskList, wrapping after 1000 */
	private int changedTimes = 0;
	/**Registered listeners that get informed of any modification of taskList */
	private final List<TaskQueueChangedListener> taskQueueChangedListeners = new ArrayList<TaskQueueChangedListener>();
	/**Registers a listener that gets informed every time the taskList changes. */
	public void addTaskQueueChangedListener(final TaskQueueChangedListener taskQueueChangedListener)
	{
		// The size callback runs while both listener and task locks are held, so a new listener
		// sees the current size before any later change. The task lock is taken first, as in
		// addTask and nextTask, so the two paths cannot deadlock.
		synchronized(this.taskList)
		{
			synchronized(this.taskQueueChangedListeners)
			{
				if (!this.taskQueueChangedListeners.contains(taskQueueChangedListener))
				{
					this.taskQueueChangedListeners.add(taskQueueChangedListener);
					// Called with the task lock held; a listener that blocks here also blocks
					// producers and consumers.
					taskQueueChangedListener.sizeChanged(this.taskList.size());
				}
			}
		}
	}
	/**Removes a listener. */
	public void removeTaskQueueChangedListener(final TaskQueueChangedListener taskQueueChangedListener)
	{
		synchronized(this.taskQueueChangedListeners)
		{
			if (this.taskQueueChangedListeners.contains(taskQueueChangedListener))
			{
				this.taskQueueChangedListeners.remove(taskQueueChangedListener);
			}
		}
	}
	/**Informs all registered {@link TaskQueueChangedListener}s that they should check the size of this TaskQueue. */
	private void informTaskQueueChangedListeners()
	{
		if (this.taskQueueChangedListeners.size() > 0)
		{
			// The counter only wraps from 1001 back to 0 and is not read anywhere in this class.
			this.changedTimes++;
			if (this.changedTimes > 1000)
			{
				this.changedTimes = 0;
			}
			// Called from addTask and nextTask with the task lock already held, so listeners run
			// under both locks and must not call back into this queue from another thread.
			synchronized(this.taskQueueChangedListeners)
			{
				for (TaskQueueChangedListener listener : this.taskQueueChangedListeners)
				{
					listener.sizeChanged(this.taskList.size());
				}
			}
		}
	}
	/**Threadsafe method witch adds a Task to the taskList. */
	public void addTask(final Task task)
	{
		synchronized(this.taskList)
		{
			this.taskList.add(task);
			if (log.isDebugEnabled())
			{
				log.debug("Add task "+task+". Size of task queue is now "+this.taskList.size());
			}
			// Listeners are told before waiting consumers are woken, so they see the size
			// including the new task.
			informTaskQueueChangedListeners();
			this.taskList.notifyAll();
		}
	}
	/**Threadsafe method that removes and returns the first Task in our list. */
	public Task nextTask()
	{
		Task result = null;
		synchronized (this.taskList)
		{
			// wait for tasks
			while (this.taskList.isEmpty())
			{
				try
				{
					// Releases the task lock while waiting; the loop rechecks emptiness because
					// another consumer may take the task first.
					this.taskList.wait();
				}
				catch (InterruptedException e)
				{
					// The interrupt is logged and waiting continues, so a consumer can never be
					// stopped by interrupting it.
					log.error("Thread was interrupted",e);
				}
			}
			// FIFO order: the oldest task is handed out first.
			result = this.taskList.remove(0);
			if (log.isDebugEnabled())
			{
				log.debug("Return next task "+result+". Size of task queue is now "+this.taskList.size());
			}
			informTaskQueueChangedListeners();
		}
		return result;
	}
}
