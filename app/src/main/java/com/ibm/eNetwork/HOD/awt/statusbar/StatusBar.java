/*
 * Shows a status line made of a central text item between left and right panels that hold extra
 * items, and keeps a history of the messages shown. Each recorded message from displayText goes
 * into a history list, a running text area and a help table keyed by the message text. A timer can
 * clear the text after a delay. Clicking the central item, pressing Enter or Space on it, or
 * pressing the arrow button pops up a dialog. The dialog lists the history and has buttons to
 * clear it, open the full-history dialog, or send the selected entry's help ID to registered
 * action listeners. The popup is built in addNotify from the title and image fields, so those must
 * be set before the panel is added to a window.
 */
package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.ArrowButton;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.HODList;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.awt.Timer;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;

public class StatusBar extends HPanel implements Runnable {

	// Positions for addStatusBarItem
	public static final int LEFT = 0, RIGHT = 1;

	/**
	 * Passed with className to AWTUtil.validateComponent each time the items change or a child
	 * image resizes.
	 */
	private boolean pack;
	private String className;
	/**
	 * The text that resetText shows again; clearText sets it to null.
	 */
	private String lastText;
	/**
	 * Runs run(), and so clearText, when a delay given to displayText ends.
	 */
	private Timer timer;
	private HPanel rSections, lSections;
	private ListDisplayer listDisplayer;
	/**
	 * The central item that shows every message; addStatusBarItem and removeStatusBarItem use a
	 * parameter of the same name that hides this field.
	 */
	private StatusBarItem sbi;
	private ArrowButton arrowButton;
	private boolean isUnix = false;
	private Environment env = Environment.createEnvironment();

	// Used for help
	protected Properties helpTable;
	/**
	 * Chain built with AWTEventMulticaster; it only receives events whose command is a help ID.
	 */
	protected ActionListener actionListener;
	/**
	 * History entries in display order, capped through setMaxHistorySize; the popup shows this
	 * same list.
	 */
	protected HODList list;

	protected String title;

	/**
	 * Created the first time the show-history button is pressed and reused after that; dispose
	 * releases it.
	 */
	private StatusHistoryDialog history;

	/**
	 * Holds every recorded message, one per line; the clear button replaces it with a new empty
	 * area.
	 */
	private HTextArea allEntriesText;

	// Image that will go into the showhistory toolbar button
	protected Image showHistoryImage;
	// Image that will go into the clear toolbar button
	protected Image clearImage;
	// Image that will go into the help toolbar button
	protected Image helpImage;
	// Image that will go into the close toolbar button
	protected Image closeImage;

