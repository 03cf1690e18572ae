/*
 * Describes the Session bean to JavaBeans introspection: the properties it exposes, each with a
 * display message and an editor class, plus its methods and its event sets. getPropertyDescriptors
 * gathers twelve themed groups, each built by its own public method, and joins them with the
 * superclass descriptors. getMethodDescriptors and getEventSetDescriptors put Session-specific
 * entries ahead of the superclass lists. Every Class the descriptors need is loaded by name
 * through loadClass on first use and cached in a static field, so all instances and all methods
 * share one lookup per class. A property group that fails with IntrospectionException prints the
 * trace and yields null instead of throwing.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Relies on HODBeanInfo for the helpers property, method, event, arrayJoin and arrayJoinNoDups,
 * and for env, whose getMessage(bundle, key) result becomes each descriptor's display argument;
 * this class supplies only the Session-specific arguments.
 */
public class SessionBeanInfo extends HODBeanInfo {

    /**
     * Each static Class field below starts as null and is filled by an expression of the form x ==
     * null ? x = loadClass(name) : x, which stores the loaded Class and also yields it; every
     * later use skips the lookup. These two are filled by the constructor.
     */
    static Class sessionClass;
    static Class sessionCustomizerClass;
    /**
     * Editor classes for the property descriptors. Several are shared across groups, for example
     * stringPropertyEditorClass, onOffEditorClass and integerPropertyEditorClass, so whichever
     * group is built first pays for the load and the rest reuse the cached Class.
     */
    static Class sessionTypeEditorClass;
    static Class codePageEditorClass;
    static Class cicsGwCodePageEditorClass;
    static Class screenSizeEditorClass;
    static Class integerPropertyEditorClass;
    static Class stringPropertyEditorClass;
    static Class onOffEditorClass;
    static Class terminalTypeEditorClass;
    static Class vtcrEditorClass;
    static Class vtbdEditorClass;
    static Class vtanEditorClass;
    static Class numeralShapeDispEditorClass;
    static Class textTypeDispEditorClass;
    static Class bidiModeEditorClass;
    static Class cursorDirectionEditorClass;
    static Class historySizeEditorClass;
    static Class vtidEditorClass;
    static Class lumLicensingEditorClass;
    static Class sslCertificatePromptHowOftenEditorClass;
    static Class passwordEditorClass;
    static Class sslCertificateSourceEditorClass;
    static Class numeralShapeEditorClass;
    static Class textTypeEditorClass;
    static Class textOrientationEditorClass;
    static Class lamAlefEditorClass;
    static Class roundTripEditorClass;
    static Class rtlUnicodeEditorClass;
    static Class thaiDisplayModeEditorClass;
    static Class pasteTabOptionsEditorClass;
    /**
     * Class argument given to the sendKeys entry in getMethodDescriptors.
     */
    static Class sendKeyEventClass;
    /**
     * Listener interfaces for the four event sets built in getEventSetDescriptors.
     */
    static Class psListenerClass;
    static Class commListenerClass;
    static Class oiaListenerClass;
    static Class guiListenerClass;
    /**
     * Used only by the client proxy group.
     */
    static Class proxyTypeEditorClass;
    static Class proxyAuthenticationMethodEditorClass;

    /**
     * Hands the bean class and its customizer class to HODBeanInfo. The first instance created
     * triggers both lookups and later instances reuse the cached values; if either class cannot be
     * found, construction fails with the NoClassDefFoundError thrown by loadClass.
     */
    public SessionBeanInfo() {
	// These arguments are evaluated before the superclass constructor runs, so only static members
	// can be used here, which is one reason loadClass and the cache fields are static.
	super(sessionClass == null ? sessionClass = loadClass("com.ibm.eNetwork.beans.HOD.Session") : sessionClass,
		    sessionCustomizerClass == null ? sessionCustomizerClass = loadClass("com.ibm.eNetwork.beans.HOD.SessionCustomizer") : sessionCustomizerClass);
    }

