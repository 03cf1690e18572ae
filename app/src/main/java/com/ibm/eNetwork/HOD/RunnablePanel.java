/*
 * A panel that records its enclosing HFrame each time addNotify gives it a native peer, and that
 * can hold a fixed preferred size in place of the layout's. Only the layout constructor creates
 * the shared Environment and, on Mac, sets a 25 by 25 minimum size and centers the enclosing
 * frame.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Dimension;
import java.awt.LayoutManager;

public class RunnablePanel extends HPanel
{
	private Dimension preferredSize;

	private HFrame parentFrame;

	public RunnablePanel()
	{
	}

	/**
	 * Create a panel with the specified layout.
	 */
	public RunnablePanel(LayoutManager layout)
	{
		super(layout);
		Environment.createEnvironment();
		if (BaseEnvironment.isMac())
		{
			setMinimumSize(new Dimension(25, 25));
			HFrame frame = AWTUtil.findParentHFrame(this);
			AWTUtil.center(frame);
		}
	}

	public void addNotify()
	{
		super.addNotify();
		parentFrame = AWTUtil.findParentHFrame(this);
	}

	public HFrame getParentFrame()
	{
		return parentFrame;
	}

	public void setPreferredSize(Dimension d)
	{
		preferredSize = d;
	}

	public Dimension getPreferredSize()
	{
		// A null stored size, including one set through setPreferredSize(null), falls back to the
		// layout's computed size.
		if (preferredSize != null)
			return preferredSize;
		else
			return super.getPreferredSize();
	}
}
