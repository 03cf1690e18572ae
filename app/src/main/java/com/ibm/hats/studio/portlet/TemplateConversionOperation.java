/*
 * Extends the JSP conversion with template-specific steps. After the inherited conversion, image
 * paths written through document.write are rewritten for the portlet type. When requested, the
 * transformation area is then wrapped in a DIV whose id is the project name. convertCSS is fixed
 * at construction and applies to every file the operation converts.
 */
package com.ibm.hats.studio.portlet;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class TemplateConversionOperation extends JspConversionOperation 
{

	public static final String Copyright = "© Copyright Example Company 2007, 2013."; //$NON-NLS-1$

	private boolean convertCSS; 
	private String replaceDocumentString;
	
	public TemplateConversionOperation(IFile jspFile, String portletType, boolean convertCSS)
	{
		super(jspFile, portletType);
		this.convertCSS = convertCSS;
	}
	
	public TemplateConversionOperation(Vector jspFiles, String portletType, boolean convertCSS)
	{
		super(jspFiles, portletType);
		this.convertCSS = convertCSS;
	}
	
	protected String convert(IFile file, String content) throws CoreException, InvocationTargetException, InterruptedException
	{		
		String resultContent = super.convert(file, content);		
		resultContent = PortletUtil.convertImagePathInDocumentWrite(resultContent, portletType);
		if (convertCSS)
			resultContent = convertTransformationArea(resultContent, file.getProject().getName());
		return resultContent;
	}
	
	/**
	 * Does nothing unless a <hats:transform tag exists. With a table present, the DIV surrounds
	 * everything from the first <table to the last </table>, and class="TRANSFORMATIONAREA" is
	 * inserted after the first "<table". For example, <table border=1> becomes <DIV id="P"><table
	 * class="TRANSFORMATIONAREA" border=1>. Without a table, a new classed table wraps the first
	 * <center> through the last </center>, or else the inner content of the html element.
	 */
	private String convertTransformationArea(String content, String parentSelector)
    {
        String searchingContent = content.toLowerCase();
        // If no transformation area specified in html doc, do nothing
        int transformIndex = searchingContent.indexOf("<hats:transform");
        if (transformIndex == -1)
            return content;    

        String startDiv = "<DIV id=\"" + parentSelector + "\">";
        String endDiv = "</DIV>";

        // Without a table, wrap the center or html content in a transformation area table
        int tableIndex = searchingContent.indexOf("<table");
        if (tableIndex == -1)
        {
            int centerBeginIndex = searchingContent.indexOf("<center>");
            int centerEndIndex = searchingContent.lastIndexOf("</center>");
            // The offset of 9 is the length of "</center>", so the closing center tag stays inside
            // the new table.
            if (centerBeginIndex != -1 && centerEndIndex != -1)
                return content.substring(0, centerBeginIndex) + startDiv + "<table class=\"TRANSFORMATIONAREA\"><tr><td>" +
                       content.substring(centerBeginIndex, centerEndIndex+9) + "</td></tr></table>" + endDiv + content.substring(centerEndIndex+9);            
            
            int htmlBeginIndex = searchingContent.indexOf("<html");
            int htmlEndIndex = searchingContent.lastIndexOf("</html>");
            if (htmlBeginIndex != -1 && htmlEndIndex != -1)
            {
	            int htmlBeginClosedIndex = searchingContent.indexOf(">", htmlBeginIndex);
	            if (htmlBeginClosedIndex != -1 && htmlBeginClosedIndex < htmlEndIndex)
	                return content.substring(0, htmlBeginClosedIndex+1) + startDiv + "<table class=\"TRANSFORMATIONAREA\"><tr><td>" +
	                       content.substring(htmlBeginClosedIndex+1, htmlEndIndex) + "</td></tr></table>" + endDiv + content.substring(htmlEndIndex);            
            }
            return content;
        }
        
        // The offsets 6 and 8 are the lengths of "<table" and "</table>", so the class attribute
        // lands right after the tag name and the DIV closes after the last table.
        int tempIndex = tableIndex+6;
        int endTable = searchingContent.lastIndexOf("</table>");
        return content.substring(0, tableIndex) + startDiv + content.substring(tableIndex, tempIndex) + " class=\"TRANSFORMATIONAREA\"" + 
               content.substring(tempIndex, endTable+8) + endDiv + content.substring(endTable+8);            
    }

}
