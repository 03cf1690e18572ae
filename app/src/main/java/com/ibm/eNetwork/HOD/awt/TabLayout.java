/*
 * Places the holder's tabs left to right at their preferred sizes, shifted left so the tab at
 * scrollPosition is the first one shown. nextTab, previousTab and setScrollPosition move that
 * index one step at a time and revalidate the holder.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

public class TabLayout implements LayoutManager {
	private static int OFFSET = 20;
	private int scrollPosition;
	private TabHolder tabPanel;
	private FlowLayout flowLayout;

	public TabLayout (TabHolder tabPanel) {
		this.tabPanel = tabPanel;
		flowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
		scrollPosition = 0;
	}

	public void addLayoutComponent (String name, Component comp) {}

	public void removeLayoutComponent (Component comp) {}

	public Dimension preferredLayoutSize (Container parent) {
		return flowLayout.preferredLayoutSize(parent);
	}

	public Dimension minimumLayoutSize (Container parent) {
		return flowLayout.minimumLayoutSize(parent);
	}

	public void layoutContainer (Container parent) {
		if (tabPanel != parent) return;
		synchronized (parent.getTreeLock()) {
			int num = tabPanel.getComponentCount();
			for (int		i = 0; i < num; ++i) {
				Component component = parent.getComponent(i);
				component.setSize(component.getPreferredSize());
			}
			int sofar = 0;
			// scrollPosition is capped at the tab count. When it is above zero, the start is
			// OFFSET minus the widths of the skipped tabs. For example, widths 60 and 70 with
			// position 2 put tab 2 at x = 20 and tab 1 at -50.
			if (scrollPosition > num) scrollPosition = num;
			if (scrollPosition > 0) {
				sofar += OFFSET;
				for (int	i = 0; i < scrollPosition; ++i)
					sofar -= parent.getComponent(i).getSize().width;
			}
			for (int	i = 0; i < num; ++i) {
				Component component = parent.getComponent(i);
				component.setLocation(sofar, 0);
				component.repaint();
				sofar += component.getSize().width;
			}
		}
	}

	private boolean lastTabVisible () {
		// Any failure, such as an empty holder, counts as the last tab being visible, which stops
		// forward scrolling.
		try {
			Component comp = (Tab) tabPanel.getComponent(tabPanel.getComponentCount() - 1);
			return comp.getSize().width + comp.getLocation().x <= tabPanel.getSize().width;
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Returns whether the last tab still overflows after one step, which TabContainer uses to
	 * enable or disable the right arrow.
	 */
	public boolean nextTab () {
		if (!lastTabVisible()) {
			++scrollPosition;
			AWTUtil.validateComponent(tabPanel);
			return !lastTabVisible();
		} else
			return false;
	}

	public boolean previousTab () {
		if (scrollPosition > 0) {
			--scrollPosition;
			AWTUtil.validateComponent(tabPanel);
		}
		return scrollPosition != 0;
	}

	public boolean setScrollPosition (int scrollPosition) {
		if (scrollPosition >= 0) {
			if (scrollPosition <= this.scrollPosition)
				while (this.scrollPosition > scrollPosition) previousTab();
			else
				while (this.scrollPosition < scrollPosition && !lastTabVisible()) nextTab();
		}
		return !lastTabVisible();
	}

	public int getScrollPosition () { return scrollPosition;}
}
