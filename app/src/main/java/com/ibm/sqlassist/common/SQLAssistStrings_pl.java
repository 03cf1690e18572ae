/*
 * Holds the Polish texts of the SQL assistant's user interface as a ListResourceBundle, pairing
 * short string keys with translated messages. Each public static field holds one key, such as
 * "s5". getContents builds a single shared two-column table, once per loaded class: the left
 * column reads those key fields and the right column holds the text. getText is a static shortcut
 * that loads, caches and queries the bundle family named after SQLAssistStrings for the default
 * locale, so the class it resolves to may be this one or another locale's. Callers pass one of the
 * key fields, either to getText or to getString on a loaded bundle, and get the text back.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by name: the "_pl" suffix on the SQLAssistStrings base
 * name makes it the candidate for Polish locales, so renaming it or moving it out of this package
 * stops it being found. getBundle builds it through its implicit public no-argument constructor.
 * Any key this class lacks falls through to the parent bundles that getBundle links for the base
 * name.
 */
public class SQLAssistStrings_pl extends ListResourceBundle
{

    /**
     * The keys are plain strings numbered in declaration order. Each must be unique, because
     * ListResourceBundle loads the getContents rows into a map, and a repeated key keeps only the
     * row that comes later. The fields are not final: assigning one a new value changes only
     * lookups made through that field afterwards, and the table keeps the key it read when it was
     * built. This key's value is a list of description=className pairs, each ending in a
     * semicolon; here the list holds a single pair, which maps a driver description to its JDBC
     * driver class.
     */
    public static String JDBCDRIVERS		        = "s2";
    /**
     * The two sort markers are plain ASCII text with arrows in parentheses. They carry no
     * placeholders, so they can be shown as returned, without formatting.
     */
    public static String sortAZ_Text		        = "s3";
    public static String sortZA_Text		        = "s4";
    public static String Product_Title              = "s5";
    /**
     * The value starts with a {0} placeholder, so it reads as a MessageFormat pattern. Formatted
     * with the argument "SQLException", it yields that argument, then a space, then the translated
     * word.
     */
    public static String Exception_Title            = "s6";
    public static String SelectedDatabaseTables_Label   = "s7";
    public static String Fields_Label               = "s8";
    public static String Description_Label          = "s9";
    public static String Exception_Label            = "s10";
    /**
     * These four entries hold the ASCII symbols "&", "+", "=" and "..." rather than words. Like
     * every other entry, they are still looked up by key, so a caller gets the symbol through the
     * bundle.
     */
    public static String Ampersand_Char		        = "s11";
    public static String Required_Char              = "s12";
    public static String Equals_Char                = "s13";
    public static String Periods_Char               = "s14";
    /**
     * Several button labels keep arrow marks and leading or trailing spaces, for example "Dodaj
     * >>" and "< Wstecz ". These are part of the stored text, so trimming them changes the string
     * that getText and getString return.
     */
    public static String Add_Button                 = "s15";
    public static String Remove_Button              = "s16";
    public static String Help_Button                = "s17";
    public static String ViewSchema_Button          = "s18";
    public static String FilterTables_Button        = "s19";
    public static String Back_Button                = "s20";
    public static String Next_Button                = "s21";
    public static String SaveSQL_Button             = "s22";
    public static String SaveResults_Button         = "s23";
    public static String CopyToClipboard_Button     = "s24";
    public static String Undo_Button                = "s25";
    public static String Finish_Button              = "s26";
	public static String OK_Button                  = "s27";
    public static String Cancel_Button              = "s28";
	public static String UseDefaults_Button         = "s29";
    public static String Up_Button                  = "s30";
    public static String Down_Button                = "s31";
    public static String RunSQL_Button              = "s32";
    public static String SelectAll_Button           = "s33";
    public static String UnselectAll_Button         = "s34";
    /**
     * Doubled apostrophes follow MessageFormat quoting: '' stands for one literal apostrophe.
     * MessageFormat.format with this pattern and the argument "EMP" yields W tabeli 'EMP', with
     * the argument wrapped in single quotes. A single apostrophe here would instead start a quoted
     * section and hide the placeholder.
     */
    public static String InTable_Text               = "s35";
    public static String Set_Text                   = "s36";
    public static String Field_Text                 = "s37";
    public static String Type_Text                  = "s38";
    public static String Value_Text                 = "s39";
    public static String Character_Text             = "s40";
    public static String Binary_Text                = "s41";
    public static String Decimal_Text               = "s42";
    public static String Integer_Text               = "s43";
   	public static String FindFewer_Text             = "s44";
    public static String FindMore_Text              = "s45";
    /**
     * The uppercase AND_Text and OR_Text keys (s46, s47) are separate entries from the lowercase
     * and_Text and or_Text keys (s62, s61), because Java field names are case-sensitive. Each pair
     * carries its own text: the uppercase pair is in capitals, the lowercase pair is not.
     */
    public static String AND_Text                   = "s46";
    public static String OR_Text		            = "s47";
    public static String Operator_Label             = "s48";
    public static String Values_Label               = "s49";
    public static String Lookup_Button              = "s50";
    public static String Clear_Button               = "s51";
    public static String FindAnother_Button         = "s52";
    public static String DeleteCondition_Button     = "s53";
    /**
     * The {0} here receives a condition number. Formatting the pattern with the Integer 2 yields
     * "Warunek 2". A plain string argument is inserted unchanged.
     */
    public static String Condition_nn_Text          = "s54";
    public static String Condition1_Label           = "s55";
    public static String Condition2_Label           = "s56";
	/**
	 * The lowercase phrase entries from here to the time operators have no leading or trailing
	 * spaces, unlike several button labels. Any code that joins them into a sentence therefore has
	 * to supply its own separators.
	 */
	public static String updateAllRows_Text         = "s57";
	public static String deleteAllRows_Text         = "s58";
	public static String findAllRows_Text           = "s59";
	public static String that_Text                  = "s60";
	public static String or_Text                    = "s61";
	public static String and_Text                   = "s62";
	public static String are_Text                   = "s63";
	public static String is_Text                    = "s64";
	public static String contain_Text           	= "s65";
	public static String start_Text                 = "s66";
	public static String end_Text                   = "s67";
	public static String exactlyEqualTo_Text        = "s68";
	public static String notEqualTo_Text            = "s69";
	public static String after_Text                 = "s70";
	public static String afterEqualTo_Text          = "s71";
	public static String before_Text                = "s72";
	public static String beforeEqualTo_Text         = "s73";
	public static String between_Text               = "s74";
	public static String theCharacters_Text         = "s75";
	public static String withTheCharacters_Text     = "s76";
	public static String blank_Text                 = "s77";
	public static String notBlank_Text              = "s78";
	/**
	 * The comparison symbols in parentheses, such as "(>=)", are literal text. MessageFormat gives
	 * special meaning only to braces and apostrophes, so these survive formatting unchanged.
	 */
	public static String greaterThan_Text           = "s79";
	public static String greaterEqualTo_Text        = "s80";
	public static String lessThan_Text              = "s81";
	public static String lessEqualTo_Text           = "s82";
	/**
	 * Many of these date and time operator texts reappear later in is_ and are_ variants (s269
	 * onward and s300 onward), with the verb form in front. Each is its own entry, so editing one
	 * text does not change its variants.
	 */
	public static String onDates_Text               = "s83";
	public static String notOnDate_Text             = "s84";
	public static String afterDates_Text            = "s85";
	public static String onAfterDates_Text          = "s86";
	public static String beforeDates_Text           = "s87";
	public static String onBeforeDates_Text         = "s88";
	public static String equalMonth_Text            = "s89";
	public static String equalDay_Text              = "s90";
	public static String equalYear_Text             = "s91";
	public static String atTimes_Text               = "s92";
	public static String notAtTime_Text             = "s93";
	public static String atLaterTime_Text           = "s94";
	public static String atSameLaterTime_Text       = "s95";
	public static String atEarlierTime_Text         = "s96";
	public static String atSameEarlierTime_Text     = "s97";
    /**
     * This title combines '' quoting with a {0} placeholder. With the argument "CITY", the
     * formatted text ends in 'CITY', with the argument quoted.
     */
    public static String ValueLookup_Title          = "s98";
    /**
     * UseValue_Button and UseValues_Button hold identical Polish text under different keys (s99,
     * s100). Lookups stay distinct even though the displayed strings match.
     */
    public static String UseValue_Button            = "s99";
    public static String UseValues_Button           = "s100";
    public static String FindNow_Button             = "s101";
    public static String All_Text                   = "s102";
    public static String CaseSensitive_Text         = "s103";
    public static String SearchFor_Label            = "s104";
    public static String MaximumHits_Label          = "s105";
    public static String AvailableValues_Label      = "s106";
    /**
     * This message and the other click prompts use single apostrophes around button names and have
     * no placeholder. Shown as returned, the apostrophes appear as written. If a placeholder is
     * ever added and the text goes through MessageFormat, those apostrophes must be doubled, or
     * they will quote out the rest of the text.
     */
    public static String ClickFindNow_Msg           = "s107";
    /**
     * The {0} is a count. Formatting with the Integer 10 puts "10" where the placeholder stands,
     * in the middle of the second sentence.
     */
    public static String MaxValuesSelected_Msg      = "s108";
    public static String ClickUseValue_Msg          = "s109";
    public static String ClickUseValues_Msg         = "s110";
    /**
     * The placeholders appear out of order: {1} comes before {0}, so the first argument is printed
     * second. With the arguments "CITY" and "LON", the formatted text is Szukanie 'LON' w 'CITY':
     * the second argument, the searched text, shows first, and the first argument, where it is
     * searched, shows after.
     */
    public static String SearchFor_Msg              = "s111";
    public static String Searching_Msg              = "s112";
    public static String NoFieldsFound_Msg          = "s113";
    public static String MaxLimitReached_Msg        = "s114";
    /**
     * The {0} receives the number of values found. A value of 0 is formatted as "0", so the same
     * text covers an empty search.
     */
    public static String SearchComplete_Msg         = "s115";
    public static String Parameter_Button           = "s116";
    public static String Variable_Button            = "s117";
    public static String Reset_Button               = "s118";
    public static String variable_Text              = "s119";
    public static String parameter_Text             = "s120";
    /**
     * These titles and the label below take one {0} argument each, placed inside the sentence.
     * They have no apostrophes, so no quoting applies.
     */
    public static String VariableNew_Title          = "s121";
    public static String VariableExisting_Title     = "s122";
    public static String Variable_Label             = "s123";
    public static String FieldsPanel_Title          = "s124";
    public static String FieldsPlaceView_Label      = "s125";
    public static String SortPanel_Title            = "s126";
    public static String SortOrder_Label            = "s127";
    public static String Ascending_Text             = "s128";
    public static String Descending_Text            = "s129";
    public static String FieldsToSortOn_Label       = "s130";
    public static String InsertPanel_Title          = "s131";
    public static String UpdatePanel_Title          = "s132";
    /**
     * Both field labels carry a {0} inside a parenthesised note near the end. The argument is
     * inserted in place, and the parentheses stay as literal text.
     */
    public static String InsertFields_Label         = "s133";
    public static String UpdateFields_Label         = "s134";
    public static String InsertType_Text            = "s135";
    public static String UpdateType_Text            = "s136";
    /**
     * This message quotes one argument with ''. The length message below takes two arguments: {0}
     * is quoted and {1} is a number. With "NAME" and 10, the formatted text names 'NAME' and the
     * limit 10.
     */
    public static String InvalidKeyInField_Msg      = "s137";
    public static String InvalidLengthForField_Msg  = "s138";
    public static String SQLPanelEdit_Title         = "s139";
	/**
	 * Between the last field and the next one, the declarations switch from space to tab
	 * indentation. The indentation does not affect the key values, which stay in sequence.
	 */
	public static String SQLPanel_Title			    = "s140";
	public static String SQLStatement_Label			= "s141";
	public static String SQL_Text					= "s142";
	public static String InvalidSQL_Msg			    = "s143";
	public static String RunningQuery_Msg			= "s144";
	public static String QueryResults_Text		    = "s145";
	public static String QuerySuccessful_Text		= "s146";
	public static String QueryFailed_Text			= "s147";
	public static String Warning_Title              = "s148";
	public static String Warning_Label				= "s149";
	/**
	 * This is the longest plain message. It has no placeholders and no apostrophes, so it can be
	 * shown as returned, with or without MessageFormat.
	 */
	public static String Warning_Msg				= "s150";
    public static String ResultSetDialog_Title      = "s151";
    /**
     * Each of the three row-count messages takes the number of affected rows as {0}. The Integer 5
     * formats as "5" at the position of the placeholder, and the surrounding words stay fixed
     * whatever the count.
     */
    public static String nnRowsUpdated_Msg          = "s152";
    public static String nnRowsInserted_Msg         = "s153";
    public static String nnRowsDeleted_Msg          = "s154";
	public static String TablesPanelType_Title      = "s155";
	public static String TablesPanel_Title	        = "s156";
	/**
	 * Several statement-type texts keep English SQL keywords, some with a trailing space, such as
	 * "Select " and "Select Unique ". The Insert and Delete entries hold Polish words instead.
	 */
	public static String Select_Text		        = "s157";
	public static String SelectUnique_Text	        = "s158";
	public static String Insert_Text		        = "s159";
	public static String Update_Text		        = "s160";
	public static String StatementType_Label		= "s161";
	public static String Delete_Text		        = "s162";
	public static String TableName_Text	            = "s163";
	public static String Remarks_Text	            = "s164";
	public static String RetrievingTableDetails_Msg = "s165";
	public static String SCHEMA_Text				= "s166";
	/**
	 * This message has no placeholder. It lists the statement types in lowercase English words
	 * inside the Polish sentence.
	 */
	public static String OnlyOneTable_Msg			= "s167";
	public static String SelectTable_Label		    = "s168";
	public static String SelectTables_Label		    = "s169";
	public static String JoinPanel_Title			= "s170";
	public static String Alias_Button				= "s171";
	public static String Join_Button				= "s172";
	public static String Unjoin_Button				= "s173";
	public static String Options_Button			    = "s174";
	/**
	 * This label takes four arguments, in the shape "{2}({3})" after a colon. With 1, "ID",
	 * "INTEGER" and "10", it formats to Kolumna 1: ID, INTEGER(10).
	 */
	public static String Field_nn_Label			    = "s175";
    /**
     * The join and unjoin messages each quote two table arguments with ''. ChangedOuterJoins_Msg
     * below takes a third quoted argument, {2}, for the join type text.
     */
    public static String Joined_Msg				    = "s176";
    public static String Unjoined_Msg			    = "s177";
    public static String SelectedJoin_Msg		    = "s178";
    public static String ChangedOuterJoins_Msg	    = "s179";
    public static String CannotJoinTwoFields_Msg    = "s180";
    public static String CannotJoinDifferentFieldTypes_Msg  = "s181";
	public static String ClickJoin_Msg			    = "s182";
	/**
	 * The angle brackets in "<brak>" are literal characters. Neither this bundle nor MessageFormat
	 * treats them specially.
	 */
	public static String none_Text				    = "s183";
	/**
	 * innerjoin_Text, leftouterjoin_Text and rightouterjoin_Text (s184 to s186) differ only by
	 * case from InnerJoin_Text, LeftOuterJoin_Text and RightOuterJoin_Text (s189, s187, s188).
	 * They are separate keys: the lowercase ones hold full descriptions with two quoted table
	 * arguments, the capitalized ones hold short names.
	 */
	public static String innerjoin_Text			    = "s184";
	public static String leftouterjoin_Text		    = "s185";
	public static String rightouterjoin_Text		= "s186";
    public static String LeftOuterJoin_Text		    = "s187";
    public static String RightOuterJoin_Text		= "s188";
    public static String InnerJoin_Text			    = "s189";
    public static String FullOuterJoin_Text		    = "s190";
    /**
     * OuterJoinDesc_Text takes three arguments. {0} is printed first as a heading before the
     * colon, and {1} and {2} are the quoted table names. InnerJoinDesc_Text takes none.
     */
    public static String InnerJoinDesc_Text		    = "s191";
    public static String OuterJoinDesc_Text		    = "s192";
	public static String JoinOptionsDialog_Title	= "s193";
	/**
	 * The three numbered labels hold "1:", "2:" and "3:". They are digits with colons, the same
	 * under any locale formatting, because they are not placeholders.
	 */
	public static String One_Label				    = "s194";
	public static String Two_Label				    = "s195";
	public static String Three_Label				= "s196";
	public static String ChooseTypeOfJoin_Label	    = "s197";
	/**
	 * Several connection labels keep a trailing space after the colon, for example the password
	 * and driver labels. That space is part of the returned text.
	 */
	public static String ConnectToADatabase_Text	= "s198";
	public static String Server_Label				= "s199";
	public static String Login_Label				= "s200";
	public static String Password_Label			    = "s201";
	public static String Driver_Label				= "s202";
	public static String OtherDriver_Label		    = "s203";
	public static String Other_Text				    = "s204";
	public static String Connect_Button			    = "s205";
	public static String Disconnect_Button		    = "s206";
	/**
	 * This progress message quotes the server argument with ''. Formatting it with "DB1" yields
	 * the text with 'DB1' in quotes before the waiting phrase.
	 */
	public static String ConnectingTo_Msg			= "s207";
	public static String RetrievingDatabaseDetails_Msg = "s208";
	public static String NoTables_Msg				= "s209";
	public static String NoColumns_Msg			    = "s210";
	public static String ConnectionSuccessful_Msg	= "s211";
	public static String RetrievingSchemaDetails_Msg = "s212";
	public static String RetrievingSchemas_Msg        = "s213";
	public static String EnterInfo_Msg                = "s214";
    public static String SchemaDialog_Title           = "s215";
	public static String EnterSchema_Label            = "s216";
	public static String TableNamePatternDialog_Title = "s217";
	public static String EnterTableNamePattern_Label  = "s218";
	public static String NoteTableNamePattern_Label   = "s219";
	public static String TableType_Label              = "s220";
    public static String DataTypeMappingPanel_Title   = "s221";
	public static String DataTypeMappingPanel_Label   = "s222";
    public static String CurrentDataType_Text		= "s223";
    public static String NewDataType_Text			= "s224";
    /**
     * These short entries hold single words. The Join_Text value matches Join_Button, and the
     * Finish_Text value matches Finish_Button, trailing space included, but each is looked up by
     * its own key.
     */
    public static String Welcome_Text 				= "s225";
    public static String Logon_Text 				= "s226";
    public static String Finish_Text 				= "s227";
    public static String Join_Text 				    = "s228";
    public static String Fields_Text 				= "s229";
    public static String Sort_Text 				    = "s230";
    public static String Tables_Text 				= "s231";
    public static String Condition_Text             = "s232";
    public static String Mapping_Text				= "s233";
    public static String SaveStatement_Title		= "s234";
    /**
     * The \n escapes put real newlines in the text, so paragraphs are separated by lines holding a
     * single space. The trailing \n sequences add blank lines at the end. Welcome_Msg also takes
     * one {0} argument near its start; the other finish messages take none.
     */
    public static String Welcome_Msg 				= "s235";
    public static String Finish_Msg 				= "s236";
    public static String FinishNoConnection_Msg 	= "s237";
    public static String FinishNoTables_Msg 		= "s238";
    public static String FinishInvalidSQL_Msg		= "s239";
    public static String LoadingHelp_Msg			= "s240";
    /**
     * These help and connection messages each quote one argument with ''. Without MessageFormat
     * they would show the doubled apostrophes and the raw {0}.
     */
    public static String ApplicationNoHelp_Msg		= "s241";
    public static String ClosingConnection_Msg		= "s242";
    public static String UseFieldsTab_Msg			= "s243";
    public static String SelectOneTable_Msg			= "s244";
    public static String AlreadyConnected_Msg		= "s245";
    public static String Disconnect_Msg				= "s246";
    public static String OneMomentPlease_Msg		= "s247";
    public static String Close_Button               = "s248";
    public static String SaveResults_Title          = "s249";
    public static String Refresh_Button             = "s250";
    /**
     * The URL parts keep trailing spaces, and the two bracket entries hold "[" and "]". All of
     * them are returned exactly as stored.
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
     * Both entries put {0} before the word for values. The argument is inserted as given, and
     * neither text quotes it.
     */
    public static String SpecifyVariableValues_Title= "s259";
    public static String SpecifyVariableValues_Label= "s260";
    public static String SchemasPanel_Title         = "s261";
    public static String SchemasAvailable_Label     = "s262";
    public static String SchemasSelected_Label      = "s263";
    public static String Name_Text				    = "s264";
    public static String Variable_Text				= "s265";
    public static String Parameter_Text			    = "s266";
    /**
     * These two entries are plain advice sentences with no placeholders. The second spells
     * CLASSPATH and NULL in capitals inside the Polish text.
     */
    public static String Disable_JIT				= "s267";
    public static String Clear_CLASSPATH			= "s268";
    /**
     * The is_ family, s269 to s299, holds operator phrases. Most start with the singular verb, but
     * not all: some date and time entries, such as is_afterDates_Text, begin with a preposition.
     * Each stands alone as an entry.
     */
    public static String is_exactlyEqualTo_Text     = "s269";
    public static String is_notEqualTo_Text         = "s270";
    public static String is_after_Text              = "s271";
    public static String is_afterEqualTo_Text       = "s272";
    public static String is_before_Text             = "s273";
    public static String is_beforeEqualTo_Text      = "s274";
    public static String is_between_Text            = "s275";
    public static String contain_theCharacters_Text     = "s276";
    public static String start_withTheCharacters_Text   = "s277";
    public static String end_withTheCharacters_Text     = "s278";
    public static String is_blank_Text              = "s279";
    public static String is_notBlank_Text           = "s280";
    public static String is_greaterThan_Text        = "s281";
    public static String is_greaterEqualTo_Text     = "s282";
    public static String is_lessThan_Text           = "s283";
    public static String is_lessEqualTo_Text        = "s284";
    public static String is_onDates_Text            = "s285";
    public static String is_notOnDate_Text          = "s286";
    public static String is_afterDates_Text         = "s287";
    public static String is_onAfterDates_Text       = "s288";
    public static String is_beforeDates_Text        = "s289";
    public static String is_onBeforeDates_Text      = "s290";
    public static String is_equalMonth_Text         = "s291";
    public static String is_equalDay_Text           = "s292";
    public static String is_equalYear_Text          = "s293";
    public static String is_atTimes_Text            = "s294";
    public static String is_notAtTime_Text          = "s295";
    public static String is_atLaterTime_Text        = "s296";
    public static String is_atSameLaterTime_Text    = "s297";
    public static String is_atEarlierTime_Text      = "s298";
    public static String is_atSameEarlierTime_Text  = "s299";
	/**
	 * The are_ family, s300 to s327, gives the plural forms. It has no entries for the contain,
	 * start and end character phrases; those follow under separate keys.
	 */
	public static String are_exactlyEqualTo_Text    = "s300";
	public static String are_notEqualTo_Text        = "s301";
	public static String are_after_Text             = "s302";
	public static String are_afterEqualTo_Text      = "s303";
	public static String are_before_Text            = "s304";
	public static String are_beforeEqualTo_Text     = "s305";
	public static String are_between_Text           = "s306";
	public static String are_blank_Text             = "s307";
	public static String are_notBlank_Text          = "s308";
	public static String are_greaterThan_Text       = "s309";
	public static String are_greaterEqualTo_Text    = "s310";
	public static String are_lessThan_Text          = "s311";
	public static String are_lessEqualTo_Text       = "s312";
	public static String are_onDates_Text           = "s313";
	public static String are_notOnDate_Text         = "s314";
	public static String are_afterDates_Text        = "s315";
	public static String are_onAfterDates_Text      = "s316";
	public static String are_beforeDates_Text       = "s317";
	public static String are_onBeforeDates_Text     = "s318";
	public static String are_equalMonth_Text        = "s319";
	public static String are_equalDay_Text          = "s320";
    public static String are_equalYear_Text         = "s321";
	public static String are_atTimes_Text           = "s322";
	public static String are_notAtTime_Text         = "s323";
	public static String are_atLaterTime_Text       = "s324";
	public static String are_atSameLaterTime_Text   = "s325";
	public static String are_atEarlierTime_Text     = "s326";
	public static String are_atSameEarlierTime_Text = "s327";
	/**
	 * These three keys (s328 to s330) hold the same text as contain_theCharacters_Text,
	 * start_withTheCharacters_Text and end_withTheCharacters_Text (s276 to s278). A change to one
	 * trio is not copied to the other.
	 */
	public static String contains_theCharacters_Text      = "s328";
	public static String starts_withTheCharacters_Text    = "s329";
	public static String ends_withTheCharacters_Text      = "s330";

