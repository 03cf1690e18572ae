/*
 * Builds the workbench window's menu bar from standard workbench actions. The workbench calls
 * makeActions first, which creates each action for the window and stores it in a field.
 * fillMenuBar then places those same instances into File, Window and Help menus. The cool bar is
 * left empty.
 */
package predefined.rcp.application;

import com.ibm.hats.rcp.ui.RcpUiPlugin;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * The HostAccessActionBarAdvisor creates and manages the action bar menu items in the Eclipse
 * application platform that relate to the window including the File, Window and Help menu items.
 * This class can also be used to create additional actions if desired.
 **/
public class HostAccessActionBarAdvisor extends ActionBarAdvisor 
{
	/**
	 * These action fields stay null until makeActions runs, so fillMenuBar depends on makeActions
	 * being called first.
	 */
	private IWorkbenchAction exitAction;
	private IWorkbenchAction aboutAction;
	private IWorkbenchAction showPreferencesAction;
	private IWorkbenchAction resetPerspectiveAction;
	private IWorkbenchAction printAction;
	
	public HostAccessActionBarAdvisor(IActionBarConfigurer configurer) 
	{
		super(configurer);
	}

	protected void makeActions(IWorkbenchWindow window) 
	{
		exitAction = ActionFactory.QUIT.create(window);
		// Registering hands the action to the advisor, which enables its key binding and disposes
		// of it when the window closes.
		register(exitAction);
		
		aboutAction = ActionFactory.ABOUT.create(window);
		register(aboutAction);

		showPreferencesAction = ActionFactory.PREFERENCES.create(window);
		register(showPreferencesAction);
		
		resetPerspectiveAction = ActionFactory.RESET_PERSPECTIVE.create(window);
		register(resetPerspectiveAction);

		printAction = ActionFactory.PRINT.create(window);
		register(printAction);
	}

	protected void fillMenuBar(IMenuManager menuBar) 
	{	
		// Labels are looked up through the plugin's string table, while the standard ids let other
		// contributions find these menus by id.
		MenuManager fileMenu = new MenuManager(RcpUiPlugin.getString("MENU_FILE"), IWorkbenchActionConstants.M_FILE);
		MenuManager windowMenu = new MenuManager(RcpUiPlugin.getString("MENU_WINDOW"), IWorkbenchActionConstants.M_WINDOW);
		MenuManager helpMenu = new MenuManager(RcpUiPlugin.getString("MENU_HELP"), IWorkbenchActionConstants.M_HELP);
		
		menuBar.add(fileMenu);
		// This marker lets plug-ins add top-level menus between File and Window.
		menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menuBar.add(windowMenu);
		menuBar.add(helpMenu);
		
		fileMenu.add(new Separator());
		fileMenu.add(showPreferencesAction);
		fileMenu.add(new Separator());
		fileMenu.add(printAction);
		fileMenu.add(new Separator());
		fileMenu.add(exitAction);
		
		windowMenu.add(resetPerspectiveAction);
		
		helpMenu.add(aboutAction);
	}

	/**
	 * Left empty, so the window gets no toolbar items.
	 */
	protected void fillCoolBar(ICoolBarManager coolBar) {}
	
}
