package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.text.MessageFormat;

public class HTMLParsingUtility {
	
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME="com.ibm.hats.studio.misc.HTMLParsingUtility"; //$NON-NLS-1$
	
	public static final String DOC_TYPE =
			"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n"; //$NON-NLS-1$
	
	public static final String TEMPLATE_HEADER =	
			"\n" + //$NON-NLS-1$
			"<%@ page import=\"java.util.*, com.ibm.hats.common.*\" %>\n" + //$NON-NLS-1$
			"<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\"%>\n" + //$NON-NLS-1$
			"<%@ taglib uri=\"/WEB-INF/classes/tld/hats.tld\" prefix=\"HATS\" %>\n" + //$NON-NLS-1$
			"<title><HATS:Util type=\"applicationName\" /></title>\n" +	 //$NON-NLS-1$
			"<HATS:Util type=\"baseHref\" />\n" +  //$NON-NLS-1$
        	"<LINK rel=\"stylesheet\" href=\"../common/stylesheets/whitetheme.css\" type=\"text/css\">\n"; //$NON-NLS-1$
        
	
	public static final String[] downloadable = {
		"jpg",	//$NON-NLS-1$
		"gif",	//$NON-NLS-1$
		"class",	//$NON-NLS-1$
		"png",	//$NON-NLS-1$
		"bmp",	//$NON-NLS-1$
		"js",	//$NON-NLS-1$
		"css",	//$NON-NLS-1$
	};

	public static final String[] linkable = {
		"htm",	//$NON-NLS-1$
		"html",	//$NON-NLS-1$
		"php",	//$NON-NLS-1$
		"jsp",	//$NON-NLS-1$
		"php3",	//$NON-NLS-1$
		"asp",	//$NON-NLS-1$
		"swf",	//$NON-NLS-1$
		"avi",	//$NON-NLS-1$
		"wav",	//$NON-NLS-1$
		"mpg",	//$NON-NLS-1$
		"mp3",	//$NON-NLS-1$
		"mid",	//$NON-NLS-1$
	};
	
	public static final String nonDisplayed = "display: none"; //$NON-NLS-1$
	
	public static final String HOST_SCREEN =
			"<DIV align=\"CENTER\">\n" + //$NON-NLS-1$
			"\t<HATS:Transform skipBody=\"true\">\n" + //$NON-NLS-1$
			"\t\t<P>{0}</P>\n" + //$NON-NLS-1$
			"\t</HATS:Transform>\n" + //$NON-NLS-1$
			"</DIV>\n"; //$NON-NLS-1$
	
	public static final String APPLICATION_KEYPAD_HORIZONTAL = 
			"<DIV align=\"CENTER\">\n" + //$NON-NLS-1$
			"\t<HATS:ApplicationKeypad settings=\"layout:horizontal\">\n" + //$NON-NLS-1$
			"\t\t<BR><BR>{0}<BR><BR>\n" + //$NON-NLS-1$ 
			"\t</HATS:ApplicationKeypad>\n" + //$NON-NLS-1$
			"</DIV>\n"; //$NON-NLS-1$
	
	
	/**
	 * Imports the page at the given URL as a template.
	 */
	public static void importPage(String url, String title, String base, boolean insertHostScreen) throws Exception {
		// The constructor does all the work; the created object is only kept for its side effects
		// on disk.
		new ParsedDocument(url, title, base, insertHostScreen);
	}
	
	/**
	 * Imports a page whose HTML is already available.
	 */
	public static void importPage(String url, String html, String title, String base, boolean insertHostScreen) throws Exception {
		new ParsedDocument(url, html, title, base, insertHostScreen);
	}

	static class ParsedDocument {
		private URL url;
		private String title;
		private String base;
		private StringBuffer contents;
		private File file;
				
		/**
		 * Framesets are not supported.
		 * @param url the URL to import
		 * @param title the title of the new template file
		 * @param base the path that will be written to
		 * @param insertHostScreen whether to insert the host screen and keypad tags
		 */
		public ParsedDocument(String url, String title, String base, boolean insertHostScreen) 
		throws Exception {
			// Throws MalformedURLException for anything that is not a full URL; only the other
			// constructor falls back to a file path.
			this.url = new URL(url);
			this.title = title;
			this.base = base;
			this.contents = readDocument(this.url);
			
			// Frameset pages are not supported.
			String searchable = contents.toString().toLowerCase();
			// The check runs on the lower-cased copy, so "FRAMESET" in any case is rejected before
			// any directory or file is written.
			if (checkForFrames(searchable))
				throw new Exception(HatsPlugin.getString("TEMPLATE_IMPORT_ERROR_NO_FRAMES_SUPPORT"));
			
			File dir = makeDirectory(base, title);
			// Links are rewritten in place, so the lower-cased copy must be taken again before
			// tags are inserted.
			saveAndFixLinks(contents, searchable, dir, this.url);
			insertHATSTags(contents, contents.toString().toLowerCase(), insertHostScreen);
			this.file = outputFile(base, title, contents);
		}


