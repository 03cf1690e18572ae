package com.ibm.hats.component.BIDI;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.FieldTableExtract;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Table extractor with bidirectional output; rows are emitted top to bottom and columns are
 * mirrored on right-to-left screens.
 */
public class FieldTableExtractBIDI extends FieldTableExtract
{
	/**
	 *<p>
	 * Returns the representation of this form field component extractor in the delimited string
	 * format. 
	 *</p>
	 *<p>
	 * Each field is followed by a tab and each row of fields ends with a new line.
	 *</p>
	 * 
	 * @return a delimited string representation of the data found in this extractor
	 */
	public String getOutputString()
	{
		StringBuffer optString = new StringBuffer(1024);
		int rowIndicesCount, vectorElementCount, counteri, counterj;
		String captionString;

		if (hostComponentData == null)
		{
			hostComponentData =
				recognize(
					hostScreen,
					startRow,
					startCol,
					endRow,
					endCol,
					label,
					settings);
		}

		Vector hostElements = hostComponentData.getElementsMatrix();

		rowIndicesCount = hostElements.size();
		for (counteri = 0; counteri < rowIndicesCount; counteri++)
		{
			Vector captions = (Vector) hostElements.elementAt(counteri);
			vectorElementCount = captions.size();
			for (counterj = 0; counterj < vectorElementCount; counterj++)
			{
				ComponentElement cpe =(ComponentElement)captions.elementAt(counterj);

				if(hostComponentData.getbIsScreenRTL()==true)
					cpe =(ComponentElement)captions.elementAt(vectorElementCount-counterj-1);	
				captionString = cpe.getCaptionString();
					
				captionString = hostComponentData.ArabicDataExchange(captionString,!hostComponentData.getbIsScreenRTL(),
					true,false);
						
							
				// if bidi LTR view
				if(hostComponentData.getbIsScreenRTL()==true){
					StringBuffer mybuff = new StringBuffer(captionString);
					mybuff = mybuff.reverse();
					captionString = new String(mybuff);
				}
		    	 // The same post-processing is used as in the form extractor: logical conversion
		    	 // with digit folding and U+200B-to-space replacement, or a U+202D prefix when
		    	 // isWSAD5 is true.
		    	 if (!hostScreen.isWSAD5())
                {
                	captionString=hostScreen.ConvertVisualToLogical( captionString,true,true, true);
					// convert Arabic-Indic digits to ASCII digits
					char[] buffer=captionString.toCharArray();
					for (int loop = 0; loop < buffer.length; ++loop)
					{
						if(buffer[loop]>=0x0660 && buffer[loop]<=0x0669)
							buffer[loop]-=0x0660-0x0030;
				    
    					// check for unicode 0x200b
                        // Replace any instance of this by spaces   
                        if (buffer[loop]==(char)0x200b)
							buffer[loop]=' ';
					    	
                    }
					
					captionString = new String(buffer);
                }
		    	else
					captionString = new String(new StringBuffer().append((char)0x202d).append(captionString).toString());

				optString.append(
						ComponentExtract.convertToHidden(
								captionString,
								"*",
								(!cpe.getIsDisplay() && pwProtect) ? true : false));

				optString.append("\t");
			}
			optString.append("\n");
		}

		return optString.toString();
	}
	
