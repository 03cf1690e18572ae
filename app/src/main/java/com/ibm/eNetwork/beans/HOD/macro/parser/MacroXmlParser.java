/*
 * Builds a macro's in-memory model from its XML text with an event-driven parser. getScreens
 * creates the root MacroScreens and a DocParser, which calls back into startElement, endElement
 * and comment as it reads the document. Those callbacks use boolean flags on the outer object to
 * track which section they are in. The "current" fields hold the screen, description, actions or
 * next-screens object being built until its end tag attaches it to the parent. XML comments
 * collect in one shared MacroComments and are handed to the next element that accepts them. Errors
 * never stop the parse; they pile up in one MacroParseEvent that getError returns once getScreens
 * has run.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.ECL.Clause;
import com.ibm.eNetwork.ECL.ClauseParser;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ParseException;
import com.ibm.eNetwork.ECL.TokenMgrError;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlockString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDVarUpdate;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionBoxSelect;
import com.ibm.eNetwork.beans.HOD.MacroActionCommWait;
import com.ibm.eNetwork.beans.HOD.MacroActionCustom;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionFileUpload;
import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMessage;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPerform;
import com.ibm.eNetwork.beans.HOD.MacroActionPlayMacro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrintEnd;
import com.ibm.eNetwork.beans.HOD.MacroActionPrintExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionPrintStart;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionRunProgram;
import com.ibm.eNetwork.beans.HOD.MacroActionSQLQuery;
import com.ibm.eNetwork.beans.HOD.MacroActionTrace;
import com.ibm.eNetwork.beans.HOD.MacroActionVarUpdate;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.xml.b2b.hod.B2BNanoParserBase;
import com.ibm.xml.b2b.hod.util.XMLString;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every field is shared parse state that DocParser reads and writes during a run. getScreens
 * resets only the screen list, the variables, the comment collector and the next-screen list. The
 * flags, the "current" objects, the error event and the chained-macro table therefore carry over
 * if getScreens is called twice on one instance.
 */
class MacroXmlParser
{

    /***************************************************************************
     * FIELDS
     **************************************************************************/

    Macro mMacro; // The main macro.
    /**
     * The whole document, passed unchanged to DocParser.parse in getScreens.
     */
    String mRawText; // The raw XML doc.
    /**
     * Set from the parser's line number at each start tag and in warning, error and fatalError.
     * setError stamps it on every stat, so a problem found at an end tag reports the line of the
     * latest start tag.
     */
    int mLC; // Used for reporting errors.

    /**
     * Created fresh in getScreens and returned from it; each screen is added when its end tag is
     * seen.
     */
    MacroScreens mMacroScreens; // The main list of mcroScreens.

    /**
     * Taken from mMacroScreens.getVariables(), so types from import and variables from vars land
     * in the object that screens, descriptions and actions later receive.
     */
    MacroVariables macVars; // The main macro's variables.

    /**
     * Set at each screen start tag by getScreen and left null when the name repeats an earlier
     * screen; the null checks at the screen start and end tags skip work on it.
     */
    MacroScreen mCurrScreen; // The current macro screen.
    /**
     * Built between the description tags; each recognised descriptor child is appended, and the
     * end tag attaches it to mCurrScreen.
     */
    ECLScreenDesc mCurrScreenDesc; // The current macro screen desc.
    /**
     * Created at the actions start tag. It receives top-level actions, including each if action
     * itself, and is attached to mCurrScreen at the end tag.
     */
    MacroActions mCurrActions; // The current macro's actions.
    /**
     * Created at the nextscreens start tag and filled with MacroScreen objects shared with the
     * main list or placeholders, then attached at the end tag.
     */
    MacroNextScreens mCurrNextScreens; // The current next screens.
    /**
     * Placeholder screens named by nextscreen before their own screen tag appears. getScreen hands
     * back the placeholder so that the forward reference and the later definition are one object.
     */
    MacroScreens mMSFromNextScreen; // A list of macro screens from next
                                    // screens.
    MacroComments mCurrComments; // The current comments.

    /**
     * Stays null until the first error is recorded, so getError returns null after a parse that
     * reported nothing.
     */
    MacroParseEvent mMPE;

    // Global variables.
    boolean mParsing = false;
    /**
     * True between the vars start and end tags; there only create children are accepted and
     * anything else is reported as an invalid tag.
     */
    boolean mInVars = false;
    /**
     * True between the import start and end tags, where only type children are accepted. It is
     * tested before vars and screen, so those tags inside an unclosed import count as invalid.
     */
    boolean mInType = false;
    /**
     * True between the screen start and end tags. It gates the description, actions, nextscreens,
     * comment and recolimit branches.
     */
    boolean mInScreen = false;
    /**
     * Marks the description section; descriptor tags are recognised only while it is set and no
     * earlier section branch matched.
     */
    boolean mInDesc = false;
    /**
     * Marks the actions section; action tags are dispatched only while it is set.
     */
    boolean mInActs = false;
    /**
     * True between the if start and end tags; an if start tag while this or mInElse is set is
     * rejected as nested.
     */
    boolean mInIf = false;
    /**
     * True between the else start and end tags; actions seen meanwhile go to mCurrElseActions.
     */
    boolean mInElse = false;
    /**
     * True between the nextscreens start and end tags, where only nextscreen children are
     * accepted.
     */
    boolean mInNextScrns = false;
    /**
     * Set and cleared around a comment element; the text itself is gathered by the parser's
     * character saving.
     */
    boolean mInComment = false;
    /**
     * While set, only string children are recorded, into blockStrings; other tags inside a block
     * are ignored without an error.
     */
    boolean mInBlock = false; // True if in a block SD.

    // Maintenance variables.
    ECLSDBlock blockSD = null;
    /**
     * ECLSDBlockString objects gathered inside one block. At the block end tag their raw strings
     * and comments are copied into parallel arrays on blockSD, and both fields are cleared to
     * null.
     */
    Vector blockStrings = null; // Holds the strings in the block
    // SD.
    private Clause clause = null; // Clause to use for screen
    // recognition.
    private int biggestID = -1; // Biggest ID in the clause.
    /**
     * Key is the playmacro id, or its name when id is empty, prefixed with a tab when variables
     * are transferred; the value is the macro name. The first entry for a key is kept.
     */
    private Hashtable chainedMacroIDs; // Chained Macros (ID(key) Macro(value)).
    /**
     * Set by a playmacro outside if and else and reset at each screen start tag. While set, every
     * later action start tag in that screen is reported, though the action is still built.
     */
    private boolean playMacInScreen = false; // "playmacro" tag exists inside
                                            // current screen
    private boolean playMacInCond = false; // "playmacro" tag exists inside
                                          // current condition
    private Vector macVarsV; // The main macro's variables (without language
                            // concept).

