package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * This composite displays the App Key actions as checkboxes, or as radio buttons when only one
 * selection is allowed.
 */
public class AppKeySelectionComposite extends Composite implements org.eclipse.swt.events.SelectionListener
{
	public static final String DELIMITER = ";";

	// App Key actions
	public final static String RESET = "APP_KEY_RESET";
	public final static String DEFAULT = "APP_KEY_DEFAULT";
	public final static String REFRESH = "APP_KEY_REFRESH";
	public final static String DISCONNECT = "APP_KEY_DISCONNECT";
	public final static String TOGGLE_KEYBOARD = "UCD_26_PE";
	public final static String VIEW_PRINT_JOB = "APP_KEY_VIEW_PRINT_JOB";
	public final static String REVERSE_SCREEN = "APP_KEY_REVERSE_SCREEN";

	// Buttons
	private Button resetBtn;
	private Button defaultBtn;
	private Button refreshBtn;
	private Button disconnectBtn;
	private Button toggleKeyboardBtn;
	private Button viewPrintJobBtn;
	private Button reverseScreenBtn;
	private Button selectAllButton;
	private Button deselectAllButton;

	private String selectedKeys;

	private boolean allowOneSelectionOnly;
	private int swtStyle;

	/**
	 * Constructor used by those clients that want to chose among all App Key actions
	 * 
	 * @param parent the Composite parent
	 **/
	public AppKeySelectionComposite(Composite parent)
	{
		this(parent, false);
	}

	/**
	 * Constructor used to specify what widgets should be added to support the keyboard mappings
	 * 
	 * @param parent the Composite parent
	 * @param allowOneSelectionOnly true if only one action may be selected (in radio button style)
	 **/
	public AppKeySelectionComposite(Composite parent, boolean allowOneSelectionOnly)
	{
		super(parent, SWT.NONE);
		
		this.allowOneSelectionOnly = allowOneSelectionOnly;
		// Every action button takes this style, so radio mode lets SWT enforce a single selection
		// among buttons in the same parent composite.
		swtStyle = allowOneSelectionOnly ? SWT.RADIO : SWT.CHECK;
		

		GridLayout layout = new GridLayout();
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.horizontalSpacing = 20;
		layout.verticalSpacing = 10;
		layout.makeColumnsEqualWidth = true;
		layout.numColumns = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		initLeftColumn(this);

		// The right column and the Select/Deselect All buttons exist only in checkbox mode. In
		// radio mode only the left column is built and nothing listens for selection events.
		if (!allowOneSelectionOnly)
		{
			initRightColumn(this);
			initButtonComposite(this);
		}

		// selectedKeys starts empty, so the call below leaves every button unselected.
		selectedKeys = "";

		resetAllSelections();

	}


	/**
	 * Initialize the widgets for the left column
	 * 
	 * @param parent the parent where these widgets are added
	 */
	private void initLeftColumn(Composite parent)
	{
		Composite tempComposite = new Composite(parent, SWT.NONE);
		tempComposite.setLayoutData(new GridData());

		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.makeColumnsEqualWidth = true;
		tempLayout.numColumns = 1;
		tempLayout.horizontalSpacing = 4;
		tempLayout.verticalSpacing = 4;
		tempComposite.setLayout(tempLayout);


		// Reset
		resetBtn = new Button(tempComposite, swtStyle | SWT.LEFT);
		resetBtn.setText(HatsPlugin.getString("App_key_reset"));
		resetBtn.setLayoutData(new GridData());

		// Default
		defaultBtn = new Button(tempComposite, swtStyle | SWT.LEFT);
		defaultBtn.setText(HatsPlugin.getString("App_key_default"));
		defaultBtn.setLayoutData(new GridData());

		// Refresh
		refreshBtn = new Button(tempComposite, swtStyle | SWT.LEFT);
		refreshBtn.setText(HatsPlugin.getString("App_key_refresh"));
		refreshBtn.setLayoutData(new GridData());

		// Disconnect
		disconnectBtn = new Button(tempComposite, swtStyle | SWT.LEFT);
		disconnectBtn.setText(HatsPlugin.getString("App_key_disconnect"));
		disconnectBtn.setLayoutData(new GridData());

		// In radio mode there is no right column, so the reverse screen button is placed at the
		// bottom of the left column instead. In checkbox mode initRightColumn creates it later, so
		// exactly one path assigns reverseScreenBtn.
		if (allowOneSelectionOnly)
		{
			reverseScreenBtn = new Button(tempComposite, swtStyle | SWT.LEFT);
			reverseScreenBtn.setText(HatsPlugin.getString("App_key_reverse"));
			reverseScreenBtn.setLayoutData(new GridData());
		}


		if (allowOneSelectionOnly)
		{
			// The tab order must list only controls that exist in this composite, so the reverse
			// screen button is included only when it was created here.
			tempComposite.setTabList(new Control[]
			{
			        resetBtn, defaultBtn, refreshBtn, disconnectBtn, reverseScreenBtn
			});
		} else
		{
			tempComposite.setTabList(new Control[]
			{
			        resetBtn, defaultBtn, refreshBtn, disconnectBtn
			});
		}

		InfopopUtil.setHelp(resetBtn, "com.ibm.hats.doc.hats2001");
		InfopopUtil.setHelp(defaultBtn, "com.ibm.hats.doc.hats2001");
		InfopopUtil.setHelp(refreshBtn, "com.ibm.hats.doc.hats2001");
		InfopopUtil.setHelp(disconnectBtn, "com.ibm.hats.doc.hats2001");

		if (allowOneSelectionOnly)
		{
			InfopopUtil.setHelp(reverseScreenBtn, "com.ibm.hats.doc.hats2001");
		}



	}


