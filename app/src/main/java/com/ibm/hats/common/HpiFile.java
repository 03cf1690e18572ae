/*
 * Loads a descriptor XML file into fields describing an integration object: its name and type,
 * package, connection pool name and pool file, and output variables with screen and sub-variable
 * coordinates. For types other than "db" it also reads a macro file name and optional
 * session-chaining data. The constructor does all the parsing at once, so each getter either reads
 * a field it set or builds a path from the descriptor's location. Pool files are looked up in a
 * SessionDefs folder beside the descriptor's parent folder, and the macro file next to the
 * descriptor. The file-reading methods meet the IHpCommonFile contract by treating names as plain
 * file system paths.
 */
package com.ibm.hats.common;

import com.ibm.hats.common.connmgr.HpXML;
import com.ibm.hats.util.HPFileReader;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.OutputVariable;
import com.ibm.hats.util.ProductMsgs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HpiFile implements IHpCommonFile {
	private final static String Copyright = "(C) Copyright Example Vendor Inc. 2003.";

	private static HatsMsgs hatsMsgs = new HatsMsgs();
	static final String IO_TAG = "com.ibm.HostPublisher.MelvoVio";
	static final String PACKAGE_TAG = "Package";
	static final String SESSION_TAG = "Session";
	static final String POOLNAME_TAG = "PoolName";
	static final String FILENAME_TAG = "FileName";
	static final String OUTPUTVAR_TAG = "OutputVariable";
	static final String SCREENCOOR_TAG = "ScreenCoordinates";
	static final String SUBVAR_TAG = "SubVariable";
	static final String RELATIVECOOR_TAG = "RelativeCoordinates";
	static final String MACRONAME_TAG = "HODMacro";
	static final String SESSION_CHAINING_TAG = "SessionChain";
	static final String START_STATE_TAG = "StartState";
	static final String END_STATE_TAG = "EndState";
	static final String POSITION_TAG = "Position";

	static final String NAME_ATTR = "name";
	static final String TYPE_ATTR = "type";
	static final String X_ATTR = "x";
	static final String Y_ATTR = "y";
	static final String DX_ATTR = "dx";
	static final String DY_ATTR = "dy";
	static final String FILENAME_ATTR = "filename";

	File hpiFile;
	String name;
	String type;
	String packageName;
	String poolName;
	String poolFileName;
	String macroFileName;
	/**
	 * Holds OutputVariable objects in document order, each carrying its sub-variables as
	 * ColumnExtractInfo entries.
	 */
	Vector outputVars;
	/**
	 * Null for the db type, or when the document has no SessionChain element.
	 */
	IOChainingInfo chainingInfo;

	/**
	 * Parsing needs the root element, a Package element, and a Session element with PoolName and
	 * FileName children; if any of these is missing, the constructor throws with the
	 * HPI_INCORRECT_FORMAT message. Only the first match of each tag is read.
	 */
	public HpiFile(File inFile) throws Exception {
		this.hpiFile = inFile;
		outputVars = new Vector();

		FileInputStream fis = new FileInputStream(inFile);
		Document doc = ResourceProvider.getDocumentFromStream(fis);
		// The stream is closed right after parsing, so from here on the DOM alone carries the
		// data.
		fis.close();

		Element e = (Element) doc.getElementsByTagName(IO_TAG).item(0);
		if (e == null) {
			throw new Exception(((ProductMsgs) hatsMsgs).get("HPI_INCORRECT_FORMAT"));
		}
		this.name = e.getAttribute(NAME_ATTR);
		this.type = e.getAttribute(TYPE_ATTR);

		e = (Element) doc.getElementsByTagName(PACKAGE_TAG).item(0);
		if (e == null) {
			throw new Exception(((ProductMsgs) hatsMsgs).get("HPI_INCORRECT_FORMAT"));		
		}
		this.packageName = e.getAttribute(NAME_ATTR);
        
		e = (Element) doc.getElementsByTagName(SESSION_TAG).item(0);
		if (e == null) {
			throw new Exception(((ProductMsgs) hatsMsgs).get("HPI_INCORRECT_FORMAT"));		
		}
		Element poolNameE = (Element) e.getElementsByTagName(POOLNAME_TAG).item(0);
		if (poolNameE == null) {
			throw new Exception(((ProductMsgs) hatsMsgs).get("HPI_INCORRECT_FORMAT"));		
		}
		// Pool name and pool file name come from element text, not from attributes.
		this.poolName = poolNameE.getFirstChild().getNodeValue();
        
		Element poolFileNameE = (Element) e.getElementsByTagName(FILENAME_TAG).item(0);
		if (poolFileNameE == null) {
			throw new Exception(((ProductMsgs) hatsMsgs).get("HPI_INCORRECT_FORMAT"));		
		}
		this.poolFileName = poolFileNameE.getFirstChild().getNodeValue();
        
		// The search covers the whole document, so each OutputVariable element at any depth
		// becomes an entry.
		NodeList nl = doc.getElementsByTagName(OUTPUTVAR_TAG);
		for (int i = 0; i < nl.getLength(); i++) {
			Element outputVarE = (Element) nl.item(i);
			OutputVariable outputVar = new OutputVariable();
			outputVar.name = outputVarE.getAttribute(NAME_ATTR);
			outputVar.type = outputVarE.getAttribute(TYPE_ATTR);
			Element screenCoorE = (Element) outputVarE.getElementsByTagName(SCREENCOOR_TAG).item(0);
			// getAttribute yields an empty string for a missing attribute, and getInt rejects that
			// with a NumberFormatException, so each coordinate attribute must be present and
			// numeric.
			outputVar.screenCoordinates.x = getInt(screenCoorE.getAttribute(X_ATTR));
			outputVar.screenCoordinates.dx = getInt(screenCoorE.getAttribute(DX_ATTR));
			outputVar.screenCoordinates.y = getInt(screenCoorE.getAttribute(Y_ATTR));
			outputVar.screenCoordinates.dy = getInt(screenCoorE.getAttribute(DY_ATTR));
			// Sub-variables carry coordinates relative to their output variable, read from
			// RelativeCoordinates.
			NodeList varList = outputVarE.getElementsByTagName(SUBVAR_TAG);
			for (int j = 0; j < varList.getLength(); j++) {
				Element subVarE = (Element) varList.item(j);
				ColumnExtractInfo ceInfo = new ColumnExtractInfo(subVarE.getAttribute(NAME_ATTR), subVarE.getAttribute(TYPE_ATTR));
				Element relCoorE = (Element) subVarE.getElementsByTagName(RELATIVECOOR_TAG).item(0);
				ceInfo.x = getInt(relCoorE.getAttribute(X_ATTR));
				ceInfo.dx = getInt(relCoorE.getAttribute(DX_ATTR));
				ceInfo.y = getInt(relCoorE.getAttribute(Y_ATTR));
				ceInfo.dy = getInt(relCoorE.getAttribute(DY_ATTR));
				outputVar.subVars.add(ceInfo);
			}
			outputVars.add(outputVar);
		}

		// The db type carries no macro and no chaining data; every other type must name an
		// HODMacro file.
		if (!this.type.equals("db")) {
			e = (Element) doc.getElementsByTagName(MACRONAME_TAG).item(0);
			if (e == null) {
				throw new Exception(((ProductMsgs) hatsMsgs).get("HPI_INCORRECT_FORMAT"));			
			}
			this.macroFileName = e.getAttribute(FILENAME_ATTR);

			// A SessionChain element that lacks StartState, EndState or Position fails here, and
			// the message adds the descriptor's absolute path.
			boolean success = retrieveChainingInfo(doc);
			if (!success) {
				this.chainingInfo = null;
				throw new Exception(((ProductMsgs) hatsMsgs).get("HPI_INCORRECT_FORMAT") + " " + this.hpiFile.getAbsolutePath());
			}
		}
	}

	/**
	 * Returns true with chainingInfo set to null when no SessionChain exists, and true with all
	 * three values filled when the element is complete. It returns false as soon as a child is
	 * missing, leaving a partly filled object that the caller sets to null.
	 */
	private boolean retrieveChainingInfo(Document doc) {
		this.chainingInfo = new IOChainingInfo();

		Element e = (Element) doc.getElementsByTagName(SESSION_CHAINING_TAG).item(0);
		if (e == null) {
			this.chainingInfo = null;
			return true;
		}

		Element subE = (Element) e.getElementsByTagName(START_STATE_TAG).item(0);
		if (subE == null) {
			return false;
		}
		chainingInfo.startLabel = subE.getAttribute(NAME_ATTR);

		subE = (Element) e.getElementsByTagName(END_STATE_TAG).item(0);
		if (subE == null) {
			return false;
		}
		chainingInfo.stopLabel = subE.getAttribute(NAME_ATTR);

		subE = (Element) e.getElementsByTagName(POSITION_TAG).item(0);
		if (subE == null) {
			return false;
		}
		// Any text other than first or middle, such as end, maps to LAST_IN_CHAIN; middle gives 1.
		String position = subE.getFirstChild().getNodeValue();
		if (position.equals("first")) {
			chainingInfo.position = IOChainingInfo.FIRST_IN_CHAIN;
		} else if (position.equals("middle")) {
			chainingInfo.position = IOChainingInfo.MIDDLE_IN_CHAIN;
		} else {
			chainingInfo.position = IOChainingInfo.LAST_IN_CHAIN;
		}

		return true;
	}

	/**
	 * Returns null both when the file does not exist and when opening it fails, printing the stack
	 * trace in the second case.
	 */
	public InputStream getInputStream(String filename) {
		File file = new File(filename);
		if (!file.exists()) {
			return null;
		}
		try {
			InputStream is = new FileInputStream(file);
			return is;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
  
	public Document getXMLDocument(String filename) throws Exception {
		return null;
	}

	/**
	 * Copies the file one character at a time through the reader that HPFileReader wraps around
	 * the stream, and closes the stream, reader and writer in the finally block before returning
	 * the collected text.
	 */
	public String getFileContents(String filename) throws Exception {
		InputStream is = null;
		BufferedReader br = null;
		StringWriter strW = null;
		try {
			is = getInputStream(filename);
			br = (new HPFileReader(is)).getBufferedReader();
			strW = new StringWriter();

			int read;
			while (-1 != (read = br.read())) strW.write(read);
		} finally {
			if (is != null)
				is.close();
			if (br != null)
				br.close();
			if (strW != null) {
				strW.flush();
				strW.close();
			}
		}
		return strW.toString();
	}

	/**
	 * Hands the file name and this object to HpXML, which returns the parsed content as a table.
	 */
	public Hashtable getXMLHash(String filename) throws Exception {
		Hashtable hash = HpXML.parseXMLInputStream(filename, this);
		return hash;
	}

	private int getInt(String value) throws Exception {
		return Integer.parseInt(value);
	}

	public String getParentDir() {
		return this.hpiFile.getParentFile().getAbsolutePath();
	}

	public String getName() {
		return this.name;
	}

	public String getType() {
		return this.type;
	}

	public String getPackageName() {
		return this.packageName;
	}

	/**
	 * Goes two folder levels up from the descriptor: for /a/b/x.hpi the result is /a/SessionDefs.
	 */
	public String getPoolFileDir() {
		return this.hpiFile.getParentFile().getParentFile().getAbsolutePath() + File.separator + "SessionDefs";
	}

	public String getPoolName() {
		return this.poolName;
	}

	/**
	 * Joins the SessionDefs folder and the FileName text read at construction.
	 */
	public String getPoolFilePath() {
		return getPoolFileDir() + File.separator + this.poolFileName;
	}

	public String getPoolFileName() {
		return this.poolFileName;
	}

	/**
	 * The macro is resolved in the same folder as the descriptor.
	 */
	public String getMacroFilePath() {
		return this.hpiFile.getParentFile().getAbsolutePath() + File.separator + this.macroFileName;
	}

	public String getMacroFileName() {
		return this.macroFileName;
	}

	/**
	 * Lists three paths in a fixed order: the object's own macro, then the pool's logon and logoff
	 * macros, named by appending logon.macro and logoff.macro to the pool name, so pool P gives
	 * Plogon.macro.
	 */
	public Vector getMacroFiles() {
		Vector macroFileNames = new Vector(3);
		macroFileNames.add(getMacroFilePath());
		String poolFileDir = getPoolFileDir();
		macroFileNames.add(poolFileDir + File.separator + this.poolName + "logon.macro");
		macroFileNames.add(poolFileDir + File.separator + this.poolName + "logoff.macro");  

		return macroFileNames;
	}

	public Vector getOutputVars() {
		return this.outputVars;
	}

	public IOChainingInfo getChainingInfo() {
		return this.chainingInfo;
	}

	/**
	 * Coordinates print as x,y,dx,dy, not in the x,dx,y,dy order in which they are parsed.
	 */
	public void printDebug() {
		System.out.println("Name=" + this.name);
		System.out.println("Type=" + this.type);
		System.out.println("PackageName=" + this.packageName);
		System.out.println("PoolName=" + this.poolName);
		System.out.println("PoolFileName=" + this.poolFileName);
		System.out.println("MacroFileName=" + this.macroFileName);

		for (int i = 0; i < this.outputVars.size(); i++) {
			OutputVariable var = (OutputVariable) this.outputVars.elementAt(i);
			System.out.println("VarName=" + var.name + "-" + var.type);
			System.out.println("   ScreenCoor=" + var.screenCoordinates.x + "," + var.screenCoordinates.y + "," + var.screenCoordinates.dx + "," + var.screenCoordinates.dy);
			for (int j = 0; j < var.subVars.size(); j++) {
				ColumnExtractInfo ceInfo = (ColumnExtractInfo) var.subVars.elementAt(j);
				System.out.println("   SubVarName=" + ceInfo.name + "-" + ceInfo.type);
				System.out.println("      RelCoor=" + ceInfo.x + "," + ceInfo.y + "," + ceInfo.dx + "," + ceInfo.dy);
			}
		}
	}
}
