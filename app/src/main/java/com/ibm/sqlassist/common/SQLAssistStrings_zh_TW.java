/*
 * Supplies the Traditional Chinese text of the SQL Assist user interface as a ListResourceBundle,
 * together with a static lookup helper. Each public static String field holds a short opaque key
 * ("s2" through "s330"). getContents pairs each key with its text in a two-column table that it
 * builds once and caches in the static contents field. getText does not read that table directly:
 * on first use it asks ResourceBundle.getBundle for the family named by the class
 * com.ibm.sqlassist.common.SQLAssistStrings in the default locale, caches the result in bundle,
 * and looks keys up there. Many values are patterns in the MessageFormat style, with numbered {n}
 * placeholders and doubled single quotes, and getText returns them unformatted.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Strings for the Chinese Traditional SQL Assist Application.
 */
public class SQLAssistStrings_zh_TW extends ListResourceBundle
{
  /**
   * Key s2 is the first of a run of keys numbered upward in declaration order. The fields are
   * public static and not final, so any code can reassign them. getContents reads them only while
   * building its table the first time. A key changed before that call is the one the table stores;
   * a key changed afterwards no longer matches any row. The value paired with this key is one
   * driver entry of the form label=driver class name, ended by a semicolon.
   */
  public static String  JDBCDRIVERS                  = "s2";
  /**
   * The values for this key and the next are the ASCII strings (a->z) and (z->a), kept
   * untranslated in this bundle.
   */
  public static String  sortAZ_Text                  = "s3";
    public static String  sortZA_Text                  = "s4";
  /**
   * The value mixes the ASCII token SQL with translated characters and has no placeholders.
   */
  public static String  Product_Title                = "s5";
  /**
   * The value is a pattern with one placeholder, {0}. The caller must fill it in, because getText
   * returns the raw pattern.
   */
  public static String  Exception_Title              = "s6";
  public static String  SelectedDatabaseTables_Label = "s7";
  public static String  Fields_Label                 = "s8";
  public static String  Description_Label            = "s9";
  public static String  Exception_Label              = "s10";
  /**
   * This key and the three after it map to bare punctuation values: an ampersand, a plus sign, an
   * equals sign followed by one space, and three periods. The trailing space in the Equals_Char
   * value is part of the stored text, and getText returns it unchanged.
   */
  public static String  Ampersand_Char               = "s11";
  public static String  Required_Char                = "s12";
  public static String  Equals_Char                  = "s13";
  public static String  Periods_Char                 = "s14";
  /**
   * Button values in this run carry ASCII arrow marks inside the text. Add_Button ends with >>,
   * Remove_Button starts with <<, Back_Button starts with < and Next_Button ends with >.
   */
  public static String  Add_Button                   = "s15";
  public static String  Remove_Button                = "s16";
  public static String  Help_Button                  = "s17";
  public static String  ViewSchema_Button            = "s18";
  public static String  FilterTables_Button          = "s19";
  public static String  Back_Button                  = "s20";
  public static String  Next_Button                  = "s21";
  public static String  SaveSQL_Button               = "s22";
  public static String  SaveResults_Button           = "s23";
  public static String  CopyToClipboard_Button       = "s24";
  public static String  Undo_Button                  = "s25";
  /**
   * Finish_Button and Finish_Text (key s227) are separate keys whose values are the same escaped
   * text, so editing one value leaves the other unchanged.
   */
  public static String  Finish_Button                = "s26";
  public static String  OK_Button                    = "s27";
  public static String  Cancel_Button                = "s28";
  public static String  UseDefaults_Button           = "s29";
  public static String  Up_Button                    = "s30";
  public static String  Down_Button                  = "s31";
  public static String  RunSQL_Button                = "s32";
  public static String  SelectAll_Button             = "s33";
  public static String  UnselectAll_Button           = "s34";
  /**
   * The value wraps {0} in doubled single quotes and ends with a comma. In a MessageFormat pattern
   * each '' yields one literal quote, so a formatted result shows the argument between single
   * quotes. Unformatted text from getText still shows the doubled quotes.
   */
  public static String  InTable_Text                 = "s35";
  /**
   * Set_Text through Integer_Text are plain words with no placeholders.
   */
  public static String  Set_Text                     = "s36";
  public static String  Field_Text                   = "s37";
  public static String  Type_Text                    = "s38";
  public static String  Value_Text                   = "s39";
  public static String  Character_Text               = "s40";
  public static String  Binary_Text                  = "s41";
  public static String  Decimal_Text                 = "s42";
  public static String  Integer_Text                 = "s43";
  /**
   * The values for FindFewer_Text and FindMore_Text end with the ASCII markers (AND) and (OR).
   * These match the untranslated AND and OR values of the next two keys.
   */
  public static String  FindFewer_Text               = "s44";
  public static String  FindMore_Text                = "s45";
  /**
   * AND_Text and OR_Text map to the ASCII words AND and OR unchanged, while the lower-case
   * and_Text and or_Text keys further down carry translated values. Their keys differ (s46 and s47
   * against s62 and s61), so names that differ only in case never collide.
   */
  public static String  AND_Text                     = "s46";
  public static String  OR_Text                      = "s47";
  public static String  Operator_Label               = "s48";
  public static String  Values_Label                 = "s49";
  public static String  Lookup_Button                = "s50";
  public static String  Clear_Button                 = "s51";
  public static String  FindAnother_Button           = "s52";
  public static String  DeleteCondition_Button       = "s53";
  /**
   * The value places {0} directly after the translated word with no space, so the number the
   * caller supplies is joined straight onto it.
   */
  public static String  Condition_nn_Text            = "s54";
  public static String  Condition1_Label             = "s55";
  public static String  Condition2_Label             = "s56";
  public static String  updateAllRows_Text           = "s57";
  public static String  deleteAllRows_Text           = "s58";
  public static String  findAllRows_Text             = "s59";
  public static String  that_Text                    = "s60";
  public static String  or_Text                      = "s61";
  public static String  and_Text                     = "s62";
  /**
   * are_Text and is_Text are distinct keys (s63 and s64) that map to the same escaped value.
   */
  public static String  are_Text                     = "s63";
  public static String  is_Text                      = "s64";
  public static String  contain_Text                 = "s65";
  public static String  start_Text                   = "s66";
  public static String  end_Text                     = "s67";
  /**
   * The comparison words in this run are the short forms. The is_ and are_ groups below hold their
   * own keys for similar wording, and some of those values differ from these, so each key has to
   * be edited on its own.
   */
  public static String  exactlyEqualTo_Text          = "s68";
  public static String  notEqualTo_Text              = "s69";
  public static String  after_Text                   = "s70";
  public static String  afterEqualTo_Text            = "s71";
  public static String  before_Text                  = "s72";
  public static String  beforeEqualTo_Text           = "s73";
  public static String  between_Text                 = "s74";
  public static String  theCharacters_Text           = "s75";
  public static String  withTheCharacters_Text       = "s76";
  public static String  blank_Text                   = "s77";
  public static String  notBlank_Text                = "s78";
  /**
   * The four numeric comparison values embed the ASCII operator in parentheses directly after the
   * text, as (>), (>=), (<) and (<=), with no space before the parenthesis. The is_ and are_
   * versions put one space before it.
   */
  public static String  greaterThan_Text             = "s79";
  public static String  greaterEqualTo_Text          = "s80";
  public static String  lessThan_Text                = "s81";
  public static String  lessEqualTo_Text             = "s82";
  /**
   * The date comparison texts run from here to equalYear_Text; none of their values has a
   * placeholder.
   */
  public static String  onDates_Text                 = "s83";
  public static String  notOnDate_Text               = "s84";
  public static String  afterDates_Text              = "s85";
  public static String  onAfterDates_Text            = "s86";
  public static String  beforeDates_Text             = "s87";
  public static String  onBeforeDates_Text           = "s88";
  public static String  equalMonth_Text              = "s89";
  public static String  equalDay_Text                = "s90";
  public static String  equalYear_Text               = "s91";
  /**
   * The time comparison texts use keys s92 through s97 and have no placeholders.
   */
  public static String  atTimes_Text                 = "s92";
  public static String  notAtTime_Text               = "s93";
  public static String  atLaterTime_Text             = "s94";
  public static String  atSameLaterTime_Text         = "s95";
  public static String  atEarlierTime_Text           = "s96";
  public static String  atSameEarlierTime_Text       = "s97";
  /**
   * The value puts the field argument {0} between doubled single quotes, the same quoting used
   * throughout this table.
   */
  public static String  ValueLookup_Title            = "s98";
  /**
   * UseValue_Button and UseValues_Button have different keys (s99 and s100) but identical values,
   * so the singular and plural buttons show the same label in this bundle.
   */
  public static String  UseValue_Button              = "s99";
  public static String  UseValues_Button             = "s100";
  public static String  FindNow_Button               = "s101";
  public static String  All_Text                     = "s102";
  public static String  CaseSensitive_Text           = "s103";
  public static String  SearchFor_Label              = "s104";
  public static String  MaximumHits_Label            = "s105";
  public static String  AvailableValues_Label        = "s106";
  /**
   * The status messages for the value lookup run through SearchComplete_Msg.
   * MaxValuesSelected_Msg, MaxLimitReached_Msg and SearchComplete_Msg each take one argument, {0}.
   * SearchFor_Msg takes two, {0} and {1}, each quoted with doubled single quotes.
   * ClickFindNow_Msg, Searching_Msg and NoFieldsFound_Msg take none.
   */
  public static String  ClickFindNow_Msg             = "s107";
  public static String  MaxValuesSelected_Msg        = "s108";
  public static String  ClickUseValue_Msg            = "s109";
  public static String  ClickUseValues_Msg           = "s110";
  public static String  SearchFor_Msg                = "s111";
  public static String  Searching_Msg                = "s112";
  public static String  NoFieldsFound_Msg            = "s113";
  public static String  MaxLimitReached_Msg          = "s114";
  public static String  SearchComplete_Msg           = "s115";
  public static String  Parameter_Button             = "s116";
  public static String  Variable_Button              = "s117";
  public static String  Reset_Button                 = "s118";
  /**
   * variable_Text and parameter_Text here, and Variable_Text and Parameter_Text near the end of
   * the list, are four separate keys (s119, s120, s265 and s266). The lower-case and capitalized
   * pairs map to identical values.
   */
  public static String  variable_Text                = "s119";
  public static String  parameter_Text               = "s120";
  /**
   * VariableNew_Title, VariableExisting_Title and Variable_Label each expect one argument, {0},
   * unquoted.
   */
  public static String  VariableNew_Title            = "s121";
  public static String  VariableExisting_Title       = "s122";
  public static String  Variable_Label               = "s123";
  public static String  FieldsPanel_Title            = "s124";
  public static String  FieldsPlaceView_Label        = "s125";
  public static String  SortPanel_Title              = "s126";
  public static String  SortOrder_Label              = "s127";
  public static String  Ascending_Text               = "s128";
  public static String  Descending_Text              = "s129";
  public static String  FieldsToSortOn_Label         = "s130";
  public static String  InsertPanel_Title            = "s131";
  public static String  UpdatePanel_Title            = "s132";
  /**
   * InsertFields_Label and UpdateFields_Label each hold one {0} inside their text. InsertType_Text
   * and UpdateType_Text take none.
   */
  public static String  InsertFields_Label           = "s133";
  public static String  UpdateFields_Label           = "s134";
  public static String  InsertType_Text              = "s135";
  public static String  UpdateType_Text              = "s136";
  /**
   * InvalidKeyInField_Msg takes {0}, quoted with doubled single quotes. InvalidLengthForField_Msg
   * takes a quoted {0} and an unquoted {1}, so it needs two arguments.
   */
  public static String  InvalidKeyInField_Msg        = "s137";
  public static String  InvalidLengthForField_Msg    = "s138";
  /**
   * SQLPanelEdit_Title and SQLPanel_Title are separate keys with different values, both containing
   * the ASCII token SQL.
   */
  public static String  SQLPanelEdit_Title           = "s139";
  public static String  SQLPanel_Title               = "s140";
  public static String  SQLStatement_Label           = "s141";
  /**
   * SQL_Text maps to the ASCII word SQL unchanged.
   */
  public static String  SQL_Text                     = "s142";
  public static String  InvalidSQL_Msg               = "s143";
  public static String  RunningQuery_Msg             = "s144";
  public static String  QueryResults_Text            = "s145";
  public static String  QuerySuccessful_Text         = "s146";
  public static String  QueryFailed_Text             = "s147";
  public static String  Warning_Title                = "s148";
  public static String  Warning_Label                = "s149";
  /**
   * Warning_Msg is a long message with no placeholders and no embedded line breaks, unlike the
   * Welcome and Finish messages further down.
   */
  public static String  Warning_Msg                  = "s150";
  public static String  ResultSetDialog_Title        = "s151";
  /**
   * The three row-count messages each take the count as {0}. The caller supplies the number, since
   * getText does not substitute it.
   */
  public static String  nnRowsUpdated_Msg            = "s152";
  public static String  nnRowsInserted_Msg           = "s153";
  public static String  nnRowsDeleted_Msg            = "s154";
  public static String  TablesPanelType_Title        = "s155";
  public static String  TablesPanel_Title            = "s156";
  public static String  Select_Text                  = "s157";
  public static String  SelectUnique_Text            = "s158";
  public static String  Insert_Text                  = "s159";
  public static String  Update_Text                  = "s160";
  public static String  StatementType_Label          = "s161";
  public static String  Delete_Text                  = "s162";
  public static String  TableName_Text               = "s163";
  public static String  Remarks_Text                 = "s164";
  /**
   * The value takes the table name as {0} between doubled single quotes.
   */
  public static String  RetrievingTableDetails_Msg   = "s165";
  /**
   * SCHEMA_Text maps to the ASCII word SCHEMA unchanged.
   */
  public static String  SCHEMA_Text                  = "s166";
  public static String  OnlyOneTable_Msg             = "s167";
  /**
   * SelectTable_Label and SelectTables_Label have different keys (s168 and s169) but identical
   * values in this bundle.
   */
  public static String  SelectTable_Label            = "s168";
  public static String  SelectTables_Label           = "s169";
  public static String  JoinPanel_Title              = "s170";
  public static String  Alias_Button                 = "s171";
  public static String  Join_Button                  = "s172";
  public static String  Unjoin_Button                = "s173";
  public static String  Options_Button               = "s174";
  /**
   * The value uses four placeholders: {0} first, then {1} and {2} joined by a translated
   * separator, and {3} inside ASCII parentheses. The caller's argument array must supply every
   * index from 0 to 3.
   */
  public static String  Field_nn_Label               = "s175";
  /**
   * Joined_Msg and Unjoined_Msg each take two quoted arguments, {0} and {1}.
   */
  public static String  Joined_Msg                   = "s176";
  public static String  Unjoined_Msg                 = "s177";
  /**
   * The value names {1} before {0}. Placeholders are bound by index, not by position, so the
   * caller passes its arguments in the same order whatever the word order of the translated text.
   */
  public static String  SelectedJoin_Msg             = "s178";
  /**
   * The value takes three quoted arguments: {0}, {1} and {2}.
   */
  public static String  ChangedOuterJoins_Msg        = "s179";
  public static String  CannotJoinTwoFields_Msg      = "s180";
  public static String  CannotJoinDifferentFieldTypes_Msg = "s181";
  public static String  ClickJoin_Msg                = "s182";
  /**
   * The value wraps the translated word in ASCII angle brackets.
   */
  public static String  none_Text                    = "s183";
  /**
   * The lower-case join names here take two quoted arguments, {0} and {1}, and embed a longer
   * description. The capitalized LeftOuterJoin_Text, RightOuterJoin_Text, InnerJoin_Text and
   * FullOuterJoin_Text that follow are separate keys (s187 to s190) holding just the bare names,
   * with no placeholders.
   */
  public static String  innerjoin_Text               = "s184";
  public static String  leftouterjoin_Text           = "s185";
  public static String  rightouterjoin_Text          = "s186";
  public static String  LeftOuterJoin_Text           = "s187";
  public static String  RightOuterJoin_Text          = "s188";
  public static String  InnerJoin_Text               = "s189";
  public static String  FullOuterJoin_Text           = "s190";
  /**
   * InnerJoinDesc_Text has no placeholders. OuterJoinDesc_Text takes three: {0} leads the text
   * unquoted, and {1} and {2} appear in doubled single quotes.
   */
  public static String  InnerJoinDesc_Text           = "s191";
  public static String  OuterJoinDesc_Text           = "s192";
  public static String  JoinOptionsDialog_Title      = "s193";
  /**
   * One_Label, Two_Label and Three_Label map to the ASCII values 1:, 2: and 3:.
   */
  public static String  One_Label                    = "s194";
  public static String  Two_Label                    = "s195";
  public static String  Three_Label                  = "s196";
  /**
   * The value takes two quoted arguments, {0} and {1}.
   */
  public static String  ChooseTypeOfJoin_Label       = "s197";
  public static String  ConnectToADatabase_Text      = "s198";
  public static String  Server_Label                 = "s199";
  public static String  Login_Label                  = "s200";
  public static String  Password_Label               = "s201";
  public static String  Driver_Label                 = "s202";
  public static String  OtherDriver_Label            = "s203";
  public static String  Other_Text                   = "s204";
  public static String  Connect_Button               = "s205";
  public static String  Disconnect_Button            = "s206";
  /**
   * Connection progress and error messages run through RetrievingSchemaDetails_Msg.
   * ConnectingTo_Msg, NoTables_Msg, NoColumns_Msg, ConnectionSuccessful_Msg and
   * RetrievingSchemaDetails_Msg each take one quoted argument, {0}. RetrievingDatabaseDetails_Msg,
   * RetrievingSchemas_Msg and EnterInfo_Msg take none.
   */
  public static String  ConnectingTo_Msg             = "s207";
  public static String  RetrievingDatabaseDetails_Msg = "s208";
  public static String  NoTables_Msg                 = "s209";
  public static String  NoColumns_Msg                = "s210";
  public static String  ConnectionSuccessful_Msg     = "s211";
  public static String  RetrievingSchemaDetails_Msg  = "s212";
  public static String  RetrievingSchemas_Msg        = "s213";
  public static String  EnterInfo_Msg                = "s214";
  public static String  SchemaDialog_Title           = "s215";
  public static String  EnterSchema_Label            = "s216";
  public static String  TableNamePatternDialog_Title = "s217";
  public static String  EnterTableNamePattern_Label  = "s218";
  public static String  NoteTableNamePattern_Label   = "s219";
  public static String  TableType_Label              = "s220";
  public static String  DataTypeMappingPanel_Title   = "s221";
  public static String  DataTypeMappingPanel_Label   = "s222";
  public static String  CurrentDataType_Text         = "s223";
  public static String  NewDataType_Text             = "s224";
  /**
   * The short labels from here to Mapping_Text have no placeholders. Several share their value
   * with another key under a different name, such as Join_Text with Join_Button and Fields_Text
   * with Field_Text, yet each stays a separate row in the table.
   */
  public static String  Welcome_Text                 = "s225";
  public static String  Logon_Text                   = "s226";
  public static String  Finish_Text                  = "s227";
  public static String  Join_Text                    = "s228";
  public static String  Fields_Text                  = "s229";
  public static String  Sort_Text                    = "s230";
  public static String  Tables_Text                  = "s231";
  public static String  Condition_Text               = "s232";
  public static String  Mapping_Text                 = "s233";
  public static String  SaveStatement_Title          = "s234";
  /**
   * Welcome_Msg takes one argument, {0}. Like Finish_Msg and the three messages after it, it
   * embeds paragraph breaks written as a newline, a space and a newline, and it ends with a run of
   * such one-space lines. Callers that show the text get that trailing blank padding as well.
   */
  public static String  Welcome_Msg                  = "s235";
  /**
   * Finish_Msg, FinishNoConnection_Msg, FinishNoTables_Msg and FinishInvalidSQL_Msg take no
   * placeholders.
   */
  public static String  Finish_Msg                   = "s236";
  public static String  FinishNoConnection_Msg       = "s237";
  public static String  FinishNoTables_Msg           = "s238";
  public static String  FinishInvalidSQL_Msg         = "s239";
  /**
   * LoadingHelp_Msg, ApplicationNoHelp_Msg and ClosingConnection_Msg each take one quoted
   * argument, {0}.
   */
  public static String  LoadingHelp_Msg              = "s240";
  public static String  ApplicationNoHelp_Msg        = "s241";
  public static String  ClosingConnection_Msg        = "s242";
  public static String  UseFieldsTab_Msg             = "s243";
  public static String  SelectOneTable_Msg           = "s244";
  /**
   * AlreadyConnected_Msg and Disconnect_Msg each take one quoted argument, {0};
   * OneMomentPlease_Msg takes none.
   */
  public static String  AlreadyConnected_Msg         = "s245";
  public static String  Disconnect_Msg               = "s246";
  public static String  OneMomentPlease_Msg          = "s247";
  public static String  Close_Button                 = "s248";
  public static String  SaveResults_Title            = "s249";
  public static String  Refresh_Button               = "s250";
  /**
   * The value ends with the ASCII text URL followed by an ASCII colon.
   */
  public static String  DatabaseURL_Label            = "s251";
  /**
   * URL_Text stays the ASCII word URL, while host_Text, port_Text and database_Text hold
   * translated words.
   */
  public static String  URL_Text                     = "s252";
  public static String  host_Text                    = "s253";
  public static String  port_Text                    = "s254";
  public static String  database_Text                = "s255";
  /**
   * The two bracket keys map to the single ASCII characters [ and ].
   */
  public static String  leftBracket_Char             = "s256";
  public static String  rightBracket_Char            = "s257";
  public static String  ShowAllSchemas_Button        = "s258";
  /**
   * SpecifyVariableValues_Title and SpecifyVariableValues_Label each take one argument, {0},
   * unquoted.
   */
  public static String  SpecifyVariableValues_Title  = "s259";
  public static String  SpecifyVariableValues_Label  = "s260";
  public static String  SchemasPanel_Title           = "s261";
  public static String  SchemasAvailable_Label       = "s262";
  public static String  SchemasSelected_Label        = "s263";
  public static String  Name_Text                    = "s264";
  public static String  Variable_Text                = "s265";
  public static String  Parameter_Text               = "s266";
  /**
   * Disable_JIT and Clear_CLASSPATH are messages without placeholders. Their values embed the
   * ASCII terms JIT, CLASSPATH and NULL inside translated text.
   */
  public static String  Disable_JIT                  = "s267";
  public static String  Clear_CLASSPATH              = "s268";

