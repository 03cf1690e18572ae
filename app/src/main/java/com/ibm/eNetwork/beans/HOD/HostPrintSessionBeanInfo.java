/*
 * Describes the host print session bean to JavaBeans builder tools by producing property, method
 * and event descriptors. Each property descriptor pairs a property name taken from a static name
 * array with a localized display name from env.getMessage and a property editor class. Editor
 * classes are resolved by name through loadClass the first time they are needed and cached in
 * static fields, so later descriptor requests reuse them. getPropertyDescriptors merges six group
 * arrays and the superclass's array through nested arrayJoinNoDups calls. Method and event
 * descriptors are placed ahead of the superclass's lists with arrayJoin. The helpers property,
 * method, event, arrayJoin, arrayJoinNoDups and env are inherited from HODBeanInfo.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo for HostPrintSession: it adds the session, licensing, service location, SSL, printer
 * and Thai property groups, two methods and three event sets to whatever HODBeanInfo already
 * reports.
 */
public class HostPrintSessionBeanInfo
  extends HODBeanInfo
{
  /**
   * Cached Class of the described bean, filled by the no-argument constructor on first
   * construction and reused by every later instance because it is static.
   */
  static Class hostPrintSessionClass = null;
  /**
   * Cached customizer Class handed to HODBeanInfo alongside the bean class; it follows the same
   * load-once rule as hostPrintSessionClass.
   */
  static Class hostPrintSessionCustomizerClass = null;

  /**
   * Editor class caches, one per editor type; each starts null and is set by the first descriptor
   * method that needs it. Several properties share one field, for example StringPropertyEditor for
   * host, LU name and file names, so it is loaded at most once. There is no locking: two threads
   * may both see null and both call loadClass, and each then stores the Class that Class.forName
   * returned for the same name.
   */
  static Class hostPrintSessionTypeEditorClass = null;
  static Class hostPrintCodePageEditorClass = null;
  static Class cicsGwCodePageEditorClass = null;
  static Class integerPropertyEditorClass = null;
  static Class stringPropertyEditorClass = null;
  static Class onOffEditorClass = null;
  static Class lumLicensingEditorClass = null;
  static Class sslCertificatePromptHowOftenEditorClass = null;
  static Class passwordEditorClass = null;
  static Class sslCertificateSourceEditorClass = null;
  static Class thaiDisplayModeEditorClass = null;
  static Class printBufferSizeEditorClass = null;
  static Class pdfPaperSizeEditorClass = null;
  static Class pdfPaperOrientationEditorClass = null;
  static Class pdfFontEditorClass = null;
  static Class charsPerInchEditorClass = null;
  static Class linesPerInchEditorClass = null;
  static Class formFeedPositionEditorClass = null;
  static Class drawFieldAttrEditorClass = null;
  static Class printerModelEditorClass = null;
  static Class drawerSizeEditorClass = null;
  static Class envelopeSizeEditorClass = null;
  static Class hostFontEditorClass = null;

  /**
   * No-argument constructor, the form JavaBeans introspection instantiates when it locates a
   * BeanInfo by naming convention.
   */
  public HostPrintSessionBeanInfo()
  {
    // Assigning a static field inside the super(...) argument is legal because no instance state
    // is touched before the superclass constructor runs. On the first construction both classes
    // are loaded; afterwards the cached values are passed straight through. A missing class
    // surfaces here as NoClassDefFoundError.
    super((hostPrintSessionClass != null ? hostPrintSessionClass : (hostPrintSessionClass = loadClass("com.ibm.eNetwork.beans.HOD.HostPrintSession"))),
      (hostPrintSessionCustomizerClass != null ? hostPrintSessionCustomizerClass :
      (hostPrintSessionCustomizerClass = loadClass("com.ibm.eNetwork.beans.HOD.HostPrintSessionCustomizer"))));
  }

  /**
   * Lets a subclass or caller describe a different bean and customizer while still reusing every
   * descriptor group defined below; nothing is loaded or cached on this path.
   */
  public HostPrintSessionBeanInfo(Class beanClass, Class customizerClass)
  {
    // The static hostPrintSessionClass and hostPrintSessionCustomizerClass caches are left
    // untouched here.
    super(beanClass, customizerClass);
  }

  /**
   * The group methods are public and non-final, so a subclass overriding, say,
   * getPrinterPropertyDescriptors changes what this merged list contains without overriding this
   * method.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // The joins are nested, so evaluation runs innermost first: base joined with LUM, that result
    // with SLP, then SSL, printer, Thai, and finally the superclass array. For example, base (14
    // entries) plus LUM (3) gives 17 before SLP is added. The cast is needed because the join
    // helper's declared return type is not PropertyDescriptor[]. Any NoClassDefFoundError from
    // loadClass inside a group method is not caught by that method and propagates out of this
    // call.
    return (PropertyDescriptor[]) arrayJoinNoDups(
             arrayJoinNoDups(             
             arrayJoinNoDups(
             arrayJoinNoDups(
             arrayJoinNoDups(
             arrayJoinNoDups(getBasePropertyDescriptors(), getLUMPropertyDescriptors()), getSLPPropertyDescriptors()), getSSLPropertyDescriptors()),
             getPrinterPropertyDescriptors()),
             getThaiPropertyDescriptors()),
             super.getPropertyDescriptors());
  }

  /**
   * Builds the core connection group: 14 descriptors whose names come from
   * Session.SessionProperties at the fixed indices listed, with labels from the "bean" message
   * bundle. To add a property, pick its index in that array, its message key and an editor cache
   * field, and follow the same lazy-load pattern. The editor decides how a builder tool shows and
   * edits the value, such as on/off choices or free text.
   */
  public PropertyDescriptor[] getBasePropertyDescriptors()
  {
    // The catch below is only legal because some call in this block declares
    // IntrospectionException; any failure discards the whole group rather than returning a partial
    // array.
    try {
      // Array order is the order these entries enter the merged property list in
      // getPropertyDescriptors.
      return new PropertyDescriptor[] {
        property(Session.SessionProperties[0],
                 env.getMessage("bean","KEY_SS_SESSION_TYPE"),
                 (hostPrintSessionTypeEditorClass != null ? hostPrintSessionTypeEditorClass :
                 (hostPrintSessionTypeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.HostPrintSessionTypeEditor")))),
        property(Session.SessionProperties[1],
                 env.getMessage("bean","KEY_SS_CODEPAGE"),
                 (hostPrintCodePageEditorClass != null ? hostPrintCodePageEditorClass :
                 (hostPrintCodePageEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.HostPrintCodePageEditor")))),
        property(Session.SessionProperties[2],
                 env.getMessage("bean","KEY_SS_CICS_GWCP"),
                 (cicsGwCodePageEditorClass != null ? cicsGwCodePageEditorClass :
                 (cicsGwCodePageEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.CICSGWCodePageEditor")))),
        property(Session.SessionProperties[4],
                 env.getMessage("bean","KEY_SS_PORT"),
                 (integerPropertyEditorClass != null ? integerPropertyEditorClass :
                 (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
        property(Session.SessionProperties[5],
                 env.getMessage("bean","KEY_SS_HOST"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[6],
                 env.getMessage("bean","KEY_SS_TN_ENHANCED"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[12],
                 env.getMessage("bean","KEY_SS_LU_NAME"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[16],
                 env.getMessage("bean","KEY_SS_SERVICE_MGR_HOST"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[17],
                 env.getMessage("bean","KEY_SS_WORKSTATION_ID"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[18],
                 env.getMessage("bean","KEY_SS_SESSION_NAME"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[19],
                 env.getMessage("bean","KEY_SS_SESSION_ID"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[28],
                 env.getMessage("bean","KEY_SS_AUTO_CON"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[29],
                 env.getMessage("bean","KEY_SS_AUTO_RECON"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[37],
                 env.getMessage("bean","KEY_SS_CICS_SNAME"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
      };
    } catch (IntrospectionException e) {
      // Failure is reported only on standard output with a stack trace; there is no logger or
      // rethrow.
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
      // Returns null instead of an empty array, so the caller receives null as the first operand
      // of the innermost arrayJoinNoDups.
      return null;
    }
  }

  /**
   * Licensing group: three descriptors at indices 13 to 15 of Session.SessionProperties, a port
   * using the integer editor, a mode using LumLicensingEditor and a server name using the string
   * editor.
   */
  public PropertyDescriptor[] getLUMPropertyDescriptors()
  {
    // Handled like the base group: an IntrospectionException drops all three licensing descriptors
    // at once.
    try {
      return new PropertyDescriptor[] {
        property(Session.SessionProperties[13],
                 env.getMessage("bean","KEY_SS_LUM_PORT"),
                 (integerPropertyEditorClass != null ? integerPropertyEditorClass :
                 (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
        property(Session.SessionProperties[14],
                 env.getMessage("bean","KEY_SS_LUM_LICENSING"),
                 (lumLicensingEditorClass != null ? lumLicensingEditorClass :
                 (lumLicensingEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.LumLicensingEditor")))),
        property(Session.SessionProperties[15],
                 env.getMessage("bean","KEY_SS_LUM_SERVER"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
      };
    } catch (IntrospectionException e) {
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
      // The null result becomes the second operand of the innermost join in
      // getPropertyDescriptors.
      return null;
    }
  }

  /**
   * Service location group: five descriptors at indices 7 to 11 of Session.SessionProperties.
   * Unlike the base and licensing groups, their labels come from the "hod" bundle. An on/off
   * switch, two strings, a second on/off switch and an integer wait time are mapped to their
   * editors in that order.
   */
  public PropertyDescriptor[] getSLPPropertyDescriptors()
  {
    // The try covers every property(...) and env.getMessage call below, so one failing entry
    // empties the group.
    try {
      return new PropertyDescriptor[] {
        property(Session.SessionProperties[7],
                 env.getMessage("hod","KEY_SLP_ENABLED"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[8],
                 env.getMessage("hod","KEY_SLP_AS400_NAME"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[9],
                 env.getMessage("hod","KEY_SLP_SCOPE"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[10],
                 env.getMessage("hod","KEY_SLP_THIS_SCOPE_ONLY"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[11],
                 env.getMessage("hod","KEY_SLP_MAX_WAIT_TIME"),
                 (integerPropertyEditorClass != null ? integerPropertyEditorClass :
                 (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
      };
    } catch (IntrospectionException e) {
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
      // Returning null here affects only this group; the other groups are built by separate calls
      // and are unaffected.
      return null;
    }
  }

  /**
   * SSL group: ten descriptors at indices 20 to 26, 41, 70 and 71 of Session.SessionProperties.
   * Labels mix the "bean" and "hod" bundles entry by entry. Index 41 gets PasswordEditor rather
   * than the string editor, and indices 26 and 71 have their own dedicated editors.
   */
  public PropertyDescriptor[] getSSLPropertyDescriptors()
  {
    // One failing entry discards all ten SSL descriptors, including the password entry.
    try {
      return new PropertyDescriptor[] {
        property(Session.SessionProperties[20],
                 env.getMessage("bean","KEY_SS_SSL"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[21],
                 env.getMessage("bean","KEY_SS_SSL_TN_NEGOTIATED"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[22],
                 env.getMessage("bean","KEY_SS_SSL_S_AUTH"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[23],
                 env.getMessage("bean","KEY_SS_SSL_CERT_PROV"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[24],
                 env.getMessage("bean","KEY_SS_SSL_CERT_URL"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[25],
                 env.getMessage("hod","KEY_SSL_CERTIFICATE_NAME"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(Session.SessionProperties[26],
                 env.getMessage("hod","KEY_SSL_CERTIFICATE_PROMPT_HOW_OFTEN"),
                 (sslCertificatePromptHowOftenEditorClass != null ? sslCertificatePromptHowOftenEditorClass :
                 (sslCertificatePromptHowOftenEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.SSLCertificatePromptHowOftenEditor")))),
        property(Session.SessionProperties[41],
                 env.getMessage("bean","KEY_SS_SSL_CERT_PASS"),
                 (passwordEditorClass != null ? passwordEditorClass :
                 (passwordEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PasswordEditor")))),
        property(Session.SessionProperties[70],
                 env.getMessage("hod","KEY_SSL_BROWSER_KEYRING_ADDED"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(Session.SessionProperties[71],
                 env.getMessage("hod","KEY_SSL_CERTIFICATE_SOURCE"),
                 (sslCertificateSourceEditorClass != null ? sslCertificateSourceEditorClass :
                 (sslCertificateSourceEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.SSLCertificateSourceEditor")))),
      };
    } catch (IntrospectionException e) {
      System.out.println("getBasePropertyDescriptors EXCEPTION");
      e.printStackTrace();
      // The null group is passed to the join that follows the service location step in
      // getPropertyDescriptors.
      return null;
    }
  }

  /**
   * Single-entry group for index 47 of Session.SessionProperties, edited with
   * ThaiDisplayModeEditor. It is joined last among the groups, just before the superclass
   * descriptors.
   */
  public PropertyDescriptor[] getThaiPropertyDescriptors()
  {
    // Even a one-element group keeps the try/catch because property(...) can raise the checked
    // IntrospectionException.
    try {
      return new PropertyDescriptor[] {
        property(Session.SessionProperties[47],
                 env.getMessage("bean","KEY_SS_THAI_DISPLAY_MODE"),
                 (thaiDisplayModeEditorClass != null ? thaiDisplayModeEditorClass :
                 (thaiDisplayModeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.ThaiDisplayModeEditor")))),
      };
    } catch (IntrospectionException e) {
      System.out.println("getThaiPropertyDescriptors EXCEPTION");
      e.printStackTrace();
      // On failure the Thai entry is absent and null is joined in its place.
      return null;
    }
  }

  /**
   * Printer group: names come from HostPrintSession.HostPrintSessionProperties, not
   * Session.SessionProperties, so its indices restart at 0. It covers indices 0 to 32, 34 to 44
   * and 50 to 56, 51 descriptors in all, in ascending index order. Labels draw on three bundles:
   * "hod" for most entries, "winprt" for index 28 and "hpt" for indices 34 to 44. Dedicated
   * editors appear where the value is chosen from a list, for example buffer size, paper size,
   * orientation, font, CPI, LPI, form-feed position, printer model, drawer and envelope sizes, and
   * host font.
   */
  public PropertyDescriptor[] getPrinterPropertyDescriptors()
  {
    // The largest group is also the most exposed: a single bad entry out of 51 loses every printer
    // descriptor.
    try {
      // DrawerSizeEditor is shared by both drawer entries, and IntegerPropertyEditor by the
      // character, line, code page and timeout entries; each is loaded once through its cache
      // field.
      return new PropertyDescriptor[] {
        property(HostPrintSession.HostPrintSessionProperties[0],
                 env.getMessage("hod","KEY_PRINT_BUFFSIZE"),
                 (printBufferSizeEditorClass != null ? printBufferSizeEditorClass :
                 (printBufferSizeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PrintBufferSizeEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[1],
                 env.getMessage("hod","KEY_USE_WINDOWS_PRINTER"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[2],
                 env.getMessage("hod","KEY_USE_WINDOWS_DEFAULT_PRINTER"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[3],
                 env.getMessage("hod","KEY_WINDOWS_PRINTER_NAME"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[4],
                 env.getMessage("hod","KEY_USE_PDT"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[5],
                 env.getMessage("hod","KEY_PDT_FILE"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[6],
                 env.getMessage("hod","KEY_PDF_USE_ADOBE_PDF"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[7],
                 env.getMessage("hod","KEY_PDF_VIEW_IN_BROWSER"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[8],
                 env.getMessage("hod","KEY_PDF_PAPER_SIZE"),
                 (pdfPaperSizeEditorClass != null ? pdfPaperSizeEditorClass :
                 (pdfPaperSizeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PDFPaperSizeEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[9],
                 env.getMessage("hod","KEY_PDF_PAPER_ORIENTATION"),
                 (pdfPaperOrientationEditorClass != null ? pdfPaperOrientationEditorClass :
                 (pdfPaperOrientationEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PDFPaperOrientationEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[10],
                 env.getMessage("hod","KEY_PDF_FONT"),
                 (pdfFontEditorClass != null ? pdfFontEditorClass :
                 (pdfFontEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PDFFontEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[11],
                 env.getMessage("hod","KEY_PRINT_CPI"),
                 (charsPerInchEditorClass != null ? charsPerInchEditorClass :
                 (charsPerInchEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.CharsPerInchEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[12],
                 env.getMessage("hod","KEY_PRINT_LPI"),
                 (linesPerInchEditorClass != null ? linesPerInchEditorClass :
                 (linesPerInchEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.LinesPerInchEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[13],
                 env.getMessage("hod","KEY_PRINT_MCPL"),
                 (integerPropertyEditorClass != null ? integerPropertyEditorClass :
                 (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[14],
                 env.getMessage("hod","KEY_PRINT_MLPP"),
                 (integerPropertyEditorClass != null ? integerPropertyEditorClass :
                 (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[15],
                 env.getMessage("hod","KEY_FONT_NAME"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[16],
                 env.getMessage("hod","KEY_PRINT_SNL"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[17],
                 env.getMessage("hod","KEY_PRINT_PNAS"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[18],
                 env.getMessage("hod","KEY_PRINT_SANL_CR"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[19],
                 env.getMessage("hod","KEY_PRINT_SANL_NL"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[20],
                 env.getMessage("hod","KEY_PRINT_IGNOREFF"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[21],
                 env.getMessage("hod","KEY_PRINT_FFTAKEPP"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[22],
                 env.getMessage("hod","KEY_PRINT_FFPOS"),
                 (formFeedPositionEditorClass != null ? formFeedPositionEditorClass :
                 (formFeedPositionEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.FormFeedPositionEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[23],
                 env.getMessage("hod","KEY_PRINT_DRAWFA"),
                 (drawFieldAttrEditorClass != null ? drawFieldAttrEditorClass :
                 (drawFieldAttrEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.DrawFieldAttrEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[24],
                 env.getMessage("hod","KEY_PRINT_FONTCP"),
                 (integerPropertyEditorClass != null ? integerPropertyEditorClass :
                 (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[25],
                 env.getMessage("hod","KEY_PRINT_INTERVTIME"),
                 (integerPropertyEditorClass != null ? integerPropertyEditorClass :
                 (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[26],
                 env.getMessage("hod","KEY_PRINT_CONCTIME"),
                 (integerPropertyEditorClass != null ? integerPropertyEditorClass :
                 (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[27],
                 env.getMessage("hod","KEY_PRINT_TERMTIME"),
                 (integerPropertyEditorClass != null ? integerPropertyEditorClass :
                 (integerPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[28],
                 env.getMessage("winprt","WPIN_BEST_FIT"), 
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[29],
                 env.getMessage("hod","KEY_PRINT_IGNORATTR"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[30],
                 env.getMessage("hod","KEY_PRINT_SCSSENSE"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[31],
                 env.getMessage("hod","KEY_PRINT_INHERPARMS"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[32],
                 env.getMessage("hod","KEY_PRINT_TRACTOR"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[34],
                 env.getMessage("hpt","KEY_PRINTER_MODEL"),
                 (printerModelEditorClass != null ? printerModelEditorClass :
                 (printerModelEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.PrinterModelEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[35],
                 env.getMessage("hpt","KEY_DRAWER_1"),
                 (drawerSizeEditorClass != null ? drawerSizeEditorClass :
                 (drawerSizeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.DrawerSizeEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[36],
                 env.getMessage("hpt","KEY_DRAWER_2"),
                 (drawerSizeEditorClass != null ? drawerSizeEditorClass :
                 (drawerSizeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.DrawerSizeEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[37],
                 env.getMessage("hpt","KEY_ENVELOPE_HOPPER"),
                 (envelopeSizeEditorClass != null ? envelopeSizeEditorClass :
                 (envelopeSizeEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.EnvelopeSizeEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[38],
                 env.getMessage("hpt","KEY_ASCII_CODEPAGE_899"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[39],
                 env.getMessage("hpt","KEY_MESSAGE_QUEUE"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[40],
                 env.getMessage("hpt","KEY_MESSAGE_LIBRARY"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[41],
                 env.getMessage("hpt","KEY_HOST_FONT"),
                 (hostFontEditorClass != null ? hostFontEditorClass :
                 (hostFontEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.HostFontEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[42],
                 env.getMessage("hpt","KEY_USE_CUSTOMIZING_OBJECT"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[43],
                 env.getMessage("hpt","KEY_CUSTOMIZING_OBJECT"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[44],
                 env.getMessage("hpt","KEY_CUSTOMIZING_LIBRARY"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[50],
                 env.getMessage("hod","KEY_PRINT_RTL_FILE"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[51],
                 env.getMessage("hod","KEY_PRINT_DESTINATION"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[52],
                 env.getMessage("hod","KEY_PRINT_FILE_NAME"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[53],
                 env.getMessage("hod","KEY_PRINT_SEPARATE_FILES"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[54],
                 env.getMessage("hod","KEY_PRINT_PRINTER_NAME"),
                 (stringPropertyEditorClass != null ? stringPropertyEditorClass :
                 (stringPropertyEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[55],
                 env.getMessage("hod","KEY_PRINT_SYMMETRIC_SWAP"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
        property(HostPrintSession.HostPrintSessionProperties[56],
                 env.getMessage("hod","KEY_PRINT_NUMERIC_SWAP"),
                 (onOffEditorClass != null ? onOffEditorClass :
                 (onOffEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.OnOffEditor")))),
      };
    } catch (IntrospectionException e) {
      // Unlike the other groups, this message names the failing method, so the printed text
      // identifies the printer group.
      System.out.println("getPrinterPropertyDescriptors EXCEPTION");
      e.printStackTrace();
      // The null result becomes the second operand of the Thai-stage join in
      // getPropertyDescriptors.
      return null;
    }
  }

  /**
   * Exposes startCommunication and stopCommunication to builder tools, with localized
   * descriptions, ahead of the inherited method descriptors.
   */
  public MethodDescriptor[] getMethodDescriptors()
  {
    // Catches Exception rather than only IntrospectionException, so runtime failures such as a
    // failed message lookup also fall back. Errors such as NoClassDefFoundError are still not
    // caught.
    try {
      // The two local descriptors come first in the joined array and the superclass descriptors
      // follow. The cast narrows the join helper's result type.
      return (MethodDescriptor[]) arrayJoin(new MethodDescriptor[] {
               method("startCommunication", env.getMessage("bean","KEY_SS_START_COMM")),
               method("stopCommunication", env.getMessage("bean","KEY_SS_STOP_COMM")),
             }, super.getMethodDescriptors());
    } catch (Exception e) {
      // The fallback keeps the bean introspectable: tools still see the inherited methods, only
      // without the two communication methods.
      System.out.println("getMethodDescriptors EXCEPTION: calling super");
      e.printStackTrace();
      // If the exception came from the super.getMethodDescriptors() call inside the try, this
      // fallback repeats that same call and may fail the same way, and the exception would then
      // leave this method.
      return super.getMethodDescriptors();
    }
  }

  /**
   * Declares three event sets, communication, OIA and print job, each tied to a listener
   * interface, and places them ahead of the inherited event sets.
   */
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    // Only IntrospectionException is caught here; a runtime exception from event(...) or
    // env.getMessage propagates to the caller, unlike in getMethodDescriptors.
    try {
      // The listener interfaces are named with class literals, so they are resolved when this
      // class is linked. They do not go through loadClass or any cache field.
      return (EventSetDescriptor[]) arrayJoin(new EventSetDescriptor[] {
        event("CommEvent",
              com.ibm.eNetwork.beans.HOD.event.CommListener.class,
              env.getMessage("bean","KEY_COMM_EVT")),
        event("OIAEvent",
              com.ibm.eNetwork.beans.HOD.event.OIAListener.class,
              env.getMessage("bean","KEY_OIA_EVT")),
        event("PrintJobEvent",
              com.ibm.eNetwork.beans.HOD.event.PrintJobListener.class,
              env.getMessage("bean","KEY_PRINTJOB_EVT")),
      }, super.getEventSetDescriptors());
    } catch (IntrospectionException e) {
      // As with methods, on failure the bean still reports the inherited event sets and loses only
      // these three.
      System.out.println("getEventSetDescriptors EXCEPTION: calling super");
      e.printStackTrace();
      // The fallback calls the superclass a second time, so an exception that originated there can
      // recur from this line.
      return super.getEventSetDescriptors();
    }
  }

   /**
    * Returns only a resource file name for the small icon; turning it into an image is left to the
    * caller.
    */
   public String getImage16() {
     return "prsession16.gif";
   }

   /**
    * The large-icon counterpart of getImage16, again returning only a resource file name.
    */
   public String getImage32() {
     return "prsession32.gif";
   }

   /**
    * Resolves a class by its fully qualified name for the constructor and every editor cache
    * field. Because the failure is rethrown as an unchecked Error, the lookup can sit inside
    * super(...) arguments and ternary expressions without its own try/catch. No descriptor method
    * catches that Error, so one missing editor class aborts the whole descriptor request.
    */
   static Class loadClass(String className)
   {
     try {
       // Class.forName(String) uses the loader that defined this class and initializes the named
       // class, so an editor's static initializers run on its first lookup.
       return Class.forName(className);
     } catch (ClassNotFoundException e) {
       // Only the message text is carried over; the ClassNotFoundException is not attached as the
       // cause, so its own stack trace is lost.
       throw new NoClassDefFoundError(e.getMessage());
     }
   }  
}
