/*
 * Supplies the Norwegian screen texts and messages of SQL Assist as a ListResourceBundle. Public
 * static String fields hold short keys, and getContents() builds a static two-column table, once
 * per class, that pairs each key with its text. The static getText() loads the bundle of the
 * SQLAssistStrings family for the default locale, caches it in the shared bundle field, and
 * returns the text for a key or null. Many texts are java.text.MessageFormat patterns with
 * numbered {n} placeholders and doubled apostrophes. The key fields and the table rows must be
 * kept in step, because a row reads its key from the field when the table is first built.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Norwegian resource bundle for SQL Assist. The public static fields hold the lookup keys, and
 * getContents() maps each key to its Norwegian text. ListResourceBundle calls getContents() the
 * first time a key is looked up in this bundle.
 */
public class SQLAssistStrings_no extends ListResourceBundle
{
	// Resource keys; the Norwegian texts for them are returned by getContents()
	public static String JDBCDRIVERS = "s2";
	/**
	 * The keys are short generated names ("s2", "s3", ...). Every key must stay distinct. With a
	 * repeated key, one entry's text replaces the other's, so one message disappears.
	 */
	public static String sortAZ_Text = "s3";
	/**
	 * sortZA_Text and sortAZ_Text map to "(z->a)" and "(a->z)", ASCII arrows that read the same in
	 * any language. Like every key field here, these are public, static and non-final, so any code
	 * can reassign them. A new value only becomes a table key if it is assigned before
	 * getContents() first builds the table.
	 */
	public static String sortZA_Text = "s4";
	/**
	 * Product_Title's text is the product name "SQL Assist", not a translated phrase.
	 */
	public static String Product_Title = "s5";
	/**
	 * Exception_Title has one placeholder placed directly before "-feil", so argument 0 becomes
	 * the first half of a compound word. For example, formatting with "SQL" gives "SQL-feil".
	 */
	public static String Exception_Title = "s6";
	public static String SelectedDatabaseTables_Label = "s7";
	public static String Fields_Label = "s8";
	public static String Description_Label = "s9";
	/**
	 * Exception_Label ends in a colon and has no placeholder, so any error detail has to be placed
	 * next to this text rather than inside it.
	 */
	public static String Exception_Label = "s10";
	/**
	 * The _Char keys map to single symbols or short punctuation: "&", "+", "=" and " . .".
	 * Periods_Char starts with a space, so appending it straight to a word still leaves a gap
	 * before the dots.
	 */
	public static String Ampersand_Char = "s11";
	public static String Required_Char = "s12";
	public static String Equals_Char = "s13";
	public static String Periods_Char = "s14";
	/**
	 * Add_Button and Remove_Button carry the ">>" and "<<" markers inside the text itself, so any
	 * code that builds these labels does not add them.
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
	public static String InTable_Text = "s35";
	public static String Set_Text = "s36";
	public static String Field_Text = "s37";
	public static String Type_Text = "s38";
	public static String Value_Text = "s39";
	public static String Character_Text = "s40";
	public static String Binary_Text = "s41";
	public static String Decimal_Text = "s42";
	public static String Integer_Text = "s43";
	/**
	 * FindFewer_Text and FindMore_Text contain "OG" and "ELLER" in parentheses, the same words
	 * held by AND_Text and OR_Text. These are separate rows, so changing the connector words does
	 * not change these labels.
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
	 * Condition_nn_Text takes one argument after "Betingelse". For example, formatting it with 2
	 * gives "Betingelse 2".
	 */
	public static String Condition_nn_Text = "s54";
	public static String Condition1_Label = "s55";
	public static String Condition2_Label = "s56";
	/**
	 * updateAllRows_Text, deleteAllRows_Text and findAllRows_Text are lower-case sentence
	 * fragments with no closing punctuation. The panel titles further down, by contrast, are full
	 * sentences that end with a full stop.
	 */
	public static String updateAllRows_Text = "s57";
	public static String deleteAllRows_Text = "s58";
	public static String findAllRows_Text = "s59";
	public static String that_Text = "s60";
	public static String or_Text = "s61";
	public static String and_Text = "s62";
	/**
	 * are_Text and is_Text both map to "er", because the Norwegian verb has one form for singular
	 * and plural. The two keys still stay separate, so a caller that chooses by number finds a
	 * text either way.
	 */
	public static String are_Text = "s63";
	public static String is_Text = "s64";
	public static String contain_Text = "s65";
	public static String start_Text = "s66";
	public static String end_Text = "s67";
	/**
	 * The operator fragments from exactlyEqualTo_Text down to atSameEarlierTime_Text carry no
	 * verb. The is_ and are_ keys further down hold the same operators with "er" already in front,
	 * as complete rows rather than joined strings.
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
	/**
	 * greaterThan_Text through lessEqualTo_Text keep the comparison symbol in parentheses, for
	 * example "større enn (>)", so the operator stays recognisable alongside the Norwegian words.
	 */
	public static String greaterThan_Text = "s79";
	public static String greaterEqualTo_Text = "s80";
	public static String lessThan_Text = "s81";
	public static String lessEqualTo_Text = "s82";
	/**
	 * The date operators mark an optional plural with "(e)", as in "på datoen(e)", so one text
	 * covers one date or several. notOnDate_Text uses the singular "datoen" only.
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
	 * The unprefixed time operators use the word "tidspunkt", while the is_ and are_ time phrases
	 * use "klokkeslett". Each is its own row, so editing one group leaves the other unchanged.
	 */
	public static String atTimes_Text = "s92";
	public static String notAtTime_Text = "s93";
	public static String atLaterTime_Text = "s94";
	public static String atSameLaterTime_Text = "s95";
	public static String atEarlierTime_Text = "s96";
	public static String atSameEarlierTime_Text = "s97";
	/**
	 * ValueLookup_Title takes one argument inside doubled apostrophes. Formatting it with "NAME"
	 * gives: Slå opp verdi for 'NAME'.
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
	 * ClickFindNow_Msg repeats the button label "Søk nå" literally, and FindNow_Button holds the
	 * same words. If the button text changes, this message has to be edited by hand to match.
	 */
	public static String ClickFindNow_Msg = "s107";
	/**
	 * The MaxValuesSelected_Msg text is two literals joined with + at compile time. The first
	 * literal ends with a space so the two sentences do not run together. Its one argument is a
	 * count; for example, 10 gives "Bare de 10 første valgte verdiene vil bli brukt."
	 */
	public static String MaxValuesSelected_Msg = "s108";
	public static String ClickUseValue_Msg = "s109";
	public static String ClickUseValues_Msg = "s110";
	/**
	 * SearchFor_Msg takes two arguments: argument 0 follows "i" and argument 1 follows "etter",
	 * both in quotes. For example, ("NAME", "A%") gives Søk i 'NAME' etter 'A%'.
	 */
	public static String SearchFor_Msg = "s111";
	public static String Searching_Msg = "s112";
	public static String NoFieldsFound_Msg = "s113";
	public static String MaxLimitReached_Msg = "s114";
	/**
	 * SearchComplete_Msg and MaxLimitReached_Msg each take a single number as argument 0. For
	 * example, formatting SearchComplete_Msg with 4 gives "Søket er fullført. 4 verdi(er) ble
	 * funnet."
	 */
	public static String SearchComplete_Msg = "s115";
	public static String Parameter_Button = "s116";
	public static String Variable_Button = "s117";
	public static String Reset_Button = "s118";
	/**
	 * variable_Text and parameter_Text hold lower-case words, while Variable_Text and
	 * Parameter_Text further down hold capitalised ones. Formatting VariableNew_Title with
	 * variable_Text's text gives "Opprett ny variabel".
	 */
	public static String variable_Text = "s119";
	public static String parameter_Text = "s120";
	public static String VariableNew_Title = "s121";
	public static String VariableExisting_Title = "s122";
	public static String Variable_Label = "s123";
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
	 * InsertFields_Label and UpdateFields_Label each take one argument, placed in parentheses
	 * before "angir en nødvendig kolonne". Formatting with Required_Char's text "+" gives "(+
	 * angir en nødvendig kolonne):".
	 */
	public static String InsertFields_Label = "s133";
	public static String UpdateFields_Label = "s134";
	public static String InsertType_Text = "s135";
	public static String UpdateType_Text = "s136";
	/**
	 * InvalidKeyInField_Msg takes one quoted argument. InvalidLengthForField_Msg takes two: a
	 * quoted argument 0 and a number as argument 1. For example, ("NAME", 20) gives
	 * 'NAME'-kolonnen har en grense på 20 tegn.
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
	 * Warning_Msg is four literals joined with +. Every piece but the last ends with a space, so
	 * the words stay separated across the joins. It has no placeholder.
	 */
	public static String Warning_Msg = "s150";
	public static String ResultSetDialog_Title = "s151";
	/**
	 * The three row-count messages take the count as argument 0 and use "rad(er)" to cover one row
	 * or several. For example, nnRowsUpdated_Msg with 3 gives "3 rad(er) oppdatert".
	 */
	public static String nnRowsUpdated_Msg = "s152";
	public static String nnRowsInserted_Msg = "s153";
	public static String nnRowsDeleted_Msg = "s154";
	public static String TablesPanelType_Title = "s155";
	public static String TablesPanel_Title = "s156";
	/**
	 * Select_Text through Delete_Text map to SQL keywords in English capitals, unchanged by
	 * translation. StatementType_Label is declared in the middle of them, but the order of fields
	 * and rows plays no part in lookup; only the key strings matter.
	 */
	public static String Select_Text = "s157";
	public static String SelectUnique_Text = "s158";
	public static String Insert_Text = "s159";
	public static String Update_Text = "s160";
	public static String StatementType_Label = "s161";
	public static String Delete_Text = "s162";
	public static String TableName_Text = "s163";
	public static String Remarks_Text = "s164";
	public static String RetrievingTableDetails_Msg = "s165";
	public static String SCHEMA_Text = "s166";
	/**
	 * OnlyOneTable_Msg has no placeholder and is two literals joined with +. The first literal
	 * ends with a space before the join.
	 */
	public static String OnlyOneTable_Msg = "s167";
	public static String SelectTable_Label = "s168";
	public static String SelectTables_Label = "s169";
	public static String JoinPanel_Title = "s170";
	public static String Alias_Button = "s171";
	public static String Join_Button = "s172";
	public static String Unjoin_Button = "s173";
	public static String Options_Button = "s174";
	/**
	 * Field_nn_Label takes four arguments, {0} through {3}. If a caller passes fewer,
	 * MessageFormat leaves the unmatched placeholders in the output as literal text such as "{3}".
	 */
	public static String Field_nn_Label = "s175";
	/**
	 * Joined_Msg and Unjoined_Msg each take two quoted arguments. SelectedJoin_Msg takes two
	 * numbers; for example, (2, 5) gives "Kombinering 2 av 5 valgt."
	 */
	public static String Joined_Msg = "s176";
	public static String Unjoined_Msg = "s177";
	public static String SelectedJoin_Msg = "s178";
	/**
	 * ChangedOuterJoins_Msg takes three quoted arguments: arguments 0 and 1 follow "tabellene",
	 * and argument 2 follows "type".
	 */
	public static String ChangedOuterJoins_Msg = "s179";
	public static String CannotJoinTwoFields_Msg = "s180";
	public static String CannotJoinDifferentFieldTypes_Msg = "s181";
	public static String ClickJoin_Msg = "s182";
	public static String none_Text = "s183";
	/**
	 * The lower-case innerjoin_Text, leftouterjoin_Text and rightouterjoin_Text hold full
	 * sentences with two quoted arguments each. The capitalised LeftOuterJoin_Text,
	 * RightOuterJoin_Text, InnerJoin_Text and FullOuterJoin_Text hold only a join name. The field
	 * names differ only in case, but their key strings are distinct.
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
	 * OuterJoinDesc_Text takes three arguments, with argument 0 before the colon. For example,
	 * ("Venstreekstern kombinering", "A", "B") gives Venstreekstern kombinering: Ta med ALLE rader
	 * fra 'A' og bare de radene fra 'B' der de kombinerte kolonnene er like.
	 */
	public static String OuterJoinDesc_Text = "s192";
	public static String JoinOptionsDialog_Title = "s193";
	/**
	 * One_Label, Two_Label and Three_Label map to the numerals "1:", "2:" and "3:".
	 */
	public static String One_Label = "s194";
	public static String Two_Label = "s195";
	public static String Three_Label = "s196";
	public static String ChooseTypeOfJoin_Label = "s197";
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
	 * ConnectingTo_Msg, ConnectionSuccessful_Msg and the two schema-retrieval messages take at
	 * most one quoted argument. Each ends with "...Vent litt...", the same closing as the other
	 * progress texts.
	 */
	public static String ConnectingTo_Msg = "s207";
	public static String RetrievingDatabaseDetails_Msg = "s208";
	/**
	 * NoTables_Msg and NoColumns_Msg each take one quoted argument, placed after "Databasen" and
	 * "Tabellen" respectively.
	 */
	public static String NoTables_Msg = "s209";
	public static String NoColumns_Msg = "s210";
	public static String ConnectionSuccessful_Msg = "s211";
	public static String RetrievingSchemaDetails_Msg = "s212";
	public static String RetrievingSchemas_Msg = "s213";
	/**
	 * EnterInfo_Msg quotes the button name 'Tilkoble' literally, which is the same text that
	 * Connect_Button holds.
	 */
	public static String EnterInfo_Msg = "s214";
	public static String SchemaDialog_Title = "s215";
	public static String EnterSchema_Label = "s216";
	public static String TableNamePatternDialog_Title = "s217";
	public static String EnterTableNamePattern_Label = "s218";
	public static String NoteTableNamePattern_Label = "s219";
	public static String TableType_Label = "s220";
	public static String DataTypeMappingPanel_Title = "s221";
	public static String DataTypeMappingPanel_Label = "s222";
	public static String CurrentDataType_Text = "s223";
	public static String NewDataType_Text = "s224";
	/**
	 * Welcome_Text through Mapping_Text are short single words. Finish_Text and Join_Text repeat
	 * the texts of Finish_Button and Join_Button, but as separate rows, so either one can be
	 * changed alone.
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
	 * Welcome_Msg and the Finish messages contain \n line breaks and trailing runs of " \n" lines,
	 * so their layout depends on the displaying component breaking lines at \n. Welcome_Msg also
	 * takes one argument, placed after "veiviseren for".
	 */
	public static String Welcome_Msg = "s235";
	public static String Finish_Msg = "s236";
	public static String FinishNoConnection_Msg = "s237";
	public static String FinishNoTables_Msg = "s238";
	public static String FinishInvalidSQL_Msg = "s239";

	/**
	 * The fields from here on extend the same numbering. A new key needs a new number and a
	 * matching row in getContents().
	 */
	public static String LoadingHelp_Msg = "s240";
	/**
	 * ApplicationNoHelp_Msg and LoadingHelp_Msg each take one quoted argument, which the texts
	 * describe as a help file name.
	 */
	public static String ApplicationNoHelp_Msg = "s241";
	public static String ClosingConnection_Msg = "s242";
	public static String UseFieldsTab_Msg = "s243";
	public static String SelectOneTable_Msg = "s244";
	/**
	 * Disconnect_Msg writes the button name with doubled apostrophes, so MessageFormat output
	 * shows 'Frakoble' in single quotes, matching Disconnect_Button's text. AlreadyConnected_Msg
	 * takes one quoted argument.
	 */
	public static String AlreadyConnected_Msg = "s245";
	public static String Disconnect_Msg = "s246";
	public static String OneMomentPlease_Msg = "s247";
	public static String Close_Button = "s248";
	public static String SaveResults_Title = "s249";
	public static String Refresh_Button = "s250";
	/**
	 * DatabaseURL_Label, URL_Text, host_Text, port_Text and database_Text are separate rows.
	 * host_Text, port_Text and database_Text are lower-case single words.
	 */
	public static String DatabaseURL_Label = "s251";
	public static String URL_Text = "s252";
	public static String host_Text = "s253";
	public static String port_Text = "s254";
	public static String database_Text = "s255";
	/**
	 * leftBracket_Char and rightBracket_Char map to "[" and "]".
	 */
	public static String leftBracket_Char = "s256";
	public static String rightBracket_Char = "s257";
	public static String ShowAllSchemas_Button = "s258";
	/**
	 * SpecifyVariableValues_Title and SpecifyVariableValues_Label each take one argument, placed
	 * directly after "Oppgi".
	 */
	public static String SpecifyVariableValues_Title = "s259";
	public static String SpecifyVariableValues_Label = "s260";
	public static String SchemasPanel_Title = "s261";
	public static String SchemasAvailable_Label = "s262";
	public static String SchemasSelected_Label = "s263";
	public static String Name_Text = "s264";
	public static String Variable_Text = "s265";
	public static String Parameter_Text = "s266";
	/**
	 * Disable_JIT and Clear_CLASSPATH hold instruction texts shown to the user. They are not
	 * settings that this class applies.
	 */
	public static String Disable_JIT = "s267";
	/**
	 * Clear_CLASSPATH's text, like that of Disable_JIT, is a full sentence that ends with a full
	 * stop.
	 */
	public static String Clear_CLASSPATH = "s268";

	/**
	 * The is_ fields name complete phrases built from is_Text followed by an operator text. They
	 * are stored whole rather than joined at run time.
	 */
	public static String is_exactlyEqualTo_Text = "s269";
	/**
	 * The is_ phrases repeat the matching unprefixed fragment with "er" in front. For example,
	 * is_notEqualTo_Text is "er ulik", while notEqualTo_Text is "ulik".
	 */
	public static String is_notEqualTo_Text = "s270";
	public static String is_after_Text = "s271";
	public static String is_afterEqualTo_Text = "s272";
	public static String is_before_Text = "s273";
	public static String is_beforeEqualTo_Text = "s274";
	public static String is_between_Text = "s275";
	/**
	 * contain_theCharacters_Text, start_withTheCharacters_Text and end_withTheCharacters_Text sit
	 * among the is_ keys but have no prefix. Their texts start with the verb itself ("inneholder",
	 * "starter", "slutter") instead of "er".
	 */
	public static String contain_theCharacters_Text = "s276";
	public static String start_withTheCharacters_Text = "s277";
	public static String end_withTheCharacters_Text = "s278";
	/**
	 * is_blank_Text uses the singular "tom", while are_blank_Text further down uses the plural
	 * "tomme". These rows are where the is_ and are_ groups differ in word form.
	 */
	public static String is_blank_Text = "s279";
	public static String is_notBlank_Text = "s280";
	public static String is_greaterThan_Text = "s281";
	public static String is_greaterEqualTo_Text = "s282";
	public static String is_lessThan_Text = "s283";
	public static String is_lessEqualTo_Text = "s284";
	public static String is_onDates_Text = "s285";
	/**
	 * is_notOnDate_Text uses the singular "datoen", unlike is_onDates_Text, which keeps the
	 * optional plural "(e)".
	 */
	public static String is_notOnDate_Text = "s286";
	public static String is_afterDates_Text = "s287";
	public static String is_onAfterDates_Text = "s288";
	public static String is_beforeDates_Text = "s289";
	public static String is_onBeforeDates_Text = "s290";
	public static String is_equalMonth_Text = "s291";
	public static String is_equalDay_Text = "s292";
	public static String is_equalYear_Text = "s293";
	/**
	 * The is_ time phrases from here to the end of the group use "klokkeslett" rather than the
	 * "tidspunkt" of the unprefixed time fragments.
	 */
	public static String is_atTimes_Text = "s294";
	public static String is_notAtTime_Text = "s295";
	public static String is_atLaterTime_Text = "s296";
	public static String is_atSameLaterTime_Text = "s297";
	public static String is_atEarlierTime_Text = "s298";
	public static String is_atSameEarlierTime_Text = "s299";

	/**
	 * The are_ fields are the plural-subject counterparts of the is_ phrases. They cover the same
	 * operators except the character-matching ones, which have their own keys.
	 */
	public static String are_exactlyEqualTo_Text = "s300";
	public static String are_notEqualTo_Text = "s301";
	public static String are_after_Text = "s302";
	public static String are_afterEqualTo_Text = "s303";
	public static String are_before_Text = "s304";
	public static String are_beforeEqualTo_Text = "s305";
	public static String are_between_Text = "s306";
	public static String are_blank_Text = "s307";
	/**
	 * are_notBlank_Text puts "ikke" before "er" ("ikke er tomme"). are_notOnDate_Text and
	 * are_notAtTime_Text follow the same order, the reverse of "er ikke" in their is_
	 * counterparts.
	 */
	public static String are_notBlank_Text = "s308";
	public static String are_greaterThan_Text = "s309";
	public static String are_greaterEqualTo_Text = "s310";
	public static String are_lessThan_Text = "s311";
	public static String are_lessEqualTo_Text = "s312";
	/**
	 * Apart from the rows whose word order or number differs, the are_ texts match their is_
	 * counterparts word for word. They still stay separate rows with separate keys.
	 */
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

	/**
	 * These are the "contains/starts/ends" wordings of the character-matching operators. They sit
	 * alongside the contain_/start_/end_ forms above.
	 */
	public static String contains_theCharacters_Text = "s328";
	/**
	 * The contains_, starts_ and ends_ keys map to texts identical to those of
	 * contain_theCharacters_Text, start_withTheCharacters_Text and end_withTheCharacters_Text.
	 * That gives three pairs of keys that resolve to the same words.
	 */
	public static String starts_withTheCharacters_Text = "s329";
	public static String ends_withTheCharacters_Text = "s330";
	/**
	 * Cached bundle used by getText(). It stays null until the first successful load. Subclasses
	 * and classes in this package can read or replace it.
	 */
	protected static ResourceBundle bundle = null;
	
	/**
	 * Looks up key in the bundle for the default locale. Returns null if the bundle cannot be
	 * loaded or the key is absent, so callers must handle null rather than expect an exception.
	 */
	public static String getText(String key)
	{
		// The bundle is loaded at most once per successful load. A failed load leaves bundle null,
		// so every later call tries again.
		if (bundle == null) {
			// MissingResourceException is what getBundle throws when no bundle of the family can
			// be found. Only Exception subclasses are caught here, so an Error raised while
			// loading reaches the caller. Because the family is named through SQLAssistStrings,
			// calling getText through this class does not force the Norwegian texts.
			try {
				// The family name is taken from SQLAssistStrings, not from this class. The bundle
				// returned depends on Locale.getDefault() at the time of the first successful
				// call, and later locale changes are not picked up.
				bundle = ResourceBundle.getBundle(SQLAssistStrings.class.getName(), Locale.getDefault());
			} catch(Exception e) {
				// A load failure is reported only through the stack trace. The caller sees just a
				// null return.
				e.printStackTrace();
				// Returning here skips the key lookup, since there is no bundle to read from.
				return null;
			}
		}
		// Stays null when getString fails. MissingResourceException (for an unknown key) and
		// ClassCastException (for a non-String value) are both swallowed by the catch below.
		String text = null;
		// ResourceBundle.getString searches the loaded bundle and then its parents in the family.
		// A key missing from a locale bundle can therefore still resolve to a parent bundle's
		// text.
		try {
			// A null key makes getString throw NullPointerException, which the empty catch also
			// swallows, so the method returns null.
			text = bundle.getString(key);
		} catch(Exception e) {
		}
		// The result is null for a missing key, a null key and a failed load alike, so callers
		// cannot tell these cases apart from the return value.
		return text;
	}

	/**
	 * Table built once and shared by every instance of this class. It is created on the first
	 * getContents() call, not at class load.
	 */
	static Object[][] contents = null;
	
	/**
	 * Each row is { key, text }. The key is read from the matching static field at the moment the
	 * table is first built. Reassigning a key field after that has no effect on this table.
	 */
	public Object[][] getContents()
	{
		// The rows are assembled into a local array first and stored in contents only afterwards.
		if (contents == null)  {
			// ListResourceBundle throws NullPointerException while building its lookup if any row
			// has a null key or a null text, so every key field must be non-null when this table
			// is first built. Two rows with the same key do not fail; the later row's text wins.
			Object[][] temp = {
				{ JDBCDRIVERS,							"AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },
				{ sortAZ_Text,							"(a->z)" },
				{ sortZA_Text,							"(z->a)" },
				{ Product_Title,						"SQL Assist" },
				{ Exception_Title,						"{0}-feil" },
				{ SelectedDatabaseTables_Label,			"Valgt(e) tabell(er):" },
				{ Fields_Label,							"Kolonner:" },
				{ Description_Label,					"Beskrivelse:" },
				{ Exception_Label,						"Følgende feil har oppstått:" },
				{ Ampersand_Char,						"&" },
				{ Required_Char,						"+" },
				{ Equals_Char,							"=" },
				{ Periods_Char,							" . ." },
				{ Add_Button,							"Tilføy >>" },
				{ Remove_Button,						"<< Fjern" },
				{ Help_Button,							"Hjelp" },
				{ ViewSchema_Button,					"Vis skjema(er)..." },
				{ FilterTables_Button,					"Filtrer tabell(er)..." },
				{ Back_Button,							"< Tilbake" },
				{ Next_Button,							"Neste >" },
				{ SaveSQL_Button,						"Lagre SQL..." },
				{ SaveResults_Button,					"Lagre resultater..." },		
				{ CopyToClipboard_Button,				"Kopier til utklippstavlen" },
				{ Undo_Button,							"Opphev" },
				{ Finish_Button,						"Fullfør" },
				{ OK_Button,							"OK" },
				{ Cancel_Button,						"Avbryt" },
				{ UseDefaults_Button,					"Bruk standardverdier" },
				{ Up_Button,							"Flytt opp" },
				{ Down_Button,							"Flytt ned" },
				{ RunSQL_Button,						"Utfør SQL..." },
				{ SelectAll_Button,						"Velg alle" },
				{ UnselectAll_Button,					"Opphev valg av alle" },
				{ InTable_Text,							"I tabellen ''{0}''," },
				{ Set_Text,								"Definer" },
				{ Field_Text,							"Kolonne" },
				{ Type_Text,							"Type" },
				{ Value_Text,							"Verdi" },
				{ Character_Text,						"Tegn" },
				{ Binary_Text,							"Binær" },
				{ Decimal_Text,							"Desimal" },
				{ Integer_Text,							"Heltall" },
				{ FindFewer_Text,						"Finn færre rader (OG)" },
				{ FindMore_Text,						"Finn flere rader (ELLER)" },
				{ AND_Text,								"OG" },
				{ OR_Text,								"ELLER" },
				{ Operator_Label,						"Operator:" },
				{ Values_Label,							"Verdier:" },
				{ Lookup_Button,						"Søk..." },				
				{ Clear_Button,							"Fjern" },
				{ FindAnother_Button,					"Finn i en annen kolonne" },
				{ DeleteCondition_Button,				"Slett betingelse" },
				{ Condition_nn_Text,					"Betingelse {0}" },
				{ Condition1_Label,						"Velg en kolonne og en operator, og oppgi verdiene du vil finne." },
				{ Condition2_Label,						"Velg flere eller færre rader. Velg deretter kolonne, operator og verdi." },
				{ updateAllRows_Text,					"oppdater alle rader der verdien i kolonne" },
				{ deleteAllRows_Text,					"slett alle rader der verdien i kolonne" },
				{ findAllRows_Text,						"finn alle rader i kolonnen" },
				{ that_Text,							"som" },
				{ or_Text,								"eller" },
				{ and_Text,								"og" },
				{ are_Text,								"er" },
				{ is_Text,								"er" },
				{ contain_Text,							"inneholder" },
				{ start_Text,							"starter" },
				{ end_Text,								"slutter" },
				{ exactlyEqualTo_Text,					"nøyaktig lik" },
				{ notEqualTo_Text,						"ulik" },
				{ after_Text,							"etter" },
				{ afterEqualTo_Text,					"etter eller lik" },
				{ before_Text,							"før" },
				{ beforeEqualTo_Text,					"før eller lik" },
				{ between_Text,							"mellom" },
				{ theCharacters_Text,					"tegnet/tegnene" },
				{ withTheCharacters_Text,				"med tegnet/tegnene" },
				{ blank_Text,							"tomme" },
				{ notBlank_Text,						"ikke tomme" },
				{ greaterThan_Text,						"større enn (>)" },
				{ greaterEqualTo_Text,					"større enn eller lik (>=)" },
				{ lessThan_Text,						"mindre enn (<)" },
				{ lessEqualTo_Text,						"mindre enn eller lik (<=)" },
				{ onDates_Text,							"på datoen(e)" },
				{ notOnDate_Text,						"ikke på datoen" },
				{ afterDates_Text,						"etter datoen(e)" },
				{ onAfterDates_Text,					"på eller etter datoen(e)" },
				{ beforeDates_Text,						"før datoen(e)" },
				{ onBeforeDates_Text,					"på eller før datoen(e)" },
				{ equalMonth_Text,						"lik måneden" },
				{ equalDay_Text,						"lik dagen" },
				{ equalYear_Text,						"lik året" },
				{ atTimes_Text,							"på tidspunktet/-ene" },
				{ notAtTime_Text,						"ikke på tidspunktet/-ene" },
				{ atLaterTime_Text,						"på et senere tidspunkt enn" },
				{ atSameLaterTime_Text,					"samtidig eller etter" },
				{ atEarlierTime_Text,					"på et tidligere tidspunkt enn" },
				{ atSameEarlierTime_Text,				"samtidig som eller før" },
				{ ValueLookup_Title,					"Slå opp verdi for ''{0}''" },
				{ UseValue_Button,						"Bruk verdi" },
				{ UseValues_Button,						"Bruk verdier" },
				{ FindNow_Button,						"Søk nå" },
				{ All_Text,								"Alle" },
				{ CaseSensitive_Text,					"Skill mellom store/små bokstaver" },
				{ SearchFor_Label,						"Søk etter:" },
				{ MaximumHits_Label,					"Maksimalt antall treff" },
				{ AvailableValues_Label,				"Tilgjengelige verdier:" },
				{ ClickFindNow_Msg,						"Klikk på 'Søk nå' når du vil begynne." },
				{ MaxValuesSelected_Msg,				"Maksimalt antall valgte verdier er overskredet. " + 
														"Bare de {0} første valgte verdiene vil bli brukt." },
				{ ClickUseValue_Msg,					"Klikk på 'Bruk verdi' hvis du vil sette inn denne verdien i betingelsen." },
				{ ClickUseValues_Msg,					"Klikk på 'Bruk verdier' hvis du vil sette inn disse verdiene i betingelsen." },		
				{ SearchFor_Msg,						"Søk i ''{0}'' etter ''{1}''" },
				{ Searching_Msg,						"Søker...Vent litt..." },
				{ NoFieldsFound_Msg,					"Det ble ikke funnet noen verdier med den oppgitte teksten." },
				{ MaxLimitReached_Msg,					"Maksimal søkegrense er nådd. De første {0} verdier blir vist." },
				{ SearchComplete_Msg,					"Søket er fullført. {0} verdi(er) ble funnet." },	
				{ Parameter_Button,						"Parameter..." },
				{ Variable_Button,						"Variabel..." },
				{ Reset_Button,							"TilbSt" },
				{ variable_Text,						"variabel" },
				{ parameter_Text,						"parameter" },
				{ VariableNew_Title,					"Opprett ny {0}" },
				{ VariableExisting_Title,				"Endre eksisterende {0}" },
				{ Variable_Label,						"Oppgi {0}-navn nedenfor:" },
				{ FieldsPanel_Title,					"Velg kolonnene du vil ta med." },
				{ FieldsPlaceView_Label,				"Kolonner som skal tas med:" },
				{ SortPanel_Title,						"Velg hvordan du vil at resultatradene og -kolonne skal sorteres." },
				{ SortOrder_Label,						"Sorteringsmåte:" },
				{ Ascending_Text,						"Stigende" },
				{ Descending_Text,						"Synkende" },
				{ FieldsToSortOn_Label,					"Kolonner som skal sorteres:" },
				{ InsertPanel_Title,					"Oppgi verdi(er) for den nye raden som skal settes inn." },
				{ UpdatePanel_Title,					"Oppgi verdi(er) for de(n) nye raden(e) som skal oppdateres." },
				{ InsertFields_Label,					"Tilgjengelige kolonner med verdi(er) som skal settes inn " + 
														"({0} angir en nødvendig kolonne):" },
				{ UpdateFields_Label,					"Tilgjengelige kolonner med verdi(er) som skal oppdateres " + 
														"({0} angir en nødvendig kolonne):" },
				{ InsertType_Text,						"sett inn rad" },
				{ UpdateType_Text,						"oppdater rad(er)" },
				{ InvalidKeyInField_Msg,				"Det ble trykket på en ugyldig tast for kolonnetype ''{0}''. " + 
														"Tasten ble oversett." },
				{ InvalidLengthForField_Msg,			"''{0}''-kolonnen har en grense på {1} tegn. Nøkkelen ble oversett." },	
				{ SQLPanelEdit_Title,					"Rediger SQL-setningen (valgfritt)." },
				{ SQLPanel_Title,						"Vis SQL-setningen." },
				{ SQLStatement_Label,					"SQL-setning:" },
				{ SQL_Text,								"SQL" },
				{ InvalidSQL_Msg,						"Ugyldig SQL-setning" },
				{ RunningQuery_Msg,						"SQL utføres...Vent litt..." },
				{ QueryResults_Text,					"SQL-resultater:" },
				{ QuerySuccessful_Text,					"SQL er utført. Resultatene behandles. Vent litt..." },
				{ QueryFailed_Text,						"SQL-utføring mislyktes." },
				{ Warning_Title,						"Advarsel: SQL-setning endres" },
				{ Warning_Label,						"Advarsel:" },
				{ Warning_Msg,							"Når du har endret den genererte SQL-setningen manuelt, vil alle " + 
														"endringer du gjør på andre notisbokflipper, overskrive endringene. " + 
														"Når du er ferdig med å endre SQL-setningen, avslutter du for å sikre " +
														"at den endrede SQL-setningen blir lagret." },		
				{ ResultSetDialog_Title,				"Resultatmengde av SQL-utføring" },
				{ nnRowsUpdated_Msg,					"{0} rad(er) oppdatert" },
				{ nnRowsInserted_Msg,					"{0} rad(er) satt inn" },
				{ nnRowsDeleted_Msg,					"{0} rad(er) slettet" },
				{ TablesPanelType_Title,				"Velg setningstype og tabell(er) for SQL." },
				{ TablesPanel_Title,					"Velg tabell(er)." },
				{ Select_Text,							"SELECT" },
				{ SelectUnique_Text,					"SELECT UNIQUE" },
				{ Insert_Text,							"INSERT" },
				{ Update_Text,							"UPDATE" },
				{ StatementType_Label,					"Setningstype:" },
				{ Delete_Text,							"DELETE" },
				{ TableName_Text,						"Tabellnavn" },
				{ Remarks_Text,							"Beskrivelse" },
				{ RetrievingTableDetails_Msg,			"Henter opplysninger for tabellen ''{0}''...Vent litt..." },
				{ SCHEMA_Text,							"Skjema" },
				{ OnlyOneTable_Msg,						"Tabellvalg er endret. Du kan velge bare en tabell for " + 
														"en innsettings-, oppdaterings- eller slettingssetning." },
				{ SelectTable_Label,					"Velg tabell:" },
				{ SelectTables_Label,					"Velg tabell(er):" },
				{ JoinPanel_Title,						"Vis hvordan tabellene hører sammen, ved å slå dem sammen." },
				{ Alias_Button,							"Tilnavn" },
				{ Join_Button,							"Kombiner" },
				{ Unjoin_Button,						"Løs opp" },
				{ Options_Button,						"Alternativer..." },
				{ Field_nn_Label,						"Kolonner {0}: {1}, {2}({3})" },
				{ Joined_Msg,							"''{0}'' og ''{1}'' ble kombinert." },
				{ Unjoined_Msg,							"''{0}'' og ''{1}''ble løst opp." },
				{ SelectedJoin_Msg,						"Kombinering {0} av {1} valgt." },
				{ ChangedOuterJoins_Msg,				"Alle eksterne kombineringer mellom tabellene ''{0}'' og ''{1}'' har " + 
														"definert type ''{2}''." },
				{ CannotJoinTwoFields_Msg,				"Kan ikke kombinere en kolonne med to kolonner i samme database." },
				{ CannotJoinDifferentFieldTypes_Msg,	"Kan ikke kombinere to kolonner av forskjellige datatyper: ''{0}'' og ''{1}''." },
				{ ClickJoin_Msg,						"Klikk på Kombiner for å opprette en kombinering." },
				{ none_Text,							"<ingen>" },
				{ innerjoin_Text,						"Intern kombinering: Ta bare med rader der de kombinerte kolonnene " + 
														"fra ''{0}'' og ''{1}'' er like." },
				{ leftouterjoin_Text,					"Venstreekstern kombinering: Ta med alle poster fra ''{0}'' og bare de " + 
														"postene fra ''{1}'' der de kombinerte kolonnene er like." },
				{ rightouterjoin_Text,					"Høyreekstern kombinering: Ta med alle poster fra ''{0}'' og bare de " + 
														"postene fra ''{1}'' der de kombinerte kolonnene er like." },
				{ LeftOuterJoin_Text,					"Venstreekstern kombinering" },
				{ RightOuterJoin_Text,					"Høyreekstern kombinering" },
				{ InnerJoin_Text,						"Intern kombinering" },
				{ FullOuterJoin_Text,					"Fullstendig ekstern kombinering" },
				{ InnerJoinDesc_Text,					"Intern kombinering: Ta bare med rader der de kombinerte feltene fra " + 
														"begge tabeller er like." },
				{ OuterJoinDesc_Text,					"{0}: Ta med ALLE rader fra ''{1}'' og bare de radene fra ''{2}'' der de " + 
														"kombinerte kolonnene er like." },
				{ JoinOptionsDialog_Title,				"Kombineringsegenskaper" },
				{ One_Label,							"1:" },		
				{ Two_Label,							"2:" },
				{ Three_Label,							"3:" },
				{ ChooseTypeOfJoin_Label,				"Velg type kombinering for ''{0}'' og ''{1}'':" },
				{ ConnectToADatabase_Text,				"Koble til en database" },
				{ Server_Label,							"Databasenavn:" },
				{ Login_Label,							"Bruker-ID:" },
				{ Password_Label,						"Passord:" },
				{ Driver_Label,							"Beskrivelse av styreprogram:" },
				{ OtherDriver_Label,					"Klassenavn:" },
				{ Other_Text,							"Andre" },
				{ Connect_Button,						"Tilkoble" },
				{ Disconnect_Button,					"Frakoble" },
				{ ConnectingTo_Msg,						"Oppretter forbindelse med ''{0}''...Vent litt..." },
				{ RetrievingDatabaseDetails_Msg,		"Henter databaseopplysninger...Vent litt..." },
				{ NoTables_Msg,							"Databasen ''{0}'' inneholder ingen tabeller. Oppgi en database med " + 
														"minst en tabell og prøv igjen." },
				{ NoColumns_Msg,						"Tabellen ''{0}'' inneholder ingen kolonner. Tabellvalg er endret. " + 
														"Kontroller at databasetilkoblingen finnes, og prøv igjen." },
				{ ConnectionSuccessful_Msg,				"Forbindelse til tjeneren ''{0}'' er opprettet...Vent litt..." },
				{ RetrievingSchemaDetails_Msg,			"Henter opplysninger for skjema ''{0}''...Vent litt..." },
				{ RetrievingSchemas_Msg,				"Henter skjema(er)... Vent litt..." },
				{ EnterInfo_Msg,						"Oppgi nødvendige opplysninger og klikk på 'Tilkoble' for å begynne." },
				{ SchemaDialog_Title,					"Skjema(er) som skal vises:" },
				{ EnterSchema_Label,					"Oppgi navn på skjema(er) som skal vises, nedenfor:" },
				{ TableNamePatternDialog_Title,			"Tabellnavnfilter" },
				{ EnterTableNamePattern_Label,			"Oppgi tabellnavnfilteret som skal brukes, nedenfor:" },
				{ NoteTableNamePattern_Label,			"Merk: Gjeldende SQL-setning vil gå tapt." },
				{ TableType_Label,						"Tabelltype" },
				{ DataTypeMappingPanel_Title,			"Endre datatypetilordningen for SQL-resultatene (valgfritt)." },
				{ DataTypeMappingPanel_Label,			"Tilgjengelige kolonner og datatyper som skal omdefineres:" },
				{ CurrentDataType_Text,					"Gjeldende datatype" },
				{ NewDataType_Text,						"Tilordne til ny datatype" },
				{ Welcome_Text,							"Velkommen" },
				{ Logon_Text,							"Pålogging" },
				{ Finish_Text,							"Fullfør" },
				{ Join_Text,							"Kombiner" },
				{ Fields_Text,							"Kolonner" },
				{ Sort_Text,							"Sorter" },
				{ Tables_Text,							"Tabeller" },
				{ Condition_Text,						"Betingelse" },
				{ Mapping_Text,							"Konvertering" },
				{ SaveStatement_Title,					"Lagre den genererte SQL-setningen" },
				{ Welcome_Msg,							"Velkommen til veiviseren for {0}, den raskeste og letteste måten å " +
														"lage tilpassede SQL-setninger på. \n \n" +
														"Denne veiviseren hjelper deg gjennom alle trinn som er nødvendige for " +
														"å lage en SQL-setning. \n \n" +
														"Klikk på Neste når du vil starte. \n \n \n \n \n" },
				{ Finish_Msg,							"Gratulerer! Du har nå bygget en SQL-setning. \n \n" +
														" Du kan se på SQL-setningen ved å velge flippen 'SQL'. \n \n" +
														" \n \n \n \n \n \n" },
				{ FinishNoConnection_Msg,				"Ingen SQL-setning ble bygget. \n" +
														" \n" +
														"Du ble ikke koblet til noen database. \n" +
														" \n" +
														"Gå tilbake til flippen 'Pålogging' og koble deg til en database. \n" +
														" \n \n \n \n" },
				{ FinishNoTables_Msg,					"Ingen SQL-setning ble bygget. \n" +
														" \n" +
														"Du har ikke valgt noen tabeller. \n" +
														" \n" +
														"Gå tilbake til flippen 'Tabeller' og velg en tabell. \n" +
														" \n \n \n \n" },
				{ FinishInvalidSQL_Msg,					"SQL-setningen ser ut til å være ugyldig. \n" +
														" \n" +
														"Klikk på '< Tilbake' for å komme tilbake til de forrige flippene og rette " +
														"feilen. \n" +
														" \n \n \n \n" },
				{ LoadingHelp_Msg,						"Hjelpefilen ''{0}'' lastes inn...Vent litt..." },
				{ ApplicationNoHelp_Msg,				"Kan ikke vise hjelp under kjøring som en applikasjon. " + 
														"Se etter hjelp i filen ''{0}''." },
				{ ClosingConnection_Msg,				"Forbindelsen til tjeneren ''{0}'' lukkes...Vent litt..." },
				{ UseFieldsTab_Msg,						"Bruk flippen 'Kolonner' til å velge kolonner som skal tas med og gjøre dem " + 
														"tilgjengelige for sortering." },	
				{ SelectOneTable_Msg,					"Du må velge minst en tabell fra flippen 'Tabeller' før du fortsetter." },
				{ AlreadyConnected_Msg,					"Du er allerede koblet tiltjeneren ''{0}'' - Bare en databaseforbindelse " +
														"om gangen er tillatt." },	
				{ Disconnect_Msg,						"Klikk på ''Frakoble'' hvis du vil koble deg fra tjeneren ''{0}''." },
				{ OneMomentPlease_Msg,					"Vent litt..." },
				{ Close_Button,							"Lukk" },
				{ SaveResults_Title,					"Lagre SQL-resultater" },
				{ Refresh_Button,						"Forny" },
				{ DatabaseURL_Label,					"Database-URL:" },
				{ URL_Text,								"URL" },
				{ host_Text,							"vertsmaskin" },
				{ port_Text,							"port" },
				{ database_Text,						"database" },
				{ leftBracket_Char,						"[" },
				{ rightBracket_Char,					"]" },
				{ ShowAllSchemas_Button,				"Vis alle" },
				{ SpecifyVariableValues_Title,			"Oppgi {0} verdi(er)" },
				{ SpecifyVariableValues_Label,			"Oppgi {0} verdi(er) som skal brukes" },
				{ SchemasPanel_Title,					"Velg skjemaene du vil vise." },
				{ SchemasAvailable_Label,				"Tilgjengelig(e) skjema(er):" },
				{ SchemasSelected_Label,				"Valgt(e) skjema(er):" },
				{ Name_Text,							"Navn" },
				{ Variable_Text,						"Variabel" },
				{ Parameter_Text,						"Parameter" },
				{ Disable_JIT,							"Deaktiver JIT-kompilatoren og start nettleseren på nytt." },
				{ Clear_CLASSPATH,						"Tilbakestill miljøvariabelen CLASSPATH til NULL." },
				{ is_exactlyEqualTo_Text,				"er nøyaktig lik" },
				{ is_notEqualTo_Text,					"er ulik" },
				{ is_after_Text,						"er etter" },
				{ is_afterEqualTo_Text,					"er etter eller lik" },
				{ is_before_Text,						"er før" },
				{ is_beforeEqualTo_Text,				"er før eller lik" },
				{ is_between_Text,						"er mellom" },
				{ contain_theCharacters_Text,			"inneholder tegnet/tegnene" },
				{ start_withTheCharacters_Text,			"starter med tegnet/tegnene" },
				{ end_withTheCharacters_Text,			"slutter med tegnet/tegnene" },
				{ is_blank_Text,						"er tom" },
				{ is_notBlank_Text,						"er ikke tom" },
				{ is_greaterThan_Text,					"er større enn (>)" },
				{ is_greaterEqualTo_Text,				"er større enn eller lik (>=)" },
				{ is_lessThan_Text,						"er mindre enn (<)" },
				{ is_lessEqualTo_Text,					"er mindre enn eller lik (<=)" },
				{ is_onDates_Text,						"er på datoen(e)" },
				{ is_notOnDate_Text,					"er ikke på datoen" },
				{ is_afterDates_Text,					"er etter datoen(e)" },
				{ is_onAfterDates_Text,					"er på eller etter datoen(e)" },
				{ is_beforeDates_Text,					"er før datoen(e)" },
				{ is_onBeforeDates_Text,				"er på eller før datoen(e)" },
				{ is_equalMonth_Text,					"er lik måneden" },
				{ is_equalDay_Text,						"er lik dagen" },
				{ is_equalYear_Text,					"er lik året" },
				{ is_atTimes_Text,						"er på klokkeslettet/-ene" },
				{ is_notAtTime_Text,					"er ikke på klokkeslettet" },
				{ is_atLaterTime_Text,					"er på et senere klokkeslett enn" },
				{ is_atSameLaterTime_Text,				"er på samme eller et senere klokkeslett enn" },
				{ is_atEarlierTime_Text,				"er på et tidligere klokkeslett enn" },
				{ is_atSameEarlierTime_Text,			"er på samme eller et tidligere klokkeslett enn" },
				{ are_exactlyEqualTo_Text,				"er nøyaktig lik" },
				{ are_notEqualTo_Text,					"er ulik" },
				{ are_after_Text,						"er etter" },
				{ are_afterEqualTo_Text,				"etter eller lik" },
				{ are_before_Text,						"er før" },
				{ are_beforeEqualTo_Text,				"er før eller lik" },
				{ are_between_Text,						"er mellom" },
				{ are_blank_Text,						"er tomme" },
				{ are_notBlank_Text,					"ikke er tomme" },
				{ are_greaterThan_Text,					"er større enn (>)" },
				{ are_greaterEqualTo_Text,				"er større enn eller lik (>=)" },
				{ are_lessThan_Text,					"er mindre enn (<)" },
				{ are_lessEqualTo_Text,					"er mindre enn eller lik (<=)" },
				{ are_onDates_Text,						"er på datoen(e)" },
				{ are_notOnDate_Text,					"ikke er på datoen" },
				{ are_afterDates_Text,					"er etter datoen(e)" },
				{ are_onAfterDates_Text,				"er på eller etter datoen(e)" },
				{ are_beforeDates_Text,					"er før datoen(e)" },
				{ are_onBeforeDates_Text,				"er på eller før datoen(e)" },
				{ are_equalMonth_Text,					"er lik måneden" },
				{ are_equalDay_Text,					"er lik dagen" },
				{ are_equalYear_Text,					"er lik året" },
				{ are_atTimes_Text,						"er på klokkeslettet/-ene" },
				{ are_notAtTime_Text,					"ikke er på klokkeslettet" },
				{ are_atLaterTime_Text,					"er på et senere klokkeslett enn" },
				{ are_atSameLaterTime_Text,				"er på samme eller et senere klokkeslett enn" },
				{ are_atEarlierTime_Text,				"er på et tidligere klokkeslett enn" },
				{ are_atSameEarlierTime_Text,			"er på samme eller et tidligere klokkeslett enn" },
				{ contains_theCharacters_Text,			"inneholder tegnet/tegnene" },
				{ starts_withTheCharacters_Text,		"starter med tegnet/tegnene" },
				{ ends_withTheCharacters_Text,			"slutter med tegnet/tegnene" }
			};
			// From here on, the same array is returned on every call. Any change a caller makes to
			// it is seen by all instances.
			contents = temp;
		}
		// An instance of ListResourceBundle reads this array once, when it first builds its own
		// lookup map. Later edits to the array therefore reach only instances that have not yet
		// done that.
		return contents;
	}
}
