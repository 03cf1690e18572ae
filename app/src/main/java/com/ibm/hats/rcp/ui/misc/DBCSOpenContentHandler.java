package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Modifies the contents of the attached control to conform to the DBCS expectation.
 * 
 * 
 */

public class DBCSOpenContentHandler implements ModifyListener, KeyListener {


	private static final String COPYRIGHT = 
	"© Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

	
	
	/**
	 * A single low-surrogate code unit stands in for each surrogate pair, so that one pair scans
	 * and counts as one character; the real pairs are put back in order after counting.
	 */
	private static final String FakeSurrogate = "\uDFFF";  //this is used in prescan, to replace a surrogate pair in order to count the string size.
	private int fieldlength = 0;
	/**
	 * Set just before this handler's own setText, so the modify event that setText raises is
	 * skipped.
	 */
	private boolean flag = false; 
	private boolean showUnprotectedSosiSpace = false;
	private boolean useAccentedCharacters = false;
	private String codepage = null;
	private boolean isKorean = false;
	private int keycode = 0;
	private Control control;
	private boolean isSupportSurrogate = false;
	
	/**
	 * Create a DBCSOpenContentHandler with a control.
	 * It is used to process modification while input
	 * 
	 * @param control
	 * @param codepage
	 * @param useAccentedCharacters
	 * @param showUnprotectedSosiSpace
	 */
	
	public DBCSOpenContentHandler(Control control, String codepage, boolean useAccentedCharacters, boolean showUnprotectedSosiSpace)
	{
		if (control instanceof Text)
		{
			fieldlength = ((Text)control).getTextLimit();
		}
		else if (control instanceof Combo)
		{
			fieldlength = ((Combo)control).getTextLimit();
		}
	
		this.codepage = codepage;
		this.useAccentedCharacters = useAccentedCharacters;
		this.showUnprotectedSosiSpace = showUnprotectedSosiSpace;
		
		// With these code pages the shift spaces are never written back into the field; only the
		// text limit is adjusted.
		if ("933".equals(codepage) || "1364".equals(codepage))
		{
			isKorean = true;	
		}
		
		if ("1399".equals(codepage) || "1390".equals(codepage))
		{
			isSupportSurrogate = true;	
		}
	}	
	
	

