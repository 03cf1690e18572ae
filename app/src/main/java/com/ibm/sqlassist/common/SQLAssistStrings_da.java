/*
 * Supplies the Danish text for the SQL assistance interface as a ListResourceBundle. Each public
 * static field holds a short lookup key, "s" plus a number, and getContents pairs those keys with
 * Danish strings in a table built on the first call and cached in a static array. The static
 * getText helper does not read this class directly. It lazily loads, through
 * ResourceBundle.getBundle, the bundle family whose base name comes from the SQLAssistStrings
 * class, for the JVM default locale, caches that bundle, and returns the string for a key or null.
 * The key fields, the table and the bundle cache are static and shared by all callers.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The standard ResourceBundle lookup selects this class by its _da suffix when the requested
 * locale's language is Danish. It creates the class through the implicit public no-argument
 * constructor and reads getContents to build its own key map. A key with no entry here falls
 * through to the parent bundle of the family, if one exists.
 */
public class SQLAssistStrings_da extends ListResourceBundle {

	/**
	 * Key for a driver list entry whose value is not translated. The value has the form display
	 * name, equals sign, fully qualified JDBC driver class name, and ends with a semicolon, so it
	 * reads as a delimited entry rather than prose. The key fields are public, static and not
	 * final, so any code can reassign one. getContents reads them only while building its table on
	 * the first call, so a reassignment after that no longer matches the cached table.
	 */
	public static String JDBCDRIVERS="s2";
	/**
	 * The two sort keys map to direction markers, (a->z) and (z->a), that keep the same text in
	 * this bundle.
	 */
	public static String sortAZ_Text="s3";
	public static String sortZA_Text="s4";
	/**
	 * Product_Title keeps its English wording. Exception_Title is a pattern whose {0} slot is
	 * filled in front of the Danish word for exception.
	 */
	public static String Product_Title="s5";
	public static String Exception_Title="s6";
	public static String SelectedDatabaseTables_Label="s7";
	public static String Fields_Label="s8";
	public static String Description_Label="s9";
	public static String Exception_Label="s10";
	/**
	 * These four keys map to single punctuation strings (&, +, = and ...) rather than words, so
	 * their values are identical in every language that keeps these marks.
	 */
	public static String Ampersand_Char="s11";
	public static String Required_Char="s12";
	public static String Equals_Char="s13";
	public static String Periods_Char="s14";
	/**
	 * Button captions start here. The arrows on Add and Remove, the < and > on Back and Next, and
	 * the trailing ... on several captions are part of the translated values themselves. Editing
	 * the Danish text therefore changes those marks as well.
	 */
	public static String Add_Button="s15";
	public static String Remove_Button="s16";
	public static String Help_Button="s17";
	public static String ViewSchema_Button="s18";
	public static String FilterTables_Button="s19";
	public static String Back_Button="s20";
	public static String Next_Button="s21";
	public static String SaveSQL_Button="s22";
	public static String SaveResults_Button="s23";
	public static String CopyToClipboard_Button="s24";
	public static String Undo_Button="s25";
	public static String Finish_Button="s26";
	public static String OK_Button="s27";
	public static String Cancel_Button="s28";
	public static String UseDefaults_Button="s29";
	public static String Up_Button="s30";
	public static String Down_Button="s31";
	public static String RunSQL_Button="s32";
	public static String SelectAll_Button="s33";
	public static String UnselectAll_Button="s34";
	public static String InTable_Text="s35";
	public static String Set_Text="s36";
	public static String Field_Text="s37";
	public static String Type_Text="s38";
	public static String Value_Text="s39";
	/**
	 * Data type names. Binary_Text keeps the upper case word BINARY, while the other three values
	 * are Danish words.
	 */
	public static String Character_Text="s40";
	public static String Binary_Text="s41";
	public static String Decimal_Text="s42";
	public static String Integer_Text="s43";
	/**
	 * Both captions end with the SQL connective they stand for, shown in parentheses as (AND) or
	 * (OR).
	 */
	public static String FindFewer_Text="s44";
	public static String FindMore_Text="s45";
	public static String AND_Text="s46";
	public static String OR_Text="s47";
	public static String Operator_Label="s48";
	public static String Values_Label="s49";
	public static String Lookup_Button="s50";
	public static String Clear_Button="s51";
	public static String FindAnother_Button="s52";
	public static String DeleteCondition_Button="s53";
	/**
	 * Condition_nn_Text takes a condition number in {0}. With the argument 2 it formats as
	 * Betingelse 2.
	 */
	public static String Condition_nn_Text="s54";
	/**
	 * Condition1_Label and Condition2_Label are complete instruction sentences with no argument
	 * slots.
	 */
	public static String Condition1_Label="s55";
	public static String Condition2_Label="s56";
	/**
	 * The lowercase keys from here to atSameEarlierTime_Text map to phrase fragments rather than
	 * whole sentences. Their values start in lower case and carry no closing punctuation; for
	 * example, deleteAllRows_Text ends with the words for "in the column" and leaves the sentence
	 * open.
	 */
	public static String updateAllRows_Text="s57";
	public static String deleteAllRows_Text="s58";
	public static String findAllRows_Text="s59";
	public static String that_Text="s60";
	public static String or_Text="s61";
	public static String and_Text="s62";
	/**
	 * are_Text and is_Text both map to the Danish verb er, because Danish does not inflect it for
	 * number.
	 */
	public static String are_Text="s63";
	public static String is_Text="s64";
	public static String contain_Text="s65";
	public static String start_Text="s66";
	public static String end_Text="s67";
	/**
	 * These are comparison phrases without a verb. The is_ and are_ keys further down hold the
	 * same phrases with er placed in front, for example is_notEqualTo_Text as er forskellig fra.
	 */
	public static String exactlyEqualTo_Text="s68";
	public static String notEqualTo_Text="s69";
	public static String after_Text="s70";
	public static String afterEqualTo_Text="s71";
	public static String before_Text="s72";
	public static String beforeEqualTo_Text="s73";
	public static String between_Text="s74";
	/**
	 * theCharacters_Text and withTheCharacters_Text use the parenthesized suffix tegn(ene) so one
	 * string covers both one character and several.
	 */
	public static String theCharacters_Text="s75";
	public static String withTheCharacters_Text="s76";
	public static String blank_Text="s77";
	public static String notBlank_Text="s78";
	/**
	 * The numeric comparison phrases keep the SQL operator in parentheses inside the Danish text;
	 * greaterEqualTo_Text, for example, ends in (>=).
	 */
	public static String greaterThan_Text="s79";
	public static String greaterEqualTo_Text="s80";
	public static String lessThan_Text="s81";
	public static String lessEqualTo_Text="s82";
	/**
	 * Date phrases use the suffix dato(erne) to cover one date or several, while the negated
	 * phrase notOnDate_Text names a single date.
	 */
	public static String onDates_Text="s83";
	public static String notOnDate_Text="s84";
	public static String afterDates_Text="s85";
	public static String onAfterDates_Text="s86";
	public static String beforeDates_Text="s87";
	public static String onBeforeDates_Text="s88";
	/**
	 * Month, day and year phrases compare a single date part and have no plural form.
	 */
	public static String equalMonth_Text="s89";
	public static String equalDay_Text="s90";
	public static String equalYear_Text="s91";
	/**
	 * Time phrases mirror the date phrases, with klokkeslæt(tene) as the combined singular and
	 * plural form.
	 */
	public static String atTimes_Text="s92";
	public static String notAtTime_Text="s93";
	public static String atLaterTime_Text="s94";
	public static String atSameLaterTime_Text="s95";
	public static String atEarlierTime_Text="s96";
	public static String atSameEarlierTime_Text="s97";
	/**
	 * ValueLookup_Title puts its {0} argument between literal apostrophes; with STATUS it formats
	 * as Værdiopslag for 'STATUS'.
	 */
	public static String ValueLookup_Title="s98";
	public static String UseValue_Button="s99";
	/**
	 * UseValue_Button and UseValues_Button are singular and plural captions. ClickUseValue_Msg and
	 * ClickUseValues_Msg below repeat those captions inside their sentences, so renaming a button
	 * affects the matching message too.
	 */
	public static String UseValues_Button="s100";
	public static String FindNow_Button="s101";
	public static String All_Text="s102";
	public static String CaseSensitive_Text="s103";
	public static String SearchFor_Label="s104";
	public static String MaximumHits_Label="s105";
	public static String AvailableValues_Label="s106";
	public static String ClickFindNow_Msg="s107";
	/**
	 * MaxValuesSelected_Msg and MaxLimitReached_Msg take a count in {0}, and SearchComplete_Msg
	 * takes the number of values found. With a numeric argument, MessageFormat applies the
	 * locale's number format. Under a Danish locale, 1500 prints as 1.500, so SearchComplete_Msg
	 * reads Søgningen er udført. 1.500 værdier er fundet.
	 */
	public static String MaxValuesSelected_Msg="s108";
	public static String ClickUseValue_Msg="s109";
	public static String ClickUseValues_Msg="s110";
	/**
	 * SearchFor_Msg has two quoted slots. With {0}=NAME and {1}=ab it formats as Søg i 'NAME'
	 * efter 'ab'.
	 */
	public static String SearchFor_Msg="s111";
	public static String Searching_Msg="s112";
	public static String NoFieldsFound_Msg="s113";
	public static String MaxLimitReached_Msg="s114";
	public static String SearchComplete_Msg="s115";
	public static String Parameter_Button="s116";
	public static String Variable_Button="s117";
	public static String Reset_Button="s118";
	/**
	 * The lowercase nouns variable_Text and parameter_Text fit the single {0} slot in
	 * VariableNew_Title, VariableExisting_Title and Variable_Label. For example, Opret ny {0} with
	 * the argument variabel gives Opret ny variabel.
	 */
	public static String variable_Text="s119";
	public static String parameter_Text="s120";
	public static String VariableNew_Title="s121";
	public static String VariableExisting_Title="s122";
	public static String Variable_Label="s123";
	/**
	 * Panel titles and labels for the column, sort, insert and update steps.
	 */
	public static String FieldsPanel_Title="s124";
	public static String FieldsPlaceView_Label="s125";
	public static String SortPanel_Title="s126";
	public static String SortOrder_Label="s127";
	public static String Ascending_Text="s128";
	public static String Descending_Text="s129";
	public static String FieldsToSortOn_Label="s130";
	public static String InsertPanel_Title="s131";
	public static String UpdatePanel_Title="s132";
	/**
	 * InsertFields_Label and UpdateFields_Label each contain one {0} slot, placed inside the
	 * sentence that explains which mark flags a required column.
	 */
	public static String InsertFields_Label="s133";
	public static String UpdateFields_Label="s134";
	public static String InsertType_Text="s135";
	public static String UpdateType_Text="s136";
	/**
	 * InvalidKeyInField_Msg takes a column type in {0}. InvalidLengthForField_Msg takes two
	 * arguments: with {0}=NAME and {1}=10 it formats as 'NAME' der kan kun indtastes 10 tegn i
	 * kolonnen. Indtastningen ignoreres.
	 */
	public static String InvalidKeyInField_Msg="s137";
	public static String InvalidLengthForField_Msg="s138";
	/**
	 * SQL statement panel, run progress and result texts. These carry no argument slots, and the
	 * progress text ends in Vent..., like the other progress messages.
	 */
	public static String SQLPanelEdit_Title="s139";
	public static String SQLPanel_Title="s140";
	public static String SQLStatement_Label="s141";
	public static String SQL_Text="s142";
	public static String InvalidSQL_Msg="s143";
	public static String RunningQuery_Msg="s144";
	public static String QueryResults_Text="s145";
	public static String QuerySuccessful_Text="s146";
	public static String QueryFailed_Text="s147";
	/**
	 * Warning_Msg is one long sentence pair with no slots. It names the Afslut button by its
	 * Danish caption, so it stays consistent only while Finish_Button keeps that value.
	 */
	public static String Warning_Title="s148";
	public static String Warning_Label="s149";
	public static String Warning_Msg="s150";
	public static String ResultSetDialog_Title="s151";
	/**
	 * The row count messages take the count in {0}. With 3 they read 3 række(r) opdateret, indsat
	 * or slettet. The (r) suffix lets one string serve both one row and several.
	 */
	public static String nnRowsUpdated_Msg="s152";
	public static String nnRowsInserted_Msg="s153";
	public static String nnRowsDeleted_Msg="s154";
	/**
	 * Table step texts. Select_Text and SelectUnique_Text keep their English wording, and
	 * Insert_Text and Update_Text keep the SQL keywords, while Delete_Text maps to the Danish
	 * verb.
	 */
	public static String TablesPanelType_Title="s155";
	public static String TablesPanel_Title="s156";
	public static String Select_Text="s157";
	public static String SelectUnique_Text="s158";
	public static String Insert_Text="s159";
	public static String Update_Text="s160";
	public static String StatementType_Label="s161";
	public static String Delete_Text="s162";
	public static String TableName_Text="s163";
	public static String Remarks_Text="s164";
	public static String RetrievingTableDetails_Msg="s165";
	public static String SCHEMA_Text="s166";
	/**
	 * OnlyOneTable_Msg names the three statement types in upper case inside the Danish sentence
	 * and has no slots.
	 */
	public static String OnlyOneTable_Msg="s167";
	public static String SelectTable_Label="s168";
	public static String SelectTables_Label="s169";
	public static String JoinPanel_Title="s170";
	public static String Alias_Button="s171";
	public static String Join_Button="s172";
	public static String Unjoin_Button="s173";
	public static String Options_Button="s174";
	/**
	 * Field_nn_Label has four slots. With 1, NAME, CHAR and 20 it formats as Kolonne 1: NAME,
	 * CHAR(20), so {2} and {3} sit with no space before the parenthesis.
	 */
	public static String Field_nn_Label="s175";
	/**
	 * Joined_Msg and Unjoined_Msg quote two names. SelectedJoin_Msg takes two numbers: with 2 and
	 * 5 it formats as Markeret sammenkædning 2 af 5.
	 */
	public static String Joined_Msg="s176";
	public static String Unjoined_Msg="s177";
	public static String SelectedJoin_Msg="s178";
	/**
	 * ChangedOuterJoins_Msg uses three slots, two table names and a join type name, each quoted
	 * with doubled apostrophes.
	 */
	public static String ChangedOuterJoins_Msg="s179";
	public static String CannotJoinTwoFields_Msg="s180";
	public static String CannotJoinDifferentFieldTypes_Msg="s181";
	public static String ClickJoin_Msg="s182";
	/**
	 * none_Text wraps the Danish word for none in angle brackets so it reads as a placeholder
	 * entry rather than a name.
	 */
	public static String none_Text="s183";
	/**
	 * The lowercase join keys are two-slot descriptions that take two names, while the capitalized
	 * keys below are bare join type names with no slots.
	 */
	public static String innerjoin_Text="s184";
	public static String leftouterjoin_Text="s185";
	public static String rightouterjoin_Text="s186";
	public static String LeftOuterJoin_Text="s187";
	public static String RightOuterJoin_Text="s188";
	public static String InnerJoin_Text="s189";
	public static String FullOuterJoin_Text="s190";
	/**
	 * OuterJoinDesc_Text has three slots, and the join type name comes first in {0}. With
	 * LeftOuterJoin_Text's value, A and B it reads Venstre ydre sammenkædning: Inkludér alle
	 * rækker fra 'A' og kun de rækker fra 'B' hvor de sammenkædede kolonner er ens.
	 */
	public static String InnerJoinDesc_Text="s191";
	public static String OuterJoinDesc_Text="s192";
	public static String JoinOptionsDialog_Title="s193";
	/**
	 * Numbered option labels that are the same in every language, each a digit followed by a
	 * colon.
	 */
	public static String One_Label="s194";
	public static String Two_Label="s195";
	public static String Three_Label="s196";
	public static String ChooseTypeOfJoin_Label="s197";
	/**
	 * Connection dialog texts. The field labels end in a colon, and ConnectingTo_Msg quotes the
	 * target in {0}.
	 */
	public static String ConnectToADatabase_Text="s198";
	public static String Server_Label="s199";
	public static String Login_Label="s200";
	public static String Password_Label="s201";
	public static String Driver_Label="s202";
	public static String OtherDriver_Label="s203";
	public static String Other_Text="s204";
	public static String Connect_Button="s205";
	public static String Disconnect_Button="s206";
	public static String ConnectingTo_Msg="s207";
	public static String RetrievingDatabaseDetails_Msg="s208";
	/**
	 * NoTables_Msg and NoColumns_Msg quote a database or table name in {0} and tell the user what
	 * to do next.
	 */
	public static String NoTables_Msg="s209";
	public static String NoColumns_Msg="s210";
	public static String ConnectionSuccessful_Msg="s211";
	public static String RetrievingSchemaDetails_Msg="s212";
	public static String RetrievingSchemas_Msg="s213";
	public static String EnterInfo_Msg="s214";
	/**
	 * Texts for the schema dialog and the table name filter dialog. NoteTableNamePattern_Label
	 * warns that the current SQL statement will be lost.
	 */
	public static String SchemaDialog_Title="s215";
	public static String EnterSchema_Label="s216";
	public static String TableNamePatternDialog_Title="s217";
	public static String EnterTableNamePattern_Label="s218";
	public static String NoteTableNamePattern_Label="s219";
	public static String TableType_Label="s220";
	/**
	 * Texts for the data type conversion step, with column headings for the current and new type.
	 */
	public static String DataTypeMappingPanel_Title="s221";
	public static String DataTypeMappingPanel_Label="s222";
	public static String CurrentDataType_Text="s223";
	public static String NewDataType_Text="s224";
	/**
	 * Short tab names. Finish_Text has the same value as Finish_Button, and Join_Text the same as
	 * Join_Button.
	 */
	public static String Welcome_Text="s225";
	public static String Logon_Text="s226";
	public static String Finish_Text="s227";
	public static String Join_Text="s228";
	public static String Fields_Text="s229";
	public static String Sort_Text="s230";
	public static String Tables_Text="s231";
	public static String Condition_Text="s232";
	public static String Mapping_Text="s233";
	public static String SaveStatement_Title="s234";
	/**
	 * The Welcome and Finish messages embed \n line breaks and end with several " \n" lines of
	 * padding. Welcome_Msg also takes one {0} argument inside its first sentence.
	 */
	public static String Welcome_Msg="s235";
	public static String Finish_Msg="s236";
	public static String FinishNoConnection_Msg="s237";
	public static String FinishNoTables_Msg="s238";
	public static String FinishInvalidSQL_Msg="s239";
	/**
	 * LoadingHelp_Msg quotes a file name in {0}. ApplicationNoHelp_Msg also takes one {0}.
	 */
	public static String LoadingHelp_Msg="s240";
	public static String ApplicationNoHelp_Msg="s241";
	public static String ClosingConnection_Msg="s242";
	public static String UseFieldsTab_Msg="s243";
	public static String SelectOneTable_Msg="s244";
	/**
	 * AlreadyConnected_Msg and Disconnect_Msg quote the server name in {0}.
	 */
	public static String AlreadyConnected_Msg="s245";
	public static String Disconnect_Msg="s246";
	public static String OneMomentPlease_Msg="s247";
	public static String Close_Button="s248";
	public static String SaveResults_Title="s249";
	public static String Refresh_Button="s250";
	/**
	 * URL labels. host_Text, port_Text and database_Text are lowercase words, and the bracket keys
	 * below map to single characters.
	 */
	public static String DatabaseURL_Label="s251";
	public static String URL_Text="s252";
	public static String host_Text="s253";
	public static String port_Text="s254";
	public static String database_Text="s255";
	public static String leftBracket_Char="s256";
	public static String rightBracket_Char="s257";
	/**
	 * Schema selection texts. SpecifyVariableValues_Title and SpecifyVariableValues_Label each
	 * take one {0}, which is filled in front of værdi(er).
	 */
	public static String ShowAllSchemas_Button="s258";
	public static String SpecifyVariableValues_Title="s259";
	public static String SpecifyVariableValues_Label="s260";
	public static String SchemasPanel_Title="s261";
	public static String SchemasAvailable_Label="s262";
	public static String SchemasSelected_Label="s263";
	public static String Name_Text="s264";
	public static String Variable_Text="s265";
	public static String Parameter_Text="s266";
	/**
	 * Disable_JIT and Clear_CLASSPATH map to full instruction sentences rather than labels.
	 */
	public static String Disable_JIT="s267";
	public static String Clear_CLASSPATH="s268";
	/**
	 * Each is_ key maps to its base phrase with er in front. The negated forms put ikke before er,
	 * as in ikke er på datoen, following Danish subordinate clause order.
	 */
	public static String is_exactlyEqualTo_Text="s269";
	public static String is_notEqualTo_Text="s270";
	public static String is_after_Text="s271";
	public static String is_afterEqualTo_Text="s272";
	public static String is_before_Text="s273";
	public static String is_beforeEqualTo_Text="s274";
	public static String is_between_Text="s275";
	public static String contain_theCharacters_Text="s276";
	public static String start_withTheCharacters_Text="s277";
	public static String end_withTheCharacters_Text="s278";
	/**
	 * is_blank_Text maps to er tom, while are_blank_Text below maps to er tomme. The blank pair is
	 * where the singular and plural values differ, because the Danish adjective agrees in number.
	 */
	public static String is_blank_Text="s279";
	public static String is_notBlank_Text="s280";
	public static String is_greaterThan_Text="s281";
	public static String is_greaterEqualTo_Text="s282";
	public static String is_lessThan_Text="s283";
	public static String is_lessEqualTo_Text="s284";
	public static String is_onDates_Text="s285";
	public static String is_notOnDate_Text="s286";
	public static String is_afterDates_Text="s287";
	public static String is_onAfterDates_Text="s288";
	public static String is_beforeDates_Text="s289";
	public static String is_onBeforeDates_Text="s290";
	public static String is_equalMonth_Text="s291";
	public static String is_equalDay_Text="s292";
	public static String is_equalYear_Text="s293";
	public static String is_atTimes_Text="s294";
	public static String is_notAtTime_Text="s295";
	public static String is_atLaterTime_Text="s296";
	public static String is_atSameLaterTime_Text="s297";
	public static String is_atEarlierTime_Text="s298";
	public static String is_atSameEarlierTime_Text="s299";
	/**
	 * The are_ keys repeat the is_ values except for the blank pair. They have no contain, start
	 * or end variants; those come from the three keys declared last.
	 */
	public static String are_exactlyEqualTo_Text="s300";
	public static String are_notEqualTo_Text="s301";
	public static String are_after_Text="s302";
	public static String are_afterEqualTo_Text="s303";
	public static String are_before_Text="s304";
	public static String are_beforeEqualTo_Text="s305";
	public static String are_between_Text="s306";
	public static String are_blank_Text="s307";
	public static String are_notBlank_Text="s308";
	public static String are_greaterThan_Text="s309";
	public static String are_greaterEqualTo_Text="s310";
	public static String are_lessThan_Text="s311";
	public static String are_lessEqualTo_Text="s312";
	public static String are_onDates_Text="s313";
	public static String are_notOnDate_Text="s314";
	public static String are_afterDates_Text="s315";
	public static String are_onAfterDates_Text="s316";
	public static String are_beforeDates_Text="s317";
	public static String are_onBeforeDates_Text="s318";
	public static String are_equalMonth_Text="s319";
	public static String are_equalDay_Text="s320";
	public static String are_equalYear_Text="s321";
	public static String are_atTimes_Text="s322";
	public static String are_notAtTime_Text="s323";
	public static String are_atLaterTime_Text="s324";
	public static String are_atSameLaterTime_Text="s325";
	public static String are_atEarlierTime_Text="s326";
	public static String are_atSameEarlierTime_Text="s327";
	/**
	 * contains_, starts_ and ends_ map to the same Danish values as contain_theCharacters_Text,
	 * start_withTheCharacters_Text and end_withTheCharacters_Text.
	 */
	public static String  contains_theCharacters_Text="s328";
	public static String  starts_withTheCharacters_Text="s329";
	public static String  ends_withTheCharacters_Text="s330";

