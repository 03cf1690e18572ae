/*
 * Supplies the Hungarian text for the SQL Assist user interface as a ListResourceBundle. Each
 * public static field holds a short lookup key, and getContents pairs every key with its display
 * text in one cached two-column array that the ResourceBundle machinery reads when it builds its
 * lookup table. The static getText helper loads the SQLAssistStrings bundle family once for the
 * JVM default locale, keeps it in a shared static field, and answers key lookups with null instead
 * of throwing. Many values are MessageFormat-style patterns with numbered placeholders that the
 * calling panels fill in, and a number of condition phrases are kept in English.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The Java resource bundle lookup picks this class by its _hu suffix when a bundle of the
 * SQLAssistStrings family is requested for a Hungarian locale. Callers never use the Hungarian
 * text directly. They read a key field such as OK_Button ("s27") and ask the bundle for it, which
 * lets every language class share the same key fields while supplying its own values.
 */
public class SQLAssistStrings_hu extends ListResourceBundle {

	/**
	 *SQL Assist Strings Java source file for Hungarian
	 *
	 *	The Strings below are used by the SQL Assist application.
	 */

	//							Global strings
	// Define the SQL Drivers available to the user.
	//     Each entry contains the driver label followed
	//     by the driver class name and terminated by ;

	public static String JDBCDRIVERS		= "s2";

	// Sort order labels
	public static String sortAZ_Text		= "s3";
	/**
	 * The two sort labels are symbolic arrows, so the Hungarian values match the plain "(a->z)"
	 * and "(z->a)" forms rather than translated words.
	 */
	public static String sortZA_Text		= "s4";

	// Titles.
	public static String Product_Title		= "s5";
	/**
	 * The value "{0} kivétel" has one placeholder that the caller fills in, so the title reads as
	 * the filled-in text followed by the Hungarian word.
	 */
	public static String Exception_Title	= "s6";

	//					Strings used on the SQLAssist Main Panel
	public static String SelectedDatabaseTables_Label	= "s7";
	/**
	 * The main panel labels keep a trailing colon inside the value. A panel that shows them next
	 * to an input therefore adds no punctuation of its own.
	 */
	public static String Fields_Label					= "s8";
	public static String Description_Label				= "s9";
	public static String Exception_Label				= "s10";
	/**
	 * These single-character entries are stored per language so that panels never hard-code them.
	 * Their values here are "&", "+", "=" and "...".
	 */
	public static String Ampersand_Char					= "s11";
	public static String Required_Char					= "s12";
	public static String Equals_Char					= "s13";
	public static String Periods_Char					= "s14";

	/**
	 * Some button values carry direction marks inside the text, such as "Hozzáadás >>" and "<<
	 * Eltávolítás", and dialog-opening buttons end in "...". The layout therefore depends on the
	 * translated string and not on separate decoration.
	 */
	public static String Add_Button				= "s15";
	public static String Remove_Button			= "s16";
	public static String Help_Button			= "s17";
	public static String ViewSchema_Button		= "s18";
	public static String FilterTables_Button	= "s19";
	public static String Back_Button			= "s20";
	public static String Next_Button			= "s21";
	public static String SaveSQL_Button			= "s22";
	public static String SaveResults_Button		= "s23";
	public static String CopyToClipboard_Button	= "s24";
	public static String Undo_Button			= "s25";
	public static String Finish_Button			= "s26";
	/**
	 * The OK button keeps the untranslated value "OK", and Cancel maps to "Mégse".
	 */
	public static String OK_Button				= "s27";
	public static String Cancel_Button			= "s28";
	public static String UseDefaults_Button		= "s29";
	public static String Up_Button				= "s30";
	public static String Down_Button			= "s31";
	public static String RunSQL_Button			= "s32";
	public static String SelectAll_Button		= "s33";
	/**
	 * Its value "Kijelölések megsz." is an abbreviated form, so the label stays short on the
	 * button.
	 */
	public static String UnselectAll_Button		= "s34";

	// Short text used in cards.
	public static String InTable_Text		= "s35";
	/**
	 * Card texts mix languages. InTable_Text ("In table ''{0}'',") and Set_Text ("SET") stay in
	 * English, while Field, Type, Value and the four data-type names are Hungarian.
	 */
	public static String Set_Text			= "s36";
	public static String Field_Text			= "s37";
	public static String Type_Text			= "s38";
	public static String Value_Text			= "s39";
	/**
	 * The four data-type names here, Character, Binary, Decimal and Integer, are display words
	 * only. Nothing in this class maps them to SQL types.
	 */
	public static String Character_Text		= "s40";
	public static String Binary_Text		= "s41";
	public static String Decimal_Text		= "s42";
	public static String Integer_Text		= "s43";

	// Key conditions, labels, and descriptions.
	public static String FindFewer_Text	= "s44";
	/**
	 * FindFewer and FindMore put the Hungarian connective in parentheses ("ÉS" and "VAGY"). These
	 * are the same words stored under AND_Text and OR_Text, so the two pairs read consistently on
	 * the condition page.
	 */
	public static String FindMore_Text	= "s45";
	public static String AND_Text		= "s46";
	public static String OR_Text		= "s47";

	public static String Operator_Label		= "s48";
	public static String Values_Label		= "s49";
	public static String Lookup_Button		= "s50";
	public static String Clear_Button		= "s51";
	/**
	 * Lookup_Button opens a search ("Keresés..."). Clear_Button maps to "Törlés", the same word
	 * that some other delete texts use in Hungarian, but the two stay separate keys.
	 */
	public static String FindAnother_Button		= "s52";
	public static String DeleteCondition_Button	= "s53";
	public static String Condition_nn_Text		= "s54"; // Condition {0}
	/**
	 * Condition1 and Condition2 are full Hungarian instruction sentences, not short labels. The
	 * first asks for a column, an operator and values, and the second adds the choice between more
	 * and fewer rows.
	 */
	public static String Condition1_Label		= "s55"; // 1st condition
	public static String Condition2_Label		= "s56"; // 2nd condition

	// Condition panel text.
	public static String updateAllRows_Text		= "s57";
	/**
	 * The words in this group are all left in English in getContents. The condition sentence is
	 * built by joining fragments such as "find all rows in column", "that" and "is", so their
	 * grammar fits English word order and not Hungarian word order.
	 */
	public static String deleteAllRows_Text		= "s58";
	public static String findAllRows_Text		= "s59";
	public static String that_Text		= "s60";
	public static String or_Text		= "s61";
	public static String and_Text		= "s62";
	public static String are_Text		= "s63";
	public static String is_Text		= "s64";
	public static String contain_Text	= "s65";
	public static String start_Text		= "s66";
	/**
	 * The lone verbs contain, start and end are later combined with theCharacters_Text or
	 * withTheCharacters_Text. The grouped forms under contain_theCharacters_Text and related keys
	 * hold the same phrases already joined.
	 */
	public static String end_Text		= "s67";

