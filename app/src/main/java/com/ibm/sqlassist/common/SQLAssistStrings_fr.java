/*
 * Supplies French display text for the SQL assistant's windows, buttons, condition phrases and
 * status messages as a ListResourceBundle. Each public static field holds a short lookup key, and
 * getContents pairs those same fields with French values in one lazily built table, shared
 * statically, that the ResourceBundle machinery reads when a lookup first reaches this class. The
 * static getText method is a separate path. It resolves a class through loadClass, loads that
 * class's bundle family once for the default locale, caches it in a static field, and answers key
 * lookups from it. It returns null when a key is missing or the bundle cannot be loaded. Values
 * with {0}-style placeholders are written in java.text.MessageFormat pattern syntax.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
* This class provides localized Strings for the supported locales. <br>
*/

public class SQLAssistStrings_fr extends ListResourceBundle
{

  /**
   * Keys are short codes rather than readable names, so the field name is the only link between a
   * caller and its text. The fields are neither final nor private, and getContents reads them when
   * it first builds its table. Reassigning one before that point changes the key under which its
   * French text is stored. The value paired with this key is one display name, an equals sign and
   * a driver class name, ended by a semicolon.
   */
  public static String JDBCDRIVERS = "s2";
  /**
   * The values for the two sort keys are plain ASCII text, (a->z) and (z->a). They contain no
   * placeholder or apostrophe, so they read the same whether shown directly or passed through
   * MessageFormat.
   */
  public static String sortAZ_Text = "s3";
  public static String sortZA_Text = "s4";
  public static String Product_Title = "s5";
  /**
   * Its value "Exception {0}" takes one argument. Formatted with the argument SQLException, it
   * gives "Exception SQLException".
   */
  public static String Exception_Title = "s6";
  public static String SelectedDatabaseTables_Label = "s7";
  public static String Fields_Label = "s8";
  public static String Description_Label = "s9";
  public static String Exception_Label = "s10";
  /**
   * The four _Char keys map to punctuation rather than words: "&", "+", "=" and "...". Unlike most
   * entries, their values are single symbols or a short run of dots.
   */
  public static String Ampersand_Char = "s11";
  public static String Required_Char = "s12";
  public static String Equals_Char = "s13";
  public static String Periods_Char = "s14";
  /**
   * The values for Add_Button and Remove_Button carry their own arrows, ">>" after the word and
   * "<<" before it. This keeps the direction of movement inside the translated text.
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
   * Its value "dans la table ''{0}''," doubles each apostrophe because a single quote opens a
   * quoted section in MessageFormat. Formatting it with EMPLOYEE yields: dans la table 'EMPLOYEE',
   */
  public static String InTable_Text = "s35";
  public static String Set_Text = "s36";
  public static String Field_Text = "s37";
  public static String Type_Text = "s38";
  public static String Value_Text = "s39";
  public static String Character_Text = "s40";
  public static String Binary_Text = "s41";
  public static String Decimal_Text = "s42";
  public static String Integer_Text = "s43";
  /**
   * The values of FindFewer_Text and FindMore_Text end with the connective in parentheses, (ET)
   * and (OU). AND_Text and OR_Text hold the bare words ET and OU.
   */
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
   * Condition_nn_Text numbers a condition. Its value "Condition {0}" formatted with 2 gives
   * "Condition 2".
   */
  public static String Condition_nn_Text = "s54";
  public static String Condition1_Label = "s55";
  public static String Condition2_Label = "s56";
  /**
   * The values of the three action keys end mid-sentence, with "dans la colonne" or "de la
   * colonne", and hold no placeholder. The column name is not part of the stored text.
   */
  public static String updateAllRows_Text = "s57";
  public static String deleteAllRows_Text = "s58";
  public static String findAllRows_Text = "s59";
  /**
   * The operator fragments from here through atSameEarlierTime_Text are phrases without a leading
   * verb; the is_ and are_ keys further down hold the combined forms. The French values mark
   * gender with an (e) suffix, as in "exactement égal(e) à", so a single string covers both
   * genders.
   */
  public static String that_Text = "s60";
  public static String or_Text = "s61";
  public static String and_Text = "s62";
  public static String are_Text = "s63";
  public static String is_Text = "s64";
  public static String contain_Text = "s65";
  public static String start_Text = "s66";
  public static String end_Text = "s67";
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
   * ValueLookup_Title takes one argument and quotes it with doubled apostrophes. Formatted with
   * NAME, it gives: Recherche de valeurs pour 'NAME'.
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
   * MaxValuesSelected_Msg takes the limit as {0}. Formatted with 10, it reads "Seules les 10
   * premières valeurs sélectionnées seront utilisées."
   */
  public static String MaxValuesSelected_Msg = "s108";
  public static String ClickUseValue_Msg = "s109";
  public static String ClickUseValues_Msg = "s110";
  /**
   * SearchFor_Msg takes two arguments, each wrapped in doubled apostrophes. Formatted with D% and
   * NAME, it gives: Recherche de 'D%' pour 'NAME'.
   */
  public static String SearchFor_Msg = "s111";
  public static String Searching_Msg = "s112";
  public static String NoFieldsFound_Msg = "s113";
  public static String MaxLimitReached_Msg = "s114";
  /**
   * SearchComplete_Msg uses a "valeur(s) trouvée(s)" suffix, so one pattern reads for any count.
   * Formatted with 0, it gives "Recherche terminée. 0 valeur(s) trouvée(s)."
   */
  public static String SearchComplete_Msg = "s115";
  public static String Parameter_Button = "s116";
  public static String Variable_Button = "s117";
  public static String Reset_Button = "s118";
  public static String variable_Text = "s119";
  public static String parameter_Text = "s120";
  /**
   * VariableNew_Title, VariableExisting_Title and Variable_Label each take one word as {0} and use
   * forms covering both genders, such as "un ou une" and "du/de la". Given the value of
   * variable_Text, the first reads "Créer un ou une variable".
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
  public static String InsertPanel_Title = "s131";
  public static String UpdatePanel_Title = "s132";
  /**
   * InsertFields_Label and UpdateFields_Label both take {0} inside parentheses as the marker for a
   * required column. Their values are split across two source lines, with the comma opening the
   * second line.
   */
  public static String InsertFields_Label = "s133";
  public static String UpdateFields_Label = "s134";
  public static String InsertType_Text = "s135";
  public static String UpdateType_Text = "s136";
  /**
   * InvalidKeyInField_Msg takes the column type as {0}. InvalidLengthForField_Msg takes the column
   * as {0} and the length limit as {1}, and also doubles the apostrophe in l''entrée. Formatted
   * with NAME and 8, the second gives: La colonne de l'entrée 'NAME' est limitée à 8 caractère(s)
   * : touche ignorée.
   */
  public static String InvalidKeyInField_Msg = "s137";
  public static String InvalidLengthForField_Msg = "s138";
  /**
   * SQLPanelEdit_Title and SQLPanel_Title name the same panel in two states. The first is the
   * editable form and marks editing as optional with "(facultatif)".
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
   * Warning_Msg is the longest single value in the table. It holds no placeholder, so its
   * apostrophes stay single.
   */
  public static String Warning_Msg = "s150";
  public static String ResultSetDialog_Title = "s151";
  /**
   * The three row-count messages take the count as {0} and use (s) suffixes instead of a
   * MessageFormat choice. Formatted with 3, nnRowsDeleted_Msg reads "3 ligne(s) supprimée(s)".
   */
  public static String nnRowsUpdated_Msg = "s152";
  public static String nnRowsInserted_Msg = "s153";
  public static String nnRowsDeleted_Msg = "s154";
  public static String TablesPanelType_Title = "s155";
  public static String TablesPanel_Title = "s156";
  /**
   * Select_Text, SelectUnique_Text, Insert_Text, Update_Text and Delete_Text keep the English SQL
   * statement words as their values. StatementType_Label beside them is translated.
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
  public static String JoinPanel_Title = "s170";
  public static String Alias_Button = "s171";
  public static String Join_Button = "s172";
  public static String Unjoin_Button = "s173";
  public static String Options_Button = "s174";
  /**
   * Field_nn_Label takes four arguments: the position, the name, the type and the length.
   * Formatted with 1, NAME, CHAR and 20, it gives "Colonne 1 : NAME, CHAR(20)".
   */
  public static String Field_nn_Label = "s175";
  public static String Joined_Msg = "s176";
  public static String Unjoined_Msg = "s177";
  public static String SelectedJoin_Msg = "s178";
  /**
   * ChangedOuterJoins_Msg takes two table names and a join type name as {0}, {1} and {2}. Each is
   * quoted with doubled apostrophes.
   */
  public static String ChangedOuterJoins_Msg = "s179";
  public static String CannotJoinTwoFields_Msg = "s180";
  public static String CannotJoinDifferentFieldTypes_Msg = "s181";
  public static String ClickJoin_Msg = "s182";
  /**
   * The angle brackets in the "<aucune>" value are literal text. MessageFormat treats only braces
   * and apostrophes specially.
   */
  public static String none_Text = "s183";
  /**
   * The lower-case join keys hold full explanatory sentences with two table arguments. The
   * capitalised keys that follow hold the short join names. OuterJoinDesc_Text takes a join name
   * as {0} ahead of its two tables. Given the value of LeftOuterJoin_Text, it opens "Jointure
   * externe gauche : incluez TOUTES les lignes de".
   */
  public static String innerjoin_Text = "s184";
  public static String leftouterjoin_Text = "s185";
  public static String rightouterjoin_Text = "s186";
  public static String LeftOuterJoin_Text = "s187";
  public static String RightOuterJoin_Text = "s188";
  public static String InnerJoin_Text = "s189";
  public static String FullOuterJoin_Text = "s190";
  public static String InnerJoinDesc_Text = "s191";
  public static String OuterJoinDesc_Text = "s192";
  public static String JoinOptionsDialog_Title = "s193";
  /**
   * One_Label, Two_Label and Three_Label hold a digit followed by a spaced colon. This follows the
   * French convention, also used by the other labels, of a space before a colon.
   */
  public static String One_Label = "s194";
  public static String Two_Label = "s195";
  public static String Three_Label = "s196";
  public static String ChooseTypeOfJoin_Label = "s197";
  /**
   * The connection panel messages take the database or server name as {0}. NoTables_Msg and
   * NoColumns_Msg are split across two source lines like the other long values.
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
  /**
   * RetrievingSchemaDetails_Msg has a placeholder, so its apostrophe in d''extraction is doubled.
   * RetrievingSchemas_Msg has none, and its single apostrophe is kept as is.
   */
  public static String RetrievingSchemaDetails_Msg = "s212";
  public static String RetrievingSchemas_Msg = "s213";
  public static String EnterInfo_Msg = "s214";
  public static String SchemaDialog_Title = "s215";
  public static String EnterSchema_Label = "s216";
  public static String TableNamePatternDialog_Title = "s217";
  public static String EnterTableNamePattern_Label = "s218";
  public static String NoteTableNamePattern_Label = "s219";
  public static String TableType_Label = "s220";
  public static String DataTypeMappingPanel_Title = "s221";
  public static String DataTypeMappingPanel_Label = "s222";
  public static String CurrentDataType_Text = "s223";
  public static String NewDataType_Text = "s224";
  /**
   * These values name the main sequence tabs. Several later messages refer to tabs by their
   * visible names: 'Connexion' matches Logon_Text, 'Tables' matches Tables_Text and 'Colonnes'
   * matches Fields_Text. Renaming a tab here means editing those messages as well.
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
  /**
   * Welcome_Msg takes one name as {0}. Its line breaks are written as "\n \n", a newline, a space
   * and another newline. It ends with a run of extra line breaks, as do the Finish messages that
   * follow.
   */
  public static String Welcome_Msg = "s235";
  public static String Finish_Msg = "s236";
  public static String FinishNoConnection_Msg = "s237";
  public static String FinishNoTables_Msg = "s238";
  /**
   * FinishInvalidSQL_Msg quotes '< Précédent', the value of Back_Button. Finish_Msg quotes 'SQL',
   * the value of SQL_Text.
   */
  public static String FinishInvalidSQL_Msg = "s239";
  public static String LoadingHelp_Msg = "s240";
  public static String ApplicationNoHelp_Msg = "s241";
  public static String ClosingConnection_Msg = "s242";
  public static String UseFieldsTab_Msg = "s243";
  public static String SelectOneTable_Msg = "s244";
  public static String AlreadyConnected_Msg = "s245";
  /**
   * Disconnect_Msg wraps Déconnexion in doubled apostrophes because it also has a {0}. It
   * therefore displays as 'Déconnexion', matching the Disconnect_Button value.
   */
  public static String Disconnect_Msg = "s246";
  public static String OneMomentPlease_Msg = "s247";
  public static String Close_Button = "s248";
  public static String SaveResults_Title = "s249";
  public static String Refresh_Button = "s250";
  /**
   * DatabaseURL_Label and the URL, host, port and database words are values in their own right.
   * leftBracket_Char and rightBracket_Char hold literal square brackets.
   */
  public static String DatabaseURL_Label = "s251";
  public static String URL_Text = "s252";
  public static String host_Text = "s253";
  public static String port_Text = "s254";
  public static String database_Text = "s255";
  public static String leftBracket_Char = "s256";
  public static String rightBracket_Char = "s257";
  public static String ShowAllSchemas_Button = "s258";
  public static String SpecifyVariableValues_Title = "s259";
  public static String SpecifyVariableValues_Label = "s260";
  public static String SchemasPanel_Title = "s261";
  public static String SchemasAvailable_Label = "s262";
  public static String SchemasSelected_Label = "s263";
  public static String Name_Text = "s264";
  public static String Variable_Text = "s265";
  public static String Parameter_Text = "s266";
  /**
   * Disable_JIT and Clear_CLASSPATH hold instructions for the user, with no placeholders.
   */
  public static String Disable_JIT = "s267";
  public static String Clear_CLASSPATH = "s268";
  /**
   * The is_ keys combine the verb with an operator fragment for a singular subject, for example
   * "est exactement égal(e) à". The are_ keys starting at are_exactlyEqualTo_Text give the plural
   * forms.
   */
  public static String is_exactlyEqualTo_Text = "s269";
  public static String is_notEqualTo_Text = "s270";
  public static String is_after_Text = "s271";
  public static String is_afterEqualTo_Text = "s272";
  public static String is_before_Text = "s273";
  public static String is_beforeEqualTo_Text = "s274";
  public static String is_between_Text = "s275";
  /**
   * The values for contain_theCharacters_Text, start_withTheCharacters_Text and
   * end_withTheCharacters_Text are identical to those of the contains_, starts_ and ends_ keys at
   * the end of the list. Each pair resolves to the same French text under different keys.
   */
  public static String contain_theCharacters_Text = "s276";
  public static String start_withTheCharacters_Text = "s277";
  public static String end_withTheCharacters_Text = "s278";
  public static String is_blank_Text = "s279";
  public static String is_notBlank_Text = "s280";
  public static String is_greaterThan_Text = "s281";
  public static String is_greaterEqualTo_Text = "s282";
  public static String is_lessThan_Text = "s283";
  public static String is_lessEqualTo_Text = "s284";
  public static String is_onDates_Text = "s285";
  public static String is_notOnDate_Text = "s286";
  public static String is_afterDates_Text = "s287";
  public static String is_onAfterDates_Text = "s288";
  public static String is_beforeDates_Text = "s289";
  public static String is_onBeforeDates_Text = "s290";
  public static String is_equalMonth_Text = "s291";
  public static String is_equalDay_Text = "s292";
  public static String is_equalYear_Text = "s293";
  public static String is_atTimes_Text = "s294";
  public static String is_notAtTime_Text = "s295";
  public static String is_atLaterTime_Text = "s296";
  public static String is_atSameLaterTime_Text = "s297";
  public static String is_atEarlierTime_Text = "s298";
  public static String is_atSameEarlierTime_Text = "s299";
  /**
   * The are_ values use masculine plural agreement, such as "sont exactement égaux à", where the
   * singular forms use the (e) suffix.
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
  public static String contains_theCharacters_Text = "s328";
  public static String starts_withTheCharacters_Text = "s329";
  /**
   * This is the last key. Any new key needs both a field here and a matching row in getContents,
   * or lookups for it find nothing in this bundle.
   */
  public static String ends_withTheCharacters_Text = "s330";
  /**
  * Contains the cached resource bundle.
  */
  protected static ResourceBundle bundle = null;
  /**
  * Contains the key/value pairs.
  */
  static Object[][] contents = null;