	/**
	 * Cache for the bundle that getText resolves. It stays null until a load succeeds, and it is
	 * never reset, so after the first success later changes to the default locale do not change
	 * what getText returns.
	 */
	protected static ResourceBundle bundle = null;

	// Cached class whose name is used as the base name of the bundle
	static Class stringsClass;

	/**
	 * Returns the string for key from the default locale's bundle in the SQLAssistStrings family,
	 * or null when the bundle cannot be loaded or has no usable entry for the key. It is static,
	 * so callers need no instance. For example, getText(Product_Title) passes the key s5, and
	 * under a Danish default locale it yields SQL Assistance from this class's table.
	 */
	public static String getText(String key) {
		String returnValue = null;
		// Loads the bundle lazily on the first call. A failed load leaves bundle null, so each
		// later call tries again. The check and the assignment are not synchronized, so two
		// threads making the first call together may both call getBundle, and the last assignment
		// wins.
		if (bundle == null) {
			try {
				// Uses the cached stringsClass if set, otherwise resolves it once through
				// classForName. Only the class name is used, as the base name for getBundle, and
				// the default locale is read at this moment. classForName raises
				// NoClassDefFoundError, an Error rather than an Exception, so the catch below does
				// not stop it, and it propagates out of getText.
				bundle = ResourceBundle.getBundle((stringsClass == null ? (stringsClass = classForName("com.ibm.sqlassist.common.SQLAssistStrings")) : stringsClass).getName(), Locale.getDefault());
			} catch (Exception e) {
				// A load failure such as MissingResourceException is printed and reported as null
				// instead of being rethrown.
				e.printStackTrace();
				return null;
			}
		}
		// getString throws MissingResourceException for an unknown key and NullPointerException
		// for a null key, and it throws ClassCastException if the entry is not a String. The empty
		// catch turns each of these into a null result.
		try {
			returnValue = bundle.getString(key);
		} catch (Exception e) {
		}
		// Null here means the key was not found or could not be read. It is also the result when
		// the load failed on this call.
		return returnValue;
	}

