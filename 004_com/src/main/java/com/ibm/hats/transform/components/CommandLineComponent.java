/*
 * Finds input fields whose caption carries a command-line token such as "==>". recognize reads the
 * token list and the caller's extractCaptions choice. It then asks the inherited InputComponent
 * recognizer for fields with full, unstripped captions and keeps those whose caption holds a
 * token. In a bidirectional session each token is mirrored with swapBuffer, and the caption is
 * reordered and mirrored according to the three RTL flags before it is stored. getCustomProperties
 * and getDefaultValues describe the settings, which rest on a static defaults table cloned from
 * InputComponent's defaults.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.BIDI.InputComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Recognizes and represents a command line.  A command line is really
 * a field of input accompanied by a specific token, by default "==>".
 */
public class CommandLineComponent extends InputComponent 
{

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
	private final static String CLASSNAME = "com.ibm.hats.transforms.components.CommandLineComponent";
    
    /** 
     * The name of the property holding the token text that appears
     * before the command line.  More than one token can be given.
     */
    public static final String PROPERTY_TOKEN = "token";

    /**
     * Cloned rather than shared, so that adding the token default below does not change
     * InputComponent's own defaults table.
     */
    public static Properties defaults = (Properties) InputComponent.defaults.clone();

    static {
		defaults.put(PROPERTY_TOKEN, "==>");
    }

    /**
     * Flag that indicates if the phrase is displayed RTL
     */
     
    protected boolean isrtldisplay = false;
     
    /**
     * Flag that indicates if the phrase being searched is RTL or not
     */
 	
	protected boolean isrtltext = false;
	
	/**
	 * Flag that indicates if the component being searched is laid out
	 * right to left
	 */
	 
	protected boolean isrtlcomponent = false;
	
    /**
     * Creates a new instance
     */
    public CommandLineComponent (HostScreen hostScreen)
    {
	    super(hostScreen);
    }