    // If Action variables.
    boolean validElse = false;
    /**
     * validElse, just above, turns true at the if end tag and is cleared by the next action start
     * tag. An else is therefore accepted only as the very next action tag after an if. This vector
     * collects the if-body actions between the if tags.
     */
    Vector mCurrIfActions;
    /**
     * Filled between the else tags and handed to mCurrIfAction at the else end tag.
     */
    Vector mCurrElseActions;
    /**
     * The if action, already added to mCurrActions at its start tag; its if and else lists are set
     * later at the matching end tags.
     */
    MacroActionIf mCurrIfAction;

    /**
     * Copied from the HASCRIPT attributes. When false, import and vars report an error, but their
     * contents are still processed.
     */
    private boolean usingVars = false;
    /**
     * Set at the import end tag so that the vars end tag does not hand the variables to the
     * screens a second time.
     */
    private boolean varsSet = false;

    /***************************************************************************
     * CONSTRUCTORS
     **************************************************************************/

    public MacroXmlParser(Macro mMacro, String mRawText)
    {
        try
        {
            this.mMacro = mMacro;
            this.mRawText = mRawText;
            // The chained-macro table is created here rather than in getScreens, so ids from a
            // second getScreens call are added to those from the first.
            this.chainedMacroIDs = new Hashtable(5);
        }
        catch (Exception ex)
        {
            this.mMacro.logExceptionEntry("", ex, 10);
        }
    }

    /**
     * macVarsV is passed alongside macVars to every screen, description, descriptor and action;
     * the two-argument constructor leaves it null.
     */
    public MacroXmlParser(Macro mMacro, String mRawText, Vector macVarsV)
    {
        try
        {
            this.mMacro = mMacro;
            this.mRawText = mRawText;
            this.macVarsV = macVarsV;
            this.chainedMacroIDs = new Hashtable(5);
        }
        catch (Exception ex)
        {
            this.mMacro.logExceptionEntry("", ex, 10);
        }
    }

    /***************************************************************************
     * PUBLIC METHODS
     **************************************************************************/

    public MacroScreens getScreens()
    {
        try
        {
            // Fresh root objects are built, the document is parsed, and the filled screen list is
            // returned once parse returns. The callbacks catch their own exceptions, so a broken
            // document still yields a list. Null is returned only for exceptions raised here or
            // inside parse outside those callbacks.
            mMacroScreens = new MacroScreens();
            // The converted-for-variables setting comes from the macro's already parsed form, so
            // that must exist before this call.
            mMacroScreens.setConvertedForVariables(mMacro.getParsedMacro().isConvertedForVariables());
            mMacroScreens.setOwner(mMacro);
            macVars = mMacroScreens.getVariables();
            // The collector must exist before parsing, since comment() and nearly every handler
            // call hasComments or addComment on it.
            mCurrComments = new MacroComments();
            mMSFromNextScreen = new MacroScreens();

            // A new DocParser is made per call; it holds this instance and writes its fields
            // directly.
            parser = new DocParser(this);
            parser.parse(mRawText);

            return mMacroScreens;
        }
        catch (Exception ex)
        {
            mMacro.logExceptionEntry("", ex, 10);
        }

        return null;
    }

    /**
     * Returns the event gathered so far. It is not reset by getScreens, so errors from earlier
     * runs on this instance remain.
     */
    public MacroParseEvent getError()
    {
        return this.mMPE;
    }

    /***************************************************************************
     * PRIVATE METHODS
     **************************************************************************/
    private void setError(String err)
    {
        // Creates the event lazily. Each message becomes one failed stat carrying mLC, the message
        // text and the KEY_MACRO status text, and the event's status flag is set to true on every
        // call.
        if (this.mMPE == null)
            this.mMPE = new MacroParseEvent(this.mMacro);

        MacroParseStat aMPS = new MacroParseStat();
        aMPS.setLineNum(mLC);
        aMPS.setLineText(err);
        aMPS.setSuccess(false);
        aMPS.setStatMessage(mMacro.nls.get("KEY_MACRO"));
        mMPE.setStatus(true);

        mMPE.addParseStat(aMPS);
    }

    /**
     * Add error message to MacroParseEvent.
     */
    private void setError(MacroParseEvent mpe)
    {
        // A null event means the callee had nothing to report; the error event is then left as it
        // is.
        if (mpe == null)
            return;

        if (this.mMPE == null)
            this.mMPE = new MacroParseEvent(this.mMacro);

        MacroParseStat aMPS = null;
        // Each stat from the callee is moved into this parser's event, with its line number
        // overwritten by mLC so that it points at the start tag that produced it.
        Enumeration statEnum = mpe.parseStats();

        while (statEnum.hasMoreElements())
        {
            aMPS = (MacroParseStat) statEnum.nextElement();
            aMPS.setLineNum(mLC);
            mMPE.setStatus(true);

            mMPE.addParseStat(aMPS);
        }
    }

    /**
     * Returns the live table, not a copy, so its contents reflect every playmacro seen by this
     * instance.
     */
    protected Hashtable getChainedMacroIDs()
    {
        return this.chainedMacroIDs;
    }

    private void addChainedMacroID(Hashtable a)
    {
        try
        {

            // Reads the playmacro tag's attributes directly; only name is required.
            String id = (String) a.get("id");
            String name = (String) a.get("name");
            String transferVars = (String) a.get("transferVars");

            // if one macro name has not been specified exit method.
            if (name == null || name.trim().equals(""))
                return;

            // if one ID has not been specified, use name.
            if (id == null || id.trim().equals(""))
                id = name;

            // The values "Transfer" or "true", or the localised by-value text, all matched
            // case-insensitively, add a tab prefix. For example id "m1" with transferVars "true"
            // gives key "\tm1"; without transferVars the key is "m1". The same id can thus hold
            // two entries.
            if (transferVars != null
                    && (transferVars.equalsIgnoreCase("Transfer")
                            || transferVars.equalsIgnoreCase("true") || transferVars
                            .equalsIgnoreCase(mMacro.nls
                                    .get("KEY_MACGUI_CHC_PLAYMAC_BY_VAL"))))
                id = "\t" + id;
            // An existing key keeps its first macro name; later duplicates are dropped silently.
            if (!(this.chainedMacroIDs.containsKey(id)))
                this.chainedMacroIDs.put(id, name);
        }
        catch (Exception ex)
        {
            mMacro.logExceptionEntry("", ex, 10);
        }
    }

