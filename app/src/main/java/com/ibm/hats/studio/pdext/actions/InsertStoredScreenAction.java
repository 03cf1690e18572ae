/*
 * Turns a captured host screen, chosen in a dialog, into JSP/HTML markup for insertion into the
 * file being edited. promptForInputs walks the screen's fields in order. It emits an INPUT element
 * bound to a global variable for each unprotected field, and either a global-variable expression
 * or the escaped field text for each protected one. Gaps between fields are padded with &nbsp; and
 * line breaks so that fields keep their positions. Bidirectional screens are then wrapped row by
 * row into a directional table by handleRTLBIDIScreen, and createInsertCommand hands the resulting
 * StringFactory to an InsertStringCommand.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.BatchInsertDialog;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertStringCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.StringFactory;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.window.Window;

/**
 * HAT palette action for inserting stored screen code.
 * 
 */
public class InsertStoredScreenAction extends InsertWithPromptAction
{
	public static final String Copyright           = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME          = "com.ibm.hats.studio.pdext.actions.InsertStoredScreenAction"; //$NON-NLS-1$

	/**
	 * Bidi services for the screen being converted; reassigned on every promptForInputs call and
	 * read again when choosing the table direction at the end.
	 */
	private HatsBIDIServices hatsBidi;
	
	
    protected HatsFactory promptForInputs()
    {
        IFile transformationFile = PDExtUtil.getCurrentEditingFile();
        // Returning null here, as with every null from this method, makes getHatsCommand produce
        // no command, so nothing is inserted.
        if(transformationFile == null) return null;
        if(!PDExtUtil.checkExistingScreenCaptures(getShell())) return null;
    	
    	// The dialog is tied to the edited file's project; closing it any way other than OK aborts
    	// the insert.
    	BatchInsertDialog dlg = new BatchInsertDialog(getShell(), HatsPlugin.getString("Insert_stored_screen"), true);
		dlg.setProject(transformationFile.getProject());
		if (dlg.open() != Window.OK) return null; 
		
        
        StringBuffer buff = new StringBuffer(100);
        HostScreen hs = dlg.hostScreen;
        HostScreenFieldList fieldList = hs.getFieldList();
        HostScreenField current = fieldList.getFirstField();
        int lastpos = current.GetStart();
        int lastrow = current.GetStartRow();
        
        
        
        // Prefer the bidi services already attached to the screen, and build new ones from the
        // screen only when none exist.
        hatsBidi = (HatsBIDIServices)hs.getHsrBidiServices();
	    if (hatsBidi == null)
	    {
		   hatsBidi = new HatsBIDIServices(hs);
	    }


        
        
        while(current != null)
        {
        	if (current.getFieldAttributes().isProtected()==false)
        	{
	        	// This field is editable, always insert a global variable in place of its value
	        	String varName = dlg.name + "_" + current.GetStartRow() + "_" + current.GetStartCol() + "_" + current.GetLength();
	        	// The variable name is the dialog name plus row, column and length: name "scr"
	        	// with a field at row 3, column 10, length 8 gives scr_3_10_8, so the input is
	        	// named hatsgv_scr_3_10_8 (hatssharedgv_scr_3_10_8 when shared) with size and
	        	// maxlength 8.
	        	if (dlg.shared)
	        	{
	        		buff.append("<INPUT name='hatssharedgv_" + varName + "' size='"+current.GetLength()+"' maxlength='"+current.GetLength()+"' value='");
	        	}
	        	else
	        	{
	        		buff.append("<INPUT name='hatsgv_" + varName + "' size='"+current.GetLength()+"' maxlength='"+current.GetLength()+"' value='");
	        	}
	        	// The value attribute is a JSP expression that reads the same variable back at run
	        	// time, using the shared or non-shared getter to match the name prefix.
	        	buff.append("<%= " + MessageFormat.format(
	        			" ((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO))." + (dlg.shared ? "getSharedGlobalVariable" : "getGlobalVariable") + "(\"{0}\", true).getString() ", //$NON-NLS-1$
		        		new String[]{varName}) +" %>");
	        	buff.append("'>");
        	}
	        else
	        {
	        	// This field is not editable, if user wanted to use it as a variable,
	        	// a global variable is inserted for it. Otherwise, insert its value here.
		    	if(dlg.allFieldsAsVariables)
		        {
		            // Same naming as for input fields, so a protected field is keyed by its
		            // position in the same way; only the variable's value is emitted, with no
		            // INPUT element.
		            String varName = dlg.name + "_" + current.GetStartRow() + "_" + current.GetStartCol() + "_" + current.GetLength();
		            if (dlg.shared)
		            {
		            	buff.append("<%= " + 
		            		"((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getSharedGlobalVariable(\"");
		            }
		            else
		            {
		            	buff.append("<%= " + 
		            		"((TransformInfo)request.getAttribute(CommonConstants.REQ_TRANSFORMINFO)).getGlobalVariable(\"");
		            }
		            buff.append(varName);
		            buff.append("\", true).getString() %>");
		        }
	        	else
	        	{
	                  if (hs != null && hs.isBidi()) {
	                      String strSwap = current.GetString();
	                      
	                        // On right-to-left screens the field text is swapped first, with
	                        // symmetric and numeric swapping taken from the bidi services'
	                        // settings.
	                        if (hatsBidi.isRTLScreen()) {
	                              strSwap = hatsBidi.handleGVBIDISwap(strSwap, !hatsBidi.isSymmetricSwap(), hatsBidi.isNumericSwap());
	                        }
	                      
	                      //special processing for Arabic needs to be done for the output to show      
	                      if (hs.isArabic()) {
	                              // Lam-alef expansion and handleFEData work on a char array, so
	                              // the text is converted to one and rebuilt afterwards.
	                              char[] strbuff = strSwap.toCharArray();
	                              strbuff = hatsBidi.expandLamAlef(strbuff, strbuff.length, !hatsBidi.isRTLScreen());
	                              hatsBidi.handleFEData(strbuff);
	                              strSwap = new String(strbuff);
	                      }
	                        // The text is escaped through PDExtUtil.htmlEscape before it is
	                        // appended, so it goes into the page as text rather than markup.
	                        buff.append(PDExtUtil.htmlEscape(strSwap));
	                  }
	                  else {
	                	  buff.append(PDExtUtil.htmlEscape(current.getString()));
	                  }
	        	}
	        }
        	// lastpos is the last linear position the field covers: start 100 with length 5 gives
        	// 104.
        	lastpos = current.GetStart() + current.GetLength() - 1;
            lastrow = current.GetStartRow();
            current = fieldList.getNextField(current);
            // Stopping here leaves no padding or break after the final field.
            if(current == null) break;
            // On the same row, one &nbsp; is added per uncovered position: with lastpos 104 and a
            // next start of 110, 110-104-1 = 5 spaces; a field starting at 105 adds none.
            if(current.GetStartRow() == lastrow && current.GetStart() - lastpos > 1)
            {
                int needed = current.GetStart() - lastpos - 1;
                for(int i = 0; i < needed; i++) buff.append("&nbsp;");
            }
            else if(current.GetStartRow() > lastrow)
            {
                // A later row gets one break plus StartCol-1 spaces, so a field at column 5 is
                // indented by 4; the exact "<br>\n" text is what handleRTLBIDIScreen splits on.
                buff.append("<br>\n");
                int needed = current.GetStartCol() - 1;
                for(int i = 0; i < needed; i++) buff.append("&nbsp;");
            }
        }
        
        if (hs != null && hs.isBidi()) {
        	// Bidi output is rebuilt as a table whose direction is rtl for right-to-left screens
        	// and ltr otherwise.
        	buff = handleRTLBIDIScreen(buff.toString(),  (hatsBidi.isRTLScreen())  ? "rtl" : "ltr");
        }
        return new StringFactory(buff.toString(), true);
    }

