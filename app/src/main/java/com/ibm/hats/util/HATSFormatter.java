package com.ibm.hats.util;

import com.ibm.logging.Formatter;
import com.ibm.logging.ILogRecord;
import com.ibm.logging.LogUtil;

import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;

/**
 * Formatter implements the format() method required in all Formatters.
 */
public class HATSFormatter extends Formatter {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	static final long serialVersionUID = 7754156534580001328L;

	protected static final String SPACE = "  ";

	protected transient String traceMethod = null;

	protected transient String date = null;

	protected transient String time = null;

	protected transient String className = null;

	protected transient String methodName = null;

	protected transient String classAndMethod = null;

	protected transient String org = null;

	protected transient String product = null;

	protected transient String comp = null;

	protected transient String client = null;

	protected transient String server = null;

	protected transient String threadID = null;

	protected transient int keyMaxLen = 0;

	/**
	 * Column start offsets for the header line; each field is padded to the distance to the next
	 * offset, so the widths are 12, 13, 55, 13 and 9.
	 */
	private final int posTraceMethod = 0;

	private final int posComponent = 12;

	private final int posClassMethod = 25;

	private final int posTime = 80;

	private final int posDate = 93;

	private final int posThread = 102;

	/**
	 * Default constructor.
	 */
	public HATSFormatter() {
		super();
		// format() casts every record to HATSLogRecord, so only that record class is registered
		// and the base LogRecord class is removed.
		addRecordClass("com.ibm.hats.util.HATSLogRecord");
		removeRecordClass("com.ibm.logging.LogRecord");
	}

	/**
	 * Constructor taking a name; the name is not used.
	 * 
	 * @param name
	 *            Name (ignored)
	 */
	public HATSFormatter(String name) {
		super();
		addRecordClass("com.ibm.hats.util.HATSLogRecord");
		removeRecordClass("com.ibm.logging.LogRecord");
	}

	/**
	 * Constructor taking a name and a description; neither is used.
	 * 
	 * @param name
	 *            Name (ignored)
	 * @param desc
	 *            Description (ignored)
	 */
	public HATSFormatter(String name, String desc) {
		super();
		addRecordClass("com.ibm.hats.util.HATSLogRecord");
		removeRecordClass("com.ibm.logging.LogRecord");
	}

	/**
	 * Initializes the Formatter with its date and time formats and record classes.
	 */
	public void init() {
		super.init();
		setDateFormat("MM/dd/yy");
		setTimeFormat("HH.mm.ss.SSS");
		addRecordClass("com.ibm.hats.util.HATSLogRecord");
		removeRecordClass("com.ibm.logging.LogRecord");
	}

	/**
	 * Formats the given log record into a log entry.
	 * 
	 * @param logrecord
	 *            ILogRecord object containing the entry
	 * @return String containing log entry formatted to this specification
	 */
	public String format(ILogRecord logrecord) {

		StringBuffer bfr = new StringBuffer(256);
		// Any other ILogRecord type makes this cast throw ClassCastException.
		HATSLogRecord record = (HATSLogRecord) logrecord;
		String delimiter = "+--------------------------------------+";

		bfr.append(delimiter + lineSep);

		// This must run before the appends below, because it fills the instance fields they read.
		initPositions(record);

		// Start building log entry line with parts.
		bfr.append(traceMethod);
		bfr.append(comp);
		bfr.append(classAndMethod);
		bfr.append(time);
		bfr.append(date);
		// The thread ID is the last column, so it is not padded.
		bfr.append(threadID + lineSep);

		// Add extra identifiers (if any) each on a separate line.
		Hashtable addIdfs = record.getAddIdfs();
		if (addIdfs != null) {
			Enumeration enumeration = addIdfs.keys();

			while (enumeration.hasMoreElements()) {
				Object key = enumeration.nextElement();

				bfr.append(" " + key);
				bfr.append(":");
				// Values line up one column past the longest key; with keyMaxLen 5, the key "id"
				// gets 4 spaces after its colon.
				for (int i = 0; i < (keyMaxLen - key.toString().length() + 1); i++) {
					bfr.append(" ");
				}
				bfr.append(addIdfs.get(key));
				bfr.append(lineSep);
			}
		}

		// Append message.
		bfr.append(SPACE + getText(record));

		return bfr.toString();
	}

