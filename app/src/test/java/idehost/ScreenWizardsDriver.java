// What a user does in the toolkit's screen wizards, for com.ibm.hats.studio.ToolkitScreenWizardsTest: loaded in the
// toolkit bundle, it opens a wizard of the new-wizard registry with a project of the toolkit's project view selected
// (as File > New does from that view) or the global rule wizard from the project editor's Add... button, reads and
// fills their pages and goes on with Next, on the display thread, through idehost.WorkbenchDriver (whose dialog it sets).
package idehost;

import java.util.ArrayList;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.GlobalRulesComposite;
import com.ibm.hats.studio.editors.HMultiPageEditor;

public final class ScreenWizardsDriver {
    private ScreenWizardsDriver() {
    }

    /** Opens the wizard of the id with the project's node of the project view selected (not waiting for it to close). */
    public static void openWizard(String wizardId, String project) throws Exception {
        WorkbenchDriver.ui(() -> {
            // An id the registry does not know fails here.
            INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(wizardId).createWizard();
            Object node = StudioFunctions.getHProjectNode(ResourcesPlugin.getWorkspace().getRoot().getProject(project));
            // A project without a node in the project view gets an empty selection.
            wizard.init(PlatformUI.getWorkbench(), node == null ? StructuredSelection.EMPTY : new StructuredSelection(node));
            WorkbenchDriver.dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
            // Not blocking. Otherwise open() would run the dialog's event loop inside this
            // display-thread task, and the test could not drive the pages.
            WorkbenchDriver.dialog.setBlockOnOpen(false);
            WorkbenchDriver.dialog.open();
            return null;
        });
    }

    /** The current page's name, its message, then the text of its shown widgets, one a line (with their classes). */
    public static String page() throws Exception {
        return WorkbenchDriver.ui(() -> {
            IWizardPage p = WorkbenchDriver.dialog.getCurrentPage();
            // A page without an error message or message shows null in its place.
            StringBuilder sb = new StringBuilder(p.getName()).append(" / ").append(p.getErrorMessage()).append(" / ")
                .append(((DialogPage) p).getMessage()).append('\n');
            for (Control c : WorkbenchDriver.all(p.getControl(), new ArrayList<>())) {
                if (!c.isVisible()) continue;
                sb.append(c.getClass().getSimpleName()).append(": ").append(WorkbenchDriver.text(c));
                // Table rows are listed by their first column, and a tree by its top nodes only.
                if (c instanceof Table)
                    for (TableItem i : ((Table) c).getItems())
                        sb.append(" [").append(i.getText()).append(']');
                if (c instanceof Tree)
                    for (TreeItem i : ((Tree) c).getItems())
                        sb.append(" [").append(i.getText()).append(']');
                sb.append('\n');
            }
            return sb.toString();
        });
    }

    /** Presses the button of the caption (Next >, Back, ...) if enabled; answers whether it was. */
    public static boolean press(String caption) throws Exception {
        return WorkbenchDriver.ui(() -> {
            Button b = WorkbenchDriver.button(caption);
            // A disabled button is not pressed, so the caller can tell a page that is not
            // complete.
            if (!b.isEnabled()) return false;
            b.notifyListeners(SWT.Selection, new Event());
            return true;
        });
    }

    /**
     * type and choose run WorkbenchDriver's methods of the same name on the display thread.
     */
    public static void type(String label, String value) throws Exception {
        WorkbenchDriver.ui(() -> {
            WorkbenchDriver.type(label, value);
            return null;
        });
    }

    public static void choose(String label, String item) throws Exception {
        WorkbenchDriver.ui(() -> {
            WorkbenchDriver.choose(label, item);
            return null;
        });
    }

    /** Selects the row matching the pattern in the shown table of the current page, as a click on it does. */
    public static void select(String item) throws Exception {
        WorkbenchDriver.ui(() -> {
            for (Control c : WorkbenchDriver.all(WorkbenchDriver.dialog.getCurrentPage().getControl(), new ArrayList<>()))
                if (c instanceof Table && c.isVisible())
                    for (int r = 0; r < ((Table) c).getItemCount(); r++)
                        if (((Table) c).getItem(r).getText().matches(item)) {
                            ((Table) c).setSelection(r);
                            Event e = new Event();
                            // setSelection sends no event. The item is put in the event, as a
                            // click gives it, for listeners that read it.
                            e.item = ((Table) c).getItem(r);
                            c.notifyListeners(SWT.Selection, e);
                            return null;
                        }
            throw new IllegalStateException("no row " + item);
        });
    }

