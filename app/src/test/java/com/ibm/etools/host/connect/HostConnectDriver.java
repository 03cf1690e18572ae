// What a user does with the Host Connect plug-in in the toolkit host's workbench, for HostConnectToolkitTest: loaded in
// the Host Connect bundle, it defines a connection in the Remote Systems view and chooses Host Connect Emulator from its
// pop-up menu, works the editor's fields, buttons and host screen, opens .hce files as a double click does and sets the
// plug-in's preference page, on the display thread.
package com.ibm.etools.host.connect;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.etools.host.connect.editors.HostConnectEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.ide.IDE;

/**
 * Every public method does its widget work inside ui(), on the display thread, and the waits
 * happen outside it.
 */
public final class HostConnectDriver {
    private HostConnectDriver() {
    }

    /**
     * The active window is only found on the display thread, so this is only called from within
     * ui().
     */
    private static IWorkbenchPage page() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    private static HostConnectEditor editor() {
        // This throws ClassCastException when the active editor is not a Host Connect editor.
        return (HostConnectEditor) page().getActiveEditor();
    }

    /**
     * Shows the Remote Systems view, defines the connection there (as its New Connection does), selects it and chooses
     * the item of its pop-up menu; answers the menu's items, one a line.
     */
    public static String hostConnect(String name, String host, String item) throws Exception {
        return ui(() -> {
            IViewPart view = page().showView("com.ibm.etools.systems.core.ui.view.systemView");
            // addConnection and select are found by reflection on the view's own class, because
            // IViewPart does not declare them.
            Object connection = view.getClass().getMethod("addConnection", String.class, String.class, String.class)
                .invoke(view, name, "z/OS", host);
            view.getClass().getMethod("select", Object.class).invoke(view, connection);
            Menu menu = ((Viewer) view.getSite().getSelectionProvider()).getControl().getMenu();
            // Show lets the menu fill its items for the current selection, as opening it with the
            // mouse does.
            menu.notifyListeners(SWT.Show, new Event());
            StringBuilder items = new StringBuilder();
            MenuItem chosen = null;
            for (MenuItem i : menu.getItems()) {
                items.append(i.getText()).append('\n');
                if (i.getText().equals(item)) chosen = i;
            }
            menu.notifyListeners(SWT.Hide, new Event());
            // The chosen item is selected only after the menu is hidden, in the order a click
            // runs.
            if (chosen != null) chosen.notifyListeners(SWT.Selection, new Event());
            return items.toString();
        });
    }

    /** The active editor's title and the texts of its Host Properties page (labels, fields, buttons), one a line. */
    public static String properties() throws Exception {
        return ui(() -> {
            StringBuilder sb = new StringBuilder(editor().getTitle()).append('\n');
            for (Control c : all(propertiesPage(), new ArrayList<>()))
                if (c instanceof Label) sb.append(((Label) c).getText()).append('\n');
                else if (c instanceof Text) sb.append(((Text) c).getText()).append('\n');
                else if (c instanceof Combo) sb.append(((Combo) c).getText()).append('\n');
            return sb.toString();
        });
    }

    private static Composite propertiesPage() {
        Control c = editor().getTerminal();
        while (!(c.getParent() instanceof org.eclipse.swt.custom.CTabFolder)) c = c.getParent();
        // The Host Properties page is the tab folder's page that holds a "Host port:" label.
        for (Control page : c.getParent().getChildren())
            for (Control d : all(page, new ArrayList<>()))
                if (d instanceof Label && ((Label) d).getText().equals("Host port:")) return (Composite) page;
        throw new IllegalStateException("no properties page");
    }

    /** Types the value into the field after the label on the Host Properties page, as the keyboard does. */
    public static void type(String label, String value) throws Exception {
        ui(() -> {
            boolean after = false;
            for (Control c : all(propertiesPage(), new ArrayList<>())) {
                // Each label resets the flag, so only a Text before the next label counts as the
                // field of this label.
                if (c instanceof Label) after = ((Label) c).getText().equals(label);
                else if (after && c instanceof Text) {
                    ((Text) c).setText(value);
                    return null;
                }
            }
            throw new IllegalStateException("no field " + label);
        });
    }

