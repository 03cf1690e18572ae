/*
 * Lets the user adjust how a selected block of host-screen text is split into table columns, with
 * a live HTML preview. createControl builds the widgets. reset then builds a TableExtract and
 * fills the column list, and reset uses the fields createControl sets, so it must run after it.
 * Each list selection or button press calls a TableExtract operation, then reloadColumnList
 * rebuilds the list and redrawTable writes a temporary HTML file that the preview control opens.
 * Renaming a column updates both the list and TableExtract, and validatePage marks the page
 * complete only when every listed name is legal and unique.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.PreviewComposite;
import com.ibm.hats.studio.melvoVio.TableExtract;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.SWTWidgetGen;
import com.ibm.hats.studio.wizards.MacroExtractWizard;
import com.ibm.hats.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.util.Vector;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * This page is a wizard fragment to display the column info for the extracted table 
 */
public class InsertMacroExtractTablePage extends WizardPage implements SelectionListener, ModifyListener{
	
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.InsertMacroExtractTablePage"; //$NON-NLS-1$
    
    /**
     * Button handlers pass positions in this list straight to TableExtract as column indices; only
     * modifyText reverses them for the mirrored bidi VT case.
     */
    org.eclipse.swt.widgets.List colList; //List of columns in table
    Text colNameText; //Column name
    Button expandLeftBtn, expandRightBtn; //Expand left, right buttons
    Button reduceLeftBtn, reduceRightBtn; //Reduce left, right buttons
    Button mergeBtn, divideBtn; //Merge, divide columns

    PreviewComposite previewComposite; //Preview browser control
    MacroExtractWizard wizard;
    
    /**
     * Stays null until reset runs initColumnInfo; isTableInitialized reports whether that has
     * happened.
     */
    TableExtract tableExtract;
    
    /**
     * The page name is empty; the title and description come from the plugin's resource strings.
     */
    public InsertMacroExtractTablePage() {
        super(""); //$NON-NLS-1$
        setTitle(HatsPlugin.getString("Table_extract_page_title")); //$NON-NLS-1$
        setDescription(HatsPlugin.getString("Table_extract_page_desc")); //$NON-NLS-1$
    }
    
