package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.terminal.TerminalWindow;
import com.ibm.hats.studio.wizards.pages.MacroScreenDefPageOne;
import com.ibm.hats.studio.wizards.pages.MacroScreenDefPageTwo;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Description:
 * This class defines the Define Macro Screen Wizard. It has two pages, one for filling out a 
 * table such that a screen desc can be formed, and one which allows the user to
 * select a host screen from which to recognize a screen (and from that, to build a screen desc).
 * The default shown page is page one.
 */
public class DefineMacroScreenWizard extends HWizard {

	private MacroScreenDefPageOne recoPage;
	private MacroScreenDefPageTwo tablePage;
	/**
	 * Holds ECLScreenDescriptor objects; the wizard pages read and edit this vector directly
	 * through the accessors below.
	 */
	private Vector vDescriptors; //the descriptors are stored in this vector
	/**
	 * Each of these indices is -1 when no descriptor of that kind is present; otherwise it is the
	 * first match in vDescriptors.
	 */
	private int iiSelectedString; //these ints maintain the index locations of various descriptors
	private int iiTotalFields;
	private int iiInputFields;
	private int iiCursorPos;
	private IProject myProject;
	private String sScreenName; //the screen name
	private boolean bIsTransient = false; //is the screen transient or not
	ECLPS ps;
	private boolean bDebug = false; //debug flag
	/**
	 * When set, finish requires at least two descriptors, and a screen that does not match is
	 * accepted without asking the user.
	 */
	private boolean bMustDefine = false; //flag to enforce if screen defs must be save from page 1
	private boolean bEditMode = false;
	int iPgOneText = 0;
	
	
	/**
	 * constructor for define macro screen wizard 
	 */
	public DefineMacroScreenWizard(IProject proj, boolean bEditMode ) {
		super();
	        this.bEditMode = bEditMode;
		setWindowTitle(HatsPlugin.getString("DEF_MAC_SCREEN_WIZ_TITLE"));
		setNeedsProgressMonitor(false);
		myProject = proj;
	}

	/**
	 * this method creates the pages that go into the wizard
	 */
	public void addPages() {
		super.addPages();
		// In edit mode the recognition page is left out, so recoPage stays null and every use of
		// it below is guarded by bEditMode.
		if (!bEditMode) {
		    recoPage = new MacroScreenDefPageOne(iPgOneText);
		    addPage(recoPage);
		}
		tablePage = new MacroScreenDefPageTwo(myProject, bEditMode);
		addPage(tablePage);
		
	} //addPages	
	
	/**
	 * method to show the first page of the wizard (the table page in edit mode)
	 */
	public void showPageOne () {
		WizardDialog wd = (WizardDialog) this.getContainer();
		if (this.bEditMode) {
		    wd.showPage(tablePage);
		} else {
		  wd.showPage(recoPage);
		}
	}
	
	public IWizardPage getNextPage(IWizardPage page) {
	    return super.getNextPage(page);
	}
	
	
	public IWizardPage getpage1() {
		if (this.bEditMode)
		    return tablePage;
		else
		    return recoPage;
	}
	
	public IWizardPage getpage2() {
		return tablePage;
	}
	
	public IWizardPage getPreviousPage (IWizardPage page) {
		return super.getPreviousPage(page);
	}
	
	public void updatePageOne() {
	    if (!this.bEditMode) {
		recoPage.updateVector();
		initDescriptorIndices();
	    }
	}
	
