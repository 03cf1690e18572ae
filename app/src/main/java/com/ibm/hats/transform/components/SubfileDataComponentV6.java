/*
 * Finds subfile data rows in a block region of a host screen and marks which input fields in them
 * are action input fields. recognize runs a FieldComponent over the region to get one field-row
 * element per row. It skips blank rows that have no unprotected field, unless includeEmptyRows is
 * set. Each remaining row is wrapped in a SubfileDataComponentElementV6 with its column split
 * points and the screen positions of its action input fields. The two override settings pick how
 * action fields are matched: by start column, by length, by both, or by the first unprotected
 * field of the row. Matching state lives in instance fields that are never reset, so it builds up
 * across rows and across calls.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.elements.SubfileDataComponentElementV6;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.logging.Logger;

public class SubfileDataComponentV6 extends Component {
    /**
     * Overwritten for each row that reaches an action-field check, so checkIsSubfileData reports
     * the result for the last such row only.
     */
    private boolean isSubfileData = false;
    public static final String CLASS_NAME = "com.ibm.hats.transform.components.SubfileDataComponentV6";
    /**
     * Set only through setSubfileActionList and handed unchanged to every element; stays null if
     * that setter was never called.
     */
    private ComponentElementList selectionList;
    
    private int dataStartRow, dataEndRow;
    /**
     * Written only by checkFirstActionInputField, from the first unprotected field of the latest
     * row checked in default mode.
     */
    private int actionInputFieldStartCol, actionInputFieldLength;
    private Hashtable inputFieldList = new Hashtable();
    /**
     * Screen positions of fields accepted as action input fields. Nothing here clears it, so once
     * any earlier row matched, every later check returns true.
     */
    private HashSet actionInputFieldIndex = new HashSet();
    /**
     * Sorted union of the data field start columns over all rows seen; the per-row sets go to the
     * elements instead.
     */
    private TreeSet dataColSplitIndex = new TreeSet();
    
    /**
     * Stays -1 until a listed start column first matches in "|" or single-value mode; after that,
     * only fields at this column are accepted.
     */
    int subfileActionFieldStartCol = -1;
    /**
     * Stays -1 until a listed length first matches a field; after that, fields must have exactly
     * this length.
     */
    int inputFieldLength = -1;
    boolean firstActionInputField = true;
    
	public SubfileDataComponentV6(HsrScreen screen) {
		super(screen);
	}

	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {

		if (ContextAttributes.anyLogging)
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "recognize", new Object[] { region,
						settings });
			} catch (Exception e) {
			}

		// Settings fall back to SubfileComponentV6.defaults when the keys are absent; both
		// override flags default to false.
		boolean overrideActionInputFieldStartCol = CommonScreenFunctions.getSettingProperty_boolean(settings,
            	"subfileOverrideActionFieldStartCol", false);
        String actionInputFieldStartPos = CommonScreenFunctions.getSettingProperty_String(settings, "subfileActionFieldStartCol", 
        		SubfileComponentV6.defaults.getProperty("subfileActionFieldStartCol"));
        boolean overrideActionInputFieldLength = CommonScreenFunctions.getSettingProperty_boolean(settings,
            	"subfileOverrideActionFieldLength", false);
        String actionInputFieldLen = CommonScreenFunctions.getSettingProperty_String(settings, "subfileActionFieldLength", 
        		SubfileComponentV6.defaults.getProperty("subfileActionFieldLength"));
        String subfileColumnDelimiter = CommonScreenFunctions.getSettingProperty_String(settings, "subfileColumnDelimiter", 
        		SubfileComponentV6.defaults.getProperty("subfileColumnDelimiter"));
        boolean includeEmptyRows = CommonScreenFunctions.getSettingProperty_boolean(settings,
            	"includeEmptyRows", false);
        
		ComponentElement[] fieldRowElementArray = null;
		ComponentElement[] fieldElementArray = null;
		List subfileElements = new ArrayList();

		dataStartRow = region.startRow;
		dataEndRow = region.endRow;
		
		FieldComponent fieldComponent = new FieldComponent(this.hostScreen); 
		fieldComponent.setContextAttributes( this.contextAttributes );
            
		// recognize field stored in the subfile data region
		fieldRowElementArray = fieldComponent.recognize(region,settings);
		// Screen width used to convert between linear positions and columns in the checks below.
		int sizeCols = hostScreen.getSizeCols();

        for (int i = 0; i < fieldRowElementArray.length; i++)  {
			FieldRowComponentElement fieldRowElement = 
				(FieldRowComponentElement) fieldRowElementArray[i];
            
            if (fieldRowElement != null) {
            	    boolean editableField = false;   
            	    // A row whose preview text is only whitespace is kept only if at least one of
            	    // its fields is unprotected, for example an empty subfile line that still has
            	    // an input-capable option field.
            	    if ((!includeEmptyRows) && (fieldRowElement.getPreviewText().trim().length() == 0)) {
            	    		
            	    		Iterator itera = fieldRowElement.getIterator();
            	    		while (itera.hasNext()) {
            	    			FieldComponentElement field = (FieldComponentElement) itera.next();
            	    			
            	    			if (!field.isProtected()) 
            	    				editableField = true;            	    			
            	    		}
            	    		if (editableField == false)
            	    			continue;
            	    }
            		
           	 	int row = fieldRowElement.getConsumedRegion().startRow;
				int topStartRow = fieldRowElement.getConsumedRegion().startRow;
				int topStartCol = fieldRowElement.getConsumedRegion().startCol;
				int topEndRow = fieldRowElement.getConsumedRegion().endRow;
				// topPos is the linear screen position of the row's top-left corner, computed from
				// its consumed region.
				int topPos = Component.convertRowColToPos(topStartRow,topStartCol,sizeCols);
				SubfileDataComponentElementV6 subfileDataElement = new 
            		SubfileDataComponentElementV6(topPos,topStartRow,topEndRow,fieldRowElement);
            	subfileDataElement.setSubfileActionList(selectionList);
            
            	subfileDataElement.setOverrideActionInputFieldStartCol(overrideActionInputFieldStartCol);
           	 	subfileDataElement.setOverrideActionInputFieldLength(overrideActionInputFieldLength);
           	 	
           		String subfileColumnDel = new String();
           		String subfileColumnDelLen = new String();
           		
           		// The start-column delimiter is taken from the value itself, with comma checked
           		// before pipe. With no delimiter the whole string is one token, so "2" gives [2],
           		// "2,40" gives [2,40] and "2|40" also gives [2,40].
           		if (actionInputFieldStartPos.indexOf(",") != -1)
           			subfileColumnDel = ",";
           		else if (actionInputFieldStartPos.indexOf("|") != -1)
           			subfileColumnDel = "|";
           		
           		// Lengths only split on "|"; a value such as "1,2" keeps the empty delimiter and
           		// so reaches getMultipleValues as a single token.
           		if (actionInputFieldLen.indexOf("|") != -1)
           			subfileColumnDelLen = "|";
           		
           		// Four modes: both overrides, start column only, length only, or neither. The
           		// override strings are stored on the element as written, but in default mode the
           		// element gets the detected column and length.
           		if ((overrideActionInputFieldStartCol == true) && (overrideActionInputFieldLength == true)) { 
           			isSubfileData = checkActionInputField(fieldRowElement, getMultipleValues(actionInputFieldStartPos,subfileColumnDel), subfileColumnDel, getMultipleValues(actionInputFieldLen,subfileColumnDelLen), sizeCols);
           			if (isSubfileData) {
           				subfileDataElement.setActionInputFieldStartCol(actionInputFieldStartPos);
           				subfileDataElement.setActionInputFieldLength(actionInputFieldLen);
           				subfileDataElement.setActionInputFieldIndex(actionInputFieldIndex);
           			}
           		} else {
           			if (overrideActionInputFieldStartCol == true) {
           				isSubfileData = checkActionInputFieldStartPos(fieldRowElement, getMultipleValues(actionInputFieldStartPos,subfileColumnDel),subfileColumnDel,sizeCols);
           				if (isSubfileData) {
           					subfileDataElement.setActionInputFieldStartCol(actionInputFieldStartPos);
           					subfileDataElement.setActionInputFieldIndex(actionInputFieldIndex);
           				}
           				
           			} else if (overrideActionInputFieldLength == true) {
           				isSubfileData = checkActionInputFieldLength(fieldRowElement,getMultipleValues(actionInputFieldLen,subfileColumnDelLen));
           				if (isSubfileData) {
           					subfileDataElement.setActionInputFieldLength(actionInputFieldLen);
           					subfileDataElement.setActionInputFieldIndex(actionInputFieldIndex);
           				}
           			} else {
           				isSubfileData = checkFirstActionInputField(fieldRowElement,sizeCols);
           				if (isSubfileData) {
           					// These are the values that checkFirstActionInputField just recorded
           					// from this row.
           					subfileDataElement.setActionInputFieldStartCol((new Integer(actionInputFieldStartCol)).toString());
           					subfileDataElement.setActionInputFieldLength((new Integer(actionInputFieldLength)).toString());
           					subfileDataElement.setActionInputFieldIndex(actionInputFieldIndex);
           				}
           			}
           		}  
    			
    			// Hidden protected fields, holder-only fields and zero-length fields are left out,
    			// so split points mark only the start columns of visible data.
    			TreeSet colSplitIndex = new TreeSet();
    			int startCol;
    			Iterator subItera = fieldRowElement.getIterator();
    			while (subItera.hasNext()) {
   					FieldComponentElement e = (FieldComponentElement) subItera.next();
   					if (e.isHidden() && e.isProtected())
   						continue;
   					if (e.isHolderOnly())
   						continue;
   					if (e.getLength() == 0)
   						continue;
   					startCol = e.getConsumedRegion().startCol;
    				colSplitIndex.add(new Integer(startCol));
    				dataColSplitIndex.add(new Integer(startCol));   					
    			}
    			subfileDataElement.setColSplitIndex(colSplitIndex);
    			// The element takes over the row's children, and its consumed region is recomputed
    			// from them.
    			for (int j = 0; j < fieldRowElement.getElements().size(); j++)
    				subfileDataElement.addElement(fieldRowElement.getElement(j));
    			subfileDataElement.setConsumedRegion(ComponentElementList.computeConsumedRegion(fieldRowElement.getElements()));
   				subfileElements.add(subfileDataElement);           		
            }
        } 
        // An empty result is returned as null rather than an empty array, so callers must test for
        // null.
        if (subfileElements.size()>0) 
            // convert array list to array	
			fieldElementArray = (ComponentElement[]) 
				subfileElements.toArray(new ComponentElement[subfileElements.size()]); 
		else
			fieldElementArray = null;

		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger)contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "recognize",fieldElementArray);
			} catch (Exception e) {}
		}
        
         return fieldElementArray;

	}

	/**
	 * Linear regions are not recognized; this always returns null.
	 */
	public ComponentElement[] recognize(LinearScreenRegion linRegion,
	    	Properties settings) {
		return null;
	}
	
	public boolean checkIsSubfileData() {
		return isSubfileData;
	}
	
	/**
	 * Both overrides set. Only unprotected fields count. The field length must equal
	 * inputFieldLength, which is set to the first listed length that matches any field and then
	 * kept. Example with starts "2|40" and lengths "1|2": the first unprotected field has length 2
	 * and sits at column 40, so the length becomes 2 and the column 40. A later length-2 field at
	 * column 2 is then rejected.
	 */
	private boolean checkActionInputField(FieldRowComponentElement fieldRowElement,int[] actionInputFieldStartPosArray,String delim,int[] actionInputFieldLengthArray,int sizeCols) {
		
		Iterator subItera = fieldRowElement.getIterator();
		while (subItera.hasNext()) {
			FieldComponentElement field = (FieldComponentElement) subItera.next();
			if (field.isProtected())
				continue;
			int startCol = Component.convertPosToCol(field.getStartPos(),sizeCols);
			int inputLength = field.getLength();
			if (inputFieldLength == -1)
			for (int i=0;i<actionInputFieldLengthArray.length;i++) {
				if (inputLength == actionInputFieldLengthArray[i]) {
					inputFieldLength = actionInputFieldLengthArray[i];
					break;
				}
			}
			// Skips the field while no length has been fixed, or when its length differs from the
			// fixed one.
			if (inputFieldLength == -1 || inputLength != inputFieldLength)
				continue;
			
			// In comma mode every listed column stays acceptable on every row; in pipe or single
			// mode, only the first match fixes the column.
			if (subfileActionFieldStartCol == -1 || delim.equals(",")) {
				for (int i=0;i<actionInputFieldStartPosArray.length;i++) {
					if (startCol == actionInputFieldStartPosArray[i]) {
						subfileActionFieldStartCol = startCol;
						actionInputFieldIndex.add(new Integer(field.getStartPos()));
					}
				}
			} else if (startCol == subfileActionFieldStartCol) {
				actionInputFieldIndex.add(new Integer(field.getStartPos()));
			}
			
	    }
		
		if (actionInputFieldIndex.size()>0)
			return true;
		else
		    return false;
	}
	
	/**
	 * Start-column override only; field length is ignored. Comma mode accepts any listed column on
	 * every row. Otherwise the first listed column that matches a field is fixed in
	 * subfileActionFieldStartCol for all later fields and rows.
	 */
	private boolean checkActionInputFieldStartPos(FieldRowComponentElement fieldRowElement, int[] actionInputFieldStartPosArray,String delim,int sizeCols) {
		
		Iterator subItera = fieldRowElement.getIterator();
		while (subItera.hasNext()) {
			FieldComponentElement field = (FieldComponentElement) subItera.next();
			if (field.isProtected())
				continue;
			int startCol = Component.convertPosToCol(field.getStartPos(),sizeCols);
			if (delim.equals(",")) {
				for (int i=0;i<actionInputFieldStartPosArray.length;i++) {
					if (startCol==actionInputFieldStartPosArray[i])
						actionInputFieldIndex.add(new Integer(field.getStartPos()));
				}
		    	} else {
			if (subfileActionFieldStartCol == -1) {
				for (int i=0;i<actionInputFieldStartPosArray.length;i++) {
					if (startCol==actionInputFieldStartPosArray[i]) {
						subfileActionFieldStartCol = startCol;
						actionInputFieldIndex.add(new Integer(field.getStartPos()));
					}
				}
			} else if (startCol == subfileActionFieldStartCol){
				actionInputFieldIndex.add(new Integer(field.getStartPos()));
			}
		    	}
		}
		
		if (actionInputFieldIndex.size()>0)
			return true;
		else
		    return false;
	}
	
	/**
	 * Length override only. The first unprotected field whose length is listed fixes
	 * inputFieldLength for later rows. Listed lengths are not split by comma here, so after "1|2"
	 * only one of the two is ever accepted.
	 */
	private boolean checkActionInputFieldLength(FieldRowComponentElement fieldRowElement, int[] actionInputFieldLengthArray) {
		
		Iterator subItera = fieldRowElement.getIterator();
		while (subItera.hasNext()) {
			FieldComponentElement field = (FieldComponentElement) subItera.next();
			if (field.isProtected())
				continue;
			int inputLength = field.getLength();
			if (inputFieldLength == -1) {
				for (int i=0;i<actionInputFieldLengthArray.length;i++) {
					if (inputLength==actionInputFieldLengthArray[i]) {
						inputFieldLength = inputLength;
						actionInputFieldIndex.add(new Integer(field.getStartPos()));
					}
				}
			} else {
				if (inputLength == inputFieldLength) {
					actionInputFieldIndex.add(new Integer(field.getStartPos()));
				}
			}
		}
		
		if (actionInputFieldIndex.size()>0)
			return true;
		else
			return false;
	}
	
	/**
	 * Default mode. The local flag shadows the field of the same name and starts true on each
	 * call, so the first unprotected field of each row sets the start column and length. Later
	 * fields in that row match only if both are equal.
	 */
	private boolean checkFirstActionInputField(FieldRowComponentElement fieldRowElement, int sizeCols) {
		boolean firstActionInputField = true;
		
		Iterator subItera = fieldRowElement.getIterator();
		while (subItera.hasNext()) {
			FieldComponentElement field = (FieldComponentElement) subItera.next();
			if (field.isProtected())
				continue;
	      	int startCol = Component.convertPosToCol(field.getStartPos(),sizeCols);
			int inputLength = field.getLength();
			if (firstActionInputField == true) {
				actionInputFieldStartCol = Component.convertPosToCol(field.getStartPos(),sizeCols);
				actionInputFieldLength = field.getLength();
				firstActionInputField = false;
			}
			if (firstActionInputField == true) {
				actionInputFieldStartCol = startCol;
				actionInputFieldLength = inputLength;
				firstActionInputField = false;
			}
			if (startCol == actionInputFieldStartCol && inputLength == actionInputFieldLength)
				actionInputFieldIndex.add(new Integer(field.getStartPos()));
		}
		if (actionInputFieldIndex.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Splits on the delimiter, trims each token and parses it as an int; a non-numeric token
	 * throws NumberFormatException. An empty string gives an empty array, and then no field can
	 * match.
	 */
	private int[] getMultipleValues(String actionInputFieldStartPos,String subfileColumnDel) {
		StringTokenizer st = new StringTokenizer(actionInputFieldStartPos,subfileColumnDel);
    	int val[] = new int[st.countTokens()];
    	for (int i=0;i<val.length;i++) {
			val[i] = (new Integer(st.nextToken().trim())).intValue();
	    	}
		return val;
	}
	
	public void setSubfileActionList(ComponentElementList selectionList) {
		this.selectionList = selectionList;
	}
	
	public Hashtable getInputFieldList() {
		return inputFieldList;
	}
	
	/**
	 * Returns the field itself, which is the same set passed to the elements, so changes made by
	 * the caller show up in later checks.
	 */
	public HashSet getActionInputFieldIndex() {
		return actionInputFieldIndex;
	}
	
	public int getActionInputFieldStartCol() {
		return actionInputFieldStartCol;
	}
	
	public int getActionInputFieldLength() {
		return actionInputFieldLength;
	}
	
	/**
	 * Returns the field itself, holding the split columns gathered from every row across calls.
	 */
	public TreeSet getDataColSplitIndex() {
		return dataColSplitIndex;
	}
}
