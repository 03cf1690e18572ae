/*
 * Builds an SWT panel of radio options that decide where a macro prompt gets its value: a handler
 * artifact, a literal string, a global variable, a user-list property from the local user pool,
 * or, when the connection allows it, a WEL credential. The constructor lays out the widgets, fills
 * the variable, profile and property combos, and ends by calling setMacroPromptInfo, which copies
 * a MacroPromptInfo into the widgets and recomputes enabled states. getMacroPromptInfo writes the
 * widget values back into that same object, so it depends on setMacroPromptInfo having run first.
 * Selection events re-run setEnableStates, and edits to the string field are forwarded to
 * registered property-change listeners.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.common.connmgr.User;
import com.ibm.hats.rcp.ui.macroHandlers.RcpMacroHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.InsertVariableTagAdvancedDialog;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MacroPromptInfoComposite extends Composite implements SelectionListener,
														   FocusListener,ModifyListener,IPropertyChangeListener{
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";//$NON-NLS-1$
	
	public final static String CLASS_NAME = "com.ibm.hats.studio.composites.MacroPromptInfoComposite";//$NON-NLS-1$

	/**
	 * Object read by setMacroPromptInfo and written back by getMacroPromptInfo; it is not null
	 * once the constructor returns, because setMacroPromptInfo replaces null with a new instance.
	 */
	private MacroPromptInfo promptInfo;
	private IProject project;
	/**
	 * Source of user names and the property schema; may be null, in which case
	 * getInsertUserPropertyValue returns an empty string and loadUserProperties an empty list.
	 */
	private LocalUserPool lup;
	private Button showHandlerButton;
	private SelectArtifactComposite artifactComposite;
	private Button setToStringButton;
	private Text stringText;
	private Button setToVariableButton, advancedButton;
	private Combo variableCombo;
	/**
	 * Settings from the advanced variable dialog; they have no widgets of their own and are held
	 * here between setMacroPromptInfo, widgetSelected and getMacroPromptInfo.
	 */
	private boolean variableIsIndexed=false, useAllIndices=true, isShared;
	private int index=0;
	private String separator=" ";//$NON-NLS-1$
	private Button setToULPropertyButton;
	private Combo profileCombo, propertyCombo;
	private Button setToWELPropertyButton;
	private Combo welPromptTypeCombo;
	private Text appIDText;
	/**
	 * True only with a connection, outside EJB projects, when the connection spec reports WEL
	 * enabled; the WEL widgets are created only then, so every use of them is guarded by this
	 * flag.
	 */
	private boolean isWELEnabled;
	private boolean isEJBProject = false;
	/**
	 * May be null; isBIDI then returns false, but loadUserProfiles and getInsertUserPropertyValue
	 * read its code page directly.
	 */
	private HodPoolSpec myConnection = null;
	/**
	 * Created lazily by addPropertyChangeListener, so firePropertyChangeEvent has to handle null.
	 */
	private ListenerList listeners;
	/**
	 * Property name carried by the events fired when the string field changes.
	 */
	public static String DEFAULT_CHANGED = "defaultChanged"; //$NON-NLS-1$
	
	/**
	 * @constructor
     * @param parent
     * @param promptInfo
     * @param project
     * @param localUserPool
     * @param myConnection
	 */
	public MacroPromptInfoComposite(Composite parent, MacroPromptInfo promptInfo, IProject project, LocalUserPool localUserPool, HodPoolSpec myConnection){
		super(parent, SWT.NULL);
		isEJBProject = StudioFunctions.isEjbProject(project);
		this.myConnection = myConnection;
		if (myConnection != null && !isEJBProject && myConnection.getHodConnSpec().isWelEnabled())
			isWELEnabled = true;
		else
			isWELEnabled = false;
		this.lup = localUserPool;
		// Two columns: radio buttons span both, while each indented label sits to the left of its
		// field.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		showHandlerButton = createRadio(this, HatsPlugin.getString("MACRO_INFO_SHOW_HANDLER") );//$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalSpan = 2;
		showHandlerButton.setLayoutData(data);
		showHandlerButton.addSelectionListener(this);
		InfopopUtil.setHelp(showHandlerButton,"com.ibm.hats.doc.hats0531");//$NON-NLS-1$
		// In EJB projects the handler, string and variable controls start disabled; the user-list
		// controls do not depend on this flag.
		showHandlerButton.setEnabled(! isEJBProject);
		
		// The artifact chooser lists web macro handlers and is given the RcpMacroHandler class
		// name.
		artifactComposite = new SelectArtifactComposite(this, project, new SelectArtifactComposite.WebMacroHandlerProvider(),RcpMacroHandler.class.getName());
 		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;
		data.horizontalSpan = 2;
		artifactComposite.setLayoutData(data);
        artifactComposite.setLabel(HatsPlugin.getString("MACRO_INFO_HANDLER")); //$NON-NLS-1$
	 	artifactComposite.setEnabled(! isEJBProject);
	 	
	 	InfopopUtil.setHelp(artifactComposite, "com.ibm.hats.doc.hats0531");//$NON-NLS-1$
	 	

		setToStringButton = createRadio(this, HatsPlugin.getString("MACRO_INFO_SET_PROMPT_TO_STRING") );//$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		setToStringButton.setLayoutData(data);
		setToStringButton.addSelectionListener(this);
		InfopopUtil.setHelp(setToStringButton,"com.ibm.hats.doc.hats0532");//$NON-NLS-1$
		setToStringButton.setEnabled(! isEJBProject);
		
		Label l = createLabel(this, HatsPlugin.getString("MACRO_INFO_STRING") );//$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 20;
		l.setLayoutData(data);
		l.setEnabled(! isEJBProject);
		
		// Modify events from this field go to modifyText, which notifies property-change
		// listeners.
		stringText = new Text(this, SWT.BORDER);
		stringText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stringText.addFocusListener(this);
		stringText.addModifyListener(this);
		InfopopUtil.setHelp(stringText,"com.ibm.hats.doc.hats0532");//$NON-NLS-1$
		stringText.setEnabled(! isEJBProject);				
		
		// The right-to-left orientation applies only for code page 420; for 424 and 803 the field
		// stays left-to-right even when the prompt's screen orientation is "rtl". isBIDI() is
		// false without a connection, so the code page checks run only when one is present.
		if (isBIDI() && promptInfo != null && promptInfo.getScreenOrientation()!= null &&
		promptInfo.getScreenOrientation().equalsIgnoreCase("rtl") && 
			! (myConnection.getCodePage().equalsIgnoreCase("424") || myConnection.getCodePage().equalsIgnoreCase("803")))
		  stringText.setOrientation(SWT.RIGHT_TO_LEFT);
		

		setToVariableButton = createRadio(this, HatsPlugin.getString("MACRO_INFO_SET_PROMPT_TO_VARIABLE") );//$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		setToVariableButton.setLayoutData(data);
		setToVariableButton.addSelectionListener(this);
		InfopopUtil.setHelp(setToVariableButton, "com.ibm.hats.doc.hats0533");//$NON-NLS-1$
		setToVariableButton.setEnabled(! isEJBProject);
		
		l = createLabel(this, HatsPlugin.getString("MACRO_INFO_VARIABLE") );//$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 20;
		l.setLayoutData(data);
		l.setEnabled(! isEJBProject);
		
		variableCombo = new Combo(this, SWT.DROP_DOWN);
		variableCombo.setVisibleItemCount(10);
		variableCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		variableCombo.addFocusListener(this);
		InfopopUtil.setHelp(variableCombo,"com.ibm.hats.doc.hats0533");//$NON-NLS-1$
		// Items are the project's global variables; the combo is editable, so a name not in the
		// list can also be typed.
		fillCombo(variableCombo, StudioFunctions.getAllGlobalVariables(project));
		variableCombo.setEnabled(! isEJBProject);

		advancedButton = new Button(this, SWT.PUSH | SWT.CENTER);
	    advancedButton.setText(HatsPlugin.getString("Insert_action_advanced_button")); //$NON-NLS-1$
		advancedButton.addSelectionListener(this);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		data.horizontalSpan = 2;
		advancedButton.setLayoutData(data);
		InfopopUtil.setHelp(advancedButton,"com.ibm.hats.doc.hats1802");//$NON-NLS-1$
	 	advancedButton.setEnabled(! isEJBProject);

		
		// The user-list option does not depend on the EJB flag; it is disabled only when no user
		// profiles load.
		setToULPropertyButton = createRadio(this, HatsPlugin.getString("MACRO_INFO_SET_PROMPT_TO_UL_PROPERTY") );//$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		setToULPropertyButton.setLayoutData(data);
		setToULPropertyButton.addSelectionListener(this);
		InfopopUtil.setHelp(setToULPropertyButton,"com.ibm.hats.doc.hats0576");//$NON-NLS-1$
		
		Label up = createLabel(this, HatsPlugin.getString("MACRO_INFO_USER_PROFILE") );//$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 20;
		up.setLayoutData(data);
		
		profileCombo = new Combo(this, SWT.DROP_DOWN|SWT.READ_ONLY);
		profileCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		profileCombo.addFocusListener(this);
		profileCombo.addSelectionListener(this);
		InfopopUtil.setHelp(profileCombo,"com.ibm.hats.doc.hats0577");//$NON-NLS-1$
		
		Label ulp = createLabel(this, HatsPlugin.getString("MACRO_INFO_USERLIST_PROPERTY") );//$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 20;
		ulp.setLayoutData(data);

		propertyCombo = new Combo(this, SWT.DROP_DOWN|SWT.READ_ONLY);
		propertyCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		propertyCombo.addFocusListener(this);
		propertyCombo.addSelectionListener(this);
		InfopopUtil.setHelp(propertyCombo,"com.ibm.hats.doc.hats0578");//$NON-NLS-1$
				
		// With no user profiles, every user-list control is disabled and both combos stay empty;
		// otherwise fillCombo preselects the first profile and the first property.
		Vector userList = loadUserProfiles();
		if (userList.size() == 0) {
			setToULPropertyButton.setEnabled(false);
			up.setEnabled(false);
			profileCombo.setEnabled(false);
			ulp.setEnabled(false);
			propertyCombo.setEnabled(false);
		} else {
			fillCombo(profileCombo,userList);
			fillCombo(propertyCombo, loadUserProperties());
		}

		if (isWELEnabled) {
			setToWELPropertyButton = createRadio(this, HatsPlugin.getString("MACRO_WEL_SET_PROMPT") );
			InfopopUtil.setHelp(setToWELPropertyButton,"com.ibm.hats.doc.hats0597");//$NON-NLS-1$
			data = new GridData();
			data.horizontalSpan = 2;
			setToWELPropertyButton.setLayoutData(data);
			setToWELPropertyButton.addSelectionListener(this);

			l = createLabel(this, HatsPlugin.getString("MACRO_WEL_PROMPT_TYPE") );
			data = new GridData();
			data.horizontalIndent = 20;
			l.setLayoutData(data);
			
			welPromptTypeCombo = new Combo(this, SWT.DROP_DOWN);
			welPromptTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			welPromptTypeCombo.addFocusListener(this);
			InfopopUtil.setHelp(welPromptTypeCombo,"com.ibm.hats.doc.hats0598");//$NON-NLS-1$
			// Item order matters: index 0 means user ID and index 1 means password, as read back
			// in setMacroPromptInfo and getMacroPromptInfo.
			String[] prefilledValues={HatsPlugin.getString("MACRO_WEL_PROMPT_TYPE_USERID"),	//$NON-NLS-1$
					HatsPlugin.getString("MACRO_WEL_PROMPT_TYPE_PASSWORD")};	//$NON-NLS-1$
			welPromptTypeCombo.setItems(prefilledValues);
			welPromptTypeCombo.select(0);
			
			// A password prompt is switched to the password WEL type before setMacroPromptInfo
			// runs, so the combo then shows index 1; this changes the caller's promptInfo object.
			if (promptInfo != null && !promptInfo.getWelValueTypePW() && promptInfo.isPassword()) promptInfo.setWelValueTypePW(true);
			
			l = createLabel(this, HatsPlugin.getString("MACRO_WEL_APP_ID") );//$NON-NLS-1$
			data = new GridData();
			data.horizontalIndent = 20;
			l.setLayoutData(data);

			appIDText = new Text(this, SWT.SINGLE|SWT.BORDER);
			data = new GridData(GridData.FILL_HORIZONTAL);
			appIDText.setLayoutData(data);
			appIDText.addFocusListener(this);
			InfopopUtil.setHelp(appIDText,"com.ibm.hats.doc.hats0599");//$NON-NLS-1$
		}

		// Must run last, because it reads and updates every widget created above, including the
		// WEL ones when they exist.
		setMacroPromptInfo(promptInfo);
	}

	private static Label createLabel(Composite parent, String text){
		Label l = new Label(parent, SWT.HORIZONTAL);
		l.setText(text);
		return l;
	}	
	private static Button createRadio(Composite parent, String text){
		Button b = new Button(parent, SWT.RADIO);
		b.setText(text);
		return b;
	}

	/**
	 * @method: Sets the MacroPromptInfo value (used to initialize the composite)
	 * @param newPromptInfo to set
	 */
	public void setMacroPromptInfo(MacroPromptInfo newPromptInfo){
		this.promptInfo=newPromptInfo;
		// A null argument becomes a fresh MacroPromptInfo, so later calls such as
		// getMacroPromptInfo always have an object to fill.
		if(promptInfo == null)
			promptInfo = new MacroPromptInfo();
		showHandlerButton.setSelection(promptInfo.getHandleWithJSP());
		if (promptInfo.getHandler() != null)
		  artifactComposite.setSelectedArtifact(promptInfo.getHandler());
		setToStringButton.setSelection(promptInfo.getInsertFromString());
		// The stored string goes into the text field only in string mode, since in user-list mode
		// the same value holds the profile name.
		if(promptInfo.getStringValue()!=null && setToStringButton.getSelection())
		stringText.setText(promptInfo.getStringValue());
		setToVariableButton.setSelection(promptInfo.getInsertFromVariable());
		if(promptInfo.getVariableName()!=null)
		variableCombo.setText(promptInfo.getVariableName());
		isShared = promptInfo.isShared();
		variableIsIndexed = promptInfo.getVariableIndexed();
		separator = promptInfo.getVariableSeparator();
		index = promptInfo.getVariableIndex();
		useAllIndices = promptInfo.isUseAllIndices();
		setToULPropertyButton.setSelection(promptInfo.getInsertFromUserList());
		// In user-list mode the string value names the profile, and an empty or null value falls
		// back to the first profile. On these read-only combos SWT setText changes the selection
		// only when the text matches an item.
		if(setToULPropertyButton.getSelection()){
			if (promptInfo.getStringValue() != null && !promptInfo.getStringValue().equals(""))
				profileCombo.setText(promptInfo.getStringValue());
			else
				profileCombo.select(0);
			propertyCombo.setText(promptInfo.getName());
		}
		if (isWELEnabled) {
			setToWELPropertyButton.setSelection(promptInfo.getInsertFromWEL());
			if (promptInfo.getWelValueTypePW())
				welPromptTypeCombo.select(1);
			else
				welPromptTypeCombo.select(0);
			if (promptInfo.getWelAppIDValue() != null) 
				appIDText.setText(promptInfo.getWelAppIDValue());
		}

		// Recomputes which fields are enabled from the radio selections just applied.
		setEnableStates();
	}

	/**
	 * @method: Gets the MacroPromptInfo value (from the initialized macroPromprInfo)
	 */
	public MacroPromptInfo getMacroPromptInfo(){
		// Every field value is copied regardless of the selected mode; the mode setter below then
		// decides which of them the prompt uses.
		promptInfo.setHandler(artifactComposite.getSelectedArtifact());
		promptInfo.setStringValue(stringText.getText());
		promptInfo.setUserListPropertyValue(propertyCombo.getText());
		promptInfo.setVariableName(variableCombo.getText());
		promptInfo.setShared(isShared);
		promptInfo.setVariableIndexed(variableIsIndexed);
		promptInfo.setUseAllIndices(useAllIndices);
		// Only one of index or separator is written: a single index when not all indices are used,
		// otherwise the separator that joins all of them.
		if(variableIsIndexed){
			if(!useAllIndices){
				promptInfo.setVariableIndex(index);
			}
			else{
				promptInfo.setVariableSeparator(separator);
			}
		}
		// Radio buttons are checked in a fixed order: string, variable, user list, WEL, then the
		// handler as fallback, which is skipped in EJB projects. In WEL mode a combo index below
		// 1, including -1 when typed text matches no item, means user ID.
		if(setToStringButton.getSelection()){
			promptInfo.setInsertFromString();
		}
		else if(setToVariableButton.getSelection()){
			promptInfo.setInsertFromVariable();
		}
		else if(setToULPropertyButton.getSelection()){
			promptInfo.setInsertFromUserList();
			// Overwrites the string value copied above with the profile name, matching how
			// setMacroPromptInfo reads it back.
			promptInfo.setStringValue(profileCombo.getText());
		} else if (isWELEnabled && setToWELPropertyButton.getSelection()) {
			// get User || Password type
			if (welPromptTypeCombo.getSelectionIndex()<1)
				promptInfo.setWelValueTypePW(false);
			else
				promptInfo.setWelValueTypePW(true);
			// get Application Id
			promptInfo.setWelAppIDValue(appIDText.getText());
			// enable WEL
			promptInfo.setInsertFromWEL();
		} else if (!isEJBProject){
			promptInfo.setHandleWithJSP();
		}
		return promptInfo;
	}
	/**
	 * Reflects the radio button's current state, not the stored promptInfo.
	 */
	public boolean isInsertFromString(){
		return setToStringButton.getSelection();
	}

	/*
	 *  Returns true if the radio button "Using userlist property" is selected
	 */
	public boolean isInsertFromUserListProperty(){
		return setToULPropertyButton.getSelection();
	}
	
	/*
	 *  If the radio button "Using userlist property" is selected, get the name
	 *  of the selected property 
	 */
 	public String getInsertUserPropertyName(){
		return propertyCombo.getText();
	}

	/*
	 * Get the user property value to inject into the macro script
	 */
    public String getInsertUserPropertyValue(){
        // Stays empty when the pool is null, no user is found, or any step throws, for example
        // when the code page is not a number.
        String propValue = "";
        try{
            if (lup != null){
                HostScreen hs = new HostScreen();
                hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
                String uname = profileCombo.getText();
                // loadUserProfiles converted names from visual to logical order for display, so
                // the selected name is turned back into visual order, with handleFEData applied to
                // its characters, to match the stored user name.
                if(isBIDI()){
                    uname = hs.getHsrBidiServices().convertLogicalToVisual(uname, true, true);
                    char[] ch = uname.toCharArray();
                    hs.getHsrBidiServices().handleFEData(ch);
                    uname = new String(ch);
                }
                User u = getUser(lup.getUsers(), uname);
                if (u != null){
                    String val = u.getValue(propertyCombo.getText());
                    //BIDI- convert visual user id to logical before sending it
                    if(isBIDI() && propertyCombo.getText().equals("_userid") ){
                        val = hs.getHsrBidiServices().convertVisualToLogical(val,true, true);
                    }
                    propValue = val;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return propValue;
    }

    /**
     * Walks the enumeration in order and returns the first user whose name equals userName;
     * userName must not be null because equals is called on it.
     */
    public User getUser(Enumeration users, String userName){
        User theUser = null;
        while ( users.hasMoreElements() ){
            theUser = (User) users.nextElement();
            String testName = theUser.getName();
            if (userName.equals(testName)){
                return theUser;
            }
        }
        return theUser;
    }

	/*
	 *  Get the value for the "Using string" field
	 */
	public String getInsertFromString(){
		// Returns the field text even when the string option is not selected.
		return stringText.getText();
	}
	
	/*
	 *  Set the "Using string" field
	 */
	public void setInsertFromString(String s){
		// Setting the text fires a modify event, so modifyText sends a DEFAULT_CHANGED event.
		stringText.setText(s);
	}
	
	/**
	 * Registers the listener on the handler, string, variable and user-list widgets; the advanced
	 * button and the WEL widgets are not included.
	 */
	public void addSelectionListener(SelectionListener l){
		setToStringButton.addSelectionListener(l);
		setToULPropertyButton.addSelectionListener(l);
		profileCombo.addSelectionListener(l);
		propertyCombo.addSelectionListener(l);
		setToVariableButton.addSelectionListener(l);
		showHandlerButton.addSelectionListener(l);
	}

	/**
	 * Mirrors addSelectionListener and covers the same six widgets, so a listener added there is
	 * removed from all of them.
	 */
	public void removeSelectionListener(SelectionListener l){
		setToStringButton.removeSelectionListener(l);
		setToULPropertyButton.removeSelectionListener(l);
		profileCombo.removeSelectionListener(l);
		propertyCombo.removeSelectionListener(l);
		setToVariableButton.removeSelectionListener(l);
		showHandlerButton.removeSelectionListener(l);
	}

	/**
	 * @method widgetSelected
	 * @param event - The Selection event for the SelectionListener interface
	 */
	public void widgetSelected(SelectionEvent event){
		// Enable states are refreshed for every selection event, including changes in the profile
		// and property combos.
		setEnableStates();
		if (event.getSource() == advancedButton) {       
			// The dialog is seeded with the current advanced settings; they change only when it
			// closes with OK, so Cancel keeps the old values.
			InsertVariableTagAdvancedDialog dialog = new InsertVariableTagAdvancedDialog(this.getShell(), HatsPlugin.getString("Insert_action_fill_group"), variableIsIndexed,useAllIndices, separator,index,isShared); //$NON-NLS-1$
			if (dialog.open() == Window.OK) {
				variableIsIndexed = dialog.getVariableIsIndexed();
				useAllIndices = dialog.getUseAllIndices();
				separator = dialog.getSeparator();
				isShared = dialog.isShared();
				index = dialog.getIndex();
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event){}

	public String getSeparator(){return separator;}
	public int getIndex(){return index;}
	public boolean getVariableIndexed(){return variableIsIndexed;}
	public boolean getUseAllIndices(){return useAllIndices;}

	/**
	 * Replaces all items with the vector's strings and selects the first; a null or empty vector
	 * leaves the combo empty with no selection. Each element must be a String.
	 */
	private static void fillCombo(Combo combo, Vector v){
		combo.removeAll();
		if(v!=null && v.size()>0){
			String[] s = new String[v.size()];
			for(int i=0;i<v.size();i++){
	           s[i] = (String)v.get(i);
	        }
			combo.setItems(s);
			combo.select(0);	
		}	
	}

	/**
	 * Sets proper enable states and button visibilities based on the which radio button is checked
	 * @method setEnableStates
	 */
	private void setEnableStates(){
		// Each field is enabled only while its radio button is selected.
		artifactComposite.setEnabled(showHandlerButton.getSelection());		
		stringText.setEnabled(setToStringButton.getSelection());
		variableCombo.setEnabled(setToVariableButton.getSelection());
		advancedButton.setEnabled(setToVariableButton.getSelection());
		profileCombo.setEnabled(setToULPropertyButton.getSelection());
		propertyCombo.setEnabled(setToULPropertyButton.getSelection());
		// appIDText is enabled only when the WEL radio is selected and the connection's session
		// type is "1".
		if(isWELEnabled) {
			//WEL Application ID field is enabled only for session type "1"
			if ("1".equals(myConnection.getSessionType())) 
				appIDText.setEnabled(setToWELPropertyButton.getSelection());
			else
				appIDText.setEnabled(false);
			welPromptTypeCombo.setEnabled(setToWELPropertyButton.getSelection());
		}
		// Applies right-to-left to the string field for any of the three BIDI code pages when the
		// prompt's screen orientation is rtl; this method never sets it back to left-to-right.
		if(isBIDI() && setToStringButton.getSelection()){
			if("rtl".equalsIgnoreCase(promptInfo.getScreenOrientation()))
				stringText.setOrientation(SWT.RIGHT_TO_LEFT);
		}
	}

	/**
	 * @method focusGained
	 * @param event - The FocusEvent for the FocusListener interface
	 */
	public void focusGained(FocusEvent event){
		// Only Text widgets have their contents selected on focus; the combos also register this
		// listener but are skipped.
		if(event.getSource() instanceof Text){
			Text t = (Text)event.getSource();
			t.selectAll();
		}
	}
	public void focusLost(FocusEvent event){				
	}
	
	/**
	 * @method validate: Validates the user inputs.
	 */	
	public Vector validate(){
		// Collects one message per failed check, in the order handler, string, variable, user
		// list; an empty vector means the input passed. The WEL option has no check here.
		Vector v = new Vector();
		if(showHandlerButton.getSelection() && artifactComposite.getSelectedArtifact().equals("")){ //$NON-NLS-1$
			v.add(HatsPlugin.getString("MACRO_INFO_HANDLER_SELECTION_ERROR"));	 //$NON-NLS-1$
		}
		if(setToStringButton.getSelection() && stringText.getText().equals("")){ //$NON-NLS-1$
			v.add(HatsPlugin.getString("MACRO_INFO_STRING_ERROR"));	 //$NON-NLS-1$
		}
		if(setToVariableButton.getSelection() && variableCombo.getText().equals("")){ //$NON-NLS-1$
			v.add(HatsPlugin.getString("MACRO_INFO_VARIABLE_NAME_ERROR"));//$NON-NLS-1$
		}
		if(setToULPropertyButton.getSelection() && (profileCombo.getText().equals("") || propertyCombo.getText().equals("")) ){ //$NON-NLS-1$
			v.add(HatsPlugin.getString("MACRO_INFO_USERLIST_ERROR"));	//$NON-NLS-1$
		}
		return v;
	}
	
    /**
     * Collects the distinct values of the name key from each schema entry, drops the $key_key
     * entry and sorts the rest. Example: names b, a, b and $key_key give b, a before sorting. A
     * null pool or schema yields an empty list.
     */
    Vector loadUserProperties(){
        
        Vector schema = null;       
        if (lup != null)
            schema = lup.getSchema();  
            
        Vector propertiesList = new Vector();       
        
        if (schema != null){
            
            for(int i=0;i<schema.size();i++){
                
                Properties p = (Properties)schema.get(i); 
                
                Enumeration keys = p.keys();
                
                while (keys.hasMoreElements()){
                    String next = (String) keys.nextElement();
                    
                    // Scanning all keys for name gives the same value as reading the name property
                    // directly.
                    if (next.equals("name")){
                        
                        String value = p.getProperty(next);
                        if(!propertiesList.contains(value)){ 
                            propertiesList.add(value);	            
                        }
                    }                    
                }               
            }
            propertiesList.remove("$key_key");
            propertiesList = StudioFunctions.sortStringVector(propertiesList);
        }
        return propertiesList;
    }
    
    /**
     * Code pages 420, 424 and 803 are treated as BIDI. Without a connection the result is false.
     */
    private boolean isBIDI(){
        return myConnection != null && ( (myConnection.getCodePage().equals("420")) || (myConnection.getCodePage().equals("424")) || (myConnection.getCodePage().equals("803"))  );
    }

    /**
     * Reads every user name from the pool, converting BIDI names from visual to logical order for
     * display, then sorts them. Any exception, for example from a null pool or connection or a
     * non-numeric code page, stops the work and returns the names gathered so far; an empty result
     * makes the constructor disable the user-list controls.
     */
    Vector loadUserProfiles()
    {

        Vector userList = new Vector();
        try
        {
            String next;
                Enumeration users = lup.getUsers();
                // The HostScreen is used only to supply BIDI services for the connection's code
                // page.
                HostScreen hs = new HostScreen();
                hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
                while (users.hasMoreElements()) 
                {            
                    User tempUser = (User) users.nextElement();
                    next = tempUser.getName();
                    if(isBIDI()){
                        next = hs.getHsrBidiServices().convertVisualToLogical(next,true, true);
                    }
                    userList.addElement(next);
                }
            userList = StudioFunctions.sortStringVector(userList);
        } catch (Exception e) {
        }
        
        return userList;
    }

    
    /**
     * Calls each registered listener synchronously on the caller's thread; does nothing before the
     * first listener is added.
     */
    private void firePropertyChangeEvent(PropertyChangeEvent e)
    {
        if (listeners != null)
        {
            Object[] array = listeners.getListeners();
            for (int i = 0; i < array.length; i++)
                ((IPropertyChangeListener) array[i]).propertyChange(e);
        }
    }

    /**
     * Required by IPropertyChangeListener; events sent to this composite are ignored.
     */
    public void propertyChange(PropertyChangeEvent e) {
       
        
    }
    
    /**
     * ListenerList does not add a listener that is already registered, so repeated calls with the
     * same listener notify it once.
     */
    public void addPropertyChangeListener(IPropertyChangeListener l)
    {
        if (listeners == null)
            listeners = new ListenerList();
        listeners.add(l);
    }

	/**
	 * Fires DEFAULT_CHANGED on every edit of the string field with the current text as both old
	 * and new value, so listeners should read the new value rather than compare the two.
	 */
	public void modifyText(ModifyEvent event) {
		if (event.widget == stringText)
		{
			firePropertyChangeEvent
	   			(new PropertyChangeEvent(this, DEFAULT_CHANGED, stringText.getText(), stringText.getText()));
		}
	}
	
    /**
     * These getters expose internal widgets so callers can attach listeners or read state; changes
     * made through them do not run setEnableStates.
     */
    public Button getSetToUserListButton() {
        return setToULPropertyButton;
    }

    public Combo getUserListProfileCombo() {
        return profileCombo;
    }
    
    public Combo getUserListPropertyCombo() {
        return propertyCombo;
    }    

    public Button getShowHandlerButton() {
        return showHandlerButton;
    }

    public Button getSetToVariableButton() {
        return setToVariableButton;
    }    
    
    /**
     * Lets a caller set the string field's direction; unlike setEnableStates, this can also switch
     * it back to left-to-right.
     */
    public void setInsertFromStringOrientation(boolean isRTL){
    	if(isRTL)
    	stringText.setOrientation(SWT.RIGHT_TO_LEFT);
    	else
    	stringText.setOrientation(SWT.LEFT_TO_RIGHT);
    }
}
