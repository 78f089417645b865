/*
 * Reads characters as UTF-8 from a file or from a given stream, buffering the bytes first. Closing
 * this reader also closes the buffered stream and the stream beneath it.
 */
package de.melvelor.commons.utf8;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Utf8FileReader
extends InputStreamReader
{
	private static final String UTF8_CHARSET="utf-8";
	
	public Utf8FileReader(final File file)
	throws IOException
	{
		super(new BufferedInputStream(new FileInputStream(file)), UTF8_CHARSET);
	}
	
	public Utf8FileReader(final InputStream is) 
	throws IOException
	{
		super(new BufferedInputStream(is), UTF8_CHARSET);
	}
	
}
