/*
 * Collects a new screen's name, its entry, exit and transient flags, optional preceding and next
 * screens, and a reset-layout option, storing each in the wizard model controller under string
 * keys. createControl builds the widgets and seeds them from controller values. It then fills both
 * dropdowns from the macro's existing screens and registers the page as a model listener. Each
 * edit of the name re-runs validatePage, which sets the error message and page completeness, and
 * then stores the name. Any checkbox or dropdown selection rewrites all six selection values at
 * once and refreshes which dropdowns are enabled.
 */
package com.ibm.hats.vme.wizards.pages;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.IModelChangedListener;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page for specifying basic screen properties for a screen.
 */
public class NewScreenWizardPage extends AbstractAddScreenWizardPage implements ModifyListener, FocusListener, SelectionListener, IModelChangedListener {
	private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	// GUI WIDGETS
	private Text screenNameText;
	private Button entryScreenCheckbox;
	private Button exitScreenCheckbox;
	private Button transientScreenCheckbox;
	/**
	 * The first item is an empty string meaning no screen. The chosen text is stored under
	 * preceedingScreen.
	 */
	private Combo preceedingScreenDropdown;
	/**
	 * Same shape as the preceding list, stored under nextScreen. It is disabled while the exit or
	 * transient checkbox is checked.
	 */
	private Combo nextScreenDropdown;
	private Button resetLayoutCheckbox;
	
	public NewScreenWizardPage() {
		super("selectscreen");
		this.setTitle(Messages.getString("NewScreenWizardPage.title"));
		this.setDescription(Messages.getString("NewScreenWizardPage.description"));
		// The page starts incomplete. Only validatePage marks it complete, once the name passes
		// every check.
		this.setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, false);
		c.setLayout(gridLayout);
		c.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		Label label = new Label(c, SWT.NONE);
		label.setText(Messages.getString("SelectScreenWizardPage.name_field"));

