package com.ibm.hats.util;

import com.ibm.logging.IConstants;
import com.ibm.logging.ILogRecord;
import com.ibm.logging.ILoggable;
import com.ibm.logging.IRecordType;
import com.ibm.logging.LogUtil;
import com.ibm.logging.NestedException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * HATSLogRecord is the HATS implementation of ILogRecord.
 */
public class HATSLogRecord extends Hashtable implements IConstants, IRecordType,
		ILogRecord {

	/**
	 * Attributes are stored in this Hashtable itself; type, trace method, time stamp, text,
	 * parameters and addIdfs are kept in fields instead.
	 */
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	static final long serialVersionUID = 6753331339018214543L;

	private long type;

	private String traceMethod;

	private long timeStamp;

	private ILogRecord nextRecord = null;

	private String msgFile = null;

	private String msgText = "";

	private String[] msgParms = null;

	private Hashtable addIdfs = null;

	/**
	 * Converts an array of objects to their string forms.
	 * 
	 * @param parms
	 *            array of parms to convert to strings
	 * @returns an array of String[] objects or null if parms is null
	 */
	protected static String[] objectsToStrings(Object[] parms) {

		// The null placeholder text is looked up only once, when the first null is met, and is
		// then reused.
		String nullMsg = null;
		String[] inserts = null;
		// A null array gives null, and an empty array gives an empty array.
		if (parms != null) {
			inserts = new String[parms.length];
			for (int j = 0; j < parms.length; j++) {
				if (parms[j] == null) {
					if (nullMsg == null) {
						nullMsg = LogUtil.msgs.getMessage("NULL_OBJECT");
					}
					inserts[j] = nullMsg;
				} else if (parms[j] instanceof ILoggable) {
					inserts[j] = ((ILoggable) parms[j]).toLogString();
				} else {
					inserts[j] = parms[j].toString();
				}
			}
		}
		return inserts;
	}

	/**
	 * Default constructor.
	 */
	public HATSLogRecord() {
		super();
		type = 0;
		// The time stamp and thread name belong to the constructing thread at the moment of
		// construction, not to when the record is formatted.
		setTimeStamp(System.currentTimeMillis());
		setAttribute("threadID", Thread.currentThread().getName());
	}

	/**
	 * Constructor taking the type, the trace method, the logging class and method, and the parts of a message
	 * identifier: organization, product and component. These values are carried as Hashtable attributes.
	 * 
	 * @param type
	 *            long value representing type to be displayed
	 * @param traceMethod
	 *            String trace method (enter, exit, etc.) for this log entry
	 * @param loggingClass
	 *            String class identifier for which this log record was coded
	 * @param loggingMethod
	 *            String method within the class that produced this log record
	 * @param org
	 *            String organization
	 * @param prod
	 *            String product (for example, "Admin Console")
	 * @param comp
	 *            String component (for example, "Build Session")
	 * @param client
	 *            String indicating software client
	 * @param server
	 *            String indicating server being access by client
	 */
	public HATSLogRecord(long type, String traceMethod, String loggingClass,
			String loggingMethod, String org, String prod, String comp,
			String client, String server) {

		this();

		// Set values of all the attributes.
		setType(type);
		setTraceMethod(traceMethod);

		// A null argument leaves its attribute absent; the formatter then shows "null" or a blank
		// column for it.
		if (loggingClass != null) {
			if (loggingClass.startsWith("com.ibm.hats")) {
				// Only the leading "com.ibm.hats" prefix and the dot after it are stripped, so
				// "com.ibm.hats.util.Foo" becomes "util.Foo".
				loggingClass = loggingClass.substring(13); // 13=length of "com.ibm.hats."
			}
			setAttribute("loggingClass", loggingClass);
		}
		if (loggingMethod != null) {
			setAttribute("loggingMethod", loggingMethod);
		}
		if (org != null) {
			setAttribute("organization", org);
		}
		if (prod != null) {
			setAttribute("product", prod);
		}
		if (comp != null) {
			setAttribute("component", comp);
		}
		if (client != null) {
			setAttribute("client", client);
		}
		if (server != null) {
			setAttribute("server", server);
		}
	}

	/**
	 * Constructor taking the type, the trace method, the logging class and method, the parts of a message identifier,
	 * keyOrText, a message file, and an array of parms that may be null.
	 * 
	 * @param type
	 *            long value representing type to be displayed
	 * @param traceMethod
	 *            String trace method (enter, exit, etc.) for this log entry
	 * @param loggingClass
	 *            String class identifier for which this log record was coded
	 * @param loggingMethod
	 *            String method within the class that produced this log record
	 * @param org
	 *            String organization
	 * @param prod
	 *            String product (for example, "Admin Console")
	 * @param comp
	 *            String component (for example, "Build Session")
	 * @param client
	 *            String indicating software client
	 * @param server
	 *            String indicating server being access by client
	 * @param keyOrText
	 *            String key or text of English text to translate
	 * @param file
	 *            String name of message file to search for this message
	 * @param parms
	 *            Object[] array parms for the text
	 */
	public HATSLogRecord(long type, String traceMethod, String loggingClass,
			String loggingMethod, String org, String prod, String comp,
			String client, String server, String keyOrText, String file,
			Object[] parms) {

		this(type, traceMethod, loggingClass, loggingMethod, org, prod, comp,
				client, server);

		// Set values of all the attributes.
		setText(keyOrText);
		setMessageFile(file);
		// Parameters are turned into strings here, so later changes to the argument objects do not
		// change this record.
		setParameters(objectsToStrings(parms));
	}

	/**
	 * Constructor taking the type, the trace method, the logging class and method, the parts of a message identifier,
	 * keyOrText, a message file, and an array of parms that may be null. An addIdfs attribute is supported also,
	 * which allows additional information to be displayed in the log entry.
	 * 
	 * @param type
	 *            long value representing type to be displayed
	 * @param traceMethod
	 *            String trace method (enter, exit, etc.) for this log entry
	 * @param loggingClass
	 *            String class identifier for which this log record was coded
	 * @param loggingMethod
	 *            String method within the class that produced this log record
	 * @param org
	 *            String organization
	 * @param prod
	 *            String product (for example, "Admin Console")
	 * @param comp
	 *            String component (for example, "Build Session")
	 * @param client
	 *            String indicating software client
	 * @param server
	 *            String indicating server being access by client
	 * @param keyOrText
	 *            String key or text of English text to translate
	 * @param file
	 *            String name of message file to search for this message
	 * @param parms
	 *            Object[] array parms for the text
	 * @param addIdfs
	 *            Hashtable to be used to display Name=Value pairs in log entry
	 */
	public HATSLogRecord(long type, String traceMethod, String loggingClass,
			String loggingMethod, String org, String prod, String comp,
			String client, String server, String keyOrText, String file,
			Object[] parms, Hashtable addIdfs) {

		this(type, traceMethod, loggingClass, loggingMethod, org, prod, comp,
				client, server, keyOrText, file, parms);

		// With a null table, addIdfs stays null and no extra identifier lines are written.
		if (addIdfs != null) {
			setAddIdfs(addIdfs);
		}
	}

	/**
	 * Constructor taking the type, the trace method, the logging class and method, the parts of a message identifier,
	 * and a Throwable.
	 * 
	 * @param type
	 *            long value representing type to be displayed
	 * @param traceMethod
	 *            String trace method (enter, exit, etc.) for this log entry
	 * @param loggingClass
	 *            String class identifier for which this log record was coded
	 * @param loggingMethod
	 *            String method within the class that produced this log record
	 * @param org
	 *            String organization
	 * @param prod
	 *            String product (for example, "Admin Console")
	 * @param comp
	 *            String component (for example, "Build Session")
	 * @param client
	 *            String indicating software client
	 * @param server
	 *            String indicating server being access by client
	 * @param throwable
	 *            Throwable exception to be displayed in log entry
	 */
	public HATSLogRecord(long type, String traceMethod, String loggingClass,
			String loggingMethod, String org, String prod, String comp,
			String client, String server, Throwable throwable) {

		this(type, traceMethod, loggingClass, loggingMethod, org, prod, comp,
				client, server);

		// Process the throwable.
		// Add the throwable itself as attribute, and then process the stack trace
		// and add it as another attribute.
		if (throwable != null) {
			// For a NestedException that wraps a cause, the outer message becomes the text and the
			// inner exception is the one stored and traced. Without a cause, the exception itself
			// is used and the text is left unchanged.
			if (throwable instanceof NestedException) {
				Throwable ne = ((NestedException) throwable)
						.getNestedException();
				if (ne != null) {
					setText(throwable.getMessage());
					throwable = ne;
				}
			}
			setAttribute("throwable", throwable);
			StringWriter sw = new StringWriter();
			// The stack trace is captured as a string now, at construction, rather than when the
			// record is formatted.
			throwable.printStackTrace(new PrintWriter(sw));
			setAttribute("throwableTrace", sw.toString());
		}
	}

	/**
	 * Constructor taking the type, the trace method, the logging class and method, the parts of a message identifier,
	 * and a Throwable. An addIdfs attribute is supported also, which allows additional information to be displayed in
	 * the log entry.
	 * 
	 * @param type
	 *            long value representing type to be displayed
	 * @param traceMethod
	 *            String trace method (enter, exit, etc.) for this log entry
	 * @param loggingClass
	 *            String class identifier for which this log record was coded
	 * @param loggingMethod
	 *            String method within the class that produced this log record
	 * @param org
	 *            String organization
	 * @param prod
	 *            String product (for example, "Admin Console")
	 * @param comp
	 *            String component (for example, "Build Session")
	 * @param client
	 *            String indicating software client
	 * @param server
	 *            String indicating server being access by client
	 * @param throwable
	 *            Throwable exception to be displayed in log entry
	 * @param addIdfs
	 *            Hashtable to be used to display Name=Value pairs in log entry
	 */
	public HATSLogRecord(long type, String traceMethod, String loggingClass,
			String loggingMethod, String org, String prod, String comp,
			String client, String server, Throwable throwable,
			Hashtable addIdfs) {

		this(type, traceMethod, loggingClass, loggingMethod, org, prod, comp,
				client, server, throwable);

		if (addIdfs != null) {
			setAddIdfs(addIdfs);
		}
	}

	/**
	 * Constructor taking the type, the trace method, the logging class and method, the parts of a message identifier,
	 * and a byte array of raw data.
	 * 
	 * @param type
	 *            long value representing type to be displayed
	 * @param traceMethod
	 *            String trace method (enter, exit, etc.) for this log entry
	 * @param loggingClass
	 *            String class identifier for which this log record was coded
	 * @param loggingMethod
	 *            String method within the class that produced this log record
	 * @param org
	 *            String organization
	 * @param prod
	 *            String product (for example, "Admin Console")
	 * @param comp
	 *            String component (for example, "Build Session")
	 * @param client
	 *            String indicating software client
	 * @param server
	 *            String indicating server being access by client
	 * @param data
	 *            byte array of raw data
	 */
	public HATSLogRecord(long type, String traceMethod, String loggingClass,
			String loggingMethod, String org, String prod, String comp,
			String client, String server, byte[] data) {

		this(type, traceMethod, loggingClass, loggingMethod, org, prod, comp,
				client, server);

		// Set values of all the attributes.
		if (data != null) {
			// The bytes are stored raw under "hexData"; they are not converted to hex here.
			setAttribute("hexData", data);
		}
	}

	/**
	 * Constructor taking the type, the trace method, the logging class and method, the parts of a message identifier,
	 * and a byte array of raw data. An addIdfs attribute is supported also, which allows additional information to be
	 * displayed in the log entry.
	 * 
	 * @param type
	 *            long value representing type to be displayed
	 * @param traceMethod
	 *            String trace method (enter, exit, etc.) for this log entry
	 * @param loggingClass
	 *            String class identifier for which this log record was coded
	 * @param loggingMethod
	 *            String method within the class that produced this log record
	 * @param org
	 *            String organization
	 * @param prod
	 *            String product (for example, "Admin Console")
	 * @param comp
	 *            String component (for example, "Build Session")
	 * @param client
	 *            String indicating software client
	 * @param server
	 *            String indicating server being access by client
	 * @param data
	 *            byte array of raw data
	 * @param addIdfs
	 *            Hashtable to be used to display Name=Value pairs in log entry
	 */
	public HATSLogRecord(long type, String traceMethod, String loggingClass,
			String loggingMethod, String org, String prod, String comp,
			String client, String server, byte[] data, Hashtable addIdfs) {

		this(type, traceMethod, loggingClass, loggingMethod, org, prod, comp,
				client, server, data);

		if (addIdfs != null) {
			setAddIdfs(addIdfs);
		}
	}

	/**
	 * Return the next log record in the chain.
	 */
	public ILogRecord getNext() {

		return nextRecord;
	}

	/**
	 * Chain the given log record to this one.
	 */
	public void setNext(ILogRecord record) {
		nextRecord = record;
	}

	/**
	 * Return the current time stamp for the LogRecord.
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * Set the time stamp on the LogRecord.
	 * 
	 * @param timeStamp
	 *            long value with time stamp
	 */
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * Return the current type assigned to the LogRecord.
	 */
	public long getType() {
		return type;
	}

	/**
	 * Set the type on the LogRecord.
	 * 
	 * @param type
	 *            long value with type
	 */
	public void setType(long type) {
		this.type = type;
	}

	/**
	 * Return the trace point of entry in method, exit, etc.
	 * 
	 * @return String trace point of entry in method, exit, etc.
	 */
	public String getTraceMethod() {
		return traceMethod;
	}

	/**
	 * Set the trace point of entry in method, exit, etc.
	 * 
	 * @param traceMethod
	 *            String trace point of entry in method, exit, etc.
	 */
	public void setTraceMethod(String traceMethod) {
		this.traceMethod = traceMethod;
	}

	/**
	 * Returns the text associated with the log entry.
	 * 
	 * @return String text value
	 */
	public String getText() {
		return msgText;
	}

	/**
	 * Sets the text for the log entry. A null text is ignored.
	 * 
	 * @param text
	 *            String value to be attached
	 */
	public void setText(String text) {
		if (text != null) {
			msgText = text;
		}
	}

	/**
	 * Returns the string version of any parameters associated with the text
	 * 
	 * @return array of String objects
	 */
	public String[] getParameters() {
		return msgParms;
	}

	/**
	 * Provide the parameters for the log entry text.
	 * 
	 * @param parms
	 *            String[] for parms
	 */
	public void setParameters(String[] parms) {
		this.msgParms = parms;
	}

	/**
	 * Returns the message file associated with the log entry.
	 * 
	 * @return String message file name
	 */
	public String getMessageFile() {
		return msgFile;
	}

	/**
	 * Sets the message file for this log entry.
	 * 
	 * @param msgFile
	 *            name of message file to be associated with log entry being built
	 */
	public void setMessageFile(String msgFile) {
		this.msgFile = msgFile;
	}

	/**
	 * Retrieve an attribute from the attributes Hashtable.
	 * 
	 * @param name
	 *            String attribute name
	 * @return Object named attribute
	 */
	public Object getAttribute(String name) {

		Object attrib = null;
		if (name != null) {
			// Hashtable.get throws NullPointerException for a null key, so a null name returns
			// null instead.
			attrib = get(name);
		}
		return attrib;
	}

	/**
	 * Set an attribute into the attributes Hashtable, replacing any old attribute with the same name. Null names or
	 * values are ignored.
	 * 
	 * @param name
	 *            String attribute name
	 * @param attrib
	 *            Object associated with name
	 */
	public void setAttribute(String name, Object attrib) {
		// Hashtable rejects a null key or value with NullPointerException; such calls are ignored
		// instead, and an existing value is never removed.
		if ((name != null) && (attrib != null)) {
			put(name, attrib);
		}
	}

	/**
	 * Returns the Hashtable of additional identifiers associated with the log entry.
	 * 
	 * @return Hashtable content
	 */
	public Hashtable getAddIdfs() {
		return addIdfs;
	}

	/**
	 * Sets the Hashtable to be used for additional information for this log entry.
	 * 
	 * @param addIdfs
	 *            additional information for log entry
	 */
	public void setAddIdfs(Hashtable addIdfs) {
		this.addIdfs = addIdfs;
	}

	/**
	 * Returns the types supported by this implementation, mapping each type's message text to its mask value.
	 */
	public Hashtable getSupportedTypes() {

		Hashtable ht = new Hashtable();
		// Keys are localized message texts and values are single-bit masks. No type uses 64, and
		// PERF (131072) lies between SVC and LEVEL1. These values must match maskLongValue and
		// maskToString.
		ht.put(LogUtil.msgs.getMessage("TYPE_INFO"), new Long(1L));
		ht.put(LogUtil.msgs.getMessage("TYPE_WARN"), new Long(2L));
		ht.put(LogUtil.msgs.getMessage("TYPE_ERR"), new Long(4L));
		ht.put(LogUtil.msgs.getMessage("TYPE_FATAL"), new Long(8L));
		ht.put(LogUtil.msgs.getMessage("TYPE_API"), new Long(16L));
		ht.put(LogUtil.msgs.getMessage("TYPE_CALLBACK"), new Long(32L));
		ht.put(LogUtil.msgs.getMessage("TYPE_ENTRY"), new Long(128L));
		ht.put(LogUtil.msgs.getMessage("TYPE_EXIT"), new Long(256L));
		ht.put(LogUtil.msgs.getMessage("TYPE_ERROR_EXC"), new Long(
				512L));
		ht.put(LogUtil.msgs.getMessage("TYPE_MISC_DATA"), new Long(
				1024L));
		ht.put(LogUtil.msgs.getMessage("TYPE_OBJ_CREATE"), new Long(
				2048L));
		ht.put(LogUtil.msgs.getMessage("TYPE_OBJ_DELETE"), new Long(
				4096L));
		ht.put(LogUtil.msgs.getMessage("TYPE_PRIVATE"), new Long(8192L));
		ht.put(LogUtil.msgs.getMessage("TYPE_PUBLIC"), new Long(16384L));
		ht.put(LogUtil.msgs.getMessage("TYPE_STATIC"), new Long(32768L));
		ht.put(LogUtil.msgs.getMessage("TYPE_SVC"), new Long(65536L));
		ht.put(LogUtil.msgs.getMessage("TYPE_LEVEL1"), new Long(262144L));
		ht.put(LogUtil.msgs.getMessage("TYPE_LEVEL2"), new Long(524288L));
		ht.put(LogUtil.msgs.getMessage("TYPE_LEVEL3"), new Long(1048576L));
		ht.put(LogUtil.msgs.getMessage("TYPE_PERF"), new Long(131072L));

		return ht;
	}

	/**
	 * Converts a string of whitespace-separated words, each naming one of the supported types, to a long value
	 * representing their combined mask. Convenience values are provided for the default message and default trace
	 * sets. Unknown words are ignored.
	 * 
	 * @param types
	 *            String mnemonics of types supported by this package
	 * @return long value representing these items as a mask
	 */
	public long maskLongValue(String types) {

		// Tokens are split on whitespace and compared case-sensitively.
		StringTokenizer st = new StringTokenizer(types);
		String type;
		long result = 0;

		while (st.hasMoreElements()) {
			type = st.nextToken();

			if (type.equals("TYPE_INFO") || type.equals("TYPE_INFORMATION")) {
				result = result | 0x1L;
			} else if (type.equals("TYPE_WARN")
					|| type.equals("TYPE_WARNING")) {
				result = result | 0x2L;
			} else if (type.equals("TYPE_ERR") || type.equals("TYPE_ERROR")) {
				result = result | 0x4L;
			} else if (type.equals("TYPE_FATAL")) {
				result = result | 0x8L;

			} else if (type.equals("TYPE_DEFAULT_MESSAGE")) {
				// 0xf combines INFO, WARN, ERR and FATAL.
				result = result | 0xfL;
			} else if (type.equals("TYPE_API")) {
				result = result | 0x10L;
			} else if (type.equals("TYPE_CALLBACK")) {
				result = result | 0x20L;
			} else if (type.equals("TYPE_ENTRY")) {
				result = result | 0x80L;
			} else if (type.equals("TYPE_EXIT")) {
				result = result | 0x100L;
			} else if (type.equals("TYPE_ERROR_EXC")) {
				result = result | 0x200L;
			} else if (type.equals("TYPE_MISC_DATA")) {
				result = result | 0x400L;
			} else if (type.equals("TYPE_OBJ_CREATE")) {
				result = result | 0x800L;
			} else if (type.equals("TYPE_OBJ_DELETE")) {
				result = result | 0x1000L;
			} else if (type.equals("TYPE_PRIVATE")) {
				result = result | 0x2000L;
			} else if (type.equals("TYPE_PUBLIC")) {
				result = result | 0x4000L;
			} else if (type.equals("TYPE_STATIC")) {
				result = result | 0x8000L;
			} else if (type.equals("TYPE_SVC")) {
				result = result | 0x10000L;
			} else if (type.equals("TYPE_LEVEL1")) {
				result = result | 0x40000L;
			} else if (type.equals("TYPE_LEVEL2")) {
				result = result | 0x80000L;
			} else if (type.equals("TYPE_LEVEL3")) {
				result = result | 0x100000L;
			} else if (type.equals("TYPE_PERF")) {
				result = result | 0x20000L;

			} else if (type.equals("TYPE_DEFAULT_TRACE")) {
				// 0x1ffb0 covers API through SVC (0x10 to 0x10000, leaving out the unused 0x40).
				// It excludes the four message types, PERF and the LEVEL types.
				result = result | 0x1ffb0L;
			} else if (type.equals("TYPE_ALL")) {
				// ~0 is -1, which maskToString shows as TYPE_ALL.
				result = result | ~0x0L; // Turn on all bits
			}
		}
		return result;
	}

	/**
	 * Converts a long mask value into the space-separated names of the supported types it contains.
	 * 
	 * <p>
	 * In the event the value is all zeros, then TYPE_NONE is represented. If the value is all ones (0xffffffffffffffff),
	 * then TYPE_ALL is the string representation.
	 * 
	 * @param types
	 *            a long value representing one or more of the supported constants for this logging package
	 * @return String with the names of the supported types contained within the mask
	 */
	public String maskToString(long types) {
		StringBuffer bfr = new StringBuffer();

		// This is checked before the single bits; otherwise -1 would list every name.
		if (types == -1L) { // TYPE_ALL
			bfr.append("TYPE_ALL");
		} else if (types == 0L) { // TYPE_NONE
			bfr.append("TYPE_NONE");
		} else {
			if ((types & 0x1L) != 0) {
				bfr.append("TYPE_INFO ");
			}
			if ((types & 0x2L) != 0) {
				bfr.append("TYPE_WARN ");
			}
			if ((types & 0x4L) != 0) {
				bfr.append("TYPE_ERR ");
			}
			if ((types & 0x8L) != 0) {
				bfr.append("TYPE_FATAL ");

			}
			if ((types & 0x10L) != 0) {
				bfr.append("TYPE_API ");
			}
			if ((types & 0x20L) != 0) {
				bfr.append("TYPE_CALLBACK ");
			}
			if ((types & 0x80L) != 0) {
				bfr.append("TYPE_ENTRY ");
			}
			if ((types & 0x100L) != 0) {
				bfr.append("TYPE_EXIT ");
			}
			if ((types & 0x200L) != 0) {
				bfr.append("TYPE_ERROR_EXC ");
			}
			if ((types & 0x400L) != 0) {
				bfr.append("TYPE_MISC_DATA ");
			}
			if ((types & 0x800L) != 0) {
				bfr.append("TYPE_OBJ_CREATE ");
			}
			if ((types & 0x1000L) != 0) {
				bfr.append("TYPE_OBJ_DELETE ");
			}
			if ((types & 0x2000L) != 0) {
				bfr.append("TYPE_PRIVATE ");
			}
			if ((types & 0x4000L) != 0) {
				bfr.append("TYPE_PUBLIC ");
			}
			if ((types & 0x8000L) != 0) {
				bfr.append("TYPE_STATIC ");
			}
			if ((types & 0x10000L) != 0) {
				bfr.append("TYPE_SVC ");
			}
			if ((types & 0x40000L) != 0) {
				bfr.append("TYPE_LEVEL1 ");
			}
			if ((types & 0x80000L) != 0) {
				bfr.append("TYPE_LEVEL2 ");
			}
			if ((types & 0x100000L) != 0) {
				bfr.append("TYPE_LEVEL3 ");
			}
			if ((types & 0x20000L) != 0) {
				bfr.append("TYPE_PERF ");
			}
		}
		// Trim removes the trailing space. A mask holding only unnamed bits, such as 0x40, gives
		// an empty string.
		return bfr.toString().trim();
	}

	/**
	 * Returns a string representation of this LogRecord and the Hashtable of attributes contained within it.
	 *
	 * @return String representation of this LogRecord
	 */
	public String toString() {

		// Lines end with the platform line separator.
		String lineSep = System.getProperty("line.separator");

		StringBuffer bfr = new StringBuffer(256);

		bfr.append("type:  ");
		bfr.append(getType());
		bfr.append(lineSep);

		bfr.append("traceMethod:  ");
		bfr.append(getTraceMethod());
		bfr.append(lineSep);

		bfr.append("timeStamp:  ");
		bfr.append(getTimeStamp());
		bfr.append(lineSep);

		// Append any "attribute" identifiers.
		Enumeration e = keys();
		while (e.hasMoreElements()) {
			Object key = e.nextElement();
			bfr.append(key);
			bfr.append(":  ");
			bfr.append(get(key));
			bfr.append(lineSep);
		}

		String file = getMessageFile();
		if (file != null) {
			bfr.append("messageFile:  ");
			bfr.append(file);
			bfr.append(lineSep);
		}

		bfr.append("text:  ");
		bfr.append(getText());
		bfr.append(lineSep);

		// Append any text parameters (if they exist).
		String[] parms = getParameters();
		if (parms != null) {
			for (int i = 0; i < parms.length; i++) {
				bfr.append("textParameter");
				// Parameters are numbered from 1.
				bfr.append(i + 1);
				bfr.append(":  ");
				bfr.append(parms[i]);
				bfr.append(lineSep);
			}
		}

		// Append any additional identifiers (if they exist).
		if (addIdfs != null) {
			Enumeration enumeration = addIdfs.keys();
			while (enumeration.hasMoreElements()) {
				Object key = enumeration.nextElement();
				bfr.append(key);
				bfr.append(":  ");
				bfr.append(addIdfs.get(key));
				bfr.append(lineSep);
			}
		}

		return bfr.toString();
	}

}
