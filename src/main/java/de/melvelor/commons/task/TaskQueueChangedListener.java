package de.melvelor.commons.task;

/**Each observer of a {@link TaskQueue} should implement this interface. */
public interface TaskQueueChangedListener
{
	/**Method that gets called whenever the size of a {@link TaskQueue} changes. */
	void sizeChanged(int newSize);
}