    /***************************************************************************
     * Piggy-back SAX parser
     **************************************************************************/
    DocParser parser;

    /**
     * A nested parser subclass that forwards each callback into the enclosing MacroXmlParser
     * through the outer reference.
     */
    static class DocParser extends B2BNanoParserBase
    {
        private final MacroXmlParser outer;

        public DocParser(MacroXmlParser parser)
        {
            outer = parser;
        }

        public void parse(String aDoc)
        {
            super.parse(aDoc);
        }

        /**
         * Every XML comment, wherever it is, goes into the current collector. It waits there until
         * the next element that accepts comments takes it and a fresh collector replaces it.
         */
        public void comment(XMLString chs)
        {
            String aString = chs.toString();
            outer.mCurrComments.addComment(aString);
        }

        public void startElement(String a, Hashtable h)
        {
            // Dispatch order matters. HASCRIPT is checked first, then import and type, vars and
            // create, screen, and finally the sections inside a screen. A tag is routed by the
            // first flag that matches, not by its true nesting.
            try // Just want to make sure the whole method does't crash because
                // of an unknown error
            {
                // Holds the status returned by setAttributes on the object built for this tag and
                // is reported at the end. Early returns for a bad variable type or a nested if
                // skip that report.
                MacroParseEvent mpe = null;
                outer.mLC = this.getLineNumber();

                // The root tag opens parsing. Every tag before it falls to the last else and is
                // reported as invalid.
                if (a.equalsIgnoreCase("HASCRIPT"))
                {
                    mpe = outer.mMacroScreens.setAttributes(h);
                    outer.usingVars = outer.mMacroScreens.isUseVars();
                    outer.mParsing = true;
                }
                else if (outer.mParsing)
                {

                    if (a.equalsIgnoreCase("import"))
                    {
                        if (outer.usingVars == false)
                            outer.setError(outer.mMacro.nls.get("KEY_ERROR")
                                    + " -- "
                                    + outer.mMacro.nls
                                            .get("MACRO_VAR_USEVARS_NOT_TRUE_TYPE"));
                        // Type entries are accepted from here on; comments seen just before import
                        // become the start comments of the types section.
                        outer.mInType = true;
                        // Set the start set of import comments.
                        if (outer.mCurrComments.hasComments())
                        {
                            outer.macVars
                                    .setStartTypeComments(outer.mCurrComments);
                            outer.mCurrComments = new MacroComments();
                        }
                    }
                    else if (outer.mInType)
                    {
                        if (a.equalsIgnoreCase("type"))
                        {
                            // The class name keys both the user-defined type and its comments.
                            String name = (String) h.get("name");
                            String clazz = (String) h.get("class");

                            try
                            {
                                outer.macVars.addUserDefinedType(name, clazz);

                                if (outer.mCurrComments.hasComments())
                                {
                                    outer.macVars.setTypeComments(
                                            outer.mCurrComments, clazz);
                                    outer.mCurrComments = new MacroComments();
                                }
                            }
                            catch (VariableException vx)
                            {
                                // A rejected type is reported with the exception message, and
                                // parsing carries on with the next tag.
                                outer.setError(outer.mMacro.nls.get("KEY_ERROR")
                                        + " -- " + vx.getMessage());
                            }
                        }
                        else
                        {
                            // Any tag other than type inside import is reported as invalid.
                            outer.setError(outer.mMacro.nls.get("KEY_ERROR")
                                    + " -- "
                                    + outer.mMacro.nls.get("KEY_MP_HOD_INVALID_TAG", a));
                        }
                    }
                    else if (a.equalsIgnoreCase("vars"))
                    {
                        if (outer.usingVars == false)
                            outer.setError(outer.mMacro.nls.get("KEY_ERROR")
                                    + " -- "
                                    + outer.mMacro.nls
                                            .get("MACRO_VAR_USEVARS_NOT_TRUE"));
                        // From here create tags define variables; comments before vars become the
                        // start comments of the variables section.
                        outer.mInVars = true;
                        // Set the start set of vars comments
                        if (outer.mCurrComments.hasComments())
                        {
                            outer.macVars
                                    .setStartVarComments(outer.mCurrComments);
                            outer.mCurrComments = new MacroComments();
                        }
                    }
                    else if (outer.mInVars)
                    {
                        if (a.equalsIgnoreCase("create"))
                        {
                            // The reserved-name, valid-name and duplicate checks below each report
                            // on their own. A single bad name can raise several errors, yet
                            // creation is still attempted.
                            String vName = (String) h.get("name");
                            if (vName != null)
                                vName = vName.trim();
                            // Names starting with $HML in any case, after trimming, are reserved.
                            if (vName == null || vName.toUpperCase().startsWith("$HML"))
                            {
                                outer.setError(outer.mMacro.nls
                                        .get("KEY_ERROR")
                                        + " -- "
                                        + outer.mMacro.nls
                                                .get("MACRO_VAR_RESERVED_NAME"));
                            }
                            // The name is also rejected when it matches a user type once its first
                            // and last characters are stripped; for example "$abc$" is checked as
                            // "abc".
                            if (vName == null || !MacroVariables.isValidName(vName)
                                    || outer.macVars.isDefinedUserType(vName
                                            .substring(1, vName.length() - 1)))
                            {
                                outer.setError(outer.mMacro.nls
                                        .get("KEY_ERROR")
                                        + " -- "
                                        + outer.mMacro.nls
                                                .get("MACRO_VAR_INVALID_NAME"));
                            }
                            if (outer.macVars.containsKey(vName))
                            {
                                outer.setError(outer.mMacro.nls
                                        .get("KEY_ERROR")
                                        + " -- "
                                        + outer.mMacro.nls
                                                .get("MACRO_VAR_ALREADY_DEFINED",
                                                        vName));
                            }

                            // Only a missing type, or one that is neither built in nor imported,
                            // stops this tag. The return leaves any pending comments for the next
                            // element.
                            String vType = (String) h.get("type");
                            if (vType != null)
                                vType = vType.trim();
                            if (vType == null
                                    || (!MacroVariables.isValidType(vType) && !outer.macVars
                                            .isDefinedUserType(vType)))
                            {
                                outer.setError(outer.mMacro.nls
                                        .get("KEY_ERROR")
                                        + " -- "
                                        + outer.mMacro.nls
                                                .get("MACRO_VAR_INVALID_TYPE"));
                                return;
                            }

                            // The value may be absent and is passed on as null.
                            String vValue = (String) h.get("value");

                            try
                            {
                                // A variable is created only after the type check passes; its
                                // pending comments are attached by variable name.
                                outer.macVars.createVariable(vName, vType,
                                        vValue);

                                if (outer.mCurrComments.hasComments())
                                {
                                    outer.macVars
                                            .setVariableComments(
                                                    outer.mCurrComments, vName);
                                    outer.mCurrComments = new MacroComments();
                                }
                            }
                            catch (VariableException vx)
                            {
                                // The message names the variable, so errors from several creates
                                // can be told apart.
                                outer.setError(outer.mMacro.nls
                                        .get("KEY_ERROR")
                                        + " -- "
                                        + vName
                                        + ":"
                                        + vx.getMessage());
                            }
                        }
                        else
                        {
                            outer.setError(outer.mMacro.nls.get("KEY_ERROR")
                                    + " -- "
                                    + outer.mMacro.nls.get("KEY_MP_HOD_INVALID_TAG", a));
                        }
                    }
                    else if (a.equalsIgnoreCase("screen"))
                    {
                        // playMacInScreen is reset for each screen, but playMacInCond is not.
                        outer.mInScreen = true;
                        outer.playMacInScreen = false; // reset flag
                        // getScreen returns null for a repeated name, in which case the attributes
                        // and comments below are skipped.
                        outer.mCurrScreen = this.getScreen(h);
                        if (outer.mCurrScreen != null)
                        {
                            // Set the main macro in screen objects.
                            outer.mCurrScreen.setOwner(outer.mMacro);
                            // Variables are handed to the screen before setAttributes runs, so
                            // attribute expressions can refer to them.
                            outer.mCurrScreen.setVariables(outer.macVars,
                                    outer.macVarsV);
                            if (outer.mCurrComments.hasComments())
                            {
                                outer.mCurrScreen.setStartComments(outer.mCurrComments);
                                outer.mCurrComments = new MacroComments();
                            }

                            mpe = outer.mCurrScreen.setAttributes(h);
                        }
                    }
                    else if (outer.mInScreen)
                    {

                        // Character saving starts here, and the text gathered up to the comment
                        // end tag becomes the screen's comment.
                        if (a.equalsIgnoreCase("comment"))
                        {
                            outer.mInComment = true;
                            this.startSavingCharacters();
                        }
                        else if (a.equalsIgnoreCase("description"))
                        {
                            // uselogic is parsed into a clause. setClause fills the one-element
                            // arrays, which act as out-parameters: the clause in tmpClause[0] and
                            // the biggest descriptor id it uses in tmpBigID[0].
                            outer.mInDesc = true;
                            String use = (String) h.get("uselogic");
                            if (use != null)
                            {
                                Clause[] tmpClause = new Clause[1];
                                int[] tmpBigID = new int[1];
                                ClauseParser cp = null;
                                try
                                {
                                    cp = ClauseParser.getClauseParser();
                                    cp.setClause(use, tmpClause, tmpBigID);
                                    outer.biggestID = tmpBigID[0];
                                    outer.clause = tmpClause[0];
                                }
                                catch (ParseException pex)
                                {
                                    // On a syntax or token error the clause is dropped and -1
                                    // marks "no logic", so the description end tag uses no clause.
                                    outer.biggestID = -1;
                                    outer.clause = null;
                                    outer.setError(outer.mMacro.nls
                                            .get("KEY_INVALID_PARM")
                                            + ": uselogic->" + use);
                                }
                                catch (TokenMgrError tex)
                                {
                                    outer.biggestID = -1;
                                    outer.clause = null;
                                    outer.setError(outer.mMacro.nls
                                            .get("KEY_INVALID_PARM")
                                            + ": uselogic->" + use);
                                }
                            }
                            // The description takes its name and transient flag from the current
                            // screen, whose attributes were set at the screen start tag.
                            outer.mCurrScreenDesc = new ECLScreenDesc();
                            if (outer.mCurrComments.hasComments())
                            {
                                outer.mCurrScreenDesc
                                        .SetStartComments(outer.mCurrComments);
                                outer.mCurrComments = new MacroComments();
                            }
                            outer.mCurrScreenDesc.setVariables(outer.macVars,
                                    outer.macVarsV);
                            outer.mCurrScreenDesc.SetName(outer.mCurrScreen
                                    .getName());
                            outer.mCurrScreenDesc.SetTransient(
                                    outer.mCurrScreen.isTransientRaw());
                        }
                        else if (a.equalsIgnoreCase("actions"))
                        {
                            // Start comments attach to the action list, and setAttributes reads
                            // any attributes of the actions tag itself.
                            outer.mInActs = true;
                            outer.mCurrActions = new MacroActions();
                            if (outer.mCurrComments.hasComments())
                            {
                                outer.mCurrActions
                                        .setStartComments(outer.mCurrComments);
                                outer.mCurrComments = new MacroComments();
                            }
                            outer.mCurrActions.setOwner(outer.mMacro);
                            outer.mCurrActions.setVariables(outer.macVars,
                                    outer.macVarsV);
                            mpe = outer.mCurrActions.setAttributes(h);
                        }
                        else if (a.equalsIgnoreCase("nextscreens"))
                        {
                            // This list will hold screen references that may be placeholders until
                            // their own screen tags are parsed.
                            outer.mInNextScrns = true;
                            outer.mCurrNextScreens = new MacroNextScreens();
                            outer.mCurrNextScreens.setOwner(outer.mMacro);
                            outer.mCurrNextScreens.setVariables(outer.macVars,
                                    outer.macVarsV);
                            if (outer.mCurrComments.hasComments())
                            {
                                outer.mCurrNextScreens
                                        .setStartComments(outer.mCurrComments);
                                outer.mCurrComments = new MacroComments();
                            }
                            mpe = outer.mCurrNextScreens.setAttributes(h);
                        }
                        else if (outer.mInDesc)
                        {

                            // Inside a block only string children are recorded; any other tag is
                            // ignored here and produces no error.
                            if (outer.mInBlock)
                            {
                                if (a.equalsIgnoreCase("string"))
                                {
                                    // Block strings get their attributes through a proxy, like
                                    // other descriptors, but are stored in blockStrings and not
                                    // added to the description.
                                    ECLScreenDescriptor tmp = new ECLSDBlockString();
                                    MacroECLProxy prox = new MacroECLProxy(tmp);
                                    prox.setOwner(outer.mMacro);
                                    tmp.SetVariables(outer.macVars,
                                            outer.macVarsV);
                                    if (outer.mCurrComments.hasComments())
                                    {
                                        tmp.SetComments(outer.mCurrComments);
                                        outer.mCurrComments = new MacroComments();
                                    }
                                    mpe = prox.setAttributes(h);
                                    outer.blockStrings.addElement(tmp);
                                }
                            }
                            else
                            {

                                // Each known tag maps to one descriptor class. An unknown tag
                                // leaves tmp null and is reported.
                                ECLScreenDescriptor tmp = null;
                                if (a.equalsIgnoreCase("attrib"))
                                    tmp = new ECLSDAttrib();
                                else if (a.equalsIgnoreCase("oia"))
                                    tmp = new ECLSDOIA();
                                else if (a.equalsIgnoreCase("string"))
                                    tmp = new ECLSDString();
                                else if (a.equalsIgnoreCase("customreco"))
                                    tmp = new ECLSDCustom();
                                else if (a.equalsIgnoreCase("cursor"))
                                    tmp = new ECLSDCursor();
                                else if (a.equalsIgnoreCase("numfields"))
                                    tmp = new ECLSDFields();
                                else if (a.equalsIgnoreCase("numinputfields"))
                                    tmp = new ECLSDInputFields();
                                else if (a.equalsIgnoreCase("varupdate"))
                                    tmp = new ECLSDVarUpdate();
                                else if (a.equalsIgnoreCase("condition"))
                                    tmp = new ECLSDCondition();
                                else if (a.equalsIgnoreCase("block"))
                                {
                                    // The block descriptor is added to the description now and
                                    // kept in blockSD so the block end tag can fill in its
                                    // strings.
                                    outer.mInBlock = true;
                                    outer.blockStrings = new Vector();
                                    tmp = outer.blockSD = new ECLSDBlock();
                                }
                                else if (a.equalsIgnoreCase("checksum"))
                                    tmp = new ECLSDChecksum();
                                else
                                {
                                    outer.setError(outer.mMacro.nls
                                            .get("KEY_ERROR")
                                            + " -- "
                                            + outer.mMacro.nls
                                                    .get("KEY_MP_HOD_INVALID_TAG", a));
                                }
                                if (tmp != null)
                                {
                                    MacroECLProxy prox = new MacroECLProxy(tmp);
                                    prox.setOwner(outer.mMacro);
                                    tmp.SetVariables(outer.macVars,
                                            outer.macVarsV);
                                    if (outer.mCurrComments.hasComments())
                                    {
                                        tmp.SetComments(outer.mCurrComments);
                                        outer.mCurrComments = new MacroComments();
                                    }
                                    mpe = prox.setAttributes(h);
                                    // Descriptors are appended in document order. This count is
                                    // what the description end tag compares with the biggest id
                                    // from uselogic.
                                    outer.mCurrScreenDesc.AddDescriptor(tmp);
                                }
                            }
                        }
                        else if (outer.mInActs)
                        {

                            MacroAction tmp = null;
                            // No action may follow a "playmacro" in the same screen.
                            if (outer.playMacInScreen)
                            {
                                // A playmacro earlier in the screen, outside if and else, makes
                                // any later action an error. The action is still built and added.
                                outer.setError(
                                        outer.mMacro.nls.get("KEY_ERROR")
                                                + " -- <" + a + " .../>:  "
                                                + outer.mMacro.nls
                                                        .get("KEY_MP_ACT_NOT_ALLOWED"));
                            }
                            if ((outer.mInIf || outer.mInElse)
                                    && outer.playMacInCond)
                            {
                                // A playmacro inside the current if or else body makes later
                                // actions in that body an error; the flag is reset at each if and
                                // else start tag.
                                outer.setError(
                                        outer.mMacro.nls.get("KEY_ERROR")
                                                + " -- <" + a + " .../>:  "
                                                + outer.mMacro.nls
                                                        .get("KEY_MP_ACT_NOT_ALLOWED_COND"));
                            }
                            // Each known tag name maps to one action class; if and else also
                            // update the condition state below.
                            if (a.equalsIgnoreCase("filexfer"))
                                tmp = new MacroActionXfer();
                            else if (a.equalsIgnoreCase("message"))
                                tmp = new MacroActionMessage();
                            else if (a.equalsIgnoreCase("prompt"))
                                tmp = new MacroActionPrompt();
                            else if (a.equalsIgnoreCase("pause"))
                                tmp = new MacroActionPause();
                            else if (a.equalsIgnoreCase("input"))
                                tmp = new MacroActionInput();
                            else if (a.equalsIgnoreCase("extract"))
                                tmp = new MacroActionExtract();
                            else if (a.equalsIgnoreCase("trace"))
                                tmp = new MacroActionTrace();
                            else if (a.equalsIgnoreCase("print"))
                            {
                                // The action attribute picks the print subtype. An unmatched value
                                // leaves tmp null, so nothing is added and no invalid-tag error is
                                // raised.
                                String action = (String) h.get("action");
                                if (action.equalsIgnoreCase("start"))
                                    tmp = new MacroActionPrintStart();
                                else if (action.equalsIgnoreCase("extract"))
                                    tmp = new MacroActionPrintExtract();
                                else if (action.equalsIgnoreCase("end"))
                                    tmp = new MacroActionPrintEnd();
                            }
                            // print start, extract or end
                            else if (a.equalsIgnoreCase("custom"))
                                tmp = new MacroActionCustom();
                            else if (a.equalsIgnoreCase("commwait"))
                                tmp = new MacroActionCommWait();
                            else if (a.equalsIgnoreCase("mouseclick"))
                                tmp = new MacroActionMouseClick();
                            else if (a.equalsIgnoreCase("boxselection"))
                                tmp = new MacroActionBoxSelect();
                            else if (a.equalsIgnoreCase("runprogram"))
                                tmp = new MacroActionRunProgram();
                            else if (a.equalsIgnoreCase("varupdate"))
                                tmp = new MacroActionVarUpdate();
                            else if (a.equalsIgnoreCase("perform"))
                                tmp = new MacroActionPerform();
                            else if (a.equalsIgnoreCase("playmacro"))
                            {
                                // The chained macro is recorded, and the flag that blocks later
                                // actions is set for either the screen or the current condition.
                                tmp = new MacroActionPlayMacro();
                                outer.addChainedMacroID(h);
                                if (outer.mInIf == false
                                        && outer.mInElse == false)
                                    outer.playMacInScreen = true;
                                else
                                    outer.playMacInCond = true;
                            }
                            else if (a.equalsIgnoreCase("sqlquery"))
                                tmp = new MacroActionSQLQuery();
                            else if (a.equalsIgnoreCase("fileupload"))
                                tmp = new MacroActionFileUpload();
                            else if (a.equalsIgnoreCase("if"))
                            {
                                // Only one level of if is allowed. The return skips the shared
                                // setup, so the rejected if is not added.
                                if (outer.mInIf || outer.mInElse)
                                {
                                    outer.setError(
                                            outer.mMacro.nls.get("KEY_ERROR")
                                                    + " -- "
                                                    + outer.mMacro.nls
                                                            .get("KEY_MP_NESTED_IF"));
                                    return;
                                }
                                // A new if body starts with an empty list, and mCurrIfAction keeps
                                // the action so the end tags can fill it.
                                outer.mInIf = true;
                                outer.playMacInCond = false;
                                tmp = new MacroActionIf();
                                outer.mCurrIfActions = new Vector();
                                outer.mCurrIfAction = (MacroActionIf) tmp;
                            }
                            else if (a.equalsIgnoreCase("else"))
                            {
                                // else does not create an action of its own; it only opens the
                                // else list on the current if action, and its comments become
                                // start-else comments.
                                if (outer.validElse)
                                {
                                    outer.mInElse = true;
                                    outer.playMacInCond = false;
                                    outer.mCurrElseActions = new Vector();
                                    if (outer.mCurrComments.hasComments())
                                    {
                                        outer.mCurrIfAction
                                                .setStartElseComments(outer.mCurrComments);
                                        outer.mCurrComments = new MacroComments();
                                    }
                                }
                                else
                                {
                                    outer.setError(
                                            outer.mMacro.nls.get("KEY_ERROR")
                                                    + " -- "
                                                    + outer.mMacro.nls
                                                            .get("KEY_MP_NO_IF_FOR_ELSE"));
                                }
                            }
                            else
                            {
                                // Any unknown tag in the actions section is reported as invalid.
                                outer.setError(outer.mMacro.nls.get("KEY_ERROR")
                                        + " -- "
                                        + outer.mMacro.nls.get("KEY_MP_HOD_INVALID_TAG", a));
                            }

                            if (tmp != null)
                            {
                                // Comments, owner, variables and attributes are applied in this
                                // order to every new action, including the if action.
                                if (outer.mCurrComments.hasComments())
                                {
                                    tmp.setComments(outer.mCurrComments);
                                    outer.mCurrComments = new MacroComments();
                                }
                                tmp.setOwner(outer.mMacro);
                                tmp.setVariables(outer.macVars, outer.macVarsV);
                                mpe = tmp.setAttributes(h);

                                // Routing: for if, message, /if, else, pause, /else, mCurrActions
                                // gets the if action, the if list gets the message and the else
                                // list gets the pause. The if action itself never lands in its own
                                // list.
                                if (outer.mInIf
                                        && !(tmp instanceof MacroActionIf))
                                    outer.mCurrIfActions.addElement(tmp);
                                else if (outer.mInElse)
                                    outer.mCurrElseActions.addElement(tmp);
                                else
                                    outer.mCurrActions.add(tmp);
                            }
                            // Cleared after every action start tag, including else and tags inside
                            // an if body, so only the if end tag can re-enable else.
                            outer.validElse = false;
                        }
                        else if (outer.mInNextScrns)
                        {
                            if (a.equalsIgnoreCase("nextscreen"))
                            {
                                // The returned screen is shared with the main list or the
                                // placeholder list, and its pending comments are stored by screen
                                // name.
                                MacroScreen ms = this.getNextScreen(h);
                                outer.mCurrNextScreens.put(ms);
                                if (outer.mCurrComments.hasComments())
                                {
                                    outer.mCurrNextScreens.setScreenComments(
                                            outer.mCurrComments, ms.getName());
                                    outer.mCurrComments = new MacroComments();
                                }
                            }
                            else
                            {
                                // Only nextscreen is accepted inside nextscreens.
                                outer.setError(
                                        outer.mMacro.nls.get("KEY_ERROR")
                                                + " -- "
                                                + outer.mMacro.nls
                                                        .get("KEY_MP_HOD_INVALID_TAG", a));
                            }
                        }
                        else
                        {
                            // recolimit is the only tag accepted directly under screen outside the
                            // four sections; anything else there is reported.
                            if (a.equalsIgnoreCase("recolimit"))
                            {
                                // The value attribute is parsed as an expression over the macro's
                                // variables.
                                String expString = (String) h.get("value");
                                MacroExpressionParser mep = new MacroExpressionParser(
                                        outer.macVars, expString, 1, outer.macVarsV);
                                try
                                {
                                    MacroEvaluableIntf mei = mep
                                            .createEvaluable();
                                    // Dynamic values skip the integer check. A static value that
                                    // toInteger rejects is reported, yet the evaluable is still
                                    // stored on the screen.
                                    if (!mei.isDynamic())
                                    { // if dynamic, do not check value type
                                        try
                                        {
                                            mei.toInteger();
                                        }
                                        catch (java.lang.NumberFormatException nfe)
                                        {
                                            // The <recolimit> tag contains a
                                            // value that is neither an integer
                                            // nor a dynamic variable.
                                            outer.setError(
                                                    outer.mMacro.nls
                                                            .get("KEY_ERROR")
                                                            + " -- "
                                                            + outer.mMacro.nls
                                                                    .get("KEY_WRONG_PARM")
                                                            + ": <screen> -> <recolimit> -> value");
                                        }
                                    }
                                    outer.mCurrScreen.setRecoLimit(mei);
                                    if (outer.mCurrComments.hasComments())
                                    {
                                        outer.mCurrScreen
                                                .setRecoComments(outer.mCurrComments);
                                        outer.mCurrComments = new MacroComments();
                                    }
                                }
                                catch (VariableException vx)
                                {
                                    outer.setError(
                                            outer.mMacro.nls.get("KEY_ERROR")
                                                    + " -- "
                                                    + outer.mMacro.nls
                                                            .get("MACRO_VAR_INVALID_EXPRESSION")
                                                    + ": <screen> -> <recolimit> -> value -> "
                                                    + vx.getMessage());
                                }
                                // goto is parsed on its own, so it is still set even when the
                                // value attribute failed.
                                String goToString = (String) h.get("goto");
                                mep = new MacroExpressionParser(outer.macVars,
                                        goToString, 0, outer.macVarsV);
                                try
                                {
                                    MacroEvaluableIntf mei = mep
                                            .createEvaluable();
                                    outer.mCurrScreen.setRecoGoto(mei);
                                }
                                catch (VariableException vx)
                                {
                                    outer.setError(
                                            outer.mMacro.nls.get("KEY_ERROR")
                                                    + " -- "
                                                    + outer.mMacro.nls
                                                            .get("MACRO_VAR_INVALID_EXPRESSION")
                                                    + ": <screen> -> <recolimit> -> goto -> "
                                                    + vx.getMessage());
                                }
                            }
                            else
                            {
                                outer.setError(outer.mMacro.nls.get("KEY_ERROR")
                                        + " -- "
                                        + outer.mMacro.nls.get("KEY_MP_HOD_INVALID_TAG", a));
                            }
                        }
                    }
                    else
                    {
                        // A tag inside HASCRIPT but outside every section is invalid.
                        outer.setError(outer.mMacro.nls.get("KEY_ERROR") + " -- "
                                + outer.mMacro.nls.get("KEY_MP_HOD_INVALID_TAG", a));
                    }
                }
                else
                {
                    // Reached for any tag before HASCRIPT or after its end tag, since mParsing is
                    // false.
                    outer.setError(outer.mMacro.nls.get("KEY_ERROR") + " -- "
                            + outer.mMacro.nls.get("KEY_MP_HOD_INVALID_TAG", a));
                }

                // Reports the status from setAttributes for whichever object this tag built; a
                // null status adds nothing.
                outer.setError(mpe);
            }
            catch (Exception ex)
            {
                // Ignore any unexpected exception so that parsing goes on.
            }
        }

