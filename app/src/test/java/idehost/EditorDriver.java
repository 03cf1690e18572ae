// What a user does in the toolkit's editors, for com.ibm.hats.studio.ToolkitEditorsTest: loaded in the toolkit bundle, it
// opens a project's files in the editors the workbench registers for them (as a double click does), types into their
// fields, ticks check boxes, presses buttons, presses Ctrl+S (the workbench's save command), turns to the source tab and
// reads what the pages show, all on the display thread; it captures a host screen from the stand-in host as the host
// terminal does.
// A dialog the toolkit opens during a step is read and closed, and the step fails with its text instead of hanging.
package idehost;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.editors.pages.HostScreenPage;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.AddProjectNatureDataModelProvider;

public final class EditorDriver {
    private EditorDriver() {
    }

    /**
     * Gives the workspace project the toolkit's project nature through the toolkit's own nature operation, the step
     * the toolkit's facet install takes for a project the new-project wizard makes (idehost.NewProjectJob copies the
     * project's content only); the editors find their project's node through it.
     */
    public static void addNature(String project) throws Exception {
        IDataModel model = new AddProjectNatureDataModelProvider().createDataModel();
        model.setStringProperty("IProjectNatureDataModelProperties.id", "com.ibm.hats.HATS90Nature");
        model.setProperty("IProjectDataModelProperties.project", ResourcesPlugin.getWorkspace().getRoot().getProject(project));
        J2eeUtils.runOperation(model, new NullProgressMonitor());
    }

