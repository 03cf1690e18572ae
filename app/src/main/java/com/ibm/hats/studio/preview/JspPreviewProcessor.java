/*
 * Base for JSP preview processors: it loads a JSP page into a buffer, records its encoding and
 * folder, and in run() optionally strips leading JSP directives, hands the buffer to the
 * subclass's execute(), then optionally rewrites relative paths. The content buffer is shared
 * state that every step replaces or edits in place, so subclasses read and write it directly. The
 * folder used for path rewriting comes from basedPath or, when that is null, from the subclass's
 * getParentFolderPath(IProject).
 */
package com.ibm.hats.studio.preview;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.EncodingStringBuffer;

import java.io.File;

import org.eclipse.core.resources.IProject;

@SuppressWarnings("restriction")
public abstract class JspPreviewProcessor implements IPreviewProcessor {
	public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.preview.JspPreviewProcessor"; //$NON-NLS-1$

	/**
	 * Package-visible so subclasses can read and replace these during execute().
	 */
	IProject project;
	HostScreen hostScreen;
	StringBuffer content;
	String basedPath;
	String encoding;
	boolean isConvertRelativePath;
	HtmlContentFilter htmlContentFilter;

	/**
	 * A null jspFile gives an empty page with UTF-8 encoding and a null basedPath, so
	 * getBasedPath() falls back to the project folder.
	 */
	public JspPreviewProcessor(IProject project, File jspFile, HostScreen hostScreen) {
		this.project = project;
		basedPath = null;
		
		if (jspFile == null) {			
			content = new StringBuffer();
			encoding = "UTF-8"; //$NON-NLS-1$
		} else {
			EncodingStringBuffer esb = PreviewUtilities.readFile(jspFile);
			content = esb.getBuffer();
			encoding = esb.getEncoding();
			
			File parent = jspFile.getParentFile();
			// A file with no parent leaves basedPath null, which triggers the same project-folder
			// fallback.
			if (parent != null)
				basedPath = parent.getAbsolutePath();
		}

		this.hostScreen = hostScreen;
		
		// The filter starts empty; run() loads the current content into it just before filtering.
		htmlContentFilter = new HtmlContentFilter(""); //$NON-NLS-1$
		htmlContentFilter.setFilterOutTags(HtmlContentFilter.JSP_TAG_IN_HEADER);
		isConvertRelativePath = false;
	}

	/**
	 * The order matters: directives are removed before execute() sees the page, and path rewriting
	 * runs last, on the converted output.
	 */
	public void run() {
		// Only on Linux are the <%@ ... %> directives between the start of the page and the first
		// <head> (or <html>) removed; elsewhere the page reaches execute() unchanged.
		if (StudioFunctions.isLinux()) {
			htmlContentFilter.setContent(content);
			htmlContentFilter.performAction();
			content = htmlContentFilter.getContentBuffer();		
		} 
		
		execute();

		if (isConvertRelativePath)
			convertRelativePath2Absolute();
	}

	abstract public void execute();

	protected void convertRelativePath2Absolute() {
		// getBasedPath is checked for null and passed on, so the project folder fallback is used
		// when no based path is set.
		String path = getBasedPath();
		if (path == null || content == null)
			return;

		content = PreviewUtilities.convertRelativePath2Absolute(content, path);
	}

	/**
	 * Only script blocks whose opening text matches this exact attribute form are removed, up to
	 * and including the next closing </script>.
	 */
	protected void removeJSScript() {
		String result = PreviewUtilities.removeAllOccurrencies(content.toString(), "<script type=\"text/javascript\"", "</script>"); //$NON-NLS-1$ //$NON-NLS-2$
		content = new StringBuffer(result);
	}

	/**
	 * Prepends empty JavaScript stubs so page calls to these handlers resolve without doing
	 * anything; the extra bidi stubs are added only when the host screen is bidirectional.
	 */
	protected void addDummyJSScript() {
		// Dummy close function
		String part2 = "\n <SCRIPT type=\"text/javascript\">"  //$NON-NLS-1$
			+"function close(arg1) {} " //$NON-NLS-1$
			+ "</SCRIPT> \n";  //$NON-NLS-1$
			
		// Dummy event handlers for bidi screens
		if (this.hostScreen.isBidi()){
		  part2 +=
			"\n <SCRIPT type\"text/javascript\" >"
			+ "function setFocus(obj,portlet_ID) {} "				 					//$NON-NLS-1$
			+ "function keyDown(event) {} " 							 				//$NON-NLS-1$
			+ "function keyPress(event) {}"	 											//$NON-NLS-1$ 
			+ "function keyUp(event) {} "  												//$NON-NLS-1$
			+ "function handleSelect(event) {} " 										//$NON-NLS-1$
			+ "function mouseLeave() {} "  												//$NON-NLS-1$
			+ "function mouseUp(event) {} " 											//$NON-NLS-1$
			+ "function mouseDown(event) {} "  											//$NON-NLS-1$
			+ "function mouseDblClick() {} " 											//$NON-NLS-1$
			+ "function killFocus(obj) {} " 											//$NON-NLS-1$
			+ "</SCRIPT> \n"; 															//$NON-NLS-1$
		
	}
		String lowerCase = content.toString().toLowerCase();
		int index = lowerCase.indexOf("<html>"); //$NON-NLS-1$
		// Inserts just after a bare "<html>": for "<html><body>" the index is 0, so startIndex is
		// 6. A tag with attributes such as "<html lang=...>" does not match, so the script goes at
		// position 0.
		int startIndex = (index == -1) ? 0 : index + 6;
		content.insert(startIndex, part2);
	}

	public abstract String getParentFolderPath(IProject project);

	public String getParentFolderPath() {
		return getParentFolderPath(project);
	}

	public String getResultContent() {
		return content.toString();
	}

	/**
	 * Unlike the constructor, this assumes the file has a parent folder.
	 */
	public void setFile(File file) {
		EncodingStringBuffer esb = PreviewUtilities.readFile(file);
		content = esb.getBuffer();
		encoding = esb.getEncoding();
		basedPath = file.getParentFile().getAbsolutePath();
	}

	/**
	 * Only the text changes; the encoding and basedPath from the earlier file are kept.
	 */
	public void setContent(String content) {
		this.content = new StringBuffer(content);
	}

	public void setBasedPath(String path) {
		basedPath = path;
	}

	/**
	 * Used by convertRelativePath2Absolute(); with no explicit path it returns the subclass's
	 * template or transformation folder.
	 */
	public String getBasedPath() {
		if (basedPath == null)
			return getParentFolderPath();
		else
			return basedPath;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setHostScreen(HostScreen hostScreen) {
		this.hostScreen = hostScreen;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setConvertRelativePath(boolean value) {
		isConvertRelativePath = value;
	}

	public boolean isConvertRelativePath() {
		return isConvertRelativePath;
	}
}
