/*
 * Represents one detected subfile data row as a field row, and keeps the FieldRowComponentElement
 * it was built from alongside its start position and row span. Preview text joins the text of the
 * inherited field elements, leaving out hidden fields and the field at the marker start position.
 * Text replacement runs on the row itself and then on every item of an optional action list. Other
 * code sets the action input field settings, override flags, column split set and header end row;
 * this class only stores them and hands them back.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;

import java.util.HashSet;
import java.util.TreeSet;

/**
 * SubfileDataComponentElementV6 derives from {@link com.ibm.hats.transform.elements.FieldRowComponentElement} 
 * and maintains information pertinent to
 * detected subfile contents, including input fields.
 * It contains the corresponding {@link com.ibm.hats.transform.elements.FieldRowComponentElement}.
 */
public class SubfileDataComponentElementV6 extends FieldRowComponentElement {
    /**
     * The row this element was built from, returned by getDataRowComponentElement; preview and
     * replacement work on the inherited elements, not on this row.
     */
    private FieldRowComponentElement frce;
    private int startPos;
    private int startRow;
    private int endRow;
    private int headerEndRow;
    private ComponentElementList actionList;
    /**
     * Both override flags start false; their setters return the value just stored.
     */
    private boolean overrideActionInputFieldStartCol = false;
    private String actionInputFieldStartCol;
    private String actionInputFieldLength;
    private boolean overrideActionInputFieldLength = false;
    /**
     * Stored and returned by reference, so changes made through the getter's set show up here.
     */
    private HashSet actionInputFieldIndex;
	private TreeSet colSplitIndex;
	// An additional marker field may be present on a data row. It is excluded
	// from the preview text
    private int markerStartPos;

    public SubfileDataComponentElementV6(int startPos, int startRow, int endRow, FieldRowComponentElement frce){
        this.startPos = startPos;
        this.startRow = startRow;
        this.endRow = endRow;
        this.frce = frce;
    }

    
    public int getType(){
        return SUBFILE_DATA;
    }
    
    public FieldRowComponentElement getDataRowComponentElement(){
        return this.frce;
    }

   /**
    * The superclass replaces text first; then, if an action list is set, each item's item text,
    * description and full caption are replaced in place.
    */
   public void doTextReplacement(TextReplacementPair pair, ContextAttributes ca){
        super.doTextReplacement(pair, ca);
	if(actionList!=null){
           ListItemComponentElement lice;
           Object[] args=null;
           // Every entry is cast to ListItemComponentElement, so any other element type in the
           // list throws ClassCastException.
           for(java.util.ListIterator it = actionList.getIterator(); it.hasNext(); ){  
              lice = (ListItemComponentElement)(it.next());
              String item = lice.getItem();
              String desc = lice.getDescription();
              String fullCaption = lice.getFullCaption();
              lice.setItem(
                 TextReplacementEngine.replaceText(item, pair, false, ca));
              lice.setDescription(
                 TextReplacementEngine.replaceText(desc, pair, false, ca));
              lice.setFullCaption(
                 TextReplacementEngine.replaceText(fullCaption, pair, false, ca));
           }
        }
    }
    
    /**
     * For example, visible fields "1", "ABC" and "DEF", with the marker at the start position of
     * "1", give "ABCDEF".
     */
    public String getPreviewText(){
        StringBuffer buff = new StringBuffer(256);
	FieldComponentElement fce;
	// Every inherited element is cast to FieldComponentElement.
	for (java.util.Iterator it = elements.iterator(); it.hasNext();) {
           fce = ((FieldComponentElement) (it.next()));
           // The match uses the field's start position only, so at most the field starting at
           // markerStartPos is dropped even if its text is not empty.
           if(!fce.isHidden() && fce.getStartPos()!=markerStartPos){
		buff.append(fce.getText());
	   }
	}
        return buff.toString();

    }

    public boolean getOverrideActionInputFieldStartCol(){
        return this.overrideActionInputFieldStartCol;
    }

    public boolean setOverrideActionInputFieldStartCol(boolean override){
        return this.overrideActionInputFieldStartCol = override;
    }

    public boolean getOverrideActionInputFieldLength(){
        return this.overrideActionInputFieldLength;
    }

    public boolean setOverrideActionInputFieldLength(boolean override){
        return this.overrideActionInputFieldLength = override;
    }

    public String getActionInputFieldStartCol(){
        return this.actionInputFieldStartCol;
    }

    public void setActionInputFieldStartCol(String col){
        this.actionInputFieldStartCol = col;
    }

    public String getActionInputFieldLength(){
        return this.actionInputFieldLength;
    }

    public void setActionInputFieldLength(String length){
        this.actionInputFieldLength = length;
    }

    public HashSet getActionInputFieldIndex(){
        return this.actionInputFieldIndex;
    }

    public HashSet setActionInputFieldIndex(HashSet actionInputFieldIndex){
        return this.actionInputFieldIndex = actionInputFieldIndex;
     }

    public int getStartPos(){
        return startPos;
    }

    public int getStartRow(){
        return startRow;
    }

    public int getEndRow(){
        return endRow;
    }

    public ComponentElementList getSubfileActionList(){
        return actionList;
    }
    
    public void setSubfileActionList(ComponentElementList actionList){
        this.actionList = actionList;
    }
    
    public int getHeaderEndRow() {
        return headerEndRow;
    }

    public void setHeaderEndRow(int headerEndRow) {
        this.headerEndRow = headerEndRow;
    }
    
	public void setMarkerStartPos(int pos) {
		markerStartPos = pos;
	}
	
	public TreeSet getColSplitIndex(){
		return colSplitIndex;
	}
	
	public void setColSplitIndex(TreeSet colSplitIndex){
		this.colSplitIndex = colSplitIndex;
	}
}
