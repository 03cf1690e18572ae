/*
 * Supplies the Swedish text for an SQL statement builder as a ListResourceBundle. Its panels cover
 * connection, tables, joins, conditions, sorting and results. Each public static field holds a
 * short key from "s2" to "s330", and getContents pairs every key with its text in one array, built
 * on the first call and cached in a static field. The static getText method loads the bundle for
 * the default locale through ResourceBundle on first use, keeps it in a shared static field, and
 * returns the text for a key, or null when the load or the lookup fails. Many texts carry
 * {0}-style placeholders that callers fill, and the key fields must hold their final values before
 * getContents first runs.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

//-------------------------------------------------------------------------------
// String resources
//-------------------------------------------------------------------------------
public class SQLAssistStrings_sv extends ListResourceBundle
{

	/**
	 * Every public field in this class is a lookup key, not display text. The Swedish text is
	 * paired with each key in getContents(). Keys run from "s2" to "s330" and must stay unique,
	 * because ListResourceBundle loads the pairs into a map and a repeated key lets the later pair
	 * replace the earlier one.
	 */
	public static String
	JDBCDRIVERS						= "s2";			
													
	/**
	 * Every key field and every text paired with it in getContents must be non-null, because
	 * ListResourceBundle throws NullPointerException while loading the pairs if either side of a
	 * pair is null.
	 */
	public static   String
	sortAZ_Text                        	= "s3";		
	/**
	 * The key fields are public, static and not final, so any code can reassign one. Since
	 * getContents copies them only on its first call, a change made after that call leaves the
	 * table on the old key. This text and sortAZ_Text's are fixed markers, "(z->a)" and "(a->z)",
	 * with no Swedish words or placeholders.
	 */
	public static   String
	sortZA_Text                        	= "s4"; 	
													
	/**
	 * The text has no placeholder and ends in a dash, so anything that should follow it has to be
	 * joined on by the caller rather than formatted in.
	 */
	public static   String
	Product_Title                        	= "s5"; 	
	/**
	 * Takes one argument, which the text places before the Swedish word for exception.
	 */
	public static   String
	Exception_Title                     	= "s6"; 	 
    public static   String
    SelectedDatabaseTables_Label       		= "s7";       
    public static   String
    Fields_Label       		= "s8";      
		
	/**
	 * Remarks_Text (s164) holds the same Swedish word without the colon. The two are separate
	 * keys, so either can change without affecting the other.
	 */
	public static   String
	Description_Label                   	= "s9";    
	/**
	 * The text ends in a colon and has no placeholder, so the exception details cannot be
	 * formatted into it and must be shown beside it.
	 */
	public static   String
	Exception_Label                    		= "s10";    

	
// Text of individual buttons, used as label text
	public static	String
	Ampersand_Char						= "s11";
	/**
	 * Single characters such as "+" and "&" are kept as resources so the marker shown in labels
	 * like InsertFields_Label ("{0} anger en nödvändig kolumn") can be looked up by key instead of
	 * written into the code.
	 */
	public static	String
	Required_Char						= "s12";
	public static	String
	Equals_Char							= "s13";
	/**
	 * Holds three full stops as plain characters, matching the "..." written directly into button
	 * texts such as Lookup_Button and SaveSQL_Button.
	 */
	public static	String
	Periods_Char						= "s14";				
       
	/**
	 * The text ends in ">>" and Remove_Button's starts with "<<", so the arrows point opposite
	 * ways. Changing one of the pair without the other breaks that symmetry.
	 */
	public static	String
	Add_Button 						= "s15";
	public static   String
	Remove_Button			     	= "s16";
        
	public static   String
	Help_Button                    		= "s17";
        
    
	/**
	 * This button and FilterTables_Button, SaveSQL_Button, SaveResults_Button and RunSQL_Button
	 * carry their trailing "..." inside their own stored text.
	 */
	public static   String
    ViewSchema_Button					= "s18";
    public static   String
    FilterTables_Button					= "s19";
	
	/**
	 * FinishInvalidSQL_Msg (s239) quotes this button's exact text, '< Bakåt', inside its own text,
	 * so a change here needs the same change there.
	 */
	public static   String
	Back_Button                        	= "s20";
    /**
     * Welcome_Msg (s235) names this button by its word alone, without the ">" mark, so renaming
     * the button means editing that message as well.
     */
    public static   String
    Next_Button                        	= "s21";
	public static   String
    SaveSQL_Button                     = "s22";
    public static   String
    SaveResults_Button                 = "s23";
    public static   String
	CopyToClipboard_Button				= "s24";
	public static   String
    Undo_Button                 	 	= "s25";
	/**
	 * Finish_Text (s227) holds the same Swedish word. They stay separate keys, so a wording change
	 * for one does not reach the other.
	 */
	public static   String
	Finish_Button                      	= "s26";
	public static   String
	OK_Button                          	= "s27";
	public static   String
	Cancel_Button                      	= "s28";
	public static   String
	UseDefaults_Button                  = "s29";
	public static   String
    Up_Button                         	= "s30";
	public static   String
	Down_Button                       	= "s31";
	public static   String
  	RunSQL_Button                      	= "s32";
	public static   String
	SelectAll_Button                    = "s33";
	public static   String
	UnselectAll_Button                  = "s34";
// -------------------------------------------------
// Text for the Fields Panel
// -------------------------------------------------
	public static   String
	InTable_Text							= "s35";
	public static   String
	Set_Text								= "s36";
// table headings
	public static   String
	Field_Text							 	= "s37";
	public static   String
	Type_Text 								= "s38";
	public static   String
	Value_Text 							= "s39";
// column headings and choice box options
	public static   String
	Character_Text							= "s40";
	/**
	 * Character_Text and Integer_Text keep English words in their text, while this key and
	 * Decimal_Text hold Swedish ones. Each key is looked up on its own, so each can be reworded
	 * alone.
	 */
	public static   String
	Binary_Text								= "s41";
	public static   String
	Decimal_Text							= "s42";
	public static   String
	Integer_Text							= "s43";
// 'shuttle' buttons
	public static   String
 	FindFewer_Text                         		= "s44";
	/**
	 * The text names its Boolean operator in brackets, ELLER, the same word held by OR_Text.
	 * FindFewer_Text does the same with OCH and AND_Text, so changing an operator word means
	 * editing both places.
	 */
	public static   String
 	FindMore_Text                          		= "s45";
// Boolean operators
	public static   String
  	AND_Text                             		= "s46";
	/**
	 * Upper-case OR_Text and lower-case or_Text (s61) are separate keys whose texts differ in
	 * letter case, as do AND_Text and and_Text.
	 */
	public static   String
  	OR_Text                              		= "s47";
// individual button labels
	public static   String
	Operator_Label							= "s48";
	public static   String
	Values_Label							= "s49";
	public static   String
	Lookup_Button							= "s50";
	public static   String
	Clear_Button                       	 		= "s51";
	public static   String
	FindAnother_Button                     		= "s52";
	public static   String
	DeleteCondition_Button                  	= "s53";
// Numbered Conditions
	public static   String
	Condition_nn_Text                      		= "s54";
	/**
	 * Condition_nn_Text above takes one argument, placed after the Swedish word for condition.
	 * This label and Condition2_Label are fixed sentences with no placeholder.
	 */
	public static   String
	Condition1_Label                  	 	= "s55";
	public static   String
	Condition2_Label                  	 	= "s56";
// message to describe the search mode (update, insert etc)
	public static   String
    updateAllRows_Text                  = "s57";
	/**
	 * updateAllRows_Text, this key and findAllRows_Text have no placeholder and end on the word
	 * for column. Any column name or condition that should follow must be appended by the caller.
	 */
	public static   String
    deleteAllRows_Text                  = "s58";
	public static   String
    findAllRows_Text                    = "s59";
// words that follow the column name in the summary
	public static   String
    that_Text                           = "s60";
	public static   String
    or_Text                             = "s61";
	public static   String
    and_Text                            = "s62";
	/**
	 * are_Text and is_Text (s64) hold the same Swedish word. Keep both keys: each is looked up on
	 * its own, and a removed key makes getString throw unless a parent bundle has it, so getText
	 * returns null.
	 */
	public static   String
    are_Text                            = "s63";
	public static   String
    is_Text                             = "s64";
