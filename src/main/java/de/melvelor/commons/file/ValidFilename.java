package de.melvelor.commons.file;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* Checks filenames for invalid characters and replaces them.
*
*/

public class ValidFilename {

	// List of unvalid characters
	private static List<Character> unvalidChars;
	private static String regEx;
	private static Pattern pattern;
	
	static {
		unvalidChars = new ArrayList<Character>();
		unvalidChars.add('|');
		unvalidChars.add('>');
		unvalidChars.add('<');
		unvalidChars.add('\\');
		unvalidChars.add('*');
		unvalidChars.add('?');
		unvalidChars.add('/');
		unvalidChars.add(':');
		unvalidChars.add('"');

		// Also rejects the empty string, which toValidFilename does not check for.
		regEx = "^[^/\\\\:*?\"<>|]+$";
		pattern = Pattern.compile(regEx);
	}

	/**
	 * Check if filename is valid string. <br/>
	 */
	public static boolean isValidFilename(String text) {
		Matcher matcher = pattern.matcher(text);
		return matcher.matches();
	}

	/**
	 * Converts string to valid filename.
	 */	
	public static String toValidFilename(String filename) {
	 // Fügt nacheinander alle Zeichen des strings zu einem String zusammen.
		// Ist das Zeichen unerwünscht, wird '$' an dessen Stelle gesetzt.
		String newFilename = "";
		// Each unwanted character becomes '$', so "a:b" becomes "a$b" and the length is kept.
		for (int index=0;index<filename.length();index++) {
			char tschar = filename.charAt(index);
			if (unvalidChars.contains(tschar)) {
				tschar='$';
			};
			newFilename = newFilename + tschar;
		}
		return newFilename;
	}
	
};
