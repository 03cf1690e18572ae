package com.ibm.hats.vme.actions;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.MoveMacroScreenCommand;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Lays the screens of the macro out again: the screens are put in columns by their distance
 * from the entry screens along the next screen relationships (screens no entry screen reaches
 * follow in further columns), each column top-down in the order the screens were reached.
 * <p>
 * From the menu it asks first and runs as an undoable command. The editor also runs it without
 * asking: when a macro whose screens have no stored positions is opened (not undoable, all
 * screens), and after a screen was added (undoable, only the screens that have no stored
 * position, which then take the places the layout gives them).
 */
public class ResetLayoutAction extends WorkbenchPartAction {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String ID = "com.ibm.hats.vme.resetLayout"; //$NON-NLS-1$

	/** Left and top margin of the layout. */
	public static final int MARGIN = 30;
	/** Horizontal distance between the columns. */
	public static final int COLUMN_SPACING = 250;
	/** Vertical distance between the screens of a column. */
	public static final int ROW_SPACING = 150;

	private VmeDesignPage designPage;
	private boolean confirm;
	private boolean undoable;
	private boolean automaticOnly;

	/** The menu's action: asks first, undoable, moves every screen. */
	public ResetLayoutAction(VmeDesignPage designPage) {
		this(designPage, true, true, false);
	}

	/**
	 * @param confirm       whether the user is asked before the screens move
	 * @param undoable      whether the moves run as a command on the design page's stack
	 * @param automaticOnly whether only screens without a stored position are moved
	 */
	public ResetLayoutAction(VmeDesignPage designPage, boolean confirm, boolean undoable, boolean automaticOnly) {
		super(designPage);
		this.designPage = designPage;
		this.confirm = confirm;
		this.undoable = undoable;
		this.automaticOnly = automaticOnly;
	}

	protected void init() {
		super.init();
		setText(Messages.getString("ResetLayoutAction.caption")); //$NON-NLS-1$
		setToolTipText(Messages.getString("ResetLayoutAction.tooltip")); //$NON-NLS-1$
		setId(ID);
	}

	protected boolean calculateEnabled() {
		MacroModel model = getMacroModel();
		return model != null && model.getScreenModels() != null && model.getScreenModels().size() > 0;
	}

	private MacroModel getMacroModel() {
		return designPage != null && designPage.getVmeEditor() != null ? designPage.getVmeEditor().getMacroModel() : null;
	}

	public void run() {
		MacroModel model = getMacroModel();
		if (model == null || model.getScreenModels() == null || model.getScreenModels().isEmpty()) {
			return;
		}
		if (confirm && !MessageDialog.openQuestion(designPage.getSite().getShell(),
				Messages.getString("ResetLayoutAction.confirmTitle"), //$NON-NLS-1$
				Messages.getString("ResetLayoutAction.confirmMessage"))) { //$NON-NLS-1$
			return;
		}
		// The layout always covers every screen, even with automaticOnly, so a new screen's place
		// depends on the whole graph.
		Map positions = computeLayout(model);
		CompoundCommand cmd = new CompoundCommand(Messages.getString("ResetLayoutAction.command_label")); //$NON-NLS-1$
		List screens = model.getScreenModels();
		for (int i = 0; i < screens.size(); i++) {
			MacroScreenModel screen = (MacroScreenModel) screens.get(i);
			// Screens with a stored position keep it when only automatic ones are laid out.
			if (automaticOnly && !screen.isAutomaticPosition()) {
				continue;
			}
			int[] p = (int[]) positions.get(screen);
			// A screen already in its place gets no command, so an unchanged layout adds nothing
			// to undo.
			if (p == null || (p[0] == screen.getX() && p[1] == screen.getY())) {
				continue;
			}
			if (undoable) {
				cmd.add(new MoveMacroScreenCommand(screen, p[0], p[1]));
			} else {
				// Not undoable: moves the screen directly, with no entry on the command stack.
				screen.setPosition(p[0], p[1]);
			}
		}
		// An empty compound is not executed, so no empty undo entry appears.
		if (undoable && !cmd.isEmpty()) {
			designPage.getCommandStack().execute(cmd);
		}
	}

