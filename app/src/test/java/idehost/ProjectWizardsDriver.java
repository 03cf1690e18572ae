// The toolkit's project, host simulation and import/export wizards in the toolkit host's workbench, for
// com.ibm.hats.studio.ToolkitProjectWizardsTest: loaded in the toolkit bundle, it opens a wizard from the registry
// File > New, File > Import or File > Export reads (with the project selected, as a user's selection in the navigator
// passes it), acts on the widgets of its pages on the display thread, and leaves the dialog in WorkbenchDriver.dialog
// for WorkbenchDriver's type/choose/button/finishWizard.
package idehost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardRegistry;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.terminal.TerminalWindow;

/**
 * Static helpers only. The open wizard is shared through WorkbenchDriver.dialog, so each open
 * replaces the one the other helpers act on.
 */
public final class ProjectWizardsDriver {
    private ProjectWizardsDriver() {
    }

    /**
     * Opens the wizard of the id from the registry of the kind ("new", "import" or "export") in a wizard dialog (not
     * waiting for it to close), with the workspace project of the name selected (none: an empty selection).
     */
    public static void open(String kind, String wizardId, String project) throws Exception {
        WorkbenchDriver.ui(() -> {
            // Any kind other than "import" or "export", a typo included, uses the New wizard
            // registry.
            IWizardRegistry registry = kind.equals("import") ? PlatformUI.getWorkbench().getImportWizardRegistry()
                : kind.equals("export") ? PlatformUI.getWorkbench().getExportWizardRegistry()
                : PlatformUI.getWorkbench().getNewWizardRegistry();
            // findWizard answers null for an unknown id, which fails here with
            // NullPointerException.
            IWorkbenchWizard wizard = registry.findWizard(wizardId).createWizard();
            // getProject gives a handle even for a project that does not exist, so the selection
            // can name one.
            IProject selected = project == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(project);
            IStructuredSelection selection = selected == null ? StructuredSelection.EMPTY : new StructuredSelection(selected);
            wizard.init(PlatformUI.getWorkbench(), selection);
            WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
            // Without this, open would run the dialog's event loop and this call would not return
            // until the wizard closed.
            dialog.setBlockOnOpen(false);
            dialog.open();
            WorkbenchDriver.dialog = dialog;
            return null;
        });
    }

    /**
     * Puts the files into the page's list of files to import, as the page's Add button does with the files chosen in
     * its (native) file dialog.
     */
    public static void addFiles(String... files) throws Exception {
        WorkbenchDriver.ui(() -> {
            for (Control c : shown())
                if (c instanceof org.eclipse.swt.widgets.List) {
                    for (String f : files)
                        ((org.eclipse.swt.widgets.List) c).add(f);
                    return null;
                }
            throw new IllegalStateException("no file list");
        });
    }

    /**
     * Selects in the page's tree the items of the paths ("demo/Macros/greet.hma": the items' texts, from the root),
     * as clicks (with Ctrl for more than one) do.
     */
    public static void select(String... paths) throws Exception {
        WorkbenchDriver.ui(() -> {
            Tree tree = null;
            for (Control c : shown())
                if (c instanceof Tree) {
                    tree = (Tree) c;
                    break;
                }
            if (tree == null) throw new IllegalStateException("no tree");
            List<TreeItem> chosen = new ArrayList<>();
            for (String path : paths) {
                // Each name is matched at its own level, from the root down. Example:
                // "demo/Macros/greet.hma" is the root item "demo", then its child "Macros", then
                // that item's child "greet.hma". When texts repeat, the last match wins.
                TreeItem[] items = tree.getItems();
                TreeItem found = null;
                for (String name : path.split("/")) {
                    found = null;
                    List<String> texts = new ArrayList<>();
                    for (TreeItem i : items) {
                        texts.add(i.getText());
                        if (i.getText().equals(name)) found = i;
                    }
                    // The texts at that level are listed to show what was there instead.
                    if (found == null) throw new IllegalStateException("no " + name + " in " + texts);
                    items = found.getItems();
                }
                chosen.add(found);
            }
            // setSelection sends no event, so Selection is sent afterwards with the first chosen
            // item. With no paths given, chosen.get(0) throws.
            tree.setSelection(chosen.toArray(new TreeItem[0]));
            Event e = new Event();
            e.item = chosen.get(0);
            tree.notifyListeners(SWT.Selection, e);
            return null;
        });
    }

