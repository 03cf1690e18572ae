package com.ibm.hats.studio.preview;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Holds one HTML string and strips chosen parts of it in place; each filter step replaces the
 * content field with the filtered result, so later steps see the earlier changes.
 */
public class HtmlContentFilter {

	public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.preview.HtmlContentFilter"; //$NON-NLS-1$

	// flags
	public static final int JSP_TAG_IN_HEADER = 0x0001;


    // members
    private String content;
    private int filterOutTagOption;
    
    
    /**
     * Starts with no filter bits set, so performAction changes nothing until setFilterOutTags is
     * called.
     */
    public HtmlContentFilter(String content){
    	this.content = content;
    	this.filterOutTagOption = PreviewConstants.NONE;
    }
    
   
    /**
     * The filter option keeps its default 0 here, so performAction does nothing unless a flag is
     * set.
     */
    public HtmlContentFilter(URL url){
    	readContentFromFile(toFilePath(url));
    }
    
    private static String toFilePath(URL url){
    	try {
    		return new File(url.toURI()).getAbsolutePath();
    	}
    	catch (Exception e) {
    		return url.getFile();
    	}
    }
    
    public HtmlContentFilter(File file) {
    	readContentFromFile(file.getAbsolutePath());
    }
    
    /**
     * Lines are rejoined with the platform line separator, so CRLF input can come back as LF and
     * the other way round, and a trailing separator is always added. Any read failure leaves the
     * content empty instead of throwing.
     */
    private void readContentFromFile(String filePath){
    	
  	   String lineSep = System.getProperty("line.separator"); //$NON-NLS-1$
  	   try {
  	     StringBuffer buffer = new StringBuffer();
  	     FileInputStream fis = new FileInputStream(filePath);
  	     // Uses the platform default charset, not the page's declared encoding.
  	     InputStreamReader isr = new InputStreamReader(fis);
  	     BufferedReader br = new BufferedReader(isr);
  	     String line = ""; //$NON-NLS-1$
  	     while ((line = br.readLine()) != null) {
  	       buffer.append(line + lineSep);
  	     }
  	     content = buffer.toString();
  	     // Only reached when reading succeeds, so the stream stays open if an exception is thrown
  	     // while reading.
  	     fis.close();
  	    }
  	    catch (Exception e) {
  	    	content = ""; //$NON-NLS-1$
  	    }    	
    }
    
	/**
	 * Allows specific tags to be filtered out of a given HTML string.  
	 * Currently recognized filter bits are:
	 * 
	 * JSP TAG IN HEADER - 	 
	 * ie. <% page taglib="x" %>
	 * 
	 *
	 * @param flag
	 *            Flag bits indicating what content to remove from HTML
	 */
    
    public void setFilterOutTags(int flag){
    	this.filterOutTagOption = flag;
    }
    
    public void performAction(){
    	//---- Filter out any JSP directives 
    	if ( (filterOutTagOption & JSP_TAG_IN_HEADER) == JSP_TAG_IN_HEADER ){
    		removeJspTagInHeader();
    	}

    }
    
	/**
	 * Removes the jsp directives that are defined before the head of the text<br>
	 * for ex: <%@ page ... %> tag ...<br>
	 * <p>
	 */
    
    protected void removeJspTagInHeader(){
 
   	    // remove the JSP tag defined on the top
    	String searchable = content.toLowerCase();
        //---- Filter out any JSP directives
        int sIndex=0, eIndex = searchable.indexOf("<head>"); //$NON-NLS-1$
        // check for <html> if <head> does not exist
        
        if (eIndex == -1){
        	// Looks for "<html" without the closing bracket so tags with attributes such as <html
        	// lang="en"> still match.
        	eIndex = searchable.indexOf("<html"); //$NON-NLS-1$ 
        }
        
        if (eIndex == -1){
        	// <html>, <head> does not exist - exit
        	return;
        }
        
        // sIndex is always 0 here, so strBefore is always empty; only the text ahead of the tag is
        // searched.
        String strBefore = content.substring(0,sIndex);
        String strAfter = content.substring(eIndex);
        
        // Indexes come from the lower-cased copy; this is valid because they are applied to the
        // original string at the same positions.
        StringBuffer searchBuf = new StringBuffer(content.substring(sIndex, eIndex));
        // A directive with no closing "%>" before the tag is left in place, and the search stops
        // there.
        String result = searchAndRemove(searchBuf, "<%@", "%>");  //$NON-NLS-1$ //$NON-NLS-2$
        content = strBefore + result + strAfter;
 
    	
    }

    /**
     * If a second document is detected within content (more than one doctype),
     * this function removes its header up to the body tag and the first
     * closing body and html tags
     * 
     */