  /**
   * Keys s269 through s299 form the is_ group, with one key per comparison wording, including the
   * contain_, start_ and end_ variants inside it. These keys are separate from the shorter keys
   * above, and some values differ from those keys, for example is_notEqualTo_Text against
   * notEqualTo_Text.
   */
  public static String  is_exactlyEqualTo_Text       = "s269";
  public static String  is_notEqualTo_Text           = "s270";
  public static String  is_after_Text                = "s271";
  public static String  is_afterEqualTo_Text         = "s272";
  public static String  is_before_Text               = "s273";
  public static String  is_beforeEqualTo_Text        = "s274";
  public static String  is_between_Text              = "s275";
  public static String  contain_theCharacters_Text   = "s276";
  public static String  start_withTheCharacters_Text = "s277";
  public static String  end_withTheCharacters_Text   = "s278";
  public static String  is_blank_Text                = "s279";
  public static String  is_notBlank_Text             = "s280";
  public static String  is_greaterThan_Text          = "s281";
  public static String  is_greaterEqualTo_Text       = "s282";
  public static String  is_lessThan_Text             = "s283";
  public static String  is_lessEqualTo_Text          = "s284";
  public static String  is_onDates_Text              = "s285";
  public static String  is_notOnDate_Text            = "s286";
  public static String  is_afterDates_Text           = "s287";
  public static String  is_onAfterDates_Text         = "s288";
  public static String  is_beforeDates_Text          = "s289";
  public static String  is_onBeforeDates_Text        = "s290";
  public static String  is_equalMonth_Text           = "s291";
  public static String  is_equalDay_Text             = "s292";
  public static String  is_equalYear_Text            = "s293";
  public static String  is_atTimes_Text              = "s294";
  public static String  is_notAtTime_Text            = "s295";
  public static String  is_atLaterTime_Text          = "s296";
  public static String  is_atSameLaterTime_Text      = "s297";
  public static String  is_atEarlierTime_Text        = "s298";
  public static String  is_atSameEarlierTime_Text    = "s299";

