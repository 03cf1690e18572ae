package com.ibm.hats.rcp.ui;

import com.ibm.hats.rcp.ui.views.ApplicationsView;
import com.ibm.hats.rcp.ui.views.PrintJobsView;
import com.ibm.hats.rcp.ui.views.PrintJobsView5250;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IPlaceholderFolderLayout;

/**
 * Default perspective for the HATS RCP UI.
 */
public class Perspective implements IPerspectiveFactory {
    private final static String COPYRIGHT = "\u00A9 Copyright Sample Software Ltd. 2007, 2011."; //$NON-NLS-1$

    /**
     * Perspective ID for transformation views placeholder
     */
    public static final String TRANSFORMATION_VIEWS_PLACEHOLDER_ID = "transformations"; //$NON-NLS-1$
    /**
     * Perspective ID for the print views folder
     */
    public static final String PRINT_VIEWS_PLACEHOLDER_ID = "printJobsViews"; //$NON-NLS-1$
    /* (non-Javadoc)
     * @see org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui.IPageLayout)
     */
    public void createInitialLayout(IPageLayout layout) {
        // Do not show the editor area
        layout.setEditorAreaVisible(false);
        
        // the layout is not fixed
        layout.setFixed(false);
        
        // Add the applications view
        addApplicationsView(layout);
        
        // add a standard views placeholder
        createTransformationViewsPlaceholder(layout);
        
        // Must run after the transformation folder exists, because this folder is placed relative
        // to its ID.
        createPrintJobViewsPlaceholder(layout);
        
        addPrintActionSet(layout);
    }

    /**
     * Adds a standard view folder for transformation views.
     * @param layout
     * @return the standard view placeholder for transformation views
     */
    protected IPlaceholderFolderLayout createTransformationViewsPlaceholder(IPageLayout layout) {
        // Add to the right side of the editor area
        String editorArea = layout.getEditorArea();

        // The views placeholder uses a ratio = .8 (80% of space)
        IPlaceholderFolderLayout folder = layout.createFolder(TRANSFORMATION_VIEWS_PLACEHOLDER_ID, IPageLayout.RIGHT, 0.8f, editorArea);
        // The wildcard lets any view open into this folder unless another placeholder matches it
        // more specifically.
        folder.addPlaceholder("*"); //$NON-NLS-1$
        return folder;
    }
           
    
    /**
     * Default placeholder for print JobType viewers 
     * @param layout 
     * @return the IPlaceHolderFolderLayout folder for print job views
     */
    protected IPlaceholderFolderLayout createPrintJobViewsPlaceholder(IPageLayout layout) 
    {
        // Uses the transformation folder ID as the reference part, so the two folders share its
        // space.
        String transformationViewsPlaceholder = TRANSFORMATION_VIEWS_PLACEHOLDER_ID;

        //The views placeholder will be directly below the transformations place holder
        IPlaceholderFolderLayout printJobsViewFolder = layout.createPlaceholderFolder(PRINT_VIEWS_PLACEHOLDER_ID,
                IPageLayout.BOTTOM, 0.5f, transformationViewsPlaceholder);

        // Refer to the actual view IDs
        printJobsViewFolder.addPlaceholder(PrintJobsView.ID);
        printJobsViewFolder.addPlaceholder(PrintJobsView5250.ID);
        
        
        return printJobsViewFolder;
    }
    
    /**
     * By default, only show the applications view in the navigator view folder
     * @param layout
     */
    protected void addApplicationsView(IPageLayout layout) {
        String editorArea = layout.getEditorArea();
        
        // Always add the applications view to the left of the editor area
        layout.addStandaloneView(ApplicationsView.ID, true, IPageLayout.LEFT, 0.2f, editorArea);
        String ID = ApplicationsView.ID;
        layout.addShowViewShortcut(ID);
    }

    /*
     * Add the print actionset only if the com.ibm.rcp.base bundle is present
     */
    protected void addPrintActionSet(IPageLayout layout)
    {
    	
    	// The print action set is only added when that bundle is installed, so layouts without it
    	// get no print actions.
    	if (Platform.getBundle("com.ibm.rcp.base") != null) 
    	{
        	layout.addActionSet("com.ibm.hats.rcp.runtime.extension.printActionSet");	
    	}
    
    }
}