	protected void removeDuplicateHtml() {
		// Filter duplicate html and body
		String searchable = content.toLowerCase();
		int sIndex = 0;
		int eIndex = searchable.length();
		
		// Matching is case-insensitive because the lower-cased copy is searched.
		int sIndex1 = searchable.indexOf("<!doctype"); //$NON-NLS-1$
		if (sIndex1 == -1) {
			return;
		}
		sIndex = searchable.lastIndexOf("<!doctype");  //$NON-NLS-1$
		
		// no duplicate present, keep the doctype as it is
		if (sIndex == -1 || sIndex1 == sIndex) {
			return;
		}
		String strBefore = content.substring(0, sIndex);
			
		// Everything from the last doctype to the end is searched; the first document before it
		// stays untouched.
		StringBuffer searchBuf = new StringBuffer(content.substring(sIndex, eIndex));
		String bodyTag = "<body>"; //$NON-NLS-1$
		// Takes the real opening body tag, attributes included, so the removal runs through its
		// '>'; plain "<body>" is used only when none is found.
		int bodyTagStart = searchable.indexOf("<body", sIndex);  //$NON-NLS-1$
		if (bodyTagStart != -1) {
			int bodyTagEnd = searchable.indexOf('>', bodyTagStart);
			if (bodyTagEnd != -1) {
				bodyTag = searchable.substring(bodyTagStart, bodyTagEnd+1);
			}
		}		
		// searchAndRemove loops, so any further doctype to body sections after the first are also
		// removed.
		String result = searchAndRemove(searchBuf, "<!doctype", bodyTag);  //$NON-NLS-1$
		
		content = strBefore + result;
		
		// Must re-lower-case because content has changed length, and old indexes no longer match.
		searchable = content.toLowerCase();
		sIndex1 = searchable.indexOf("</body>");  //$NON-NLS-1$
		sIndex = searchable.lastIndexOf("</body>");  //$NON-NLS-1$

		// Only one closing body tag, nothing more to remove
		if (sIndex1 == sIndex)
			return;
		
		eIndex = searchable.length();
		strBefore = content.substring(0, sIndex1);
		// Cuts from the first "</body>" through the next "</html>" once, which removes the inner
		// document's closing tags and keeps the outer ones.
		searchBuf = new StringBuffer(content.substring(sIndex1, eIndex));
		result = searchAndRemoveOnce(searchBuf, "</body>", "</html>");  //$NON-NLS-1$ //$NON-NLS-2$
		content = strBefore + result;
		
	}
	
    
    /**
     * Removes every section of the buffer that lies between
     * the given start and end tags, tags included
     *  
     * @param searchBuf  Designates a StringBuffer to search
     * @param start The starting tag to search for
     * @param end The ending tag to search for
     * @return A String object with the final results
     */
    
protected String searchAndRemove(StringBuffer searchBuf, String start, String end){
        
        // find existing tag
        String searchableStr = searchBuf.toString().toLowerCase();
        // The start and end tags must be given in lower case, since only the lower-cased copy is
        // searched.
        int sIndex = searchableStr.indexOf(start);
        boolean done=false;

        while (sIndex != -1 && !done){
        	// The end tag is searched from the start tag, so an end tag that appears earlier is
        	// ignored.
        	int eIndex = searchableStr.indexOf(end,sIndex);
        	if (eIndex != -1){
        		// After each delete the lower-cased copy is rebuilt so its indexes match the
        		// shortened buffer again.
        		searchableStr = searchBuf.delete(sIndex,eIndex+end.length()).toString().toLowerCase();
        	    // find existing tag
        		sIndex = searchableStr.indexOf(start);

        	}else{
        		// end could not be found
        		done = true;
        	}
        }
         	
        // The passed buffer itself is changed, not a copy.
        return searchBuf.toString();
    }
    

// Removes only the first section between the start and end tags
protected String searchAndRemoveOnce(StringBuffer searchBuf, String start, String end){
    
    // find existing tag
    String searchableStr = searchBuf.toString().toLowerCase();
    int sIndex = searchableStr.indexOf(start);

    if (sIndex != -1){
    	int eIndex = searchableStr.indexOf(end,sIndex);
    	if (eIndex != -1){
    		searchableStr = searchBuf.delete(sIndex,eIndex+end.length()).toString().toLowerCase();;
    	}
    }
     	
    return searchBuf.toString();
}
   
    
   
    
    public String getContent(){
    	return content;
    }
    
    public StringBuffer getContentBuffer(){
    	// Returns a new buffer each call, so edits to it do not change this filter.
    	return new StringBuffer(content);
    }
    
    public void setContent(String content){
    	this.content = content;
    }
    
    public void setContent(StringBuffer content){
    	this.content = content.toString();
    }

    public void setContentFromFile(URL url){
    	readContentFromFile(toFilePath(url));
    }
    
    public void setContentFromFile(File file){
    	readContentFromFile(file.getAbsolutePath());
    }
    
}