	/**
	 * Initializes the string pieces that will be used for the buffer in format().
	 */
	protected void initPositions(HATSLogRecord record) {
		try {
			traceMethod = record.getTraceMethod(); // Trace point of entry in method, exit, etc.
			comp = (String) record.getAttribute("component");
			className = (String) record.getAttribute("loggingClass");
			methodName = (String) record.getAttribute("loggingMethod");
			// If either attribute is absent, the concatenation gives "null", as in "null.null()".
			classAndMethod = className + "." + methodName + "()";
			time = getTime(record.getTimeStamp()); // Time portion of date/time stamp
			date = getDate(record.getTimeStamp()); // Date portion of date/time stamp
			threadID = (String) record.getAttribute("threadID");

			org = (String) record.getAttribute("organization");
			product = (String) record.getAttribute("product");
			server = (String) record.getAttribute("server");
			client = (String) record.getAttribute("client");

		} catch (MissingResourceException e) {
			traceMethod = "Trace Method";
			comp = "Component";
			className = "Class";
			methodName = "Method";
			classAndMethod = className + "." + methodName + "()";
			time = "Time";
			date = "Date";
			threadID = "Thread ID:";

			org = "Organization";
			product = "Product";
			server = "Server";
			client = "Client";
		}

		// Get length of longest key.
		int max = 0;
		Hashtable addIdfs = record.getAddIdfs();
		if (addIdfs != null) {
			Enumeration enumeration = addIdfs.keys();

			while (enumeration.hasMoreElements()) {
				Object key = enumeration.nextElement();

				if (key.toString().length() > max) {
					max = key.toString().length();
				}
			}
		}
		// This is recomputed for every record, and format() relies on it for the padding of this
		// same record.
		keyMaxLen = max;

		// Make sure strings are of uniform length.
		traceMethod = LogUtil.left(traceMethod, posComponent - posTraceMethod);
		if (comp == null) {
			// A missing component still takes up a full 13-character blank column, so the later
			// columns stay aligned.
			comp = LogUtil.left("", posClassMethod - posComponent);
		} else {
			comp = LogUtil.left(comp, posClassMethod - posComponent);
		}
		classAndMethod = LogUtil.left(classAndMethod, posTime - posClassMethod);
		time = LogUtil.left(time, posDate - posTime);
		date = LogUtil.left(date, posThread - posDate);

	}

	/**
	 * Converts a byte array into a hex dump form.
	 * 
	 * @param data
	 *            byte array to convert
	 * @return String hex dump form of byte array
	 */
	protected String bytesToHex(byte[] data) {

		StringWriter sw = new StringWriter();

		// Each output line holds 32 bytes. count keeps running across lines, so the spacing rule
		// checks (count % 4, % 16, % 32) fall at the same positions on every line.
		for (int i = 0, count = 1; i < data.length; i += 32) {
			// Get one line worth of data.
			int max = Math.min(i + 32, data.length);

			StringBuffer ascii = new StringBuffer();
			for (int j = i; j < max; j++, count++) {
				int b = data[j];
				if (b < 0) {
					// This makes the signed byte unsigned: -1 becomes 255 and prints as "FF".
					b = b + 256;
				}

				String hex = Integer.toString(b, 16).toUpperCase();
				// Each byte prints as two hex digits, so 10 becomes "0A".
				if (b < 16) {
					hex = "0" + hex;
				}

				sw.write(hex);
				if (count % 32 == 0) { // byte 32, 64, ...
					sw.write("    ");
				} else if (count % 16 == 0) { // byte 16, 48, ...
					sw.write("  ");
				} else if (count % 4 == 0) { // byte 4, 8, ...
					sw.write(" ");
				}

				// Only printable ASCII (0x20 to 0x7E) is shown as a character; every other byte
				// shows as '.'.
				if ((b >= 0x20) && (b <= 0x7e)) {
					ascii.append((char) b);
				} else {
					ascii.append('.');
				}

				if (count % 16 == 0) { // byte 16, 48, ...
					ascii.append("  ");
				} else if (count % 4 == 0) { // byte 4, 8, ...
					ascii.append(" ");
				}
			}

			// Need to pad out last line of formatting.
			int addNI = 32 - (max - i);
			for (int k = 0; k < addNI; k++, count++) {
				sw.write("  ");
				if (count % 16 == 0) { // byte 16, 48, ...
					sw.write("  ");
				} else if (count % 4 == 0) { // byte 4, 8, ...
					sw.write(" ");
				}
			}

			// Line completed. Add ascii and lineSep.
			sw.write(ascii.toString());
			sw.write(lineSep);
			// This indents the next line, and it is also written after the last line.
			sw.write("  ");
		}

		return sw.toString();
	}

}
