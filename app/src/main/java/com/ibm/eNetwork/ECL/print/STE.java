/*
 * Routes a print session's output to a disk file, a printer port or a GDI processing object,
 * depending on flags that readConfig derives from the session properties. Each constructor calls
 * initSTE, which reads the configuration and, for port output, looks up a port identifier.
 * openPrinter first refreshes the properties and PDT from the Printer and reinitializes if
 * printer-related keys changed, so it needs an instance built with a Printer. It then opens a
 * 4096-byte buffered stream. The send methods write PDT command bytes and raw data through that
 * buffer, and closePrinter flushes it, releases the file lock and may open the file in a browser
 * or run an external command. When the session type is 5 or 1 and bGDI_Print_Mode is set, open,
 * close, table entries and ranged data calls go to gdiProc instead.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn3270p.PSNVT3270P;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

/**
 * Registers itself with ResourceCtrl as the listener when it locks a shared output file, and is
 * called back through resourceEvent.
 */
public class STE implements PDTConstants, ResourceListener {

	/**
	 * Parsed from printerLUType only when table entry 5 is sent in GDI mode.
	 */
	private int lu_type;
	private PDT pdt;
	Printer pd;

	/**
	 * True when the Windows printer is used and either a PDT is in use or the session type is
	 * neither 5 nor 1; port lookup then prefixes the printer name with "|".
	 */
	private boolean bWindows_Spooler_Mode;
	/**
	 * True for the Windows printer without a PDT on session types 5 or 1, and also in PDF mode; it
	 * is the opposite of spooler mode whenever the Windows printer is used.
	 */
	protected boolean bGDI_Print_Mode;

	// Mark true if Adobe PDF is set //
	protected boolean use_adobe_pdf;
	/**
	 * Windows-printer decision as made before PDF mode may switch to GDI, so it stays false in PDF
	 * mode.
	 */
	protected boolean use_win_prt;
	protected Properties config;
	/**
	 * Snapshot taken at the end of readConfig; openPrinter compares the live properties against it
	 * to decide whether to reinitialize.
	 */
	private Properties config_saved;
	// Determines if use property PDT xml file //
	protected boolean use_pdt;

	private String session_name;
	/**
	 * Normalized destination: defaulted, prefixed with the temp directory when relative, stripped
	 * of any "|" command, given a "*" pattern for separate files and ".txt" on Mac.
	 */
	private String output_file_name;
	/**
	 * Name actually used by the current job, with "*" replaced by the counter; in GDI mode it is
	 * taken from gdiProc after opening.
	 */
	private String current_file_name;
	/**
	 * Text after "|" in the file name when separate files are written; its "$<" marks are replaced
	 * by the job file name.
	 */
	private String external_command_name;
	private boolean print_to_disk;
	private boolean separate_file;
	private boolean view_file_in_browser;

	// A GDI Mode variable //
	public GDIProcessing gdiProc;

	/**
	 * Parsed from SESSION_TYPE in readConfig, so a missing or non-numeric value makes construction
	 * throw NumberFormatException.
	 */
	private int sesstype;
	private CommPortIdentifier cpi;
	private ParallelPort par_port;
	private OutputStream file_out;
	private BufferedOutputStream buf_out;
	/**
	 * Next sequence number for separate file names; readConfig resets it to 0 and getCounterString
	 * advances it.
	 */
	private int counter;
	private PrtMonitor prtMon = null;
	/**
	 * Created only for disk output, where there is no port identifier to hold ownership listeners;
	 * every use is guarded by print_to_disk.
	 */
	private Vector listeners;
	
	/**
	 * Prefix that turns a file name into the ResourceCtrl lock key, so lock and unlock must build
	 * it identically.
	 */
	private final String RSRC_FILE = "File:";
	
	private static final String universal_file_access = "UniversalFileAccess";
	private static final String universal_exec_access = "UniversalExecAccess";

	// RAS interface
	protected static boolean trace = false;
	protected String          className = getClass().getName();
	protected ECLLogInterface logRASObj = null;
	/**
	 * Static, so setTraceLevel changes tracing for every instance; messages are traced at level 2
	 * and above.
	 */
	protected static int      traceLevel = 0; 

	/**
	 * Takes the Printer and PDT separately and reads the session name from the properties before
	 * initializing.
	 */
	public STE(Properties config, Printer pd, PDT pdt) {
		this.pd = pd;
		this.pdt = pdt;
		this.config = config;

		session_name = this.config.getProperty("SESSION_NAME");

		initSTE();
	}

	/**
	 * Leaves pd and pdt null, so only configuration-driven setup is done.
	 */
	public STE(Properties config, String session_name) {
		this.config = config;
		this.session_name = session_name;

		initSTE();
	}

	/**
	 * Takes both the properties and the PDT from the Printer.
	 */
	public STE(Printer pd) {
		this.pd = pd;
		this.config = pd.getProperties();
		this.pdt = pd.getPDT();

		session_name = this.config.getProperty("SESSION_NAME");

		initSTE();
	}