  /**
   * Keys s300 through s327 form the are_ group. Unlike the is_ group, it has no contain_, start_
   * or end_ entries; the matching contains_, starts_ and ends_ keys follow at s328 to s330.
   */
  public static String  are_exactlyEqualTo_Text      = "s300";
  public static String  are_notEqualTo_Text          = "s301";
  public static String  are_after_Text               = "s302";
  public static String  are_afterEqualTo_Text        = "s303";
  public static String  are_before_Text              = "s304";
  public static String  are_beforeEqualTo_Text       = "s305";
  public static String  are_between_Text             = "s306";
  public static String  are_blank_Text               = "s307";
  public static String  are_notBlank_Text            = "s308";
  public static String  are_greaterThan_Text         = "s309";
  public static String  are_greaterEqualTo_Text      = "s310";
  public static String  are_lessThan_Text            = "s311";
  public static String  are_lessEqualTo_Text         = "s312";
  public static String  are_onDates_Text             = "s313";
  public static String  are_notOnDate_Text           = "s314";
  public static String  are_afterDates_Text          = "s315";
  public static String  are_onAfterDates_Text        = "s316";
  public static String  are_beforeDates_Text         = "s317";
  public static String  are_onBeforeDates_Text       = "s318";
  public static String  are_equalMonth_Text          = "s319";
  public static String  are_equalDay_Text            = "s320";
  public static String  are_equalYear_Text           = "s321";
  public static String  are_atTimes_Text             = "s322";
  public static String  are_notAtTime_Text           = "s323";
  public static String  are_atLaterTime_Text         = "s324";
  public static String  are_atSameLaterTime_Text     = "s325";
  public static String  are_atEarlierTime_Text       = "s326";
  public static String  are_atSameEarlierTime_Text   = "s327";
  /**
   * The last three keys end the numbering at s330. A new key needs a value used by no other field.
   * If two fields share a value, their two rows carry the same key, and when ListResourceBundle
   * builds its lookup the later row replaces the earlier one.
   */
  public static String  contains_theCharacters_Text  = "s328";
  public static String  starts_withTheCharacters_Text = "s329";
  public static String  ends_withTheCharacters_Text  = "s330";

  /**
   * Caches the bundle that getText loads. It stays null until a load succeeds and is never reset
   * afterwards.
   */
  protected static ResourceBundle bundle             = null;

