/*
 * Finds input fields in a screen region and attaches to each one the list of allowed values
 * ("hints") printed beside it on the same row, such as "(A, B or C)". recognize first lets the
 * inherited InputComponent logic find the fields, then calls getHints for each one and keeps only
 * fields with at least the required number of hints. getHints reads the screen text next to the
 * field, finds where the hint list opens and then either splits it on separators or end markers
 * itself, or hands the text to a SelectionListComponent for "1=Yes"-style lists. For right-to-left
 * screens, bracket characters in the start and end markers may be mirrored first, and reversed
 * components read the text to the left of the field and reverse the hint order.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.components.BIDI.InputWithHintsComponentBIDI;
import com.ibm.hats.transform.components.BIDI.SelectionListComponentBIDI;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.BIDI.InputComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class InputWithHintsComponent
	extends InputComponent
{
	public static final String		CLASS_NAME				= "com.ibm.hats.transform.components.InputWithHintsComponent";

	/**
	 * Setting keys read by recognize and shown on the property page; start, end, separator and
	 * delimiter values hold several alternatives joined by "|", as the defaults show.
	 */
	public static final String
							PROPERTY_HINTS_START				= "hintsStart",
							PROPERTY_HINTS_END					= "hintsEnd",
							PROPERTY_HINTS_SEPARATOR			= "hintsSeparator",
							PROPERTY_HINTS_LEADING_TOKEN_TYPE	= "hintsLeadingTokenType",
							PROPERTY_HINTS_DELIMITER			= "hintsDelimiter",
							PROPERTY_MINIMUM_REQ_HINTS			= "minimumReqHints";

	/**
	 * When the leading token type equals this value, getHints splits the hint text itself and the
	 * delimiter setting is not used.
	 */
	public static final String	LEADINGTOKEN_NONE	= "NONE";
	/**
	 * Read only in recognize: when true and BIDI hints are on, each element is marked as on an RTL
	 * screen, and brackets are mirrored unless the screen already swaps symbols.
	 */
	protected boolean rtlScreen							= false;

	// default values for all properties of this class
	public static Properties		defaults;
	static
	{
		// Starting from a copy of the parent's defaults keeps every inherited setting present
		// while adding the hint settings without changing InputComponent's own table.
		defaults = (Properties) InputComponent.defaults.clone();
		defaults.put( PROPERTY_HINTS_START, "(|[|{|<| " );
		defaults.put( PROPERTY_HINTS_END , ")|]|}|>| " );
		defaults.put( PROPERTY_HINTS_SEPARATOR, ",|or" );
		defaults.put( PROPERTY_HINTS_LEADING_TOKEN_TYPE, "EITHER" );
		defaults.put( PROPERTY_HINTS_DELIMITER, "=|-" );
		defaults.put( PROPERTY_MINIMUM_REQ_HINTS, "1" );
	}
	
	public InputWithHintsComponent(HsrScreen hsrScreen)
	{
		super(hsrScreen);
	}

	/**
	 * Returns only those fields recognized by the parent class that have at least minimumReqHints
	 * hints, each with its hint list attached; a null or empty parent result is returned as it
	 * came.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings)
	{
		// Any failure while looking up or calling the logger is swallowed, so logging can never
		// stop recognition.
		if (ContextAttributes.anyLogging)
			try
		{
			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "recognize", new Object[] { region, settings });
		}
		catch (Exception e)
		{
			// do nothing
		}

		String			hintStart = settings.getProperty(PROPERTY_HINTS_START),
						hintEnd = settings.getProperty(PROPERTY_HINTS_END),
						hintSeparator = settings.getProperty(PROPERTY_HINTS_SEPARATOR, defaults.getProperty(PROPERTY_HINTS_SEPARATOR)),
						leadingTokenType = settings.getProperty(PROPERTY_HINTS_LEADING_TOKEN_TYPE),
						delimiter = settings.getProperty(PROPERTY_HINTS_DELIMITER, defaults.getProperty(PROPERTY_HINTS_DELIMITER));
		// Falls back to 1 when the setting is absent, so by default a field needs just one hint to
		// be kept.
		int				minimumReqHints = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_MINIMUM_REQ_HINTS, 1);
		ComponentElement[]	result = super.recognize(region, settings);
		BlockScreenRegion blockScreenRegion = null;

		if(BIDIInputFieldwithHints)
		{
			HsrBidiServices bidiSvcs = null;
			boolean symSwap = false;
			if (hostScreen != null)
			{
				bidiSvcs = hostScreen.getHsrBidiServices();
			}
			if (bidiSvcs != null)
			{
				symSwap = bidiSvcs.isSymmetricSwap();
			}
			// Mirroring is done here only when the screen does not swap symmetric characters
			// itself; with "(" turned into ")", the marker matches the opening bracket as it
			// appears in the RTL screen text.
			if(rtlScreen && !symSwap)
			{	
				hintStart = setSymSwap(hintStart);
				hintEnd = setSymSwap(hintEnd);	
			}	
		}	

		if (result != null && result.length > 0)
		{
			// Collects the fields that pass the hint check; fields that fail are dropped from the
			// returned array, so the array can shrink to length 0.
			List	validElements = new ArrayList(result.length);

			// go through all the recognized InputComponentElements and get their hints, if the number of hints that we get is >= minimumReqHints, then the InputComponentElement will be included in the final
			// array of ComponentElements we return
			for (int i = 0; i < result.length; i++)
			{
			    if(BIDIInputFieldwithHints)
			    {
			    	// With BIDI hints on, the parent's elements are cast to the BIDI element type
			    	// so the RTL and hint flags can be set before the hints are looked up.
			    	InputComponentElementBIDI inputElementBIDI = (InputComponentElementBIDI) result[i];
			    	ListItemComponentElement defaultChoice;
			    	ListIterator iterator;                   
			    	inputElementBIDI.setRTLComponent(reverseComponent);
			    	inputElementBIDI.setBIDIHints(true);
			    	if(rtlScreen)
			    	{
			    		inputElementBIDI.setRTLScreen(true);    	
			    	}           
                	ComponentElementList	hints	= getHints(inputElementBIDI.getStartPos(),
                    		   inputElementBIDI.getLength(),
                                            		   hintStart,
                                            		   hintEnd,
                                            		   hintSeparator,
                                            		   leadingTokenType,
                                            		   delimiter);

                	// For example, with minimumReqHints 2, a field whose text lists "(Y or N)"
                	// gives two hints and is kept, while one showing only "(Y)" is dropped.
                	if (hints != null && hints.getElementCount() >= minimumReqHints)
                	{
                		for (iterator = hints.getIterator(); iterator.hasNext();)
                		{
                			defaultChoice = (ListItemComponentElement) iterator.next();
                			// The first hint whose description matches the field's current text,
                			// ignoring case and surrounding blanks, becomes the preselected
                			// choice; the loop stops there so at most one hint is marked.
                			if (defaultChoice.getDescription() != null
                					&& inputElementBIDI.getText() != null
                					&& defaultChoice.getDescription().trim().equalsIgnoreCase(inputElementBIDI.getText().trim()))
                			{
                				defaultChoice.setIsDefault(true);
                				break;
                			}
                		}
                		((InputComponentElementBIDI)result[i]).setHints(hints);
                		validElements.add(result[i]);
                	}
			    }
			    else
			    {
			        InputComponentElement	inputElement = (InputComponentElement) result[i];
			        ListItemComponentElement defaultChoice;
			        ListIterator iterator;			        
					ComponentElementList	hints	= getHints(inputElement.getStartPos(),
                                            		   inputElement.getLength(),
                                            		   hintStart,
                                            		   hintEnd,
                                            		   hintSeparator,
                                            		   leadingTokenType,
                                            		   delimiter);
		
					// Same hint check and default selection as the BIDI branch above, for plain
					// input elements.
					if (hints != null && hints.getElementCount() >= minimumReqHints)
					{
						for (iterator = hints.getIterator(); iterator.hasNext();)
						{
							defaultChoice = (ListItemComponentElement) iterator.next();
							if (defaultChoice.getDescription() != null
									&& inputElement.getText() != null
									&& defaultChoice.getDescription().trim().equalsIgnoreCase(inputElement.getText().trim()))
							{
								defaultChoice.setIsDefault(true);
								break;
							}
						}
						((InputComponentElement)result[i]).setHints(hints);
						validElements.add(result[i]);
					}
			    }
			}
			// Replaces the parent's array with the filtered one, keeping the original order of the
			// kept fields.
			result = (ComponentElement[]) validElements.toArray(new ComponentElement[validElements.size()]);
		}
		if (ContextAttributes.anyLogging)
			try
		{
			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", result);
		}
		catch (Exception e)
		{
			// do nothing
		}
		return result;
	}

	/**
	 * This function returns the hints of an inputComponent.
	 */
	public ComponentElementList getHints(int inputStartPos,
										 int inputLength,
										 String hintStart,
										 String hintEnd,
										 String hintSeparator,
										 String leadingTokenType,
										 String delimiter)
	{
		if (ContextAttributes.anyLogging)
			try
		{
			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getHints", new Object[] { new Integer(inputStartPos),
																						  new Integer(inputLength),
																						  hintStart,
																						  hintEnd,
																						  hintSeparator,
																						  leadingTokenType ,
																						  delimiter });
		}
		catch (Exception e)
		{
			// do nothing
		}

		ComponentElementList	result = null;
		String			screenText;
		char[]			tempChars;
		// Any separator or any end marker closes one hint; with the defaults this is
		// ",|or|)|]|}|>| ".
		String			endChars	= hintSeparator + "|" + hintEnd;

		if(BIDIInputFieldwithHints)
		{
			// In BIDI mode the marker lists are widened with their swapped characters so either
			// orientation of a bracket matches.
			hintStart = InputWithHintsComponentBIDI.addSwapChars(hintStart);
			hintEnd = InputWithHintsComponentBIDI.addSwapChars(hintEnd);
		}
			
		String[]		startChars	= CommonScreenFunctions.getMultipleValues(hintStart);
		String[]		hintEnds = CommonScreenFunctions.getMultipleValues(hintEnd);

		int				startRow = Component.convertPosToRow(inputStartPos, hostScreen.getSizeCols());
		int				startCol = Component.convertPosToCol(inputStartPos, hostScreen.getSizeCols());
		int				startPos = inputStartPos;
		int				hintLength = 0;

		BlockScreenRegion	dataRegion = null;

		// A reversed component reads the text to the left of the field, from the position computed
		// for the end of the row above up to just before the field's start.
		if (reverseComponent)
		{
			int begPos = Component.convertRowColToPos(startRow - 1, hostScreen.getSizeCols(), hostScreen.getSizeCols());
			tempChars = new char[startPos - begPos];
			hostScreen.getScreenText(tempChars, tempChars.length, startPos - tempChars.length, tempChars.length, HsrScreen.VISIBLE_TEXT_ONLY);
		}
		else
		{
			// Counts the characters from just after the field to the end of its row; for example
			// with 80 columns, a field at positions 90–94 and a row ending at position 160 gives
			// 160 - 94 = 66, so positions 95–160 are read.
			int size = Component.convertRowColToPos(startRow, hostScreen.getSizeCols(), hostScreen.getSizeCols()) - (startPos + inputLength - 1);
			tempChars = new char[size];
			hostScreen.getScreenText(tempChars, tempChars.length, startPos + inputLength, tempChars.length, HsrScreen.VISIBLE_TEXT_ONLY);
		}
		screenText = new String(tempChars);
		
		// Always check start before end of hint.  If BIDIInputFieldwithHints is false,
		// then only one check will be done.
		
		int[] startIndexArr = Component.findFirstDelimiterIndex(screenText, startChars, 0);
		// In BIDI mode an end marker may come first in the text, so the earlier of the first start
		// and first end marker is taken as the opening; only the index is replaced, and the marker
		// length below still comes from startChars.
		if(BIDIInputFieldwithHints)
		{
			int[] endIndexArr = Component.findFirstDelimiterIndex(screenText, hintEnds, 0);
			if((startIndexArr[0] != -1) && (endIndexArr[0] != -1))
			{
				if(startIndexArr[0] > endIndexArr[0])
				{
					startIndexArr[0] = endIndexArr[0];
				}	
				
			}						
		}
		
		if (startIndexArr[0] != -1)
		{
			// startIndexArr holds the text index of the match and which alternative matched, so
			// the hints begin right after that marker, e.g. index 1 plus length 1 gives 2.
			hintLength = startChars[startIndexArr[1]].length();
			// index in screenText right after the start of the hints
			int hintsBegin = startIndexArr[0] + hintLength;

			// Region passed to the selection list: the field's row from the column just after the
			// start marker to the last column; a reversed component instead uses column 1 up to
			// the field's column.
			dataRegion = new BlockScreenRegion(startRow, Component.convertPosToCol(startPos + hintsBegin + inputLength, hostScreen.getSizeCols()), startRow, hostScreen.getSizeCols());
			
			if (reverseComponent)
			{
				dataRegion = new BlockScreenRegion(startRow, 1, startRow, Component.convertPosToCol(startPos, hostScreen.getSizeCols()));
			}
			
			if (leadingTokenType.equals(LEADINGTOKEN_NONE))
			{
				String[]					hintDelimiters = CommonScreenFunctions.getMultipleValues(endChars);
				ComponentElementList explicitHints = new ComponentElementList();
				// Walks the text from the first hint character; for " (A,B) " with hintsBegin 2,
				// "," at 3 yields "A", then ")" at 5 yields "B". Blank pieces between adjacent
				// markers are skipped.
				for (int i = hintsBegin; i < tempChars.length; i++)
				{
					int[] endIndexArr = Component.findFirstIndexOf(screenText, hintDelimiters, i);
					if (endIndexArr[0] != -1)
					{
						int delimiterLength = hintDelimiters[endIndexArr[1]].length();
						String	hint = screenText.substring(i, endIndexArr[0]).trim();
		
						if (!hint.equals(""))
						{
							explicitHints.addElement(new ListItemComponentElement(hint, hint, hint));
						}
						// Jumps past the found marker; the minus one offsets the loop's increment.
						// When no marker follows, i just advances by one and the search repeats.
						i = endIndexArr[0] + delimiterLength - 1;
					}
				}
				if (explicitHints.getElementCount() > 0)
				{
					// Reversed components read the row right to left, so the hint order is
					// flipped.
					if (reverseComponent)
					{
						ComponentElementList newElements = new ComponentElementList();
						for (int i = explicitHints.getElementCount() - 1; i >= 0; i--)
						{
							newElements.addElement(explicitHints.getElement(i));
						}
						result = newElements;
					}
					else
					{
						result = explicitHints;
					}
				}
			}
			else
			{ // if the hints are not explicitly listed, then get the hints using selection list
				// When the leading token type is DIGIT, LETTER or EITHER, parsing "token delimiter
				// caption" entries is delegated to a selection list recognizer aimed at this
				// field.
				SelectionListComponent	slc;
		
				if(BIDIInputFieldwithHints)
				{
				    slc = new SelectionListComponentBIDI(hostScreen);
				    // The context attributes are cloned before default rendering is turned off, so
				    // the caller's shared context keeps its setting.
				    ContextAttributes ca = (ContextAttributes)getContextAttributes().clone();
				    ca.setIsInDefaultRendering(false);
				    slc.setContextAttributes(ca);
				}
				else
				{
				    slc = new SelectionListComponent(hostScreen);
				    slc.setContextAttributes(getContextAttributes());
				}			
				Properties	slprops	= (Properties) SelectionListComponent.defaults.clone();
		
				slprops.put("reqValueBeforeLeadingToken", "");
				slprops.put("delimiter", delimiter);
				slprops.put("leadingTokenType", leadingTokenType);
		
				// A caption ends at any separator or end-of-hints marker, and at least one option
				// is enough for the selection list to report a result.
				slprops.put("stringAfterCaption", endChars);
				slprops.put("minimumReqOptions", "1");
		
				// The selection list is targeted at the input field's own row and column, so its
				// choices belong to this field.
				slprops.put("target", "SPECIFIED");
				slprops.put("targetFieldRow", Component.convertPosToRow(startPos, hostScreen.getSizeCols()) + "");
				slprops.put("targetFieldCol", Component.convertPosToCol(startPos, hostScreen.getSizeCols()) + "");
				if (reverseComponent)
				{
					slprops.put("dir", "1");
				}
				ComponentElement[]	compElements = slc.recognize(dataRegion, slprops);
		
				// Only the first selection element found in the region supplies the hints.
				if (compElements != null && compElements.length > 0)
				{
					SelectionComponentElement	sce = (SelectionComponentElement) compElements[0];
					result = sce.getListItems();
				}
		
			}
		}
			

		if (ContextAttributes.anyLogging)
			try
		{
			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getHints", new Object[] { result });
		}
		catch (Exception e)
		{
			// do nothing
		}

		// Callers treat a null result like an empty list: the field is not given hints.
		return result;
	}

	/**
	 * All hint settings sit on the single page built by getCustomProperties, which adds them
	 * whatever page number is passed.
	 */
	public int getPropertyPageCount()
	{
		return 1;
	}

	public Vector getCustomProperties(int page, Properties props, ResourceBundle rs)
	{

		if (ContextAttributes.anyLogging)
			try
		{
			((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties", new Object[] { new Integer(page), props, rs });
		}
		catch (Exception e)
		{
			// do nothing
		}

		// The inherited input settings come first, followed by the hint settings after a
		// separator.
		Vector	cprops = super.getCustomProperties(page, props, rs);

		cprops.add(HCustomProperty.new_Separator());

		cprops.add(HCustomProperty.new_String
					  (PROPERTY_HINTS_START,
					  rs.getString("Start_of_hints"),
					  false,
					  null,
					  defaults.getProperty(PROPERTY_HINTS_START),
					  null,
					  "com.ibm.hats.doc.hats1190"));

		cprops.add(HCustomProperty.new_String
					  (PROPERTY_HINTS_END,
					  rs.getString("End_of_hints"),
					  false,
					  null,
					  defaults.getProperty(PROPERTY_HINTS_END),
					  null,
					  "com.ibm.hats.doc.hats1191"));

		cprops.add(HCustomProperty.new_String
					  (PROPERTY_HINTS_SEPARATOR,
					  rs.getString("Separator"),
					  false,
					  null,
					  defaults.getProperty(PROPERTY_HINTS_SEPARATOR),
					  null,
					  "com.ibm.hats.doc.hats1192"));

		cprops.add(new HCustomProperty
					  (PROPERTY_HINTS_LEADING_TOKEN_TYPE,
					  4,
					  rs.getString("LEADING_TOKEN_TYPE"), true, new String[] { rs.getString("TOKEN_DIGIT"), rs.getString("TOKEN_LETTER"), rs.getString("TOKEN_LETTER_OR_DIGIT"), rs.getString("TOKEN_NONE") }, new String[] { "DIGIT", "LETTER", "EITHER", LEADINGTOKEN_NONE }, defaults.getProperty(PROPERTY_HINTS_LEADING_TOKEN_TYPE), null, "com.ibm.hats.doc.hats1193"));

		HCustomProperty p = HCustomProperty.new_String
						   (PROPERTY_HINTS_DELIMITER,
						   rs.getString("Delimiter"),
						   false,
						   null,
						   defaults.getProperty(PROPERTY_HINTS_DELIMITER),
						   null,
						   "com.ibm.hats.doc.hats1194");

		// The delimiter entry is enabled only for DIGIT, LETTER or EITHER, matching getHints,
		// which uses the delimiter only when it hands off to the selection list.
		p.setParent(PROPERTY_HINTS_LEADING_TOKEN_TYPE);
		p.setChildEnablementValues(new String[] { "DIGIT", "LETTER", "EITHER" });
		cprops.add(p);

		cprops.add(HCustomProperty.new_Separator());

		// Accepts only integers above zero, so a field is always required to have at least one
		// hint.
		cprops.add(HCustomProperty.new_IntGreaterZero
					  (PROPERTY_MINIMUM_REQ_HINTS,
					  rs.getString("MINIMUM_REQ_HINTS"),
					  false,
					  1,
					  null,
					  "com.ibm.hats.doc.hats1195"));

		if (ContextAttributes.anyLogging)
			try
		{
			((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties", cprops);
		}
		catch (Exception e)
		{
			// do nothing
		}

		return cprops;
	}

	public Properties getDefaultValues(int page)
	{
		// A copy is returned so callers that change it cannot alter the shared static defaults.
		return (Properties) defaults.clone();
	}

	/**
	 * Swap "(", ")", "<", ">", "{", "}" characters in a given string.
	 * Used for symmetric swap hint labels for RTL.
	 * @param text String
	 * @return original String (text) with these characters exchanged.
	 */
	private static String setSymSwap(String text)
	{
		// Each bracket is replaced by its partner in place; other characters, including "[" and
		// "]", stay as they are, so "(|[|{|<| " becomes ")|[|}|>| ".
		char[] chars = new char[text.length()];
		text.getChars(0,text.length(),chars,0);
		for(int i=0; i < chars.length; i++)
		{
			if (chars[i] == ')')
			{
				chars[i] = '(';
			}
			else if (chars[i] == '(')
			{
				chars[i] = ')';
			}
			else if (chars[i] == '>')
			{
				chars[i] = '<';
			}
			else if (chars[i] == '<')
			{
				chars[i] = '>';
			}
			else if (chars[i] == '{')
			{
				chars[i] = '}';
			}
			else if (chars[i] == '}')
			{
				chars[i] = '{';
			}
		}
		return new String(chars);
	}
}
