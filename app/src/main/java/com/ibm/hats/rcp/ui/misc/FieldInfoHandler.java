package com.ibm.hats.rcp.ui.misc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Control;

/**
 * 
 * Utility that will handle information about a cursor field in one or more
 * Control objects.
 * 
 * To receive notification of field focus changes, just use addFieldInfoListener
 * to receive field focus change events
 * 
 */
public class FieldInfoHandler implements FocusListener {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	private List listeners;

	/**
	 * Key under which a control's FieldInfo is stored with setData.
	 */
	public final static String DATA_FIELD_INFO = "fieldInfo";

    /**
     * Add the necessary support code to the specified Control that will allow
     * the info from the FieldInfo object to be processed and sent to any
     * IFieldInfoListeners registered with this FieldInfoHandler
     * 
     * @param control
     * @param fieldInfo
     */
	public void addSupportTo(Control control, FieldInfo fieldInfo) {
		// A null control or null info registers nothing, so that control fires no events.
		if (control == null || fieldInfo == null)
			return;

		control.addFocusListener(this);
		control.setData(DATA_FIELD_INFO, fieldInfo);
	}

	public void focusGained(FocusEvent e) {
		// The instanceof test already fails on null, so non-Control sources are ignored.
		if (e.getSource() != null && e.getSource() instanceof Control) {
			Control control = (Control) e.getSource();
			handleFieldEntered(control);
		}
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource() != null && e.getSource() instanceof Control) {
			Control control = (Control) e.getSource();
			handleFieldExited(control);
		}
	}

	/**
	 * Subclasses call this method to alert of field entry (readily handled by
	 * the focus listener support in this class)
	 * 
	 * @param control
	 */
	public void handleFieldEntered(Control control) {
		
		if (control == null)
			return;

		FieldInfo fi = (FieldInfo) control.getData(DATA_FIELD_INFO);
		// Entering always notifies listeners, with an empty event when there is no info, so they
		// can clear their display.
		if (fi != null) {
			fireFieldEntered(new FieldInfoEvent(control, fi));
		} else {
			// force firing of field entered with no info, since the
			// control carries no field info
			fireFieldEntered(new FieldInfoEvent());
		}
	}

	/**
	 * Subclasses call this method to notify field exit. This is readily handled
	 * by the focus listener in this class
	 * 
	 * @param control
	 */
	public void handleFieldExited(Control control) {
		
		if (control == null)
			return;

		FieldInfo fi = (FieldInfo) control.getData(DATA_FIELD_INFO);
		// Exit is only reported for controls that carry info, unlike entry.
		if (fi != null) {
			fireFieldExited(new FieldInfoEvent(control, fi));
		}
	}

	/**
	 * Listeners run in the order they were added; the list is created lazily, so null means none
	 * were added.
	 */
	public void fireFieldEntered(FieldInfoEvent event) {
		if (listeners == null) {
			return;
		}

		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			IFieldInfoListener listener = (IFieldInfoListener) it.next();
			listener.fieldEntered(event);
		}
	}

	public void fireFieldExited(FieldInfoEvent event) {
		if (listeners == null) {
			return;
		}

		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			IFieldInfoListener listener = (IFieldInfoListener) it.next();
			listener.fieldExited(event);
		}
	}

    /**
     * Add the specified listener to be notified of any field focus change
     * events
     * 
     * @param listener
     */
	public void addFieldInfoListener(IFieldInfoListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		// Duplicates are not checked, so adding a listener twice notifies it twice.
		listeners.add(listener);
	}

    /**
     * Remove the specified listener from this object so it will not receive any
     * more field focus change events
     * 
     * @param listener
     */
	public void removeFieldInfoListener(IFieldInfoListener listener) {
		if (listeners == null) {
			return;
		}

		// Removes one occurrence per call.
		listeners.remove(listener);
	}

}
