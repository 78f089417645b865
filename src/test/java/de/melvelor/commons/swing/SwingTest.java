/*
 * Tests drive Swing on a visible frame, so they need a display. HourGlassExecutor runs scheduled
 * tasks off the event dispatch thread while the glass pane of the frame holding its panel shows
 * the wait cursor, and it calls post actions back on that thread. TextFieldFileChooser is checked
 * through its file filter, through the dialog a double click opens, and through the action event
 * that setText fires.
 */
package de.melvelor.commons.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SwingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void hourGlassExecutorRunsTasksBehindTheWaitCursor() throws Exception {
		JFrame frame = new JFrame("hour glass");
		JPanel panel = new JPanel();
		// The frame is built and shown on the event dispatch thread, and the test waits for that
		// before it hands the panel to the executor.
		SwingUtilities.invokeAndWait(() -> {
			frame.add(panel);
			frame.setSize(200, 100);
			frame.setVisible(true);
		});
		Component glassPane = frame.getGlassPane();
		HourGlassExecutor.setSandClockPanel(panel);
		try {
			List<String> events = new CopyOnWriteArrayList<>();
			CountDownLatch done = new CountDownLatch(1);
			// The entry records the thread, the glass pane's visibility and its cursor; the
			// expected "first false true true" means the task ran off the dispatch thread behind a
			// visible wait cursor.
			HourGlassExecutor.scheduleTask(() -> events.add("first " + SwingUtilities.isEventDispatchThread() + " "
					+ glassPane.isVisible() + " " + (glassPane.getCursor().getType() == Cursor.WAIT_CURSOR)));
			// postExec must run after exec and on the dispatch thread, as the expected "post true"
			// shows.
			HourGlassExecutor.scheduleTask(new HourGlassExecutor.TaskWithPostAction() {
				@Override
				public void exec() {
					events.add("second");
				}

				@Override
				public void postExec() {
					events.add("post " + SwingUtilities.isEventDispatchThread());
					done.countDown();
				}
			});
			assertTrue(done.await(5, TimeUnit.SECONDS));
			// The entries also prove that tasks run in the order they were scheduled.
			assertEquals("[first false true true, second, post true]", events.toString());
			long end = System.currentTimeMillis() + 5000;
			// The glass pane is hidden some time after the last task ends, so the test polls for
			// up to five seconds.
			while (glassPane.isVisible() && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			assertFalse(glassPane.isVisible());
			assertEquals(Cursor.DEFAULT_CURSOR, glassPane.getCursor().getType());
		} finally {
			// The panel is static state, so it is cleared before the frame is disposed, so that no
			// later test finds it.
			HourGlassExecutor.setSandClockPanel(null);
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}

	@Test
	public void extensionSetupFiltersByExtension() throws Exception {
		JFileChooser chooser = new JFileChooser();
		new TextFieldFileChooser.ExtensionListFileChooserSetup(new String[] { "txt" }, "Text").setup(chooser);
		assertEquals(JFileChooser.FILES_ONLY, chooser.getFileSelectionMode());
		FileFilter filter = chooser.getFileFilter();
		assertEquals("Text", filter.getDescription());
		// The extension match ignores case.
		assertTrue(filter.accept(new File(tmp.getRoot(), "data.TXT")));
		// A name that only starts with a dot has no extension here, and neither does one that ends
		// with a dot.
		assertFalse(filter.accept(new File(tmp.getRoot(), ".profile")));
		assertFalse(filter.accept(new File(tmp.getRoot(), "name.")));
		assertFalse(filter.accept(new File(tmp.getRoot(), "data.csv")));
		// Folders pass whatever their suffix, so the user can still browse into them.
		assertTrue(filter.accept(tmp.newFolder("folder.d")));
	}

	@Test
	public void eachDialogOffersOnlyTheFiltersOfItsField() throws Exception {
		// Opening the same field's dialog twice must not add its filter a second time, and a
		// second field offers only its own filter.
		TextFieldFileChooser text = new TextFieldFileChooser(new String[] { "txt" }, "Text");
		assertEquals("[Text]", filtersOfTheDialog(text));
		assertEquals("[Text]", filtersOfTheDialog(text));
		assertEquals("[Tables]", filtersOfTheDialog(new TextFieldFileChooser(new String[] { "csv" }, "Tables")));
	}

	/** Opens the field's dialog by a double click, cancels it and gives the filters it offered besides all files. */
	private static String filtersOfTheDialog(TextFieldFileChooser field) throws Exception {
		// The event carries a click count of 2. invokeLater leaves the test thread free to find
		// and cancel the dialog even if showing it holds the dispatch thread.
		SwingUtilities.invokeLater(() -> field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 2, false)));
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			// Looks for a showing dialog whose first content component is a JFileChooser.
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof JDialog
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof JFileChooser) {
					JFileChooser chooser = (JFileChooser) ((JDialog) window).getContentPane().getComponent(0);
					List<String> filters = new ArrayList<>();
					for (FileFilter filter : chooser.getChoosableFileFilters()) {
						// The accept-all filter is left out, so only the field's own filters
						// count.
						if (filter != chooser.getAcceptAllFileFilter()) {
							filters.add(filter.getDescription());
						}
					}
					// Cancelling on the dispatch thread closes the dialog before the next call
					// looks for one.
					SwingUtilities.invokeAndWait(chooser::cancelSelection);
					return filters.toString();
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog");
	}

	@Test
	public void setTextFiresAnActionEvent() {
		TextFieldFileChooser field = new TextFieldFileChooser(new String[] { "txt" }, "Text");
		List<String> commands = new CopyOnWriteArrayList<>();
		// The listener reads the text when the event arrives; the expected list shows a single
		// event with the new text already set.
		field.addActionListener(e -> commands.add(field.getText()));
		field.setText("notes.txt");
		assertEquals("[notes.txt]", commands.toString());
	}
}