  /**
  * The constructor for this class.
  */
  public SQLAssistStrings_fr()
  {

  }

  /**
  * This method returns the text for the specified key.
  *
  *@param key The key of the String
  *
  *@return The text of the String
  */
   public static String getText( String key)
   {
      // The result stays null if the lookup below throws, so null is what callers get for a
      // missing or unusable key.
      String text = null;
      // The bundle is static and never reset once set, so the default locale is read only on the
      // first successful load. Later changes to the default locale do not affect getText.
      if (bundle == null)
   {
         try
         {
            // The base name is the getName of the class returned by loadClass, cached in
            // sqlAssistStringsClass by the conditional assignment. For a default locale of fr_FR,
            // getBundle tries the base name with _fr_FR, then with _fr, then the base name alone,
            // falling back through the default locale's candidates. If loadClass throws
            // NoClassDefFoundError, which is an Error rather than an Exception, it passes through
            // this catch and leaves getText.
            bundle = java.util.ResourceBundle.getBundle((sqlAssistStringsClass == null ? (sqlAssistStringsClass = loadClass("com.ibm.sqlassist.common.SQLAssistStrings")) : sqlAssistStringsClass).getName(),  Locale.getDefault());
         }
         catch (Exception e)
         {
            e.printStackTrace();
            // A failed load prints the trace and returns null without setting bundle. The next
            // call therefore tries the load again.
            return null;
         }
      }
      try
      {
         // getString throws MissingResourceException for an absent key, NullPointerException for a
         // null key, and ClassCastException for a non-String value. Each of these is swallowed
         // here and turned into a null result.
         text = bundle.getString(key);
      }
      catch (Exception e) {}
      // Callers receive either the text or null, never an exception from the lookup step.
      return text;
  }

