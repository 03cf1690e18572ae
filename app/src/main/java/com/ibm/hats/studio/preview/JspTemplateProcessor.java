package com.ibm.hats.studio.preview;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JspUpdateForDojo;

import java.io.File;

import org.eclipse.core.resources.IProject;

@SuppressWarnings("restriction")
public class JspTemplateProcessor extends JspPreviewProcessor {
	public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.preview.TemplateProcessor"; //$NON-NLS-1$

	public JspTemplateProcessor(IProject project, File templateFile, HostScreen hostScreen) {
		super(project, templateFile, hostScreen);
	}

	@Override
	public void execute() {
		if (basedPath != null) {
			// The base URL is added only when the template's folder is known.
			content = PreviewUtilities.addBaseUrlPath(content, basedPath);
		}

		content = PreviewUtilities.addDisableEventHandler(content);
		if (StudioFunctions.isPortletProject(project)) {
			content = PreviewUtilities.convertEncodeURIs(content, project);
		}
		content = PreviewUtilities.convertApplicationKeypad(content, project);
		content = PreviewUtilities.convertHostKeypad(content, project);
		// Each call makes a new project class loader.
		content = PreviewUtilities.convertComponentTag(content, hostScreen, project, StudioFunctions.createProjectClassLoader(project, this.getClass()
				.getClassLoader()), null, null, null);
		content = PreviewUtilities.convertRenderTag(content, hostScreen, project, StudioFunctions.createProjectClassLoader(project, this.getClass()
				.getClassLoader()), null, null, null);

	}

	public void additionsForDojo() {
		String searchable = content.toString().toLowerCase();

		int bodyTagStart = searchable.indexOf("<body"); //$NON-NLS-1$
		int insertionPoint = -1;
		if (bodyTagStart != -1) {
			int bodyTagEnd = searchable.indexOf('>', bodyTagStart);
			if (bodyTagEnd == -1) {
				// Limit case where the body tag starts at the end of the doc.
				// We will add
				// the class attribute right after "<body".
				insertionPoint = bodyTagStart + "<body".length(); //$NON-NLS-1$
			} else {
				// The substring leaves out the '>', so only the tag's own text is checked for
				// "class=".
				String bodyTag = searchable.substring(bodyTagStart, bodyTagEnd);

				int classAttributeIndex = bodyTag.indexOf("class="); //$NON-NLS-1$
				// Class detection is a plain text match, so "data-class=" also counts as an
				// existing class.
				if (classAttributeIndex == -1) {
					// add the class to the body when no class attribute exists
					// already.
					// (if a class attribute does exist, we will not try to edit
					// it).
					insertionPoint = bodyTagStart + "<body".length(); //$NON-NLS-1$
				}
			}
		}

		if (insertionPoint != -1) {
			String themeName = JspUpdateForDojo.getThemeName(project);
			// Goes right after "<body", ahead of any existing attributes.
			this.content.insert(insertionPoint, " class=\"" + themeName + "\""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// If the page doesn't include "hatsdojo.js", add it.
		if (!content.toString().toLowerCase().contains("hatsdojo.js")) { //$NON-NLS-1$
			PreviewUtilities.addHatsDojoJS(content);
		}
	}

	/**
	 * Add the given contents right before the first closing head tag
	 * @param hc The HeadContents object containing the file imports.
	 */
	public void includeTransformationHeadContent(HeadContents hc) {
		String searchable = content.toString().toLowerCase();
		int endHeadPos = searchable.indexOf("</head>"); //$NON-NLS-1$
		if (endHeadPos == -1) {
			// With no closing head tag, a new head element is put at the very start of the
			// content, even ahead of <html>.
			this.content.insert(0, "<head>\n" + hc.getHeadContents() + "\n</head>"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			// Inserted before "</head>", so it ends up inside the existing head element.
			this.content.insert(endHeadPos, hc.getHeadContents());
		}
	}


	/**
	 * <p>
	 * Replaces the <HATS:Transform> tag of the content
	 * with the contents of a want-to-be included transformation file.
	 * </p>
	 * 
	 * @param transformationContent A String that is going to be inserted into the content
	 */
	public void convertIncludeTransformationTag(String transformationContent) {
		String testStr = content.toString();
		// The tag search is case-sensitive, unlike the HtmlContentFilter searches.
		int beginIndex = testStr.indexOf(PreviewConstants.INCLUDE_TRANSFORMATION_TAG_BEGIN);

		if (beginIndex == -1) {
			// No <HATS:Transform> tag was found on that page, we return.
			return;
		}

		int endIndex = testStr.indexOf(PreviewConstants.INCLUDE_TRANSFORMATION_TAG_END, beginIndex);
		if (endIndex == -1) {
			// No closing tag found, we return
			return;
		}

		endIndex += PreviewConstants.INCLUDE_TRANSFORMATION_TAG_END.length();

		// Replaces the whole tag, from its opening through its closing tag, with the included
		// transformation.
		content.replace(beginIndex, beginIndex + (endIndex - beginIndex), transformationContent);
		
		// Filter duplicate html and body
		HtmlContentFilter htmlContentFilter = new HtmlContentFilter(""); //$NON-NLS-1$
		htmlContentFilter.setContent(content);
		// The included transformation can bring its own doctype, head and body, so the duplicate
		// markup is removed to leave one document.
		htmlContentFilter.removeDuplicateHtml();
		content = htmlContentFilter.getContentBuffer();		
	}
	
	public void processHostKeypad(){
		this.content = PreviewUtilities.convertHostKeypad(content, this.project);
	}

	@Override
	public String getParentFolderPath(IProject project) {
		if (project == null)
			return ""; //$NON-NLS-1$

		return project.getLocation().toString() + File.separator + PathFinder.getTemplateFolder(project);
	}

	@Override
	public String getResultContent() {		
		// hostScreen must not be null here.
		if (hostScreen.isBidi()) {
			HatsBIDIServices hatsBidi = (HatsBIDIServices) hostScreen
					.getHsrBidiServices();
			if (hatsBidi == null){
				hatsBidi = new HatsBIDIServices(hostScreen);
			}
			String value = content.toString();

			// protecting html tag
			int index = value.indexOf("<HTML"); //$NON-NLS-1$
			if (index == -1) {
				// Upper case is tried first, so a mixed-case tag such as "<Html" is never matched.
				index = value.indexOf("<html"); //$NON-NLS-1$
			}

			if (index != -1) {
				String part0 = value.substring(0, index);
				String part1 = hatsBidi.isRTLScreen() == true ? "<HTML dir=\"RTL\"" //$NON-NLS-1$
						: "<HTML"; //$NON-NLS-1$
				// Skips the five characters of "<HTML", keeping whatever follows, including
				// the tag's '>'.
				String part2 = value.substring(index + 5);
				return part0 + part1 + part2;
			}
		}
		return content.toString();
	}
}
