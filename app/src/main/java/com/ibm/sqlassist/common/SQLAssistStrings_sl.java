/*
 * Supplies the Slovenian user-interface text for the SQL assistant as a ListResourceBundle: a
 * table of key/value pairs in which each key is one of the public static String fields below and
 * each value is the text shown to the user. Code refers to a message by field name, and the table
 * itself is keyed by the short string that field holds. getContents builds the two-column table on
 * its first call and keeps it in a static field shared by every instance. The static getText
 * method takes a separate path: it loads the SQLAssistStrings family through
 * ResourceBundle.getBundle for the JVM default locale, caches that bundle, and returns null rather
 * than throwing when the bundle or a key cannot be found. classForName supports getText by
 * resolving the base class before its name is handed to getBundle.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Slovenian version.
 */
public class SQLAssistStrings_sl extends ListResourceBundle {

  /**
   * Each field holds a lookup key, not display text: getContents files the translated entry under
   * the field's string, and getText expects that same string as its argument. Across all fields
   * the keys run from "s2" to "s330" without gaps or repeats, one per field, so a new key must be
   * a string no other field uses, or two table rows would share a key. The fields are static but
   * not final; reassigning one changes the key callers pass in, while the table keeps the key the
   * field held when getContents first ran. JDBCDRIVERS's value has the form label=className;
   * rather than prose.
   */
  public static String JDBCDRIVERS = "s2";
  /**
   * The two sort-direction keys map to the literal arrows "(a->z)" and "(z->a)", which stay the
   * same in this translation.
   */
  public static String sortAZ_Text = "s3";
  public static String sortZA_Text = "s4";
  public static String Product_Title = "s5";
  /**
   * Exception_Title's text begins with the placeholder {0}, so the caller's argument comes before
   * the Slovenian words. Each {n} in this table is an argument index in java.text.MessageFormat
   * syntax, and a translated value must keep the same indexes as the entry it replaces.
   */
  public static String Exception_Title = "s6";
  public static String SelectedDatabaseTables_Label = "s7";
  public static String Fields_Label = "s8";
  public static String Description_Label = "s9";
  public static String Exception_Label = "s10";
  /**
   * The four _Char keys map to bare symbols ("&", "+", "=" and "...") rather than words, so they
   * read the same in this bundle as in any language.
   */
  public static String Ampersand_Char = "s11";
  public static String Required_Char = "s12";
  public static String Equals_Char = "s13";
  public static String Periods_Char = "s14";
  /**
   * Button values carry their decorations inside the text, as in "Dodaj >> " and "<< Odstrani ",
   * including trailing spaces; the table returns each string exactly as written, so trimming or
   * reformatting a value here changes what callers receive.
   */
  public static String Add_Button = "s15";
  public static String Remove_Button = "s16";
  public static String Help_Button = "s17";
  public static String ViewSchema_Button = "s18";
  public static String FilterTables_Button = "s19";
  public static String Back_Button = "s20";
  public static String Next_Button = "s21";
  public static String SaveSQL_Button = "s22";
  public static String SaveResults_Button = "s23";
  public static String CopyToClipboard_Button = "s24";
  public static String Undo_Button = "s25";
  public static String Finish_Button = "s26";
  public static String OK_Button = "s27";
  public static String Cancel_Button = "s28";
  public static String UseDefaults_Button = "s29";
  public static String Up_Button = "s30";
  public static String Down_Button = "s31";
  public static String RunSQL_Button = "s32";
  public static String SelectAll_Button = "s33";
  public static String UnselectAll_Button = "s34";
  /**
   * InTable_Text holds "V tabeli ''{0}'', ": in java.text.MessageFormat two single quotes print as
   * one, so a table named T would format as V tabeli 'T', followed by a space. Throughout this
   * table, entries that contain a {n} placeholder write quotes doubled and entries without one
   * write them single; an edit should keep to that rule.
   */
  public static String InTable_Text = "s35";
  /**
   * Set_Text, AND_Text and OR_Text map to the SQL keywords themselves ("SET", "AND", "OR"), left
   * in English, whereas the lowercase and_Text and or_Text further down carry the Slovenian
   * conjunctions "in" and "ali" under separate keys.
   */
  public static String Set_Text = "s36";
  public static String Field_Text = "s37";
  public static String Type_Text = "s38";
  public static String Value_Text = "s39";
  public static String Character_Text = "s40";
  public static String Binary_Text = "s41";
  public static String Decimal_Text = "s42";
  public static String Integer_Text = "s43";
  /**
   * The two find buttons append the keyword in brackets, "(AND)" for fewer rows and "(OR)" for
   * more, so the Slovenian label still shows which SQL connective applies.
   */
  public static String FindFewer_Text = "s44";
  public static String FindMore_Text = "s45";
  public static String AND_Text = "s46";
  public static String OR_Text = "s47";
  public static String Operator_Label = "s48";
  public static String Values_Label = "s49";
  public static String Lookup_Button = "s50";
  public static String Clear_Button = "s51";
  public static String FindAnother_Button = "s52";
  public static String DeleteCondition_Button = "s53";
  /**
   * Condition_nn_Text takes one argument: formatting it with 2 gives "Pogoj 2 ", trailing space
   * included.
   */
  public static String Condition_nn_Text = "s54";
  public static String Condition1_Label = "s55";
  public static String Condition2_Label = "s56";

  /**
   * The lowercase keys from here on are sentence fragments: their values are single words or short
   * phrases such as "ki", "je", "so" and "večje ali enake", many ending in a space. The table
   * stores each fragment on its own and never joins them; spacing between fragments depends on
   * those trailing spaces, which are not uniform (notEqualTo_Text has none, after_Text has one).
   */
  public static String updateAllRows_Text = "s57";
  public static String deleteAllRows_Text = "s58";
  public static String findAllRows_Text = "s59";
  public static String that_Text = "s60";
  public static String or_Text = "s61";
  public static String and_Text = "s62";
  public static String are_Text = "s63";
  public static String is_Text = "s64";
  public static String contain_Text = "s65";
  public static String start_Text = "s66";
  public static String end_Text = "s67";
  /**
   * The comparison phrases from here to equalYear_Text carry no verb; the verb comes from is_Text
   * or are_Text, or from the combined is_ and are_ entries further down.
   */
  public static String exactlyEqualTo_Text = "s68";
  public static String notEqualTo_Text = "s69";
  public static String after_Text = "s70";
  public static String afterEqualTo_Text = "s71";
  public static String before_Text = "s72";
  public static String beforeEqualTo_Text = "s73";
  public static String between_Text = "s74";
  public static String theCharacters_Text = "s75";
  public static String withTheCharacters_Text = "s76";
  public static String blank_Text = "s77";
  public static String notBlank_Text = "s78";
  public static String greaterThan_Text = "s79";
  public static String greaterEqualTo_Text = "s80";
  public static String lessThan_Text = "s81";
  public static String lessEqualTo_Text = "s82";
  /**
   * The date phrases keep optional plural endings in brackets, as in "na datum(e) ", so one string
   * covers one date or several.
   */
  public static String onDates_Text = "s83";
  public static String notOnDate_Text = "s84";
  public static String afterDates_Text = "s85";
  public static String onAfterDates_Text = "s86";
  public static String beforeDates_Text = "s87";
  public static String onBeforeDates_Text = "s88";
  public static String equalMonth_Text = "s89";
  public static String equalDay_Text = "s90";
  public static String equalYear_Text = "s91";
  /**
   * The time phrases mirror the date phrases one for one: on, not on, later, same-or-later,
   * earlier and same-or-earlier.
   */
  public static String atTimes_Text = "s92";
  public static String notAtTime_Text = "s93";
  public static String atLaterTime_Text = "s94";
  public static String atSameLaterTime_Text = "s95";
  public static String atEarlierTime_Text = "s96";
  public static String atSameEarlierTime_Text = "s97";

