package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;

/**
 * Editor of the options of a combo box input control: a one-column table of values (Strings),
 * with Add and Remove buttons beside it. Values can also be edited in place. For bidi code pages
 * the values follow the control direction: visual text is reversed by the add dialog, logical
 * text is shown with the table's orientation.
 */
class ComboBoxConfigComposite extends Composite implements SelectionListener {

	private static final String COLUMN_PROPERTY = "value"; //$NON-NLS-1$

	TableViewer tableViewer;
	Button addBtn;
	Button removeBtn;

	boolean isBIDI;
	boolean isBidiVisual;
	boolean isArabic;
	/** Whether the control is right to left. */
	public boolean CtrlDir;

	/** The rows, in the table's order. */
	private Vector values = new Vector();

	public ComboBoxConfigComposite(Composite parent, boolean isBIDI, boolean isBidiVisual, boolean isArabic, boolean CtrlDir) {
		super(parent, SWT.NONE);
		this.isBIDI = isBIDI;
		this.isBidiVisual = isBidiVisual;
		this.isArabic = isArabic;
		this.CtrlDir = CtrlDir;

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		Table table = new Table(this, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER
				| (isBIDI && !isBidiVisual && CtrlDir ? SWT.RIGHT_TO_LEFT : SWT.NONE));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 100;
		gridData.widthHint = 200;
		table.setLayoutData(gridData);
		InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats3410"); //$NON-NLS-1$

		TableLayout tl = new TableLayout();
		// One column with weight 1 and minimum width 200, not resizable by the user, so it fills
		// the table width.
		tl.addColumnData(new ColumnWeightData(1, 200, false));
		table.setLayout(tl);
		TableColumn col = new TableColumn(table, SWT.LEFT);
		col.setText(HatsPlugin.getString("Value")); //$NON-NLS-1$

		tableViewer = new TableViewer(table);
		tableViewer.setContentProvider(new ArrayContentProvider());
		tableViewer.setLabelProvider(new LabelProvider());
		tableViewer.setCellEditors(new CellEditor[] { new TextCellEditor(table) });
		// Binds the single text cell editor to the one property "value". The modifier below
		// accepts any property.
		tableViewer.setColumnProperties(new String[] { COLUMN_PROPERTY });
		tableViewer.setCellModifier(new ICellModifier() {
			public boolean canModify(Object element, String property) {
				return true;
			}

			public Object getValue(Object element, String property) {
				return element;
			}

			public void modify(Object element, String property, Object value) {
				// The viewer may pass the TableItem rather than the row, so the row is taken from
				// the item's data.
				if (element instanceof Item) {
					element = ((Item) element).getData();
				}
				// Looked up by identity, so the edited row is the one changed even when another
				// row holds an equal string.
				int index = indexOf(element);
				// Null or empty edits are dropped and the old value stays, so editing never leaves
				// a blank row.
				if (index >= 0 && value != null && !((String) value).equals("")) { //$NON-NLS-1$
					values.setElementAt(value, index);
					tableViewer.refresh();
				}
			}
		});
		// The viewer holds this Vector itself, so adds, removes and edits show after refresh().
		tableViewer.setInput(values);

		Composite btnArea = new Composite(this, SWT.NONE);
		btnArea.setLayout(new GridLayout());
		btnArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		addBtn = new Button(btnArea, SWT.PUSH);
		addBtn.setText(HatsPlugin.getString("Add_action_button")); //$NON-NLS-1$
		addBtn.addSelectionListener(this);
		InfopopUtil.setHelp(addBtn, "com.ibm.hats.doc.hats3409"); //$NON-NLS-1$

		removeBtn = new Button(btnArea, SWT.PUSH);
		removeBtn.setText(HatsPlugin.getString("Remove_action_button")); //$NON-NLS-1$
		removeBtn.addSelectionListener(this);
		InfopopUtil.setHelp(removeBtn, "com.ibm.hats.doc.hats3411"); //$NON-NLS-1$
	}

	/** Position of the element by identity (equal values may repeat). */
	private int indexOf(Object element) {
		for (int i = 0; i < values.size(); i++) {
			if (values.elementAt(i) == element) {
				return i;
			}
		}
		return -1;
	}

	/** The values (Strings) in the table's order, in a new Vector. */
	public Vector getList() {
		// A copy, so callers can't change the rows behind the viewer.
		return new Vector(values);
	}

	/** Shows the values (Strings) of the Vector; the Vector itself is not changed. */
	public void setList(Vector input) {
		// Replaces the Vector the viewer holds, so setInput must follow. Each element becomes its
		// String form, and a null element becomes "null".
		values = new Vector();
		if (input != null) {
			for (int i = 0; i < input.size(); i++) {
				values.add(String.valueOf(input.elementAt(i)));
			}
		}
		tableViewer.setInput(values);
	}

	/** Sets the control direction for logical bidi text (right to left when true). */
	public void setOrientation(boolean rtl) {
		CtrlDir = rtl;
		// For visual text only CtrlDir changes; it still decides the direction of the add dialog.
		if (isBIDI && !isBidiVisual) {
			tableViewer.getTable().setOrientation(rtl ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT);
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
		if (w == addBtn) {
			AddControlConfigValueDialog addDialog = new AddControlConfigValueDialog(getShell(),
					HatsPlugin.getString("ADD_CONTROL_CONFIG_DIALOG_TITLE"), isBidiVisual, isArabic, CtrlDir); //$NON-NLS-1$
			if (addDialog.open() == Dialog.OK) {
				String value = addDialog.getValue();
				// Duplicates are allowed. The new value is selected and scrolled into view.
				values.add(value);
				tableViewer.refresh();
				tableViewer.setSelection(new StructuredSelection(value), true);
			}
		} else if (w == removeBtn) {
			IStructuredSelection sel = (IStructuredSelection) tableViewer.getSelection();
			if (sel != null && !sel.isEmpty()) {
				Object[] objs = sel.toArray();
				for (int i = 0; i < objs.length; i++) {
					// Removal by identity, one row per selected item, so rows holding equal
					// strings that are not selected stay.
					int index = indexOf(objs[i]);
					if (index >= 0) {
						values.removeElementAt(index);
					}
				}
				tableViewer.refresh();
			}
		}
	}
}