		/**
		 * 
		 * @param url the id of the page
		 * @param html the html for the page
		 * @param title the title of the new template file
		 * @param base the path that will be written to
		 * @param insertHostScreen whether to insert the host screen and keypad tags
		 * @throws Exception
		 */
		public ParsedDocument(String url, String html, String title, String base, boolean insertHostScreen) 
		throws Exception {

			try {
				// A string that is not a URL is tried as a local file path; if that fails too, the
				// original URL error is rethrown.
				this.url = new URL(url);
			}
			catch (Exception e) {
				try {
					File temp = new File(url);
					this.url = temp.toURL();
				}
				catch (Exception e2) {
					throw e;
				}
			}
			this.title = title;
			this.base = base;
			this.contents = new StringBuffer(html);
			
			// Frameset pages are not supported.
			String searchable = contents.toString().toLowerCase();
			if (checkForFrames(searchable))
				throw new Exception(HatsPlugin.getString("TEMPLATE_IMPORT_ERROR_NO_FRAMES_SUPPORT"));
			
			File dir = makeDirectory(base, title);
			saveAndFixLinks(contents, searchable, dir, this.url);
			insertHATSTags(contents, contents.toString().toLowerCase(), insertHostScreen);
			this.file = outputFile(base, title, contents);
		}

		/**
		 * Bytes are decoded with the charset named by the server, else the platform default
		 * charset, and the stream is not closed here.
		 */
		private StringBuffer readDocument(URL url) 
		throws Exception {
			URLConnection connection = url.openConnection();
			InputStream in = connection.getInputStream();
			String charset = charsetOf(connection.getContentType());
			BufferedReader reader = new BufferedReader(charset != null ? new InputStreamReader(in, charset) : new InputStreamReader(in));
			contents = new StringBuffer();
			int letter;
			
			while ((letter = reader.read()) != -1) {
				contents.append((char)letter);
			}
			
			return contents;
		}
		
		/**
		 * Returns the charset named in a Content-Type value, or null if none is named or supported.
		 */
		private static String charsetOf(String contentType) {
			if (contentType == null) return null;
			int index = contentType.toLowerCase().indexOf("charset="); //$NON-NLS-1$
			if (index == -1) return null;
			String charset = contentType.substring(index + 8).split(";")[0].trim().replaceAll("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			try {
				return Charset.isSupported(charset) ? charset : null;
			}
			catch (Exception e) {
				return null;
			}
		}
		
		/**
		 * Any occurrence of "frameset", even in text or comments, counts as a frameset page.
		 */
		private boolean checkForFrames(String contents) {
			String lower = contents;
			if (contents.indexOf("frameset") != -1) //$NON-NLS-1$
				return true;
			
			return false;
		}
		