    /**
     * Opens the project's application file in the project editor, turns to the tab that holds the global rules and
     * presses their Add... button, as a user does; answers once the wizard dialog it opens shows (its dialog set).
     */
    public static void addGlobalRule(String project) throws Exception {
        // The path is relative to the project.
        EditorDriver.open(project, "Web Content/WEB-INF/profiles/application.hap");
        WorkbenchDriver.ui(() -> {
            HMultiPageEditor editor = (HMultiPageEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
            CTabFolder tabs = (CTabFolder) editor.getContainer();
            for (int i = 0; i < tabs.getItemCount(); i++)
                for (Control c : WorkbenchDriver.all(tabs.getItem(i).getControl(), new ArrayList<>()))
                    if (c instanceof GlobalRulesComposite) {
                        // The tab is made active before the press, as a user turns to it.
                        editor.setActivePage(i);
                        // Captions are compared without the mnemonic '&'.
                        for (Control b : WorkbenchDriver.all(c, new ArrayList<>()))
                            if (b instanceof Button && ((Button) b).getText().replace("&", "").equals("Add...")) {
                                // the button opens the wizard in a modal dialog: pressed after this task returns
                                c.getDisplay().asyncExec(() -> b.notifyListeners(SWT.Selection, new Event()));
                                return null;
                            }
                    }
            throw new IllegalStateException("no global rules in the editor");
        });
        // Cleared so that the loop runs and the dialog is taken from the shells shown now.
        WorkbenchDriver.dialog = null;
        // Up to 100 checks 100 ms apart, about ten seconds. Each check is its own display-thread
        // task, so the queued press runs between them.
        for (int i = 0; i < 100 && WorkbenchDriver.dialog == null; i++) {
            Thread.sleep(100);
            WorkbenchDriver.dialog = WorkbenchDriver.ui(() -> {
                for (Shell shell : PlatformUI.getWorkbench().getDisplay().getShells())
                    if (shell.isVisible() && shell.getData() instanceof WizardDialog) return (WizardDialog) shell.getData();
                return null;
            });
        }
        if (WorkbenchDriver.dialog == null) throw new IllegalStateException("the wizard did not open");
    }

    /**
     * Opens the project's application file in the project editor, turns to the tab that holds the global rules, selects
     * the row of the rule's name and presses their Remove button, as a user does.
     */
    public static void removeGlobalRule(String project, String rule) throws Exception {
        EditorDriver.open(project, "Web Content/WEB-INF/profiles/application.hap");
        WorkbenchDriver.ui(() -> {
            HMultiPageEditor editor = (HMultiPageEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
            CTabFolder tabs = (CTabFolder) editor.getContainer();
            for (int i = 0; i < tabs.getItemCount(); i++)
                for (Control c : WorkbenchDriver.all(tabs.getItem(i).getControl(), new ArrayList<>()))
                    if (c instanceof GlobalRulesComposite) {
                        editor.setActivePage(i);
                        // The rule's name is compared exactly with the first column, not as a
                        // pattern.
                        for (Control t : WorkbenchDriver.all(c, new ArrayList<>()))
                            if (t instanceof Table)
                                for (int r = 0; r < ((Table) t).getItemCount(); r++)
                                    if (((Table) t).getItem(r).getText(0).equals(rule)) {
                                        ((Table) t).setSelection(r);
                                        // The composite hears of the selection, as from a click,
                                        // before Remove is pressed.
                                        t.notifyListeners(SWT.Selection, new Event());
                                        for (Control b : WorkbenchDriver.all(c, new ArrayList<>()))
                                            if (b instanceof Button && ((Button) b).getText().replace("&", "").equals("Remove")) {
                                                b.notifyListeners(SWT.Selection, new Event());
                                                return null;
                                            }
                                    }
                        // The first composite of global rules decides. A rule not in its table, or
                        // no Remove button, fails here without looking at other tabs.
                        throw new IllegalStateException("no global rule " + rule);
                    }
            throw new IllegalStateException("no global rules in the editor");
        });
    }

    /** Clicks the shown radio button or check box of the caption: it becomes selected (its radio siblings not). */
    public static void check(String caption) throws Exception {
        WorkbenchDriver.ui(() -> {
            Button b = WorkbenchDriver.button(caption);
            if ((b.getStyle() & SWT.RADIO) != 0)
                for (Control c : b.getParent().getChildren())
                    if (c instanceof Button && c != b && (c.getStyle() & SWT.RADIO) != 0) ((Button) c).setSelection(false);
            // This method sets a check box and never clears it.
            b.setSelection(true);
            b.notifyListeners(SWT.Selection, new Event());
            return null;
        });
    }

    /**
     * On a screen recognition page: shows the advanced criteria (if hidden), chooses a string in a region and types the
     * region's corners, from which the page takes the string the screen shows there.
     */
    public static void recognize(int row, int col, int endRow, int endCol) throws Exception {
        boolean hidden = WorkbenchDriver.ui(() -> {
            try {
                // A shown Advanced >> button means the criteria are hidden. If there is no such
                // button, the lookup throws and the criteria show already.
                return WorkbenchDriver.button("Advanced >>").isVisible();
            } catch (IllegalStateException none) {
                return false;
            }
        });
        if (hidden) press("Advanced >>");
        check("In a region");
        type("Start column:", String.valueOf(col));
        type("Start row:", String.valueOf(row));
        type("End row:", String.valueOf(endRow));
        type("End column:", String.valueOf(endCol));
    }
}