	public StatusBar() {
		// Initizaliaze the members to something
		helpTable = new Properties();

		allEntriesText = new HTextArea("", 0, 0, HTextArea.SCROLLBARS_BOTH);

		// The timer's Runnable is this panel, so when it expires run() blanks the text.
		timer = new Timer(this);
		timer.setThreadName("StatusBar Message Timer");

		// Create the list that we will use to show help information
		list = new HODList();

		// Create the status bar item that will make up the default part
		// of the status bar.  This is the place where all text will go.
		sbi = new StatusBarItem();
		// Gives the item's image and text parts a way to call componentChanged when their size
		// changes.
		sbi.setStatusBar(this);
		sbi.setAccessibleName(env.getMessage("hod", "KEY_SHOW_STATUSBAR"));
		sbi.setAccessDesc(env.getMessage("hod", "KEY_STATUSBAR_DESC"));

		// Create the arrowbutton and add it to sbi
		arrowButton = new ArrowButton(0);
		arrowButton.setFocusTraversable(false);
		// Puts the arrow in its own panel at the east edge of the central item, so it stays to the
		// right of the text.
		Container c = new HPanel(new GridLayout(1,2) );
		c.add(arrowButton);
		sbi.add("East", c);

		// Now create our two panels that will contain the sections
		// we add to this status bar
		rSections = new HPanel(new StatusBarLayout(this));
		// Both side panels use StatusBarLayout, so each added item fills the panel's inner height.
		lSections = new HPanel(new StatusBarLayout(this));

		// Set the color of ourselves
		setBackground(SystemColor.control);
		setLayout(new BorderLayout(0, 0));

		add("West", lSections);
		add("Center", sbi);
		add("East", rSections);
		
		// setFocusable is looked up by reflection so this code still runs on JVMs that lack it;
		// any failure is printed and construction goes on.
		if ( HODJVMProperties.getMajorVersion() >= 14 ) {		
			try {
				// Make sbi focusable on JVMs that have setFocusable
				Class clz[] = {boolean.class};
				java.lang.reflect.Method mthd = this.getClass().getMethod("setFocusable", clz);
				if (mthd != null) {
					java.lang.Object arglist[] = {new Boolean(true)};
					mthd.invoke(this.sbi, arglist); 
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	public void setUnix(boolean unix) {
		this.isUnix = unix;
	}

	public void setArrowButtonVisible(boolean visible) {
		arrowButton.setVisible(visible);
	}


	public void setTitle(String t)
	{
		title = t;
	}

	public void setMaxHistorySize(int max)
	{
		list.setMaxCount(max);
	}

	/**
	 * The history popup needs a parent frame, which can only be found once this panel is in a
	 * window. The ListDisplayer and its listeners are made on the first call only.
	 */
	public void addNotify() {
		super.addNotify();

		// addNotify can run again after the panel is removed and re-added, so this guard keeps the
		// popup and its listeners from being built twice.
		if (listDisplayer == null) {
			// findParentHFrame can return null; ListDisplayer then falls back to the nearest plain
			// parent Frame.
			listDisplayer = new ListDisplayer(AWTUtil.findParentHFrame(this));
			arrowButton.addActionListener(listDisplayer);
			sbi.addMouseListener(listDisplayer);
			sbi.addKeyListener(listDisplayer);
		}
	}

	/**
	 * Disposes the full-history dialog and clears the field, so a later show-history press builds
	 * a new one; it also stops the timer.
	 */
	public void dispose() {
		if(history != null)
		{
			history.dispose();
			history = null;
		}

		timer.dispose();
	}

	public void setValidationParameters(boolean pack, String className) {
		this.pack = pack;
		this.className = className;
	}

	protected void componentChanged(Component c) {
		AWTUtil.validateComponent(c, pack, className);
	}

	/**
	 * A position other than LEFT or RIGHT adds the item nowhere, but it still gets this status bar
	 * set and the layout still revalidates.
	 */
	public void addStatusBarItem(StatusBarItem sbi, int pos) {
		sbi.setStatusBar(this);
		switch (pos) {
			case LEFT:
				lSections.add(sbi);
				break;
			case RIGHT:
				rSections.add(sbi);
				break;
		}

		componentChanged(this);
	}

	public void removeStatusBarItem(StatusBarItem sbi) {
		sbi.setStatusBar(null);
		// The item is removed from both side panels, because the caller does not say which one
		// holds it. AWT ignores a remove of a component that is not a child.
		lSections.remove(sbi);
		rSections.remove(sbi);

		componentChanged(this);
	}

	/**
	 * No timeout and no help ID; the message is recorded and stays until replaced or cleared.
	 */
	public void displayText(String text) {
		displayText(text, null, -1, true);
	}

	public void displayText(String text, long time) {
		displayText(text, null, time, true);
	}

	public void displayText(String text, String helpID) {
		displayText(text, helpID, -1, true);
	}

	public void displayText(String text, long time, String helpID) {
		displayText(text, helpID, time, true);
	}

	public void displayText(String text, boolean record) {
		displayText(text, null, -1, record);
	}

	/**
	 * Synchronized together with clearText and resetText, so the timer thread clearing the text
	 * cannot interleave with a new message being set.
	 */
	private synchronized void displayText(String text, String helpID, long time, boolean record) {
		//enable UniversalThreadAccess on NS
		try {
		// When the environment reports the "NS" security manager, thread-access privilege is
		// requested by reflection; any failure is ignored silently.
		if ((BaseEnvironment.getUseSecurityManager()).equals("NS")) {
			Class classP = Class.forName("netscape.security.PrivilegeManager");
			Class[] paraType = new Class[] { "".getClass() };
			java.lang.reflect.Method method = classP.getMethod("enablePrivilege", paraType);

			Object[] arg = new Object[] { "UniversalThreadAccess" };
			method.invoke(classP, arg);
		}
		} catch (Exception noe) {
		}
		
		// With record false, only the visible text changes: the timer, lastText, history, help
		// table and text area are left alone.
		if (record) {
			// A new message without a delay stops any running countdown. For example,
			// displayText("A", 5000) followed by displayText("B") keeps "B" showing instead of
			// clearing it 5 seconds later.
			if (time > 0) {
				timer.start(time);
			} else {
				timer.stop();
			}

			// Set last text in case a reset is done
			lastText = text;

			if (helpID != null) {
				// The help table is keyed by message text, so a repeated message with a new ID
				// replaces the old one. A repeat without an ID keeps the earlier mapping.
				helpTable.put(text, helpID);
			}

			// Appends at the end, so the newest entry is last; showHistory relies on this when it
			// selects the last item.
			list.add(text, list.getItemCount());

			// Add the text to a huge status message textarea
			allEntriesText.append(text + "\n");

			// If the history is visible then we will add this item to it;
			// otherwise it will show everything in the allEntriesText
			// text when it is opened
			if(history != null && history.isVisible())
				history.addText(text + "\n");
		}
		sbi.setText(text);
	}

	/**
	 * Also drops lastText, so a later resetText shows an empty line instead of the old message.
	 */
	public synchronized void clearText() {
		lastText = null;
		sbi.setText("");
	}

	public synchronized void resetText() {
		if (lastText != null) {
			sbi.setText(lastText);
		} else {
			sbi.setText("");
		}
	}

	public void addItemListener(ItemListener l) {
		list.addItemListener(l);
	}

	public void removeItemListener(ItemListener l) {
		list.removeItemListener(l);
	}

	public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/**
	 * Returns the help ID of the selected history entry, or null when nothing is selected or that
	 * text was recorded without an ID.
	 */
	protected String help() {
		String selected = list.getSelectedItem();
		if (selected == null) {
			return null;
		}
		return helpTable.getProperty(selected);
	}

	protected boolean helpIsAvailable() {
		return help() != null;
	}

	public void run() {
		clearText();
	}

	/**
	 * Passes gained focus on to the central item, which highlights itself; other focus events
	 * follow the normal path.
	 */
	protected void processFocusEvent(FocusEvent e) {
		if (e.getID() == FocusEvent.FOCUS_GAINED) {
			sbi.requestFocus();
		} else {
			super.processFocusEvent(e);
		}
	}

	/**
	 * Popup dialog that sends any focus it gets to the history list, so the keyboard works on the
	 * list as soon as it opens.
	 */
	private static class SBWindow extends HDialog implements FocusListener {
		HODList list;
		private final StatusBar statusBar;

		SBWindow(StatusBar statusBar, Frame frame, HODList l, String title) {
			super(frame, title);
			this.statusBar = statusBar;
			this.list = l;
			addFocusListener(this);
		}

		public void focusGained(FocusEvent e) {
			list.requestFocus();
		}

		public void focusLost(FocusEvent e) {}
	}

	/**
	 * Drives the history popup: it opens on a mouse press, the arrow button, or Enter or Space on
	 * the central item. It closes on Escape, the close button, deactivation, iconify, window
	 * close, or a temporary focus loss from the list.
	 */
	private class ListDisplayer implements MouseListener,
                                           KeyListener,
                                           ActionListener,
                                           ItemListener,
                                           FocusListener,
                                           WindowListener {
		private HDialog window;
		private ImageButton listHelpButton, closeButton, clearButton, showHistoryButton;

		/**
		 * Uses the HFrame found by addNotify when one exists; otherwise it uses the nearest plain
		 * Frame above this panel.
		 */
		public ListDisplayer(HFrame f) {
			if( f != null )
				this.window = new SBWindow(StatusBar.this, f, list, title);
			else
				this.window = new SBWindow(StatusBar.this, AWTUtil.findParentFrame(StatusBar.this), list, title);

			this.window.addNotify();

			list.setAccessName(env.getMessage("hod", "KEY_MESSAGE_HISTORY"));
			list.setAccessDesc(env.getMessage("hod", "KEY_MESSAGE_HISTORY"));

			list.addFocusListener(this);
			list.addItemListener(this);
			list.addKeyListener(this);
			list.addActionListener(this);
			
			// Takes the list's scroll bars out of the focus cycle, so tabbing moves between the
			// list and the buttons only.
			if ( HODJVMProperties.getMajorVersion() >= 14 ) {
				try {
					// Keep the list's scroll bars out of the focus cycle
					Class clz[] = {boolean.class};
					java.lang.reflect.Method mthd = list.getClass().getMethod("setFocusable", clz);
					if (mthd != null) {
						java.lang.Object arglist[] = {new Boolean(false)};
						mthd.invoke(list.getHorizontalScrollBar(), arglist); 
						mthd.invoke(list.getVerticalScrollBar(), arglist); 
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// The button images are read here, once, so images set after addNotify never reach the
			// popup.
			clearButton = new ImageButton(clearImage, "", "", "", null, 0);
			clearButton.setLabel(env.getMessage("hod", "KEY_CLEAR"));
			clearButton.showText(false);
			clearButton.setAccessDesc(env.getMessage("hod", "KEY_CLEAR"));
			clearButton.setFocusTraversable(true);
			clearButton.addActionListener(this);
			clearButton.addFocusListener(this);
			clearButton.addKeyListener(this);

			showHistoryButton = new ImageButton(showHistoryImage, "", "", "", null, 0);
			showHistoryButton.setLabel(env.getMessage("hod", "KEY_SHOW_HISTORY"));
			showHistoryButton.showText(false);
			showHistoryButton.setAccessDesc(env.getMessage("hod", "KEY_SHOW_HISTORY"));
			showHistoryButton.setFocusTraversable(true);
			showHistoryButton.addActionListener(this);
			showHistoryButton.addFocusListener(this);
			showHistoryButton.addKeyListener(this);

			listHelpButton = new ImageButton(helpImage, "", "", "", null, 0);
			listHelpButton.setLabel(env.getMessage("hod", "KEY_HELP"));
			listHelpButton.showText(false);
			listHelpButton.setAccessDesc(env.getMessage("hod", "KEY_HELP"));
			listHelpButton.setFocusTraversable(true);
			listHelpButton.addActionListener(this);
			listHelpButton.addFocusListener(this);
			listHelpButton.addKeyListener(this);
			// Starts disabled; showHistory and itemStateChanged enable it only while the selected
			// entry has a help ID.
			listHelpButton.setEnabled(false);

			closeButton = new ImageButton(closeImage, "", "", "", null, 0);
			closeButton.setLabel(env.getMessage("hod", "KEY_CLOSE"));
			closeButton.showText(false);
			closeButton.setAccessDesc(env.getMessage("hod", "KEY_CLOSE"));
			closeButton.setFocusTraversable(true);
			closeButton.addActionListener(this);
			closeButton.addFocusListener(this);
			closeButton.addKeyListener(this);

			// The three buttons sit in a row at the east end of a strip above the list;
			// closeButton is built and listened to but not placed.
			Container c = new HPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(2, 0, 2, 0);
			c.add(clearButton, gbc);
			c.add(showHistoryButton, gbc);
			c.add(listHelpButton, gbc);

			HPanel hp = new HPanel(new BorderLayout(0, 0));
			hp.add("East", c);

			Container lp = new BorderPanel(0);
			lp.setLayout(new BorderLayout(0, 2));
			lp.add("North", hp);
			lp.add("Center", list);

			window.setBackground(SystemColor.control);
			window.setLayout(new BorderLayout());
			window.add("Center", lp);

			Font hf = hp.getFont();
			hp.setFont(new Font(hf.getName(), hf.BOLD, hf.getSize()));

			window.addWindowListener(this);
		}

		/**
		 * Gives the popup its packed height and the central item's width, then raises it so its
		 * bottom edge lines up with the item's bottom. For example, an item at screen y 700 with
		 * height 20 and a packed height of 200 gives y = 700 - 200 + 20 = 520, ending at 720.
		 */
		public void showHistory() {
			Point loc = sbi.getLocationOnScreen();

			window.pack();
			Dimension lSize = window.getSize();
			Dimension sbiSize = sbi.getSize();

			window.setSize(sbiSize.width, lSize.height);
			window.setLocation(loc.x, loc.y - lSize.height + sbiSize.height);

			// Selects the newest entry, so the help button reflects the latest message.
			if (list.getItemCount() > 0) {
				list.setSelectedValue(list.getItemCount()-1);
			}

			listHelpButton.setEnabled(helpIsAvailable());
			window.setVisible(true);
			window.requestFocus();
		}

		public void setVisible(boolean v) {
			window.setVisible(v);
		}

		//------- Mouse Listener Methods ---------//
		public void mousePressed(MouseEvent evt) { showHistory(); }
		public void mouseClicked(MouseEvent evt) {}
		public void mouseReleased(MouseEvent evt) {}
		public void mouseEntered(MouseEvent evt) {}
		public void mouseExited(MouseEvent evt) {}

		//------- Action Listener Methods --------//
		public void actionPerformed(ActionEvent e) {
			// Events are told apart by source. Anything that does not match a button, such as the
			// help button or an action on the list, reaches the final else branch.
			if (e.getSource() == arrowButton) {
				showHistory();
			} else if (e.getSource() == closeButton) {
				setVisible(false);
			} else if (e.getSource() == clearButton) {

				// Clearing resets help IDs, list entries, the running text area and the visible
				// text. A hidden full-history dialog gets the new area when it is next opened.
				helpTable = new Properties();

				list.removeAll();

				allEntriesText = null;
				allEntriesText = new HTextArea("", 0, 0, HTextArea.SCROLLBARS_BOTH);

				clearText();
			} else if (e.getSource() == showHistoryButton) {

				// The dialog is built once; later presses either reattach the current text area
				// and show it again, or focus it if it is already open.
				if(history == null)
				{
					history = new StatusHistoryDialog();
					history.setTextArea(StatusBar.this.allEntriesText);
					AWTUtil.center(history);
					history.show();
				}
				else if(history.isVisible() == false)
				{
					history.setTextArea(StatusBar.this.allEntriesText);
					AWTUtil.center(history);
					history.setVisible(true);
				}
				else
				{
					// History dialog is already visible so put focus there
					history.requestFocus();
				}
			} else {
				// Hides the popup, then sends the selected entry's help ID as the command of an
				// event with id 1001, which is ActionEvent.ACTION_PERFORMED. Nothing is sent if no
				// listener is registered or the entry has no help ID.
				setVisible(false);
				if (actionListener != null) {
					String helpID = help();
					if (helpID != null) {
						actionListener.actionPerformed
							(new ActionEvent(this, 1001, helpID));
					}
				}
			}
		}

		//-------- Item Listener Methods ---------//
		public void itemStateChanged(ItemEvent evt) {
			// Selection changes re-check help availability so the help button matches the selected
			// entry.
			listHelpButton.setEnabled(helpIsAvailable());
		}

		//-------- Focus Listener Methods --------//
		public void focusGained(FocusEvent evt) {}
		public void focusLost(FocusEvent evt) {
			// Temporary focus losses from the list close the popup; those from the image buttons
			// do not, so using the buttons keeps it open.
			if (evt.isTemporary() && !(evt.getComponent() instanceof ImageButton)) {
				setVisible(false);
			}
		}

		//-------- Key Listener Methods ----------//
		public void keyPressed(KeyEvent evt) {
			if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
				setVisible(false);
			}
		}
		public void keyReleased(KeyEvent evt) {
			// Opening on key release, and only when the source is the central item, keeps Enter or
			// Space on the popup's own controls from reopening it.
			if (evt.getKeyCode() == KeyEvent.VK_ENTER ||
				evt.getKeyCode() == KeyEvent.VK_SPACE) {
					if (evt.getSource() == sbi) {
						showHistory();
					}
			}
		}
		public void keyTyped(KeyEvent evt) {}

		//-------- Window Listener Methods --------//
		public void windowActivated(WindowEvent evt) { window.requestFocus();}
		public void windowClosed(WindowEvent evt) {}
		public void windowClosing(WindowEvent evt) {setVisible(false);}
		/**
		 * Losing activation to another window hides the popup, so it acts like a transient
		 * drop-up.
		 */
		public void windowDeactivated(WindowEvent evt) { setVisible(false); }
		public void windowDeiconified(WindowEvent evt) {}
		public void windowIconified(WindowEvent evt) {setVisible(false);}
		public void windowOpened(WindowEvent evt) {}
	}

	/**
	 * Flow layout that stretches every status bar section to the full
	 * inner height of the container.
	 */
	private static class StatusBarLayout extends java.awt.FlowLayout {
		private final StatusBar statusBar;

		public StatusBarLayout(StatusBar s) {
			// Alignment 0 is FlowLayout.LEFT with no gaps; items sit edge to edge from the left.
			super(0, 0, 0);
			this.statusBar = s;
		}

		public void layoutContainer(Container c) {
			super.layoutContainer(c);

			// Now go through each component and set its height to the
			// inner height of the container
			Component comp[] = c.getComponents();
			Insets insets = c.getInsets();
			// The inner height, which is the container height minus its top and bottom insets;
			// each child is then stretched to it and placed at the top inset.
			int max = c.getSize().height - insets.top - insets.bottom;

			Rectangle r;
			for (int i = 0; i < comp.length; i++) {
				r = comp[i].getBounds();
				r.height = max;
				r.y = insets.top;
				comp[i].setBounds(r);
			}
		}
	}
}
