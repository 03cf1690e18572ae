/*
 * Maps short string keys, held in public static fields, to Czech display text, and lets callers
 * fetch that text by key. getText loads a ResourceBundle under the base SQLAssistStrings name for
 * the default locale the first time it runs. It keeps both the resolved base class and the bundle
 * in static fields, then returns the stored pattern for a key, or null. ResourceBundle calls
 * getContents when it needs this class's entries; the method builds the key-to-text table once
 * from the current key field values and shares it across instances. loadClass serves getText by
 * turning a missing class into an unchecked error. For example, getText(Product_Title) asks the
 * bundle for "s5", and the result is this class's row only when the loaded bundle is the Czech
 * one.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Czech resource bundle for the SQL Assist strings. The "_cs" suffix lets ResourceBundle.getBundle
 * pick this class over the base SQLAssistStrings bundle when the requested locale is Czech. The
 * key constants below pair with the rows in getContents.
 */
public class SQLAssistStrings_cs extends ListResourceBundle 
{

	//
	// Public string constants used as keys for the appropriate text
	//
	public      static String  JDBCDRIVERS						= "s2";
	/**
	 * Each constant holds a short lookup key of the form "s" plus a number, not the display text.
	 * Every key must appear exactly once as the first element of a row in getContents, or lookups
	 * for it find no Czech entry here.
	 */
	public      static String  sortAZ_Text						= "s3";
	/**
	 * Pairs with sortAZ_Text. Both rows map to short arrow labels made only of letters,
	 * parentheses, a hyphen and a greater-than sign. Neither value contains braces or apostrophes,
	 * so passing either through MessageFormat returns it unchanged, and a caller can use the raw
	 * getText result directly.
	 */
	public      static String  sortZA_Text						= "s4";
	/**
	 * These fields are public, static and not final, so code that reassigns one changes which key
	 * later lookups use. Because getContents builds its table from the field values, a
	 * reassignment also changes the table if it happens before the first build.
	 */
	public		static String  Product_Title					= "s5";
	/**
	 * Its Czech pattern ends in the placeholder {0}, with no apostrophes around it. For example,
	 * MessageFormat.format(getText(Exception_Title), "SQLException") replaces {0} with
	 * SQLException and keeps the word and space before it. Exception_Label maps to text with no
	 * placeholder, so it needs no formatting.
	 */
	public		static String  Exception_Title					= "s6";
	/**
	 * Many _Label rows store their trailing colon inside the value itself, as this one does. A
	 * caller that appends its own colon to such a result shows two.
	 */
	public      static String  SelectedDatabaseTables_Label		= "s7";
	public      static String  Fields_Label						= "s8";
	public      static String  Description_Label				= "s9";
	public      static String  Exception_Label					= "s10";
	/**
	 * These four _Char keys map to single symbols or a run of three periods rather than words.
	 * They are looked up like any other entry, so editing, for example, the Required_Char row
	 * changes only what this bundle returns for s12; nothing else in this class reads that row.
	 */
	public      static String  Ampersand_Char					= "s11";
	public      static String  Required_Char					= "s12";
	public      static String  Equals_Char						= "s13";
	public      static String  Periods_Char						= "s14";
	/**
	 * Button rows carry their own arrows and ellipses inside the stored value, such as the ">>"
	 * after the Add text and the "..." on buttons that open dialogs. getText returns them exactly
	 * as stored and adds nothing. Back_Button and Undo_Button hold different values, because only
	 * the Back row begins with "< ".
	 */
	public		static String  Add_Button						= "s15";
	public		static String  Remove_Button					= "s16";
	public		static String  Help_Button						= "s17";
	public		static String   ViewSchema_Button				= "s18";
	public		static String  FilterTables_Button				= "s19";
	public		static String  Back_Button						= "s20";
	public		static String  Next_Button						= "s21";
	public		static String  SaveSQL_Button					= "s22";
	public		static String  SaveResults_Button				= "s23";
	public		static String  CopyToClipboard_Button			= "s24";
	public		static String  Undo_Button						= "s25";
	/**
	 * Finish_Button and Finish_Text hold different keys, s26 and s227, whose rows contain the same
	 * Czech text. Each lookup reads only its own row, so editing one leaves the other unchanged.
	 * Join_Button and Join_Text, s172 and s228, behave the same way.
	 */
	public		static String  Finish_Button					= "s26";
	public		static String  OK_Button						= "s27";
	public		static String  Cancel_Button					= "s28";
	public		static String  UseDefaults_Button				= "s29";
	public      static String  Up_Button						= "s30";
	public      static String  Down_Button						= "s31";
	public      static String  RunSQL_Button					= "s32";
	public      static String  SelectAll_Button					= "s33";
	public      static String  UnselectAll_Button				= "s34";
	/**
	 * Maps to a pattern with ''{0}'' followed by a comma. MessageFormat.format(pattern,
	 * "EMPLOYEE") yields the Czech words, then EMPLOYEE between single apostrophes, then the
	 * comma. Shown without formatting, the raw getText result still contains the doubled
	 * apostrophes and the literal {0}.
	 */
	public      static String  InTable_Text						= "s35";
	public      static String  Set_Text							= "s36";
	public      static String  Field_Text						= "s37";
	public      static String  Type_Text						= "s38";
	public      static String  Value_Text						= "s39";
	public      static String  Character_Text					= "s40";
	public      static String  Binary_Text						= "s41";
	public      static String  Decimal_Text						= "s42";
	public      static String  Integer_Text						= "s43";
	public      static String  FindFewer_Text					= "s44";
	public      static String  FindMore_Text					= "s45";
	/**
	 * AND_Text and OR_Text hold the literal words AND and OR, which also appear in parentheses
	 * inside the FindFewer_Text and FindMore_Text values. The lowercase-named and_Text and or_Text
	 * are separate keys, s62 and s61, that hold Czech words. Java field names are case-sensitive,
	 * so each pair names two distinct entries.
	 */
	public      static String  AND_Text							= "s46";
	public      static String  OR_Text							= "s47";
	public      static String  Operator_Label					= "s48";
	public		static String  Values_Label						= "s49";
	public		static String  Lookup_Button					= "s50";
	public		static String  Clear_Button						= "s51";
	public		static String  FindAnother_Button				= "s52";
	public		static String  DeleteCondition_Button			= "s53";
	/**
	 * When the argument for {0} is a Number, MessageFormat formats it with the default locale's
	 * number format. So 3 becomes "3", while a large value such as 1200 may gain a grouping
	 * separator. A String argument is inserted as given.
	 */
	public		static String  Condition_nn_Text				= "s54";
	public		static String  Condition1_Label					= "s55";
	public		static String  Condition2_Label					= "s56";
	/**
	 * The fragments from here through atSameEarlierTime_Text contain no placeholders and no
	 * apostrophes, so the raw getText result is already the final text. None of these values
	 * begins or ends with a space, so any spacing between fragments joined together must come from
	 * the code that joins them.
	 */
	public		static String  updateAllRows_Text				= "s57";
	public		static String  deleteAllRows_Text				= "s58";
	public		static String  findAllRows_Text					= "s59";
	public		static String  that_Text						= "s60";
	public		static String  or_Text							= "s61";
	public		static String  and_Text							= "s62";
	public		static String  are_Text							= "s63";
	public		static String  is_Text							= "s64";
	/**
	 * contain_Text, start_Text and end_Text hold single verbs. The combined keys
	 * contain_theCharacters_Text and contains_theCharacters_Text, s276 and s328, and their start
	 * and end counterparts, have rows of their own with separate wording. Editing a single-verb
	 * row therefore changes none of the combined rows.
	 */
	public		static String  contain_Text						= "s65";	
	public		static String  start_Text						= "s66";
	public		static String  end_Text							= "s67";	
	public		static String  exactlyEqualTo_Text				= "s68";
	public		static String  notEqualTo_Text					= "s69";
	public		static String  after_Text						= "s70";
	public		static String  afterEqualTo_Text				= "s71";
	public		static String  before_Text						= "s72";
	public		static String  beforeEqualTo_Text				= "s73";
	public		static String  between_Text						= "s74";
	/**
	 * theCharacters_Text and withTheCharacters_Text are different keys, s75 and s76, but their
	 * rows hold the same Czech word. A lookup for either returns equal strings, and each row can
	 * be edited without affecting the other.
	 */
	public		static String  theCharacters_Text				= "s75";	
	public		static String  withTheCharacters_Text			= "s76";
	public		static String  blank_Text						= "s77";
	public		static String  notBlank_Text					= "s78";
	/**
	 * The comparison rows end with the matching SQL operator in parentheses, such as (>) or (<=).
	 * Those characters have no special meaning to MessageFormat, so the operator survives
	 * formatting unchanged.
	 */
	public		static String  greaterThan_Text					= "s79";
	public		static String  greaterEqualTo_Text				= "s80";
	public		static String  lessThan_Text					= "s81";
	public		static String  lessEqualTo_Text					= "s82";
	/**
	 * The date and time keys from here through atSameEarlierTime_Text have is_ keys with the same
	 * suffix 202 numbers higher and are_ keys 230 numbers higher, in the same order. For example,
	 * onDates_Text is s83, is_onDates_Text is s285 and are_onDates_Text is s313, and each holds
	 * its own text.
	 */
	public		static String  onDates_Text						= "s83";
	public		static String  notOnDate_Text					= "s84";
	public		static String  afterDates_Text					= "s85";
	public		static String  onAfterDates_Text				= "s86";
	public		static String  beforeDates_Text					= "s87";
	public		static String  onBeforeDates_Text				= "s88";
	public		static String  equalMonth_Text					= "s89";
	public		static String  equalDay_Text					= "s90";
	public		static String  equalYear_Text					= "s91";
	public		static String  atTimes_Text						= "s92";
	public		static String  notAtTime_Text					= "s93";
	public		static String  atLaterTime_Text					= "s94";
	public		static String  atSameLaterTime_Text				= "s95";
	public		static String  atEarlierTime_Text				= "s96";
	public		static String  atSameEarlierTime_Text			= "s97";
	/**
	 * Wraps {0} in doubled apostrophes. Formatting with the argument "CITY" yields the Czech title
	 * with CITY shown between single apostrophes. Passing no argument leaves "{0}" in the output,
	 * because MessageFormat keeps a placeholder it has no argument for.
	 */
	public      static String  ValueLookup_Title				= "s98";
	public      static String  UseValue_Button					= "s99";
	public      static String  UseValues_Button					= "s100";
	public      static String  FindNow_Button					= "s101";
	public      static String  All_Text							= "s102";
	public      static String  CaseSensitive_Text				= "s103";
	public      static String  SearchFor_Label					= "s104";
	public      static String  MaximumHits_Label				= "s105";
	public      static String  AvailableValues_Label			= "s106";
	/**
	 * The click messages spell out the button label inside their own text rather than inserting
	 * the button's entry. This row contains the same words as the FindNow_Button row, so changing
	 * that button's text does not update this message, and the two must be kept in step by hand.
	 */
	public      static String  ClickFindNow_Msg					= "s107";
	/**
	 * MaxValuesSelected_Msg, MaxLimitReached_Msg and SearchComplete_Msg each take one argument in
	 * {0}, with no apostrophes around it. For example, formatting SearchComplete_Msg with the
	 * Integer 12 places "12" after the colon at the end of the sentence.
	 */
	public      static String  MaxValuesSelected_Msg			= "s108";
	public      static String  ClickUseValue_Msg				= "s109";
	public      static String  ClickUseValues_Msg				= "s110";
	/**
	 * The pattern places {1} before {0}, so the order of the arguments differs from where they
	 * appear. MessageFormat.format(pattern, "COL1", "abc") shows abc first, then COL1, each
	 * between single apostrophes. Swapping the arguments swaps which value is searched for and
	 * where.
	 */
	public      static String  SearchFor_Msg					= "s111";
	public      static String  Searching_Msg					= "s112";
	public      static String  NoFieldsFound_Msg				= "s113";
	public      static String  MaxLimitReached_Msg				= "s114";
	public      static String  SearchComplete_Msg				= "s115";
	/**
	 * VariableNew_Title, VariableExisting_Title and Variable_Label each take a single argument in
	 * {0}. The lowercase variable_Text and parameter_Text, s119 and s120, and the capitalized
	 * Variable_Text and Parameter_Text, s265 and s266, are four separate keys with separate rows.
	 */
	public      static String  Parameter_Button					= "s116";
	public      static String  Variable_Button					= "s117";
	public      static String  Reset_Button						= "s118";
	public      static String  variable_Text					= "s119";
	public      static String  parameter_Text					= "s120";
	public      static String  VariableNew_Title				= "s121";
	public      static String  VariableExisting_Title			= "s122";
	public      static String  Variable_Label					= "s123";
	public      static String  FieldsPanel_Title				= "s124";
	public      static String  FieldsPlaceView_Label			= "s125";
	public      static String  SortPanel_Title					= "s126";
	public      static String  SortOrder_Label					= "s127";
	public      static String  Ascending_Text					= "s128";
	public      static String  Descending_Text					= "s129";
	public      static String  FieldsToSortOn_Label				= "s130";
	public      static String  InsertPanel_Title				= "s131";
	public      static String  UpdatePanel_Title				= "s132";
	public      static String  InsertFields_Label				= "s133";
	public      static String  UpdateFields_Label				= "s134";
	public      static String  InsertType_Text					= "s135";
	public      static String  UpdateType_Text					= "s136";
	/**
	 * Takes one argument, shown between single apostrophes because the pattern writes ''{0}''.
	 * Formatting with "SALARY" places SALARY in quotes inside the sentence; the rest of the text
	 * has no other placeholder.
	 */
	public      static String  InvalidKeyInField_Msg			= "s137";
	/**
	 * Takes two arguments. For format(pattern, "NAME", 30), NAME appears between single
	 * apostrophes in place of ''{0}'', and 30 replaces {1} without quotes. A Number passed for {1}
	 * is formatted with the default locale, so 1000 may show a grouping separator.
	 */
	public      static String  InvalidLengthForField_Msg		= "s138";
	public      static String  SQLPanelEdit_Title				= "s139";
	public      static String  SQLPanel_Title					= "s140";
	public      static String  SQLStatement_Label				= "s141";
	public      static String  SQL_Text							= "s142";
	public      static String  InvalidSQL_Msg					= "s143";
	public      static String  RunningQuery_Msg					= "s144";
	public      static String  QueryResults_Text				= "s145";
	public      static String  QuerySuccessful_Text				= "s146";
	public      static String  QueryFailed_Text					= "s147";
	public      static String  Warning_Title					= "s148";
	public      static String  Warning_Label					= "s149";
	/**
	 * The stored value is one long sentence group with no line-break characters. Any wrapping on
	 * screen comes from the component that shows it, not from this row.
	 */
	public      static String  Warning_Msg						= "s150";
	public      static String  ResultSetDialog_Title			= "s151";
	/**
	 * The three row-count messages each take one argument in {0} at the end of the text.
	 * Formatting nnRowsDeleted_Msg with the Integer 0 yields the Czech label followed by "0".
	 */
	public      static String  nnRowsUpdated_Msg				= "s152";
	public      static String  nnRowsInserted_Msg				= "s153";
	public      static String  nnRowsDeleted_Msg				= "s154";
	public      static String  TablesPanelType_Title			= "s155";
	public      static String  TablesPanel_Title				= "s156";
	public      static String  Select_Text						= "s157";
	public      static String  SelectUnique_Text				= "s158";
	public      static String  Insert_Text						= "s159";
	public      static String  Update_Text						= "s160";
	public      static String  StatementType_Label				= "s161";
	public      static String  Delete_Text						= "s162";
	public      static String  TableName_Text					= "s163";
	public      static String  Remarks_Text						= "s164";
	public      static String  RetrievingTableDetails_Msg		= "s165";
	public      static String  SCHEMA_Text						= "s166";
	public      static String  OnlyOneTable_Msg					= "s167";
	public      static String  SelectTable_Label				= "s168";
	public      static String  SelectTables_Label				= "s169";
	public      static String  JoinPanel_Title					= "s170";
	public      static String  Alias_Button						= "s171";
	public      static String  Join_Button						= "s172";
	public      static String  Unjoin_Button					= "s173";
	public      static String  Options_Button					= "s174";
	/**
	 * Takes four arguments in the order {0}: {1}, {2}({3}). For example, format(pattern, 2,
	 * "NAME", "CHAR", 10) yields the Czech word for column followed by "2: NAME, CHAR(10)". The
	 * colon, comma, space and parentheses all come from the pattern.
	 */
	public      static String  Field_nn_Label					= "s175";
	/**
	 * Joined_Msg and Unjoined_Msg both take two table names, {0} and {1}, each shown between
	 * single apostrophes. Formatting with "A" and "B" places A before B, so the arguments must
	 * follow that order.
	 */
	public      static String  Joined_Msg						= "s176";
	public      static String  Unjoined_Msg						= "s177";
	public      static String  SelectedJoin_Msg					= "s178";
	/**
	 * Takes three arguments: the two table names in {0} and {1}, and a join type name in {2}, all
	 * quoted by doubled apostrophes. A missing third argument leaves the literal {2} in the
	 * formatted text.
	 */
	public      static String  ChangedOuterJoins_Msg			= "s179";
	public      static String  CannotJoinTwoFields_Msg			= "s180";
	public      static String  CannotJoinDifferentFieldTypes_Msg = "s181";
	public      static String  ClickJoin_Msg					= "s182";
	public      static String  none_Text						= "s183";
	/**
	 * The lowercase-named innerjoin_Text, leftouterjoin_Text and rightouterjoin_Text, s184 to
	 * s186, hold full sentences with two quoted placeholders. The capitalized InnerJoin_Text,
	 * LeftOuterJoin_Text and RightOuterJoin_Text, s187 to s189, hold short names with no
	 * placeholder. Both left and right sentences put {0} before {1}.
	 */
	public      static String  innerjoin_Text					= "s184";
	public      static String  leftouterjoin_Text				= "s185";
	public      static String  rightouterjoin_Text				= "s186";
	public      static String  LeftOuterJoin_Text				= "s187";
	public      static String  RightOuterJoin_Text				= "s188";
	public      static String  InnerJoin_Text					= "s189";
	public      static String  FullOuterJoin_Text				= "s190";
	/**
	 * InnerJoinDesc_Text has no placeholders. OuterJoinDesc_Text takes three: {0} before the
	 * colon, unquoted, then {1} and {2} as quoted table names. For example, format(pattern, "X",
	 * "T1", "T2") places X first, then T1, then T2.
	 */
	public      static String  InnerJoinDesc_Text				= "s191";
	public      static String  OuterJoinDesc_Text				= "s192";
	public      static String  JoinOptionsDialog_Title			= "s193";
	/**
	 * One_Label, Two_Label and Three_Label hold a digit and a colon. They contain nothing
	 * MessageFormat would change, so they can be used raw.
	 */
	public      static String  One_Label						= "s194";
	public      static String  Two_Label						= "s195";
	public      static String  Three_Label						= "s196";
	public      static String  ChooseTypeOfJoin_Label			= "s197";
	public      static String  ConnectToADatabase_Text			= "s198";
	public      static String  Server_Label						= "s199";
	public      static String  Login_Label						= "s200";
	public      static String  Password_Label					= "s201";
	public      static String  Driver_Label						= "s202";
	public      static String  OtherDriver_Label				= "s203";
	public      static String  Other_Text						= "s204";
	public      static String  Connect_Button					= "s205";
	public      static String  Disconnect_Button				= "s206";
	/**
	 * ConnectingTo_Msg, ConnectionSuccessful_Msg, ClosingConnection_Msg, AlreadyConnected_Msg and
	 * Disconnect_Msg each take one server or database name in ''{0}''. Without formatting, the
	 * doubled apostrophes and the literal {0} show as stored.
	 */
	public      static String  ConnectingTo_Msg					= "s207";
	public      static String  RetrievingDatabaseDetails_Msg	= "s208";
	public      static String  NoTables_Msg						= "s209";
	public      static String  NoColumns_Msg					= "s210";
	public      static String  ConnectionSuccessful_Msg			= "s211";
	public      static String  RetrievingSchemaDetails_Msg		= "s212";
	public      static String  RetrievingSchemas_Msg			= "s213";
	public      static String  EnterInfo_Msg					= "s214";
	public      static String  SchemaDialog_Title				= "s215";
	public      static String  EnterSchema_Label				= "s216";
	public      static String  TableNamePatternDialog_Title		= "s217";
	public      static String  EnterTableNamePattern_Label		= "s218";
	public      static String  NoteTableNamePattern_Label		= "s219";
	public      static String  TableType_Label					= "s220";
	public      static String  DataTypeMappingPanel_Title		= "s221";
	public      static String  DataTypeMappingPanel_Label		= "s222";
	public      static String  CurrentDataType_Text				= "s223";
	public      static String  NewDataType_Text					= "s224";
	public      static String  Welcome_Text						= "s225";
	public      static String  Logon_Text						= "s226";
	public      static String  Finish_Text						= "s227";
	public      static String  Join_Text						= "s228";
	public      static String  Fields_Text						= "s229";
	public      static String  Sort_Text						= "s230";
	public      static String  Tables_Text						= "s231";
	public      static String  Condition_Text					= "s232";
	public      static String  Mapping_Text						= "s233";
	public      static String  SaveStatement_Title				= "s234";
	/**
	 * Contains {0} and several \n escapes. In Java source, \n is a single newline character in the
	 * string, and MessageFormat passes newlines through. The value ends in a run of " \n" pairs
	 * that remain part of the returned text.
	 */
	public      static String  Welcome_Msg						= "s235";
	public      static String  Finish_Msg						= "s236";
	public      static String  FinishNoConnection_Msg			= "s237";
	public      static String  FinishNoTables_Msg				= "s238";
	/**
	 * The apostrophes around the Back label here are single, not doubled. Shown raw they appear as
	 * written, but through MessageFormat a single apostrophe starts quoted text and is removed, so
	 * the label would appear without them.
	 */
	public      static String  FinishInvalidSQL_Msg				= "s239";
	public      static String  LoadingHelp_Msg					= "s240";
	public      static String  ApplicationNoHelp_Msg			= "s241";
	public      static String  ClosingConnection_Msg			= "s242";
	public      static String  UseFieldsTab_Msg					= "s243";
	public      static String  SelectOneTable_Msg				= "s244";
	public      static String  AlreadyConnected_Msg				= "s245";
	public      static String  Disconnect_Msg					= "s246";
	public      static String  OneMomentPlease_Msg				= "s247";
	public      static String  Close_Button						= "s248";
	public      static String  SaveResults_Title				= "s249";
	public      static String  Refresh_Button					= "s250";
	public		static String  DatabaseURL_Label				= "s251";
	public		static String  URL_Text							= "s252";
	public		static String  host_Text						= "s253";
	public		static String  port_Text						= "s254";
	public		static String  database_Text					= "s255";
	/**
	 * The square brackets are stored as entries like any other text. Only braces and apostrophes
	 * are special to MessageFormat, so brackets pass through formatting unchanged.
	 */
	public		static String  leftBracket_Char					= "s256";
	public		static String  rightBracket_Char				= "s257";		
	public		static String ShowAllSchemas_Button				= "s258";
	public		static String SpecifyVariableValues_Title		= "s259";
	public		static String SpecifyVariableValues_Label		= "s260";
	public		static String SchemasPanel_Title				= "s261";
	public		static String SchemasAvailable_Label			= "s262";
	public		static String SchemasSelected_Label				= "s263";
	public		static String Name_Text							= "s264";
	public		static String Variable_Text						= "s265";
	public		static String Parameter_Text					= "s266";
	/**
	 * Disable_JIT and Clear_CLASSPATH map to plain instruction sentences with no placeholders or
	 * apostrophes, so the raw getText result is final text.
	 */
	public		static String Disable_JIT						= "s267";
	public		static String Clear_CLASSPATH					= "s268";
	/**
	 * is_exactlyEqualTo_Text, s269, holds the same Czech text as exactlyEqualTo_Text, s68. They
	 * are still separate rows, so changing one leaves the other as it was.
	 */
	public static String is_exactlyEqualTo_Text			= "s269";
	public static String is_notEqualTo_Text				= "s270";
	public static String is_after_Text					= "s271";
	public static String is_afterEqualTo_Text			= "s272";
	public static String is_before_Text					= "s273";
	public static String is_beforeEqualTo_Text			= "s274";
	public static String is_between_Text				= "s275";
	/**
	 * contain_theCharacters_Text, s276, and contains_theCharacters_Text, s328, map to different
	 * wording. The same holds for the start and end pairs, s277 with s329 and s278 with s330, so a
	 * caller must choose the constant whose text it needs.
	 */
	public static String contain_theCharacters_Text		= "s276";
	public static String start_withTheCharacters_Text	= "s277";
	public static String end_withTheCharacters_Text		= "s278";
	public static String is_blank_Text					= "s279";
	public static String is_notBlank_Text				= "s280";
	public static String is_greaterThan_Text			= "s281";
	public static String is_greaterEqualTo_Text			= "s282";
	public static String is_lessThan_Text				= "s283";
	public static String is_lessEqualTo_Text			= "s284";
	public static String is_onDates_Text				= "s285";
	public static String is_notOnDate_Text				= "s286";
	public static String is_afterDates_Text				= "s287";
	public static String is_onAfterDates_Text			= "s288";
	public static String is_beforeDates_Text			= "s289";
	public static String is_onBeforeDates_Text			= "s290";
	public static String is_equalMonth_Text				= "s291";
	public static String is_equalDay_Text				= "s292";
	public static String is_equalYear_Text				= "s293";
	public static String is_atTimes_Text				= "s294";
	public static String is_notAtTime_Text				= "s295";
	public static String is_atLaterTime_Text			= "s296";
	public static String is_atSameLaterTime_Text		= "s297";
	public static String is_atEarlierTime_Text			= "s298";
	public static String is_atSameEarlierTime_Text		= "s299";
	/**
	 * The are_ keys run from s300 to s327. Their rows hold separate wording from the matching is_
	 * rows; for example, are_between_Text and is_between_Text return different strings.
	 */
	public static String are_exactlyEqualTo_Text		= "s300";
	public static String are_notEqualTo_Text			= "s301";
	public static String are_after_Text					= "s302";
	public static String are_afterEqualTo_Text			= "s303";
	public static String are_before_Text				= "s304";
	public static String are_beforeEqualTo_Text			= "s305";
	public static String are_between_Text				= "s306";
	public static String are_blank_Text					= "s307";
	public static String are_notBlank_Text				= "s308";
	public static String are_greaterThan_Text			= "s309";
	public static String are_greaterEqualTo_Text		= "s310";
	public static String are_lessThan_Text				= "s311";
	public static String are_lessEqualTo_Text			= "s312";
	public static String are_onDates_Text				= "s313";
	public static String are_notOnDate_Text				= "s314";
	public static String are_afterDates_Text			= "s315";
	public static String are_onAfterDates_Text			= "s316";
	public static String are_beforeDates_Text			= "s317";
	public static String are_onBeforeDates_Text			= "s318";
	public static String are_equalMonth_Text			= "s319";
	public static String are_equalDay_Text				= "s320";
	public static String are_equalYear_Text				= "s321";
	public static String are_atTimes_Text				= "s322";
	public static String are_notAtTime_Text				= "s323";
	public static String are_atLaterTime_Text			= "s324";
	public static String are_atSameLaterTime_Text		= "s325";
	public static String are_atEarlierTime_Text			= "s326";
	public static String are_atSameEarlierTime_Text		= "s327";
	public static String contains_theCharacters_Text	= "s328";
	public static String starts_withTheCharacters_Text	= "s329";
	/**
	 * As the highest key, it marks where new keys continue. Adding a key needs both a new field
	 * and a new row in getContents. Row order does not affect lookups, because ListResourceBundle
	 * reads the rows into a keyed table.
	 */
	public static String ends_withTheCharacters_Text	= "s330";

