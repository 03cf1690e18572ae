/*
 * Drives the first page of a wizard that defines how a macro screen is recognized, turning the
 * user's choices into recognition criteria. The user can match on text at a fixed position, in a
 * rectangle or anywhere, plus the cursor position, the total field count and the input field
 * count. createControl builds a captured-screen preview beside a criteria panel and must run
 * before setVisible, which assigns no wizard itself. Each time the page is shown, setVisible loads
 * the criteria the wizard already holds and highlights the matching region. Selection and modify
 * events run the validation in verifyPageComplete, and updateVector writes the criteria back into
 * the wizard's descriptor list.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;
import com.ibm.hats.studio.composites.SimpleScreenRecoComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.terminal.TerminalUtil;
import com.ibm.hats.studio.wizards.DefineMacroScreenWizard;
import com.ibm.hats.util.Util;

import java.awt.Insets;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class MacroScreenDefPageOne extends HWizardPage implements HostScreenListener, ModifyListener, SelectionListener
{

	/**
	 * Owning wizard, assigned in createControl; it holds the descriptor list and the index of each
	 * criterion, where -1 means that criterion is absent.
	 */
	private DefineMacroScreenWizard wizard;
	private CapturedScreenSelectionComposite screenComposite;
	private SimpleScreenRecoComposite recoComposite;
	private boolean bDebug = false;
	/**
	 * Right-to-left flag, refreshed by setVisible from the host screen's bidi services each time
	 * the page is shown.
	 */
	private boolean isrtlscreen = false;

	private static final int SCREEN_HEIGHT_HINT = 450;


	private String sScreenName = new String("");

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.MacroScreenDefPageOne";

    /**
     * Page kinds passed to the constructor; setTitleAndMessage picks the page title and message
     * from them.
     */
    public static final int INITIAL_SCREEN = 0;
    public static final int ADDING_SCREEN = 1;
    public static final int MODIFYING_SCREEN = 2;
    public static final int STARTING_LOOP = 3;
    public static final int ENDING_LOOP = 4;
    public static final int MACRO_ENTRY_SCREEN = 5;
    public static final int MACRO_EXTRACT_SCREEN = 6;
    public static final int MACRO_PROMPT_SCREEN = 7;
    public static final int MACRO_EXIT_SCREEN = 8;
    /**
     * Page kind chosen at construction; createControl gives MACRO_EXIT_SCREEN its own help.
     */
    public int screenType = INITIAL_SCREEN;

	/**
	 * Sets the title and message before storing the kind, so an unknown kind leaves the title
	 * unset and only prints a line.
	 */
	public MacroScreenDefPageOne(int pageType) {
		super(HatsPlugin.getString("Select_reco_page_ID")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("Select_reco_page_description")); //$NON-NLS-1$
		setTitleAndMessage(pageType);
		screenType = pageType;
	}
	
    /**
     * Maps a page kind to a title and message; MACRO_EXTRACT_SCREEN and MACRO_PROMPT_SCREEN share
     * one message, as do MACRO_ENTRY_SCREEN and MACRO_EXIT_SCREEN.
     */
    public void setTitleAndMessage(int pageType)
    {
		switch (pageType) {
	    	case MacroScreenDefPageOne.INITIAL_SCREEN:
	    		setTitle(HatsPlugin.getString("Select_reco_page_title")); //$NON-NLS-1$
	    		setMessage(HatsPlugin.getString("Specific_criteria") + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
	                    HatsPlugin.getString("UCD_9_SCW")); //$NON-NLS-1$
	    		break;
	    		
	    	case MacroScreenDefPageOne.ADDING_SCREEN:
	    		setTitle(HatsPlugin.getString("Adding_string_title")); //$NON-NLS-1$
	    		setMessage(HatsPlugin.getString("Adding_string-msg")); //$NON-NLS-1$
	    		break;
	    		
	    	case MacroScreenDefPageOne.MODIFYING_SCREEN:
	    		setTitle(HatsPlugin.getString("Modify_string_title")); //$NON-NLS-1$
	    		setMessage(HatsPlugin.getString("Modify_string_msg")); //$NON-NLS-1$
	    		break;
	    		
	    	case MacroScreenDefPageOne.STARTING_LOOP:
	    		setTitle(HatsPlugin.getString("Start_loop_title")); //$NON-NLS-1$
	    		setMessage(HatsPlugin.getString("Start_loop_msg")); //$NON-NLS-1$
	    		break;
	    		
	    	case MacroScreenDefPageOne.ENDING_LOOP:
	    		setTitle(HatsPlugin.getString("End_loop_title")); //$NON-NLS-1$
	    		setMessage(HatsPlugin.getString("End_loop_msg")); //$NON-NLS-1$
	    		break;
	    		
	    	case MacroScreenDefPageOne.MACRO_ENTRY_SCREEN:
	    		setTitle(HatsPlugin.getString("First_screen_title")); //$NON-NLS-1$
	    		setMessage(HatsPlugin.getString("Define_screen_msg")); //$NON-NLS-1$
	    		break;
	    		
	    	case MacroScreenDefPageOne.MACRO_EXTRACT_SCREEN:
	    		setTitle(HatsPlugin.getString("Extract_screen_title")); //$NON-NLS-1$
	    		setMessage(HatsPlugin.getString("Add_text_msg")); //$NON-NLS-1$
	    		break;
	    		
	    	case MacroScreenDefPageOne.MACRO_PROMPT_SCREEN:
	    		setTitle(HatsPlugin.getString("Prompt_screen_title")); //$NON-NLS-1$
	    		setMessage(HatsPlugin.getString("Add_text_msg")); //$NON-NLS-1$
	    		break;
	    		
	    	case MacroScreenDefPageOne.MACRO_EXIT_SCREEN:
	    		setTitle(HatsPlugin.getString("Last_screen_title")); //$NON-NLS-1$
	    		setMessage(HatsPlugin.getString("Define_screen_msg")); //$NON-NLS-1$
	    		break;
	    	
	    	// Values outside 0 to 8 only print to standard output and change neither title nor
	    	// message.
	    	default:
	    		System.out.println("MacroScreenDefPageOne.setTitleAndMEssage() - got invalid param: " + pageType); //$NON-NLS-1$
				
		} // switch
    } // setTitleandMessage

	    	
	
	/**
	 * Builds the two-column layout, preview on the left and criteria panel on the right, and runs
	 * a silent validation so the page starts out correctly complete or incomplete.
	 */
	public void createControl(Composite parent) {
		if (bDebug) System.out.println("Page1 createControl here");  //$NON-NLS-1$
		
		// Cached here because setVisible, updateVector and findBlockOnScreen all read the wizard
		// through this field.
		wizard = (DefineMacroScreenWizard)getWizard();
		
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 10;
		mainLayout.marginWidth = 10;
		mainLayout.numColumns = 2;
		mainLayout.horizontalSpacing = 10;
		mainLayout.verticalSpacing = 10;
		container.setLayout(mainLayout);
		container.setLayoutData(new GridData());
		
		// Preview of the captured screen; it raises selection events to this page through
		// HostScreenListener.
		screenComposite = new CapturedScreenSelectionComposite(container, true, 8, false, true, true);

		// Default code page for the criteria panel; the host screen's own code page replaces it
		// only when the screen is bidi and is either not VT or VT without logical ordering.
		int codePage = 37;
		if (wizard.getSelectedHostScreen() != null) {
			HostScreen hs = wizard.getSelectedHostScreen();
			if (hs.isBidi() && (!hs.isVT() || hs.isVT() && !hs.isVTLogical())) {
				codePage = hs.GetCodePage();
			}
			// On VT screens, three specific code page values are mapped to a single value before
			// the criteria panel gets it; any other value passes through unchanged.
			if (hs.isVT()) {
				switch (codePage) {
					case 916:
					case 1134:
					case 1349:
						codePage = 424;
						break;
					default:
						break;
				}
			}
			// The host screen and screen name are only pushed into the preview when the wizard
			// already has a selected host screen.
			screenComposite.setCurrentHostScreen(wizard.getSelectedHostScreen());
			screenComposite.setScreenName(wizard.getScreenName());
		}
		
		// Check if the wizard was given an associated captured screen
		if (wizard.getSelectedCapturedScreen() != null) {
			screenComposite.setSelectedFile(wizard.getSelectedCapturedScreen());
		}				
		
		GridData gridDataTemp1 = new GridData(48);
		gridDataTemp1.grabExcessHorizontalSpace = true;
		gridDataTemp1.grabExcessVerticalSpace = true;	
		screenComposite.setLayoutData(gridDataTemp1);
		screenComposite.addHostScreenListener(this);

		// Accessibility
		makeAccessible(screenComposite);  
			
        // exit screens get their own help
        if (screenType == MACRO_EXIT_SCREEN){
            screenComposite.setExitScreenHelp();
        }

		// The criteria panel takes the code page chosen above; this page listens to it for both
		// text edits and button selections.
		recoComposite = new SimpleScreenRecoComposite(container, SWT.NONE, codePage);
		GridData gridDataTemp2 = new GridData(36);
		recoComposite.setLayoutData(gridDataTemp2);
		recoComposite.addModifyListener(this);
		recoComposite.addSelectionListener(this);
		
		// Accessibility
		makeAccessible(recoComposite.getRowField());
		makeAccessible(recoComposite.getStringButton());
		makeAccessible(recoComposite.getNumInputFieldsField());
		makeAccessible(recoComposite.getNumTotalFieldsField());
				
		setControl(container);
		// Passing false validates without showing an error, so a new page is not opened with an
		// error message.
		verifyPageComplete(this, false);
		if (bDebug) System.out.println("Page1 createControl exit");  //$NON-NLS-1$
	}



	/**
	 * On show, rebuilds the criteria panel from the descriptors the wizard holds, filling each
	 * absent criterion with the host screen's current values, then computes the text region to
	 * highlight; hiding skips all of this but still calls the superclass and refreshes the panel.
	 */
	public void setVisible(boolean visible) {
		if (bDebug) System.out.println("pageone setVisible("+visible);  //$NON-NLS-1$
		if (visible) {
			
			// reset the descriptor indices
			wizard.initDescriptorIndices();
			// With no host screen the page stays incomplete and shows an error tied to the screen
			// list; every later step needs the screen.
			HostScreen hs = wizard.getSelectedHostScreen();
			if (hs == null) {
				setPageComplete(false);
				setErrorMessage(HatsPlugin.getString("Host_screen_invalid_text"), screenComposite.getSelectionList()); //$NON-NLS-1$
				return;
			}
			if (bDebug) System.out.println("\tsetVisible()'s HostScreen != null");  //$NON-NLS-1$
			screenComposite.setCurrentHostScreen(wizard.getSelectedHostScreen());
			screenComposite.updateRadioButton();
			
			// Code page and accented-character flag feed Util.getDBCSDoubledString, whose result
			// length is used as the on-screen width of a string.
			String codePageString = Integer.toString(hs.GetCodePage());
			boolean useAccentedCharacters = hs.isAccentedCharacter();
			// Falls back to a new HatsBIDIServices when the host screen has none attached, so the
			// right-to-left check below always has an object to ask.
			HatsBIDIServices hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
			if (hatsBidi == null)
				hatsBidi = new HatsBIDIServices(hs);
			if (hs.isBidi()) {
				setRTLScreen(hatsBidi.isRTLScreen());
			} else {
				setRTLScreen(false);
			}
			
			// When a cursor descriptor exists, its row and column are shown and the checkbox is
			// ticked; otherwise only the live cursor position is filled in and the checkbox is
			// left as it was.
			int iVectorIndex = wizard.getCursorIndex();
			if (iVectorIndex != -1) {
				ECLSDCursor eclCursor = (ECLSDCursor)wizard.getDescriptorFromVector(iVectorIndex);
				int cRow = eclCursor.GetRow();
				int cCol = eclCursor.GetCol();
				recoComposite.setCurPosButton(true);
				recoComposite.setCurPosRow(cRow);
				recoComposite.setCurPosCol(cCol);
			} else {
				// set default row and column for curpos button:
				recoComposite.setCurPosRow(hs.getCursorRow());
				recoComposite.setCurPosCol(hs.getCursorCol());
			}
			// Same pattern for the total field count: a stored value ticks the checkbox, otherwise
			// the screen's field count is only a default.
			iVectorIndex = wizard.getTotalFieldsIndex();
			if (iVectorIndex != -1) {
				ECLSDFields eclFields = (ECLSDFields)wizard.getDescriptorFromVector(iVectorIndex);
				int iNum = eclFields.GetNum();
				recoComposite.setNumTotalFieldsButton(true);
				recoComposite.setNumFields(iNum);
			} else {
				// set default num fields:
				recoComposite.setNumFields(hs.getTotalFieldCount());
			}
			// Same pattern for input fields, defaulting to the screen's unprotected field count.
			iVectorIndex = wizard.getInputFieldsIndex();
			if (iVectorIndex != -1) {
				ECLSDInputFields eclInputFields = (ECLSDInputFields)wizard.getDescriptorFromVector(iVectorIndex);
				int iNum = eclInputFields.GetNum();
				recoComposite.setNumInputFieldsButton(true);
				recoComposite.setNumInputFields(iNum);
			} else {
				// set default num input fields
				recoComposite.setNumInputFields(hs.getUnprotectedFieldCount());
			}
			
			// Region of the text criterion as 1-based start and stop rows and columns, filled by
			// one of the branches below and later highlighted in the preview.
			int iStartRow=0, iStopRow=0, iStartCol=0, iStopCol=0;
			boolean bShowString = true;
			boolean bInvertMatch = false;
			String sText[] = null;
			iVectorIndex = wizard.getSelectedStringIndex();
			if (iVectorIndex != -1) {
				ECLScreenDescriptor eclSD = wizard.getDescriptorFromVector(iVectorIndex);
				// An inverted match describes text that is absent, so its text is shown as stored
				// instead of being read back from the screen.
				bInvertMatch = eclSD.IsInvertMatch();
				if (eclSD instanceof ECLSDString) {
					ECLSDString eclString = (ECLSDString)eclSD;
					sText = new String[1];
					sText[0] = eclString.GetString();
					// String type 1 is handled as a fixed position: one row, width taken from the
					// doubled string, e.g. three single-width characters at row 3, column 10 give
					// columns 10 to 12.
					if (eclString.GetStringType()==1) {
						if (bDebug) System.out.println("STRING_ABSOLUTE");  //$NON-NLS-1$
						iStartRow = eclString.GetSRow();
						iStopRow = iStartRow;
						iStartCol = eclString.GetSCol();
						iStopCol = iStartCol + (Util.getDBCSDoubledString(sText[0], codePageString, useAccentedCharacters).length()-1);
						recoComposite.setStringAtPosButton(true);
					}
					else {
						// Any other string type carries its own rectangle; an end row and end
						// column both different from -1, or an inverted match, select the
						// rectangle option.
						iStartRow = eclString.GetSRow();
						iStopRow = eclString.GetERow();
						iStartCol = eclString.GetSCol();
						iStopCol = eclString.GetECol();
						if (iStopRow!=-1 && iStopCol!=-1 || bInvertMatch)
							recoComposite.setStringInRectButton(true);
						else {
							// try to find the string somewhere
							ECLPS ePS = wizard.getECLPS();
							// With no rectangle, the first occurrence on the presentation space
							// decides what to highlight; a conversion failure leaves the stored
							// start and end values in place.
							int linearPos = ePS.SearchString(sText[0], 1);
							try {
								iStartRow = ePS.ConvertPosToRow(linearPos);
								iStopRow = iStartRow;
								iStartCol = ePS.ConvertPosToCol(linearPos);
								iStopCol = iStartCol + (Util.getDBCSDoubledString(sText[0], codePageString, useAccentedCharacters).length()-1);								
							}
							catch (ECLErr eclerr) {
								System.out.println("MacroScreenDefPageOne.setVisible() - error converting linearPos to row/col"); //$NON-NLS-1$
							}
							recoComposite.setStringAnywhereButton(true); 
						}
					}
				}
				else {
					// Any descriptor that is not a single string is treated as a multi-line block.
					ECLSDBlock eclBlock = (ECLSDBlock)eclSD;
					sText = eclBlock.GetStrings();
					if (eclBlock.GetBlockType()==1) {
						if (bDebug) System.out.println("STRING_ABSOLUTE");  //$NON-NLS-1$
						iStartRow = eclBlock.GetSRow();
						// A block at a fixed position spans one row per line, so three lines
						// starting at row 5 end at row 7; the width comes from the first line
						// only.
						iStopRow = iStartRow + sText.length - 1;
						iStartCol = eclBlock.GetSCol();
						iStopCol = iStartCol + (Util.getDBCSDoubledString(sText[0], codePageString, useAccentedCharacters).length()-1);
						recoComposite.setStringAtPosButton(true);
					}
					else { // STRING_ANYWHERE
						iStartRow = eclBlock.GetSRow();
						iStopRow = eclBlock.GetERow();
						iStartCol = eclBlock.GetSCol();
						iStopCol = eclBlock.GetECol();
						// A block with no rectangle is looked up on the screen with
						// findBlockOnScreen, which returns -1 when no full match is found.
						if (iStopRow!=-1 && iStopCol!=-1)
							recoComposite.setStringInRectButton(true);
						else {
							// must check if the block of text exists anywhere and if so
							// where it begins in the playback screen:
							int linearPos = findBlockOnScreen(sText);
							if (linearPos==-1) {
								// default to a fixed region near the top of the host screen
								System.out.println("Cant find block of text on terminal"); //$NON-NLS-1$
								// Fallback region of rows 1 to 4 and columns 20 to 60 when the
								// block cannot be found.
								iStartRow = 1;
								iStartCol = 20;
								iStopRow = 4; 
								iStopCol = 60; 
								// On double-byte screens the fallback region is widened before
								// being highlighted, in the same way as the general widening
								// further down.
								if (hs.isDbcsScreen()) {
									String buffer[] = StudioFunctions.getSelectedBlock(hs, iStartRow, iStartCol, iStopRow, iStopCol);
									// Each time StudioFunctions.checkForLeftBoundary flags a row
									// of the block, the start column moves one column left (not
									// below column 1) and the block is read again before scanning
									// goes on.
									for (int i=0;i<buffer.length;i++) {
										if (StudioFunctions.checkForLeftBoundary(buffer[i])) {
											if (iStartCol > 0) {
												iStartCol = iStartCol - 1;
												buffer = StudioFunctions.getSelectedBlock(hs, iStartRow, iStartCol, iStopRow, iStopCol);
												i=0;
											}
										}				
									}
									// Likewise each time StudioFunctions.checkForRightBoundary
									// flags a row, the stop column moves one column right while it
									// is below the screen width.
									for (int i=0;i<buffer.length;i++) {
										if (StudioFunctions.checkForRightBoundary(buffer[i])) {
											if (iStopCol < hs.GetSizeCols()) {
												iStopCol = iStopCol + 1;
												buffer = StudioFunctions.getSelectedBlock(hs, iStartRow, iStartCol, iStopRow, iStopCol);
												i=0;
											}
										}				
									}
								}

							}
							else {
								// block found: compute its region from the linear position
							    ECLPS ePS = wizard.getECLPS();
								try {
									iStartRow = ePS.ConvertPosToRow(linearPos);
									iStopRow = iStartRow + sText.length - 1;
									iStartCol = ePS.ConvertPosToCol(linearPos);
									iStopCol = iStartCol + Util.getDBCSDoubledString(sText[0], codePageString, useAccentedCharacters).length() - 1;
								}
								catch (ECLErr eclerr) {
									System.out.println("MacroScreenDefPageOne.setVisible() - error(2) converting linearPos to row/col"); //$NON-NLS-1$
								}
							}
							recoComposite.setStringAnywhereButton(true); 
						}
					}
				}
				// Any stored text criterion, whatever its kind, ticks the text checkbox.
				recoComposite.setStringButton(true);
			}
			else if (wizard.getTotalDescriptors()==1 || wizard.getMustDefine()) {
				// With no stored text, a default fixed-position region of rows 1 to 4 and columns
				// 20 to 60 is proposed when the wizard holds exactly one descriptor or requires
				// one to be defined.
				iStartRow = 1;
				iStartCol = 20;
				iStopRow = 4;
				iStopCol = 60;
				recoComposite.setStringAtPosButton(true);
				recoComposite.setStringButton(true);
			}
			else {
				// Otherwise no text region is highlighted and the text checkbox is left alone.
				bShowString = false;
			}
		
			if (bShowString) {
				// Widens the region on double-byte screens so that neither edge splits a
				// double-width character, using the same two scans as the fallback case above.
				if(hs.isDbcsScreen()) {
					String buffer[] = StudioFunctions.getSelectedBlock(hs, iStartRow, iStartCol, iStopRow, iStopCol);
					for (int i=0;i<buffer.length;i++) {
						if (StudioFunctions.checkForLeftBoundary(buffer[i])) {
							if (iStartCol > 0) {
								iStartCol = iStartCol - 1;
								buffer = StudioFunctions.getSelectedBlock(hs, iStartRow, iStartCol, iStopRow, iStopCol);
								i=0;
							}
						}				
					}
					for (int i=0;i<buffer.length;i++) {
						if (StudioFunctions.checkForRightBoundary(buffer[i])) {
							if (iStopCol < hs.GetSizeCols()) {
								iStopCol = iStopCol + 1;
								buffer = StudioFunctions.getSelectedBlock(hs, iStartRow, iStartCol, iStopRow, iStopCol);
								i=0;
							}
						}				
					}
				}

				if (bDebug) System.out.println("Box coord are "+iStartRow+' '+iStartCol+" "+iStopRow+" "+iStopCol); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				// Highlights the region in the preview; the text shown in the panel is then read
				// back from that highlight.
				screenComposite.setSelection(iStartRow, iStartCol, iStopRow, iStopCol);
				
				// For bidi screens with logical VT ordering, each highlighted line is converted
				// from visual to logical order before it reaches the panel; every other screen
				// passes the text through as highlighted.
				if(!bInvertMatch)
				{
					String[] list = screenComposite.getSelectionTextAsArray();
					if (hs != null && hs.isBidi()) {
						if (hs.isVTLogical()) {
							// convert the visual selection to logical order
							for (int i = 0; i < list.length; i++) {
								list[i] = hs.getHsrBidiServices().convertVisualToLogical(list[i], true, true);
							}
							recoComposite.setString(list);
						} else {
							recoComposite.setString(screenComposite.getSelectionTextAsArray());
						}
					} else {
						recoComposite.setString(screenComposite.getSelectionTextAsArray());
					}
				}
				else
					recoComposite.setString(sText);
			}
			// A wizard that must define a screen keeps the transient checkbox disabled; otherwise
			// a checkbox already ticked stays ticked, and an unticked one takes the wizard's
			// transient setting.
			if (wizard.getMustDefine()) {
				// user must define at least one screen
				// so don't allow them to set transient = true
				screenComposite.setTransientCheckBoxEnabled(false);
			}
			else if (screenComposite.isTransientSelected()) {
				screenComposite.setTransientCheckBoxSelected(true);
			}
			else {
				screenComposite.setTransientCheckBoxSelected(wizard.isTransientScreen());
			}
		}
		// The superclass is called for both showing and hiding.
		super.setVisible(visible);
		// A null event makes the panel refresh its own enabled states; this also runs when the
		// page is hidden.
		recoComposite.widgetSelected(null);
		
    } // setVisible
	
	/**
	 * Returns the linear position of the first line of a multi-line block whose other lines appear
	 * one row apart at the same column, or -1 when no match is found or a position cannot be
	 * converted. E.g. for lines "AB" and "CD", a hit for "AB" at row 5 column 10 counts only if
	 * "CD" starts exactly at row 6 column 10.
	 */
	private int findBlockOnScreen(String sText[]) {
		ECLPS ePS = wizard.getECLPS();
		int numRows = sText.length;
		// search for each of the lines in the block of text:
		// if found, check for next line on following line:
		boolean bFinished = false;
		// Holds the last hit; each new search starts one past it, so a partial match at one place
		// moves on to the next occurrence.
		int iLinearPos = 0;
		while (!bFinished) {
			// A returned position of 0 is treated as no further occurrence and ends the search
			// with -1 below.
			iLinearPos = ePS.SearchString(sText[0], iLinearPos+1, 1);
			try {
				int lineRow = ePS.ConvertPosToRow(iLinearPos);
				int lineCol = ePS.ConvertPosToCol(iLinearPos);
				if (bDebug) System.out.println("found this block at this pos:  "+sText[0]+' '+lineRow+' '+lineCol); //$NON-NLS-1$
				// The next line must start directly below the hit, at the same column.
				lineRow++;
				int iNextLinePos = ePS.ConvertRowColToPos(lineRow, lineCol);
				int lineIndex = 1;
				// A line matches only when the search starting at the expected position returns
				// that same position, which rules out matches further along the screen.
				while (lineIndex<numRows && (ePS.SearchString(sText[lineIndex],  iNextLinePos, 1)==iNextLinePos)) {
					lineRow++;
					iNextLinePos = ePS.ConvertRowColToPos(lineRow, lineCol);
					lineIndex++;
				}
				// All lines matched, so the position of the first line is returned.
				if (lineIndex==numRows) {
					// we have success - got matching block lines
					bFinished = true;
				}
				else if (iLinearPos==0) {
					// we have failed - no search to issue - problem
					bFinished = true;
					System.out.println("HostAccessUIWizard:registerAnywhereText: search error"); //$NON-NLS-1$
					iLinearPos = -1;
				}
			}
			catch (ECLErr eclerr) {
				System.out.println("HostAccessUIWizard:registerAnywhereText:problem converting linearpos to row/col"); //$NON-NLS-1$
				bFinished = true;
				// Any conversion error ends the search with -1, the value setVisible checks for a
				// missing block.
				iLinearPos = -1;
			}
		}
		if (bDebug) System.out.println("returning "+iLinearPos); //$NON-NLS-1$
		return iLinearPos;
	}
	
	/**
	 * Returns null until createControl has built the preview, which is why
	 * checkForNonStringRecoErrors reports a missing host screen in that case.
	 */
	public HostScreen getSelectedHostScreen() {
	    if (screenComposite != null){
	    	return screenComposite.getSelectedHostScreen();
	    }
	    else{
	    	return null;
	    }
	}
	
	public String getAssociatedCapturedScreen()
	{
		return screenComposite.getSelectedString();
	}
	
	public void setAssociatedCapturedScreen(String s)
	{
		screenComposite.setSelectedString(s);
	}
	

	public IFile getCapturedScreenFile()
	{	
		return screenComposite.getSelectedFile();
	}
	
	public int getSelectedOption() {
		return screenComposite.getSelectedOption();
	}
	
	public void setScreenName(String sName) {
	    sScreenName = sName;
	}
	
	/**
	 * Reads the name from the preview each time, so a name given to setScreenName is replaced by
	 * the preview's value.
	 */
	public String getScreenName() {
	    sScreenName = screenComposite.getScreenName();
		return sScreenName;
	}
	
	public boolean getIsTransient() {
	    return screenComposite.isTransientSelected();
	}
	
	public void mouseMoved(HostScreenMouseEvent e) {
	}
	
	/**
	 * Copies a preview selection into the criteria panel as text plus both the fixed position and
	 * the rectangle coordinates, then rechecks the page.
	 */
	public void selectionChanged(HostScreenSelectionEvent e) {
		if (e == null) return;
		
		// The modify listener is removed while the panel is filled, so these programmatic edits do
		// not call modifyText and run verifyPageComplete before all fields are set.
		recoComposite.removeModifyListener(this);
		
		String[] list = e.getTextAsArray();
		if (screenComposite.getHostScreenComposite().getHostScreen() != null && screenComposite.getHostScreenComposite().getHostScreen().isBidi()) {
			if (screenComposite.getHostScreenComposite().getHostScreen().isVTLogical()) {
				// convert the visual selection to logical order
				for (int i = 0; i < list.length; i++) {
					list[i] = screenComposite.getHostScreenComposite().getHostScreen().getHsrBidiServices().convertVisualToLogical(list[i], true, true);
				}
				recoComposite.setString(list);
			} else {
				recoComposite.setString(e.getTextAsArray());
			}
		} else {
			recoComposite.setString(e.getTextAsArray());
		}

		// The start cell serves as both the fixed position and the rectangle's top-left corner;
		// the end cell is the bottom-right.
		recoComposite.setStringRow(e.startRow);
		recoComposite.setStringCol(e.startCol);
		recoComposite.setStringSRow(e.startRow);
		recoComposite.setStringSCol(e.startCol);
		recoComposite.setStringERow(e.endRow);
		recoComposite.setStringECol(e.endCol);
		recoComposite.addModifyListener(this);

		// On double-byte screens a selection flagged by StudioFunctions.checkForHalfDBCSErrors
		// makes the page incomplete with an error, and no further checks run.
		if (getSelectedHostScreen().isDbcsScreen()) {
			if (StudioFunctions.checkForHalfDBCSErrors(getSelectedHostScreen(), e.startRow, 
					e.startCol, e.endRow, e.endCol)) {
				
				setPageComplete(false);
				setErrorMessage(HatsPlugin.getString("Selection_region_invalid")); //$NON-NLS-1$							
				return;
			}
		}
		
		// Only the cursor and field-count checks run here; the text checks of verifyPageComplete
		// are not repeated, and when these checks fail the page state is left as they set it.
		if(checkForNonStringRecoErrors(true))
		{
			setPageComplete(true);
			setErrorMessage(null, null); 			
		}
	}
				
	/**
	 * Default selection, plain selection and text edits all lead to verifyPageComplete with errors
	 * shown.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		verifyPageComplete(e.getSource());
	}

	public void widgetSelected(SelectionEvent e) {
		verifyPageComplete(e.getSource());
	}

	public void modifyText(ModifyEvent e) {
		verifyPageComplete(e.getSource());
	}

	/**
	 * Validation with error messages shown; the event source decides whether the preview highlight
	 * is rebuilt from the typed values.
	 */
	public void verifyPageComplete(Object eventSource) {		
		verifyPageComplete(eventSource, true);
	}
	
	/**
	 * Checks in order the cursor and field counts, the text criterion, its position or rectangle,
	 * and half double-byte characters; the first failure makes the page incomplete and returns.
	 * Only when everything passes is the page marked complete and the error cleared.
	 */
	public void verifyPageComplete(Object eventSource, boolean bShowErrorMsg) {		
		if(!checkForNonStringRecoErrors(bShowErrorMsg)) return;
			
		HostScreen hs = getSelectedHostScreen();
		int iScreenRows = hs.getSizeRows();
		int iScreenCols = hs.getSizeCols();
			
		// An enabled text criterion must not be a single empty line; several lines are accepted
		// even if some are empty.
		if (recoComposite.useString()) {
			String[] sArray = recoComposite.getString();
			if (sArray.length==1 && sArray[0].equals("")) { //$NON-NLS-1$
				setPageComplete(false);
				if (bShowErrorMsg) setErrorMessage(HatsPlugin.getString("ECLSD_string_invalid_text"), recoComposite.getStringButton()); //$NON-NLS-1$
				return;
			}
			// A fixed position must parse as integers with row in 1 to the screen row count and
			// column in 1 to the screen column count; text that is not a number gives the same
			// error.
			if (recoComposite.isStringAtPos()) {
				try {
					int iRow = Integer.parseInt(recoComposite.getStringRow());
					int iCol = Integer.parseInt(recoComposite.getStringCol());
					if (iRow <= 0 || iRow > iScreenRows || iCol <= 0 || iCol > iScreenCols) {
						setPageComplete(false);
						if (bShowErrorMsg) {
							String sTemp = HatsPlugin.getString("ECLSD_string_pos_invalid_text"); //$NON-NLS-1$
							Object[] obj = { String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
							setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getStringButton());
						}
						return;
					}
					// Edits typed into the text field itself do not redraw the highlight; other
					// sources rebuild it from the typed position.
					if (!eventSource.equals(recoComposite.getStringField())) {
						// Special case without this test is that if the user
						// tabs to a new page after having displayed the error message
						// a selection change is fired off that removes the error message
						// even though it is still there.
						screenComposite.removeHostScreenListener(this);
						recoComposite.removeModifyListener(this);
						// Region derived from the text: lines "AB" and "CDE" at row 5, column 10
						// give end row 6 and end column 10 + 3 - 1 = 12, the widest line after
						// doubling.
						int iERow = iRow + sArray.length - 1;
						// Both listeners are already removed, so setSelection and setString here
						// cannot call back into this method.
						int iECol = iCol + calculateMaxWidth(sArray, Integer.toString(hs.GetCodePage()), hs.isAccentedCharacter()) - 1;
						screenComposite.setSelection(iRow, iCol, iERow, iECol);
						recoComposite.setString(screenComposite.getSelectionTextAsArray());
						recoComposite.setStringSRow(iRow);
						recoComposite.setStringSCol(iCol);
						recoComposite.setStringERow(iERow);
						recoComposite.setStringECol(iECol);
						recoComposite.addModifyListener(this);
						screenComposite.addHostScreenListener(this);
					}
				} catch (NumberFormatException nfe) {
					setPageComplete(false);
					if (bShowErrorMsg) {
						String sTemp = HatsPlugin.getString("ECLSD_string_pos_invalid_text"); //$NON-NLS-1$
						Object[] obj = { String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
						setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getStringButton());
					}
					return;
				}
			}

			// A rectangle needs a start row and column in range; its end row and column may also
			// be -1, the value the anywhere descriptors use, but not 0, below -1 or past the
			// screen size.
			if (recoComposite.isStringInRect()) {
				try {
					int iSRow = Integer.parseInt(recoComposite.getStringSRow());
					int iSCol = Integer.parseInt(recoComposite.getStringSCol());
					int iERow = Integer.parseInt(recoComposite.getStringERow());
					int iECol = Integer.parseInt(recoComposite.getStringECol());
					if (iSRow <= 0 || iSRow > iScreenRows || iSCol <= 0 || iSCol > iScreenCols 
							|| iERow < -1 || iERow == 0 || iERow > iScreenRows || iECol < -1 
							|| iECol == 0 || iECol > iScreenCols) {
						setPageComplete(false);
						if (bShowErrorMsg) {
							String sTemp = HatsPlugin.getString("ECLSD_string_reg_invalid_text"); //$NON-NLS-1$
							Object[] obj = { String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
							setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getStringButton());
						}
						return;
					}
					
					// The rectangle is redrawn in the preview and its top-left corner copied into
					// the fixed-position fields, with listeners removed so the redraw cannot call
					// back into this method.
					if (!eventSource.equals(recoComposite.getStringField())) {
						// See special case explanation from above.
						screenComposite.removeHostScreenListener(this);
						recoComposite.removeModifyListener(this);
						screenComposite.setSelection(iSRow, iSCol, iERow, iECol);
						recoComposite.setString(screenComposite.getSelectionTextAsArray());
						recoComposite.setStringRow(iSRow);
						recoComposite.setStringCol(iSCol);
						recoComposite.addModifyListener(this);
						screenComposite.addHostScreenListener(this);						
					}
				} catch (NumberFormatException nfe) {
					setPageComplete(false);
					if (bShowErrorMsg) {
						String sTemp = HatsPlugin.getString("ECLSD_string_reg_invalid_text"); //$NON-NLS-1$
						Object[] obj = { String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
						setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getStringButton());
					}
					return;
				}
			}
		}	
		
		// This runs whether or not the string criterion is enabled. If any of the four rectangle
		// fields does not hold an integer, the check is skipped.
		if (getSelectedHostScreen().isDbcsScreen()) {
			try {
				int iSRow = Integer.parseInt(recoComposite.getStringSRow());
				int iSCol = Integer.parseInt(recoComposite.getStringSCol());
				int iERow = Integer.parseInt(recoComposite.getStringERow());
				int iECol = Integer.parseInt(recoComposite.getStringECol());

				if (StudioFunctions.checkForHalfDBCSErrors(getSelectedHostScreen(), iSRow, 
						iSCol, iERow, iECol)) {
					
					setPageComplete(false);
					setErrorMessage(HatsPlugin.getString("Selection_region_invalid")); //$NON-NLS-1$							
					return;
				}
			} catch (NumberFormatException nfe) {
				// no usable region to check
			}
		}
		
		
		// Reached only when no check above returned.
		setPageComplete(true);
		//Clear the error message (this must come after the preceding
		//processing to avoid spurious calls to this method)
		setErrorMessage(null, null); 			
	} // verifyPageComplete
	
	/**
	 * Checks the criteria that are not text: a host screen must exist, an enabled cursor position
	 * must be inside the screen, and enabled field counts must parse as integers. Any range of
	 * count is accepted, including negatives. Returns false after marking the page incomplete.
	 */
	private boolean checkForNonStringRecoErrors(boolean bShowErrorMsg)
	{
		// Final pass to make sure entire DefinePageone is completed 
		// correctly.  Since verifyPageComplete is set up for a series
		// of "false" returns, we don't know for sure at the error point
		// if the page is fully completed (i.e. if e.g. it is okay that
		// the page is not complete).  Thus, doing a "further verification"
		// will help confirm this to avoid spurious messages and people
		// getting stuck on the page (maybe it is in a realistic scenario
		// that a user may not want to change the current text string)
		
		HostScreen hs = getSelectedHostScreen();
		
		// Without a host screen no bounds can be computed, so this check comes first;
		// verifyPageComplete calls this method before reading the screen size.
		if (hs == null){
		    setPageComplete(false);
		    if (bShowErrorMsg) setErrorMessage(HatsPlugin.getString("Host_screen_invalid_text"), screenComposite.getSelectionList()); //$NON-NLS-1$
		    return false;
		}

		int iScreenRows = hs.getSizeRows();
		int iScreenCols = hs.getSizeCols();
		
		// The same error, tied to the row field, is shown for a number out of range and for text
		// that is not a number.
		if (recoComposite.useCurPos()) {
			try {
				int iRow = Integer.parseInt(recoComposite.getCurPosRow());
				int iCol = Integer.parseInt(recoComposite.getCurPosCol());
				if (iRow <= 0 || iRow > iScreenRows || iCol <= 0 || iCol > iScreenCols) {
					setPageComplete(false);
					if (bShowErrorMsg) {
						String sTemp = HatsPlugin.getString("ECLSD_curpos_invalid_text"); //$NON-NLS-1$
						Object[] obj = { String.valueOf(iScreenRows),String.valueOf(iScreenCols) };
						setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getRowField());
					}
					return false;
				}
			} catch (NumberFormatException nfe) {
				setPageComplete(false);
				if (bShowErrorMsg) {
					String sTemp = HatsPlugin.getString("ECLSD_curpos_invalid_text"); //$NON-NLS-1$
					Object[] obj = { String.valueOf(iScreenRows),String.valueOf(iScreenCols) };
					setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getRowField());
				}
				return false;
			}
		}
		if (recoComposite.useNumFields()) {
			try {
				Integer.parseInt(recoComposite.getNumFields());
			} catch (NumberFormatException nfe) {
				setPageComplete(false);
				if (bShowErrorMsg) setErrorMessage(HatsPlugin.getString("ECLSD_fields_invalid_text"), recoComposite.getNumTotalFieldsField()); //$NON-NLS-1$
				return false;
			}
		}
		if (recoComposite.useNumInputFields()) {
			try {
				Integer.parseInt(recoComposite.getNumInputFields());
			} catch (NumberFormatException nfe) {
				setPageComplete(false);
				if (bShowErrorMsg) setErrorMessage(HatsPlugin.getString("ECLSD_inputs_invalid_text"), recoComposite.getNumInputFieldsField()); //$NON-NLS-1$
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Width of the widest line after DBCS doubling, used for a block's right edge; e.g. lines of 2
	 * and 3 single-width characters give 3, and an empty array gives 0.
	 */
	private int calculateMaxWidth(String[] sArray, String codePageString, boolean useAccentedCharacters) {
		// for blocks of text, find the max length line:
		int iMaxWidth = 0;
		for (int i=0; i < sArray.length; i++) {
			int iLength = Util.getDBCSDoubledString(sArray[i], codePageString, useAccentedCharacters).length();
			if (iLength > iMaxWidth) {
				iMaxWidth = iLength;
			}
		}
		return iMaxWidth;
	}
	
	/**
	 * Writes the four criteria back to the wizard's descriptor list, in the order text, cursor,
	 * total fields, input fields. For each one, an enabled criterion is added when absent and
	 * replaced when present, and a disabled one that is present is removed. Each index is fetched
	 * from the wizard just before it is used.
	 */
	public void updateVector() {
		if (bDebug) System.out.println("page1 updateVector called");  //$NON-NLS-1$
		
		// handle the String descriptor:
		int iVIndex = wizard.getSelectedStringIndex();
		// A missing text descriptor with the text criterion disabled leaves the list unchanged.
		if (iVIndex == -1) { // if no existing index found
			if (recoComposite.useString()) {
				ECLScreenDescriptor genDesc = buildStringDesc();
				wizard.addDescriptorToIndex(genDesc);
			}
		}
		else { // an existing index was found
			if (recoComposite.useString()) {
				ECLScreenDescriptor genDesc = buildStringDesc();
				wizard.replaceDescriptorInIndex(iVIndex, genDesc);
			}
			else {
				// not using string anymore so remove it from the vector:
				wizard.removeDescriptorFromVector(iVIndex);
			}
		}
		
		// handle the cursor descriptor:
		iVIndex = wizard.getCursorIndex();
		if (iVIndex == -1) { // if no existing index found
			if (recoComposite.useCurPos()) {
				ECLScreenDescriptor genDesc = buildCursorDesc();
				wizard.addDescriptorToIndex(genDesc);
			}
		}
		else { // an existing index was found
			if (recoComposite.useCurPos()) {
				ECLScreenDescriptor genDesc = buildCursorDesc();
				wizard.replaceDescriptorInIndex(iVIndex, genDesc);
			}
			else {
				// not using cursor position anymore so remove it from the vector:
				wizard.removeDescriptorFromVector(iVIndex);
			}
		}
		
		// handle the total fields descriptor:
		iVIndex = wizard.getTotalFieldsIndex();
		if (iVIndex == -1) { // if no existing index found
			if (recoComposite.useNumFields()) {
				ECLScreenDescriptor genDesc = buildTotalFieldsDesc();
				wizard.addDescriptorToIndex(genDesc);
			}
		}
		else { // an existing index was found
			if (recoComposite.useNumFields()) {
				ECLScreenDescriptor genDesc = buildTotalFieldsDesc();
				wizard.replaceDescriptorInIndex(iVIndex, genDesc);
			}
			else {
				// not using total fields anymore so remove it from the vector:
				wizard.removeDescriptorFromVector(iVIndex);
			}
		}
		
		// handle the input fields descriptor:
		iVIndex = wizard.getInputFieldsIndex();
		if (iVIndex == -1) { // if no existing index found
			if (recoComposite.useNumInputFields()) {
				ECLScreenDescriptor genDesc = buildInputFieldsDesc();
				wizard.addDescriptorToIndex(genDesc);
			}
		}
		else { // an existing index was found
			if (recoComposite.useNumInputFields()) {
				ECLScreenDescriptor genDesc = buildInputFieldsDesc();
				wizard.replaceDescriptorInIndex(iVIndex, genDesc);
			}
			else {
				// not using input fields anymore so remove it from the vector:
				wizard.removeDescriptorFromVector(iVIndex);
			}
		}
	}
	/**
	 * Builds one string descriptor for a single line or a block descriptor for several, at the
	 * fixed position, in the rectangle, or anywhere as 1,1 to -1,-1. Returns null with an error
	 * shown when a coordinate does not parse.
	 */
	private ECLScreenDescriptor buildStringDesc() {
		ECLScreenDescriptor eclGen = null;
		HostScreen hs = getSelectedHostScreen();
		int iScreenRows = hs.getSizeRows();
		int iScreenCols = hs.getSizeCols();
		
		String[] lines = recoComposite.getString();
		// Right-to-left bidi screens without logical VT ordering store each line reversed
		// character by character.
		if (hs != null && hs.isBidi() && hs.getHsrBidiServices().isRTLScreen() && !hs.isVTLogical()) {
			for (int i = 0; i < lines.length; i++) {
				StringBuffer buffer = new StringBuffer(lines[i]);
				String reversed =  buffer.reverse().toString();
				lines[i] = reversed;
			}
		}
		
		// Right-to-left screens with logical VT ordering run each line through logical-to-visual
		// and then visual-to-logical conversion before it is stored.
		if (hs != null && hs.isBidi() && hs.getHsrBidiServices().isRTLScreen() && hs.isVTLogical()) {
			for (int i = 0; i < lines.length; i++) {
				lines[i] = hs.getHsrBidiServices().convertLogicalToVisual(lines[i], false, true);
				lines[i] = hs.getHsrBidiServices().convertVisualToLogical(lines[i], true, true);
			}
		}

		try {
			// Exactly one line gives a string descriptor; any other count gives a block with the
			// lines set after construction.
			if (lines.length == 1) { // only one line so use ECLSDString						
				ECLSDString eclsd;
				if (recoComposite.isStringAtPos()) {
					eclsd = new ECLSDString(lines[0], Integer.parseInt(recoComposite.getStringRow()), Integer.parseInt(recoComposite.getStringCol()), false, false);
				} else if (recoComposite.isStringInRect()) {
					eclsd = new ECLSDString(lines[0], Integer.parseInt(recoComposite.getStringSRow()), Integer.parseInt(recoComposite.getStringSCol()), Integer.parseInt(recoComposite.getStringERow()), Integer.parseInt(recoComposite.getStringECol()), false, false);
				} else {
					// Anywhere is stored as start 1,1 and end -1,-1, which is the -1 end that
					// setVisible later reads as having no rectangle.
					eclsd = new ECLSDString(lines[0], 1, 1, -1, -1, false, false);
				}
				eclGen = eclsd;
			} else { // more than one line - use a block
				ECLSDBlock eclsd; 
				if (recoComposite.isStringAtPos()) {
					eclsd = new ECLSDBlock(Integer.parseInt(recoComposite.getStringRow()), Integer.parseInt(recoComposite.getStringCol()), false, false);
					eclsd.SetStrings(lines);
				} else if (recoComposite.isStringInRect()) {
					eclsd = new ECLSDBlock(Integer.parseInt(recoComposite.getStringSRow()), Integer.parseInt(recoComposite.getStringSCol()), Integer.parseInt(recoComposite.getStringERow()), Integer.parseInt(recoComposite.getStringECol()), false, false);
					eclsd.SetStrings(lines);
				} else {
					eclsd = new ECLSDBlock(1, 1, -1, -1, false, false);
					eclsd.SetStrings(lines);
				}
				eclGen = eclsd;
			}
			return eclGen;	
		} catch (NumberFormatException nfe) {
			// A parse failure here reports the rectangle message on the text button and returns
			// null.
			setPageComplete(false);
			String sTemp = HatsPlugin.getString("ECLSD_string_reg_invalid_text"); //$NON-NLS-1$
			Object[] obj = { String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
			setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getStringButton());
			return eclGen;
		}
	} // buildStringDesc()
	
	/**
	 * Builds a cursor descriptor from the row and column fields; text that is not a number shows
	 * an error and returns null.
	 */
	private ECLScreenDescriptor buildCursorDesc() {
		ECLSDCursor eclsd = null;
		HostScreen hs = getSelectedHostScreen();
		int iScreenRows = hs.getSizeRows();
		int iScreenCols = hs.getSizeCols();
		
		try {
			eclsd = new ECLSDCursor(Integer.parseInt(recoComposite.getCurPosRow()), Integer.parseInt(recoComposite.getCurPosCol()), false);
			return eclsd;
		} catch (NumberFormatException nfe) {
			setPageComplete(false);
			String sTemp = HatsPlugin.getString("ECLSD_string_reg_invalid_text"); //$NON-NLS-1$
			Object[] obj = { String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
			setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getStringButton());
			return eclsd;
		}
	} // buildCursorDesc()
	
	/**
	 * Builds an input field count descriptor; text that is not a number shows an error and returns
	 * null.
	 */
	private ECLScreenDescriptor buildInputFieldsDesc() {
		ECLSDInputFields eclsd = null;
		HostScreen hs = getSelectedHostScreen();
		int iScreenRows = hs.getSizeRows();
		int iScreenCols = hs.getSizeCols();
		
		try {
			eclsd = new ECLSDInputFields(Integer.parseInt(recoComposite.getNumInputFields()), false);
			return eclsd;
		} catch (NumberFormatException nfe) {
			setPageComplete(false);
			String sTemp = HatsPlugin.getString("ECLSD_string_reg_invalid_text"); //$NON-NLS-1$
			Object[] obj = { String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
			setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getStringButton());
			return eclsd;
		}
	} // buildInputFieldsDesc()
	
	/**
	 * Builds a total field count descriptor; text that is not a number shows an error and returns
	 * null.
	 */
	private ECLScreenDescriptor buildTotalFieldsDesc() {
		ECLSDFields eclsd = null;
		HostScreen hs = getSelectedHostScreen();
		int iScreenRows = hs.getSizeRows();
		int iScreenCols = hs.getSizeCols();
		
		try {
			eclsd = new ECLSDFields(Integer.parseInt(recoComposite.getNumFields()), false);
			return eclsd;
		} catch (NumberFormatException nfe) {
			setPageComplete(false);
			String sTemp = HatsPlugin.getString("ECLSD_string_reg_invalid_text"); //$NON-NLS-1$
			Object[] obj = { String.valueOf(iScreenRows), String.valueOf(iScreenCols) };
			setErrorMessage(MessageFormat.format(sTemp, obj), recoComposite.getStringButton());
			return eclsd;
		}
	} // buildTotalFieldsDesc()
	
	/**
	 * Public wrapper so callers can ask whether this page is the wizard's current page.
	 */
	public boolean isPageCurrent() {
		return isCurrentPage();
	}

	/**
	 * Value last set by setVisible from the host screen's bidi services, or false for screens that
	 * are not bidi.
	 */
	public boolean isRTLScreen() {
		return isrtlscreen;
	}
	
	public void setRTLScreen(boolean value) {
		this.isrtlscreen = value;
	}

	/**
	 * When a finished selection covers a hidden field, asks through a dialog that can be turned
	 * off by a preference whether to go on; declining resets the highlight to the single cell at
	 * row 1, column 1.
	 */
	public void selectionCommitted(HostScreenSelectionEvent event) {
		if(event == null) return;
		// Ensure user isn't selecting hidden fields
		Insets selectedRegionInsets = new Insets(event.startRow, event.startCol, event.endRow, event.endCol);
		// Insets is used only to carry the region: top, left, bottom and right hold start row,
		// start column, end row and end column.
		boolean isHiddenFieldFound = TerminalUtil.isHiddenFieldFoundInRegion(getSelectedHostScreen(), selectedRegionInsets);
		if (isHiddenFieldFound) {
			String title = HatsPlugin.getString("standardDialogTitle");
			String msg = HatsPlugin.getString("WARN_EXTRACT_HIDDEN_FIELD");
			boolean cont = StudioMsgDlg.doNotDisplayQuestion(getShell(), title, msg, "SHOW_EXTRACT_HIDDEN_FIELD_PREF");

			if (!cont) {
				screenComposite.setSelection(1, 1, 1, 1);
				return;
			}
		}
	}
}
