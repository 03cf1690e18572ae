package com.ibm.hats.transform.widgets.dojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Properties;

/**
 * Helper methods for widgets that are based on the Dojo Toolkit framework.
 *
 */
public class DojoWidgetUtilities {

    /**
     ** copyright
     **/
    public static final String COPYRIGHT = "\u00A9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$

    /**
     ** Contains the name of this class for internal use.
     **/
    public static final String CLASS_NAME = DojoWidgetUtilities.class.getName();

    /**
     * "UTF8" is the Java alias for UTF-8. It applies whenever the caller passes a null encoding.
     */
    public static final String           DEFAULT_ENCODING = "UTF8"; //$NON-NLS-1$

    public static final String NEWLINE = "\n"; //$NON-NLS-1$


    /**
     * Returns null when no variant of the name is found, or when the loader is null.
     */
    private static InputStream getInputStream(String aFileName, ClassLoader loader) {
		
	    if (null == aFileName) return null;
	       		
        InputStream result = null;

		if(null != loader){
			
			// Try with provided filename.
			result = loader.getResourceAsStream (aFileName);
			
			// Try with the leading forward slash removed or added
			if(null == result) {
				
				int sl = aFileName.indexOf("/");
				
				// Class loaders expect names without a leading slash, so the name is tried again
				// with the slash removed, or with one added if it had none.
				if(sl == 0) {
					
					result = loader.getResourceAsStream (aFileName.substring(sl+1));
				}
				else {
					
					result = loader.getResourceAsStream ("/" + aFileName);
				}
			}
			
			// Try with filename and path truncated at last slash.
			if (null == result) {
				
				int sl = aFileName.lastIndexOf("/");
				
				if (sl > -1) {
					
				    // The first lookup keeps the leading slash, as in "/x.Template". The second
				    // drops the slash and uses only the bare file name.
				    result = loader.getResourceAsStream (aFileName.substring(sl));
				    
				    if(null == result) {
				    	
				    	result = loader.getResourceAsStream (aFileName.substring(sl+1));
				    }
				}
			}
		}
				
		return result;
	}
    
    /**
     * Returns the Template file for Markup text as a String
     * 
     * @param aFileName the filename to read
     * @param aEncoding the file encoding
     * 
     * @return String
     */
    public static String readResourceAsString(String aFileName, String aEncoding) {
        return readResourceAsString(aFileName, aEncoding, null);
    }
    
