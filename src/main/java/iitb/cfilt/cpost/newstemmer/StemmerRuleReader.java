/*
 * Applies tab separated stemming rules, kept in file order, to tokens. These are pattern rules for
 * special tokens, suffix replacements checked against the wordlist, case suffix removal followed
 * by replacement, particle stripping and derivational endings. Every rule method filters rows by
 * their first field through rulesOf and cuts endings with cut. So populate must run first, and the
 * wordlist must be populated for checked replacements to succeed.
 */
package iitb.cfilt.cpost.newstemmer;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.MrLexicon.WordProperties;
import iitb.cfilt.cpost.MrLexicon.Wordlist;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

/**
 * The stemmer's rules, read from the file named by StemmerRuleReader.file: one rule a line, tab
 * separated, its kind first: special, srr, charam, particle or deriv (see the README).
 */
public class StemmerRuleReader {
	Vector<String[]> rules = new Vector<String[]>();

	/**
	 * Reads the rules relative to the working directory.
	 */
	public void populate() {
		populate(null);
	}

	public void populate(String baseDir) {
		rules = ConfigReader.readRows("StemmerRuleReader.file", baseDir);
	}

	/**
	 * Scans every row on each call and returns a new vector in file order.
	 */
	Vector<String[]> rulesOf(String kind) {
		Vector<String[]> retVal = new Vector<String[]>();
		for (String[] rule : rules)
			if (rule[0].equals(kind))
				retVal.add(rule);
		return retVal;
	}

	/**
	 * The token less the ending, or null when the token does not end in it or is no longer.
	 */
	static String cut(String token, String ending) {
		// The token must be strictly longer than the ending, so a rule never leaves an empty stem:
		// cut("abcd", "cd") is "ab", while cut("cd", "cd") is null.
		if (token.length() <= ending.length() || !token.endsWith(ending))
			return null;
		return token.substring(0, token.length() - ending.length());
	}

	/**
	 * The result of the first special rule whose pattern matches the whole token, else null.
	 */
	public StemmerRuleResult applySpecialCharacterRulesOn(String token) {
		// Row: kind, pattern, category. matches needs the whole token to fit the pattern. The
		// result keeps the token as its root, with empty paradigm, suffix and deletion.
		for (String[] rule : rulesOf("special"))
			if (token.matches(rule[1]))
				return new StemmerRuleResult(token, "", rule[2], "", "");
		return null;
	}

	/**
	 * The roots that the suffix replacement rules of cat give and that the wordlist lists with cat
	 * and the rule's paradigm.
	 */
	public Vector<StemmerRuleResult> applySRRs(String token, String cat) {
		return applySRRs(token, cat, "", true);
	}

	Vector<StemmerRuleResult> applySRRs(String token, String cat, String suffix,
			boolean checkWordlist) {
		Vector<StemmerRuleResult> retVal = new Vector<StemmerRuleResult>();
		// Row: kind, category, paradigm, ending, replacement. The root is the token less the
		// ending, plus the replacement. The suffix argument, not the ending, starts the suffix
		// list, while the ending becomes the deletion.
		for (String[] rule : rulesOf("srr")) {
			String rest = cut(token, rule[3]);
			if (!rule[1].equals(cat) || rest == null)
				continue;
			String root = rest + rule[4];
			if (!checkWordlist || isListed(root, cat, rule[2]))
				retVal.add(new StemmerRuleResult(root, rule[2], cat, suffix, rule[3]));
		}
		return retVal;
	}

	static boolean isListed(String root, String cat, String paradigm) {
		Vector<WordProperties> senses = Wordlist.searchWordlistFor(root);
		if (senses != null)
			for (WordProperties sense : senses)
				if (sense.getCategory().equals(cat) && sense.getParadigm().equals(paradigm))
					return true;
		return false;
	}

	/**
	 * Cuts a case suffix of cat off the token and applies cat's rules to the rest; null when this
	 * gives nothing.
	 */
	public Vector<StemmerRuleResult> removeCharamSuffix(String token, String cat) {
		Vector<StemmerRuleResult> retVal = new Vector<StemmerRuleResult>();
		// Row: kind, category, case suffix. Each matching case suffix becomes the first entry in
		// the suffix lists of the replacements found for the rest; the result is null rather than
		// empty, unlike applySRRs.
		for (String[] rule : rulesOf("charam")) {
			String rest = cut(token, rule[2]);
			if (rule[1].equals(cat) && rest != null)
				retVal.addAll(applySRRs(rest, cat, rule[2], true));
		}
		return retVal.size() == 0 ? null : retVal;
	}

	/**
	 * The token less the first particle that ends it, else the token unchanged.
	 */
	public String removeParticle(String token) {
		// Row: kind, particle. Only one particle is cut: the first in file order.
		for (String[] rule : rulesOf("particle")) {
			String rest = cut(token, rule[1]);
			if (rest != null)
				return rest;
		}
		return token;
	}

	/**
	 * {root, category the root must have, category of the derived word} for each derivational
	 * rule whose ending the token has; null when none does.
	 */
	public Vector<String[]> checkDerivationalMorphology(String token) {
		Vector<String[]> retVal = new Vector<String[]>();
		// Row: kind, ending, replacement, root's category, derived category. For "xyab" and a rule
		// with ending ab and replacement c, the entry starts with "xyc".
		for (String[] rule : rulesOf("deriv")) {
			String rest = cut(token, rule[1]);
			if (rest != null)
				retVal.add(new String[] { rest + rule[2], rule[3], rule[4] });
		}
		return retVal.size() == 0 ? null : retVal;
	}

	/**
	 * The categories that have srr or charam rules, in file order.
	 */
	public Set<String> getCategories() {
		// The set drops repeats and keeps each category where it first appears.
		Set<String> categories = new LinkedHashSet<String>();
		for (String[] rule : rules)
			if (rule[0].equals("srr") || rule[0].equals("charam"))
				categories.add(rule[1]);
		return categories;
	}

	/**
	 * Guesses for an unknown word: the roots of the noun rules, unchecked, and the whole token.
	 */
	public Vector<StemmerRuleResult> checkForNounSuffixes(String token) {
		// No wordlist check here. The whole token is added last with an empty deletion, so
		// sortResults ranks it behind any root found by a rule with a non-empty ending.
		Vector<StemmerRuleResult> retVal = applySRRs(token, "noun", "", false);
		retVal.add(new StemmerRuleResult(token, "", "noun", "", ""));
		return retVal;
	}
}
