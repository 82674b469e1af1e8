/*
 * Pairs a token with a growing list of analyses, which callers fill through the add methods and
 * then rank with sortResults. getStemmedOutputs hands out the live list.
 */
package iitb.cfilt.cpost.newstemmer;

import java.io.Serializable;
import java.util.Vector;

/**
 * A token and the stemmer's analyses of it.
 */
public class StemmedToken implements Serializable {
	String token;
	Vector<StemmerRuleResult> stemmedOutputs = new Vector<StemmerRuleResult>();

	public StemmedToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Vector<StemmerRuleResult> getStemmedOutputs() {
		return stemmedOutputs;
	}

	public void addStemmerOutput(StemmerRuleResult result) {
		stemmedOutputs.add(result);
	}

	/**
	 * Adds nothing for null.
	 */
	public void addAllStemmerOutputs(Vector<StemmerRuleResult> results) {
		if (results != null)
			stemmedOutputs.addAll(results);
	}

	/**
	 * Best first: the longest ultimate deletion first; equal ones keep their order.
	 */
	public void sortResults() {
		// The list sort is stable. A result with a two-letter deletion goes before one with an
		// empty deletion, such as a whole-token guess.
		stemmedOutputs.sort((a, b) -> b.getUltimateDeletion().length()
				- a.getUltimateDeletion().length());
	}
}