// individual verbs, to make sentences out of the summaries
	public static   String
    contain_Text                        = "s65";
	/**
	 * start_Text and end_Text hold bare verbs. The compound start_withTheCharacters_Text and
	 * end_withTheCharacters_Text keys further down use a different verb form, so those compounds
	 * are not these pieces joined together.
	 */
	public static   String
    start_Text                          = "s66";
	public static   String
    end_Text                            = "s67";
	public static   String
    exactlyEqualTo_Text                 = "s68";
	public static   String
    notEqualTo_Text                     = "s69";
	public static   String
    after_Text                          = "s70";
	public static   String
    afterEqualTo_Text                   = "s71";
	public static   String
    before_Text                         = "s72";
	public static   String
    beforeEqualTo_Text                  = "s73";
	public static   String
    between_Text                        = "s74";
	/**
	 * This word and withTheCharacters_Text are separate pieces. contain_theCharacters_Text (s276)
	 * and the other joined keys below carry verb and object together in one text.
	 */
	public static   String
    theCharacters_Text                  = "s75";
	public static   String
    withTheCharacters_Text              = "s76";
	/**
	 * The text "tom(ma)" folds the singular and plural endings into one word with a bracket.
	 * notBlank_Text and the row counts such as nnRowsUpdated_Msg use the same device.
	 */
	public static   String
    blank_Text                          = "s77";
	public static   String
    notBlank_Text                       = "s78";
	/**
	 * This text and the next three repeat their operator symbol in brackets after the words, for
	 * example ">" here and "<=" in lessEqualTo_Text, so symbol and words must change together.
	 */
	public static   String
    greaterThan_Text                    = "s79";
	public static   String
    greaterEqualTo_Text                 = "s80";
	public static   String
    lessThan_Text                       = "s81";
	public static   String
    lessEqualTo_Text                    = "s82";
	public static   String
    onDates_Text                        = "s83";
	public static   String
    notOnDate_Text                      = "s84";
	public static   String
    afterDates_Text                     = "s85";
	public static   String
    onAfterDates_Text                   = "s86";
	public static   String
    beforeDates_Text                    = "s87";
	public static   String
    onBeforeDates_Text                  = "s88";
	public static   String
    equalMonth_Text                     = "s89";
	public static   String
    equalDay_Text                       = "s90";
	public static   String
    equalYear_Text                      = "s91";
	public static   String
    atTimes_Text                        = "s92";
	public static   String
    notAtTime_Text                      = "s93";
	public static   String
    atLaterTime_Text                    = "s94";
	public static   String
    atSameLaterTime_Text                = "s95";
	public static   String
    atEarlierTime_Text                  = "s96";
	public static   String
    atSameEarlierTime_Text              = "s97";
// Text for the Common Dialog Controls

	public static   String
    ValueLookup_Title               	= "s98";
	public static   String
 	UseValue_Button                   	= "s99";
	/**
	 * ClickUseValue_Msg and ClickUseValues_Msg quote the texts of UseValue_Button and this key
	 * word for word, so a rename must be copied into those messages.
	 */
	public static   String
 	UseValues_Button                  	= "s100";
	/**
	 * ClickFindNow_Msg (s107) names this button by its exact text in quotes, so the two texts must
	 * change together.
	 */
	public static   String
  	FindNow_Button                      = "s101";
	public static   String
  	All_Text                            = "s102";
	public static   String
  	CaseSensitive_Text                  = "s103";
	public static   String
    SearchFor_Label                     = "s104";
	public static   String
    MaximumHits_Label                   = "s105";
	public static   String
    AvailableValues_Label               = "s106";
 // status messages
	public static   String
	ClickFindNow_Msg					= "s107";
	/**
	 * Takes one argument, a count the text places before the word for values. MaxLimitReached_Msg
	 * (s114) has the same single slot.
	 */
	public static   String
	MaxValuesSelected_Msg				= "s108";
	public static   String
	ClickUseValue_Msg					= "s109";
	public static   String
	ClickUseValues_Msg					= "s110";
	/**
	 * Takes two arguments, each shown in quotes. {0} comes first in the text and {1} second, so
	 * swapping the arguments swaps where they appear.
	 */
	public static   String
	SearchFor_Msg						= "s111";
	public static   String
	Searching_Msg						= "s112";
	public static   String
	NoFieldsFound_Msg					= "s113";
	public static   String
	MaxLimitReached_Msg					= "s114";
	/**
	 * Takes one argument, the count placed before the word for values. Passing 5 gives a message
	 * ending "5 värden hittades."
	 */
	public static   String
	SearchComplete_Msg					= "s115";

	/**
	 * Parameter_Button, parameter_Text and Parameter_Text are separate keys with separate text.
	 * The same applies to the Variable and join-type pairs. Names that differ only in letter case
	 * must not be merged.
	 */
	public static   String
	Parameter_Button					= "s116";
	public static   String
	Variable_Button						= "s117";
	public static   String
	Reset_Button						= "s118";
	public static   String
	variable_Text						= "s119";
	public static   String
	parameter_Text						= "s120";
	/**
	 * Takes one argument, which the text places right after the words for "a new".
	 * VariableExisting_Title and Variable_Label each have the same single {0} slot.
	 */
	public static   String
	VariableNew_Title					= "s121";
	public static   String
	VariableExisting_Title				= "s122";
	public static   String
	Variable_Label						= "s123";