  /**
   * These keys serve a value-lookup dialog. ValueLookup_Title takes one argument and SearchFor_Msg
   * takes two, {0} then {1}; MaxValuesSelected_Msg, MaxLimitReached_Msg and SearchComplete_Msg
   * each take a count in {0}, so SearchComplete_Msg with 50 reads "Iskanje je zaključeno. Najdenih
   * je bilo 50 vrednosti. ".
   */
  public static String ValueLookup_Title = "s98";
  public static String UseValue_Button = "s99";
  public static String UseValues_Button = "s100";
  public static String FindNow_Button = "s101";
  public static String All_Text = "s102";
  public static String CaseSensitive_Text = "s103";
  public static String SearchFor_Label = "s104";
  public static String MaximumHits_Label = "s105";
  public static String AvailableValues_Label = "s106";
  /**
   * ClickFindNow_Msg and the two ClickUseValue messages have no placeholder, so they quote button
   * names with single quotes only.
   */
  public static String ClickFindNow_Msg = "s107";
  public static String MaxValuesSelected_Msg = "s108";
  public static String ClickUseValue_Msg = "s109";
  public static String ClickUseValues_Msg = "s110";
  public static String SearchFor_Msg = "s111";
  public static String Searching_Msg = "s112";
  public static String NoFieldsFound_Msg = "s113";
  public static String MaxLimitReached_Msg = "s114";
  public static String SearchComplete_Msg = "s115";

  /**
   * variable_Text and parameter_Text are lowercase with a trailing space, while Variable_Text and
   * Parameter_Text near the end are capitalized without one; the field names differ only in case
   * but hold different keys ("s119" against "s265"), so each pair gives two independent entries.
   */
  public static String Parameter_Button = "s116";
  public static String Variable_Button = "s117";
  public static String Reset_Button = "s118";
  public static String variable_Text = "s119";
  public static String parameter_Text = "s120";
  /**
   * VariableNew_Title, VariableExisting_Title and Variable_Label each take one argument in {0},
   * set inside a Slovenian phrase rather than at its start.
   */
  public static String VariableNew_Title = "s121";
  public static String VariableExisting_Title = "s122";
  public static String Variable_Label = "s123";

