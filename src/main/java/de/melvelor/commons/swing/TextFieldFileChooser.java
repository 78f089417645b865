/*
 * A text field whose double click, while enabled, opens one file chooser shared by all instances
 * and puts the approved path into the field; on cancel the old text is set again. Each instance
 * holds an IFileChooserSetup that sets selection mode and filters on the shared chooser before
 * every dialog. Every setText and every focus loss fires an action event, so action listeners see
 * chosen, typed and programmatic changes alike.
 */
package de.melvelor.commons.swing;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Text field that allows a file to be chosen from a file dialog.
 */
public class TextFieldFileChooser extends JTextField {

	private static final long serialVersionUID = 5228124562259887203L;

	/**
	 * Static and shared, so chooseFile sets title, selection, multi-selection and filters again
	 * before each dialog.
	 */
	private static final JFileChooser fileChooser = new JFileChooser();

	private final IFileChooserSetup fileChooserSetup;

	public static final IFileChooserSetup SETUP_ALL_FILES = new AllFilesFileChooserSetup();
	public static final IFileChooserSetup SETUP_DIRECTORIES = new DirectoryFileChooserSetup();

	public TextFieldFileChooser(IFileChooserSetup fileChooserSetup) {
		super();
		setDisabledTextColor(Color.gray);
		MouseListener mouseListener = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// getClickCount is 2 only on the second press of a double click; single and triple
				// clicks do nothing.
				if (isEnabled() && e.getClickCount() == 2) {
					String filename = chooseFile();
					setText(filename);
				}
			}
		};
		addMouseListener(mouseListener);
		this.fileChooserSetup = fileChooserSetup;

		addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
			}

			@Override
			public void focusLost(FocusEvent e) {
				fireActionPerformed();
			}
		});
	}

	public TextFieldFileChooser(String[] extensions, String description) {
		this(new ExtensionListFileChooserSetup(extensions, description));
	}

	public TextFieldFileChooser() {
		this(SETUP_ALL_FILES);
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		fireActionPerformed();
	}

	private String chooseFile() {
		String filename = getText();
		try {
			// A relative path in the field is resolved against the working directory; on
			// IOException the chooser keeps its earlier selection.
			fileChooser.setSelectedFile(new File(filename).getCanonicalFile());
		} catch (IOException e) {
			// ignore
		}
		fileChooser.setDialogTitle(getName());
		fileChooser.setMultiSelectionEnabled(false);
		// Filters of earlier dialogs are removed, so only this field's setup adds its own.
		fileChooser.resetChoosableFileFilters();
		fileChooserSetup.setup(fileChooser);
		// Blocks until the modal dialog closes; the null parent gives the dialog no owner window.
		int returnVal = fileChooser.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();
			String newFilename = file.getPath();
			System.out.println("File " + newFilename + " ausgewaehlt");
			return newFilename;
		} else {
			// Cancel or error returns the old text, which the caller still passes to setText, so
			// an action event fires anyway.
			return filename;
		}
	}

	static class AllFilesFileChooserSetup implements IFileChooserSetup {
		@Override
		public void setup(JFileChooser fileChooser) {
			fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fileChooser.setAcceptAllFileFilterUsed(true);
		}
	}

	static class DirectoryFileChooserSetup implements IFileChooserSetup {
		@Override
		public void setup(JFileChooser fileChooser) {
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setAcceptAllFileFilterUsed(true);
		}
	}

	static class ExtensionListFileChooserSetup implements IFileChooserSetup {
		String[] extensions;
		String description;

		public ExtensionListFileChooserSetup(String[] extensions, String description) {
			this.extensions = extensions;
			this.description = description;
		}

		@Override
		public void setup(JFileChooser fileChooser) {
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fileChooser.setAcceptAllFileFilterUsed(true);
			fileChooser.setFileFilter(new FileFilter() {
				@Override
				public boolean accept(File f) {
					// Directories are always listed so moving between folders stays possible.
					if (f.isDirectory()) {
						return true;
					}

					String ext = null;
					String name = f.getName();
					int i = name.lastIndexOf('.');

					// The extension is the text after the last dot only when that dot is neither
					// first nor last: "Report.PDF" gives "pdf", "a.tar.gz" gives "gz", while
					// ".bashrc" and "notes." have none and are rejected.
					if (i > 0 && i < name.length() - 1) {
						ext = name.substring(i + 1).toLowerCase();
					}

					if (ext != null) {
						for (int k = 0; k < extensions.length; k++) {
							// Both sides are lowercased, so list entries "PDF" and "pdf" match
							// alike.
							if (ext.equals(extensions[k].toLowerCase())) {
								return true;
							}
						}
					}
					return false;
				}

				@Override
				public String getDescription() {
					return description;
				}
			});
		}
	}

	interface IFileChooserSetup {
		void setup(JFileChooser fileChooser);
	}

}
