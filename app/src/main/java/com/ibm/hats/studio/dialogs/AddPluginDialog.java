/*
 * Lets the user pick a CMInterface plugin, either from built-in classes offered for the project or
 * by typing a fully qualified class name, and returns an instance through getSelectedPlugin. The
 * constructor builds a class loader from the project, and both the built-in list and custom names
 * are loaded and instantiated through it. createDialogArea fills a combo with the built-in
 * plugins' names, keeps each instance in builtInDetails under that name, and preselects whichever
 * of the two radio choices is usable. okPressed resolves the choice into plugin and closes with
 * OK, or reports the problem and stays open.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddPluginDialog extends Dialog implements SelectionListener
{
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.AddPluginDialog";

	public String title;
	private Button addBuiltInBtn;
	private Button addCustomBtn;
	private Text customClassName;
	/**
	 * Maps each built-in plugin's display name to the instance created for it; if two plugins
	 * report the same name, only the later instance is kept.
	 */
	private Hashtable builtInDetails = new Hashtable();
	/**
	 * Public; assigned by okPressed and also returned by getSelectedPlugin.
	 */
	public CMInterface plugin;
	private Combo builtInCombo;
	/**
	 * Loader used for every plugin class, built by StudioFunctions from the project with this
	 * class's own loader as parent.
	 */
	private ClassLoader cl;
	private IProject project;
	
	public AddPluginDialog(Shell parent, String title, IProject parentProject)
	{
		super(parent);
		cl = StudioFunctions.createLibDirClassLoader(parentProject, getClass().getClassLoader());
		this.project = parentProject;
		this.title = title;
	}

	public void configureShell(Shell newShell)
	{
		super.configureShell(newShell);

		newShell.setText(title);
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		GridData gridDataC = new GridData(GridData.FILL_BOTH);
		gridDataC.heightHint = 200;
		composite.setLayoutData(gridDataC);

		addBuiltInBtn = new Button(composite,SWT.RADIO);
		addBuiltInBtn.setText(HatsPlugin.getString("WEL_add_builtin_plugin"));
		GridData gridData1 = new GridData(GridData.FILL_BOTH);
		addBuiltInBtn.setLayoutData(gridData1);
		addBuiltInBtn.setBackground(parent.getBackground());
		addBuiltInBtn.addSelectionListener(this);
		InfopopUtil.setHelp(addBuiltInBtn, "com.ibm.hats.doc.hats2432");

		builtInCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.widthHint = 150;
		gridData2.horizontalIndent = 10;
		builtInCombo.setLayoutData(gridData2);
		List builtIns = StudioFunctions.getCMBuiltInChoices(project);
		if (builtIns != null)
		{
			// One try wraps the whole loop, so a class that fails to load or instantiate ends the
			// loop; plugins added before it stay in the combo.
			try
			{
				for (int i = 0; i < builtIns.size(); i++)
				{
					String classNameIn = (String) builtIns.get(i);
					// Each name is loaded with initialization and instantiated through its
					// no-argument constructor; that instance supplies the combo label and is the
					// object handed back later.
					CMInterface plugin = (CMInterface) Class.forName(classNameIn, true, cl).newInstance();
					builtInCombo.add(plugin.getName());
					builtInDetails.put(plugin.getName(), plugin);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			builtInCombo.select(0);
		}
		
		addCustomBtn = new Button(composite, SWT.RADIO);
		addCustomBtn.setText(HatsPlugin.getString("WEL_add_custom_plugin"));
		addCustomBtn.setBackground(parent.getBackground());
		addCustomBtn.addSelectionListener(this);
		GridData gridData3 = new GridData(GridData.FILL_BOTH);
		addCustomBtn.setLayoutData(gridData3);
		InfopopUtil.setHelp(addCustomBtn, "com.ibm.hats.doc.hats2433");

		Label label = new Label(composite, SWT.HORIZONTAL);
		GridData gridDataL = new GridData(GridData.FILL_HORIZONTAL);
		gridDataL.horizontalIndent = 10;
		label.setLayoutData(gridDataL);
		label.setText(HatsPlugin.getString("WEL_enter_fqn"));

		customClassName = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData gridData4 = new GridData(GridData.FILL_HORIZONTAL);
		gridData4.widthHint = 300;
		gridData4.horizontalIndent = 10;
		customClassName.setLayoutData(gridData4);

		// With at least one built-in, that choice starts selected and the text field disabled;
		// otherwise the built-in radio and combo are disabled and the custom choice is forced.
		if (builtInCombo.getItemCount() > 0)
		{
			addBuiltInBtn.setSelection(true);
			customClassName.setEnabled(false);
		}
		else
		{
			addCustomBtn.setSelection(true);
			addBuiltInBtn.setEnabled(false);
			builtInCombo.setEnabled(false);
		}

		return composite;
	}

	private Label createLabel(Composite parent, String text)
	{
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}

	@Override
	public void okPressed()
	{
		String classNameIn;
		// The built-in branch does no validation: plugin becomes whatever builtInDetails holds for
		// the combo's current text.
		if (addBuiltInBtn.getSelection())   // if using built-in
		{
			String descriptor = builtInCombo.getText();
			plugin = (CMInterface) builtInDetails.get(descriptor);
		}
		else  // using custom
		{
			// An empty class name shows a message, returns focus to the field and leaves the
			// dialog open.
			if (customClassName.getText().equals(""))
			{
				MessageDialog.openInformation(getShell(), 
					HatsPlugin.getString("WEL_Plugin_error_title"), 
					HatsPlugin.getString("WEL_no_plugin_selected"));
				customClassName.setFocus();
				return;
			}
			else
			{
				// Initialized so the catch blocks can use it; getText runs first inside the try,
				// so the messages show the typed name.
				classNameIn = "";
				try
				{
					classNameIn = customClassName.getText();
					plugin = (CMInterface) Class.forName(classNameIn, true, cl).newInstance();
				}
				catch (ClassNotFoundException e1)
				{
					// On each failure plugin is not reassigned, keeping any earlier value, and
					// focus returns to the name field while the dialog stays open.
					MessageDialog.openError(getShell(), 
						HatsPlugin.getString("WEL_Plugin_error_title"), 
						HatsPlugin.getString("WEL_Plugin_classNotFound", classNameIn));
					customClassName.setFocus();
					return;
						
				}
				catch (InstantiationException e2)
				{
					MessageDialog.openError(getShell(), 
						HatsPlugin.getString("WEL_Plugin_error_title"), 
						HatsPlugin.getString("WEL_Plugin_instantiationError", classNameIn));
					customClassName.setFocus();
					return;	
				}
				catch (Exception e3)
				{
					// Any other failure, such as a loaded class that is not a CMInterface, is only
					// printed to the console before returning.
					System.out.println("unknown error in class");
					e3.printStackTrace();
					customClassName.setFocus();
					return;
				}
			}
		}
		
		setReturnCode(Window.OK);
		close();
	}

	public CMInterface getSelectedPlugin()
	{
		return plugin;
	}

	public void widgetSelected(SelectionEvent e)
	{
		// Runs for either radio; the combo is enabled exactly when the built-in radio is selected
		// and the text field exactly when it is not, so one input is active at a time.
		builtInCombo.setEnabled(addBuiltInBtn.getSelection());
		customClassName.setEnabled(!addBuiltInBtn.getSelection());
	}
	
	public void widgetDefaultSelected(SelectionEvent e)
	{
	}
}
