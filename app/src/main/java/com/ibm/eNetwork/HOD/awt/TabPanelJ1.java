package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A TabPanelJ1 is a panel that manages components, with
 * one component displayed at a time.  Row of tabs allow a user to
 * select the component which is to be displayed.  The cards are
 * shown through a CardLayout.
 */

public class TabPanelJ1
	extends HPanel
	implements ActionListener, MouseListener, KeyListener, TabPanelInterface {

	/**
	 * Every card is added under its tab text, so the tab text doubles as the CardLayout key and
	 * the key into cardTable; two tabs with the same text share one key.
	 */
	private BorderPanel cards;
	private CardLayout cardLayout = new CardLayout();
	private TabContainer tabs;

	// background image passed from parent
	private Image backgroundImage;

	// An ActionEvent is posted when a new card is selected
	private Vector actionListeners = new Vector();

	// A mapping of cards to card containers
	private Hashtable cardTable = new Hashtable();

	/**
	 * Constructs an empty tab panel without a minimum card size.
	 */
	public TabPanelJ1() {

		super();

		// Panel for the cards to be shown
		cards = new BorderPanel(5);

		// One card is displayed while the others are "behind"
		cards.setTabsEnabled(true);
		cards.setLayout(cardLayout);

		// Panel containing all of the tabs
		if (tabs == null) {
			// The field initializers have already run, so tabs is always null here; setBackground
			// and setBackgroundImage keep the same null check in case they run first.
			tabs = new TabContainer();
		}

		// Set up the layout
		super.setLayout(new BorderLayout(0,0));

		// Tabs sit in NORTH and cards fill CENTER, so hiding the tabs gives their height to the
		// cards.
		add(BorderLayout.NORTH, tabs);
		add(BorderLayout.CENTER, cards);

	}

	/**
	 * Hides the tabs in the current tab panel.
	 */
	public void hideTabs() {
		tabs.setVisible(false);
		// Turning off the tab border lets the cards take the whole panel while the tab row is
		// hidden.
		cards.setTabsEnabled(false);  // Make the cards take up the entire tab panel
		AWTUtil.validateComponent(tabs);
		return;
	}

	/**
	 * Shows the tabs in the current tab panel.
	 */
	public void showTabs() {
		tabs.setVisible(true);
		cards.setTabsEnabled(true);
		AWTUtil.validateComponent(tabs);
		return;
	}

    /**
     * Returns the number of tabs.
     */
    public int getTabCount() {
        return tabs.tabsSize();
    }


	/**
	 * Sets the minimum card size for this tab panel.
	 */
	public void setMinimumCardSize(Dimension dimension) {
		// An empty canvas under the name "-1" sets a floor on the card area, because CardLayout
		// sizes to its largest child; each call adds another such canvas, and a tab whose text is
		// "-1" would collide with it.
		Component noCard = new HCanvas();
		noCard.setSize(dimension);
		cards.add("-1", noCard);
	}

	/**
	 * Sets the background image for this tab panel.
	 */
	public void setBackgroundImage(Image image) {
		backgroundImage = image;
		if (tabs == null) {
			tabs = new TabContainer();
		}
		tabs.setBackgroundImage(image);
	}

	/**
	 * Adds the specified action listener to receive card
	 * selection events from this tab panel.
	 *
	 * @param listener the action listener
	 */
	public void addActionListener(ActionListener listener) {
		actionListeners.addElement(listener);
	}

	/**
	 * Removes the specified action listener so that it no longer
	 * receives card selection events from this tab panel.
	 *
	 * @param listener the action listener
	 */
	public void removeActionListener(ActionListener listener) {
		actionListeners.removeElement(listener);
	}

	/**
	 * Posts an action event.
	 *
	 * @param event the action event
	 */
    public void fireActionEvent(ActionEvent event) {
		// Listeners are copied first, so a listener that adds or removes listeners during delivery
		// does not disturb this loop.
		Vector listeners = (Vector) actionListeners.clone();
		for (int i = 0; i < listeners.size(); i++)
		    ((ActionListener) listeners.elementAt(i)).actionPerformed(event);
    }

	/**
	 * Returns the selected tab.
	 */
	public Tab getSelectedTab() {
		return tabs.getSelectedTab();
	}

    /**
	 * Returns an integer corresponding to the currently selected tab.
	 */
	public int getSelectedIndex() {
	    // Returns -1 when no tab is selected or the selected tab is not held by tabs.
	    return tabs.indexOf(getSelectedTab());
	}

	/**
	 * Adds a card with the specified tab.
	 *
	 * @param tab the tab
	 * @param comp the component
     */
	public void addCard(Tab tab, Component comp) {

		// The panel's background image is copied onto the tab when it is added, so images set
		// later do not reach tabs that already exist.
		tab.backgroundImage = backgroundImage;

		// Create a container for the component
		HPanel card = new HPanel();
		card.setLayout(new BorderLayout());
		card.setBackground(SystemColor.control);
		card.add(BorderLayout.CENTER, comp);

		// And Add the tab and the card
		tabs.addTab(tab);

		// Add the card to the card lay out
		cards.add(tab.getText(), card);
		// The key is read once from the tab text; if that text changes later, removeCard and show
		// will no longer find this card.
		cardTable.put(tab.getText(), card);
		tab.addMouseListener(this);
		tab.addActionListener(this);
		tab.addKeyListener(this);
	}

	/**
	 * Removes the specified card from this tab panel.
	 *
	 * @param cardName the name of the card to be removed
	 *                 (also the name of the associated tab)
	 */
	public void removeCard(String cardName) {
		Tab tab = tabs.getTab(cardName);
		// Selection moves to the previous tab before the tab is removed, so the selection never
		// points at a tab that is gone.
		if (tab == getSelectedTab())
			tabs.setSelectedTab(tabs.previousTab());
		// Listeners are detached before removal so a removed tab cannot drive this panel any
		// longer.
		tab.removeKeyListener(this);
		tab.removeActionListener(this);
		tab.removeMouseListener(this);
		tabs.removeTab(tab);
		HPanel card = (HPanel) cardTable.get(cardName);
		// This uses the same name as the CardLayout key; if the name is not in cardTable, card is
		// null.
		cardTable.remove(cardName);
		cards.remove(card);
	}

	/**
	 * Sets the background color for this tab panel and its tabs.
	 *
	 * @param color the new background color
	 */
	public void setBackground(Color color) {
		super.setBackground(color);
		if (tabs == null) {
			tabs = new TabContainer();
		}
		tabs.setBackground(color);
	}

	/**
	 * Shifts to the card associated with the specified tab instance
	 * when the user selects the tab.
	 */
	public void actionPerformed(ActionEvent event) {
		// Tab text is the CardLayout key, so the shown card follows the tab that fired the event.
		cardLayout.show(cards, ((Tab) event.getSource()).getText());
		fireActionEvent(event);
	}

	/**
	 * This needs to be implemented to adhere to KeyListener.  No action taken.
	 */
	public void keyTyped(KeyEvent event) {}

	/**
	 * Handles a key press event fired by a tab.  Arrow keys move the focus
	 * from one tab to another; Enter is redispatched from this panel.
	 */
	public void keyPressed(KeyEvent event) {
		// Left and right change the selection, wrapping or not as previousTab and nextTab decide.
		if (event.getKeyCode() == KeyEvent.VK_LEFT)
			tabs.setSelectedTab(tabs.previousTab());
		if (event.getKeyCode() == KeyEvent.VK_RIGHT)
			tabs.setSelectedTab(tabs.nextTab());
		// Enter is sent again with this panel as its source, so key listeners on the panel see it
		// as if pressed here.
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
			dispatchEvent(new KeyEvent(this, event.getID(), 0, event.getModifiers(), event.getKeyCode(), event.getKeyChar()));
	}

	public void keyReleased(KeyEvent event) {

	}

	/**
	 * This needs to be implemented to adhere to MouseListener.
	 */
	public void mouseClicked(MouseEvent event) {
		return;
	}

	/**
	 * If the tab is not the current tab, shift to the tab.
	 */
	public void mousePressed(MouseEvent event) {
		// Only tabs register this listener, so the cast holds; clicking the selected tab just
		// brings back focus.
		Tab tab = (Tab) event.getSource();
		if (tabs.getSelectedTab() != tab)
			tabs.setSelectedTab(tab);
    else
      tab.requestFocus();
	}

	/**
	 * This needs to be implemented to adhere to MouseListener.
	 */
	public void mouseReleased(MouseEvent event) {
		return;
	}

	/**
	 * This needs to be implemented to adhere to MouseListener.
	 */
	public void mouseEntered(MouseEvent event) {
		return;
	}

	/**
	 * This needs to be implemented to adhere to MouseListener.
	 */
	public void mouseExited(MouseEvent event) {
		return;
	}

	/**
	 * Sets the keyboard focus to the specified tab.
	 *
	 * @param tab the tab instance that receives the keyboard focus
	 */
	public void setTabFocus(Tab tab) {
		tabs.setSelectedTab(tab);
	}

	/**
	 * Selects the tab with the specified name as the current tab.
	 *
	 * @param name the tab name
	 */
	public void setSelectedTab(String name) {
		// This path fires a new event with id 1001, which is ActionEvent.ACTION_PERFORMED, instead
		// of waiting for the tab's own action event; reset is called before the card is shown.
		Tab tab = tabs.getTab(name);
		tabs.setSelectedTab(tab);
		tabs.reset();
		cardLayout.show(cards, name);
		fireActionEvent(new ActionEvent((Object)tab, 1001, name));
	}

	/**
	 * Does nothing in this implementation.
	 */
	public void setAccessName(String name) {}

	/**
	 * Does nothing in this implementation.
	 */
	public void setAccessDesc(String desc) {}

	/**
	 * Does nothing in this implementation.
	 */
	public void setEnabledAt(int index, boolean enabled) {}

} // TabPanelJ1
