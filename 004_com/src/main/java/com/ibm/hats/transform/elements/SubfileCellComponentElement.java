/*
 * A table cell that hides a marker token inserted into its text. getText swaps each occurrence for
 * "<BR/>", and getPreviewText removes it. Both go through subfileHeaderFilter, using forPreview
 * (0) and forText (1) as mode codes.
 */
package com.ibm.hats.transform.elements;

public class SubfileCellComponentElement extends TableCellComponentElement {

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    
    private int forPreview = 0;
    private int forText = 1;
    
    /**
     * The marker searched for; text without it is returned unchanged by both getters.
     */
    private String subfileKeyToken = "^^^subfile<br/>^^^";
    
    public SubfileCellComponentElement(String text, int startPos, int length, boolean isProtected, boolean isHidden) {
        super(text, startPos, length, isProtected, isHidden);
    }
    	
    public SubfileCellComponentElement( FieldComponentElement[] cells ) {
        super( cells );
    }
    
    public String getPreviewText() {
        // Reads the parent's raw text rather than this class's getText, so the marker is still
        // present to strip.
        String text = super.getText();
        
        if ( text.indexOf( subfileKeyToken ) != -1 ) {
            //remove any subfile header inserted into the text
            return subfileHeaderFilter( forPreview, text );
        }
        else
            return text;
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.elements.TableCellComponentElement#getText()
     */
    public String getText() {
        String text = super.getText();
        
        if ( text.indexOf( subfileKeyToken ) != -1 ) {
            //replace any subfile header inserted into the text with a line break
            return subfileHeaderFilter( forText, text );
        }
        else
            return text;
    }

    
    
    /**
     * Replaces occurrences one at a time and searches again from the start after each, until none
     * remain. For example, "A^^^subfile<br/>^^^B" gives "A<BR/>B" as text and "AB" as preview.
     */
    private String subfileHeaderFilter( int type,
                                        String text ) {
        String result = text;
        String outputString = "<BR/>";
        
        if ( type == forPreview )
            outputString = "";
        
        int index = result.indexOf( subfileKeyToken );
        while ( index != -1 ) { 
            result = result.substring( 0, index ) +
                     outputString +
                     result.substring( index + subfileKeyToken.length() );            
         
            index = result.indexOf( subfileKeyToken );
        }
        
        return result;
    }

}