	/**
	 * Each operator phrase here has no subject. The is_ and are_ groups further down repeat the
	 * same phrases with the verb added, for a single value or for several values. The value for
	 * exactlyEqualTo_Text, for example, is "exactly equal to", and is_exactlyEqualTo_Text holds
	 * "is exactly equal to".
	 */
	public static String exactlyEqualTo_Text		= "s68";
	public static String notEqualTo_Text			= "s69";
	public static String after_Text					= "s70";
	public static String afterEqualTo_Text			= "s71";
	public static String before_Text				= "s72";
	public static String beforeEqualTo_Text			= "s73";
	public static String between_Text				= "s74";
	public static String theCharacters_Text			= "s75";
	public static String withTheCharacters_Text		= "s76";
	public static String blank_Text					= "s77";
	public static String notBlank_Text				= "s78";
	/**
	 * The numeric comparison phrases carry the SQL operator symbol in parentheses.
	 * greaterThan_Text, for example, is "greater than (>)", so the user sees which comparison the
	 * generated statement uses.
	 */
	public static String greaterThan_Text			= "s79";
	public static String greaterEqualTo_Text		= "s80";
	public static String lessThan_Text				= "s81";
	public static String lessEqualTo_Text			= "s82";
	/**
	 * The date phrases use "(s)" when more than one value may be entered, as in "on the date(s)".
	 * The negated form "not on the date" is singular.
	 */
	public static String onDates_Text				= "s83";
	public static String notOnDate_Text				= "s84";
	public static String afterDates_Text			= "s85";
	public static String onAfterDates_Text			= "s86";
	public static String beforeDates_Text			= "s87";
	public static String onBeforeDates_Text			= "s88";
	/**
	 * The month, day and year phrases compare only one part of a date value. The text says "equal
	 * to the month" and names no operator symbol.
	 */
	public static String equalMonth_Text			= "s89";
	public static String equalDay_Text				= "s90";
	public static String equalYear_Text				= "s91";
	/**
	 * The time phrases mirror the date phrases one for one. atLaterTime, atSameLaterTime,
	 * atEarlierTime and atSameEarlierTime correspond to after, on-or-after, before and
	 * on-or-before.
	 */
	public static String atTimes_Text				= "s92";
	public static String notAtTime_Text				= "s93";
	public static String atLaterTime_Text			= "s94";
	public static String atSameLaterTime_Text		= "s95";
	public static String atEarlierTime_Text			= "s96";
	public static String atSameEarlierTime_Text		= "s97";

	// Value lookup text and messages.
	public static String ValueLookup_Title			= "s98";
	/**
	 * Several value-lookup texts are patterns. ValueLookup_Title takes the table name as {0}, and
	 * the name is shown inside quotes because the pattern writes ''{0}'' with doubled apostrophes.
	 * Under java.text.MessageFormat rules a single apostrophe starts literal text, so a doubled
	 * one is needed to print one quote mark.
	 */
	public static String UseValue_Button			= "s99";
	public static String UseValues_Button			= "s100";
	public static String FindNow_Button				= "s101";
	public static String All_Text					= "s102";
	public static String CaseSensitive_Text			= "s103";
	public static String SearchFor_Label			= "s104";
	public static String MaximumHits_Label			= "s105";
	public static String AvailableValues_Label		= "s106";
	/**
	 * ClickFindNow_Msg names the button as 'Keresés most' in single apostrophes and has no
	 * placeholder. Its apostrophes are part of the displayed text. If the string were run through
	 * MessageFormat, a single apostrophe would instead start literal text.
	 */
	public static String ClickFindNow_Msg			= "s107";
	/**
	 * The value says that only the first {0} selected values are used, so the caller passes that
	 * limit as the first argument.
	 */
	public static String MaxValuesSelected_Msg		= "s108";
	public static String ClickUseValue_Msg			= "s109";
	public static String ClickUseValues_Msg			= "s110";
	/**
	 * SearchFor_Msg takes two arguments. The first is the search text and the second is the
	 * column, both quoted with doubled apostrophes, and the value ends with the Hungarian suffix
	 * "-ra/re".
	 */
	public static String SearchFor_Msg				= "s111";
	public static String Searching_Msg				= "s112";
	public static String NoFieldsFound_Msg			= "s113";
	public static String MaxLimitReached_Msg		= "s114";
	/**
	 * SearchComplete_Msg reports the number of values found through {0}. MaxLimitReached_Msg uses
	 * {0} the same way for the number of values shown.
	 */
	public static String SearchComplete_Msg			= "s115";

	// Add a variable or parameter.
	public static String Parameter_Button			= "s116";
	/**
	 * The Parameter and Variable buttons end in "..." because they open a dialog. The lowercase
	 * variable_Text and parameter_Text hold the bare nouns for use inside other sentences.
	 */
	public static String Variable_Button			= "s117";
	public static String Reset_Button				= "s118";
	public static String variable_Text				= "s119";
	public static String parameter_Text				= "s120";
	/**
	 * VariableNew_Title, VariableExisting_Title and Variable_Label each take one {0}. In the
	 * Hungarian values that slot comes before or after a noun with the article "a(z)", which
	 * covers both vowel-initial and consonant-initial words.
	 */
	public static String VariableNew_Title			= "s121";
	public static String VariableExisting_Title		= "s122";
	public static String Variable_Label				= "s123";

	// Fields page.
	public static String FieldsPanel_Title			= "s124";
	public static String FieldsPlaceView_Label		= "s125";
	/**
	 * The sort panel title asks how result rows and columns should be ordered. SortOrder_Label
	 * then introduces the Ascending and Descending choices.
	 */
	public static String SortPanel_Title			= "s126";
	public static String SortOrder_Label			= "s127";
	public static String Ascending_Text				= "s128";
	public static String Descending_Text			= "s129";
	public static String FieldsToSortOn_Label		= "s130";
	public static String InsertPanel_Title			= "s131";
	public static String UpdatePanel_Title			= "s132";
	/**
	 * The two field labels take {0} as the marker that flags required columns, shown in
	 * parentheses at the end of the label.
	 */
	public static String InsertFields_Label			= "s133";
	public static String UpdateFields_Label			= "s134";
	/**
	 * InsertType_Text and UpdateType_Text are left in English ("insert a row", "update row(s)"),
	 * which matches the English condition fragments they appear beside.
	 */
	public static String InsertType_Text			= "s135";
	public static String UpdateType_Text			= "s136";
	/**
	 * InvalidKeyInField_Msg takes the column type as {0}. InvalidLengthForField_Msg takes the
	 * column as {0} and the maximum character count as {1}. With arguments "NAME" and 10, for
	 * example, the message says that the NAME input column can hold at most 10 characters and that
	 * the key is ignored.
	 */
	public static String InvalidKeyInField_Msg		= "s137";
	public static String InvalidLengthForField_Msg	= "s138";