    /**
     * The cast holds because promptForInputs returns either a StringFactory or null, and
     * getHatsCommand does not call this method when the result is null.
     */
    protected InsertHatsCommand createInsertCommand(HatsFactory hf)
    {
        return new InsertStringCommand((StringFactory)hf);
    }
    /**
     * Splits the markup at each "<br>\n" (five characters, hence the +5 steps) and puts every line
     * in its own row inside a bdo with the given direction. For "a<br>\nb" the loop emits "a",
     * moves to index 6, finds no further break, and the tail step emits "b"; input with no break
     * becomes a single row.
     */
    private StringBuffer handleRTLBIDIScreen(String strInput, String dir){
    	StringBuffer strBuff = new StringBuffer();
    	strBuff.append("<TABLE border='0' dir='"+dir+"'>");
    	for (int Index = 0; strInput.indexOf("<br>\n", Index) != -1; Index = strInput.indexOf("<br>\n", Index) + 5) {
    		strBuff.append("<TR dir='"+dir+"'><TD dir='"+dir+"'>");
        	strBuff.append("<bdo dir='"+dir+"'>");
			strBuff.append(strInput.substring(Index, strInput.indexOf("<br>\n", Index)));
			strBuff.append("</bdo>");
			strBuff.append("</TD></TR>");
    	}
    	// The text after the last line break forms the final row
    	int tailIndex = strInput.lastIndexOf("<br>\n");
    	// No break at all means the whole input is the tail.
    	tailIndex = (tailIndex == -1) ? 0 : tailIndex + 5;
    	strBuff.append("<TR dir='"+dir+"'><TD dir='"+dir+"'>");
    	strBuff.append("<bdo dir='"+dir+"'>");
    	strBuff.append(strInput.substring(tailIndex));
    	strBuff.append("</bdo>");
    	strBuff.append("</TD></TR>");
    	if (strBuff.length() == 0) {    		
    		strBuff = new StringBuffer(strInput);
    	}
    	strBuff.append("</TABLE>");
    	return strBuff;
    }    
}
