package de.melvelor.commons.file;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Copy Dir: Copy all files from one dir to another.
 *
 */
public class DirCopy {

	private final ExecutorService executorService;
	private final boolean isRecursive;
	private final boolean isCreateDirectories;

	/**
	 * Constructor
	 * @param isRecursive Set true to copy all sup directories.
	 * @param isCreateDirectories Set true to create target directory if it does not exist.
	 */
	public DirCopy(final boolean isRecursive, final boolean isCreateDirectories) {
		this.isRecursive = isRecursive;
		this.isCreateDirectories = isCreateDirectories;
		// One worker per available processor; idle workers end after a second, so the pool needs no
		// shutdown.
		int threads = Runtime.getRuntime().availableProcessors();
		ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
		pool.allowCoreThreadTimeOut(true);
		this.executorService = pool;
	}

	/**
	 * Copy all files in the directory.
	 * If some files could not be copied it, all copy jobs will be continued. At the end a report will be generated. See {@link DirCopyException} for details.
	 *
	 * @param fromDir source directory
	 * @param toDir target directory
	 * @param filter null or files to be copied
	 * @throws DirCopyException
	 */
	public void copy(File fromDir, File toDir, FileFilter filter) throws DirCopyException {

		if (!fromDir.isDirectory()) {
			Exception exception = new Exception(fromDir +  " is not a directory");
			throw new DirCopyException(Collections.singletonList(exception));
		}
		// A missing target is accepted; it is created only when isCreateDirectories is set,
		// otherwise the individual copies fail.
		if (toDir.exists() && !toDir.isDirectory()) {
			Exception exception = new Exception(toDir +  " is not a directory");
			throw new DirCopyException(Collections.singletonList(exception));
		}

		if (!toDir.exists() && isCreateDirectories) {
			toDir.mkdirs();
		}

		// listFiles returns null when the directory cannot be read.
		File[] sourceFiles = fromDir.listFiles(filter);
		if (sourceFiles == null) {
			Exception exception = new Exception(fromDir +  " cannot be read");
			throw new DirCopyException(Collections.singletonList(exception));
		}

		List<Callable<Void>> callables = new ArrayList<>();

		for (File sourceFile : sourceFiles) {
			final File targetFile = new File(toDir, sourceFile.getName());

			if(sourceFile.isDirectory()) {

				if(isRecursive) {

					// A failing subdirectory throws at once, before this directory's files are
					// submitted, so later work is skipped.
					copy(sourceFile, targetFile, filter);
				}

			} else {
				Callable<Void> callable = new Callable<Void>() {

					@Override
					public Void call() throws Exception {

						FileCopy.copy(sourceFile, targetFile);
						return null;
					}
				};

				callables.add(callable);
			}
		}

		List<Exception> executionExceptions = new ArrayList<>();
		try {

			// invokeAll waits for every task, so one failing copy does not cancel the others.
			List<Future<Void>> futures = executorService.invokeAll(callables);
			for (Future<Void> future : futures) {

				try {
					future.get();
				}
				catch (InterruptedException e) {
					// Interruption is recorded, the remaining futures are still collected and it is
					// reported with the failures.
					Thread.currentThread().interrupt();
					executionExceptions.add(e);
				}
				catch (ExecutionException e) {
					// Each failure keeps its ExecutionException; the real I/O error is its cause.
					executionExceptions.add(e);
				}
			}
		}
		catch (InterruptedException exception) {
			Thread.currentThread().interrupt();
			executionExceptions.add(exception);
		}
		if (!executionExceptions.isEmpty()) {
			throw new DirCopyException(executionExceptions);
		}
	}

}