    /**
     * Build GUI
     */
    public void createControl (Composite parent) {
        
        // The page must belong to a MacroExtractWizard, or this cast throws ClassCastException.
        wizard = (MacroExtractWizard)getWizard();
        
        //main composite
        Composite cmpTop = SWTWidgetGen.createComposite(parent, 2);
        
        //list of columns
        colList = SWTWidgetGen.createList(cmpTop, true, 130, 65);
        colList.addSelectionListener(this);
        
        InfopopUtil.setHelp(colList, "com.ibm.hats.doc.hats0523"); //$NON-NLS-1$
        
        //bottom composite has column name and column edit buttons
        Composite cmpBottom = SWTWidgetGen.createComposite(cmpTop, 2, new GridData(GridData.FILL_HORIZONTAL));

        //column name
        SWTWidgetGen.createLabel(cmpBottom, HatsPlugin.getString("Column_name_label"));  //$NON-NLS-1$
        colNameText = SWTWidgetGen.createText(cmpBottom, new GridData(GridData.FILL_HORIZONTAL));
        colNameText.addModifyListener(this);
        
        InfopopUtil.setHelp(colNameText, "com.ibm.hats.doc.hats0524"); //$NON-NLS-1$

        // Reuses the bidi services attached to the host screen, creates them for that screen if
        // absent, and falls back to default services when there is no host screen.
        HostScreen hostScreen = wizard.getCurrentHostScreen();        
        HatsBIDIServices hatsBidi = null;
        if(hostScreen != null){
        	hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
        	if(hatsBidi == null){
        		hatsBidi = new HatsBIDIServices(hostScreen);
        	}
        }else{
        	hatsBidi = new HatsBIDIServices();
        }
        // Right-to-left layout applies to a bidi screen shown right-to-left, except a visual-mode
        // VT screen, or to any VT screen whose saved cursor direction is right-to-left. Without a
        // host screen the layout is left-to-right.
        final boolean isRTLVTBIDI = hostScreen != null && ((hostScreen.isBidi() && hatsBidi.isRTLScreen() && !(hostScreen.isVT() && !hostScreen.isVTLogical())) 
        		||(hostScreen.isVT() && hostScreen.isRTLCursorDirectionSaved()));
        //expand/reduce buttons
        if(hostScreen != null && hostScreen.isBidi() && isRTLVTBIDI){
            // In the right-to-left case the Right button is created before the Left button, the
            // reverse of the else branch.
            Group expandGrp = SWTWidgetGen.createGroup(cmpBottom, HatsPlugin.getString("Expand_col"), 2); //$NON-NLS-1$
            
            expandRightBtn = SWTWidgetGen.createButton(expandGrp, HatsPlugin.getString("Go_right_btn_label")); //$NON-NLS-1$
            expandRightBtn.addSelectionListener(this);
            expandLeftBtn = SWTWidgetGen.createButton(expandGrp, HatsPlugin.getString("Go_left_btn_label")); //$NON-NLS-1$
            expandLeftBtn.addSelectionListener(this);
                    	
        }else{
        	Group expandGrp = SWTWidgetGen.createGroup(cmpBottom, HatsPlugin.getString("Expand_col"), 2); //$NON-NLS-1$
        
	        expandLeftBtn = SWTWidgetGen.createButton(expandGrp, HatsPlugin.getString("Go_left_btn_label")); //$NON-NLS-1$
	        expandLeftBtn.addSelectionListener(this);
	        expandRightBtn = SWTWidgetGen.createButton(expandGrp, HatsPlugin.getString("Go_right_btn_label")); //$NON-NLS-1$
	        expandRightBtn.addSelectionListener(this);
        }
        
        // Same swapped creation order as the expand group above.
        if(hostScreen != null && hostScreen.isBidi() && isRTLVTBIDI){
            Group reduceGrp = SWTWidgetGen.createGroup(cmpBottom, HatsPlugin.getString("Reduce_col"), 2); //$NON-NLS-1$
            
            reduceRightBtn = SWTWidgetGen.createButton(reduceGrp, HatsPlugin.getString("Go_right_btn_label")); //$NON-NLS-1$
            reduceRightBtn.addSelectionListener(this);
            reduceLeftBtn = SWTWidgetGen.createButton(reduceGrp, HatsPlugin.getString("Go_left_btn_label")); //$NON-NLS-1$
            reduceLeftBtn.addSelectionListener(this);
        	
        }else{
        	Group reduceGrp = SWTWidgetGen.createGroup(cmpBottom, HatsPlugin.getString("Reduce_col"), 2); //$NON-NLS-1$
        	
        	reduceLeftBtn = SWTWidgetGen.createButton(reduceGrp, HatsPlugin.getString("Go_left_btn_label")); //$NON-NLS-1$
	        reduceLeftBtn.addSelectionListener(this);
	        reduceRightBtn = SWTWidgetGen.createButton(reduceGrp, HatsPlugin.getString("Go_right_btn_label")); //$NON-NLS-1$
	        reduceRightBtn.addSelectionListener(this);

        }

        InfopopUtil.setHelp(expandLeftBtn, "com.ibm.hats.doc.hats0525"); //$NON-NLS-1$
        InfopopUtil.setHelp(expandRightBtn, "com.ibm.hats.doc.hats0526"); //$NON-NLS-1$
        InfopopUtil.setHelp(reduceLeftBtn, "com.ibm.hats.doc.hats0527"); //$NON-NLS-1$
        InfopopUtil.setHelp(reduceRightBtn, "com.ibm.hats.doc.hats0528"); //$NON-NLS-1$

        //merge, divide buttons
        mergeBtn = SWTWidgetGen.createButton(cmpBottom, HatsPlugin.getString("merge_btn_label")); //$NON-NLS-1$
        mergeBtn.addSelectionListener(this);
        InfopopUtil.setHelp(mergeBtn, "com.ibm.hats.doc.hats0529"); //$NON-NLS-1$
        
        divideBtn = SWTWidgetGen.createButton(cmpBottom, HatsPlugin.getString("divide_btn_label")); //$NON-NLS-1$
        divideBtn.addSelectionListener(this);
        InfopopUtil.setHelp(divideBtn, "com.ibm.hats.doc.hats0530"); //$NON-NLS-1$
        
        // create composite to hold html preview
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL|
                GridData.FILL_BOTH);
        // The preview spans both columns of the top composite, prefers 400x200 pixels and takes up
        // any extra space.
        gd.horizontalSpan = 2;
        gd.widthHint = 400;
        gd.heightHint = 200;
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        previewComposite = new PreviewComposite(cmpTop, SWT.BORDER);        
        previewComposite.setLayoutData(gd);
      
