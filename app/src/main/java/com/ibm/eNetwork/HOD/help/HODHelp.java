/*
 * Maps a user-interface object and an integer selector to a help topic string, and builds a help
 * path by adding a fixed prefix. getHelpHTML tests the object's runtime class name against a fixed
 * series of fully qualified names, in order. Within a matching name, a switch on the selector
 * picks the topic. Most switches only break on an unmapped selector, which lets control fall
 * through the remaining name tests to the final null. No fields exist and both methods depend only
 * on their arguments, so calls need no particular order. Results are bare topic names, names with
 * a "#" fragment, paths starting with "/doc/", a full web address, or null.
 */
package com.ibm.eNetwork.HOD.help;

/**
 * Has no fields, so a single instance can serve every caller; nothing either method does changes
 * what a later call returns.
 */
public class HODHelp implements HTMLHelpLookupFile
{

    /**
     * Adds the prefix with no separator, so the caller supplies any leading slash: "/intro" gives
     * "help/intro" but "intro" gives "helpintro". By Java string concatenation a null argument
     * yields "helpnull" rather than an exception.
     */
    public String getHelpHTMLPath(String s)
    {
        return "help" + s;
    }

    /**
     * Matches on the exact runtime class of obj, not on any supertype, so an instance of a
     * subclass of a listed class matches no test and gets null. A null obj throws
     * NullPointerException at getClass. The selector's meaning differs per class: 0 gives
     * "actsess" for HODMainGUI but "conn" for Icon3270Config.
     */
    public String getHelpHTML(Object obj, int i)
    {
        // Every test below is an exact, case-sensitive equals on the package-qualified name, so
        // two classes with the same simple name in different packages are told apart, and a
        // renamed or moved class silently stops matching.
        String s = obj.getClass().getName();
        // Shows the pattern most blocks use: the default only breaks, so an unmapped selector such
        // as 3 here leaves the switch and runs through the remaining name tests. The listed names
        // are all distinct, so none of them match and the call ends at the final return null.
        if(s.equals("com.ibm.eNetwork.HOD.HODMainGUI"))
            switch(i)
            {
            default:
                break;

            case 1: // '\001'
                return "defprof";

            case 0: // '\0'
                return "actsess";

            case 2: // '\002'
                return "run";
            }
        // Two selectors only; 2 gives "run" for HODMainGUI above but null here.
        if(s.equals("com.ibm.eNetwork.HOD.HODAdminPanel"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "selectsess";

            case 1: // '\001'
                return "adminfull";
            }
        // The terminal config blocks for Icon3270Config, Icon5250Config and IconVTConfig share one
        // selector numbering, so a value names the same kind of page in each: 4 gives
        // "proxyserver" and 20 gives "advanced" in all three. A value with no page for that class
        // returns null; in this block 3, 6, 14 and 19 are unmapped.
        if(s.equals("com.ibm.eNetwork.HOD.icons.config.Icon3270Config"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "conn";

            case 1: // '\001'
                return "bkupsrvr";

            case 2: // '\002'
                return "assocpr";

            case 4: // '\004'
                return "proxyserver";

            case 5: // '\005'
                return "security";

            case 7: // '\007'
                return "eslp";

            case 8: // '\b'
                return "sso";

            case 9: // '\t'
                return "preferences";

            case 10: // '\n'
                return "startopt";

            case 11: // '\013'
                return "langtab";

            case 12: // '\f'
                return "termprop";

            case 13: // '\r'
                return "hostgraph";

            case 15: // '\017'
                return "ftrtype";

            case 16: // '\020'
                return "screen";

            case 17: // '\021'
                return "font";

            case 18: // '\022'
                return "prtscrsetup";

            case 20: // '\024'
                return "advanced";

            case 21: // '\025'
                return "datatrandef";
            }
        // Same pairs as the Icon3270Config block except that 2 gives a topic of its own and 3 is
        // added. 12 and 13 are absent here, so they return null even though that block maps them.
        if(s.equals("com.ibm.eNetwork.HOD.icons.config.Icon5250Config"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "conn";

            case 1: // '\001'
                return "bkupsrvr";

            case 2: // '\002'
                return "assocpr_5250";

            case 4: // '\004'
                return "proxyserver";

            case 5: // '\005'
                return "security";

            case 7: // '\007'
                return "eslp";

            case 8: // '\b'
                return "sso";

            case 9: // '\t'
                return "preferences";

            case 10: // '\n'
                return "startopt";

            case 11: // '\013'
                return "langtab";

            case 15: // '\017'
                return "ftrtype";

            case 16: // '\020'
                return "screen";

            case 17: // '\021'
                return "font";

            case 18: // '\022'
                return "prtscrsetup";

            case 20: // '\024'
                return "advanced";

            case 21: // '\025'
                return "datatrandef";

            // A switch matches by value, not by position, so listing 3 last changes nothing;
            // adding a label that already exists elsewhere in the same switch would not compile.
            case 3: // '\003'
                return "enptui";
            }
        // Several selectors here give topics of their own where the Icon3270Config block reuses
        // shared ones: 9, 11, 12, 15 and 16. This block adds 6, 14 and 19 and drops 2, 7 and 13,
        // so 7 returns null here but "eslp" in that block.
        if(s.equals("com.ibm.eNetwork.HOD.icons.config.IconVTConfig"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "conn";

            case 1: // '\001'
                return "bkupsrvr";

            case 4: // '\004'
                return "proxyserver";

            case 5: // '\005'
                return "security";

            case 8: // '\b'
                return "sso";

            case 9: // '\t'
                return "vtpreferences";

            case 10: // '\n'
                return "startopt";

            case 11: // '\013'
                return "vtlanguage";

            case 12: // '\f'
                return "vtdisp";

            case 15: // '\017'
                return "vtfiletransfer";

            case 16: // '\020'
                return "vtscreen";

            case 18: // '\022'
                return "prtscrsetup";

            case 19: // '\023'
                return "vtprt";

            case 20: // '\024'
                return "advanced";

            case 21: // '\025'
                return "datatrandef";

            case 6: // '\006'
                return "sshcfg";

            case 14: // '\016'
                return "vthistory";

            case 17: // '\021'
                return "font";
            }
        // Only nine selectors are mapped; 2, 3, 5, 6, 7, 8 and any value above 17 return null. 0,
        // 11 and 12 give topics of their own while the rest reuse shared ones, for example "font"
        // for 17.
        if(s.equals("com.ibm.eNetwork.HOD.icons.config.IconCICSConfig"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "cicsconn";

            case 1: // '\001'
                return "bkupsrvr";

            case 4: // '\004'
                return "proxyserver";

            case 9: // '\t'
                return "preferences";

            case 10: // '\n'
                return "startopt";

            case 11: // '\013'
                return "cicslanguage";

            case 12: // '\f'
                return "cicsterm";

            case 16: // '\020'
                return "screen";

            case 17: // '\021'
                return "font";
            }
        // Two class names share one table whose numbering is separate from the terminal config
        // blocks: here 3 gives "proxyserver" and 4 gives "security", while the Icon3270Config
        // block uses 4 and 5 for those. All of 0 to 11 are mapped.
        if(s.equals("com.ibm.eNetwork.HOD.icons.config.HostPrintIcon5250Config") || s.equals("com.ibm.eNetwork.HOD.icons.config.HostPrintIconConfig"))
            switch(i)
            {
            default:
                break;

            case 1: // '\001'
                return "os4print";

            case 0: // '\0'
                return "conn";

            case 4: // '\004'
                return "security";

            case 5: // '\005'
                return "eslp";

            case 6: // '\006'
                return "prtpreferences";

            case 7: // '\007'
                return "startopt";

            case 8: // '\b'
                return "3270Prtlanguage";

            case 9: // '\t'
                return "ptr";

            case 10: // '\n'
                return "pgsetup";

            case 3: // '\003'
                return "proxyserver";

            case 11: // '\013'
                return "advanced";

            case 2: // '\002'
                return "bkupsrvr";
            }
        // Covers 0 through 10 without gaps, so only negative values or values above 10 return
        // null.
        if(s.equals("com.ibm.eNetwork.HOD.icons.config.FTPIconConfig"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "ftpconn";

            case 1: // '\001'
                return "ftpinternationalization";

            case 2: // '\002'
                return "proxyserver";

            case 3: // '\003'
                return "ftpsecurity";

            case 5: // '\005'
                return "ftplogon";

            case 6: // '\006'
                return "ftptransfertype";

            case 7: // '\007'
                return "ftpruntime";

            case 8: // '\b'
                return "ftpscreen";

            case 9: // '\t'
                return "ftpstartopt";

            case 10: // '\n'
                return "sso";

            case 4: // '\004'
                return "sshcfg";
            }
        // No switch is involved, so every selector, including negative ones, returns the same
        // topic; the ExpressionBuilderDialog test that follows works the same way.
        if(s.equals("com.ibm.eNetwork.HOD.icons.config.MultipleSessionConfig"))
            return "multisession";
        if(s.equals("com.ibm.sqlassist.view.ExpressionBuilderDialog"))
            return "db_sqlaexpbld";
        // Selectors 0 to 2 only; 2 gives the same topic as the DbaPanel test further down, which
        // ignores its selector.
        if(s.equals("com.ibm.eNetwork.HOD.Logon"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "logon";

            case 1: // '\001'
                return "sysadm";

            case 2: // '\002'
                return "dbaccess";
            }
        // Both toolbar dialog classes share this table; selector 1 returns a topic with a
        // "#editbutton" fragment, while 0 returns a bare topic name.
        if(s.equals("com.ibm.eNetwork.beans.HOD.ToolbarDialog") || s.equals("com.ibm.eNetwork.beans.HOD.ToolbarIconDialog"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "addbutton";

            case 1: // '\001'
                return "customizetoolbar#editbutton";
            }
        // Only 0 and 1 are mapped. The ConfigureSQLDlg test that follows ignores the selector.
        if(s.equals("com.ibm.eNetwork.dba.XferDataDlg"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "db_sd_main";

            case 1: // '\001'
                return "db_rd_main";
            }
        if(s.equals("com.ibm.eNetwork.dba.ConfigureSQLDlg"))
            return "db_rd_cfg";
        // Selectors 1 to 14 are all mapped and 0 is not, so 0 returns null. Every value from 7 to
        // 14 returns a different fragment of one topic, "xpresswins", which is why these results
        // contain "#".
        if(s.equals("com.ibm.eNetwork.beans.HOD.MacroManager"))
            switch(i)
            {
            default:
                break;

            case 1: // '\001'
                return "record";

            case 4: // '\004'
                return "promptmac";

            case 5: // '\005'
                return "insdatax";

            case 6: // '\006'
                return "mmprmpt";

            case 8: // '\b'
                return "xpresswins#screencrit";

            case 9: // '\t'
                return "xpresswins#startscreen";

            case 12: // '\f'
                return "xpresswins#passwordfield";

            case 7: // '\007'
                return "xpresswins#hostapplid";

            case 3: // '\003'
                return "macroedit";

            case 11: // '\013'
                return "xpresswins#useridfield";

            case 13: // '\r'
                return "xpresswins#multiplelogon";

            case 10: // '\n'
                return "xpresswins#screenrec";

            case 14: // '\016'
                return "xpresswins#multlogcont";

            case 2: // '\002'
                return "smartmac";
            }
        // Covers 1 to 8; 0 and anything above 8 return null.
        if(s.equals("com.ibm.eNetwork.beans.HOD.macro.ui.MacroEditorPanel"))
            switch(i)
            {
            default:
                break;

            case 1: // '\001'
                return "macroprop";

            case 2: // '\002'
                return "macroscreens";

            case 5: // '\005'
                return "screendesc";

            case 6: // '\006'
                return "screenact";

            case 4: // '\004'
                return "screengen";

            case 3: // '\003'
                return "macrolinks";

            case 7: // '\007'
                return "screenvar";

            case 8: // '\b'
                return "saveasmac";
            }
        // Six class names share this table. Selectors 3 and 4 return the same topic because case 3
        // has no statement of its own and continues into case 4. Selector 2 returns a full web
        // address rather than a topic name, so results from this table are not all of one form.
        if(s.equals("com.ibm.eNetwork.HOD.FunctionMgr") || s.equals("com.ibm.hi.customizer.beans.common.FunctionMgrSC") || s.equals("com.ibm.hi.customizer.beans.common.bidi.FunctionMgrSCBIDI") || s.equals("com.ibm.eNetwork.HOD.FunctionMgrFTP") || s.equals("com.ibm.eNetwork.HOD.bidi.FunctionMgrBIDI") || s.equals("com.ibm.eNetwork.HOD.thai.FunctionMgrTHAI"))
            switch(i)
            {
            default:
                break;

            case 5: // '\005'
                return "abouthe";

            case 7: // '\007'
                return "csrblink";

            case 0: // '\0'
                return "2tabindex";

            case 1: // '\001'
                return "assignkey#keyassign";

            case 10: // '\n'
                return "langtab";

            case 9: // '\t'
                return "urlhot";

            case 3: // '\003'
                // fall through

            case 4: // '\004'
                return "2tabcontents";

            case 8: // '\b'
                return "cutcopypaste";

            case 2: // '\002'
                return "http://support.example/software/network/hostondemand/support/";

            case 6: // '\006'
                return "mapcurr";
            }
        // Selector 0 gives the same fragment topic as selector 1 in the function manager table
        // above and selector 0 in the KeyRemap table below.
        if(s.equals("com.ibm.eNetwork.HOD.KeyPanel"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "assignkey#keyassign";

            case 1: // '\001'
                return "repeatkey";
            }
        // Only 0 and 1 are mapped.
        if(s.equals("com.ibm.eNetwork.HOD.FileOptionsDialog"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "openconfigobject";

            case 1: // '\001'
                return "saveasconfigobject";
            }
        // Uses the same topics as the function manager table but renumbered: here 4 gives
        // "abouthe" and 1 the web address. 2 and 3 reach the same result through two separate
        // returns rather than a shared label.
        if(s.equals("com.ibm.eNetwork.HOD.HostPrintFrame"))
            switch(i)
            {
            default:
                break;

            case 4: // '\004'
                return "abouthe";

            case 1: // '\001'
                return "http://support.example/software/network/hostondemand/support/";

            case 0: // '\0'
                return "2tabindex";

            case 2: // '\002'
                return "2tabcontents";

            case 3: // '\003'
                return "2tabcontents";
            }
        // Selectors 1 and 2 return paths under "/doc/troubleshoot/" while the others return topic
        // names, so a result's form depends on the selector as well as the class.
        if(s.equals("com.ibm.eNetwork.beans.HOD.HostPrintTerminal"))
            switch(i)
            {
            default:
                break;

            case 1: // '\001'
                return "/doc/troubleshoot/oia#commcheck";

            case 2: // '\002'
                return "/doc/troubleshoot/oia#progcheck";

            case 4: // '\004'
                return "ptr";

            case 3: // '\003'
                return "pgsetup";

            case 5: // '\005'
                return "langtab";

            case 0: // '\0'
                return "printstatus";
            }
        // Returns its topic for every selector, like the ColorRemap and BlinkRemap tests below.
        if(s.equals("com.ibm.eNetwork.beans.HOD.HPrintPanel"))
            return "hostprint";
        if(s.equals("com.ibm.eNetwork.beans.HOD.KeyRemap"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "assignkey#keyassign";

            case 1: // '\001'
                return "keyboard";
            }
        // Only selector 0 is mapped; any other value leaves the switch and ends at null.
        if(s.equals("com.ibm.eNetwork.beans.HOD.keyremap.ui.CustomFunctionDialog"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "cfeditor";
            }
        if(s.equals("com.ibm.eNetwork.beans.HOD.ColorRemap"))
            return "colorover";
        // Returns the same topic as selector 7 in the function manager table, whatever the
        // selector.
        if(s.equals("com.ibm.eNetwork.beans.HOD.BlinkRemap"))
            return "csrblink";
        if(s.equals("com.ibm.eNetwork.HOD.applet.UserApplet"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "runnapp";
            }
        if(s.equals("com.ibm.eNetwork.HOD.common.HistoryFileDialog"))
            return "histlog";
        // Each mapped selector, 0 to 2, gives a path under "/doc/troubleshoot/"; any other value
        // returns null.
        if(s.equals("com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "/doc/troubleshoot/trace";

            case 2: // '\002'
                return "/doc/troubleshoot/tracelr";

            case 1: // '\001'
                return "/doc/troubleshoot/tracetr";
            }
        // Two class names share this table. 0 and 3 return the identical fragment topic, and 9
        // returns another fragment of that same topic.
        if(s.equals("com.ibm.eNetwork.beans.HOD.ft.FileTransferWork") || s.equals("com.ibm.eNetwork.beans.HOD.FileTransfer"))
            switch(i)
            {
            default:
                break;

            case 1: // '\001'
                return "chgdefaultops";

            case 5: // '\005'
                return "os400";

            case 6: // '\006'
                return "mvstso";

            case 7: // '\007'
                return "vmcms";

            case 8: // '\b'
                return "cics";

            case 4: // '\004'
                return "ftrangeneral";

            case 3: // '\003'
                return "transferfiles#transferfiles";

            case 2: // '\002'
                return "chglists";

            case 0: // '\0'
                return "transferfiles#transferfiles";

            case 9: // '\t'
                return "transferfiles#FTClipboard";
            }
        // Gives the same topic as the FTPIconConfig block for every selector from 0 through 10, so
        // the two tables return identical results. A change to one leaves them different unless it
        // is repeated in the other.
        if(s.equals("com.ibm.eNetwork.beans.HOD.DataPanelFTPSession"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "ftpconn";

            case 1: // '\001'
                return "ftpinternationalization";

            case 2: // '\002'
                return "proxyserver";

            case 3: // '\003'
                return "ftpsecurity";

            case 7: // '\007'
                return "ftpruntime";

            case 8: // '\b'
                return "ftpscreen";

            case 9: // '\t'
                return "ftpstartopt";

            case 10: // '\n'
                return "sso";

            case 4: // '\004'
                return "sshcfg";

            case 5: // '\005'
                return "ftplogon";

            case 6: // '\006'
                return "ftptransfertype";
            }
        // Ignores the selector and returns the topic that selector 5 gives in the two FTP tables
        // above.
        if(s.equals("com.ibm.eNetwork.HOD.FTPLogon"))
            return "ftplogon";
        // Two dialog classes share this table; five of the six selectors give fragments of
        // "ftpoverview", while 4 gives a fragment of "customizetoolbar".
        if(s.equals("com.ibm.eNetwork.HOD.awt.HODConfirmDialog") || s.equals("com.ibm.eNetwork.HOD.awt.HODGetNameDialog"))
            switch(i)
            {
            default:
                break;

            case 3: // '\003'
                return "ftpoverview#changedir";

            case 4: // '\004'
                return "customizetoolbar#setdefault";

            case 5: // '\005'
                return "ftpoverview#filetohostas";

            case 2: // '\002'
                return "ftpoverview#cd";

            case 1: // '\001'
                return "ftpoverview#rename";

            case 0: // '\0'
                return "ftpoverview#delete";
            }
        // Three panel classes share this table, covering 0 to 2.
        if(s.equals("com.ibm.eNetwork.HOD.FTPTransferListNewPanel") || s.equals("com.ibm.eNetwork.HOD.FTPTransferListEditPanel") || s.equals("com.ibm.eNetwork.HOD.FTPTransferListAddPanel"))
            switch(i)
            {
            default:
                break;

            case 1: // '\001'
                return "transferlist#addfile";

            case 2: // '\002'
                return "transferlist#newtranslist";

            case 0: // '\0'
                return "transferlist#edittranslist";
            }
        // The four tests from here on each ignore the selector; two of them return further
        // fragments of "ftpoverview".
        if(s.equals("com.ibm.eNetwork.beans.HOD.FTPOverwriteDialog"))
            return "ftpoverview#filetohost";
        if(s.equals("com.ibm.eNetwork.HOD.FileTransferListSelector"))
            return "transferselect";
        if(s.equals("com.ibm.eNetwork.beans.HOD.FTPDefineAsciiTypes"))
            return "ftptransfertype#editasciift";
        if(s.equals("com.ibm.eNetwork.beans.HOD.FTPGetQuoteCommand"))
            return "ftpoverview#quotecommand";
        // Each block from here through the LicenseManagement test maps selector 0, and some also
        // map 1; every other selector returns null.
        if(s.equals("com.ibm.eNetwork.HODUtil.services.as400Proxy.as400ProxyServerConfigPanel"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "as400proxy";
            }
        if(s.equals("com.ibm.eNetwork.HODUtil.services.redirect.RedirConfigPanel"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "rintro";
            }
        if(s.equals("com.ibm.eNetwork.HODUtil.services.redirect.AddChangeRedirConfigFrame"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "radhost";

            case 1: // '\001'
                return "rchhost";
            }
        if(s.equals("com.ibm.eNetwork.HODUtil.services.config.client.DirectoryConfigPanel"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "ldapuse";
            }
        if(s.equals("com.ibm.eNetwork.HODUtil.services.config.client.NewUser"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "allowuser";
            }
        if(s.equals("com.ibm.eNetwork.HODUtil.config.StatusPanel"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "services";
            }
        // EditUserWindow and the UserManagement block below both return "adduser" for 0 but differ
        // at 1.
        if(s.equals("com.ibm.eNetwork.HODUtil.services.config.client.EditUserWindow"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "adduser";

            case 1: // '\001'
                return "creategroup";
            }
        if(s.equals("com.ibm.eNetwork.HODUtil.services.config.client.UserManagement"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "adduser";

            case 1: // '\001'
                return "userselfdef";
            }
        if(s.equals("com.ibm.eNetwork.HODUtil.services.licUseMgmt.LicenseManagement"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "licenschange";
            }
        // Unlike the blocks above, this switch's default returns a topic, so any selector outside
        // 1 to 14, including 0 and negatives, still gets "policy" and never reaches the final
        // null.
        if(s.equals("com.ibm.eNetwork.HODUtil.services.config.client.policy.PolicyHandler"))
            switch(i)
            {
            case 1: // '\001'
                return "desktopolicy";

            case 2: // '\002'
                return "connpolicy";

            case 3: // '\003'
                return "appearpolicy";

            case 4: // '\004'
                return "macropolicy";

            case 5: // '\005'
                return "filetranspolicy";

            case 6: // '\006'
                return "ftppolicy";

            case 7: // '\007'
                return "dtpolicy_main";

            case 8: // '\b'
                return "dtpolicy_edit";

            case 9: // '\t'
                return "dtpolicy_sql";

            case 10: // '\n'
                return "dtpolicy_cfg";

            case 11: // '\013'
                return "policy_displayprint";

            case 12: // '\f'
                return "printpolicy";

            case 13: // '\r'
                return "prefspolicy";

            case 14: // '\016'
                return "otherpolicy";

            default:
                return "policy";
            }
        // The default returns the base topic, so selectors outside 0 to 16 still get a result. 9
        // and 10 give separate pages, 11 to 15 give fragments of "dbupload", and the rest give
        // fragments of "dbsqlassist2": 12 gives "dbupload#table" but 8 gives "dbsqlassist2#table".
        if(s.equals("com.ibm.eNetwork.dba.SQLAssistHelpListener"))
            switch(i)
            {
            case 1: // '\001'
                return "dbsqlassist2#cond";

            case 2: // '\002'
                return "dbsqlassist2#col";

            case 3: // '\003'
                return "dbsqlassist2#sort";

            case 9: // '\t'
                return "db_output";

            case 10: // '\n'
                return "db_results";

            case 11: // '\013'
                return "dbupload#dblogon";

            case 12: // '\f'
                return "dbupload#table";

            case 13: // '\r'
                return "dbupload#keycolumns";

            case 14: // '\016'
                return "dbupload#file";

            case 15: // '\017'
                return "dbupload#overview";

            case 4: // '\004'
                return "dbsqlassist2#insert";

            case 5: // '\005'
                return "dbsqlassist2#update";

            case 6: // '\006'
                return "dbsqlassist2#join";

            case 7: // '\007'
                return "dbsqlassist2#dblogon";

            case 8: // '\b'
                return "dbsqlassist2#table";

            case 0: // '\0'
                return "dbsqlassist2#sql";

            case 16: // '\020'
                return "dbsqlassist2#start";

            default:
                return "dbsqlassist2";
            }
        // The default returns "cfgr", the topic that the dbaAdminPanel1 test below gives for any
        // selector, so selectors outside 0 to 5 end on that shared topic.
        if(s.equals("com.ibm.eNetwork.dba.AdminOptionsPanel"))
            switch(i)
            {
            case 1: // '\001'
                return "db_cfgr_statements";

            case 0: // '\0'
                return "db_cfgr_general";

            case 3: // '\003'
                return "db_cfgr_drivers";

            case 2: // '\002'
                return "db_cfgr_tables";

            case 4: // '\004'
                return "db_cfgr_user";

            case 5: // '\005'
                return "db_cfgr_bidi";

            default:
                return "cfgr";
            }
        if(s.equals("com.ibm.eNetwork.dba.AdminStatementDialog"))
            return "astmt";
        if(s.equals("com.ibm.eNetwork.dba.dbaAdminPanel1"))
            return "cfgr";
        if(s.equals("com.ibm.eNetwork.dba.DbaPanel"))
            return "dbaccess";
        // The default is written first, but a switch applies it only when no case label matches: 0
        // to 4 reach their own cases, while 5 or -1 return "db_dtd_main".
        if(s.equals("com.ibm.eNetwork.dba.OptionsDialog"))
            switch(i)
            {
            default:
                return "db_dtd_main";

            case 0: // '\0'
                return "db_dtd_general";

            case 1: // '\001'
                return "db_dtd_tables";

            case 2: // '\002'
                return "db_dtd_drivers";

            case 3: // '\003'
                return "db_dtd_logon";

            case 4: // '\004'
                return "db_dtd_bidi.";
            }
        // The tests from here through ConverterDialog map single classes to fixed topics, except
        // HODSSLReqTokenImplSI and ImpExpSessDialog, which switch on the selector.
        if(s.equals("com.ibm.eNetwork.dba.OutputDialog"))
            return "saveresults";
        if(s.equals("com.ibm.eNetwork.dba.util.CaptionSettingsDialog"))
            return "caption";
        if(s.equals("com.ibm.eNetwork.dba.util.CellSettingsDialog"))
            return "tabletextsettings";
        if(s.equals("com.ibm.eNetwork.dba.util.ColumnHeadingSettingsDialog"))
            return "colheading";
        if(s.equals("com.ibm.eNetwork.dba.util.HTMLSettingsDialog"))
            return "dbhtml";
        if(s.equals("com.ibm.eNetwork.dba.util.XMLSettingsDialog"))
            return "db_output#enc";
        if(s.equals("com.ibm.sqlassist.SQLAssistTableNamePatternDialog"))
            return "db_tables_nf2";
        if(s.equals("com.ibm.sqlassist.SQLAssistSchemaDialog"))
            return "db_schemas_view2";
        if(s.equals("com.ibm.eNetwork.HOD.HODSimpleGUI"))
            return "readme_entry";
        if(s.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplSRC"))
            return "carequest";
        if(s.equals("com.ibm.eNetwork.HOD.ssl.HODSSLPKCS11SetupDialog"))
            return "cryptosupport";
        // The default and case 0 return the same topic, so every selector other than 1 and 2 gives
        // it, including negatives.
        if(s.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplSI"))
            switch(i)
            {
            default:
                return "caserverinfo";

            case 0: // '\0'
                return "caserverinfo";

            case 1: // '\001'
                return "castatus";

            case 2: // '\002'
                return "caclientinfo";
            }
        if(s.equals("com.ibm.eNetwork.HOD.ssh.SSHSecurityInfo"))
            return "sshsec";
        if(s.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplCC"))
            return "cachoose";
        if(s.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplCP"))
            return "capassword";
        if(s.equals("com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplEC"))
            return "caextract";
        if(s.equals("com.ibm.eNetwork.HOD.thai.ThaiDisplayDialog"))
            return "langtab#thaicomp";
        // Only 0 and 1 are mapped; any other selector returns null.
        if(s.equals("com.ibm.eNetwork.HOD.impExp.ImpExpSessDialog"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "import";

            case 1: // '\001'
                return "export";
            }
        // Only selector 0 is mapped.
        if(s.equals("com.ibm.eNetwork.beans.HOD.WinPrintHelper"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "winprint";
            }
        if(s.equals("com.ibm.eNetwork.beans.HOD.cpc.ConverterDialog"))
            return "codepage#codepager";
        // Builds the fragment by appending the selector to a prefix whose count of literal zeros
        // depends on the range, so the digits come out four wide: 7 gives "#ecl0007", 35 gives
        // "#ecl0035" and 105 gives "#ecl0105". Putting a value such as 12 under the first group
        // would give "#ecl00012", so a new value belongs with the group of its digit count.
        // Unlisted values, such as 103 or 656, return null.
        if(s.equals("com.ibm.eNetwork.HOD.HODStatusBar"))
            switch(i)
            {
            case 7: // '\007'
            case 8: // '\b'
            case 9: // '\t'
                return "/doc/troubleshoot/msghelp#ecl000" + i;

            case 30: // '\036'
            case 31: // '\037'
            case 32: // ' '
            case 33: // '!'
            case 34: // '"'
            case 35: // '#'
            case 36: // '$'
            case 37: // '%'
            case 38: // '&'
            case 39: // '\''
            case 40: // '('
                return "/doc/troubleshoot/msghelp#ecl00" + i;

            case 101: // 'e'
            case 102: // 'f'
            case 104: // 'h'
            case 105: // 'i'
            case 106: // 'j'
                return "/doc/troubleshoot/msghelp#ecl0" + i;

            // This group and the next add no padding: 654 gives "#comm654" and 780 gives
            // "#prog780", so each range selects its prefix and the number is appended unchanged.
            case 654: 
            case 655: 
            case 657: 
            case 658: 
            case 659: 
            case 662: 
            case 663: 
            case 664: 
            case 665: 
            case 666: 
                return "/doc/troubleshoot/oia#comm" + i;

            case 750: 
            case 751: 
            case 752: 
            case 753: 
            case 754: 
            case 755: 
            case 756: 
            case 758: 
            case 759: 
            case 760: 
            case 761: 
            case 780: 
            case 797: 
            case 798: 
            case 799: 
                return "/doc/troubleshoot/oia#prog" + i;
            }
        if(s.equals("com.ibm.eNetwork.HODUtil.config.ServiceManagerTraceDialog"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "services#serviceManagerTrace";
            }
        if(s.equals("com.ibm.eNetwork.beans.HOD.PrintScreenOptions"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "printsetup";
            }
        // Three macro user-interface classes share this table; 0 and values above 2 are not
        // mapped.
        if(s.equals("com.ibm.eNetwork.beans.HOD.macro.ui.MacroHeader") || s.equals("com.ibm.eNetwork.beans.HOD.macro.ui.MacroVarsGUI") || s.equals("com.ibm.eNetwork.beans.HOD.macro.ui.MacroScreensGUI"))
            switch(i)
            {
            default:
                break;

            case 1: // '\001'
                return "macroprop#usevar";

            case 2: // '\002'
                return "screenact#actxfer";
            }
        if(s.equals("com.ibm.eNetwork.beans.HOD.DataPanelSSH"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "sshepk";
            }
        // No default is present, so 0 to 5 all give one topic, and any other value leaves the
        // switch and runs on to the final null.
        if(s.equals("com.ibm.eNetwork.HOD.common.PasswordDialog"))
            switch(i)
            {
            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
            case 3: // '\003'
            case 4: // '\004'
            case 5: // '\005'
                return "sshlog";
            }
        if(s.equals("com.ibm.eNetwork.beans.HOD.macro.ui.MacroListPanel"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "macrocut";

            case 1: // '\001'
                return "play";
            }
        // Reuses topics that the HostPrintTerminal and host print icon tables also return, under
        // different selectors: here 0 gives "ptr", there 4 and 9.
        if(s.equals("com.ibm.eNetwork.beans.HOD.macro.ui.Macro3270PrinterDriverGUIHDialog"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "ptr";

            case 1: // '\001'
                return "pgsetup";

            case 2: // '\002'
                return "3270Prtlanguage";
            }
        // Only 0 and 1 are mapped.
        if(s.equals("com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrintEditor"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "zp_custom";

            case 1: // '\001'
                return "zp_newprofile";
            }
        if(s.equals("com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrintSelect"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "zp_profile";
            }
        if(s.equals("com.ibm.eNetwork.beans.HOD.ZipPrint.PrintScreenCollectionEditor"))
            switch(i)
            {
            default:
                break;

            case 0: // '\0'
                return "ps_collection";
            }
        // Covers 0 to 5. The default returns null directly, which gives the same result as falling
        // through to the end, since this is the last test. Its topics repeat ones from
        // single-selector blocks above, such as "as400proxy" for 4.
        if(s.equals("com.ibm.eNetwork.HODUtil.config.ServerList"))
            switch(i)
            {
            case 1: // '\001'
                return "services";

            case 3: // '\003'
                return "ldapconfl";

            case 0: // '\0'
                return "usermgt";

            case 4: // '\004'
                return "as400proxy";

            case 2: // '\002'
                return "rintro";

            case 5: // '\005'
                return "licenschange";

            default:
                return null;
            }
        // Reached when no listed name equals the class name, or when the matching block has no
        // case for the selector and no default; callers must handle null.
        return null;
    }
}