	// SQL Panel.
	public static String SQLPanelEdit_Title			= "s139";
	/**
	 * SQLPanelEdit_Title marks editing as optional, and SQLPanel_Title is the read-only display
	 * title. They are separate keys, so the panel chooses the one that fits its mode.
	 */
	public static String SQLPanel_Title				= "s140";
	public static String SQLStatement_Label			= "s141";
	public static String SQL_Text					= "s142";
	public static String InvalidSQL_Msg				= "s143";
	/**
	 * The progress messages end in "... Egy pillanat..." ("one moment"), the same ending as
	 * OneMomentPlease_Msg further down.
	 */
	public static String RunningQuery_Msg			= "s144";
	public static String QueryResults_Text			= "s145";
	public static String QuerySuccessful_Text		= "s146";
	public static String QueryFailed_Text			= "s147";
	public static String Warning_Title				= "s148";
	public static String Warning_Label				= "s149";
	/**
	 * Warning_Msg is the longest single-paragraph value. It warns that edits made by hand to the
	 * generated SQL are overwritten by changes on other pages of the dialog, and it contains no
	 * placeholder.
	 */
	public static String Warning_Msg				= "s150";

	// Results panel.
	public static String ResultSetDialog_Title		= "s151";
	/**
	 * Each row-count message takes the affected row count as {0}. With 3 updated rows, for
	 * example, nnRowsUpdated_Msg gives "3 sor frissítve".
	 */
	public static String nnRowsUpdated_Msg			= "s152";
	public static String nnRowsInserted_Msg			= "s153";
	public static String nnRowsDeleted_Msg			= "s154";

	// Tables page.
	public static String TablesPanelType_Title			= "s155";
	/**
	 * TablesPanelType_Title is the title when the statement type is also chosen, and
	 * TablesPanel_Title is the title when only tables are chosen.
	 */
	public static String TablesPanel_Title				= "s156";
	/**
	 * The five statement-type names stay in English (Select, Select Unique, Insert, Update,
	 * Delete) because they echo SQL keywords. The label StatementType_Label that introduces them
	 * is Hungarian.
	 */
	public static String Select_Text					= "s157";
	public static String SelectUnique_Text				= "s158";
	public static String Insert_Text					= "s159";
	public static String Update_Text					= "s160";
	public static String StatementType_Label			= "s161";
	public static String Delete_Text					= "s162";
	public static String TableName_Text					= "s163";
	public static String Remarks_Text					= "s164";
	/**
	 * RetrievingTableDetails_Msg takes the table name as {0} in doubled-apostrophe quotes.
	 */
	public static String RetrievingTableDetails_Msg		= "s165";
	public static String SCHEMA_Text					= "s166";
	/**
	 * OnlyOneTable_Msg states the rule that insert, update and delete statements work on a single
	 * table, and that the table selection was changed to comply.
	 */
	public static String OnlyOneTable_Msg				= "s167";
	public static String SelectTable_Label				= "s168";
	public static String SelectTables_Label				= "s169";

	// Join panel.
	public static String JoinPanel_Title		= "s170";
	/**
	 * The join panel buttons map to Alias, Join, Unjoin and Options. Options ends in "..." because
	 * it opens the join options dialog.
	 */
	public static String Alias_Button			= "s171";
	public static String Join_Button			= "s172";
	public static String Unjoin_Button			= "s173";
	public static String Options_Button			= "s174";
	/**
	 * Field_nn_Label has four placeholders in order {0} through {3}. With arguments 2, "ID",
	 * "INTEGER" and 4, for example, the pattern gives "Oszlop 2: ID, INTEGER(4)".
	 */
	public static String Field_nn_Label			= "s175";
	public static String Joined_Msg				= "s176";
	public static String Unjoined_Msg 			= "s177";
	public static String SelectedJoin_Msg 		= "s178";
	/**
	 * ChangedOuterJoins_Msg uses three arguments: the two table names as {0} and {1}, and the new
	 * join type name as {2}.
	 */
	public static String ChangedOuterJoins_Msg 	= "s179";
	public static String CannotJoinTwoFields_Msg			= "s180";
	public static String CannotJoinDifferentFieldTypes_Msg	= "s181";
	public static String ClickJoin_Msg				= "s182";
	/**
	 * none_Text is "<nincs>", wrapped in angle brackets so it stands apart from real column or
	 * join names in a list.
	 */
	public static String none_Text					= "s183";
	/**
	 * The lowercase keys (innerjoin_Text, leftouterjoin_Text, rightouterjoin_Text) hold full
	 * explanations with two table-name placeholders. The capitalized keys further down
	 * (InnerJoin_Text and the others) hold only the short join-type names. The Java field names
	 * differ only in case, but each has its own key value.
	 */
	public static String innerjoin_Text				= "s184";
	public static String leftouterjoin_Text			= "s185";
	public static String rightouterjoin_Text		= "s186";
	public static String LeftOuterJoin_Text			= "s187";
	public static String RightOuterJoin_Text		= "s188";
	public static String InnerJoin_Text				= "s189";
	public static String FullOuterJoin_Text			= "s190";
	/**
	 * OuterJoinDesc_Text takes the join type name as {0} and two table names as {1} and {2}. The
	 * short LeftOuterJoin_Text or RightOuterJoin_Text fits {0}, which gives one outer-join
	 * sentence for both sides.
	 */
	public static String InnerJoinDesc_Text			= "s191";
	public static String OuterJoinDesc_Text			= "s192";

	// Join options dialog.
	public static String JoinOptionsDialog_Title		= "s193";
	/**
	 * One, Two and Three are numbered prefixes ("1:" to "3:") for the choices in the join options
	 * dialog. ChooseTypeOfJoin_Label names the two tables as {0} and {1}.
	 */
	public static String One_Label						= "s194";
	public static String Two_Label						= "s195";
	public static String Three_Label					= "s196";
	public static String ChooseTypeOfJoin_Label			= "s197";

	/**
	 * The logon page texts label the database, user, password and driver fields. Server_Label is
	 * rendered as "Adatbázisnév:" (database name), not as a server term.
	 */
	public static String ConnectToADatabase_Text		= "s198";
	public static String Server_Label					= "s199";
	public static String Login_Label					= "s200";
	public static String Password_Label					= "s201";
	public static String Driver_Label					= "s202";
	/**
	 * OtherDriver_Label asks for a class name, and Other_Text is the choice that refers to it. A
	 * driver not listed in JDBCDRIVERS is then given by its class name.
	 */
	public static String OtherDriver_Label				= "s203";
	public static String Other_Text						= "s204";
	public static String Connect_Button					= "s205";
	public static String Disconnect_Button				= "s206";
	/**
	 * ConnectingTo_Msg, ConnectionSuccessful_Msg and the schema messages below each take a single
	 * quoted name as {0}.
	 */
	public static String ConnectingTo_Msg				= "s207";
	public static String RetrievingDatabaseDetails_Msg	= "s208";
	public static String NoTables_Msg					= "s209";
	/**
	 * NoColumns_Msg takes the table name as {0}. It also tells the user that the table selection
	 * has been changed.
	 */
	public static String NoColumns_Msg					= "s210";
	public static String ConnectionSuccessful_Msg		= "s211";
	public static String RetrievingSchemaDetails_Msg	= "s212";
	public static String RetrievingSchemas_Msg			= "s213";
	public static String EnterInfo_Msg					= "s214";

