/*
 * Defines a pool spec for host-on-demand style sessions that binds one HodConnSpec and,
 * optionally, one HodLogonSpec, looked up by name from the shared registries when built from an
 * attribute table. Nearly every session setting (host, port, code page, print, SSL, ID and LU
 * naming, class settings) is held by the conn spec, and the pool-level getters and setters forward
 * to getHodConnSpec(). The spec can be emitted as XML, copied to and from a flat Properties table,
 * and duplicated under a new name into the shared poolSpecs table. A static migration builds a
 * throwaway spec from an older session document and returns it in the newer document form, and
 * main runs that migration followed by a second round trip for inspection.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.ClassSettings;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.FileReader;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HodPoolSpec extends PoolSpec implements Serializable, Cloneable {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	/**
	 * Used as the class name in every trace and log call, and by getNames to pick this class's
	 * specs from the shared registry.
	 */
	private static final String CLASSNAME = HodPoolSpec.class.getName();

	//==========================================================================
	// Creation methods
	//==========================================================================
	static public PoolSpec create(Hashtable args) throws HatsException {
		// The hodconnspec key is checked here, before PoolSpec.create runs, so a table without it
		// fails at once with a logged MISSING_MANDATORY_ATTRIBUTE message carrying the pool's
		// "name" value.
		Ras.traceEntry(CLASSNAME, "create", args);
		if ((String) args.get("hodconnspec") == null) {
			Ras.logMessage(4L, CLASSNAME, "create", 1, Spec.getMsgs(), "MISSING_MANDATORY_ATTRIBUTE", "hodconnspec", (String) args.get("name"));
			throw (new HatsException((((ProductMsgs) Spec.getMsgs()).get("MISSING_MANDATORY_ATTRIBUTE", "hodconnspec", (String) args.get("name")))));
		}
		// Construction is left to PoolSpec.create, which receives the same argument table
		// unchanged.
		PoolSpec spec = PoolSpec.create(args);
		Ras.traceExit(CLASSNAME, "create");
		return spec;
	}
	static public String[] getNames() {
		// Passes the shared poolSpecs table and this class's name to getSpecNames, which builds
		// the result.
		return getSpecNames(poolSpecs, CLASSNAME);
	}
	/**
	 * The conn spec named by "hodconnspec" must already be registered, or a HatsException with
	 * OBJ_NOT_DEFINED is thrown. A logon spec is optional, but a name that is given and not found
	 * fails the same way. poolType is assigned only after super(args) has returned.
	 */
	HodPoolSpec(Hashtable args) throws HatsException {
		super(args);
		Ras.traceEntry(CLASSNAME, "HodPoolSpec", args);
		String connSpecName = (String) args.get("hodconnspec");
		// The cast raises ClassCastException if the registered spec with this name is of a
		// different ConnSpec type.
		connSpec = (HodConnSpec) ConnSpec.lookup(connSpecName);
		if (connSpec == null) {
			Ras.logMessage(4L, CLASSNAME, "HodPoolSpec", 2, Spec.getMsgs(), "OBJ_NOT_DEFINED", poolName, connSpecName);
			throw (new HatsException((((ProductMsgs) Spec.getMsgs()).get("OBJ_NOT_DEFINED", poolName, connSpecName))));
		}
		String logonSpecName = (String) args.get("hodlogonspec");
		if (logonSpecName != null) {
			logonSpec = (HodLogonSpec) LogonSpec.lookup(logonSpecName);
			if (logonSpec == null) {
				Ras.logMessage(4L, CLASSNAME, "HodPoolSpec", 3, Spec.getMsgs(), "OBJ_NOT_DEFINED", poolName, logonSpecName);
				throw (new HatsException((((ProductMsgs) Spec.getMsgs()).get("OBJ_NOT_DEFINED", poolName, logonSpecName))));
			}
		}
		poolType = "hodpoolspec";
		Ras.traceExit(CLASSNAME, "HodPoolSpec");
	}
	public HodPoolSpec() throws HatsException {
		// A spec made this way is named "NONAME", and true is passed as generateDependentSpecs.
		this("NONAME");
	}
	public HodPoolSpec(String poolName) throws HatsException {
		this(poolName, true);
	}
	public HodPoolSpec(String poolName, boolean generateDependentSpecs) throws HatsException {
		// The generateDependentSpecs flag is handed to PoolSpec unchanged; this class only fixes
		// the pool type afterwards.
		super(poolName, generateDependentSpecs);
		poolType = "hodpoolspec";
	}
	public HodPoolSpec(Properties p) throws HatsException {
		// Runs after PoolSpec's no-argument constructor; setFromProperties writes through
		// getConnSpec()/getHodConnSpec(), so a conn spec must exist by then for any key past
		// "name" to be applied.
		setFromProperties(p);
	}
	public HodPoolSpec(Document doc, Properties modifiers, String name) throws Exception {
		super(doc, modifiers, name);
		poolType = "hodpoolspec";
		// traceCreate is reached only when Ras.anyTracing is set, so otherwise the new object is
		// never passed to tracing.
		if (Ras.anyTracing) {
			Ras.traceCreate(CLASSNAME, "HodPoolSpec", this);
		}
	}
	/**
	 * Each generate method builds a fresh dependent object under the given name and returns null
	 * when its constructor throws HatsException, so callers must be ready for null.
	 */
	public ConnSpec generateConnSpec(String name) {
		ConnSpec hcs = null;
		try {
			hcs = new HodConnSpec(name);
		} catch (HatsException he) {
			hcs = null;
		}
		return hcs;
	}
	public LogonSpec generateLogonSpec(String name) {
		LogonSpec hls = null;
		try {
			hls = new HodLogonSpec(name);
		} catch (HatsException he) {
			hls = null;
		}
		return hls;
	}
	public UserPool generateUserPool(String name) {
		UserPool up = null;
		try {
			// The user pool made for this spec type is always a LocalUserPool.
			up = new LocalUserPool(name);
		} catch (HatsException he) {
			up = null;
		}
		return up;
	}
	/**
	 * Whatever PoolSpec's clone returns is cast to HodPoolSpec; CloneNotSupportedException turns
	 * into a null result rather than an exception.
	 */
	protected Object clone() {
		try {
			HodPoolSpec h = (HodPoolSpec) super.clone();
			return h;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
	public HodPoolSpec duplicate(String newName) {
		HodPoolSpec h = (HodPoolSpec) clone();
		// The field is written directly instead of calling setName, so the conn spec, logon spec
		// and user pool keep their existing names.
		h.poolName = newName;
		// don't do anything with pool file tracking; new spec is not added to any file.
		synchronized (PoolSpec.poolSpecs) {
			// Do not allow duplicate names
			if (null != PoolSpec.lookup(newName)) {
				throw new IllegalArgumentException("HodPoolSpec with this name already exists.");
			} else {
				PoolSpec.poolSpecs.put(newName, h);
				return h;
			}
		}
	}
	//==========================================================================
	// Output methods
	//==========================================================================
	public String toXml() throws HatsException {
		Ras.traceEntry(CLASSNAME, "toXml");
		// Output order is prefix, the PoolSpec body, the reference elements, a closing tag named
		// by poolType, then suffix; with pool type "hodpoolspec" and conn spec "main" this gives a
		// line <hodconnspec refname="main"/> and then </hodpoolspec>.
		StringBuffer bfr = new StringBuffer(toXmlPrefix());
		bfr.append(super.toXml()); // PoolSpec
		// connSpec must be non-null here; the name is passed through Util.quoteXmlMetachars before
		// being placed inside the quoted attribute.
		bfr.append("  <hodconnspec refname=\"" + Util.quoteXmlMetachars(connSpec.getName()) + "\"/>\n");
		// The logon reference is written only when a logon spec is set, matching the constructor,
		// where it is optional.
		if (logonSpec != null) {
			bfr.append("  <hodlogonspec refname=\"" + Util.quoteXmlMetachars(logonSpec.getName()) + "\"/>\n");
		}
		bfr.append("</" + poolType + ">\n");
		bfr.append(toXmlSuffix());
		String result = bfr.toString();
		Ras.traceExit(CLASSNAME, "toXml", result);
		return result;
	}
	//==========================================================================
	// Various delegates
	//==========================================================================
	public String getName() {
		return getPoolName();
	}
	public void setName(String newName) {
		// The pool and every dependent object present are given the same name, keeping them in
		// step; absent dependents are skipped.
		poolName = newName;
		if (getHodConnSpec() != null) {
			getHodConnSpec().setName(newName);
		}
		if (getHodLogonSpec() != null) {
			getHodLogonSpec().setName(newName);
		}
		if (getUserPool() != null) {
			getUserPool().setName(newName);
		}
	}
	public HodConnSpec getHodConnSpec() {
		// These typed getters cast without checking, so a conn spec, logon spec or user pool of
		// another type raises ClassCastException.
		return (HodConnSpec) getConnSpec();
	}
	public HodLogonSpec getHodLogonSpec() {
		return (HodLogonSpec) getLogonSpec();
	}
	public LocalUserPool getLocalUserPool() {
		return (LocalUserPool) getUserPool();
	}
	public String getDescription() {
		// The description is stored on the conn spec rather than the pool, so getConnSpec() must
		// be non-null.
		return getConnSpec().getDescription();
	}
	public void setDescription(String newDescription) {
		getConnSpec().setDescription(newDescription);
	}
	public String getHostName() {
		// From here on, each accessor forwards to getHodConnSpec() without a null check, so
		// calling one before a conn spec exists raises NullPointerException.
		return getHodConnSpec().getHostName();
	}
	public void setHostName(String newHostName) {
		getHodConnSpec().setHostName(newHostName);
	}
	static public boolean isValidHostName(String hostName) {
		// The static validators need no instance and only forward to CommonFunctions or
		// HodConnSpec, so they can check input before any spec is built.
		return CommonFunctions.isValidHostName(hostName);
	}
	public int getPort() {
		return getHodConnSpec().getPort();
	}
	// !!! Note: newPort has int type, not String !!!
	public void setPort(int newPort) {
		getHodConnSpec().setPort(newPort);
	}
	public void setPort(String newPort) { // !!! overload
		// Parsing and rejecting the text form is left entirely to HodConnSpec.setPort(String).
		getHodConnSpec().setPort(newPort);
	}
	static public boolean isValidPort(String port) {
		return HodConnSpec.isValidPort(port);
	}
	static public boolean isValidPort(int port) {
		return HodConnSpec.isValidPort(port);
	}
	public String getSessionType() {
		return getHodConnSpec().getSessionType();
	}
	public void setSessionType(String newSessionType) {
		getHodConnSpec().setSessionType(newSessionType);
	}
	static public boolean isValidSessionType(String sessionType) {
		return HodConnSpec.isValidSessionType(sessionType);
	}
	public boolean getEnhanced() {
		return getHodConnSpec().getEnhanced();
	}
	public void setEnhanced(boolean newEnhanced) {
		getHodConnSpec().setEnhanced(newEnhanced);
	}
	public String getScreenSize() {
		return getHodConnSpec().getScreenSize();
	}
	public void setScreenSize(String newScreenSize) {
		getHodConnSpec().setScreenSize(newScreenSize);
	}
	static public boolean isValidScreenSize(String screenSize) {
		return HodConnSpec.isValidScreenSize(screenSize);
	}
	public String getCodePage() {
		return getHodConnSpec().getCodePage();
	}
	public void setCodePage(String newCodePage) {
		getHodConnSpec().setCodePage(newCodePage);
	}
	static public boolean isValidCodePage(String codePage) {
		return HodConnSpec.isValidCodePage(codePage);
	}
	public String getCodePageKey() {
		return getHodConnSpec().getCodePageKey();
	}
	public void setCodePageKey(String newCodePageKey) {
		getHodConnSpec().setCodePageKey(newCodePageKey);
	}
	public boolean getEnableSSL() {
		return getHodConnSpec().getEnableSSL();
	}
	public void setEnableSSL(String newEnableSSL) {
		getHodConnSpec().setEnableSSL(newEnableSSL);
	}
	public void setEnableSSL(boolean newEnableSSL) { // !!! overload
		getHodConnSpec().setEnableSSL(newEnableSSL);
	}
	public long getDelayStart() {
		return getHodConnSpec().getDelayStart();
	}
	public void setDelayStart(long newDelayStart) {
		getHodConnSpec().setDelayStart(newDelayStart);
	}
	public void setDelayStart(String newDelayStart) { // !!! overload
		getHodConnSpec().setDelayStart(newDelayStart);
	}
	public long getDelayInterval() {
		return getHodConnSpec().getDelayInterval();
	}
	public void setDelayInterval(long newDelayInterval) {
		getHodConnSpec().setDelayInterval(newDelayInterval);
	}
	public void setDelayInterval(String newDelayInterval) { // !!! overload
		getHodConnSpec().setDelayInterval(newDelayInterval);
	}
	public String getCertificateFile() {
		return getHodConnSpec().getCertificateFile();
	}
	public void setCertificateFile(String newCertificateFile) {
		getHodConnSpec().setCertificateFile(newCertificateFile);
	}
	public Properties getOtherParameters() {
		return getHodConnSpec().getOtherParameters();
	}
	public void setOtherParameters(Properties newOtherParameters) {
		getHodConnSpec().setOtherParameters(newOtherParameters);
	}
	public String getIDName() {
		return getHodConnSpec().getIDName();
	}
	public void setIDName(String newIDName) {
		getHodConnSpec().setIDName(newIDName);
	}
	public String getIDNameSource() {
		return getHodConnSpec().getIDNameSource();
	}
	public void setIDNameSource(String newIDNameSource) {
		getHodConnSpec().setIDNameSource(newIDNameSource);
	}
	public boolean isIDNameFromValue() {
		return getHodConnSpec().isIDNameFromValue();
	}
	public boolean isIDNameFromSessionVariable() {
		return getHodConnSpec().isIDNameFromSessionVariable();
	}
	public boolean isIDNameFromPrompt() {
		return getHodConnSpec().isIDNameFromPrompt();
	}
	public boolean isIDNameAutomatic() {
		return getHodConnSpec().isIDNameAutomatic();
	}
	public String getLUName() {
		return getHodConnSpec().getLUName();
	}
	public void setLUName(String newLUName) {
		getHodConnSpec().setLUName(newLUName);
	}
	public String getLUNameSource() {
		return getHodConnSpec().getLUNameSource();
	}
	public void setLUNameSource(String newLUNameSource) {
		getHodConnSpec().setLUNameSource(newLUNameSource);
	}
	public boolean isLUNameFromValue() {
		return getHodConnSpec().isLUNameFromValue();
	}
	public boolean isLUNameFromSessionVariable() {
		return getHodConnSpec().isLUNameFromSessionVariable();
	}
	public boolean isLUNameFromPrompt() {
		return getHodConnSpec().isLUNameFromPrompt();
	}
	public boolean isLUNameAutomatic() {
		return getHodConnSpec().isLUNameAutomatic();
	}
	public String getWorkstationID() {
		return getHodConnSpec().getWorkstationID();
	}
	public void setWorkstationID(String newWorkstationID) {
		getHodConnSpec().setWorkstationID(newWorkstationID);
	}
	public String getWorkstationIDSource() {
		return getHodConnSpec().getWorkstationIDSource();
	}
	public void setWorkstationIDSource(String newWorkstationIDSource) {
		getHodConnSpec().setWorkstationIDSource(newWorkstationIDSource);
	}
	public boolean isWorkstationIDFromValue() {
		return getHodConnSpec().isWorkstationIDFromValue();
	}
	public boolean isWorkstationIDFromSessionVariable() {
		return getHodConnSpec().isWorkstationIDFromSessionVariable();
	}
	public boolean isWorkstationIDFromPrompt() {
		return getHodConnSpec().isWorkstationIDFromPrompt();
	}
	public boolean isWorkstationIDAutomatic() {
		return getHodConnSpec().isWorkstationIDAutomatic();
	}
	public boolean getPrintSupportEnabled() {
		return getHodConnSpec().getPrintSupportEnabled();
	}
	public void setPrintSupportEnabled(boolean newPrintSupportEnabled) {
		getHodConnSpec().setPrintSupportEnabled(newPrintSupportEnabled);
	}
	public boolean getPrintRTLSupportEnabled() {
		return getHodConnSpec().getPrintRTLSupportEnabled();
	}
	public void setPrintRTLSupportEnabled(boolean newPrintRTLSupportEnabled) {
		getHodConnSpec().setPrintRTLSupportEnabled(newPrintRTLSupportEnabled);
	}
	public boolean getPrintNumSwapSupportEnabled() {
		return getHodConnSpec().getPrintNumSwapSupportEnabled();
	}
	public void setPrintNumSwapSupportEnabled(boolean newPrintNumSwapSupportEnabled) {
		getHodConnSpec().setPrintNumSwapSupportEnabled(newPrintNumSwapSupportEnabled);
	}
	public boolean getPrintSymSwapSupportEnabled() {
		return getHodConnSpec().getPrintSymSwapSupportEnabled();
	}
	public void setPrintSymSwapSupportEnabled(boolean newPrintSymSwapSupportEnabled) {
		getHodConnSpec().setPrintSymSwapSupportEnabled(newPrintSymSwapSupportEnabled);
	}
	public String getPrintPaperSize() {
		return getHodConnSpec().getPrintPaperSize();
	}
	public void setPrintPaperSize(String newPrintPaperSize) {
		getHodConnSpec().setPrintPaperSize(newPrintPaperSize);
	}
	public String getPrintOrientation() {
		return getHodConnSpec().getPrintOrientation();
	}
	public void setPrintOrientation(String newPrintOrientation) {
		getHodConnSpec().setPrintOrientation(newPrintOrientation);
	}
	public String getPrintFontName() {
		return getHodConnSpec().getPrintFontName();
	}
	public void setPrintFontName(String newPrintFontName) {
		getHodConnSpec().setPrintFontName(newPrintFontName);
	}
	public String getPrintURL() {
		return getHodConnSpec().getPrintURL();
	}
	public void setPrintURL(String newPrintURL) {
		getHodConnSpec().setPrintURL(newPrintURL);
	}
	public String getEnableScrRev() {
		return getHodConnSpec().getEnableScrRev();
	}
	public void setEnableScrRev(String enableScrRevButton) {
		getHodConnSpec().setEnableScrRev(enableScrRevButton);
	}
	public String getDisableFldShp() {
		return getHodConnSpec().getDisableFldShp();
	}
	public void setDisableFldShp(String disableFldShpButton) {
		getHodConnSpec().setDisableFldShp(disableFldShpButton);
	}
	public String getTextTypeDisp() {
		return getHodConnSpec().getTextTypeDisp();
	}
	public void setTextTypeDisp(String textTypeButton) {
		getHodConnSpec().setTextTypeDisp(textTypeButton);
	}
	public String getCursorDir() {
		return getHodConnSpec().getCursorDir();
	}
	public void setCursorDir(String cursorDirButton) {
		getHodConnSpec().setCursorDir(cursorDirButton);
	}
	public String getSmartOrdering() {
		return getHodConnSpec().getSmartOrdering();
	}
	public void setSmartOrdering(String smartOrderingButton) {
		getHodConnSpec().setSmartOrdering(smartOrderingButton);
	}
	public String getCharAttrs() {
		return getHodConnSpec().getCharAttrs();
	}
	public void setCharAttrs(String charAttrButton) {
		getHodConnSpec().setCharAttrs(charAttrButton);
	}
	public Properties getPrintProperties() {
		// Returns the Properties object HodConnSpec hands back; any copying is up to HodConnSpec.
		return getHodConnSpec().getPrintProperties();
	}
	//==========================================================================
	// Properties-related methods
	//==========================================================================
	public void setFromProperties(Properties p) {
		// Only keys that are present are applied, so absent keys leave the current values alone.
		// "name" comes first and goes through setName, which renames the dependent specs too.
		if (p.getProperty("name") != null) {
			setName(p.getProperty("name"));
		}
		if (p.getProperty("description") != null) {
			setDescription(p.getProperty("description"));
		}
		if (p.getProperty("host") != null) {
			setHostName(p.getProperty("host"));
		}
		if (p.getProperty("port") != null) {
			setPort(p.getProperty("port"));
		}
		if (p.getProperty("sessionType") != null) {
			setSessionType(p.getProperty("sessionType"));
		}
		if (p.getProperty("screenSize") != null) {
			setScreenSize(p.getProperty("screenSize"));
		}
		if (p.getProperty("codePage") != null) {
			setCodePage(p.getProperty("codePage"));
		}
		if (p.getProperty("codePageKey") != null) {
			setCodePageKey(p.getProperty("codePageKey"));
		}
		if (p.getProperty("TNEnhanced") != null) {
			// new Boolean(String) yields true only for "true" in any letter case; "TRUE" gives
			// true, while "yes", "1" or "" give false.
			setEnhanced(new Boolean(p.getProperty("TNEnhanced")).booleanValue());
		}
		if (p.getProperty("enableScrRev") != null) {
			setEnableScrRev(p.getProperty("enableScrRev"));
		}
		if (p.getProperty("disableFldShp") != null) {
			setDisableFldShp(p.getProperty("disableFldShp"));
		}
		if (p.getProperty("textTypeDisp") != null) {
			setTextTypeDisp(p.getProperty("textTypeDisp"));
		}
		if (p.getProperty("cursorDirection") != null) {
			setCursorDir(p.getProperty("cursorDirection"));
		}
		if (p.getProperty("smartOrdering") != null) {
			setSmartOrdering(p.getProperty("smartOrdering"));
		}
		if (p.getProperty("showTextAttributesEnabled") != null) {
			setCharAttrs(p.getProperty("showTextAttributesEnabled"));
		}
		if (p.getProperty("enableSSL") != null) {
			// Port, SSL and the two delays are passed as text to the String overloads, leaving
			// conversion to HodConnSpec.
			setEnableSSL(p.getProperty("enableSSL"));
		}
		if (p.getProperty("certificateFile") != null) {
			setCertificateFile(p.getProperty("certificateFile"));
		}
		if (p.getProperty("workstationID") != null) {
			setWorkstationID(p.getProperty("workstationID"));
		}
		if (p.getProperty("workstationIDSource") != null) {
			setWorkstationIDSource(p.getProperty("workstationIDSource"));
		}
		if (p.getProperty("LUName") != null) {
			setLUName(p.getProperty("LUName"));
		}
		if (p.getProperty("LUNameSource") != null) {
			setLUNameSource(p.getProperty("LUNameSource"));
		}
		if (p.getProperty("printSupport") != null) {
			setPrintSupportEnabled(new Boolean(p.getProperty("printSupport")).booleanValue());
		}
		if (p.getProperty("printPaperSize") != null) {
			setPrintPaperSize(p.getProperty("printPaperSize"));
		}
		if (p.getProperty("printOrientation") != null) {
			setPrintOrientation(p.getProperty("printOrientation"));
		}
		if (p.getProperty("printFontName") != null) {
			setPrintFontName(p.getProperty("printFontName"));
		}
		if (p.getProperty("printURL") != null) {
			setPrintURL(p.getProperty("printURL"));
		}
		if (p.getProperty("delayInterval") != null) {
			setDelayInterval(p.getProperty("delayInterval"));
		}
		if (p.getProperty("delayStart") != null) {
			setDelayStart(p.getProperty("delayStart"));
		}
		// get is used instead of getProperty because this value is a nested Properties object, and
		// getProperty returns null for values that are not Strings; anything other than Properties
		// stored here raises ClassCastException.
		if (p.get("otherParameters") != null) {
			setOtherParameters((Properties) p.get("otherParameters"));
		}
	}
	public Properties toProperties() {
		// Uses the same keys that setFromProperties reads. Null values are left out because
		// Hashtable, and so Properties, throws NullPointerException on a null value.
		Properties p = new Properties();
		if (getName() != null) {
			p.put("name", getName());
		}
		if (getDescription() != null) {
			p.put("description", getDescription());
		}
		if (getHostName() != null) {
			p.put("host", getHostName());
		}
		// port is always non-null
		p.put("port", getPort() + "");
		if (getSessionType() != null) {
			p.put("sessionType", getSessionType());
		}
		if (getScreenSize() != null) {
			p.put("screenSize", getScreenSize());
		}
		if (getCodePage() != null) {
			p.put("codePage", getCodePage());
		}
		if (getCodePageKey() != null) {
			p.put("codePageKey", getCodePageKey());
		}
		// enhanced is always non-null
		p.put("TNEnhanced", getEnhanced() + "");
		if (getEnableScrRev() != null) {
			p.put("enableScrRev", getEnableScrRev());
		}
		if (getDisableFldShp() != null) {
			p.put("disableFldShp", getDisableFldShp());
		}
		if (getTextTypeDisp() != null) {
			p.put("textTypeDisp", getTextTypeDisp());
		}
		if (getCursorDir() != null) {
			p.put("cursorDirection", getCursorDir());
		}
		if (getSmartOrdering() != null) {
			p.put("smartOrdering", getSmartOrdering());
		}
		if (getCharAttrs() != null) {
			p.put("showTextAttributesEnabled", getCharAttrs());
		}
		// enableSSL is always non-null
		p.put("enableSSL", getEnableSSL() + "");
		if (getCertificateFile() != null) {
			p.put("certificateFile", getCertificateFile());
		}
		if (getWorkstationID() != null) {
			p.put("workstationID", getWorkstationID());
		}
		if (getWorkstationIDSource() != null) {
			p.put("workstationIDSource", getWorkstationIDSource());
		}
		if (getLUName() != null) {
			p.put("LUName", getLUName());
		}
		if (getLUNameSource() != null) {
			p.put("LUNameSource", getLUNameSource());
		}
		// printSupport is always non-null
		p.put("printSupport", getPrintSupportEnabled() + "");
		if (getPrintPaperSize() != null) {
			p.put("printPaperSize", getPrintPaperSize());
		}
		if (getPrintOrientation() != null) {
			p.put("printOrientation", getPrintOrientation());
		}
		if (getPrintFontName() != null) {
			p.put("printFontName", getPrintFontName());
		}
		if (getPrintURL() != null) {
			p.put("printURL", getPrintURL());
		}
		// delayInterval and delayStart are always non-null
		p.put("delayInterval", getDelayInterval() + "");
		p.put("delayStart", getDelayStart() + "");
		Properties t = new Properties();
		// The nested table is stored before it is filled; entries added below still show up
		// because p holds the same object. The key is always present, empty when there are no
		// other parameters.
		p.put("otherParameters", t);
		Properties otherParameters = getOtherParameters();
		if (otherParameters != null) {
			for (Enumeration e = otherParameters.keys(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				// Each key and value is copied into a new String; a value that is not a String
				// raises ClassCastException.
				String value = (String) otherParameters.get(name);
				t.put(new String(name), new String(value));
			}
		}
		return p;
	}
	//==========================================================================
	// Instance fields
	//==========================================================================
	Properties otherParameters = null;
	//==========================================================================
	// Destination tags and attributes
	//==========================================================================
	public static final String SESSION_TAG = "session";
	public static final String NAME_ATTR = "name";
	public static final String DESCRIPTION_ATTR = "description";
	public static final String HOST_NAME_ATTR = "host";
	public static final String PORT_ATTR = "port";
	public static final String TYPE_ATTR = "sessionType";
	public static final String ENHANCED_ATTR = "TNEnhanced";
	public static final String SCREEN_SIZE_ATTR = "screenSize";
	public static final String CODE_PAGE_ATTR = "codePage";
	public static final String CODE_PAGE_KEY_ATTR = "codePageKey";
	public static final String DELAY_START_ATTR = "delayStart";
	public static final String DELAY_INTERVAL_ATTR = "delayInterval";
	public static final String PRINT_SUPPORT_ATTR = "printSupport";
	public static final String PRINT_PAPER_SIZE_ATTR = "printPaperSize";
	public static final String PRINT_ORIENTATION_ATTR = "printOrientation";
	public static final String PRINT_FONT_NAME_ATTR = "printFontName";
	public static final String PRINT_URL_ATTR = "printURL";
	public static final String OTHER_PARAMETERS_TAG = "otherParameters";
	public static final String PARAMETER_TAG = "parameter";
	public static final String VALUE_ATTR = "value";
	public static final String EVENT_PRIORITY_TAG = "eventPriority";
	public static final String EVENT_TAG = "event";
	public static final String ENABLED_ATTR = "enabled";
	public static final String ENABLE_SCR_REV = "enableScrRev";
	public static final String DISABLE_FLD_SHP = "disableFldShp";
	public static final String TEXT_TYPE_DISP_ATTR = "textTypeDisp";
	public static final String CURSOR_DIR_ATTR = "cursorDirection";
	public static final String SMART_ORDERING_ATTR = "smartOrdering";
	public static final String CHAR_ATTRS_ATTR = "showTextAttributesEnabled";
	public static final String ENABLE_SSL_ATTR = "enableSSL";
	public static final String CERTIFICATE_FILE_ATTR = "certificateFile";
	public static final String WORKSTATION_ID_ATTR = "workstationID";
	public static final String WORKSTATION_ID_SOURCE_ATTR = "workstationIDSource";
	public static final String LU_NAME_ATTR = "LUName";
	public static final String LU_NAME_SOURCE_ATTR = "LUNameSource";

	public Properties getClassSettings(String className) {
		// Class settings live on the conn spec; this returns the Properties kept there for the
		// given class name.
		return getHodConnSpec().getClassSettings().get(className);
	}
	public void setClassSettings(String className, Properties p) {
		getHodConnSpec().getClassSettings().set(className, p);
	}
	public ClassSettings getClassSettings() {
		return getHodConnSpec().getClassSettings();
	}
	public void setClassSettings(Hashtable newClassSettings) {
		// The whole table is handed to ClassSettings.set; how it combines with existing entries is
		// up to ClassSettings.
		getHodConnSpec().getClassSettings().set(newClassSettings);
	}
	public Properties getHODProperties() {
		return ((HodConnSpec) getConnSpec()).getHODProperties();
	}

	/**
	 * As getHODProperties(), with the session's quiet mode given (the runtime runs sessions
	 * quietly; a terminal shown to the user does not).
	 */
	public Properties getHODProperties(boolean quietMode) {
		Properties p = getHODProperties();
		// The flag is stored as text, so quietMode true sets SESSION_QUIETMODE to "true" in the
		// returned table.
		p.put("SESSION_QUIETMODE", String.valueOf(quietMode));
		return p;
	}
	// convert a v4 hap format to a v5 conn and logon spec within PoolSpec
	public static Document updateV4HapToV5Hco(Document docV4, String appName) {
		// Builds a new spec from the old session's attributes, nested parameters and class
		// settings, releases its registrations, and returns only its document form.
		HodPoolSpec hps = null;
		docV4.getDocumentElement();
		NodeList sessions = docV4.getElementsByTagName("session");
		// Only the first session element is read; any later ones are ignored.
		Element session = (Element) sessions.item(0);
		try {
			// The spec name comes from Util.qualifyName applied to the application name and the
			// session's "name" attribute.
			hps = new HodPoolSpec(Util.qualifyName(appName, session.getAttribute("name")));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(" couldnt create HodPoolSpec");
		}
		hps.setDescription(session.getAttribute("description"));
		hps.setHostName(session.getAttribute("host"));
		// Any exception from parsing the port is swallowed, so an unusable port value leaves the
		// port the new spec started with.
		try {
			hps.setPort(session.getAttribute("port"));
		} catch (Exception e) {
		}
		hps.setSessionType(CommonFunctions.getSessionTypeCode(session.getAttribute("sessionType")));
		// An absent attribute reads as "" through DOM getAttribute, and new Boolean("") is false,
		// so a missing TNEnhanced or printSupport means false.
		hps.setEnhanced(new Boolean(session.getAttribute("TNEnhanced")).booleanValue());
		// you have to take the key from the value
		hps.setScreenSize(CommonFunctions.getScreenSizeCode(session.getAttribute("screenSize")));
		hps.setCodePage(session.getAttribute("codePage"));
		hps.setCodePageKey(session.getAttribute("codePageKey"));
		hps.setPrintSupportEnabled(new Boolean(session.getAttribute("printSupport")).booleanValue());
		hps.setPrintPaperSize(session.getAttribute("printPaperSize"));
		hps.setPrintOrientation(session.getAttribute("printOrientation"));
		hps.setPrintFontName(session.getAttribute("printFontName"));
		hps.setPrintURL(session.getAttribute("printURL"));
		hps.setEnableScrRev(session.getAttribute("enableScrRev"));
		hps.setDisableFldShp(session.getAttribute("disableFldShp"));
		hps.setTextTypeDisp(session.getAttribute("textTypeDisp"));
		hps.setCursorDir(session.getAttribute("cursorDirection"));
		hps.setSmartOrdering(session.getAttribute("smartOrdering"));
		hps.setCharAttrs(session.getAttribute("showTextAttributesEnabled"));
		hps.setEnableSSL(session.getAttribute("enableSSL"));
		hps.setCertificateFile(session.getAttribute("certificateFile"));
		// These four are set only when the attribute exists, whereas the attributes above are
		// always applied and receive "" when absent.
		if (session.hasAttribute("workstationID")) {
			hps.setWorkstationID(session.getAttribute("workstationID"));
		}
		if (session.hasAttribute("workstationIDSource")) {
			hps.setWorkstationIDSource(session.getAttribute("workstationIDSource"));
		}
		if (session.hasAttribute("LUName")) {
			hps.setLUName(session.getAttribute("LUName"));
		}
		if (session.hasAttribute("LUNameSource")) {
			hps.setLUNameSource(session.getAttribute("LUNameSource"));
		}
		// copy the session parameters as is
		Properties otherParameters = new Properties();
		// getElementsByTagName matches all descendants, so parameter elements at any depth under
		// the session are collected; when a name repeats, the later value replaces the earlier
		// one.
		NodeList parameters = session.getElementsByTagName("parameter");
		for (int j = 0; j < parameters.getLength(); j++) {
			Element p = (Element) parameters.item(j);
			otherParameters.put(p.getAttribute("name"), p.getAttribute("value"));
		}
		hps.setOtherParameters(otherParameters);
		// extracting class settings
		Hashtable classSettings = new Hashtable();
		NodeList classSettingsElements = session.getElementsByTagName("classSettings");
		for (int i = 0; i < classSettingsElements.getLength(); i++) {
			Element e = (Element) classSettingsElements.item(i);
			// Because getElementsByTagName also reaches nested elements, this parent check keeps
			// only classSettings elements that are direct children of the session.
			if (e.getParentNode() == session) {
				NodeList classList = e.getElementsByTagName("class");
				for (int j = 0; j < classList.getLength(); j++) {
					Element ee = (Element) classList.item(j);
					String className = ee.getAttribute("name");
					Properties p = getPropertySettings(ee);
					// A class name that appears twice keeps the settings read last.
					classSettings.put(className, p);
				}
			}
		}
		// merge the print settings into the class settings
		Properties p = new Properties();
		p.put(PRINT_SUPPORT_ATTR, hps.getPrintSupportEnabled() + "");
		p.put(PRINT_PAPER_SIZE_ATTR, hps.getPrintPaperSize());
		p.put(PRINT_ORIENTATION_ATTR, hps.getPrintOrientation());
		p.put(PRINT_FONT_NAME_ATTR, hps.getPrintFontName());
		p.put(PRINT_URL_ATTR, hps.getPrintURL());
		// This put runs after the loop, so it replaces any HATSPrintSettings entry read from the
		// old document with values taken from the spec's own print fields.
		classSettings.put("com.ibm.hats.common.HATSPrintSettings", p);
		hps.setClassSettings(classSettings);
		Properties scrnSettings = hps.getClassSettings("com.ibm.hats.common.NextScreenSettings");
		// Delay values from the session attributes are applied only when NextScreenSettings
		// defines no default.delayInterval or default.delayStart, so class settings take
		// precedence.
		if (scrnSettings.getProperty("default.delayInterval") == null) {
			hps.setDelayInterval(session.getAttribute("delayInterval"));
		}
		if (scrnSettings.getProperty("default.delayStart") == null) {
			hps.setDelayStart(session.getAttribute("delayStart"));
		}
		// clean up the registered references
		try {
			// Failures while releasing registrations are ignored; the returned document is
			// produced afterwards in any case.
			hps.deregisterTree();
		} catch (Exception ee) {
		}
		return hps.toDocument();
	}
	//---------------------------------------------------------------------------	
	// reads the setting elements of a class element into Properties
	private static Properties getPropertySettings(Element e) {
		// Reads every descendant setting element into name-to-value pairs; a missing attribute
		// gives "", and a repeated name keeps the last value.
		Properties p = new Properties();
		NodeList settings = e.getElementsByTagName("setting");
		for (int j = 0; j < settings.getLength(); j++) {
			Element s = (Element) settings.item(j);
			p.put(s.getAttribute("name"), s.getAttribute("value"));
		}
		return p;
	}
	//---------------------------------------------------------------------------
	// debug main
	//---------------------------------------------------------------------------
	public static void main(String[] args) {
		// Prints usage and stops when no file name is given.
		if ((args.length < 1)) {
			System.out.println("Application demo program\n\n" + "USAGE: To migrate a v4 hap to a v5 hco");
			return;
		}
		try {
			//take a file name and convert
			String filename = args[0];
			// Reads the file one character at a time with the platform default charset, collecting
			// the text in a StringWriter.
			FileReader fr = new FileReader(filename);
			StringWriter sw = new StringWriter();
			int c = 0;
			while ((c = fr.read()) != -1) {
				sw.write(c);
			}
			String strsrc = sw.toString();
			Document docV4 = ResourceLoader.convertStringToDocument(strsrc);
			String strv4 = ResourceLoader.convertDocumentToString(docV4);
			System.out.println("\n\n*** Old V4 HAP Format ***\n" + strv4);
			Document docV5 = updateV4HapToV5Hco(docV4, "myApp");
			HodPoolSpec app = null;
			try {
				// The migrated document is loaded under the name "main" with empty modifiers;
				// failure prints a message and ends the run.
				app = new HodPoolSpec(docV5, new Properties(), "main");
			} catch (Exception e) {
				System.out.println("could not create new poolspec");
				return;
			}
			System.out.println("\n\n*** Internal HodPoolSpec format ***\n" + app.toString());
			String str = ResourceLoader.convertDocumentToString(app.toDocument());
			System.out.println("\n\n*** New V5 HCO Format ***\n" + str);
			// Reparses the emitted text and builds a second spec, so the two printed outputs can
			// be compared to check that the format survives a round trip.
			Document doc2 = ResourceLoader.convertStringToDocument(str);
			HodPoolSpec app2;
			try {
				app2 = new HodPoolSpec(doc2, new Properties(), "main");
			} catch (Exception e) {
				System.out.println("could not create new poolspec");
				return;
			}
			String str2 = ResourceLoader.convertDocumentToString(app2.toDocument());
			System.out.println("\n\n*** New V5 HCO Format: Pass #2 ***\n" + str2);
		} catch (Throwable t) {
			// Any Throwable from the run is printed to standard output instead of stopping the
			// program with an error.
			t.printStackTrace(System.out);
		}
	}

	/**
	 * Marks the connection as one for WebFacing interoperation.
	 */
	public void setWfEnabled(boolean wfEnabled) {
		getHodConnSpec().setWfEnabled(wfEnabled);
	}

	/**
	 * Marks the connection as shared with a WebFacing application (it is then not pooled).
	 */
	public void setWfSharedConn(boolean wfSharedConn) {
		getHodConnSpec().setWfSharedConn(wfSharedConn);
	}

	/**
	 * Sets the id the shared WebFacing connection is known by.
	 */
	public void setWfConnUniqueId(String id) {
		getHodConnSpec().setWfConnUniqueId(id);
	}

	/**
	 * The host simulation (recorded trace) that stands in for the host, or "" for the host itself.
	 */
	public String getHostSimulationName() {
		// This getter and the other null-guarded ones below return "" or false when no conn spec
		// exists, while their setters require one and raise NullPointerException otherwise.
		return (getHodConnSpec() == null) ? "" : getHodConnSpec().getHostSimulationName();
	}

	public void setHostSimulationName(String name) {
		getHodConnSpec().setHostSimulationName(name);
	}

	/**
	 * Whether a host simulation stands in for the host.
	 */
	public boolean useHostSimulationTrace() {
		return getHodConnSpec() != null && getHodConnSpec().useHostSimulationTrace();
	}

	/**
	 * Whether the connection is one for WebFacing interoperation.
	 */
	public boolean getWfEnabled() {
		return getHodConnSpec() != null && getHodConnSpec().isWfEnabled();
	}

	/**
	 * Switches the host simulation off (clearing its name); switching it on takes effect when a
	 * simulation name is set.
	 */
	public void setUseHostSimulationTrace(boolean use) {
		// Passing true does nothing here; only false changes state, by clearing the simulation
		// name to "".
		if (!use) setHostSimulationName("");
	}

	/**
	 * "true" when western digits are not swapped to Hindi ones on submit (Arabic sessions), or "".
	 */
	public String getDisableNumericSwapForHindiNumbers() {
		return (getHodConnSpec() == null) ? "" : getHodConnSpec().getDisableNumSwap();
	}

	public void setDisableNumericSwapForHindiNumbers(String disable) {
		getHodConnSpec().setDisableNumSwap(disable);
	}

	/**
	 * Handling of a blank screen at connect: "timeout", "normal" or "sendkeys".
	 */
	public String getBlankScreen() {
		return (getHodConnSpec() == null) ? "" : getHodConnSpec().getBlankScreen();
	}

	public void setBlankScreen(String blankScreen) {
		getHodConnSpec().setBlankScreen(blankScreen);
	}

	/**
	 * The host key sent at a blank screen in "sendkeys" mode, for example "[sysreq]".
	 */
	public String getBlankScreenKey() {
		return (getHodConnSpec() == null) ? "" : getHodConnSpec().getBlankScreenKey();
	}

	public void setBlankScreenKey(String key) {
		getHodConnSpec().setBlankScreenKey(key);
	}
}
