package com.ibm.eNetwork.ECL.print;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

/**
 * Compiles a printer definition file (the text source, .pdf) into a printer
 * definition table (PDT, saved as .hodpdt).
 * <p>
 * The source is a list of statements, one a line:
 * <ul>
 * <li><code>NAME = value</code> sets a parameter of the table; names ending in
 * <code>?</code> take YES or NO, names ending in <code>_STR</code> take a text
 * (quotes are optional), the others a number;</li>
 * <li><code>nnn = sequence</code> or <code>COMMAND nnn = sequence</code> sets entry
 * nnn (0 to 518) of the command table;</li>
 * <li><code>EBCDIC xx = sequence</code> assigns the printer sequence of host code xx;</li>
 * <li><code>SUBSTITUTE xx = sequence</code> replaces the one byte command xx by the
 * sequence wherever the code page table uses it.</li>
 * </ul>
 * A sequence is a list of bytes: two hex digits (<code>1B</code>, <code>0x1B</code> or
 * <code>X'1B'</code>), a decimal number after <code>#</code> (<code>#27</code>), or a
 * quoted text whose characters are taken as bytes.  Comments are
 * <code>/* ... *&#47;</code> or lines that begin with <code>;</code> or <code>//</code>.
 */
public class PdtCompiler
{
	/** Number of entries of the command table. */
	public static final int COMMAND_TABLE_SIZE = 519;

	private final String encoding;
	private PdtCompilerApplicationGui caller = null;
	private int errorCount = 0;
	private int lineNumber = 0;
	private String sourceName = "";

	/** Reads the source in the default encoding. */
	public PdtCompiler()
	{
		this(null);
	}

	/**
	 * @param encoding the encoding of the source, null or empty for the default
	 */
	public PdtCompiler(String encoding)
	{
		// An empty name is treated like null, so the reader uses the platform default encoding.
		this.encoding = (encoding == null || encoding.length() == 0) ? null : encoding;
	}

	/** The window the messages go to (otherwise they go to standard output). */
	public void setCaller(PdtCompilerApplicationGui gui)
	{
		caller = gui;
	}

	/** Errors found by the last compile. */
	public int getErrorCount()
	{
		return errorCount;
	}

	/**
	 * Compiles the source into the table file.  The table is written only when there are no
	 * errors.
	 * @param source path of the printer definition file
	 * @param target path of the table to write
	 */
	public void compile(String source, String target) throws IOException
	{
		// These are reset on each call so one compiler can compile several files; error messages
		// are built from lineNumber and sourceName.
		errorCount = 0;
		lineNumber = 0;
		sourceName = source;
		PDT pdt = new PDT();
		pdt.setCompileMode();
		Reader in = (encoding == null) ? new InputStreamReader(new FileInputStream(source))
		                               : new InputStreamReader(new FileInputStream(source), encoding);
		BufferedReader reader = new BufferedReader(in);
		try
		{
			boolean inComment = false;
			String line;
			while ((line = reader.readLine()) != null)
			{
				lineNumber++;
				StringBuffer code = new StringBuffer();
				int i = 0;
				while (i < line.length())
				{
					if (inComment)
					{
						int end = line.indexOf("*/", i);
						if (end == -1)
						{
							i = line.length();
							break;
						}
						inComment = false;
						i = end + 2;
						continue;
					}
					int start = line.indexOf("/*", i);
					int quote = line.indexOf('"', i);
					if (start != -1 && (quote == -1 || start < quote))
					{
						code.append(line.substring(i, start));
						inComment = true;
						i = start + 2;
						continue;
					}
					if (quote != -1)
					{
						// copy a quoted text as it is, comment marks inside included
						int close = line.indexOf('"', quote + 1);
						// An unclosed quote runs to the end of the line; sequence then reports
						// "text not closed".
						if (close == -1)
							close = line.length() - 1;
						code.append(line.substring(i, close + 1));
						i = close + 1;
						continue;
					}
					code.append(line.substring(i));
					i = line.length();
				}
				String statement = code.toString().trim();
				// ; and // count only at the start of the statement once comments are removed; //
				// later in a line is kept.
				if (statement.length() == 0 || statement.startsWith(";") || statement.startsWith("//"))
					continue;
				// Errors are counted rather than thrown, so every line is checked in one run.
				statement(pdt, statement);
			}
			// This is reported with the number of the last line read.
			if (inComment)
				error("comment not closed");
		}
		finally
		{
			// The reader is closed even when reading fails; the table is then not saved.
			reader.close();
		}
		pdt.resetCompileMode();
		if (errorCount == 0)
			pdt.savePDT(target);
		else
			message("  " + errorCount + " error(s), " + target + " not written");
	}