	private void initSTE() {
		// Must run first, because the port lookup and the GDI decision below depend on the flags
		// it sets.
		readConfig();

		// Port output gets a port identifier; disk output has none and keeps its own listener list
		// instead.
		if (print_to_disk == false) {
			if (bWindows_Spooler_Mode)
				cpi = CommPortIdentifier.getPortIdentifier("|"
						+ output_file_name);
			else
				cpi = CommPortIdentifier.getPortIdentifier(output_file_name);
		} else
			listeners = new Vector();
			
		// gdiProc is created only here and in openPrinter, so with GDI mode off it stays null.
		if (((sesstype == 5) || (sesstype == 1))
				&& (bGDI_Print_Mode)) {
			gdiProc = GDIProcessing.createInstance(config, pdt);
		}

		
		// Create the instance of ECLTrace object
		logRASObj = ECLTrace.CreateLog("Host Access Class Library",
                                       ECLSession.SESSION_TRACE_PRINTER,
                                       session_name);
		
	}

	String getCurrentFileName() {
		return current_file_name;
	}

	/**
	 * For separate disk files with a command, appends the raw command template, e.g. "job.003" and
	 * "lpr $<" give "job.003 | lpr $<".
	 */
	String getCurrentDestination() {
		if (print_to_disk && separate_file && current_file_name != null
				&& external_command_name != null)
			return current_file_name + " | " + external_command_name;
		else
			return current_file_name;
	}

	/**
	 * Registers with the port identifier when one exists, and in disk mode also with the local
	 * list that resourceEvent notifies.
	 */
	void addCommPortOwnershipListener(CommPortOwnershipListener listener) {
		if (cpi != null)
			cpi.addPortOwnershipListener(listener);
		if (print_to_disk)
			listeners.addElement(listener);
	}

	void removeCommPortOwnershipListener(CommPortOwnershipListener listener) {
		if (cpi != null)
			cpi.removePortOwnershipListener(listener);
		if (print_to_disk)
			listeners.removeElement(listener);
	}

	// ------------------------------------------------------------------------------------
	// getFileOutputStream
	//
	// This method is synchronized and handles locking and resource
	// contention, as well as exceptions.
	// ------------------------------------------------------------------------------------
	private synchronized FileOutputStream getFileOutputStream()
			throws IOException, PortInUseException {
		// Starts from the configured name each time; separate mode then picks a fresh numbered
		// file without locking, while shared mode locks the single file and appends to it.
		current_file_name = output_file_name;

		// The file path may not exist.. let's create it.
		char c = File.separatorChar;
		String tmp;
		File f;
		// With no separator the file is in the working directory and no folders are created.
		int idx = current_file_name.lastIndexOf(c);
		if (idx != -1) {
			tmp = current_file_name.substring(0, idx);
			f = new File(tmp);
			if (!f.exists()) {
				try {
					// The mkdirs result is not checked; exceptions are only logged when tracing is
					// on.
					f.mkdirs(); // create subfolders
				} catch (Exception e) {
					if (trace)
						logRASObj.logException(className, e);
				}
			}
		}

		if (separate_file) {
			// Tries numbers until the name is unused, consuming one counter value per try, e.g.
			// with "job.*" and job.000 present, job.001 is chosen and counter ends at 2.
			do {
				String s = getCounterString();
				current_file_name = replaceParameterByString(output_file_name,
						"*", s);
			} while ((new File(current_file_name)).exists());

			// The name did not exist, so append mode still starts an empty file; no lock is taken
			// because the name is unique.
			return new FileOutputStream(current_file_name, true);
		}

		// Another owner holding the lock makes this fail with PortInUseException before anything
		// is opened.
		if (!ResourceCtrl.lock(RSRC_FILE + output_file_name, this))
			throw new PortInUseException(output_file_name);

		try {
			return (new FileOutputStream(current_file_name, true));
		} catch (IOException x) {
			// Releases the lock when opening fails, so a later open is not blocked by a stream
			// that never existed.
			ResourceCtrl.unlock(RSRC_FILE + output_file_name);
			throw x;
		}
	}

	// ------------------------------------------------------------------------------------
	// resourceEvent
	// ------------------------------------------------------------------------------------
	public boolean resourceEvent(String resource, int event) {
		// Ignores the resource name and event code and always returns false; only shared disk
		// files are locked, so only then are listeners told with ownershipChange(2).
		if (print_to_disk && !separate_file) {
			// Iterates a copy so listeners can register or unregister during notification without
			// disturbing the loop.
			Vector v = (Vector) listeners.clone();
			for (int i = 0; i < v.size(); i++) {
				((CommPortOwnershipListener) v.elementAt(i))
						.ownershipChange(2);
			}
		} 
		return false;
	}

