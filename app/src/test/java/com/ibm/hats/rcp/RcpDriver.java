package com.ibm.hats.rcp;

import com.ibm.hats.rcp.runtime.RcpApplication;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.PartSite;

/**
 * What a user does in the running rich client, for RcpApplicationTest: it runs inside the
 * platform (loaded through the runtime bundle, whose class path holds the test classes) and acts
 * on the workbench's widgets on the display thread with the events SWT sends for mouse and keys.
 */
public final class RcpDriver {

    private RcpDriver() {
    }

    /** Whether the workbench runs and its window has opened. */
    public static boolean isRunning() throws Exception {
        return PlatformUI.isWorkbenchRunning()
                && ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null);
    }

    /** The labels of the applications view's list. */
    public static String applications() throws Exception {
        return ui(() -> {
            StringBuilder sb = new StringBuilder();
            for (org.eclipse.swt.widgets.TableItem item : applicationsTable().getItems())
                sb.append(item.getText()).append('\n');
            return sb.toString();
        });
    }

    /** Opens the listed application as a double click on its row does. */
    public static void open(String label) throws Exception {
        ui(() -> {
            Table table = applicationsTable();
            for (int i = 0; i < table.getItemCount(); i++) {
                if (table.getItem(i).getText().equals(label)) {
                    table.setFocus();
                    table.setSelection(i);
                    table.notifyListeners(SWT.Selection, new Event());
                    table.notifyListeners(SWT.DefaultSelection, new Event());
                    return null;
                }
            }
            throw new IllegalStateException("no application " + label);
        });
    }

    /** The text the open views of the given id show: their labels, buttons and text fields. */
    public static String viewText(String viewId) throws Exception {
        return ui(() -> {
            StringBuilder sb = new StringBuilder();
            for (Control c : viewControls(viewId))
                sb.append(text(c)).append('\n');
            return sb.toString();
        });
    }

    /**
     * Types the text into the view's first text field that takes input and presses Enter: the
     * key events SWT sends for each key, with the character inserted where the field lets it in.
     */
    public static void typeAndEnter(String viewId, String value) throws Exception {
        ui(() -> {
            for (Control c : viewControls(viewId)) {
                if (c instanceof Text && ((Text) c).getEditable() && c.isVisible()) {
                    Text text = (Text) c;
                    text.setFocus();
                    text.selectAll();
                    for (char ch : value.toCharArray()) {
                        Event down = key(ch, ch);
                        text.notifyListeners(SWT.KeyDown, down);
                        if (down.doit)
                            text.insert(String.valueOf(ch));
                        text.notifyListeners(SWT.KeyUp, key(ch, ch));
                    }
                    Event traverse = key(SWT.CR, SWT.CR);
                    traverse.detail = SWT.TRAVERSE_RETURN;
                    text.notifyListeners(SWT.Traverse, traverse);
                    if (!traverse.doit)
                        return null;
                    text.notifyListeners(SWT.KeyDown, key(SWT.CR, SWT.CR));
                    text.notifyListeners(SWT.KeyUp, key(SWT.CR, SWT.CR));
                    return null;
                }
            }
            throw new IllegalStateException("no input field in " + viewId);
        });
    }

    /** Clicks the view's button with the caption (a host keypad key). */
    public static void press(String viewId, String caption) throws Exception {
        ui(() -> {
            for (Control c : viewControls(viewId)) {
                if (c instanceof Button && ((Button) c).getText().equals(caption)) {
                    c.notifyListeners(SWT.Selection, new Event());
                    return null;
                }
            }
            throw new IllegalStateException("no button " + caption + " in " + viewId);
        });
    }

    /** Closes the workbench, which ends the application. */
    public static void close() throws Exception {
        ui(() -> PlatformUI.getWorkbench().close());
    }

    private static Event key(char ch, int keyCode) {
        Event e = new Event();
        e.character = ch;
        e.keyCode = keyCode;
        e.doit = true;
        return e;
    }

    private static Table applicationsTable() {
        for (Shell shell : PlatformUI.getWorkbench().getDisplay().getShells())
            for (Control c : all(shell, new ArrayList<>()))
                if (c instanceof Table && ((Table) c).getItemCount() > 0
                        && ((Table) c).getItem(0).getData() instanceof RcpApplication)
                    return (Table) c;
        throw new IllegalStateException("no applications view");
    }

    /** The controls of the open views of the id (each view's part widget and all under it). */
    private static List<Control> viewControls(String viewId) {
        List<Control> ret = new ArrayList<>();
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        for (IViewReference ref : page.getViewReferences()) {
            if (ref.getId().equals(viewId) && ref.getPart(false) != null) {
                Object widget = ((PartSite) ref.getPart(false).getSite()).getModel().getWidget();
                if (widget instanceof Control)
                    all((Control) widget, ret);
            }
        }
        return ret;
    }

    private static List<Control> all(Control c, List<Control> into) {
        into.add(c);
        if (c instanceof Composite)
            for (Control child : ((Composite) c).getChildren())
                all(child, into);
        return into;
    }

    private static String text(Control c) {
        if (c instanceof Label)
            return ((Label) c).getText();
        if (c instanceof CLabel)
            return String.valueOf(((CLabel) c).getText());
        if (c instanceof Button)
            return ((Button) c).getText();
        if (c instanceof Text)
            return ((Text) c).getText();
        if (c instanceof StyledText)
            return ((StyledText) c).getText();
        return "";
    }

    private static <T> T ui(Callable<T> task) throws Exception {
        Display display = PlatformUI.getWorkbench().getDisplay();
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        display.syncExec(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null)
            throw failure.get();
        return result.get();
    }
}
