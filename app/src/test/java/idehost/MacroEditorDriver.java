// What a user does in the toolkit's macro editor (the editor plugin.xml registers for .hma), for
// com.ibm.hats.studio.ToolkitMacroEditorTest: loaded in the toolkit bundle (beside idehost.WorkbenchDriver, which opens
// the editor), it acts on the active editor's tabs and widgets on the display thread, and on the window of the advanced
// macro editor (Swing) that its overview page opens.
package idehost;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.hats.studio.HostAccess.dialogs.SaveMacroDialog;
import com.ibm.hats.studio.editors.HMultiPageEditor;

public final class MacroEditorDriver {
    private MacroEditorDriver() {
    }

    /** Refreshes the project from its folder (files written beside the workbench), as File > Refresh does. */
    public static void refresh(String project) throws Exception {
        ui(() -> {
            ResourcesPlugin.getWorkspace().getRoot().getProject(project).refreshLocal(IResource.DEPTH_INFINITE, null);
            return null;
        });
    }

    /** Shows the tab of the given title, as a click on it does. */
    public static void showTab(String title) throws Exception {
        ui(() -> {
            CTabFolder folder = (CTabFolder) editor().getContainer();
            for (int i = 0; i < folder.getItemCount(); i++)
                if (folder.getItem(i).getText().equals(title)) {
                    editor().setActivePage(i);
                    return null;
                }
            throw new IllegalStateException("no tab " + title);
        });
    }

    /** Types the text into the overview page's description (its only multi-line field). */
    public static void typeDescription(String text) throws Exception {
        ui(() -> {
            for (Control c : all(editor().getCurrentPage(), new ArrayList<>()))
                if (c instanceof Text && (c.getStyle() & SWT.MULTI) != 0) {
                    ((Text) c).setText(text);
                    return null;
                }
            throw new IllegalStateException("no description field");
        });
    }

    /** The source page's text. */
    public static String source() throws Exception {
        return ui(() -> editor().getSourceDocument().get());
    }

    /** Replaces the first occurrence of {@code from} with {@code to} in the source page's text, as typing does. */
    public static void editSource(String from, String to) throws Exception {
        ui(() -> {
            org.eclipse.jface.text.IDocument d = editor().getSourceDocument();
            int at = d.get().indexOf(from);
            if (at < 0) throw new IllegalStateException("no " + from + " in the source");
            d.replace(at, from.length(), to);
            return null;
        });
    }

    /** Whether the active editor has unsaved changes. */
    public static boolean isDirty() throws Exception {
        return ui(() -> editor().isDirty());
    }

    /** Saves the active editor, as File > Save does. */
    public static void save() throws Exception {
        ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().saveEditor(editor(), false));
    }

    /**
     * Presses the overview page's button of the given caption without waiting for what it opens (the advanced macro
     * editor's window, which the page waits on while it is shown).
     */
    public static void press(String caption) throws Exception {
        Button button = ui(() -> {
            for (Control c : all(editor().getCurrentPage(), new ArrayList<>()))
                if (c instanceof Button && ((Button) c).getText().equals(caption)) return (Button) c;
            throw new IllegalStateException("no button " + caption);
        });
        PlatformUI.getWorkbench().getDisplay().asyncExec(() -> button.notifyListeners(SWT.Selection, new Event()));
    }

    /**
     * Saves a macro of the text with the save macro dialog: the project chosen, the name typed, OK pressed; answers
     * whether the dialog closed (else it is cancelled).
     */
    public static boolean saveMacro(String project, String name, String text) throws Exception {
        return ui(() -> {
            Macro macro = new Macro();
            macro.setMacro(text);
            SaveMacroDialog dialog = new SaveMacroDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), macro);
            dialog.setBlockOnOpen(false);
            dialog.open();
            for (Control c : all(dialog.getShell(), new ArrayList<>())) {
                if (c instanceof Combo) ((Combo) c).setText(project);
                if (c instanceof Text) ((Text) c).setText(name);
            }
            for (Control c : all(dialog.getShell(), new ArrayList<>()))
                if (c instanceof Button && Integer.valueOf(IDialogConstants.OK_ID).equals(c.getData())) {
                    c.notifyListeners(SWT.Selection, new Event());
                    break;
                }
            boolean closed = dialog.getShell() == null;
            if (!closed) dialog.close();
            return closed;
        });
    }

    /** The shown window of the title (waiting for it up to 30 seconds): its texts (labels, fields, lists), one a line. */
    public static String window(String title) throws Exception {
        Window w = awtWindow(title);
        StringBuilder sb = new StringBuilder();
        EventQueue.invokeAndWait(() -> {
            for (Component c : all(w, new ArrayList<>())) {
                if (c instanceof JLabel) sb.append(((JLabel) c).getText()).append('\n');
                if (c instanceof JTextComponent) sb.append(((JTextComponent) c).getText()).append('\n');
                if (c instanceof AbstractButton) sb.append(((AbstractButton) c).getText()).append('\n');
                if (c instanceof JList)
                    for (int i = 0; i < ((JList<?>) c).getModel().getSize(); i++)
                        sb.append(((JList<?>) c).getModel().getElementAt(i)).append('\n');
                if (c instanceof java.awt.List)
                    for (String item : ((java.awt.List) c).getItems())
                        sb.append(item).append('\n');
            }
        });
        return sb.toString();
    }

    /**
     * In the window of the title, types the value into the shown text field that holds {@code old} and confirms it with
     * Enter; then presses the button of the caption (for example OK) and waits until the window is gone.
     */
    public static void typeAndPress(String title, String old, String value, String caption) throws Exception {
        Window w = awtWindow(title);
        EventQueue.invokeAndWait(() -> {
            for (Component c : all(w, new ArrayList<>()))
                if (c instanceof JTextField && c.isShowing() && ((JTextField) c).getText().equals(old)) {
                    ((JTextField) c).setText(value);
                    ((JTextField) c).postActionEvent();
                    break;
                }
            List<String> captions = new ArrayList<>();
            for (Component c : all(w, new ArrayList<>()))
                if (c instanceof AbstractButton && c.isShowing()) {
                    if (caption.equals(((AbstractButton) c).getText())) {
                        ((AbstractButton) c).doClick();
                        return;
                    }
                    captions.add(((AbstractButton) c).getText());
                }
            throw new IllegalStateException("no button " + caption + " in " + captions);
        });
        for (long end = System.currentTimeMillis() + 30000; w.isShowing() && System.currentTimeMillis() < end;)
            Thread.sleep(100);
        // the page takes the macro back on the display thread once the window is gone
        ui(() -> null);
    }

    private static Window awtWindow(String title) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
            for (Window w : Window.getWindows())
                if (w instanceof Frame && w.isShowing() && title.equals(((Frame) w).getTitle())) return w;
        throw new IllegalStateException("no window " + title);
    }

    private static List<Component> all(Component c, List<Component> into) {
        into.add(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                all(child, into);
        return into;
    }

    private static HMultiPageEditor editor() {
        IEditorPart e = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        return (HMultiPageEditor) e;
    }

    private static List<Control> all(Control c, List<Control> into) {
        return WorkbenchDriver.all(c, into);
    }

    private static <T> T ui(Callable<T> task) throws Exception {
        return WorkbenchDriver.ui(task);
    }
}
