package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.GVOverrideComposite;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.text.Collator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for editing HATS global variables.
 */
public class GVOverrideDialog extends Dialog implements FocusListener {
    
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.GVOverrideDialog";

	public String title;
	public String name;
	public String value;
	public boolean shared;
	public Combo nameCombo;
	public Text valueText;
	public IProject project;
	
	private Button sharedButton;
	
	private static final String SHARED_GV = "hatssharedgv_";
	private static final String UNSHARED_GV = "hatsgv_";
	
	/**
	 * @param parent The parent shell for the dialog.
	 * @param title The title of the dialog.
	 */
	public GVOverrideDialog(Shell parent, String title) {
		this(parent, title, null, null, (String)null);
	}
	
	/**
	 * @param parent The parent shell for the dialog.
	 * @param title The title of the dialog.
	 * @param key GVO key.
	 */
	public GVOverrideDialog(Shell parent, String title, String key) {
		this(parent, title, null, null, key);
	}
	
	/**
	 * @param parent The parent shell for the dialog.
	 * @param title The title of the dialog.
	 * @param name The name to use.
	 * @param value The value to use.
	 * @param gvoKey GVO key.
	 */
	public GVOverrideDialog(Shell parent, String title, String name, String value, String gvoKey) {
		super(parent);
		// A key takes precedence over the name argument: the display name comes from the key, and
		// the shared flag is taken from its prefix.
		if (gvoKey != null) {
		    name = GVOverrideComposite.getDisplayNameFromKey(gvoKey);
		    // A key starting with "hatssharedgv_" opens the dialog with the shared box checked;
		    // any other key leaves it unchecked.
		    shared = gvoKey.startsWith(SHARED_GV);
		}
		this.title = title;
		this.name = name;
		this.value = value;
	}
	
	/**
	 * Customize the shell properties.
	 * @param newShell The shell to configure.
	 */
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	/**
	 * Display the content inside the shell (controls, texts, ...)
	 * @param parent The parent composite for the new composite.
	 * @return The composite.
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = false;
		composite.setLayout(layout);
		
		createLabel(composite, HatsPlugin.getString("GLOBAL_VARIABLE_DIALOG_NAME"));
		nameCombo = createCombo(composite, "");
		fillNameCombo();
		// This runs after fillNameCombo so that a null name can fall back to selecting the first
		// listed variable.
		setName(name);
		InfopopUtil.setHelp(nameCombo, "com.ibm.hats.doc.hats2778");

        sharedButton = new Button(composite, SWT.CHECK);
		sharedButton.setText(HatsPlugin.getString("GLOBAL_VARIABLE_DIALOG_SHARED"));
        GridData data = new GridData();
        data.horizontalSpan = 2;
        sharedButton.setLayoutData(data);
        InfopopUtil.setHelp(sharedButton, "com.ibm.hats.doc.hats2786");
        sharedButton.setSelection(shared);
		
		return composite;
	}
	
	/**
	 * Creates and displays a Label
	 * @param parent Composite where the label will be added
	 * @param text Label text description
	 * @return Created label
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(text);
		return label;
	}
	
	/**
	 * Creates and displays a Text field
	 * @param parent Composite where the text field will be added
	 * @param text Text field content
	 * @return Created text field
	 */
	private Text createText(Composite parent, String text) {
        Text textField = new Text(parent, SWT.SINGLE | SWT.BORDER);
		textField.setText(text);
		textField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return textField;
	}
	
    /**
     * Creates and displays a drop down
     * @param parent Composite where the combo will be added.
     * @param text Text to display by default.
     * @return Created combo
     */
    private Combo createCombo(Composite parent, String text) {
        Combo combo = new Combo(parent, SWT.SINGLE | SWT.BORDER);
        combo.setText(text);
        GridData gridData = new GridData();
        gridData.widthHint = 150;
        combo.setLayoutData(gridData);
        return combo;
    }
    
	/**
	 * Action that is performed when the user clicks on "OK".
	 * Verify the "name" value.
	 */
	public void okPressed() {
		// An empty name keeps the dialog open; the user must correct it or cancel.
		if (nameCombo.getText().equals("")) {
			MessageDialog.openInformation(
				getShell(),
				HatsPlugin.getString("GLOBAL_VARIABLE_DIALOG_ERROR_TITLE"),
				HatsPlugin.getString("GLOBAL_VARIABLE_DIALOG_NAME_ERROR"));
		}
		else {
            // The shared flag is read before the name is built because it chooses the prefix.
            shared = sharedButton != null ? sharedButton.getSelection() : false;
            // After OK, getName returns the prefixed key, not the display name; for example,
            // shared "x" becomes "hatssharedgv_x".
            name = (shared ? SHARED_GV : UNSHARED_GV) + nameCombo.getText();
			setReturnCode(OK);
			close();
		}
	}
	
	/**
	 * Returns the name of the global variable.
	 * @return the name of the global variable.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Set the name of the global variable.
	 * @param name The name of the global variable.
	 */
	public void setName(String name) {
		this.name = name;
		// A non-null name overrides the combo text; otherwise, the first item is selected if one
		// exists.
		if ((nameCombo != null) && (name != null)) {
			nameCombo.setText(name);
		}
		else if ((nameCombo != null) && (nameCombo.getItemCount() > 0)) {
			nameCombo.select(0);
		}
	}
	
	/**
	 * Returns the value of the global variable.
	 * @return the value of the global variable.
	 */
	public String getValue() {
		return value;
	}
	
	/**
	 * Set the value of the global variable.
	 * @param value The value of the global variable.
	 */
	public void setValue(String value) {
		this.value = value;
		// valueText is never created by this dialog, so only the field is updated unless a caller
		// assigns the widget.
		if ((valueText != null) && (value != null)) {
			valueText.setText(value);
		}
	}
	
	/**
	 * Set the project to use
	 * @param project The project to use.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	
	/**
	 * Build the list of existing global variables (common to all categories)
	 * and put them in the variable name dropdown.
	 */
	private void fillNameCombo() {
		// The project must be set before the dialog area is created, because the list is built
		// from it at that time.
		Vector commonGVs = StudioFunctions.getAllGlobalVariables( project );
		// A Collator-ordered TreeSet sorts the names for the current locale and drops duplicates.
		TreeSet set = new TreeSet( Collator.getInstance() );
		for(Enumeration e = commonGVs.elements(); e.hasMoreElements();) {
			String key = (String)e.nextElement();
			set.add( key );
		}
		Iterator i;
		// Existing items are cleared so that refilling the combo never lists a variable twice.
		nameCombo.removeAll();
		for ( i = set.iterator(); i.hasNext(); ) {
	        nameCombo.add((String)i.next());
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent event) {
		// Selecting all the text on focus lets typing replace the whole value.
		if (event.getSource() == valueText) {
			valueText.selectAll();
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent event) {
		//nothing to do
	}
}
