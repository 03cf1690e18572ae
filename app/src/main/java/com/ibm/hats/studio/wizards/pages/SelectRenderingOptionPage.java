/*
 * Wizard page where the user picks a transformation pattern through a pattern composite and
 * decides whether to go on to the screen recognition criteria wizard. Property changes from the
 * composite are forwarded to the data-model controller: the two BIDI direction properties and
 * component alignment under their own keys, and every other property as the selected pattern. The
 * checkbox starts from a stored dialog setting, and when the page becomes visible without a
 * selected pattern it takes the one held by the controller. The owning wizard must implement both
 * the pattern-provider and preview-attributes interfaces, since it is cast to each.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.SelectTransformationPatternComposite;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.misc.IPreviewAttributesProvider;
import com.ibm.hats.studio.misc.ITransformationPattern;
import com.ibm.hats.studio.misc.ITransformationPatternProvider;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/*
 *  This wizard page lets users choose a transformation pattern and whether to start the screen recognition criteria wizard
 */
public class SelectRenderingOptionPage extends AbstractDataModelWizardPage
{
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.SelectRenderingOptionPage"; //$NON-NLS-1$

    public static final String RENDERING_OPTION = "NewTransformationRenderingOption"; //$NON-NLS-1$
    /**
     * Dialog-settings key read when the checkbox is created; a stored true leaves the checkbox
     * unchecked.
     */
    public static final String DO_NOT_START_SCREEN_RECO_WIZARD = "DoNotStartScreenRecoWizard"; //$NON-NLS-1$
    public static final String SELECTED_RENDERING_SET = "SelectedRenderingSet"; //$NON-NLS-1$
    
    // ********* BIDI VARIABLES *********
    public static final String BIDI_DIR_TEXT = "dirText";
    /**
     * Controller keys under which the composite's BIDI text and widget direction values are stored
     * as Integers.
     */
    public static final String BIDI_DIR_WIDGET = "dirWidget";

	// ********* UI COMPONENTS ***********
    private Button createRecoCriteria;
    private SelectTransformationPatternComposite patternComposite;

    
    public SelectRenderingOptionPage()
    {
    	super("");
    	setTitle(HatsPlugin.getString("Select_rendering_page_title"));
        setDescription(HatsPlugin.getString("Select_rendering_page_desc"));
    }
    
    
    @Override
    protected Composite createControlArea(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gridData);
        
        ITransformationPatternProvider patternProvider = (ITransformationPatternProvider)getWizard();
        
        // The project comes from the controller's data under "PROJECT_FIELD", so that value must
        // be set before this page builds its controls.
        IProject project = (IProject)getController().getData("PROJECT_FIELD");
        patternComposite = new SelectTransformationPatternComposite(composite, project, (IPreviewAttributesProvider)getWizard(), patternProvider);
        patternComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        patternComposite.addPropertyChangeListener(new IPropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				// Dispatches on property name; each value is cast to the type the controller key
				// expects, Integer for the BIDI directions and String for alignment.
				if ("PROPERTY_BIDI_DIR_TEXT".equals(event.getProperty()))
				{
					getController().valueChanged(BIDI_DIR_TEXT, (Integer) event.getNewValue());
				}
				else if ("PROPERTY_BIDI_DIR_WIDGET".equals(event.getProperty()))
				{
					getController().valueChanged(BIDI_DIR_WIDGET, (Integer) event.getNewValue());
				}
				else if ("componentsAlignment".equals(event.getProperty()))
				{
					getController().valueChanged("componentsAlignment", (String) event.getNewValue());
				}
				else
				{
					// Any property not matched above is treated as a pattern change, so its new
					// value must be an ITransformationPattern.
					getController().valueChanged("TRANSFORMATION_PATTERN",
							(ITransformationPattern) event.getNewValue());
				}
			}
        });
        
        // Restores a previously chosen pattern if the provider supplies one; otherwise the
        // composite keeps its own default until setVisible may fill it.
        ITransformationPattern prevPattern = StudioFunctions.getPreviousSelectedPattern(patternProvider);
        if (prevPattern != null)
        {
        	patternComposite.setSelectedPattern(prevPattern);
        }
        
        // Added after the pattern composite so the separator and checkbox sit below it in the
        // single-column layout.
        createScreenRecoOption(composite);
        
        return composite;
    }
    
    
    private void createScreenRecoOption(Composite parent) 
    {
        // always create the label for spacing
        Label tempLabel = new Label(parent,SWT.SEPARATOR|SWT.HORIZONTAL);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        tempLabel.setLayoutData(data);

        //Button
        createRecoCriteria = new Button(parent, SWT.CHECK);
        data = new GridData(GridData.FILL_HORIZONTAL);
        createRecoCriteria.setLayoutData(data);
        createRecoCriteria.setText(HatsPlugin
                .getString("Invoke_reco_criteria_wizard"));
        
        InfopopUtil.setHelp(createRecoCriteria,"com.ibm.hats.doc.hats0316");
        
        IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
        // Defaults to not starting the recognition wizard when no setting has been stored yet, so
        // the checkbox starts unchecked.
        boolean doNotStart=true;
        if (settings.get(DO_NOT_START_SCREEN_RECO_WIZARD)!=null)
        {
            doNotStart = settings.getBoolean(DO_NOT_START_SCREEN_RECO_WIZARD);
        }
        // The stored flag is inverted because the checkbox asks whether to start the wizard, for
        // example a stored false gives a checked box.
        createRecoCriteria.setSelection(!doNotStart);
    }
    
    
    public boolean isStartScreenRecoWizard() {
        // Reads the checkbox directly, so it is only usable after createControlArea has run.
        return createRecoCriteria.getSelection();
    }
    
    public boolean isBIDIReverseText() 
    {
        return patternComposite.isBIDIReverseText();
    }
    
    public boolean isBIDIReverseWidget() 
    {
        return patternComposite.isBIDIReverseWidget();
    }
    
    
    @Override
	public void setVisible(boolean visible)
    {
    	super.setVisible(visible);	
    	// Fills an empty selection from the controller's "TRANSFORMATION_PATTERN" value, the same
    	// key the listener above writes on pattern changes.
    	if (visible && patternComposite.getSelectedPattern()==null)
    	{
    		patternComposite.setSelectedPattern(
    				(ITransformationPattern)getController().getData("TRANSFORMATION_PATTERN"));
    	}
    }
}
