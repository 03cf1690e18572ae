package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.FileIOInterface;
import com.ibm.eNetwork.HOD.common.FileIOSupport;

import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 
 * Configuration Information that can be accessed/saved in a file. The
 * configuration need not exist in a file.
 * <P>
 * 
 */
public class FileConfig extends Config implements FileIOInterface {

	private FileIOSupport fileIOSupport;

	/**
	 
	 * Constructs a new FileConfig with the specified file name but does not
	 * load content from the file with that name.
	 * 
	 * @param fileName The name of the configuration file.
	 * 
	 */
	public FileConfig(String fileName) {
		fileIOSupport = new FileIOSupport(this, fileName);
	}

	/**
	 * 
	 * Constructs a new FileConfig with the specified URL but does not load
	 * content from that URL.
	 * 
	 * @param url The URL that can be used to access a configuration file.
	 * 
	 */
	public FileConfig(URL url) {
		fileIOSupport = new FileIOSupport(this, url);
	}

	/**
	 * 
	 * Clears all data in this object before loading as this is a pure
	 * read/write data area.
	 * 
	 * @return true Loading is successful. false Loading is not successful.
	 * 
	 */
	public boolean load() {
		// Clearing first means a failed load leaves this config empty rather than holding stale
		// sections.
		clear();
		return fileIOSupport.load();
	}

	/**
	 * 
	 * Saves the underlying config to a file.
	 * 
	 * @return true Saving is successful. false Saving is not successful.
	 * 
	 */
	public boolean save() {
		return fileIOSupport.save();
	}

	/**
	 * 
	 * Estimates the buffer size used to write to a file.
	 * 
	 * @return The estimated buffer size.
	 * 
	 */
	private int bufferSizeEstimate() {
		int result = 0;
		Enumeration keys = keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			// Each entry adds 10 characters of slack for brackets, "=", delimiters and encoding
			// growth; a key "ab" with one property "x"="1" gives 12 + 12 = 24.
			result += key.length() + 10;
			Properties properties = get(key);
			Enumeration propertyKeys = properties.keys();
			while (propertyKeys.hasMoreElements()) {
				String propertyKey = (String) propertyKeys.nextElement();
				result += propertyKey.length()
						+ properties.getProperty(propertyKey).length()
						+ 10;
			}
		}
		return result;
	}

	/**
	 * 
	 * Sets the text as this FileConfig.
	 * 
	 * @param text The FileConfig in pure text format.
	 * 
	 */
	public void putAsText(String text) {
		try {
			Properties properties = null;
			String key = null;
			// Delimiters are not returned as tokens, so blank lines between sections are skipped
			// entirely.
			StringTokenizer st = new StringTokenizer(
					text,
					LINE_DELIMITER,
					false);
			while (st.hasMoreTokens()) {
				String line = st.nextToken();
				try {
					if (line.startsWith("[")) {
						// A section is stored only once the next header starts or the text ends,
						// because its properties are gathered first.
						if (properties != null) {
							put(key, properties);
						}
						// The key is the text between "[" and the first "]"; a header with no "]"
						// throws, and the line is silently skipped.
						key =
								FileIOSupport
										.decode(line.substring(1, line
												.indexOf("]")));
						properties = new Properties();
					}
					else {
						try {
							StringTokenizer property =
									new StringTokenizer(line, "=", true);
							String propertyKey = property.nextToken();
							// A line with no "=" fails here, or a property before any header fails
							// on the null properties, and the line is dropped.
							property.nextToken(); // =
							String propertyValue = "";
							while (property.hasMoreTokens()) {
								propertyValue = propertyValue
										+ property.nextToken();
							}
							properties.put(
									FileIOSupport.decode(propertyKey),
									FileIOSupport.decode(propertyValue));
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}
			}
			if (properties != null) {
				put(key, properties);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 
	 * Returns the FileConfig as text.
	 * 
	 * @return The FileConfig in pure text format.
	 * 
	 */
	public String getAsText() {
		// The estimate only sizes the buffer up front; the StringBuffer still grows if the encoded
		// text is longer.
		StringBuffer result = new StringBuffer(bufferSizeEstimate());
		Enumeration keys = keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			result.append("[" + FileIOSupport.encode(key) + "]" + LINE_DELIMITER);
			Properties properties = get(key);
			Enumeration propertyKeys = properties.keys();
			while (propertyKeys.hasMoreElements()) {
				String propertyKey = (String) propertyKeys.nextElement();
				String propertyValue = properties.getProperty(propertyKey);
				result.append(FileIOSupport.encode(propertyKey) + "=" + FileIOSupport.encode(propertyValue) + LINE_DELIMITER);
			}
			// The extra delimiter leaves a blank line after each section; putAsText ignores it
			// when reading the text back.
			result.append(LINE_DELIMITER);
		}
		return result.toString();
	}
}
