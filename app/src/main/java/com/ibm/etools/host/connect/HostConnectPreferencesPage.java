/*
 * Lets the user turn Ctrl key mapping on or off and pick a command for the left and right Ctrl
 * keys from the commands defined in the Host Connect editor category. init sets the description
 * and the plug-in preference store. createContents then fills two combo editors from that store
 * and from the command service. performDefaults and performOk write the choices back to the store.
 * The check box decides whether both combos are enabled, and each path that changes the check box
 * also updates the combos.
 */
package com.ibm.etools.host.connect;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;

public class HostConnectPreferencesPage extends PreferencePage implements
		IWorkbenchPreferencePage {
	
		ComboFieldEditor leftCtrl;
		ComboFieldEditor rightCtrl;
		Button mapKeysBooleanBtn;
		Group ctrlKeyGroup;

	    /**
	     * Initialize the preference page.
	     */
	    public void init(IWorkbench workbench) {
	    	setDescription(HostConnectPlugin.getMessageText("PreferencePageMessage", null)); //$NON-NLS-1$
	    	setPreferenceStore(HostConnectPlugin.getDefault().getPreferenceStore());
	    }

	    /**
	     * Create contents of the preference page.
	     * @param parent
	     */
	    protected Control createContents(Composite parent) {
	    	Composite top = new Composite(parent, SWT.NONE);
	    	top.setLayout(new GridLayout(1,true));
	        
	    	IWorkbench workbench = PlatformUI.getWorkbench();
			
			// Get the command service object.
	    	ICommandService cmdService = workbench.getService(ICommandService.class);

			// Collect the commands of the Host Connect editor category.
			Command[] commands = cmdService.getDefinedCommands();
			ArrayList<String> list = new ArrayList<String>();

			for (Command command : commands) {
			    try {
					// getCategory throws NotDefinedException for a command that is not fully
					// defined. The empty catch skips that command, so one bad command does not
					// abort building the page.
					if (command.getCategory().getId().equals("com.ibm.etools.host.connect.hostConnectEditorCategory"))
					    list.add(command.getId());
				} catch (NotDefinedException e) {
				}
			}

    	    Collections.sort(list);
			// Each row is a label/value pair, and both parts are the command id. Row 0 is an empty
			// pair so the user can pick no command. For example, three matching ids give four
			// rows.
			String[][] stringCommands = new String[list.size()+1][2];
			stringCommands[0] = new String[] { "", "" };
			for (int i=0;i<list.size();i++)
	    	    stringCommands[i+1] = new String[] { list.get(i), list.get(i) };
	    	
			ctrlKeyGroup = new Group(top, SWT.NONE);
	    	
	    	mapKeysBooleanBtn = new Button(ctrlKeyGroup, SWT.CHECK);
	    	mapKeysBooleanBtn.setText(HostConnectPlugin.getMessageText("PreferencePageEnableControlMapping", null)); //$NON-NLS-1$
	    	mapKeysBooleanBtn.setSelection(getPreferenceStore().getBoolean(HostConnectConstants.MAP_CTRL_KEYS));
	    	// Keeps both combos enabled only while the check box is ticked.
	    	mapKeysBooleanBtn.addSelectionListener(new SelectionAdapter() {
	    	    public void widgetSelected(SelectionEvent e) {
	    	    	if (mapKeysBooleanBtn.getSelection()) {
	    	    		leftCtrl.setEnabled(true, ctrlKeyGroup);
	    	    		rightCtrl.setEnabled(true, ctrlKeyGroup);
	    	    	} else {
	    	    		leftCtrl.setEnabled(false, ctrlKeyGroup);
	    	    		rightCtrl.setEnabled(false, ctrlKeyGroup);
	    	    	}
	    	    }
	    	});
	    	new Label(ctrlKeyGroup, SWT.LEFT);
	    	// These are the same defaults the preference initializer registers; loadDefault in
	    	// performDefaults reads them.
	    	getPreferenceStore().setDefault(HostConnectConstants.LEFT_CTRL_ACTION, HostConnectConstants.DEFAULT_LEFT_CTRL_ACTION);
	    	getPreferenceStore().setDefault(HostConnectConstants.RIGHT_CTRL_ACTION, HostConnectConstants.DEFAULT_RIGHT_CTRL_ACTION);
	    	leftCtrl = new ComboFieldEditor(
	    			HostConnectConstants.LEFT_CTRL_ACTION,
	    			HostConnectPlugin.getMessageText("PreferencePageLeftControl", null), //$NON-NLS-1$
					stringCommands, ctrlKeyGroup);
	    	// The store must be set before load. A field editor with no store loads nothing.
	    	leftCtrl.setPage(this);
	    	leftCtrl.setPreferenceStore(getPreferenceStore());
	    	leftCtrl.load();
	    	rightCtrl = new ComboFieldEditor(
	    			HostConnectConstants.RIGHT_CTRL_ACTION,
	    			HostConnectPlugin.getMessageText("PreferencePageRightControl", null), //$NON-NLS-1$
					stringCommands, ctrlKeyGroup);
	    	rightCtrl.setPage(this);
	    	rightCtrl.setPreferenceStore(getPreferenceStore());
	    	rightCtrl.load();

	    	rightCtrl.setEnabled(getPreferenceStore().getBoolean(HostConnectConstants.MAP_CTRL_KEYS), ctrlKeyGroup);
    		leftCtrl.setEnabled(getPreferenceStore().getBoolean(HostConnectConstants.MAP_CTRL_KEYS), ctrlKeyGroup);
	    	
	        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.rdz.hostint.cshelp.hipref0001"); //$NON-NLS-1$

	    	return new Composite(parent, SWT.NONE);
	    }

	    /**
	     * @see PreferencePage#performDefaults()
	     */
	    protected void performDefaults() {
	    	// Both combos go back to their defaults, and the flag is set to false at once. The
	    	// combos are written only later, in performOk.
	    	leftCtrl.loadDefault();
	    	rightCtrl.loadDefault();
	    	// The combos are disabled only when the box was ticked. When it was unticked they are
	    	// already disabled.
	    	if (mapKeysBooleanBtn.getSelection()) {
	    		leftCtrl.setEnabled(false, ctrlKeyGroup);
	    		rightCtrl.setEnabled(false, ctrlKeyGroup);
	    	}
	    	mapKeysBooleanBtn.setSelection(false);
	    	getPreferenceStore().setValue(HostConnectConstants.MAP_CTRL_KEYS, mapKeysBooleanBtn.getSelection());
	    }
	    
	    /**
	     * @see PreferencePage#performOk()
	     */
	    @Override
	    public boolean performOk() {
	    	// store writes each combo's selected command id; the mapping flag is then taken from
	    	// the check box.
	    	leftCtrl.store();
	    	rightCtrl.store();
	    	getPreferenceStore().setValue(HostConnectConstants.MAP_CTRL_KEYS, mapKeysBooleanBtn.getSelection());
	    	return super.performOk();
	    }
	}
