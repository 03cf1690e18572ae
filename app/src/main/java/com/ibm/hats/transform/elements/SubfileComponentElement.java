package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Table element representing a subfile
 */
public class SubfileComponentElement extends TableComponentElement {
	private SubfileActionComponentElement[] actions;
	
	//this flag is used to decide whether HATS V4 algorithm needs to be applied on this subfile
	private boolean applyHATSv4Algorithm = false;
	
	//this is the label for a list
	private String label="";		
	//this is cursor position used for a list
	private String cursorPos="";		

	//Caption for End of Marker
	private String endMarkerCaption = "";	
	//indication for whether End of Marker needs to be rendered
	private boolean bEndMarker = false;
	
	//following info are for V6 subfiles
	
	//component string
	private String tableComponent = "";

	//number of header rows
	private int headerRows = 1;

	//number of rows in a single record; can be null for a single array subfile
	//zero value in any element of this array means blank space on a subfile record
	private int[] numberOfRowsPerRecord;

	//number of columns in per subfile row
	private int rowColumns = 0;
	
	//the starting column position of the subfile actions
	private int[] actionFieldStartCols;
	
	//the boolean array indicating whether an input field need to be added to a particular position of the subfile list
	private boolean[] inputFieldPosArray;	
	
	
   public SubfileComponentElement(TableCellComponentElement[][] cells, SubfileActionComponentElement[] actions) {
        // Cells are joined with "|" as the table separator.
        super(cells, "|");
        this.actions = actions;
    }
    
    public SubfileActionComponentElement[] getActions() {
        return actions;
    }

    public void setActions(SubfileActionComponentElement[] actions) {
        this.actions = actions;
    }
    
    public boolean isApplyHATSv4Algorithm() {
    	return applyHATSv4Algorithm;
    }
    
    public void setApplyHATSv4Algorithm(boolean flag) {
    	this.applyHATSv4Algorithm = flag;
    }
    
    public String getPreviewText() {
        // With no actions or no cells, the whole preview is empty, including the end marker.
        if (actions == null || getCells() == null)
            return "";
        StringBuffer buff = new StringBuffer(256);
        for (int i = 0; i < actions.length; i++)
            buff.append(actions[i].getPreviewText()).append("\n");
        buff.append(super.getPreviewText());
        
        if(bEndMarker)
			buff.append(getEndMarkerCaption());
        
        return buff.toString();
    }
    
    
	public void doTextReplacement(TextReplacementPair replacementPair,ContextAttributes contextAttributes){
		//replace the tableComponentElement cells first.
		super.doTextReplacement(replacementPair,contextAttributes);
		
		//then do the subfile actions.
		if(actions != null){
			for(int i=0;i<actions.length;i++){
				SubfileActionComponentElement action = actions[i];
				if(null != action)
					action.doTextReplacement(replacementPair,contextAttributes);
			}
		}
		
		// The end-marker caption is replaced only while it is set to render. If rendering is
		// turned on later, the caption keeps its unreplaced text.
		if(bEndMarker)
			setEndMarkerCaption(TextReplacementEngine.replaceText(getEndMarkerCaption(), replacementPair, false,contextAttributes));
	}

	/**
	 * @see com.ibm.hats.transform.elements.ComponentElement#getType()
	 */
	public int getType()
	{
		return SUBFILE;
	}
	
	
	public boolean isEndMarkerNeedRendered() {
		return bEndMarker;
	}
	public void setEndMarkerNeedRendered(boolean bEndMarker) {
		this.bEndMarker = bEndMarker;
	}

	public String getEndMarkerCaption() {
		return endMarkerCaption;
	}

	public void setEndMarkerCaption(String endMarkerCaption) {
		this.endMarkerCaption = endMarkerCaption;
	}
	
	public int getMaximumActionLength()
	{
		// The result is at least 2, even when there are no actions or all action strings are
		// shorter. For example, actions "1" and "12" give 2.
		int incomingLen = 2; //start at 2 because we want at least 2 characters
		int actLen;
		
		if( actions == null )
			return incomingLen;
		
		for( int i=0; i < actions.length; i++ )
		{
			// Unlike doTextReplacement, this does not skip null actions, and it needs a non-null
			// action string.
			actLen = actions[i].getActionString().length();
			if( actLen > incomingLen )
				incomingLen = actLen;
		}
		
		return incomingLen;
	}

	public void setTableComponent(String tableComponent) {
		this.tableComponent = tableComponent;
	}

	public String getTableComponent() {
		return tableComponent;
	}

	public void setHeaderRows(int headerRows) {
		this.headerRows = headerRows;
	}

	public int getHeaderRows() {
		return headerRows;
	}

	public void setNumberOfRowsPerRecord(int[] numberOfRowsPerRecord) {
		this.numberOfRowsPerRecord = numberOfRowsPerRecord;
	}

	public int[] getNumberOfRowsPerRecord() {
		return numberOfRowsPerRecord;
	}

	public void setRowColumns(int rowColumns) {
		this.rowColumns = rowColumns;
	}

	public int getRowColumns() {
		return rowColumns;
	}

	public void setActionFieldStartCols(int[] actionFieldStartCols) {
		this.actionFieldStartCols = actionFieldStartCols;
	}

	public int[] getActionFieldStartCols() {
		return actionFieldStartCols;
	}

	public void setInputFieldPosArray(boolean[] inputFieldPosArray) {
		this.inputFieldPosArray = inputFieldPosArray;
	}

	public boolean[] getInputFieldPosArray() {
		return inputFieldPosArray;
	}
}