// panel titles
	public static   String
	FieldsPanel_Title					= "s124";
	public static   String
	FieldsPlaceView_Label				= "s125";
	public static   String
	SortPanel_Title						= "s126";
	public static   String
	SortOrder_Label						= "s127";
	public static   String
	Ascending_Text						= "s128";
	public static   String
	Descending_Text						= "s129";
	public static   String
	FieldsToSortOn_Label				= "s130";
	public static   String
	InsertPanel_Title					= "s131";
	public static   String
	UpdatePanel_Title					= "s132";
	/**
	 * Takes one argument inside the brackets of the text. UpdateFields_Label has the same slot in
	 * the same place.
	 */
	public static   String
	InsertFields_Label					= "s133";
	public static   String
	UpdateFields_Label					= "s134";
	public static   String
	InsertType_Text						= "s135";
	public static   String
	UpdateType_Text						= "s136";
	/**
	 * Takes one argument, quoted after the word for column type. The text, like
	 * InvalidLengthForField_Msg's, ends by saying the input is ignored.
	 */
	public static   String
	InvalidKeyInField_Msg				= "s137";
	/**
	 * Takes two arguments: {0} quoted after the word for column, then {1} as a bare number before
	 * the word for characters. For a limit of 8, the caller passes 8 as {1}.
	 */
	public static   String
	InvalidLengthForField_Msg			= "s138";
	public static   String
	SQLPanelEdit_Title					= "s139";
	public static   String
	SQLPanel_Title						= "s140";
	public static   String
	SQLStatement_Label					= "s141";
	public static   String
	SQL_Text							= "s142";
	public static   String
	InvalidSQL_Msg		     	  	= "s143";
	public static   String
	RunningQuery_Msg					= "s144";
	public static   String
	QueryResults_Text					= "s145";
	public static   String
	QuerySuccessful_Text				= "s146";
	public static   String
	QueryFailed_Text					= "s147";
	public static   String
	Warning_Title						= "s148";
	public static   String
	Warning_Label						= "s149";
	/**
	 * A long text with no placeholder and no apostrophes, so a caller gets the same words whether
	 * or not it formats them.
	 */
	public static   String
	Warning_Msg							= "s150";
	public static   String
	ResultSetDialog_Title				= "s151";
	/**
	 * Each of these counts is filled in through the {0} placeholder in its text.
	 */
	public static   String
	nnRowsUpdated_Msg					= "s152";
	/**
	 * For 3 rows the caller supplies 3 as {0} and gets "3 rad(er) har infogats". The bracketed
	 * ending covers both one row and many.
	 */
	public static   String
	nnRowsInserted_Msg					= "s153";
	public static   String
	nnRowsDeleted_Msg					= "s154";
	public static   String
	TablesPanelType_Title				= "s155";
	public static   String
	TablesPanel_Title					= "s156";
	/**
	 * Select_Text, SelectUnique_Text, Insert_Text, Update_Text, Delete_Text and Set_Text keep
	 * English SQL keywords rather than Swedish words.
	 */
	public static   String
	Select_Text							= "s157";
	public static   String
	SelectUnique_Text					= "s158";
	public static   String
	Insert_Text							= "s159";
	public static   String
	Update_Text							= "s160";
	/**
	 * This key sits between Update_Text and Delete_Text in number order. Key numbers follow field
	 * order, not meaning, and any new key must use a number not already taken.
	 */
	public static   String
	StatementType_Label					= "s161";
	public static   String
	Delete_Text							= "s162";
	public static   String
	TableName_Text						= "s163";
	public static   String
	Remarks_Text						= "s164";
	public static   String
	RetrievingTableDetails_Msg			= "s165";
	/**
	 * Holds an upper-case English word, unlike the Swedish schema words in SchemaDialog_Title and
	 * the schemas panel labels.
	 */
	public static   String
	SCHEMA_Text							= "s166";
	public static   String
	OnlyOneTable_Msg					= "s167";
	public static   String
	SelectTable_Label					= "s168";
	public static   String
	SelectTables_Label					= "s169";
	public static   String
	JoinPanel_Title					= "s170";
	public static   String
	Alias_Button							= "s171";
	public static   String
	Join_Button							= "s172";
	public static   String
	Unjoin_Button						= "s173";
	public static   String
	Options_Button						= "s174";
	/**
	 * The text takes four arguments, {0} to {3}, so callers must supply all four in that order.
	 */
	public static   String
	Field_nn_Label						= "s175";
	public static   String
	Joined_Msg								= "s176";
	public static   String
	Unjoined_Msg							= "s177";
	/**
	 * Takes two numbers, {0} then {1}. For the second of three joins, the caller passes 2 and 3 to
	 * get "Vald koppling 2 av 3."
	 */
	public static   String
	SelectedJoin_Msg					= "s178";
	/**
	 * Takes three arguments: {0} and {1} quoted after the word for tables, and {2} quoted as the
	 * join type set between them.
	 */
	public static   String
	ChangedOuterJoins_Msg				= "s179";
	public static   String
	CannotJoinTwoFields_Msg			= "s180";
	public static   String
	CannotJoinDifferentFieldTypes_Msg	= "s181";
	public static   String
	ClickJoin_Msg							= "s182";
	public static   String
	none_Text								= "s183";
	/**
	 * The lower-case join keys hold full sentences with two quoted arguments each.
	 * LeftOuterJoin_Text and the other capitalised ones hold only the join name, with no
	 * placeholder.
	 */
	public static   String
	innerjoin_Text						= "s184";
	public static   String
	leftouterjoin_Text					= "s185";
	public static   String
	rightouterjoin_Text					= "s186";
	public static   String
	LeftOuterJoin_Text					= "s187";
	public static   String
	RightOuterJoin_Text					= "s188";
	public static   String
	InnerJoin_Text						= "s189";
	public static   String
	FullOuterJoin_Text					= "s190";
	public static   String
	InnerJoinDesc_Text					= "s191";
	/**
	 * Takes three arguments. {0} comes before the colon with no quotes, and {1} and {2} are quoted
	 * later in the text. leftouterjoin_Text instead writes its join name into the text itself.
	 */
	public static   String
	OuterJoinDesc_Text					= "s192";
	public static   String
	JoinOptionsDialog_Title				= "s193";
	/**
	 * One_Label, Two_Label and Three_Label each hold a single digit followed by a colon.
	 */
	public static   String
	One_Label								= "s194";
	public static   String
	Two_Label								= "s195";
	public static   String
	Three_Label								= "s196";
	public static   String
	ChooseTypeOfJoin_Label				= "s197";
//----------------------------------------
// Text for the connection panel
//----------------------------------------
	public static   String
	ConnectToADatabase_Text          = "s198";
	/**
	 * The text shown is the Swedish word for database followed by a colon.
	 */
	public static   String
	Server_Label                        = "s199";
	public static   String
	Login_Label                         = "s200";
	public static   String
	Password_Label                      = "s201";
	/**
	 * The JDBCDRIVERS text holds one entry of the form description=class name, followed by a
	 * semicolon. This label's text names the description part, and OtherDriver_Label's names the
	 * class name.
	 */
	public static   String
	Driver_Label                         = "s202";
	public static   String
	OtherDriver_Label					= "s203";
	public static   String
	Other_Text									= "s204";

	public static   String
	Connect_Button                       = "s205";
	public static   String
	Disconnect_Button                    = "s206";
	/**
	 * Takes one argument, quoted before the request to wait. ClosingConnection_Msg and
	 * ConnectionSuccessful_Msg have the same single quoted slot.
	 */
	public static   String
	ConnectingTo_Msg						= "s207";
	public static   String
	RetrievingDatabaseDetails_Msg		= "s208";
	public static   String
	NoTables_Msg								= "s209";
	public static   String
	NoColumns_Msg								= "s210";
	public static   String
	ConnectionSuccessful_Msg			= "s211";
	public static   String
	RetrievingSchemaDetails_Msg		= "s212";
	public static   String
	RetrievingSchemas_Msg				= "s213";
	/**
	 * The text quotes Connect_Button's exact text, 'Anslut', so renaming that button means editing
	 * this message too.
	 */
	public static   String
	EnterInfo_Msg									= "s214";
	public static   String
	SchemaDialog_Title				= "s215";
 	public static   String
	EnterSchema_Label                      = "s216";
	public static   String
	TableNamePatternDialog_Title		= "s217";
 	public static   String
	EnterTableNamePattern_Label			= "s218";
 	public static   String
	NoteTableNamePattern_Label			= "s219";
 	public static   String
	TableType_Label						= "s220";

	public static   String
	DataTypeMappingPanel_Title			= "s221";
	public static   String
	DataTypeMappingPanel_Label			= "s222";
	public static   String
	CurrentDataType_Text				= "s223";
	public static   String
	NewDataType_Text					= "s224";

	/**
	 * The short words from Welcome_Text to Mapping_Text are quoted elsewhere:
	 * FinishNoConnection_Msg quotes Logon_Text, FinishNoTables_Msg quotes Tables_Text,
	 * UseFieldsTab_Msg quotes Fields_Text, and Finish_Msg quotes SQL_Text. Renaming one means
	 * editing those messages.
	 */
	public static   String
	Welcome_Text						= "s225";
	public static   String
	Logon_Text							= "s226";
	public static   String
	Finish_Text							= "s227";
	public static   String
	Join_Text							= "s228";
	public static   String
	Fields_Text						= "s229";
	public static   String
	Sort_Text						= "s230";
	public static   String
	Tables_Text						= "s231";
	public static   String
	Condition_Text						= "s232";
	public static   String
	Mapping_Text						= "s233";
	public static   String
	SaveStatement_Title 				= "s234";
