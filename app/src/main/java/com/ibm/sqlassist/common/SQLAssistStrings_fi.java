/*
 * Supplies Finnish user-interface text as a ListResourceBundle and offers a static lookup helper
 * for the default locale. Each public static String field holds a short key, and getContents pairs
 * the keys it lists with Finnish text in a two-dimensional table that is built on first request
 * and then kept in the static contents field. The static getText method needs no instance: on its
 * first successful call it loads the bundle family whose base name is the name of the
 * SQLAssistStrings class, resolved once through classForName and cached in sqlAssistStringsClass,
 * for the default locale. It keeps that bundle in the static bundle field and answers each later
 * lookup from it. No call order is needed, because each cache fills itself on first use.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ResourceBundle lookup reaches this class through its name: for base name
 * com.ibm.sqlassist.common.SQLAssistStrings and a locale whose language is "fi", the standard
 * candidate list includes SQLAssistStrings_fi in the same package. ListResourceBundle then answers
 * keys from getContents, and a key not listed here is passed on to any parent bundle that the
 * lookup attached, before getString reports it missing.
 */
public class SQLAssistStrings_fi   extends ListResourceBundle { 

  /**
   * Every field's value, not its name, is the lookup key, so getText(Help_Button) asks the bundle
   * for "s17" and gets "Ohje" here. The fields are not final, and getContents reads their values
   * only when it first builds its table. JDBCDRIVERS maps to a list whose entry takes the form
   * display label, '=', fully qualified JDBC driver class name, then ';' as a terminator.
   */
  public static String JDBCDRIVERS  =  "s2";
  /**
   * The two sort labels hold mirror-image ranges, running from the first to the last letter of the
   * Finnish alphabet and back, so each one names a direction rather than a column.
   */
  public static String sortAZ_Text  =  "s3";
  public static String sortZA_Text  =  "s4";
  /**
   * Exception_Title's text holds a {0} slot in java.text.MessageFormat syntax; formatting it with
   * an argument such as SQLException gives "SQLException -poikkeus". Product_Title has no slot and
   * is used as plain text.
   */
  public static String Product_Title  =  "s5";
  public static String Exception_Title  =  "s6";
  public static String SelectedDatabaseTables_Label  =  "s7";
  public static String Fields_Label  =  "s8";
  public static String Description_Label  =  "s9";
  public static String Exception_Label  =  "s10";
  /**
   * The _Char keys map to single symbols or the three-dot mark. Because they are looked up like
   * any other text, a locale variant can map them to different symbols without changing the code
   * that builds labels from them.
   */
  public static String Ampersand_Char  =  "s11";
  public static String Required_Char  =  "s12";
  public static String Equals_Char  =  "s13";
  public static String Periods_Char  =  "s14";
  /**
   * Several labels here and below, such as ViewSchema_Button, SaveSQL_Button, Lookup_Button and
   * Options_Button, carry a trailing "..." inside the text itself, so each locale decides the
   * punctuation; Add_Button and Remove_Button likewise carry their own arrow marks.
   */
  public static String Add_Button  =  "s15";
  public static String Remove_Button  =  "s16";
  public static String Help_Button  =  "s17";
  public static String ViewSchema_Button  =  "s18";
  public static String FilterTables_Button  =  "s19";
  public static String Back_Button  =  "s20";
  public static String Next_Button  =  "s21";
  public static String SaveSQL_Button  =  "s22";
  public static String SaveResults_Button  =  "s23";
  public static String CopyToClipboard_Button  =  "s24";
  public static String Undo_Button  =  "s25";
  public static String Finish_Button  =  "s26";
  public static String OK_Button  =  "s27";
  public static String Cancel_Button  =  "s28";
  public static String UseDefaults_Button  =  "s29";
  public static String Up_Button  =  "s30";
  public static String Down_Button  =  "s31";
  public static String RunSQL_Button  =  "s32";
  public static String SelectAll_Button  =  "s33";
  public static String UnselectAll_Button  =  "s34";
  /**
   * The entry for InTable_Text writes ''{0}''. In MessageFormat a doubled apostrophe prints as one
   * apostrophe, so the argument ORDERS yields Taulukossa 'ORDERS',. A lone apostrophe would
   * instead begin a quoted section and print {0} literally.
   */
  public static String InTable_Text  =  "s35";
  public static String Set_Text  =  "s36";
  public static String Field_Text  =  "s37";
  public static String Type_Text  =  "s38";
  public static String Value_Text  =  "s39";
  public static String Character_Text  =  "s40";
  public static String Binary_Text  =  "s41";
  public static String Decimal_Text  =  "s42";
  public static String Integer_Text  =  "s43";
  /**
   * The two find texts name the same conjunctions that AND_Text and OR_Text map to ("JA" and
   * "TAI"), so the wording stays consistent if those two entries are translated again.
   */
  public static String FindFewer_Text  =  "s44";
  public static String FindMore_Text  =  "s45";
  public static String AND_Text  =  "s46";
  public static String OR_Text  =  "s47";
  public static String Operator_Label  =  "s48";
  public static String Values_Label  =  "s49";
  public static String Lookup_Button  =  "s50";
  public static String Clear_Button  =  "s51";
  public static String FindAnother_Button  =  "s52";
  public static String DeleteCondition_Button  =  "s53";
  /**
   * Condition_nn_Text is "Ehto {0}". With the Integer argument 2, MessageFormat gives "Ehto 2"; a
   * numeric argument is formatted with the locale's number rules, so larger values may gain
   * grouping separators.
   */
  public static String Condition_nn_Text  =  "s54";
  public static String Condition1_Label  =  "s55";
  public static String Condition2_Label  =  "s56";
  /**
   * These three values begin in lowercase and end without punctuation, and so do the short words
   * from that_Text onward. They read as pieces of a longer sentence rather than standalone labels,
   * and changing their case or adding punctuation alters every sentence built from them.
   */
  public static String updateAllRows_Text  =  "s57";
  public static String deleteAllRows_Text  =  "s58";
  public static String findAllRows_Text  =  "s59";
  public static String that_Text  =  "s60";
  public static String or_Text  =  "s61";
  public static String and_Text  =  "s62";
  public static String are_Text  =  "s63";
  public static String is_Text  =  "s64";
  public static String contain_Text  =  "s65";
  public static String start_Text  =  "s66";
  public static String end_Text  =  "s67";
  /**
   * The comparison fragments from exactlyEqualTo_Text to atSameEarlierTime_Text carry no verb. The
   * is_ and are_ keys further down hold whole phrases with the verb already in place, for
   * languages where a verb and a fragment cannot simply be placed side by side.
   */
  public static String exactlyEqualTo_Text  =  "s68";
  public static String notEqualTo_Text  =  "s69";
  public static String after_Text  =  "s70";
  public static String afterEqualTo_Text  =  "s71";
  public static String before_Text  =  "s72";
  public static String beforeEqualTo_Text  =  "s73";
  public static String between_Text  =  "s74";
  public static String theCharacters_Text  =  "s75";
  public static String withTheCharacters_Text  =  "s76";
  public static String blank_Text  =  "s77";
  public static String notBlank_Text  =  "s78";
  /**
   * The four numeric comparisons keep the SQL operator symbol in parentheses inside the translated
   * text, e.g. "(>=)", so the symbol survives any rewording.
   */
  public static String greaterThan_Text  =  "s79";
  public static String greaterEqualTo_Text  =  "s80";
  public static String lessThan_Text  =  "s81";
  public static String lessEqualTo_Text  =  "s82";
  public static String onDates_Text  =  "s83";
  public static String notOnDate_Text  =  "s84";
  public static String afterDates_Text  =  "s85";
  public static String onAfterDates_Text  =  "s86";
  public static String beforeDates_Text  =  "s87";
  public static String onBeforeDates_Text  =  "s88";
  public static String equalMonth_Text  =  "s89";
  public static String equalDay_Text  =  "s90";
  public static String equalYear_Text  =  "s91";
  public static String atTimes_Text  =  "s92";
  public static String notAtTime_Text  =  "s93";
  public static String atLaterTime_Text  =  "s94";
  public static String atSameLaterTime_Text  =  "s95";
  public static String atEarlierTime_Text  =  "s96";
  public static String atSameEarlierTime_Text  =  "s97";
  /**
   * ValueLookup_Title quotes its single argument with doubled apostrophes, as InTable_Text does;
   * the column name XYZ yields Kohteen 'XYZ' arvon haku.
   */
  public static String ValueLookup_Title  =  "s98";
  public static String UseValue_Button  =  "s99";
  public static String UseValues_Button  =  "s100";
  public static String FindNow_Button  =  "s101";
  public static String All_Text  =  "s102";
  public static String CaseSensitive_Text  =  "s103";
  public static String SearchFor_Label  =  "s104";
  public static String MaximumHits_Label  =  "s105";
  public static String AvailableValues_Label  =  "s106";
  /**
   * Of the value-lookup messages, MaxValuesSelected_Msg, MaxLimitReached_Msg and
   * SearchComplete_Msg each take a single count as {0}. With the argument 25, SearchComplete_Msg
   * reads "Haku on päättynyt. 25 arvoa löytyi."
   */
  public static String ClickFindNow_Msg  =  "s107";
  public static String MaxValuesSelected_Msg  =  "s108";
  public static String ClickUseValue_Msg  =  "s109";
  public static String ClickUseValues_Msg  =  "s110";
  /**
   * SearchFor_Msg places {1} before {0}. MessageFormat fills slots by index, not by position, so a
   * translation can reorder them: the arguments ("CITY", "Hel") give Kohteen 'Hel' haku kohteesta
   * 'CITY'.
   */
  public static String SearchFor_Msg  =  "s111";
  public static String Searching_Msg  =  "s112";
  public static String NoFieldsFound_Msg  =  "s113";
  public static String MaxLimitReached_Msg  =  "s114";
  public static String SearchComplete_Msg  =  "s115";
  public static String Parameter_Button  =  "s116";
  public static String Variable_Button  =  "s117";
  public static String Reset_Button  =  "s118";
  /**
   * variable_Text and parameter_Text (lowercase, values "muuttuja" and "parametri") are separate
   * fields from Variable_Text and Parameter_Text further down, with separate keys "s119"/"s120"
   * and "s265"/"s266". Java names are case-sensitive, so editing one pair leaves the other
   * untouched.
   */
  public static String variable_Text  =  "s119";
  public static String parameter_Text  =  "s120";
  /**
   * Both variable titles and Variable_Label take one unquoted {0}, which is inserted as-is; those
   * three texts contain no apostrophes, so no doubling is needed.
   */
  public static String VariableNew_Title  =  "s121";
  public static String VariableExisting_Title  =  "s122";
  public static String Variable_Label  =  "s123";
  public static String FieldsPanel_Title  =  "s124";
  public static String FieldsPlaceView_Label  =  "s125";
  public static String SortPanel_Title  =  "s126";
  public static String SortOrder_Label  =  "s127";
  public static String Ascending_Text  =  "s128";
  public static String Descending_Text  =  "s129";
  public static String FieldsToSortOn_Label  =  "s130";
  public static String InsertPanel_Title  =  "s131";
  public static String UpdatePanel_Title  =  "s132";
  /**
   * InsertFields_Label and UpdateFields_Label each have one {0} inside parentheses, which the text
   * says marks a required column. Required_Char holds the "+" symbol, but these entries do not
   * insert it on their own; the argument comes from the caller.
   */
  public static String InsertFields_Label  =  "s133";
  public static String UpdateFields_Label  =  "s134";
  public static String InsertType_Text  =  "s135";
  public static String UpdateType_Text  =  "s136";
  /**
   * InvalidKeyInField_Msg takes a quoted type name as {0}. InvalidLengthForField_Msg takes a
   * quoted field name as {0} and an unquoted maximum as {1}: ("NAME", 10) gives Syötesarakkeeseen
   * 'NAME' voi kirjoittaa enintään 10 merkkiä, followed by the second sentence.
   */
  public static String InvalidKeyInField_Msg  =  "s137";
  public static String InvalidLengthForField_Msg  =  "s138";
  public static String SQLPanelEdit_Title  =  "s139";
  public static String SQLPanel_Title  =  "s140";
  public static String SQLStatement_Label  =  "s141";
  public static String SQL_Text  =  "s142";
  public static String InvalidSQL_Msg  =  "s143";
  public static String RunningQuery_Msg  =  "s144";
  public static String QueryResults_Text  =  "s145";
  public static String QuerySuccessful_Text  =  "s146";
  public static String QueryFailed_Text  =  "s147";
  /**
   * Warning_Msg is one long string with no placeholders and no line breaks, so any wrapping is
   * left to the component that shows it.
   */
  public static String Warning_Title  =  "s148";
  public static String Warning_Label  =  "s149";
  public static String Warning_Msg  =  "s150";
  public static String ResultSetDialog_Title  =  "s151";
  public static String nnRowsUpdated_Msg  =  "s152";
  public static String nnRowsInserted_Msg  =  "s153";
  public static String nnRowsDeleted_Msg  =  "s154";
  public static String TablesPanelType_Title  =  "s155";
  public static String TablesPanel_Title  =  "s156";
  /**
   * Select_Text, Insert_Text, Update_Text and Delete_Text name the statement kinds, and
   * StatementType_Label introduces them. Insert_Text and Delete_Text share their values with other
   * keys but stay separate entries.
   */
  public static String Select_Text  =  "s157";
  public static String SelectUnique_Text  =  "s158";
  public static String Insert_Text  =  "s159";
  public static String Update_Text  =  "s160";
  public static String StatementType_Label  =  "s161";
  public static String Delete_Text  =  "s162";
  public static String TableName_Text  =  "s163";
  public static String Remarks_Text  =  "s164";
  public static String RetrievingTableDetails_Msg  =  "s165";
  public static String SCHEMA_Text  =  "s166";
  public static String OnlyOneTable_Msg  =  "s167";
  public static String SelectTable_Label  =  "s168";
  public static String SelectTables_Label  =  "s169";
  public static String JoinPanel_Title  =  "s170";
  public static String Alias_Button  =  "s171";
  public static String Join_Button  =  "s172";
  public static String Unjoin_Button  =  "s173";
  public static String Options_Button  =  "s174";
  /**
   * Field_nn_Label takes four arguments: ("1", "NAME", "CHAR", "20") gives "Sarake 1: NAME,
   * CHAR(20)". Integer arguments are formatted with locale number rules instead of being inserted
   * as plain strings.
   */
  public static String Field_nn_Label  =  "s175";
  public static String Joined_Msg  =  "s176";
  public static String Unjoined_Msg  =  "s177";
  /**
   * SelectedJoin_Msg also puts {1} before {0}. ChangedOuterJoins_Msg needs three arguments, two
   * quoted table names and a quoted join type; an argument missing at format time leaves its slot
   * printed literally as {2}.
   */
  public static String SelectedJoin_Msg  =  "s178";
  public static String ChangedOuterJoins_Msg  =  "s179";
  public static String CannotJoinTwoFields_Msg  =  "s180";
  public static String CannotJoinDifferentFieldTypes_Msg  =  "s181";
  public static String ClickJoin_Msg  =  "s182";
  public static String none_Text  =  "s183";
  /**
   * The lowercase join keys hold full descriptions with two quoted table slots, while the
   * capitalized keys from LeftOuterJoin_Text to FullOuterJoin_Text hold short names.
   * OuterJoinDesc_Text takes a name as {0}, so ("Vasen ulkoliitos", "A", "B") gives "Vasen
   * ulkoliitos: Kaikkien kohteen 'A' rivien sisällytys ja vain niiden kohteen 'B' rivien
   * sisällytys, …".
   */
  public static String innerjoin_Text  =  "s184";
  public static String leftouterjoin_Text  =  "s185";
  public static String rightouterjoin_Text  =  "s186";
  public static String LeftOuterJoin_Text  =  "s187";
  public static String RightOuterJoin_Text  =  "s188";
  public static String InnerJoin_Text  =  "s189";
  public static String FullOuterJoin_Text  =  "s190";
  public static String InnerJoinDesc_Text  =  "s191";
  public static String OuterJoinDesc_Text  =  "s192";
  public static String JoinOptionsDialog_Title  =  "s193";
  /**
   * One_Label to Three_Label map to the digit and a colon, so a locale can change the numbering
   * style of the join dialog's steps.
   */
  public static String One_Label  =  "s194";
  public static String Two_Label  =  "s195";
  public static String Three_Label  =  "s196";
  public static String ChooseTypeOfJoin_Label  =  "s197";
  public static String ConnectToADatabase_Text  =  "s198";
  public static String Server_Label  =  "s199";
  public static String Login_Label  =  "s200";
  public static String Password_Label  =  "s201";
  public static String Driver_Label  =  "s202";
  public static String OtherDriver_Label  =  "s203";
  public static String Other_Text  =  "s204";
  public static String Connect_Button  =  "s205";
  public static String Disconnect_Button  =  "s206";
  /**
   * ConnectingTo_Msg, ConnectionSuccessful_Msg, ClosingConnection_Msg, AlreadyConnected_Msg and
   * Disconnect_Msg each take one quoted name as {0}. NoTables_Msg and NoColumns_Msg take a quoted
   * database or table name.
   */
  public static String ConnectingTo_Msg  =  "s207";
  public static String RetrievingDatabaseDetails_Msg  =  "s208";
  public static String NoTables_Msg  =  "s209";
  public static String NoColumns_Msg  =  "s210";
  public static String ConnectionSuccessful_Msg  =  "s211";
  public static String RetrievingSchemaDetails_Msg  =  "s212";
  public static String RetrievingSchemas_Msg  =  "s213";
  public static String EnterInfo_Msg  =  "s214";
  public static String SchemaDialog_Title  =  "s215";
  public static String EnterSchema_Label  =  "s216";
  public static String TableNamePatternDialog_Title  =  "s217";
  public static String EnterTableNamePattern_Label  =  "s218";
  public static String NoteTableNamePattern_Label  =  "s219";
  public static String TableType_Label  =  "s220";
  public static String DataTypeMappingPanel_Title  =  "s221";
  public static String DataTypeMappingPanel_Label  =  "s222";
  public static String CurrentDataType_Text  =  "s223";
  public static String NewDataType_Text  =  "s224";
  /**
   * Welcome_Text through Mapping_Text are one-word page names. Finish_Text and Finish_Button, and
   * Join_Text and Join_Button, have equal Finnish values but separate keys, so a locale can
   * translate them differently.
   */
  public static String Welcome_Text  =  "s225";
  public static String Logon_Text  =  "s226";
  public static String Finish_Text  =  "s227";
  public static String Join_Text  =  "s228";
  public static String Fields_Text  =  "s229";
  public static String Sort_Text  =  "s230";
  public static String Tables_Text  =  "s231";
  public static String Condition_Text  =  "s232";
  public static String Mapping_Text  =  "s233";
  public static String SaveStatement_Title  =  "s234";
  /**
   * The five long messages break lines with "\n \n", a newline, a space and a newline, which gives
   * a line holding one space. Each ends with a run of such lines that adds space below the text.
   * Only Welcome_Msg takes an argument, {0}, at its start.
   */
  public static String Welcome_Msg  =  "s235";
  public static String Finish_Msg  =  "s236";
  public static String FinishNoConnection_Msg  =  "s237";
  public static String FinishNoTables_Msg  =  "s238";
  public static String FinishInvalidSQL_Msg  =  "s239";
  /**
   * LoadingHelp_Msg and ApplicationNoHelp_Msg each take a quoted file name as {0}.
   */
  public static String LoadingHelp_Msg  =  "s240";
  public static String ApplicationNoHelp_Msg  =  "s241";
  public static String ClosingConnection_Msg  =  "s242";
  public static String UseFieldsTab_Msg  =  "s243";
  public static String SelectOneTable_Msg  =  "s244";
  public static String AlreadyConnected_Msg  =  "s245";
  public static String Disconnect_Msg  =  "s246";
  public static String OneMomentPlease_Msg  =  "s247";
  public static String Close_Button  =  "s248";
  public static String SaveResults_Title  =  "s249";
  public static String Refresh_Button  =  "s250";
  /**
   * DatabaseURL_Label, the four URL word keys and the two bracket keys are separate entries, so a
   * URL template shown to the user can be assembled from translated words and locale-chosen
   * brackets.
   */
  public static String DatabaseURL_Label  =  "s251";
  public static String URL_Text  =  "s252";
  public static String host_Text  =  "s253";
  public static String port_Text  =  "s254";
  public static String database_Text  =  "s255";
  public static String leftBracket_Char  =  "s256";
  public static String rightBracket_Char  =  "s257";
  public static String ShowAllSchemas_Button  =  "s258";
  /**
   * Both SpecifyVariableValues keys take one unquoted {0} before a hyphenated suffix, e.g.
   * "Muuttuja" gives "Muuttuja -arvojen määritys".
   */
  public static String SpecifyVariableValues_Title  =  "s259";
  public static String SpecifyVariableValues_Label  =  "s260";
  public static String SchemasPanel_Title  =  "s261";
  public static String SchemasAvailable_Label  =  "s262";
  public static String SchemasSelected_Label  =  "s263";
  public static String Name_Text  =  "s264";
  public static String Variable_Text  =  "s265";
  public static String Parameter_Text  =  "s266";
  /**
   * Disable_JIT and Clear_CLASSPATH map to full instruction sentences with no placeholders, unlike
   * most other keys that name a label or message.
   */
  public static String Disable_JIT  =  "s267";
  public static String Clear_CLASSPATH  =  "s268";
  /**
   * The is_ keys give each comparison as a whole phrase with the singular verb "on" instead of
   * is_Text plus a fragment. The Finnish shows why: is_after_Text is "seuraa", not "on jälkeen".
   * Three character tests sit here too, with plural verbs: contain_theCharacters_Text is
   * "sisältävät merkit".
   */
  public static String is_exactlyEqualTo_Text  =  "s269";
  public static String is_notEqualTo_Text  =  "s270";
  public static String is_after_Text  =  "s271";
  public static String is_afterEqualTo_Text  =  "s272";
  public static String is_before_Text  =  "s273";
  public static String is_beforeEqualTo_Text  =  "s274";
  public static String is_between_Text  =  "s275";
  public static String contain_theCharacters_Text  =  "s276";
  public static String start_withTheCharacters_Text  =  "s277";
  public static String end_withTheCharacters_Text  =  "s278";
  public static String is_blank_Text  =  "s279";
  public static String is_notBlank_Text  =  "s280";
  public static String is_greaterThan_Text  =  "s281";
  public static String is_greaterEqualTo_Text  =  "s282";
  public static String is_lessThan_Text  =  "s283";
  public static String is_lessEqualTo_Text  =  "s284";
  public static String is_onDates_Text  =  "s285";
  public static String is_notOnDate_Text  =  "s286";
  public static String is_afterDates_Text  =  "s287";
  public static String is_onAfterDates_Text  =  "s288";
  public static String is_beforeDates_Text  =  "s289";
  public static String is_onBeforeDates_Text  =  "s290";
  public static String is_equalMonth_Text  =  "s291";
  public static String is_equalDay_Text  =  "s292";
  public static String is_equalYear_Text  =  "s293";
  public static String is_atTimes_Text  =  "s294";
  public static String is_notAtTime_Text  =  "s295";
  public static String is_atLaterTime_Text  =  "s296";
  public static String is_atSameLaterTime_Text  =  "s297";
  public static String is_atEarlierTime_Text  =  "s298";
  public static String is_atSameEarlierTime_Text  =  "s299";
  /**
   * The are_ keys repeat the comparisons with the plural verb "ovat". This group has no are_ forms
   * for the character tests; the plural versions are the contain_, start_ and
   * end_withTheCharacters keys above.
   */
  public static String are_exactlyEqualTo_Text  =  "s300";
  public static String are_notEqualTo_Text  =  "s301";
  public static String are_after_Text  =  "s302";
  public static String are_afterEqualTo_Text  =  "s303";
  public static String are_before_Text  =  "s304";
  public static String are_beforeEqualTo_Text  =  "s305";
  public static String are_between_Text  =  "s306";
  public static String are_blank_Text  =  "s307";
  public static String are_notBlank_Text  =  "s308";
  public static String are_greaterThan_Text  =  "s309";
  public static String are_greaterEqualTo_Text  =  "s310";
  public static String are_lessThan_Text  =  "s311";
  public static String are_lessEqualTo_Text  =  "s312";
  public static String are_onDates_Text  =  "s313";
  public static String are_notOnDate_Text  =  "s314";
  public static String are_afterDates_Text  =  "s315";
  public static String are_onAfterDates_Text  =  "s316";
  public static String are_beforeDates_Text  =  "s317";
  public static String are_onBeforeDates_Text  =  "s318";
  public static String are_equalMonth_Text  =  "s319";
  public static String are_equalDay_Text  =  "s320";
  public static String are_equalYear_Text  =  "s321";
  public static String are_atTimes_Text  =  "s322";
  public static String are_notAtTime_Text  =  "s323";
  public static String are_atLaterTime_Text  =  "s324";
  public static String are_atSameLaterTime_Text  =  "s325";
  public static String are_atEarlierTime_Text  =  "s326";
  public static String are_atSameEarlierTime_Text  =  "s327";
  /**
   * These three keys give the character tests with singular verbs, e.g. "sisältää merkit", pairing
   * with the plural contain_, start_ and end_withTheCharacters_Text above.
   */
  public static String contains_theCharacters_Text  =  "s328";
  public static String starts_withTheCharacters_Text  =  "s329";
  public static String ends_withTheCharacters_Text  =  "s330";

