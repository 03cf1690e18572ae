/*
 * Supplies the Dutch user-interface text for the program as a ListResourceBundle. Each public
 * static String field holds a lookup key, and getContents pairs every key with its Dutch text in a
 * table that is built once and cached in a static field. getText takes one of these key fields and
 * loads the bundle family for the SQLAssistStrings base name under the default locale, caching the
 * result in bundle. It then asks that bundle for the key, so this class answers only when the
 * lookup selects it. The table copies the key fields' values on the first getContents call, so
 * reassigning a field after that point no longer matches the table.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Dutch strings for SQLAssist.
 */
public class SQLAssistStrings_nl extends ListResourceBundle
{
    // Begin - String Values Storage
    static public String JDBCDRIVERS = "s2";

    /**
     * Key for the ascending sort marker; getContents maps it to the literal "(a->z)", which this
     * table leaves untranslated.
     */
    static public String sortAZ_Text = "s3";

    /**
     * Partner key to sortAZ_Text; its text "(z->a)" is the descending marker, also left
     * untranslated.
     */
    static public String sortZA_Text = "s4";

    // Begin - Main Window
    static public String Product_Title = "s5";
    /**
     * Its text "{0} Exception" carries one placeholder, so code that formats it must pass one
     * argument, for example "SQL" giving "SQL Exception".
     */
    static public String Exception_Title = "s6";

    /**
     * The four label keys in this group map to Dutch texts that end in a colon, because each one
     * is shown in front of a list or a value.
     */
    static public String SelectedDatabaseTables_Label = "s7";
    static public String Fields_Label = "s8";
    static public String Description_Label = "s9";
    /**
     * Maps to a full sentence that ends in a colon. The exception details are meant to follow it.
     */
    static public String Exception_Label = "s10";
    // End - Main Window

    // Begin - Special Character Strings
    static public String Ampersand_Char = "s11";
    /**
     * The keys in this group map to single symbols rather than words, so their Dutch text is the
     * symbol itself. This one maps to "+".
     */
    static public String Required_Char = "s12";
    static public String Equals_Char = "s13";
    /**
     * Maps to three separate period characters, not to a single ellipsis character.
     */
    static public String Periods_Char = "s14";
    // End - Special Character Strings

    // Begin - Main Window Buttons
    static public String Add_Button = "s15";
    /**
     * Its text "<< Verwijderen" mirrors Add_Button's "Toevoegen >>". The arrows are part of the
     * translated string itself, so changing the arrows means editing both texts.
     */
    static public String Remove_Button = "s16";
    static public String Help_Button = "s17";
    /**
     * Button texts that end in "..." carry the dots inside the stored string; they are not built
     * from Periods_Char. This holds for this key and for FilterTables_Button, SaveSQL_Button,
     * SaveResults_Button and RunSQL_Button.
     */
    static public String ViewSchema_Button = "s18";
    static public String FilterTables_Button = "s19";
    static public String Back_Button = "s20";
    static public String Next_Button = "s21";
    static public String SaveSQL_Button = "s22";
    static public String SaveResults_Button = "s23";
    static public String CopyToClipboard_Button = "s24";
    /**
     * Maps to "Beginwaarden", the same text as Reset_Button. These are two separate keys, so
     * editing one text leaves the other unchanged.
     */
    static public String Undo_Button = "s25";
    static public String Finish_Button = "s26";
    /**
     * Maps to "OK", which is the same word in Dutch.
     */
    static public String OK_Button = "s27";
    static public String Cancel_Button = "s28";
    static public String UseDefaults_Button = "s29";
    static public String Up_Button = "s30";
    static public String Down_Button = "s31";
    static public String RunSQL_Button = "s32";
    static public String SelectAll_Button = "s33";
    static public String UnselectAll_Button = "s34";
    // End - Main Window Buttons

    // Begin - Condition Panel : Strings
    static public String InTable_Text = "s35";
    /**
     * The doubled apostrophes around {0} follow java.text.MessageFormat quoting: '' prints one
     * apostrophe, while a single apostrophe would open a quoted run and hide the placeholder.
     * Formatting with "KLANT" gives In tabel 'KLANT'.
     */
    static public String Set_Text = "s36";
    static public String Field_Text = "s37";
    static public String Type_Text = "s38";
    static public String Value_Text = "s39";
    /**
     * The four data type keys, this one through Integer_Text, map to Dutch type names.
     */
    static public String Character_Text = "s40";
    static public String Binary_Text = "s41";
    static public String Decimal_Text = "s42";
    static public String Integer_Text = "s43";
    /**
     * Its text names the SQL keyword AND in parentheses; FindMore_Text below does the same with
     * OR.
     */
    static public String FindFewer_Text = "s44";
    static public String FindMore_Text = "s45";
    /**
     * AND_Text and OR_Text keep the upper-case SQL keywords. The lower-case and_Text and or_Text
     * further down map to the Dutch words "en" and "of", so these are four distinct keys.
     */
    static public String AND_Text = "s46";
    static public String OR_Text = "s47";
    /**
     * This label and Values_Label map to texts that end in a colon.
     */
    static public String Operator_Label = "s48";
    static public String Values_Label = "s49";
    // End - Condition Panel Strings

    // Begin - Condition Panel Buttons
    static public String Lookup_Button = "s50";
    static public String Clear_Button = "s51";
    static public String FindAnother_Button = "s52";
    /**
     * Maps to "Voorwaarde wissen". The verb matches the wording used for the delete statement type
     * elsewhere in the table.
     */
    static public String DeleteCondition_Button = "s53";
    // End - Condition Panel Buttons

    // Begin - Condition Panel : Modal Dialog Strings
    static public String Condition_nn_Text = "s54";
    /**
     * Condition1_Label and Condition2_Label map to full instruction sentences. The second one also
     * asks the user to choose between more or fewer rows.
     */
    static public String Condition1_Label = "s55";
    static public String Condition2_Label = "s56";
    // End - Condition Panel : Modal Dialog Strings

