/*
 * Holds the display settings for one IO property: a label built from the property name, a control
 * type chosen from the property type, and a list of control entries. The bidi methods rewrite the
 * label and any String or CaptionValueObject entries between logical and visual order through
 * HatsBIDIServices. A visual label is wrapped in the Unicode LRO and PDF marks, and those marks
 * are how bidiReorder and makeVisualLabel later recognise a label that has already been converted.
 */
package com.ibm.hats.studio.melvoVio;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.CaptionValueObject;

import java.util.Vector;

/**
 * This class represents customed IO class information
 * 
 */

public class IOPropDefinedInfo implements IOConstants{
    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.melvoVio.IOPropDefinedInfo"; //$NON-NLS-1$

    public String label;
    public String propName;
    public int propType;
    public int controlType;
    public String controlTypeNls;
    public boolean isDojo = false;
	public String  dojoRequires;
    /**
     * Entries may be Strings or CaptionValueObjects; the bidi methods rewrite them only for
     * control types 7, 1, 2 and 3.
     */
    public Vector controlConfig;
    public boolean isArrayValue;
    public boolean storeAsGV;
    public int controlId;
    public int index;
    public String extractName;
    
    public boolean ScrnDir=false;
    /**
     * CtrlDir is passed negated as the direction flag to the logical-to-visual conversions, and
     * bidiReorderDir compares its argument against it.
     */
    public boolean CtrlDir=false;
    public boolean isBIDIVisual = true;
    public boolean isPreventBidiRoundTrip = true;
    
    /**
     * These are the standard Unicode bidi controls: left-to-right override, left-to-right
     * embedding, right-to-left embedding and pop directional formatting.
     */
    public final static String LRO = "\u202D"; 
    public final static String LRE = "\u202A";
    public final static String RLE = "\u202B"; 
    public final static String PDF = "\u202C";
       
    private HatsBIDIServices hatsBidi = new HatsBIDIServices();

    /**
     * Constructor for creating a <code>IOPropDefinedInfo</code>
     * 
     * @param propName the name of the property
     * @param propType the type of the property
     */
    public IOPropDefinedInfo(String propName, int propType) {
            initData(propName, propType);
    }

    /**
     * initialize instance data
     * 
     * @param propName the name of the property
     * @param propType the type of the property
     */
    private void initData(String propName, int propType) {
	    dojoRequires=null;
        this.propName = propName;
        this.propType = propType;

        // For example, "accountNumber" gives "Account Number : ", because the uppercase N after a
        // lowercase t gets a space before it.
        label = IOUtil.generateControlLabel(propName);
        
        // A propType other than 0 or 1 keeps controlType at its default of 0 and leaves
        // controlTypeNls null.
        if (propType == 0) {
            controlType = 0;
            controlTypeNls = HatsPlugin.getString("Edit_box_control"); //$NON-NLS-1$
        } else if (propType == 1) {
            controlType = 6;
            controlTypeNls = HatsPlugin.getString("Normal_text_control"); //$NON-NLS-1$
        }

        storeAsGV = true;

        controlConfig = new Vector();
        
        ScrnDir = false;
        CtrlDir = false;
        isBIDIVisual = true;
        
    }


    /**
     * get the string of the instance
     */
    public String toString() {
		// extractName and isPreventBidiRoundTrip are not included in this string.
		return   "IOPropDefinedInfo  label="+label+" propName="+propName+" propType="+propType+" controlType="+controlType+" controlTypeNls="+controlTypeNls+
			" isDojo="+isDojo+" dojoRequires="+dojoRequires+
			" controlConfig="+controlConfig+" isArrayValue="+isArrayValue+" storeAsGV="+storeAsGV+" controlId="+controlId+" index="+index+" ScrnDir="+ScrnDir+" CtrlDir="+CtrlDir+" isBIDIVisual="+isBIDIVisual;
    }
    
