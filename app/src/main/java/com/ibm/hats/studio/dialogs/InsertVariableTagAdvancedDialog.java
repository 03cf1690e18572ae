package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.pdext.PDExtUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for the advanced options of an inserted variable tag. Initial values come from the
 * constructor, and the getters return what the user chose once OK is pressed.
 */
public class InsertVariableTagAdvancedDialog extends Dialog implements SelectionListener {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";	//$NON-NLS-1$
	
	private String title;
	
	// dialog members
	private Label instructionLabel;
	private Button variableIndexedButton;
	private Group radioGroup;
	private Button useAllIndexButton;
	private Button useSingleIndexButton;
	private Label separatorLabel;
	private Combo separatorCombo;
	private Label indexLabel;
	private Text indexText;
	private Button sharedButton;
	private TabOrderListener tabListener = new TabOrderListener();

	// tag properties
	private boolean variableIsIndexed;
	private boolean useAllIndices;
	private boolean isShared;
	private String separator;
	private int index;
	

	/**
	 * Standard constructor
	 */
	public InsertVariableTagAdvancedDialog(Shell parent, String title,
			boolean variableIsIndexed, boolean useAllIndices, String separator, int index, boolean isShared) {
		super(parent);
		this.title = title;
		this.variableIsIndexed = variableIsIndexed;
		this.useAllIndices = useAllIndices;
		this.separator = separator;
		this.index = index;
		this.isShared = isShared;
		
		IProject project = PDExtUtil.getCurrentProject();
		// This is false when there is no current project, so the HTML separators are offered.
		isHatsPluginProject = ( project != null ) && StudioFunctions.isHatsPluginProject( project );
	}
	
	// Text limit and layout sizes
	private static final int TEXT_LIMIT = 3;
	private static final int INT_TEXT_WIDTH_HINT = 24;
	private static final int HORIZONTAL_INDENT = 18;

	// Handle display of escapes in the separator string
	private static final String SINGLE_BACKSLASH_STRING = "\\"; //$NON-NLS-1$
	/**
	 * The display forms use a literal backslash followed by a letter, so that control characters
	 * can appear in the combo.
	 */
	private static final String DOUBLE_BACKSLASH_STR = "\\\\"; //$NON-NLS-1$
	private static final String NEWLINE_DISPLAY_STR = "\\n"; //$NON-NLS-1$
	private static final String TWO_NEWLINES_DISPLAY_STR = "\\n\\n"; //$NON-NLS-1$

	/**
	 * Separators offered for non-plugin projects. The values are shown as typed into the combo.
	 */
	private static final String[] prefilledValues =
	{	" " , //$NON-NLS-1$
		", ", //$NON-NLS-1$
		"<P>", //$NON-NLS-1$
		"<BR>" }; //$NON-NLS-1$
	
	/**
	 * Separators offered for plugin projects, in escaped display form. convertFromEscapes turns
	 * "\n" into a real newline.
	 */
	private static final String[] prefilledValuesRCP =
	{	" " , //$NON-NLS-1$
		", ", //$NON-NLS-1$
		NEWLINE_DISPLAY_STR,
		TWO_NEWLINES_DISPLAY_STR				
   	};


	// Determine if we should show newline separators instead of <P> and <BR>
	// for HATS Plugin projects.
	private final boolean isHatsPluginProject;

