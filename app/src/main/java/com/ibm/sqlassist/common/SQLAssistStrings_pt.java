/*
 * Supplies the Portuguese texts for the SQL Assist panels as a `ListResourceBundle`. Each text is
 * looked up by a short key held in a public static field, and `getContents` pairs each key with
 * its text. `getText` is a static helper that loads a bundle for the default locale once, keeps it
 * in a shared static field, and then resolves keys through it. It returns null rather than
 * throwing when the bundle or a key cannot be resolved. Field values must be in place before
 * `getContents` first runs, because the array it builds copies them as keys and is then reused.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/** 
 * Property file for the SQL Assist GUI panels (Portuguese version).
 */
public class SQLAssistStrings_pt extends ListResourceBundle
{
	/**
	 * Every key field holds a string of the form s followed by a number. The numbers run from 2 to
	 * 330 with no repeats, so no two entries in `getContents` overwrite each other. The fields are
	 * not final, so a reassignment before `getContents` first runs would change the key the text
	 * is stored under. The driver list maps a display name to a driver class with `=`, and each
	 * pair ends with a semicolon.
	 */
	public static String JDBCDRIVERS = "s2";
	/**
	 * The two sort indicators are short direction markers such as (a->z). They are kept as plain
	 * ASCII so they read the same in every locale.
	 */
	public static String sortAZ_Text	 			= "s3";
	public static String sortZA_Text	 			= "s4";
	/**
	 * Texts holding `{0}`, `{1}` and so on are `java.text.MessageFormat`-style patterns. Their
	 * placeholders are filled at run time by whatever code formats them. For example, the
	 * exception title with argument SQL becomes SQL followed by the translated word for exception.
	 */
	public static String Product_Title 				= "s5";
	public static String Exception_Title 			= "s6";
	public static String SelectedDatabaseTables_Label  = "s7";
	public static String Fields_Label        		= "s8";
	public static String Description_Label          = "s9";
	public static String Exception_Label 			= "s10";
	/**
	 * These four single-character or punctuation texts are kept identical to their symbols rather
	 * than translated. The required marker is the plus sign and the periods text is an ellipsis of
	 * three dots.
	 */
	public static String Ampersand_Char 	 		= "s11";
	public static String Required_Char		 		= "s12";
	public static String Equals_Char 		 		= "s13";
	public static String Periods_Char 		 		= "s14";
	/**
	 * Button captions for moving items between lists carry arrow markers in the text itself, as in
	 * `Incluir >>` and `<< Remover`. The direction is therefore part of the translation.
	 */
	public static String Add_Button 		 		= "s15";
	public static String Remove_Button 		 		= "s16";
	public static String Help_Button 		 		= "s17";
	public static String ViewSchema_Button 	 		= "s18";
	public static String FilterTables_Button 		= "s19";
	/**
	 * The back and next captions embed `<` and `>` in the text. The finish message for invalid SQL
	 * quotes the back caption verbatim, so the two texts should change together.
	 */
	public static String Back_Button 		 		= "s20";
	public static String Next_Button 		 		= "s21";
	public static String SaveSQL_Button 	 		= "s22";
	public static String SaveResults_Button	 		= "s23";
	public static String CopyToClipboard_Button 	= "s24";
	public static String Undo_Button         		= "s25";
	public static String Finish_Button      		= "s26";
	public static String OK_Button           		= "s27";
	public static String Cancel_Button       		= "s28";
	public static String UseDefaults_Button  		= "s29";
	public static String Up_Button        	 		= "s30";
	public static String Down_Button         		= "s31";
	public static String RunSQL_Button       		= "s32";
	public static String SelectAll_Button    		= "s33";
	public static String UnselectAll_Button  		= "s34";
	/**
	 * In a MessageFormat pattern a doubled single quote prints one quote. For example, `Na tabela
	 * ''{0}'',` formatted with EMP gives `Na tabela 'EMP',`.
	 */
	public static String InTable_Text        		= "s35";
	/**
	 * These texts keep the SQL keyword as the value instead of a translation, so generated
	 * statements stay valid SQL.
	 */
	public static String Set_Text        	 		= "s36";
	public static String Field_Text        	 		= "s37";
	public static String Type_Text        	 		= "s38";
	public static String Value_Text        	 		= "s39";
	public static String Character_Text        		= "s40";
	public static String Binary_Text        		= "s41";
	public static String Decimal_Text        		= "s42";
	/**
	 * The condition number is substituted for `{0}`; with argument 3 the text becomes the
	 * translated word for condition followed by 3.
	 */
	public static String Integer_Text        		= "s43";
	public static String FindFewer_Text        		= "s44";
	public static String FindMore_Text        		= "s45";
	/**
	 * The AND and OR values are left as the SQL keywords themselves, while the lowercase `or` and
	 * `and` texts further down hold the Portuguese connectives.
	 */
	public static String AND_Text        	 		= "s46";
	public static String OR_Text        	 		= "s47";
	public static String Operator_Label        	= "s48";
	public static String Values_Label        		= "s49";
	public static String Lookup_Button        		= "s50";
	public static String Clear_Button        		= "s51";
	public static String FindAnother_Button        	= "s52";
	public static String DeleteCondition_Button     = "s53";
	public static String Condition_nn_Text        	= "s54";
	public static String Condition1_Label        	= "s55";
	public static String Condition2_Label        	= "s56";
	/**
	 * These three texts are lead-in sentence fragments without a closing period. They read as the
	 * start of a sentence describing which rows are updated, deleted or found.
	 */
	public static String updateAllRows_Text       	= "s57";
	public static String deleteAllRows_Text       	= "s58";
	public static String findAllRows_Text       	= "s59";
	/**
	 * Single connective and verb words stored on their own. Unlike the compound `is_` and `are_`
	 * forms further down, these hold one word each.
	 */
	public static String that_Text        	 		= "s60";
	public static String or_Text        	 		= "s61";
	public static String and_Text        	 		= "s62";
	public static String are_Text        	 		= "s63";
	public static String is_Text        	 		= "s64";
	public static String contain_Text        	 	= "s65";
	public static String start_Text        	 		= "s66";
	public static String end_Text        	 		= "s67";
	/**
	 * Comparison-operator phrases in their bare form, with no leading verb. The numeric ones
	 * include the SQL symbol in parentheses, for example `(>=)`.
	 */
	public static String exactlyEqualTo_Text	 	= "s68";
	public static String notEqualTo_Text        	= "s69";
	public static String after_Text        	 		= "s70";
	public static String afterEqualTo_Text        	= "s71";
	public static String before_Text        	 	= "s72";
	public static String beforeEqualTo_Text        	= "s73";
	public static String between_Text        	 	= "s74";
	public static String theCharacters_Text        	= "s75";
	public static String withTheCharacters_Text     = "s76";
	public static String blank_Text        	 		= "s77";
	public static String notBlank_Text        	 	= "s78";
	public static String greaterThan_Text        	= "s79";
	public static String greaterEqualTo_Text        = "s80";
	public static String lessThan_Text        	 	= "s81";
	public static String lessEqualTo_Text        	= "s82";
	/**
	 * Date and time comparison phrases, again without a leading verb. Their `is_` and `are_`
	 * counterparts further down prefix the singular or plural verb.
	 */
	public static String onDates_Text        	 	= "s83";
	public static String notOnDate_Text        	 	= "s84";
	public static String afterDates_Text        	= "s85";
	public static String onAfterDates_Text        	= "s86";
	public static String beforeDates_Text        	= "s87";
	public static String onBeforeDates_Text        	= "s88";
	public static String equalMonth_Text        	= "s89";
	public static String equalDay_Text        	 	= "s90";
	public static String equalYear_Text        	 	= "s91";
	public static String atTimes_Text        	 	= "s92";
	public static String notAtTime_Text        	 	= "s93";
	public static String atLaterTime_Text        	= "s94";
	public static String atSameLaterTime_Text       = "s95";
	public static String atEarlierTime_Text        	= "s96";
	public static String atSameEarlierTime_Text     = "s97";
	/**
	 * The lookup dialog title quotes the column name with doubled quotes, so a MessageFormat call
	 * with argument NAME yields the name inside single quotes.
	 */
	public static String ValueLookup_Title        	= "s98";
	public static String UseValue_Button        	= "s99";
	public static String UseValues_Button        	= "s100";
	public static String FindNow_Button        		= "s101";
	public static String All_Text        	 		= "s102";
	public static String CaseSensitive_Text        	= "s103";
	public static String SearchFor_Label        	= "s104";
	public static String MaximumHits_Label        	= "s105";
	public static String AvailableValues_Label	 	= "s106";
	/**
	 * Status messages for the value lookup. `MaxValuesSelected_Msg`, `MaxLimitReached_Msg` and
	 * `SearchComplete_Msg` each take a count in `{0}`; with 50, the completion message reports 50
	 * values found.
	 */
	public static String ClickFindNow_Msg        	= "s107";
	public static String MaxValuesSelected_Msg      = "s108";
	public static String ClickUseValue_Msg        	= "s109";
	public static String ClickUseValues_Msg        	= "s110";
	/**
	 * The search message takes two arguments, `{0}` and `{1}`, each wrapped in doubled quotes, so
	 * both print inside single quotes when formatted.
	 */
	public static String SearchFor_Msg        		= "s111";
	public static String Searching_Msg        		= "s112";
	public static String NoFieldsFound_Msg        	= "s113";
	public static String MaxLimitReached_Msg        = "s114";
	public static String SearchComplete_Msg        	= "s115";
	/**
	 * The button captions end in an ellipsis, while the lowercase variable and parameter texts are
	 * bare words. Those words are what the `{0}` in the new, existing and label texts below is
	 * meant to receive.
	 */
	public static String Parameter_Button        	= "s116";
	public static String Variable_Button        	= "s117";
	public static String Reset_Button        		= "s118";
	public static String variable_Text        		= "s119";
	public static String parameter_Text        		= "s120";
	/**
	 * `{0}` is filled with a noun such as the variable or parameter text. For example, with the
	 * lowercase parameter text the new title becomes the Portuguese for "create a new parameter".
	 */
	public static String VariableNew_Title        	= "s121";
	public static String VariableExisting_Title     = "s122";
	public static String Variable_Label        		= "s123";
	public static String FieldsPanel_Title        	= "s124";
	public static String FieldsPlaceView_Label      = "s125";
	public static String SortPanel_Title        	= "s126";
	public static String SortOrder_Label        	= "s127";
	public static String Ascending_Text        	 	= "s128";
	public static String Descending_Text        	= "s129";
	public static String FieldsToSortOn_Label       = "s130";
	/**
	 * The insert and update field labels take `{0}` for the marker of a required column, such as
	 * the required character text, which is the plus sign.
	 */
	public static String InsertPanel_Title        	= "s131";
	public static String UpdatePanel_Title        	= "s132";
	public static String InsertFields_Label        	= "s133";
	public static String UpdateFields_Label        	= "s134";
	public static String InsertType_Text        	= "s135";
	public static String UpdateType_Text        	= "s136";
	/**
	 * Key-press validation messages. The invalid-key text takes the column type in `{0}`; the
	 * length text takes the column name in `{0}` and the character limit in `{1}`, so NAME and 10
	 * give a limit of 10 characters on column NAME.
	 */
	public static String InvalidKeyInField_Msg	   	= "s137";
	public static String InvalidLengthForField_Msg  = "s138";
	public static String SQLPanelEdit_Title        	= "s139";
	public static String SQLPanel_Title        		= "s140";
	public static String SQLStatement_Label        	= "s141";
	public static String SQL_Text        	 		= "s142";
	public static String InvalidSQL_Msg        		= "s143";
	public static String RunningQuery_Msg        	= "s144";
	public static String QueryResults_Text        	= "s145";
	public static String QuerySuccessful_Text       = "s146";
	public static String QueryFailed_Text        	= "s147";
	/**
	 * Texts for the warning shown when generated SQL is edited by hand. The long message is a
	 * single sentence group with no placeholders.
	 */
	public static String Warning_Title        		= "s148";
	public static String Warning_Label        		= "s149";
	public static String Warning_Msg        		= "s150";
	public static String ResultSetDialog_Title      = "s151";
	/**
	 * Row-count results with the count in `{0}`; with 0 the text reads 0 followed by the plural
	 * form, because the wording uses the `(s)` style rather than separate singular and plural
	 * entries.
	 */
	public static String nnRowsUpdated_Msg        	= "s152";
	public static String nnRowsInserted_Msg        	= "s153";
	public static String nnRowsDeleted_Msg        	= "s154";
	public static String TablesPanelType_Title      = "s155";
	public static String TablesPanel_Title        	= "s156";
	/**
	 * Statement-type names shown in the type selector. They are words, not SQL keywords, apart
	 * from where the value happens to match the keyword.
	 */
	public static String Select_Text        	 	= "s157";
	public static String SelectUnique_Text        	= "s158";
	public static String Insert_Text        	 	= "s159";
	public static String Update_Text         	 	= "s160";
	public static String StatementType_Label 	 	= "s161";
	public static String Delete_Text         	 	= "s162";
	public static String TableName_Text    	 		= "s163";
	public static String Remarks_Text         		= "s164";
	/**
	 * `{0}` receives the table name, which prints between single quotes once the doubled quotes
	 * are formatted.
	 */
	public static String RetrievingTableDetails_Msg   = "s165";
	public static String SCHEMA_Text            = "s166";
	public static String OnlyOneTable_Msg           = "s167";
	public static String SelectTable_Label          = "s168";
	public static String SelectTables_Label         = "s169";
	public static String JoinPanel_Title            = "s170";
	public static String Alias_Button               = "s171";
	public static String Join_Button                = "s172";
	public static String Unjoin_Button              = "s173";
	public static String Options_Button             = "s174";
	/**
	 * The field label takes four arguments: `{0}` the column number, `{1}` a name, then `{2}` and
	 * `{3}` printed as type and length in the form type(length). With 2, ID, CHAR and 8 it gives
	 * the column word, then `2: ID, CHAR(8)`.
	 */
	public static String Field_nn_Label             = "s175";
	/**
	 * Join status messages naming two tables or columns in `{0}` and `{1}`. The outer-join change
	 * message adds the join type in `{2}`.
	 */
	public static String Joined_Msg                 = "s176";
	public static String Unjoined_Msg               = "s177";
	public static String SelectedJoin_Msg           = "s178";
	public static String ChangedOuterJoins_Msg      = "s179";
	/**
	 * Error texts for rejected joins. The differing-types message reports both data types in `{0}`
	 * and `{1}`.
	 */
	public static String CannotJoinTwoFields_Msg    = "s180";
	public static String CannotJoinDifferentFieldTypes_Msg      = "s181";
	public static String ClickJoin_Msg              = "s182";
	public static String none_Text                  = "s183";
	/**
	 * Lowercase-key join texts are full descriptions naming both tables. The capitalised ones
	 * below are short join-type names.
	 */
	public static String innerjoin_Text             = "s184";
	public static String leftouterjoin_Text         = "s185";
	public static String rightouterjoin_Text        = "s186";
	public static String LeftOuterJoin_Text         = "s187";
	public static String RightOuterJoin_Text        = "s188";
	public static String InnerJoin_Text             = "s189";
	public static String FullOuterJoin_Text         = "s190";
	public static String InnerJoinDesc_Text    	    = "s191";
	/**
	 * The outer-join description takes the join-type name in `{0}`, such as the left or right
	 * outer join text, and the two table names in `{1}` and `{2}`.
	 */
	public static String OuterJoinDesc_Text        	= "s192";
    public static String JoinOptionsDialog_Title    = "s193";
    /**
     * Numbered prefixes with a trailing colon, stored as texts so the punctuation can vary by
     * locale.
     */
    public static String One_Label                  = "s194";
    public static String Two_Label                  = "s195";
    public static String Three_Label                = "s196";
    public static String ChooseTypeOfJoin_Label     = "s197";
    /**
     * Labels, buttons and progress messages for the connection step; the connecting and closing
     * messages take the server or database name in `{0}`.
     */
    public static String ConnectToADatabase_Text    = "s198";
    public static String Server_Label               = "s199";
    public static String Login_Label    	        = "s200";
    public static String Password_Label    		    = "s201";
    public static String Driver_Label        		= "s202";
    public static String OtherDriver_Label        	= "s203";
    public static String Other_Text        	        = "s204";
    public static String Connect_Button             = "s205";
    public static String Disconnect_Button          = "s206";
    public static String ConnectingTo_Msg           = "s207";
    public static String RetrievingDatabaseDetails_Msg  = "s208";
    public static String NoTables_Msg               = "s209";
    public static String NoColumns_Msg              = "s210";
    public static String ConnectionSuccessful_Msg   = "s211";
    public static String RetrievingSchemaDetails_Msg= "s212";
    public static String RetrievingSchemas_Msg      = "s213";
    public static String EnterInfo_Msg      	    = "s214";
    /**
     * Dialog texts for entering schema names and a table-name pattern. The note warns that the
     * current SQL statement is discarded.
     */
    public static String SchemaDialog_Title         = "s215";
    public static String EnterSchema_Label          = "s216";
    public static String TableNamePatternDialog_Title = "s217";
    public static String EnterTableNamePattern_Label  = "s218";
    public static String NoteTableNamePattern_Label = "s219";
    public static String TableType_Label            = "s220";
    /**
     * Texts for the optional step that remaps result column data types, showing the current type
     * beside the new one.
     */
    public static String DataTypeMappingPanel_Title	   = "s221";
    public static String DataTypeMappingPanel_Label    = "s222";
    public static String CurrentDataType_Text          = "s223";
    public static String NewDataType_Text              = "s224";
    /**
     * Short tab names. Several longer messages below refer to tabs by name inside single quotes,
     * so renaming a tab here means updating those messages too.
     */
    public static String Welcome_Text               = "s225";
    public static String Logon_Text                 = "s226";
    public static String Finish_Text                = "s227";
    public static String Join_Text                  = "s228";
    public static String Fields_Text                = "s229";
    public static String Sort_Text                  = "s230";
    public static String Tables_Text                = "s231";
    public static String Condition_Text             = "s232";
    public static String Mapping_Text               = "s233";
    public static String SaveStatement_Title        = "s234";
    /**
     * The welcome and finish messages embed `\n` line breaks, including several trailing ones that
     * pad the text vertically. The welcome text takes the product name in `{0}`.
     */
    public static String Welcome_Msg                = "s235";
    public static String Finish_Msg                 = "s236";
    public static String FinishNoConnection_Msg     = "s237";
    public static String FinishNoTables_Msg         = "s238";
    public static String FinishInvalidSQL_Msg       = "s239";
    /**
     * Help and connection-state messages; `{0}` is a file name for the help texts and a server
     * name for the connection texts.
     */
    public static String LoadingHelp_Msg            = "s240";
    public static String ApplicationNoHelp_Msg      = "s241";
    public static String ClosingConnection_Msg      = "s242";
    public static String UseFieldsTab_Msg           = "s243";
    public static String SelectOneTable_Msg         = "s244";
    public static String AlreadyConnected_Msg       = "s245";
    /**
     * Here the button name is wrapped in doubled quotes, unlike other messages that use single
     * quotes, so after MessageFormat formatting it too appears in single quotes.
     */
    public static String Disconnect_Msg             = "s246";
    public static String OneMomentPlease_Msg        = "s247";
    public static String Close_Button        	    = "s248";
    public static String SaveResults_Title          = "s249";
    public static String Refresh_Button        	 	= "s250";

