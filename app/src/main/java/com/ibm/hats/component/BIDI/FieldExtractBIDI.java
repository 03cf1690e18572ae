package com.ibm.hats.component.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.FieldExtract;

import java.util.Vector;

/**
 * Extracts form fields and writes them out with bidirectional handling: on a right-to-left screen
 * each row is walked from its last element to its first and each caption is reversed before being
 * output.
 */
public class FieldExtractBIDI extends FieldExtract
{
	/**
	 *<p>
	 * Returns the representation of this form field component extractor in the delimited string
	 * format.
	 *</p>
	 *<p>
	 * Each row of fields is on a separate line, with the fields in the row tabbed (so all of the
	 * fields in the same row in the form will be on the same line).
	 *</p>
	 * 
	 * @return a delimited string representation of the data found in this extractor
	 */
	public String getOutputString()
	{
		StringBuffer optString = new StringBuffer(1024);
		int counteri, counterj;
		int vectorElementCount, rowIndicesCount;
		String captionString;

		// The element matrix is built lazily, once, on first use; later calls reuse the same
		// hostComponentData.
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
				
				// For a right-to-left screen, the mirrored index walks the row backwards, so a row
				// of 3 elements is emitted in the order 2, 1, 0.
				if(hostComponentData.getbIsScreenRTL()==true){
					cpe =(ComponentElement)captions.elementAt(vectorElementCount-counterj-1);
				}
				captionString = cpe.getCaptionString();
			
				// The direction flag passed is the opposite of the screen orientation, so the same
				// call serves both LTR and RTL screens.
				captionString = hostComponentData.ArabicDataExchange(captionString,!hostComponentData.getbIsScreenRTL(),
					true,false);
							
				// if bidi LTR view
				if(hostComponentData.getbIsScreenRTL()==true){
					// Reversal happens after ArabicDataExchange, so the exchange works on the
					// caption in screen order.
					StringBuffer mybuff = new StringBuffer(captionString);
					mybuff = mybuff.reverse();
					captionString = new String(mybuff);
				}
				
		    	// Visual-to-logical conversion and digit folding happen only when isWSAD5 is
		    	// false; otherwise the caption is prefixed with U+202D and left in visual order.
		    	if (!hostScreen.isWSAD5())
                {
                	captionString=hostScreen.ConvertVisualToLogical( captionString,true,true, true);
                	// convert Arabic-Indic digits to ASCII digits
					char[] buffer=captionString.toCharArray();
					for (int loop = 0; loop < buffer.length; ++loop)
					{
						// Arabic-Indic digits U+0660..U+0669 map to ASCII '0'..'9' by subtracting
						// 0x0630, so U+0663 becomes '3'.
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

				// A caption is masked with "*" only when the field is non-display and pwProtect is
				// set; every field, including the last one, is followed by a tab.
				optString.append
				(
					new StringBuffer().append
					(
						ComponentExtract.convertToHidden
						(
								captionString,
								"*",
								(!cpe.getIsDisplay() && pwProtect) ? true : false
						)
					).append("\t").toString()
				);

			}
			// The newline is added even for an empty row, so the line count always equals the row
			// count.
			optString.append("\n");
		}
			
		return optString.toString();
	}
	
	/**
	 *<p>
	 * Returns the representation of this form field component extractor in the XML format.
	 *</p>
	 *<p>
	 * Each field appears as its own xml_field element, with additional data
	 * about the field, such as its position, length, protection and display state.
	 *</p>
	 * 
	 * @return an XML representation of the form's field data
	 */
	public String getOutputXML(String sname)  
	{
		StringBuffer optXML = new StringBuffer(1024);
		int counteri, counterj;
		int vectorElementCount, rowIndicesCount;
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

		// Construct XML string
		optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		optXML.append("<xml_host_components>");
		optXML.append
		(
			new StringBuffer().append("<xml_fields name=\"")
				.append(sname)
				.append("\" cursorpos=\"")
				.append(hostComponentData.getCursorPos())
				.append("\" >").toString()
		);
		rowIndicesCount = hostElements.size();
		for (counteri = 0; counteri < rowIndicesCount; counteri++)
		{
			Vector captions = (Vector) hostElements.elementAt(counteri);
			vectorElementCount = captions.size();
			for (counterj = 0; counterj < vectorElementCount; counterj++)
			{				
				// In RTL mode this first element is replaced by its mirror before any attribute is
				// written, so position, length and caption all come from the same element.
				ComponentElement ce =(ComponentElement)captions.elementAt(counterj);

				if(hostComponentData.getbIsScreenRTL()==true)
					ce =(ComponentElement)captions.elementAt(vectorElementCount-counterj-1);
							
				optXML.append
				(
					new StringBuffer().append("<xml_field position=\"")
						.append(ce.getFieldStartPos())
						.append("\" length=\"")
						.append(ce.getFieldLength())
						.append("\" protected=\"")
						.append(ce.getIsProtected())
						.append("\" hidden=\"")
						.append(!ce.getIsDisplay())
						.append("\" >").toString()
				);
				
				captionString=ce.getCaptionString();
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
						
				// The caption is XML-escaped, but sname is not, so a quote in sname would break
				// the name attribute.
				optXML.append(xmlEscape(captionString));
				optXML.append("</xml_field>");
			}
		}
		optXML.append("</xml_fields>");
		optXML.append("</xml_host_components>");
		return optXML.toString();
	}
}
