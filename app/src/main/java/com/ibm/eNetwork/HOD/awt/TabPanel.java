/*
 * Adapts the Swing tabbed pane to TabPanelInterface. Each card is added with its Tab's text as
 * both title and tooltip, and the Tab objects are kept in a vector so a selected title can be
 * mapped back to its Tab. Key listeners and background images are ignored.
 */
package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.gui.HBasicTabbedPaneUI;
import com.ibm.eNetwork.HOD.common.gui.HTabPanel;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Vector;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabPanel extends HTabPanel implements TabPanelInterface {
	Vector tabs;

	public TabPanel () {
		tabs = new Vector();
		super.setUI( new HBasicTabbedPaneUI() );
	}

	public void addKeyListener (KeyListener l) {
	}

	public void removeKeyListener (KeyListener l) {
	}

	public void addCard (Tab tab, Component component) {
		tabs.addElement(tab);
		super.addTab(tab.getText(), null, component, tab.getText());
	}

	/**
	 * Only the first Tab whose text equals name is removed, and the card is removed only when such
	 * a Tab exists.
	 */
	public void removeCard (String name) {
		for (int i = 0; i < tabs.size(); ++i) {
			if ( ((Tab) tabs.elementAt(i)).getText().equals(name)) {
				tabs.removeElement(tabs.elementAt(i));
				super.removeCard(name);
				break;
			}
		}
	}

	public Tab getSelectedTab () {
		// Returns the first Tab whose text equals the selected title, or null when none matches.
		String title = super.getTitleAt(super.getSelectedIndex());
		for (int i = 0; i < tabs.size(); ++i)		{
			Tab tab = (Tab)tabs.elementAt(i);
			if (tab.getText().equals(title))
				return tab;
		}
		return null;
	}

	public void setBackgroundImage (Image bi) { }

	/**
	 * Action listeners hear of each change of the selected card, with this panel as source and
	 * Tab.SELECTED as command, as the tabs of TabPanelJ1 tell theirs.
	 */
	private Vector actionListeners;

	public void addActionListener (ActionListener l) {
		// The one change listener is registered on the first add only. It notifies a clone of the
		// list, so listeners can add or remove themselves during dispatch.
		if (actionListeners == null) {
			actionListeners = new Vector();
			addChangeListener(new ChangeListener() {
				public void stateChanged (ChangeEvent e) {
					Vector listeners = (Vector) actionListeners.clone();
					ActionEvent event = new ActionEvent(TabPanel.this, ActionEvent.ACTION_PERFORMED, Tab.SELECTED);
					for (int i = 0; i < listeners.size(); i++)
						((ActionListener) listeners.elementAt(i)).actionPerformed(event);
				}
			});
		}
		actionListeners.addElement(l);
	}

	public void removeActionListener (ActionListener l) {
		if (actionListeners != null)
			actionListeners.removeElement(l);
	}

	public void setTabFocus (com.ibm.eNetwork.HOD.awt.Tab t) {
		super.setSelectedTab( t.getText() );
	}
}
