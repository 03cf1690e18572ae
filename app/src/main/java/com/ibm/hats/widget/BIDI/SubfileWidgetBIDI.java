/*
 * Renders a ComponentElementPool's elements matrix as an HTML or XHTML table for left-to-right and
 * right-to-left screens. Each draw first settles the direction: a non-empty runtime direction from
 * the pool marks a runtime render, otherwise the screen RTL flag decides, and in HTML the dirText
 * and dirWidget properties can flip the text or the table direction. Matrix row 0 gives header
 * cells and later rows give body cells. Protected cells show converted captions, display fields
 * get inputs, some with a drop-down of every element's caption, and other fields get password
 * inputs. The output is buffered and printed once.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.util.Ras;
import com.ibm.hats.widget.SubfileWidget;
import com.ibm.hats.widget.Widget;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class SubfileWidgetBIDI extends SubfileWidget
{
  private final static String Copyright = "(C) Copyright Example Vendor " + 2003 + ".";

  /**
   * Class name passed to Ras.traceEntry and Ras.traceExit by both draw methods.
   */
  private static final String CLASSNAME = "com.ibm.hats.widget.SubfileWidget";

  /**
   * Both draw methods set these two fields to their argument at the start. Within a call they are
   * the same object, and between calls they hold the last pool drawn. The empty pools created here
   * are only seen before the first draw.
   */
  ComponentElementPool componentPool = new ComponentElementPool();
  ComponentElementPool layoutPool = new ComponentElementPool();

  /**
   * U+202E is the Unicode right-to-left override and U+202D the left-to-right override. One of
   * them is written before captions, option texts and designer password values, so the browser
   * shows the converted text in the chosen order rather than by its own bidi rules.
   */
  static final String R_ESCAPE_MARKER = "\u202e";
  static final String L_ESCAPE_MARKER = "\u202d";
  PrintWriter outputWriter = null;

  /**
   * Renders the subfile as an HTML table with bidirectional text support.
   */
  public void drawHTML(PrintWriter iOutputWriter, ComponentElementPool iComponentData,
      Properties p)
  {
    // Ras.anyTracing guards the entry trace, which records the properties. The matching exit trace
    // is written only after the finished table has been printed.
    if (Ras.anyTracing)
    {
      Ras.traceEntry(CLASSNAME, "drawHTML", p);
    }
    // runtimedir keeps the pool's runtime direction and is compared with "rtl" throughout. Any
    // other non-empty value still marks a runtime render, and then the screen RTL flag alone
    // decides the text direction.
    boolean isruntime = false;
    String runtimedir ="";
    // isruntime == false means the widget is drawn in the designer
    if((iComponentData.getRuntimertl()!= null)&&(iComponentData.getRuntimertl()!=""))
    	{ 
    	    isruntime = true;
    	    runtimedir = iComponentData.getRuntimertl();
    	}
    // "dirText" reverses the direction used for captions and field text
    boolean bRev = p.containsKey("dirText");
    // From here on both pool fields refer to iComponentData, so reads through componentPool and
    // layoutPool see the same elements, flags and matrix.
    componentPool = iComponentData;
    layoutPool = iComponentData;

    Hashtable customElement = new Hashtable();
    String cursorPos = new String();
    String customLayoutValue = new String();
    StringBuffer finalHTML = new StringBuffer();

    String subfileWidgetTitle = componentPool.getLabel();
    cursorPos = componentPool.getCursorPos();
    // Both lists come from getComponentElements. elementsElement only gives the first rowSize, is
    // cleared, and is reused below for each matrix row. componentElements stays the flat list that
    // feeds every drop-down.
    Vector elementsElement = componentPool.getComponentElements();
    Vector componentElements = componentPool.getComponentElements();

    componentPool.getFocusFieldLength();

    // customElement was created empty above, so this lookup returns null, the fallback "1" applies
    // and Integer.parseInt gives customLayout 1. That number becomes the SIZE of every drop-down
    // written below, so each shows one row at a time.
    customLayoutValue = (String) customElement.get("ColSize");
    if ((customLayoutValue == null) || (customLayoutValue == ""))
    {
      customLayoutValue = "1";
    }
    int customLayout = Integer.parseInt(customLayoutValue);

    String tempHTML = new String();
    String sFieldName = new String("");
    int flag = 0;
    // Every drop-down lists all componentCount elements of the pool, not only those in its own
    // row; componentCount 0 means no SELECT is ever opened.
    int componentCount = componentElements.size();
    int rowSize = elementsElement.size();
    elementsElement = null;
    int slength = 0;
    int seperationPos = 0;
    Vector elementsMatrix = (new Vector());

    // The matrix is a Vector of rows, each itself a Vector of ComponentElement cells; the two
    // casts in the row loop depend on that shape and throw ClassCastException otherwise.
    elementsMatrix = layoutPool.getElementsMatrix();
    layoutPool.getsCodePage();
    layoutPool.getsConnType();

    // Table direction: designer renders get dir="ltr" or dir="rtl" from the screen flag, while
    // runtime renders get no dir attribute so the surrounding page decides. dirWidget then
    // overrides both.
    String direction = new String(" dir=\"ltr\" ");
    
    if (iComponentData.getbIsScreenRTL())
      direction = new String(" dir=\"rtl\" ");
    if(isruntime)
    	  direction ="";

    // With dirWidget the table takes the opposite direction, using the screen flag in the designer
    // and getbRuntimertl at runtime. For example, a runtime render where getbRuntimertl is false
    // gets dir="rtl", and a designer RTL screen gets dir="ltr".
    if (p.containsKey("dirWidget"))
    {
    	String dirw;
    	if(!isruntime)
    	{
    		dirw = (iComponentData.getbIsScreenRTL())?"ltr":"rtl";
    	}
    	else
    	  dirw = (iComponentData.getbRuntimertl())?"ltr":"rtl";
    	  
    	dirw  = " dir=\"" + dirw + "\" ";
    	direction = dirw;
    }

    finalHTML.append("\n<TABLE>\n");
    //Draws the table label
    if(subfileWidgetTitle != null && subfileWidgetTitle.indexOf("GreenScreen") > -1){
        subfileWidgetTitle = null;
    }
    // The HTML-escaped title goes in its own HATSSUBTITLE table, in a row above the cell that
    // holds the subfile table.
    if (subfileWidgetTitle != null)
    {
      finalHTML
          .append("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">"
              + htmlEscape(subfileWidgetTitle) + "</td></tr></TABLE></td></tr>");
    }
    // The subfile table sits inside the outer table's single cell. The three closing tags after
    // the row loop must stay in step with these openings.
    finalHTML.append("<tr><td>");
    finalHTML.append("<TABLE CLASS=\"HATSTABLE\"" + direction + "  border=\"1\">\n");
    int matrixSize = elementsMatrix.size();
    // Row classes follow the matrix index: 0 is the header, 1, 3 and 5 are odd rows, and 2 and 4
    // are even rows, so the first data row is styled as odd.
    for (int i = 0; i < matrixSize; i++)
    {
      elementsElement = (Vector) elementsMatrix.elementAt(i);
      if (i == 0)
      {
        finalHTML.append("<tr CLASS=\"HATSTABLEHEADER\">\n");
      }
      else if ((i % 2) == 1)
      {
        finalHTML.append("<tr CLASS=\"HATSTABLEODDROW\">\n");
      }
      else
      {
        finalHTML.append("<tr CLASS=\"HATSTABLEEVENROW\">\n");
      }
      rowSize = elementsElement.size();
      // The header branch and the body branch build the same cell kinds and differ mainly in th
      // versus td, so a change to one cell kind has to be repeated in both branches.
      if (i == 0)
      {
        for (int j = 0; j < rowSize; j++)
        {
          ComponentElement cellElement = (ComponentElement) elementsElement.elementAt(j);
          // Protected cells are text only. The caption is converted for its display direction and
          // written with a direction marker, then line by line through htmlEscapeForSubfile.
          if (cellElement.getIsProtected())
          {
            finalHTML.append("<th >\n");
            tempHTML = cellElement.getCaptionString();
            // dirLTR is true only for a left-to-right screen whose runtime direction is not "rtl",
            // and dirText flips it; e.g. an RTL screen with dirText gives true.
            boolean dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
            if(bRev) dirLTR = !dirLTR;
            // ArabicDataExchange converts the caption for the chosen direction before any
            // escaping. The trailing two flags are true at every call in this class.
            tempHTML = componentPool.ArabicDataExchange(tempHTML, dirLTR, true,true);
            
            // The marker follows dirLTR: L_ESCAPE_MARKER when the converted text runs left to
            // right and R_ESCAPE_MARKER otherwise. Checking each case of screen flag, runtime
            // "rtl" and dirText, the marker and the conversion always agree.
            if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
            {
		      if(bRev)
		             finalHTML.append(L_ESCAPE_MARKER);
		      else
		             finalHTML.append(R_ESCAPE_MARKER);
             }
             else
             {
             	if(bRev)
             	   finalHTML.append(R_ESCAPE_MARKER); 
		      else
		      	   finalHTML.append(L_ESCAPE_MARKER);
             }
             
             // dirLTR is recomputed from the same inputs and so gets the same value.
             // htmlEscapeForSubfile then adds its own marker before every line of the caption, the
             // first line included.
             dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
             if(bRev) dirLTR = !dirLTR;
            finalHTML.append(htmlEscapeForSubfile(tempHTML, dirLTR));
            finalHTML.append("</bdo>");
            finalHTML.append("</th>\n");
          }
          else
          {
            // For unprotected cells the caption text picks the branch: isDisplay separates visible
            // fields from password fields, and Widget.isBlank splits each of these again.
            sFieldName = cellElement.getCaptionString();
            if (cellElement.getIsDisplay())
            {
              if (Widget.isBlank(sFieldName))
              {
                finalHTML.append("<th>\n");
                // Fields shorter than 3 positions become a hidden input named in_<start>_<length>
                // plus a drop-down that fills that field. For example, a field at 1620 of length 2
                // gives the name in_1620_2. Length 3 or more takes the textarea branch instead.
                if (cellElement.getFieldLength() < 3)
                {
                  // Arabic sessions get the checkInput, setFocusInput, keyDownInput and
                  // keyPressInput handlers, and other sessions get setFocusFieldIntoGlobal and
                  // checkInput. Both variants are hidden and carry the same name, size and
                  // maxlength.
                  if (iComponentData.getbArabicSession())
                    finalHTML.append("<p><A onClick=\"setCursorPosition("
                        + cellElement.getFieldStartPos()
                        + ",'hatsportletid')\">"
                        + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                        + cellElement.getFieldStartPos() + "_"
                        + cellElement.getFieldLength() + "\" size=\""
                        + cellElement.getFieldLength() + "\" maxlength=\""
                        + cellElement.getFieldLength() + "\" "
                        + "onChange=\"checkInput(this)\"  "
                        + "onfocus=\"setFocusInput(this,'hatsportletid')\" "
                        + "onkeydown=\"keyDownInput(this)\" "
                        + "onkeypress=\"keyPressInput(this)\"  /></A></p>");
                  else
                    finalHTML
                        .append("<p><A onClick=\"setCursorPosition("
                            + cellElement.getFieldStartPos()
                            + ",'hatsportletid')\">"
                            + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                            + cellElement.getFieldStartPos() + "_"
                            + cellElement.getFieldLength() + "\" size=\""
                            + cellElement.getFieldLength() + "\" maxlength=\""
                            + cellElement.getFieldLength() + "\" "
                            + " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
                            + " onChange=\"checkInput(this)\"></A></p>");
                  // The drop-down sits in its own borderless table nested in the header cell.
                  finalHTML.append("<table  border=\"0\"><tr><th>\n");
                  // Build a drop-down list from the function key captions
                  for (int k = 0; k < componentCount; k++)
                  {
                    ComponentElement eComponentElement = (ComponentElement) componentElements
                        .elementAt(k);

                    // seperationPos restarts at -1 for each element, meaning no separator has been
                    // found yet.
                    seperationPos = -1;
                    String tempcaptionString = eComponentElement.getCaptionString();
                    // Split the caption at the first separator character or double space
                    slength = tempcaptionString.length();
                    // index is where the first double space starts, or -1. Since m never equals
                    // -1, a caption without a double space splits only at the listed punctuation.
                    // The scan stops at the first match, e.g. "F3=Exit" at 2 and "F5  Refresh" at
                    // 2.
                    int index = tempcaptionString.indexOf("  ");
                    for (int m = 0; m < slength; m++)
                    {
                      char seperation = tempcaptionString.charAt(m);
                      if ((seperation == '=') || (seperation == ':') || (seperation == '.')
                          || (seperation == ',') || (seperation == '-') || (m == index))
                      {
                        seperationPos = m;
                        break;
                      }
                    }

                    // Without a separator the value falls back to the element's action input and
                    // the caption stays whole, since substring(0) returns it unchanged; e.g.
                    // "F3=Exit" gives value "F3" and text "Exit".
                    String fkeyName = seperationPos < 0 ? eComponentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
                    String fkeyCaption = tempcaptionString.substring(seperationPos + 1);
                    // Both halves are split before conversion and then converted the same way as
                    // the header captions, so the option value sent to setValue is converted text
                    // too.
                    boolean dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
                    if(bRev) dirLTR = !dirLTR;
                    fkeyName = componentPool.ArabicDataExchange(fkeyName, dirLTR, true,true);
                    fkeyCaption = componentPool.ArabicDataExchange(fkeyCaption, dirLTR, true,true);
                    String actionCheck = eComponentElement.getActionInput();
					finalHTML.append("\n");
                    String sActionCheck = actionCheck;
                    if (actionCheck.equals(""))
                      sActionCheck = eComponentElement.getFunctionCommand();

                    // The SELECT and its "Select:" option open only for the first element. Its
                    // onChange ignores index 0, the placeholder, and otherwise calls setValue with
                    // the field's start, length, the chosen value and '[enter]'.
                    if (k == 0)
                    {
                      finalHTML.append("<p><SELECT class='HATSDROPDOWNLIST' SIZE=\""
                          + customLayout + "\" NAME=\"DropDownList\" onChange=\""
                          + "if (this.selectedIndex>0) "
                          + "setValue("
                          + cellElement.getFieldStartPos() + "," + cellElement.getFieldLength()
                        + ","
                          + "this.value,'[enter]','hatsportletid')\">\n");
                      finalHTML.append("<option>Select:</option>");
                    }
                    // escapeAttribute keeps quotes and angle brackets in the key name from ending
                    // the double-quoted value. The visible text goes through htmlEscape instead.
                    finalHTML.append("<option value=\"" + escapeAttribute(fkeyName) + "\">");
                    // Option text gets the same marker rule as header captions, chosen from the
                    // screen flag, the runtime direction and dirText.
                    if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
                    {
                       if(bRev)
                             finalHTML.append(L_ESCAPE_MARKER);
                      else
                             finalHTML.append(R_ESCAPE_MARKER);
                    }
                    else
                    {
		      		if(bRev)
		                      finalHTML.append(R_ESCAPE_MARKER); 
		              else
		              	      finalHTML.append(L_ESCAPE_MARKER);
                    }

		    // Only the caption half is shown; the key name appears only in the value attribute.
		    finalHTML.append(SubfileWidget.htmlEscape(fkeyCaption));
                    finalHTML.append("</bdo>");
                    finalHTML.append("</option>");
                  }
                  // This matches the k == 0 opening: with componentCount 0 the loop never runs, no
                  // SELECT was opened, and none is closed.
                  if (componentCount > 0)
                  {
                    finalHTML.append("</SELECT></p>\n");
                  }

                  finalHTML.append("\n</th></tr></table>\n");
                }
                else
                {
                	// Fields of 3 or more positions become a one-row textarea styled with
                	// bidi-override. strtlr is "ltr" only when neither the screen flag nor
                	// getbRuntimertl is set, and dirWidget swaps the alignment; e.g. an RTL screen
                	// with dirWidget gets rtl text aligned left.
                	String strtlr;
                	String align;
                	if(!(iComponentData.getbIsScreenRTL() ||iComponentData.getbRuntimertl()))
                	{
                	   strtlr ="ltr";
                	   align = (p.containsKey("dirWidget"))?"right":"left";
                	}
                	else
                	{
                	    strtlr = "rtl";
                     align = (p.containsKey("dirWidget"))?"left":"right";
                	}
                    // cols equals the field length, and the name uses the same in_<start>_<length>
                    // pattern as the hidden inputs, so every input encodes its field's screen
                    // start and length.
                    finalHTML
                        .append("<p><A onClick=\"setCursorPosition("
                            + cellElement.getFieldStartPos()
                            + ",'hatsportletid')\">"
                            + "<TEXTAREA ROWS=1 WRAP=OFF "
                            + "STYLE='OVERFLOW: hidden; POSITION: relative; "
                            + "unicode-bidi: bidi-override; DIRECTION: " + strtlr+ "; "
                            + " TEXT-ALIGN: "+align+"' "
                            + "CLASS=\"HATSTEXTINPUT\" name=\"in_" + cellElement.getFieldStartPos() + "_"
                            + cellElement.getFieldLength() + "\""
                            + " cols=\""
                            + cellElement.getFieldLength() + "\" "
                            +" dir=\"" + strtlr + "\" "
                             + " onChange=\"checkInput(this)\" onblur=\"killFocus()\" "
                             + "onfocus=\"setFocus(this,'hatsportletid')\" "
                             + "onkeydown=\"keyDown(this)\" "
                             + "onkeypress=\"keyPress(this)\" "
                             + " onkeyup=\"keyUp(this)\" "
                             + "onmousemove=\"mouseEnter()\" "
                             + "onmouseout=\"mouseLeave()\" "
                             + "onmouseup=\"mouseUp(this)\" "
                             + "onmousedown=\"mouseDown(this)\" "
                             + "ondblclick=\"mouseDblClick()\" "
                             + "oncut=\"cutText()\" "
                             + "oncopy=\"copyText()\" "
                             + "onpaste=\"pasteText()\" "
                             + ">"
                             + "</TEXTAREA></A></p>");
                }
                finalHTML.append("</th>\n");
              }
              else
              {
                // The markup from here on matches the blank branch above apart from whitespace, so
                // edits to one of them should be mirrored in the other.
                sFieldName = Widget.trimEnd(sFieldName);
                finalHTML.append("<th>\n");
                if (cellElement.getFieldLength() < 3)
                {
                  if (iComponentData.getbArabicSession())
                    finalHTML.append("<p><A onClick=\"setCursorPosition("
                        + cellElement.getFieldStartPos()
                        + ",'hatsportletid')\">"
                        + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                        + cellElement.getFieldStartPos() + "_"
                        + cellElement.getFieldLength() + "\" size=\""
                        + cellElement.getFieldLength() + "\" maxlength=\""
                        + cellElement.getFieldLength() + "\" "
                        + "onChange=\"checkInput(this)\"  "
                        + "onfocus=\"setFocusInput(this,'hatsportletid')\" "
                        + "onkeydown=\"keyDownInput(this)\" "
                        + "onkeypress=\"keyPressInput(this)\"  /></A></p>");
                  else
                    finalHTML
                        .append("<p><A onClick=\"setCursorPosition("
                            + cellElement.getFieldStartPos()
                            + ",'hatsportletid')\">"
                            + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                            + cellElement.getFieldStartPos() + "_"
                            + cellElement.getFieldLength() + "\" size=\""
                            + cellElement.getFieldLength() + "\" maxlength=\""
                            + cellElement.getFieldLength() + "\""
                            + " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
                            + " onChange=\"checkInput(this)\"></A></p>");

                  // As in the blank branch, the nested borderless table holds the drop-down for
                  // this short field.
                  finalHTML.append("<table border=\"0\"><tr><th>\n");
                  // Build a drop-down list from the function key captions
                  for (int k = 0; k < componentCount; k++)
                  {
                    ComponentElement eComponentElement = (ComponentElement) componentElements
                        .elementAt(k);

                    seperationPos = -1;
                    String tempcaptionString = eComponentElement.getCaptionString();
                    // Split the caption at the first separator character or double space
                    slength = tempcaptionString.length();
                    int index = tempcaptionString.indexOf("  ");
                    for (int m = 0; m < slength; m++)
                    {
                      char seperation = tempcaptionString.charAt(m);
                      if ((seperation == '=') || (seperation == ':') || (seperation == '.')
                          || (seperation == ',') || (seperation == '-') || (m == index))
                      {
                        seperationPos = m;
                        break;
                      }
                    }

                    // e.g. "ENTER: Continue" splits at the colon into value "ENTER" and text "
                    // Continue". The leading space stays, because only the separator character
                    // itself is skipped.
                    String fkeyName = seperationPos < 0 ? eComponentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
                    String fkeyCaption = tempcaptionString.substring(seperationPos + 1);
                    boolean dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
                    // The split happens on the unconverted caption, so separators are found in the
                    // host text before ArabicDataExchange changes it.
                    if(bRev) dirLTR = !dirLTR; 
                    fkeyName = componentPool.ArabicDataExchange(fkeyName, dirLTR, true,true); 
                    fkeyCaption = componentPool.ArabicDataExchange(fkeyCaption, dirLTR, true,true);

                    String actionCheck = eComponentElement.getActionInput();
					finalHTML.append("\n");
                    String sActionCheck = actionCheck;
                    if (actionCheck.equals(""))
                      sActionCheck = eComponentElement.getFunctionCommand();

                    // The opening SELECT names this cell's field start and length in its setValue
                    // call, so each short field's drop-down writes only into its own field.
                    if (k == 0)
                    {
                      finalHTML.append("<p><SELECT class='HATSDROPDOWNLIST' SIZE=\""
                          + customLayout + "\" NAME=\"DropDownList\" onChange=\""
                          + "if (this.selectedIndex>0) "
                          + "setValue("
                          + cellElement.getFieldStartPos() + "," + cellElement.getFieldLength()
                        + ","
                          + "this.value,'[enter]','hatsportletid')\">\n");
                      finalHTML.append("<option>Select:</option>");
                    }
                    // The value is attribute-escaped and the text HTML-escaped, as in the other
                    // drop-downs.
                    finalHTML.append("<option value=\"" + escapeAttribute(fkeyName) + "\">");

                    if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
                    {
                      if(bRev)
                      	       finalHTML.append(L_ESCAPE_MARKER);
                      else
                      	       finalHTML.append(R_ESCAPE_MARKER);
                    }
                    else
                    {
		      		if(bRev)
		                      finalHTML.append(R_ESCAPE_MARKER); 
		              else
		              	      finalHTML.append(L_ESCAPE_MARKER);
                    }

		    finalHTML.append(SubfileWidget.htmlEscape(fkeyCaption));
                    finalHTML.append("</bdo>");
                    finalHTML.append("</option>");
                  }
                  // Closing only when componentCount > 0 keeps the SELECT tags paired with the k
                  // == 0 opening.
                  if (componentCount > 0)
                  {
                    finalHTML.append("</SELECT></p>\n");
                  }

                  finalHTML.append("\n</th></tr></table>\n");
                }
                else
                {
                	// Direction here comes from getbRuntimertl, not from the runtimedir string
                	// that drives text conversion, so the textarea and the captions are set from
                	// different values.
                	String strtlr;
                	String align;
                	if(!(iComponentData.getbIsScreenRTL() ||iComponentData.getbRuntimertl()))
                	{
                	   strtlr ="ltr";
                	   align = (p.containsKey("dirWidget"))?"right":"left";
                	}
                	else
                	{
                	    strtlr = "rtl";
                     align = (p.containsKey("dirWidget"))?"left":"right";
                	}
                    finalHTML
                        .append("<p><A onClick=\"setCursorPosition("
                            + cellElement.getFieldStartPos()
                            + ",'hatsportletid')\">"
                            + "<TEXTAREA ROWS=1 WRAP=OFF "
                            + "STYLE='OVERFLOW: hidden; POSITION: relative; "
                            + "unicode-bidi: bidi-override; DIRECTION: " + strtlr+ "; "
                            + " TEXT-ALIGN: "+align+"' "
                            + "CLASS=\"HATSTEXTINPUT\" name=\"in_" + cellElement.getFieldStartPos() + "_"
                            + cellElement.getFieldLength() + "\""
                            + " cols=\""
                            + cellElement.getFieldLength() + "\" "
                            + " dir=\"" + 
                            strtlr
                            + "\" "
                             + " onChange=\"checkInput(this)\" onblur=\"killFocus()\" "
                             + "onfocus=\"setFocus(this,'hatsportletid')\" "
                             + "onkeydown=\"keyDown(this)\" "
                             + "onkeypress=\"keyPress(this)\" "
                             + " onkeyup=\"keyUp(this)\" "
                             + "onmousemove=\"mouseEnter()\" "
                             + "onmouseout=\"mouseLeave()\" "
                             + "onmouseup=\"mouseUp(this)\" "
                             + "onmousedown=\"mouseDown(this)\" "
                             + "ondblclick=\"mouseDblClick()\" "
                             + "oncut=\"cutText()\" "
                             + "oncopy=\"copyText()\" "
                             + "onpaste=\"pasteText()\" "
                             + ">"
                             + "</TEXTAREA></A></p>");
                }
                finalHTML.append("</th>\n");
              }
            }
            else
            {
              // Fields that are neither protected nor display become password inputs. A blank one
              // gets no value attribute, so it shows as an empty masked box.
              if (Widget.isBlank(sFieldName))
              {
                finalHTML.append("<th>\n");
                finalHTML
                    .append("<p><A onClick=\"setCursorPosition("
                        + cellElement.getFieldStartPos()
                        + ",'hatsportletid')\">"
                        + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"password\" name=\"in_"
                        + cellElement.getFieldStartPos() + "_"
                        + cellElement.getFieldLength() + "\" size=\""
                        + cellElement.getFieldLength() + "\" maxlength=\""
                        + cellElement.getFieldLength() + "\" "
                        + " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\""
                        + " onChange=\"checkInput(this)\"></A></p>");

                finalHTML.append("</th>\n");
              }
              else
              {
                // A non-blank password field is converted like a caption, prefixed with a
                // direction marker only in the designer, and then attribute-escaped into the
                // value; runtime values get no marker.
                sFieldName = Widget.trimEnd(sFieldName);
                
                boolean dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
                if(bRev) dirLTR = !dirLTR;
                
                sFieldName = componentPool.ArabicDataExchange(sFieldName, dirLTR, true,true);
                if(isruntime == false) //in the designer
                {
		  // In the designer runtimedir is empty, so the prefix depends on the screen flag alone,
		  // with dirText swapping L and R as elsewhere.
		  if (componentPool.getbIsScreenRTL() == false) 
		  {
		  	if(bRev)
		        	sFieldName = new String(R_ESCAPE_MARKER + sFieldName);
		        else
		        	sFieldName = new String(L_ESCAPE_MARKER + sFieldName);
		  }
		  else
		  {
		  	if(bRev)
		        	sFieldName = new String(L_ESCAPE_MARKER + sFieldName);
		        else
		        	sFieldName = new String(R_ESCAPE_MARKER + sFieldName);
		  }
                }
                finalHTML.append("<th>\n");
                finalHTML.append("<p><A onClick=\"setCursorPosition("
                    + cellElement.getFieldStartPos()
                    + ",'hatsportletid')\">"
                    + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"password\"" + " name=\"in_"
                    + cellElement.getFieldStartPos() + "_" + cellElement.getFieldLength() + "\" size=\""
                    + cellElement.getFieldLength() + "\" maxlength=\""
                    + cellElement.getFieldLength() + "\" "
                    + "value=\"" + escapeAttribute(sFieldName) + "\"  "
                    + "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\""
                    + " onChange=\"checkInput(this)\"></A></p>");

                finalHTML.append("</th>\n");

              }
            }
          }
        }
      }
      else
      {
        // Body rows repeat the header's cell rules with td cells. Protected text again gets one
        // marker from the direction rule and one per line from htmlEscapeForSubfile.
        for (int j = 0; j < rowSize; j++)
        {
          ComponentElement cellElement = (ComponentElement) elementsElement.elementAt(j);
          if (cellElement.getIsProtected())
          {
            finalHTML.append("<td >\n");
            tempHTML = cellElement.getCaptionString();
            // Same direction rule as the header: true only for a left-to-right screen with no
            // runtime "rtl", then flipped by dirText.
            boolean dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
            if(bRev) dirLTR = !dirLTR;
            tempHTML = componentPool.ArabicDataExchange(tempHTML, dirLTR, true,true);
            
	    // The marker is L_ESCAPE_MARKER exactly when dirLTR is true, matching the conversion
	    // above.
	    if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
            {
            	  if(bRev)
                           finalHTML.append(L_ESCAPE_MARKER);
                      else
                           finalHTML.append(R_ESCAPE_MARKER);
             }
             else
             {
             	if(bRev)
             	   finalHTML.append(R_ESCAPE_MARKER); 
		      else
		      	   finalHTML.append(L_ESCAPE_MARKER);
             }
             
             dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
             if(bRev) dirLTR = !dirLTR;
            finalHTML.append(htmlEscapeForSubfile(tempHTML, dirLTR));
            finalHTML.append("</bdo>");
            finalHTML.append("</td>\n");
          }
          else
          {
            sFieldName = cellElement.getCaptionString();
            if (cellElement.getIsDisplay())
            {
              if (Widget.isBlank(sFieldName))
              {
                finalHTML.append("<td>\n");
                // Short blank display fields in body rows get the same hidden input and drop-down
                // as in the header, inside a td.
                if (cellElement.getFieldLength() < 3)
                {
                  if (iComponentData.getbArabicSession())
                    finalHTML.append("<p><A onClick=\"setCursorPosition("
                        + cellElement.getFieldStartPos()
                        + ",'hatsportletid')\">"
                        + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                        + cellElement.getFieldStartPos() + "_"
                        + cellElement.getFieldLength() + "\" size=\""
                        + cellElement.getFieldLength() + "\" maxlength=\""
                        + cellElement.getFieldLength() + "\" "
                        + "onChange=\"checkInput(this)\"  "
                        + "onfocus=\"setFocusInput(this,'hatsportletid')\" "
                        + "onkeydown=\"keyDownInput(this)\" "
                        + "onkeypress=\"keyPressInput(this)\"  /></A></p>");
                  else
                    finalHTML
                        .append("<p><A onClick=\"setCursorPosition("
                            + cellElement.getFieldStartPos()
                            + ",'hatsportletid')\">"
                            + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                            + cellElement.getFieldStartPos() + "_"
                            + cellElement.getFieldLength() + "\" size=\""
                            + cellElement.getFieldLength() + "\" maxlength=\""
                            + cellElement.getFieldLength() + "\""
                            + " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
                            + " onChange=\"checkInput(this)\"></A></p>");
                  // The nested table uses a td here, matching the body cell around it.
                  finalHTML.append("<table  border=\"0\"><tr><td>\n");
                  // Build a drop-down list from the function key captions
                  for (int k = 0; k < componentCount; k++)
                  {
                    ComponentElement eComponentElement = (ComponentElement) componentElements
                        .elementAt(k);

                    seperationPos = -1;
                    String tempcaptionString = eComponentElement.getCaptionString();
                    // Split the caption at the first separator character or double space
                    slength = tempcaptionString.length();
                    int index = tempcaptionString.indexOf("  ");
                    for (int m = 0; m < slength; m++)
                    {
                      char seperation = tempcaptionString.charAt(m);
                      if ((seperation == '=') || (seperation == ':') || (seperation == '.')
                          || (seperation == ',') || (seperation == '-') || (m == index))
                      {
                        seperationPos = m;
                        break;
                      }
                    }

                    // e.g. a caption "F12.Cancel" gives value "F12" and text "Cancel". A caption
                    // of only letters, such as "Help", keeps "Help" as text and takes its value
                    // from getActionInput.
                    String fkeyName = seperationPos < 0 ? eComponentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
                    String fkeyCaption = tempcaptionString.substring(seperationPos + 1);
                    boolean dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
                    if(bRev) dirLTR = !dirLTR;
                    fkeyName = componentPool.ArabicDataExchange(fkeyName, dirLTR, true,true);
                    fkeyCaption = componentPool.ArabicDataExchange(fkeyCaption, dirLTR, true,true);
                    String actionCheck = eComponentElement.getActionInput();
					finalHTML.append("\n");
                    String sActionCheck = actionCheck;
                    if (actionCheck.equals(""))
                      sActionCheck = eComponentElement.getFunctionCommand();

                    // Each body cell with a short field opens its own SELECT, so a row with two
                    // such fields carries two full copies of the element list.
                    if (k == 0)
                    {
                      finalHTML.append("<p><SELECT class='HATSDROPDOWNLIST' SIZE=\""
                          + customLayout + "\" NAME=\"DropDownList\" onChange=\""
                          + "if (this.selectedIndex>0) "
                          + "setValue("
                          + cellElement.getFieldStartPos() + "," + cellElement.getFieldLength()
                        + ","
                          + "this.value,'[enter]','hatsportletid')\">\n");
                      finalHTML.append("<option>Select:</option>");
                    }
                    finalHTML.append("<option value=\"" + escapeAttribute(fkeyName) + "\">");
                    if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
                    {
                      if(bRev)
                             finalHTML.append(L_ESCAPE_MARKER);
                      else
                             finalHTML.append(R_ESCAPE_MARKER);
                    }
                    else
                    {
		          if(bRev)
		                      finalHTML.append(R_ESCAPE_MARKER); 
		                  else
		              	      finalHTML.append(L_ESCAPE_MARKER);
                    }

		    finalHTML.append(SubfileWidget.htmlEscape(fkeyCaption));
                    finalHTML.append("</bdo>");
                    finalHTML.append("</option>");
                  }
                  if (componentCount > 0)
                  {
                    finalHTML.append("</SELECT></p>\n");
                  }
                  finalHTML.append("\n</td></tr></table>\n");
                }
                else
                {
                   // Longer body fields get the same textarea as header fields. For example, a
                   // left-to-right screen without dirWidget gives DIRECTION: ltr, aligned left.
                   String strtlr;
                	String align;
                	if(!(iComponentData.getbIsScreenRTL() ||iComponentData.getbRuntimertl()))
                	{
                	   strtlr ="ltr";
                	   align = (p.containsKey("dirWidget"))?"right":"left";
                	}
                	else
                	{
                	    strtlr = "rtl";
                     align = (p.containsKey("dirWidget"))?"left":"right";
                	}
                    finalHTML
                        .append("<p><A onClick=\"setCursorPosition("
                            + cellElement.getFieldStartPos()
                            + ",'hatsportletid')\">"
                            + "<TEXTAREA ROWS=1 WRAP=OFF "
                            + "STYLE='OVERFLOW: hidden; POSITION: relative; "
                            + "unicode-bidi: bidi-override; DIRECTION: " + strtlr+ "; "
                            + " TEXT-ALIGN: "+align+"' "
                            + "CLASS=\"HATSTEXTINPUT\" name=\"in_" + cellElement.getFieldStartPos() + "_"
                            + cellElement.getFieldLength() + "\""
                            + " cols=\""
                            + cellElement.getFieldLength() + "\" "
                            + " dir=\"" + 
                            strtlr
                            + "\" "
                             + " onChange=\"checkInput(this)\" onblur=\"killFocus()\" "
                             + "onfocus=\"setFocus(this,'hatsportletid')\" "
                             + "onkeydown=\"keyDown(this)\" "
                             + "onkeypress=\"keyPress(this)\" "
                             + " onkeyup=\"keyUp(this)\" "
                             + "onmousemove=\"mouseEnter()\" "
                             + "onmouseout=\"mouseLeave()\" "
                             + "onmouseup=\"mouseUp(this)\" "
                             + "onmousedown=\"mouseDown(this)\" "
                             + "ondblclick=\"mouseDblClick()\" "
                             + "oncut=\"cutText()\" "
                             + "oncopy=\"copyText()\" "
                             + "onpaste=\"pasteText()\" "
                             + ">"
                             + "</TEXTAREA></A></p>");
                }
                finalHTML.append("</td>\n");
              }
              else
              {
                // The trimmed caption is not written into this cell's markup; the hidden input,
                // drop-down and textarea are the same as for a blank field.
                sFieldName = Widget.trimEnd(sFieldName);
                finalHTML.append("<td>\n");
                if (cellElement.getFieldLength() < 3)
                {
                  if (iComponentData.getbArabicSession())
                    finalHTML.append("<p><A onClick=\"setCursorPosition("
                        + cellElement.getFieldStartPos()
                        + ",'hatsportletid')\">"
                        + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                        + cellElement.getFieldStartPos() + "_"
                        + cellElement.getFieldLength() + "\" size=\""
                        + cellElement.getFieldLength() + "\" maxlength=\""
                        + cellElement.getFieldLength() + "\" "
                        + "onChange=\"checkInput(this)\"  "
                        + "onfocus=\"setFocusInput(this,'hatsportletid')\" "
                        + "onkeydown=\"keyDownInput(this)\" "
                        + "onkeypress=\"keyPressInput(this)\"  /></A></p>");
                  else
                    finalHTML
                        .append("<p><A onClick=\"setCursorPosition("
                            + cellElement.getFieldStartPos()
                            + ",'hatsportletid')\">"
                            + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                            + cellElement.getFieldStartPos() + "_"
                            + cellElement.getFieldLength() + "\" size=\""
                            + cellElement.getFieldLength() + "\" maxlength=\""
                            + cellElement.getFieldLength() + "\""
                            + " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\" "
                            + " onChange=\"checkInput(this)\"></A></p>");

                  finalHTML.append("<table  border=\"0\"><tr><td>\n");
                  // Build a drop-down list from the function key captions
                  for (int k = 0; k < componentCount; k++)
                  {
                    ComponentElement eComponentElement = (ComponentElement) componentElements
                        .elementAt(k);
                    seperationPos = -1;
                    String tempcaptionString = eComponentElement.getCaptionString();
                    // Split the caption at the first separator character or double space
                    slength = tempcaptionString.length();
                    int index = tempcaptionString.indexOf("  ");
                    for (int m = 0; m < slength; m++)
                    {
                      char seperation = tempcaptionString.charAt(m);
                      if ((seperation == '=') || (seperation == ':') || (seperation == '.')
                          || (seperation == ',') || (seperation == '-') || (m == index))
                      {
                        seperationPos = m;
                        break;
                      }
                    }

                    // The separator position is shared by both halves. The caption starts one past
                    // it, so the separator appears in neither part.
                    String fkeyName = seperationPos < 0 ? eComponentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
                    String fkeyCaption = tempcaptionString.substring(seperationPos + 1);
                    boolean dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
                    if(bRev) dirLTR = !dirLTR;
                    fkeyName = componentPool.ArabicDataExchange(fkeyName, dirLTR, true,true);
                    fkeyCaption = componentPool.ArabicDataExchange(fkeyCaption, dirLTR, true,true);
                    String actionCheck = eComponentElement.getActionInput();
					finalHTML.append("\n");
                    String sActionCheck = actionCheck;
                    if (actionCheck.equals(""))
                      sActionCheck = eComponentElement.getFunctionCommand();

                    // The drop-down header repeats the field's start and length from cellElement,
                    // not from the element being listed.
                    if (k == 0)
                    {
                      finalHTML.append("<p><SELECT class='HATSDROPDOWNLIST' SIZE=\""
                          + customLayout + "\" NAME=\"DropDownList\" onChange=\""
                          + "if (this.selectedIndex>0) "
                          + "setValue("
                          + cellElement.getFieldStartPos() + "," + cellElement.getFieldLength()
                        + ","
                          + "this.value,'[enter]','hatsportletid')\">\n");
                      finalHTML.append("<option>Select:</option>");
                    }
                    finalHTML.append("<option value=\"" + escapeAttribute(fkeyName) + "\">");
                    if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
                    {
		      if(bRev)
		              finalHTML.append(L_ESCAPE_MARKER);
		      else
		              finalHTML.append(R_ESCAPE_MARKER);
                    }
                    else
                    {
		    		if(bRev)
		                      finalHTML.append(R_ESCAPE_MARKER); 
		            else
		              	      finalHTML.append(L_ESCAPE_MARKER);
                    }

		    finalHTML.append(SubfileWidget.htmlEscape(fkeyCaption));
                    finalHTML.append("</bdo>");
                    finalHTML.append("</option>");
                  }
                  if (componentCount > 0)
                  {
                    finalHTML.append("</SELECT></p>\n");
                  }

                  finalHTML.append("\n</td></tr></table>\n");
                }
                else
                {
                	// As in the other textarea branches, the alignment depends only on dirWidget
                	// and the screen or runtime flag, never on dirText.
                	String strtlr;
                	String align;
                	if(!(iComponentData.getbIsScreenRTL() ||iComponentData.getbRuntimertl()))
                	{
                	   strtlr ="ltr";
                	   align = (p.containsKey("dirWidget"))?"right":"left";
                	}
                	else
                	{
                	    strtlr = "rtl";
                     align = (p.containsKey("dirWidget"))?"left":"right";
                	}
                    finalHTML
                        .append("<p><A onClick=\"setCursorPosition("
                            + cellElement.getFieldStartPos()
                            + ",'hatsportletid')\">"
                            + "<TEXTAREA ROWS=1 WRAP=OFF "
                            + "STYLE='OVERFLOW: hidden; POSITION: relative; "
                            + "unicode-bidi: bidi-override; DIRECTION: " + strtlr+ "; "
                            + " TEXT-ALIGN: "+align+"' "
                            + "CLASS=\"HATSTEXTINPUT\" name=\"in_" + cellElement.getFieldStartPos() + "_"
                            + cellElement.getFieldLength() + "\""
                            + " cols=\""
                            + cellElement.getFieldLength() + "\" "
                            + " dir=\"" + 
                            strtlr
                            + "\" "
                             + " onChange=\"checkInput(this)\" onblur=\"killFocus()\" "
                             + "onfocus=\"setFocus(this,'hatsportletid')\" "
                             + "onkeydown=\"keyDown(this)\" "
                             + "onkeypress=\"keyPress(this)\" "
                             + " onkeyup=\"keyUp(this)\" "
                             + "onmousemove=\"mouseEnter()\" "
                             + "onmouseout=\"mouseLeave()\" "
                             + "onmouseup=\"mouseUp(this)\" "
                             + "onmousedown=\"mouseDown(this)\" "
                             + "ondblclick=\"mouseDblClick()\" "
                             + "oncut=\"cutText()\" "
                             + "oncopy=\"copyText()\" "
                             + "onpaste=\"pasteText()\" "
                             + ">"
                             + "</TEXTAREA></A></p>");
                }
                finalHTML.append("</td>\n");
              }
            }
            else
            {
              // Body password fields follow the header rule: blank ones have no value, and
              // non-blank ones are converted and attribute-escaped.
              if (Widget.isBlank(sFieldName))
              {
                finalHTML.append("<td>\n");
                finalHTML
                    .append("<p><A onClick=\"setCursorPosition("
                        + cellElement.getFieldStartPos()
                        + ",'hatsportletid')\">"
                        + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"password\" name=\"in_"
                        + cellElement.getFieldStartPos() + "_"
                        + cellElement.getFieldLength() + "\" size=\""
                        + cellElement.getFieldLength() + "\" maxlength=\""
                        + cellElement.getFieldLength() + "\""
                        + " onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\""
                        + " onChange=\"checkInput(this)\"></A></p>");

                finalHTML.append("</td>\n");
              }
              else
              {
                sFieldName = Widget.trimEnd(sFieldName);
                boolean dirLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl"));
                if(bRev) dirLTR = !dirLTR;
                
                sFieldName = componentPool.ArabicDataExchange(sFieldName, dirLTR, true,true);
                if(isruntime == false) //in the designer
                { 
		  // The designer marker follows the screen flag, and dirText swaps it. For example, an LTR
		  // screen without dirText gets L_ESCAPE_MARKER before the value.
		  if (componentPool.getbIsScreenRTL() == false) 
		  {
		  	if(bRev)
		        	sFieldName = new String(R_ESCAPE_MARKER + sFieldName);
		        else
		        	sFieldName = new String(L_ESCAPE_MARKER + sFieldName);
		  }
		  else
		  {
		  	if(bRev)
		        	sFieldName = new String(L_ESCAPE_MARKER + sFieldName);
		        else
		        	sFieldName = new String(R_ESCAPE_MARKER + sFieldName);
		  }
                }
                finalHTML.append("<td>\n");
                finalHTML.append("<p><A onClick=\"setCursorPosition("
                    + cellElement.getFieldStartPos()
                    + ",'hatsportletid')\">"
                    + "<INPUT CLASS=\"HATSTEXTINPUT\" type=\"password\"" + " name=\"in_"
                    + cellElement.getFieldStartPos() + "_" + cellElement.getFieldLength() + "\" size=\""
                    + cellElement.getFieldLength() + "\" maxlength=\""
                    + cellElement.getFieldLength() + "\" "
                    + "value=\"" + escapeAttribute(sFieldName) + "\" "
                    + "onFocus=\"setFocusFieldIntoGlobal(this,'hatsportletid')\""
                    + " onChange=\"checkInput(this)\"></A></p>");

                finalHTML.append("</td>\n");
              }
            }
          }
        }
      }
      // Every matrix row, header or body, is closed here, so a row vector with no cells still
      // writes an empty tr with its class.
      finalHTML.append("</tr>\n");
    }
    // Closes the subfile table, the outer cell and the outer table opened before the loop, in
    // reverse order of opening.
    finalHTML.append("</TABLE>\n");
    finalHTML.append("</td></tr>\n");
    finalHTML.append("</TABLE>\n");
    // The whole table reaches the writer in one print, so nothing is written if building fails
    // part way, e.g. on a cell that is not a ComponentElement.
    iOutputWriter.print(finalHTML.toString());
    // The exit trace is written only after a normal return.
    if (Ras.anyTracing)
    {
      Ras.traceExit(CLASSNAME, "drawHTML"); //$NON-NLS-1$
    }
  }

    /**
     * Splits s at each literal "<br/>" and escapes every piece with SubfileWidget.htmlEscape,
     * writing the tag back unescaped. Before each piece it puts L_ESCAPE_MARKER when value is true
     * and R_ESCAPE_MARKER otherwise. For example, "A<br/>B" with value true gives L, A, <br/>, L,
     * B, and an empty string gives just one marker.
     */
    private String htmlEscapeForSubfile(String s, boolean value)
    {
        StringBuffer b = new StringBuffer();
        int fromIndex = 0;
        // Each "<br/>"-separated line gets its own direction marker
        while (true)
        {
            // The search starts at fromIndex, so tags already copied are not found again; the loop
            // ends when no tag is left.
            if(s.indexOf("<br/>", fromIndex) == -1)
               break;
            else
            {
                // The piece runs from fromIndex up to the next tag, so adjacent tags give an empty
                // piece that still gets its own marker.
                String scopy = s.substring(fromIndex, s.indexOf("<br/>", fromIndex));
                if (value)
                	b.append(this.L_ESCAPE_MARKER);
                else
                	b.append(this.R_ESCAPE_MARKER);
		b.append(SubfileWidget.htmlEscape(scopy));
                b.append("<br/>");
                // 5 is the length of "<br/>", so fromIndex moves just past the tag copied; e.g. in
                // "AB<br/>C" the tag at 2 moves it to 7.
                fromIndex = s.indexOf("<br/>", fromIndex) + 5;
            }
        } 
        // The final marker and piece are written even when s ends with "<br/>"; the piece is then
        // empty, and only the marker follows the last tag.
        if (value)
           	b.append(this.L_ESCAPE_MARKER);
        else
          	b.append(this.R_ESCAPE_MARKER);
        b.append(SubfileWidget.htmlEscape(s.substring(fromIndex)));
        return b.toString();
    }

    /**
     * Replaces &, <, >, double quote and single quote with entities so the text can sit inside a
     * quoted attribute; e.g. a"b becomes a&quot;b. The buffer starts at the input length and grows
     * as entities are added. A null s throws NullPointerException at s.length().
     */
    private static String escapeAttribute(String s)
    {
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                // Each character is read once from s, so the & inside an entity already written is
                // never escaped a second time.
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /**
     * Renders the subfile as an XHTML table with bidirectional text support.
     */
    public void drawXHTML(PrintWriter iOutputWriter, ComponentElementPool iComponentData,
            Properties p)
    {
    	if (Ras.anyTracing)
      	{
        	Ras.traceEntry(CLASSNAME, "drawXHTML", p);
      	}
    	// Unlike drawHTML, this method reads neither dirText nor dirWidget, so the direction comes
    	// only from the screen flag and the runtime direction. It writes no title row and no outer
    	// wrapper table.
    	boolean isruntime = false;
    	String runtimedir ="";
    	if((iComponentData.getRuntimertl()!= null)&&(iComponentData.getRuntimertl()!=""))
    	 {
    	 	isruntime = true;
    	 	runtimedir = iComponentData.getRuntimertl();
    	 }
        componentPool = iComponentData;
        layoutPool = iComponentData;

        Hashtable customElement = new Hashtable();
        String cursorPos = new String();
        String customLayoutValue = new String();
        StringBuffer finalHTML = new StringBuffer();

        componentPool.getLabel();
        cursorPos = componentPool.getCursorPos();
        Vector elementsElement = componentPool.getComponentElements();
        Vector componentElements = componentPool.getComponentElements();

        componentPool.getFocusFieldLength();

        String direction = new String(" dir=\"ltr\" ");
        
    	// e.g. a designer render of an RTL screen gives dir="rtl", and any runtime render gives
    	// none, since there is no dirWidget override here.
    	direction = (iComponentData.getbIsScreenRTL())? " dir=\"rtl\" ":" dir=\"ltr\" ";
    	
    	// in the designer isruntime == false
    	if(isruntime) 
    	    direction = "";
    	
        // As in drawHTML, customElement is empty, so ColSize falls back to "1" and every select
        // below gets size 1.
        customLayoutValue = (String) customElement.get("ColSize");
        if ((customLayoutValue == null) || (customLayoutValue == ""))
        {
          customLayoutValue = "1";
        }
        int customLayout = Integer.parseInt(customLayoutValue);

        String tempHTML = new String();
        String sFieldName = new String("");

        int flag = 0;
        int componentCount = componentElements.size();
        int rowSize = elementsElement.size();
        elementsElement = null;
        int slength = 0;
        int seperationPos = 0;
        Vector elementsMatrix = (new Vector());

        // The same matrix shape applies: a Vector of row Vectors of ComponentElement cells.
        elementsMatrix = layoutPool.getElementsMatrix();

            // Tags and class attributes are lowercase throughout this method, unlike the uppercase
            // CLASS of drawHTML.
            finalHTML.append("<table class=\"HATSTABLE\"" + direction + " border=\"1\">\n");
            int matrixSize = elementsMatrix.size();
            // Row classes alternate as in drawHTML: index 0 header, odd indexes HATSTABLEODDROW,
            // even indexes from 2 on HATSTABLEEVENROW.
            for (int i = 0; i < matrixSize; i++)
            {
              elementsElement = (Vector) elementsMatrix.elementAt(i);
              if (i == 0)
              {
                finalHTML.append("<tr class=\"HATSTABLEHEADER\">\n");
              }
              else if ((i % 2) == 1)
              {
                finalHTML.append("<tr class=\"HATSTABLEODDROW\">\n");
              }
              else
              {
                finalHTML.append("<tr class=\"HATSTABLEEVENROW\">\n");
              }
              rowSize = elementsElement.size();
              if (i == 0)
              {
                for (int j = 0; j < rowSize; j++)
                {
                  ComponentElement cellElement = (ComponentElement) elementsElement.elementAt(j);
                  // Header captions get one marker from the direction rule and one per line from
                  // htmlEscapeForSubfile, as in drawHTML but without a dirText flip.
                  if (cellElement.getIsProtected())
                  {
                    finalHTML.append("<th>\n");
                    tempHTML = cellElement.getCaptionString();
                    // isLtr drives both the conversion and the per-line markers, so the two cannot
                    // disagree.
                    boolean isLtr = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl")); 
                    tempHTML = componentPool.ArabicDataExchange(tempHTML, isLtr, true,true);
		    if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl")){
		          finalHTML.append(this.R_ESCAPE_MARKER);
	            }else{
			  finalHTML.append(this.L_ESCAPE_MARKER);
		    }
		    finalHTML.append(htmlEscapeForSubfile( tempHTML, isLtr));
	        finalHTML.append("</bdo>");
                    finalHTML.append("</th>\n");
                  }
                  else
                  {
                    sFieldName = cellElement.getCaptionString();
                    if (cellElement.getIsDisplay())
                    {
                      if (Widget.isBlank(sFieldName))
                      {
                        finalHTML.append("<th>\n");
                        // In the XHTML header, a blank display field shorter than 3 gets a visible
                        // text input followed by the drop-down. Body rows below use a hidden input
                        // for the same case.
                        if (cellElement.getFieldLength() < 3)
                        {
                          finalHTML
                                  .append(
								          "<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"text\"" 
                                		+ " name=\"in_"+ cellElement.getFieldStartPos()
										+ "_" + cellElement.getFieldLength() + "\" size=\"" 
										+ cellElement.getFieldLength() + "\" maxlength=\"" 
										+ cellElement.getFieldLength() + "\">" 
										+"</p>");
                          // Build a drop-down list from the function key captions
                          for (int k = 0; k < componentCount; k++)
                          {
                            ComponentElement eComponentElement = (ComponentElement) componentElements
                                    .elementAt(k);

                            seperationPos = -1;
                            String tempcaptionString = eComponentElement.getCaptionString();
                            // Split the caption at the first separator character or double space
                            slength = tempcaptionString.length();
                            int index = tempcaptionString.indexOf("  ");
                            for (int m = 0; m < slength; m++)
                            {
                              char seperation = tempcaptionString.charAt(m);
                              if ((seperation == '=') || (seperation == ':') || (seperation == '.')
                                      || (seperation == ',') || (seperation == '-') || (m == index))
                              {
                                seperationPos = m;
                                break;
                              }
                            }

                            String fkeyName = seperationPos < 0 ? eComponentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
                            String fkeyCaption = tempcaptionString.substring(seperationPos + 1);
						    boolean isLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl")); 
						    fkeyName = componentPool.ArabicDataExchange(fkeyName, isLTR, true,true);
						    fkeyCaption = componentPool.ArabicDataExchange(fkeyCaption,isLTR,true,true);
                            String actionCheck = eComponentElement.getActionInput();
                            finalHTML.append("\n");
                            String sActionCheck = actionCheck;
                            if (actionCheck.equals(""))
                              sActionCheck = eComponentElement.getFunctionCommand();

                            // The select has no onChange here. Each option instead carries an id
                            // of the form setValue_<start>_<length>_<value>_[enter], e.g.
                            // setValue_1620_2_F3_[enter] for key F3 on a two-position field at
                            // 1620.
                            if (k == 0)
                            {
                              finalHTML.append("<p><select class=\"HATSDROPDOWNLIST\" size=\""
                                      + customLayout + "\" name=\"HATSDROPDOWNLIST\">\n");
                              finalHTML.append("<option>Select:</option>\n");
                            }
                            finalHTML.append("<option value=\"" + escapeAttribute(fkeyName) + "\" id=\"setValue_"+ cellElement.getFieldStartPos()
                                    +"_"+ cellElement.getFieldLength()+"_"+escapeAttribute(fkeyName) +"_[enter]"+"\">");
                            if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
                            {
                              finalHTML.append(this.R_ESCAPE_MARKER);
                            }
                            else
                            {
						  	  finalHTML.append(this.L_ESCAPE_MARKER);
                            }

						    finalHTML.append(SubfileWidget.htmlEscape(fkeyCaption));
		                    finalHTML.append("</bdo>");
                            finalHTML.append("</option>\n");
                          }
                          // The guard pairs the closing tag with the k == 0 opening, so an empty
                          // pool writes neither.
                          if (componentCount > 0)
                          {
                            finalHTML.append("</select></p>\n");
                          }
                        }
                        else
                        {
                          // Blank display fields of 3 or more positions get a plain text input
                          // with no value. drawXHTML has no textarea or bidi-override styling for
                          // them.
                          finalHTML
                                  .append(
								          "<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"text\"" 
                                		+ " name=\"in_"+ cellElement.getFieldStartPos()
										+ "_" + cellElement.getFieldLength() + "\" size=\"" 
										+ cellElement.getFieldLength() + "\" maxlength=\"" 
										+ cellElement.getFieldLength() + "\">" 
										+"</p>");
                        }
                        finalHTML.append("</th>\n");
                      }
                      else
                      {
                        // Non-blank display fields carry their trimmed text as the input value,
                        // which the HTML variant does not write.
                        sFieldName = Widget.trimEnd(sFieldName);
                        finalHTML.append("<th>\n");
                        if (cellElement.getFieldLength() < 3)
                        {
                          // The hidden input keeps the field's current text in its value,
                          // attribute-escaped, ahead of the drop-down that can replace it.
                          finalHTML.append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"hidden\"" 
                          								+ " name=\"in_"+ cellElement.getFieldStartPos() 
														+ "_" + cellElement.getFieldLength() + "\" size=\"" 
														+ cellElement.getFieldLength() + "\" maxlength=\"" 
														+ cellElement.getFieldLength() + "\" " 
														+"value=\""+ escapeAttribute(sFieldName) + "\"></p>");
                          finalHTML.append("<table  border=\"0\"><tr><th>\n");
                          // Build a drop-down list from the function key captions
                          for (int k = 0; k < componentCount; k++)
                          {
                            ComponentElement eComponentElement = (ComponentElement) componentElements
                                    .elementAt(k);
   
                            seperationPos = -1;
                            String tempcaptionString = eComponentElement.getCaptionString();
                            // Split the caption at the first separator character or double space
                            slength = tempcaptionString.length();
                            int index = tempcaptionString.indexOf("  ");
                            for (int m = 0; m < slength; m++)
                            {
                              char seperation = tempcaptionString.charAt(m);
                              if ((seperation == '=') || (seperation == ':')
                                      || (seperation == '.') || (seperation == ',')
                                      || (seperation == '-') || (m == index))
                              {
                                seperationPos = m;
                                break;
                              }
                            }

                            // e.g. "F7-Back" splits at the dash into value "F7" and text "Back";
                            // the same value is also embedded in the option id.
                            String fkeyName = seperationPos < 0 ? eComponentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
                            String fkeyCaption = tempcaptionString.substring(seperationPos + 1);
							boolean isLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl")); 
							fkeyName = componentPool.ArabicDataExchange(fkeyName,isLTR,true,true);
							fkeyCaption = componentPool.ArabicDataExchange(fkeyCaption,isLTR,true,true);

                            String actionCheck = eComponentElement.getActionInput();

                            finalHTML.append("\n");
                            String sActionCheck = actionCheck;
                            if (actionCheck.equals(""))
                              sActionCheck = eComponentElement.getFunctionCommand();

                            if (k == 0)
                            {
                              finalHTML.append("<p><select class='HATSDROPDOWNLIST' size=\""
                                      + customLayout + "\" name=\"HATSDROPDOWNLIST\">\n");
                              finalHTML.append("<option>Select:</option>\n");
                            }
                            // The key name is attribute-escaped both as the value and inside the
                            // id, so quotes in a caption cannot break either attribute.
                            finalHTML.append("<option value=\"" + escapeAttribute(fkeyName) + "\" id=\"setValue_"+ cellElement.getFieldStartPos()
	                                  +"_"+ cellElement.getFieldLength()+"_"+escapeAttribute(fkeyName) +"_[enter]"+"\">");
                            if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
                            {
                              finalHTML.append(this.R_ESCAPE_MARKER);
                            }
                            else
                            {
				  	finalHTML.append(this.L_ESCAPE_MARKER);
                            }
  		            finalHTML.append(SubfileWidget.htmlEscape(fkeyCaption));
		        	finalHTML.append("</bdo>");
                            finalHTML.append("</option>");
                          }
                          if (componentCount > 0)
                          {
                            finalHTML.append("</select></p>\n");
                          }
                        }
                        else
                        {
                          // Longer non-blank display fields become a text input prefilled with the
                          // trimmed text, not converted and not marked.
                          finalHTML.append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"text\""
                          							+ " name=\"in_"+ cellElement.getFieldStartPos()
													+ "_" + cellElement.getFieldLength() + "\" size=\""
													+ cellElement.getFieldLength() + "\" maxlength=\""
													+ cellElement.getFieldLength() + "\" "
													+"value=\""+ escapeAttribute(sFieldName) + "\"></p>");
                        }
                        finalHTML.append("</th>\n");
                      }
                    }
                    else
                    //if it is not protected and not display
                    {
                      // Fields that are neither protected nor display become password inputs;
                      // blank ones have no value.
                      if (Widget.isBlank(sFieldName))
                      {
                        finalHTML.append("<th>\n");
                        finalHTML.append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"password\""
                        						+ " name=\"in_"+ cellElement.getFieldStartPos()
												+ "_" + cellElement.getFieldLength() + "\" size=\""
												+ cellElement.getFieldLength() + "\" maxlength=\""
												+ cellElement.getFieldLength() + "\""
												+">"
												+ "</p>");
                        finalHTML.append("</th>\n");
                      }
                      else
                      {
                        // In the header a non-blank password field's value is the trimmed text
                        // without conversion or marker, while body rows below convert it and add a
                        // designer marker.
                        sFieldName = Widget.trimEnd(sFieldName);
                        finalHTML.append("<th>\n");
                        finalHTML.append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"password\""
                                + " name=\"in_"+ cellElement.getFieldStartPos()
								+ "_" + cellElement.getFieldLength() + "\" size=\""
								+ cellElement.getFieldLength() + "\" maxlength=\""
								+ cellElement.getFieldLength() + "\" "
								+"value=\""+ escapeAttribute(sFieldName) + "\"></p>");
                        finalHTML.append("</th>\n");

                      }
                    }
                  }
                }
              }
              else
              {
                // Body rows use td cells and differ from the header in a few cell kinds, so the
                // two loops are not interchangeable.
                for (int j = 0; j < rowSize; j++)
                {
                  ComponentElement cellElement = (ComponentElement) elementsElement.elementAt(j);
                  // Body protected cells get only the per-line markers from htmlEscapeForSubfile,
                  // with no extra marker or bdo tag before them.
                  if (cellElement.getIsProtected())
                  {
                    tempHTML = cellElement.getCaptionString();
			boolean ltr = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl")); 
                    tempHTML = componentPool.ArabicDataExchange(tempHTML, ltr,true,true);
			finalHTML.append("<td >\n");
		    	finalHTML.append(htmlEscapeForSubfile(tempHTML, ltr));
			finalHTML.append("</td>\n");
                  }
                  else
                  {
                    sFieldName = cellElement.getCaptionString();
                    if (cellElement.getIsDisplay())
                    {
                      if (Widget.isBlank(sFieldName))
                      {
                        finalHTML.append("<td>\n");
                        // Short blank body fields get a hidden input, unlike the visible text
                        // input in the header, followed by the drop-down.
                        if (cellElement.getFieldLength() < 3)
                        {
                          finalHTML
                              .append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                                  + cellElement.getFieldStartPos() + "_"
                                  + cellElement.getFieldLength() + "\" size=\""
                                  + cellElement.getFieldLength() + "\" maxlength=\""
                                  + cellElement.getFieldLength() + "\"></p>");
                          // Build a drop-down list from the function key captions
                          for (int k = 0; k < componentCount; k++)
                          {
                            ComponentElement eComponentElement = (ComponentElement) componentElements
                                    .elementAt(k);

                            seperationPos = -1;
                            String tempcaptionString = eComponentElement.getCaptionString();
                            // Split the caption at the first separator character or double space
                            slength = tempcaptionString.length();
                            int index = tempcaptionString.indexOf("  ");
                            for (int m = 0; m < slength; m++)
                            {
                              char seperation = tempcaptionString.charAt(m);
                              if ((seperation == '=') || (seperation == ':') || (seperation == '.')
                                      || (seperation == ',') || (seperation == '-') || (m == index))
                              {
                                seperationPos = m;
                                break;
                              }
                            }

                            // Without a separator, the option value is the element's action input
                            // and the whole caption is shown.
                            String fkeyName = seperationPos < 0 ? eComponentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
                            String fkeyCaption = tempcaptionString.substring(seperationPos + 1);
						    boolean isLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl")); 
						    fkeyName = componentPool.ArabicDataExchange(fkeyName, isLTR,true,true);
						    fkeyCaption = componentPool.ArabicDataExchange(fkeyCaption,isLTR,true,true);
 
                            String actionCheck = eComponentElement.getActionInput();
                            finalHTML.append("\n");
                            String sActionCheck = actionCheck;
                            if (actionCheck.equals(""))
                              sActionCheck = eComponentElement.getFunctionCommand();

                            if (k == 0)
                            {
                              finalHTML.append("<p><select class=\"HATSDROPDOWNLIST\" size=\""
                                      + customLayout + "\" name=\"HATSDROPDOWNLIST\">\n");
                              finalHTML.append("<option>Select:</option>");
                            }
                            // The id repeats the field's start, length and escaped key name, as in
                            // the header options.
                            finalHTML.append("<option value=\"" + escapeAttribute(fkeyName) + "\" id=\"setValue_"+ cellElement.getFieldStartPos()
	                                  +"_"+ cellElement.getFieldLength()+"_"+escapeAttribute(fkeyName) +"_[enter]"+"\">");
                            if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
                            {
                              finalHTML.append(this.R_ESCAPE_MARKER);
                            }
			    else
                            {
				  	finalHTML.append(this.L_ESCAPE_MARKER);
                            }

  		            finalHTML.append(SubfileWidget.htmlEscape(fkeyCaption));
                            finalHTML.append("</bdo>");
                            finalHTML.append("</option>\n");
                          }
                          if (componentCount > 0)
                          {
                            finalHTML.append("</select></p>\n");
                          }
                        }
                        else
                        {
                          // Longer blank body fields get an empty text input sized to the field
                          // length.
                          finalHTML
                              .append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"text\" name=\"in_"
                                  + cellElement.getFieldStartPos() + "_"
                                  + cellElement.getFieldLength() + "\" size=\""
                                  + cellElement.getFieldLength() + "\" maxlength=\""
                                  + cellElement.getFieldLength() + "\"></p>");
                        }
                        finalHTML.append("</td>\n");
                      }
                      else
                      {
                        sFieldName = Widget.trimEnd(sFieldName);
                        finalHTML.append("<td>\n");
                        if (cellElement.getFieldLength() < 3)
                        {
                          // The hidden input holds the trimmed text, attribute-escaped, before the
                          // drop-down.
                          finalHTML.append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"hidden\" name=\"in_"
                              + cellElement.getFieldStartPos() + "_"
                              + cellElement.getFieldLength() + "\" size=\""
                              + cellElement.getFieldLength() + "\" maxlength=\""
                              + cellElement.getFieldLength() + "\" "
                              + "value=\""+ escapeAttribute(sFieldName) + "\"></p>");
                          // Build a drop-down list from the function key captions
                          for (int k = 0; k < componentCount; k++)
                          {
                            ComponentElement eComponentElement = (ComponentElement) componentElements
                                    .elementAt(k);

                            seperationPos = -1;
                            String tempcaptionString = eComponentElement.getCaptionString();
                            // Split the caption at the first separator character or double space
                            slength = tempcaptionString.length();
                            int index = tempcaptionString.indexOf("  ");
                            for (int m = 0; m < slength; m++)
                            {
                              char seperation = tempcaptionString.charAt(m);
                              if ((seperation == '=') || (seperation == ':')
                                      || (seperation == '.') || (seperation == ',')
                                      || (seperation == '-') || (m == index))
                              {
                                seperationPos = m;
                                break;
                              }
                            }

                            // e.g. "F1=Help" gives value "F1" and text "Help", both converted with
                            // the same isLTR.
                            String fkeyName = seperationPos < 0 ? eComponentElement.getActionInput() : tempcaptionString.substring(0, seperationPos);
                            String fkeyCaption = tempcaptionString.substring(seperationPos + 1);
							boolean isLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl")); 
							fkeyName = componentPool.ArabicDataExchange(fkeyName, isLTR, true,true);
							fkeyCaption = componentPool.ArabicDataExchange(fkeyCaption,isLTR,true,true);

                            String actionCheck = eComponentElement.getActionInput();
							finalHTML.append("\n");
                            String sActionCheck = actionCheck;
                            if (actionCheck.equals(""))
                              sActionCheck = eComponentElement.getFunctionCommand();

                            if (k == 0)
                            {
                              finalHTML.append("<p><select class=\"HATSDROPDOWNLIST\" size=\""
                                      + customLayout + "\" name=\"HATSDROPDOWNLIST\">\n");
                              finalHTML.append("<option>Select:</option>\n");
                            }
                            finalHTML.append("<option value=\"" + escapeAttribute(fkeyName) + "\" id=\"setValue_"+ cellElement.getFieldStartPos()
	                                  +"_"+ cellElement.getFieldLength()+"_"+escapeAttribute(fkeyName) +"_[enter]"+"\">");
                            if (componentPool.getbIsScreenRTL() || runtimedir.equals("rtl"))
                            {
                              finalHTML.append(this.R_ESCAPE_MARKER);
                            }
			   	else
                            {
					  	finalHTML.append(this.L_ESCAPE_MARKER);
   		            }
			    finalHTML.append(SubfileWidget.htmlEscape(fkeyCaption));
    		            finalHTML.append("</bdo>");
                            finalHTML.append("</option>\n");
                          }
                          if (componentCount > 0)
                          {
                            finalHTML.append("</select></p>\n");
                          }
                        }
                        else
                        {
                          // Longer non-blank body fields get a text input prefilled with the
                          // trimmed text.
                          finalHTML.append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"text\""
                          						+ " name=\"in_"+ cellElement.getFieldStartPos()
												+ "_" + cellElement.getFieldLength() + "\" size=\""
												+ cellElement.getFieldLength() + "\" maxlength=\""
												+ cellElement.getFieldLength() + "\" "
												+"value=\""+ escapeAttribute(sFieldName) + "\"></p>");
                        }
                        finalHTML.append("</td>\n");
                      }
                    }
                    else
                    //if it is not protected and not display
                    {
                      // Blank body password fields get an empty masked input.
                      if (Widget.isBlank(sFieldName))
                      {
                        finalHTML.append("<td>\n");
                        finalHTML.append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"password\""
                        						+ " name=\"in_"+ cellElement.getFieldStartPos()
												+ "_" + cellElement.getFieldLength() + "\" size=\""
												+ cellElement.getFieldLength() + "\" maxlength=\""
												+ cellElement.getFieldLength() + "\""
												+">"
												+"</p>");
                        finalHTML.append("</td>\n");
                      }
                      else
                      {
                        // Body password values are converted for the screen direction, then marked
                        // in the designer only. For example, a designer RTL screen prefixes
                        // R_ESCAPE_MARKER, and runtime values stay unmarked.
                        sFieldName = Widget.trimEnd(sFieldName);
                        
						boolean isLTR = (componentPool.getbIsScreenRTL() == false && !runtimedir.equals("rtl")); 
                        sFieldName = componentPool.ArabicDataExchange(sFieldName, isLTR, true,true);
                        if(isruntime == false) //in the designer
                        {					
						  if (componentPool.getbIsScreenRTL() == false) 
						  {
						  	sFieldName = new String(this.L_ESCAPE_MARKER + sFieldName);
						  }
						  else
						  {
							sFieldName = new String(this.R_ESCAPE_MARKER + sFieldName);
						  }
						}
                        finalHTML.append("<td>\n");
                        finalHTML.append("<p><input class=\"HATSTEXTINPUT\" id=\"HATSTEXTINPUT\" type=\"password\""
                                + " name=\"in_"+ cellElement.getFieldStartPos()
								+ "_" + cellElement.getFieldLength() + "\" size=\""
								+ cellElement.getFieldLength() + "\" maxlength=\""
								+ cellElement.getFieldLength() + "\" "
								+"value=\""+ escapeAttribute(sFieldName) + "\"></p>");
                        finalHTML.append("</td>\n");
                      }
                    }
                  }
                }
              }
              // Each row is closed regardless of its cell count.
              finalHTML.append("</tr>\n");
            }
            // Only the subfile table is closed, since this method opened no outer wrapper.
            finalHTML.append("</table>\n");
        
    	// As in drawHTML, the finished table is printed in one call, so a failure while building
    	// writes nothing.
    	iOutputWriter.print(finalHTML.toString());
    	// The exit trace follows the print and is skipped if building throws.
    	if (Ras.anyTracing)
		{
            Ras.traceExit(CLASSNAME, "drawXHTML"); //$NON-NLS-1$
		}
    }

  
}
