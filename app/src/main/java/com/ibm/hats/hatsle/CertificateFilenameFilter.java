package com.ibm.hats.hatsle;

import java.io.File;
import java.io.FilenameFilter;

/**
 * <p>
 * Accepts certificate files (.cer and .der).
 * </p>
 */
class CertificateFilenameFilter implements FilenameFilter
{
	/**
	 * The match ignores case, so "KEY.CER" is accepted.
	 */
	public boolean accept(File dir, String name)
	{
		name = name.toLowerCase();

		return name.endsWith(".cer") || name.endsWith(".der");
	}
}
