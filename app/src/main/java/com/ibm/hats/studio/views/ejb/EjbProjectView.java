/*
 * Builds the tree view for EJB projects, plugging in EJB-specific content, label and node-adapter
 * objects and a context menu of host-access actions. createActions builds the action fields once,
 * updateActions forwards each selection change to them, and createPopupMenu picks which of them to
 * show for the clicked node. The constructor and setFocus both record this view as the plugin's
 * active view by its class name.
 */
package com.ibm.hats.studio.views.ejb;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.perspective.ConnectionsMenuManager;
import com.ibm.hats.studio.perspective.actions.CreateChainedIOAction;
import com.ibm.hats.studio.perspective.actions.CreateIOAction;
import com.ibm.hats.studio.perspective.actions.ExportAccessBeanAction;
import com.ibm.hats.studio.perspective.actions.HOpenNewConnectionWizardAction;
import com.ibm.hats.studio.perspective.actions.MigrateProjectAction;
import com.ibm.hats.studio.perspective.actions.NewHostSimulationAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromEjbProjectAction;
import com.ibm.hats.studio.perspective.actions.PlaybackSimulationOnTerminalFromHatsProjectAction;
import com.ibm.hats.studio.views.ContentProvider;
import com.ibm.hats.studio.views.INodeAdaptable;
import com.ibm.hats.studio.views.LabelProvider;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.HostSimulationFileNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.vme.perspective.actions.NewMacroEventAction;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

public class EjbProjectView extends ProjectTreeView implements CommonConstants, StudioConstants {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public final static String CLASS_NAME = "com.ibm.hats.studio.views.ejb.EjbProjectView"; //$NON-NLS-1$
	/**
	 * Action fields stay null until createActions runs, so updateActions and createPopupMenu
	 * depend on that call having happened first.
	 */
	OpenTerminalFromEjbProjectAction openTerminalAction;
	CreateIOAction createIOAction;
    CreateChainedIOAction createChainedIOAction;
	HOpenNewConnectionWizardAction newConnectionAction;
	NewMacroEventAction newMacroAction;
	ExportAccessBeanAction exportAccessBeanAction;
	MigrateProjectAction migrateProjectAction;
	NewHostSimulationAction newHostSimulationAction; 
	PlaybackSimulationOnTerminalFromHatsProjectAction playbackSimulationOnTerminalAction;

	public EjbProjectView() {
		super();
		// Registers the view as active as soon as it exists; setFocus repeats this each time the
		// view regains focus.
		HatsPlugin.setActiveView(EjbProjectView.CLASS_NAME);
	}
	
	/**
	 * Left empty, so nothing is added to the parent composite beyond what the base view builds.
	 */
	protected void initProjectView(Composite parent) {

	}
	
	protected ContentProvider createContentProvider() {
		return new EjbContentProvider();
	}
	
	protected LabelProvider createLabelProvider() {
		return new EjbLabelProvider();
	}
	
	protected INodeAdaptable createNodeAdaptable() {
		return new EjbNodeAdaptable();
	}
	
	protected void createActions() {
		super.createActions();
		// The wizard action gets the EJB-specific menu label right after creation, and the
		// shell-based actions receive the view's shell for their dialogs.
		newConnectionAction = new HOpenNewConnectionWizardAction(getShell());
		newHostSimulationAction = new NewHostSimulationAction();
		newConnectionAction.setText(HatsPlugin.getString("newConnectionEjbMenuItem")); //$NON-NLS-1$
		newMacroAction = new NewMacroEventAction();
		openTerminalAction = new OpenTerminalFromEjbProjectAction();
		createIOAction = new CreateIOAction(getShell());		
        createChainedIOAction = new CreateChainedIOAction(getShell());
		exportAccessBeanAction = new ExportAccessBeanAction(getShell());
		migrateProjectAction = new MigrateProjectAction(this);
		playbackSimulationOnTerminalAction =new PlaybackSimulationOnTerminalFromHatsProjectAction();
	}

	protected void updateActions(IStructuredSelection selection) {
		// Base actions are updated first, then each action built here is told about the new
		// selection so it can enable or disable itself.
		super.updateActions(selection);
		newConnectionAction.selectionChanged(selection);
		newHostSimulationAction.selectionChanged(selection);
		newMacroAction.selectionChanged(selection);
		openTerminalAction.selectionChanged(selection);
		newHostSimulationAction.selectionChanged(selection); 
		createIOAction.selectionChanged(selection);
        createChainedIOAction.selectionChanged(selection);
		exportAccessBeanAction.selectionChanged(selection);
		migrateProjectAction.selectionChanged(selection);
		playbackSimulationOnTerminalAction.selectionChanged(selection); 

	}

	public EjbProjectView getProjectView() {
		return this;
	}
	
	protected void createPopupMenu(IMenuManager mgr, Object selectedElement) {
        // The menu has two forms: a legacy EJB project gets only the migrate action, and anything
        // else gets the full set of connection, macro, terminal and access-bean actions.
        boolean showMigrateProjectMenu = false;
        IProject project = null;

        // Only resource nodes carry a project, so for other nodes or no selection the project
        // stays null.
        if (selectedElement != null && selectedElement instanceof ResourceNode) {
            project = ((ResourceNode) selectedElement).getResource().getProject();
        }
        
        try {
            if (project != null && StudioFunctions.isLegacyEjbProject(project)) {
                showMigrateProjectMenu = true;
            }
        }
        catch (Exception e) {
           e.printStackTrace();
            showMigrateProjectMenu = false;
        }
        
        if (showMigrateProjectMenu) {
            mgr.add(migrateProjectAction);
        } else {
      		mgr.add(newConnectionAction);
            mgr.add(newHostSimulationAction);

    		mgr.add(newMacroAction); 
    		mgr.add(new Separator());

            // With a known project, a submenu built for that project replaces the single
            // open-terminal action; without one, the plain action is used.
            if (project != null)
            {
            	ConnectionsMenuManager connMenuManager = new ConnectionsMenuManager(HatsPlugin.getString("Open_terminal_menu_item"), project); //$NON-NLS-1$
            	mgr.add(connMenuManager); 
            }
            else
            {
            	mgr.add(openTerminalAction);
            }
            // Playback is offered only when a host simulation file node is selected.
            if (selectedElement instanceof HostSimulationFileNode) {
        		mgr.add(playbackSimulationOnTerminalAction);
        	}
            // The base view's entries land between the terminal entries and the separator before
            // the interaction-object and export actions.
            super.createPopupMenu(mgr, selectedElement);
            mgr.add(new Separator());
            mgr.add(createIOAction);
            mgr.add(createChainedIOAction);
    		mgr.add(exportAccessBeanAction);
        }
	}
		
	public void setFocus() {
		HatsPlugin.setActiveView(EjbProjectView.CLASS_NAME);
		super.setFocus();
	}

}
