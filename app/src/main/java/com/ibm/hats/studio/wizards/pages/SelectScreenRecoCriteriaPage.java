/*
 * Wizard page where the user picks a host screen, either a captured screen file or the live
 * terminal screen, marks a region on it, and chooses recognition criteria: cursor position, field
 * count, input field count and a text string. The page registers itself as listener on the screen
 * and recognition composites. Screen selections fill the recognition text fields, edits to those
 * fields move the screen selection, and most changes rebuild an ECLScreenDesc with getScreenDesc
 * and publish it to the shared controller under eclDescReference. The advanced-panel state lives
 * in the plugin dialog settings, is reread whenever the page is shown, and in a combination wizard
 * is copied onto the end recognition page. validatePage requires at least one criterion and checks
 * each enabled one against the selected screen's size.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.ScreenRecoComposite;
import com.ibm.hats.studio.composites.SimpleScreenRecoComposite;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.dialogs.MigrationReportDlg;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;
import com.ibm.hats.studio.wizards.NewScreenDefinitionWizard;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Implements four listener interfaces so that createControlArea can register the page itself on
 * both halves of the ScreenRecoComposite.
 */
public class SelectScreenRecoCriteriaPage extends AbstractDataModelWizardPage 
			implements ModifyListener, SelectionListener, CSFileSelectionListener, HostScreenListener 
{

	public final static String Copyright = "\u00A9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.SelectScreenRecoCriteriaPage"; //$NON-NLS-1$
	
	// This is a shadow type property used to keep the last collapsed sate and apply it to the rest of the screen recognition panels
	public static final String SCREENRECO_SHOWADVANCED = "SCREENRECO_SHOWADVANCED"; //$NON-NLS-1$
	public static final String PROPERTY_EXPANDED = "PROPERTY_EXPANDED"; //$NON-NLS-1$
	public static final String PROPERTY_SET_VISIBLE = "PROPERTY_SET_VISIBLE"; //$NON-NLS-1$
	
	protected Button advancedBtn;
    /**
     * Mirrors the SCREENRECO_SHOWADVANCED dialog setting; it is loaded in createControlArea and
     * setVisible and flipped in toggleAdvanced.
     */
    protected boolean showAdvanced = false;
    protected ScreenRecoComposite screenRecoComposite = null;
    protected ListenerList listeners = null;
    /**
     * Keys under which this page reads and writes values in the controller's data model; the
     * constructor assigns them.
     */
    protected String captureReference = null;
    protected String hostScreenReference = null;
	protected String useTerminalReference = null;	
	protected String eclDescReference = null;
	protected String sourceReference = null;
	protected String useScreenCaptureReference = null;
	/**
	 * Set after the first setVisible(true) in a screen definition wizard, so the action page
	 * defaults are reset only on that first showing.
	 */
	private boolean initialized = false;

	/**
	   * Constructor for this page
	   */
	public SelectScreenRecoCriteriaPage (String pageID) {
	    // The page ID is a resource key; its localized text becomes the page name.
	    super(HatsPlugin.getString(pageID));
		setTitle(HatsPlugin.getString("Select_reco_page_title"));
		// The description joins three localized strings, each trimmed, with single spaces between
		// them.
		setDescription(HatsPlugin.getString("UCD_8b_SCW").trim() + " " +
				HatsPlugin.getString("UCD_8_SCW").trim() + " " +
				HatsPlugin.getString("UCD_9_SCW").trim());		
		this.eclDescReference = "ECL_SCREEN_DESCRIPTOR";
		this.hostScreenReference = "HOST_SCREEN"; 
		this.useTerminalReference = "USE_TERMINAL_SCREEN";
		this.useScreenCaptureReference = "USE_SCREEN_CAPTURE";
		this.captureReference = "SCREEN_CAPTURE";
		this.sourceReference = "HOST_SCREEN_SOURCE";
	}	
	
	public SelectScreenRecoCriteriaPage () {
		// Uses the "Select_reco_page_ID" resource key as the page ID.
		this("Select_reco_page_ID"); 
	}	
	
	/**
	 * Creates the top level control for this wizard page
	 */
	protected Composite createControlArea(Composite myParent){
		Composite container = new Composite(myParent, SWT.NONE);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		container.setLayoutData(new GridData());
		
		// The code page has to be known before the composite is built, because the
		// ScreenRecoComposite constructor takes it.
		int codepage = getCodePage();

		// IDialogSettings.getBoolean yields false for a key that has never been stored, so the
		// advanced section starts collapsed the first time.
		showAdvanced = HatsPlugin.getDefault().getDialogSettings().getBoolean(SCREENRECO_SHOWADVANCED);	
		screenRecoComposite = new ScreenRecoComposite(container, showAdvanced, codepage);
		
		screenRecoComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Modify and selection events from the recognition fields and file and host-screen events
		// from the screen preview all come back to this page.
		screenRecoComposite.getRecoComposite().addModifyListener(this);
		screenRecoComposite.getRecoComposite().addSelectionListener(this);
		screenRecoComposite.getScreenComposite().addCSFileSelectionListener(this);
		screenRecoComposite.getScreenComposite().addHostScreenListener(this);

		advancedBtn = new Button(container, SWT.NONE);
		String[] possibleText = new String[] {HatsPlugin.getString("Select_reco_page_hide_advanced"),
				                              HatsPlugin.getString("Select_reco_page_show_advanced")};
		// Both labels the button can show are passed in, and the resulting width becomes the width
		// hint below.
		Point buttonSize = MigrationReportDlg.getButtonSize(advancedBtn, possibleText);
		if (showAdvanced)
		  advancedBtn.setText(HatsPlugin.getString("Select_reco_page_hide_advanced"));
		else
		  advancedBtn.setText(HatsPlugin.getString("Select_reco_page_show_advanced"));
		GridData data = new GridData(GridData.GRAB_HORIZONTAL);
		data.widthHint = buttonSize.x;
		advancedBtn.setLayoutData(data);
		InfopopUtil.setHelp(advancedBtn, "com.ibm.hats.doc.hats0258");
		advancedBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				toggleAdvanced();
			}
		});

		return container;
	}

	/**
	 * When the advanced button is selected
	 */
	protected void toggleAdvanced() {
		showAdvanced = !showAdvanced;	
		showAdvancedRecognition(showAdvanced);
		// Remember the state so the remaining screen recognition panels use it too
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
		// Because the value is stored in the shared plugin settings, every page that reads
		// SCREENRECO_SHOWADVANCED in setVisible picks up this choice.
		settings.put(SCREENRECO_SHOWADVANCED, showAdvanced);
	}

	/**
	 * Updates the button label, expands or collapses the composite, then resizes the shell width
	 * to the composite's preferred width plus 30 pixels while keeping the current height.
	 */
	protected void showAdvancedRecognition(boolean expand) {
		if (expand)
		  advancedBtn.setText(HatsPlugin.getString("Select_reco_page_hide_advanced"));
		else
		  advancedBtn.setText(HatsPlugin.getString("Select_reco_page_show_advanced"));
		
		// The height is read before the composite changes so that it can be put back unchanged at
		// the end.
		Point windowSize = getShell().getSize();
		screenRecoComposite.showAdvanced(expand);
		Point after = screenRecoComposite.computeSize(-1, -1);
		
		//See if we are part of a combination
		/* Apply the expand/collapse to the end page */
		if (getWizard() instanceof NewScreenCombinationWizard && !(this instanceof SelectEndScreenRecoCriteriaPage)) {
			SelectEndScreenRecoCriteriaPage page = ((NewScreenCombinationWizard) getWizard()).getEndRecoPage();
			// The end page is toggled only when its state differs, so a second call here does not
			// flip it back.
			if (page.isPageAdvanced() != showAdvanced)
				page.toggleAdvanced();
			Point endPageSize = page.screenRecoComposite.computeSize(-1, -1);
			// End Page has grown so make sure the start place matches the end page
			if (endPageSize.x > after.x)
				after = screenRecoComposite.computeSize(endPageSize.x, -1);
		}
		
		getShell().setSize(after.x+30, windowSize.y);
	}
	
	
	/**
	 * Rereads the advanced state on both show and hide, because another page may have changed the
	 * setting. When shown, the composite is refilled from the controller before the layout and
	 * window title are refreshed. super.setVisible runs in every case.
	 */
	public void setVisible(boolean visible){
	  IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
	  showAdvanced = settings.getBoolean(SCREENRECO_SHOWADVANCED); //$NON-NLS-1$ 
	  if (visible) {
		screenRecoComposite.updateCapturedScreenList((IProject)getController().getData("PROJECT_FIELD"));
		screenRecoComposite.setSourceToCapture(getController().getBooleanData(useScreenCaptureReference));
		screenRecoComposite.setSourceToTerminal(getController().getBooleanData(useTerminalReference));
		// The stored source value is compared with the text held in captureReference. On any other
		// value, null included, the terminal host screen may be loaded.
		if (!captureReference.equals(getController().getStringData(sourceReference)))  
		{
			// The host screen under hostScreenReference is applied only when a value is stored
			// under "BEGIN_TERMINAL_HOST_SCREEN".
			if (getController().getData("BEGIN_TERMINAL_HOST_SCREEN") != null)
				screenRecoComposite.setCurrentHostScreen((HostScreen)getController().getData(hostScreenReference));
		}
		screenRecoComposite.setSelectedFile((IFile)getController().getData(captureReference));
		screenRecoComposite.updateRadioButton();

		showAdvancedRecognition(showAdvanced);
		String name = getController().getStringData("NAME_FIELD");
		
		final Wizard wiz = (Wizard)getWizard();
		if (wiz instanceof NewScreenDefinitionWizard) {
			wiz.setWindowTitle(HatsPlugin.getString("New_screen_cust_wiz_title_named", name)); //$NON-NLS-1$
			// A screen definition wizard resets the action page defaults only on the first
			// showing. The combination branch below resets both dependent pages every time this
			// page is shown.
			if (!initialized) {
				// Reset the defaults based on Start page Screen recognition and automation types
				((NewScreenDefinitionWizard) wiz).getActionPage().setDefaults();
				initialized = true;
			}
		}
		else if (wiz instanceof NewScreenCombinationWizard) {
			wiz.setWindowTitle(HatsPlugin.getString("New_screen_combo_wiz_title_named", name)); //$NON-NLS-1$
			// Reset the defaults based off of Combined page recognition/automation choices
			((NewScreenCombinationWizard) wiz).getActionPage().setDefaults();
			((NewScreenCombinationWizard) wiz).getEndRecoPage().setDefaults();
		}
	  }
	  super.setVisible(visible);
	}

	/**
	 * Uses the code page of the terminal host screen or of the screen loaded from the selected
	 * capture file. If neither gives a screen, it uses the application's default host connection,
	 * and falls back to 37 when that connection cannot be found.
	 */
	protected int getCodePage() {
		HostScreen hs;
		if (getController().getBooleanData(useTerminalReference)) {
		  hs = (HostScreen)getController().getData(hostScreenReference);
		} else {
		  hs = StudioFunctions.getHostScreenFromFile((IFile)getController().getData(captureReference));
		}

		if (hs != null) {
		  return hs.GetCodePage();
		} else {
		  /*
		   *  If the host screen is null (which is possible), we rely on the default
		   *  host connection for the codepage
		   */
          Application app = HatsResourceCache.getApplication((IProject) getController().getData("PROJECT_FIELD"));
          String connectionName = app.getDefaultHostConnectionName();
          HodPoolSpec defaultConnection = (HodPoolSpec) HatsPlugin.getDefault().getResourceLoader().getConnection(app.getName(), connectionName);
          // The connection's code page string is parsed in base 10; text that is not numeric makes
          // parseInt throw NumberFormatException.
          return defaultConnection != null ? Integer.parseInt(defaultConnection.getCodePage(), 10) : 37;
		}
	}
	
	/**
	 * Copies the new screen's cursor position and field counts into the recognition fields, then
	 * reselects the current region on the new screen and refreshes the string text from it. A null
	 * screen changes nothing.
	 */
	protected void fileChangeHS(HostScreen hs) {
		if (hs != null) {
		  	screenRecoComposite.getRecoComposite().setCurPosRow(hs.getCursorRow());
		  	screenRecoComposite.getRecoComposite().setCurPosCol(hs.getCursorCol());
	      	screenRecoComposite.getRecoComposite().setNumFields(hs.getTotalFieldCount());
	      	screenRecoComposite.getRecoComposite().setNumInputFields(hs.getUnprotectedFieldCount());

	      	int startRow = 1;
	      	int startCol = 20;
	      	int endRow = 4;
	      	int endCol = 60;
	      	// If any of the four region fields fails to parse, all four are reset to rows 1-4 and
	      	// columns 20-60, so values parsed earlier are never mixed with defaults.
	      	try {
		      	startRow = Integer.parseInt(screenRecoComposite.getRecoComposite().getStringSRow());
		      	startCol = Integer.parseInt(screenRecoComposite.getRecoComposite().getStringSCol());
		      	endRow = Integer.parseInt(screenRecoComposite.getRecoComposite().getStringERow());
		      	endCol = Integer.parseInt(screenRecoComposite.getRecoComposite().getStringECol());
	      	} catch (Exception e) {
	      		startRow = 1;
	      		startCol = 20;
	      		endRow = 4;
	      		endCol = 60;
	      	}

	      	// On a DBCS screen the region is widened so that it does not cut a double-byte
	      	// character. The start column moves left while a row fails the left-boundary check,
	      	// and the end column moves right while a row fails the right-boundary check. Each step
	      	// rereads the block with the new bounds.
	      	if (hs.isDbcsScreen()) {
		      	String[] buffer = StudioFunctions.getSelectedBlock(hs, startRow, startCol, endRow, endCol);
		      	for (int i = 0; i < buffer.length; i++) {
		      		if (StudioFunctions.checkForLeftBoundary(buffer[i], hs)) {
		      			// Widening to the left stops at column 0, and widening to the right stops
		      			// at the screen's column count.
		      			if (startCol > 0) {
		      				startCol--;
		      				buffer = StudioFunctions.getSelectedBlock(hs, startRow, startCol, endRow, endCol);
		      				i = 0;
		      			}
		      		}
		      	}
		      	for (int i = 0; i < buffer.length; i++) {
		      		if (StudioFunctions.checkForRightBoundary(buffer[i], hs)) {
		      			if (endCol < hs.GetSizeCols()) {
		      				endCol++;
		      				buffer = StudioFunctions.getSelectedBlock(hs, startRow, startCol, endRow, endCol);
		      				i = 0;
		      			}
		      		}
		      	}
	      	}

	      	// set selection on screen
	      	screenRecoComposite.getScreenComposite().setSelection(startRow, startCol, endRow, endCol);

	      	// refresh reco text
	      	screenRecoComposite.getRecoComposite().setString(screenRecoComposite.getScreenComposite().getSelectionTextAsArray());
		}
	}
	    // CSFileSelectionListener implementation
	    public void fileChanged(CSFileSelectionEvent event) {
	        // Parse out the stuff we need from it.
	        HostScreen hs = event.hostScreen;
	        // An event without a host screen leaves both the page and the model untouched.
	        if (hs != null) {
			  	// lock the model
			  	getController().setModelLock(true);
			  	// The model lock is held only while fileChangeHS rewrites the composite fields;
			  	// the resulting values are then published together below.
			  	fileChangeHS(hs);
			  	// unlock the model
			  	getController().setModelLock(false);
			  	
			  	// Ids and values are matched by index: the rebuilt descriptor, the selected
			  	// capture file, and whether the terminal screen is selected.
			  	final String[] changedIds = new String[] { eclDescReference,
					  		captureReference, useTerminalReference };
			  	final Object[] changedValues = new Object[] { getScreenDesc(screenRecoComposite.getRecoComposite()),
			  		screenRecoComposite.getScreenComposite().getSelectedFile(), new Boolean(screenRecoComposite.getScreenComposite().isTerminalScreenSelected())};
			  	getController().valuesChanged(changedIds, changedValues);	        
	        }
	    }
	    
	    // HostScreenListener implementation  
	    public void selectionChanged(HostScreenSelectionEvent event) { 	
	    	// A null event is ignored.
	    	if (event == null)
	    		return;
			// This page is detached as modify listener while the selection coordinates are written
			// into the text fields, so those writes do not reach modifyText and push the selection
			// back to the screen.
			screenRecoComposite.getRecoComposite().removeModifyListener(this);
	    	getController().setModelLock(true);
	    	screenRecoComposite.getRecoComposite().setString(event.getTextAsArray());
	    	// The selection start fills both the at-position row and column and the rectangle
	    	// start; the selection end fills the rectangle end.
	    	screenRecoComposite.getRecoComposite().setStringRow(event.startRow);
	    	screenRecoComposite.getRecoComposite().setStringCol(event.startCol);
	    	screenRecoComposite.getRecoComposite().setStringSRow(event.startRow);
	    	screenRecoComposite.getRecoComposite().setStringSCol(event.startCol);
	    	screenRecoComposite.getRecoComposite().setStringERow(event.endRow);
	    	screenRecoComposite.getRecoComposite().setStringECol(event.endCol);
	    	getController().setModelLock(false);
			//signal page incomplete if error exists
			HostScreen hs = screenRecoComposite.getScreenComposite().getSelectedHostScreen();
		    // On a DBCS session, a selection that splits a double-byte character marks the page
		    // incomplete and shows an error. The listener is reattached before the early return so
		    // it is not lost.
		    if ((hs != null) && (hs.isDBCSSession())) {
				if (StudioFunctions.checkForHalfDBCSErrors(hs, event.startRow, event.startCol, event.endRow, event.endCol)) {
					setPageComplete(false);
					setErrorMessage(HatsPlugin.getString("Selection_region_invalid"));
					screenRecoComposite.getRecoComposite().addModifyListener(this);
				    return;
				}
		    }
			// Reattached on the normal path as well. This method does not publish a descriptor;
			// selectionCommitted does.
			screenRecoComposite.getRecoComposite().addModifyListener(this);
	    }
	    
	    // HostScreenListener implementation  
	    public void mouseMoved(HostScreenMouseEvent event) {    
	    }

	    // HostScreenListener implementation  
	    public void selectionCommitted(HostScreenSelectionEvent event) {
	    	// A null event is ignored.
	    	if (event == null)
	    		return;
	    	
			HostScreen hs = screenRecoComposite.getScreenComposite().getSelectedHostScreen();
		    // The same half-character check as in selectionChanged. On error it returns before
		    // publishing, so the model keeps the previous descriptor.
		    if ((hs != null) && (hs.isDBCSSession())) {
				if (StudioFunctions.checkForHalfDBCSErrors(hs, event.startRow, event.startCol, event.endRow, event.endCol)) {
					setPageComplete(false);
					setErrorMessage(HatsPlugin.getString("Selection_region_invalid"));
				    return;
				}
		    }
	    	
			getController().valueChanged(eclDescReference, getScreenDesc(screenRecoComposite.getRecoComposite()));	    
	    }
	    
	    
	    // ModifyListener implementation  
		public void modifyText(ModifyEvent event) {
			// An edit in any field other than the string field is treated as a coordinate change.
			// Both listeners are detached so that setSelection and setString cannot call back into
			// this page while the selection is moved.
			if (!event.getSource().equals(screenRecoComposite.getRecoComposite().getStringField())) {
				screenRecoComposite.getRecoComposite().removeModifyListener(this);
				screenRecoComposite.getScreenComposite().removeHostScreenListener(this);
				// update the screen selection
				try {
					int iRow = Integer.parseInt(screenRecoComposite.getRecoComposite().getStringSRow());
					int iCol = Integer.parseInt(screenRecoComposite.getRecoComposite().getStringSCol());
					int iERow = Integer.parseInt(screenRecoComposite.getRecoComposite().getStringERow());
					int iECol = Integer.parseInt(screenRecoComposite.getRecoComposite().getStringECol());
					screenRecoComposite.getScreenComposite().setSelection(iRow, iCol, iERow, iECol);
					// The string text is refreshed from the screen only while the host screen
					// preview is visible.
					if( screenRecoComposite.getScreenComposite().isHostScreenVisible()) {
						screenRecoComposite.getRecoComposite().setString(screenRecoComposite.getScreenComposite().getSelectionTextAsArray());
					}
				} catch (NumberFormatException nex) {
					// A region field that is not a number ends the method without publishing a
					// descriptor; the finally block still reattaches both listeners.
					return;
				} finally {
					screenRecoComposite.getScreenComposite().addHostScreenListener(this);
					screenRecoComposite.getRecoComposite().addModifyListener(this);
				}
			}
			// Reached for edits to the string field and for coordinate edits that parsed.
			getController().valueChanged(eclDescReference, getScreenDesc(screenRecoComposite.getRecoComposite()));
		 }
		
		/**
		 * Any selection event from the recognition composite rebuilds the descriptor and publishes
		 * it.
		 */
		public void widgetSelected(SelectionEvent event) {
			getController().valueChanged(eclDescReference, getScreenDesc(screenRecoComposite.getRecoComposite()));
		}
		public void widgetDefaultSelected(SelectionEvent event) {
			getController().valueChanged(eclDescReference, getScreenDesc(screenRecoComposite.getRecoComposite()));
		}
		
		/**
		 * Builds a new descriptor on each call from the enabled criteria, in the order cursor,
		 * field count, input field count, string. Numbers that fail to parse fall back to 1 for
		 * positions, 0 for counts and -1 for rectangle ends. A one-line string becomes an
		 * ECLSDString and several lines an ECLSDBlock, each placed at a position, in a rectangle,
		 * or over the whole screen. An empty string array adds no string descriptor.
		 */
		protected ECLScreenDesc getScreenDesc(SimpleScreenRecoComposite recoComposite )
		{
			ECLScreenDesc myScreenDesc = new ECLScreenDesc();
				   
			// Add a cursor descriptor.
			if (recoComposite.useCurPos()) {
				// Example: a cursor row field holding "x" gives row 1 through the private parseInt
				// default.
				ECLSDCursor eclsd = new ECLSDCursor(parseInt(recoComposite.getCurPosRow(), 1),
												parseInt( recoComposite.getCurPosCol(),1), false );
				myScreenDesc.AddDescriptor(eclsd);
			}
			
			// If we want fields.
			if (recoComposite.useNumFields()) {
				ECLSDFields eclsd = new ECLSDFields( parseInt( recoComposite.getNumFields(),0), false );
				myScreenDesc.AddDescriptor(eclsd);
			}
				   
			// If we want  input fields.
			if (recoComposite.useNumInputFields()) {
				ECLSDInputFields eclsd = new ECLSDInputFields( parseInt(recoComposite.getNumInputFields(),0), false);
				myScreenDesc.AddDescriptor(eclsd);
			}
				   
			// If we want a string descriptor.
			if (recoComposite.useString()) {
				String[] s = recoComposite.getString();
	
				if (s.length == 1) {
					if (recoComposite.isStringAtPos())
					{
						ECLSDString eclsd = new ECLSDString( s[0], parseInt( recoComposite.getStringRow(), 1),
													parseInt( recoComposite.getStringCol(), 1), false, false );
						myScreenDesc.AddDescriptor(eclsd);
					} else if (recoComposite.isStringInRect()) {
						
						ECLSDString eclsd = new ECLSDString( s[0], parseInt( recoComposite.getStringSRow(), 1),
													parseInt(recoComposite.getStringSCol(), 1),
												parseInt(recoComposite.getStringERow(), -1),
												parseInt(recoComposite.getStringECol(), -1), false, false );
						myScreenDesc.AddDescriptor(eclsd);
					} else {				
						// Neither position nor rectangle is chosen, so the string may match
						// anywhere from row 1, column 1 to the last row and column, which -1
						// marks.
						ECLSDString eclsd = new ECLSDString( s[0], 1, 1, -1, -1, false, false );
						myScreenDesc.AddDescriptor(eclsd);
					}
				} else if (s.length > 1) {
					//extract multiple lines string
					if (recoComposite.isStringAtPos()) {		
						ECLSDBlock eclsd = new ECLSDBlock( parseInt(recoComposite.getStringRow(), 1),
													  	parseInt(recoComposite.getStringCol(), 1), false, false );
						eclsd.SetStrings(s);
						myScreenDesc.AddDescriptor(eclsd);
					} else if (recoComposite.isStringInRect()) {						
						ECLSDBlock eclsd = new ECLSDBlock(parseInt(recoComposite.getStringSRow(), 1),
								parseInt(recoComposite.getStringSCol(), 1),
								parseInt(recoComposite.getStringERow(), -1),
								parseInt(recoComposite.getStringECol(), -1), false, false );	
						eclsd.SetStrings(s);
						myScreenDesc.AddDescriptor(eclsd);
					} else
					{
						// Multi-line variant of the whole-screen search, with the lines attached
						// by SetStrings.
						ECLSDBlock eclsd = new ECLSDBlock( 1, 1, -1, -1, false, false );
						eclsd.SetStrings(s);					
						myScreenDesc.AddDescriptor(eclsd);
					}
				}
			}
			
			return myScreenDesc;
		}		 
		
		/**
		 * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
		 * so both return the default.
		 */
		private int parseInt( String str, int defaultInt){			
			int result = defaultInt;
			try{
				result = Integer.parseInt(str);
			}catch(NumberFormatException nfe){
				result = defaultInt;
			}			
			return result;			
		}
		
	    /**
	     * The page is invalid if no criterion is enabled. After that the recognition checks run,
	     * and only when they pass do the base-class checks run.
	     */
	    protected IStatus validatePage() {		
			//validations specific to this page
	    	if (!screenRecoComposite.getRecoComposite().useCurPos() && !screenRecoComposite.getRecoComposite().useNumFields()
	    	        && !screenRecoComposite.getRecoComposite().useNumInputFields() && !screenRecoComposite.getRecoComposite().useString())
	    	  return StudioFunctions.generateErrorStatus(HatsPlugin.getString("ECLSD_invalid_text"));
	    	
			IStatus status = validateScreenRecognition();
	    	if (!status.isOK()) 
	    		return status;
	    	
	    	//validate the rest of the page
			return super.validatePage();
		}
	    
		/**
		 * Requires a selected host screen, then checks each enabled criterion in a fixed order and
		 * returns the first failure. validateCursorPos takes columns first, while
		 * validateUseString takes rows first.
		 */
		protected IStatus validateScreenRecognition() {
			HostScreen hostScreen = screenRecoComposite.getScreenComposite().getSelectedHostScreen(); 
			if (hostScreen == null) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Host_screen_invalid_text"));
			}
			int iScreenRows = hostScreen.getSizeRows();
	    	int iScreenCols = hostScreen.getSizeCols();
	    	
	    	if (screenRecoComposite.getRecoComposite().useCurPos()) {
	    		IStatus status = validateCursorPos(iScreenCols, iScreenRows);
	    		if (!status.isOK()) 
	    			return status;
	    	}
	    	
	    	if (screenRecoComposite.getRecoComposite().useNumFields()) {
	    		IStatus status = validateUseNumFields();
	    		if (!status.isOK()) 
	    			return status;
	    	}
	    	
	    	if (screenRecoComposite.getRecoComposite().useNumInputFields()) {
	    		IStatus status = validateUseNumInputFields();
	    		if (!status.isOK()) 
	    			return status;
	    	}
	    	
	    	if (screenRecoComposite.getRecoComposite().useString()) {
	    		IStatus status = validateUseString(iScreenRows, iScreenCols);
	    		if (!status.isOK()) 
	    			return status;
	    	}

			return Status.OK_STATUS;
		}

	    /**
	     * Row and column are 1-based and must lie on the screen. Example: on a 24x80 screen a row
	     * of 25 fails, and the message is filled with "24" and "80". Non-numeric input gives the
	     * same message.
	     */
	    protected IStatus validateCursorPos(int iScreenCols, int iScreenRows) {
			try {
				int iRow = Integer.parseInt( screenRecoComposite.getRecoComposite().getCurPosRow() );
				int iCol = Integer.parseInt( screenRecoComposite.getRecoComposite().getCurPosCol() );
				if ((iRow <= 0)||(iRow > iScreenRows)||(iCol <= 0)||(iCol > iScreenCols)) {
				  String sTemp = HatsPlugin.getString("ECLSD_curpos_invalid_text");
				  Object [] obj = new Object[] {String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
				  return StudioFunctions.generateErrorStatus(MessageFormat.format(sTemp, obj));
				}
			} catch (NumberFormatException nfe) {
			  String sTemp = HatsPlugin.getString("ECLSD_curpos_invalid_text");
			  Object [] obj = new Object[] {String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
			  return StudioFunctions.generateErrorStatus(MessageFormat.format(sTemp, obj));
			}
			return Status.OK_STATUS;
	    }

	    /**
	     * Checks only that the count parses; negative values pass.
	     */
	    protected IStatus validateUseNumFields() {
			try {
				Integer.parseInt(screenRecoComposite.getRecoComposite().getNumFields());
			} catch (NumberFormatException nfe) {
			  return StudioFunctions.generateErrorStatus(HatsPlugin.getString("ECLSD_fields_invalid_text"));
			}
			return Status.OK_STATUS;
	    }

	    /**
	     * Checks only that the count parses; negative values pass.
	     */
	    protected IStatus validateUseNumInputFields() {
			try {
				Integer.parseInt(screenRecoComposite.getRecoComposite().getNumInputFields());
			} catch (NumberFormatException nfe) {
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("ECLSD_inputs_invalid_text"));
			}
			return Status.OK_STATUS;
	    }

	    /**
	     * Both branches run when both string modes report true. The at-position row and column
	     * must be 1-based and on the screen. In rectangle mode the start must be on the screen and
	     * each end must be -1 or between 1 and the screen size.
	     */
	    protected IStatus validateUseString(int iScreenRows, int iScreenCols) {
			if (screenRecoComposite.getRecoComposite().isStringAtPos()) {
				int iRow = -1;
				int iCol = -1;
				try {
					iRow = Integer.parseInt( screenRecoComposite.getRecoComposite().getStringRow() );
					iCol = Integer.parseInt( screenRecoComposite.getRecoComposite().getStringCol() );
				} catch (NumberFormatException nfe) {
				  String sTemp = HatsPlugin.getString("ECLSD_string_pos_invalid_text");
				  Object [] obj = new Object[] {String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
				  return StudioFunctions.generateErrorStatus(MessageFormat.format(sTemp, obj));
				}
				if ((iRow <= 0)||(iRow > iScreenRows)||(iCol <= 0)||(iCol > iScreenCols)) {
				  String sTemp = HatsPlugin.getString("ECLSD_string_pos_invalid_text");
				  Object [] obj = new Object[] {String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
				  return StudioFunctions.generateErrorStatus(MessageFormat.format(sTemp, obj));
				}
			}
			
			if (screenRecoComposite.getRecoComposite().isStringInRect()) {
				try {
					int iSRow = Integer.parseInt( screenRecoComposite.getRecoComposite().getStringSRow() );
					int iSCol = Integer.parseInt( screenRecoComposite.getRecoComposite().getStringSCol() );
					int iERow = Integer.parseInt( screenRecoComposite.getRecoComposite().getStringERow() );
					int iECol = Integer.parseInt( screenRecoComposite.getRecoComposite().getStringECol() );
					// End row/column may be -1 (last row/column), but never 0
					if ((iSRow <= 0)||(iSRow > iScreenRows)||
						(iSCol <= 0)||(iSCol > iScreenCols)||
						(iERow < -1)||(iERow == 0)||(iERow > iScreenRows)||
						(iECol < -1)||(iECol == 0)||(iECol > iScreenCols)) {
				      String sTemp = HatsPlugin.getString("ECLSD_string_reg_invalid_text");
					  Object [] obj = new Object[] {String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
				      return StudioFunctions.generateErrorStatus(MessageFormat.format(sTemp, obj));
					}
				} catch (NumberFormatException nfe) {
				  String sTemp = HatsPlugin.getString("ECLSD_string_reg_invalid_text");
				  Object [] obj = new Object[] {String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
				  return StudioFunctions.generateErrorStatus(MessageFormat.format(sTemp, obj));
				}
			}
			return Status.OK_STATUS;
	    }

	    /**
	     * Read by the start page of a combination wizard to decide whether the end page needs
	     * toggling.
	     */
	    public boolean isPageAdvanced() 
	    {
	    	return showAdvanced;
	    }
	    
	    public ScreenRecoComposite getScreenRecoComposite()
	    {
	    	return screenRecoComposite;
	    }
}