	/**
	 * Caches the bundle that getText loads. It starts null and is set only after a successful
	 * getBundle call, so a failed load leaves it null and the next call tries again. Once set, the
	 * shown code never replaces it, so a later change to the default locale does not change what
	 * getText returns. Being protected and static, it is shared with subclasses and other classes
	 * in the package.
	 */
	static protected ResourceBundle bundle = null;

    // Built lazily on the first call to getContents()
    static Object[][] contents = null;

    /**
     * Returns the text for a key, or null. The lookup runs against the bundle chosen for the
     * default locale, not necessarily this class. The key is normally one of the fields above. For
     * example, getText(Product_Title) looks up "s5", and getText("s999") returns null, because no
     * bundle in the chain is expected to hold that key.
     */
    public static String getText(String messageId)
    {
        // Stays null when the lookup throws, so every failure path in the second try block returns
        // null.
        String text = null;

        // The bundle loads only on the first call that finds the cache empty. The check is not
        // synchronized, so two threads arriving together may each call getBundle before one
        // assignment wins.
        if (bundle == null)
        {
            try
            {
                // The base name comes from SQLAssistStrings, not this class. With a default locale
                // of pl_PL, getBundle tries SQLAssistStrings_pl_PL, then SQLAssistStrings_pl,
                // which is this class, and links parents down to the base name. Under a default
                // locale with no match, this class is not chosen.
                bundle = ResourceBundle.getBundle(SQLAssistStrings.class.getName(), Locale.getDefault());
            }
            catch (Exception e)
            {
                // getBundle signals a missing family with MissingResourceException. That exception
                // and any other are printed rather than passed on.
                e.printStackTrace();
                // Returns before the cache is set, so bundle stays null and no text is looked up.
                return null;
            }
        }

        // A second, separate try block keeps a missing key from being confused with a failed
        // bundle load.
        try
        {
            // getString searches this bundle and then its parents. It throws
            // MissingResourceException when no bundle has the key, ClassCastException when the
            // value is not a String, and NullPointerException for a null key. The empty catch
            // below turns each of these into a null result.
            text = bundle.getString(messageId);
        }
        catch (Exception e) {}

        // Null here means either the key is absent or the value is unusable. The printed stack
        // trace appears only for a failed bundle load.
        return text;
    }