  /**
   * Static, so every getText caller shares one loaded bundle. It is null until a load succeeds and
   * stays null after a failed one. Nothing shown resets it, so the default locale read at the
   * first successful load governs all later lookups.
   */
  protected static ResourceBundle bundle      = null;

  /**
   * Static cache of the key/text table, filled on the first getContents call and shared by every
   * instance of this class.
   */
  static Object[][]  contents = null;
  /**
   * Returns the text for a key from the default-locale bundle, or null. The first call loads the
   * bundle and later calls reuse it: getText(Cancel_Button) gives "Peruuta" when the default
   * locale's language is "fi", and the text another bundle supplies otherwise. Unknown keys yield
   * null rather than an exception. A ClassNotFoundException while resolving the base class reaches
   * callers as a NoClassDefFoundError.
   */
  public static String getText(String key)
  {
      // Stays null whenever the lookup below throws, and that null is what the method returns.
      String message = null;

      // The load runs only while no bundle has been kept, so a failed attempt is retried on the
      // next call.
      if(bundle == null) {
          try {
            // The conditional resolves the SQLAssistStrings class on first use and stores it in
            // sqlAssistStringsClass; later calls reuse it. getName supplies the fully qualified
            // base name. Locale.getDefault() is read only here, so a later change of default
            // locale has no effect once loading succeeds.
            bundle = ResourceBundle.getBundle((sqlAssistStringsClass == null ?
                      (sqlAssistStringsClass =
                       classForName("com.ibm.sqlassist.common.SQLAssistStrings")) :
                       sqlAssistStringsClass).getName(),
                         Locale.getDefault());
          } catch(Exception e) {
             // ResourceBundle.getBundle reports a missing bundle with MissingResourceException, a
             // RuntimeException that lands here. The NoClassDefFoundError that classForName can
             // throw is an Error, so it is not caught and leaves the method.
             e.printStackTrace();
             // Returns before assigning bundle, so the field stays null and the next getText call
             // tries the load again.
             return null;
          }
      }

      // The empty catch turns every lookup failure into a null result: MissingResourceException
      // for an unknown key, ClassCastException for a non-String value, and NullPointerException
      // for a null key.
      try {
          // getString checks the loaded bundle, then each parent bundle in turn, before throwing.
          // A key missing from this Finnish table can still resolve through the base bundle.
          message = bundle.getString(key);
      } catch(Exception e) {
      }
      // Callers must be ready for null, which signals both a failed load and an absent key.
      return(message);
  }

