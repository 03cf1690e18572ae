package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/*======================================================================*/
/**
 * Implements an HTML document template.
 * A document template in this case is an HTML file containing HTML code
 * up to and after a specified tag.  The DBA can append its own data
 * dynamically, replacing the tag.
 *
 */
public class HTMLDocTemplate {

    protected StringBuffer docHead;
    protected StringBuffer docEnd;


  					   /*----------------------------*/
					   /*          variables         */
					   /*----------------------------*/

    private String tag_ 	  = new String("SQLTable");
    private String name_ 	  ;   //filename of HTML underlay

    private InputStream in_;    //file stream of HTML underlay

    private String lineEnd;



    /**
     * Create an empty template object.
     *
     */
    public HTMLDocTemplate()
    {
	    lineEnd = System.getProperty("line.separator");
    }

    /**
     * Create a template object using the specified file.
     *
     * @param fName the template file name
     */
    public HTMLDocTemplate(String fName)
	    throws IOException
  {
    lineEnd = System.getProperty("line.separator");

    setFileName(fName);
  }

    /**
     * Returns the name of the current template file.
     *
     */
    public String getFileName()
    {
      return (name_);
    }

    /**
     * Set the template file.
     *
     * @param fName the template file name
     */
    public void setFileName(String fName)
      throws IOException
    {
      // The security-manager setting picks how file-read permission is asked for before the
      // template file is opened.
      if ( BaseEnvironment.getUseSecurityManager().equals("IE")) {      	
      	setFileName_IE(fName);
      }
      else {
      	setFileName_other(fName);
      }
    }

    private void setFileName_IE(String fName)
      throws IOException
    {
      // A failed permission request is ignored; the file open that follows still raises
      // IOException if access is refused.
      try {
      	PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
      catch (Exception e) {
      	
      }
      
      setFileName_work(fName);
    }

    private void setFileName_other(String fName)
      throws IOException
    {
      try {
        // The privilege manager is looked up reflectively so the class loads where that API is
        // absent; any failure is ignored.
        if ( BaseEnvironment.getUseSecurityManager().equals("NS")) {
	        Class cla = Class.forName("netscape.security.PrivilegeManager");
  	      Method me = cla.getMethod("enablePrivilege", new Class[] { "".getClass() });
	        me.invoke(cla, new Object[] { "UniversalFileRead" });
        }
      }
      catch (Exception e) {
      	
      }
      
      setFileName_work(fName);
    }
    
    private void setFileName_work(String fName)
      throws IOException
  	{

	  	// The name is recorded before the open, so it stays set even if opening or parsing throws.
	  	name_ = fName;

      //Open the underlay file
      in_ = new FileInputStream(name_);

      // in_ is closed only when parsing returns; an exception from the open or read leaves no
      // close here.
      parseDoc();

      in_.close();

  	}

    /**
     *
     * returns the template code
     *
     */
     public String getDocHead()
     {
        // A fresh String is returned on each call; this throws if no file was parsed, since
        // docHead is only built in parseDoc.
        return new String( docHead);
     }

     public String getDocEnd()
     {
        return new String( docEnd);
     }

     public String getTag()
     {
          return tag_;
     }


    /**
    * Scans the underlay file looking for the tag comment (&lt;!--SQLTable--&gt; by default).
    *
    * Whatever appears before the tag is stored in docHead, whatever follows it
    * is stored in docEnd.
    *
    */
    private void parseDoc()
    {
      if( null != in_ )
      {
       	BufferedReader in = new BufferedReader(new InputStreamReader(in_));
	      boolean tagFound = false;
        // Both buffers are rebuilt on each parse, so a new file replaces the previous head and
        // end.
        docHead = new StringBuffer();
        docEnd = new StringBuffer();
	      try
  	    {
  		    String s;
	        while( (s = in.readLine()) != null )
    	    {
    		    int p = 0;

 			      // Only the first matching comment is taken; once tagFound is set no later line
 			      // is searched.
 			      while( p != -1 && !tagFound )
            {
              p = s.indexOf("<!--",p);
              int p2 = -1;

              if( p != -1 )
              {
                p2 = s.indexOf("-->",p);
                if( p2 != -1 )
                {
                  // The tag match ignores case and surrounding spaces, so "<!-- sqltable -->"
                  // matches the default tag.
                  if( s.substring(p+4,p2).trim().equalsIgnoreCase(tag_) )
                  {
                      // Text before the tag on the same line goes to the head without a line end,
                      // so the table is inserted inline at that point.
                      docHead.append(s.substring(0,p));

                      s = s.substring(p2+3);
                      tagFound = true;
                      break;
                  }
                  // On a non-matching comment the search resumes one character later, so nested or
                  // following comments on the line are still checked.
                  p++;
                }
                else
                {
                  // A comment not closed on the same line ends the search of that line; a tag
                  // split over lines is not found.
                  p=-1;
                }
              }
			      }
            // If the tag is never found, the whole file lands in docHead and docEnd stays empty.
            if( tagFound )
            {
              docEnd.append(s+lineEnd);
            } else {
              docHead.append(s+lineEnd);
            }
    		}
        } catch (IOException e) {
          // A read error is logged and leaves the buffers with whatever was read so far.
          Trace.logError(getClass().getName(),"parseDoc",e);
        }
      }
    }

    /**
    * Sets a tag to look for in terms of a document to stream into an HTML file
    *
    * @param name  Name of the tag that needs to be found
    *
    */
   public void setTag(String name)
    {
    	tag_ = name;
    }
}
