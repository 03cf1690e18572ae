/*
 * Supplies the Russian text for the SQL assistant's screens as a java.util.ListResourceBundle.
 * Each public static String field holds a short lookup key, "s2" through "s330", and getContents
 * pairs those same fields with translated strings in a two-column table that it builds once and
 * keeps in a static array. The static getText helper finds a bundle with ResourceBundle.getBundle,
 * using the SQLAssistStrings class name and the default locale. It caches that bundle and reads
 * one key from it, turning any load or lookup failure into null. The table rows take their keys
 * from the fields when the table is first built, so fields and rows must stay in step.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Russian strings for the SQLAssist GUI component.
 */
public class SQLAssistStrings_ru extends ListResourceBundle
{

    // Redefine keys to shorten them, and still be unique.
    public static String JDBCDRIVERS =          "s2";                      //S02.     JDBC driver list

    /**
     * The key fields are plain mutable statics, so each use reads the current value. getContents
     * copies these values into its cached rows on first use, so a key value changed after that
     * would no longer find its row. This key's row keeps the Latin arrow text untranslated and
     * needs no escapes.
     */
    public static String sortAZ_Text =          "s3";                      //S03.     (a->z)
    /**
     * Works with sortAZ_Text under key "s4". Its row is also plain ASCII, so it reads the same
     * whichever text surrounds it.
     */
    public static String sortZA_Text =          "s4";                      //S04.     (z->a)

    public static String Product_Title =        "s5";                      //S05.     SQL Assist
    /**
     * The row carries one placeholder, {0}. If the text is run through java.text.MessageFormat,
     * {0} is replaced by the first argument. For example, passing the name of an exception class
     * puts that name after the translated word.
     */
    public static String Exception_Title =      "s6";                      //S06.     Exception {0}
    /**
     * getText("s7") returns this row's Russian text. If the row were removed, getText would return
     * null rather than the English note beside the field, because the notes are only source
     * comments and are never looked up.
     */
    public static String SelectedDatabaseTables_Label= "s7";               //S07.     Selected Database Tables:
    /**
     * Lookups go only by the key string "s8", not by the field name. Renaming the field leaves the
     * bundle unchanged as long as the key value and the matching row stay the same.
     */
    public static String Fields_Label =         "s8";                      //S08.     Fields:
    /**
     * Description_Label and Remarks_Text are separate keys, s9 and s164. Their rows hold the same
     * escaped word, except that this one ends with a colon, so either can be edited without
     * affecting the other.
     */
    public static String Description_Label =    "s9";                      //S09.     Description:
    /**
     * The row contains no placeholder, so it carries no exception details; getText returns the
     * sentence exactly as stored.
     */
    public static String Exception_Label =      "s10";                     //S10.     The following exception has occurred:

    /**
     * Keys s11 to s14 map to ASCII punctuation ("&", "+", "=", "...") that is not translated. They
     * still go through the bundle, so they can be looked up by key like any other text.
     */
    public static String Ampersand_Char =       "s11";                     //S11.     &
    /**
     * The row is the single character "+". getText still returns it as a String of length 1, not
     * as a char.
     */
    public static String Required_Char =        "s12";                     //S12.     +
    /**
     * The row is "=". The JDBCDRIVERS row uses the same character inside its own value, between a
     * display label and a driver class name, and ends that single entry with ';'.
     */
    public static String Equals_Char =          "s13";                     //S13.     =
    /**
     * The row is three separate ASCII dots, so its length is 3. It is not a single ellipsis
     * character.
     */
    public static String Periods_Char =         "s14";                     //S14.     ...

    /**
     * Button keys run from s15 to s34 in declaration order. The numbering only keeps keys unique;
     * nothing in this class depends on the keys being consecutive or sorted.
     */
    public static String Add_Button =           "s15";                     //S15.     Add >>
    /**
     * The translated row keeps the "<<" marks in front of the word, mirroring the ">>" kept after
     * the word in Add_Button's row.
     */
    public static String Remove_Button =        "s16";                     //S16.     << Remove
    /**
     * Key s17 is separate from LoadingHelp_Msg and ApplicationNoHelp_Msg. Those two rows carry a
     * quoted {0} slot for a file name, while this row has no slot.
     */
    public static String Help_Button =          "s17";                     //S17.     Help
    /**
     * This row and FilterTables_Button's row write the trailing "..." directly into the value
     * instead of building it from Periods_Char.
     */
    public static String ViewSchema_Button =    "s18";                     //S18.     View Schemas...
    public static String FilterTables_Button =  "s19";                     //S19.     Filter Tables...
    /**
     * The "<" mark stays inside the translated row. FinishInvalidSQL_Msg repeats this exact
     * escaped text inside quotes, so changing one row without the other leaves that message naming
     * a button label that is no longer shown.
     */
    public static String Back_Button =          "s20";                     //S20.     < Back
    public static String Next_Button =          "s21";                     //S21.     Next >
    /**
     * SaveSQL_Button and SaveResults_Button are separate from SaveStatement_Title and
     * SaveResults_Title (s234, s249). Each key has its own row with different text.
     */
    public static String SaveSQL_Button =       "s22";                     //S22.     Save SQL...
    public static String SaveResults_Button =   "s23";                     //S23.     Save Results...
    public static String CopyToClipboard_Button= "s24";                    //S24.     Copy to Clipboard
    public static String Undo_Button =          "s25";                     //S25.     Undo
    /**
     * Finish_Button (s26) and Finish_Text (s227) map to the same escaped text in getContents. They
     * stay separate keys, so either row can be changed without touching the other.
     */
    public static String Finish_Button =        "s26";                     //S26.     Finish
    public static String OK_Button =            "s27";                     //S27.     OK
    public static String Cancel_Button =        "s28";                     //S28.     Cancel
    public static String UseDefaults_Button =   "s29";                     //S29.     Use Defaults
    /**
     * The rows for Up_Button and Down_Button share the same first escaped word and differ only in
     * the second. Keys s30 and s31 keep them apart.
     */
    public static String Up_Button =            "s30";                     //S30.     Move Up
    public static String Down_Button =          "s31";                     //S31.     Move Down
    /**
     * The translated row keeps "SQL" in Latin letters followed by "...", as SaveSQL_Button's row
     * does.
     */
    public static String RunSQL_Button =        "s32";                     //S32.     Run SQL...
    public static String SelectAll_Button =     "s33";                     //S33.     Select All
    public static String UnselectAll_Button =   "s34";                     //S34.     Unselect All

    /**
     * The row wraps {0} in doubled apostrophes. Under java.text.MessageFormat each '' prints as
     * one apostrophe, so the argument ORDERS comes out between single quotes, followed by the
     * comma stored in the row.
     */
    public static String InTable_Text =         "s35";                     //S35.     In table ''{0}'',
    /**
     * The row is the uppercase "SET". Unlike most rows here it is not translated, so the word
     * stays in the form of the SQL keyword.
     */
    public static String Set_Text =             "s36";                     //S36.     set
    /**
     * Field_Text (s37) and Fields_Text (s229) are different keys with different rows. Replacing
     * one key with the other changes the displayed text, not just its number.
     */
    public static String Field_Text =           "s37";                     //S37.     Field
    public static String Type_Text =            "s38";                     //S38.     Type
    public static String Value_Text =           "s39";                     //S39.     Value
    /**
     * Character_Text through Integer_Text (s40 to s43) are four data-type names, each translated
     * in its own row. Adding a type name needs both a new field with an unused key and a new row
     * in getContents.
     */
    public static String Character_Text =       "s40";                     //S40.     Character
    public static String Binary_Text =          "s41";                     //S41.     Binary
    public static String Decimal_Text =         "s42";                     //S42.     Decimal
    public static String Integer_Text =         "s43";                     //S43.     Integer
    /**
     * The rows for FindFewer_Text and FindMore_Text keep "(AND)" and "(OR)" in Latin inside the
     * translated text. These match the rows of AND_Text and OR_Text.
     */
    public static String FindFewer_Text =       "s44";                     //S44.     Find fewer rows (AND)
    public static String FindMore_Text =        "s45";                     //S45.     Find more rows (OR)
    /**
     * AND_Text and OR_Text (s46, s47) map to the Latin keywords, while and_Text and or_Text (s62,
     * s61) map to translated words. Java names are case-sensitive, so these are four separate
     * fields with four rows.
     */
    public static String AND_Text =             "s46";                     //S46.     AND
    public static String OR_Text =              "s47";                     //S47.     OR

    public static String Operator_Label =       "s48";                     //S48.     Operator:
    public static String Values_Label =         "s49";                     //S49.     Values:
    public static String Lookup_Button =        "s50";                     //S50.     Lookup...
    public static String Clear_Button =         "s51";                     //S51.     Clear
    public static String FindAnother_Button =   "s52";                     //S52.     Find Another in Another Field
    public static String DeleteCondition_Button= "s53";                    //S53.     Delete Condition
    /**
     * The row has one placeholder for the condition number. With MessageFormat and the argument 2,
     * the translated word is followed by "2".
     */
    public static String Condition_nn_Text =    "s54";                     //S54.     Condition {0}
    /**
     * Condition1_Label and Condition2_Label are whole-sentence prompts with no placeholders, so
     * getText's result can be shown as is.
     */
    public static String Condition1_Label =     "s55";                     //S55.     Select a table field, an operator, and one or more values to make a condition.
    public static String Condition2_Label =     "s56";                     //S56.     Find more or fewer rows. Then select field, operator, and value.
    /**
     * updateAllRows_Text, deleteAllRows_Text and findAllRows_Text (s57 to s59) are opening
     * fragments. Their rows contain no placeholder, so whatever follows is joined on by the caller
     * rather than substituted into the string.
     */
    public static String updateAllRows_Text =   "s57";                     //S57.     update all rows whose
    public static String deleteAllRows_Text =   "s58";                     //S58.     delete all rows whose
    public static String findAllRows_Text =     "s59";                     //S59.     find all rows whose
    /**
     * The row begins with ", " in the same way as the note, so code joining fragments gets the
     * comma from this row and should not add its own.
     */
    public static String that_Text =            "s60";                     //S60.     , that
    /**
     * or_Text and and_Text are the lowercase joining words, separate keys from OR_Text and
     * AND_Text. Their rows are translated, not the Latin keywords.
     */
    public static String or_Text =              "s61";                     //S61.     or
    public static String and_Text =             "s62";                     //S62.     and
    /**
     * are_Text and is_Text both map to a single "-" in this table. They remain two keys, so either
     * row can change alone.
     */
    public static String are_Text =             "s63";                     //S63.     -
    public static String is_Text =              "s64";                     //S64.     -
    /**
     * contain_Text, start_Text and end_Text (s65 to s67) are short verb fragments. The longer
     * forms that include "the characters" are separate keys, s276 to s278 and s328 to s330.
     */
    public static String contain_Text =         "s65";                     //S65.     contain
    public static String start_Text =           "s66";                     //S66.     start with
    public static String end_Text =             "s67";                     //S67.     end on
    /**
     * Same escaped text as is_exactlyEqualTo_Text (s269) and are_exactlyEqualTo_Text (s300). Three
     * keys share one string, but each is listed as its own row, so each can be changed separately.
     */
    public static String exactlyEqualTo_Text =  "s68";                     //S68.     is exactly equal to
    public static String notEqualTo_Text =      "s69";                     //S69.     is not equal to
    /**
     * after_Text through beforeEqualTo_Text (s70 to s73) have is_ versions, s271 to s274, whose
     * rows hold identical text. The are_ versions, s302 to s305, hold different escaped text.
     */
    public static String after_Text =           "s70";                     //S70.     is after
    public static String afterEqualTo_Text =    "s71";                     //S71.     is after or equal to
    public static String before_Text =          "s72";                     //S72.     is before
    public static String beforeEqualTo_Text =   "s73";                     //S73.     is before or equal to
    /**
     * The row is only the operator phrase, with no slots for the two bounds. is_between_Text holds
     * the identical text, while are_between_Text differs.
     */
    public static String between_Text =         "s74";                     //S74.     is between
    /**
     * theCharacters_Text and withTheCharacters_Text (s75, s76) are fragments without placeholders,
     * so getText's result can be joined to other text as is.
     */
    public static String theCharacters_Text =   "s75";                     //S75.     the characters
    public static String withTheCharacters_Text= "s76";                    //S76.     with the characters
    /**
     * blank_Text and notBlank_Text hold different rows from is_blank_Text and is_notBlank_Text
     * (s279, s280). Swapping one key for the other changes the displayed wording.
     */
    public static String blank_Text =           "s77";                     //S77.     is blank
    public static String notBlank_Text =        "s78";                     //S78.     is not blank
    /**
     * greaterThan_Text through lessEqualTo_Text keep the ASCII comparison symbols in parentheses
     * inside their rows. The is_ versions (s281 to s284) and are_ versions (s309 to s312) hold
     * exactly the same text.
     */
    public static String greaterThan_Text =     "s79";                     //S79.     is greater than (>)
    public static String greaterEqualTo_Text =  "s80";                     //S80.     is greater than or equal to (>=)
    public static String lessThan_Text =        "s81";                     //S81.     is less than (<)
    public static String lessEqualTo_Text =     "s82";                     //S82.     is less than or equal to(<=)
    /**
     * onDates_Text through onBeforeDates_Text (s83 to s88) have is_ versions, s285 to s290, whose
     * rows are identical. The are_ versions, s313 to s318, use different escaped wording.
     */
    public static String onDates_Text =         "s83";                     //S83.     are on dates
    public static String notOnDate_Text =       "s84";                     //S84.     are not on date
    public static String afterDates_Text =      "s85";                     //S85.     are after dates
    public static String onAfterDates_Text =    "s86";                     //S86.     are on or after dates
    public static String beforeDates_Text =     "s87";                     //S87.     are before dates
    public static String onBeforeDates_Text =   "s88";                     //S88.     are on or before dates
    /**
     * equalMonth_Text, equalDay_Text and equalYear_Text (s89 to s91) map to bare unit words. The
     * is_ and are_ versions (s291 to s293, s319 to s321) hold longer phrases.
     */
    public static String equalMonth_Text =      "s89";                     //S89.     month
    public static String equalDay_Text =        "s90";                     //S90.     day
    public static String equalYear_Text =       "s91";                     //S91.     year
    /**
     * atTimes_Text through atSameEarlierTime_Text (s92 to s97) match the rows of is_atTimes_Text
     * through is_atSameEarlierTime_Text (s294 to s299) exactly.
     */
    public static String atTimes_Text =         "s92";                     //S92.     are at times
    public static String notAtTime_Text =       "s93";                     //S93.     are not at time
    public static String atLaterTime_Text =     "s94";                     //S94.     are later than time
    public static String atSameLaterTime_Text = "s95";                     //S95.     are same or later than time
    public static String atEarlierTime_Text =   "s96";                     //S96.     are earlier than time
    public static String atSameEarlierTime_Text= "s97";                    //S97.     are same or earlier than time

