/*
 * Writes a named value into the page twice: as a JavaScript global in a SCRIPT block, and as a
 * hidden INPUT field that a form submission can carry. The name and value come from the tag's
 * setters and fill the {0} and {1} slots of the two MessageFormat patterns.
 */
package com.ibm.hats.common;

import java.io.Writer;
import java.text.MessageFormat;

/* **************************************************************
 * This tag adds a variable that can be referenced by JavaScript
 * and by server-side logic (JSPs and Servlets).
 *
 ****************************************************************/
public class HatsGlobalVariableTag extends HatsBaseTag
{
	private final static String Copyright =
		"(C) Copyright Example Corp. 2003.";

	private static final String SCRIPT_TAG =
		"<SCRIPT>var {0} = \"{1}\";</SCRIPT>\n";
	private static final String INPUT_TAG =
		"<INPUT TYPE=\"HIDDEN\" NAME=\"{0}\" VALUE=\"{1}\"/>\n";

	private String name;
	private String value;

	public int doStartTag()
	{
		// Index 0 fills {0} and index 1 fills {1} in both patterns, so name "mode" and value "on"
		// give var mode = "on"; and NAME="mode" VALUE="on".
		String [] vars = new String[]{name, value};

		try {
		Writer out = pageContext.getOut();
		out.write(
			new StringBuffer().
			append(MessageFormat.format( SCRIPT_TAG, vars )).
			append(MessageFormat.format( INPUT_TAG, vars ))
			.toString()
		);

		} catch (Exception ge) {
			ge.printStackTrace();
		}

		// The body is never evaluated, and a write failure is only printed, so the rest of the
		// page still renders.
		return SKIP_BODY;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return this.value;
	}

}
