/*
 * Supplies German display texts through the standard ListResourceBundle mechanism. Each public
 * static field holds a short key string, and getContents pairs the keys it lists with their German
 * texts, so the field's value, not its name, is the lookup key. The static getText loads the
 * bundle chosen for the default locale once, caches it in the shared bundle field and answers
 * later calls from that cache. It returns null when loading or lookup fails. The key/text array is
 * likewise built on first demand and then shared by all instances.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Internationalization strings for SQL Assist - German (de).
 * The static fields hold the lookup keys; text can be retrieved through this
 * bundle or via a call to the static method "getText()".
 */
public class SQLAssistStrings_de extends ListResourceBundle
{
   /**
    * Key fields are public, static and not final. If code assigns a new string to one before
    * getContents first builds the array, that entry is stored under the new key; after the array
    * exists, it keeps the key read at build time. The text for this key is a single entry of the
    * form description, equals sign, driver class name, ended by a semicolon; how it is split is up
    * to the code that reads it.
    */
   public static String JDBCDRIVERS                  = "s2";
   /**
    * This text and the next are plain symbol notation, (a->z) and (z->a), with no German words, so
    * they display the same in any language.
    */
   public static String sortAZ_Text                  = "s3";
   public static String sortZA_Text                  = "s4";
   /**
    * The product title is stored as an untranslated name rather than a German phrase.
    */
   public static String Product_Title                = "s5";
   /**
    * The text is "{0} Ausnahme", with the single placeholder placed before the German word for
    * exception. getText returns the pattern as stored, so the caller must fill {0} itself.
    */
   public static String Exception_Title              = "s6";
   public static String SelectedDatabaseTables_Label = "s7";
   public static String Fields_Label                 = "s8";
   public static String Description_Label            = "s9";
   public static String Exception_Label              = "s10";
   /**
    * The four _Char keys from here to Periods_Char map to the bare symbols "&", "+", "=" and
    * "...". They carry no German words.
    */
   public static String Ampersand_Char               = "s11";
   public static String Required_Char                = "s12";
   public static String Equals_Char                  = "s13";
   public static String Periods_Char                 = "s14";
   /**
    * The add and remove texts carry ">>" and "<<" arrows inside the string itself, pointing the
    * way an item moves between two lists.
    */
   public static String Add_Button                   = "s15";
   public static String Remove_Button                = "s16";
   public static String Help_Button                  = "s17";
   public static String ViewSchema_Button            = "s18";
   public static String FilterTables_Button          = "s19";
   /**
    * The back and next texts include "<" and ">" with two spaces next to the word. Any arrow shown
    * on these buttons comes from this text.
    */
   public static String Back_Button                  = "s20";
   public static String Next_Button                  = "s21";
   public static String SaveSQL_Button               = "s22";
   public static String SaveResults_Button           = "s23";
   public static String CopyToClipboard_Button       = "s24";
   public static String Undo_Button                  = "s25";
   /**
    * The German text for this key, "Beenden", is the same word stored under Finish_Text (s227).
    * Both keys therefore display identically in this bundle even though their keys differ.
    */
   public static String Finish_Button                = "s26";
   public static String OK_Button                    = "s27";
   public static String Cancel_Button                = "s28";
   public static String UseDefaults_Button           = "s29";
   public static String Up_Button                    = "s30";
   public static String Down_Button                  = "s31";
   public static String RunSQL_Button                = "s32";
   public static String SelectAll_Button             = "s33";
   public static String UnselectAll_Button           = "s34";
   /**
    * The text "In Tabelle ''{0}''," wraps its one argument in doubled apostrophes and ends with a
    * comma. getText hands back those doubled apostrophes and the placeholder exactly as written.
    */
   public static String InTable_Text                 = "s35";
   public static String Set_Text                     = "s36";
   public static String Field_Text                   = "s37";
   public static String Type_Text                    = "s38";
   public static String Value_Text                   = "s39";
   public static String Character_Text               = "s40";
   public static String Binary_Text                  = "s41";
   public static String Decimal_Text                 = "s42";
   public static String Integer_Text                 = "s43";
   /**
    * The two find texts end with the connective in parentheses, "(UND)" and "(ODER)". These are
    * the same uppercase words stored separately under AND_Text and OR_Text (s46, s47).
    */
   public static String FindFewer_Text               = "s44";
   public static String FindMore_Text                = "s45";
   public static String AND_Text                     = "s46";
   public static String OR_Text                      = "s47";
   /**
    * Operator_Label and Values_Label end in a colon, like the other _Label texts in this bundle
    * that head an input field.
    */
   public static String Operator_Label               = "s48";
   public static String Values_Label                 = "s49";
   public static String Lookup_Button                = "s50";
   public static String Clear_Button                 = "s51";
   public static String FindAnother_Button           = "s52";
   public static String DeleteCondition_Button       = "s53";
   /**
    * The text "Bedingung {0}" takes one argument that follows the German word for condition.
    */
   public static String Condition_nn_Text            = "s54";
   public static String Condition1_Label             = "s55";
   public static String Condition2_Label             = "s56";
   /**
    * These three texts are sentence openings that stop after "in Spalte" with no placeholder. Any
    * column name or condition words must come from other texts placed after them.
    */
   public static String updateAllRows_Text           = "s57";
   public static String deleteAllRows_Text           = "s58";
   public static String findAllRows_Text             = "s59";
   /**
    * The lowercase short words from here through withTheCharacters_Text are separate entries from
    * the combined is_ and are_ phrases further down. Changing one of them leaves the combined
    * phrases untouched.
    */
   public static String that_Text                    = "s60";
   public static String or_Text                      = "s61";
   public static String and_Text                     = "s62";
   /**
    * are_Text maps to "sind" and is_Text to "ist", the plural and singular forms of the German
    * verb.
    */
   public static String are_Text                     = "s63";
   public static String is_Text                      = "s64";
   public static String contain_Text                 = "s65";
   public static String start_Text                   = "s66";
   public static String end_Text                     = "s67";
   public static String exactlyEqualTo_Text          = "s68";
   public static String notEqualTo_Text              = "s69";
   public static String after_Text                   = "s70";
   public static String afterEqualTo_Text            = "s71";
   public static String before_Text                  = "s72";
   public static String beforeEqualTo_Text           = "s73";
   public static String between_Text                 = "s74";
   /**
    * theCharacters_Text and withTheCharacters_Text share the word "Zeichen"; the second adds "mit"
    * in front of it.
    */
   public static String theCharacters_Text           = "s75";
   public static String withTheCharacters_Text       = "s76";
   /**
    * blank_Text maps to "Leerzeichen" and notBlank_Text to "kein Leerzeichen". The combined forms
    * is_blank_Text and are_blank_Text use the different word "leer".
    */
   public static String blank_Text                   = "s77";
   public static String notBlank_Text                = "s78";
   /**
    * The four numeric comparison texts keep the operator symbol in parentheses after the German
    * words, for example "größer als (>)" for greaterThan_Text.
    */
   public static String greaterThan_Text             = "s79";
   public static String greaterEqualTo_Text          = "s80";
   public static String lessThan_Text                = "s81";
   public static String lessEqualTo_Text             = "s82";
   /**
    * The date texts from here to onBeforeDates_Text each end in "dem Datum". The time texts from
    * atTimes_Text onward end in "dem Zeitpunkt" or "Zeitpunkt als".
    */
   public static String onDates_Text                 = "s83";
   public static String notOnDate_Text               = "s84";
   public static String afterDates_Text              = "s85";
   public static String onAfterDates_Text            = "s86";
   public static String beforeDates_Text             = "s87";
   public static String onBeforeDates_Text           = "s88";
   /**
    * The month, day and year texts share the pattern "gleich dem" followed by the unit. Only the
    * last word differs among the three.
    */
   public static String equalMonth_Text              = "s89";
   public static String equalDay_Text                = "s90";
   public static String equalYear_Text               = "s91";
   public static String atTimes_Text                 = "s92";
   public static String notAtTime_Text               = "s93";
   public static String atLaterTime_Text             = "s94";
   public static String atSameLaterTime_Text         = "s95";
   public static String atEarlierTime_Text           = "s96";
   public static String atSameEarlierTime_Text       = "s97";
   /**
    * The title text wraps its one argument in doubled apostrophes: "Wertsuche für ''{0}''".
    */
   public static String ValueLookup_Title            = "s98";
   public static String UseValue_Button              = "s99";
   public static String UseValues_Button             = "s100";
   public static String FindNow_Button               = "s101";
   public static String All_Text                     = "s102";
   public static String CaseSensitive_Text           = "s103";
   public static String SearchFor_Label              = "s104";
   public static String MaximumHits_Label            = "s105";
   public static String AvailableValues_Label        = "s106";
   public static String ClickFindNow_Msg             = "s107";
   /**
    * The placeholder in this text stands where the message states how many of the first selected
    * values are kept: "Nur die ersten {0} ausgewählten Werte werden verwendet."
    */
   public static String MaxValuesSelected_Msg        = "s108";
   public static String ClickUseValue_Msg            = "s109";
   public static String ClickUseValues_Msg           = "s110";
   /**
    * The text "Suche ''{0}'' für ''{1}''" takes two arguments in that order. The first follows the
    * word for search and the second follows "für".
    */
   public static String SearchFor_Msg                = "s111";
   /**
    * The waiting messages in this bundle run a status phrase and "Bitte warten..." together, each
    * with its own ellipsis; this one reads "Suche läuft...Bitte warten...".
    */
   public static String Searching_Msg                = "s112";
   public static String NoFieldsFound_Msg            = "s113";
   /**
    * Both the limit message and the completion message take a single {0}. Here it is the number of
    * values shown, and in the next one it is the number of values found.
    */
   public static String MaxLimitReached_Msg          = "s114";
   public static String SearchComplete_Msg           = "s115";
   public static String Parameter_Button             = "s116";
   public static String Variable_Button              = "s117";
   public static String Reset_Button                 = "s118";
   public static String variable_Text                = "s119";
   public static String parameter_Text               = "s120";
   /**
    * VariableNew_Title, VariableExisting_Title and Variable_Label each take one argument. It is
    * inserted after "eines neuen", "eines vorhandenen" and "für" respectively.
    */
   public static String VariableNew_Title            = "s121";
   public static String VariableExisting_Title       = "s122";
   public static String Variable_Label               = "s123";
   public static String FieldsPanel_Title            = "s124";
   public static String FieldsPlaceView_Label        = "s125";
   public static String SortPanel_Title              = "s126";
   public static String SortOrder_Label              = "s127";
   public static String Ascending_Text               = "s128";
   public static String Descending_Text              = "s129";
   public static String FieldsToSortOn_Label         = "s130";
   public static String InsertPanel_Title            = "s131";
   public static String UpdatePanel_Title            = "s132";
   /**
    * Both field labels describe their {0} as the marker of a required column: "({0} bezeichnet
    * eine erforderliche Spalte)". The caller supplies whatever symbol that marker is.
    */
   public static String InsertFields_Label           = "s133";
   public static String UpdateFields_Label           = "s134";
   public static String InsertType_Text              = "s135";
   public static String UpdateType_Text              = "s136";
   /**
    * The invalid-key text takes one argument, which the text calls the column type, and ends by
    * saying the key was ignored.
    */
   public static String InvalidKeyInField_Msg        = "s137";
   /**
    * This text takes two arguments. {0} is the input column's name and {1} is the number of
    * characters it is limited to, as the phrase "ist auf {1} Zeichen beschränkt" shows.
    */
   public static String InvalidLengthForField_Msg    = "s138";
   /**
    * SQLPanelEdit_Title marks the step as optional in parentheses, while SQLPanel_Title is the
    * plain display heading.
    */
   public static String SQLPanelEdit_Title           = "s139";
   public static String SQLPanel_Title               = "s140";
   public static String SQLStatement_Label           = "s141";
   public static String SQL_Text                     = "s142";
   public static String InvalidSQL_Msg               = "s143";
   public static String RunningQuery_Msg             = "s144";
   public static String QueryResults_Text            = "s145";
   public static String QuerySuccessful_Text         = "s146";
   public static String QueryFailed_Text             = "s147";
   /**
    * Warning_Title, Warning_Label and Warning_Msg belong together. The message explains that edits
    * made to the generated statement are overwritten by later changes on other tabs.
    */
   public static String Warning_Title                = "s148";
   public static String Warning_Label                = "s149";
   public static String Warning_Msg                  = "s150";
   public static String ResultSetDialog_Title        = "s151";
   /**
    * Each of the three row-count texts takes a single {0} for the number of rows, followed by
    * "Zeile(n)" and a past participle. For example, an argument of 3 yields "3 Zeile(n) gelöscht"
    * for nnRowsDeleted_Msg.
    */
   public static String nnRowsUpdated_Msg            = "s152";
   public static String nnRowsInserted_Msg           = "s153";
   public static String nnRowsDeleted_Msg            = "s154";
   public static String TablesPanelType_Title        = "s155";
   public static String TablesPanel_Title            = "s156";
   /**
    * The statement-type names from Select_Text to Delete_Text are kept in English in this German
    * bundle.
    */
   public static String Select_Text                  = "s157";
   public static String SelectUnique_Text            = "s158";
   public static String Insert_Text                  = "s159";
   public static String Update_Text                  = "s160";
   public static String StatementType_Label          = "s161";
   public static String Delete_Text                  = "s162";
   public static String TableName_Text               = "s163";
   /**
    * Remarks_Text maps to "Beschreibung", the same word as Description_Label (s9) but without the
    * trailing colon.
    */
   public static String Remarks_Text                 = "s164";
   /**
    * This text takes the table name as its only argument and ends with the standard "Bitte
    * warten..." suffix.
    */
   public static String RetrievingTableDetails_Msg   = "s165";
   public static String SCHEMA_Text                  = "s166";
   /**
    * The message names the three statement kinds in single apostrophes and has no placeholder.
    */
   public static String OnlyOneTable_Msg             = "s167";
   public static String SelectTable_Label            = "s168";
   public static String SelectTables_Label           = "s169";
   public static String JoinPanel_Title              = "s170";
   public static String Alias_Button                 = "s171";
   public static String Join_Button                  = "s172";
   public static String Unjoin_Button                = "s173";
   public static String Options_Button               = "s174";
   /**
    * This label takes four arguments laid out as "Spalte {0}: {1}, {2}({3})". The last one sits
    * directly inside parentheses after the third, with no space.
    */
   public static String Field_nn_Label               = "s175";
   /**
    * The joined, unjoined and selected-join messages each take two arguments, the two items being
    * linked. Only the first two wrap them in doubled apostrophes.
    */
   public static String Joined_Msg                   = "s176";
   public static String Unjoined_Msg                 = "s177";
   public static String SelectedJoin_Msg             = "s178";
   /**
    * This message takes three arguments: the two table names and, as {2}, the join type applied to
    * them.
    */
   public static String ChangedOuterJoins_Msg        = "s179";
   public static String CannotJoinTwoFields_Msg      = "s180";
   /**
    * The two arguments here are the data types of the two columns that could not be joined.
    */
   public static String CannotJoinDifferentFieldTypes_Msg = "s181";
   public static String ClickJoin_Msg                = "s182";
   public static String none_Text                    = "s183";
   /**
    * The left and right outer join descriptions differ only in their opening words. Both keep all
    * records of {0} and only matching records of {1}, so the caller's argument order decides which
    * table keeps every row.
    */
   public static String innerjoin_Text               = "s184";
   public static String leftouterjoin_Text           = "s185";
   public static String rightouterjoin_Text          = "s186";
   /**
    * These four short join-type names are separate from the lowercase descriptive texts just
    * above, which carry placeholders and full explanations.
    */
   public static String LeftOuterJoin_Text           = "s187";
   public static String RightOuterJoin_Text          = "s188";
   public static String InnerJoin_Text               = "s189";
   public static String FullOuterJoin_Text           = "s190";
   public static String InnerJoinDesc_Text           = "s191";
   /**
    * The text takes three arguments: {0} precedes a colon, ALL rows come from {1}, and only
    * matching rows from {2}.
    */
   public static String OuterJoinDesc_Text           = "s192";
   public static String JoinOptionsDialog_Title      = "s193";
   /**
    * The three numbered labels are the digits 1 to 3 followed by a colon. They are not spelled-out
    * German words.
    */
   public static String One_Label                    = "s194";
   public static String Two_Label                    = "s195";
   public static String Three_Label                  = "s196";
   /**
    * The join-type prompt takes the two table names as {0} and {1}.
    */
   public static String ChooseTypeOfJoin_Label       = "s197";
   public static String ConnectToADatabase_Text      = "s198";
   /**
    * Despite the field name, the German text asks for a database name: "Datenbankname:".
    */
   public static String Server_Label                 = "s199";
   /**
    * The login and password labels read "Benutzer-ID:" and "Kennwort:".
    */
   public static String Login_Label                  = "s200";
   public static String Password_Label              = "s201";
   /**
    * Driver_Label asks for a driver description and OtherDriver_Label for a class name.
    */
   public static String Driver_Label                 = "s202";
   public static String OtherDriver_Label            = "s203";
   public static String Other_Text                   = "s204";
   public static String Connect_Button               = "s205";
   public static String Disconnect_Button            = "s206";
   /**
    * The connecting message takes the target name as its only argument, inside doubled
    * apostrophes.
    */
   public static String ConnectingTo_Msg             = "s207";
   public static String RetrievingDatabaseDetails_Msg= "s208";
   /**
    * Both the no-tables and no-columns messages take one argument, the database or table name, and
    * ask the user to try again.
    */
   public static String NoTables_Msg                 = "s209";
   public static String NoColumns_Msg                = "s210";
   /**
    * This message takes the server name as {0}.
    */
   public static String ConnectionSuccessful_Msg     = "s211";
   public static String RetrievingSchemaDetails_Msg  = "s212";
   public static String RetrievingSchemas_Msg        = "s213";
   public static String EnterInfo_Msg                = "s214";
   /**
    * The schema and table-name-pattern dialogs each have a title key and an entry label key;
    * NoteTableNamePattern_Label adds a warning that the current statement is lost.
    */
   public static String SchemaDialog_Title           = "s215";
   public static String EnterSchema_Label            = "s216";
   public static String TableNamePatternDialog_Title = "s217";
   public static String EnterTableNamePattern_Label  = "s218";
   public static String NoteTableNamePattern_Label   = "s219";
   public static String TableType_Label              = "s220";
   /**
    * The data type mapping title marks the step as optional in parentheses.
    */
   public static String DataTypeMappingPanel_Title   = "s221";
   public static String DataTypeMappingPanel_Label   = "s222";
   public static String CurrentDataType_Text         = "s223";
   public static String NewDataType_Text             = "s224";
   /**
    * The single-word texts from Welcome_Text to Mapping_Text name the wizard's steps. Finish_Text
    * and Join_Text repeat the words of Finish_Button and Join_Button.
    */
   public static String Welcome_Text                 = "s225";
   public static String Logon_Text                   = "s226";
   public static String Finish_Text                  = "s227";
   public static String Join_Text                    = "s228";
   public static String Fields_Text                  = "s229";
   public static String Sort_Text                    = "s230";
   public static String Tables_Text                  = "s231";
   public static String Condition_Text               = "s232";
   public static String Mapping_Text                 = "s233";
   public static String SaveStatement_Title          = "s234";
   /**
    * The five long messages from here to FinishInvalidSQL_Msg separate their paragraphs with "\n
    * \n" and end with several more line breaks. The breaks are part of the stored text. Only
    * Welcome_Msg has a placeholder, placed before "-Assistenten".
    */
   public static String Welcome_Msg                  = "s235";
   public static String Finish_Msg                   = "s236";
   public static String FinishNoConnection_Msg       = "s237";
   public static String FinishNoTables_Msg           = "s238";
   public static String FinishInvalidSQL_Msg         = "s239";
   /**
    * LoadingHelp_Msg and ApplicationNoHelp_Msg each take a file name as {0} inside doubled
    * apostrophes.
    */
   public static String LoadingHelp_Msg              = "s240";
   public static String ApplicationNoHelp_Msg        = "s241";
   /**
    * The closing, already-connected and disconnect messages each take the server name as {0}.
    */
   public static String ClosingConnection_Msg        = "s242";
   /**
    * These two messages have no placeholder and refer to tabs by their quoted German names.
    */
   public static String UseFieldsTab_Msg             = "s243";
   public static String SelectOneTable_Msg           = "s244";
   public static String AlreadyConnected_Msg         = "s245";
   public static String Disconnect_Msg               = "s246";
   public static String OneMomentPlease_Msg          = "s247";
   public static String Close_Button                 = "s248";
   public static String SaveResults_Title            = "s249";
   public static String Refresh_Button               = "s250";
   /**
    * URL_Text, host_Text, port_Text and database_Text are the single words shown for the parts of
    * a database URL; only database_Text is translated.
    */
   public static String DatabaseURL_Label            = "s251";
   public static String URL_Text                     = "s252";
   public static String host_Text                    = "s253";
   public static String port_Text                    = "s254";
   public static String database_Text                = "s255";
   /**
    * The two bracket keys map to the literal characters "[" and "]".
    */
   public static String leftBracket_Char             = "s256";
   public static String rightBracket_Char            = "s257";
   public static String ShowAllSchemas_Button        = "s258";
   /**
    * Both texts take one argument placed before "Wert(e)".
    */
   public static String SpecifyVariableValues_Title  = "s259";
   public static String SpecifyVariableValues_Label  = "s260";
   /**
    * The schema panel keys give a title and two list labels, one for available and one for
    * selected schemas.
    */
   public static String SchemasPanel_Title           = "s261";
   public static String SchemasAvailable_Label       = "s262";
   public static String SchemasSelected_Label        = "s263";
   public static String Name_Text                    = "s264";
   /**
    * Variable_Text and Parameter_Text map to the same German words as the lowercase variable_Text
    * and parameter_Text (s119, s120). German nouns are capitalized, so the upper- and lowercase
    * keys display identically here.
    */
   public static String Variable_Text                = "s265";
   public static String Parameter_Text               = "s266";
   /**
    * These two texts are complete user instructions, one to turn off the JIT compiler and restart
    * the browser, the other to set the CLASSPATH environment variable to NULL.
    */
   public static String Disable_JIT                  = "s267";
   public static String Clear_CLASSPATH              = "s268";
   /**
    * The is_ texts from here to is_atSameEarlierTime_Text store a whole phrase under one key, so
    * the verb and comparison are translated together rather than assembled from is_Text and the
    * short words above.
    */
   public static String is_exactlyEqualTo_Text       = "s269";
   public static String is_notEqualTo_Text           = "s270";
   public static String is_after_Text                = "s271";
   public static String is_afterEqualTo_Text         = "s272";
   public static String is_before_Text               = "s273";
   public static String is_beforeEqualTo_Text        = "s274";
   public static String is_between_Text              = "s275";
   /**
    * Unlike the other is_ keys, these three combined character texts use a verb form ("enthält",
    * "startet", "endet") instead of "ist".
    */
   public static String contain_theCharacters_Text   = "s276";
   public static String start_withTheCharacters_Text = "s277";
   public static String end_withTheCharacters_Text   = "s278";
   public static String is_blank_Text                = "s279";
   public static String is_notBlank_Text             = "s280";
   public static String is_greaterThan_Text          = "s281";
   public static String is_greaterEqualTo_Text       = "s282";
   public static String is_lessThan_Text             = "s283";
   public static String is_lessEqualTo_Text          = "s284";
   public static String is_onDates_Text              = "s285";
   public static String is_notOnDate_Text            = "s286";
   public static String is_afterDates_Text           = "s287";
   public static String is_onAfterDates_Text         = "s288";
   public static String is_beforeDates_Text          = "s289";
   public static String is_onBeforeDates_Text        = "s290";
   public static String is_equalMonth_Text           = "s291";
   public static String is_equalDay_Text             = "s292";
   public static String is_equalYear_Text            = "s293";
   public static String is_atTimes_Text              = "s294";
   public static String is_notAtTime_Text            = "s295";
   public static String is_atLaterTime_Text          = "s296";
   public static String is_atSameLaterTime_Text      = "s297";
   public static String is_atEarlierTime_Text        = "s298";
   public static String is_atSameEarlierTime_Text    = "s299";
   /**
    * The are_ keys cover the same comparisons as the is_ keys except the three character-matching
    * phrases, which follow separately at s328 to s330.
    */
   public static String are_exactlyEqualTo_Text      = "s300";
   public static String are_notEqualTo_Text          = "s301";
   public static String are_after_Text               = "s302";
   public static String are_afterEqualTo_Text        = "s303";
   public static String are_before_Text              = "s304";
   public static String are_beforeEqualTo_Text       = "s305";
   public static String are_between_Text             = "s306";
   public static String are_blank_Text               = "s307";
   public static String are_notBlank_Text            = "s308";
   public static String are_greaterThan_Text         = "s309";
   public static String are_greaterEqualTo_Text      = "s310";
   public static String are_lessThan_Text            = "s311";
   public static String are_lessEqualTo_Text         = "s312";
   public static String are_onDates_Text             = "s313";
   public static String are_notOnDate_Text           = "s314";
   public static String are_afterDates_Text          = "s315";
   public static String are_onAfterDates_Text        = "s316";
   public static String are_beforeDates_Text         = "s317";
   public static String are_onBeforeDates_Text       = "s318";
   public static String are_equalMonth_Text          = "s319";
   public static String are_equalDay_Text            = "s320";
   public static String are_equalYear_Text           = "s321";
   public static String are_atTimes_Text             = "s322";
   public static String are_notAtTime_Text           = "s323";
   public static String are_atLaterTime_Text         = "s324";
   public static String are_atSameLaterTime_Text     = "s325";
   public static String are_atEarlierTime_Text       = "s326";
   public static String are_atSameEarlierTime_Text   = "s327";
   /**
    * contains_theCharacters_Text and ends_withTheCharacters_Text map to the same German text as
    * contain_theCharacters_Text and end_withTheCharacters_Text. starts_withTheCharacters_Text uses
    * "beginnt" where start_withTheCharacters_Text uses "startet".
    */
   public static String contains_theCharacters_Text  = "s328";
   public static String starts_withTheCharacters_Text = "s329";
   /**
    * The keys run from s2 to s330 in declaration order, one higher per field. No two fields share
    * a key, so no row in the contents array replaces another when a bundle builds its lookup
    * table.
    */
   public static String ends_withTheCharacters_Text  = "s330";

