/*
 * Supplies the European Portuguese display text for an SQL-building wizard as a Java resource
 * bundle. Each public static field holds a short lookup key, and getContents pairs every key with
 * its translated text in one table that is built on first use and cached. The static getText
 * method loads a bundle family for the default locale on its first call and then answers key
 * lookups from it, returning null when loading or lookup fails. Many values are message patterns
 * with numbered {n} slots, while others are sentence fragments.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Extends ListResourceBundle, so the platform's bundle loader can pick this class for the pt_PT
 * locale. Code elsewhere refers to the same key fields, and each key is resolved to the text this
 * table pairs it with. The key fields are plain static Strings, not final. getContents reads their
 * current values only the first time it builds the table, so a key reassigned afterwards no longer
 * matches the cached rows.
 */
public class SQLAssistStrings_pt_PT extends ListResourceBundle 
{
	/**
	 * The value paired with this key is a driver list, not a label. It holds a display name, an
	 * equals sign, a driver class name and a closing semicolon. Any further entries would follow
	 * the same name=class; form.
	 */
	public static String JDBCDRIVERS							= "s2";
	/**
	 * The two sort labels are symbols only ("(a->z)" and "(z->a)"), so they are the same in every
	 * language.
	 */
	public static String sortAZ_Text							= "s3";
	public static String sortZA_Text							= "s4";

	// Titles of Dialogs and Prompt Messages
	public static String Product_Title							= "s5";
	/**
	 * Its text contains a {0} slot after the translated word for exception, so one title pattern
	 * can serve every exception.
	 */
	public static String Exception_Title						= "s6";
	public static String SelectedDatabaseTables_Label			= "s7";
	public static String Fields_Label							= "s8";
	public static String Description_Label						= "s9";
	public static String Exception_Label						= "s10";
	/**
	 * The entries from here to Periods_Char are single punctuation marks or short symbol strings.
	 * Their values are not translated. Equals_Char keeps a trailing space after its sign.
	 */
	public static String Ampersand_Char							= "s11";
	/**
	 * Maps to "+". InsertFields_Label and UpdateFields_Label use a {0} slot to mark a required
	 * column, and this character fits that slot.
	 */
	public static String Required_Char							= "s12";
	public static String Equals_Char							= "s13";
	public static String Periods_Char							= "s14";

	// Common Button Labels
	public static String Add_Button								= "s15";
	public static String Remove_Button							= "s16";
	public static String Help_Button							= "s17";
	public static String ViewSchema_Button						= "s18";
	public static String FilterTables_Button					= "s19";
	/**
	 * Back_Button and Next_Button keep their angle-bracket arrows and a trailing space inside the
	 * value. Many other values here also end in a space, and the bundle returns that space as part
	 * of the text.
	 */
	public static String Back_Button							= "s20";
	public static String Next_Button							= "s21";
	public static String SaveSQL_Button							= "s22";
	public static String SaveResults_Button						= "s23";
	public static String CopyToClipboard_Button					= "s24";
	public static String Undo_Button							= "s25";
	public static String Finish_Button							= "s26";
	public static String OK_Button								= "s27";
	public static String Cancel_Button							= "s28";
	public static String UseDefaults_Button						= "s29";		
	public static String Up_Button								= "s30";
	public static String Down_Button							= "s31";
	public static String RunSQL_Button							= "s32";
	public static String SelectAll_Button						= "s33";
	public static String UnselectAll_Button						= "s34";

	
	// Selection Clause Panel and other common labels
	public static String InTable_Text						= "s35";
	public static String Set_Text							= "s36";
	public static String Field_Text							= "s37";
	public static String Type_Text							= "s38";
	public static String Value_Text							= "s39";
	public static String Character_Text						= "s40";
	public static String Binary_Text						= "s41";
	public static String Decimal_Text						= "s42";
	public static String Integer_Text						= "s43";
    /**
     * These two labels put the SQL keyword in parentheses, (AND) for fewer rows and (OR) for more
     * rows. They pair with AND_Text and OR_Text below.
     */
    public static String FindFewer_Text                     = "s44";
    public static String FindMore_Text                      = "s45";
	/**
	 * AND_Text, OR_Text and Set_Text map to the untranslated English words AND, OR and SET.
	 */
	public static String AND_Text                         	= "s46";
	public static String OR_Text                            = "s47";
	public static String Operator_Label                  	= "s48";
	public static String Values_Label                       = "s49";
	public static String Lookup_Button                      = "s50";
	public static String Clear_Button                       = "s51";
	public static String FindAnother_Button					= "s52";
	public static String DeleteCondition_Button				= "s53";
	/**
	 * Numbered condition heading, with the condition number as slot 0.
	 */
	public static String Condition_nn_Text					= "s54";
	public static String Condition1_Label					= "s55";
	public static String Condition2_Label					= "s56";
	public static String updateAllRows_Text					= "s57";
	public static String deleteAllRows_Text					= "s58";
	public static String findAllRows_Text					= "s59";

	/**
	 * From here to atSameEarlierTime_Text the values are lowercase sentence fragments such as
	 * "que", "ou" and "e". Each one gives only a piece of a phrase, not a full sentence.
	 */
	public static String that_Text							= "s60";
	public static String or_Text                            = "s61";
	public static String and_Text                           = "s62";
	/**
	 * are_Text and is_Text give the plural "sejam" and singular "seja" verb forms. The later is_
	 * and are_ blocks keep the same split between singular and plural.
	 */
	public static String are_Text							= "s63";			
	public static String is_Text							= "s64";
	public static String contain_Text						= "s65";			
	public static String start_Text							= "s66";
	public static String end_Text							= "s67";
	/**
	 * The comparison phrases that follow keep the SQL symbol in parentheses where one applies, for
	 * example "maior ou igual a (>=)".
	 */
	public static String exactlyEqualTo_Text				= "s68";
	public static String notEqualTo_Text					= "s69";
	public static String after_Text							= "s70";
	public static String afterEqualTo_Text					= "s71";
	public static String before_Text						= "s72";
	public static String beforeEqualTo_Text					= "s73";
	public static String between_Text						= "s74";
	public static String theCharacters_Text					= "s75";
	public static String withTheCharacters_Text				= "s76";
	public static String blank_Text							= "s77";
	public static String notBlank_Text						= "s78";
	public static String greaterThan_Text					= "s79";
	public static String greaterEqualTo_Text				= "s80";
	public static String lessThan_Text						= "s81";
	public static String lessEqualTo_Text					= "s82";
	/**
	 * Date operators. "na(s) data(s)" uses the "(s)" suffix to cover one or many dates in a single
	 * string instead of separate singular and plural keys.
	 */
	public static String onDates_Text 						= "s83";			
	public static String notOnDate_Text 					= "s84";			
	public static String afterDates_Text 					= "s85";			
	public static String onAfterDates_Text					= "s86";							
	public static String beforeDates_Text   				= "s87";			
	public static String onBeforeDates_Text 				= "s88";							
	public static String equalMonth_Text    				= "s89";			
	public static String equalDay_Text		 				= "s90";
	public static String equalYear_Text						= "s91";
	/**
	 * Time operators parallel the date ones above. They share their structure with the is_ and
	 * are_ forms further down.
	 */
	public static String atTimes_Text						= "s92";			
	public static String notAtTime_Text						= "s93";
	public static String atLaterTime_Text					= "s94";					
	public static String atSameLaterTime_Text				= "s95";							
	public static String atEarlierTime_Text                 = "s96";			
	public static String atSameEarlierTime_Text             = "s97";							

