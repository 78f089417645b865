/*
 * Tests check that a TaskWorker runs queued tasks in order, goes on past a task that throws, and
 * reports the queue size to listeners at each change. They also check that registering a listener
 * while another thread holds the queue's task lock does not deadlock.
 */
package de.melvelor.commons.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskQueueTest {

	@Test
	public void workerRunsTasksInOrderPastAFailingOne() throws Exception {
		TaskQueue queue = new TaskQueue();
		List<Integer> sizes = new CopyOnWriteArrayList<>();
		// Registering calls the listener at once with the current size, which gives the leading 0.
		queue.addTaskQueueChangedListener(sizes::add);
		List<String> ran = new CopyOnWriteArrayList<>();
		CountDownLatch done = new CountDownLatch(1);
		queue.addTask(() -> ran.add("first"));
		queue.addTask(() -> {
			throw new IllegalStateException("task fails");
		});
		queue.addTask(() -> {
			ran.add("third");
			done.countDown();
		});
		// The worker is not kept; its constructor alone starts it taking tasks.
		new TaskWorker("test-worker", queue);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("first", "third"), ran);
		// Sizes 1, 2 and 3 come from the three adds made before the worker starts, then 2, 1 and 0
		// as it takes each task.
		assertEquals(Arrays.asList(0, 1, 2, 3, 2, 1, 0), sizes);
	}

	@Test(timeout = 5000)
	public void aListenerRegisteredWhileATaskIsAddedDoesNotDeadlock() throws Exception {
		TaskQueue queue = new TaskQueue();
		// The private taskList is read by reflection so that the test locks the very object that
		// addTask locks.
		Field field = TaskQueue.class.getDeclaredField("taskList");
		field.setAccessible(true);
		List<Integer> sizes = new CopyOnWriteArrayList<>();
		Thread registering = new Thread(() -> queue.addTaskQueueChangedListener(sizes::add));
		// This thread holds the task lock, as addTask does, while the listener is registered.
		synchronized (field.get(queue)) {
			registering.start();
			// BLOCKED means the registering thread is stuck on that lock, so the add below happens
			// while registration waits.
			while (registering.getState() != Thread.State.BLOCKED) {
				Thread.sleep(10);
			}
			queue.addTask(() -> {});
		}
		registering.join();
		// The add came before the listener was registered, so the only call is registration's own,
		// which reports size 1.
		assertEquals(Arrays.asList(1), sizes);
	}
}
