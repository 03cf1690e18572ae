/*
 * Connects an OiaComposite's status display to the data model through the cursor position, which
 * is passed as a string holding the absolute screen offset. getValue reads that offset from the
 * composite's status info. setValue parses an incoming offset, splits it into row and column using
 * the host screen's column count, and pushes the updated status back to the composite, so
 * setHostScreen must be called before setValue.
 */
package com.ibm.hats.rcp.ui.sdo;

import com.ibm.hats.common.CursorPosition;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.runtime.sdo.IControlAdapter;
import com.ibm.hats.rcp.ui.composites.OiaComposite;
import com.ibm.hats.rcp.ui.misc.OiaStatusInfo;
import com.ibm.hats.transform.components.Component;

public class OiaCompositeAdapter implements IControlAdapter {
	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

	protected OiaComposite composite;
	protected HostScreen hostScreen;

	public OiaCompositeAdapter(OiaComposite composite) {
		super();
		this.composite = composite;
	}
	
	public String getValue() {
		OiaStatusInfo statusInfo = (OiaStatusInfo) composite.getOiaStatusInfo();
		return String.valueOf(statusInfo.getCursorPosition().getAbsolute());
	}

	public void setValue(String value) {
		// Text that is not an integer parses to -1, and it is ignored along with any negative
		// offset.
		int cursorPosition = parseCursorPosition(value);
		if (cursorPosition > -1) {
			OiaStatusInfo statusInfo = (OiaStatusInfo) composite.getOiaStatusInfo();
			int cursorCol = Component.convertPosToCol(cursorPosition, hostScreen.getSizeCols());
			int cursorRow = Component.convertPosToRow(cursorPosition, hostScreen.getSizeCols());	
			statusInfo.setCursorPosition(new CursorPosition(cursorRow, cursorCol, cursorPosition));
			composite.update(statusInfo);
		}
	}
	
	public void setHostScreen(HostScreen hostScreen) {
		this.hostScreen = hostScreen;
	}

	protected int parseCursorPosition(String value) {
		try {
			return Integer.parseInt(value);  
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
