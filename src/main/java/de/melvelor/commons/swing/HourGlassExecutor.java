/*
 * Runs scheduled tasks one at a time on one daemon background thread, and while each runs shows
 * the glass pane of the configured panel's top-level window with a wait cursor and a listener that
 * consumes mouse clicks and presses. Each step on the Swing event thread goes through
 * invokeAndWait, so the background thread waits for it and the order per task is: show glass pane,
 * exec, postExec when present, hide glass pane. Exceptions from exec are logged and do not stop
 * the loop.
 */
package de.melvelor.commons.swing;

import de.melvelor.commons.task.Task;
import de.melvelor.commons.task.TaskQueue;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class HourGlassExecutor {

	private static final Logger log = Logger.getLogger(HourGlassExecutor.class);

	/**
	 * The thread starts during class initialization and serves all tasks. It is a daemon, so it
	 * does not keep the JVM alive.
	 */
	private static final Executor executor = new Executor();

	/**
	 * Read on the Swing thread at the start and at the end of each task; while it is null no glass
	 * pane is shown.
	 */
	private static JPanel hourGlassPanel;

	public HourGlassExecutor() {
	}

	public static void setSandClockPanel(JPanel panel) {
		hourGlassPanel = panel;
	}

	/**
	 * Schedules given task for execution in a background thread.<br>
	 * If the hour glass panel is set, the cursor is set to a waiting cursor
	 * while the task is executed and mouse input is blocked.
	 * 
	 * @param task
	 *            the task to run
	 */
	public static void scheduleTask(Task task) {
		executor.taskQueue.addTask(task);
	}

	private static class Executor extends Thread {

		private final TaskQueue taskQueue = new TaskQueue();

		Executor() {
			super("HourGlassExecutor");
			setDaemon(true);
			start();
		}

		@Override
		public void run() {
			try {
				// Ends when the thread is interrupted or an InterruptedException leaves any step;
				// the interrupt flag is then set again.
				while (!Thread.interrupted()) {
					final Task task = taskQueue.nextTask();
					execInSwingThread(new Runnable() {
						@Override
						public void run() {
							if (hourGlassPanel != null) {
								startWaitCursor(hourGlassPanel);
							}
						}
					});
					try {
						task.exec();
					} catch (Exception e) {
						log.error("Caught exception when executing task", e);
					}
					// postExec runs even when exec threw, since that exception is caught above.
					if (task instanceof TaskWithPostAction) {
						final TaskWithPostAction twpa = (TaskWithPostAction) task;
						execInSwingThread(new Runnable() {
							@Override
							public void run() {
								twpa.postExec();
							}
						});
					}
					execInSwingThread(new Runnable() {
						@Override
						public void run() {
							if (hourGlassPanel != null) {
								stopWaitCursor(hourGlassPanel);
							}
						}
					});
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * postExec is called on the Swing event thread after exec returns or fails.
	 */
	public interface TaskWithPostAction extends Task {

		void postExec();

	}

	private static void execInSwingThread(Runnable r)
			throws InterruptedException {
		try {
			// Exceptions thrown by the runnable arrive wrapped in InvocationTargetException and
			// are only logged, so a failing postExec or cursor step does not end the executor
			// loop.
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			log.error("Caught exception while executing in Swing thread", e);
		}
	}

	private static void startWaitCursor(JComponent component)
			throws IllegalArgumentException {
		if (component == null) {
			throw new IllegalArgumentException(
					"Given component must not be null!");
		}
		final RootPaneContainer root = (RootPaneContainer) component
				.getTopLevelAncestor();
		// The same adapter is added at each start and removed at each stop, which the run loop
		// pairs for every task.
		root.getGlassPane().addMouseListener(mouseAdapter);
		root.getGlassPane().setCursor(WAIT_CURSOR);
		root.getGlassPane().setVisible(true);
	}

	private static void stopWaitCursor(JComponent component)
			throws IllegalArgumentException {
		if (component == null) {
			throw new IllegalArgumentException(
					"Given component must not be null!");
		}
		final RootPaneContainer root = (RootPaneContainer) component
				.getTopLevelAncestor();
		root.getGlassPane().setCursor(DEFAULT_CURSOR);
		root.getGlassPane().removeMouseListener(mouseAdapter);
		root.getGlassPane().setVisible(false);
	}

	private static final Cursor WAIT_CURSOR = Cursor
			.getPredefinedCursor(Cursor.WAIT_CURSOR);

	private static final Cursor DEFAULT_CURSOR = Cursor
			.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

	private static final MouseAdapter mouseAdapter = new MouseAdapter() {

		@Override
		public void mouseClicked(MouseEvent e) {
			e.consume();
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			e.consume();
		}

		@Override
		public void mouseExited(MouseEvent e) {
			e.consume();
		}

		@Override
		public void mousePressed(MouseEvent e) {
			e.consume();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			e.consume();
		}
	};

}
