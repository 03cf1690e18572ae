/*
 * Holds the Greek values of a string table, plus a static helper that looks strings up by key.
 * Each public static field holds one lookup key. getContents pairs those keys with their Greek
 * values in one Object[][] that it builds on first call and keeps in a static field;
 * ListResourceBundle reads that array to answer getString and getKeys. getText works from the
 * other side. It loads, once, the bundle for the SQLAssistStrings base name in this package under
 * the default locale, caches it in a static field, and answers each key from it. It returns null
 * when the load or the lookup fails.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Greek strings for SQL Assist.
 */
public class SQLAssistStrings_el extends ListResourceBundle {
    
    /**
     * Public and taking no arguments, because ResourceBundle.getBundle creates a class-based
     * bundle by reflection through its public no-argument constructor. Removing it or narrowing
     * its access would stop getText from ever reaching this table under a Greek default locale.
     */
    public SQLAssistStrings_el()
    {
        // ListResourceBundle's constructor sets up nothing from this class. The key/value rows are
        // read later, when the base class first needs them and calls getContents.
        super();
    }
    
    /**
     * Key s2 starts a run of keys from s2 to s330, one apart in declaration order, so the next
     * unused key is s331. A new string needs both a field here and a row in getContents. This
     * key's value is not Greek text: it is a description, an equals sign, a JDBC driver class name
     * and a closing semicolon, all in ASCII.
     */
    public static String                    JDBCDRIVERS = "s2";
    /**
     * This key and the next map to short ASCII markers with the two letters in opposite order.
     * They hold no placeholder, so a caller can show the looked-up value as it stands without
     * formatting it.
     */
    public static String                    sortAZ_Text = "s3";
    public static String                    sortZA_Text = "s4";
    /**
     * Mapped to a title in Latin letters that stays the same in Greek. Like every field here, it
     * is static but not final. A new key assigned before getContents first runs is the key the
     * table is built with. A change made after that point leaves the cached table holding the old
     * key, so lookups by the new key fail and getText returns null.
     */
    public static String                    Product_Title = "s5";
    /**
     * The value ends in a {0} placeholder. A caller that passes it through java.text.MessageFormat
     * with one argument gets the Greek title with that argument in the slot; an argument of 42
     * yields the title followed by 42. Printed without formatting, the braces appear literally.
     */
    public static String                    Exception_Title = "s6";
    /**
     * The _Label values in this group carry their closing colon inside the stored text, so the
     * colon comes back from getText with the rest of the label.
     */
    public static String                    SelectedDatabaseTables_Label = "s7";
    public static String                    Fields_Label = "s8";
    public static String                    Description_Label = "s9";
    public static String                    Exception_Label = "s10";
    /**
     * Keys s11 to s14 map to ASCII punctuation that is the same in any language: an ampersand, a
     * plus sign, an equals sign and three dots. None holds a placeholder, and none contains a
     * single quote, so formatting them with MessageFormat leaves them unchanged.
     */
    public static String                    Ampersand_Char = "s11";
    public static String                    Required_Char = "s12";
    public static String                    Equals_Char = "s13";
    public static String                    Periods_Char = "s14";
    /**
     * The Add value ends in the ASCII chevrons >> after its Greek word, and the Remove value on
     * the next line starts with << before its word. The Back and Next keys further down use single
     * < and > at the same ends.
     */
    public static String                    Add_Button = "s15";
    public static String                    Remove_Button = "s16";
    public static String                    Help_Button = "s17";
    /**
     * This value and several other button values below end in three dots that are part of the
     * stored text. getText adds nothing, so the dots come back exactly as stored.
     */
    public static String                    ViewSchema_Button = "s18";
    public static String                    FilterTables_Button = "s19";
    public static String                    Back_Button = "s20";
    public static String                    Next_Button = "s21";
    public static String                    SaveSQL_Button = "s22";
    public static String                    SaveResults_Button = "s23";
    public static String                    CopyToClipboard_Button = "s24";
    public static String                    Undo_Button = "s25";
    public static String                    Finish_Button = "s26";
    /**
     * Maps to the ASCII text OK unchanged. Cancel_Button on the next line maps to a Greek word, so
     * the two buttons of a pair do not share a script.
     */
    public static String                    OK_Button = "s27";
    public static String                    Cancel_Button = "s28";
    public static String                    UseDefaults_Button = "s29";
    public static String                    Up_Button = "s30";
    public static String                    Down_Button = "s31";
    /**
     * Like the save and view keys above, this button value ends in three dots and mixes the ASCII
     * word SQL into the Greek text. That ASCII part stays as written whatever the display font.
     */
    public static String                    RunSQL_Button = "s32";
    public static String                    SelectAll_Button = "s33";
    public static String                    UnselectAll_Button = "s34";
    /**
     * The {0} slot is wrapped in doubled single quotes. Under MessageFormat each doubled quote
     * prints as one literal quote, so an argument of ORDERS gives the Greek phrase, then ORDERS
     * between single quotes, then the closing colon. Shown raw, both quote pairs and the braces
     * appear as stored.
     */
    public static String                    InTable_Text = "s35";
    /**
     * Maps to the SQL keyword SET in ASCII, left untranslated like the other keyword values in
     * this table.
     */
    public static String                    Set_Text = "s36";
    public static String                    Field_Text = "s37";
    public static String                    Type_Text = "s38";
    public static String                    Value_Text = "s39";
    /**
     * Keys s40 to s43 map to Greek names only, with no placeholder and no trailing punctuation, so
     * each can be shown without formatting.
     */
    public static String                    Character_Text = "s40";
    public static String                    Binary_Text = "s41";
    public static String                    Decimal_Text = "s42";
    public static String                    Integer_Text = "s43";
    /**
     * The Greek value ends in the ASCII keyword AND in parentheses. FindFewer_Text and
     * FindMore_Text on the next line each close with a different SQL connective, (AND) and (OR).
     */
    public static String                    FindFewer_Text = "s44";
    public static String                    FindMore_Text = "s45";
    /**
     * AND_Text and OR_Text map to the ASCII keywords. The fields and_Text and or_Text further down
     * differ from them only in letter case and map to Greek words. Java names are case-sensitive,
     * so these are four separate keys: s46 and s47 against s62 and s61.
     */
    public static String                    AND_Text = "s46";
    public static String                    OR_Text = "s47";
    public static String                    Operator_Label = "s48";
    public static String                    Values_Label = "s49";
    public static String                    Lookup_Button = "s50";
    public static String                    Clear_Button = "s51";
    public static String                    FindAnother_Button = "s52";
    public static String                    DeleteCondition_Button = "s53";
    /**
     * One {0} slot. Formatted with MessageFormat and the argument 2, the Greek word is followed by
     * 2. A Number argument goes through MessageFormat's number formatting for its locale, so 1000
     * may come out with that locale's grouping separator rather than as plain digits.
     */
    public static String                    Condition_nn_Text = "s54";
    public static String                    Condition1_Label = "s55";
    public static String                    Condition2_Label = "s56";
    /**
     * Keys s57 to s59 map to lowercase Greek phrases with no placeholder and no closing
     * punctuation. The text returned by getText is therefore an unfinished phrase, not a whole
     * sentence.
     */
    public static String                    updateAllRows_Text = "s57";
    public static String                    deleteAllRows_Text = "s58";
    public static String                    findAllRows_Text = "s59";
    public static String                    that_Text = "s60";
    public static String                    or_Text = "s61";
    public static String                    and_Text = "s62";
    /**
     * are_Text and is_Text, on the next line, map to exactly the same escaped value. A caller that
     * picks one or the other by row count therefore gets identical text either way.
     */
    public static String                    are_Text = "s63";
    public static String                    is_Text = "s64";
    public static String                    contain_Text = "s65";
    public static String                    start_Text = "s66";
    public static String                    end_Text = "s67";
    /**
     * Keys s68 to s73 map to short Greek comparison phrases with no placeholder. The is_ and are_
     * keys from s269 onward carry fuller phrases of their own, not built from these.
     */
    public static String                    exactlyEqualTo_Text = "s68";
    public static String                    notEqualTo_Text = "s69";
    public static String                    after_Text = "s70";
    public static String                    afterEqualTo_Text = "s71";
    public static String                    before_Text = "s72";
    public static String                    beforeEqualTo_Text = "s73";
    public static String                    between_Text = "s74";
    public static String                    theCharacters_Text = "s75";
    public static String                    withTheCharacters_Text = "s76";
    public static String                    blank_Text = "s77";
    public static String                    notBlank_Text = "s78";
    /**
     * The four comparison keys s79 to s82 end their Greek text with the matching ASCII operator in
     * parentheses: (>), (>=), (<) and (<=). The is_ and are_ comparison keys further down end the
     * same way.
     */
    public static String                    greaterThan_Text = "s79";
    public static String                    greaterEqualTo_Text = "s80";
    public static String                    lessThan_Text = "s81";
    public static String                    lessEqualTo_Text = "s82";
    /**
     * The date keys s83 to s91 and the time keys s92 to s97 hold Greek phrases only, with no slot
     * for a value. Any date or time a caller shows has to be placed next to the returned text, not
     * inside it.
     */
    public static String                    onDates_Text = "s83";
    public static String                    notOnDate_Text = "s84";
    public static String                    afterDates_Text = "s85";
    public static String                    onAfterDates_Text = "s86";
    public static String                    beforeDates_Text = "s87";
    public static String                    onBeforeDates_Text = "s88";
    public static String                    equalMonth_Text = "s89";
    public static String                    equalDay_Text = "s90";
    public static String                    equalYear_Text = "s91";
    public static String                    atTimes_Text = "s92";
    public static String                    notAtTime_Text = "s93";
    public static String                    atLaterTime_Text = "s94";
    public static String                    atSameLaterTime_Text = "s95";
    public static String                    atEarlierTime_Text = "s96";
    public static String                    atSameEarlierTime_Text = "s97";
    /**
     * The {0} slot sits inside doubled single quotes. With MessageFormat and the argument NAME,
     * the title ends with NAME in single quotes; shown raw, the doubled quotes stay doubled.
     */
    public static String                    ValueLookup_Title = "s98";
    public static String                    UseValue_Button = "s99";
    public static String                    UseValues_Button = "s100";
    public static String                    FindNow_Button = "s101";
    public static String                    All_Text = "s102";
    public static String                    CaseSensitive_Text = "s103";
    public static String                    SearchFor_Label = "s104";
    /**
     * The value ends in a colon, matching the other _Label entries, and holds no placeholder, so
     * any limit shown next to it is not part of the looked-up text.
     */
    public static String                    MaximumHits_Label = "s105";
    public static String                    AvailableValues_Label = "s106";
    public static String                    ClickFindNow_Msg = "s107";
    /**
     * Holds one {0} in the middle of a two-sentence Greek message. With MessageFormat and the
     * argument 20, the number 20 appears in the second sentence where the slot stands.
     */
    public static String                    MaxValuesSelected_Msg = "s108";
    public static String                    ClickUseValue_Msg = "s109";
    public static String                    ClickUseValues_Msg = "s110";
    /**
     * {1} appears before {0} in the stored value, so argument order and text order differ.
     * Formatting with the arguments TABLE1 and abc prints abc first, quoted, and TABLE1 second,
     * also quoted. A caller that passes only one argument leaves {1} printed as is under
     * MessageFormat.
     */
    public static String                    SearchFor_Msg = "s111";
    public static String                    Searching_Msg = "s112";
    public static String                    NoFieldsFound_Msg = "s113";
    /**
     * This key and SearchComplete_Msg on the next line each hold one unquoted {0}. An integer such
     * as 25 fills it, formatted by MessageFormat as a locale number.
     */
    public static String                    MaxLimitReached_Msg = "s114";
    public static String                    SearchComplete_Msg = "s115";
    public static String                    Parameter_Button = "s116";
    public static String                    Variable_Button = "s117";
    public static String                    Reset_Button = "s118";
    public static String                    variable_Text = "s119";
    public static String                    parameter_Text = "s120";
    /**
     * Keys s121 to s123 each carry a single {0} slot and no other placeholder, so each takes
     * exactly one argument when formatted.
     */
    public static String                    VariableNew_Title = "s121";
    public static String                    VariableExisting_Title = "s122";
    public static String                    Variable_Label = "s123";
    public static String                    FieldsPanel_Title = "s124";
    public static String                    FieldsPlaceView_Label = "s125";
    public static String                    SortPanel_Title = "s126";
    public static String                    SortOrder_Label = "s127";
    public static String                    Ascending_Text = "s128";
    public static String                    Descending_Text = "s129";
    public static String                    FieldsToSortOn_Label = "s130";
    public static String                    InsertPanel_Title = "s131";
    public static String                    UpdatePanel_Title = "s132";
    /**
     * The {0} sits inside parentheses in the middle of the label, and UpdateFields_Label on the
     * next line has the same shape. With MessageFormat and the argument +, the plus sign lands
     * inside the brackets before the rest of the Greek text.
     */
    public static String                    InsertFields_Label = "s133";
    public static String                    UpdateFields_Label = "s134";
    public static String                    InsertType_Text = "s135";
    public static String                    UpdateType_Text = "s136";
    /**
     * The {0} is wrapped in doubled single quotes in the first of two sentences. The argument TEXT
     * comes out as TEXT in single quotes under MessageFormat.
     */
    public static String                    InvalidKeyInField_Msg = "s137";
    /**
     * Two slots: a quoted {0} and a bare {1}. With the arguments NAME and 30, MessageFormat prints
     * NAME in single quotes where {0} stands and 30 where {1} stands.
     */
    public static String                    InvalidLengthForField_Msg = "s138";
    public static String                    SQLPanelEdit_Title = "s139";
    public static String                    SQLPanel_Title = "s140";
    public static String                    SQLStatement_Label = "s141";
    public static String                    SQL_Text = "s142";
    public static String                    InvalidSQL_Msg = "s143";
    public static String                    RunningQuery_Msg = "s144";
    public static String                    QueryResults_Text = "s145";
    public static String                    QuerySuccessful_Text = "s146";
    public static String                    QueryFailed_Text = "s147";
    public static String                    Warning_Title = "s148";
    public static String                    Warning_Label = "s149";
    public static String                    Warning_Msg = "s150";
    public static String                    ResultSetDialog_Title = "s151";
    /**
     * Keys s152 to s154 open with {0}. The values have no choice format, so the same stored text
     * is used whether the count is 1 or 5, and only the number changes.
     */
    public static String                    nnRowsUpdated_Msg = "s152";
    public static String                    nnRowsInserted_Msg = "s153";
    public static String                    nnRowsDeleted_Msg = "s154";
    public static String                    TablesPanelType_Title = "s155";
    public static String                    TablesPanel_Title = "s156";
    /**
     * Keys s157 to s160 and s162 map to SQL keywords in ASCII, SELECT UNIQUE among them.
     * StatementType_Label, s161, sits between them in key order and maps to Greek text.
     */
    public static String                    Select_Text = "s157";
    public static String                    SelectUnique_Text = "s158";
    public static String                    Insert_Text = "s159";
    public static String                    Update_Text = "s160";
    public static String                    StatementType_Label = "s161";
    public static String                    Delete_Text = "s162";
    public static String                    TableName_Text = "s163";
    public static String                    Remarks_Text = "s164";
    public static String                    RetrievingTableDetails_Msg = "s165";
    public static String                    SCHEMA_Text = "s166";
    public static String                    OnlyOneTable_Msg = "s167";
    public static String                    SelectTable_Label = "s168";
    public static String                    SelectTables_Label = "s169";
    public static String                    JoinPanel_Title = "s170";
    public static String                    Alias_Button = "s171";
    public static String                    Join_Button = "s172";
    public static String                    Unjoin_Button = "s173";
    public static String                    Options_Button = "s174";
    /**
     * Four slots in fixed order: the Greek word, {0} and a colon, {1}, a comma, then {2} with {3}
     * in parentheses right after it. The arguments 1, ID, INTEGER and 4 give the word, then 1: ID,
     * INTEGER(4).
     */
    public static String                    Field_nn_Label = "s175";
    /**
     * This key and Unjoined_Msg each hold two quoted slots, {0} before {1}. Two column names
     * passed in that order print in that order, each between single quotes under MessageFormat.
     */
    public static String                    Joined_Msg = "s176";
    public static String                    Unjoined_Msg = "s177";
    /**
     * Both slots are bare here, not quoted, so their arguments print without surrounding quotes.
     */
    public static String                    SelectedJoin_Msg = "s178";
    /**
     * Three quoted slots, {0}, {1} and {2}, in order. Formatting needs three arguments; with only
     * two, MessageFormat leaves {2} visible in the result.
     */
    public static String                    ChangedOuterJoins_Msg = "s179";
    public static String                    CannotJoinTwoFields_Msg = "s180";
    public static String                    CannotJoinDifferentFieldTypes_Msg = "s181";
    public static String                    ClickJoin_Msg = "s182";
    /**
     * The value is a Greek word between ASCII angle brackets, and the brackets come back as part
     * of the looked-up text.
     */
    public static String                    none_Text = "s183";
    /**
     * Keys s184 to s186, with lowercase names, each carry two quoted slots for the two sides of a
     * join. LeftOuterJoin_Text through FullOuterJoin_Text, at s187 to s190, differ only in name
     * case from the first group and hold no slot. They are separate keys with separate values.
     */
    public static String                    innerjoin_Text = "s184";
    public static String                    leftouterjoin_Text = "s185";
    public static String                    rightouterjoin_Text = "s186";
    public static String                    LeftOuterJoin_Text = "s187";
    public static String                    RightOuterJoin_Text = "s188";
    public static String                    InnerJoin_Text = "s189";
    public static String                    FullOuterJoin_Text = "s190";
    public static String                    InnerJoinDesc_Text = "s191";
    /**
     * {0} opens the value and is followed by a colon, then quoted {1} and {2} come later, so
     * formatting takes three arguments. InnerJoinDesc_Text on the line above holds no slot at all.
     */
    public static String                    OuterJoinDesc_Text = "s192";
    public static String                    JoinOptionsDialog_Title = "s193";
    /**
     * Keys s194 to s196 map to the ASCII texts 1:, 2: and 3:, the same in every language and free
     * of placeholders.
     */
    public static String                    One_Label = "s194";
    public static String                    Two_Label = "s195";
    public static String                    Three_Label = "s196";
    /**
     * Two quoted slots in order, and the value ends in a colon like the other labels.
     */
    public static String                    ChooseTypeOfJoin_Label = "s197";
    public static String                    ConnectToADatabase_Text = "s198";
    public static String                    Server_Label = "s199";
    public static String                    Login_Label = "s200";
    public static String                    Password_Label = "s201";
    public static String                    Driver_Label = "s202";
    public static String                    OtherDriver_Label = "s203";
    public static String                    Other_Text = "s204";
    public static String                    Connect_Button = "s205";
    public static String                    Disconnect_Button = "s206";
    /**
     * The connection and retrieval messages in this group wrap {0} in doubled single quotes. With
     * the argument db1 under MessageFormat, db1 prints between single quotes inside the Greek
     * sentence.
     */
    public static String                    ConnectingTo_Msg = "s207";
    public static String                    RetrievingDatabaseDetails_Msg = "s208";
    /**
     * A quoted {0} in the first of two Greek sentences. NoColumns_Msg on the next line has the
     * same single-slot shape across three sentences.
     */
    public static String                    NoTables_Msg = "s209";
    public static String                    NoColumns_Msg = "s210";
    public static String                    ConnectionSuccessful_Msg = "s211";
    public static String                    RetrievingSchemaDetails_Msg = "s212";
    public static String                    RetrievingSchemas_Msg = "s213";
    public static String                    EnterInfo_Msg = "s214";
    public static String                    SchemaDialog_Title = "s215";
    public static String                    EnterSchema_Label = "s216";
    public static String                    TableNamePatternDialog_Title = "s217";
    public static String                    EnterTableNamePattern_Label = "s218";
    public static String                    NoteTableNamePattern_Label = "s219";
    public static String                    TableType_Label = "s220";
    public static String                    DataTypeMappingPanel_Title = "s221";
    public static String                    DataTypeMappingPanel_Label = "s222";
    public static String                    CurrentDataType_Text = "s223";
    public static String                    NewDataType_Text = "s224";
    /**
     * Keys s225 to s233 map to short Greek words with no colon and no placeholder, unlike the
     * _Label keys.
     */
    public static String                    Welcome_Text = "s225";
    public static String                    Logon_Text = "s226";
    public static String                    Finish_Text = "s227";
    public static String                    Join_Text = "s228";
    public static String                    Fields_Text = "s229";
    public static String                    Sort_Text = "s230";
    public static String                    Tables_Text = "s231";
    public static String                    Condition_Text = "s232";
    public static String                    Mapping_Text = "s233";
    public static String                    SaveStatement_Title = "s234";
    /**
     * The value holds {0} in its first paragraph and breaks lines with \n. Paragraphs are split by
     * a newline, a space and a newline, and the value ends in a run of such pairs. The following
     * Finish messages use the same layout with no slot, so they print as stored.
     */
    public static String                    Welcome_Msg = "s235";
    public static String                    Finish_Msg = "s236";
    public static String                    FinishNoConnection_Msg = "s237";
    public static String                    FinishNoTables_Msg = "s238";
    public static String                    FinishInvalidSQL_Msg = "s239";
    /**
     * Keys s240 to s242 each carry one quoted {0}; the argument prints between single quotes under
     * MessageFormat.
     */
    public static String                    LoadingHelp_Msg = "s240";
    public static String                    ApplicationNoHelp_Msg = "s241";
    public static String                    ClosingConnection_Msg = "s242";
    public static String                    UseFieldsTab_Msg = "s243";
    public static String                    SelectOneTable_Msg = "s244";
    /**
     * One quoted {0} in the first sentence of a two-sentence message. Disconnect_Msg on the next
     * line also has a single {0}.
     */
    public static String                    AlreadyConnected_Msg = "s245";
    public static String                    Disconnect_Msg = "s246";
    public static String                    OneMomentPlease_Msg = "s247";
    public static String                    Close_Button = "s248";
    public static String                    SaveResults_Title = "s249";
    public static String                    Refresh_Button = "s250";
    /**
     * The Greek label contains the ASCII abbreviation URL and ends in a colon. URL_Text on the
     * next line maps to URL alone.
     */
    public static String                    DatabaseURL_Label = "s251";
    public static String                    URL_Text = "s252";
    public static String                    host_Text = "s253";
    public static String                    port_Text = "s254";
    public static String                    database_Text = "s255";
    /**
     * This key and the next map to the ASCII brackets [ and ], the same in every language and free
     * of any placeholder.
     */
    public static String                    leftBracket_Char = "s256";
    public static String                    rightBracket_Char = "s257";
    public static String                    ShowAllSchemas_Button = "s258";
    public static String                    SpecifyVariableValues_Title = "s259";
    public static String                    SpecifyVariableValues_Label = "s260";
    public static String                    SchemasPanel_Title = "s261";
    public static String                    SchemasAvailable_Label = "s262";
    public static String                    SchemasSelected_Label = "s263";
    public static String                    Name_Text = "s264";
    public static String                    Variable_Text = "s265";
    public static String                    Parameter_Text = "s266";
    /**
     * The Greek value contains the ASCII term JIT. Clear_CLASSPATH on the next line contains the
     * ASCII words CLASSPATH and NULL inside Greek text, and neither value holds a placeholder.
     */
    public static String                    Disable_JIT = "s267";
    public static String                    Clear_CLASSPATH = "s268";
    /**
     * Some is_ and are_ pairs map to identical escaped values, for example is_after_Text and
     * are_after_Text, or is_between_Text and are_between_Text. Others, such as is_blank_Text and
     * are_blank_Text, or is_equalMonth_Text and are_equalMonth_Text, differ. Neither form can be
     * swapped for the other across the whole set.
     */
    public static String                    is_exactlyEqualTo_Text = "s269";
    public static String                    is_notEqualTo_Text = "s270";
    public static String                    is_after_Text = "s271";
    public static String                    is_afterEqualTo_Text = "s272";
    public static String                    is_before_Text = "s273";
    public static String                    is_beforeEqualTo_Text = "s274";
    public static String                    is_between_Text = "s275";
    /**
     * Keys s276 to s278 have no is_ or are_ prefix and no are_ counterpart. The contains_, starts_
     * and ends_ keys at s328 to s330 are separate keys whose values differ from these.
     */
    public static String                    contain_theCharacters_Text = "s276";
    public static String                    start_withTheCharacters_Text = "s277";
    public static String                    end_withTheCharacters_Text = "s278";
    public static String                    is_blank_Text = "s279";
    public static String                    is_notBlank_Text = "s280";
    public static String                    is_greaterThan_Text = "s281";
    public static String                    is_greaterEqualTo_Text = "s282";
    public static String                    is_lessThan_Text = "s283";
    public static String                    is_lessEqualTo_Text = "s284";
    public static String                    is_onDates_Text = "s285";
    public static String                    is_notOnDate_Text = "s286";
    public static String                    is_afterDates_Text = "s287";
    public static String                    is_onAfterDates_Text = "s288";
    public static String                    is_beforeDates_Text = "s289";
    public static String                    is_onBeforeDates_Text = "s290";
    public static String                    is_equalMonth_Text = "s291";
    public static String                    is_equalDay_Text = "s292";
    public static String                    is_equalYear_Text = "s293";
    public static String                    is_atTimes_Text = "s294";
    public static String                    is_notAtTime_Text = "s295";
    public static String                    is_atLaterTime_Text = "s296";
    public static String                    is_atSameLaterTime_Text = "s297";
    public static String                    is_atEarlierTime_Text = "s298";
    public static String                    is_atSameEarlierTime_Text = "s299";
    /**
     * The are_ keys run from s300 to s327, 28 entries. They match one for one the 28 is_ keys,
     * which leave out s276 to s278.
     */
    public static String                    are_exactlyEqualTo_Text = "s300";
    public static String                    are_notEqualTo_Text = "s301";
    public static String                    are_after_Text = "s302";
    public static String                    are_afterEqualTo_Text = "s303";
    public static String                    are_before_Text = "s304";
    public static String                    are_beforeEqualTo_Text = "s305";
    public static String                    are_between_Text = "s306";
    public static String                    are_blank_Text = "s307";
    public static String                    are_notBlank_Text = "s308";
    public static String                    are_greaterThan_Text = "s309";
    public static String                    are_greaterEqualTo_Text = "s310";
    public static String                    are_lessThan_Text = "s311";
    public static String                    are_lessEqualTo_Text = "s312";
    public static String                    are_onDates_Text = "s313";
    public static String                    are_notOnDate_Text = "s314";
    public static String                    are_afterDates_Text = "s315";
    public static String                    are_onAfterDates_Text = "s316";
    public static String                    are_beforeDates_Text = "s317";
    public static String                    are_onBeforeDates_Text = "s318";
    public static String                    are_equalMonth_Text = "s319";
    public static String                    are_equalDay_Text = "s320";
    public static String                    are_equalYear_Text = "s321";
    public static String                    are_atTimes_Text = "s322";
    public static String                    are_notAtTime_Text = "s323";
    public static String                    are_atLaterTime_Text = "s324";
    public static String                    are_atSameLaterTime_Text = "s325";
    public static String                    are_atEarlierTime_Text = "s326";
    public static String                    are_atSameEarlierTime_Text = "s327";
    /**
     * The last three keys, s328 to s330, end the run. A string added after them takes s331 and
     * needs both a new field and a new row at the end of getContents.
     */
    public static String                    contains_theCharacters_Text = "s328";
    public static String                    starts_withTheCharacters_Text = "s329";
    public static String                    ends_withTheCharacters_Text = "s330";

//#--------------------------------------------------------------------------
//#  static method to get the value of the specified StringID
//#--------------------------------------------------------------------------
    protected static ResourceBundle bundle = null;
    /**
     * Caches the Class object for the base bundle name, so classForName is called only until one
     * call succeeds. If the load throws, the field stays null and the next getText call tries
     * again.
     */
    static Class sqlAssistStringsClass;
    /**
     * Returns the string for a key from the default-locale bundle of the SQLAssistStrings family,
     * or null when no string can be found. It is static, so the key goes straight to the shared
     * cached bundle whichever class getText is called through. With a Greek default locale, the
     * lookup chain includes this class. Keys missing there are looked up in the parent bundles of
     * the chain.
     */
    public static String getText(String key) {
        // Stays null unless getString succeeds, so every failure path below returns null and
        // callers must check for it.
        String value = null;
        // Loads the bundle only on first use. Once set, the field is never reset here, so the
        // default locale read at the first successful load stays in effect for every later call.
        if( bundle == null ) {
        	// Catches the MissingResourceException that getBundle throws when no bundle of the
        	// family can be found, among other exceptions.
        	try {
            	// The Class is loaded only to take its name, so the base name passed to getBundle
            	// is that class's fully qualified name. Loading it first also requires the base
            	// class to be present. If it is absent, classForName throws NoClassDefFoundError,
            	// an Error that this catch(Exception) does not handle, so it reaches the caller.
            	bundle = ResourceBundle.getBundle(((sqlAssistStringsClass==null)?(sqlAssistStringsClass = classForName("com.ibm.sqlassist.common.SQLAssistStrings")):sqlAssistStringsClass).getName(), Locale.getDefault());
        	} catch(Exception e) {
        		// Writes the failure to standard error, because the method has no other way to
        		// report it besides returning null.
        		e.printStackTrace();
        		// Returns without caching anything. bundle is still null, so the next call repeats
        		// the whole getBundle attempt rather than failing quickly.
        		return null;
        	}
        }
        // A separate try lets a failed key lookup be told apart from a failed bundle load. Here
        // nothing is printed and the cached bundle is kept for later calls.
        try {
        	// getString throws MissingResourceException for an unknown key, NullPointerException
        	// for a null key, and ClassCastException when the stored value is not a String. The
        	// empty catch below turns each of these into a null result.
        	value = bundle.getString(key);
        } catch(Exception e){
        }
        // Holds either the looked-up string or null. An empty stored value would come back as an
        // empty string, which callers can tell apart from a failed lookup.
        return value;
    }

//#--------------------------------------------------------------------------
//#  getContents method, builds the key/value table on first use
//#--------------------------------------------------------------------------
    static Object[][] contents = null;

