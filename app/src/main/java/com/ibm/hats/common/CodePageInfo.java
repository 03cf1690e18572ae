package com.ibm.hats.common;

/**
 * Holds a codepage together with its name key and description key.
 * 
 */

public class CodePageInfo
{

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	private String codePage;

	private String codePageKey;

	private String descriptionKey;

	/**
	 * Public constructor
	 * 
	 * @param codePage
	 *            codepage as string
	 * @param codePageKey
	 *            codepage name key needed for localization
	 * @param descriptionKey
	 *            description key needed for localization
	 */
	public CodePageInfo(String codePage, String codePageKey,
			String descriptionKey)
	{

		// Values are stored as given; nothing is checked or parsed.
		this.codePage = codePage;
		this.codePageKey = codePageKey;
		this.descriptionKey = descriptionKey;

	}

	/**
	 * Return the codepage of this objects as a string
	 * 
	 * @return codepage as string
	 */
	public String getCodePage()
	{
		return codePage;
	}

	/**
	 * Return the code page key which is needed to be localized based on
	 * language
	 * 
	 * @return code page key
	 */
	public String getCodePageKey()
	{
		return codePageKey;
	}

	/**
	 * Returns the description key which is needed to be localized based on
	 * language
	 * 
	 * @return description key
	 * 
	 */
	public String getDescriptionKey()
	{
		return descriptionKey;
	}
}
