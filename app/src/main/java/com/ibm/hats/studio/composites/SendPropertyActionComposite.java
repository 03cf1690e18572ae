/*
 * Builds an SWT panel that edits a SendPropertyAction through a name field, a combo of variable
 * names, an Advanced button and, for some projects, a bidi checkbox. The project's portlet JSR
 * version, read once in the constructor, is tested for the prefixes "1." and "2." to choose
 * labels, help topics, error messages and which advanced dialog opens. setAction swaps in a fresh
 * action holding a clone of the given properties and fills the widgets from it. isInputValid
 * checks the widget text and records a message and title for the first failure. The name and
 * variable getters read the widgets, while the shared, index and type getters read the held action
 * that the dialogs edit.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.SendPropertyAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.SendGVAdvancedDialog;
import com.ibm.hats.studio.dialogs.SendGVEventAdvancedDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.PortletEventController;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** 
 * This user interface is used for defining properties that will be sent to
 * a portlet via portlet events. 
 */
public class SendPropertyActionComposite extends HActionComposite {
    public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	 private Text nameField;
	 private Combo variableNameCombo;
	 private Button advBtn;
	 private String jsrVersion;
	 private String errorMessageTitle = null;
	 private String originalEventName;
	 private PortletEventController portletEventController;
	 
	 // checkbox for converting the property to logical bidi layout
	 private Button bidiCheckbox = null;

	public SendPropertyActionComposite(Composite parent, IProject project) {
		super(parent, SWT.NONE);
		// The action exists before any setAction call, so the Advanced dialogs and the getters
		// always have an object to work on.
		myAction = new SendPropertyAction();
		jsrVersion = J2eeUtils.getJsrPortletVersion(project);
		this.project = project;
		// A 2.x project starts with java.util.ArrayList as the property type, and a 1.x project
		// keeps the action's own default.
		if (jsrVersion.startsWith("2.")) { //$NON-NLS-1$
			((SendPropertyAction) myAction).setPropertyType("java.util.ArrayList"); //$NON-NLS-1$
		}
		
		// initGUI reads jsrVersion and project, so both must be assigned before it runs.
		initGUI();
	}
      
    private boolean eventNameAvailableForUse(String name) {
    	// a name equal to the original event name of this composite is always accepted
    	boolean rc = true;
    	// With no controller set, every name is accepted. originalEventName is only filled by
    	// setAction for 2.x, so for a new action it is null, the equals test fails and the
    	// controller decides.
    	if (portletEventController != null && !name.equals(originalEventName)) {
    		rc = portletEventController.eventNameAvailableForUse(name);
    	}
    	return rc;
    }

	/**
     * Validates the data in this action composite and displays error messages if it is not valid.
     */
	@Override
	public boolean isInputValid() {
		// Checks run in a fixed order: empty name, name syntax, 2.x name clash, then empty
		// variable, and the first failure wins. For example, a name of "  " trims to "" and fails
		// at once, with the message chosen by the version prefix.
		String name = nameField.getText().trim();
		if ("".equals(name)) { //$NON-NLS-1$
			if (jsrVersion.startsWith("1.")) {
				setErrorMessage(HatsPlugin.getString("SEND_GV_NAME_INVALID")); //$NON-NLS-1$			
			} else {
				setErrorMessage(HatsPlugin.getString("SEND_GV_EVENT_NAME_INVALID")); //$NON-NLS-1$
			}
			setErrorMessageTitle(HatsPlugin.getString("SendKey_action_invalid_title")); //$NON-NLS-1$
			return false;
		}
		try {	// will throw error if string cannot be parsed
			// Any exception thrown here becomes the shown error, using its message text.
			StudioFunctions.validateSendPropertyname(new StringBuffer(name));
		} catch (Exception e) { 
			setErrorMessage(e.getMessage());
			setErrorMessageTitle(HatsPlugin.getString("Set_action_invalid_title")); //$NON-NLS-1$
			return false; 
		}
		// for JSR 286, the name must not match any of the incoming or outgoing event names
		// a name equal to the original name is not reported as an error
		if (jsrVersion.startsWith("2.") && !eventNameAvailableForUse(name)) {
			setErrorMessage(HatsPlugin.getString("SEND_GV_EVENT_NAME_USED")); //$NON-NLS-1$
			setErrorMessageTitle(HatsPlugin.getString("Set_action_invalid_title")); //$NON-NLS-1$
			return false;
		}

		if ("".equals(variableNameCombo.getText().trim())) { //$NON-NLS-1$
			setErrorMessage(HatsPlugin.getString("SEND_GV_VAR_NAME_INVALID")); //$NON-NLS-1$
			setErrorMessageTitle(HatsPlugin.getString("SendKey_action_invalid_title")); //$NON-NLS-1$
			return false;
		}
		return true;
	}