    /**
     * ListResourceBundle calls this when it first needs a lookup and copies the rows into its own
     * map. Each row is a key from the fields above followed by its text. Every instance receives
     * the same static array; it is returned directly, not copied, so writing into it affects all
     * instances that have not yet built their map.
     */
    public Object[][] getContents()
    {
        // The array is built only once per loaded class. Like getText's check, this test is not
        // synchronized; concurrent first calls would each build an array with the same rows, and
        // the last assignment would be kept.
        if (contents == null)
        {
            // The literal reads the key fields at this moment. Static initialization has already
            // assigned them before any instance can call this method, so every left-hand cell
            // holds its key string, not null.
            contents = new Object[][]
    {
        { JDBCDRIVERS,              "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },
        { sortAZ_Text,              "(a->z)" },
        { sortZA_Text,              "(z->a)" },

        { Product_Title,            "Asystent SQL" },
        { Exception_Title,          "{0} Wyj\u0105tek" },
        { SelectedDatabaseTables_Label, "Wybrane tabele:" },
        { Fields_Label,             "Kolumny: " },
        { Description_Label,        "Opis: " },
        { Exception_Label,          "Wyst\u0105pi\u0142 nast\u0119puj\u0105cy wyj\u0105tek:" },
        { Ampersand_Char,           "&" },
        { Required_Char,            "+" },
        { Equals_Char,              "=" },
        { Periods_Char,             "..." },
        { Add_Button,               "Dodaj >>" },
        { Remove_Button,            "<< Usu\u0144" },
        { Help_Button,              "Pomoc" },
        { ViewSchema_Button,        "Poka\u017c schematy..." },
        { FilterTables_Button,      "Filtruj tabele..." },
        { Back_Button,              "< Wstecz " },
        { Next_Button,              "Dalej > " },
        { SaveSQL_Button,           "Zapisz instrukcj\u0119 SQL... " },
        { SaveResults_Button,       "Zapisz wyniki..." },
        { CopyToClipboard_Button,   "Kopiuj do schowka " },
        { Undo_Button,              "Cofnij " },
        { Finish_Button,            "Zako\u0144cz " },
        { OK_Button,                "OK" },
        { Cancel_Button,            "Anuluj" },
        { UseDefaults_Button,       "U\u017cyj domy\u015blnych" },
        { Up_Button,                "Przenie\u015b w g\u00f3r\u0119" },
        { Down_Button,              "Przenie\u015b w d\u00f3\u0142" },
        { RunSQL_Button,            "Uruchom instrukcj\u0119 SQL..." },
        { SelectAll_Button,         "Zaznacz wszystko" },
        { UnselectAll_Button,       "Usu\u0144 ca\u0142e zaznaczenie" },
        { InTable_Text,             "W tabeli ''{0}''," },
        { Set_Text,                 "SET" },
        { Field_Text,               "Kolumna " },
        { Type_Text,                "Typ" },
        { Value_Text,               "Warto\u015b\u0107" },
        { Character_Text,           "Znak" },
        { Binary_Text,              "Binarny" },
        { Decimal_Text,             "Dziesi\u0119tny" },
        { Integer_Text,             "Liczba ca\u0142kowita" },
        { FindFewer_Text,           "Znajd\u017a mniej wierszy (I)" },
        { FindMore_Text,            "Znajd\u017a wi\u0119cej wierszy (LUB)" },
        { AND_Text,                 "I" },
        { OR_Text,                  "LUB" },
        { Operator_Label,           "Operator:" },
        { Values_Label,             "Warto\u015bci:" },
        { Lookup_Button,            "Znajd\u017a..." },
        { Clear_Button,             "Wyczy\u015b\u0107 " },
        { FindAnother_Button,       "Znajd\u017a w innej kolumnie" },
        { DeleteCondition_Button,   "Usu\u0144 warunek" },
        { Condition_nn_Text,        "Warunek {0}" },
        { Condition1_Label,         "Wybierz kolumn\u0119, operator i podaj warto\u015bci, kt\u00f3re maj\u0105 by\u0107 szukane." },
        { Condition2_Label,         "Wybierz wi\u0119cej lub mniej wierszy. Nast\u0119pnie wybierz kolumn\u0119, operator i warto\u015b\u0107." },
        { updateAllRows_Text,       "uaktualnij wszystkie wiersze z dan\u0105 warto\u015bci\u0105 kolumny" },
        { deleteAllRows_Text,       "usu\u0144 wszystkie wiersze z dan\u0105 warto\u015bci\u0105 kolumny" },
        { findAllRows_Text,         "znajd\u017a wszystkie wiersze w kolumnie" },
        { that_Text,                "kt\u00f3re" },
        { or_Text,                  "lub" },
        { and_Text,                 "i" },
        { are_Text,                 "s\u0105" },
        { is_Text,                  "jest" },
        { contain_Text,             "zawiera" },
        { start_Text,               "pocz\u0105tek" },
        { end_Text,                 "koniec" },
        { exactlyEqualTo_Text,      "dok\u0142adnie r\u00f3wny" },
        { notEqualTo_Text,          "r\u00f3\u017cny od" },
        { after_Text,               "po" },
        { afterEqualTo_Text,        "po lub r\u00f3wny" },
        { before_Text,              "przed" },
        { beforeEqualTo_Text,       "przed lub r\u00f3wny" },
        { between_Text,             "pomi\u0119dzy" },
        { theCharacters_Text,       "znakami" },
        { withTheCharacters_Text,   "ze znakami" },
        { blank_Text,               "pusty" },
        { notBlank_Text,            "nie pusty" },
        { greaterThan_Text,         "wi\u0119kszy ni\u017c (>)" },
        { greaterEqualTo_Text,      "wi\u0119kszy lub r\u00f3wny (>=)" },
        { lessThan_Text,            "mniejszy (<)" },
        { lessEqualTo_Text,         "mniejszy lub r\u00f3wny (<=)" },
        { onDates_Text,             "o danej dacie" },
        { notOnDate_Text,           "o dacie innej ni\u017c dana" },
        { afterDates_Text,          "po danej dacie" },
        { onAfterDates_Text,        "o danej dacie lub po danej dacie" },
        { beforeDates_Text,         "przed dan\u0105 dat\u0105" },
        { onBeforeDates_Text,       "o danej dacie lub przed dan\u0105 dat\u0105" },
        { equalMonth_Text,          "wynosi dok\u0142adnie miesi\u0105c" },
        { equalDay_Text,            "wynosi dok\u0142adnie dzie\u0144" },
        { equalYear_Text,           "wynosi dok\u0142adnie rok" },
        { atTimes_Text,             "o godzinie" },
        { notAtTime_Text,           "o innej godzinie ni\u017c" },
        { atLaterTime_Text,         "p\u00f3\u017aniej ni\u017c" },
        { atSameLaterTime_Text,     "o tej samej godzinie lub p\u00f3\u017aniej ni\u017c" },
        { atEarlierTime_Text,       "wcze\u015bniej ni\u017c" },
        { atSameEarlierTime_Text,   "o tej samej godzinie lub wcze\u015bniej ni\u017c" },
        { ValueLookup_Title,        "Szukane warto\u015bci dla ''{0}''" },
        { UseValue_Button,          "U\u017cyj warto\u015bci" },
        { UseValues_Button,         "U\u017cyj warto\u015bci" },
        { FindNow_Button,           "Znajd\u017a" },
        { All_Text,                 "Wszystkie " },
        { CaseSensitive_Text,       "Uwzgl\u0119dniaj wielko\u015b\u0107 liter" },
        { SearchFor_Label,          "Szukaj:" },
        { MaximumHits_Label,        "Maksymalna liczba trafie\u0144:" },
        { AvailableValues_Label,    "Dost\u0119pne warto\u015bci:" },
        { ClickFindNow_Msg,         "Aby rozpocz\u0105\u0107, kliknij przycisk 'Znajd\u017a'." },
        { MaxValuesSelected_Msg,    "Przekroczono maksymaln\u0105 liczb\u0119 wybranych warto\u015bci. Zostanie u\u017cytych tylko {0} pocz\u0105tkowych warto\u015bci." },
        { ClickUseValue_Msg,        "Kliknij przycisk 'U\u017cyj warto\u015bci', aby wstawi\u0107 t\u0105 warto\u015b\u0107 do warunku." },
        { ClickUseValues_Msg,       "Kliknij przycisk 'U\u017cyj warto\u015bci', aby wstawi\u0107 te warto\u015bci do warunku." },
        { SearchFor_Msg,            "Szukanie ''{1}'' w ''{0}''" },
        { Searching_Msg,            "Szukanie...Prosz\u0119 czeka\u0107..." },
        { NoFieldsFound_Msg,        "Nie znaleziono warto\u015bci zawieraj\u0105cych podany tekst." },
        { MaxLimitReached_Msg,      "Przekroczono limit szukanych warto\u015bci. Zostanie wy\u015bwietlonych {0} pocz\u0105tkowych warto\u015bci." },
        { SearchComplete_Msg,       "Zako\u0144czono wyszukiwanie. Znalezionych warto\u015bci: {0}." },
        { Parameter_Button,         "Parametr..." },
        { Variable_Button,          "Zmienna..." },
        { Reset_Button,             "Zresetuj " },
        { variable_Text,            "zmienna" },
        { parameter_Text,           "parametr" },
        { VariableNew_Title,        "Utw\u00f3rz nowy {0}" },
        { VariableExisting_Title,   "Modyfikuj istniej\u0105cy {0}" },
        { Variable_Label,           "Wprowad\u017a poni\u017cej nazw\u0119 {0}:" },
        { FieldsPanel_Title,        "Zaznacz kolumny, kt\u00f3re maj\u0105 by\u0107 w\u0142\u0105czone." },
        { FieldsPlaceView_Label,    "Kolumny do w\u0142\u0105czenia:" },
        { SortPanel_Title,          "Wybierz spos\u00f3b sortowania wynikowych wierszy i kolumn." },
        { SortOrder_Label,          "Porz\u0105dek sortowania:" },
        { Ascending_Text,           "Rosn\u0105co" },
        { Descending_Text,          "Malej\u0105co" },
        { FieldsToSortOn_Label,     "Sortowane kolumny:" },
        { InsertPanel_Title,        "Podaj warto\u015bci do wstawienia do nowego wiersza." },
        { UpdatePanel_Title,        "Podaj warto\u015bci do uaktualnienia wiersza." },
        { InsertFields_Label,       "Dost\u0119pne kolumny z warto\u015bciami do wstawiania ({0} oznacza wymagan\u0105 kolumn\u0119):" },
        { UpdateFields_Label,       "Dost\u0119pne kolumny z warto\u015bciami do aktualizacji ({0} oznacza wymagan\u0105 kolumn\u0119):" },
        { InsertType_Text,          "wstaw wiersz" },
        { UpdateType_Text,          "uaktualnij wiersz(e)" },
        { InvalidKeyInField_Msg,    "Naci\u015bni\u0119to nieprawid\u0142owy klawisz dla typu kolumny ''{0}''; klawisz zosta\u0142 zignorowany." },
        { InvalidLengthForField_Msg, "Pozycja ''{0}'' kolumny jest ograniczona do {1} znak\u00f3w; klawisz zosta\u0142 zignorowany." },
        { SQLPanelEdit_Title,       "Edytuj instrukcj\u0119 SQL (opcjonalne)." },
		{ SQLPanel_Title,			"Poka\u017c instrukcj\u0119 SQL." },
		{ SQLStatement_Label,		"Instrukcj\u0119 SQL:" },
		{ SQL_Text,					"SQL" },
		{ InvalidSQL_Msg,			"Nieprawid\u0142owa instrukcja SQL" },
		{ RunningQuery_Msg,			"Uruchamianie SQL...Prosz\u0119 czeka\u0107..." },
		{ QueryResults_Text,		"Wyniki instrukcji SQL:" },
		{ QuerySuccessful_Text,		"Wykonanie instrukcji SQL zosta\u0142o zako\u0144czone pomy\u015blnie. Trwa przetwarzanie wynik\u00f3w. Prosz\u0119 czeka\u0107... " },
		{ QueryFailed_Text,			"Wykonanie instrukcji SQL nie powiod\u0142o si\u0119." },
		{ Warning_Title,            "Ostrze\u017cenie: Modyfikowanie instrukcji SQL" },
		{ Warning_Label,			"Ostrze\u017cenie:" },
		{ Warning_Msg,				"Je\u015bli dokonano r\u0119cznych modyfikacji utworzonej instrukcji SQL, ka\u017cda zmiana dokonana na innej karcie notatnika, spowoduje zast\u0105pienie r\u0119cznie dokonanych zmian. Po zako\u0144czeniu modyfikowania instrukcji SQL, zako\u0144cz program, aby dokonane modyfikacje zosta\u0142y zapisane." },
        { ResultSetDialog_Title,    "Zbi\u00f3r wynik\u00f3w wykonania instrukcji SQL." },
        { nnRowsUpdated_Msg,        "Uaktualniono {0} wierszy" },
        { nnRowsInserted_Msg,       "Wstawiono {0} wierszy" },
        { nnRowsDeleted_Msg,        "Usuni\u0119to {0} wierszy" },
		{ TablesPanelType_Title,    "Wybierz typ instrukcji SQL i tabele." },
		{ TablesPanel_Title,		"Wybierz tabele." },
		{ Select_Text,				"Select " },
		{ SelectUnique_Text,		"Select Unique " },
		{ Insert_Text,				"Wstawianie" },
		{ Update_Text,				"Update" },
		{ StatementType_Label,		"Typ instrukcji:" },
		{ Delete_Text,				"Usu\u0144" },
		{ TableName_Text,			"Nazwa tabeli" },
		{ Remarks_Text,				"Opis" },
		{ RetrievingTableDetails_Msg, "Pobieranie informacji o tabeli ''{0}''...Prosz\u0119 czeka\u0107..." },
		{ SCHEMA_Text,				"SCHEMA" },
		{ OnlyOneTable_Msg,			"Zmodyfikowano wyb\u00f3r tabel. Dla instrukcji typu insert, update, lub delete mo\u017cna wybra\u0107 tylko jedn\u0105 tabel\u0119." },
		{ SelectTable_Label,		"Wybierz tabel\u0119:" },
		{ SelectTables_Label,		"Wybierz tabele:" },
		{ JoinPanel_Title,			"Poka\u017c jak powi\u0105zane s\u0105 tabele poprzez ich z\u0142\u0105czenie." },
		{ Alias_Button,				"Alias" },
		{ Join_Button,				"\u0141\u0105czenie" },
		{ Unjoin_Button,			"Roz\u0142\u0105cz" },
		{ Options_Button,			"Opcje... " },
        { Field_nn_Label,			"Kolumna {0}: {1}, {2}({3})" },
        { Joined_Msg,				"Z\u0142\u0105czone tabele ''{0}'' i ''{1}''." },
		{ Unjoined_Msg,				"Roz\u0142\u0105czone tabele ''{0}'' i ''{1}''." },
        { SelectedJoin_Msg,			"Wybrane z\u0142\u0105czenie {0} {1}." },
        { ChangedOuterJoins_Msg,	"Typ wszystkich z\u0142\u0105cze\u0144 rozszerzonych pomi\u0119dzy tabelami ''{0}'' i ''{1}'' ustawiono na ''{2}''." },
        { CannotJoinTwoFields_Msg,  "Nie mo\u017cna z\u0142\u0105czy\u0107 kolumny z dwiema kolumnami w tej samej bazie danych." },
        { CannotJoinDifferentFieldTypes_Msg, "Nie mo\u017cna po\u0142\u0105czy\u0107 dw\u00f3ch kolumn o r\u00f3\u017cnych typach danych: ''{0}'' i ''{1}''." },
        { ClickJoin_Msg,            "Kliknij przycisk 'Z\u0142\u0105cz', aby utworzy\u0107 z\u0142\u0105czenie." },
        { none_Text,				"<brak>"},
        { innerjoin_Text,           "Z\u0142\u0105czenie wewn\u0119trzne: W\u0142\u0105cz tylko te wiersze, dla kt\u00f3rych warto\u015bci z\u0142\u0105czonych kolumn z tabel ''{0}'' i ''{1}'' s\u0105 r\u00f3wne." },
        { leftouterjoin_Text,       "Z\u0142\u0105czenie lewostronnie rozszerzone: W\u0142\u0105cz wszystkie wiersze z tabeli ''{0}'' i te rekordy z tabeli ''{1}'', dla kt\u00f3rych warto\u015bci z\u0142\u0105czonych kolumn s\u0105 r\u00f3wne." },
        { rightouterjoin_Text,      "Z\u0142\u0105czenie prawostronnie rozszerzone: W\u0142\u0105cz wszystkie wiersze z tabeli ''{0}'' i te rekordy z tabeli ''{1}'', dla kt\u00f3rych warto\u015bci z\u0142\u0105czonych kolumn s\u0105 r\u00f3wne." },
		{ LeftOuterJoin_Text,		"Z\u0142\u0105czenie lewostronnie rozszerzone" },
		{ RightOuterJoin_Text,		"Z\u0142\u0105czenie prawostronnie rozszerzone" },
		{ InnerJoin_Text,			"Z\u0142\u0105czenie wewn\u0119trzne" },
		{ FullOuterJoin_Text,		"Z\u0142\u0105czenie rozszerzone" },
		{ InnerJoinDesc_Text,		"Z\u0142\u0105czenie wewn\u0119trzne: W\u0142\u0105cz tylko te wiersze, dla kt\u00f3rych warto\u015bci z\u0142\u0105czonych p\u00f3l obu tabeli s\u0105 r\u00f3wne." },
		{ OuterJoinDesc_Text,		"{0}: W\u0142\u0105cz WSZYSTKIE wiersze z tabeli ''{1}'' i te wiersze z tabeli ''{2}'', dla kt\u00f3rych warto\u015bci z\u0142\u0105czonych kolumn s\u0105 r\u00f3wne." },
		{ JoinOptionsDialog_Title,	"W\u0142a\u015bciwo\u015bci \u0142\u0105czenia" },
		{ One_Label,				"1:" },
		{ Two_Label,				"2:" },
		{ Three_Label,				"3:" },
		{ ChooseTypeOfJoin_Label,	"Wybierz typ z\u0142\u0105czenia pomi\u0119dzy tabel\u0105 ''{0}'' i ''{1}'':" },
		{ ConnectToADatabase_Text,	"Nawi\u0105zane po\u0142\u0105czenie z baz\u0105 danych" },
		{ Server_Label,				"Nazwa bazy danych:" },
		{ Login_Label,				"Identyfikator u\u017cytkownika:" },
		{ Password_Label,			"Has\u0142o: " },
		{ Driver_Label,				"Opis sterownika: " },
		{ OtherDriver_Label,		"Nazwa klasy: " },
		{ Other_Text,				"Inne " },
		{ Connect_Button,			"Po\u0142\u0105cz" },
		{ Disconnect_Button,		"Roz\u0142\u0105cz" },
		{ ConnectingTo_Msg,			"Nawi\u0105zywanie po\u0142\u0105czenia z  ''{0}''...Prosz\u0119 czeka\u0107..." },
		{ RetrievingDatabaseDetails_Msg, "Pobieranie informacji o bazie danych...Prosz\u0119 czeka\u0107..." },
		{ NoTables_Msg,				"Baza danych ''{0}'' nie zawiera tabel. Okre\u015bl baz\u0119 danych zawieraj\u0105c\u0105 co najmniej jedn\u0105 tabel\u0119 i pon\u00f3w pr\u00f3b\u0119." },
		{ NoColumns_Msg,			"Tabela ''{0}'' nie zawiera kolumn. Zmodyfikowano wyb\u00f3r tabel. Upewnij si\u0119, \u017ce po\u0142\u0105czenie z baz\u0105 danych jest nadal aktywne i pon\u00f3w pr\u00f3b\u0119." },
		{ ConnectionSuccessful_Msg,	"Nawi\u0105zanie po\u0142\u0105czenia z serwerem ''{0}'' powiod\u0142o si\u0119...Prosz\u0119 czeka\u0107..." },
		{ RetrievingSchemaDetails_Msg, "Pobieranie informacji o schemacie ''{0}''...Prosz\u0119 czeka\u0107..." },
		{ RetrievingSchemas_Msg,     "Pobieranie schemat\u00f3w...Prosz\u0119 czeka\u0107..." },
		{ EnterInfo_Msg,             "Aby rozpocz\u0105\u0107, podaj wymagane informacje i kliknij przycisk 'Po\u0142\u0105cz'." },
        { SchemaDialog_Title,        "Schematy do wy\u015bwietlenia" },
		{ EnterSchema_Label,         "Podaj poni\u017cej nazwy schemat\u00f3w, kt\u00f3re chcesz wy\u015bwietli\u0107:" },
		{ TableNamePatternDialog_Title, "Filtr nazw tabel" },
		{ EnterTableNamePattern_Label,  "Podaj poni\u017cej nazw\u0119 wykorzystywanego filtru nazw tabel:" },
		{ NoteTableNamePattern_Label,   "Uwaga: Bie\u017c\u0105ca instrukcja SQL zostanie utracona." },
		{ TableType_Label,           "Typ tabeli" },
        { DataTypeMappingPanel_Title,                  "Zmie\u0144 mapowanie typ\u00f3w danych dla wynik\u00f3w instrukcji SQL (opcjonalne)." },
        { DataTypeMappingPanel_Label,                  "Dost\u0119pne kolumny i typy danych do ponownego mapowania:" },
        { CurrentDataType_Text,        "Bie\u017c\u0105cy typ danych" },
        { NewDataType_Text,            "Mapuj na nowy typ danych" },
		{ Welcome_Text, 		     "Witamy" },
		{ Logon_Text,      		 "Logowanie" },
		{ Finish_Text,     			 "Zako\u0144cz " },
		{ Join_Text,       		 "\u0141\u0105czenie" },
		{ Fields_Text,      	     "Kolumny" },
		{ Sort_Text,       		 "Sortowanie" },
		{ Tables_Text,     			 "Tabela" },
		{ Condition_Text,            "Warunek" },
		{ Mapping_Text,		         "Mapowanie" },
		{ SaveStatement_Title,		 "Zapisz utworzon\u0105 instrukcj\u0119 SQL" },
		{ Welcome_Msg,               "Witamy w {0} Kreatorze, oferuj\u0105cym najszybsz\u0105 i naj\u0142atwiejsz\u0105 metod\u0119 tworzenia niestandardowych instrukcji SQL. \n \nTen kreator przeprowadzi u\u017cytkownika przez procedur\u0119 tworzenia instrukcji SQL. \n \nAby rozpocz\u0105\u0107, kliknij przycisk Dalej. \n \n \n \n \n" },
		{ Finish_Msg, 		         "Gratulujemy utworzenia w\u0142asnej instrukcji SQL! \n \nAby przejrze\u0107 utworzon\u0105 instrukcj\u0119 SQL, kliknij kart\u0119 'SQL'. \n \n \n \n \n \n \n \n" },
		{ FinishNoConnection_Msg,    "Nie utworzono instrukcji SQL. \n \nNie istnieje po\u0142\u0105czenie z baz\u0105 danych. \n \nWr\u00f3\u0107 do karty 'Logowanie' i po\u0142\u0105cz si\u0119 z baz\u0105 danych. \n \n \n \n \n" },
		{ FinishNoTables_Msg,        "Nie utworzono instrukcji SQL. \n \nNie wybrano \u017cadnych tabel. \n \nWr\u00f3\u0107 do karty 'Tabele' i wybierz odpowiedni\u0105 tabel\u0119. \n \n \n \n \n" },
		{ FinishInvalidSQL_Msg,      "Instrukcja SQL jest nieprawid\u0142owa. \n \nKliknij przycisk '< Wstecz', aby powr\u00f3ci\u0107 do poprzednich kart w celu usuni\u0119cia b\u0142\u0119du. \n \n \n \n \n" },
        { LoadingHelp_Msg,           "\u0141adowanie pliku pomocy ''{0}''...Prosz\u0119 czeka\u0107..." },
        { ApplicationNoHelp_Msg,     "Nie mo\u017cna wy\u015bwietli\u0107 pomocy, je\u015bli aplikacja jest uruchomiona. Aby uzyska\u0107 pomoc, zajrzyj do pliku ''{0}''." },
        { ClosingConnection_Msg,     "Zamykania po\u0142\u0105czenia z serwerem ''{0}''...Prosz\u0119 czeka\u0107..." },
        { UseFieldsTab_Msg,          "U\u017cyj karty 'Kolumny', aby wybra\u0107 kolumny i umo\u017cliwi\u0107 ich sortowanie." },
        { SelectOneTable_Msg,        "Aby kontynuowa\u0107, musisz wybra\u0107 co najmniej jedn\u0105 tabel\u0119 na karcie 'Tabele'." },
        { AlreadyConnected_Msg,      "Po\u0142\u0105czenie z serwerem zosta\u0142o ju\u017c nawi\u0105zane ''{0}'' - w danej chwili dozwolone jest tylko jedno po\u0142\u0105czenie z baz\u0105 danych." },
        { Disconnect_Msg,            "Kliknij przycisk 'Roz\u0142\u0105cz', aby roz\u0142\u0105czy\u0107 si\u0119 z serwerem ''{0}''." },
        { OneMomentPlease_Msg,       "Prosz\u0119 czeka\u0107... " },
        { Close_Button,              "Zamknij" },
        { SaveResults_Title,         "Zapisz wyniki instrukcji SQL" },
        { Refresh_Button,            "Od\u015bwie\u017c" },
        { DatabaseURL_Label,         "Adres URL bazy danych: " },
        { URL_Text,                  "Adres URL " },
        { host_Text,                 "host " },
        { port_Text,                 "port " },
        { database_Text,             "baza danych " },
        { leftBracket_Char,          "[" },
        { rightBracket_Char,         "]" },
        { ShowAllSchemas_Button,     "Wy\u015bwietl wszystkie" },
        { SpecifyVariableValues_Title, "Okre\u015bl {0} warto\u015bci" },
		{ SpecifyVariableValues_Label, "Okre\u015bl {0} warto\u015bci do wykorzystania" },
        { SchemasPanel_Title,        "Wybierz schematy, kt\u00f3re chcesz przejrze\u0107." },
        { SchemasAvailable_Label,    "Dost\u0119pne schematy:" },
        { SchemasSelected_Label,     "Wybrane schematy:" },
        { Name_Text,				 "Nazwa" },
        { Variable_Text,			 "Zmienna" },
        { Parameter_Text,			 "Parametr" },
        { Disable_JIT,				 "Wy\u0142\u0105cz kompilator JIT i ponownie uruchom przegl\u0105dark\u0119." },
        { Clear_CLASSPATH,			 "Ustaw ponownie zmienne \u015brodowiskowe CLASSPATH na NULL." },
        { is_exactlyEqualTo_Text,	 "jest dok\u0142adnie r\u00f3wne" },
        { is_notEqualTo_Text,	     "nie jest r\u00f3wne" },
        { is_after_Text,	         "jest po" },
        { is_afterEqualTo_Text,	     "jest po lub r\u00f3wne" },
        { is_before_Text,	         "jest przed" },
        { is_beforeEqualTo_Text,	 "jest przed lub r\u00f3wne" },
        { is_between_Text,	         "jest mi\u0119dzy" },
        { contain_theCharacters_Text,    "zawiera znaki" },
        { start_withTheCharacters_Text,  "zaczyna si\u0119 od znak\u00f3w" },
        { end_withTheCharacters_Text,    "ko\u0144czy si\u0119 znakami" },
        { is_blank_Text,	             "jest puste" },
        { is_notBlank_Text,	             "nie jest puste" },
        { is_greaterThan_Text,	         "jest wi\u0119ksze ni\u017c (>)" },
        { is_greaterEqualTo_Text,	     "jest wi\u0119ksze lub r\u00f3wne (>=)" },
        { is_lessThan_Text,	             "jest mniejsze ni\u017c (<)" },
        { is_lessEqualTo_Text,	         "jest mniejsze lub r\u00f3wne (<=)" },
        { is_onDates_Text,	             "jest w dniu" },
        { is_notOnDate_Text,	         "nie jest w dniu" },
        { is_afterDates_Text,	         "po danym dniu" },
        { is_onAfterDates_Text,	         "w danym dniu lub po nim" },
        { is_beforeDates_Text,	         "przed danym dniem" },
        { is_onBeforeDates_Text,	     "w danym dniu lub przed nim" },
        { is_equalMonth_Text,	         "w miesi\u0105cu" },
        { is_equalDay_Text,	             "w dniu" },
        { is_equalYear_Text,	         "w roku" },
        { is_atTimes_Text,	             "o godzinie" },
        { is_notAtTime_Text,	         "o innej godzinie ni\u017c" },
        { is_atLaterTime_Text,	         "p\u00f3\u017aniej ni\u017c" },
        { is_atSameLaterTime_Text,	     "o tej samej godzinie lub p\u00f3\u017aniej ni\u017c" },
        { is_atEarlierTime_Text,	     "wcze\u015bniej ni\u017c" },
        { is_atSameEarlierTime_Text,	 "o tej samej godzinie lub wcze\u015bniej ni\u017c" },
		{ are_exactlyEqualTo_Text,   "s\u0105 dok\u0142adnie r\u00f3wne" },
		{ are_notEqualTo_Text,       "nie s\u0105 r\u00f3wne" },
		{ are_after_Text,            "s\u0105 po" },
		{ are_afterEqualTo_Text,     "s\u0105 po lub r\u00f3wne" },
		{ are_before_Text,            "s\u0105 przed" },
		{ are_beforeEqualTo_Text,     "s\u0105 przed lub r\u00f3wne" },
		{ are_between_Text,           "s\u0105 mi\u0119dzy" },
		{ are_blank_Text,             "s\u0105 puste" },
		{ are_notBlank_Text,          "nie s\u0105 puste" },
		{ are_greaterThan_Text,       "s\u0105 wi\u0119ksze ni\u017c (>)" },
		{ are_greaterEqualTo_Text,    "s\u0105 wi\u0119ksze lub r\u00f3wne (>=)" },
		{ are_lessThan_Text,          "s\u0105 mniejsze ni\u017c (<)" },
		{ are_lessEqualTo_Text,       "s\u0105 mniejsze lub r\u00f3wne (<=)" },
		{ are_onDates_Text,           "s\u0105 w danym dniu" },
		{ are_notOnDate_Text,         "s\u0105 w innym dniu" },
		{ are_afterDates_Text,        "s\u0105 po danym dniu" },
		{ are_onAfterDates_Text,      "s\u0105 w danym dniu lub po nim" },
		{ are_beforeDates_Text,       "s\u0105 przed danym dniem" },
		{ are_onBeforeDates_Text,     "s\u0105 w danym dniu lub przed nim" },
		{ are_equalMonth_Text,        "s\u0105 w miesi\u0105cu" },
		{ are_equalDay_Text,          "s\u0105 w dniu" },
        { are_equalYear_Text,         "s\u0105 w roku" },
		{ are_atTimes_Text,           "s\u0105 o godzinie" },
		{ are_notAtTime_Text,         "s\u0105 o innej godzinie ni\u017c" },
		{ are_atLaterTime_Text,       "s\u0105 p\u00f3\u017aniej ni\u017c" },
		{ are_atSameLaterTime_Text,   "s\u0105 o tej samej godzinie lub p\u00f3\u017aniej ni\u017c" },
		{ are_atEarlierTime_Text,     "s\u0105 o wcze\u015bniejszej godzinie ni\u017c" },
		{ are_atSameEarlierTime_Text, "s\u0105 o tej samej godzinie lub wcze\u015bniej ni\u017c" },
        { contains_theCharacters_Text,    "zawiera znaki" },
        { starts_withTheCharacters_Text,  "zaczyna si\u0119 od znak\u00f3w" },
        { ends_withTheCharacters_Text,    "ko\u0144czy si\u0119 znakami" },
    };
        }
        // Later calls return the same array built on the first call, without reading the key
        // fields again.
        return contents;
    }
}
