/*
 * Eclipse perspective factory that sets up the initial workbench layout for HATS work.
 * createInitialLayout runs its steps in order: views, action sets, view shortcuts, perspective
 * shortcuts, then new-wizard shortcuts. StudioFunctions.isEjbSupported and isInteropAvailable
 * decide which extra view placeholders and wizard shortcuts are added. Shared view ids are kept in
 * constants, so that placing a view and listing it as a shortcut use the same string.
 */
package com.ibm.hats.studio.perspective;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IPlaceholderFolderLayout;

/**
*  HPerspective
*  Hats Perspective Class
*/
public class HPerspective implements IPerspectiveFactory, StudioConstants, CommonConstants {
	/**
	 * Two declarations share this line. CLASS_NAME holds the fully qualified name of this class.
	 */
	public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";	public static final String CLASS_NAME = HPerspective.class.getName();
   
   
	/**
	 * These are the ids of platform and tool views. addViews and addViewShortcuts refer to them,
	 * so changing an id here moves both the view's placement and its shortcut.
	 */
	public static final String NAVIGATOR_VIEW_ID = "org.eclipse.ui.views.ResourceNavigator";
	public static final String TASKLIST_VIEW_ID = "org.eclipse.ui.views.TaskList";
	public static final String CONSOLE_VIEW_ID = "org.eclipse.ui.console.ConsoleView";
	public static final String SERVER_VIEW_ID = "org.eclipse.wst.server.ui.ServersView";
	public static final String THUMBNAIL_VIEW_ID = "com.ibm.iwt.ui.thumbnailView";
	public static final String PROPERTYSHEET_VIEW_ID = "org.eclipse.ui.views.PropertySheet";
	public static final String PROPERTY_VIEW_ID="com.ibm.etools.webedit.proppage.view.PropertyView";
	public static final String PALETTE_VIEW_ID="org.eclipse.gef.ui.palette_view";
	public static final String PROBLEM_VIEW_ID="org.eclipse.ui.views.ProblemView";
	public static final String PROJECT_EXPLORER_VIEW_ID="org.eclipse.ui.navigator.ProjectExplorer";

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui.IPageLayout)
	 */
	public void createInitialLayout(IPageLayout layout) {		

		// Add views.
		addViews(layout);

		// Add action sets.
		layout.addActionSet("com.ibm.hats.actionSet");
		// Action sets add their menus and toolbar items when the perspective opens: the HATS set,
		// the Java set and the server web browser set.
		layout.addActionSet("org.eclipse.jdt.ui.JavaActionSet");
		layout.addActionSet("org.eclipse.wst.server.ui.internal.webbrowser.actionSet");
		
		// Add our view shortcuts to the perspective list in the
		// Show View dialog.
		addViewShortcuts(layout);
	
		// Add some perspective shortcuts
		addPerspectiveShortcuts(layout);
		
		// New-wizard shortcuts are added last, and whether the EJB wizard is included depends on
		// isEjbSupported.
		addNewWizardShortcuts(layout);		
	}

	/**
	 * Add all views.
	 * 
	 * @param layout
	 */
	protected void addViews(IPageLayout layout) {

		// Get the editor area.
		layout.setEditorAreaVisible(true);
		// The editor area id is the reference point that the folders and the palette below are
		// placed against.
		String editorArea = layout.getEditorArea();
		
		// Top left.
		IFolderLayout topLeft =
			layout.createFolder(
				"topLeft",
				IPageLayout.LEFT,
				(float) 0.20,
				editorArea);
		// With LEFT and a ratio of 0.20, the new folder is on the left and takes 20% of the space
		// the editor area held. The editor keeps the other 80%.
		topLeft.addView("com.ibm.hats.studio.views.HatsProjectView");
		topLeft.addView(NAVIGATOR_VIEW_ID);

		// The EJB project view is only a placeholder, so it takes space only once it is opened. It
		// sits below topLeft, and with a BOTTOM ratio of 0.60 topLeft keeps the upper 60%.
		if (StudioFunctions.isEjbSupported())
		{
			IPlaceholderFolderLayout ejbViewHolder = layout.createPlaceholderFolder("bottomLeft",  IPageLayout.BOTTOM, (float) 0.60, "topLeft");
			ejbViewHolder.addPlaceholder("com.ibm.hats.studio.views.ejb.EjbProjectView");
		}
		
		
		// When interop is available, the Project Explorer gets a placeholder in the same
		// below-topLeft position. It uses the same "bottomLeft" id and the same 0.60 split.
		if (StudioFunctions.isInteropAvailable()) {			
			IPlaceholderFolderLayout explorerViewHolder = layout.createPlaceholderFolder("bottomLeft",  IPageLayout.BOTTOM, (float) 0.60, "topLeft");
			explorerViewHolder.addPlaceholder("org.eclipse.ui.navigator.ProjectExplorer");
		}
		
		
		// With RIGHT and a ratio of 0.8, the editor area keeps the left 80% and the palette gets
		// the right 20%.
		layout.addView(PALETTE_VIEW_ID,
				IPageLayout.RIGHT, 0.8f, editorArea);	
		
		// The GV view placeholder hangs below the palette, and the palette keeps the upper 60% of
		// its column.
		IPlaceholderFolderLayout gvViewHolder = layout.createPlaceholderFolder("gvViewHolder",  IPageLayout.BOTTOM, (float) 0.60, PALETTE_VIEW_ID);
		gvViewHolder.addPlaceholder("com.ibm.hats.studio.views.gv.GVView");
					
		// Bottom right.
		IFolderLayout bottomRight =
			layout.createFolder(
			   "bottomRight",
				IPageLayout.BOTTOM,
				(float) 0.66,
				editorArea);
		// With BOTTOM and a ratio of 0.66, the editor keeps the upper 66% and this folder gets the
		// lower 34%. It stacks console, thumbnail, properties, problems and servers as tabs.
		bottomRight.addView(CONSOLE_VIEW_ID);
		bottomRight.addView(THUMBNAIL_VIEW_ID);
		bottomRight.addView(PROPERTYSHEET_VIEW_ID);
		bottomRight.addView(PROBLEM_VIEW_ID);
		bottomRight.addView(SERVER_VIEW_ID);

		
	}

	/**
	 * Add view shortcuts.
	 * 
	 * @param layout
	 */
	protected void addViewShortcuts(IPageLayout layout) {
		// These ids fill the perspective's part of the Show View list. The EJB project view is
		// listed here without the isEjbSupported check that addViews applies.
		layout.addShowViewShortcut("com.ibm.hats.studio.views.HatsProjectView");
		layout.addShowViewShortcut(NAVIGATOR_VIEW_ID);
		layout.addShowViewShortcut("com.ibm.hats.studio.views.ejb.EjbProjectView");
		layout.addShowViewShortcut(CONSOLE_VIEW_ID);
		layout.addShowViewShortcut(THUMBNAIL_VIEW_ID);
		layout.addShowViewShortcut(PROPERTYSHEET_VIEW_ID);
		layout.addShowViewShortcut(PALETTE_VIEW_ID);
		layout.addShowViewShortcut(PROBLEM_VIEW_ID);
		layout.addShowViewShortcut(SERVER_VIEW_ID);
		layout.addShowViewShortcut("com.ibm.hats.studio.views.gv.GVView");
	}

	protected void addPerspectiveShortcuts(IPageLayout layout) {
		// These perspectives appear as quick switch targets: J2EE, Web Tools, Java, Resource and
		// PDE.
		layout.addPerspectiveShortcut("org.eclipse.jst.j2ee.J2EEPerspective");
		layout.addPerspectiveShortcut("com.ibm.etools.webtools.webperspective.WebToolsPerspective");		
		layout.addPerspectiveShortcut("org.eclipse.jdt.ui.JavaPerspective");		
		layout.addPerspectiveShortcut("org.eclipse.ui.resourcePerspective");
		layout.addPerspectiveShortcut("org.eclipse.pde.ui.PDEPerspective");

	}
	
	protected void addNewWizardShortcuts(IPageLayout layout) {

		// The HATS project wizard is always listed, and the EJB project wizard only when EJB
		// support is present. The remaining wizards are always listed.
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewProjectWizard.Project");
		if (StudioFunctions.isEjbSupported()) {
			layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewEjbProjectWizard");
		}
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewConnectionWizard");
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewHostSimulationWizard");
		layout.addNewWizardShortcut("com.ibm.hats.vme.wizards.NewMacroWizard");
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewScreenDefinitionWizard");
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewScreenCombinationWizard");
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewTransformationWizard");
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewTemplateWizard");
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewBusinessLogicWizard");
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewComponentWizard");
		layout.addNewWizardShortcut("com.ibm.hats.studio.wizards.NewWidgetWizard");
	
	}
}