	/**
	 * SchemaDialog_Title and EnterSchema_Label belong to the schema filter dialog.
	 * TableNamePatternDialog_Title and EnterTableNamePattern_Label belong to the table name filter
	 * dialog.
	 */
	public static String SchemaDialog_Title				= "s215";
	public static String EnterSchema_Label				= "s216";
	public static String TableNamePatternDialog_Title	= "s217";
	public static String EnterTableNamePattern_Label	= "s218";
	/**
	 * NoteTableNamePattern_Label warns that applying a table name filter discards the current SQL
	 * statement.
	 */
	public static String NoteTableNamePattern_Label		= "s219";
	public static String TableType_Label				= "s220";

	/**
	 * The data-type mapping page texts describe an optional step that changes how SQL result
	 * columns are typed. CurrentDataType_Text and NewDataType_Text are the two column headings.
	 */
	public static String DataTypeMappingPanel_Title		= "s221";
	public static String DataTypeMappingPanel_Label		= "s222";
	public static String CurrentDataType_Text			= "s223";
	public static String NewDataType_Text				= "s224";

	/**
	 * These one-word values name the wizard pages. Finish_Text repeats the "Befejezés" used by
	 * Finish_Button, but it is a separate key.
	 */
	public static String Welcome_Text					= "s225";
	public static String Logon_Text						= "s226";
	public static String Finish_Text					= "s227";
	public static String Join_Text						= "s228";
	public static String Fields_Text					= "s229";
	public static String Sort_Text						= "s230";
	public static String Tables_Text					= "s231";
	public static String Condition_Text					= "s232";
	public static String Mapping_Text					= "s233";

	public static String SaveStatement_Title			= "s234";
	/**
	 * Welcome_Msg takes the product name as {0}. The page messages in this group pad their text
	 * with "\n \n" line breaks in which each blank line holds a single space, so the message area
	 * keeps a fixed height.
	 */
	public static String Welcome_Msg					= "s235";
	public static String Finish_Msg						= "s236";
	/**
	 * FinishNoConnection_Msg, FinishNoTables_Msg and FinishInvalidSQL_Msg are the other endings of
	 * the finish page. They send the user back to the 'Bejelentkezés' page, the 'Táblák' page or
	 * the '< Vissza' button, naming the same labels used by Logon_Text, Tables_Text and
	 * Back_Button.
	 */
	public static String FinishNoConnection_Msg			= "s237";
	public static String FinishNoTables_Msg				= "s238";
	public static String FinishInvalidSQL_Msg			= "s239";
	/**
	 * LoadingHelp_Msg takes the help file as {0}. ApplicationNoHelp_Msg takes the quoted file name
	 * as {0} for use when help cannot be shown.
	 */
	public static String LoadingHelp_Msg				= "s240";
	public static String ApplicationNoHelp_Msg			= "s241";
	public static String ClosingConnection_Msg			= "s242";
	public static String UseFieldsTab_Msg				= "s243";
	public static String SelectOneTable_Msg				= "s244";
	/**
	 * AlreadyConnected_Msg states that only one database connection is allowed at a time and
	 * quotes the current server as {0}.
	 */
	public static String AlreadyConnected_Msg			= "s245";
	/**
	 * Disconnect_Msg quotes the button name with doubled apostrophes, ''Szétkapcsolás'', unlike
	 * the single apostrophes in EnterInfo_Msg. After MessageFormat processing this one shows
	 * single quotes around the name.
	 */
	public static String Disconnect_Msg					= "s246";

	public static String OneMomentPlease_Msg			= "s247";
	public static String Close_Button					= "s248";
	public static String SaveResults_Title				= "s249";
    public static String Refresh_Button					= "s250";

	/**
	 * The URL texts describe the parts of a database URL. host_Text, port_Text and database_Text
	 * are lowercase words ("gazdagép", "port", "adatbázis").
	 */
	public static String DatabaseURL_Label				= "s251";
	public static String URL_Text						= "s252";
	public static String host_Text						= "s253";
	public static String port_Text						= "s254";
	public static String database_Text					= "s255";
	/**
	 * The bracket characters are kept as separate entries so that the URL hint can mark its
	 * optional parts without literal brackets in code.
	 */
	public static String leftBracket_Char				= "s256";
	public static String rightBracket_Char				= "s257";

	/**
	 * ShowAllSchemas_Button maps to "Összes megtekintése". The two SpecifyVariableValues texts
	 * take the variable or parameter word as {0}.
	 */
	public static String ShowAllSchemas_Button			= "s258";
	public static String SpecifyVariableValues_Title	= "s259";
	public static String SpecifyVariableValues_Label	= "s260";

	/**
	 * The schema selection page uses an available list and a selected list. Name_Text,
	 * Variable_Text and Parameter_Text are capitalized column headings, apart from the lowercase
	 * forms that appear inside sentences.
	 */
	public static String SchemasPanel_Title				= "s261";
	public static String SchemasAvailable_Label			= "s262";
	public static String SchemasSelected_Label			= "s263";
	public static String Name_Text						= "s264";
	public static String Variable_Text					= "s265";
	public static String Parameter_Text					= "s266";

	// Troubleshooting hints
	public static String Disable_JIT					= "s267";
	/**
	 * The two troubleshooting values are full Hungarian instructions: disable the JIT compiler and
	 * restart the browser, and reset the CLASSPATH environment variable.
	 */
	public static String Clear_CLASSPATH				= "s268";

	// Operator Descriptions
	public static String is_exactlyEqualTo_Text			= "s269";
	/**
	 * The is_ group holds the operator phrases with "is" already added, for a condition on one
	 * value. The contain, start and end entries here use plural verbs and no "is", while the
	 * contains, starts and ends group at the end uses singular verbs.
	 */
	public static String is_notEqualTo_Text				= "s270";
	public static String is_after_Text					= "s271";
	public static String is_afterEqualTo_Text			= "s272";
	public static String is_before_Text					= "s273";
	public static String is_beforeEqualTo_Text			= "s274";
	public static String is_between_Text				= "s275";
	public static String contain_theCharacters_Text		= "s276";
	public static String start_withTheCharacters_Text	= "s277";
	public static String end_withTheCharacters_Text		= "s278";
	/**
	 * is_blank_Text and is_notBlank_Text take no value, so a condition built from them needs no
	 * values field.
	 */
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
	 * The are_ group matches the is_ group phrase for phrase but uses "are", for conditions that
	 * list several values. It has no entries for the character-matching operators, which are
	 * covered by the contain and contains groups.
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

	/**
	 * These three entries use third-person singular verbs ("contains", "starts", "ends"). They
	 * match a single-value subject, as the is_ group does.
	 */
	public static String contains_theCharacters_Text		= "s328";
	public static String starts_withTheCharacters_Text		= "s329";
	public static String ends_withTheCharacters_Text		= "s330";


	// Bundle instance
	protected static ResourceBundle bundle = null;

	// Array containing the name/value pairs.
	static Object[][] contents = null;