    /**
     * One slot, wrapped in doubled apostrophes. With MessageFormat and the field name CITY, the
     * title shows CITY between single quotes.
     */
    public static String ValueLookup_Title =    "s98";                     //S98.     Lookup values for ''{0}''
    /**
     * UseValue_Button and UseValues_Button (s99, s100) have different rows. ClickUseValue_Msg and
     * ClickUseValues_Msg repeat each button's escaped text inside quotes, so editing a button row
     * means editing the matching message row too.
     */
    public static String UseValue_Button =      "s99";                     //S99.     Use Value
    public static String UseValues_Button =     "s100";                    //S100.    Use Values
    /**
     * ClickFindNow_Msg repeats this row's escaped text inside quotes. Both rows must change
     * together for the message to name the button correctly.
     */
    public static String FindNow_Button =       "s101";                    //S101.    Find Now
    public static String All_Text =             "s102";                    //S102.    All
    public static String CaseSensitive_Text =   "s103";                    //S103.    Case Sensitive
    /**
     * SearchFor_Label (s104) has no slot. SearchFor_Msg (s111) is a separate key whose row takes
     * two arguments.
     */
    public static String SearchFor_Label =      "s104";                    //S104.    Search For:
    public static String MaximumHits_Label =    "s105";                    //S105.    Maximum Hits:
    public static String AvailableValues_Label= "s106";                    //S106.    Available Values:

    /**
     * The row names the Find Now button by repeating its translated text and has no {n} slot.
     */
    public static String ClickFindNow_Msg =     "s107";                    //S107.    To start, press 'Find Now'.
    /**
     * One slot, placed at the end just before the final period. With MessageFormat and the
     * argument 10, that slot becomes 10.
     */
    public static String MaxValuesSelected_Msg= "s108";                    //S108.    The maximum number of values was selected. Only the first {0} will be used for the condition.
    public static String ClickUseValue_Msg =    "s109";                    //S109.    Press 'Use Value' to put this value into the condition.
    public static String ClickUseValues_Msg =   "s110";                    //S110.    Press 'Use Values' to put these values into the condition.
    /**
     * Two slots, {0} then {1}, each in doubled apostrophes. MessageFormat fills them by index, so
     * the search text must be the first argument and the field the second, as the note lists them.
     */
    public static String SearchFor_Msg =        "s111";                    //S111.    Searching for ''{0}'' in ''{1}''
    /**
     * Like RunningQuery_Msg and the Retrieving messages, the row ends with the same escaped
     * waiting phrase after "...". Changing that phrase consistently means editing each of those
     * rows.
     */
    public static String Searching_Msg =        "s112";                    //S112.    Searching...Please wait...
    /**
     * No placeholder. The row is a complete sentence returned as is.
     */
    public static String NoFieldsFound_Msg =    "s113";                    //S113.    No field values that contain the requested text were found.
    /**
     * One slot for the number of values shown. With MessageFormat and the argument 50, that slot
     * becomes 50 at the end of the second sentence.
     */
    public static String MaxLimitReached_Msg =  "s114";                    //S114.    Maximum limit of field values was reached. The first {0} are shown.
    /**
     * The row puts {0} after a colon at the end, not mid-sentence as in the note. MessageFormat
     * fills slots by index, so moving a slot within the text needs no change in callers.
     */
    public static String SearchComplete_Msg =   "s115";                    //S115.    Search is complete. {0} field values were found.

    /**
     * Parameter_Button and Variable_Button write "..." directly into their rows. Reset_Button's
     * row has none.
     */
    public static String Parameter_Button =     "s116";                    //S116.    Parameter...
    public static String Variable_Button =      "s117";                    //S117.    Variable...
    public static String Reset_Button =         "s118";                    //S118.    Reset

    /**
     * variable_Text and parameter_Text (s119, s120) are distinct from Variable_Text and
     * Parameter_Text (s265, s266). The rows differ in their first escaped character, and the field
     * names differ by case, which Java treats as different names.
     */
    public static String variable_Text =        "s119";                    //S119.    variable
    public static String parameter_Text =       "s120";                    //S120.    parameter
    /**
     * VariableNew_Title, VariableExisting_Title and Variable_Label each take a single argument in
     * slot {0}, with no other slots.
     */
    public static String VariableNew_Title =    "s121";                    //S121.    Create New {0}
    public static String VariableExisting_Title= "s122";                   //S122.    Change Existing {0}
    public static String Variable_Label =       "s123";                    //S123.    Enter below the name of the {0}:

    /**
     * FieldsPanel_Title and FieldsPlaceView_Label (s124, s125) hold a sentence and a colon-ended
     * label; neither has a slot.
     */
    public static String FieldsPanel_Title =    "s124";                    //S124.    Choose the fields to include for this SQL Statement.
    public static String FieldsPlaceView_Label= "s125";                    //S125.    Fields to Include:

    /**
     * SortPanel_Title through FieldsToSortOn_Label (s126 to s130) have no slots. Ascending_Text
     * and Descending_Text are separate single-word rows.
     */
    public static String SortPanel_Title =      "s126";                    //S126.    Specify the sort order of retrieved rows and fields.
    public static String SortOrder_Label =      "s127";                    //S127.    Sort Order:
    public static String Ascending_Text =       "s128";                    //S128.    Ascending
    public static String Descending_Text =      "s129";                    //S129.    Descending
    public static String FieldsToSortOn_Label=  "s130";                    //S130.    Fields to Sort on:

    /**
     * InsertPanel_Title and UpdatePanel_Title (s131, s132) are full sentences with no slot.
     */
    public static String InsertPanel_Title =    "s131";                    //S131.    Specify the values for new rows to be inserted.
    public static String UpdatePanel_Title =    "s132";                    //S132.    Specify the values for new rows to be updated.
    /**
     * InsertFields_Label and UpdateFields_Label each hold a single {0} inside parentheses,
     * followed in the row by " - " and more escaped text before the closing parenthesis.
     */
    public static String InsertFields_Label =   "s133";                    //S133.    Available Fields for the new row({0} is required):
    public static String UpdateFields_Label =   "s134";                    //S134.    Available Fields for the rows to be updated({0} is required):
    public static String InsertType_Text =      "s135";                    //S135.    insert row
    public static String UpdateType_Text =      "s136";                    //S136.    update rows
    /**
     * One slot, wrapped in doubled apostrophes. With MessageFormat and the argument x, the pressed
     * character is shown between single quotes.
     */
    public static String InvalidKeyInField_Msg= "s137";                    //S137.    An illegal key character {0} was pressed for a field type, ignoring keystroke.
    /**
     * Two slots. In the row {0} is quoted with doubled apostrophes and {1} is not. MessageFormat
     * fills them by index whatever order the words take.
     */
    public static String InvalidLengthForField_Msg= "s138";                //S138.    The length of text entered {0} for field {1} will exceed the allowable field size, ignoring keystroke.

    /**
     * SQLPanelEdit_Title and SQLPanel_Title (s139, s140) keep "SQL" in Latin inside their
     * translated rows.
     */
    public static String SQLPanelEdit_Title =   "s139";                    //S139.    You can change the generated SQL Statement, if you want. (Optional)
    public static String SQLPanel_Title =       "s140";                    //S140.    View the SQL Statement.
    public static String SQLStatement_Label =   "s141";                    //S141.    SQL Statement:
    /**
     * The row is the Latin "SQL". Finish_Msg quotes 'SQL' inside its text, so that message names
     * the tab with the same word.
     */
    public static String SQL_Text =             "s142";                    //S142.    SQL
    /**
     * No slot, so the statement text itself is not part of this string.
     */
    public static String InvalidSQL_Msg =       "s143";                    //S143.    The following SQL statement was not valid
    public static String RunningQuery_Msg =     "s144";                    //S144.    Running SQL...Please wait...
    /**
     * QueryResults_Text (s145) and ResultSetDialog_Title (s151) carry the same English note but
     * different rows, and this one ends with a colon. They are separate keys, so each text is
     * chosen independently.
     */
    public static String QueryResults_Text =    "s145";                    //S145.    SQL Query Results
    public static String QuerySuccessful_Text = "s146";                    //S146.    The SQL Query was successfully run.  Now processing the results...Please wait...
    public static String QueryFailed_Text =     "s147";                    //S147.    The SQL Query failed to run.
    /**
     * Warning_Title, Warning_Label and Warning_Msg (s148 to s150) are separate rows, and
     * Warning_Label's row ends with a colon.
     */
    public static String Warning_Title =        "s148";                    //S148.    Warning: SQL Statement is Modified
    public static String Warning_Label =        "s149";                    //S149.    Warning
    /**
     * The row is one long string with no \n, unlike Welcome_Msg and the Finish messages, so any
     * line wrapping must come from where it is displayed.
     */
    public static String Warning_Msg =          "s150";                    //S150.    After you manually change the generated SQL Statement, any changes you make on the other pages of this notebook will overwrite your changes.  To complete modifying the SQL statement, close the notebook to ensure your changed SQL Statement is retained.

    public static String ResultSetDialog_Title= "s151";                    //S151.    SQL Query Results
    /**
     * nnRowsUpdated_Msg, nnRowsInserted_Msg and nnRowsDeleted_Msg put {0} at the end after a
     * colon. With MessageFormat a numeric argument is formatted with the locale's digit grouping,
     * so 1234 may not print as plain digits.
     */
    public static String nnRowsUpdated_Msg =    "s152";                    //S152.    {0} Rows updated.
    public static String nnRowsInserted_Msg =   "s153";                    //S153.    {0} Rows inserted.
    public static String nnRowsDeleted_Msg =    "s154";                    //S154.    {0} Rows deleted.

    /**
     * TablesPanelType_Title and TablesPanel_Title (s155, s156) are sentences without slots.
     */
    public static String TablesPanelType_Title= "s155";                    //S155.    Specify the SQL Statement type and table.
    public static String TablesPanel_Title =    "s156";                    //S156.    Choose a table.
    /**
     * Select_Text, SelectUnique_Text and Update_Text (s157, s158, s160) map to the Latin words.
     * Their rows are not escaped.
     */
    public static String Select_Text =          "s157";                    //S157.    Select
    public static String SelectUnique_Text =    "s158";                    //S158.    Select Unique
    public static String Insert_Text =          "s159";                    //S159.    Insert
    public static String Update_Text =          "s160";                    //S160.    Update
    public static String StatementType_Label =  "s161";                    //S161.    Statement Type:
    public static String Delete_Text =          "s162";                    //S162.    Delete
    public static String TableName_Text =       "s163";                    //S163.    Table Name
    public static String Remarks_Text =         "s164";                    //S164.    Remarks
    /**
     * One quoted slot for the table name, followed in the row by the shared waiting phrase.
     */
    public static String RetrievingTableDetails_Msg="s165";                //S165.    Reading details for table ''{0}''...Please wait...
    /**
     * The row is the uppercase Latin "SCHEMA", not translated.
     */
    public static String SCHEMA_Text =          "s166";                    //S166.    SCHEMA
    /**
     * No slot. The row is a complete warning, and the table count is not substituted.
     */
    public static String OnlyOneTable_Msg =     "s167";                    //S167.    Selected table may be modified for INSERT, UPDATE or DELETE operator. Select only one table for these operations.
    public static String SelectTable_Label =    "s168";                    //S168.    Select table:
    public static String SelectTables_Label =   "s169";                    //S169.    Choose the tables:

    public static String JoinPanel_Title =      "s170";                    //S170.    Show the Join of Tables.
    /**
     * Alias_Button (s171) is translated. Options_Button's row writes "..." directly into the
     * value.
     */
    public static String Alias_Button =         "s171";                    //S171.    Alias
    /**
     * Join_Button, Unjoin_Button and Join_Text (s228) map to Latin words, and several translated
     * join rows also keep "Join" in Latin.
     */
    public static String Join_Button =          "s172";                    //S172.    Join
    public static String Unjoin_Button =        "s173";                    //S173.    Unjoin
    public static String Options_Button =       "s174";                    //S174.    Options...
    /**
     * Four slots. {3} sits in parentheses right after {2} with no space. With MessageFormat and
     * the arguments 1, NAME, CHAR, 20, the tail reads "1: NAME, CHAR(20)" after the translated
     * word.
     */
    public static String Field_nn_Label =       "s175";                    //S175.    Field {0}: {1}, {2}({3})
    /**
     * Joined_Msg and Unjoined_Msg each take two arguments, {0} and {1}, both in doubled
     * apostrophes.
     */
    public static String Joined_Msg =           "s176";                    //S176.    Tables ''{0}'' and ''{1}'' are joined.
    public static String Unjoined_Msg =         "s177";                    //S177.    Tables ''{0}'' and ''{1}'' are unjoined.
    /**
     * Two unquoted slots. With MessageFormat, the arguments 2 and 5 fill {0} and {1} in that
     * order.
     */
    public static String SelectedJoin_Msg =     "s178";                    //S178.    Selected join {0} of {1}.
    /**
     * Three quoted slots. The first two are table names and {2} takes the join type text.
     */
    public static String ChangedOuterJoins_Msg= "s179";                    //S179.    For all outer joins between tables ''{0}'' and ''{1}'' join type is changed to ''{2}''.
    /**
     * No slot. The row is a fixed sentence.
     */
    public static String CannotJoinTwoFields_Msg= "s180";                  //S180.    Can not join a field with two fields in the same database.
    /**
     * Two quoted slots for the two field types.
     */
    public static String CannotJoinDifferentFieldTypes_Msg="s181";         //S181.    Can not join different field types: ''{0}'' and ''{1}''.
    public static String ClickJoin_Msg =        "s182";                    //S182.    Click 'Join' to create the join.
    /**
     * The row keeps the ASCII "<" and ">" around the translated word.
     */
    public static String none_Text =            "s183";                    //S183.    <none>
    /**
     * innerjoin_Text, leftouterjoin_Text and rightouterjoin_Text each take two quoted arguments.
     * They are distinct from InnerJoin_Text and the other capitalised names (s187 to s190) because
     * Java names are case-sensitive.
     */
    public static String innerjoin_Text =       "s184";                    //S184.    Inner Join: Include only rows in which joined fields match between ''{0}'' and ''{1}''.
    public static String leftouterjoin_Text =   "s185";                    //S185.    Left Outer Join: Include all rows in ''{0}'' and those in ''{1}'' where joined fields match.
    public static String rightouterjoin_Text =  "s186";                    //S186.    Right Outer Join: Include all rows in ''{0}'' and those in ''{1}'' where joined fields match.
    /**
     * LeftOuterJoin_Text through FullOuterJoin_Text (s187 to s190) are short names whose rows keep
     * "Join" in Latin.
     */
    public static String LeftOuterJoin_Text =   "s187";                    //S187.    Left Outer Join
    public static String RightOuterJoin_Text =  "s188";                    //S188.    Right Outer Join
    public static String InnerJoin_Text =       "s189";                    //S189.    Inner Join
    public static String FullOuterJoin_Text =   "s190";                    //S190.    Full Outer Join
    /**
     * InnerJoinDesc_Text has no slot. OuterJoinDesc_Text takes three: the join name first as {0},
     * then the two table names as {1} and {2}.
     */
    public static String InnerJoinDesc_Text=    "s191";                    //S191.    Inner Join: include only rows in which joined fields match between the two tables.
    public static String OuterJoinDesc_Text=    "s192";                    //S192.    {0}: Include all rows in ''{1}'' and those in ''{2}'' where joined fields match.
    /**
     * The title row keeps "Join" in Latin inside the translated text.
     */
    public static String JoinOptionsDialog_Title= "s193";                  //S193.    Join Properties
    /**
     * One_Label, Two_Label and Three_Label map to "1:", "2:" and "3:", plain ASCII with no
     * translation.
     */
    public static String One_Label =            "s194";                    //S194.    1:
    public static String Two_Label =            "s195";                    //S195.    2:
    public static String Three_Label =          "s196";                    //S196.    3:
    /**
     * Two quoted slots, one for each table in the join.
     */
    public static String ChooseTypeOfJoin_Label= "s197";                   //S197.    Choose type of join for ''{0}'' and ''{1}'':

