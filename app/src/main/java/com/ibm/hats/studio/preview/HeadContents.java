package com.ibm.hats.studio.preview;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.JspUpdateForDojo;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

/**
 * This class includes the logic to manage HeadContents for the Preview JSP
 * page. It collects the script and link tags of the given head and adds the
 * Dojo loader, require statements and style sheets as needed. The main
 * process steps are within the constructor and addDojo, other methods are
 * simply there to provide access to the computed information.
 *
 */
public class HeadContents {
	/** Copyright. */
	final private static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	
	private IProject project;
	private String basePath;
	/**
	 * Script and link tags are kept separately and written out scripts first, then links, by
	 * getHeadContents.
	 */
	private Vector<String> scriptTags; // The original content is updated
										// accordingly
	private Vector<String> linkTags; // The original content is updated
										// accordingly

	public HeadContents(IProject project, String basePath, String content) {
		this.project = project;
		this.basePath = basePath;
		scriptTags = null;
		linkTags = null;

		if (content != null) {
			String theHead = getHeadTag(content);

			if (theHead != null) {
				// First fractionate the <head> tag into link and
				// script tags.
				linkTags = getLinkTags(theHead);
				scriptTags = getScriptTags(theHead);
			}
		}

		// Both lists are never null after construction, even when the content or its head section
		// is missing.
		if (scriptTags == null) {
			scriptTags = new Vector<String>();
		}

		if (linkTags == null) {
			linkTags = new Vector<String>();
		}

		// Dojo references are rewritten only when the head already held tags and the Dojo root is
		// a workspace path outside this project.
		if (!scriptTags.isEmpty() || !linkTags.isEmpty()) {
			Object dojoRoot = null;

			try {
				dojoRoot = DojoSettings.getDojoRoot(project);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (dojoRoot != null) {
				String root = null;
				// A URL root means a remote Dojo, so no local paths are rewritten.
				if (!(dojoRoot instanceof URL)) {
					root = ((Path) dojoRoot).toString();
					if (!root.startsWith("/" + project.getName())) {
						// the Dojo root lies outside this project
						boolean rootInWorkspace = HatsPlugin.getWorkspace()
								.getRoot().getFolder((Path) dojoRoot).exists();
						if (rootInWorkspace) {
							String dojoLocation = JspUpdateForDojo
									.getDojoLocation(dojoRoot, basePath, project
											.getName());

							// Let's take a look at the script tags and update
							// those
							// referencing & requiring the dojo.js

							boolean found = false;
							int index = 0;

							// Only the first script tag mentioning dojo.js is replaced with the
							// preview loader.
							while ((index < scriptTags.size()) && !found) {
								String tag = scriptTags.elementAt(index);
								if (tag.contains("dojo.js"))
									found = true;
								else
									index++;
							}
							if (found)
								scriptTags
										.set(
												index,
												JspUpdateForDojo
														.getDojoLoaderForPreview(
																dojoRoot,
																project,
																dojoLocation));

							// Now take a look at the link tags and replace the
							// references to root dojo css content (if any)

							String webContent = ((Path) dojoRoot).segment(1)
									+ "/";
							// Removes the web content segment from the root so the remainder
							// matches how link tags reference the Dojo folder.
							String dojoJspRoot = root.replace(webContent, "");
							int dojoJspRootLength = dojoJspRoot.length() + 1;

							for (int i = 0; i < linkTags.size(); i++) {
								String tag = linkTags.elementAt(i);
								int dojoJspRootIndex = tag.indexOf(dojoJspRoot);
								if (dojoJspRootIndex >= 0) {
									// Skips the root and the following slash to reach the
									// stylesheet's relative path, which ends at the next double
									// quote, or at the next single quote when no double quote follows.
									int artifactStart = dojoJspRootIndex
											+ dojoJspRootLength;
									int artifactEnd = tag.indexOf("\"",
											artifactStart);
									if (artifactEnd < 0)
										artifactEnd = tag.indexOf("'", artifactStart);
									String artifact = tag.substring(
											artifactStart, artifactEnd);
									linkTags
											.set(
													i,
													"<link rel=\"stylesheet\" type=\"text/css\" href=\""
															+ dojoLocation
															+ "/" + artifact
															+ "\">\n");
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Adds any missing Dojo loader, require statements and stylesheets; nothing changes when the
	 * project has no Dojo root.
	 */
	public void addDojo(Set<String> dojoRequires, Vector<String> styleSheets) {
		Object dojoRoot = null;

		try {
			dojoRoot = DojoSettings.getDojoRoot(project);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (dojoRoot != null) {
			String dojoLocation = JspUpdateForDojo.getDojoLocation(dojoRoot,
					basePath, project.getName());

			// Let's take a look at the script tags and add the dojo.js
			// loader if it is missing

			if (!containsDojoLoader(scriptTags))
				scriptTags
						.add(JspUpdateForDojo.getDojoLoaderForPreview(
								dojoRoot, project, dojoLocation));

			// Collect the 'require' statements as needed
			Set<String> requireStatementsToAdd = new HashSet<String>();

			// dojo.parser is always required, and a require is skipped if any script tag already
			// contains it as text.
			if (!containsString(scriptTags, "dojo.require(\"dojo.parser\");"))
				requireStatementsToAdd.add("dojo.require(\"dojo.parser\");");

			if ((dojoRequires != null) && (!dojoRequires.isEmpty())) {
				Iterator<String> i = dojoRequires.iterator();
				while (i.hasNext()) {
					String requireStatement = i.next();
					if (!containsString(scriptTags, requireStatement))
						requireStatementsToAdd.add(requireStatement);
				}
			}

			if (!requireStatementsToAdd.isEmpty()) {
				// Concatenate multiple require statements into one script tag
				StringBuffer statement = new StringBuffer();
				statement.append("<script type=\"text/javascript\">\n"); //$NON-NLS-1$
				Iterator<String> i = requireStatementsToAdd.iterator();
				while (i.hasNext())
					statement.append(i.next() + "\n");
				statement.append("</script>\n"); //$NON-NLS-1$

				scriptTags.add(statement.toString());
			}

			// Let's take a look at the link tags and add new stylesheets as
			// needed

			// First, add dijit.css if it is not already added
			if (!containsString(linkTags, "dijit.css")) {
				String dijitCSS = dojoLocation + "/"
						+ DojoSettings.getDijitCSS(project);
				linkTags
						.add("<link rel=\"stylesheet\" type=\"text/css\" href=\""
								+ dijitCSS + "\">\n"); //$NON-NLS-1$
			}

			// Now add the dojo theme css if it is not already added.
			String themeCSS = DojoSettings.getThemeCSS(project);

			if (!containsString(linkTags, themeCSS)) {
				themeCSS = dojoLocation + "/" + themeCSS; //$NON-NLS-1$
				linkTags
						.add("<link rel=\"stylesheet\" type=\"text/css\" href=\""
								+ themeCSS + "\">\n"); //$NON-NLS-1$
			}

			// Let's do last (to be added the last) so these would override
			// Dojo's theme css's should there be any overlap

			if ((styleSheets != null) && (!styleSheets.isEmpty())) {
				// Page stylesheets come last so they override the Dojo theme where rules overlap;
				// {theme} is replaced with the project's theme name.
				ArrayList<String> styleSheetsToAdd = new ArrayList<String>();
				String themeName = JspUpdateForDojo.getThemeName(project);
				Iterator<String> i = styleSheets.iterator();

				while (i.hasNext()) {
					String styleSheet = i.next();

					if (styleSheet.contains("{theme}")) //$NON-NLS-1$
						styleSheet = styleSheet.replace("{theme}", themeName); //$NON-NLS-1$

					if (!containsString(linkTags, styleSheet)) {
						styleSheetsToAdd
								.add("<link rel=\"stylesheet\" type=\"text/css\" href=\"" //$NON-NLS-1$
										+ dojoLocation + "/" + styleSheet //$NON-NLS-1$
										+ "\">\n"); //$NON-NLS-1$
					}
				}

				if (!styleSheetsToAdd.isEmpty()) {
					linkTags.addAll(styleSheetsToAdd);
				}
			}
		}
	}

	public String getHeadContents() {
		StringBuffer tempHead = new StringBuffer();

		Iterator<String> i = scriptTags.iterator();

		while (i.hasNext()) {
			tempHead.append(i.next() + "\n");
		}

		i = linkTags.iterator();

		while (i.hasNext()) {
			tempHead.append(i.next() + "\n");
		}

		return tempHead.toString();
	}

	public boolean containsDojoLoader() {
		return containsDojoLoader(scriptTags);
	}

	/**
	 * The cross-domain loader file also counts as a Dojo loader.
	 */
	private boolean containsDojoLoader(Vector<String> tags) {
		boolean found = false;

		for (int i = 0; i < tags.size(); i++) {
			String tag = tags.elementAt(i);
			if (tag.contains("dojo.xd.js") || tag.contains("dojo.js")) { //$NON-NLS-1$ //$NON-NLS-2$
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Plain substring search, so a match inside a longer path or an attribute also counts as
	 * present.
	 */
	private boolean containsString(Vector<String> tags, String searchString) {
		boolean found = false;

		for (int i = 0; i < tags.size(); i++) {
			String tag = tags.elementAt(i);
			if (tag.contains(searchString)) {
				found = true;
				break;
			}
		}

		return found;
	}

	private String getHeadTag(String content) {
		String theHead = null;

		// Matching is case-insensitive on a lowercase copy, while text is cut from the original so
		// case is kept; a head tag with attributes is not found.
		String temp = content.toLowerCase();
		int start = temp.indexOf("<head>"); //$NON-NLS-1$

		if (start != -1) {
			start += 6;
			int end = temp.indexOf("</head>"); //$NON-NLS-1$
			if (end != -1) {
				theHead = content.substring(start, end);
			}
		}
		return theHead;
	}

	private Vector<String> getLinkTags(String content) {
		Vector<String> tags = new Vector<String>();

		String temp = content.toLowerCase();
		int start = temp.indexOf("<link"); //$NON-NLS-1$

		while (start != -1) {
			int end = temp.indexOf(">", start); //$NON-NLS-1$
			if (end != -1) {
				tags.add(content.substring(start, end + 1));
				// If a tag has no closing bracket, the search simply moves on to the next "<link".
				start = end;
			}
			start = temp.indexOf("<link", start + 1); //$NON-NLS-1$
		}

		return tags;
	}

	private Vector<String> getScriptTags(String content) {
		Vector<String> tags = new Vector<String>();

		String temp = content.toLowerCase();
		int start = temp.indexOf("<script"); //$NON-NLS-1$

		while (start != -1) {
			// A tag ends at whichever of "/>" or "</script>" comes first; with neither present
			// scanning stops and the rest is dropped.
			int possibleEnd1 = temp.indexOf("/>", start); //$NON-NLS-1$
			int possibleEnd2 = temp.indexOf("</script>", start); //$NON-NLS-1$
			int end;

			if (possibleEnd1 == -1) {
				end = possibleEnd2;
			} else if (possibleEnd2 == -1) {
				end = possibleEnd1;
			} else if (possibleEnd1 < possibleEnd2) {
				end = possibleEnd1;
			} else
				// possibleEnd2 < possibleEnd1
				end = possibleEnd2;

			if (end == -1) {
				start = -1;
			} else {
				if (temp.charAt(end) == '/') {
					// Moves past the terminator itself, 2 characters for "/>" or 9 for
					// "</script>".
					end += 2;
				} else {
					end += 9;
				}

				tags.add(content.substring(start, end));
				start = temp.indexOf("<script", end - 1); //$NON-NLS-1$
			}
		}

		return tags;
	}

	public String toString() {
		return "script:" + scriptTags + "\n" + "link:" + linkTags; //$NON-NLS-1$ //$NON-NLS-2$
	}

}