    // Begin - Condition Panel : Mini Sentence Components
    static public String updateAllRows_Text = "s57";
    /**
     * The keys in this group map to lower-case phrase fragments without closing punctuation,
     * unlike the label texts. The three row-scope keys each end with the word "kolom".
     */
    static public String deleteAllRows_Text = "s58";
    static public String findAllRows_Text = "s59";
    static public String that_Text = "s60";
    static public String or_Text = "s61";
    static public String and_Text = "s62";
    static public String are_Text = "s63";
    /**
     * is_Text maps to "is" and are_Text maps to "zijn", the singular and plural verb forms that
     * the compound keys below also use.
     */
    static public String is_Text = "s64";
    static public String contain_Text = "s65";
    static public String start_Text = "s66";
    static public String end_Text = "s67";
    /**
     * Operator fragments start here. Each one maps to a phrase with no verb in front, for example
     * "exact gelijk aan".
     */
    static public String exactlyEqualTo_Text = "s68";
    static public String notEqualTo_Text = "s69";
    static public String after_Text = "s70";
    static public String afterEqualTo_Text = "s71";
    static public String before_Text = "s72";
    static public String beforeEqualTo_Text = "s73";
    static public String between_Text = "s74";
    static public String theCharacters_Text = "s75";
    static public String withTheCharacters_Text = "s76";
    static public String blank_Text = "s77";
    static public String notBlank_Text = "s78";
    /**
     * The four comparison keys starting here include the operator symbol in their text, for
     * example "groter dan (>)".
     */
    static public String greaterThan_Text = "s79";
    static public String greaterEqualTo_Text = "s80";
    static public String lessThan_Text = "s81";
    static public String lessEqualTo_Text = "s82";
    /**
     * The date fragments start here and read "op de datum(s)" and similar. The notOnDate_Text
     * entry is singular ("niet op de datum").
     */
    static public String onDates_Text = "s83";
    static public String notOnDate_Text = "s84";
    static public String afterDates_Text = "s85";
    static public String onAfterDates_Text = "s86";
    static public String beforeDates_Text = "s87";
    static public String onBeforeDates_Text = "s88";
    static public String equalMonth_Text = "s89";
    static public String equalDay_Text = "s90";
    static public String equalYear_Text = "s91";
    /**
     * The time fragments start here. Several of them use plural markers such as "tijdstip(pen)".
     */
    static public String atTimes_Text = "s92";
    static public String notAtTime_Text = "s93";
    static public String atLaterTime_Text = "s94";
    static public String atSameLaterTime_Text = "s95";
    static public String atEarlierTime_Text = "s96";
    static public String atSameEarlierTime_Text = "s97";
    // End - Condition Panel : Mini Sentence Components

    // Begin - Value Lookup Dialog Strings
    static public String ValueLookup_Title = "s98";
    /**
     * Maps to "Waarde gebruiken", the singular form. UseValues_Button maps to the plural "Waarden
     * gebruiken".
     */
    static public String UseValue_Button = "s99";
    static public String UseValues_Button = "s100";
    static public String FindNow_Button = "s101";
    static public String All_Text = "s102";
    static public String CaseSensitive_Text = "s103";
    static public String SearchFor_Label = "s104";
    static public String MaximumHits_Label = "s105";
    static public String AvailableValues_Label = "s106";
    static public String ClickFindNow_Msg = "s107";
    /**
     * Has one placeholder for a count. With 20 as the argument, the second sentence reads Alleen
     * de eerste 20 geselecteerde waarden worden gebruikt.
     */
    static public String MaxValuesSelected_Msg = "s108";
    static public String ClickUseValue_Msg = "s109";
    static public String ClickUseValues_Msg = "s110";
    /**
     * Has two placeholders filled in order, {0} then {1}. The arguments "NAAM" and "Jan" give Zoek
     * in 'NAAM' naar 'Jan'.
     */
    static public String SearchFor_Msg = "s111";
    static public String Searching_Msg = "s112";
    /**
     * Its stored text ends with a trailing space after the final period.
     */
    static public String NoFieldsFound_Msg = "s113";
    /**
     * Has one placeholder for the limit reached. MaxLimitReached_Msg with 100 says that the first
     * 100 values are shown.
     */
    static public String MaxLimitReached_Msg = "s114";
    /**
     * Has one placeholder for the number of values found. With 7 the text ends in Er zijn 7
     * waarden gevonden.
     */
    static public String SearchComplete_Msg = "s115";
    // End - Value Lookup Dialog Strings

    // Begin - Variable Dialog Modal Strings
    static public String Parameter_Button = "s116";
    static public String Variable_Button = "s117";
    static public String Reset_Button = "s118";
    /**
     * variable_Text and parameter_Text map to lower-case nouns. The capitalised Variable_Text and
     * Parameter_Text further down are different fields with their own keys.
     */
    static public String variable_Text = "s119";
    static public String parameter_Text = "s120";
    /**
     * Has one placeholder. Filling it with the lower-case text of variable_Text gives Nieuwe
     * variabele maken.
     */
    static public String VariableNew_Title = "s121";
    static public String VariableExisting_Title = "s122";
    /**
     * Also has one placeholder, and the text ends in a colon: with "parameter" it reads Geef de
     * naam van de parameter op:.
     */
    static public String Variable_Label = "s123";
    // End - Variable Dialog Modal Strings

    // Begin - Fields Panel
    static public String FieldsPanel_Title = "s124";
    /**
     * Maps to a label ending in a colon that heads the list of columns to include.
     */
    static public String FieldsPlaceView_Label = "s125";
    // End - Fields Panel

    // Begin - Sort Panel
    static public String SortPanel_Title = "s126";
    static public String SortOrder_Label = "s127";
    /**
     * Ascending_Text and Descending_Text map to the two sort direction words, "Oplopend" and
     * "Aflopend".
     */
    static public String Ascending_Text = "s128";
    static public String Descending_Text = "s129";
    static public String FieldsToSortOn_Label = "s130";
    // End - Sort Panel

    // Begin - Insert/Update Panels
    static public String InsertPanel_Title = "s131";
    static public String UpdatePanel_Title = "s132";
    /**
     * InsertFields_Label and UpdateFields_Label each have one placeholder for the symbol that
     * marks a required column. With "+" the text reads (+ geeft een verplichte kolom aan).
     */
    static public String InsertFields_Label = "s133";
    static public String UpdateFields_Label = "s134";
    static public String InsertType_Text = "s135";
    static public String UpdateType_Text = "s136";
    /**
     * Has one placeholder for the column type name that rejected the key press.
     */
    static public String InvalidKeyInField_Msg = "s137";
    /**
     * Has two placeholders, {0} for the column and {1} for the limit. The arguments "NAAM" and 10
     * give Invoerkolom 'NAAM' heeft een limiet van 10 tekens.
     */
    static public String InvalidLengthForField_Msg = "s138";
    // End - Insert/Update Panels

    // Begin - SQL Panels
    static public String SQLPanelEdit_Title = "s139";
    static public String SQLPanel_Title = "s140";
    static public String SQLStatement_Label = "s141";
    static public String SQL_Text = "s142";
    static public String InvalidSQL_Msg = "s143";
    static public String RunningQuery_Msg = "s144";
    static public String QueryResults_Text = "s145";
    static public String QuerySuccessful_Text = "s146";
    static public String QueryFailed_Text = "s147";
    static public String Warning_Title = "s148";
    static public String Warning_Label = "s149";
    /**
     * Maps to one long paragraph with no placeholders or line breaks.
     */
    static public String Warning_Msg = "s150";
    static public String ResultSetDialog_Title = "s151";
    /**
     * The three row-count keys, this one through nnRowsDeleted_Msg, each take the row count as
     * {0}. For nnRowsInserted_Msg, 3 gives 3 rij(en) zijn ingevoegd.
     */
    static public String nnRowsUpdated_Msg = "s152";
    static public String nnRowsInserted_Msg = "s153";
    static public String nnRowsDeleted_Msg = "s154";
    // End - SQL Panels

