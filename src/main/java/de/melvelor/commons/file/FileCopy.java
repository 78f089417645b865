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
			// A single transferTo may copy fewer bytes than requested, and the result is not
			// checked.
			sourceFileChannel.transferTo(0, sourceFileChannel.size(), targetFileChannel);
		}
	}
}
