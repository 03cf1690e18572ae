package com.ibm.hats.common.actions;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HandleMacro;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroOrganizer;
import com.ibm.hats.common.MacroPrompt;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.customlogic.HatsCustomListener;
import com.ibm.hats.common.wel.SSOMacro;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.HostConnection;
import com.ibm.hats.runtime.HostConnectionException;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Action that plays a named macro on a connection from a named pool, routes macro extracts into
 * global variables and fills macro prompts from them, then releases the connection.
 */
public class PerformTransactionAction extends HAction {

    private static final String CLASSNAME = "com.ibm.hats.common.actions.PerformTransactionAction";

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    public PerformTransactionAction() {
        super();
    }

    public PerformTransactionAction(Properties properties) {
        super(properties);
    }

    public static final String ACTION_TYPE = "perform";

    public static final String PROPERTY_MACRO = "macro";

    public static final String PROPERTY_CONNECTION = "connection";

    public String getType() {
        return ACTION_TYPE;
    }

    /**
     * @return the macro property of this action
     */
    public String getMacroProperty() {
        return getProperty(PROPERTY_MACRO);
    }

    /**
     * @param macro
     *            the name of the macro property
     */
    public void setMacroProperty(String macro) {
        setProperty(PROPERTY_MACRO, macro);
    }

    /**
     * @return the connection property of this action
     */
    public String getConnectionProperty() {
        return getProperty(PROPERTY_CONNECTION);
    }

    /**
     * @param connName
     *            the name of the connection property. This corresponds to
     *            the connection pool name
     */
    public void setConnectionProperty(String connName) {
        setProperty(PROPERTY_CONNECTION, connName);
    }

    /**
     * @return true if the action requires a screen
     */
    public boolean isScreenRequired() {
        return true;
    }

