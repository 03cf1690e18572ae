/*
 * Supplies a ListResourceBundle of user-interface texts for a wizard that builds and runs SQL
 * statements, as the texts themselves show. Each text is reached through a short key held in a
 * public static field, from s2 up to s330. getContents pairs every key field with its text and
 * caches that array in a static field, so the standard ResourceBundle machinery can look texts up
 * by key. getText resolves a bundle for the base name com.ibm.sqlassist.common.SQLAssistStrings
 * under the default locale, keeps it in a shared static field, and returns the text for one key or
 * null. classForName turns that base name into a Class, so getText depends on it only the first
 * time.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The Chinese language resource class.
 * 
 * @see SQLAssistStrings
 **/

public class SQLAssistStrings_zh extends ListResourceBundle
{

	/**
	 * Each field holds a key string, not the displayed text; the text is paired with it in
	 * getContents. Callers pass the field, e.g. getText(JDBCDRIVERS), which looks up key s2. The
	 * text for this key has the form name=class-name followed by a semicolon, so whatever reads it
	 * must split on those characters.
	 */
	public static String JDBCDRIVERS = "s2";
	/**
	 * The two sort texts, (a->z) and (z->a), are short suffixes rather than full sentences, so
	 * they are meant to be appended to other text.
	 */
	public static String sortAZ_Text = "s3";
	public static String sortZA_Text = "s4";
	public static String Product_Title = "s5";
	/**
	 * The Exception_Title text holds a {0} slot for a value supplied at display time. Under
	 * java.text.MessageFormat, an argument such as SQL gives SQL Exception.
	 */
	public static String Exception_Title = "s6";
	public static String SelectedDatabaseTables_Label = "s7";
	public static String Fields_Label = "s8";
	public static String Description_Label = "s9";
	public static String Exception_Label = "s10";
	/**
	 * These character keys map to single symbols (&, +, =, ...), letting symbols shown in the
	 * interface be changed per locale like any other text.
	 */
	public static String Ampersand_Char = "s11";
	/**
	 * Required_Char maps to +, the same symbol that InsertFields_Label and UpdateFields_Label
	 * describe through their {0} slot as marking a required column.
	 */
	public static String Required_Char = "s12";
	public static String Equals_Char = "s13";
	public static String Periods_Char = "s14";
	/**
	 * Button captions; some carry >>, << or ... inside the text itself, so those decorations
	 * belong to the translation, not to the code.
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
	 * Keys for the condition page: column, type and operator labels, AND/OR choices, and condition
	 * buttons. InTable_Text uses doubled single quotes. In MessageFormat syntax '' yields one
	 * quote, so argument T gives In table 'T',.
	 */
	public static String InTable_Text = "s35";
	public static String Set_Text = "s36";
	public static String Field_Text = "s37";
	/**
	 * The Character, Binary, Decimal and Integer texts are names of column data-type groups. They
	 * are stored under their own keys, so a locale can rename them without touching any code.
	 */
	public static String Type_Text = "s38";
	public static String Value_Text = "s39";
	public static String Character_Text = "s40";
	public static String Binary_Text = "s41";
	public static String Decimal_Text = "s42";
	public static String Integer_Text = "s43";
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
	 * Condition_nn_Text takes the condition number in {0}. For example, argument 2 gives Condition
	 * 2.
	 */
	public static String Condition_nn_Text = "s54";
	public static String Condition1_Label = "s55";
	public static String Condition2_Label = "s56";

	/**
	 * Keys for sentence fragments. The texts in getContents are single words such as that, is, are
	 * and contain, or phrases like not equal to and on the date(s), each under its own key.
	 * Fragments carry no leading or trailing spaces, so anything joining them must add its own
	 * separators.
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
	 * The operator phrases come in families for equality, ranges, blanks, numeric comparison,
	 * dates and times. The is_ and are_ groups further down repeat most of them with the verb
	 * already attached.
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
	public static String onDates_Text = "s83";
	public static String notOnDate_Text = "s84";
	public static String afterDates_Text = "s85";
	public static String onAfterDates_Text = "s86";
	public static String beforeDates_Text = "s87";
	public static String onBeforeDates_Text = "s88";
	public static String equalMonth_Text = "s89";
	public static String equalDay_Text = "s90";
	public static String equalYear_Text = "s91";
	public static String atTimes_Text = "s92";
	public static String notAtTime_Text = "s93";
	public static String atLaterTime_Text = "s94";
	public static String atSameLaterTime_Text = "s95";
	public static String atEarlierTime_Text = "s96";
	public static String atSameEarlierTime_Text = "s97";

	/**
	 * Keys for the value-lookup dialog. Several texts take numbers in {0}; for example,
	 * SearchComplete_Msg with argument 12 gives Search complete. 12 values found. SearchFor_Msg
	 * takes two slots, the column in {0} and the search text in {1}.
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
	public static String ClickFindNow_Msg = "s107";
	/**
	 * MaxValuesSelected_Msg and MaxLimitReached_Msg both report a limit through {0}. The limit
	 * value itself is not stored here and must be supplied by the caller.
	 */
	public static String MaxValuesSelected_Msg = "s108";
	public static String ClickUseValue_Msg = "s109";
	public static String ClickUseValues_Msg = "s110";
	public static String SearchFor_Msg = "s111";
	public static String Searching_Msg = "s112";
	public static String NoFieldsFound_Msg = "s113";
	public static String MaxLimitReached_Msg = "s114";
	public static String SearchComplete_Msg = "s115";

