/*
 * Turns host screen events into an xmlScreen and sends user edits back to the host. PSEvent stores
 * the presentation space and its field list, then rebuilds the screen as one xmlField map of
 * strings per field and passes it to the data listeners. sendToHost writes field text back by
 * start position and sends the first action's command, so it works on the ps and fieldList left by
 * the latest PSEvent. CommEvent and the trace methods only forward errors and trace output to
 * their own listener lists.
 */
package com.ibm.eNetwork.xml;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.etools.sfm.language.model.dbcs.FieldAttributeEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.hats.common.SFMHostScreen;
import com.ibm.hats.common.SFMHostScreenDocHandler;
import com.ibm.hats.common.SFMHostScreenField;

import java.io.Serializable;
import java.util.Properties;
import java.util.Vector;

public class xmlAppData implements Serializable, PSListener, TraceListener,
		CommListener {

	public final static String copyright = "Licensed Materials - Property of IBM "
			+ "5724-B75 "
			+ "AIMCSFM00 "
			+ "5724T07 "
			+ "(C) Copyright "
			+ "IBM Corp. "
			+ "2001, 2008 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	static Properties TermProps;
	/**
	 * Replaced on each PSEvent; sendToHost looks fields up here, so edits always go into the field
	 * list of the latest screen received.
	 */
	private ECLFieldList fieldList = null;
	/**
	 * Set by each PSEvent and read by constructScreen and sendToHost.
	 */
	private ECLPS ps;
	/**
	 * The three listener lists are changed only under this object's lock, and the fire methods
	 * copy them under the same lock before delivering.
	 */
	private Vector xmldataListeners;
	private Vector xmltraceListeners;
	private Vector xmlerrorListeners;
	/**
	 * 1920 is only the starting size. The first PSEvent replaces it with ps.GetSize(), and a later
	 * PSEvent enlarges it again when the screen is larger.
	 */
	private int bufferSize = 1920; // Size of the screen buffer in characters.
	/**
	 * Stays 0 until the first PSEvent, so only the first screen may shrink the buffer. Example: a
	 * first screen of 960 sets 960, a later 3564 raises it to 3564, and a later 1920 leaves 3564.
	 */
	private int intBufferSizeFlag = 0;
	private xmlSession xmlsession;
	private xmlScreen xmlscreen;
	private boolean needDisplayInfo = false;

	/**
	 * One session and one screen object are made here and reused for every host screen, so each
	 * PSEvent overwrites the same xmlScreen in place.
	 */
	public xmlAppData() {
		xmldataListeners = new Vector();
		xmltraceListeners = new Vector();
		xmlerrorListeners = new Vector();
		xmlsession = new xmlSession();
		xmlscreen = new xmlScreen();
	}

	/**
	 * Duplicates are kept, so a listener added twice is called twice; each remove method takes out
	 * only the first matching entry.
	 */
	public synchronized void addXMLDataListener(xmlDataListener l) {
		xmldataListeners.addElement(l);

	}

	public synchronized void addXMLErrorListener(xmlErrorListener l) {
		xmlerrorListeners.addElement(l);
	}

	public synchronized void addXMLTraceListener(xmlTraceListener l) {
		xmltraceListeners.addElement(l);
	}

	public synchronized void removeXMLDataListener(xmlDataListener l) {
		xmldataListeners.removeElement(l);

	}

	public synchronized void removeXMLErrorListener(xmlErrorListener l) {
		xmlerrorListeners.removeElement(l);
	}

	public synchronized void removeXMLTraceListener(xmlTraceListener l) {
		xmltraceListeners.removeElement(l);
	}

	/**
	 * Only events that carry an ECLErr lead to an xmlErrorEvent, built from that error's message
	 * text and number.
	 */
	public void CommEvent(CommEvent oCommEvent) {

		if (oCommEvent.getECLErr() != null) {
			traceEventInternal("xmlAppData - CommEvent - ECLErr DETECTED!!");
			xmlErrorEvent oxmlErrorEvent = new xmlErrorEvent(oCommEvent
					.getECLErr().GetMsgText(), oCommEvent.getECLErr()
					.GetMsgNumber());
			fireErrorEvent(oxmlErrorEvent);
		}
	}

	/**
	 * Clears the screen's content, interaction list and display first, so no field, action or
	 * colour data from the previous screen is left behind.
	 */
	private void constructScreen(ECLFieldList fieldList) {
		traceEventInternal("xmlAppData:constructScreen Entry");
		Vector content = xmlscreen.getContent();
		xmlDisplay display = xmlscreen.getDisplay();
		ECLField field = fieldList.GetFirstField();
		// One buffer serves every plane of every field; each read overwrites it from index 0, and
		// only the returned count of characters is used.
		char buffer[] = new char[bufferSize];
		int count = 0;
		xmlscreen.setCursorPosition(ps.GetCursorPos());

		content.removeAllElements();
		xmlscreen.getInteraction().removeAllElements();

		display.clear();
		SFMHostScreen hostScreen = new SFMHostScreen(ps);
		int fieldCount = 0;
		boolean dbcsSession = DBCSUtil.isDBCSSession(""
				+ hostScreen.GetCodePage());

		while (field != null) {
			xmlField xmlfield = new xmlField();
			xmlfield.put("StartPosition", new Integer(field.GetStart())
					.toString());
			xmlfield.put("Length", new Integer(field.GetLength()).toString());
			xmlfield.put("Protected", new Boolean(field.IsProtected())
					.toString());
			xmlfield.put("Numeric", new Boolean(field.IsNumeric()).toString());
			xmlfield.put("HighIntensity", new Boolean(field.IsHighIntensity())
					.toString());
			xmlfield.put("Hidden", new Boolean(!field.IsDisplay()).toString());
			xmlfield.put("Modified", "false");

			// Pairs ECL fields with host-screen fields by their order; once hostScreen has no more
			// fields, the rest get no DBCSArray or NSymbol entry.
			if (fieldCount < hostScreen.getFieldCount()) {
				SFMHostScreenField hsf = new SFMHostScreenField(hostScreen,
						fieldCount++);
				String dbcsarray = SFMHostScreenDocHandler
						.valueArrayCompress(hsf
								.getShortArray(SFMHostScreen.DBCS_PLANE));
				xmlfield.put("DBCSArray", dbcsarray);
				String nsymbol = (xmlfield.isDBCSPureField()) ? NSymbolEnumeration.DBCS_LITERAL
						.getName()
						: NSymbolEnumeration.NONE_LITERAL.getName();
				xmlfield.put("NSymbol", nsymbol);
			}

			// Splits each colour byte into two hex digits. Example: 0x1F gives foreground 'f'
			// (0x1F & 0xf = 15) and background '1' ((0x1F & 0xf0) >> 4 = 1).
			if (needDisplayInfo) {
				// get color plane

				count = 0;
				try {
					count = field.GetScreen(buffer, bufferSize, 2);
				} catch (Exception ce) {
					System.out
							.println("error get field color plane: "
									+ ce.toString());
				}
				if (count != 0) {

					char[] bg = new char[count];
					char[] fg = new char[count];

					for (int i = 0; i < count; i++) {
						// low nibble is foreground, high nibble is background
						fg[i] = Integer.toHexString(((int) buffer[i]) & 0xf)
								.charAt(0);
						bg[i] = Integer
								.toHexString(((int) buffer[i] & 0xf0) >> 4)
								.charAt(0);
					}

					String obg = (String) display
							.get(xmlDisplay.BACKGROUND);
					String ofg = (String) display
							.get(xmlDisplay.FOREGROUND);
					// Both keys are always written together here, so finding a background string
					// means a foreground string exists; each field's digits are appended after the
					// previous field's.
					if (obg != null) {
						display.put(xmlDisplay.BACKGROUND,
								obg + new String(bg));
						display.put(xmlDisplay.FOREGROUND,
								ofg + new String(fg));
					} else {
						display.put(xmlDisplay.BACKGROUND, new String(bg));
						display.put(xmlDisplay.FOREGROUND, new String(fg));
					}

				}
			}
			if (needDisplayInfo) {
				// get extended attributes plane

				count = 0;
				try {
					count = field.GetScreen(buffer, bufferSize, 32);
				} catch (Exception ce) {
					System.out
							.println("error get field color plane: "
									+ ce.toString());
				}
				if (count != 0) {
					for (int i = 0; i < count; i++) {
						// Zero attribute characters become blanks so the appended string holds one
						// character per position.
						if (buffer[i] == 0) {
							buffer[i] = ' ';
						}

					}

					String obuffer =
							(String) display.get(xmlDisplay.EXFIELD);

					if (obuffer != null) {
						display.put(xmlDisplay.EXFIELD, obuffer
								+ (new String(buffer, 0, count)));
					} else {
						display.put(xmlDisplay.EXFIELD, new String(
								buffer, 0, count));
					}
				}
			}

			xmlfield.put("Reset", "false");
			// get text plane

			count = 0;
			try {
				// If the read throws or returns 0, the field gets no Text or FieldAttribute entry
				// but is still added to the content.
				count = field.GetString(buffer, bufferSize);
			} catch (Exception e) {
				System.err.println("error get field text plane");
			}
			if (count != 0) {
				StringBuffer textbuf = new StringBuffer(new String(
						buffer, 0, count));
				for (int i = 0; i < count; i++) {
					if (textbuf.charAt(i) == 0)
						textbuf.setCharAt(i, ' ');
				}

				String textout = textbuf.toString();
				if (dbcsSession) {
					String fieldAttr = FieldAttributeEnumeration.NONE_LITERAL
							.getName();
					// Example: a field starting at 81 gives pos 79; a start of 1 gives -1, which
					// is set to 1. Only the non-5250 branch reads this index.
					int pos = field.GetStart() - 1 - 1;
					if (pos < 0)
						pos = 1;
					// For 5250 the field format table decides: pure gives GRAPHIC, open, only or
					// either give DBCS, and anything else SBCS; with no table entry the field
					// falls back to GRAPHIC or DBCS.
					if (ps instanceof PSNVT5250) {
						Field5250 f5250 = ((PSNVT5250) ps)
								.getFieldFormatTable().getField(
										field.GetStart());
						if (f5250 != null) {
							if (f5250.isDBCSPureField())
								fieldAttr = FieldAttributeEnumeration.GRAPHIC_LITERAL
										.getName();
							else if (f5250.isDBCSOpenField()
									|| f5250.isDBCSOnlyField()
									|| f5250.isDBCSEitherField())
								fieldAttr = FieldAttributeEnumeration.DBCS_LITERAL
										.getName();
							else
								fieldAttr = FieldAttributeEnumeration.SBCS_LITERAL
										.getName();
						} else {
							if (xmlfield.isDBCSPureField())
								fieldAttr = FieldAttributeEnumeration.GRAPHIC_LITERAL
										.getName();
							else
								fieldAttr = FieldAttributeEnumeration.DBCS_LITERAL
										.getName();
						}
					} else {
						// Otherwise a field that is not pure is marked DBCS only when bit 0x04 is
						// set in DBCSPlane at pos, and else keeps NONE.
						if (xmlfield.isDBCSPureField())
							fieldAttr = FieldAttributeEnumeration.GRAPHIC_LITERAL
									.getName();
						else if ((ps.DBCSPlane[pos] & 0x04) == 0x04)
							fieldAttr = FieldAttributeEnumeration.DBCS_LITERAL
									.getName();
					}
					xmlfield.put("FieldAttribute", fieldAttr);
				}

				// Shift-out and shift-in (0x0e, 0x0f) become blanks one for one, so the text keeps
				// its length and positions.
				textout = xmlDBCS.ReplaceSOSI(textout);
				xmlfield.put("Text", textout);
			}

			content.addElement(xmlfield);
			field = fieldList.GetNextField(field);
		}

		traceEventInternal("xmlAppData:ConstructScreen Exit");
	}

	/**
	 * Only the listener lists are emptied; ps, fieldList and the screen stay as they are.
	 */
	public void dispose() {
		xmldataListeners.removeAllElements();
		xmltraceListeners.removeAllElements();
		xmlerrorListeners.removeAllElements();

	}

	/**
	 * Delivers to a copy of the list, so a listener may add or remove listeners during delivery
	 * without changing this round.
	 */
	void fireErrorEvent(xmlErrorEvent oxmlErrorEvent) {
		Vector l;
		synchronized (this) {
			l = (Vector) xmlerrorListeners.clone();
		}
		for (int i = 0; i < l.size(); i++) {
			((xmlErrorListener) l.elementAt(i))
					.xmlErrorEvent(oxmlErrorEvent);
		}

	}

	public xmlScreen getXMLScreen() {
		return xmlscreen;
	}

	public xmlSession getXMLSession() {
		return xmlsession;
	}

	/**
	 * The order matters: ps and the buffer size are set before the field list is read, and the
	 * screen is built and its count raised before listeners get the event.
	 */
	public void PSEvent(PSEvent evt) {
		ps = evt.getPS();
		// The buffer size is set from the first screen and grows when a later screen is larger.
		if (intBufferSizeFlag == 0 || ps.GetSize() > bufferSize) {
			bufferSize = ps.GetSize();
			intBufferSizeFlag = 1;
		}
		char cs[] = new char[bufferSize];

		traceEventInternal("xmlAppData = PSEvent Entered");
		try {
			// field list
			fieldList = ps.GetFieldList(35);
		} catch (ECLErr err) {
			System.err.println("get ecl field list error");
			return;
		}

		// If GetFieldList fails, no screen is built and no data event is sent.
		constructScreen(fieldList);
		xmlDataEvent xevt = new xmlDataEvent(xmlsession, xmlscreen);
		// Raised before xmlData runs, so listeners see the new count.
		xmlscreen.incrementCount();
		xmlData(xevt);
		traceEventInternal("xmlAppData = PSEvent Exit");
	}

	/**
	 * The cursor is set first, then every field's Text is written, then keys are sent. Each step
	 * catches and prints its own exceptions, so one failing field does not stop the others.
	 */
	public void sendToHost(xmlSession xss, xmlScreen xsc) {
		String newText;
		traceEventInternal("xmlAppData:sendToHost Entry");
		if (xsc == null)
			return;

		ECLField field = null;
		String command = "";
		newText = null;

		Vector cont = xsc.getContent();
		int size = cont.size();
		int pos = 0;

		try {
			ps.SetCursorPos(xsc.getCursorPosition());
		} catch (Exception sce) {
			System.out.println("error setting cursor position: " + sce);
		}

		for (int i = 0; i < size; i++) {
			xmlField xf = (xmlField) cont.elementAt(i);
			newText = (String) xf.get("Text");
			String spos = (String) xf.get("StartPosition");
			try {
				// A StartPosition that is missing or not a number throws here and skips only this
				// field.
				pos = (new Integer(spos)).intValue();
				field = fieldList.FindField(pos);
				field.SetString(newText);
			} catch (ECLErr err) {
				System.out.println("can not set field text: "
						+ err.toString());
			} catch (Exception e) {
				System.out.println("exception: " + e.toString());
			}
		}

		try {
			Vector act = xsc.getInteraction();
			// Only the first action is sent; an empty interaction list throws here and no keys are
			// sent.
			xmlAction xa = (xmlAction) act.elementAt(0);
			command = (String) xa.get(xmlAction.COMMAND);
			traceEventInternal("xmlAppData:sendToHost ps.SendKeys");
			ps.SendKeys(command);
		} catch (ECLErr err) {
			System.out.println("send key error: " + err.toString());
		} catch (Exception e) {
			System.out.println("exception: " + e);
		}

		traceEventInternal("xmlAppData:sendToHost Exit");

	}

	/**
	 * Forwards host trace events unchanged to each xmlTraceListener's xmlHodTraceEvent, while
	 * traceEventInternal below sends plain strings to xmlLegacyTraceEvent.
	 */
	public void traceEvent(TraceEvent oTraceEvent) {
		Vector l;
		synchronized (this) {
			l = (Vector) xmltraceListeners.clone();
		}

		for (int i = 0; i < l.size(); i++) {
			((xmlTraceListener) l.elementAt(i))
					.xmlHodTraceEvent(oTraceEvent);
		}
	}

	protected void traceEventInternal(String stringToTrace) {
		Vector l;
		synchronized (this) {
			l = (Vector) xmltraceListeners.clone();
		}

		for (int i = 0; i < l.size(); i++) {
			((xmlTraceListener) l.elementAt(i))
					.xmlLegacyTraceEvent(stringToTrace);
		}

	}

	void xmlData(xmlDataEvent evt) {
		traceEventInternal("xmlAppData:xmlData Entry");
		Vector l;
		synchronized (this) {
			l = (Vector) xmldataListeners.clone();
		}

		for (int i = 0; i < l.size(); i++) {
			// One trace line is sent before each listener is called, so N data listeners give N
			// such lines.
			traceEventInternal("xmlAppData:xmlData Fire xmlDataEvent");
			((xmlDataListener) l.elementAt(i)).xmlDataEvent(evt);
		}
		traceEventInternal("xmlAppData:xmlData Exit");
	}

}