   /**
    * Cache for the bundle that getText reads from. It stays null until a load succeeds, and no
    * shown code resets it. A default locale changed after the first successful call is therefore
    * not seen by later calls.
    */
   protected static ResourceBundle bundle = null;

   /**
    * Method to return a string in the appropriate language for
    * displaying onscreen.
    */
   public static String getText(String key)
   {
      // Stays null unless a lookup succeeds, so every failure path below ends with null being
      // returned.
      String text = null;
      // Loads only while the cache is empty. A failed load leaves bundle null, so the next call
      // tries again instead of remembering the failure.
      if (bundle == null)
      {
         // The base name comes from SQLAssistStrings, not from this class, and ResourceBundle then
         // picks the candidate for the default locale. For de_DE it tries SQLAssistStrings_de_DE,
         // then SQLAssistStrings_de (this class), then the base name itself. Under another default
         // locale, getText called on this class can return another language. If nothing is found,
         // the exception is printed and null is returned.
         try   {bundle = ResourceBundle.getBundle(SQLAssistStrings.class.getName(), Locale.getDefault());}
         catch (Exception e) {e.printStackTrace(); return null;}
      }
      // getString searches the bundle and then its parent chain. It throws for a missing key, a
      // null key or a non-string value; each of these is swallowed here, leaving text null.
      try   {text = bundle.getString(key);}
      catch (Exception e) {}
      // Callers get null both for an unknown key and for a bundle that could not be loaded; the
      // two cases are not told apart.
      return text;
   }