  /**
   * Panel titles are full sentences ending in a period, while the labels that follow them end in a
   * colon, as in "Vrstni red razvrščanja:".
   */
  public static String FieldsPanel_Title = "s124";
  public static String FieldsPlaceView_Label = "s125";
  public static String SortPanel_Title = "s126";
  public static String SortOrder_Label = "s127";
  public static String Ascending_Text = "s128";
  public static String Descending_Text = "s129";
  public static String FieldsToSortOn_Label = "s130";
  public static String InsertPanel_Title = "s131";
  public static String UpdatePanel_Title = "s132";
  /**
   * The two _Fields_Label entries take {0} inside the bracket that names the mark of a required
   * column.
   */
  public static String InsertFields_Label = "s133";
  public static String UpdateFields_Label = "s134";
  public static String InsertType_Text = "s135";
  public static String UpdateType_Text = "s136";
  /**
   * InvalidKeyInField_Msg takes a column type in {0}; InvalidLengthForField_Msg takes a column
   * name in {0} and a limit in {1}, so ("NAME", "10") gives "Vnosni stolpec 'NAME' je omejen na 10
   * znakov; tipka ne bo upoštevana. ".
   */
  public static String InvalidKeyInField_Msg = "s137";
  public static String InvalidLengthForField_Msg = "s138";
  public static String SQLPanelEdit_Title = "s139";
  public static String SQLPanel_Title = "s140";
  public static String SQLStatement_Label = "s141";
  public static String SQL_Text = "s142";
  public static String InvalidSQL_Msg = "s143";
  public static String RunningQuery_Msg = "s144";
  public static String QueryResults_Text = "s145";
  public static String QuerySuccessful_Text = "s146";
  public static String QueryFailed_Text = "s147";
  public static String Warning_Title = "s148";
  public static String Warning_Label = "s149";
  /**
   * Warning_Msg is a single long paragraph with no placeholders, so it is stored as one string.
   */
  public static String Warning_Msg = "s150";
  public static String ResultSetDialog_Title = "s151";
  /**
   * The three row-count messages take the count in {0} and use one wording for every number: with
   * 3, nnRowsUpdated_Msg reads "3 vrstic je bilo ažuriranih".
   */
  public static String nnRowsUpdated_Msg = "s152";
  public static String nnRowsInserted_Msg = "s153";
  public static String nnRowsDeleted_Msg = "s154";
  public static String TablesPanelType_Title = "s155";
  public static String TablesPanel_Title = "s156";
  /**
   * The statement-type values stay in English ("Select", "Select Unique", "Insert", "Update" and,
   * after StatementType_Label, "Delete"), while the label around them is translated.
   */
  public static String Select_Text = "s157";
  public static String SelectUnique_Text = "s158";
  public static String Insert_Text = "s159";
  public static String Update_Text = "s160";
  public static String StatementType_Label = "s161";
  public static String Delete_Text = "s162";
  public static String TableName_Text = "s163";
  public static String Remarks_Text = "s164";
  /**
   * RetrievingTableDetails_Msg takes a table name in {0} and, like the other progress messages,
   * ends with "...počakajte trenutek...".
   */
  public static String RetrievingTableDetails_Msg = "s165";
  /**
   * SCHEMA_Text maps to the uppercase word "SCHEMA", untranslated.
   */
  public static String SCHEMA_Text = "s166";
  public static String OnlyOneTable_Msg = "s167";
  public static String SelectTable_Label = "s168";
  public static String SelectTables_Label = "s169";
  public static String JoinPanel_Title = "s170";
  public static String Alias_Button = "s171";
  public static String Join_Button = "s172";
  public static String Unjoin_Button = "s173";
  public static String Options_Button = "s174";
  /**
   * Field_nn_Label takes four arguments in the pattern "Stolpec {0}: {1}, {2}({3})": with ("1",
   * "ID", "INTEGER", "10") it gives "Stolpec 1: ID, INTEGER(10)".
   */
  public static String Field_nn_Label = "s175";
  /**
   * Joined_Msg and Unjoined_Msg take two names, {0} and {1}, each in doubled quotes;
   * SelectedJoin_Msg takes a position and a total, so (2, 5) reads "Izbrano pridruževanje 2 od
   * 5.".
   */
  public static String Joined_Msg = "s176";
  public static String Unjoined_Msg = "s177";
  public static String SelectedJoin_Msg = "s178";
  /**
   * ChangedOuterJoins_Msg takes three arguments: two table names in {0} and {1} and a join type in
   * {2}.
   */
  public static String ChangedOuterJoins_Msg = "s179";
  public static String CannotJoinTwoFields_Msg = "s180";
  public static String CannotJoinDifferentFieldTypes_Msg = "s181";
  public static String ClickJoin_Msg = "s182";
  public static String none_Text = "s183";
  /**
   * The lowercase join keys are full sentences with two table placeholders, while the capitalized
   * join keys that follow are short names. leftouterjoin_Text and rightouterjoin_Text share the
   * same sentence body after their prefix, each placing in {0} the table whose records are all
   * kept.
   */
  public static String innerjoin_Text = "s184";
  public static String leftouterjoin_Text = "s185";
  public static String rightouterjoin_Text = "s186";
  public static String LeftOuterJoin_Text = "s187";
  public static String RightOuterJoin_Text = "s188";
  public static String InnerJoin_Text = "s189";
  public static String FullOuterJoin_Text = "s190";
  public static String InnerJoinDesc_Text = "s191";
  /**
   * OuterJoinDesc_Text takes a join name in {0} and two tables in {1} and {2}: with ("Levo zunanje
   * pridruževanje", "A", "B") it reads "Levo zunanje pridruževanje: Vključi VSE vrstice iz 'A' in
   * samo tiste vrstice iz 'B', kjer so pridruženi stolpci enaki.".
   */
  public static String OuterJoinDesc_Text = "s192";
  public static String JoinOptionsDialog_Title = "s193";
  /**
   * The three numbered labels are the digits 1 to 3 followed by a colon, the same in every
   * language.
   */
  public static String One_Label = "s194";
  public static String Two_Label = "s195";
  public static String Three_Label = "s196";
  public static String ChooseTypeOfJoin_Label = "s197";
  /**
   * These keys label the connection form: database name, user ID, password, driver description and
   * a class name for the "Drugo" choice.
   */
  public static String ConnectToADatabase_Text = "s198";
  public static String Server_Label = "s199";
  public static String Login_Label = "s200";
  public static String Password_Label = "s201";
  public static String Driver_Label = "s202";
  public static String OtherDriver_Label = "s203";
  public static String Other_Text = "s204";
  public static String Connect_Button = "s205";
  public static String Disconnect_Button = "s206";
  /**
   * ConnectingTo_Msg, ConnectionSuccessful_Msg and RetrievingSchemaDetails_Msg each take one name
   * in {0}; NoTables_Msg and NoColumns_Msg take a database or table name the same way.
   */
  public static String ConnectingTo_Msg = "s207";
  public static String RetrievingDatabaseDetails_Msg = "s208";
  public static String NoTables_Msg = "s209";
  public static String NoColumns_Msg = "s210";
  public static String ConnectionSuccessful_Msg = "s211";
  public static String RetrievingSchemaDetails_Msg = "s212";
  public static String RetrievingSchemas_Msg = "s213";
  public static String EnterInfo_Msg = "s214";
  public static String SchemaDialog_Title = "s215";
  public static String EnterSchema_Label = "s216";
  public static String TableNamePatternDialog_Title = "s217";
  public static String EnterTableNamePattern_Label = "s218";
  public static String NoteTableNamePattern_Label = "s219";
  public static String TableType_Label = "s220";
  /**
   * The data-type mapping keys cover a panel title, its label and two column headings for the
   * current and the new type.
   */
  public static String DataTypeMappingPanel_Title = "s221";
  public static String DataTypeMappingPanel_Label = "s222";
  public static String CurrentDataType_Text = "s223";
  public static String NewDataType_Text = "s224";
  /**
   * These short values name the wizard's steps. Logon_Text ("Prijava"), Tables_Text ("Tabele") and
   * SQL_Text ("SQL") also appear quoted inside the Finish messages, so changing one of these
   * values and not the matching quote leaves a message that names a step by an old name.
   */
  public static String Welcome_Text = "s225";
  public static String Logon_Text = "s226";
  public static String Finish_Text = "s227";
  public static String Join_Text = "s228";
  public static String Fields_Text = "s229";
  public static String Sort_Text = "s230";
  public static String Tables_Text = "s231";
  public static String Condition_Text = "s232";
  public static String Mapping_Text = "s233";
  public static String SaveStatement_Title = "s234";
  /**
   * The welcome and finish messages contain line breaks written as "\n \n", a break, a space, then
   * another break, and several end in extra such breaks; Welcome_Msg takes one argument in {0}.
   * FinishInvalidSQL_Msg quotes '< Nazaj', the same text as Back_Button's value.
   */
  public static String Welcome_Msg = "s235";
  public static String Finish_Msg = "s236";
  public static String FinishNoConnection_Msg = "s237";
  public static String FinishNoTables_Msg = "s238";
  public static String FinishInvalidSQL_Msg = "s239";
  /**
   * LoadingHelp_Msg and ApplicationNoHelp_Msg take a help file name in {0}.
   */
  public static String LoadingHelp_Msg = "s240";
  public static String ApplicationNoHelp_Msg = "s241";
  public static String ClosingConnection_Msg = "s242";
  public static String UseFieldsTab_Msg = "s243";
  public static String SelectOneTable_Msg = "s244";
  /**
   * AlreadyConnected_Msg and Disconnect_Msg take a server name in {0}; because Disconnect_Msg has
   * a placeholder, its quoted button name ''Prekini povezavo'' is doubled, and it matches
   * Disconnect_Button's value.
   */
  public static String AlreadyConnected_Msg = "s245";
  public static String Disconnect_Msg = "s246";
  public static String OneMomentPlease_Msg = "s247";
  public static String Close_Button = "s248";
  public static String SaveResults_Title = "s249";
  public static String Refresh_Button = "s250";
  /**
   * The URL keys give the parts of a database URL: "URL", "gostitelj", "vrata" and
   * "baza_podatkov", the last written as one token with an underscore, plus the bracket characters
   * "[" and "]".
   */
  public static String DatabaseURL_Label = "s251";
  public static String URL_Text = "s252";
  public static String host_Text = "s253";
  public static String port_Text = "s254";
  public static String database_Text = "s255";
  public static String leftBracket_Char = "s256";
  public static String rightBracket_Char = "s257";
  public static String ShowAllSchemas_Button = "s258";
  /**
   * Both SpecifyVariableValues keys take one argument in {0} placed ahead of "vrednost(i)".
   */
  public static String SpecifyVariableValues_Title = "s259";
  public static String SpecifyVariableValues_Label = "s260";
  public static String SchemasPanel_Title = "s261";
  public static String SchemasAvailable_Label = "s262";
  public static String SchemasSelected_Label = "s263";
  public static String Name_Text = "s264";
  public static String Variable_Text = "s265";
  public static String Parameter_Text = "s266";
  public static String Disable_JIT = "s267";
  public static String Clear_CLASSPATH = "s268";