		/**
		 * Scans quoted attribute values in the lower-cased copy and edits the original buffer.
		 * offset holds the total growth of contents against searchable, so positions found in
		 * searchable plus offset address the same text in contents.
		 */
		private void saveAndFixLinks(StringBuffer contents, String searchable, File dir, URL url) 
		throws Exception {	
			int index = 0;
			int offset = 0;
			int lastSeparator = -1;
			int lastSeparatorValue = -1;
			int lastIdentifier = -1;
			
			char[] array = searchable.toCharArray();
			boolean overrideImage = false;
			boolean overrideLink = false;
			char identifierChar = '.';
			
			String replacement;
			
			for (int i = 0;i < array.length;i++) {
				// The last '.' inside an open quote marks where the extension starts; it is reset
				// whenever a quote opens.
				if (array[i] == identifierChar && lastSeparator != -1) {
					lastIdentifier = i;
				}
				
				// && binds tighter than ||, so a newline closes an open quote even when none is
				// open, and a space only closes an open one.
				if (lastSeparator != -1 && array[i] == ' ' || 
					array[i] == '\n') {
					lastSeparator = -1;
				}
				
				if (array[i] == '"' || array[i] == '\'') {
					if (lastSeparator != -1 && lastSeparatorValue == array[i]) {
						//detect src:
						if (lastSeparator > 5) {
							String preceding = searchable.substring(Math.max(0, lastSeparator - 8), lastSeparator);
							if (preceding.indexOf("src") != -1) //$NON-NLS-1$
								overrideImage = true;
							else {
								if (preceding.indexOf("href") != -1) //$NON-NLS-1$
									overrideLink = true;
							}
						}																		
						
						if (overrideImage) {
							String file = contents.substring(offset + lastSeparator + 1, offset + i);
							int queryStart;

							if ((queryStart = file.indexOf('?')) != -1)
								file = file.substring(0, queryStart);
							
							URL source = url;
							int protocolIndex;
							if ((protocolIndex = file.indexOf("//")) != -1) {
								int firstSubDirIndex = file.indexOf('/', protocolIndex + 2);
								if (firstSubDirIndex == -1)
									continue;
								try {
									source = new URL(url, file);
								}
								catch (Exception e) {
									source = url;
								}
								file = file.substring(firstSubDirIndex);
							}
							
							try {
								replacement = saveFile(file, dir, source);
							}
							catch (Exception e) {
								replacement = remapLink(file, source.toString());
							}
							
							contents.replace(lastSeparator + offset + 1, i + offset, replacement);
							// Example: a 10-character value between quotes at 20 and 31 replaced
							// by 15 characters gives 15 - 11 + 1 = +5.
							offset += replacement.length() - (i - lastSeparator) + 1;
							lastIdentifier = -1;
							overrideImage = false;
							lastSeparator = -1;
						}
						else {
							if (overrideLink) {
								String file = contents.substring(offset + lastSeparator + 1, offset + i);
								// Relative links are made absolute against the page URL; "#anchor"
								// values, values with a scheme and values containing "//" are not
								// remapped.
								if (file.indexOf("//") == -1 && !file.startsWith("#") && !file.matches("(?s)[a-zA-Z][a-zA-Z0-9+.\\-]+:.*")) { //remap relative links //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									replacement = remapLink(file, url.toString());
									contents.replace(lastSeparator + offset + 1, i + offset, replacement);
									offset += replacement.length() - (i - lastSeparator) + 1;
									lastIdentifier = -1;
									overrideLink = false;
									lastSeparator = -1;
								}
								else {
									if (file.startsWith("//")) {
										// Protocol-relative links get "http:" prefixed so they
										// still resolve once the page is served from elsewhere.
										contents.insert(lastSeparator + offset + 1, "http:"); //$NON-NLS-1$
										offset += 5;
									}
									lastIdentifier = -1;
									lastSeparator = -1;
									overrideLink = false;
									continue;
								}
							}
							else {
								if (lastIdentifier != -1) {
									String extension = searchable.substring(lastIdentifier + 1, i);
									//download object and change filepath
									String file = contents.substring(offset + lastSeparator + 1, offset + i);
									
									// get rid of query, not part of filename
									int queryStart;
									if ((queryStart = file.indexOf('?')) != -1)
										file = file.substring(0, queryStart);
										
									if (file.indexOf("//") != -1) {
										if (file.startsWith("//")) {
											contents.insert(lastSeparator + offset + 1, "http:"); //$NON-NLS-1$
											offset += 5;
										}
										lastIdentifier = -1;
										lastSeparator = -1;
										continue;
									}
									else {
										int k = 0;
										
										for (k = 0;k < downloadable.length;k++) {
											if (extension.equals(downloadable[k])) break;
										}
										
										replacement = null;
										if (k != downloadable.length) {
											try {
												replacement = saveFile(file, dir, url);
											} 
											catch (Exception e) {
												e.printStackTrace();
												replacement = remapLink(file, url.toString());
											}
										}
										else {
											for (k = 0;k < linkable.length;k++) {
												if (extension.equals(linkable[k])) break;
											}
											
											// An unlisted extension is still remapped if it has
											// exactly 3 letters; other unlisted values are left
											// alone.
											if (k == linkable.length && extension.length() != 3) {
												replacement = null;
											}
											else {												
												replacement = remapLink(file, url.toString());
											}
										}
										
										if (replacement != null) {
											contents.replace(lastSeparator + offset + 1, i + offset, replacement);
											offset += replacement.length() - (i - lastSeparator) + 1;
											
											lastSeparator = -1;
										}
										
										lastIdentifier = -1;	
									}
								}
							}
						}
					}
					else {
						lastSeparator = i;
						lastIdentifier = -1;
						lastSeparatorValue = array[i];
					}
				}
			}
		}
		
		public File makeDirectory(String base, String title) 
		throws Exception {
			File f = new File(base + File.separator + PathFinder.getCommonFolder() + File.separator + title + "_files"); //$NON-NLS-1$
			f.mkdir();
			
			return f;
		}

		public String saveFile(String fileName, File dir, URL url) 
		throws Exception {
			// The canonical-path check keeps a name such as "../x" from being written outside dir.
			File file = new File(dir + File.separator + fileName);
			String dirPath = dir.getCanonicalPath();
			if (!file.getCanonicalPath().startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator))
				throw new Exception(fileName);
			File parent = file.getParentFile();
			parent.mkdirs(); //be sure parent path exists
			
			URL temp = resolveURL(url, fileName);
			