// dialogs shown when a tab is selected
	public static   String
	Welcome_Msg							= "s235";
	/**
	 * Welcome_Msg above and the finish messages end in runs of "\n \n" line breaks that are part
	 * of the stored text. Trimming them changes the text getText returns.
	 */
	public static   String
	Finish_Msg							= "s236";
	public static   String
	FinishNoConnection_Msg				= "s237";
	public static   String
	FinishNoTables_Msg					= "s238";
	public static   String
	FinishInvalidSQL_Msg					= "s239";
	/**
	 * Takes one argument, quoted after the word for help file. ApplicationNoHelp_Msg likewise
	 * takes one quoted argument.
	 */
	public static   String
	LoadingHelp_Msg						= "s240";
	public static   String
	ApplicationNoHelp_Msg				= "s241";
	public static   String
	ClosingConnection_Msg				= "s242";
	public static   String
	UseFieldsTab_Msg					= "s243";
	public static   String
	SelectOneTable_Msg					= "s244";
	/**
	 * Takes one argument, quoted after the word for server, and the text has no other placeholder.
	 */
	public static   String
	AlreadyConnected_Msg				= "s245";
	/**
	 * The text quotes the Disconnect_Button text with doubled apostrophes because it also holds a
	 * {0} placeholder.
	 */
	public static   String
	Disconnect_Msg						= "s246";
	public static   String
	OneMomentPlease_Msg					= "s247";
	public static   String
	Close_Button						= "s248";
	public static   String
	SaveResults_Title					= "s249";
	public static   String
	Refresh_Button						= "s250";
	public static   String
	DatabaseURL_Label                    = "s251";
	public static   String
	URL_Text							= "s252";
	public static   String
	host_Text						= "s253";
	public static   String
	port_Text						= "s254";
	public static   String
	database_Text						= "s255";
	/**
	 * The brackets are resources as well, so any text built around host, port and database names
	 * gets its delimiters through the same lookup.
	 */
	public static   String
	leftBracket_Char					= "s256";
	public static   String
	rightBracket_Char					= "s257";
	public static   String
	ShowAllSchemas_Button             = "s258";
	/**
	 * Takes one argument, placed before the word for values. SpecifyVariableValues_Label has the
	 * same slot.
	 */
	public static   String
	SpecifyVariableValues_Title		= "s259";
	public static   String
	SpecifyVariableValues_Label		= "s260";
	public static   String
    SchemasPanel_Title					= "s261";
	public static   String
    SchemasAvailable_Label				= "s262";
	public static   String
    SchemasSelected_Label				= "s263";
    public static   String
	Name_Text                           = "s264";
	public static   String
	Variable_Text							= "s265";
	public static   String
	Parameter_Text							= "s266";
	/**
	 * Disable_JIT and Clear_CLASSPATH hold instructions with no placeholder, so they can be shown
	 * without formatting.
	 */
	public static   String
	Disable_JIT								= "s267";
	public static   String
	Clear_CLASSPATH								= "s268";
	
	
	// Numeric comparators
	public static   String
	is_exactlyEqualTo_Text                 = "s269";
	/**
	 * The is_ keys, s269 to s299, join the word for "is" with the comparison in one text. The
	 * earlier keys split them into is_Text plus a separate comparison word.
	 */
	public static   String
	is_notEqualTo_Text                     = "s270";
	public static   String
	is_after_Text                          = "s271";
	public static   String
	is_afterEqualTo_Text                   = "s272";
	public static   String
	is_before_Text                         = "s273";
	public static   String
	is_beforeEqualTo_Text                  = "s274";
	public static   String
	is_between_Text                        = "s275";
	
	// String comparators
	public static   String
	contain_theCharacters_Text              = "s276";
	/**
	 * start_withTheCharacters_Text (s277) and starts_withTheCharacters_Text (s329) differ by one
	 * letter in the name and hold different text. They are distinct keys.
	 */
	public static   String
	start_withTheCharacters_Text              = "s277";
	public static   String
	end_withTheCharacters_Text                    = "s278";
	/**
	 * The heading comments around these keys only group the source. Lookup goes by key alone, so
	 * is_blank_Text and the greater and less keys work the same wherever they sit.
	 */
	public static   String
	is_blank_Text                          = "s279";
	public static   String
	is_notBlank_Text                       = "s280";
	public static   String
	is_greaterThan_Text                    = "s281";
	public static   String
	is_greaterEqualTo_Text                 = "s282";
	public static   String
	is_lessThan_Text                       = "s283";
	public static   String
	is_lessEqualTo_Text                    = "s284";
	
	// Date comparators
	public static   String
	is_onDates_Text                        = "s285";
	public static   String
	is_notOnDate_Text                      = "s286";
	public static   String
	is_afterDates_Text                     = "s287";
	public static   String
	is_onAfterDates_Text                   = "s288";
	public static   String
	is_beforeDates_Text                    = "s289";
	public static   String
	is_onBeforeDates_Text                  = "s290";
	public static   String
	is_equalMonth_Text                     = "s291";
	public static   String
	is_equalDay_Text                       = "s292";
	public static   String
	is_equalYear_Text                      = "s293";
	public static   String
	is_atTimes_Text                        = "s294";
	public static   String
	is_notAtTime_Text                      = "s295";
	public static   String
	is_atLaterTime_Text                    = "s296";
	public static   String
	is_atSameLaterTime_Text                = "s297";
	public static   String
	is_atEarlierTime_Text                  = "s298";
	public static   String
	is_atSameEarlierTime_Text              = "s299";
	
	// numeric comparators
	public static   String
	are_exactlyEqualTo_Text                 = "s300";
	/**
	 * The are_ keys, s300 to s327, parallel the is_ keys with plural forms where Swedish differs,
	 * such as skilda against skilt and tomma against tom. Where the forms match, each key still
	 * holds its own copy.
	 */
	public static   String
	are_notEqualTo_Text                     = "s301";
	public static   String
	are_after_Text                          = "s302";
	public static   String
	are_afterEqualTo_Text                   = "s303";
	public static   String
	are_before_Text                         = "s304";
	public static   String
	are_beforeEqualTo_Text                  = "s305";
	public static   String
	are_between_Text                        = "s306";
	public static   String
	are_blank_Text                          = "s307";
	public static   String
	are_notBlank_Text                       = "s308";
	public static   String
	are_greaterThan_Text                    = "s309";
	public static   String
	are_greaterEqualTo_Text                 = "s310";
	public static   String
	are_lessThan_Text                       = "s311";
	public static   String
	are_lessEqualTo_Text                    = "s312";
	
	// Date comparators
	public static   String
	are_onDates_Text                        = "s313";
	public static   String
	are_notOnDate_Text                      = "s314";
	public static   String
	are_afterDates_Text                     = "s315";
	public static   String
	are_onAfterDates_Text                   = "s316";
	public static   String
	are_beforeDates_Text                    = "s317";
	public static   String
	are_onBeforeDates_Text                  = "s318";
	public static   String
	are_equalMonth_Text                     = "s319";
	public static   String
	are_equalDay_Text                       = "s320";
	public static   String
	are_equalYear_Text                      = "s321";
	public static   String
	are_atTimes_Text                        = "s322";
	public static   String
	are_notAtTime_Text                      = "s323";
	public static   String
	are_atLaterTime_Text                    = "s324";
	public static   String
	are_atSameLaterTime_Text                = "s325";
	public static   String
	are_atEarlierTime_Text                  = "s326";
	public static   String
	are_atSameEarlierTime_Text              = "s327";
	
	// string comparators
	public static   String
	contains_theCharacters_Text              = "s328";
	/**
	 * The contains_, starts_ and ends_ keys end the table at s330. A new key should take a number
	 * above s330 and get its own pair in getContents, or getText returns null for it unless a
	 * parent bundle holds it.
	 */
	public static   String
	starts_withTheCharacters_Text              = "s329";
	public static   String
	ends_withTheCharacters_Text                    = "s330";
	

	/**
	 * The bundle is loaded on the first getText() call and reused afterwards. It stays null until
	 * a load succeeds, so a failed load is tried again on the next call.
	 */
	protected static ResourceBundle bundle = null;
	/**
	 * This is filled on the first getContents() call and shared by every instance of this class.
	 */
	static Object contents[][] = null;


  /**
   * This retrieves the text associated with the input key.  If it can't find
   * the bundle, then will return null; if it can't find the string, it will
   * return null.
   */
  public static String getText(String key) {
	// Stays null unless a lookup succeeds. Both failure paths below return null, so callers must
	// handle a null result.
	String value = null;
	// The locale is read only when the bundle is first loaded. A later change to
	// Locale.getDefault() does not affect strings returned through this method.
	if (bundle == null) {
	  // Any exception from getBundle, such as MissingResourceException when no bundle exists for
	  // the base name, is printed to standard error and turned into a null return. No exception
	  // reaches the caller.
	  try {
		// The bundle is loaded through the base name, not this class directly. ResourceBundle then
		// picks this Swedish class only when the default locale resolves to "sv", and otherwise
		// falls back along its usual candidate chain.
		bundle = ResourceBundle.getBundle("com.ibm.sqlassist.common.SQLAssistStrings", Locale.getDefault());
	  } catch (Exception e) { e.printStackTrace(); return null; }
	}
	// A null key makes getString throw NullPointerException, which is also swallowed here, and a
	// failed lookup prints nothing, unlike a failed load. When the loaded bundle lacks a key,
	// getString searches its parent bundles first, so the text may come from another bundle in the
	// chain.
	try {
	  // An unknown key makes getString throw MissingResourceException. A value that is not a
	  // String makes it throw ClassCastException.
	  value = bundle.getString(key);
	}
	catch (Exception e) { }
	// The value is returned exactly as stored. Placeholders such as {0} are left in place for the
	// caller to fill.
	return value;
  }


	/**
	 * This returns a list of String Keys and Resource values used by this ListResourceBundle.
	 *
	 * @return The list (array) of all currently defined resources.
	 *
	 */

	public Object[][]
	getContents() {

		// The table is built only once. Nothing here synchronizes the check, so two threads that
		// enter together may each build the array, but the one that assigns last is kept.
		if (contents == null) {
		// The pairs are read from the key fields at this point, so each field must already hold
		// its final key value before the first call.
		contents = new Object[][] {

// JDBC Driver Listing
		{ JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"
		} ,
// Other Strings
		{ sortAZ_Text,	"(a->z)"	},		
		{ sortZA_Text, "(z->a)"	},		
		{ Product_Title,	"SQL Assist -" },		
		{ Exception_Title,	"{0} Undantag" },			
		{ SelectedDatabaseTables_Label,	"Valda tabeller:" },		
		{ Fields_Label,		"Kolumner:" },		
		{ Description_Label,		"Beskrivning:" },		
		{ Exception_Label,		"F\u00f6ljande undantag har intr\u00e4ffat:" },		
		    
		{ Ampersand_Char,	"&" },		
		{ Required_Char,	"+" },		
		{ Equals_Char,	"=" },		
		{ Periods_Char,	"..." },			
    
		{ Add_Button,	"L\u00e4gg till >>" },			
		{ Remove_Button,	"<< Ta bort"	},		
		{ Help_Button,	"Hj\u00e4lp"	},		  
    
		{ ViewSchema_Button, 		"Visa scheman..."	},		
    	{ FilterTables_Button, 		"Filtrera tabell(er)..."	},		
    	{ Back_Button,			"< Bak\u00e5t"	},		  
		{ Next_Button,			"N\u00e4sta >"	},		
		{ SaveSQL_Button,   			"Spara SQL..."	},		
		{ SaveResults_Button,  		"Spara resultat..."	},		
		{ CopyToClipboard_Button,	"Kopiera till Urklipp"	},			
		{ Undo_Button, 				"\u00c5ngra"	},		
		{ Finish_Button, 			"Slutf\u00f6r"	},		
		{ OK_Button,			"OK"	},		
		{ Cancel_Button,			"Avbryt"	},		
		{ UseDefaults_Button,		"Anv\u00e4nd standard"	},		
    	{ Up_Button,  				"Flytta upp"	},		
	    { Down_Button, 				"Flytta ned"	},		
	    { RunSQL_Button,				"K\u00f6r SQL..."	},		
		{ SelectAll_Button,			"Markera alla" },		
		{ UnselectAll_Button,			"Avmarkera alla" },		

		{ InTable_Text,		"I tabellen ''{0}''," },		
		{ Set_Text, 				"SET"	},		
		{ Field_Text, 				"Kolumn"	},		
		{ Type_Text, 			"Typ"	},		
		{ Value_Text, 			"V\u00e4rde" },		
		{ Character_Text, 		"Character" },		
		{ Binary_Text, 			"Bin\u00e4r" },		
		{ Decimal_Text,			"Decimaltal" },		
		{ Integer_Text,			"Integer" },		
		{ FindFewer_Text,		"S\u00f6k f\u00e4rre rader (OCH)" },		
 		{ FindMore_Text,   		"S\u00f6k fler rader (ELLER)" },		
  		{ AND_Text,   			"OCH" },		
  		{ OR_Text,   		"ELLER" },		
		{ Operator_Label,	"Operator:" },			
		{ Values_Label,		"V\u00e4rden:" },		
		{ Lookup_Button,	"S\u00f6k..." },		
		{ Clear_Button,    			"T\u00f6m" },		
		{ FindAnother_Button,     	"S\u00f6k i annan kolumn" },		
		{ DeleteCondition_Button,     	"Ta bort villkor" },		
		{ Condition_nn_Text,     	"Villkor {0}" },		
		{ Condition1_Label,	"V\u00e4lj en kolumn och en operator och ange de v\u00e4rden du vill s\u00f6ka efter." },		
		{ Condition2_Label,	"V\u00e4lj fler eller f\u00e4rre rader. V\u00e4lj sedan kolumn, operator och v\u00e4rde." },		
	    { updateAllRows_Text,      	"uppdatera alla rader d\u00e4r v\u00e4rdet i kolumnen" },		
  	    { deleteAllRows_Text,      	"ta bort alla rader d\u00e4r v\u00e4rdet i kolumnen" },		
        { findAllRows_Text,      	"s\u00f6k alla rader i kolumnen" },		
 		{ that_Text,      			"som" },		
  		{ or_Text,      			"eller" },		
  		{ and_Text,      			"och" },		
  		{ are_Text,      			"\u00e4r" },		
  		{ is_Text,      			"\u00e4r" },		
  		{ contain_Text,      		"inneh\u00e5ller" },		
  		{ start_Text,     			"b\u00f6rjar" },		
 	    { end_Text,		 			"slutar" },		
 		{ exactlyEqualTo_Text,  	"exakt lika med" },		
  		{ notEqualTo_Text,     		"skilt fr\u00e5n" },		
   		{ after_Text,    			"efter"	},		
  		{ afterEqualTo_Text,    	"efter eller lika med" },		
  		{ before_Text,     			"f\u00f6re" },		
  		{ beforeEqualTo_Text,   	"f\u00f6re eller lika med" },		
  		{ between_Text,      		"mellan" },		
  		{ theCharacters_Text,      	"tecknen" },		
  		{ withTheCharacters_Text,     "med tecknen" },		
  		{ blank_Text,      			"tom(ma)" },		
		{ notBlank_Text,		  					"ej tom(ma)" },		
		{ greaterThan_Text,		  				"st\u00f6rre \u00e4n (>)" },		
		{ greaterEqualTo_Text,		 				"st\u00f6rre \u00e4n eller lika med (>=)" },		
		{ lessThan_Text,		 					"mindre \u00e4n (<)" },		
		{ lessEqualTo_Text,			 			"mindre \u00e4n eller lika med (<=)" },		
		{ onDates_Text,		 					"p\u00e5 datumet" },		
		{ notOnDate_Text,		 					"p\u00e5 datum som inte \u00e4r" },		
		{ afterDates_Text,		 				"efter datumet" },		
		{ onAfterDates_Text,		 				"p\u00e5 eller efter datumet" },		
		{ beforeDates_Text,		 				"f\u00f6re datumet" },		
		{ onBeforeDates_Text,		 				"p\u00e5 eller f\u00f6re datumet" },		
		{ equalMonth_Text,		  				"lika med m\u00e5naden" },		
		{ equalDay_Text,		 					"lika med dagen" },		
		{ equalYear_Text,		  					"lika med \u00e5ret" },		
		{ atTimes_Text,		  					"p\u00e5 klockslaget" },		
		{ notAtTime_Text,		  				"p\u00e5 ett klockslag som inte \u00e4r" },		
		{ atLaterTime_Text,		 					"vid ett senare klockslag \u00e4n" },		
		{ atSameLaterTime_Text,	 				"p\u00e5 samma klockslag eller senare \u00e4n" },		
		{ atEarlierTime_Text,		 				"vid ett tidigare klockslag \u00e4n" },		
		{ atSameEarlierTime_Text, 			"p\u00e5 samma klockslag eller tidigare \u00e4n" },	
	    
	    { ValueLookup_Title, "V\u00e4rdes\u00f6kning f\u00f6r ''{0}''"	},			
		{ UseValue_Button, "Anv\u00e4nd v\u00e4rdet" },			
		{ UseValues_Button, "Anv\u00e4nd v\u00e4rdena" }, 		
		{ FindNow_Button,    		"S\u00f6k nu"	},		
		{ All_Text,    		"Allt"	},		
		{ CaseSensitive_Text,    		"Skiftberoende"	},		
		{ SearchFor_Label,   			"S\u00f6k efter:" },		
		{ MaximumHits_Label,   		"Maximalt antal tr\u00e4ffar:" },		
		{ AvailableValues_Label,   		"Tillg\u00e4ngliga v\u00e4rden:" },		
		{ ClickFindNow_Msg, "Klicka p\u00e5 'S\u00f6k nu' n\u00e4r du vill b\u00f6rja." },			
    	{ MaxValuesSelected_Msg,		"St\u00f6rsta antalet valda v\u00e4rden har \u00f6verskridits. Endast de f\u00f6rsta {0} v\u00e4rdena anv\u00e4nds." },			
	  	{ ClickUseValue_Msg, "Klicka p\u00e5 'Anv\u00e4nd v\u00e4rdet' om du vill l\u00e4gga in v\u00e4rdet i villkoret."	},		
	  	{ ClickUseValues_Msg,		"Klicka p\u00e5 'Anv\u00e4nd v\u00e4rdena' om du vill l\u00e4gga in v\u00e4rdena i villkoret."	},			
	  	{ SearchFor_Msg, "S\u00f6k i ''{0}'' efter ''{1}''"},			
	  	{ Searching_Msg, "S\u00f6kning p\u00e5g\u00e5r. V\u00e4nta..."	},		
		{ NoFieldsFound_Msg, "Inga v\u00e4rden hittades som inneh\u00f6ll den angivna texten."	},			
		{ MaxLimitReached_Msg,		"St\u00f6rsta antalet s\u00f6kningar har n\u00e5tts. De f\u00f6rsta {0} v\u00e4rdena visas." },			
		{ SearchComplete_Msg, "S\u00f6kningen klar. {0} v\u00e4rden hittades."	},			
		{ Parameter_Button, "Parameter..." },			
		{ Variable_Button, "Variabel..." },			
		{ Reset_Button, "\u00c5terst\u00e4ll" }, 		
		{ variable_Text, "variabel"	},		
		{ parameter_Text, "parameter"	},		
		{ VariableNew_Title, "Skapa en ny {0}"},			
		{ VariableExisting_Title, "\u00c4ndra en befintlig {0}"	},		
		{ Variable_Label, "Ange namn f\u00f6r {0} nedan:" },			
		{ FieldsPanel_Title,		"Markera de kolumner som ska tas med." },			
		{ FieldsPlaceView_Label,		"Kolumner som ska tas med:" },			
		{ SortPanel_Title,	"V\u00e4lj hur du vill att rader och kolumner i resultatet ska sorteras." },			
		{ SortOrder_Label, "Sorteringsordning:" }, 		
		{ Ascending_Text, "Stigande" },		
		{ Descending_Text, "Fallande" },			
		{ FieldsToSortOn_Label, "Sortera p\u00e5 f\u00f6ljande kolumner:" },			
		{ InsertPanel_Title, "Ange v\u00e4rden f\u00f6r den rad som ska infogas." },			
		{ UpdatePanel_Title, "Ange v\u00e4rden f\u00f6r de rader som ska uppdateras." },			
		{ InsertFields_Label, "Tillg\u00e4ngliga kolumner med v\u00e4rden som ska infogas ({0} anger en n\u00f6dv\u00e4ndig kolumn):"},			
		{ UpdateFields_Label,	"Tillg\u00e4ngliga kolumner med v\u00e4rden som ska uppdateras ({0} anger en n\u00f6dv\u00e4ndig kolumn):"},			
		{ InsertType_Text, "infoga en rad" },		
		{ UpdateType_Text, "uppdatera rader" },		
		{ InvalidKeyInField_Msg,		"Du tryckte p\u00e5 en ogiltig tangent f\u00f6r kolumntypen ''{0}''. Inmatningen ignoreras." },			
		{ InvalidLengthForField_Msg,	"Kolumnen ''{0}'' \u00e4r begr\u00e4nsad till {1} tecken. Inmatningen ignoreras."},			
	  	{ SQLPanelEdit_Title, "Redigera SQL-satsen (valfritt)."	},		
	  	{ SQLPanel_Title, "Visa SQL-satsen." },			
    	{ SQLStatement_Label,			"SQL-sats:" }, 		
		{ SQL_Text, "SQL"	},		
		{ InvalidSQL_Msg, "Ogiltig SQL-sats" },			
		{ RunningQuery_Msg,		 "SQL k\u00f6rs. V\u00e4nta..." },		
		{ QueryResults_Text,		 "SQL-resultat:" },			
		{ QuerySuccessful_Text,  "SQL-k\u00f6rningen har genomf\u00f6rts. Resultaten behandlas. V\u00e4nta..." },			
		{ QueryFailed_Text, "SQL-utf\u00f6randet misslyckades"},		
		{ Warning_Title,    "Varning: SQL-satsen \u00e4ndras" },		
		{ Warning_Label,    "Varning:" }, 		
	 	{ Warning_Msg,    "Om du manuellt har \u00e4ndrat den genererade SQL-satsen, skrivs dina \u00e4ndringar \u00f6ver om du g\u00f6r \u00e4ndringar p\u00e5 andra flikar i inst\u00e4llningarna. N\u00e4r du har \u00e4ndrat SQL-satsen b\u00f6r du avsluta s\u00e5 att SQL-satsen sparas."},		
		{ ResultSetDialog_Title, "Resultatupps\u00e4ttning fr\u00e5n SQL-k\u00f6rningen" },			
		{ nnRowsUpdated_Msg, "{0} rad(er) har uppdaterats" }, 		
		{ nnRowsInserted_Msg,    "{0} rad(er) har infogats" }, 		
		{ nnRowsDeleted_Msg, "{0} rad(er) har tagits bort" },			
  		{ TablesPanelType_Title,   "V\u00e4lj en SQL-satstyp och en eller flera tabeller."	},		
		{ TablesPanel_Title, "V\u00e4lj en eller flera tabeller." },			
		{ Select_Text, "Select"	},		
		{ SelectUnique_Text,    "Select Unique" },			
		{ Insert_Text, "Insert"	},		
		{ Update_Text, "Update"	},		
		{ StatementType_Label,			"Satstyp:" },			
		{ Delete_Text, "Delete"	},		
		{ TableName_Text, "Tabellnamn"	},		
		{ Remarks_Text, "Beskrivning" },			
		{ RetrievingTableDetails_Msg, "Detaljer h\u00e4mtas f\u00f6r tabellen ''{0}''. V\u00e4nta..."},				
  		{ SCHEMA_Text, "SCHEMA"	},		
    	{ OnlyOneTable_Msg,    "Tabellvalet har \u00e4ndrats. Endast en tabell kan v\u00e4ljas f\u00f6r en infognings-, uppdaterings- eller raderingssats." },			
		{ SelectTable_Label,    "V\u00e4lj tabell:" },		
		{ SelectTables_Label,    "V\u00e4lj tabeller:" },		
    	{ JoinPanel_Title, 	"Visa hur tabellerna \u00e4r relaterade genom att koppla dem." },			
		{ Alias_Button, "Alias" },			
		{ Join_Button, "Koppla"	},		
		{ Unjoin_Button, "Koppla is\u00e4r" },			
		{ Options_Button,"Alternativ..."	},		
		{ Field_nn_Label, "Kolumn {0}: {1}, {2}({3})"	},		
		{ Joined_Msg, "''{0}'' och ''{1}'' har kopplats."},			
		{ Unjoined_Msg, "''{0}'' och ''{1}'' har kopplats is\u00e4r."},				
		{ SelectedJoin_Msg, "Vald koppling {0} av {1}." },			
		{ ChangedOuterJoins_Msg,    "Alla yttre kopplingar mellan tabellerna ''{0}'' och ''{1}'' har st\u00e4llts in till typen ''{2}''."},				
		{ CannotJoinTwoFields_Msg,   "Det g\u00e5r inte att koppla en kolumn till tv\u00e5 kolumner i samma databas." },			
		{ CannotJoinDifferentFieldTypes_Msg,    "Det g\u00e5r inte att koppla tv\u00e5 kolumner som har olika datatyp: ''{0}'' och ''{1}''."},				
		{ ClickJoin_Msg,    "Klicka p\u00e5 'Koppla' n\u00e4r du vill skapa en koppling."	},		
		{ none_Text, "<ingen>" },			
		{ innerjoin_Text,    "Inre koppling: Ta bara med rader d\u00e4r de kopplade  kolumnerna fr\u00e5n ''{0}'' och ''{1}'' \u00e4r samma." },			
		{ leftouterjoin_Text,    "V\u00e4nster yttre koppling: Ta med alla poster fr\u00e5n ''{0}'' och endast de poster fr\u00e5n ''{1}'' d\u00e4r de kopplade kolumnerna \u00e4r samma." },			
		{ rightouterjoin_Text,    "H\u00f6ger yttre koppling: Ta med alla poster fr\u00e5n ''{0}'' och endast de poster fr\u00e5n ''{1}'' d\u00e4r de kopplade kolumnerna \u00e4r samma." },			
    	{ LeftOuterJoin_Text, "V\u00e4nster yttre koppling" },			
		{ RightOuterJoin_Text, "H\u00f6gre ytter koppling"	},		
		{ InnerJoin_Text, "Inre koppling" },			
		{ FullOuterJoin_Text, "Full yttre koppling"	},		
		{ InnerJoinDesc_Text,   "Inre koppling: Ta bara med rader d\u00e4r de kopplade f\u00e4lten fr\u00e5n kolumnerna \u00e4r samma." },			
		{ OuterJoinDesc_Text,    "{0}: Ta med ALLA rader fr\u00e5n ''{1}'' och endast de rader fr\u00e5n ''{2}'' d\u00e4r de kopplade kolumnerna \u00e4r samma." },			
		{ JoinOptionsDialog_Title, "Kopplingsvillkor"	},		
		{ One_Label, "1:" },			
		{ Two_Label, "2:" },			
		{ Three_Label, "3:"	},		
		{ ChooseTypeOfJoin_Label, "V\u00e4lj en kopplingstyp mellan ''{0}'' och ''{1}'':"	},		
	//----------------------------------------
		{ ConnectToADatabase_Text,   "Anslut till en databas" },			
		{ Server_Label,    "Databas:" }, 		
		{ Login_Label,    "Anv\u00e4ndar-ID:" }, 		
		{ Password_Label,    "L\u00f6senord:" }, 		
		{ Driver_Label,    "Drivrutinsbeskrivning:" },			
		{ OtherDriver_Label,  "Klassnamn:"	},		
		{ Other_Text, "\u00d6vrigt" },			
		{ Connect_Button,     "Anslut"	},		
		{ Disconnect_Button,     "Koppla ned" }, 		
		{ ConnectingTo_Msg, "Ansluter till ''{0}''. V\u00e4nta..."},			
		{ RetrievingDatabaseDetails_Msg,	"Detaljer f\u00f6r databasen h\u00e4mtas. V\u00e4nta..." },		
		{ NoTables_Msg,	   "Databasen ''{0}'' inneh\u00e5ller inga tabeller. Ange en databas som inneh\u00e5ller minst en tabell och f\u00f6rs\u00f6k igen." },			
		{ NoColumns_Msg,	    "Tabellen ''{0}'' inneh\u00e5ller inga kolumner. Tabellvalet har \u00e4ndrats. Kontrollera att databasanslutningen fortfarande \u00e4r aktiv och f\u00f6rs\u00f6k igen." },			
		{ ConnectionSuccessful_Msg, "Ansluter till servern ''{0}''. V\u00e4nta..."	},		
		{ RetrievingSchemaDetails_Msg,	"Detaljer h\u00e4mtas f\u00f6r schemat ''{0}''. V\u00e4nta..." },		
		{ RetrievingSchemas_Msg, "H\u00e4mtar schema(n). V\u00e4nta..." },			
		{ EnterInfo_Msg,		"Ange n\u00f6dv\u00e4ndig information och klicka p\u00e5 'Anslut' n\u00e4r du vill b\u00f6rja."},				
  		{ SchemaDialog_Title,			"Scheman som ska visas" },				 
		{ EnterSchema_Label,       "Ange det eller de scheman som ska visas:"	}, 		
		{ TableNamePatternDialog_Title,    "Tabellnamnsfilter"	},		
		{ EnterTableNamePattern_Label,  "Ange det tabellnamnsfilter som ska anv\u00e4ndas:" }, 		
		{ NoteTableNamePattern_Label,  "Anm: Den aktuella SQL-satsen tas bort."	},		
		{ TableType_Label,	   "Tabelltyp"	},		
	// labels used by the data type mapping panel
		{ DataTypeMappingPanel_Title,    "\u00c4ndra datatypsmappning f\u00f6r SQL-resultat (valfritt)." }, 		
		{ DataTypeMappingPanel_Label,    "Tillg\u00e4ngliga kolumner och datatyper som ska mappas om:" }, 		
		{ CurrentDataType_Text,	   "Aktuell datatyp"	},		
		{ NewDataType_Text,	   "Mappa till ny datatyp" },			
		{ Welcome_Text, "V\u00e4lkommen" }, 		
		{ Logon_Text, "P\u00e5loggning" }, 		
		{ Finish_Text,	   "Slutf\u00f6r"	},		
		{ Join_Text, "Koppla" }, 		
		{ Fields_Text, "Kolumner" }, 		
		{ Sort_Text,	   "Sortera"	},		
		{ Tables_Text,	   "Tabeller"	},		
		{ Condition_Text,	   "Villkor" }, 		
  		{ Mapping_Text,   "Mappning" },			
        { SaveStatement_Title,   "Spara den genererade SQL-satsen" },			
  // dialogs
		{ Welcome_Msg,    "V\u00e4lkommen till guiden {0}, det snabbaste och l\u00e4ttaste s\u00e4ttet att skapa anpassade SQL-satser. \n \nGuiden visar steg f\u00f6r steg hur du skapar SQL-satsen. \n \nKlicka p\u00e5 N\u00e4sta n\u00e4r du vill b\u00f6rja. \n \n \n \n \n" },			
		{ Finish_Msg,    "Nu har du skapat en SQL-sats. \n \nOm du vill se hur SQL-satsen ser ut g\u00e5r du till fliken 'SQL'. \n \n \n \n \n \n \n \n" },			
		{ FinishNoConnection_Msg,    "Ingen SQL-sats har skapats. \n \nDet finns ingen anslutning till n\u00e5gon databas. \n \nG\u00e5 till fliken 'P\u00e5loggning' och anslut till en databas. \n \n \n \n \n" },			
		{ FinishNoTables_Msg,	    "Ingen SQL-sats har skapats. \n \nDu har inte valt n\u00e5gra tabeller. \n \nG\u00e5 till fliken 'Tabeller' och v\u00e4lj en tabell. \n \n \n \n \n" },			
		{ FinishInvalidSQL_Msg,    "SQL-satsen \u00e4r ogiltig. \n \nKlicka p\u00e5 '< Bak\u00e5t' och korrigera felet p\u00e5 tidigare flikar. \n \n \n \n \n" },			
		{ LoadingHelp_Msg,	    "H\u00e4mtar hj\u00e4lpfilen ''{0}''. V\u00e4nta..." },		
		{ ApplicationNoHelp_Msg,	    "Det g\u00e5r inte att visa hj\u00e4lp n\u00e4r den k\u00f6rs som ett program. Information finns i filen ''{0}''." },			
		{ ClosingConnection_Msg, "Anslutningen till servern ''{0}'' kopplas ned. V\u00e4nta..." },			
    { UseFieldsTab_Msg,    "P\u00e5 fliken 'Kolumner' kan du v\u00e4lja kolumner och g\u00f6ra dem tillg\u00e4ngliga f\u00f6r sortering." },			
    { SelectOneTable_Msg,    "Du m\u00e5ste v\u00e4lja minst en tabell p\u00e5 fliken 'Tabeller' innan du kan forts\u00e4tta." },			
    { AlreadyConnected_Msg,    "Du \u00e4r redan ansluten till servern ''{0}'' - du kan bara ha en databasanslutning \u00e5t g\u00e5ngen." },			
    { Disconnect_Msg,	    "Klicka p\u00e5 ''Koppla ned'' om du vill koppla ned anslutningen till servern ''{0}''." },		
    { OneMomentPlease_Msg,	    "V\u00e4nta..."	},		
    { Close_Button,	    "St\u00e4ng"	},		
    { SaveResults_Title,	    "Spara SQL-resultaten" },			
    { Refresh_Button,	    "Uppdatera"	},		
	{ DatabaseURL_Label,      "Databas-URL:"	},		
    { URL_Text,	    "URL"	},		
    { host_Text,	    "v\u00e4rddator"	},		
    { port_Text,	    "port"	},		
    { database_Text,	    "databas"	},		
    { leftBracket_Char,	    "["	},		
    { rightBracket_Char,	    "]"	},		
	{ ShowAllSchemas_Button,   		"Visa alla"		},		
 	{ SpecifyVariableValues_Title, 	"Ange {0} v\u00e4rde(n)"},			
    { SpecifyVariableValues_Label,	"Ange de {0} v\u00e4rden som ska anv\u00e4ndas"},			
  	{ SchemasPanel_Title, 			"V\u00e4lj de scheman som ska visas." },			
  	{ SchemasAvailable_Label,		"Tillg\u00e4ngliga scheman:" },			
    { SchemasSelected_Label,		"Valda scheman:" },			
    { Name_Text,   					"Namn" },			
    { Variable_Text,	    "Variabel"	},		
    { Parameter_Text,	    "Parameter"	},		
	{ Disable_JIT,	    "Avaktivera JIT-kompilatorn och starta om webbl\u00e4saren."	},		
	{ Clear_CLASSPATH,	    "\u00c5terst\u00e4ll milj\u00f6variabeln CLASSPATH till NULL."	},		
	
	{ is_exactlyEqualTo_Text                 , "\u00e4r exakt lika med"},
{ is_notEqualTo_Text                     , "\u00e4r skilt fr\u00e5n"},
{ is_after_Text                          , "\u00e4r efter"},
{ is_afterEqualTo_Text                   , "\u00e4r efter eller lika med"},
{ is_before_Text                         , "\u00e4r f\u00f6re"},
{ is_beforeEqualTo_Text                  , "\u00e4r f\u00f6re eller lika med"},
{ is_between_Text                        , "\u00e4r mellan"},
	
	// String comparators
{ contain_theCharacters_Text               , "inneh\u00e5ller tecknet eller tecknen"},
{ start_withTheCharacters_Text             , "starta med tecknet eller tecknen"},
{ end_withTheCharacters_Text               , "avsluta med tecknet eller tecknen"},
{ is_blank_Text                          , "\u00e4r tom"},
{ is_notBlank_Text                       , "inte \u00e4r tomt"},
{ is_greaterThan_Text                    , "\u00e4r st\u00f6rre \u00e4n (>)"},
{ is_greaterEqualTo_Text                 , "\u00e4r st\u00f6rre \u00e4n eller lika med (>=)"},
{ is_lessThan_Text                       , "\u00e4r mindre \u00e4n (<)"},
{ is_lessEqualTo_Text                    , "\u00e4r mindre \u00e4n eller lika med (<=)"},
	
	// Date comparators
{ is_onDates_Text                        , "\u00e4r p\u00e5 datumet eller datumen"},
{ is_notOnDate_Text                      , "\u00e4r inte p\u00e5 datumet"},
{ is_afterDates_Text                     , "\u00e4r efter datumet eller datumen"},
{ is_onAfterDates_Text                   , "\u00e4r p\u00e5 eller datumet eller datumen"},
{ is_beforeDates_Text                    , "\u00e4r f\u00f6re datumet"},
{ is_onBeforeDates_Text                  , "\u00e4r p\u00e5 eller f\u00f6re datumet eller datumen"},
{ is_equalMonth_Text                     , "\u00e4r lika med m\u00e5naden"},
{ is_equalDay_Text                       , "\u00e4r lika med dagen"},
{ is_equalYear_Text                      , "\u00e4r lika med \u00e5ret"},
{ is_atTimes_Text                        , "\u00e4r p\u00e5 klockslaget"},	
{ is_notAtTime_Text                      , "\u00e4r inte p\u00e5 klockslaget"},
{ is_atLaterTime_Text                    , "\u00e4r vid ett senare klockslag \u00e4n"},
{ is_atSameLaterTime_Text                , "\u00e4r p\u00e5 samma klockslag eller senare \u00e4n"},
{ is_atEarlierTime_Text                  , "\u00e4r vid ett tidigare klockslag \u00e4n"},
{ is_atSameEarlierTime_Text              , "\u00e4r p\u00e5 samma klockslag eller tidigare \u00e4n"},
	
	// numeric comparators
{ are_exactlyEqualTo_Text                 , "\u00e4r exakt lika med"},
{ are_notEqualTo_Text                     , "\u00e4r skilda fr\u00e5n"},
{ are_after_Text                          , "\u00e4r efter"},
{ are_afterEqualTo_Text                   , "\u00e4r efter eller lika med"},
{ are_before_Text                         , "\u00e4r f\u00f6re"},
{ are_beforeEqualTo_Text                  , "\u00e4r f\u00f6re eller lika med"},
{ are_between_Text                        , "\u00e4r mellan"},
{ are_blank_Text                          , "\u00e4r tomma"},
{ are_notBlank_Text                       , "inte \u00e4r tomma"},
{ are_greaterThan_Text                    , "\u00e4r st\u00f6rre \u00e4n (>)"},
{ are_greaterEqualTo_Text                 , "\u00e4r st\u00f6rre \u00e4n eller lika med (>=)"},
{ are_lessThan_Text                       , "\u00e4r mindre \u00e4n (<)"},
{ are_lessEqualTo_Text                    , "\u00e4r mindre \u00e4n eller lika med (<=)"},
	
	// Date comparators
{ are_onDates_Text                        , "\u00e4r p\u00e5 datumet eller datumen"},
{ are_notOnDate_Text                      , "inte \u00e4r p\u00e5 datumet"},
{ are_afterDates_Text                     , "\u00e4r efter datumet eller datumen"},
{ are_onAfterDates_Text                   , "\u00e4r p\u00e5 eller efter datumet"},
{ are_beforeDates_Text                    , "\u00e4r f\u00f6re datumet"},
{ are_onBeforeDates_Text                  , "\u00e4r p\u00e5 eller f\u00f6re datumet"},
{ are_equalMonth_Text                     , "\u00e4r lika med m\u00e5naden"},
{ are_equalDay_Text                       , "\u00e4r lika med dagen"},
{ are_equalYear_Text                      , "\u00e4r lika med \u00e5ret"},
{ are_atTimes_Text                        , "\u00e4r p\u00e5 klockslaget"},	
{ are_notAtTime_Text                      , "inte \u00e4r p\u00e5 klockslaget"},
{ are_atLaterTime_Text                    , "\u00e4r vid ett senare klockslag \u00e4n"},
{ are_atSameLaterTime_Text                , "\u00e4r p\u00e5 samma klockslag eller senare \u00e4n"},
{ are_atEarlierTime_Text                  , "\u00e4r vid ett tidigare klockslag \u00e4n"},
{ are_atSameEarlierTime_Text              , "\u00e4r p\u00e5 samma klockslag eller tidigare \u00e4n"},
	
	// string comparators
{ contains_theCharacters_Text               , "inneh\u00e5ller tecknet eller tecknen"},
{ starts_withTheCharacters_Text             , "b\u00f6rjar med tecknet eller tecknen"},
{ ends_withTheCharacters_Text               , "slutar med tecknet eller tecknen"}	
    
     };
    }
    // The cached array itself is returned, not a copy.
    return contents;
  }
}
