/*
 * Converts JSP files in place for use in a portlet, either a legacy IBM portlet or a JSR 168/286
 * portlet depending on the portlet type string. execute runs preExecute, then handles each file in
 * turn. A file is skipped if its content is null or already carries the conversion flag; otherwise
 * it is converted, flagged and saved. postExecute runs last. Conversion strips html, body and
 * title tags, then rewrites portlet-id placeholders and relative paths through PortletUtil, using
 * the pattern for the chosen portlet kind.
 */
package com.ibm.hats.studio.portlet;

import com.ibm.hats.studio.StudioFunctions;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class JspConversionOperation extends WorkspaceModifyOperation {

    public final static String Copyright = "© Copyright Acme Widgets Ltd. 2007, 2013."; //$NON-NLS-1$

    /**
     * Appended to every converted file. Its presence makes hasBeenConvertedForPortal true, so a
     * later run skips that file. Changing this text would let files converted earlier be converted
     * a second time.
     */
    public final static String convertedFlag=  "\n<% /* Automatically Converted By HATS  - do not remove this flag */ %>"; //$NON-NLS-1$
    /**
     * Pattern passed to PortletUtil.convertRelativePath2EncodeURI for legacy portlets. The JSR
     * form below uses renderResponse and adds the request's context path in front of the {0}
     * placeholder.
     */
    public final static String IBM_RESPONSE_STRING = "<%=response.encodeURL(\"{0}\")%>"; //$NON-NLS-1$
    public final static String JSR_RESPONSE_STRING =
        "<%=renderResponse.encodeURL(renderRequest.getContextPath() + \"{0}\")%>"; //$NON-NLS-1$

    /**
     * Pairs passed to PortletUtil.replaceContent. Both the hatsportletid and the HATSForm entries
     * map to a scriptlet that reads the hatsportletid request attribute. The JSR set reads that
     * attribute from renderRequest instead of request.
     */
    public static String[][] IBM_REPLACEMENT_MAPS = { { "hatsportletid", "<%=(String)request.getAttribute(\"hatsportletid\")%>" }, { "HATSForm", "<%=(String)request.getAttribute(\"hatsportletid\")%>" } };  //$NON-NLS-1$ //$NON-NLS-2$
    public static String[][] JSR_REPLACEMENT_MAPS = { { "hatsportletid", "<%=(String)renderRequest.getAttribute(\"hatsportletid\")%>" }, { "HATSForm", "<%=(String)renderRequest.getAttribute(\"hatsportletid\")%>" } };  //$NON-NLS-1$ //$NON-NLS-2$

    protected Vector jspFiles;
    protected String portletType;

    public JspConversionOperation(IFile file, String portletType) {

        jspFiles = new Vector();
        jspFiles.add(file);
        this.portletType = portletType;
    }

    public JspConversionOperation(Vector jspFiles, String portletType) {

        // Copied so that later changes to the caller's Vector do not change this run's file list.
        this.jspFiles = (Vector) jspFiles.clone();
        this.portletType = portletType;
    }

    /**
     * Declared final so subclasses change behavior through convert, preExecute and postExecute,
     * while the flag check and save order stay fixed.
     */
    final protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
            InterruptedException {

        preExecute(monitor);

        Iterator iterator = jspFiles.iterator();
        while (iterator.hasNext()) {
            IFile file = (IFile) iterator.next();

            String content = StudioFunctions.getContentFromFile(file);
            // The flag check comes before conversion, so rerunning the operation on the same files
            // leaves already converted files unchanged.
            if (content != null && !hasBeenConvertedForPortal(content)) {
                content = convert(file, content);
                content += convertedFlag;
                StudioFunctions.saveContent2File(file, content, monitor);
            }
        }

        postExecute(monitor);
    }

    protected String convert(IFile file, String content) throws CoreException, InvocationTargetException,
            InterruptedException {

        // Tags are removed before references are encoded, so encoding works on the content that
        // remains after the html, body and title tags are gone.
        String resultContent = removeUnnecessaryTags(content);
        resultContent = encodeReferences(file, resultContent);
        return resultContent;
    }

    protected String removeUnnecessaryTags(String content) {

        String resultContent = PortletUtil.removeTag(content, "html", true, false);
        resultContent = PortletUtil.removeTag(resultContent, "body", true, false);
        resultContent = PortletUtil.removeTag(resultContent, "title", true, true);
        return resultContent;
    }

    protected String encodeReferences(IFile file, String content) {

        String resultContent = content;
        // On the JSR path, the portlet taglib and defineObjects are added first because the
        // replacement scriptlets use renderRequest and renderResponse, which defineObjects
        // declares. Only the JSR path also calls insertResetGlobals.
        if (isJsr()) {
        	resultContent = addJsrPortletTld(resultContent);
            resultContent = PortletUtil.replaceContent(resultContent, JSR_REPLACEMENT_MAPS);
            resultContent = PortletUtil.insertResetGlobals(resultContent, isJsr());
            resultContent = PortletUtil.convertRelativePath2EncodeURI(file, resultContent, JSR_RESPONSE_STRING);
        } else {
            resultContent = PortletUtil.replaceContent(resultContent, IBM_REPLACEMENT_MAPS);
            resultContent = PortletUtil.convertRelativePath2EncodeURI(file, resultContent, IBM_RESPONSE_STRING);
        }

        return resultContent;
    }

    /**
     * Any type other than these two, including LEGACY_PORTLET, takes the legacy branch in
     * encodeReferences.
     */
    protected boolean isJsr() {

        return (portletType.equals("JSR168_PORTLET") || portletType //$NON-NLS-1$
                .equals("JSR286_PORTLET")); //$NON-NLS-1$
    }

    protected boolean isIBM() {

        return portletType.equals("LEGACY_PORTLET"); //$NON-NLS-1$
    }

    public static boolean hasBeenConvertedForPortal(String contents) {

        return contents.indexOf(convertedFlag) != -1;
    }

    protected void preExecute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
            InterruptedException {
    }

    protected void postExecute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
	InterruptedException {
	}
    
    /**
     * Inserts the portlet taglib directive, the defineObjects tag or both right after the closing
     * "%>" of the HATS taglib directive, skipping whichever is already present. Content is
     * returned unchanged if neither HATS taglib form is found or it has no closing "%>". Example:
     * a page starting with the hats.tld directive gains two new lines directly after that
     * directive's "%>", and the rest of the page follows them.
     */
    private String addJsrPortletTld(String content) {
   	
    	boolean addTagLib = true;
    	boolean addDefineObjects = true;
    	
    	int index = content.indexOf("taglib uri=\"http://java.sun.com/portlet\" prefix=\"portletAPI\"");
    	if (index > 0)
    		addTagLib = false;
    	
    	index = content.indexOf("<portletAPI:defineObjects");
    	if (index > 0)
    		addDefineObjects = false;

    	if (!addTagLib && !addDefineObjects) {
    		return content;
    	}
    	
    	index = content.indexOf("taglib uri=\"hats.tld\" prefix=\"HATS\"");
    	if (index == -1) {
    		index = content.indexOf("taglib uri=\"/WEB-INF/classes/tld/hats.tld\" prefix=\"HATS\"");
        	if (index == -1)
        		return content;
    	}
    	
    	// The search starts at the HATS directive so it finds that directive's own closing
    	// delimiter; the +2 below steps past the two characters of "%>".
    	int endTagIndex = content.indexOf("%>", index);
    	if (endTagIndex == -1)
    		return content;

    	StringBuffer buffer = new StringBuffer(content.substring(0, endTagIndex+2));
    	if (addTagLib)
    		buffer.append("\n<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portletAPI\" %>");
    	if (addDefineObjects)
    		buffer.append("\n<portletAPI:defineObjects/>");
    	buffer.append(content.substring(endTagIndex+2));
    	return buffer.toString();
    }
}