    /**
     * Captures a host screen as the host terminal's capture button does: a 3270 session to the project's host (the
     * stand-in host on {@code port}) logs on with the name, and the screen it answers is saved by the toolkit into the
     * project's screen captures as {@code name}.hsc; answers the file's project path.
     */
    public static String captureScreen(String project, int port, String logon, String name) throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(port));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_STR);
        ECLSession session = new ECLSession(p);
        try {
            session.StartCommunication();
            ECLPS ps = session.GetPS();
            waitFor(ps, "Name:");
            ps.SendKeys(logon + "[enter]");
            waitFor(ps, "Hello, " + logon);
            IProject target = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
            IFolder folder = target.getFolder(PathFinder.getCapturedScreenFolder());
            if (!folder.exists()) folder.create(true, true, null);
            return StudioFunctions.saveScreenCapture(target, name, new HostScreen(ps)).getProjectRelativePath().toString();
        } finally {
            session.dispose();
        }
    }

    /**
     * Records a host simulation as the host terminal's record button does: the toolkit's simulator sits between a 3270
     * session and the project's host (the stand-in host on {@code port}) and records their exchange while the session
     * logs on with the name; the recording, with the connection's settings, is saved into the project's host
     * simulations as {@code name}.hhs; answers the file's project path.
     */
    public static String recordSimulation(String project, String connection, int port, String logon, String name)
        throws Exception {
        IProject target = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
        HHostSimulator sim = new HHostSimulator();
        sim.setName(name);
        sim.setMode(HHostSimulator.HOST_SIMULATOR_MODE_RECORD);
        sim.setStartPort(port + 1);
        sim.setEndPort(port + 100);
        int recordPort = sim.getUsablePort();
        sim.setAssociatedConnectionName(connection + ".hco");
        sim.setHostAddress("127.0.0.1");
        sim.setHostPort(port);
        sim.setConnectionParameters(HatsPlugin.getDefault().getResourceLoader().getProvider()
            .getResource(project, "connections/" + connection + ".hco"));
        sim.startSimulationRecord();
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, "127.0.0.1");
        p.put(ECLSession.SESSION_HOST_PORT, String.valueOf(recordPort));
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_STR);
        ECLSession session = new ECLSession(p);
        try {
            session.StartCommunication();
            ECLPS ps = session.GetPS();
            waitFor(ps, "Name:");
            ps.SendKeys(logon + "[enter]");
            waitFor(ps, "Hello, " + logon);
        } finally {
            session.dispose();
        }
        sim.stopSimulationRecord();
        sim.stopHostSimulator();
        IFolder folder = target.getFolder(PathFinder.getHostSimulationFolder(target));
        if (!folder.exists()) folder.create(true, true, null);
        IFile file = folder.getFile(name + ".hhs");
        file.create(ResourceProvider.getStreamFromDocument(sim.toDocument(), true), true, null);
        return file.getProjectRelativePath().toString();
    }

    private static void waitFor(ECLPS ps, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            char[] buf = new char[ps.GetSize() + 1];
            ps.GetScreen(buf, buf.length, ECLConstants.TEXT_PLANE);
            if (new String(buf).contains(text)) return;
            Thread.sleep(100);
        }
        throw new IllegalStateException("the host did not show " + text);
    }

    /** The rows of the host screen the host screen editor's screen page shows. */
    public static String screen() throws Exception {
        return ui(() -> {
            HostScreenPage page = (HostScreenPage) tabs(editor()).getItem(0).getControl();
            HostScreen screen = page.getHostScreenComposite().getHostScreen();
            StringBuilder sb = new StringBuilder();
            for (int row = 0; row < screen.getSizeRows(); row++)
                sb.append(screen.getString(row * screen.getSizeCols(), screen.getSizeCols())).append('\n');
            return sb.toString();
        });
    }

    /**
     * The items of the host screen editor's screen customizations drop-down, opened as a click on its arrow does (the
     * "new" item first).
     */
    public static List<String> customizations() throws Exception {
        return ui(() -> {
            HMultiPageEditor editor = editor();
            Control page = tabs(editor).getItem(0).getControl();
            // the drop-down's menu, caught as it shows
            AtomicReference<Menu> shown = new AtomicReference<>();
            Listener catcher = e -> {
                if (e.widget instanceof Menu) shown.compareAndSet(null, (Menu) e.widget);
            };
            Display display = editor.getSite().getShell().getDisplay();
            display.addFilter(SWT.Show, catcher);
            try {
                for (Control c : all(page, new ArrayList<>()))
                    if (c instanceof ToolBar) {
                        Event click = new Event();
                        click.detail = SWT.ARROW;
                        ((ToolBar) c).getItem(0).notifyListeners(SWT.Selection, click);
                        break;
                    }
                for (int i = 0; i < 50 && shown.get() == null; i++)
                    if (!display.readAndDispatch()) Thread.sleep(20);
            } finally {
                display.removeFilter(SWT.Show, catcher);
            }
            Menu menu = shown.get();
            if (menu == null) throw new IllegalStateException("the drop-down did not open");
            List<String> items = new ArrayList<>();
            for (MenuItem item : menu.getItems())
                items.add(item.getText());
            menu.setVisible(false);
            return items;
        });
    }

    private static HMultiPageEditor editor() {
        IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        return (HMultiPageEditor) part;
    }

    private static CTabFolder tabs(HMultiPageEditor editor) {
        return (CTabFolder) editor.getContainer();
    }

    /**
     * Opens the file of the project in the editor the workbench registers for its name, as a double click on it does;
     * answers the id of the editor that opened (the workbench's error part's when the editor failed).
     */
    public static String open(String project, String path) throws Exception {
        return ui(() -> {
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject(project).getFile(new Path(path));
            file.refreshLocal(0, null);
            IEditorPart part = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
            return part instanceof HMultiPageEditor ? part.getSite().getId() : part.getClass().getName();
        });
    }

    /** Closes the editors without saving (what is left unsaved by a failed job is dropped). */
    public static void closeEditors() throws Exception {
        ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false));
    }

    /**
     * Types the value into the editable field of the active editor that shows {@code old}, after turning to the tab
     * that holds it, as a user does; answers that tab's title.
     */
    public static String type(String old, String value) throws Exception {
        return ui(() -> {
            HMultiPageEditor editor = editor();
            CTabFolder tabs = tabs(editor);
            for (int i = 0; i < tabs.getItemCount(); i++)
                for (Control c : all(tabs.getItem(i).getControl(), new ArrayList<>()))
                    if (c instanceof Text && ((Text) c).getEditable() && ((Text) c).getText().equals(old)) {
                        editor.setActivePage(i);
                        c.setFocus();
                        ((Text) c).setText(value);
                        return tabs.getItem(i).getText();
                    }
            throw new IllegalStateException("no field shows " + old);
        });
    }

    /**
     * Ticks the shown check box (or radio button) of the active editor whose caption is {@code caption}, after turning
     * to the tab that holds it, as a user does; answers that tab's title.
     */
    public static String check(String caption) throws Exception {
        return ui(() -> {
            HMultiPageEditor editor = editor();
            CTabFolder tabs = tabs(editor);
            for (int i = 0; i < tabs.getItemCount(); i++) {
                editor.setActivePage(i);
                for (Control c : all(tabs.getItem(i).getControl(), new ArrayList<>()))
                    if (c instanceof Button && (c.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0 && shown(c, tabs)
                            && ((Button) c).getText().replace("&", "").equals(caption)) {
                        ((Button) c).setSelection(true);
                        c.notifyListeners(SWT.Selection, new Event());
                        return tabs.getItem(i).getText();
                    }
            }
            throw new IllegalStateException("no check box " + caption);
        });
    }

    /** Selects {@code item} in the tree of the active editor that shows it, after turning to its tab, as a click does. */
    public static void select(String item) throws Exception {
        ui(() -> {
            HMultiPageEditor editor = editor();
            CTabFolder tabs = tabs(editor);
            for (int i = 0; i < tabs.getItemCount(); i++)
                for (Control c : all(tabs.getItem(i).getControl(), new ArrayList<>()))
                    if (c instanceof Tree)
                        for (TreeItem t : ((Tree) c).getItems())
                            if (t.getText().equals(item)) {
                                editor.setActivePage(i);
                                ((Tree) c).setSelection(t);
                                c.notifyListeners(SWT.Selection, new Event());
                                return null;
                            }
            throw new IllegalStateException("no " + item);
        });
    }

    /**
     * Picks {@code item} in the drop-down of the active editor that lists it, after turning to the tab that holds it, as
     * a user does: only a drop-down that is enabled takes the pick. Answers whether it was picked.
     */
    public static boolean choose(String item) throws Exception {
        return ui(() -> {
            HMultiPageEditor editor = editor();
            CTabFolder tabs = tabs(editor);
            for (int i = 0; i < tabs.getItemCount(); i++)
                for (Control c : all(tabs.getItem(i).getControl(), new ArrayList<>()))
                    if (c instanceof Combo && ((Combo) c).indexOf(item) >= 0) {
                        editor.setActivePage(i);
                        if (!c.isEnabled()) return false;
                        ((Combo) c).select(((Combo) c).indexOf(item));
                        c.notifyListeners(SWT.Selection, new Event());
                        return true;
                    }
            throw new IllegalStateException("no drop-down lists " + item);
        });
    }

    /**
     * Selects the row of the active editor's table whose first column is {@code row}, then presses the button of the
     * same tab whose caption (or, while labels are missing, its key) matches {@code button}.
     */
    public static void press(String row, String button) throws Exception {
        ui(() -> {
            HMultiPageEditor editor = editor();
            CTabFolder tabs = tabs(editor);
            for (int i = 0; i < tabs.getItemCount(); i++) {
                List<Control> controls = all(tabs.getItem(i).getControl(), new ArrayList<>());
                for (Control c : controls)
                    if (c instanceof Table)
                        for (int r = 0; r < ((Table) c).getItemCount(); r++)
                            if (((Table) c).getItem(r).getText(0).equals(row)) {
                                editor.setActivePage(i);
                                ((Table) c).setSelection(r);
                                c.notifyListeners(SWT.Selection, new Event());
                                for (Control b : controls)
                                    if (b instanceof Button && ((Button) b).getText().replace("&", "").matches(button)) {
                                        b.notifyListeners(SWT.Selection, new Event());
                                        return null;
                                    }
                                throw new IllegalStateException("no button " + button);
                            }
            }
            throw new IllegalStateException("no row " + row);
        });
    }

    /**
     * Turns to the active editor's tab whose tree shows {@code item}, selects it, then presses the shown button of the
     * caption, as a user does; answers once the wizard dialog it opens shows (left in WorkbenchDriver.dialog).
     */
    public static void openWizard(String item, String button) throws Exception {
        Button b = ui(() -> {
            HMultiPageEditor editor = editor();
            CTabFolder tabs = tabs(editor);
            for (int i = 0; i < tabs.getItemCount(); i++)
                for (Control c : all(tabs.getItem(i).getControl(), new ArrayList<>()))
                    if (c instanceof Tree)
                        for (TreeItem t : ((Tree) c).getItems())
                            if (t.getText().equals(item)) {
                                editor.setActivePage(i);
                                ((Tree) c).setSelection(t);
                                c.notifyListeners(SWT.Selection, new Event());
                                for (Control shown : all(tabs.getItem(i).getControl(), new ArrayList<>()))
                                    if (shown instanceof Button && shown.isVisible() && ((Button) shown).getText().equals(button))
                                        return (Button) shown;
                                throw new IllegalStateException("no button " + button);
                            }
            throw new IllegalStateException("no " + item);
        });
        PlatformUI.getWorkbench().getDisplay().asyncExec(() -> b.notifyListeners(SWT.Selection, new Event()));
        WorkbenchDriver.awaitWizard();
    }

    /**
     * Presses Ctrl+S: runs the workbench's save command on the active editor; answers whether it is still dirty. An error
     * the editor shows meanwhile is closed as a user does, and the step fails with its text.
     */
    public static boolean save() throws Exception {
        return ui(() -> {
            IEditorPart editor = editor();
            if (!editor.isDirty()) throw new IllegalStateException("nothing to save: the editor is not dirty");
            StringBuilder errors = new StringBuilder();
            Listener closer = e -> {
                if (e.widget instanceof Shell && ((Shell) e.widget).getData() instanceof org.eclipse.jface.dialogs.MessageDialog) {
                    for (Control c : all((Shell) e.widget, new ArrayList<>()))
                        if (c instanceof Label) errors.append(((Label) c).getText()).append('\n');
                    e.display.asyncExec(((Shell) e.widget)::close);
                }
            };
            Display display = editor.getSite().getShell().getDisplay();
            display.addFilter(SWT.Show, closer);
            try {
                editor.getSite().getService(IHandlerService.class).executeCommand("org.eclipse.ui.file.save", null);
            } finally {
                display.removeFilter(SWT.Show, closer);
            }
            if (errors.length() > 0) throw new IllegalStateException(errors.toString());
            return editor.isDirty();
        });
    }

    /** Turns to the active editor's source tab; answers the text it shows. */
    public static String source() throws Exception {
        return ui(() -> {
            HMultiPageEditor editor = editor();
            CTabFolder tabs = tabs(editor);
            for (int i = tabs.getItemCount() - 1; i >= 0; i--) {
                editor.setActivePage(i);
                if (editor.isSourcePageActive())
                    return ((StyledText) editor.getSourcePage().getAdapter(Control.class)).getText();
            }
            throw new IllegalStateException("no source tab");
        });
    }

    /**
     * On the active editor's source tab replaces {@code old} with {@code value} as typing does, then turns to the first
     * tab as a click on it does; each error dialog the editor shows meanwhile is closed as a user does (from the fourth
     * on, {@code old} is typed back first, so an editor that keeps prompting stops). Answers the number of dialogs and
     * the tab left active ("source" for the source tab, else its title).
     */
    public static String leaveSource(String old, String value) throws Exception {
        return ui(() -> {
            HMultiPageEditor editor = editor();
            CTabFolder tabs = tabs(editor);
            for (int i = tabs.getItemCount() - 1; !editor.isSourcePageActive(); i--)
                editor.setActivePage(i);
            StyledText text = (StyledText) editor.getSourcePage().getAdapter(Control.class);
            text.replaceTextRange(text.getText().indexOf(old), old.length(), value);
            int[] dialogs = {0};
            Listener closer = e -> {
                if (e.widget instanceof Shell && ((Shell) e.widget).getData() instanceof org.eclipse.jface.dialogs.MessageDialog) {
                    if (++dialogs[0] > 3 && text.getText().contains(value))
                        text.replaceTextRange(text.getText().indexOf(value), value.length(), old);
                    e.display.asyncExec(((Shell) e.widget)::close);
                }
            };
            Display display = editor.getSite().getShell().getDisplay();
            display.addFilter(SWT.Show, closer);
            try {
                editor.setActivePage(0);
            } finally {
                display.removeFilter(SWT.Show, closer);
            }
            return dialogs[0] + " " + (editor.isSourcePageActive() ? "source" : tabs.getSelection().getText());
        });
    }

    /** Each tab of the active editor: its title, then the text its widgets show (labels, fields, lists, tables, trees). */
    public static String pages() throws Exception {
        return ui(() -> {
            CTabFolder tabs = tabs(editor());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tabs.getItemCount(); i++) {
                sb.append("== ").append(tabs.getItem(i).getText()).append('\n');
                for (Control c : all(tabs.getItem(i).getControl(), new ArrayList<>()))
                    text(c, sb);
            }
            return sb.toString();
        });
    }

    /** Whether the control is on the top of each stack layout it is in (the stack shows that one only). */
    private static boolean shown(Control c, Control top) {
        for (; c != null && c != top; c = c.getParent())
            if (c.getParent().getLayout() instanceof StackLayout && ((StackLayout) c.getParent().getLayout()).topControl != c)
                return false;
        return true;
    }

    private static List<Control> all(Control c, List<Control> into) {
        if (c == null) return into;
        into.add(c);
        if (c instanceof Composite)
            for (Control child : ((Composite) c).getChildren())
                all(child, into);
        return into;
    }

    private static void text(Control c, StringBuilder sb) {
        String s = null;
        if (c instanceof Label) s = ((Label) c).getText();
        else if (c instanceof Text) s = ((Text) c).getText();
        else if (c instanceof StyledText) s = ((StyledText) c).getText();
        else if (c instanceof Combo) s = ((Combo) c).getText();
        else if (c instanceof CCombo) s = ((CCombo) c).getText();
        else if (c instanceof Button) s = ((Button) c).getText();
        else if (c instanceof Table)
            for (TableItem item : ((Table) c).getItems())
                for (int col = 0; col < Math.max(1, ((Table) c).getColumnCount()); col++)
                    sb.append(item.getText(col)).append(col + 1 < ((Table) c).getColumnCount() ? " | " : "\n");
        else if (c instanceof Tree)
            for (TreeItem item : ((Tree) c).getItems())
                tree(item, sb);
        if (s != null && !s.isEmpty()) sb.append(s).append('\n');
    }

    private static void tree(TreeItem item, StringBuilder sb) {
        sb.append(item.getText()).append('\n');
        for (TreeItem child : item.getItems())
            tree(child, sb);
    }

    /**
     * Runs the task on the display thread. A task that waits on a modal dialog (an error the toolkit shows) is not left
     * hanging: the dialog is read and closed, as a user would, and the task fails with its text.
     */
    private static <T> T ui(Callable<T> task) throws Exception {
        return WorkbenchDriver.ui(task);
    }
}
