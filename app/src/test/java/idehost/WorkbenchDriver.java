// What a user does in the toolkit host's workbench, for com.ibm.hats.studio.ToolkitWorkbenchTest: loaded in the toolkit
// bundle, it opens the toolkit's wizards (from the new-wizard registry, as File > New does) and editors (from the editor
// registry, as a double click on a file does) and acts on their widgets on the display thread.
package idehost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.perspective.actions.CreateIOFromMacro;

/**
 * The last wizard dialog opened or found is kept in dialog, and it stays there after that wizard
 * closes. type, choose and button do not switch threads, so call them inside ui or on the display
 * thread.
 */
public final class WorkbenchDriver {
    public static WizardDialog dialog;

    private WorkbenchDriver() {
    }

    /** Whether the workbench runs and its window has opened. */
    public static boolean isRunning() throws Exception {
        // isWorkbenchRunning is checked first because PlatformUI.getWorkbench throws
        // IllegalStateException before the workbench exists.
        return PlatformUI.isWorkbenchRunning() && ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null);
    }

    /** Opens the new-project wizard of the id in a wizard dialog (not waiting for it to close). */
    public static void openWizard(String wizardId) throws Exception {
        ui(() -> {
            // findWizard gives null for an unknown id, which makes this line throw
            // NullPointerException.
            INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(wizardId).createWizard();
            wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
            dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
            // Without this, open would block inside ui's syncExec until the dialog closed, so
            // later steps could never reach it.
            dialog.setBlockOnOpen(false);
            dialog.open();
            return null;
        });
    }

    /**
     * Fills the project page as a user does: types the name, clears "use default location" and types the folder (in
     * which the project's folder is made); goes on with Next, choosing a 3270 session and typing the host and port into
     * the connection page's fields, until Finish is enabled; answers the page where it became enabled.
     */
    public static String newProject(String name, String folder, String host, String port) throws Exception {
        return ui(() -> {
            // all lists controls in tree order. The first visible editable Text is taken as the
            // name field, and the first visible checked check box as "use default location".
            List<Control> controls = all(dialog.getShell(), new ArrayList<>());
            List<Text> texts = new ArrayList<>();
            Button useDefault = null;
            for (Control c : controls) {
                if (c instanceof Text && c.isVisible() && ((Text) c).getEditable()) texts.add((Text) c);
                if (c instanceof Button && (c.getStyle() & SWT.CHECK) != 0 && useDefault == null && c.isVisible()
                    && ((Button) c).getSelection()) useDefault = (Button) c;
            }
            texts.get(0).setText(name);
            if (useDefault != null) {
                useDefault.setSelection(false);
                // setSelection sends no Selection event in SWT, so the listeners are told by hand;
                // only then does the page react to the change.
                useDefault.notifyListeners(SWT.Selection, new Event());
            }
            // The location field is recognised by what it holds, either the workspace root or
            // root/name: with root /ws and name p, that is "/ws" or "/ws/p".
            for (Text t : texts)
                if (t.getText().equals(ResourcesPlugin.getWorkspace().getRoot().getLocation().append(name).toOSString())
                    || t.getText().equals(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString()))
                    t.setText(new File(folder).getAbsolutePath());
            // Next through the pages (the wizard finishes once its last pages have been seen)
            for (int i = 0; i < 20; i++) {
                // (the session type first: choosing one proposes its default port)
                choose("(?i).*_SESSION_TYPE|(session )?type:?", ".*3270.*");
                // Patterns must match the whole label. The leading (?i) applies to both
                // alternatives, so "Host name:" matches. A page without such a label is left
                // unchanged.
                type("(?i).*_HOST_NAME|host ?name:?", host);
                type("(?i).*_PORT|port:?", port);
                Button done = button("Finish"), next = button("Next >");
                // Finish is checked before Next, so the answer is the first page on which Finish
                // was enabled.
                if (done.isEnabled()) return dialog.getCurrentPage().getName();
                if (!next.isEnabled()) break;
                next.notifyListeners(SWT.Selection, new Event());
            }
            org.eclipse.jface.wizard.IWizardPage page = dialog.getCurrentPage();
            throw new IllegalStateException("cannot finish on page " + page.getName() + ": " + page.getErrorMessage()
                + " / " + ((org.eclipse.jface.dialogs.DialogPage) page).getMessage());
        });
    }

    /** Types the value into the shown text field that follows the shown label matching the pattern. */
    public static void type(String label, String value) {
        // Each visible Label resets after, to whether it matches, so the Text must follow the
        // matching label with no other label between. Invisible controls are skipped and leave
        // after unchanged.
        boolean after = false;
        for (Control c : all(dialog.getShell(), new ArrayList<>())) {
            if (!c.isVisible()) continue;
            if (c instanceof Label) after = ((Label) c).getText().matches(label);
            else if (after && c instanceof Text) {
                // An equal text is not set again, which avoids another Modify event that the page
                // would react to.
                if (!((Text) c).getText().equals(value)) ((Text) c).setText(value);
                return;
            }
        }
    }

    /** Selects the item matching the pattern in the shown list that follows the shown label, if none is selected. */
    public static void choose(String label, String item) {
        boolean after = false;
        for (Control c : all(dialog.getShell(), new ArrayList<>())) {
            if (!c.isVisible()) continue;
            if (c instanceof Label) after = ((Label) c).getText().matches(label);
            else if (after && c instanceof Combo) {
                Combo combo = (Combo) c;
                // An item that already matches is kept, so a port proposed by an earlier choice is
                // not proposed again.
                if (combo.getText().matches(item)) return;
                String[] items = combo.getItems();
                for (int i = 0; i < items.length; i++)
                    if (items[i].matches(item)) {
                        combo.select(i);
                        combo.notifyListeners(SWT.Selection, new Event());
                        return;
                    }
                // This throws only when the labelled list is found but has no matching item; when
                // no label matches, nothing happens.
                throw new IllegalStateException("no " + item + " in " + java.util.Arrays.toString(items));
            }
        }
    }

    /** Chooses the radio button of the caption (and no other of its group), as a click does. */
    public static void select(String caption) throws Exception {
        ui(() -> {
            Button b = button(caption);
            for (Control c : b.getParent().getChildren())
                if (c instanceof Button && (c.getStyle() & SWT.RADIO) != 0) ((Button) c).setSelection(c == b);
            b.notifyListeners(SWT.Selection, new Event());
            return null;
        });
    }

    /** Makes the Integration Object of the project's macro as Create Integration Object does; answers its source. */
    public static String createIO(String project, String macro) throws Exception {
        // This runs on the calling thread, not through ui. The refresh makes the workspace see
        // files written to disk; macro "m" is read from the macro folder's m.hma.
        IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
        p.refreshLocal(IResource.DEPTH_INFINITE, null);
        return CreateIOFromMacro.createIO(null, CreateIOFromMacro.getHMacroFromFile(p.getFile(PathFinder.getMacroFolder(p) + "/" + macro + ".hma")),
            p, null, null).getFilePath().toString();
    }

    public static Button button(String caption) {
        for (Control c : all(dialog.getShell(), new ArrayList<>()))
            if (c instanceof Button && ((Button) c).getText().replace("&", "").equals(caption)) return (Button) c;
        throw new IllegalStateException("no button " + caption);
    }

    /**
     * Presses Finish in the wizard and waits until the wizard has closed and the workspace's jobs (builds and the jobs
     * the wizard scheduled) have run; a dialog the wizard opened instead (an error) is closed and its text thrown.
     */
    public static void finishWizard() throws Exception {
        Display display = PlatformUI.getWorkbench().getDisplay();
        // asyncExec, not ui: Finish may open a modal dialog whose event loop would hold syncExec
        // until that dialog closed, and only the polling below closes it.
        display.asyncExec(() -> button("Finish").notifyListeners(SWT.Selection, new Event()));
        // The same 120 s deadline bounds both the wait for the wizard and the wait for jobs. If it
        // passes with the wizard still open, the loop ends without throwing.
        long end = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(200);
            String shown = ui(() -> {
                Shell wizard = dialog.getShell();
                // "" means the wizard has closed; null (below) means it is still open with no
                // other shell showing.
                if (wizard == null || wizard.isDisposed()) return "";
                for (Shell s : wizard.getShells())
                    if (s.isVisible()) {
                        StringBuilder sb = new StringBuilder(s.getText());
                        for (Control c : all(s, new ArrayList<>()))
                            sb.append('\n').append(text(c));
                        s.close();
                        return sb.toString();
                    }
                return null;
            });
            if (shown == null) continue;
            if (!shown.isEmpty()) throw new IllegalStateException("the wizard showed: " + shown);
            break;
        }
        // Waits for the auto-build family first, then polls until no job at all remains or the
        // deadline passes.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        while (!Job.getJobManager().isIdle() && System.currentTimeMillis() < end)
            Thread.sleep(200);
    }

    /** Waits until a wizard dialog shows (one that a step left to the display thread opens); leaves it in dialog. */
    public static void awaitWizard() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        // A dialog that is already open and set ends the wait at once. Otherwise the last visible
        // wizard shell in the display's list is taken, within 30 s.
        while (dialog == null || dialog.getShell() == null || dialog.getShell().isDisposed()) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("no wizard opened");
            Thread.sleep(200);
            ui(() -> {
                for (Shell s : PlatformUI.getWorkbench().getDisplay().getShells())
                    if (s.getData() instanceof org.eclipse.jface.wizard.WizardDialog && s.isVisible())
                        dialog = (org.eclipse.jface.wizard.WizardDialog) s.getData();
                return null;
            });
        }
    }

    /** Opens the file of the project in the editor the workbench registers for its name; answers the editor's id. */
    public static String openEditor(String project, String path) throws Exception {
        return ui(() -> {
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject(project).getFile(new Path(path));
            // Depth 0 refreshes the file alone, so a file written on disk is known before it is
            // opened. If no editor is registered for the name, getDefaultEditor gives null and the
            // next call throws.
            file.refreshLocal(0, null);
            String id = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId();
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            page.openEditor(new FileEditorInput(file), id);
            return id;
        });
    }

    /** The text the active editor's widgets show (labels, fields, lists), one a line. */
    public static String editorText() throws Exception {
        return ui(() -> {
            IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
            StringBuilder sb = new StringBuilder(editor.getTitle()).append('\n');
            // the part's widget, from its e4 model (whose bundle the plug-in does not require: through reflection)
            Object model = editor.getSite().getClass().getMethod("getModel").invoke(editor.getSite());
            Object widget = model.getClass().getMethod("getWidget").invoke(model);
            for (Control c : all((Control) widget, new ArrayList<>()))
                sb.append(text(c)).append('\n');
            return sb.toString();
        });
    }

    /** Closes the workbench, which ends the application. */
    public static void close() throws Exception {
        ui(() -> PlatformUI.getWorkbench().close());
    }

    /**
     * Pre-order, each parent before its children: a composite holding a label and a text gives
     * [composite, label, text]. type and choose rely on this order.
     */
    public static List<Control> all(Control c, List<Control> into) {
        into.add(c);
        if (c instanceof Composite)
            for (Control child : ((Composite) c).getChildren())
                all(child, into);
        return into;
    }

    /**
     * Controls of other kinds give "". A table gives one line per row, with columns joined by
     * spaces, and gives "" when it has no columns.
     */
    public static String text(Control c) {
        if (c instanceof Label) return ((Label) c).getText();
        if (c instanceof Text) return ((Text) c).getText();
        if (c instanceof StyledText) return ((StyledText) c).getText();
        if (c instanceof Combo) return ((Combo) c).getText();
        if (c instanceof CCombo) return ((CCombo) c).getText();
        if (c instanceof Spinner) return ((Spinner) c).getText();
        if (c instanceof Button) return ((Button) c).getText();
        if (c instanceof Table) {
            StringBuilder sb = new StringBuilder();
            for (TableItem item : ((Table) c).getItems())
                for (int i = 0; i < ((Table) c).getColumnCount(); i++)
                    sb.append(i == 0 ? "" : " ").append(item.getText(i)).append(i == ((Table) c).getColumnCount() - 1 ? "\n" : "");
            return sb.toString();
        }
        return "";
    }

    public static <T> T ui(Callable<T> task) throws Exception {
        Display display = PlatformUI.getWorkbench().getDisplay();
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // syncExec runs the task on the display thread and waits for it; when called on that
        // thread it runs the task at once.
        display.syncExec(() -> {
            try {
                result.set(task.call());
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        if (failure.get() instanceof Exception) throw (Exception) failure.get();
        if (failure.get() != null) throw new IllegalStateException(failure.get());
        return result.get();
    }
}
