package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;

public class TableCellComponentElement extends ComponentElement {

  private String text;
  private int startPos = 0;
  private int length = 0;
  private boolean isProtected = true;
  private boolean isHidden = false;
  private FieldComponentElement[] fields;
  
  /** the number of columns spanned by this cell */
  private int colspan = 1;
  /** Class name of the element the cell was made from (e.g. a subfile marker), or null */
  private String originType = null;
  
  public TableCellComponentElement(String text, int startPos, int length,
                          boolean isProtected, boolean isHidden){
    this.text = text;
    this.startPos = startPos;
    this.length = length;
    this.isProtected = isProtected;
    this.isHidden = isHidden;
    
  }
  
  /**
   * Builds a cell from adjacent fields: it starts at the first field and its length runs to the
   * end of the last field. For example, fields at 10 (length 3) and 15 (length 4) give a length of
   * 15 + 4 - 10 = 9, which includes the gap between them.
   */
  public TableCellComponentElement(FieldComponentElement[] f){
    this.fields = f;
    if(f.length==0){
      this.text = "";
      this.length = 0;
      return;
    }
    StringBuffer sb = new StringBuffer();
    this.startPos = f[0].getStartPos();
    this.length = f[f.length-1].getStartPos()+f[f.length-1].getLength() - startPos;
    for(int i=0;i<f.length; i++){
      sb.append(f[i].getText());
      // The cell is unprotected if any field is, and hidden if any field is; an empty array leaves
      // it protected and visible.
      if(!f[i].isProtected()){
        this.isProtected = false;
      }
      if(f[i].isHidden()){
        this.isHidden = true;
      }
    }
    this.text = sb.toString();
    
    
    
    
  }
  
  /**
   * Builds a cell from adjacent fields (see TableCellComponentElement(FieldComponentElement[]))
   * and records the class name of the element the cell was made from.
   */
  public TableCellComponentElement(FieldComponentElement[] f, String originType){
    this(f);
    setOriginType(originType);
  }

  public String getOriginType(){
    return originType;
  }

  public void setOriginType(String originType){
    this.originType = originType;
  }

  public int getType(){
    return TABLE_CELL;
  }

  public String getPreviewText() {
    return text;
  }

  public boolean isProtected() {
    return isProtected;
  }
  
  public int getLength(){
    return length;
  }
  
  public int getStartPos(){
    return startPos;
  }
  
  public String getText(){
    return text;
  }

  public void setIsProtected(boolean isProtected) {
    this.isProtected = isProtected;
  }

  public void setLength(int length) {
    this.length = length;
  }

  public void setStartPos(int startPos) {
    this.startPos = startPos;
  }

  public void setText(String text) {
    this.text = text;
  }

  public boolean isHidden() {
    return isHidden;
  }

  public void setIsHidden(boolean isHidden) {
    this.isHidden = isHidden;
  }
  
  public void doTextReplacement(TextReplacementPair trp, ContextAttributes ca) {
    // Only protected text is rewritten, so input typed into unprotected cells is left unchanged.
    // The cell text and the fields' texts are replaced separately.
    if(isProtected()){
      text = TextReplacementEngine.replaceText(text, trp, false, ca);
    }
    if(fields!=null){
      for(int i=0;i<fields.length;i++){
        if(fields[i].isProtected()){
          String replText = TextReplacementEngine.replaceText(fields[i].getText(), trp, false, ca);
          fields[i].setText(replText);
        }
      }
    }
  }
  
  public FieldComponentElement[] getFields(){
    return fields;
  }
  
  /**
   * Same as {@link #getColSpan}
   */
  public int getSpan(){
    return getColSpan();
  }
  
  /** retrieves the number of columns spanned by this cell */ 
  public int getColSpan(){
    return colspan;
  }
  
  /**
   * Same as {@link #setColSpan}
   */
  public void setSpan(int span){
    setColSpan(span);
  }
  
  /**
   * set the number of columns spanned by this cell
   */
  public void setColSpan(int s){
    this.colspan = s;
  }

}