	//
	// Cached bundle, contents and base bundle class
	//
	protected static ResourceBundle bundle = null;
	/**
	 * The table is built once and kept in this static field. All instances of this class share it,
	 * so a change to it is seen by every instance.
	 */
	static Object[][] contents = null;
	/**
	 * Caches the base bundle class after the first successful load, so loadClass runs only while
	 * this field is still null.
	 */
	static Class cachedSQLAssistStringsClass;

	//------------------------------------------------------------------------------------------------
	//
	// <p>Use getText to return the String value of the String constants
	//
	public static String getText(String textID)
	{ 
		
		// Stays null when the key has no entry, so a null return means either the bundle could not
		// be loaded or the key was not found.
		String text = null;
	    
	    // The bundle is loaded lazily on the first call and then reused. The locale is read from
	    // Locale.getDefault() only at that first load, so a later change to the default locale
	    // does not reload it. Nothing here synchronizes access, so two threads calling at once may
	    // both load the bundle; the later assignment is the one kept.
	    if (bundle == null)
	    {
	    	// The base name comes from the loaded class's getName(), which yields
	    	// "com.ibm.sqlassist.common.SQLAssistStrings". ResourceBundle.getBundle then resolves
	    	// the locale variant from that base name; for a Czech default locale it resolves to
	    	// this class.
	    	try
	    	{
	    		// The class is resolved only while the cached field is null. The assignment inside
	    		// the conditional both stores and returns it, so later calls skip Class.forName.
	    		// If loadClass throws NoClassDefFoundError, that is an Error rather than an
	    		// Exception, so the catch below does not handle it and it propagates out of
	    		// getText.
	    		bundle = ResourceBundle.getBundle(	((cachedSQLAssistStringsClass == null) ? 
	    						(cachedSQLAssistStringsClass = loadClass("com.ibm.sqlassist.common.SQLAssistStrings")) : cachedSQLAssistStringsClass ).getName(), 
	    						Locale.getDefault());
	    	}	
	    	catch (Exception e)
	    	{
	    		// Failures from getBundle are caught here, including MissingResourceException when
	    		// no bundle matches. The stack trace goes to standard error.
	    		e.printStackTrace();
	    		// Returns null without setting the bundle, so the next call tries the load again
	    		// instead of caching the failure.
	    		return null;
	    	}
	    }
	    
	    // ResourceBundle.getString throws MissingResourceException for an unknown key and
	    // NullPointerException for a null key. Both are caught and discarded, leaving text null,
	    // so callers must handle a null result rather than an exception.
	    try
	    {
	    	// The lookup goes through the normal bundle parent chain. A key missing from the
	    	// locale bundle can still be found in a parent bundle, such as the base
	    	// SQLAssistStrings bundle.
	    	text = bundle.getString(textID);
	    }
	    catch (Exception e) {}

	    // Returns the raw stored pattern. Placeholders such as {0}, and doubled apostrophes such
	    // as ''{0}'', stay unexpanded until a caller formats the pattern with MessageFormat.
	    // MessageFormat turns each '' into a single apostrophe and replaces {0}, {1} and so on
	    // with its arguments.
	    return (text);
	    
	}