	/**
	 * Initialize the widgets for the right column
	 * 
	 * @param parent the parent where these widgets are added
	 */
	private void initRightColumn(Composite parent)
	{
		Composite tempComposite = new Composite(parent, SWT.NONE);
		tempComposite.setLayoutData(new GridData());

		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.makeColumnsEqualWidth = true;
		tempLayout.numColumns = 1;
		tempLayout.horizontalSpacing = 4;
		tempLayout.verticalSpacing = 4;
		tempComposite.setLayout(tempLayout);


		// Toggle keyboard
		toggleKeyboardBtn = new Button(tempComposite, swtStyle | SWT.LEFT);
		toggleKeyboardBtn.setText(HatsPlugin.getString("App_key_toggle_keyboard"));
		toggleKeyboardBtn.setLayoutData(new GridData());

		// View print job
		viewPrintJobBtn = new Button(tempComposite, swtStyle | SWT.LEFT);
		viewPrintJobBtn.setText(HatsPlugin.getString("App_key_view_print_jobs"));
		viewPrintJobBtn.setLayoutData(new GridData());

		// Reverse screen
		reverseScreenBtn = new Button(tempComposite, swtStyle | SWT.LEFT);
		reverseScreenBtn.setText(HatsPlugin.getString("App_key_reverse"));
		reverseScreenBtn.setLayoutData(new GridData());


		tempComposite.setTabList(new Control[]
		{
		        toggleKeyboardBtn, viewPrintJobBtn, reverseScreenBtn
		});

		InfopopUtil.setHelp(toggleKeyboardBtn, "com.ibm.hats.doc.hats2001");
		InfopopUtil.setHelp(viewPrintJobBtn, "com.ibm.hats.doc.hats2001");
		InfopopUtil.setHelp(reverseScreenBtn, "com.ibm.hats.doc.hats2001");



	}


	/**
	 * Initialize the bottom button composite (Select/Deselect All) that appears below the left/right columns
	 * 
	 * @param parent the parent where these widgets are added
	 */
	private void initButtonComposite(Composite parent)
	{
		Composite tempComposite = new Composite(parent, SWT.NONE);
		// Spans the row below both columns so the Select/Deselect All buttons sit under them.
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 3;
		tempComposite.setLayoutData(gridData);

		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.numColumns = 2;
		tempLayout.horizontalSpacing = 4;
		tempLayout.verticalSpacing = 4;
		tempComposite.setLayout(tempLayout);

		// Select all
		selectAllButton = new Button(tempComposite, SWT.PUSH | SWT.CENTER);
		selectAllButton.setText(HatsPlugin.getString("Host_keypad_select_all_button"));
		// This composite is the listener. widgetSelected tells the two push buttons apart by
		// identity.
		selectAllButton.addSelectionListener(this);
		selectAllButton.setLayoutData(new GridData());

		// Deselect all
		deselectAllButton = new Button(tempComposite, SWT.PUSH | SWT.CENTER);
		deselectAllButton.setText(HatsPlugin.getString("Host_keypad_deselect_all_button"));
		deselectAllButton.addSelectionListener(this);
		deselectAllButton.setLayoutData(new GridData());

		InfopopUtil.setHelp(selectAllButton, "com.ibm.hats.doc.hats2002");
		InfopopUtil.setHelp(deselectAllButton, "com.ibm.hats.doc.hats2002");
	}


