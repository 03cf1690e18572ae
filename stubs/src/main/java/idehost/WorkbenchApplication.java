// Stand-in for the IDE application (org.eclipse.ui.ide.workbench is not on Maven Central): run inside the toolkit bundle
// by idehost.ToolkitHost, it opens the workbench with the toolkit's perspective and a File menu with New, Import,
// Export, Save and Exit (and the group additions, where action sets and editors add their menus), from which the
// toolkit's wizards and editors are reached.
package idehost;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class WorkbenchApplication implements IApplication {
    static final String PERSPECTIVE = "com.ibm.hats.studio.perspective.HPerspective";

    public Object start(IApplicationContext context) throws Exception {
        // the project facets the IDE's plug-ins define: WTP's web facet, the Dojo tooling's and the toolkit's own
        // (toolkit/plugin.xml), which its wizards look up
        ProjectFacetsManager.registerProjectFacet("jst.web", "Dynamic Web Module", "2.5", "3.0", "3.1");
        ProjectFacetsManager.registerProjectFacet("rad.dojo", "Dojo Toolkit", "1.0");
        ProjectFacetsManager.registerProjectFacet("web.hats", "Host access", "9.0");
        ProjectFacetsManager.registerProjectFacet("web.hats.mobile", "Host access mobile", "9.0");
        Display display = PlatformUI.createDisplay();
        // A dialog closing gives the keyboard back to the window it was opened over, as a window manager does: under
        // Xvfb there is none, the keyboard stays with no window, and SWT drops the keys that are no characters.
        display.addFilter(SWT.Dispose, e -> {
            if (e.widget instanceof Shell && ((Shell) e.widget).getParent() instanceof Shell) {
                Shell parent = (Shell) ((Shell) e.widget).getParent();
                display.asyncExec(() -> {
                    if (!parent.isDisposed() && display.getActiveShell() == null) parent.forceActive();
                });
            }
        });
        try {
            int code = PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
                public String getInitialWindowPerspectiveId() { return PERSPECTIVE; }

                // the IDE saves the workspace when the workbench closes; else the next start recovers it
                public void postShutdown() {
                    try {
                        ResourcesPlugin.getWorkspace().save(true, null);
                    } catch (CoreException e) {
                        e.printStackTrace();
                    }
                }

                public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
                    return new WorkbenchWindowAdvisor(configurer) {
                        public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer bars) {
                            return new FileMenu(bars);
                        }

                        public void preWindowOpen() {
                            getWindowConfigurer().setTitle("Host access toolkit");
                        }
                    };
                }
            });
            return code == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
        } finally {
            display.dispose();
        }
    }

    public void stop() {
        if (PlatformUI.isWorkbenchRunning())
            PlatformUI.getWorkbench().getDisplay().syncExec(() -> PlatformUI.getWorkbench().close());
    }

    static class FileMenu extends ActionBarAdvisor {
        FileMenu(IActionBarConfigurer bars) { super(bars); }

        protected void fillMenuBar(IMenuManager menuBar) {
            IWorkbenchWindow w = getActionBarConfigurer().getWindowConfigurer().getWindow();
            MenuManager file = new MenuManager("&File", "file");
            for (ActionFactory f : new ActionFactory[] { ActionFactory.NEW, ActionFactory.IMPORT, ActionFactory.EXPORT,
                ActionFactory.SAVE, ActionFactory.QUIT }) {
                org.eclipse.ui.actions.ActionFactory.IWorkbenchAction a = f.create(w);
                register(a);
                file.add(a);
            }
            menuBar.add(file);
            // where the IDE's menu bar takes the menus of action sets and editors, before Window
            menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
            MenuManager window = new MenuManager("&Window", "window");
            org.eclipse.ui.actions.ActionFactory.IWorkbenchAction prefs = ActionFactory.PREFERENCES.create(w);
            register(prefs);
            window.add(prefs);
            menuBar.add(window);
        }
    }
}
