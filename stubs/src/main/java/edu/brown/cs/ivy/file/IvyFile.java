/*
 * Replacement for the ivy library's IvyFile, which can't be had here: only the member that the
 * sequencer calls.
 */
package edu.brown.cs.ivy.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class IvyFile {
	
	/**
	 * The whole text of the file, read as UTF-8.
	 */
	public static String loadFile(File f) throws IOException
	{
		return Files.readString(f.toPath());
	}
}