	// ------------------------------------------------------------------------------------
	// OPEN PRINTER
	//
	// This method is a public interface that should perform as necessary to
	// properly open the printer. This typically implies opening a file with the
	// FileOutputStream buffer or opening an IOPort.
	//
	// STE class will handle any resource locking and exception
	// handling.
	// ------------------------------------------------------------------------------------
	boolean openPrinter() throws PortInUseException, IOException {
		
		// Properties are re-read from the Printer on every open, so per-job values such as
		// intervTime and the session label take effect without reinitializing.
		config = pd.getProperties(); // set reference to pd printer
										// properties to get new changes
		pdt = pd.getPDT(); // refresh pdt in pd
		// The PDT is given the new properties before any GDI processor is rebuilt from it.
		pdt.setProperties(config); // set pdt (lazy) properties to get new
									// changes
		if (gdiProc != null) {
			// Rebuilt only if one already existed; a newly needed one comes from initSTE below.
			gdiProc = GDIProcessing.createInstance(config, pd.getPDT());
			// refresh gdiProc in pd with new pdt //
		}
		// Only the keys listed in isPrinterConfigUpdated trigger a rebuild of flags, port
		// identifier and GDI processor.
		if (isPrinterConfigUpdated()) {
			initSTE();
		}
		// The GDI path reports success without checking anything itself; gdiProc opens its own
		// output.
		if (((sesstype == 5) || (sesstype == 1))
				&& (bGDI_Print_Mode)) {
			// open gdiProc stream //
			gdiProc.openPrinter();
			current_file_name = gdiProc.getCurrentFileName();
			return (true);
		} else {
			// The security-manager setting "IE" selects the permission-assertion variant; every
			// other value goes through the reflective variant.
			if (ECLSession.getUseSecurityManager().equals("IE"))
				return openPrinter_LocalPrint_IE();
			else
				return openPrinter_LocalPrint_other();
		}

	}

	// ------------------------------------------------------------------------------------
	// openPrinter_LocalPrint_IE
	//
	// ------------------------------------------------------------------------------------
	boolean openPrinter_LocalPrint_IE() throws PortInUseException, IOException {
		try {
			// A failed assertion is printed and ignored, and the open still proceeds.
			PolicyEngine.assertPermission(PermissionID.FILEIO);

		} catch (Throwable t) {
			System.out.println("Caught Exception: " + t);
		}

		return (openPrinter_LocalPrint_work());
	}

	// ------------------------------------------------------------------------------------
	// openPrinter_LocalPrint_other
	//
	// ------------------------------------------------------------------------------------
	boolean openPrinter_LocalPrint_other() throws PortInUseException,
			IOException {

		// Check to see if god-like privileges are necessary to give to the user

		try {
			// With "NS" the privilege call is made by reflection, so no compile-time dependency on
			// the browser class exists; any failure, including a missing class, is printed and
			// ignored.
			if (ECLSession.getUseSecurityManager().equals("NS")) {
				Class specialMode = Class
						.forName("netscape.security.PrivilegeManager");

				Class paramTypes[] = new Class[1];
				paramTypes[0] = "".getClass();
				Method privilegeMethod = specialMode.getMethod(
						"enablePrivilege", paramTypes);

				Object params1[] = new Object[1];
				params1[0] = universal_file_access;

				// The method is static, so reflection ignores the target object passed.
				privilegeMethod.invoke(specialMode, params1);
			}
		} catch (Throwable t) {
			System.out.println("Caught Exception: " + t);
		}

		return (openPrinter_LocalPrint_work());
	}

	// ------------------------------------------------------------------------------------
	// openPrinter_LocalPrint_work
	//
	// ------------------------------------------------------------------------------------
	boolean openPrinter_LocalPrint_work() throws PortInUseException,
			IOException {
		try {
			// Cleared first so the result is false when no stream gets created.
			buf_out = null;
			if (output_file_name != null) {
				if (print_to_disk == true) {
					file_out = getFileOutputStream();
					buf_out = new BufferedOutputStream(file_out, 4096);
				} else {
					// Opens the port with "label - name" as owner and a timeout of 0; a busy port
					// raises PortInUseException.
					par_port = (ParallelPort) cpi.openPort(config
							.getProperty("SESSION_LABEL")
							+ " - "
							+ config.getProperty("SESSION_NAME"),
							0);

					file_out = par_port.getOutputStream();
					buf_out = new BufferedOutputStream(file_out, 4096);

					String s_port = cpi.getName().toUpperCase();
					// The interval comes from intervTime if set, else the first byte of PDT entry
					// 260 read unsigned, else 10.
					String s_interv = config.getProperty("intervTime");
					byte[] iTime_cmd = pdt.getCmd(260);
					int iTime;

					if (s_interv != null) {
						iTime = Integer.parseInt(s_interv);
					} else if (iTime_cmd == null)
						iTime = Integer.parseInt("10");
					else
						iTime = ((int) iTime_cmd[0]) & 0xff;

					// Values 1 to 9 are raised to 10, e.g. a PDT byte 0x05 gives 10; zero or a
					// negative property value leaves it as is and no monitor is created.
					if (iTime < 10 && iTime > 0)
						iTime = 10;

					if (buf_out != null && iTime > 0) {
						// Dropping the last character tests for an LPT port, e.g. "LPT1" gives
						// "LPT" and matches while "COM1" does not; spooler mode always gets a
						// monitor, which is passed iTime * 1000, e.g. 10000.
						if (bWindows_Spooler_Mode
								|| s_port.substring(0, s_port.length() - 1)
										.endsWith("LPT") == true) {
							// open monitor object if Windows get through
							// Windows Spooler,
							// or if buffer contains correct port (LPT1-LPT9)
							prtMon = new PrtMonitor(iTime * 1000, true, Environment.createEnvironment(), s_port);
						}
					}
				}
			}
		} catch (IOException ex) {
			if (traceLevel >= 2)
			{
				logRASObj.traceMessage(className + "." +"openPrinter " + "Exception -- opening printer stream, " + ex);
			}
			// Closes a port opened before the failure, so a retry can reopen it.
			if (par_port != null) {
				par_port.closePort();
				par_port = null;
			}
			throw ex;
		} catch (PortInUseException pex) {
			if (traceLevel >= 2)
			{
				logRASObj.traceMessage(className + "." +"openPrinter " + "PortInUseException -- opening printer stream, " + pex);
			}
			throw pex;
		}
		return ((buf_out != null) ? true : false);
	}