	/**
	 * this method executes when a user presses the finish button on any page of the wizard
	 */
	public boolean performFinish() {
		boolean rc = true;
		if (bDebug) System.out.println("Finish pressed on wizard");
	    	if (!bEditMode) {
		    	// Only when the recognition page is showing are its edits pushed into the vector
		    	// and the indices rebuilt.
		    	if (recoPage.isPageCurrent()) {
			    if (bDebug) System.out.println("recopage is current page");
			    recoPage.updateVector();
			    initDescriptorIndices();
			} else {
				if (bDebug) System.out.println("recopage is NOT current");
			}
	    	}
	    	
	    	// Fewer than two descriptors blocks finish when a definition is required; vDescriptors
	    	// must have been set by setScreen before this point.
	    	if ((this.bMustDefine) && (this.vDescriptors.size() < 2)) {
	    	    MessageDialog.openError(this.getShell(), HatsPlugin.getString("Screen_def_required_title"), HatsPlugin.getString("Screen_def_required_msg"));
	    	    return false;
	    	}
	    	
	    	String newScreenName = this.getScreenName();
			if (!bEditMode) {
			    this.bIsTransient = recoPage.getIsTransient();
			    newScreenName = recoPage.getScreenName();
			} else {
			    this.bIsTransient = tablePage.getIsTransient();
			}
				
		
		// The new name is checked for duplicates only when it changed; a rejected name keeps the
		// wizard open by returning false.
		if (!newScreenName.equals(sScreenName)) {
			if (!getTerminalSupport().verifyScreenName(newScreenName)) {
				rc = false;
				TerminalWindow w = getTerminalSupport().getTerminalWindow();
				StudioMsgDlg.error(w.getShell(),
					HatsPlugin.getString("Duplicate_screen_name_title"),
					HatsPlugin.getString("Duplicate_screen_name_msg"));
					
			} else {
				sScreenName = newScreenName;
			}
		}
	 
		return rc;
	}
	
	/**
	 * method to initialize the ECLPS from the session of the current terminal
	 */
	private void initECLPS() {
		TerminalSupport ts = getTerminalSupport();
		if (ts == null) System.out.println("DefineMacroScreenWizard.initECLPS() - ts is null");
		Terminal term = ts.getTerminal();
		if (term == null) System.out.println("DefineMacroScreenWizard.initECLPS() -term is null");
		// The null checks above only print a message and do not stop; a null terminal support,
		// terminal or session throws here.
		ECLSession session = getTerminalSupport().getTerminal().getECLSession();
		if (session == null) System.out.println("DefineMacroScreenWizard.initECLPS() -session is null");
		ps = session.GetPS();		
		if (ps == null) System.out.println("DefineMacroScreenWizard.initECLPS() -ps is null");

	}
	
	/**
	 * method to initialize the indices used by the descriptorVector
	 */
	public void initDescriptorIndices() {
		iiSelectedString = -1;
		iiTotalFields = -1;
		iiInputFields = -1;
		iiCursorPos = -1;
		ECLScreenDescriptor eclObj;
		// Only the first descriptor of each kind is recorded; a string and a block share the
		// selected-string index.
		for (int ii=0; ii < vDescriptors.size(); ii++) {
			eclObj = (ECLScreenDescriptor) vDescriptors.elementAt(ii);
			if (eclObj instanceof ECLSDString || eclObj instanceof ECLSDBlock) {
				if (iiSelectedString == -1) {
					iiSelectedString = ii;
					if (bDebug) System.out.println("Setting iiSelString to "+iiSelectedString);
				}
			} else if (eclObj instanceof ECLSDCursor) {
				if (iiCursorPos == -1) {
					iiCursorPos = ii;
				}
			} else if (eclObj instanceof ECLSDFields) {
				if (iiTotalFields == -1) {
					iiTotalFields = ii;
				}
			} else if (eclObj instanceof ECLSDInputFields) {
				if (iiInputFields == -1) {
					iiInputFields = ii;
				}				
			}
		}
	}
	
	/**
	 * method to determine if the finish button should be enabled
	 */
	public boolean canFinish () {
		return super.canFinish();

	}
	
	public boolean needsProgressMonitor() {
		return false;
	}
	
	public boolean isHelpAvailable() {
		return false;
	}

	/**
	 * method to initialize the wizard with the property of the MacroScreen parameter
	 * @arg ms
	 * @return integer
	 */
	public int setScreen(MacroScreen ms) {
        	// Returns 1 for a null screen or a declined mismatch, and 0 once the wizard state has
        	// been loaded.
        	if (ms == null) {
        		System.out.println("DefineMacroScreenWizard.setScreen() received null parameter");
        		return 1;
        	}
		sScreenName = ms.getName();
		bIsTransient = ms.isTransient();
		return setECLScreenDesc(ms.getDescription());
	}
	
	public void setMustDefine(boolean b) {
	    bMustDefine = b;
	}
	
	public void setText(int iMsgText) {
	    iPgOneText = iMsgText;
	}
	

