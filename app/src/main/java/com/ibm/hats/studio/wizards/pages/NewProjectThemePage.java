/*
 * Wizard page that hosts a NewProjectThemeComposite built over a ProjectThemeDataModel, and lets
 * the settings be replaced and the composite refreshed after the page is built.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.composites.NewProjectThemeComposite;
import com.ibm.hats.studio.datamodel.wizards.pages.AbstractDataModelWizardPage;
import com.ibm.hats.studio.wizards.model.ProjectThemeDataModel;

import org.eclipse.swt.widgets.Composite;

public class NewProjectThemePage extends AbstractDataModelWizardPage {

    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.NewProjectThemePage";

    private ProjectThemeDataModel settings;

    private NewProjectThemeComposite themeComposite;

    /**
     * Set to true once createControlArea has built the composite, and readable through isThru.
     */
    private boolean isThru = false;

    public NewProjectThemePage(String pagename, ProjectThemeDataModel settings) {
        super(pagename);
        this.settings = settings;
    }

    protected Composite createControlArea(Composite parent) {
        themeComposite = new NewProjectThemeComposite(parent, this, settings);
        setThru(true);
        return themeComposite;
    }

    /**
     * update this page state
     */
    public void updateComposite() {
        // Before the control area is created there is no composite, so the refresh is skipped.
        if (themeComposite != null)
            themeComposite.updateComposite();
    }

    public ProjectThemeDataModel getSettings() {
        return settings;
    }

    /**
     * Replacing the settings triggers a refresh of the composite whenever one exists.
     */
    public void setSettings(ProjectThemeDataModel settings) {
        this.settings = settings;
        updateComposite();
    }

    public NewProjectThemeComposite getThemeComposite() {
        return themeComposite;
    }

    public void setThemeComposite(NewProjectThemeComposite themeComposite) {
        this.themeComposite = themeComposite;
    }


    public boolean isThru() {
        return isThru;
    }

    public void setThru(boolean isThru) {
        this.isThru = isThru;
    }

}