    /**
     * Builds a fresh combined list on every call: each group method is invoked again and creates
     * new descriptors, and only the Class objects are cached.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {

	// Read the nesting inside out: the base and VT groups are joined first, then LUM, SLP, SSL,
	// BIDI, host graphics, non-SC, Thai, cut/copy/paste, SSH and client proxy in turn, and finally
	// the superclass descriptors, giving twelve joins over thirteen arrays. Each level casts its
	// result back to PropertyDescriptor[] before it becomes the next level's first argument.
	// Adding a group means one more wrapping arrayJoinNoDups call and one more trailing argument.
	// A group that returned null is passed on as null; its handling is up to arrayJoinNoDups.
	PropertyDescriptor[]
	    result = (PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		(PropertyDescriptor[]) arrayJoinNoDups(
		    getBasePropertyDescriptors(),
		    getVTPropertyDescriptors()),
		    getLUMPropertyDescriptors()),
		    getSLPPropertyDescriptors()),
		    getSSLPropertyDescriptors()),
		    getBIDIPropertyDescriptors()),
		    getHostGraphicsPropertyDescriptors()),
		    getNonSCPropertyDescriptors()),
		    getThaiPropertyDescriptors()),
                    getCutCopyPastePropertyDescriptors()),
		    getSSHPropertyDescriptors()),
                    getClientProxyPropertyDescriptors()),
		super.getPropertyDescriptors());
	return result;
    }

    /**
     * Connection and identity settings at SessionProperties indices 0 to 6, 12, 16 to 19, 28, 29,
     * 37 and 97. The skipped indices are covered by other groups, for example 7 to 11 by SLP and
     * 13 to 15 by LUM. Any index not listed in some group gets no descriptor from this class.
     */
    public PropertyDescriptor[] getBasePropertyDescriptors() {
	try {
	    // Each entry pairs a SessionProperties index, a message looked up by bundle and key, and
	    // an editor class. Nothing here checks that the index matches the property the editor
	    // suits, so when indices in Session shift, every group must be updated by hand.
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[0], env.getMessage("bean", "KEY_SS_SESSION_TYPE"), sessionTypeEditorClass == null ? sessionTypeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.SessionTypeEditor") : sessionTypeEditorClass),
		property(Session.SessionProperties[1], env.getMessage("bean", "KEY_SS_CODEPAGE"), codePageEditorClass == null ? codePageEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.CodePageEditor") : codePageEditorClass),
		property(Session.SessionProperties[2], env.getMessage("bean", "KEY_SS_CICS_GWCP"), cicsGwCodePageEditorClass == null ? cicsGwCodePageEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.CICSGWCodePageEditor") : cicsGwCodePageEditorClass),
		property(Session.SessionProperties[3], env.getMessage("bean", "KEY_SS_SCREEN_SIZE"), screenSizeEditorClass == null ? screenSizeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.ScreenSizeEditor") : screenSizeEditorClass),
		property(Session.SessionProperties[4], env.getMessage("bean", "KEY_SS_PORT"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass),
		property(Session.SessionProperties[5], env.getMessage("bean", "KEY_SS_HOST"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[6], env.getMessage("bean", "KEY_SS_TN_ENHANCED"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[12], env.getMessage("bean", "KEY_SS_LU_NAME"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[16], env.getMessage("bean", "KEY_SS_SERVICE_MGR_HOST"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[17], env.getMessage("bean", "KEY_SS_WORKSTATION_ID"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[18], env.getMessage("bean", "KEY_SS_SESSION_NAME"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[19], env.getMessage("bean", "KEY_SS_SESSION_ID"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[28], env.getMessage("bean", "KEY_SS_AUTO_CON"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[29], env.getMessage("bean", "KEY_SS_AUTO_RECON"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[37], env.getMessage("bean", "KEY_SS_CICS_SNAME"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
                property(Session.SessionProperties[97], env.getMessage("bean", "KEY_TimeoutValueMS"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass)};
	} catch (IntrospectionException e) {
	    // One failing entry drops the whole group: the message goes to standard output, the stack
	    // trace to standard error, and null is returned rather than a partial array.
	    System.out.println("getBasePropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * VT terminal settings together with history, display-direction and print-to-file options, at
     * indices 30 to 36, 45, 46, 48 to 51, 54 to 59 and 96. Indices 34 and 35 share VTANEditor. The
     * display variants at 48 and 49 use NumeralShapeDispEditor and TextTypeDispEditor, distinct
     * from the editors for 38 and 39 in the BIDI group.
     */
    public PropertyDescriptor[] getVTPropertyDescriptors() {
	try {
	    // Labels for 56 to 59 come from the "hod" bundle and all the others from "bean"; a new
	    // print entry must use the matching bundle or its key will not be found there.
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[30], env.getMessage("bean", "KEY_SS_VT_TERM_TYPE"), terminalTypeEditorClass == null ? terminalTypeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.TerminalTypeEditor") : terminalTypeEditorClass),
		property(Session.SessionProperties[31], env.getMessage("bean", "KEY_SS_VT_NL"), vtcrEditorClass == null ? vtcrEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.VTCREditor") : vtcrEditorClass),
		property(Session.SessionProperties[32], env.getMessage("bean", "KEY_SS_VT_BS"), vtbdEditorClass == null ? vtbdEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.VTBDEditor") : vtbdEditorClass),
		property(Session.SessionProperties[33], env.getMessage("bean", "KEY_SS_VT_LE"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[34], env.getMessage("bean", "KEY_SS_VT_CUR_MOD"), vtanEditorClass == null ? vtanEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.VTANEditor") : vtanEditorClass),
		property(Session.SessionProperties[35], env.getMessage("bean", "KEY_SS_VT_KP_MOD"), vtanEditorClass == null ? vtanEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.VTANEditor") : vtanEditorClass),
		property(Session.SessionProperties[36], env.getMessage("bean", "KEY_SS_VT_AUTOWRAP"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[45], env.getMessage("bean", "KEY_SS_VT_REVERSE_SCREEN"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[46], env.getMessage("bean", "KEY_SS_VT_ANS_BACK_MSG"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[48], env.getMessage("bean", "KEY_SS_NUM_SHAPE_DISP"), numeralShapeDispEditorClass == null ? numeralShapeDispEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.NumeralShapeDispEditor") : numeralShapeDispEditorClass),
		property(Session.SessionProperties[49], env.getMessage("bean", "KEY_SS_TEXT_TYPE_DISP"), textTypeDispEditorClass == null ? textTypeDispEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.TextTypeDispEditor") : textTypeDispEditorClass),
		property(Session.SessionProperties[50], env.getMessage("bean", "KEY_SS_BIDI_MODE"), bidiModeEditorClass == null ? bidiModeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.BIDIModeEditor") : bidiModeEditorClass),
		property(Session.SessionProperties[51], env.getMessage("bean", "KEY_SS_CURSOR_DIRECTION"), cursorDirectionEditorClass == null ? cursorDirectionEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.CursorDirectionEditor") : cursorDirectionEditorClass),
		property(Session.SessionProperties[54], env.getMessage("bean", "KEY_SS_HISTORY"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[55], env.getMessage("bean", "KEY_SS_HISTORY_SIZE"), historySizeEditorClass == null ? historySizeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.HistorySizeEditor") : historySizeEditorClass),
		property(Session.SessionProperties[56], env.getMessage("hod", "KEY_PRINT_DESTINATION"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[57], env.getMessage("hod", "KEY_PRINT_FILE_NAME"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[58], env.getMessage("hod", "KEY_PRINT_SEPARATE_FILES"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[59], env.getMessage("hod", "KEY_PRINT_PRINTER_NAME"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[96], env.getMessage("bean", "KEY_SS_VT_ID"), vtidEditorClass == null ? vtidEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.VTIDEditor") : vtidEditorClass)};
	} catch (IntrospectionException e) {
	    // Same failure rule as the base group: printed trace, null result, no partial array.
	    System.out.println("getBasePropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Three entries at indices 13 to 15: an integer edited by IntegerPropertyEditor, a choice
     * edited by LumLicensingEditor, and free text.
     */
    public PropertyDescriptor[] getLUMPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[13], env.getMessage("bean", "KEY_SS_LUM_PORT"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass),
		property(Session.SessionProperties[14], env.getMessage("bean", "KEY_SS_LUM_LICENSING"), lumLicensingEditorClass == null ? lumLicensingEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.LumLicensingEditor") : lumLicensingEditorClass),
		property(Session.SessionProperties[15], env.getMessage("bean", "KEY_SS_LUM_SERVER"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass)};
	} catch (IntrospectionException e) {
	    System.out.println("getBasePropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Indices 7 to 11, every label from the "hod" bundle: on/off at 7 and 10, strings at 8 and 9,
     * and an integer at 11.
     */
    public PropertyDescriptor[] getSLPPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[7], env.getMessage("hod", "KEY_SLP_ENABLED"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[8], env.getMessage("hod", "KEY_SLP_AS400_NAME"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[9], env.getMessage("hod", "KEY_SLP_SCOPE"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[10], env.getMessage("hod", "KEY_SLP_THIS_SCOPE_ONLY"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[11], env.getMessage("hod", "KEY_SLP_MAX_WAIT_TIME"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass)};
	} catch (IntrospectionException e) {
	    System.out.println("getBasePropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Indices 20 to 26, 41, 70 and 71. The value at 41 is edited by PasswordEditor, 26 and 71 have
     * their own editors, and the rest are on/off switches or strings. Labels mix the "bean" and
     * "hod" bundles, so each key must be looked up in the bundle named beside it.
     */
    public PropertyDescriptor[] getSSLPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[20], env.getMessage("bean", "KEY_SS_SSL"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[21], env.getMessage("bean", "KEY_SS_SSL_TN_NEGOTIATED"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[22], env.getMessage("bean", "KEY_SS_SSL_S_AUTH"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[23], env.getMessage("bean", "KEY_SS_SSL_CERT_PROV"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[24], env.getMessage("bean", "KEY_SS_SSL_CERT_URL"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[25], env.getMessage("hod", "KEY_SSL_CERTIFICATE_NAME"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[26], env.getMessage("hod", "KEY_SSL_CERTIFICATE_PROMPT_HOW_OFTEN"), sslCertificatePromptHowOftenEditorClass == null ? sslCertificatePromptHowOftenEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.SSLCertificatePromptHowOftenEditor") : sslCertificatePromptHowOftenEditorClass),
		property(Session.SessionProperties[41], env.getMessage("bean", "KEY_SS_SSL_CERT_PASS"), passwordEditorClass == null ? passwordEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PasswordEditor") : passwordEditorClass),
		property(Session.SessionProperties[70], env.getMessage("hod", "SSL_BROWSER_KEYRING_ADDED"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[71], env.getMessage("hod", "KEY_SSL_CERTIFICATE_SOURCE"), sslCertificateSourceEditorClass == null ? sslCertificateSourceEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.SSLCertificateSourceEditor") : sslCertificateSourceEditorClass)};
	} catch (IntrospectionException e) {
	    System.out.println("getBasePropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Indices 38 to 40, 52, 53, 98, 99 and 117: dedicated editors for 38, 39 and 40, on/off
     * switches at 52 and 53, and the LamAlef, RoundTrip and RTLUnicode editors for the last three
     * entries.
     */
    public PropertyDescriptor[] getBIDIPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[38], env.getMessage("bean", "KEY_SS_NUM_SHAPE"), numeralShapeEditorClass == null ? numeralShapeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.NumeralShapeEditor") : numeralShapeEditorClass),
		property(Session.SessionProperties[39], env.getMessage("bean", "KEY_SS_TEXT_TYPE"), textTypeEditorClass == null ? textTypeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.TextTypeEditor") : textTypeEditorClass),
		property(Session.SessionProperties[40], env.getMessage("bean", "KEY_SS_TEXT_ORIENTATION"), textOrientationEditorClass == null ? textOrientationEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.TextOrientationEditor") : textOrientationEditorClass),
		property(Session.SessionProperties[52], env.getMessage("bean", "KEY_SS_SYM_SWAP_ENABLED"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[53], env.getMessage("bean", "KEY_SS_NUM_SWAP_ENABLED"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[98], env.getMessage("bean", "KEY_SS_LAMALEF"), lamAlefEditorClass == null ? lamAlefEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.LamAlefEditor") : lamAlefEditorClass),
                property(Session.SessionProperties[99], env.getMessage("bean", "KEY_SS_ROUNDTRIP"), roundTripEditorClass == null ? roundTripEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.RoundTripEditor") : roundTripEditorClass),
                property(Session.SessionProperties[117], env.getMessage("bean", "KEY_SS_RTLUNICODE"), rtlUnicodeEditorClass == null ? rtlUnicodeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.RTLUnicodeEditor") : rtlUnicodeEditorClass)};
	} catch (IntrospectionException e) {
	    System.out.println("getBasePropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Two entries, 42 as an on/off switch and 43 edited as a plain string; both labels come from
     * the "hod" bundle.
     */
    public PropertyDescriptor[] getHostGraphicsPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[42], env.getMessage("hod", "KEY_HOST_GRAPHICS"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[43], env.getMessage("hod", "KEY_CELL_SIZE"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass)};
	} catch (IntrospectionException e) {
	    System.out.println("getBasePropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Indices 27 and 44, both on/off, with 27 labelled from "bean" and 44 from "hod".
     */
    public PropertyDescriptor[] getNonSCPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[27], env.getMessage("bean", "KEY_SS_NUM_FIELD"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[44], env.getMessage("hod", "KEY_ENPTUI"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass)};
	} catch (IntrospectionException e) {
	    System.out.println("getBasePropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * A one-element group holding index 47 with ThaiDisplayModeEditor; on failure the whole
     * descriptor list loses only this entry.
     */
    public PropertyDescriptor[] getThaiPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[47], env.getMessage("bean", "KEY_SS_THAI_DISPLAY_MODE"), thaiDisplayModeEditorClass == null ? thaiDisplayModeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.ThaiDisplayModeEditor") : thaiDisplayModeEditorClass)};

	} catch (IntrospectionException e) {
	    System.out.println("getThaiPropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * The largest group: indices 60 to 69, 79, 80 and 101 to 108. Array order follows the listing,
     * not the index, so 79 sits after 61 and 80 after 67; insert new entries where they belong in
     * the listing rather than by number. Integers cover 65, 66, 102, 103, 105 and 106, index 107
     * is edited as a plain string, 64 uses PasteTabOptionsEditor, and the rest are on/off.
     */
    public PropertyDescriptor[] getCutCopyPastePropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
                {property(Session.SessionProperties[60], env.getMessage("bean", "KEY_CCP_PASTE_FIELD_WRAP"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[61], env.getMessage("bean", "KEY_CCP_PASTE_WORD_LINE_WRAP"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[79], env.getMessage("bean", "KEY_CCP_PASTE_WORD_BREAK"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[62], env.getMessage("bean", "KEY_CCP_PASTE_TO_TRIMMED_AREA"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[63], env.getMessage("bean", "KEY_CCP_PASTE_STOP_PRO_LINE"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[64], env.getMessage("bean", "KEY_CCP_PASTE_TAB_OPTIONS"), pasteTabOptionsEditorClass == null ? pasteTabOptionsEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PasteTabOptionsEditor") : pasteTabOptionsEditorClass),
                property(Session.SessionProperties[65], env.getMessage("bean", "KEY_CCP_PASTE_TAB_COLUMNS"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass),
                property(Session.SessionProperties[66], env.getMessage("bean", "KEY_CCP_PASTE_TAB_SPACES"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass),
                property(Session.SessionProperties[67], env.getMessage("bean", "KEY_CCP_COPY_ONLY_IF_TRIMMED"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[80], env.getMessage("bean", "KEY_CCP_COPY_ALT_SIGN_LOCATION"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[68], env.getMessage("bean", "KEY_CCP_TRIM_RECT_SIZING_HANDLES"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[69], env.getMessage("bean", "KEY_CCP_TRIM_RECT_REMAIN_AFTER"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[101], env.getMessage("bean", "KEY_CCP_ENTRYASSIST_DOCMODE"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[102], env.getMessage("bean", "KEY_CCP_ENTRYASSIST_STARTCOL"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass),
                property(Session.SessionProperties[103], env.getMessage("bean", "KEY_CCP_ENTRYASSIST_ENDCOL"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass),
                property(Session.SessionProperties[104], env.getMessage("bean", "KEY_CCP_ENTRYASSIST_BELL"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
                property(Session.SessionProperties[105], env.getMessage("bean", "KEY_CCP_ENTRYASSIST_BELLCOL"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass),
                property(Session.SessionProperties[106], env.getMessage("bean", "KEY_CCP_ENTRYASSIST_TABSTOP"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass),
                property(Session.SessionProperties[107], env.getMessage("bean", "KEY_CCP_ENTRYASSIST_TABSTOPS"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
                property(Session.SessionProperties[108], env.getMessage("bean", "KEY_CCP_ENTRYASSIST_DOCWORDWRAP"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass)};

	} catch (IntrospectionException e) {
	    // This group prints its own method name; otherwise it fails like the others, with a null
	    // result.
	    System.out.println("getCutCopyPastePropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Indices 109 to 115, every label from the "hod" bundle: strings at 109, 112 and 114,
     * PasswordEditor for 110, 113 and 115, and an on/off switch at 111.
     */
    public PropertyDescriptor[] getSSHPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[109], env.getMessage("hod", "FTP_CONN_USERID"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[110], env.getMessage("hod", "FTP_CONN_PASSWORD"), passwordEditorClass == null ? passwordEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PasswordEditor") : passwordEditorClass),
                property(Session.SessionProperties[111], env.getMessage("hod", "KEY_SSH_USE_PK_AUTHENTICATION"), onOffEditorClass == null ? onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor") : onOffEditorClass),
		property(Session.SessionProperties[112], env.getMessage("hod", "KEY_SSH_KS_FILE_PATH"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[113], env.getMessage("hod", "KEY_SSH_KS_PASSWORD"), passwordEditorClass == null ? passwordEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PasswordEditor") : passwordEditorClass),
		property(Session.SessionProperties[114], env.getMessage("hod", "KEY_SSH_PK_ALIAS"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[115], env.getMessage("hod", "KEY_SSH_PK_ALIAS_PASSWORD"), passwordEditorClass == null ? passwordEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PasswordEditor") : passwordEditorClass)};
	} catch (IntrospectionException e) {
	    System.out.println("getSSHPropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Puts three Session operations ahead of the superclass method descriptors. It uses plain
     * arrayJoin, not the arrayJoinNoDups used for properties. Only sendKeys is given a class
     * argument, SendKeyEvent, loaded and cached like the editors.
     */
    public MethodDescriptor[] getMethodDescriptors() {
	try {
		return (MethodDescriptor[]) arrayJoin( new MethodDescriptor[] {
		    method("startCommunication", env.getMessage("bean", "KEY_SS_START_COMM")),  //$NON-NLS-1$ //$NON-NLS-2$
		    method("stopCommunication", env.getMessage("bean", "KEY_SS_STOP_COMM")),   //$NON-NLS-1$ //$NON-NLS-2$
		    method("sendKeys", env.getMessage("bean", "KEY_SENDKEYS"), sendKeyEventClass == null ? sendKeyEventClass = loadClass("com.ibm.eNetwork.beans.HOD.event.SendKeyEvent") : sendKeyEventClass)}, //$NON-NLS-1$
		super.getMethodDescriptors());
	} catch (Exception e) {
	    // Catches any Exception, broader than the IntrospectionException caught elsewhere, and
	    // returns only the superclass descriptors, so all three Session entries are lost together.
	    // A NoClassDefFoundError from loadClass is an Error, not an Exception, so it passes
	    // through this handler to the caller.
	    System.out.println("getMethodDescriptors EXCEPTION: calling super");   //$NON-NLS-1$
	    e.printStackTrace();
	    return super.getMethodDescriptors();
	}
    }

    /**
     * Adds four event sets, PS, Comm, OIA and GUI, ahead of the superclass sets; each call gets a
     * short set name, its listener interface, a message from the "bean" bundle and an event name.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
	try {
	    return (EventSetDescriptor[]) arrayJoin( new EventSetDescriptor[] {
		event("PS", psListenerClass == null ? psListenerClass = loadClass("com.ibm.eNetwork.beans.HOD.event.PSListener") : psListenerClass, env.getMessage("bean", "KEY_PS_EVT"), "PSEvent"),  //$NON-NLS-1$ //$NON-NLS-2$
		event("Comm", commListenerClass == null ? commListenerClass = loadClass("com.ibm.eNetwork.beans.HOD.event.CommListener") : commListenerClass, env.getMessage("bean", "KEY_COMM_EVT"), "CommEvent"),  //$NON-NLS-1$ //$NON-NLS-2$
		event("OIA", oiaListenerClass == null ? oiaListenerClass = loadClass("com.ibm.eNetwork.beans.HOD.event.OIAListener") : oiaListenerClass, env.getMessage("bean", "KEY_OIA_EVT"), "OIAEvent"),  //$NON-NLS-1$ //$NON-NLS-2$
		event("GUI", guiListenerClass == null ? guiListenerClass = loadClass("com.ibm.eNetwork.beans.HOD.event.GUIListener") : guiListenerClass, env.getMessage("bean", "KEY_GUI_EVT"), "GUIEvent")}, //$NON-NLS-1$ //$NON-NLS-2$
		super.getEventSetDescriptors());
	} catch (IntrospectionException e) {
	    // Only IntrospectionException leads to this fallback to the superclass sets; any other
	    // exception, and the NoClassDefFoundError from loadClass, reaches the caller.
	    System.out.println("getEventSetDescriptors EXCEPTION: calling super");   //$NON-NLS-1$
	    e.printStackTrace();
	    return super.getEventSetDescriptors();
	}
    }

    /**
     * Returns only a file name, which is resolved elsewhere, so renaming the image resource means
     * updating this string as well.
     */
    public String getImage16() {
	return "sess16.gif"; //$NON-NLS-1$
    }

    /**
     * Follows the same rule as getImage16 for the larger image.
     */
    public String getImage32() {
	return "sess32.gif"; //$NON-NLS-1$
    }
    /**
     * Indices 91, 95, 83, 94, 92 and 93, kept in that listing order rather than numeric order: a
     * string, an integer, a proxy type choice, an authentication method choice, a string, and a
     * value edited by PasswordEditor. getPropertyDescriptors joins this group last before the
     * superclass descriptors.
     */
    public PropertyDescriptor[] getClientProxyPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[]
		{property(Session.SessionProperties[91], env.getMessage("bean", "KEY_SS_PROXY_SERVER_NAME"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[95], env.getMessage("bean", "KEY_SS_PROXY_SERVER_PORT"), integerPropertyEditorClass == null ? integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor") : integerPropertyEditorClass),
		property(Session.SessionProperties[83], env.getMessage("bean", "KEY_SS_PROXY_TYPE"), proxyTypeEditorClass == null ? proxyTypeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.ProxyTypeEditor") : proxyTypeEditorClass),
		property(Session.SessionProperties[94], env.getMessage("bean", "KEY_SS_AUTHEN_METHOD"), proxyAuthenticationMethodEditorClass == null ? proxyAuthenticationMethodEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.ProxyAuthenticationMethodEditor") : proxyAuthenticationMethodEditorClass),
		property(Session.SessionProperties[92], env.getMessage("bean", "KEY_SS_PROXY_USERSID"), stringPropertyEditorClass == null ? stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor") : stringPropertyEditorClass),
		property(Session.SessionProperties[93], env.getMessage("bean", "KEY_SS_PROXY_PASSWORD"), passwordEditorClass == null ? passwordEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PasswordEditor") : passwordEditorClass)};
	} catch (IntrospectionException e) {
	    System.out.println("getClientProxyPropertyDescriptors EXCEPTION");   //$NON-NLS-1$
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Loads a class by fully qualified name with Class.forName, which uses this class's defining
     * loader and initialises the class. It is static so the constructor's super(...) arguments and
     * the cache expressions throughout the class can call it.
     */
    static Class loadClass(String className){
	try {
	    return Class.forName(className);
	}catch(ClassNotFoundException e){
	    // The checked ClassNotFoundException becomes the unchecked NoClassDefFoundError, keeping
	    // only its message. Because it is an Error, none of the handlers above, which catch
	    // IntrospectionException or Exception, intercept a missing class; the caller of the
	    // descriptor method sees it directly.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