    /**
     * Recognizes and returns a command line element for a given
     * region.
     *
     * @return The recognized components OR null of nothing was found.
     */
    public ComponentElement[] recognize(final BlockScreenRegion blockRegion, Properties p)
    {

		// Uses the token property, or "==>" when it is absent, and passes it through
		// getMultipleValues to get the array of tokens tried against each caption.
		String[] tokens = 
			TransformationFunctions.getMultipleValues(p.getProperty(PROPERTY_TOKEN, defaults.getProperty(PROPERTY_TOKEN)));        

		// Read before the properties are replaced below, so the caller's own choice is kept and
		// applied to the result after matching.
		boolean extractCaptions = CommonFunctions.getSettingProperty_boolean(p, "extractCaptions", true);
		
		// The captions must be extracted and left unstripped
		// so that the tokens can be matched against them
		    
		p = (Properties)p.clone();

		// The clone made just above takes these overrides, so the caller's Properties object is
		// left unchanged.
		p.put("extractCaptions", "true");
		p.put("stripCaptions", "false");

		// The inherited recognizer does the field scanning; this method only filters its result
		// and rewrites captions.
		ComponentElement[] cea = super.recognize(blockRegion, p);
		
		if (cea != null && cea.length > 0)
		{
		    
		    List ret = new ArrayList();
		    for (int i = 0; i < cea.length; i++)
			{
				// The cast relies on the inherited recognizer returning only InputComponentElement
				// instances.
				InputComponentElement ice = (InputComponentElement)cea[i];
			
			    // An element without a caption cannot match a token and is never added to the
			    // result.
			    if (ice.getCaption() != null) 
				{
				    for (int j=0;j < tokens.length; j++)
				    {
				    	// The tokens array is shared by every element and is rewritten in the
				    	// bidirectional steps, so the original text is kept here and restored
				    	// before the next token or element.
				    	String tempToken = new String(tokens[j]);
				 
				 		String captionString = ice.getCaption().trim();
				 							    	
				    	// Bidirectional sessions only: the token and the caption text are mirrored
				    	// so the match and the stored caption follow the display direction.
				    	if (hostScreen.isBIDISession())
				    	{		    	
				    			    		
				    		if (isrtlcomponent)
				    		{
				    			((InputComponentElementBIDI)ice).setRTLComponent(true);
				    			
				    			// Example: "==>" is reversed to ">==", and swapBuffer then turns
				    			// it into "<==".
				    			tokens[j] = new StringBuffer(tokens[j].trim()).reverse().toString();
						
				    			char[]buffer = tokens[j].toCharArray();
				    			swapBuffer(buffer);
				    			
				    			tokens[j] = new String(buffer);
				    		}	
				    		
							// Swapping the current token gives the candidate mirrored form; it
							// replaces the token only when the caption ends with it, or starts
							// with it for an RTL component.
							char[] buffer = tokens[j].toCharArray();
							
							swapBuffer(buffer);
							 							
							String swaptoken = new String(buffer);
							
			    			if (!isrtlcomponent && ice.getCaption().trim().endsWith(swaptoken.trim()))
			    			{
			    				tokens[j] = swaptoken;
			    			}
			    			else if (isrtlcomponent && ice.getCaption().trim().startsWith(swaptoken.trim()))
			    			{
								tokens[j] = swaptoken;
			    			}
			    			
			    			if (isrtldisplay && !isrtltext)
			    			{
			    				// These checks widen the arrow to four characters before the
			    				// caption is searched.
			    				if (tokens[j].equals("==>"))
									tokens[j] = "===>"; 	
								if (isrtlcomponent && tokens[j].equals("<=="))
									tokens[j] = "<===";		    												
								if (tokens[j].equals("==<"))
									tokens[j] = "===<";		    												
									if (isrtlcomponent && tokens[j].equals(">=="))
									tokens[j] = ">===";		    												
			    				
			    				int indextoken = captionString.indexOf(tokens[j]);
			    				// indexOf gives -1 when the caption lacks the token, and the
			    				// caption is then left as it is.
			    				if (indextoken != -1)
			    				{
			    				String part1 = captionString.substring(0,indextoken);
			    				String part2 = captionString.substring(indextoken+tokens[j].length());
			    				
								// The matched token is reversed and mirrored, and the text after
								// it is moved in front. Example: "Command ===>" gives part1
								// "Command " and part2 "", so the caption becomes "<===Command ".
								String mycustomToken = new StringBuffer(tokens[j]).reverse().toString();
 
								char[] revbuffer = mycustomToken.toCharArray();
							
								swapBuffer(revbuffer);
								
								mycustomToken = new String(revbuffer);
			    				captionString = new String(new StringBuffer().append(part2).append(mycustomToken).append(part1).toString());
			    				}
			    				
			    				
			    			}
			    			
			    			if (isrtltext && !isrtldisplay)
			    			{
			    				if (tokens[j].equals("==>"))
									tokens[j] = "===>"; 	
								if (isrtlcomponent && tokens[j].equals("<=="))
									tokens[j] = "<===";		    												
								if (tokens[j].equals("==<"))
									tokens[j] = "===<";		    												
									if (isrtlcomponent && tokens[j].equals(">=="))
									tokens[j] = ">===";		    												
			    				
			    					int index = captionString.indexOf(tokens[j]);
                             				    					
			    					// For a left-to-right component the text from the token onward
			    					// is reversed and placed first. Example: "ABC ===>" becomes
			    					// ">===ABC ".
			    					if (index != -1 && !isrtlcomponent)
			    					{
			    						String part1 = captionString.substring(0,index);
										String part2 = captionString.substring(index);
										String part2buff = new StringBuffer(part2).reverse().toString();
										captionString = new String(new StringBuffer().append(part2buff).append(part1).toString());
			    												    				
			    					}
			    					else if (index != -1)
			    					{
			    						// For an RTL component the text up to the end of the token
			    						// is reversed and moved after the rest.
			    						String part1 = captionString.substring(0,index+tokens[j].length());
										String part2 = captionString.substring(index+tokens[j].length());
										String part1buff = new StringBuffer(part1).reverse().toString();
										captionString = new String(new StringBuffer().append(part2).append(part1buff).toString());
			    						
			    					}
			    												    				
			    			}
			    			
							// The arrow pairs that trigger a swap of every bracket in the caption
							// depend on whether the screen is left to right or symmetric swapping
							// is on, and on whether the text is RTL.
							if ((!hostScreen.isRTLScreen() && !hostScreen.getRuntimertl()) || hostScreen.isSymmetricSwapping())
							{
								if (!isrtltext) //not rtl text
								{																
									char[] swpbuffer = captionString.toCharArray();
		    					
									if (captionString.indexOf(">=") != -1 ||
										captionString.indexOf("=<") != -1 ||
										captionString.indexOf(")=") != -1 ||
										captionString.indexOf("=(") != -1
										)
									{
										swapBuffer(swpbuffer);
										captionString = new String(swpbuffer);
									}
								}
								else
								{
									char[] swpbuffer = captionString.toCharArray();
		    					
									if (captionString.indexOf("<=") != -1 ||
										captionString.indexOf("=>") != -1 ||
										captionString.indexOf("(=") != -1 ||
										captionString.indexOf("=)") != -1
										)
									{
										swapBuffer(swpbuffer);
										captionString = new String(swpbuffer);						
									}
								}
								
							}
							else
							{
								if (isrtltext)
								{
									char[] swpbuffer = captionString.toCharArray();
		    					
									if (captionString.indexOf(">=") != -1 ||
										captionString.indexOf("=<") != -1 ||
										captionString.indexOf(")=") != -1 ||
										captionString.indexOf("=(") != -1
										)
									{
										swapBuffer(swpbuffer);
										captionString = new String(swpbuffer);
									}
								}
								else
								{
									char[] swpbuffer = captionString.toCharArray();
		    					
									if (captionString.indexOf("<=") != -1 ||
										captionString.indexOf("=>") != -1 ||
										captionString.indexOf("(=") != -1 ||
										captionString.indexOf("=)") != -1
										)
									{
										swapBuffer(swpbuffer);
										captionString = new String(swpbuffer);
									}
								}
							}
						}
			    	
				        // The match is tested against the element's stored caption, not the
				        // rewritten captionString, using the trimmed token, which may by now be
				        // its mirrored form.
				        if (ice.getCaption().indexOf(tokens[j].trim()) != -1) 
				        {
				        	
				    	// A rewritten caption is stored only in bidirectional sessions; otherwise
				    	// the caption stays as the recognizer produced it, untrimmed.
				    	if (hostScreen.isBIDISession() && extractCaptions)
				    	{
				    		ice.setCaption(captionString);
				    		

            			}
	
				    	// Extraction was forced for matching, so a caller who turned it off still
				    	// gets no caption on the element.
				    	if (!extractCaptions)
						{
							ice.setCaption(null);					    
						}
					
						ret.add(ice);
						
						if (hostScreen.isBIDISession())
			    		{				    		
			    			 tokens[j] = new String(tempToken);
			    		}
					    
					    // The first matching token ends the search, so each element is added at
					    // most once.
					    break;
						
					}
					// if the full text is swapped
					else if (hostScreen.isBIDISession() && isrtlcomponent &&
							ice.getCaption().trim().startsWith(tokens[j].trim())
							)
					{
						
						if (extractCaptions)
				    	{
				    		ice.setCaption(captionString);
            			}
						else
						{
							ice.setCaption(null);
						}
					
						ret.add(ice);
						tokens[j] = new String(tempToken);
						break;
					}	
					// Restores the original token when nothing matched, so the next token or
					// element starts from the configured text.
					tokens[j] = new String(tempToken);
				    }
		
				}				
		    }
		    
		    if (ret.size() > 0)
			{
		    	return (ComponentElement[])ret.toArray( new ComponentElement[ret.size()] );
	    	}
		}
		
		// Null, not an empty array, when the recognizer found nothing or no caption held a token.
		return null; 
    }
	
