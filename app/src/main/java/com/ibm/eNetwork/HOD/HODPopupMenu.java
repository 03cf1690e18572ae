/*
 * Builds a context popup menu whose items depend on the kind id given at construction: icon,
 * session label, session label with a Go To entry instead of edit items, or main GUI. Each builder
 * creates its items, checks PkgCapability and the environment for each one, and adds separators
 * only where items exist on both sides. Item references are kept so getHItem can look one up by
 * its action id, which setHODPopupEnabled uses to enable or disable it. Events from items that
 * register this object are re-sent to one outside listener with this menu as source. The nested
 * IPMonParam parses a comma-separated name=value statement; an ICON menu creates it once in
 * initIPMonParam2, setIPMonMatchStatus then records a match type per icon label, and
 * getIPMonMatchType reads that type back.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

/**
 * The menu's content is fixed once the constructor has run; fields for items that the chosen
 * builder never creates stay null, and getHItem hands out an empty item in their place.
 */
public class HODPopupMenu extends HPopupMenu implements ActionListener
   {
   /**
    * Kind ids passed to the constructors and dispatched by initialize(); the value is also kept in
    * type, where only ICON lets initIPMonParam2 read the parameter statement.
    */
   public static final int ICON = 0;
   public static final int SESSION_LABEL = 1;
   public static final int MAINGUI = 2;
   public static final int SESSION_LABEL_CCP = 3;

   /**
    * Values for HODMainGUIUse; this class only stores and returns them, and HMG_NONE is the
    * starting value.
    */
   public static final int HMG_NONE = 0;
   public static final int HMG_ICON_PANEL_MENU = 1;
   public static final int HMG_ICON_MENU = 2;

   /* Action command ids of the menu items */
   public static final int START = 20;
   /**
    * Each id is set as an action command through String.valueOf, so listeners receive its decimal
    * text, for example "22" for COPY; getHItem maps the same ids back to the item fields. The ids
    * are not declared in numeric order (34 to 42 come further down), so a new id must be checked
    * against the whole list to keep every value distinct.
    */
   public static final int START_WITH_IPMON = 21;
   public static final int COPY = 22;
   public static final int PASTE = 23;
   public static final int DELETE = 24;
   public static final int BOOKMARK = 25;
   public static final int EXPORT = 26;
   public static final int PROPERTIES = 27;
   public static final int MODIFY = 28;
   public static final int SESSIONS = 29;
   public static final int VIEWTRACE = 30;
   public static final int CUT = 31;
   public static final int SQL_STATEMENT = 32;
   public static final int OPTION = 33;
   public static final int DUPLICATE = 43;
   public static final int PASTE_SESSION = 44;

   public static final int NAMEARRANGE = 45;
   public static final int TYPEARRANGE = 46;
   public static final int UNDOARRANGE = 47;

   public static final int SAVE = 50;
   public static final int CLOSE_NO_CONFIRM = 51;

   public static final int GO_TO = 34;
   public static final int CLONE = 35;
   public static final int JUMP = 36;
   public static final int CONNECT = 37;
   public static final int DISCONNECT = 38;
   public static final int CLOSE = 39;
   public static final int POLICY = 40;
   public static final int FILTER = 41;
   public static final int UPLOAD_STATEMENT = 42;
   public static final int COPY_TABLE = 52;
   public static final int CUT_PASTE_UNDO = 53;

   /**
    * Kind id from the constructor; the no-argument constructor leaves it at 0, which equals ICON.
    */
   private int type;
   /**
    * The single outside listener; addActionListener replaces any earlier one and actionPerformed
    * forwards to it, so it has to be set before an item that reports to this object fires.
    */
   private ActionListener listener;

   /**
    * Built only by setMainGuiLabelMenu, where it holds the SQL statement, upload statement and
    * option items.
    */
   public HMenu subMenu;
   private HMenuItem startItem;
   private HMenuItem saveItem;
   private HMenuItem startWithIPMonItem;
   private HMenuItem copyItem;
   private HMenuItem copyTableItem;
   private HMenuItem pasteItem;
   private HMenuItem undoCutPasteItem;
   private HMenuItem deleteItem;
   private HMenuItem bookmarkItem;
   private HMenuItem exportItem;
   private HMenuItem propertiesItem;
   private HMenuItem modifyItem;
   private HMenuItem sessionsItem;
   private HMenuItem viewtraceItem;
   private HMenuItem cutItem;
   private HMenuItem sqlStatementItem;
   private HMenuItem uploadStatementItem;
   private HMenuItem optionItem;
   private HMenuItem cloneItem;
   private HMenuItem goToItem;
   private HMenuItem jumpItem;
   private HMenuItem connectItem;
   private HMenuItem disconnectItem;
   private HMenuItem closeItem;
   private HMenuItem policyItem;
   private HMenuItem filterItem;
   private HMenuItem duplicateItem;
   private HMenuItem pasteSessionItem;

   /**
    * Created only when the environment reports isUsingELP(); otherwise it and its three items stay
    * null.
    */
   private HMenu arrangeMenu;
   private HMenuItem nameArrangeItem;
   private HMenuItem typeArrangeItem;
   private HMenuItem undoArrangeItem;

   /**
    * Set only by setIconMenu when capability 76 is present; without it setIPMonMatchStatus returns
    * IPMON_MATCH_NO_IPMON_CMD and records nothing.
    */
   private boolean fStartWithIPMonIsSupported = false;

   /**
    * Ensures initIPMonParam2 asks the environment at most once per menu, even when the first
    * answer was null.
    */
   private boolean fAlreadyCheckedForIPMonitor = false;
   /**
    * Stays null until initIPMonParam2 receives a non-null statement; every IPMon query below falls
    * back to a default while it is null.
    */
   private IPMonParam ipmParam = null;
   /**
    * Only stored and returned by its getter and setter; nothing else in this class reads it.
    */
   private boolean fIsIPMonAddedToMenu = false;

   /**
    * Plain state for callers, null until setHODMainGUIMode is called.
    */
   private String HODMainGUIMode = null;

   private int HODMainGUIUse = HMG_NONE;

   /**
    * Parses one parameter statement in its constructor and keeps the outcome: an overall command
    * status, plus a status and a value per recognised name, indexed by
    * IPMON_PARAM_TYPE_SESSION_NAME and IPMON_PARAM_TYPE_TRACE_FILE. It also keeps a table of up to
    * MAX_ICONS session names with the match type recorded for each.
    */
   public static class IPMonParam
      {
      /**
       * One of the IPMON_STATUS_* values; it stays UNDETERMINED only until parse returns.
       */
      private int commandStatus;
      /**
       * One IPMON_PSTATUS_* value per recognised name; slot 0 is sessionname and slot 1 is
       * tracefile.
       */
      private int arrayParamStatus[];
      /**
       * The trimmed token that followed '=' for each name; it stays null when no value was seen.
       */
      private String arrayParamValue[];
      /**
       * The token that stopped parsing with an error; when it stood in the name position it has
       * already been lowercased.
       */
      private String invalidToken = null;
      private String paramStatement = null;
      /**
       * Set by getSessionNameMatchStatus on its first exact match and never cleared.
       */
      private boolean fIsThereAMatchOnSessionName = false;
      /**
       * True when parsing succeeded but no session name was completed, which also covers a session
       * name written without a value; every label then matches.
       */
      private boolean fIsUniversalMatch = false;
      /**
       * Parallel to arrayMatchTypes: a name's slot here is the slot of its match type there. Slots
       * fill from 0 without gaps, so the first null marks the end of the used part.
       */
      private String arraySessionNames[];
      private int arrayMatchTypes[];
      /**
       * Counts passes of the parse loop; it is only printed by the debug dumps.
       */
      int loopIteration = 0;

      // Status Constants
      //
      // - NUM_PARAMS equals the number of parameter names recognized by parse()
      // - MAX_ICONS is the maximum number of unique session names we track
      // - Various IPMON_STATUS_*errors represent syntax errors in the parameter
      //   string being parsed.
      public static final int NUM_PARAMS = 2;
      /**
       * At most 32 distinct session names are tracked; once all slots hold other names,
       * setMatchType records nothing for a new one.
       */
      public static final int MAX_ICONS = 32;
      /**
       * Indexes into the two param arrays; IPMON_PARAM_TYPE_INVALID is past their end and only
       * marks that no name has been accepted yet.
       */
      public static final int IPMON_PARAM_TYPE_SESSION_NAME = 0;
      public static final int IPMON_PARAM_TYPE_TRACE_FILE = 1;
      public static final int IPMON_PARAM_TYPE_INVALID = 2;
      /**
       * Error codes set inside the parse loop; after the loop each is translated into the matching
       * IPMON_STATUS_* value.
       */
      public static final int IPMON_PERR_SUCCESS = 0;
      public static final int IPMON_PERR_INVALID_NAME = 1;
      public static final int IPMON_PERR_DUP_NAME = 2;
      public static final int IPMON_PERR_MISSING_SEP1 = 3;
      public static final int IPMON_PERR_INVALID_SEP1 = 4;
      public static final int IPMON_PERR_INVALID_SEP2 = 5;
      /**
       * Overall outcome of parse, returned by getCommandStatus.
       */
      public static final int IPMON_STATUS_UNDETERMINED = 0;
      public static final int IPMON_STATUS_SUCCESS = 1;
      public static final int IPMON_STATUS_NO_PARAMS = 2;
      public static final int IPMON_STATUS_INVALID_NAME = 3;
      public static final int IPMON_STATUS_DUP_NAME = 4;
      public static final int IPMON_STATUS_INVALID_SEP1 = 5;
      public static final int IPMON_STATUS_MISSING_SEP1 = 6;
      public static final int IPMON_STATUS_INVALID_SEP2 = 7;
      /**
       * Per-parameter progress values; they start at 20, so printParamStatus subtracts 20 to index
       * its ten-slot table.
       */
      public static final int IPMON_PSTATUS_UNDETERMINED = 20;
      public static final int IPMON_PSTATUS_PARAM_NOT_FOUND = 21;
      public static final int IPMON_PSTATUS_NAME_FOUND = 22;
      public static final int IPMON_PSTATUS_SEP1_FOUND = 23;
      public static final int IPMON_PSTATUS_VALUE_FOUND = 24;
      public static final int IPMON_PSTATUS_PARAM_COMPLETE = 25;
      /**
       * Parser states in the order a parameter is read: a name, then '=' or ',', then a value,
       * then a trailing ','.
       */
      public static final int IPMON_STATE_SEEKING_NAME = 1;
      public static final int IPMON_STATE_SEEKING_SEP1 = 2;
      public static final int IPMON_STATE_SEEKING_VALUE = 3;
      public static final int IPMON_STATE_SEEKING_SEP2 = 4;
      /**
       * Plain results of getSessionNameMatchStatus. The 200 and 300 values below are the refined
       * types that setIPMonMatchStatus stores per icon; IPMON_MATCH_DISPLAY_LAST has the same
       * value as IPMON_MATCH_UNIVERSAL_STS, so the three 200 values are at or below it and the 300
       * values are above it.
       */
      public static final int IPMON_MATCH_NONE = 0;
      public static final int IPMON_MATCH_SN_NAME = 1;
      public static final int IPMON_MATCH_UNIVERSAL = 2;
      public static final int IPMON_MATCH_NO_MATCH = 3;
      public static final int IPMON_MATCH_ENTRY_NOT_FOUND = 4;
      public static final int IPMON_MATCH_SN_NAME_STS = 200;
      public static final int IPMON_MATCH_SN_NAME_STN = 201;
      public static final int IPMON_MATCH_UNIVERSAL_STS = 202;
      public static final int IPMON_MATCH_DISPLAY_LAST = 202;
      public static final int IPMON_MATCH_NO_IPMON_CMD = 300;
      public static final int IPMON_MATCH_UNIVERSAL_STN = 301;
      public static final int IPMON_MATCH_NO_MATCH_STS = 302;
      public static final int IPMON_MATCH_NO_MATCH_STN = 303;

      // Strings used by the debug dump methods
      String commandStatusStrings[] = new String[10];
      String paramStatusStrings[] = new String[10];
      String errorStatusStrings[] = new String[10];


      /**
       * Builds the fixed-size arrays, marks both params as undetermined, parses the statement, and
       * then turns on universal matching when parsing succeeded without a completed session name.
       * Example: "tracefile=t.txt" ends with SUCCESS and a session-name status of PARAM_NOT_FOUND,
       * so every label later matches universally; a null statement gives NO_PARAMS and no
       * universal match.
       */
      public IPMonParam(String inpp)
         {
         arrayParamStatus = new int[NUM_PARAMS];
         arrayParamValue = new String[NUM_PARAMS];
         arraySessionNames = new String[MAX_ICONS];
         arrayMatchTypes = new int[MAX_ICONS];

         for (int i = 0; i < NUM_PARAMS; i++)
            {
            arrayParamStatus[i] = IPMON_PSTATUS_UNDETERMINED;
            arrayParamValue[i] = null;
            }
         commandStatus = IPMON_STATUS_UNDETERMINED;
         parse(inpp);
         if (commandStatus == IPMON_STATUS_SUCCESS
               && arrayParamStatus[IPMON_PARAM_TYPE_SESSION_NAME] == IPMON_PSTATUS_PARAM_NOT_FOUND)
            fIsUniversalMatch = true;
         }

      //  Local private methods which dump internal data for debug.
      private void printCmdStatus(int cmdStat)
         {
         commandStatusStrings[IPMON_STATUS_UNDETERMINED] = "IPMON_STATUS_UNDETERMINED";
         commandStatusStrings[IPMON_STATUS_SUCCESS] = "IPMON_STATUS_SUCCESS";
         commandStatusStrings[IPMON_STATUS_NO_PARAMS] = "IPMON_STATUS_NO_PARAMS";
         commandStatusStrings[IPMON_STATUS_INVALID_NAME] = "IPMON_STATUS_INVALID_NAME";
         commandStatusStrings[IPMON_STATUS_DUP_NAME] = "IPMON_STATUS_DUP_NAME";
         commandStatusStrings[IPMON_STATUS_INVALID_SEP1] = "IPMON_STATUS_INVALID_SEP1";
         commandStatusStrings[IPMON_STATUS_MISSING_SEP1] = "IPMON_STATUS_MISSING_SEP1";
         commandStatusStrings[IPMON_STATUS_INVALID_SEP2] = "IPMON_STATUS_INVALID_SEP2";
         System.out.println("------commandStatus is  " + cmdStat + ",  " + commandStatusStrings[cmdStat]);
         }

      /**
       * Debug dump of both parameters; each status minus 20 selects its name.
       */
      private void printParamStatus()
         {
         paramStatusStrings[IPMON_PSTATUS_UNDETERMINED - 20] = "IPMON_PSTATUS_UNDETERMINED";
         paramStatusStrings[IPMON_PSTATUS_PARAM_NOT_FOUND - 20] = "IPMON_PSTATUS_PARAM_NOT_FOUND";
         paramStatusStrings[IPMON_PSTATUS_NAME_FOUND - 20] = "IPMON_PSTATUS_NAME_FOUND";
         paramStatusStrings[IPMON_PSTATUS_SEP1_FOUND - 20] = "IPMON_PSTATUS_SEP1_FOUND";
         paramStatusStrings[IPMON_PSTATUS_VALUE_FOUND - 20] = "IPMON_PSTATUS_VALUE_FOUND";
         paramStatusStrings[IPMON_PSTATUS_PARAM_COMPLETE - 20] = "IPMON_PSTATUS_PARAM_COMPLETE";
         System.out.println("------paramStatus[ SessionName ] is  " + arrayParamStatus[IPMON_PARAM_TYPE_SESSION_NAME] +
               ",  " + paramStatusStrings[arrayParamStatus[IPMON_PARAM_TYPE_SESSION_NAME] - 20]);
         System.out.println("------paramValue [ SessionName ] is  " + arrayParamValue[IPMON_PARAM_TYPE_SESSION_NAME]);
         System.out.println("------paramStatus[ TraceFile   ] is  " + arrayParamStatus[IPMON_PARAM_TYPE_TRACE_FILE] +
               ",  " + paramStatusStrings[arrayParamStatus[IPMON_PARAM_TYPE_TRACE_FILE] - 20]);
         System.out.println("------paramValue [ TraceFile   ] is  " + arrayParamValue[IPMON_PARAM_TYPE_TRACE_FILE]);
         }

      /**
       * Debug dump; the PERR code is used directly as the table index.
       */
      private void printErrorStatus(int errStat)
         {
         errorStatusStrings[IPMON_PERR_SUCCESS] = "IPMON_PERR_SUCCESS";
         errorStatusStrings[IPMON_PERR_INVALID_NAME] = "IPMON_PERR_INVALID_NAME";
         errorStatusStrings[IPMON_PERR_DUP_NAME] = "IPMON_PERR_DUP_NAME";
         errorStatusStrings[IPMON_PERR_MISSING_SEP1] = "IPMON_PERR_MISSING_SEP1";
         errorStatusStrings[IPMON_PERR_INVALID_SEP1] = "IPMON_PERR_INVALID_SEP1";
         errorStatusStrings[IPMON_PERR_INVALID_SEP2] = "IPMON_PERR_INVALID_SEP2";
         System.out.println("------errorStatus is:   " + errStat + ",  " + errorStatusStrings[errStat]);
         }

      /**
       * Debug dump of the parser state after one loop pass, reusing the three printers above.
       */
      private void printLoopStats(String inps, int errStat, int cmdStat)
         {
         System.out.println("\n---After Loop Iteration:  " + loopIteration + "  -------------------------------------");
         System.out.println("1. Original input string was:      " + inps);
         System.out.println("2. errorStatus is as follows:");
         printErrorStatus(errStat);
         System.out.println("3. invalidToken is:   " + invalidToken);
         System.out.println("4. commandInfo is as follows:");
         printCmdStatus(cmdStat);
         System.out.println("5. param Info is as follows:");
         printParamStatus();
         }

      /**
       * Same dump as printLoopStats, under a final-stats heading and without the pass number.
       */
      private void printFinalStats(String inps, int errStat, int cmdStat)
         {
         System.out.println("\n******FINAL STATS***********************************************");
         System.out.println("1. Original input string was:      " + inps);
         System.out.println("2. errorStatus is as follows:");
         printErrorStatus(errStat);
         System.out.println("3. invalidToken is:   " + invalidToken);
         System.out.println("4. command Info is as follows:");
         printCmdStatus(cmdStat);
         System.out.println("5. param Info is as follows:");
         printParamStatus();
         }


      /*
            Private method that will fill in the arraySessionNames[] array
            with the sessionName and figure out, by returning,  what the index
            for that sessionName Is.  This same index value will be used in
            setMatchType() and getMatchType() for setting and retrieving info.
            from the arrayMatchTypes[] array.
      */
      private int storeSessionName(String sessName)
         {
         int i = 0;

         for (i = 0; i < MAX_ICONS; i++)
            {
            if (arraySessionNames[i] == null)
               {
               arraySessionNames[i] = sessName.toString();
               break;
               }
            if (arraySessionNames[i].equals(sessName) == true)
               break;
            }
         return i;
         }


      /*
            This will set the ipmon feature match type for the session Name
            passed in.
      */
      private void setMatchType(String sessName, int matchType)
         {
         int index = storeSessionName(sessName);

         if (index >= MAX_ICONS)
            {
            System.out.println("......HODPopupMenu.setMatchType():  ***ERROR*** did not find session name");
            return;
            }
         arrayMatchTypes[index] = matchType;
         return;
         }


      /*
            This will return  the ipmon feature match type stored for the
            session Name passed in, IPMON_MATCH_NO_MATCH if the name was not
            stored, or IPMON_MATCH_ENTRY_NOT_FOUND if the table is full and
            the name is not in it.
      */
      private int getMatchType(String sessName)
         {
         // Holds the result; the ENTRY_NOT_FOUND start value survives only when all 32 slots are
         // occupied by other names.
         int index = IPMON_MATCH_ENTRY_NOT_FOUND;

         for (int i = 0; i < MAX_ICONS; i++)
            {
            if (arraySessionNames[i] == null)
               {
               index = IPMON_MATCH_NO_MATCH;
               break;
               }
            if (arraySessionNames[i].equals(sessName) == true)
               {
               index = arrayMatchTypes[i];
               break;
               }
            }
         return index;
         }


      // Getter methods for arrayParamStatus and paramValue
      public int[] getParamStatusArray()
         {
         // Returns the internal array itself, so a caller's writes change this object's state.
         return arrayParamStatus;
         }

      public String[] getParamValueArray()
         {
         return arrayParamValue;
         }

      public String getInvalidToken()
         {
         return invalidToken;
         }

      public String getParamStatement()
         {
         return paramStatement;
         }


      //--------------------------------------------------------------
      //parsing function.
      //--------------------------------------------------------------
      private void parse(String inps)
         {
         String token = null;
         int errorStatus = 0;
         int parseState = IPMON_STATE_SEEKING_NAME;
         boolean fContinue = true;
         int parmIndex = IPMON_PARAM_TYPE_INVALID;
         boolean fEndOfString = false;
         // A null statement sets NO_PARAMS and marks both params not found; paramStatement stays
         // null.
         if (inps == null)
            {
            commandStatus = IPMON_STATUS_NO_PARAMS;
            for (int i = 0; i < NUM_PARAMS; i++)
               {
               arrayParamStatus[i] = IPMON_PSTATUS_PARAM_NOT_FOUND;
               }
            return;
            }
         paramStatement = inps;

         // The third argument makes '=' and ',' come back as tokens, which is what the SEP1 and
         // SEP2 states test for.
         StringTokenizer st = new StringTokenizer(inps, "=,", true);

         // Each pass reads one token. When none are left, one more pass runs with fEndOfString set
         // so the current state can close its parameter; fContinue is already false, so the
         // continue statements below go to the loop test and end the loop.
         while (fContinue == true)
            {
            loopIteration++;
            if (st.hasMoreTokens() == true)
               {
               // Trimming makes "a = b" equal to "a=b"; a value made only of spaces becomes "" and
               // can still complete, as in "sessionname= ,".
               token = st.nextToken().trim();
               }
            else
               {
               fEndOfString = true;
               fContinue = false;
               }

            switch (parseState)
               {
               // Ending in this state, for example after a trailing comma or on an empty
               // statement, closes nothing; an empty statement therefore succeeds with both params
               // not found. A delimiter in this position is reported as an invalid name.
               case IPMON_STATE_SEEKING_NAME:
                  if (fEndOfString == true)
                     continue;

                  parmIndex = IPMON_PARAM_TYPE_INVALID;
                  token = token.toLowerCase();
                  if (token.equals("sessionname"))
                     parmIndex = IPMON_PARAM_TYPE_SESSION_NAME;
                  else if (token.equals("tracefile"))
                     parmIndex = IPMON_PARAM_TYPE_TRACE_FILE;
                  //     --- note! the place for additional names is here
                  if (parmIndex == IPMON_PARAM_TYPE_INVALID)
                     {
                     errorStatus = IPMON_PERR_INVALID_NAME;
                     invalidToken = token;
                     fContinue = false;
                     break;
                     }
                  // Only a name whose earlier occurrence completed counts as a duplicate;
                  // "sessionname,sessionname=A" is accepted because the first occurrence ended as
                  // not found.
                  if (arrayParamStatus[parmIndex] == IPMON_PSTATUS_PARAM_COMPLETE)
                     {
                     errorStatus = IPMON_PERR_DUP_NAME;
                     invalidToken = token;
                     fContinue = false;
                     break;
                     }
                  arrayParamStatus[parmIndex] = IPMON_PSTATUS_NAME_FOUND;
                  parseState = IPMON_STATE_SEEKING_SEP1;
                  break;

               // A comma straight after a name means the name had no value, so it is marked not
               // found and a new name is expected.
               case IPMON_STATE_SEEKING_SEP1:
                  if (fEndOfString == true)       // for Parmeters w/out a value
                     {
                     arrayParamStatus[parmIndex] = IPMON_PSTATUS_PARAM_NOT_FOUND;
                     continue;
                     }

                  if (token.equals(","))
                     {
                     arrayParamStatus[parmIndex] = IPMON_PSTATUS_PARAM_NOT_FOUND;
                     parseState = IPMON_STATE_SEEKING_NAME;
                     break;
                     }

                  if (token.equals("="))
                     {
                     arrayParamStatus[parmIndex] = IPMON_PSTATUS_SEP1_FOUND;
                     parseState = IPMON_STATE_SEEKING_VALUE;
                     break;
                     }

                  // this should (theoretically) never occur.
                  errorStatus = IPMON_PERR_INVALID_SEP1;
                  invalidToken = token;
                  fContinue = false;
                  break;


               // A comma right after '=' gives an empty value, which is marked not found. A second
               // '=' is taken as the value itself, so "sessionname==x" stores "=" and then fails
               // on "x" in the next state.
               case IPMON_STATE_SEEKING_VALUE:
                  if (fEndOfString == true)       // for Parameters w/out a value
                     {
                     arrayParamStatus[parmIndex] = IPMON_PSTATUS_PARAM_NOT_FOUND;
                     continue;
                     }

                  if (token.equals(","))
                     {
                     arrayParamStatus[parmIndex] = IPMON_PSTATUS_PARAM_NOT_FOUND;
                     parseState = IPMON_STATE_SEEKING_NAME;
                     break;
                     }
                  else
                     {
                     arrayParamStatus[parmIndex] = IPMON_PSTATUS_VALUE_FOUND;
                     arrayParamValue[parmIndex] = token;
                     parseState = IPMON_STATE_SEEKING_SEP2;
                     break;
                     }

               // Only a comma or the end of the statement may follow a value; "a=b=c" would stop
               // here with "=" as the invalid token.
               case IPMON_STATE_SEEKING_SEP2:
                  if (fEndOfString == true)       // last parameter, value complete
                     {
                     arrayParamStatus[parmIndex] = IPMON_PSTATUS_PARAM_COMPLETE;
                     continue;
                     }

                  if (token.equals(","))
                     {
                     arrayParamStatus[parmIndex] = IPMON_PSTATUS_PARAM_COMPLETE;
                     parseState = IPMON_STATE_SEEKING_NAME;
                     break;
                     }
                  errorStatus = IPMON_PERR_INVALID_SEP2;
                  invalidToken = token;
                  fContinue = false;
                  break;
               }
            }

         // end of parse loop.
         // If no errors occurred, but someone thru me the string "ipmon foobar",
         // call it an error
         if (errorStatus == IPMON_PERR_SUCCESS)
            {
            commandStatus = IPMON_STATUS_SUCCESS;
            // change undefined ones to not found and exit
            for (int i = 0; i < NUM_PARAMS; i++)
               {
               if (arrayParamStatus[i] == IPMON_PSTATUS_UNDETERMINED)
                  arrayParamStatus[i] = IPMON_PSTATUS_PARAM_NOT_FOUND;
               }
            }
         else
            {
            switch (errorStatus)
               {
               case IPMON_PERR_INVALID_NAME:
                  commandStatus = IPMON_STATUS_INVALID_NAME;
                  break;

               case IPMON_PERR_DUP_NAME:
                  commandStatus = IPMON_STATUS_DUP_NAME;
                  break;

               case IPMON_PERR_MISSING_SEP1:
                  commandStatus = IPMON_STATUS_MISSING_SEP1;
                  break;

               case IPMON_PERR_INVALID_SEP1:
                  commandStatus = IPMON_STATUS_INVALID_SEP1;
                  break;

               case IPMON_PERR_INVALID_SEP2:
                  commandStatus = IPMON_STATUS_INVALID_SEP2;
                  break;

               default:
                  break;
               }
            }
         return;
         }


      /**
       * Reads the overall outcome set by parse.
       */
      public int getCommandStatus()
         {
         return commandStatus;
         }

      /**
       * paramType must be 0 or 1; any other value indexes past the two-slot array.
       */
      public int getParamStatus(int paramType)
         {
         return arrayParamStatus[paramType];
         }

      /**
       * Same index rule as getParamStatus; the result is null when no value was read.
       */
      public String getParamValue(int paramType)
         {
         return arrayParamValue[paramType];
         }


      /*
            Returns IPMON_MATCH_UNIVERSAL when no session name was given,
            IPMON_MATCH_SN_NAME when the given session name matches, and
            IPMON_MATCH_NO_MATCH otherwise.
      */
      public int getSessionNameMatchStatus(String sessName)
         {
         int matchStatus;

         if (fIsUniversalMatch)
            matchStatus = IPMON_MATCH_UNIVERSAL;
         else if (arrayParamStatus[IPMON_PARAM_TYPE_SESSION_NAME] == IPMON_PSTATUS_PARAM_COMPLETE
               && arrayParamValue[IPMON_PARAM_TYPE_SESSION_NAME].equals(sessName))
            {
            matchStatus = IPMON_MATCH_SN_NAME;
            fIsThereAMatchOnSessionName = true;
            }
         else
            matchStatus = IPMON_MATCH_NO_MATCH;
         return matchStatus;
         }

      // End IPMonParam class
      }


   /**
    * Same as the three-argument constructor with an empty session type string.
    */
   public HODPopupMenu(int ID, Environment environ)
      {
      super(null);
      this.type = ID;
      initialize(ID, environ, "");

      }


   /**
    * sesName is used only by the session-label kinds: "3" hides Cut and "5" hides the clone item.
    * It must be non-null there whenever those capabilities are present, because it is compared
    * with equals.
    */
   public HODPopupMenu(int ID, Environment environ, String sesName)
      {
      super(null);
      this.type = ID;
      initialize(ID, environ, sesName);

      }


   /**
    * Builds no items and leaves type at 0, so every getHItem lookup by action id yields a fresh
    * empty item.
    */
   public HODPopupMenu()
      {
      }


   /**
    * SESSION_LABEL gets the edit items but no Go To entry, and SESSION_LABEL_CCP the reverse; an
    * id outside the four kinds builds nothing.
    */
   private void initialize(int ID, Environment environ, String sesName)
      {
      switch (ID)
         {
         case ICON:
            setIconMenu(environ);
            break;
         case SESSION_LABEL:
            setSessionLabelMenu(environ, sesName, /* fIncludeEditMenu */
                  true,                          /* fIncludeGoToMenu */
                  false);
            break;
         case SESSION_LABEL_CCP:
            setSessionLabelMenu(environ, sesName, /* fIncludeEditMenu */
                  false,                         /* fIncludeGoToMenu */true);
            break;
         case MAINGUI:
            setMainGuiLabelMenu(environ);
            break;
         }
      }


   /**
    * Creates the items, collects one visibility flag per item, works out which separators have
    * items on both sides, and then adds items in this order: Open, separator, duplicate, copy,
    * paste, delete, separator, arrange submenu, separator, bookmark, separator, export, separator,
    * properties.
    */
   private void setIconMenu(Environment environ)
      {
      startItem = new HMenuItem(environ.nls("KEY_OPEN"));
      startItem.setAccessDesc(environ.nls("KEY_OPEN_POPUP_DESC"));
      startItem.setActionCommand(String.valueOf(START));
      // Created for every icon menu, though not added here, so getStartWithIPMonItem returns an
      // item after this builder ran.
      startWithIPMonItem = new HMenuItem(environ.nls("KEY_OPEN_WITH_IPMON"));
      startWithIPMonItem.setActionCommand(String.valueOf(START_WITH_IPMON));
      boolean fIsDuplicate = false;
      // Duplicate and paste need both an administrator environment here and capability 25 further
      // down.
      if (environ.isHODAdmin())
         {
         fIsDuplicate = true;
         duplicateItem = new HMenuItem(environ.nls("KEY_DUPLICATE_SESSION"));
         duplicateItem.setActionCommand(String.valueOf(DUPLICATE));
         }
      copyItem = new HMenuItem(environ.nls("KEY_COPY"));
      copyItem.setAccessDesc(environ.nls("KEY_COPY_DESC"));
      copyItem.setActionCommand(String.valueOf(COPY));
      boolean fIsPaste = false;
      if (environ.isHODAdmin())
         {
         fIsPaste = true;
         pasteItem = new HMenuItem(environ.nls("KEY_PASTE"));
         pasteItem.setAccessDesc(environ.nls("KEY_PASTE_DESC"));
         pasteItem.setActionCommand(String.valueOf(PASTE));
         }
      deleteItem = new HMenuItem(environ.nls("KEY_DELETE"));
      deleteItem.setAccessDesc(environ.nls("KEY_DELETE_DESC"));
      deleteItem.setActionCommand(String.valueOf(DELETE));

      // The three arrange items register this object, so their events pass through actionPerformed
      // and reach the outside listener with this menu as source; no other item in this method gets
      // a listener.
      if (environ.isUsingELP() == true)
         {
         arrangeMenu = new HMenu(environ.nls("KEY_ARRANGE_ICONS"));

         nameArrangeItem = new HMenuItem(environ.nls("KEY_ARRANGE_BY_NAME"));
         nameArrangeItem.addActionListener(this);
         typeArrangeItem = new HMenuItem(environ.nls("KEY_ARRANGE_BY_TYPE"));
         typeArrangeItem.addActionListener(this);
         undoArrangeItem = new HMenuItem(environ.nls("KEY_DEFAULTS_CAP"));
         undoArrangeItem.addActionListener(this);

         nameArrangeItem.setActionCommand(String.valueOf(NAMEARRANGE));
         typeArrangeItem.setActionCommand(String.valueOf(TYPEARRANGE));
         undoArrangeItem.setActionCommand(String.valueOf(UNDOARRANGE));

         arrangeMenu.add(nameArrangeItem);
         arrangeMenu.add(typeArrangeItem);
         arrangeMenu.add(undoArrangeItem);
         }

      bookmarkItem = new HMenuItem(environ.nls("KEY_BOOKMARK"));
      bookmarkItem.setAccessDesc(environ.nls("KEY_BOOKMARK_DESC"));
      bookmarkItem.setActionCommand(String.valueOf(BOOKMARK));
      exportItem = new HMenuItem(environ.nls("KEY_IMPEXP_EXPORT_BUTTON"));
      exportItem.setAccessDesc(environ.nls("KEY_IMPEXP_EXPORT_BUTTON_DESC"));
      exportItem.setActionCommand(String.valueOf(EXPORT));
      propertiesItem = new HMenuItem(environ.nls("KEY_PROPERTIES"));
      propertiesItem.setAccessDesc(environ.nls("KEY_PROPERTIES_DESC"));
      propertiesItem.setActionCommand(String.valueOf(PROPERTIES));
      // Both Open flags come from the same capability check, so they are always equal here.
      boolean fActionStart = PkgCapability.hasSupport(76);
      boolean fActionStartWithIPMon = PkgCapability.hasSupport(76);
      if (fIsDuplicate)
         fIsDuplicate = PkgCapability.hasSupport(25);
      boolean fActionCopy = PkgCapability.hasSupport(25);
      if (fIsPaste)
         fIsPaste = PkgCapability.hasSupport(25);
      boolean fActionDelete = PkgCapability.hasSupport(30);

      boolean fAddArrangeMenu = false;
      if (environ.isUsingELP() == true)
         fAddArrangeMenu = true;

      boolean fActionBookmark = PkgCapability.hasSupport(28);
      boolean fActionExport = PkgCapability.hasSupport(33);
      boolean fActionProperties = PkgCapability.hasSupport(29);

      boolean fIsLineAfterStart = false;
      boolean fIsLineAfterCopy = false;
      boolean fIsLineAfterDelete = false;
      boolean fIsLineAfterBookmark = false;
      boolean fIsLineAfterExport = false;

      // A separator follows Open only when Open is shown and at least one item from the later
      // groups is shown, not counting the arrange submenu.
      if (!fActionStart && !fActionStartWithIPMon)
         fIsLineAfterStart = false;
      else
         {
         if (!fIsDuplicate && !fActionCopy && !fIsPaste && !fActionDelete && !fActionBookmark
               && !fActionExport && !fActionProperties)
            fIsLineAfterStart = false;
         else
            fIsLineAfterStart = true;
         }


      // The separator between the edit group and the bookmark, export and properties group needs
      // at least one shown item in each. Example: copy shown and only export shown in the second
      // group gives the separator.
      if ((!fIsDuplicate && !fActionCopy && !fIsPaste && !fActionDelete) || (!fActionBookmark && !fActionExport
            && !fActionProperties))
         fIsLineAfterCopy = false;
      else
         {
         fIsLineAfterCopy = true;
         }

      // Bookmark gets a trailing separator only when export or properties follows it.
      if (fActionBookmark && (fActionExport || fActionProperties))
         fIsLineAfterBookmark = true;
      else
         {
         fIsLineAfterBookmark = false;
         }

      // Export gets a trailing separator only when properties follows it.
      if (fActionExport && fActionProperties)
         fIsLineAfterExport = true;
      else
         {
         fIsLineAfterExport = false;
         }

      // With the arrange submenu present a separator always precedes it, whether or not any edit
      // item was added.
      fIsLineAfterDelete = fAddArrangeMenu;

      if (fActionStart)
         add(startItem);
      // the IPMon item itself is not added here, only its support is recorded
      if (fActionStartWithIPMon)
         fStartWithIPMonIsSupported = true;

      if (fIsLineAfterStart)
         addSeparator();

      if (fIsDuplicate)
         add(duplicateItem);
      if (fActionCopy)
         add(copyItem);
      if (fIsPaste)
         add(pasteItem);
      if (fActionDelete)
         add(deleteItem);

      if (fIsLineAfterDelete)
         addSeparator();

      // The submenu is added between the delete separator and the separator before bookmark.
      if (fAddArrangeMenu)
         {
         arrangeMenu.add(nameArrangeItem);
         arrangeMenu.add(typeArrangeItem);
         arrangeMenu.addSeparator();
         arrangeMenu.add(undoArrangeItem);
         add(arrangeMenu);
         }

      if (fIsLineAfterCopy)
         addSeparator();
      if (fActionBookmark)
         add(bookmarkItem);

      if (fIsLineAfterBookmark)
         addSeparator();
      if (fActionExport)
         add(exportItem);

      if (fIsLineAfterExport)
         addSeparator();
      if (fActionProperties)
         add(propertiesItem);
      }


   /**
    * Adds, when shown, in this order: Undo and separator, cut, copy, copy table, paste, separator,
    * Go To and separator, clone, jump, separator, connect, disconnect, separator, save, close.
    */
   private void setSessionLabelMenu(Environment environ, String sType, boolean fIsEdit, boolean fIsGoTo)
      {
      goToItem = new HMenuItem(environ.nls("KEY_GO_TO_MENU"));
      goToItem.setActionCommand(String.valueOf(GO_TO));
      if (fIsEdit)
         {
         cutItem = new HMenuItem(environ.nls("KEY_CUT"));
         cutItem.setActionCommand(String.valueOf(CUT));
         copyItem = new HMenuItem(environ.nls("KEY_COPY"));
         copyItem.setActionCommand(String.valueOf(COPY));
         copyTableItem = new HMenuItem(environ.nls("KEY_COPY_TABLE"));
         copyTableItem.setActionCommand(String.valueOf(COPY_TABLE));
         pasteItem = new HMenuItem(environ.nls("KEY_PASTE"));
         pasteItem.setActionCommand(String.valueOf(PASTE));
         undoCutPasteItem = new HMenuItem("Undo");
         undoCutPasteItem.setActionCommand(String.valueOf(CUT_PASTE_UNDO));
         }
      cloneItem = new HMenuItem(environ.nls("KEY_RUN_THE_SAME"));
      cloneItem.setActionCommand(String.valueOf(CLONE));
      jumpItem = new HMenuItem(environ.nls("KEY_JUMP_MENU"));
      jumpItem.setActionCommand(String.valueOf(JUMP));
      connectItem = new HMenuItem(environ.nls("KEY_CONNECT"));
      connectItem.setActionCommand(String.valueOf(CONNECT));
      disconnectItem = new HMenuItem(environ.nls("KEY_DISCONNECT"));
      disconnectItem.setActionCommand(String.valueOf(DISCONNECT));
      saveItem = new HMenuItem(environ.nls("KEY_SAVE"));
      saveItem.setActionCommand(String.valueOf(SAVE));

      closeItem = new HMenuItem(environ.nls("KEY_CLOSE"));
      closeItem.setActionCommand(String.valueOf(CLOSE));
      // Edit flags stay false when fIsEdit is off, which keeps every edit item and the edit
      // separator out.
      boolean fActionCut =false, fActionPaste = false, fActionCopy = false,
      fActionCopyTable = false;
      if (fIsEdit)
         {
         fActionCut = PkgCapability.hasSupport(11);
         // A session type of "3" hides Cut even when the capability is present.
         if ((fActionCut == true) && (sType.equals("3") == true))
            fActionCut = false;

         fActionCopy = PkgCapability.hasSupport(11);
         // Copy table needs capability 189 and also capability 11, like the other edit items.
         if (PkgCapability.hasSupport(189))
            fActionCopyTable = PkgCapability.hasSupport(11);
         fActionPaste = PkgCapability.hasSupport(11);
         }
      boolean fActionClone = PkgCapability.hasSupport(60);
      boolean fActionJump = PkgCapability.hasSupport(50);
      boolean fActionConnect = PkgCapability.hasSupport(26);
      boolean fActionDisconnect = PkgCapability.hasSupport(27);
      boolean fActionSave = false;
      // Save depends on a writeable profile rather than on a package capability.
      if (environ != null)
         {
         if (environ.isProfileWriteable())
            {
            fActionSave = true;
            }
         }
      boolean fActionClose = PkgCapability.hasSupport(77);

      boolean fIsLineBetweenCloneConnect = false, fIsLineBetweenConnectSave = false;

      // A separator goes between clone or jump and the connect, disconnect and close group only
      // when both sides have a shown item.
      if ((fActionClone || fActionJump) && (fActionConnect || fActionDisconnect || fActionClose))
         fIsLineBetweenCloneConnect = true;

      // The separator before save and close appears only when connect or disconnect is shown and
      // close is shown; a save item alone does not add one.
      if ((fActionConnect || fActionDisconnect) && fActionClose)
         fIsLineBetweenConnectSave = true;

      /*
               the undo item is only added when copy is available,
               followed by a separator
      */
      if (fIsEdit)
         {
         // Undo also needs the static Environment switch in addition to copy being shown.
         if (Environment.isUndoEnabled() && fActionCopy)
            {
            add(undoCutPasteItem);
            addSeparator();
            }

         if (fActionCut)
            add(cutItem);
         if (fActionCopy)
            add(copyItem);

         if (fActionCopyTable)
            add(copyTableItem);
         if (fActionPaste)
            add(pasteItem);

         if (fActionCut || fActionCopy || fActionPaste || fActionCopyTable)
            addSeparator();
         }

      if (fIsGoTo)
         {
         add(goToItem);
         addSeparator();
         }

      // A session type of "5" hides the clone item even when its capability is present.
      if ((fActionClone) && (sType.equals("5") == false))
         add(cloneItem);

      if (fActionJump)
         add(jumpItem);

      if (fIsLineBetweenCloneConnect)
         addSeparator();
      if (fActionConnect)
         add(connectItem);
      if (fActionDisconnect)
         add(disconnectItem);

      if (fIsLineBetweenConnectSave)
         addSeparator();
      if (fActionSave)
         add(saveItem);

      if (fActionClose)
         add(closeItem);
      }


   /**
    * Adds, when shown, in this order: sessions, policy, separator, filter, separator, cut, copy,
    * paste, paste session, delete, separator, the admin submenu, separator, view trace, separator,
    * modify.
    */
   private void setMainGuiLabelMenu(Environment environ)
      {
      sessionsItem = new HMenuItem(environ.nls("SESSIONS"));
      sessionsItem.setActionCommand(String.valueOf(SESSIONS));
      policyItem = new HMenuItem(environ.nls("KEY_DISABLE_FUNCTION"));
      policyItem.setActionCommand(String.valueOf(POLICY));
      filterItem = new HMenuItem(environ.getMessage("cfgdir", "DIR_USERGROUP_FILTER_ELLIPSES"));
      filterItem.setActionCommand(String.valueOf(FILTER));
      cutItem = new HMenuItem(environ.nls("KEY_CUT"));
      cutItem.setActionCommand(String.valueOf(CUT));
      copyItem = new HMenuItem(environ.nls("KEY_COPY"));
      copyItem.setActionCommand(String.valueOf(COPY));
      pasteItem = new HMenuItem(environ.nls("KEY_PASTE_USER_GROUP"));
      pasteItem.setActionCommand(String.valueOf(PASTE));
      pasteSessionItem = new HMenuItem(environ.nls("KEY_PASTE_SESSION"));
      pasteSessionItem.setActionCommand(String.valueOf(PASTE_SESSION));
      deleteItem = new HMenuItem(environ.nls("KEY_DELETE"));
      deleteItem.setActionCommand(String.valueOf(DELETE));
      // The submenu and its three items register this object, so their events come back through
      // actionPerformed.
      subMenu = new HMenu(environ.getMessage("dba", "ADMIN_NAME"));
      subMenu.addActionListener(this);
      sqlStatementItem = new HMenuItem(environ.getMessage("dba", "SQL_STATEMENTS_ELLIPSES"));
      sqlStatementItem.addActionListener(this);
      sqlStatementItem.setActionCommand(String.valueOf(SQL_STATEMENT));
      uploadStatementItem = new HMenuItem(environ.getMessage("dba", "UPLOAD_STATEMENTS_ELLIPSES"));
      uploadStatementItem.addActionListener(this);
      uploadStatementItem.setActionCommand(String.valueOf(UPLOAD_STATEMENT));
      optionItem = new HMenuItem(environ.getMessage("dba", "OPTIONS"));
      optionItem.addActionListener(this);
      optionItem.setActionCommand(String.valueOf(OPTION));
      viewtraceItem = new HMenuItem(environ.nls("KEY_TRACE_FACILITY"));
      viewtraceItem.setActionCommand(String.valueOf(VIEWTRACE));
      modifyItem = new HMenuItem(environ.getMessage("cfgdir", "DIR_USERGROUP_PROPS"));
      modifyItem.setActionCommand(String.valueOf(MODIFY));
      boolean fActionSessions = PkgCapability.hasSupport(74);
      boolean fActionPolicy = PkgCapability.hasSupport(74);
      boolean fActionFilter = PkgCapability.hasSupport(74);
      boolean fActionCut = PkgCapability.hasSupport(25);
      boolean fActionCopy = PkgCapability.hasSupport(25);
      boolean fActionPaste = PkgCapability.hasSupport(25);
      boolean fActionPasteSession = PkgCapability.hasSupport(25);
      boolean fActionDelete = PkgCapability.hasSupport(30);
      boolean fActionSqlstatement = PkgCapability.hasSupport(74);
      boolean fActionOption = PkgCapability.hasSupport(74);
      boolean fActionViewtrace = PkgCapability.hasSupport(74);
      boolean fActionModify = PkgCapability.hasSupport(29);

      boolean fIsLineAfterEdit = false;
      boolean fIsLineAroundFilter = false;
      boolean fIsLineBetweenViewtraceSqlstatementOption = false;

      // A separator follows the edit group when one of policy, an edit item or modify is shown and
      // one of sessions, view trace or the submenu items is shown.
      if ((fActionPolicy || fActionCopy || fActionModify || fActionDelete || fActionPaste || fActionPasteSession
            || fActionCut) && (fActionSessions || fActionViewtrace || fActionSqlstatement || fActionOption))
         fIsLineAfterEdit = true;
      // This one flag adds a separator in three places: before filter, after filter and before
      // modify.
      if (fActionSessions && (fActionViewtrace || fActionSqlstatement || fActionOption))
         fIsLineAroundFilter = true;
      if (fActionViewtrace && (fActionSqlstatement || fActionOption))
         fIsLineBetweenViewtraceSqlstatementOption = true;

      if (fActionSessions)
         add(sessionsItem);
      if (fActionPolicy)
         add(policyItem);

      if (fIsLineAroundFilter)
         addSeparator();
      if (fActionFilter)
         add(filterItem);
      if (fIsLineAroundFilter)
         addSeparator();

      if (fActionCut)
         add(cutItem);
      if (fActionCopy)
         add(copyItem);
      if (fActionPaste)
         add(pasteItem);
      if (fActionPasteSession)
         add(pasteSessionItem);
      if (fActionDelete)
         add(deleteItem);

      if (fIsLineAfterEdit)
         addSeparator();

      // The upload item follows the SQL statement capability; it has no check of its own.
      if (fActionSqlstatement)
         {
         subMenu.add(sqlStatementItem);
         subMenu.add(uploadStatementItem);
         }
      if (fActionOption)
         subMenu.add(optionItem);
      // The submenu is attached only when it received at least one item, so an empty submenu never
      // shows.
      if (fActionSqlstatement || fActionOption)
         add(subMenu);

      if (fIsLineBetweenViewtraceSqlstatementOption)
         addSeparator();
      if (fActionViewtrace)
         add(viewtraceItem);

      if (fIsLineAroundFilter)
         addSeparator();
      if (fActionModify)
         add(modifyItem);
      }


   /**
    * A value below the current item count is treated as a position and passed to super.getItem; a
    * larger value is looked up as an action id. Example: in a five-item menu, 22 yields copyItem
    * and 2 yields the third item, but an action id is read as a position whenever the menu holds
    * more items than that id. Ids without a case here, such as FILTER, and items the builder never
    * created yield a new empty HMenuItem, so the result is never null.
    */
   public HMenuItem getHItem(int type)
      {
      HMenuItem hitem;

      if (type >= super.getItemCount())
         {
         switch (type)
            {
            case START:
               hitem = startItem;
               break;
            case START_WITH_IPMON:
               hitem = startWithIPMonItem;
               break;
            case COPY:
               hitem = copyItem;
               break;
            case PASTE:
               hitem = pasteItem;
               break;
            case DELETE:
               hitem = deleteItem;
               break;
            case DUPLICATE:
               hitem = duplicateItem;
               break;
            case BOOKMARK:
               hitem = bookmarkItem;
               break;
            case EXPORT:
               hitem = exportItem;
               break;
            case PROPERTIES:
               hitem = propertiesItem;
               break;
            case MODIFY:
               hitem = modifyItem;
               break;
            case SESSIONS:
               hitem = sessionsItem;
               break;
            case VIEWTRACE:
               hitem = viewtraceItem;
               break;
            case CUT:
               hitem = cutItem;
               break;
            case SAVE:
               hitem = saveItem;
               break;
            case PASTE_SESSION:
               hitem = pasteSessionItem;
               break;
            case SQL_STATEMENT:
               hitem = sqlStatementItem;
               break;
            case UPLOAD_STATEMENT:
               hitem = uploadStatementItem;
               break;
            case OPTION:
               hitem = optionItem;
               break;
            case GO_TO:
               hitem = goToItem;
               break;
            case CLONE:
               hitem = cloneItem;
               break;
            case JUMP:
               hitem = jumpItem;
               break;
            case CONNECT:
               hitem = connectItem;
               break;
            case DISCONNECT:
               hitem = disconnectItem;
               break;
            case CLOSE:
               hitem = closeItem;
               break;
            case POLICY:
               hitem = policyItem;
               break;
            case NAMEARRANGE:
               hitem = nameArrangeItem;
               break;
            case TYPEARRANGE:
               hitem = typeArrangeItem;
               break;
            case UNDOARRANGE:
               hitem = undoArrangeItem;
               break;
            case COPY_TABLE:
               hitem = copyTableItem;
               break;
            case CUT_PASTE_UNDO:
               hitem = undoCutPasteItem;
               break;
            default:
               hitem = null;
               break;
            }
         }
      else
         {
         hitem = super.getItem(type);
         }

      if (hitem == null)
         hitem = new HMenuItem();
      return hitem;
      }


   /**
    * For an id whose item was not built, the change lands on a throwaway empty item and has no
    * visible effect.
    */
   public void setHODPopupEnabled(int type, boolean enable)
      {
      getHItem(type).setEnabled(enable);
      }


   /**
    * The previous listener is removed first, so this menu registers at most one listener of its
    * own with the superclass.
    */
   public void addActionListener(ActionListener listener)
      {
      if (this.listener != null)
         removeActionListener(this.listener);
      this.listener = listener;
      super.addActionListener(this.listener);
      }


   /**
    * Re-sends the event with this menu as source, keeping its id and command text; listener must
    * have been set through addActionListener first.
    */
   public void actionPerformed(ActionEvent e)
      {
      listener.actionPerformed(new ActionEvent(this, e.getID(), e.getActionCommand()));
      }


   /**
    * Null unless the ICON builder has run.
    */
   public HMenuItem getStartWithIPMonItem()
      {
      return startWithIPMonItem;
      }


   /**
    * Null until initIPMonParam2 has found a statement.
    */
   public IPMonParam getIPMonParam()
      {
      return ipmParam;
      }


   /**
    * Acts only for ICON menus and only on the first call; a null statement on that call leaves
    * ipmParam null for good.
    */
   public void initIPMonParam2(Environment environ)
      {
      String paramStatement = null;

      if ((fAlreadyCheckedForIPMonitor == false) && (type == ICON))
         {
         fAlreadyCheckedForIPMonitor = true;
         paramStatement = environ.getIPMonitorInfo();

         if (paramStatement != null)
            {
            ipmParam = new IPMonParam(paramStatement);
            }
         }
      }


   /*
         Determines and records the ipmon match status for the given icon label;
         printer, gateway and FTP sessions get the *_STN variants.
   */
   public int setIPMonMatchStatus(String iconLabel, String sessName)
      {
      int matchStatus = IPMonParam.IPMON_MATCH_NO_IPMON_CMD;

      if ((ipmParam != null) && (fStartWithIPMonIsSupported))
         {
         matchStatus = ipmParam.getSessionNameMatchStatus(iconLabel);
         // True for every session type except the four names listed below, which take the STN
         // variants.
         boolean isUnnamedSession = true;
         if (sessName.equals("3270 Printer") || sessName.equals("5250 Printer") || sessName.equals("CICS Gateway")
               || sessName.equals("FTP"))
            isUnnamedSession = false;

         switch (matchStatus)
            {
            case IPMonParam.IPMON_MATCH_SN_NAME:
               {
               matchStatus = IPMonParam.IPMON_MATCH_SN_NAME_STS;
               if (!isUnnamedSession)
                  matchStatus = IPMonParam.IPMON_MATCH_SN_NAME_STN;
               break;
               }
            case IPMonParam.IPMON_MATCH_UNIVERSAL:
               {
               matchStatus = IPMonParam.IPMON_MATCH_UNIVERSAL_STS;
               if (!isUnnamedSession)
                  matchStatus = IPMonParam.IPMON_MATCH_UNIVERSAL_STN;
               break;
               }
            case IPMonParam.IPMON_MATCH_NO_MATCH:
               {
               matchStatus = IPMonParam.IPMON_MATCH_NO_MATCH_STS;
               if (!isUnnamedSession)
                  matchStatus = IPMonParam.IPMON_MATCH_NO_MATCH_STN;
               break;
               }
            }
         // Records the refined type under the icon label, overwriting any earlier result for the
         // same label.
         ipmParam.setMatchType(iconLabel, matchStatus);
         }
      return matchStatus;
      }


   /**
    * Returns the stored type, IPMON_MATCH_NO_MATCH for a label never recorded, or
    * IPMON_MATCH_NO_IPMON_CMD when no statement was parsed.
    */
   public int getIPMonMatchType(String sesName)
      {
      if (ipmParam != null)
         return ipmParam.getMatchType(sesName);
      else
         return IPMonParam.IPMON_MATCH_NO_IPMON_CMD;
      }


   /**
    * Becomes true once any label matched the session name and stays true afterwards.
    */
   public boolean isAnyMatchOnIPMonSessionName()
      {
      if (ipmParam != null)
         return ipmParam.fIsThereAMatchOnSessionName;
      else
         return false;
      }


   /**
    * Plain flag for callers; its value changes only through setIsIPMonAddedToMenu.
    */
   public boolean getIsIPMonAddedToMenu()
      {
      return fIsIPMonAddedToMenu;
      }


   public void setIsIPMonAddedToMenu(boolean bVal)
      {
      fIsIPMonAddedToMenu = bVal;
      return;
      }


   /**
    * Returns whatever setHODMainGUIMode stored, null before that.
    */
   public String getHODMainGUIMode()
      {
      return HODMainGUIMode;
      }


   public void setHODMainGUIMode(String mGUIMode)
      {
      HODMainGUIMode = mGUIMode;
      }


   /**
    * Returns the last value stored, HMG_NONE before any call.
    */
   public int getHODMainGUIUse()
      {
      return HODMainGUIUse;
      }


   public void setHODMainGUIUse(int mainGUIUse)
      {
      HODMainGUIUse = mainGUIUse;
      }
   }
