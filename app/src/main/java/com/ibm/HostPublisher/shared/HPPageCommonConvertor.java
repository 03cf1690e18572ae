package com.ibm.HostPublisher.shared;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Converts relative references in html/jsp pages and logs every change.
 */

public class HPPageCommonConvertor
{
    /** The Vector to store the list of deploy jsp files */
    Vector pages = null;
    /** The fileName of migration log */
    String logFile;
    /** The handler of the file */
    BufferedWriter logWriter;
    static ResourceBundle resBundle = ResourceBundle.getBundle("com.ibm.HostPublisher.shared.HPShared_res", Locale.getDefault());

    /**
     * The constructor with the pathName and log name
     * @param webPage the pathName of deploy html/jsp files, it can be jsp or directory path
     * @param log the log file name
     */
    public HPPageCommonConvertor(String webPage, String log)
    {
	// With no pages, pages stays null and convertRefsInWebPage returns false without touching the
	// log.
	if ((webPage != null) && (webPage.length() > 0)) // have some data
	{
	    Vector v = new Vector();
	    v.add(webPage);
	    initPages(v);
	}
	initLogFile(log);
    }

    /**
     * The constructor with the pathName and log name
     * @param webPage the pathName of deploy html/jsp files, it can be jsp or directory path
     * @param log the log file name
     */
    public HPPageCommonConvertor(String[] webPage, String log)
    {
	if ((webPage != null) && (webPage.length > 0)) // have some data
	{
	    Vector v = new Vector();
	    for (int i = 0; i < webPage.length; i++)
	    {
		v.add(webPage[i]);
	    }
	    initPages(v);
	}
	initLogFile(log);
    }

    /**
     * The constructor with the pathName and log name
     * @param webPage the pathName of deploy html/jsp files, each vector is path name(String) of jsp or directory
     * @param log the log file name
     */
    public HPPageCommonConvertor(Vector webPage, String log)
    {
	if ((webPage != null) && (webPage.size() > 0)) // have some data
	{
	    // Cloned so later changes to the caller's Vector do not affect the page list.
	    Vector v = (Vector)webPage.clone();
	    initPages(v);
	}
	initLogFile(log);
    }