    /** Types the value into the page's first shown editable text field (an export page's folder). */
    public static void typeFirst(String value) throws Exception {
        WorkbenchDriver.ui(() -> {
            for (Control c : shown())
                if (c instanceof Text && ((Text) c).getEditable()) {
                    ((Text) c).setText(value);
                    return null;
                }
            throw new IllegalStateException("no text field");
        });
    }

    /** Whether the wizard's Finish button is enabled; with its current page's name and message when it is not. */
    public static String finishState() throws Exception {
        return WorkbenchDriver.ui(() -> {
            if (WorkbenchDriver.button("Finish").isEnabled()) return "enabled";
            org.eclipse.jface.wizard.IWizardPage page = WorkbenchDriver.dialog.getCurrentPage();
            // Null messages appear as "null". Pages that are not DialogPages fail the cast.
            return page.getName() + ": " + page.getErrorMessage() + " / " + ((org.eclipse.jface.dialogs.DialogPage) page).getMessage();
        });
    }

    /** Refreshes the workspace project from its folder (after a file of it was changed there). */
    public static void refresh(String project) throws Exception {
        // Touches no widget and is not run through WorkbenchDriver.ui; IProject inherits
        // DEPTH_INFINITE from IResource.
        ResourcesPlugin.getWorkspace().getRoot().getProject(project).refreshLocal(IProject.DEPTH_INFINITE, null);
    }

    /**
     * Fills a one-page project wizard as a user does: types the name, clears "use default location" and types the
     * folder (in which the project's folder is made).
     */
    public static void projectPage(String name, String folder) throws Exception {
        WorkbenchDriver.ui(() -> {
            List<Text> texts = new ArrayList<>();
            Button useDefault = null;
            for (Control c : shown()) {
                if (c instanceof Text && ((Text) c).getEditable()) texts.add((Text) c);
                // The first checked check box is taken to be "use default location".
                if (c instanceof Button && (c.getStyle() & SWT.CHECK) != 0 && useDefault == null && ((Button) c).getSelection())
                    useDefault = (Button) c;
            }
            // The name goes into the first editable field; with none, get(0) throws.
            texts.get(0).setText(name);
            if (useDefault != null) {
                useDefault.setSelection(false);
                // setSelection sends no event, so Selection is sent for the page's listeners to
                // see the change.
                useDefault.notifyListeners(SWT.Selection, new Event());
            }
            // Location fields are recognized by their default text. Example: root "/ws" and name
            // "demo" match "/ws" or "/ws/demo", and such a field gets the absolute path of folder.
            String root = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
            for (Text t : texts)
                if (t.getText().equals(root) || t.getText().equals(root + java.io.File.separator + name))
                    t.setText(new java.io.File(folder).getAbsolutePath());
            return null;
        });
    }

    /** Types the value into the shown combo box that follows the shown label matching the pattern (an editable one). */
    public static void typeCombo(String label, String value) throws Exception {
        WorkbenchDriver.ui(() -> {
            boolean after = false;
            for (Control c : shown()) {
                // Every label resets after, so a combo counts only when the nearest shown label
                // before it matches. matches needs the whole text to fit the pattern.
                if (c instanceof org.eclipse.swt.widgets.Label) after = ((org.eclipse.swt.widgets.Label) c).getText().matches(label);
                else if (after && c instanceof org.eclipse.swt.widgets.Combo) {
                    ((org.eclipse.swt.widgets.Combo) c).setText(value);
                    return null;
                }
            }
            throw new IllegalStateException("no combo after " + label);
        });
    }

    /** Clears the page's "use the default location" check box and types the folder after its location label. */
    public static void ownLocation(String label, String folder) throws Exception {
        WorkbenchDriver.ui(() -> {
            for (Control c : shown())
                if (c instanceof Button && (c.getStyle() & SWT.CHECK) != 0 && ((Button) c).getSelection()) {
                    ((Button) c).setSelection(false);
                    c.notifyListeners(SWT.Selection, new Event());
                    break;
                }
            WorkbenchDriver.type(label, folder);
            return null;
        });
    }

