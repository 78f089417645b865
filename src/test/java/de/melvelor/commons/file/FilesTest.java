/*
 * Exercises the file utilities in a JUnit temporary folder. Covers byte copying, recursive
 * directory copying through a filter, and errors for paths that are not directories. Also covers
 * recursive deletion with an observer and with a filter, deep copying, and filename validation.
 * One test checks that directory copying leaves no new thread running.
 */
package de.melvelor.commons.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(File dir, String name, String content) throws IOException {
		File file = new File(dir, name);
		// Creates any missing parent folders, so names such as sub/c.txt work.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void fileCopyCopiesTheBytes() throws Exception {
		File source = write(tmp.getRoot(), "source.bin", "some bytes");
		File target = new File(tmp.getRoot(), "target.bin");
		FileCopy.copy(source, target);
		assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(target.toPath()));
	}

	@Test
	public void dirCopyCopiesRecursivelyThroughTheFilter() throws Exception {
		File source = tmp.newFolder("source");
		write(source, "a.txt", "a");
		write(source, "b.log", "b");
		write(source, "sub/c.txt", "c");
		File target = new File(tmp.getRoot(), "out/target");
		// Directories pass the filter as well as .txt files, so sub is entered and c.txt is
		// copied, while b.log is left out; the parent folder out does not exist beforehand.
		new DirCopy(true, true).copy(source, target, f -> f.isDirectory() || f.getName().endsWith(".txt"));
		assertEquals("a", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), "UTF-8"));
		assertEquals("c", new String(Files.readAllBytes(new File(target, "sub/c.txt").toPath()), "UTF-8"));
		assertFalse(new File(target, "b.log").exists());
	}

	@Test
	public void dirCopyLeavesNoThreadBehind() throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		File source = tmp.newFolder("source");
		write(source, "a.txt", "a");
		// A null filter is passed; the loop then waits up to 5 seconds for any thread started by
		// the copy to end.
		new DirCopy(false, true).copy(source, new File(tmp.getRoot(), "target"), null);
		long end = System.currentTimeMillis() + 5000;
		while (!before.containsAll(Thread.getAllStackTraces().keySet()) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(before.containsAll(Thread.getAllStackTraces().keySet()));
	}

	@Test
	public void reportsPathsThatAreNoDirectory() throws Exception {
		File file = write(tmp.getRoot(), "plain.txt", "x");
		DirCopyException e = assertThrows(DirCopyException.class,
				() -> new DirCopy(false, false).copy(file, tmp.newFolder(), null));
		// The exception collects the individual problems, exactly one in this case.
		assertEquals(1, e.getExceptions().size());
		assertThrows(DirCopyException.class, () -> new DirDelete().delete(file));
		// Deleting a plain file or a missing path also raises DirCopyException.
		assertThrows(DirCopyException.class, () -> new DirDelete().delete(new File(tmp.getRoot(), "missing")));
	}

	@Test
	public void dirDeleteDeletesTheTreeAndTellsTheObserver() throws Exception {
		File root = tmp.newFolder("root");
		write(root, "a.txt", "a");
		write(root, "sub/b.txt", "b");
		List<String> events = new ArrayList<>();
		new DirDelete(new FileDeleteObserver() {
			@Override
			public void beforeFileDelete(File file) {
				events.add("before " + file.getName() + " " + file.exists());
			}

			@Override
			public void afterFileDeleted(File file) {
				events.add("after " + file.getName() + " " + file.exists());
			}
		}).delete(root);
		assertFalse(root.exists());

		File outside = write(tmp.newFolder("outside"), "kept.txt", "k");
		File linking = tmp.newFolder("linking");
		// The link inside linking points at the outside folder; deleting linking must remove the
		// link but leave kept.txt in place.
		Files.createSymbolicLink(new File(linking, "link").toPath(), outside.getParentFile().toPath());
		new DirDelete().delete(linking);
		assertFalse(linking.exists());
		assertTrue(outside.exists());
		// Only the first deletion had an observer; it is told about children before their parent,
		// so b.txt comes before sub, and root comes last.
		assertEquals(Arrays.asList("before b.txt true", "after b.txt false", "before sub true", "after sub false",
				"before a.txt true", "after a.txt false", "before root true", "after root false"), events);
	}

	@Test
	public void filteredDeleteDeletesOnlyAcceptedEntries() throws Exception {
		File root = tmp.newFolder("root");
		File kept = write(root, "a.txt", "a");
		File deleted = write(root, "b.log", "b");
		// Only entries the filter accepts are deleted, so the root folder and a.txt remain.
		new DirDelete().delete(root, f -> f.getName().endsWith(".log"));
		assertTrue(kept.exists());
		assertFalse(deleted.exists());
	}

	@Test
	public void deepCopierGivesAnEqualDistinctCopy() throws Exception {
		ArrayList<ArrayList<String>> original = new ArrayList<>();
		original.add(new ArrayList<>(Arrays.asList("a", "b")));
		ArrayList<ArrayList<String>> copy = DeepCopier.deepCopy(original);
		assertEquals(original, copy);
		// The inner list is a different instance, so the copy is deep, not shallow.
		assertNotSame(original.get(0), copy.get(0));
	}

	@Test
	public void validFilenameChecksAndReplacesInvalidCharacters() {
		assertTrue(ValidFilename.isValidFilename("report 1.txt"));
		assertFalse(ValidFilename.isValidFilename("a:b"));
		// An empty name counts as invalid.
		assertFalse(ValidFilename.isValidFilename(""));
		// Each invalid character, here the colon, slash, question mark and star, is replaced by
		// '$', while the dot stays.
		assertEquals("a$b$c$d$.txt", ValidFilename.toValidFilename("a:b/c?d*.txt"));
	}
}
