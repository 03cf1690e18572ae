package predefined.rcp.application;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * The HostAccessWorkbenchAdvisor determines the perspective to be loaded during Eclipse startup and 
 * creates the window advisor, which is responsible for creating the workbench window.
 **/
public class HostAccessWorkbenchAdvisor extends WorkbenchAdvisor
{
	/**
	 * This id must match the id the perspective extension declares, or the workbench has no
	 * perspective to open at startup.
	 */
	public static final String PERSPECTIVE_ID = "hostaccess.perspectives.main"; 
	
	/**
	 * A new window advisor is created for each workbench window that opens.
	 */
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer)
	{
		return new HostAccessWorkbenchWindowAdvisor(configurer);
	}
	
	public String getInitialWindowPerspectiveId() 
	{
        return PERSPECTIVE_ID;
    }
    
}