    // Begin - Table Panel : Sub-Type
    static public String TablesPanelType_Title = "s155";
    static public String TablesPanel_Title = "s156";
    /**
     * The statement-type keys Select_Text, SelectUnique_Text, Insert_Text, Update_Text and
     * Delete_Text map to the untranslated SQL keywords in title case.
     */
    static public String Select_Text = "s157";
    static public String SelectUnique_Text = "s158";
    static public String Insert_Text = "s159";
    static public String Update_Text = "s160";
    static public String StatementType_Label = "s161";
    static public String Delete_Text = "s162";
    static public String TableName_Text = "s163";
    static public String Remarks_Text = "s164";
    static public String RetrievingTableDetails_Msg = "s165";
    /**
     * Maps to the upper-case word "SCHEMA", left untranslated.
     */
    static public String SCHEMA_Text = "s166";
    static public String OnlyOneTable_Msg = "s167";
    /**
     * SelectTable_Label is the singular form and SelectTables_Label the plural form "tabel(len)".
     */
    static public String SelectTable_Label = "s168";
    static public String SelectTables_Label = "s169";
    // End - Table Panel : Sub-Type

    // Begin - Join Panel
    static public String JoinPanel_Title= "s170";
    static public String Alias_Button = "s171";
    static public String Join_Button = "s172";
    static public String Unjoin_Button = "s173";
    static public String Options_Button = "s174";
    /**
     * Has four placeholders in a fixed layout. The arguments 2, "NAAM", "CHAR" and "10" give Kolom
     * 2: NAAM, CHAR(10).
     */
    static public String Field_nn_Label = "s175";
    static public String Joined_Msg = "s176";
    static public String Unjoined_Msg = "s177";
    /**
     * Has two placeholders: {0} is the position of the selected join and {1} is the total, so 1
     * and 3 give Geselecteerd: join 1 van 3.
     */
    static public String SelectedJoin_Msg = "s178";
    /**
     * Has three placeholders: two table names, then the join type text that was applied to every
     * outer join between them.
     */
    static public String ChangedOuterJoins_Msg = "s179";
    static public String CannotJoinTwoFields_Msg = "s180";
    /**
     * Has two placeholders for the two columns whose data types differ.
     */
    static public String CannotJoinDifferentFieldTypes_Msg = "s181";
    // End - Join Panel

    // Begin - Join Button Messages
    static public String ClickJoin_Msg = "s182";
    /**
     * Maps to "<geen>". The angle brackets are part of the stored text.
     */
    static public String none_Text = "s183";
    /**
     * The three lower-case join keys carry long descriptions with two quoted placeholders, for the
     * first and the second joined column or table.
     */
    static public String innerjoin_Text = "s184";
    static public String leftouterjoin_Text = "s185";
    static public String rightouterjoin_Text = "s186";

    /**
     * These title-case join keys map to the bare join names, left untranslated, without
     * placeholders.
     */
    static public String LeftOuterJoin_Text = "s187";
    static public String RightOuterJoin_Text = "s188";

    static public String InnerJoin_Text = "s189";
    static public String FullOuterJoin_Text = "s190";
    static public String InnerJoinDesc_Text = "s191";
    /**
     * Has three placeholders: {0} is a join name and {1} and {2} are tables. The arguments "Left
     * Outer Join", "A" and "B" give Left Outer Join: alle rijen van 'A' opnemen en alleen de rijen
     * van 'B' opnemen ...
     */
    static public String OuterJoinDesc_Text = "s192";

    // End - Join Button Messages

    // Begin - Join Options Dialog
    static public String JoinOptionsDialog_Title = "s193";
    /**
     * The three numbered labels map to "1:", "2:" and "3:".
     */
    static public String One_Label = "s194";
    static public String Two_Label = "s195";
    static public String Three_Label = "s196";
    /**
     * Has two placeholders for the two items whose join type is being chosen.
     */
    static public String ChooseTypeOfJoin_Label = "s197";
    // End - Join Options Dialog


    // Begin - Database Panel
    static public String ConnectToADatabase_Text = "s198";
    /**
     * Maps to "Databasenaam:", a database name label, despite the field name Server_Label.
     */
    static public String Server_Label = "s199";
    static public String Login_Label = "s200";
    static public String Password_Label = "s201";
    static public String Driver_Label = "s202";
    static public String OtherDriver_Label = "s203";
    /**
     * Maps to "Ander", the choice shown next to the explicit class name field labelled by
     * OtherDriver_Label.
     */
    static public String Other_Text = "s204";
    static public String Connect_Button = "s205";
    static public String Disconnect_Button = "s206";
    /**
     * Has one placeholder for the target that the connection is being made to.
     */
    static public String ConnectingTo_Msg = "s207";
    static public String RetrievingDatabaseDetails_Msg = "s208";
    /**
     * Has one placeholder for the database name. NoColumns_Msg below works the same way with a
     * table name.
     */
    static public String NoTables_Msg = "s209";
    static public String NoColumns_Msg = "s210";
    /**
     * Has one placeholder for the server name.
     */
    static public String ConnectionSuccessful_Msg = "s211";
    static public String RetrievingSchemaDetails_Msg = "s212";
    static public String RetrievingSchemas_Msg = "s213";
    static public String EnterInfo_Msg = "s214";
    // End - Database Panel

    // Begin - Schema Dialog
    static public String SchemaDialog_Title = "s215";
    /**
     * Maps to a prompt whose stored text ends with a space after the colon.
     */
    static public String EnterSchema_Label = "s216";
    // End - Schema Dialog

    // Begin - Table Filtering Dialog
    static public String TableNamePatternDialog_Title = "s217";
    static public String EnterTableNamePattern_Label = "s218";
    /**
     * Maps to a note warning that the current SQL statement will be lost when the filter is
     * applied.
     */
    static public String NoteTableNamePattern_Label = "s219";
    static public String TableType_Label = "s220";
    // End - Table Filtering Dialog

    // Begin - Data Type Mapping Panel
    static public String DataTypeMappingPanel_Title = "s221";
    static public String DataTypeMappingPanel_Label = "s222";
    /**
     * CurrentDataType_Text and NewDataType_Text map to the two column headings for the
     * type-mapping choice.
     */
    static public String CurrentDataType_Text = "s223";
    static public String NewDataType_Text = "s224";
    // End - Data Type Mapping Panel


    // Begin - Wizard Panels
    static public String Welcome_Text = "s225";
    /**
     * The wizard page names in this group are short nouns. Finish_Text repeats Finish_Button's
     * "Voltooien", and Join_Text keeps "Join" untranslated.
     */
    static public String Logon_Text = "s226";
    static public String Finish_Text = "s227";
    static public String Join_Text = "s228";
    static public String Fields_Text = "s229";
    static public String Sort_Text = "s230";
    static public String Tables_Text = "s231";
    static public String Condition_Text = "s232";
    static public String Mapping_Text = "s233";
    // End - Wizard Panels

