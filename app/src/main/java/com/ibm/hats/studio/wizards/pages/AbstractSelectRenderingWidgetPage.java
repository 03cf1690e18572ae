/*
 * Wizard page where the user picks a component and widget for a rendering item, with the picking
 * controls supplied by a subclass composite. The page keeps its own RenderingItem in step with
 * that composite: setRenderingItem pushes the item in, while getRenderingItem and propertyChange
 * pull the edited item back. The region, host screen and captured screen name come from different
 * places depending on the wizard type: a global rule wizard's dynamic region, a screen combination
 * wizard's controller data keyed by strings, or otherwise the previous page cast to
 * SelectScreenRegionPage. Page completeness is recomputed after each change, and the composite
 * exists only after createControl has run.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.AbstractComponentWidgetComposite;
import com.ibm.hats.studio.datamodel.IController;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.InsertComponentWizard;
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
 * Listens for selections on the full page preview button and for property changes from the
 * component and widget composite. Subclasses supply the composite, the preview action and whether
 * the button is shown.
 */
public abstract class AbstractSelectRenderingWidgetPage extends WizardPage implements SelectionListener,
        StudioConstants, IPropertyChangeListener {

    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages"
            + ".AbstractSelectRenderingWidgetPage"; //$NON-NLS-1$

    /**
     * Null until createControl runs. Some methods check for null, while the settings getters
     * assume createControl has already run.
     */
    protected AbstractComponentWidgetComposite componentWidgetComposite = null;

    protected IProject project;

    protected ClassLoader projectClassLoader;

    protected Application application;

    /**
     * The page's working copy of the item. It is replaced from the composite in getRenderingItem
     * and propertyChange, and from the controller in setVisible when the wizard is a screen
     * combination wizard.
     */
    protected RenderingItem renderingItem = null;

    protected RenderingRule renderingRule = null;

    /**
     * When this is non-null, getHostScreen reads from a GlobalRuleSettingsPage,
     * getSelectedCapturedScreen returns an empty name, and getScreenRegion returns this region for
     * items that have a dynamic region name.
     */
    protected BlockScreenRegion dynamicRegion = null;

    protected Button fullPagePreviewButton;

    /**
     * Both public constructors chain here to set the title and description, look up the project's
     * Application and build a project class loader, passing in this class's own loader.
     */
    private AbstractSelectRenderingWidgetPage(IProject project) {
        super(""); //$NON-NLS-1$
        this.project = project;
        setTitle(HatsPlugin.getString("Select_widget_page_title")); //$NON-NLS-1$
        setDescription(HatsPlugin.getString("Select_widget_page_desc")); //$NON-NLS-1$
        application = HatsResourceCache.getApplication(project);
        projectClassLoader = StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader());
    }

    /**
     * Rule and dynamic region stay null here, so getHostScreen and getScreenRegion take the
     * previous-page path.
     */
    public AbstractSelectRenderingWidgetPage(RenderingItem renderingItemIn, IProject project) {
        this(project);
        renderingItem = renderingItemIn;
    }

    public AbstractSelectRenderingWidgetPage(RenderingRule renderingRule, RenderingItem renderingItemIn,
            BlockScreenRegion dynamicRegion, IProject project) {
        this(project);
        this.renderingRule = renderingRule;
        this.renderingItem = renderingItemIn;
        this.dynamicRegion = dynamicRegion;
    }

    @Override
    public void setVisible(boolean visible) {
        // For screen combinations, the item stored under TRANSFORM_RENDERING_OPTIONS replaces the
        // page's item if present and its region is not recomputed. Every other wizard rebuilds the
        // region through updateRegion with initGui true.
        if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
            RenderingItem ri = (RenderingItem) controller.getData("TRANSFORM_RENDERING_OPTIONS"); //$NON-NLS-1$
            if (ri != null) {
                renderingItem = ri;
            }
        } else {
            updateRegion(true);
        }
        // On the first showing the composite may still be null, so only completeness and
        // visibility are updated.
        if (componentWidgetComposite != null) {
            HostScreen hsTemp = getHostScreen();
            componentWidgetComposite.setHostScreen(hsTemp);
            componentWidgetComposite.setVisible(visible);
        }
        validatePageComplete();
        super.setVisible(visible);
    }

    /**
     * Called when creating the custom area on this page.
     */
    public void createControl(Composite parent) {
        // Create a composite
        Composite composite = new Composite(parent, SWT.NONE);
        // A single column with zero margins, so the widget composite and optional bottom group
        // stack vertically and fill the page.
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        componentWidgetComposite = createComponentWidgetComposite(composite);
        componentWidgetComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        componentWidgetComposite.addPropertyChangeListener(this);

        if (shouldShowFullPagePreviewButton()) {
            Composite bottomGroup = new Composite(composite, SWT.NONE);
            // The bottom group uses list colors and paints a border inset by one pixel, so the
            // right and bottom edges fall inside its bounds.
            bottomGroup.setBackground(bottomGroup.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
            bottomGroup.setForeground(bottomGroup.getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND));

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
            tempLabel.setEditable(false);

            // The explanatory text differs when the page runs inside the rendering item wizard.
            if (getWizard() instanceof NewRenderingItemWizard) {
                tempLabel.setText(HatsPlugin.getString("UCD_29_IHCW")); //$NON-NLS-1$
            } else {
                tempLabel.setText(HatsPlugin.getString("UCD_28_IHCW")); //$NON-NLS-1$
            }

            GridData labelData = new GridData(GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
            // The wrapping label needs a width hint to wrap at; Linux gets 450 and other platforms
            // 390.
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
            fullPagePreviewButton.setText(HatsPlugin.getString("Full_page_preview_label")); //$NON-NLS-1$
            fullPagePreviewButton.setToolTipText(HatsPlugin.getString("Full_page_preview_tooltip")); //$NON-NLS-1$
            fullPagePreviewButton.addSelectionListener(this);

            fullPagePreviewButton.setLayoutData(gridData);
            InfopopUtil.setHelp(fullPagePreviewButton, "com.ibm.hats.doc.hats1517"); //$NON-NLS-1$
        }

        // Pushes the item given at construction into the newly created composite. setRenderingItem
        // ignores null.
        setRenderingItem(renderingItem);

        validatePageComplete();
        setControl(composite);
    }

    protected abstract AbstractComponentWidgetComposite createComponentWidgetComposite(Composite parent);

    protected abstract void handleFullPagePreview();

    protected abstract boolean shouldShowFullPagePreviewButton();

    /**
     * The page is complete only when both a component class and a widget class are selected and
     * the composite reports the component as recognized. Before createControl the existing
     * complete state is left unchanged.
     */
    protected void validatePageComplete() {
    	if (componentWidgetComposite != null) {
    		setPageComplete(componentWidgetComposite.getSelectedComponentClassName() != null &&
    				componentWidgetComposite.getSelectedWidgetClassName() != null &&
    				(componentWidgetComposite.isComponentRecognized())
    				);
    	}
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    	
    }

    /**
     * getHostScreen is called for its side effect: outside the dynamic region case it records the
     * selected capture name on the rendering item. After any preview, a screen combination
     * controller receives the current item.
     */
    public void widgetSelected(SelectionEvent event) {
        getHostScreen();
        if (event.getSource() == fullPagePreviewButton) {
            // Show the full page preview dialog
            handleFullPagePreview();
        }
        if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
            controller.valueChanged("TRANSFORM_RENDERING_OPTIONS", renderingItem); //$NON-NLS-1$
        }
    }

    /**
     * This getter and the settings getters below dereference the composite directly, so they need
     * createControl to have run.
     */
    public String getSelectedComponentClassName() {
        return componentWidgetComposite.getSelectedComponentClassName();
    }

    public String getSelectedWidgetClassName() {
        return componentWidgetComposite.getSelectedWidgetClassName();
    }

    public Properties getComponentSettings() {
        return componentWidgetComposite.getComponentSettings();
    }

    public Properties getCompleteComponentSettings() {
        return componentWidgetComposite.getComponentSettings(true);
    }

    public Properties getWidgetSettings() {
        return componentWidgetComposite.getWidgetSettings();
    }

    public Properties getNonDefaultWidgetSettings() {
        return componentWidgetComposite.getNonDefaultWidgetSettings();
    }

    public Properties getCompleteWidgetSettings() {
        return componentWidgetComposite.getWidgetSettings(true);
    }

    /**
     * The region source depends on the wizard: the global rule wizard's dynamic region, the
     * controller's stored item for screen combinations, or otherwise the previous page's bounds.
     * initGui is passed on to the composite.
     */
    public void updateRegion(boolean initGui) {
        if (isInGlobalRules()) {
            renderingItem.setRegion(((NewGlobalRuleWizard) getWizard()).getDynamicRegion());
        } else if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
            RenderingItem ri = (RenderingItem) controller.getData("TRANSFORM_RENDERING_OPTIONS"); //$NON-NLS-1$
            if (ri != null) {
                // The bounds are copied field by field into the item's existing region object
                // instead of replacing it. This requires the page's item to already hold a region.
                ScreenRegion sr1 = renderingItem.getRegion();
                ScreenRegion sr2 = ri.getRegion();
                sr1.startCol = sr2.startCol;
                sr1.startRow = sr2.startRow;
                sr1.endCol = sr2.endCol;
                sr1.endRow = sr2.endRow;
            }
        } else {
            // The previous page must be a SelectScreenRegionPage or the cast fails. For example,
            // rows 2 to 5 and columns 1 to 80 there yield a BlockScreenRegion(2, 1, 5, 80).
            SelectScreenRegionPage screenRegionPage = (SelectScreenRegionPage) getPreviousPage();
            BlockScreenRegion newRegion = new BlockScreenRegion(screenRegionPage.getStartRow(), screenRegionPage
                    .getStartCol(), screenRegionPage.getEndRow(), screenRegionPage.getEndCol());
            renderingItem.setRegion(newRegion);
        }
        if (componentWidgetComposite != null) {
            componentWidgetComposite.setRenderingItem(renderingItem, initGui);
            HostScreen hs = getHostScreen();
            // A null host screen is not pushed to the composite, so it keeps whatever screen it
            // had.
            if (hs != null) {
                componentWidgetComposite.setHostScreen(getHostScreen());
            }
        }
        validatePageComplete();
    }

    /**
     * Null is ignored, leaving both the current item and the composite untouched.
     */
    public void setRenderingItem(RenderingItem item) {
        if (item == null)
            return;
        renderingItem = item;
        if (componentWidgetComposite != null) {
            componentWidgetComposite.setRenderingItem(renderingItem);
        }
        validatePageComplete();
    }

    public RenderingItem getRenderingItem() {
        // We need to update the contents of the rendering item before
        // retrieving it, if the contents of the page were modified.
        if (componentWidgetComposite != null) {
            renderingItem = componentWidgetComposite.getRenderingItem();
        }
        return renderingItem;
    }

    public TextReplacementList getTextReplacementList() {
        return renderingItem.getTextReplacementList();
    }

    /**
     * Takes the dynamic region path first without touching the item. Otherwise it stores the
     * capture name on the item, then takes the previous page's screen, which a screen
     * combination's TRANSFORM_HOST_SCREEN value overrides when set.
     */
    protected HostScreen getHostScreen() {
        if (dynamicRegion != null)
            return ((GlobalRuleSettingsPage) getPreviousPage()).getHostScreen();
        String selectedScreenCapture = getSelectedCapturedScreen();
        renderingItem.setAssociatedScreen(selectedScreenCapture);
        HostScreen hs = ((SelectScreenRegionPage) getPreviousPage()).getHostScreen();
        if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
            HostScreen hsTemp = (HostScreen) controller.getData("TRANSFORM_HOST_SCREEN"); //$NON-NLS-1$
            if (hsTemp != null)
                hs = hsTemp;
        }
        return hs;
    }

    /**
     * Returns an empty name for dynamic regions or when no capture file is found. Otherwise the
     * name comes from the controller's capture file or from the previous page's selected file.
     */
    protected String getSelectedCapturedScreen() {
        String name = ""; //$NON-NLS-1$
        if (dynamicRegion != null) {
            return name;
        }

        IFile csFile = null;
        if (getWizard() instanceof NewScreenCombinationWizard) {
            IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
            // The capture file is used only when the controller's host screen source equals this
            // capture key.
            if ("TRANFORM_SCREEN_CAPTURE".equals(controller.getData("TRANSFORM_HOST_SCREEN_SOURCE"))) { //$NON-NLS-1$
                csFile = (IFile) controller.getData("TRANFORM_SCREEN_CAPTURE"); //$NON-NLS-1$
                if (csFile != null) {
                    name = StudioFunctions.getScreenCaptureName(csFile);
                }
            }
        } else {
            csFile = ((SelectScreenRegionPage) getPreviousPage()).getSelectedCapturedScreenFile();
            if (csFile != null) {
                name = csFile.getProjectRelativePath().toString();
                String capturedScreenDir = PathFinder.getCapturedScreenFolder();
                // Strips the captured screen folder plus one separator character. A path exactly
                // one character longer than the folder fails the length check and is kept whole.
                if (name.startsWith(capturedScreenDir) && name.length() > (capturedScreenDir.length() + 1))
                    name = name.substring(capturedScreenDir.length() + 1, name.length());
            }
        }
        return name;
    }

    /**
     * Items without a dynamic region name keep their own region. Otherwise the page's dynamic
     * region is used, or failing that a new block built from the previous page's bounds.
     */
    protected ScreenRegion getScreenRegion(RenderingItem theItem) {
        if (theItem.getDynamicRegionName() == null)
            return theItem.getRegion();

        if (dynamicRegion != null) {
            return dynamicRegion;
        }

        return new BlockScreenRegion(((SelectScreenRegionPage) getPreviousPage()).getStartRow(),
                ((SelectScreenRegionPage) getPreviousPage()).getStartCol(),
                ((SelectScreenRegionPage) getPreviousPage()).getEndRow(),
                ((SelectScreenRegionPage) getPreviousPage()).getEndCol());
    }

    protected boolean isInDefaultRendering() {
        return getWizard() instanceof NewRenderingItemWizard;
    }

    /**
     * True only inside the rendering item wizard when its rendering set exists and has the layout
     * "COMPACT". Every other case gives false.
     */
    protected boolean isInCompactRendering() {
        boolean b = false;
        IWizard wizard = getWizard();
        if (wizard instanceof NewRenderingItemWizard) {
            RenderingSet renderingSet = ((NewRenderingItemWizard) wizard).getRenderingSet();
            if (renderingSet != null) {
                b = "COMPACT".equals(renderingSet.getLayout()); //$NON-NLS-1$
            }
        }
        return b;
    }

    protected boolean isInGlobalRules() {
        return getWizard() instanceof NewGlobalRuleWizard;
    }

    protected boolean isInScreenCombination() {
        boolean isCombinedScreen = getWizard() instanceof NewScreenCombinationWizard;
        // A rendering item with a component identifier also counts as a screen combination
        if (!isCombinedScreen && renderingItem != null) {
            String componentIdentifier = renderingItem.componentIdentifier;
            if (componentIdentifier != null && componentIdentifier.length() > 0)
                isCombinedScreen = true;
        }
        return isCombinedScreen;
    }

    /**
     * Only events from this page's own composite are handled. The edited item is pulled back,
     * completeness is rechecked, and a screen combination controller is told the new value.
     */
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() == componentWidgetComposite) {
            renderingItem = componentWidgetComposite.getRenderingItem();
            validatePageComplete();

            if (getWizard() instanceof NewScreenCombinationWizard) {
                IController controller = ((NewScreenCombinationWizard) getWizard()).getController();
                controller.valueChanged("TRANSFORM_RENDERING_OPTIONS", renderingItem); //$NON-NLS-1$
            }
        }
    }
    
    protected boolean isInInsertComponent() {
      return getWizard() instanceof InsertComponentWizard;
    }
    
    /**
     * Each of the three wizards reports editing through its own method. Any other wizard counts as
     * not editing.
     */
    protected boolean isInEditComponent() {
      IWizard wizard = getWizard();
      if (wizard instanceof InsertComponentWizard) {
        return ((InsertComponentWizard)wizard).isEditingExistingComponent();
      } else if (wizard instanceof NewGlobalRuleWizard) {
        return ((NewGlobalRuleWizard)wizard).isEditing();
      } else if (wizard instanceof NewRenderingItemWizard)
        return ((NewRenderingItemWizard)wizard).isEditingRenderingItem();
      return false;
    }

}