	// Configure the dialog box
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(this.title);
	}

	// Build the dialog
	public Control createDialogArea(Composite parent) {
        Composite composite= (Composite)super.createDialogArea(parent);
	     
		// Set the grid layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		composite.setLayout(layout);

		// Display instructions
		instructionLabel = new Label(composite, SWT.WRAP);
		instructionLabel.setText(HatsPlugin
				.getString("INSERT_VAR_TAG_ADV_DIALOG_INSTRUCTIONS")); //$NON-NLS-1$
		instructionLabel.addKeyListener(new TabOrderListener());
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.widthHint = 400;
		instructionLabel.setLayoutData(gridData);

		// Add a divider line
		Label lHorizontalRule1 = new Label(composite, SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		lHorizontalRule1.setLayoutData(gridData);

		// Create checkbox for indexed variables
		variableIndexedButton = new Button(composite, SWT.CHECK);
		variableIndexedButton.setText(HatsPlugin
				.getString("INSERT_VAR_TAG_ADV_DIALOG_IS_INDEXED")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		variableIndexedButton.setLayoutData(gridData);
		variableIndexedButton.addSelectionListener(this);
		// The indexed checkbox and the instruction label are linked in the custom tab order, and
		// the Cancel button closes the cycle later.
		tabListener.addNode(variableIndexedButton, null, instructionLabel);
		tabListener.addNode(instructionLabel, variableIndexedButton, null);

		// Create the group to contain the controls
		radioGroup = new Group(composite, SWT.CHECK);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		radioGroup.setLayoutData(gridData);
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		groupLayout.verticalSpacing = 2;
		radioGroup.setLayout(groupLayout);

		// Create radio button for using all indices
		useAllIndexButton = new Button(radioGroup, SWT.RADIO | SWT.LEFT);
		useAllIndexButton.setText(HatsPlugin
				.getString("Insert_action_all_button")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalIndent = HORIZONTAL_INDENT;
		gridData.horizontalSpan = 2;
		useAllIndexButton.setLayoutData(gridData);
		useAllIndexButton.addSelectionListener(this);

		// Create controls for retrieving the separator string
		separatorLabel = new Label(radioGroup, SWT.NONE);
		separatorLabel.setText(HatsPlugin
				.getString("INSERT_VAR_TAG_ADV_DIALOG_SEPARATOR")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalIndent = 2 * HORIZONTAL_INDENT;
		gridData.horizontalSpan = 2;
		separatorLabel.setLayoutData(gridData);

		// DROP_DOWN lets the user type a separator that is not in the list.
		separatorCombo = new Combo(radioGroup, SWT.DROP_DOWN | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = INT_TEXT_WIDTH_HINT;
		gridData.horizontalIndent = 2 * HORIZONTAL_INDENT;
		gridData.horizontalSpan = 2;
		// Plugin projects offer newline separators in escaped form. Other projects offer the HTML
		// tags <P> and <BR>.
		separatorCombo.setItems(( isHatsPluginProject ) ? prefilledValuesRCP : prefilledValues );
		separatorCombo.setLayoutData(gridData);

		// Need to convert the strings into a "readable" format
		if (separator != null)
			separatorCombo.setText(convertToEscapes(separator));

		// Create radio button for specifying a single index
		useSingleIndexButton = new Button(radioGroup, SWT.RADIO
				| SWT.LEFT);
		useSingleIndexButton.setText(HatsPlugin
				.getString("Insert_action_single_button")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = HORIZONTAL_INDENT;
		useSingleIndexButton.setLayoutData(gridData);
		useSingleIndexButton.addSelectionListener(this);

		// Create controls for retrieving the index
		indexLabel = new Label(radioGroup, SWT.NONE);
		indexLabel.setText(HatsPlugin.getString("Insert_action_index_label")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalIndent = 2 * HORIZONTAL_INDENT;
		gridData.horizontalSpan = 2;
		indexLabel.setLayoutData(gridData);

		indexText = new Text(radioGroup, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = INT_TEXT_WIDTH_HINT;
		gridData.horizontalIndent = 2 * HORIZONTAL_INDENT;
		gridData.horizontalSpan = 2;
		indexText.setLayoutData(gridData);
		// The index text accepts only non-negative integers.
		indexText.addVerifyListener(new IntegerVerifier(0, Integer.MAX_VALUE));

		// Init controls
		variableIndexedButton.setSelection(variableIsIndexed);
		useAllIndexButton.setSelection(useAllIndices);
		// The two radio buttons are set as opposites so exactly one of them is selected from the
		// start.
		useSingleIndexButton.setSelection(!useAllIndices);

		// Pad a vertical line
		Label spacer = new Label(composite, SWT.LEFT);
		spacer.setLayoutData(new GridData());

		// Create shared checkbox
		sharedButton = new Button(composite, SWT.CHECK);
		sharedButton.setText(HatsPlugin.getString("shared_gv")); //$NON-NLS-1$
		sharedButton.setSelection(isShared);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		sharedButton.setLayoutData(gridData);

		// An index of -1 means no index was given, and the field is left blank.
		if (index != -1)
			indexText.setText(index + ""); //$NON-NLS-1$

		// This must run after the selections above are set, because it reads them to decide which
		// controls are enabled.
		setEnableStates();
		setInfopops();

		return composite;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		
		super.createButtonsForButtonBar(parent);
		// Links the Cancel button back to the instruction label to close the keyboard tab cycle.
		// It must follow super, which creates the buttons.
		tabListener.addNode(getButton(IDialogConstants.CANCEL_ID), instructionLabel, null);
	}

	// Process the dialog when the user presses OK
	public void okPressed() {

		// Retrieve the fields
		variableIsIndexed = variableIndexedButton.getSelection();
		useAllIndices = useAllIndexButton.getSelection();
		// The combo shows escaped text, such as "\n", so it is turned back into real characters
		// before being stored.
		separator = convertFromEscapes(separatorCombo.getText());
		isShared = sharedButton.getSelection();
		
			try {
				index = Integer.parseInt(indexText.getText());
			} catch (NumberFormatException nfe) {
				// Empty or unparseable text yields index 0, not -1. This happens even when the
				// all-indices option is chosen.
				index = 0;
			}
		
		// The return code is set before close so the caller can tell that OK was pressed.
		setReturnCode(Window.OK);
		close();
	}

	/**
	 * Returns the separator with escapes already turned into real characters. It is null if none
	 * was given and the dialog was not confirmed.
	 */
	public String getSeparator() {
		return separator;
	}

	/**
	 * Returns -1 if the dialog was created with -1 and not confirmed.
	 */
	public int getIndex() {
		return index;
	}
	
	/**
	 * Any radio or checkbox change recomputes which controls are enabled.
	 */
	public void widgetSelected(SelectionEvent event) {
		setEnableStates();		
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}	
	
	// Process the clicking of the various checkboxes
	private void setEnableStates() {
		// Unchecking "indexed" disables the whole group, but the radio selections and entered
		// values are kept.
		boolean b = variableIndexedButton.getSelection();
		useAllIndexButton.setEnabled(b);
		separatorLabel.setEnabled(b);
		useSingleIndexButton.setEnabled(b);
		indexLabel.setEnabled(b);

		// The separator applies only to all indices and the index text only to a single index.
		// Each is enabled only under its own radio button while the variable is indexed.
		separatorCombo.setEnabled(b && useAllIndexButton.getSelection());
		indexText.setEnabled(b && useSingleIndexButton.getSelection());
	}

	/**
	 * Gets whether to use all variable indices
	 * @return the useAllIndices
	 */
	public boolean getUseAllIndices() {
		return useAllIndices;
	}

	/**
	 * Gets whether variable is indexed
	 * @return the variableIsIndexed
	 */
	public boolean getVariableIsIndexed() {
		return variableIsIndexed;
	}

	/**
	 * 
	 * @return true if global variable is shared
	 */
	public boolean isShared() {
		return isShared;
	}

	// Set the infopops
	private void setInfopops() {
		 InfopopUtil.setHelp( variableIndexedButton, "com.ibm.hats.doc.hats1811" ); //$NON-NLS-1$
		 InfopopUtil.setHelp( useAllIndexButton, "com.ibm.hats.doc.hats1812" ); //$NON-NLS-1$
		 InfopopUtil.setHelp( separatorCombo, "com.ibm.hats.doc.hats1813" ); //$NON-NLS-1$
		 InfopopUtil.setHelp( useSingleIndexButton, "com.ibm.hats.doc.hats1814" ); //$NON-NLS-1$
		 InfopopUtil.setHelp( indexText, "com.ibm.hats.doc.hats1815" ); //$NON-NLS-1$
		 InfopopUtil.setHelp( sharedButton, "com.ibm.hats.doc.hats0574" ); //$NON-NLS-1$
	}
	
	// Handle display of escapes in the separator string
   
    private String replace( String s, String from, String to) {
        // Any null argument leaves the input unchanged, so callers need not check for null.
        if(s == null || from == null || to == null){
            return s;
        }
        // An empty search string would match at every position, so the input is returned
        // unchanged.
        if(from.length() == 0){
            return s;
        }
        StringBuffer sb = new StringBuffer(s);
        for(int i = 0; i < sb.length();){
            int j = sb.indexOf(from, i);
            if(j == -1){
                break;
            }
            sb.replace(j, j + from.length(), to);
            // Resume scanning after the inserted text so a replacement that contains the search
            // string is not matched again. For example, "\" becomes "\\", and rescanning from j
            // would loop forever.
            i = j + to.length();
        }
        return sb.toString();
    }

	/**
	 * Converts a string to a "displayable" format, in which backslashes and unprintable
	 * characters are replaced by backslashed versions.
	 * @param s String to convert
	 * @return Converted string
	 */
    private String convertToEscapes( String s) {
        if(s == null){
            return s;
        }
        // Backslashes are doubled before any other escape is added, so the backslashes introduced
        // by the later replacements are not doubled again. For example, a tab becomes the two
        // characters "\t", not "\\t".
        s = replace(s, SINGLE_BACKSLASH_STRING, DOUBLE_BACKSLASH_STR);
        s = replace(s, "\b", "\\b"); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, "\t", "\\t"); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, "\n", NEWLINE_DISPLAY_STR); //$NON-NLS-1$
        s = replace(s, "\f", "\\f"); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, "\r", "\\r"); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, "\"", "\\\""); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, "'", "\\'"); //$NON-NLS-1$//$NON-NLS-2$
        return s;
    }

	/**
	 * Converts a string from a "displayable" format back into a normal string.
	 * @param s String to convert
	 * @return Converted string
	 */
    private String convertFromEscapes( String s) {
        // Without a backslash there is nothing to unescape, so the input is returned as is,
        // including null.
        if(s == null || s.indexOf('\\') == -1){
            return s;
        }
        // Undoes the same pairs that convertToEscapes applies, in the same order.
        s = replace(s, DOUBLE_BACKSLASH_STR, SINGLE_BACKSLASH_STRING);
        s = replace(s, "\\b", "\b"); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, "\\t", "\t"); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, NEWLINE_DISPLAY_STR, "\n"); //$NON-NLS-1$
        s = replace(s, "\\f", "\f"); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, "\\r", "\r"); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, "\\\"", "\""); //$NON-NLS-1$//$NON-NLS-2$
        s = replace(s, "\\'", "'"); //$NON-NLS-1$//$NON-NLS-2$
        return s;
    }
} // InsertVariableTagAdvancedDialog ENDS