	/*
	 * This method adds kString to the buffer, separated by ";"
	 */
	private void addToBuffer(StringBuffer buffer, String kString)
	{
		// The delimiter is written only between entries, so the result never starts or ends with
		// ";". No selections yields the empty string.
		if (buffer.toString().length() > 0)
		{
			buffer.append(DELIMITER);
		}
		buffer.append(kString);
	}


	/*
	 * This method sets the selection state of all the action buttons to b
	 */
	private void setAllSelection(boolean b)
	{
		resetBtn.setSelection(b);
		refreshBtn.setSelection(b);
		defaultBtn.setSelection(b);
		disconnectBtn.setSelection(b);
		// Toggle keyboard and view print job buttons are created only in the right column, which
		// exists only when multiple selections are allowed; in radio mode those fields stay null.
		if (!allowOneSelectionOnly)
		{
			toggleKeyboardBtn.setSelection(b);
			viewPrintJobBtn.setSelection(b);
		}
		reverseScreenBtn.setSelection(b);
	}


	/*
	 * This method ensures that the keys corresponding to the current selectedKeys
	 * are ticked/selected (whereas all others are unticked/unselected)
	 */
	private void resetAllSelections()
	{
		// Every button is cleared first so that only keys named in selectedKeys end up selected.
		// Unknown tokens are ignored.
		setAllSelection(false);

		// Empty tokens are skipped by StringTokenizer, so "" or ";;" selects nothing.
		java.util.StringTokenizer strtok = new java.util.StringTokenizer(selectedKeys, DELIMITER, false);
		while (strtok.hasMoreTokens())
		{
			String s = strtok.nextToken();
			if (s.equals(RESET))
			{
				resetBtn.setSelection(true);
			} else if (s.equals(DEFAULT))
			{
				defaultBtn.setSelection(true);
			} else if (s.equals(REFRESH))
			{
				refreshBtn.setSelection(true);
			} else if (s.equals(DISCONNECT))
			{
				disconnectBtn.setSelection(true);
			} else if (s.equals(TOGGLE_KEYBOARD))
			{
				toggleKeyboardBtn.setSelection(true);
			} else if (s.equals(VIEW_PRINT_JOB))
			{
				viewPrintJobBtn.setSelection(true);
			} else if (s.equals(REVERSE_SCREEN))
			{
				reverseScreenBtn.setSelection(true);
			}
		}
	}


	/**
	 * This method returns the list of actions corresponding to those buttons/checkboxes currently ticked,
	 * in the format of a string of ";"-separated action names
	 */
	public String getSelectedKeys()
	{
		// Keys are appended in a fixed order regardless of click order. For example, ticking
		// reverse screen then reset yields "APP_KEY_RESET;APP_KEY_REVERSE_SCREEN".
		StringBuffer sBuffer = new StringBuffer();

		if (resetBtn.getSelection())
		{
			addToBuffer(sBuffer, RESET);
		}
		if (defaultBtn.getSelection())
		{
			addToBuffer(sBuffer, DEFAULT);
		}
		if (refreshBtn.getSelection())
		{
			addToBuffer(sBuffer, REFRESH);
		}
		if (disconnectBtn.getSelection())
		{
			addToBuffer(sBuffer, DISCONNECT);
		}

		// Skipped in radio mode because those two buttons were never created.
		if (!allowOneSelectionOnly)
		{

			if (toggleKeyboardBtn.getSelection())
			{
				addToBuffer(sBuffer, TOGGLE_KEYBOARD);
			}
			if (viewPrintJobBtn.getSelection())
			{
				addToBuffer(sBuffer, VIEW_PRINT_JOB);
			}
		}

		// Checked outside the mode guard because reverseScreenBtn exists in both modes, created in
		// the left column for radio and in the right column for checkboxes.
		if (reverseScreenBtn.getSelection())
		{
			addToBuffer(sBuffer, REVERSE_SCREEN);
		}

		return sBuffer.toString();
	}

	/**
	 * Default selection on the push buttons needs no handling.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
	}


	/**
	 * Only the Select/Deselect All buttons are registered, so other widgets never reach here.
	 * Either button changes every action button at once without touching selectedKeys.
	 */
	public void widgetSelected(SelectionEvent ev)
	{
		Widget w = ev.widget;
		if (w == selectAllButton)
		{
			setAllSelection(true);
		} else if (w == deselectAllButton)
		{
			setAllSelection(false);
		}
	}



	/**
	 * Returns the Reset button
	 * 
	 * @return the Button object for the Reset button
	 */
	public Button getResetButton()
	{
		return resetBtn;
	}

}
