/*
 * Shows one line of status text in a fixed-size panel. A left-aligned flow layout holds a single
 * text field, whose preferred size is derived from the panel's stored width and height. setSBMsg
 * stores the message and pushes it into the field, and getSBMsg returns a copy of the stored
 * string. The field is read-only unless the one-argument constructor gets true, and it carries an
 * accessible name and description from the hod message set.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.MediaTracker;

public class   MacroStatusBar  extends HPanel {

	// the default size is 100 x 33
	int 	nPnlHeight;
	/**
	 * Read at layout time by both this panel and the inner field, so setStatusBarWidth resizes
	 * both after the next layout.
	 */
	int 	nPnlWidth;
	private String strSBMsg;
	private NCoDMsgLoader nls;

	// text field showing the status message
	private HTextField  statusbar;
	
	
	 
	public MacroStatusBar() {
		this(false);
	}

	public MacroStatusBar(boolean bStatusBarEditable) {
		FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
		MediaTracker tracker = new MediaTracker(this);

		this.setLayout(flowLayout);

		nPnlHeight = 33;
		nPnlWidth = 100;
		strSBMsg = "";

		nls = new NCoDMsgLoader("hod");

		statusbar = new HTextField() {
				public Dimension getPreferredSize() {
					Dimension dim = new Dimension();
					// Keeps the field 10 pixels smaller each way than the panel. With the
					// defaults, the panel is 100 x 33 and the field is 90 x 23.
					dim.height = nPnlHeight - 10;  // give a margin
					dim.width = nPnlWidth - 10;
					return dim;
				}
			};
		
		statusbar.setText(strSBMsg);
		statusbar.setEditable(bStatusBarEditable);
		statusbar.setAccessName(nls.get("KEY_SHOW_STATUSBAR"));
		statusbar.setAccessDesc(nls.get("KEY_STATUSBAR_DESC"));
		this.add(statusbar);	
	}

	public int getStatusBarWidth() {
		return nPnlWidth;
	}

	public void setStatusBarWidth(int nWidth) {
		nPnlWidth = nWidth;
	}

	public String getSBMsg() {
		// Returns a new string, so the caller never holds the stored reference.
		return new String( strSBMsg );
		} 

	public void setSBMsg(String strMsg) {
		strSBMsg = strMsg;
		statusbar.setText(strSBMsg);
		}

	public Dimension getPreferredSize() {
		return new Dimension ( nPnlWidth, nPnlHeight );
	}
}
