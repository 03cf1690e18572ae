package com.ibm.hats.transform.elements;

/**
 * Table cell element removing the "hidden key" from display
 */
public class SubfileCellComponentElement extends TableCellComponentElement {
	
	private int forPreview = 0;
	private int forText = 1;
	
	private String subfileKeyToken;
	
   /**
     * get the last HATS field
     */
    public FieldComponentElement getField() {
        // This returns the last field of the cell, or null when the cell has no fields or an empty
        // array.
        if (getFields() == null) return null;
        FieldComponentElement fce = null;
        if (getFields().length > 0) {
            fce = getFields()[getFields().length-1];
        }
        return fce;
    }
    
    /**
     * @param text=text in this element
     * @param startRow=passed on as the third constructor argument of the superclass
     * @param startCol=passed on as the fourth constructor argument of the superclass
     * @param isProtected=true if this element is protected
     * @param isHidden=true if this element is hidden.
     */
    public SubfileCellComponentElement(String text, int startRow, int startCol, boolean isProtected, boolean isHidden) { 
        super(text, startRow, startCol, isProtected, isHidden); 
        // Both constructors must set the token. getText and getPreviewText rely on it not being
        // null.
        subfileKeyToken = "^^^subfile<br/>^^^";
    }
    
    /**
     * Construct a SubfileCellComponentElement FieldComponentElement array
     * @param fc
     */
    public SubfileCellComponentElement(FieldComponentElement[] fc)
    {
        super(fc);
        subfileKeyToken = "^^^subfile<br/>^^^";
    }
    
    public String getPreviewText()
    {
       String fullstring = super.getText();
        
        // When the key token is present, it is stripped out for preview and replaced by a "<BR/>"
        // line break for text.
        if(fullstring.indexOf(subfileKeyToken) != -1)
        {
            String cuttedString = subfileHeaderFilter(forPreview,fullstring);
		    return cuttedString;
        }
        return fullstring;
    }
    
    public String getText()
    {
       String fullstring = super.getText();
        
        if(fullstring.indexOf(subfileKeyToken) != -1)
        {
        String cuttedString = subfileHeaderFilter(forText,fullstring);
        return cuttedString;
        }
        return fullstring;
    }
    
   private String subfileHeaderFilter(int forMode,String text)
   {
      String cuttedText = text;
      String insertingTag = "<BR/>";
      if(forMode == forPreview)
         insertingTag = "";
      int startIndex1 =cuttedText.indexOf(subfileKeyToken);
      while(startIndex1 != -1)
      {
         // Each pass searches again from the start. This is safe because the inserted tag never
         // contains the token, so the loop always ends.
         cuttedText = cuttedText.substring(0,startIndex1) + insertingTag + cuttedText.substring(startIndex1+subfileKeyToken.length());
         startIndex1=cuttedText.indexOf(subfileKeyToken);
      }
      return cuttedText;
   }



}