    /**
     * Returns the Template file for Markup text as a String
     * 
     * @param aFileName String aFileName the filename to read
     * @param aEncoding String  the file encoding
     * @param loader the ClassLoader object to get the resource
     * 
     * @return String
     */
    public static String readResourceAsString(String aFileName, String aEncoding, ClassLoader loader) {
        if (aFileName == null) {
            return null;
        }
        if (null == aEncoding) aEncoding = DEFAULT_ENCODING;
		StringBuffer templateBuffer = new StringBuffer();
		String resultString = null;
		InputStream inStream = null;
		BufferedReader brTemplate = null;
		String line = null;

		// Try the passed in loader first - from the environment
		if (null != loader) {
			inStream = getInputStream (aFileName, loader);
		}
		
		// Try with thread context loader
		if (null == inStream) {
		    // Falls back from the supplied loader to the thread context loader, then to this
		    // class's loader, so templates load in both server and tooling environments.
		    inStream = getInputStream (aFileName, Thread.currentThread().getContextClassLoader());
		}
				
		// Try with current class's loader
		if (null == inStream) {
		    inStream = getInputStream (aFileName, DojoWidgetUtilities.class.getClassLoader());
		}

		if (null != inStream) {            
			try {
				brTemplate = new BufferedReader(new InputStreamReader (inStream, aEncoding));
				
				while ((line = brTemplate.readLine()) != null) {
				    // Every line, including the last one, ends with "\n" whatever the file used,
				    // so "\r\n" files are normalized to "\n".
				    templateBuffer.append(line).append(NEWLINE);			  
				}
				resultString = templateBuffer.toString();
				
			} catch (UnsupportedEncodingException e) {
				// A read failure is logged and leaves resultString null. Callers then get null,
				// not partial text.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != brTemplate) {
					try {
						brTemplate.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (null != inStream) { 
					try {
						inStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return resultString;
    }
    
    /**
     * Generate Dojo widget markup html from template
     * 
     * @param templateName String - filename to load
     * @param replacedTargets Properties -  Mapping of Strings to be replaced in the template
     * 
     * @return String - HTML Block
     */
    public static String generateDojoWidgetOutput (String templateName, Properties replacedTargets) {
    	return generateDojoWidgetOutput(templateName, replacedTargets, null);
    }
    
    /**
     * Generate Dojo widget markup html from template
     * 
     * @param templateName String - filename to load
     * @param replacedTargets Properties -  Mapping of Strings to be replaced in the template
     * @param encoding String encoding to use
     * 
     * @return String - HTML Block
     */
    public static String generateDojoWidgetOutput (String templateName, Properties replacedTargets, String encoding) {
    	return generateDojoWidgetOutput(templateName, replacedTargets, encoding, null);
    }
    
    /**
     * Generate Dojo widget markup html from template
     * 
     * @param templateName String - filename to load
     * @param replacedTargets Properties -  Mapping of Strings to be replaced in the template
     * @param encoding String encoding to use
     * @param loader ClassLoader object to use for file resource retrieval
     * 
     * @return String - HTML Block
     */
    public static String generateDojoWidgetOutput (String templateName, Properties replacedTargets, String encoding, ClassLoader loader) {
    	String result = null;
        if(null != templateName) {
        	if(null == encoding) encoding = DEFAULT_ENCODING;
	        result = readResourceAsString(templateName, encoding, loader);
	        if(null != replacedTargets) {
		        if(null != result) {
				    Iterator iter = replacedTargets.keySet().iterator();
				    while(iter.hasNext()) {
					    String target = (String)iter.next();
				        String replacement = replacedTargets.getProperty(target);
				        // Replacement order follows the hash order of Properties. If a replacement
				        // value contains another target's key, that key may be replaced too.
				        result = stringReplace(result, target, replacement);
				    }
		        }
	        }
        }
        // A missing template or a null name gives "" rather than null, so callers can append
        // without checking.
        if (result == null)
    	    result = "";
        return result;
    }    
    
    /**
     * Replace all occurrences of strOld with strNew in strInput
     * 
     * @param strInput The String to change
     * @param strOld The String to replace
     * @param strNew The String to insert
     * 
     * @return the changed String
     */
    private static String stringReplace(String strInput, String strOld, String strNew) {
    	int i = 0;
    	StringBuffer sb = new StringBuffer(strInput);
    	while (true) {
    		// Each pass searches from the start again. If strNew contains strOld, this loops
    		// forever, and an empty strOld also never ends.
    		i = sb.toString().indexOf(strOld);
    		if (i == -1)
    			break;
    		sb.replace(i, i+strOld.length(), strNew);
    	}
    	return sb.toString();
	}
    
    /**
     * Replace all occurrences of strOld with strNew in the StringBuffer sb
     * 
     * @param sb The StringBuffer to change
     * @param strOld The String to replace
     * @param strNew The String to insert
     */
    public static void stringReplace(StringBuffer sb, String strOld, String strNew)
    {
    	int i;
    	while (true) {
    		// Same rule as above: strNew must not contain strOld, and strOld must not be empty, or
    		// the loop never ends.
    		i = sb.toString().indexOf(strOld);
    		if (i == -1)
    			return;
    		sb.replace(i, i+strOld.length(), strNew);
    	}
    }
    
    /**
     * Reverse the specified text. This is done when the page is RTL, and
     * it is necessary to flip any text that is going to be embedded after
     * the page loads.
     * 
     * @param txt Text to be flipped
     * @return Flipped text
     */
    public static String reverse(String txt) {
    	if (txt == null)
    		return null;
    	StringBuffer buf = new StringBuffer(txt);
    	// Reverses by UTF-16 unit, so surrogate pairs are split and end up in the wrong order.
    	return buf.reverse().toString();
    }
    
    /**
     * Add a 'Left to Right Override' Bidi control to the string and then add the corresponding
     * 'appropriate end character code' after the string.
     * 
     * This can cause double adding of the text end character code - only do when the string is
     * going to end up in a text only field, like text or button label, not in an element property.
     * 
     * Primarily used to add the Bidi controls to text before it is flipped for RTL scenarios
     * 
     * @param txt Text to be marked with Bidi controls
     * @return Marked text
     */
    public static String addLRO(String txt) {
    	if (txt == null)
    		return null;
    	StringBuffer buf = new StringBuffer(txt);
    	// Wrapping the text in LRO and PDF keeps it in left-to-right order once it is placed in
    	// right-to-left content.
    	buf.insert(0, '\u202D'); // Add a 'Left to Right Override' (LRO) character to the front
    	buf.append('\u202C'); // Add a 'Pop Direction Formatting' (PDF) character to the end
    	return buf.toString();
    }

}
