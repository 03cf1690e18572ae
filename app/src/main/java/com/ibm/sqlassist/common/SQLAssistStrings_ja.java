/*
 * Supplies Japanese user-interface text for building and running SQL statements as a
 * java.util.ListResourceBundle keyed by short strings. Each public static String field holds one
 * key. getContents pairs every key with its text in one static table built on first use, and the
 * ResourceBundle machinery reads that table when it resolves keys for a Japanese locale. The
 * static getText method is the callers' entry point: its first call loads the bundle family named
 * by the SQLAssistStrings class for the JVM default locale and caches it, and each call returns
 * one key's text or null.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through the standard naming rule, with no registration
 * needed. For base name com.ibm.sqlassist.common.SQLAssistStrings and a locale whose language is
 * ja, the candidate names include this class's name. When a key has no row here but a parent
 * bundle in the chain defines it, getString returns the parent's text instead of failing.
 */
public class SQLAssistStrings_ja extends ListResourceBundle {

  /**
   * Field values are keys, not display text; pass a field to getText, or to getString on a bundle,
   * to get its text. Keys run from s2 upward in declaration order, each used once. Keep any new
   * key distinct: ListResourceBundle loads getContents into a map, and a repeated key would let
   * one row silently replace another. This entry's text is untranslated and has the shape
   * description=driver class name followed by a semicolon, so splitting on = and ; yields one
   * pair.
   */
  public static String	JDBCDRIVERS				     = "s2";
  /**
   * The fields are static but not final, so assigning one changes the key every caller passes. If
   * that happens after getContents has built its table, the table still holds the old key. The new
   * key then finds no row here, and getText returns null unless another bundle in the chain
   * defines it. This row's text is the ASCII marker (a->z), and the next key holds the reverse,
   * (z->a).
   */
  public static String	sortAZ_Text				     = "s3";
  public static String	sortZA_Text				     = "s4";
  /**
   * Mixes the ASCII word SQL with translated text. Many later rows, such as SaveSQL_Button,
   * RunSQL_Button and the SQL panel titles, keep SQL in ASCII the same way.
   */
  public static String	Product_Title				     = "s5";
  /**
   * The text starts with the placeholder {0}. getText returns the pattern unformatted, so a caller
   * must substitute the argument itself, for example with java.text.MessageFormat, or the braces
   * appear on screen.
   */
  public static String	Exception_Title				     = "s6";
  public static String	SelectedDatabaseTables_Label		     = "s7";
  public static String	Fields_Label				     = "s8";
  public static String	Description_Label			     = "s9";
  public static String	Exception_Label				     = "s10";
  /**
   * This key and the next three hold text that is only ASCII punctuation: &, +, = and a
   * three-period ellipsis.
   */
  public static String	Ampersand_Char				     = "s11";
  public static String	Required_Char				     = "s12";
  public static String	Equals_Char				     = "s13";
  public static String	Periods_Char				     = "s14";
  /**
   * The text puts ASCII >> after the translated word, while Remove_Button puts << before its word,
   * so the arrows on the two buttons face opposite ways.
   */
  public static String	Add_Button				     = "s15";
  public static String	Remove_Button				     = "s16";
  public static String	Help_Button				     = "s17";
  public static String	ViewSchema_Button			     = "s18";
  public static String	FilterTables_Button			     = "s19";
  /**
   * Back_Button text begins with "< " and Next_Button text ends with " >". FinishInvalidSQL_Msg
   * writes the Back_Button text out in full, "< " included, instead of looking it up. A change
   * here therefore needs the same change there to keep the message matching the button.
   */
  public static String	Back_Button				     = "s20";
  public static String	Next_Button				     = "s21";
  public static String	SaveSQL_Button				     = "s22";
  public static String	SaveResults_Button			     = "s23";
  public static String	CopyToClipboard_Button			     = "s24";
  public static String	Undo_Button				     = "s25";
  public static String	Finish_Button				     = "s26";
  /**
   * The text is plain ASCII OK, left untranslated.
   */
  public static String	OK_Button				     = "s27";
  public static String	Cancel_Button				     = "s28";
  public static String	UseDefaults_Button			     = "s29";
  public static String	Up_Button				     = "s30";
  public static String	Down_Button				     = "s31";
  public static String	RunSQL_Button				     = "s32";
  public static String	SelectAll_Button			     = "s33";
  public static String	UnselectAll_Button			     = "s34";
  /**
   * The text wraps {0} in doubled apostrophes. Under java.text.MessageFormat a doubled apostrophe
   * prints as one, so formatting with the argument EMP shows 'EMP' in single quotes. Read raw
   * through getText, both the doubled apostrophes and the braces remain. The same ''{n}'' form
   * recurs in many later messages.
   */
  public static String	InTable_Text				     = "s35";
  /**
   * SET stays an ASCII SQL keyword, as do AND_Text, OR_Text, SQL_Text and SCHEMA_Text further
   * down.
   */
  public static String	Set_Text				     = "s36";
  public static String	Field_Text				     = "s37";
  public static String	Type_Text				     = "s38";
  public static String	Value_Text				     = "s39";
  public static String	Character_Text				     = "s40";
  public static String	Binary_Text				     = "s41";
  public static String	Decimal_Text				     = "s42";
  public static String	Integer_Text				     = "s43";
  /**
   * FindFewer_Text ends with (AND) and FindMore_Text ends with (OR), so each choice shows its SQL
   * connective in ASCII. AND_Text and OR_Text hold the bare words.
   */
  public static String	FindFewer_Text				     = "s44";
  public static String	FindMore_Text				     = "s45";
  public static String	AND_Text				     = "s46";
  public static String	OR_Text					     = "s47";
  public static String	Operator_Label				     = "s48";
  public static String	Values_Label				     = "s49";
  public static String	Lookup_Button				     = "s50";
  public static String	Clear_Button				     = "s51";
  public static String	FindAnother_Button			     = "s52";
  public static String	DeleteCondition_Button			     = "s53";
  /**
   * Holds the single placeholder {0} beside translated text, so the caller supplies the number or
   * label that is shown.
   */
  public static String	Condition_nn_Text			     = "s54";
  public static String	Condition1_Label			     = "s55";
  public static String	Condition2_Label			     = "s56";
  public static String	updateAllRows_Text			     = "s57";
  public static String	deleteAllRows_Text			     = "s58";
  public static String	findAllRows_Text			     = "s59";
  /**
   * This key and the next four (that, or, and, are, is) keep lowercase English text. is_Text and
   * are_Text hold the bare words, whereas the is_ and are_ prefixed keys from s269 on hold
   * translated phrases, so the two groups are not interchangeable.
   */
  public static String	that_Text				     = "s60";
  public static String	or_Text					     = "s61";
  public static String	and_Text				     = "s62";
  public static String	are_Text				     = "s63";
  public static String	is_Text					     = "s64";
  public static String	contain_Text				     = "s65";
  public static String	start_Text				     = "s66";
  public static String	end_Text				     = "s67";
  /**
   * The operator phrases from here through atSameEarlierTime_Text are the base forms. Keys
   * prefixed is_, are_, contain_, start_, end_, contains_, starts_ and ends_ from s269 on hold
   * separate rows for the same operators. Editing a base phrase here does not change any of those
   * rows.
   */
  public static String	exactlyEqualTo_Text			     = "s68";
  public static String	notEqualTo_Text				     = "s69";
  public static String	after_Text				     = "s70";
  /**
   * greaterThan_Text through lessEqualTo_Text end with the SQL comparison symbol in parentheses:
   * (>), (>=), (<) and (<=). The is_ and are_ variants of these four repeat exactly the same text.
   */
  public static String	afterEqualTo_Text			     = "s71";
  public static String	before_Text				     = "s72";
  public static String	beforeEqualTo_Text			     = "s73";
  public static String	between_Text				     = "s74";
  public static String	theCharacters_Text			     = "s75";
  public static String	withTheCharacters_Text			     = "s76";
  public static String	blank_Text				     = "s77";
  public static String	notBlank_Text				     = "s78";
  public static String	greaterThan_Text			     = "s79";
  public static String	greaterEqualTo_Text			     = "s80";
  public static String	lessThan_Text				     = "s81";
  public static String	lessEqualTo_Text			     = "s82";
  public static String	onDates_Text				     = "s83";
  public static String	notOnDate_Text				     = "s84";
  public static String	afterDates_Text				     = "s85";
  public static String	onAfterDates_Text			     = "s86";
  public static String	beforeDates_Text			     = "s87";
  public static String	onBeforeDates_Text			     = "s88";
  public static String	equalMonth_Text				     = "s89";
  /**
   * Takes one argument, {0}, inside doubled apostrophes; MessageFormat would print it between
   * single quotes.
   */
  public static String	equalDay_Text				     = "s90";
  public static String	equalYear_Text				     = "s91";
  public static String	atTimes_Text				     = "s92";
  public static String	notAtTime_Text				     = "s93";
  public static String	atLaterTime_Text			     = "s94";
  public static String	atSameLaterTime_Text			     = "s95";
  public static String	atEarlierTime_Text			     = "s96";
  public static String	atSameEarlierTime_Text			     = "s97";
  public static String	ValueLookup_Title			     = "s98";
  public static String	UseValue_Button				     = "s99";
  /**
   * MaxValuesSelected_Msg, MaxLimitReached_Msg and SearchComplete_Msg each take one count, {0}. If
   * a caller formats with MessageFormat and passes a Number, the count is grouped by the locale's
   * NumberFormat, so 1500 prints as 1,500. Passing a String prints it as given.
   */
  public static String	UseValues_Button			     = "s100";
  /**
   * ClickUseValue_Msg writes the UseValue_Button text out in full, and ClickUseValues_Msg does the
   * same with UseValues_Button. Renaming either button means editing its message too.
   * ClickJoin_Msg and Join_Button, EnterInfo_Msg and Connect_Button, and Disconnect_Msg and
   * Disconnect_Button are linked the same way.
   */
  public static String	FindNow_Button				     = "s101";
  public static String	All_Text				     = "s102";
  /**
   * Takes two arguments, {0} and {1}, each in doubled apostrophes, with {0} shown first.
   */
  public static String	CaseSensitive_Text			     = "s103";
  public static String	SearchFor_Label				     = "s104";
  public static String	MaximumHits_Label			     = "s105";
  public static String	AvailableValues_Label			     = "s106";
  public static String	ClickFindNow_Msg			     = "s107";
  public static String	MaxValuesSelected_Msg			     = "s108";
  public static String	ClickUseValue_Msg			     = "s109";
  public static String	ClickUseValues_Msg			     = "s110";
  public static String	SearchFor_Msg				     = "s111";
  /**
   * Like RunningQuery_Msg, ConnectingTo_Msg and the Retrieving messages, this text ends with three
   * periods followed by the exact text of OneMomentPlease_Msg. That tail is written into each row
   * rather than looked up, so editing OneMomentPlease_Msg leaves these rows unchanged.
   */
  public static String	Searching_Msg				     = "s112";
  public static String	NoFieldsFound_Msg			     = "s113";
  public static String	MaxLimitReached_Msg			     = "s114";
  public static String	SearchComplete_Msg			     = "s115";
  public static String	Parameter_Button			     = "s116";
  public static String	Variable_Button				     = "s117";
  public static String	Reset_Button				     = "s118";
  /**
   * variable_Text and parameter_Text hold exactly the same text as Variable_Text and
   * Parameter_Text at keys s265 and s266. Java field names are case-sensitive, so the lowercase
   * and capitalised fields are separate keys with separate rows, and editing one pair does not
   * change the other.
   */
  public static String	variable_Text				     = "s119";
  public static String	parameter_Text				     = "s120";
  /**
   * VariableNew_Title, VariableExisting_Title and Variable_Label each take one unquoted argument,
   * {0}.
   */
  public static String	VariableNew_Title			     = "s121";
  public static String	VariableExisting_Title			     = "s122";
  public static String	Variable_Label				     = "s123";
  public static String	FieldsPanel_Title			     = "s124";
  public static String	FieldsPlaceView_Label			     = "s125";
  public static String	SortPanel_Title				     = "s126";
  public static String	SortOrder_Label				     = "s127";
  public static String	Ascending_Text				     = "s128";
  public static String	Descending_Text				     = "s129";
  public static String	FieldsToSortOn_Label			     = "s130";
  public static String	InsertPanel_Title			     = "s131";
  public static String	UpdatePanel_Title			     = "s132";
  /**
   * InsertFields_Label and UpdateFields_Label each take one argument, {0}, inside parentheses.
   */
  public static String	InsertFields_Label			     = "s133";
  public static String	UpdateFields_Label			     = "s134";
  public static String	InsertType_Text				     = "s135";
  public static String	UpdateType_Text				     = "s136";
  /**
   * InvalidKeyInField_Msg takes {0} in doubled apostrophes. InvalidLengthForField_Msg takes {0} in
   * doubled apostrophes and {1} bare. Formatted with CITY and 20, it shows 'CITY' and 20 at those
   * positions.
   */
  public static String	InvalidKeyInField_Msg			     = "s137";
  public static String	InvalidLengthForField_Msg		     = "s138";
  public static String	SQLPanelEdit_Title			     = "s139";
  public static String	SQLPanel_Title				     = "s140";
  public static String	SQLStatement_Label			     = "s141";
  public static String	SQL_Text				     = "s142";
  public static String	InvalidSQL_Msg				     = "s143";
  public static String	RunningQuery_Msg			     = "s144";
  public static String	QueryResults_Text			     = "s145";
  public static String	QuerySuccessful_Text			     = "s146";
  public static String	QueryFailed_Text			     = "s147";
  public static String	Warning_Title				     = "s148";
  public static String	Warning_Label				     = "s149";
  /**
   * A single long row with no placeholder and no line breaks, so its wrapping depends entirely on
   * the component that shows it.
   */
  public static String	Warning_Msg				     = "s150";
  public static String	ResultSetDialog_Title			     = "s151";
  /**
   * Each of the three row-count messages takes one count, {0}, and has no other argument.
   */
  public static String	nnRowsUpdated_Msg			     = "s152";
  public static String	nnRowsInserted_Msg			     = "s153";
  public static String	nnRowsDeleted_Msg			     = "s154";
  public static String	TablesPanelType_Title			     = "s155";
  public static String	TablesPanel_Title			     = "s156";
  /**
   * Select_Text through Delete_Text stay as ASCII SQL verbs, with Select Unique written as two
   * words. StatementType_Label's key, s161, falls between Update_Text and Delete_Text. The table
   * rows follow the same sequence, but row order has no effect on lookup.
   */
  public static String	Select_Text				     = "s157";
  public static String	SelectUnique_Text			     = "s158";
  public static String	Insert_Text				     = "s159";
  public static String	Update_Text				     = "s160";
  public static String	StatementType_Label			     = "s161";
  public static String	Delete_Text				     = "s162";
  public static String	TableName_Text				     = "s163";
  public static String	Remarks_Text				     = "s164";
  public static String	RetrievingTableDetails_Msg		     = "s165";
  public static String	SCHEMA_Text				     = "s166";
  public static String	OnlyOneTable_Msg			     = "s167";
  public static String	SelectTable_Label			     = "s168";
  public static String	SelectTables_Label			     = "s169";
  public static String	JoinPanel_Title				     = "s170";
  public static String	Alias_Button				     = "s171";
  public static String	Join_Button				     = "s172";
  public static String	Unjoin_Button				     = "s173";
  public static String	Options_Button				     = "s174";
  /**
   * Takes four arguments, {0} through {3}, with {3} in parentheses after {2}. Every index from 0
   * to 3 needs an argument: MessageFormat prints an index with no argument as its literal {n}.
   */
  public static String	Field_nn_Label				     = "s175";
  public static String	Joined_Msg				     = "s176";
  public static String	Unjoined_Msg				     = "s177";
  /**
   * Places {1} before {0}. MessageFormat chooses values by index, not by position, so callers pass
   * arguments in one fixed order and this text shows them reversed.
   */
  public static String	SelectedJoin_Msg			     = "s178";
  /**
   * Takes three arguments, {0}, {1} and {2}, each in doubled apostrophes.
   */
  public static String	ChangedOuterJoins_Msg			     = "s179";
  public static String	CannotJoinTwoFields_Msg			     = "s180";
  public static String	CannotJoinDifferentFieldTypes_Msg	     = "s181";
  public static String	ClickJoin_Msg				     = "s182";
  public static String	none_Text				     = "s183";
  /**
   * The lowercase innerjoin_Text, leftouterjoin_Text and rightouterjoin_Text hold long
   * descriptions taking {0} and {1}. The capitalised InnerJoin_Text, LeftOuterJoin_Text,
   * RightOuterJoin_Text and FullOuterJoin_Text hold short names with no placeholder. Though the
   * names differ only in case, they are distinct keys with distinct rows.
   */
  public static String	innerjoin_Text				     = "s184";
  public static String	leftouterjoin_Text			     = "s185";
  public static String	rightouterjoin_Text			     = "s186";
  public static String	LeftOuterJoin_Text			     = "s187";
  public static String	RightOuterJoin_Text			     = "s188";
  public static String	InnerJoin_Text				     = "s189";
  public static String	FullOuterJoin_Text			     = "s190";
  public static String	InnerJoinDesc_Text			     = "s191";
  /**
   * Takes three arguments: {0} bare at the start, and {1} and {2} each in doubled apostrophes.
   */
  public static String	OuterJoinDesc_Text			     = "s192";
  public static String	JoinOptionsDialog_Title			     = "s193";
  /**
   * One_Label through Three_Label are an ASCII digit followed by a colon.
   */
  public static String	One_Label				     = "s194";
  public static String	Two_Label				     = "s195";
  public static String	Three_Label				     = "s196";
  /**
   * Takes two arguments, {0} and {1}, each in doubled apostrophes.
   */
  public static String	ChooseTypeOfJoin_Label			     = "s197";
  public static String	ConnectToADatabase_Text			     = "s198";
  public static String	Server_Label				     = "s199";
  public static String	Login_Label				     = "s200";
  public static String	Password_Label				     = "s201";
  public static String	Driver_Label				     = "s202";
  public static String	OtherDriver_Label			     = "s203";
  public static String	Other_Text				     = "s204";
  public static String	Connect_Button				     = "s205";
  public static String	Disconnect_Button			     = "s206";
  public static String	ConnectingTo_Msg			     = "s207";
  public static String	RetrievingDatabaseDetails_Msg		     = "s208";
  /**
   * NoTables_Msg and NoColumns_Msg each take one quoted argument, {0}.
   */
  public static String	NoTables_Msg				     = "s209";
  public static String	NoColumns_Msg				     = "s210";
  public static String	ConnectionSuccessful_Msg		     = "s211";
  public static String	RetrievingSchemaDetails_Msg		     = "s212";
  public static String	RetrievingSchemas_Msg			     = "s213";
  public static String	EnterInfo_Msg				     = "s214";
  public static String	SchemaDialog_Title			     = "s215";
  public static String	EnterSchema_Label			     = "s216";
  public static String	TableNamePatternDialog_Title		     = "s217";
  public static String	EnterTableNamePattern_Label		     = "s218";
  public static String	NoteTableNamePattern_Label		     = "s219";
  public static String	TableType_Label				     = "s220";
  public static String	DataTypeMappingPanel_Title		     = "s221";
  public static String	DataTypeMappingPanel_Label		     = "s222";
  public static String	CurrentDataType_Text			     = "s223";
  public static String	NewDataType_Text			     = "s224";
  /**
   * Welcome_Text through Mapping_Text are short labels. Finish_Text holds the same text as
   * Finish_Button, and Join_Text the same as Join_Button, each under its own key.
   */
  public static String	Welcome_Text				     = "s225";
  public static String	Logon_Text				     = "s226";
  public static String	Finish_Text				     = "s227";
  public static String	Join_Text				     = "s228";
  public static String	Fields_Text				     = "s229";
  public static String	Sort_Text				     = "s230";
  public static String	Tables_Text				     = "s231";
  public static String	Condition_Text				     = "s232";
  public static String	Mapping_Text				     = "s233";
  /**
   * Key s234 sits between Mapping_Text and Welcome_Msg in both the field list and the table, which
   * keeps key numbers in declaration order.
   */
  public static String  SaveStatement_Title                          = "s234";
  /**
   * Takes {0} and carries its own line breaks: paragraphs are separated by a newline, a line
   * holding one space, and another newline, and the text ends with several single-space lines. A
   * component that ignores newlines shows it as one run of text; one that honours them shows the
   * trailing lines as extra height.
   */
  public static String	Welcome_Msg				     = "s235";
  /**
   * Finish_Msg and the three FinishNo and FinishInvalid messages use the same layout of newlines
   * and single-space lines and take no argument. They write out SQL_Text, Logon_Text and
   * Tables_Text in full inside their quotation brackets, so renaming those labels leaves these
   * messages unchanged.
   */
  public static String	Finish_Msg				     = "s236";
  public static String	FinishNoConnection_Msg			     = "s237";
  public static String	FinishNoTables_Msg			     = "s238";
  public static String	FinishInvalidSQL_Msg			     = "s239";
  /**
   * LoadingHelp_Msg and ApplicationNoHelp_Msg each take one quoted argument, {0}.
   */
  public static String	LoadingHelp_Msg				     = "s240";
  public static String	ApplicationNoHelp_Msg			     = "s241";
  public static String	ClosingConnection_Msg			     = "s242";
  /**
   * UseFieldsTab_Msg and SelectOneTable_Msg write the Fields_Text and Tables_Text labels out in
   * full rather than looking them up.
   */
  public static String	UseFieldsTab_Msg			     = "s243";
  public static String	SelectOneTable_Msg			     = "s244";
  /**
   * Takes one argument, {0}, in doubled apostrophes.
   */
  public static String	AlreadyConnected_Msg			     = "s245";
  public static String	Disconnect_Msg				     = "s246";
  public static String	OneMomentPlease_Msg			     = "s247";
  public static String  Close_Button                                 = "s248";
  public static String  SaveResults_Title			     = "s249";
  public static String  Refresh_Button                               = "s250";
  /**
   * DatabaseURL_Label and URL_Text keep URL in ASCII, while host_Text, port_Text and database_Text
   * are translated.
   */
  public static String  DatabaseURL_Label			     = "s251";
  public static String  URL_Text     			             = "s252";
  public static String  host_Text    			             = "s253";
  public static String  port_Text				     = "s254";
  public static String  database_Text				     = "s255";
  /**
   * leftBracket_Char and rightBracket_Char hold the ASCII square brackets [ and ].
   */
  public static String  leftBracket_Char				     = "s256";
  public static String  rightBracket_Char			             = "s257";
  public static String  ShowAllSchemas_Button		             = "s258";
  /**
   * SpecifyVariableValues_Title and SpecifyVariableValues_Label each take one bare argument, {0}.
   */
  public static String  SpecifyVariableValues_Title	             = "s259";
  public static String  SpecifyVariableValues_Label	             = "s260";
  public static String  SchemasPanel_Title			     = "s261";
  public static String  SchemasAvailable_Label		     = "s262";
  public static String  SchemasSelected_Label		     = "s263";
  public static String  Name_Text				     = "s264";
  public static String  Variable_Text				     = "s265";
  public static String  Parameter_Text				     = "s266";
  /**
   * Disable_JIT and Clear_CLASSPATH keep the ASCII tokens JIT, CLASSPATH and NULL inside otherwise
   * translated sentences.
   */
  public static String  Disable_JIT				     = "s267";
  public static String  Clear_CLASSPATH                              = "s268";