	/**
	 * getText looks up a key through the SQLAssistStrings family for the JVM default locale, not
	 * through this class directly. Under a Hungarian default locale the standard lookup resolves
	 * to this class, so getText(OK_Button), which asks for "s27", returns "OK". Under another
	 * default locale the same call returns that locale's text.
	 */
	public static String getText( String key)
	{
		// value stays null unless getString succeeds, and null is what the caller receives for an
		// unknown key.
		String value = null;

		// bundle is a static field shared by every caller, so the locale is fixed at the first
		// successful load. A later change to Locale.getDefault() does not reload the text.
		if ( bundle == null) {

			try {
				// getBundle searches the candidate names from most to least specific. For the
				// locale hu_HU it tries SQLAssistStrings_hu_HU, then SQLAssistStrings_hu, then the
				// base SQLAssistStrings, and it throws MissingResourceException if none can be
				// loaded.
				bundle = ResourceBundle.getBundle( SQLAssistStrings.class.getName(), Locale.getDefault());
			} catch ( Exception e) {
				e.printStackTrace();
				// On a load failure the stack trace is printed and null is returned, and bundle is
				// left null. The next call to getText therefore tries the load again.
				return null;
			}

		}

		try {

			// getString throws MissingResourceException for an unknown key, ClassCastException for
			// a non-String value and NullPointerException for a null key. The catch below turns
			// all three into a null return.
			value = bundle.getString( key);

		} catch ( Exception e) {
			// Key does not exist... value will = null...
		}

		// A non-null result is the raw text as stored. Placeholders such as {0} and doubled
		// apostrophes are still in it, and any formatting is left to the caller.
		return value;

	}

