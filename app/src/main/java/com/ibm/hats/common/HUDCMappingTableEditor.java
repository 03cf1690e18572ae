/*
 * Launches an external editor in its own directory, passing the first argument as a quoted code
 * page, and tells registered listeners once that process exits. Notification happens on whatever
 * thread calls run(), after the wait returns.
 */
package com.ibm.hats.common;

import java.io.File;
import java.util.Vector;

public class HUDCMappingTableEditor implements Runnable {

	public static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2011.";

	public static final String CLASS_NAME = "com.ibm.hats.common.HUDCMappingTableEditor";

	private String editorName;

	private String[] editorArgs;

	private Vector listeners;

	public HUDCMappingTableEditor(String path, String[] args) {
		editorName = path;
		editorArgs = args;
	}

	public void run() {
		try {
			// With no arguments the code page stays empty, so the editor still receives an empty
			// quoted argument.
			String codePage = "";
			if (editorArgs.length > 0)
				codePage = editorArgs[0];

			// run the quoted editor with the quoted code page, from the
			// editor's own directory
			Process p = Runtime.getRuntime().exec(
					"\"" + editorName + "\"" + " " + "\"" + codePage + "\"",
					null, new File(editorName).getParentFile());
			// Blocks until the editor exits; an exec or wait failure is printed and listeners are
			// then not notified.
			p.waitFor();

			// Inform the listeners that the process has ended
			this.fireUDCEditorListener();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addUDCEditorListener(UDCEditorListener listener) {
		if (listeners == null) {
			listeners = new Vector();
		}

		listeners.add(listener);
	}

	public void removeUDCEditorListener(UDCEditorListener listener) {
		if (listeners == null)
			return;

		listeners.remove(listener);
	}

	private void fireUDCEditorListener() {
		if (listeners == null)
			return;

		Vector l;

		synchronized (this) {
			// Iterating a copy lets a listener remove itself during notification without
			// disturbing the loop.
			l = (Vector) listeners.clone();
		}

		UDCEditorEvent event = new UDCEditorEvent();

		// Notifies from the most recently added listener back to the first.
		for (int i = l.size() - 1; i >= 0; i--) {
			if (l.elementAt(i) != null
					&& l.elementAt(i) instanceof UDCEditorListener)
				((UDCEditorListener) l.elementAt(i)).udcEditorEvent(event);
		}
	}

	public interface UDCEditorListener {
		public void udcEditorEvent(UDCEditorEvent event);
	}

	public class UDCEditorEvent {
		private String msg = "";

		public String getMessage() {
			return msg;
		}
	}

}