    /**
     * Presses Finish in a wizard that reports what it did in a dialog of its own before it closes (an import's report):
     * answers the text of that dialog, which it closes, once the wizard has closed and the workspace's jobs have run.
     */
    public static String finishWithReport() throws Exception {
        Display display = PlatformUI.getWorkbench().getDisplay();
        // Finish is sent asynchronously because its handler shows the report dialog before the
        // wizard closes, so a synchronous press would not return until that dialog closed.
        display.asyncExec(() -> WorkbenchDriver.button("Finish").notifyListeners(SWT.Selection, new Event()));
        // One 120-second budget covers the report loop and the job wait below.
        long end = System.currentTimeMillis() + 120000;
        String report = null;
        long reported = 0;
        while (System.currentTimeMillis() < end) {
            // (a wizard whose Finish failed stays open after its report: it is closed as Cancel does)
            if (report != null && System.currentTimeMillis() - reported > 5000) {
                WorkbenchDriver.ui(() -> WorkbenchDriver.dialog.close());
                break;
            }
            Thread.sleep(200);
            String shown = WorkbenchDriver.ui(() -> {
                Shell wizard = WorkbenchDriver.dialog.getShell();
                // An empty string means the wizard is gone, so the loop ends; null means no dialog
                // is shown yet.
                if (wizard == null || wizard.isDisposed()) return "";
                // The report is a visible child shell of the wizard. Its text is read, then it is
                // closed as a user would close it.
                for (Shell s : wizard.getShells())
                    if (s.isVisible()) {
                        StringBuilder sb = new StringBuilder(s.getText());
                        for (Control c : WorkbenchDriver.all(s, new ArrayList<>()))
                            sb.append('\n').append(WorkbenchDriver.text(c));
                        s.close();
                        return sb.toString();
                    }
                return null;
            });
            if (shown == null) continue;
            if (shown.isEmpty()) break;
            // A second dialog after the report counts as a failure and is returned with both
            // texts.
            if (report != null) throw new IllegalStateException("the wizard showed " + report + "\nand then: " + shown);
            report = shown;
            reported = System.currentTimeMillis();
        }
        // Waits for the workspace jobs within what is left of the budget. If they are still busy
        // when time runs out, no error is raised.
        while (!Job.getJobManager().isIdle() && System.currentTimeMillis() < end)
            Thread.sleep(200);
        if (report == null) throw new IllegalStateException("the wizard showed no report");
        return report;
    }

    /** The folder of the workspace project of the name. */
    public static String location(String project) {
        return ResourcesPlugin.getWorkspace().getRoot().getProject(project).getLocation().toOSString();
    }

    /** WorkbenchDriver.type on the display thread. */
    public static void type(String label, String value) throws Exception {
        WorkbenchDriver.ui(() -> {
            WorkbenchDriver.type(label, value);
            return null;
        });
    }

    /** WorkbenchDriver.choose on the display thread. */
    public static void choose(String label, String item) throws Exception {
        WorkbenchDriver.ui(() -> {
            WorkbenchDriver.choose(label, item);
            return null;
        });
    }

    /** The rows of the page's shown table, a line each with its cells' texts. */
    public static String table() throws Exception {
        return WorkbenchDriver.ui(() -> {
            for (Control c : shown())
                if (c instanceof org.eclipse.swt.widgets.Table) return WorkbenchDriver.text(c);
            throw new IllegalStateException("no table");
        });
    }

    /** Presses the wizard's Next button. */
    public static void next() throws Exception {
        WorkbenchDriver.ui(() -> {
            WorkbenchDriver.button("Next >").notifyListeners(SWT.Selection, new Event());
            return null;
        });
    }

