/*
 * Groups the senses in the wordlist file by word, in a static map that StemmerRuleReader.isListed
 * looks up. populate must run before searchWordlistFor finds anything.
 */
package iitb.cfilt.cpost.MrLexicon;

import iitb.cfilt.cpost.ConfigReader;

import java.util.HashMap;
import java.util.Vector;

/**
 * The words and their senses, read from the file named by Wordlist.file: one sense a line, as
 * word, category and paradigm separated by tabs.
 */
public class Wordlist {
	static HashMap<String, Vector<WordProperties>> wordlist = new HashMap<String, Vector<WordProperties>>();

	/**
	 * Reads the wordlist relative to the working directory.
	 */
	public static void populate() {
		populate(null);
	}

	/**
	 * Replaces the entries with those of the file, relative to baseDir.
	 */
	public static void populate(String baseDir) {
		// A new map, so repopulating drops earlier entries. Each line needs at least three fields.
		// A word on several lines gets its senses in file order, duplicates included.
		wordlist = new HashMap<String, Vector<WordProperties>>();
		for (String[] fields : ConfigReader.readRows("Wordlist.file", baseDir))
			wordlist.computeIfAbsent(fields[0], word -> new Vector<WordProperties>())
					.add(new WordProperties(fields[1], fields[2]));
	}

	/**
	 * Returns the senses of the word, or null when it has none.
	 */
	public static Vector<WordProperties> searchWordlistFor(String word) {
		return wordlist.get(word);
	}
}
