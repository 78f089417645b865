package de.melvelor.commons.file.circular;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * File writer and reader that writes into multiple files that are filled up one
 * after another (round robin).<br>
 * Appending strings to the file, the file name depends on the file's content
 * length. If the file is full, the name of the next file is used.<br>
 * There is a simple reader that doesn't provide any search functions such as
 * seeking to the end etc.
 */
public final class CircularFile {

  /** The log4j logger instance */
  private static final Logger log = Logger.getLogger(CircularFile.class);

  private final RoundRobinFiles roundRobinFiles;

  private final long maxFileLength;

  /**
   * Creates a new circular file handler instance
   * 
   * @param filenamePattern         the filename pattern
   * @param indexPlaceholder        the index placeholder
   * @param maxFileLength           the max file length
   * @param numberOfFileGenerations the number of file generations
   */
  public CircularFile(String filenamePattern, String indexPlaceholder, long maxFileLength,
      int numberOfFileGenerations) {
    this.maxFileLength = maxFileLength;
    // Generation indices run from 1 to numberOfFileGenerations and replace the placeholder in the
    // file name pattern.
    this.roundRobinFiles = new RoundRobinFiles(1, numberOfFileGenerations, filenamePattern,
        indexPlaceholder);
    // Selects the most recently modified existing generation, so appending resumes in the file a
    // previous run last wrote to. Because the check is >=, a tie goes to the later file in
    // iteration order. If no file exists, index 0 stays current.
    setLastModifiedAsCurrent();
  }

  /**
   * Appends a line to the underlying file
   * 
   * @param line the line to append
   * @throws IOException if the file cannot be written
   */
  public void appendLine(String line) throws IOException {
    // Opened in append mode and closed after every line.
    try (FileWriter writer = new FileWriter(getCurrentFile(), true)) {
      writer.write(line);
      writer.flush();
    }
  }

  public SimpleReader getReader() {
    RoundRobinFiles clone;
    try {
      clone = (RoundRobinFiles) roundRobinFiles.clone();
    } catch (CloneNotSupportedException e) {
      String errMsg = "Object not cloneable: " + roundRobinFiles;
      log.fatal(errMsg, e);
      throw new IllegalStateException(errMsg);
    }
    // Only the clone is advanced, so the writer's position is untouched. Starting after the
    // current file makes reading go from the oldest generation to the newest.
    clone.next();
    return new SimpleReader(clone.iterator());
  }

  private File getCurrentFile() throws IOException {
    File file = roundRobinFiles.getCurrent();
    // Rotation is checked before a write, so a line is never split and a file can exceed
    // maxFileLength by up to one line. Example: with max 100, a file at 90 bytes takes a 30-byte
    // line and ends at 120; the next line goes to the next file. A missing current file has length
    // 0, so it is written to.
    if (file.length() >= maxFileLength) {
      file = roundRobinFiles.next();
      // The successor holds the oldest generation, so it is emptied before reuse.
      if (file.exists()) {
        file.delete();
      }
      file.createNewFile();
    }
    return file;
  }

  private void setLastModifiedAsCurrent() {
    long lastModifiedTimestamp = 0L;
    File lastModifiedFile = null;
    for (File f : roundRobinFiles) {
      if (f.exists() && (f.lastModified() >= lastModifiedTimestamp)) {
        lastModifiedFile = f;
        lastModifiedTimestamp = f.lastModified();
      }
    }
    if (lastModifiedFile != null) {
      roundRobinFiles.setCurrent(lastModifiedFile);
    }
  }

}
