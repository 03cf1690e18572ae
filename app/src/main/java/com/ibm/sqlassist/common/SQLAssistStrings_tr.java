package com.ibm.sqlassist.common;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Turkish member of the SQLAssistStrings family of resource bundles. ResourceBundle picks it by
 * the "_tr" suffix when the requested locale is Turkish. Every public String field holds a lookup
 * key such as "s5", not the text shown to the user. The Turkish text is paired with each key in
 * getContents().
 */
public class SQLAssistStrings_tr extends java.util.ListResourceBundle
{
    /**
     * Cached bundle shared by every caller of getText. It is loaded on the first call and then
     * kept for the life of the class. The locale is therefore fixed by whatever
     * Locale.getDefault() returned at that first successful load.
     */
    protected static ResourceBundle bundle = null;
    /**
     * Key/value table built on the first call to getContents() and reused after that. It stays
     * null until then.
     */
    static Object[][] contents = null;

    /**
     * Key fields are static and not final. getContents() reads their values when it builds the
     * table, so reassigning one after that call no longer matches the cached table. Each key must
     * be unique, and the same key must exist in the base SQLAssistStrings bundle so a lookup can
     * fall back to it.
     */
    public static String JDBCDRIVERS            = "s2";
    public static String sortAZ_Text            = "s3";
    public static String sortZA_Text            = "s4";

    /**
     * Holds the Class for the base bundle name once resolved, so classForName runs at most once
     * per successful resolution.
     */
    static Class sqlAssistStringsClass;
    /**
     * Returns the localized text for a key such as Product_Title, or null in two cases: the bundle
     * could not be loaded, or the key is not found. A null key also ends in null, because the
     * NullPointerException thrown by getString is caught below. Callers must handle a null result.
     */
    public static String getText(String key)
    {
        String value = null;

        // The first call loads the bundle. A load that failed leaves bundle null, so the next call
        // tries again.
        if (bundle == null)
        {
            try
            {
                // The base name comes from the SQLAssistStrings class, not from this class.
                // getBundle then picks the locale variant for the default locale, which is this
                // class only when that locale is Turkish. If the class cannot be found,
                // classForName throws NoClassDefFoundError. That is an Error, not an Exception, so
                // it is not caught here and leaves getText.
                bundle = ResourceBundle.getBundle((sqlAssistStringsClass != null ? sqlAssistStringsClass :
                                (sqlAssistStringsClass = classForName("com.ibm.sqlassist.common.SQLAssistStrings"))).getName(),
                                                       Locale.getDefault());
            } catch (Exception ex)
            {
                // A load failure is only printed. The method returns null instead of throwing.
                ex.printStackTrace();
                // Returning here keeps the lookup below from running on a null bundle.
                return null;
            }
        }
        try
        {
            // getString throws MissingResourceException for a key not present in this bundle or
            // its parents. That exception is caught below, and value stays null.
            value = bundle.getString(key);
        } catch (Exception e)
        {
        }                               // eat it
        // Null when the lookup failed, otherwise the stored text unchanged. Placeholders such as
        // {0} are left for the caller to fill.
        return value;
    }

    // The product title
    public static String Product_Title              = "s5";
    // The Titlebar of the Information popup
    public static String Exception_Title              = "s6";
    // SelectedDatabaseTables_Label
    public static String SelectedDatabaseTables_Label = "s7";
    //The "Fields:<fieldname>" label
     public static String Fields_Label          = "s8";
    // The "Description:" label
    public static String Description_Label            = "s9";
    // The "Information:" label
    public static String Exception_Label              = "s10";
    // The character to insert into the field name before the Mnemonic character
    public static String Ampersand_Char              = "s11";
    // The character to append to the field name to indicate that the field is required
    // in order to generate a valid SQL statement
    public static String Required_Char               = "s12";
    // The character to indicate an "equals" operation in the where clause
    public static String Equals_Char                  = "s13";
     // The character ellipses ("...")
    public static String Periods_Char                    = "s14";
    // The "Add" button label
    public static String Add_Button                   = "s15";
    // The "Remove" button label
    public static String Remove_Button                = "s16";
    // The "Help" button label
    public static String Help_Button                  = "s17";
    // The "ViewSchema" button label
    public static String ViewSchema_Button            = "s18";
    // The "Filter table info" button label
    public static String FilterTables_Button              = "s19";
    // The "Back" button label
    public static String Back_Button                  = "s20";
    // The "Next" button label
    public static String Next_Button                  = "s21";
    // The "Save SQL" button label
    public static String SaveSQL_Button               = "s22";
    // The "Save Results" button label
    public static String SaveResults_Button           = "s23";
    // The "Copy to Clipboard" button label
    public static String CopyToClipboard_Button       = "s24";
    // The "Undo" button label
    public static String Undo_Button                  = "s25";
    // The "Finish" button label
    public static String Finish_Button                = "s26";
    // The "OK" button label
    public static String OK_Button                    = "s27";
    // The "Cancel" button label
    public static String Cancel_Button                = "s28";
    // The "Use Defaults" button label
    public static String UseDefaults_Button           = "s29";
    // The "Up" button label
    public static String Up_Button                    = "s30";
    // The "Down" button label
    public static String Down_Button                  = "s31";
    // The "RunSQL" button label
    public static String RunSQL_Button                = "s32";
    // The "SelectAll" button label
    public static String SelectAll_Button             = "s33";
    // The "UnselectAll" button label
    public static String UnselectAll_Button           = "s34";

    // The "In Table <table>" column label
    public static String InTable_Text                 = "s35";
    // The "Set" column label
    public static String Set_Text                     = "s36";
    // The "Field" column label
    public static String Field_Text                    = "s37";
    // The "Type" column label
    public static String Type_Text                    = "s38";
    // The "Value" column label
    public static String Value_Text                   = "s39";
    // The "Character" data type
    public static String Character_Text               = "s40";
    // The "Binary" data type
    public static String Binary_Text                  = "s41";
    // The "Decimal" data type
    public static String Decimal_Text                 = "s42";
    // The "Integer" data type
    public static String Integer_Text                 = "s43";
    // The "Find fewer rows (AND)" condition type
    public static String FindFewer_Text               = "s44";
    // The "Find additional rows (OR)" condition type
    public static String FindMore_Text                = "s45";
    // The AND SQL operator
    public static String AND_Text                    = "s46";
    // The OR SQL operator
    public static String OR_Text                     = "s47";

