/*
 * Loads the morphemes when constructed. The sort is stable, so longer morphemes come first and
 * equal lengths keep file order, which is the order split tries them in.
 */
package iitb.cfilt.cpost.ma;

import iitb.cfilt.cpost.ConfigReader;

import java.util.Vector;

/**
 * The suffix morphemes, read from the file named by MorphologicalAnalyzerRuleReader.file relative
 * to the working directory, one a line; kept longest first.
 */
public class MorphologicalAnalyzerRuleReader {
	Vector<String> morphemes = new Vector<String>();

	public MorphologicalAnalyzerRuleReader() {
		for (String[] fields : ConfigReader.readRows("MorphologicalAnalyzerRuleReader.file", null))
			morphemes.add(fields[0]);
		morphemes.sort((a, b) -> b.length() - a.length());
	}
}
