/*
 * Finds candidate stems for a token and collects them into a StemmedToken. It first tries
 * special-character rules, then lexicon and derivational lookups, then per-category suffix rules,
 * and repeats the lexicon and suffix steps on the token with a particle removed. All candidates
 * are sorted at the end. Resources are loaded into static fields by a constructor, so stem depends
 * on a constructor having run. main reads config from its first argument and passes sample words
 * through stemming and morphological analysis.
 */
package iitb.cfilt.cpost.newstemmer;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.MrLexicon.WordProperties;
import iitb.cfilt.cpost.MrLexicon.Wordlist;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzer;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleReader;
import iitb.cfilt.cpost.utils.UTFConsole;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class Stemmer {
	static boolean mmAtStemmer = true;
	/**
	 * While false, the no-arg constructor discards any dictionary read from disk and starts from
	 * an empty map.
	 */
	static boolean useStemDictionary = false;
	/**
	 * Only the no-arg constructor sets this, and that constructor checks it to skip reloading; the
	 * three-argument constructor neither reads nor sets it.
	 */
	static boolean populated = false;

	/**
	 * When true, a token with no analysis is matched against noun suffixes instead of being
	 * labelled unknown.
	 */
	static boolean useNounList = false;

	public static HashMap<String, StemmedToken> stemDictionary;
	public static StemmerRuleReader stemmerRuleReader;

	public static Stemmer stemObj = null;

	/**
	 * Creates the shared instance on the first call; later calls return it and ignore their
	 * arguments.
	 */
	public static Stemmer getInstance(String lang, String config, String baseDir) {
		if (stemObj == null) {
			stemObj = new Stemmer(lang, config, baseDir);
			return stemObj;
		}
		return stemObj;
	}

	public Stemmer() {
		if (populated)
			return;
		System.out.println("************Resource Reading********");

		// Populate Stem Dictionary
		boolean fileFound = true;
		// A missing file is only noted here and then replaced by an empty map below; other read
		// failures are printed and fall through to the same check.
		try (ObjectInput oin = new ObjectInputStream(new FileInputStream(
				ConfigReader.get("Stemmer.stemDictionary")))) {
			stemDictionary = (HashMap) oin.readObject();
		} catch (FileNotFoundException e) {
			fileFound = false;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		if (!fileFound || !useStemDictionary)
			stemDictionary = new HashMap<String, StemmedToken>();

		// Populate the word list
		Wordlist.populate();
		stemmerRuleReader = new StemmerRuleReader();
		stemmerRuleReader.populate();
		populated = true;
	}

	public Stemmer(String lang, String config, String baseDir) {
		System.out.println("************Resource Reading********");

		// The config has to be loaded first because useNounList is read from it below.
		ConfigReader.read(config);

		// Populate the word list
		Wordlist.populate(baseDir);
		stemmerRuleReader = new StemmerRuleReader();
		stemmerRuleReader.populate(baseDir);
		useNounList = Boolean.parseBoolean(ConfigReader
				.get("NewStemmer.useNounList"));
	}

	/**
	 * Serializes the current stemDictionary to the configured path; failures are printed, not
	 * thrown.
	 */
	static void writeStemDictionary() {
		try (ObjectOutput oout = new ObjectOutputStream(new FileOutputStream(
				ConfigReader.get("Stemmer.stemDictionary")))) {
			oout.writeObject(stemDictionary);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stems tokens in input order and drops null results; returns null rather than an empty vector
	 * when nothing is produced, including for empty input.
	 */
	public Vector<StemmedToken> stem(Vector<String> tokens) {
		Vector<StemmedToken> retVal = new Vector<StemmedToken>(tokens.size());
		for (int i = 0; i < tokens.size(); i++) {
			StemmedToken currentStemmedToken = stem(tokens.get(i));
			if (currentStemmedToken != null) {
				retVal.add(currentStemmedToken);
			}
		}
		if (retVal.size() == 0)
			retVal = null;
		return retVal;
	}

	public StemmedToken stem(String token) {
		String fullToken = token;
		boolean hyphenCut = false;

		// Only the part before the first hyphen is stemmed
		if (token.contains("-") && token.length() > 1) {
			int p = token.indexOf('-');
			if (p != 0) {
				token = token.substring(0, p);
				hyphenCut = true;
			}
		}

		StemmedToken retVal = new StemmedToken(token);
		StemmerRuleResult specialCharacterResult = stemmerRuleReader
				.applySpecialCharacterRulesOn(token);
		// A special-character match returns at once: no other rules run, results are not sorted,
		// and a hyphen-cut token keeps its shortened text.
		if (specialCharacterResult != null) {
			retVal.addStemmerOutput(specialCharacterResult);
			return retVal;
		}
		Vector<StemmerRuleResult> lexItems = checkInLexicon(token);
		if (lexItems != null)
			retVal.addAllStemmerOutputs(lexItems);

		String tokenStart = token.substring(0, 1);
		Set<String> categories = stemmerRuleReader.getCategories();
		Iterator<String> catIter = categories.iterator();
		while (catIter.hasNext()) {
			String cat = catIter.next();
			// Each category is tried independently, so one token can gather results from several
			// categories; a non-null suffix-removal result takes the place of the general rules
			// for that category.
			Vector<StemmerRuleResult> srrv = stemmerRuleReader
					.removeCharamSuffix(token, cat);
			if (srrv != null)
				retVal.addAllStemmerOutputs(srrv);
			else {
				srrv = stemmerRuleReader.applySRRs(token, cat);
				retVal.addAllStemmerOutputs(srrv);
			}
		}

		String particleRemovedToken = stemmerRuleReader
				.removeParticle(token);
		// The second pass runs only when removing a particle changed the token; demonstrative
		// lexicon entries and the particle and demonstrative categories are skipped for the
		// stripped form.
		if (!particleRemovedToken.equals(token)) {
			Vector<StemmerRuleResult> lexItemsnew = checkInLexicon(particleRemovedToken);
			if (lexItemsnew != null) {
				for (int z = 0; z < lexItemsnew.size(); z++) {
					if (!(lexItemsnew.get(z).getCategory().trim()
							.equals("demonstrative")))
						retVal.addStemmerOutput(lexItemsnew.get(z));
				}
			}

			catIter = categories.iterator();
			while (catIter.hasNext()) {
				String cat = catIter.next();
				if (cat.equals("particle") || cat.equals("demonstrative"))
					continue;
				Vector<StemmerRuleResult> srrv = stemmerRuleReader
						.removeCharamSuffix(particleRemovedToken, cat);
				if (srrv != null)
					retVal.addAllStemmerOutputs(srrv);
				else {
					srrv = stemmerRuleReader.applySRRs(
							particleRemovedToken, cat);
					if (srrv != null)
						retVal.addAllStemmerOutputs(srrv);
				}
			}
		}

		// Fallback applies only when both passes found nothing: a single unknown result with the
		// token as root, or noun-suffix candidates when useNounList is set.
		if (retVal.getStemmedOutputs().size() == 0) {
			if (!useNounList) {
				StemmerRuleResult srr = new StemmerRuleResult(token,
						"unknown", "unknown", "", "");
				retVal.addStemmerOutput(srr);
			} else {
				Vector<StemmerRuleResult> srrv = stemmerRuleReader
						.checkForNounSuffixes(token);
				retVal.addAllStemmerOutputs(srrv);
			}
		}

		retVal.sortResults();
		if (hyphenCut)
			retVal.setToken(fullToken);

		return retVal;
	}

	/**
	 * Adds one result per distinct paradigm and category from the lexicon, with duplicates removed
	 * through StemmerRuleResult equality. Only when the lexicon has no entry are derivational
	 * rules tried. Each rule gives a root, the category that root must have, and a new category. A
	 * rule such as [root, noun, adjective] adds (root, adjective) only if the lexicon lists root
	 * as a noun. Returns null instead of an empty vector.
	 */
	private Vector<StemmerRuleResult> checkInLexicon(String token) {
		Vector<StemmerRuleResult> retVal = new Vector<StemmerRuleResult>();
		Vector<WordProperties> tokenProperties = Wordlist
				.searchWordlistFor(token);
		if (tokenProperties != null) {
			for (int i = 0; i < tokenProperties.size(); i++) {
				WordProperties tokenProperty = tokenProperties
						.get(i);
				StemmerRuleResult srresult = new StemmerRuleResult(token,
						tokenProperty.getParadigm(),
						tokenProperty.getCategory(), "", "");
				if (!retVal.contains(srresult)) {
					retVal.add(srresult);
				}
			}
		}
		if (retVal.size() == 0) {
			Vector<String[]> derivationalMorphologyOutput = stemmerRuleReader
					.checkDerivationalMorphology(token);
			if (derivationalMorphologyOutput != null) {
				for (int i = 0; i < derivationalMorphologyOutput.size(); i++) {
					String[] properties = derivationalMorphologyOutput
							.get(i);
					String derivedRoot = properties[0];
					String derivedRootCategory = properties[1];
					String derivedNewCategory = properties[2];
					Vector<WordProperties> derivedRootWordProperties = Wordlist
							.searchWordlistFor(derivedRoot);
					if (derivedRootWordProperties != null)
						for (int j = 0; j < derivedRootWordProperties.size(); j++) {
							WordProperties dwp = derivedRootWordProperties
									.get(j);
							if (dwp.getCategory().equals(derivedRootCategory)) {
								StemmerRuleResult srresult = new StemmerRuleResult(
										derivedRoot, "", derivedNewCategory,
										"", "");
								if (!retVal.contains(srresult))
									retVal.add(srresult);
							}
						}
				}
			}
		}
		if (retVal.size() == 0)
			retVal = null;
		return retVal;
	}

	/**
	 * Expects a config path in args[0]; prints the first root of several fixed words, with
	 * timestamps around each step.
	 */
	public static void main(String[] args) {
		ConfigReader.read(args[0]);
		Stemmer stemmer = new Stemmer();

		MorphologicalAnalyzerRuleReader maRuleReader = new MorphologicalAnalyzerRuleReader();
		MorphologicalAnalyzer ma = new MorphologicalAnalyzer();

		System.out.println(new Timestamp(System.currentTimeMillis()).toString());
		System.out.println(new Timestamp(System.currentTimeMillis()).toString());

		StemmedToken stemmedToken = stemmer.stem("उचलून");
		UTFConsole.out.println(stemmedToken
				.getStemmedOutputs().get(0).getRoot());

		// Adds each result's ultimate deletion to its suffix list, unless already present, before
		// the morphological analyzer runs.
		Iterator<StemmerRuleResult> iterResult = stemmedToken
				.getStemmedOutputs().iterator();
		while (iterResult.hasNext()) {
			StemmerRuleResult temp = iterResult.next();
			if (temp.getSuffixList().indexOf(temp.getUltimateDeletion()) == -1) {
				temp.getSuffixList().add(temp.getUltimateDeletion());
			}
		}

		ma.analyze(stemmedToken, maRuleReader);
		System.out
				.println(stemmedToken.getStemmedOutputs()
						.get(0).getSuffixSize());

		System.out.println(new Timestamp(System.currentTimeMillis()).toString());

		stemmedToken = stemmer.stem("लागणार");
		UTFConsole.out.println(stemmedToken
				.getStemmedOutputs().get(0).getRoot());
		System.out.println(new Timestamp(System.currentTimeMillis()).toString());

		stemmedToken = stemmer.stem("जाणार");
		UTFConsole.out.println(stemmedToken
				.getStemmedOutputs().get(0).getRoot());

		System.out.println(new Timestamp(System.currentTimeMillis()).toString());

		System.out.println("Done!");
		// Prints true here because the no-arg constructor above set the flag.
		System.out.println(populated);
	}

}