    /**
     * Pieces for the database URL label and its parts: host, port and database. The bracket
     * characters are stored as texts alongside them.
     */
    public static String DatabaseURL_Label          = "s251";
    public static String URL_Text                   = "s252";
    public static String host_Text                  = "s253";
    public static String port_Text                  = "s254";
    public static String database_Text              = "s255";
    public static String leftBracket_Char           = "s256";
    public static String rightBracket_Char          = "s257";
    public static String ShowAllSchemas_Button      = "s258";
    /**
     * `{0}` receives a noun such as the variable or parameter text; with the variable text the
     * title asks to specify its value(s).
     */
    public static String SpecifyVariableValues_Title= "s259";
    public static String SpecifyVariableValues_Label = "s260";
    public static String SchemasPanel_Title          = "s261";
    public static String SchemasAvailable_Label      = "s262";
    public static String SchemasSelected_Label       = "s263";
    public static String Name_Text				 = "s264";
    public static String Variable_Text                 = "s265";
    public static String Parameter_Text                = "s266";

    /**
     * Plain advisory sentences with no placeholders, one about the JIT compiler and one about the
     * CLASSPATH environment variable.
     */
    public static String Disable_JIT                 = "s267";
    public static String Clear_CLASSPATH             = "s268";

    /**
     * Compound forms that combine the singular verb with the comparison phrase in one text. This
     * avoids building the phrase from the separate verb and operator words, whose order may differ
     * between languages.
     */
    public static String is_exactlyEqualTo_Text        = "s269";
    public static String is_notEqualTo_Text            = "s270";
    public static String is_after_Text                 = "s271";
    public static String is_afterEqualTo_Text          = "s272";
    public static String is_before_Text                = "s273";
    public static String is_beforeEqualTo_Text         = "s274";
    public static String is_between_Text               = "s275";
    /**
     * These three compound forms hold the same values as the `contains_`, `starts_` and `ends_`
     * entries at the end of the list, under different keys.
     */
    public static String contain_theCharacters_Text   = "s276";
    public static String start_withTheCharacters_Text  = "s277";
    public static String end_withTheCharacters_Text    = "s278";
    public static String is_blank_Text                 = "s279";
    public static String is_notBlank_Text              = "s280";
    public static String is_greaterThan_Text           = "s281";
    public static String is_greaterEqualTo_Text        = "s282";
    public static String is_lessThan_Text              = "s283";
    public static String is_lessEqualTo_Text           = "s284";
    public static String is_onDates_Text               = "s285";
    public static String is_notOnDate_Text             = "s286";
    public static String is_afterDates_Text            = "s287";
    public static String is_onAfterDates_Text          = "s288";
    public static String is_beforeDates_Text           = "s289";
    public static String is_onBeforeDates_Text         = "s290";
    public static String is_equalMonth_Text            = "s291";
    public static String is_equalDay_Text              = "s292";
    public static String is_equalYear_Text             = "s293";
    public static String is_atTimes_Text               = "s294";
    public static String is_notAtTime_Text             = "s295";
    public static String is_atLaterTime_Text           = "s296";
    public static String is_atSameLaterTime_Text       = "s297";
    public static String is_atEarlierTime_Text         = "s298";
    public static String is_atSameEarlierTime_Text     = "s299";
    /**
     * Plural counterparts of the `is_` forms, using the plural verb. Two values end with a
     * trailing space that is part of the text.
     */
    public static String are_exactlyEqualTo_Text       = "s300";
    public static String are_notEqualTo_Text           = "s301";
    public static String are_after_Text                = "s302";
    public static String are_afterEqualTo_Text         = "s303";
    public static String are_before_Text               = "s304";
    public static String are_beforeEqualTo_Text        = "s305";
    public static String are_between_Text              = "s306";
    public static String are_blank_Text                = "s307";
    public static String are_notBlank_Text             = "s308";
    public static String are_greaterThan_Text          = "s309";
    public static String are_greaterEqualTo_Text       = "s310";
    public static String are_lessThan_Text             = "s311";
    public static String are_lessEqualTo_Text          = "s312";
    public static String are_onDates_Text              = "s313";
    public static String are_notOnDate_Text            = "s314";
    public static String are_afterDates_Text           = "s315";
    public static String are_onAfterDates_Text         = "s316";
    public static String are_beforeDates_Text          = "s317";
    public static String are_onBeforeDates_Text        = "s318";
    public static String are_equalMonth_Text           = "s319";
    public static String are_equalDay_Text             = "s320";
    public static String are_equalYear_Text            = "s321";
    public static String are_atTimes_Text              = "s322";
    public static String are_notAtTime_Text            = "s323";
    public static String are_atLaterTime_Text          = "s324";
    public static String are_atSameLaterTime_Text      = "s325";
    public static String are_atEarlierTime_Text        = "s326";
    public static String are_atSameEarlierTime_Text    = "s327";
    public static String contains_theCharacters_Text      = "s328";
    public static String starts_withTheCharacters_Text    = "s329";
    public static String ends_withTheCharacters_Text      = "s330";