	/**
	 * Converts the label and list entries to visual order when isBIDIVisual is set, and back to
	 * logical order otherwise.
	 */
	public void bidiReorder()	{

		if (isBIDIVisual)	{
			label = hatsBidi.convertLogicalToVisual(label, !CtrlDir, true);
		    label = LRO + label + PDF;
		} else if (label.startsWith(LRO))	{
			label = label.substring(LRO.length());
			if (label.endsWith(PDF))
				label = label.substring(0,label.length()-PDF.length());
			label = hatsBidi.convertVisualToLogical(label, true, !CtrlDir); 
		}
    	
		if (controlType==7 || controlType==1 || 
			controlType==2 || controlType==3	)	{
			
			// controlConfig may hold either String values or CaptionValueObject values,
			// hence 'o' holds a generic Object
			Object o;
			String str = null;
			for (int j = 0; j < controlConfig.size(); j++)	{
				o = controlConfig.elementAt(j);
			
				if (o instanceof String) {
					str = (String) o;
				
					if (isBIDIVisual)
						str = hatsBidi.convertLogicalToVisual(str, !CtrlDir, true);
					else
						str = hatsBidi.convertVisualToLogical(str, true, !CtrlDir);
						
					// Strings are immutable, so the converted copy must be written back into the
					// same slot.
					controlConfig.setElementAt(str, j);
				}
				
				if (o instanceof CaptionValueObject) {
					CaptionValueObject cvo = (CaptionValueObject)o;
					
					if (isBIDIVisual)   {
						cvo.caption = hatsBidi.convertLogicalToVisual(cvo.caption,!CtrlDir, true);	
						cvo.value = hatsBidi.convertLogicalToVisual(cvo.value,!CtrlDir, true);	
					}	else  {
						cvo.caption = hatsBidi.convertVisualToLogical(cvo.caption, true, !CtrlDir);	
						cvo.value = hatsBidi.convertVisualToLogical(cvo.value, true, !CtrlDir);	
					}
					// The CaptionValueObject was changed in place, so this call stores the same
					// object again.
					controlConfig.setElementAt(cvo, j);					
				}
			}
		}
  	}

 	/**
 	 * Switches the label and list entries to the direction given by dir. CtrlDir itself is not
 	 * assigned here.
 	 */
 	public  void bidiReorderDir(boolean dir)	{
		// If dir matches the current CtrlDir, the method does nothing.
		if (CtrlDir == dir) return;
		
		// Each string goes to visual order using one direction flag, then back to logical order
		// using the opposite setting.
		if (dir)	{
 			label = hatsBidi.convertLogicalToVisual(label, true, true);
 			label = hatsBidi.convertVisualToLogical(label, true, false);
 		}
 		else	{
 			label = hatsBidi.convertLogicalToVisual(label, false, true);
 			label = hatsBidi.convertVisualToLogical(label, true, true);
 		}
 		
    	if (controlType==7 || controlType==1 || 
 			controlType==2 || controlType==3	)	{
 					
			Object o;
			String str;
 			for (int j = 0; j < controlConfig.size(); j++)	{
 				o = controlConfig.elementAt(j);
 			
 				if (o instanceof String)	{
 					str = (String) o;
					if (dir)	{
						str = hatsBidi.convertLogicalToVisual(str, true, true);
						str = hatsBidi.convertVisualToLogical(str, true, false);
					}
					else	{
						str = hatsBidi.convertLogicalToVisual(str, false, true);
						str = hatsBidi.convertVisualToLogical(str, true, true);
					}
					
					controlConfig.setElementAt(str, j);
 				}
 				
 				if (o instanceof CaptionValueObject)	{
 					CaptionValueObject cvo = (CaptionValueObject)o;
 					
 					// In visual mode, caption and value are simply reversed character by character
 					// instead of going through hatsBidi.
 					if (isBIDIVisual) {
 						cvo.caption = new StringBuffer(cvo.caption).reverse().toString();	
 						cvo.value = new StringBuffer(cvo.value).reverse().toString();	
 					}
 					else if (dir)  {
 						cvo.caption = hatsBidi.convertLogicalToVisual(cvo.caption, true, true);
 						cvo.caption = hatsBidi.convertVisualToLogical(cvo.caption, true, false);	
 						
 						cvo.value = hatsBidi.convertLogicalToVisual(cvo.value, true, true);
 						cvo.value = hatsBidi.convertVisualToLogical(cvo.value, true, false);	
 					} 
 					else {
 						cvo.caption = hatsBidi.convertLogicalToVisual(cvo.caption, false, true);
 						cvo.caption = hatsBidi.convertVisualToLogical(cvo.caption, true, true);	
 						
 						cvo.value = hatsBidi.convertLogicalToVisual(cvo.value, false, true);
 						cvo.value = hatsBidi.convertVisualToLogical(cvo.value, true, true);			
 					}
 					controlConfig.setElementAt(cvo, j);					
 				}
 			}
		} 		
 	}
    
    /**
     * Because of the LRO check, calling this more than once does not wrap or convert the label a
     * second time.
     */
    public void makeVisualLabel()	{
 		// Only labels without the LRO..PDF markings are converted
		if (!label.startsWith(LRO))  {
			label = hatsBidi.convertLogicalToVisual(label, !CtrlDir, true);
		    label = LRO + label + PDF;
		}	
	}
    
}
