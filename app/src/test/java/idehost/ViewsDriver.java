// What a user does with the toolkit's perspective, views and preference pages, for com.ibm.hats.studio.ToolkitViewsTest:
// loaded in the toolkit bundle, it reads the layout of the active perspective, shows a view (as Window > Show View does),
// reads, selects and double-clicks the nodes of its tree, opens the drop-down of a tool item of the window's tool bar
// and chooses an item, chooses an item of the window's menu bar (and reads the page the workbench's browser then shows),
// and opens the workbench's preference dialog on a page, changes a field there and presses the dialog's OK button, all
// on the display thread.
package idehost;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.terminal.TerminalWindow;

public final class ViewsDriver {
    private ViewsDriver() {
    }

    /**
     * Only called on the display thread, since off it the workbench has no active window.
     */
    private static IWorkbenchPage page() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    /** Refreshes the workspace project from its folder (File > Refresh), waiting for the builds that follow. */
    public static void refresh(String project) throws Exception {
        // Runs on the caller's thread, not through WorkbenchDriver.ui.
        ResourcesPlugin.getWorkspace().getRoot().getProject(project).refreshLocal(IResource.DEPTH_INFINITE, null);
        // Waits for the auto-build jobs, so later steps see the built project.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /**
     * Makes an EJB project of the toolkit as the workspace knows one: the project in {@code folder} (which holds its
     * ejbModule), with the toolkit's EJB project nature.
     */
    public static void ejbProject(String name, String folder) throws Exception {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IProject project = workspace.getRoot().getProject(name);
        IProjectDescription description = workspace.newProjectDescription(name);
        // The project takes the existing folder as its location rather than one under the
        // workspace.
        description.setLocation(new Path(folder));
        // This nature is the project's only one.
        description.setNatureIds(new String[] {"com.ibm.hats.studio.Hats90EjbNature"});
        // Fails if the workspace already has a project of that name.
        project.create(description, null);
        project.open(null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
    }

    /** Closes the view, as its tab's close button does. */
    public static void hide(String viewId) throws Exception {
        WorkbenchDriver.ui(() -> {
            page().hideView(page().findView(viewId));
            return null;
        });
    }

    /**
     * The active perspective's id, then the id of each view the page shows, one a line, with the place of the shown ones
     * in the window ("x,y,width,height").
     */
    public static String perspective() throws Exception {
        return WorkbenchDriver.ui(() -> {
            StringBuilder sb = new StringBuilder(page().getPerspective().getId()).append('\n');
            for (IViewReference ref : page().getViewReferences()) {
                sb.append(ref.getId());
                // With false, a view not made yet is not made now, so it is listed without a
                // place.
                IViewPart view = ref.getView(false);
                Control c = view == null ? null : control(view);
                if (c != null && c.isVisible()) {
                    // Bounds are relative to the parent, so they are mapped to the shell. A view
                    // at 0,0 in a parent at 200,60 of the shell gives "200,60,...".
                    Rectangle r = c.getDisplay().map(c.getParent(), c.getShell(), c.getBounds());
                    sb.append(' ').append(r.x).append(',').append(r.y).append(',').append(r.width).append(',').append(r.height);
                }
                sb.append('\n');
            }
            return sb.toString();
        });
    }

    /**
     * Shows the view (Window > Show View), expands its tree down to {@code levels} and answers its nodes, one a line,
     * indented by two blanks a level.
     */
    public static String tree(String viewId, int levels) throws Exception {
        return WorkbenchDriver.ui(() -> {
            // Shows the view first, which also makes it active.
            Tree tree = tree(viewId);
            StringBuilder sb = new StringBuilder();
            // With levels 2 this lists the top nodes and their children; with 1 or less, the top
            // nodes only.
            for (TreeItem item : tree.getItems())
                item(item, 0, levels, sb);
            return sb.toString();
        });
    }

    /**
     * Selects the node of the view's tree at the path of labels (each a pattern, from a top node down) as a click does;
     * with {@code twice}, double-clicks it as well. Answers the id and input of the active editor after that.
     */
    public static String select(String viewId, boolean twice, String... path) throws Exception {
        return WorkbenchDriver.ui(() -> {
            Tree tree = tree(viewId);
            TreeItem item = null;
            TreeItem[] items = tree.getItems();
            for (String label : path) {
                TreeItem found = null;
                // Each label must match a node's whole text. Among siblings the last match is
                // taken.
                for (TreeItem i : items)
                    if (i.getText().matches(label)) found = i;
                if (found == null) throw new IllegalStateException("no node " + label + " in " + texts(items));
                item = found;
                // Expanded so its children exist for the next label. The last node is expanded as
                // well.
                expand(item);
                items = item.getItems();
            }
            tree.setSelection(item);
            Event click = new Event();
            click.item = item;
            // Selection is sent, then DefaultSelection for a double click, each with the node as
            // its item.
            tree.notifyListeners(SWT.Selection, click);
            if (twice) {
                Event dbl = new Event();
                dbl.item = item;
                tree.notifyListeners(SWT.DefaultSelection, dbl);
            }
            // The active editor may be one opened before this click. With none, the answer is
            // empty.
            IEditorPart editor = page().getActiveEditor();
            return editor == null ? "" : editor.getSite().getId() + " " + editor.getEditorInput().getName();
        });
    }

    /**
     * Opens the drop-down of the workbench window's tool item with the tool tip (an action of an action set) as a click
     * on its arrow does, and chooses the item {@code pick} in it as a click does; answers the drop-down's items, one a
     * line.
     */
    public static String toolDropDown(String tooltip, String pick) throws Exception {
        return WorkbenchDriver.ui(() -> {
            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            // Only a tool item made for an action (an ActionContributionItem) with exactly this
            // tool tip is used.
            for (Control c : WorkbenchDriver.all(shell, new ArrayList<>()))
                if (c instanceof ToolBar)
                    for (ToolItem i : ((ToolBar) c).getItems())
                        if (tooltip.equals(i.getToolTipText()) && i.getData() instanceof ActionContributionItem) {
                            // The action's menu creator makes the drop-down with the tool bar as
                            // parent. It is not shown.
                            Menu menu = ((ActionContributionItem) i.getData()).getAction().getMenuCreator().getMenu(c);
                            StringBuilder sb = new StringBuilder();
                            for (MenuItem m : menu.getItems()) {
                                sb.append(m.getText()).append('\n');
                                // The caption is compared as is, any '&' included. Every item is
                                // listed whether or not one is chosen, and a pick with no match
                                // chooses nothing.
                                if (m.getText().equals(pick)) m.notifyListeners(SWT.Selection, new Event());
                            }
                            return sb.toString();
                        }
            throw new IllegalStateException("no tool item " + tooltip);
        });
    }

    /** Closes the host terminal windows that are open. */
    public static void closeTerminals() throws Exception {
        WorkbenchDriver.ui(() -> {
            for (Shell s : PlatformUI.getWorkbench().getDisplay().getShells())
                if (!s.isDisposed() && s.getData() instanceof TerminalWindow) ((TerminalWindow) s.getData()).close();
            return null;
        });
    }

    /**
     * Opens the workbench's preference dialog on the page, sets the field named by the pattern (a check box by its
     * caption, a text field or drop-down by the label before it) to the value ("true"/"false" for a check box, an item
     * pattern for a drop-down) as a user does, and presses OK; answers the dialog's message if it stays open.
     */
    public static String preference(String pageId, String field, String value) throws Exception {
        return WorkbenchDriver.ui(() -> {
            PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), pageId, null, null);
            dialog.setBlockOnOpen(false);
            // open does not block, so the page can be filled and the dialog left to the OK press
            // below.
            dialog.open();
            // what the page fills in after it shows (its drop-downs), before the user acts
            while (dialog.getShell().getDisplay().readAndDispatch()) {
            }
            IPreferencePage shown = (IPreferencePage) dialog.getSelectedPage();
            Control page = shown.getControl();
            boolean after = false, done = false;
            // The first field that matches is set and the scan stops. A check box goes by its own
            // caption, and any value but "true" (in any case) clears it.
            for (Control c : WorkbenchDriver.all(page, new ArrayList<>())) {
                // after holds for the controls that follow a matching label, up to the next label.
                // For a Label "Port:" followed by a Text, the Text gets the value.
                if (c instanceof Label) after = ((Label) c).getText().matches(field);
                else if (c instanceof Button && (c.getStyle() & SWT.CHECK) != 0 && ((Button) c).getText().matches(field)) {
                    ((Button) c).setSelection(Boolean.parseBoolean(value));
                    c.notifyListeners(SWT.Selection, new Event());
                    done = true;
                } else if (after && c instanceof Text) {
                    ((Text) c).setText(value);
                    // setText above already sent the field's Modify event, hence no event here.
                    done = true;
                } else if (after && c instanceof Combo) {
                    String[] items = ((Combo) c).getItems();
                    // The first item the pattern matches wholly is chosen. If none matches, the
                    // scan goes on.
                    for (int i = 0; i < items.length && !done; i++)
                        if (items[i].matches(value)) {
                            ((Combo) c).select(i);
                            c.notifyListeners(SWT.Selection, new Event());
                            done = true;
                        }
                }
                if (done) break;
            }
            if (!done) {
                // Closed before failing, so no dialog stays open for later steps.
                dialog.close();
                throw new IllegalStateException("no field " + field + " for " + value + " on " + pageId);
            }
            // The confirm button shows as OK or as Apply and Close, and either is pressed.
            for (Control c : WorkbenchDriver.all(dialog.getShell(), new ArrayList<>()))
                if (c instanceof Button && ((Button) c).getText().replace("&", "").matches("OK|Apply and Close")) {
                    c.notifyListeners(SWT.Selection, new Event());
                    break;
                }
            // A closed dialog took the value, so the answer is empty. If it is still open, it
            // refused: its page's error message is answered ("?" if none) and the dialog is
            // closed.
            if (dialog.getShell() == null || dialog.getShell().isDisposed()) return "";
            String message = shown.getErrorMessage();
            dialog.close();
            return message == null ? "?" : message;
        });
    }