        public void endElement(String a)
        {
            try // Just want to make sure the whole method does't crash because
                // of an unknown error
            {
                // End tags are matched by name alone, without checking the flags; names not
                // listed, such as create or string, fall through with no effect.
                if (a.equalsIgnoreCase("HASCRIPT"))
                {
                    // Attach the comments gained after the last screen to the
                    // script itself.
                    if (outer.mCurrComments.hasComments())
                    {
                        // Comments after the last screen belong to the script itself, and clearing
                        // mParsing makes any later tags invalid.
                        outer.mMacroScreens.setComments(outer.mCurrComments);
                        outer.mCurrComments = new MacroComments();
                    }
                    outer.mParsing = false;
                }
                else if (a.equalsIgnoreCase("import"))
                {
                    // The screens receive the variables once types are known, and varsSet stops
                    // vars from repeating this.
                    outer.mInType = false;
                    outer.mMacroScreens.setVariables(outer.macVars,
                            outer.macVarsV);
                    outer.varsSet = true;
                    if (outer.mCurrComments.hasComments())
                    {
                        outer.macVars
                                .setEndTypeComments(outer.mCurrComments);
                        outer.mCurrComments = new MacroComments();
                    }
                }
                else if (a.equalsIgnoreCase("vars"))
                {

                    outer.mInVars = false;
                    // When there was no import, the vars end tag is where the screens first
                    // receive the variables.
                    if (!outer.varsSet) // the macScreens have not got variables
                                        // yet.
                        outer.mMacroScreens.setVariables(outer.macVars,
                                outer.macVarsV);
                    // Get all of the comments gained after the last variable
                    // and set them to be outside the vars tag.
                    if (outer.mCurrComments.hasComments())
                    {
                        outer.macVars.setEndVarComments(outer.mCurrComments);
                        outer.mCurrComments = new MacroComments();
                    }
                }
                else if (a.equalsIgnoreCase("screen"))
                {
                    // Screens are added at their end tag, so the main list follows document order,
                    // and getScreen's duplicate check only sees screens already closed.
                    outer.mInScreen = false;
                    outer.mMacroScreens.add(outer.mCurrScreen);
                    if (outer.mCurrScreen != null)
                    {
                        if (outer.mCurrComments.hasComments())
                        {
                            outer.mCurrScreen
                                    .setEndComments(outer.mCurrComments);
                            outer.mCurrComments = new MacroComments();
                        }
                    }
                }
                else if (a.equalsIgnoreCase("block"))
                {
                    outer.mInBlock = false;
                    // Set the strings and comments for the block
                    String[] strings = new String[outer.blockStrings.size()];
                    // For a block with two string children, strings and comments each get length
                    // two, taken by index from the collected objects. Comments pending before the
                    // block end tag become the block's end comments.
                    MacroComments[] comments = new MacroComments[outer.blockStrings
                            .size()];
                    for (int i = 0; i < outer.blockStrings.size(); i++)
                    {
                        ECLSDBlockString tmp = (ECLSDBlockString) outer.blockStrings
                                .elementAt(i);
                        strings[i] = tmp.GetStringRaw();
                        comments[i] = tmp.GetComments();
                    }

                    // Variables are set on the block before its strings so both are in place when
                    // the block is read.
                    outer.blockSD.SetVariables(outer.macVars, outer.macVarsV);

                    // Set the comment for the last block.
                    if (outer.mCurrComments.hasComments())
                    {
                        outer.blockSD.setEndComments(outer.mCurrComments);
                        outer.mCurrComments = new MacroComments();
                    }

                    outer.blockSD.SetStrings(strings);
                    outer.blockSD.SetComments(comments);
                    // Clearing both fields ends the block, so a later string descriptor falls to
                    // the ordinary descriptor branch.
                    outer.blockStrings = null;
                    outer.blockSD = null;
                }
                else if (a.equalsIgnoreCase("description"))
                {
                    // The clause can only be checked here, once every descriptor has been added.
                    // For example, uselogic with biggest id 3 and only two descriptors is reported
                    // and dropped; with three or more descriptors the clause is kept.
                    outer.mInDesc = false;
                    // only in this time we can check whether biggestID is
                    // greater than maxID.
                    if (outer.biggestID > 0 && outer.clause != null)
                    {
                        if (outer.mCurrScreenDesc.GetDescriptors()
                                .size() < outer.biggestID)
                        {
                            outer.setError(outer.mMacro.nls.get("KEY_ERROR")
                                    + " -- "
                                    + outer.mMacro.nls
                                            .get("KEY_WRONG_PARM")
                                    + ": <screen> -> <description> -> <uselogic>->\""
                                    + outer.clause.toString() + "\"");
                            outer.biggestID = -1;
                            outer.clause = null;
                        }
                    }
                    else
                    {
                        // Without a valid clause or a positive id, both values are reset so the
                        // description gets no clause.
                        outer.biggestID = -1;
                        outer.clause = null;
                    }

                    // The checked clause, or null with -1, goes to the description, and the fields
                    // are reset so the next description starts clean.
                    outer.mCurrScreenDesc.setClause(outer.clause,
                            outer.biggestID);
                    outer.biggestID = -1;
                    outer.clause = null;

                    if (outer.mCurrComments.hasComments())
                    {
                        outer.mCurrScreenDesc
                                .SetEndComments(outer.mCurrComments);
                        outer.mCurrComments = new MacroComments();
                    }
                    // The finished description attaches to the current screen with its end
                    // comments already set.
                    outer.mCurrScreen.setDescription(outer.mCurrScreenDesc);
                }
                else if (a.equalsIgnoreCase("actions"))
                {
                    outer.mInActs = false;
                    if (outer.mCurrComments.hasComments())
                    {
                        outer.mCurrActions
                                .setEndComments(outer.mCurrComments);
                        outer.mCurrComments = new MacroComments();
                    }
                    // The action list attaches to the screen at its end tag, along with any
                    // trailing comments as end comments.
                    outer.mCurrScreen.setActions(outer.mCurrActions);
                }
                else if (a.equalsIgnoreCase("if"))
                {
                    // Closing the if hands over the body list and enables one following else
                    // through validElse.
                    outer.mInIf = false;
                    outer.mCurrIfAction.setIfActions(outer.mCurrIfActions);
                    if (outer.mCurrComments.hasComments())
                    {
                        outer.mCurrIfAction
                                .setEndIfComments(outer.mCurrComments);
                        outer.mCurrComments = new MacroComments();
                    }
                    outer.validElse = true;
                }
                else if (a.equalsIgnoreCase("else"))
                {
                    outer.mInElse = false;
                    // The else body list is handed to the same if action that the preceding if end
                    // tag filled.
                    outer.mCurrIfAction.setElseActions(outer.mCurrElseActions);
                    if (outer.mCurrComments.hasComments())
                    {
                        outer.mCurrIfAction
                                .setEndElseComments(outer.mCurrComments);
                        outer.mCurrComments = new MacroComments();
                    }
                }
                else if (a.equalsIgnoreCase("nextscreens"))
                {
                    outer.mInNextScrns = false;
                    if (outer.mCurrComments.hasComments())
                    {
                        outer.mCurrNextScreens
                                .setEndComments(outer.mCurrComments);
                        outer.mCurrComments = new MacroComments();
                    }
                    // The next-screens list attaches to the current screen once its end comments
                    // are set.
                    outer.mCurrScreen.setNextScreens(outer.mCurrNextScreens);
                }
                else if (a.equalsIgnoreCase("comment"))
                {
                    outer.mInComment = false;
                    if (outer.mCurrScreen != null)
                    {
                        // The text saved since the comment start tag becomes the screen's comment;
                        // this happens only when there is a current screen.
                        outer.mCurrScreen.setComment(finishSavingCharacters());
                        if (outer.mCurrComments.hasComments())
                        {
                            outer.mCurrScreen
                                    .setCommentComments(outer.mCurrComments);
                            outer.mCurrComments = new MacroComments();
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // Ignore any unexpected exception so that parsing goes on.
            }
        }

        /*******************************************************************************************
         * getScreen retrieves the screen with the name supplied in the
         * attributes. If the screen name already exists, the method creates
         * an error and returns null. A screen already referenced as a next
         * screen is reused; otherwise a new screen is created.
         */
        private MacroScreen getScreen(Hashtable a) throws MacroException
        {
            MacroScreen ms = null;
            try
            {
                String name = (String) a.get("name");
                // Only screens already closed are in mMacroScreens. A repeated name is reported
                // and yields null.
                if (outer.mMacroScreens.contains(name))
                {
                    outer.setError(outer.mMacro.nls.get("KEY_ERROR") + " -- "
                            + outer.mMacro.nls.get("KEY_WRONG_PARM") + ": <screen> -> name"
                            + outer.mMacro.nls.get("KEY_ALREADY_SCREEN"));
                }
                else if (outer.mMSFromNextScreen.contains(name))
                {
                    // A placeholder made earlier by a nextscreen is reused, so that reference and
                    // this definition are one object.
                    ms = outer.mMSFromNextScreen.getByName(name);
                    outer.mMSFromNextScreen.remove(outer.mCurrScreen);
                }
                else
                {
                    // A new screen starts without a name; the caller sets it through
                    // setAttributes.
                    ms = new MacroScreen();
                }
            }
            catch (Exception ex)
            {
                // Ignore any unexpected exception and return what was found.
            }
            return ms;
        }

        /*******************************************************************************************
         * getNextScreen retrieves the next screen with the name supplied in
         * the attributes. An existing screen is taken from the main
         * MacroScreens, or else from the screens already referenced as next
         * screens. Otherwise a temporary screen with that name is created and
         * added to mMSFromNextScreen.
         */
        private MacroScreen getNextScreen(Hashtable a) throws MacroException
        {
            MacroScreen ms = null;
            String name = (String) a.get("name");
            // The lookup checks closed screens first, then placeholders, and otherwise makes a new
            // named placeholder. For example, a nextscreen naming "B" before B's screen tag
            // creates placeholder B, and getScreen later returns that same object.
            if (outer.mMacroScreens.contains(name))
                ms = outer.mMacroScreens.getByName(name);
            else if (outer.mMSFromNextScreen.contains(name))
                ms = outer.mMSFromNextScreen.getByName(name);
            else
            {
                ms = new MacroScreen();
                ms.setName(name);
                outer.mMSFromNextScreen.add(ms);
            }
            return ms;
        }

        protected void warning(String msg)
        {

            // Parser warnings are recorded like every other error, at the current line; this
            // method does not stop the parse.
            outer.mLC = this.getLineNumber();
            outer.setError(msg);
        }

        protected void error(String msg)
        {

            // Recoverable parser errors are recorded the same way as warnings, with the current
            // line number.
            outer.mLC = this.getLineNumber();
            outer.setError(msg);
        }

        protected void fatalError(String msg)
        {

            // Fatal parser errors are also recorded only as a stat at the current line; any
            // stopping is left to the parser base.
            outer.mLC = this.getLineNumber();
            outer.setError(msg);
        }
    }
}
