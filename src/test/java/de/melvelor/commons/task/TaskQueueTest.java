package de.melvelor.commons.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		new TaskWorker("test-worker", queue);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("first", "third"), ran);
		assertEquals(Arrays.asList(0, 1, 2, 3, 2, 1, 0), sizes);
	}
}