	// Value Lookup Dialog 
	public static String ValueLookup_Title                  = "s98";			
	public static String UseValue_Button                    = "s99";			
	public static String UseValues_Button                   = "s100";
	public static String FindNow_Button                     = "s101";
	public static String All_Text							= "s102";
	public static String CaseSensitive_Text                 = "s103";
	public static String SearchFor_Label					= "s104";			
	public static String MaximumHits_Label                  = "s105";					
	public static String AvailableValues_Label              = "s106";				
	/**
	 * This message has no slot. It carries the button name in single, undoubled quotes, as
	 * ClickUseValue_Msg and ClickUseValues_Msg do.
	 */
	public static String ClickFindNow_Msg                   = "s107";			
	/**
	 * Slot 0 is the number of selected values that will be kept when the maximum is exceeded.
	 */
	public static String MaxValuesSelected_Msg              = "s108";						
	public static String ClickUseValue_Msg                  = "s109";						
	public static String ClickUseValues_Msg                 = "s110";						
	public static String SearchFor_Msg                      = "s111";			
	public static String Searching_Msg                      = "s112";			
	public static String NoFieldsFound_Msg                  = "s113";				
	/**
	 * MaxLimitReached_Msg and SearchComplete_Msg each take one number in slot 0: the count shown
	 * at the limit, or the count found.
	 */
	public static String MaxLimitReached_Msg                = "s114";					
	public static String SearchComplete_Msg                 = "s115";			

	public static String Parameter_Button                   = "s116";
	public static String Variable_Button					= "s117";
    public static String Reset_Button                       = "s118";	
	public static String variable_Text                      = "s119";				
	public static String parameter_Text                     = "s120";				
	/**
	 * VariableNew_Title, VariableExisting_Title and Variable_Label each embed one noun in slot 0
	 * inside a fixed Portuguese sentence.
	 */
	public static String VariableNew_Title                  = "s121";				
	public static String VariableExisting_Title             = "s122";				
	public static String Variable_Label                     = "s123";				
	public static String FieldsPanel_Title                  = "s124";					
	public static String FieldsPlaceView_Label              = "s125";						
	public static String SortPanel_Title                    = "s126";			
	public static String SortOrder_Label                    = "s127";				
	public static String Ascending_Text                     = "s128";				
	public static String Descending_Text                    = "s129";				
	public static String FieldsToSortOn_Label               = "s130";					
	public static String InsertPanel_Title                  = "s131";				
	public static String UpdatePanel_Title                  = "s132";				
	public static String InsertFields_Label                 = "s133";				
	public static String UpdateFields_Label                 = "s134";				
	public static String InsertType_Text                    = "s135";				
	public static String UpdateType_Text                    = "s136";				
	public static String InvalidKeyInField_Msg              = "s137";					
	/**
	 * Two slots: {0} is the quoted column name and {1} is the character limit.
	 * InvalidKeyInField_Msg above uses only the first.
	 */
	public static String InvalidLengthForField_Msg          = "s138";						
	public static String SQLPanelEdit_Title                 = "s139";					
	public static String SQLPanel_Title                     = "s140";				
	public static String SQLStatement_Label                 = "s141";					
	public static String SQL_Text                           = "s142";			
	public static String InvalidSQL_Msg                     = "s143";				
	public static String RunningQuery_Msg                   = "s144";				
	public static String QueryResults_Text                  = "s145";				
	public static String QuerySuccessful_Text               = "s146";					
	public static String QueryFailed_Text                   = "s147";					
	public static String Warning_Title                      = "s148";			
	public static String Warning_Label                      = "s149";			
	/**
	 * The longest plain warning. It contains no slots, so its quotes and punctuation appear as
	 * written.
	 */
	public static String Warning_Msg                        = "s150";			
	public static String ResultSetDialog_Title              = "s151";					
	/**
	 * The three row-count messages share one shape, with slot 0 holding the count and "(s)"
	 * covering both singular and plural.
	 */
	public static String nnRowsUpdated_Msg                  = "s152";				
	public static String nnRowsInserted_Msg                 = "s153";				
	public static String nnRowsDeleted_Msg                  = "s154";		
	public static String TablesPanelType_Title              = "s155";					
	public static String TablesPanel_Title                  = "s156";			
	public static String Select_Text                        = "s157";			
	public static String SelectUnique_Text                  = "s158";					
	public static String Insert_Text                        = "s159";			
	public static String Update_Text		                = "s160";		
	public static String StatementType_Label                = "s161";					
	public static String Delete_Text                        = "s162";			
	public static String TableName_Text                     = "s163";			
	public static String Remarks_Text                       = "s164";			
	public static String RetrievingTableDetails_Msg         = "s165";					
	public static String SCHEMA_Text                        = "s166";			
	public static String OnlyOneTable_Msg                   = "s167";				
	public static String SelectTable_Label                  = "s168";			
	public static String SelectTables_Label                 = "s169";			
	public static String JoinPanel_Title                    = "s170";			
	public static String Alias_Button                       = "s171";			
	public static String Join_Button                        = "s172";			
	public static String Unjoin_Button                      = "s173";			
	public static String Options_Button                     = "s174";			
	/**
	 * Uses four slots in the order number, name, type, then a parenthesised fourth value, as in
	 * "Coluna {0}: {1}, {2}({3})".
	 */
	public static String Field_nn_Label                     = "s175";			
	public static String Joined_Msg                         = "s176";			
	public static String Unjoined_Msg                       = "s177";			
	public static String SelectedJoin_Msg                   = "s178";			
	/**
	 * Three slots: the two quoted table names and the quoted join type applied to every outer join
	 * between them.
	 */
	public static String ChangedOuterJoins_Msg              = "s179";			
	public static String CannotJoinTwoFields_Msg			= "s180";			
	public static String CannotJoinDifferentFieldTypes_Msg	= "s181";			
	public static String ClickJoin_Msg                      = "s182";			
	public static String none_Text                          = "s183";			
	public static String innerjoin_Text						= "s184";			
	public static String leftouterjoin_Text                 = "s185";			
	public static String rightouterjoin_Text				= "s186";			
	public static String LeftOuterJoin_Text					= "s187";			
	public static String RightOuterJoin_Text				= "s188";			
	public static String InnerJoin_Text						= "s189";			
	public static String FullOuterJoin_Text                 = "s190";			
	public static String InnerJoinDesc_Text                 = "s191";			
	/**
	 * Slot 0 begins the sentence before the colon, where InnerJoinDesc_Text has a fixed name.
	 * Slots 1 and 2 are the quoted table names.
	 */
	public static String OuterJoinDesc_Text                 = "s192";			
	public static String JoinOptionsDialog_Title            = "s193";			
	/**
	 * One_Label, Two_Label and Three_Label map to "1:", "2:" and "3:".
	 */
	public static String One_Label                          = "s194";			
	public static String Two_Label                          = "s195";		
	public static String Three_Label                        = "s196";	
	public static String ChooseTypeOfJoin_Label             = "s197";				
	public static String ConnectToADatabase_Text			= "s198";			
	public static String Server_Label                       = "s199";	
	public static String Login_Label						= "s200";		
	public static String Password_Label                     = "s201";			
	public static String Driver_Label                       = "s202";			
	public static String OtherDriver_Label                  = "s203";
	public static String Other_Text                         = "s204";		
	public static String Connect_Button			            = "s205";		
	public static String Disconnect_Button                  = "s206";				
	public static String ConnectingTo_Msg                   = "s207";			
	public static String RetrievingDatabaseDetails_Msg      = "s208";					
	public static String NoTables_Msg                       = "s209";			
	public static String NoColumns_Msg                      = "s210";			
	public static String ConnectionSuccessful_Msg           = "s211";					
	public static String RetrievingSchemaDetails_Msg        = "s212";					
	public static String RetrievingSchemas_Msg              = "s213";					
	public static String EnterInfo_Msg                      = "s214";			
	public static String SchemaDialog_Title                 = "s215";				
	public static String EnterSchema_Label                  = "s216";				
	public static String TableNamePatternDialog_Title       = "s217";					
	public static String EnterTableNamePattern_Label        = "s218";						
	public static String NoteTableNamePattern_Label         = "s219";					
	public static String TableType_Label                    = "s220";
	public static String DataTypeMappingPanel_Title         = "s221";					
	public static String DataTypeMappingPanel_Label         = "s222";					
	public static String CurrentDataType_Text               = "s223";				
	public static String NewDataType_Text                   = "s224";				
	/**
	 * The entries from Welcome_Text to Mapping_Text are single words used as step or tab names.
	 * Several messages below quote some of them by their Portuguese form, such as 'Tabelas' and
	 * 'Iniciar Sessão'.
	 */
	public static String Welcome_Text                       = "s225";			
	public static String Logon_Text                         = "s226";			
	public static String Finish_Text                        = "s227";			
	public static String Join_Text                          = "s228";			
	public static String Fields_Text                        = "s229";			
	public static String Sort_Text                          = "s230";			
	public static String Tables_Text                        = "s231";			
	public static String Condition_Text                     = "s232";			
	public static String Mapping_Text                       = "s233";			
	public static String SaveStatement_Title                = "s234";					
	/**
	 * Welcome_Msg and the Finish messages embed "\n \n" pairs and end with several blank lines.
	 * These line breaks are part of the value itself. Welcome_Msg also has one {0} slot.
	 */
	public static String Welcome_Msg                        = "s235";			
	public static String Finish_Msg                         = "s236";			
	public static String FinishNoConnection_Msg             = "s237";					
	public static String FinishNoTables_Msg                 = "s238";				
	public static String FinishInvalidSQL_Msg               = "s239";					
	public static String LoadingHelp_Msg                    = "s240";				
	public static String ApplicationNoHelp_Msg              = "s241";					
	public static String ClosingConnection_Msg			    = "s242";				
	public static String UseFieldsTab_Msg                   = "s243";				
	public static String SelectOneTable_Msg                 = "s244";				
	public static String AlreadyConnected_Msg               = "s245";					
	public static String Disconnect_Msg                     = "s246";			
	public static String OneMomentPlease_Msg				= "s247";

