/*
 * Builds an SWT panel for entering the value a checkbox is set to: a description spanning the full
 * width, then a label beside a VisualText field. The getter and setter read and write that field's
 * text, and the four-argument constructor builds the same panel before setting the field's code
 * page.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.VisualText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

class CheckboxConfigComposite extends Composite
{
	VisualText checkValue;
	boolean CtrlDir;
	
    public CheckboxConfigComposite(Composite parent, boolean isBIDI, boolean isBidiVisual, boolean isArabic, boolean CtrlDir) {
	// Must run first, since it creates checkValue; calling setCodePage before this would
	// dereference null.
	this(parent);
	this.CtrlDir = CtrlDir;
	// Uses code page 420 when isArabic is true, otherwise 424.
	checkValue.setCodePage(isArabic ? 420 : 424);
    }

    public CheckboxConfigComposite(Composite parent) {
	super(parent, SWT.NONE);
		
	GridLayout gridLayout = new GridLayout();
	// The label and the field share one row, and the description spans both columns.
	gridLayout.numColumns = 2;
	setLayout(gridLayout);

	Label desc = new Label(this, SWT.LEFT);
	desc.setText(HatsPlugin.getString("Checkbox_config_desc"));   //$NON-NLS-1$
	GridData gridData = new GridData();
	gridData.horizontalSpan = 2;
	gridData.grabExcessHorizontalSpace = true;
	desc.setLayoutData(gridData);
	
	Label label = new Label(this, SWT.LEFT);
	label.setText(HatsPlugin.getString("Check_value_label"));   //$NON-NLS-1$
	checkValue = new VisualText(this, SWT.BORDER);
	// FILL_HORIZONTAL lets the field widen to the panel's width.
	checkValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	InfopopUtil.setHelp(checkValue, "com.ibm.hats.doc.hats3413");
    }

    public String getCheckValue() {
	return checkValue.getText();
    }
	
    public void setCheckValue(String text) {
	checkValue.setText(text);
    }
}