  /**
   * From here to s327, each operator has is_ and are_ rows separate from its base form. The first
   * seven is_ rows, exactlyEqualTo through between, repeat the base text exactly, as do the four
   * comparison rows. The blank, date and time rows differ from their base forms.
   */
  public static String	is_exactlyEqualTo_Text			     = "s269";
  public static String	is_notEqualTo_Text			     = "s270";
  public static String	is_after_Text			             = "s271";
  public static String	is_afterEqualTo_Text			     = "s272";
  public static String	is_before_Text			             = "s273";
  public static String	is_beforeEqualTo_Text			     = "s274";
  public static String	is_between_Text				     = "s275";
  /**
   * contain_theCharacters_Text, start_withTheCharacters_Text and end_withTheCharacters_Text are
   * distinct from contains_, starts_ and ends_ at s328 to s330. Those three hold longer text under
   * their own keys.
   */
  public static String	contain_theCharacters_Text		     = "s276";
  public static String	start_withTheCharacters_Text		     = "s277";
  public static String	end_withTheCharacters_Text		     = "s278";
  public static String	is_blank_Text				     = "s279";
  public static String	is_notBlank_Text			     = "s280";
  public static String	is_greaterThan_Text			     = "s281";
  public static String	is_greaterEqualTo_Text			     = "s282";
  public static String	is_lessThan_Text			     = "s283";
  public static String	is_lessEqualTo_Text			     = "s284";
  public static String	is_onDates_Text				     = "s285";
  public static String	is_notOnDate_Text			     = "s286";
  public static String	is_afterDates_Text			     = "s287";
  public static String	is_onAfterDates_Text			     = "s288";
  public static String	is_beforeDates_Text			     = "s289";
  public static String	is_onBeforeDates_Text		             = "s290";
  public static String	is_equalMonth_Text			     = "s291";
  public static String	is_equalDay_Text			     = "s292";
  public static String	is_equalYear_Text			     = "s293";
  public static String	is_atTimes_Text				     = "s294";
  public static String	is_notAtTime_Text			     = "s295";
  public static String	is_atLaterTime_Text			     = "s296";
  public static String	is_atSameLaterTime_Text			     = "s297";
  public static String	is_atEarlierTime_Text			     = "s298";
  public static String	is_atSameEarlierTime_Text		     = "s299";
  /**
   * The are_ rows run to s327. Several hold the same text as their is_ counterparts, for example
   * are_blank_Text and is_blank_Text, or are_onDates_Text and is_onDates_Text, while others
   * differ. Each is still a separate key with its own row.
   */
  public static String	are_exactlyEqualTo_Text			     = "s300";
  public static String	are_notEqualTo_Text			     = "s301";
  public static String	are_after_Text			             = "s302";
  public static String	are_afterEqualTo_Text			     = "s303";
  public static String	are_before_Text		                     = "s304";
  public static String	are_beforeEqualTo_Text			     = "s305";
  public static String	are_between_Text				     = "s306";
  public static String	are_blank_Text		                     = "s307";
  public static String	are_notBlank_Text		             = "s308";
  public static String	are_greaterThan_Text		             = "s309";
  public static String	are_greaterEqualTo_Text			     = "s310";
  public static String	are_lessThan_Text		             = "s311";
  public static String	are_lessEqualTo_Text		             = "s312";
  public static String	are_onDates_Text			             = "s313";
  public static String	are_notOnDate_Text		             = "s314";
  public static String	are_afterDates_Text		             = "s315";
  public static String	are_onAfterDates_Text			     = "s316";
  public static String	are_beforeDates_Text			     = "s317";
  public static String	are_onBeforeDates_Text			     = "s318";
  public static String	are_equalMonth_Text			     = "s319";
  public static String	are_equalDay_Text			     = "s320";
  public static String	are_equalYear_Text		             = "s321";
  public static String	are_atTimes_Text			     = "s322";
  public static String	are_notAtTime_Text			     = "s323";
  public static String	are_atLaterTime_Text		             = "s324";
  public static String	are_atSameLaterTime_Text		     = "s325";
  public static String	are_atEarlierTime_Text			     = "s326";
  public static String	are_atSameEarlierTime_Text		     = "s327";
  /**
   * These three are the highest keys, s328 to s330, and their rows close the table.
   */
  public static String	contains_theCharacters_Text		     = "s328";
  public static String	starts_withTheCharacters_Text		     = "s329";
  public static String	ends_withTheCharacters_Text		     = "s330";
  /**
   * Cached bundle used by getText; null until getText's first successful load and never reset
   * afterwards. The locale in effect at that load therefore decides every later result, and a
   * later Locale.setDefault does not change what getText returns. Being protected, it can be read
   * or replaced by subclasses and by classes in this package.
   */
  protected static ResourceBundle bundle = null;