	//
	// Returns all the strings in Czech
	//
    public Object[][] getContents()
    {
    	
    	// ListResourceBundle calls getContents when it first needs its lookup table. The array is
    	// built only on the first call and returned again afterward, so the field values of the
    	// key constants at the time of that first build are the ones in the table. Nothing here
    	// synchronizes access, so concurrent first calls may each build an array; the last
    	// assignment wins.
    	if (contents == null)
    	{   	   	    	    
    	    // Each row has two elements, a key and its value, and every value here is a String. A
    	    // non-String value would make ResourceBundle.getString throw ClassCastException, which
    	    // getText catches and turns into null. ListResourceBundle rejects a null key or value,
    	    // so setting a key field to null before this first build makes loading fail. The first
    	    // row maps JDBCDRIVERS to a value written as a name, an equals sign, a class name and
    	    // a trailing semicolon.
    	    contents = new Object[][]
    	    {
    	    	     	
    	     {JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},
    	     {sortAZ_Text, "(a->z)"},
    	     {sortZA_Text, "(z->a)"},
    	     {Product_Title, "Asistent pro dotazy SQL"},
    	     {Exception_Title, "V\u00fdjimka {0}"},
    	     {SelectedDatabaseTables_Label, "Vybran\u00e9 tabulky:"},
    	     {Fields_Label, "Sloupce:"},
    	     {Description_Label, "Popis:"},
    	     {Exception_Label, "Vyskytla se n\u00e1sleduj\u00edc\u00ed v\u00fdjimka:"},
    	     {Ampersand_Char, "&"},
  			 {Required_Char, "+"},
  			 {Equals_Char, "="},
  			 {Periods_Char, "..."},
  			 {Add_Button, "P\u0159idat >>"},
  			 {Remove_Button, "<< Odebrat"},
  			 {Help_Button, "N\u00e1pov\u011bda"},
  			 {ViewSchema_Button, "Zobrazit sch\u00e9mata..."},
  			 {FilterTables_Button, "Filtrovat tabulky..."},
  			 {Back_Button, "< Zp\u011bt"},
  			 {Next_Button, "Dal\u0161\u00ed >"},			 
  			 {SaveSQL_Button, "Ulo\u017eit SQL..."},
  			 {SaveResults_Button, "Ulo\u017eit v\u00fdsledky..."},
  			 {CopyToClipboard_Button, "Kop\u00edrovat do schr\u00e1nky"},
  			 {Undo_Button, "Zp\u011bt"},
  			 {Finish_Button, "Dokon\u010dit"},
  			 {OK_Button, "OK"},
  			 {Cancel_Button, "Storno"},
  			 {UseDefaults_Button, "Pou\u017e\u00edt p\u0159edvolby"},
  			 {Up_Button, "P\u0159esunout nahoru"},
  			 {Down_Button, "P\u0159esunout dol\u016f"},
  			 {RunSQL_Button, "Spustit p\u0159\u00edkaz SQL..."},
  			 {SelectAll_Button, "Vybrat v\u0161e"},
  			 {UnselectAll_Button, "Zru\u0161it ozna\u010den\u00ed"},
  			 {InTable_Text, "V tabulce ''{0}'',"},
  			 {Set_Text, "SET"},
  			 {Field_Text, "Sloupec"},
  			 {Type_Text, "Typ"},
  			 {Value_Text, "Hodnota"},
  			 {Character_Text, "Znakov\u00e1"},
  			 {Binary_Text, "Bin\u00e1rn\u00ed"},
  			 {Decimal_Text, "Desetinn\u00e1"},
  			 {Integer_Text, "Cel\u00e9 \u010d\u00edslo"},
  			 {FindFewer_Text, "Naj\u00edt m\u00e9n\u011b \u0159\u00e1dk\u016f (AND)"},
  			 {FindMore_Text, "Naj\u00edt v\u00edce \u0159\u00e1dk\u016f (OR)"},
  			 {AND_Text, "AND"},
  			 {OR_Text, "OR"}, 
  			 {Operator_Label, "Oper\u00e1tor:"},
  			 {Values_Label, "Hodnoty:"},
  			 {Lookup_Button, "Hledat..."},
  			 {Clear_Button, "Smazat"},
  			 {FindAnother_Button, "Hledat v jin\u00e9m sloupci"},
  			 {DeleteCondition_Button, "Odstranit podm\u00ednku"},
  			 {Condition_nn_Text, "Podm\u00ednka {0}"},
  			 {Condition1_Label, "Vyberte sloupec a oper\u00e1tor a zadejte hodnoty, kter\u00e9 chcete naj\u00edt."},
  			 {Condition2_Label, "Vyberte v\u00edce nebo m\u00e9n\u011b \u0159\u00e1dk\u016f. Pot\u00e9 vyberte sloupec, oper\u00e1tor a hodnotu."},
  			 {updateAllRows_Text, "aktualizovat v\u0161echny \u0159\u00e1dky, u kter\u00fdch hodnota ve sloupci"},
  			 {deleteAllRows_Text, "odstranit v\u0161echny \u0159\u00e1dky, u kter\u00fdch hodnota ve sloupci"},
  			 {findAllRows_Text, "naj\u00edt v\u0161echny \u0159\u00e1dky ve sloupci"},
  			 {that_Text, "kde"},  			 
  			 {or_Text, "nebo"},
  			 {and_Text, "a"},
  			 {are_Text, "jsou"},
  			 {is_Text, "je"},
  			 {contain_Text, "obsahuje"},  			 
  			 {start_Text, "za\u010d\u00edn\u00e1"},
  			 {end_Text, "kon\u010d\u00ed"},  			 
  			 {exactlyEqualTo_Text, "rovn\u00e1 se"},
  			 {notEqualTo_Text, "nerovn\u00e1 se"},
  			 {after_Text, "za"},
  			 {afterEqualTo_Text, "za nebo rovno"},
  			 {before_Text, "p\u0159ed"},
  			 {beforeEqualTo_Text, "p\u0159ed nebo rovno"},
  			 {between_Text, "mezi"},
  			 {theCharacters_Text, "znaky"},  			 
  			 {withTheCharacters_Text, "znaky"},
  			 {blank_Text, "pr\u00e1zdn\u00e9"},
  			 {notBlank_Text, "nepr\u00e1zdn\u00e9"},
  			 {greaterThan_Text, "v\u011bt\u0161\u00ed ne\u017e (>)"},
  			 {greaterEqualTo_Text, "v\u011bt\u0161\u00ed nebo rovno (>=)"},
  			 {lessThan_Text, "men\u0161\u00ed ne\u017e (<)"},
  			 {lessEqualTo_Text, "men\u0161\u00ed nebo rovno (<=)"},
  			 {onDates_Text, "k dat\u016fm"},
  			 {notOnDate_Text, "mimo datum"},
  			 {afterDates_Text, "po datech"},
  			 {onAfterDates_Text, "k dat\u016fm nebo pozd\u011bji"},
  			 {beforeDates_Text, "p\u0159ed daty"},
  			 {onBeforeDates_Text, "k dat\u016fm nebo d\u0159\u00edve"},
  			 {equalMonth_Text, "v dan\u00e9m m\u011bs\u00edci"},
  			 {equalDay_Text, "v dan\u00e9m dni"},
  			 {equalYear_Text, "v dan\u00e9m roce"},
  			 {atTimes_Text, "v \u010dasech"},
  			 {notAtTime_Text, "mimo \u010das"},
  			 {atLaterTime_Text, "pozd\u011bji ne\u017e"},
  			 {atSameLaterTime_Text, "v dan\u00e9m \u010dase nebo pozd\u011bji"},
  			 {atEarlierTime_Text, "d\u0159\u00edve ne\u017e"},
  			 {atSameEarlierTime_Text, "v dan\u00e9m \u010dase nebo d\u0159\u00edve"},
  			
			 {ValueLookup_Title, "Vyhled\u00e1n\u00ed hodnoty ''{0}''"},
			 {UseValue_Button, "Pou\u017e\u00edt hodnotu"},
			 {UseValues_Button, "Pou\u017e\u00edt hodnoty"},
			 {FindNow_Button, "Hledat nyn\u00ed"},
			 {All_Text, "V\u0161e"},
			 {CaseSensitive_Text, "Rozli\u0161ovat velk\u00e1 a mal\u00e1 p\u00edsmena"},
			 {SearchFor_Label, "Vyhledat:"},
			 {MaximumHits_Label, "Maxim\u00e1ln\u00ed po\u010det nalezen\u00fdch polo\u017eek:"},
			 {AvailableValues_Label, "Dostupn\u00e9 hodnoty:"}, 
			 {ClickFindNow_Msg, "Chcete-li za\u010d\u00edt, klepn\u011bte na tla\u010d\u00edtko Hledat nyn\u00ed."},
			 {MaxValuesSelected_Msg, "Byl p\u0159ekro\u010den maxim\u00e1ln\u00ed po\u010det vybran\u00fdch hodnot. Bude pou\u017eito pouze prvn\u00edch {0} vybran\u00fdch hodnot."},
			 {ClickUseValue_Msg, "Chcete-li vlo\u017eit tuto hodnotu do podm\u00ednky, klepn\u011bte na tla\u010d\u00edtko Pou\u017e\u00edt hodnotu."},
  			 {ClickUseValues_Msg, "Chcete-li vlo\u017eit tyto hodnoty do podm\u00ednky, klepn\u011bte na tla\u010d\u00edtko Pou\u017e\u00edt hodnoty."},
  			 {SearchFor_Msg, "Hled\u00e1n\u00ed hodnoty ''{1}'' v ''{0}''"},
  			 {Searching_Msg, "Prob\u00edh\u00e1 hled\u00e1n\u00ed... \u010cekejte pros\u00edm..."},
  			 {NoFieldsFound_Msg, "Nebyly nalezeny \u017e\u00e1dn\u00e9 hodnoty obsahuj\u00edc\u00ed zadan\u00fd text."},
  			 {MaxLimitReached_Msg, "Byl dosa\u017een maxim\u00e1ln\u00ed limit hled\u00e1n\u00ed. Zobraz\u00ed se prvn\u00edch {0} hodnot."},
  			 {SearchComplete_Msg, "Hled\u00e1n\u00ed bylo dokon\u010deno. Po\u010det nalezen\u00fdch hodnot: {0}"},

  			 {Parameter_Button, "Parametr..."},
			 {Variable_Button, "Prom\u011bnn\u00e1..."},
			 {Reset_Button, "Reset"},
			 {variable_Text, "prom\u011bnn\u00e1"},
			 {parameter_Text, "parametr"},
			 {VariableNew_Title, "Vytvo\u0159it novou {0}"},
			 {VariableExisting_Title, "Upravit existuj\u00edc\u00ed {0}"},
			 {Variable_Label, "Zadejte jm\u00e9no prom\u011bnn\u00e9 {0}:"},
			 
			 {FieldsPanel_Title, "Vyberte sloupce, kter\u00e9 chcete zahrnout."},
			 {FieldsPlaceView_Label, "Sloupce k zahrnut\u00ed:"},
			 
			 {SortPanel_Title, "Vyberte po\u017eadovan\u00fd zp\u016fsob \u0159azen\u00ed v\u00fdsledn\u00fdch \u0159\u00e1dk\u016f a sloupc\u016f."},
			 {SortOrder_Label, "Po\u0159ad\u00ed \u0159azen\u00ed:"},
			 {Ascending_Text, "Vzestupn\u011b"},
			 {Descending_Text, "Sestupn\u011b"},
			 {FieldsToSortOn_Label, "Sloupce, podle kter\u00fdch maj\u00ed b\u00fdt \u0159\u00e1dky se\u0159azeny:"},
			 
			 {InsertPanel_Title, "Zadejte hodnoty nov\u00e9ho \u0159\u00e1dku, kter\u00fd m\u00e1 b\u00fdt vlo\u017een."},
			 {UpdatePanel_Title, "Zadejte hodnoty \u0159\u00e1dk\u016f, kter\u00e9 maj\u00ed b\u00fdt aktualizov\u00e1ny."},
			 {InsertFields_Label, "Dostupn\u00e9 sloupce s hodnotami pro vlo\u017een\u00ed ({0} ozna\u010duje vy\u017eadovan\u00fd sloupec):"},
			 {UpdateFields_Label, "Dostupn\u00e9 sloupce s hodnotami k aktualizaci ({0} ozna\u010duje vy\u017eadovan\u00fd sloupec):"},
			 {InsertType_Text, "vlo\u017eit \u0159\u00e1dek"},
			 {UpdateType_Text, "aktualizovat \u0159\u00e1dky"},
			 {InvalidKeyInField_Msg, "Byla stisknuta neplatn\u00e1 kl\u00e1vesa pro typ sloupce ''{0}''; kl\u00e1vesa byla ignorov\u00e1na."},
			 {InvalidLengthForField_Msg, "Vstupn\u00ed sloupec ''{0}'' je omezen na {1} znak\u016f; kl\u00e1vesa byla ignorov\u00e1na."},
			 
			 {SQLPanelEdit_Title, "Upravte p\u0159\u00edkaz SQL (nepovinn\u00e9)."},
			 {SQLPanel_Title, "Prohl\u00e9dn\u011bte si p\u0159\u00edkaz SQL."},
			 {SQLStatement_Label, "P\u0159\u00edkaz SQL:"},
			 {SQL_Text, "SQL"},
			 {InvalidSQL_Msg, "Neplatn\u00fd p\u0159\u00edkaz SQL"},
			
			 {RunningQuery_Msg, "Spu\u0161t\u011bn\u00ed p\u0159\u00edkazu SQL... \u010cekejte pros\u00edm."},
			 {QueryResults_Text, "V\u00fdsledky dotazu SQL:"},
			 {QuerySuccessful_Text, "Dotaz SQL byl \u00fasp\u011b\u0161n\u011b zpracov\u00e1n. Prob\u00edh\u00e1 zpracov\u00e1n\u00ed v\u00fdsledk\u016f. \u010cekejte pros\u00edm..."},
			 {QueryFailed_Text, "Zpracov\u00e1n\u00ed dotazu SQL selhalo"},

			 {Warning_Title, "Varov\u00e1n\u00ed: \u00daprava p\u0159\u00edkazu SQL"},
			 {Warning_Label, "Varov\u00e1n\u00ed:"},
			 {Warning_Msg, "Pokud ru\u010dn\u011b uprav\u00edte vygenerovan\u00fd p\u0159\u00edkaz SQL a pot\u00e9 zm\u011bn\u00edte nastaven\u00ed na jin\u00fdch kart\u00e1ch z\u00e1pisn\u00edku, dojde k p\u0159eps\u00e1n\u00ed ru\u010dn\u011b proveden\u00fdch zm\u011bn. Po dokon\u010den\u00ed \u00faprav p\u0159\u00edkazu SQL zav\u0159ete z\u00e1pisn\u00edk, a zajist\u011bte tak ulo\u017een\u00ed upraven\u00e9ho p\u0159\u00edkazu SQL."},

			 {ResultSetDialog_Title, "V\u00fdsledn\u00e1 sada zpracov\u00e1n\u00ed dotazu SQL"},
			 {nnRowsUpdated_Msg, "Po\u010det aktualizovan\u00fdch \u0159\u00e1dk\u016f: {0}"},
			 {nnRowsInserted_Msg, "Po\u010det vlo\u017een\u00fdch \u0159\u00e1dk\u016f: {0}"},
			 {nnRowsDeleted_Msg, "Po\u010det odstran\u011bn\u00fdch \u0159\u00e1dk\u016f: {0}"},
			 
			 {TablesPanelType_Title, "Vyberte typ p\u0159\u00edkazu SQL a tabulky."},
			 {TablesPanel_Title, "Vyberte tabulky."},
			 {Select_Text, "Select"},
			 {SelectUnique_Text, "Select Unique"},
			 {Insert_Text, "Insert"},
			 {Update_Text, "Update"},
			 {StatementType_Label, "Typ p\u0159\u00edkazu:"},
			 {Delete_Text, "Delete"},
			 {TableName_Text, "Jm\u00e9no tabulky"},
			 {Remarks_Text, "Popis"},
			 {RetrievingTableDetails_Msg, "Prob\u00edh\u00e1 na\u010dten\u00ed podrobnost\u00ed pro tabulku ''{0}''... \u010cekejte pros\u00edm..."},
			 {SCHEMA_Text, "SCH\u00c9MA"},
			 {OnlyOneTable_Msg, "V\u00fdb\u011br tabulek byl upraven. V p\u0159\u00edkazu pro vlo\u017een\u00ed, aktualizaci nebo odstran\u011bn\u00ed lze vybrat pouze jednu tabulku."},
			 {SelectTable_Label, "Vybrat tabulku:"},
			 {SelectTables_Label, "Vybrat tabulky:"},
			 
			 {JoinPanel_Title, "Spojen\u00edm tabulek nastavte jejich vz\u00e1jemn\u00e9 relace."},
			 {Alias_Button, "Aliasy"},
			 {Join_Button, "Spojit"},
			 {Unjoin_Button, "Rozpojit"},
			 {Options_Button, "Volby..."},
			 {Field_nn_Label, "Sloupec {0}: {1}, {2}({3})"},
			 {Joined_Msg, "Tabulky ''{0}'' a ''{1}'' byly spojeny."},
			 {Unjoined_Msg, "Tabulky ''{0}'' a ''{1}'' byly rozpojeny."},
			 {SelectedJoin_Msg, "Bylo vybr\u00e1no spojen\u00ed {0} z {1}."},
			 {ChangedOuterJoins_Msg, "V\u0161echna vn\u011bj\u0161\u00ed spojen\u00ed tabulek ''{0}'' a ''{1}'' byla nastavena na typ ''{2}''."},
			 {CannotJoinTwoFields_Msg, "Jeden sloupec nelze spojit se dv\u011bma sloupci ve stejn\u00e9 datab\u00e1zi."},
			 {CannotJoinDifferentFieldTypes_Msg, "Nelze spojit dva sloupce r\u016fzn\u00fdch datov\u00fdch typ\u016f: ''{0}'' a ''{1}''."},
			 {ClickJoin_Msg, "Klepnut\u00edm na tla\u010d\u00edtko Spojen\u00ed vytvo\u0159\u00edte spojen\u00ed."},
			 {none_Text, "<\u017e\u00e1dn\u00e9>"},
			 {innerjoin_Text, "Vnit\u0159n\u00ed spojen\u00ed: Zahrnuje pouze \u0159\u00e1dky tabulek ''{0}'' a ''{1}'', v nich\u017e se hodnoty spojen\u00fdch sloupc\u016f rovnaj\u00ed."},
			 {leftouterjoin_Text, "Lev\u00e9 vn\u011bj\u0161\u00ed spojen\u00ed: Zahrnuje v\u0161echny z\u00e1znamy z tabulky ''{0}'' a pouze ty \u0159\u00e1dky z tabulky ''{1}'', v nich\u017e se spojen\u00e9 sloupce rovnaj\u00ed."},
			 {rightouterjoin_Text, "Prav\u00e9 vn\u011bj\u0161\u00ed spojen\u00ed: Zahrnuje v\u0161echny z\u00e1znamy z tabulky ''{0}'' a pouze ty \u0159\u00e1dky z tabulky ''{1}'', v nich\u017e se spojen\u00e9 sloupce rovnaj\u00ed."},
			 {LeftOuterJoin_Text, "Lev\u00e9 vn\u011bj\u0161\u00ed spojen\u00ed"},
			 {RightOuterJoin_Text, "Prav\u00e9 vn\u011bj\u0161\u00ed spojen\u00ed"},
			 {InnerJoin_Text, "Vnit\u0159n\u00ed spojen\u00ed"},
			 {FullOuterJoin_Text, "Pln\u00e9 vn\u011bj\u0161\u00ed spojen\u00ed"},
			 {InnerJoinDesc_Text, "Vnit\u0159n\u00ed spojen\u00ed: Zahrnuje pouze \u0159\u00e1dky, v nich\u017e se hodnoty spojen\u00fdch pol\u00ed v obou tabulk\u00e1ch rovnaj\u00ed."},
			 {OuterJoinDesc_Text, "{0}: Zahrnuje V\u0160ECHNY \u0159\u00e1dky z tabulky ''{1}'' a pouze ty \u0159\u00e1dky z tabulky ''{2}'', v nich\u017e se hodnoty spojen\u00fdch sloupc\u016f rovnaj\u00ed."},
			 
			 {JoinOptionsDialog_Title, "Vlastnosti spojen\u00ed"},
			 {One_Label, "1:"},
			 {Two_Label, "2:"},
			 {Three_Label, "3:"},
			 {ChooseTypeOfJoin_Label, "Zvolit typ spojen\u00ed mezi ''{0}'' a ''{1}'':"},
			 
			 {ConnectToADatabase_Text, "P\u0159ipojit k datab\u00e1zi"},
			 {Server_Label, "Jm\u00e9no datab\u00e1ze:"},
			 {Login_Label, "ID u\u017eivatele:"},
			 {Password_Label, "Heslo:"},
			 {Driver_Label, "Popis ovlada\u010de:"},
			 {OtherDriver_Label, "Jm\u00e9no t\u0159\u00eddy:"},
			 {Other_Text, "Ostatn\u00ed"},
			 {Connect_Button, "P\u0159ipojit"},
			 {Disconnect_Button, "Odpojit"},
			 {ConnectingTo_Msg, "P\u0159ipojov\u00e1n\u00ed k ''{0}''... \u010cekejte pros\u00edm..."},
			 {RetrievingDatabaseDetails_Msg, "Na\u010d\u00edt\u00e1n\u00ed podrobnost\u00ed datab\u00e1ze... \u010cekejte pros\u00edm..."},
			 {NoTables_Msg, "Datab\u00e1ze ''{0}'' neobsahuje \u017e\u00e1dn\u00e9 tabulky. Zadejte datab\u00e1zi obsahuj\u00edc\u00ed alespo\u0148 jednu tabulku a opakujte operaci."},
			 {NoColumns_Msg, "Tabulka ''{0}'' neobsahuje \u017e\u00e1dn\u00e9 sloupce. V\u00fdb\u011br tabulek byl upraven. Zkontrolujte, zda je datab\u00e1zov\u00e9 spojen\u00ed st\u00e1le funk\u010dn\u00ed, a opakujte operaci."},
			 {ConnectionSuccessful_Msg, "P\u0159ipojen\u00ed k serveru ''{0}'' prob\u011bhlo \u00fasp\u011b\u0161n\u011b... \u010cekejte pros\u00edm..."},
			 {RetrievingSchemaDetails_Msg, "Prob\u00edh\u00e1 na\u010dten\u00ed podrobnost\u00ed pro sch\u00e9ma ''{0}''... \u010cekejte pros\u00edm..."},
			 {RetrievingSchemas_Msg, "Prob\u00edh\u00e1 na\u010dten\u00ed sch\u00e9mat... \u010cekejte pros\u00edm..."},
			 {EnterInfo_Msg, "Zadejte po\u017eadovan\u00e9 informace a spus\u0165te operaci klepnut\u00edm na tla\u010d\u00edtko P\u0159ipojit."},
			 {SchemaDialog_Title, "Zobrazen\u00e1 sch\u00e9mata"},
			 {EnterSchema_Label, "Zadejte jm\u00e9na sch\u00e9mat, kter\u00e1 chcete zobrazit:"},
			 {TableNamePatternDialog_Title, "Filtr jmen tabulek"},
			 {EnterTableNamePattern_Label, "Zadejte filtr jmen tabulek, kter\u00fd chcete pou\u017e\u00edt:"},
			 {NoteTableNamePattern_Label, "Pozn\u00e1mka: Aktu\u00e1ln\u00ed p\u0159\u00edkaz SQL bude ztracen."},
			 {TableType_Label, "Typ tabulky"},
			 
			 {DataTypeMappingPanel_Title, "Zm\u011b\u0148te mapov\u00e1n\u00ed datov\u00fdch typ\u016f ve v\u00fdsledc\u00edch dotazu SQL (nepovinn\u00e9)."},
			 {DataTypeMappingPanel_Label, "Dostupn\u00e9 sloupce a datov\u00e9 typy pro p\u0159emapov\u00e1n\u00ed:"},
			 {CurrentDataType_Text, "Aktu\u00e1ln\u00ed datov\u00fd typ"},
			 {NewDataType_Text, "Mapovat na nov\u00fd datov\u00fd typ"},
			 
			 {Welcome_Text, "Uv\u00edt\u00e1n\u00ed"},
			 {Logon_Text, "P\u0159ihl\u00e1\u0161en\u00ed"},
			 {Finish_Text, "Dokon\u010dit"},
			 {Join_Text, "Spojit"},
			 {Fields_Text, "Sloupce"},
			 {Sort_Text, "\u0158azen\u00ed"},
			 {Tables_Text, "Tabulky"},
			 {Condition_Text, "Podm\u00ednka"},
			 {Mapping_Text, "Mapov\u00e1n\u00ed"},
			 
			 {SaveStatement_Title, "Ulo\u017eit vygenerovan\u00fd p\u0159\u00edkaz SQL"},
			 {Welcome_Msg, "V\u00edtejte v pr\u016fvodci {0}, nejrychlej\u0161\u00edm a nejsn\u00e1ze ovladateln\u00e9m n\u00e1stroji pro vytv\u00e1\u0159en\u00ed vlastn\u00edch p\u0159\u00edkaz\u016f SQL. \n \nTento pr\u016fvodce v\u00e1s provede v\u0161emi kroky nutn\u00fdmi k vytvo\u0159en\u00ed vlastn\u00edho p\u0159\u00edkazu SQL. \n \nChcete-li za\u010d\u00edt, klepn\u011bte na tla\u010d\u00edtko Dal\u0161\u00ed. \n \n \n \n \n"},
			 {Finish_Msg, "Blahop\u0159ejeme v\u00e1m k sestaven\u00ed p\u0159\u00edkazu SQL! \n \nChcete-li si v\u00fdsledn\u00fd p\u0159\u00edkaz SQL prohl\u00e9dnout, pou\u017eijte kartu SQL. \n \n \n \n \n \n \n \n"},
			 {FinishNoConnection_Msg, "Nebyl sestaven \u017e\u00e1dn\u00fd p\u0159\u00edkaz SQL. \n \nNep\u0159ipojili jste se k \u017e\u00e1dn\u00e9 datab\u00e1zi. \n \nVra\u0165te se pros\u00edm na kartu P\u0159ihl\u00e1\u0161en\u00ed a p\u0159ipojte se k datab\u00e1zi. \n \n \n \n \n"},
			 {FinishNoTables_Msg, "Nebyl sestaven \u017e\u00e1dn\u00fd p\u0159\u00edkaz SQL. \n \nNevybrali jste \u017e\u00e1dn\u00e9 tabulky. \n \nVra\u0165te se pros\u00edm na kartu Tabulky a vyberte tabulku. \n \n \n \n \n"},
			 {FinishInvalidSQL_Msg, "V\u00fdsledn\u00fd p\u0159\u00edkaz SQL je z\u0159ejm\u011b neplatn\u00fd. \n \nVra\u0165te se k p\u0159edchoz\u00edm kart\u00e1m klepnut\u00edm na tla\u010d\u00edtko '< Zp\u011bt' a opravte chybu. \n \n \n \n \n"},
			 {LoadingHelp_Msg, "Prob\u00edh\u00e1 na\u010dten\u00ed souboru n\u00e1pov\u011bdy ''{0}''... \u010cekejte pros\u00edm..."},
			 {ApplicationNoHelp_Msg, "P\u0159i spu\u0161t\u011bn\u00ed v re\u017eimu aplikace nelze zobrazit n\u00e1pov\u011bdu. N\u00e1pov\u011bdu naleznete v souboru ''{0}''."},
			 {ClosingConnection_Msg, "Prob\u00edh\u00e1 zav\u00edr\u00e1n\u00ed spojen\u00ed se serverem ''{0}''... \u010cekejte pros\u00edm..."},
			 {UseFieldsTab_Msg, "Na kart\u011b Sloupce vyberte sloupce, kter\u00e9 chcete zahrnout do dotazu a zp\u0159\u00edstupnit pro \u0159azen\u00ed. "},
			 {SelectOneTable_Msg, "Ne\u017e budete pokra\u010dovat, mus\u00edte na kart\u011b Tabulky vybrat alespo\u0148 jednu tabulku."},
			 {AlreadyConnected_Msg, "Ji\u017e jste p\u0159ipojeni k serveru ''{0}'' - sou\u010dasn\u011b lze otev\u0159\u00edt pouze jedno datab\u00e1zov\u00e9 spojen\u00ed."},
			 {Disconnect_Msg, "Klepnut\u00edm na tla\u010d\u00edtko Odpojit se odpoj\u00edte od serveru ''{0}''."},
			 {OneMomentPlease_Msg, "\u010cekejte pros\u00edm..."},
	 		 {Close_Button, "Zav\u0159\u00edt"},
	 		 {SaveResults_Title, "Ulo\u017eit v\u00fdsledky dotazu SQL"},
	 		 {Refresh_Button, "Obnovit"},
	 		 {DatabaseURL_Label, "Adresa URL datab\u00e1ze:"},
	 		 {URL_Text, "adresa URL"},
	 		 {host_Text, "hostitel"},
	 		 {port_Text, "port"},
	 		 {database_Text, "datab\u00e1ze"},
	 		 {leftBracket_Char, "["},
	 		 {rightBracket_Char, "]"},
	 		 
	 		 {ShowAllSchemas_Button, "Zobrazit v\u0161e"},
	    	 {SpecifyVariableValues_Title, "Zadejte hodnoty {0}"},
	    	 {SpecifyVariableValues_Label, "Zadejte hodnoty {0}, kter\u00e9 chcete pou\u017e\u00edt"},
	    	 {SchemasPanel_Title, "Vyberte sch\u00e9mata, kter\u00e1 chcete zobrazit."},
	    	 {SchemasAvailable_Label, "Dostupn\u00e1 sch\u00e9mata:"},
	    	 {SchemasSelected_Label, "Vybran\u00e1 sch\u00e9mata:"},
	    	 {Name_Text, "Jm\u00e9no"},
	    	 {Variable_Text, "Prom\u011bnn\u00e1"},
	    	 {Parameter_Text, "Parametr"},
	    	 {Disable_JIT, "Vypn\u011bte kompil\u00e1tor JIT a pot\u00e9 znovu spus\u0165te prohl\u00ed\u017ee\u010d."},
	    	 {Clear_CLASSPATH, "Nastavte prom\u011bnnou prost\u0159ed\u00ed CLASSPATH na hodnotu NULL."},
	    	 {is_exactlyEqualTo_Text, "rovn\u00e1 se"},
	    	 {is_notEqualTo_Text, "nerovn\u00e1 se"},
	    	 {is_after_Text, "je za"},
	    	 {is_afterEqualTo_Text, "je za nebo rovno"},
	    	 {is_before_Text, "je p\u0159ed"},
	    	 {is_beforeEqualTo_Text, "je p\u0159ed nebo rovno"},
	    	 {is_between_Text, "je mezi"},
	    	 {contain_theCharacters_Text, "obsahuj\u00ed znaky"},
	    	 {start_withTheCharacters_Text, "za\u010d\u00ednaj\u00ed znaky"},
	    	 {end_withTheCharacters_Text, "kon\u010d\u00ed znaky"},
	    	 {is_blank_Text, "je pr\u00e1zdn\u00e9"},
	    	 {is_notBlank_Text, "nen\u00ed pr\u00e1zdn\u00e9"},
	    	 {is_greaterThan_Text, "je v\u011bt\u0161\u00ed ne\u017e (>)"},
	    	 {is_greaterEqualTo_Text, "je v\u011bt\u0161\u00ed nebo rovno (>=)"},
	    	 {is_lessThan_Text, "je men\u0161\u00ed ne\u017e (<)"},
	    	 {is_lessEqualTo_Text, "je men\u0161\u00ed nebo rovno (<=)"},
	    	 {is_onDates_Text, "je k dat\u016fm"},
	    	 {is_notOnDate_Text, "nen\u00ed k datu"},
	    	 {is_afterDates_Text, "je po datech"},
	    	 {is_onAfterDates_Text, "je k dat\u016fm nebo pozd\u011bji"},
	    	 {is_beforeDates_Text, "je p\u0159ed daty"},
	    	 {is_onBeforeDates_Text, "je k dat\u016fm nebo d\u0159\u00edve"},
	    	 {is_equalMonth_Text, "je v dan\u00e9m m\u011bs\u00edci"},
	    	 {is_equalDay_Text, "je v dan\u00e9m dni"},
	    	 {is_equalYear_Text, "je v dan\u00e9m roce"},
	    	 {is_atTimes_Text, "je v \u010dasech"},
	    	 {is_notAtTime_Text, "nen\u00ed v \u010dase"},
	    	 {is_atLaterTime_Text, "je pozd\u011bji ne\u017e"},
	    	 {is_atSameLaterTime_Text, "je v dan\u00e9m \u010dase nebo pozd\u011bji"},
	    	 {is_atEarlierTime_Text, "je d\u0159\u00edve ne\u017e"},
	    	 {is_atSameEarlierTime_Text, "je v dan\u00e9m \u010dase nebo d\u0159\u00edve"},
	    	 
	    	 {are_exactlyEqualTo_Text, "se p\u0159esn\u011b rovnaj\u00ed"},
	    	 {are_notEqualTo_Text, "se nerovnaj\u00ed"},
	    	 {are_after_Text, "jsou pozd\u011bj\u0161\u00ed ne\u017e"},
	    	 {are_afterEqualTo_Text, "jsou pozd\u011bj\u0161\u00ed nebo rovn\u00e9"},
	    	 {are_before_Text, "jsou d\u0159\u00edve ne\u017e"},
	    	 {are_beforeEqualTo_Text, "jsou d\u0159\u00edv\u011bj\u0161\u00ed nebo rovn\u00e9"},
	    	 {are_between_Text, "jsou mezi"},
	    	 {are_blank_Text, "jsou pr\u00e1zdn\u00e9"},
	    	 {are_notBlank_Text, "jsou nepr\u00e1zdn\u00e9"},
	    	 {are_greaterThan_Text, "jsou v\u011bt\u0161\u00ed ne\u017e (>)"},
	    	 {are_greaterEqualTo_Text, "jsou v\u011bt\u0161\u00ed nebo rovn\u00e9 (>=)"},
	    	 {are_lessThan_Text, "jsou men\u0161\u00ed ne\u017e (<)"},
	    	 {are_lessEqualTo_Text, "jsou men\u0161\u00ed nebo rovn\u00e9 (<=)"},
	    	 {are_onDates_Text, "jsou k dat\u016fm"},
	    	 {are_notOnDate_Text, "nejsou k datu"},
	    	 {are_afterDates_Text, "jsou po datech"},
	    	 {are_onAfterDates_Text, "jsou k dat\u016fm nebo pozd\u011bji"},
	    	 {are_beforeDates_Text, "jsou p\u0159ed daty"},
	    	 {are_onBeforeDates_Text, "jsou k dat\u016fm nebo d\u0159\u00edve"},
	    	 {are_equalMonth_Text, "jsou v dan\u00e9m m\u011bs\u00edci"},
	    	 {are_equalDay_Text, "jsou v dan\u00e9m dni"},
	    	 {are_equalYear_Text, "jsou v dan\u00e9m roce"},
	    	 {are_atTimes_Text, "jsou v \u010dasech"},
	    	 {are_notAtTime_Text, "nejsou v \u010dase"},
	    	 {are_atLaterTime_Text, "jsou pozd\u011bji ne\u017e"},
	    	 {are_atSameLaterTime_Text, "jsou v dan\u00e9m \u010dase nebo pozd\u011bji"},
	    	 {are_atEarlierTime_Text, "jsou d\u0159\u00edve ne\u017e"},
	    	 {are_atSameEarlierTime_Text, "jsou v dan\u00e9m \u010dase nebo d\u0159\u00edve"},
	    	 {contains_theCharacters_Text, "obsahuje znaky"},
	    	 {starts_withTheCharacters_Text, "za\u010d\u00edn\u00e1 znaky"},
	    	 {ends_withTheCharacters_Text, "kon\u010d\u00ed znaky"}
    	};
    	}
    	
    	// Returns the shared cached array itself, so any change a caller makes to it affects every
    	// later caller and this bundle's view of its entries.
    	return contents;
    	
    } // getContents

    /**
     * Resolves a class by name through Class.forName, which uses the class loader of this class.
     * This runs only from getText, while the cached base class is still null.
     */
    static Class loadClass (String className)    	                                                            
    { 
        // Only ClassNotFoundException is caught. Errors raised while loading or initializing the
        // named class, such as ExceptionInInitializerError from a failing static initializer,
        // leave loadClass unchanged. Like the converted NoClassDefFoundError, they also pass
        // through the catch (Exception) blocks in getText.
        try 
        { 
            // Class.forName also initializes the class, so the static initializers of the named
            // class run on this first load.
            return Class.forName(className); 
        } 
        catch (ClassNotFoundException e) 
        { 
            // Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError so
            // it can be called inside the expression in getText. The message of the original
            // exception is kept, but its cause is not attached. Being an Error, it passes through
            // the catch (Exception) blocks in getText.
            throw new NoClassDefFoundError(e.getMessage());                                                                        
        } 
    } 
} // SQLAssistStrings_cs
