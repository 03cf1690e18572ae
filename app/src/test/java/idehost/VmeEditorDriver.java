// What a user does in the toolkit's visual macro editor (com.ibm.hats.vme.editor.VmeEditor), for
// com.ibm.hats.studio.ToolkitMacroEditorTest: loaded in the toolkit bundle, it acts on the active editor on the display
// thread. Screens and actions are added as the palette's creation tools add them once their wizard is done: a create
// request of the palette entry's factory, answered by the target part's edit policies, run on the design page's command
// stack; undo and redo are the editor's global actions (Edit > Undo, Ctrl+Z).
package idehost;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDE;

import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.hats.vme.commands.AddScreenActionsCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.editor.VmeEditor;
import com.ibm.hats.vme.editparts.MacroActionEditPart;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.model.MacroScreenModel;

/**
 * Every public method acts on whatever editor is active and does its work through
 * WorkbenchDriver.ui, on the display thread; editor() throws ClassCastException when the active
 * editor is not a VmeEditor.
 */
public final class VmeEditorDriver {
    private VmeEditorDriver() {
    }

    /** The active editor's class and its tabs, separated by |. */
    public static String pages() throws Exception {
        return WorkbenchDriver.ui(() -> {
            StringBuilder sb = new StringBuilder(active().getClass().getName());
            // Walks up from the design page's viewer control to the nearest CTabFolder, the one
            // holding the editor's tabs; if no ancestor is one, c becomes null and getParent
            // throws NullPointerException.
            org.eclipse.swt.widgets.Control c = editor().getDesignPage().getGraphicalViewer().getControl();
            while (!(c instanceof CTabFolder)) c = c.getParent();
            CTabFolder folder = (CTabFolder) c;
            for (int i = 0; i < folder.getItemCount(); i++)
                sb.append('|').append(folder.getItem(i).getText());
            return sb.toString();
        });
    }

    /** The labels of the design page's palette entries, drawers' entries after theirs. */
    public static String palette() throws Exception {
        return WorkbenchDriver.ui(() -> {
            List<String> labels = new ArrayList<>();
            entries(editor().getDesignPage().getGraphicalViewer().getEditDomain().getPaletteRoot(), labels);
            return String.join(",", labels);
        });
    }

    /**
     * Depth first: a drawer's own label comes before its entries, so a drawer "Actions" holding
     * "Input" gives "Actions,Input". Entries without a label add nothing.
     */
    private static void entries(PaletteContainer container, List<String> into) {
        for (Object o : container.getChildren()) {
            if (((PaletteEntry) o).getLabel() != null) into.add(((PaletteEntry) o).getLabel());
            if (o instanceof PaletteContainer) entries((PaletteContainer) o, into);
        }
    }

    /**
     * What the design page shows: for each part under the macro's part, the screen's name and the labels of its action
     * figures (or the part's class), one a line.
     */
    public static String shown() throws Exception {
        return WorkbenchDriver.ui(() -> {
            StringBuilder sb = new StringBuilder();
            // getContents() is the macro's part; a child that is not a screen is listed by its
            // class's simple name alone.
            for (Object o : editor().getDesignPage().getGraphicalViewer().getContents().getChildren()) {
                if (!(o instanceof MacroScreenEditPart)) {
                    sb.append(o.getClass().getSimpleName()).append('\n');
                    continue;
                }
                MacroScreenEditPart screen = (MacroScreenEditPart) o;
                sb.append(screen.getScreenModel().getName()).append(':');
                for (Object child : screen.getChildren())
                    if (child instanceof MacroActionEditPart)
                        sb.append(" [").append(((Label) ((GraphicalEditPart) child).getFigure()).getText()).append(']');
                sb.append('\n');
            }
            return sb.toString();
        });
    }

    /** Adds a screen of the name at the point with the palette's Screen entry; answers the command's label. */
    public static String addScreen(String name, int x, int y) throws Exception {
        return WorkbenchDriver.ui(() -> {
            // getNewObject asks the factory once and keeps the object in the request, so the
            // screen named here is the one the command adds.
            CreateRequest request = request("Screen");
            request.setLocation(new Point(x, y));
            ((MacroScreenModel) request.getNewObject()).setName(name);
            // The macro's part answers the request through its edit policies; null or a command
            // that cannot execute makes run throw.
            return run(editor().getDesignPage().getGraphicalViewer().getContents().getCommand(request));
        });
    }

