/*
 * Shows a row of Tab components inside a TabHolder laid out by TabLayout, with arrow buttons that
 * appear only when the tabs are wider than this panel. The tabs vector follows the holder's
 * children in order, and selectedTab marks the tab drawn raised. reset refreshes each tab's end
 * and right flags after any add or remove. The arrows scroll one tab at a time, and focus reaching
 * any tab scrolls the selected tab into view.
 */
package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

public class TabContainer extends HPanel implements ActionListener, ComponentListener, FocusListener {
	private Vector tabs;
	private Tab selectedTab;
	private TabHolder tabsPanel ;
	private TabLayout tabLayout;
	private ArrowButton rightScroll, leftScroll;
	private boolean buttonsVisible;

	TabContainer () {
		addComponentListener(this);
		tabs = new Vector();
		// setBackground also creates the holder when it is still null. So a holder made by a call
		// that runs before this body is kept and not replaced.
		if (tabsPanel == null) 
			tabsPanel = new TabHolder();

		tabLayout = new TabLayout(tabsPanel);
		tabsPanel.setLayout(tabLayout);

		leftScroll = new ArrowButton(2);
		leftScroll.setSize(15, 1);
		leftScroll.addActionListener(this);
		leftScroll.setEnabled(false);

		rightScroll = new ArrowButton(3);
		rightScroll.setSize(15, 1);
		rightScroll.addActionListener(this);
		setLayout(new BorderLayout(0, 0));

		add(tabsPanel, "Center");
		add("West", leftScroll);
		add("East", rightScroll);
	}

	public void setBackgroundImage (Image backgroundImage) {
		tabsPanel.backgroundImage = backgroundImage;
	}
	
	public void setBackground (Color color) {
		super.setBackground(color);

		if (tabsPanel == null) 
			tabsPanel = new TabHolder();

		tabsPanel.setBackground(color);
	}

	public int tabsSize () {
		return tabs.size();
	}

	public void addTab (Tab tab) {
		tab.addFocusListener(this);
		tabsPanel.add(tab);
		
		// The first tab added becomes the selected one.
		if (tabs.isEmpty()) {
			tab.setSelected(true);
			selectedTab = tab;
		}

		tabs.addElement(tab);
		reset();
	}

	protected void reset () {
		// Adding or removing a tab changes the end flags and the total width. So every tab is
		// flagged again and revalidated, the arrows are rechecked, and the holder is revalidated.
		for (int		i = 0; i < tabs.size() ; ++i) {
			Tab		tab = (Tab) tabs.elementAt(i);
			tab.setRight(nextTab() == tab);
			tab.setFirst(i == 0);
			tab.setLast(i == tabs.size() - 1);
		}

		for (int	i = 0; i < tabs.size() ; ++i)
			AWTUtil.validateComponent((Tab) tabs.elementAt(i));

		checkScrollBars();
		AWTUtil.validateComponent(tabsPanel);
	}

	public void removeTab (Tab tab) {
		tab.removeFocusListener(this);
		tabsPanel.remove(tab);
		tabs.removeElement(tab);
		reset();
	}

	public Tab getTab (String text) {
		for (int i = 0; i < tabs.size(); ++i)
			if (((Tab) tabs.elementAt(i)).getText().equals(text))
				return (Tab) tabs.elementAt(i);
		return null;
	}

	public Insets getInsets () {
		return new Insets(0, 0, 0, 0);
	}

	/**
	 * At the end of the row this returns the selected tab itself instead of reading past the
	 * vector.
	 */
	protected Tab nextTab () {
		int index = indexOf(selectedTab);
		if (index < tabs.size() - 1)
			return (Tab) tabs.elementAt(index + 1);
		return selectedTab;
	}

	public int indexOf (Tab tab) { return tabs.indexOf(tab); }

	protected Tab previousTab () {
		int index = indexOf(selectedTab);
		if (index > 0)
			return (Tab) tabs.elementAt(index - 1);
		return selectedTab;
	}

	protected Tab getSelectedTab () { return selectedTab; }

	/**
	 * Order matters here. The old neighbours' flags are cleared while selectedTab still names the
	 * old tab, because previousTab and nextTab read that field. Only then are the new tab's
	 * neighbours flagged, and the new tab selected and focused.
	 */
	protected void setSelectedTab (Tab tab) {
		if (selectedTab != tab) {
			indexOf(selectedTab);
			previousTab().setLeft(false);
			nextTab().setRight(false);
			selectedTab.setSelected(false);
			selectedTab = tab;
			indexOf(tab);
			previousTab().setLeft(true);
			nextTab().setRight(true);			
			tab.setSelected(true);
			tab.requestFocus();
		}
	}

	private void checkScrollPosition () {
		if (buttonsVisible) {
			int index = indexOf(selectedTab);
			
			// A tab cut off on the left becomes the first tab shown, and the left arrow stays
			// enabled unless that is tab 0. A tab cut off on the right scrolls the row forward
			// until it fits or the last tab shows.
			if (selectedTab.getLocation().x < 0) {
				tabLayout.setScrollPosition(index);
				leftScroll.setEnabled(index != 0);
				rightScroll.setEnabled(true);
			} else if (selectedTab.getLocation().x + selectedTab.getSize().width > tabsPanel.getSize().width) {
				rightScroll.setEnabled(tabLayout.setScrollPosition(index));
				leftScroll.setEnabled(true);
			}
		}
	}
	
	private void checkScrollBars () {
		// The holder's preferred width is the sum of its tab widths. The arrows change only when
		// this crosses the panel width, and hiding them also scrolls back to the start.
		final boolean scrollBars = tabsPanel.getPreferredSize().width > getSize().width;
		if (buttonsVisible && !scrollBars) {
			leftScroll.setVisible(false);
			rightScroll.setVisible(false);
			buttonsVisible = false;
			tabLayout.setScrollPosition(0);
			AWTUtil.validateComponent(TabContainer.this);
		} else
			if (!buttonsVisible && scrollBars) {
				leftScroll.setVisible(true);
				rightScroll.setVisible(true);
				buttonsVisible = true;
				AWTUtil.validateComponent(TabContainer.this);	  		
		  	}
	}

	public void actionPerformed (ActionEvent e) {
		if (e.getSource() == rightScroll) {
			boolean enabled = tabLayout.nextTab();
			leftScroll.setEnabled(true);
			// When no further scrolling is possible, focus moves to the opposite arrow before this
			// one is disabled.
			if (!enabled)
				leftScroll.requestFocus();
			rightScroll.setEnabled(enabled);
		}
		if (e.getSource() == leftScroll) {
			boolean enabled = tabLayout.previousTab();
			rightScroll.setEnabled(true);
			if (!enabled)
				rightScroll.requestFocus();
			leftScroll.setEnabled(enabled);
		}
	}
	
	public void componentResized (ComponentEvent e) {
		checkScrollBars();
	}

	public void componentMoved (ComponentEvent e) {}

	public void componentShown (ComponentEvent e) {
		checkScrollBars();
	}

	public void componentHidden (ComponentEvent e) {}

	/**
	 * This listener is added to each tab in addTab, so focus on any tab brings the selected tab
	 * into view.
	 */
	public void focusGained (FocusEvent e) {
		checkScrollPosition();
	}

	public void focusLost (FocusEvent e) {}

}