	/**
	 * Keys for parameter and variable entry. variable_Text and parameter_Text are lower-case words
	 * meant to fill the {0} of VariableNew_Title, VariableExisting_Title and Variable_Label. For
	 * example, Create a new {0} with variable gives Create a new variable.
	 */
	public static String Parameter_Button = "s116";
	public static String Variable_Button = "s117";
	public static String Reset_Button = "s118";
	public static String variable_Text = "s119";
	public static String parameter_Text = "s120";

	/**
	 * Keys for the column-selection and sort pages, including the ascending and descending
	 * sort-direction names.
	 */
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

	/**
	 * Keys for the insert and update pages. InvalidLengthForField_Msg takes the column name in {0}
	 * and its character limit in {1}; column NAME with limit 10 gives 'NAME' entry column is
	 * limited to 10 characters; key ignored.
	 */
	public static String InsertPanel_Title = "s131";
	public static String UpdatePanel_Title = "s132";
	public static String InsertFields_Label = "s133";
	public static String UpdateFields_Label = "s134";
	public static String InsertType_Text = "s135";
	public static String UpdateType_Text = "s136";
	public static String InvalidKeyInField_Msg = "s137";
	public static String InvalidLengthForField_Msg = "s138";

	/**
	 * Keys for the SQL view page, the run-result messages and the table page. The nnRows messages
	 * take a count in {0}; for example, 3 gives 3 row(s) deleted.
	 */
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
	 * Warning_Msg is one long paragraph under a single key. It tells the user that edits made on
	 * other tabs overwrite a hand-edited statement, so any translation must keep that meaning.
	 */
	public static String Warning_Msg = "s150";
	public static String ResultSetDialog_Title = "s151";
	public static String nnRowsUpdated_Msg = "s152";
	public static String nnRowsInserted_Msg = "s153";
	public static String nnRowsDeleted_Msg = "s154";
	/**
	 * TablesPanelType_Title and TablesPanel_Title are two titles for the same page: one asks for a
	 * statement type as well as tables, the other only for tables.
	 */
	public static String TablesPanelType_Title = "s155";
	public static String TablesPanel_Title = "s156";
	/**
	 * Select_Text through Delete_Text name the statement types offered on the table page.
	 * StatementType_Label sits between them in key order but is a label, not a type.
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
	public static String OnlyOneTable_Msg = "s167";
	public static String SelectTable_Label = "s168";
	public static String SelectTables_Label = "s169";

	/**
	 * Keys for the join page and the Join Properties dialog. Field_nn_Label uses four slots, {0}
	 * to {3}; for example, arguments 1, ID, INTEGER and 4 give Column 1: ID, INTEGER(4).
	 */
	public static String JoinPanel_Title = "s170";
	public static String Alias_Button = "s171";
	public static String Join_Button = "s172";
	public static String Unjoin_Button = "s173";
	public static String Options_Button = "s174";
	public static String Field_nn_Label = "s175";
	public static String Joined_Msg = "s176";
	public static String Unjoined_Msg = "s177";
	public static String SelectedJoin_Msg = "s178";
	public static String ChangedOuterJoins_Msg = "s179";
	public static String CannotJoinTwoFields_Msg = "s180";
	public static String CannotJoinDifferentFieldTypes_Msg = "s181";
	public static String ClickJoin_Msg = "s182";
	public static String none_Text = "s183";
	/**
	 * The lower-case join keys hold full sentences with table-name slots, while LeftOuterJoin_Text
	 * and the other capitalised keys below hold bare join names. Keys differing only in case are
	 * distinct strings, so each pair refers to two separate entries.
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
	 * OuterJoinDesc_Text takes the join name in {0}, such as the text of LeftOuterJoin_Text, and
	 * the two table names in {1} and {2}.
	 */
	public static String OuterJoinDesc_Text = "s192";
	public static String JoinOptionsDialog_Title = "s193";
	public static String One_Label = "s194";
	public static String Two_Label = "s195";
	public static String Three_Label = "s196";
	public static String ChooseTypeOfJoin_Label = "s197";

	/**
	 * Keys for the logon page and the schema and table-filter dialogs. Most progress messages take
	 * the server, database, table or schema name in {0}.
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
	 * Keys for the data-type mapping page that re-maps result column types.
	 */
	public static String DataTypeMappingPanel_Title = "s221";
	public static String DataTypeMappingPanel_Label = "s222";
	public static String CurrentDataType_Text = "s223";
	public static String NewDataType_Text = "s224";

