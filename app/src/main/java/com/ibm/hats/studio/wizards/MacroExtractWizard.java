/*
 * Drives a two-page wizard that edits a macro extract definition taken from a terminal screen
 * region. The first page supplies the region corners and the basic settings. When those corners
 * change, the wizard rereads the text in the region from the terminal support and resets the table
 * page. On finish, the table page's column definitions become the extract's column list. The
 * selected text, project and extract info are exposed through getters. For bidirectional VT
 * screens not in logical mode, whose current cursor direction differs from the saved one, the
 * column widths are mirrored once on construction and again on finish.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.ColumnExtractInfo;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.wizards.pages.InsertMacroExtractBasicPage;
import com.ibm.hats.studio.wizards.pages.InsertMacroExtractTablePage;

import java.awt.Insets;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class MacroExtractWizard extends Wizard implements StudioConstants 
{
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = MacroExtractWizard.class.getName();

    /**
     * Replaced by the first page's modified copy on finish, and getPreviousPage may overwrite its
     * column list from the table page.
     */
    MacroExtractInfo extractInfo;
    IProject project;
    
    InsertMacroExtractBasicPage page1;
    InsertMacroExtractTablePage page2;
    
    /**
     * Text lines of the last region read from the terminal; empty until the region is first read.
     */
    String[] selectedText;
    
    TerminalSupport support;
    
    /**
     * Corners of the last region read, kept so that a change in the first page's corners can be
     * detected.
     */
    int sRow, sCol, eRow, eCol;
    
    public MacroExtractWizard(MacroExtractInfo extractInfo, IProject project, TerminalSupport support){
        setWindowTitle(HatsPlugin.getString("Insert_macro_extract_wizard_title"));
        setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));
        this.extractInfo = extractInfo;
        this.project = project;
        this.support = support;
        
        
        this.selectedText = new String[0];
        // The -1 sentinel makes the first positionsHaveChanged call report a change unless the
        // page also reports -1 for all four corners, so the region is read on the first advance.
        sRow = sCol = eRow = eCol = -1;
        
        // Reverse the column widths when the cursor direction differs from the saved one
        if ((this.getCurrentHostScreen() != null) && this.getCurrentHostScreen().isBidi()
                && this.getCurrentHostScreen().isVT()
                && !this.getCurrentHostScreen().isVTLogical()
                && (this.getCurrentHostScreen().isRTLCursorDirection() ^ this.getCurrentHostScreen().isRTLCursorDirectionSaved()) ) {
              // Mirrors the dx widths. They are first copied in reverse into a separate array,
              // because writing in place would overwrite values not yet read; for widths 3, 5, 8
              // the list ends as 8, 5, 3.
              Vector vSaved = extractInfo.getColumnList();
              int[] aSavedInt = new int[vSaved.size()];

              int len = vSaved.size();
              for (int index = 0; index < len; index++)
                  aSavedInt[index] = ((ColumnExtractInfo) vSaved.elementAt(len - 1 - index)).dx;
              for (int index = 0; index < len; index++)
                  ((ColumnExtractInfo) vSaved.elementAt(index)).dx = aSavedInt[index];
              extractInfo.setColumnList(vSaved);
              this.extractInfo = extractInfo;
        }
    }
    
    public void addPages() {
        page1 = new InsertMacroExtractBasicPage();
        addPage(page1);
        page2 = new InsertMacroExtractTablePage();
        addPage(page2);
    }

    public boolean performFinish() {
        extractInfo = page1.getModifiedExtractInfo();
        if (page1.isExtractAsTable()) {
            // Covers finishing straight from the first page after changing the region, when
            // getNextPage has not reread it.
            if (page1.isVisible() && positionsHaveChanged()) {
                sRow = page1.getSRow();
                sCol = page1.getSCol();
                eRow = page1.getERow();
                eCol = page1.getECol();
                selectedText = support.getTextFromRegion(new Insets(sRow,sCol,eRow,eCol));
                page2.reset();
            }
            extractInfo.setColumnList(page2.getColumnInfos());
            // Applies the same mirroring as the constructor to the table page's columns before
            // storing them, under the same bidi condition.
            if((this.getCurrentHostScreen()!= null) && this.getCurrentHostScreen().isBidi() &&
            	       this.getCurrentHostScreen().isVT() && !this.getCurrentHostScreen().isVTLogical() &&
            	         (this.getCurrentHostScreen().isRTLCursorDirection() ^ this.getCurrentHostScreen().isRTLCursorDirectionSaved()) ){
                    Vector vSaved = page2.getColumnInfos();
                    int[] aSavedInt = new int[vSaved.size()];
                    for(int index = 0, len = vSaved.size(); index < len; ++index){
                      aSavedInt[index] = ((ColumnExtractInfo) vSaved.elementAt(len-1-index)).dx;
                    }
                    for(int index =0 , len = vSaved.size(); index < len; ++index){
                      ((ColumnExtractInfo) vSaved.elementAt(index)).dx = aSavedInt[index];
                    }
                    extractInfo.setColumnList(vSaved);
              }
        }
        else {
            // A non-table extract stores an empty column list rather than keeping earlier columns.
            extractInfo.setColumnList(new Vector<ColumnExtractInfo>());
        }
        
        // Orientation settings are copied only when the extract is bidirectional and the first
        // page showed the orientation control.
        if (extractInfo.getIsBIDI() && page1.isMacroHostScreenOrientationDisplayed()) {
            extractInfo.setScreenOrientation(page1.getScreenOrientation());
            extractInfo.setInheritGUI(page1.getInheritGUI());
        }
        return true;
    }
    
    /**
     * When going back from the first page in table mode, saves the table page's columns if the
     * table was built; it returns null in every case.
     */
    public IWizardPage getPreviousPage(IWizardPage page) {
    	if (page == page1) {
    		if (page1.isExtractAsTable()) {
    			if (page2.isTableInitialized()) {
    				extractInfo.setColumnList(page2.getColumnInfos());
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * The first page always leads to the table page. The region is reread and the table reset only
     * if the corners changed, so table edits survive moving back and forth with unchanged corners.
     */
    public IWizardPage getNextPage(IWizardPage page) {
    	if (page == page1) {
                if (positionsHaveChanged()) {
                    sRow = page1.getSRow();
                    sCol = page1.getSCol();
                    eRow = page1.getERow();
                    eCol = page1.getECol();
                    selectedText = support.getTextFromRegion(new Insets(sRow,sCol,eRow,eCol));
                    page2.reset();
                }
    		return page2;
    	}
    	return null;
    }
    
    public MacroExtractInfo getExtractInfo() {
        return extractInfo;
    }

    public IProject getProject() {
        return project;
    }

    public String[] getSelectedText() {
        return selectedText;
    }
    
    public boolean canFinish() {
    	return super.canFinish();
    }
    
    /**
     * Returns null when no terminal support was given, which is why the bidi checks test for null
     * first.
     */
    public HostScreen getCurrentHostScreen()
    { 
        if (support != null) {
           return support.getCurrentHostScreen();
        }
        return (HostScreen) null;
    }
    
    /**
     * True if any of the four corners differs from the page's current values.
     */
    private boolean positionsHaveChanged() {
    	if(sRow == page1.getSRow() && sCol == page1.getSCol() && eRow == page1.getERow() && eCol == page1.getECol()) {
    		return false;
    	}
    	return true;
    }
}