	/**
	 * The control passed to the constructor is only read for its limit; listeners are attached
	 * here, at most once for each different control.
	 */
	public void setControl(Control control){
		if (control != this.control && control != null){	
			this.control = control;
            control.addKeyListener(this);
           
            if (control instanceof Text){
                ((Text)control).addModifyListener(this);
            }
            else if (control instanceof Combo){
                ((Combo)control).addModifyListener(this);
            }		}
	}
	/**
	 * This method is used to verify the contents as they are entered in the control to ensure that the contents are
	 * modified to conform to the DBCS expectation.
	 */
	public void modifyText(ModifyEvent e)
	{
    	if (flag){
    		flag = false;
    		return;
    	} 
		Text text = null;
    	Combo combo = null;
		int caretLocation = 0;
		
		if (e.widget instanceof Text) {
    		text = (Text)e.widget;
    		caretLocation = text.getCaretPosition();
    	}
    	else if (e.widget instanceof Combo) {
    		combo = (Combo)e.widget;
    	}
		
		// A deletion only restores the limit from the constructor; the spaces around shift changes
		// are not rebuilt.
		if (keycode == 8 || keycode == 127)
		{
			if (text != null)
			{
				text.setTextLimit(fieldlength);
			}
			else if (combo != null)
			{
				combo.setTextLimit(fieldlength);
			}
				return;
	    }
		
		
		
	
		/*
	     * Get the contents of the "Combo"/"Text" control that triggered this event.
	     */
		
		String str;
		if (text != null)
		{
			str = text.getText();
		}
		else if (combo != null)
		{
			str = combo.getText();
		}
		else
		{
			str = null;
		}
		
		int size = str.length(); 
        
		
		if (size==0)
		{
			return;
		}
		
        
        
		/*
		 * Byte count of the contents, DBCS characters counting as two.
		 */
		
		int countlength = 0;
		
		
		/*
		 * Start the scan on the contents of the control for spaces that need to be 
		 * added either before or after in order to show the ShiftIn/ShiftOut.
		 */
		
		
		StringBuffer sb = new StringBuffer();
		sb.append(str);
		List surrogateCharList = null;
		
		if (isSupportSurrogate){
			surrogateCharList = new ArrayList();
			sb = new StringBuffer(str.length());
			char[] chars = str.toCharArray();
			for (int i = 0; i < chars.length; i++){
		        if ((i + 1) < chars.length
			            && Util.isSurrogate(chars[i], chars[i + 1])){
					surrogateCharList.add(new String(chars, i, 2));
					sb.append(FakeSurrogate);
					i++;
				}
				else{
					sb.append(chars[i]);
				}
			}
		
			// This loop has no effect on the result.
			for (int i = 0; i < sb.length(); i++){
				if (Util.isHighSurrogate(sb.charAt(i))){
					break;
				}
			}
		
			size = sb.length();
		}
		
		
		int locationAdj = 0; // indicates the amount of characters added before the caret cursor
		
		if (size>=1){
			boolean isCurrentCharDBCS = false;
			boolean isNextCharDBCS = false;
			if(Util.isDBCSChar(sb.charAt(0), codepage, false, useAccentedCharacters))
			{
				// Text that begins with a double-byte character gets a leading space to show the
				// shift-out.
				sb.insert(0, ' ');
				locationAdj++;
				size++;
			}
			
			for(int i=0; i<size-1; i++ )
			{
				try{
					isCurrentCharDBCS = Util.isDBCSChar(sb.charAt(i), codepage, false, useAccentedCharacters);
				}catch (Exception ex1){
					isCurrentCharDBCS = false;
				}
				
				try{
					isNextCharDBCS = Util.isDBCSChar(sb.charAt(i+1), codepage, false, useAccentedCharacters);
				}catch (Exception ex2){
					isNextCharDBCS = false;
				}
				
	            boolean addBackSOSI = true;   // flags whether to add a SOSI between a SBCS and DBCS, if true, add back.
	            
				if ((!isCurrentCharDBCS && isNextCharDBCS) || (isCurrentCharDBCS && !isNextCharDBCS))
	            {
	                if (sb.charAt(i) == ' ' || sb.charAt(i+1) == ' '){
	                    // A space standing alone between two double-byte runs is kept as a single
	                    // shift marker; the extra space is removed.
	                    if ((i > 0) && 
	                    		sb.length() > i + 2 && isCurrentCharDBCS && sb.charAt(i-1) == ' ' 
	                    			&& sb.charAt(i+1) == ' ' && Util.isDBCSChar(sb.charAt(i+2), codepage, false, useAccentedCharacters)){    
	                    	
	                    	sb.deleteCharAt(i+1);  // removes extra space
	                    	addBackSOSI= false;
	                    	size--;
	                    } 
	                    
	                    else if	((sb.charAt(i) == ' ' ) && i>0 && Util.isDBCSChar(sb.charAt(i-1), codepage, false, useAccentedCharacters)
	                    		&& Util.isDBCSChar(sb.charAt(i+1), codepage, false, useAccentedCharacters)) { // a shiftin between two DBCS
	                    	// A single space between two double-byte characters is doubled, giving
	                    	// a shift-in and a shift-out.
	                    	sb.insert(i+1, ' ');  //add a shiftin				
							// Only insertions before the caret move the caret, so it stays next to
							// the same character.
							if ( i < caretLocation)
							{
								locationAdj++;
							}
							i++;
							size++;
							addBackSOSI = false;
	                    }
	                    else {
	                    	continue;
	                    }
				 	}
	                /*
	                 *	Adjustment when "showUnprotectedSosiSpace" is true and a single byte character is keyed in. 
	                 */
	                
	                try{
		                if (showUnprotectedSosiSpace && isCurrentCharDBCS && !isNextCharDBCS){  	// a single byte character is keyed
		                	if (((i+2) < sb.length()) && (sb.charAt(i+2) == ' ')){  	// has a shiftout after a single byte character, remove it.
			    				sb.deleteCharAt(i+2);
			    				size--;}
			        	}	               
	        		}catch (Exception ex3) {}
				if (addBackSOSI){
					sb.insert(i+1, ' ');
					if ( i < caretLocation)
					{
						locationAdj++;
					}
					i++;
					size++;
				}
			}
			}
			
			caretLocation +=locationAdj;
			
			// A double-byte character at the end gets a trailing shift-in space.
			if(Util.isDBCSChar(sb.charAt(size-1), codepage, false, useAccentedCharacters))  
			{
				sb.insert(size, ' ');
				size++;
			}
		}
	
		for (int i=0; i < sb.length(); i++)
		{
			// Double-byte characters count as 2 and everything else counts as 1. For example, " AB
			// " with A and B double-byte counts 1+2+2+1=6 against fieldlength.
			if(Util.isDBCSChar(sb.charAt(i), codepage, false, useAccentedCharacters))
			{
				countlength = countlength + 2;
			}
			else
			{
				countlength ++;
			}
		}
		
		
		if (isSupportSurrogate && surrogateCharList.size() > 0){
			for (int i = 0; i < surrogateCharList.size(); i++){
				int pos = sb.indexOf(FakeSurrogate);
				if (pos == -1){
					break;		//this should not be true
				}
				sb.replace(pos, pos+1, (String)surrogateCharList.get(i));
			}
		}

	    /*
	     * If the SBCS/DBCS character count is greater than the total length of the control, then we must change
	     * the contents of the control.
	     */
			
		if ( countlength > fieldlength) {
			String reducedStr = new String(str);
			// The unmodified field text is trimmed, not the rebuilt text, and a pair is only
			// checked when the text has at least two units.
			if (isSupportSurrogate && str.length() > 1 && Util.isSurrogate(str.charAt(str.length() - 2), str.charAt(str.length() - 1))){
				reducedStr = str.substring(0, str.length() - 2);
			}
			else{
				reducedStr = str.substring(0, str.length() - 1); 
			}
			if (text != null) {
				text.setText(reducedStr);
				text.setSelection(caretLocation);
			}
			else if (combo != null){
				combo.setText(reducedStr);
			}
		} 
	
		/*
		 * Adjustment for countlength == fieldlength. 
		 * countlength == fieldlength means the contents reach the field length.
		 */
		else if (countlength == fieldlength){ 
			if (text != null)
			{
				if (showUnprotectedSosiSpace)
				{ 
					if (!isKorean){		//if lang is Korean, always set text limit to str.length()
							// The rebuilt text is written back and the limit is set to its length,
							// so shift spaces added in the rebuild do not block the last
							// character.
							flag = true; 	//add shiftin/out may change the actual data, so it needs to set text limit larger than text.length,
                                            // or the last character can't be added if shiftin/out is added.
						text.setText(new String(sb));
						text.setSelection(caretLocation);
						text.setTextLimit(sb.length());

					}
					else{
						text.setTextLimit(str.length());
					}
				}
				else {
						text.setTextLimit(str.length());				
				}
			}	
			else if (combo != null) {
				combo.setTextLimit(str.length());
				
			}
		} 
	
		/*
		 * Adjustment for countlength < fieldlength.
		 */	
		else {
			if (text != null)
				{
					if (showUnprotectedSosiSpace && !isKorean) 
					{ 
						flag = true;
						text.setText(new String(sb));
						text.setSelection(caretLocation);
					}		
					text.setTextLimit(fieldlength);				
				}
			
			else if (combo != null) {
				combo.setTextLimit(fieldlength);	
				
			}
			
		}
		
	}

	

	public void keyPressed(KeyEvent e) {
		keycode = e.keyCode;
	}



	public void keyReleased(KeyEvent e) {
		keycode = 0;
		
	}	
	
	
	

}
