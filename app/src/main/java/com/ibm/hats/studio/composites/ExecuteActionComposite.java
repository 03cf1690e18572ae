package com.ibm.hats.studio.composites;

import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.hats.common.actions.ExecuteAction;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.ClassSelectionDialog;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Edits an ExecuteAction: the class name is entered as one fully qualified name and split into
 * package and class when read back.
 */
public class ExecuteActionComposite extends HActionComposite
{
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	// Class name
	public final static String CLASS_NAME = "com.ibm.hats.studio.composites.ExecuteActionComposite";
	
	public final static String DEFAULT_METHOD = "execute";
	
	// data members
	private Button classBrowseBtn;
	private Label classLabel;
	private Text classField;

	private Label methodLabel;
	private Text methodField;

	// only when built for a custom screen recognition descriptor
	private Button optionalButton;
	private Button invertButton;

	/**
	 * Constructs an ExecuteActionComposite.
	 * 
	 * @param parent
	 */
	public ExecuteActionComposite(Composite parent)
	{
		super(parent);
		initGUI();
	}

	/**
	 * Constructs an ExecuteActionComposite.
	 * 
	 * @param parent
	 * @param style
	 */
	public ExecuteActionComposite(Composite parent, int style)
	{
		super(parent, style);		
		initGUI();
	}
	
	/**
	 * Constructs an ExecuteActionComposite that names the class of a custom screen recognition
	 * descriptor (its ID) and adds the descriptor's optional and invert choices; the fields start
	 * with the values of the given descriptor, if any.
	 * 
	 * @param parent
	 * @param style
	 * @param descriptor the custom descriptor to show, or null for a new one
	 */
	public ExecuteActionComposite(Composite parent, int style, ECLSDCustom descriptor)
	{
		super(parent, style);
		initGUI();
		optionalButton = new Button(this, SWT.CHECK | SWT.LEFT);
		optionalButton.setText(HatsPlugin.getString("String_optional"));
		GridData optionalGridData = new GridData();
		optionalGridData.horizontalSpan = 3;
		optionalButton.setLayoutData(optionalGridData);
		invertButton = new Button(this, SWT.CHECK | SWT.LEFT);
		invertButton.setText(HatsPlugin.getString("String_invert"));
		GridData invertGridData = new GridData();
		invertGridData.horizontalSpan = 3;
		invertButton.setLayoutData(invertGridData);
		if (descriptor != null)
		{
			String id = descriptor.GetIDRaw();
			if (id != null)
				classField.setText(StudioFunctions.isBidiLocale() ? TextProcessor.process(id, StudioFunctions.PATH_DELIMITERS) : id);
			optionalButton.setSelection(descriptor.IsOptional());
			invertButton.setSelection(descriptor.IsInvertMatch());
		}
	}

	/** The ID of the custom descriptor: the fully qualified class name entered. */
	public String getECLSDCustomID()
	{
		String pkg = getPackageName();
		return pkg.length() > 0 ? pkg + "." + getClassName() : getClassName();
	}

	/** Whether the custom descriptor is optional; false when not built for a descriptor. */
	public boolean isOptional()
	{
		return optionalButton != null && optionalButton.getSelection();
	}

	/** Whether the custom descriptor's match is inverted; false when not built for a descriptor. */
	public boolean isInvert()
	{
		return invertButton != null && invertButton.getSelection();
	}

