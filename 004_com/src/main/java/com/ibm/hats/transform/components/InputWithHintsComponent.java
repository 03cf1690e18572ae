/*
 * Finds input fields that are followed on the same row by a bracketed list of allowed values, such
 * as "(Yes, No, Other)", and attaches those values to each field as a list of hints. recognize
 * gets input elements from the superclass, then calls getHints for each one. getHints reads the
 * rest of the field's row (or the part before it when reverseComponent is set), finds a start
 * marker, and splits the hints by separators itself when the leading token type is NONE. For any
 * other token type it delegates the split to a SelectionListComponent. Property defaults and the
 * settings-page description are kept in the static defaults and getCustomProperties.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.BIDI.SelectionListComponentBIDI;
import com.ibm.hats.transform.elements.BIDI.InputComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A component that recognizes an input element field with adjacent text and
 * the text is in the form of hints that is separated by tokens.  
 * Hence, several fields can be made up of one line.  
 * An example this recognizes:<br>
 *
 *   	Input1:  __________(Yes, No, Other)<br>
 *   	or:<br>
 *   	Card:<br>
 *   	Input1: ______ (1=Master Card, 2=Visa Card)
 *   
 */

public class InputWithHintsComponent extends InputComponent {
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";
    
	/**
	 * The start of hint marker.
	 */
	public static final String PROPERTY_HINTS_START = "hintsStart";
	
	/**
	 * The end of hint marker.
	 */
	public static final String PROPERTY_HINTS_END = "hintsEnd";
	
	/**
	 * The separator between hints.
	 */
	public static final String PROPERTY_HINTS_SEPARATOR = "hintsSeparator";
	
	/**
	 * The type of leading token before the hint's value.
	 */
	public static final String PROPERTY_HINTS_LEADING_TOKEN_TYPE = "hintsLeadingTokenType";

    /**
     * The delimiter that delimits the value and description
     * for the hint
     *
     */
    public static final String PROPERTY_HINTS_DELIMITER = "hintsDelimiter";
    
    /**
     * The required minimum number of hints
     */
    public static final String PROPERTY_MINIMUM_REQ_HINTS="minimumReqHints";
    
    /**
     * Indicates the hints have no leading token. 
     */
    public static final String LEADINGTOKEN_NONE = "NONE";
    
	/**
	 * True if this is a right-to-left screen
	 * This is used only if the field is BIDI, not for a single input contained in a
	 * regular region  
	 */
	protected boolean 		rtlScreen = false ;
	
    /**
     * The default properties of this component while displaying in the GUI.
     */
    public static Properties defaults;
       
	static
	{
	    // Starts from a clone of the parent's defaults so the inherited keys stay available, while
	    // changes here never reach InputComponent.defaults; each value below lists alternatives
	    // separated by "|".
	    defaults = (Properties)InputComponent.defaults.clone();
		defaults.put(PROPERTY_HINTS_START, "(|[|{|<| ");
		defaults.put(PROPERTY_HINTS_END, ")|]|}|>| ");
		defaults.put(PROPERTY_HINTS_SEPARATOR, ",|or");
		defaults.put(PROPERTY_HINTS_LEADING_TOKEN_TYPE, "EITHER");
		defaults.put(PROPERTY_HINTS_DELIMITER, "=|-");
		defaults.put(PROPERTY_MINIMUM_REQ_HINTS, "1");
	}    

	/**
	 * The constructor.
	 */
	public InputWithHintsComponent(HostScreen hostScreen)
	{
    	super(hostScreen);
	}
	