	// ------------------------------------------------------------------------------------
	// CLOSE PRINTER
	//
	// This method is a public interface that should perform as necessary to
	// properly close the printer. This typically implies closing a file with the
	// FileOutputStream buffer or closing an IOPort.
	//
	// STE class will handle any resource locking and exception
	// handling.
	// ------------------------------------------------------------------------------------
	boolean closePrinter() throws IOException {
		// Keeps the job output; use closePrinter(true) to drop it.
		return closePrinter(false);
	}

	boolean closePrinter(boolean discard) throws IOException {
		if (((sesstype == 5) || (sesstype == 1))
				&& (bGDI_Print_Mode)) {
			// release gdiProc stream //
			gdiProc.closePrinter(discard);
			return (true);
		} else {
			// Cleanup continues past errors; a close error replaces a flush error, and the saved
			// one is thrown only after all resources are released.
			IOException savedEx = null;

			// Nothing was opened when buf_out is null, so the call just reports success.
			if (buf_out != null) {
				try {
					// The monitor runs only around the blocking flush, as it does around each
					// write.
					if (prtMon != null)
						prtMon.start();
					buf_out.flush();
					if (prtMon != null)
						prtMon.stop();
				} catch (IOException ex) {
					if (traceLevel >= 2)
					{
						logRASObj.traceMessage(className + "." +"closePrinter " + "IOException -- buffer flush, " + ex);
					}
					savedEx = ex;
				}

				try {
					// Closes the underlying stream; the buffer was flushed just before.
					file_out.close();
				} catch (IOException ex) {

					if (traceLevel >= 2)
					{
						logRASObj.traceMessage(className + "." +"closePrinter " + "IOException -- file close, " + ex);
					}
					savedEx = ex;
				}

				if (prtMon != null) {
					prtMon.stop();
					prtMon.dispose();
					prtMon = null;
				}

				// Mirrors getFileOutputStream, which locks only shared disk files.
				if (print_to_disk && !separate_file) {
					ResourceCtrl.unlock(RSRC_FILE + output_file_name);
				}
				
				// Deletes a separate job file and steps the counter back so the next job reuses
				// the number, e.g. after job.003 counter goes from 4 to 3.
				if (discard) { // remove the discarded file
					if (print_to_disk && separate_file) {
						File f = new File(current_file_name);
						f.delete();
					}
					counter--; // reuse the counter value
				} else if (view_file_in_browser){
					try {
						BaseEnvironment base = Environment.createEnvironment();
						String tmp = "file:" + current_file_name;
						base.showDocument(new URL(tmp), "_blank");
					} catch (Exception e) {
						System.out.println(e);
					}	
				}
				
				
				buf_out = null;
				file_out = null;
				
				// Runs after the stream is closed, so the command sees the complete file.
				invokeExternalCommand();
				
				// The port is released last, after all output handling.
				if (par_port != null) {
					par_port.closePort();
					par_port = null;
				}
			}

			if (savedEx != null) {
				throw savedEx;
			}
			return (true);
		}
	}