	/**
	 * Wizard tab names, followed by longer page messages. Welcome_Msg and the Finish messages
	 * embed \n line breaks and end with runs of blank lines, so their spacing is part of the text
	 * rather than the layout.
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
	public static String Welcome_Msg = "s235";
	public static String Finish_Msg = "s236";
	public static String FinishNoConnection_Msg = "s237";
	public static String FinishNoTables_Msg = "s238";
	public static String FinishInvalidSQL_Msg = "s239";
	/**
	 * ApplicationNoHelp_Msg and LoadingHelp_Msg both take a help file name in {0}.
	 */
	public static String LoadingHelp_Msg = "s240";
	public static String ApplicationNoHelp_Msg = "s241";
	public static String ClosingConnection_Msg = "s242";
	public static String UseFieldsTab_Msg = "s243";
	public static String SelectOneTable_Msg = "s244";
	/**
	 * AlreadyConnected_Msg states in its text that only one database connection at a time is
	 * allowed.
	 */
	public static String AlreadyConnected_Msg = "s245";
	public static String Disconnect_Msg = "s246";
	public static String OneMomentPlease_Msg = "s247";
	public static String Close_Button = "s248";
	public static String SaveResults_Title = "s249";
	public static String Refresh_Button = "s250";
	/**
	 * DatabaseURL_Label through rightBracket_Char label the parts of a database URL and the square
	 * brackets around them, so bracket characters can be changed per locale.
	 */
	public static String DatabaseURL_Label = "s251";
	public static String URL_Text = "s252";
	public static String host_Text = "s253";
	public static String port_Text = "s254";
	public static String database_Text = "s255";
	public static String leftBracket_Char = "s256";
	public static String rightBracket_Char = "s257";

	/**
	 * Keys for the schema page and the variable-value dialog, plus two environment instructions
	 * (Disable_JIT, Clear_CLASSPATH) shown as plain text.
	 */
	public static String ShowAllSchemas_Button = "s258";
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
	 * From here on, each key maps to a fragment with the verb already attached, singular is_ here
	 * and plural are_ below. Their texts equal the verb, a space, and the matching operator text
	 * above; for example, is_ plus exactlyEqualTo gives is exactly equal to.
	 */
	public static String is_exactlyEqualTo_Text = "s269";
	public static String is_notEqualTo_Text = "s270";
	public static String is_after_Text = "s271";
	public static String is_afterEqualTo_Text = "s272";
	public static String is_before_Text = "s273";
	public static String is_beforeEqualTo_Text = "s274";
	public static String is_between_Text = "s275";

	/**
	 * The contain, start and end forms attach no is; they read as plural verbs (contain the
	 * character(s)). The singular forms with a final s appear at the end, under contains_, starts_
	 * and ends_.
	 */
	public static String contain_theCharacters_Text = "s276";
	public static String start_withTheCharacters_Text = "s277";
	public static String end_withTheCharacters_Text = "s278";

	/**
	 * Blank and not-blank checks take no value, unlike the other operator families.
	 */
	public static String is_blank_Text = "s279";
	public static String is_notBlank_Text = "s280";

	/**
	 * The numeric comparison texts carry their symbol in parentheses, such as (>=), as part of the
	 * text.
	 */
	public static String is_greaterThan_Text = "s281";
	public static String is_greaterEqualTo_Text = "s282";
	public static String is_lessThan_Text = "s283";
	public static String is_lessEqualTo_Text = "s284";

	/**
	 * The date-comparison phrases also include month, day and year equality forms.
	 */
	public static String is_onDates_Text = "s285";
	public static String is_notOnDate_Text = "s286";
	public static String is_afterDates_Text = "s287";
	public static String is_onAfterDates_Text = "s288";
	public static String is_beforeDates_Text = "s289";
	public static String is_onBeforeDates_Text = "s290";
	public static String is_equalMonth_Text = "s291";
	public static String is_equalDay_Text = "s292";
	public static String is_equalYear_Text = "s293";

	/**
	 * The time-comparison phrases.
	 */
	public static String is_atTimes_Text = "s294";
	public static String is_notAtTime_Text = "s295";
	public static String is_atLaterTime_Text = "s296";
	public static String is_atSameLaterTime_Text = "s297";
	public static String is_atEarlierTime_Text = "s298";
	public static String is_atSameEarlierTime_Text = "s299";

	/**
	 * The plural are_ forms of the same operator families. This group has no contain, start or end
	 * entries, because the plain contain_theCharacters_Text group already reads in plural form.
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

	/**
	 * The singular verb forms with a final s. The highest key is s330, so a new entry would use an
	 * unused key such as s331 and needs a matching row in getContents.
	 */
	public static String contains_theCharacters_Text = "s328";
	public static String starts_withTheCharacters_Text = "s329";
	public static String ends_withTheCharacters_Text = "s330";

