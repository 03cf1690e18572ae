package com.ibm.eNetwork.HOD.common;

import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class FileProperties extends Properties implements FileIOInterface {
	private FileIOSupport	fileIOSupport;
	private boolean			lowerCaseKeys;
	private boolean			trimElements;
	private boolean			convertUnicode;

	public FileProperties(String fileName) {
		fileIOSupport = new FileIOSupport(this, fileName);
	}

	public FileProperties(URL urlName) {
		fileIOSupport = new FileIOSupport(this, urlName);
	}

	public void setLowerCaseKeys(boolean flag) {
		lowerCaseKeys = flag;
	}

	public void setTrimElements(boolean flag) {
		trimElements = flag;
	}

	public void setConvertUnicode(boolean flag) {
		convertUnicode = flag;
	}

	public Object put(String key, Object value) {
		if (lowerCaseKeys)
			key = key.toLowerCase();

		if (trimElements) {
			if (value instanceof String)
				value = ((String)value).trim();
		}

		return super.put(key, value);
	}

	/**
	 * Load the properties from the file
	 * 
	 * @return true on success
	 */
	public boolean load() {
		clear(); // clear the properties object of any old values
		return fileIOSupport.load();
	}

	/* 
	 * Save the properties list to a file
	 * 
	 * @return true on success
	 */
	public boolean save() {
		return fileIOSupport.save();
	}

	/* get a properties size estimate */
	private int bufferSizeEstimate() {
		Enumeration e = keys();
		int	size	= 0;
		while (e.hasMoreElements()) {
			String key = (String)e.nextElement();
			String val = getProperty(key);
			// Ten extra characters per entry cover the "=", the line delimiter and some escaping.
			size = size + key.length() + val.length() + 10;	// plus padding
		}
		return size;
	}

	/* put AsText */
	public void putAsText(String StrPairs) {
		try {
			StringTokenizer st = new StringTokenizer(StrPairs, LINE_DELIMITER, false);

			while (st.hasMoreTokens()) {
				String nextPair = st.nextToken();
				/* in case we encounter comments, jump over them */
				if (nextPair.startsWith("#") || nextPair.startsWith("//")) {
					continue;
				}
				try {
					/* and set all properties that we find */
					/* delimiter */
					StringTokenizer sti = new StringTokenizer(nextPair, "=", true);
					String name = sti.nextToken().trim();

					String value = "";
					if (sti.hasMoreTokens()) {
						/* skip "=" */
						sti.nextToken();
						while (sti.hasMoreTokens()) {
							value += sti.nextToken();
						}
					}

					// Goes through the overriding put, so lowercasing and trimming apply to loaded
					// entries; a failed entry is skipped and the others still load.
					this.put(FileIOSupport.decode(name, convertUnicode),
							FileIOSupport.decode(value, convertUnicode));
				} catch (Exception e2) {
				}
			}
		} catch (Exception e) {
		}
	}

	/* (see interface) */
	public String getAsText() {
		StringBuffer sb = new StringBuffer(this.bufferSizeEstimate());
		Enumeration e = this.keys();

		while (e.hasMoreElements()) {
			String key = (String)e.nextElement();
			String val = this.getProperty(key);

			// Keys and values are escaped so embedded newlines survive the line-based reload; "="
			// in a key is not escaped and splits it when read back.
			sb.append(FileIOSupport.encode(key) + "="
					+ FileIOSupport.encode(val) + LINE_DELIMITER);
		}

		return sb.toString();
	}
}