    // The "Operator:" label
    public static String Operator_Label               = "s48";
    // The "Values:" label
    public static String Values_Label                 = "s49";
    // The "Lookup..." button label
    public static String Lookup_Button                = "s50";
    // The "Clear" button label
    public static String Clear_Button                 = "s51";
     // The "Find another on a different column" button label
    public static String FindAnother_Button            = "s52";
    // The "Delete the condition" button label
    public static String DeleteCondition_Button       = "s53";
    // The "Condition #" text label
    public static String Condition_nn_Text            = "s54";
    // The first part of the "Condition" label
    public static String Condition1_Label             = "s55";
    // The second part of the "Condition" label
    public static String Condition2_Label             = "s56";
    // The Text Label for "Update all rows"
    public static String updateAllRows_Text           = "s57";
    // The Text Label for "Delete all rows"
    public static String deleteAllRows_Text          = "s58";
    // The text for "Find all rows on this column"
    public static String findAllRows_Text             = "s59";
    // The "that" text label
    public static String that_Text                    = "s60";
    // The label to use between conditions
    // (corresponds to an SQL OR)
    public static String or_Text                    = "s61";
    // The label to use between conditions
    // (corresponds to an SQL AND)
    public static String and_Text                   = "s62";
    // The "are" label
    public static String are_Text                       = "s63";
    // The "is" label
    public static String is_Text                        = "s64";
    // The "contains the" text in a condition
    public static String contain_Text              = "s65";
    // The "starts with the" text in a condition
    public static String start_Text               = "s66";
    // The "ends with the" text in a condition
    public static String end_Text                 = "s67";
    // The "exactly equal to" text in a condition
    public static String exactlyEqualTo_Text      = "s68";
    // The "not equal to" text in a condition
    public static String notEqualTo_Text          = "s69";
    // The "after" text in a condition
    public static String after_Text                = "s70";
    // The "after equal" text in a condition
    public static String afterEqualTo_Text        = "s71";
    // The "before" text in a condition
    public static String before_Text               = "s72";
    // The "before equal" text in a condition
    public static String beforeEqualTo_Text       = "s73";
    // The "between" text in a condition
    public static String between_Text              = "s74";
    // The "character(s)" text in a condition
    public static String theCharacters_Text           = "s75";
    // The "with the character(s)" text in a condition
    public static String withTheCharacters_Text       = "s76";
    // The "blank" text in a condition
    public static String blank_Text                  = "s77";
     // The "not blank" text in a condition
   public static String notBlank_Text                = "s78";
    // The "greater than" text in a condition
    public static String greaterThan_Text             = "s79";
    // The "greater than or equal to" text in a condition
    public static String greaterEqualTo_Text          = "s80";
    // The "less than" text in a condition
    public static String lessThan_Text                = "s81";
    // The "less than or equal to" text in a condition
    public static String lessEqualTo_Text             = "s82";
   // The "on the date(s)" text in a condition
    public static String onDates_Text               = "s83";
    // The "not on the date " text in a condition
    public static String notOnDate_Text                = "s84";
    // The "after the date(s)" text in a condition
    public static String afterDates_Text              = "s85";
    // The "on or after the date(s)" text in a condition
    public static String onAfterDates_Text            = "s86";
    // The "before the date(s)" text in a condition
    public static String beforeDates_Text             = "s87";
    // The "on or before the date(s)" text in a condition
    public static String onBeforeDates_Text             = "s88";
    // The "equal to the month" text in a condition
    public static String equalMonth_Text             = "s89";
    // The "equal to the day" text in a condition
    public static String equalDay_Text               = "s90";
    // The "equal to the year" text in a condition
    public static String equalYear_Text                 = "s91";
    // The "on the time(s)" text in a condition
    public static String atTimes_Text                 = "s92";
    // The "not on the time" text in a condition
    public static String notAtTime_Text               = "s93";
    // The "on a later time" text in a condition
    public static String atLaterTime_Text              = "s94";
    // The "on the same or later time" text in a condition
    public static String atSameLaterTime_Text     = "s95";
    // The "on an earlier time" text in a condition
    public static String atEarlierTime_Text            = "s96";
    // The "on the same or earlier time" text in a condition
    public static String atSameEarlierTime_Text    = "s97";