	/**
	 * Recognize the block screen region for the occurrence of instances
	 * of this component.
	 *
	 * @param region The block screen region to recognize, excluding any
	 *  previously recognized subregions.
	 * @param properties The effective properties of this component for
	 *  this screen. 
	 *  
	 * @return A list of component elements representing each
	 *  instance with hints, or <code>null</code> if the input component
	 *  finds none.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties properties)
	{
        // Start, end and leading-token type have no fallback here, unlike separator and delimiter,
        // so they come only from the passed properties.
        String hintsStart = properties.getProperty(PROPERTY_HINTS_START);
        String hintsEnd = properties.getProperty(PROPERTY_HINTS_END);        
        String hintsSeparators = properties.getProperty(PROPERTY_HINTS_SEPARATOR,
        												defaults.getProperty(PROPERTY_HINTS_SEPARATOR));
		String hintsLeadingTokenType = properties.getProperty(PROPERTY_HINTS_LEADING_TOKEN_TYPE);
        String hintsDelimiters = properties.getProperty(PROPERTY_HINTS_DELIMITER,
        												defaults.getProperty(PROPERTY_HINTS_DELIMITER));
		int minRequiredHints =CommonFunctions.getSettingProperty_int (properties,PROPERTY_MINIMUM_REQ_HINTS,1);       
		// The superclass finds the candidate input fields; this method only filters and decorates
		// them.
		ComponentElement cea[] = super.recognize(region, properties);
		
    	List inputElementsWithHints=null;
		if (cea != null && cea.length > 0)
		{
			inputElementsWithHints = new ArrayList(cea.length);
			for (int i = 0; i < cea.length; i++)
		    {
		    	ComponentElementList cel = null;
			     // In this branch each element is cast to the BIDI element type and told the
			     // component direction, that it carries hints, and, when rtlScreen is set, that
			     // the screen is right-to-left.
			     if(BIDIInputFieldwithHints){
			     	InputComponentElementBIDI iceBIDI = (InputComponentElementBIDI) cea[i];
			     	iceBIDI.setRTLComponent(reverseComponent);
			     	iceBIDI.setBIDIHints(true);
			     	if(rtlScreen) iceBIDI.setRTLScreen(true); 
			     	String fieldHintsStart = hintsStart;
			     	String fieldHintsEnd = hintsEnd;
			     	/*
	    	        *  Swap the characters in the starthints and endhints 
	    	        *  for symmetric swapping
	    	        */
			     	if (rtlScreen && !hostScreen.isSymmetricSwapping())
					{
			     		fieldHintsStart = setSymSwap(hintsStart);
				    	fieldHintsEnd = setSymSwap(hintsEnd);
					}
	    	        cel = getHints(iceBIDI.getStartPos(), 
	    	            iceBIDI.getLength(), fieldHintsStart,
	    	            fieldHintsEnd,
	    	            hintsSeparators, hintsLeadingTokenType, hintsDelimiters);
		     		// A field whose hint count is below minRequiredHints is dropped from the
		     		// result, not returned without hints; with the default of 1, a field with no
		     		// hints disappears.
		     		if (cel != null && cel.getElementCount() >= minRequiredHints)
		     		{	ListIterator it = cel.getIterator();
		     			while (it.hasNext())
		     			{
		     				ListItemComponentElement lice = (ListItemComponentElement)it.next();
		     				// Marks as default the first hint whose description matches the
		     				// field's current text, trimmed and ignoring case, so " yes" in the
		     				// field selects the hint "Yes".
		     				if (lice.getDescription() != null 
		     					&& iceBIDI.getText() != null
		     					&& lice.getDescription().trim().equalsIgnoreCase(iceBIDI.getText().trim()))
		     				{
		     					lice.setIsDefault(true);
		     					break;
		     				}
		     			}	
	    	            iceBIDI.setHints(cel);
	    	            inputElementsWithHints.add (iceBIDI);
	    	        }
		     	} else {
		     	       InputComponentElement ice = (InputComponentElement) cea[i];
	    	        cel = getHints(ice.getStartPos(), 
	    	            ice.getLength(), hintsStart,
	    	            hintsEnd,
	    	            hintsSeparators, hintsLeadingTokenType, hintsDelimiters);
	    	        
		     		if (cel != null && cel.getElementCount() >= minRequiredHints)
		     		{
		     			ListIterator it = cel.getIterator();
		     			while (it.hasNext())
		     			{
		     				ListItemComponentElement lice = (ListItemComponentElement)it.next();
		     				if (lice.getDescription() != null 
		     					&& ice.getText() != null
		     					&& lice.getDescription().trim().equalsIgnoreCase(ice.getText().trim()))
		     				{
		     					lice.setIsDefault(true);
		     					break;
		     				}
		     			}
	    	            ice.setHints(cel);
	    	            inputElementsWithHints.add (ice);
	    	        } 
		     	}
		    }
		// Can be an empty array rather than null when fields were found but none had enough hints.
		cea = (ComponentElement[])inputElementsWithHints.toArray (new ComponentElement[inputElementsWithHints.size()]);
        return cea; 
    }
        	    
        // Reached only when the superclass returned null or an empty array, which is passed
        // through unchanged.
        return cea;
	}

	public ComponentElementList getHints(int inputFieldStart, int inputFieldLength, 
		 String hintsStart, String hintsEnd, 
		 String hintsSeparators, String hintsLeadingTokenType, String hintsDelimiters)
		 {
	    ComponentElementList ret = null;

		// this means that hintsEnd can also be treated as hintsSeparator
		hintsSeparators = hintsSeparators + "|" + hintsEnd;

		String hintsStartArray[] = TransformationFunctions.getMultipleValues(hintsStart);
		
	    // The row is used to bound the buffer and to build the region the selection component
	    // scans.
	    int fieldRow = Component.convertPosToRow(inputFieldStart, hostScreen.getSizeCols());
	    Component.convertPosToCol(inputFieldStart, hostScreen.getSizeCols());

	    char buffer[] = null;
	    
		if (reverseComponent)
		{
			    // Reverse case: the buffer spans from the position computed for the last column of
			    // the previous row up to the field's start, so it covers the text to the left of
			    // the field on its row.
			    buffer = new char[inputFieldStart - Component.convertRowColToPos (fieldRow-1, hostScreen.getSizeCols(), hostScreen.getSizeCols())];
		    	hostScreen.GetScreen (buffer, buffer.length, inputFieldStart - buffer.length, buffer.length, HostScreen.VISIBLE_TEXT_PLANE);
		} 
		else 
		{
	        // Forward case: counts the characters from just after the field to the position
	        // computed for the row's last column. On an 80-column screen a field at position 11
	        // with length 10 gives 80 - 20 = 60 characters, read from position 21.
	        buffer = new char[Component.convertRowColToPos(fieldRow, hostScreen.getSizeCols(), hostScreen.getSizeCols())
	                               - (inputFieldStart + inputFieldLength - 1)];
			hostScreen.GetScreen(buffer, buffer.length,
	                 inputFieldStart + inputFieldLength, buffer.length,
	                 HostScreen.VISIBLE_TEXT_PLANE);
		}
	    String line = new String(buffer);
	    	    
	    // The result holds the index of the earliest start marker in the line and which marker
	    // matched; with no marker, no hints are found and null is returned.
	    int hintsStartInfo[] = Component.findFirstDelimiterIndex(line, hintsStartArray, 0);
	    if (hintsStartInfo[0] != -1) 
	    {
       		// Skips past the matched marker, so for "  (Yes" with "(" found at index 2, parsing
       		// starts at index 3.
       		int startIndex = hintsStartInfo[0] + hintsStartArray[hintsStartInfo[1]].length();
			BlockScreenRegion region =null;
        	// The region runs from the first hint column to the end of the row; startIndex is
        	// relative to the buffer, so the field's end position is added back to make it a
        	// screen position.
        	region = new BlockScreenRegion(fieldRow, 
				Component.convertPosToCol(startIndex + 
					inputFieldStart + inputFieldLength, 
	        	hostScreen.getSizeCols()), 
	        	fieldRow, hostScreen.getSizeCols());
	        if(reverseComponent){	
			// When reversed, the region instead spans column 1 up to the field's start column.
			region = new BlockScreenRegion(fieldRow, 
											1,
										fieldRow,
	            	Component.convertPosToCol(inputFieldStart, hostScreen.getSizeCols()));
			}		
			if (hintsLeadingTokenType.equals (LEADINGTOKEN_NONE))
			{
				// Without the tokens, the hints are the text items that
				// are separated by the separators.
		        String hintsSeparatorsArray[] = TransformationFunctions.getMultipleValues(hintsSeparators);
				
				ComponentElementList cel = new ComponentElementList();
				
		    	// Each pass finds the nearest separator at or after startOfHint and takes the text
		    	// before it as one hint. Text after the last separator is never taken, because an
		    	// item is only added when a separator follows it.
		    	for (int startOfHint = startIndex; startOfHint < buffer.length; startOfHint++) 
		    	{
	    			int hintInfo[] = Component.findFirstIndexOf(line, hintsSeparatorsArray, startOfHint);
	    			if (hintInfo[0] != -1)
	    			{
		    		    int separatorLength = hintsSeparatorsArray[hintInfo[1]].length();

	    				String item = line.substring (startOfHint, hintInfo[0]).trim ();
	    				// Empty pieces, such as between ", " and a following space, are skipped.
	    				if (!item.equals (""))
	    				{
			        		// The trimmed text serves as value, description and caption alike.
			        		ListItemComponentElement lice = new ListItemComponentElement (item, item, item);
			        		cel.addElement (lice);
	    				}
	    				// Moves to the separator's last character; the loop's increment then lands
	    				// just past it. For ", " at index 5 with length 1, the next hint starts at
	    				// 6.
	    				startOfHint = hintInfo[0] + separatorLength - 1;
	    			}
		        }
		        if (cel.getElementCount() > 0)
		        {
		       		// Hints were collected left to right in buffer order; for a reversed component
		       		// they are returned in reverse order.
		       		if(reverseComponent){	
		       			ComponentElementList temp1 = new ComponentElementList();
		    			for(int k=cel.getElementCount()-1; k>=0; k--){
		    				temp1.addElement(cel.getElement(k));
		    			}
		    			ret = temp1;
		       		}else{
		       			ret = cel;
		       		}	
		    	}
			}
			else
			{
				//  Get the SelectionComponent to recognize the hints
				SelectionListComponent slc =null;
				if(BIDIInputFieldwithHints){
					slc = new SelectionListComponentBIDI(hostScreen);
					slc.setContextAttributes(getContextAttributes());
				}else{ 
					slc = new SelectionListComponent(hostScreen);
				}
				// The settings are a clone of the selection component's own defaults, with the
				// hint options mapped onto its keys. The separators end each item's caption, one
				// option is enough, and the target is SPECIFIED at row and column -1; for reversed
				// components dir is set to 1.
				Properties settings = (Properties)SelectionListComponent.defaults.clone();
				settings.put("reqValueBeforeLeadingToken", "");
				settings.put("delimiter", hintsDelimiters);
				settings.put("leadingTokenType", hintsLeadingTokenType);
				settings.put("stringAfterCaption", hintsSeparators);
				settings.put("minimumReqOptions", "1");
				settings.put("target", "SPECIFIED");
				settings.put("targetFieldRow", "-1");
				settings.put("targetFieldCol", "-1");
				if(reverseComponent)
					settings.put("dir", "1");
				
				// The selection component scans only the region after (or before) the start
				// marker.
				ComponentElement ces[] = slc.recognize(region, settings);
		
			    if (ces != null && ces.length > 0)
		    	{
		    		// Only the first recognized selection is used, and its list items become the
		    		// hints.
		    		SelectionComponentElement sce = (SelectionComponentElement)ces[0];
		    		ret =  sce.getListItems();
		    	}
		    }
	    }

	    return ret;
	}
	
	 public int getPropertyPageCount()
	 {
	     // All of this component's settings are on one page.
	     return 1;
	 }
	 
    public Vector getCustomProperties(int iPageNumber, Properties combinedProperties, ResourceBundle resourceBundle)
    {
        // The hint settings are appended after the superclass's own settings on the same page.
        Vector v = super.getCustomProperties(iPageNumber, combinedProperties, resourceBundle);
        v.add(HCustomProperty.new_Separator());

        HCustomProperty c;
        
		c = HCustomProperty.new_String (PROPERTY_HINTS_START,
						resourceBundle.getString("Start_of_hints"),
						false, null, defaults.getProperty(PROPERTY_HINTS_START), null, "com.ibm.hats.doc.hats1190");
        v.add(c);
		c = HCustomProperty.new_String (PROPERTY_HINTS_END,
						resourceBundle.getString("End_of_hints"),
						false, null, defaults.getProperty(PROPERTY_HINTS_END), null, "com.ibm.hats.doc.hats1191");
        v.add(c);
		
		c= HCustomProperty.new_String (PROPERTY_HINTS_SEPARATOR,
						resourceBundle.getString("Separator"),
						false, null, defaults.getProperty(PROPERTY_HINTS_SEPARATOR), null,"com.ibm.hats.doc.hats1192");
        v.add(c);
        
        // A four-way choice whose displayed labels map, in order, to the stored values DIGIT,
        // LETTER, EITHER and NONE.
        v.add(new HCustomProperty(PROPERTY_HINTS_LEADING_TOKEN_TYPE, 4,
						resourceBundle.getString("LEADING_TOKEN_TYPE"),
						true, new String[]{resourceBundle.getString("TOKEN_DIGIT"),
										   resourceBundle.getString("TOKEN_LETTER"),
										   resourceBundle.getString("TOKEN_LETTER_OR_DIGIT"),
										   resourceBundle.getString("TOKEN_NONE")},
										  new String[]{"DIGIT", "LETTER", "EITHER", "NONE"},
										  defaults.getProperty(PROPERTY_HINTS_LEADING_TOKEN_TYPE),
										  null, "com.ibm.hats.doc.hats1193"));

		c= HCustomProperty.new_String (PROPERTY_HINTS_DELIMITER,
						resourceBundle.getString("Delimiter"),
						false, null, defaults.getProperty(PROPERTY_HINTS_DELIMITER), null, "com.ibm.hats.doc.hats1194");
		// The delimiter only applies when a leading token exists, so it is enabled just for DIGIT,
		// LETTER and EITHER and disabled for NONE.
		c.setParent(PROPERTY_HINTS_LEADING_TOKEN_TYPE);
		c.setChildEnablementValues(new String[]{"DIGIT", "LETTER", "EITHER"});
        v.add(c);

        v.add(HCustomProperty.new_Separator());
        // Must be a whole number greater than zero; the initial value is 1, matching the static
        // default.
        c = HCustomProperty.new_IntGreaterZero (PROPERTY_MINIMUM_REQ_HINTS,
                             resourceBundle.getString("MINIMUM_REQ_HINTS"),
                             false,
                             1,
                             null, "com.ibm.hats.doc.hats1195");
        v.add(c);
        
        return v;
    }
    
    public java.util.Properties getDefaultValues(int iPageNumber)
    {
        java.util.Properties props;

       	// The same clone is returned whatever the page number, so callers can edit it without
       	// changing the shared static defaults.
       	props = (Properties)defaults.clone();

        return props;
    }
	
    /*
     *  Get the symmetSwapped version of the hints
     */
    private static String setSymSwap(String hints){
    	// Works on a copy of the characters and swaps each of ( ), < > and { } with its partner;
    	// every other character, including the "|" between alternatives, is kept as it is.
    	char buf[] = new char[hints.length()];
    	hints.getChars(0,hints.length(),buf,0);
    	for(int i = 0; i < buf.length; i++){
    		if(buf[i] == ')')
    			buf[i] = '(';
    		else if(buf[i] == '(')
    			buf[i] = ')';
    		else if(buf[i] == '>')
    			buf[i] = '<';
    		else if(buf[i] == '<')
    			buf[i] = '>';
    		else if(buf[i] == '{')
    			buf[i] = '}';
    		else if(buf[i] == '}')
    			buf[i] = '{';	
    	}
    	hints = new String(buf);
    	return hints;
    }
    }
