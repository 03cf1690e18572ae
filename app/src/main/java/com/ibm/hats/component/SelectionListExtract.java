package com.ibm.hats.component;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.util.Ras;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class SelectionListExtract extends ComponentExtract
{
  private static final String Copyright = "(C) Copyright Example Corp. 2003.";
  private static final String CLASSNAME = "com.ibm.hats.component.SelectionListExtract";

  int wWidth;
  int hHeight;
  int xPosition;
  int yPosition;

  StringBuffer actionNumber;// used to accumulate the action number

  StringBuffer caption;//used to accumulate the caption

  HostScreenField focusField; // The screen field object for the focused field (cursor in this field)
  HostScreenField startCheckField; // The field to be used as a starting point

  int fieldLength;

  int count = 0;

  private int lastFieldNumber = -1; // field index of the last accepted option

  private int actualStartRow = -1;
  private int actualEndRow = -1;
  private int actualStartColumn = -1;
  private int actualEndColumn = -1;

  // states for pattern matching
  private static final int LOOKING_FOR_ACTION_NUMBER = 0;
  private static final int IN_ACTION_NUMBER = 1;
  private static final int LOOKING_FOR_CAPTION = 2;
  private static final int IN_CAPTION = 3;

  // property fields
  public static final String PROPERTY_LEADING_TOKEN_TYPE = "leadingTokenType";
  public static final String PROPERTY_DELIMITER = "delimiter";
  public static final String PROPERTY_VALUE_BEFORE_LEADING_TOKEN = "reqValueBeforeLeadingToken";
  public static final String PROPERTY_MINIMUM_REQ_OPTIONS = "minimumReqOptions";
  public static final String PROPERTY_FIELD_SEPARATED = "fieldSeparated";
  public static final String PROPERTY_SUPPORT_MULTIPLE_OPTIONS = "supportMultipleOptions";
  public static final String PROPERTY_VALUE_AFTER_CAPTION = "stringAfterCaption";
  public static final String PROPERTY_CONVERT_ACTION_NUMBER = "convertActionNumber";
  public static final String PROPERTY_SORT_SELECTIONS = "sortSelections";

  public static final String LEADINGTOKEN_DIGIT = "DIGIT";
  public static final String LEADINGTOKEN_LETTER = "LETTER";
  public static final String LEADINGTOKEN_EITHER = "EITHER";

  private String leadingTokenType = LEADINGTOKEN_DIGIT;
  private Vector delimiters = new Vector(); // delimiter strings
  private String reqValueBeforeLeadingToken = "";
  private int minimumRequiredOptions = 0;
  private boolean fieldSeparated = false;
  private boolean supportMultipleOptions = false;
  private String valueAfterCaption = "  ";
  private boolean convertActionNumber = true;
  private boolean sortSelections = true;

  private static String subCharForChar(String s, char from, char to)
  {
    String replaced = s.replace(from, to);
    return replaced;
  }

  private boolean eqReqVal(char[] val)
  {
    if (reqValueBeforeLeadingToken.length() == 0)
    {
      return true;
    }
    else if (reqValueBeforeLeadingToken.equals(String.valueOf(val)))
    {
      return true;
    }
    else
      return false;
  }

  private static char[] wrapCharHist(char[] in, char newChar)
  {
    char[] shifted = new char[in.length];
    if (in.length < 1)
    {
      return shifted;
    }

    for (int i = 0; i < shifted.length - 1; i++)
    {
      shifted[i] = in[i + 1];
    }

    shifted[shifted.length - 1] = newChar;

    return shifted;
  }

  public int getActualStartRow()
  {
    return actualStartRow;
  }
  
  public int getActualEndRow()
  {
    return actualEndRow;
  }

  public int getActualStartColumn()
  {
    return actualStartColumn;
  }
  
  public int getActualEndColumn()
  {
    return actualEndColumn;
  }


  /**
   * Recognizes the selection list options in the given region of the host screen.
   */
  public ComponentElementPool recognize(HostScreen hostparm,
                                        int startRow,
                                        int startCol,
                                        int endRow,
                                        int endCol,
                                        String label,
                                        Properties settingsParm)
  {
    if(Ras.anyTracing)Ras.traceEntry(CLASSNAME,"recognize"); 
    
    setHostScreen(hostparm); // This sets private instance hostScreen, fieldList, and areaOfInterest
    
    if(Ras.anyTracing)Ras.trace(0x100000,CLASSNAME,"recognize","host is set");

    this.startRow = startRow;
    this.startCol = startCol;
    this.endRow = endRow;
    this.endCol = endCol;

    this.label = label;
    settings = settingsParm;

    wWidth = endCol - startCol + 1;
    hHeight = endRow - startRow + 1;

    xPosition = startCol;
    yPosition = startRow;

    // get the settings
    leadingTokenType = CommonFunctions.getSettingProperty_String(settings, 
                                                                 PROPERTY_LEADING_TOKEN_TYPE, 
                                                                 LEADINGTOKEN_DIGIT);
    String sDelimiters = CommonFunctions.getSettingProperty_String(settings, 
                                                              PROPERTY_DELIMITER, 
                                                              ". ");
    StringTokenizer st = new StringTokenizer(sDelimiters, "|");
    while (st.hasMoreTokens())
    {
      delimiters.add(st.nextToken());
    }

    reqValueBeforeLeadingToken = CommonFunctions.getSettingProperty_String(settings, 
                                                                           PROPERTY_VALUE_BEFORE_LEADING_TOKEN, 
                                                                           "");
    minimumRequiredOptions = CommonFunctions.getSettingProperty_int(settings,
                                                               PROPERTY_MINIMUM_REQ_OPTIONS,
                                                               1);
    fieldSeparated = CommonFunctions.getSettingProperty_boolean(settings,
                                                                              PROPERTY_FIELD_SEPARATED,
                                                                              false);
    supportMultipleOptions = CommonFunctions.getSettingProperty_boolean(settings,
                                                                                  PROPERTY_SUPPORT_MULTIPLE_OPTIONS,
                                                                                  false);
    valueAfterCaption = CommonFunctions.getSettingProperty_String(settings,
                                                                        PROPERTY_VALUE_AFTER_CAPTION,
                                                                        "  ");
    // convert fullwidth numbers to vanilla
    convertActionNumber = CommonFunctions.getSettingProperty_boolean(settings,
                                                                                PROPERTY_CONVERT_ACTION_NUMBER,
                                                                                true);
    sortSelections = CommonFunctions.getSettingProperty_boolean(settings,
                                                                          PROPERTY_SORT_SELECTIONS,
                                                                          false);

    if(Ras.anyTracing)Ras.trace(0x100000,CLASSNAME,"recognize","settings initialized");
    
    try
    {
      // init the output pool with local host screen and rectangle of interest
      hostComponentData = new ComponentElementPool(hostparm);
      
      if(Ras.anyTracing)Ras.trace(0x100000,CLASSNAME,"recognize","created hostComponentData");

      matchPattern(); // populates hostComponentData with ComponentElements
      
      if(Ras.anyTracing)Ras.trace(0x100000,CLASSNAME,"recognize","pattern match run");
    }
    catch (Exception e)
    {
    	Ras.logExceptionMessage(CLASSNAME,"recognize",1,e);
      if(Ras.anyTracing)Ras.traceExit(CLASSNAME,"recognize");
      return null;
    }
    
    if (hostComponentData.getComponentElements().size() < minimumRequiredOptions &&
        hostComponentData.getElementsMatrix().size() < minimumRequiredOptions)
    {
      hostComponentData.clearComponentElements();
      hostComponentData.clearElementsMatrix();
    }

    if(Ras.anyTracing)Ras.traceExit(CLASSNAME,"recognize");

    if (sortSelections) {
    	ComponentElementComparator cec = new ComponentElementComparator();
    	Collections.sort(hostComponentData.getComponentElements(), cec);
    }
    return hostComponentData;
  }

  /**
   * This function returns the host component data in a string in the desired format.
   * 
   */
  public String getOutputString()
  {
    if (hostComponentData == null)
    {
      hostComponentData = recognize(hostScreen,startRow,startCol,endRow,endCol,this.label,this.settings);
    }

    StringBuffer optString = new StringBuffer(1024);

    Vector elements = hostComponentData.getComponentElements();
    int vsize = elements.size();

    for (int i = 0; i < vsize; i++)
    {
      ComponentElement element = (ComponentElement) elements.elementAt(i);
      optString = new StringBuffer(optString.toString() + convertToHidden(element.getCaptionString(),
                                                                          "*",
                                                                          !element.getIsDisplay() && pwProtect) + "\n");
    }

    return optString.toString();
  }
  /**
   * This function returns the host component data in a string in the desired 
   * format written as an XML.
   * 
   */
  public String getOutputXML(String sname)
  {
  	try {
      StringBuffer optXML = new StringBuffer(1024);
      
  		if (hostComponentData == null)
      {
        hostComponentData = recognize(hostScreen,startRow,startCol,endRow,endCol,this.label,this.settings);
  		}

      Vector elements = hostComponentData.getComponentElements();
      int vsize = elements.size();
      optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      optXML.append("<xml_host_components>");
      optXML.append("<xml_list name=\"" + sname + "\" id=\"" + hostComponentData.getCursorPos() + "\" >");
      optXML.append("<xml_list_title>" + hostComponentData.getLabel() + "</xml_list_title>");
      for (int i = 0; i < vsize; i++)
      {
  	    ComponentElement element = (ComponentElement) elements.elementAt(i);
        optXML.append("<xml_list_option component=\""+i+"\" >");
        optXML.append("<xml_lo_code>"+ element.getActionInput()+"</xml_lo_code>");               // XML codegen
        optXML.append("<xml_lo_caption>" + xmlEscape(element.getCaptionString()) + "</xml_lo_caption>");// XML codegen
        optXML.append("</xml_list_option>");
      } // end for
      optXML.append("</xml_list>");
      optXML.append("</xml_host_components>");

      return optXML.toString();
  	}
  	catch(Exception e)
  	{
  		Ras.logExceptionMessage(CLASSNAME,"getOutputXML",2,e);
  		return null;
  	}
  }
  
  /******************************************************
   * Pattern matching support methods
   ******************************************************/
  
  /**
   * This function will check for the pattern and extract matching component elements
   */
  private void matchPattern()
  {
    if(Ras.anyTracing)Ras.traceEntry(CLASSNAME,"matchPattern");

    int status = LOOKING_FOR_ACTION_NUMBER;
    int fieldnumber = -1;
    lastFieldNumber = -1;
    boolean isDigit = false;
    boolean isWhitespace = false;
    boolean isLetter = false;

  		try {
  	  		int cursorPos = hostScreen.GetCursorPos();
  	  		int focusFieldLength = 1;
            HostScreenField hsfq = fieldList.FindField(cursorPos);
          if (hsfq != null)
          	focusFieldLength = hsfq.GetLength();
          else
              focusFieldLength = 1;
  	  		hostComponentData.setCursorPos(String.valueOf(cursorPos));
  	  		hostComponentData.setFocusFieldLength(String.valueOf(focusFieldLength));
  		}
  		catch(Exception e)
  		{
  			Ras.logExceptionMessage(CLASSNAME,"matchPattern",3,e);
  			if(Ras.anyTracing)Ras.traceExit(CLASSNAME,"matchPattern");
  			return;
  		}

    hostComponentData.setLabel(label);
    if(Ras.anyTracing)Ras.trace(0x100000,CLASSNAME,"matchPattern","componentelementpool has been initialized");

    try
    {
      actionNumber = new StringBuffer();
      caption = new StringBuffer();

      String trimmedCaption = "";
      
      // iterate through the rows
      for (int rindex = startRow; rindex <= endRow; rindex++)
      {
        char[] charBuffer = new char[wWidth + 1];

        int position = hostScreen.ConvertRowColToPos(rindex, startCol);
        int size = hostScreen.GetString(charBuffer, wWidth, position, wWidth);
        processShifts(charBuffer);
        int cindex = 0;
        status = LOOKING_FOR_ACTION_NUMBER;

        String line = new String(charBuffer, 0, size);

        if (getComponentOrientation())
        {
          StringBuffer lineReversed = new StringBuffer(line);
          lineReversed.reverse();
          line = lineReversed.toString();
        }

        int startPos = -1;

        // init caption and actionNumber at the start of each line
        actionNumber = new StringBuffer();
        caption = new StringBuffer();

        int reqlen = reqValueBeforeLeadingToken.length();
        // history of the last characters, sized to the required value before the leading token
        if (reqlen == 0)
          reqlen = 1;
        char previousChar2[] = new char[reqlen];
        for (int iii = 0; iii < reqlen; iii++)
        {
          previousChar2[iii] = ' ';
        }

        int lineSize = line.length();

        if(Ras.anyTracing)Ras.trace(0x100000,CLASSNAME,"matchPattern","starting while loop for case of current state of for loop... ");

        int captionStartPos = 0;
        int captionEndPos = 0;

        while (cindex < lineSize)
        {
          char c = line.charAt(cindex);

          isDigit = Character.isDigit(c);
          isWhitespace = Character.isWhitespace(c);
          isLetter = Character.isLetter(c);

          boolean leadmatches =
            (leadingTokenType.equals(LEADINGTOKEN_LETTER) && isLetter) ||
                (leadingTokenType.equals(LEADINGTOKEN_DIGIT) && isDigit) ||
                (leadingTokenType.equals(LEADINGTOKEN_EITHER) && (isLetter || isDigit));

          switch (status)
          {
            case LOOKING_FOR_ACTION_NUMBER:

              // only start if the required value precedes the leading token

              if (leadmatches && eqReqVal(previousChar2))
              {
                // Put the digit in the action number buffer
                actionNumber = new StringBuffer();
                actionNumber.append(c);

                // Put the digit in the caption buffer
                caption = new StringBuffer();
                caption.append(c);

                // Keep the start of the sequence
                startPos = cindex;
                captionStartPos = position + cindex;

                // move to the next state to find the delimiter
                status = IN_ACTION_NUMBER;
              }
              previousChar2 = wrapCharHist(previousChar2, c);
              cindex++;
              break;
            case IN_ACTION_NUMBER:
              // If it matches the leading token type add it to the action number buffer and caption buffer and continue in this state
              if (leadmatches)
              {
                actionNumber.append(c);
                caption.append(c);
                cindex++;
              }

              // A digit or letter that doesn't match the leading token type restarts the search
              else if (isDigit || isLetter)
              {
                status = LOOKING_FOR_ACTION_NUMBER;
                startPos = -1;
                actionNumber = new StringBuffer();
                caption = new StringBuffer();
                previousChar2 = wrapCharHist(previousChar2, c);
                cindex++;
                break;
              }
              else
              { // delimiter check

                String candidate = line.substring(cindex);
                for (int i = 0; i < delimiters.size(); i++)
                {
                  String delimiter = (String) delimiters.elementAt(i);

                  // for comparison use special spaces, then add delimiter with normal spaces
                  String delimSpecial = subCharForChar(delimiter, ' ', '\u000e');

                  if (candidate.startsWith(delimiter) || candidate.startsWith(delimSpecial))
                  {
                    caption.append(candidate.substring(0, delimiter.length()));
                    status = LOOKING_FOR_CAPTION;
                    cindex += delimiter.length();
                    break;
                  }
                } // end for
                if (status != LOOKING_FOR_CAPTION)
                { // no delimiters found at current position
                  status = LOOKING_FOR_ACTION_NUMBER;
                  startPos = -1;
                  actionNumber = new StringBuffer();
                  caption = new StringBuffer();
                  previousChar2 = wrapCharHist(previousChar2, c);
                  cindex++;
                }
              }
              break;
            case LOOKING_FOR_CAPTION:
            case IN_CAPTION:

              status = IN_CAPTION;
              
              if (supportMultipleOptions)
              {
                int vIndex = line.indexOf(valueAfterCaption, cindex);

                if (vIndex >= cindex)
                {
                  caption.append(line.substring(cindex, vIndex));

                  checkComponentElement(caption, captionStartPos, startPos, status, rindex);

                  // reinit status, caption and actionnumber
                  status = LOOKING_FOR_ACTION_NUMBER;
                  actionNumber = new StringBuffer();
                  caption = new StringBuffer();

                  // Jump to the separator to restart the search
                  cindex = vIndex;
                  startPos = -1;
                }
                else
                { // add the remaining and keep current status
                  caption.append(line.substring(cindex));
                  cindex = lineSize;

                  // initialize caption end
                  captionEndPos = 0;
                }
              }
              else // not supportMultipleOptions
              {
                caption.append(line.substring(cindex));
                cindex = lineSize;
              } // end if supportMultipleOptions
              break;
          } // end switch
        } // end while
        
        if(Ras.anyTracing)Ras.trace(0x100000,CLASSNAME,"matchPattern","...finished while loop for case of current state of for loop ");
        checkComponentElement(caption, captionStartPos, startPos, status, rindex);
        
        if(Ras.anyTracing)Ras.trace(0x100000,CLASSNAME,"matchPattern","done for loop cycling for row:" + rindex+" of:"+endRow);
        
      } // end for
      Vector result = hostComponentData.getComponentElements();
      if (result.size() == 0)
          actualStartRow = -1;
      
      if(Ras.anyTracing)Ras.trace(0x100000,CLASSNAME,"matchPattern","end of pattern matching");
    } // end try
    catch (Exception e)
    {
    	Ras.logExceptionMessage(CLASSNAME,"matchPattern",3,e);
      if(Ras.anyTracing)Ras.traceExit(CLASSNAME,"matchPattern");
      return;
    }
    if(Ras.anyTracing)Ras.traceExit(CLASSNAME,"matchPattern");
  }// end matchPattern()
  
  /**
   * This function will truncate a string at either the start of a hidden field to the end of
   * an unprotected field.
   */
  private String truncateAtHiddenOrInput(HostScreenFieldList list, HostScreenField startingField, String caption, int captionStartPos, int captionEndPos)
  {
    if (null == list || null == startingField || null == caption || captionStartPos >= captionEndPos)
      return caption;
    
    HostScreenField nextField = list.getNextField(startingField);
    while (null != nextField)
    {
      int fieldStartPos = nextField.GetStart();
      if (fieldStartPos > captionEndPos)
        break;
      if (!nextField.isDisplay() || !nextField.isProtected())
      {
        return caption.substring(0, (fieldStartPos - captionStartPos));
      }
      nextField = list.getNextField(nextField);
    }
    return caption;
  }

  //property panels stuff

  /** Returns the number of pages of property panels.
     * @return the number of pages.
     */
    public int getPropertyPageCount() {
        return 1;
    }

    /**
     * Returns a vector of hats custom properties
     * @param iPageNumber  zero based page number
       * @param properties current property values
       * @param rb resource bundle for the property captions
       * @return list of properties on this page number 
       */
    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle rb) 
    {
        Vector customProps = new Vector();

        customProps.add(new HCustomProperty(PROPERTY_LEADING_TOKEN_TYPE,4,rb.getString("LEADING_TOKEN_TYPE"),true,new String[] {rb.getString("TOKEN_DIGIT"),rb.getString("TOKEN_LETTER"),rb.getString("CAPTION_SHOW_BOTH")},new String[] {LEADINGTOKEN_DIGIT,LEADINGTOKEN_LETTER,LEADINGTOKEN_EITHER},LEADINGTOKEN_DIGIT,null,"com.ibm.hats.doc.hats1166"));        
        customProps.add(new HCustomProperty(PROPERTY_DELIMITER, 0,rb.getString("DELIMITER"),true,new String[]{". "," - ",":"," "},null,". ",null,"com.ibm.hats.doc.hats1167"));
        customProps.add(new HCustomProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN,0,rb.getString("STRING_BEFORE_LEADING_TOKEN"),false,new String[]{"","PF","F"},null,"",null,"com.ibm.hats.doc.hats1168"));
        //property_minimum_req_options
        customProps.add(new HCustomProperty(
                                            PROPERTY_MINIMUM_REQ_OPTIONS,
                                            8,
                                            rb.getString("MINIMUM_REQ_OPTIONS"),
                           					true,
                           					null,
                           					null,
                           					"1",
                           					null,
                           					"com.ibm.hats.doc.hats1169"));
        //property_field_separated
        customProps.add(new HCustomProperty(
                                            PROPERTY_FIELD_SEPARATED,
                                            3,
                                            rb.getString("MUST_BE_FIELD_SEPARATED"),
                                            true,
                                            null,
                                            null,
                                            "false",
                                            null,
                                            "com.ibm.hats.doc.hats1170"));

        
        return customProps;

    }
    
	/**
	 * If this is a valid component go ahead and try to add it to the pool
	 */
	private void checkComponentElement(StringBuffer caption, int captionStartPos, int startPos, int status, int rindex)
	{
        int captionEndPos;

		int fieldnumber = lastFieldNumber; // field number of the last accepted option

		String trimmedCaption = caption.toString();
		captionEndPos = captionStartPos + trimmedCaption.length() - 1;
		
		if (startPos != -1 && status == IN_CAPTION)
		{
          HostScreenFieldList fieldList = hostScreen.GetFieldList();
		  HostScreenField field = fieldList.FindField(hostScreen.ConvertRowColToPos(startRow,
		                                                                             startCol)
		                                              + ((rindex - startRow)
		                                                 * hostScreen.GetSizeCols()) + startPos);
		  if (field != null && field.IsProtected())
		  {
		    String actionAndDelim = new String(actionNumber + ".");
		    boolean keepLine = true;
		    if (fieldSeparated)
		    {
		      if (fieldnumber == field.GetIndex())
		      {
		          keepLine = false;
		      }
		      
		    }
		    if (keepLine && !trimmedCaption.equals(actionAndDelim) && field.IsDisplay())
		    {
              if (actualStartRow == -1)
		          actualStartRow = rindex - 1;
		      actualEndRow = rindex - 1;
		      
		      trimmedCaption = truncateAtHiddenOrInput(fieldList, field, trimmedCaption, captionStartPos, captionEndPos);
		      trimmedCaption = trimmedCaption.trim();
		      if (!trimmedCaption.equals(actionAndDelim))// test again so we're not making component elements out of bare action numbers
		      {
		      	// make a component element
		        ComponentElement element = new ComponentElement();
		        element.setIsProtected(true);
		        element.setIsDisplay(true);
		          if (convertActionNumber)
		              element.setActionInput(convertNumber(actionNumber.toString()));
		          else
			          element.setActionInput(actionNumber.toString());
		        element.setFunctionCommand("[enter]");
		        // retain all whitespaces
		        String trimmedCaptionTwo = trimmedCaption;
				element.setCaptionString(trimmedCaptionTwo);
		        hostComponentData.setComponentElements(element);
		        
		        fieldnumber = field.GetIndex();
		        lastFieldNumber = fieldnumber;

		        Ras.trace(0x100000,CLASSNAME,"matchPattern", " compElem = " + element.toString()+"");
		      }
		    }// end if not part of action number
		  }// end protected if
		}
	}
    private String convertNumber(String source)
    {
      StringBuffer result = new StringBuffer();
      char c;
      int size = source.length();
      for (int i = 0; i < size; i++)
      {
        c = source.charAt(i);
        if (Character.isDigit(c))
        {
          if (c >= (char) 0xff10 && c <= (char) 0xff19)
          {
            c = (char) ((int)'0' + (c - 0xff10));
          }
        }
        result.append(c);
      }
      return result.toString();
    }
 
    private static void setParent(Vector properties, String parentKey, String[] childrenKeys){
        
        Vector names = new Vector();
        
        for(int i=0;i<childrenKeys.length;i++){
            names.add(childrenKeys[i]);
        }
        
        Enumeration e = properties.elements();
        
        while(e.hasMoreElements()){
            HCustomProperty c = (HCustomProperty)e.nextElement();
            
            if(names.contains(c.getName())){   
                c.setParent(parentKey);
            }
        }
    }
    
}
