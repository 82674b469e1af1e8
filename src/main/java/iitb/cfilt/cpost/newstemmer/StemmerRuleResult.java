/*
 * Describes one analysis as a value. Two results are equal, and hash alike, when their root,
 * paradigm, category, deletion and suffix list all match. The suffix list is live and other code
 * rewrites it, so a result's equality and hash change with it.
 */
package iitb.cfilt.cpost.newstemmer;

import java.io.Serializable;
import java.util.Objects;
import java.util.Vector;

/**
 * One analysis of a token: its root, paradigm and category, the suffixes cut off, and the ending
 * cut off last to reach the root.
 */
public class StemmerRuleResult implements Serializable {
	String root;
	String paradigm;
	String category;
	String ultimateDeletion;
	/**
	 * The suffixes cut before the root was reached, in order; MorphologicalAnalyzer.analyze may
	 * replace them with their morphemes.
	 */
	Vector<String> suffixList = new Vector<String>();

	/**
	 * A non-empty suffix starts the suffix list.
	 */
	public StemmerRuleResult(String root, String paradigm, String category, String suffix,
			String ultimateDeletion) {
		this.root = root;
		this.paradigm = paradigm;
		this.category = category;
		this.ultimateDeletion = ultimateDeletion;
		// An empty suffix, as passed by the rule methods that cut none, leaves the list empty.
		if (suffix.length() > 0)
			suffixList.add(suffix);
	}

	public String getRoot() {
		return root;
	}

	public String getCategory() {
		return category;
	}

	/**
	 * The live list, which callers may change.
	 */
	public Vector<String> getSuffixList() {
		return suffixList;
	}

	public String getUltimateDeletion() {
		return ultimateDeletion;
	}

	public int getSuffixSize() {
		return suffixList.size();
	}

	public boolean equals(Object o) {
		if (!(o instanceof StemmerRuleResult))
			return false;
		StemmerRuleResult other = (StemmerRuleResult) o;
		return root.equals(other.root) && paradigm.equals(other.paradigm)
				&& category.equals(other.category)
				&& ultimateDeletion.equals(other.ultimateDeletion)
				&& suffixList.equals(other.suffixList);
	}

	public int hashCode() {
		return Objects.hash(root, paradigm, category, ultimateDeletion, suffixList);
	}
}