    /**
     * Keys s198 onward continue without gaps to s330, the highest key in this class.
     */
    public static String ConnectToADatabase_Text="s198";                   //S198.    Connect to a database
    /**
     * Lookups use only the key "s199"; the field name does not affect which row is returned.
     */
    public static String Server_Label =         "s199";                    //S199.    Database name:
    public static String Login_Label =          "s200";                    //S200.    User ID:
    public static String Password_Label =       "s201";                    //S201.    Password:
    public static String Driver_Label =         "s202";                    //S202.    JDBC Driver:
    public static String OtherDriver_Label =    "s203";                    //S203.    Class name:
    public static String Other_Text =           "s204";                    //S204.    Other
    /**
     * EnterInfo_Msg repeats this row's escaped text inside quotes. Both rows must change together
     * for that message to name the button correctly.
     */
    public static String Connect_Button =       "s205";                    //S205.    Connect
    /**
     * Disconnect_Msg repeats this row's escaped text inside doubled apostrophes, so the two rows
     * are linked in the same way.
     */
    public static String Disconnect_Button =    "s206";                    //S206.    Disconnect
    /**
     * One quoted slot for the target name, then the shared waiting phrase.
     */
    public static String ConnectingTo_Msg =     "s207";                    //S207.    Connecting to ''{0}''...Please wait...
    public static String RetrievingDatabaseDetails_Msg="s208";             //S208.    Reading details for database...Please wait...
    /**
     * NoTables_Msg has one quoted slot for the database name, and NoColumns_Msg has one for the
     * table name.
     */
    public static String NoTables_Msg =         "s209";                    //S209.    No tables in database ''{0}''. Please specify a database that contains at least one table or a database view, then try again.
    public static String NoColumns_Msg =        "s210";                    //S210.    Table ''{0}'' has no fields. Select tables were modified. Make sure you are still connected to the database, then try again.
    /**
     * One quoted slot for the server name.
     */
    public static String ConnectionSuccessful_Msg="s211";                  //S211.    Server ''{0}'' connection successful...Please wait...
    /**
     * RetrievingSchemaDetails_Msg has one quoted slot, while RetrievingSchemas_Msg (s213) has
     * none.
     */
    public static String RetrievingSchemaDetails_Msg="s212";               //S212.    Reading details for schema ''{0}''...Please wait...
    public static String RetrievingSchemas_Msg= "s213";                    //S213.    Retrieving schemas...Please wait...
    public static String EnterInfo_Msg =        "s214";                    //S214.    Enter information above, then click 'Connect' to begin.
    /**
     * SchemaDialog_Title and EnterSchema_Label (s215, s216) have no slots.
     */
    public static String SchemaDialog_Title =   "s215";                    //S215.    Select Schemas for View
    public static String EnterSchema_Label=     "s216";                    //S216.    Enter names of the schemas to view below:
    /**
     * TableNamePatternDialog_Title through TableType_Label (s217 to s220) are fixed texts with no
     * slots.
     */
    public static String TableNamePatternDialog_Title= "s217";             //S217.    Filter Selected Tables
    public static String EnterTableNamePattern_Label= "s218";              //S218.    Enter below the table name filter to access the tables:
    public static String NoteTableNamePattern_Label= "s219";               //S219.    Note: Current SQL Statement will be lost.
    public static String TableType_Label =      "s220";                    //S220.    Table Type
    /**
     * DataTypeMappingPanel_Title through NewDataType_Text (s221 to s224) are fixed texts. The
     * title row keeps "SQL" in Latin.
     */
    public static String DataTypeMappingPanel_Title= "s221";               //S221.    Modify how data types are mapped to SQL results (Optional).
    public static String DataTypeMappingPanel_Label= "s222";               //S222.    Available Fields and Types for re-mapping:
    public static String CurrentDataType_Text=  "s223";                    //S223.    Current Data Type
    public static String NewDataType_Text=      "s224";                    //S224.    Re-map to New Data Type
    /**
     * Welcome_Text through Mapping_Text (s225 to s233) are short one-word titles. Several of them
     * are repeated inside longer messages, so their rows are linked to those messages.
     */
    public static String Welcome_Text =         "s225";                    //S225.    Welcome
    /**
     * FinishNoConnection_Msg quotes this row's escaped text. Both rows must change together for
     * that message to point to the right page.
     */
    public static String Logon_Text =           "s226";                    //S226.    Logon
    public static String Finish_Text =          "s227";                    //S227.    Finish
    public static String Join_Text =            "s228";                    //S228.    Join
    /**
     * UseFieldsTab_Msg quotes this row's escaped text, linking the two rows.
     */
    public static String Fields_Text =          "s229";                    //S229.    Fields
    public static String Sort_Text =            "s230";                    //S230.    Sort
    /**
     * FinishNoTables_Msg and SelectOneTable_Msg both quote this row's escaped text. Renaming the
     * title means editing all three rows.
     */
    public static String Tables_Text =          "s231";                    //S231.    Tables
    public static String Condition_Text =       "s232";                    //S232.    Condition
    public static String Mapping_Text =         "s233";                    //S233.    Mapping
    public static String SaveStatement_Title=   "s234";                    //S234.    Save a Generated SQL Statement
    /**
     * The row joins several string literals with +, which Java folds into one constant. It
     * contains {0} once, in the first line. Lines are separated by "\n", and the trailing lines
     * hold only a space and a newline, padding the text with blank lines.
     */
    public static String Welcome_Msg =          "s235";                    //S235.    Welcome to the {0} user assistant for building user-defined SQL statements.
    /**
     * No slot. The row is several lines padded with blank lines and quotes 'SQL' to match
     * SQL_Text's row.
     */
    public static String Finish_Msg =           "s236";                    //S236.    Congratulations! You have built your own simple SQL Statement.
    /**
     * FinishNoConnection_Msg and FinishNoTables_Msg carry the same English note and start with the
     * same escaped first line. Their following lines differ, so the keys are not interchangeable.
     */
    public static String FinishNoConnection_Msg= "s237";                   //S237.    No SQL statement was built.
    public static String FinishNoTables_Msg=    "s238";                    //S238.    No SQL statement was built.
    /**
     * The row quotes the Back button's escaped text, including its "<", so it is linked to
     * Back_Button's row.
     */
    public static String FinishInvalidSQL_Msg=  "s239";                    //S239.    The SQL statement is invalid .
    /**
     * LoadingHelp_Msg and ApplicationNoHelp_Msg each take one quoted argument for the help file
     * name.
     */
    public static String LoadingHelp_Msg =      "s240";                    //S240.    Loading help file ''{0}''...Please wait...
    public static String ApplicationNoHelp_Msg= "s241";                    //S241.    Unable to display help when run as an application. Please see help file ''{0}''.
    /**
     * One quoted slot for the server name, then the shared waiting phrase.
     */
    public static String ClosingConnection_Msg= "s242";                    //S242.    Closing connection to ''{0}''...Please wait...
    /**
     * UseFieldsTab_Msg and SelectOneTable_Msg have no slots; each quotes a tab title taken from
     * another row.
     */
    public static String UseFieldsTab_Msg =     "s243";                    //S243.    Use the 'Fields' tab to select the fields to include and make them available for sorting.
    public static String SelectOneTable_Msg =   "s244";                    //S244.    In order to continue, you must select at least one table in the 'Tables' panel.
    /**
     * One quoted slot for the server name. The " - " separator is kept in the translated row.
     */
    public static String AlreadyConnected_Msg = "s245";                    //S245.    You are already connected to server ''{0}'' - only one database connection can be made at a time.
    /**
     * The row has two quoted items, the fixed button text and {0}. Under MessageFormat both pairs
     * of doubled apostrophes print as single ones.
     */
    public static String Disconnect_Msg =       "s246";                    //S246.    Click 'Disconnect' to disconnect from server ''{0}''.
    /**
     * No slot. The row is a short waiting phrase.
     */
    public static String OneMomentPlease_Msg =  "s247";                    //S247.    One moment please...
    public static String Close_Button =         "s248";                    //S248.    Close
    /**
     * Close_Button and SaveResults_Title (s248, s249) are fixed texts.
     */
    public static String SaveResults_Title =    "s249";                    //S249.    Save Results of SQL Statement
    public static String Refresh_Button =       "s250";                    //S250.    Refresh
    /**
     * DatabaseURL_Label is translated, while URL_Text's row is the Latin "URL".
     */
    public static String DatabaseURL_Label =    "s251";                    //S251.    Database URL:
    public static String URL_Text =             "s252";                    //S252.    URL
    /**
     * host_Text, port_Text and database_Text (s253 to s255) are translated lowercase words.
     */
    public static String host_Text =            "s253";                    //S253.    host
    public static String port_Text =            "s254";                    //S254.    port
    public static String database_Text =        "s255";                    //S255.    database
    /**
     * leftBracket_Char and rightBracket_Char map to ASCII "[" and "]", not translated.
     */
    public static String leftBracket_Char =     "s256";                    //S256.    [
    public static String rightBracket_Char =    "s257";                    //S257.    ]
    /**
     * The row is a two-word translated label with no slot.
     */
    public static String ShowAllSchemas_Button= "s258";                    //S258.    Show All
    /**
     * SpecifyVariableValues_Title and SpecifyVariableValues_Label each take one unquoted argument
     * at the end of the row.
     */
    public static String SpecifyVariableValues_Title= "s259";              //S259.    Pick values for: {0}
    public static String SpecifyVariableValues_Label= "s260";              //S260.    Please pick the number of values to use for the {0}:
    /**
     * SchemasPanel_Title through SchemasSelected_Label (s261 to s263) have no slots; the last two
     * end with colons.
     */
    public static String SchemasPanel_Title = "s261";                      //S261.    Choose the schemas you want to view.
    public static String SchemasAvailable_Label="s262";                    //S262.    Available Schemas:
    public static String SchemasSelected_Label= "s263";                    //S263.    Selected Schemas:
    /**
     * Name_Text is a single translated word with no slot.
     */
    public static String Name_Text =            "s264";                    //S264.    Name
    /**
     * Variable_Text and Parameter_Text begin their rows with a different character than
     * variable_Text and parameter_Text, so the two spellings give visibly different text.
     */
    public static String Variable_Text =        "s265";                    //S265.    Variable
    public static String Parameter_Text =       "s266";                    //S266.    Parameter
    /**
     * Disable_JIT and Clear_CLASSPATH keep "JIT", "CLASSPATH" and "NULL" in Latin inside their
     * translated rows.
     */
    public static String Disable_JIT=           "s267";                    //S267.    Please disable your JIT compiler and restart your browser.
    public static String Clear_CLASSPATH=       "s268";                    //S268.    Please set the CLASSPATH environment variable to NULL.
    /**
     * The is_ keys run from s269 to s299. Many of their rows are character-for-character copies of
     * the unprefixed keys' rows; each key still has its own row.
     */
    public static String is_exactlyEqualTo_Text="s269";                    //S269.    is exactly equal to
    public static String is_notEqualTo_Text=    "s270";                    //S270.    is not equal to
    public static String is_after_Text=         "s271";                    //S271.    is after
    public static String is_afterEqualTo_Text= "s272";                     //S272.    is after or equal to
    public static String is_before_Text=        "s273";                    //S273.    is before
    public static String is_beforeEqualTo_Text= "s274";                    //S274.    is before or equal to
    public static String is_between_Text=       "s275";                    //S275.    is between
    /**
     * contain_theCharacters_Text, start_withTheCharacters_Text and end_withTheCharacters_Text hold
     * the same rows as contains_theCharacters_Text, starts_withTheCharacters_Text and
     * ends_withTheCharacters_Text (s328 to s330).
     */
    public static String contain_theCharacters_Text= "s276";               //S276.    contain the characters
    public static String start_withTheCharacters_Text= "s277";             //S277.    start with the characters
    public static String end_withTheCharacters_Text= "s278";               //S278.    are end with the characters
    /**
     * is_blank_Text and is_notBlank_Text hold longer phrases than blank_Text and notBlank_Text, so
     * the two sets are not interchangeable.
     */
    public static String is_blank_Text=         "s279";                    //S279.    is blank
    public static String is_notBlank_Text=      "s280";                    //S280.    is not blank
    public static String is_greaterThan_Text=   "s281";                    //S281.    is greater than (>)
    public static String is_greaterEqualTo_Text= "s282";                   //S282.    is greater than or equal to (>=)
    public static String is_lessThan_Text=      "s283";                    //S283.    is less than (<)
    public static String is_lessEqualTo_Text=   "s284";                    //S284.    is less than or equal to(<=)
    /**
     * is_onDates_Text through is_onBeforeDates_Text (s285 to s290) repeat the rows of onDates_Text
     * through onBeforeDates_Text exactly.
     */
    public static String is_onDates_Text=       "s285";                    //S285.    is on dates
    public static String is_notOnDate_Text=     "s286";                    //S286.    is not on date
    public static String is_afterDates_Text=    "s287";                    //S287.    is after dates
    public static String is_onAfterDates_Text= "s288";                     //S288.    is on or after dates
    public static String is_beforeDates_Text=   "s289";                    //S289.    is before dates
    public static String is_onBeforeDates_Text= "s290";                    //S290.    is on or before dates
    /**
     * is_equalMonth_Text, is_equalDay_Text and is_equalYear_Text use longer phrases than the bare
     * unit words under s89 to s91.
     */
    public static String is_equalMonth_Text=    "s291";                    //S291.    is equal to month
    public static String is_equalDay_Text=      "s292";                    //S292.    is equal to day
    public static String is_equalYear_Text=     "s293";                    //S293.    is equal to year
    /**
     * is_atTimes_Text through is_atSameEarlierTime_Text (s294 to s299) duplicate the rows under
     * s92 to s97.
     */
    public static String is_atTimes_Text=       "s294";                    //S294.    is at times
    public static String is_notAtTime_Text=     "s295";                    //S295.    is not at time
    public static String is_atLaterTime_Text=   "s296";                    //S296.    is later than time
    public static String is_atSameLaterTime_Text= "s297";                  //S297.    is same or later than time
    public static String is_atEarlierTime_Text= "s298";                    //S298.    is earlier than time
    public static String is_atSameEarlierTime_Text= "s299";                //S299.    is same or earlier than time
    /**
     * The are_ keys run from s300 to s327. are_exactlyEqualTo_Text and are_notEqualTo_Text share
     * their rows with the is_ forms, while many later are_ rows use different escaped verb forms.
     */
    public static String are_exactlyEqualTo_Text=  "s300";                 //S300.    are exactly equal to
    public static String are_notEqualTo_Text=   "s301";                    //S301.    are not equal to
    /**
     * are_after_Text through are_beforeEqualTo_Text (s302 to s305) hold rows that differ from the
     * is_ and unprefixed versions, so choosing the are_ key changes the displayed wording.
     */
    public static String are_after_Text=        "s302";                    //S302.    are after
    public static String are_afterEqualTo_Text= "s303";                    //S303.    are after or equal to
    public static String are_before_Text=       "s304";                    //S304.    are before
    public static String are_beforeEqualTo_Text= "s305";                   //S305.    are before or equal to
    public static String are_between_Text=      "s306";                    //S306.    are between
    /**
     * are_blank_Text and are_notBlank_Text differ from the is_ versions in the table.
     */
    public static String are_blank_Text=        "s307";                    //S307.    are blank
    public static String are_notBlank_Text=     "s308";                    //S308.    are not blank
    /**
     * are_greaterThan_Text through are_lessEqualTo_Text (s309 to s312) hold the same rows as the
     * unprefixed and is_ comparison keys.
     */
    public static String are_greaterThan_Text=  "s309";                    //S309.    are greater than (>)
    public static String are_greaterEqualTo_Text= "s310";                  //S310.    are greater than or equal to (>=)
    public static String are_lessThan_Text=     "s311";                    //S311.    are less than (<)
    public static String are_lessEqualTo_Text= "s312";                     //S312.    are less than or equal to(<=)
    /**
     * are_onDates_Text through are_onBeforeDates_Text (s313 to s318) use escaped wording that
     * differs from the is_ date rows.
     */
    public static String are_onDates_Text=      "s313";                    //S313.    are on dates
    public static String are_notOnDate_Text=    "s314";                    //S314.    are not on date
    public static String are_afterDates_Text=   "s315";                    //S315.    are after dates
    public static String are_onAfterDates_Text= "s316";                    //S316.    are on or after dates
    public static String are_beforeDates_Text=  "s317";                    //S317.    are before dates
    public static String are_onBeforeDates_Text= "s318";                   //S318.    are on or before dates
    /**
     * are_equalMonth_Text, are_equalDay_Text and are_equalYear_Text differ from both the bare unit
     * words and the is_ phrases.
     */
    public static String are_equalMonth_Text=   "s319";                    //S319.    are equal to month
    public static String are_equalDay_Text=     "s320";                    //S320.    are equal to day
    public static String are_equalYear_Text=    "s321";                    //S321.    are equal to year
    /**
     * are_atTimes_Text through are_atSameEarlierTime_Text (s322 to s327) hold wording that differs
     * from the is_ time rows.
     */
    public static String are_atTimes_Text=      "s322";                    //S322.    are at times
    public static String are_notAtTime_Text=    "s323";                    //S323.    are not at time
    public static String are_atLaterTime_Text=  "s324";                    //S324.    are later than time
    public static String are_atSameLaterTime_Text= "s325";                 //S325.    are same or later than time
    public static String are_atEarlierTime_Text= "s326";                   //S326.    are earlier than time
    public static String are_atSameEarlierTime_Text= "s327";               //S327.    are same or earlier than time
    /**
     * contains_theCharacters_Text, starts_withTheCharacters_Text and ends_withTheCharacters_Text
     * are the highest keys, s328 to s330. Their rows repeat the rows under s276 to s278.
     */
    public static String contains_theCharacters_Text= "s328";              //S328.    contains the characters
    public static String starts_withTheCharacters_Text= "s329";            //S329.    start with the characters
    /**
     * s330 is the last key. Its row is the final element of the table in getContents, written with
     * no trailing comma.
     */
    public static String ends_withTheCharacters_Text= "s330";              //S330.    are end with the characters

