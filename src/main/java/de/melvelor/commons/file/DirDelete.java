package de.melvelor.commons.file;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * Deletes directories and their contents, notifying a
 * {@code FileDeleteObserver} before and after each deletion.
 * 
 */
public class DirDelete {

	private final FileDeleteObserver observer;

	public DirDelete() {
		this.observer = new FileDeleteObserver() {
			@Override
            public void beforeFileDelete(File file) {};
			@Override
            public void afterFileDeleted(File file) {};
		};
	}

	public DirDelete(FileDeleteObserver observer) {
		this.observer = observer;
	}

	/**
	 * Deletes the directory <i>path</i> with all nested directories and files.
	 *
	 * @param path  directory to be deleted
	 *
	 * @throws DirCopyException
	 */
	public void delete(File path) throws DirCopyException {
		if ( !path.exists()) {
			Exception exception = new Exception(path + " doesn't exist.");
			throw new DirCopyException(Collections.singletonList(exception));
		}

		if ( ! path.isDirectory()) {
			Exception exception = new Exception(path + " is not a directory");
			throw new DirCopyException(Collections.singletonList(exception));
		}

		// Subdirectories are emptied first, since File.delete cannot remove a non-empty directory.
		// A link to a directory is not followed; it is deleted below like a file.
		File[] pathes = path.listFiles((f) -> f.isDirectory() && !Files.isSymbolicLink(f.toPath()));
		for(File subPath:pathes) {
			delete(subPath);
		}
		// Lists again after recursion so the now-empty subdirectories are deleted here along with
		// the files.
		Arrays.asList(path.listFiles()).forEach( file -> {
			observer.beforeFileDelete(file);
			file.delete();
			observer.afterFileDeleted(file);
		});
		
		// The directory itself is removed last, once its contents are gone; if anything in it could
		// not be deleted, neither can the directory.
		observer.beforeFileDelete(path);
		if (!path.delete()) {
			Exception exception = new Exception(path + " could not be deleted");
			throw new DirCopyException(Collections.singletonList(exception));
		}
		observer.afterFileDeleted(path);
	}

	/**
	 * Deletes only the direct entries accepted by the filter; directories are not descended and
	 * non-empty ones stay.
	 */
	public void delete(File path, FileFilter fileFilter) throws DirCopyException {
		if ( !path.exists()) {
			Exception exception = new Exception(path + " doesn't exist.");
			throw new DirCopyException(Collections.singletonList(exception));
		}

		if ( ! path.isDirectory()) {
			Exception exception = new Exception(path + " is not a directory");
			throw new DirCopyException(Collections.singletonList(exception));
		}

		Arrays.asList(path.listFiles(fileFilter)).forEach( file -> {
			observer.beforeFileDelete(file);
			file.delete();
			observer.afterFileDeleted(file);
		});
	}
}