	// ------------------------------------------------------------------------------------
	// sendTableEntry
	// ------------------------------------------------------------------------------------
	public boolean sendTableEntry(int table_entry) throws IOException {
		// GDI sessions hand each table entry to gdiProc instead of looking up PDT bytes.
		if (((sesstype == 5) || (sesstype == 1))
				&& (bGDI_Print_Mode))
		{
			// Entry 5 first reads printerLUType, which throws if missing, and passes the print
			// host data to gdiProc before the entry is sent.
			if (table_entry == 5) {
				lu_type = Integer.parseInt((String) config
						.get("printerLUType"));
				gdiProc.setPhd3270gdi(pd.getPrintHostData());
			}
			
			gdiProc.sendGDIEntry(table_entry);
			// When gdiProc reports a new page, a PSNVT3270P presentation space is told to show the
			// page number.
			if (gdiProc.getPageCounterChanged() && pd != null)
			{
				if (pd.getPS() instanceof PSNVT3270P)
				{
					PSNVT3270P ps = (PSNVT3270P)pd.getPS();
					if (ps != null)
					{
						ps.showPageNumber();
					}
				}
			}
			
			return (true);
		}
		else
		{
			boolean r;
			// An entry missing from the PDT counts as success with nothing written.
			byte[] cmd = pdt.getCmd(table_entry);
			if (cmd != null)
				r = sendData(cmd);
			else
				r = true;
			return (r);
		}
	}

	/**
	 * Returns false when no stream is open; a write error closes the printer before rethrowing.
	 */
	public boolean flush() throws IOException {
		boolean r = false;

		try {
			if (buf_out != null) {
				if (prtMon != null)
					prtMon.start();
				buf_out.flush();
				if (prtMon != null)
					prtMon.stop();
				r = true;
			}
		} catch (IOException ex) {
			if (traceLevel >= 2)
			{
				logRASObj.traceMessage(className + "." +"flush " + "IOException -- flushing buffer contents, " + ex);
			}
			closePrinter();
			throw ex;
		}
		return (r);
	}

	// ------------------------------------------------------------------------------------
	// sendDataWithType
	//
	// ------------------------------------------------------------------------------------
	boolean sendDataWithType(int tabl_entry, byte b) throws IOException {
		byte[] buf = new byte[1];

		buf[0] = b;
		return (sendDataWithType(tabl_entry, buf));
	}

	boolean sendDataWithType(int tabl_entry, short s) throws IOException {
		byte[] buf = new byte[2];

		// Big-endian split, e.g. 0x1234 gives {0x12, 0x34}.
		buf[0] = (byte) ((s & 0x0000FF00) >> 8);
		buf[1] = (byte) (s & 0x000000FF);
		return (sendDataWithType(tabl_entry, buf));
	}

	boolean sendDataWithType(int tabl_entry, byte[] buf) throws IOException {
		boolean r = true;

		// Without a command for this entry nothing is sent, not even the data.
		if (pdt.getCmd(tabl_entry) == null)
			return (true);

		// The low byte of the entry's attributes selects how the data is encoded.
		byte cmd_attributes = pdt.getCmdAttributes(tabl_entry);

		switch ((short) (cmd_attributes & 0x00FF)) {
		case 1: // single byte
			// Only the first byte is sent.
			if (buf != null)
				r = sendData(buf[0]);
			break;

		case 2: // short value
			// A buffer shorter than two bytes fails the bounds check in sendData, so false is
			// returned and nothing is written.
			if (buf != null)
				r = sendData(buf, 0, 2);
			break;

		case 3: // short value, bytes reversed
			if (buf != null) {
				// Swaps the two bytes, e.g. {0x12, 0x34} is sent as {0x34, 0x12}.
				byte[] br = { buf[1], buf[0] };
				r = sendData(br);
			}
			break;

		case 5: // big endian SHORT length, then data
			// A null buffer sends a zero length with no data; otherwise a 300-byte buffer sends
			// 0x01 0x2C and then the data.
			if (buf == null) {
				r = sendData(new byte[] { (byte) 0, (byte) 0 });
			} else {
				r = sendData(new byte[] {
						(byte) ((buf.length & 0x0000FF00) >> 8),
						(byte) (buf.length & 0x000000FF) });
				if (r == true)
					r = sendData(buf);
			}
			break;

		case 6: // little endian SHORT length, then data
			if (buf == null) {
				r = sendData(new byte[] { (byte) 0, (byte) 0 });
			} else {
				// A 300-byte buffer sends 0x2C 0x01 and then the data.
				r = sendData(new byte[] {
						(byte) (buf.length & 0x000000FF),
						(byte) ((buf.length & 0x0000FF00) >> 8) });
				if (r == true)
					r = sendData(buf);
			}
			break;

		case 7: // big endian DWORD length (4-bytes), then data
			if (buf == null) {
				r = sendData(new byte[] { (byte) 0, (byte) 0, (byte) 0,
						(byte) 0 });
			} else {
				// A 300-byte buffer sends 0x00 0x00 0x01 0x2C and then the data.
				r = sendData(new byte[] {
						(byte) ((buf.length & 0xFF000000) >> 24),
						(byte) ((buf.length & 0x00FF0000) >> 16),
						(byte) ((buf.length & 0x0000FF00) >> 8),
						(byte) (buf.length & 0x000000FF) });

				if (r == true)
					r = sendData(buf);
			}
			break;

		case 8: // little endian DWORD length (4-bytes), then data
			if (buf == null) {
				r = sendData(new byte[] { (byte) 0, (byte) 0, (byte) 0,
						(byte) 0 });
			} else {
				// A 300-byte buffer sends 0x2C 0x01 0x00 0x00 and then the data.
				r = sendData(new byte[] {
						(byte) (buf.length & 0x000000FF),
						(byte) ((buf.length & 0x0000FF00) >> 8),
						(byte) ((buf.length & 0x00FF0000) >> 16),
						(byte) ((buf.length & 0xFF000000) >> 24) });
				if (r == true)
					r = sendData(buf);
			}
			break;

		case 9: // value sent as decimal ASCII digits
			if (buf != null) {
				int v = 0;

				// Only lengths 4, 2 and 1 are decoded big-endian; any other length sends "0".
				if ((buf.length == 4)) {
					v = ((buf[0] & 0xFF) << 24) + ((buf[1] & 0xFF) << 16)
							+ ((buf[2] & 0xFF) << 8) + (buf[3] & 0xFF);
				} else if (buf.length == 2) {
					v = ((buf[0] & 0xFF) << 8) + (buf[1] & 0xFF);
				} else if (buf.length == 1) {
					v = buf[0] & 0xFF;
				}
				// e.g. {0x01, 0x2C} gives 300, sent as the three characters "300".
				r = sendData(Printer.getBytesFromString(Integer.toString(v)));
			}
			break;
			
		default:
			// Attributes not listed send the data unchanged.
			if (buf != null)
				r = sendData(buf);
			break;
		}
		return (r);
	}

