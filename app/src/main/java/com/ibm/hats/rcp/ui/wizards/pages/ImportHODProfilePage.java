/*
 * Builds a wizard page that asks for a directory of Host On-Demand profiles, using a text field
 * and a Browse button. The button opens a native directory chooser and copies the chosen path into
 * the field. getDirectory returns whatever the field holds at the moment it is called.
 */
package com.ibm.hats.rcp.ui.wizards.pages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Wizard page for importing Host On-Demand profiles.
 * The user specifies the directory containing profiles to be imported.
 */
public class ImportHODProfilePage extends WizardPage {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007.";
	private Text directoryText;

	/**
	 * Constructor for ImportHODProfilePage.
	 * @param pageName
	 */
	public ImportHODProfilePage(String pageName) {
		super(pageName);
		setTitle("Import Profile");
		setDescription("Select the Host On-Demand profiles to import.");

		// The banner image is resolved from the named plug-in's bundle by its relative path.
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.hac","/images/import_appclient_wiz.gif"));
	}
	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public ImportHODProfilePage(String pageName, String title, ImageDescriptor titleImage) {
		// This constructor sets no description and no image, unlike the single-argument one.
		super(pageName, title, titleImage);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		// The three columns hold the label, the stretching text field and the button on a single
		// row.
		GridLayout gridLayout = new GridLayout(3, false);
		composite.setLayout(gridLayout);

		final Label label = new Label(composite, SWT.HORIZONTAL);
		label.setText("&Directory:");

		directoryText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		directoryText.setLayoutData(gridData);

		final Button browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText("&Browse...");

        // The container must already be set, meaning the page has been added to a wizard, when
        // createControl runs. The shell is captured once for the anonymous listener.
        final Shell shell = getContainer().getShell();
        
        browseButton.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
            	DirectoryDialog dialog = new DirectoryDialog(shell, SWT.NONE);
            	
            	// The chooser always opens at this fixed path, whatever the field currently holds.
            	dialog.setFilterPath("c:\\temp");
            	dialog.setMessage("Select location of profiles.");
            	
            	String dir = dialog.open();
            	// A null result means the user cancelled, so the field keeps its previous text.
            	if (dir != null) {
            		directoryText.setText(dir);
            	}
           }
        });

        setControl(composite);
	}
	
	public String getDirectory(){
		// The text is returned untrimmed. Calling this before createControl throws a
		// NullPointerException because directoryText is still null.
		return directoryText.getText();
	}
}