	/**
	 * Caches the bundle resolved by getText; it stays null until the first successful load. Being
	 * static, it is shared by every caller of this class and is never refreshed. A later change to
	 * the default locale therefore has no effect once it is set.
	 */
	protected static ResourceBundle bundle = null;
	/**
	 * Caches the key/text array built by getContents. Being static, every instance returns the
	 * same array, so the rows are built once per class.
	 */
	static Object[][] contents = null;

	/**
	 * Caches the Class found for the base bundle name, so classForName runs only until the first
	 * successful lookup.
	 */
	static Class sqlAssistStringsClass;

	/**
	 * Returns the text for key from the bundle of the default locale, or null. The bundle comes
	 * from whatever class ResourceBundle.getBundle picks for the base name, so this may read a
	 * sibling class rather than this one's getContents. A null result means either the bundle
	 * failed to load or the key is absent, and callers cannot tell which.
	 */
	public static String getText(String key)
	{
		String text = null;

		// The bundle is loaded only once; after a failed load it is still null, so the next call
		// tries again.
		if (bundle == null)
		{
			try
			{
				// The base name comes from Class.getName of the looked-up class. getBundle then
				// searches for locale-specific variants of that name, for example a _zh suffix
				// when the default locale's language is Chinese, before falling back to the base
				// class. The ternary stores the Class in sqlAssistStringsClass on first use.
				bundle =
					ResourceBundle.getBundle(
						(sqlAssistStringsClass == null
							? (sqlAssistStringsClass = SQLAssistStrings_zh.classForName("com.ibm.sqlassist.common.SQLAssistStrings"))
							: sqlAssistStringsClass)
							.getName(),
						Locale.getDefault());
			}
			catch (Exception e)
			{
				// A failed load, such as a MissingResourceException from getBundle, is printed to
				// standard error rather than thrown. A NoClassDefFoundError from classForName is
				// an Error, not an Exception, so this catch does not take it and it propagates out
				// of getText.
				e.printStackTrace();
				// Returns null before any lookup, because bundle is still null and calling
				// getString on it would fail.
				return null;
			}
		}
		try
		{
			// getString throws MissingResourceException for an unknown key and
			// NullPointerException for a null key. Both are caught below.
			text = bundle.getString(key);
		}
		catch (Exception e)
		{
			// Any lookup failure becomes null, so a caller must check for null before using or
			// formatting the result.
			text = null;
		}

		// Returns the raw text. Slots such as {0} are left unfilled, so the caller must format
		// them itself.
		return text;
	}