   /**
    * Static, so the array is built once and shared by all instances. A bundle instance copies it
    * into its own lookup table on its first lookup. Changes made to the array after that do not
    * reach that instance.
    */
   static Object[][] contents = null;
   /**
    * Called by ListResourceBundle when it fills its lookup table. Each row holds the key in column
    * zero and the German text in column one; row order does not affect lookup.
    */
   public Object[][] getContents()
   {
      // The array is created on the first call only. The key fields are read at that moment, so
      // their values then become the stored keys.
      if (contents == null) {
      // For example, the row pairing Fields_Label with "Spalten:" is stored under "s8". Once this
      // bundle is the one selected, getText(Fields_Label) returns "Spalten:".
      contents = new Object[][] { 
         {JDBCDRIVERS                      , "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},
         {sortAZ_Text                      , "(a->z)"},
         {sortZA_Text                      , "(z->a)"},
         {Product_Title                    , "SQL Assist"},
         {Exception_Title                  , "{0} Ausnahme"},
         {SelectedDatabaseTables_Label     , "Ausgewählte Datei(en):"},
         {Fields_Label                     , "Spalten:"},
         {Description_Label                , "Beschreibung:"},
         {Exception_Label                  , "Folgende Ausnahmebedingung ist aufgetreten:"},
         {Ampersand_Char                   , "&"},
         {Required_Char                    , "+"},
         {Equals_Char                      , "="},
         {Periods_Char                     , "..."},
         {Add_Button                       , "Hinzufügen >>"},
         {Remove_Button                    , "<< Entfernen"},
         {Help_Button                      , "Hilfe"},
         {ViewSchema_Button                , "Schema(ta)...anzeigen"},
         {FilterTables_Button              , "Filtertabelle(n)..."},
         {Back_Button                      , "<  Zurück"},
         {Next_Button                      , "Weiter  >"},
         {SaveSQL_Button                   , "SQL speichern..."},
         {SaveResults_Button               , "Ergebnisse speichern..."},
         {CopyToClipboard_Button           , "In Zwischenablage kopieren"},
         {Undo_Button                      , "Widerrufen"},
         {Finish_Button                    , "Beenden"},
         {OK_Button                        , "OK"},
         {Cancel_Button                    , "Abbrechen"},
         {UseDefaults_Button               , "Standardeinstellungen verwenden"},
         {Up_Button                        , "Nach oben"},
         {Down_Button                      , "Nach unten"},
         {RunSQL_Button                    , "SQL ausführen..."},
         {SelectAll_Button                 , "Alles auswählen"},
         {UnselectAll_Button               , "Alles zurücknehmen"},
         {InTable_Text                     , "In Tabelle ''{0}'',"},
         {Set_Text                         , "SET"},
         {Field_Text                       , "Spalte"},
         {Type_Text                        , "Typ"},
         {Value_Text                       , "Wert"},
         {Character_Text                   , "Zeichen"},
         {Binary_Text                      , "Binär"},
         {Decimal_Text                     , "Dezimal"},
         {Integer_Text                     , "Ganze Zahl"},
         {FindFewer_Text                   , "Weniger Zeilen suchen (UND)"},
         {FindMore_Text                    , "Mehr Zeilen suchen (ODER)"},
         {AND_Text                         , "UND"},
         {OR_Text                          , "ODER"},
         {Operator_Label                   , "Operator:"},
         {Values_Label                     , "Werte:"},
         {Lookup_Button                    , "Suchen..."},
         {Clear_Button                     , "Inhalt löschen"},
         {FindAnother_Button               , "Weitere Spalte suchen"},
         {DeleteCondition_Button           , "Bedingung löschen"},
         {Condition_nn_Text                , "Bedingung {0}"},
         {Condition1_Label                 , "Wählen Sie eine Spalte und einen Operator aus, und geben Sie die zu suchenden Werte ein."},
         {Condition2_Label                 , "Wählen Sie mehr oder weniger Zeilen aus. Wählen Sie anschließend Spalte, Operator und Wert aus."},
         {updateAllRows_Text               , "alle Zeilen aktualisieren, bei denen der Wert in Spalte"},
         {deleteAllRows_Text               , "alle Zeilen löschen, bei denen der Wert in Spalte"},
         {findAllRows_Text                 , "alle Zeilen suchen in Spalte"},
         {that_Text                        , "die"},
         {or_Text                          , "oder"},
         {and_Text                         , "und"},
         {are_Text                         , "sind"},
         {is_Text                          , "ist"},
         {contain_Text                     , "enthalten"},
         {start_Text                       , "starten"},
         {end_Text                         , "enden"},
         {exactlyEqualTo_Text              , "genau gleich"},
         {notEqualTo_Text                  , "ungleich"},
         {after_Text                       , "nach"},
         {afterEqualTo_Text                , "nach oder gleich"},
         {before_Text                      , "vor"},
         {beforeEqualTo_Text               , "vor oder gleich"},
         {between_Text                     , "zwischen"},
         {theCharacters_Text               , "Zeichen"},
         {withTheCharacters_Text           , "mit Zeichen"},
         {blank_Text                       , "Leerzeichen"},
         {notBlank_Text                    , "kein Leerzeichen"},
         {greaterThan_Text                 , "größer als (>)"},
         {greaterEqualTo_Text              , "größer-gleich (>=)"},
         {lessThan_Text                    , "kleiner als (<)"},
         {lessEqualTo_Text                 , "kleiner-gleich (<=)"},
         {onDates_Text                     , "an dem Datum"},
         {notOnDate_Text                   , "nicht an dem Datum"},
         {afterDates_Text                  , "nach dem Datum"},
         {onAfterDates_Text                , "an oder nach dem Datum"},
         {beforeDates_Text                 , "vor dem Datum"},
         {onBeforeDates_Text               , "an oder vor dem Datum"},
         {equalMonth_Text                  , "gleich dem Monat"},
         {equalDay_Text                    , "gleich dem Tag"},
         {equalYear_Text                   , "gleich dem Jahr"},
         {atTimes_Text                     , "zu dem Zeitpunkt"},
         {notAtTime_Text                   , "nicht zu dem Zeitpunkt"},
         {atLaterTime_Text                 , "zu einem späteren Zeitpunkt als"},
         {atSameLaterTime_Text             , "zu demselben oder zu einem späteren Zeitpunkt als"},
         {atEarlierTime_Text               , "zu einem früheren Zeitpunkt als"},
         {atSameEarlierTime_Text           , "zu demselben oder zu einem früheren Zeitpunkt als"},
         {ValueLookup_Title                , "Wertsuche für ''{0}''"},
         {UseValue_Button                  , "Wert verwenden"},
         {UseValues_Button                 , "Werte verwenden"},
         {FindNow_Button                   , "Jetzt suchen"},
         {All_Text                         , "Alles"},
         {CaseSensitive_Text               , "Groß-/Kleinschreibung"},
         {SearchFor_Label                  , "Suche nach:"},
         {MaximumHits_Label                , "Maximale Treffer:"},
         {AvailableValues_Label            , "Verfügbare Werte:"},
         {ClickFindNow_Msg                 , "Klicken Sie zum Starten der Suche auf 'Jetzt suchen'."},
         {MaxValuesSelected_Msg            , "Die maximale Anzahl ausgewählter Werte wurde überschritten. Nur die ersten {0} ausgewählten Werte werden verwendet."},
         {ClickUseValue_Msg                , "Klicken Sie auf 'Wert verwenden', wenn der Wert in die Bedingung eingefügt werden soll."},
         {ClickUseValues_Msg               , "Klicken Sie auf 'Werte verwenden', wenn die Werte in die Bedingung eingefügt werden sollen."},
         {SearchFor_Msg                    , "Suche ''{0}'' für ''{1}''"},
         {Searching_Msg                    , "Suche läuft...Bitte warten..."},
         {NoFieldsFound_Msg                , "Es wurden keine Werte gefunden, die den angegebenen Text enthalten."},
         {MaxLimitReached_Msg              , "Das Suchlimit wurde erreicht. Die ersten {0} Werte werden angezeigt."},
         {SearchComplete_Msg               , "Suche beendet. {0} Werte gefunden."},
         {Parameter_Button                 , "Parameter..."},
         {Variable_Button                  , "Variable..."},
         {Reset_Button                     , "Zurücksetzen"},
         {variable_Text                    , "Variable"},
         {parameter_Text                   , "Parameter"},
         {VariableNew_Title                , "Erstellen eines neuen {0}"},
         {VariableExisting_Title           , "Ändern eines vorhandenen {0}"},
         {Variable_Label                   , "Geben Sie den Namen für {0} ein:"},
         {FieldsPanel_Title                , "Auswahl der gewünschten Spalten"},
         {FieldsPlaceView_Label            , "Zu berücksichtigende Spalten:"},
         {SortPanel_Title                  , "Auswahl der Sortierreihenfolge für die Zeilen und Spalten"},
         {SortOrder_Label                  , "Sortierreihenfolge:"},
         {Ascending_Text                   , "Aufsteigend"},
         {Descending_Text                  , "Absteigend"},
         {FieldsToSortOn_Label             , "Spalten zum Sortieren:"},
         {InsertPanel_Title                , "Eingabe der Werte für die neu einzufügende Zeile"},
         {UpdatePanel_Title                , "Eingabe der Werte für die zu aktualisierenden Zeilen"},
         {InsertFields_Label               , "Verfügbare Spalten mit einzufügenden Werten ({0} bezeichnet eine erforderliche Spalte):"},
         {UpdateFields_Label               , "Verfügbare Spalten mit zu aktualisierenden Werten ({0} bezeichnet eine erforderliche Spalte):"},
         {InsertType_Text                  , "Zeile einfügen"},
         {UpdateType_Text                  , "Zeile(n) aktualisieren"},
         {InvalidKeyInField_Msg            , "Für Spaltenart''{0}'' wurde eine ungültige Taste gedrückt; die Taste wurde ignoriert."},
         {InvalidLengthForField_Msg        , "Eingabespalte ''{0}'' ist auf {1} Zeichen beschränkt; die Taste wurde ignoriert."},
         {SQLPanelEdit_Title               , "Bearbeitung der SQL-Anweisung (optional)"},
         {SQLPanel_Title                   , "Anzeigen der SQL-Anweisung"},
         {SQLStatement_Label               , "SQL-Anweisung:"},
         {SQL_Text                         , "SQL"},
         {InvalidSQL_Msg                   , "Ungültige SQL-Anweisung"},
         {RunningQuery_Msg                 , "SQL wird gerade ausgeführt...Bitte warten..."},
         {QueryResults_Text                , "SQL-Ergebnisse:"},
         {QuerySuccessful_Text             , "SQL-Ausführung erfolgreich. Ergebnisverarbeitung läuft. Bitte warten..."},
         {QueryFailed_Text                 , "SQL-Ausführung fehlgeschlagen"},
         {Warning_Title                    , "Warnung: Änderung der SQL-Anweisung"},
         {Warning_Label                    , "Warnung:"},
         {Warning_Msg                      , "Wenn Sie nach der manuellen Änderung der generierten SQL-Anweisung auf anderen Registerkarten Änderungen vornehmen, werden Ihre Änderungen überschrieben. Verlassen Sie die SQL-Anweisung nach der Änderung, um sicherzugehen, dass die geänderte Anweisung gespeichert wird."},
         {ResultSetDialog_Title            , "Ergebnisse der SQL-Ausführung"},
         {nnRowsUpdated_Msg                , "{0} Zeile(n) aktualisiert"},
         {nnRowsInserted_Msg               , "{0} Zeile(n) eingefügt"},
         {nnRowsDeleted_Msg                , "{0} Zeile(n) gelöscht"},
         {TablesPanelType_Title            , "Auswahl einer SQL-Anweisungsart und Tabelle(n)"},
         {TablesPanel_Title                , "Auswahl der Tabelle(n)"},
         {Select_Text                      , "Select"},
         {SelectUnique_Text                , "Select Unique"},
         {Insert_Text                      , "Insert"},
         {Update_Text                      , "Update"},
         {StatementType_Label              , "Anweisungsart:"},
         {Delete_Text                      , "Delete"},
         {TableName_Text                   , "Tabellenname"},
         {Remarks_Text                     , "Beschreibung"},
         {RetrievingTableDetails_Msg       , "Abruf von Details zu Tabelle ''{0}''...Bitte warten..."},
         {SCHEMA_Text                      , "SCHEMA"},
         {OnlyOneTable_Msg                 , "Die Tabellenauswahl wurde geändert. Es kann nur eine Tabelle für eine Anweisung 'Insert', 'Update' oder 'Delete' ausgewählt werden."},
         {SelectTable_Label                , "Tabelle auswählen:"},
         {SelectTables_Label               , "Tabelle(n) auswählen:"},
         {JoinPanel_Title                  , "Beziehung zwischen den Tabellen durch Verknüpfung anzeigen"},
         {Alias_Button                     , "Aliasname"},
         {Join_Button                      , "Verknüpfen"},
         {Unjoin_Button                    , "Verknüpfung aufheben"},
         {Options_Button                   , "Optionen..."},
         {Field_nn_Label                   , "Spalte {0}: {1}, {2}({3})"},
         {Joined_Msg                       , "''{0}'' und ''{1}'' verknüpft."},
         {Unjoined_Msg                     , "Verknüpfung von ''{0}'' und ''{1}'' aufgehoben."},
         {SelectedJoin_Msg                 , "Verknüpfung von {0} und {1} ausgewählt."},
         {ChangedOuterJoins_Msg            , "Für alle erweiterten Verknüpfungen zwischen den Tabellen ''{0}'' und ''{1}'' wurde die Art ''{2}'' festgelegt."},
         {CannotJoinTwoFields_Msg          , "Es ist nicht möglich, eine Spalte mit zwei Spalten derselben Datenbank zu verknüpfen."},
         {CannotJoinDifferentFieldTypes_Msg, "Verknüpfung von zwei Spalten unterschiedlicher Datentypen (''{0}'' und ''{1}'') nicht möglich."},
         {ClickJoin_Msg                    , "Klicken Sie auf 'Verknüpfen', um eine Verknüpfung zu erstellen."},
         {none_Text                        , "<keine>"},
         {innerjoin_Text                   , "Innere Verknüpfung: Nur Zeilen berücksichtigen, in denen die verknüpften Spalten aus ''{0}'' und ''{1}'' gleich sind."},
         {leftouterjoin_Text               , "Erweiterte Verknüpfung links: Alle Datensätze aus ''{0}'' und nur die Datensätze aus ''{1}'' berücksichtigen, bei denen die verknüpften Spalten gleich sind."},
         {rightouterjoin_Text              , "Erweiterte Verknüpfung rechts: Alle Datensätze aus ''{0}'' und nur die Datensätze aus ''{1}'' berücksichtigen, bei denen die verknüpften Spalten gleich sind."},
         {LeftOuterJoin_Text               , "Erweiterte Verknüpfung links"},
         {RightOuterJoin_Text              , "Erweiterte Verknüpfung rechts"},
         {InnerJoin_Text                   , "Innere Verknüpfung"},
         {FullOuterJoin_Text               , "Vollständig erweiterte Verknüpfung"},
         {InnerJoinDesc_Text               , "Innere Verknüpfung: Nur die Zeilen berücksichtigen, in denen die verknüpften Felder aus beiden Tabellen gleich sind."},
         {OuterJoinDesc_Text               , "{0}: ALLE Zeilen aus ''{1}'' und nur die Zeilen aus ''{2}'' berücksichtigen, in denen die verknüpften Spalten gleich sind."},
         {JoinOptionsDialog_Title          , "Verknüpfungseigenschaften"},
         {One_Label                        , "1:"},
         {Two_Label                        , "2:"},
         {Three_Label                      , "3:"},
         {ChooseTypeOfJoin_Label           , "Verknüpfungsart für ''{0}'' und ''{1}'' auswählen:"},
         {ConnectToADatabase_Text          , "Verbindung zu einer Datenbank herstellen"},
         {Server_Label                     , "Datenbankname:"},
         {Login_Label                      , "Benutzer-ID:"},
         {Password_Label                   , "Kennwort:"},
         {Driver_Label                     , "Treiberbeschreibung:"},
         {OtherDriver_Label                , "Klassenname:"},
         {Other_Text                       , "Sonstiges"},
         {Connect_Button                   , "Verbinden"},
         {Disconnect_Button                , "Verbindung trennen"},
         {ConnectingTo_Msg                 , "Die Verbindung zu ''{0}'' wird gerade hergestellt...Bitte warten..."},
         {RetrievingDatabaseDetails_Msg    , "Abruf von Datenbankdetails...Bitte warten..."},
         {NoTables_Msg                     , "Datenbank ''{0}'' enthält keine Tabellen. Geben Sie eine Datenbank mit mindestens einer Tabelle an, und wiederholen Sie den Vorgang."},
         {NoColumns_Msg                    , "Tabelle ''{0}'' enthält keine Spalten. Die Tabellenauswahl wurde geändert. Stellen Sie sicher, dass die Datenbankverbindung noch besteht, und wiederholen Sie den Vorgang."},
         {ConnectionSuccessful_Msg         , "Verbindung zu Server ''{0}'' erfolgreich hergestellt...Bitte warten..."},
         {RetrievingSchemaDetails_Msg      , "Abruf von Details zu Schema ''{0}''...Bitte warten..."},
         {RetrievingSchemas_Msg            , "Abruf von Schema(ta)...Bitte warten..."},
         {EnterInfo_Msg                    , "Geben Sie die erforderlichen Informationen ein, und klicken Sie auf 'Verbinden', um den Vorgang zu starten."},
         {SchemaDialog_Title               , "Anzuzeigende(s) Schema(ta)"},
         {EnterSchema_Label                , "Geben Sie die Namen der anzuzeigenden Schemata ein:"},
         {TableNamePatternDialog_Title     , "Filter für Tabellennamen"},
         {EnterTableNamePattern_Label      , "Geben Sie den zu verwendenden Filter für Tabellennamen ein:"},
         {NoteTableNamePattern_Label       , "Hinweis: Die aktuelle SQL-Anweisung wird dabei verlorengehen."},
         {TableType_Label                  , "Tabellenart"},
         {DataTypeMappingPanel_Title       , "Änderung der Datentypzuordnung für SQL-Ergebnisse (optional)."},
         {DataTypeMappingPanel_Label       , "Verfügbare Spalten und Datentypen für die erneute Zuordnung:"},
         {CurrentDataType_Text             , "Aktueller Datentyp"},
         {NewDataType_Text                 , "Neuem Datentyp zuordnen"},
         {Welcome_Text                     , "Willkommen"},
         {Logon_Text                       , "Anmelden"},
         {Finish_Text                      , "Beenden"},
         {Join_Text                        , "Verknüpfen"},
         {Fields_Text                      , "Spalten"},
         {Sort_Text                        , "Sortieren"},
         {Tables_Text                      , "Tabellen"},
         {Condition_Text                   , "Bedingung"},
         {Mapping_Text                     , "Zuordnung"},
         {SaveStatement_Title              , "Speichern der generierten SQL-Anweisung"},
         {Welcome_Msg                      , "Willkommen beim {0}-Assistenten, dem schnellsten und einfachsten Weg zum Erstellen benutzerdefinierter SQL-Anweisungen. \n \nSie werden Schritt für Schritt durch das Verfahren zur Generierung der SQL-Anweisung geleitet. \n \nKlicken Sie auf 'Weiter', um den Vorgang zu starten. \n \n \n \n \n"},
         {Finish_Msg                       , "Herzlichen Glückwunsch! Sie haben Ihre benutzerdefinierte SQL-Anweisung erstellt! \n \nÜber die Registerkarte 'SQL' können Sie die Anweisung anzeigen. \n \n \n \n \n \n \n \n"},
         {FinishNoConnection_Msg           , "Es wurde keine SQL-Anweisung erstellt. \n \nSie haben keine Verbindung zu einer Datenbank hergestellt. \n \nKehren Sie zur Registerkarte 'Anmelden' zurück, und stellen Sie eine Verbindung zu einer Datenbank her. \n \n \n \n \n"},
         {FinishNoTables_Msg               , "Es wurde keine SQL-Anweisung erstellt. \n \nSie haben keine Tabellen ausgewählt. \n \nKehren Sie zur Registerkarte 'Tabellen' zurück, und wählen Sie eine Tabelle aus. \n \n \n \n \n"},
         {FinishInvalidSQL_Msg             , "Die SQL-Anweisung ist ungültig. \n \nKlicken Sie auf '< Zurück', um zu den vorherigen Registerkarten zurückzukehren und den Fehler zu beheben. \n \n \n \n \n"},
         {LoadingHelp_Msg                  , "Hilfedatei ''{0}'' wird geladen...Bitte warten..."},
         {ApplicationNoHelp_Msg            , "Bei der Ausführung als Anwendung kann keine Hilfe angezeigt werden. Hilfe erhalten Sie in der Datei ''{0}''."},
         {ClosingConnection_Msg            , "Die Verbindung zu Server ''{0}'' wird aufgehoben...Bitte warten..."},
         {UseFieldsTab_Msg                 , "Wählen Sie über die Registerkarte 'Spalten' die zu berücksichtigenden Spalten aus, und stellen Sie sie zum Sortieren zur Verfügung."},
         {SelectOneTable_Msg               , "Sie können erst fortfahren, nachdem Sie auf der Registerkarte 'Tabellen' mindestens eine Tabelle ausgewählt haben."},
         {AlreadyConnected_Msg             , "Es besteht bereits eine Verbindung zu Server ''{0}'' - es ist immer nur eine Datenbankverbindung zulässig."},
         {Disconnect_Msg                   , "Klicken Sie auf ''Verbindung trennen'', um die Verbindung zum Server ''{0}'' aufzuheben."},
         {OneMomentPlease_Msg              , "Bitte warten..."},
         {Close_Button                     , "Schließen"},
         {SaveResults_Title                , "Speichern der SQL-Ergebnisse"},
         {Refresh_Button                   , "Aktualisieren"},
         {DatabaseURL_Label                , "Datenbank-URL:"},
         {URL_Text                         , "URL"},
         {host_Text                        , "Host"},
         {port_Text                        , "Port"},
         {database_Text                    , "Datenbank"},
         {leftBracket_Char                 , "["},
         {rightBracket_Char                , "]"},
         {ShowAllSchemas_Button            , "Alle anzeigen"},
         {SpecifyVariableValues_Title      , "{0} Wert(e) angeben"},
         {SpecifyVariableValues_Label      , "Zu verwendende {0} Wert(e) angeben"},
         {SchemasPanel_Title               , "Anzuzeigende Schemata auswählen"},
         {SchemasAvailable_Label           , "Verfügbare Schemata:"},
         {SchemasSelected_Label            , "Ausgewählte Schemata:"},
         {Name_Text                        , "Name"},
         {Variable_Text                    , "Variable"},
         {Parameter_Text                   , "Parameter"},
         {Disable_JIT                      , "Bitte inaktivieren Sie den JIT-Compiler und starten Sie den Browser erneut."},
         {Clear_CLASSPATH                  , "Bitte setzen Sie die Umgebungsvariable CLASSPATH auf NULL."},
         {is_exactlyEqualTo_Text           , "ist genau gleich"},
         {is_notEqualTo_Text               , "ist ungleich"},
         {is_after_Text                    , "ist nach"},
         {is_afterEqualTo_Text             , "ist nach oder gleich"},
         {is_before_Text                   , "ist vor"},
         {is_beforeEqualTo_Text            , "ist vor oder gleich"},
         {is_between_Text                  , "ist zwischen"},
         {contain_theCharacters_Text       , "enthält das/die Zeichen"},
         {start_withTheCharacters_Text     , "startet mit dem/den Zeichen"},
         {end_withTheCharacters_Text       , "endet mit dem/den Zeichen"},
         {is_blank_Text                    , "ist leer"},
         {is_notBlank_Text                 , "ist nicht leer"},
         {is_greaterThan_Text              , "ist größer als (>)"},
         {is_greaterEqualTo_Text           , "ist größer oder gleich (>=)"},
         {is_lessThan_Text                 , "ist kleiner als (<)"},
         {is_lessEqualTo_Text              , "ist kleiner oder gleich (<=)"},
         {is_onDates_Text                  , "ist an dem Datum"},
         {is_notOnDate_Text                , "ist nicht an dem Datum"},
         {is_afterDates_Text               , "ist nach dem Datum"},
         {is_onAfterDates_Text             , "ist an oder nach dem Datum"},
         {is_beforeDates_Text              , "ist vor dem Datum"},
         {is_onBeforeDates_Text            , "ist an oder vor dem Datum"},
         {is_equalMonth_Text               , "ist gleich dem Monat"},
         {is_equalDay_Text                 , "ist gleich dem Tag"},
         {is_equalYear_Text                , "ist gleich dem Jahr"},
         {is_atTimes_Text                  , "ist zu dem Zeitpunkt"},
         {is_notAtTime_Text                , "ist nicht zu dem Zeitpunkt"},
         {is_atLaterTime_Text              , "ist zu einem späteren Zeitpunkt als"},
         {is_atSameLaterTime_Text          , "ist zu demselben oder zu einem späteren Zeitpunkt als"},
         {is_atEarlierTime_Text            , "ist zu einem früheren Zeitpunkt als"},
         {is_atSameEarlierTime_Text        , "ist zu demselben oder zu einem früheren Zeitpunkt als"},
         {are_exactlyEqualTo_Text          , "ist genau gleich"},
         {are_notEqualTo_Text              , "ist ungleich"},
         {are_after_Text                   , "sind nach"},
         {are_afterEqualTo_Text            , "ist nach oder gleich"},
         {are_before_Text                  , "sind vor"},
         {are_beforeEqualTo_Text           , "ist vor oder gleich"},
         {are_between_Text                 , "sind zwischen"},
         {are_blank_Text                   , "sind leer"},
         {are_notBlank_Text                , "sind nicht leer"},
         {are_greaterThan_Text             , "sind größer als (>)"},
         {are_greaterEqualTo_Text          , "sind größer oder gleich (>=)"},
         {are_lessThan_Text                , "sind kleiner als (<)"},
         {are_lessEqualTo_Text             , "sind kleiner oder gleich (<=)"},
         {are_onDates_Text                 , "sind an dem Datum"},
         {are_notOnDate_Text               , "snd nicht an dem Datum"},
         {are_afterDates_Text              , "sind nach dem Datum"},
         {are_onAfterDates_Text            , "sind an oder nach dem Datum"},
         {are_beforeDates_Text             , "sind vor dem Datum"},
         {are_onBeforeDates_Text           , "sind an oder vor dem Datum"},
         {are_equalMonth_Text              , "sind gleich dem Monat"},
         {are_equalDay_Text                , "sind gleich dem Tag"},
         {are_equalYear_Text               , "sind gleich dem Jahr"},
         {are_atTimes_Text                 , "sind zu dem Zeitpunkt"},
         {are_notAtTime_Text               , "sind nicht zu dem Zeitpunkt"},
         {are_atLaterTime_Text             , "sind zu einem späteren Zeitpunkt als"},
         {are_atSameLaterTime_Text         , "sind zu demselben oder zu einem späteren Zeitpunkt als"},
         {are_atEarlierTime_Text           , "sind zu einem früheren Zeitpunkt als"},
         {are_atSameEarlierTime_Text       , "sind zu demselben oder zu einem früheren Zeitpunkt als"},
         {contains_theCharacters_Text      , "enthält das/die Zeichen"},
         {starts_withTheCharacters_Text    , "beginnt mit dem/den Zeichen"},
         {ends_withTheCharacters_Text      , "endet mit dem/den Zeichen"}
              
      };}
      // Every call after the first returns this same cached array rather than a new one.
      return contents;
   }

}