    /** Presses the button of the Host Properties page (it must be enabled). */
    public static void press(String caption) throws Exception {
        ui(() -> {
            for (Control c : all(propertiesPage(), new ArrayList<>()))
                if (c instanceof Button && ((Button) c).getText().equals(caption)) {
                    // A disabled button throws rather than being fired, because a real click could
                    // not press it.
                    if (!c.isEnabled()) throw new IllegalStateException(caption + " is disabled");
                    c.notifyListeners(SWT.Selection, new Event());
                    return null;
                }
            throw new IllegalStateException("no button " + caption);
        });
    }

    /** Presses the button as press does; answers the texts of the message dialog it opens (which is then closed), or "". */
    public static String pressAnswering(String caption) throws Exception {
        return ui(() -> {
            StringBuilder shown = new StringBuilder();
            // runs in the event loop of the dialog, once it is open
            PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
                for (org.eclipse.swt.widgets.Shell s : PlatformUI.getWorkbench().getDisplay().getShells())
                    if (s.getData() instanceof org.eclipse.jface.dialogs.MessageDialog) {
                        for (Control c : all(s, new ArrayList<>()))
                            if (c instanceof Label) shown.append(((Label) c).getText()).append('\n');
                        ((org.eclipse.jface.dialogs.MessageDialog) s.getData()).close();
                    }
            });
            press(caption);
            // The texts are read only after press returns, once the dialog has been closed.
            return shown.toString();
        });
    }

    /** Waits until the editor's host screen shows the text; answers the screen (its rows), or what it shows by then. */
    public static String screen(String expected) throws Exception {
        String shown = "";
        // The wait happens off the display thread, 200 ms at a time and 30 seconds at most, so the
        // editor can keep drawing the host screen.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            shown = ui(() -> {
                ECLSession session = editor().getTerminal() == null ? null : editor().getTerminal().getECLSession();
                // A session that has not started shows "", so the wait goes on.
                if (session == null || !session.IsCommStarted()) return "";
                ECLPS ps = session.GetPS();
                // The buffer is one char longer than the screen, and only the screen's GetSize
                // chars are kept.
                char[] text = new char[ps.GetSize() + 1];
                ps.GetScreen(text, text.length, ECLConstants.TEXT_PLANE);
                return new String(text, 0, ps.GetSize());
            });
            if (shown.contains(expected)) break;
        }
        return shown;
    }

    /** Types the text on the host screen and presses Enter, as the keyboard does. */
    public static void typeOnScreen(String text) throws Exception {
        // The carriage return becomes the Enter key in type.
        type(text + "\r");
    }

    /** Types the text on the host screen (no Enter); answers whether what the screen draws has changed within 5 seconds. */
    public static boolean typeShows(String text) throws Exception {
        // The drawn pixels are compared. The polling runs outside ui, so the screen can repaint
        // between looks.
        byte[] before = picture();
        type(text);
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(200))
            if (!java.util.Arrays.equals(before, picture())) return true;
        return false;
    }

    private static byte[] picture() throws Exception {
        return ui(() -> {
            Control screen = editor().getTerminal().getScreen();
            org.eclipse.swt.graphics.Image image = new org.eclipse.swt.graphics.Image(screen.getDisplay(), screen.getSize().x, screen.getSize().y);
            org.eclipse.swt.graphics.GC gc = new org.eclipse.swt.graphics.GC(image);
            screen.print(gc);
            // The GC and the Image hold system resources, so both are disposed once the pixel data
            // has been copied out.
            gc.dispose();
            byte[] data = image.getImageData().data;
            image.dispose();
            return data;
        });
    }

    private static void type(String keys) throws Exception {
        ui(() -> {
            Control screen = editor().getTerminal().getScreen();
            // Focus comes first, so the keys reach the screen as typing would.
            screen.setFocus();
            for (char ch : keys.toCharArray()) {
                Event e = new Event();
                e.character = ch;
                // The key code is the character itself, except for the carriage return, which is
                // sent as the Enter key.
                e.keyCode = ch == '\r' ? SWT.CR : ch;
                screen.notifyListeners(SWT.KeyDown, e);
                screen.notifyListeners(SWT.KeyUp, e);
            }
            return null;
        });
    }

    /** Presses and lets go the left or the right Ctrl key alone on the host screen, as the keyboard does. */
    public static void ctrl(boolean right) throws Exception {
        ui(() -> {
            Control screen = editor().getTerminal().getScreen();
            screen.setFocus();
            Event e = new Event();
            e.keyCode = SWT.CTRL;
            // Only the key location tells the left Ctrl key from the right one.
            e.keyLocation = right ? SWT.RIGHT : SWT.LEFT;
            screen.notifyListeners(SWT.KeyDown, e);
            screen.notifyListeners(SWT.KeyUp, e);
            return null;
        });
    }

    /** Saves the active editor (as Ctrl+S does). */
    public static void save() throws Exception {
        // false saves without asking for confirmation.
        ui(() -> page().saveEditor(editor(), false));
    }

    /** Closes every editor. */
    public static void closeEditors() throws Exception {
        // false closes without asking, so unsaved changes are discarded.
        ui(() -> page().closeAllEditors(false));
    }

    /** Opens the file of the project in the editor its name is registered for, as a double click does; answers the editor's id. */
    public static String open(String project, String path) throws Exception {
        return ui(() -> {
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject(project).getFile(new Path(path));
            return IDE.openEditor(page(), file, true).getSite().getId();
        });
    }

    /**
     * Opens Preferences on the plug-in's page, checks the Ctrl key mapping, chooses the commands for the left and right
     * Ctrl keys and presses OK; answers the page's title and the values its preference store then holds.
     */
    public static String preferences(String left, String right) throws Exception {
        return ui(() -> {
            PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, "com.ibm.etools.host.connect.HostConnectPreferencesPage", null, null);
            // Without blocking, open returns at once and the dialog can be worked from this same
            // display-thread task.
            dialog.setBlockOnOpen(false);
            dialog.open();
            String title = dialog.getSelectedPage() == null ? "" : ((org.eclipse.jface.preference.IPreferencePage) dialog.getSelectedPage()).getTitle();
            List<Combo> combos = new ArrayList<>();
            for (Control c : all(dialog.getShell(), new ArrayList<>())) {
                // setSelection sends no event, so Selection is fired as a click would.
                if (c instanceof Button && (c.getStyle() & SWT.CHECK) != 0 && ((Button) c).getText().startsWith("Map the Ctrl")) {
                    ((Button) c).setSelection(true);
                    c.notifyListeners(SWT.Selection, new Event());
                }
                if (c instanceof Combo) combos.add((Combo) c);
            }
            String[] values = { left, right };
            for (int i = 0; i < 2; i++) {
                // The first two combos in tree order are taken as left and right. A value not in
                // the list gives index -1, which select ignores, leaving the combo as it was.
                combos.get(i).select(combos.get(i).indexOf(values[i]));
                combos.get(i).notifyListeners(SWT.Selection, new Event());
            }
            for (Control c : all(dialog.getShell(), new ArrayList<>()))
                if (c instanceof Button && ((Button) c).getText().replace("&", "").matches("OK|Apply and Close")) {
                    c.notifyListeners(SWT.Selection, new Event());
                    break;
                }
            // The store is read after OK, so it shows what the page saved.
            org.eclipse.jface.preference.IPreferenceStore store = HostConnectPlugin.getDefault().getPreferenceStore();
            return title + "\n" + store.getBoolean(HostConnectConstants.MAP_CTRL_KEYS) + " " + store.getString(HostConnectConstants.LEFT_CTRL_ACTION)
                + " " + store.getString(HostConnectConstants.RIGHT_CTRL_ACTION);
        });
    }

    /**
     * The tree is walked depth first with a parent before its children, so a label comes before
     * the fields that follow it.
     */
    private static List<Control> all(Control c, List<Control> into) {
        into.add(c);
        if (c instanceof Composite)
            for (Control child : ((Composite) c).getChildren())
                all(child, into);
        return into;
    }

    /**
     * syncExec runs the task on the display thread and waits for it. Called from the display
     * thread, as press is from pressAnswering, it runs the task at once.
     */
    private static <T> T ui(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        PlatformUI.getWorkbench().getDisplay().syncExec(() -> {
            try {
                result.set(task.call());
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        // The task's failure is rethrown on the caller's thread: exceptions as they are, and
        // errors wrapped in IllegalStateException.
        if (failure.get() instanceof Exception) throw (Exception) failure.get();
        if (failure.get() != null) throw new IllegalStateException(failure.get());
        return result.get();
    }
}