	private void initGUI()
	{
		// Set main layout
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 0;
		mainLayout.marginWidth = 0;
		mainLayout.numColumns = 3;
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.horizontalSpacing = 4;
		mainLayout.verticalSpacing = 4;
		setLayout(mainLayout);
		
		Label instructionLabel = new Label(this, SWT.WRAP);
		instructionLabel.setText(HatsPlugin.getString("Execute_action_text"));
		GridData instrGridData = new GridData();
		instrGridData.horizontalSpan = 3;
		instrGridData.widthHint = 400;
		instructionLabel.setLayoutData(instrGridData);
		
		Label lHorizontalRule = new Label(this, SWT.HORIZONTAL);
		GridData gridDataHR = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataHR.horizontalSpan = 3;
		lHorizontalRule.setLayoutData(gridDataHR);

		// create “Class Name:” label and text field containing the combined package and class name
		classLabel = new Label(this, SWT.LEFT);
		classLabel.setText(HatsPlugin.getString("Execute_action_class_label"));
		classLabel.setLayoutData(new GridData());
		classField = new Text(this, SWT.SINGLE | SWT.BORDER);
		GridData gridDataP = new GridData();
		gridDataP.widthHint = 350;
		classField.setLayoutData(gridDataP);
		InfopopUtil.setHelp(classField, "com.ibm.hats.doc.hats1436");

		// create “Browse” button to help user enter a class name
		classBrowseBtn = new Button(this, SWT.PUSH);
		classBrowseBtn.setLayoutData(new GridData());
		classBrowseBtn.setText(HatsPlugin.getString("Execute_action_browse_button"));
		classBrowseBtn.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent event) {
			}
			public void widgetSelected(SelectionEvent event) {
				// In a bidi locale the field holds text processed for display, so it is
				// deprocessed before the dialog sees it and processed again before it is shown.
				ClassSelectionDialog dialog = new ClassSelectionDialog(getShell(), project);				
				if (StudioFunctions.isBidiLocale()){
					dialog.setClassName(TextProcessor.deprocess(classField.getText()));
				}else{
					dialog.setClassName(classField.getText());
				}					
				if (dialog.open() == Dialog.OK) {				
					if (StudioFunctions.isBidiLocale()){
						classField.setText(TextProcessor.process(dialog.getClassName(), StudioFunctions.PATH_DELIMITERS));					
					}else{
						classField.setText(dialog.getClassName());					
					}
				}
			}
		});
		InfopopUtil.setHelp(classBrowseBtn, "com.ibm.hats.doc.hats1436");

		// create “Method Name:” label and text field containing the method
		methodLabel = new Label(this, SWT.LEFT);
		methodLabel.setText(HatsPlugin.getString("Execute_action_method_label"));
		methodLabel.setLayoutData(new GridData());
		methodField = new Text(this, SWT.SINGLE | SWT.BORDER);
		GridData gridDataM = new GridData();
		gridDataM.widthHint = 350;
		gridDataM.horizontalSpan=2;
		methodField.setLayoutData(gridDataM);
		// The method field starts with "execute" until setAction replaces it.
		methodField.setText(DEFAULT_METHOD);
		InfopopUtil.setHelp(methodField, "com.ibm.hats.doc.hats1437");

	}
	
	public void setAction( HAction action )
	{
		myAction = action;
		
		// Set the class field and method field
		//
		String className = ((ExecuteAction)myAction).getClassProperty();
		// The package and class are joined with a dot only when the package is not blank, so a
		// class with no package shows without a leading dot.
		if ( ! ((ExecuteAction)myAction).getPackageProperty().trim().equals("") )
		{
			className = ((ExecuteAction)myAction).getPackageProperty() + 
                    	"." + className;
		}
		
		if (StudioFunctions.isBidiLocale()){
			classField.setText(TextProcessor.process(className,StudioFunctions.PATH_DELIMITERS));
		}else{
			classField.setText(className);			
		}
		
		methodField.setText(((ExecuteAction)myAction).getMethodProperty());	
	}
	
	/**
	 * Only blank fields are rejected; the name itself is not checked for a valid format.
	 */
	public boolean isInputValid()
	{
		// check class name and method name for empty strings
		//
		if ( "".equals(this.classField.getText().trim()) ||
		     "".equals(this.methodField.getText().trim()) )
		{
			setErrorMessage(HatsPlugin.getString("Execute_action_invalid_text"));
			return false;
		}
		
		setErrorMessage(null);
		return true;
	}
	
	public String getPackageName()
	{
		String fullName = classField.getText();
		if (StudioFunctions.isBidiLocale()){
			fullName = TextProcessor.deprocess(fullName);
		}		
		// The package is everything before the last dot. For example, "a.b.MyAction" gives "a.b",
		// and a name with no dot gives an empty package.
		if ( fullName.indexOf(".") != -1 )
		{
			int index = fullName.lastIndexOf(".");
			return fullName.substring(0, index);
		}
		else
		{
			return "";
		}
	}
	
	public String getClassName()
	{
		String fullName = classField.getText();
		if (StudioFunctions.isBidiLocale()){
			fullName = TextProcessor.deprocess(fullName);
		}		
		// The class is everything after the last dot, so "a.b.MyAction" gives "MyAction". A
		// trailing dot gives an empty class name.
		if ( fullName.indexOf(".") != -1 )
		{
			int index = fullName.lastIndexOf(".");
			return fullName.substring(index + 1);
		}
		else
		{
			return fullName;
		}
	}

	public String getMethodName()
	{
		return methodField.getText();
	}
	
	/**
	 * One listener is attached to both fields, so it hears a change to either field.
	 */
	public void addModifyListener(ModifyListener listener)
	{
		classField.addModifyListener(listener);
		methodField.addModifyListener(listener);
	}
	
	public void removeModifyListener(ModifyListener listener)
	{
		classField.removeModifyListener(listener);
		methodField.removeModifyListener(listener);
	}

	public void setInitialFocus()
	{
		classField.setFocus();
	}
}