    /** Adds an input action typing the text to the named screen with the palette's Input entry. */
    public static String addInput(String screen, String text) throws Exception {
        return WorkbenchDriver.ui(() -> {
            VmeDesignPage page = editor().getDesignPage();
            MacroScreenModel model = editor().getMacroModel().getScreenModel(screen);
            // Parts are registered by their model; if no part is registered for the model, part is
            // null and the next line throws NullPointerException.
            EditPart part = (EditPart) page.getGraphicalViewer().getEditPartRegistry().get(model);
            // The casts below assume the Input entry yields an AddScreenActionsCommand whose first
            // new model wraps a MacroActionInput.
            Command command = part.getCommand(request("Input"));
            // (what the action's wizard sets before the tool runs the command)
            ((MacroActionInput) ((AddScreenActionsCommand) command).getNewActionModels()[0].getHodMacroAction()).setText(text);
            return run(command);
        });
    }

    /**
     * The label must equal the entry's label exactly, case included; the first creation entry in
     * depth-first order wins.
     */
    private static CreateRequest request(String entryLabel) {
        List<PaletteEntry> all = new ArrayList<>();
        collect(editor().getDesignPage().getGraphicalViewer().getEditDomain().getPaletteRoot(), all);
        for (PaletteEntry e : all)
            if (e instanceof CreationToolEntry && entryLabel.equals(e.getLabel())) {
                CreateRequest request = new CreateRequest();
                request.setFactory(((CreationToolEntry) e).getFactory());
                return request;
            }
        throw new IllegalStateException("no palette entry " + entryLabel);
    }

    private static void collect(PaletteContainer container, List<PaletteEntry> into) {
        for (Object o : container.getChildren()) {
            into.add((PaletteEntry) o);
            if (o instanceof PaletteContainer) collect((PaletteContainer) o, into);
        }
    }

    /**
     * Executing on the design page's command stack, not on the command itself, puts the change on
     * the stack that undo and redo act on.
     */
    private static String run(Command command) {
        if (command == null || !command.canExecute()) throw new IllegalStateException("no command for the request");
        editor().getDesignPage().getCommandStack().execute(command);
        return command.getLabel();
    }

    /** Runs the editor's global action of the id (undo, redo), as its menu item or key does; answers its text. */
    public static String action(String id) throws Exception {
        return WorkbenchDriver.ui(() -> {
            // The handler is null when the editor registers none for the id. The text is read
            // before run, since running moves the command stack and the action's text may change
            // with it.
            org.eclipse.jface.action.IAction action = editor().getEditorSite().getActionBars().getGlobalActionHandler(id);
            if (action == null || !action.isEnabled()) throw new IllegalStateException(id + " is not enabled");
            String text = action.getText();
            action.run();
            return text;
        });
    }

    public static String undo() throws Exception {
        return action(ActionFactory.UNDO.getId());
    }

    public static String redo() throws Exception {
        return action(ActionFactory.REDO.getId());
    }

    /** Saves the active editor, as Ctrl+S (File > Save) does. */
    public static void save() throws Exception {
        // false: saves without asking for confirmation.
        WorkbenchDriver.ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().saveEditor(active(), false));
    }

    public static boolean isDirty() throws Exception {
        return WorkbenchDriver.ui(() -> editor().isDirty());
    }

    /** Closes the active editor (not saving) and opens the project's file again as a double click does. */
    public static String reopen(String project, String path) throws Exception {
        return WorkbenchDriver.ui(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // false: unsaved changes are dropped, so the file is opened again as it was last
            // saved.
            page.closeEditor(active(), false);
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject(project).getFile(new Path(path));
            // Answers the class of whatever editor the workbench picks for the file.
            return IDE.openEditor(page, file).getClass().getName();
        });
    }

    /** Whether the design page's terminal has its host session. */
    public static boolean hasSession() throws Exception {
        return WorkbenchDriver.ui(() -> editor().getDesignPage().getTerminalSupport().getTerminal().getECLSession() != null);
    }

    /** Closes the open editors without saving them. */
    public static void closeEditors() throws Exception {
        WorkbenchDriver.ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false));
    }

    /**
     * null when no editor is open; editor() then returns null and its callers throw
     * NullPointerException.
     */
    private static IEditorPart active() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
    }

    private static VmeEditor editor() {
        return (VmeEditor) active();
    }
}