      @Override
      public void setInitialFocus() {
            nameField.setFocus();
      }

      private void initGUI() {
            // The grid has three columns: the description spans all three, the name label is
            // followed by a field spanning two, and the variable label, combo and Advanced button
            // fill one row.
            GridLayout layout = new GridLayout(3, false);
            setLayout(layout);

            // create description label
            Label label = new Label(this, SWT.LEFT | SWT.WRAP);
            if (jsrVersion.startsWith("1.")){
                label.setText(HatsPlugin.getString("PBSend_gv_desc"));
            } else {
                label.setText(HatsPlugin.getString("PBSend_gv_event_desc"));
            }
            GridData gridData = new GridData();
            gridData.heightHint = 30;
            gridData.horizontalSpan = 3;
            gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
            gridData.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
            label.setLayoutData(gridData);

            //  ---- name label -----
            label = new Label(this, SWT.LEFT);
            if (jsrVersion.startsWith("1.")){
                label.setText(HatsPlugin.getString("PROPERTY_NAME")); //$NON-NLS-1$
            } else {
                label.setText(HatsPlugin.getString("EVENT_NAME")); //$NON-NLS-1$
            }      
            
            // ---- name text field -----
            nameField = new Text(this, SWT.BORDER);
            gridData = new GridData();
            gridData.horizontalSpan = 2;
            gridData.widthHint = 200;
            nameField.setLayoutData(gridData);
            
            label = new Label(this, SWT.LEFT);
            label.setText(HatsPlugin.getString("GV_reco_gv_label"));

            variableNameCombo = new Combo(this, SWT.DROP_DOWN); 
            gridData = new GridData();
            gridData.widthHint = 200;
            variableNameCombo.setLayoutData(gridData);
            InfopopUtil.setHelp(variableNameCombo, "com.ibm.hats.doc.hats1441");
            
            advBtn = new Button(this, SWT.PUSH);
            advBtn.setText(HatsPlugin.getString("SEND_RECEIVE_GV_ADV_BUTTON"));
            // Each dialog is given the held action itself, so its edits land on myAction, where
            // getIndex, isShared and getPropertyType read them. The 2.x dialog also gets the
            // project.
            advBtn.addSelectionListener(new SelectionAdapter(){
            	public void widgetSelected(SelectionEvent event) {
            		if (jsrVersion.startsWith("1.")){
            			SendGVAdvancedDialog dlg = new SendGVAdvancedDialog(getShell(), (SendPropertyAction)myAction);
            			dlg.open();
            		} else {
            			SendGVEventAdvancedDialog dlg = new SendGVEventAdvancedDialog(project, getShell(), (SendPropertyAction)myAction);
            			dlg.open();
            		}
            	}
            });
            if (jsrVersion.startsWith("1.")){
                InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats2966");      
            } else {
                InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats2973");
            }
            InfopopUtil.setHelp(variableNameCombo, "com.ibm.hats.doc.hats2967");
            InfopopUtil.setHelp(advBtn, "com.ibm.hats.doc.hats2976");
            // bidi conversion checkbox, only for bidi default connections
            if (StudioFunctions.isBidiDefaultConnection(project)){
                bidiCheckbox = new Button(this, SWT.CHECK);
                InfopopUtil.setHelp(bidiCheckbox, "com.ibm.hats.doc.hats2977");
                bidiCheckbox.setText(HatsPlugin.getString("Convert_to_logical_Bidi_layout"));
            }
      }