	public boolean sendCommandWithData(int table_entry_cmd,
			int table_entry_end_cmd, byte b) throws IOException {
		byte[] buf = new byte[1];

		buf[0] = b;
		// Wraps the byte so the array form applies the start entry's encoding.
		return (sendCommandWithData(table_entry_cmd, table_entry_end_cmd, buf));
	}

	public boolean sendCommandWithData(int table_entry_cmd,
			int table_entry_end_cmd, short s) throws IOException {
		byte[] buf = new byte[2];

		buf[0] = (byte) ((s & 0x0000FF00) >> 8);
		buf[1] = (byte) (s & 0x000000FF);
		// Split big-endian before encoding, e.g. 0x0102 becomes {0x01, 0x02}.
		return (sendCommandWithData(table_entry_cmd, table_entry_end_cmd, buf));
	}

	public boolean sendCommandWithData(int table_entry_cmd,
			int table_entry_end_cmd, byte[] buf) throws IOException {
		boolean r;

		// A missing start command skips the whole sequence, end command included.
		if (pdt.getCmd(table_entry_cmd) == null)
			return (true);

		// Sends start command, data encoded by the start entry's attributes, then end command,
		// stopping at the first false.
		r = sendTableEntry(table_entry_cmd);
		if (r == true)
			r = sendDataWithType(table_entry_cmd, buf);
		if (r == true)
			r = sendTableEntry(table_entry_end_cmd);
		return (r);
	}

	public boolean sendData(byte[] buf) throws IOException {
		// In GDI mode this form and the next two return true without passing the bytes on; only
		// the ranged form reaches gdiProc.
		if (((sesstype == 5) || (sesstype == 1))
				&& (bGDI_Print_Mode))
			return (true);

		// A null buffer returns false.
		return ((buf == null) ? false : sendData(buf, 0, buf.length));
	}

	public boolean sendData(byte b) throws IOException {
		if (((sesstype == 5) || (sesstype == 1))
				&& (bGDI_Print_Mode))
			return (true);

		return (sendData(new byte[] { b }));
	}

	public boolean sendData(byte[] buf, int idx) throws IOException {
		if (((sesstype == 5) || (sesstype == 1))
				&& (bGDI_Print_Mode))
			return (true);

		// Sends from idx to the end of the buffer.
		return ((buf == null) ? false : sendData(buf, idx, buf.length - idx));
	}

	public boolean sendData(byte[] buf, int idx, int len) throws IOException {
		boolean r = false;

		if (((sesstype == 5) || (sesstype == 1))
				&& (bGDI_Print_Mode))
			return (gdiProc.sendData(buf, idx, len));

		try {
			// Invalid ranges and a closed printer return false without writing, e.g. length 10
			// with idx 8 and len 4 fails because 12 > 10.
			if (buf != null && len > 0 && idx + len <= buf.length) {
				if (buf_out != null) {
					if (prtMon != null)
						prtMon.start();
					buf_out.write(buf, idx, len);
					if (prtMon != null)
						prtMon.stop();
					r = true;
				}
			}
		} catch (IOException ex) {
			if (traceLevel >= 2)
			{
				logRASObj.traceMessage(className + "." +"sendData " + "IOException -- write buffer to printer, " + ex);
			}
			// Closes the printer so a failed stream is not reused, then rethrows.
			closePrinter();
			throw ex;
		}
		return (r);
	}

	private boolean getBooleanProperty(String propertyName) {
		// A missing property defaults to "" and so reads as off.
		return config.getProperty(propertyName, "").equals(ECLSession.SESSION_ON);
	}