			BufferedInputStream in = new BufferedInputStream(temp.openStream());
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));

			int next;
			
			while ((next = in.read()) != -1) {
				out.write(next);
			}
			
			in.close();
			out.close();
			
			// The returned path is relative to the template folder, which sits beside the common
			// folder.
			return 
				"../common/" + //$NON-NLS-1$
				dir.getName()  + 
				File.separator + 
				fileName; 
		}
		
		public URL resolveURL(URL url, String fileName) 
		throws Exception {
			String regularUrl = url.toString();
			
			// A leading '/' resolves against the host root and keeps any port in the page URL.
			if (fileName.startsWith("/")) { //$NON-NLS-1$
				StringBuffer resolved = 
					new StringBuffer(url.getProtocol()).append("://").append(url.getHost()); //$NON-NLS-1$
				if (url.getPort() != -1) resolved.append(':').append(url.getPort());
				resolved.append(fileName);

				return new URL(resolved.toString());
			
			}
			
			int protocol = regularUrl.lastIndexOf("//"); //$NON-NLS-1$
			int slash = regularUrl.lastIndexOf('/');
			
			StringBuffer resolved = new StringBuffer(regularUrl);
			
			if (slash != -1 && slash != protocol + 1) {
				resolved.delete(slash, resolved.length());
			}
			resolved.append('/').append(fileName);
			
			return new URL(resolved.toString());
		}
		
		public String remapLink(String link, String url) 
		throws Exception {
			try {
				// Resolves the link against the page URL as a browser would.
				return new URL(new URL(url), link).toString();
			}
			catch (java.net.MalformedURLException e) {
				// handled below
			}
			StringBuffer resolved = new StringBuffer(url);
			// Otherwise appends the link to the full page URL without removing its last segment.
			if (!url.endsWith("/")) resolved.append('/'); //$NON-NLS-1$
			if (link.startsWith("/")) { //$NON-NLS-1$
				resolved.append(link.substring(1));
			}
			else {
				resolved.append(link);
			}
			
			return resolved.toString();
		}

		public File outputFile(String base, String title, StringBuffer contents) 
		throws Exception {
			File file = new File(base + File.separator + PathFinder.getWebTemplateFolder() + File.separator + title + ".jsp"); //$NON-NLS-1$
			FileOutputStream outputStream = new FileOutputStream(file);
			OutputStreamWriter out = new OutputStreamWriter(outputStream, "UTF-8"); //$NON-NLS-1$
			out.write(contents.toString());
			out.close();
			return file;
		}

		private void insertHATSTags (StringBuffer contents, String searchable, boolean insertHostScreen) 
		throws Exception {
			replaceCharset2UTF8(contents, searchable);
			searchable = contents.toString();
			// The host-screen insertion point comes from the text before the header and doctype
			// were added, so it is shifted by both lengths.
			final int offset = 
				TEMPLATE_HEADER.length() +
				DOC_TYPE.length();
			
			int headTag = searchable.indexOf("<head>"); //$NON-NLS-1$
			if (headTag == -1) headTag = searchable.indexOf("<HEAD>"); //$NON-NLS-1$
			// With no <head>, -6 + 6 puts the header at position 0.
			if (headTag == -1) headTag = -6;
			contents.insert(headTag + 6, TEMPLATE_HEADER);
			
			contents.insert(0, DOC_TYPE);
			
			int bodyTag = searchable.indexOf("</body>"); //$NON-NLS-1$
			if (bodyTag == -1) bodyTag = searchable.indexOf("</BODY>"); //$NON-NLS-1$
			// With no </body>, the tags go right after the head tag position.
			if (bodyTag == -1) bodyTag = headTag + 6;
			
			int length = contents.length();
			
			
			if (insertHostScreen) {
				try {
				contents.insert(bodyTag + offset, 
						MessageFormat.format(HOST_SCREEN, new String[]{HatsPlugin.getString("Tag_host_screen")})+ //$NON-NLS-1$
						MessageFormat.format(APPLICATION_KEYPAD_HORIZONTAL, new String[]{HatsPlugin.getString("Tag_application_keypad_horizontal")}) //$NON-NLS-1$
				);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}		
		
		private void replaceCharset2UTF8 (StringBuffer contents, String searchable) {
			final String target = "charset="; //$NON-NLS-1$

			int start = searchable.indexOf(target);
			// With no "charset=", start is -1 and the search begins at 0, so end can be found
			// while start stays -1; the check below then skips the replace.
			int end = searchable.indexOf("\"", start); //$NON-NLS-1$

	        if(start > -1 && end > -1)
	        {
	        	// Only the first charset value is replaced, up to the next double quote, to match
	        	// the UTF-8 page directive.
	        	contents.replace(start + target.length(), end, "UTF-8"); //$NON-NLS-1$
	        }
	        
	        return;
		}

		
	} //end: static class ParsedDocument

	

	
}
