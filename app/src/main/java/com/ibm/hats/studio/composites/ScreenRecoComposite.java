/*
 * Pairs a captured-screen selection area with a simple screen recognition panel under an
 * AdvancedToggleLayout. The screen area is the base control, the recognition panel is the advanced
 * one, and showAdvanced toggles between them. The composite listens to the screen area. When a
 * committed region overlaps a hidden field, it asks the user whether to go on and clears the
 * selection if not. The remaining public methods forward to the screen area or return one of the
 * two children.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.AdvancedToggleLayout;
import com.ibm.hats.studio.terminal.TerminalUtil;

import java.awt.Insets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ScreenRecoComposite extends Composite implements HostScreenListener {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.ScreenRecoComposite";

	/**
	 * Created by createScreenArea during construction; every forwarding method depends on it.
	 */
	protected CapturedScreenSelectionComposite screenComposite;
	protected SimpleScreenRecoComposite recoComposite;	
	protected boolean isrtlscreen=false;

	public ScreenRecoComposite(Composite parent, 
			boolean showAdvanced,
			int codePage) {
		super(parent, SWT.NONE);

		// Builds the layout and both children while constructing, so the forwarding methods can
		// use them right away.
		createBottomScreenRecoComposite(parent, showAdvanced, codePage);
	}

	protected void createScreenArea() {
		// Creates the screen area only once; a later call keeps the existing one.
		if (screenComposite == null) {
			screenComposite = new CapturedScreenSelectionComposite(this, true, SWT.READ_ONLY, true, false, true);
		}
	}

	protected void createBottomScreenRecoComposite(Composite parent, boolean showAdvanced, int codePage) {
		AdvancedToggleLayout mainLayout = new AdvancedToggleLayout();
		mainLayout.showAdvanced = showAdvanced;
		setLayout(mainLayout);

		createScreenArea();
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		screenComposite.setLayoutData(gridData);
		screenComposite.addHostScreenListener(this);
		
		// reco area
		recoComposite = new SimpleScreenRecoComposite(this, SWT.NONE, codePage);	
		gridData = new GridData();
		recoComposite.setLayoutData(gridData);

		// The layout shows screenComposite as the base and recoComposite as the advanced control,
		// according to showAdvanced.
		mainLayout.baseControl = screenComposite;
		mainLayout.advancedControl = recoComposite;
	}
	/**
	 * Shorthand that passes true for setVisibleWhenAdvanced.
	 */
	public void showAdvanced(boolean showAdvanced) {
		showAdvanced(showAdvanced, true);
	}	

	public void showAdvanced(
			boolean showAdvanced,
			boolean setVisibleWhenAdvanced) {
		AdvancedToggleLayout layout =
			(AdvancedToggleLayout) getLayout();
		// Both flags go to the layout, and layout(true) then applies them.
		layout.showAdvanced = showAdvanced;
		layout.setVisibleWhenAdvanced = setVisibleWhenAdvanced;
		layout(true);
	}

	@Override
	public void selectionChanged(HostScreenSelectionEvent e) {
	}

	@Override
	public void selectionCommitted(HostScreenSelectionEvent e) {
		if(null==e){
			return;
		}
		// Insets serves only as a holder: top, left, bottom and right carry the start row, start
		// column, end row and end column.
		Insets selectedRegionInsets = new Insets(e.startRow,e.startCol,e.endRow,e.endCol);

		boolean isHiddenFieldFound = TerminalUtil.isHiddenFieldFoundInRegion(getSelectedHostScreen(), selectedRegionInsets);
		
		if(isHiddenFieldFound){  // If user chooses a region which overlaps a hidden field, show warning and reset selection
			String title = HatsPlugin.getString("standardDialogTitle");
			String msg = HatsPlugin.getString("WARN_EXTRACT_HIDDEN_FIELD");
			// The preference key lets the user stop this question from appearing; a false result
			// means the user declined.
			boolean cont = StudioMsgDlg.doNotDisplayQuestion(this.getShell(), title, msg, "SHOW_EXTRACT_HIDDEN_FIELD_PREF");
			if (!cont){
				screenComposite.setSelection(1, 1, 1, 1); //Exact selection will reset selection to blank one.
				return;
			}
		}
	}

	@Override
	public void mouseMoved(HostScreenMouseEvent e) {
	}
	
	private HostScreen getSelectedHostScreen() {
		return screenComposite.getSelectedHostScreen();
	}

	/**
	 * Returns the same panel as getSimpleRecoComposite.
	 */
	public SimpleScreenRecoComposite getRecoComposite() {
		return recoComposite;
	}

	public CapturedScreenSelectionComposite getScreenComposite() {
		return screenComposite;
	}
	
	public void updateCapturedScreenList(IProject project) {
		screenComposite.updateCapturedScreenList(project);
	}
	
	public void setCurrentHostScreen(HostScreen hostScreen) {
		screenComposite.setCurrentHostScreen(hostScreen);
	}
	
	public void setSelectedFile(IFile selectedFile) {
		screenComposite.setSelectedFile(selectedFile);
	}
	
	public void setSourceToTerminal(boolean useTerminal) {
		screenComposite.setSourceToTerminal(useTerminal);
	}
	
	public void setSourceToCapture(boolean useCapture) {
		screenComposite.setSourceToCapture(useCapture);
	}
	public void updateRadioButton(){
		screenComposite.updateRadioButton();
	}

	public SimpleScreenRecoComposite getSimpleRecoComposite() {
		return recoComposite;
	}

}