	public static String Close_Button                       = "s248";			
	public static String SaveResults_Title                  = "s249";				
	public static String Refresh_Button                     = "s250";		
	public static String DatabaseURL_Label					= "s251";	
	public static String URL_Text							= "s252";
	public static String host_Text							= "s253";
	public static String port_Text							= "s254";
	public static String database_Text						= "s255";

	/**
	 * Bracket characters kept as their own entries, like the single-character values near the top.
	 */
	public static String leftBracket_Char					= "s256";
	public static String rightBracket_Char					= "s257";
	
	public static String ShowAllSchemas_Button				= "s258";
	
	public static String SpecifyVariableValues_Title			= "s259";
	public static String SpecifyVariableValues_Label			= "s260";
	public static String SchemasPanel_Title					= "s261";
	public static String SchemasAvailable_Label				= "s262";
	public static String SchemasSelected_Label				= "s263";
	
	public static String Name_Text							= "s264";
	public static String Variable_Text						= "s265";
	public static String Parameter_Text						= "s266";
	
	/**
	 * Two instruction sentences that refer to the JIT compiler and the CLASSPATH environment
	 * variable.
	 */
	public static String Disable_JIT						= "s267";
	public static String Clear_CLASSPATH						= "s268";
	
	/**
	 * The is_ keys hold whole singular phrases ("é exactamente igual a") that combine a verb with
	 * an operator. The separate fragments above give the same pieces one at a time.
	 */
	public static String is_exactlyEqualTo_Text					= "s269";
	public static String is_notEqualTo_Text						= "s270";
	public static String is_after_Text							= "s271";
	public static String is_afterEqualTo_Text					= "s272";
	public static String is_before_Text							= "s273";
	public static String is_beforeEqualTo_Text					= "s274";
	public static String is_between_Text						= "s275";
	public static String contain_theCharacters_Text				= "s276";
	public static String start_withTheCharacters_Text			= "s277";
	public static String end_withTheCharacters_Text				= "s278";
	public static String is_blank_Text							= "s279";
	public static String is_notBlank_Text						= "s280";
	public static String is_greaterThan_Text					= "s281";
	public static String is_greaterEqualTo_Text					= "s282";
	public static String is_lessThan_Text						= "s283";
	public static String is_lessEqualTo_Text					= "s284";
	public static String is_onDates_Text 						= "s285";			
	public static String is_notOnDate_Text 						= "s286";			
	public static String is_afterDates_Text 					= "s287";			
	public static String is_onAfterDates_Text					= "s288";							
	public static String is_beforeDates_Text   					= "s289";			
	public static String is_onBeforeDates_Text 					= "s290";							
	public static String is_equalMonth_Text    					= "s291";			
	public static String is_equalDay_Text		 				= "s292";
	public static String is_equalYear_Text						= "s293";
	public static String is_atTimes_Text						= "s294";			
	public static String is_notAtTime_Text						= "s295";
	public static String is_atLaterTime_Text					= "s296";					
	public static String is_atSameLaterTime_Text				= "s297";							
	public static String is_atEarlierTime_Text                 	= "s298";			
	public static String is_atSameEarlierTime_Text             	= "s299";							
	