    // Begin - Wizard Messages and Titles
    static public String SaveStatement_Title = "s234";
    /**
     * Has one placeholder for the product name. The embedded "\n \n" pairs and the trailing run of
     * newline-space pairs are stored in the text, so editing them changes how many lines the
     * message takes up.
     */
    static public String Welcome_Msg = "s235";
    /**
     * The Finish messages in this group use the same embedded newline-space padding. Only this one
     * has no placeholder and no error wording.
     */
    static public String Finish_Msg = "s236";
    static public String FinishNoConnection_Msg = "s237";
    static public String FinishNoTables_Msg = "s238";
    static public String FinishInvalidSQL_Msg = "s239";
    /**
     * Has one placeholder for the help file name; ApplicationNoHelp_Msg below takes the same kind
     * of argument.
     */
    static public String LoadingHelp_Msg = "s240";
    static public String ApplicationNoHelp_Msg = "s241";
    static public String ClosingConnection_Msg = "s242";
    static public String UseFieldsTab_Msg = "s243";
    static public String SelectOneTable_Msg = "s244";
    /**
     * Has one placeholder for the server name and states that only one database connection is
     * allowed at a time.
     */
    static public String AlreadyConnected_Msg = "s245";
    static public String Disconnect_Msg = "s246";
    static public String OneMomentPlease_Msg = "s247";
    // End - Wizard Messages

    // Begin - SubPanels
    static public String Close_Button = "s248";
    static public String SaveResults_Title = "s249";
    static public String Refresh_Button = "s250";
    static public String DatabaseURL_Label = "s251";
    static public String URL_Text = "s252";
    static public String host_Text = "s253";
    static public String port_Text = "s254";
    static public String database_Text = "s255";
    /**
     * leftBracket_Char and rightBracket_Char map to the square bracket characters themselves.
     */
    static public String leftBracket_Char = "s256";

    static public String rightBracket_Char = "s257";
    static public String ShowAllSchemas_Button = "s258";
    /**
     * SpecifyVariableValues_Title and SpecifyVariableValues_Label each take one placeholder naming
     * what the values are for.
     */
    static public String SpecifyVariableValues_Title = "s259";
    static public String SpecifyVariableValues_Label = "s260";
    static public String SchemasPanel_Title = "s261";
    static public String SchemasAvailable_Label = "s262";
    static public String SchemasSelected_Label = "s263";
    static public String Name_Text = "s264";
    /**
     * Differs from variable_Text only in letter case. This key maps to the capitalised
     * "Variabele".
     */
    static public String Variable_Text = "s265";
    static public String Parameter_Text = "s266";
    // End - SubPanels

    static public String Disable_JIT = "s267";
    static public String Clear_CLASSPATH = "s268";

    // Begin - Compound Strings
    static public String is_exactlyEqualTo_Text = "s269";
    /**
     * Each compound key maps to one whole phrase, which need not equal its parts joined together.
     * is_notEqualTo_Text is "is ongelijk aan", but are_after_Text is "komen na" rather than
     * are_Text "zijn" plus after_Text "na".
     */
    static public String is_notEqualTo_Text = "s270";
    static public String is_after_Text = "s271";
    static public String is_afterEqualTo_Text = "s272";
    static public String is_before_Text = "s273";
    static public String is_beforeEqualTo_Text = "s274";
    static public String is_between_Text = "s275";
    /**
     * The three character-matching compounds here use plural verbs, for example "beginnen met de
     * tekens". The starts_/ends_/contains_ keys at the end of the list hold the singular forms.
     */
    static public String contain_theCharacters_Text = "s276";
    static public String start_withTheCharacters_Text = "s277";
    static public String end_withTheCharacters_Text = "s278";
    /**
     * The blank checks map to "is blanco" and "is niet blanco". The matching are_ keys put the
     * verb after the adjective: "blanco zijn".
     */
    static public String is_blank_Text = "s279";
    static public String is_notBlank_Text = "s280";
    static public String is_greaterThan_Text = "s281";
    static public String is_greaterEqualTo_Text = "s282";
    static public String is_lessThan_Text = "s283";
    static public String is_lessEqualTo_Text = "s284";
    static public String is_onDates_Text = "s285";
    static public String is_notOnDate_Text = "s286";
    static public String is_afterDates_Text = "s287";
    static public String is_onAfterDates_Text = "s288";
    static public String is_beforeDates_Text = "s289";
    static public String is_onBeforeDates_Text = "s290";
    static public String is_equalMonth_Text = "s291";
    static public String is_equalDay_Text = "s292";
    static public String is_equalYear_Text = "s293";
    static public String is_atTimes_Text = "s294";
    static public String is_notAtTime_Text = "s295";
    static public String is_atLaterTime_Text = "s296";

    static public String is_atSameLaterTime_Text = "s297";
    static public String is_atEarlierTime_Text = "s298";
    static public String is_atSameEarlierTime_Text = "s299";
    /**
     * The are_ compounds start here. In Dutch the plural verb moves to different positions, for
     * example "exact gelijk zijn aan" versus "komen na" versus "vallen op de datum(s)".
     */
    static public String are_exactlyEqualTo_Text = "s300";
    static public String are_notEqualTo_Text = "s301";
    static public String are_after_Text = "s302";
    static public String are_afterEqualTo_Text = "s303";
    static public String are_before_Text = "s304";
    static public String are_beforeEqualTo_Text = "s305";
    static public String are_between_Text = "s306";
    static public String are_blank_Text = "s307";
    static public String are_notBlank_Text = "s308";
    static public String are_greaterThan_Text = "s309";

    static public String are_greaterEqualTo_Text = "s310";
    /**
     * Maps to "kleiner zijn dan" with no "(<)" symbol, unlike the other comparison texts in this
     * group.
     */
    static public String are_lessThan_Text = "s311";
    static public String are_lessEqualTo_Text = "s312";
    static public String are_onDates_Text = "s313";
    static public String are_notOnDate_Text = "s314";
    static public String are_afterDates_Text = "s315";

    static public String are_onAfterDates_Text = "s316";
    static public String are_beforeDates_Text = "s317";
    static public String are_onBeforeDates_Text = "s318";
    static public String are_equalMonth_Text = "s319";
    static public String are_equalDay_Text = "s320";
    static public String are_equalYear_Text = "s321";
    static public String are_atTimes_Text = "s322";
    static public String are_notAtTime_Text = "s323";
    static public String are_atLaterTime_Text = "s324";
    static public String are_atSameLaterTime_Text = "s325";
    static public String are_atEarlierTime_Text = "s326";

