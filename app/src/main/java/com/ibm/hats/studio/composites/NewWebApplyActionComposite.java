/*
 * Gives a web project's wizard page the choice between reusing an existing transformation or
 * transformation fragment and naming a new one. Existing names come from StudioFunctions and are
 * shown in a read-only combo box; new names are typed into a text field. Names without an
 * extension have ".jsp" added when they are set or read. setExistingTransformation and
 * setNewTransformation pick a mode from code, the listeners react to the user, and each mode
 * change, combo pick or typed edit is reported as PROPERTY_TRANSFORMATION. In bidi locales, names
 * are shaped with TextProcessor for display and unshaped before they are compared outside the
 * widgets or returned.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class NewWebApplyActionComposite extends AbstractNewApplyActionComposite implements SelectionListener, ModifyListener
{
    public static final String Copyright = "\u00a9 Copyright Sample Holdings 2007, 2013.";

    public final static String CLASS_NAME = "com.ibm.hats.studio.composites.NewWebApplyActionComposite";

    private Button existingTransformationRadio;

    private Combo existingTransformationCombo;

    private Button newTransformationRadio;

    private Text newTransformationField;

    /**
     * Chooses whether the combo is filled from getTransformationFragments or from
     * getTransformations, and which labels and help IDs are used.
     */
    private boolean showTransformationFragments;

    /**
     * @param parent
     *            <code>Composite</code>
     */
    public NewWebApplyActionComposite(Composite parent, IProject project)
    {
        // Without the flag, the composite offers full transformations rather than fragments.
        this(parent, project, false);
    }

    /**
     * 
     * @param parent
     *            <code>Composite</code>
     * @param showTransformationFragments
     *            if <code>true</code>, this object shows Transformation Fragments instead of Transformations
     */
    public NewWebApplyActionComposite(Composite parent, IProject project, boolean showTransformationFragments)
    {
        super(parent, project);
        this.showTransformationFragments = showTransformationFragments;
        String useExistingLabel, createNewLabel;
        if (showTransformationFragments) {
            useExistingLabel = HatsPlugin.getString("NGRP_FRAGMENT_REUSE");
            createNewLabel = HatsPlugin.getString("NGRP_FRAGMENT_CREATE");
        } else {
            useExistingLabel = HatsPlugin.getString("Use_existing_transformation");
            createNewLabel = HatsPlugin.getString("Create_new_transformation");
        }
        // Two columns hold each radio button with its combo or text field on the same row.
        setLayout(new GridLayout(2, false));

        existingTransformationRadio = new Button(this, SWT.RADIO);
        existingTransformationRadio.setLayoutData(new GridData());
        existingTransformationRadio.setText(HatsPlugin.getString(useExistingLabel));
        existingTransformationRadio.addSelectionListener(this);
        if (showTransformationFragments) {
            InfopopUtil.setHelp(existingTransformationRadio, "com.ibm.hats.doc.hats2755");
        } else {
            InfopopUtil.setHelp(existingTransformationRadio, "com.ibm.hats.doc.hats0249");
        }

        // The combo has a selection listener but no modify listener, so picks reach listeners
        // through widgetSelected.
        existingTransformationCombo = new Combo(this, 33570824);
        existingTransformationCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        existingTransformationCombo.addSelectionListener(this);
        if (showTransformationFragments) {
            InfopopUtil.setHelp(existingTransformationCombo, "com.ibm.hats.doc.hats2755");
        } else {
            InfopopUtil.setHelp(existingTransformationCombo, "com.ibm.hats.doc.hats0249");
        }
        
        // When the project has no entries, the reuse radio button and combo start disabled.
        // Neither radio button is selected until a mode is set.
        if (!existingTransformationsExist()) {
            existingTransformationRadio.setEnabled(false);
            existingTransformationCombo.setEnabled(false);
        }
        
        newTransformationRadio = new Button(this, SWT.RADIO);
        newTransformationRadio.setLayoutData(new GridData());
        newTransformationRadio.setText(HatsPlugin.getString(createNewLabel));
        newTransformationRadio.addSelectionListener(this);
        if (showTransformationFragments) {
            InfopopUtil.setHelp(newTransformationRadio, "com.ibm.hats.doc.hats2754");
        } else {
            InfopopUtil.setHelp(newTransformationRadio, "com.ibm.hats.doc.hats0248");
        }
        
        // This text field is the only widget that registers this object as a modify listener.
        newTransformationField = new Text(this, 33556480);
        newTransformationField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        newTransformationField.addModifyListener(this);
        if (showTransformationFragments) {
            InfopopUtil.setHelp(newTransformationField, "com.ibm.hats.doc.hats2754");
        } else {
            InfopopUtil.setHelp(newTransformationField, "com.ibm.hats.doc.hats0248");
        }
    }

    /**
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#setExistingTransformation(String)
     */
    @Override
    public void setExistingTransformation(String transformationName)
    {
        existingTransformationRadio.setSelection(true);
        existingTransformationCombo.setEnabled(true);
        
        newTransformationRadio.setSelection(false);
        newTransformationField.setEnabled(false);

        // The combo is refilled on each call so it matches the project's current list before the
        // name is looked up.
        fillExistingTransformation();
        if (transformationName != null)
        {
            // Combo items are stored in shaped form, so the lookup name is shaped the same way
            // before equals compares it.
            if (StudioFunctions.isBidiLocale())
            	transformationName = TextProcessor.process(transformationName, StudioFunctions.PATH_DELIMITERS);
            for (int i = 0; i < existingTransformationCombo.getItemCount(); i++)
                if (existingTransformationCombo.getItem(i).equals(transformationName))
                {
                    existingTransformationCombo.select(i);
                    return;
                }
        }
        // A null or unmatched name selects the first entry. Because select does not fire a
        // selection event, listeners are not notified by this method.
        existingTransformationCombo.select(0);
        existingTransformationRadio.setFocus();
    }
    
    private boolean existingTransformationsExist()
    {
        if (project != null && project.exists()) {        
            Vector vTransformations = showTransformationFragments ? 
                    StudioFunctions.getTransformationFragments(project) : StudioFunctions.getTransformations(project);
                    
            if (vTransformations != null && !vTransformations.isEmpty()) 
                return true;
            else
                return false;
        }
        else {
            return false;
        }   
    }

    /**
     * removeAll runs first so repeated fills replace the items instead of adding duplicates. A
     * missing project or an empty list leaves the combo empty.
     */
    private void fillExistingTransformation()
    {
        existingTransformationCombo.removeAll();
        if (project != null && project.exists())
        {        
            Vector vTransformations = showTransformationFragments ? 
                    StudioFunctions.getTransformationFragments(project) : StudioFunctions.getTransformations(project);
                    
            if (vTransformations != null && !vTransformations.isEmpty()) {
                String[] transformations = new String[vTransformations.size()];
                vTransformations.toArray(transformations);
                // Each entry is shaped for display. getExistingTransformation unshapes the
                // selected text before returning it.
                if (StudioFunctions.isBidiLocale() && null!=transformations) {
                	for(int i=0; i<transformations.length; i++)
                		transformations[i] = TextProcessor.process(transformations[i], StudioFunctions.PATH_DELIMITERS);
                }
                existingTransformationCombo.setItems(transformations);
            }
        }
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#setNewTransformation(String)
     */
    @Override
    public void setNewTransformation(String transformationName)
    {
        existingTransformationRadio.setSelection(false);
        existingTransformationCombo.setEnabled(false);
        
        newTransformationRadio.setSelection(true);
        newTransformationField.setEnabled(true);
        
        // A null name keeps the current text, but the radio states and enablement still switch to
        // create mode. For example, "Main" is shown as "Main.jsp", a blank name stays blank, and
        // "pages/main.jsp" is kept as is.
        if (transformationName != null)
        {
            if (transformationName.indexOf(".")==-1 && !transformationName.trim().equals(""))
                transformationName = transformationName+".jsp";
            if (StudioFunctions.isBidiLocale())
            	newTransformationField.setText(TextProcessor.process(transformationName, StudioFunctions.PATH_DELIMITERS));
            else
            	newTransformationField.setText(transformationName);
        }
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#getExistingTransformation()
     */
    @Override
    public String getExistingTransformation()
    {
        String transformation = existingTransformationCombo.getText();
        if (StudioFunctions.isBidiLocale())
        	transformation = TextProcessor.deprocess(transformation);
        // For example, the combo text "Main" is returned as "Main.jsp", while "main.jsp" comes
        // back unchanged.
        if(transformation.indexOf(".")==-1)
            return transformation+"."+"jsp";
            
        return transformation;
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#getNewTransformation()
     */
    @Override
    public String getNewTransformation()
    {
        String transformation = newTransformationField.getText(); 
        if (StudioFunctions.isBidiLocale())
        	transformation = TextProcessor.deprocess(transformation);
        // The trim check leaves an empty or blank name blank instead of turning it into ".jsp".
        if(transformation.indexOf(".")==-1 && !transformation.trim().equals(""))
            return transformation+"."+"jsp";
        return transformation;
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#isCreateNewTransformation()
     */
    @Override
    public boolean isCreateNewTransformation()
    {
        return newTransformationRadio.getSelection();
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#isUseExistingTransformation()
     */
    @Override
    public boolean isUseExistingTransformation()
    {
        return existingTransformationRadio.getSelection();
    }

    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

    /**
     * Each of the three widgets dispatches to its own handler. Unlike the RCP composite, the radio
     * handlers run without checking getSelection.
     */
    public void widgetSelected(SelectionEvent e)
    {
        if (e.widget == existingTransformationRadio)
                handleUseExistingRadioSelected();
        else if (e.widget == newTransformationRadio)
                handleCreateNewRadioSelected();
        else if (e.widget == existingTransformationCombo)
                handleExistingTransformationComboSelectionChanged();
    }

    /**
     * Only the new-name field triggers this, so the reported value is the new name with ".jsp"
     * added as getNewTransformation decides.
     */
    public void modifyText(ModifyEvent e)
    {
        getNewTransformation();
        firePropertyChangeEvent("PROPERTY_TRANSFORMATION", getNewTransformation());
    }

    /**
     * The combo is filled on first use when it is still empty, and its first entry is selected so
     * there is a value to report.
     */
    private void handleUseExistingRadioSelected()
    {
        existingTransformationCombo.setEnabled(true);
        newTransformationField.setEnabled(false);
        if (existingTransformationCombo.getItemCount() == 0) {
            fillExistingTransformation();
            existingTransformationCombo.select(0);
        }
        
        // The value is taken from getExistingTransformation, so it arrives unshaped and with a
        // ".jsp" suffix when it has no dot.
        firePropertyChangeEvent("PROPERTY_TRANSFORMATION", getExistingTransformation());
    }

    private void handleCreateNewRadioSelected()
    {
        existingTransformationCombo.setEnabled(false);
        newTransformationField.setEnabled(true);                 
        firePropertyChangeEvent("PROPERTY_TRANSFORMATION", getNewTransformation()); 
    }

    private void handleExistingTransformationComboSelectionChanged()
    {
        firePropertyChangeEvent("PROPERTY_TRANSFORMATION", getExistingTransformation());
    }

    /**
     * 
     * @see com.ibm.hats.studio.composites.AbstractNewApplyActionComposite#enableRadioButtons(boolean)
     */
    @Override
    public void enableRadioButtons(boolean enableState) {
        if (enableState) {
            // When re-enabling, the reuse radio button is enabled only if the project lists
            // entries. The current mode's handler then runs to restore field enablement and report
            // its value.
            existingTransformationRadio.setEnabled(existingTransformationsExist());
            newTransformationRadio.setEnabled(true);
            if (existingTransformationRadio.getSelection())
                handleUseExistingRadioSelected();
            else
                handleCreateNewRadioSelected();
        } else {
            existingTransformationRadio.setEnabled(false);
            existingTransformationCombo.setEnabled(false);
            newTransformationRadio.setEnabled(false);
            newTransformationField.setEnabled(false);
        }
    }
}