	/**
	 * The key and value table shared by all instances of this class. It stays null until the first
	 * getContents call fills it.
	 */
	static Object[][] contents = null;

	/**
	 * Returns the contents of this ResourceBundle.
	 */
	public Object[][] getContents() {
		// Builds the table once. This check is also unsynchronized, so concurrent first calls may
		// each build an equal array, and one replaces the other.
		if (contents == null) {
			// Each row is a two-element pair: a key field's current value, then its Danish text.
			// ListResourceBundle needs every key and value to be non-null. If two rows shared a
			// key, the later row's value would replace the earlier one in the lookup map built
			// from this table.
			contents = new Object[][] {
					{ JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },
					{ sortAZ_Text, "(a->z)" },
					{ sortZA_Text, "(z->a)" },
					{ Product_Title, "SQL Assistance" },
					{ Exception_Title, "{0} Undtagelse" },
					{ SelectedDatabaseTables_Label, "Valgte tabeller" },
					{ Fields_Label, "Kolonner:" },
					{ Description_Label, "Beskrivelse:" },
					{ Exception_Label, "Følgende undtagelse har fundet sted:" },
					{ Ampersand_Char, "&" },
					{ Required_Char, "+" },
					{ Equals_Char, "=" },
					{ Periods_Char, "..." },
					{ Add_Button, "Tilføj >>" },
					{ Remove_Button, "<< Fjern" },
					{ Help_Button, "Hjælp" },
					{ ViewSchema_Button, "Vis skemaer..." },
					{ FilterTables_Button, "Filtrér tabel(ler)..." },
					{ Back_Button, "< Forrige" },
					{ Next_Button, "Næste >" },
					{ SaveSQL_Button, "Gem SQL..." },
					{ SaveResults_Button, "Gem resultater..." },
					{ CopyToClipboard_Button, "Kopiér til udklipsholder" },
					{ Undo_Button, "Fortryd" },
					{ Finish_Button, "Afslut" },
					{ OK_Button, "OK" },
					{ Cancel_Button, "Annullér" },
					{ UseDefaults_Button, "Brug standardværdier" },
					{ Up_Button, "Flyt op" },
					{ Down_Button, "Flyt ned" },
					{ RunSQL_Button, "Udfør SQL..." },
					{ SelectAll_Button, "Markér alle" },
					{ UnselectAll_Button, "Ophæv markering af alle" },
					{ InTable_Text, "I tabel ''{0}''," },
					{ Set_Text, "SET" },
					{ Field_Text, "Kolonne" },
					{ Type_Text, "Type" },
					{ Value_Text, "Værdi" },
					{ Character_Text, "Tegn" },
					{ Binary_Text, "BINARY" },
					{ Decimal_Text, "Decimal" },
					{ Integer_Text, "Heltal" },
					{ FindFewer_Text, "Find færre rækker (AND)" },
					{ FindMore_Text, "Find flere rækker (OR)" },
					{ AND_Text, "AND" },
					{ OR_Text, "eller" },
					{ Operator_Label, "Operator:" },
					{ Values_Label, "Værdier:" },
					{ Lookup_Button, "Søg efter..." },
					{ Clear_Button, "Ryd" },
					{ FindAnother_Button, "Søg efter på anden kolonne" },
					{ DeleteCondition_Button, "Slet betingelse" },
					{ Condition_nn_Text, "Betingelse {0}" },
					{ Condition1_Label, "Markér en kolonne, en operator, og indtast de værdier, du vil søge efter." },
					{ Condition2_Label, "Markér flere eller færre rækker. Vælg derefter kolonne, operator og værdi." },
					{ updateAllRows_Text, "opdatér alle rækker, hvor værdien i kolonnen" },
					{ deleteAllRows_Text, "slet alle rækker, hvor værdien i kolonnen" },
					{ findAllRows_Text, "find alle rækker i kolonnen" },
					{ that_Text, "som" },
					{ or_Text, "eller" },
					{ and_Text, "og" },
					{ are_Text, "er" },
					{ is_Text, "er" },
					{ contain_Text, "indeholder" },
					{ start_Text, "start" },
					{ end_Text, "slut" },
					{ exactlyEqualTo_Text, "præcis lig med" },
					{ notEqualTo_Text, "forskellig fra" },
					{ after_Text, "efter" },
					{ afterEqualTo_Text, "efter eller lig med" },
					{ before_Text, "før" },
					{ beforeEqualTo_Text, "før eller lig med" },
					{ between_Text, "mellem" },
					{ theCharacters_Text, "tegn(ene)" },
					{ withTheCharacters_Text, "med tegn(ene)" },
					{ blank_Text, "tom" },
					{ notBlank_Text, "ikke tom" },
					{ greaterThan_Text, "større end (>)" },
					{ greaterEqualTo_Text, "større end eller lig med (>=)" },
					{ lessThan_Text, "mindre end (<)" },
					{ lessEqualTo_Text, "mindre end eller lig med (<=)" },
					{ onDates_Text, "på dato(erne)" },
					{ notOnDate_Text, "ikke på datoen" },
					{ afterDates_Text, "efter dato(erne)" },
					{ onAfterDates_Text, "på eller efter dato(erne)" },
					{ beforeDates_Text, "inden dato(erne)" },
					{ onBeforeDates_Text, "på eller før dato(erne)" },
					{ equalMonth_Text, "lig med måneden" },
					{ equalDay_Text, "lig med dagen" },
					{ equalYear_Text, "lig med året" },
					{ atTimes_Text, "på klokkeslæt(tene)" },
					{ notAtTime_Text, "ikke på klokkeslættet" },
					{ atLaterTime_Text, "på et senere klokkeslæt end" },
					{ atSameLaterTime_Text, "på samme klokkeslæt som eller senere end" },
					{ atEarlierTime_Text, "på et tidligere klokkeslæt end" },
					{ atSameEarlierTime_Text, "på samme klokkeslæt som eller tidligere end" },
					{ ValueLookup_Title, "Værdiopslag for ''{0}''" },
					{ UseValue_Button, "Brug værdi" },
					{ UseValues_Button, "Brug værdier" },
					{ FindNow_Button, "Søg nu" },
					{ All_Text, "Alle" },
					{ CaseSensitive_Text, "Store/små bogstaver" },
					{ SearchFor_Label, "Søg efter:" },
					{ MaximumHits_Label, "Maks. antal forekomster:" },
					{ AvailableValues_Label, "Tilgængelige værdier:" },
					{ ClickFindNow_Msg, "Klik på Søg nu for at starte." },
					{ MaxValuesSelected_Msg, "Det maksimale antal valgte værdier er overskredet. Kun de første {0} valgte værdier vil blive benyttet." },
					{ ClickUseValue_Msg, "Klik på Brug værdi for at indsætte værdien i betingelsen." },
					{ ClickUseValues_Msg, "Klik på Brug værdier for at indsætte værdierne i betingelsen." },
					{ SearchFor_Msg, "Søg i ''{0}'' efter ''{1}''" },
					{ Searching_Msg, "Søger. Vent..." },
					{ NoFieldsFound_Msg, "Ingen værdier indeholder den angivne tekst." },
					{ MaxLimitReached_Msg, "Den maksimale søgegrænse er nået. De første {0} værdier vises." },
					{ SearchComplete_Msg, "Søgningen er udført. {0} værdier er fundet." },
					{ Parameter_Button, "Parameter..." },
					{ Variable_Button, "Variabel..." },
					{ Reset_Button, "reset" },
					{ variable_Text, "variabel" },
					{ parameter_Text, "parameter" },
					{ VariableNew_Title, "Opret ny {0}" },
					{ VariableExisting_Title, "Revidér eksisterende {0}" },
					{ Variable_Label, "Indtast {0} navnet nedenfor:" },
					{ FieldsPanel_Title, "Vælg de kolonner, der skal inkluderes." },
					{ FieldsPlaceView_Label, "Kolonner, der skal inkluderes:" },
					{ SortPanel_Title, "Angiv, hvordan de resulterende rækker og kolonner skal sorteres." },
					{ SortOrder_Label, "Sorteringsrækkefølge" },
					{ Ascending_Text, "Stigende" },
					{ Descending_Text, "Faldende" },
					{ FieldsToSortOn_Label, "Kolonner, der skal sorteres:" },
					{ InsertPanel_Title, "Indtast værdi(er) for den nye række, der skal indsættes." },
					{ UpdatePanel_Title, "Indtast værdi(er) for den nye række, der skal opdateres." },
					{ InsertFields_Label, "Tilgængelige kolonner med værdi(er), der skal indsættes ({0} angiver en påkrævet kolonne):" },
					{ UpdateFields_Label, "Tilgængelige kolonner med værdi(er), der skal opdateres ({0} angiver en påkrævet kolonne):" },
					{ InsertType_Text, "indsæt en række" },
					{ UpdateType_Text, "opdatér række(r)" },
					{ InvalidKeyInField_Msg, "Der er trykket på en ugyldig tast for kolonnetype ''{0}''. Indtastningen ignoreres." },
					{ InvalidLengthForField_Msg, "''{0}'' der kan kun indtastes {1} tegn i kolonnen. Indtastningen ignoreres." },
					{ SQLPanelEdit_Title, "Redigér SQL-sætningen (valgfrit)." },
					{ SQLPanel_Title, "Vis SQL-sætning." },
					{ SQLStatement_Label, "SQL-sætning:" },
					{ SQL_Text, "SQL" },
					{ InvalidSQL_Msg, "Ugyldig SQL-sætning" },
					{ RunningQuery_Msg, "Udfører SQL. Vent..." },
					{ QueryResults_Text, "SQL-resultater:" },
					{ QuerySuccessful_Text, "SQL-sætningen er udført. Resultater behandles. Vent..." },
					{ QueryFailed_Text, "SQL-sætningen er ikke udført." },
					{ Warning_Title, "Advarsel: Reviderer SQL-sætning" },
					{ Warning_Label, "Advarsel:" },
					{ Warning_Msg, "Når først du manuelt har ændret den genererede SQL-sætning, vil eventuelle ændringer, du har foretaget på andre skilleblade, tilsidesætte dine ændringer. Når du er færdig med at revidere SQL-sætningen, skal du vælge Afslut for at sikre, at den ændrede SQL-sætning gemmes." },
					{ ResultSetDialog_Title, "Resultatsæt for udførelse af SQL-sætninger" },
					{ nnRowsUpdated_Msg, "{0} række(r) opdateret" },
					{ nnRowsInserted_Msg, "{0} række(r) indsat" },
					{ nnRowsDeleted_Msg, "{0} række(r) slettet" },
					{ TablesPanelType_Title, "Vælg SQL-sætningstype og tabel(ler)." },
					{ TablesPanel_Title, "Markér en eller flere tabeller." },
					{ Select_Text, "Select" },
					{ SelectUnique_Text, "Select Unique" },
					{ Insert_Text, "INSERT" },
					{ Update_Text, "UPDATE" },
					{ StatementType_Label, "Sætningstype:" },
					{ Delete_Text, "Slet" },
					{ TableName_Text, "Tabelnavn" },
					{ Remarks_Text, "Beskrivelse" },
					{ RetrievingTableDetails_Msg, "Henter detaljer til tabel ''{0}''. Vent..." },
					{ SCHEMA_Text, "SKEMA" },
					{ OnlyOneTable_Msg, "Tabelvalgene er ændret. Der kan kun vælges en tabel til en INSERT-, UPDATE- eller DELETE-sætning." },
					{ SelectTable_Label, "Vælg tabel:" },
					{ SelectTables_Label, "Vælg tabel(ler):" },
					{ JoinPanel_Title, "Vis forholdet mellem tabellerne ved at sammenkæde dem." },
					{ Alias_Button, "Alias" },
					{ Join_Button, "Kæd sammen" },
					{ Unjoin_Button, "Ophæv sammenkædning" },
					{ Options_Button, "Tilpasning..." },
					{ Field_nn_Label, "Kolonne {0}: {1}, {2}({3})" },
					{ Joined_Msg, "Sammenkædet ''{0}'' og ''{1}''." },
					{ Unjoined_Msg, "Ophævet sammenkædning af ''{0}'' og ''{1}''." },
					{ SelectedJoin_Msg, "Markeret sammenkædning {0} af {1}." },
					{ ChangedOuterJoins_Msg, "Alle eksterne sammenkædninger mellem tabellerne ''{0}'' og ''{1}'' er sat til type ''{2}''." },
					{ CannotJoinTwoFields_Msg, "Kan ikke sammenkæde en kolonne til to kolonner i samme database." },
					{ CannotJoinDifferentFieldTypes_Msg, "Kan ikke sammenkæde to kolonner med forskellige typer data: ''{0}'' og ''{1}''." },
					{ ClickJoin_Msg, "Klik på Kæd sammen for at oprette en sammenkædning." },
					{ none_Text, "<ingen>" },
					{ innerjoin_Text, "Indre sammenkædning: Inkluderer kun rækker, hvor de sammenkædede kolonner fra ''{0}'' og ''{1}'' er ens." },
					{ leftouterjoin_Text, "Ydre sammenkædning: Inkluderer alle records fra ''{0}'', og kun de records fra ''{1}'', hvor de sammenkædede kolonner er ens." },
					{ rightouterjoin_Text, "Højre ydre sammenkædning: Inkluderer alle records fra ''{0}'', og kun de records fra ''{1}'', hvor de sammenkædede kolonner er ens." },
					{ LeftOuterJoin_Text, "Venstre ydre sammenkædning" },
					{ RightOuterJoin_Text, "Højre ydre sammenkædning" },
					{ InnerJoin_Text, "Indre sammenkædning" },
					{ FullOuterJoin_Text, "Fuld ydre sammenkædning" },
					{ InnerJoinDesc_Text, "Indre sammenkædning: Inkluderer kun rækker, hvor de sammenkædede felter fra begge tabeller er ens." },
					{ OuterJoinDesc_Text, "{0}: Inkludér alle rækker fra ''{1}'' og kun de rækker fra ''{2}'' hvor de sammenkædede kolonner er ens." },
					{ JoinOptionsDialog_Title, "Egenskaber for sammenkædning" },
					{ One_Label, "1:" },
					{ Two_Label, "2:" },
					{ Three_Label, "3:" },
					{ ChooseTypeOfJoin_Label, "Vælg en type sammenkædning til ''{0}'' og ''{1}'':" },
					{ ConnectToADatabase_Text, "Opret forbindelse til en database" },
					{ Server_Label, "Databasenavn:" },
					{ Login_Label, "Bruger-id:" },
					{ Password_Label, "Kodeord:" },
					{ Driver_Label, "Beskrivelse af styreprogram:" },
					{ OtherDriver_Label, "Klassenavn:" },
					{ Other_Text, "Andet" },
					{ Connect_Button, "Opret forbindelse" },
					{ Disconnect_Button, "Afbryd forbindelse" },
					{ ConnectingTo_Msg, "Opretter forbindelse til ''{0}''. Vent..." },
					{ RetrievingDatabaseDetails_Msg, "Henter databaseoplysninger. Vent..." },
					{ NoTables_Msg, "Databasen ''{0}'' indeholder ingen tabeller. Angiv en database med mindst en tabel, og prøv derefter igen." },
					{ NoColumns_Msg, "Tabellen ''{0}'' indeholder ingen kolonner. Tabelvalgene er ændret. Kontrollér, at forbindelsen til databasen stadig er oprettet, og prøv igen." },
					{ ConnectionSuccessful_Msg, "Forbindelsen til serveren ''{0}'' er oprettet. Vent..." },
					{ RetrievingSchemaDetails_Msg, "Henter oplysninger til skema ''{0}''. Vent..." },
					{ RetrievingSchemas_Msg, "Henter skemaer. Vent..." },
					{ EnterInfo_Msg, "Indtast de nødvendige oplysninger, og klik på Opret forbindelse." },
					{ SchemaDialog_Title, "Skemaer, der skal vises" },
					{ EnterSchema_Label, "Indtast navnet på det eller de skemaer, der skal vises nedenfor:" },
					{ TableNamePatternDialog_Title, "Tabelnavnefilter" },
					{ EnterTableNamePattern_Label, "Indtast det tabelnavnefilter, der skal bruges nedenfor:" },
					{ NoteTableNamePattern_Label, "Bemærk: Den aktuelle SQL-sætning vil gå tabt." },
					{ TableType_Label, "Tabeltype" },
					{ DataTypeMappingPanel_Title, "Revidér datakonverteringstypen for SQL-resultaterne (valgfrit)." },
					{ DataTypeMappingPanel_Label, "Tilgængelige kolonner og datatyper, der kan omkonverteres:" },
					{ CurrentDataType_Text, "Aktuel datatype" },
					{ NewDataType_Text, "Konvertér til ny datatype" },
					{ Welcome_Text, "Indledning" },
					{ Logon_Text, "Log på" },
					{ Finish_Text, "Afslut" },
					{ Join_Text, "Kæd sammen" },
					{ Fields_Text, "Kolonner" },
					{ Sort_Text, "Sortér" },
					{ Tables_Text, "Tabeller" },
					{ Condition_Text, "Betingelse" },
					{ Mapping_Text, "Konvertér" },
					{ SaveStatement_Title, "Gem den genererede SQL-sætning" },
					{ Welcome_Msg, "Velkommen til guiden {0} - den hurtigste og letteste måde at konstruere tilpassede SQL-sætninger på. \n \nGuiden vil føre dig gennem hvert trin, der skal udføres for at konstruere en SQL-sætning.\n \nKlik på næste nedenfor for at starte. \n \n \n \n \n" },
					{ Finish_Msg, "Du har nu konstrueret en SQL-sætning. \n \nKlik på skillebladet SQL for at få vist SQL-sætningen. \n \n \n \n \n \n \n \n" },
					{ FinishNoConnection_Msg, "Der er ikke genereret en SQL-sætning.\n \nDu har ikke oprettet forbindelse til databasen.\n \nSkift til skillebladet Log på, og opret forbindelse til en database.\n \n \n \n \n" },
					{ FinishNoTables_Msg, "Der er ikke genereret en SQL-sætning.\n \nDu har ikke markeret nogen tabeller.\n \nSkift til skillebladet Tabeller, og vælg en tabel. \n \n \n \n \n" },
					{ FinishInvalidSQL_Msg, "SQL-sætningen er ugyldigt.\n \nKlik på < Forrige for at vende tilbage til de forrige skilleblade og rette fejlen. \n \n \n \n \n" },
					{ LoadingHelp_Msg, "Indlæser hjælpefilen ''{0}''. Vent..." },
					{ ApplicationNoHelp_Msg, "Hjælpen kan ikke vises, når den udføres som et program. Der henvises til filen {0}'', hvis du vil have hjælp." },
					{ ClosingConnection_Msg, "Afbryder forbindelsen til serveren ''{0}''. Vent..." },
					{ UseFieldsTab_Msg, "Brug skillebladet Kolonner til at vælge de kolonner, der skal inkluderes i sorteringen." },
					{ SelectOneTable_Msg, "Du skal vælge mindst en tabel på skillebladet Tabeller, inden du kan fortsætte." },
					{ AlreadyConnected_Msg, "Du har allerede forbindelse til serveren ''{0}'' - du kan kun have forbindelse til en database ad gangen." },
					{ Disconnect_Msg, "Klik på Afbryd forbindelse for at afbryde forbindelsen til serveren ''{0}''." },
					{ OneMomentPlease_Msg, "Vent..." },
					{ Close_Button, "Luk" },
					{ SaveResults_Title, "Gem SQL-resultater" },
					{ Refresh_Button, "Opfrisk" },
					{ DatabaseURL_Label, "Database-URL:" },
					{ URL_Text, "URL" },
					{ host_Text, "vært" },
					{ port_Text, "port" },
					{ database_Text, "database" },
					{ leftBracket_Char, "[" },
					{ rightBracket_Char, "]" },
					{ ShowAllSchemas_Button, "Vis alt" },
					{ SpecifyVariableValues_Title, "Angiv {0} værdi(er)" },
					{ SpecifyVariableValues_Label, "Angiv {0} værdi(er), der skal bruges" },
					{ SchemasPanel_Title, "Vælg de skemaer, du vil have vist." },
					{ SchemasAvailable_Label, "Tilgængelige skemaer:" },
					{ SchemasSelected_Label, "Valgte skemaer:" },
					{ Name_Text, "Navn" },
					{ Variable_Text, "Variabel" },
					{ Parameter_Text, "Parameter" },
				    { Disable_JIT, "Deaktivér JIT-compileren, og start browseren igen." },
					{ Clear_CLASSPATH, "Nulstil systemvariablen CLASSPATH til NULL." },
					{ is_exactlyEqualTo_Text, "er præcis lig med" },
					{ is_notEqualTo_Text, "er forskellig fra" },
					{ is_after_Text, "er efter" },
					{ is_afterEqualTo_Text, "er efter eller lig med" },
					{ is_before_Text, "er før" },
					{ is_beforeEqualTo_Text, "er før eller lig med" },
					{ is_between_Text, "er mellem" },
					{ contain_theCharacters_Text, "indeholder tegn(ene)" },
					{ start_withTheCharacters_Text, "starter med tegn(ene)" },
					{ end_withTheCharacters_Text, "slutter med tegn(ene)" },
					{ is_blank_Text, "er tom" },
					{ is_notBlank_Text, "ikke er tom" },
					{ is_greaterThan_Text, "er større end (>)" },
					{ is_greaterEqualTo_Text, "er større end eller lig med (>=)" },
					{ is_lessThan_Text, "er mindre end (<)" },
					{ is_lessEqualTo_Text, "er mindre end eller lig med (<=)" },
					{ is_onDates_Text, "er på dato(erne)" },
					{ is_notOnDate_Text, "ikke er på datoen" },
					{ is_afterDates_Text, "er efter dato(erne)" },
					{ is_onAfterDates_Text, "er på eller efter dato(erne)" },
					{ is_beforeDates_Text, "er før dato(erne)" },
					{ is_onBeforeDates_Text, "er på eller før dato(erne)" },
					{ is_equalMonth_Text, "er lig med måneden" },
					{ is_equalDay_Text, "er lig med dagen" },
					{ is_equalYear_Text, "er lig med året" },
					{ is_atTimes_Text, "er på klokkeslæt(tene)" },
					{ is_notAtTime_Text, "ikke er på klokkeslættet" },
					{ is_atLaterTime_Text, "er på et senere klokkeslæt end" },
					{ is_atSameLaterTime_Text, "er på samme klokkeslæt som eller senere end" },
					{ is_atEarlierTime_Text, "er på et tidligere klokkeslæt end" },
					{ is_atSameEarlierTime_Text, "er på samme klokkeslæt som eller tidligere end" },
					{ are_exactlyEqualTo_Text, "er præcis lig med" },
					{ are_notEqualTo_Text, "er forskellig fra" },
					{ are_after_Text, "er efter" },
					{ are_afterEqualTo_Text, "er efter eller lig med" },
					{ are_before_Text, "er før" },
					{ are_beforeEqualTo_Text, "er før eller lig med" },
					{ are_between_Text, "er mellem" },
					{ are_blank_Text, "er tomme" },
					{ are_notBlank_Text, "ikke er tomme" },
					{ are_greaterThan_Text, "er større end (>)" },
					{ are_greaterEqualTo_Text, "er større end eller lig med (>=)" },
					{ are_lessThan_Text, "er mindre end (<)" },
					{ are_lessEqualTo_Text, "er mindre end eller lig med (<=)" },
					{ are_onDates_Text, "er på dato(erne)" },
					{ are_notOnDate_Text, "ikke er på datoen" },
					{ are_afterDates_Text, "er efter dato(erne)" },
					{ are_onAfterDates_Text, "er på eller efter dato(erne)" },
					{ are_beforeDates_Text, "er før dato(erne)" },
					{ are_onBeforeDates_Text, "er på eller før dato(erne)" },
					{ are_equalMonth_Text, "er lig med måneden" },
					{ are_equalDay_Text, "er lig med dagen" },
					{ are_equalYear_Text, "er lig med året" },
					{ are_atTimes_Text, "er på klokkeslæt(tene)" },
					{ are_notAtTime_Text, "ikke er på klokkeslættet" },
					{ are_atLaterTime_Text, "er på et senere klokkeslæt end" },
					{ are_atSameLaterTime_Text, "er på samme klokkeslæt som eller senere end" },
					{ are_atEarlierTime_Text, "er på et tidligere klokkeslæt end" },
					{ are_atSameEarlierTime_Text, "er på samme klokkeslæt som eller tidligere end" },
					{ contains_theCharacters_Text, "indeholder tegn(ene)" },
					{ starts_withTheCharacters_Text, "starter med tegn(ene)" },
					{ ends_withTheCharacters_Text, "slutter med tegn(ene)" },
					};
		}
		// Returns the cached array itself, not a copy, so a change made to it by a caller would
		// also appear in every later call.
		return contents;
	}

	// Returns the class with the given name
	static Class classForName(String classname) {
		// Loads the named class through Class.forName, which initializes it.
		try {
			// On success, getText reads only the name of the returned class.
			return Class.forName(classname);
		} catch (ClassNotFoundException ex) {
			// Rethrows a missing class as NoClassDefFoundError and keeps only the original
			// message, which lets the caller skip handling a checked exception.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