  /**
   * Get the contents of a message from the resource bundle.
   * @param key message key
   * @return text message in currently active locale.
   */
  public static String getText( String key )
  {
    // Stays null when the lookup fails for any reason, so null is the single signal to callers
    // that no text was found.
    String retval = null;
    // The bundle is loaded lazily on the first call and then kept for the life of the class. A
    // failed load leaves it null, so the next call tries again.
    if( bundle == null )
    {
      try
      {
        // The base name comes from the Class object of com.ibm.sqlassist.common.SQLAssistStrings.
        // classForName loads it on first use, and the assignment inside the conditional caches it
        // in sqlAssistStringsClass. getBundle then picks the member of that family for
        // Locale.getDefault(), which is read only at load time, so a later change to the default
        // locale has no effect once bundle is set. If the class cannot be found, classForName
        // throws NoClassDefFoundError, an Error that the catch below does not stop, since it
        // handles Exception only.
        bundle = ResourceBundle.getBundle( (sqlAssistStringsClass == null ?
                                             (sqlAssistStringsClass = classForName("com.ibm.sqlassist.common.SQLAssistStrings")) :
                                             sqlAssistStringsClass).getName(), Locale.getDefault() );
      }
      catch (Exception ex)
      {
        // A missing bundle surfaces here as a MissingResourceException. The stack trace goes to
        // standard error, and the method returns null without trying the key.
        ex.printStackTrace();
        return null;
      }
    }

    // Get the message.
    try
    {
      // getString throws MissingResourceException for an unknown key, ClassCastException if the
      // stored value is not a String, and NullPointerException for a null key. The catch below
      // swallows all three, leaving retval null.
      retval = bundle.getString(key);
    }
    catch (Exception ex)
    {
    }
    // The returned text is the raw stored value, with placeholders such as {0} and doubled single
    // quotes still in it, so callers that need arguments must format it themselves. For example,
    // getText(Product_Title) passes the key s5 to the cached bundle and returns the value stored
    // for s5.
    return retval;
  }