	/**
	 * Plural counterparts of the is_ phrases, built with "são" or "estão". The list holds no
	 * contain, start or end entry, so those come from the block that follows.
	 */
	public static String are_exactlyEqualTo_Text				= "s300";		
	public static String are_notEqualTo_Text					= "s301";		
	public static String are_after_Text							= "s302";		
	public static String are_afterEqualTo_Text					= "s303";		
	public static String are_before_Text						= "s304";		
	public static String are_beforeEqualTo_Text					= "s305";		
	public static String are_between_Text						= "s306";		
	public static String are_blank_Text							= "s307";		
	public static String are_notBlank_Text						= "s308";		
	public static String are_greaterThan_Text					= "s309";		
	public static String are_greaterEqualTo_Text				= "s310";		
	public static String are_lessThan_Text						= "s311";		
	public static String are_lessEqualTo_Text					= "s312";		
	public static String are_onDates_Text 						= "s313";		
	public static String are_notOnDate_Text 					= "s314";		
	public static String are_afterDates_Text 					= "s315";		
	public static String are_onAfterDates_Text					= "s316";						
	public static String are_beforeDates_Text   				= "s317";		
	public static String are_onBeforeDates_Text 				= "s318";						
	public static String are_equalMonth_Text    				= "s319";		
	public static String are_equalDay_Text		 				= "s320";		
	public static String are_equalYear_Text						= "s321";		
	public static String are_atTimes_Text						= "s322";		
	public static String are_notAtTime_Text						= "s323";		
	public static String are_atLaterTime_Text					= "s324";		
	public static String are_atSameLaterTime_Text				= "s325";		
	public static String are_atEarlierTime_Text					= "s326";		
	public static String are_atSameEarlierTime_Text				= "s327";		

	/**
	 * Singular forms ("contém", "começa", "termina") that pair with the plural contain_, start_
	 * and end_ combined keys above.
	 */
	public static String contains_theCharacters_Text			= "s328";			
	public static String starts_withTheCharacters_Text			= "s329";
	public static String ends_withTheCharacters_Text			= "s330";

	
    // resource bundle, loaded on the first lookup
    protected static ResourceBundle bundle = null;
    
    // the resource strings
    static Object[][] contents = null;
    
    /**
     * Resolves a key to text through a bundle that is cached in the static bundle field. The first
     * call loads the SQLAssistStrings family for the default locale, and every later call reuses
     * that bundle. Returns null, not an exception, when loading or lookup fails, so callers must
     * handle null.
     */
    static public String getText(String key)
    {
        // Stays null unless getString succeeds, and a null here signals a missing key to the
        // caller.
        String text = null;
        // Loading only happens while bundle is null. A successful load is kept for the life of the
        // class, so later changes to the default locale do not affect lookups.
        if (bundle == null) 
        {
            try {
            	// The default locale is read here, only on the call that loads the bundle. A JVM
            	// running with pt_PT as default is what leads the loader to this class.
            	Locale locale = Locale.getDefault();
            	// Passes the name of the base class, not this one, as the bundle name. The
            	// platform loader then tries the locale-specific names, such as the base name with
            	// _pt_PT, and falls back to the base. If the base class is missing, classForName
            	// throws NoClassDefFoundError. That is an Error, not an Exception, so it passes
            	// through the catch below.
            	bundle = ResourceBundle.getBundle(classForName("com.ibm.sqlassist.common.SQLAssistStrings").getName(),locale);
            } catch (Exception e) {
                // A loading failure, for example a MissingResourceException, is printed, and the
                // method gives up for this call only.
                e.printStackTrace();
                // bundle is still null at this point, so the next getText call tries to load again
                // rather than keeping the failure.
                return null;
            }
        }
        // lookup the key
        try {
            // ResourceBundle.getString throws MissingResourceException for an unknown key and
            // ClassCastException if the stored value is not a String. Both are caught below,
            // leaving text null.
            text = bundle.getString(key);
        } catch (Exception e) {
            // ignore exception
        }
        // Either the found string or null for a missing or non-string entry. Lookups that succeed
        // return the exact stored text, trailing spaces included.
        return text;
    } 