  /**
  * @see java.util.ListResourceBundle#getContents
  */
  public Object[][] getContents()
  {
    // The table is built on the first call only. Because contents is static, every instance shares
    // the same array. ListResourceBundle calls getContents when an instance first answers a lookup
    // and indexes the rows by key into its own map. If a key appeared twice, the later row's value
    // would win.
    if (contents == null)
    {
        // Each row pairs a key field with its French value. Rows read the key fields at this
        // moment, so keys must be non-null Strings by then. Apostrophes are doubled only in values
        // that contain a placeholder.
        contents = new Object[][] {
        // LOCALIZE THIS

       {JDBCDRIVERS,"AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},

        // Value for the "sort ascending" button.
        {sortAZ_Text,"(a->z)"},

        // Value for the "sort descending" button.
        {sortZA_Text,"(z->a)"},

        // Product
        {Product_Title, "Assistant SQL"},
       // Used when the exception dialog appears with two chunks of text.
       {Exception_Title, "Exception {0}"},
       // Label used in the SQLWindow when the tables are first selected.
       {SelectedDatabaseTables_Label, "Tables sélectionnées :"},
       // The label for the SQLWindow once tables have been selected
       {Fields_Label, "Colonnes :"},
       // Label used in the SQLWindow when table fields are first selected.
       {Description_Label, "Description :"},
       // Label used in the ExceptionDialog when the exception dialog appears
       {Exception_Label, "L'exception suivante s'est produite :"},
       // The character used to represent an ampersand
       {Ampersand_Char, "&"},
       // The character used to indicate a required column
       {Required_Char, "+"},
       // The character used to represent an equal sign
       {Equals_Char, "="},
       // The character used to represent periods
       {Periods_Char, "..."},
       // Field Chooser Buttons
       {Add_Button, "Ajouter >>"},
       {Remove_Button, "<< Retirer"},

       // SQLWindow buttons
       {Help_Button, "Aide"},
       {ViewSchema_Button, "Visualisation des schémas..."},
       {FilterTables_Button, "Filtrer des tables..."},
       {Back_Button, "< Précédent"},
       {Next_Button, "Suivant >"},
       {SaveSQL_Button, "Sauvegarde SQL..."},
       {SaveResults_Button, "Enregistrer des résultats..."},
       {CopyToClipboard_Button, "Copier dans le presse-papiers"},
       {Undo_Button, "Défaire"},
       {Finish_Button, "Terminer"},

       // Buttons common to many dialogs
       {OK_Button, "OK"},
       {Cancel_Button, "Annuler"},
       {UseDefaults_Button, "Utilisation des valeurs par défaut"},

       // Up and down buttons
       {Up_Button, "Déplacement vers le haut"},
       {Down_Button, "Déplacement vers le bas"},

       // Run and selection buttons
       {RunSQL_Button, "Exécuter SQL..."},
       {SelectAll_Button, "Sélectionner tout"},
       {UnselectAll_Button, "Désélectionner tout"},

       // SQL Modification Window
       {InTable_Text,"dans la table ''{0}'',"},
       {Set_Text,"SET"},

       // Headings used in the column definitions in the condition panel
       {Field_Text,"Colonne"},
       {Type_Text,"Type"},
       {Value_Text,"Valeur"},

       // Names of the data types
       {Character_Text,"Caractère"},
       {Binary_Text,"Binaire"},
       {Decimal_Text,"Décimal"},
       {Integer_Text,"Entier"},

       // AND and OR Text item labels
       {FindFewer_Text,"Recherche moins de lignes (ET)"},
       {FindMore_Text,"Recherche plus de lignes (OU)"},
       {AND_Text,"ET"},
       {OR_Text,"OU"},

       // Condition panel
       {Operator_Label,"Opérateur :"},
       {Values_Label,"Valeurs :"},
       {Lookup_Button,"Recherche..."},
       {Clear_Button,"Effacer"},
       {FindAnother_Button,"Recherche dans une autre colonne"},
       {DeleteCondition_Button,"Supprimer la condition"},
       {Condition_nn_Text,"Condition {0}"},
       {Condition1_Label,
             "Sélectionnez une colonne et un opérateur, et entrez les valeurs que vous recherchez."},
       {Condition2_Label,
             "Sélectionnez plus ou moins de lignes. Sélectionnez ensuite la colonne, l'opérateur et la valeur."},

       // Action Texts
       {updateAllRows_Text,"met à jour toutes les lignes contenant la valeur dans la colonne"},
       {deleteAllRows_Text,"supprime toutes les lignes contenant la valeur dans la colonne"},
       {findAllRows_Text,"recherche toutes les lignes de la colonne"},

       // Operator Texts
       {that_Text,"qui"},
       {or_Text,"ou"},
       {and_Text,"et"},
       {are_Text,"sont"},
       {is_Text,"est"},
       {contain_Text,"contiennent"},
       {start_Text,"commencent"},
       {end_Text,"se terminent"},
       {exactlyEqualTo_Text,"exactement égal(e) à"},
       {notEqualTo_Text,"différent(e) de"},
       {after_Text,"après"},
       {afterEqualTo_Text,"après ou égal(e) à"},
       {before_Text,"avant"},
       {beforeEqualTo_Text,"avant ou égal(e) à"},
       {between_Text,"entre"},
       {theCharacters_Text,"le ou les caractères"},
       {withTheCharacters_Text,"avec le ou les caractères"},
       {blank_Text,"vide"},
       {notBlank_Text,"non vide"},
       {greaterThan_Text,"supérieur(e) à (>)"},
       {greaterEqualTo_Text,"supérieur(e) ou égal(e) à (>=)"},
       {lessThan_Text,"inférieur(e) à (<)"},
       {lessEqualTo_Text,"inférieur(e) ou égal(e) à (<=)"},
       {onDates_Text,"à la ou aux dates"},
       {notOnDate_Text,"pas à la date"},
       {afterDates_Text,"après la ou les dates"},
       {onAfterDates_Text,"à la date ou après la ou les dates"},
       {beforeDates_Text,"avant la ou les dates"},
       {onBeforeDates_Text,"à la date ou avant la ou les dates"},
       {equalMonth_Text,"égal(e) au mois"},
       {equalDay_Text,"égal(e) au jour"},
       {equalYear_Text,"égal(e) à l'année"},
       {atTimes_Text,"à l'heure"},
       {notAtTime_Text,"pas à l'heure"},
       {atLaterTime_Text,"plus tard que"},
       {atSameLaterTime_Text,"à la même heure ou plus tard que"},
       {atEarlierTime_Text,"plus tôt que"},
       {atSameEarlierTime_Text,"à la même heure ou plus tôt que"},

       // Value Lookup dialog
       {ValueLookup_Title,"Recherche de valeurs pour ''{0}''"},
       {UseValue_Button,"Utilisation de la valeur"},
       {UseValues_Button,"Utilisation des valeurs"},
       {FindNow_Button,"Recherche immédiate"},
       {All_Text,"Tous"},
       {CaseSensitive_Text,"Respect majuscules/minuscules"},
       {SearchFor_Label,"Recherche de :"},
       {MaximumHits_Label,"Nombre maximal de correspondances :"},
       {AvailableValues_Label,"Valeurs disponibles :"},
       {ClickFindNow_Msg,"Cliquez sur 'Recherche immédiate' pour commencer."},
       {MaxValuesSelected_Msg,
             "Le nombre maximal de valeurs sélectionnées est dépassé. Seules les {0} premières valeurs sélectionnées seront utilisées."},
       {ClickUseValue_Msg,
             "Cliquez sur 'Utilisation de la valeur' pour insérer cette valeur dans la condition."},
       {ClickUseValues_Msg,
             "Cliquez sur 'Utilisation des valeurs' pour insérer ces valeurs dans la condition."},
       {SearchFor_Msg,"Recherche de ''{0}'' pour ''{1}''"},
       {Searching_Msg,"Recherche en cours. Veuillez patienter..."},
       {NoFieldsFound_Msg,"Aucune valeur contenant le texte sélectionné n'a été trouvée."},
       {MaxLimitReached_Msg,"La limite maximale de recherche a été dépassée. Les {0} premières valeurs seront affichées."},
       {SearchComplete_Msg,"Recherche terminée. {0} valeur(s) trouvée(s)."},

       // Radio button options
       {Parameter_Button,"Paramètre..."},
       {Variable_Button,"Variable..."},
       {Reset_Button,"Restaurer"},

       // Type of variables
       {variable_Text,"variable"},
       {parameter_Text,"paramètre"},

       // Text for variables dialog
       {VariableNew_Title,"Créer un ou une {0}"},
       {VariableExisting_Title,"Modifier un ou une {0} existant(e)"},
       {Variable_Label,"Entrez le nom du/de la {0} ci-dessous :"},

       // Field panel
       {FieldsPanel_Title,"Sélectionnez les colonnes que vous voulez inclure."},
       {FieldsPlaceView_Label,"Colonnes à inclure :"},

       // Sorting panel
       {SortPanel_Title,"Sélectionnez l'ordre de tri des lignes et colonnes."},
       {SortOrder_Label,"Ordre de tri :"},
       {Ascending_Text,"Croissant"},
       {Descending_Text,"Décroissant"},
       {FieldsToSortOn_Label,"Colonnes à trier :"},

       // Insert and update panels
       {InsertPanel_Title,"Entrez les valeurs de la nouvelle ligne à insérer."},
       {UpdatePanel_Title,"Entrez les valeurs des lignes à mettre à jour."},
       {InsertFields_Label
        ,"Colonnes disponibles contenant les valeurs à insérer ({0} désigne une colonne requise) :"},
       {UpdateFields_Label
        ,"Colonnes disponibles contenant les valeurs à mettre à jour ({0} désigne une colonne requise) :"},
       {InsertType_Text,"insertion d'une ligne"},
       {UpdateType_Text,"mise à jour de lignes"},
       {InvalidKeyInField_Msg
        ,"Une touche incorrecte a été activée pour le type de colonne ''{0}'' ; touche ignorée."},
       {InvalidLengthForField_Msg
        ,"La colonne de l''entrée ''{0}'' est limitée à {1} caractère(s) : touche ignorée."},
       // SQL panel
       {SQLPanelEdit_Title,"Edition de l'instruction SQL (facultatif)"},
       {SQLPanel_Title,"Visualisation de l'instruction SQL"},
       {SQLStatement_Label,"Instruction SQL :"},
       {SQL_Text,"SQL"},
       {InvalidSQL_Msg,"Instruction SQL incorrecte."},
       {RunningQuery_Msg,"Exécuter de SQL. Veuillez patienter..."},
       {QueryResults_Text,"Résultats SQL :"},
       {QuerySuccessful_Text,"Exécuter SQL terminée. Résultats en cours de traitement. Veuillez patienter..."},
       {QueryFailed_Text,"Echec de l'exécution SQL."},
       {Warning_Title,"Avertissement : instruction SQL en cours de modification."},
       {Warning_Label,"Avertissement :"},
       {Warning_Msg
        ,"Une fois que vous avez manuellement modifié l'instruction SQL générée, toute modification apportée sur les autres pages du bloc-notes écrasera vos modifications. Une fois que vous avez terminé de modifier l'instruction SQL, quittez le programme pour sauvegarder les modifications."},
       // Result set
       {ResultSetDialog_Title,"Ensemble de résultats de l'exécution SQL"},
       {nnRowsUpdated_Msg,"{0} ligne(s) mise(s) à jour"},
       {nnRowsInserted_Msg,"{0} ligne(s) insérée(s)"},
       {nnRowsDeleted_Msg,"{0} ligne(s) supprimée(s)"},
       // Tables panel - 2nd instance
       {TablesPanelType_Title,"Sélectionner un type d'instruction SQL et de tables"},
       { TablesPanel_Title, "Sélectionner destables"},
       {Select_Text,"Select"},
       {SelectUnique_Text,"Select Unique"},
       {Insert_Text,"Insert"},
       {Update_Text,"Update"},
       {StatementType_Label,"Type d'instruction :"},
       {Delete_Text,"Delete"},

       // Tables panel
       {TableName_Text,"Nom de la table"},
       {Remarks_Text,"Description"},
       {RetrievingTableDetails_Msg,"Récupération des détails de la table ''{0}''. Veuillez patienter..."},
       {SCHEMA_Text,"SCHEMA"},
       {OnlyOneTable_Msg
        ,"La sélection des tables a été modifiée. Une seule table peut être sélectionnée pour une instruction d'insertion (insert), de mise à jour (update) ou de suppression (delete)."},
       {SelectTable_Label,"Sélectionner une table :"},
       { SelectTables_Label, "Sélectionner destables :"},

       // Join Panel
       {JoinPanel_Title,"Affichage des relations entre les tables à l'aide des jointures"},
       {Alias_Button,"Alias"},
       {Join_Button,"Jointure"},
       {Unjoin_Button,"Séparation"},
       {Options_Button,"Options..."},
       {Field_nn_Label,"Colonne {0} : {1}, {2}({3})"},
       {Joined_Msg,"''{0}'' et ''{1}'' jointes."},
       {Unjoined_Msg,"''{0}'' et ''{1}'' séparées."},
       {SelectedJoin_Msg,"Jointure de {0} de {1} sélectionnée."},
       {ChangedOuterJoins_Msg
        ,"Toutes les jointures externes entre les tables ''{0}'' et ''{1}'' ont été définies avec le type ''{2}''."},
       {CannotJoinTwoFields_Msg,"Impossible de joindre une colonne à deux colonnes dans la même base de données."},
       {CannotJoinDifferentFieldTypes_Msg,"Impossible de joindre deux colonnes ayant des types de données différents : ''{0}'' et ''{1}''."},
       {ClickJoin_Msg,"Cliquez sur 'Jointure' pour créer une jointure."},
       // Join Options
       {none_Text,"<aucune>"},
       {innerjoin_Text,"Jointure interne : incluez uniquement les lignes au niveau desquelles les colonnes jointes de ''{0}'' et ''{1}'' sont égales."},
       {leftouterjoin_Text,"Jointure externe gauche : incluez tous les enregistrements de ''{0}'' et uniquement les enregistrements de ''{1}'' au niveau desquels les colonnes jointes sont égales."},
       {rightouterjoin_Text,"Jointure externe droite : incluez tous les enregistrements de ''{0}'' et uniquement les enregistrements de ''{1}'' au niveau desquels les colonnes jointes sont égales."},
       {LeftOuterJoin_Text,"Jointure externe gauche"},
       {RightOuterJoin_Text,"Jointure externe droite"},
       {InnerJoin_Text,"Jointure interne"},
       {FullOuterJoin_Text,"Jointure externe complète"},
       {InnerJoinDesc_Text,"Jointure interne : incluez uniquement les lignes au niveau desquelles les jointures de zones des deux tables sont égaux."},
       {OuterJoinDesc_Text,"{0} : incluez TOUTES les lignes de ''{1}'' et uniquement les lignes de ''{2}'' au niveau desquelles les colonnes jointes sont égales."},
       {JoinOptionsDialog_Title,"Propriétés des jointures"},
       {One_Label,"1 :"},
       {Two_Label,"2 :"},
       {Three_Label,"3 :"},
       {ChooseTypeOfJoin_Label,"Choisissez un type de jointure entre ''{0}'' et ''{1}'' :"},
       // Connection panel
       {ConnectToADatabase_Text,"Connexion à une base de données"},
       {Server_Label,"Nom de la base de données :"},
       {Login_Label,"ID utilisateur :"},
       {Password_Label,"Mot de passe :"},
       {Driver_Label,"Description du pilote :"},
       {OtherDriver_Label,"Nom de la classe :"},
       {Other_Text,"Autre(s)"},
       {Connect_Button,"Connexion"},
       {Disconnect_Button,"Déconnexion"},
       {ConnectingTo_Msg,"Connexion à ''{0}''. Veuillez patienter..."},
       {RetrievingDatabaseDetails_Msg,"Informations de la base de données en cours d'extraction. Veuillez patienter..."},
       {NoTables_Msg
        ,"La base de données ''{0}'' ne contient pas de table. Indiquez une base de données contenant au moins une table et faites un nouvel essai."},
       {NoColumns_Msg
        ,"La table ''{0}'' ne contient pas de colonne. La sélection des tables a été modifiée. Vérifiez que la connexion à la base de données est toujours active et faites un nouvel essai."},
       {ConnectionSuccessful_Msg,"Connexion au serveur ''{0}'' réussie. Veuillez patienter..."},
       {RetrievingSchemaDetails_Msg,"Informations du schéma ''{0}'' en cours d''extraction. Veuillez patienter..."},
       {RetrievingSchemas_Msg,"Schémas en cours d'extraction. Veuillez patienter..."},
       {EnterInfo_Msg,"Entrez les informations requises et cliquez sur 'Connexion' pour démarrer."},
       // Schema dialog
       {SchemaDialog_Title,"Schémas à afficher"},
       {EnterSchema_Label,"Entrez ci-dessous les noms de schéma que vous voulez afficher :"},


       {TableNamePatternDialog_Title,"Filtre de noms de table"},
       {EnterTableNamePattern_Label,"Entrez ci-dessous le filtre de noms de table à utiliser :"},
       {NoteTableNamePattern_Label,"Remarque : l'instruction SQL en cours sera perdue."},
       {TableType_Label,"Type de table"},
       // Data Type Mapping panel
       {DataTypeMappingPanel_Title,"Modifier le mappage des types de données pour les résultats SQL (facultatif)"},
       {DataTypeMappingPanel_Label,"Colonnes et types de données disponibles à remapper :"},
       {CurrentDataType_Text,"Type de données en cours"},
       {NewDataType_Text,"Mappage vers le nouveau type de données"},
       // Main sequence panels
       {Welcome_Text,"Bienvenue"},
       {Logon_Text,"Connexion"},
       {Finish_Text,"Terminer"},
       {Join_Text,"Jointure"},
       {Fields_Text,"Colonnes"},
       {Sort_Text,"Tri"},
       {Tables_Text,"Tables"},
       {Condition_Text,"Condition"},
       {Mapping_Text,"Mappage"},
       // Save panel
       { SaveStatement_Title, "Enregistrer l'instruction SQL générée"},

       // User messages (for Web browser window)
       {Welcome_Msg
        ,"Bienvenue dans l''assistant {0}, qui vous permet de créer rapidement et facilement des instructions SQL personnalisées. \n \nCet assistant vous guidera pendant tout le processus de création de votre instruction. \n \nPour commencer, cliquez ci-dessous sur Suivant. \n \n \n \n \n"},
       {Finish_Msg
        ,"L'instruction SQL a été créée. \n \nPour la visualiser, utilisez l'onglet 'SQL'. \n \n \n \n \n \n \n \n"},
       {FinishNoConnection_Msg
        ,"Aucune instruction SQL n'a été créée. \n \nVous ne vous êtes connecté à aucune base de données. \n \nRevenez à l'onglet 'Connexion' et connectez-vous à une base de données. \n \n \n \n \n"},
       {FinishNoTables_Msg
        ,"Aucune instruction SQL n'a été créée. \n \nVous n'avez sélectionné aucune table. \n \nRevenez à l'onglet 'Tables' et sélectionnez une table. \n \n \n \n \n"},
       {FinishInvalidSQL_Msg
        ,"L'instruction SQL semble incorrecte. \n \nCliquez sur '< Précédent' pour revenir aux onglets précédents et corriger l'erreur. \n \n \n \n \n"},
       {LoadingHelp_Msg,"Fichier d''aide ''{0}'' en cours de chargement. Veuillez patienter..."},
       {ApplicationNoHelp_Msg
        ,"Affichage impossible de l''aide lors de l''exécution en tant qu''application. Pour plus de détails, reportez-vous au fichier ''{0}''."},
       {ClosingConnection_Msg,"Connexion au serveur ''{0}'' en cours de fermeture. Veuillez patienter..."},
       {UseFieldsTab_Msg,"Utilisez l'onglet 'Colonnes' pour sélectionner les colonnes à inclure en vue de les trier."},
       {SelectOneTable_Msg,"Vous devez sélectionner au moins une table à partir de l'onglet 'Tables' avant de continuer."},
       {AlreadyConnected_Msg
        ,"Vous êtes déjà connecté au serveur ''{0}''. Vous ne pouvez effectuer qu'une seule connexion à la base de données à la fois."},
       {Disconnect_Msg,"Cliquez sur ''Déconnexion'' pour vous déconnecter du serveur ''{0}''."},
       {OneMomentPlease_Msg,"Veuillez patienter..."},

       {Close_Button,"Fermer"},
       {SaveResults_Title,"Enregistrer des résultats SQL"},

       {Refresh_Button,"Régénération"},
       {DatabaseURL_Label,"URL de la base de données :"},
       {URL_Text,"URL"},
       {host_Text,"hôte"},
       {port_Text,"port"},
       {database_Text,"base de données"},
       {leftBracket_Char,"["},
       {rightBracket_Char,"]"},


        {ShowAllSchemas_Button,"Affichage global"},
        // The next 2 NLS keys represent messages for the variables/parms dialog.
        {SpecifyVariableValues_Title,"Définition des valeurs de {0}"},
        {SpecifyVariableValues_Label,"Indiquez les valeurs de {0} à utiliser."},
        // Schemas panel
        {SchemasPanel_Title,"Sélectionnez les schémas que vous voulez visualiser."},
        {SchemasAvailable_Label,"Schémas disponibles :"},
        {SchemasSelected_Label,"Schémas sélectionnés :"},
        // Column headings for the tables panels
        {Name_Text,"Nom"},
        {Variable_Text,"Variable"},
        {Parameter_Text,"Paramètre"},

        // These next two messages are used for informing the user how to resolve an error condition.
        {Disable_JIT,"Désactivez le compilateur JIT et redémarrez le navigateur."},
        {Clear_CLASSPATH,"Réattribuez la valeur NULL à la variable d'environnement CLASSPATH."},
        {is_exactlyEqualTo_Text,"est exactement égal(e) à"},
        {is_notEqualTo_Text,"n'est pas égal(e) à"},
        {is_after_Text,"est après"},
        {is_afterEqualTo_Text,"est après ou égal(e) à"},
        {is_before_Text,"est avant"},
        {is_beforeEqualTo_Text,"est avant ou égal(e) à"},
        {is_between_Text,"est entre"},
        {contain_theCharacters_Text,"contiennent le(s) caractère(s)"},
        {start_withTheCharacters_Text,"commencent par le(s) caractère(s)"},
        {end_withTheCharacters_Text,"se terminent par le(s) caractère(s)"},
        {is_blank_Text,"est vide"},
        {is_notBlank_Text,"n'est pas vide"},
        {is_greaterThan_Text,"est supérieur(e) à (>)"},
        {is_greaterEqualTo_Text,"est supérieur(e) ou égal(e) à is (>=)"},
        {is_lessThan_Text,"est inférieur(e) à (<)"},
        {is_lessEqualTo_Text,"est inférieur(e) ou égal(e) à (<=)"},
        {is_onDates_Text,"est à la date"},
        {is_notOnDate_Text,"n'est pas à la date"},
        {is_afterDates_Text,"est après la date"},
        {is_onAfterDates_Text,"est à la date ou après la date"},
        {is_beforeDates_Text,"est avant la date"},
        {is_onBeforeDates_Text,"est à la date ou avant la date"},
        {is_equalMonth_Text,"est égal au mois"},
        {is_equalDay_Text,"est égal au jour"},
        {is_equalYear_Text,"est égal à l'année"},
        {is_atTimes_Text,"est à l'heure"},
        {is_notAtTime_Text,"n'est pas à l'heure"},
        {is_atLaterTime_Text,"est plus tard que"},
        {is_atSameLaterTime_Text,"est en même temps ou plus tard que"},
        {is_atEarlierTime_Text,"est plus tôt que"},
        {is_atSameEarlierTime_Text,"est à la même heure ou plus tôt que"},

        {are_exactlyEqualTo_Text,"sont exactement égaux à"},
        {are_notEqualTo_Text,"ne sont pas égaux à"},
        {are_after_Text,"sont après"},
        {are_afterEqualTo_Text,"sont après ou égaux à"},
        {are_before_Text,"sont avant"},
        {are_beforeEqualTo_Text,"sont avant ou égaux à"},
        {are_between_Text,"sont entre"},
        {are_blank_Text,"sont vides"},
        {are_notBlank_Text,"ne sont pas vides"},
        {are_greaterThan_Text,"sont supérieurs à (>)"},
        {are_greaterEqualTo_Text,"sont supérieurs ou égaux à (>=)"},
        {are_lessThan_Text,"sont inférieurs à (<)"},
        {are_lessEqualTo_Text,"sont inférieurs ou égaux à (<=)"},
        {are_onDates_Text,"sont à la date"},
        {are_notOnDate_Text,"ne sont pas à la date"},
        {are_afterDates_Text,"sont après la date"},
        {are_onAfterDates_Text,"sont à la date ou après la date"},
        {are_beforeDates_Text,"sont avant la date"},
        {are_onBeforeDates_Text,"sont à la date ou avant la date"},
        {are_equalMonth_Text,"sont égaux au mois"},
        {are_equalDay_Text,"sont égaux au jour"},
        {are_equalYear_Text,"sont égaux à l'année"},
        {are_atTimes_Text,"sont à l'heure"},
        {are_notAtTime_Text,"ne sont pas à l'heure"},
        {are_atLaterTime_Text,"sont plus tard que"},
        {are_atSameLaterTime_Text,"sont en même temps ou plus tard que"},
        {are_atEarlierTime_Text,"sont plus tôt que"},
        {are_atSameEarlierTime_Text,"sont en même temps ou plus tôt que"},
        {contains_theCharacters_Text,"contiennent le(s) caractère(s)"},
        {starts_withTheCharacters_Text,"commencent par le(s) caractère(s)"},
        {ends_withTheCharacters_Text,"se terminent par le(s) caractère(s)"}
      };
    }
    // Returns the shared static array itself rather than a copy.
    return contents;
  }

/**
 * Holds the resolved class once getText has needed it. It is null until then, and getText fills it
 * through loadClass on first use.
 */
static Class sqlAssistStringsClass;

// Resolves the class whose name is used as the bundle base name.
static Class loadClass(String className) {
   try {
      // Class.forName loads and initialises the named class through the calling class's loader. On
      // success it returns the class, whose getName becomes the bundle base name.
      return Class.forName(className);
   } catch (ClassNotFoundException e) {
      // The checked ClassNotFoundException is rethrown as NoClassDefFoundError carrying the same
      // message. Callers therefore need no checked-exception handling, but face an Error on
      // failure.
      throw new NoClassDefFoundError(e.getMessage()); } }
}
