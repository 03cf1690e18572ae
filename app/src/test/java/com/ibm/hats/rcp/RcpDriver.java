package com.ibm.hats.rcp;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.MacroPrompt;
import com.ibm.hats.common.MacroPromptContainer;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptAdapter;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptDMS;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptDataModelManager;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptModelAdapterFactory;
import com.ibm.hats.rcp.transform.ComponentRendering;
import com.ibm.hats.rcp.transform.RcpRenderingRulesEngine;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.transform.widgets.SwtInputWidget;
import com.ibm.hats.rcp.ui.composites.HostKeypadComposite;
import com.ibm.hats.rcp.ui.misc.HostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IHostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.KeypadKey;
import com.ibm.hats.rcp.ui.transformations.RcpTransformationFragment;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LazyResourceManager;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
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
            for (TableItem item : applicationsTable().getItems())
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
     * view is made the active part, then the key events SWT sends for each key go to the field,
     * with the character inserted where the field lets it in.
     */
    public static void typeAndEnter(String viewId, String value) throws Exception {
        type(viewId, value, true);
    }

    /** Types the text into the view's first text field that takes input (without Enter). */
    public static void type(String viewId, String value) throws Exception {
        type(viewId, value, false);
    }

    private static void type(String viewId, String value, boolean enter) throws Exception {
        ui(() -> {
            activate(viewId);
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
                    if (!enter)
                        return null;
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

    /**
     * Presses the keys (separated by spaces: a character, or a key as its key binding writes it, "CR", "INSERT") from the
     * caret position in the view's first text field that takes input, with the keyboard's own events, as the display
     * gets them from the window system; the pointer is moved over the field first, since with no window manager the X
     * server sends keys to the window under it.
     */
    public static void typeKeys(String viewId, int caret, String keys) throws Exception {
        ui(() -> {
            activate(viewId);
            for (Control c : viewControls(viewId)) {
                if (c instanceof Text && ((Text) c).getEditable() && c.isVisible()) {
                    Event move = new Event();
                    move.type = SWT.MouseMove;
                    move.x = c.toDisplay(5, 5).x;
                    move.y = c.toDisplay(5, 5).y;
                    c.getDisplay().post(move);
                    c.setFocus();
                    ((Text) c).setSelection(caret);
                    for (String token : keys.split(" ")) {
                        int code = token.length() == 1 ? 0 : KeyStroke.getInstance(token).getNaturalKey();
                        for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
                            Event key = key(code == 0 ? token.charAt(0) : 0, code);
                            key.type = type;
                            c.getDisplay().post(key);
                        }
                    }
                    return null;
                }
            }
            throw new IllegalStateException("no input field in " + viewId);
        });
    }

    /**
     * Clicks the view's button with the caption (a host keypad key, a page's button), after the
     * display thread returns, since the button may open a dialog.
     */
    public static void press(String viewId, String caption) throws Exception {
        ui(() -> {
            for (Control c : viewControls(viewId)) {
                if (c instanceof Button && ((Button) c).getText().equals(caption)) {
                    Display.getCurrent().asyncExec(() -> c.notifyListeners(SWT.Selection, new Event()));
                    return null;
                }
            }
            throw new IllegalStateException("no button " + caption + " in " + viewId);
        });
    }

    /**
     * Presses a key of the keyboard in the view as its key binding writes it ("F3", "Ctrl+D",
     * "ESC"): the view is made the active part and the key-down event SWT sends for the key goes
     * to the view's input field, where the workbench's key bindings see it first.
     */
    public static void key(String viewId, String sequence) throws Exception {
        ui(() -> {
            IViewPart part = activate(viewId);
            Control target = null;
            for (Control c : viewControls(viewId))
                if (target == null && c instanceof Text && c.isVisible())
                    target = c;
            if (target == null)
                target = ((PartSite) part.getSite()).getModel().getWidget() instanceof Control
                        ? (Control) ((PartSite) part.getSite()).getModel().getWidget() : null;
            target.setFocus();
            KeyStroke stroke = KeyStroke.getInstance(sequence);
            int natural = stroke.getNaturalKey();
            Event down = new Event();
            down.stateMask = stroke.getModifierKeys();
            down.keyCode = Character.isLetter(natural) ? Character.toLowerCase(natural) : natural;
            down.character = (down.stateMask & SWT.CTRL) != 0 && Character.isLetter(natural)
                    ? (char) (natural & 0x1f) : natural < 0x10000 ? (char) natural : 0;
            down.doit = true;
            target.notifyListeners(SWT.KeyDown, down);
            return null;
        });
    }

    /**
     * Runs the entry of the applications view's context menu for the listed application, as
     * choosing it there does (after the display thread returns, since the entry may open a dialog).
     */
    public static void applicationMenu(String application, String entry) throws Exception {
        ui(() -> {
            Table table = applicationsTable();
            for (int i = 0; i < table.getItemCount(); i++)
                if (table.getItem(i).getText().equals(application)) {
                    table.setSelection(i);
                    table.notifyListeners(SWT.Selection, new Event());
                }
            choose(table.getMenu(), entry);
            return null;
        });
    }

    /** Runs the entry of the window's menu bar (the menu, then its entry), as choosing it does. */
    public static void windowMenu(String menu, String entry) throws Exception {
        ui(() -> {
            Menu bar = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getMenuBar();
            for (MenuItem item : bar.getItems())
                if (label(item.getText()).equals(menu)) {
                    choose(item.getMenu(), entry);
                    return null;
                }
            throw new IllegalStateException("no menu " + menu);
        });
    }

    /** Runs the entry of the view's menu (its pull-down menu), as choosing it there does. */
    public static void viewMenu(String viewId, String entry) throws Exception {
        ui(() -> {
            for (IViewReference ref : page().getViewReferences()) {
                if (ref.getId().equals(viewId) && ref.getView(false) != null) {
                    IMenuManager menu = ref.getView(false).getViewSite().getActionBars().getMenuManager();
                    for (IContributionItem item : menu.getItems())
                        if (item instanceof ActionContributionItem
                                && label(((ActionContributionItem) item).getAction().getText()).equals(entry)) {
                            IAction action = ((ActionContributionItem) item).getAction();
                            Display.getCurrent().asyncExec(action::run);
                            return null;
                        }
                }
            }
            throw new IllegalStateException("no entry " + entry + " in the menu of " + viewId);
        });
    }

    /** The text the open dialog of the title shows (labels, buttons, fields, trees, tables), or null. */
    public static String dialogText(String title) throws Exception {
        return ui(() -> {
            Shell shell = dialog(title, false);
            if (shell == null)
                return null;
            StringBuilder sb = new StringBuilder();
            for (Control c : all(shell, new ArrayList<>())) {
                sb.append(text(c)).append('\n');
                if (c instanceof Tree)
                    for (TreeItem item : ((Tree) c).getItems())
                        treeText(item, sb);
            }
            return sb.toString();
        });
    }

    /** Selects the item of the dialog's tree (a page of a preference or property dialog). */
    public static void selectPage(String title, String label) throws Exception {
        ui(() -> {
            Shell shell = dialog(title, true);
            if (shell.getData() instanceof PreferenceDialog)
                ((PreferenceDialog) shell.getData()).getTreeViewer().expandAll();
            for (Control c : all(shell, new ArrayList<>()))
                if (c instanceof Tree) {
                    TreeItem item = find(((Tree) c).getItems(), label);
                    if (item != null) {
                        ((Tree) c).setSelection(item);
                        Event e = new Event();
                        e.item = item;
                        c.notifyListeners(SWT.Selection, e);
                        return null;
                    }
                }
            throw new IllegalStateException("no page " + label + " in " + title);
        });
    }

    /**
     * Clicks the dialog's button with the caption (a check box changes its state first), after
     * the display thread returns, since the button may open a dialog of its own.
     */
    public static void click(String title, String caption) throws Exception {
        ui(() -> {
            for (Control c : all(dialog(title, true), new ArrayList<>()))
                if (c instanceof Button && c.isVisible() && label(((Button) c).getText()).equals(caption)) {
                    Button b = (Button) c;
                    if ((b.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0)
                        b.setSelection((b.getStyle() & SWT.RADIO) != 0 || !b.getSelection());
                    Display.getCurrent().asyncExec(() -> b.notifyListeners(SWT.Selection, new Event()));
                    return null;
                }
            throw new IllegalStateException("no button " + caption + " in " + title);
        });
    }

    /** Types the value into the dialog's field that follows the label, or its nth field (from 0). */
    public static void setField(String title, String labelOrIndex, String value) throws Exception {
        ui(() -> {
            List<Control> controls = all(dialog(title, true), new ArrayList<>());
            boolean after = false;
            int n = 0;
            for (Control c : controls) {
                if (c instanceof Label && label(((Label) c).getText()).equals(labelOrIndex))
                    after = true;
                if ((c instanceof Text || c instanceof Combo) && c.isVisible() && c.isEnabled()) {
                    if (after || String.valueOf(n++).equals(labelOrIndex)) {
                        if (c instanceof Text)
                            ((Text) c).setText(value);
                        else
                            ((Combo) c).setText(value);
                        c.notifyListeners(SWT.Modify, new Event());
                        return null;
                    }
                }
            }
            throw new IllegalStateException("no field " + labelOrIndex + " in " + title);
        });
    }

    /** Whether the sessions of the open views of the id are in a steady state (ready for input). */
    public static boolean ready(String viewId) throws Exception {
        return ui(() -> {
            for (IViewReference ref : page().getViewReferences())
                if (ref.getId().equals(viewId) && ref.getView(false) instanceof ITransformationView
                        && !((ITransformationView) ref.getView(false)).getSessionService().getSessionServiceState().isSteadyState())
                    return false;
            return true;
        });
    }

    /** The state of the session of the first open view of the id (e.g. OPERATIONAL, DISCONNECTED), or null. */
    public static String state(String viewId) throws Exception {
        return ui(() -> {
            for (IViewReference ref : page().getViewReferences())
                if (ref.getId().equals(viewId) && ref.getView(false) instanceof ITransformationView)
                    return String.valueOf(((ITransformationView) ref.getView(false)).getSessionService().getCurrentState());
            return null;
        });
    }

    /** Whether the session of the open view of the id has its application instance, connected to the host. */
    public static boolean hostConnected(String viewId) throws Exception {
        return ui(() -> {
            for (IViewReference ref : page().getViewReferences())
                if (ref.getId().equals(viewId) && ref.getView(false) instanceof ITransformationView) {
                    ISessionService s = ((ITransformationView) ref.getView(false)).getSessionService();
                    ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(s.getClientId());
                    ApplicationSpecificInfo asi = csi == null ? null
                            : csi.peekAll(ApplicationSpecificInfo.createCompositeAsiId(s.getApplicationId(), s.getViewId()));
                    Session session = asi == null ? null : (Session) asi.getConnectionHashtable().get("Session");
                    if (session != null && session.getECLSession() != null && session.getECLSession().IsCommStarted())
                        return true;
                }
            return false;
        });
    }

    /** The number of rows of the first table of the open views of the id. */
    public static int rows(String viewId) throws Exception {
        return ui(() -> {
            for (Control c : viewControls(viewId))
                if (c instanceof Table)
                    return ((Table) c).getItemCount();
            throw new IllegalStateException("no table in " + viewId);
        });
    }

    /**
     * Selects all rows of the first table of the view and runs the entry of its context menu,
     * as choosing it there does (after the display thread returns: it may open a dialog).
     */
    public static void tableMenu(String viewId, String entry) throws Exception {
        ui(() -> {
            for (Control c : viewControls(viewId))
                if (c instanceof Table) {
                    ((Table) c).selectAll();
                    c.notifyListeners(SWT.Selection, new Event());
                    choose(c.getMenu(), entry);
                    return null;
                }
            throw new IllegalStateException("no table in " + viewId);
        });
    }

    /** The ids of the open views. */
    public static String views() throws Exception {
        return ui(() -> {
            StringBuilder sb = new StringBuilder();
            for (IViewReference ref : page().getViewReferences())
                sb.append(ref.getId()).append('\n');
            return sb.toString();
        });
    }

    /** Closes the open views of the id, as their close button does. */
    public static void closeView(String viewId) throws Exception {
        ui(() -> {
            for (IViewReference ref : page().getViewReferences())
                if (ref.getId().equals(viewId))
                    Display.getCurrent().asyncExec(() -> page().hideView(ref));
            return null;
        });
    }

    /** Closes the workbench, which ends the application. */
    public static void close() throws Exception {
        // not waited for: a dialog the workbench opens on closing must not hold the caller
        PlatformUI.getWorkbench().getDisplay().asyncExec(() -> PlatformUI.getWorkbench().close());
    }

    /** The number of text fields that the input widget draws for an input field, a null element and an input field. */
    public static int inputWidgetFields() throws Exception {
        return ui(() -> {
            Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
            try {
                SwtInputWidget widget = new SwtInputWidget(new ComponentElement[] { new InputComponentElement("one", 81, 10), null,
                        new InputComponentElement("two", 161, 10) }, new Properties());
                widget.setContextAttributes(new RcpContextAttributes());
                int n = 0;
                for (Control c : all(widget.drawSwt(shell)[0], new ArrayList<>()))
                    if (c instanceof Text)
                        n++;
                return n;
            } finally {
                shell.dispose();
            }
        });
    }

    /**
     * The references that the workbench's shared colors gain while a keypad of links is shown
     * after the given number of redraws with other keys, and after the keypad is disposed.
     */
    public static int[] keypadLinkColorReferences(int redraws) throws Exception {
        return ui(() -> {
            Display display = PlatformUI.getWorkbench().getDisplay();
            int before = references(JFaceResources.getResources(display));
            Shell shell = new Shell(display);
            HostKeypadComposite keypad = new HostKeypadComposite(shell, null, null);
            for (int i = 0; i < redraws; i++)
                keypad.update(new HostKeypadDisplayInfo(new KeypadKey[] { new KeypadKey("[pf" + (i % 2 + 1) + "]", "PF" + (i % 2 + 1)),
                        new KeypadKey("[enter]", "Enter") }, true, IHostKeypadDisplayInfo.DISPLAY_LINK));
            int shown = references(JFaceResources.getResources(display)) - before;
            shell.dispose();
            return new int[] { shown, references(JFaceResources.getResources(display)) - before };
        });
    }

    /** The references that the display's resource manager (under its cache, if any) counts. */
    private static int references(Object resourceManager) throws Exception {
        if (resourceManager instanceof LazyResourceManager) {
            Field parent = LazyResourceManager.class.getDeclaredField("parent");
            parent.setAccessible(true);
            return references(parent.get(resourceManager));
        }
        Field map = resourceManager.getClass().getSuperclass().getDeclaredField("map");
        map.setAccessible(true);
        int n = 0;
        for (Object refCount : ((Map<?, ?>) map.get(resourceManager)).values()) {
            Field count = refCount.getClass().getDeclaredField("count");
            count.setAccessible(true);
            n += count.getInt(refCount);
        }
        return n;
    }

    /** A transformation fragment with one component rendering (its widget and component unset). */
    public static class Fragment extends RcpTransformationFragment {
        public Fragment(Composite parent, int style) {
            super(parent, style);
            new ComponentRendering(this, SWT.NONE);
        }
    }

    /**
     * The number of rendering items (or "none") that one rules engine gives for a rule of each of
     * the two fragment classes in turn, loaded from the runtime bundle, separated by a space.
     */
    public static String fragmentRenderingItems(String first, String second) throws Exception {
        return ui(() -> {
            Application app = new Application();
            app.setName("com.ibm.hats.rcp.runtime");
            app.setResourceLoader(new ResourceLoader(null));
            RcpRenderingRulesEngine engine = new RcpRenderingRulesEngine(null, null, null, null);
            StringBuilder sb = new StringBuilder();
            for (String fragment : new String[] { first, second }) {
                RenderingItem[] items = engine.getRenderingItemsFromRenderingRule(
                        new RenderingRule("rule", "com.ibm.hats.transform.components.InputComponent", null, new Properties(), fragment), app);
                sb.append(items == null ? "none" : String.valueOf(items.length)).append(' ');
            }
            return sb.toString().trim();
        });
    }

    /**
     * The values of the macro prompt adapters asked for (each once and then again, the same
     * adapter) from a macro prompt data graph that holds the one prompt, each followed by "|".
     */
    public static String macroPromptValues(String prompt, String value, String asked) throws Exception {
        MacroPromptContainer prompts = new MacroPromptContainer();
        prompts.put(prompt, new MacroPrompt(prompt, null, value));
        MacroPromptDataModelManager manager = new MacroPromptDataModelManager(
                new MacroPromptDataAccessService(MacroPromptDMS.INSTANCE.get(prompts)));
        MacroPromptModelAdapterFactory factory = (MacroPromptModelAdapterFactory) (Object) manager.getModelAdapterFactory();
        StringBuilder sb = new StringBuilder();
        for (String name : asked.split(",")) {
            MacroPromptAdapter adapter = factory.getMacroPromptAdapter(name);
            if (factory.getMacroPromptAdapter(name) != adapter)
                throw new IllegalStateException("another adapter for " + name);
            sb.append(adapter.getValue()).append('|');
        }
        return sb.toString();
    }

    /** Makes the view of the id the active part (as clicking into it does) and returns it. */
    private static IViewPart activate(String viewId) {
        IViewPart part = null;
        for (IViewReference ref : page().getViewReferences())
            if (ref.getId().equals(viewId) && ref.getView(false) != null)
                part = ref.getView(false);
        if (part == null)
            throw new IllegalStateException("no view " + viewId);
        page().activate(part);
        return part;
    }

    private static IWorkbenchPage page() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    /** Chooses the entry of the menu: the menu is filled as showing it fills it, then the entry is selected. */
    private static void choose(Menu menu, String entry) {
        menu.notifyListeners(SWT.Show, new Event());
        for (MenuItem item : menu.getItems())
            if (label(item.getText()).equals(entry)) {
                Display.getCurrent().asyncExec(() -> item.notifyListeners(SWT.Selection, new Event()));
                return;
            }
        StringBuilder sb = new StringBuilder();
        for (MenuItem item : menu.getItems())
            sb.append(" [").append(item.getText()).append(']');
        throw new IllegalStateException("no entry " + entry + " in the menu:" + sb);
    }

    /** A menu entry or caption without its mnemonic, accelerator and trailing dots. */
    private static String label(String text) {
        String s = text == null ? "" : text.replace("&", "");
        if (s.indexOf('\t') >= 0)
            s = s.substring(0, s.indexOf('\t'));
        return s.replaceFirst("(\\.\\.\\.|\u2026)$", "").trim();
    }

    /** The open shell (a dialog) whose title starts with the text. */
    private static Shell dialog(String title, boolean required) {
        for (Shell shell : PlatformUI.getWorkbench().getDisplay().getShells())
            if (!shell.isDisposed() && shell.isVisible() && shell.getText().startsWith(title))
                return shell;
        if (required)
            throw new IllegalStateException("no dialog " + title);
        return null;
    }

    private static TreeItem find(TreeItem[] items, String label) {
        for (TreeItem item : items) {
            if (item.getText().equals(label))
                return item;
            TreeItem found = find(item.getItems(), label);
            if (found != null)
                return found;
        }
        return null;
    }

    private static void treeText(TreeItem item, StringBuilder sb) {
        sb.append(item.getText()).append('\n');
        for (TreeItem child : item.getItems())
            treeText(child, sb);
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
        if (c instanceof Table) {
            StringBuilder sb = new StringBuilder();
            for (TableItem item : ((Table) c).getItems()) {
                for (int i = 0; i < Math.max(1, ((Table) c).getColumnCount()); i++)
                    sb.append(item.getText(i)).append(' ');
                sb.append('\n');
            }
            return sb.toString();
        }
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