	private void getExternalCommandName() {
		if (print_to_disk && separate_file) {
			// Splits "C:\out\job.* | lpr $<" into file "C:\out\job.*" and command "lpr $<";
			// outside separate disk mode a "|" stays in the file name.
			int idx = output_file_name.indexOf('|');
			if (idx == -1) {
				external_command_name = null;
				return;
			}
			external_command_name = output_file_name.substring(idx + 1).trim();
			output_file_name = output_file_name.substring(0, idx).trim();
			// A "|" with nothing after it means no command.
			if (external_command_name.length() == 0) {
				external_command_name = null;
			}
		}
	}

	private void invokeExternalCommand() {
		// Does nothing unless readConfig parsed a command.
		if (external_command_name == null) {
			return;
		}

		if (BaseEnvironment.getUseSecurityManager().equals("IE"))
			invokeExternalCommand_IE();
		else
			invokeExternalCommand_other();
	}

	private void invokeExternalCommand_IE() {
		try {

			// A failed assertion is printed and ignored, and the command still runs.
			PolicyEngine.assertPermission(PermissionID.EXEC);

		} catch (Throwable t) {
			System.out.println("Caught Exception: " + t);
		}

		invokeExternalCommand_work();
	}

	@SuppressWarnings("unchecked")
	private void invokeExternalCommand_other() {
		try {
			// With "NS" the exec privilege is enabled by reflection; any failure is printed and
			// the command still runs.
			if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
				Class specialMode = Class.forName("netscape.security.PrivilegeManager");

				/*
				 * Call the following static methods on specialMode with the
				 * following arguments: specialMode.enablePrivilege(
				 * "UniversalExecAccess" );
				 */

				// enablePrivilege
				Class paramTypes[] = new Class[1];
				paramTypes[0] = "".getClass();
				Method privilegeMethod = specialMode.getMethod(
						"enablePrivilege", paramTypes);
				Object params[] = new Object[1];
				params[0] = universal_exec_access;

				privilegeMethod.invoke(specialMode, params);
			}
		} catch (Throwable t) {
			System.out.println("Caught Exception: " + t);
		}