    /** Convert the references in the collected pages */
    public boolean convertRefsInWebPage()
    {
	// If no pages, return false
	if (pages == null) return false;
	// The log is opened in append mode once per run; addLogMsg writes through logWriter, so it
	// must open before any page is converted.
	openLog();
        boolean success = true;

        for (Enumeration enumPages = pages.elements(); enumPages.hasMoreElements();)
        {
            File nextFile = (File) enumPages.nextElement();
            try
            {
                // Read with the encoding detected by HPFileReader, and the file is rewritten in
                // that same encoding.
                HPFileReader hpfr = new HPFileReader(nextFile); // Use default platform encoding to read the file
                // Taken before getBufferedReader, so this is the default file.encoding, not any
                // UTF8 detection; a UTF-8 page would be rewritten in the platform encoding.
                String encoding = hpfr.getFileEncoding(); // get the resulted encoding
                BufferedReader br = hpfr.getBufferedReader();
                String buffer = new String();
                String line = new String();
                while ( (line = br.readLine()) != null)
                {
                    buffer += line;
                    // readLine drops terminators, so every line is rejoined with the platform
                    // separator; the rewritten file may change line endings and gain a trailing
                    // one.
                    buffer += System.getProperty("line.separator");
                }
                br.close();

                String result = searchReplaceRef(buffer, nextFile.getPath());
                // null means no reference changed, so unchanged pages are never rewritten.
                if (result != null) // need to update the file
                {
                    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(nextFile), encoding));
                    bw.write(result);
                    bw.close();
                }
            }
            catch (Exception e)
            {
		// One failing page marks the whole run unsuccessful but does not stop the remaining pages.
		success = false;
            }
        }
	closeLog();
 	return success;
   }

    /** Private function : setup the pages */
    private boolean initPages(Vector pageList)
    {
	pages = new Vector();
	Enumeration enumVector = pageList.elements();
	while (enumVector.hasMoreElements())
	{
	    String next = (String)enumVector.nextElement();
	    recursiveAddingFiles(new File(next)); // add the found file to page list
	}
	return true;
    }
    /** Private function : setup the log file */
    private void initLogFile(String log)
    {
	logFile = log;
    }
    /** Private function : open the log file */
    private boolean openLog()
    {
	try
	{ // the boolean=true is stand for append mode
	    logWriter = new BufferedWriter(new FileWriter(logFile, true));
	    return true; // no problem here
	}
	catch (Exception e)
	{
	    return false;
	}
    }
    /** Private function : close the log file */
    private boolean closeLog()
    {
	try
        {
           logWriter.close();
           return true; // no problem here
        }
        catch (Exception e)
        {
           return false;
        }
    }
    /** Write the log message when the file is modified and got an alert */
    private void addLogMsg(String prevRef, String newRef, int lineNo, String jspFileName)
    {
	MessageFormat text = new MessageFormat(resBundle.getString("PATH_MODIFIED"));
	Object[] objs = new Object[4];
	objs[0] = prevRef;
	objs[1] = newRef;
	objs[2] = String.valueOf(lineNo);
	objs[3] = jspFileName;
	String msg = text.format(objs);
	try
	{
	    logWriter.newLine();
	    logWriter.write(msg);
	    logWriter.newLine();
	}
	catch (Exception e) {} // ignore the exception(no problem)
    }
    /**
     * Recursive add the html/jsp files into Vector pages, so we can easily parse these files later
     */
    private void recursiveAddingFiles(File file)
    {
	if (file.exists() == false) return; // maybe the file is not exists
	if (file.isFile() == true) // the file is a single file : it should be jsp or html file(it should be)
	{
	    if (isHTMLorJSP(file)) // validate the file is jsp or html first
	    {
		pages.add(file);
	    } // should not add the file which is not a jsp/html file
	}
	else // Is the folder ?
	{
	    // list() returns null when the directory cannot be read.
	    String[] dirList = file.list();
	    if (dirList == null) return; // unreadable directory: nothing to add
	    String path = file.getAbsolutePath();
	    // Ensures exactly one separator between the directory path and each child name.
	    if (path.endsWith(System.getProperty("file.separator")) == false)
	    {
		path += System.getProperty("file.separator");
	    }
	    for (int i=0; i<dirList.length; i++)
	    {
		File child = new File(path + dirList[i]);
		if (child.isFile() == true) // child is a file
		{
		    if (isHTMLorJSP(child)) // validate the file is jsp or html first
		    {
			pages.add(child);
		    }
		}
		else // still is a folder
		{
		    recursiveAddingFiles(child); // recursive add files
		}
	    }
	}
    }

  /**
     * return true if file is jsp or html
     */
  private static boolean isHTMLorJSP(File file)
  {
      String path = file.getPath();
      String pathLC = path.toLowerCase();
      // Extension check is case-insensitive and has no dot, so any path ending in "html", "htm" or
      // "jsp" is accepted.
      if (! (pathLC.endsWith("html") || pathLC.endsWith("htm") || pathLC.endsWith("jsp")))
        return false; // not html/jsp file
      return true;
  }

    /**
     * Search the html/jsp contents and update the references, without storing the page
     * return the modified data, if no need to modified, it will return null
     */
    private String searchReplaceRef(String buf, String jspFileName)
    {
	// Each tag type is scanned from offset 0 again; replacements are made in the finder's buffer,
	// so later searches see earlier edits.
	HTMLTagFinder finder = new HTMLTagFinder(buf);
	boolean more = true;
	boolean modified = false; // modify the contents

	// Only the first BODY tag is handled.
	more = finder.findTag("BODY", 0, -1);
	if (more)
	{
	    modified |= updatePatterns("BACKGROUND", jspFileName, finder);
	}

	more = finder.findTag("A", 0, -1);
	while (more)
	{
	    modified |= updatePatterns("HREF", jspFileName, finder);
            // Resumes after the current tag's end so the same tag is not matched again.
            more = finder.findTag("A", finder.getTagEnd(), -1);
	}
	more = finder.findTag("IMG", 0, -1);
	while (more)
	{
	    modified |= updatePatterns("SRC", jspFileName, finder);
            more = finder.findTag("IMG", finder.getTagEnd(), -1);
	}
	more = finder.findTag("INPUT", 0, -1);
	while (more)
	{
	    modified |= updatePatterns("SRC", jspFileName, finder);
            more = finder.findTag("INPUT", finder.getTagEnd(), -1);
	}
	more = finder.findTag("FRAME", 0, -1);
	while (more)
	{
	    modified |= updatePatterns("SRC", jspFileName, finder);
	    more = finder.findTag("FRAME", finder.getTagEnd(), -1);
	}
	more = finder.findTag("LINK", 0, -1);
	while (more)
	{
	    modified |= updatePatterns("HREF", jspFileName, finder);
	    more = finder.findTag("LINK", finder.getTagEnd(), -1);
	}
	more = finder.findTag("FORM", 0, -1);
	while (more)
	{
	    modified |= updatePatterns("ACTION", jspFileName, finder);
	    more = finder.findTag("FORM", finder.getTagEnd(), -1);
	}

	// modified is OR-ed over every tag, so one change anywhere is enough to return the whole
	// rewritten buffer.
	if (modified == true)
		return finder.getBuffer();
	    else
		return null;
    }
    /** Add one more parent-directory level where the keyword's value has a "../" (or "..\") not followed by '.' */
    boolean updatePatterns(String keyword, String jspFileName, HTMLTagFinder finder)
    {
        boolean modified = false;
	String pattern1 = "../";
	String pattern2 = "..\\";
	String dep = finder.getKeywordValue(keyword);
	if (dep != null) dep = dep.trim();

         // A value no longer than "../" is left as it is.
         if ((dep != null) && (dep.length() > pattern1.length()))
         {
            int patternIndex = dep.indexOf(pattern1); /* search for pattern */
            // Only the first "../" is considered; if it is followed by '.', as in "../..", the
            // value is left for the backslash form check instead.
            if ((patternIndex != -1) &&
                (dep.charAt(patternIndex + pattern1.length()) != '.'))
            {
		String newString;
		if (patternIndex == 0)
		{
		    // One more "../" is inserted in front of the first occurrence, e.g. "images/../a.gif"
		    // becomes "images/../../a.gif".
		    newString = pattern1 + dep;
		}
		else
		{
		    newString = dep.substring(0, patternIndex) +
			pattern1 + dep.substring(patternIndex);
		}
		// The returned position is used to report the line number of the change in the log.
		int curByte = finder.replaceKeywordValue(keyword, newString);
		addLogMsg(dep, newString, finder.getLineNumberAtByte(curByte), jspFileName);
		modified = true;
	    }
	    else
	    {
		// Same rule for Windows-style "..\" when no suitable "../" was found; a value is changed
		// at most once per call.
		patternIndex = dep.indexOf(pattern2); /* search for pattern */
		if ((patternIndex != -1) &&
                    (dep.charAt(patternIndex + pattern2.length()) != '.'))
		{
		    String newString;
		    if (patternIndex == 0)
		    {
		       newString = pattern2 + dep;
		    }
		    else
		    {
		       newString = dep.substring(0, patternIndex) +
			pattern2 + dep.substring(patternIndex);
		    }
		    int curByte = finder.replaceKeywordValue(keyword, newString);
		   addLogMsg(dep, newString, finder.getLineNumberAtByte(curByte), jspFileName);
		    modified = true;
		}
	    }
	}
	return modified;
    }
}