    /** The value the toolkit plug-in's preference store holds for the key (as its readers get it). */
    public static String stored(String key) {
        // An unset key with no default reads as an empty string.
        return HatsPlugin.getDefault().getPreferenceStore().getString(key);
    }

    /**
     * Opens the context menu of the view's tree on its selection (the menu is filled as it is shown) and chooses the
     * item of the caption, as a click does; answers once a wizard dialog opened by it shows (left in
     * WorkbenchDriver.dialog for WorkbenchDriver's choose/finishWizard).
     */
    public static void contextMenu(String viewId, String caption) throws Exception {
        MenuItem item = WorkbenchDriver.ui(() -> {
            Menu menu = tree(viewId).getMenu();
            // The menu's items are made on its Show event. Captions are compared without '&'.
            menu.notifyListeners(SWT.Show, new Event());
            List<String> texts = new ArrayList<>();
            for (MenuItem m : menu.getItems()) {
                if (m.getText().replace("&", "").equals(caption)) return m;
                texts.add(m.getText());
            }
            throw new IllegalStateException("no " + caption + " in " + texts);
        });
        // Pressed from the display queue after the task ends, because the wizard it opens runs its
        // modal loop inside the listener.
        PlatformUI.getWorkbench().getDisplay().asyncExec(() -> item.notifyListeners(SWT.Selection, new Event()));
        WorkbenchDriver.awaitWizard();
    }

