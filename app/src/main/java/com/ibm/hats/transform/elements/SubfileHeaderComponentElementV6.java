/*
 * Describes a detected subfile header row and also carries settings for the whole subfile, such as
 * region columns, header rows, action input field column and length, data split columns,
 * recognition option, table elements, marker position, column count and the include-empty-rows
 * flag. The second constructor fixes the start position, row span, source row and action list, and
 * setters fill in the rest. Preview text joins the visible header fields but leaves out those
 * whose text matches an action item's caption. Text replacement runs on the row and on each table
 * element in the array.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.context.ContextAttributes;

import java.util.HashSet;
import java.util.TreeSet;

public class SubfileHeaderComponentElementV6 extends FieldRowComponentElement{
    private int startPos;
    private int startRow;
    private int startCol;
    private int screenColumnSize; // the number of columns of the host screen
    private int endRow; 
    /**
     * The header row this element was built from, returned by getHeaderRowComponentElement.
     */
    private FieldRowComponentElement frce;
    private int regionStartCol;
    private int regionEndCol;
    private int headerStartRow;
    private int headerEndRow;
    private int actionInputFieldStartCol;
    private int actionInputFieldLength;
    private TreeSet dataSplitIndex;
    private boolean isTableComponent;
    private String recognitionOption;
    private TableComponentElement[] tceArray;
    private ComponentElementList actionList;
    private HashSet actionInputFieldIndex;
    private int markerStartPos;
    private int columnCount;
    private boolean subfileIncludeEmptyRows;

    /**
     * Leaves every int at 0, every reference null and both flags false until the setters are
     * called.
     */
    public SubfileHeaderComponentElementV6(){}

    public SubfileHeaderComponentElementV6(int startPos, int startRow, int endRow, FieldRowComponentElement frce, ComponentElementList actionList){
        this.startPos = startPos;
        this.startRow = startRow;
        this.endRow = endRow;
        this.frce = frce;
        this.actionList = actionList;
    }

    public int getType(){
        return SUBFILE_HEADER;
    }
    
    /**
     * Example: visible fields "Opt", "2=Change" and "Name", with an action item whose full caption
     * is "2=change" and which has a consumed region, give "OptName".
     */
    public String getPreviewText(){
        StringBuffer buff = new StringBuffer(256);
	FieldComponentElement fce;
	for (java.util.Iterator it = elements.iterator(); it.hasNext();) {
           fce = ((FieldComponentElement) (it.next()));
           if(!(fce.isHidden())){
              // Without an action list, every visible field is appended as it is.
              if(actionList!=null){
	         boolean foundActionField=false;
	         ListItemComponentElement lice;
	         Object[] args=null;
	         // Each field rescans the action list from the start.
	         for(java.util.ListIterator it2 = actionList.getIterator(); it2.hasNext(); ){  
                    lice = (ListItemComponentElement)(it2.next());
                    // Scanning stops at the first item with no consumed region, so items after it
                    // are never compared.
                    if(lice.getConsumedRegion() == null){
                       break;
                    }
	            // Case is ignored, and any one matching item is enough to drop the field.
	            if(!fce.isHidden() && (fce.getText()).equalsIgnoreCase(lice.getFullCaption())){
		       foundActionField=true;
		    }
 	         }
                 if(foundActionField==false){
		    buff.append(fce.getText());
                 }
              }
              else{
		 buff.append(fce.getText());
              }
           }
        }
        return buff.toString();
    }

    public int getStartPos(){
        return startPos;
    }

    public int getStartRow(){
        return startRow;
    }

    public int getStartCol(){
        return startCol;
    }

    public void setStartCol(int startCol){
        this.startCol = startCol;
    }

    public int getScreenColumnSize(){
        return screenColumnSize;
    }

    public void setScreenColumnSize(int screenColumnSize){
        this.screenColumnSize = screenColumnSize;
    }

    public int getEndRow(){
        return endRow;
    }

    public FieldRowComponentElement getHeaderRowComponentElement(){
        return this.frce;
    }
    
    public int getActionInputFieldStartCol(){
        return this.actionInputFieldStartCol;
    }
    
    /**
     * This setter and the region column setters return the value they store.
     */
    public int setActionInputFieldStartCol(int col){
        return this.actionInputFieldStartCol = col;
    }
    
    public int getActionInputFieldLength(){
        return this.actionInputFieldLength;
    }

    public int setActionInputFieldLength(int length){
        return this.actionInputFieldLength = length;
    }
    
    public int getRegionStartCol(){
       return this.regionStartCol;
    }

    public int setRegionStartCol(int regionStartCol){
       return this.regionStartCol = regionStartCol;
    }

    public int getRegionEndCol(){
       return this.regionEndCol;
    }

    public int setRegionEndCol(int regionEndCol){
       return this.regionEndCol = regionEndCol;
    }

    public TreeSet getDataSplitIndex(){
        return this.dataSplitIndex;
    }

    public void setDataSplitIndex(TreeSet dataSplit){
        this.dataSplitIndex = dataSplit;
    }

    public boolean getIsTableComponent(){
        return this.isTableComponent;
    }

    public void setIsTableComponent(boolean isTableComponent){
        this.isTableComponent = isTableComponent;
    }

    public String getRecognitionOption(){
        return this.recognitionOption;
    }

    public void setRecognitionOption(String recognitionOption){
        this.recognitionOption = recognitionOption;
    }

    public int getHeaderStartRow() {
        return headerStartRow;
    }

    public void setHeaderStartRow(int headerStartRow) {
        this.headerStartRow = headerStartRow;
    }
    
    public int getHeaderEndRow() {
        return headerEndRow;
    }

    public void setHeaderEndRow(int headerEndRow) {
        this.headerEndRow = headerEndRow;
    }

    public TableComponentElement[] getTableComponentElelments(){
       return tceArray;
    }

    public void setTableComponentElements(TableComponentElement[] tceArray){
       this.tceArray = tceArray;
    }

    public ComponentElementList getSubfileActionList(){
        return actionList;
    }
    
    /**
     * The set passed in becomes actionInputFieldIndex; it does not replace the list returned by
     * getSubfileActionList.
     */
    public void setActionInputFieldIndex(HashSet actionList){
        this.actionInputFieldIndex = actionList;
    }

    public HashSet getActionInputFieldIndex(){
        return actionInputFieldIndex;
    }
    
    public int getMarkerStartPos() {
		return markerStartPos;
	}

    public void setMarkerStartPos(int markerStartPos) {
		this.markerStartPos = markerStartPos;
	}
    
    public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}
    
    /*
	 * @param flag set to true if all data rows are to be included,
	 * even when they are empty
	 */
	public void setIncludeEmptyRows(boolean flag) {
		subfileIncludeEmptyRows=flag;
	}
	
   /*
	 * @return true if all data rows are to be included,
	 *  even when they are empty
	 */
	public boolean getIncludeEmptyRows() {
		return subfileIncludeEmptyRows;		
	}
	
	    /**
	     * The superclass replaces text in this row first; each table element then does its own
	     * replacement, and a null array skips that step.
	     */
	    public void doTextReplacement(TextReplacementPair pair, ContextAttributes ca){
        super.doTextReplacement(pair, ca);
	if(tceArray!=null){
           for(int i=0; i < tceArray.length; i++){
              (tceArray[i]).doTextReplacement(pair, ca);
           }
        }
    }
}