		/**
		 * Both widgets share the listener, so a caller is told of an edit in either one. Removal
		 * needs the same listener instance.
		 */
		public void addModifyListener(ModifyListener listener) {
			nameField.addModifyListener(listener);
			variableNameCombo.addModifyListener(listener);
		}
      
		public void removeModifyListener(ModifyListener listener) {
			nameField.removeModifyListener(listener);
			variableNameCombo.removeModifyListener(listener);
		}

      /**
       * All items are replaced, so calling this after setAction would drop a variable that
       * setAction inserted at index 0.
       */
      public void setGlobalVariableArray(String[] names) {
    	    variableNameCombo.removeAll();
    	    for (int i=0; i<names.length; i++) {
    	    	variableNameCombo.add(names[i]);
    	    }
      }

      public String getPropertyName() {
    	  return nameField.getText().trim();
      }

	public String getVariableName() {
        return variableNameCombo.getText().trim();
	}

	public boolean isShared() {
		return ((SendPropertyAction) myAction).isShared();
	}

	public int getIndex() {
		return ((SendPropertyAction) myAction).getIndex();
	}
	
	public String getPropertyType() {
		// The type comes from the action, not a widget: the constructor, setAction or the 2.x
		// dialog sets it.
		return ((SendPropertyAction) myAction).getPropertyType().trim();
	}
	
	  @Override
	  public void setAction(HAction action) {
	      // The composite edits its own action built from a clone of the given properties, so
	      // edits here do not change the Properties object of the action passed in.
	      myAction = new SendPropertyAction();
	      myAction.setProperties((Properties) action.getProperties().clone());
	      if (myAction instanceof SendPropertyAction) {
	            SendPropertyAction theAction = (SendPropertyAction) myAction;
	            nameField.setText(theAction.getPropertyName());
	            String varName = theAction.getVariableName();
	            if(bidiCheckbox!=null)
	                bidiCheckbox.setSelection(theAction.getBidiConversion());

	            // For example, with items ["a","b"] and a stored variable "c", no item matches, so
	            // "c" is inserted at index 0 and selected, giving ["c","a","b"].
	            boolean existingVar = false;
	            for (int i=0; i<variableNameCombo.getItemCount(); i++) {
	            	if (variableNameCombo.getItem(i).equals(varName)) {
	            		variableNameCombo.select(i);
	            		existingVar = true;
	            		break;
	            	}
	            }
	            if (!existingVar) {
	            	variableNameCombo.add(varName, 0);
	            	variableNameCombo.select(0);
	            }
	            
	            // The loaded name is kept so that isInputValid accepts it unchanged instead of
	            // reporting it as already used.
	            if (jsrVersion.startsWith("2.")) { //$NON-NLS-1$
	            	originalEventName = theAction.getPropertyName();
	            }
	      } 
	  }
	  
	public String getErrorMessageTitle() {
		return errorMessageTitle;
	}
  /**
   * Each failing branch of isInputValid sets this together with the message. It stays null until
   * the first failure and is not cleared when the input later passes.
   */
  private void setErrorMessageTitle(String title) {
    errorMessageTitle = title;
  }

	public String getJsrVersion() {
		return jsrVersion;
	}

	/**
	 * Sets the controller used to check whether an event name is available for use.
	 * 
	 * @param controller the portlet event controller
	 */
	public void setPortletEventController(PortletEventController controller) {
		portletEventController = controller;
	}
	
	/**
	 *  Returns whether the property is marked for bidi conversion
	 *  
	 *  @return if true, perform bidi conversion.
	 */
	public boolean getBidiConversion(){
	    // A null checkbox means the project is not a bidi default connection, so no conversion is
	    // requested.
	    if (bidiCheckbox != null)
	        return bidiCheckbox.getSelection();
	    else
	        return false;
	}
}
