package com.ibm.eNetwork.HOD.common;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.URL;

public class FileIOSupport {
	private FileIOInterface	fileIOInterface;
	private String			fileName;
	private URL				fileURL;
	private String			encoding		= "UTF8";
	private static final char	charCTRLM	= (char)0x000d;

	// Generic
	// constructor FileIOSupport
	public FileIOSupport(FileIOInterface fioi, String fileName) {
		fileIOInterface = fioi;
		this.fileName = fileName;
	}

	public FileIOSupport(FileIOInterface fioi, URL urlName) {
		fileIOInterface = fioi;
		fileURL = urlName;
	}

	/**
	 * Purpose: Encodes a String to put into FileIO Input Parms: String Output
	 * Parms: None Returns: SB (the encoded string)
	 */
	public static String encode(String s) {
		// Capacity allows for every character being escaped to two characters.
		StringBuffer sb = new StringBuffer(s.length() * 2);

		char[] source = s.toCharArray();
		for (int i = 0; i < source.length; i++) {
			char c = source[i];
			switch (c) {
			case ('\\'):
				sb.append("\\\\");
				break;
			case ('\n'):
				sb.append("\\n");
				break;
			case ('\r'):
				sb.append("\\r");
				break;
			case ('\t'):
				sb.append("\\t");
				break;
			case ('\b'):
				sb.append("\\b");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Decodes an encoded String
	 * 
	 * @param s
	 *            encoded String
	 * 
	 * @return decoded String
	 */
	public static String decode(String s) {
		return decode(s, false);
	}

	/**
	 * Decodes an encoded String
	 * 
	 * @param s
	 *            encoded String
	 * @param processUnicode
	 *            True if unicode needs to be processed, else false
	 * 
	 * @return decoded String
	 */
	public static String decode(String s, boolean processUnicode) {
		StringBuffer sb = new StringBuffer(s.length());
		char[] source = s.toCharArray();

		for (int i = 0; i < source.length; i++) {
			char c = source[i];
			if (c == '\\') {
				try {
					// A trailing lone backslash keeps c as the backslash and is written back as a
					// double backslash.
					c = source[++i];
				} catch (ArrayIndexOutOfBoundsException aioobe) {
				}
				switch (c) {
				case ('\\'):
					sb.append("\\");
					break;
				case ('n'):
					sb.append("\n");
					break;
				case ('r'):
					sb.append("\r");
					break;
				case ('t'):
					sb.append("\t");
					break;
				case ('b'):
					sb.append("\b");
					break;
				case ('u'):
					if (processUnicode == true) {
						sb.append((char)(Integer.valueOf(new String(source,
								i + 1, 4), 16).intValue()));
						i += 4;
						break;
					}
				default:
					sb.append("\\" + c);
				}
			} else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Load the file contents into the FileIOInterface
	 * 
	 * @return true on success
	 */
	public boolean load() {
		String usm = BaseEnvironment.getUseSecurityManager();

		// getUseSecurityManager must not return null, since equals is called on it.
		if (usm.equals("IE")) // IE
			return load_IE();
		return load_other();
	}// end load with no parms

	/**
	 * Load the file contents using the IE security manager
	 * 
	 * @return true on success
	 */
	private boolean load_IE() {
		try {
			// -- proceed with operation
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PolicyEngine.assertPermission(PermissionID.NETIO);

			// -- perform file access
			return load_work();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (false);
	} // end load_ie

	/**
	 * Load the file contents, enabling Navigator privileges if needed
	 * 
	 * @return true on success
	 */
	private boolean load_other() {
		try {
			String usm = BaseEnvironment.getUseSecurityManager();

			if ( (usm.equals("NS")) ) // Navigator
			{
				// the privilege manager is looked up by reflection
				Class cls = Class.forName("netscape.security.PrivilegeManager");
				Class[] ptypes = { "".getClass() };
				Method m = cls.getMethod("enablePrivilege", ptypes);
				Object[] args = { null };

				args[0] = "UniversalFileAccess";
				m.invoke(cls, args);

				args[0] = "UniversalConnect";
				m.invoke(cls, args);
			}

			return load_work();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	private boolean load_work() {
		try {
			InputStream inStream = null;
			if (fileName != null) {
				inStream = new FileInputStream(fileName);
			} else {
				inStream = fileURL.openStream();
			}

			InputStreamReader isr = null;
			if (encoding != null)
				isr = new InputStreamReader(inStream, encoding);
			else
				isr = new InputStreamReader(inStream);

			StringBuffer sb = new StringBuffer(1000);
			int in = isr.read(); // returns -1 at EOF

			while (in != -1) {
				// carriage returns are dropped on non-Unix platforms
				if (File.separatorChar != '/' || (char)in != charCTRLM) {
					sb.append((char)in);
				}
				in = isr.read();
			}
			// The reader is closed only on success; a read failure leaves the stream open.
			isr.close();
			fileIOInterface.putAsText(sb.toString());
			return true;
		} // end try
		catch (FileNotFoundException e) {
			return false;
		}

		catch (IOException e) {
			return false;
		}

		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Save the FileIOInterface contents to the file
	 * 
	 * @return boolean
	 */
	public boolean save() {
		if (fileName == null)
			return false;

		String usm = BaseEnvironment.getUseSecurityManager();

		if (usm.equals("IE")) // IE
			return save_IE();
		return save_other();
	} // end save

	/**
	 * Save the data
	 * 
	 * @return boolean
	 */
	private boolean save_IE() {
		try {
			// -- proceed with operation
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			return save_work();

		} catch (Exception e) {
			System.out
					.println("Error: Exception caught in FileIOSupport.save()");
			e.printStackTrace();
			return false;
		}
	} // end save_ie

	/**
	 * Save the data
	 * 
	 * @return boolean
	 */
	private boolean save_other() {
		try {
			String usm = BaseEnvironment.getUseSecurityManager();

			if ( (usm.equals("NS")) ) // Navigator
			{
				// the privilege manager is looked up by reflection
				Class cls = Class.forName("netscape.security.PrivilegeManager");
				Class[] ptypes = { "".getClass() };
				Method m = cls.getMethod("enablePrivilege", ptypes);
				Object[] args = { null };

				args[0] = "UniversalFileAccess";
				m.invoke(cls, args);
			}

			return save_work();

		} catch (Exception e) {
			System.out
					.println("Error: Exception caught in FileIOSupport.save()");
			e.printStackTrace();
			return false;
		}
	}

	private boolean save_work() {

		int count = 1; // number of the current attempt

		// Attempts 1 and 2 retry the same file; attempt 3 logs to fileName + "err" and switches to
		// fileName + "bk"; attempt 4 writes the backup.
		while (true) {
			try {
				OutputStreamWriter osw = null;
				if (encoding != null)
					osw = new OutputStreamWriter(new FileOutputStream(fileName),
							encoding);
				else
					osw = new OutputStreamWriter(new FileOutputStream(fileName));
				osw.write(fileIOInterface.getAsText());
				osw.flush();
				osw.close();

				// writing only the backup file counts as a failure
				if (count > 3)
					return false;
				else
					return true;
			} catch (Exception e) {
				if (count > 3) {
					System.out.println("Error: Failed writing file and backup: "
							+ fileName + "\n\n");
					e.printStackTrace();
					return false;
				} else if (count > 2) {
					System.out
							.println("Exception in FileIOSupport.save(), file: "
									+ fileName);
					System.out
							.println("....logging error to filename + \"err\"");
					System.out
							.println("....logging backup to filename + \"bk\"");
					e.printStackTrace();

					// log error
					try {
						FileWriter logFile = new FileWriter(fileName + "err");
						logFile.write("Error writing file: " + fileName
								+ "\n\n");
						PrintWriter err = new PrintWriter(logFile);
						e.printStackTrace(err);
						logFile.write("\n\n*** Writing backup to: " + fileName
								+ "bk ***");
						err.flush();
						logFile.flush();
						err.close();
						logFile.close();
					} catch (java.lang.Exception ee) {
					} // don't want to get out of loop
					fileName += "bk";
				}
				count++;
			}
		} // end while
	} // end save_work

	public void setEncoding(String _encoding) {
		encoding = _encoding;
	}

	public String getEncoding() {
		return encoding;
	}
}