  /**
   * Key-text table shared by every instance. It stays null until the first getContents call builds
   * it.
   */
  static Object[][] contents = null;

  /**
   * Returns the text for textKey from the cached bundle, loading the bundle first if needed, or
   * returns null on any lookup failure. No formatting is applied, so placeholders such as {0} come
   * back as written. With a Japanese default locale, getText(Help_Button) passes key s17 and
   * returns that row's text from this table. Being static, it does not use an instance's own
   * lookup; it goes through whatever bundle getBundle returned.
   */
  public static String getText(String textKey) {
    // Stays null if getString throws, and that null is the method's failure result.
    String text = null;

    // Loads only when no bundle is cached yet, so later calls skip getBundle entirely.
    if (bundle == null) {
      try {
        // getBundle receives the base family name, not this class's name, together with
        // Locale.getDefault(). For a default locale whose language is ja, this resolves to this
        // class, with any less specific bundle in the family as its parent. For other locales it
        // resolves to whichever variant exists.
        bundle = ResourceBundle.getBundle(getBundleName(),
                                          Locale.getDefault());
      }
      catch (Exception e) {
        // Any Exception from getBundle, such as MissingResourceException when no bundle in the
        // family is found, is printed and turned into a null result. bundle stays null, so the
        // next call tries the load again. A NoClassDefFoundError from getBundleName is an Error,
        // not an Exception, so it is not caught here and propagates out of getText.
        e.printStackTrace();
        return null;// Coding error. Couldn't find a Resource Bundle.
      }
    }

    try {
      // getString throws MissingResourceException when neither this bundle nor a parent has the
      // key, NullPointerException for a null key, and ClassCastException when the value is not a
      // String. All three are swallowed, and text stays null, so getText(null) returns null
      // instead of throwing.
      text = bundle.getString(textKey);
    }
    catch (Exception e) {
      // Just return null if we couldn't find the text,
      // and have the caller deal with it.
    }

    // A null result reaches the caller unchanged; handing it on to new MessageFormat(pattern)
    // would throw NullPointerException.
    return text;
  }