		invokeExternalCommand_work();
	}

	private void invokeExternalCommand_work() {
		// Every "$<" becomes the job file name, e.g. "lpr $<" with "job.003" gives "lpr job.003".
		String command = replaceParameterByString(external_command_name, "$<",
				current_file_name);

		try {
			// exec(String) splits the command at whitespace and does not wait for the process;
			// start failures are only traced.
			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			if (traceLevel >= 2)
			{
				logRASObj.traceMessage(className + "." +"invokeExternalCommand " + "Exception -- execute an external command:\"" + command + "\" " + e);
			}
		}
	}

	private void readConfig() {
		boolean windows;
		String windows_printer_name;

		// Disk output unless printDestination is SESSION_ON.
		print_to_disk = !getBooleanProperty("printDestination");

		if (print_to_disk)
			current_file_name = output_file_name = config.getProperty("printFileName", "");
		else
			current_file_name = output_file_name = config.getProperty("printerName", "");
		// An empty name falls back to "default.prn".
		if (output_file_name == null || output_file_name.length() == 0)
			output_file_name = "default.prn";

		// Relative disk names are placed under the environment's IO temp directory.
		if (print_to_disk && !BaseEnvironment.isAbsolute(output_file_name))
			output_file_name = Environment.createEnvironment().getIOTmpDir()	+ output_file_name;

		sesstype = Integer.parseInt(config.getProperty("SESSION_TYPE"));
		windows = BaseEnvironment.isWindows();

		String sUseWindowsPrinter = config.getProperty("useWindowsPrinter");
		String sUsePDT= config.getProperty("usePDT");
		String sUseDefWinPrinter = config.getProperty("useWindowsDefaultPrinter");
		String sWinPrinterName = config.getProperty("windowsPrinterName");
		
		// Windows spooler is not supported for session type 3
		boolean use_win_pr = windows && sesstype != 3 && (sUseWindowsPrinter == null || Boolean.valueOf(sUseWindowsPrinter));
		use_win_prt = use_win_pr;
		use_pdt = sUsePDT != null && Boolean.valueOf(sUsePDT);

		// With the Windows printer exactly one of these is true: spooler when a PDT is used or the
		// type is neither 5 nor 1, GDI otherwise.
		bWindows_Spooler_Mode = use_win_pr && (use_pdt == true || (sesstype != 5 && sesstype != 1));
		bGDI_Print_Mode = use_win_pr && (use_pdt == false && (sesstype == 5 || sesstype == 1));
		// when PDT is used, the data stream goes through the Windows Spooler
		
		if (use_win_pr) {
			// A named printer is used only when useWindowsDefaultPrinter is present and not "true"
			// and a name is given; otherwise the name is empty.
			if (sUseDefWinPrinter != null && !Boolean.valueOf(sUseDefWinPrinter).booleanValue() && sWinPrinterName != null) {
				windows_printer_name = sWinPrinterName;
			} else {
				windows_printer_name = "";
			}
			current_file_name = output_file_name = windows_printer_name;
			// Windows printing turns off disk output, which also rules out separate files and
			// browser viewing below.
			print_to_disk = false;
		}

		
		external_command_name = null;
		// Separate files only apply to disk output.
		separate_file = getBooleanProperty("separateFiles") && print_to_disk;

		if (separate_file) {
			getExternalCommandName();
			
			// e.g. "job" becomes "job.*", so jobs are written as job.000, job.001 and so on.
			if (output_file_name.indexOf('*') == -1) {
				output_file_name = output_file_name + ".*";
			}
		}
		
		// Default extension on Mac
		if (BaseEnvironment.isMac()) {
			// Appended after any pattern, e.g. "job.*" becomes "job.*.txt".
			output_file_name = output_file_name + ".txt";
		}

		// Reinitializing restarts numbering, and getFileOutputStream then skips names already on
		// disk.
		counter = 0;

		// Add Adobe PDF files. For this special mode is set:
		// bGDI_Print_Mode = true
		// print_to_disk = false
		use_adobe_pdf = false;

		// PDF mode applies only to disk output without the Windows printer and switches output to
		// GDI mode.
		if (use_win_pr == false && print_to_disk
				&& Boolean.valueOf(config.getProperty("useAdobePDF"))) {

			print_to_disk = false;
			use_win_pr = true;
			bGDI_Print_Mode = true;
			
			use_adobe_pdf = true;
		}

		// Uses the local flag that PDF mode sets, so PDF mode never opens the browser.
		view_file_in_browser = !use_win_pr && print_to_disk == true && separate_file == true && Boolean.valueOf(config.getProperty("viewJobInBrowser")); 

		// Taken after all derivation so later opens compare against the values this setup used.
		config_saved = (Properties) config.clone();
	}

	private boolean isPropertyUpdated(String name) { // Check if property
														// was updated
		if (config_saved != null && config != null) {
			String value_orig = config_saved.getProperty(name);
			String value_curr = config.getProperty(name);

			// Null to non-null counts as a change, both null does not, e.g. "a" against "b"
			// returns true.
			return (value_orig == null ? value_curr != null : !value_orig
					.equals(value_curr)); // return true if the property was
											// changed
		}
		return (false);
	}

	private boolean isPrinterConfigUpdated() {
		// Only these keys trigger reinitialization; other keys are read fresh at each open.
		return isPropertyUpdated("printDestination")
				|| isPropertyUpdated("printerName")
				|| isPropertyUpdated("printFileName")
				|| isPropertyUpdated("separateFiles")
				|| isPropertyUpdated("useWindowsPrinter")
				|| isPropertyUpdated("windowsPrinterName")
				|| isPropertyUpdated("useAdobePDF")
				|| isPropertyUpdated("viewJobInBrowser")
				|| isPropertyUpdated("useWindowsDefaultPrinter")
				|| isPropertyUpdated("PDTFile")
				|| isPropertyUpdated("usePDT");
	}

	private String getCounterString() {
		// Pads to at least three digits: 7 gives "007", 42 gives "042", 1234 gives "001234" and
		// then "1234".
		String s = "00" + counter;
		int len = s.length();

		if (len >= 5)
			s = s.substring(2);
		else
			s = s.substring(len - 3);

		// Advanced after each use, so every call yields a new value.
		++counter;

		return (s);
	}

	private String replaceParameterByString(String s, String param, String value) {
		int idx;
		int idx0;
		int len;
		int len_param;
		String result;

		// Returns the input unchanged when the parameter does not occur.
		if ((idx = s.indexOf(param)) == -1) {
			return (s);
		}

		len = s.length();
		len_param = param.length();

		result = s.substring(0, idx) + value;
		idx0 = idx + len_param;

		// Replaces every occurrence, e.g. "a*b*" with "7" gives "a7b7"; the bound stops searching
		// once the end is reached.
		while (idx0 < len && (idx = s.indexOf(param, idx0)) != -1) {
			result += s.substring(idx0, idx) + value;
			idx0 = idx + len_param;
		}

		if (idx0 < len) {
			result += s.substring(idx0);
		}

		return (result);
	}

	public static void setTraceLevel(int level) {
		traceLevel = level;
		// Level 1 enables exception logging in getFileOutputStream; message traces need level 2.
		trace = (traceLevel >= 1);
	}

	// Getters //
	public boolean isUseAdobePDF() {
		return use_adobe_pdf;
	}
	
	public boolean isUseWinPrt() {
		// Returns the Windows-printer decision made before PDF mode can change it.
		return use_win_prt;
	}

	public boolean isUsePDT() {
		return use_pdt;
	}
	
	public int getPageCounter() {
		// Only session type 5 in GDI mode reports a count; every other case returns -1.
		if (gdiProc != null && sesstype == 5 && (bGDI_Print_Mode)) {
			return (gdiProc.getPageCounter());
		}
		return(-1);
	}
}
