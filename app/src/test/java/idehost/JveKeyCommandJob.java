// Job for com.ibm.hats.jve.JveToolkitTest, run inside the Visual Editor plug-in com.ibm.hats.jve on the workbench: a user
// drops a new key bean from the palette onto the transformation open in the editor; the command the containment handler A
// queues runs and opens its dialog, where the user picks the key labelled by the toolkit's string "Host_key_B" (with B
// "first", the first row of the dialog's list) and presses OK (with B "cancel" or "ok", just presses that button). Answers the bean's text, command and macro name (their
// Java expressions), or "cancelled".
package idehost;

import java.util.function.BiFunction;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jem.internal.instantiation.InitStringAllocation;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.instantiation.base.JavaObjectInstance;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.swt.WidgetContainmentHandler;

import com.ibm.hats.studio.HatsPlugin;

/**
 * Simulates a palette drop of a new HostKey bean onto the open transformation and answers the key
 * dialog that the drop's command opens, as a user would. All of the work runs on the display
 * thread. drop builds a minimal HostKey model class, asks the handler for its drop commands,
 * schedules answer, and then executes the pre-drop command. answer finds the new dialog, sets its
 * choice and presses a button. value then reads back the bean's properties.
 */
public class JveKeyCommandJob implements BiFunction<String, String, String> {
    @Override
    public String apply(String handlerClass, String key) {
        // The runnable cannot throw checked exceptions, so it stores either the answer or the
        // exception here; the exception is rethrown wrapped once syncExec returns.
        java.util.concurrent.atomic.AtomicReference<Object> result = new java.util.concurrent.atomic.AtomicReference<>();
        Display.getDefault().syncExec(() -> {
            try {
                result.set(drop(handlerClass, key));
            } catch (Exception e) {
                result.set(e);
            }
        });
        if (result.get() instanceof Exception) throw new IllegalStateException((Exception) result.get());
        return (String) result.get();
    }

    private static String drop(String handlerClass, String key) throws Exception {
        // HostKey gets String-typed references named text, command and macroName, so that the
        // command can set them and value can look them up by name.
        JavaClass string = javaClass("java.lang", "String"), hostKey = javaClass("com.ibm.hats.rcp.transform", "HostKey");
        for (String property : new String[] { "text", "command", "macroName" }) {
            EReference f = EcoreFactory.eINSTANCE.createEReference();
            f.setName(property);
            f.setEType(string);
            hostKey.getEStructuralFeatures().add(f);
        }
        IJavaObjectInstance bean = new JavaObjectInstance(hostKey, null);
        WidgetContainmentHandler handler = (WidgetContainmentHandler) Class.forName(handlerClass).getConstructor(Object.class).newInstance((Object) null);
        CommandBuilder pre = new CommandBuilder(), post = new CommandBuilder();
        EditDomain domain = new EditDomain(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
        // The flag true marks the bean as new from the palette, not one already in the model.
        handler.contributeToDropRequest(new Object(), bean, pre, post, true, domain);
        // Scheduled before execute, with a snapshot of the shells already open, because the dialog
        // holds this thread in its own event loop, where the timer then fires.
        answer(Display.getCurrent(), key, java.util.Arrays.asList(Display.getCurrent().getShells()));
        try {
            pre.getCommand().execute();
        } catch (RuntimeException e) {
            // Cancelling the dialog surfaces as this exception, matched by simple name; any other
            // runtime failure propagates.
            if (e.getClass().getSimpleName().equals("CancelOperationException")) return "cancelled";
            throw e;
        }
        // An unset property reads as null, giving for example "text=... command=null
        // macroName=null".
        return "text=" + value(bean, "text") + " command=" + value(bean, "command") + " macroName=" + value(bean, "macroName");
    }

    private static JavaClass javaClass(String pkg, String name) {
        // The class is placed in a new package named pkg, which becomes its containing package.
        JavaClass c = new JavaClass();
        c.setName(name);
        org.eclipse.emf.ecore.EPackage p = EcoreFactory.eINSTANCE.createEPackage();
        p.setName(pkg);
        p.getEClassifiers().add(c);
        return c;
    }

    /**
     * Once the command's dialog shows (its insert dialog, or its message, not open before), picks the key (or cancels)
     * as the user does.
     */
    private static void answer(Display display, String key, java.util.List<Shell> before) {
        // Polls every 100 ms, only acting on a visible shell absent from the snapshot that holds a
        // MessageDialog or one of the toolkit's Insert dialogs.
        display.timerExec(100, () -> {
            for (Shell shell : display.getShells())
                if (shell.isVisible() && !before.contains(shell) && (shell.getData() instanceof org.eclipse.jface.dialogs.MessageDialog
                    || shell.getData() != null && shell.getData().getClass().getName().startsWith("com.ibm.hats.studio.dialogs.Insert"))) {
                    // With "first", row 0 of every table is selected, and a Selection event is
                    // sent so the dialog reacts as if clicked.
                    if (key.equals("first"))
                        for (Control c : all(shell, new java.util.ArrayList<>()))
                            if (c instanceof org.eclipse.swt.widgets.Table) {
                                ((org.eclipse.swt.widgets.Table) c).setSelection(0);
                                c.notifyListeners(SWT.Selection, new Event());
                            }
                    // Any other key selects each radio button whose label equals the toolkit
                    // string for "Host_key_" plus the key, and deselects the rest.
                    if (!key.matches("cancel|ok|first"))
                        for (Control c : all(shell, new java.util.ArrayList<>()))
                            if (c instanceof Button && (c.getStyle() & SWT.RADIO) != 0)
                                ((Button) c).setSelection(((Button) c).getText().equals(HatsPlugin.getString("Host_key_" + key)));
                    // Only "cancel" presses Cancel; "ok", "first" and named keys press OK.
                    String press = key.equals("cancel") ? IDialogConstants.CANCEL_LABEL : IDialogConstants.OK_LABEL;
                    for (Control c : all(shell, new java.util.ArrayList<>()))
                        if (c instanceof Button && ((Button) c).getText().equals(press)) {
                            c.notifyListeners(SWT.Selection, new Event());
                            return;
                        }
                }
            // Reached when no matching dialog or button was found, so the poll repeats.
            answer(display, key, before);
        });
    }

    /**
     * Collects the control and all its descendants depth-first, parents before children.
     */
    private static java.util.List<Control> all(Control c, java.util.List<Control> into) {
        into.add(c);
        if (c instanceof Composite)
            for (Control child : ((Composite) c).getChildren()) all(child, into);
        return into;
    }

    private static String value(IJavaObjectInstance bean, String property) {
        Object v = bean.eGet(bean.eClass().getEStructuralFeature(property));
        // A set value is a bean whose init-string allocation holds the Java expression returned
        // here.
        return v == null ? null : ((InitStringAllocation) ((IJavaObjectInstance) v).getAllocation()).getInitString();
    }
}