        if (hostScreen != null && hostScreen.isBidi() && isRTLVTBIDI){
        	// Together with the swapped creation order, the first expand button (expandRightBtn)
        	// now reads "left" and the second (expandLeftBtn) reads "right". The order of labels
        	// matches the left-to-right layout, but pressing "left" runs expandRight.
        	expandLeftBtn.setText(HatsPlugin.getString("Go_right_btn_label")); //$NON-NLS-1$
        	expandRightBtn.setText(HatsPlugin.getString("Go_left_btn_label")); //$NON-NLS-1$
        	
        	reduceLeftBtn.setText(HatsPlugin.getString("Go_right_btn_label")); //$NON-NLS-1$
        	reduceRightBtn.setText(HatsPlugin.getString("Go_left_btn_label")); //$NON-NLS-1$
        }
        
        this.setControl(cmpTop);  
    }

    /**
     * Disables every edit control, rebuilds the TableExtract and selects list position 0.
     * reloadColumnList then re-enables controls to match the selection. With zero columns,
     * select(0) selects nothing, so the controls stay disabled.
     */
    public void reset() {
      colNameText.setText(""); //$NON-NLS-1$
      colNameText.setEnabled(false);
    
      expandLeftBtn.setEnabled(false);
      expandRightBtn.setEnabled(false);
      reduceLeftBtn.setEnabled(false);
      reduceRightBtn.setEnabled(false);
      divideBtn.setEnabled(false);
      mergeBtn.setEnabled(false);

      initColumnInfo();
      
      reloadColumnList(0);
      redrawTable();        
    }
    
    /**
     * The TableExtract always wraps the wizard's selected text. Column info already stored in the
     * wizard's extract info takes precedence, and only when that list is null or empty does run()
     * compute columns.
     */
    private void initColumnInfo(){
        tableExtract = new TableExtract(wizard.getSelectedText());
    	if (wizard.getExtractInfo().getColumnList()!=null && wizard.getExtractInfo().getColumnList().size()>0){
    		tableExtract.setColumnInfos(wizard.getExtractInfo().getColumnList());
    	}else{
    		tableExtract.run();
    	}
    }
    
    /**
     * Rebuilds the list from TableExtract headers and selects list position selectedCol. The order
     * is reversed for a bidi, visual (non-logical) VT screen whose current cursor direction
     * differs from the saved one (XOR). For example, with 3 columns, list position 0 shows header
     * 2.
     */
    private void reloadColumnList(int selectedCol) {
        colList.removeAll();
        for (int i=0;i<tableExtract.numColumns();i++) {
        	String colName = tableExtract.getColumnHeader(i);
        	if( wizard.getCurrentHostScreen() != null && wizard.getCurrentHostScreen().isBidi() && 
                    (wizard.getCurrentHostScreen().isVT() && !wizard.getCurrentHostScreen().isVTLogical() &&
                    (wizard.getCurrentHostScreen().isRTLCursorDirection() ^ wizard.getCurrentHostScreen().isRTLCursorDirectionSaved()))
                    ){	   
                    	colName = tableExtract.getColumnHeader(tableExtract.numColumns() - 1 - i);
        	}
        	
            colList.add(colName);
        }
        colList.select(selectedCol);
        enableFieldsBasedOnSelection();
    }
    
    /**
     * Linear scan of the list's selected positions; redrawTable passes TableExtract column indices
     * here.
     */
    private boolean isColumnSelected(int colArrayPosition) {
    	int[] selected = colList.getSelectionIndices();
    	for (int i=0;i<selected.length;i++) {
        	if (colArrayPosition == selected[i]) return true;
    	}
    	return false;
    }
    
    /**
     * One selected item enables renaming, divide, and expand/reduce as TableExtract allows. Two or
     * more consecutive items enable only merge.
     */
    private void enableFieldsBasedOnSelection() {
        
        if (colList.getSelectionCount() == 1) {
            // Setting the text fires modifyText, which ignores the change because the text field
            // does not have focus here.
            colNameText.setText(colList.getItem(colList.getSelectionIndex()));
            colNameText.setEnabled(true);
            
            expandLeftBtn.setEnabled(tableExtract.canExpandLeft(colList.getSelectionIndex()));
            expandRightBtn.setEnabled(tableExtract.canExpandRight(colList.getSelectionIndex()));
            reduceLeftBtn.setEnabled(tableExtract.canReduceLeft(colList.getSelectionIndex()));
            reduceRightBtn.setEnabled(tableExtract.canReduceRight(colList.getSelectionIndex()));
            divideBtn.setEnabled(true);
            mergeBtn.setEnabled(false);
            
        } else {  	
        	int[] sel = colList.getSelectionIndices();
    		// A non-consecutive or empty selection, e.g. {1,3}, is cut back to the single index
    		// getSelectionIndex reports, and the method returns with the buttons left as they
    		// were. With no selection that index is -1, which SWT's select ignores.
    		if (!consecutiveRows(sel)) {
    			int temp = colList.getSelectionIndex();
    			colList.deselectAll();
    			colList.select(temp);
    			return;
    		}
    		
            colNameText.setText(""); //$NON-NLS-1$
            colNameText.setEnabled(false);
            
            expandLeftBtn.setEnabled(false);
            expandRightBtn.setEnabled(false);
            reduceLeftBtn.setEnabled(false);
            reduceRightBtn.setEnabled(false);
            divideBtn.setEnabled(false);
            mergeBtn.setEnabled(true);
        } 
    }
    
    /**
     * True only when each index is exactly one more than the one before it: {2,3,4} is true, {2,4}
     * is false, a single index is true and an empty array is false.
     */
    private boolean consecutiveRows(int[] arr) {    
	    if (arr.length == 0) { 
	    	return false; 
	    }  		
	
	    int next = arr[0];
	    
	    for (int i=1; i < arr.length; i++) {
	    	if (next != arr[i]-1) { 
	    		return false; 
	    	}
	    	next = arr[i]; 	    	
	    }
	    return true;   
    }

    /**
     * Builds the whole preview page in memory, writes it as UTF-8 to a fixed file in the temp
     * directory, and points the preview at it. Each call overwrites that file.
     */
    private void redrawTable() {	   
        String root = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
        // The file is created in the java.io.tmpdir folder, whether or not that path ends with a
        // separator.
        String uri = new File(root, "hatsExtractPreview.html").getPath(); //$NON-NLS-1$
        try {	        		  
	        File tableFile = new File(uri);
		    // createNewFile leaves an existing file alone; the FileOutputStream below truncates
		    // it, so old content never survives.
		    tableFile.createNewFile();
		    FileOutputStream fos = new FileOutputStream(tableFile); 
		    StringWriter sw = new StringWriter();
		    
		    HostScreen hostScreen = wizard.getCurrentHostScreen();
		    HatsBIDIServices hatsBidi = null;
		    if(hostScreen != null){
		    	hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
		    	if(hatsBidi == null){
		    		hatsBidi = new HatsBIDIServices(hostScreen);
		    	}
		    }else{
		    	hatsBidi = new HatsBIDIServices();
		    }     
		    
		    // Bidi screens get an explicit dir attribute, using the same right-to-left condition
		    // as createControl. Non-bidi screens get none.
		    if(hostScreen != null && hostScreen.isBidi()){	    	    
		    	if(hatsBidi.isRTLScreen() && !(hostScreen.isVT() && !hostScreen.isVTLogical()) ||
		    	(hostScreen.isVT() && hostScreen.isRTLCursorDirectionSaved())){
		    		sw.write("<HTML dir='rtl'>");			    			
		    	}else{			    		
		    		sw.write("<HTML dir='ltr'>");			    		
		    	}
		    	sw.write("<HEAD><META http-equiv='Content-Type' content='text/html; charset=UTF-8'></HEAD>\n");
			    sw.write("<BODY>\n");
		    }else{
			    sw.write("<HTML>\n<HEAD><META http-equiv='Content-Type' content='text/html; charset=UTF-8'></HEAD>\n<BODY>\n"); //$NON-NLS-1$
		    }
		    
		    // Header cells of selected columns are shaded gray.
		    sw.write("<TABLE BORDER='1' style='font-size:80%'>\n"); //$NON-NLS-1$
		    
		    //print column headers
		    sw.write("<TR>\n"); //$NON-NLS-1$
		    for (int i=0;i<tableExtract.numColumns();i++) {
		    	String colName = tableExtract.getColumnHeader(i);
		        if (isColumnSelected(i))
		        	sw.write("<TH bgColor='gray'>\n"); //$NON-NLS-1$
		        else
		        	sw.write("<TH>"); //$NON-NLS-1$
		     
		        // Same header reversal as reloadColumnList, so the preview headers match the list
		        // order.
		        if( wizard.getCurrentHostScreen() != null && wizard.getCurrentHostScreen().isBidi() && 
		                (wizard.getCurrentHostScreen().isVT() && !wizard.getCurrentHostScreen().isVTLogical() && 
		                (wizard.getCurrentHostScreen().isRTLCursorDirection() ^ wizard.getCurrentHostScreen().isRTLCursorDirectionSaved()))
		            ){	   
		                colName = tableExtract.getColumnHeader(tableExtract.numColumns() - 1 - i);
		        }
		        sw.write(colName);
		        sw.write("</TH>\n"); //$NON-NLS-1$
		    }
		    sw.write("</TR>\n"); //$NON-NLS-1$
		    
		    // Both values keep these defaults when the wizard has no host screen.
		    String codePageString = null;
		    boolean useAccentedCharacters = false;
		    if (wizard.getCurrentHostScreen() != null) {
		    	codePageString = Integer.toString(wizard.getCurrentHostScreen().GetCodePage());
		    	useAccentedCharacters = wizard.getCurrentHostScreen().isAccentedCharacter();
		    }
		    
		    
		    //print rows
		    for (int y=0;y<tableExtract.numRows();y++) {
		    	
		        // One table row per extracted row. Bidi screens take their cell HTML from
		        // getHtmlStringBIDI. Other screens pass getHtmlString's result through
		        // Util.getDBCSShrunkString with the screen's code page and accented-character
		        // flag.
		        sw.write("<TR>\n"); //$NON-NLS-1$
		        String data = ""; //$NON-NLS-1$

		        for (int x=0;x<tableExtract.numColumns();x++) {
	        		data = tableExtract.getHtmlString(y,x);
		    		// Like the header code, this call checks the host screen for null.
		    		if(wizard.getCurrentHostScreen() != null && wizard.getCurrentHostScreen().isBidi()){
		    			data = tableExtract.getHtmlStringBIDI(y,x,wizard.getCurrentHostScreen());
		    			if (isColumnSelected(x))
		    				sw.write("<TD bgColor='gray'>" + data + "</TD>\n");
		    			else
		    				sw.write("<TD>" + data + "</TD>\n");
		    		}else{
			            if (isColumnSelected(x)) {
			            	sw.write("<TD bgColor='gray'>" + Util.getDBCSShrunkString((data),codePageString, useAccentedCharacters) + "</TD>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			            } else {
			            	sw.write("<TD>" + Util.getDBCSShrunkString(data,codePageString, useAccentedCharacters) + "</TD>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			            }
		    		}
		        }
		        sw.write("</TR>\n"); //$NON-NLS-1$	        		    		   
		    }

		    sw.write("</TABLE></BODY></HTML>\n"); //$NON-NLS-1$   
		    // Encoded as UTF-8 to match the charset declared in the META tag.
		    fos.write(sw.toString().getBytes("UTF-8"));//$NON-NLS-1$  
		    fos.close();
        } catch (Exception e1) {
            e1.printStackTrace();
            
            previewComposite.clearScreen();
            return;
        }
        // Reached only when the file was written without an exception; any failure above clears
        // the preview instead.
        previewComposite.navigate(uri);   
    }
    
    /**
     * Acts only while the name field has focus, so programmatic setText calls do not rename
     * anything. The list item at the selected position is renamed first. The position is then
     * mirrored for the reversed bidi VT case before TableExtract is updated: with 4 items,
     * position 0 maps to column 3.
     */
    public void modifyText(ModifyEvent e) {
        
        if (colNameText.isFocusControl()) {
            
            // change the column name displayed in the list
            int colArrayPosition = colList.getSelectionIndex();
            colList.setItem(colArrayPosition, colNameText.getText());
            
            if( wizard.getCurrentHostScreen() != null && wizard.getCurrentHostScreen().isBidi() && 
                    (wizard.getCurrentHostScreen().isVT() && !wizard.getCurrentHostScreen().isVTLogical() &&
                    (wizard.getCurrentHostScreen().isRTLCursorDirection() ^ wizard.getCurrentHostScreen().isRTLCursorDirectionSaved()))
                    ){	   
               colArrayPosition = colList.getItemCount() - 1 - colArrayPosition;
            }
            
            
            // update the column name into the colInfos structure
            tableExtract.setColumnHeader(colArrayPosition,colNameText.getText());

            redrawTable();
            
            //give focus back to the column name field
            previewComposite.restoreFocus(colNameText);
            // Renaming can create an illegal or duplicate name, so the page completeness is
            // rechecked after each edit.
            verifyPageComplete();
        }        
    }
    
    protected void verifyPageComplete() {
        setPageComplete(validatePage());
    }
    
    /**
     * Checks the names shown in the list, not the TableExtract headers. Any illegal name fails
     * first. Then every pair is compared with case-sensitive equals: for "A","B","A", i=0 and n=2
     * match. A passing check clears any earlier error message.
     */
    protected boolean validatePage() {
        
        //make sure column names are valid
        colList.getItems();
        int size = colList.getItemCount();
        for (int i=0;i<size;i++) {
            if (!StudioFunctions.isLegalTableExtractColName(colList.getItem(i))) {               
                setErrorMessage(HatsPlugin.getString("Invalid_col_name"));  //$NON-NLS-1$
                return false;
            }
        }
        
        //make sure no two columns have the same name
        for (int i=0;i<size;i++) {
            String test = colList.getItem(i);
            for (int n=0;n<size;n++) {
                if (i!=n) {
                    if (colList.getItem(n).equals(test)) {
                        setErrorMessage(HatsPlugin.getString("Error_col_with_same_name"));  //$NON-NLS-1$
                        return false;
                    }
                }
            }
        }
        
        setErrorMessage(null);
        return true;
    }      
    
    public void widgetDefaultSelected(SelectionEvent event) {
        //Not needed
    }
    
    /**
     * Dispatches on the widget that fired. Each TableExtract operation returns the list position
     * to select next, or -1. A -1 from expand or reduce disables that button, and a -1 from merge
     * or divide just returns; either way the list and preview are left unchanged.
     */
    public void widgetSelected(SelectionEvent event) {
        Widget w = event.widget;
        
        if (w == colList) {
            enableFieldsBasedOnSelection();
            
            //make sure focus is in the list
            if (colList.isFocusControl()) {  
                // The table is redrawn only while the list has focus, i.e. when the user changed
                // the selection.
                redrawTable();
                colList.setFocus();
            }
              
        } else if (w==expandLeftBtn) {                

        		int selectedCol = tableExtract.expandLeft(colList.getSelectionIndex());
        		if(selectedCol == -1){
        			// {unavailable expand; can't expand from here}
                expandLeftBtn.setEnabled(false);
        			return;
        		}
        		// The list is reloaded before the redraw because redrawTable shades columns from
        		// the list's current selection.
        		reloadColumnList(selectedCol);
        		redrawTable();
        		expandLeftBtn.setFocus();

        } else if (w==expandRightBtn) {
        	

        			int selectedCol = tableExtract.expandRight(colList.getSelectionIndex());
        			if(selectedCol == -1){
        	    			// {unavailable expand; can't expand from here}
                    expandRightBtn.setEnabled(false);
        	    			return;
        	    		}
        			reloadColumnList(selectedCol);
        		redrawTable();
        		expandRightBtn.setFocus();
     

        } else if (w==reduceLeftBtn) {

        	
        	int selectedCol = tableExtract.reduceLeft(colList.getSelectionIndex());
            if(selectedCol == -1){
                // {unavailable reduce}
                reduceLeftBtn.setEnabled(false);
        		return;
        	}

        	reloadColumnList(selectedCol);
            redrawTable();
        		reduceLeftBtn.setFocus();
        	

        } else if (w==reduceRightBtn) {

        		int selectedCol = tableExtract.reduceRight(colList.getSelectionIndex());
        		
        	    if(selectedCol == -1 ){

        		
        			// {unavailable reduce}
            		reduceRightBtn.setEnabled(false);
        	    	return;
        	    }

        		reloadColumnList(selectedCol);
        		redrawTable();
        		reduceRightBtn.setFocus();
        	

        } else if (w==mergeBtn) {         
        	
        	
        	// Passes every selected position; enableFieldsBasedOnSelection allows merge only when
        	// they are consecutive.
        	int selectedCol = tableExtract.mergeColumns(this.colList.getSelectionIndices());
        	if (selectedCol == -1) return; 
        	
        	reloadColumnList(selectedCol);
        	redrawTable();
        	mergeBtn.setFocus();

      
        } else if (w==divideBtn) {

        	int selectedCol = tableExtract.divideColumn(colList.getSelectionIndex());					
        	if (selectedCol == -1) return;
            
        	reloadColumnList(selectedCol);
            redrawTable();
            
            //set focus to divide button
            divideBtn.setFocus();
        } 
    }
    
    /**
     * Depends on reset having created tableExtract; callers can test that first with
     * isTableInitialized.
     */
    public Vector getColumnInfos() {
        return tableExtract.getColumnInfos();
    }
    
    public boolean isTableInitialized() {
        return tableExtract != null;
    }
    
    @Override
    public void setVisible(boolean visible){
    	// Each time the page is shown, keyboard focus goes to the column list.
    	super.setVisible(visible);
        if (visible){
        	colList.setFocus();
        }
    }
}