  /**
   * ListResourceBundle calls this when it first needs its lookup data and copies the pairs into
   * its own map. The table is also kept in the static contents field, so a second instance does
   * not build it again. Each row is a {key, text} pair, and the key is the value of one of the
   * fields above.
   */
  public Object[][] getContents() {
    // BEGIN TRANSLATABLE
      if (contents == null) { 
      // Rows follow the order of the field declarations, but order has no effect on lookup because
      // ListResourceBundle finds entries by key. Each row reads its key from a field at build
      // time, so changing a field later does not change a cached row.
      contents = new Object[][] {
         { JDBCDRIVERS                   , "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },
         { sortAZ_Text                   , "(a->ö)" },
         { sortZA_Text                   , "(ö->a)" },
         { Product_Title                 , "SQL Assist -ohjelma"},
         { Exception_Title               , "{0} -poikkeus"},
         { SelectedDatabaseTables_Label  , "Valitut taulukot:"},
         { Fields_Label                  , "Sarakkeet:"},
         { Description_Label             , "Kuvaus:"},
         { Exception_Label               , "On ilmennyt seuraava poikkeus:"},
         { Ampersand_Char                , "&"},
         { Required_Char                 , "+"},
         { Equals_Char                   , "="},
         { Periods_Char                  , "..."},
         { Add_Button                    , "Lisää >>"},
         { Remove_Button                 , "<< Poista"},
         { Help_Button                   , "Ohje"},
         { ViewSchema_Button             , "Näytä skeema tai skeemat..."},
         { FilterTables_Button           , "Suodata taulukko tai taulukot..."},
         { Back_Button                   , "< Edellinen"},
         { Next_Button                   , "Seuraava >"},
         { SaveSQL_Button                , "Tallenna SQL-käsky..."},
         { SaveResults_Button            , "Tallenna tulokset..."},
         { CopyToClipboard_Button        , "Kopioi Leikepöydälle"},
         { Undo_Button                   , "Kumoa"},
         { Finish_Button                 , "Valmis"},
         { OK_Button                     , "OK"},
         { Cancel_Button                 , "Peruuta"},
         { UseDefaults_Button            , "Käytä oletusarvoja"},
         { Up_Button                     , "Siirrä ylöspäin"},
         { Down_Button                   , "Siirrä alaspäin"},
         { RunSQL_Button                 , "Aja SQL-käsky..."},
         { SelectAll_Button              , "Valitse kaikki"},
         { UnselectAll_Button            , "Poista valinnat"},
         { InTable_Text                  , "Taulukossa ''{0}'',"},
         { Set_Text                      , "ASETUS"},
         { Field_Text                    , "Sarake"},
         { Type_Text                     , "Laji"},
         { Value_Text                    , "Arvo"},
         { Character_Text                , "Merkki"},
         { Binary_Text                   , "Binaarinen"},
         { Decimal_Text                  , "Desimaali"},
         { Integer_Text                  , "Kokonaisluku"},
         { FindFewer_Text                , "Haettavien rivien määrän vähennys (JA)"},
         { FindMore_Text                 , "Haettavien rivien määrän lisäys (TAI)"},
         { AND_Text                      , "JA"},
         { OR_Text                       , "TAI"},
         { Operator_Label                , "Operaattori:"},
         { Values_Label                  , "Arvot:"},
         { Lookup_Button                 , "Hae..."},
         { Clear_Button                  , "Tyhjennä"},
         { FindAnother_Button            , "Hae muusta sarakkeesta"},
         { DeleteCondition_Button        , "Poista ehto"},
         { Condition_nn_Text             , "Ehto {0}"},
         { Condition1_Label              , "Valitse sarake ja operaattori sekä määritä haettavat arvot."},
         { Condition2_Label              , "Muuta valittujen rivien määrää. Valitse sen jälkeen sarake, operaattori ja arvo."},
         { updateAllRows_Text            , "päivitä kaikki rivit, joissa arvo sarakkeessa"},
         { deleteAllRows_Text            , "poista kaikki rivit, joissa arvo sarakkeessa"},
         { findAllRows_Text              , "hae kaikki ne rivit sarakkeessa"},
         { that_Text                     , "jotka"},
         { or_Text                       , "tai"},
         { and_Text                      , "ja"},
         { are_Text                      , "ovat"},
         { is_Text                       , "on"},
         { contain_Text                  , "sisältävät"},
         { start_Text                    , "alku"},
         { end_Text                      , "loppu"},
         { exactlyEqualTo_Text           , "täsmälleen sama kuin"},
         { notEqualTo_Text               , "ei ole sama kuin"},
         { after_Text                    , "jälkeen"},
         { afterEqualTo_Text             , "jälkeen tai sama kuin"},
         { before_Text                   , "ennen"},
         { beforeEqualTo_Text            , "ennen tai sama kuin"},
         { between_Text                  , "välissä"},
         { theCharacters_Text            , "merkki tai merkit"},
         { withTheCharacters_Text        , "merkillä tai merkeillä"},
         { blank_Text                    , "tyhjä"},
         { notBlank_Text                 , "ei ole tyhjä"},
         { greaterThan_Text              , "suurempi kuin (>)"},
         { greaterEqualTo_Text           , "suurempi tai yhtä suuri kuin (>=)"},
         { lessThan_Text                 , "pienempi kuin (<)"},
         { lessEqualTo_Text              , "pienempi tai yhtä suuri kuin (<=)"},
         { onDates_Text                  , "päivämääränä tai päivämäärinä"},
         { notOnDate_Text                , "muulloin kuin päivämääränä"},
         { afterDates_Text               , "jälkeen päivämäärän"},
         { onAfterDates_Text             , "päivämääränä tai jälkeen päivämäärän"},
         { beforeDates_Text              , "ennen päivämäärää"},
         { onBeforeDates_Text            , "päivämääränä tai ennen päivämäärää"},
         { equalMonth_Text               , "kuukautena"},
         { equalDay_Text                 , "päivänä"},
         { equalYear_Text                , "vuonna"},
         { atTimes_Text                  , "kellonaikaan tai -aikoihin"},
         { notAtTime_Text                , "muulloin kuin kello"},
         { atLaterTime_Text              , "myöhemmin kuin kello"},
         { atSameLaterTime_Text          , "kellonaikaan tai jälkeen kellonajan"},
         { atEarlierTime_Text            , "ennen kellonaikaa"},
         { atSameEarlierTime_Text        , "kellonaikaan tai ennen kellonaikaa"},
         { ValueLookup_Title             , "Kohteen ''{0}'' arvon haku"},
         { UseValue_Button               , "Käytä arvoa"},
         { UseValues_Button              , "Käytä arvoja"},
         { FindNow_Button                , "Haku heti"},
         { All_Text                      , "Kaikki"},
         { CaseSensitive_Text            , "Merkitsevä kirjainkoko"},
         { SearchFor_Label               , "Haettava:"},
         { MaximumHits_Label             , "Haun tulosten enimmäismäärä:"},
         { AvailableValues_Label         , "Käytettävissä olevat arvot:"},
         { ClickFindNow_Msg              , "Voit aloittaa haun valitsemalla Hae-painikkeen."},
         { MaxValuesSelected_Msg         , "Valittujen arvojen enimmäismäärä on ylitetty. Ohjelma käyttää vain {0} ensimmäistä valittua arvoa."},
         { ClickUseValue_Msg             , "Voit lisätä ehtoon tämän arvon valitsemalla Käytä arvoa -painikkeen."},
         { ClickUseValues_Msg            , "Voit lisätä ehtoon nämä arvot valitsemalla Käytä arvoja -painikkeen."},
         { SearchFor_Msg                 , "Kohteen ''{1}'' haku kohteesta ''{0}''"},
         { Searching_Msg                 , "Haku on meneillään. Odota..."},
         { NoFieldsFound_Msg             , "Määritettyä tekstiä ei löytynyt."},
         { MaxLimitReached_Msg           , "Haun tulosten enimmäismäärä on saavutettu. Ohjelma näyttää {0} ensimmäistä arvoa."},
         { SearchComplete_Msg            , "Haku on päättynyt. {0} arvoa löytyi."},
         { Parameter_Button              , "Parametri..."},
         { Variable_Button               , "Muuttuja..."},
         { Reset_Button                  , "Palauta"},
         { variable_Text                 , "muuttuja"},
         { parameter_Text                , "parametri"},
         { VariableNew_Title             , "Luo uusi muuttuja {0}"},
         { VariableExisting_Title        , "Muokkaa aiemmin luotua muuttujaa {0}"},
         { Variable_Label                , "Kirjoita alle muuttujan {0} nimi:"},
         { FieldsPanel_Title             , "Valitse sisällytettävät sarakkeet."},
         { FieldsPlaceView_Label         , "Sisällytettävät sarakkeet:"},
         { SortPanel_Title               , "Valitse tulosrivien ja -sarakkeiden järjestys."},
         { SortOrder_Label               , "Järjestyssuunta:"},
         { Ascending_Text                , "Nouseva"},
         { Descending_Text               , "Laskeva"},
         { FieldsToSortOn_Label          , "Järjestettävät sarakkeet:"},
         { InsertPanel_Title             , "Määritä uuden lisättävän rivin arvo tai arvot."},
         { UpdatePanel_Title             , "Määritä päivitettävän rivin tai rivien arvo tai arvot."},
         { InsertFields_Label            , "Käytettävissä olevat sarakkeet, joissa on lisättävä arvo tai lisättävät arvot ({0} ilmaisee tarvittavan sarakkeen):"},
         { UpdateFields_Label            , "Käytettävissä olevat sarakkeet, joissa on päivitettävä arvo tai päivitettävät arvot ({0} ilmaisee tarvittavan sarakkeen):"},
         { InsertType_Text               , "lisää rivi"},
         { UpdateType_Text               , "päivitä rivi tai rivit"},
         { InvalidKeyInField_Msg         , "Käyttäjä on painanut näppäintä, joka ei kelpaa, kun sarakkeen laji on ''{0}''. Ohjelma jättää näppäinpainalluksen huomiotta."},
         { InvalidLengthForField_Msg     , "Syötesarakkeeseen ''{0}'' voi kirjoittaa enintään {1} merkkiä. Ohjelma jättää näppäinpainalluksen huomiotta."},
         { SQLPanelEdit_Title            , "Muokkaa SQL-käskyä (valinnainen)."},
         { SQLPanel_Title                , "Näytä SQL-käsky."},
         { SQLStatement_Label            , "SQL-käsky:"},
         { SQL_Text                      , "SQL"},
         { InvalidSQL_Msg                , "SQL-käsky ei kelpaa."},
         { RunningQuery_Msg              , "SQL-käskyn toteutus on meneillään. Odota..."},
         { QueryResults_Text             , "SQL-käskyn tulokset:"},
         { QuerySuccessful_Text          , "SQL-käskyn toteutus on onnistunut. Tulosten käsittely on meneillään. Odota."},
         { QueryFailed_Text              , "SQL-käskyn toteutus on epäonnistunut."},
         { Warning_Title                 , "Varoitus: SQL-käskyn muokkaus on meneillään"},
         { Warning_Label                 , "Varoitus:"},
         { Warning_Msg                   , "Jos teet muihin muistikirjan sivuihin muutoksia muodostetun SQL-käskyn manuaalisen muokkauksen jälkeen, SQL-käskyyn tehdyt muutokset katoavat. Varmista, että muokattu SQL-käsky tallentuu, poistumalla SQL-käskyn muokkauksen jälkeen."},
         { ResultSetDialog_Title         , "SQL-käskyn suorituksen paluukoodi on asetettu."},
         { nnRowsUpdated_Msg             , "{0} rivi tai rivi\u00e4 on p\u00e4ivitetty"},
         { nnRowsInserted_Msg            , "{0} rivi tai rivi\u00e4 on lis\u00e4tty"},
         { nnRowsDeleted_Msg             , "{0} rivi tai rivi\u00e4 on poistettu"},
         { TablesPanelType_Title         , "Valitse SQL-käskyn laji ja taulukko tai taulukot."},
         { TablesPanel_Title             , "Valitse taulukko tai taulukot."},
         { Select_Text                   , "Valitse"},
         { SelectUnique_Text             , "Select Unique -käsky"},
         { Insert_Text                   , "Lisää"},
         { Update_Text                   , "Päivitä"},
         { StatementType_Label           , "Käskyn laji:"},
         { Delete_Text                   , "Poista"},
         { TableName_Text                , "Taulukon nimi"},
         { Remarks_Text                  , "Kuvaus"},
         { RetrievingTableDetails_Msg    , "Taulukon ''{0}'' tietojen nouto on meneillään. Odota."},
         { SCHEMA_Text                   , "SKEEMA"},
         { OnlyOneTable_Msg              , "Taulukkovalinnat ovat muuttuneet. Lisäys-, päivitys- tai poistokäskyyn voi valita vain yhden taulukon."},
         { SelectTable_Label             , "Taulukon valinta:"},
         { SelectTables_Label            , "Taulukon tai taulukoiden valinta:"},
         { JoinPanel_Title               , "Näytä, kuinka taulukot liittyvät toisiinsa liitoksen jälkeen."},
         { Alias_Button                  , "Valenimi"},
         { Join_Button                   , "Liitos"},
         { Unjoin_Button                 , "Liitoksen purku"},
         { Options_Button                , "Asetukset..."},
         { Field_nn_Label                , "Sarake {0}: {1}, {2}({3})"},
         { Joined_Msg                    , "Kohteiden ''{0}'' ja ''{1}'' liitos on valmis."},
         { Unjoined_Msg                  , "Kohteiden ''{0}'' ja ''{1}'' liitoksen purku on valmis."},
         { SelectedJoin_Msg              , "Kohteen {1} kohteen {0} valittu liitos."},
         { ChangedOuterJoins_Msg         , "Kaikkien taulukkojen ''{0}'' ja ''{1}'' välisten ulkoliitosten lajiksi on asetettu ''{2}''."},
         { CannotJoinTwoFields_Msg       , "Kahden saman tietokannan sarakkeen liitos ei onnistu."},
         { CannotJoinDifferentFieldTypes_Msg, "Eri lajisten sarakkeiden liitos ei onnistu. Tietolajit ovat ''{0}'' ja ''{1}''."},
         { ClickJoin_Msg                 , "Voit muodostaa liitoksen valitsemalla Liitos-painikkeen."},
         { none_Text                     , "<ei mitään>"},
         { innerjoin_Text                , "Sisäliitos: Vain niiden rivien sisällytys, joissa kohteen ''{0}'' ja ''{1}'' sarakkeet ovat samanlaiset."},
         { leftouterjoin_Text            , "Vasen ulkoliitos: Kaikkien kohteen ''{0}'' tietueiden sisällytys ja vain niiden kohteen ''{1}'' tietueiden sisällytys, joissa liitettävät sarakkeet ovat samanlaiset."},
         { rightouterjoin_Text           , "Oikea ulkoliitos: Kaikkien kohteen ''{0}'' tietueiden sisällytys ja vain niiden kohteen ''{1}'' tietueiden sisällytys, joissa liitettävät sarakkeet ovat samanlaiset."},
         { LeftOuterJoin_Text            , "Vasen ulkoliitos"},
         { RightOuterJoin_Text           , "Oikea ulkoliitos"},
         { InnerJoin_Text                , "Sisäliitos"},
         { FullOuterJoin_Text            , "Täysi ulkoliitos"},
         { InnerJoinDesc_Text            , "Sisäliitos: Vain niiden rivien sisällytys, joissa molempien taulukoiden liitettävät kentät ovat samanlaiset."},
         { OuterJoinDesc_Text            , "{0}: Kaikkien kohteen ''{1}'' rivien sisällytys ja vain niiden kohteen ''{2}'' rivien sisällytys, joissa liitettävät sarakkeet ovat samanlaiset."},
         { JoinOptionsDialog_Title       , "Liitoksen ominaisuudet"},
         { One_Label                     , "1:"},
         { Two_Label                     , "2:"},
         { Three_Label                   , "3:"},
         { ChooseTypeOfJoin_Label        , "Valitse kohteen ''{0}'' ja ''{1}'' liitoksen laji:"},
         { ConnectToADatabase_Text       , "Yhteyden muodostus tietokantaan"},
         { Server_Label                  , "Tietokannan nimi:"},
         { Login_Label                   , "Käyttäjätunnus:"},
         { Password_Label                , "Salasana:"},
         { Driver_Label                  , "Ajurin kuvaus:"},
         { OtherDriver_Label             , "Luokan nimi:"},
         { Other_Text                    , "Muu"},
         { Connect_Button                , "Muodosta yhteys"},
         { Disconnect_Button             , "Pura yhteys"},
         { ConnectingTo_Msg              , "Yhteyden muodostus kohteeseen ''{0}'' on meneillään."},
         { RetrievingDatabaseDetails_Msg , "Tietokannan tietojen nouto on meneillään."},
         { NoTables_Msg                  , "Tietokannassa ''{0}'' ei ole taulukoita. Määritä tietokanta, jossa on ainakin yksi taulukko, ja yritä uudelleen."},
         { NoColumns_Msg                 , "Taulukossa ''{0}'' ei ole sarakkeita. Taulukkovalinnat ovat muuttuneet. Varmista, että tietokantayhteys on yhä käytössä, ja yritä uudelleen."},
         { ConnectionSuccessful_Msg      , "Yhteyden muodostus palvelimeen ''{0}'' on onnistunut. Odota."},
         { RetrievingSchemaDetails_Msg   , "Skeeman ''{0}'' tietojen nouto on meneillään. Odota."},
         { RetrievingSchemas_Msg         , "Skeeman tai skeemojen nouto on meneillään. Odota."},
         { EnterInfo_Msg                 , "Määritä tarvittavat tiedot ja aloita valitsemalla Muodosta yhteys -painike."},
         { SchemaDialog_Title            , "Näytettävä skeema"},
         { EnterSchema_Label             , "Kirjoita alapuolelle näytettävän skeeman nimi tai näytettävien skeemojen nimet:"},
         { TableNamePatternDialog_Title  , "Taulukon nimen suodatin"},
         { EnterTableNamePattern_Label   , "Kirjoita alapuolelle käytettävä taulukon nimen suodatin:"},
         { NoteTableNamePattern_Label    , "Huomautus: Nykyistä SQL-käskyä ei tallenneta."},
         { TableType_Label               , "Taulukon laji"},
         { DataTypeMappingPanel_Title    , "Muuta SQL-tulosten tietolajien muunnosta (valinnainen)."},
         { DataTypeMappingPanel_Label    , "Muunnokseen käytettävissä olevat sarakkeet ja tietolajit"},
         { CurrentDataType_Text          , "Nykyinen tietolaji"},
         { NewDataType_Text              , "Tietojen muunto uuteen lajiin"},
         { Welcome_Text                  , "Aloitus"},
         { Logon_Text                    , "Sisäänkirjaus"},
         { Finish_Text                   , "Valmis"},
         { Join_Text                     , "Liitos"},
         { Fields_Text                   , "Sarakkeet"},
         { Sort_Text                     , "Lajittelu"},
         { Tables_Text                   , "Taulukot"},
         { Condition_Text                , "Ehto"},
         { Mapping_Text                  , "Määritys"},
         { SaveStatement_Title           , "Tallenna muodostettu SQL-käsky"},
         { Welcome_Msg                   , "{0} on nopein ja helpoin tapa muodostaa mukautettuja SQL-käskyjä. \n \nTämän ohjatun toiminnon avulla voit toteuttaa kaikki SQL-käskyn muodostukseen tarvittavat toimet. \n \nVoit aloittaa napsauttamalla alla olevaa Seuraava-painiketta. \n \n \n \n \n" },
         { Finish_Msg                    , "SQL-käskyn muodostus on valmis. \n \nVoit tarkastella SQL-käskyä SQL-sivun avulla. \n \n \n \n \n \n \n \n" },
         { FinishNoConnection_Msg        , "SQL-käskyä ei ole muodostettu. \n \nEt muodostanut yhteyttä mihinkään tietokantaan. \n \nPalaa Sisäänkirjaus-sivulle ja muodosta yhteys tietokantaan. \n \n \n \n \n" },
         { FinishNoTables_Msg            , "SQL-käskyä ei ole muodostettu. \n \nEt ole valinnut yhtään taulukkoa. \n \nPalaa Taulukot-sivulle ja valitse taulukko. \n \n \n \n \n" },
         { FinishInvalidSQL_Msg          , "SQL-käsky on virheellinen. \n \nPalaa edellisille sivuille napsauttamalla < Edellinen-painiketta ja korjaa virhe. \n \n \n \n \n" },
         { LoadingHelp_Msg               , "Ohjetiedoston ''{0}'' lataus on meneillään..." },
         { ApplicationNoHelp_Msg         , "Ohjeen näyttö ei ole mahdollista, kun ohjelma on ajossa sovellustilassa. Ohjeita on tiedostossa ''{0}''." },
         { ClosingConnection_Msg         , "Yhteyden purku palvelimeen ''{0}'' on meneillään. Odota." },
         { UseFieldsTab_Msg              , "Valitse sisällytettävät sarakkeet ja ota ne lajittelutoiminnon käyttöön Sarakkeet-sivun avulla." },
         { SelectOneTable_Msg            , "Taulukot-sivulta on valittava vähintään yksi taulukko ennen jatkamista." },
         { AlreadyConnected_Msg          , "Yhteys palvelimeen ''{0}'' on jo muodostettu. Vain yksi tietokantayhteys voi olla käytössä kerrallaan." },
         { Disconnect_Msg                , "Voit purkaa yhteyden palvelimeen ''{0}'' valitsemalla Pura yhteys -painikkeen." },
         { OneMomentPlease_Msg           , "Odota." },
         { Close_Button                  , "Sulje" },
         { SaveResults_Title             , "SQL-käskyn tulosten tallennus" },
         { Refresh_Button                , "Verestä" },
         { DatabaseURL_Label             , "Tietokannan URL-osoite:"},
         { URL_Text                      , "URL-osoite"},
         { host_Text                     , "pääkone"},
         { port_Text                     , "portti"},
         { database_Text                 , "tietokanta"},
         { leftBracket_Char              , "["},
         { rightBracket_Char             , "]"},
         { ShowAllSchemas_Button         , "Näytä kaikki"},
         { SpecifyVariableValues_Title   , "{0} -arvojen määritys"},
         { SpecifyVariableValues_Label   , "Määritä käytettävät {0} -arvot"},
         { SchemasPanel_Title            , "Valitse tarkasteltavat skeemat"},
         { SchemasAvailable_Label        , "Käytettävissä olevat skeemat:"},
         { SchemasSelected_Label         , "Valitut skeemat:"},
         { Name_Text                     , "Nimi"},
         { Variable_Text                 , "Muuttuja"},
         { Parameter_Text                , "Parametri"},
         { Disable_JIT                   , "Poista JIT-kääntäjä käytöstä ja käynnistä selain uudelleen."},
         { Clear_CLASSPATH               , "Aseta CLASSPATH-ympäristömuuttujan arvoksi NULL."},

         { is_exactlyEqualTo_Text        , "on täsmälleen sama kuin"},
         { is_notEqualTo_Text            , "ei ole sama kuin"},
         { is_after_Text                 , "seuraa"},
         { is_afterEqualTo_Text          , "seuraa tai on sama kuin"},
         { is_before_Text                , "edeltää"},
         { is_beforeEqualTo_Text         , "edeltää tai on sama kuin"},
         { is_between_Text               , "on välillä"},
         { contain_theCharacters_Text    , "sisältävät merkit"},
         { start_withTheCharacters_Text  , "alkavat merkeillä"},
         { end_withTheCharacters_Text    , "päättyvät merkkeihin"},
         { is_blank_Text                 , "on tyhjä"},
         { is_notBlank_Text              , "ei ole tyhjä"},
         { is_greaterThan_Text           , "on suurempi kuin (>)"},
         { is_greaterEqualTo_Text        , "on suurempi tai yhtä suuri kuin (>=)"},
         { is_lessThan_Text              , "on pienempi kuin (<)"},
         { is_lessEqualTo_Text           , "on pienempi tai yhtä suuri kuin (<=)"},
         { is_onDates_Text               , "on päivämääränä tai päivämäärinä"},
         { is_notOnDate_Text             , "on muulloin kuin päivämääränä"},
         { is_afterDates_Text            , "on jälkeen päivämäärän"},
         { is_onAfterDates_Text          , "on päivämääränä tai jälkeen päivämäärän"},
         { is_beforeDates_Text           , "on ennen päivämäärää"},
         { is_onBeforeDates_Text         , "on päivämääränä tai ennen päivämäärää"},
         { is_equalMonth_Text            , "on kuukautena"},
         { is_equalDay_Text              , "on päivänä"},
         { is_equalYear_Text             , "on vuonna"},
         { is_atTimes_Text               , "on kellonaikaan tai -aikoihin"},
         { is_notAtTime_Text             , "on muulloin kuin kello"},
         { is_atLaterTime_Text           , "on myöhemmin kuin kello"},
         { is_atSameLaterTime_Text       , "on kellonaikaan tai jälkeen kellonajan"},
         { is_atEarlierTime_Text         , "on ennen kellonaikaa"},
         { is_atSameEarlierTime_Text     , "on kellonaikaan tai ennen kellonaikaa"},

         { are_exactlyEqualTo_Text       , "ovat täsmälleen samat kuin"},
         { are_notEqualTo_Text           , "eivät ole samat kuin"},
         { are_after_Text                , "seuraavat"},
         { are_afterEqualTo_Text         , "seuraavat tai ovat samoja kuin"},
         { are_before_Text               , "edeltävät"},
         { are_beforeEqualTo_Text        , "edeltävät tai ovat samoja kuin"},
         { are_between_Text              , "ovat välillä"},
         { are_blank_Text                , "ovat tyhjiä"},
         { are_notBlank_Text             , "eivät ole tyhjiä"},
         { are_greaterThan_Text          , "ovat suurempia kuin (>)"},
         { are_greaterEqualTo_Text       , "ovat suurempia tai yhtä suuria kuin (>=)"},
         { are_lessThan_Text             , "ovat pienempiä kuin (<)"},
         { are_lessEqualTo_Text          , "ovat pienempiä tai yhtä suuria kuin (<=)"},
         { are_onDates_Text              , "ovat päivämääränä tai päivämäärinä"},
         { are_notOnDate_Text            , "eivät ole päivämääränä tai päivämäärinä"},
         { are_afterDates_Text           , "ovat jälkeen päivämäärän"},
         { are_onAfterDates_Text         , "ovat päivämääränä tai jälkeen päivämäärän"},
         { are_beforeDates_Text          , "ovat ennen päivämäärää tai päivämääriä"},
         { are_onBeforeDates_Text        , "ovat päivämääränä tai ennen päivämäärää"},
         { are_equalMonth_Text           , "ovat kuukautena"},
         { are_equalDay_Text             , "ovat päivänä"},
         { are_equalYear_Text            , "ovat vuonna"},
         { are_atTimes_Text              , "ovat kellonaikaan tai -aikoihin"},
         { are_notAtTime_Text            , "ovat muulloin kuin kello"},
         { are_atLaterTime_Text          , "ovat myöhemmin kuin kello"},
         { are_atSameLaterTime_Text      , "ovat kellonaikaan tai jälkeen kellonajan"},
         { are_atEarlierTime_Text        , "ovat ennen kellonaikaa"},
         { are_atSameEarlierTime_Text    , "ovat kellonaikaan tai ennen kellonaikaa"},
         { contains_theCharacters_Text   , "sisältää merkit"},
         { starts_withTheCharacters_Text , "alkaa merkeillä"},
         { ends_withTheCharacters_Text   , "päättyy merkkeihin"}

                                        // END TRANSLATABLE
      };
      }
    // Returns the cached array itself, so every call after the first yields the same object.
    return contents;
  }

   /**
    * Holds the resolved SQLAssistStrings class after getText's first load attempt, so it is
    * resolved only once per class load; null until then.
    */
   static Class sqlAssistStringsClass; 

	// Wrapper that converts ClassNotFoundException to NoClassDefFoundError
	static Class classForName(String name)
	{
		try {
			// Class.forName(String) loads and initializes the named class, so the class must be
			// present to the loader of this class, and its static initializers run at this point.
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// Only the message is passed on, not the original exception as a cause. Because
			// NoClassDefFoundError is an Error, getText's catch(Exception) lets it through to the
			// caller.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}


}