	private void statement(PDT pdt, String statement)
	{
		int eq = statement.indexOf('=');
		// eq <= 0 rejects both a missing '=' and an empty name; because the statement is trimmed,
		// left is never empty after this.
		if (eq <= 0)
		{
			error("'=' expected: " + statement);
			return;
		}
		String left = statement.substring(0, eq).trim();
		String right = statement.substring(eq + 1).trim();
		String upper = left.toUpperCase();
		try
		{
			// Only the keyword test uses upper case; the number is cut from left, where "COMMAND "
			// is 8 characters.
			if (upper.startsWith("COMMAND "))
				command(pdt, left.substring(8).trim(), right);
			else if (Character.isDigit(left.charAt(0)))
				command(pdt, left, right);
			else if (upper.startsWith("EBCDIC "))
			{
				int code = parseCode(left.substring(7).trim());
				pdt.setEbcdicAssignment(new Integer(code), sequence(right));
			}
			else if (upper.startsWith("SUBSTITUTE "))
			{
				int code = parseCode(left.substring(11).trim());
				pdt.setCharacterSubstitution(new Integer(code), sequence(right));
			}
			else
				parameter(pdt, left, right);
		}
		catch (IllegalArgumentException e)
		{
			error(e.getMessage() + ": " + statement);
		}
	}

	private void command(PDT pdt, String index, String right)
	{
		int n = Integer.parseInt(index.trim());
		if (n < 0 || n >= COMMAND_TABLE_SIZE)
			throw new IllegalArgumentException("command number out of range");
		pdt.setCmd(n, sequence(right));
	}

	private void parameter(PDT pdt, String name, String value)
	{
		// Quotes are stripped for every kind of parameter; a lone " (length 1) is kept.
		if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
			value = value.substring(1, value.length() - 1);
		if (name.endsWith("?"))
		{
			String v = value.toUpperCase();
			// YES, TRUE and 1 mean true; NO, FALSE and 0 mean false; case is ignored.
			if (!(v.equals("YES") || v.equals("NO") || v.equals("TRUE") || v.equals("FALSE")
				|| v.equals("1") || v.equals("0")))
				throw new IllegalArgumentException("YES or NO expected");
			pdt.setBooleanParameter(name, v.equals("YES") || v.equals("TRUE") || v.equals("1"));
		}
		else if (name.endsWith("_STR"))
			pdt.setParameter(name, value);
		else
		{
			int n = Integer.parseInt(value.trim());
			int limit = pdt.getParameterIntLimit(name);
			// When the name has no limit, the limit of its propertiesNames translation is used.
			// Only an upper limit greater than 0 is enforced.
			Object translated = PDT.propertiesNames.get(name);
			if (limit < 0 && translated != null)
				limit = pdt.getParameterIntLimit((String)translated);
			if (limit > 0 && n > limit)
				throw new IllegalArgumentException("value above " + limit);
			pdt.setIntParameter(name, n);
		}
	}

	/** A host code: two hex digits, 0x.., X'..' or #decimal. */
	private static int parseCode(String s)
	{
		// Going through sequence lets a code take any byte form; "41 42" yields two bytes and is
		// rejected.
		byte[] b = sequence(s);
		if (b.length != 1)
			throw new IllegalArgumentException("one byte expected");
		return b[0] & 0xff;
	}

	/** The bytes of a sequence. */
	static byte[] sequence(String s)
	{
		Vector bytes = new Vector();
		int i = 0;
		int n = s.length();
		while (i < n)
		{
			char c = s.charAt(i);
			// Space, tab and comma separate bytes, so "1B,40" and "1B 40" give the same sequence.
			if (c == ' ' || c == '\t' || c == ',')
			{
				i++;
				continue;
			}
			if (c == '"')
			{
				int close = s.indexOf('"', i + 1);
				if (close == -1)
					throw new IllegalArgumentException("text not closed");
				for (int k = i + 1; k < close; k++)
					bytes.addElement(new Integer(s.charAt(k) & 0xff));
				i = close + 1;
				continue;
			}
			int end = i;
			// A quote also ends a token, so 1B"A" is two items.
			while (end < n && " \t,\"".indexOf(s.charAt(end)) == -1)
				end++;
			String token = s.substring(i, end);
			i = end;
			int value;
			if (token.startsWith("#"))
				value = Integer.parseInt(token.substring(1));
			else
			{
				String hex = token;
				if (hex.startsWith("0x") || hex.startsWith("0X"))
					hex = hex.substring(2);
				else if ((hex.startsWith("X'") || hex.startsWith("x'")) && hex.endsWith("'"))
					hex = hex.substring(2, hex.length() - 1);
				// At most two hex digits are allowed: "1B" passes and "100" is rejected.
				if (hex.length() == 0 || hex.length() > 2)
					throw new IllegalArgumentException("byte expected, found " + token);
				value = Integer.parseInt(hex, 16);
			}
			// Only a #-decimal can leave 0 to 255: #256 and #-1 are rejected here.
			if (value < 0 || value > 255)
				throw new IllegalArgumentException("byte out of range: " + token);
			bytes.addElement(new Integer(value));
		}
		byte[] out = new byte[bytes.size()];
		for (int k = 0; k < out.length; k++)
			out[k] = (byte)((Integer)bytes.elementAt(k)).intValue();
		return out;
	}

	private void error(String msg)
	{
		errorCount++;
		// For example: "printer.pdf (12)".
		String where = sourceName + " (" + lineNumber + ")";
		if (caller != null)
			caller.annunciateError(where, msg);
		else
			System.out.println(where + ": " + msg);
	}

	private void message(String msg)
	{
		if (caller != null)
			caller.annunciate(msg);
		else
			System.out.println(msg);
	}
}
