package de.melvelor.commons.file.circular;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

/**
 * Reads the lines of all files in iterator order as one sequence. Files that do not exist or
 * cannot be read are skipped.
 */
public class SimpleReader {

  private final Iterator<File> fileIterator;
  private BufferedReader reader;

  SimpleReader(Iterator<File> fileIterator) {
    this.fileIterator = fileIterator;
  }

  public String readLine() throws IOException {
    if (reader == null) {
      reader = getNextReader();
      if (reader == null) {
        return null;
      }
    }
    String currentLine = reader.readLine();
    // At the end of a file, that file is closed and reading continues with the first line of the
    // next readable file that has one.
    while (currentLine == null) {
      reader.close();
      reader = getNextReader();
      if (reader == null) {
        return null;
      }
      currentLine = reader.readLine();
    }
    return currentLine;
  }

  /**
   * Only the file currently being read is open.
   */
  public void close() throws IOException {
    if (reader != null) {
      reader.close();
    }
  }

  private BufferedReader getNextReader() throws IOException {
    while (fileIterator.hasNext()) {
      File nextFile = fileIterator.next();
      if (nextFile.exists() && nextFile.canRead()) {
        return new BufferedReader(new FileReader(nextFile));
      }
    }
    return null;
  }
}