    static public String are_atSameEarlierTime_Text = "s327";
    /**
     * The three singular compounds contains_, starts_ and ends_ map to "bevat", "begint" and
     * "eindigt" forms. They are separate keys from the plural contain_, start_ and end_ compounds.
     */
    static public String contains_theCharacters_Text = "s328";
    static public String starts_withTheCharacters_Text = "s329";
    static public String ends_withTheCharacters_Text = "s330";
    // End - Compound Strings

    // Begin - Support
    protected static ResourceBundle bundle = null;
    /**
     * Shared cache for the table returned by getContents. It stays null until the first call and
     * is then reused by every instance.
     */
    static Object[][] contents = null;
    // End - Support

    // Begin - Accessor
    static public String getText(String key)
    {
        // Stays null unless getString succeeds, so every failure path below returns null.
        String text = null;

        // Loads the bundle only when none is cached. Once it is set, later calls reuse it even if
        // the default locale changes afterwards.
        if (bundle == null)
        {
            try
            {
                // The ternary resolves and stores the SQLAssistStrings Class on first use, then
                // reuses the stored Class. getBundle searches candidates for the default locale:
                // for nl_NL it tries the names ending in _nl_NL, then _nl, and so on down to the
                // base name.
                bundle = ResourceBundle.getBundle((sqlAssistStringsClass == null
                        ? (sqlAssistStringsClass = classForName("com.ibm.sqlassist.common.SQLAssistStrings"))
                        : sqlAssistStringsClass).getName(), Locale.getDefault());
            }
            catch (Exception e)
            {
                // On a load failure it prints the trace and returns null. bundle remains null, so
                // the next call retries the load. A NoClassDefFoundError from classForName is an
                // Error and is not caught here.
                e.printStackTrace();
                return null;
            }
        }

        try
        {
            // getString looks in the selected bundle and then its parents. A missing key raises
            // MissingResourceException, a non-String value raises ClassCastException, and a null
            // key raises NullPointerException; the catch turns all three into null.
            text = bundle.getString(key);
        }
        catch (Exception e)
        {
            // just eat the exception; a missing key yields null
        }

        // Returns the found text, or null.
        return text;
    }
    // End - Accessor

