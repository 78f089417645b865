/*
 * Test writes a string with umlauts, a euro sign, a dash and Greek letters through Utf8FileWriter
 * and reads it back with Utf8FileReader, expecting the same text.
 */
package de.melvelor.commons.utf8;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.Writer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Utf8FileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void carriesNonAsciiTextThroughAFile() throws Exception {
		String text = "Grüße, 5 € – ὕδωρ";
		File file = tmp.newFile();
		try (Writer writer = new Utf8FileWriter(file)) {
			writer.write(text);
		}
		// The file length must equal the UTF-8 byte count of the text, so the writer encodes in
		// UTF-8 and adds no byte order mark or line end.
		assertEquals(text.getBytes("UTF-8").length, file.length());
		try (BufferedReader reader = new BufferedReader(new Utf8FileReader(file))) {
			assertEquals(text, reader.readLine());
		}
	}
}
