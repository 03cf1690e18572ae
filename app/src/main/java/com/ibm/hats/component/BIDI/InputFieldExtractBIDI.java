package com.ibm.hats.component.BIDI;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.InputFieldExtract;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Input field extractor with bidirectional output: the order of description and value follows the
 * screen direction XORed with the component orientation.
 */
public class InputFieldExtractBIDI extends InputFieldExtract
{
	/**
	 *<p>
	 * Returns a ComponentElementPool containing the data found in this extractor. Additional 
	 * properties may be provided in the settings object, which can be used to modify the
	 * default behavior of the extractor.
	 *</p>
         * <p>
         * A dir key in the settings aligns the component to the right.
         *</p>
	 * 
	 * @param hostScreen a HostScreen object representing the entire emulator screen
	 * @param startRow the starting row of the component
	 * @param startCol the starting column of the component
	 * @param endRow the ending row of the component
	 * @param endCol the ending column of the component
         * @param label a string label for the section, or null if no label specified
	 * @param settings any options or properties associated with this component
	 * @return a ComponentElementPool containing the data found by this extractor
	 */
	public ComponentElementPool recognize(
		HostScreen hostScreen,
		int startRow,
		int startCol,
		int endRow,
		int endCol,
		String label,
		Properties settings)
	{
		// any dir attribute requests the right align
		if (settings.containsKey("dir"))
		{
			setComponentOrientation(true);
		}
		
		return
			super.recognize(
				hostScreen,
				startRow,
				startCol,
				endRow,
				endCol,
				label,
				settings);
	}