	/**
	 * Cache for the bundle that `getText` resolves. It stays null until the first successful load
	 * and is shared by all callers for the life of the class.
	 */
	protected static ResourceBundle bundle			 = null;

	/** Translates key into the translated word
	 * @param key the key name of the word to be translated
	 * @return the translated word, null if unable
	 */
	public static String getText (String key)
	{
		// Starts as null so a failed lookup falls through to the final return with no text.
		String mappedName = null;

		// The bundle is loaded only on first use. If a load fails the field stays null, so the
		// next call tries again.
		if (bundle == null)
		{
			try
			{
				// The base name is taken from `SQLAssistStrings`, not from this class, and the
				// variant is chosen by the default locale. These Portuguese entries are returned
				// only when that lookup resolves to a `_pt` variant. Because the result is cached,
				// changing the default locale afterwards has no effect.
				bundle = ResourceBundle.getBundle(SQLAssistStrings.class.getName(), Locale.getDefault());

            } catch (Exception e) {
				// Any failure to find a bundle, such as a `MissingResourceException`, is printed
				// and reported to the caller as null rather than thrown.
				e.printStackTrace();
				return null;
			}
		}

		try
		{
			// `getString` throws for an absent key, a null key or a non-String value. Each of
			// those cases ends up as a null result here.
			mappedName = bundle.getString (key);
		} catch (Exception e) {
			mappedName = null;
		}

		// Returns the text exactly as stored, with any `{n}` placeholders and doubled quotes left
		// unformatted.
		return mappedName;
	}

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	static Object[][] contents = null;
	/**
	 * Called by `ListResourceBundle` to obtain the key and text pairs; each inner array holds the
	 * key first and the text second. The array is built once and kept in the static `contents`
	 * field, so every instance of this class returns the same array.
	 */
	public Object[][] getContents()
	{
		if (contents == null)
		{
			contents = new Object[][] {
			{JDBCDRIVERS, "AS/400 Toolbox para Java=com.ibm.as400.access.AS400JDBCDriver;" },
{sortAZ_Text, "(a->z)"},
{sortZA_Text, "(z->a)"},
{Product_Title, "Assistente SQL"},
{Exception_Title, "{0} Exce\u00e7\u00e3o"},
{SelectedDatabaseTables_Label, "Tabela(s) Selecionada(s):"},
{Fields_Label, "Colunas:"},
{Description_Label, "Descri\u00e7\u00e3o:"},
{Exception_Label, "Ocorreu a seguinte exce\u00e7\u00e3o:"},
{Ampersand_Char, "&"},
{Required_Char, "+"},
{Equals_Char, "="},
{Periods_Char, "..."},
{Add_Button, "Incluir >>"},
{Remove_Button, "<< Remover"},
{Help_Button, "Ajuda"},
{ViewSchema_Button, "Exibir esquema(s)..."},
{FilterTables_Button, "Filtrar tabela(s)..."},
{Back_Button, "< Voltar"},
{Next_Button, "Avan\u00e7ar >"},
{SaveSQL_Button, "Salvar SQL..."},
{SaveResults_Button, "Salvar resultados..."},
{CopyToClipboard_Button, "Copiar para \u00c1rea de Transfer\u00eancia"},
{Undo_Button, "Desfazer"},
{Finish_Button, "Concluir"},
{OK_Button, "OK"},
{Cancel_Button, "Cancelar"},
{UseDefaults_Button, "Utilizar padr\u00f5es"},
{Up_Button, "Mover para Cima"},
{Down_Button, "Mover para Baixo"},
{RunSQL_Button, "Executar SQL..."},
{SelectAll_Button, "Selecionar Tudo"},
{UnselectAll_Button, "Desmarcar Tudo"},
{InTable_Text, "Na tabela ''{0}'',"},
{Set_Text, "SET"},
{Field_Text, "Coluna"},
{Type_Text, "tipo"},
{Value_Text, "Valor"},
{Character_Text, "Caractere"},
{Binary_Text, "Bin\u00e1rio"},
{Decimal_Text, "Decimal"},
{Integer_Text, "Inteiro"},
{FindFewer_Text, "Procurar menos linhas (AND)"},
{FindMore_Text, "Procurar mais colunas (OR)"},
{AND_Text, "AND"},
{OR_Text, "OR"},
{Operator_Label, "Operador:"},
{Values_Label, "Valores:"},
{Lookup_Button, "Procurar"},
{Clear_Button, "Limpar"},
{FindAnother_Button, "Procurar outra coluna"},
{DeleteCondition_Button, "Excluir condi\u00e7\u00e3o"},
{Condition_nn_Text, "Condi\u00e7\u00e3o {0}"},
{Condition1_Label, "Selecione uma coluna, um operador e digite os valores que deseja encontrar."},
{Condition2_Label, "Selecione mais ou menos linhas. Depois, selecione a coluna, o operador e o valor."},
{updateAllRows_Text, "atualizar todas as linhas onde o valor na coluna"},
{deleteAllRows_Text, "excluir todas as linhas onde o valor na coluna"},
{findAllRows_Text, "pesquisar todas as linhas na coluna"},
{that_Text, "que"},
{or_Text, "ou"},
{and_Text, "e"},
{are_Text, "s\u00e3o"},
{is_Text, "\u00e9"},
{contain_Text, "cont\u00e9m"},
{start_Text, "in\u00edcio"},
{end_Text, "fim"},
{exactlyEqualTo_Text, "exatamente igual a"},
{notEqualTo_Text, "diferente de"},
{after_Text, "ap\u00f3s"},
{afterEqualTo_Text, "ap\u00f3s ou igual a"},
{before_Text, "antes"},
{beforeEqualTo_Text, "antes ou igual a"},
{between_Text, "entre"},
{theCharacters_Text, "o(s) caractere(s)"},
{withTheCharacters_Text, "com o(s) caractere(s)"},
{blank_Text, "branco"},
{notBlank_Text, "n\u00e3o em branco"},
{greaterThan_Text, "maior que (>)"},
{greaterEqualTo_Text, "maior ou igual a (>=)"},
{lessThan_Text, "menor que (<)"},
{lessEqualTo_Text, "menor ou igual a (<=)"},
{onDates_Text, "na(s) data(s)"},
{notOnDate_Text, "n\u00e3o na data"},
{afterDates_Text, "ap\u00f3s a(s) data(s)"},
{onAfterDates_Text, "na(s) ou ap\u00f3s a(s) data(s)"},
{beforeDates_Text, "antes da(s) data(s)"},
{onBeforeDates_Text, "na(s) ou antes da(s) data(s)"},
{equalMonth_Text, "igual ao m\u00eas"},
{equalDay_Text, "igual ao dia"},
{equalYear_Text, "igual ao ano"},
{atTimes_Text, "sempre"},
{notAtTime_Text, "nem sempre"},
{atLaterTime_Text, "depois que"},
{atSameLaterTime_Text, "na mesma hora ou depois que"},
{atEarlierTime_Text, "antes que"},
{atSameEarlierTime_Text, "na mesma hora ou antes que"},
{ValueLookup_Title, "Pesquisa do Valor para ''{0}''"},
{UseValue_Button, "Utiliza valor"},
{UseValues_Button, "Utilizar valores"},
{FindNow_Button, "Localizar agora"},
{All_Text, "Tudo"},
{CaseSensitive_Text, "Distin\u00e7\u00e3o entre mai\u00fasculas e min\u00fasculas"},
{SearchFor_Label, "Procurar:"},
{MaximumHits_Label, "M\u00e1ximo de acertos:"},
{AvailableValues_Label, "Valores dispon\u00edveis:"},
{ClickFindNow_Msg, "Clique em 'Localizar agora' para iniciar."},
{MaxValuesSelected_Msg, "N\u00famero m\u00e1ximo de valores selecionados excedido. Somente os primeiros valores {0} selecionados ser\u00e3o utilizados."},
{ClickUseValue_Msg, "Clique em 'Utilizar Valor' para inserir este valor na condi\u00e7\u00e3o."},
{ClickUseValues_Msg, "Clique em 'Utilizar Valores' para inserir estes valores na condi\u00e7\u00e3o."},
{SearchFor_Msg, "Procurar ''{0}'' ''{1}''"},
{Searching_Msg, "Pesquisando...Aguarde..."},
{NoFieldsFound_Msg, "Nenhum valor foi encontrado contendo o texto especificado."},
{MaxLimitReached_Msg, "Limite m\u00e1ximo de pesquisa alcan\u00e7ado. Primeiros {0} valores exibidos."},
{SearchComplete_Msg, "Procura conclu\u00edda. {0} valores encontrados."},
{Parameter_Button, "Par\u00e2metro..."},
{Variable_Button, "Vari\u00e1vel..."},
{Reset_Button, "Redefinir"},
{variable_Text, "vari\u00e1vel"},
{parameter_Text, "par\u00e2metro"},
{VariableNew_Title, "Criar um novo {0}"},
{VariableExisting_Title, "Modificar um existente {0}"},
{Variable_Label, "Digite o {0} nome abaixo:"},
{FieldsPanel_Title, "Selecione as colunas que deseja incluir."},
{FieldsPlaceView_Label, "Colunas a incluir:"},
{SortPanel_Title, "Selecione como deseja que as linhas e colunas resultantes sejam classificadas."},
{SortOrder_Label, "Classificar:"},
{Ascending_Text, "Crescente"},
{Descending_Text, "Decrescente"},
{FieldsToSortOn_Label, "Colunas a serem classificadas:"},
{InsertPanel_Title, "Digite valor(es) para a nova linha a ser inserida."},
{UpdatePanel_Title, "Digite valor(es) para a(s) linha(s) a ser(em) atualizada(s)."},
{InsertFields_Label, "Colunas dispon\u00edveis com valor(es) a ser(em) inserido(s) ({0} designam uma coluna requerida):"},
{UpdateFields_Label, "Colunas dispon\u00edveis com valor(es) a ser(em) atualizado(s) ({0} designam uma coluna requerida):"},
{InsertType_Text, "inserir uma linha"},
{UpdateType_Text, "atualizar linha(s)"},
{InvalidKeyInField_Msg, "Uma tecla inv\u00e1lida foi pressionada para o tipo de coluna ''{0}''; tecla ignorada."},
{InvalidLengthForField_Msg, "A coluna de entrada ''{0}'' est\u00e1 limitada a {1} caracteres; tecla ignorada."},
{SQLPanelEdit_Title, "Edite a instru\u00e7\u00e3o SQL (opcional)."},
{SQLPanel_Title, "Exibir a instru\u00e7\u00e3o SQL."},
{SQLStatement_Label, "Instru\u00e7\u00e3o SQL:"},
{SQL_Text, "SQL"},
{InvalidSQL_Msg, "Instru\u00e7\u00e3o SQL inv\u00e1lida"},
{RunningQuery_Msg, "Executando o SQL...Aguarde..."},
{QueryResults_Text, "Resultados SQL:"},
{QuerySuccessful_Text, "Execu\u00e7\u00e3o de SQL bem-sucedida. Processando resultados. Um momento, por favor..."},
{QueryFailed_Text, "Execu\u00e7\u00e3o SQL falhou"},
{Warning_Title, "Aviso: Modificando Instru\u00e7\u00e3o SQL"},
{Warning_Label, "Aviso:"},
{Warning_Msg, "Uma vez que voc\u00ea modificou manualmente a instru\u00e7\u00e3o SQL gerada, qualquer altera\u00e7\u00e3o que for feita em qualquer um dos outras guias do bloco de notas ir\u00e1 sobrepor suas altera\u00e7\u00f5es. Quando terminar de modificar a instru\u00e7\u00e3o SQL, saia para garantir que a instru\u00e7\u00e3o SQL modificada seja salva."},
{ResultSetDialog_Title, "Conjunto de Resultados da Execu\u00e7\u00e3o de SQL"},
{nnRowsUpdated_Msg, "{0} linha(s) atualizada(s)"},
{nnRowsInserted_Msg, "{0} linha(s) inserida(s)"},
{nnRowsDeleted_Msg, "{0} linha(s) exclu\u00edda(s)"},
{TablesPanelType_Title, "Selecione um tipo de instru\u00e7\u00e3o SQL e tabela(s)."},
{TablesPanel_Title, "Selecione a(s) tabela(s)."},
{Select_Text, "Selecionar"},
{SelectUnique_Text, "Selecionar Exclusivo"},
{Insert_Text, "Insert"},
{Update_Text, "Atualizar"},
{StatementType_Label, "Tipo de instru\u00e7\u00e3o:"},
{Delete_Text, "Excluir"},
{TableName_Text, "Nome da tabela"},
{Remarks_Text, "Descri\u00e7\u00e3o"},
{RetrievingTableDetails_Msg, "Retrieving details for table ''{0}''...One moment please..."},
{SCHEMA_Text, "SCHEMA"},
{OnlyOneTable_Msg, "As sele\u00e7\u00f5es das tabelas foram modificadas. Somente uma tabela pode ser selecionada para uma instru\u00e7\u00e3o de inser\u00e7\u00e3o, atualiza\u00e7\u00e3o ou exclus\u00e3o."},
{SelectTable_Label, "Selecionar Tabela:"},
{SelectTables_Label, "Selecionar Tabela(s):"},
{JoinPanel_Title, "Mostrar como as tabelas s\u00e3o relacionadas, unindo-as."},
{Alias_Button, "Alias"},
{Join_Button, "Jun\u00e7\u00e3o"},
{Unjoin_Button, "Desunir"},
{Options_Button, "Op\u00e7\u00f5es..."},
{Field_nn_Label, "Coluna {0}: {1}, {2}({3})"},
{Joined_Msg, "Unida ''{0}'' e ''{1}''."},
{Unjoined_Msg, "Desunida ''{0}'' e ''{1}''."},
{SelectedJoin_Msg, "Selecionar uni\u00E3o {0} de {1}."},
{ChangedOuterJoins_Msg, "Todas as uni\u00f5es externas entre as tabelas ''{0}'' e ''{1}'' foram definidas com o tipo ''{2}''."},
{CannotJoinTwoFields_Msg, "N\u00e3o \u00e9 poss\u00edvel unir uma coluna a duas colunas no mesmo banco de dados."},
{CannotJoinDifferentFieldTypes_Msg, "N\u00e3o \u00e9 poss\u00edvel unir duas colunas com tipos de dados diferentes: ''{0}'' e ''{1}''."},
{ClickJoin_Msg, "Clique em 'Unir' para criar uma uni\u00e3o."},
{none_Text, "<nenhuma>"},
{innerjoin_Text, "Uni\u00e3o Interna: Inclua apenas linhas onde as colunas unidas a partir de ''{0}'' e ''{1}'' sejam iguais."},
{leftouterjoin_Text, "Uni\u00e3o Externa \u00e0 Esquerda: Inclua todos os registros a partir de ''{0}'' e somente aqueles a partir de ''{1}'' onde as colunas unidas sejam iguais."},
{rightouterjoin_Text, "Uni\u00e3o Externa \u00e0 Direita: Inclua todos os registros a partir de ''{0}'' e somente aqueles a partir de ''{1}'' onde as colunas unidas sejam iguais."},
{LeftOuterJoin_Text, "Uni\u00e3o Esquerda Externa"},
{RightOuterJoin_Text, "Uni\u00e3o Direita Externa"},
{InnerJoin_Text, "Uni\u00e3o Interna"},
{FullOuterJoin_Text, "Uni\u00e3o Completa Externa"},
{InnerJoinDesc_Text, "Uni\u00e3o Interna: Inclua apenas linhas onde os campos unidos a partir de ambas as tabelas sejam iguais."},
{OuterJoinDesc_Text, "{0}: Inclua TODAS as linhas a partir de ''{1}'' e somente aquelas a partir de ''{2}'' onde as colunas unidas sejam iguais."},
{JoinOptionsDialog_Title, "Propriedades da Uni\u00e3o"},
{One_Label, "1:"},
{Two_Label, "2:"},
{Three_Label, "3:"},
{ChooseTypeOfJoin_Label, "Escolha um tipo de uni\u00e3o entre ''{0}'' e ''{1}'':"},
{ConnectToADatabase_Text, "Conectar-se a um banco de dados"},
{Server_Label, "Nome do Banco de Dados:"},
{Login_Label, "ID de Usu\u00e1rio:"},
{Password_Label, "Senha:"},
{Driver_Label, "Descri\u00e7\u00e3o do Driver:"},
{OtherDriver_Label, "Nome da Classe:"},
{Other_Text, "Outros"},
{Connect_Button, "Conectar"},
{Disconnect_Button, "Desconectar"},
{ConnectingTo_Msg, "Conectando ao ''{0}''...Um momento por favor..."},
{RetrievingDatabaseDetails_Msg, "Recuperando detalhes de banco de dados...Um momento por favor..."},
{NoTables_Msg, "O banco de dados ''{0}'' n\u00e3o cont\u00e9m tabelas. Especifique um banco de dados com pelo menos uma tabela e tente novamente."},
{NoColumns_Msg, "A tabela ''{0}'' n\u00e3o cont\u00e9m colunas. As sele\u00e7\u00f5es das tabelas foram modificadas. Certifique-se de que a conex\u00e3o com o banco de dados ainda exista e tente novamente."},
{ConnectionSuccessful_Msg, "Conectando ao servidor ''{0}'' successful...One moment please..."},
{RetrievingSchemaDetails_Msg, "Retrieving details for schema ''{0}''...One moment please..."},
{RetrievingSchemas_Msg, "Recuperando esquema(s)...Um momento pro favor..."},
{EnterInfo_Msg, "Digite as informa\u00e7\u00f5es necess\u00e1rias e clique em 'Conectar' para come\u00e7ar."},
{SchemaDialog_Title, "Esquema(s) a serem Exibidos"},
{EnterSchema_Label, "Digite o(s) nome(s) do(s) esquema(s) a ser(em) exibido(s) abaixo:"},
{TableNamePatternDialog_Title, "Filtro do Nome do Tabela"},
{EnterTableNamePattern_Label, "Digite o nome do filtro de tabela a ser utilizado abaixo:"},
{NoteTableNamePattern_Label, "Nota: A instru\u00e7\u00e3o SQL atual ser\u00e1 perdida."},
{TableType_Label, "Tipo de tabela"},
{DataTypeMappingPanel_Title, "Altere o mapeamento do tipo de dados dos resultados da SQL (opcional)."},
{DataTypeMappingPanel_Label, "Colunas e tipos de dados dispon\u00edveis a serem remapeados:"},
{CurrentDataType_Text, "Tipo de dados atuais"},
{NewDataType_Text, "Mapear para novo tipo de dados"},
{Welcome_Text, "Bem-vindo"},
{Logon_Text, "Efetuar Logon"},
{Finish_Text, "Concluir"},
{Join_Text, "Jun\u00e7\u00e3o"},
{Fields_Text, "Colunas"},
{Sort_Text, "Classificar"},
{Tables_Text, "Tabelas"},
{Condition_Text, "Condi\u00e7\u00e3o"},
{Mapping_Text, "Mapeamento"},
{SaveStatement_Title, "Salvar a instru\u00e7\u00e3o SQL gerada"},
{Welcome_Msg, "Bem-vindo ao {0} Assistente, a maneira mais r\u00e1pida e mais f\u00e1cil de produzir instru\u00e7\u00f5es SQL personalizadas. \n \nEste assistente o ajudar\u00e1 em cada etapa necess\u00e1ria para a produ\u00e7\u00e3o de sua instru\u00e7\u00e3o SQL. \n \nPara iniciar, Clique em Avan\u00e7ar, abaixo. \n \n \n \n \n"},
{Finish_Msg, "Congratula\u00e7\u00f5es na cria\u00e7\u00e3o de sua instru\u00e7\u00e3o SQL! \n \nPara exibir sua instru\u00e7\u00e3o SQL, utilize a guia 'SQL'. \n \n \n \n \n \n \n \n"},
{FinishNoConnection_Msg, "Nenhuma instru\u00e7\u00e3o SQL foi criada. \n \nVoc\u00ea n\u00e3o se conectou a nenhum banco de dados. \n \nRetorne \u00e0 guia 'Efetuar Logon' e se conecte a um banco de dados. \n \n \n \n \n"},
{FinishNoTables_Msg, "Nenhuma instru\u00e7\u00e3o SQL foi criada. \n \nVoc\u00ea n\u00e3o selecionou nenhuma tabela. \n \nRetorne \u00e0 guia'Tabelas' e selecione uma tabela. \n \n \n \n \n"},
{FinishInvalidSQL_Msg, "A instru\u00e7\u00e3o SQL parece ser inv\u00e1lida. \n \nClique em '< Voltar' para retornar \u00e0s guias anteriores e corrigir o erro. \n \n \n \n \n"},
{LoadingHelp_Msg, "Carregando o arquivo de ajuda ''{0}''...Aguarde..."},
{ApplicationNoHelp_Msg, "N\u00e3o \u00e9 poss\u00edvel exibir ajuda quando se executa como uma aplica\u00e7\u00e3o. Consulte o arquivo ''{0}'' para obter ajuda."},
{ClosingConnection_Msg, "Encerrando a conex\u00e3o com o servidor ''{0}''...Aguarde..."},
{UseFieldsTab_Msg, "Utilize a guia 'Colunas' para selecionar as colunas a serem inclu\u00eddas e torn\u00e1-las dispon\u00edveis para classifica\u00e7\u00e3o."},
{SelectOneTable_Msg, "Voc\u00ea deve selecionar pelo menos uma tabela na guia 'Tabelas' antes de continuar."},
{AlreadyConnected_Msg, "Voc\u00ea j\u00e1 est\u00e1 conectado ao servidor ''{0}'' - \u00e9 permitido apenas uma conex\u00e3o com o banco de dados de cada vez."},
{Disconnect_Msg, "Clique em ''Desconectar'' para desconectar-se do servidor ''{0}''."},
{OneMomentPlease_Msg, "Um momento, por favor..."},
{Close_Button, "Fechar"},
{SaveResults_Title, "Salvar os resultados da SQL"},
{Refresh_Button, "Atualizar"},

{DatabaseURL_Label, "URL do Banco de Dados:"},
{URL_Text, "URL"},
{host_Text, "host"},
{port_Text, "porta"},
{database_Text, "banco de dados"},
{leftBracket_Char, "["},
{rightBracket_Char, "]"},
{ShowAllSchemas_Button, "Exibir tudo"},
{SpecifyVariableValues_Title, "Especificar {0} Valor(es)"},
{SpecifyVariableValues_Label, "Especificar o(s) {0} valor(es) a ser(em) utilizado(s)"},
{SchemasPanel_Title, "Selecione os esquemas que deseja exibir."},
{SchemasAvailable_Label, "Esquema(s) dispon\u00edvel(is):"},
{SchemasSelected_Label, "Esquema(s) selecionado(s):"},
{Name_Text, "Nome"},
{Variable_Text, "Vari\u00e1vel"},
{Parameter_Text, "Par\u00e2metro"},

{Disable_JIT, "Desative o compilador JIT e reinicie o navegador."},
{Clear_CLASSPATH, "Redefina a vari\u00e1vel de ambiente CLASSPATH a NULL."},

{is_exactlyEqualTo_Text, "\u00e9 exatamente igual a"},
{is_notEqualTo_Text, "n\u00e3o \u00e9 igual a"},
{is_after_Text, "est\u00e1 depois de"},
{is_afterEqualTo_Text, "est\u00e1 depois ou \u00e9 igual a"},
{is_before_Text, "est\u00e1 antes de"},
{is_beforeEqualTo_Text, "est\u00e1 antes de ou \u00e9 igual a"},
{is_between_Text, "est\u00e1 entre"},
{contain_theCharacters_Text, "cont\u00e9m o(s) caractere(s)"},
{start_withTheCharacters_Text, "inicia com o(s) caractere(s)"},
{end_withTheCharacters_Text, "finaliza com o(s) caractere(s)"},
{is_blank_Text, "est\u00e1 em branco"},
{is_notBlank_Text, "n\u00e3o est\u00e1 em branco"},
{is_greaterThan_Text, "\u00e9 maior que (>)"},
{is_greaterEqualTo_Text, "\u00e9 maior que ou igual a (>=)"},
{is_lessThan_Text, "\u00e9 menor que (<)"},
{is_lessEqualTo_Text, "\u00e9 menor que ou igual a (<=)"},
{is_onDates_Text, "est\u00e1 na(s) data(s)"},
{is_notOnDate_Text, "n\u00e3o est\u00e1 na data"},
{is_afterDates_Text, "est\u00e1 depois da(s) data(s)"},
{is_onAfterDates_Text, "est\u00e1 na(s) data(s) ou ap\u00f3s"},
{is_beforeDates_Text, "est\u00e1 antes da(s) data(s)"},
{is_onBeforeDates_Text, "est\u00e1 na(s) data(s) ou antes"},
{is_equalMonth_Text, "\u00e9 igual ao m\u00eas"},
{is_equalDay_Text, "\u00e9 igual ao dia"},
{is_equalYear_Text, "\u00e9 igual ao ano"},
{is_atTimes_Text, "est\u00e1 na(s) hora(s)"},
{is_notAtTime_Text, "n\u00e3o est\u00e3o na hora"},
{is_atLaterTime_Text, "est\u00e1 em uma hora al\u00e9m de"},
{is_atSameLaterTime_Text, "est\u00e1 na mesma hora ou al\u00e9m de"},
{is_atEarlierTime_Text, "est\u00e1 em uma hora anterior a"},
{is_atSameEarlierTime_Text, "est\u00e1 na mesma hora ou em uma hora anterior"},
{are_exactlyEqualTo_Text, "s\u00e3o exatamente iguais a "},
{are_notEqualTo_Text, "n\u00e3o s\u00e3o iguais a"},
{are_after_Text, "est\u00e3o depois de"},
{are_afterEqualTo_Text, "est\u00e3o depois ou iguais a"},
{are_before_Text, "est\u00e3o antes de"},
{are_beforeEqualTo_Text, "est\u00e3o antes ou iguais a"},
{are_between_Text, "est\u00e3o entre"},
{are_blank_Text, "est\u00e3o em branco"},
{are_notBlank_Text, "n\u00e3o est\u00e3o em branco"},
{are_greaterThan_Text, "s\u00e3o maiores que (>)"},
{are_greaterEqualTo_Text, "s\u00e3o maiores que ou iguais a (>=)"},
{are_lessThan_Text, "s\u00e3o menores que (<)"},
{are_lessEqualTo_Text, "s\u00e3o menores que ou iguais a (<=)"},
{are_onDates_Text, "est\u00e3o na(s) data(s)"},
{are_notOnDate_Text, "n\u00e3o est\u00e3o na data"},
{are_afterDates_Text, "est\u00e3o depois da(s) data(s)"},
{are_onAfterDates_Text, "est\u00e3o na(s) data(s) ou depois"},
{are_beforeDates_Text, "est\u00e3o antes da(s) data(s)"},
{are_onBeforeDates_Text, "est\u00e3o na(s) data(s) ou antes"},
{are_equalMonth_Text, "s\u00e3o iguais ao m\u00eas"},
{are_equalDay_Text, "s\u00e3o iguais ao dia"},
{are_equalYear_Text, "s\u00e3o iguais ao ano"},
{are_atTimes_Text, "est\u00e3o na(s) hora(s)"},
{are_notAtTime_Text, "n\u00e3o est\u00e3o na hora"},
{are_atLaterTime_Text, "est\u00e3o em uma hora al\u00e9m de"},
{are_atSameLaterTime_Text, "est\u00e3o na mesma hora ou al\u00e9m de "},
{are_atEarlierTime_Text, "est\u00e3o em uma hora mais cedo do que"},
{are_atSameEarlierTime_Text, "est\u00e3o na mesma hora ou mais cedo que"},
{contains_theCharacters_Text, "cont\u00e9m o(s) caractere(s)"},
{starts_withTheCharacters_Text, "inicia com o(s) caractere(s)"},
{ends_withTheCharacters_Text, "finaliza com o(s) caractere(s)"},

			};
		}
		// The array handed back is the cached one itself. Changing its elements would change the
		// texts for every later caller that uses this array.
		return contents;
	} // END of "getContents()"
} // CLASSNAME ENDS
