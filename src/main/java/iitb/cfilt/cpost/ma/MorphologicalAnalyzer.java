/*
 * Rewrites in place the suffix lists of a stemmed token's analyses as sequences of known
 * morphemes. It uses the rule reader's longest-first morpheme list and a backtracking split.
 */
package iitb.cfilt.cpost.ma;

import iitb.cfilt.cpost.newstemmer.StemmedToken;
import iitb.cfilt.cpost.newstemmer.StemmerRuleResult;

import java.util.Vector;

/**
 * Splits the suffixes of stemmer outputs into known morphemes.
 */
public class MorphologicalAnalyzer {
	/**
	 * Replaces each suffix of every output by the morphemes that make it up; a suffix that cannot
	 * be split stays whole, an empty one goes.
	 */
	public void analyze(StemmedToken stemmedToken, MorphologicalAnalyzerRuleReader ruleReader) {
		for (StemmerRuleResult result : stemmedToken.getStemmedOutputs()) {
			Vector<String> morphemes = new Vector<String>();
			for (String suffix : result.getSuffixList()) {
				Vector<String> parts = split(suffix, ruleReader.morphemes);
				if (parts == null)
					morphemes.add(suffix);
				else
					morphemes.addAll(parts);
			}
			// Clearing and refilling the same vector, instead of swapping in a new one, lets
			// anyone already holding the list see the split.
			result.getSuffixList().clear();
			result.getSuffixList().addAll(morphemes);
		}
	}

	/**
	 * The known morphemes that make up the suffix, longest first from its start; null when there
	 * are none.
	 */
	static Vector<String> split(String suffix, Vector<String> known) {
		if (suffix.length() == 0)
			return new Vector<String>();
		// Tries morphemes in list order and backtracks when the rest cannot be split. With known
		// {ab, a, bc}, "abc" takes ab and then fails on "c", so it retries with a and gives [a,
		// bc].
		for (String morpheme : known) {
			if (!suffix.startsWith(morpheme))
				continue;
			Vector<String> rest = split(suffix.substring(morpheme.length()), known);
			if (rest != null) {
				rest.add(0, morpheme);
				return rest;
			}
		}
		return null;
	}
}
