package de.melvelor.commons.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopy {

	/**
	 * Copies a single file.
	 * 
	 * @param sourceFile
	 * @param targetFile
	 * @throws IOException
	 */
	public static void copy(File sourceFile, File targetFile) throws IOException {
		// Resources close in reverse order; an existing target is truncated and overwritten.
		try (FileInputStream sourceInput = new FileInputStream(sourceFile);
				FileOutputStream targetOutput = new FileOutputStream(targetFile);
				FileChannel sourceFileChannel = sourceInput.getChannel();
				FileChannel targetFileChannel = targetOutput.getChannel();) {
			// A single transferTo may copy fewer bytes than requested, so it is called again from
			// where it stopped until the whole file is copied or nothing more is transferred.
			long size = sourceFileChannel.size();
			long position = 0;
			long transferred;
			while (position < size
					&& (transferred = sourceFileChannel.transferTo(position, size - position, targetFileChannel)) > 0) {
				position += transferred;
			}
		}
	}
}