	/**
	 * Called by the ListResourceBundle machinery, not by getText directly, to build its
	 * key-to-text lookup. Each row is {key, text}, with the key taken from the static field of the
	 * same name.
	 */
	public Object[][] getContents()
	{
		// Builds the array only on the first call; later calls return the cached one. The keys are
		// read from the static fields at that moment, so the array holds the key values present
		// when it is first built.
		if (contents == null)
		{

			// Rows follow the field order above. Each key must appear in only one row:
			// ListResourceBundle stores rows in a map, so a repeated key would leave just one of
			// its texts reachable. A key field with no row here makes getText return null for that
			// key whenever this bundle is the one resolved.
			contents =
				new Object[][] {
					{ JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },
					{ sortAZ_Text, "(a->z)" },
					{ sortZA_Text, "(z->a)" },
					{ Product_Title, "SQL Assist" },
					{ Exception_Title, "{0} Exception" },
					{ SelectedDatabaseTables_Label, "Selected table(s):" },
					{ Fields_Label, "Columns:" },
					{ Description_Label, "Description:" },
					{ Exception_Label, "The following exception has ocurred:" },
					{ Ampersand_Char, "&" },
					{ Required_Char, "+" },
					{ Equals_Char, "=" },
					{ Periods_Char, "..." },
					{ Add_Button, "Add >>" },
					{ Remove_Button, "<< Remove" },
					{ Help_Button, "Help" },
					{ ViewSchema_Button, "View schema(s)..." },
					{ FilterTables_Button, "Filter table(s)..." },
					{ Back_Button, "< Back" },
					{ Next_Button, "Next >" },
					{ SaveSQL_Button, "Save SQL..." },
					{ SaveResults_Button, "Save results..." },
					{ CopyToClipboard_Button, "Copy to clipboard" },
					{ Undo_Button, "Undo" },
					{ Finish_Button, "Finish" },
					{ OK_Button, "OK" },
					{ Cancel_Button, "Cancel" },
					{ UseDefaults_Button, "Use defaults" },
					{ Up_Button, "Move up" },
					{ Down_Button, "Move down" },
					{ RunSQL_Button, "Run SQL..." },
					{ SelectAll_Button, "Select all" },
					{ UnselectAll_Button, "Deselect all" },
					{ InTable_Text, "In table ''{0}''," },
					{ Set_Text, "SET" },
					{ Field_Text, "Column" },
					{ Type_Text, "Type" },
					{ Value_Text, "Value" },
					{ Character_Text, "Character" },
					{ Binary_Text, "Binary" },
					{ Decimal_Text, "Decimal" },
					{ Integer_Text, "Integer" },
					{ FindFewer_Text, "Find fewer rows (AND)" },
					{ FindMore_Text, "Find more rows (OR)" },
					{ AND_Text, "AND" },
					{ OR_Text, "OR" },
					{ Operator_Label, "Operator:" },
					{ Values_Label, "Values:" },
					{ Lookup_Button, "Find..." },
					{ Clear_Button, "Clear" },
					{ FindAnother_Button, "Find on another column" },
					{ DeleteCondition_Button, "Delete condition" },
					{ Condition_nn_Text, "Condition {0}" },
					{ Condition1_Label, "Select a column, an operator, and enter the values you want to find." },
					{
						Condition2_Label,
						"Select more or fewer rows. Then select the column, operator, and value." },
					{ updateAllRows_Text, "update all rows where the value in column" },
					{ deleteAllRows_Text, "delete all rows where the value in column" },
					{ findAllRows_Text, "find all rows in column" },
					{ that_Text, "that" },
					{ or_Text, "or" },
					{ and_Text, "and" },
					{ are_Text, "are" },
					{ is_Text, "is" },
					{ contain_Text, "contain" },
					{ start_Text, "start" },
					{ end_Text, "end" },
					{ exactlyEqualTo_Text, "exactly equal to" },
					{ notEqualTo_Text, "not equal to" },
					{ after_Text, "after" },
					{ afterEqualTo_Text, "after or equal to" },
					{ before_Text, "before" },
					{ beforeEqualTo_Text, "before or equal to" },
					{ between_Text, "between" },
					{ theCharacters_Text, "the character(s)" },
					{ withTheCharacters_Text, "with the character(s)" },
					{ blank_Text, "blank" },
					{ notBlank_Text, "not blank" },
					{ greaterThan_Text, "greater than (>)" },
					{ greaterEqualTo_Text, "greater than or equal to (>=)" },
					{ lessThan_Text, "less than (<)" },
					{ lessEqualTo_Text, "less than or equal to (<=)" },
					{ onDates_Text, "on the date(s)" },
					{ notOnDate_Text, "not on the date" },
					{ afterDates_Text, "after the date(s)" },
					{ onAfterDates_Text, "on or after the date(s)" },
					{ beforeDates_Text, "before the date(s)" },
					{ onBeforeDates_Text, "on or before the date(s)" },
					{ equalMonth_Text, "equal to the month" },
					{ equalDay_Text, "equal to the day" },
					{ equalYear_Text, "equal to the year" },
					{ atTimes_Text, "at the time(s)" },
					{ notAtTime_Text, "not at the time" },
					{ atLaterTime_Text, "at a later time than" },
					{ atSameLaterTime_Text, "at the same or later time than" },
					{ atEarlierTime_Text, "at an earlier time than" },
					{ atSameEarlierTime_Text, "at the same or earlier time than" },

					{ ValueLookup_Title, "Value Lookup for ''{0}''" },
					{ UseValue_Button, "Use value" },
					{ UseValues_Button, "Use values" },
					{ FindNow_Button, "Find now" },
					{ All_Text, "All" },
					{ CaseSensitive_Text, "Case sensitive" },
					{ SearchFor_Label, "Search for:" },
					{ MaximumHits_Label, "Maximum hits:" },
					{ AvailableValues_Label, "Available values:" },
					{ ClickFindNow_Msg, "Click 'Find Now' to begin." },
					{
						MaxValuesSelected_Msg,
						"Maximum number of selected values exceeded. Only the first {0} selected values will be used." },
					{
						ClickUseValue_Msg,
						"Click 'Use Value' to insert this value in the condition." },
					{
						ClickUseValues_Msg,
						"Click 'Use Values' to insert these values in the condition." },
					{ SearchFor_Msg, "Search ''{0}'' for ''{1}''" },
					{ Searching_Msg, "Searching...One moment please..." },
					{ NoFieldsFound_Msg, "No values were found containing the specified text." },
					{
						MaxLimitReached_Msg,
						"Maximum search limit reached. First {0} values displayed." },
					{ SearchComplete_Msg, "Search complete. {0} values found." },

					{ Parameter_Button, "Parameter..." },
					{ Variable_Button, "Variable..." },
					{ Reset_Button, "Reset" },
					{ variable_Text, "variable" },
					{ parameter_Text, "parameter" },
					{ VariableNew_Title, "Create a new {0}" },
					{ VariableExisting_Title, "Modify an existing {0}" },
					{ Variable_Label, "Enter the {0} name below:" },
					{ FieldsPanel_Title, "Select the columns you wish to include." },
					{ FieldsPlaceView_Label, "Columns to include:" },
					{
						SortPanel_Title,
						"Select how you want the resulting rows and columns sorted." },
					{ SortOrder_Label, "Sort order:" },
					{ Ascending_Text, "Ascending" },
					{ Descending_Text, "Descending" },
					{ FieldsToSortOn_Label, "Columns to sort on:" },
					{ InsertPanel_Title, "Enter value(s) for the new row to insert." },
					{ UpdatePanel_Title, "Enter value(s) for the row(s) to update." },
					{
						InsertFields_Label,
						"Available columns with value(s) to insert ({0} designates a required column):" },
					{
						UpdateFields_Label,
						"Available columns with value(s) to update ({0} designates a required column):" },
					{ InsertType_Text, "insert a row" },
					{ UpdateType_Text, "update row(s)" },
					{
						InvalidKeyInField_Msg,
						"An invalid key was pressed for column type ''{0}''; key ignored." },
					{
						InvalidLengthForField_Msg,
						"''{0}'' entry column is limited to {1} characters; key ignored." },
					{ SQLPanelEdit_Title, "Edit the SQL statement (optional)." },
					{ SQLPanel_Title, "View the SQL statement." },
					{ SQLStatement_Label, "SQL Statement:" },
					{ SQL_Text, "SQL" },
					{ InvalidSQL_Msg, "Invalid SQL statement" },
					{ RunningQuery_Msg, "Running SQL...One moment please..." },
					{ QueryResults_Text, "SQL Results:" },
					{
						QuerySuccessful_Text,
						"SQL execution successful. Processing results. One moment please..." },
					{ QueryFailed_Text, "SQL execution failed" },
					{ Warning_Title, "Warning: Modifying SQL Statement" },
					{ Warning_Label, "Warning:" },
					{
						Warning_Msg,
						"Once you have manually modified the generated SQL statement, any changes you make on any of the other notebook tabs will over-write your changes. When finished modifying the SQL statement, exit to ensure that your modified SQL statement is saved." },
					{ ResultSetDialog_Title, "SQL Execution Result Set" },
					{ nnRowsUpdated_Msg, "{0} row(s) updated" },
					{ nnRowsInserted_Msg, "{0} row(s) inserted" },
					{ nnRowsDeleted_Msg, "{0} row(s) deleted" },
					{ TablesPanelType_Title, "Select an SQL statement type and table(s)." },
					{ TablesPanel_Title, "Select the table(s)." },
					{ Select_Text, "Select" },
					{ SelectUnique_Text, "Select Unique" },
					{ Insert_Text, "Insert" },
					{ Update_Text, "Update" },
					{ StatementType_Label, "Statement type:" },
					{ Delete_Text, "Delete" },
					{ TableName_Text, "Table name" },
					{ Remarks_Text, "Description" },
					{
						RetrievingTableDetails_Msg,
						"Retrieving details for table ''{0}''...One moment please..." },
					{ SCHEMA_Text, "SCHEMA" },
					{
						OnlyOneTable_Msg,
						"Table selections have been modified. Only one table may be selected for an insert, update, or delete statement." },
					{ SelectTable_Label, "Select Table:" },
					{ SelectTables_Label, "Select Table(s):" },

					{
						JoinPanel_Title,
						"Show how the tables are related by joining them." },
					{ Alias_Button, "Alias" },
					{ Join_Button, "Join" },
					{ Unjoin_Button, "Unjoin" },
					{ Options_Button, "Options..." },
					{ Field_nn_Label, "Column {0}: {1}, {2}({3})" },
					{ Joined_Msg, "Joined ''{0}'' and ''{1}''." },
					{ Unjoined_Msg, "Unjoined ''{0}'' and ''{1}''." },
					{ SelectedJoin_Msg, "Selected join {0} of {1}." },
					{
						ChangedOuterJoins_Msg,
						"All outer joins between tables ''{0}'' and ''{1}'' have been set to type ''{2}''." },
					{
						CannotJoinTwoFields_Msg,
						"Cannot join a column to two columns in the same database." },
					{
						CannotJoinDifferentFieldTypes_Msg,
						"Cannot join two columns of different data types: ''{0}'' and ''{1}''." },
					{ ClickJoin_Msg, "Click 'Join' to create a join." },
					{ none_Text, "<none>" },
					{
						innerjoin_Text,
						"Inner Join: Only include rows where the joined columns from ''{0}'' and ''{1}'' are equal." },
					{
						leftouterjoin_Text,
						"Left Outer Join: Include all records from ''{0}'' and only those records from ''{1}'' where the joined columns are equal." },
					{
						rightouterjoin_Text,
						"Right Outer Join: Include all records from ''{0}'' and only those records from ''{1}'' where the joined columns are equal." },
					{ LeftOuterJoin_Text, "Left Outer Join" },
					{ RightOuterJoin_Text, "Right Outer Join" },
					{ InnerJoin_Text, "Inner Join" },
					{ FullOuterJoin_Text, "Full Outer Join" },
					{
						InnerJoinDesc_Text,
						"Inner Join: Only include rows where the joined fields from both tables are equal." },
					{
						OuterJoinDesc_Text,
						"{0}: Include ALL rows from ''{1}'' and only those rows from ''{2}'' where the joined columns are equal." },
					{ JoinOptionsDialog_Title, "Join Properties" },
					{ One_Label, "1:" },
					{ Two_Label, "2:" },
					{ Three_Label, "3:" },
					{
						ChooseTypeOfJoin_Label,
						"Choose a type of join for between ''{0}'' and ''{1}'':" },

					{ ConnectToADatabase_Text, "Connect to a database" },
					{ Server_Label, "Database name:" },
					{ Login_Label, "Userid:" },
					{ Password_Label, "Password:" },
					{ Driver_Label, "Driver description:" },
					{ OtherDriver_Label, "Class name:" },
					{ Other_Text, "Other" },
					{ Connect_Button, "Connect" },
					{ Disconnect_Button, "Disconnect" },
					{ ConnectingTo_Msg, "Connecting to ''{0}''...One moment please..." },
					{
						RetrievingDatabaseDetails_Msg,
						"Retrieving database details...One moment please..." },
					{
						NoTables_Msg,
						"The database ''{0}'' contains no tables. Specify a database with at least one table and try again." },
					{
						NoColumns_Msg,
						"The table ''{0}'' contains no columns. Table selections have been modified. Make sure that the database connection still exists and try again." },
					{
						ConnectionSuccessful_Msg,
						"Connection to the server ''{0}'' successful...One moment please..." },
					{
						RetrievingSchemaDetails_Msg,
						"Retrieving details for schema ''{0}''...One moment please..." },
					{
						RetrievingSchemas_Msg,
						"Retrieving schema(s)...One moment please..." },
					{
						EnterInfo_Msg,
						"Enter the required information and click 'Connect' to begin." },
					{ SchemaDialog_Title, "Schema(s) to View" },
					{ EnterSchema_Label, "Enter the schema name(s) to view below:" },
					{ TableNamePatternDialog_Title, "Table Name Filter" },
					{ EnterTableNamePattern_Label, "Enter the table name filter to use below:" },
					{
						NoteTableNamePattern_Label,
						"Note: The current SQL statement will be lost." },
					{ TableType_Label, "Table type" },

					{
						DataTypeMappingPanel_Title,
						"Change the data type mapping for the SQL results (optional)." },
					{
						DataTypeMappingPanel_Label,
						"Available columns and data types to re-map:" },
					{ CurrentDataType_Text, "Current data type" },
					{ NewDataType_Text, "Map to new data type" },
					{ Welcome_Text, "Welcome" },
					{ Logon_Text, "Logon" },
					{ Finish_Text, "Finish" },
					{ Join_Text, "Join" },
					{ Fields_Text, "Columns" },
					{ Sort_Text, "Sort" },
					{ Tables_Text, "Tables" },
					{ Condition_Text, "Condition" },
					{ Mapping_Text, "Mapping" },
					{ SaveStatement_Title, "Save the generated SQL statement" },
					{
						Welcome_Msg,
						"Welcome to the {0} Wizard, the fastest and easiest way to produce custom SQL statements. \n \nThis wizard will guide you through each step necessary to produce your SQL statement. \n \nTo get started, click Next below. \n \n \n \n \n" },
					{
						Finish_Msg,
						"Congratulations on building your SQL statement! \n \nTo view your SQL statement, use the 'SQL' tab. \n \n \n \n \n \n \n \n" },
					{
						FinishNoConnection_Msg,
						"No SQL statement was built. \n \nYou did not connect to any database. \n \nPlease return to the 'Logon' tab and connect to a database. \n \n \n \n \n" },
					{
						FinishNoTables_Msg,
						"No SQL statement was built. \n \nYou did not select any tables. \n \nPlease return to the 'Tables' tab and select a table. \n \n \n \n \n" },
					{
						FinishInvalidSQL_Msg,
						"The SQL statement appears to be invalid. \n \nClick '< Back' to return to the previous tabs to correct the error. \n \n \n \n \n" },
					{ LoadingHelp_Msg, "Loading help file ''{0}''...One moment please..." },
					{
						ApplicationNoHelp_Msg,
						"Unable to display help when running as an application. Please refer to the file ''{0}'' for help." },
					{
						ClosingConnection_Msg,
						"Closing connection to the server ''{0}''...One moment please..." },
					{
						UseFieldsTab_Msg,
						"Use the 'Columns' tab to select columns to include and make them available for sorting." },
					{
						SelectOneTable_Msg,
						"You must select at least one table from the 'Tables' tab before continuing." },
					{
						AlreadyConnected_Msg,
						"You are already connected to the server ''{0}'' - only one database connection at a time is allowed." },
					{
						Disconnect_Msg,
						"Click ''Disconnect'' to disconnect from the server ''{0}''." },
					{ OneMomentPlease_Msg, "One moment please..." },
					{ Close_Button, "Close" },
					{ SaveResults_Title, "Save the SQL results" },
					{ Refresh_Button, "Refresh" },
					{ DatabaseURL_Label, "Database URL:" },
					{ URL_Text, "URL" },
					{ host_Text, "host" },
					{ port_Text, "port" },
					{ database_Text, "database" },
					{ leftBracket_Char, "[" },
					{ rightBracket_Char, "]" },

					{ ShowAllSchemas_Button, "View all" },
					{ SpecifyVariableValues_Title, "Specify {0} Value(s)" },
					{ SpecifyVariableValues_Label, "Specify the {0} value(s) to use" },
					{ SchemasPanel_Title, "Select the schemas you wish to view." },
					{ SchemasAvailable_Label, "Available schema(s):" },
					{ SchemasSelected_Label, "Selected schema(s):" },
					{ Name_Text, "Name" },
					{ Variable_Text, "Variable" },
					{ Parameter_Text, "Parameter" },
					{
						Disable_JIT,
						"Please disable the JIT compiler and restart the browser." },
					{
						Clear_CLASSPATH,
						"Please reset the environment variable CLASSPATH to NULL." },

					{ is_exactlyEqualTo_Text, "is exactly equal to" },
					{ is_notEqualTo_Text, "is not equal to" },
					{ is_after_Text, "is after" },
					{ is_afterEqualTo_Text, "is after or equal to" },
					{ is_before_Text, "is before" },
					{ is_beforeEqualTo_Text, "is before or equal to" },
					{ is_between_Text, "is between" },
					{ contain_theCharacters_Text, "contain the character(s)" },
					{ start_withTheCharacters_Text, "start with the character(s)" },
					{ end_withTheCharacters_Text, "end with the character(s)" },
					{ is_blank_Text, "is blank" },
					{ is_notBlank_Text, "is not blank" },
					{ is_greaterThan_Text, "is greater than (>)" },
					{ is_greaterEqualTo_Text, "is greater than or equal to (>=)" },
					{ is_lessThan_Text, "is less than (<)" },
					{ is_lessEqualTo_Text, "is less than or equal to (<=)" },
					{ is_onDates_Text, "is on the date(s)" },
					{ is_notOnDate_Text, "is not on the date" },
					{ is_afterDates_Text, "is after the date(s)" },
					{ is_onAfterDates_Text, "is on or after the date(s)" },
					{ is_beforeDates_Text, "is before the date(s)" },
					{ is_onBeforeDates_Text, "is on or before the date(s)" },
					{ is_equalMonth_Text, "is equal to the month" },
					{ is_equalDay_Text, "is equal to the day" },
					{ is_equalYear_Text, "is equal to the year" },
					{ is_atTimes_Text, "is at the time(s)" },
					{ is_notAtTime_Text, "is not at the time" },
					{ is_atLaterTime_Text, "is at a later time than" },
					{ is_atSameLaterTime_Text, "is at the same or later time than" },
					{ is_atEarlierTime_Text, "is at an earlier time than" },
					{ is_atSameEarlierTime_Text, "is at the same or earlier time than" },

					{ are_exactlyEqualTo_Text, "are exactly equal to" },
					{ are_notEqualTo_Text, "are not equal to" },
					{ are_after_Text, "are after" },
					{ are_afterEqualTo_Text, "are after or equal to" },
					{ are_before_Text, "are before" },
					{ are_beforeEqualTo_Text, "are before or equal to" },
					{ are_between_Text, "are between" },
					{ are_blank_Text, "are blank" },
					{ are_notBlank_Text, "are not blank" },
					{ are_greaterThan_Text, "are greater than (>)" },
					{ are_greaterEqualTo_Text, "are greater than or equal to (>=)" },
					{ are_lessThan_Text, "are less than (<)" },
					{ are_lessEqualTo_Text, "are less than or equal to (<=)" },
					{ are_onDates_Text, "are on the date(s)" },
					{ are_notOnDate_Text, "are not on the date" },
					{ are_afterDates_Text, "are after the date(s)" },
					{ are_onAfterDates_Text, "are on or after the date(s)" },
					{ are_beforeDates_Text, "are before the date(s)" },
					{ are_onBeforeDates_Text, "are on or before the date(s)" },
					{ are_equalMonth_Text, "are equal to the month" },
					{ are_equalDay_Text, "are equal to the day" },
					{ are_equalYear_Text, "are equal to the year" },
					{ are_atTimes_Text, "are at the time(s)" },
					{ are_notAtTime_Text, "are not at the time" },
					{ are_atLaterTime_Text, "are at a later time than" },
					{ are_atSameLaterTime_Text, "are at the same or later time than" },
					{ are_atEarlierTime_Text, "are at an earlier time than" },
					{ are_atSameEarlierTime_Text, "are at the same or earlier time than" },

					{ contains_theCharacters_Text, "contains the character(s)" },
					{ starts_withTheCharacters_Text, "starts with the character(s)" },
					{ ends_withTheCharacters_Text, "ends with the character(s)" }

			};

		}
		// The same array instance is returned to every caller, so changing its rows would change
		// the texts seen by all users of this class.
		return contents;
	}

	// Loads a class by name, rethrowing a missing class as an Error.
	static Class classForName(String className)
	{
		// The lookup runs with Class.forName, using the class loader of this class.
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// The message of the ClassNotFoundException, normally the missing name, is carried
			// into the Error. Because getText catches only Exception, this Error reaches getText's
			// caller.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
