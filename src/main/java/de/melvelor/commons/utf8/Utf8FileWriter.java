/*
 * Writes characters as UTF-8 to a buffered stream on a file that is created or truncated; text
 * reaches the file only on flush or close.
 */
package de.melvelor.commons.utf8;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Utf8FileWriter
extends OutputStreamWriter
{
	private static final String UTF8_CHARSET="utf-8";
	
	public Utf8FileWriter(final File file)
	throws IOException
	{
		super(new BufferedOutputStream(new FileOutputStream(file)), UTF8_CHARSET);
	}
	
}