    /**
     * Called by ListResourceBundle to get its key/value rows. Builds the table once into the
     * static contents field and returns it on every call. Each row has the current value of a key
     * field in position 0 and the Portuguese text in position 1.
     */
    public Object[][] getContents()
    { 
	    // contents is static, so every instance of this class, and every call, shares the single
	    // table built by the first call.
	    if (contents == null)
	    {
		    contents = new Object[][] 
			{{JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},

				{sortAZ_Text, "(a->z)"},
				{sortZA_Text, "(z->a)"},

			// Titles of Dialogs and Prompt Messages
				{Product_Title, "SQL Assist"},
				{Exception_Title, "Excep\u00E7\u00E3o {0}"},
				{SelectedDatabaseTables_Label, "Tabela(s) seleccionada(s):"},
				{Fields_Label, "Colunas: "},
				{Description_Label, "Descri\u00E7\u00E3o: "},
				{Exception_Label, "Ocorreu a seguinte excep\u00E7\u00E3o:"},
				{Ampersand_Char, "&"},
				{Required_Char, "+"},
				{Equals_Char, "= "},
				{Periods_Char, "..."},

			// Common Button Labels
				{Add_Button, "Adicionar >>"},
				{Remove_Button, "<< Remover" },
				{Help_Button, "Ajuda"},
				{ViewSchema_Button, "Ver esquema(s)..." },
				{FilterTables_Button, "Tabela(s) de filtros..."},
				{Back_Button, "< Anterior "},
				{Next_Button,"Seguinte > "},
				{SaveSQL_Button, "Guardar SQL... " },
				{SaveResults_Button, "Guardar resultados..." },
				{CopyToClipboard_Button, "Copiar para a \u00E1rea de transfer\u00EAncia "},
				{Undo_Button, "Anular"},
				{Finish_Button, "Terminar "},
				{OK_Button, "OK"},
				{Cancel_Button, "Cancelar"},
				{UseDefaults_Button, "Utilizar valores assumidos"},			
				{Up_Button, "Mover para cima"},
				{Down_Button, "Mover para baixo"},
				{RunSQL_Button, "Executar SQL..."},
				{SelectAll_Button, "Seleccionar tudo"},
				{UnselectAll_Button, "Desmarcar tudo " },
				
	            // Selection Clause Panel and other common labels
				{InTable_Text, "Na tabela ''{0}'',"},
	            {Set_Text, "SET"},
	            {Field_Text,"Coluna "},
	            {Type_Text, "Tipo"},
	            {Value_Text,"Valor"},
	            {Character_Text, "Car\u00E1cter"},
	            {Binary_Text, "Bin\u00E1rio"},
	            {Decimal_Text, "Decimal"},
	            {Integer_Text, "N\u00FAmero inteiro"},
	            {FindFewer_Text,"Localizar menos linhas (AND)"},
	            {FindMore_Text, "Localizar mais linhas (OR)"},
	            {AND_Text,"AND"},
	            {OR_Text, "OR"},
	            {Operator_Label,"Operador:"},
	            {Values_Label, "Valores:"},
	            {Lookup_Button, "Localizar... "},   // Lookup...
	            {Clear_Button, "Limpar"},           // Clear
	            {FindAnother_Button, "Localizar noutra coluna"},
				{DeleteCondition_Button, "Eliminar condi\u00E7\u00E3o"},
				{Condition_nn_Text, "Condi\u00E7\u00E3o {0}"},
				{Condition1_Label, "Seleccione uma coluna, um operador e introduza os valores a localizar. "},
				{Condition2_Label, "Seleccione mais ou menos linhas. Em seguida, seleccione a coluna, o operador e o valor. "},
				{updateAllRows_Text, "actualizar todas as linhas que contenham o valor da coluna"},
				{deleteAllRows_Text, "eliminar todas as linhas que contenham o valor da coluna"},
				{findAllRows_Text, "localizar todas as linhas da coluna"},
				{that_Text, "que"},
				{or_Text, "ou"},
	            {and_Text, "e"},
				{are_Text, "sejam"},			
				{is_Text, "seja"},
				{contain_Text, "contenha(m)"},
				{start_Text, "in\u00EDcio"},			
				{end_Text, "fim"},	
	            {exactlyEqualTo_Text, "exactamente igual a"},
	            {notEqualTo_Text, "diferente de"},
	            {after_Text, "ap\u00F3s"},
	            {afterEqualTo_Text, "ap\u00F3s ou igual a"},
	            {before_Text, "antes de"},
				{beforeEqualTo_Text, "antes de ou igual a"},
				{between_Text, "entre"},
				{theCharacters_Text, "os caracteres"},
				{withTheCharacters_Text, "nos caracteres"},
				{blank_Text, "em branco"},
	            {notBlank_Text, "n\u00E3o est\u00E1 em branco"},
				{greaterThan_Text, "maior que (>)"},
	            {greaterEqualTo_Text, "maior ou igual a (>=)"},
	            {lessThan_Text, "menor que (<)"},
	            {lessEqualTo_Text, "menor ou igual a (<=)"},
	            {onDates_Text, "na(s) data(s)"},
	            {notOnDate_Text, "n\u00E3o est\u00E1 na data"},
				{afterDates_Text, "ap\u00F3s a(s) data(s)"},
				{onAfterDates_Text, "na ou ap\u00F3s a(s) data(s)"},
				{beforeDates_Text, "antes da(s) data(s)"},
				{onBeforeDates_Text, "na ou antes da(s) data(s)"},					
				{equalMonth_Text, "igual ao m\u00EAs"},
				{equalDay_Text, "igual ao dia"},			
				{equalYear_Text, "igual ao ano"},
				{atTimes_Text, "na(s) hora(s)"},
				{notAtTime_Text, "n\u00E3o corresponde \u00E0 hora"},
				{atLaterTime_Text, "a uma hora posterior a"},
				{atSameLaterTime_Text, "\u00E0 mesma hora ou a uma hora posterior a"},
				{atEarlierTime_Text, "a uma hora anterior a"},
				{atSameEarlierTime_Text, "\u00E0 mesma hora ou a uma hora anterior a"},

			// Value Lookup Dialog
				{ValueLookup_Title, "Procura de valor correspondente a ''{0}''"},
				{UseValue_Button, "Utilizar valor"},
				{UseValues_Button, "Utilizar valores"},
				{FindNow_Button, "Localizar agora"},
				{All_Text, "Todos"},
				{CaseSensitive_Text, "Distin\u00E7\u00E3o entre mai\u00FAsculas e min\u00FAsculas"},
				{SearchFor_Label,"Procurar: "},
				{MaximumHits_Label, "N\u00FAmero m\u00E1ximo de resultados:"},
				{AvailableValues_Label, "Valores dispon\u00EDveis:"},
				{ClickFindNow_Msg, "Fa\u00E7a clique em 'Localizar agora' para iniciar."},
				{MaxValuesSelected_Msg, "Foi excedido o n\u00FAmero m\u00E1ximo de valores seleccionados. Apenas ser\u00E3o utilizados os primeiro {0} valores seleccionados. "},
				{ClickUseValue_Msg, "Fa\u00E7a clique em 'Utilizar valor' para inserir este valor na condi\u00E7\u00E3o. "},
				{ClickUseValues_Msg, "Fa\u00E7a clique em 'Utilizar valores' para inserir estes valores na condi\u00E7\u00E3o. "},
				{SearchFor_Msg, "Procura de ''{0}'' referente a ''{1}''"},
				{Searching_Msg, "A procurar...Aguarde um momento..."},
				{NoFieldsFound_Msg, "N\u00E3o foram encontrados valores contendo o texto especificado. "},
				{MaxLimitReached_Msg, "Atingido o limite m\u00E1ximo de procura. Apresentados os primeiros {0} valores. "},
				{SearchComplete_Msg, "Procura conclu\u00EDda. {0} valores encontrados."},

				{Parameter_Button, "Par\u00E2metro..."},
				{Variable_Button, "Vari\u00E1vel..."},
				{Reset_Button, "Repor "}, // Reset
				{variable_Text, "vari\u00E1vel"},			
				{parameter_Text, "par\u00E2metro "},			
				{VariableNew_Title, "Criar uma nova {0}"},			
				{VariableExisting_Title, "Modificar uma {0} j\u00E1 existente "},		
				{Variable_Label, "Introduza o nome de {0} abaixo: "},
				{FieldsPanel_Title, "Seleccione as colunas que pretende incluir. "},	
				{FieldsPlaceView_Label, "Colunas a incluir: "},
	            {SortPanel_Title, "Seleccione o modo como pretende ordenadas as linhas e colunas resultantes. "},
	            {SortOrder_Label, "Sequ\u00EAncia de ordena\u00E7\u00E3o:"},
	            {Ascending_Text, "Ascendente "},
	            {Descending_Text, "Descendente "},
	            {FieldsToSortOn_Label, "Ordenar pelas colunas:"},
				{InsertPanel_Title, "Introduza valor(es) para a nova linha a inserir. "},
				{UpdatePanel_Title, "Introduza valor(es) para a(s) linha(s) a actualizar. "},
				{InsertFields_Label, "Colunas dispon\u00EDveis com valor(es) a inserir ({0} identifica uma coluna requerida):"},
				{UpdateFields_Label, "Colunas dispon\u00EDveis com valor(es) a actualizar ({0} identifica uma coluna requerida):"},
	            {InsertType_Text, "inserir linha"},
	            {UpdateType_Text, "actualizar linha(s)"},		
				{InvalidKeyInField_Msg, "Premiu uma tecla n\u00E3o v\u00E1lida para o tipo de coluna ''{0}''; tecla ignorada. "},	
				{InvalidLengthForField_Msg, "A coluna de entrada ''{0}'' est\u00E1 limitada a {1} caracteres; tecla ignorada. "},
				{SQLPanelEdit_Title, "Edi\u00E7\u00E3o da instru\u00E7\u00E3o de SQL (opcional)."},
				{SQLPanel_Title, "Consulta da instru\u00E7\u00E3o de SQL."},
				{SQLStatement_Label, "Instru\u00E7\u00E3o de SQL:"},
				{SQL_Text, "SQL"},
				{InvalidSQL_Msg, "Instru\u00E7\u00E3o de SQL n\u00E3o v\u00E1lida"},
				{RunningQuery_Msg, "A executar SQL...Aguarde um momento... "} ,
				{QueryResults_Text, "Resultados de SQL:"},
				{QuerySuccessful_Text, "Execu\u00E7\u00E3o de SQL correctamente conclu\u00EDda. A processar os resultados. Aguarde um momento... "},
				{QueryFailed_Text, "Falha na execu\u00E7\u00E3o de SQL"},		
				{Warning_Title, "Aviso: A modificar a instru\u00E7\u00E3o de SQL"},
				{Warning_Label, "Aviso:"},
				{Warning_Msg, "Ap\u00F3s ter modificado manualmente a instru\u00E7\u00E3o de SQL gerada, quaisquer altera\u00E7\u00F5es efectuadas noutros separadores sobrepor-se-\u00E3o \u00E0s suas altera\u00E7\u00F5es. Quando tiver terminado de modificar a instru\u00E7\u00E3o de SQL, saia para assegurar que a instru\u00E7\u00E3o de SQL modificada \u00E9 guardada. "},
				{ResultSetDialog_Title, "Conjunto de resultados de execu\u00E7\u00E3o de SQL"},
				{nnRowsUpdated_Msg, "{0} linha(s) actualizada(s)"},
	            {nnRowsInserted_Msg, "{0} linha(s) inserida(s)"},
	            {nnRowsDeleted_Msg, "{0} linha(s) eliminada(s)"},
	            {TablesPanelType_Title, "Seleccione uma instru\u00E7\u00E3o de SQL e tabela(s)."},
				{TablesPanel_Title, "Seleccione as tabela(s)."},
				{Select_Text, "Seleccionar "},
				{SelectUnique_Text, "Seleccionar \u00DAnico "},
				{Insert_Text, "Inserir"},
				{Update_Text,"Actualizar" },
	            {StatementType_Label, "Tipo de instru\u00E7\u00E3o:"},
	            {Delete_Text, "Eliminar"},
	            {TableName_Text, "Nome da tabela"},
				{Remarks_Text, "Descri\u00E7\u00E3o "},
				{RetrievingTableDetails_Msg, "A obter detalhes referentes \u00E0 tabela ''{0}''...Aguarde um momento..."},
				{SCHEMA_Text, "ESQUEMA"},
	            {OnlyOneTable_Msg, "As selec\u00E7\u00F5es da tabela foram modificadas. Apenas \u00E9 poss\u00EDvel seleccionar uma tabela para inser\u00E7\u00E3o, actualiza\u00E7\u00E3o ou elimina\u00E7\u00E3o de instru\u00E7\u00F5es. "},
	            {SelectTable_Label, "Seleccionar Tabela:"},
				{SelectTables_Label, "Seleccionar Tabela(s):"},
				{JoinPanel_Title, "Mostrar como as tabelas se relacionam juntando-as."},
				{Alias_Button, "Nome Alternativo"},
	            {Join_Button, "Juntar"},
				{Unjoin_Button, "Separar"},
				{Options_Button, "Op\u00E7\u00F5es... "},
				{Field_nn_Label, "Coluna {0}: {1}, {2}({3})"},
	            {Joined_Msg, "Jun\u00E7\u00E3o de ''{0}'' e ''{1}''."},
	            {Unjoined_Msg, "Separa\u00E7\u00E3o de ''{0}'' e ''{1}''."},
	            {SelectedJoin_Msg, "Seleccionada jun\u00E7\u00E3o {0} de {1}."},
				{ChangedOuterJoins_Msg, "Todas as jun\u00E7\u00F5es externas entre as tabelas ''{0}'' e ''{1}'' foram definidas com o tipo ''{2}''."},
	            {CannotJoinTwoFields_Msg, "N\u00E3o \u00E9 poss\u00EDvel juntar uma coluna a duas colunas na mesma base de dados. "},
	            {CannotJoinDifferentFieldTypes_Msg, "N\u00E3o \u00E9 poss\u00EDvel juntar duas colunas de tipos de dados diferentes: ''{0}'' e ''{1}''."},
	            {ClickJoin_Msg, "Fa\u00E7a clique em 'Juntar' para criar uma jun\u00E7\u00E3o. "},
				{none_Text, "<none>"},
				{innerjoin_Text, "Jun\u00E7\u00E3o Interna: Incluir apenas linhas em que as colunas juntas de ''{0}'' e ''{1}'' sejam iguais. "},
				{leftouterjoin_Text, "Jun\u00E7\u00E3o Externa Esquerda: Incluir todos os registos de ''{0}'' e apenas os registos de ''{1}'' em que as colunas juntas sejam iguais. "},
				{rightouterjoin_Text, "Jun\u00E7\u00E3o Externa Direita: Incluir todos os registos de ''{0}'' e apenas os registos de ''{1}'' em que as colunas juntas sejam iguais. "},
				{LeftOuterJoin_Text, "Jun\u00E7\u00E3o Externa Esquerda"},
				{RightOuterJoin_Text, "Jun\u00E7\u00E3o Externa Direita"},
				{InnerJoin_Text, "Jun\u00E7\u00E3o Interna"},
				{FullOuterJoin_Text, "Jun\u00E7\u00E3o Externa Completa"},
	            {InnerJoinDesc_Text, "Jun\u00E7\u00E3o Interna: Incluir apenas linhas em que os campos juntos de ambas as tabelas sejam iguais. "},
	            {OuterJoinDesc_Text, "{0}: Incluir TODAS as linhas de ''{1}'' e apenas as linhas de ''{2}'' em que as colunas juntas sejam iguais. "},
	            {JoinOptionsDialog_Title, "Juntar Propriedades"},
				{One_Label, "1:"},
				{Two_Label, "2:"},
				{Three_Label, "3:"},
				{ChooseTypeOfJoin_Label, "Seleccione um tipo de jun\u00E7\u00E3o entre ''{0}'' e ''{1}'':"},
				{ConnectToADatabase_Text, "Ligar a uma base de dados"},
				{Server_Label, "Nome da base de dados:"},
				{Login_Label, "ID de utilizador:"},
				{Password_Label, "Palavra-passe: "},
				{Driver_Label, "Descri\u00E7\u00E3o do controlador: "},
	            {OtherDriver_Label, "Nome de classe: "},
				{Other_Text, "Outro "},
				{Connect_Button, "Ligar"},
				{Disconnect_Button, "Desligar "},
				{ConnectingTo_Msg, "A estabelecer liga\u00E7\u00E3o a ''{0}''...Aguarde um momento..."},
				{RetrievingDatabaseDetails_Msg, "A obter detalhes da base de dados...Aguarde um momento..."},
				{NoTables_Msg, "A base de dados ''{0}'' n\u00E3o cont\u00E9m tabelas. Especifique uma base de dados que contenha pelo menos uma tabela e volte a tentar. "},
				{NoColumns_Msg, "A tabela ''{0}'' n\u00E3o cont\u00E9m colunas. As selec\u00E7\u00F5es da tabela foram modificadas. Certifique-se de que a liga\u00E7\u00E3o \u00E0 base de dados ainda existe e volte a tentar. "},
				{ConnectionSuccessful_Msg, "Liga\u00E7\u00E3o ao servidor ''{0}'' correctamente efectuada...Aguarde um momento..."},
				{RetrievingSchemaDetails_Msg, "A obter detalhes referentes ao esquema ''{0}''...Aguarde um momento..."},
				{RetrievingSchemas_Msg, "A obter esquema(s)...Aguarde um momento..."},
				{EnterInfo_Msg, "Introduza as informa\u00E7\u00F5es requeridas e fa\u00E7a clique em 'Ligar' para iniciar. "},
				{SchemaDialog_Title, "Esquema(s) a visualizar"},
				{EnterSchema_Label, "Introduza no campo seguinte o(s) nome(s) do(s) esquema(s) a visualizar:"},
				{TableNamePatternDialog_Title, "Filtro de Nomes de Tabelas"},
				{EnterTableNamePattern_Label, "Introduza no campo seguinte o filtro de nomes de tabelas a utilizar:"},
	            {NoteTableNamePattern_Label, "Nota: Perder-se-\u00E1 a instru\u00E7\u00E3o de SQL actual. "},
				{TableType_Label, "Tipo de tabela"},
				{DataTypeMappingPanel_Title, "Altera\u00E7\u00E3o da correla\u00E7\u00E3o de tipo de dados referente aos resultados de SQL (opcional)."},
	            {DataTypeMappingPanel_Label,"Colunas e tipos de dados dispon\u00EDveis a correlacionar:"},
				{CurrentDataType_Text, "Tipo de dados actual"},
				{NewDataType_Text,"Correlacionar com o novo tipo de dados" },
				{Welcome_Text, "Bem-vindo"},
				{Logon_Text, "Iniciar Sess\u00E3o"},
				{Finish_Text, "Terminar "},
				{Join_Text, "Juntar"},
				{Fields_Text, "Colunas"},
				{Sort_Text, "Ordenar"},
				{Tables_Text, "Tabelas"},
				{Condition_Text, "Condi\u00E7\u00E3o"},
				{Mapping_Text,"Correla\u00E7\u00E3o" },
				{SaveStatement_Title,"Guardar a instru\u00E7\u00E3o de SQL gerada" },
				{Welcome_Msg, "Bem-vindo ao Assistente de {0}, a forma mais r\u00E1pida e f\u00E1cil de produzir instru\u00E7\u00F5es de SQL personalizadas. \n \nEste assistente orient\u00E1-lo-\u00E1 em cada passo necess\u00E1rio \u00E0 produ\u00E7\u00E3o de instru\u00E7\u00F5es de SQL. \n \nPara come\u00E7ar, fa\u00E7a clique em Seguinte. \n \n \n \n \n"},
				{Finish_Msg, "Parab\u00E9ns! Conseguiu criar uma instru\u00E7\u00E3o de SQL! \n \nPara ver a instru\u00E7\u00E3o de SQL que criou, utilize o separador 'SQL'. \n \n \n \n \n \n \n \n"},
				{FinishNoConnection_Msg, "N\u00E3o foi criada qualquer instru\u00E7\u00E3o de SQL. \n \nN\u00E3o estabeleceu liga\u00E7\u00E3o a qualquer base de dados. \n \nRegresse ao separador 'Iniciar Sess\u00E3o' e estabele\u00E7a liga\u00E7\u00E3o a uma base de dados. \n \n \n \n \n"},
				{FinishNoTables_Msg, "N\u00E3o foi criada qualquer instru\u00E7\u00E3o de SQL. \n \nN\u00E3o seleccionou quaisquer tabelas. \n \nRegresse ao separador 'Tabelas' e seleccione uma tabela. \n \n \n \n \n"},
				{FinishInvalidSQL_Msg, "A instru\u00E7\u00E3o de SQL n\u00E3o parece ser v\u00E1lida. \n \nFa\u00E7a clique em '< Anterior' para regressar aos separadores anteriores para corrigir o erro. \n \n \n \n \n"},
				{LoadingHelp_Msg, "A carregar o ficheiro de ajuda ''{0}''...Aguarde um momento..."},
				{ApplicationNoHelp_Msg, "N\u00E3o foi poss\u00EDvel visualizar a ajuda durante a execu\u00E7\u00E3o como uma aplica\u00E7\u00E3o. Para obter ajuda, consulte o ficheiro ''{0}''."},
				{ClosingConnection_Msg, "A fechar a liga\u00E7\u00E3o ao servidor ''{0}''...Aguarde um momento..."},
				{UseFieldsTab_Msg, "Utilize o separador 'Colunas' para seleccionar as colunas a incluir e disponibiliz\u00E1-las para ordena\u00E7\u00E3o."},
				{SelectOneTable_Msg,"Antes de prosseguir, tem que seleccionar pelo menos uma tabela no separador 'Tabelas'. " },
				{AlreadyConnected_Msg, "J\u00E1 est\u00E1 ligado ao servidor ''{0}'' - apenas \u00E9 permitida uma liga\u00E7\u00E3o de base de dados de cada vez. "},
				{Disconnect_Msg, "Fa\u00E7a clique em ''Desligar'' para desligar do servidor ''{0}''."},
				{OneMomentPlease_Msg, "Aguarde um momento... "},

				{Close_Button,"Fechar"}, // Close
	            {SaveResults_Title, "Guardar os resultados de SQL"}, 
	            {Refresh_Button, "Actualizar "},
	            {DatabaseURL_Label, "URL da Base de Dados: "},
				{URL_Text, "URL "},
				{host_Text, "sistema central "},
				{port_Text, "porta "},			
				{database_Text, "base de dados "},			

				{leftBracket_Char, "["},
				{rightBracket_Char, "]"},
				
				{ShowAllSchemas_Button, "Ver tudo"},
				
				{SpecifyVariableValues_Title,	"Especifique valor(es) de {0}"},
				{SpecifyVariableValues_Label,	"Especifique os valor(es) de {0} a utilizar"},

				{SchemasPanel_Title,			"Seleccione os esquemas que pretende visualizar. "},
	            {SchemasAvailable_Label,		"Esquemas dispon\u00EDveis:"},
				{SchemasSelected_Label,			"Esquemas seleccionados:"},
				
				{Name_Text,						"Nome "},
				{Variable_Text,					"Vari\u00E1vel"},
				{Parameter_Text,				"Par\u00E2metro"},
				
				{Disable_JIT,					"Desactive o compilador de JIT e reinicie o browser."},
				{Clear_CLASSPATH,				"Redefina a vari\u00E1vel de ambiente CLASSPATH como NULL."},

				{is_exactlyEqualTo_Text, "\u00E9 exactamente igual a"},
	            {is_notEqualTo_Text, "n\u00E3o \u00E9 igual a"},
	            {is_after_Text, "\u00E9 posterior a"},
	            {is_afterEqualTo_Text, "\u00E9 posterior ou igual a "},
	            {is_before_Text, "\u00E9 anterior a"},
				{is_beforeEqualTo_Text, "\u00E9 anterior ou igual a"},
				{is_between_Text, "est\u00E1 entre"},
				{contain_theCharacters_Text, "cont\u00EAm os caracteres"},
				{start_withTheCharacters_Text, "come\u00E7am pelos caracteres"},
				{end_withTheCharacters_Text, "terminam com os caracteres"},
				{is_blank_Text, "est\u00E1 em branco"},
	            {is_notBlank_Text, "n\u00E3o est\u00E1 em branco"},
				{is_greaterThan_Text, "\u00E9 maior que (>)"},
	            {is_greaterEqualTo_Text, "\u00E9 maior ou igual a (>=)"},
	            {is_lessThan_Text, "\u00E9 menor que (<)"},
	            {is_lessEqualTo_Text, "\u00E9 menor ou igual a (<=)"},
	            {is_onDates_Text, "est\u00E1 na(s) data(s)"},
	            {is_notOnDate_Text, "n\u00E3o est\u00E1 na data"},
				{is_afterDates_Text, "est\u00E1 ap\u00F3s a(s) data(s)"},
				{is_onAfterDates_Text, "est\u00E1 na ou ap\u00f3s a(s) data(s)"},
				{is_beforeDates_Text, "est\u00E1 antes da(s) data(s)"},
				{is_onBeforeDates_Text, "est\u00E1 na ou antes da(s) data(s)"},
				{is_equalMonth_Text, "\u00E9 igual ao m\u00EAs"},
				{is_equalDay_Text, "\u00E9 igual ao dia"},
				{is_equalYear_Text, "\u00E9 igual ao ano"},
				{is_atTimes_Text, "corresponde \u00E0(s) hora(s)"},
				{is_notAtTime_Text, "n\u00E3o corresponde \u00E0 hora"},
				{is_atLaterTime_Text, "corresponde a uma hora posterior a"},
				{is_atSameLaterTime_Text, "corresponde \u00E0 mesma hora ou a uma hora posterior a"},
				{is_atEarlierTime_Text, "corresponde a uma hora anterior a"},
				{is_atSameEarlierTime_Text, "corresponde \u00E0 mesma hora ou a uma hora anterior a"},

				{are_exactlyEqualTo_Text,		"s\u00E3o exactamente iguais a"},
				{are_notEqualTo_Text,			"n\u00E3o s\u00E3o iguais a"},
				{are_after_Text,				"s\u00E3o posteriores a"},
				{are_afterEqualTo_Text,			"s\u00E3o posteriores ou iguais a"},
				{are_before_Text,				"s\u00E3o anteriores a"},
				{are_beforeEqualTo_Text,		"s\u00E3o anteriores ou iguais a"},
				{are_between_Text,				"s\u00E3o entre"},
				{are_blank_Text,				"est\u00E3o em branco"},
				{are_notBlank_Text,				"n\u00E3o est\u00E3o em branco"},
				{are_greaterThan_Text,			"s\u00E3o maiores que (>)"},
				{are_greaterEqualTo_Text,		"s\u00E3o maiores ou iguais a (>=)"},
				{are_lessThan_Text,				"s\u00E3o menores que (<)"},
				{are_lessEqualTo_Text,			"s\u00E3o menores ou iguais a (<=)"},
				{are_onDates_Text,				"est\u00E3o na(s) data(s)"},
				{are_notOnDate_Text,			"n\u00E3o est\u00E3o na data"},
				{are_afterDates_Text,			"est\u00E3o ap\u00F3s a(s) data(s)"},
				{are_onAfterDates_Text,			"est\u00E3o na ou ap\u00F3s a(s) data(s)"},
				{are_beforeDates_Text,			"est\u00E3o antes da(s) data(s)"},
				{are_onBeforeDates_Text,		"est\u00E3o na ou antes da(s) data(s)"},
				{are_equalMonth_Text,			"s\u00E3o iguais ao m\u00EAs"},
				{are_equalDay_Text,				"s\u00E3o iguais ao dia"},
				{are_equalYear_Text,			"s\u00E3o iguais ao ano"},
				{are_atTimes_Text,				"correspondem \u00E0(s) hora(s)"},
				{are_notAtTime_Text,			"n\u00E3o correspondem \u00E0 hora"},
				{are_atLaterTime_Text,			"correspondem a uma hora posterior a"},
				{are_atSameLaterTime_Text,		"correspondem \u00E0 mesma hora ou a uma hora posterior a"},
				{are_atEarlierTime_Text,		"corresponde, a uma hora anterior a"},
				{are_atSameEarlierTime_Text,	"correspondem \u00E0 mesma hora ou a uma hora anterior a"},
				{contains_theCharacters_Text,		"cont\u00E9m os caracteres"},
				{starts_withTheCharacters_Text,		"come\u00E7a pelos caracteres"},
				{ends_withTheCharacters_Text,		"termina com os caracteres"},

			};
			
		}

		// Returns the same array reference every time rather than a copy, so any change a caller
		// makes to it is seen by all later calls.
		return contents;
				
	}


    /**
     * Resolves a class by name and turns a checked ClassNotFoundException into an unchecked error.
     * Callers such as getText can then write the call inline without their own catch for it.
     */
    static Class classForName(String className) 
    {
        try 
		{
            // Class.forName with a single argument loads the class through the class loader that
            // defined this class and initialises it if needed.
            return Class.forName(className);
        } 
		catch (ClassNotFoundException e) 
		{
            // Throws NoClassDefFoundError, an Error subclass, carrying the original message. The
            // catch (Exception) in getText does not intercept it, so a missing base bundle class
            // stops the caller instead of yielding null.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
