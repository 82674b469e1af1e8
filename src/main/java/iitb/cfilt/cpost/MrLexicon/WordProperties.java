/*
 * Holds the category and paradigm of one wordlist sense; both are set at construction and only
 * read afterwards.
 */
package iitb.cfilt.cpost.MrLexicon;

/**
 * One sense of a word in the wordlist.
 */
public class WordProperties {
	String category;
	String paradigm;

	public WordProperties(String category, String paradigm) {
		this.category = category;
		this.paradigm = paradigm;
	}

	public String getCategory() {
		return category;
	}

	public String getParadigm() {
		return paradigm;
	}
}
