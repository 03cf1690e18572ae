// What a user does with the WebFacing portlet project wizard in the toolkit host's workbench, for
// WebFacingPortalToolkitTest: loaded in the WebFacing portal bundle, it opens the wizard from the new-wizard registry (as
// File > New does), types the project's name into its first page and presses Finish, on the display thread.
package com.ibm.etools.webfacing.portal;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Loaded in the portal bundle; every widget and workbench call runs on the display thread through
 * syncExec.
 */
public final class WizardDriver {
    private WizardDriver() {
    }

    /** Whether the workbench runs and its window has opened. */
    public static boolean isRunning() {
        if (!PlatformUI.isWorkbenchRunning()) return false;
        AtomicReference<Boolean> open = new AtomicReference<>(false);
        // The active window is read on the display thread; it is null until the workbench window
        // has opened.
        PlatformUI.getWorkbench().getDisplay().syncExec(() -> open.set(PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null));
        return open.get();
    }

    /**
     * Opens the wizard of the id, types {@code name} as the project's name and presses Finish; answers the window's and
     * the first page's titles, the page's description and help id, and what the dialog shows after Finish (closed or
     * the page's error), one a line.
     */
    public static String newProject(String wizardId, String name) {
        // Carries the result, or any Throwable, out of the runnable; it is rethrown on the calling
        // thread below.
        AtomicReference<Object> result = new AtomicReference<>();
        PlatformUI.getWorkbench().getDisplay().syncExec(() -> {
            try {
                // The wizard builds the same data model as the job, so the facets must be known
                // first.
                NewPortletProjectJob.defineFacets();
                INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(wizardId).createWizard();
                wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
                WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
                // Without this, open would block until a user closed the dialog, and the page
                // could not be filled.
                dialog.setBlockOnOpen(false);
                dialog.open();
                IWizardPage page = dialog.getCurrentPage();
                StringBuilder sb = new StringBuilder(dialog.getShell().getText()).append('\n').append(page.getTitle()).append('\n')
                    .append(page.getDescription()).append('\n')
                    .append(((com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationPage) page).getInfopopID());
                Text field = null;
                Button finish = null;
                for (Control c : all(dialog.getShell(), new java.util.ArrayList<>())) {
                    // The first visible text field, in parent-before-child order, is taken as the
                    // project name field.
                    if (c instanceof Text && c.isVisible() && field == null) field = (Text) c;
                    // The mnemonic marker & is stripped before the label is compared.
                    if (c instanceof Button && ((Button) c).getText().replace("&", "").equals("Finish")) finish = (Button) c;
                }
                field.setText(name);
                // Sends the selection event straight to the button's listeners, as a press of
                // Finish would.
                finish.notifyListeners(SWT.Selection, new Event());
                // A dialog that closed on Finish has no shell; one still open reports its page's
                // error.
                sb.append('\n').append(dialog.getShell() == null ? "closed" : "error " + page.getErrorMessage());
                // A dialog left open is closed so the next call starts from a bare window.
                if (dialog.getShell() != null) dialog.close();
                result.set(sb.toString());
            } catch (Throwable e) {
                result.set(e);
            }
        });
        if (result.get() instanceof Throwable) throw new IllegalStateException((Throwable) result.get());
        return (String) result.get();
    }

    /** Closes the workbench, which ends the application. */
    public static void close() {
        PlatformUI.getWorkbench().getDisplay().syncExec(() -> PlatformUI.getWorkbench().close());
    }

    /**
     * Depth first, each control before its children.
     */
    private static java.util.List<Control> all(Control c, java.util.List<Control> into) {
        into.add(c);
        if (c instanceof Composite)
            for (Control child : ((Composite) c).getChildren())
                all(child, into);
        return into;
    }
}