  /**
   * The is_ and are_ keys hold verb and comparison as one string translated together, not as a
   * join of two fragments: is_Text "je" plus exactlyEqualTo_Text "natančno tako kot " gives
   * different words from is_exactlyEqualTo_Text "je natančno enak kot", and is_blank_Text reads
   * "je prazen " where blank_Text reads "presledek ". A change to a fragment does not carry over
   * to these entries.
   */
  public static String is_exactlyEqualTo_Text = "s269";
  public static String is_notEqualTo_Text = "s270";
  public static String is_after_Text = "s271";
  public static String is_afterEqualTo_Text = "s272";
  public static String is_before_Text = "s273";
  public static String is_beforeEqualTo_Text = "s274";
  public static String is_between_Text = "s275";
  /**
   * contain_, start_ and end_ with theCharacters have singular-verb texts that the contains_,
   * starts_ and ends_ keys at the end repeat; contain_theCharacters_Text and
   * contains_theCharacters_Text differ only by a trailing space, yet each has its own key.
   */
  public static String contain_theCharacters_Text = "s276";
  public static String start_withTheCharacters_Text = "s277";
  public static String end_withTheCharacters_Text = "s278";
  public static String is_blank_Text = "s279";
  public static String is_notBlank_Text = "s280";
  public static String is_greaterThan_Text = "s281";
  public static String is_greaterEqualTo_Text = "s282";
  public static String is_lessThan_Text = "s283";
  public static String is_lessEqualTo_Text = "s284";
  public static String is_onDates_Text = "s285";
  public static String is_notOnDate_Text = "s286";
  public static String is_afterDates_Text = "s287";
  public static String is_onAfterDates_Text = "s288";
  public static String is_beforeDates_Text = "s289";
  public static String is_onBeforeDates_Text = "s290";
  public static String is_equalMonth_Text = "s291";
  public static String is_equalDay_Text = "s292";
  public static String is_equalYear_Text = "s293";
  public static String is_atTimes_Text = "s294";
  public static String is_notAtTime_Text = "s295";
  public static String is_atLaterTime_Text = "s296";
  public static String is_atSameLaterTime_Text = "s297";
  public static String is_atEarlierTime_Text = "s298";
  public static String is_atSameEarlierTime_Text = "s299";
  /**
   * The are_ keys are the plural counterparts of the is_ keys in the same order, as in "so med "
   * against "je med ", with no are_ entries for the character-matching phrases.
   */
  public static String are_exactlyEqualTo_Text = "s300";
  public static String are_notEqualTo_Text = "s301";
  public static String are_after_Text = "s302";
  public static String are_afterEqualTo_Text = "s303";
  public static String are_before_Text = "s304";
  public static String are_beforeEqualTo_Text = "s305";
  public static String are_between_Text = "s306";
  public static String are_blank_Text = "s307";
  public static String are_notBlank_Text = "s308";
  public static String are_greaterThan_Text = "s309";
  public static String are_greaterEqualTo_Text = "s310";
  public static String are_lessThan_Text = "s311";
  public static String are_lessEqualTo_Text = "s312";
  public static String are_onDates_Text = "s313";
  public static String are_notOnDate_Text = "s314";
  public static String are_afterDates_Text = "s315";
  public static String are_onAfterDates_Text = "s316";
  public static String are_beforeDates_Text = "s317";
  public static String are_onBeforeDates_Text = "s318";
  public static String are_equalMonth_Text = "s319";
  public static String are_equalDay_Text = "s320";
  public static String are_equalYear_Text = "s321";
  public static String are_atTimes_Text = "s322";
  public static String are_notAtTime_Text = "s323";
  public static String are_atLaterTime_Text = "s324";
  public static String are_atSameLaterTime_Text = "s325";
  public static String are_atEarlierTime_Text = "s326";
  public static String are_atSameEarlierTime_Text = "s327";
  public static String contains_theCharacters_Text = "s328";
  public static String starts_withTheCharacters_Text = "s329";
  public static String ends_withTheCharacters_Text = "s330";


  /**
   * Holds the bundle getText loads on its first successful call, shared by all callers and fixed
   * to the default locale in effect at that moment; later changes to the default locale do not
   * reload it. It stays null after a failed load, so the next getText call tries again.
   */
  protected static ResourceBundle bundle=null;

  /**
   * The key/value table is kept in a static field, so every instance of this class returns the
   * same array from getContents, and anything written into that array is seen by all of them.
   */
  static Object[][] contents = null;

  // Looks the key up in the SQLAssistStrings bundle for the default locale; null if missing.
  public static String getText(String whichMsg) {
    // Stays null unless a lookup succeeds, so each failure path below returns null.
    String s=null;
    // The bundle is loaded only on first use, and again after any call in which loading failed.
    if (bundle==null) {
      try {
        // classForName returns the class whose name getName hands back unchanged, but resolving it
        // first means an absent base class raises NoClassDefFoundError, an Error that this catch
        // for Exception does not stop. getBundle then searches the SQLAssistStrings family for the
        // default locale: with sl_SI it tries SQLAssistStrings_sl_SI and then SQLAssistStrings_sl,
        // which is this class; with a non-Slovenian default locale this class's table is not
        // consulted at all.
        bundle = ResourceBundle.getBundle( classForName("com.ibm.sqlassist.common.SQLAssistStrings").getName(),Locale.getDefault() );
      } catch ( Exception e) {
        // A MissingResourceException from getBundle lands here; the trace goes to standard error
        // and the caller gets null, with the bundle field still null.
        e.printStackTrace();
        return null;
      }
    }

    try {
      // getString searches the loaded bundle and its parents for the key, so a key absent here can
      // still resolve from the base bundle.
      s=bundle.getString( whichMsg );
    } catch (Exception e) {
      // A key not found anywhere throws MissingResourceException, and a null key throws
      // NullPointerException; both end here and turn into a null result, so callers must check for
      // null rather than expect the key echoed back.
      s=null;
    }

    // Holds the looked-up text, or null for a missing key or a non-String value.
    return s;
  }