	/**
	 *<p>
	 * Returns the representation of this user inputs component extractor in the delimited string 
	 * format.
	 *</p>
	 *<p>
	 * Each field is represented on its own line, with the following data formatted 
	 * on the line: 
	 *<ul>
	 *<li> the field description</li>
	 *<li> the tab delimited character </li>
	 *<li> the user input value, shown as a string of asterisks for a non-display field
	 *  when password protection is on</li>
	 *</ul>
	 * The order of description and value is swapped for right-to-left output.
	 *</p>
	 * 
	 * @return a delimited string representation of the user inputs data found in this extractor
	 */
	public String getOutputString()
	{
		StringBuffer optString = new StringBuffer(1024);
		int vectorElementCount, counter;
		String captionString, destDesc;

		if (hostComponentData == null)
			hostComponentData =
				recognize(
					hostScreen,
					startRow,
					startCol,
					endRow,
					endCol,
					label,
					settings);

		Vector vectorElements = hostComponentData.getComponentElements();
		vectorElementCount = vectorElements.size();

		for (counter = 0; counter < vectorElementCount; counter++)
		{
			ComponentElement cpe =(ComponentElement)vectorElements.elementAt(counter);
			captionString = cpe.getCaptionString();
			destDesc      = cpe.getFieldDescription();
					
            captionString = hostComponentData.ArabicDataExchange(captionString,!hostComponentData.getbIsScreenRTL(),
                true,false);
            destDesc = hostComponentData.ArabicDataExchange(destDesc,!hostComponentData.getbIsScreenRTL(),
                true,false);
            
			// if bidi LTR view
			if(hostComponentData.getbIsScreenRTL()==true){
				StringBuffer mybuff = new StringBuffer(captionString);
				mybuff = mybuff.reverse(); 
				captionString = new String(mybuff);
				mybuff = new StringBuffer(destDesc);
				mybuff = mybuff.reverse();
				destDesc = new String(mybuff);
			}
			
		    if (!hostScreen.isWSAD5()) {
                	captionString=hostScreen.ConvertVisualToLogical( captionString,true,true, true);
                	// convert Arabic-Indic digits to ASCII digits
					char[] bufferC=captionString.toCharArray();
					for (int loop = 0; loop < bufferC.length; ++loop)
					{
						if(bufferC[loop]>=0x0660 && bufferC[loop]<=0x0669)
							bufferC[loop]-=0x0660-0x0030;
				    
                    	// check for unicode 0x200b
                        // Replace any instance of this by spaces   
    					if (bufferC[loop]==(char)0x200b)
					    	bufferC[loop]=' '; 
                    }
					
					captionString = new String(bufferC);					
                	destDesc=hostScreen.ConvertVisualToLogical( destDesc,true,true, true);
                	// convert Arabic-Indic digits to ASCII digits
					char[] bufferD=destDesc.toCharArray();
					for (int loop = 0; loop < bufferD.length; ++loop)
					{
						if(bufferD[loop]>=0x0660 && bufferD[loop]<=0x0669)
							bufferD[loop]-=0x0660-0x0030;
				    
                    	// check for unicode 0x200b
                        // Replace any instance of this by spaces   
    					if (bufferD[loop]==(char)0x200b)
					    	bufferD[loop]=' ';  
                    }
					
					destDesc = new String(bufferD);	
			}
			else {
					captionString = new String(new StringBuffer().append((char)0x202d).append(captionString).toString());
					destDesc = new String(new StringBuffer().append((char)0x202d).append(destDesc).toString());	
			} 
			
			// When exactly one of RTL screen and right-aligned orientation holds, the value comes
			// first; when both or neither hold, the description comes first.
			if ( hostComponentData.getbIsScreenRTL() ^ getComponentOrientation() )
			{
				optString.append(
					new StringBuffer().append(ComponentExtract.convertToHidden(
						captionString,
						"*",
						(!cpe.getIsDisplay() && pwProtect) ? true : false))
						.append("\t")
						.append(destDesc)
						.append("\n").toString());
			}
			else
			{			
				optString.append(
					new StringBuffer().append(destDesc)
						.append("\t")
						.append(ComponentExtract.convertToHidden(
							captionString,
							"*",
							(!cpe.getIsDisplay() && pwProtect) ? true : false))
						.append("\n").toString());
			}

		}

		return optString.toString();
	}
	/**
	 *<p>
	 * Builds a ComponentElement for a user input field and adds it to the component data.
	 *</p>
	 * 
	 * @param field the host screen field for this element, or null
	 * @param destDesc the description of the field
	 */
	public void setElement(HostScreenField field, String destDesc)
	{
		// An element is always stored with its description, even when field is null or an
		// exception occurs; unlike the table version it is not added to a row vector.
		ComponentElement cpe = new ComponentElement();
		String fieldString = null;
		boolean isProtected = false;
		boolean isDisplay = false;
		boolean isBidiRightToLeftField = false;
		boolean isNumeric = false;
		int fieldLength = 0;
		int startPos = 0;

        try {
			if (field != null)
			{
				cpe.setFieldAttributes(field);
				
				cpe.setIs5250(hostScreen.is5250());
				
				// Determine if associated Input Field Attribute exists, if found set
				if (hostScreen.is5250() && hostScreen.getInputFieldAttributes() != null){
					Enumeration e = hostScreen.getInputFieldAttributes().elements();
					 while (e.hasMoreElements()){
						 ECLInputFieldAttribute attr = (ECLInputFieldAttribute)e.nextElement();
						 // Input attribute positions are 0-based while field starts are 1-based,
						 // hence the +1 on both ends.
						 if (field.GetStart() >= attr.getStartPos() +1 && field.GetStart() <= attr.getEndPos()+1){
							 // if input attribute belongs to this field, keep it for future reference
							 cpe.setInputFieldAttribute(attr);
							 break;
						 }
					 }
				}

					
				isProtected = field.IsProtected();
				isDisplay = field.IsDisplay();
                // attribute bits marking a right-to-left field
                isBidiRightToLeftField = (0x8 == (field.GetAttribute() & 0xe));
                isNumeric = field.isNumeric();
				startPos = field.GetStart();
				fieldLength = field.GetLength();

				if (fieldLength > 0) {

					fieldString = getText(field);							
					cpe.setCaptionString(fieldString);
					cpe.setFieldStartPos(startPos);
					cpe.setFieldLength(fieldLength);
					cpe.setIsProtected(isProtected);
					cpe.setIsDisplay(isDisplay);
					if (isBidiRightToLeftField) {
						cpe.setIsRTL(isBidiRightToLeftField);
					}
					if (isNumeric) {
						cpe.setNumeric(isNumeric);
					}
				}
			}

		} catch (Exception e) {
			// Failures are logged and the partly filled element is still stored.
			Ras.logExceptionMessage("com.ibm.hats.component.InputFieldExtractBIDI", 
			"setElement", 2, e);
		}

		cpe.setFieldDescription(destDesc);
		hostComponentData.setComponentElements(cpe);
	}
}