    /**
     * Shared by every call to getText and filled on its first successful load. Within this class
     * it is assigned only while null, so a later change of the default locale does not pick a
     * different bundle. After a failed load it stays null, and the next call tries again.
     */
    protected static ResourceBundle bundle = null;
    /**
     * Returns the translated text for the given key from the SQLAssistStrings bundle.
     *
     * @param key key to translate.
     * @return String mapped to the key.  Null if the bundle can't be loaded or the key is not mapped.
     */
    public static String getText(String key) {
       // Stays null unless getString returns normally. For example, getText(Cancel_Button) passes
       // "s28", and if the loaded bundle is this class, the row keyed "s28" supplies the result.
       String results = null;

       // Loads the bundle on the first call only. Later calls skip straight to the key lookup and
       // reuse the cached bundle.
       if(bundle == null) {
         // Only the load is guarded here. A failure in this block ends the call before any key is
         // read.
         try {
            // The base name comes from SQLAssistStrings, not from this class, so the default
            // locale decides which class answers. With a Russian default the candidates include
            // that name plus "_ru", which is this class; with another locale a different family
            // member or the base bundle answers. Calling getText through this class's name
            // therefore does not force Russian text.
            bundle = ResourceBundle.getBundle(
              SQLAssistStrings.class.getName(),Locale.getDefault());
         }
         catch(Exception e) {
           // getBundle throws MissingResourceException when no bundle of the family can be found.
           // The trace goes to standard error.
           e.printStackTrace();
           // Returning here leaves bundle null, so the next getText call repeats the lookup
           // instead of keeping the failure.
           return null;
         }
       }

       // getString searches the loaded bundle and then its parent chain, so a key missing from the
       // locale-specific class can still be answered by a parent.
       try {
         // Throws MissingResourceException for a key found nowhere in the chain,
         // ClassCastException when the stored value is not a String, and NullPointerException for
         // a null key.
         results = bundle.getString(key);
       }
       catch(Exception e) {
         // All three lookup failures are silent, unlike the load failure: no trace is printed and
         // the caller just gets null. For example, getText("s999") returns null because no row
         // uses that key.
         return null;
       }
       // Non-null only when the key was found and its value was a String.
       return results;
    }
    /**
     * Cached key/translation pairs, built on first use.
     */
    static Object[][] contents = null;