  /**
   * Holds the Class object for SQLAssistStrings after its first load and is never cleared; it is
   * declared with the raw type Class.
   */
  private static Class cachedClass;
  private static String getBundleName() {
    // Only the first call loads the class; later calls reuse the cached object.
    if (cachedClass == null) {
      cachedClass = classForName("com.ibm.sqlassist.common.SQLAssistStrings");
    }

    // The returned name equals the string passed to classForName, so the result is
    // com.ibm.sqlassist.common.SQLAssistStrings. The round trip through Class.forName makes
    // getText fail with NoClassDefFoundError, before any bundle lookup, when that class cannot be
    // loaded. The name has no locale suffix, which lets getBundle append one.
    return cachedClass.getName();
  }

    /**
     * ListResourceBundle calls this when it first needs its key map and builds the map from these
     * rows. The same static array is returned on every call, so every instance shares one table,
     * along with any change a caller makes to the array.
     */
    public Object[][] getContents() {
        // The table is created only on the first call, and this null check is the only guard
        // around its creation.
        if (contents == null) {
contents = new Object[][] 
{
    {JDBCDRIVERS,                       "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},
    {sortAZ_Text,                       "(a->z)"},
    {sortZA_Text,                       "(z->a)"},
    {Product_Title,                     "SQL \u652f\u63f4"},
    {Exception_Title,                   "{0} \u4f8b\u5916"},
    {SelectedDatabaseTables_Label,      "\u9078\u629e\u3057\u305f\u8868:"},
    {Fields_Label,                      "\u5217:"},
    {Description_Label,                 "\u8a18\u8ff0"},
    {Exception_Label,                   "\u4ee5\u4e0b\u306e\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
    {Ampersand_Char,                    "&"},
    {Required_Char,                     "+"},
    {Equals_Char,                       "="},
    {Periods_Char,                      "..."},
    {Add_Button,                        "\u8ffd\u52a0 >>"},
    {Remove_Button,                     "<< \u9664\u53bb"},
    {Help_Button,                       "\u30d8\u30eb\u30d7"},
    {ViewSchema_Button,            	"\u30b9\u30ad\u30fc\u30de\u306e\u8868\u793a..."},
    {FilterTables_Button,          	"\u8868\u306e\u30d5\u30a3\u30eb\u30bf\u30ea\u30f3\u30b0..."},
    {Back_Button,                       "< \u623b\u308b"},
    {Next_Button,                       "\u6b21\u3078 >"},
    {SaveSQL_Button,               	"SQL \u306e\u4fdd\u7ba1..."},
    {SaveResults_Button,           	"\u7d50\u679c\u306e\u4fdd\u7ba1..."},
    {CopyToClipboard_Button,       	"\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u3078\u30b3\u30d4\u30fc"},
    {Undo_Button,                       "\u5143\u306b\u623b\u3059"},
    {Finish_Button,                     "\u7d42\u4e86"},
    {OK_Button,                         "OK"},
    {Cancel_Button,                     "\u30ad\u30e3\u30f3\u30bb\u30eb"},
    {UseDefaults_Button,           	"\u30c7\u30d5\u30a9\u30eb\u30c8\u3092\u4f7f\u7528"},
    {Up_Button,                         "\u4e0a\u3078\u79fb\u52d5"},
    {Down_Button,                       "\u4e0b\u3078\u79fb\u52d5"},
    {RunSQL_Button,                     "SQL \u306e\u5b9f\u884c..."},
    {SelectAll_Button,                  "\u3059\u3079\u3066\u9078\u629e"},
    {UnselectAll_Button,                "\u3059\u3079\u3066\u9078\u629e\u89e3\u9664"},
    {InTable_Text,                      "\u8868 ''{0}'' \u4e2d\u3001"},
    {Set_Text,                          "SET"},
    {Field_Text,                        "\u5217"},
    {Type_Text,                         "\u30bf\u30a4\u30d7"},
    {Value_Text,                        "\u5024"},
    {Character_Text,                    "\u6587\u5b57"},
    {Binary_Text,                       "\u30d0\u30a4\u30ca\u30ea\u30fc"},
    {Decimal_Text,                      "10 \u9032\u6570"},
    {Integer_Text,                      "\u6574\u6570"},
    {FindFewer_Text,                    "\u5c11\u6570\u884c\u306e\u691c\u7d22 (AND)"},
    {FindMore_Text,                     "\u591a\u6570\u884c\u306e\u691c\u7d22 (OR)"},
    {AND_Text,                          "AND"},
    {OR_Text,                           "OR"},
    {Operator_Label,                    "\u6f14\u7b97\u5b50:"},
    {Values_Label,                      "\u5024:"},
    {Lookup_Button,                     "\u691c\u7d22..."},
    {Clear_Button,                      "\u30af\u30ea\u30a2"},
    {FindAnother_Button,           	"\u5225\u306e\u5217\u3092\u691c\u7d22"},
    {DeleteCondition_Button,       	"\u6761\u4ef6\u306e\u524a\u9664"},
    {Condition_nn_Text,            	"\u6761\u4ef6 {0}"},
    {Condition1_Label,             	"\u5217\u304a\u3088\u3073\u6f14\u7b97\u5b50\u3092\u9078\u629e\u3057\u3066\u3001\u691c\u7d22\u3057\u305f\u3044\u5024\u3092\u5165\u529b\u3057\u307e\u3059\u3002"},
    {Condition2_Label,             	"\u591a\u6570\u307e\u305f\u306f\u5c11\u6570\u306e\u884c\u3092\u9078\u629e\u3057\u307e\u3059\u3002\u6b21\u306b\u5217\u3001\u6f14\u7b97\u5b50\u3001\u304a\u3088\u3073\u5024\u3092\u9078\u629e\u3057\u307e\u3059\u3002"},
    {updateAllRows_Text,           	"\u5217\u306b\u8a72\u5f53\u5024\u304c\u3042\u308b\u3059\u3079\u3066\u306e\u884c\u3092\u66f4\u65b0"},
    {deleteAllRows_Text,           	"\u5217\u306b\u8a72\u5f53\u5024\u304c\u3042\u308b\u3059\u3079\u3066\u306e\u884c\u3092\u524a\u9664"},
    {findAllRows_Text,             	"\u5217\u306e\u3059\u3079\u3066\u306e\u884c\u3092\u691c\u7d22"},
    {that_Text,                    	"that"},
    {or_Text,                      	"or"},
    {and_Text,                     	"and"},
    {are_Text,                     	"are"},
    {is_Text,                      	"is"},
    {contain_Text,                 	"\u542b\u3080"},
    {start_Text,                   	"\u958b\u59cb"},
    {end_Text,                     	"\u7d42\u4e86"},
    {exactlyEqualTo_Text,          	"\u5b8c\u5168\u306b\u7b49\u3057\u3044"},
    {notEqualTo_Text,              	"\u7b49\u3057\u304f\u306a\u3044"},
    {after_Text,                   	"\u5f8c"},
    {afterEqualTo_Text,            	"\u540c\u3058\u307e\u305f\u306f\u4ee5\u5f8c"},
    {before_Text,                  	"\u524d"},
    {beforeEqualTo_Text,           	"\u540c\u3058\u307e\u305f\u306f\u4ee5\u524d"},
    {between_Text,                 	"\u9593"},
    {theCharacters_Text,           	"\u6587\u5b57"},
    {withTheCharacters_Text,       	"\u6587\u5b57\u3068"},
    {blank_Text,                   	"\u7a7a\u767d"},
    {notBlank_Text,                	"\u7a7a\u767d\u3067\u306a\u3044"},
    {greaterThan_Text,             	"\u3088\u308a\u5927 (>)"},
    {greaterEqualTo_Text,          	"\u3088\u308a\u5927\u304b\u7b49\u3057\u3044 (>=)"},
    {lessThan_Text,                	"\u3088\u308a\u5c0f (<)"},
    {lessEqualTo_Text,             	"\u3088\u308a\u5c0f\u304b\u7b49\u3057\u3044 (<=)"},
    {onDates_Text,                 	"\u305d\u306e\u65e5\u306b"},
    {notOnDate_Text,               	"\u305d\u306e\u65e5\u4ee5\u5916"},
    {afterDates_Text,              	"\u305d\u306e\u65e5\u4ee5\u964d"},
    {onAfterDates_Text,            	"\u305d\u306e\u65e5\u307e\u305f\u306f\u305d\u306e\u65e5\u4ee5\u964d"},
    {beforeDates_Text,             	"\u305d\u306e\u65e5\u4ee5\u524d"},
    {onBeforeDates_Text,           	"\u305d\u306e\u65e5\u307e\u305f\u306f\u305d\u306e\u65e5\u4ee5\u524d"},
    {equalMonth_Text,              	"\u305d\u306e\u6708\u3068\u7b49\u3057\u3044"},
    {equalDay_Text,                	"\u305d\u306e\u65e5\u3068\u7b49\u3057\u3044"},
    {equalYear_Text,               	"\u305d\u306e\u5e74\u3068\u7b49\u3057\u3044"},
    {atTimes_Text,                 	"\u305d\u306e\u6642\u70b9\u3067"},
    {notAtTime_Text,               	"\u305d\u306e\u6642\u70b9\u4ee5\u5916"},
    {atLaterTime_Text,             	"\u3088\u308a\u9045\u304f"},
    {atSameLaterTime_Text,         	"\u540c\u3058\u307e\u305f\u306f\u3088\u308a\u9045\u304f"},
    {atEarlierTime_Text,           	"\u3088\u308a\u65e9\u304f"},
    {atSameEarlierTime_Text,       	"\u540c\u3058\u307e\u305f\u306f\u3088\u308a\u65e9\u304f"},
    {ValueLookup_Title,            	"''{0}'' \u306e\u5024\u691c\u7d22"},
    {UseValue_Button,              	"\u5024\u3092\u4f7f\u7528"},
    {UseValues_Button,             	"\u8907\u6570\u306e\u5024\u3092\u4f7f\u7528"},
    {FindNow_Button,               	"\u4eca\u3059\u3050\u691c\u7d22"},
    {All_Text,                    	"\u3059\u3079\u3066"},
    {CaseSensitive_Text,           	"\u5927\u6587\u5b57\u5c0f\u6587\u5b57\u3092\u533a\u5225"},
    {SearchFor_Label,              	"\u691c\u7d22\u5bfe\u8c61:"},
    {MaximumHits_Label,               	"\u6700\u5927\u30d2\u30c3\u30c8\u6570:"},
    {AvailableValues_Label,        	"\u4f7f\u7528\u53ef\u80fd\u306a\u5024:"},
    {ClickFindNow_Msg,                  "\u300c\u4eca\u3059\u304f\u691c\u7d22\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u3001\u958b\u59cb\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {MaxValuesSelected_Msg,             "\u9078\u629e\u5024\u306e\u6700\u5927\u6570\u3092\u8d85\u3048\u307e\u3057\u305f\u3002\u6700\u521d\u306e {0} \u500b\u306e\u9078\u629e\u5024\u304c\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002"},
    {ClickUseValue_Msg,          	"\u6761\u4ef6\u306b\u3053\u306e\u5024\u3092\u633f\u5165\u3059\u308b\u306b\u306f\u3001\u300c\u5024\u3092\u4f7f\u7528\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
    {ClickUseValues_Msg,        	"\u6761\u4ef6\u306b\u3053\u308c\u3089\u306e\u5024\u3092\u633f\u5165\u3059\u308b\u306b\u306f\u3001\u300c\u8907\u6570\u306e\u5024\u3092\u4f7f\u7528\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
    {SearchFor_Msg,               	"''{0}'' \u304b\u3089 ''{1}'' \u3092\u691c\u7d22"},
    {Searching_Msg,               	"\u691c\u7d22\u4e2d\u3067\u3059...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {NoFieldsFound_Msg,            	"\u6307\u5b9a\u3055\u308c\u305f\u30c6\u30ad\u30b9\u30c8\u3092\u542b\u3080\u5024\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
    {MaxLimitReached_Msg,          	"\u6700\u5927\u691c\u7d22\u9650\u754c\u306b\u9054\u3057\u307e\u3057\u305f\u3002\u6700\u521d\u306e {0} \u500b\u306e\u5024\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002"},
    {SearchComplete_Msg,          	"\u691c\u7d22\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002{0} \u500b\u306e\u5024\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002"},
    {Parameter_Button,             	"\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc..."},
    {Variable_Button,              	"\u5909\u6570..."},
    {Reset_Button,                 	"\u30ea\u30bb\u30c3\u30c8"},
    {variable_Text,                	"\u5909\u6570"},
    {parameter_Text,               	"\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc"},
    {VariableNew_Title,            	"\u65b0\u898f {0} \u306e\u4f5c\u6210"},
    {VariableExisting_Title,       	"\u65e2\u5b58\u306e {0} \u306e\u5909\u66f4"},
    {Variable_Label,               	"\u4ee5\u4e0b\u306b {0} \u540d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {FieldsPanel_Title,           	"\u7d44\u307f\u8fbc\u3080\u5217\u306e\u9078\u629e"},
    {FieldsPlaceView_Label,        	"\u7d44\u307f\u8fbc\u3080\u5217:"},
    {SortPanel_Title,              	"\u7d50\u679c\u306e\u884c\u3068\u5217\u306e\u30bd\u30fc\u30c8\u65b9\u6cd5\u306e\u9078\u629e"},
    {SortOrder_Label,              	"\u30bd\u30fc\u30c8\u9806"},
    {Ascending_Text,               	"\u6607\u9806"},
    {Descending_Text,              	"\u964d\u9806"},
    {FieldsToSortOn_Label,         	"\u30bd\u30fc\u30c8\u5bfe\u8c61\u306e\u5217:"},
    {InsertPanel_Title,            	"\u633f\u5165\u3059\u308b\u65b0\u898f\u884c\u306e\u5024\u306e\u5165\u529b"},
    {UpdatePanel_Title,            	"\u66f4\u65b0\u3059\u308b\u884c\u306e\u5024\u306e\u5165\u529b"},
    {InsertFields_Label,           	"\u633f\u5165\u3059\u308b\u5024\u3092\u3082\u3064\u4f7f\u7528\u53ef\u80fd\u5217 ({0} \u306f\u5fc5\u8981\u306a\u5217\u3092\u793a\u3057\u307e\u3059):"},
    {UpdateFields_Label,           	"\u66f4\u65b0\u3059\u308b\u5024\u3092\u3082\u3064\u4f7f\u7528\u53ef\u80fd\u5217 ({0} \u306f\u5fc5\u8981\u306a\u5217\u3092\u793a\u3057\u307e\u3059):"},
    {InsertType_Text,              	"\u884c\u3092\u633f\u5165"},
    {UpdateType_Text,              	"\u884c\u3092\u66f4\u65b0"},
    {InvalidKeyInField_Msg,        	"\u5217\u30bf\u30a4\u30d7 ''{0}'' \u3067\u7121\u52b9\u306a\u30ad\u30fc\u304c\u62bc\u3055\u308c\u307e\u3057\u305f\u3002\u30ad\u30fc\u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002"},
    {InvalidLengthForField_Msg,    	"''{0}'' \u5165\u529b\u5217\u306f {1} \u6587\u5b57\u306b\u9650\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u30ad\u30fc\u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002"},
    {SQLPanelEdit_Title,           	"SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u306e\u7de8\u96c6 (\u30aa\u30d7\u30b7\u30e7\u30f3)"},
    {SQLPanel_Title,               	"SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u306e\u8868\u793a"},
    {SQLStatement_Label,           	"SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8:"},
    {SQL_Text,                    	"SQL"},
    {InvalidSQL_Msg,               	"\u7121\u52b9\u306a SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8"},
    {RunningQuery_Msg,             	"SQL \u3092\u5b9f\u884c\u4e2d\u3067\u3059...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {QueryResults_Text,            	"SQL \u7d50\u679c:"},
    {QuerySuccessful_Text,         	"SQL \u304c\u6b63\u5e38\u306b\u5b9f\u884c\u3055\u308c\u307e\u3057\u305f\u3002\u7d50\u679c\u3092\u51e6\u7406\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {QueryFailed_Text,             	"SQL \u306e\u5b9f\u884c\u304c\u5931\u6557\u3057\u307e\u3057\u305f"},
    {Warning_Title,           	"\u8b66\u544a: SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u3092\u5909\u66f4\u4e2d"},
    {Warning_Label,           	"\u8b66\u544a:"},
    {Warning_Msg,           		"\u751f\u6210\u6e08\u307f SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u3092\u624b\u52d5\u3067\u5909\u66f4\u3057\u3066\u3057\u307e\u3046\u3068\u3001\u4ed6\u306e\u30ce\u30fc\u30c8\u30d6\u30c3\u30af\u30fb\u30bf\u30d6\u3067\u884c\u3046\u5909\u66f4\u304c\u3053\u306e\u5909\u66f4\u3092\u4e0a\u66f8\u304d\u3059\u308b\u3053\u3068\u306b\u306a\u308a\u307e\u3059\u3002SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u306e\u5909\u66f4\u3092\u5b8c\u4e86\u3057\u305f\u3089\u3001\u7d42\u4e86\u6642\u306b\u5909\u66f4\u6e08\u307f SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u3092\u5fc5\u305a\u4fdd\u7ba1\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {ResultSetDialog_Title,             "SQL \u5b9f\u884c\u306e\u7d50\u679c\u30bb\u30c3\u30c8"},        
    {nnRowsUpdated_Msg,            	"{0} \u884c\u304c\u66f4\u65b0\u3055\u308c\u307e\u3057\u305f"},
    {nnRowsInserted_Msg,           	"{0} \u884c\u304c\u633f\u5165\u3055\u308c\u307e\u3057\u305f"},
    {nnRowsDeleted_Msg,             	"{0} \u884c\u304c\u524a\u9664\u3055\u308c\u307e\u3057\u305f"},
    {TablesPanelType_Title,        	"SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u30fb\u30bf\u30a4\u30d7\u3068\u8868\u306e\u9078\u629e"},
    {TablesPanel_Title,            	"\u8868\u306e\u9078\u629e"},
    {Select_Text,                 	"Select"},
    {SelectUnique_Text,           	"Select Unique"},
    {Insert_Text,                 	"Insert"},
    {Update_Text,                 	"Update"},
    {StatementType_Label,          	"\u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u30fb\u30bf\u30a4\u30d7:"},
    {Delete_Text,                 	"Delete"},
    {TableName_Text,               	"\u30c6\u30fc\u30d6\u30eb\u540d"},
    {Remarks_Text,                 	"\u8a18\u8ff0"},
    {RetrievingTableDetails_Msg,   	"\u8868 ''{0}'' \u306e\u8a73\u7d30\u3092\u691c\u7d22\u4e2d\u3067\u3059...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {SCHEMA_Text,               	"SCHEMA"},
    {OnlyOneTable_Msg,     		"\u8868\u9078\u629e\u304c\u5909\u66f4\u3055\u308c\u307e\u3057\u305f\u3002\u633f\u5165\u3001\u66f4\u65b0\u3001\u307e\u305f\u306f\u524a\u9664\u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u306e\u5834\u5408\u30011 \u3064\u306e\u8868\u3057\u304b\u9078\u629e\u3067\u304d\u307e\u305b\u3093\u3002"},
    {SelectTable_Label,           	"\u8868\u3092\u9078\u629e:"},
    {SelectTables_Label,           	"\u8868\u306e\u9078\u629e:"},
    {JoinPanel_Title,              	"\u7d50\u5408\u306b\u3088\u3063\u3066\u8868\u3092\u95a2\u9023\u4ed8\u3051\u308b\u65b9\u6cd5\u306e\u8868\u793a"},
    {Alias_Button,                 	"\u5225\u540d"},
    {Join_Button,                  	"\u7d50\u5408"},
    {Unjoin_Button,                	"\u7d50\u5408\u89e3\u9664"},
    {Options_Button,               	"\u30aa\u30d7\u30b7\u30e7\u30f3..."},
    {Field_nn_Label,               	"\u5217 {0}: {1}\u3001{2}({3})"},
    {Joined_Msg,                   	"''{0}'' \u3068 ''{1}'' \u304c\u7d50\u5408\u3055\u308c\u307e\u3057\u305f\u3002"},
    {Unjoined_Msg,               	"''{0}'' \u3068 ''{1}'' \u306e\u7d50\u5408\u304c\u89e3\u9664\u3055\u308c\u307e\u3057\u305f\u3002"},
    {SelectedJoin_Msg,             	"{1} \u306e\u7d50\u5408 {0} \u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {ChangedOuterJoins_Msg,        	"\u8868 ''{0}'' \u3068 ''{1}'' \u306e\u9593\u306e\u3059\u3079\u3066\u306e\u5916\u90e8\u7d50\u5408\u304c\u30bf\u30a4\u30d7 ''{2}'' \u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3057\u305f\u3002"},
    {CannotJoinTwoFields_Msg,      	"\u540c\u3058\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3067 1 \u3064\u306e\u5217\u3092 2 \u3064\u306e\u5217\u306b\u7d50\u5408\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002"},
    {CannotJoinDifferentFieldTypes_Msg,	"\u30c7\u30fc\u30bf\u578b\u304c\u7570\u306a\u308b ''{0}'' \u3068 ''{1}'' \u306e 2 \u3064\u306e\u5217\u3092\u7d50\u5408\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002"},
    {ClickJoin_Msg,                	"\u7d50\u5408\u3092\u4f5c\u6210\u3059\u308b\u306b\u306f\u3001\u300c\u7d50\u5408\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
    {none_Text,                    	"<none>"},
    {innerjoin_Text,              	"\u5185\u90e8\u7d50\u5408: ''{0}'' \u3068 ''{1}'' \u306e\u7d50\u5408\u5217\u304c\u7b49\u3057\u3044\u884c\u306e\u307f\u7d44\u307f\u8fbc\u307e\u308c\u307e\u3059\u3002"},
    {leftouterjoin_Text,         	"\u5de6\u65b9\u5916\u90e8\u7d50\u5408: ''{0}'' \u304b\u3089\u3059\u3079\u3066\u306e\u30ec\u30b3\u30fc\u30c9\u304c\u7d44\u307f\u8fbc\u307e\u308c\u3001\u7d50\u5408\u5217\u304c\u7b49\u3057\u3044 ''{1}'' \u306e\u30ec\u30b3\u30fc\u30c9\u306e\u307f\u304c\u7d44\u307f\u8fbc\u307e\u308c\u307e\u3059\u3002"},
    {rightouterjoin_Text,        	"\u53f3\u65b9\u5916\u90e8\u7d50\u5408: ''{0}'' \u304b\u3089\u3059\u3079\u3066\u306e\u30ec\u30b3\u30fc\u30c9\u304c\u7d44\u307f\u8fbc\u307e\u308c\u3001\u7d50\u5408\u5217\u304c\u7b49\u3057\u3044 ''{1}'' \u306e\u30ec\u30b3\u30fc\u30c9\u306e\u307f\u304c\u7d44\u307f\u8fbc\u307e\u308c\u307e\u3059\u3002"},
    {LeftOuterJoin_Text,         	"\u5de6\u65b9\u5916\u90e8\u7d50\u5408"},
    {RightOuterJoin_Text,          	"\u53f3\u65b9\u5916\u90e8\u7d50\u5408"},
    {InnerJoin_Text,               	"\u5185\u90e8\u7d50\u5408"},
    {FullOuterJoin_Text,           	"\u5168\u5916\u90e8\u7d50\u5408"},
    {InnerJoinDesc_Text,           	"\u5185\u90e8\u7d50\u5408: \u4e21\u65b9\u306e\u8868\u306e\u7d50\u5408\u30d5\u30a3\u30fc\u30eb\u30c9\u304c\u7b49\u3057\u3044\u884c\u306e\u307f\u7d44\u307f\u8fbc\u307e\u308c\u307e\u3059\u3002"},
    {OuterJoinDesc_Text,           	"{0}: ''{1}'' \u304b\u3089\u3059\u3079\u3066\u306e\u884c\u304c\u7d44\u307f\u8fbc\u307f\u307e\u308c\u3001\u7d50\u5408\u5217\u304c\u7b49\u3057\u3044 ''{2}'' \u306e\u884c\u306e\u307f\u7d44\u307f\u8fbc\u307e\u308c\u307e\u3059\u3002"},
    {JoinOptionsDialog_Title,      	"\u7d50\u5408\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc"},
    {One_Label,                    	"1:"},
    {Two_Label,                    	"2:"},
    {Three_Label,                  	"3:"},
    {ChooseTypeOfJoin_Label,       	"''{0}'' \u3068 ''{1}'' \u306e\u9593\u306e\u7d50\u5408\u306e\u30bf\u30a4\u30d7\u3092\u9078\u629e\u3057\u307e\u3059\u3002"},
    {ConnectToADatabase_Text,      	"\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3068\u306e\u63a5\u7d9a"},
    {Server_Label,                 	"\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u540d:"},
    {Login_Label,                  	"\u30e6\u30fc\u30b6\u30fc ID:"},
    {Password_Label,               	"\u30d1\u30b9\u30ef\u30fc\u30c9:"},
    {Driver_Label,                 	"\u30c9\u30e9\u30a4\u30d0\u30fc\u306e\u8aac\u660e:"},
    {OtherDriver_Label,            	"\u30af\u30e9\u30b9\u540d:"},
    {Other_Text,                   	"\u305d\u306e\u4ed6"},
    {Connect_Button,               	"\u63a5\u7d9a"},
    {Disconnect_Button,            	"\u5207\u65ad"},
    {ConnectingTo_Msg,             	"''{0}'' \u306b\u63a5\u7d9a\u4e2d\u3067\u3059...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {RetrievingDatabaseDetails_Msg,     "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u8a73\u7d30\u3092\u691c\u7d22\u4e2d\u3067\u3059...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {NoTables_Msg,                     	"\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9 ''{0}'' \u306b\u8868\u304c\u3042\u308a\u307e\u305b\u3093\u3002\u5c11\u306a\u304f\u3068\u3082 1 \u3064\u306e\u8868\u304c\u3042\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u6307\u5b9a\u3057\u3066\u3001\u3084\u308a\u76f4\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {NoColumns_Msg,                   	"\u8868 ''{0}'' \u306b\u5217\u304c\u3042\u308a\u307e\u305b\u3093\u3002\u8868\u9078\u629e\u304c\u5909\u66f4\u3055\u308c\u307e\u3057\u305f\u3002\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u304c\u307e\u3060\u5b58\u5728\u3057\u3066\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u3001\u3084\u308a\u76f4\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {ConnectionSuccessful_Msg,         	"\u30b5\u30fc\u30d0\u30fc ''{0}'' \u3068\u306e\u63a5\u7d9a\u304c\u6210\u529f\u3057\u307e\u3057\u305f...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {RetrievingSchemaDetails_Msg,  	"\u30b9\u30ad\u30fc\u30de ''{0}'' \u306e\u8a73\u7d30\u3092\u691c\u7d22\u4e2d\u3067\u3059...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {RetrievingSchemas_Msg,        	"\u30b9\u30ad\u30fc\u30de\u3092\u691c\u7d22\u4e2d\u3067\u3059...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {EnterInfo_Msg,               	"\u5fc5\u8981\u306a\u60c5\u5831\u3092\u5165\u529b\u3057\u3001\u300c\u63a5\u7d9a\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u958b\u59cb\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {SchemaDialog_Title,           	"\u8868\u793a\u3059\u308b\u30b9\u30ad\u30fc\u30de"},
    {EnterSchema_Label,            	"\u8868\u793a\u3059\u308b\u30b9\u30ad\u30fc\u30de\u540d\u3092\u4ee5\u4e0b\u306b\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {TableNamePatternDialog_Title, 	"\u30c6\u30fc\u30d6\u30eb\u540d\u30d5\u30a3\u30eb\u30bf\u30fc"},
    {EnterTableNamePattern_Label,  	"\u4f7f\u7528\u3059\u308b\u30c6\u30fc\u30d6\u30eb\u540d\u30d5\u30a3\u30eb\u30bf\u30fc\u3092\u4ee5\u4e0b\u306b\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {NoteTableNamePattern_Label,   	"\u6ce8: \u73fe\u5728\u306e SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u306f\u5931\u308f\u308c\u307e\u3059\u3002"},
    {TableType_Label,              	"\u8868\u30bf\u30a4\u30d7"},
    {DataTypeMappingPanel_Title,   	"SQL \u7d50\u679c\u7528\u306e\u30c7\u30fc\u30bf\u578b\u30de\u30c3\u30d4\u30f3\u30b0\u306e\u5909\u66f4 (\u30aa\u30d7\u30b7\u30e7\u30f3)"},
    {DataTypeMappingPanel_Label,   	"\u518d\u30de\u30c3\u30d7\u306e\u305f\u3081\u306b\u4f7f\u7528\u53ef\u80fd\u306a\u5217\u304a\u3088\u3073\u30c7\u30fc\u30bf\u578b:"},
    {CurrentDataType_Text,         	"\u73fe\u5728\u306e\u30c7\u30fc\u30bf\u578b"},
    {NewDataType_Text,            	"\u65b0\u898f\u30c7\u30fc\u30bf\u578b\u3078\u306e\u30de\u30c3\u30d7"},
    {Welcome_Text,                 	"\u3088\u3046\u3053\u305d"},
    {Logon_Text,                  	"\u30ed\u30b0\u30aa\u30f3"},
    {Finish_Text,                 	"\u7d42\u4e86"},
    {Join_Text,                   	"\u7d50\u5408"},
    {Fields_Text,                  	"\u5217"},
    {Sort_Text,                   	"\u30bd\u30fc\u30c8"},
    {Tables_Text,                  	"\u8868"},
    {Condition_Text,               	"\u6761\u4ef6"},
    {Mapping_Text,               	"\u30de\u30c3\u30d4\u30f3\u30b0"},
    {SaveStatement_Title,             	"\u751f\u6210\u3057\u305f SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u306e\u4fdd\u7ba1"},
    {Welcome_Msg,           		"{0} \u30a6\u30a3\u30b6\u30fc\u30c9\u3078\u3088\u3046\u3053\u305d\u3002\u3053\u306e\u30a6\u30a3\u30b6\u30fc\u30c9\u306f\u3001\u30ab\u30b9\u30bf\u30e0 SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u3092\u4f5c\u6210\u3059\u308b\u305f\u3081\u306e\u3001\u6700\u3082\u65e9\u304f\u3001\u6700\u3082\u7c21\u5358\u306a\u65b9\u6cd5\u3067\u3059\u3002\n \n\u3053\u306e\u30a6\u30a3\u30b6\u30fc\u30c9\u306f\u3001SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u306e\u4f5c\u6210\u306b\u5fc5\u8981\u306a\u30b9\u30c6\u30c3\u30d7\u3067\u30e6\u30fc\u30b6\u30fc\u3092\u30ac\u30a4\u30c9\u3057\u307e\u3059\u3002\n \n\u958b\u59cb\u3059\u308b\u306b\u306f\u3001\u4e0b\u306e\u300c\u6b21\u3078\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002\n \n \n \n \n"},
    {Finish_Msg,           		"\u304a\u3081\u3067\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u304c\u4f5c\u6210\u3055\u308c\u307e\u3057\u305f!\n \nSQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u3092\u8868\u793a\u3059\u308b\u306b\u306f\u3001\u300cSQL\u300d\u30bf\u30d6\u3092\u4f7f\u7528\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n \n \n \n \n \n \n \n"},
    {FinishNoConnection_Msg,        	"SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u304c\u4f5c\u6210\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n \n\u3069\u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u3082\u63a5\u7d9a\u3057\u3066\u3044\u307e\u305b\u3093\u3002\n \n\u300c\u30ed\u30b0\u30aa\u30f3\u300d\u30bf\u30d6\u306b\u623b\u3063\u3066\u3001\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u63a5\u7d9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n \n \n \n \n"},
    {FinishNoTables_Msg,     		"SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u304c\u4f5c\u6210\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n \n\u3069\u306e\u8868\u3082\u9078\u629e\u3057\u3066\u3044\u307e\u305b\u3093\u3002\n \n\u300c\u8868\u300d\u30bf\u30d6\u306b\u623b\u3063\u3066\u8868\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n \n \n \n \n"},
    {FinishInvalidSQL_Msg,         	"SQL \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u304c\u7121\u52b9\u3068\u601d\u308f\u308c\u307e\u3059\u3002\n \n\u300c< \u623b\u308b\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u3001\u524d\u306e\u30bf\u30d6\u306b\u623b\u308a\u3001\u30a8\u30e9\u30fc\u3092\u8a02\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n \n \n \n \n"},
    {LoadingHelp_Msg,              	"\u30d8\u30eb\u30d7\u30fb\u30d5\u30a1\u30a4\u30eb ''{0}'' \u3092\u30ed\u30fc\u30c9\u4e2d\u3067\u3059...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {ApplicationNoHelp_Msg,        	"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3068\u3057\u3066\u5b9f\u884c\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u306f\u3001\u30d8\u30eb\u30d7\u3092\u8868\u793a\u3067\u304d\u307e\u305b\u3093\u3002\u30d8\u30eb\u30d7\u306b\u3064\u3044\u3066\u306f\u3001\u30d5\u30a1\u30a4\u30eb ''{0}'' \u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {ClosingConnection_Msg,        	"\u30b5\u30fc\u30d0\u30fc ''{0}'' \u3068\u306e\u63a5\u7d9a\u3092\u9589\u3058\u3066\u3044\u307e\u3059...\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {UseFieldsTab_Msg,           	"\u300c\u5217\u300d\u30bf\u30d6\u3092\u4f7f\u7528\u3057\u3066\u3001\u7d44\u307f\u8fbc\u3080\u5217\u3092\u9078\u629e\u3057\u3001\u30bd\u30fc\u30c8\u306b\u4f7f\u7528\u3067\u304d\u308b\u3088\u3046\u306b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {SelectOneTable_Msg,           	"\u7d9a\u884c\u524d\u306b\u300c\u8868\u300d\u30bf\u30d6\u3067\u5c11\u306a\u304f\u3068\u3082 1 \u3064\u8868\u3092\u9078\u629e\u3057\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"},
    {AlreadyConnected_Msg,         	"\u3059\u3067\u306b\u30b5\u30fc\u30d0\u30fc ''{0}'' \u306b\u63a5\u7d9a\u3057\u3066\u3044\u307e\u3059\u3002\u4e00\u5ea6\u306b\u53ef\u80fd\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u306f 1 \u3064\u3060\u3051\u3067\u3059\u3002"},
    {Disconnect_Msg,               	"\u300c\u5207\u65ad\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u3001\u30b5\u30fc\u30d0\u30fc {0}'' \u3092\u5207\u65ad\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
    {OneMomentPlease_Msg,             	"\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044..."},
    {Close_Button,                     	"\u9589\u3058\u308b"},
    {SaveResults_Title,            	"SQL \u7d50\u679c\u306e\u4fdd\u7ba1"},
    {Refresh_Button,  			"\u6700\u65b0\u8868\u793a"},
    {DatabaseURL_Label,                 "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e URL:"},
    {URL_Text,                   	"URL"},
    {host_Text,                    	"\u30db\u30b9\u30c8"},
    {port_Text,		           	"\u30dd\u30fc\u30c8"},
    {database_Text,           	        "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9"},
    {leftBracket_Char,           	"["},
    {rightBracket_Char,           	"]"},
    {ShowAllSchemas_Button,              "\u3059\u3079\u3066\u306e\u8868\u793a"},
    {SpecifyVariableValues_Title,        "{0} \u306e\u5024\u3092\u6307\u5b9a"},
    {SpecifyVariableValues_Label,        "\u4f7f\u7528\u3059\u308b {0} \u5024\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044"},
    {SchemasPanel_Title,               	"\u8868\u793a\u3057\u305f\u3044\u30b9\u30ad\u30fc\u30de\u306e\u9078\u629e"},
    {SchemasAvailable_Label,         	"\u4f7f\u7528\u53ef\u80fd\u306a\u30b9\u30ad\u30fc\u30de:"},
    {SchemasSelected_Label,        	"\u9078\u629e\u3055\u308c\u305f\u30b9\u30ad\u30fc\u30de:"},
    {Name_Text,                     	"\u540d\u524d"}, 
    {Variable_Text,                	"\u5909\u6570"},
    {Parameter_Text,               	"\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc"},  
    {Disable_JIT,               	"JIT \u30b3\u30f3\u30d1\u30a4\u30e9\u30fc\u3092\u4f7f\u7528\u4e0d\u53ef\u306b\u3057\u3066\u30d6\u30e9\u30a6\u30b6\u30fc\u3092\u518d\u59cb\u52d5\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},  
    {Clear_CLASSPATH,			"\u74b0\u5883\u5909\u6570 CLASSPATH \u3092 NULL \u306b\u30ea\u30bb\u30c3\u30c8\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},  
	{is_exactlyEqualTo_Text,            "\u5b8c\u5168\u306b\u7b49\u3057\u3044"},  
	{is_notEqualTo_Text,            	"\u7b49\u3057\u304f\u306a\u3044"},  
	{is_after_Text,                    	"\u5f8c"},  
	{is_afterEqualTo_Text,            	"\u540c\u3058\u307e\u305f\u306f\u4ee5\u5f8c"},  
	{is_before_Text,            	"\u524d"},  
	{is_beforeEqualTo_Text,            	"\u540c\u3058\u307e\u305f\u306f\u4ee5\u524d"},  
	{is_between_Text,            	"\u9593"},  
	{contain_theCharacters_Text,        "\u305d\u306e\u6587\u5b57\u3092\u542b\u3080"},  
	{start_withTheCharacters_Text,      "\u305d\u306e\u6587\u5b57\u3068\u524d\u65b9\u4e00\u81f4"},  
	{end_withTheCharacters_Text,        "\u305d\u306e\u6587\u5b57\u3068\u5f8c\u65b9\u4e00\u81f4"},  
	{is_blank_Text,            	        "\u7a7a\u767d\u3067\u3059"},  
	{is_notBlank_Text,            	        "\u7a7a\u767d\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},  
	{is_greaterThan_Text,            	"\u3088\u308a\u5927 (>)"},  
	{is_greaterEqualTo_Text,            "\u3088\u308a\u5927\u304b\u7b49\u3057\u3044 (>=)"},  
	{is_lessThan_Text,              		"\u3088\u308a\u5c0f (<)"},  
	{is_lessEqualTo_Text,              	"\u3088\u308a\u5c0f\u304b\u7b49\u3057\u3044 (<=)"},  
	{is_onDates_Text,             		"\u305d\u306e\u65e5\u3067\u3059"},  
	{is_notOnDate_Text,             	"\u305d\u306e\u65e5\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},  
	{is_afterDates_Text,             	"\u305d\u306e\u65e5\u4ee5\u964d\u3067\u3059"},  
	{is_onAfterDates_Text,              	"\u305d\u306e\u65e5\u307e\u305f\u306f\u305d\u306e\u65e5\u4ee5\u964d\u3067\u3059"},  
	{is_beforeDates_Text,            	"\u305d\u306e\u65e5\u4ee5\u524d\u3067\u3059"},  
	{is_onBeforeDates_Text,            	"\u305d\u306e\u65e5\u307e\u305f\u306f\u305d\u306e\u65e5\u4ee5\u524d\u3067\u3059"},  
	{is_equalMonth_Text,  	          	"\u305d\u306e\u6708\u3068\u540c\u3058\u3067\u3059"},  
	{is_equalDay_Text,    	           	"\u305d\u306e\u65e5\u3068\u540c\u3058\u3067\u3059"},  
	{is_equalYear_Text,    	          	"\u305d\u306e\u5e74\u3068\u540c\u3058\u3067\u3059"},  
      	{is_atTimes_Text,          		"\u305d\u306e\u6642\u70b9\u3067\u3059"},  
	{is_notAtTime_Text,          		"\u305d\u306e\u6642\u70b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},  
	{is_atLaterTime_Text,          		"\u4ee5\u5f8c\u3067\u3059"},  
	{is_atSameLaterTime_Text,          	"\u540c\u3058\u307e\u305f\u306f\u4ee5\u5f8c\u3067\u3059"},  
      	{is_atEarlierTime_Text,          	"\u4ee5\u524d\u3067\u3059"},  
      	{is_atSameEarlierTime_Text,       	"\u540c\u3058\u307e\u305f\u306f\u4ee5\u524d\u3067\u3059"},  
	{are_exactlyEqualTo_Text,             	"\u5b8c\u5168\u306b\u540c\u3058\u3067\u3059"},  
	{are_notEqualTo_Text,           "\u540c\u3058\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},  
	{are_after_Text, 		"\u5f8c\u3067\u3059"},  
	{are_afterEqualTo_Text,     		"\u540c\u3058\u307e\u305f\u306f\u4ee5\u5f8c\u3067\u3059"},  
	{are_before_Text,     		  	"\u524d\u3067\u3059"},  
	{are_beforeEqualTo_Text,    		"\u540c\u3058\u307e\u305f\u306f\u4ee5\u524d\u3067\u3059"},  
	{are_between_Text,    		      	"\u9593\u3067\u3059"},  
      	{are_blank_Text,     		   	"\u7a7a\u767d\u3067\u3059"},  
	{are_notBlank_Text,  			"\u7a7a\u767d\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},  
	{are_greaterThan_Text,            	"\u3088\u308a\u5927 (>)"},  
	{are_greaterEqualTo_Text,           	"\u3088\u308a\u5927\u304b\u7b49\u3057\u3044 (>=)"},  
	{are_lessThan_Text,  			"\u3088\u308a\u5c0f (<)"},  
	{are_lessEqualTo_Text,  		"\u3088\u308a\u5c0f\u304b\u7b49\u3057\u3044 (<=)"},  
	{are_onDates_Text,      		"\u305d\u306e\u65e5\u3067\u3059"},  
	{are_notOnDate_Text,  			"\u305d\u306e\u65e5\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},  
	{are_afterDates_Text,  			"\u305d\u306e\u65e5\u4ee5\u964d\u3067\u3059"},  
	{are_onAfterDates_Text,             	"\u305d\u306e\u65e5\u307e\u305f\u306f\u305d\u306e\u65e5\u4ee5\u964d\u3067\u3059"},  
	{are_beforeDates_Text,    		"\u305d\u306e\u65e5\u4ee5\u524d\u3067\u3059"},  
	{are_onBeforeDates_Text,    		"\u305d\u306e\u65e5\u307e\u305f\u306f\u305d\u306e\u65e5\u4ee5\u524d\u3067\u3059"},  
	{are_equalMonth_Text,    		"\u305d\u306e\u6708\u3068\u540c\u3058\u3067\u3059"},  
	{are_equalDay_Text,     		"\u305d\u306e\u65e5\u3068\u540c\u3058\u3067\u3059"},  
	{are_equalYear_Text,     		"\u305d\u306e\u5e74\u3068\u540c\u3058\u3067\u3059"},  
	{are_atTimes_Text,          		"\u305d\u306e\u6642\u70b9\u3067\u3059"},  
	{are_notAtTime_Text,          		"\u305d\u306e\u6642\u70b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},  
	{are_atLaterTime_Text,          	"\u3088\u308a\u9045\u3044\u6642\u9593\u3067\u3059"},  
	{are_atSameLaterTime_Text,          	"\u540c\u3058\u307e\u305f\u306f\u3088\u308a\u9045\u3044\u6642\u9593\u3067\u3059"},  
	{are_atEarlierTime_Text,          	"\u3088\u308a\u65e9\u3044\u6642\u9593\u3067\u3059"},  
	{are_atSameEarlierTime_Text,       	"\u540c\u3058\u307e\u305f\u306f\u3088\u308a\u65e9\u3044\u6642\u9593\u3067\u3059"},  
	{contains_theCharacters_Text,         	"\u305d\u306e\u6587\u5b57\u3092\u542b\u3093\u3067\u3044\u307e\u3059"},  
	{starts_withTheCharacters_Text,          "\u305d\u306e\u6587\u5b57\u3068\u524d\u65b9\u4e00\u81f4\u3057\u3066\u3044\u307e\u3059"},  
	{ends_withTheCharacters_Text,          "\u305d\u306e\u6587\u5b57\u3068\u5f8c\u65b9\u4e00\u81f4\u3057\u3066\u3044\u307e\u3059"},  

};
        }
        // Hands back the shared array itself, not a copy.
        return contents;
    }

   	/**
   	 * Loads a class by name with Class.forName, which also initialises it. The checked
   	 * ClassNotFoundException becomes an unchecked NoClassDefFoundError with the same message, so
   	 * getBundleName needs no throws clause. Other failures, such as ExceptionInInitializerError
   	 * from the class's static initialiser, propagate unchanged.
   	 */
   	static Class classForName(String className){
       	try {
		return Class.forName(className);
	}catch(ClassNotFoundException e) 
	{ 
		// The new error carries only the message string; the ClassNotFoundException is not
		// attached as its cause, so that exception's stack trace is lost.
		throw new NoClassDefFoundError(e.getMessage()); 
	} 
   	}
}