    /**
     * execute the action
     * 
     * @param params
     *            A Hashtable which contain the runtime parameters
     * @return the status of executing the action
     */
    public int execute(Hashtable params) {
        final String METHODNAME = "execute";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, METHODNAME, this);
        }

        String macro = getProperty(PROPERTY_MACRO);
        String poolName = getProperty(PROPERTY_CONNECTION);

        // Status 4 is what is returned when the macro or pool property is missing, or when the
        // macro cannot be created by name.
        int rc = 4;

        ApplicationSpecificInfo asi = null;
        Hashtable ht = null;
        HandleMacro hm = null;
        try {
            // Both properties must be non-empty; an empty string counts as undefined, and the
            // action returns before any connection is made.
            if (macro == null || macro.equals("") || poolName == null
                || poolName.equals("")) {
                // macro or connection pool not defined
                if (Ras.anyTracing) {
                    Ras.traceExit(CLASSNAME, METHODNAME, HAction
                        .getStatusAsString(rc));
                }
                return rc;
            }

            HttpServletRequest request = httpRequest(params.get("HttpServletRequest"));
            HttpServletResponse response = httpResponse(params.get("HttpServletResponse"));

            asi = (ApplicationSpecificInfo) params
                .get("ApplicationSpecificInfo");
            Application app = (Application) params.get("Application");
            // Nothing here guards against an unknown pool name; a null result is passed on to
            // constructSession, and any failure there comes back as a null or empty table.
            HodPoolSpec spec = app.getHostConnection(poolName);

            ServletContext context = request.getSession(true)
                .getServletContext();

            // A null table or a table without a "Session" entry both give status 3 without running
            // the macro.
            ht = constructSession(spec, asi, request);
            if (ht == null) {
                rc = 3;
                if (Ras.anyTracing) {
                    Ras.traceExit(CLASSNAME, METHODNAME, HAction
                        .getStatusAsString(rc));
                }
                return rc;
            }

            Session s = (Session) ht.get("Session");
            if (s == null) {
                rc = 3;
                if (Ras.anyTracing) {
                    Ras.traceExit(CLASSNAME, METHODNAME, HAction
                        .getStatusAsString(rc));
                }
                return rc;
            }

            /* If WEL is enabled, store the correlators into the macro */
            HodConnSpec connSpec = (HodConnSpec) asi.getConnectionHashtable()
                .get("ConnSpec");
            // Correlators are stored only when WEL is enabled; the finally block removes them
            // under the same test, so the two checks must stay in step.
            if (connSpec != null && connSpec.isWelEnabled()) {
                SSOMacro.storeCorrelators(s.getECLSession(), request,
                    connSpec);
            }

            String appname = asi.getAppName();
            HMacro hatsmacro = null;

            // organizes the macros of this application
            MacroOrganizer mo = new MacroOrganizer(app, appname);

            // write INFO message
            if (RuntimeFunctions.isDebug()) {
                RuntimeFunctions.showMessage("INFO_PERFORMING_TRANSACTION",
                    new String[] { asi.getAppName(), macro, poolName },
                    context.getInitParameter("showStudioRuntimeMessages"));
            }

            hatsmacro = mo.createHMacro(macro);
            if (hatsmacro != null) {
                if (Ras.anyTracing) {
                    Ras.trace(524288L, CLASSNAME, METHODNAME,
                        hatsmacro.getMacro());
                }
                Macro hodmacro = mo.makeMacro(hatsmacro);

                HatsCustomListener hcrl = new HatsCustomListener(asi);
                hm = new HandleMacro(s, hatsmacro, hodmacro,
                    appname, macro, mo, hcrl);

                // Status 1 keeps the loop going; handleNewEventQueue returns 1 after each batch of
                // events, so the loop ends only when the macro state becomes 3 or play returns 4.
                rc = 1;
                int val = hm.getCurrentState();
                // The current state is read once before the loop; if it is already 3, the macro is
                // never played and rc stays 1.
                while (rc == 1 && val != 3) {
                    // run the macro until it stops or needs its events handled
                    val = hm.runFromPlayAction();

                    // A play result of 4 means the macro could not run; the error string goes only
                    // to the trace, and the loop is left with status 3.
                    if (val == 4) {
                        // unable to run the macro
                        rc = 3;

                        String errors = hm.getErrorString();
                        if (Ras.anyTracing) {
                            Ras.trace(262144L, CLASSNAME,
                                METHODNAME, "errors running macro: " + errors);
                        }
                        break;
                    }
                    // handle the pending extracts and prompts
                    else if (val == 6 || val == 2 || val == 3) {
                        rc = handleNewEventQueue(hatsmacro, hm, asi, request,
                            response, params);
                    }
                } // end while

                // Status 2 is treated as success when the action returns.
                if (rc == 2) {
                    rc = 1;
                }

                // clean up
                hm.dispose();
                hm = null;
                deconstructSession(asi, ht);
            } else {
                // return as message to the user
                Ras.logMessage(4L, CLASSNAME, "execure",
                    2, "MSG_FILE_NOT_FOUND", macro);
                asi.addMessage(asi.getLocalizedMessage("MSG_FILE_NOT_FOUND",
                    macro));
                rc = 4;
                deconstructSession(asi, ht);
            }
        } catch (Throwable t) {
            Ras.logExceptionMessage(CLASSNAME, METHODNAME, 3, t);
            if (asi != null) {
                asi.addMessage(asi.getLocalizedMessage("MSG_EXCEPTION", Util
                    .getStackTrace(t)));
            }
            rc = 3;
            if (hm != null) {
                try {
                    hm.dispose();
                } catch (Throwable t2) {
                    Ras.logExceptionMessage(CLASSNAME, METHODNAME, 3, t2);
                }
            }
            deconstructSession(asi, ht);
        } finally {
            // This runs on every exit after asi is set, including the early returns, so
            // correlators stored above are always cleared.
            if (params != null && asi != null) {
                // clear the WEL correlators
                HodConnSpec connSpec = (HodConnSpec) asi
                    .getConnectionHashtable().get("ConnSpec");
                if (connSpec != null && connSpec.isWelEnabled()) {
                    Session s = (Session) asi.getConnectionHashtable().get(
                        "Session");
                    // The Session is taken from the ApplicationSpecificInfo table, not from the
                    // one used to run the macro.
                    SSOMacro.removeCorrelators(s.getECLSession());
                }
            }
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, METHODNAME, HAction
                .getStatusAsString(rc));
        }
        return rc;
    }

    /**
     * function to be used when the action is continuing instead of the
     * execute method previously being called.
     * 
     * @param params
     *            A Hashtable that contains the runtime parameters
     * @return int status of executing the action
     */
    public int resumeExecute(Hashtable params) {
        final String METHODNAME = "resumeExecute";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, METHODNAME, this);
        }
        // always returns the same status
        int rc = 1;
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, METHODNAME, HAction
                .getStatusAsString(rc));
        }
        return rc;
    }

    // this implementation does NOT store the prompts but rather handles
    // them directly
    private int handleNewEventQueue(HMacro hatsmacro, HandleMacro hm,
        ApplicationSpecificInfo asi, HttpServletRequest request,
        HttpServletResponse response, Hashtable hashtable) {
        final String METHODNAME = "handleNewEventQueue";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, METHODNAME, this);
        }
        // handle extracts first as they may alter global variables that
        // the prompts read
        Vector extractv = new Vector();
        // The handler's queue is drained completely, so each call sees only the events raised
        // since the last call.
        while (hm.areMoreExtracts()) {
            MacroExtractEvent mee = hm.getCurrentExtracts();
            extractv.addElement(mee);
        }
        if (Ras.anyTracing) {
            Ras.trace(1048576L, CLASSNAME, METHODNAME,
                "extracts to handle: " + extractv.size());
        }
        handleNonJSPExtracts(hatsmacro, extractv, asi);

        // pair together the MacroPrompt and its MacroPrompts
        Vector promptv = new Vector();
        Vector promptsv = new Vector();
        while (hm.areMorePrompts()) {
            MacroPrompts prompts = hm.getCurrentPrompts();
            // Empty prompt sets are dropped and never handed back to the macro.
            if (!(prompts.isEmpty())) {
                promptsv.addElement(prompts);
                int iPromptCount = prompts.size();
                for (int i = 0; i < iPromptCount; i++) {
                    // Each MacroPrompt refers to one index inside its parent MacroPrompts, so
                    // filling it later fills that parent.
                    MacroPrompt mp = new MacroPrompt(i, prompts);
                    promptv.addElement(mp);
                }
            }
        }
        if (Ras.anyTracing) {
            Ras.trace(1048576L, CLASSNAME, METHODNAME,
                "prompts to handle: " + promptv.size());
        }
        // The 2 here is always overwritten with 1 before returning.
        int rc = 2;
        handleNonJSPPrompts(hatsmacro, promptv, promptsv, asi);
        // hand the filled MacroPrompts back to the macro
        while (!(promptsv.isEmpty())) {
            MacroPrompts mps = (MacroPrompts) promptsv.elementAt(0);
            promptsv.removeElementAt(0);
            hm.setPrompts(mps);
        }
        rc = 1;

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, METHODNAME, HAction
                .getStatusAsString(rc));
        }
        return rc;
    }

    /**
     * handles the Prompts that take their value from the GlobalVariables of
     * the Application or from the defaults. The value is placed in the
     * MacroPrompt, copied into its owning MacroPrompts, and the MacroPrompt
     * is removed from the list.
     */
    private void handleNonJSPPrompts(HMacro hatsmacro, Vector promptv,
        Vector promptsv, ApplicationSpecificInfo asi) {
        final String METHODNAME = "handleNonJSPPrompts";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, METHODNAME, this);
        }

        for (int i = 0; i < promptv.size(); i++) {
            MacroPrompt mp = (MacroPrompt) promptv.elementAt(i);
            MacroPromptInfo mpi = hatsmacro.getPromptInfo(mp.getName());
            // Only prompts marked to insert from a variable are filled here; the rest stay in
            // promptv unfilled.
            if (mpi.getInsertFromVariable()) {
                // note that this will fill the correct MacroPrompt portions
                handleMacroPromptfromGlobalVariable(mp, mpi, asi);
                mp = (MacroPrompt) promptv.elementAt(i);
                // Removing the entry shifts later ones down, so i-- below makes the loop look at
                // the same index again.
                promptv.removeElementAt(i);

                // the value now goes into the parent.
                for (int j = 0; j < promptsv.size(); j++) {
                    MacroPrompts mps = (MacroPrompts) promptsv
                        .elementAt(j);
                    // Only the first matching parent gets the value; parents are compared with
                    // equals.
                    if (mps.equals(mp.getParent())) {
                        mps.setPromptValue(mp.getName(), mp.getValue());
                        break;
                    }
                }
                i--;
            }
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, METHODNAME);
        }
    }

    /**
     * handles Extracts that are routed to GlobalVariables. Once an extract
     * is saved, it is removed from the vector if it is not to be handled by
     * a JSP.
     */
    private void handleNonJSPExtracts(HMacro hatsmacro, Vector extractv,
        ApplicationSpecificInfo asi) {
        final String METHODNAME = "handleNonJSPExtracts";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, METHODNAME, this);
        }

        for (int i = 0; i < extractv.size(); i++) {
            MacroExtractEvent mee = (MacroExtractEvent) extractv.elementAt(i);
            MacroExtractInfo mei = hatsmacro.getExtractInfo(mee
                .getExtractName());

            // Extracts saved as variables are removed from the list unless a JSP must also handle
            // them, so what is left is JSP work.
            if (mei.getSaveAsVariable()) {
                handleMacroExtracttoGlobalVariable(mee, mei, asi);

                // remove the extract if no JSP access
                if (!mei.getHandleWithJSP()) {
                    extractv.removeElementAt(i);
                    i--;
                }
            }
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, METHODNAME);
        }
    }

    private void handleMacroExtracttoGlobalVariable(MacroExtractEvent meEv,
        MacroExtractInfo mei, ApplicationSpecificInfo asi) {
        final String METHODNAME = "handleMacroExtracttoGV";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, METHODNAME, mei);
        }

        Hashtable globals = asi.getGlobalVariables(mei.isShared());
        HostScreen hs = asi.getHostScreen();

        String varName = mei.getVariableName();
        IGlobalVariable gv;
        // create a new variable if it was not there before
        if (!globals.containsKey(varName)) {
            gv = new GlobalVariable(varName);
            globals.put(varName, gv);
        }
        gv = (IGlobalVariable) globals.get(varName);
        // A null stored under an existing key gets a new variable that is not put in the table, so
        // its value is lost.
        if (gv == null) {
            gv = new GlobalVariable(varName);
        }

        // put the entire extract into a single value
        if (!mei.getVariableIndexed()) {
            String[] data = meEv.getData();
            StringBuffer buff = new StringBuffer();
            // In a BIDI session with RTL, each row is swapped first and then reversed, for example
            // "abc" becomes "cba"; in an Arabic session, lam-alef is expanded and the data is
            // processed. The order matters.
            if (hs.isBIDISession()) {
                for (int i = 0; i < data.length; i++) {
                    // handle Hebrew
                    if (hs.getRuntimertl()) {
                        // first Swap
                        data[i] = hs.HandleGVBIDISwap(data[i], hs
                            .isSymmetricSwapping(), hs.isNumericSwapping());
                        // then Reverse
                        StringBuffer mybuffer = new StringBuffer(data[i]);
                        mybuffer.reverse();
                        data[i] = mybuffer.toString();
                    }
                    // handle Arabic
                    if (hs.isArabicSession()) {
                        char[] bufferarray = data[i].toCharArray();
                        bufferarray = hs.ExpandLamAlef(bufferarray,
                            bufferarray.length, true);
                        hs.HandleFEData(bufferarray);
                        data[i] = new String(bufferarray);
                    }
                }
            }
            for (int g = 0; g < data.length; g++) {
                buff.append(data[g]);
            }
            // allow for a single string in an indexed variable
            if (mei.getOverwriteVariable()) {
                gv.set(buff.toString());
            } else {
                gv.add(buff.toString());
            }
        } else if (hs.isBIDISession()) {
            String[] data = meEv.getData();
            for (int i = 0; i < data.length; i++) {
                // handle Hebrew
                if (hs.getRuntimertl()) {
                    // first Swap
                    data[i] = hs.HandleGVBIDISwap(data[i], hs
                        .isSymmetricSwapping(), hs.isNumericSwapping());
                    // then Reverse
                    StringBuffer mybuffer = new StringBuffer(data[i]);
                    mybuffer.reverse();
                    data[i] = mybuffer.toString();
                }
                // handle Arabic
                if (hs.isArabicSession()) {
                    char[] bufferarray = data[i].toCharArray();
                    bufferarray = hs.ExpandLamAlef(bufferarray,
                        bufferarray.length, true);
                    hs.HandleFEData(bufferarray);
                    data[i] = new String(bufferarray);
                }
            }
            if (mei.getOverwriteVariable()) {
                gv.set(data);
            } else {
                gv.add(data);
            }
        } else {
            if (mei.getOverwriteVariable()) {
                gv.set(meEv.getData());
            } else {
                gv.add(meEv.getData());
            }
        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, METHODNAME);
        }
    }

    /**
     * sets the value of a MacroPrompt from its global variable. If the
     * variable has no value, the prompt default is used, otherwise an empty
     * string.
     */
    private void handleMacroPromptfromGlobalVariable(MacroPrompt prompt,
        MacroPromptInfo mpi, ApplicationSpecificInfo asi) {
        final String METHODNAME = "handleMacroPromptFromGlobalVariable";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, METHODNAME, this);
        }

        String varname = mpi.getVariableName();
        int gvindex = mpi.getVariableIndex();
        Hashtable globals = asi.getGlobalVariables(mpi.isShared());

        IGlobalVariable gv;

        String defstr = prompt.getDefaultValue();

        if (globals.containsKey(varname)) {
            gv = (IGlobalVariable) globals.get(varname);
        } else {
            // create a new variable if it was not there before
            gv = new GlobalVariable(varname);
            // store the default if there is one
            if (defstr != null) {
                gv.set(defstr);
            }
            // add the variable to the global variable hashtable
            globals.put(varname, gv);
        }

        // a negative index takes the whole variable value
        String gvval = defstr;
        // A negative index reads the whole value; an index at or past the size leaves the default
        // in place.
        if (gvindex < 0) {
            gvval = gv.getString();
        } else {
            // make sure the index is valid to avoid error
            if (gv.size() > gvindex) {
                gvval = gv.getString(gvindex);
            }
        }

        // fall back to the default, then to an empty string
        if (gvval != null && !gvval.equals("")) {
            prompt.setValue(gvval);
        } else if (defstr != null) {
            prompt.setValue(defstr);
        } else {
            prompt.setValue("");
        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "handleMacroPromptfromGlobalVariable");
        }

    }

    /**
     * connect to the host using the given pool
     * 
     * @return the connection table returned by the HostConnection
     */
    private Hashtable constructSession(HodPoolSpec spec,
        ApplicationSpecificInfo asi, HttpServletRequest request) {
        final String METHODNAME = "constructSession";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, METHODNAME, spec);
        }

        // On a connect exception this empty table is returned, not null, and execute then fails on
        // the missing "Session".
        Hashtable ht = new Hashtable();
        try {
            HostConnection hc = new HostConnection(asi, spec);
            ht = hc.connect(new Properties(), new WebRequest(request));
        } catch (HostConnectionException hce) {
            Ras.logExceptionMessage(CLASSNAME, METHODNAME,
                23, hce);
        } catch (Exception e) {
            Ras.logExceptionMessage(CLASSNAME, METHODNAME,
                24, e);
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, METHODNAME);
        }

        return ht;
    }

    /** disconnect from the host */
    private void deconstructSession(ApplicationSpecificInfo asi,
        Hashtable ht) {
        final String METHODNAME = "deconstructSession";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, METHODNAME);
        }

        try {
            if (ht != null) {
                // The HostConnection is read from the table returned by connect.
                HostConnection hc = (HostConnection) ht
                    .get("HostConnection");
                if (hc != null) {
                    hc.releaseHostConnection();
                }
            }
        } catch (HostConnectionException hce) {
            Ras.logExceptionMessage(CLASSNAME, METHODNAME,
                7, hce);
        } catch (Exception npe) {
            Ras.logExceptionMessage(CLASSNAME, METHODNAME,
                8, npe);
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, METHODNAME);
        }
    }

}