    // The Titlebar of the ValueLookup popup ("Values for '%1'")
    public static String ValueLookup_Title            = "s98";
    // The "Use Value" button label
    public static String UseValue_Button             = "s99";
    // The "Use Values" button label
    public static String UseValues_Button             = "s100";
    // The "Find Now" button label
    public static String FindNow_Button               = "s101";
    // The "All" checkbox label
    public static String All_Text                  = "s102";
    // The Case Sensitive checkbox label
    public static String CaseSensitive_Text           = "s103";
    // The "Search For:" label in the ValueLookup popup
    public static String SearchFor_Label              = "s104";
    // The "Maximum Hits:" label in the ValueLookup popup
    public static String MaximumHits_Label          = "s105";
    // The "Available Values:" label in the ValueLookup popup
    public static String AvailableValues_Label       = "s106";
    // The "Click 'Find Now' button to begin." message in the ValueLookup popup
    public static String ClickFindNow_Msg             = "s107";
     // The message issued if the max data values have been selected
    public static String MaxValuesSelected_Msg       = "s108";
    // The "Click 'Use Value' button to add this value to the condition." message in the ValueLookup popup
    public static String ClickUseValue_Msg            = "s109";
    // The "Click 'Use Values' button to add these values to the condition." message in the ValueLookup popup
    public static String ClickUseValues_Msg           = "s110";
     // The "Search for %1 (for field '%2')" msg in the status bar
    public static String SearchFor_Msg          = "s111";
   // The "Searching...please wait..." message in the status bar
    public static String Searching_Msg                = "s112";
    // The "no values found that contain the specified text." message in the status bar
    public static String NoFieldsFound_Msg           = "s113";
    // The "The search limit was reached. The first %1 values are displayed." message in the status bar
    public static String MaxLimitReached_Msg         = "s114";
    // The "Search complete. %1 values found." message in the status bar
    public static String SearchComplete_Msg           = "s115";
    // The "Parameter" button label
    public static String Parameter_Button             = "s116";
    // The "Variable" button label
    public static String Variable_Button              = "s117";
     // The "Reset" button label
    public static String Reset_Button               = "s118";
    // The "variable" text label
     public static String variable_Text               = "s119";
    // The "parameter" text label
    public static String parameter_Text              = "s120";
    // The Titlebar of the new variable or parameter dialog
    public static String VariableNew_Title             = "s121";
    // The Titlebar of the existing variable or parameter dialog
    public static String VariableExisting_Title        = "s122";
    // The "Enter %1 name below:" label in the variable name popup
    public static String Variable_Label              = "s123";
   //The "Select the Field you wish to add." label
    public static String FieldsPanel_Title  = "s124";
    // The "Fields to add:" label in the copy fields dialog
    public static String FieldsPlaceView_Label          = "s125";
    // SortPanel_Title
    public static String SortPanel_Title          = "s126";
    // Sort Order Label
    public static String SortOrder_Label          = "s127";
    // Ascending_Text
    public static String Ascending_Text          = "s128";
    // Descending_Text
    public static String Descending_Text          = "s129";
    // FieldsToSortOn_Label
    public static String FieldsToSortOn_Label          = "s130";
    // InsertPanel_Title
    public static String InsertPanel_Title          = "s131";
    // UpdatePanel_Title
    public static String UpdatePanel_Title          = "s132";
    // Insert Fields
    public static String InsertFields_Label          = "s133";
     // Update Fields
    public static String UpdateFields_Label          = "s134";
   // InsertType_Text
    public static String InsertType_Text          = "s135";
    // UpdateType_Text
    public static String UpdateType_Text          = "s136";
    // InvalidKeyInField_Msg
    public static String InvalidKeyInField_Msg          = "s137";
   // InvalidLengthForField_Msg
    public static String InvalidLengthForField_Msg          = "s138";
    // SQLPanelEdit_Title
    public static String SQLPanelEdit_Title          = "s139";
    // SQLPanel_Title
    public static String SQLPanel_Title            = "s140";
    // Statement Label
    public static String SQLStatement_Label          = "s141";
   //the SQL button label
    public static String SQL_Text     = "s142";
     // InvalidSQL_Msg
    public static String InvalidSQL_Msg          = "s143";
    // RunningQuery_Msg
   public static String RunningQuery_Msg          = "s144";
    // QueryResults_Text
    public static String QueryResults_Text          = "s145";
    // QuerySuccessful_Text
    public static String QuerySuccessful_Text          = "s146";
    // QueryFailed_Text
    public static String QueryFailed_Text          = "s147";
    // Warning_Title
    public static String Warning_Title          = "s148";
    // Warning_Label
    public static String Warning_Label          = "s149";
    // Warning_Msg
    public static String Warning_Msg          = "s150";
    // ResultSetDialog_Title
    public static String ResultSetDialog_Title          = "s151";
   // The "%1 rows updated." message in the results set panel
    public static String nnRowsUpdated_Msg             = "s152";
    // The "%1 rows inserted." message in the results set panel
    public static String nnRowsInserted_Msg           = "s153";
    // The "%1 rows deleted." message in the results set panel
    public static String nnRowsDeleted_Msg           = "s154";
     //TablesTypePanel title
    public static String TablesPanelType_Title   = "s155";
    // TablesPanel_Title
    public static String TablesPanel_Title          = "s156";
    // Select_Text
    public static String Select_Text          = "s157";
    // SelectUnique_Text
  public static String SelectUnique_Text          = "s158";
    // Insert_Text
    public static String Insert_Text          = "s159";
     // Update_Text
    public static String Update_Text          = "s160";
    // The "Statement type:" label
    public static String StatementType_Label = "s161";
    // Delete_Text
   public static String Delete_Text          = "s162";
     // Table Name
    public static String TableName_Text                                     = "s163";
    // Table Remarks
    public static String Remarks_Text                                          = "s164";
    // The "Retrieving table details for '%1'...please wait..." message in the status bar
    public static String RetrievingTableDetails_Msg          = "s165";
    // The SCHEMA table column text
    public static String SCHEMA_Text     = "s166";
     // The "Only one table allowed when performing any insert, update or delete action."
    //message in the Table Select Dialog
    public static String OnlyOneTable_Msg         = "s167";
    // The "Select Table:" label in the Table Select dialog
    public static String SelectTable_Label                             = "s168";
     // The "Select Tables:" label in the Table Select dialog
    public static String SelectTables_Label                       = "s169";
    //"JoinPanel_Title"
    public static String JoinPanel_Title          = "s170";
    // The "Alias" button label
    public static String Alias_Button                  = "s171";
    // The "Join" button label
    public static String Join_Button                  = "s172";
    // The "Unjoin" button label
     public static String Unjoin_Button                  = "s173";
     // The "Options" button label
    public static String Options_Button                  = "s174";
    // The "Field %1: %2, %3(%4)" label
    public static String Field_nn_Label                = "s175";
    // The "'%1' and '%2' joined." message in the status bar
    public static String Joined_Msg                  = "s176";
    // The "'%1' and '%2' unjoined." message in the status bar
    public static String Unjoined_Msg               = "s177";
    // The "%1 / %2 join selected." message in the status bar
    public static String SelectedJoin_Msg              = "s178";
    // The "All outer joins between '%1' &amp; '%2' tables set to '%3'."message in the status bar
    public static String ChangedOuterJoins_Msg      = "s179";
    // The "Cannot join 2 fields from same database table."  message in the status bar
    public static String CannotJoinTwoFields_Msg      = "s180";
    // The "Cannot join 2 fields of different data types ('%1' and '%2')."
    public static String CannotJoinDifferentFieldTypes_Msg     = "s181";
     // The "Click 'Join' button to create a join." message in the status bar
    public static String ClickJoin_Msg                                = "s182";
    // "none" - join type
    public static String none_Text                     = "s183";
    // "innerjoin" - join type
    public static String innerjoin_Text              = "s184";
    //  "leftouterjoin" - join type
    public static String leftouterjoin_Text               = "s185";
    //  "rightouterjoin" - join type
    public static String rightouterjoin_Text          = "s186";
    //LeftOuterJoin_Text
    public static String LeftOuterJoin_Text          = "s187";
    //RightOuterJoin_Text
    public static String RightOuterJoin_Text          = "s188";
    //InnerJoin_Text
    public static String InnerJoin_Text          = "s189";
    //FullOuterJoin_Text
    public static String FullOuterJoin_Text          = "s190";
    //InnerJoinDesc_Text
   public static String InnerJoinDesc_Text          = "s191";
    //OuterJoinDesc_Text
    public static String OuterJoinDesc_Text          = "s192";
    // JoinOptionsDialog_Title
    public static String JoinOptionsDialog_Title          = "s193";
    //One_Label
    public static String One_Label          = "s194";
    //Two_Label
     public static String Two_Label          = "s195";
    //Three_Label
    public static String Three_Label          = "s196";
     // ChooseTypeOfJoin_Label
    public static String ChooseTypeOfJoin_Label          = "s197";
     // ConnectToADatabase_Text
    public static String ConnectToADatabase_Text          = "s198";
    //Server_Label
    public static String Server_Label          = "s199";
    //Login_Label
    public static String Login_Label          = "s200";
    //Password_Label
    public static String Password_Label          = "s201";
    //Driver_Label
    public static String Driver_Label          = "s202";
    //OtherDriver_Label
    public static String OtherDriver_Label          = "s203";
   //Other_Text
     public static String Other_Text          = "s204";
    //Connect_Button
    public static String Connect_Button          = "s205";
    // Disconnect_Button
    public static String Disconnect_Button          = "s206";
    // ConnectingTo_Msg
    public static String ConnectingTo_Msg          = "s207";
    // RetrievingDatabaseDetails_Msg
    public static String RetrievingDatabaseDetails_Msg          = "s208";
    // NoTables_Msg
    public static String NoTables_Msg          = "s209";
    // NoColumns_Msg
    public static String NoColumns_Msg          = "s210";
    // ConnectionSuccessful_Msg
   public static String ConnectionSuccessful_Msg          = "s211";
    // RetrievingSchemaDetails_Msg
    public static String RetrievingSchemaDetails_Msg          = "s212";
    // RetrievingSchemas_Msg
   public static String RetrievingSchemas_Msg          = "s213";
    // EnterInfo_Msg
    public static String EnterInfo_Msg          = "s214";
    // SchemaDialog_Title
   public static String SchemaDialog_Title          = "s215";
    // EnterSchema_Label
    public static String EnterSchema_Label          = "s216";
    // TableNamePatternDialog_Title
    public static String TableNamePatternDialog_Title          = "s217";
    // EnterTableNamePattern_Label
     public static String EnterTableNamePattern_Label   = "s218";
    // NoteTableNamePattern_Label
     public static String NoteTableNamePattern_Label    = "s219";
    // TableType_Label
   public static String TableType_Label               = "s220";
    // DataTypeMappingPanel_Title
    public static String DataTypeMappingPanel_Title   = "s221";
    // DataTypeMappingPanel_Label
    public static String DataTypeMappingPanel_Label   = "s222";
    // CurrentDataType_Text
    public static String CurrentDataType_Text         = "s223";
    // NewDataType_Text
    public static String NewDataType_Text     = "s224";
    // Text for the Welcome panel within the Wizard
  public static String Welcome_Text           = "s225";
    // Text for the Logon panel within the Wizard
    public static String Logon_Text             = "s226";
    // Text for the Finish panel within the Wizard
    public static String Finish_Text            = "s227";
     // Text for the Join panel within the Wizard
    public static String Join_Text              = "s228";
    // Text for the Fields panel within the Wizard
  public static String Fields_Text            = "s229";
    // Text for the Sort panel within the Wizard
    public static String Sort_Text              = "s230";
  // Text for the Tables panel within the Wizard
    public static String Tables_Text            = "s231";
    // Text for the Condition panel within the Wizard
  public static String Condition_Text         = "s232";
  // Text for the Mapping panel within the Wizard
  public static String Mapping_Text            = "s233";
  // The titlebar of the File Chooser when saving the SQL statement
    public static String SaveStatement_Title = "s234";
    // Welcome_Msg
    public static String Welcome_Msg            = "s235";
    // Finish_Msg
    public static String Finish_Msg             = "s236";
    // FinishNoConnection_Msg
    public static String FinishNoConnection_Msg            = "s237";
    //FinishNoTables_Msg
    public static String FinishNoTables_Msg            = "s238";
    //FinishInvalidSQL_Msg
    public static String FinishInvalidSQL_Msg        = "s239";
    //  LoadingHelp_Msg
    public static String LoadingHelp_Msg            = "s240";
    //  ApplicationNoHelp_Msg
    public static String ApplicationNoHelp_Msg            = "s241";
    // ClosingConnection_Msg
    public static String ClosingConnection_Msg   = "s242";
    //  UseFieldsTab_Msg
    public static String UseFieldsTab_Msg   = "s243";
    //  SelectOneTable_Msg
    public static String SelectOneTable_Msg   = "s244";
     // AlreadyConnected_Msg
    public static String AlreadyConnected_Msg   = "s245";
    //  Disconnect_Msg
   public static String Disconnect_Msg   = "s246";
    // OneMomentPlease_Msg
   public static String OneMomentPlease_Msg   = "s247";
    // Close_Button
    public static String Close_Button    = "s248";
     //Title of the Save Results JFileChooser
    public static String SaveResults_Title  = "s249";
    // Refresh_Button
    public static String Refresh_Button   = "s250";
    // DatabaseURL_Label
    public static String DatabaseURL_Label  = "s251";
    // URL_Text
    public static String URL_Text  = "s252";
    // host_Text
    public static String host_Text  = "s253";
    // port_Text
    public static String port_Text  = "s254";
    // database_Text
    public static String database_Text  = "s255";
    // leftBracket_Char
    public static String leftBracket_Char  = "s256";
   // rightBracket_Char
    public static String rightBracket_Char  = "s257";
    // ShowAllSchemas_Button
    public static String ShowAllSchemas_Button               = "s258";
    //SpecifyVariableValues_Title
    public static String SpecifyVariableValues_Title                  = "s259";
    // SpecifyVariableValues_Label
     public static String SpecifyVariableValues_Label                  = "s260";
     //SchemasPanel_Title
   public static String SchemasPanel_Title             = "s261";
    // SchemasAvailable_Label
    public static String SchemasAvailable_Label             = "s262";
    // SchemasSelected_Label
    public static String SchemasSelected_Label              = "s263";
    // Name_Text
    public static String Name_Text                  = "s264";
    //  Variable_Text
    public static String Variable_Text                  = "s265";
    // Parameter_Text
     public static String Parameter_Text                  = "s266";
     //  Disable_JIT
    public static String Disable_JIT                  = "s267";
     // Clear_CLASSPATH
    public static String Clear_CLASSPATH                  = "s268";
    /**
     * Compound condition phrases that pair a verb key ("is", "are", "contain", "start", "end")
     * with an operator phrase. Their keys continue the same numbering, from s269 through s330, and
     * must not collide with s2 through s268.
     */
    public static String is_exactlyEqualTo_Text            = "s269";
    public static String is_notEqualTo_Text                = "s270";
    public static String is_after_Text                     = "s271";
    public static String is_afterEqualTo_Text             = "s272";
    public static String is_before_Text                    = "s273";
    public static String is_beforeEqualTo_Text            = "s274";
    public static String is_between_Text                   = "s275";
    public static String contain_theCharacters_Text       = "s276";
    public static String start_withTheCharacters_Text   = "s277";
    public static String end_withTheCharacters_Text      = "s278";
    public static String is_blank_Text                       = "s279";
    public static String is_notBlank_Text                  = "s280";
    public static String is_greaterThan_Text              = "s281";
     public static String is_greaterEqualTo_Text         = "s282";
    public static String is_lessThan_Text                 = "s283";
    public static String is_lessEqualTo_Text              = "s284";
   public static String is_onDates_Text                  = "s285";
   public static String is_notOnDate_Text                  = "s286";
    public static String is_afterDates_Text                = "s287";
    public static String is_onAfterDates_Text             = "s288";
    public static String is_beforeDates_Text               = "s289";
    public static String is_onBeforeDates_Text         = "s290";
    public static String is_equalMonth_Text                 = "s291";
    public static String is_equalDay_Text                = "s292";
    public static String is_equalYear_Text                 = "s293";
    public static String is_atTimes_Text                 = "s294";
    public static String is_notAtTime_Text               = "s295";
    public static String is_atLaterTime_Text           = "s296";
    public static String is_atSameLaterTime_Text      = "s297";
    public static String is_atEarlierTime_Text          = "s298";
   public static String is_atSameEarlierTime_Text     = "s299";
    /**
     * The "are_" set covers the plural form of each condition. Its Turkish text is mostly
     * identical to the matching "is_" entry.
     */
    public static String are_exactlyEqualTo_Text            = "s300";
    public static String are_notEqualTo_Text             = "s301";
    public static String are_after_Text                  = "s302";
    public static String are_afterEqualTo_Text          = "s303";
    public static String are_before_Text               = "s304";
    public static String are_beforeEqualTo_Text        = "s305";
    public static String are_between_Text               = "s306";
    public static String are_blank_Text                = "s307";
    public static String are_notBlank_Text              = "s308";
    public static String are_greaterThan_Text            = "s309";
     public static String are_greaterEqualTo_Text               = "s310";
    public static String are_lessThan_Text              = "s311";
    public static String are_lessEqualTo_Text              = "s312";
     public static String are_onDates_Text               = "s313";
     public static String are_notOnDate_Text               = "s314";
    public static String are_afterDates_Text             = "s315";
    public static String are_onAfterDates_Text           = "s316";
    public static String are_beforeDates_Text            = "s317";
    public static String are_onBeforeDates_Text       = "s318";
    public static String are_equalMonth_Text          = "s319";
    public static String are_equalDay_Text         = "s320";
     public static String are_equalYear_Text               = "s321";
    public static String are_atTimes_Text                   = "s322";
    public static String are_notAtTime_Text               = "s323";
    public static String are_atLaterTime_Text         = "s324";
    public static String are_atSameLaterTime_Text    = "s325";
    public static String are_atEarlierTime_Text       = "s326";
    public static String are_atSameEarlierTime_Text      = "s327";
    /**
     * These plural "contains/starts/ends" keys are separate from the singular
     * "contain_/start_/end_" keys at s276 to s278, even though both map to the same Turkish text.
     */
    public static String contains_theCharacters_Text            = "s328";
    public static String starts_withTheCharacters_Text            = "s329";
    public static String ends_withTheCharacters_Text            = "s330";

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
     * lookup can run inside the conditional expression in getText. The message of the original
     * exception is kept.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


/**
 * ListResourceBundle calls this to get the key/value pairs. The table is built only on the first
 * call, and the same array object is returned every time after that. Values that hold {n} with
 * doubled quotes, such as "''{0}''", are written for java.text.MessageFormat: when formatted, each
 * pair of quotes becomes one literal quote around the argument. Entries with no placeholders, such
 * as "Başlamak için 'Şimdi bul'...", keep their single quotes only if shown without formatting.
 */
public Object[][] getContents()
    {
    // Nothing guards this check, so two first calls at the same moment may each build a table.
    // Both tables are equal.
    if (contents == null)
    {
	    // The JDBCDRIVERS value is a list of "description=driver class" entries, each ended by
	    // ';'. For example, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" gives
	    // one entry whose description is "AS/400 Toolbox for Java" and whose class is
	    // com.ibm.as400.access.AS400JDBCDriver. The "is" and "are" entries map to a single space,
	    // so phrases built around them keep their word spacing. Multi-line messages such as
	    // Welcome_Msg rely on "\n \n" pairs and trailing newlines for their layout in the wizard
	    // panels.
	    contents = new Object[][] {
	// LOCALIZE THIS - BEGIN LIST OF STRINGS

	//The key/value pair consists of a List of JDBC driver class names for various
  //databases separated by ';'

    {JDBCDRIVERS,   "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},
	  //The text for sort ascending
    {sortAZ_Text,      "(a->z)"},
    //The text for sort descending
    {sortZA_Text,     "(z->a)"},
    //The title for the SQLAssist product - used on popups and window titlebars
    {Product_Title,     "SQL Assist"},
    //The text for the Exception popup's Titlebar
    {Exception_Title,   "{0} Kural Dışı Durumu"},
    //Title for the panel which lists the selected database table column names (fields)
    {SelectedDatabaseTables_Label,   "Seçilen çizelgeler:"},
    //The text for the Fields: label
    {Fields_Label,   "Kolon:"},
    //The text for the Description: label
    {Description_Label,      "Tanım:"},
    //The text for the Information: label when an Exception is raised
    {Exception_Label,   "Şu kural dışı durum oluştu:"},
    //The value is a String containing the & char
    {Ampersand_Char,    "&"},
    //The value is a String containing the + char ("plus")
    {Required_Char,     "+"},
    //The value is a String containing the = char ("equals")
    {Equals_Char,     "="},
    //The value is a String containing the ... characters (ellipses)
    {Periods_Char,     "..."},
    //Title for the "Add" button
    {Add_Button,      "Ekle >>"},
    //Title for the "Remove" button
    {Remove_Button,      "<< Kaldır"},
   //Title for the "Help" button
    {Help_Button,      "Yardım"},
    //Title for the "ViewSchema" button
    {ViewSchema_Button,      "Şemaları göster..."},
    //The text for the "Filter tables" button
    {FilterTables_Button,  "Çizelgelere süzgeç uygula..."},
    //Title for the "Back" button
    {Back_Button,       "< Geri"},
    //Title for the "Next" button
    {Next_Button,       "İleri >"},
    //Title for the "Save SQL" button
    {SaveSQL_Button,       "SQL deyimini sakla..."},
    //Title for the "Save Results" button
    {SaveResults_Button,       "Sonuçları sakla..."},
   //Title for the "Copy to Clipboard" button
    {CopyToClipboard_Button,       "Panoya kopyala"},
    //Title for the "Undo" button
    {Undo_Button,       "Geri al"},
    //Title for the "Finish" button
    {Finish_Button,       "Son"},
    //Title for the "OK" button
    {OK_Button,        "Tamam"},
    //Title for the "Cancel" button
    {Cancel_Button,       "İptal"},
   //Title for the "Use Defaults" button
    {UseDefaults_Button,      "Varsayılanları kullan"},
   //Title for the "Up" button
    {Up_Button,       "Yukarı taşı"},
    //Title for the "Down" button
    {Down_Button,      "Aşağı taşı"},
  	//Title for the "RunSQL" button
    {RunSQL_Button,      "SQL deyimini çalıştır..."},
  	//Title for the "SelectAll" button
    {SelectAll_Button, "Tümünü seç"},
    //Title for the "UnselectAll" button
    {UnselectAll_Button,  "Seçimleri kaldır"},
   //Title for the "In table %1" column header
    {InTable_Text,      "''{0}'' çizelgesinde,"},
	  // Title for the Set column label
    {Set_Text,      "KÜME"},
   // Title for the Field column label
    {Field_Text,      "Kolon"},
	  //Title for the Type column label
    {Type_Text,   "Tip"},
    //Title for the Value column label
    {Value_Text,   "Değer"},
     //Title for the data type
    {Character_Text,  "Karakter"},
    //Title for the data type
    {Binary_Text,  "İkili"},
   //Title for the data type
    {Decimal_Text,   "Ondalık"},
    //Title for the data type
    {Integer_Text,  "Tamsayı"},

    //The text describing the Find Fewer condition type
    {FindFewer_Text,   "Daha az satır bul (VE)"},
    //The text describing the Find More condition type
    {FindMore_Text,     "Daha çok satır bul (YA DA)"},
    //The text describing the "AND" condition type
    {AND_Text,   "VE"},
    //The text describing the "OR" condition type
    {OR_Text,   "YA DA"},
    // The "operator" label
    {Operator_Label,     "İşleç:"},
    // The "Values" label
    {Values_Label,    "Değerler:"},
    // The "Lookup..." button label
    {Lookup_Button,     "Bul..."},
    // The "Clear" button label
    {Clear_Button,     "Temizle"},
   // The "Find another on another column" button label
    {FindAnother_Button,     "Başka kolonda bul"},
    // The "Delete condition" button label
    {DeleteCondition_Button,     "Koşulu sil"},
    // The Condition # label
    {Condition_nn_Text,      "Koşul {0}"},
     // The First part of the Condition label
    {Condition1_Label,  "Bir kolon ve bir işleç seçin ve bulmak istediğiniz değerleri girin. "},
    // The Second part of the Condition label
    {Condition2_Label,   "Daha çok ya da daha az satır seçin. Sonra, kolon, işleç ve değer seçin. "},
	// The "Update all rows" label
    {updateAllRows_Text,   "kolondaki değer şu olan tüm satırları güncelle:"},
	// The "Delete all rows" label
    {deleteAllRows_Text,  "kolondaki değer şu olan tüm satırları sil:"},
	// The "Find all rows" label
    {findAllRows_Text,  "bu kolondaki tüm satırları bul:"},
     // The "Condition: " label
   {that_Text,  "koşul:"},
    // The "OR" label
    {or_Text,  "ya da"},
  //The "AND" label
    {and_Text,  "ve"},
   // The "are" label
    {are_Text,  " "},
   // The "is" label
     {is_Text,  " "},
      // The "contains the" label
    {contain_Text,  "bunu içeren"},
     // The "starts with the" label
    {start_Text,  "bununla başlayan"},
      // The "ends with the" label
    {end_Text,  "bununla biten"},
     // The "exactly equal to" label
    {exactlyEqualTo_Text,  "buna tam olarak eşit"},
     // The "not equal to" label
    {notEqualTo_Text,  "buna eşit değil"},
     // The "after" label
    {after_Text,  "bundan sonra"},
     // The "after or equal to" label
    {afterEqualTo_Text,  "bundan sonra ya da eşit"},
    // The "before" label
    {before_Text,  "bundan önce"},
     // The "before or equal to" label
    {beforeEqualTo_Text,  "bundan önce ya da eşit"},
     // The "between" label
    {between_Text,  "bunların arasında"},
      // The "the character(s)" label
    {theCharacters_Text,  "karakter(ler)"},
     // The "with the character(s)" label
    {withTheCharacters_Text,  "karakter(ler)"},
     // The "blank" label
    {blank_Text,  "boş"},
     // The "not blank" label
    {notBlank_Text,  "boş değil"},
     // The "greater than" label
    {greaterThan_Text,  "bundan büyük (>)"},
     // The "greater than or equal to" label
    {greaterEqualTo_Text,  "bundan büyük ya da eşit (>=)"},
    // The "less than" label
    {lessThan_Text,  "bundan küçük (<)"},
     // The "less than or equal to" label
    {lessEqualTo_Text,  "bundan küçük ya da eşit (<=)"},
 	// The "on the date(s)" label
    {onDates_Text,  "bu tarihte"},
	// The "not on the date " label
    {notOnDate_Text,  "bu tarihte değil"},
 	// The "after the date(s)" label
    {afterDates_Text,  "bu tarihten sonra"},
 	// The "on or after the date(s)" label
    {onAfterDates_Text,  "bu tarihte ya da sonra:"},
 	// The "before the date(s)" label
    {beforeDates_Text,  "bu tarihten önce"},
 	// The "on or before the date(s)" label
    {onBeforeDates_Text,  "bu tarihte ya da önce"},
     // The "the month" label
  {equalMonth_Text,  "bu aya eşit"},
     // The "the day" label
    {equalDay_Text,  "bu güne eşit"},
     // The "the year" label
    {equalYear_Text,  "bu yıla eşit"},
     // The "on the time(s)" label
    {atTimes_Text,  "bu saatte"},
     // The "not on the time" label
    {notAtTime_Text,  "bu saatte değil"},
     // The "on a later time" label
    {atLaterTime_Text,  "bu saatten sonra"},
     // The "on the same or later time" label
    {atSameLaterTime_Text,  "bununla aynı ya da sonraki bir saatte"},
     // The "on an earlier time" label
    {atEarlierTime_Text,  "bundan önceki bir saatte"},
      // The "on the same or earlier time" label
    {atSameEarlierTime_Text,  "bununla aynı ya da önceki bir saatte"},

	// The "<Column> Values for '%1'" dialog
    {ValueLookup_Title,  "''{0}'' için Değer Arama"},
	// The "Use Value" button
    {UseValue_Button,  "Değeri kullan"},
     // The "Use Values" button
    {UseValues_Button,  "Değerleri kullan"},
     // The "Find Now" button
   {FindNow_Button,  "Şimdi bul"},
      // The "All" button
    {All_Text,  "Tümü"},
     // The "Case Sensitive" button
    {CaseSensitive_Text,  "Büyük ve küçük harf gözet"},
    // The "Search For" field label
    {SearchFor_Label,  "Aranacak:"},
    // The "Maximum Hits" field label
    {MaximumHits_Label,  "Bulma sayısı üst sınırı:"},
    // The "Available Values" field label
   {AvailableValues_Label,  "Kullanılabilir değerler:"},
    // The "Click 'Find Now' button to begin." message in the status bar
    {ClickFindNow_Msg,  "Başlamak için 'Şimdi bul' düğmesini tıklatın."},
     // The message issued if the max data values have been selected
    {MaxValuesSelected_Msg,  "Seçilen değer sayısı üst sınırı aşıldı. Yalnızca seçilen ilk {0} değer kullanılacak. "},
    // The "Click 'Use Value' button to add this value to the condition." message in the field lookup popup
    {ClickUseValue_Msg,  "Bu değeri koşula eklemek için 'Değeri kullan' düğmesini tıklatın. "},
	// The "Click 'Use Values' button to add these values to the condition." message in the field lookup popup
    {ClickUseValues_Msg,  "Bu değerleri koşula eklemek için 'Değerleri kullan' düğmesini tıklatın. "},
    // The "Search For %1 (for field %2)" msg in the status bar
    {SearchFor_Msg,  "Ara: ''{0}'' (''{1}'' için)"},
	 // The "Searching...please wait..." message in the status bar
     {Searching_Msg,  "Aranıyor...lütfen bekleyin..."},
    // The "no values found that contain the specified text." message in the status bar
    {NoFieldsFound_Msg,  "Belirtilen metni içeren değer bulunamadı."},
	// The "The search limit was reached. The first %1 values are displayed" message in the status bar
    {MaxLimitReached_Msg,  "Arama üst sınırına ulaşıldı. İlk {0} değer görüntülendi. "},
	  // The "Searching Complete. %1 values found." message in the status bar
    {SearchComplete_Msg,  "Arama tamamlandı. {0} değer bulundu."},
	  //The "Parameter" button label
    {Parameter_Button,  "Değiştirge..."},
    //The "Variable" button label
    {Variable_Button,   "Değişken..."},
     // The "Reset" button label
    {Reset_Button,   "İlk Durumuna Getir"},
	 // The "Variable" field text of Condition panel
    {variable_Text,  "değişken"},
	  // The "parameter" field text of Condition panel
    {parameter_Text,  "değiştirge"},
    // The Titlebar of the new variable or parameter popup
    {VariableNew_Title, "Yeni bir {0} yarat"},
    // The Titlebar of the existing variable or parameter popup
    {VariableExisting_Title, "Varolan {0} öğesini değiştir"},
    // The "Enter variable name below:" label in the variable popup
    {Variable_Label,  "Aşağıya {0} adını girin:"},
    //The text for the Fields Panel
    {FieldsPanel_Title, "Eklemek istediğiniz kolonları seçin. "},
   //The text for the Fields to add in the copy fields dialog
    {FieldsPlaceView_Label,  "Eklenecek kolonlar:"},
    //The text for the Sort panel
    {SortPanel_Title,  "Döndürülecek satır ve kolonların sıralanma düzenini seçin."},
    //The text for the sort order label
    {SortOrder_Label,  "Sıralama düzeni:"},
     //The text for the ascending order label
    {Ascending_Text,  "Yükselen"},
    //The text for the descending order
    {Descending_Text,  "Alçalan"},
     //The text for the fields to sort on
    {FieldsToSortOn_Label,  "Sıralamada kullanılacak kolonlar:"},
    //The text for the insert panel
    {InsertPanel_Title,  "Eklenecek yeni satıra ilişkin değerleri girin."},
    //The text for the update panel
   {UpdatePanel_Title,  "Güncellenecek satırlara ilişkin değerleri girin."},
    //The text for the insert fields
    {InsertFields_Label,  "Eklenebilecek kolonlar ({0}, gerekli bir kolonu gösterir):"},
    //The text for the update fields
    {UpdateFields_Label,  "Güncellenebilecek kolonlar ({0}, gerekli bir kolonu gösterir):"},
    //The text for the insert type
    {InsertType_Text,  "satır ekle"},
   //The text for the update type
    {UpdateType_Text,  "satır güncelle"},
   //Error message to display if the key pressed was not valid in the field type
    {InvalidKeyInField_Msg,  "Kolon tipi ''{0}'' için geçersiz bir tuşa basıldı; tuş yoksayıldı."},
     //Error message to display if the length entered was more than allowed in the field
    {InvalidLengthForField_Msg,  "''{0}'' giriş kolonu {1} karakterle sınırlı; tuş yoksayıldı."},
    //The text for the Edit SQL Panel
    {SQLPanelEdit_Title,   "SQL deyimini düzenle (isteğe bağlı)"},
    //The text for the View SQL Panel
    {SQLPanel_Title,   "SQL deyimini görüntüle"},
    //The label for the SQL Statement
    {SQLStatement_Label,   "SQL deyimi:"},
   //Title for the SQL button
    {SQL_Text,  "SQL"},
     //Error message to display if you attempt to run an invalid SQL statement
    {InvalidSQL_Msg,   "Geçersiz SQL deyimi"},
     //Status bar text for SQL running
    {RunningQuery_Msg,   "SQL çalışıyor...Lütfen bekleyin..."},
    //Status bar text SQL Completed successfully
    {QueryResults_Text,   "SQL Sonuçları:"},
    //Status bar text SQL Completed successfully
    {QuerySuccessful_Text,   "SQL başarıyla yürütüldü. Sonuçlar işleniyor. Lütfen bekleyin..."},
   //Status bar text SQL Failed
    {QueryFailed_Text,   "SQL başarıyla yürütülemedi"},
	  // Text for the dialog Title
    {Warning_Title,   "Uyarı: SQL Deyimi Değiştiriliyor"},
	  // Text for the dialog Label
    {Warning_Label,   "Uyarı:"},
     // Text for the Warning message in the dialog
    {Warning_Msg,   "Oluşturulan SQL deyimini el ile değiştirirseniz, diğer defter etiketlerinde yaptığınız tüm değişiklikler deyimde yaptığınız değişikliklerin üzerine yazılır. SQL deyimini değiştirmeyi bitirdiğinizde, değiştirdiğiniz SQL deyiminin saklandığından emin olmak için çıkın. "},
    // Text for the Result Set dialog
    {ResultSetDialog_Title,   "SQL Yürütme Sonuçları Kümesi"},
	  // Message to display after SQL UPDATE was successful
    {nnRowsUpdated_Msg,  "{0} satır güncellendi"},
    //Message to disply after SQL INSERT was successful
    {nnRowsInserted_Msg,   "{0} satır eklendi"},
     // Message to display after SQL DELETE was successful
   {nnRowsDeleted_Msg,  "{0} satır silindi"},
     // Text for the Choose Table type dialog
   {TablesPanelType_Title, "SQL deyimi tipi ve çizelge seçin"},
    // Text for the choose tables dialog
    {TablesPanel_Title, "Çizelge seçin"},
   // Text for the Select type
    {Select_Text, "Seç"},
   // Text for the Select Unique type
    {SelectUnique_Text, "Benzersizleri Seç"},
  // Text for the Insert type
    {Insert_Text, "Araya Ekle"},
   // Text for the Update type
    {Update_Text, "Güncelle"},
     // Text label for the Statement types
   {StatementType_Label, "Deyim tipi:"},
   //Text for the Delete type
   {Delete_Text, "Sil"},
     //Text for the Table Name
   {TableName_Text, "Çizelge adı"},
  //Text for the Table Remarks
   {Remarks_Text, "Tanım"},
     // Message to display when retrieving table details
    {RetrievingTableDetails_Msg, "''{0}'' çizelgesine ilişkin ayrıntılar alınıyor...Lütfen bekleyin..."},
 // Text for the SCHEMA table column
   {SCHEMA_Text, "ŞEMA"},
   //The text which is displayed as popup message if the
   // user tries to select more than one table to insert,
   // update or delete to
   {OnlyOneTable_Msg, "Çizelge seçimleri değiştirildi. Araya ekleme, güncelleme ya da silme deyimi için tek bir çizelge seçilebilir."},
    //The text label displayed when the Table Select Dialog is in single select mode
   {SelectTable_Label,   "Çizelge seçin:"},
     //The text label displayed when the Table Select Dialog is in multiple select mode
   {SelectTables_Label,   "Çizelge seçin:"},
    //The text for the Join Panel
    {JoinPanel_Title, "Birleştirilecek çizelgelerin nasıl ilişkilendirileceğini göster"},
	// The "Alias" button label
    {Alias_Button, "Diğerad"},
	 // The "Join" button label
   {Join_Button, "Birleştir"},
	// The "Unjoin" button label
     {Unjoin_Button, "Ayır"},
       // The "Options" button label
    {Options_Button, "Seçenekler..."},
	 //Text for the Edit Join panel
    {Field_nn_Label, "Kolon {0}: {1}, {2}({3})"},
	// The "'%1' and '%2' joined." message in the status bar
	{Joined_Msg, "''{0}'' ve ''{1}'' birleştirildi."},
   	// The "'%1' and '%2' unjoined." message in the status bar
    {Unjoined_Msg, "''{0}'' ve ''{1}'' ayrıldı."},
   	// The "%1 / %2 join selected." message in the status bar
    {SelectedJoin_Msg, "{0} / {1} birleştirme seçildi."},
  	// The "All outer joins between '%1' tables set to '%2'." message in the status bar
    {ChangedOuterJoins_Msg, "''{0}'' ve ''{1}'' çizelgeleri arasındaki tüm dış birleştirmeler ''{2}'' tipine ayarlandı."},
    // The "Cannot join 2 fields from same database table." message in the status bar
    {CannotJoinTwoFields_Msg, "Bir kolon, aynı veritabanındaki iki kolonla birleştirilemez. "},
    // The "Cannot join 2 fields of different data types ('%1' and '%2')." message in the status bar
    {CannotJoinDifferentFieldTypes_Msg, "Veri tipleri farklı iki kolon birleştirilemez: ''{0}'' ve ''{1}''."},
      // The "Click 'Join' button to create a join." message in the status bar
    {ClickJoin_Msg, "Birleştirme yaratmak için 'Birleştir' düğmesini tıklatın."},

    // The "none" table join type
    {none_Text, "<yok>"},
    // The "innerjoin" table join type
    {innerjoin_Text, "İç Birleştirme: ''{0}'' ve ''{1}'' çizelgelerindeki, birleştirilen kolonların eşit olduğu satırlar içerilir."},
	// The "leftouterjoin" table join type
    {leftouterjoin_Text, "Sol Dış Birleştirme: ''{0}'' çizelgesindeki tüm kayıtlar ve ''{1}'' çizelgesindeki, birleştirilen kolonların eşit olduğu kayıtlar içerilir."},
	// The "rightouterjoin" table join type
    {rightouterjoin_Text, "Sağ Dış Birleştirme: ''{0}'' çizelgesindeki tüm kayıtlar ve ''{1}'' çizelgesindeki, birleştirilen kolonların eşit olduğu kayıtlar içerilir."},
    {LeftOuterJoin_Text, "Sol Dış Birleştirme"},
    {RightOuterJoin_Text, "Sağ Dış Birleştirme"},
    {InnerJoin_Text, "İç Birleştirme"},
    {FullOuterJoin_Text, "Tam Dış Birleştirme"},
    {InnerJoinDesc_Text, "İç Birleştirme: Her iki çizelgedeki, birleştirilen alanların eşit olduğu satırlar içerilir."},
	// The "{0}: All rows in table '%1' and matching rows in table '%2'..." description of join type
    {OuterJoinDesc_Text, "{0}: ''{1}'' çizelgesindeki TÜM satırlar ve ''{2}'' çizelgesindeki, birleştirilen kolonların eşit olduğu satırlar içerilir."},
    //The text for the choose Join Options dialog
    {JoinOptionsDialog_Title, "Birleştirme Özellikleri"},
	 // The "One:" label in the JoinOptions dialog
    {One_Label, "1:"},
    // The "Two:" label in the JoinOptions dialog
    {Two_Label, "2:"},
    // The "Three:" label in the JoinOptions dialog
    {Three_Label, "3:"},
     // The "Choose type of join for..." label in the JoinOptions dialog
    {ChooseTypeOfJoin_Label, "''{0}'' - ''{1}'' için birleştirme tipi seçin:"},
                   // Text for the Logon panel within the Wizard
    {ConnectToADatabase_Text, "Veritabanına bağlan"},
    // Text for the "Server:" label
  {Server_Label, "Veritabanı adı:"},
     // Text for the "Login:" label
    {Login_Label, "Kullanıcı kimliği:"},
     // Text for the "Password:" label
    {Password_Label, "Parola:"},
     // Text for the "Driver:" label
    {Driver_Label, "Sürücü tanımı:"},
    // Text for the "Other driver:" label
    {OtherDriver_Label, "Sınıf adı:"},
    // Text for the "Other" button label
    {Other_Text, "Diğer"},
    // Text for the "Connect" button label
    {Connect_Button, "Bağlan"},
    // Text for the "Disconnect" button label
    {Disconnect_Button, "Bağlantıyı Kes"},
    // Message when attempting to connect to a database
    {ConnectingTo_Msg, "''{0}'' bağlantısı kuruluyor...Lütfen bekleyin..."},
    // Message when retrieving the database details for a connection
    {RetrievingDatabaseDetails_Msg, "Veritabanı ayrıntıları alınıyor...Lütfen bekleyin..."},
   // Message display when there are no tables defined in the current database/Schema
    {NoTables_Msg, "''{0}'' veritabanı çizelge içermiyor. En az bir çizelge içeren bir veritabanı belirtin ve yeniden deneyin."},
    // Message displayed when a table has no columns
    {NoColumns_Msg, "''{0}'' çizelgesinde kolon yok. Çizelge seçimleri değiştirildi. Veritabanı bağlantının hala kurulu olduğunu doğrulayın ve yeniden deneyin."},
	// Message displayed when a connect is successfull
   {ConnectionSuccessful_Msg, "''{0}'' sunucusuna bağlantı başarılı oldu...Lütfen bekleyin..."},
   // Message when retrieving the database details for a specific schema
    {RetrievingSchemaDetails_Msg, "''{0}'' şemasına ilişkin ayrıntılar alınıyor...Lütfen bekleyin..."},
    // Message shown when retrieving the database schemas
    {RetrievingSchemas_Msg, "Şemalar alınıyor...Lütfen bekleyin..."},
    // Message displayed when they have not entered the correct input to perform the connect
  {EnterInfo_Msg, "Gereken bilgileri girin ve başlamak için 'Bağlan' düğmesini tıklatın."},
    // The Schema name entry popup
    // The titlebar of the dialog
   {SchemaDialog_Title, "Görüntülenecek Şemalar"},
     // The label of the dialog
   {EnterSchema_Label, "Görüntülenecek şemanın adını aşağıdaki alana girin:"},
    // The Table Name Pattern entry popup
    // The titlebar of the dialog
  {TableNamePatternDialog_Title, "Çizelge Adı Süzgeci"},
      // The label of the dialog
   {EnterTableNamePattern_Label, "Kullanılacak çizelge adı süzgecini aşağıdaki alana girin:"},
     // The message of the dialog
   {NoteTableNamePattern_Label, "Not: Yürürlükteki SQL deyimi kaybedilecek."},
    // The label for the choice box for the table type
   {TableType_Label, "Çizelge tipi"},

    // The Data Type mapping popup
    // The titlebar of the dialog
    {DataTypeMappingPanel_Title,  "SQL sonuçlarına ilişkin veri tipi eşlemini değiştirin (isteğe bağlı)"},
     // The label of the dialog
    {DataTypeMappingPanel_Label,  "Yeniden eşlenebilecek kolonlar ve veri tipleri:"},
    // Text for the "Current Data Type" column header
    {CurrentDataType_Text,  "Yürürlükteki veri tipi"},
     // Text for the "New Data Type" column header
    {NewDataType_Text,  "Yeni veri tipiyle eşle"},
    // Text for the Welcome panel within the Wizard
    {Welcome_Text, "Hoş Geldiniz"},
    // Text for the Logon panel within the Wizard
    {Logon_Text, "Oturum Aç"},
    // Text for the Finish panel within the Wizard
   {Finish_Text, "Bitir"},
   	 // Text for the Join panel within the Wizard
    {Join_Text, "Birleştir"},
     // Text for the Fields panel within the Wizard
   {Fields_Text, "Kolonlar"},
     // Text for the Sort panel within the Wizard
    {Sort_Text, "Sırala"},
    // Text for the Tables panel within the Wizard
   {Tables_Text, "Çizelgeler"},
     // Text for the Condition panel within the Wizard
    {Condition_Text, "Koşul"},
   // Text for the Mapping panel within the Wizard
    {Mapping_Text, "Eşlem"},

    {SaveStatement_Title, "Oluşturulan SQL Deyimini Sakla" },
  	// The following messages are used in the wizard panels
    // Message displayed when the user pass the welcome panel
    {Welcome_Msg, "Özel SQL deyimleri oluşturmanın en hızlı ve en kolay yolu olan {0} sihirbazına hoş geldiniz. \n \nBu sihirbaz, SQL deyimlerinizi oluşturmak için uygulamanız gereken her adımda size gösterir. \n \nBaşlamak için aşağıdaki İleri düğmesini tıklatın. \n \n \n \n \n"},
    // Message displayed when the user passes the Finished panel
    {Finish_Msg, "SQL deyiminizi başarıyla oluşturdunuz! \n \nSQL deyiminizi görüntülemek için 'SQL' etiketini kullanın. \n \n \n \n \n \n \n \n"},
    // Message displayed when the user tries to complete without connecting
    {FinishNoConnection_Msg, "SQL deyimi oluşturulmadı. \n \nHerhangi bir veritabanına bağlanmadınız. \n \nLütfen 'Oturum Aç' etiketine dönün ve bir veritabanına bağlanın. \n \n \n \n \n"},
    // Message displayed when the user tries to complete without selecting a table
    {FinishNoTables_Msg, "SQL deyimi oluşturulmadı. \n \nÇizelge seçmediniz. \n \nLütfen 'Çizelgeler' etiketine dönün ve bir çizelge seçin. \n \n \n \n \n"},
    // Message displayed when the user try to compelte with an invalid SQL statement
    {FinishInvalidSQL_Msg, "SQL deyimi geçersiz gibi görünüyor. \n \nÖnceki etiketlere dönmek için '< Geri' düğmesini tıklatın ve hatayı düzeltin. \n \n \n \n \n"},
    //  Message displayed when loading HELP
    {LoadingHelp_Msg, "Yardım dosyası ''{0}'' yükleniyor...Lütfen bekleyin..."},
     // Message displayed when the user presses the Help button
    {ApplicationNoHelp_Msg, "Uygulama olarak çalışırken yardım görüntüleyemez. Yardım için lütfen ''{0}'' dosyasına bakın."},
     // Message shown to the user, informing them that they are closing the current connection
   {ClosingConnection_Msg, "''{0}'' sunucusuyla bağlantı kesiliyor...Lütfen bekleyin..."},
    // Message shown to the user when they attempt to select table columns for a join
    {UseFieldsTab_Msg, "Kolonları seçmek ve sıralamada kullanılabilir kılmak için 'Kolonlar' etiketini kullanın."},
    // Message shown to the user when no table is selected
    {SelectOneTable_Msg, "Devam etmeden önce, 'Çizelgeler' etiketinden en az bir çizelge seçmeniz gerekir. "},
    // Message shown to the user when you attempt to connect to a database while one
   // is already connected
    {AlreadyConnected_Msg, "''{0}'' sunucusuna bağlısınız - bir kerede tek bir veritabanıyla bağlantı kurulabilir."},
     // Message shown to the user when the connect button is disabled while they are connected
    {Disconnect_Msg, "''{0}'' sunucusuyla bağlantıyı kesmek için ''Bağlantıyı Kes'' düğmesini tıklatın."},
    // Message shown to the user, informing them to please wait
    {OneMomentPlease_Msg, "Lütfen bekleyin..."},
    // The close button
    {Close_Button, "Kapat"},
    // Title of the Save Results JFileChooser
    {SaveResults_Title, "SQL Sonuçlarını Sakla"},
    // Label for the Refresh Button
    {Refresh_Button, "Yenile"},
   // Label for the Database URL
    {DatabaseURL_Label, "Veritabanı URL adresi:"},
     // Text  for the Database URL oprtions
   {URL_Text, "URL"},
   {host_Text, "anasistem"},
   {port_Text, "kapı"},
   {database_Text, "veritabanı"},
    // Text for the opening square bracket character
   {leftBracket_Char, "["},
    // Text for the closing square bracket character
    {rightBracket_Char, "]"},
    // Text for the Show All Schemas button label
  {ShowAllSchemas_Button, "Tümünü görüntüle"},
    // Title of the Specify Variable values popup
    {SpecifyVariableValues_Title, "{0} değerlerini belirtin"},
     // Label of the Specify Variable values popup
    {SpecifyVariableValues_Label, "Kullanılacak {0} değerlerini belirtin"},
    // Title of the Select Schemas panel
   {SchemasPanel_Title, "Görüntülemek istediğiniz şemaları seçin."},
     // Text label for the Schemas available list box
   {SchemasAvailable_Label, "Kullanılabilir şemalar:"},
   // Text label for the Schemas selected list box
    {SchemasSelected_Label, "Seçilen şemalar:"},
     // The column header for the Name field
    {Name_Text, "Ad"},
    // The column header for the Variable type
    {Variable_Text, "Değişken"},
     // The column header for the Parameter type
    {Parameter_Text, "Değiştirge"},
     // Text asking the user to disable the JIT compiler
    {Disable_JIT, "Lütfen JIT derleyicisini geçersiz kılın ve tarayıcıyı yeniden başlatın. "},
    // Text asking the user to set the CLASSPATH environment variable to NULL
    {Clear_CLASSPATH, "Lütfen CLASSPATH ortam değişkenini NULL olarak ayarlayın."},
    {is_exactlyEqualTo_Text,  "buna tam olarak eşit"},
    {is_notEqualTo_Text,  "buna eşit değil"},
    {is_after_Text,  "bundan sonra"},
    {is_afterEqualTo_Text,  "bundan sonra ya da eşit"},
    {is_before_Text,  "bundan önce"},
    {is_beforeEqualTo_Text,  "bundan önce ya da eşit"},
    {is_between_Text,  "bu aralıkta"},
    {contain_theCharacters_Text,  "bu karakter(ler)i içerir"},
    {start_withTheCharacters_Text,  "bu karakter(ler)le başlar"},
    {end_withTheCharacters_Text,  "bu karakter(ler)le biter"},
    {is_blank_Text,  "boş"},
    {is_notBlank_Text,  "boş değil"},
    {is_greaterThan_Text,  "bundan büyük (>)"},
    {is_greaterEqualTo_Text,  "bundan büyük ay da eşit (>=)"},
    {is_lessThan_Text,  "bundan küçük (<)"},
    {is_lessEqualTo_Text,  "bundan küçük ya da eşit (<=)"},
    {is_onDates_Text,  "bu tarihte"},
    {is_notOnDate_Text, "bu tarihte değil"},
    {is_afterDates_Text,  "bu tarihten sonra"},
    {is_onAfterDates_Text, "bu tarihte ya da sonra"},
    {is_beforeDates_Text,  "bu tarihten önce"},
    {is_onBeforeDates_Text,  "bu tarihte ya da önce"},
    {is_equalMonth_Text,  "bu aya eşit"},
    {is_equalDay_Text,  "bu güne eşit"},
    {is_equalYear_Text,  "bu yıla eşit"},
    {is_atTimes_Text,  "bu saatte"},
    {is_notAtTime_Text,  "bu saatte değil"},
    {is_atLaterTime_Text,  "bu saatten sonra"},
    {is_atSameLaterTime_Text,  "bununla aynı ya da sonraki bir saatte"},
    {is_atEarlierTime_Text,  "bu saatten önce"},
    {is_atSameEarlierTime_Text,  "bununla aynı ya da önceki bir saatte"},
    {are_exactlyEqualTo_Text, "buna tam olarak eşit"},
    {are_notEqualTo_Text,  "buna eşit değil"},
    {are_after_Text,  "bundan sonra"},
    {are_afterEqualTo_Text,  "bundan sonra ya da eşit"},
    {are_before_Text,   "bundan önce"},
    {are_beforeEqualTo_Text,  "bundan önce ya da eşit"},
    {are_between_Text,  "bu aralıkta"},
    {are_blank_Text, "boş"},
    {are_notBlank_Text,  "boş değil"},
    {are_greaterThan_Text,   "bundan büyük (>)"},
    {are_greaterEqualTo_Text, "bundan büyük ya da eşit (>=)"},
    {are_lessThan_Text,  "bundan küçük (<)"},
    {are_lessEqualTo_Text,  "bundan küçük ya da eşit (<=)"},
    {are_onDates_Text,  "bu tarihte"},
    {are_notOnDate_Text,  "bu tarihte değil"},
    {are_afterDates_Text,  "bu tarihten sonra"},
    {are_onAfterDates_Text,  "bu tarihte ya da sonra"},
    {are_beforeDates_Text,  "bu tarihten önce"},
    {are_onBeforeDates_Text,  "bu tarihte ya da önce"},
    {are_equalMonth_Text,  "bu aya eşit"},
    {are_equalDay_Text,  "bu güne eşit"},
    {are_equalYear_Text,  "bu yıla eşit"},
    {are_atTimes_Text,  "bu saatte"},
    {are_notAtTime_Text,  "bu saatte değil"},
    {are_atLaterTime_Text,  "bu saatten sonra"},
     {are_atSameLaterTime_Text, "bununla aynı ya da sonraki bir saatte"},
    {are_atEarlierTime_Text,  "bundan önceki bir saatte"},
    {are_atSameEarlierTime_Text,  "bununla aynı ya da önceki bir saatte"},
    {contains_theCharacters_Text,   "bu karakter(ler)i içerir"},
    {starts_withTheCharacters_Text,  "bu karakter(ler)le başlar"},
    {ends_withTheCharacters_Text, "bu karakter(ler)le biter"}
   	// LOCALIZE THIS - END LIST OF STRINGS
        };
    }
    // The caller receives the cached array itself, not a copy, so any change made to it shows up
    // in later calls.
    return contents;
    }
}
