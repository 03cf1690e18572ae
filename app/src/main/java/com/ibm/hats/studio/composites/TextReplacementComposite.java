/*
 * An SWT panel that edits a list of text replacement pairs through a table and a column of Add,
 * Edit, Remove, Up and Down buttons. The composite registers itself as the selection, mouse and
 * key listener of its own widgets, and each handler opens AddTextReplacementDialog or moves
 * entries. Handlers keep table rows and list entries at matching indexes, call setButtonStates,
 * and fire PROP_TEXT_REPLACEMENT_CHANGE to registered listeners. reloadTable, addPressed,
 * editPressed and removePressed read the list field directly, so setTextReplacementList is
 * expected to have been called before them.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.AddTextReplacementDialog;
import com.ibm.hats.studio.misc.AccessibilityHandler;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class TextReplacementComposite extends Composite implements SelectionListener, MouseListener, KeyListener
{
	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	
	public static String CLASS_NAME = "com.ibm.hats.studio.composites.TextReplacementComposite";

	/**
	 * The five button labels are kept so that disableMnemonics can strip their mnemonics and
	 * setFocus can put the original text back.
	 */
	private String addString = HatsPlugin.getString("TEXT_REPLACE_ADD_BUTTON");
	private static String editString = HatsPlugin.getString("TEXT_REPLACE_EDIT_BUTTON");
	private static String removeString = HatsPlugin.getString("TEXT_REPLACE_REMOVE_BUTTON");
	private static String upString = HatsPlugin.getString("Up_action_button");
	private static String downString = HatsPlugin.getString("Down_action_button");
	
	/**
	 * Entry i of this list is shown by table row i; every handler that changes one must change the
	 * other at the same index.
	 */
	private TextReplacementList textReplacementList;
	private IProject project;
	private String previewText;
	private String screenDir;
	
	private Table table;
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	private Button upButton;
	private Button downButton;

	/**
	 * Read by createTable during construction to decide whether the three direction columns exist,
	 * so a later setBIDI call does not add or remove columns.
	 */
	private boolean isbidisession = false;

	/**
	 * Listeners registered through addPropertyChangeListener; firePropertyChangeEvent notifies
	 * them after each add, edit, remove or move.
	 */
	private ListenerList propChangeListeners = new ListenerList();
	
	/**
	 * The Unicode left-to-right embedding mark, put in front of the first two cells when the
	 * studio runs mirrored so that their text keeps left-to-right order.
	 */
	private static final String LRE = "\u202a";
	
	public static final String PROP_TEXT_REPLACEMENT_CHANGE = "textReplacementChange";

	public TextReplacementComposite(Composite parent, IProject project, String previewText, String instructions)
	{
		this(parent,project,false,previewText,instructions);
	}
	
	public void setScreenDir(String dir) {
		this.screenDir = dir;
	}

	/**
	 * The table is built before the button column so that it takes the first of the two grid
	 * columns. Edit, Remove, Up and Down start disabled because no row is selected yet.
	 */
	public TextReplacementComposite(Composite parent, IProject project, boolean isbidi, String previewText, String instructions)
	{
		super(parent,SWT.NONE);
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);
		

		this.project = project;
		this.isbidisession = isbidi;
		this.previewText = previewText;
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		
		setLayoutData(new GridData(1811));
		
		if (instructions!= null) {
            Label label = new Label(this, SWT.WRAP | SWT.HORIZONTAL);
            label.setText(instructions);
            GridData data = new GridData();
            data.horizontalSpan = 2;
            data.widthHint = 420;
            label.setLayoutData(data);

        }
		
		createTable(this);
		
		table.addSelectionListener(this);
		table.addMouseListener(this);
		table.addKeyListener(this);
		
		Composite buttonContainer = new Composite(this, SWT.NONE);
		
		GridLayout g = new GridLayout();
		g.numColumns = 1;
		g.verticalSpacing = 5;
        g.marginHeight = 0;
		
        buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		buttonContainer.setLayout(g);
        
        addButton = new Button(buttonContainer, SWT.PUSH | (inEditor? SWT.FLAT : SWT.NONE));
		addButton.setText(HatsPlugin.getString("TEXT_REPLACE_ADD_BUTTON"));
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats1141");
		
		editButton = new Button(buttonContainer, SWT.PUSH | (inEditor? SWT.FLAT : SWT.NONE));
		editButton.setText(HatsPlugin.getString("TEXT_REPLACE_EDIT_BUTTON"));
		editButton.setEnabled(false);
		editButton.addSelectionListener(this);
		editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats1196");
		
		removeButton = new Button(buttonContainer, SWT.PUSH | (inEditor? SWT.FLAT : SWT.NONE));
		removeButton.setText(HatsPlugin.getString("TEXT_REPLACE_REMOVE_BUTTON"));
		removeButton.setEnabled(false);
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats1197");
		
		// The empty label takes one grid row and separates the Up and Down buttons from the three
		// editing buttons.
		Label l = new Label(buttonContainer, SWT.HORIZONTAL);
		l.setText("");
		
		upButton = new Button(buttonContainer, inEditor? SWT.FLAT : SWT.NONE);
		upButton.setText(HatsPlugin.getString("Up_action_button"));
		upButton.setEnabled(false);
		upButton.addSelectionListener(this);
		upButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(upButton, "com.ibm.hats.doc.hats1158");
		
		downButton = new Button(buttonContainer, inEditor? SWT.FLAT : SWT.NONE);
		downButton.setText(HatsPlugin.getString("Down_action_button"));
		downButton.setEnabled(false);
		downButton.addSelectionListener(this);
		downButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		InfopopUtil.setHelp(downButton, "com.ibm.hats.doc.hats1159");
		
		// Routed through the override below, so child composites and labels take the parent's
		// background while the table keeps its own.
		setBackground(parent.getBackground());
		
		disableMnemonics();
	}

	/**
	 * Reached on a table row double-click or Enter; editPressed itself returns without a dialog
	 * when nothing is selected.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		editPressed();
	}

	/**
	 * One listener serves all five buttons and the table, so the event source picks the handler; a
	 * plain table selection only refreshes button states.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		if (e.getSource() == addButton)
			addPressed();
		else if (e.getSource() == editButton)
			editPressed();
		else if (e.getSource() == removeButton)
			removePressed();
		else if (e.getSource() == table)
			setButtonStates();
		else if (e.getSource() == upButton)
			upPressed();
		else if (e.getSource() == downButton)
			downPressed();			
	}

	public void mouseUp(MouseEvent e)
	{
		// nothing
	}

	public void mouseDown(MouseEvent e)
	{
		// nothing
	}

	/**
	 * Only a double-click on empty table space, with no item under the point, opens the Add
	 * dialog; a double-click on a row is handled as default selection and edits that row.
	 */
	public void mouseDoubleClick(MouseEvent e)
	{
		if (e.getSource().equals(table) && (table.getItem(new Point(e.x, e.y)) == null))
		{
			addPressed();
		}

	}

	/**
	 * Remove is enabled only while a row is selected, so the Delete key does nothing when the
	 * table has no selection.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (removeButton.isEnabled() && (e.character == SWT.DEL))
			removePressed();
	}

	public void keyReleased(KeyEvent e)
	{
		// nothing
	}

	/**
	 * Builds four columns, or seven in a bidi session. Each column gets weight 40 and is
	 * resizable, so they share the width equally. updateItem writes cells 4 to 6 only under the
	 * same flag.
	 */
	private void createTable(Composite parent)
	{
		table = new Table(parent, SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);

		TableLayout layout = new TableLayout();
		
		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText(HatsPlugin.getString("TEXT_REPLACE_REPLACE_COLUMN"));
		ColumnLayoutData cLayout = new ColumnWeightData(40, true);
		layout.addColumnData(cLayout);
		
		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText(HatsPlugin.getString("TEXT_REPLACE_WITH_COLUMN"));
		layout.addColumnData(cLayout);
		
		TableColumn column3 = new TableColumn(table, SWT.NONE);
		column3.setText(HatsPlugin.getString("TEXT_REPLACE_CASE_SENSITIVE_COLUMN"));
		layout.addColumnData(cLayout);
		
		TableColumn column4 = new TableColumn(table, SWT.NONE);
		column4.setText(HatsPlugin.getString("TEXT_REPLACE_REGULAR_EXPRESSION_COLUMN"));
		layout.addColumnData(cLayout);

		if (isbidisession) {
			TableColumn column5 = new TableColumn(table, SWT.NONE);
			column5.setText(HatsPlugin.getString("TEXT_REPLACE_LTR_COLUMN"));
			layout.addColumnData(cLayout);
			
			TableColumn column6 = new TableColumn(table, SWT.NONE);
			column6.setText(HatsPlugin.getString("TEXT_REPLACE_RTL_COLUMN"));
			layout.addColumnData(cLayout);
	
			TableColumn column7 = new TableColumn(table, SWT.NONE);
			column7.setText(HatsPlugin.getString("TEXT_REPLACE_WITH_SCREEN_REV_COLUMN"));
			layout.addColumnData(cLayout);
		}
		
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		table.setLayout(layout);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.heightHint = 260;
		gridData.widthHint = 420;
		// The bidi layout is 120 pixels wider to make room for its three extra columns.
		if (isbidisession) {
			gridData.widthHint = 540;
		}
		table.setLayoutData(gridData);
	}

	/**
	 * Example with three rows: selecting row 0 enables Edit, Remove and Down but not Up. Selecting
	 * row 2 disables Down because 2 is not below 3 - 1. With no selection the index is -1 and all
	 * four are off.
	 */
	private void setButtonStates()
	{
		removeButton.setEnabled(table.getSelectionIndex() > -1);
		editButton.setEnabled(removeButton.getEnabled());
		upButton.setEnabled((removeButton.getEnabled()) && (table.getSelectionIndex() > 0));
		downButton.setEnabled((removeButton.getEnabled()) && (table.getSelectionIndex() < (getTextReplacementList().size() - 1)));
	}

	/**
	 * Creates an empty list on first use, so this getter never returns null.
	 */
	public TextReplacementList getTextReplacementList()
	{
		if (textReplacementList == null)
			textReplacementList = new TextReplacementList();
		return textReplacementList;
	}

	/**
	 * A null argument is replaced by an empty list, and the table is rebuilt to match the new
	 * list.
	 */
	public void setTextReplacementList(TextReplacementList newTextReplacementList)
	{
		if (newTextReplacementList == null)
			newTextReplacementList = new TextReplacementList();
		
		textReplacementList = newTextReplacementList;
		reloadTable();
	}

	/**
	 * Clears every row, then appends one row per pair in list order, restoring the rule that row i
	 * shows pair i.
	 */
	public void reloadTable()
	{
		table.removeAll();
		
		for (int i = 0; i < textReplacementList.size(); i++)
		{
			TextReplacementPair pair = textReplacementList.getPair(i);
			
			TableItem item = new TableItem(table, SWT.NONE);
			updateItem(item, pair);
		}
	}
	
	/**
	 * Column 0 shows the match text. Column 1 shows the replacement text, or an image label when
	 * there is no text. In a bidi locale, TextProcessor treats path delimiters in the image name
	 * as separators so the path reads in order. The remaining columns show localized yes or no for
	 * each flag.
	 */
	public void updateItem(TableItem item, TextReplacementPair pair)
	{
		String yesString = HatsPlugin.getString("TEXT_REPLACE_YES");
		String noString = HatsPlugin.getString("TEXT_REPLACE_NO");
		
		if (StudioFunctions.isMirroredHATS())
		{
			item.setText(0, LRE + pair.getFrom());
			if (StudioFunctions.isBidiLocale()) {
				// process the image path so it displays correctly in a bidi locale
				item.setText(1, LRE + handleNonPrintables(pair.getTo(), TextProcessor.process(pair.getImageName(), StudioFunctions.PATH_DELIMITERS)));
			}
			else
				item.setText(1, LRE + handleNonPrintables(pair.getTo(), pair.getImageName()));
		}
		else
		{
			item.setText(0, pair.getFrom());
			if (StudioFunctions.isBidiLocale()) {
				// process the image path so it displays correctly in a bidi locale
				item.setText(1, handleNonPrintables(pair.getTo(), TextProcessor.process(pair.getImageName(), StudioFunctions.PATH_DELIMITERS)));
			}
			else
				item.setText(1, handleNonPrintables(pair.getTo(), pair.getImageName()));
		}
		
		item.setText(2, pair.isCaseSensitive() ? yesString : noString);
		item.setText(3, pair.isRegularExpression() ? yesString : noString);
		if (isbidisession) {
			item.setText(4, pair.isMatchLTR() ? yesString : noString);
			item.setText(5, pair.isMatchRTL() ? yesString : noString);
			item.setText(6, pair.isMatchReverse() ? yesString : noString);
		}
	}

	/**
	 * Table rows are not recoloured, and the buttons inside the button container are not either,
	 * because the loop only visits direct children.
	 */
	public void setBackground(Color c)
	{
		super.setBackground(c);
		
		Control[] controls = getChildren();
		
		for (int i = 0; i < controls.length; i++)
		{
			if (((controls[i] instanceof Composite) || (controls[i] instanceof Label)) && (controls[i] != table))
			{
				controls[i].setBackground(c);
			}
		}
	}

	/**
	 * The last constructor argument is true only for non-plugin projects, so changing the project
	 * through setProject changes how the dialog is built.
	 */
	private void addPressed() {
		try {
			AddTextReplacementDialog dialog = new AddTextReplacementDialog(
					this.getShell(),
					project, 
					HatsPlugin.getString("TEXT_REPLACE_ADD_DIALOG"),
					isbidisession,
					!StudioFunctions.isPluginProject(getProject()));
			dialog.setPreviewText(previewText);
			if (isbidisession && (dialog!=null) && (screenDir!=null) && (screenDir.equalsIgnoreCase("ltr")) && (StudioFunctions.isMirroredHATS())) {
				dialog.setScreenDir(screenDir);
			}
			// For an "rtl" screen direction, the new pair is preset to match right-to-left text
			// only. An "ltr" direction is passed to the dialog only when the studio is mirrored.
			if (isbidisession && (dialog!=null) && (screenDir!=null) && (screenDir.equalsIgnoreCase("rtl")) ) {
				dialog.setScreenDir(screenDir);
				// The implicit direction of the screen being "Dominant RTL", 
				// turn on the matchRTL field of the textReplacementPair and turn off the matchLTR field
				dialog.getTextReplacementPair().setMatchRTL(true);
				dialog.getTextReplacementPair().setMatchLTR(false);
			}
			if (dialog.open() == Window.OK) {
				TextReplacementPair newTRP = dialog.getTextReplacementPair();
				if (newTRP == null) {
					// user bailed, ignore
					return;
				}
				
				String yesString = HatsPlugin.getString("TEXT_REPLACE_YES");
				String noString = HatsPlugin.getString("TEXT_REPLACE_NO");
				
				// The row is appended at the end, and the pair is appended to the list below, so
				// both end up at the same last index.
				TableItem i = new TableItem(table, SWT.NONE);
	
				if (StudioFunctions.isMirroredHATS())
				{
					i.setText(0, LRE + newTRP.getFrom());
					if (StudioFunctions.isBidiLocale())
					{
						// process the image path so it displays correctly in a bidi locale
						i.setText(1, LRE + handleNonPrintables(newTRP.getTo(), TextProcessor.process(newTRP.getImageName(), StudioFunctions.PATH_DELIMITERS)));
					}
					else
						i.setText(1, LRE + handleNonPrintables(newTRP.getTo(), newTRP.getImageName()));
				}
				else
				{
					i.setText(0, newTRP.getFrom());
					if (StudioFunctions.isBidiLocale()) {
						// process the image path so it displays correctly in a bidi locale
						i.setText(1, handleNonPrintables(newTRP.getTo(), TextProcessor.process(newTRP.getImageName(), StudioFunctions.PATH_DELIMITERS)));
					}
					else
						i.setText(1, handleNonPrintables(newTRP.getTo(), newTRP.getImageName()));
				}
	
				i.setText(2, newTRP.isCaseSensitive() ? yesString : noString);
				i.setText(3, newTRP.isRegularExpression() ? yesString : noString);
				if (isbidisession) {
					i.setText(4, newTRP.isMatchLTR() ? yesString : noString);
					i.setText(5, newTRP.isMatchRTL() ? yesString : noString);
					i.setText(6, newTRP.isMatchReverse() ? yesString : noString);
				}
	
				textReplacementList.add(newTRP);
				// The event carries no old or new value; listeners must read
				// getTextReplacementList to see the change.
				firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_TEXT_REPLACEMENT_CHANGE, null, null));
			}
	
			setButtonStates();
		} catch (Throwable t) {
			// Any failure is printed and swallowed, which skips the button-state refresh for that
			// attempt.
			t.printStackTrace(System.out);
		}
	}

	private void editPressed()
	{
		if (table.getSelectionIndex() > -1)
		{
			TableItem i = table.getItem(table.getSelectionIndex());
			
			// The dialog is given the pair object that the list holds, and the row is later
			// refreshed from that same object.
			TextReplacementPair myTRP = (TextReplacementPair) textReplacementList.get(table.getSelectionIndex());
			
			AddTextReplacementDialog dialog = new AddTextReplacementDialog(
					this.getShell(), project, 
					HatsPlugin.getString("TEXT_REPLACE_EDIT_DIALOG"), 
					myTRP, 
					isbidisession,
					!StudioFunctions.isPluginProject(getProject()));
			dialog.setPreviewText(previewText);

			if (dialog.open() == Window.OK)
			{
				// The return value is not used; the refresh below reads myTRP directly.
				dialog.getTextReplacementPair();
				
				if (myTRP == null)
				{
					// user bailed, ignore
					return;
				}
				
				String yesString = HatsPlugin.getString("TEXT_REPLACE_YES");
				String noString = HatsPlugin.getString("TEXT_REPLACE_NO");

				if (StudioFunctions.isMirroredHATS())
				{
					i.setText(0, LRE + myTRP.getFrom());
					if (StudioFunctions.isBidiLocale()) {
						// process the image path so it displays correctly in a bidi locale
						i.setText(1, LRE + handleNonPrintables(myTRP.getTo(), TextProcessor.process(myTRP.getImageName(), StudioFunctions.PATH_DELIMITERS)));
					}
					else
						i.setText(1, LRE + handleNonPrintables(myTRP.getTo(), myTRP.getImageName()));
				}
				else
				{
					i.setText(0, myTRP.getFrom());
					if (StudioFunctions.isBidiLocale()) {
						// process the image path so it displays correctly in a bidi locale
						i.setText(1, handleNonPrintables(myTRP.getTo(), TextProcessor.process(myTRP.getImageName(), StudioFunctions.PATH_DELIMITERS)));
					}
					else
						i.setText(1, handleNonPrintables(myTRP.getTo(), myTRP.getImageName()));
				}

				i.setText(2, myTRP.isCaseSensitive() ? yesString : noString);
				i.setText(3, myTRP.isRegularExpression() ? yesString : noString);
				if (isbidisession) {
					i.setText(4, myTRP.isMatchLTR() ? yesString : noString);
					i.setText(5, myTRP.isMatchRTL() ? yesString : noString);
					i.setText(6, myTRP.isMatchReverse() ? yesString : noString);
				}
				
				// The change event fires only on OK; a cancelled dialog refreshes button states
				// and nothing else.
				firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_TEXT_REPLACEMENT_CHANGE, null, null));
			}
		}
		
		setButtonStates();
	}

	/**
	 * The row and the list entry are removed at the same index so the two stay aligned; with no
	 * selection only the button states are recomputed.
	 */
	private void removePressed()
	{
		int index = table.getSelectionIndex();
		
		if (index > -1)
		{
			table.remove(index);
			textReplacementList.remove(index);
			firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_TEXT_REPLACEMENT_CHANGE, null, null));
		}
		
		setButtonStates();
	}

	/**
	 * Relies on Up being enabled only for index greater than 0. Example: selected row 2 swaps
	 * entries 1 and 2, and selection follows the moved pair to row 1.
	 */
	private void upPressed()
	{
		int index = table.getSelectionIndex();
		
		swapItems(index - 1, index);
		table.setSelection(index - 1);
		
		setButtonStates();
		
		firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_TEXT_REPLACEMENT_CHANGE, null, null));
	}
	
	/**
	 * Relies on Down being enabled only below the last row. Example: row 0 of three swaps with row
	 * 1 and becomes row 1.
	 */
	private void downPressed()
	{
		int index = table.getSelectionIndex();
		
		swapItems(index, index + 1);
		table.setSelection(index + 1);
		
		setButtonStates();
		
		firePropertyChangeEvent(new PropertyChangeEvent(this, PROP_TEXT_REPLACEMENT_CHANGE, null, null));
	}
	
	/**
	 * Only the list entries are exchanged; the two existing rows are then rewritten through
	 * updateItem instead of being moved.
	 */
	private void swapItems(int first, int second)
	{
		TextReplacementList list = getTextReplacementList();
		
		TextReplacementPair tmp = list.getPair(first);
		list.set(first, list.getPair(second));
		list.set(second, tmp);
		
		updateItem(table.getItem(first), list.getPair(first));
		updateItem(table.getItem(second), list.getPair(second));
	}
	
	public void addPropertyChangeListener(IPropertyChangeListener l)
	{
		propChangeListeners.add(l);
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener l)
	{
		propChangeListeners.remove(l);
	}
	
	/**
	 * Iterates the array that ListenerList returns, so a listener that adds or removes listeners
	 * during dispatch does not disturb this loop.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e)
	{
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++)
		{
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}
	
	/**
	 * A null replacement text means the pair replaces with an image, shown as the localized image
	 * label, a space and the image name.
	 */
	private String handleNonPrintables(String toText, String toImage)
	{
		String temp;
		
		if (toText == null)
		{
			temp = HatsPlugin.getString("TEXT_REPLACE_IMAGE") + " " + toImage;
		}
		else
		{
			temp = StudioFunctions.replaceString(toText, "\t", "\\t");
			// CRLF is replaced before a lone LF. For example, "a\r\nb" becomes a single visible
			// \n, whereas replacing LF first would leave the carriage return in the cell.
			temp = StudioFunctions.replaceString(temp, "\r\n", "\\n");
			temp = StudioFunctions.replaceString(temp, "\n", "\\n");
		}
		
		return temp;
	}
	
	/**
	 * Sets the preview text which will be displayed in the add/edit
	 * text replacement dialog.
	 * 
	 * @param newText The new preview text.
	 * @see AddTextReplacementDialog
	 */
	public void setPreviewText(String newText)
	{
		previewText = newText;
	}
	
	public void setBIDI(boolean value) {
		this.isbidisession = value;
	}
	
	public boolean isBIDI() {
		return isbidisession;
	}
	
	/**
	 * Called at the end of construction; setFocus restores the original labels.
	 */
	public void disableMnemonics() {
		addButton.setText(AccessibilityHandler.disableMnemonic(addString));
		editButton.setText(AccessibilityHandler.disableMnemonic(editString));
	    removeButton.setText(AccessibilityHandler.disableMnemonic(removeString));
	    upButton.setText(AccessibilityHandler.disableMnemonic(upString));
	    downButton.setText(AccessibilityHandler.disableMnemonic(downString));
	}
	
	/**
	 * Restores the full button labels and recomputes button states. Focus goes to Add when the
	 * table is empty, so the user can start a list, and to the table otherwise.
	 */
	public boolean setFocus() {
		addButton.setText(addString);
		editButton.setText(editString);
	    removeButton.setText(removeString);
	    upButton.setText(upString);
	    downButton.setText(downString);
	    setButtonStates();
		if (table.getItemCount()==0) {
			return addButton.setFocus();
		}
		return table.setFocus();
	}

	/**
	 * Used by the Add and Edit dialogs and by the project check that sets the dialogs' last
	 * constructor flag.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	
	public IProject getProject() {
		return project;
	}
}