    /**
     * Gets the contents property for the ListResourceBundle object.
     *
     * @return   The contents value
     */
    public Object[][] getContents() {
      // Builds the table on the first call and reuses it afterwards; the array is static, so every
      // instance shares it. Each row is {key, text}, with the key read from its field at build
      // time. ListResourceBundle requires both entries to be non-null, and its lookup table is
      // built from this array, so a row whose key field differs from what callers pass is never
      // found.
      if(contents == null)
        contents = new Object[][] {

    {  JDBCDRIVERS,              "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },
    {  sortAZ_Text,              "(a->z)" },
    {  sortZA_Text,              "(z->a)" },

    {  Product_Title,            "SQL Assist" },
    {  Exception_Title,          "\u0418\u0441\u043A\u043B\u044E\u0447\u0435\u043D\u0438\u0435 {0}" },
    {  SelectedDatabaseTables_Label, "\u0412\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u0435 \u0442\u0430\u0431\u043B\u0438\u0446\u044B:" },
    {  Fields_Label,             "\u0421\u0442\u043E\u043B\u0431\u0446\u043E\u0432:" },
    {  Description_Label,         "\u041E\u043F\u0438\u0441\u0430\u043D\u0438\u0435:" },
    {  Exception_Label,          "\u0412\u043E\u0437\u043D\u0438\u043A\u043B\u043E \u0441\u043B\u0435\u0434\u0443\u044E\u0449\u0435\u0435 \u0443\u0441\u043B\u043E\u0432\u0438\u0435 \u0438\u0441\u043A\u043B\u044E\u0447\u0435\u043D\u0438\u044F:" },
    {  Ampersand_Char,           "&" },
    {  Required_Char,            "+" },
    {  Equals_Char,              "=" },
    {  Periods_Char,             "..." },
    {  Add_Button,               "\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C >>" },
    {  Remove_Button,            "<< \u0423\u0434\u0430\u043B\u0438\u0442\u044C" },
    {  Help_Button,              "\u0421\u043F\u0440\u0430\u0432\u043A\u0430" },
    {  ViewSchema_Button,        "\u041F\u0440\u043E\u0441\u043C\u043E\u0442\u0440 \u0441\u0445\u0435\u043C..." },
    {  FilterTables_Button,      "\u0422\u0430\u0431\u043B\u0438\u0446\u044B \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432..." },
    {  Back_Button,              "< \u041D\u0430\u0437\u0430\u0434" },
    {  Next_Button,              "\u0414\u0430\u043B\u0435\u0435 >" },
    {  SaveSQL_Button,           "\u0421\u043E\u0445\u0440\u0430\u043D\u0435\u043D\u0438\u0435 SQL..." },
    {  SaveResults_Button,       "\u0421\u043E\u0445\u0440\u0430\u043D\u0438\u0442\u044C \u0440\u0435\u0437\u0443\u043B\u044C\u0442\u0430\u0442\u044B..." },
    {  CopyToClipboard_Button,   "\u041A\u043E\u043F\u0438\u0440\u043E\u0432\u0430\u0442\u044C \u0432 \u0431\u0443\u0444\u0435\u0440" },
    {  Undo_Button,              "\u041E\u0442\u043A\u0430\u0437" },
    {  Finish_Button,            "\u0413\u043E\u0442\u043E\u0432\u043E" },
    {  OK_Button,                "\u041E\u041A" },
    {  Cancel_Button,            "\u041E\u0442\u043C\u0435\u043D\u0430" },
    {  UseDefaults_Button,       "\u0418\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u044C \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F \u043F\u043E \u0443\u043C\u043E\u043B\u0447\u0430\u043D\u0438\u044E" },
    {  Up_Button,                "\u041F\u0435\u0440\u0435\u043C\u0435\u0441\u0442\u0438\u0442\u044C \u0432\u0432\u0435\u0440\u0445" },
    {  Down_Button,              "\u041F\u0435\u0440\u0435\u043C\u0435\u0441\u0442\u0438\u0442\u044C \u0432\u043D\u0438\u0437" },
    {  RunSQL_Button,            "\u0412\u044B\u043F\u043E\u043B\u043D\u0438\u0442\u044C SQL..." },
    {  SelectAll_Button,         "\u0412\u044B\u0431\u0440\u0430\u0442\u044C \u0432\u0441\u0435" },
    {  UnselectAll_Button,       "\u041E\u0442\u043C\u0435\u043D\u0438\u0442\u044C \u0432\u044B\u0431\u043E\u0440 \u0432\u0441\u0435\u0445" },

    {  InTable_Text,             "\u0412 \u0442\u0430\u0431\u043B\u0438\u0446\u0435 ''{0}'',"  },
    {  Set_Text,                 "SET" },
    {  Field_Text,               "\u0421\u0442\u043E\u043B\u0431\u0435\u0446"  },
    {  Type_Text,                "\u0422\u0438\u043F"  },
    {  Value_Text,               "\u0417\u043D\u0430\u0447\u0435\u043D\u0438\u0435"  },
    {  Character_Text,           "\u0421\u0438\u043C\u0432\u043E\u043B"  },
    {  Binary_Text,              "\u0414\u0432\u043E\u0438\u0447\u043D\u044B\u0439"  },
    {  Decimal_Text,             "\u0414\u0435\u0441\u044F\u0442\u0438\u0447\u043D\u044B\u0439"  },
    {  Integer_Text,             "\u0426\u0435\u043B\u043E\u0435"  },
    {  FindFewer_Text,           "\u041D\u0430\u0439\u0442\u0438 \u043C\u0435\u043D\u044C\u0448\u0435 \u0441\u0442\u0440\u043E\u043A (AND)" },
    {  FindMore_Text,            "\u041D\u0430\u0439\u0442\u0438 \u0431\u043E\u043B\u044C\u0448\u0435 \u0441\u0442\u0440\u043E\u043A (OR)" },
    {  AND_Text,                 "AND" },
    {  OR_Text,                  "OR" },

    {  Operator_Label,           "\u041E\u043F\u0435\u0440\u0430\u0442\u043E\u0440:"  },
    {  Values_Label,             "\u0417\u043D\u0430\u0447\u0435\u043D\u0438\u044F:" },
    {  Lookup_Button,            "\u041D\u0430\u0439\u0442\u0438..." },
    {  Clear_Button,             "\u041E\u0447\u0438\u0441\u0442\u0438\u0442\u044C" },
    {  FindAnother_Button,       "\u041D\u0430\u0439\u0442\u0438 \u0432 \u0434\u0440\u0443\u0433\u043E\u043C \u0441\u0442\u043E\u043B\u0431\u0446\u0435" },
    {  DeleteCondition_Button,   "\u0423\u0434\u0430\u043B\u0438\u0442\u044C \u0443\u0441\u043B\u043E\u0432\u0438\u0435" },
    {  Condition_nn_Text,        "\u0423\u0441\u043B\u043E\u0432\u0438\u0435 {0}" },
    {  Condition1_Label,         "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0438 \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 \u0438 \u0432\u0432\u0435\u0434\u0438\u0442\u0435 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u043D\u0443\u0436\u043D\u043E \u0438\u0441\u043A\u0430\u0442\u044C." },
    {  Condition2_Label,         "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u0431\u043E\u043B\u044C\u0448\u0435 \u0438\u043B\u0438 \u043C\u0435\u043D\u044C\u0448\u0435 \u0441\u0442\u0440\u043E\u043A. \u0417\u0430\u0442\u0435\u043C \u0432\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u0441\u0442\u043E\u043B\u0431\u0435\u0446, \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 \u0438 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0435." },
    {  updateAllRows_Text,       "\u043E\u0431\u043D\u043E\u0432\u0438\u0442\u044C \u0432\u0441\u0435 \u0441\u0442\u0440\u043E\u043A\u0438, \u0443 \u043A\u043E\u0442\u043E\u0440\u044B\u0445 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0435 \u0432 \u0441\u0442\u043E\u043B\u0431\u0446\u0435"  },
    {  deleteAllRows_Text,       "\u0443\u0434\u0430\u043B\u0438\u0442\u044C \u0432\u0441\u0435 \u0441\u0442\u0440\u043E\u043A\u0438, \u0443 \u043A\u043E\u0442\u043E\u0440\u044B\u0445 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0435 \u0432 \u0441\u0442\u043E\u043B\u0431\u0446\u0435"  },
    {  findAllRows_Text,         "\u043D\u0430\u0439\u0442\u0438 \u0432\u0441\u0435 \u0441\u0442\u0440\u043E\u043A\u0438 \u0432 \u0441\u0442\u043E\u043B\u0431\u0446\u0435"  },
    {  that_Text,                ", \u043A\u043E\u0442\u043E\u0440\u044B\u0435"  },
    {  or_Text,                  "\u0438\u043B\u0438" },
    {  and_Text,                 "\u0438" },
    {  are_Text,                 "-" },
    {  is_Text,                  "-" },
    {  contain_Text,             "\u0441\u043E\u0434\u0435\u0440\u0436\u0438\u0442" },
    {  start_Text,               "\u043D\u0430\u0447\u0438\u043D\u0430\u0435\u0442\u0441\u044F \u0441" },
    {  end_Text,                 "\u0437\u0430\u043A\u0430\u043D\u0447\u0438\u0432\u0430\u0435\u0442\u0441\u044F \u043D\u0430" },
    {  exactlyEqualTo_Text,      "\u0442\u043E\u0447\u043D\u043E \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  notEqualTo_Text,          "\u043D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  after_Text,               "\u0438\u0434\u0435\u0442 \u043F\u043E\u0441\u043B\u0435" },
    {  afterEqualTo_Text,        "\u0438\u0434\u0435\u0442 \u043F\u043E\u0441\u043B\u0435 \u0438\u043B\u0438 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  before_Text,              "\u0438\u0434\u0435\u0442 \u043F\u0435\u0440\u0435\u0434" },
    {  beforeEqualTo_Text,       "\u0438\u0434\u0435\u0442 \u043F\u0435\u0440\u0435\u0434 \u0438\u043B\u0438 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  between_Text,             "\u043D\u0430\u0445\u043E\u0434\u0438\u0442\u0441\u044F \u043C\u0435\u0436\u0434\u0443" },
    {  theCharacters_Text,       "\u0441\u0438\u043C\u0432\u043E\u043B\u044B" },
    {  withTheCharacters_Text,   "\u0441\u043E\u0434\u0435\u0440\u0436\u0438\u0442 \u0441\u0438\u043C\u0432\u043E\u043B\u044B" },
    {  blank_Text,               "\u043F\u0443\u0441\u0442\u043E\u0435" },
    {  notBlank_Text,            "\u043D\u0435 \u043F\u0443\u0441\u0442\u043E\u0435" },
    {  greaterThan_Text,         "\u0431\u043E\u043B\u044C\u0448\u0435 (>)" },
    {  greaterEqualTo_Text,      "\u0431\u043E\u043B\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u043E (>=)" },
    {  lessThan_Text,            "\u043C\u0435\u043D\u044C\u0448\u0435 (<)" },
    {  lessEqualTo_Text,         "\u043C\u0435\u043D\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u043E (<=)" },
    {  onDates_Text,             "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441 \u0434\u0430\u0442\u0430\u043C\u0438" },
    {  notOnDate_Text,           "\u043D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441 \u0434\u0430\u0442\u043E\u0439" },
    {  afterDates_Text,          "\u0438\u0434\u0435\u0442 \u043F\u043E\u0441\u043B\u0435 \u0434\u0430\u0442" },
    {  onAfterDates_Text,        "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441 \u0434\u0430\u0442\u0430\u043C\u0438 \u0438\u043B\u0438 \u0438\u0434\u0435\u0442 \u043F\u043E\u0441\u043B\u0435 \u043D\u0438\u0445" },
    {  beforeDates_Text,         "\u043F\u0440\u0435\u0434\u0448\u0435\u0441\u0442\u0432\u0443\u0435\u0442 \u0434\u0430\u0442\u0430\u043C" },
    {  onBeforeDates_Text,       "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441 \u0434\u0430\u0442\u0430\u043C\u0438 \u0438\u043B\u0438 \u043F\u0440\u0435\u0434\u0448\u0435\u0441\u0442\u0432\u0443\u0435\u0442 \u0438\u043C" },
    {  equalMonth_Text,          "\u043C\u0435\u0441\u044F\u0446" },
    {  equalDay_Text,            "\u0434\u0435\u043D\u044C" },
    {  equalYear_Text,           "\u0433\u043E\u0434" },
    {  atTimes_Text,             "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C" },
    {  notAtTime_Text,           "\u043D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C" },
    {  atLaterTime_Text,         "\u043D\u0430\u0441\u0442\u0443\u043F\u0430\u0435\u0442 \u043F\u043E\u0437\u0436\u0435 \u0447\u0435\u043C" },
    {  atSameLaterTime_Text,     "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C \u0438\u043B\u0438 \u043D\u0430\u0441\u0442\u0443\u043F\u0430\u0435\u0442 \u043F\u043E\u0437\u0436\u0435 \u0447\u0435\u043C" },
    {  atEarlierTime_Text,       "\u043D\u0430\u0441\u0442\u0443\u043F\u0430\u0435\u0442 \u0440\u0430\u043D\u044C\u0448\u0435 \u0447\u0435\u043C" },
    {  atSameEarlierTime_Text,   "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C \u0438\u043B\u0438 \u043D\u0430\u0441\u0442\u0443\u043F\u0430\u0435\u0442 \u0440\u0430\u043D\u044C\u0448\u0435 \u0447\u0435\u043C" },

    {  ValueLookup_Title,        "\u041F\u043E\u0438\u0441\u043A \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439 \u0434\u043B\u044F ''{0}''" },
    {  UseValue_Button,          "\u0418\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u044C \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0435" },
    {  UseValues_Button,         "\u0418\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u044C \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F" },
    {  FindNow_Button,           "\u041D\u0430\u0439\u0442\u0438 \u0441\u0435\u0439\u0447\u0430\u0441" },
    {  All_Text,                 "\u0412\u0441\u0435" },
    {  CaseSensitive_Text,       "\u0421 \u0443\u0447\u0435\u0442\u043E\u043C \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430" },
    {  SearchFor_Label,          "\u0418\u0441\u043A\u0430\u0442\u044C:" },
    {  MaximumHits_Label,        "\u041C\u0430\u043A\u0441\u0438\u043C\u0443\u043C \u0432\u0445\u043E\u0436\u0434\u0435\u043D\u0438\u0439:" },
    {  AvailableValues_Label,    "\u0418\u043C\u0435\u044E\u0449\u0438\u0435\u0441\u044F \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F:" },
    {  ClickFindNow_Msg,         "\u0427\u0442\u043E\u0431\u044B \u043D\u0430\u0447\u0430\u0442\u044C, \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043F\u043E '\u041D\u0430\u0439\u0442\u0438 \u0441\u0435\u0439\u0447\u0430\u0441'." },
    {  MaxValuesSelected_Msg,    "\u041F\u0440\u0435\u0432\u044B\u0448\u0435\u043D\u043E \u043C\u0430\u043A\u0441\u0438\u043C\u0430\u043B\u044C\u043D\u043E\u0435 \u0447\u0438\u0441\u043B\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439 \u0434\u043B\u044F \u0432\u044B\u0431\u043E\u0440\u0430. \u0418\u0437 \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u0445 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439 \u0431\u0435\u0440\u0443\u0442\u0441\u044F \u0442\u043E\u043B\u044C\u043A\u043E \u043F\u0435\u0440\u0432\u044B\u0435 {0}." },
    {  ClickUseValue_Msg,        "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043F\u043E '\u0418\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u044C \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0435', \u0447\u0442\u043E\u0431\u044B \u0432\u0441\u0442\u0430\u0432\u0438\u0442\u044C \u044D\u0442\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0435 \u0432 \u0443\u0441\u043B\u043E\u0432\u0438\u0435." },
    {  ClickUseValues_Msg,       "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043F\u043E '\u0418\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u044C \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F', \u0447\u0442\u043E\u0431\u044B \u0432\u0441\u0442\u0430\u0432\u0438\u0442\u044C \u044D\u0442\u0438 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F \u0432 \u0443\u0441\u043B\u043E\u0432\u0438\u0435." },
    {  SearchFor_Msg,            "\u0418\u0441\u043A\u0430\u0442\u044C ''{0}'' \u0434\u043B\u044F ''{1}''" },
    {  Searching_Msg,            "\u0412\u044B\u043F\u043E\u043B\u043D\u044F\u0435\u0442\u0441\u044F \u043F\u043E\u0438\u0441\u043A...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  NoFieldsFound_Msg,        "\u0417\u043D\u0430\u0447\u0435\u043D\u0438\u044F, \u0441\u043E\u0434\u0435\u0440\u0436\u0430\u0449\u0438\u0435 \u0437\u0430\u0434\u0430\u043D\u043D\u044B\u0439 \u0442\u0435\u043A\u0441\u0442, \u043D\u0435 \u043D\u0430\u0439\u0434\u0435\u043D\u044B." },
    {  MaxLimitReached_Msg,      "\u041F\u0440\u0435\u0432\u044B\u0448\u0435\u043D \u043C\u0430\u043A\u0441\u0438\u043C\u0443\u043C \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u043C\u043E\u0436\u043D\u043E \u043D\u0430\u0439\u0442\u0438. \u041F\u043E\u043A\u0430\u0437\u0430\u043D\u044B \u043F\u0435\u0440\u0432\u044B\u0435 {0}." },
    {  SearchComplete_Msg,       "\u041F\u043E\u0438\u0441\u043A \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043D. \u041D\u0430\u0439\u0434\u0435\u043D\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439: {0}." },

    {  Parameter_Button,         "\u041F\u0430\u0440\u0430\u043C\u0435\u0442\u0440..."},
    {  Variable_Button,          "\u041F\u0435\u0440\u0435\u043C\u0435\u043D\u043D\u0430\u044F..."},
    {  Reset_Button,             "\u0421\u0431\u0440\u043E\u0441"},

    {  variable_Text,            "\u043F\u0435\u0440\u0435\u043C\u0435\u043D\u043D\u0430\u044F" },
    {  parameter_Text,           "\u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440" },
    {  VariableNew_Title,        "\u0421\u043E\u0437\u0434\u0430\u0442\u044C \u043D\u043E\u0432\u044B\u0439 {0}" },
    {  VariableExisting_Title,   "\u0418\u0437\u043C\u0435\u043D\u0438\u0442\u044C \u0438\u043C\u0435\u044E\u0449\u0438\u0439\u0441\u044F {0}" },
    {  Variable_Label,           "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043D\u0438\u0436\u0435 \u0438\u043C\u044F {0}:" },

    {  FieldsPanel_Title,        "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u0441\u0442\u043E\u043B\u0431\u0446\u044B, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u0445\u043E\u0442\u0438\u0442\u0435 \u0432\u043A\u043B\u044E\u0447\u0438\u0442\u044C." },
    {  FieldsPlaceView_Label,    "\u0412\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u0441\u0442\u043E\u043B\u0431\u0446\u044B:" },

    {  SortPanel_Title,          "\u0423\u043A\u0430\u0436\u0438\u0442\u0435 \u043F\u043E\u0440\u044F\u0434\u043E\u043A \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 \u043F\u043E\u043B\u0443\u0447\u0435\u043D\u043D\u044B\u0445 \u0441\u0442\u0440\u043E\u043A \u0438 \u0441\u0442\u043E\u043B\u0431\u0446\u043E\u0432." },
    {  SortOrder_Label,          "\u041F\u043E\u0440\u044F\u0434\u043E\u043A \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438:" },
    {  Ascending_Text,           "\u0412\u043E\u0441\u0445\u043E\u0434\u044F\u0449\u0438\u0439" },
    {  Descending_Text,          "\u041D\u0438\u0441\u0445\u043E\u0434\u044F\u0449\u0438\u0439" },
    {  FieldsToSortOn_Label,     "\u0421\u0442\u043E\u043B\u0431\u0446\u044B \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438:" },

    {  InsertPanel_Title,        "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F \u0434\u043B\u044F \u043D\u043E\u0432\u043E\u0439 \u0441\u0442\u0440\u043E\u043A\u0438, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u043D\u0443\u0436\u043D\u043E \u0432\u0441\u0442\u0430\u0432\u0438\u0442\u044C." },
    {  UpdatePanel_Title,        "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F \u0434\u043B\u044F \u043D\u043E\u0432\u044B\u0445 \u0441\u0442\u0440\u043E\u043A, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u043D\u0443\u0436\u043D\u043E \u0432\u0441\u0442\u0430\u0432\u0438\u0442\u044C." },
    {  InsertFields_Label,       "\u0418\u043C\u0435\u044E\u0449\u0438\u0435\u0441\u044F \u0441\u0442\u043E\u043B\u0431\u0446\u044B \u0441\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F\u043C\u0438, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u043D\u0443\u0436\u043D\u043E \u0432\u0441\u0442\u0430\u0432\u0438\u0442\u044C ({0} - \u043E\u0431\u044F\u0437\u0430\u0442\u0435\u043B\u044C\u043D\u044B\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446):" },
    {  UpdateFields_Label,       "\u0418\u043C\u0435\u044E\u0449\u0438\u0435\u0441\u044F \u0441\u0442\u043E\u043B\u0431\u0446\u044B \u0441\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F\u043C\u0438, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u043D\u0443\u0436\u043D\u043E \u043E\u0431\u043D\u043E\u0432\u0438\u0442\u044C ({0} - \u043E\u0431\u044F\u0437\u0430\u0442\u0435\u043B\u044C\u043D\u044B\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446):" },
    {  InsertType_Text,          "\u0432\u0441\u0442\u0430\u0432\u0438\u0442\u044C \u0441\u0442\u0440\u043E\u043A\u0443" },
    {  UpdateType_Text,           "\u043E\u0431\u043D\u043E\u0432\u0438\u0442\u044C \u0441\u0442\u0440\u043E\u043A\u0438" },
    {  InvalidKeyInField_Msg,    "\u0414\u043B\u044F \u0442\u0438\u043F\u0430 \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0431\u044B\u043B\u0430 \u043D\u0430\u0436\u0430\u0442\u0430 \u043D\u0435\u043F\u0440\u0430\u0432\u0438\u043B\u044C\u043D\u0430\u044F \u043A\u043B\u0430\u0432\u0438\u0448\u0430 ''{0}''; \u043A\u043B\u0430\u0432\u0438\u0448\u0430 \u0438\u0433\u043D\u043E\u0440\u0438\u0440\u0443\u0435\u0442\u0441\u044F." },
    {  InvalidLengthForField_Msg,   "\u0421\u0442\u043E\u043B\u0431\u0435\u0446 \u0432\u0432\u043E\u0434\u0430 ''{0}'' \u043E\u0433\u0440\u0430\u043D\u0438\u0447\u0435\u043D {1} \u0441\u0438\u043C\u0432\u043E\u043B\u0430\u043C\u0438; \u043A\u043B\u0430\u0432\u0438\u0448\u0430 \u0438\u0433\u043D\u043E\u0440\u0438\u0440\u0443\u0435\u0442\u0441\u044F." },

    {  SQLPanelEdit_Title,       "\u0418\u0437\u043C\u0435\u043D\u0438\u0442\u044C \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL (\u043D\u0435\u043E\u0431\u044F\u0437\u0430\u0442\u0435\u043B\u044C\u043D\u043E)." },
    {  SQLPanel_Title,           "\u041F\u0440\u043E\u0441\u043C\u043E\u0442\u0440\u0435\u0442\u044C \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL." },
    {  SQLStatement_Label,       "\u041E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL:" },
    {  SQL_Text,                 "SQL" },
    {  InvalidSQL_Msg,           "\u041D\u0435\u0434\u043E\u043F\u0443\u0441\u0442\u0438\u043C\u044B\u0439 \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL" },
    {  RunningQuery_Msg,         "\u0412\u044B\u043F\u043E\u043B\u043D\u044F\u0435\u0442\u0441\u044F SQL...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  QueryResults_Text,        "\u0420\u0435\u0437\u0443\u043B\u044C\u0442\u0430\u0442\u044B SQL:" },
    {  QuerySuccessful_Text,     "\u0412\u044B\u043F\u043E\u043B\u043D\u0435\u043D\u0438\u0435 SQL \u043F\u0440\u043E\u0448\u043B\u043E \u0443\u0441\u043F\u0435\u0448\u043D\u043E. \u041E\u0431\u0440\u0430\u0431\u0430\u0442\u044B\u0432\u0430\u044E\u0442\u0441\u044F \u0440\u0435\u0437\u0443\u043B\u044C\u0442\u0430\u0442\u044B. \u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435 \u043C\u0438\u043D\u0443\u0442\u043A\u0443..." },
    {  QueryFailed_Text,         "\u0421\u0431\u043E\u0439 \u0432\u044B\u043F\u043E\u043B\u043D\u0435\u043D\u0438\u044F SQL" },
    {  Warning_Title,            "\u041F\u0440\u0435\u0434\u0443\u043F\u0440\u0435\u0436\u0434\u0435\u043D\u0438\u0435: \u041C\u043E\u0434\u0438\u0444\u0438\u0446\u0438\u0440\u0443\u0435\u0442\u0441\u044F \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL" },
    {  Warning_Label,            "\u041F\u0440\u0435\u0434\u0443\u043F\u0440\u0435\u0436\u0434\u0435\u043D\u0438\u0435:" },
    {  Warning_Msg,              "\u041F\u043E\u0441\u043B\u0435 \u0442\u043E\u0433\u043E, \u043A\u0430\u043A \u0432\u044B \u0432\u0440\u0443\u0447\u043D\u0443\u044E \u0438\u0437\u043C\u0435\u043D\u0438\u043B\u0438 \u0441\u0433\u0435\u043D\u0435\u0440\u0438\u0440\u043E\u0432\u0430\u043D\u043D\u044B\u0439 \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL, \u043B\u044E\u0431\u044B\u0435 \u0438\u0437\u043C\u0435\u043D\u0435\u043D\u0438\u044F, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u0432\u044B \u0432\u043D\u0435\u0441\u0435\u0442\u0435 \u043D\u0430 \u043B\u044E\u0431\u044B\u0445 \u0434\u0440\u0443\u0433\u0438\u0445 \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u0430\u0445 \u0437\u0430\u043F\u0438\u0441\u043D\u043E\u0439 \u043A\u043D\u0438\u0436\u043A\u0438, \u043F\u0435\u0440\u0435\u0437\u0430\u043F\u0438\u0448\u0443\u0442 \u0432\u0430\u0448\u0438 \u0438\u0437\u043C\u0435\u043D\u0435\u043D\u0438\u044F. \u0417\u0430\u0432\u0435\u0440\u0448\u0438\u0432 \u043C\u043E\u0434\u0438\u0444\u0438\u043A\u0430\u0446\u0438\u044E \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440\u0430 SQL, \u0437\u0430\u043A\u0440\u043E\u0439\u0442\u0435 \u0437\u0430\u043F\u0438\u0441\u043D\u0443\u044E \u043A\u043D\u0438\u0436\u043A\u0443, \u0447\u0442\u043E\u0431\u044B \u0443\u0431\u0435\u0434\u0438\u0442\u044C\u0441\u044F, \u0447\u0442\u043E \u0438\u0437\u043C\u0435\u043D\u0435\u043D\u043D\u044B\u0439 \u0432\u0430\u043C\u0438 \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL \u0441\u043E\u0445\u0440\u0430\u043D\u0435\u043D." },

    {  ResultSetDialog_Title,     "\u041D\u0430\u0431\u043E\u0440 \u0440\u0435\u0437\u0443\u043B\u044C\u0442\u0430\u0442\u043E\u0432 \u0432\u044B\u043F\u043E\u043B\u043D\u0435\u043D\u0438\u044F SQL" },
    {  nnRowsUpdated_Msg,        "\u041E\u0431\u043D\u043E\u0432\u043B\u0435\u043D\u043E \u0441\u0442\u0440\u043E\u043A: {0}" },
    {  nnRowsInserted_Msg,       "\u0412\u0441\u0442\u0430\u0432\u043B\u0435\u043D\u043E \u0441\u0442\u0440\u043E\u043A: {0}" },
    {  nnRowsDeleted_Msg,        "\u0423\u0434\u0430\u043B\u0435\u043D\u043E \u0441\u0442\u0440\u043E\u043A: {0}" },

    {  TablesPanelType_Title,    "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u0442\u0438\u043F \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440\u0430 SQL \u0438 \u0442\u0430\u0431\u043B\u0438\u0446\u044B." },
    {  TablesPanel_Title,        "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u0442\u0430\u0431\u043B\u0438\u0446\u044B." },
    {  Select_Text,              "Select" },
    {  SelectUnique_Text,        "Select Unique" },
    {  Insert_Text,              "\u0412\u0441\u0442\u0430\u0432\u0438\u0442\u044C" },
    {  Update_Text,              "Update" },
    {  StatementType_Label,      "\u0422\u0438\u043F \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440\u0430:" },
    {  Delete_Text,              "\u0423\u0434\u0430\u043B\u0438\u0442\u044C" },
    {  TableName_Text,           "\u0418\u043C\u044F \u0442\u0430\u0431\u043B\u0438\u0446\u044B" },
    {  Remarks_Text,             "\u041E\u043F\u0438\u0441\u0430\u043D\u0438\u0435" },
    {  RetrievingTableDetails_Msg, "\u0427\u0438\u0442\u0430\u044E\u0442\u0441\u044F \u0441\u0432\u0435\u0434\u0435\u043D\u0438\u044F \u0434\u043B\u044F \u0442\u0430\u0431\u043B\u0438\u0446\u044B ''{0}''...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  SCHEMA_Text,              "SCHEMA" },
    {  OnlyOneTable_Msg,         "\u0412\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u0435 \u0442\u0430\u0431\u043B\u0438\u0446\u044B \u043C\u043E\u0434\u0438\u0444\u0438\u0446\u0438\u0440\u043E\u0432\u0430\u043D\u044B. \u0414\u043B\u044F \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440\u043E\u0432 \u0432\u0441\u0442\u0430\u0432\u043A\u0438, \u043E\u0431\u043D\u043E\u0432\u043B\u0435\u043D\u0438\u044F \u0438\u043B\u0438 \u0443\u0434\u0430\u043B\u0435\u043D\u0438\u044F \u043C\u043E\u0436\u043D\u043E \u0432\u044B\u0431\u0440\u0430\u0442\u044C \u0442\u043E\u043B\u044C\u043A\u043E \u043E\u0434\u043D\u0443 \u0442\u0430\u0431\u043B\u0438\u0446\u0443." },
    {  SelectTable_Label,        "\u0412\u044B\u0431\u0440\u0430\u0442\u044C \u0442\u0430\u0431\u043B\u0438\u0446\u0443:" },
    {  SelectTables_Label,       "\u0412\u044B\u0431\u0440\u0430\u0442\u044C \u0442\u0430\u0431\u043B\u0438\u0446\u044B." },

    {  JoinPanel_Title,          "\u041F\u043E\u043A\u0430\u0437\u0430\u0442\u044C \u0441\u0432\u044F\u0437\u044C \u043C\u0435\u0436\u0434\u0443 \u0442\u0430\u0431\u043B\u0438\u0446\u0430\u043C\u0438, \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u0438\u0432 \u0438\u0445." },
    {  Alias_Button,             "\u0410\u043B\u0438\u0430\u0441" },
    {  Join_Button,              "Join" },
    {  Unjoin_Button,            "Unjoin" },
    {  Options_Button,           "\u041E\u043F\u0446\u0438\u0438..." },
    {  Field_nn_Label,           "\u0421\u0442\u043E\u043B\u0431\u0435\u0446 {0}: {1}, {2}({3})" },
    {  Joined_Msg,               "\u041E\u0431\u044A\u0435\u0434\u0438\u043D\u0435\u043D\u044B ''{0}'' \u0438 ''{1}''." },
    {  Unjoined_Msg,             "\u0420\u0430\u0437\u044A\u0435\u0434\u0438\u043D\u0435\u043D\u044B ''{0}'' \u0438 ''{1}''." },
    {  SelectedJoin_Msg,         "\u0412\u044B\u0431\u0440\u0430\u043D\u043E join {0} \u0438\u0437 {1}." },
    {  ChangedOuterJoins_Msg,    "\u0414\u043B\u044F \u0432\u0441\u0435\u0445 \u0432\u043D\u0435\u0448\u043D\u0438\u0445 \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0439 \u0442\u0430\u0431\u043B\u0438\u0446 ''{0}'' \u0438 ''{1}'' \u0437\u0430\u0434\u0430\u043D \u0442\u0438\u043F ''{2}''." },
    {  CannotJoinTwoFields_Msg,  "\u041D\u0435\u0432\u043E\u0437\u043C\u043E\u0436\u043D\u043E \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u0438\u0442\u044C \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0441 \u0434\u0432\u0443\u043C\u044F \u0441\u0442\u043E\u043B\u0431\u0446\u0430\u043C\u0438 \u0432 \u043E\u0434\u043D\u043E\u0439 \u0438 \u0442\u043E\u0439 \u0436\u0435 \u0431\u0430\u0437\u0435 \u0434\u0430\u043D\u043D\u044B\u0445." },
    {  CannotJoinDifferentFieldTypes_Msg, "\u041D\u0435\u0432\u043E\u0437\u043C\u043E\u0436\u043D\u043E \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u0438\u0442\u044C \u0434\u0432\u0430 \u0441\u0442\u043E\u043B\u0431\u0446\u0430, \u0441\u043E\u0434\u0435\u0440\u0436\u0430\u0449\u0438\u0445 \u0440\u0430\u0437\u043D\u044B\u0435 \u0442\u0438\u043F\u044B \u0434\u0430\u043D\u043D\u044B\u0445: ''{0}'' \u0438 ''{1}''." },
    {  ClickJoin_Msg,            "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043F\u043E '\u041E\u0431\u044A\u0435\u0434\u0438\u043D\u0438\u0442\u044C', \u0447\u0442\u043E\u0431\u044B \u0441\u043E\u0437\u0434\u0430\u0442\u044C \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435." },
    {  none_Text,                "<\u043D\u0435\u0442>" },
    {  innerjoin_Text,           "\u0412\u043D\u0443\u0442\u0440\u0435\u043D\u043D\u0435\u0435 Join: \u0412\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u0442\u043E\u043B\u044C\u043A\u043E \u0441\u0442\u0440\u043E\u043A\u0438, \u0432 \u043A\u043E\u0442\u043E\u0440\u044B\u0445 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u044F\u0435\u043C\u044B\u0435 \u0441\u0442\u043E\u043B\u0431\u0446\u044B \u0441 ''{0}'' \u043F\u043E ''{1}''." },
    {  leftouterjoin_Text,       "\u041B\u0435\u0432\u043E\u0435 \u0432\u043D\u0435\u0448\u043D\u0435\u0435 Join: \u0412\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u0432\u0441\u0435 \u0437\u0430\u043F\u0438\u0441\u0438 \u0438\u0437 ''{0}'' \u0438 \u0442\u043E\u043B\u044C\u043A\u043E \u0442\u0435 \u0437\u0430\u043F\u0438\u0441\u0438 \u0438\u0437 ''{1}'', \u0433\u0434\u0435 \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u044F\u0435\u043C\u044B\u0435 \u0441\u0442\u043E\u043B\u0431\u0446\u044B \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442." },
    {  rightouterjoin_Text,      "\u041F\u0440\u0430\u0432\u043E\u0435 \u0432\u043D\u0435\u0448\u043D\u0435\u0435 Join: \u0412\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u0432\u0441\u0435 \u0437\u0430\u043F\u0438\u0441\u0438 \u0438\u0437 ''{0}'' \u0438  \u0442\u043E\u043B\u044C\u043A\u043E \u0442\u0435 \u0437\u0430\u043F\u0438\u0441\u0438 \u0438\u0437 ''{1}'', \u0433\u0434\u0435 \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u044F\u0435\u043C\u044B\u0435 \u0441\u0442\u043E\u043B\u0431\u0446\u044B \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442." },
    {  LeftOuterJoin_Text,       "\u041B\u0435\u0432\u043E\u0435 \u0432\u043D\u0435\u0448\u043D\u0435\u0435 Join" },
    {  RightOuterJoin_Text,      "\u041F\u0440\u0430\u0432\u043E\u0435 \u0432\u043D\u0435\u0448\u043D\u0435\u0435 Join" },
    {  InnerJoin_Text,           "\u0412\u043D\u0443\u0442\u0440\u0435\u043D\u043D\u0435\u0435 Join" },
    {  FullOuterJoin_Text,       "\u041F\u043E\u043B\u043D\u043E\u0435 \u0432\u043D\u0435\u0448\u043D\u0435\u0435 Join" },
    {  InnerJoinDesc_Text,       "\u0412\u043D\u0443\u0442\u0440\u0435\u043D\u043D\u0435\u0435 Join: \u0412\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u0442\u043E\u043B\u044C\u043A\u043E \u0441\u0442\u0440\u043E\u043A\u0438, \u0432 \u043A\u043E\u0442\u043E\u0440\u044B\u0445 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u044F\u0435\u043C\u044B\u0435 \u043F\u043E\u043B\u044F \u0438\u0437 \u043E\u0431\u043E\u0438\u0445 \u0442\u0430\u0431\u043B\u0438\u0446." },
    {  OuterJoinDesc_Text,       "{0}: \u0412\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u0432\u0441\u0435 \u0441\u0442\u0440\u043E\u043A\u0438 \u0438\u0437 ''{1}'' \u0438 \u0442\u043E\u043B\u044C\u043A\u043E \u0442\u0435 \u0441\u0442\u0440\u043E\u043A\u0438 \u0438\u0437 ''{2}'', \u0432 \u043A\u043E\u0442\u043E\u0440\u044B\u0445 \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u044F\u0435\u043C\u044B\u0435 \u0441\u0442\u043E\u043B\u0431\u0446\u044B \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442." },
    {  JoinOptionsDialog_Title,  "\u0421\u0432\u043E\u0439\u0441\u0442\u0432\u0430 Join" },
    {  One_Label,                "1:" },
    {  Two_Label,                "2:" },
    {  Three_Label,              "3:" },
    {  ChooseTypeOfJoin_Label,   "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u0442\u0438\u043F \u043E\u0431\u044A\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u044F \u0434\u043B\u044F ''{0}'' \u0438 ''{1}'':" },

    {  ConnectToADatabase_Text, "\u0421\u043E\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F \u0441 \u0431\u0430\u0437\u043E\u0439 \u0434\u0430\u043D\u043D\u044B\u0445" },
    {  Server_Label,             "\u0418\u043C\u044F \u0431\u0430\u0437\u044B \u0434\u0430\u043D\u043D\u044B\u0445:" },
    {  Login_Label,              "ID \u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044F:" },
    {  Password_Label,           "\u041F\u0430\u0440\u043E\u043B\u044C:" },
    {  Driver_Label,             "\u041E\u043F\u0438\u0441\u0430\u043D\u0438\u0435 \u0434\u0440\u0430\u0439\u0432\u0435\u0440\u0430:" },
    {  OtherDriver_Label,        "\u0418\u043C\u044F \u043A\u043B\u0430\u0441\u0441\u0430:" },
    {  Other_Text,               "\u0414\u0440\u0443\u0433\u043E\u0435" },
    {  Connect_Button,           "\u0421\u043E\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F" },
    {  Disconnect_Button,        "\u0420\u0430\u0437\u044A\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F" },
    {  ConnectingTo_Msg,         "\u0423\u0441\u0442\u0430\u043D\u0430\u0432\u043B\u0438\u0432\u0430\u0435\u0442\u0441\u044F \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435 \u0441 ''{0}''...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  RetrievingDatabaseDetails_Msg, "\u0427\u0438\u0442\u0430\u044E\u0442\u0441\u044F \u0441\u0432\u0435\u0434\u0435\u043D\u0438\u044F \u0434\u043B\u044F \u0431\u0430\u0437\u044B \u0434\u0430\u043D\u043D\u044B\u0445...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  NoTables_Msg,             "\u0412 \u0431\u0430\u0437\u0435 \u0434\u0430\u043D\u043D\u044B\u0445 ''{0}'' \u043D\u0435\u0442 \u0442\u0430\u0431\u043B\u0438\u0446. \u0423\u043A\u0430\u0436\u0438\u0442\u0435 \u0431\u0430\u0437\u0443 \u0434\u0430\u043D\u043D\u044B\u0445, \u0441\u043E\u0434\u0435\u0440\u0436\u0430\u0449\u0443\u044E \u043F\u043E \u043A\u0440\u0430\u0439\u043D\u0435\u0439 \u043C\u0435\u0440\u0435 \u043E\u0434\u043D\u0443 \u0442\u0430\u0431\u043B\u0438\u0446\u0443, \u0438 \u043F\u043E\u043F\u0440\u043E\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0435 \u0440\u0430\u0437." },
    {  NoColumns_Msg,            "\u0412 \u0442\u0430\u0431\u043B\u0438\u0446\u0435 ''{0}'' \u043D\u0435\u0442 \u0441\u0442\u043E\u043B\u0431\u0446\u043E\u0432. \u0412\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u0435 \u0442\u0430\u0431\u043B\u0438\u0446\u044B \u043C\u043E\u0434\u0438\u0444\u0438\u0446\u0438\u0440\u043E\u0432\u0430\u043D\u044B. \u0423\u0431\u0435\u0434\u0438\u0442\u0435\u0441\u044C, \u0447\u0442\u043E \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435 \u0441 \u0431\u0430\u0437\u043E\u0439 \u0434\u0430\u043D\u043D\u044B\u0445 \u043D\u0435 \u043F\u0440\u0435\u0440\u0432\u0430\u043B\u043E\u0441\u044C, \u0438 \u043F\u043E\u043F\u0440\u043E\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0435 \u0440\u0430\u0437 ." },
    {  ConnectionSuccessful_Msg, "\u0421\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043E\u043C ''{0}'' \u0443\u0441\u0442\u0430\u043D\u043E\u0432\u043B\u0435\u043D\u043E \u0443\u0441\u043F\u0435\u0448\u043D\u043E...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  RetrievingSchemaDetails_Msg,"\u0427\u0438\u0442\u0430\u044E\u0442\u0441\u044F \u0441\u0432\u0435\u0434\u0435\u043D\u0438\u044F \u0434\u043B\u044F \u0441\u0445\u0435\u043C\u044B ''{0}''...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  RetrievingSchemas_Msg,    "\u0427\u0438\u0442\u0430\u044E\u0442\u0441\u044F \u0441\u0445\u0435\u043C\u044B...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  EnterInfo_Msg,            "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043D\u0443\u0436\u043D\u0443\u044E \u0438\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0438\u044E \u0438 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043F\u043E '\u0421\u043E\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F', \u0447\u0442\u043E\u0431\u044B \u043D\u0430\u0447\u0430\u0442\u044C \u043E\u043F\u0435\u0440\u0430\u0446\u0438\u044E." },
    {  SchemaDialog_Title,       "\u0421\u0445\u0435\u043C\u044B \u0434\u043B\u044F \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440\u0430" },
    {  EnterSchema_Label,        "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043D\u0438\u0436\u0435 \u0438\u043C\u0435\u043D\u0430 \u0441\u0445\u0435\u043C \u0434\u043B\u044F \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440\u0430:" },
    {  TableNamePatternDialog_Title,"\u0424\u0438\u043B\u044C\u0442\u0440 \u0438\u043C\u0435\u043D \u0442\u0430\u0431\u043B\u0438\u0446"},
    {  EnterTableNamePattern_Label, "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043D\u0438\u0436\u0435 \u043D\u0443\u0436\u043D\u044B\u0439 \u0444\u0438\u043B\u044C\u0442\u0440 \u0438\u043C\u0435\u043D \u0442\u0430\u0431\u043B\u0438\u0446:"},
    {  NoteTableNamePattern_Label,  "\u041F\u0440\u0438\u043C\u0435\u0447\u0430\u043D\u0438\u0435: \u0422\u0435\u043A\u0443\u0449\u0438\u0439 \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL \u0431\u0443\u0434\u0435\u0442 \u043F\u043E\u0442\u0435\u0440\u044F\u043D."},
    {  TableType_Label,          "\u0422\u0438\u043F \u0442\u0430\u0431\u043B\u0438\u0446\u044B"},

    {  DataTypeMappingPanel_Title,  "\u0418\u0437\u043C\u0435\u043D\u0438\u0442\u044C \u043F\u0440\u0435\u043E\u0431\u0440\u0430\u0437\u043E\u0432\u0430\u043D\u0438\u0435 \u0442\u0438\u043F\u043E\u0432 \u0434\u0430\u043D\u043D\u044B\u0445 \u0434\u043B\u044F \u0440\u0435\u0437\u0443\u043B\u044C\u0442\u0430\u0442\u043E\u0432 SQL (\u043D\u0435\u043E\u0431\u044F\u0437\u0430\u0442\u0435\u043B\u044C\u043D\u043E)." },
    {  DataTypeMappingPanel_Label,  "\u0418\u043C\u0435\u044E\u0449\u0438\u0435\u0441\u044F \u0441\u0442\u043E\u043B\u0431\u0446\u044B \u0438 \u0442\u0438\u043F\u044B \u0434\u0430\u043D\u043D\u044B\u0445 \u0434\u043B\u044F \u043F\u043E\u0432\u0442\u043E\u0440\u043D\u043E\u0433\u043E \u043F\u0440\u0435\u043E\u0431\u0440\u0430\u0437\u043E\u0432\u0430\u043D\u0438\u044F:" },
    {  CurrentDataType_Text,     "\u0422\u0435\u043A\u0443\u0449\u0438\u0439 \u0442\u0438\u043F \u0434\u0430\u043D\u043D\u044B\u0445" },
    {  NewDataType_Text,         "\u041F\u0440\u0435\u043E\u0431\u0440\u0430\u0437\u043E\u0432\u0430\u0442\u044C \u0432 \u043D\u043E\u0432\u044B\u0439 \u0442\u0438\u043F \u0434\u0430\u043D\u043D\u044B\u0445" },

    {  Welcome_Text,             "\u0414\u043E\u0431\u0440\u043E \u043F\u043E\u0436\u0430\u043B\u043E\u0432\u0430\u0442\u044C" },
    {  Logon_Text,               "\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044F" },
    {  Finish_Text,              "\u0413\u043E\u0442\u043E\u0432\u043E" },
    {  Join_Text,                "Join" },
    {  Fields_Text,              "\u0421\u0442\u043E\u043B\u0431\u0446\u044B" },
    {  Sort_Text,                "\u0421\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430" },
    {  Tables_Text,              "\u0422\u0430\u0431\u043B\u0438\u0446\u044B" },
    {  Condition_Text,           "\u0423\u0441\u043B\u043E\u0432\u0438\u0435" },
    {  Mapping_Text,             "\u041E\u0442\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0438\u0435" },

    {  SaveStatement_Title,    "\u0421\u043E\u0445\u0440\u0430\u043D\u0438\u0442\u044C \u0441\u0433\u0435\u043D\u0435\u0440\u0438\u0440\u043E\u0432\u0430\u043D\u043D\u044B\u0439 \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL"},
    {  Welcome_Msg,
        "\u0412\u0430\u0441 \u043F\u0440\u0438\u0432\u0435\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u041C\u0430\u0441\u0442\u0435\u0440 {0} - \u0441\u0430\u043C\u043E\u0435 \u0431\u044B\u0441\u0442\u0440\u043E\u0435 \u0438 \u0443\u0434\u043E\u0431\u043D\u043E\u0435 \u0441\u0440\u0435\u0434\u0441\u0442\u0432\u043E \u0441\u043E\u0437\u0434\u0430\u043D\u0438\u044F \u043D\u0430\u0441\u0442\u0440\u0430\u0438\u0432\u0430\u0435\u043C\u044B\u0445 \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440\u043E\u0432 SQL. \n" +
        " \n"+
        "\u042D\u0442\u043E\u0442 \u043C\u0430\u0441\u0442\u0435\u0440 \u043F\u043E\u043C\u043E\u0436\u0435\u0442 \u0432\u0430\u043C \u0432\u044B\u043F\u043E\u043B\u043D\u0438\u0442\u044C \u0432\u0441\u0435 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u044B\u0435 \u0448\u0430\u0433\u0438 \u0434\u043B\u044F \u0441\u043E\u0437\u0434\u0430\u043D\u0438\u044F \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440\u0430 SQL. \n"+
        " \n"+
        "\u0427\u0442\u043E\u0431\u044B \u043D\u0430\u0447\u0430\u0442\u044C \u0440\u0430\u0431\u043E\u0442\u0443, \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u0432\u043D\u0438\u0437\u0443 \u043F\u043E \u0414\u0430\u043B\u0435\u0435. \n"+
        " \n"+
        " \n"+
        " \n"+
        " \n"},

    {  Finish_Msg,
        "\u041F\u043E\u0437\u0434\u0440\u0430\u0432\u043B\u044F\u0435\u043C! \u0412\u044B \u043F\u043E\u0441\u0442\u0440\u043E\u0438\u043B\u0438 \u0441\u0432\u043E\u0439 \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL! \n"+
        " \n"+
        "\u0414\u043B\u044F \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440\u0430 \u044D\u0442\u043E\u0433\u043E \u043E\u043F\u0435\u0440\u0430\u0442\u043E\u0440\u0430 SQL \u043F\u0435\u0440\u0435\u0439\u0434\u0438\u0442\u0435 \u043D\u0430 \u0432\u043A\u043B\u0430\u0434\u043A\u0443 'SQL'. \n"+
        " \n"+
        " \n"+
        " \n"+
        " \n"+
        " \n"+
        " \n"+
        " \n"},

    {  FinishNoConnection_Msg,
        "\u041E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL \u043D\u0435 \u043F\u043E\u0441\u0442\u0440\u043E\u0435\u043D. \n"+
        " \n"+
        "\u0412\u044B \u043D\u0435 \u0441\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u044B \u043D\u0438 \u0441 \u043E\u0434\u043D\u043E\u0439 \u0431\u0430\u0437\u043E\u0439 \u0434\u0430\u043D\u043D\u044B\u0445. \n"+
        " \n"+
        "\u041F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430, \u0432\u0435\u0440\u043D\u0438\u0442\u0435\u0441\u044C \u043D\u0430 \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u0443 '\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044F' \u0438 \u0441\u043E\u0435\u0434\u0438\u043D\u0438\u0442\u0435\u0441\u044C \u0441 \u0431\u0430\u0437\u043E\u0439 \u0434\u0430\u043D\u043D\u044B\u0445. \n"+
        " \n"+
        " \n"+
        " \n"+
        " \n"},

    {  FinishNoTables_Msg,
        "\u041E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL \u043D\u0435 \u043F\u043E\u0441\u0442\u0440\u043E\u0435\u043D. \n"+
        " \n"+
        "\u0412\u044B \u043D\u0435 \u0432\u044B\u0431\u0440\u0430\u043B\u0438 \u043D\u0438 \u043E\u0434\u043D\u043E\u0439 \u0442\u0430\u0431\u043B\u0438\u0446\u044B. \n"+
        " \n"+
        "\u041F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430, \u0432\u0435\u0440\u043D\u0438\u0442\u0435\u0441\u044C \u043D\u0430 \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u0443 '\u0422\u0430\u0431\u043B\u0438\u0446\u044B' \u0438 \u0432\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u0442\u0430\u0431\u043B\u0438\u0446\u0443. \n"+
        " \n"+
        " \n"+
        " \n"+
        " \n"},

    {  FinishInvalidSQL_Msg,
        "\u041E\u043F\u0435\u0440\u0430\u0442\u043E\u0440 SQL - \u043D\u0435\u0434\u043E\u043F\u0443\u0441\u0442\u0438\u043C. \n"+
        " \n"+
        "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043F\u043E '< \u041D\u0430\u0437\u0430\u0434', \u0447\u0442\u043E\u0431\u044B \u0432\u0435\u0440\u043D\u0443\u0442\u044C\u0441\u044F \u043D\u0430 \u043F\u0440\u0435\u0434\u044B\u0434\u0443\u0449\u0438\u0435 \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u044B \u0438 \u0438\u0441\u043F\u0440\u0430\u0432\u0438\u0442\u044C \u043E\u0448\u0438\u0431\u043A\u0443. \n"+
        " \n"+
        " \n"+
        " \n"+
        " \n"},

    {  LoadingHelp_Msg,           "\u0417\u0430\u0433\u0440\u0443\u0436\u0430\u0435\u0442\u0441\u044F \u0444\u0430\u0439\u043B \u0441\u043F\u0440\u0430\u0432\u043A\u0438 ''{0}''...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  ApplicationNoHelp_Msg,     "\u041D\u0435\u0432\u043E\u0437\u043C\u043E\u0436\u043D\u043E \u0432\u044B\u0432\u0435\u0441\u0442\u0438 \u0441\u043F\u0440\u0430\u0432\u043A\u0443 \u043F\u0440\u0438 \u0437\u0430\u043F\u0443\u0441\u043A\u0435 \u0432 \u0432\u0438\u0434\u0435 \u043F\u0440\u0438\u043B\u043E\u0436\u0435\u043D\u0438\u044F. \u041F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430, \u0441\u043C\u043E\u0442\u0440\u0438\u0442\u0435 \u0441\u043F\u0440\u0430\u0432\u043A\u0443 \u0432 \u0444\u0430\u0439\u043B\u0435 ''{0}''." },

    {  ClosingConnection_Msg,     "\u0421\u043E\u0435\u0434\u0438\u043D\u0435\u043D\u0438\u0435 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043E\u043C ''{0}'' \u0437\u0430\u043A\u0440\u044B\u0432\u0430\u0435\u0442\u0441\u044F...\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435, \u043F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430..." },
    {  UseFieldsTab_Msg,          "\u041F\u043E\u043B\u044C\u0437\u0443\u0439\u0442\u0435\u0441\u044C \u0432\u043A\u043B\u0430\u0434\u043A\u043E\u0439 '\u0421\u0442\u043E\u043B\u0431\u0446\u044B', \u0447\u0442\u043E\u0431\u044B \u0432\u044B\u0431\u0440\u0430\u0442\u044C \u0441\u0442\u043E\u043B\u0431\u0446\u044B, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u043D\u0443\u0436\u043D\u043E \u0432\u043A\u043B\u044E\u0447\u0438\u0442\u044C, \u0438 \u0441\u0434\u0435\u043B\u0430\u0442\u044C \u0438\u0445 \u0434\u043E\u0441\u0442\u0443\u043F\u043D\u044B\u043C\u0438 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438." },
    {  SelectOneTable_Msg,        "\u0427\u0442\u043E\u0431\u044B \u043F\u0440\u043E\u0434\u043E\u043B\u0436\u0438\u0442\u044C, \u043D\u0430\u0434\u043E \u0432\u044B\u0431\u0440\u0430\u0442\u044C \u0445\u043E\u0442\u044F \u0431\u044B \u043E\u0434\u043D\u0443 \u0442\u0430\u0431\u043B\u0438\u0446\u0443 \u043D\u0430 \u0432\u043A\u043B\u0430\u0434\u043A\u0435 '\u0422\u0430\u0431\u043B\u0438\u0446\u044B'." },
    {  AlreadyConnected_Msg,      "\u0412\u044B \u0443\u0436\u0435 \u0441\u043E\u0435\u0434\u0438\u043D\u0438\u043B\u0438\u0441\u044C \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043E\u043C ''{0}'' - \u043E\u0434\u043D\u043E\u0432\u0440\u0435\u043C\u0435\u043D\u043D\u043E \u043C\u043E\u0436\u043D\u043E \u0441\u0432\u044F\u0437\u0430\u0442\u044C\u0441\u044F \u0442\u043E\u043B\u044C\u043A\u043E \u0441 \u043E\u0434\u043D\u043E\u0439 \u0431\u0430\u0437\u043E\u0439 \u0434\u0430\u043D\u043D\u044B\u0445." },
    {  Disconnect_Msg,            "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043F\u043E ''\u0420\u0430\u0437\u044A\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F'', \u0447\u0442\u043E\u0431\u044B \u0440\u0430\u0437\u044A\u0435\u0434\u0438\u043D\u0438\u0442\u044C\u0441\u044F \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043E\u043C ''{0}''." },
    {  OneMomentPlease_Msg,       "\u041F\u043E\u0434\u043E\u0436\u0434\u0438\u0442\u0435 \u043C\u0438\u043D\u0443\u0442\u043A\u0443..." },

    {  Close_Button,              "\u0417\u0430\u043A\u0440\u044B\u0442\u044C" },
    {  SaveResults_Title,         "\u0421\u043E\u0445\u0440\u0430\u043D\u0438\u0442\u044C \u0440\u0435\u0437\u0443\u043B\u044C\u0442\u0430\u0442\u044B SQL" },

    {  Refresh_Button,            "\u041E\u0431\u043D\u043E\u0432\u0438\u0442\u044C" },
    {  DatabaseURL_Label,         "URL \u0431\u0430\u0437\u044B \u0434\u0430\u043D\u043D\u044B\u0445:" },
    {  URL_Text,                  "URL" },
    {  host_Text,                 "\u0445\u043E\u0441\u0442" },
    {  port_Text,                 "\u043F\u043E\u0440\u0442" },
    {  database_Text,             "\u0431\u0430\u0437\u0430 \u0434\u0430\u043D\u043D\u044B\u0445" },
    {  leftBracket_Char,          "["},
    {  rightBracket_Char,         "]"},

    {  ShowAllSchemas_Button,     "\u041F\u043E\u043A\u0430\u0437\u0430\u0442\u044C \u0432\u0441\u0435" },

    {  SpecifyVariableValues_Title,     "\u0417\u0430\u0434\u0430\u0442\u044C \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439: {0}" },
    {  SpecifyVariableValues_Label,     "\u0417\u0430\u0434\u0430\u0442\u044C \u0434\u043B\u044F \u0438\u0441\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u043D\u0438\u044F \u0441\u043B\u0435\u0434\u0443\u044E\u0449\u0435\u0435 \u0447\u0438\u0441\u043B\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439: {0}" },

    {  SchemasPanel_Title,        "\u0412\u044B\u0431\u0440\u0430\u0442\u044C \u0441\u0445\u0435\u043C\u044B, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u043D\u0443\u0436\u043D\u043E \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440\u0435\u0442\u044C." },
    {  SchemasAvailable_Label,    "\u0418\u043C\u0435\u044E\u0449\u0438\u0435\u0441\u044F \u0441\u0445\u0435\u043C\u044B:" },
    {  SchemasSelected_Label,     "\u0412\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u0435 \u0441\u0445\u0435\u043C\u044B:" },

    {  Name_Text,                 "\u0418\u043C\u044F" },
    {  Variable_Text,             "\u041F\u0435\u0440\u0435\u043C\u0435\u043D\u043D\u0430\u044F" },
    {  Parameter_Text,            "\u041F\u0430\u0440\u0430\u043C\u0435\u0442\u0440" },

    {  Disable_JIT,               "\u041F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430, \u043E\u0442\u043A\u043B\u044E\u0447\u0438\u0442\u0435 JIT \u043A\u043E\u043C\u043F\u0438\u043B\u044F\u0442\u043E\u0440 \u0438 \u043F\u0435\u0440\u0435\u0437\u0430\u043F\u0443\u0441\u0442\u0438\u0442\u0435 \u0431\u0440\u0430\u0443\u0437\u0435\u0440" },
    {  Clear_CLASSPATH,           "\u041F\u043E\u0436\u0430\u043B\u0443\u0439\u0441\u0442\u0430, \u0443\u0441\u0442\u0430\u043D\u043E\u0432\u0438\u0442\u0435 \u043F\u0435\u0440\u0435\u043C\u0435\u043D\u043D\u0443\u044E \u0441\u0440\u0435\u0434\u044B CLASSPATH \u0440\u0430\u0432\u043D\u043E\u0439 NULL." },

    {  is_exactlyEqualTo_Text,  "\u0442\u043E\u0447\u043D\u043E \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  is_notEqualTo_Text,      "\u043D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  is_after_Text,           "\u0438\u0434\u0435\u0442 \u043F\u043E\u0441\u043B\u0435" },
    {  is_afterEqualTo_Text,    "\u0438\u0434\u0435\u0442 \u043F\u043E\u0441\u043B\u0435 \u0438\u043B\u0438 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  is_before_Text,          "\u0438\u0434\u0435\u0442 \u043F\u0435\u0440\u0435\u0434" },
    {  is_beforeEqualTo_Text,   "\u0438\u0434\u0435\u0442 \u043F\u0435\u0440\u0435\u0434 \u0438\u043B\u0438 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  is_between_Text,         "\u043D\u0430\u0445\u043E\u0434\u0438\u0442\u0441\u044F \u043C\u0435\u0436\u0434\u0443" },
    {  contain_theCharacters_Text, "\u0441\u043E\u0434\u0435\u0440\u0436\u0430\u0442 \u0441\u0438\u043C\u0432\u043E\u043B\u044B" },
    {  start_withTheCharacters_Text, "\u043D\u0430\u0447\u0438\u043D\u0430\u044E\u0442\u0441\u044F \u0441 \u0441\u0438\u043C\u0432\u043E\u043B\u043E\u0432" },
    {  end_withTheCharacters_Text, "\u043E\u043A\u0430\u043D\u0447\u0438\u0432\u0430\u044E\u0442\u0441\u044F \u0441\u0438\u043C\u0432\u043E\u043B\u0430\u043C\u0438" },
    {  is_blank_Text,           "\u044F\u0432\u043B\u044F\u0435\u0442\u0441\u044F \u043F\u0443\u0441\u0442\u044B\u043C" },
    {  is_notBlank_Text,        "\u043D\u0435 \u044F\u0432\u043B\u044F\u0435\u0442\u0441\u044F \u043F\u0443\u0441\u0442\u044B\u043C" },
    {  is_greaterThan_Text,     "\u0431\u043E\u043B\u044C\u0448\u0435 (>)" },
    {  is_greaterEqualTo_Text,  "\u0431\u043E\u043B\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u043E (>=)" },
    {  is_lessThan_Text,        "\u043C\u0435\u043D\u044C\u0448\u0435 (<)" },
    {  is_lessEqualTo_Text,     "\u043C\u0435\u043D\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u043E (<=)" },
    {  is_onDates_Text,         "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441 \u0434\u0430\u0442\u0430\u043C\u0438" },
    {  is_notOnDate_Text,       "\u043D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441 \u0434\u0430\u0442\u043E\u0439" },
    {  is_afterDates_Text,      "\u0438\u0434\u0435\u0442 \u043F\u043E\u0441\u043B\u0435 \u0434\u0430\u0442" },
    {  is_onAfterDates_Text,    "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441 \u0434\u0430\u0442\u0430\u043C\u0438 \u0438\u043B\u0438 \u0438\u0434\u0435\u0442 \u043F\u043E\u0441\u043B\u0435 \u043D\u0438\u0445" },
    {  is_beforeDates_Text,     "\u043F\u0440\u0435\u0434\u0448\u0435\u0441\u0442\u0432\u0443\u0435\u0442 \u0434\u0430\u0442\u0430\u043C" },
    {  is_onBeforeDates_Text,   "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441 \u0434\u0430\u0442\u0430\u043C\u0438 \u0438\u043B\u0438 \u043F\u0440\u0435\u0434\u0448\u0435\u0441\u0442\u0432\u0443\u0435\u0442 \u0438\u043C" },
    {  is_equalMonth_Text,      "\u044D\u043A\u0432\u0438\u0432\u0430\u043B\u0435\u043D\u0442\u0435\u043D \u043C\u0435\u0441\u044F\u0446\u0443" },
    {  is_equalDay_Text,        "\u044D\u043A\u0432\u0438\u0432\u0430\u043B\u0435\u043D\u0442\u0435\u043D \u0434\u043D\u044E" },
    {  is_equalYear_Text,       "\u044D\u043A\u0432\u0438\u0432\u0430\u043B\u0435\u043D\u0442\u0435\u043D \u0433\u043E\u0434\u0443" },
    {  is_atTimes_Text,         "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C" },
    {  is_notAtTime_Text,       "\u043D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C" },
    {  is_atLaterTime_Text,     "\u043D\u0430\u0441\u0442\u0443\u043F\u0430\u0435\u0442 \u043F\u043E\u0437\u0436\u0435 \u0447\u0435\u043C" },
    {  is_atSameLaterTime_Text, "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C \u0438\u043B\u0438 \u043D\u0430\u0441\u0442\u0443\u043F\u0430\u0435\u0442 \u043F\u043E\u0437\u0436\u0435 \u0447\u0435\u043C" },
    {  is_atEarlierTime_Text,   "\u043D\u0430\u0441\u0442\u0443\u043F\u0430\u0435\u0442 \u0440\u0430\u043D\u044C\u0448\u0435 \u0447\u0435\u043C" },
    {  is_atSameEarlierTime_Text, "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C \u0438\u043B\u0438 \u043D\u0430\u0441\u0442\u0443\u043F\u0430\u0435\u0442 \u0440\u0430\u043D\u044C\u0448\u0435 \u0447\u0435\u043C" },
    {  are_exactlyEqualTo_Text, "\u0442\u043E\u0447\u043D\u043E \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  are_notEqualTo_Text,     "\u043D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u0435\u0442 \u0441" },
    {  are_after_Text,          "\u0438\u0434\u0443\u0442 \u043F\u043E\u0441\u043B\u0435" },
    {  are_afterEqualTo_Text,   "\u0438\u0434\u0443\u0442 \u043F\u043E\u0441\u043B\u0435 \u0438\u043B\u0438 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441" },
    {  are_before_Text,         "\u0438\u0434\u0443\u0442 \u043F\u0435\u0440\u0435\u0434" },
    {  are_beforeEqualTo_Text,  "\u0438\u0434\u0443\u0442 \u043F\u0435\u0440\u0435\u0434 \u0438\u043B\u0438 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441" },
    {  are_between_Text,        "\u043D\u0430\u0445\u043E\u0434\u044F\u0442\u0441\u044F \u043C\u0435\u0436\u0434\u0443" },
    {  are_blank_Text,          "\u044F\u0432\u043B\u044F\u044E\u0442\u0441\u044F \u043F\u0443\u0441\u0442\u044B\u043C\u0438" },
    {  are_notBlank_Text,       "\u043D\u0435 \u044F\u0432\u043B\u044F\u044E\u0442\u0441\u044F \u043F\u0443\u0441\u0442\u044B\u043C\u0438" },
    {  are_greaterThan_Text,    "\u0431\u043E\u043B\u044C\u0448\u0435 (>)" },
    {  are_greaterEqualTo_Text, "\u0431\u043E\u043B\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u043E (>=)" },
    {  are_lessThan_Text,       "\u043C\u0435\u043D\u044C\u0448\u0435 (<)" },
    {  are_lessEqualTo_Text,    "\u043C\u0435\u043D\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u043E (<=)" },
    {  are_onDates_Text,        "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441 \u0434\u0430\u0442\u0430\u043C\u0438" },
    {  are_notOnDate_Text,      "\u043D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441 \u0434\u0430\u0442\u043E\u0439" },
    {  are_afterDates_Text,     "\u0438\u0434\u0443\u0442 \u043F\u043E\u0441\u043B\u0435 \u0434\u0430\u0442" },
    {  are_onAfterDates_Text,   "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441 \u0434\u0430\u0442\u0430\u043C\u0438 \u0438\u043B\u0438 \u0438\u0434\u0443\u0442 \u043F\u043E\u0441\u043B\u0435 \u043D\u0438\u0445" },
    {  are_beforeDates_Text,    "\u043F\u0440\u0435\u0434\u0448\u0435\u0441\u0442\u0432\u0443\u044E\u0442 \u0434\u0430\u0442\u0430\u043C" },
    {  are_onBeforeDates_Text,  "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441 \u0434\u0430\u0442\u0430\u043C\u0438 \u0438\u043B\u0438 \u043F\u0440\u0435\u0434\u0448\u0435\u0441\u0442\u0432\u0443\u044E\u0442 \u0438\u043C" },
    {  are_equalMonth_Text,     "\u044D\u043A\u0432\u0438\u0432\u0430\u043B\u0435\u043D\u0442\u043D\u044B \u043C\u0435\u0441\u044F\u0446\u0443" },
    {  are_equalDay_Text,       "\u044D\u043A\u0432\u0438\u0432\u0430\u043B\u0435\u043D\u0442\u043D\u044B \u0434\u043D\u044E" },
    {  are_equalYear_Text,      "\u044D\u043A\u0432\u0438\u0432\u0430\u043B\u0435\u043D\u0442\u043D\u044B \u0433\u043E\u0434\u0443" },
    {  are_atTimes_Text,        "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C" },
    {  are_notAtTime_Text,      "\u043D\u0435 \u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C" },
    {  are_atLaterTime_Text,    "\u043D\u0430\u0441\u0442\u0443\u043F\u0430\u044E\u0442 \u043F\u043E\u0437\u0436\u0435 \u0447\u0435\u043C" },
    {  are_atSameLaterTime_Text,"\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C \u0438\u043B\u0438 \u043D\u0430\u0441\u0442\u0443\u043F\u0430\u044E\u0442 \u043F\u043E\u0437\u0436\u0435 \u0447\u0435\u043C" },
    {  are_atEarlierTime_Text,  "\u043D\u0430\u0441\u0442\u0443\u043F\u0430\u044E\u0442 \u0440\u0430\u043D\u044C\u0448\u0435 \u0447\u0435\u043C" },
    {  are_atSameEarlierTime_Text, "\u0441\u043E\u0432\u043F\u0430\u0434\u0430\u044E\u0442 \u0441\u043E \u0432\u0440\u0435\u043C\u0435\u043D\u0435\u043C \u0438\u043B\u0438 \u043D\u0430\u0441\u0442\u0443\u043F\u0430\u044E\u0442 \u0440\u0430\u043D\u044C\u0448\u0435 \u0447\u0435\u043C" },
    {  contains_theCharacters_Text, "\u0441\u043E\u0434\u0435\u0440\u0436\u0430\u0442 \u0441\u0438\u043C\u0432\u043E\u043B\u044B" },
    {  starts_withTheCharacters_Text, "\u043D\u0430\u0447\u0438\u043D\u0430\u044E\u0442\u0441\u044F \u0441 \u0441\u0438\u043C\u0432\u043E\u043B\u043E\u0432" },
    {  ends_withTheCharacters_Text,   "\u043E\u043A\u0430\u043D\u0447\u0438\u0432\u0430\u044E\u0442\u0441\u044F \u0441\u0438\u043C\u0432\u043E\u043B\u0430\u043C\u0438" }

   };
   // The same array object is returned to every caller and every instance of this class; it is not
   // copied.
   return contents;
}
}