	/**
	 * ListResourceBundle calls getContents when it builds its key table. Every row must be a
	 * non-null String key followed by its value.
	 */
	public Object[][] getContents()
	{
		// contents is static and filled once, so the key fields are read on the first call. If a
		// key field is reassigned after that, the cached array keeps the old key.
		if ( contents == null) {

			// Each row places a key field first and its Hungarian (or deliberately English) value
			// second. The order of rows does not matter for lookups, because ListResourceBundle
			// places the pairs into a map by key.
			contents = new Object[][] {

				{ JDBCDRIVERS,			"AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },
				{ sortAZ_Text,			"(a->z)"},
				{ sortZA_Text,			"(z->a)"},
				{ Product_Title,			"SQL segédeszközök"},
				{ Exception_Title,			"{0} kivétel"},

                { SelectedDatabaseTables_Label,	"Kiválasztott táblák:"},
				{ Fields_Label,				"Oszlopok:"},
				{ Description_Label,		"Leírás:"},
				{ Exception_Label,			"A következő kivétel történt:"},
				{ Ampersand_Char,			"&"},
				{ Required_Char,			"+"},
				{ Equals_Char,				"="},
				{ Periods_Char,				"..."},

				{ Add_Button,				"Hozzáadás >>"},
				{ Remove_Button,			"<< Eltávolítás"},
				{ Help_Button,				"Súgó"},
				{ ViewSchema_Button,		"Sémák megjelenítése..."},
				{ FilterTables_Button,		"Táblák szűrése..."},
				{ Back_Button,				"< Vissza"},
				{ Next_Button,				"Tovább >"},
				{ SaveSQL_Button,			"SQL mentése..."},
				{ SaveResults_Button,		"Eredmények mentése..."},
				{ CopyToClipboard_Button,	"Másolás vágólapra"},
				{ Undo_Button,				"Visszavonás"},
				{ Finish_Button,			"Befejezés"},
				{ OK_Button,				"OK"},
				{ Cancel_Button,			"Mégse"},
				{ UseDefaults_Button,		"Alapértékek használata"},
				{ Up_Button,				"Mozgatás fel"},
				{ Down_Button,				"Mozgatás le"},
				{ RunSQL_Button,			"SQL futtatása..."},
				{ SelectAll_Button,			"Mindent kijelöl"},
				{ UnselectAll_Button,		"Kijelölések megsz."},

				{ InTable_Text,				"In table ''{0}'',"},
				{ Set_Text,					"SET"},
				{ Field_Text,				"Oszlop"},
				{ Type_Text,				"Típus"},
				{ Value_Text,				"Érték"},
				{ Character_Text,			"Karakter"},
				{ Binary_Text,				"Bináris"},
				{ Decimal_Text,				"Tizedes"},
				{ Integer_Text,				"Egész szám"},

				{ FindFewer_Text,			"Kevesebb sor keresése (ÉS)"},
				{ FindMore_Text,			"Több sor keresése (VAGY)"},
                { AND_Text,					"ÉS"},
                { OR_Text,					"VAGY"},
                { Operator_Label,			"Operátor:"},
                { Values_Label,				"Értékek:"},
				{ Lookup_Button,			"Keresés..."},
				{ Clear_Button,				"Törlés"},
				{ FindAnother_Button,		"Másik oszlop keresése"},
				{ DeleteCondition_Button,	"Feltétel törlése"},
				{ Condition_nn_Text,		"Feltétel {0}"},
				{ Condition1_Label,			"Válasszon oszlopot, operátort, és adja meg a keresendő értékeket."},
				{ Condition2_Label,			"Válasszon több vagy kevesebb sort. Ezután válasszon oszlopot, operátort és értéket."},

                { updateAllRows_Text,	"update all rows where the value in column"},
				{ deleteAllRows_Text,	"delete all rows where the value in column"},
				{ findAllRows_Text,		"find all rows in column"},
				{ that_Text,			"that"},
				{ or_Text,				"or"},
				{ and_Text,				"and"},
				{ are_Text,				"are"},
				{ is_Text,				"is"},
				{ contain_Text,			"contain"},
				{ start_Text,			"start"},
				{ end_Text,				"end"},

				{ exactlyEqualTo_Text,		"exactly equal to"},
				{ notEqualTo_Text,			"not equal to"},
				{ after_Text,				"after"},
				{ afterEqualTo_Text,		"after or equal to"},
				{ before_Text,				"before"},
				{ beforeEqualTo_Text,		"before or equal to"},
				{ between_Text,				"between"},
				{ theCharacters_Text,		"the character(s)"},
				{ withTheCharacters_Text,	"with the character(s)"},
				{ blank_Text,				"blank"},
				{ notBlank_Text,			"not blank"},
				{ greaterThan_Text,			"greater than (>)"},
				{ greaterEqualTo_Text,		"greater than or equal to (>=)"},
				{ lessThan_Text,			"less than (<)"},
				{ lessEqualTo_Text,			"less than or equal to (<=)"},
				{ onDates_Text,				"on the date(s)"},
				{ notOnDate_Text,			"not on the date"},
				{ afterDates_Text,			"after the date(s)"},
				{ onAfterDates_Text,		"on or after the date(s)"},
				{ beforeDates_Text,			"before the date(s)"},
				{ onBeforeDates_Text,		"on or before the date(s)"},
				{ equalMonth_Text,			"equal to the month"},
				{ equalDay_Text,			"equal to the day"},
				{ equalYear_Text,			"equal to the year"},
				{ atTimes_Text,				"at the time(s)"},
				{ notAtTime_Text,			"not at the time"},
				{ atLaterTime_Text,			"at a later time than"},
				{ atSameLaterTime_Text,		"at the same or later time than"},
				{ atEarlierTime_Text,		"at an earlier time than"},
				{ atSameEarlierTime_Text,	"at the same or earlier time than"},

				{ ValueLookup_Title,	"Érték keresése a(z) ''{0}'' táblában"},
				{ UseValue_Button,		"Érték használata"},
				{ UseValues_Button,		"Értékek használata"},
				{ FindNow_Button,		"Keresés most"},
				{ All_Text,				"Mind"},
				{ CaseSensitive_Text,	"Kis/nagybetű megkülönböztetve"},
				{ SearchFor_Label,		"Keresési kulcs:"},
				{ MaximumHits_Label,	"Maximális találat:"},
				{ AvailableValues_Label,	"Rendelkezésre álló értékek:"},
				{ ClickFindNow_Msg,		"Az indításhoz kattintson a 'Keresés most' gombra."},
				{ MaxValuesSelected_Msg,	"Az értékek megengedett legnagyobb számát túllépte. Csak az első {0} kiválasztott érték lesz használva."},
				{ ClickUseValue_Msg,	"Ha az 'Érték használata' gombra kattint, az érték beillesztésre kerül a feltételbe."},
				{ ClickUseValues_Msg,	"Az értékek beillesztéséhez kattintson az 'Értékek használata' gombra."},
				{ SearchFor_Msg,		"Keresés ''{0}'' ''{1}''-ra/re"},
				{ Searching_Msg,		"Keresés... Egy pillanat..."},
				{ NoFieldsFound_Msg,	"Nincs olyan érték, amely a megadott szöveget tartalmazza."},
				{ MaxLimitReached_Msg,	"Elérte a maximális keresési korlátot. Csak az első {0} érték jelenik meg."},
				{ SearchComplete_Msg,	"A keresés kész. {0} értéket talált."},

				{ Parameter_Button,	"Paraméter..."},
				{ Variable_Button,	"Változó..."},
				{ Reset_Button,		"Alaphelyzet"},

				{ variable_Text,	"változó"},
				{ parameter_Text,	"paraméter"},

				{ VariableNew_Title,		"Új {0} létrehozása"},
				{ VariableExisting_Title,	"Létező {0} módosítása"},
				{ Variable_Label,			"Adja meg lent a(z) {0} nevét:"},

				{ FieldsPanel_Title,		"Válassza ki a tartalmazandó oszlopokat."},
				{ FieldsPlaceView_Label,	"Tartalmazandó oszlopok:"},

				{ SortPanel_Title,			"Válassza ki, hogyan legyenek a keletkező sorok és oszlopok rendezve."},
				{ SortOrder_Label,			"Rendezési sorrend:"},
				{ Ascending_Text,			"Növekvő"},
				{ Descending_Text,			"Csökkenő"},
				{ FieldsToSortOn_Label,		"Rendezendő oszlopok:"},

				{ InsertPanel_Title,		"Adjon értéke(ke)t a beszúrandó sor(ok)nak."},
				{ UpdatePanel_Title,		"Adja meg az új érték(ek)et a frissítendő sor(ok)nak."},

				{ InsertFields_Label,			"Rendelkezésre álló, beszúrható érték(ek)kel rendelkező oszlopok (a(z) {0} szükséges oszlopot jelez):"},
				{ UpdateFields_Label,			"Rendelkezésre álló, frissíthető érték(ek)kel rendelkező oszlopok (a(z) {0} szükséges oszlopot jelez):"},
				{ InsertType_Text,				"insert a row"},
				{ UpdateType_Text,				"update row(s)"},
				{ InvalidKeyInField_Msg,		"Érvénytelen billentyű került lenyomásra a(z) ''{0}'' oszloptípusra. A billentyű figyelmen kívül marad."},
				{ InvalidLengthForField_Msg,	"A(z) ''{0}'' beviteli oszlop maximum {1} karakter lehet. A billentyű figyelmen kívül marad."},

				{ SQLPanelEdit_Title,	"SQL utasítás szerkesztése (választható)."},
				{ SQLPanel_Title,		"SQL utasítás megjelenítése."},
				{ SQLStatement_Label,	"SQL utasítás:"},

				{ SQL_Text,					"SQL"},
				{ InvalidSQL_Msg,			"Érvénytelen SQL utasítás"},
				{ RunningQuery_Msg,			"SQL futtatása... Egy pillanat..."},
				{ QueryResults_Text,		"SQL eredmények:"},
				{ QuerySuccessful_Text,		"SQL végrehajtása sikeres. Eredmények feldolgozása. Egy pillanat..."},
				{ QueryFailed_Text,			"SQL végrehajtás meghiúsult"},
				{ Warning_Title,			"Figyelem: SQL utasítás módosítása"},
				{ Warning_Label,			"Figyelem:"},
				{ Warning_Msg,				"Ha az előállított SQL utasítást kézileg módosította, akkor a párbeszédablak más lapjain végzett módosítások felülírják a módosításait. Amikor kész van az SQL utasítás módosításával, lépjen ki. Így biztosíthatja, hogy az SQL utasítás mentésre kerüljön."},

				{ ResultSetDialog_Title,	"SQL végrehajtás eredményhalmaz"},
				{ nnRowsUpdated_Msg,		"{0} sor frissítve"},
				{ nnRowsInserted_Msg,		"{0} sor beszúrva"},
				{ nnRowsDeleted_Msg,		"{0} sor törölve"},

				{ TablesPanelType_Title,	"Válasszon SQL utasítástípust és tábla(ka)t."},
				{ TablesPanel_Title,		"Válassza ki a tábla(ka)t."},

				{ Select_Text,					"Select"},
				{ SelectUnique_Text,			"Select Unique"},
				{ Insert_Text,					"Insert"},
				{ Update_Text,					"Update"},
				{ StatementType_Label,			"Utasítástípus:"},
				{ Delete_Text,					"Delete"},
				{ TableName_Text,				"Táblanév"},
				{ Remarks_Text,					"Leírás"},
				{ RetrievingTableDetails_Msg,	"A(z) ''{0}'' tábla részleteinek beolvasása... Egy pillanat..."},
				{ SCHEMA_Text,					"SÉMA"},
				{ OnlyOneTable_Msg,				"A táblakiválasztások módosultak. Csak egy tábla választható beszúrás, frissítés vagy törlés utasításhoz."},
				{ SelectTable_Label,			"Tábla kiválasztása:"},
				{ SelectTables_Label,			"Táblák kiválasztása:"},

				{ JoinPanel_Title,		"A táblák közti kapcsolatok megjelenítése összekapcsolásuk segítségével."},
				{ Alias_Button,			"Álnév"},
				{ Join_Button,			"Összekapcsolás"},
				{ Unjoin_Button,		"Összekapcsolás megszüntetése"},
				{ Options_Button,		"Beállítások..."},

				{ Field_nn_Label,				"Oszlop {0}: {1}, {2}({3})"},
				{ Joined_Msg,					"''{0}'' és ''{1}'' összekapcsolása."},
				{ Unjoined_Msg,					"''{0}'' és ''{1}'' összekapcsolásának megszüntetése."},
				{ SelectedJoin_Msg,				"{0} összekapcsolás kiválasztva {1} közül."},
				{ ChangedOuterJoins_Msg,		"Minden, a(z) ''{0}'' és ''{1}'' táblák közötti külső összekapcsolás ''{2}'' típusra lett állítva."},
				{ CannotJoinTwoFields_Msg,		"Nem lehet egy oszlopot ugyanazon adatbázisban két oszlophoz kapcsolni."},
				{ CannotJoinDifferentFieldTypes_Msg,	"Nem lehet különböző adattípusú oszlopokat (''{0}'' és ''{1}'') összekapcsolni."},
				{ ClickJoin_Msg,				"Ha az 'Összekapcsolás' gombra kattint, összekapcsolást hoz létre."},

				{ none_Text,					"<nincs>"},
				{ innerjoin_Text,				"Belső összekapcsolás: Csak olyan sorokat tartalmaz, ahol a(z) ''{0}'' és a(z) ''{1}'' táblák összekapcsolt oszlopai egyenlők."},
				{ leftouterjoin_Text,			"Bal külső összekapcsolás: A(z) ''{0}'' tábla MINDEN sorát tartalmazza, a(z) ''{1}'' táblának viszont csak azon sorait, ahol az összekapcsolt oszlopok egyenlők."},
				{ rightouterjoin_Text,			"Jobb külső összekapcsolás: A(z) ''{0}'' tábla MINDEN sorát tartalmazza, a(z) ''{1}'' táblának viszont csak azon sorait, ahol az összekapcsolt oszlopok egyenlők."},
				{ LeftOuterJoin_Text,			"Bal külső összekapcsolás"},
				{ RightOuterJoin_Text,			"Jobb külső összekapcsolás"},
				{ InnerJoin_Text,				"Belső összekapcsolás"},
				{ FullOuterJoin_Text,			"Teljes külső összekapcsolás"},
				{ InnerJoinDesc_Text,			"Belső összekapcsolás: Csak olyan sorokat tartalmaz, ahol mindkét tábla összekapcsolt mezői egyenlők."},
				{ OuterJoinDesc_Text,			"{0}: a(z) ''{1}'' tábla MINDEN sorát tartalmazza, a(z) ''{2}'' táblából pedig azokat, ahol az összekapcsolt oszlopok egyenlők."},

				{ JoinOptionsDialog_Title,		"Tulajdonságok összekapcsolása"},
				{ One_Label,					"1:"},
				{ Two_Label,					"2:"},
				{ Three_Label,					"3:"},
				{ ChooseTypeOfJoin_Label,		"Válasszon összekapcsolás-típust a(z) ''{0}'' és a(z) ''{1}'' táblák között:"},

				{ ConnectToADatabase_Text,			"Kapcsolódás adatbázishoz"},
				{ Server_Label,						"Adatbázisnév:"},
				{ Login_Label,						"Felhasználói azonosító:"},
				{ Password_Label,					"Jelszó:"},
				{ Driver_Label,						"Illesztőprogram leírása:"},
				{ OtherDriver_Label,				"Osztálynév:"},
				{ Other_Text,						"Egyéb"},
				{ Connect_Button,					"Kapcsolódás"},
				{ Disconnect_Button,				"Szétkapcsolás"},
				{ ConnectingTo_Msg,					"Kapcsolódás a következőhöz: ''{0}''... Egy pillanat..."},
				{ RetrievingDatabaseDetails_Msg,	"Adatbázis részletek beolvasása... Egy pillanat..."},
				{ NoTables_Msg,						"A(z) ''{0}'' adatbázis nem tartalmaz táblákat. Adjon meg legalább egy táblát tartalmazó adatbázist, és próbálkozzon újra."},
				{ NoColumns_Msg,					"A(z) ''{0}'' tábla nem tartalmaz oszlopokat. A táblakiválasztások módosultak. Győződjék meg róla, hogy létezik-e még az adatbázis-kapcsolat, és próbálkozzon megint."},
				{ ConnectionSuccessful_Msg,			"A(z) ''{0}'' kiszolgálóval létrejött a kapcsolat... Egy pillanat..."},
				{ RetrievingSchemaDetails_Msg,		"A(z) ''{0}'' séma részleteinek beolvasása... Egy pillanat..."},
				{ RetrievingSchemas_Msg,			"Sémák beolvasása... Egy pillanat..."},
				{ EnterInfo_Msg,					"Adja meg a kívánt információt. A kezdéshez kattintson a 'Kapcsolódás' gombra."},

				{ SchemaDialog_Title,				"Megjelenítendő sémák"},
				{ EnterSchema_Label,				"Adja meg alább a megjelenítendő sémanev(ek)et:"},
				{ TableNamePatternDialog_Title,		"Táblanév szűrő"},
				{ EnterTableNamePattern_Label,		"Adja meg alább a használandó táblanév szűrőt:"},
				{ NoteTableNamePattern_Label,		"Megjegyzés: az aktuális SQL utasítás el fog veszni."},
				{ TableType_Label,					"Táblatípus"},

				{ DataTypeMappingPanel_Title,	"Az SQL eredmények adattípus leképezésének módosítása (választható)."},
				{ DataTypeMappingPanel_Label,	"Az újra leképezendő rendelkezésre álló oszlopok és adattípusok:"},
				{ CurrentDataType_Text,			"Aktuális adattípus"},
				{ NewDataType_Text,				"Leképezés új adattípusra"},

				{ Welcome_Text,	"Üdvözöljük"},
				{ Logon_Text,	"Bejelentkezés"},
				{ Finish_Text,	"Befejezés"},
				{ Join_Text,	"Összekapcsolás"},
				{ Fields_Text,	"Oszlopok"},
				{ Sort_Text,	"Rendezés"},
				{ Tables_Text,	"Táblák"},
				{ Condition_Text,	"Feltétel"},
				{ Mapping_Text,		"Leképezés"},

				{ SaveStatement_Title,		"Az előállított SQL utasítás mentése"},
				{ Welcome_Msg, "Üdvözöljük a(z) {0} Varázslóban, ami az egyedi SQL utasítások előállításának leggyorsabb és legkönnyebb módja. \n \nEz a varázsló végigvezeti önt az SQL utasítás létrehozásához szükséges összes lépésen. \nA Következő gombra kattintva indíthatja a varázslót.\n \n \n \n \n"},
				{ Finish_Msg, "Gratulálunk, sikerült létrehoznia saját SQL utasítását!\n \nAz SQL utasítás megtekintéséhez kattintson az 'SQL' fülre.\n \n \n \n \n \n \n \n"},
				{ FinishNoConnection_Msg, "Nem került sor az SQL utasítás felépítése. \n \nNem csatlakozott adatbázishoz. \n \nTérjen vissza a 'Bejelentkezés' lapra, és kapcsolódjon egy adatbázishoz. \n \n \n \n \n"},
				{ FinishNoTables_Msg, "Nem került sor az SQL utasítás felépítése. \n \nNem választott ki táblát. \n \nTérjen vissza a 'Táblák' lapra, és válasszon táblát.\n \n \n \n \n"},
				{ FinishInvalidSQL_Msg, "Úgy tűnik, hogy az SQL utasítás érvénytelen.\n \nA '< Vissza' gombra kattintva térhet vissza az előző lapokra, és javíthatja ki a hibát.\n \n \n \n \n"},

				{ LoadingHelp_Msg,			"{0} súgófájl betöltése. Egy pillanat..."},
				{ ApplicationNoHelp_Msg,	"A súgó nem jeleníthető meg alkalmazásként futás közben. Segítséget a(z) ''{0}'' fájlban találhat."},

				{ ClosingConnection_Msg,	"A(z) ''{0}'' kiszolgálóval létrejött kapcsolat lezárása folyamatban... Egy pillanat..."},

				{ UseFieldsTab_Msg,		"Az 'Oszlopok' lapon választhat oszlopokat, és elérhetővé teheti ezeket a rendezés számára."},

				{ SelectOneTable_Msg,	"A folytatás előtt legalább egy táblát ki kell választania a 'Táblák' lapon."},

				{ AlreadyConnected_Msg,	"Már kapcsolatban áll a(z) ''{0}'' kiszolgálóval - egyszerre csak egy adatbázis-kapcsolat engedélyezett."},

				{ Disconnect_Msg,		"Ha a ''Szétkapcsolás'' gombra kattint, megszünteti a(z) ''{0}'' kiszolgálóval fennálló kapcsolatot."},

				{ OneMomentPlease_Msg, "Egy pillanat..."},
				{ Close_Button, "Bezárás"},

				{ SaveResults_Title, "SQL eredmények mentése"},
                { Refresh_Button, "Frissítés"},
				{ DatabaseURL_Label, "Adatbázis URL:"},

				{ URL_Text,			"URL"},
				{ host_Text,	"gazdagép"},
				{ port_Text,		"port"},
				{ database_Text,		"adatbázis"},
				{ leftBracket_Char,		"["},
				{ rightBracket_Char,		"]"},

				{ ShowAllSchemas_Button, "Összes megtekintése"},
				{ SpecifyVariableValues_Title, "Adja meg a(z) {0} értéke(ke)t"},
				{ SpecifyVariableValues_Label, "Adja meg a használandó {0} értéke(ke)t"},

				{ SchemasPanel_Title, "Válassza ki a megtekinteni kívánt sémákat."},
				{ SchemasAvailable_Label, "Elérhető sémák:"},
				{ SchemasSelected_Label, "Kiválasztott sémák:"},
				{ Name_Text, "Név"},
				{ Variable_Text, "Változó"},
				{ Parameter_Text, "Paraméter"},

				{ Disable_JIT, "Tiltsa le a JIT fordítót és indítsa újra a böngészőt."},
				{ Clear_CLASSPATH, "Állítsa vissza a CLASSPATH környezeti változó értékét NULL-ra."},

				{ is_exactlyEqualTo_Text, "is exactly equal to"},
				{ is_notEqualTo_Text, "is not equal to"},
				{ is_after_Text, "is after"},
				{ is_afterEqualTo_Text, "is after or equal to"},
				{ is_before_Text, "is before"},
				{ is_beforeEqualTo_Text, "is before or equal to"},
				{ is_between_Text, "is between"},
				{ contain_theCharacters_Text, "contain the character(s)"},
				{ start_withTheCharacters_Text, "start with the character(s)"},
				{ end_withTheCharacters_Text, "end with the character(s)"},
				{ is_blank_Text, "is blank"},
				{ is_notBlank_Text, "is not blank"},
				{ is_greaterThan_Text, "is greater than (>)"},
				{ is_greaterEqualTo_Text, "is greater than or equal to (>=)"},
				{ is_lessThan_Text, "is less than (<)"},
				{ is_lessEqualTo_Text, "is less than or equal to (<=)"},
				{ is_onDates_Text, "is on the date(s)"},
				{ is_notOnDate_Text, "is not on the date"},
				{ is_afterDates_Text, "is after the date(s)"},
				{ is_onAfterDates_Text, "is on or after the date(s)"},
				{ is_beforeDates_Text, "is before the date(s)"},
				{ is_onBeforeDates_Text, "is on or before the date(s)"},
				{ is_equalMonth_Text, "is equal to the month"},
				{ is_equalDay_Text, "is equal to the day"},
				{ is_equalYear_Text, "is equal to the year"},
				{ is_atTimes_Text, "is at the time(s)"},
				{ is_notAtTime_Text, "is not at the time"},
				{ is_atLaterTime_Text, "is at a later time than"},
				{ is_atSameLaterTime_Text, "is at the same or later time than"},
				{ is_atEarlierTime_Text, "is at an earlier time than"},
				{ is_atSameEarlierTime_Text, "is at the same or earlier time than"},

				{ are_exactlyEqualTo_Text, "are exactly equal to"},
				{ are_notEqualTo_Text, "are not equal to"},
				{ are_after_Text, "are after"},
				{ are_afterEqualTo_Text, "are after or equal to"},
				{ are_before_Text, "are before"},
				{ are_beforeEqualTo_Text, "are before or equal to"},
				{ are_between_Text, "are between"},
				{ are_blank_Text, "are blank"},
				{ are_notBlank_Text, "are not blank"},
				{ are_greaterThan_Text, "are greater than (>)"},
				{ are_greaterEqualTo_Text, "are greater than or equal to (>=)"},
				{ are_lessThan_Text, "are less than (<)"},
				{ are_lessEqualTo_Text, "are less than or equal to (<=)"},
				{ are_onDates_Text, "are on the date(s)"},
				{ are_notOnDate_Text, "are not on the date"},
				{ are_afterDates_Text, "are after the date(s)"},
				{ are_onAfterDates_Text, "are on or after the date(s)"},
				{ are_beforeDates_Text, "are before the date(s)"},
				{ are_onBeforeDates_Text, "are on or before the date(s)"},
				{ are_equalMonth_Text, "are equal to the month"},
				{ are_equalDay_Text, "are equal to the day"},
				{ are_equalYear_Text, "are equal to the year"},
				{ are_atTimes_Text, "are at the time(s)"},
				{ are_notAtTime_Text, "are not at the time"},
				{ are_atLaterTime_Text, "are at a later time than"},
				{ are_atSameLaterTime_Text, "are at the same or later time than"},
				{ are_atEarlierTime_Text, "are at an earlier time than"},
				{ are_atSameEarlierTime_Text, "are at the same or earlier time than"},

				{ contains_theCharacters_Text, "contains the character(s)"},
				{ starts_withTheCharacters_Text, "starts with the character(s)"},
				{ ends_withTheCharacters_Text, "ends with the character(s)"}

			};
		}
		// The same cached array is returned on every call, so every bundle built from this class
		// sees identical pairs.
		return contents;

	}

}