  /**
   * ListResourceBundle calls this on its first lookup to build its key map; each row is one {key,
   * value} pair with the key in column 0. Values must not be null, and each key must be distinct.
   */
  public Object[][] getContents() {
    // Only the first call builds the table; the key fields are read at that moment, and later
    // calls return the same array object.
    if (contents==null) {

      // Each row pairs a key field with its Slovenian text, in the same order as the field
      // declarations. Values are returned exactly as written, including leading and trailing
      // spaces, "\n" line breaks and MessageFormat placeholders such as {0}; within a value, a
      // literal quote beside a placeholder is written as two single quotes. Some values stay in
      // English or as symbols, such as "SET", "AND", "Select" and "[". A row's key comes from the
      // field, so giving a field a new key string needs no change here.
      contents = new Object[][] {

                                  {JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},
                                  {sortAZ_Text, "(a->z)"},
                                  {sortZA_Text, "(z->a)"},
                                  {Product_Title, "Podpora SQL"},
                                  {Exception_Title, "{0} Izjemno stanje "},
                                  {SelectedDatabaseTables_Label, "Izbrane tabele: "},
                                  {Fields_Label, "Stolpci:"},
                                  {Description_Label, "Opis:"},
                                  {Exception_Label, "Prišlo je do naslednjega izjemnega stanja: "},
                                  {Ampersand_Char, "&"},
                                  {Required_Char, "+"},
                                  {Equals_Char, "="},
                                  {Periods_Char, "..."},
                                  {Add_Button, "Dodaj >> "},
                                  {Remove_Button, "<< Odstrani "},
                                  {Help_Button, "Pomoč"},
                                  {ViewSchema_Button, "Prikaži sheme... "},
                                  {FilterTables_Button, "Filtriraj tabele..."},
                                  {Back_Button, "< Nazaj"},
                                  {Next_Button, "Naprej >"},
                                  {SaveSQL_Button, "Shrani SQL..."},
                                  {SaveResults_Button, "Shrani rezultate... "},
                                  {CopyToClipboard_Button, "Prekopiraj v odložišče"},
                                  {Undo_Button, "Razveljavi"},
                                  {Finish_Button, "Zaključi"},
                                  {OK_Button, "Potrdi"},
                                  {Cancel_Button, "Prekliči"},
                                  {UseDefaults_Button, "Uporabi privzetke "},
                                  {Up_Button, "Premakni navzgor "},
                                  {Down_Button, "Premakni navzdol "},
                                  {RunSQL_Button, "Zaženi SQL... "},
                                  {SelectAll_Button, "Izberi vse"},
                                  {UnselectAll_Button, "Razveljavi izbiro vseh "},
                                  {InTable_Text, "V tabeli ''{0}'', "},
                                  {Set_Text, "SET"},
                                  {Field_Text, "Stolpec"},
                                  {Type_Text, "Tip"},
                                  {Value_Text, "Vrednost"},
                                  {Character_Text, "Znak"},
                                  {Binary_Text, "Dvojiško"},
                                  {Decimal_Text, "Decimalni zapis"},
                                  {Integer_Text, "Celo število"},
                                  {FindFewer_Text, "Poišči manj vrstic (AND) "},
                                  {FindMore_Text, "Poišči več vrstic (OR) "},
                                  {AND_Text, "AND"},
                                  {OR_Text, "OR"},
                                  {Operator_Label, "Operator: "},
                                  {Values_Label, "Vrednosti:"},
                                  {Lookup_Button, "Poišči... "},
                                  {Clear_Button, "Počisti"},
                                  {FindAnother_Button, "Poišči v naslednjem stolpcu"},
                                  {DeleteCondition_Button, "Zbriši pogoj "},
                                  {Condition_nn_Text, "Pogoj {0} "},
                                  {Condition1_Label, "Izberite stolpec in operator ter vnesite vrednosti, ki jih želite poiskati. "},
                                  {Condition2_Label, "Izberite več ali manj vrstic. Nato izberite stolpec, operator in vrednost. "},
                                  {updateAllRows_Text, "ažuriraj vse vrstice, kjer je v stolpcu  najdena vrednost"},
                                  {deleteAllRows_Text, "zbriši vse vrstice, kjer je v stolpcu najdena vrednost "},
                                  {findAllRows_Text, "poišči vse vrstice v stolpcu "},
                                  {that_Text, "ki"},
                                  {or_Text, "ali"},
                                  {and_Text, "in"},
                                  {are_Text, "so"},
                                  {is_Text, "je"},
                                  {contain_Text, "vsebujejo"},
                                  {start_Text, "začnejo"},
                                  {end_Text, "končajo"},
                                  {exactlyEqualTo_Text, "natančno tako kot "},
                                  {notEqualTo_Text, "ni enako"},
                                  {after_Text, "večje "},
                                  {afterEqualTo_Text, "večje ali enake"},
                                  {before_Text, "manjše"},
                                  {beforeEqualTo_Text, "manjše ali enake "},
                                  {between_Text, "med "},
                                  {theCharacters_Text, "znak(i) "},
                                  {withTheCharacters_Text, "z znakom(i) "},
                                  {blank_Text, "presledek "},
                                  {notBlank_Text, "različne od presledka "},
                                  {greaterThan_Text, "večje od (>) "},
                                  {greaterEqualTo_Text, "večje ali enake (>=) "},
                                  {lessThan_Text, "manjše od (<) "},
                                  {lessEqualTo_Text, "manjše ali enake (<=) "},
                                  {onDates_Text, "na datum(e) "},
                                  {notOnDate_Text, "ki ni na datum "},
                                  {afterDates_Text, "po datumu(ih) "},
                                  {onAfterDates_Text, "na ali po datumu(ih) "},
                                  {beforeDates_Text, "pred datumom(i) "},
                                  {onBeforeDates_Text, "na ali pred datumom(i) "},
                                  {equalMonth_Text, "enako mesecu "},
                                  {equalDay_Text, "enako dnevu "},
                                  {equalYear_Text, "enako letu "},
                                  {atTimes_Text, "ob času "},
                                  {notAtTime_Text, "ni ob času "},
                                  {atLaterTime_Text, "pozneje kot "},
                                  {atSameLaterTime_Text, "ob istem času ali pozneje "},
                                  {atEarlierTime_Text, "pred tem časom "},
                                  {atSameEarlierTime_Text, "ob istem času ali prej "},
                                  {ValueLookup_Title, "Pregled vrednosti za ''{0}'' "},
                                  {UseValue_Button, "Uporabi vrednost "},
                                  {UseValues_Button, "Uporabi vrednosti "},
                                  {FindNow_Button, "Poišči takoj "},
                                  {All_Text, "Vse"},
                                  {CaseSensitive_Text, "Upoštevaj male in velike črke "},
                                  {SearchFor_Label, "Najdi: "},
                                  {MaximumHits_Label, "Največje število ujemanj: "},
                                  {AvailableValues_Label, "Razpoložljive vrednosti: "},
                                  {ClickFindNow_Msg, "Za začetek kliknite 'Poišči takoj'. "},
                                  {MaxValuesSelected_Msg, "Preseženo je največje število izbranih vrednosti. Uporabljenih bo samo prvih {0} vrednosti. "},
                                  {ClickUseValue_Msg, "Če želite v pogoj vstaviti to vrednost, kliknite 'Izberi vrednost'. "},
                                  {ClickUseValues_Msg, "Če želite v pogoj vstaviti te vrednosti, kliknite 'Izberite vrednosti'. "},
                                  {SearchFor_Msg, "Išči ''{0}'' za ''{1}'' "},
                                  {Searching_Msg, "Iščem...počakajte trenutek... "},
                                  {NoFieldsFound_Msg, "Najdena ni bila nobena vrednost, ki bi vsebovala podano besedilo. "},
                                  {MaxLimitReached_Msg, "Dosežena je bila največja omejitev iskanja. Prikazanih bo prvih {0} vrednosti. "},
                                  {SearchComplete_Msg, "Iskanje je zaključeno. Najdenih je bilo {0} vrednosti. "},
                                  {Parameter_Button, "Parameter... "},
                                  {Variable_Button, "Spremenljivka... "},
                                  {Reset_Button, "Nastavi na novo"},
                                  {variable_Text, "spremenljivka "},
                                  {parameter_Text, "parameter "},
                                  {VariableNew_Title, "Izdelava nove {0} "},
                                  {VariableExisting_Title, "Spreminjanje obstoječe {0}"},
                                  {Variable_Label, "Spodaj vnesite ime {0}:"},
                                  {FieldsPanel_Title, "Izbira stolpcev, ki jih boste vključili."},
                                  {FieldsPlaceView_Label, "Stolpci, ki jih želite vključiti:"},
                                  {SortPanel_Title, "Izbira načina, kako bodo razvrščene nastale vrstice in stolpci."},
                                  {SortOrder_Label, "Vrstni red razvrščanja:"},
                                  {Ascending_Text, "Rastoče"},
                                  {Descending_Text, "Padajoče"},
                                  {FieldsToSortOn_Label, "Stolpci, po katerih bo izvedeno razvrščanje:"},
                                  {InsertPanel_Title, "Vnos vrednost(i) za novo vneseno vrstico."},
                                  {UpdatePanel_Title, "Vnos vrednost(i) za ažurirane vrstice. "},
                                  {InsertFields_Label, "Razpoložljivi stolpci z vrednostmi, ki bodo vnesene ({0} določa zahtevani stolpec):"},
                                  {UpdateFields_Label, "Razpoložljivi stolpci z vrednostmi, ki bodo ažurirane ({0} določa zahtevani stolpec):"},
                                  {InsertType_Text, "vrini vrstico"},
                                  {UpdateType_Text, "ažuriraj vrstice"},
                                  {InvalidKeyInField_Msg, "Za tip stolpca ''{0}'' je bila pritisnjena neveljavna tipka; tipka ne bo upoštevana."},
                                  {InvalidLengthForField_Msg, "Vnosni stolpec ''{0}'' je omejen na {1} znakov; tipka ne bo upoštevana. "},
                                  {SQLPanelEdit_Title, "Urejanje stavkov SQL (izbirno). "},
                                  {SQLPanel_Title, "Prikaz stavkov SQL. "},
                                  {SQLStatement_Label, "Stavek SQL: "},
                                  {SQL_Text, "SQL"},
                                  {InvalidSQL_Msg, "Neveljavni stavek SQL "},
                                  {RunningQuery_Msg, "Izvajam SQL...počakajte trenutek... "},
                                  {QueryResults_Text, "Rezultati SQL: "},
                                  {QuerySuccessful_Text, "Izvajanje SQL je uspelo. Obdelujem rezultate. Počakajte trenutek..."},
                                  {QueryFailed_Text, "Izvajanje SQL ni uspelo"},
                                  {Warning_Title, "Opozorilo: Popravljam stavek SQL"},
                                  {Warning_Label, "Opozorilo:"},
                                  {Warning_Msg, "Če izdelani stavek ročno popravite, bodo vse spremembe, ki jih izvedete v drugih beležnicah, prepisale vaše spremembe. Ko popravljanje stavka SQL zaključite, okno zapustite in s tem zagotovite, da je popravljeni stavek SQL shranjen."},
                                  {ResultSetDialog_Title, "Nastali niz izvajanja SQL"},
                                  {nnRowsUpdated_Msg, "{0} vrstic je bilo ažuriranih"},
                                  {nnRowsInserted_Msg, "{0} vrstic je bilo vrinjenih"},
                                  {nnRowsDeleted_Msg, "{0} vrstic je bilo zbrisanih"},
                                  {TablesPanelType_Title, "Izbira tipa stavka SQL in tabel."},
                                  {TablesPanel_Title, "Izbira tabel."},
                                  {Select_Text, "Select"},
                                  {SelectUnique_Text, "Select Unique"},
                                  {Insert_Text, "Insert"},
                                  {Update_Text, "Update"},
                                  {StatementType_Label, "Tip stavka:"},
                                  {Delete_Text, "Delete"},
                                  {TableName_Text, "Ime tabele"},
                                  {Remarks_Text, "Opis"},
                                  {RetrievingTableDetails_Msg, "Berem podrobnosti za tabelo ''{0}''...počakajte trenutek..."},
                                  {SCHEMA_Text, "SCHEMA"},
                                  {OnlyOneTable_Msg, "Izbire tabel so bile popravljene. Za stavke za vrivanje, ažuriranje ali brisanje lahko izberete samo eno tabelo."},
                                  {SelectTable_Label, "Izberite tabelo:"},
                                  {SelectTables_Label, "Izberite tabele:"},
                                  {JoinPanel_Title, "Prikaz načina, kako so razvrščene reference tabel po pridruževanju. "},
                                  {Alias_Button, "Vzdevek"},
                                  {Join_Button, "Pridruži"},
                                  {Unjoin_Button, "Odstrani pridružitev"},
                                  {Options_Button, "Možnosti..."},
                                  {Field_nn_Label, "Stolpec {0}: {1}, {2}({3})"},
                                  {Joined_Msg, "Pridružena ''{0}'' in ''{1}''."},
                                  {Unjoined_Msg, "Pridružitev ''{0}'' in ''{1}'' je odstranjena."},
                                  {SelectedJoin_Msg, "Izbrano pridruževanje {0} od {1}."},
                                  {ChangedOuterJoins_Msg, "Vsa zunanja pridruževanja med tabelama ''{0}'' in ''{1}'' so bila nastavljena na tip ''{2}''."},
                                  {CannotJoinTwoFields_Msg, "V isti tabeli ne morem pridružiti stolpca z dvema stolpcema."},
                                  {CannotJoinDifferentFieldTypes_Msg, "Ne morem pridružiti dveh stolpcev z različnima tipoma podatkov: ''{0}'' in ''{1}''."},
                                  {ClickJoin_Msg, "Za izdelavo pridruževanja kliknite 'Pridruži'."},
                                  {none_Text, "<none>"}, // DO NOT TRANSLATE < or >
                                  {innerjoin_Text, "Notranje pridruževanje: Vključi samo vrstice, kjer sta pridružena stolpca ''{0}'' in ''{1}'' enaka."},
                                  {leftouterjoin_Text, "Levo zunanje pridruževanje: Vključi vse zapise iz ''{0}'' in samo tiste zapise iz ''{1}'', kjer so pridruženi stolpci enaki."},
                                  {rightouterjoin_Text, "Desno zunanje pridruževanje: Vključi vse zapise iz ''{0}'' in samo tiste zapise iz ''{1}'', kjer so pridruženi stolpci enaki."},
                                  {LeftOuterJoin_Text, "Levo zunanje pridruževanje"},
                                  {RightOuterJoin_Text, "Desno zunanje pridruževanje"},
                                  {InnerJoin_Text, "Notranje pridruževanje"},
                                  {FullOuterJoin_Text, "Popolno zunanje pridruževanje"},
                                  {InnerJoinDesc_Text, "Notranje pridruževanje: Vključi samo vrstice, kjer so pridružena polja iz obeh tabel enaka."},
                                  {OuterJoinDesc_Text, "{0}: Vključi VSE vrstice iz ''{1}'' in samo tiste vrstice iz ''{2}'', kjer so pridruženi stolpci enaki."},
                                  {JoinOptionsDialog_Title, "Lastnosti pridruževanja"},
                                  {One_Label, "1:"},
                                  {Two_Label, "2:"},
                                  {Three_Label, "3:"},
                                  {ChooseTypeOfJoin_Label, "Izberite tip pridruževanja med ''{0}'' in ''{1}'':"},
                                  {ConnectToADatabase_Text, "Vzpostavi povezavo z bazo podatkov"},
                                  {Server_Label, "Ime baze podatkov:"},
                                  {Login_Label, "ID uporabnika:"},
                                  {Password_Label, "Geslo:"},
                                  {Driver_Label, "Opis gonilnika:"},
                                  {OtherDriver_Label, "Ime razreda:"},
                                  {Other_Text, "Drugo"},
                                  {Connect_Button, "Poveži"},
                                  {Disconnect_Button, "Prekini povezavo"},
                                  {ConnectingTo_Msg, "Vzpostavljam povezavo z ''{0}''...počakajte trenutek..."},
                                  {RetrievingDatabaseDetails_Msg, "Iščem podrobnosti baze podatkov...počakajte trenutek..."},
                                  {NoTables_Msg, "Baza podatkov ''{0}'' ne vsebuje nobene tabele. Podajte tabelo, ki vsebuje vsaj eno tabelo, in nato poskusite znova."},
                                  {NoColumns_Msg, "Tabela ''{0}'' ne vsebuje nobenega stolpca. Izbire tabel so bile popravljene. Zagotovite, da je povezava z bazo podatkov še vedno vzpostavljena, in nato poskusite znova."},
                                  {ConnectionSuccessful_Msg, "Povezava s strežnikom ''{0}'' je bila uspešno vzpostavljena...počakajte trenutek..."},
                                  {RetrievingSchemaDetails_Msg, "Iščem podrobnosti za shemo ''{0}''...počakajte trenutek..."},
                                  {RetrievingSchemas_Msg, "Iščem sheme...počakajte trenutek..."},
                                  {EnterInfo_Msg, "Vnesite zahtevane informacije in nato za začetek kliknite 'Vzpostavi povezavo'."},
                                  {SchemaDialog_Title, "Sheme za prikaz"},
                                  {EnterSchema_Label, "Spodaj vnesite imena shem, ki jih želite prikazati:"},
                                  {TableNamePatternDialog_Title, "Filter za imena tabele"},
                                  {EnterTableNamePattern_Label, "Spodaj vnesite uporabljeni filter za ime sheme:"},
                                  {NoteTableNamePattern_Label, "Opomba: Trenutni stavek SQL bo zbrisan."},
                                  {TableType_Label, "Tip tabele"},
                                  {DataTypeMappingPanel_Title, "Spreminjanje preslikave tipa podatkov za rezultate SQL (izbirno)."},
                                  {DataTypeMappingPanel_Label, "Razpoložljivi stolpci in tipi podatkov, ki jih je mogoče preslikati:"},
                                  {CurrentDataType_Text, "Trenutni tip podatkov"},
                                  {NewDataType_Text, "Preslikaj v novi tip podatkov"},
                                  {Welcome_Text, "Dobrodošli"},
                                  {Logon_Text, "Prijava"},
                                  {Finish_Text, "Dokončaj"},
                                  {Join_Text, "Pridruži"},
                                  {Fields_Text, "Stolpce"},
                                  {Sort_Text, "Razvrsti"},
                                  {Tables_Text, "Tabele"},
                                  {Condition_Text, "Pogoj"},
                                  {Mapping_Text, "Preslikava"},
                                  {SaveStatement_Title, "Shranjevanje izdelanega stavka SQL"},
                                  {Welcome_Msg, "Dobrodošli v Čarovniku {0}, najhitrejšem in najpreprostejšem načinu za izdelavo stavkov SQL.\n \nČarovnik vas bo vodil skozi korake, ki so potrebni za izdelavo stavka SQL.\n \nZa začetek kliknite Naprej.\n \n \n \n \n"},
                                  {Finish_Msg, "Čestitamo vam za uspešno izdelavo stavka SQL!\n \nZa prikaz stavka SQL uporabite jeziček 'SQL'. \n \n \n \n \n \n \n \n"},
                                  {FinishNoConnection_Msg, "Izdelan ni bil noben stavek SQL. \n \nZ nobeno bazo podatkov niste vzpostavili povezave.\n \nProsimo, vrnite se na jeziček 'Prijava' in vzpostavite povezavo z bazo podatkov.\n \n \n \n \n"},
                                  {FinishNoTables_Msg, "Izdelan ni bil noben stavek SQL. \n \nIzbrali niste nobene tabele. \n \nProsimo, da se vrnete na jeziček 'Tabele' in izberete tabelo.\n \n \n \n \n"},
                                  {FinishInvalidSQL_Msg, "Stavek SQL ni veljaven. \n \nZa vrnitev na prejšnji jeziček, na katerem boste popravili napako, kliknite '< Nazaj'. \n \n \n \n \n"},
                                  {LoadingHelp_Msg, "Nalagam datoteko za pomoč ''{0}''...počakajte trenutek..."},
                                  {ApplicationNoHelp_Msg, "Ne morem prikazati pomoči, ki je izvedena kot aplikacija. Za pomoč poglejte datoteko ''{0}''."},
                                  {ClosingConnection_Msg, "Zapiram povezavo s strežnikom ''{0}''...počakajte trenutek..."},
                                  {UseFieldsTab_Msg, "Če želite izbrati stolpce, ki jih boste vključili, in jih uporabiti pri razvrščanju, izberite jeziček 'Stolpci'."},
                                  {SelectOneTable_Msg, "Preden nadaljujete, morate na jezičku 'Tabele' izbrati vsaj eno tabelo."},
                                  {AlreadyConnected_Msg, "Povezava s strežnikom ''{0}'' je že vzpostavljena - naenkrat je dovoljena samo ena povezava z bazo podatkov."},
                                  {Disconnect_Msg, "Če želite povezavo s strežnikom ''{0}'' prekiniti, kliknite ''Prekini povezavo''."},
                                  {OneMomentPlease_Msg, "Počakajte trenutek..."},
                                  {Close_Button, "Zapri"},
                                  {SaveResults_Title, "Shranjevanje rezultatov SQL"},
                                  {Refresh_Button, "Osveži"},
                                  {DatabaseURL_Label, "URL baze podatkov:"},
                                  {URL_Text, "URL"},
                                  {host_Text, "gostitelj"},
                                  {port_Text, "vrata"},
                                  {database_Text, "baza_podatkov"},
                                  {leftBracket_Char, "["},
                                  {rightBracket_Char, "]"},
                                  {ShowAllSchemas_Button, "Prikaži vse"},
                                  {SpecifyVariableValues_Title, "Podajte {0} vrednost(i)"},
                                  {SpecifyVariableValues_Label, "Podajte {0} vrednost(i), ki naj se uporabijo"},
                                  {SchemasPanel_Title, "Izberite sheme, ki jih želite prikazati."},
                                  {SchemasAvailable_Label, "Razpoložljiva(e) shema(e):"},
                                  {SchemasSelected_Label, "Izbrana shema(e):"},
                                  {Name_Text, "Ime"},
                                  {Variable_Text, "Spremenljivka"},
                                  {Parameter_Text, "Parameter"},
                                  {Disable_JIT, "Prosim, da znova zaženete pregledovalnik."},
                                  {Clear_CLASSPATH, "Prosim, da nastavite spremenljivko okolja CLASSPATH na NULL."},
                                  {is_exactlyEqualTo_Text, "je natančno enak kot"},
                                  {is_notEqualTo_Text, "ni enak kot "},
                                  {is_after_Text, "je večji "},
                                  {is_afterEqualTo_Text, "je večji ali enak "},
                                  {is_before_Text, "je manjši "},
                                  {is_beforeEqualTo_Text, "je manjši ali enak "},
                                  {is_between_Text, "je med "},
                                  {contain_theCharacters_Text, "vsebuje znak(e) "},
                                  {start_withTheCharacters_Text, "se začne z znakom(i) "},
                                  {end_withTheCharacters_Text, "se konča z znakom(i) "},
                                  {is_blank_Text, "je prazen "},
                                  {is_notBlank_Text, "ni prazen "},
                                  {is_greaterThan_Text, "je večje od (>)"},
                                  {is_greaterEqualTo_Text, "je večje ali enako kot (>=)"},
                                  {is_lessThan_Text, "je manjše od (<)"},
                                  {is_lessEqualTo_Text, "je manjše ali enako kot (<=)"},
                                  {is_onDates_Text, "je pravočasno "},
                                  {is_notOnDate_Text, "ni pravočasno "},
                                  {is_afterDates_Text, "je za datumom(i) "},
                                  {is_onAfterDates_Text, "je na ali za datumom(i) "},
                                  {is_beforeDates_Text, "je pred datumom(i) "},
                                  {is_onBeforeDates_Text, "je na ali pred datumom(i) "},
                                  {is_equalMonth_Text, "je enako mesecu "},
                                  {is_equalDay_Text, "je enako dnevu "},
                                  {is_equalYear_Text, "je enako letu "},
                                  {is_atTimes_Text, "je ob času(ih) "},
                                  {is_notAtTime_Text, "ni ob času "},
                                  {is_atLaterTime_Text, "je pozneje kot"},
                                  {is_atSameLaterTime_Text, "je ob istem času ali pozneje"},
                                  {is_atEarlierTime_Text, "je pred tem časom"},
                                  {is_atSameEarlierTime_Text, "je ob istem času ali prej"},
                                  {are_exactlyEqualTo_Text, "so natančno enaki kot "},
                                  {are_notEqualTo_Text, "niso enaki kot "},
                                  {are_after_Text, "so za "},
                                  {are_afterEqualTo_Text, "so večji ali enaki kot "},
                                  {are_before_Text, "so pred "},
                                  {are_beforeEqualTo_Text, "so pred ali enaki kot "},
                                  {are_between_Text, "so med "},
                                  {are_blank_Text, "so prazni "},
                                  {are_notBlank_Text, "niso prazni "},
                                  {are_greaterThan_Text, "so večji kot (>)"},
                                  {are_greaterEqualTo_Text, "so večji ali enaki kot (>=)"},
                                  {are_lessThan_Text, "so manjši kot (<)"},
                                  {are_lessEqualTo_Text, "so manjši ali enaki kot (<=)"},
                                  {are_onDates_Text, "so pravočasno "},
                                  {are_notOnDate_Text, "niso na datum "},
                                  {are_afterDates_Text, "so za datumom(i) "},
                                  {are_onAfterDates_Text, "so na ali po datumu(ih)"},
                                  {are_beforeDates_Text, "so pred datumom(i) "},
                                  {are_onBeforeDates_Text, "so na ali pred datumom(i)"},
                                  {are_equalMonth_Text, "so enaki mesecu"},
                                  {are_equalDay_Text, "so enaki dnevu"},
                                  {are_equalYear_Text, "so enaki letu "},
                                  {are_atTimes_Text, "so ob času(ih) "},
                                  {are_notAtTime_Text, "niso ob času(ih) "},
                                  {are_atLaterTime_Text, "so pozneje kot "},
                                  {are_atSameLaterTime_Text, "so ob istem času ali pozneje"},
                                  {are_atEarlierTime_Text, "so pred tem časom"},
                                  {are_atSameEarlierTime_Text, "so ob istem času ali prej kot"},
                                  {contains_theCharacters_Text, "vsebuje znak(e)"},
                                  {starts_withTheCharacters_Text, "se začne z znakom(i) "},
                                  {ends_withTheCharacters_Text, "se konča z znakom(i) "}

      };
    }
    // The same array is returned on every call, so a caller that changed an element would alter
    // the table for every instance.
    return contents;
  }

  /**
   * Resolves a class by name for getText, turning the checked ClassNotFoundException into an
   * unchecked error so callers need no throws clause.
   */
  static Class classForName(String className) {
    try {
      // Class.forName loads and initializes the named class through the loader of this class, so a
      // static initializer in that class runs here on first use.
      Class ret = Class.forName(className);
      return ret;
    } catch (ClassNotFoundException e) {
      // NoClassDefFoundError carries the original exception's message but not the exception
      // itself, so the root cause's own stack trace is lost here.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
