/*
 * An autoflushing UTF-8 wrapper of standard output. The field can be replaced, so tests can
 * capture what it prints.
 */
package iitb.cfilt.cpost.utils;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Standard output that writes UTF-8, whatever the platform's default encoding.
 */
public class UTFConsole {
	public static PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
}