    /**
     * ListResourceBundle calls this method to get its rows. Each row must be a two-element array
     * whose first item is a String key and whose second is the value; a null in either place makes
     * the base class fail when it reads the rows. Because the array is kept in a static field,
     * every instance gets the same rows.
     */
    public Object[][] getContents() {
    	// Builds the array only once per loaded class. Later calls, from this instance or any
    	// other, skip straight to returning the cached array.
    	if (contents == null) {
        	// Each row reads its key from a field at this moment, so the table always holds the
        	// field values as they were on first build. The order of rows does not affect lookups,
        	// but keys must be distinct for each field to map to one value.
        	contents = new Object[][] {
    			    {SQLAssistStrings_el.JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},
                    {SQLAssistStrings_el.sortAZ_Text, "(a->z)"},
                    {SQLAssistStrings_el.sortZA_Text, "(z->a)"},
                    {SQLAssistStrings_el.Product_Title, "SQL Assist"},
                    {SQLAssistStrings_el.Exception_Title, "\u0395\u03be\u03b1\u03af\u03c1\u03b5\u03c3\u03b7 {0}"},
                    {SQLAssistStrings_el.SelectedDatabaseTables_Label, "\u0395\u03c0\u03b9\u03bb\u03b5\u03b3\u03bc\u03ad\u03bd\u03bf\u03b9 \u03c0\u03af\u03bd\u03b1\u03ba\u03b5\u03c2:"},
                    {SQLAssistStrings_el.Fields_Label, "\u03a3\u03c4\u03ae\u03bb\u03b5\u03c2:"},
                    {SQLAssistStrings_el.Description_Label, "\u03a0\u03b5\u03c1\u03b9\u03b3\u03c1\u03b1\u03c6\u03ae:"},
                    {SQLAssistStrings_el.Exception_Label, "\u03a0\u03c1\u03bf\u03ad\u03ba\u03c5\u03c8\u03b5 \u03b7 \u03b1\u03ba\u03cc\u03bb\u03bf\u03c5\u03b8\u03b7 \u03b5\u03be\u03b1\u03af\u03c1\u03b5\u03c3\u03b7:"},
                    {SQLAssistStrings_el.Ampersand_Char, "&"},
                    {SQLAssistStrings_el.Required_Char, "+"},
                    {SQLAssistStrings_el.Equals_Char, "="},
                    {SQLAssistStrings_el.Periods_Char, "..."},
                    {SQLAssistStrings_el.Add_Button, "\u03a0\u03c1\u03bf\u03c3\u03b8\u03ae\u03ba\u03b7 >>"},
                    {SQLAssistStrings_el.Remove_Button, "<< \u0391\u03c6\u03b1\u03af\u03c1\u03b5\u03c3\u03b7"},
                    {SQLAssistStrings_el.Help_Button, "\u0392\u03bf\u03ae\u03b8\u03b5\u03b9\u03b1"},
                    {SQLAssistStrings_el.ViewSchema_Button, "\u03a0\u03c1\u03bf\u03b2\u03bf\u03bb\u03ae \u03c3\u03c7\u03b7\u03bc\u03ac\u03c4\u03c9\u03bd..."},
                    {SQLAssistStrings_el.FilterTables_Button, "\u03a6\u03af\u03bb\u03c4\u03c1\u03bf \u03c0\u03b9\u03bd\u03ac\u03ba\u03c9\u03bd..."},
                    {SQLAssistStrings_el.Back_Button, "< \u03a0\u03af\u03c3\u03c9"},
                    {SQLAssistStrings_el.Next_Button, "\u0395\u03c0\u03cc\u03bc\u03b5\u03bd\u03bf >"},
                    {SQLAssistStrings_el.SaveSQL_Button, "\u0391\u03c0\u03bf\u03b8\u03ae\u03ba\u03b5\u03c5\u03c3\u03b7 SQL..."},
                    {SQLAssistStrings_el.SaveResults_Button, "\u0391\u03c0\u03bf\u03b8\u03ae\u03ba\u03b5\u03c5\u03c3\u03b7 \u03b1\u03c0\u03bf\u03c4\u03b5\u03bb\u03b5\u03c3\u03bc\u03ac\u03c4\u03c9\u03bd..."},
                    {SQLAssistStrings_el.CopyToClipboard_Button, "\u0391\u03bd\u03c4\u03b9\u03b3\u03c1\u03b1\u03c6\u03ae \u03c3\u03c4\u03bf \u03c0\u03c1\u03cc\u03c7\u03b5\u03b9\u03c1\u03bf"},
                    {SQLAssistStrings_el.Undo_Button, "\u0391\u03bd\u03b1\u03af\u03c1\u03b5\u03c3\u03b7"},
                    {SQLAssistStrings_el.Finish_Button, "\u039f\u03bb\u03bf\u03ba\u03bb\u03ae\u03c1\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.OK_Button, "OK"},
                    {SQLAssistStrings_el.Cancel_Button, "\u0391\u03ba\u03cd\u03c1\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.UseDefaults_Button, "\u03a7\u03c1\u03ae\u03c3\u03b7 \u03c0\u03c1\u03bf\u03b5\u03c0\u03b9\u03bb\u03bf\u03b3\u03ce\u03bd"},
                    {SQLAssistStrings_el.Up_Button, "\u039c\u03b5\u03c4\u03b1\u03ba\u03af\u03bd\u03b7\u03c3\u03b7 \u03c0\u03c1\u03bf\u03c2 \u03c4\u03b1 \u03c0\u03ac\u03bd\u03c9"},
                    {SQLAssistStrings_el.Down_Button, "\u039c\u03b5\u03c4\u03b1\u03ba\u03af\u03bd\u03b7\u03c3\u03b7 \u03c0\u03c1\u03bf\u03c2 \u03c4\u03b1 \u03ba\u03ac\u03c4\u03c9"},
                    {SQLAssistStrings_el.RunSQL_Button, "\u0395\u03ba\u03c4\u03ad\u03bb\u03b5\u03c3\u03b7 SQL..."},
                    {SQLAssistStrings_el.SelectAll_Button, "\u0395\u03c0\u03b9\u03bb\u03bf\u03b3\u03ae \u03cc\u03bb\u03c9\u03bd"},
                    {SQLAssistStrings_el.UnselectAll_Button, "\u0391\u03c0\u03bf\u03b5\u03c0\u03b9\u03bb\u03bf\u03b3\u03ae \u03cc\u03bb\u03c9\u03bd"},
                    {SQLAssistStrings_el.InTable_Text, "\u03a3\u03c4\u03bf\u03bd \u03c0\u03af\u03bd\u03b1\u03ba\u03b1 ''{0}'':"},
                    {SQLAssistStrings_el.Set_Text, "SET"},
                    {SQLAssistStrings_el.Field_Text, "\u03a3\u03c4\u03ae\u03bb\u03b7"},
                    {SQLAssistStrings_el.Type_Text, "\u0395\u03af\u03b4\u03bf\u03c2"},
                    {SQLAssistStrings_el.Value_Text, "\u03a4\u03b9\u03bc\u03ae"},
                    {SQLAssistStrings_el.Character_Text, "\u0391\u03bb\u03c6\u03b1\u03c1\u03b9\u03b8\u03bc\u03b7\u03c4\u03b9\u03ba\u03ac \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03b1"},
                    {SQLAssistStrings_el.Binary_Text, "\u0394\u03c5\u03b1\u03b4\u03b9\u03ba\u03ac \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03b1"},
                    {SQLAssistStrings_el.Decimal_Text, "\u0394\u03b5\u03ba\u03b1\u03b4\u03b9\u03ba\u03ac \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03b1"},
                    {SQLAssistStrings_el.Integer_Text, "\u0391\u03ba\u03ad\u03c1\u03b1\u03b9\u03bf\u03b9 \u03b1\u03c1\u03b9\u03b8\u03bc\u03bf\u03af"},
                    {SQLAssistStrings_el.FindFewer_Text, "\u0395\u03cd\u03c1\u03b5\u03c3\u03b7 \u03bb\u03b9\u03b3\u03cc\u03c4\u03b5\u03c1\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd (AND)"},
                    {SQLAssistStrings_el.FindMore_Text, "\u0395\u03cd\u03c1\u03b5\u03c3\u03b7 \u03c0\u03b5\u03c1\u03b9\u03c3\u03c3\u03cc\u03c4\u03b5\u03c1\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd (OR)"},
                    {SQLAssistStrings_el.AND_Text, "AND"},
                    {SQLAssistStrings_el.OR_Text, "OR"},
                    {SQLAssistStrings_el.Operator_Label, "\u03a4\u03b5\u03bb\u03b5\u03c3\u03c4\u03ae\u03c2:"},
                    {SQLAssistStrings_el.Values_Label, "\u03a4\u03b9\u03bc\u03ad\u03c2:"},
                    {SQLAssistStrings_el.Lookup_Button, "\u0395\u03cd\u03c1\u03b5\u03c3\u03b7..."},
                    {SQLAssistStrings_el.Clear_Button, "\u0395\u03ba\u03ba\u03b1\u03b8\u03ac\u03c1\u03b9\u03c3\u03b7"},
                    {SQLAssistStrings_el.FindAnother_Button, "\u0395\u03cd\u03c1\u03b5\u03c3\u03b7 \u03c3\u03b5 \u03ac\u03bb\u03bb\u03b7 \u03c3\u03c4\u03ae\u03bb\u03b7"},
                    {SQLAssistStrings_el.DeleteCondition_Button, "\u0394\u03b9\u03b1\u03b3\u03c1\u03b1\u03c6\u03ae \u03c3\u03c5\u03bd\u03b8\u03ae\u03ba\u03b7\u03c2"},
                    {SQLAssistStrings_el.Condition_nn_Text, "\u03a3\u03c5\u03bd\u03b8\u03ae\u03ba\u03b7 {0}"},
                    {SQLAssistStrings_el.Condition1_Label, "\u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03bc\u03b9\u03b1 \u03c3\u03c4\u03ae\u03bb\u03b7 \u03ba\u03b1\u03b9 \u03ad\u03bd\u03b1\u03bd \u03c4\u03b5\u03bb\u03b5\u03c3\u03c4\u03ae \u03ba\u03b1\u03b9 \u03ba\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03ae\u03c3\u03c4\u03b5 \u03c4\u03b9\u03c2 \u03c4\u03b9\u03bc\u03ad\u03c2 \u03c0\u03bf\u03c5 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03bd\u03c4\u03bf\u03c0\u03af\u03c3\u03b5\u03c4\u03b5."},
                    {SQLAssistStrings_el.Condition2_Label, "\u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c0\u03b5\u03c1\u03b9\u03c3\u03c3\u03cc\u03c4\u03b5\u03c1\u03b5\u03c2 \u03ae \u03bb\u03b9\u03b3\u03cc\u03c4\u03b5\u03c1\u03b5\u03c2 \u03c3\u03b5\u03b9\u03c1\u03ad\u03c2. \u03a3\u03c4\u03b7 \u03c3\u03c5\u03bd\u03ad\u03c7\u03b5\u03b9\u03b1 \u03b5\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c4\u03b7 \u03c3\u03c4\u03ae\u03bb\u03b7, \u03c4\u03bf\u03bd \u03c4\u03b5\u03bb\u03b5\u03c3\u03c4\u03ae \u03ba\u03b1\u03b9 \u03c4\u03b7\u03bd \u03c4\u03b9\u03bc\u03ae."},
                    {SQLAssistStrings_el.updateAllRows_Text, "\u03b5\u03bd\u03b7\u03bc\u03ad\u03c1\u03c9\u03c3\u03b7 \u03cc\u03bb\u03c9\u03bd \u03c4\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd \u03cc\u03c0\u03bf\u03c5 \u03b7 \u03c4\u03b9\u03bc\u03ae \u03c3\u03c4\u03b7 \u03c3\u03c4\u03ae\u03bb\u03b7"},
                    {SQLAssistStrings_el.deleteAllRows_Text, "\u03b4\u03b9\u03b1\u03b3\u03c1\u03b1\u03c6\u03ae \u03cc\u03bb\u03c9\u03bd \u03c4\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd \u03cc\u03c0\u03bf\u03c5 \u03b7 \u03c4\u03b9\u03bc\u03ae \u03c3\u03c4\u03b7 \u03c3\u03c4\u03ae\u03bb\u03b7"},
                    {SQLAssistStrings_el.findAllRows_Text, "\u03b5\u03cd\u03c1\u03b5\u03c3\u03b7 \u03cc\u03bb\u03c9\u03bd \u03c4\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd \u03c3\u03c4\u03b7 \u03c3\u03c4\u03ae\u03bb\u03b7"},
                    {SQLAssistStrings_el.that_Text, "\u03c0\u03bf\u03c5"},
                    {SQLAssistStrings_el.or_Text, "\u03ae"},
                    {SQLAssistStrings_el.and_Text, "\u03ba\u03b1\u03b9"},
                    {SQLAssistStrings_el.are_Text, "\u03b5\u03af\u03bd\u03b1\u03b9"},
                    {SQLAssistStrings_el.is_Text, "\u03b5\u03af\u03bd\u03b1\u03b9"},
                    {SQLAssistStrings_el.contain_Text, "\u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd"},
                    {SQLAssistStrings_el.start_Text, "\u03b1\u03c1\u03c7\u03af\u03b6\u03bf\u03c5\u03bd"},
                    {SQLAssistStrings_el.end_Text, "\u03c4\u03b5\u03bb\u03b5\u03b9\u03ce\u03bd\u03bf\u03c5\u03bd"},
                    {SQLAssistStrings_el.exactlyEqualTo_Text, "\u03b9\u03c3\u03bf\u03cd\u03c4\u03b1\u03b9 \u03bc\u03b5"},
                    {SQLAssistStrings_el.notEqualTo_Text, "\u03b4\u03b5\u03bd \u03b9\u03c3\u03bf\u03cd\u03c4\u03b1\u03b9 \u03bc\u03b5"},
                    {SQLAssistStrings_el.after_Text, "\u03bc\u03b5\u03c4\u03ac"},
                    {SQLAssistStrings_el.afterEqualTo_Text, "\u03bc\u03b5\u03c4\u03ac \u03ae \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5"},
                    {SQLAssistStrings_el.before_Text, "\u03c0\u03c1\u03b9\u03bd"},
                    {SQLAssistStrings_el.beforeEqualTo_Text, "\u03c0\u03c1\u03b9\u03bd \u03ae \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5"},
                    {SQLAssistStrings_el.between_Text, "\u03bc\u03b5\u03c4\u03b1\u03be\u03cd"},
                    {SQLAssistStrings_el.theCharacters_Text, "\u03c4\u03bf(-\u03c5\u03c2) \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.withTheCharacters_Text, "\u03bc\u03b5 \u03c4\u03bf(-\u03c5\u03c2) \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.blank_Text, "\u03ba\u03b5\u03bd\u03ae"},
                    {SQLAssistStrings_el.notBlank_Text, "\u03cc\u03c7\u03b9 \u03ba\u03b5\u03bd\u03ae"},
                    {SQLAssistStrings_el.greaterThan_Text, "\u03bc\u03b5\u03b3\u03b1\u03bb\u03cd\u03c4\u03b5\u03c1\u03b7 \u03b1\u03c0\u03cc (>)"},
                    {SQLAssistStrings_el.greaterEqualTo_Text, "\u03bc\u03b5\u03b3\u03b1\u03bb\u03cd\u03c4\u03b5\u03c1\u03b7 \u03b1\u03c0\u03cc \u03ae \u03af\u03c3\u03b7 \u03bc\u03b5 (>=)"},
                    {SQLAssistStrings_el.lessThan_Text, "\u03bc\u03b9\u03ba\u03c1\u03cc\u03c4\u03b5\u03c1\u03b7 \u03b1\u03c0\u03cc (<)"},
                    {SQLAssistStrings_el.lessEqualTo_Text, "\u03bc\u03b9\u03ba\u03c1\u03cc\u03c4\u03b5\u03c1\u03b7 \u03b1\u03c0\u03cc \u03ae \u03af\u03c3\u03b7 \u03bc\u03b5 (<=)"},
                    {SQLAssistStrings_el.onDates_Text, "\u03c3\u03c4\u03b7\u03bd(\u03c3\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.notOnDate_Text, "\u03cc\u03c7\u03b9 \u03c3\u03c4\u03b7\u03bd \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1"},
                    {SQLAssistStrings_el.afterDates_Text, "\u03bc\u03b5\u03c4\u03ac \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.onAfterDates_Text, "\u03c3\u03c4\u03b7\u03bd(\u03c3\u03c4\u03b9\u03c2) \u03ae \u03bc\u03b5\u03c4\u03ac \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.beforeDates_Text, "\u03c0\u03c1\u03b9\u03bd \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.onBeforeDates_Text, "\u03c3\u03c4\u03b7\u03bd(\u03c3\u03c4\u03b9\u03c2) \u03ae \u03c0\u03c1\u03b9\u03bd \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.equalMonth_Text, "\u03af\u03b4\u03b9\u03b1 \u03bc\u03b5 \u03c4\u03bf \u03bc\u03ae\u03bd\u03b1"},
                    {SQLAssistStrings_el.equalDay_Text, "\u03af\u03b4\u03b9\u03b1 \u03bc\u03b5 \u03c4\u03b7\u03bd \u03b7\u03bc\u03ad\u03c1\u03b1"},
                    {SQLAssistStrings_el.equalYear_Text, "\u03af\u03b4\u03b9\u03b1 \u03bc\u03b5 \u03c4\u03bf \u03ad\u03c4\u03bf\u03c2"},
                    {SQLAssistStrings_el.atTimes_Text, "\u03c3\u03c4\u03b7\u03bd(\u03c3\u03c4\u03b9\u03c2) \u03ce\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.notAtTime_Text, "\u03cc\u03c7\u03b9 \u03c3\u03c4\u03b7\u03bd \u03ce\u03c1\u03b1"},
                    {SQLAssistStrings_el.atLaterTime_Text, "\u03c3\u03b5 \u03bc\u03b5\u03c4\u03b1\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.atSameLaterTime_Text, "\u03c3\u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03ae \u03c3\u03b5 \u03bc\u03b5\u03c4\u03b1\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.atEarlierTime_Text, "\u03c3\u03b5 \u03c0\u03c1\u03bf\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.atSameEarlierTime_Text, "\u03c3\u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03ae \u03c3\u03b5 \u03c0\u03c1\u03bf\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.ValueLookup_Title, "\u0391\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7 \u03c4\u03b9\u03bc\u03ce\u03bd \u03b3\u03b9\u03b1 ''{0}''"},
                    {SQLAssistStrings_el.UseValue_Button, "\u03a7\u03c1\u03ae\u03c3\u03b7 \u03c4\u03b9\u03bc\u03ae\u03c2"},
                    {SQLAssistStrings_el.UseValues_Button, "\u03a7\u03c1\u03ae\u03c3\u03b7 \u03c4\u03b9\u03bc\u03ce\u03bd"},
                    {SQLAssistStrings_el.FindNow_Button, "\u0395\u03cd\u03c1\u03b5\u03c3\u03b7 \u03c4\u03ce\u03c1\u03b1"},
                    {SQLAssistStrings_el.All_Text, "\u038c\u03bb\u03b5\u03c2"},
                    {SQLAssistStrings_el.CaseSensitive_Text, "\u0394\u03b9\u03ac\u03ba\u03c1\u03b9\u03c3\u03b7 \u03ba\u03b5\u03c6\u03b1\u03bb\u03b1\u03af\u03c9\u03bd/\u03c0\u03b5\u03b6\u03ce\u03bd"},
                    {SQLAssistStrings_el.SearchFor_Label, "\u0391\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7:"},
                    {SQLAssistStrings_el.MaximumHits_Label, "\u039c\u03ad\u03b3\u03b9\u03c3\u03c4\u03bf\u03c2 \u03b1\u03c1\u03b9\u03b8\u03bc\u03cc\u03c2 \u03b5\u03c0\u03b9\u03bb\u03b5\u03b3\u03bc\u03ad\u03bd\u03c9\u03bd \u03c4\u03b9\u03bc\u03ce\u03bd:"},
                    {SQLAssistStrings_el.AvailableValues_Label, "\u0394\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03b5\u03c2 \u03c4\u03b9\u03bc\u03ad\u03c2:"},
                    {SQLAssistStrings_el.ClickFindNow_Msg, "\u03a0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 '\u0395\u03cd\u03c1\u03b5\u03c3\u03b7 \u03c4\u03ce\u03c1\u03b1' \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03be\u03b5\u03ba\u03b9\u03bd\u03ae\u03c3\u03b5\u03c4\u03b5."},
                    {SQLAssistStrings_el.MaxValuesSelected_Msg, "\u0388\u03b3\u03b9\u03bd\u03b5 \u03c5\u03c0\u03ad\u03c1\u03b2\u03b1\u03c3\u03b7 \u03c4\u03bf\u03c5 \u03bc\u03ad\u03b3\u03b9\u03c3\u03c4\u03bf\u03c5 \u03b1\u03c1\u03b9\u03b8\u03bc\u03bf\u03cd \u03b5\u03c0\u03b9\u03bb\u03b5\u03b3\u03bc\u03ad\u03bd\u03c9\u03bd \u03c4\u03b9\u03bc\u03ce\u03bd. \u0398\u03b1 \u03c7\u03c1\u03b7\u03c3\u03b9\u03bc\u03bf\u03c0\u03bf\u03b9\u03b7\u03b8\u03bf\u03cd\u03bd \u03bc\u03cc\u03bd\u03bf \u03bf\u03b9 \u03c0\u03c1\u03ce\u03c4\u03b5\u03c2 {0} \u03b5\u03c0\u03b9\u03bb\u03b5\u03b3\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c4\u03b9\u03bc\u03ad\u03c2."},
                    {SQLAssistStrings_el.ClickUseValue_Msg, "\u03a0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 '\u03a7\u03c1\u03ae\u03c3\u03b7 \u03c4\u03b9\u03bc\u03ae\u03c2' \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03c0\u03b1\u03c1\u03b5\u03bc\u03b2\u03bb\u03b7\u03b8\u03b5\u03af \u03b1\u03c5\u03c4\u03ae \u03b7 \u03c4\u03b9\u03bc\u03ae \u03c3\u03c4\u03b7 \u03c3\u03c5\u03bd\u03b8\u03ae\u03ba\u03b7."},
                    {SQLAssistStrings_el.ClickUseValues_Msg, "\u03a0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 '\u03a7\u03c1\u03ae\u03c3\u03b7 \u03c4\u03b9\u03bc\u03ce\u03bd' \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03c0\u03b1\u03c1\u03b5\u03bc\u03b2\u03bb\u03b7\u03b8\u03bf\u03cd\u03bd \u03b1\u03c5\u03c4\u03ad\u03c2 \u03bf\u03b9 \u03c4\u03b9\u03bc\u03ad\u03c2 \u03c3\u03c4\u03b7 \u03c3\u03c5\u03bd\u03b8\u03ae\u03ba\u03b7."},
                    {SQLAssistStrings_el.SearchFor_Msg, "\u0391\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7 \u03c4\u03bf\u03c5 ''{1}'' \u03c3\u03c4\u03bf ''{0}''"},
                    {SQLAssistStrings_el.Searching_Msg, "\u0391\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7... \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.NoFieldsFound_Msg, "\u0394\u03b5\u03bd \u03b2\u03c1\u03ad\u03b8\u03b7\u03ba\u03b1\u03bd \u03c4\u03b9\u03bc\u03ad\u03c2 \u03c0\u03bf\u03c5 \u03bd\u03b1 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03c4\u03bf \u03ba\u03b1\u03b8\u03bf\u03c1\u03b9\u03c3\u03bc\u03ad\u03bd\u03bf \u03ba\u03b5\u03af\u03bc\u03b5\u03bd\u03bf."},
                    {SQLAssistStrings_el.MaxLimitReached_Msg, "\u03a3\u03c5\u03bc\u03c0\u03bb\u03b7\u03c1\u03ce\u03b8\u03b7\u03ba\u03b5 \u03c4\u03bf \u03bc\u03ad\u03b3\u03b9\u03c3\u03c4\u03bf \u03cc\u03c1\u03b9\u03bf \u03b1\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7\u03c2. \u03a0\u03b1\u03c1\u03bf\u03c5\u03c3\u03b9\u03ac\u03b6\u03bf\u03bd\u03c4\u03b1\u03b9 \u03bf\u03b9 \u03c0\u03c1\u03ce\u03c4\u03b5\u03c2 {0} \u03c4\u03b9\u03bc\u03ad\u03c2."},
                    {SQLAssistStrings_el.SearchComplete_Msg, "\u039f\u03bb\u03bf\u03ba\u03bb\u03b7\u03c1\u03ce\u03b8\u03b7\u03ba\u03b5 \u03b7 \u03b1\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7. \u0392\u03c1\u03ad\u03b8\u03b7\u03ba\u03b1\u03bd {0} \u03c4\u03b9\u03bc\u03ad\u03c2."},
                    {SQLAssistStrings_el.Parameter_Button, "\u03a0\u03b1\u03c1\u03ac\u03bc\u03b5\u03c4\u03c1\u03bf\u03c2..."},
                    {SQLAssistStrings_el.Variable_Button, "\u039c\u03b5\u03c4\u03b1\u03b2\u03bb\u03b7\u03c4\u03ae..."},
                    {SQLAssistStrings_el.Reset_Button, "\u0395\u03c0\u03b1\u03bd\u03b1\u03c6\u03bf\u03c1\u03ac"},
                    {SQLAssistStrings_el.variable_Text, "\u03bc\u03b5\u03c4\u03b1\u03b2\u03bb\u03b7\u03c4\u03ae\u03c2"},
                    {SQLAssistStrings_el.parameter_Text, "\u03c0\u03b1\u03c1\u03b1\u03bc\u03ad\u03c4\u03c1\u03bf\u03c5"},
                    {SQLAssistStrings_el.VariableNew_Title, "\u0394\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03af\u03b1 \u03bd\u03ad\u03b1\u03c2 {0}"},
                    {SQLAssistStrings_el.VariableExisting_Title, "\u03a4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03af\u03b7\u03c3\u03b7 \u03c5\u03c0\u03ac\u03c1\u03c7\u03bf\u03c5\u03c3\u03b1\u03c2 {0}"},
                    {SQLAssistStrings_el.Variable_Label, "\u039a\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03ae\u03c3\u03c4\u03b5 \u03c4\u03bf \u03cc\u03bd\u03bf\u03bc\u03b1 \u03c4\u03b7\u03c2 {0} \u03c0\u03b1\u03c1\u03b1\u03ba\u03ac\u03c4\u03c9:"},
                    {SQLAssistStrings_el.FieldsPanel_Title, "\u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c4\u03b9\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03c0\u03bf\u03c5 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03c3\u03c5\u03bc\u03c0\u03b5\u03c1\u03b9\u03bb\u03b7\u03c6\u03b8\u03bf\u03cd\u03bd."},
                    {SQLAssistStrings_el.FieldsPlaceView_Label, "\u03a3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03b3\u03b9\u03b1 \u03c3\u03c5\u03bc\u03c0\u03b5\u03c1\u03af\u03bb\u03b7\u03c8\u03b7:"},
                    {SQLAssistStrings_el.SortPanel_Title, "\u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c4\u03bf\u03bd \u03c4\u03c1\u03cc\u03c0\u03bf \u03c4\u03b1\u03be\u03b9\u03bd\u03cc\u03bc\u03b7\u03c3\u03b7\u03c2 \u03c4\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd \u03ba\u03b1\u03b9 \u03c4\u03c9\u03bd \u03c3\u03c4\u03b7\u03bb\u03ce\u03bd \u03c0\u03bf\u03c5 \u03b8\u03b1 \u03c0\u03c1\u03bf\u03ba\u03cd\u03c8\u03bf\u03c5\u03bd \u03b1\u03c0\u03cc \u03c4\u03b7\u03bd \u03b1\u03bd\u03b1\u03b6\u03ae\u03c4\u03b7\u03c3\u03b7."},
                    {SQLAssistStrings_el.SortOrder_Label, "\u03a3\u03b5\u03b9\u03c1\u03ac \u03c4\u03b1\u03be\u03b9\u03bd\u03cc\u03bc\u03b7\u03c3\u03b7\u03c2:"},
                    {SQLAssistStrings_el.Ascending_Text, "\u0391\u03cd\u03be\u03bf\u03c5\u03c3\u03b1"},
                    {SQLAssistStrings_el.Descending_Text, "\u03a6\u03b8\u03af\u03bd\u03bf\u03c5\u03c3\u03b1"},
                    {SQLAssistStrings_el.FieldsToSortOn_Label, "\u03a3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03c4\u03b1\u03be\u03b9\u03bd\u03cc\u03bc\u03b7\u03c3\u03b7\u03c2:"},
                    {SQLAssistStrings_el.InsertPanel_Title, "\u039a\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03ae\u03c3\u03c4\u03b5 \u03c4\u03b9\u03bc\u03ae(-\u03ad\u03c2) \u03b3\u03b9\u03b1 \u03c4\u03b7 \u03bd\u03ad\u03b1 \u03c3\u03b5\u03b9\u03c1\u03ac \u03c0\u03bf\u03c5 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03c0\u03b1\u03c1\u03b5\u03bc\u03b2\u03ac\u03bb\u03b5\u03c4\u03b5."},
                    {SQLAssistStrings_el.UpdatePanel_Title, "\u039a\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03ae\u03c3\u03c4\u03b5 \u03c4\u03b9\u03bc\u03ae(-\u03ad\u03c2) \u03b3\u03b9\u03b1 \u03c4\u03b7/\u03c4\u03b9\u03c2 \u03c3\u03b5\u03b9\u03c1\u03ac(-\u03ad\u03c2) \u03c0\u03bf\u03c5 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03bd\u03b7\u03bc\u03b5\u03c1\u03ce\u03c3\u03b5\u03c4\u03b5."},
                    {SQLAssistStrings_el.InsertFields_Label, "\u0394\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03b5\u03c2 \u03c3\u03c4\u03b7\u03bb\u03ad\u03c2 \u03bc\u03b5 \u03c4\u03b9\u03bc\u03ae(-\u03ad\u03c2) \u03b3\u03b9\u03b1 \u03c0\u03b1\u03c1\u03b5\u03bc\u03b2\u03bf\u03bb\u03ae ({0} \u03b4\u03b7\u03bb\u03ce\u03bd\u03b5\u03b9 \u03cc\u03c4\u03b9 \u03c0\u03c1\u03cc\u03ba\u03b5\u03b9\u03c4\u03b1\u03b9 \u03b3\u03b9\u03b1 \u03b1\u03c0\u03b1\u03b9\u03c4\u03bf\u03cd\u03bc\u03b5\u03bd\u03b7 \u03c3\u03c4\u03ae\u03bb\u03b7):"},
                    {SQLAssistStrings_el.UpdateFields_Label, "\u0394\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03b5\u03c2 \u03c3\u03c4\u03b7\u03bb\u03ad\u03c2 \u03bc\u03b5 \u03c4\u03b9\u03bc\u03ae(-\u03ad\u03c2) \u03b3\u03b9\u03b1 \u03b5\u03bd\u03b7\u03bc\u03ad\u03c1\u03c9\u03c3\u03b7 ({0} \u03b4\u03b7\u03bb\u03ce\u03bd\u03b5\u03b9 \u03cc\u03c4\u03b9 \u03c0\u03c1\u03cc\u03ba\u03b5\u03b9\u03c4\u03b1\u03b9 \u03b3\u03b9\u03b1 \u03b1\u03c0\u03b1\u03b9\u03c4\u03bf\u03cd\u03bc\u03b5\u03bd\u03b7 \u03c3\u03c4\u03ae\u03bb\u03b7):"},
                    {SQLAssistStrings_el.InsertType_Text, "\u03c0\u03b1\u03c1\u03b5\u03bc\u03b2\u03bf\u03bb\u03ae \u03c3\u03b5\u03b9\u03c1\u03ac\u03c2"},
                    {SQLAssistStrings_el.UpdateType_Text, "\u03b5\u03bd\u03b7\u03bc\u03ad\u03c1\u03c9\u03c3\u03b7 \u03c3\u03b5\u03b9\u03c1\u03ac\u03c2(-\u03ce\u03bd)"},
                    {SQLAssistStrings_el.InvalidKeyInField_Msg, "\u03a0\u03b1\u03c4\u03ae\u03b8\u03b7\u03ba\u03b5 \u03bc\u03b7 \u03ad\u03b3\u03ba\u03c5\u03c1\u03bf \u03c0\u03bb\u03ae\u03ba\u03c4\u03c1\u03bf \u03b3\u03b9\u03b1 \u03c4\u03bf \u03b5\u03af\u03b4\u03bf\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b7\u03c2 ''{0}''. \u03a4\u03bf \u03c0\u03bb\u03ae\u03ba\u03c4\u03c1\u03bf \u03b1\u03b3\u03bd\u03bf\u03ae\u03b8\u03b7\u03ba\u03b5."},
                    {SQLAssistStrings_el.InvalidLengthForField_Msg, "\u03a4\u03bf \u03bc\u03ad\u03b3\u03b9\u03c3\u03c4\u03bf \u03bc\u03ae\u03ba\u03bf\u03c2 \u03c4\u03b7\u03c2 \u03c4\u03b9\u03bc\u03ae\u03c2 \u03c4\u03b7\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b7\u03c2 ''{0}'' \u03b5\u03af\u03bd\u03b1\u03b9 {1} \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b5\u03c2. \u03a4\u03bf \u03c0\u03bb\u03ae\u03ba\u03c4\u03c1\u03bf \u03b1\u03b3\u03bd\u03bf\u03ae\u03b8\u03b7\u03ba\u03b5."},
                    {SQLAssistStrings_el.SQLPanelEdit_Title, "\u03a4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03af\u03b7\u03c3\u03b7 \u03c4\u03b7\u03c2 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7\u03c2 SQL (\u03c0\u03c1\u03bf\u03b1\u03b9\u03c1\u03b5\u03c4\u03b9\u03ba\u03ac)."},
                    {SQLAssistStrings_el.SQLPanel_Title, "\u03a0\u03c1\u03bf\u03b2\u03bf\u03bb\u03ae \u03c4\u03b7\u03c2 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7\u03c2 SQL"},
                    {SQLAssistStrings_el.SQLStatement_Label, "\u03a0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 SQL:"},
                    {SQLAssistStrings_el.SQL_Text, "SQL"},
                    {SQLAssistStrings_el.InvalidSQL_Msg, "\u039c\u03b7 \u03ad\u03b3\u03ba\u03c5\u03c1\u03b7 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 SQL"},
                    {SQLAssistStrings_el.RunningQuery_Msg, "\u0395\u03ba\u03c4\u03ad\u03bb\u03b5\u03c3\u03b7 SQL... \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.QueryResults_Text, "\u0391\u03c0\u03bf\u03c4\u03b5\u03bb\u03ad\u03c3\u03bc\u03b1\u03c4\u03b1 SQL:"},
                    {SQLAssistStrings_el.QuerySuccessful_Text, "\u0395\u03c0\u03b9\u03c4\u03c5\u03c7\u03ae\u03c2 \u03b5\u03ba\u03c4\u03ad\u03bb\u03b5\u03c3\u03b7 SQL. \u0395\u03c0\u03b5\u03be\u03b5\u03c1\u03b3\u03b1\u03c3\u03af\u03b1 \u03b1\u03c0\u03bf\u03c4\u03b5\u03bb\u03b5\u03c3\u03bc\u03ac\u03c4\u03c9\u03bd. \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.QueryFailed_Text, "\u0391\u03c0\u03bf\u03c4\u03c5\u03c7\u03af\u03b1 \u03b5\u03ba\u03c4\u03ad\u03bb\u03b5\u03c3\u03b7\u03c2 SQL"},
                    {SQLAssistStrings_el.Warning_Title, "\u03a0\u03c1\u03bf\u03b5\u03b9\u03b4\u03bf\u03c0\u03bf\u03af\u03b7\u03c3\u03b7: \u03a4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03b9\u03b5\u03af\u03c4\u03b1\u03b9 \u03b7 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 SQL"},
                    {SQLAssistStrings_el.Warning_Label, "\u03a0\u03c1\u03bf\u03b5\u03b9\u03b4\u03bf\u03c0\u03bf\u03af\u03b7\u03c3\u03b7:"},
                    {SQLAssistStrings_el.Warning_Msg, "\u0391\u03c6\u03bf\u03cd \u03c4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03b9\u03ae\u03c3\u03b5\u03c4\u03b5 \u03c4\u03b7\u03bd \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 SQL \u03bc\u03b5\u03c4\u03ac \u03c4\u03b7 \u03b4\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03af\u03b1 \u03c4\u03bf\u03c5, \u03bf\u03b9 \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03c3\u03b1\u03c2 \u03b8\u03b1 \u03b1\u03bd\u03c4\u03b9\u03ba\u03b1\u03c4\u03b1\u03c3\u03c4\u03b1\u03b8\u03bf\u03cd\u03bd \u03bc\u03b5 \u03bf\u03c0\u03bf\u03b9\u03b5\u03c3\u03b4\u03ae\u03c0\u03bf\u03c4\u03b5 \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03ba\u03ac\u03bd\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b9\u03c2 \u03ac\u03bb\u03bb\u03b5\u03c2 \u03ba\u03b1\u03c1\u03c4\u03ad\u03bb\u03b5\u03c2 \u03c4\u03bf\u03c5 \u03c3\u03b7\u03bc\u03b5\u03b9\u03c9\u03bc\u03b1\u03c4\u03ac\u03c1\u03b9\u03bf\u03c5. \u038c\u03c4\u03b1\u03bd \u03bf\u03bb\u03bf\u03ba\u03bb\u03b7\u03c1\u03ce\u03c3\u03b5\u03c4\u03b5 \u03c4\u03b7\u03bd \u03c4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03af\u03b7\u03c3\u03b7 \u03c4\u03b7\u03c2 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7\u03c2 SQL, \u03ba\u03bb\u03b5\u03af\u03c3\u03c4\u03b5 \u03c4\u03b7\u03bd \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03b5\u03af."},
                    {SQLAssistStrings_el.ResultSetDialog_Title, "\u03a3\u03cd\u03bd\u03bf\u03bb\u03bf \u03b1\u03c0\u03bf\u03c4\u03b5\u03bb\u03b5\u03c3\u03bc\u03ac\u03c4\u03c9\u03bd \u03b5\u03ba\u03c4\u03ad\u03bb\u03b5\u03c3\u03b7\u03c2 SQL"},
                    {SQLAssistStrings_el.nnRowsUpdated_Msg, "{0} \u03c3\u03b5\u03b9\u03c1\u03ac(-\u03ad\u03c2) \u03b5\u03bd\u03b7\u03bc\u03b5\u03c1\u03ce\u03b8\u03b7\u03ba\u03b5(-\u03b1\u03bd)"},
                    {SQLAssistStrings_el.nnRowsInserted_Msg, "{0} \u03c3\u03b5\u03b9\u03c1\u03ac(-\u03ad\u03c2) \u03c0\u03b1\u03c1\u03b5\u03bc\u03b2\u03bb\u03ae\u03b8\u03b7\u03ba\u03b5(-\u03b1\u03bd)"},
                    {SQLAssistStrings_el.nnRowsDeleted_Msg, "{0} \u03c3\u03b5\u03b9\u03c1\u03ac(-\u03ad\u03c2) \u03b4\u03b9\u03b1\u03b3\u03c1\u03ac\u03c6\u03b7\u03ba\u03b5(-\u03b1\u03bd)"},
                    {SQLAssistStrings_el.TablesPanelType_Title, "\u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03ad\u03bd\u03b1 \u03b5\u03af\u03b4\u03bf\u03c2 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7\u03c2 SQL \u03ba\u03b1\u03b9 \u03ad\u03bd\u03b1\u03bd \u03ae \u03c0\u03b5\u03c1\u03b9\u03c3\u03c3\u03cc\u03c4\u03b5\u03c1\u03bf\u03c5\u03c2 \u03c0\u03af\u03bd\u03b1\u03ba\u03b5\u03c2."},
                    {SQLAssistStrings_el.TablesPanel_Title, "\u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c4\u03bf\u03bd/\u03c4\u03bf\u03c5\u03c2 \u03c0\u03af\u03bd\u03b1\u03ba\u03b1(-\u03b5\u03c2)."},
                    {SQLAssistStrings_el.Select_Text, "SELECT"},
                    {SQLAssistStrings_el.SelectUnique_Text, "SELECT UNIQUE"},
                    {SQLAssistStrings_el.Insert_Text, "INSERT"},
                    {SQLAssistStrings_el.Update_Text, "UPDATE"},
                    {SQLAssistStrings_el.StatementType_Label, "\u0395\u03af\u03b4\u03bf\u03c2 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7\u03c2:"},
                    {SQLAssistStrings_el.Delete_Text, "DELETE"},
                    {SQLAssistStrings_el.TableName_Text, "\u038c\u03bd\u03bf\u03bc\u03b1 \u03c0\u03af\u03bd\u03b1\u03ba\u03b1"},
                    {SQLAssistStrings_el.Remarks_Text, "\u03a0\u03b5\u03c1\u03b9\u03b3\u03c1\u03b1\u03c6\u03ae"},
                    {SQLAssistStrings_el.RetrievingTableDetails_Msg, "\u0391\u03bd\u03ac\u03ba\u03c4\u03b7\u03c3\u03b7 \u03bb\u03b5\u03c0\u03c4\u03bf\u03bc\u03b5\u03c1\u03b5\u03b9\u03ce\u03bd \u03b3\u03b9\u03b1 \u03c4\u03bf\u03bd \u03c0\u03af\u03bd\u03b1\u03ba\u03b1 ''{0}''...  \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.SCHEMA_Text, "\u03a3\u03a7\u0397\u039c\u0391"},
                    {SQLAssistStrings_el.OnlyOneTable_Msg, "\u03a4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03b9\u03ae\u03b8\u03b7\u03ba\u03b1\u03bd \u03bf\u03b9 \u03b5\u03c0\u03b9\u03bb\u03bf\u03b3\u03ad\u03c2 \u03c0\u03b9\u03bd\u03ac\u03ba\u03c9\u03bd. \u039c\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03b5\u03c0\u03b9\u03bb\u03b5\u03b3\u03b5\u03af \u03bc\u03cc\u03bd\u03bf \u03ad\u03bd\u03b1\u03c2 \u03c0\u03af\u03bd\u03b1\u03ba\u03b1\u03c2 \u03b3\u03b9\u03b1 \u03bc\u03b9\u03b1 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 \u03c0\u03b1\u03c1\u03b5\u03bc\u03b2\u03bf\u03bb\u03ae\u03c2, \u03b5\u03bd\u03b7\u03bc\u03ad\u03c1\u03c9\u03c3\u03b7\u03c2 \u03ae \u03b4\u03b9\u03b1\u03b3\u03c1\u03b1\u03c6\u03ae\u03c2."},
                    {SQLAssistStrings_el.SelectTable_Label, "\u0395\u03c0\u03b9\u03bb\u03bf\u03b3\u03ae \u03c0\u03af\u03bd\u03b1\u03ba\u03b1:"},
                    {SQLAssistStrings_el.SelectTables_Label, "\u0395\u03c0\u03b9\u03bb\u03bf\u03b3\u03ae \u03c0\u03af\u03bd\u03b1\u03ba\u03b1(-\u03c9\u03bd):"},
                    {SQLAssistStrings_el.JoinPanel_Title, "\u03a3\u03c5\u03bd\u03b5\u03bd\u03ce\u03c3\u03c4\u03b5 \u03c4\u03bf\u03c5\u03c2 \u03c0\u03af\u03bd\u03b1\u03ba\u03b5\u03c2 \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03b4\u03b7\u03bb\u03ce\u03c3\u03b5\u03c4\u03b5 \u03c4\u03bf\u03bd \u03c4\u03c1\u03cc\u03c0\u03bf \u03bc\u03b5 \u03c4\u03bf\u03bd \u03bf\u03c0\u03bf\u03af\u03bf \u03c3\u03c5\u03c3\u03c7\u03b5\u03c4\u03af\u03b6\u03bf\u03bd\u03c4\u03b1\u03b9."},
                    {SQLAssistStrings_el.Alias_Button, "\u03a8\u03b5\u03c5\u03b4\u03ce\u03bd\u03c5\u03bc\u03bf"},
                    {SQLAssistStrings_el.Join_Button, "\u03a3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.Unjoin_Button, "\u0391\u03bd\u03b1\u03af\u03c1\u03b5\u03c3\u03b7 \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7\u03c2"},
                    {SQLAssistStrings_el.Options_Button, "\u0395\u03c0\u03b9\u03bb\u03bf\u03b3\u03ad\u03c2..."},
                    {SQLAssistStrings_el.Field_nn_Label, "\u03a3\u03c4\u03ae\u03bb\u03b5\u03c2 {0}: {1}, {2}({3})"},
                    {SQLAssistStrings_el.Joined_Msg, "\u03a3\u03c5\u03bd\u03b5\u03bd\u03ce\u03b8\u03b7\u03ba\u03b1\u03bd \u03bf\u03b9 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 ''{0}'' \u03ba\u03b1\u03b9 ''{1}''."},
                    {SQLAssistStrings_el.Unjoined_Msg, "\u0391\u03bd\u03b1\u03b9\u03c1\u03ad\u03b8\u03b7\u03ba\u03b5 \u03b7 \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7 \u03c4\u03c9\u03bd \u03c3\u03c4\u03b7\u03bb\u03ce\u03bd ''{0}'' \u03ba\u03b1\u03b9 ''{1}''."},
                    {SQLAssistStrings_el.SelectedJoin_Msg, "\u0395\u03c0\u03b9\u03bb\u03ad\u03c7\u03b8\u03b7\u03ba\u03b5 \u03b7 \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7 {0} \u03b1\u03c0\u03cc {1}."},
                    {SQLAssistStrings_el.ChangedOuterJoins_Msg, "\u0393\u03b9\u03b1 \u03cc\u03bb\u03b5\u03c2 \u03c4\u03b9\u03c2 \u03b5\u03be\u03c9\u03c4\u03b5\u03c1\u03b9\u03ba\u03ad\u03c2 \u03c3\u03c5\u03bd\u03b5\u03bd\u03ce\u03c3\u03b5\u03b9\u03c2 \u03bc\u03b5\u03c4\u03b1\u03be\u03cd \u03c4\u03c9\u03bd \u03c0\u03b9\u03bd\u03ac\u03ba\u03c9\u03bd ''{0}'' \u03ba\u03b1\u03b9 ''{1}'' \u03bf\u03c1\u03af\u03c3\u03c4\u03b7\u03ba\u03b5 \u03c4\u03bf \u03b5\u03af\u03b4\u03bf\u03c2 ''{2}''."},
                    {SQLAssistStrings_el.CannotJoinTwoFields_Msg, "\u039c\u03b9\u03b1 \u03c3\u03c4\u03ae\u03bb\u03b7 \u03b4\u03b5\u03bd \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c3\u03c5\u03bd\u03b5\u03bd\u03c9\u03b8\u03b5\u03af \u03bc\u03b5 \u03b4\u03cd\u03bf \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03c3\u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03b2\u03ac\u03c3\u03b7 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd."},
                    {SQLAssistStrings_el.CannotJoinDifferentFieldTypes_Msg, "\u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03c5\u03bd\u03b1\u03c4\u03ae \u03b7 \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7 \u03b4\u03cd\u03bf \u03c3\u03c4\u03b7\u03bb\u03ce\u03bd \u03b4\u03b9\u03b1\u03c6\u03bf\u03c1\u03b5\u03c4\u03b9\u03ba\u03ce\u03bd \u03b5\u03b9\u03b4\u03ce\u03bd \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd: ''{0}'' \u03ba\u03b1\u03b9 ''{1}''."},
                    {SQLAssistStrings_el.ClickJoin_Msg, "\u03a0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 '\u03a3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7' \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03b4\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03b7\u03b8\u03b5\u03af \u03bc\u03b9\u03b1 \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7."},
                    {SQLAssistStrings_el.none_Text, "<\u03c7\u03c9\u03c1\u03af\u03c2>"},
                    {SQLAssistStrings_el.innerjoin_Text, "\u0395\u03c3\u03c9\u03c4\u03b5\u03c1\u03b9\u03ba\u03ae \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7: \u03a3\u03c5\u03bc\u03c0\u03b5\u03c1\u03af\u03bb\u03b7\u03c8\u03b7 \u03bc\u03cc\u03bd\u03bf \u03c4\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd \u03cc\u03c0\u03bf\u03c5 \u03bf\u03b9 \u03c3\u03c5\u03bd\u03b5\u03bd\u03c9\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03c4\u03bf\u03c5 ''{0}'' \u03ba\u03b1\u03b9 \u03c4\u03bf\u03c5 ''{1}'' \u03ad\u03c7\u03bf\u03c5\u03bd \u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03c4\u03b9\u03bc\u03ae."},
                    {SQLAssistStrings_el.leftouterjoin_Text, "\u0391\u03c1\u03b9\u03c3\u03c4\u03b5\u03c1\u03ae \u03b5\u03be\u03c9\u03c4\u03b5\u03c1\u03b9\u03ba\u03ae \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7: \u03a3\u03c5\u03bc\u03c0\u03b5\u03c1\u03af\u03bb\u03b7\u03c8\u03b7 \u03cc\u03bb\u03c9\u03bd \u03c4\u03c9\u03bd \u03b5\u03b3\u03b3\u03c1\u03b1\u03c6\u03ce\u03bd \u03c4\u03bf\u03c5 ''{0}'' \u03ba\u03b1\u03b9 \u03bc\u03cc\u03bd\u03bf \u03c4\u03c9\u03bd \u03b5\u03b3\u03b3\u03c1\u03b1\u03c6\u03ce\u03bd \u03c4\u03bf\u03c5 ''{1}'' \u03cc\u03c0\u03bf\u03c5 \u03bf\u03b9 \u03c3\u03c5\u03bd\u03b5\u03bd\u03c9\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03ad\u03c7\u03bf\u03c5\u03bd \u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03c4\u03b9\u03bc\u03ae."},
                    {SQLAssistStrings_el.rightouterjoin_Text, "\u0394\u03b5\u03be\u03b9\u03ac \u03b5\u03be\u03c9\u03c4\u03b5\u03c1\u03b9\u03ba\u03ae \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7: \u03a3\u03c5\u03bc\u03c0\u03b5\u03c1\u03af\u03bb\u03b7\u03c8\u03b7 \u03cc\u03bb\u03c9\u03bd \u03c4\u03c9\u03bd \u03b5\u03b3\u03b3\u03c1\u03b1\u03c6\u03ce\u03bd \u03c4\u03bf\u03c5 ''{0}'' \u03ba\u03b1\u03b9 \u03bc\u03cc\u03bd\u03bf \u03c4\u03c9\u03bd \u03b5\u03b3\u03b3\u03c1\u03b1\u03c6\u03ce\u03bd \u03c4\u03bf\u03c5 ''{1}'' \u03cc\u03c0\u03bf\u03c5 \u03bf\u03b9 \u03c3\u03c5\u03bd\u03b5\u03bd\u03c9\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03ad\u03c7\u03bf\u03c5\u03bd \u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03c4\u03b9\u03bc\u03ae."},
                    {SQLAssistStrings_el.LeftOuterJoin_Text, "\u0391\u03c1\u03b9\u03c3\u03c4\u03b5\u03c1\u03ae \u03b5\u03be\u03c9\u03c4\u03b5\u03c1\u03b9\u03ba\u03ae \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.RightOuterJoin_Text, "\u0394\u03b5\u03be\u03b9\u03ac \u03b5\u03be\u03c9\u03c4\u03b5\u03c1\u03b9\u03ba\u03ae \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.InnerJoin_Text, "\u0395\u03c3\u03c9\u03c4\u03b5\u03c1\u03b9\u03ba\u03ae \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.FullOuterJoin_Text, "\u03a0\u03bb\u03ae\u03c1\u03b7\u03c2 \u03b5\u03be\u03c9\u03c4\u03b5\u03c1\u03b9\u03ba\u03ae \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.InnerJoinDesc_Text, "\u0395\u03c3\u03c9\u03c4\u03b5\u03c1\u03b9\u03ba\u03ae \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7: \u03a3\u03c5\u03bc\u03c0\u03b5\u03c1\u03af\u03bb\u03b7\u03c8\u03b7 \u03bc\u03cc\u03bd\u03bf \u03c4\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd \u03cc\u03c0\u03bf\u03c5 \u03bf\u03b9 \u03c3\u03c5\u03bd\u03b5\u03bd\u03c9\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03ba\u03b1\u03b9 \u03c4\u03c9\u03bd \u03b4\u03cd\u03bf \u03c0\u03b9\u03bd\u03ac\u03ba\u03c9\u03bd \u03ad\u03c7\u03bf\u03c5\u03bd \u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03c4\u03b9\u03bc\u03ae."},
                    {SQLAssistStrings_el.OuterJoinDesc_Text, "{0}: \u03a3\u03c5\u03bc\u03c0\u03b5\u03c1\u03af\u03bb\u03b7\u03c8\u03b7 \u039f\u039b\u03a9\u039d \u03c4\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd \u03c4\u03bf\u03c5 ''{1}'' \u03ba\u03b1\u03b9 \u03bc\u03cc\u03bd\u03bf \u03c4\u03c9\u03bd \u03c3\u03b5\u03b9\u03c1\u03ce\u03bd \u03c4\u03bf\u03c5 ''{2}'' \u03cc\u03c0\u03bf\u03c5 \u03bf\u03b9 \u03c3\u03c5\u03bd\u03b5\u03bd\u03c9\u03bc\u03ad\u03bd\u03b5\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03ad\u03c7\u03bf\u03c5\u03bd \u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03c4\u03b9\u03bc\u03ae."},
                    {SQLAssistStrings_el.JoinOptionsDialog_Title, "\u0399\u03b4\u03b9\u03cc\u03c4\u03b7\u03c4\u03b5\u03c2 \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7\u03c2"},
                    {SQLAssistStrings_el.One_Label, "1:"},
                    {SQLAssistStrings_el.Two_Label, "2:"},
                    {SQLAssistStrings_el.Three_Label, "3:"},
                    {SQLAssistStrings_el.ChooseTypeOfJoin_Label, "\u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c4\u03bf \u03b5\u03af\u03b4\u03bf\u03c2 \u03c3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7\u03c2 \u03c4\u03c9\u03bd \u03c3\u03c4\u03b7\u03bb\u03ce\u03bd ''{0}'' \u03ba\u03b1\u03b9 ''{1}'':"},
                    {SQLAssistStrings_el.ConnectToADatabase_Text, "\u03a3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03c3\u03b5 \u03b2\u03ac\u03c3\u03b7 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd"},
                    {SQLAssistStrings_el.Server_Label, "\u038c\u03bd\u03bf\u03bc\u03b1 \u03b2\u03ac\u03c3\u03b7\u03c2 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd:"},
                    {SQLAssistStrings_el.Login_Label, "\u03a4\u03b1\u03c5\u03c4\u03cc\u03c4\u03b7\u03c4\u03b1 \u03c7\u03c1\u03ae\u03c3\u03c4\u03b7:"},
                    {SQLAssistStrings_el.Password_Label, "\u039a\u03c9\u03b4\u03b9\u03ba\u03cc\u03c2 \u03c0\u03c1\u03cc\u03c3\u03b2\u03b1\u03c3\u03b7\u03c2:"},
                    {SQLAssistStrings_el.Driver_Label, "\u03a0\u03b5\u03c1\u03b9\u03b3\u03c1\u03b1\u03c6\u03ae \u03c0\u03c1\u03bf\u03b3\u03c1\u03ac\u03bc\u03bc\u03b1\u03c4\u03bf\u03c2 \u03bf\u03b4\u03ae\u03b3\u03b7\u03c3\u03b7\u03c2:"},
                    {SQLAssistStrings_el.OtherDriver_Label, "\u038c\u03bd\u03bf\u03bc\u03b1 \u03ba\u03bb\u03ac\u03c3\u03b7\u03c2:"},
                    {SQLAssistStrings_el.Other_Text, "\u0386\u03bb\u03bb\u03bf"},
                    {SQLAssistStrings_el.Connect_Button, "\u03a3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7"},
                    {SQLAssistStrings_el.Disconnect_Button, "\u0391\u03c0\u03bf\u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7"},
                    {SQLAssistStrings_el.ConnectingTo_Msg, "\u03a3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03c3\u03c4\u03bf ''{0}''... \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.RetrievingDatabaseDetails_Msg, "\u0391\u03bd\u03ac\u03ba\u03c4\u03b7\u03c3\u03b7 \u03bb\u03b5\u03c0\u03c4\u03bf\u03bc\u03b5\u03c1\u03b5\u03b9\u03ce\u03bd \u03b2\u03ac\u03c3\u03b7\u03c2 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd... \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.NoTables_Msg, "\u0397 \u03b2\u03ac\u03c3\u03b7 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd ''{0}'' \u03b4\u03b5\u03bd \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03c0\u03af\u03bd\u03b1\u03ba\u03b5\u03c2. \u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03bc\u03b9\u03b1 \u03b2\u03ac\u03c3\u03b7 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd \u03c0\u03bf\u03c5 \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03c4\u03bf\u03c5\u03bb\u03ac\u03c7\u03b9\u03c3\u03c4\u03bf\u03bd \u03ad\u03bd\u03b1\u03bd \u03c0\u03af\u03bd\u03b1\u03ba\u03b1 \u03ba\u03b1\u03b9 \u03c0\u03c1\u03bf\u03c3\u03c0\u03b1\u03b8\u03ae\u03c3\u03c4\u03b5 \u03be\u03b1\u03bd\u03ac."},
                    {SQLAssistStrings_el.NoColumns_Msg, "\u039f \u03c0\u03af\u03bd\u03b1\u03ba\u03b1\u03c2 ''{0}'' \u03b4\u03b5\u03bd \u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2. \u03a4\u03c1\u03bf\u03c0\u03bf\u03c0\u03bf\u03b9\u03ae\u03b8\u03b7\u03ba\u03b1\u03bd \u03bf\u03b9 \u03b5\u03c0\u03b9\u03bb\u03bf\u03b3\u03ad\u03c2 \u03c0\u03b9\u03bd\u03ac\u03ba\u03c9\u03bd. \u0392\u03b5\u03b2\u03b1\u03b9\u03c9\u03b8\u03b5\u03af\u03c4\u03b5 \u03cc\u03c4\u03b9 \u03b7 \u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03bc\u03b5 \u03c4\u03b7 \u03b2\u03ac\u03c3\u03b7 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd \u03b4\u03b5\u03bd \u03ad\u03c7\u03b5\u03b9 \u03c4\u03b5\u03c1\u03bc\u03b1\u03c4\u03b9\u03c3\u03c4\u03b5\u03af \u03ba\u03b1\u03b9 \u03c0\u03c1\u03bf\u03c3\u03c0\u03b1\u03b8\u03ae\u03c3\u03c4\u03b5 \u03be\u03b1\u03bd\u03ac."},
                    {SQLAssistStrings_el.ConnectionSuccessful_Msg, "\u0395\u03c0\u03b9\u03c4\u03c5\u03c7\u03ae\u03c2 \u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03c3\u03c4\u03bf\u03bd \u03b5\u03be\u03c5\u03c0\u03b7\u03c1\u03b5\u03c4\u03b7\u03c4\u03ae ''{0}''... \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.RetrievingSchemaDetails_Msg, "\u0391\u03bd\u03ac\u03ba\u03c4\u03b7\u03c3\u03b7 \u03bb\u03b5\u03c0\u03c4\u03bf\u03bc\u03b5\u03c1\u03b5\u03b9\u03ce\u03bd \u03b3\u03b9\u03b1 \u03c4\u03bf \u03c3\u03c7\u03ae\u03bc\u03b1 ''{0}''... \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.RetrievingSchemas_Msg, "\u0391\u03bd\u03ac\u03ba\u03c4\u03b7\u03c3\u03b7 \u03c3\u03c7\u03ae\u03bc\u03b1\u03c4\u03bf\u03c2(-\u03c9\u03bd)... \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.EnterInfo_Msg, "\u039a\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03ae\u03c3\u03c4\u03b5 \u03c4\u03b9\u03c2 \u03b1\u03c0\u03b1\u03b9\u03c4\u03bf\u03cd\u03bc\u03b5\u03bd\u03b5\u03c2 \u03c0\u03bb\u03b7\u03c1\u03bf\u03c6\u03bf\u03c1\u03af\u03b5\u03c2 \u03ba\u03b1\u03b9 \u03c0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 '\u03a3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7' \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03be\u03b5\u03ba\u03b9\u03bd\u03ae\u03c3\u03b5\u03c4\u03b5."},
                    {SQLAssistStrings_el.SchemaDialog_Title, "\u03a3\u03c7\u03ae\u03bc\u03b1(\u03c4\u03b1) \u03b3\u03b9\u03b1 \u03c0\u03c1\u03bf\u03b2\u03bf\u03bb\u03ae"},
                    {SQLAssistStrings_el.EnterSchema_Label, "\u039a\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03ae\u03c3\u03c4\u03b5 \u03c4\u03bf \u03cc\u03bd\u03bf\u03bc\u03b1 \u03ae \u03c4\u03b1 \u03bf\u03bd\u03cc\u03bc\u03b1\u03c4\u03b1 \u03c4\u03c9\u03bd \u03c3\u03c7\u03b7\u03bc\u03ac\u03c4\u03c9\u03bd \u03c0\u03bf\u03c5 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03c0\u03c1\u03bf\u03b2\u03bb\u03b7\u03b8\u03bf\u03cd\u03bd:"},
                    {SQLAssistStrings_el.TableNamePatternDialog_Title, "\u03a6\u03af\u03bb\u03c4\u03c1\u03bf \u03bf\u03bd\u03bf\u03bc\u03ac\u03c4\u03c9\u03bd \u03c0\u03b9\u03bd\u03ac\u03ba\u03c9\u03bd"},
                    {SQLAssistStrings_el.EnterTableNamePattern_Label, "\u039a\u03b1\u03c4\u03b1\u03c7\u03c9\u03c1\u03ae\u03c3\u03c4\u03b5 \u03c4\u03bf \u03c6\u03af\u03bb\u03c4\u03c1\u03bf \u03bf\u03bd\u03bf\u03bc\u03ac\u03c4\u03c9\u03bd \u03c0\u03b9\u03bd\u03ac\u03ba\u03c9\u03bd \u03c0\u03bf\u03c5 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03c7\u03c1\u03b7\u03c3\u03b9\u03bc\u03bf\u03c0\u03bf\u03b9\u03b7\u03b8\u03b5\u03af:"},
                    {SQLAssistStrings_el.NoteTableNamePattern_Label, "\u03a3\u03b7\u03bc\u03b5\u03af\u03c9\u03c3\u03b7: \u0397 \u03c4\u03c1\u03ad\u03c7\u03bf\u03c5\u03c3\u03b1 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 SQL \u03b8\u03b1 \u03c7\u03b1\u03b8\u03b5\u03af."},
                    {SQLAssistStrings_el.TableType_Label, "\u0395\u03af\u03b4\u03bf\u03c2 \u03c0\u03af\u03bd\u03b1\u03ba\u03b1"},
                    {SQLAssistStrings_el.DataTypeMappingPanel_Title, "\u0391\u03bb\u03bb\u03ac\u03be\u03c4\u03b5 \u03c4\u03b7\u03bd \u03b1\u03bd\u03c4\u03b9\u03c3\u03c4\u03bf\u03af\u03c7\u03b9\u03c3\u03b7 \u03b5\u03b9\u03b4\u03ce\u03bd \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd \u03b3\u03b9\u03b1 \u03c4\u03b1 \u03b1\u03c0\u03bf\u03c4\u03b5\u03bb\u03ad\u03c3\u03bc\u03b1\u03c4\u03b1 SQL (\u03c0\u03c1\u03bf\u03b1\u03b9\u03c1\u03b5\u03c4\u03b9\u03ba\u03ac)."},
                    {SQLAssistStrings_el.DataTypeMappingPanel_Label, "\u0394\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03b5\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03ba\u03b1\u03b9 \u03b5\u03af\u03b4\u03b7 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd \u03b3\u03b9\u03b1 \u03b5\u03ba \u03bd\u03ad\u03bf\u03c5 \u03b1\u03bd\u03c4\u03b9\u03c3\u03c4\u03bf\u03af\u03c7\u03b9\u03c3\u03b7:"},
                    {SQLAssistStrings_el.CurrentDataType_Text, "\u03a4\u03c1\u03ad\u03c7\u03bf\u03bd \u03b5\u03af\u03b4\u03bf\u03c2 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd"},
                    {SQLAssistStrings_el.NewDataType_Text, "\u0391\u03bd\u03c4\u03b9\u03c3\u03c4\u03bf\u03af\u03c7\u03b9\u03c3\u03b7 \u03bc\u03b5 \u03bd\u03ad\u03bf \u03b5\u03af\u03b4\u03bf\u03c2 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd"},
                    {SQLAssistStrings_el.Welcome_Text, "\u039a\u03b1\u03bb\u03c9\u03c3\u03bf\u03c1\u03af\u03c3\u03b1\u03c4\u03b5"},
                    {SQLAssistStrings_el.Logon_Text, "\u03a3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03c7\u03c1\u03ae\u03c3\u03c4\u03b7"},
                    {SQLAssistStrings_el.Finish_Text, "\u039f\u03bb\u03bf\u03ba\u03bb\u03ae\u03c1\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.Join_Text, "\u03a3\u03c5\u03bd\u03ad\u03bd\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.Fields_Text, "\u03a3\u03c4\u03ae\u03bb\u03b5\u03c2"},
                    {SQLAssistStrings_el.Sort_Text, "\u03a4\u03b1\u03be\u03b9\u03bd\u03cc\u03bc\u03b7\u03c3\u03b7"},
                    {SQLAssistStrings_el.Tables_Text, "\u03a0\u03af\u03bd\u03b1\u03ba\u03b5\u03c2"},
                    {SQLAssistStrings_el.Condition_Text, "\u03a3\u03c5\u03bd\u03b8\u03ae\u03ba\u03b7"},
                    {SQLAssistStrings_el.Mapping_Text, "\u0391\u03bd\u03c4\u03b9\u03c3\u03c4\u03bf\u03af\u03c7\u03b9\u03c3\u03b7"},
                    {SQLAssistStrings_el.SaveStatement_Title, "\u0391\u03c0\u03bf\u03b8\u03ae\u03ba\u03b5\u03c5\u03c3\u03b7 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7\u03c2 SQL"},
                    {SQLAssistStrings_el.Welcome_Msg, "\u039a\u03b1\u03bb\u03c9\u03c3\u03bf\u03c1\u03af\u03c3\u03b1\u03c4\u03b5 \u03c3\u03c4\u03bf\u03bd \u039f\u03b4\u03b7\u03b3\u03cc {0}, \u03bf \u03bf\u03c0\u03bf\u03af\u03bf\u03c2 \u03b1\u03c0\u03bf\u03c4\u03b5\u03bb\u03b5\u03af \u03c4\u03bf\u03bd \u03c0\u03b9\u03bf \u03b5\u03cd\u03ba\u03bf\u03bb\u03bf \u03ba\u03b1\u03b9 \u03c4\u03bf\u03bd \u03c0\u03b9\u03bf \u03b3\u03c1\u03ae\u03b3\u03bf\u03c1\u03bf \u03c4\u03c1\u03cc\u03c0\u03bf \u03b3\u03b9\u03b1 \u03c4\u03b7 \u03b4\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03af\u03b1 \u03c0\u03c1\u03bf\u03c3\u03b1\u03c1\u03bc\u03bf\u03c3\u03bc\u03ad\u03bd\u03c9\u03bd \u03c0\u03c1\u03bf\u03c4\u03ac\u03c3\u03b5\u03c9\u03bd SQL. \n \n\u0391\u03c5\u03c4\u03cc\u03c2 \u03bf \u03bf\u03b4\u03b7\u03b3\u03cc\u03c2 \u03b8\u03b1 \u03c3\u03b1\u03c2 \u03ba\u03b1\u03b8\u03bf\u03b4\u03b7\u03b3\u03ae\u03c3\u03b5\u03b9 \u03c3\u03b5 \u03cc\u03bb\u03b1 \u03c4\u03b1 \u03b1\u03c0\u03b1\u03c1\u03b1\u03af\u03c4\u03b7\u03c4\u03b1 \u03b2\u03ae\u03bc\u03b1\u03c4\u03b1 \u03b3\u03b9\u03b1 \u03c4\u03b7 \u03b4\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03af\u03b1 \u03bc\u03b9\u03b1\u03c2 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7\u03c2 SQL. \n \n\u0393\u03b9\u03b1 \u03bd\u03b1 \u03be\u03b5\u03ba\u03b9\u03bd\u03ae\u03c3\u03b5\u03c4\u03b5, \u03c0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 \u0395\u03c0\u03cc\u03bc\u03b5\u03bd\u03bf. \n \n \n \n \n"},
                    {SQLAssistStrings_el.Finish_Msg, "\u03a3\u03c5\u03b3\u03c7\u03b1\u03c1\u03b7\u03c4\u03ae\u03c1\u03b9\u03b1 \u03b3\u03b9\u03b1 \u03c4\u03b7\u03bd \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ae \u03b4\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03af\u03b1 \u03c4\u03b7\u03c2 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7\u03c2 SQL \u03c3\u03b1\u03c2! \n \n\u0393\u03b9\u03b1 \u03bd\u03b1 \u03b4\u03b5\u03af\u03c4\u03b5 \u03c4\u03b7\u03bd \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 SQL \u03c0\u03bf\u03c5 \u03b4\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03ae\u03c3\u03b1\u03c4\u03b5, \u03c0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 \u03c4\u03b7\u03bd \u03ba\u03b1\u03c1\u03c4\u03ad\u03bb\u03b1 'SQL'. \n \n \n \n \n \n \n \n"},
                    {SQLAssistStrings_el.FinishNoConnection_Msg, "\u0394\u03b5\u03bd \u03b4\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03ae\u03b8\u03b7\u03ba\u03b5 \u03b7 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 SQL. \n \n\u0394\u03b5\u03bd \u03b5\u03af\u03c7\u03b1\u03c4\u03b5 \u03c3\u03c5\u03bd\u03b4\u03b5\u03b8\u03b5\u03af \u03c3\u03b5 \u03b2\u03ac\u03c3\u03b7 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd. \n \n\u0395\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03c4\u03b5 \u03c3\u03c4\u03b7\u03bd \u03ba\u03b1\u03c1\u03c4\u03ad\u03bb\u03b1 '\u03a3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03c7\u03c1\u03ae\u03c3\u03c4\u03b7' \u03ba\u03b1\u03b9 \u03c3\u03c5\u03bd\u03b4\u03b5\u03b8\u03b5\u03af\u03c4\u03b5 \u03c3\u03b5 \u03bc\u03b9\u03b1 \u03b2\u03ac\u03c3\u03b7 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd. \n \n \n \n \n"},
                    {SQLAssistStrings_el.FinishNoTables_Msg, "\u0394\u03b5\u03bd \u03b4\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03ae\u03b8\u03b7\u03ba\u03b5 \u03b7 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 SQL. \n \n\u0394\u03b5\u03bd \u03b5\u03c0\u03b9\u03bb\u03ad\u03be\u03b1\u03c4\u03b5 \u03ba\u03b1\u03bd\u03ad\u03bd\u03b1\u03bd \u03c0\u03af\u03bd\u03b1\u03ba\u03b1. \n \n\u0395\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03c4\u03b5 \u03c3\u03c4\u03b7\u03bd \u03ba\u03b1\u03c1\u03c4\u03ad\u03bb\u03b1 '\u03a0\u03af\u03bd\u03b1\u03ba\u03b5\u03c2' \u03ba\u03b1\u03b9 \u03b5\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03ad\u03bd\u03b1\u03bd \u03c0\u03af\u03bd\u03b1\u03ba\u03b1. \n \n \n \n \n"},
                    {SQLAssistStrings_el.FinishInvalidSQL_Msg, "\u0397 \u03c0\u03c1\u03cc\u03c4\u03b1\u03c3\u03b7 SQL \u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03ad\u03b3\u03ba\u03c5\u03c1\u03b7. \n \n\u03a0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 '< \u03a0\u03af\u03c3\u03c9' \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b9\u03c2 \u03c0\u03c1\u03bf\u03b7\u03b3\u03bf\u03cd\u03bc\u03b5\u03bd\u03b5\u03c2 \u03ba\u03b1\u03c1\u03c4\u03ad\u03bb\u03b5\u03c2 \u03ce\u03c3\u03c4\u03b5 \u03bd\u03b1 \u03b4\u03b9\u03bf\u03c1\u03b8\u03ce\u03c3\u03b5\u03c4\u03b5 \u03c4\u03bf \u03c3\u03c6\u03ac\u03bb\u03bc\u03b1. \n \n \n \n \n"},
                    {SQLAssistStrings_el.LoadingHelp_Msg, "\u03a6\u03cc\u03c1\u03c4\u03c9\u03c3\u03b7 \u03b1\u03c1\u03c7\u03b5\u03af\u03bf\u03c5 \u03b2\u03bf\u03ae\u03b8\u03b5\u03b9\u03b1\u03c2 ''{0}''... \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.ApplicationNoHelp_Msg, "\u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03c5\u03bd\u03b1\u03c4\u03ae \u03b7 \u03c0\u03b1\u03c1\u03bf\u03c5\u03c3\u03af\u03b1\u03c3\u03b7 \u03b2\u03bf\u03ae\u03b8\u03b5\u03b9\u03b1\u03c2 \u03cc\u03c4\u03b1\u03bd \u03b5\u03ba\u03c4\u03b5\u03bb\u03b5\u03af\u03c4\u03b1\u03b9 \u03c9\u03c2 \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae. \u0391\u03bd\u03b1\u03c4\u03c1\u03ad\u03be\u03c4\u03b5 \u03c3\u03c4\u03bf \u03b1\u03c1\u03c7\u03b5\u03af\u03bf ''{0}'' \u03b3\u03b9\u03b1 \u03b2\u03bf\u03ae\u03b8\u03b5\u03b9\u03b1."},
                    {SQLAssistStrings_el.ClosingConnection_Msg, "\u03a4\u03b5\u03c1\u03bc\u03b1\u03c4\u03af\u03b6\u03b5\u03c4\u03b1\u03b9 \u03b7 \u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03bc\u03b5 \u03c4\u03bf\u03bd \u03b5\u03be\u03c5\u03c0\u03b7\u03c1\u03b5\u03c4\u03b7\u03c4\u03ae ''{0}''... \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.UseFieldsTab_Msg, "\u03a0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 \u03c4\u03b7\u03bd \u03ba\u03b1\u03c1\u03c4\u03ad\u03bb\u03b1 '\u03a3\u03c4\u03ae\u03bb\u03b5\u03c2' \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03bb\u03ad\u03be\u03b5\u03c4\u03b5 \u03c4\u03b9\u03c2 \u03c3\u03c4\u03ae\u03bb\u03b5\u03c2 \u03c0\u03bf\u03c5 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03c3\u03c5\u03bc\u03c0\u03b5\u03c1\u03b9\u03bb\u03ac\u03b2\u03b5\u03c4\u03b5 \u03ba\u03b1\u03b9 \u03bd\u03b1 \u03c4\u03b9\u03c2 \u03ba\u03ac\u03bd\u03b5\u03c4\u03b5 \u03b4\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03b5\u03c2 \u03b3\u03b9\u03b1 \u03c4\u03b1\u03be\u03b9\u03bd\u03cc\u03bc\u03b7\u03c3\u03b7."},
                    {SQLAssistStrings_el.SelectOneTable_Msg, "\u03a0\u03c1\u03ad\u03c0\u03b5\u03b9 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03bb\u03ad\u03be\u03b5\u03c4\u03b5 \u03c4\u03bf\u03c5\u03bb\u03ac\u03c7\u03b9\u03c3\u03c4\u03bf\u03bd \u03ad\u03bd\u03b1\u03bd \u03c0\u03af\u03bd\u03b1\u03ba\u03b1 \u03b1\u03c0\u03cc \u03c4\u03b7\u03bd \u03ba\u03b1\u03c1\u03c4\u03ad\u03bb\u03b1 '\u03a0\u03af\u03bd\u03b1\u03ba\u03b5\u03c2' \u03c0\u03c1\u03b9\u03bd \u03c3\u03c5\u03bd\u03b5\u03c7\u03af\u03c3\u03b5\u03c4\u03b5."},
                    {SQLAssistStrings_el.AlreadyConnected_Msg, "\u0395\u03af\u03c3\u03c4\u03b5 \u03ae\u03b4\u03b7 \u03c3\u03c5\u03bd\u03b4\u03b5\u03b4\u03b5\u03bc\u03ad\u03bd\u03bf\u03c2 \u03c3\u03c4\u03bf\u03bd \u03b5\u03be\u03c5\u03c0\u03b7\u03c1\u03b5\u03c4\u03b7\u03c4\u03ae ''{0}''. \u0394\u03b5\u03bd \u03bc\u03c0\u03bf\u03c1\u03b5\u03af\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03af\u03c3\u03c4\u03b5 \u03c3\u03c5\u03bd\u03b4\u03b5\u03b4\u03b5\u03bc\u03ad\u03bd\u03bf\u03c2 \u03c3\u03b5 \u03c0\u03b5\u03c1\u03b9\u03c3\u03c3\u03cc\u03c4\u03b5\u03c1\u03b5\u03c2 \u03b1\u03c0\u03cc \u03bc\u03af\u03b1 \u03b2\u03ac\u03c3\u03b5\u03b9\u03c2 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd \u03c4\u03b1\u03c5\u03c4\u03cc\u03c7\u03c1\u03bf\u03bd\u03b1."},
                    {SQLAssistStrings_el.Disconnect_Msg, "\u03a0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 ''\u0391\u03c0\u03bf\u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7'' \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03b1\u03c0\u03bf\u03c3\u03c5\u03bd\u03b4\u03b5\u03b8\u03b5\u03af\u03c4\u03b5 \u03b1\u03c0\u03cc \u03c4\u03bf\u03bd \u03b5\u03be\u03c5\u03c0\u03b7\u03c1\u03b5\u03c4\u03b7\u03c4\u03ae ''{0}''."},
                    {SQLAssistStrings_el.OneMomentPlease_Msg, "\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5..."},
                    {SQLAssistStrings_el.Close_Button, "\u039a\u03bb\u03b5\u03af\u03c3\u03b9\u03bc\u03bf"},
                    {SQLAssistStrings_el.SaveResults_Title, "\u0391\u03c0\u03bf\u03b8\u03ae\u03ba\u03b5\u03c5\u03c3\u03b7 \u03b1\u03c0\u03bf\u03c4\u03b5\u03bb\u03b5\u03c3\u03bc\u03ac\u03c4\u03c9\u03bd SQL"},
                    {SQLAssistStrings_el.Refresh_Button, "\u0391\u03bd\u03b1\u03bd\u03ad\u03c9\u03c3\u03b7"},
                    {SQLAssistStrings_el.DatabaseURL_Label, "\u0394\u03b9\u03b5\u03cd\u03b8\u03c5\u03bd\u03c3\u03b7 URL \u03b2\u03ac\u03c3\u03b7\u03c2 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd:"},
                    {SQLAssistStrings_el.URL_Text, "URL"},
                    {SQLAssistStrings_el.host_Text, "\u03c3\u03cd\u03c3\u03c4\u03b7\u03bc\u03b1"},
                    {SQLAssistStrings_el.port_Text, "\u03b8\u03cd\u03c1\u03b1"},
                    {SQLAssistStrings_el.database_Text, "\u03b2\u03ac\u03c3\u03b7 \u03b4\u03b5\u03b4\u03bf\u03bc\u03ad\u03bd\u03c9\u03bd"},
                    {SQLAssistStrings_el.leftBracket_Char, "["},
                    {SQLAssistStrings_el.rightBracket_Char, "]"},
                    {SQLAssistStrings_el.ShowAllSchemas_Button, "\u03a0\u03c1\u03bf\u03b2\u03bf\u03bb\u03ae \u03cc\u03bb\u03c9\u03bd"},
                    {SQLAssistStrings_el.SpecifyVariableValues_Title, "\u039a\u03b1\u03b8\u03bf\u03c1\u03b9\u03c3\u03bc\u03cc\u03c2 \u03c4\u03b9\u03bc\u03ae(-\u03ce\u03bd) {0}"},
                    {SQLAssistStrings_el.SpecifyVariableValues_Label, "\u039a\u03b1\u03b8\u03bf\u03c1\u03b9\u03c3\u03bc\u03cc\u03c2 \u03c4\u03b7\u03c2/\u03c4\u03c9\u03bd \u03c4\u03b9\u03bc\u03ae\u03c2(-\u03ce\u03bd) {0} \u03c0\u03bf\u03c5 \u03b8\u03b1 \u03c7\u03c1\u03b7\u03c3\u03b9\u03bc\u03bf\u03c0\u03bf\u03b9\u03b7\u03b8\u03bf\u03cd\u03bd"},
                    {SQLAssistStrings_el.SchemasPanel_Title, "\u0395\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c4\u03b1 \u03c3\u03c7\u03ae\u03bc\u03b1\u03c4\u03b1 \u03c0\u03bf\u03c5 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03be\u03b5\u03c4\u03ac\u03c3\u03b5\u03c4\u03b5."},
                    {SQLAssistStrings_el.SchemasAvailable_Label, "\u0394\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03b1 \u03c3\u03c7\u03ae\u03bc\u03b1\u03c4\u03b1:"},
                    {SQLAssistStrings_el.SchemasSelected_Label, "\u0395\u03c0\u03b9\u03bb\u03b5\u03b3\u03bc\u03ad\u03bd\u03b1 \u03c3\u03c7\u03ae\u03bc\u03b1\u03c4\u03b1:"},
                    {SQLAssistStrings_el.Name_Text, "\u038c\u03bd\u03bf\u03bc\u03b1"},
                    {SQLAssistStrings_el.Variable_Text, "\u039c\u03b5\u03c4\u03b1\u03b2\u03bb\u03b7\u03c4\u03ae"},
                    {SQLAssistStrings_el.Parameter_Text, "\u03a0\u03b1\u03c1\u03ac\u03bc\u03b5\u03c4\u03c1\u03bf\u03c2"},
                    {SQLAssistStrings_el.Disable_JIT, "\u0391\u03c0\u03b5\u03bd\u03b5\u03c1\u03b3\u03bf\u03c0\u03bf\u03b9\u03ae\u03c3\u03c4\u03b5 \u03c4\u03bf \u03bc\u03b5\u03c4\u03b1\u03b3\u03bb\u03c9\u03c4\u03c4\u03b9\u03c3\u03c4\u03ae JIT \u03ba\u03b1\u03b9 \u03b5\u03c0\u03b1\u03bd\u03b5\u03ba\u03ba\u03b9\u03bd\u03ae\u03c3\u03c4\u03b5 \u03c4\u03bf \u03c0\u03c1\u03cc\u03b3\u03c1\u03b1\u03bc\u03bc\u03b1 \u03c0\u03bb\u03bf\u03ae\u03b3\u03b7\u03c3\u03b7\u03c2."},
                    {SQLAssistStrings_el.Clear_CLASSPATH, "\u0391\u03bd\u03b1\u03ba\u03b1\u03b8\u03bf\u03c1\u03af\u03c3\u03c4\u03b5 \u03c4\u03b7\u03bd \u03c4\u03b9\u03bc\u03ae \u03c4\u03b7\u03c2 \u03bc\u03b5\u03c4\u03b1\u03b2\u03bb\u03b7\u03c4\u03ae\u03c2 \u03c0\u03b5\u03c1\u03b9\u03b2\u03ac\u03bb\u03bb\u03bf\u03bd\u03c4\u03bf\u03c2 CLASSPATH \u03c3\u03b5 NULL."},
                    {SQLAssistStrings_el.is_exactlyEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03b1\u03ba\u03c1\u03b9\u03b2\u03ce\u03c2 \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5"},
                    {SQLAssistStrings_el.is_notEqualTo_Text, "\u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5"},
                    {SQLAssistStrings_el.is_after_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03c4\u03ac \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.is_afterEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03c4\u03ac \u03b1\u03c0\u03cc \u03ae \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5"},
                    {SQLAssistStrings_el.is_before_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c0\u03c1\u03b9\u03bd \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.is_beforeEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c0\u03c1\u03b9\u03bd \u03b1\u03c0\u03cc \u03ae \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5"},
                    {SQLAssistStrings_el.is_between_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03c4\u03b1\u03be\u03cd"},
                    {SQLAssistStrings_el.contain_theCharacters_Text, "\u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03bf\u03c5\u03bd \u03c4\u03bf(-\u03c5\u03c2) \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.start_withTheCharacters_Text, "\u03b1\u03c1\u03c7\u03af\u03b6\u03bf\u03c5\u03bd \u03bc\u03b5 \u03c4\u03bf(-\u03c5\u03c2) \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.end_withTheCharacters_Text, "\u03c4\u03b5\u03bb\u03b5\u03b9\u03ce\u03bd\u03bf\u03c5\u03bd \u03bc\u03b5 \u03c4\u03bf(-\u03c5\u03c2) \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.is_blank_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03ba\u03b5\u03bd\u03ae"},
                    {SQLAssistStrings_el.is_notBlank_Text, "\u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03ba\u03b5\u03bd\u03ae"},
                    {SQLAssistStrings_el.is_greaterThan_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03b3\u03b1\u03bb\u03cd\u03c4\u03b5\u03c1\u03b7 \u03b1\u03c0\u03cc (>)"},
                    {SQLAssistStrings_el.is_greaterEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03b3\u03b1\u03bb\u03cd\u03c4\u03b5\u03c1\u03b7 \u03b1\u03c0\u03cc \u03ae \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5 (>=)"},
                    {SQLAssistStrings_el.is_lessThan_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b9\u03ba\u03c1\u03cc\u03c4\u03b5\u03c1\u03b7 \u03b1\u03c0\u03cc (<)"},
                    {SQLAssistStrings_el.is_lessEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b9\u03ba\u03c1\u03cc\u03c4\u03b5\u03c1\u03b7 \u03b1\u03c0\u03cc \u03ae \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5 (<=)"},
                    {SQLAssistStrings_el.is_onDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03c4\u03b7\u03bd(\u03c3\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.is_notOnDate_Text, "\u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03c4\u03b7\u03bd \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1"},
                    {SQLAssistStrings_el.is_afterDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03c4\u03ac \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.is_onAfterDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03c4\u03b7(\u03c3\u03c4\u03b9\u03c2) \u03ae \u03bc\u03b5\u03c4\u03ac \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.is_beforeDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c0\u03c1\u03b9\u03bd \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.is_onBeforeDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03c4\u03b7(\u03c3\u03c4\u03b9\u03c2) \u03ae \u03c0\u03c1\u03b9\u03bd \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.is_equalMonth_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5 \u03c4\u03bf \u03bc\u03ae\u03bd\u03b1"},
                    {SQLAssistStrings_el.is_equalDay_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5 \u03c4\u03b7\u03bd \u03b7\u03bc\u03ad\u03c1\u03b1"},
                    {SQLAssistStrings_el.is_equalYear_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03af\u03b4\u03b9\u03b1 \u03bc\u03b5 \u03c4\u03bf \u03ad\u03c4\u03bf\u03c2"},
                    {SQLAssistStrings_el.is_atTimes_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03ce\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.is_notAtTime_Text, "\u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03b7\u03bd \u03ce\u03c1\u03b1"},
                    {SQLAssistStrings_el.is_atLaterTime_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03b5 \u03bc\u03b5\u03c4\u03b1\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.is_atSameLaterTime_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03ce\u03c1\u03b1 \u03ae \u03c3\u03b5 \u03bc\u03b5\u03c4\u03b1\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.is_atEarlierTime_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03b5 \u03c0\u03c1\u03bf\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.is_atSameEarlierTime_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03ce\u03c1\u03b1 \u03ae \u03c3\u03b5 \u03c0\u03c1\u03bf\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.are_exactlyEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03b1\u03ba\u03c1\u03b9\u03b2\u03ce\u03c2 \u03af\u03b4\u03b9\u03b5\u03c2 \u03bc\u03b5"},
                    {SQLAssistStrings_el.are_notEqualTo_Text, "\u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03af\u03b4\u03b9\u03b5\u03c2 \u03bc\u03b5"},
                    {SQLAssistStrings_el.are_after_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03c4\u03ac \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.are_afterEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03c4\u03ac \u03b1\u03c0\u03cc \u03ae \u03af\u03b4\u03b9\u03b5\u03c2 \u03bc\u03b5"},
                    {SQLAssistStrings_el.are_before_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c0\u03c1\u03b9\u03bd \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.are_beforeEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c0\u03c1\u03b9\u03bd \u03b1\u03c0\u03cc \u03ae \u03af\u03b4\u03b9\u03b5\u03c2 \u03bc\u03b5"},
                    {SQLAssistStrings_el.are_between_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03c4\u03b1\u03be\u03cd"},
                    {SQLAssistStrings_el.are_blank_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03ba\u03b5\u03bd\u03ad\u03c2"},
                    {SQLAssistStrings_el.are_notBlank_Text, "\u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03ba\u03b5\u03bd\u03ad\u03c2"},
                    {SQLAssistStrings_el.are_greaterThan_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03b3\u03b1\u03bb\u03cd\u03c4\u03b5\u03c1\u03b5\u03c2 \u03b1\u03c0\u03cc (>)"},
                    {SQLAssistStrings_el.are_greaterEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03b3\u03b1\u03bb\u03cd\u03c4\u03b5\u03c1\u03b5\u03c2 \u03b1\u03c0\u03cc \u03ae \u03af\u03b4\u03b9\u03b5\u03c2 \u03bc\u03b5 (>=)"},
                    {SQLAssistStrings_el.are_lessThan_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b9\u03ba\u03c1\u03cc\u03c4\u03b5\u03c1\u03b5\u03c2 \u03b1\u03c0\u03cc (<)"},
                    {SQLAssistStrings_el.are_lessEqualTo_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b9\u03ba\u03c1\u03cc\u03c4\u03b5\u03c1\u03b5\u03c2 \u03b1\u03c0\u03cc \u03ae \u03af\u03b4\u03b9\u03b5\u03c2 \u03bc\u03b5 (<=)"},
                    {SQLAssistStrings_el.are_onDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03c4\u03b7\u03bd(\u03c3\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.are_notOnDate_Text, "\u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03c4\u03b7\u03bd \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1"},
                    {SQLAssistStrings_el.are_afterDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03bc\u03b5\u03c4\u03ac \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.are_onAfterDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03c4\u03b7(\u03c3\u03c4\u03b9\u03c2) \u03ae \u03bc\u03b5\u03c4\u03ac \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.are_beforeDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c0\u03c1\u03b9\u03bd \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.are_onBeforeDates_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03c4\u03b7(\u03c3\u03c4\u03b9\u03c2) \u03ae \u03c0\u03c1\u03b9\u03bd \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03b7\u03bc\u03b5\u03c1\u03bf\u03bc\u03b7\u03bd\u03af\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.are_equalMonth_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03af\u03b4\u03b9\u03b5\u03c2 \u03bc\u03b5 \u03c4\u03bf \u03bc\u03ae\u03bd\u03b1"},
                    {SQLAssistStrings_el.are_equalDay_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03af\u03b4\u03b9\u03b5\u03c2 \u03bc\u03b5 \u03c4\u03b7\u03bd \u03b7\u03bc\u03ad\u03c1\u03b1"},
                    {SQLAssistStrings_el.are_equalYear_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03af\u03b4\u03b9\u03b5\u03c2 \u03bc\u03b5 \u03c4\u03bf \u03ad\u03c4\u03bf\u03c2"},
                    {SQLAssistStrings_el.are_atTimes_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03b7\u03bd(\u03c4\u03b9\u03c2) \u03ce\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.are_notAtTime_Text, "\u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03b7\u03bd \u03ce\u03c1\u03b1"},
                    {SQLAssistStrings_el.are_atLaterTime_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03b5 \u03bc\u03b5\u03c4\u03b1\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.are_atSameLaterTime_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03ce\u03c1\u03b1 \u03ae \u03c3\u03b5 \u03bc\u03b5\u03c4\u03b1\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.are_atEarlierTime_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03b5 \u03c0\u03c1\u03bf\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.are_atSameEarlierTime_Text, "\u03b5\u03af\u03bd\u03b1\u03b9 \u03c4\u03b7\u03bd \u03af\u03b4\u03b9\u03b1 \u03ce\u03c1\u03b1 \u03ae \u03c3\u03b5 \u03c0\u03c1\u03bf\u03b3\u03b5\u03bd\u03ad\u03c3\u03c4\u03b5\u03c1\u03b7 \u03ce\u03c1\u03b1 \u03b1\u03c0\u03cc"},
                    {SQLAssistStrings_el.contains_theCharacters_Text, "\u03c0\u03b5\u03c1\u03b9\u03ad\u03c7\u03b5\u03b9 \u03c4\u03bf(-\u03c5\u03c2) \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.starts_withTheCharacters_Text, "\u03b1\u03c1\u03c7\u03af\u03b6\u03b5\u03b9 \u03bc\u03b5 \u03c4\u03bf(-\u03c5\u03c2) \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b1(-\u03b5\u03c2)"},
                    {SQLAssistStrings_el.ends_withTheCharacters_Text, "\u03c4\u03b5\u03bb\u03b5\u03b9\u03ce\u03bd\u03b5\u03b9 \u03bc\u03b5 \u03c4\u03bf(-\u03c5\u03c2) \u03c7\u03b1\u03c1\u03b1\u03ba\u03c4\u03ae\u03c1\u03b1(-\u03b5\u03c2)"}
        	};
    	}
    	// Returns the same array object to every caller. Code that writes into a returned row
    	// changes the table seen by all instances that read it afterwards.
    	return contents;    
    }
    
    // Loads the named class, turning a missing class into a NoClassDefFoundError
    static Class classForName(String name) {
        // Only ClassNotFoundException is caught. Errors raised while the class loads or
        // initialises pass straight through to the caller.
        try {
            // Loads and initialises the class through the class loader that defined this class, so
            // the base bundle class has to be reachable from that loader.
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            // Rewraps the checked exception as an unchecked Error that keeps the same message.
            // That lets getText's one-line ternary call this method without a throws clause, but
            // the Error also passes through getText's catch(Exception) to its caller.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
