package com.ibm.hats.transform.elements;

import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.html.HTMLElementFactory;

import java.util.Iterator;

/**
 * A row of field elements shown as one line; every child must be a FieldComponentElement or the
 * casts in doTextReplacement throw.
 */
public class FieldRowComponentElement extends ComponentElementList
{

    public FieldRowComponentElement()
    {
        super();
    }

    public String getPreviewText() 
    {
        // Unlike the list version, the pieces are joined with no delimiter.
        StringBuffer text = new StringBuffer(256);
        Iterator itor = elements.iterator();
        while (itor.hasNext()) 
        {
            ComponentElement element = (ComponentElement) itor.next();
            text.append(element.getPreviewText());    
        }
        return text.toString();
    }

    public int getType()
    {
        return ComponentElement.FIELD_ROW;
    }

    public void doTextReplacement( TextReplacementPair replacementPair,
                                   ContextAttributes attribs )
    {
        int elementCount = getElementCount();

        IDBCSSettings dbcsSettings = attribs.getDBCSSettings();
		int codePage = attribs.getCodePage();
    	boolean dbcsCp = false;
    	if ( dbcsSettings != null )
    	{
            dbcsCp = HTMLElementFactory.isDbcsCodePage(codePage);
    	}
        // Fields are replaced one by one when the code page is not DBCS, when the replacement
        // contains HTML, or for the listed bidi code pages.
        if  ( (!dbcsCp)
              || (replacementPair.containsHTML())
              // bidi code pages are handled per field
              || (codePage == 420)
              || (codePage == 424)
              || (codePage == 803) ) {

            for ( int i=0; i<elementCount; i++ )
            {
                FieldComponentElement field = 
                    (FieldComponentElement) getElement(i);

                // Only replace text in protected fields
                if (field.isProtected()) {
                    field.setText( TextReplacementEngine.replaceText( field.getText(),
                                                                      replacementPair,
                                                                      false,
                                                                      attribs ) );
                }
            }

        } else {
    	    // DBCS data: runs of protected fields are joined, replaced in the
            // 'pure' data space and then converted back afterwards
            int indexBegin = -1;
            int indexEnd = -1;
            StringBuffer sb = new StringBuffer();
            
            for ( int i=0; i<elementCount; i++ )
            {
                FieldComponentElement field = 
                    (FieldComponentElement) getElement(i);

                // Only consider protected fields
                if (field.isProtected()) {
                    indexEnd = i;
                    if ( indexBegin == -1 ) {
                        indexBegin = i;
                    }
                    sb.append( field.getText() );
                } 
                // Otherwise, run-length has terminated - time to process chunk 
                if (!field.isProtected() || (i == (elementCount-1))) {
                    if ( indexBegin != -1 ) {
                        // Perform the text replacement
                        String origData = sb.toString();
                        String newData = TextReplacementEngine.replaceText( origData,
                                                                     replacementPair,
                                                                     true,
                                                                     attribs );

                        // If there any differences from where we began...
                        if (!newData.equals( origData ))
                        {
                            // Expand the 'pure' data (single byte) to doubled string data
                            newData = dbcsSettings.getDBCSDoubledString(newData);

                            //  Pad to the necessary DBCS length
                            newData = padString( 
                                newData, 
                                ((FieldComponentElement) getElement( indexEnd )).getStartPos()
                                    - ((FieldComponentElement) getElement( indexBegin)).getStartPos() + 
                                ((FieldComponentElement) getElement( indexEnd)).getLength() 
                                );

                            // Decompose that string back into pieces (DBCS to 'pure' for
                            // multi-element fields)
                            int index = 0;
                            for ( int j=indexBegin; j<=indexEnd; j++ )
                            {
                                FieldComponentElement adjField = 
                                    (FieldComponentElement) getElement( j );
                                
                                // Get the field text and shrink
                                String str = newData.substring(index, index + adjField.getLength());
                                str = dbcsSettings.getDBCSShrunkString( str );

                                // Update the field text
                                adjField.setText( str );
                                
                                // Increment the position
                                index += adjField.getLength();
                            }
                        }

                        // Reset the string buffer
                        sb = new StringBuffer();

                        // Indicate no further replacements in this run
                        indexBegin = -1;
                    }
                }
            }
        }
    }

    // Private helper for padding strings
    private String padString( String s,
                              int desiredLength )
    {
        StringBuffer sb = new StringBuffer( s );
        int currentLength = s.length();
        
        // Pads with spaces only; longer input is returned unchanged, not cut.
        while ( currentLength < desiredLength )
        {
            sb.append(' ');
            currentLength++;
        }

        return sb.toString();
    }
}
