/*
 * Loads one properties file into static settings shared by the whole process, then serves values
 * by key and reads the tab separated data files that those values name. read must come before get
 * or readRows, which see only what the last read loaded.
 */
package iitb.cfilt.cpost;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Vector;

/**
 * Holds the settings of one key=value file, read as UTF-8.
 */
public class ConfigReader {
	static Properties properties = new Properties();

	/**
	 * Replaces the settings with those of the file; errors are only printed.
	 */
	public static void read(String file) {
		// A fresh object, so keys of an earlier file do not linger after a new read.
		properties = new Properties();
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String get(String key) {
		return properties.getProperty(key);
	}

	/**
	 * Reads the UTF-8 file named by the key, relative to baseDir (the working directory when null):
	 * the tab separated fields of each line that is not blank. Errors are only printed.
	 */
	public static Vector<String[]> readRows(String key, String baseDir) {
		Vector<String[]> rows = new Vector<String[]>();
		try {
			// readAllLines reads UTF-8 by default and fails before any row is added, so a read
			// error gives an empty result. The split's limit of -1 keeps trailing empty fields, so
			// "a\tb\t" gives three fields.
			for (String line : Files.readAllLines(new File(baseDir, get(key)).toPath()))
				if (line.trim().length() > 0)
					rows.add(line.split("\t", -1));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rows;
	}
}
