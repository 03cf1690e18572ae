package com.ibm.hats.studio.composites;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A component that enables the editing of a widget CSS class: a text field
 * and a button for a class dialog.
 */
public class CSSClassComposite extends Composite implements SelectionListener {

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.composites.CSSClassComposite"; //$NON-NLS-1$

    /** 
     * The class name display text field
     */
    protected Text className;
    
    private Button openClassDialog;


    /**
     * Standard composite constructor.
     *
     * @param parent the parent composite.
     * @param key our property key
     * @param classnameText the initial class name
     */
    public CSSClassComposite(Composite parent, String key, String classnameText) {
        super(parent, SWT.NONE);
        initGUI(key, classnameText);
    }
    
    private void initGUI(String key, String value) {
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 100;
        setLayoutData(gridData);


        // This uses the local createText, a plain bordered Text with no bidi handling.
        className = createText(this, key, value);
        gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.FILL_HORIZONTAL);
        className.setLayoutData(gridData);


        
        // The image button is hidden when there is no active HTML edit domain, since the class
        // dialog needs one.
        openClassDialog = new Button(this , SWT.PUSH | SWT.ARROW);
        ImageDescriptor imageDesc = HatsPlugin.createImageDescriptor("images/cssClass.gif");
        Image image = imageDesc.createImage();
        
        openClassDialog.setImage(image);
        
        gridData = new GridData();
        openClassDialog.setLayoutData(gridData);

		/* Hide the dialog button when there is no active edit domain. */
		if (getActiveDomain() == null) {
			openClassDialog.setVisible(false);
		} else {
            openClassDialog.addSelectionListener(this);
        }
        
    }
    
    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.widget.equals(openClassDialog)) {
            openClassDialog();
        }
    }
    
    public void widgetDefaultSelected(SelectionEvent e) {
    	
    }

    /**
     * Does nothing here; subclasses override it to show the dialog.
     */
    protected void openClassDialog() {
    }

    /**
     * get the active HTMLEditDomain
     *
     * @return HTMLEditDomain
     */
    public HTMLEditDomain getActiveDomain() {
         HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
         return editDomain;
    }
    
    /**
     * Set the composite class display
     * 
     * @param styleText the CSS class name
     */
    public void setCSSClass(String styleText) {
    	className.setText(styleText);
    }
    
    /**
     * Retrieve the CSS class name
     */
    public String getCSSClass() {
    	return className.getText();
    }
    
    public void setEnabled(boolean enabled){
    	// Disabling only makes the field read-only, so its text can still be selected and copied.
    	this.className.setEditable(enabled);
		/* Hide the dialog button when there is no active edit domain. */
    	if (getActiveDomain() == null) {
			openClassDialog.setVisible(false);
		} else {
			this.openClassDialog.setEnabled(enabled);
		}
    }
    
    @Override
    public void setVisible(boolean visible) {
    	super.setVisible(visible);
    }
    
    /**
	 * Create a generic text field of fixed size (i.e.
	 * DEFAULT_CONTROL_WIDTH) with a predefined key.
	 * 
	 * @param parent
	 *            parent 2 column composite
	 * @param key
	 *            field key
	 * @return Text the newly created text field.
	 */
	protected Text createText(Composite parent, String key, String defaultValue) {
		Text text = new Text(parent, SWT.BORDER);
		text.setData(new Object[] { key });
		if (defaultValue != null) {
			text.setText(defaultValue);
		}
		GridData data = new GridData();
		data.widthHint = com.ibm.hats.studio.composites.BasePropertiesComposite.DEFAULT_CONTROL_WIDTH;
		text.setLayoutData(data);
		return text;
	}
}