    /**
     * In the host terminal the wizard opened (which records a host simulation), types the name on the host's greeting
     * screen and presses Enter, as a user at the terminal does; answers the screen the host then shows.
     */
    public static String typeInTerminal(String logon) throws Exception {
        // One 30-second budget covers the terminal, the session and both screens.
        long end = System.currentTimeMillis() + 30000;
        Object support = null;
        while (support == null && System.currentTimeMillis() < end) {
            support = WorkbenchDriver.ui(() -> {
                for (Shell s : PlatformUI.getWorkbench().getDisplay().getShells())
                    if (s.getData() instanceof TerminalWindow && !s.isDisposed()) {
                        // Read by reflection; if the field is renamed, getDeclaredField throws
                        // NoSuchFieldException.
                        Field f = TerminalWindow.class.getDeclaredField("support");
                        f.setAccessible(true);
                        return f.get(s.getData());
                    }
                return null;
            });
            if (support == null) Thread.sleep(200);
        }
        if (support == null) throw new IllegalStateException("no terminal window");
        TerminalSupport terminal = (TerminalSupport) support;
        ECLPS ps = null;
        while (ps == null && System.currentTimeMillis() < end) {
            Session session = WorkbenchDriver.ui(terminal::getSession);
            // The session and its ECL session can appear later than the window, so both are
            // polled.
            if (session != null && session.getECLSession() != null) ps = session.getECLSession().GetPS();
            else Thread.sleep(200);
        }
        if (ps == null) throw new IllegalStateException("the terminal has no session");
        waitFor(ps, "Name:", end);
        // "[enter]" is the SendKeys mnemonic for the Enter key.
        ps.SendKeys(logon + "[enter]");
        return waitFor(ps, "Hello, " + logon, end);
    }

    /**
     * Presses the terminal's stop-recording tool item and, in the question it asks, the button of the caption (save);
     * waits for the save to be done.
     */
    public static void stopRecording(String caption) throws Exception {
        Display display = PlatformUI.getWorkbench().getDisplay();
        java.util.concurrent.atomic.AtomicBoolean stopped = new java.util.concurrent.atomic.AtomicBoolean();
        // Asynchronous because the stop item's handler asks its question and waits for the answer.
        // stopped becomes true only once that handler has returned.
        display.asyncExec(() -> {
            stop();
            stopped.set(true);
        });
        long end = System.currentTimeMillis() + 30000;
        boolean pressed = false;
        while (!pressed && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            pressed = WorkbenchDriver.ui(() -> {
                for (Shell d : display.getShells())
                    if (!(d.getData() instanceof TerminalWindow) && d.isVisible() && d.getParent() != null)
                        for (Control c : WorkbenchDriver.all(d, new ArrayList<>()))
                            if (c instanceof Button && ((Button) c).getText().replace("&", "").trim().matches(caption)) {
                                ((Button) c).notifyListeners(SWT.Selection, new Event());
                                return true;
                            }
                return false;
            });
        }
        if (!pressed) throw new IllegalStateException("no question with " + caption);
        // Waits for the stop handler, then the jobs; running out of time here raises no error.
        while (!stopped.get() && System.currentTimeMillis() < end)
            Thread.sleep(200);
        while (!Job.getJobManager().isIdle() && System.currentTimeMillis() < end)
            Thread.sleep(200);
    }

    private static void stop() {
        for (Shell s : PlatformUI.getWorkbench().getDisplay().getShells())
            if (s.getData() instanceof TerminalWindow)
                for (Control c : WorkbenchDriver.all(s, new ArrayList<>()))
                    if (c instanceof ToolBar)
                        for (ToolItem i : ((ToolBar) c).getItems())
                            if (HatsPlugin.getString("TERMINAL_HOST_SIMULATION_RECORD_STOP").equals(i.getToolTipText())) {
                                i.notifyListeners(SWT.Selection, new Event());
                                return;
                            }
    }

    private static String waitFor(ECLPS ps, String text, long end) throws Exception {
        while (System.currentTimeMillis() < end) {
            // One char beyond GetSize; for a 24x80 screen that is 1921. The screen has no line
            // breaks, so text may match across row ends, and trim drops trailing NULs and blanks.
            char[] buf = new char[ps.GetSize() + 1];
            ps.GetScreen(buf, buf.length, ECLConstants.TEXT_PLANE);
            if (new String(buf).contains(text)) return new String(buf).trim();
            Thread.sleep(100);
        }
        throw new IllegalStateException("the host did not show " + text);
    }

    /**
     * isVisible is true only when the control and all its ancestors are visible, which leaves out
     * the wizard's other pages.
     */
    private static List<Control> shown() {
        List<Control> shown = new ArrayList<>();
        for (Control c : WorkbenchDriver.all(WorkbenchDriver.dialog.getShell(), new ArrayList<>()))
            if (c.isVisible()) shown.add(c);
        return shown;
    }
}