    /**
     * Chooses the item of the workbench window's menu (an action set's action, the menu filled as it is shown) as a
     * click does and presses the button of the caption (if any) in the message dialog that it opens; answers once a wizard dialog
     * shows (left in WorkbenchDriver.dialog).
     */
    public static void menu(String menu, String caption, String answer) throws Exception {
        // Cleared before the click, so no dialog of an earlier step is kept.
        WorkbenchDriver.dialog = null;
        MenuItem item = menuItem(menu, caption);
        PlatformUI.getWorkbench().getDisplay().asyncExec(() -> item.notifyListeners(SWT.Selection, new Event()));
        long end = System.currentTimeMillis() + 30000;
        // With an answer given, polls every 200 ms, for up to 30 s, for a shown message dialog
        // with a button of that caption, and presses it.
        while (answer != null && !WorkbenchDriver.ui(() -> {
            for (Shell s : PlatformUI.getWorkbench().getDisplay().getShells())
                if (s.isVisible() && s.getData() instanceof org.eclipse.jface.dialogs.MessageDialog)
                    for (Control c : WorkbenchDriver.all(s, new ArrayList<>()))
                        if (c instanceof Button && ((Button) c).getText().replace("&", "").equals(answer)) {
                            c.notifyListeners(SWT.Selection, new Event());
                            return true;
                        }
            return false;
        })) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("no dialog with " + answer);
            Thread.sleep(200);
        }
        WorkbenchDriver.awaitWizard();
    }

    /**
     * Chooses the enabled item of the workbench window's menu as a click does; answers the address and the text of the
     * page that the workbench's browser then shows from this machine, once the text holds {@code text}.
     */
    public static String browse(String menu, String caption, String text) throws Exception {
        MenuItem item = menuItem(menu, caption);
        // A disabled item fails before anything is clicked.
        if (!WorkbenchDriver.ui(() -> item.isEnabled())) throw new IllegalStateException(menu + " > " + caption + " is disabled");
        PlatformUI.getWorkbench().getDisplay().asyncExec(() -> item.notifyListeners(SWT.Selection, new Event()));
        long end = System.currentTimeMillis() + 120000;
        String page = "";
        while (!page.contains(text)) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("no page with " + text + ": " + page);
            Thread.sleep(500);
            page = WorkbenchDriver.ui(() -> {
                for (Shell s : PlatformUI.getWorkbench().getDisplay().getShells())
                    for (Control c : WorkbenchDriver.all(s, new ArrayList<>()))
                        if (c instanceof Browser && ((Browser) c).getUrl().startsWith("http://127.0.0.1:"))
                            return ((Browser) c).getUrl() + "\n" + ((Browser) c).getText();
                return "";
            });
        }
        return page;
    }

    private static MenuItem menuItem(String menu, String caption) throws Exception {
        return WorkbenchDriver.ui(() -> {
            for (MenuItem m : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getMenuBar().getItems())
                if (m.getText().replace("&", "").equals(menu)) {
                    // Show fills the menu's items. The first top menu of that caption holding the
                    // item gives it.
                    m.getMenu().notifyListeners(SWT.Show, new Event());
                    for (MenuItem i : m.getMenu().getItems())
                        if (i.getText().replace("&", "").equals(caption)) return i;
                }
            throw new IllegalStateException("no " + menu + " > " + caption);
        });
    }

    /**
     * Sets the server runtimes the workspace's user has set up (the server tools' preference {@code runtimes}, as
     * Preferences > Server > Runtime environments keeps them); with a runtime of the id, type and version added to the
     * ones there when {@code id} is given. Answers the runtimes set before.
     */
    public static String serverRuntimes(String runtimes, String id, String type, String version, String location) throws Exception {
        org.eclipse.core.runtime.preferences.IEclipsePreferences prefs =
            org.eclipse.core.runtime.preferences.InstanceScope.INSTANCE.getNode("org.eclipse.wst.server.core");
        // An unset preference starts from an empty list, so the new runtime goes before its
        // closing tag: id r1 gives <runtime id="r1" name="r1" .../> before </runtimes>.
        String before = prefs.get("runtimes", "<runtimes></runtimes>");
        // With id null, runtimes is stored as given and the other arguments are not used.
        prefs.put("runtimes", id == null ? runtimes : before.replace("</runtimes>", "<runtime id=\"" + id + "\" name=\"" + id
            + "\" runtime-type-id=\"" + type + "\" runtime-type-version=\"" + version + "\" location=\"" + location + "\"/></runtimes>"));
        // flush writes the node out to the preference storage.
        prefs.flush();
        // Passed back as runtimes with id null, it puts the list back as it was.
        return before;
    }

    private static Tree tree(String viewId) throws Exception {
        IViewPart view = page().showView(viewId);
        List<Control> all = WorkbenchDriver.all(control(view), new ArrayList<>());
        // The first shown Tree among the view's widgets is taken.
        for (Control c : all)
            if (c instanceof Tree && c.isVisible()) return (Tree) c;
        throw new IllegalStateException("no tree shown in " + viewId);
    }

    /** The part's widget, from its e4 model (whose bundle the plug-in does not require: through reflection). */
    private static Control control(IViewPart view) throws Exception {
        Object model = view.getSite().getClass().getMethod("getModel").invoke(view.getSite());
        return (Control) model.getClass().getMethod("getWidget").invoke(model);
    }

    /** Expands the node as a click on its twisty does (the tree's viewer makes its children on the Expand event). */
    private static void expand(TreeItem item) {
        // An expanded node already has its children.
        if (item.getExpanded()) return;
        Event e = new Event();
        e.item = item;
        // Expand is sent before setExpanded, which sends no event of its own. The viewer makes the
        // children on that event.
        item.getParent().notifyListeners(SWT.Expand, e);
        item.setExpanded(true);
    }

    private static void item(TreeItem item, int level, int levels, StringBuilder sb) {
        for (int i = 0; i < level; i++)
            sb.append("  ");
        sb.append(item.getText()).append('\n');
        // Nodes at level levels - 1 are not expanded.
        if (level + 1 >= levels) return;
        expand(item);
        for (TreeItem child : item.getItems())
            item(child, level + 1, levels, sb);
    }

    private static List<String> texts(TreeItem[] items) {
        List<String> l = new ArrayList<>();
        for (TreeItem i : items)
            l.add(i.getText());
        return l;
    }
}