  /**
   * Get the contents.
   * @return contents array
   */
  public Object[][] getContents()
  {
    // The table is built on the first call and cached in the static contents field, so every
    // instance of this class shares one array. ListResourceBundle calls getContents when it first
    // needs its lookup, and any later call returns the same array without rebuilding it.
    if (contents == null)
    {
      // Each row is a two-element array: the key read from one of the static fields above, then
      // the text for that key. Values are stored as Java Unicode escapes. Patterns use {n}
      // placeholders and '' for a literal quote, while a plain \' escape is just a single quote in
      // Java. When ListResourceBundle builds its lookup, a row whose key or value is null raises a
      // NullPointerException, and where two rows share a key the later one replaces the earlier.
      contents = new Object[][]
      {
        { JDBCDRIVERS ,                 "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },
        { sortAZ_Text ,                 "(a->z)" },
        { sortZA_Text ,                 "(z->a)" },
        { Product_Title ,               "SQL \u8f14\u52a9" },
        { Exception_Title ,             "{0} \u7570\u5e38" },
        { SelectedDatabaseTables_Label , "\u9078\u5b9a\u7684\u8868\u683c\uff1a" },
        { Fields_Label ,                "\u76f4\u6b04\uff1a" },
        { Description_Label ,           "\u8aaa\u660e\uff1a" },
        { Exception_Label ,             "\u767c\u751f\u4e86\u4e0b\u5217\u7570\u5e38\uff1a" },
        { Ampersand_Char ,              "&" },
        { Required_Char ,               "+" },
        { Equals_Char ,                 "= " },
        { Periods_Char ,                "..." },
        { Add_Button ,                  "\u65b0\u589e >>" },
        { Remove_Button ,               "<< \u79fb\u9664" },
        { Help_Button ,                 "\u8aaa\u660e" },
        { ViewSchema_Button ,           "\u6aa2\u8996\u7db1\u76ee..." },
        { FilterTables_Button ,         "\u904e\u6ffe\u8868\u683c..." },
        { Back_Button ,                 "< \u4e0a\u4e00\u6b65" },
        { Next_Button ,                 "\u4e0b\u4e00\u6b65 >" },
        { SaveSQL_Button ,              "\u5132\u5b58 SQL..." },
        { SaveResults_Button ,          "\u5132\u5b58\u7d50\u679c..." },
        { CopyToClipboard_Button ,      "\u8907\u88fd\u5230\u526a\u8cbc\u7c3f\u4e2d" },
        { Undo_Button ,                 "\u5fa9\u539f" },
        { Finish_Button ,               "\u5b8c\u6210" },
        { OK_Button ,                   "\u78ba\u5b9a" },
        { Cancel_Button ,               "\u53d6\u6d88" },
        { UseDefaults_Button ,          "\u4f7f\u7528\u9810\u8a2d\u503c" },
        { Up_Button ,                   "\u4e0a\u79fb" },
        { Down_Button ,                 "\u4e0b\u79fb" },
        { RunSQL_Button ,               "\u57f7\u884c SQL..." },
        { SelectAll_Button ,            "\u5168\u9078" },
        { UnselectAll_Button ,          "\u53d6\u6d88\u5168\u9078" },
        { InTable_Text ,                "\u5728\u8868\u683c \'\'{0}\'\'," },
        { Set_Text ,                    "\u8a2d\u5b9a" },
        { Field_Text ,                  "\u76f4\u6b04" },
        { Type_Text ,                   "\u985e\u578b" },
        { Value_Text ,                  "\u503c" },
        { Character_Text ,              "\u5b57\u5143" },
        { Binary_Text ,                 "\u4e8c\u9032\u4f4d" },
        { Decimal_Text ,                "\u5341\u9032\u4f4d" },
        { Integer_Text ,                "\u6574\u6578" },
        { FindFewer_Text ,              "\u5c0b\u627e\u66f4\u5c11\u7684\u5217 (AND)" },
        { FindMore_Text ,               "\u5c0b\u627e\u66f4\u591a\u7684\u5217 (OR)" },
        { AND_Text ,                    "AND" },
        { OR_Text ,                     "OR" },
        { Operator_Label ,              "\u904b\u7b97\u5b50\uff1a" },
        { Values_Label ,                "\u503c\uff1a" },
        { Lookup_Button ,               "\u5c0b\u627e..." },
        { Clear_Button ,                "\u6e05\u9664" },
        { FindAnother_Button ,          "\u5728\u53e6\u4e00\u500b\u76f4\u6b04\u4e0a\u5c0b\u627e" },
        { DeleteCondition_Button ,      "\u522a\u9664\u689d\u4ef6" },
        { Condition_nn_Text ,           "\u689d\u4ef6{0}" },
        { Condition1_Label ,            "\u9078\u53d6\u4e00\u500b\u76f4\u6b04\u3001\u904b\u7b97\u5b50\uff0c\u7136\u5f8c\u8f38\u5165\u8981\u5c0b\u627e\u7684\u503c\u3002" },
        { Condition2_Label ,            "\u9078\u53d6\u66f4\u591a\u6216\u66f4\u5c11\u7684\u5217\u3002\u7136\u5f8c\uff0c\u9078\u53d6\u76f4\u6b04\u3001\u904b\u7b97\u5b50\u53ca\u503c\u3002" },
        { updateAllRows_Text ,          "\u66f4\u65b0\u76f4\u6b04\u4e2d\u503c\u6240\u5728\u7684\u6240\u6709\u5217" },
        { deleteAllRows_Text ,          "\u522a\u9664\u76f4\u6b04\u4e2d\u503c\u6240\u5728\u7684\u6240\u6709\u5217" },
        { findAllRows_Text ,            "\u5c0b\u627e\u76f4\u6b04\u4e2d\u7684\u6240\u6709\u5217" },
        { that_Text ,                   "\u90a3" },
        { or_Text ,                     "\u6216" },
        { and_Text ,                    "\u548c" },
        { are_Text ,                    "\u662f" },
        { is_Text ,                     "\u662f" },
        { contain_Text ,                "\u5305\u542b" },
        { start_Text ,                  "\u555f\u52d5" },
        { end_Text ,                    "\u7d50\u5c3e" },
        { exactlyEqualTo_Text ,         "\u5b8c\u5168\u7b49\u65bc" },
        { notEqualTo_Text ,             "\u4e0d\u7b49\u65bc" },
        { after_Text ,                  "\u4e4b\u5f8c" },
        { afterEqualTo_Text ,           "\u4e4b\u5f8c\u6216\u7b49\u65bc" },
        { before_Text ,                 "\u4e4b\u524d" },
        { beforeEqualTo_Text ,          "\u4e4b\u524d\u6216\u7b49\u65bc" },
        { between_Text ,                "\u4e4b\u9593" },
        { theCharacters_Text ,          "\u5b57\u5143" },
        { withTheCharacters_Text ,      "\u542b\u6709\u5b57\u5143" },
        { blank_Text ,                  "\u7a7a\u767d" },
        { notBlank_Text ,               "\u975e\u7a7a\u767d" },
        { greaterThan_Text ,            "\u5927\u65bc(>)" },
        { greaterEqualTo_Text ,         "\u5927\u65bc\u6216\u7b49\u65bc(>=)" },
        { lessThan_Text ,               "\u5c0f\u65bc(<)" },
        { lessEqualTo_Text ,            "\u5c0f\u65bc\u6216\u7b49\u65bc(<=)" },
        { onDates_Text ,                "\u5728\u65e5\u671f" },
        { notOnDate_Text ,              "\u4e0d\u5728\u65e5\u671f" },
        { afterDates_Text ,             "\u5728\u65e5\u671f\u4e4b\u5f8c" },
        { onAfterDates_Text ,           "\u5728\u65e5\u671f\u6216\u5728\u65e5\u671f\u4e4b\u5f8c" },
        { beforeDates_Text ,            "\u5728\u65e5\u671f\u4e4b\u524d" },
        { onBeforeDates_Text ,          "\u5728\u65e5\u671f\u6216\u5728\u65e5\u671f\u4e4b\u524d" },
        { equalMonth_Text ,             "\u7b49\u65bc\u6708" },
        { equalDay_Text ,               "\u7b49\u65bc\u65e5" },
        { equalYear_Text ,              "\u7b49\u65bc\u5e74" },
        { atTimes_Text ,                "\u5728\u6642\u9593" },
        { notAtTime_Text ,              "\u4e0d\u5728\u6642\u9593" },
        { atLaterTime_Text ,            "\u5728\u7a0d\u665a\u7684\u6642\u9593" },
        { atSameLaterTime_Text ,        "\u5728\u76f8\u540c\u6216\u7a0d\u665a\u6642\u9593" },
        { atEarlierTime_Text ,          "\u5728\u7a0d\u65e9\u6642\u9593" },
        { atSameEarlierTime_Text ,      "\u5728\u76f8\u540c\u6216\u7a0d\u65e9\u6642\u9593" },
        { ValueLookup_Title ,           "\u67e5\u95b1 \'\'{0}\'\' \u7684\u503c" },
        { UseValue_Button ,             "\u4f7f\u7528\u503c" },
        { UseValues_Button ,            "\u4f7f\u7528\u503c" },
        { FindNow_Button ,              "\u7acb\u5373\u5c0b\u627e" },
        { All_Text ,                    "\u5168\u90e8" },
        { CaseSensitive_Text ,          "\u5340\u5206\u5927\u5c0f\u5beb" },
        { SearchFor_Label ,             "\u641c\u5c0b\uff1a" },
        { MaximumHits_Label ,           "\u6700\u5927\u547d\u4e2d\u6578\uff1a" },
        { AvailableValues_Label ,       "\u53ef\u7528\u503c\uff1a" },
        { ClickFindNow_Msg ,            "\u6309\u4e00\u4e0b\u300c\u7acb\u5373\u5c0b\u627e\u300d\u958b\u59cb\u5c0b\u627e\u3002" },
        { MaxValuesSelected_Msg ,       "\u5df2\u8d85\u51fa\u9078\u53d6\u503c\u7684\u6700\u5927\u6578\u76ee\u3002\u50c5\u4f7f\u7528\u524d {0} \u500b\u9078\u53d6\u503c\u3002" },
        { ClickUseValue_Msg ,           "\u6309\u4e00\u4e0b\u300c\u4f7f\u7528\u503c\u300d\uff0c\u5c07\u9019\u500b\u503c\u63d2\u5165\u689d\u4ef6\u3002" },
        { ClickUseValues_Msg ,          "\u6309\u4e00\u4e0b\u300c\u4f7f\u7528\u503c\u300d\uff0c\u5c07\u9019\u4e9b\u503c\u63d2\u5165\u689d\u4ef6\u3002" },
        { SearchFor_Msg ,               "\u641c\u5c0b \'\'{0}\'\' \u627e\u51fa \'\'{1}\'\'" },
        { Searching_Msg ,               "\u6b63\u5728\u641c\u5c0b...\u8acb\u7a0d\u5019..." },
        { NoFieldsFound_Msg ,           "\u627e\u4e0d\u5230\u4efb\u4f55\u542b\u6709\u6307\u5b9a\u6587\u5b57\u7684\u503c\u3002" },
        { MaxLimitReached_Msg ,         "\u5df2\u5230\u9054\u6700\u5927\u641c\u5c0b\u9650\u5236\u3002\u5df2\u986f\u793a\u524d {0} \u500b\u503c\u3002" },
        { SearchComplete_Msg ,          "\u641c\u5c0b\u5b8c\u7562\u3002\u627e\u5230 {0} \u500b\u503c\u3002" },
        { Parameter_Button ,            "\u53c3\u6578..." },
        { Variable_Button ,             "\u8b8a\u6578..." },
        { Reset_Button ,                "\u91cd\u8a2d" },
        { variable_Text ,               "\u8b8a\u6578" },
        { parameter_Text ,              "\u53c3\u6578" },
        { VariableNew_Title ,           "\u5efa\u7acb\u65b0\u7684 {0}" },
        { VariableExisting_Title ,      "\u4fee\u6539\u73fe\u5b58\u7684 {0}" },
        { Variable_Label ,              "\u5728\u5e95\u4e0b\u8f38\u5165 {0} \u540d\u7a31\uff1a" },
        { FieldsPanel_Title ,           "\u9078\u53d6\u8981\u5305\u542b\u7684\u76f4\u6b04\u3002" },
        { FieldsPlaceView_Label ,       "\u8981\u5305\u542b\u7684\u76f4\u6b04\uff1a" },
        { SortPanel_Title ,             "\u9078\u53d6\u60a8\u8981\u5982\u4f55\u5132\u5b58\u7d50\u679c\u5217\u53ca\u76f4\u6b04\u3002" },
        { SortOrder_Label ,             "\u6392\u5e8f\uff1a" },
        { Ascending_Text ,              "\u905e\u589e" },
        { Descending_Text ,             "\u905e\u6e1b" },
        { FieldsToSortOn_Label ,        "\u6392\u5e8f\u4f9d\u64da\u7684\u76f4\u6b04\uff1a" },
        { InsertPanel_Title ,           "\u8f38\u5165\u8981\u63d2\u5165\u7684\u65b0\u5217\u7684\u503c\u3002" },
        { UpdatePanel_Title ,           "\u8f38\u5165\u8981\u66f4\u65b0\u7684\u5217\u7684\u503c\u3002" },
        { InsertFields_Label ,          "\u542b\u8981\u63d2\u5165\u7684\u503c\u7684\u53ef\u7528\u76f4\u6b04\uff08{0} \u6307\u5b9a\u4e00\u500b\u5fc5\u8981\u7684\u76f4\u6b04\uff09\uff1a" },
        { UpdateFields_Label ,          "\u542b\u8981\u66f4\u65b0\u7684\u503c\u7684\u53ef\u7528\u76f4\u6b04\uff08{0} \u6307\u5b9a\u4e00\u500b\u5fc5\u8981\u7684\u76f4\u6b04\uff09\uff1a" },
        { InsertType_Text ,             "\u63d2\u5165\u5217" },
        { UpdateType_Text ,             "\u66f4\u65b0\u5217" },
        { InvalidKeyInField_Msg ,       "\u5df2\u5c0d\u76f4\u6b04\u985e\u578b \'\'{0}\'\' \u6309\u4e0b\u7121\u6548\u7684\u6309\u9375\uff0c\u4e0d\u8655\u7406\u8a72\u6309\u9375\u3002" },
        { InvalidLengthForField_Msg ,   "\'\'{0}\'\' \u9805\u76ee\u76f4\u6b04\u5c07\u9650\u5236\u70ba {1} \u500b\u5b57\u5143\uff1b\u4e0d\u8655\u7406\u8a72\u6309\u9375\u3002" },
        { SQLPanelEdit_Title ,          "\u7de8\u8f2f SQL \u9673\u8ff0\u5f0f\uff08\u9078\u7528\uff09\u3002" },
        { SQLPanel_Title ,              "\u6aa2\u8996SQL \u9673\u8ff0\u5f0f\u3002" },
        { SQLStatement_Label ,          "SQL \u9673\u8ff0\u5f0f\uff1a" },
        { SQL_Text ,                    "SQL" },
        { InvalidSQL_Msg ,              "SQL \u9673\u8ff0\u5f0f\u7121\u6548" },
        { RunningQuery_Msg ,            "\u6b63\u5728\u57f7\u884c SQL...\u8acb\u7a0d\u5019..." },
        { QueryResults_Text ,           "SQL \u7d50\u679c\uff1a" },
        { QuerySuccessful_Text ,        "SQL \u57f7\u884c\u6210\u529f\u3002\u6b63\u5728\u8655\u7406\u7d50\u679c\u3002\u8acb\u7a0d\u5019..." },
        { QueryFailed_Text ,            "SQL \u57f7\u884c\u5931\u6557" },
        { Warning_Title ,               "\u8b66\u544a\uff1a\u6b63\u5728\u4fee\u6539 SQL \u9673\u8ff0\u5f0f" },
        { Warning_Label ,               "\u8b66\u544a\uff1a" },
        { Warning_Msg ,                 "\u4e00\u65e6\u60a8\u5df2\u7528\u624b\u52d5\u65b9\u5f0f\u4fee\u6539\u4e86\u7522\u751f\u7684 SQL \u9673\u8ff0\u5f0f\uff0c\u5247\u60a8\u5c0d\u4efb\u4e00\u5176\u4ed6\u7b46\u8a18\u672c\u6a19\u7c64\u6240\u505a\u7684\u8b8a\u66f4\u5c07\u8986\u84cb\u60a8\u7684\u8b8a\u66f4\u3002\u7576\u5b8c\u6210\u4fee\u6539 SQL \u9673\u8ff0\u5f0f\u6642\uff0c\u8acb\u7d50\u675f\u4ee5\u78ba\u5b9a\u5132\u5b58\u60a8\u4fee\u6539\u7684 SQL \u9673\u8ff0\u5f0f\u3002" },
        { ResultSetDialog_Title ,       "SQL \u57f7\u884c\u7d50\u679c\u96c6" },
        { nnRowsUpdated_Msg ,           "\u5df2\u66f4\u65b0 {0} \u5217" },
        { nnRowsInserted_Msg ,          "\u5df2\u63d2\u5165 {0} \u5217" },
        { nnRowsDeleted_Msg ,           "\u5df2\u522a\u9664 {0} \u5217" },
        { TablesPanelType_Title ,       "\u9078\u53d6 SQL \u9673\u8ff0\u5f0f\u985e\u578b\u53ca\u8868\u683c\u3002" },
        { TablesPanel_Title ,           "\u9078\u53d6\u8868\u683c\u3002" },
        { Select_Text ,                 "\u9078\u53d6" },
        { SelectUnique_Text ,           "\u9078\u53d6\u552f\u4e00\u7684" },
        { Insert_Text ,                 "\u63d2\u5165" },
        { Update_Text ,                 "\u66f4\u65b0" },
        { StatementType_Label ,         "\u9673\u8ff0\u5f0f\u985e\u578b\uff1a" },
        { Delete_Text ,                 "\u522a\u9664" },
        { TableName_Text ,              "\u8868\u683c\u540d\u7a31" },
        { Remarks_Text ,                "\u8aaa\u660e" },
        { RetrievingTableDetails_Msg ,  "\u6b63\u5728\u64f7\u53d6\u8868\u683c \'\'{0}\'\' \u7684\u660e\u7d30...\u8acb\u7a0d\u5019..." },
        { SCHEMA_Text ,                 "SCHEMA" },
        { OnlyOneTable_Msg ,            "\u5df2\u4fee\u6539\u8868\u683c\u9078\u64c7\u3002\u5c0d\u63d2\u5165\u3001\u66f4\u65b0\u6216\u522a\u9664\u9673\u8ff0\u5f0f\u50c5\u80fd\u9078\u53d6\u4e00\u500b\u8868\u683c\u3002" },
        { SelectTable_Label ,           "\u9078\u53d6\u8868\u683c\uff1a" },
        { SelectTables_Label ,          "\u9078\u53d6\u8868\u683c\uff1a" },
        { JoinPanel_Title ,             "\u986f\u793a\u5982\u4f55\u5408\u4f75\u8868\u683c\u4f7f\u5b83\u5011\u7522\u751f\u95dc\u806f\u3002" },
        { Alias_Button ,                "\u5225\u540d" },
        { Join_Button ,                 "\u5408\u4f75" },
        { Unjoin_Button ,               "\u53d6\u6d88\u5408\u4f75" },
        { Options_Button ,              "\u9078\u9805..." },
        { Field_nn_Label ,              "\u76f4\u6b04 {0}\uff1a{1}\u3001{2}({3})" },
        { Joined_Msg ,                  "\u5df2\u5408\u4f75 \'\'{0}\'\' \u53ca \'\'{1}\'\'." },
        { Unjoined_Msg ,                "\u5df2\u53d6\u6d88 \'\'{0}\'\' \u53ca \'\'{1}\'\' \u7684\u5408\u4f75\u3002" },
        { SelectedJoin_Msg ,            "\u9078\u53d6\u5408\u4f75 {1} \u7684 {0}\u3002" },
        { ChangedOuterJoins_Msg ,       "\u8868\u683c \'\'{0}\'\' \u8207 \'\'{1}\'\' \u4e4b\u9593\u7684\u6240\u6709\u5916\u90e8\u5408\u4f75\u5df2\u8a2d\u70ba\u985e\u578b \'\'{2}\'\'\u3002" },
        { CannotJoinTwoFields_Msg ,     "\u7121\u6cd5\u5728\u540c\u4e00\u8cc7\u6599\u5eab\u5c07\u4e00\u500b\u76f4\u6b04\u5408\u4f75\u5230\u5169\u500b\u76f4\u6b04\u3002" },
        { CannotJoinDifferentFieldTypes_Msg , "\u7121\u6cd5\u5408\u4f75\u5169\u500b\u4e0d\u540c\u8cc7\u6599\u985e\u578b\u7684\u76f4\u6b04\uff1a\'\'{0}\'\' \u53ca \'\'{1}\'\'\u3002" },
        { ClickJoin_Msg ,               "\u6309\u4e00\u4e0b \'\u5408\u4f75\' \u5efa\u7acb\u4e00\u500b\u5408\u4f75\u3002" },
        { none_Text ,                   "<\u7121>" },
        { innerjoin_Text ,              "\u5167\u90e8\u5408\u4f75\uff1a\u50c5\u5728\u4f86\u81ea \'\'{0}\'\' \u53ca \'\'{1}\'\' \u7684\u5408\u4f75\u76f4\u6b04\u76f8\u7b49\u6642\uff0c\u624d\u6703\u5305\u542b\u5217\u3002" },
        { leftouterjoin_Text ,          "\u5de6\u5916\u90e8\u5408\u4f75\uff1a\u4f75\u5165\u5168\u90e8\u4f86\u81ea \'\'{0}\'\' \u7684\u8a18\u9304\uff0c\u4ee5\u53ca\u50c5\u5305\u542b\u4f86\u81ea\u5176\u4e2d\u5408\u4f75\u76f4\u6b04\u76f8\u7b49\u7684 \'\'{1}\'\' \u7684\u90a3\u4e9b\u8a18\u9304\u3002" },
        { rightouterjoin_Text ,         "\u53f3\u5916\u90e8\u5408\u4f75\uff1a\u4f75\u5165\u5168\u90e8\u4f86\u81ea \'\'{0}\'\' \u7684\u8a18\u9304\uff0c\u4ee5\u53ca\u50c5\u5305\u542b\u4f86\u81ea\u5176\u4e2d\u5408\u4f75\u76f4\u6b04\u76f8\u7b49\u7684 \'\'{1}\'\' \u7684\u90a3\u4e9b\u8a18\u9304\u3002" },
        { LeftOuterJoin_Text ,          "\u5de6\u5916\u90e8\u5408\u4f75" },
        { RightOuterJoin_Text ,         "\u53f3\u5916\u90e8\u5408\u4f75" },
        { InnerJoin_Text ,              "\u5167\u90e8\u5408\u4f75" },
        { FullOuterJoin_Text ,          "\u5b8c\u6574\u5916\u90e8\u5408\u4f75" },
        { InnerJoinDesc_Text ,          "\u5167\u90e8\u5408\u4f75\uff1a\u50c5\u5728\u4f86\u81ea\u9019\u5169\u500b\u8868\u683c\u7684\u5408\u4f75\u76f4\u6b04\u76f8\u7b49\u6642\uff0c\u624d\u6703\u5305\u542b\u5217\u3002" },
        { OuterJoinDesc_Text ,          "{0}\uff1a\u4f75\u5165\u5168\u90e8\u4f86\u81ea \'\'{1}\'\' \u7684\u5217\uff0c\u4ee5\u53ca\u50c5\u5305\u542b\u4f86\u81ea\u5176\u4e2d\u5408\u4f75\u76f4\u6b04\u76f8\u7b49\u7684 \'\'{2}\'\' \u7684\u90a3\u4e9b\u5217\u3002" },
        { JoinOptionsDialog_Title ,     "\u5408\u4f75\u5167\u5bb9" },
        { One_Label ,                   "1:" },
        { Two_Label ,                   "2:" },
        { Three_Label ,                 "3:" },
        { ChooseTypeOfJoin_Label ,      "\u9078\u64c7 \'\'{0}\'\' \u8207 \'\'{1}\'\' \u4e4b\u9593\u7684\u5408\u4f75\u985e\u578b\uff1a" },
        { ConnectToADatabase_Text ,     "\u9023\u63a5\u5230\u8cc7\u6599\u5eab" },
        { Server_Label ,                "\u8cc7\u6599\u5eab\u540d\u7a31\uff1a" },
        { Login_Label ,                 "\u4f7f\u7528\u8005 ID\uff1a" },
        { Password_Label ,              "\u5bc6\u78bc\uff1a" },
        { Driver_Label ,                "\u9a45\u52d5\u7a0b\u5f0f\u8aaa\u660e\uff1a" },
        { OtherDriver_Label ,           "\u985e\u5225\u540d\u7a31\uff1a" },
        { Other_Text ,                  "\u5176\u4ed6" },
        { Connect_Button ,              "\u9023\u63a5" },
        { Disconnect_Button ,           "\u5207\u65b7" },
        { ConnectingTo_Msg ,            "\u6b63\u5728\u9023\u63a5\u5230 \'\'{0}\'\'...\u8acb\u7a0d\u5019..." },
        { RetrievingDatabaseDetails_Msg , "\u6b63\u5728\u64f7\u53d6\u8cc7\u6599\u5eab\u660e\u7d30...\u8acb\u7a0d\u5019..." },
        { NoTables_Msg ,                "\u8cc7\u6599\u5eab \'\'{0}\'\' \u6c92\u6709\u8868\u683c\u3002\u8acb\u6307\u5b9a\u4e00\u500b\u81f3\u5c11\u6709\u4e00\u500b\u8868\u683c\u7684\u8cc7\u6599\u5eab\uff0c\u7136\u5f8c\u518d\u8a66\u4e00\u6b21\u3002" },
        { NoColumns_Msg ,               "\u8868\u683c \'\'{0}\'\' \u6c92\u6709\u76f4\u6b04\u3002\u5df2\u4fee\u6539\u8868\u683c\u9078\u64c7\u3002\u78ba\u5b9a\u8cc7\u6599\u5eab\u9023\u7dda\u4ecd\u5b58\u5728\uff0c\u7136\u5f8c\u518d\u8a66\u4e00\u6b21\u3002" },
        { ConnectionSuccessful_Msg ,    "\u5df2\u9806\u5229\u9023\u63a5\u5230\u4f3a\u670d\u5668 \'\'{0}\'\'...\u8acb\u7a0d\u5019..." },
        { RetrievingSchemaDetails_Msg , "\u6b63\u5728\u64f7\u53d6\u7db1\u76ee \'\'{0}\'\' \u7684\u660e\u7d30...\u8acb\u7a0d\u5019..." },
        { RetrievingSchemas_Msg ,       "\u6b63\u5728\u64f7\u53d6\u7db1\u76ee...\u8acb\u7a0d\u5019..." },
        { EnterInfo_Msg ,               "\u8f38\u5165\u5fc5\u8981\u7684\u8cc7\u8a0a\uff0c\u7136\u5f8c\u6309\u4e00\u4e0b\u300c\u9023\u63a5\u300d\u958b\u59cb\u9023\u63a5\u3002" },
        { SchemaDialog_Title ,          "\u8981\u6aa2\u8996\u7684\u7db1\u76ee" },
        { EnterSchema_Label ,           "\u5728\u5e95\u4e0b\u8f38\u5165\u8981\u6aa2\u8996\u7684\u7db1\u76ee\u540d\u7a31\u3002" },
        { TableNamePatternDialog_Title , "\u8868\u683c\u540d\u7a31\u904e\u6ffe\u5668" },
        { EnterTableNamePattern_Label , "\u5728\u5e95\u4e0b\u8f38\u5165\u8981\u4f7f\u7528\u7684\u8868\u683c\u540d\u7a31\uff1a" },
        { NoteTableNamePattern_Label ,  "\u9644\u8a3b\uff1a\u5c07\u5931\u53bb\u76ee\u524d\u7684 SQL \u9673\u8ff0\u5f0f\u3002" },
        { TableType_Label ,             "\u8868\u683c\u985e\u578b" },
        { DataTypeMappingPanel_Title ,  "\u8b8a\u66f4 SQL \u7d50\u679c\u7684\u8cc7\u6599\u985e\u578b\u5c0d\u6620\uff08\u9078\u7528\uff09\u3002" },
        { DataTypeMappingPanel_Label ,  "\u8981\u91cd\u65b0\u5c0d\u6620\u7684\u53ef\u7528\u76f4\u6b04\u53ca\u8cc7\u6599\u985e\u578b" },
        { CurrentDataType_Text ,        "\u76ee\u524d\u7684\u8cc7\u6599\u985e\u578b" },
        { NewDataType_Text ,            "\u5c0d\u6620\u5230\u65b0\u8cc7\u6599\u985e\u578b" },
        { Welcome_Text ,                "\u6b61\u8fce\u4f7f\u7528" },
        { Logon_Text ,                  "\u767b\u5165" },
        { Finish_Text ,                 "\u5b8c\u6210" },
        { Join_Text ,                   "\u5408\u4f75" },
        { Fields_Text ,                 "\u76f4\u6b04" },
        { Sort_Text ,                   "\u6392\u5e8f" },
        { Tables_Text ,                 "\u8868\u683c" },
        { Condition_Text ,              "\u689d\u4ef6\u5f0f" },
        { Mapping_Text ,                "\u5c0d\u6620" },
        { SaveStatement_Title ,         "\u5132\u5b58\u7522\u751f\u7684 SQL \u9673\u8ff0\u5f0f" },
        { Welcome_Msg ,                 "\u6b61\u8fce\u4f7f\u7528\u300c{0} \u7cbe\u9748\u300d\uff0c\u9019\u662f\u7522\u751f\u81ea\u8a02 SQL \u9673\u8ff0\u5f0f\u6700\u5feb\u4e14\u6700\u5bb9\u6613\u7684\u65b9\u5f0f\u3002\n \n\u9019\u500b\u7cbe\u9748\u5c07\u900f\u904e\u6bcf\u4e00\u500b\u5fc5\u8981\u7684\u6b65\u9a5f\uff0c\u6307\u5c0e\u60a8\u7522\u751f\u60a8\u7684 SQL \u9673\u8ff0\u5f0f\u3002\n \n\u82e5\u8981\u958b\u59cb\uff0c\u8acb\u6309\u4e00\u4e0b\u5e95\u4e0b\u7684\u300c\u4e0b\u4e00\u6b65\u300d\u3002\n \n \n \n \n" },
        { Finish_Msg ,                  "\u606d\u79a7\u60a8\u5b8c\u6210 SQL \u9673\u8ff0\u5f0f\u7684\u5efa\u7f6e\uff01\n \n\u82e5\u8981\u6aa2\u8996 SQL \u9673\u8ff0\u5f0f\uff0c\u8acb\u4f7f\u7528 \'SQL\' \u6a19\u7c64\u3002\n\n \n \n \n \n \n \n" },
        { FinishNoConnection_Msg ,      "\u672a\u5efa\u7f6e\u4efb\u4f55 SQL \u9673\u8ff0\u5f0f\u3002\n \n\u60a8\u672a\u9023\u63a5\u5230\u4efb\u4f55\u8cc7\u6599\u5eab\u3002\n \n\u8acb\u56de\u5230\u300c\u767b\u5165\u300d\u6a19\u7c64\uff0c\u7136\u5f8c\u9023\u63a5\u5230\u8cc7\u6599\u5eab\u3002\n \n \n \n \n" },
        { FinishNoTables_Msg ,          "\u672a\u5efa\u7f6e\u4efb\u4f55 SQL \u9673\u8ff0\u5f0f\u3002\n \n\u60a8\u672a\u9078\u53d6\u4efb\u4f55\u8868\u683c\u3002\n \n\u8acb\u56de\u5230\u300c\u8868\u683c\u300d\u6a19\u7c64\uff0c\u7136\u5f8c\u9078\u53d6\u4e00\u500b\u8868\u683c\u3002\n \n \n \n \n" },
        { FinishInvalidSQL_Msg ,        "SQL \u9673\u8ff0\u5f0f\u4f3c\u4e4e\u7121\u6548\u3002\n \n\u6309\u4e00\u4e0b\u300c< \u4e0a\u4e00\u6b65\u300d\uff0c\u56de\u5230\u524d\u4e00\u500b\u6a19\u7c64\uff0c\u66f4\u6b63\u932f\u8aa4\u3002\n \n \n \n \n" },
        { LoadingHelp_Msg ,             "\u6b63\u5728\u8f09\u5165\u8aaa\u660e\u6a94 \'\'{0}\'\'...\u8acb\u7a0d\u5019..." },
        { ApplicationNoHelp_Msg ,       "\u7576\u4f5c\u61c9\u7528\u7a0b\u5f0f\u57f7\u884c\u6642\uff0c\u5c07\u7121\u6cd5\u986f\u793a\u8aaa\u660e\u3002\u8acb\u53c3\u95b1\u6a94\u6848 \'\'{0}\'\'\uff0c\u53d6\u5f97\u8aaa\u660e\u3002" },
        { ClosingConnection_Msg ,       "\u6b63\u5728\u95dc\u9589\u4f3a\u670d\u5668 \'\'{0}\'\' \u9023\u7dda...\u8acb\u7a0d\u5019..." },
        { UseFieldsTab_Msg ,            "\u4f7f\u7528\u300c\u76f4\u6b04\u300d\u6a19\u7c64\uff0c\u9078\u53d6\u8981\u5305\u542b\u7684\u76f4\u6b04\uff0c\u4e26\u4f7f\u5b83\u5011\u53ef\u6392\u5e8f\u3002" },
        { SelectOneTable_Msg ,          "\u7e7c\u7e8c\u524d\uff0c\u60a8\u5fc5\u9808\u5f9e\u300c\u8868\u683c\u300d\u6a19\u7c64\u9078\u53d6\u81f3\u5c11\u4e00\u500b\u8868\u683c\u3002" },
        { AlreadyConnected_Msg ,        "\u60a8\u5df2\u9023\u63a5\u5230\u4f3a\u670d\u5668 \'\'{0}\'\' - \u4e00\u6b21\u50c5\u5bb9\u8a31\u9023\u63a5\u4e00\u500b\u8cc7\u6599\u5eab\u3002" },
        { Disconnect_Msg ,              "\u6309\u4e00\u4e0b\u300c\u5207\u65b7\u9023\u7dda\u300d\u5207\u65b7\u4f3a\u670d\u5668 \'\'{0}\'\' \u9023\u7dda\u3002" },
        { OneMomentPlease_Msg ,         "\u8acb\u7a0d\u5019..." },
        { Close_Button ,                "\u95dc\u9589" },
        { SaveResults_Title ,           "\u5132\u5b58 SQL \u7d50\u679c" },
        { Refresh_Button ,              "\u91cd\u65b0\u6574\u7406" },
        { DatabaseURL_Label ,           "\u8cc7\u6599\u5eab URL:" },
        { URL_Text ,                    "URL" },
        { host_Text ,                   "\u4e3b\u6a5f" },
        { port_Text ,                   "\u57e0" },
        { database_Text ,               "\u8cc7\u6599\u5eab" },
        { leftBracket_Char ,            "[" },
        { rightBracket_Char ,           "]" },
        { ShowAllSchemas_Button ,       "\u6aa2\u8996\u5168\u90e8" },
        { SpecifyVariableValues_Title , "\u6307\u5b9a {0} \u503c" },
        { SpecifyVariableValues_Label , "\u6307\u5b9a\u8981\u4f7f\u7528\u7684 {0} \u503c" },
        { SchemasPanel_Title ,          "\u9078\u53d6\u8981\u6aa2\u8996\u7684\u7db1\u76ee\u3002" },
        { SchemasAvailable_Label ,      "\u53ef\u7528\u7db1\u76ee\uff1a" },
        { SchemasSelected_Label ,       "\u9078\u53d6\u7684\u7db1\u76ee\uff1a" },
        { Name_Text ,                   "\u540d\u7a31" },
        { Variable_Text ,               "\u8b8a\u6578" },
        { Parameter_Text ,              "\u53c3\u6578" },
        { Disable_JIT ,                 "\u8acb\u505c\u7528 JIT \u7de8\u8b6f\u5668\uff0c\u7136\u5f8c\u91cd\u65b0\u555f\u52d5\u700f\u89bd\u5668\u3002" },
        { Clear_CLASSPATH ,             "\u8acb\u5c07\u74b0\u5883\u8b8a\u6578 CLASSPATH \u91cd\u8a2d\u70ba NULL\u3002" },
        { is_exactlyEqualTo_Text ,      "\u5b8c\u5168\u7b49\u65bc" },
        { is_notEqualTo_Text ,          "\u4e0d\u5b8c\u5168\u7b49\u65bc" },
        { is_after_Text ,               "\u4e4b\u5f8c" },
        { is_afterEqualTo_Text ,        "\u4e4b\u5f8c\u6216\u7b49\u65bc" },
        { is_before_Text ,              "\u4e4b\u524d" },
        { is_beforeEqualTo_Text ,       "\u4e4b\u524d\u6216\u7b49\u65bc" },
        { is_between_Text ,             "\u4e4b\u9593" },
        { contain_theCharacters_Text ,  "\u5305\u542b\u5b57\u5143" },
        { start_withTheCharacters_Text , "\u958b\u59cb\u65bc\u5b57\u5143" },
        { end_withTheCharacters_Text ,  "\u4ee5\u5b57\u5143\u7d50\u675f" },
        { is_blank_Text ,               "\u7a7a\u767d" },
        { is_notBlank_Text ,            "\u4e0d\u662f\u7a7a\u767d" },
        { is_greaterThan_Text ,         "\u5927\u65bc (>)" },
        { is_greaterEqualTo_Text ,      "\u5927\u65bc\u6216\u7b49\u65bc (>=)" },
        { is_lessThan_Text ,            "\u5c0f\u65bc (<)" },
        { is_lessEqualTo_Text ,         "\u5c0f\u65bc\u6216\u7b49\u65bc (<=)" },
        { is_onDates_Text ,             "\u5728\u7576\u65e5" },
        { is_notOnDate_Text ,           "\u4e0d\u5728\u7576\u65e5" },
        { is_afterDates_Text ,          "\u5728\u7576\u65e5\u4e4b\u5f8c" },
        { is_onAfterDates_Text ,        "\u5728\u7576\u65e5\u6216\u7576\u65e5\u4e4b\u5f8c" },
        { is_beforeDates_Text ,         "\u5728\u7576\u65e5\u4e4b\u524d" },
        { is_onBeforeDates_Text ,       "\u5728\u7576\u65e5\u6216\u7576\u65e5\u4e4b\u524d" },
        { is_equalMonth_Text ,          "\u7b49\u65bc\u6708" },
        { is_equalDay_Text ,            "\u7b49\u65bc\u65e5" },
        { is_equalYear_Text ,           "\u7b49\u65bc\u5e74" },
        { is_atTimes_Text ,             "\u5728\u7576\u6642" },
        { is_notAtTime_Text ,           "\u4e0d\u5728\u7576\u6642" },
        { is_atLaterTime_Text ,         "\u5728\u7a0d\u665a\u6642" },
        { is_atSameLaterTime_Text ,     "\u5728\u7576\u6642\u6216\u7a0d\u665a\u6642" },
        { is_atEarlierTime_Text ,       "\u5728\u7a0d\u65e9\u6642" },
        { is_atSameEarlierTime_Text ,   "\u5728\u7576\u6642\u6216\u7a0d\u65e9\u6642" },
        { are_exactlyEqualTo_Text ,     "\u5b8c\u5168\u7b49\u65bc" },
        { are_notEqualTo_Text ,         "\u4e0d\u5b8c\u5168\u7b49\u65bc" },
        { are_after_Text ,              "\u5728\u4e4b\u5f8c" },
        { are_afterEqualTo_Text ,       "\u5728\u4e4b\u5f8c\u6216\u7b49\u65bc" },
        { are_before_Text ,             "\u5728\u4e4b\u524d" },
        { are_beforeEqualTo_Text ,      "\u5728\u4e4b\u524d\u6216\u7b49\u65bc" },
        { are_between_Text ,            "\u4e4b\u9593" },
        { are_blank_Text ,              "\u7a7a\u767d" },
        { are_notBlank_Text ,           "\u4e0d\u662f\u7a7a\u767d" },
        { are_greaterThan_Text ,        "\u5927\u65bc (>)" },
        { are_greaterEqualTo_Text ,     "\u5927\u65bc\u6216\u7b49\u65bc (>=)" },
        { are_lessThan_Text ,           "\u5c0f\u65bc (<)" },
        { are_lessEqualTo_Text ,        "\u5c0f\u65bc\u6216\u7b49\u65bc (<=)" },
        { are_onDates_Text ,            "\u5728\u7576\u65e5" },
        { are_notOnDate_Text ,          "\u4e0d\u5728\u7576\u65e5" },
        { are_afterDates_Text ,         "\u5728\u7576\u65e5\u4e4b\u5f8c" },
        { are_onAfterDates_Text ,       "\u5728\u7576\u65e5\u6216\u7576\u65e5\u4e4b\u5f8c" },
        { are_beforeDates_Text ,        "\u5728\u7576\u65e5\u4e4b\u524d" },
        { are_onBeforeDates_Text ,      "\u5728\u7576\u65e5\u6216\u7576\u65e5\u4e4b\u524d" },
        { are_equalMonth_Text ,         "\u7b49\u65bc\u6708" },
        { are_equalDay_Text ,           "\u7b49\u65bc\u65e5" },
        { are_equalYear_Text ,          "\u7b49\u65bc\u5e74" },
        { are_atTimes_Text ,            "\u5728\u7576\u6642" },
        { are_notAtTime_Text ,          "\u4e0d\u5728\u7576\u6642" },
        { are_atLaterTime_Text ,        "\u5728\u7a0d\u665a\u6642" },
        { are_atSameLaterTime_Text ,    "\u5728\u7576\u6642\u6216\u7a0d\u665a" },
        { are_atEarlierTime_Text ,      "\u5728\u7a0d\u65e9\u6642" },
        { are_atSameEarlierTime_Text ,  "\u5728\u7576\u6642\u6216\u7a0d\u65e9\u6642" },
        { contains_theCharacters_Text , "\u5305\u542b\u5b57\u5143" },
        { starts_withTheCharacters_Text , "\u4ee5\u5b57\u5143\u958b\u59cb" },
        { ends_withTheCharacters_Text , "\u4ee5\u5b57\u5143\u7d50\u675f" }
      };
    }
    // The array itself is handed out, not a copy, so a caller that changes a row changes the table
    // seen by every later call and every instance.
    return contents;
  }

  /**
   * Holds the Class loaded for the bundle's base name once getText has resolved it. It starts null
   * and is set only inside getText.
   */
  static java.lang.Class sqlAssistStringsClass;

  /**
   * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
   * message. This lets it be called inline in an expression without a throws clause or a try block
   * at the call site.
   */
  static java.lang.Class classForName( String name )
  {
    try
    {
      // Class.forName loads and initializes the named class using the class loader of this class.
      return java.lang.Class.forName(name);
    }
    catch( java.lang.ClassNotFoundException e ) {
        // The message of the original exception is kept, but the exception itself is not attached
        // as a cause.
        throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Null until getContents runs for the first time; after that it holds the shared key-to-text
   * table.
   */
  static Object[][] contents = null;

}
