/*
 * Builds the text of generated JSP pages as Java strings, in three styles: plain JSP with bean
 * scriptlets, JSF views bound to a code-behind bean, and Struts forms. The generate* methods walk
 * an IOPropDefinedInfo array and send each entry, by its controlType code, to a matching create*
 * builder, then join the fragments. Header, form-tag and footer builders wrap those fragments into
 * a whole page. Public static flags switch the bidirectional-text, Dojo and portlet output, and
 * the generate methods overwrite several of those flags, so builders that run later see whichever
 * generate call ran last.
 */
package com.ibm.hats.studio.melvoVio;

import com.ibm.HostPublisher.MelvoVio.HPubHODCommonBIDI;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.dialogs.DefineOutputPropDialog;
import com.ibm.hats.studio.misc.CaptionValueObject;
import com.ibm.hats.studio.misc.JspUpdateForDojo;

import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class HtmlGeneratedUtil {
    public final static String Copyright = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = HtmlGeneratedUtil.class.getName();

    /**
     * MessageFormat pattern used by createJspUseBean, where {0} becomes a global-variable name.
     * The doubled backslashes leave \" in the string, so the produced scriptlet keeps escaped
     * quotes while it sits inside a double-quoted jsp:setProperty value attribute. For the name
     * acct it yields <%= IOGV.getGlobalVariableString(request.getSession().getId(),\"acct\") %>.
     * The pattern holds no single quotes, so MessageFormat does not treat any part of it as quoted
     * text.
     */
    public static final String GET_HATS_GV = "<%= IOGV.getGlobalVariableString(request.getSession().getId(),\\\"{0}\\\") %>"; //$NON-NLS-1$; 

    // this is initialized in generateJSFInputControls() method
    public static boolean scrnDir = false;

    /**
     * Input-side screen direction. generateInputControls and generateJSFInputControls take it from
     * the first entry's ScrnDir, or set it to false for an empty array, and then copy it into
     * scrnDir.
     */
    public static boolean inpScrnDir = false;

    /**
     * Output-side screen direction. It is read from the first output entry only when isBIDI is set
     * and the array is non-empty; otherwise it keeps its previous value, which the output
     * generators still copy into scrnDir. createPasswordField(info, bean) passes its negation as a
     * conversion flag.
     */
    public static boolean outScrnDir = false;

    /**
     * Master switch for bidirectional output, and nothing in this class assigns it, so callers set
     * it before generating. When it is true, most builders wrap controls in direction-tagged
     * tables or spans, and the template header opens a screenDir div.
     */
    public static boolean isBIDI = false;

    /**
     * Read only by the two JSF page headers, where it switches the page encoding from ISO-8859-1
     * to UTF-8, as isBIDI also does.
     */
    public static boolean isDBCS = false;

    // this is initialized in generateJSFInputControls() method
    public static boolean isBIDIVisual = true;

    /**
     * When set, addVIFincludes also loads bidishape.js, directly after visualfield.js.
     */
    public static boolean isArabic = false;

    /**
     * Read only by generateSetPoolNameAndDoTransactionCalls. When true the bean is told not to
     * reorder prompts; otherwise prompt reordering is turned on.
     */
    public static boolean isInpBIDIVisual = true;

    /**
     * Both output generators set this to the output side's isBIDIVisual.
     * generateSetPoolNameAndDoTransactionCalls reads it to decide whether extract reordering, RTL
     * orientation and the round-trip setting are emitted.
     */
    public static boolean isOutBIDIVisual = false;

    /**
     * Printed as the literal true or false inside the generated setPreventBidiRoundTrip call. That
     * call is emitted only for non-visual BIDI output.
     */
    public static boolean isPreventBidiRoundTrip = false;

    /**
     * HTML hex-entity forms of the Unicode bidi controls named by these fields, used where the
     * text lands in HTML or Struts markup. The ch* fields below carry the same code points as raw
     * characters for JSF attribute values and item labels.
     */
    public static String LRE = "&#x202A;"; //$NON-NLS-1$

    public static String RLE = "&#x202B;"; //$NON-NLS-1$

    public static String PDF = "&#x202C;"; //$NON-NLS-1$

    public static String LRO = "&#x202D;"; //$NON-NLS-1$

    public static String Para_Separator = "&#x2029;"; //$NON-NLS-1$

    public static String chLRE = "\u202A"; //$NON-NLS-1$

    public static String chRLE = "\u202B"; //$NON-NLS-1$

    public static String chPDF = "\u202C"; //$NON-NLS-1$

    public static String chLRO = "\u202D"; //$NON-NLS-1$

    /**
     * Inserted as is, without quotes, as the second argument of the generated initVIF call in
     * addVIFProcessing, so it must remain a token that is valid in script.
     */
    public static String codepage = "037"; //$NON-NLS-1$

    /**
     * Portlet mode. Form actions and script sources are built from request.getContextPath(); BODY
     * tags and page focus scripts are left out; the IOGV.process call is skipped; and the bean
     * runs processRequest() instead of doHPTransaction.
     */
    public static boolean isJsrPortlet = false;

    /**
     * Read only in portlet mode: when set, the transaction block first calls setHPubStartPoolName
     * with fqPoolName.
     */
    public static boolean firstInChain = false;

    /**
     * Pasted between quotes into setHPubStartPoolName. If it is still null, Java string
     * concatenation makes the generated call receive the text null.
     */
    public static String fqPoolName;

    // Unicode bidi control
    public final static String PDF_html = "\"&#8236;\"";//$NON-NLS-1$

    /**
     * Quoted decimal-entity forms, ready to be joined into a Java string literal inside a
     * scriptlet. The values 8236, 8237 and 8238 are 0x202C, 0x202D and 0x202E, which match the
     * names PDF, LRO and RLO.
     */
    public final static String LRO_html = "\"&#8237;\"";//$NON-NLS-1$

    public final static String RLO_html = "\"&#8238;\"";//$NON-NLS-1$

    /**
     * Hint box, hidden and absolutely positioned, that lists the visual-field keyboard shortcuts.
     * createFormTag puts it at the top of every visual BIDI form. generateOutputControls adds it
     * at most once per call, before the first visual Dojo edit box.
     */
    private static final String vif_hint = "\n"+ 
    "<DIV dir=\"ltr\" id=\"hint\" style=\"FONT-SIZE: x-small; Z-INDEX: 1; LEFT: 1px; VISIBILITY: hidden; WIDTH: 219px; BORDER-TOP-STYLE: groove; FONT-FAMILY: serif; BORDER-RIGHT-STYLE: groove; BORDER-LEFT-STYLE: groove; POSITION: absolute; TOP: 1px; HEIGHT: 70px; BACKGROUND-COLOR: #ffff80; BORDER-BOTTOM-STYLE: groove\">\n"+ 
    "Field reverse - \"Alt+Numpad Numlock\"<BR>\n"+
    "Auto push - \"Alt+Numpad /\"<BR>\n"+
    "Push on - \"Shift+Numpad Numlock\"<BR>\n"+
    "Push off - \"Shift+Numpad /\"</DIV>\n";

    /**
     * Returns the controls as a bare fragment: no FORM tag, no submit button and no VIF setup
     * script.
     */
    public static String generateInputControls(IOPropDefinedInfo[] inputInfo) {
        return generateInputControls(inputInfo, null);
    }

    public static String generateInputControls(IOPropDefinedInfo[] inputInfo,
            String formActionUri) {
        // Direction and visual mode come from the first entry only, even when that entry is later
        // skipped as controlType -1, so the whole set is treated as sharing them. The dispatch
        // below, createFormTag and createJspHeader all read these statics afterwards.
        if (inputInfo.length == 0) {

            // If there are no inputs, reset
            // inpScrnDir to false and isBIDIVisual to true.
            inpScrnDir = false;
            isBIDIVisual = true;
        } else {
            inpScrnDir = inputInfo[0].ScrnDir;
            isBIDIVisual = inputInfo[0].isBIDIVisual;
        }
        // The Struts builders test scrnDir before wrapping labels in LRE/PDF, so this value also
        // carries over to any later Struts generation.
        scrnDir = inpScrnDir;

        // Collects the entries flagged storeAsGV. After the loop they become hidden set2HATSGV
        // fields placed after the controls.
        Vector store2GV = new Vector();
        StringBuffer sbuf = new StringBuffer();

        // add code for controls
        for (int i = 0; i < inputInfo.length; i++) {
            // A controlType of -1 marks an entry with no control. It is skipped before the
            // storeAsGV check, so such an entry is never stored into a global variable.
            if (inputInfo[i].controlType == -1)
                continue;

            if ((inputInfo[i]).storeAsGV)
                (store2GV).add(inputInfo[i]);

            // For an RTL field whose text is logical, the label goes from logical to visual and
            // then from visual to logical, with different flags each time. The result is written
            // back into the caller's entry, so generating twice from the same array converts the
            // label twice.
            if (HtmlGeneratedUtil.isBIDI) {
                HatsBIDIServices hats_bidi = new HatsBIDIServices();
                if (inputInfo[i].CtrlDir && !inputInfo[i].isBIDIVisual) {
                    inputInfo[i].label = hats_bidi.convertLogicalToVisual(
                            inputInfo[i].label, false, true);
                    inputInfo[i].label = hats_bidi.convertVisualToLogical(
                            inputInfo[i].label, true, true);
                }
            }

            // Dispatch on controlType: 0 is an edit box, 1 a radio list, 2 a check box, 3 a list
            // box, 4 a password field and 7 a combo box; any other code adds nothing. In visual
            // BIDI mode a non-Dojo edit box becomes a visual input field from createVIF, which
            // uses formActionUri to name its form.
            if (inputInfo[i].controlType == 0) {
                if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual && !(inputInfo[i].isDojo))
                    sbuf.append(createVIF(inputInfo[i], formActionUri));
                else 
                    sbuf.append(createEditBox(inputInfo[i]));
            } else if (inputInfo[i].controlType == 2)
                sbuf.append(createCheckBox(inputInfo[i]));
            else if (inputInfo[i].controlType == 4)
                sbuf.append(createPasswordField(inputInfo[i]));
            else if (inputInfo[i].controlType == 1)
                sbuf.append(createRadioList(inputInfo[i]));
            else if (inputInfo[i].controlType == 3)
                sbuf.append(createListBox(inputInfo[i]));
            else if (inputInfo[i].controlType == 7)
                sbuf.append(createComboBox(inputInfo[i]));
        }

        // The hidden GV fields come after every control and before the submit button, so they sit
        // inside the form body once it is wrapped.
        sbuf.append(createStoreIntoGVCode(store2GV));
        // add submit
        if (formActionUri != null) {
            // The submit button, the VIF setup script and the FORM wrapper are added only when an
            // action URI is given. addVIFProcessing and createFormTag both derive the form name
            // from formActionUri through generateFormName. The script's getElementById therefore
            // finds the ID that the visual branch of createFormTag writes.
            sbuf.append(createSubmitButton(HatsPlugin.getString("Submit_label"))); //$NON-NLS-1$
            if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual)
                sbuf.append ( addVIFProcessing(formActionUri));
            return createFormTag(formActionUri, sbuf.toString());
        } else {
            return sbuf.toString();
        }
    }

    public static String generateJSFInputControls(
            IOPropDefinedInfo[] inputInfo, String beanName,
            String codeBehindClass) {
        String focusControl = null;
        StringBuffer sbuf = new StringBuffer();

        // The same first-entry rule as generateInputControls applies. Here, though, labels are
        // converted before the -1 check, so skipped entries are converted too. Combo boxes (7)
        // have no JSF builder and add nothing.
        if (inputInfo.length == 0) {

            // If there are no inputs, reset
            // inpScrnDir to false and isBIDIVisual to true.
            inpScrnDir = false;
            isBIDIVisual = true;
        } else {
            inpScrnDir = inputInfo[0].ScrnDir;
            isBIDIVisual = inputInfo[0].isBIDIVisual;
        }
        scrnDir = inpScrnDir;

        // add code for controls
        for (int i = 0; i < inputInfo.length; i++) {
            if (HtmlGeneratedUtil.isBIDI) {
                HatsBIDIServices hats_bidi = new HatsBIDIServices();
                if (inputInfo[i].CtrlDir && !inputInfo[i].isBIDIVisual) {
                    inputInfo[i].label = hats_bidi.convertLogicalToVisual(
                            inputInfo[i].label, false, true);
                    inputInfo[i].label = hats_bidi.convertVisualToLogical(
                            inputInfo[i].label, true, true);
                }
            }

            if (inputInfo[i].controlType == -1)
                continue;

            if (focusControl == null)
                focusControl = inputInfo[i].propName;

            // Each JSF builder receives codeBehindClass + "." + beanName and places it after pc_
            // in its value bindings. For MyPage and ioBean, an edit box for acct binds to
            // #{pc_MyPage.ioBean.acct}.
            if (inputInfo[i].controlType == 0)
                sbuf.append(createJSFEditBox(codeBehindClass + "." + beanName,
                        inputInfo[i]));
            else if (inputInfo[i].controlType == 2)
                sbuf.append(createJSFCheckBox(codeBehindClass + "." + beanName,
                        inputInfo[i]));
            else if (inputInfo[i].controlType == 4)
                sbuf.append(createJSFPasswordField(codeBehindClass + "."
                        + beanName, inputInfo[i]));
            else if (inputInfo[i].controlType == 1)
                sbuf.append(createJSFRadioList(codeBehindClass + "." + beanName,
                        inputInfo[i]));
            else if (inputInfo[i].controlType == 3)
                sbuf.append(createJSFListBox(codeBehindClass + "." + beanName,
                        inputInfo[i]));
        }

        // add submit
        sbuf.append(createJSFSubmitButton(codeBehindClass, HatsPlugin
                .getString("Submit_label"))); //$NON-NLS-1$
        // The submit button's action points at doButton1Action on the code-behind class itself,
        // not on the nested bean. No form tag is added here; createJSFFormTag does that.
        return sbuf.toString();
    }

    public static String generateJSFOutputControls(
            IOPropDefinedInfo[] outputInfo, String beanName,
            String codeBehindClass) {
        StringBuffer sbuf = new StringBuffer();
        Vector tableOutputInfo = new Vector();

        // The output side reads direction only when isBIDI is set and there is at least one entry.
        // Otherwise isBIDIVisual is forced to false, and outScrnDir keeps whatever an earlier call
        // left. isOutBIDIVisual records the result for the transaction calls.
        if (HtmlGeneratedUtil.isBIDI && outputInfo.length > 0) {
            outScrnDir = outputInfo[0].ScrnDir;
            isBIDIVisual = outputInfo[0].isBIDIVisual;
        } else {
            isBIDIVisual = false;
        }
        scrnDir = outScrnDir;
        isOutBIDIVisual = isBIDIVisual;

        // add code for controls
        for (int i = 0; i < outputInfo.length; i++) {
            if (HtmlGeneratedUtil.isBIDI) {
                HatsBIDIServices hats_bidi = new HatsBIDIServices();
                if (outputInfo[i].CtrlDir && !outputInfo[i].isBIDIVisual) {
                    outputInfo[i].label = hats_bidi.convertLogicalToVisual(
                            outputInfo[i].label, false, true);
                    outputInfo[i].label = hats_bidi.convertVisualToLogical(
                            outputInfo[i].label, true, true);
                }
            }
            if (outputInfo[i].controlType == -1)
                continue;

            // Table entries (5) are deferred into tableOutputInfo and emitted after every other
            // control, so tables always come last, wherever they sit in the array. Type 6 is plain
            // text. Under BIDI, every remaining type gets an aligned div pair, and a type other
            // than 0, 3 or 4 leaves that pair empty.
            if (outputInfo[i].controlType == 5) {
                tableOutputInfo.add(outputInfo[i]);
            } else if (outputInfo[i].controlType == 6) {
                sbuf.append(createJSFNormalText(codeBehindClass + "."
                        + beanName, outputInfo[i]));
            } else {
                if (HtmlGeneratedUtil.isBIDI) {
                    if (outputInfo[i].CtrlDir)
                        sbuf.append("<div align=right>\n");
                    else
                        sbuf.append("<div align=left>\n");
                }

                if (outputInfo[i].controlType == 3)
                    sbuf.append(createJSFListBox(codeBehindClass + "."
                            + beanName, outputInfo[i]));
                else if (outputInfo[i].controlType == 0)
                    sbuf.append(createJSFEditBox(codeBehindClass + "."
                            + beanName, outputInfo[i]));
                else if (outputInfo[i].controlType == 4)
                    sbuf.append(createJSFPasswordField(codeBehindClass + "."
                            + beanName, outputInfo[i]));

                if (HtmlGeneratedUtil.isBIDI)
                    sbuf.append("</div>\n");
            }
        }

        // check if there are tables and add the content to the jsp file
        if (tableOutputInfo.size() > 0) {
            // Neighbouring entries that share extractName form one h:dataTable, named table1,
            // table2 and so on in order. prevInfo becomes each entry as it is added, so the test
            // compares neighbours, and a name that returns after another starts a new table.
            // Example: extract names A, A, B, A give table1 with two columns, then table2, then
            // table3.
            Vector v = new Vector();
            IOPropDefinedInfo prevInfo = null;
            IOPropDefinedInfo currInfo = null;
            Enumeration enumInfo = tableOutputInfo.elements();
            String tableName = "table"; //$NON-NLS-1$
            int tableNum = 1;

            while (enumInfo.hasMoreElements()) {
                currInfo = (IOPropDefinedInfo) enumInfo.nextElement();
                // After a group ends, prevInfo is set to the new group's first entry, so each
                // following entry is compared against it.
                if (prevInfo == null
                        || prevInfo.extractName.equals(currInfo.extractName)) {
                    v.add(currInfo);
                    prevInfo = currInfo;
                } else {
                    groupJSFTable(v, codeBehindClass, tableName + tableNum,
                            sbuf);
                    v = new Vector();
                    v.add(currInfo);
                    prevInfo = currInfo;
                    tableNum++;
                }
            }
            // The last run is never closed inside the loop, so it is flushed here. The outer size
            // check ensures v holds at least one entry.
            if (v.size() > 0)
                groupJSFTable(v, codeBehindClass, tableName + tableNum, sbuf);
        }

        return sbuf.toString();
    }

    /**
     * Fragment-only variant: without an action URI, no submit button or html:form is added.
     */
    public static String generateStrutsInputControls(IOPropDefinedInfo[] inputInfo) {
        return generateStrutsInputControls(inputInfo, null);
    }

    public static String generateStrutsInputControls(
            IOPropDefinedInfo[] inputInfo, String doActionUri) {
        String focusControl = null;
        StringBuffer sbuf = new StringBuffer();

        // add code for controls
        for (int i = 0; i < inputInfo.length; i++) {
            // Unlike the HTML and JSF generators, this one neither sets scrnDir nor converts
            // labels. The LRE/PDF wrapping in the Struts builders therefore follows the scrnDir
            // left by whichever generator ran before.
            if (inputInfo[i].controlType == -1)
                continue;

            // The first rendered control's property becomes the html:form focus attribute. If
            // every entry is skipped, focusControl stays null and no focus attribute is written.
            if (focusControl == null)
                focusControl = inputInfo[i].propName;

            // Only types 0 to 4 are rendered here; combo boxes (7) and the output-only types add
            // nothing.
            if (inputInfo[i].controlType == 0)
                sbuf.append(createStrutsEditBox(inputInfo[i]));
            else if (inputInfo[i].controlType == 2)
                sbuf.append(createStrutsCheckBox(inputInfo[i]));
            else if (inputInfo[i].controlType == 4)
                sbuf.append(createStrutsPasswordField(inputInfo[i]));
            else if (inputInfo[i].controlType == 1)
                sbuf.append(createStrutsRadioList(inputInfo[i]));
            else if (inputInfo[i].controlType == 3)
                sbuf.append(createStrutsListBox(inputInfo[i]));
        }

        // add submit
        if (doActionUri != null) {
            sbuf.append(createStrutsSubmitButton(HatsPlugin
                    .getString("Submit_label"))); //$NON-NLS-1$
            return createStrutsFormTag(doActionUri, sbuf.toString(), focusControl);
        } else {
            return sbuf.toString();
        }
    }

    public static String generateOutputControls(IOPropDefinedInfo[] outputInfo,
            String beanName) {
        StringBuffer sbuf = new StringBuffer();
        Vector tableOutputInfo = new Vector();
        // Same direction rule as generateJSFOutputControls. The result is also recorded in
        // isOutBIDIVisual for the transaction calls.
        if (HtmlGeneratedUtil.isBIDI && outputInfo.length > 0) {
            outScrnDir = outputInfo[0].ScrnDir;
            isBIDIVisual = outputInfo[0].isBIDIVisual;
        } else {
            isBIDIVisual = false;
        }
        scrnDir = outScrnDir;
        isOutBIDIVisual = isBIDIVisual;
        boolean useDojo = false;
        // addedVIFHint keeps the vif_hint box to one copy per call, placed before the first visual
        // Dojo edit box.
        boolean addedVIFHint = false;

        // add code for controls
        for (int i = 0; i < outputInfo.length; i++) {
            if (HtmlGeneratedUtil.isBIDI) {
                HatsBIDIServices hats_bidi = new HatsBIDIServices();
                if (outputInfo[i].CtrlDir && !outputInfo[i].isBIDIVisual) {
                    outputInfo[i].label = hats_bidi.convertLogicalToVisual(
                            outputInfo[i].label, false, true);
                    outputInfo[i].label = hats_bidi.convertVisualToLogical(
                            outputInfo[i].label, true, true);
                }
            }
            if (outputInfo[i].isDojo)
                useDojo = true;
            if (outputInfo[i].controlType == -1)
                continue;

            // Types 5 and 8 are both deferred to createTables and rendered after all other
            // controls. createTables also compares controlType, so the two types never share a
            // group.
            if (outputInfo[i].controlType == 5) {
                tableOutputInfo.add(outputInfo[i]);
            } else if (outputInfo[i].controlType == 8) {
                tableOutputInfo.add(outputInfo[i]);
            } else if (outputInfo[i].controlType == 6) {
                sbuf.append(createNormalText(outputInfo[i], beanName));
            } else {

                if (HtmlGeneratedUtil.isBIDI) {
                    // Under BIDI each remaining control is wrapped in a span whose dir follows the
                    // field's CtrlDir. The span is closed after the control even when the type
                    // matched none of the builders below.
                    sbuf.append((outputInfo[i].CtrlDir ? "<span dir=\"rtl\">\n" : "<span dir=\"ltr\">\n")); //$NON-NLS-1$ //$NON-NLS-2$
                }

                if (outputInfo[i].controlType == 3)
                    sbuf.append(createListBox(outputInfo[i], beanName));
                else if (outputInfo[i].controlType == 0) {
                    if (HtmlGeneratedUtil.isBIDI && outputInfo[i].isBIDIVisual && outputInfo[i].isDojo && !addedVIFHint) {
	                    sbuf.append(vif_hint);
	                    addedVIFHint = true;
                    }
                    // The bean variant of the edit box reads its value from the getter at request
                    // time, not from a configured default.
                    sbuf.append(createEditBox(outputInfo[i], beanName));
                } else if (outputInfo[i].controlType == 4)
                    sbuf.append(createPasswordField(outputInfo[i], beanName));

                if (HtmlGeneratedUtil.isBIDI) {
                    sbuf.append("</span>\n"); //$NON-NLS-1$
                }

            }
        }

        // check if there are tables and add the content to the jsp file
        if (tableOutputInfo.size() > 0)
            createTables(sbuf, beanName, tableOutputInfo);
        return sbuf.toString();
    }

    private static void createTables(StringBuffer sbuf, String beanName,
            Vector tableOutputInfo) {
        Vector v = new Vector();
        IOPropDefinedInfo prevInfo = null;
        IOPropDefinedInfo currInfo = null;
        Enumeration enumInfo = tableOutputInfo.elements();
        // Splits the deferred entries into runs of neighbours that share both extractName and
        // controlType. A run renders as a Dojo grid when its first entry is a Dojo control and as
        // a plain HTML table otherwise, so the first entry decides for the whole run. Example:
        // under one extractName, types 5, 5, 8 give a two-column run followed by a one-column run.
        while (enumInfo.hasMoreElements()) {
            currInfo = (IOPropDefinedInfo) enumInfo.nextElement();
            // As in generateJSFOutputControls, prevInfo is set to the new run's first entry after
            // a break, so later entries are compared against it.
            if (prevInfo == null
                    || (prevInfo.extractName.equals(currInfo.extractName) &&
                            prevInfo.controlType == currInfo.controlType)) {
                v.add(currInfo);
                prevInfo = currInfo;
            } else {
                if (((IOPropDefinedInfo) v.elementAt(0)).isDojo)
                    groupGrid(v, beanName, sbuf);
                else
                    groupTable(v, beanName, sbuf);
                v = new Vector();
                v.add(currInfo);
                prevInfo = currInfo;
            }
        }
        // Flushes the final run. tableOutputInfo is non-empty whenever this method is called, so v
        // holds at least one entry here.
        if (v.size() > 0)
            if (((IOPropDefinedInfo) v.elementAt(0)).isDojo)
                groupGrid(v, beanName, sbuf);
            else
                groupTable(v, beanName, sbuf);
    }

    private static void groupTable(Vector table, String beanName,
            StringBuffer sbuf) {
        sbuf.append(createTable(table, beanName));
    }

    private static void groupGrid(Vector table, String beanName,
            StringBuffer sbuf) {
        sbuf.append(createGrid(table, beanName));
    }

    /**
     * When called from generateJSFOutputControls, beanName here holds codeBehindClass. Table
     * bindings therefore point at the code-behind class, not at the nested bean that the other JSF
     * controls use.
     */
    private static void groupJSFTable(Vector table, String beanName,
            String tableName, StringBuffer sbuf) {
        sbuf.append(createJSFTable(table, beanName, tableName));
    }

    /**
     * Names the form after the action URI; for example, io/acct.jsp gives io_acct.
     */
    private static String createFormTag(String actionUri, String body) {
        return createFormTag(generateFormName(actionUri), actionUri, body);
    }

    private static String createFormTag(String formName, String actionUri,
            String body) {
        // Non-portlet actions are resolved relative to the page's parent folder ("../" +
        // actionUri) and passed through response.encodeURL at request time. Portlet actions are
        // resolved from the context path instead. In both cases actionUri is pasted into a Java
        // string literal, so it must not contain a double quote.
        String temp = "../" + actionUri; //$NON-NLS-1$
        String URI = "response.encodeURL(\"" + temp + "\")"; //$NON-NLS-1$  //$NON-NLS-2$
        String jsrPortletURI = "response.encodeURL(request.getContextPath() + \"/" + actionUri + "\")";
        // BIDI forms call processSubmit on submit, and createJspHeader emits that function through
        // addBIDIProcessing or addBidiVisualProcessing. The visual branch also writes an ID, which
        // the getElementById in addVIFProcessing needs, and places vif_hint before the body.
        if (HtmlGeneratedUtil.isBIDI) {
            if (!HtmlGeneratedUtil.isBIDIVisual) {
                if (HtmlGeneratedUtil.isJsrPortlet)
                    return "\n<FORM NAME=\"" + formName + "\" METHOD=\"POST\"  onsubmit=\"processSubmit()\"  ACTION='<%= " + jsrPortletURI + "%>'>\n\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                            + body + "\n</FORM>\n"; //$NON-NLS-1$
                else
                    return "\n<FORM NAME=\"" + formName + "\" METHOD=\"POST\"  onsubmit=\"processSubmit()\"  ACTION='<%= " + URI + "%>'>\n\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                            + body + "\n</FORM>\n"; //$NON-NLS-1$
            } else {
                if (HtmlGeneratedUtil.isJsrPortlet)
                    return "\n<FORM ID=\"" + formName + "\" NAME=\"" + formName + "\" METHOD=\"POST\" onsubmit=\"processSubmit()\" ACTION='<%= " + jsrPortletURI + "%>'>\n\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            vif_hint + body + "\n</FORM>\n"; //$NON-NLS-1$
                else
                    return "\n<FORM ID=\"" + formName + "\" NAME=\"" + formName + "\" METHOD=\"POST\" onsubmit=\"processSubmit()\" ACTION='<%= " + URI + "%>'>\n\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            vif_hint + body + "\n</FORM>\n"; //$NON-NLS-1$
            }
        } else {
            if (HtmlGeneratedUtil.isJsrPortlet)
                return "\n<FORM NAME=\"" + formName + "\" METHOD=\"POST\" ACTION='<%= " + jsrPortletURI + "%>'>\n\n" + body + "\n</FORM>\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$						   		  //$NON-NLS-3$
            else
                return "\n<FORM NAME=\"" + formName + "\" METHOD=\"POST\" ACTION='<%= " + URI + "%>'>\n\n" + body + "\n</FORM>\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$						   		  //$NON-NLS-3$
        }
    }

    /**
     * Struts form with no focus attribute.
     */
    public static String createStrutsFormTag(String doActionUri, String body) {
        return createStrutsFormTag(doActionUri, body, null);
    }

    public static String createStrutsFormTag(String doActionUri, String body,
            String focusControl) {
        return createStrutsFormTag(generateFormName(doActionUri), doActionUri,
                body, focusControl);
    }

    private static String createStrutsFormTag(String formName,
            String doActionUri, String body, String focusControl) {
        // doActionUri goes into the action attribute unchanged, and the body sits between the
        // opening and closing html:form tags.
        StringBuffer sbuf = new StringBuffer("\n<html:form action=\"" + doActionUri + "\""); //$NON-NLS-1$ //$NON-NLS-2$
        if (focusControl != null)
            sbuf.append(" focus=\"" + focusControl + "\""); //$NON-NLS-1$ //$NON-NLS-2$
        sbuf.append(">\n" + body + "\n</html:form>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        return sbuf.toString();
    }

    public static String createJSFFormTag(String body, String formName) {

        StringBuffer sbuf = new StringBuffer("\n<f:view>\n"); //$NON-NLS-1$
        sbuf.append("    <hx:scriptCollector id=\"scriptCollector1\">\n"); //$NON-NLS-1$
        sbuf.append("        <h:form styleClass=\"form\" id=\"" + formName + "\">\n"); //$NON-NLS-1$		   //$NON-NLS-2$		   //$NON-NLS-3$
		
		// In visual BIDI mode the form carries the same four hidden VIF state fields that
		// addVIFProcessing writes, with their own starting values. An addEventHandlers call is
		// added after the view, so the page's included scripts must define that function.
		String INPUT	= "<INPUT TYPE=\"HIDDEN\""; //$NON-NLS-1$
		if(HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual){
			sbuf.append(INPUT + " NAME=\"AUTOPUSH\" "				+ "VALUE=\"autoreverse=off autopush=on\" />    \n");			//$NON-NLS-1$
			sbuf.append(INPUT + " NAME=\"LAYERGUESS\" "				+ "VALUE=\"null\" />                         \n");				//$NON-NLS-1$
			sbuf.append(INPUT + " NAME=\"CURSORPOSITION\" "			+ "VALUE=\"1\" />                        \n");			//$NON-NLS-1$
			sbuf.append(INPUT + " NAME=\"KeyboardToggle\" "			+ "VALUE=\"1\" />                        \n");			//$NON-NLS-1$
		}

        sbuf.append(body + "\n"); //$NON-NLS-1$
        sbuf.append("        </h:form>\n"); //$NON-NLS-1$
        sbuf.append("    </hx:scriptCollector>\n"); //$NON-NLS-1$
        sbuf.append("</f:view>\n"); //$NON-NLS-1$
		if(HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual){
			sbuf.append("<script type=\"text/javascript\">addEventHandlers(424);</script>\n");
		}
        return sbuf.toString();
    }

    /**
     * Header for a page with no project, no error page, no focus script and no Dojo, and with
     * left-to-right direction. Outside portlet mode it still opens BODY.
     */
    public static String createJspHeader(String defaultTemplate) {
        return createJspHeader(null, defaultTemplate, false, (String)null, false, null); //$NON-NLS-1$
    }

    public static String createJspHeader(IProject project, String defaultTemplate, boolean includeIOErrorPage, String formName, boolean isRTL, Set dojoRequires) {
        // Output order is: the HTML and page directives, an optional Dojo head, the VIF script
        // includes, and then one of two branches. The template branch adds the hats.tld taglib,
        // the focus script, BODY, IncludeTemplate and, under BIDI, a screenDir div that
        // createJspFooter closes. The plain branch adds only the focus script and BODY. In portlet
        // mode neither branch writes BODY or a focus script.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("<HTML>\n"); //$NON-NLS-1$
        sbuf.append("<%@ page contentType=\"text/html;charset=UTF-8\" "); //$NON-NLS-1$
        // With includeIOErrorPage set, the page directive names ../BasicIOErrorPage.jsp as the
        // error page. The directive is closed the same way in both cases.
        if (includeIOErrorPage)
            sbuf.append("errorPage=\"../BasicIOErrorPage.jsp\" %>\n"); //$NON-NLS-1$
        else
            sbuf.append("%>\n"); //$NON-NLS-1$

        sbuf.append("<%@ page import=\"com.ibm.hats.common.*,com.ibm.hats.runtime.*,com.ibm.hats.web.runtime.WebRequest\" %>\n");  //$NON-NLS-1$ //$NON-NLS-2$
        
        boolean addDojo = false;
        String themeName = "tundra";
        // A head element is written only when Dojo modules are required. It holds the dijit and
        // theme CSS, the Dojo loader and a script of dojo.require lines, and the theme name later
        // becomes the BODY class.
        if ( dojoRequires != null && !dojoRequires.isEmpty()) {
        	addDojo = true;

            sbuf.append("<head>\n");
        	String dojoLoader;
        	String dijitCSS;
        	String themeCSS;
        	// Without a project, the loader and stylesheets use fixed relative paths and the
        	// tundra theme. With a project, JspUpdateForDojo computes them relative to io.jsp in
        	// the project's IO JSP folder, and the theme name it reports replaces tundra.
        	if ( project == null)
        	{
        		dojoLoader = "<script type=\"text/javascript\" src=\"../dojo/dojo/dojo.js\" djconfig=\"isDebug: false, parseOnLoad: true\"></script>\n";
        		dijitCSS = "<link rel=\"stylesheet\" type=\"text/css\" href=\"../../dojo/dijit/themes/dijit.css\">\n"; 
        		themeCSS = "<link rel=\"stylesheet\" type=\"text/css\" href=\"../../dojo/dijit/themes/tundra/tundra.css\">\n"; 
        	}
        	else
        	{
        		IPath containerPath = project.getFile(PathFinder.getIOJspFolder()+File.separator+"io.jsp").getFullPath();
        		dojoLoader = JspUpdateForDojo.getDojoLoader(project, containerPath);
	        	dijitCSS = JspUpdateForDojo.getDijitCSS(project, containerPath);
	        	themeCSS = JspUpdateForDojo.getThemeCSS(project, containerPath);
	        	themeName = JspUpdateForDojo.getThemeName(project);
	        	       		
        	}
        	
            sbuf.append(dijitCSS);
            sbuf.append(themeCSS);

            sbuf.append(dojoLoader);
            sbuf.append("<script type=\"text/javascript\">\n");
            sbuf.append("dojo.require(\"dojo.parser\");\n");

            // Under BIDI the two visual-bidi widget modules are always required, ahead of the
            // caller's statements. They back createEditBox_BidiDojo, the BIDI Dojo password fields
            // and createComboBox.
            if (HtmlGeneratedUtil.isBIDI) {
                sbuf.append("dojo.require(\"bidi.TextBoxVisBidi\");\n");
                sbuf.append("dojo.require(\"bidi.ComboBoxVisBidi\");\n");
            }
            // Each dojoRequires entry is copied as a complete script statement, one per line, in
            // the set's iteration order.
            Iterator iterator = dojoRequires.iterator();
            while ( iterator.hasNext()){
            	String statement = (String)iterator.next();
            	sbuf.append(statement);
            	sbuf.append("\n");
            }
                        
            // Grid-specific script, CSS and Java declarations enter the page only here, when the
            // set contains the data-grid import statement. createGrid's output calls
            // calculateGridColumnWidths and assigns strBuf, data and headers without declaring
            // them.
            boolean containsGrid = dojoRequires.contains(DefineOutputPropDialog.DATAGRID_REQUIRES_IMPORT);
            if ( containsGrid)
            	  sbuf.append(JspUpdateForDojo.getDataGridFunction());
            	
            sbuf.append("</script>\n");

			if ( containsGrid )
			{
				String[] gridCSS;
				if ( project == null)
				{
					gridCSS = new String[2];
					gridCSS[0] =  "<link rel=\"stylesheet\" type=\"text/css\" title=\"Style\" href=\"../../dojo/dojox/grid/resources/Grid.css\">\n";
					gridCSS[1] = "<link rel=\"stylesheet\" type=\"text/css\" title=\"Style\" href=\"../../dojo/dojox/grid/resources/tundraGrid.css\">\n";
				}
				else
				{
	        		IPath containerPath = project.getFile(PathFinder.getIOJspFolder()+File.separator+"io.jsp").getFullPath();
		        	gridCSS = JspUpdateForDojo.getDataGridCSSTags(project, containerPath);
	        	}
				for ( int j=0; j < gridCSS.length; j++)
					sbuf.append(gridCSS[j]);
						
	  		 	sbuf.append("<style type=\"text/css\">\n"); 
	  		   	sbuf.append(JspUpdateForDojo.gridStyle);
	    	  	sbuf.append("</style>\n");

				// gridJavaDeclarations is wrapped in a scriptlet, so it has to be Java code, not
				// markup.
				sbuf.append("<%\n" + JspUpdateForDojo.gridJavaDeclarations + "%>\n");
			}
            sbuf.append("</head>\n");            
        }
		
		// VIF scripts are included after the optional head for every visual BIDI page, whether or
		// not it uses Dojo.
		if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual)
			sbuf.append(addVIFincludes(false));

        if (defaultTemplate != null) {
            sbuf.append("<%@ taglib uri=\"hats.tld\" prefix=\"HATS\" %>\n"); //$NON-NLS-1$
            // Outside portlet mode a non-null formName is first passed through generateFormName.
            // Passing the action URI therefore yields the same name as the FORM tag.
            if (!HtmlGeneratedUtil.isJsrPortlet) {
                if (formName != null) {
                    formName = generateFormName(formName);
                    sbuf.append("<script type=\"text/javascript\">\n"); //$NON-NLS-1$
					// BIDI pages name the focus function setFocusOnPage; non-BIDI pages use
					// setFocus. Under BIDI the submit and unload helpers go into this same script
					// element, which is why they are requested without their own script tags.
					if ( HtmlGeneratedUtil.isBIDI )
						sbuf.append("function setFocusOnPage()\n");	//$NON-NLS-1$ //$NON-NLS-2$
					else
						sbuf.append("function setFocus()\n"); //$NON-NLS-1$  //$NON-NLS-2$	
                    sbuf.append("{\n"); //$NON-NLS-1$
                    // This template variant focuses the first form element whose type is not
                    // hidden, so the hidden set2HATSGV and VIF state fields are passed over.
                    sbuf.append("  if ( document.forms." + formName + " != null )\n"); //$NON-NLS-1$ //$NON-NLS-2$
                    sbuf.append("   {\n"); //$NON-NLS-1$
                    sbuf.append("      for ( i = 0; i < document.forms." + formName + ".elements.length; i++ )\n"); //$NON-NLS-1$ //$NON-NLS-2$
                    sbuf.append("      {\n"); //$NON-NLS-1$
                    sbuf.append("          if ( document.forms." + formName + ".elements[i].type != \"hidden\" )\n"); //$NON-NLS-1$ //$NON-NLS-2$
                    sbuf.append("          {\n"); //$NON-NLS-1$
                    sbuf.append("              document.forms." + formName + ".elements[i].focus();\n"); //$NON-NLS-1$ //$NON-NLS-2$
                    sbuf.append("              return;\n"); //$NON-NLS-1$
                    sbuf.append("          }\n"); //$NON-NLS-1$
                    sbuf.append("       }\n"); //$NON-NLS-1$
                    sbuf.append("   }\n"); //$NON-NLS-1$
                    sbuf.append("}\n"); //$NON-NLS-1$
					if ( HtmlGeneratedUtil.isBIDI )
                    	sbuf.append( (isBIDIVisual ? addBidiVisualProcessing(false) : addBIDIProcessing(false)) );
					
                    sbuf.append("</script>\n"); //$NON-NLS-1$
					sbuf.append("<BODY");
					if ( addDojo )
						sbuf.append(" class=\"" + themeName + "\"");
					// onbeforeunload=processUnload is wired only for logical (non-visual) BIDI.
					// Only addBIDIProcessing defines processUnload; addBidiVisualProcessing emits
					// just processSubmit.
					if ( HtmlGeneratedUtil.isBIDI ) {
						sbuf.append(" onload=\"setFocusOnPage()\"");
						if (!isBIDIVisual)
							sbuf.append(" onbeforeunload=\"processUnload()\" >\n"); //$NON-NLS-1$
						else
							sbuf.append(">\n");							
					}
					else
						sbuf.append(" onload=\"setFocus()\">\n"); //$NON-NLS-1$  //$NON-NLS-2$
                } else{
					// With no form name there is nothing to focus, so BODY gets no onload handler,
					// only the Dojo theme class when Dojo is in use.
					if ( addDojo)
						sbuf.append("<BODY class=\"" + themeName + "\">\n");
					else
                        sbuf.append("<BODY>\n"); //$NON-NLS-1$
                }
                sbuf.append("<HATS:IncludeTemplate templatePath=\"" + defaultTemplate //$NON-NLS-1$
                        + "\" />\n"); //$NON-NLS-1$
            } else if (HtmlGeneratedUtil.isBIDI) {
                // Portlet pages still get processSubmit, which their BIDI forms call. It goes into
                // its own script tag because no focus script was opened.
                sbuf.append( (isBIDIVisual ? addBidiVisualProcessing(true) : addBIDIProcessing(true)) );
            }

            // The screenDir div wraps the template content, and isRTL also right-aligns it.
            if (HtmlGeneratedUtil.isBIDI) {
                if (isRTL)
                    sbuf.append("<div id=\"screenDir\" dir=\"rtl\" align=\"right\" style=\"direction: rtl; text-align: right\">\n"); //$NON-NLS-1$
                else
                    sbuf.append("<div id=\"screenDir\" dir=\"ltr\">\n"); //$NON-NLS-1$
            }
        } else {
            // Without a template, no taglib, IncludeTemplate or screenDir div is written.
            if (!HtmlGeneratedUtil.isJsrPortlet) {
                if (formName != null) {
                    formName = generateFormName(formName);
                    sbuf.append("<script type=\"text/javascript\">\n"); //$NON-NLS-1$
					if ( HtmlGeneratedUtil.isBIDI )
						sbuf.append("function setFocusOnPage()\n");	//$NON-NLS-1$  //$NON-NLS-2$
					else
						sbuf.append("function setFocus()\n"); //$NON-NLS-1$  //$NON-NLS-2$	
                    sbuf.append("{\n"); //$NON-NLS-1$
                    // This variant checks that the form and its first element exist, then focuses
                    // elements[0] whatever its type.
                    sbuf.append("   if ( document.forms." + formName + " != null && document.forms." + formName + ".elements[0] != null )\n"); //$NON-NLS-1$ //$NON-NLS-2$
                    sbuf.append("      document.forms." + formName + ".elements[0].focus()\n"); //$NON-NLS-1$ //$NON-NLS-2$
                    sbuf.append("}\n"); //$NON-NLS-1$
                    if ( HtmlGeneratedUtil.isBIDI )
                    	sbuf.append( (isBIDIVisual ? addBidiVisualProcessing(false) : addBIDIProcessing(false)) );
                    sbuf.append("</script>\n"); //$NON-NLS-1$
                    sbuf.append("<BODY");
                    if ( addDojo )
    					sbuf.append(" class=\"" + themeName + "\"");
                    if ( HtmlGeneratedUtil.isBIDI ) {
						sbuf.append(" onload=\"setFocusOnPage()\"");
                        if (!isBIDIVisual)
                            sbuf.append(" onbeforeunload=\"processUnload()\" >\n");//$NON-NLS-1$
                        else
                            sbuf.append(">\n");
                    }
					else
						sbuf.append(" onload=\"setFocus()\">\n"); //$NON-NLS-1$  //$NON-NLS-2$
                } else if (addDojo)
					sbuf.append("<BODY class=\"" + themeName + "\">\n");
				else
                    sbuf.append("<BODY>\n"); //$NON-NLS-1$				
            } else if (HtmlGeneratedUtil.isBIDI ) {
                sbuf.append( (isBIDIVisual ? addBidiVisualProcessing(true) : addBIDIProcessing(true)) );
            }
        }
        return sbuf.toString();
    }

    /**
     * Emits a scriptlet that passes the request to IOGV.process. Portlet pages get an empty
     * string.
     */
    public static String createIOGVProcessFunction() {
        StringBuffer sbuf = new StringBuffer();
        if (!HtmlGeneratedUtil.isJsrPortlet)
            sbuf.append("<% IOGV.process(new WebRequest(request)); %>\n"); //$NON-NLS-1$
        return sbuf.toString();
    }

    public static String createJSFInputPageHeader(String beanName, String inputCodeBehindClass, String relPath, String defaultTemplate) {
        return createJSFInputPageHeader(beanName, inputCodeBehindClass, relPath, defaultTemplate, false);
    }
	
    public static String createJSFInputPageHeader(String beanName, String inputCodeBehindClass, String relPath, String defaultTemplate, boolean isRTL) {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n"); //$NON-NLS-1$
        sbuf
                .append("<%-- jsf:codeBehind language=\"java\" location=\"/Java Source/" + inputCodeBehindClass + ".java\" --%><%-- /jsf:codeBehind --%>\n"); //$NON-NLS-1$		   //$NON-NLS-2$
        sbuf.append("<%@taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\"%>\n"); //$NON-NLS-1$
        sbuf
                .append("<%@taglib uri=\"http://www.ibm.com/jsf/html_extended\" prefix=\"hx\"%>\n"); //$NON-NLS-1$
        sbuf.append("<HTML>\n"); //$NON-NLS-1$
        sbuf.append("<HEAD>\n"); //$NON-NLS-1$
        sbuf
                .append("<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\" %>\n"); //$NON-NLS-1$
        // Plain pages use ISO-8859-1, while BIDI or DBCS pages switch the page directive to UTF-8.
        // The META tag below declares UTF-8 in every case.
        if (!HtmlGeneratedUtil.isBIDI && !HtmlGeneratedUtil.isDBCS)
            sbuf
                    .append("<%@ page language=\"java\" contentType=\"text/html; charset=ISO-8859-1\" pageEncoding=\"ISO-8859-1\" %>\n"); //$NON-NLS-1$
        else
            sbuf
                    .append("<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\" %>\n"); //$NON-NLS-1$

        sbuf
                .append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"); //$NON-NLS-1$		   //$NON-NLS-2$

		// Visual BIDI pages load the VIF scripts, including the JSF-only vif_jsf.js.
		if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual)
			sbuf.append(addVIFincludes(true));

        // With a template, the hats.tld taglib sits inside HEAD and the template is included first
        // in BODY.
        if (defaultTemplate != null) {
            sbuf.append("<%@ taglib uri=\"hats.tld\" prefix=\"HATS\" %>\n"); //$NON-NLS-1$
            sbuf.append("</HEAD>\n"); //$NON-NLS-1$
            sbuf.append("<BODY>\n"); //$NON-NLS-1$
            sbuf.append("<HATS:IncludeTemplate templatePath=\"" + defaultTemplate //$NON-NLS-1$
                    + "\" />\n"); //$NON-NLS-1$
        } else {
            sbuf.append("</HEAD>\n"); //$NON-NLS-1$
            sbuf.append("<BODY>\n"); //$NON-NLS-1$
        }

        // Opens the screenDir div, which createJspFooter closes as long as isBIDI is still set.
        if (HtmlGeneratedUtil.isBIDI) {
            if (isRTL)
                sbuf.append("<div id=\"screenDir\" dir=\"rtl\">\n"); //$NON-NLS-1$
            else
                sbuf.append("<div id=\"screenDir\" dir=\"ltr\">\n"); //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    public static String createJSFOutputPageHeader(String beanName, String outputCodeBehindClass, String relPath, String defaultTemplate) {
        return createJSFOutputPageHeader(beanName, outputCodeBehindClass, relPath, defaultTemplate, false);
    }

    public static String createJSFOutputPageHeader(String beanName, String outputCodeBehindClass, String relPath, String defaultTemplate, boolean isRTL) {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n"); //$NON-NLS-1$
        // Mirrors createJSFInputPageHeader line for line, apart from the code-behind class named
        // in the codeBehind comment.
        sbuf
                .append("<%-- jsf:codeBehind language=\"java\" location=\"/Java Source/" + outputCodeBehindClass + ".java\" --%><%-- /jsf:codeBehind --%>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        sbuf.append("<%@taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\"%>\n"); //$NON-NLS-1$
        sbuf
                .append("<%@taglib uri=\"http://www.ibm.com/jsf/html_extended\" prefix=\"hx\"%>\n"); //$NON-NLS-1$
        sbuf.append("<HTML>\n"); //$NON-NLS-1$
        sbuf.append("<HEAD>\n"); //$NON-NLS-1$
        sbuf
                .append("<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\" %>\n"); //$NON-NLS-1$

        if (!HtmlGeneratedUtil.isBIDI && !HtmlGeneratedUtil.isDBCS)
            sbuf
                    .append("<%@ page language=\"java\" contentType=\"text/html; charset=ISO-8859-1\" pageEncoding=\"ISO-8859-1\" %>\n"); //$NON-NLS-1$
        else
            sbuf
                    .append("<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\" %>\n"); //$NON-NLS-1$

        sbuf
                .append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"); //$NON-NLS-1$

        if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual)
			sbuf.append(addVIFincludes(true));

        if (defaultTemplate != null) {
            sbuf.append("<%@ taglib uri=\"hats.tld\" prefix=\"HATS\" %>\n"); //$NON-NLS-1$
            sbuf.append("</HEAD>\n"); //$NON-NLS-1$
            sbuf.append("<BODY>\n"); //$NON-NLS-1$
            sbuf.append("<HATS:IncludeTemplate templatePath=\"" + defaultTemplate //$NON-NLS-1$
                    + "\" />\n"); //$NON-NLS-1$
        } else {
            sbuf.append("</HEAD>\n"); //$NON-NLS-1$
            sbuf.append("<BODY>\n"); //$NON-NLS-1$
        }

        if (HtmlGeneratedUtil.isBIDI) {
            if (isRTL)
                sbuf.append("<div id=\"screenDir\" dir=\"rtl\">\n"); //$NON-NLS-1$
            else
                sbuf.append("<div id=\"screenDir\" dir=\"ltr\">\n"); //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    public static String createStrutsInputPageHeader(String defaultTemplate,
            boolean legacyTaglib) {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("<HTML>\n"); //$NON-NLS-1$
        sbuf.append("<HEAD>\n"); //$NON-NLS-1$
        // The Struts header always declares UTF-8, regardless of isBIDI or isDBCS, and opens no
        // screenDir div.
        sbuf
                .append("<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\"%>\n"); //$NON-NLS-1$
        sbuf
                .append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"); //$NON-NLS-1$
        // legacyTaglib chooses the older jakarta taglib URIs over the struts.apache.org ones. Both
        // bind the html prefix that the Struts builders use.
        if (legacyTaglib) {
            sbuf.append("<%@taglib uri=\"http://jakarta.apache.org/struts/tags-html\" prefix=\"html\"%>\n");  //$NON-NLS-1$
            sbuf.append("<%@taglib uri=\"http://jakarta.apache.org/struts/tags-bean\" prefix=\"bean\"%>\n");  //$NON-NLS-1$
        } else {
            sbuf.append("<%@taglib uri=\"http://struts.apache.org/tags-html\" prefix=\"html\"%>\n");  //$NON-NLS-1$
            sbuf.append("<%@taglib uri=\"http://struts.apache.org/tags-bean\" prefix=\"bean\"%>\n");  //$NON-NLS-1$
        }

        if (defaultTemplate != null) {
            sbuf.append("<%@ taglib uri=\"hats.tld\" prefix=\"HATS\" %>\n"); //$NON-NLS-1$
            sbuf.append("</HEAD>\n"); //$NON-NLS-1$
            sbuf.append("<BODY>\n"); //$NON-NLS-1$
            sbuf.append("<HATS:IncludeTemplate templatePath=\"" + defaultTemplate //$NON-NLS-1$
                    + "\" />\n"); //$NON-NLS-1$
        } else {
            sbuf.append("</HEAD>\n"); //$NON-NLS-1$
            sbuf.append("<BODY>\n"); //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    /**
     * These closing tags match what the headers opened: the screenDir div under BIDI, BODY outside
     * portlet mode, and then HTML.
     */
    public static String createJspFooter() {
        StringBuffer sbuf = new StringBuffer();

        if (HtmlGeneratedUtil.isBIDI)
            sbuf.append("</div>\n"); //$NON-NLS-1$
        if (!HtmlGeneratedUtil.isJsrPortlet)
            sbuf.append("</BODY>\n"); //$NON-NLS-1$
        sbuf.append("</HTML>\n"); //$NON-NLS-1$
        return sbuf.toString();
    }

    public static String createJspUseBean(String beanName, String packageName) {
        return createJspUseBean(beanName, packageName, null);
    }

    public static String createJspUseBean(String beanName, String packageName,
            IOPropDefinedInfo[] getFromGVInput) {
        // Declares a request-scoped bean whose type and class are both packageName, so packageName
        // must be a fully qualified class name. property=* copies matching request parameters.
        // Each getFromGVInput entry then overwrites its own property with a global variable, named
        // by its first controlConfig element and read at request time through GET_HATS_GV.
        StringBuffer sbuf = new StringBuffer("\n<jsp:useBean id=\"" + beanName //$NON-NLS-1$
                + "\" type=\"" + packageName + "\" class=\"" + packageName + "\" scope=\"request\">\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        sbuf.append("   <jsp:setProperty name=\"" + beanName + "\" property=\"*\" />\n"); //$NON-NLS-1$ //$NON-NLS-2$

        if (getFromGVInput != null) {
            for (int i = 0; i < getFromGVInput.length; i++) {
                // controlConfig must hold a String at index 0; an empty vector throws
                // ArrayIndexOutOfBoundsException.
                String gvName = (String) getFromGVInput[i].controlConfig.elementAt(0);
                String temp = MessageFormat.format(GET_HATS_GV, new String[] { gvName });
                sbuf.append("   <jsp:setProperty name=\"" + beanName + "\" property=\"" + getFromGVInput[i].propName + "\" value=\"" + temp + "\" />\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            }
        }

        sbuf.append("</jsp:useBean>\n"); //$NON-NLS-1$
        return sbuf.toString();
    }

    public static StringBuffer generateSetPoolNameAndDoTransactionCalls(
            String beanName, String poolName) {
        // Emits the scriptlets that configure and then run the bean. Under BIDI the reordering
        // setters come first, so they are in place when the transaction call at the end runs.
        StringBuffer sbuf = new StringBuffer(110);

        if (HtmlGeneratedUtil.isBIDI) {
            if (HtmlGeneratedUtil.isInpBIDIVisual)
                sbuf.append("\n<% " + beanName + ".setPromptReordering(\"false\"); %>"); //$NON-NLS-1$ //$NON-NLS-2$
            else
                sbuf.append("\n<% " + beanName + ".setPromptReordering(\"true\"); %>"); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$

            // For logical output the bean also gets RTL orientation turned off and the round-trip
            // flag. For visual output only extract reordering is turned off.
            if (HtmlGeneratedUtil.isOutBIDIVisual)
                sbuf.append("\n<% " + beanName + ".setExtractReordering(\"false\"); %>"); //$NON-NLS-1$  //$NON-NLS-2$
            else {
                sbuf.append("\n<% " + beanName + ".setExtractReordering(\"true\"); %>"); //$NON-NLS-1$ //$NON-NLS-2$
                sbuf.append("\n<% " + beanName + ".setExtractRTLTextOrientation(\"false\"); %>"); //$NON-NLS-1$ //$NON-NLS-2$
                sbuf.append("\n<% " + beanName + ".setPreventBidiRoundTrip(\"" + HtmlGeneratedUtil.isPreventBidiRoundTrip + "\"); %>");  //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        // Servlet pages call doHPTransaction(request,response). Portlet pages call
        // processRequest(), preceded by setHPubStartPoolName only for the first page in the chain.
        if (!HtmlGeneratedUtil.isJsrPortlet)
            sbuf.append("\n<% " + beanName + ".doHPTransaction(request,response); %>\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
        else {
            if (HtmlGeneratedUtil.firstInChain)
                sbuf.append("\n<% " + beanName + ".setHPubStartPoolName(\"" + HtmlGeneratedUtil.fqPoolName + "\"); %>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            sbuf.append("\n<% " + beanName + ".processRequest(); %>\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return sbuf;
    }

    public static String createVIF(IOPropDefinedInfo controlInfo,
            String formActionUri) {

        // Builds a visual input field for visual BIDI forms: a two-cell table holding the label
        // and a field whose markup is chosen at request time from the User-Agent header.
        String defaultValue = "";//$NON-NLS-1$
	    String formName = "";//$NON-NLS-1$

        // The configured default is converted from logical to visual order, with !CtrlDir as the
        // direction flag. The field below forces bidi-override with ltr direction, so it shows
        // characters in stored order.
        if (controlInfo.controlConfig != null && controlInfo.controlConfig.size() > 0) {
			HatsBIDIServices hats_bidi = new HatsBIDIServices();
			defaultValue = (String) controlInfo.controlConfig.elementAt(0);
			defaultValue = hats_bidi.convertLogicalToVisual(defaultValue, !controlInfo.CtrlDir, true);
		}

        StringBuffer sbuf = new StringBuffer();
        sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");//$NON-NLS-1$ 
        sbuf.append("<tr><td>"); //$NON-NLS-1$ 
        sbuf.append("\n<LABEL><span dir=\"ltr\">" + controlInfo.label + "</span>\n");//$NON-NLS-1$ 
        sbuf.append("</LABEL>"); //$NON-NLS-1$
        sbuf.append("</td><td>\n"); //$NON-NLS-1$ 

	    // formName feeds the setCursorPosition and setFocus handlers. When no action URI is known
	    // it stays empty, and the handlers receive ''.
	    if (formActionUri != null)
	    		formName = generateFormName(formActionUri);

        
        // Browsers whose User-Agent contains MSIE get a one-row TEXTAREA; other browsers get an
        // INPUT. Both align right for RTL fields and route key, mouse and clipboard events to
        // script functions the page must define. The TEXTAREA carries the default as element
        // content, the INPUT as its value attribute.
        sbuf.append("<%if(request.getHeader(\"User-Agent\").indexOf(\"MSIE\") != -1){ %> \n" + //$NON-NLS-1$
                    "<TEXTAREA  ROWS=1 WRAP=OFF type=\"text\" onKeyPress=\"keyPress(event)\" onPaste=\"pasteText(this)\"   \n" +  //$NON-NLS-1$ 
                    "        style=\"ime-mode:inactive;  OVERFLOW: hidden; POSITION: relative; unicode-bidi: bidi-override; DIRECTION: ltr;  TEXT-ALIGN: " +   //$NON-NLS-1$  
                                     (controlInfo.CtrlDir ? "right" : "left") + " \"             \n" +  //$NON-NLS-1$ 
                    "        onClick=\"setCursorPosition(1, '" + formName + "')\" name=\"" + controlInfo.propName + "\" onBlur=\"killFocus(this,event)\"                                            \n" + //$NON-NLS-1$ //$NON-NLS-2$ 
                    "        onfocus=\"setFocus(this, '" + formName + "')\" onkeydown=\"keyDown(event)\" onkeyup=\"keyUp(event)\"                                                \n" +  //$NON-NLS-1$ 
                    "        onselect=\"handleSelect(event)\" onmouseout=\"mouseLeave(this)\" onmouseup=\"mouseUp(event,this)\" onmousedown=\"mouseDown(event)\"                 \n" +   //$NON-NLS-1$ 
                    "        ondblclick=\"mouseDblClick()\" oncut=\"cutText(this)\" oncopy=\"copyText(this)\" >"  + defaultValue + "</TEXTAREA>                       \n" +  //$NON-NLS-1$ 
                    "<%} else {%>                                                                                                                                            \n" +  //$NON-NLS-1$ 
                    "<input value=\"" + defaultValue + "\" type=\"text\" onKeyPress=\"keyPress(event)\" onPaste=\"pasteText(this)\"                                  \n" +  //$NON-NLS-1$ 
                    "                                   style=\"POSITION: relative; unicode-bidi: bidi-override; DIRECTION: ltr;  TEXT-ALIGN: " +   //$NON-NLS-1$  
                                     (controlInfo.CtrlDir ? "right" : "left") + " \"                        \n" +  //$NON-NLS-1$ 
                    "        onClick=\"setCursorPosition(1, '" + formName + "')\" name=\"" + controlInfo.propName + "\" onBlur=\"killFocus(this,event)\"             \n" + //$NON-NLS-1$ //$NON-NLS-2$ 
                    "        onfocus=\"setFocus(this, '" + formName + "')\" onkeydown=\"keyDown(event)\" onkeyup=\"keyUp(event)\"                     \n" + //$NON-NLS-1$ 
                    "        onselect=\"handleSelect(event)\" onmouseout=\"mouseLeave(this)\" onmouseup=\"mouseUp(event,this)\"                       \n" +   //$NON-NLS-1$ 
                    "        onmousedown=\"mouseDown(event)\" ondblclick=\"mouseDblClick()\" oncut=\"cutText(this)\" oncopy=\"copyText(this)\" >  \n" +  //$NON-NLS-1$ 
                    "<%} %>"); //$NON-NLS-1$
        sbuf.append("\n</td></tr></TABLE>\n<BR>\n"); //$NON-NLS-1$ 
		return sbuf.toString();
	}

    public static String createEditBox_BidiDojo(IOPropDefinedInfo controlInfo, String beanName) {
        // Renders a bidi.TextBoxVisBidi Dojo widget declared through data-dojo-props, with the
        // label and the widget in a table whose direction follows CtrlDir.
        String defaultValue = "";
        if (controlInfo.controlConfig != null
                && controlInfo.controlConfig.size() > 0)
            defaultValue = (String) controlInfo.controlConfig.elementAt(0);

        StringBuffer sbuf = new StringBuffer();
        sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");
        sbuf.append("<tr><td>");
        sbuf.append("\n<LABEL><span dir=\"ltr\">" + controlInfo.label
                + "</span>\n");
        sbuf.append("</LABEL></td><td>\n");
        // isVisualMode echoes the entry's isBIDIVisual, isVisualInput is added only in visual
        // mode, and autoPush is always on. For a visual RTL field this yields isVisualMode: true,
        // isVisualInput: true, dir: 'rtl', autoPush: true.
        sbuf.append("\n<div id=\"bidiInput\" name=\"" + controlInfo.propName +
        		"\" data-dojo-type=\"bidi.TextBoxVisBidi\" " +
        		"data-dojo-props=\"isVisualMode: " + controlInfo.isBIDIVisual +  
        		(controlInfo.isBIDIVisual? ", isVisualInput: true": "") + 
        		", dir: '" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "', autoPush: true");

        // With a bean, the value becomes a JSP expression that calls the getter, for example <%=
        // io.getAcct() %>. For an RTL field in logical mode the getter result first passes through
        // bidi_bean.ConvertLogicalLtrToLogicalRtl. Without a bean, the configured default is used,
        // converted to visual order when the entry is visual.
        if (beanName != null) {
            defaultValue = beanName + "."
                    + HtmlGeneratedUtil.convert2GetterName(controlInfo.propName)
                    + "()"; //$NON-NLS-2$ //$NON-NLS-1$
            if (isBIDI && isBIDIVisual && !(controlInfo.isDojo))
                defaultValue = beanName + "." + "bidi_bean.ConvertVisualToLogical("
                        + defaultValue + ",true," + !(controlInfo.CtrlDir) + ",true)";
            else if (isBIDI && controlInfo.CtrlDir && !isBIDIVisual)
                defaultValue = beanName + "." + "bidi_bean.ConvertLogicalLtrToLogicalRtl("
                        + defaultValue + ")";
            defaultValue = "<%= " + defaultValue + " %>";
		} else {
			HatsBIDIServices hats_bidi = new HatsBIDIServices();
			if(controlInfo.isBIDIVisual) {
				defaultValue = hats_bidi.convertLogicalToVisual(defaultValue, !controlInfo.CtrlDir, true);
			}
		}
        // The value sits in single quotes inside a double-quoted attribute, so a value containing
        // either quote breaks the markup. A missing default prints as empty.
        sbuf.append(", value: '" + defaultValue + "'\">\n</div>\n</td></tr></TABLE>");
        return sbuf.toString();
    }
    
    public static String createEditBox(IOPropDefinedInfo controlInfo) {
        // Under BIDI, Dojo edit boxes go to createEditBox_BidiDojo with no bean, so they show the
        // configured default.
        if (isBIDI && controlInfo.isDojo)
            return createEditBox_BidiDojo(controlInfo, null);

        // A null or empty controlConfig leaves defaultValue null, and then no VALUE attribute is
        // written.
        String defaultValue = null;
        if (controlInfo.controlConfig != null
                && controlInfo.controlConfig.size() > 0)
            defaultValue = (String) controlInfo.controlConfig.elementAt(0);

        StringBuffer sbuf = new StringBuffer();

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("<tr><td>"); //$NON-NLS-1$
            sbuf.append("\n<LABEL><span dir=\"ltr\">" + controlInfo.label + "</span>\n");  //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("</LABEL>");  //$NON-NLS-1$
            sbuf.append("</td><td>\n"); //$NON-NLS-1$
        } else {
            sbuf.append("\n<LABEL>" + controlInfo.label + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("</LABEL>"); //$NON-NLS-1$
        }
        
        if (HtmlGeneratedUtil.isBIDI)
            sbuf.append("<input dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\" type=\"text\" name=\"" + controlInfo.propName + "\"");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        else
            sbuf.append("<input type=\"text\" name=\"" + controlInfo.propName + "\""); //$NON-NLS-1$ //$NON-NLS-2$
        
        if (defaultValue != null)
            sbuf.append(" VALUE=\"" + defaultValue + "\"");
        
        // This point is reached with isDojo set only when BIDI is off, because BIDI Dojo boxes
        // returned earlier, so the widget is a plain dijit.form.TextBox.
        if (controlInfo.isDojo) {
            sbuf.append(" dojotype=\"dijit.form.TextBox\"");
        }
        
        // In logical BIDI mode the alt attribute holds the field's direction label. processSubmit
        // from addBIDIProcessing puts alt in front of the value on submit. keyDown(this) switches
        // alt between the two labels when Ctrl+Shift is pressed: the left Shift selects LTR,
        // otherwise RTL.
        if (HtmlGeneratedUtil.isBIDI && !HtmlGeneratedUtil.isBIDIVisual) {
            sbuf.append(" alt=\"");
            if (controlInfo.CtrlDir)
                sbuf.append(HPubHODCommonBIDI.RTL_LABEL);
            else
                sbuf.append(HPubHODCommonBIDI.LTR_LABEL);
            sbuf.append("\" onkeydown=\"keyDown(this)\" ");
        }
        
        // Under BIDI, the table opened around the label is closed right after the input.
        if (HtmlGeneratedUtil.isBIDI)
            sbuf.append(">\n</td></tr></TABLE>"); //$NON-NLS-1$
        else
            sbuf.append(">");
        
        sbuf.append("\n<BR>\n"); //$NON-NLS-1$
        return sbuf.toString();
    }

    public static String createEditBox(IOPropDefinedInfo controlInfo,
            String beanName) {
    	
        // special processing for Dojo controls
        if (isBIDI && controlInfo.isDojo)
            return createEditBox_BidiDojo(controlInfo, beanName);
        
        // Output edit box whose value is read from the bean at request time, through the getter
        // that convert2GetterName names.
        StringBuffer sbuf = new StringBuffer();

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");//$NON-NLS-1$ 
            sbuf.append("<tr><td>\n"); //$NON-NLS-1$
            sbuf.append("\n<LABEL><span dir=\"ltr\">" + controlInfo.label + "</span>\n");//$NON-NLS-1$ //$NON-NLS-2$
        } else { 
            sbuf.append("\n<LABEL>" + controlInfo.label + "\n");//$NON-NLS-1$ //$NON-NLS-2$
        }

        sbuf.append("</LABEL>\n");//$NON-NLS-1$

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("</td><td>\n");//$NON-NLS-1$
        }

        // Example: bean io and property acct give io.getAcct(). In visual BIDI mode this is
        // wrapped as bidi_bean.ConvertVisualToLogical(io.getAcct(),true,<!CtrlDir>,true). In
        // logical mode an RTL field wraps it in ConvertLogicalLtrToLogicalRtl instead, and an LTR
        // field keeps the plain getter.
        String value = beanName + "."
                + HtmlGeneratedUtil.convert2GetterName(controlInfo.propName)
                + "()";//$NON-NLS-1$ //$NON-NLS-2$

        if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual && !(controlInfo.isDojo)) {
            value = beanName + "." + "bidi_bean.ConvertVisualToLogical("//$NON-NLS-1$ //$NON-NLS-2$
                    + value + ",true," + !(controlInfo.CtrlDir) + ",true)";//$NON-NLS-1$ //$NON-NLS-2$
        }

        // IF this is not a dojo control, then we need to check if the field
        // direction is different from screen direction
        else if (HtmlGeneratedUtil.isBIDI && controlInfo.CtrlDir && !HtmlGeneratedUtil.isBIDIVisual) {
            value = beanName + "." + "bidi_bean.ConvertLogicalLtrToLogicalRtl("//$NON-NLS-1$ //$NON-NLS-2$
                    + value + ")";//$NON-NLS-1$
        }

        sbuf.append("<input type=\"text\" name=\"" + controlInfo.propName + "\" VALUE=\"<%= " + value + " %>\"");//$NON-NLS-1$ //$NON-NLS-2$

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append(" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\" ");//$NON-NLS-1$ //$NON-NLS-2$
        }

        // Without BIDI, a Dojo entry becomes a dijit.form.TextBox, because BIDI Dojo entries
        // returned at the top.
        if (controlInfo.isDojo) {
            if (HtmlGeneratedUtil.isBIDI) {
                sbuf.append(" dojotype=\"bidi.TextBoxVisBidi\"");
                sbuf.append(" isVisualMode=\"" + controlInfo.isBIDIVisual + "\"");
                sbuf.append(" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\"");
                sbuf.append(" autoPush=\"true\"");
                if (controlInfo.isBIDIVisual)
                	sbuf.append(" isVisualInput=\"true\"");
            }
            else {
                sbuf.append(" dojotype=\"dijit.form.TextBox\"");
            }
        }

        // Logical BIDI mode adds the direction label in alt, which processSubmit puts in front of
        // the value on submit. Unlike the input variant, no keyDown handler is attached.
        if (HtmlGeneratedUtil.isBIDI && !HtmlGeneratedUtil.isBIDIVisual) {
            sbuf.append(" alt=\"");//$NON-NLS-1$
            if (controlInfo.CtrlDir)
                sbuf.append(HPubHODCommonBIDI.RTL_LABEL);
            else
                sbuf.append(HPubHODCommonBIDI.LTR_LABEL);
            sbuf.append("\"");//$NON-NLS-1$
        }

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append(">\n</td></tr></TABLE>\n"); //$NON-NLS-1$
        } else {
            sbuf.append(">\n"); //$NON-NLS-1$
        }

        sbuf.append("<BR>\n"); //$NON-NLS-1$
        return sbuf.toString();
    }

    public static String createCheckBox(IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();

        // The LABEL wraps the whole control, including the BIDI table, so clicking the caption
        // toggles the box.
        sbuf.append("\n<LABEL for=\"" + controlInfo.propName + "\">\n");//$NON-NLS-1$ //$NON-NLS-2$
        if (HtmlGeneratedUtil.isBIDI) sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\"><tr><td>");//$NON-NLS-1$ //$NON-NLS-2$
        sbuf.append("<input type=\"checkbox\" name=\"" + controlInfo.propName + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        
        // controlConfig must not be null here. Its first element, when present, is the value
        // submitted while the box is checked; otherwise the browser's default value is sent.
        Vector v = controlInfo.controlConfig;
        if (v.size() > 0) {
            String value = (String) v.elementAt(0);
            // An RTL logical field gets the same two-step conversion that the generate methods
            // apply to labels. It works on a local String, so the entry itself is unchanged.
            if (HtmlGeneratedUtil.isBIDI) {
                HatsBIDIServices hats_bidi = new HatsBIDIServices();
                if (controlInfo.CtrlDir && !controlInfo.isBIDIVisual) {
                    value = hats_bidi.convertLogicalToVisual(value, false, true);
                    value = hats_bidi.convertVisualToLogical(value, true, true);
                }
            }
            sbuf.append(" value=\"" + value + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (controlInfo.isDojo)
            sbuf.append(" dojotype=\"dijit.form.CheckBox\"");
        sbuf.append(">\n"); //$NON-NLS-1$
        
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("</td><td>");
            sbuf.append("<span dir=\"ltr\">" + controlInfo.label + "</span>\n");  //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("</td></tr></TABLE>\n");
        } else {
            sbuf.append(controlInfo.label + "\n");  //$NON-NLS-1$ //$NON-NLS-2$
        }
        sbuf.append("</LABEL>\n<BR>\n"); //$NON-NLS-1$
        return sbuf.toString();
    }

    public static String createPasswordField(IOPropDefinedInfo controlInfo) {
        String defaultValue = null;
        if (controlInfo.controlConfig != null
                && controlInfo.controlConfig.size() > 0)
            defaultValue = (String) controlInfo.controlConfig.elementAt(0);

        StringBuffer sbuf = new StringBuffer();
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");//$NON-NLS-1$ 
            sbuf.append("<tr><td>"); //$NON-NLS-1$ 
            sbuf
                    .append("\n<LABEL><span dir=\"ltr\">" + controlInfo.label  //$NON-NLS-1$
                            + "</span>\n");//$NON-NLS-1$
            sbuf.append("</LABEL>"); //$NON-NLS-1$
            sbuf.append("</td><td>\n"); //$NON-NLS-1$
        } else {
            sbuf.append("\n<LABEL>" + controlInfo.label + "\n"); //$NON-NLS-1$
        }

        sbuf.append("<input type=\"password\" name=\"" + controlInfo.propName + "\"");  //$NON-NLS-1$ //$NON-NLS-2$

        // ALT=bidi-nodojo is written only when a default exists. processSubmit from
        // addBidiVisualProcessing looks for that marker on password inputs and reorders their
        // value with JSReorder before submit.
        if (defaultValue != null){
            if (HtmlGeneratedUtil.isBIDI && controlInfo.isBIDIVisual && !(controlInfo.isDojo))
                sbuf.append(" ALT=\"bidi-nodojo\" ");
            sbuf.append(" VALUE=\"" + defaultValue + "\"");
        }

        // Dojo password fields become text-box widgets. Under BIDI their visual-mode settings
        // match those of createEditBox_BidiDojo, but are written as attributes rather than
        // data-dojo-props.
        if (controlInfo.isDojo) {
            if (HtmlGeneratedUtil.isBIDI) {
                sbuf.append(" dojotype=\"bidi.TextBoxVisBidi\"");
                sbuf.append(" isVisualMode=\"" + controlInfo.isBIDIVisual + "\"");
                sbuf.append(" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\"");
                sbuf.append(" autoPush=\"true\"");
                if (controlInfo.isBIDIVisual)
                	sbuf.append(" isVisualInput=\"true\"");
            }
            else {
                sbuf.append(" dojotype=\"dijit.form.TextBox\"");
            }
        }

		// Without BIDI, the LABEL is closed after the input so it wraps the field. Under BIDI it
		// was already closed in the first table cell.
		if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("></td></tr></TABLE>\n<BR>\n"); //$NON-NLS-1$
        } else {
            sbuf.append(">\n</LABEL>\n<BR>\n"); //$NON-NLS-1$
        }

        return sbuf.toString();
    }

    public static String createPasswordField(IOPropDefinedInfo controlInfo,
            String beanName) {
        StringBuffer sbuf = new StringBuffer();
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");//$NON-NLS-1$
            sbuf.append("<tr><td>"); //$NON-NLS-1$
            sbuf.append("\n<LABEL><span dir=\"ltr\">" + controlInfo.label + "</span>\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("</LABEL>"); //$NON-NLS-1$
            sbuf.append("</td><td>\n"); //$NON-NLS-1$
        } else {
            sbuf.append("<LABEL>" + controlInfo.label + "\n");//$NON-NLS-1$ //$NON-NLS-2$
        }

        String value = beanName
                + "."
                + HtmlGeneratedUtil.convert2GetterName(controlInfo.propName)
                + "()";//$NON-NLS-1$ //$NON-NLS-2$

        // In visual mode the getter result is converted with !outScrnDir, the page's output
        // direction, rather than the field's CtrlDir used by the edit box. This applies to Dojo
        // fields as well.
        if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual)
            value = beanName
                    + "."
                    + "bidi_bean.ConvertVisualToLogical(" + value + ",true," + !(outScrnDir) + ",true)";  //$NON-NLS-1$ //$NON-NLS-2$
        
        sbuf.append("<input type=\"password\" name=\"" + controlInfo.propName + "\" VALUE=\"<%= " + value + " %>\"");//$NON-NLS-1$ //$NON-NLS-2$
        
        if (controlInfo.isDojo) {
            if (HtmlGeneratedUtil.isBIDI) {
                sbuf.append(" dojotype=\"bidi.TextBoxVisBidi\"");
                sbuf.append(" isVisualMode=\"" + controlInfo.isBIDIVisual + "\"");
                sbuf.append(" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\"");
                sbuf.append(" autoPush=\"true\"");
                if (controlInfo.isBIDIVisual)
                	sbuf.append(" isVisualInput=\"true\"");
            }
            else {
                sbuf.append(" dojotype=\"dijit.form.TextBox\"");
            }
        }
            
                    
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("></td></tr></TABLE>\n<BR>\n"); //$NON-NLS-1$
        } else {
            sbuf.append(">\n</LABEL>\n<BR>\n"); //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    public static String createRadioList(IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<span dir=\"ltr\">" + controlInfo.label + "</span><BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            sbuf.append("\n" + controlInfo.label + "\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }

		HatsBIDIServices hats_bidi = new HatsBIDIServices();
		
		if (HtmlGeneratedUtil.isBIDI)
        	sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");//$NON-NLS-1$

        // The CaptionValueObject items are changed in place. In visual mode each caption gets an
        // LRO entity prefix, and in logical RTL mode each value goes through the two-step
        // conversion. The entries are shared with the caller, so generating the same definition
        // twice adds the prefix twice.
        Vector v = controlInfo.controlConfig;
        for (int j = 0; j < v.size(); j++) {
            CaptionValueObject data = (CaptionValueObject) v.elementAt(j);
            if (HtmlGeneratedUtil.isBIDI) {
                if(controlInfo.isBIDIVisual)
                	data.caption = LRO + data.caption;
                else if (controlInfo.CtrlDir) {
                    data.value = hats_bidi.convertLogicalToVisual(data.value, false, true);
                    data.value = hats_bidi.convertVisualToLogical(data.value, true, true);
                }
				sbuf.append("<tr><td>");//$NON-NLS-1$
            }
            // Each radio gets the id propName + "R" + index, so acct gives acctR0, acctR1 and so
            // on. The first radio starts checked, so a value is submitted whenever there is at
            // least one item.
            sbuf.append("<input type=\"radio\" NAME=\"" + controlInfo.propName + "\" VALUE=\"" + data.value + "\" id=\""//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					  + controlInfo.propName+"R"+j +"\"");				//$NON-NLS-1$
            if (controlInfo.isDojo)
                sbuf.append(" dojotype=\"dijit.form.RadioButton\"");
            if (j == 0)
                sbuf.append(" checked=\"checked\"");
            if (HtmlGeneratedUtil.isBIDI)
                sbuf.append("></td><td>");//$NON-NLS-1$
            else
                sbuf.append(">");//$NON-NLS-1$
            sbuf.append("\n" + data.caption + "\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			if (HtmlGeneratedUtil.isBIDI)
				sbuf.append("</td></tr>");
        }
		if (HtmlGeneratedUtil.isBIDI)
			sbuf.append("\n</TABLE>");

        sbuf.append("<BR>\n"); //$NON-NLS-1$
        return sbuf.toString();
    }

    public static String createListBox(IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();

        // Under BIDI the label is placed directly in a tr with no td, followed by a second tr that
        // holds the select. In logical mode the select is also wrapped in a span with the field's
        // direction.
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\"><tr>");//$NON-NLS-1$
            sbuf.append("\n<span dir=\"ltr\">" + controlInfo.label + "</span>\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("</tr><tr>\n"); //$NON-NLS-1$
        } else {
            sbuf.append("\n" + controlInfo.label + "\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }

		HatsBIDIServices hats_bidi = new HatsBIDIServices();
		
        if(HtmlGeneratedUtil.isBIDI && !controlInfo.isBIDIVisual){
			sbuf.append("\n<span dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");//$NON-NLS-1$
        }
        
        sbuf.append("<select name=\"" + controlInfo.propName + "\" size=\"3\">\n"); //$NON-NLS-1$ //$NON-NLS-2$

        Vector v = controlInfo.controlConfig;
        // Captions or values are rewritten in place as in createRadioList, but the logical RTL
        // conversion uses the flags (true,true) and then (true,false). The first option is
        // preselected, and the box shows three rows.
        for (int j = 0; j < v.size(); j++) {
            CaptionValueObject data = (CaptionValueObject) v.elementAt(j);
            if (HtmlGeneratedUtil.isBIDI){
                if(controlInfo.isBIDIVisual)
                	data.caption = LRO + data.caption;
				else if (controlInfo.CtrlDir) {
                    data.value = hats_bidi.convertLogicalToVisual(data.value, true, true);
                    data.value = hats_bidi.convertVisualToLogical(data.value, true, false);
                }
            }
            sbuf.append("<option value=\"" + data.value + "\"");//$NON-NLS-1$ //$NON-NLS-2$
            if (j == 0)
                sbuf.append(" selected=\"selected\"");//$NON-NLS-1$
            sbuf.append(">" + data.caption + "</option>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        sbuf.append("</select>\n<BR>\n"); //$NON-NLS-1$
        
        if(HtmlGeneratedUtil.isBIDI && !controlInfo.isBIDIVisual){
        	sbuf.append("</span>");
        }
        
		if (HtmlGeneratedUtil.isBIDI){
			sbuf.append("</tr></TABLE>");
		}
        
		return sbuf.toString();
    }

    public static String createComboBox(IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");
            sbuf.append("<tr><span dir=\"ltr\">" + controlInfo.label + "</span>");
            sbuf.append("</tr><tr>\n");
        } else {
            sbuf.append("\n" + controlInfo.label + "\n<BR>\n");
        }

		HatsBIDIServices hats_bidi = new HatsBIDIServices();
		
        if(HtmlGeneratedUtil.isBIDI && !controlInfo.isBIDIVisual){
			sbuf.append("\n<span dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");
        }

        // Under BIDI the select becomes a bidi.ComboBoxVisBidi widget configured through
        // data-dojo-props, as in createEditBox_BidiDojo. Otherwise it is a dijit.form.ComboBox,
        // whatever the entry's isDojo flag.
        if (HtmlGeneratedUtil.isBIDI)
        		sbuf.append("<select name=\"" + controlInfo.propName + "\" " +
        					"data-dojo-type=\"bidi.ComboBoxVisBidi\"" +
        					" data-dojo-props=\"isVisualMode: " + controlInfo.isBIDIVisual + 
        					(controlInfo.isBIDIVisual ? ", isVisualInput: true" : "") + 
                    		", dir: '" + (controlInfo.CtrlDir ? "rtl" : "ltr") +
                    		"', autoPush: true\">");
        else
                sbuf.append("<select name=\"" + controlInfo.propName + "\" size=\"3\" dojotype=\"dijit.form.ComboBox\">\n");

        // Unlike the list builders, this controlConfig holds plain Strings. Each becomes an option
        // with no value attribute, so the option text is what gets submitted, and the first option
        // is preselected.
        Vector v = controlInfo.controlConfig;
        for (int j = 0; j < v.size(); j++) {
            String data = (String) v.elementAt(j);
            sbuf.append("<option" );
            if (j == 0) sbuf.append(" selected=\"selected\"");
            sbuf.append(">" + data + "</option>\n");
        }
        sbuf.append("</select>\n");

        if(HtmlGeneratedUtil.isBIDI && !controlInfo.isBIDIVisual){
        	sbuf.append("</span>");
        }
        if (HtmlGeneratedUtil.isBIDI){
			sbuf.append("</tr></TABLE>");
		}
        sbuf.append("<BR>\n");
        return sbuf.toString();
    }

    public static String createListBox(IOPropDefinedInfo controlInfo,
            String beanName) {
        StringBuffer sbuf = new StringBuffer();
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">");//$NON-NLS-1$
            sbuf.append("<tr><td>"); //$NON-NLS-1$
            sbuf.append("\n<LABEL><span dir=\"ltr\">" + controlInfo.label + "</span>\n"); //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("</LABEL>"); //$NON-NLS-1$
            sbuf.append("</td><td>\n"); //$NON-NLS-1$
        } else {
            sbuf.append("\n<LABEL>" + controlInfo.label //$NON-NLS-1$
                + "</LABEL>\n");//$NON-NLS-1$
        }
       
		if(HtmlGeneratedUtil.isBIDI && !controlInfo.isBIDIVisual){
			sbuf.append("\n<span dir=\"ltr\" align=" + (controlInfo.CtrlDir ? "right" : "left") + ">");//$NON-NLS-1$
		}
        
        // The options are produced at request time. The generated loop calls the indexed getter
        // with 0, 1, 2 and so on, and stops when the bean throws ArrayIndexOutOfBoundsException or
        // NullPointerException, so the getter must throw one of these past its last element.
        // Example: a getter over three values yields three options, then index 3 throws and ends
        // the loop.
        sbuf.append("<SELECT NAME=\"" + controlInfo.propName + "\" MULTIPLE SIZE=3>\n");//$NON-NLS-1$ //$NON-NLS-2$
        sbuf.append("<%\n"); //$NON-NLS-1$
        sbuf
                .append("for (int idx1 = 0 ; idx1 <= 2147483647; idx1++)\n"); //$NON-NLS-1$
        sbuf.append("{\n"); //$NON-NLS-1$
        sbuf.append("   try\n"); //$NON-NLS-1$
        sbuf.append("   {\n"); //$NON-NLS-1$
        String value = beanName
                + "."
                + HtmlGeneratedUtil.convert2GetterName(controlInfo.propName)
                + "(idx1)";//$NON-NLS-1$ //$NON-NLS-2$
        // In visual mode the value is wrapped in quoted LRO and PDF entities inside the Java
        // expression. The wrapped value is used for both the option value and its text.
        if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual)
            value = "\"&#8237;\"+" + value + "+" + "\"&#8236;\"";  //$NON-NLS-1$ //$NON-NLS-2$
        // The option markup is assembled as a Java String in the scriptlet and printed with <%=
        // str %>. The backslash-quote sequences become literal quotes inside that String.
        sbuf.append("      String str = \"<OPTION VALUE=\\\"\" + " + value + " + \"\\\"> \" + " + value //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + " + \"\\n\";\n"); //$NON-NLS-1$
        sbuf.append("%>\n<%= str %>\n"); //$NON-NLS-1$
        sbuf.append("<%\n"); //$NON-NLS-1$
        sbuf.append("   }\n"); //$NON-NLS-1$
        sbuf
                .append("   catch (java.lang.ArrayIndexOutOfBoundsException e)\n"); //$NON-NLS-1$
        sbuf.append("   {\n"); //$NON-NLS-1$
        sbuf.append("       break;\n"); //$NON-NLS-1$
        sbuf.append("   }\n"); //$NON-NLS-1$
        sbuf
                .append("   catch (java.lang.NullPointerException e)\n"); //$NON-NLS-1$
        sbuf.append("   {\n"); //$NON-NLS-1$
        sbuf.append("       break;\n"); //$NON-NLS-1$
        sbuf.append("   }\n"); //$NON-NLS-1$
        sbuf.append("}\n%>\n</SELECT>\n<BR>\n"); //$NON-NLS-1$
        
        if(HtmlGeneratedUtil.isBIDI && !controlInfo.isBIDIVisual){
        	sbuf.append("</span>");
         }
        	
        if (HtmlGeneratedUtil.isBIDI)
            sbuf.append("\n</td></tr></TABLE>\n"); //$NON-NLS-1$

        return sbuf.toString();
    }

    /**
     * Name and value are inserted without escaping. createStoreIntoGVCode uses this for its
     * set2HATSGV fields.
     */
    public static String createHiddenField(String name, String value) {
        return "<INPUT name=\"" + name + "\" type=\"hidden\" value=\"" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                value + "\">\n"; //$NON-NLS-1$
    }

    public static String createSubmitButton(String text) {
        return "\n<BR>\n<INPUT TYPE=\"submit\" VALUE=\"" + text + "\" >\n"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static String createTable(Vector controlInfos, String beanName) {
        // Builds a bordered table whose header row comes from the labels and whose body rows are
        // printed at request time. Each column is a Java string fragment that calls the indexed
        // getter, and the fragments of one row are joined with + into a single expression.
        StringBuffer tableHeaderBuf = new StringBuffer();
        StringBuffer tableColBuf = new StringBuffer();
        
        for (int i = 0; i < controlInfos.size(); i++) {
            IOPropDefinedInfo controlInfo = (IOPropDefinedInfo) controlInfos
                    .elementAt(i);
            if (HtmlGeneratedUtil.isBIDI) {
                String dir = ""; //$NON-NLS-1$
                // Visual BIDI cells wrap the value in BDO ltr so its stored order is kept on
                // screen. The \\\" sequences appear as \" in the generated Java literal and become
                // plain quotes in the printed row. Logical cells use dir=ltr plus an alignment
                // taken from CtrlDir.
                if (HtmlGeneratedUtil.isBIDIVisual){
                    dir = "<BDO dir=\\\"ltr\\\">"; //$NON-NLS-1$
                    tableHeaderBuf.append("<th>" + controlInfo.label + "</th>\n"); //$NON-NLS-1$ //$NON-NLS-2$
                    tableColBuf.append("\"<td>" + dir + "\" +" + beanName + "." //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
                            + HtmlGeneratedUtil
                                    .convert2GetterName(controlInfo.propName)
                            + "(idx1) + \"</BDO></td>\" + \n"); //$NON-NLS-1$
                } else {
                    if (controlInfo.CtrlDir)
                        dir = " align=right"; //$NON-NLS-1$
                    else
                        dir = " align=left"; //$NON-NLS-1$
                    dir = " dir=\\\"ltr\\\"" + dir; //$NON-NLS-1$
                    tableHeaderBuf.append("<th" + dir + ">" + controlInfo.label //$NON-NLS-1$ //$NON-NLS-2$
                            + "</th>\n"); //$NON-NLS-1$
                    tableColBuf.append("\"<td" + dir + ">\" +" + beanName + "." //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            + HtmlGeneratedUtil
                                    .convert2GetterName(controlInfo.propName)
                            + "(idx1) + \"</td>\" + \n"); //$NON-NLS-1$
                }
            } else {
                // Without BIDI, cells wrap their values in pre, so whitespace in the values is
                // kept.
                tableHeaderBuf.append("<th>" + controlInfo.label + "</th>\n"); //$NON-NLS-1$ //$NON-NLS-2$
                tableColBuf.append("\"<td><pre>\" +" + beanName + "." //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        + HtmlGeneratedUtil
                                .convert2GetterName(controlInfo.propName)
                        + "(idx1) + \"</pre></td>\" + \n"); //$NON-NLS-1$
            }
        }

        StringBuffer sbuf = new StringBuffer();
        // The table's direction follows the first column's CtrlDir. The vector must be non-empty,
        // which createTables guarantees.
        if (HtmlGeneratedUtil.isBIDI) {
            IOPropDefinedInfo controlInfo = (IOPropDefinedInfo) controlInfos.elementAt(0);
            sbuf.append("<TABLE BORDER=\"1\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\"><tr>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            sbuf.append("<TABLE BORDER=\"1\"><tr>\n"); //$NON-NLS-1$
        }
        sbuf.append(tableHeaderBuf.toString());
        sbuf.append("</tr>\n"); //$NON-NLS-1$

        sbuf.append("<%\n"); //$NON-NLS-1$
        // The row loop ends on ArrayIndexOutOfBoundsException or NullPointerException from any
        // column's getter. The whole row string is built before it is printed, so columns holding
        // 3 and 2 values print exactly 2 rows, with no partial third row.
        sbuf
                .append("for (int idx1 = 0; idx1 <= 2147483647; idx1++)\n"); //$NON-NLS-1$
        sbuf.append("{\n"); //$NON-NLS-1$
        sbuf.append("try\n"); //$NON-NLS-1$
        sbuf.append("{\n"); //$NON-NLS-1$
        sbuf.append("String str =\n"); //$NON-NLS-1$

        if (HtmlGeneratedUtil.isBIDI)
            sbuf.append("\"<tr dir=\\\"ltr\\\">\" + \"\\n\" +\n"); //$NON-NLS-1$
        else
            sbuf.append("\"<tr>\" + \"\\n\" +\n"); //$NON-NLS-1$
        sbuf.append(tableColBuf.toString());
        sbuf.append("\"</tr>\" + \"\\n\";\n"); //$NON-NLS-1$

        sbuf.append("%>\n"); //$NON-NLS-1$
        sbuf.append("<%= str %>\n"); //$NON-NLS-1$
        sbuf.append("<%\n"); //$NON-NLS-1$
        sbuf.append("}\n"); //$NON-NLS-1$
        sbuf
                .append("catch (java.lang.ArrayIndexOutOfBoundsException e)\n{\n"); //$NON-NLS-1$
        sbuf.append("break;\n"); //$NON-NLS-1$
        sbuf.append("}\n"); //$NON-NLS-1$
        sbuf.append("catch (java.lang.NullPointerException e)\n{\n"); //$NON-NLS-1$
        sbuf.append("break;\n"); //$NON-NLS-1$
        sbuf.append("}\n}\n%>\n</TABLE>\n\n"); //$NON-NLS-1$
        return sbuf.toString();
    }

    public static String createGrid(Vector controlInfos, String beanName) {
        StringBuffer tableHeaderBuf = new StringBuffer();
        StringBuffer tableColBuf = new StringBuffer();

        tableColBuf.append("\"{\"+"); //$NON-NLS-1$
        // The grid, its data variable, its layout variable and its store jsid are all named from
        // the first entry's extractName: acct gives acctData, acctLayout and acctStore. The
        // extract name must therefore be a valid script identifier, and two grids on one page need
        // different names.
        String gridName = ((IOPropDefinedInfo)controlInfos.elementAt(0)).extractName;
        String gridData = gridName + "Data"; //$NON-NLS-1$
        String gridLayout = gridName + "Layout"; //$NON-NLS-1$
        String store_jsid = gridName + "Store"; //$NON-NLS-1$
        
        IOPropDefinedInfo controlInfo = (IOPropDefinedInfo) controlInfos.elementAt(0);
        // For an RTL first entry the columns are listed from last to first, but each keeps its
        // original field name. Three columns come out in the order col2, col1, col0, while the
        // data objects keep the same keys.
        if(controlInfo.CtrlDir){
        	for (int i = controlInfos.size()-1; i >=0; i--){
	            controlInfo = (IOPropDefinedInfo) controlInfos.elementAt(i);
	            tableHeaderBuf.append("{ field: 'col"+i+"', name: '"+controlInfo.label+"'}," ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	            // Each column adds a fragment like "col0:'" + io.getAcct(idx1).replace("'","\\'")
	            // + "'," to the row expression, so single quotes in values are escaped for the
	            // script literal. In visual mode the value is framed by the LRO and PDF chars
	            // declared in the scriptlet.
	            if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual)
	                tableColBuf.append("\n\t\t " + //$NON-NLS-1$
	                		"\"col"+i+":'\" + LRO + " + beanName + "." +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	                        HtmlGeneratedUtil.convert2GetterName(controlInfo.propName)
	                        + "(idx1).replace(\"'\",\"\\\\'\") + PDF + \"',\"+"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	            else
	            	tableColBuf.append(" \"col"+i+":'\"+" + beanName + "." + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        HtmlGeneratedUtil.convert2GetterName(controlInfo.propName) + "(idx1).replace(\"'\",\"\\\\'\")+\"',\"+"); //$NON-NLS-1$ //$NON-NLS-2$
	        }
        } else {
	        for (int i = 0; i < controlInfos.size(); i++){
	            controlInfo = (IOPropDefinedInfo) controlInfos.elementAt(i);
	            tableHeaderBuf.append("{ field: 'col"+i+"', name: '"+controlInfo.label+"'}," ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	            if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual)
	                tableColBuf.append("\n\t\t " + //$NON-NLS-1$
	                		"\"col"+i+":'\"+LRO+" + beanName + "." +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	                       HtmlGeneratedUtil.convert2GetterName(controlInfo.propName)
	                       + "(idx1).replace(\"'\",\"\\\\'\")+PDF+\"',\"+"); //$NON-NLS-1$ //$NON-NLS-2$
	            else
	            	tableColBuf.append(" \"col"+i+":'\"+" + beanName + "." + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                       HtmlGeneratedUtil.convert2GetterName(controlInfo.propName) + "(idx1).replace(\"'\",\"\\\\'\")+\"',\"+"); //$NON-NLS-1$ //$NON-NLS-2$
	        }
        }
         
        // Both lists end with a comma, which is cut here at its last occurrence. The header list
        // loses its trailing comma. rowData loses the comma after the last column's closing quote,
        // and the loop below appends }, as the row terminator in its place.
        String headers = tableHeaderBuf.substring(0,tableHeaderBuf.lastIndexOf(",")); //$NON-NLS-1$
        String rowData = tableColBuf.substring(0,tableColBuf.lastIndexOf(",")); //$NON-NLS-1$

        StringBuffer sbuf = new StringBuffer();

        // Under BIDI the whole grid, script included, sits inside an ltr span.
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("<span dir=\"ltr\">"); //$NON-NLS-1$
        }

        sbuf.append("<script type=\"text/javascript\">\n<%\n");

		if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual) {
			// These chars exist only in visual BIDI mode, which is exactly when the column
			// fragments refer to LRO and PDF.
			sbuf.append("char LRO = '\\u202D';\t\n");
			sbuf.append("char PDF = '\\u202C';\t\n");	
		}        
		
        sbuf.append("strBuf = new StringBuffer();\n");
		sbuf.append("strBuf.append(\"[\");\n");
        sbuf.append("for (int idx1 = 0; idx1 <= 2147483647; idx1++)\n{\n");
		sbuf.append("\ttry\n\t{\n");
		sbuf.append("\t\tstrBuf.append(");
		sbuf.append(rowData);
		sbuf.append("},\");\n\t}\n\tcatch (java.lang.Exception e)\n\t{\n\t\tbreak;\n\t}\n}\n");
		// At request time each row appends {col0:'...',...}, to strBuf after an opening [. If any
		// row was added, the last comma is dropped and data becomes name = { label:
		// 'col0',items:[...]}. With no rows strBuf is just [, its lastIndexOf(",") is -1, and data
		// holds an empty item list. Any exception ends the row loop.
		sbuf.append("if (strBuf.lastIndexOf(\",\") > 0)\n\tdata = \"" + gridData + " = { label: 'col0',items:\" + strBuf.substring(0, strBuf.lastIndexOf(\",\")) + \"]};\";\nelse\n\tdata = \"" + gridData + " = {items:[]}\";\n%>\n");
		sbuf.append("var " + gridData + ";\n");		//$NON-NLS-1$		   //$NON-NLS-2$ 
		sbuf.append("<%= data %>\n");		//$NON-NLS-1$
		// The layout variable is filled the same way from the column headers.
		// calculateGridColumnWidths then receives the data variable's name, the data and the
		// layout, before the store and grid divs appear.
		sbuf.append("<%\n" +
				"headers = new StringBuffer();\n" +
				"headers.append(\"" + gridLayout + " = [["); //$NON-NLS-1$
		sbuf.append(headers);
		sbuf.append("]];\");\n%>\n");
		sbuf.append("var " + gridLayout + ";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		sbuf.append("<%= headers %>\n");
		sbuf.append("calculateGridColumnWidths('" + gridData + "'," + gridData + "," + gridLayout + ");\n");
		sbuf.append("</script>\n");

		// The ItemFileReadStore reads the data variable named in its data attribute and is exposed
		// under the store jsid. The DataGrid's store attribute names that jsid, and the layout
		// variable supplies the grid's structure.
		sbuf.append("<div dojotype=\"dojo.data.ItemFileReadStore\" data=\"" + gridData + "\" jsid=\"" + store_jsid + "\"></div>\n");
				sbuf.append("<div id=\"" + gridName + "\" dojotype=\"dojox.grid.DataGrid\" store=\"" + store_jsid + "\" structure=\"" + gridLayout + "\" autoHeight=\"true\" autoWidth=\"true\"></div>\n");			        
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("</span>");
        }
        return sbuf.toString();
    }
    
    public static String createNormalText(IOPropDefinedInfo controlInfo,
            String beanName) {
        StringBuffer sbuf = new StringBuffer();
        // Read-only text printed from the bean getter. In visual BIDI mode it is wrapped in BDO
        // ltr so it shows in stored order; outside BIDI it sits in pre so whitespace is kept.
        if (HtmlGeneratedUtil.isBIDI) {
            String normalText = "<%= " + beanName + "."
                    + HtmlGeneratedUtil.convert2GetterName(controlInfo.propName)
                    + "() %>";//$NON-NLS-1$  //$NON-NLS-2$
            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("<tr><td dir=\"ltr\">"); //$NON-NLS-1$
            sbuf.append(controlInfo.label);
            sbuf.append("</td><td dir=\"ltr\">"); //$NON-NLS-1$
            if (HtmlGeneratedUtil.isBIDIVisual) {
                sbuf.append("<BDO dir=\"ltr\">"); //$NON-NLS-1$
            }
            sbuf.append(normalText);
            if (HtmlGeneratedUtil.isBIDIVisual) {
                sbuf.append("</BDO>"); //$NON-NLS-1$
            }
            sbuf.append("</td></tr></TABLE>\n<BR>\n"); //$NON-NLS-1$
        } else {
            sbuf.append("\n" + controlInfo.label + "<pre><%= " + beanName  //$NON-NLS-1$ //$NON-NLS-2$ 
                            + "."//$NON-NLS-1$
                            + HtmlGeneratedUtil
                                    .convert2GetterName(controlInfo.propName)
                            + "() %></pre>\n<BR>\n");  //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    public static String createStoreIntoGVCode(Vector controlInfo) {
        StringBuffer sbuf = new StringBuffer();

        // Writes one hidden field per entry, all named set2HATSGV, each carrying a property name
        // as its value, so the submitted request lists every property to store. Blank lines frame
        // the block only when it is non-empty; an empty vector yields an empty string.
        int size = controlInfo.size();
        if (size > 0)
            sbuf.append("\n"); //$NON-NLS-1$

        for (int i = 0; i < controlInfo.size(); i++) {
            sbuf.append(createHiddenField("set2HATSGV", //$NON-NLS-1$
                    ((IOPropDefinedInfo) controlInfo.elementAt(i)).propName));
        }

        if (size > 0)
            sbuf.append("\n"); //$NON-NLS-1$

        return sbuf.toString();
    }

    public static String createJSFEditBox(String beanName,
            IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();
        if (HtmlGeneratedUtil.isBIDI) {
            String dir = " dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\""; //$NON-NLS-1$				   //$NON-NLS-2$
            sbuf.append("\n<TABLE BORDER=\"0\"" + dir + ">"); //$NON-NLS-1$
            sbuf.append("<tr><td>"); //$NON-NLS-1$
            sbuf.append("\n<LABEL><span dir=\"ltr\">" + controlInfo.label  //$NON-NLS-1$
                            + "</span>\n");//$NON-NLS-1$
            sbuf.append("</LABEL>"); //$NON-NLS-1$
			// Logical BIDI mode forces the value cell to ltr; visual mode lets it inherit the
			// table's CtrlDir direction.
			if(HtmlGeneratedUtil.isBIDIVisual){
            sbuf.append("</td><td>\n"); //$NON-NLS-1$
			}else{
            sbuf.append("</td><td dir=\"ltr\">\n"); //$NON-NLS-1$
			}
        } else {
            sbuf.append("\n" + controlInfo.label + "\n"); //$NON-NLS-1$
        }
        // Visual BIDI mode uses h:inputTextarea instead of h:inputText. Both bind to
        // #{pc_<beanName>.<propName>}, where beanName already holds the code-behind class and bean
        // joined by a dot.
        String control_name = "inputText"; //$NON-NLS-1$
        if(HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.isBIDIVisual)
        	control_name = "inputTextarea";
        sbuf.append("<h:"+ control_name + " id=\"" + controlInfo.propName + "\" value=\"#{pc_" + beanName + "."  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        + controlInfo.propName
                        + "}\" styleClass=\"inputText\" />\n<BR>\n"); //$NON-NLS-1$
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n</td></tr></TABLE>"); //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    public static String createJSFCheckBox(String beanName,
            IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();
        // A logical BIDI entry is wrapped in a span carrying its direction. The
        // h:selectManyCheckbox has at most one item: the first controlConfig element as its value
        // and the field label as its text. An empty controlConfig renders no box at all.
        if (HtmlGeneratedUtil.isBIDI && !controlInfo.isBIDIVisual) {
            sbuf.append("<span dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        sbuf
                .append("<h:selectManyCheckbox styleClass=\"selectManyCheckbox\" id=\"" + controlInfo.propName + "\"  value=\"#{pc_" + beanName + "."  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        + controlInfo.propName
                        + "}\">\n"); //$NON-NLS-1$
        Vector v = controlInfo.controlConfig;
        if (v.size() > 0) {
            if (HtmlGeneratedUtil.isBIDI && controlInfo.CtrlDir){
                // LRE and the closing PDF are raw characters; both end up inside the itemLabel
                // attribute.
                sbuf.append("    <f:selectItem itemValue=\""
                        + (String) v.elementAt(0) + "\" " + "itemLabel=\"" + chLRE
                        + controlInfo.label + "\u202c" + "\" ></f:selectItem>\n"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else{
                sbuf.append("    <f:selectItem itemValue=\""
                        + (String) v.elementAt(0) + "\" " + "itemLabel=\""
                        + controlInfo.label + "\" ></f:selectItem>\n"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        sbuf.append("</h:selectManyCheckbox>\n<BR>\n"); //$NON-NLS-1$
        if (HtmlGeneratedUtil.isBIDI && !controlInfo.isBIDIVisual) {
            sbuf.append("</span>\n"); //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    public static String createJSFPasswordField(String beanName,
            IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();
        if (HtmlGeneratedUtil.isBIDI){
            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">"); //$NON-NLS-1$
            sbuf.append("<tr><td>"); //$NON-NLS-1$
            sbuf.append("\n<LABEL><span dir=\"ltr\">" + controlInfo.label //$NON-NLS-1$
                        + "</span>\n"); //$NON-NLS-1$
            sbuf.append("</LABEL>"); //$NON-NLS-1$
            sbuf.append("</td><td>\n"); //$NON-NLS-1$
        }else{
            sbuf.append("\n" + controlInfo.label + "\n"); //$NON-NLS-1$
        }		
        
        // redisplay=true lets h:inputSecret render the bound value back into the field.
        sbuf.append("<h:inputSecret styleClass=\"inputSecret\" id=\"" + controlInfo.propName + "\" value=\"#{pc_" + beanName + "."  //$NON-NLS-1$				  //$NON-NLS-2$ //$NON-NLS-3$
                        + controlInfo.propName
                        + "}\"  redisplay=\"true\"/>\n<BR>\n"); //$NON-NLS-1$
        if(HtmlGeneratedUtil.isBIDI){
            sbuf.append("\n</td></tr></TABLE>"); //$NON-NLS-1$
        }
		return sbuf.toString();
    }

    public static String createJSFRadioList(String beanName,
            IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<span dir=\"ltr\">" + controlInfo.label //$NON-NLS-1$
                    + "</span><BR>\n"); //$NON-NLS-1$
        } else {
            sbuf.append("\n" + controlInfo.label + "\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        HatsBIDIServices hats_bidi = new HatsBIDIServices();
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<span dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        sbuf
                .append("<h:selectOneRadio styleClass=\"selectOneRadio\" layout=\"pageDirection\" id=\"" + controlInfo.propName + "\"  value=\"#{pc_" + beanName  //$NON-NLS-1$				   //$NON-NLS-2$ //$NON-NLS-3$ 
                        + "."
                        + controlInfo.propName
                        + "}\">\n"); //$NON-NLS-1$
        // Captions and values are rewritten in the caller's CaptionValueObject entries. Visual
        // mode wraps each caption in raw LRO and PDF characters, and logical RTL mode converts
        // each value twice, as createRadioList does. layout=pageDirection stacks the items
        // vertically.
        Vector v = controlInfo.controlConfig;
        for (int j = 0; j < v.size(); j++) {
            CaptionValueObject data = (CaptionValueObject) v.elementAt(j);
            
            if (HtmlGeneratedUtil.isBIDI) {
                if(controlInfo.isBIDIVisual){
                    data.caption = chLRO + data.caption + chPDF;
                }else if (controlInfo.CtrlDir) {
                    data.value = hats_bidi.convertLogicalToVisual(data.value, false, true);
                    data.value = hats_bidi.convertVisualToLogical(data.value, true, true);
                }
            }
            sbuf.append("    <f:selectItem itemValue=\""//$NON-NLS-1$
                    + data.value
                    + "\" "//$NON-NLS-1$
                    + "itemLabel=\""//$NON-NLS-1$
                    + data.caption + "\" ></f:selectItem>\n"); //$NON-NLS-1$
        }
        sbuf.append("</h:selectOneRadio>\n<BR>\n");//$NON-NLS-1$

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("</span>"); //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    public static String createJSFListBox(String beanName,
            IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<span dir=\"ltr\">" + controlInfo.label //$NON-NLS-1$
                    + "</span><BR>\n"); //$NON-NLS-1$
        } else {
            sbuf.append("\n" + controlInfo.label + "\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        HatsBIDIServices hats_bidi = new HatsBIDIServices();
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("\n<span dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Item handling is the same as in createJSFRadioList, bound through h:selectOneListbox, so
        // only one item can be chosen.
        String value = beanName + "."//$NON-NLS-1$
                + controlInfo.propName;

        sbuf
                .append("<h:selectOneListbox styleClass=\"selectOneListbox\" id=\"" + controlInfo.propName + "\"  value=\"#{pc_" + value + "}\">\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Vector v = controlInfo.controlConfig;
        for (int j = 0; j < v.size(); j++) {
            CaptionValueObject data = (CaptionValueObject) v.elementAt(j);
            
            if (HtmlGeneratedUtil.isBIDI) {
                if(controlInfo.isBIDIVisual){
                    data.caption = chLRO + data.caption + chPDF;
                }else if (controlInfo.CtrlDir) {
                    data.value = hats_bidi.convertLogicalToVisual(data.value, false, true);
                    data.value = hats_bidi.convertVisualToLogical(data.value, true, true);
                }
            }
            sbuf.append("    <f:selectItem itemValue=\"" + data.value + "\" "//$NON-NLS-1$
                    + "itemLabel=\"" + data.caption + "\"></f:selectItem>\n"); //$NON-NLS-1$
        }
        sbuf.append("</h:selectOneListbox>\n<BR>\n");//$NON-NLS-1$
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("</span>"); //$NON-NLS-1$
        }
		return sbuf.toString();
    }

    public static String createJSFNormalText(String beanName,
            IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();
        // Under BIDI the label and the value go in separate ltr cells of a table whose direction
        // comes from CtrlDir, and visual mode adds BDO ltr around the value.
        if (HtmlGeneratedUtil.isBIDI) {
            String normalText = "<h:outputText id=\""//$NON-NLS-1$
                    + controlInfo.propName + "\" value=\"#{pc_" + beanName //$NON-NLS-1$
                    + "."//$NON-NLS-1$
                    + controlInfo.propName + "}\" />"; //$NON-NLS-1$

            sbuf.append("\n<TABLE BORDER=\"0\" dir=\"" + (controlInfo.CtrlDir ? "rtl" : "ltr") + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("<tr><td dir=\"ltr\">"); //$NON-NLS-1$
            sbuf.append(controlInfo.label);
            sbuf.append("</td><td dir=\"ltr\">"); //$NON-NLS-1$
            if (HtmlGeneratedUtil.isBIDIVisual) {
                sbuf.append("<BDO dir=\"ltr\">"); //$NON-NLS-1$
            }
            sbuf.append(normalText);
            if (HtmlGeneratedUtil.isBIDIVisual) {
                sbuf.append("</BDO>"); //$NON-NLS-1$
            }
            sbuf.append("</td></tr></TABLE>\n<BR>\n"); //$NON-NLS-1$
        } else {
            sbuf.append(controlInfo.label);
            // Without BIDI, a pair of escape=false outputText tags writes raw pre tags around the
            // escaped value, so its whitespace is kept.
            sbuf.append("<h:outputText value=\"<pre>\" escape=\"false\"/>"); //$NON-NLS-1$
            sbuf.append("<h:outputText id=\""//$NON-NLS-1$
                    + controlInfo.propName + "\" value=\"#{pc_" + beanName //$NON-NLS-1$
                    + "."//$NON-NLS-1$
                    + controlInfo.propName + "}\" />"); //$NON-NLS-1$
            sbuf.append("<h:outputText value=\"</pre>\" escape=\"false\"/>\n<BR>\n"); //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    /**
     * The button id is fixed at button1 and the action is #{pc_<beanName>.doButton1Action}.
     * generateJSFInputControls passes the code-behind class as beanName, so that class must
     * provide doButton1Action.
     */
    public static String createJSFSubmitButton(String beanName, String text) {
        return "\n<BR>\n<hx:commandExButton styleClass=\"commandExButton\" type=\"submit\" id=\"button1\" value=\""  //$NON-NLS-1$
                + text
                + "\" "
                + "action=\"#{pc_"
                + beanName
                + ".doButton1Action}\" />\n";
    }

    public static String createJSFTable(Vector controlInfos, String beanName,
            String tableName) {
        StringBuffer sbuf = new StringBuffer(""); //$NON-NLS-1$

        IOPropDefinedInfo controlInfo = (IOPropDefinedInfo) controlInfos.elementAt(0);
        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("<div id=\"tableDir\" dir=\""); //$NON-NLS-1$
            sbuf.append(controlInfo.CtrlDir ? "rtl" : "ltr"); //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append("\">"); //$NON-NLS-1$
        }

        // Rows come from #{pc_<beanName>.<tableName>Rows}, for example #{pc_MyPage.table2Rows}.
        // Each row (varRows) is indexed by column position, so column i shows varRows[i] in the
        // vector's order.
        sbuf.append("<h:dataTable id=\""//$NON-NLS-1$
                + tableName + "\" value=\"#{pc_" + beanName  //$NON-NLS-1$ //$NON-NLS-2$ 
                + "."//$NON-NLS-1$
                + tableName + "Rows}\" var=\"varRows\">\n"); //$NON-NLS-1$
        for (int i = 0; i < controlInfos.size(); i++) {
            controlInfo = (IOPropDefinedInfo) controlInfos.elementAt(i);
            sbuf.append("    <h:column>\n"); //$NON-NLS-1$
            sbuf.append("        <f:facet name=\"header\">\n"); //$NON-NLS-1$
            // Headers of RTL fields are framed in LRE and PDF characters, so the label runs left
            // to right inside the column.
            if (HtmlGeneratedUtil.isBIDI && controlInfo.CtrlDir)
                sbuf.append("            <h:outputText value=\"" + chLRE //$NON-NLS-1$
                        + controlInfo.label + chPDF + "\"/>\n");//$NON-NLS-1$
            else
                sbuf.append("            <h:outputText value=\"" //$NON-NLS-1$
                        + controlInfo.label + "\"/>\n");//$NON-NLS-1$
            sbuf.append("        </f:facet>\n"); //$NON-NLS-1$
            String dir = ""; //$NON-NLS-1$
            // Cell values get a leading control character chosen from the page state, not from the
            // field: LRO in visual mode, RLE when scrnDir is set, LRE otherwise. Each value is
            // closed with PDF.
            if (HtmlGeneratedUtil.isBIDI) {
            	 if (HtmlGeneratedUtil.isBIDIVisual)
                     dir = "" + chLRO; //$NON-NLS-1$
                 else if (HtmlGeneratedUtil.scrnDir)
                     dir = "" + chRLE; //$NON-NLS-1$
                 else
                     dir = "" + chLRE; //$NON-NLS-1$

                sbuf.append("        <h:outputText id=\"" + controlInfo.propName + "\"          \n"); //$NON-NLS-1$ //$NON-NLS-2$
                sbuf
                        .append("                      value=\""+dir+"#{varRows[" + i + "]}"+chPDF+"\"  \n");//$NON-NLS-1$				   //$NON-NLS-2$
                sbuf.append("        /> \n");
            } else {
                // Without BIDI, cells use the same raw pre wrapper as createJSFNormalText.
                sbuf.append("        <h:outputText value=\"<pre>\" escape=\"false\"/>\n"); //$NON-NLS-1$
                sbuf.append("        <h:outputText id=\""+controlInfo.propName+"\" value=\"#{varRows[" + i + "]}\"/> \n"); //$NON-NLS-1$				   //$NON-NLS-2$
                sbuf.append("        <h:outputText value=\"</pre>\" escape=\"false\"/>\n"); //$NON-NLS-1$
            }
            sbuf.append("    </h:column>\n"); //$NON-NLS-1$
        }
        sbuf.append("</h:dataTable><BR>\n"); //$NON-NLS-1$

        if (HtmlGeneratedUtil.isBIDI) {
            sbuf.append("</div>"); //$NON-NLS-1$
        }
        return sbuf.toString();
    }

    public static String createStrutsEditBox(IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();
        // The label is wrapped in LRE and PDF entities when BIDI is on and scrnDir is true, and
        // scrnDir comes from the last HTML or JSF generator. A configured default becomes the
        // html:text value attribute.
        if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.scrnDir)
            sbuf.append("\n" + LRE + controlInfo.label + PDF + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
        else
            sbuf.append("\n" + controlInfo.label + "\n"); //$NON-NLS-1$
        if (controlInfo.controlConfig != null
                && controlInfo.controlConfig.size() > 0) {
            String defaultValue = (String) controlInfo.controlConfig.elementAt(0);
            sbuf.append("<html:text property=\"" + controlInfo.propName + "\" value=\"" + defaultValue + "\" />\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        } else {
            sbuf.append("<html:text property=\"" + controlInfo.propName + "\" />\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return sbuf.toString();
    }

    public static String createStrutsCheckBox(IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("\n<html:checkbox property=\"" + controlInfo.propName + "\""); //$NON-NLS-1$ //$NON-NLS-2$
        // controlConfig must not be null here; its first element, if there is one, is the value
        // sent when the box is checked.
        Vector v = controlInfo.controlConfig;
        if (v.size() > 0)
            sbuf.append(" value=\"" + (String) v.elementAt(0) + "\"");  //$NON-NLS-1$ //$NON-NLS-2$
        if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.scrnDir){
            sbuf.append(" />\n" + LRE + controlInfo.label + PDF + "\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }else{
            sbuf.append(" />\n" + controlInfo.label + "\n<BR>\n");  //$NON-NLS-1$ //$NON-NLS-2$
        }
        return sbuf.toString();
    }

    public static String createStrutsPasswordField(IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();
        if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.scrnDir){
            sbuf.append("\n" + LRE + controlInfo.label + PDF + "\n");  //$NON-NLS-1$ //$NON-NLS-2$
        }else{
            sbuf.append("\n" + controlInfo.label + "\n"); //$NON-NLS-1$
        }

        if (controlInfo.controlConfig != null
                && controlInfo.controlConfig.size() > 0) {
            String defaultValue = (String) controlInfo.controlConfig.elementAt(0);
            sbuf.append("<html:password property=\"" + controlInfo.propName + "\" value=\"" + defaultValue + "\" />\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        } else{
            sbuf.append("<html:password property=\"" + controlInfo.propName + "\" />\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return sbuf.toString();
    }

    public static String createStrutsRadioList(IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();
        if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.scrnDir)
            sbuf.append("\n" + LRE + controlInfo.label + PDF + "\n<BR>\n");  //$NON-NLS-1$  //$NON-NLS-2$
        else
            sbuf.append("\n" + controlInfo.label + "\n<BR>\n");  //$NON-NLS-1$  //$NON-NLS-2$
        
        // Items are written unchanged, with no bidi conversion and no checked attribute.
        Vector v = controlInfo.controlConfig;
        for (int j = 0; j < v.size(); j++) {
            CaptionValueObject data = (CaptionValueObject) v.elementAt(j);
            sbuf.append("<html:radio property=\"" + controlInfo.propName + "\" value=\"" + data.value + "\"");  //$NON-NLS-1$ //$NON-NLS-2$
            sbuf.append(" />\n" + data.caption + "\n<BR>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        sbuf.append("<BR>\n"); //$NON-NLS-1$
        return sbuf.toString();
    }

    public static String createStrutsListBox(IOPropDefinedInfo controlInfo) {
        StringBuffer sbuf = new StringBuffer();
		if (HtmlGeneratedUtil.isBIDI && HtmlGeneratedUtil.scrnDir)
            sbuf.append("\n" + LRE + controlInfo.label + PDF + "\n<BR>\n");  //$NON-NLS-1$  //$NON-NLS-2$
		else
            sbuf.append("\n" + controlInfo.label + "\n<BR>\n");  //$NON-NLS-1$  //$NON-NLS-2$
		
        sbuf.append("<html:select property=\"" + controlInfo.propName + "\" size=\"3\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Options come straight from the CaptionValueObject entries; no option is marked selected
        // here.
        Vector v = controlInfo.controlConfig;
        for (int j = 0; j < v.size(); j++) {
            CaptionValueObject data = (CaptionValueObject) v.elementAt(j);
            sbuf.append("<html:option value=\"" + data.value + "\">" + data.caption + "</html:option>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        sbuf.append("\n</html:select>\n<BR>\n");  //$NON-NLS-1$
        return sbuf.toString();
    }

    /**
     * The button's property is submit, so the request carries a submit parameter whose value is
     * the button text.
     */
    public static String createStrutsSubmitButton(String text) {
        return "\n<BR>\n<html:submit property=\"submit\" value=\"" + text + "\" />\n"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Cuts at the first dot, not the last, and turns every slash into an underscore: io/acct.do
     * gives io_acct, and a.b/c.jsp gives a. A URI with no dot is kept whole apart from the slash
     * replacement. Other characters pass through unchanged, and a null URI throws
     * NullPointerException.
     */
    private static String generateFormName(String actionUri) {
        int index = actionUri.indexOf(".");
        String formName = index == -1 ? actionUri : actionUri.substring(0,
                index);
        formName = formName.replace('/', '_');
        return formName;
    }

    /**
     * Only the first character is capitalised: acct gives getAcct and aB gives getAB. An empty
     * name throws StringIndexOutOfBoundsException from charAt(0).
     */
    private static String convert2GetterName(String name) {
        String getterName = "get" + Character.toUpperCase(name.charAt(0))//$NON-NLS-1$
                + name.substring(1, name.length());
        return getterName;
    }

    private static String addBIDIProcessing(boolean addScript) {
        StringBuffer sbuf = new StringBuffer();
        
        sbuf.append("\n"); //$NON-NLS-1$
        if (addScript)
            sbuf.append("<script type=\"text/javascript\">\n"); //$NON-NLS-1$

        // processSubmit walks the first form on the page, not a named one. It puts the alt text in
        // front of the value of every text input that has an alt, so the direction label reaches
        // the server ahead of the value.
        sbuf.append("function processSubmit() {\n");//$NON-NLS-1$
        sbuf.append("  for  (var j = 0; j < document.forms[0].length; j++) {\n"); //$NON-NLS-1$
        sbuf.append("    elementNext = document.forms[0].elements[j]; \n"); //$NON-NLS-1$
        sbuf.append("    if((elementNext.type == \"text\") && (elementNext.alt != null)){\n"); //$NON-NLS-1$
        sbuf.append("        elementNext.value = elementNext.alt + elementNext.value;\n"); //$NON-NLS-1$
        sbuf.append("    }\n"); //$NON-NLS-1$
        sbuf.append("  }\n"); //$NON-NLS-1$
        sbuf.append("}\n\n");  //$NON-NLS-1$
        // keyDown reads the key state from the global window.event rather than from a handler
        // argument.
        sbuf.append("function keyDown(obj){\n");  //$NON-NLS-1$
        sbuf.append("    if(window.event.ctrlKey && window.event.shiftKey) {\n");  //$NON-NLS-1$
        sbuf.append("        obj.alt = (window.event.shiftLeft) ? \""); //$NON-NLS-1$
        sbuf.append(HPubHODCommonBIDI.LTR_LABEL);
        sbuf.append("\" : \"");
        sbuf.append(HPubHODCommonBIDI.RTL_LABEL);
        sbuf.append("\"; \n");
        sbuf.append("    }\n"); //$NON-NLS-1$  
        sbuf.append("}\n\n");  //$NON-NLS-1$
        sbuf.append("function processUnload() { \n");  //$NON-NLS-1$
        sbuf.append("  for  (var j = 0; j < document.forms[0].length; j++) { \n"); //$NON-NLS-1$ 
        sbuf.append("    elementNext = document.forms[0].elements[j];  \n");  //$NON-NLS-1$
        //Assuming there are only two kind of labels on a unreversed fieldtext
        //LTR_LABEL and RTL_LABEL
        sbuf.append("    if(elementNext.type == \"text\") { \n");  //$NON-NLS-1$
        // The label is stripped only when the value's first seven characters equal one of the two
        // labels, so only labels exactly seven characters long can match.
        sbuf.append("       f = elementNext.value;  \n"); //$NON-NLS-1$ 
        sbuf.append("       if ((f.substring(0,7) ==  \"");
        sbuf.append(HPubHODCommonBIDI.LTR_LABEL);
        sbuf.append("\") || (f.substring(0,7) ==  \"");
        sbuf.append(HPubHODCommonBIDI.RTL_LABEL);
        sbuf.append("\")) \n");
        sbuf.append("        {f = f.substring(7); \n");  //$NON-NLS-1$
        sbuf.append("         elementNext.value=f; \n");  //$NON-NLS-1$
        sbuf.append("        } \n");  //$NON-NLS-1$
        sbuf.append("    } \n");  //$NON-NLS-1$
        sbuf.append("  }   \n");  //$NON-NLS-1$
        sbuf.append("}     \n\n\n");  //$NON-NLS-1$
        
        if (addScript)
            sbuf.append("</script>\n"); //$NON-NLS-1$

        return sbuf.toString();
    }

    private static String addVIFProcessing(String formName) {
        StringBuffer sbuf = new StringBuffer();

        // Writes the hidden VIF state fields, then a script that finds the form by the ID
        // createFormTag gave it, sets intNumberOfColumns to 80 and calls initVIF with the form
        // name, codepage and two false flags. The script is appended inside the form body, so the
        // form element already exists when it runs.
        sbuf.append("\n"); //$NON-NLS-1$
        sbuf.append("<INPUT TYPE=\"HIDDEN\" NAME=\"AUTOPUSH\" VALUE=\"autoreverse=off autopush=on\" />    \n");
        sbuf.append("<INPUT TYPE=\"HIDDEN\" NAME=\"LAYERGUESS\" VALUE=\"null\" />                         \n");
        sbuf.append("<INPUT TYPE=\"HIDDEN\" NAME=\"CURSORPOSITION\" VALUE=\"1624\" />                     \n");
        sbuf.append("<INPUT TYPE=\"HIDDEN\" NAME=\"KeyboardToggle\" VALUE=\"1\" />                      \n\n");
        sbuf.append("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">                            \n");
        sbuf.append(" hatsForm = document.getElementById('" + generateFormName(formName) + "');           \n");
        sbuf.append(" intNumberOfColumns = 80;                                                            \n");
        sbuf.append(" initVIF('" + generateFormName(formName) + "'," + HtmlGeneratedUtil.codepage + ",false,false);         \n");
        sbuf.append("</script>                                                                            \n");

          return sbuf.toString();
     }

    public static String addVIFincludes(boolean isJSF) {
		
		String result;

		// Portlet pages build each script URL from the context path through response.encodeURL;
		// other pages use ../common/ paths relative to the page. The order is visualfield.js,
		// bidishape.js for Arabic only, env.js, KBS.js and vif_jsp_ad.js, with vif_jsf.js last for
		// JSF pages.
		if ( HtmlGeneratedUtil.isJsrPortlet ){
			result = "\n<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC='<%= response.encodeURL(request.getContextPath() + \"/common/visualfield.js\")%>'> </SCRIPT>\n"
					+ (isArabic? "<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC='<%= response.encodeURL(request.getContextPath() + \"/common/bidishape.js\")%>' ></SCRIPT>\n" :"")
					+ "<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC='<%= response.encodeURL(request.getContextPath() + \"/common/env.js\")%>' > </SCRIPT>\n" 
					+ "<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC='<%= response.encodeURL(request.getContextPath() + \"/common/KBS.js\")%>'> </SCRIPT>\n"
					+ "<SCRIPT type=\"text/javascript\" LANGUAGE=\"javascript\" SRC='<%= response.encodeURL(request.getContextPath() + \"/common/vif_jsp_ad.js\")%>'></SCRIPT>\n";
			if (isJSF)
				result += "<SCRIPT type=\"text/javascript\" LANGUAGE=\"javascript\" SRC='<%= response.encodeURL(request.getContextPath() + \"/common/vif_jsf.js\")%>'></SCRIPT>\n";
		} else {
			result = "\n<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC=\"../common/visualfield.js\" > </SCRIPT>\n"
					+ (isArabic? "<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC=\"../common/bidishape.js\" ></SCRIPT>\n" :"")
	         	    + "<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC=\"../common/env.js\" > </SCRIPT>\n" 
					+ "<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC=\"../common/KBS.js\" > </SCRIPT>\n"
					+ "<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC=\"../common/vif_jsp_ad.js\"></SCRIPT>\n";
			if (isJSF)
				result += "<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC=\"../common/vif_jsf.js\"></SCRIPT>\n";
		}
		
		result += "\n";

		return result;
	}

    private static String addBidiVisualProcessing(boolean addScript) {
		StringBuffer sbuf = new StringBuffer();
		
		sbuf.append("\n"); //$NON-NLS-1$
		if (addScript)
			sbuf.append("<script type=\"text/javascript\">                                              \n"); //$NON-NLS-1$

		// processSubmit scans every input on the page. Password fields marked bidi-nodojo are
		// reordered with JSReorder first. Text and password fields that use bidi-override, or
		// whose value starts with LRO or RLO, are hidden and their marker is removed. RTL or
		// RLO-marked values are then reversed with reverseText, and both JSReorder and reverseText
		// must be defined elsewhere on the page.
		sbuf.append("function processSubmit() {                                                         \n"); //$NON-NLS-1$
		sbuf.append("//delete LRO and RLO markers                                                       \n"); //$NON-NLS-1$
		sbuf.append("    var LRO = String.fromCharCode(8237);                                           \n"); //$NON-NLS-1$
		sbuf.append("    var RLO = String.fromCharCode(8238);                                           \n"); //$NON-NLS-1$
		sbuf.append("    var jr = new JSReorder();                                                      \n"); //$NON-NLS-1$
		sbuf.append("    var elements = document.getElementsByTagName(\"input\");                       \n"); //$NON-NLS-1$
		sbuf.append("    for(var i=0;i < elements.length; i++) {                                        \n"); //$NON-NLS-1$
		sbuf.append("        if(elements[i].alt == \"bidi-nodojo\" && elements[i].type == \"password\") \n"); //$NON-NLS-1$
		sbuf.append("            elements[i].value = jr.doReorder(elements[i].value);                   \n"); //$NON-NLS-1$
		sbuf.append("        if((elements[i].type == \"text\" || elements[i].type == \"password\")      \n"); //$NON-NLS-1$
		sbuf.append("                      && (elements[i].style.unicodeBidi == \"bidi-override\"       \n"); //$NON-NLS-1$
		sbuf.append("      \t                   || elements[i].value.charAt(0) == RLO                    \n"); //$NON-NLS-1$
		sbuf.append("      \t                   || elements[i].value.charAt(0) == LRO                    \n"); //$NON-NLS-1$
		sbuf.append("          )) {                                                                     \n"); //$NON-NLS-1$
		sbuf.append("               elements[i].style.visibility = 'hidden';                            \n"); //$NON-NLS-1$
		sbuf.append("               if((elements[i].style.direction == \"rtl\") || elements[i].value.charAt(0) == RLO) {\n"); //$NON-NLS-1$
		sbuf.append("                  if(elements[i].value.charAt(0) == RLO)                           \n"); //$NON-NLS-1$
		sbuf.append("                      elements[i].value = elements[i].value.substring(1);          \n"); //$NON-NLS-1$
		sbuf.append("                  reverseText(elements[i]);                                        \n"); //$NON-NLS-1$
		sbuf.append("                }                                                                  \n"); //$NON-NLS-1$
		sbuf.append("                else                                                               \n"); //$NON-NLS-1$
		sbuf.append("                   if(elements[i].value.charAt(0) == LRO)                          \n"); //$NON-NLS-1$
		sbuf.append("                      elements[i].value = elements[i].value.substring(1);          \n"); //$NON-NLS-1$
		sbuf.append("            }                                                                      \n"); //$NON-NLS-1$
		sbuf.append("    }                                                                              \n"); //$NON-NLS-1$
		sbuf.append("}                                                                                  \n"); //$NON-NLS-1$


		if (addScript)
		sbuf.append("</script>                                                                      \n"); //$NON-NLS-1$

		return sbuf.toString();
	}

}