    //-----------------------------------------------------------
    //   get the content array
    //-----------------------------------------------------------
     public Object[][] getContents()
     {
         // if it is the first time, create the array
         if (contents == null)
         {
             // Builds the table once. Each row is {key field value, Dutch text}, and the keys are
             // read from the static fields at this moment. ListResourceBundle loads these pairs
             // into its lookup map; a null key or value there throws NullPointerException, and if
             // two fields held the same key, the later row would replace the earlier one.
             contents = new Object[][]{
             // BEGIN text definitions
             {JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},
             {sortAZ_Text, "(a->z)"},
             {sortZA_Text, "(z->a)"},
             {Product_Title, "Assistentie bij SQL"},
             {Exception_Title, "{0} Exception"},
             {SelectedDatabaseTables_Label, "Geselecteerde tabellen:"},
             {Fields_Label, "Kolommen:"},
             {Description_Label, "Beschrijving:"},
             {Exception_Label, "De volgende exception-fout is opgetreden:"},
             {Ampersand_Char, "&"},
             {Required_Char, "+"},
             {Equals_Char, "="},
             {Periods_Char, "..."},
             {Add_Button, "Toevoegen >>"},
             {Remove_Button, "<< Verwijderen"},
             {Help_Button, "Help"},
             {ViewSchema_Button, "Schema's afbeelden..."},
             {FilterTables_Button, "Tabellen filteren..."},
             {Back_Button, "< Vorige"},
             {Next_Button, "Volgende >"},
             {SaveSQL_Button, "SQL opslaan..."},
             {SaveResults_Button, "Resultaten opslaan..."},
             {CopyToClipboard_Button, "Kopi\u00ebren naar klembord"},
             {Undo_Button, "Beginwaarden"},
             {Finish_Button, "Voltooien"},
             {OK_Button, "OK"},
             {Cancel_Button, "Annuleren"},
             {UseDefaults_Button, "Standaardwaarden"},
             {Up_Button, "Omhoog"},
             {Down_Button, "Omlaag"},
             {RunSQL_Button, "SQL uitvoeren..."},
             {SelectAll_Button, "Alles selecteren"},
             {UnselectAll_Button, "Alle selecties opheffen"},
             {InTable_Text, "In tabel ''{0}''"},
             {Set_Text, "Instellen"},
             {Field_Text, "Kolom"},
             {Type_Text, "Type"},
             {Value_Text, "Waarde"},
             {Character_Text, "Teken"},
             {Binary_Text, "Binair"},
             {Decimal_Text, "Decimaal getal"},
             {Integer_Text, "Geheel getal"},
             {FindFewer_Text, "Minder rijen zoeken (AND)"},
             {FindMore_Text, "Meer rijen zoeken (OR)"},
             {AND_Text, "AND"},
             {OR_Text, "OR"},
             {Operator_Label, "Operator:"},
             {Values_Label, "Waarden:"},
             {Lookup_Button, "Zoeken..."},
             {Clear_Button, "Leegmaken"},
             {FindAnother_Button, "Zoeken in andere kolom"},
             {DeleteCondition_Button, "Voorwaarde wissen"},
             {Condition_nn_Text, "Voorwaarde {0}"},
             {Condition1_Label, "Selecteer een kolom en een operator en geef de waarden op die u wilt zoeken."},
             {Condition2_Label, "Selecteer meer of minder rijen. Selecteer vervolgens de kolom, de operator en de waarde."},
             {updateAllRows_Text, "alle rijen wijzigen waarvan de waarde in kolom"},
             {deleteAllRows_Text, "alle rijen wissen waarvan de waarde in kolom"},
             {findAllRows_Text, "zoeken naar alle rijen in kolom"},
             {that_Text, "die"},
             {or_Text, "of"},
             {and_Text, "en"},
             {are_Text, "zijn"},
             {is_Text, "is"},
             {contain_Text, "bevatten"},
             {start_Text, "starten"},
             {end_Text, "eindigen"},
             {exactlyEqualTo_Text, "exact gelijk aan"},
             {notEqualTo_Text, "ongelijk aan"},
             {after_Text, "na"},
             {afterEqualTo_Text, "na of gelijk aan"},
             {before_Text, "voor"},
             {beforeEqualTo_Text, "voor of gelijk aan"},
             {between_Text, "tussen"},
             {theCharacters_Text, "de teken(s)"},
             {withTheCharacters_Text, "met de teken(s)"},
             {blank_Text, "blanco"},
             {notBlank_Text, "niet blanco"},
             {greaterThan_Text, "groter dan (>)"},
             {greaterEqualTo_Text, "groter of gelijk (>=)"},
             {lessThan_Text, "kleiner dan (<)"},
             {lessEqualTo_Text, "kleiner of gelijk (<=)"},
             {onDates_Text, "op de datum(s)"},
             {notOnDate_Text, "niet op de datum"},
             {afterDates_Text, "na de datum(s)"},
             {onAfterDates_Text, "op of na de datum(s)"},
             {beforeDates_Text, "voor de datum(s)"},
             {onBeforeDates_Text, "op of voor de datum(s)"},
             {equalMonth_Text, "gelijk aan de maand"},
             {equalDay_Text, "gelijk aan de dag"},
             {equalYear_Text, "gelijk aan het jaar"},
             {atTimes_Text, "op tijdstip(pen)"},
             {notAtTime_Text, "niet op tijdstip"},
             {atLaterTime_Text, "op een later tijdstip dan"},
             {atSameLaterTime_Text, "tegelijk met of later dan"},
             {atEarlierTime_Text, "op een eerder moment dan"},
             {atSameEarlierTime_Text, "tegelijk met of eerder dan"},
             {ValueLookup_Title, "Zoekwaarde voor ''{0}''"},
             {UseValue_Button, "Waarde gebruiken"},
             {UseValues_Button, "Waarden gebruiken"},
             {FindNow_Button, "Nu zoeken"},
             {All_Text, "Alle"},
             {CaseSensitive_Text, "Onderscheid hoofdletters/kleine letters"},
             {SearchFor_Label, "Zoeken naar:"},
             {MaximumHits_Label, "Maximumaantal hits:"},
             {AvailableValues_Label, "Beschikbare waarden:"},
             {ClickFindNow_Msg, "Kies Nu zoeken om te beginnen met zoeken."},
             {MaxValuesSelected_Msg, "Het maximumaantal geselecteerde waarden is overschreden. Alleen de eerste {0} geselecteerde waarden worden gebruikt."},
             {ClickUseValue_Msg, "Kies Waarde gebruiken om deze waarde in te voegen in de voorwaarde."},
             {ClickUseValues_Msg, "Kies Waarden gebruiken om deze waarden in te voegen in de voorwaarde."},
             {SearchFor_Msg, "Zoek in ''{0}'' naar ''{1}''"},
             {Searching_Msg, "De zoekbewerking wordt uitgevoerd. Even geduld a.u.b."},
             {NoFieldsFound_Msg, "Er zijn geen waarden met de opgegeven tekst gevonden. "},
             {MaxLimitReached_Msg, "De zoeklimiet is bereikt. De eerste {0} waarden worden afgebeeld."},
             {SearchComplete_Msg, "Zoekbewerking is voltooid. Er zijn {0} waarden gevonden."},
             {Parameter_Button, "Parameter..."},
             {Variable_Button, "Variabele..."},
             {Reset_Button, "Beginwaarden"},
             {variable_Text, "variabele"},
             {parameter_Text, "parameter"},
             {VariableNew_Title, "Nieuwe {0} maken"},
             {VariableExisting_Title, "Bestaande {0} wijzigen"},
             {Variable_Label, "Geef de naam van de {0} op:"},
             {FieldsPanel_Title, "Selecteer de kolommen die u wilt opnemen."},
             {FieldsPlaceView_Label, "Op te nemen kolommen:"},
             {SortPanel_Title, "Geef op hoe de resultaatrijen en -kolommen moeten worden gesorteerd."},
             {SortOrder_Label, "Sorteervolgorde:"},
             {Ascending_Text, "Oplopend"},
             {Descending_Text, "Aflopend"},
             {FieldsToSortOn_Label, "Kolommen om op te sorteren:"},
             {InsertPanel_Title, "Geef een of meer waarden op voor de nieuwe rij die moet worden ingevoegd."},
             {UpdatePanel_Title, "Geef een of meer waarden op voor de rij(en) die moet(en) worden bijgewerkt."},
             {InsertFields_Label, "Beschikbare kolommen met waarde(n) voor invoegen ({0} geeft een verplichte kolom aan):"},
             {UpdateFields_Label, "Beschikbare kolommen met waarde(n) voor bijwerken ({0} geeft een verplichte kolom aan):"},
             {InsertType_Text, "een rij invoegen"},
             {UpdateType_Text, "rij(en) bijwerken"},
             {InvalidKeyInField_Msg, "U hebt een ongeldige toets ingedrukt voor kolomtype ''{0}''. De toets is genegeerd."},
             {InvalidLengthForField_Msg, "Invoerkolom ''{0}'' heeft een limiet van {1} tekens. De toets is genegeerd."},
             {SQLPanelEdit_Title, "SQL-instructie bijwerken (facultatief)"},
             {SQLPanel_Title, "SQL-instructie"},
             {SQLStatement_Label, "SQL-instructie:"},
             {SQL_Text, "SQL"},
             {InvalidSQL_Msg, "Ongeldige SQL-instructie"},
             {RunningQuery_Msg, "SQL-instructies worden uitgevoerd. Even geduld a.u.b."},
             {QueryResults_Text, "SQL-resultaten:"},
             {QuerySuccessful_Text, "De SQL-instructies zijn uitgevoerd. De resultaten worden verwerkt. Even geduld a.u.b."},
             {QueryFailed_Text, "Uitvoering van SQL is mislukt."},
             {Warning_Title, "Waarschuwing: SQL-instructie wordt aangepast"},
             {Warning_Label, "Waarschuwing:"},
             {Warning_Msg, "Als u de gegenereerde SQL-instructie handmatig hebt aangepast, kan deze wijziging worden overschreven door wijzigingen in het instellingenblok. Sluit daarom na aanpassing van de SQL-instructie eerst af om ervoor te zorgen dat de gewijzigde SQL-instructie wordt opgeslagen."},
             {ResultSetDialog_Title, "Resultaatset van SQL-uitvoering"},
             {nnRowsUpdated_Msg, "{0} rij(en) zijn bijgewerkt."},
             {nnRowsInserted_Msg, "{0} rij(en) zijn ingevoegd."},
             {nnRowsDeleted_Msg, "{0} rij(en) zijn gewist."},
             {TablesPanelType_Title, "Selecteer een SQL-instructietype en een of meer SQL-tabellen."},
             {TablesPanel_Title, "Selecteer een of meer tabellen."},
             {Select_Text, "Select"},
             {SelectUnique_Text, "Select Unique"},
             {Insert_Text, "Insert"},
             {Update_Text, "Update"},
             {StatementType_Label, "Instructietype:"},
             {Delete_Text, "Delete"},
             {TableName_Text, "Tabelnaam"},
             {Remarks_Text, "Omschrijving"},
             {RetrievingTableDetails_Msg, "Gegevens voor tabel ''{0}'' worden opgehaald. Even geduld a.u.b."},
             {SCHEMA_Text, "SCHEMA"},
             {OnlyOneTable_Msg, "De tabelselectie is gewijzigd. Selecteer voor een invoeg-, bijwerk- of wisinstructie niet meer dan \u00e9\u00e9n tabel."},
             {SelectTable_Label, "Selecteer tabel:"},
             {SelectTables_Label, "Selecteer tabel(len):"},
             {JoinPanel_Title, "Geef de relatie tussen de tabellen aan met behulp van koppelingen."},
             {Alias_Button, "Alias"},
             {Join_Button, "Join"},
             {Unjoin_Button, "Join verwijderen"},
             {Options_Button, "Opties..."},
             {Field_nn_Label, "Kolom {0}: {1}, {2}({3})"},
             {Joined_Msg, "''{0}'' en ''{1}'' zijn gekoppeld."},
             {Unjoined_Msg, "De koppeling van ''{0}'' en ''{1}'' is opgeheven."},
             {SelectedJoin_Msg, "Geselecteerd: join {0} van {1}."},
             {ChangedOuterJoins_Msg, "Alle outer joins tussen tabellen ''{0}'' en ''{1}'' zijn ingesteld op type ''{2}''."},
             {CannotJoinTwoFields_Msg, "Een kolom kan niet worden worden gekoppeld aan twee kolommen in dezelfde database."},
             {CannotJoinDifferentFieldTypes_Msg, "Kolommen van verschillende gegevenstypen kunnen niet worden gekoppeld: ''{0}'' en ''{1}''."},
             {ClickJoin_Msg, "Kies Join om de koppeling aan te brengen."},
             {none_Text, "<geen>"},
             {innerjoin_Text, "Inner Join: alleen rijen opnemen waarin de gekoppelde kolommen ''{0}'' en ''{1}'' gelijk zijn."},
             {leftouterjoin_Text, "Left Outer Join: alle records van ''{0}'' opnemen en alleen de records van ''{1}'' opnemen waarvan de gekoppelde kolommen gelijk zijn."},
             {rightouterjoin_Text, "Right Outer Join: alle records van ''{0}'' opnemen en alleen de records van ''{1}'' opnemen waarvan de gekoppelde kolommen gelijk zijn."},
             {LeftOuterJoin_Text, "Left Outer Join"},
             {RightOuterJoin_Text, "Right Outer Join"},
             {InnerJoin_Text, "Inner Join"},
             {FullOuterJoin_Text, "Full Outer Join"},
             {InnerJoinDesc_Text, "Inner Join: alleen rijen opnemen waarin de gekoppelde velden van beide tabellen gelijk zijn."},
             {OuterJoinDesc_Text, "{0}: alle rijen van ''{1}'' opnemen en alleen de rijen van ''{2}'' opnemen waarvan de gekoppelde kolommen gelijk zijn."},
             {JoinOptionsDialog_Title, "Join-instellingen"},
             {One_Label, "1:"},
             {Two_Label, "2:"},
             {Three_Label, "3:"},
             {ChooseTypeOfJoin_Label, "Selecteer een type join voor ''{0}'' en ''{1}'':"},
             {ConnectToADatabase_Text, "Verbinding maken met een database"},
             {Server_Label, "Databasenaam:"},
             {Login_Label, "Gebruikers-ID"},
             {Password_Label, "Wachtwoord:"},
             {Driver_Label, "Beschrijving van stuurprogramma:"},
             {OtherDriver_Label, "Klassennaam:"},
             {Other_Text, "Ander"},
             {Connect_Button, "Verbinden"},
             {Disconnect_Button, "Verbinding verbreken"},
             {ConnectingTo_Msg, "Verbinding met ''{0}'' wordt gemaakt. Even geduld a.u.b."},
             {RetrievingDatabaseDetails_Msg, "Databasegegevens worden opgehaald. Even geduld a.u.b."},
             {NoTables_Msg, "Database ''{0}'' bevat geen tabellen. Geef een database met ten minste \u00e9\u00e9n tabel op en probeer het opnieuw."},
             {NoColumns_Msg, "Tabel ''{0}'' bevat geen kolommen. De tabelselectie is gewijzigd. Controleer of de verbinding met de database nog steeds actief is en probeer het opnieuw."},
             {ConnectionSuccessful_Msg, "De verbinding met server ''{0}'' is gemaakt. Even geduld a.u.b."},
             {RetrievingSchemaDetails_Msg, "Gegevens voor schema ''{0}'' worden opgehaald. Even geduld a.u.b."},
             {RetrievingSchemas_Msg, "Schema's worden opgehaald. Even geduld a.u.b."},
             {EnterInfo_Msg, "Geef de vereiste informatie op en kies Verbinden."},
             {SchemaDialog_Title, "Schema's"},
             {EnterSchema_Label, "Typ de namen van een of meer schema's die u wilt afbeelden: "},
             {TableNamePatternDialog_Title, "Tabelnaamfilter"},
             {EnterTableNamePattern_Label, "Geef hieronder de gewenste tabelnaamfilter op:"},
             {NoteTableNamePattern_Label, "Opmerking: de huidige SQL-instructie zal verloren gaan."},
             {TableType_Label, "Tabeltype"},
             {DataTypeMappingPanel_Title, "Omzetting van gegevenstypen voor SQL-resultaten wijzigen (facultatief)"},
             {DataTypeMappingPanel_Label, "Beschikbare kolommen en gegevenstypen voor opnieuw omzetten:"},
             {CurrentDataType_Text, "Huidige gegevenstype"},
             {NewDataType_Text, "Omzetten in nieuw gegevenstype"},
             {Welcome_Text, "Welkom"},
             {Logon_Text, "Aanmelden"},
             {Finish_Text, "Voltooien"},
             {Join_Text, "Join"},
             {Fields_Text, "Kolommen"},
             {Sort_Text, "Sorteren"},
             {Tables_Text, "Tabellen"},
             {Condition_Text, "Voorwaarde"},
             {Mapping_Text, "Omzetten"},
             {SaveStatement_Title, "Gegenereerde SQL-instructie"},
             {Welcome_Msg, "Welkom bij de wizard van {0}, de snelste en eenvoudigste manier om om een eigen set SQL-instructies samen te stellen. \n \nDeze wizard voert u door de procedure voor het maken van een SQL-instructie.\n \nKies Volgende om verder te gaan. \n \n \n \n \n "},
             {Finish_Msg, "U hebt een eigen SQL-instructie gegenereerd.\n \nU kunt deze SQL-instructie bekijken via de pagina SQL. \n \n \n \n \n \n \n \n"},
             {FinishNoConnection_Msg, "Er is geen SQL-instructie gegenereerd.\n \nU hebt geen verbinding gemaakt met een database.\n \nGa terug naar de pagina Aanmelden en maak verbinding met een database. \n \n \n \n \n "},
             {FinishNoTables_Msg, "Er is geen SQL-instructie gegenereerd.\n \nU hebt geen tabellen geselecteerd.\n \nGa terug naar de pagina Tabellen en selecteer een tabel. \n \n \n \n \n "},
             {FinishInvalidSQL_Msg, "De SQL-instructie is niet geldig.\n \nKies Vorige om terug te gaan naar de vorige pagina's en corrigeer de fout.\n \n \n \n \n "},
             {LoadingHelp_Msg, "Het Help-bestand ''{0}'' wordt geladen. Even geduld a.u.b."},
             {ApplicationNoHelp_Msg, "Help kan niet worden afgebeeld tijdens uitvoeren van toepassing. Raadpleeg het bestand ''{0}'' voor meer informatie."},
             {ClosingConnection_Msg, "De verbinding met server ''{0}'' wordt be\u00ebindigd. Even geduld a.u.b."},
             {UseFieldsTab_Msg, "Kies de tab Kolommen om kolommen te selecteren die moeten worden opgenomen, en deze beschikbaar te maken voor sorteren. "},
             {SelectOneTable_Msg, "Selecteer eerst ten minste \u00e9\u00e9n tabel op de pagina Tabellen."},
             {AlreadyConnected_Msg, "Er is al verbinding met de server ''{0}''. Er is maar \u00e9\u00e9n verbinding met een database toegestaan. "},
             {Disconnect_Msg, "Kies Verbinding verbreken om de verbinding met server ''{0}'' te verbreken."},
             {OneMomentPlease_Msg, "Even geduld a.u.b."},
             {Close_Button, "Sluiten"},
             {SaveResults_Title, "SQL-resultaten opslaan"},
             {Refresh_Button, "Vernieuwen"},
             {DatabaseURL_Label, "URL van database:"},
             {URL_Text, "URL"},
             {host_Text, "host"},
             {port_Text, "poort"},
             {database_Text, "database"},
             {leftBracket_Char, "["},
             {rightBracket_Char, "]"},
             {ShowAllSchemas_Button, "Alles afbeelden"},
             {SpecifyVariableValues_Title, "Geef de waarde(n) voor {0} op."},
             {SpecifyVariableValues_Label, "Geef de te gebruiken waarde(n) voor {0} op."},
             {SchemasPanel_Title, "Selecter de schema's die u wilt bekijken."},
             {SchemasAvailable_Label, "Beschikbare schema's:"},
             {SchemasSelected_Label, "Geselecteerde schema's:"},
             {Name_Text, "Naam"},
             {Variable_Text, "Variabele"},
             {Parameter_Text, "Parameter"},
             {Disable_JIT, "Schakel de JIT-compiler uit en start de browser opnieuw."},
             {Clear_CLASSPATH, "Verwijder de ingestelde waarde voor de omgevingsvariabele CLASSPATH."},
             {is_exactlyEqualTo_Text, "is exact gelijk aan"},
             {is_notEqualTo_Text, "is ongelijk aan"},
             {is_after_Text, "is na"},
             {is_afterEqualTo_Text, "is op of na"},
             {is_before_Text, "is voor"},
             {is_beforeEqualTo_Text, "is voor of op"},
             {is_between_Text, "is tussen"},
             {contain_theCharacters_Text, "de volgende tekens bevatten:"},
             {start_withTheCharacters_Text, "beginnen met de tekens"},
             {end_withTheCharacters_Text, "eindigen met de tekens"},
             {is_blank_Text, "is blanco"},
             {is_notBlank_Text, "is niet blanco"},
             {is_greaterThan_Text, "is groter dan (>)"},
             {is_greaterEqualTo_Text, "is groter of gelijk (>=)"},
             {is_lessThan_Text, "is kleiner dan (<)"},
             {is_lessEqualTo_Text, "is kleiner of gelijk (<=)"},
             {is_onDates_Text, "is op datum(s)"},
             {is_notOnDate_Text, "is niet op datum"},
             {is_afterDates_Text, "is na de datum(s)"},
             {is_onAfterDates_Text, "is op of na de datum(s)"},
             {is_beforeDates_Text, "is voor de datum(s)"},
             {is_onBeforeDates_Text, "is voor of op de datum(s)"},
             {is_equalMonth_Text, "is gelijk aan de maand"},
             {is_equalDay_Text, "is gelijk aan de dag"},
             {is_equalYear_Text, "is gelijk aan het jaar"},
             {is_atTimes_Text, "is op tijdstip(pen)"},
             {is_notAtTime_Text, "is niet op tijdtstip"},
             {is_atLaterTime_Text, "is later dan"},
             {is_atSameLaterTime_Text, "is tegelijk met of later dan"},
             {is_atEarlierTime_Text, "is eerder dan"},
             {is_atSameEarlierTime_Text, "is tegelijk met of eerder dan"},
             {are_exactlyEqualTo_Text, "exact gelijk zijn aan"},
             {are_notEqualTo_Text, "ongelijk zijn aan"},
             {are_after_Text, "komen na"},
             {are_afterEqualTo_Text, "komen op of na"},
             {are_before_Text, "staan voor"},
             {are_beforeEqualTo_Text, "staan op of voor"},
             {are_between_Text, "staan tussen"},
             {are_blank_Text, "blanco zijn"},
             {are_notBlank_Text, "niet blanco zijn"},
             {are_greaterThan_Text, "groter zijn dan (>)"},
             {are_greaterEqualTo_Text, "groter zijn of gelijk (>=)"},
             {are_lessThan_Text, "kleiner zijn dan"},
             {are_lessEqualTo_Text, "kleiner zijn of gelijk (<=)"},
             {are_onDates_Text, "vallen op de datum(s)"},
             {are_notOnDate_Text, "niet vallen op de datum"},
             {are_afterDates_Text, "vallen na de datum(s)"},
             {are_onAfterDates_Text, "vallen op of na de datum(s)"},
             {are_beforeDates_Text, "vallen voor de datum(s)"},
             {are_onBeforeDates_Text, "vallen op of voor de datum(s)"},
             {are_equalMonth_Text, "gelijk zijn aan de maand"},
             {are_equalDay_Text, "gelijk zijn aan de dag"},
             {are_equalYear_Text, "gelijk zijn aan het jaar"},
             {are_atTimes_Text, "vallen op tijdstip(pen)"},
             {are_notAtTime_Text, "niet vallen op tijdtstip"},
             {are_atLaterTime_Text, "later zijn dan"},
             {are_atSameLaterTime_Text, "tegelijk met of later zijn dan"},
             {are_atEarlierTime_Text, "eerder zijn dan"},
             {are_atSameEarlierTime_Text, "tegelijk met of eerder zijn dan"},
             {contains_theCharacters_Text, "bevat de tekens"},
             {starts_withTheCharacters_Text, "begint met de tekens"},
             {ends_withTheCharacters_Text, "eindigt met de tekens"}
         };
         }


        // Returns the same shared array on every call, not a copy, so any change to its rows is
        // seen by every later caller.
        return contents;

    }

    // lazily resolved base bundle class
    static Class sqlAssistStringsClass;

    /**
     * Wraps Class.forName so that it fits inside an expression such as the ternary in getText. The
     * checked ClassNotFoundException becomes an unchecked error.
     */
    static Class classForName(String className)
    {
        try
        {
            // Class.forName loads and initialises the named class through the loader of this
            // class.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The thrown Error keeps the original message. Because it is an Error and not an
            // Exception, callers that catch only Exception, such as getText, let it propagate.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
