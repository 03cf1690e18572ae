/*
 * Selects all of a Text control's contents whenever it gains focus. init attaches this single
 * listener to every editable Text control under a composite.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.rcp.ui.RcpUiUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class SelectAllOnFocusHandler implements FocusListener {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";

	public void focusGained(FocusEvent e) {
		if(e.getSource() instanceof Text){
			((Text)e.getSource()).selectAll();
		}
		
	}

	public void focusLost(FocusEvent e) {
		
	}

	public void init(Composite c) {
		// A null or disposed composite is ignored, so init is a no-op before creation or after
		// disposal.
		if(c==null || c.isDisposed()){
			return;
		}
		
		List allControls = RcpUiUtils.getAllControls(c,false);
		
		Iterator it = allControls.iterator();
		Control control;
		while(it.hasNext()){
			control = (Control)it.next();
			if (canAddSupportTo(control)) {
				control.addFocusListener(this);
			}
		}
		
	}

	/**
	 * Only non-read-only Text controls qualify; combos and other controls are skipped.
	 */
	public boolean canAddSupportTo(Control control) {
		return control instanceof Text && (control.getStyle() & SWT.READ_ONLY) != SWT.READ_ONLY;
	}
}
