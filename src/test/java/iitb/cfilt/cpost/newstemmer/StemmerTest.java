/*
 * Drives the stemmer end to end through its public entry points. It uses either the data
 * configuration or a small noun list configuration, both read relative to the working directory.
 * Each test starts from cleared static Stemmer state. The tests check the first ranked root and
 * category of sample words, stemming of vectors, guesses for unknown words, morpheme splitting of
 * suffixes, and writing and reading back the stem dictionary.
 */
package iitb.cfilt.cpost.newstemmer;

import static org.junit.Assert.*;

import iitb.cfilt.cpost.ConfigReader;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzer;
import iitb.cfilt.cpost.ma.MorphologicalAnalyzerRuleReader;
import iitb.cfilt.cpost.utils.UTFConsole;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class StemmerTest {
	static final String CONFIG = "data/config.properties";
	static final String TEST_CONFIG = "src/test/resources/noun-list.properties";

	@Before
	public void reset() {
		// Static fields of Stemmer, cleared so that no test sees an instance built by an earlier
		// one.
		Stemmer.stemObj = null;
		Stemmer.populated = false;
	}

	static StemmerRuleResult first(StemmedToken stemmedToken) {
		return stemmedToken.getStemmedOutputs().get(0);
	}

	@Test
	public void mainPrintsRootsAndDone() {
		PrintStream console = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(buffer, true, StandardCharsets.UTF_8);
		System.setOut(out);
		// Both streams go to the buffer, because the output under test may be printed through
		// either.
		UTFConsole.out = out;
		try {
			Stemmer.main(new String[] { CONFIG });
		} finally {
			System.setOut(console);
		}
		String printed = buffer.toString(StandardCharsets.UTF_8);
		// (?s) lets .* cross lines. The output must end exactly with Done! and true.
		assertTrue(printed, printed.matches("(?s).*\nउचल\n1\n.*\nलाग\n.*\nजा\n.*\nDone!\ntrue\n"));
	}

	@Test
	public void stemFindsRootsBestFirst() {
		Stemmer stemmer = Stemmer.getInstance("marathi", CONFIG, ".");
		String[][] cases = { { "उचलून", "उचल", "verb" }, { "घराला", "घर", "noun" },
				{ "घरही", "घर", "noun" }, { "तोही", "तोही", "unknown" },
				{ "त्याही", "त्याही", "unknown" }, { "त्या", "तो", "demonstrative" },
				{ "मोठेपणा", "मोठा", "noun" },
				{ "42", "42", "number" }, { "कखग", "कखग", "unknown" },
				{ "करता", "कर", "verb" } };
		for (String[] c : cases) {
			StemmerRuleResult result = first(stemmer.stem(c[0]));
			assertEquals(c[0], c[1], result.getRoot());
			assertEquals(c[0], c[2], result.getCategory());
		}
		// The second output for करता is the whole token, ranked below the root found by a rule.
		assertEquals("करता", stemmer.stem("करता").getStemmedOutputs().get(1).getRoot());

		StemmedToken hyphenated = stemmer.stem("उचलून-घेऊन");
		assertEquals("उचल", first(hyphenated).getRoot());
		// The first root is उचल, yet the token stays whole, hyphen included.
		assertEquals("उचलून-घेऊन", hyphenated.getToken());
	}

	@Test
	public void stemVector() {
		Stemmer stemmer = Stemmer.getInstance("marathi", CONFIG, ".");
		Vector<StemmedToken> stemmed = stemmer.stem(new Vector<String>(Arrays.asList("लागणार", "जाणार")));
		assertEquals("लाग", first(stemmed.get(0)).getRoot());
		assertEquals("जा", first(stemmed.get(1)).getRoot());
		// An empty vector gives null, not an empty result.
		assertNull(stemmer.stem(new Vector<String>()));
	}

	@Test
	public void nounListGuessesUnknownWords() {
		StemmedToken stemmed = Stemmer.getInstance("marathi", TEST_CONFIG, ".").stem("पुस्तका");
		assertEquals("पुस्तक", first(stemmed).getRoot());
		assertEquals("noun", first(stemmed).getCategory());
		assertEquals("पुस्तका", stemmed.getStemmedOutputs().get(1).getRoot());
	}

	@Test
	public void analyzeSplitsSuffixesIntoMorphemes() {
		StemmedToken stemmed = Stemmer.getInstance("marathi", CONFIG, ".").stem("घरातला");
		Vector<String> suffixes = first(stemmed).getSuffixList();
		// Changes the live list. The empty suffix must vanish and the unsplittable झ must stay
		// whole, alongside the split of the stemmed suffixes.
		suffixes.add("");
		suffixes.add("झ");
		new MorphologicalAnalyzer().analyze(stemmed, new MorphologicalAnalyzerRuleReader());
		assertEquals(Arrays.asList("त", "ला", "झ"), suffixes);
	}

	@Test
	public void stemDictionaryReadsBack() {
		Stemmer stemmer = Stemmer.getInstance("marathi", TEST_CONFIG, ".");
		Stemmer.stemDictionary = new HashMap<String, StemmedToken>();
		Stemmer.stemDictionary.put("उचलून", stemmer.stem("उचलून"));
		Stemmer.writeStemDictionary();
		// Counts this process's open descriptors: a Linux-only check that the second write leaves
		// no file open.
		int openFiles = new File("/proc/self/fd").list().length;
		Stemmer.writeStemDictionary();
		assertEquals(openFiles, new File("/proc/self/fd").list().length);
		Stemmer.stemDictionary = null;
		Stemmer.useStemDictionary = true;
		try {
			// With the dictionary cleared and useStemDictionary on, construction must reload the
			// written entry. The finally block turns the flag off again for later tests.
			new Stemmer();
		} finally {
			Stemmer.useStemDictionary = false;
		}
		assertEquals("उचल", first(Stemmer.stemDictionary.get("उचलून")).getRoot());
	}
}