    /** 
     * CommandLineComponent has a single property page.
     */
    public int getPropertyPageCount()
	{
		return 1;
	}

	/**
	 * Returns a Vector of <code>HCustomProperty</code> objects that are
	 * used by the property page at <code>iPageNumber</code>.
	 *
	 * @return Vector a Vector of <code>HCustomProperty</code> objects
	 */
	public Vector getCustomProperties(int iPageNumber, Properties currentValues, ResourceBundle resBundle)
	{
		// iPageNumber and currentValues are not consulted; the same list is built for any page.
		Vector v = new Vector();
		
		// First, we add the token property
				
		v.add( new HCustomProperty (
			PROPERTY_TOKEN, 0,
			resBundle.getString("TOKEN"),	 
			true, null, null, defaults.getProperty(PROPERTY_TOKEN), null, "com.ibm.hats.doc.hats1161" )) ;
		
		// Add separator
		v.add (HCustomProperty.new_Separator());

		// Add the default super-class settings
		HCustomProperty c = HCustomProperty.new_Boolean(
			"extractCaptions",
			resBundle.getString("Extract_field_caption"),
			new Boolean(defaults.getProperty("extractCaptions")), null, "com.ibm.hats.doc.hats1152");
		v.add(c);
		c = HCustomProperty.new_Boolean(
			"trimCaptions",
			resBundle.getString("Trim_caption"),
			new Boolean(defaults.getProperty("trimCaptions")), null, "com.ibm.hats.doc.hats1156");
		// Making extractCaptions the parent ties the trim setting to caption extraction in the
		// property page.
		c.setParent("extractCaptions");
		v.add(c);

		// Add the section for restricting the space for fields
		c = HCustomProperty.new_Boolean(
			"clipInputFields",
			resBundle.getString("Clip_to_selected_region"),
			new Boolean(defaults.getProperty("clipInputFields")), null, "com.ibm.hats.doc.hats1157");
		v.add(c);

		return v;
	}
	
    /** 
     * Returns a copy of the default property values.
     */
    public Properties getDefaultValues(int iPageNumber)
    {
		// Cloned so callers can edit the result without changing the shared static defaults.
		return (Properties)defaults.clone();
    }
    
    /**
     * Swaps parentheses and angle brackets in place.
     */
    public void swapBuffer(char [] buffer)
    {
		// Mirrors in place every '(' ')' '<' '>' and leaves other characters alone. Example: "==>"
		// becomes "==<", and a second call restores it.
		for (int k = 0; k< buffer.length; k++)
		{
			switch (buffer[k])
			{
				case '(':
					buffer[k]=')';
					break;
					
				case ')':
					buffer[k]='(';
					break;
					
				case '<':
					buffer[k]='>';
					break;
					
				case '>':
					buffer[k]='<';
					break;
					
				default :
					break;						    							
				}				
			}
		}
}