		screenNameText = new Text(c, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		screenNameText.setLayoutData(data);
		// The modify listener is attached before the stored name is restored. Setting the text
		// here therefore already runs validatePage and writes the name back to the controller.
		screenNameText.addModifyListener(this);
		if(getWizardModelController().getStringData("screenName")!=null)
			screenNameText.setText(getWizardModelController().getStringData("screenName")); //$NON-NLS-1$
		
		screenNameText.addFocusListener(this);
		InfopopUtil.setHelp(screenNameText, "com.ibm.hats.doc.hats5456");
		// Registered so that a later associated screen capture can rename the screen; see
		// modelChanged.
		getWizardModelController().addModelChangedListener(this);
		
		//spacer
		label = new Label(c, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		//Screen attribute group
		Group g = new Group(c, SWT.NONE);
		g.setLayout(new GridLayout(1, false));
		g.setText(Messages.getString("NewScreenWizardPage.attributesGroup"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2; 
		g.setLayoutData(data);
		
		entryScreenCheckbox = createCheckbox(g, Messages.getString("GeneralScreenPropertiesPage.entry_screen"));
		// Each checkbox starts from the controller's boolean value. setSelection fires no
		// selection event, so nothing is written back until the user clicks.
		entryScreenCheckbox.setSelection(getWizardModelController().getBooleanData("isEntry"));
		InfopopUtil.setHelp(entryScreenCheckbox, "com.ibm.hats.doc.hats0567");
		exitScreenCheckbox = createCheckbox(g, Messages.getString("GeneralScreenPropertiesPage.exit_screen"));
		exitScreenCheckbox.setSelection(getWizardModelController().getBooleanData("isExit"));
		InfopopUtil.setHelp(exitScreenCheckbox, "com.ibm.hats.doc.hats0568");
		transientScreenCheckbox = createCheckbox(g, Messages.getString("GeneralScreenPropertiesPage.transient_screen"));
		transientScreenCheckbox.setSelection(getWizardModelController().getBooleanData("isTransient"));
		InfopopUtil.setHelp(transientScreenCheckbox, "com.ibm.hats.doc.hats0569");
		
		//spacer
		label = new Label(c, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		//Screen relationship group
		g = new Group(c, SWT.NONE);
		g.setLayout(new GridLayout(2, false));
		g.setText(Messages.getString("NewScreenWizardPage.sceenRelationshipGroup"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2; 
		g.setLayoutData(data);
		
		label = new Label(g, SWT.NONE);
		label.setText(Messages.getString("NewScreenWizardPage.precedingScreeenField"));

		preceedingScreenDropdown = new Combo(g, SWT.BORDER | SWT.READ_ONLY);
		preceedingScreenDropdown.setVisibleItemCount(10);
		preceedingScreenDropdown.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		preceedingScreenDropdown.addSelectionListener(this);
		InfopopUtil.setHelp(preceedingScreenDropdown, "com.ibm.hats.doc.hats5452");

		label = new Label(g, SWT.NONE);
		label.setText(Messages.getString("NewScreenWizardPage.nextScreenField"));

		nextScreenDropdown = new Combo(g, SWT.BORDER | SWT.READ_ONLY);
		nextScreenDropdown.setVisibleItemCount(10);
		nextScreenDropdown.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nextScreenDropdown.addSelectionListener(this);
		InfopopUtil.setHelp(nextScreenDropdown, "com.ibm.hats.doc.hats5453");
		
		//spacer
		label = new Label(g, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		label = new Label(g, SWT.NONE);
		label.setText(Messages.getString("NewScreenWizardPage.noteAddAdditional"));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		//spacer
		label = new Label(c, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		
		resetLayoutCheckbox = new Button(c, SWT.CHECK);
		resetLayoutCheckbox.setText(Messages.getString("NewScreenWizardPage.resetLayout"));
		// VERTICAL_ALIGN_END combined with FILL_VERTICAL places the checkbox at the bottom of the
		// page's spare height.
		data = new GridData(GridData.VERTICAL_ALIGN_END | GridData.FILL_VERTICAL);
		data.horizontalSpan = 2;
		resetLayoutCheckbox.setLayoutData(data);
		resetLayoutCheckbox.addSelectionListener(this);
		resetLayoutCheckbox.setSelection(getWizardModelController().getBooleanData("resetLayout"));
		resetLayoutCheckbox.setLayoutData(data);
		InfopopUtil.setHelp(resetLayoutCheckbox, "com.ibm.hats.doc.hats5454");

		// The dropdowns are filled before updateEnableStates because that method reads their item
		// counts.
		fillScreenDropdowns();
		updateEnableStates();

		setControl(c);
	}

	/**
	 * Runs the checks in order and stops at the first failure: a blank or whitespace-only name,
	 * then a name already used by a screen in the macro, then any nonzero result from
	 * validateFilename3. The page is complete exactly when no error was found. The returned value
	 * is true when an error was found.
	 */
	public boolean validatePage() {
		String errorMessage = null;
		String warningMessage = null;

		// Trimming means a name of only spaces, such as "  ", fails here even though the raw text
		// is not empty.
		if (screenNameText.getText().trim().equals("")) {
			errorMessage = Messages.getString("SelectScreenWizardPage.enter_name");
		} else if (getMacroModel().getScreenModel(screenNameText.getText()) != null) {
			errorMessage = Messages.getString("SelectScreenWizardPage.screen_already_exists");
		} else if (StudioFunctions.validateFilename3(new StringBuffer(screenNameText.getText())) != 0) {
			errorMessage = Messages.getString("NewScreenWizardPage.invalidFilenameMessage");
		}

		// Clears any earlier plain message before the warning and error lines are set.
		setMessage(null);
		setMessage(warningMessage, WARNING);
		setErrorMessage(errorMessage);
		setPageComplete(errorMessage == null);

		return (errorMessage != null);
	}

	/**
	 * Looks for the screen name plus .hsc inside the captured-screen folder, in a subfolder named
	 * after the macro file without its extension. For example, a macro file named logon and screen
	 * s1 lead to a check for logon/s1.hsc. Returns false when that subfolder does not exist.
	 */
	protected boolean screenCaptureFileExists(String screenName) {
		boolean ret = false;
		IFolder macroScreenCaptureFolder = getProject().getFolder(PathFinder.getCapturedScreenFolder())
				.getFolder(getMacroFile().getLocation().removeFileExtension().lastSegment());
		if (macroScreenCaptureFolder.exists()) {
			IResource file = macroScreenCaptureFolder.findMember(screenName + "." + "hsc");
			ret = (file != null && file.exists());
		}
		return ret;
	}

	public String getScreenName() {
		return screenNameText.getText();
	}

	/**
	 * ModifyListener Interface
	 */
	public void modifyText(ModifyEvent event) {
		// Validation runs before the name is stored, so the page's message and completeness
		// already reflect the new text by the time the controller sees the value.
		if (event.getSource() == screenNameText) {
			validatePage();
			getWizardModelController().valueChanged("screenName", screenNameText.getText());
		}
	}

	/**
	 * FocusListener Interface
	 */
	public void focusGained(FocusEvent event) {
		if (event.getSource() == screenNameText) {
			// Selecting all the text on focus lets a typed name replace the current one.
			screenNameText.selectAll();
		}
	}

	public void focusLost(FocusEvent event) {
	} 
	
	/**
	 * Every checkbox made here shares the page's widgetSelected handler, which is what stores its
	 * state.
	 */
	protected Button createCheckbox(Composite parent, String caption){
		Button b = new Button(parent, SWT.CHECK);
		b.setText(caption);
		b.addSelectionListener(this);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		b.setLayoutData(data);
		return b;
	}
	
	/**
	 * SelectionListener Interface
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Does not check the event source. Any selection stores every widget's current value again, so
	 * the controller matches all of them after a click. Booleans become the strings true or false.
	 */
	public void widgetSelected(SelectionEvent event) {
		getWizardModelController().setValue("isEntry", entryScreenCheckbox.getSelection() + "");
		getWizardModelController().setValue("isExit", exitScreenCheckbox.getSelection() + "");
		getWizardModelController().setValue("isTransient", transientScreenCheckbox.getSelection() + "");
		
		getWizardModelController().setValue("preceedingScreen", preceedingScreenDropdown.getText());
		getWizardModelController().setValue("nextScreen", nextScreenDropdown.getText());

		getWizardModelController().setValue("resetLayout", resetLayoutCheckbox.getSelection() + ""); 
		

		updateEnableStates();
	}

	/**
	 * Each list starts with an empty entry for no screen, followed by every named screen model in
	 * the order getScreenModels returns them. Null models and models without a name are skipped.
	 * Example: screens A and B give the items "", A and B in each list.
	 */
	protected void fillScreenDropdowns() {
		preceedingScreenDropdown.add("");
		nextScreenDropdown.add("");
		List models = getMacroModel().getScreenModels();
		if (models != null) {
			for (Iterator it = models.iterator(); it.hasNext();) {
				MacroScreenModel model = (MacroScreenModel) it.next();
				if (model != null && model.getName() != null) {
					preceedingScreenDropdown.add(model.getName());
					nextScreenDropdown.add(model.getName());
				}
			}
		}

	}

	/**
	 * fillScreenDropdowns always adds the empty entry, so after it runs the counts are at least
	 * one. The next-screen list is then enabled only while neither exit nor transient is checked.
	 * This method only ever disables the preceding list.
	 */
	protected void updateEnableStates() {
		if (nextScreenDropdown.getItemCount() == 0)
			nextScreenDropdown.setEnabled(false);
		else
			nextScreenDropdown.setEnabled(!exitScreenCheckbox.getSelection() && !transientScreenCheckbox.getSelection());

		if (preceedingScreenDropdown.getItemCount() == 0)
			preceedingScreenDropdown.setEnabled(false);
	}

	/**
	 * Reacts only to the associatedScreenCapture id and ignores null events or values.
	 */
	public void modelChanged(ModelChangedEvent event) {
		if (event != null) {
			for (int i = 0; i < event.dataIds.length; i++) {
				if (event.dataIds[i].equals("associatedScreenCapture")) {
					String value = getWizardModelController().getStringData("associatedScreenCapture");
					if (value != null) {
						// A capture path such as captures/s1.hsc becomes the name s1. Setting the
						// text fires modifyText, which revalidates and stores the new name.
						screenNameText.setText(new Path(value).removeFileExtension().lastSegment());
					}
				}
			}
		}
	}

}