	/**
	 * internal method to set this class' variables to be those of ECLScreenDesc passed in plus do other necessary items
	 * @param eclSD
	 * @return integer
	 */
	private int setECLScreenDesc(ECLScreenDesc eclSD) {
	    new ECLScreenReco();
	    boolean bOK;
	    if (eclSD == null) {
		if (bDebug) System.out.println("ScreedDefWiz got null ECLScreenDesc");
		vDescriptors = new Vector();
	    } else {
	    	Vector vTemp = eclSD.GetDescriptors();
	    	// The list is cloned so that edits in the wizard leave the screen description that was
	    	// passed in unchanged until it is saved.
	    	vDescriptors = (Vector) vTemp.clone();
	    }
	    initECLPS();
	    try {
		// Checks the description against the current presentation space; on a mismatch the user
		// may cancel, unless a definition is required.
		bOK = ECLScreenReco.IsMatch(ps, eclSD);
		if (!bOK && !bMustDefine) {
		    TerminalWindow w = getTerminalSupport().getTerminalWindow();
	        	if (!MessageDialog.openQuestion(w.getShell(), HatsPlugin.getString("Screen_def_mismatch_title"), HatsPlugin.getString("Screen_def_mismatch_msg"))) {
	        		return 1;
	        	}
		}
	    } catch (ECLErr eErr) {
		// A matching error is only printed, and loading goes on to rebuild the indices.
		System.out.println("DefineMacroScreenWiz.setECLScreenDesc() - ECLerr matching screen: "+eErr);
	    }
             
	    //init the descriptor array indices
	    initDescriptorIndices();
	    
	    return 0;
	
	}
	
	/**
	 * method to allow the panels to obtain this wizards ECLScreenDescription
	 * @return ECLScreenDesc
	 */
	public ECLScreenDesc getECLScreenDesc() {
        	ECLScreenDesc newScreenDesc = new ECLScreenDesc();
        	// The wizard's live vector is passed in directly rather than as a copy.
        	newScreenDesc.SetDescriptors(vDescriptors);
        	return newScreenDesc;
	}

	public String getScreenName() {
	    return sScreenName;
	}
	
	public boolean isTransientScreen() {
	    return bIsTransient;
	}
	
	public ECLPS getECLPS() {
	    return ps;
	}
	
	public boolean getMustDefine() {
	    return bMustDefine;
	}
	
	public Vector getDescriptorVector() {
	    return vDescriptors;
	}
	
	public ECLScreenDescriptor getDescriptorFromVector(int index) {
	    return (ECLScreenDescriptor) vDescriptors.get(index);
	}
	
	public HostScreen getHostScreen() {
	    if (this.bEditMode) {
		return this.getSelectedHostScreen();
	    } else {
		return recoPage.getSelectedHostScreen();
	    }
	}
	
	public void removeDescriptorFromVector(int index) {
	    vDescriptors.removeElementAt(index);
	    // Removing shifts the later elements down, so every cached index is rebuilt; add and set
	    // keep positions and rebuild nothing.
	    initDescriptorIndices();
	}
	
	public void addDescriptorToIndex(ECLScreenDescriptor eclSD) {
	    vDescriptors.add(eclSD);
	}
	
	public void replaceDescriptorInIndex(int iIndex, ECLScreenDescriptor eclSD) {
	    vDescriptors.set(iIndex, eclSD);
	}
	
	public int getCursorIndex() {
	    return iiCursorPos;
	}
	
	public int getTotalFieldsIndex() {
	    return iiTotalFields;
	}
	
	public int getInputFieldsIndex() {
	    return iiInputFields;
	}

	public int getTotalDescriptors() {
	    return vDescriptors.size();
	}
	
	public int getSelectedStringIndex() {
	    if (bDebug) System.out.println("reutning iiselstring = "+iiSelectedString);
	    return iiSelectedString;
	}
	
	public void setSelectedStringIndex(int ii) {
	    iiSelectedString = ii;
	    if (bDebug) System.out.println("setting iiSelString to "+ii);
	}
	
	public boolean performCancel() {
		// When the wizard was opened from the terminal window, that window is restored on cancel
		// if its shell is still open.
		if (getFromTerminalWindow()) {
			TerminalWindow w = getTerminalSupport().getTerminalWindow();
			if (w != null) {
				if (w.getShell() != null && !w.getShell().isDisposed()) {
					w.getShell().setMinimized(false);
				}
			}
		}
		return true;
	}
	
}
