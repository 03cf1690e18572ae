/*
 * Edits table settings through one TableSelectScreenRegionComposite placed directly in the dialog
 * area with index 1, sharing the dialog's supplier and properties. The constructor resolves the
 * associatedScreen property to a file in the active editor's project. createDialogArea then
 * replaces it with the composite's own selected screen file, and screenFileChanged passes later
 * selections on to the composite. On OK the composite's properties are merged in and validated,
 * and getProperties writes the screen's file name back.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.composites.BasePropertiesComposite;
import com.ibm.hats.studio.composites.TableSelectScreenRegionComposite;
import com.ibm.hats.studio.events.ScreenFileChangeEventV6;
import com.ibm.hats.studio.events.ScreenFileChangeListenerV6;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Dialog for the Table settings. It holds a single
 * TableSelectScreenRegionComposite tied to the selected screen file.
 */
public class TableSettingsDialog extends Dialog implements SelectionListener, IPropertyChangeListener,
		ScreenFileChangeListenerV6 {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.TableSettingsDialog"; //$NON-NLS-1$
	/**
	 * Localized strings; the title falls back to English text when its key is missing.
	 */
	private ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget"); //$NON-NLS-1$

	Button okBtn;
	private ICustomPropertySupplier supplier;
	private Properties properties;
	/**
	 * The only settings composite; it is set in createDialogArea and must exist before
	 * setEnableStates or okPressed run.
	 */
	private BasePropertiesComposite otherSettingsComposite;
	/**
	 * Screen capture for the table; its name is written to associatedScreen by getProperties.
	 */
	private IFile scFile;

	private static final String PROPERTY_ASSOCIATED_SCREEN = "associatedScreen"; //$NON-NLS-1$

	/**
	 * When true, getProperties prints every property name and value to standard output.
	 */
	private boolean DEBUG = false;

	public TableSettingsDialog(Shell parent, ICustomPropertySupplier supplier, Properties properties) {
		super(parent);
		// System-modal with a border and title bar; neither SWT.RESIZE nor SWT.CLOSE is set.
		setShellStyle(SWT.SYSTEM_MODAL | SWT.BORDER | SWT.TITLE);
		this.supplier = supplier;
		this.properties = properties;
		// Reads properties, so properties must be assigned first; it yields null when there is no
		// associatedScreen key or no active editor.
		this.scFile = getAssociatedScreen();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		try {
			newShell.setText(bundle.getString("TABLE_SETTING_TITLE")); //$NON-NLS-1$
		} catch (MissingResourceException e) {
			newShell.setText("Settings - Table"); //$NON-NLS-1$
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
			// create general setting composite.
			TableSelectScreenRegionComposite sc = new TableSelectScreenRegionComposite(composite, supplier, properties, 1);
			// Only screen file changes are registered; this dialog adds no property change or key
			// listeners to the composite.
			sc.addScreenFileChangeListener(this);
			sc.setLayout(new GridLayout());
			gridData = new GridData();
			sc.setLayoutData(gridData);
			sc.setProperties(properties);
			otherSettingsComposite = sc;
			// The composite's selected file replaces the one resolved in the constructor.
			scFile = sc.getSelectedScreenFile();
		// Runs after the composite exists, because it casts and calls into it.
		setEnableStates();
		return composite;
	}

	/**
	 * Merges the composite's properties when OK is pressed. If any validation
	 * message is returned, the messages are shown and the dialog stays open.
	 */
	protected void okPressed() {
		StringBuffer sb = new StringBuffer();
			// Merging happens before validation, so a rejected OK still leaves properties holding
			// the composite's values.
			properties = CommonFunctions.combineProperties(properties, otherSettingsComposite.getProperties());
			String[] msg = otherSettingsComposite.validateValues();
			// Each message goes on its own line in one error dialog, and the dialog stays open.
			for (int j = 0; j < msg.length; j++) {
				sb.append(msg[j]).append("\n");
			}
		if (sb.length() > 0) {
			MessageDialog.openError(getShell(), "Error", sb.toString()); //$NON-NLS-1$
			return;
		}

		// Reached only when validation returned no messages; this closes the dialog.
		super.okPressed();

	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Execute when other Composite's button clicked.
	 * 
	 * @param event
	 *            Clicked event.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
	}

	public void propertyChange(PropertyChangeEvent event) {
		Control c = (Control) event.getSource();
	}

	/**
	 * To get all properties to caller.
	 * 
	 * @return properties is all properties dialog has.
	 */
	public Properties getProperties() {
		if (scFile != null) {
			// Only the file name is stored; getAssociatedScreen resolves it under the captured
			// screen folder.
			properties.put(PROPERTY_ASSOCIATED_SCREEN, scFile.getName());
		}

		if (DEBUG) {
			Enumeration names = properties.propertyNames();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				String value = properties.getProperty(name);

				System.out.println("[Dialog]name: " + name + "\t\t\t[S]value: " + value);
			}
		}

		return properties;
	}

	/**
	 * Initialize all button state to enable/disable.
	 */
	protected void setEnableStates() {
		((TableSelectScreenRegionComposite) otherSettingsComposite).setEnableStates();
		((TableSelectScreenRegionComposite) otherSettingsComposite).initIndicateActiveColumn();
	}

	/**
	 * To update the props with selected screen file.
	 */
	public void screenFileChanged(ScreenFileChangeEventV6 event) {
		// scFile is assigned before the null check, so an event without a file clears scFile, and
		// getProperties then writes no associatedScreen while the composite keeps its previous
		// file.
		scFile = event.scFile;
		if (scFile == null)
			return;
		((TableSelectScreenRegionComposite) otherSettingsComposite).setSelectedScreenFile(scFile);
	}

	protected IFile getAssociatedScreen() {
		IFile file = null;
		// Without the key, null is returned and the composite's own selection decides the screen.
		if (properties.containsKey(PROPERTY_ASSOCIATED_SCREEN)) {
			String filename = (String) properties.get(PROPERTY_ASSOCIATED_SCREEN);
			IWorkbenchPage page = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getActivePage();
			IEditorPart editor = page.getActiveEditor();
			// With no active editor, there is no project to look in, so null is returned.
			if (editor == null) {
				return file;
			}
			// Assumes the active editor was opened on a file.
			IFileEditorInput eInput = (IFileEditorInput) editor.getEditorInput();
			IFile transformationFile = eInput.getFile();
			IProject project = transformationFile.getProject();
			// For a property value such as main.hsc, the path is the captured screen folder
			// followed by /main.hsc, inside the editor file's project.
			String filePath = PathFinder.getCapturedScreenFolder() + "/" + filename; //$NON-NLS-1$
			file = project.getFile(filePath);
		}
		return file;
	}
}
