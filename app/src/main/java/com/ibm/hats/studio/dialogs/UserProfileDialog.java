/*
 * Adds or edits a user profile that is held in a caller-supplied Properties object. The
 * constructor reads _userid, $key_description and _password from it, and a missing _userid puts
 * the dialog in ADD mode. The dialog area builds four text fields that share one ModifyListener,
 * which enables OK only while all four are non-blank. okPressed checks that the two passwords
 * match and that the user ID is not already used by a different row of the caller's table. Only
 * then does it write the trimmed values back into that same Properties object, so the caller sees
 * the changes only after an OK close.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.ui.misc.VisualText;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class UserProfileDialog extends Dialog implements ModifyListener
{
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

    /**
     * Mode codes stored in iMode. EDIT is the starting value, and the five-argument constructor
     * replaces it from whether the properties already hold a user ID.
     */
    private static int EDIT = 0;
    private static int ADD = 1;
    
    private int iMode = EDIT;
	private Composite myComposite;
	private Button okBtn, cancelBtn;
	private String title;
    private String userID = "";
    private String description = "";
    private String password = "";
    private String confirmPassword = "";
    private Properties p;

    private Text userIDText, descriptionText, passwordText, confirmPasswordText;
    private Table userListTable;
    private int selected = -1;
    /**
     * Default code page, kept when the five-argument constructor is used directly, and it makes
     * isBIDI false.
     */
    private int codepage = 31;

    public UserProfileDialog(Shell parent, String title, Properties inputP, Table userTable, int index, int cp) {
        // The five-argument constructor runs first, so the loaded fields and the mode do not
        // depend on cp. Only isBIDI and the table-name conversion in okPressed use it.
        this(parent, title, inputP, userTable, index);
        codepage = cp;
    }
    
    private boolean isBIDI() {
    	// The BIDI paths are taken for exactly these three code pages. Any other value, including
    	// the default 31, uses plain text fields and direct comparison.
    	return (codepage == 420 || codepage == 424 || codepage == 803);
    }
    
    /**
     * Constructor
     * @param parent
     * @param title
     * @param inputP
     * @param userTable
     * @param index
     */
    public UserProfileDialog(Shell parent, String title, Properties inputP, Table userTable, int index)  {
        super(parent);
        this.title = title;
        this.p = inputP;
        userListTable = userTable;
        selected = index;
        // The presence of _userid decides the mode. Description and password are read only in EDIT
        // mode, so in ADD mode they keep their empty initial values.
        userID = p.getProperty("_userid");
        if (userID == null){
            this.userID = "";//User ID is needed
            setMode(ADD);
        } else {
            setMode(EDIT);
            description = p.getProperty("$key_description");
            if (description == null){
                this.description = ""; //Description is needed.
            }
            password = p.getProperty("_password");
            if (password == null){
                this.password = ""; //Password is needed.
            }
            // Seeding the confirmation with the stored password lets an unchanged edit pass the
            // match check in okPressed without retyping.
            confirmPassword = password;
        }
    }

    /**
     * 
     * @param i
     */
    public void setMode(int i) {
        // Any code other than EDIT, such as 5, falls through to ADD.
        if (i == EDIT){
            iMode = EDIT;
        } else if (i == ADD) {
            iMode = ADD;
        } else {
            // for any other code, I will use ADD mode.
            iMode = ADD;
        }
    }
    
    /**
     * 
     * @return int
     */
    public int getMode(){
        return iMode;
    }
    
    /**
     * Method configureShell.
     * @param newShell
     */
    @Override
	public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(title);
    }
    
    /**
     * 
     * @param parent
     * @return Control
     */
    @Override
	public Control createDialogArea(Composite parent) {
        myComposite = (Composite) super.createDialogArea(parent);
        
        GridLayout layout = new GridLayout();
        layout.marginHeight = 20;
        layout.marginWidth = 20;
        layout.numColumns = 2;
        layout.horizontalSpacing = 10;
        layout.verticalSpacing = 10;
        myComposite.setLayout(layout);
        myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        
        Label instructions = new Label(myComposite, SWT.HORIZONTAL | SWT.WRAP);
        instructions.setText(HatsPlugin.getString("Add_userProfile_instructions")); 
        GridData gridData = new GridData();
		gridData.widthHint = 375;
		gridData.horizontalSpan = 2;
        instructions.setLayoutData(gridData);
        
		
		createLabel(myComposite, HatsPlugin.getString("UserProfile_userID"));
		if (isBIDI()) {
			// For BIDI code pages the user ID field is a VisualText built directly, since
			// createText only makes a plain Text. It is then sized to the same 225-pixel width
			// hint.
			userIDText = new VisualText(myComposite, SWT.SINGLE | SWT.BORDER | SWT.LEFT_TO_RIGHT);
			((VisualText)userIDText).setCodePage(420);
			userIDText.setText(userID);
	        GridData ugridData = new GridData();
	        ugridData.widthHint = 225;
	        userIDText.setLayoutData(ugridData); 
		} else {
			userIDText = createText(myComposite, userID, 225);
		}
		
		// The listener is added after the initial setText, so filling the field fires no
		// modifyText while okBtn is still null. JFace builds the button bar after the dialog area.
		userIDText.addModifyListener(this);
		InfopopUtil.setHelp(userIDText, "com.ibm.hats.doc.hats2422");	
		
		createLabel(myComposite, HatsPlugin.getString("UserProfile_description"));        
		descriptionText = createText(myComposite, description, 225);
		descriptionText.addModifyListener(this);
		InfopopUtil.setHelp(descriptionText, "com.ibm.hats.doc.hats2423");	
		
		createLabel(myComposite, HatsPlugin.getString("UserProfile_password"));        
		passwordText = createText(myComposite, password, 225);
		passwordText.setEchoChar('*');
		passwordText.addModifyListener(this);
		InfopopUtil.setHelp(passwordText, "com.ibm.hats.doc.hats2424");	
		
		createLabel(myComposite, HatsPlugin.getString("UserProfile_confirmPassword"));        
		confirmPasswordText = createText(myComposite, confirmPassword, 225);
		confirmPasswordText.setEchoChar('*');
		confirmPasswordText.addModifyListener(this);
		InfopopUtil.setHelp(confirmPasswordText, "com.ibm.hats.doc.hats2425");	
        
        return myComposite;
    }
    
    @Override
	protected void createButtonsForButtonBar(Composite parent) {
        okBtn = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        cancelBtn = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        // The initial OK state checks the loaded fields untrimmed and ignores the confirmation.
        // For example, a new profile has userID "" and so starts with OK disabled.
        if(userID.equals("") || description.equals("") || password.equals("")) {
            okBtn.setEnabled(false);
        } else {
            okBtn.setEnabled(true);
        }           
    }
	
	/**
	 * 
	 * @param parent
	 * @param text
	 * @return Label
	 */
	private Label createLabel(Composite parent, String text) {

		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}
	
	/**
	 * 
	 * @param parent
	 * @param text
	 * @param width
	 * @return Text
	 */
	private Text createText(Composite parent, String text, int width) {
		

		Text textField = new Text(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL);
		textField.setText(text);
		
		GridData gridData = new GridData();
		gridData.widthHint = width;
		textField.setLayoutData(gridData);
		return textField;
	}

	/**
	 * Both passwords are trimmed before comparing, so "abc " and "abc" match, and the trimmed form
	 * is what gets saved.
	 */
	@Override
	public void okPressed()
	{
	    // First check if the password is the same as confirmPassword.
	    if (!passwordText.getText().trim().equals(confirmPasswordText.getText().trim())) {
			MessageDialog.openInformation(
					getShell(), HatsPlugin.getString("USERPROFILE_DIALOG_ERROR"),
								HatsPlugin.getString("USERPROFILE_DIALOG_CONFIRM_ERROR"));
			return;
		}
		
	    // Check if the userName is unique.
	    String userName = userIDText.getText().trim();
	    // index records the first table row whose first-column text equals the trimmed user ID.
	    // The loop stops at that first match.
	    int index = -1;
	    boolean found = false;
	    int row = userListTable.getItemCount();
        for(int j=0; j<row && !found; j++)  {
            TableItem t = userListTable.getItem(j);
            String uname = t.getText(0);
            // For BIDI code pages each table name is converted logical-to-visual and passed
            // through handleFEData, using a HostScreen set to this dialog's code page, before it
            // is compared with the field text.
            if (isBIDI()){
           		HostScreen hs = new HostScreen();
               	hs.SetCodePage(codepage);
               	uname = hs.getHsrBidiServices().convertLogicalToVisual(uname, true, true);
               	char[] ch = uname.toCharArray();
               	hs.getHsrBidiServices().handleFEData(ch);
               	uname = new String(ch);
             }
            
            if(uname.equals(userName)){
                found = true;
                index = j;
            }
        }
        
       	// A match on the row being edited is allowed. For example, with selected = 2, a match at
       	// row 2 passes but a match at row 0 shows the error with row 0's text. When adding,
       	// selected is -1, so any match is an error.
       	if (found && index != selected){
       		TableItem t = userListTable.getItem(index);
            StudioMsgDlg.error(HatsPlugin.getString("UserID_already_exists", t.getText(0)));
            return;
        }

       	
		// confirm Password is the same.
		// we are good to go now.
		p.setProperty("$key_key", userIDText.getText().trim());
		// Both $key_key and _userid receive the same trimmed user ID. Description and password are
		// trimmed too, and the Properties object is changed only on this success path.
		p.setProperty("_userid", userIDText.getText().trim());
		p.setProperty("$key_description", descriptionText.getText().trim());
		p.setProperty("_password", passwordText.getText().trim());
		setReturnCode(OK);
		close();
	}

    public void modifyText(ModifyEvent event) {
        // Every field, including the confirmation, is trimmed before the check, so a field holding
        // only spaces keeps OK disabled.
        if (userIDText.getText().trim().equals("") || descriptionText.getText().trim().equals("") 
                || passwordText.getText().trim().equals("") || confirmPasswordText.getText().trim().equals("")) {
            okBtn.setEnabled(false);
        } else {
            okBtn.setEnabled(true);
        }
    }
}
