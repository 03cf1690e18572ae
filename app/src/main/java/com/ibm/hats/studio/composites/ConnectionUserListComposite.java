/*
 * Shows a connection's local user pool as an editable table and lets the user add, edit and remove
 * user profiles and toggle encryption of their values. setConnection reads the pool and then
 * builds the columns and rows. Each button or checkbox change then updates the pool, hands it back
 * to the connection with setUserPool, tells registered property listeners and redraws the affected
 * rows. For three listed code pages, names are converted between visual and logical order. The
 * table shows the logical form, and each lookup in the pool first converts a row's name back to
 * its visual form.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.common.connmgr.User;
import com.ibm.hats.common.connmgr.UsrException;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.UserProfileDialog;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Listens to its own table, buttons and checkbox, so every widget selection arrives in
 * widgetSelected and is routed by event source.
 */
public class ConnectionUserListComposite extends Composite
		implements CommonConstants, SelectionListener,
		FocusListener {

	public static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME =
		"com.ibm.hats.studio.composites.ConnectionUserListComposite";

	/**
	 * Supplies the code page and receives the pool back after every change; it may be null until
	 * setConnection is called.
	 */
	private HodPoolSpec myConnection;
	private Table userListTable;
	/**
	 * Sorted user names, in logical form for the listed code pages, rebuilt on each refreshTable;
	 * encryptionChanged treats an empty vector as "no users".
	 */
	private Vector userList = new Vector(10);
	/**
	 * May be null when the connection has no pool yet; addPressed then creates one, and
	 * removePressed drops it when the last row goes away while extra columns exist.
	 */
	private LocalUserPool lup;
	private TableLayout layout;
	/**
	 * Schema field names other than the four in expectedKeys, in column order; entry j is shown in
	 * table column j + 3.
	 */
	private Vector extraUserParms = new Vector(10);
	/**
	 * Filled at the end of the constructor with the fields that already have fixed columns or are
	 * hidden; initUserParmsTableLayout skips these names.
	 */
	private Vector expectedKeys = new Vector(10);
	private Composite tempComposite;

	private Button addButton;
	private Button editButton;
	private Button removeButton;
	private Button encryptCheckBox;

	public static final String PROFILE_ADD = "add"; //$NON-NLS-1$
	public static final String PROFILE_EDIT = "edit"; //$NON-NLS-1$
	public static final String PROFILE_REMOVE = "remove"; //$NON-NLS-1$
	public static final String ENCRYPT_CHANGE = "encrypt_change"; //$NON-NLS-1$

	private static final int TABLE_WIDTH = 450;
	private static final int TABLE_HEIGHT = 170;
	private static final int COL_WEIGHT_TYPE = 30;
	private static final int COL_WEIGHT_DESCRIPTION = 70;

	/**
	 * Receives PROFILE_ADD, PROFILE_EDIT, PROFILE_REMOVE and ENCRYPT_CHANGE events plus any event
	 * forwarded by propertyChange.
	 */
	private ListenerList propChangeListeners = new ListenerList();

	public ConnectionUserListComposite(Composite parent) {
		this(parent, null, null);
	}

	/**
	 * The connection may be null, as the one-argument constructor passes; its pool is then read
	 * by setConnection. Rows and columns are filled later by setConnection.
	 */
	public ConnectionUserListComposite(
		Composite parent,
		IProject project,
		HodPoolSpec conn) {
		// The table starts without columns or rows; those are built only when setConnection runs
		// with refreshUserList set.
		super(parent, SWT.NULL);

		myConnection = conn;
		// Decides whether the push buttons get the flat style.
		boolean inEditor = StudioFunctions.isCompositeInEditor(this);
		lup = (myConnection == null) ? null : myConnection.getLocalUserPool();

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		layout.horizontalSpacing = 10;
		layout.verticalSpacing = 15;
		setLayout(layout);

		GridData data;
		data = new GridData(GridData.FILL_HORIZONTAL);
		setLayoutData(data);

		// An inner three-column grid holding the table and the button column; the encrypt checkbox
		// sits outside it, spanning both columns of the outer grid.
		tempComposite = new Composite(this, SWT.NULL);
		GridData gridDataTemp = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataTemp.grabExcessHorizontalSpace = false;
		tempComposite.setLayoutData(gridDataTemp);

		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 4;
		tempLayout.marginWidth = 4;
		tempLayout.numColumns = 3;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.verticalSpacing = 4;
		tempLayout.horizontalSpacing = 4;
		tempComposite.setLayout(tempLayout);

		tempComposite.setBackground(parent.getBackground());

		userListTable =
			new Table(
				tempComposite,
				SWT.BORDER
					| SWT.FULL_SELECTION
					| SWT.V_SCROLL
					| SWT.H_SCROLL
					| SWT.MULTI);
		// Selecting rows routes through widgetSelected, which turns Edit and Remove on or off.
		userListTable.addSelectionListener(this);
		GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gridDataTable.heightHint = TABLE_HEIGHT;
		gridDataTable.widthHint = TABLE_WIDTH;
		gridDataTable.grabExcessHorizontalSpace = true;
		userListTable.setLayoutData(gridDataTable);

		Composite buttonComposite = new Composite(tempComposite, SWT.NULL);
		GridData buttonCompositeData =
			new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		buttonComposite.setLayoutData(buttonCompositeData);
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.marginHeight = 0;
		buttonLayout.numColumns = 1;
		buttonComposite.setLayout(buttonLayout);

		buttonComposite.setBackground(this.getBackground());

		addButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		addButton.setText(HatsPlugin.getString("Add_action_button"));
		addButton.addSelectionListener(this);
		GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		addButton.setLayoutData(gData);
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats2419");

		editButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		editButton.setText(HatsPlugin.getString("Edit_action_button"));
		editButton.addSelectionListener(this);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		editButton.setLayoutData(gData);
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats2420");

		removeButton = new Button(buttonComposite, SWT.PUSH | (inEditor ? SWT.FLAT : 0));
		removeButton.setText(HatsPlugin.getString("Remove_action_button"));
		removeButton.addSelectionListener(this);
		gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		removeButton.setLayoutData(gData);
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats2421");

		encryptCheckBox = new Button(this, SWT.CHECK);
		encryptCheckBox.setText(HatsPlugin.getString("UserList_encrypt"));
		data = new GridData();
		data.horizontalSpan = 2;
		encryptCheckBox.setLayoutData(data);
		encryptCheckBox.setBackground(parent.getBackground());
		encryptCheckBox.addSelectionListener(this);
		InfopopUtil.setHelp(encryptCheckBox, "com.ibm.hats.doc.hats2459");

		// No rows exist yet, so Edit and Remove start disabled; with a null pool the checkbox
		// keeps its default state.
		setButtonStates();

		setBackground(parent.getBackground());

		expectedKeys.add("$key_description"); //$NON-NLS-1$
		expectedKeys.add("_userid"); //$NON-NLS-1$
		expectedKeys.add("_password"); //$NON-NLS-1$
		expectedKeys.add("$key_key"); //$NON-NLS-1$
	}

	/**
	 * Compares the connection's code page string with three fixed values; it dereferences
	 * myConnection, so it must only run once a connection is set.
	 */
	private boolean isBIDI() {
		return
		myConnection.getCodePage().equals("420") //$NON-NLS-1$
			|| myConnection.getCodePage().equals("424") //$NON-NLS-1$
			|| myConnection.getCodePage().equals("803"); //$NON-NLS-1$
	}

	/**
	 * Disposes any existing columns and creates a new TableLayout, so calling it again leaves
	 * exactly the three fixed columns. It must run before initUserParmsTableLayout, which adds its
	 * columns to the same layout field.
	 */
	private void initBasicTableLayout() {

		TableColumn[] oldColumns = userListTable.getColumns();
		for (int i = 0; i < oldColumns.length; i++) {
			oldColumns[i].dispose();
		}

		layout = new TableLayout();

		userListTable.setLinesVisible(true);
		userListTable.setHeaderVisible(true);
		userListTable.setLayout(layout);

		TableColumn column1 = new TableColumn(userListTable, SWT.NONE);
		column1.setText(HatsPlugin.getString("UserList_table_userid"));
		ColumnLayoutData cld1 =
			new ColumnWeightData(COL_WEIGHT_DESCRIPTION, true);
		layout.addColumnData(cld1);

		TableColumn column2 = new TableColumn(userListTable, SWT.NONE);
		column2.setText(HatsPlugin.getString("UserList_table_description"));
		ColumnLayoutData cld2 =
			new ColumnWeightData(COL_WEIGHT_DESCRIPTION, true);
		layout.addColumnData(cld2);

		TableColumn column3 = new TableColumn(userListTable, SWT.NONE);
		column3.setText(HatsPlugin.getString("UserList_table_passwd"));
		ColumnLayoutData cld3 =
			new ColumnWeightData(COL_WEIGHT_DESCRIPTION, true);
		layout.addColumnData(cld3);
	}

	/**
	 * Rebuilds extraUserParms from every schema entry's "name" property, skipping the fields in
	 * expectedKeys, and adds one weighted column per extra name. For example, a schema naming
	 * _userid, _password and acct gives one extra column, acct, at index 3.
	 */
	private void initUserParmsTableLayout() {

		Vector schema = null;
		extraUserParms.clear();
		if (lup != null)
			schema = lup.getSchema();
		if (schema != null) {
			int size = schema.size();
			for (int i = 0; i < size; i++) {
				Properties p = (Properties) schema.get(i);
				Enumeration keys = p.keys();
				while (keys.hasMoreElements()) {
					String next = (String) keys.nextElement();
					if (next.equals("name")) { //$NON-NLS-1$
						String value = p.getProperty(next);
						if (!expectedKeys.contains(value))
							extraUserParms.add(value);
					}
				}
			}

			size = extraUserParms.size();
			for (int i = 0; i < size; i++) {
				TableColumn xtraColumn = new TableColumn(userListTable, SWT.NONE);
				xtraColumn.setText((String) extraUserParms.elementAt(i));
				ColumnLayoutData cld =
					new ColumnWeightData(COL_WEIGHT_DESCRIPTION, true);
				layout.addColumnData(cld);
			}
		}

		// Recomputes column widths for the fixed table size so that the added columns take part in
		// the weighting.
		layout.computeSize(tempComposite, TABLE_WIDTH, TABLE_HEIGHT, true);
		userListTable.layout(true);
	}

	/**
	 * Walks the enumeration and returns the first user whose name equals userName. With no match
	 * it returns the last user enumerated, or null if the enumeration was empty.
	 */
	public User getUser(Enumeration users, String userName) {
		User theUser = null;
		while (users.hasMoreElements()) {
			theUser = (User) users.nextElement();
			String testName = theUser.getName();
			if (userName.equals(testName))
				return theUser;
		}
		return theUser;
	}

	/**
	 * Fifteen asterisks; fixProperty cuts a prefix of it to mask encrypted values, so a mask is
	 * never longer than 15 characters.
	 */
	private final String stars = "***************"; //$NON-NLS-1$

	/**
	 * Clears the table and rebuilds every row from the pool. Column 0 holds the name, column 1 the
	 * description, column 2 one asterisk per password character, and columns 3 and up the extra
	 * fields. It ends by calling setButtonStates, which also syncs the encrypt checkbox with the
	 * pool.
	 */
	private void refreshTable() {
		try {
			userListTable.removeAll();
			userList.clear();
			if (lup != null) {
				Enumeration users = lup.getUsers();
				HostScreen hs = new HostScreen();
				// The code page string must parse as an integer, or parseInt throws
				// NumberFormatException, which the UsrException handler does not catch.
				hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
				// for BIDI code pages the names are sorted and shown in logical order
				while (users.hasMoreElements()) {
					String next =  ((User) users.nextElement()).getName();

					if(isBIDI()){
						next = hs.getHsrBidiServices().convertVisualToLogical(next, true, true);
					}

					userList .addElement(next);
				}
				// Sorting happens on the logical form, so for the listed code pages the table is
				// ordered as the names read, not as they are stored.
				userList = StudioFunctions.sortStringVector(userList);

				int size = userList.size();
				for (int i = 0; i < size; i++) {
					String userName = (String) userList.elementAt(i);

					String uname = userName;

					// Converts the sorted logical name back to visual form and applies
					// handleFEData, reproducing the stored name so getUser can find it in the
					// pool.
					if(isBIDI()){
						uname = hs.getHsrBidiServices().convertLogicalToVisual(uname, true, true);
						
						char[] ch = uname.toCharArray();
			    		hs.getHsrBidiServices().handleFEData(ch);	
			    		uname = new String( ch );
					}

					// getUsers is called again on each row because the earlier enumeration was
					// used up by the sort loop.
					User u = getUser(lup.getUsers(), uname);
					if (u != null) {
						TableItem t = new TableItem(userListTable, SWT.NONE);
						// For the listed code pages the row shows the logical name taken from the
						// sorted list, not the stored name.
						if (isBIDI()) {
							t.setText(0, userName);
						} else {
							t.setText(0, u.getName());
						}

						String desc = u.getValue("$key_description"); //$NON-NLS-1$
						if (desc != null) {
							t.setText(1, desc);
						}
						String pwd = u.getValue("_password"); //$NON-NLS-1$

						// Only the password length is shown; for example, a six-character password
						// becomes "******".
						StringBuffer pwdEcho = new StringBuffer();
						for (int n = pwd.length(); n > 0; --n)
							pwdEcho.append('*');
						t.setText(2, pwdEcho.toString());

						int extraParmsSize = extraUserParms.size();
						for (int j = 0; j < extraParmsSize; j++) {
							t.setText(
								j + 3,
								fixProperty(
									u,
									(String) extraUserParms.elementAt(j)));
						}
						// Runs for each row added, so after the loop the first row is selected
						// whenever at least one user was shown.
						userListTable.setSelection(0);
					}
				}
			}

			setButtonStates();
		} catch (UsrException ue) {
			String errorMsg = ue.getLocalizedMessage();
			Shell shell =
				HatsPlugin
					.getPluginWorkbench()
					.getActiveWorkbenchWindow()
					.getShell();
			MessageDialog.openError(
				shell,
				HatsPlugin.getString("UserList_error_title"),
				HatsPlugin.getString("UserList_error", errorMsg));
		}
	}

	/**
	 * Rewrites one existing row from a user in the same column order as refreshTable. It uses
	 * getPassword instead of the raw _password value, and it converts the name to logical form for
	 * the listed code pages.
	 */
	private void updateTableItem(TableItem t, User u) {
		try {
			String name = u.getName();
			if (isBIDI()) {
				HostScreen hs = new HostScreen();
				hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
				name = hs.getHsrBidiServices().convertVisualToLogical(name, true, true);
			}

			t.setText(0, name);

			String desc = u.getValue("$key_description"); //$NON-NLS-1$
			if (desc != null) {
				t.setText(1, desc);
			}
			String pwd = u.getPassword();

			StringBuffer buff = new StringBuffer();
			for (int n = pwd.length(); n > 0; --n)
				buff.append('*');
			t.setText(2, buff.toString());

			int size = extraUserParms.size();

			for (int j = 0; j < size; j++) {
				t.setText(j+3, fixProperty(u,(String) extraUserParms.elementAt(j)));
			}

		} catch (UsrException ue) {
			String errorMsg = ue.getLocalizedMessage();
			Shell shell =
				HatsPlugin
					.getPluginWorkbench()
					.getActiveWorkbenchWindow()
					.getShell();
			MessageDialog.openError(
				shell,
				HatsPlugin.getString("UserList_error_title"),
				HatsPlugin.getString("UserList_error", errorMsg));
		}
	}

	/**
	 * Returns the field value as shown in an extra column. When the pool gives the field a
	 * non-zero encryption level, the value is masked: "secret" becomes "******", and a
	 * 20-character value becomes the full 15-character mask. On a pool error it shows a dialog and
	 * returns an empty string.
	 */
	private String fixProperty(User u, String propName) {
		try {
			String propValue = u.getValue(propName);
			int level = lup.getEncryptionLevel(propName);
			if (level != 0) {
				propValue = stars.substring(0, Math.min(15, propValue.length()));
			}
			return propValue;

		} catch (UsrException ue) {
			String msg = ue.getLocalizedMessage();
			Shell shell =
				HatsPlugin
					.getPluginWorkbench()
					.getActiveWorkbenchWindow()
					.getShell();
			MessageDialog.openError(
				shell,
				HatsPlugin.getString("UserList_error_title"),
				msg);
		}

		return "";
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(text);

		return label;
	}

	private Text createText(Composite parent, String text, int width) {
		Text textField = new Text(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.BORDER);
		textField.setText(text);
		GridData gridData = new GridData();
		gridData.widthHint = width;
		textField.setLayoutData(gridData);

		return textField;
	}

	/**
	 * Applies the colour to this composite and then, through setChildBackground, to its nested
	 * labels and composites.
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		
		setChildBackground(c, this);
	}

	/**
	 * Recurses into child composites, but tables and combos are left with their own background.
	 * Buttons are not reached here, which is why the checkbox gets its background set directly in
	 * the constructor.
	 */
	private void setChildBackground(Color c, Composite parent) {
		Control[] controls = parent.getChildren();
		for (int i = 0; i < controls.length; ++i) {
			if (controls[i] instanceof org.eclipse.swt.widgets.Label) {
				controls[i].setBackground(c);
			} else if (
				controls[i] instanceof Composite
					&& !(controls[i] instanceof Table)
					&& !(controls[i] instanceof Combo)) {
				controls[i].setBackground(c);
				setChildBackground(c, (Composite) controls[i]);
			}
		}
	}

	/**
	 * Passing refreshUserList as false only swaps the connection, leaving the old pool, columns
	 * and rows in place. Passing true rereads the pool and rebuilds the fixed columns, extra
	 * columns and rows in that order, since each step needs the previous one.
	 */
	public void setConnection(HodPoolSpec newConnection, boolean refreshUserList) {
		myConnection = newConnection;
		if (refreshUserList) {
			lup = myConnection.getLocalUserPool();
			initBasicTableLayout();
			initUserParmsTableLayout();
			refreshTable();
		}
	}

	// interface SelectionListener
	public void widgetDefaultSelected(SelectionEvent event) {
		// A default selection, such as a double-click or Enter on a row, opens the same edit
		// dialog as the Edit button.
		editPressed();
	}

	// interface SelectionListener
	public void widgetSelected(SelectionEvent e) {
		// Read before the source test because only the table branch uses it; getSelectionIndex
		// gives -1 when no row is selected.
		int row = userListTable.getSelectionIndex();

		if (e.getSource().equals(userListTable)) {
			if (row == -1) {
				editButton.setEnabled(false);
				removeButton.setEnabled(false);
			} else {
				editButton.setEnabled(true);
				removeButton.setEnabled(true);
			}
		} else if (e.getSource().equals(addButton)) {
			addPressed();
		} else if (e.getSource().equals(editButton)) {
			editPressed();
		} else if (e.getSource().equals(removeButton)) {
			removePressed();
		} else if (e.getSource().equals(encryptCheckBox)) {
			encryptionChanged(encryptCheckBox.getSelection());
		}
	}

	// interface FocusListener
	public void focusLost(FocusEvent event) {

	}

	// interface FocusListener
	public void focusGained(FocusEvent event) {

	}

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}

	/**
	 * Iterates over a snapshot array from ListenerList, so a listener may add or remove listeners
	 * during the callback.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			((IPropertyChangeListener) array[i]).propertyChange(e);
		}
	}

	/**
	 * Re-broadcasts property changes only when they come from an SSLComposite; all other sources
	 * are ignored.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() instanceof SSLComposite) {
			firePropertyChangeEvent(event);
		}
	}

	/**
	 * Gives outside listeners the three push buttons only, not the table or the encrypt checkbox.
	 */
	public void addSelectionListener(SelectionListener listener) {
		addButton.addSelectionListener(listener);
		editButton.addSelectionListener(listener);
		removeButton.addSelectionListener(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		addButton.removeSelectionListener(listener);
		editButton.removeSelectionListener(listener);
		removeButton.removeSelectionListener(listener);
	}

	/**
	 * Character 127 is the Delete character; removal happens only while Remove is enabled, that
	 * is, when at least one row is selected.
	 */
	public void keyPressed(KeyEvent e) {
		if (removeButton.isEnabled() && e.character == 127)
			removePressed();
	}

	/**
	 * Opens the add dialog on an empty Properties object that the dialog fills in. Row index -1
	 * marks the dialog as adding rather than editing, and the code page is passed for the listed
	 * code pages.
	 */
	private void addPressed() {
		Properties p = new Properties();

		UserProfileDialog dialog;

		if (isBIDI()) {
			dialog =
				new UserProfileDialog(
					getShell(),
					HatsPlugin.getString("Add_userProfile_dialog_title"),
					p,
					userListTable,
					-1, Integer.parseInt(myConnection.getCodePage()));
		} else {
			dialog =
				new UserProfileDialog(
					getShell(),
					HatsPlugin.getString("Add_userProfile_dialog_title"),
					p,
					userListTable,
					-1);
		}

		if (dialog.open() == Window.OK) {
			// Every extra schema field of the new user is set to the localized "none" text,
			// overwriting anything the dialog put under those keys.
			int size = extraUserParms.size();
			for (int i = 0; i < size; i++) {
				p.setProperty(
					(String) extraUserParms.elementAt(i),
					HatsPlugin.getString("Macro_none"));
			}
			try {
				// With no pool yet, a new one is built whose schema comes from this user's own
				// property names, using encryption level 1 if the checkbox is ticked and 0 if not.
				if (lup == null) {
					Vector allUsers = new Vector(10);
					allUsers.add(p);
					int encryptLevel = 0;
					if (encryptCheckBox.getSelection())
						encryptLevel = 1;
					Vector schema =
						buildHatsSchemaFromUserProperties(p, encryptLevel);
					lup =
						new LocalUserPool(
							myConnection.getName(),
							schema,
							allUsers,
							null,
							null);
					myConnection.setUserPool(lup);
				} else {
					lup.addUser(p);
					// The pool is set on the connection again after each change so the connection
					// always holds the current pool object.
					myConnection.setUserPool(lup);
				}
			} catch (UsrException ue) {
				String errorMsg = ue.getLocalizedMessage();
				Shell shell =
					HatsPlugin
						.getPluginWorkbench()
						.getActiveWorkbenchWindow()
						.getShell();
				MessageDialog.openError(
					shell,
					HatsPlugin.getString("UserList_error_title"),
					HatsPlugin.getString("UserList_error", errorMsg));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The add event and the table refresh run after either catch block as well.
			firePropertyChangeEvent(
				new PropertyChangeEvent(this, ConnectionUserListComposite.PROFILE_ADD, null, null));
			refreshTable();
			setButtonStates();
		}
	}

	/**
	 * Edits the selected row; with nothing selected, nothing happens. The stored user is located
	 * by converting the row's name back to visual form, and its keys are copied into a Properties
	 * object that the dialog edits in place.
	 */
	private void editPressed() {
		int selected = userListTable.getSelectionIndex();
		boolean refreshRequired = false;
		if (selected > -1) {
			try {
				TableItem item = userListTable.getItem(selected);

				String uname = item.getText(0);

				if(isBIDI()){
					HostScreen hs = new HostScreen();
					hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
					uname = hs.getHsrBidiServices().convertLogicalToVisual(uname, true, true);
					
					char[] ch = uname.toCharArray();
					hs.getHsrBidiServices().handleFEData(ch);
					uname = new String( ch );
				}
				User u = getUser(lup.getUsers(), uname);

				Properties p = new Properties();
				Enumeration e = u.getKeys();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					p.setProperty(key, u.getValue(key));
				}
				UserProfileDialog dialog;

				if (isBIDI()) {
					dialog =
						new UserProfileDialog(
							getShell(),
							HatsPlugin.getString("Edit_userProfile_dialog_title"),
							p,
							userListTable, selected, Integer.parseInt(myConnection.getCodePage()));
				} else {
					dialog =
						new UserProfileDialog(
							getShell(),
							HatsPlugin.getString("Edit_userProfile_dialog_title"),
							p,
							userListTable, selected);
				}

				if (dialog.open() == Window.OK) {
					// The edited user id is compared with each row's name, converted to visual
					// form, to see whether the name still matches a row in the table.
					String userName = p.getProperty("_userid"); //$NON-NLS-1$

					int index = 0;
					boolean found = false;
					int row = userListTable.getItemCount();
					for (int j = 0; j < row && !found; ++j) {
						TableItem t = userListTable.getItem(j);

						String tempuname = t.getText(0);
						if(isBIDI()){
							HostScreen hs = new HostScreen();
							hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
							tempuname = hs.getHsrBidiServices().convertLogicalToVisual(tempuname, true, true);
							
							char[] ch = tempuname.toCharArray();
							hs.getHsrBidiServices().handleFEData(ch);
							tempuname = new String( ch );
						}
						if (tempuname.equals(userName)) {
							found = true;
							index = j;
						}
					}

					// When no row carries the new name, the user was renamed. The old entry is
					// removed under the selected row's name and the edited properties are added,
					// then the whole table is rebuilt so the new name is sorted into place.
					if (!found) {
						refreshRequired = true;

						String name = item.getText(0);
						if(isBIDI()){
							HostScreen hs = new HostScreen();
							hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
							name = hs.getHsrBidiServices().convertLogicalToVisual(name, true, true);
							
							char[] ch = name.toCharArray();
							hs.getHsrBidiServices().handleFEData(ch);
							name = new String( ch );
						}

						lup.removeUser(name);
						lup.addUser(p);
						myConnection.setUserPool(lup);

					} else {
						// When a row carries the new name, that user is replaced in the pool and
						// only that row is rewritten; no full refresh is needed because the sort
						// order is unchanged.
						TableItem t = userListTable.getItem(index);
						if (t != null) {

							String name = t.getText(0);
							if(isBIDI()){
								HostScreen hs = new HostScreen();
								hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
								name = hs.getHsrBidiServices().convertLogicalToVisual(name, true, true);
								
								char[] ch = name.toCharArray();
								hs.getHsrBidiServices().handleFEData(ch);
								name = new String( ch );
							}
							
							lup.removeUser(name);
							lup.addUser(p);
							u = getUser(lup.getUsers(), name);
							updateTableItem(t, u);
							myConnection.setUserPool(lup);
						}

					}
					firePropertyChangeEvent(
						new PropertyChangeEvent(this, ConnectionUserListComposite.PROFILE_EDIT, null, null));
					if (refreshRequired) {
						refreshTable();
					}
				}
			} catch (UsrException ue) {
				String errorMsg = ue.getLocalizedMessage();
				Shell shell =
					HatsPlugin
						.getPluginWorkbench()
						.getActiveWorkbenchWindow()
						.getShell();
				MessageDialog.openError(
					shell,
					HatsPlugin.getString("UserList_error_title"),
					HatsPlugin.getString("UserList_error", errorMsg));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Removes every selected user, working from the highest selected index down so the lower
	 * indices stay valid while rows are deleted. A pool error for one user is reported, but that
	 * row is still removed from the table.
	 */
	private void removePressed() {
		int numSelected = userListTable.getSelectionCount();
		int[] index = userListTable.getSelectionIndices();

		if (numSelected > 0) {
			// The row that will follow the last removed one once all removals shift it up. For
			// example, with rows 2 and 4 selected, the index is 4 + 1 - 2 = 3, which is where the
			// former row 5 ends up. If that index is past the end, the last row is selected
			// instead.
			int indexToSelect = index[numSelected - 1] + 1 - numSelected;
			for (int i = numSelected - 1; i > -1; --i) {
				TableItem item = userListTable.getItem(index[i]);
				try {
					String uname = item.getText(0);
					if(isBIDI()){
						HostScreen hs = new HostScreen();
						hs.SetCodePage(Integer.parseInt(myConnection.getCodePage()));
						uname = hs.getHsrBidiServices().convertLogicalToVisual(uname, true, true);
						
						char[] ch = uname.toCharArray();
						hs.getHsrBidiServices().handleFEData(ch);
						uname = new String( ch );
					}
					lup.removeUser(uname);
					
					myConnection.setUserPool(lup);
				} catch (UsrException ue) {
					String errorMsg = ue.getLocalizedMessage();
					Shell shell =
						HatsPlugin
							.getPluginWorkbench()
							.getActiveWorkbenchWindow()
							.getShell();
					MessageDialog.openError(
						shell,
						HatsPlugin.getString("UserList_error_title"),
						HatsPlugin.getString("Reset_error", errorMsg));
				} catch (Exception e) {
					e.printStackTrace();
				}
				userListTable.remove(index[i]);
				firePropertyChangeEvent(
					new PropertyChangeEvent(this, ConnectionUserListComposite.PROFILE_REMOVE, null, null));
			}
			int currentSize = userListTable.getItemCount();
			if (currentSize > 0) {
				if (indexToSelect < currentSize) {
					userListTable.setSelection(indexToSelect);
				} else {
					userListTable.setSelection(currentSize - 1);
				}
			}
		}

		// When the last user is gone and extra columns exist, the pool reference is dropped and
		// the table goes back to its three fixed columns. The next add then builds a new pool and
		// schema.
		if (userListTable.getItemCount() == 0 && extraUserParms.size() > 0) {
			lup = null;
			extraUserParms.clear();
			initBasicTableLayout();
			layout.computeSize(
				tempComposite,
				TABLE_WIDTH,
				TABLE_HEIGHT,
				true);
			userListTable.layout(true);
		}

		setButtonStates();
	}

	/**
	 * Rebuilds the pool schema with every field name it already has and the new encryption level,
	 * then resets the pool to that schema. It does nothing while the pool is null or the list is
	 * empty.
	 */
	private void encryptionChanged(boolean encryptFlag) {
		int encryptLevel = 0;
		if (encryptFlag)
			encryptLevel = 1;

		try {

			if (lup != null) {
				if (!userList.isEmpty()) {
					Vector schema = lup.getSchema();

					Properties userProps = new Properties();
					if (schema != null) {
						int size = schema.size();
						for (int i = 0; i < size; i++) {
							Properties p = (Properties) schema.get(i);
							Enumeration keys = p.keys();
							while (keys.hasMoreElements()) {
								String next = (String) keys.nextElement();
								String value = p.getProperty(next);
								if (next.equals("name")) { //$NON-NLS-1$
									// Only the names matter here; the placeholder value exists so
									// the names can travel through
									// buildHatsSchemaFromUserProperties, which reads just property
									// names.
									userProps.put(value, "DUMMY"); //$NON-NLS-1$
								}
							}
						}
					}

					schema =
						buildHatsSchemaFromUserProperties(
							userProps,
							encryptLevel);

					try {
						lup.resetSchema(schema, null);
					} catch (UsrException ue) {
						String errorMsg = ue.getLocalizedMessage();
						Shell shell =
							HatsPlugin
								.getPluginWorkbench()
								.getActiveWorkbenchWindow()
								.getShell();
						MessageDialog.openError(
							shell,
							HatsPlugin.getString("UserList_error_title"),
							HatsPlugin.getString("UserList_error", errorMsg));
						// Returning inside try still runs the finally block, so the table is
						// refreshed and the checkbox is reset from the unchanged pool.
						return;
					}
					myConnection.setUserPool(lup);

					firePropertyChangeEvent(
						new PropertyChangeEvent(this, ConnectionUserListComposite.ENCRYPT_CHANGE, null, null));
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Always refreshes, which calls setButtonStates and puts the checkbox back in step
			// with the level the pool actually holds.
			refreshTable();
		}
	}

	/**
	 * Edit needs exactly one selected row, while Remove accepts one or more. For example, with
	 * three rows selected only Remove is enabled.
	 */
	private void setButtonStates() {
		int numSelected = userListTable.getSelectionCount();
		switch (numSelected) {
			case 0 :
				editButton.setEnabled(false);
				removeButton.setEnabled(false);
				break;
			case 1 :
				editButton.setEnabled(true);
				removeButton.setEnabled(true);
				break;
			default :
				editButton.setEnabled(false);
				removeButton.setEnabled(true);
				break;
		}

		if (lup != null) {
			int encryptLevel = lup.getEncryptionLevel();
			boolean encrypt = encryptLevel > 0;
			// The pool's overall level is expected to match the level on _password; if they differ
			// an error dialog is shown, but the checkbox still follows the overall level.
			if(encryptLevel != lup.getEncryptionLevel("_password")){ //$NON-NLS-1$

				Shell shell =
				HatsPlugin
					.getPluginWorkbench()
					.getActiveWorkbenchWindow()
					.getShell();
			MessageDialog.openError(
				shell,
				HatsPlugin.getString("UserList_error_title"),
				HatsPlugin.getString(
					"UserList_error",
					HatsPlugin.getString("UserList_encryption_error")));
			}
			encryptCheckBox.setSelection(encrypt);
		}

	}

	/**
	 * Turns a set of user property names into a schema: one Properties entry per name with "name"
	 * and "encrypt" keys. For example, _userid, _password and $key_key at level 1 give _userid
	 * with level 0 and _password with level 1, and $key_key is left out.
	 */
	private Vector buildHatsSchemaFromUserProperties(
		Properties userProps,
		int encLevel) {
		Vector schema = null;
		if (userProps != null) {
			schema = new Vector(userProps.size());
			String encLevelString = String.valueOf(encLevel);
			boolean hasName = false;
			Properties p = null;
			
			// The keys are interned so that the == comparisons below match equal strings, which
			// works because each property name is interned as well.
			String uKeyKey = "$key_key".intern(); //$NON-NLS-1$
			String uKeyName = "_userid".intern(); //$NON-NLS-1$
			String uKeyDescription = "$key_description".intern(); //$NON-NLS-1$
			Enumeration e = userProps.propertyNames();
			while (e.hasMoreElements()) {
				String propName = ((String) e.nextElement()).intern();

				// ignore the KEY property
				if( propName == uKeyKey ) {
					continue;
				}

				p = new Properties();
				p.put("name", propName); //$NON-NLS-1$
				
				// user id and description are never encrypted
				if (propName == uKeyName) {
					p.put("encrypt", //$NON-NLS-1$
						String.valueOf(0));
					hasName = true;
				} else if( propName == uKeyDescription ) {
					p.put("encrypt", //$NON-NLS-1$
						String.valueOf(0));			
				} else {
					p.put("encrypt", //$NON-NLS-1$
						encLevelString);
				}
				schema.addElement(p);
			}

			// A schema always gets an unencrypted _userid entry, even when the properties did not
			// name one.
			if (!hasName) {
				p = new Properties();
				p.put("name", "_userid"); //$NON-NLS-1$ //$NON-NLS-2$
				p.put("encrypt", //$NON-NLS-1$
				String.valueOf(0));
				schema.addElement(p);
			}
		} else
			schema = new Vector(0);

		return schema;
	}
}
