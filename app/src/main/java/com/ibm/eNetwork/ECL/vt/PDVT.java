package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.VTPrinterEvent;
import com.ibm.eNetwork.ECL.event.VTPrinterListener;
import com.ibm.eNetwork.ECL.print.PDConstants;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.Printer;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class PDVT extends Printer implements PDConstants, VTConstants {

	protected PSVT ps;
	protected VTTerminal terminal;
	protected PDT pdt;
	protected ECLSession session;
	protected Properties config;
	protected Sequence currentSeq;
	protected boolean isOpen = false;
	protected boolean printer_error;
	protected byte[] controlString = new byte[SEND_BUFFER_SIZE];
	protected int csCount;
	protected boolean usePdt = false;
	protected Vector listeners;
	protected String printerName;
	public String className = this.getClass().getName();
	private static int SEND_BUFFER_SIZE = 256;

	public PDVT(ECLSession s, PSVT ps, VTTerminal t, PDT pdt) throws PropertyVetoException {
		super(s.getProperties(), ps, pdt);

		this.session = s;
		this.ps = ps;
		this.terminal = t;
		this.pdt = pdt;
		this.config = this.session.getProperties();
		this.reset();

		listeners = new Vector();

	}

	public void reset() {
		// Close the printer if currently open.
		this.close();

		printer_error = false;
		isOpen = false;
		// A port status of 0x31 marks a printer error and 0x30 marks the port as usable. An error
		// left from before is cleared here.
		if (terminal.getPrinterPortStatus() == (byte) 0x31) {
			terminal.setPrinterPortStatus((byte) 0x30);
		}
		terminal.setModeOff(24);
		terminal.setModeOff(25);
	}

	public boolean isOpen() {
		return isOpen;
	}

	public synchronized boolean close() {
		if (isOpen) {
			csCount = 0;
			try {
				super.closePrinter();
			} catch (IOException e) {
				printer_error = true;
				logRASObj.logMessage(className, 1, ECLConnection.msgLoader
						.getRASMsg("KEY_PRINTER_ERROR", printerName));
				logRASObj.logException(className, e);
				if (trace)
					logRASObj.traceMessage(className + ".close IO Exception closing printer.");
			}
			isOpen = false;
			terminal.setPrinterPortStatus((byte) 0x30);
			// Pause 500ms before notifying listeners of the close.
			try { 
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}

			notifyVTPrinterListeners(printerName, 2);
		}
		return isOpen;
	}

	public synchronized boolean open() {
		String printDest = (String) config.get("printDestination");
		int vtPrinter;

		if (isOpen) {
			return true;
		}

		// printDestination equal to SESSION_ON selects the printer name property. Any other value
		// selects the print file name.
		if (printDest.equals(ECLSession.SESSION_ON)) {
			vtPrinter = 0;
		} else {
			vtPrinter = 1;
		}

		printerName = config.getProperty(vtPrinter == 1 ? "printFileName" : "printerName",
				"");

		// If getProperty returns null then set to 'default.prn'
		if (printerName == null || printerName.length() == 0) {
			printerName = "default.prn";
		}

		try {
			isOpen = super.openPrinter();
			// If the call fails notify all listeners of the error.
			if (!isOpen) {
				terminal.setPrinterPortStatus((byte) 0x31);
				notifyVTPrinterListeners(printerName, 4);
				// Issue a tracemessage if trace is enabled.
				if (trace)
					logRASObj.traceMessage(className + ".open STE Java interface could not open printer = "
							+ printerName);
			} else {
				terminal.setPrinterPortStatus((byte) 0x30);
				notifyVTPrinterListeners(printerName, 1);
			}
		} catch (IOException ioe) {
			terminal.setPrinterPortStatus((byte) 0x31);
			notifyVTPrinterListeners(printerName, 4);
			if (trace)
				logRASObj.traceMessage(className + ".open IO Exception opening printer = " + printerName);
		} catch (PortInUseException piue) {
			terminal.setPrinterPortStatus((byte) 0x31);
			notifyVTPrinterListeners(printerName, 4);
			if (trace)
				logRASObj.traceMessage(className + ".open Port In Use Exception, printer = " + printerName);
		}
		return isOpen;
	}

	/**
	 * lineFeed is the byte written after the carriage return, such as a line feed or form feed. An
	 * out-of-range row prints row 1.
	 */
	public void printLine(int row, int lineFeed) {
		int cols = ps.GetSizeCols();
		char[] c = new char[cols + 1];
		// Two bytes per column plus CR and the lineFeed byte covers the worst case where every
		// cell expands to ESC plus a byte.
		int outSize = cols * 2 + 2;
		byte[] outC = new byte[outSize];
		int i = 0;

		if ((row < 1) || (row > terminal.maxRows())) {
			// row out of range set to default
			row = 1;
		}

		try {
			ps.GetScreen(c, c.length, row, 1, cols, 1);
		} catch (ECLErr err) {
			logRASObj.logException(className, err);
			// Issue tracemessage if trace enabled.
			if (trace)
				logRASObj.traceMessage(className + ".printLine Exception accessing TEXT_PLANE.");
			return; // ERROR occured on GetScreen();
		}

		// Translate 2byte char data to a single byte character.
		i = this.toSingleByte(c, cols, outC, outSize);

		// Add on a cr, then lf or ff
		outC[i++] = 13;
		outC[i++] = (byte) lineFeed;

		this.write(outC, 0, i); // write to the printer.
	}

	public void usePDT(boolean value) {
		usePdt = value;
	}

	public void initCS() {
		csCount = 0;
	}

	/**
	 * Collects passthrough bytes, dropping NUL, XON (17) and XOFF (19). Bytes beyond the 256-byte
	 * buffer are silently discarded.
	 */
	public void addChar(int ch) {
		if (csCount >= SEND_BUFFER_SIZE) { // Do not overrun buffer
			return;
		}

		if ((ch != 0) && (ch != 17) && (ch != 19)) {
			controlString[csCount++] = (byte) ch;
		}
	}

	/**
	 * The buffer is emptied even if the write fails or the printer is closed, so a failed sequence
	 * is not resent.
	 */
	public boolean writeSequence() {
		boolean b = false;
		if (csCount != 0) {
			b = this.write(controlString, 0, csCount);
		}

		csCount = 0;
		return b;
	}

	public boolean write(int ch) {
		byte[] b = new byte[1];

		if ((ch != 0) && (ch != 17) && (ch != 19)) {
			b[0] = (byte) ch; // convert int to a byte
			return this.write(b, 0, 1);
		}
		return false;
	}

	/**
	 * Returns false without sending anything when the printer is closed. A successful send clears
	 * an earlier error status and notifies listeners with type 3.
	 */
	public boolean write(byte[] b, int offset, int len) {
		boolean rc = false;

		if (this.isOpen) {
			try {
				ste.sendData(b, offset, len);
				rc = true;
				// Reset the status byte only if it shows an error
				if (terminal.getPrinterPortStatus() == (byte) 0x31) {
					terminal.setPrinterPortStatus((byte) 0x30);
					notifyVTPrinterListeners(printerName, 3);
				}

				if (traceLevel == 3) {
					this.traceFormat(b, offset, len, "write()");
				}
			} catch (IOException ioe) {
				terminal.setPrinterPortStatus((byte) 0x31);
				notifyVTPrinterListeners(printerName, 4);
				if (trace)
					logRASObj.traceMessage(className + ".write IO Exception sending data to printer.");
			}
		}

		return rc;
	}

	/**
	 * Characters that translate to -1 are skipped. Output stops when the byte buffer is full, even
	 * if input characters remain.
	 */
	public int toSingleByte(char c[], int maxPos, byte b[], int bSize) {
		short sb;
		int chPos = 0;
		int bPos = 0;
		int i = maxPos;

		// Translate the text data from 2byte characters to single
		// byte characters.
		while ((i > 0) && (bPos < bSize)) {

			sb = terminal.toSingleByte(c[chPos]);

			if (sb != -1) {
				// Unless mode 3 is on, send C1 controls as ESC plus their 7-bit form
				if (!terminal.isModeOn(3) && (sb >= 0x80) && (sb <= 0x9f)) {
					b[bPos++] = 27;
					sb -= (short) 0x40; // Change from C1 code to its 7-bit form
				}
				b[bPos++] = (byte) (0xff & sb);
			}
			i--;
			chPos++;
		}
		return bPos; // bPos gets incremented after a char was moved
		// to the byte array.
	}

	public void addVTPrinterListener(VTPrinterListener l) {
		if (!listeners.contains(l)) {
			listeners.addElement(l);
		}
	}

	public void removeVTPrinterListener(VTPrinterListener l) {
		if (listeners != null) {
			listeners.removeElement(l);
		}
	}

	public void dispose() {
		listeners.removeAllElements();
		super.dispose();
	}

	protected synchronized void notifyVTPrinterListeners(String printer, int type) {
		Vector targets;
		// The listener list is copied so a listener can add or remove listeners during
		// notification without disturbing the loop.
		targets = (Vector) listeners.clone();

		VTPrinterEvent ev = new VTPrinterEvent(className, printer, type);
		// call notification method for each event
		VTPrinterListener targetVTPrinterListener;
		Enumeration e = targets.elements();
		while (e.hasMoreElements()) {
			targetVTPrinterListener = (VTPrinterListener) e.nextElement();
			targetVTPrinterListener.VTPrinterNotification(ev);
		}
	}

	// Traces data sent to the printer as text, high and low hex digits.
	// All trace related methods should be synchronized
	protected synchronized void traceFormat(byte[] ar, int strt, int end, String methodName) {
		StringBuffer s = new StringBuffer();
		StringBuffer s2 = new StringBuffer();
		StringBuffer s3 = new StringBuffer();
		int i, pos = 0, i2, i3;
		int rowSize = 80;

		logRASObj.traceMessage(className + "." + methodName + " Output to printer:");

		i = strt;
		// end is compared as an absolute index, not a length. Each output row holds at most 80
		// bytes. 0xAF prints high A and low F, because 10 + 55 is 'A'.
		while (i < end) {
			s.append('<');

			while ((i < end)) {
				int value = ar[i];
				if (value < 0) // Convert high bit set, negative bytes
				{ // to a positive value
					value += 256;
				}

				if (((char) value >= ' ') && ((char) value <= '|')) { // ASCII only, x'7c' max
					s.append(String.valueOf((char) value));
				} else {
					s.append(String.valueOf('.'));
				}

				i2 = value / 16;
				i3 = value % 16;
				if (i2 < 10) {
					s2.append(String.valueOf(i2));
				} else {
					s2.append(String.valueOf((char) (i2 + 55)));
				}

				if (i3 < 10) {
					s3.append(String.valueOf(i3));
				} else {
					s3.append(String.valueOf((char) (i3 + 55)));
				}

				pos++;
				i++;

				if (pos == rowSize) {
					// Row is full break out of the loop
					pos = 0;
					break;
				}
			}

			s.append('>');
			logRASObj.traceMessage("        " + s.toString());
			logRASObj.traceMessage("   High =" + s2.toString());
			logRASObj.traceMessage("   Low  =" + s3.toString());
			logRASObj.traceMessage("    ");

			s.setLength(0);
			s2.setLength(0);
			s3.setLength(0);
		}

	}

	protected void setLUType() {
		return;
	}

	protected int getPrintHostDataIndex() {
		return 0;
	}

}