	/**
	 * Gives each screen its place: column = distance from an entry screen (breadth first), row =
	 * order of arrival in that column. Screens no entry screen reaches start new searches, in
	 * the macro's order, in the columns after the last one used.
	 */
	static Map computeLayout(MacroModel model) {
		List screens = model.getScreenModels();
		Map columns = new HashMap();
		Set placed = new HashSet();
		List ordered = new ArrayList();
		List roots = new ArrayList();
		// All entry screens are roots of one shared search, so they start together in column 0.
		for (int i = 0; i < screens.size(); i++) {
			MacroScreenModel s = (MacroScreenModel) screens.get(i);
			if (s.isEntry()) {
				roots.add(s);
			}
		}
		int firstColumn = 0;
		int maxColumn = placeFrom(roots, firstColumn, columns, placed, ordered);
		for (int i = 0; i < screens.size(); i++) {
			MacroScreenModel s = (MacroScreenModel) screens.get(i);
			if (!placed.contains(s)) {
				List single = new ArrayList();
				single.add(s);
				// Each unreached screen starts one column past the highest column used so far, so
				// separate groups never share a column.
				firstColumn = maxColumn + 1;
				maxColumn = Math.max(maxColumn, placeFrom(single, firstColumn, columns, placed, ordered));
			}
		}
		Map positions = new HashMap();
		Map rowsUsed = new HashMap();
		for (int i = 0; i < ordered.size(); i++) {
			MacroScreenModel s = (MacroScreenModel) ordered.get(i);
			Integer column = (Integer) columns.get(s);
			Integer row = (Integer) rowsUsed.get(column);
			int r = row == null ? 0 : row.intValue();
			// One row counter per column; a screen takes the next free row in its column, in the
			// order screens were placed.
			rowsUsed.put(column, new Integer(r + 1));
			// For example, the third screen in column 2 (r = 2) goes to x = 30 + 2*250 = 530, y =
			// 30 + 2*150 = 330.
			positions.put(s, new int[] { MARGIN + column.intValue() * COLUMN_SPACING, MARGIN + r * ROW_SPACING });
		}
		return positions;
	}

	/** Breadth-first search from the roots, adding the screens it places to placedOrder; returns the highest column used (firstColumn - 1 when none). */
	private static int placeFrom(List roots, int firstColumn, Map columns, Set placed, List placedOrder) {
		// firstColumn - 1 is the result when every root was already placed.
		int max = firstColumn - 1;
		List queue = new ArrayList();
		for (int i = 0; i < roots.size(); i++) {
			Object r = roots.get(i);
			// placed.add is false for a screen already placed, so each screen keeps the first
			// column it got.
			if (placed.add(r)) {
				columns.put(r, new Integer(firstColumn));
				placedOrder.add(r);
				queue.add(r);
				max = Math.max(max, firstColumn);
			}
		}
		// The queue grows while it is read; walking it by index gives breadth-first order, and
		// with it the shortest distance.
		for (int q = 0; q < queue.size(); q++) {
			MacroScreenModel s = (MacroScreenModel) queue.get(q);
			int column = ((Integer) columns.get(s)).intValue();
			List links = new ArrayList(s.getOutgoingNextScreenRelationshipModels());
			// Sorting the relationships by their natural order gives the same layout on every run
			// for the same macro.
			java.util.Collections.sort(links);
			for (int i = 0; i < links.size(); i++) {
				MacroScreenModel t = ((NextScreenRelationshipModel) links.get(i)).getTarget();
				// Relationships with no target are skipped.
				if (t != null && placed.add(t)) {
					columns.put(t, new Integer(column + 1));
					placedOrder.add(t);
					queue.add(t);
					max = Math.max(max, column + 1);
				}
			}
		}
		return max;
	}
}
