package de.melvelor.commons.task;

/**Interface for Tasks that can be inserted in a {@link TaskQueue} and executed by a {@link TaskWorker}. */
public interface Task
{
	/**This is the only method to implement to create a Task. It runs a task.*/
	void exec();
}
