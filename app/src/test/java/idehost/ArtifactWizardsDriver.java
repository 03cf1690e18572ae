// What a user does in the toolkit's artifact wizards (transformation, template, business logic, component, widget),
// for com.ibm.hats.studio.ToolkitArtifactWizardsTest: loaded in the toolkit bundle, it opens a wizard of the new-wizard
// registry with a project of the toolkit's project view selected (as File > New does with that selection) and acts on
// the wizard's buttons and lists on the display thread; typing, Finish and the rest go through idehost.WorkbenchDriver.
package idehost;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ProjectNode;

public final class ArtifactWizardsDriver {
    private ArtifactWizardsDriver() {
    }

    /**
     * Opens the new wizard of the id in a wizard dialog (not waiting for it to close), initialized with the project's
     * node of the toolkit's project view as the selection; the dialog becomes WorkbenchDriver's.
     */
    public static void openWizard(String wizardId, String project) throws Exception {
        // Widgets may only be touched on the display thread, which ui runs this on.
        WorkbenchDriver.ui(() -> {
            Object node = null;
            // The last project node with the name wins; if none matches, the call fails before any
            // wizard is made.
            for (Object n : StudioFunctions.getAllHProjects())
                if (((ProjectNode) n).getProject().getName().equals(project)) node = n;
            if (node == null) throw new IllegalStateException("no project node " + project);
            INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(wizardId).createWizard();
            wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(node));
            WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
            // Without blocking, open returns at once, so the calling thread can go on driving the
            // dialog.
            dialog.setBlockOnOpen(false);
            dialog.open();
            // All later calls of both drivers act on this dialog.
            WorkbenchDriver.dialog = dialog;
            return null;
        });
    }

    /** Types the value into the shown text field after the shown label matching the pattern; answers the page's state. */
    public static String type(String label, String value) throws Exception {
        return WorkbenchDriver.ui(() -> {
            WorkbenchDriver.type(label, value);
            return state();
        });
    }

    /** Clicks the shown radio or check button whose caption matches the pattern (sets it); answers the page's state. */
    public static String click(String caption, boolean on) throws Exception {
        return WorkbenchDriver.ui(() -> {
            // Captions are matched as full regular expressions after the mnemonic '&' is removed,
            // so special characters in a caption need escaping.
            for (Control c : WorkbenchDriver.all(WorkbenchDriver.dialog.getShell(), new ArrayList<>()))
                if (c instanceof Button && c.isVisible() && (c.getStyle() & (SWT.RADIO | SWT.CHECK)) != 0
                    && ((Button) c).getText().replace("&", "").matches(caption)) {
                    // (a radio button clicked clears the other radio buttons of its group, as on the display)
                    if ((c.getStyle() & SWT.RADIO) != 0)
                        for (Control sibling : c.getParent().getChildren())
                            if (sibling != c && sibling instanceof Button && (sibling.getStyle() & SWT.RADIO) != 0)
                                ((Button) sibling).setSelection(false);
                    ((Button) c).setSelection(on);
                    // setSelection fires no event on its own; notifying runs the page's listeners
                    // as a real click would.
                    c.notifyListeners(SWT.Selection, new Event());
                    return state();
                }
            throw new IllegalStateException("no button " + caption);
        });
    }

    /**
     * Selects the item matching the pattern in the shown enabled drop-down, list, table or tree of the page that holds
     * one; answers the page's state.
     */
    public static String select(String item) throws Exception {
        return WorkbenchDriver.ui(() -> {
            for (Control c : WorkbenchDriver.all(WorkbenchDriver.dialog.getShell(), new ArrayList<>())) {
                if (!c.isVisible()) continue;
                // The first visible match wins, in the order all collects controls. Only
                // drop-downs are also required to be enabled.
                if (c instanceof Combo && c.isEnabled()) {
                    String[] items = ((Combo) c).getItems();
                    for (int i = 0; i < items.length; i++)
                        if (items[i].matches(item)) {
                            ((Combo) c).select(i);
                            c.notifyListeners(SWT.Selection, new Event());
                            return state();
                        }
                } else if (c instanceof List) {
                    String[] items = ((List) c).getItems();
                    for (int i = 0; i < items.length; i++)
                        if (items[i].matches(item)) {
                            ((List) c).setSelection(i);
                            c.notifyListeners(SWT.Selection, new Event());
                            return state();
                        }
                } else if (c instanceof Table) {
                    for (int i = 0; i < ((Table) c).getItemCount(); i++)
                        if (((Table) c).getItem(i).getText().matches(item)) {
                            ((Table) c).setSelection(i);
                            // Table listeners read the selected row from the event's item, so it
                            // is set.
                            Event e = new Event();
                            e.item = ((Table) c).getItem(i);
                            c.notifyListeners(SWT.Selection, e);
                            return state();
                        }
                } else if (c instanceof Tree) {
                    // Only top-level tree items are searched.
                    for (TreeItem t : ((Tree) c).getItems())
                        if (t.getText().matches(item)) {
                            ((Tree) c).setSelection(t);
                            Event e = new Event();
                            e.item = t;
                            c.notifyListeners(SWT.Selection, e);
                            return state();
                        }
                }
            }
            // The failure lists the shown drop-downs' items to show what could have matched.
            StringBuilder shown = new StringBuilder();
            for (Control c : WorkbenchDriver.all(WorkbenchDriver.dialog.getShell(), new ArrayList<>()))
                if (c.isVisible() && c instanceof Combo) shown.append(java.util.Arrays.toString(((Combo) c).getItems()));
            throw new IllegalStateException("no item " + item + " in " + shown + ": " + state());
        });
    }

    /** Checks the row matching the pattern in the shown check table of the page, as a click on its box does. */
    public static String check(String row) throws Exception {
        return WorkbenchDriver.ui(() -> {
            for (Control c : WorkbenchDriver.all(WorkbenchDriver.dialog.getShell(), new ArrayList<>()))
                if (c instanceof Table && c.isVisible() && (c.getStyle() & SWT.CHECK) != 0)
                    for (TableItem item : ((Table) c).getItems())
                        if (item.getText().matches(row)) {
                            item.setChecked(true);
                            Event e = new Event();
                            e.item = item;
                            // A detail of SWT.CHECK marks the event as a click on the box rather
                            // than on the row.
                            e.detail = SWT.CHECK;
                            c.notifyListeners(SWT.Selection, e);
                            return state();
                        }
            throw new IllegalStateException("no row " + row);
        });
    }

    /** Presses Next; answers the state of the page it shows. */
    public static String next() throws Exception {
        return WorkbenchDriver.ui(() -> {
            Button next = WorkbenchDriver.button("Next >");
            // A disabled Next fails with the page's state instead of being pressed without effect.
            if (!next.isEnabled()) throw new IllegalStateException("Next is disabled: " + state());
            next.notifyListeners(SWT.Selection, new Event());
            return state();
        });
    }

    /** Presses Cancel, which closes the wizard without creating anything. */
    public static void cancel() throws Exception {
        WorkbenchDriver.ui(() -> {
            WorkbenchDriver.button("Cancel").notifyListeners(SWT.Selection, new Event());
            return null;
        });
    }

    /** The current page's name, its error or message, and whether Finish is enabled. */
    public static String state() {
        IWizardPage page = WorkbenchDriver.dialog.getCurrentPage();
        // The error message takes precedence over the page's plain message.
        String message = page.getErrorMessage() != null ? page.getErrorMessage() : ((DialogPage) page).getMessage();
        return page.getName() + " / " + message + " / finish=" + WorkbenchDriver.button("Finish").isEnabled();
    }
}
