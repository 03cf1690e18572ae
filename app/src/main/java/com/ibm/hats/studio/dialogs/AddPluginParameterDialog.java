/*
 * Offers the parameters a plugin declares that are neither already defined nor restricted for its
 * class, lets the user select one or more, and takes a single value for them. The constructor
 * fills restrictedParameters from restrict1 or restrict2 when className matches one of two class
 * names, and leaves it empty for any other class. createDialogArea lists the remaining names above
 * a value field, and okPressed stores the selected names and the value for getParametersAdded and
 * getParameterValue.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddPluginParameterDialog extends Dialog
{
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.AddPluginParameterDialog";

	public String title;
	public CMInterface pluginDetails;
	private List parameterList;
	private Text valueText;
	/**
	 * Names already configured; they are left out of the list so a parameter cannot be offered
	 * twice.
	 */
	private Vector definedParameters;
	private String[] parmsToAdd;
	private String parameterValue;
	
	
	/**
	 * Names hidden when the first class name matches; restrict2 holds the same names plus one
	 * more, used for the second class.
	 */
	private static String[] restrict1 = { "CMPI_DCAS_SCAFFOLD", "CMPI_DCAS_USE_SSL", "CMPI_DCAS_USE_WELLKNOWN_KEYS", 
			"CMPI_DCAS_WELLKNOWN_PASSWORD" };
	private static String[] restrict2 = { "CMPI_DCAS_SCAFFOLD", "CMPI_DCAS_SCAFFOLD_CERT_FILE", "CMPI_DCAS_USE_SSL", 
			"CMPI_DCAS_USE_WELLKNOWN_KEYS", "CMPI_DCAS_WELLKNOWN_PASSWORD" };

	private Vector restrictedParameters;
	
	public AddPluginParameterDialog(Shell parent, String title, Vector definedParameters, CMInterface plugin, String className)
	{
		super(parent);
		this.title = title;
		this.definedParameters = definedParameters;
		restrictedParameters = new Vector();
		// Exact, case-sensitive match on the full class name; a null className would throw here.
		if (className.equals("com.ibm.eNetwork.security.sso.cms.CMPIDCAS"))
		{
			for (int i = 0; i< restrict1.length; i++)
				restrictedParameters.add(restrict1[i]);
		}
		else if (className.equals("com.ibm.eNetwork.security.sso.cms.CMPIDCASELF"))
		{
			for (int i = 0; i< restrict2.length; i++)
				restrictedParameters.add(restrict2[i]);
		}
		this.pluginDetails = plugin;

	}

	public void configureShell(Shell newShell)
	{
		super.configureShell(newShell);

		newShell.setText(title);
	}

	public Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite)super.createDialogArea(parent);

		GridLayout layout = new GridLayout();

		layout.numColumns = 1;
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.verticalSpacing = 10;
		composite.setLayout(layout);

		GridData gridDataC = new GridData(GridData.FILL_BOTH);
		gridDataC.heightHint = 200;
		composite.setLayoutData(gridDataC);
		
		createLabel(composite, HatsPlugin.getString("WEL_add_parm_instruction"));

		parameterList = new List(composite, SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.widthHint = 350;
		gridData2.heightHint = 100;
		gridData2.horizontalIndent = 10;
		parameterList.setLayoutData(gridData2);
		// A null parameter array leaves the list empty.
		String[] parms = pluginDetails.getParameters();
		if (parms != null)
		{
			for (int i = 0; i < parms.length; i++)
			{
				String parm = parms[i];
				// Example: with declared parameters A, B and C, where B is in definedParameters
				// and C is restricted, only A is listed.
				if (!definedParameters.contains(parm) && !restrictedParameters.contains(parm))
					parameterList.add(parm);
			}
		}
		InfopopUtil.setHelp(parameterList, "com.ibm.hats.doc.hats2440");

		createLabel(composite, HatsPlugin.getString("WEL_add_parm_value1"));
		createLabel(composite, HatsPlugin.getString("WEL_add_parm_value2"));

		valueText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		InfopopUtil.setHelp(valueText, "com.ibm.hats.doc.hats2441");
		GridData gridDataV = new GridData();
		gridDataV.widthHint = 200;
		gridDataV.horizontalIndent = 10;
		valueText.setLayoutData(gridDataV);

		// Preselects the first row; on an empty list SWT ignores the out-of-range index, nothing
		// is selected, and OK then shows the name error.
		parameterList.select(0);

		return composite;
	}

	private Label createLabel(Composite parent, String text)
	{
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(text);
		return label;
	}

	public void okPressed()
	{
		// Every selected name receives the same value, which may be empty.
		if (parameterList.getSelectionCount() == 0)
		{
			MessageDialog.openInformation(getShell(), 
				HatsPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"), 
				HatsPlugin.getString("PARAMETER_DIALOG_NAME_ERROR"));
		}
		else
		{
			// Names come back as the list strings in list order, which are the plugin's own
			// parameter names.
			parmsToAdd = parameterList.getSelection();
			parameterValue = valueText.getText();
			setReturnCode(Window.OK);
			close();
		}
	}

	public String[] getParametersAdded()
	{
		return parmsToAdd;
	}	

	public String getParameterValue()
	{
		return parameterValue;
	}
}