	/**
	 *<p>
	 * Returns the representation of this form field component extractor in the XML format.
	 *</p>
	 *<p>
	 * Each row of fields is represented in a <xml_tr> (table row) tag that contains
	 * the <xml_td> (table data) values representing the column definitions
	 *
	 * All table elements have a well-defined series of attributes that include information
	 * about the field (i.e., possible password and protection status, etc.).
	 *</p>
	 * 
	 * @return an XML representation of the form field component data
	 */
	public String getOutputXML(String sname)  
	{
		StringBuffer optXML = new StringBuffer(1024);
		int counteri, counterj;
		int columnMatrixCount, rowIndicesCount;
		String captionString;

		if (hostComponentData == null)
		{
			hostComponentData =
				recognize(
					hostScreen,
					startRow,
					startCol,
					endRow,
					endCol,
					label,
					settings);
		}	
		Vector hostElements = hostComponentData.getElementsMatrix();

		rowIndicesCount = hostElements.size();
		// Row 0 fixes the column count for the whole table (zero for an empty matrix), and any
		// shorter later row throws inside the column loop.
		columnMatrixCount = rowIndicesCount > 0 ? ((Vector) hostElements.elementAt(0)).size() : 0;
		// the single table is always reported with index 1
		int ID = 1;

		// Construct XML string
		optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		optXML.append("<xml_host_components>");
		optXML.append("<xml_tables>");
		optXML.append
		(
			new StringBuffer().append("<xml_table rowsize=\"")
				.append(rowIndicesCount)
				.append("\" columnsize=\"")
				.append(columnMatrixCount)
				.append("\" index=\"")
				.append(ID)
				.append("\" name=\"")
				.append(sname)
				.append("\" >").toString()
		);
		optXML.append(
			"<xml_table_head><xml_tr><xml_th></xml_th></xml_tr></xml_table_head>");
		optXML.append("<xml_table_body>");

		for (counteri = 0; counteri < rowIndicesCount; counteri++)
		{

			optXML.append("<xml_tr>");

			Vector captions = (Vector) hostElements.elementAt(counteri);

			// The loop runs to columnMatrixCount rather than to the size of each row, which
			// assumes every row is as wide as row 0.
			for (counterj = 0; counterj < columnMatrixCount; counterj++)
			{
				ComponentElement ce =(ComponentElement)captions.elementAt(
					hostComponentData.getbIsScreenRTL() ? columnMatrixCount-counterj-1 : counterj);
							
				// In RTL mode a cell's attributes and text both come from the mirrored column.
				optXML.append
				(
					new StringBuffer().append("<xml_td row=\"")
						.append(counteri +1)
						.append("\" column=\"")
						.append(counterj +1)
						.append("\" input=\"")
						.append(!ce.getIsProtected())
						.append("\" password=\"")
						.append(!ce.getIsDisplay())
						.append("\" id=\"")
						.append(ce.getFieldStartPos())
						.append("\" length=\"")
						.append(ce.getFieldLength())
						.append("\">").toString()
				);

				
				if(hostComponentData.getbIsScreenRTL()==true)
					ce = (ComponentElement)captions.elementAt
					(columnMatrixCount-counterj-1);
				
				captionString = ce.getCaptionString();

				 captionString = hostComponentData.ArabicDataExchange(captionString,!hostComponentData.getbIsScreenRTL(),
					true,false);
											
				// if bidi LTR view
				if(hostComponentData.getbIsScreenRTL()==true){
					StringBuffer mybuff = new StringBuffer(captionString);
					mybuff = mybuff.reverse();
					captionString = new String(mybuff);
				}
				
		    	if (!hostScreen.isWSAD5())
                {
                	captionString=hostScreen.ConvertVisualToLogical( captionString,true,true, true);
                	// convert Arabic-Indic digits to ASCII digits
					char[] buffer=captionString.toCharArray();
					for (int loop = 0; loop < buffer.length; ++loop)
					{
						if(buffer[loop]>=0x0660 && buffer[loop]<=0x0669)
							buffer[loop]-=0x0660-0x0030;
					    // check for unicode 0x200b
						// Replace any instance of this by spaces
					    if (buffer[loop]==(char)0x200b)
					    	buffer[loop]=' ';     
                    }
					
					captionString = new String(buffer);
                }
		    	else
					captionString = new String(new StringBuffer().append((char)0x202d).append(captionString).toString());

				optXML.append(xmlEscape(captionString));
				optXML.append("</xml_td>");
			}

			optXML.append("</xml_tr>");
		}

		optXML.append("</xml_table_body>");
		optXML.append("</xml_table>");
		optXML.append("</xml_tables>");
		optXML.append("</xml_host_components>");

		return optXML.toString();
	}
	
	/**
	 *<p>
	 * Sets a basic ComponentElement from a Host Screen Field in the
	 * screen.
	 * 
	 * @param field the host screen field for this element 
	 * @param componentElements the vector to add this component element to
	 *</p>
	 */
	public void setElement(HostScreenField field, Vector componentElements)
	{
		// An element is always added, even when field is null, its length is zero, or reading it
		// fails; in those cases it is empty, which keeps row sizes stable.
		ComponentElement cpe = new ComponentElement();
		String fieldString = null;
		boolean isProtected = false;
		boolean isDisplay = false;
		boolean isBidiRightToLeftField = false;
		boolean isNumeric = false;
		int fieldLength = 0;
		int startPos = 0;

		try
		{
			if (field != null)
			{

				isProtected = field.IsProtected();
				isDisplay = field.IsDisplay();
				startPos = field.GetStart();
				fieldLength = field.GetLength();
				// attribute bits marking a right-to-left field
				isBidiRightToLeftField = (0x8 == (field.GetAttribute() & 0xe));
				isNumeric = field.isNumeric();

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
				
					cpe.setFieldAttributes(field);
					
					cpe.setIs5250(hostScreen.is5250());
					if (hostScreen.is5250() && hostScreen.getInputFieldAttributes() != null){
						Enumeration e = hostScreen.getInputFieldAttributes().elements();
						 while (e.hasMoreElements()){
							 ECLInputFieldAttribute attr = (ECLInputFieldAttribute)e.nextElement();
							 // Input attribute positions are 0-based while field starts are
							 // 1-based, hence the +1 on both ends; only the first matching
							 // attribute is kept.
							 if (field.GetStart() >= attr.getStartPos() +1 && field.GetStart() <= attr.getEndPos()+1){
								 cpe.setInputFieldAttribute(attr);
								 break;
							 }
						 }
					}
				}
			}

		} catch (Exception e) {
		}

		componentElements.addElement(cpe);
		hostComponentData.setComponentElements(cpe);
	}
}
