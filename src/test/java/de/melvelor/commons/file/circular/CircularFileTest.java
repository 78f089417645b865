/*
 * Tests check two file helpers: a CircularFile that spreads appended lines over numbered files and
 * reads them back oldest first, and a SimpleReader that reads a list of files as one stream of
 * lines. Every file lives in a JUnit temporary folder, so no test sees what another wrote.
 */
package de.melvelor.commons.file.circular;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CircularFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each call makes a new instance over the same pattern, so a second call sees the files an
	 * earlier instance left behind.
	 */
	private CircularFile open() {
		// Two lines of six bytes fill a file of at most 10 bytes.
		return new CircularFile(new File(tmp.getRoot(), "log-#.txt").getPath(), "#", 10, 3);
	}

	/**
	 * Reads until readLine gives null; the lines come back without their newline, as the expected
	 * lists show.
	 */
	private static List<String> readAll(CircularFile file) throws Exception {
		List<String> lines = new ArrayList<>();
		SimpleReader reader = file.getReader();
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			lines.add(line);
		}
		reader.close();
		return lines;
	}

	@Test
	public void rotatesThroughTheGenerationsAndReadsOldestFirst() throws Exception {
		CircularFile file = open();
		for (int i = 1; i <= 6; i++) {
			file.appendLine("line" + i + "\n");
		}
		assertEquals(Arrays.asList("line1", "line2", "line3", "line4", "line5", "line6"), readAll(file));
		// Let the file last written be seen as such by its time stamp.
		Thread.sleep(50);
		file.appendLine("line7\n");
		file.appendLine("line8\n");
		// The six lines filled all three generations, so the seventh wraps to log-1.txt, which
		// then holds only the two new lines.
		assertEquals("line7\nline8\n", new String(Files.readAllBytes(new File(tmp.getRoot(), "log-1.txt").toPath())));
		assertEquals(Arrays.asList("line3", "line4", "line5", "line6", "line7", "line8"), readAll(file));

		// The reopened instance must find log-1.txt as the newest by its time stamp; line9 then
		// takes the place of line3 and line4.
		CircularFile reopened = open();
		reopened.appendLine("line9\n");
		assertEquals(Arrays.asList("line5", "line6", "line7", "line8", "line9"), readAll(reopened));
	}

	@Test
	public void readsPastAnEmptyFile() throws Exception {
		File first = tmp.newFile("first.txt");
		Files.write(first.toPath(), "before\n".getBytes());
		File last = tmp.newFile("last.txt");
		Files.write(last.toPath(), "after\n".getBytes());
		// The empty file in the middle must not end reading: readLine moves on to the next file.
		SimpleReader reader = new SimpleReader(Arrays.asList(first, tmp.newFile("empty.txt"), last).iterator());
		assertEquals("before", reader.readLine());
		assertEquals("after", reader.readLine());
		reader.close();
	}
}
