package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.AbstractComponentComposite;
import com.ibm.hats.studio.datamodel.IController;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.InsertRenderWizard;
import com.ibm.hats.studio.wizards.NewGlobalRuleWizard;
import com.ibm.hats.studio.wizards.NewRenderingItemWizard;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Base wizard page for selecting and configuring the component that renders a
 * RenderingItem. It is used by the Insert Render, New Screen Combination,
 * Global Rules and rendering item wizards.
 */
public abstract class AbstractSelectRenderingComponentPage extends WizardPage implements SelectionListener,
        StudioConstants, IPropertyChangeListener {
    /**
     * Copyright notice for the copyright of this code
     */
    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /**
     * Class name constant
     */
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.AbstractSelectRenderingComponentPage";

    /**
     * Defines methods needed to get the list of Hats Recognition components
     */
    protected AbstractComponentComposite componentComposite;

    /**
     * The project being used to determine the list of components
     */
    protected IProject project;

    /**
     * Class loader for the classes of the project
     */
    protected ClassLoader projectClassLoader;

    /**
     * The current application
     */
    protected Application application;

    /**
     * the rendering item that the currently selected component will be set
     * into.
     */
    protected RenderingItem renderingItem;

    /**
     * The associated rendering rule for the current rendering item.
     */
    protected RenderingRule renderingRule;

    /**
     * If a dynamic region has been specified, use this one as default value
     */
    protected BlockScreenRegion dynamicRegion;

    /**
     * This button allows you to show the full page of your component without
     * the container (usually a table cell).
     */
    protected Button fullPagePreviewButton;

    /**
     * Shared constructor
     * 
     * @param aProject
     *            - the project that will be used to search for the Hats
     *            Recognition classes
     */
    private AbstractSelectRenderingComponentPage(IProject aProject) {
        // This shared constructor loads the application and a class loader for the project before
        // either public constructor sets its own fields.
        super("");
        this.project = aProject;
        setTitle(HatsPlugin.getString("Select_component_page_title"));
        setDescription(HatsPlugin.getString("Select_component_page_desc"));

        application = HatsResourceCache.getApplication(project);
        // The project class loader uses this class's loader as its parent, so project components
        // can be loaded alongside studio classes.
        projectClassLoader = StudioFunctions.createProjectClassLoader(project, getClass().getClassLoader());
    }

    /**
     * Constructor for public subclasses
     * 
     * @param aRenderingItem
     *            - the rendering item that the selected component will be set
     *            in
     * @param aProject
     *            - the project that will be used to search for the Hats
     *            Recognition classes
     */
    public AbstractSelectRenderingComponentPage(RenderingItem aRenderingItem, IProject aProject) {
        this(aProject);
        this.renderingItem = aRenderingItem;
    }

    /**
     * Constructor for public subclasses
     * 
     * @param renderingRule
     *            - the rendering rule currently being edited
     * @param aRenderingItem
     *            - the rendering item that the selected component will be set
     *            in
     * @param aDynamicRegion
     *            - the dynamic region that aRenderingItem is rendering
     * @param aProject
     *            - the project that will be used to search for the Hats
     *            Recognition classes
     */
    public AbstractSelectRenderingComponentPage(RenderingRule renderingRule, RenderingItem aRenderingItem,
            BlockScreenRegion aDynamicRegion, IProject aProject) {
        this(aProject);
        this.renderingRule = renderingRule;
        this.renderingItem = aRenderingItem;
        this.dynamicRegion = aDynamicRegion;
    }

    /** {@inheritDoc} */
    public void setVisible(boolean isVisible) {

        // In the screen combination wizard, the controller's rendering item replaces the page's
        // own, and the region is not recomputed here.
        if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
            RenderingItem ri = (RenderingItem) controller.getData("TRANSFORM_RENDERING_OPTIONS");
            if (ri != null) {
                renderingItem = ri;
            }
        } else {
            // Other wizards rebuild the region from the previous page each time the page is shown.
            updateRegion(true);
        }
        // The composite exists only after createControl, so before that only the page state is
        // updated.
        if (componentComposite != null) {
            HostScreen hsTemp = getHostScreen();
            componentComposite.setHostScreen(hsTemp);
            componentComposite.setVisible(isVisible);
        }
        validatePageComplete();
        super.setVisible(isVisible);
    }

    /**
     * Creates the component composite and, if enabled, the bar with the full
     * page preview button.
     * 
     * @param parent
     */
    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        componentComposite = createComponentComposite(composite);
        componentComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        componentComposite.addPropertyChangeListener(this);

        if (shouldShowFullPagePreviewButton()) {
            Composite bottomGroup = new Composite(composite, SWT.NONE);
            bottomGroup.setBackground(bottomGroup.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
            bottomGroup.setForeground(bottomGroup.getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));
            // The border is drawn at size minus one, because drawRectangle covers both end pixels
            // and would otherwise be clipped.
            bottomGroup.addPaintListener(new PaintListener() {
                public void paintControl(PaintEvent event) {
                    Point size = bottomGroup.getSize();
                    event.gc.setForeground(bottomGroup.getForeground());
                    event.gc.drawRectangle(0, 0, size.x - 1, size.y - 1);
                }
            });
            GridLayout bottomLayout = new GridLayout();
            bottomLayout.numColumns = 2;
            bottomLayout.makeColumnsEqualWidth = false;
            bottomGroup.setLayout(bottomLayout);
            bottomGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

            Text tempLabel = new Text(bottomGroup, SWT.LEFT | SWT.WRAP);
            // make it look like a label
            tempLabel.setEditable(false);
            if (getWizard() instanceof NewRenderingItemWizard) {
                tempLabel.setText(HatsPlugin.getString("UCD_29_IHCW"));
            } else {
                tempLabel.setText(HatsPlugin.getString("UCD_28_IHCW"));
            }

            GridData labelData = new GridData(
                    GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
            // On Linux the label gets a wider hint than on other platforms.
            if (StudioFunctions.isLinux()) {
                labelData.widthHint = 450;
            } else {
                labelData.widthHint = 390;
            }
            tempLabel.setLayoutData(labelData);
            tempLabel.setBackground(bottomGroup.getBackground());
            tempLabel.setForeground(bottomGroup.getForeground());

            fullPagePreviewButton = new Button(bottomGroup, SWT.PUSH);
            GridData gridData = new GridData(135);
            fullPagePreviewButton.setText(HatsPlugin.getString("Full_page_preview_label"));
            fullPagePreviewButton.setToolTipText(HatsPlugin.getString("Full_page_preview_tooltip"));
            fullPagePreviewButton.addSelectionListener(this);
            fullPagePreviewButton.setLayoutData(gridData);

            InfopopUtil.setHelp(fullPagePreviewButton, "com.ibm.hats.doc.hats1517");
        }

        // A rendering item given to the constructor is applied only here, once the composite
        // exists to receive it.
        setRenderingItem(renderingItem);
        validatePageComplete();
        setControl(composite);
    }

    protected abstract AbstractComponentComposite createComponentComposite(Composite parent);

    /**
     * Opens the dialog that will preview the component filling the whole page.
     */
    protected abstract void handleFullPagePreview();

    /**
     * This property is responsible to show or hide the "Full Page Preview"
     * button
     */
    protected abstract boolean shouldShowFullPagePreviewButton();

    /**
     * Checks the validity of the component and changes the state of the
     * wizard's Finish button
     */
    protected void validatePageComplete() {
        if (componentComposite != null) {
            // The page is complete only when a component class is selected and that component
            // recognizes the current region.
            setPageComplete(componentComposite.getSelectedComponentClassName()!=null && componentComposite.isComponentRecognized());
        }
    }

    /**
     * Default Selection
     */
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    }

    /**
     * Selection of the full page preview button
     */
    public void widgetSelected(SelectionEvent selectionEvent) {
        // The call's return value is unused. It is kept for its side effect of setting the
        // rendering item's associated screen.
        getHostScreen();
        if (selectionEvent.getSource() == fullPagePreviewButton) {
            handleFullPagePreview();
        }

        if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
        	// The screen combination controller is told about the item after every selection, so
        	// its stored rendering options stay current.
        	controller.valueChanged("TRANSFORM_RENDERING_OPTIONS", renderingItem);
        }
    }

    /**
     * Getter for the component class name
     * 
     * @return the component class name
     */
    public String getSelectedComponentClassName() {
        return componentComposite.getSelectedComponentClassName();
    }

    public Properties getComponentSettings() {
        return componentComposite.getComponentSettings();
    }

    public Properties getCompleteComponentSettings() {
        return componentComposite.getComponentSettings(true);
    }

    /**
     * Updates the region of the rendering item and delegates to the composite
     * the update of itself with the content of the current rendering item and
     * host screen.
     */
    public void updateRegion(boolean diffRI) {
        // In global rules the region comes from the wizard's dynamic region. In other wizards the
        // previous page must be a SelectScreenRegionPage.
        if (isInGlobalRules()) {
            renderingItem.setRegion(((NewGlobalRuleWizard)getWizard()).getDynamicRegion());
        } else if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
            RenderingItem ri = (RenderingItem) controller.getData("TRANSFORM_RENDERING_OPTIONS");
            if (ri != null) {
                ScreenRegion itemRegion = renderingItem.getRegion();
                ScreenRegion selectedRegion = ri.getRegion();
                // Coordinates are copied into the existing region object instead of replacing it,
                // so anything holding that region sees the new bounds.
                itemRegion.startCol = selectedRegion.startCol;
                itemRegion.startRow = selectedRegion.startRow;
                itemRegion.endCol = selectedRegion.endCol;
                itemRegion.endRow = selectedRegion.endRow;
            }
        } else {
            SelectScreenRegionPage screenRegionPage = (SelectScreenRegionPage) getPreviousPage();
            BlockScreenRegion newRegion = new BlockScreenRegion(screenRegionPage.getStartRow(), screenRegionPage
                    .getStartCol(), screenRegionPage.getEndRow(), screenRegionPage.getEndCol());
            renderingItem.setRegion(newRegion);
        }
        if (componentComposite != null) {
            componentComposite.setRenderingItem(renderingItem, diffRI);
            HostScreen hs = getHostScreen();
            // A null host screen leaves the composite's current screen in place.
            if (hs != null) {
                componentComposite.setHostScreen(getHostScreen());
            }
        }
        validatePageComplete();
    }

    /**
     * Set the rendering item.
     * 
     * @param aRenderingItem
     *            - the rendering item
     */
    public void setRenderingItem(RenderingItem aRenderingItem) {
        if (aRenderingItem == null) {
            return;
        }

        renderingItem = aRenderingItem;
        if (componentComposite != null) {
            componentComposite.setRenderingItem(renderingItem);
        }

        validatePageComplete();
    }

    /**
     * Once the control exists, the composite's item is the current one and overwrites the page's
     * field.
     */
    public RenderingItem getRenderingItem() {
    	// The component composite is null until the control has been created
    	if (componentComposite != null) {
    		renderingItem = componentComposite.getRenderingItem();
    	}
        return renderingItem;
    }

    /**
     * Gets the TextReplacementList of the current rendering item.
     * 
     * @return TextReplacementList
     */
    public TextReplacementList getTextReplacementList() {
        return renderingItem.getTextReplacementList();
    }

    /**
     * Gets the host screen.
     * 
     * @return HostScreen or null if one does not exist.
     */
    protected HostScreen getHostScreen() {
        // A non-null dynamic region means the previous page is a GlobalRuleSettingsPage. Otherwise
        // it must be a SelectScreenRegionPage, or the cast fails.
        if (dynamicRegion != null) {
            return ((GlobalRuleSettingsPage) getPreviousPage()).getHostScreen();
        }
        String selectedScreenCapture = getSelectedCapturedScreen();
        // This is a side effect: each lookup of the host screen also records the selected capture
        // on the rendering item.
        renderingItem.setAssociatedScreen(selectedScreenCapture);
        HostScreen hs = ((SelectScreenRegionPage) getPreviousPage()).getHostScreen();

        if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
            HostScreen hsTemp = (HostScreen) controller.getData("TRANSFORM_HOST_SCREEN");
            // The controller's host screen takes precedence over the previous page's screen when
            // it is set.
            if (hsTemp != null) {
                hs = hsTemp;
            }
        }
        return hs;
    }

    /**
     * Get name of the captured screen selected on a previous page of the
     * wizard.
     * 
     * @return An empty string or the name of the selected screen capture file.
     */
    protected String getSelectedCapturedScreen() {
        String name = "";
        // Global rules have no captured screen, so the name is always empty there.
        if (dynamicRegion != null) {
            return name;
        }
        IFile csFile = null;
        if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
            // The file is read only when the controller's source value equals that same capture
            // key.
            if ("TRANFORM_SCREEN_CAPTURE".equals(controller.getData("TRANSFORM_HOST_SCREEN_SOURCE"))) {
                csFile = (IFile) controller.getData("TRANFORM_SCREEN_CAPTURE");
                if (csFile != null) {
                    name = StudioFunctions.getScreenCaptureName(csFile);
                }
            }
        } else {
            csFile = ((SelectScreenRegionPage) getPreviousPage()).getSelectedCapturedScreenFile();
            if (csFile != null) {
                name = csFile.getProjectRelativePath().toString();
                String capturedScreenDir = PathFinder.getCapturedScreenFolder();
                // The captured screen folder and one separator are stripped. For example,
                // "<folder>/main.hsc" becomes "main.hsc". A path with nothing after the separator
                // keeps its full form.
                if (name.startsWith(capturedScreenDir) && name.length() > (capturedScreenDir.length() + 1)) {
                    name = name.substring(capturedScreenDir.length() + 1, name.length());
                }
            }
        }
        return name;
    }

    /**
     * Check if a dynamic region was specified to deduce which ScreenRegion we
     * should start from with default values.
     */
    protected ScreenRegion getScreenRegion(RenderingItem theItem) {
        ScreenRegion defaultRegion = null;

        // Items without a dynamic region name use their own region. Named dynamic regions start
        // from the global rule region or from the previous page's selection.
        if (theItem.getDynamicRegionName() == null) {
            defaultRegion = theItem.getRegion();
        } else {
            if (dynamicRegion != null) { // Global rules
                defaultRegion = dynamicRegion;
            } else { // Screen combination
                defaultRegion = new BlockScreenRegion(((SelectScreenRegionPage) getPreviousPage()).getStartRow(),
                        ((SelectScreenRegionPage) getPreviousPage()).getStartCol(), ((SelectScreenRegionPage)getPreviousPage()).getEndRow(),
                        ((SelectScreenRegionPage)getPreviousPage()).getEndCol());
            }
        }
        return defaultRegion;
    }

    /**
     * Return true if "Edit Default Rendering" wizard, false otherwise.
     */
    protected boolean isInDefaultRendering() {
        return (getWizard() instanceof NewRenderingItemWizard);
    }

    /**
     * Return true if "Edit Compact Rendering" wizard, false otherwise.
     */
    protected boolean isInCompactRendering() {
        boolean compact = false;
        IWizard wizard = getWizard();
        // Compact mode applies only in the rendering item wizard, and only when its rendering
        // set's layout is "COMPACT".
        if (wizard instanceof NewRenderingItemWizard) {
            RenderingSet renderingSet = ((NewRenderingItemWizard) wizard).getRenderingSet();
            if (renderingSet != null) {
                compact = "COMPACT".equals(renderingSet.getLayout());
            }
        }
        return compact;
    }

    /**
     * Return true if Global Rules wizard, false otherwise.
     */
    protected boolean isInGlobalRules() {
        return (getWizard() instanceof NewGlobalRuleWizard);
    }

    /**
     * Return true if "New Screen Combination" wizard, false otherwise.
     */
    protected boolean isInScreenCombination() {
        boolean isCombinedScreen = getWizard() instanceof NewScreenCombinationWizard;
        // Outside the screen combination wizard, an item with a non-empty component identifier is
        // also treated as combined.
        if (!isCombinedScreen && renderingItem != null) {
            String componentIdentifier = renderingItem.componentIdentifier;
            if (componentIdentifier != null && componentIdentifier.length() > 0) {
                isCombinedScreen = true;
            }
        }
        return isCombinedScreen;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Only changes from this page's own composite are handled. The item is read back and then
        // pushed to the screen combination controller.
        if (event.getSource() == componentComposite) {
            renderingItem = componentComposite.getRenderingItem();
            validatePageComplete();
            
            if (getWizard() instanceof NewScreenCombinationWizard) {
                IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
                controller.valueChanged("TRANSFORM_RENDERING_OPTIONS", renderingItem);
            }
        }
    }

    /**
     * Return true if we are in "Insert Render" Wizard.
     */
    protected boolean isInInsertRender() {
        return (getWizard() instanceof InsertRenderWizard);
    }

    /**
     * Return true if we are actually editing a RenderingItem
     * <ul>
     * <li>in "Insert Render" Wizard</li>
     * <li>in the Global Rules Wizard</li>
     * <li>in "Edit Default Rendering/Edit Compact Rendering" Wizard</li>
     * </ul>
     */
    protected boolean isInEditRender() {
        IWizard wizard = getWizard();
        // Each wizard reports editing in its own way. Any other wizard counts as not editing.
        if (wizard instanceof InsertRenderWizard) {
            return ((InsertRenderWizard) wizard).isEditingExistingComponent();
        } else if (wizard instanceof NewGlobalRuleWizard) {
            return ((NewGlobalRuleWizard) wizard).isEditing();
        } else if (wizard instanceof NewRenderingItemWizard) {
            return ((NewRenderingItemWizard) wizard).isEditingRenderingItem();
        }
        return false;
    }
}
