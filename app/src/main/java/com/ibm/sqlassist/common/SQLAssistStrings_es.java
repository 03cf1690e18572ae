/*
 * Supplies the Spanish wording for the SQL assistant's screens, buttons, messages and condition
 * phrases as a ListResourceBundle. Each public static field holds a short key string such as "s5",
 * and getContents pairs the key fields with their Spanish text in a two-column array that the
 * ResourceBundle machinery reads and indexes. The static getText loads a bundle for the base name
 * of the class SQLAssistStrings in the default locale on its first call. It keeps that bundle in a
 * shared static field and answers each key lookup from it, returning null when loading or lookup
 * fails. The key fields must hold their final values before getContents first runs, because the
 * array captures them once and is reused afterwards.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class contains all the constant values and strings.
 */
public
class SQLAssistStrings_es extends ListResourceBundle
{
 //=================================================================================
 //           -----------      CONSTANTS      ---------------------------
 //=================================================================================

 public static String JDBCDRIVERS = "s2";

 /**
  * Values are bundle keys, not display text: getContents maps "s3" to "(a->z)", and
  * getText(sortAZ_Text) looks up that key. The fields are not final, so reassigning one before the
  * first getContents call changes the key the Spanish text is stored under, and getText must then
  * be given the new value. Keys must stay distinct, since ListResourceBundle keeps only one text
  * per key.
  */
 public static String sortAZ_Text                  = "s3";
 public static String sortZA_Text                  = "s4";
 public static String Product_Title                = "s5";
 public static String Exception_Title             = "s6";
 /**
  * The "(s)" and "(es)" endings used here and in many later texts let one string stand for one or
  * several items without choosing a plural form.
  */
 public static String SelectedDatabaseTables_Label = "s7";
 public static String Fields_Label                 = "s8";
 public static String Description_Label            = "s9";
 /**
  * Exception_Label's text ends with a colon, as Description_Label's does, while Fields_Label's
  * plain "Columnas" does not; the colon is part of the stored text.
  */
 public static String Exception_Label             = "s10";

 /**
  * These four keys map to single symbols or marks ("&", "+", "=", "...") that read the same in
  * Spanish but still go through the bundle like any other text.
  */
 public static String Ampersand_Char = "s11";
 public static String Required_Char  = "s12";
 public static String Equals_Char    = "s13";
 public static String Periods_Char   = "s14";

 //----   Buttons  ----
 public static String Add_Button                 = "s15";
 /**
  * The arrows ">>" and "<<" are part of the Add_Button and Remove_Button texts themselves, so they
  * travel with the translation.
  */
 public static String Remove_Button              = "s16";
 public static String Help_Button                = "s17";
 public static String ViewSchema_Button          = "s18";
 public static String FilterTables_Button        = "s19";
 public static String Back_Button                = "s20";
 /**
  * Back_Button and Next_Button likewise embed "<" and ">". FinishInvalidSQL_Msg quotes the back
  * label verbatim as '< Anterior', so editing this text alone would leave that message naming a
  * label that no longer appears.
  */
 public static String Next_Button                = "s21";
 public static String SaveSQL_Button             = "s22";
 public static String SaveResults_Button         = "s23";
 public static String CopyToClipboard_Button     = "s24";
 public static String Undo_Button                = "s25";
 /**
  * Finish_Button and the tab title Finish_Text both map to "Finalizar" but remain separate keys,
  * so either can change without the other.
  */
 public static String Finish_Button              = "s26";
 public static String OK_Button                  = "s27";
 public static String Cancel_Button              = "s28";
 public static String UseDefaults_Button         = "s29";
 public static String Up_Button                  = "s30";
 public static String Down_Button                = "s31";
 /**
  * RunSQL_Button's text ends in three dots, like SaveSQL_Button, Lookup_Button and Options_Button.
  */
 public static String RunSQL_Button              = "s32";
 public static String SelectAll_Button           = "s33";
 public static String UnselectAll_Button         = "s34";

 /**
  * InTable_Text maps to "En la tabla ''{0}'',". The table name goes in slot {0}; if the text is
  * formatted with java.text.MessageFormat, each doubled single quote yields one literal quote.
  */
 public static String InTable_Text                  = "s35";
 /**
  * Set_Text, AND_Text and OR_Text keep the SQL keywords "SET", "AND" and "OR" untranslated, while
  * FindFewer_Text and FindMore_Text wrap AND and OR inside Spanish phrases.
  */
 public static String Set_Text                      = "s36";
 public static String Field_Text                    = "s37";
 public static String Type_Text                     = "s38";
 public static String Value_Text                    = "s39";
 /**
  * Character_Text, Binary_Text, Decimal_Text and Integer_Text hold the Spanish names of four
  * column type groups.
  */
 public static String Character_Text                = "s40";
 public static String Binary_Text                   = "s41";
 public static String Decimal_Text                  = "s42";
 public static String Integer_Text                  = "s43";
 public static String FindFewer_Text                = "s44";
 public static String FindMore_Text                 = "s45";
 public static String AND_Text                      = "s46";
 public static String OR_Text                       = "s47";
 public static String Operator_Label                = "s48";
 public static String Values_Label                  = "s49";
 public static String Lookup_Button                 = "s50";
 public static String Clear_Button                  = "s51";
 public static String FindAnother_Button            = "s52";
 public static String DeleteCondition_Button        = "s53";
 public static String Condition_nn_Text             = "s54";
 /**
  * Condition1_Label and Condition2_Label are full instructional sentences rather than short
  * labels.
  */
 public static String Condition1_Label              = "s55";
 public static String Condition2_Label              = "s56";

 /**
  * These three texts end in "en la columna" or "de la columna" and contain no numbered slot, so
  * any column name has to be placed after them rather than substituted into them.
  */
 public static String updateAllRows_Text            = "s57";
 public static String deleteAllRows_Text            = "s58";
 public static String findAllRows_Text              = "s59";
 /**
  * Connectives for building condition sentences: "que", "o", "y", "son", "es". The verbs
  * contain_Text, start_Text and end_Text are plural ("contienen", "empiezan", "finalizan"), while
  * the combined contain_theCharacters_Text family further down uses singular forms.
  */
 public static String that_Text                    = "s60";
 public static String or_Text                      = "s61";
 public static String and_Text                     = "s62";
 public static String are_Text                     = "s63";
 public static String is_Text                      = "s64";
 public static String contain_Text                 = "s65";
 public static String start_Text                   = "s66";
 public static String end_Text                     = "s67";

 public static String exactlyEqualTo_Text           = "s68";
 public static String notEqualTo_Text               = "s69";
 public static String after_Text                    = "s70";
 public static String afterEqualTo_Text             = "s71";
 public static String before_Text                   = "s72";
 public static String beforeEqualTo_Text            = "s73";
 public static String between_Text                  = "s74";
 public static String theCharacters_Text            = "s75";
 public static String withTheCharacters_Text        = "s76";
 /**
  * blank_Text is "en blanco" and notBlank_Text prefixes it with "no".
  */
 public static String blank_Text                    = "s77";
 public static String notBlank_Text                 = "s78";
 /**
  * Numeric comparison texts carry the SQL symbol in parentheses, e.g. greaterEqualTo_Text maps to
  * "mayor o igual que (>=)", so the symbol stays attached when the wording is changed.
  */
 public static String greaterThan_Text              = "s79";
 public static String greaterEqualTo_Text           = "s80";
 public static String lessThan_Text                 = "s81";
 public static String lessEqualTo_Text              = "s82";
 /**
  * onDates_Text allows one or more dates through "la(s) fecha(s)", while notOnDate_Text is
  * singular: "no en la fecha".
  */
 public static String onDates_Text                  = "s83";
 public static String notOnDate_Text                = "s84";
 public static String afterDates_Text               = "s85";
 public static String onAfterDates_Text             = "s86";
 public static String beforeDates_Text              = "s87";
 public static String onBeforeDates_Text            = "s88";
 public static String equalMonth_Text               = "s89";
 public static String equalDay_Text                 = "s90";
 public static String equalYear_Text                = "s91";
 public static String atTimes_Text                  = "s92";
 public static String notAtTime_Text                = "s93";
 public static String atLaterTime_Text              = "s94";
 public static String atSameLaterTime_Text          = "s95";
 public static String atEarlierTime_Text            = "s96";
 public static String atSameEarlierTime_Text        = "s97";

 public static String ValueLookup_Title            = "s98";
 public static String UseValue_Button              = "s99";
 /**
  * UseValue_Button and UseValues_Button are the singular and plural labels that ClickUseValue_Msg
  * and ClickUseValues_Msg quote verbatim ('Utilizar valor', 'Utilizar valores'), so each label and
  * its message must change together.
  */
 public static String UseValues_Button             = "s100";
 public static String FindNow_Button               = "s101";
 public static String All_Text                     = "s102";
 public static String CaseSensitive_Text           = "s103";
 public static String SearchFor_Label              = "s104";
 public static String MaximumHits_Label            = "s105";
 public static String AvailableValues_Label        = "s106";
 /**
  * ClickFindNow_Msg quotes FindNow_Button's label 'Buscar ahora' verbatim, tying the two texts
  * together.
  */
 public static String ClickFindNow_Msg             = "s107";
 /**
  * MaxValuesSelected_Msg and MaxLimitReached_Msg take a count in {0}; with 50, MaxLimitReached_Msg
  * ends "Se visualizan los primeros 50 valores."
  */
 public static String MaxValuesSelected_Msg        = "s108";
 public static String ClickUseValue_Msg            = "s109";
 public static String ClickUseValues_Msg           = "s110";
 /**
  * SearchFor_Msg uses its slots out of order, "Buscar ''{1}'' en ''{0}''". The second argument is
  * the searched text and the first is where it is searched, so arguments ("NAME", "ab") give
  * Buscar 'ab' en 'NAME' once formatted.
  */
 public static String SearchFor_Msg                = "s111";
 public static String Searching_Msg                = "s112";
 public static String NoFieldsFound_Msg            = "s113";
 public static String MaxLimitReached_Msg          = "s114";
 /**
  * SearchComplete_Msg takes the number of values found in {0}: with 7 it ends "7 valores
  * encontrados."
  */
 public static String SearchComplete_Msg           = "s115";

 /**
  * Parameter_Button and Variable_Button end in three dots. The lowercase variable_Text and
  * parameter_Text are separate keys from the capitalised Variable_Text and Parameter_Text further
  * down.
  */
 public static String Parameter_Button             = "s116";
 public static String Variable_Button              = "s117";
 public static String Reset_Button                 = "s118";
 public static String variable_Text                = "s119";
 public static String parameter_Text               = "s120";
 /**
  * VariableNew_Title, VariableExisting_Title and Variable_Label each take one word in {0}; with
  * "variable" VariableNew_Title reads "Crear un(a) nuevo/nueva variable".
  */
 public static String VariableNew_Title            = "s121";
 public static String VariableExisting_Title       = "s122";
 public static String Variable_Label               = "s123";

 /**
  * FieldsPanel_Title is a full instruction sentence, and FieldsPlaceView_Label is the shorter
  * heading with a trailing colon.
  */
 public static String FieldsPanel_Title            = "s124";
 public static String FieldsPlaceView_Label        = "s125";

 /**
  * SortOrder_Label heads the choice between Ascending_Text and Descending_Text; the sortAZ_Text
  * and sortZA_Text keys near the top hold the "(a->z)" and "(z->a)" marks.
  */
 public static String SortPanel_Title              = "s126";
 public static String SortOrder_Label              = "s127";
 public static String Ascending_Text               = "s128";
 public static String Descending_Text              = "s129";
 public static String FieldsToSortOn_Label         = "s130";
 /**
  * InsertFields_Label and UpdateFields_Label each take in {0} the mark of a required column: with
  * "+" the insert label ends "(+ designa una columna obligatoria):".
  */
 public static String InsertPanel_Title            = "s131";
 public static String UpdatePanel_Title            = "s132";
 public static String InsertFields_Label           = "s133";
 public static String UpdateFields_Label           = "s134";
 public static String InsertType_Text              = "s135";
 public static String UpdateType_Text              = "s136";
 public static String InvalidKeyInField_Msg        = "s137";
 public static String InvalidLengthForField_Msg    = "s138";

 /**
  * SQLPanelEdit_Title invites editing the statement ("Editar la sentencia SQL (opcional).") while
  * SQLPanel_Title only offers to view it.
  */
 public static String SQLPanelEdit_Title           = "s139";
 public static String SQLPanel_Title               = "s140";
 public static String SQLStatement_Label           = "s141";
 public static String SQL_Text                     = "s142";
 /**
  * InvalidSQL_Msg and QueryFailed_Text report failure, while RunningQuery_Msg and
  * QuerySuccessful_Text end in "Un momento por favor..." as progress texts.
  */
 public static String InvalidSQL_Msg               = "s143";
 public static String RunningQuery_Msg             = "s144";
 public static String QueryResults_Text            = "s145";
 public static String QuerySuccessful_Text         = "s146";
 public static String QueryFailed_Text             = "s147";

 /**
  * Warning_Msg explains that after the generated SQL is edited, changes made on the other tabs
  * overwrite those edits; Warning_Title and Warning_Label frame it.
  */
 public static String Warning_Title                = "s148";
 public static String Warning_Label                = "s149";
 public static String Warning_Msg                  = "s150";
 public static String ResultSetDialog_Title        = "s151";
 /**
  * Each of these three takes a row count in {0}: nnRowsUpdated_Msg with 3 reads "3 fila(s)
  * actualizada(s)".
  */
 public static String nnRowsUpdated_Msg            = "s152";
 public static String nnRowsInserted_Msg           = "s153";
 public static String nnRowsDeleted_Msg            = "s154";

 /**
  * TablesPanelType_Title asks for both a statement type and tables, while TablesPanel_Title asks
  * for tables only.
  */
 public static String TablesPanelType_Title        = "s155";
 public static String TablesPanel_Title            = "s156";
 /**
  * The statement type names; SelectUnique_Text maps to "Seleccionar exclusivo".
  * StatementType_Label sits between them and Delete_Text in key order, which does not affect
  * lookup.
  */
 public static String Select_Text                  = "s157";
 public static String SelectUnique_Text            = "s158";
 public static String Insert_Text                  = "s159";
 public static String Update_Text                  = "s160";
 public static String StatementType_Label          = "s161";
 public static String Delete_Text                  = "s162";
 public static String TableName_Text               = "s163";
 public static String Remarks_Text                 = "s164";
 public static String RetrievingTableDetails_Msg   = "s165";
 /**
  * SCHEMA_Text is held in capitals as "ESQUEMA".
  */
 public static String SCHEMA_Text                  = "s166";
 /**
  * OnlyOneTable_Msg states that insert, update and delete statements allow only one table.
  */
 public static String OnlyOneTable_Msg             = "s167";
 public static String SelectTable_Label            = "s168";
 public static String SelectTables_Label           = "s169";

 /**
  * JoinPanel_Title is the join tab's instruction; Alias_Button, Join_Button ("Unir") and
  * Unjoin_Button ("Separar") are its short labels.
  */
 public static String JoinPanel_Title              = "s170";
 public static String Alias_Button                 = "s171";
 public static String Join_Button                  = "s172";
 public static String Unjoin_Button                = "s173";
 public static String Options_Button               = "s174";
 /**
  * Field_nn_Label fills four slots, "Columna {0}: {1}, {2}({3})": arguments (1, "ID", "INTEGER",
  * 10) give "Columna 1: ID, INTEGER(10)".
  */
 public static String Field_nn_Label               = "s175";
 /**
  * Joined_Msg and Unjoined_Msg each take two names in {0} and {1}.
  */
 public static String Joined_Msg                   = "s176";
 public static String Unjoined_Msg                 = "s177";
 public static String SelectedJoin_Msg             = "s178";
 /**
  * ChangedOuterJoins_Msg takes two table names and a join type name in {0}, {1} and {2}.
  */
 public static String ChangedOuterJoins_Msg        = "s179";
 public static String CannotJoinTwoFields_Msg      = "s180";
 /**
  * CannotJoinDifferentFieldTypes_Msg names the two differing data types in {0} and {1};
  * ClickJoin_Msg quotes Join_Button's label 'Unir'.
  */
 public static String CannotJoinDifferentFieldTypes_Msg = "s181";
 public static String ClickJoin_Msg                = "s182";

 /**
  * none_Text keeps its angle brackets as part of the text, "<ninguno>". The three lowercase join
  * texts below each take two table names, {0} and {1}.
  */
 public static String none_Text                    = "s183";
 public static String innerjoin_Text               = "s184";
 public static String leftouterjoin_Text           = "s185";
 public static String rightouterjoin_Text          = "s186";

 /**
  * Java names are case-sensitive, so these capitalised join names are separate keys
  * (LeftOuterJoin_Text is "s187", leftouterjoin_Text is "s185") holding only the short join name.
  */
 public static String LeftOuterJoin_Text           = "s187";
 public static String RightOuterJoin_Text          = "s188";
 public static String InnerJoin_Text               = "s189";
 public static String FullOuterJoin_Text           = "s190";
 public static String InnerJoinDesc_Text           = "s191";
 public static String OuterJoinDesc_Text           = "s192";

 /**
  * One_Label, Two_Label and Three_Label hold just "1:", "2:" and "3:".
  */
 public static String JoinOptionsDialog_Title      = "s193";
 public static String One_Label                    = "s194";
 public static String Two_Label                    = "s195";
 public static String Three_Label                  = "s196";
 /**
  * ChooseTypeOfJoin_Label takes the two table names; ConnectToADatabase_Text starts the logon
  * texts.
  */
 public static String ChooseTypeOfJoin_Label       = "s197";
 public static String ConnectToADatabase_Text      = "s198";
 /**
  * Server_Label's Spanish text asks for a database name ("Nombre de base de datos:"), and
  * Login_Label's asks for a user ID.
  */
 public static String Server_Label                 = "s199";
 public static String Login_Label                  = "s200";
 public static String Password_Label               = "s201";
 /**
  * Driver_Label asks for a driver description and OtherDriver_Label for a class name; Other_Text
  * is the word "Otro".
  */
 public static String Driver_Label                 = "s202";
 public static String OtherDriver_Label            = "s203";
 public static String Other_Text                   = "s204";
 public static String Connect_Button               = "s205";
 public static String Disconnect_Button            = "s206";
 /**
  * ConnectingTo_Msg and ConnectionSuccessful_Msg take a server or database name in {0};
  * RetrievingDatabaseDetails_Msg has no slot.
  */
 public static String ConnectingTo_Msg             = "s207";
 public static String RetrievingDatabaseDetails_Msg= "s208";
 /**
  * NoTables_Msg takes a database name and NoColumns_Msg a table name, each in {0}.
  */
 public static String NoTables_Msg                 = "s209";
 public static String NoColumns_Msg                = "s210";
 public static String ConnectionSuccessful_Msg     = "s211";
 public static String RetrievingSchemaDetails_Msg  = "s212";
 public static String RetrievingSchemas_Msg        = "s213";
 /**
  * EnterInfo_Msg quotes Connect_Button's label 'Conectar' verbatim.
  */
 public static String EnterInfo_Msg                = "s214";

 /**
  * SchemaDialog_Title and EnterSchema_Label prompt for schema names to show.
  */
 public static String SchemaDialog_Title           = "s215";
 public static String EnterSchema_Label            = "s216";
 /**
  * NoteTableNamePattern_Label warns that the current SQL statement will be lost when the filter is
  * applied.
  */
 public static String TableNamePatternDialog_Title = "s217";
 public static String EnterTableNamePattern_Label  = "s218";
 public static String NoteTableNamePattern_Label   = "s219";

 /**
  * TableType_Label maps to "Tipo de tabla".
  */
 public static String TableType_Label              = "s220";

 /**
  * DataTypeMappingPanel_Title marks remapping result data types as optional.
  */
 public static String DataTypeMappingPanel_Title   = "s221";
 public static String DataTypeMappingPanel_Label   = "s222";

 public static String CurrentDataType_Text         = "s223";
 public static String NewDataType_Text             = "s224";

 //----   Tabs titles  ----
 public static String Welcome_Text = "s225";
 public static String Logon_Text   = "s226";
 public static String Finish_Text  = "s227";
 public static String Join_Text    = "s228";
 public static String Fields_Text  = "s229";
 public static String Sort_Text    = "s230";
 public static String Tables_Text  = "s231";
 public static String Condition_Text = "s232";
 public static String Mapping_Text   = "s233";

 /**
  * SaveStatement_Title titles saving the generated statement; SaveResults_Title further down
  * titles saving results.
  */
 public static String SaveStatement_Title = "s234";

 /**
  * Welcome_Msg takes a name in {0}. These five messages contain embedded "\n" line breaks,
  * including runs of trailing ones that add blank lines after the last sentence.
  */
 public static String Welcome_Msg                  = "s235";
 public static String Finish_Msg                   = "s236";
 public static String FinishNoConnection_Msg       = "s237";
 public static String FinishNoTables_Msg           = "s238";
 public static String FinishInvalidSQL_Msg         = "s239";

 /**
  * LoadingHelp_Msg and ApplicationNoHelp_Msg each take a help file name in {0}.
  */
 public static String LoadingHelp_Msg              = "s240";
 public static String ApplicationNoHelp_Msg        = "s241";
 public static String ClosingConnection_Msg        = "s242";
 public static String UseFieldsTab_Msg             = "s243";
 public static String SelectOneTable_Msg           = "s244";
 /**
  * AlreadyConnected_Msg and Disconnect_Msg take the server name in {0}; Disconnect_Msg quotes
  * Disconnect_Button's label as ''Desconectar''.
  */
 public static String AlreadyConnected_Msg         = "s245";
 public static String Disconnect_Msg               = "s246";
 /**
  * OneMomentPlease_Msg holds "Un momento por favor...", but the same phrase is written out inside
  * many other messages, so changing this key does not change them.
  */
 public static String OneMomentPlease_Msg          = "s247";
 public static String Close_Button                 = "s248";
 public static String SaveResults_Title            = "s249";
 public static String Refresh_Button               = "s250";


 /**
  * Text pieces for a database URL: labels for host, port and database, plus leftBracket_Char and
  * rightBracket_Char, which map to "[" and "]".
  */
 public static String DatabaseURL_Label = "s251";
 public static String URL_Text          = "s252";
 public static String host_Text         = "s253";
 public static String port_Text         = "s254";
 public static String database_Text     = "s255";
 public static String leftBracket_Char  = "s256";
 public static String rightBracket_Char = "s257";

 public static String ShowAllSchemas_Button = "s258";

 /**
  * SpecifyVariableValues_Title and SpecifyVariableValues_Label take one word in {0}, as the
  * variable titles above do.
  */
 public static String SpecifyVariableValues_Title = "s259";
 public static String SpecifyVariableValues_Label = "s260";

 /**
  * SchemasAvailable_Label and SchemasSelected_Label use the "(s)" plural form.
  */
 public static String SchemasPanel_Title      = "s261";
 public static String SchemasAvailable_Label  = "s262";
 public static String SchemasSelected_Label   = "s263";

 /**
  * Name_Text, Variable_Text and Parameter_Text are capitalised single words, separate from the
  * lowercase variable_Text and parameter_Text.
  */
 public static String Name_Text              = "s264";
 public static String Variable_Text          = "s265";
 public static String Parameter_Text         = "s266";
 /**
  * Disable_JIT and Clear_CLASSPATH map to full instructions to the user rather than labels.
  */
 public static String Disable_JIT            = "s267";
 public static String Clear_CLASSPATH        = "s268";

 public static String is_exactlyEqualTo_Text        = "s269";
 public static String is_notEqualTo_Text            = "s270";
 public static String is_after_Text                 = "s271";
 public static String is_afterEqualTo_Text          = "s272";
 public static String is_before_Text                = "s273";
 public static String is_beforeEqualTo_Text         = "s274";
 public static String is_between_Text               = "s275";
 /**
  * These three use singular verbs ("contiene", "empieza", "finaliza") where contain_Text,
  * start_Text and end_Text are plural.
  */
 public static String contain_theCharacters_Text    = "s276";
 public static String start_withTheCharacters_Text  = "s277";
 public static String end_withTheCharacters_Text    = "s278";
 public static String is_blank_Text                 = "s279";
 public static String is_notBlank_Text              = "s280";
 public static String is_greaterThan_Text           = "s281";
 public static String is_greaterEqualTo_Text        = "s282";
 public static String is_lessThan_Text              = "s283";
 public static String is_lessEqualTo_Text           = "s284";
 /**
  * The date and time forms of the is_ family all use "es", e.g. is_onDates_Text is "es en la(s)
  * fecha(s)".
  */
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
 /**
  * These are separate keys from contain_theCharacters_Text and its two companions;
  * starts_withTheCharacters_Text uses "comienza" where start_withTheCharacters_Text uses
  * "empieza".
  */
 public static String contains_theCharacters_Text   = "s328";
 public static String starts_withTheCharacters_Text = "s329";
 public static String ends_withTheCharacters_Text   = "s330";

//=================================================================================
//   --------------  DO NOT MODIFY THE CONTENTS FROM HERE DOWN -------------------
//=================================================================================

   protected static ResourceBundle bundle = null;
   /**
    * Holds the key/text array built by the first getContents call. Being static, it is shared by
    * all instances of this class, so later instances reuse the same array instead of building a
    * new one.
    */
   static Object[][] contents = null;
   /**
    * Caches the Class object for the base bundle name; getText fills it through classForName on
    * its first load and reuses it after that.
    */
   static Class sqlAssistStringsClass;

   /**
    * This method returns the localized text for the given key.
    */
   public static String getText(String key) {
      // Stays null unless the lookup below succeeds, which gives the method its null result for a
      // missing or failed key.
      String result = null;

      // Since this is accessed statically, it must check to make sure the resource bundle has been loaded
      if (bundle == null)
      {
         try
         {
           // Resolves the base class on first use, then asks ResourceBundle for the bundle of that
           // base name in the default locale; with a Spanish default locale the candidate names
           // include SQLAssistStrings_es, this class. classForName throws NoClassDefFoundError, an
           // Error that the catch below, which only handles Exception, does not intercept.
           bundle = ResourceBundle.getBundle( (sqlAssistStringsClass == null ?
                  (sqlAssistStringsClass = classForName("com.ibm.sqlassist.common.SQLAssistStrings")) :
                  sqlAssistStringsClass).getName(),
                  Locale.getDefault() );
         }
         catch (Exception e)
         {
           // On a failed load the stack trace is printed and null returned while bundle stays
           // null, so the next call tries to load again.
           e.printStackTrace();
           return null;
         }
      }

      try
      {
         // ResourceBundle.getString searches this bundle and then its parents; a missing key
         // throws MissingResourceException and a null key throws NullPointerException, both
         // swallowed below. For example, getText(Product_Title) passes "s5" and, when this class
         // supplies it, returns "Asistente de SQL".
         result = bundle.getString(key);
      }
      catch (Exception ex)
      {
      }
      // Returns the text, or null when the key was null or not found; callers must allow for null.
      return result;
   }

   /*
     C O N S T A N T S
   */

    public Object[][] getContents()
    {
       // Builds the array only once per class load; the key fields are read at that moment, so
       // changing a field later does not change the stored key.
       if (contents == null)
       {
       // Each row is a {key, text} pair. ListResourceBundle rejects a null key or text, and if two
       // rows share a key only one text survives, so keys must stay distinct and non-null. Row
       // order does not affect lookup.
       contents = new Object[][] {
   		{JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"},
        {sortAZ_Text,                  "(a->z)"},
        {sortZA_Text,                  "(z->a)"},
        {Product_Title,                "Asistente de SQL"},
        {Exception_Title,              "Excepci\u00f3n {0}"},
        {SelectedDatabaseTables_Label, "Tabla(s) seleccionada(s):"},
        {Fields_Label,                 "Columnas"},
        {Description_Label,            "Descripci\u00f3n:"},
        {Exception_Label,              "Se ha producido la excepci\u00f3n siguiente:"},

        {Ampersand_Char,               "&"},
        {Required_Char,                "+"},
        {Equals_Char,                  "="},
        {Periods_Char,                 "..."},

        {Add_Button,                   "A\u00f1adir >>"},
        {Remove_Button,                "<< Eliminar"},
        {Help_Button,                  "Ayuda"},
        {ViewSchema_Button,            "Ver esquema(s)..."},
        {FilterTables_Button,          "Filtrar tabla(s)..."},
        {Back_Button,                  "< Anterior"},
        {Next_Button,                  "Siguiente >"},
        {SaveSQL_Button,               "Guardar SQL..."},
        {SaveResults_Button,           "Guardar resultados..."},
        {CopyToClipboard_Button,       "Copiar en el portapapeles"},
        {Undo_Button,                  "Deshacer"},
        {Finish_Button,                "Finalizar"},
        {OK_Button,                    "Aceptar"},
        {Cancel_Button,                "Cancelar"},
        {UseDefaults_Button,           "Utilizar valores por omisi\u00f3n"},
        {Up_Button,                    "Mover hacia arriba"},
        {Down_Button,                  "Mover hacia abajo"},
        {RunSQL_Button,                "Ejecutar SQL..."},
        {SelectAll_Button,             "Seleccionar todo"},
        {UnselectAll_Button,           "Deseleccionar todo"},

        {InTable_Text,                 "En la tabla ''{0}'',"},
        {Set_Text,                     "SET"},
        {Field_Text,                   "Columna"},
        {Type_Text,                    "Tipo"},
        {Value_Text,                   "Valor"},
        {Character_Text,               "Car\u00e1cter"},
        {Binary_Text,                  "Binario"},
        {Decimal_Text,                 "Decimal"},
        {Integer_Text,                 "Entero"},
        {FindFewer_Text,               "Encontrar menos filas (AND)"},
        {FindMore_Text,                "Encontrar m\u00e1s filas (OR)"},
        {AND_Text,                     "AND"},
        {OR_Text,                      "OR"},
        {Operator_Label,               "Operador:"},
        {Values_Label,                 "Valores:"},
        {Lookup_Button,                "Buscar..."},
        {Clear_Button,                 "Borrar"},
        {FindAnother_Button,           "Buscar en otra columna"},
        {DeleteCondition_Button,       "Suprimir condici\u00f3n"},
        {Condition_nn_Text,            "Condici\u00f3n {0}"},
        {Condition1_Label,             "Seleccione una columna, un operador y entre los valores que desea buscar."},
        {Condition2_Label,             "Seleccione m\u00e1s o menos filas. A continuaci\u00f3n, seleccione la columna, el operador y el valor."},
        {updateAllRows_Text,           "actualizar todas las filas en las que hay el valor en la columna"},
        {deleteAllRows_Text,           "suprimir todas las filas en las que hay el valor en la columna"},
        {findAllRows_Text,             "buscar todas las filas de la columna"},
        {that_Text,                    "que"},
        {or_Text,                      "o"},
        {and_Text,                     "y"},  
        {are_Text,                     "son"},
        {is_Text,                      "es"},
        {contain_Text,                 "contienen"},
        {start_Text,                   "empiezan"},
        {end_Text,                     "finalizan"},
        {exactlyEqualTo_Text,          "exactamente igual a"},
        {notEqualTo_Text,              "distinto de"},
        {after_Text,                   "despu\u00e9s de"},
        {afterEqualTo_Text,            "despu\u00e9s de o igual a"},
        {before_Text,                  "antes de"},
        {beforeEqualTo_Text,           "antes de o igual a"},
        {between_Text,                 "entre"},
        {theCharacters_Text,           "el (los) car\u00e1cter(es)"},
        {withTheCharacters_Text,       "con el (los) car\u00e1cter(es)"},
        {blank_Text,                   "en blanco"},
        {notBlank_Text,                "no en blanco"},
        {greaterThan_Text,             "mayor que (>)"},
        {greaterEqualTo_Text,          "mayor o igual que (>=)"},
        {lessThan_Text,                "menor que (<)"},
        {lessEqualTo_Text,             "menor o igual que (<=)"},
        {onDates_Text,                 "en la(s) fecha(s)"},
        {notOnDate_Text,               "no en la fecha"},
        {afterDates_Text,              "despu\u00e9s de la(s) fecha(s)"},
        {onAfterDates_Text,            "en o despu\u00e9s de la(s) fecha(s)"},
        {beforeDates_Text,             "antes de la(s) fecha(s)"},
        {onBeforeDates_Text,           "en o antes de la(s) fecha(s)"},
        {equalMonth_Text,              "igual al mes"},
        {equalDay_Text,                "igual al d\u00eda"},
        {equalYear_Text,               "igual al a\u00f1o"},
        {atTimes_Text,                 "a la(s) hora(s)"},
        {notAtTime_Text,               "no a la hora"},
        {atLaterTime_Text,             "m\u00e1s tarde que"},
        {atSameLaterTime_Text,         "a la misma hora o m\u00e1s tarde que"},
        {atEarlierTime_Text,           "m\u00e1s pronto que"},
        {atSameEarlierTime_Text,       "a la misma hora o m\u00e1s pronto que"},
        {ValueLookup_Title,            "B\u00fasqueda de valor de ''{0}''"},
        {UseValue_Button,              "Utilizar valor"},
        {UseValues_Button,             "Utilizar valores"},
        {FindNow_Button,               "Buscar ahora"},
        {All_Text,                     "Todo"},
        {CaseSensitive_Text,           "Sensible a may\u00fasculas y min\u00fasculas"},
        {SearchFor_Label,              "Buscar:"},
        {MaximumHits_Label,            "N\u00famero m\u00e1ximo de aciertos:"},
        {AvailableValues_Label,        "Valores disponibles:"},
        {ClickFindNow_Msg,             "Pulse 'Buscar ahora' para empezar."},
        {MaxValuesSelected_Msg,        "Se ha sobrepasado el n\u00famero m\u00e1ximo de valores seleccionados. S\u00f3lo se utilizar\u00e1n los primeros {0} valores seleccionados."},
        {ClickUseValue_Msg,            "Pulse 'Utilizar valor' para insertar este valor en la condici\u00f3n."},
        {ClickUseValues_Msg,           "Pulse 'Utilizar valores' para insertar estos valores en la condici\u00f3n."},
        {SearchFor_Msg,                "Buscar ''{1}'' en ''{0}''"},
        {Searching_Msg,                "Buscando... Un momento por favor..."},
        {NoFieldsFound_Msg,            "No se ha encontrado ning\u00fan valor que contenga el texto especificado."},
        {MaxLimitReached_Msg,          "Se ha alcanzado el l\u00edmite m\u00e1ximo de b\u00fasqueda. Se visualizan los primeros {0} valores."},
        {SearchComplete_Msg,           "Ha finalizado la b\u00fasqueda. {0} valores encontrados."},
        {Parameter_Button,             "Par\u00e1metro..."},
        {Variable_Button,              "Variable..."},
        {Reset_Button,                 "Restablecer"},
        {variable_Text,                "variable"},
        {parameter_Text,               "par\u00e1metro"},
        {VariableNew_Title,            "Crear un(a) nuevo/nueva {0}"},
        {VariableExisting_Title,       "Modificar un(a) {0} existente"},
        {Variable_Label,               "Entre el nombre de {0} m\u00e1s abajo:"},
        {FieldsPanel_Title,            "Seleccione las columnas que desea incluir."},
        {FieldsPlaceView_Label,        "Columnas a incluir:"},
        {SortPanel_Title,              "Seleccione c\u00f3mo desea que se clasifiquen las columnas y filas resultantes."},
        {SortOrder_Label,              "Orden de clasificaci\u00f3n:"},
        {Ascending_Text,               "Ascendente"},
        {Descending_Text,              "Descendente"},
        {FieldsToSortOn_Label,         "Columnas a clasificar:"},

        {InsertPanel_Title,            "Entrar valor(es) para la nueva fila a insertar."},
        {UpdatePanel_Title,            "Entrar valor(es) para la(s) fila(s) a actualizar."},
        {InsertFields_Label,           "Columnas disponibles con valor(es) a insertar ({0} designa una columna obligatoria):"},
        {UpdateFields_Label,           "Columnas disponibles con valor(es) a actualizar ({0} designa una columna obligatoria):"},
        {InsertType_Text,              "insertar una fila"},
        {UpdateType_Text,              "actualizar fila(s)"},
        {InvalidKeyInField_Msg,        "Se ha pulsado una tecla no v\u00e1lida para el tipo de columna ''{0}''; tecla ignorada."},
        {InvalidLengthForField_Msg,    "La columna de entrada ''{0}'' est\u00e1 limitada a {1} car\u00e1cter(es); tecla ignorada."},

        {SQLPanelEdit_Title,           "Editar la sentencia SQL (opcional)."},
        {SQLPanel_Title,               "Ver la sentencia SQL."},
        {SQLStatement_Label,           "Sentencia SQL:"},
        {SQL_Text,                     "SQL"},
        {InvalidSQL_Msg,               "Sentencia SQL no v\u00e1lida"},
        {RunningQuery_Msg,             "Ejecutando SQL... Un momento por favor..."},
        {QueryResults_Text,            "Resultados de SQL:"},
        {QuerySuccessful_Text,         "Ejecuci\u00f3n de SQL satisfactoria. Procesando los resultados. Un momento por favor..."},
        {QueryFailed_Text,             "Ha fallado la ejecuci\u00f3n de SQL"},
        {Warning_Title,                "Aviso: Se est\u00e1 modificando la sentencia SQL"},
        {Warning_Label,                "Aviso:"},
        {Warning_Msg,                  "Una vez modificada la sentencia SQL generada, cualquier modificaci\u00f3n que realice en cualquiera de las otras pesta\u00f1as sobregrabar\u00e1 las modificaciones. Cuando termine de modificar la sentencia SQL, salga para asegurarse de que la sentencia SQL se haya guardado."},
        {ResultSetDialog_Title,        "Conjunto de resultados de ejecuci\u00f3n de SQL"},
        {nnRowsUpdated_Msg,            "{0} fila(s) actualizada(s)"},
        {nnRowsInserted_Msg,           "{0} fila(s) insertada(s)"},
        {nnRowsDeleted_Msg,            "{0} fila(s) suprimida(s)"},
        {TablesPanelType_Title,        "Seleccionar un tipo de sentencia SQL y tabla(s)."},
        {TablesPanel_Title,            "Seleccionar la(s) tabla(s)."},
        {Select_Text,                  "Seleccionar"},
        {SelectUnique_Text,            "Seleccionar exclusivo"},
        {Insert_Text,                  "Insertar"},
        {Update_Text,                  "Actualizar"},
        {StatementType_Label,          "Tipo de sentencia:"},
        {Delete_Text,                  "Suprimir"},
        {TableName_Text,               "Nombre de tabla"},
        {Remarks_Text,                 "Descripci\u00f3n"},
        {RetrievingTableDetails_Msg,   "Recuperando detalles de la tabla ''{0}''... Un momento por favor..."},
        {SCHEMA_Text,                  "ESQUEMA"},
        {OnlyOneTable_Msg,             "Las selecciones de tabla se han modificado. S\u00f3lo se puede seleccionar una tabla para una sentencia de inserci\u00f3n, actualizaci\u00f3n o supresi\u00f3n."},
        {SelectTable_Label,            "Seleccionar tabla:"},
        {SelectTables_Label,           "Seleccionar tabla(s):"},
        {JoinPanel_Title,              "Mostrar el modo en que las tablas est\u00e1n relacionadas uni\u00e9ndolas."},
        {Alias_Button,                 "Alias"},
        {Join_Button,                  "Unir"},
        {Unjoin_Button,                "Separar"},
        {Options_Button,               "Opciones..."},
        {Field_nn_Label,               "Columna {0}: {1}, {2}({3})"},
        {Joined_Msg,                   "Unidas ''{0}'' y ''{1}''."},
        {Unjoined_Msg,                 "Separadas ''{0}'' y ''{1}''."},
        {SelectedJoin_Msg,             "Seleccionada uni\u00f3n {0} de {1}."},
        {ChangedOuterJoins_Msg,        "Todas las uniones externas entre las tablas ''{0}'' y ''{1}'' se han establecido en el tipo ''{2}''."},
        {CannotJoinTwoFields_Msg,      "Una columna no puede unirse a dos columnas de la misma base de datos."},
        {CannotJoinDifferentFieldTypes_Msg, "No pueden unirse dos columnas de tipos de datos diferentes: ''{0}'' y ''{1}''."},
        {ClickJoin_Msg,                 "Pulse 'Unir' para crear una uni\u00f3n."},
        {none_Text,                    "<ninguno>"},
        {innerjoin_Text,               "Uni\u00f3n interna: incluir solamente filas en las que las columnas unidas de ''{0}'' y ''{1}'' sean iguales."},
        {leftouterjoin_Text,           "Uni\u00f3n externa izquierda: incluir todos los registros de ''{0}'' y s\u00f3lo aquellos registros de ''{1}'' en que todas las columnas unidas son iguales."},
        {rightouterjoin_Text,          "Uni\u00f3n externa derecha: incluir todos los registros de ''{0}'' y s\u00f3lo aquellos registros de ''{1}'' en que todas las columnas unidas son iguales."},
        {LeftOuterJoin_Text,           "Uni\u00f3n externa izquierda"},
        {RightOuterJoin_Text,          "Uni\u00f3n externa derecha"},
        {InnerJoin_Text,               "Uni\u00f3n interna"},
        {FullOuterJoin_Text,           "Uni\u00f3n externa completa"},
        {InnerJoinDesc_Text,           "Uni\u00f3n interna: incluir solamente filas en las que los campos unidos de las dos tablas sean iguales."},
        {OuterJoinDesc_Text,           "{0}: incluir TODAS las filas de ''{1}'' y s\u00f3lo las filas de ''{2}'' en las que las columnas unidas sean iguales."},
        {JoinOptionsDialog_Title,      "Propiedades de la uni\u00f3n"},
        {One_Label,                    "1:"},
        {Two_Label,                    "2:"},
        {Three_Label,                  "3:"},    
        {ChooseTypeOfJoin_Label,       "Seleccione un tipo de uni\u00f3n entre ''{0}'' y ''{1}'':"},
        {ConnectToADatabase_Text,      "Conectar a una base de datos"},
        {Server_Label,                 "Nombre de base de datos:"},
        {Login_Label,                  "ID de usuario:"},
        {Password_Label,               "Contrase\u00f1a:"},
        {Driver_Label,                 "Descripci\u00f3n del controlador:"},
        {OtherDriver_Label,            "Nombre de clase:"},
        {Other_Text,                   "Otro"},
        {Connect_Button,               "Conectar"},
        {Disconnect_Button,            "Desconectar"},
        {ConnectingTo_Msg,             "Conectando con ''{0}''... Un momento por favor..."},
        {RetrievingDatabaseDetails_Msg,"Recuperando detalles de base de datos... Un momento por favor..."},
        {NoTables_Msg,                 "La base de datos ''{0}'' no contiene tablas. Especifique una base de datos con una tabla como m\u00ednimo y vuelva a intentarlo."},
        {NoColumns_Msg,                "La tabla ''{0}'' no contiene columnas. Las selecciones de tabla se han modificado. Aseg\u00farese de que la conexi\u00f3n con la base de datos sigue existiendo e int\u00e9ntelo de nuevo."},
        {ConnectionSuccessful_Msg,     "Conexi\u00f3n con el servidor ''{0}'' satisfactoria... Un momento por favor..."},
        {RetrievingSchemaDetails_Msg,  "Recuperando detalles para esquema ''{0}''... Un momento por favor..."},
        {RetrievingSchemas_Msg,        "Recuperando esquema(s)... Un momento por favor..."},
        {EnterInfo_Msg,                "Entre la informaci\u00f3n necesaria y pulse 'Conectar' para comenzar."},
        {SchemaDialog_Title,           "Esquema(s) a visualizar"},
        {EnterSchema_Label,            "Entre el/los nombre(s) de esquema a visualizar m\u00e1s abajo:"},
        {TableNamePatternDialog_Title, "Filtro de nombres de tabla"},
        {EnterTableNamePattern_Label,  "Entre el filtro de nombres de tabla que desea utilizar:"},
        {NoteTableNamePattern_Label,   "Nota: Se perder\u00e1 la sentencia SQL actual."},
        {TableType_Label,              "Tipo de tabla"},
        {DataTypeMappingPanel_Title,   "Modificar la correlaci\u00f3n de tipos de datos de los resultados de SQL (opcional)."},
        {DataTypeMappingPanel_Label,   "Columnas y tipos de datos disponibles para volver a correlacionar:"},
        {CurrentDataType_Text,         "Tipo de datos actual"},
        {NewDataType_Text,             "Correlacionar con tipo de datos nuevo"},
        {Welcome_Text,                 "Bienvenido"},
        {Logon_Text,                   "Iniciar sesi\u00f3n"},
        {Finish_Text,                  "Finalizar"},
        {Join_Text,                    "Unir"},
        {Fields_Text,                  "Columnas"},
        {Sort_Text,                    "Clasificar"},
        {Tables_Text,                  "Tablas"},
        {Condition_Text,               "Condici\u00f3n"},
        {Mapping_Text,                 "Correlaci\u00f3n"},
        {SaveStatement_Title,          "Guardar la sentencia SQL generada"},
        {Welcome_Msg,                  "Bienvenido al asistente {0}, la forma m\u00e1s r\u00e1pida y f\u00e1cil de producir sentencias SQL personalizadas. \n \nEste asistente le conducir\u00e1 a trav\u00e9s de todos los pasos necesarios para producir su propia sentencia SQL. \n\nPara empezar, pulse el bot\u00f3n Siguiente. \n\n\n\n\n"},
        {Finish_Msg,                   "Acaba de crear una sentencia SQL. \n \nPara ver la sentencia SQL, utilice la pesta\u00f1a 'SQL'. \n \n \n \n \n \n \n \n"},
        {FinishNoConnection_Msg,       "No se ha creado ninguna sentencia SQL. \n \nNo se ha conectado a ninguna base de datos. \n \nVuelva a la pesta\u00f1a 'Iniciar sesi\u00f3n' y con\u00e9ctese a una base de datos. \n \n \n \n \n"},
        {FinishNoTables_Msg,           "No se ha creado ninguna sentencia SQL. \n \nNo ha seleccionado ninguna tabla. \n \nVuelva a la pesta\u00f1a 'Tablas' y seleccione una tabla. \n \n \n \n \n"},
        {FinishInvalidSQL_Msg,         "Parece que la sentencia SQL no es v\u00e1lida. \n \nPulse '< Anterior' para volver a las pesta\u00f1as anteriores para corregir el error. \n \n \n \n \n"},
        {LoadingHelp_Msg,              "Cargando el archivo de ayuda ''{0}''... Un momento por favor..."},
        {ApplicationNoHelp_Msg,        "No se puede visualizar la ayuda cuando se ejecuta como una aplicaci\u00f3n. Consulte el archivo ''{0}'' para obtener ayuda."},
        {ClosingConnection_Msg,        "Cerrando la conexi\u00f3n con el servidor ''{0}''... Un momento por favor..."},
        {UseFieldsTab_Msg,             "Utilice la pesta\u00f1a 'Columnas' para seleccionar columnas para incluirlas y hacer que est\u00e9n disponibles para la clasificaci\u00f3n."},
        {SelectOneTable_Msg,           "Debe seleccionar al menos una tabla de la pesta\u00f1a 'Tablas' antes de continuar."},
        {AlreadyConnected_Msg,         "Ya est\u00e1 conectado al servidor ''{0}'' - s\u00f3lo se permite una conexi\u00f3n con una base de datos a la vez. "},
        {Disconnect_Msg,               "Pulse ''Desconectar'' para desconectarse del servidor ''{0}''."},
        {OneMomentPlease_Msg,          "Un momento por favor..."},
        {Close_Button,                 "Cerrar"},
        {SaveResults_Title,            "Guardar los resultados SQL"},
        {Refresh_Button,               "Renovar"},

        // Database connection URL components
        {DatabaseURL_Label,            "URL de la base de datos:"},
        {URL_Text,                     "URL"},
        {host_Text,                    "sistema principal"},
        {port_Text,                    "puerto"},
        {database_Text,                "base de datos"},
        {leftBracket_Char,             "["},
        {rightBracket_Char,            "]"},
        
        {ShowAllSchemas_Button,        "Ver todo"},
        {SpecifyVariableValues_Title,  "Especificar valor(es) de {0}"},
        {SpecifyVariableValues_Label,  "Especificar el/los valor(es) de {0} a utilizar"},

        {SchemasPanel_Title,           "Seleccionar los esquemas que desea visualizar."},
        {SchemasAvailable_Label,       "Esquema(s) disponible(s):"},
        {SchemasSelected_Label,        "Esquema(s) seleccionado(s):"},

        {Name_Text,                    "Nombre"},
        {Variable_Text,                "Variable"},
        {Parameter_Text,               "Par\u00e1metro"},

        {Disable_JIT,                  "Por favor, inhabilite el compilador JIT y reinicie el navegador."},
        {Clear_CLASSPATH,              "Por favor, restablezca la variable de entorno CLASSPATH a NULL."},

        {is_exactlyEqualTo_Text,       "es exactamente igual a"},
        {is_notEqualTo_Text,           "es distinto de"},
        {is_after_Text,                "est\u00e1 despu\u00e9s de"},
        {is_afterEqualTo_Text,         "est\u00e1 despu\u00e9s de o es igual a"},
        {is_before_Text,               "est\u00e1 antes de"},
        {is_beforeEqualTo_Text,        "est\u00e1 antes de o es igual a"},
        {is_between_Text,              "est\u00e1 entre"},
        {contain_theCharacters_Text,   "contiene el (los) car\u00e1cter(es)"},
        {start_withTheCharacters_Text, "empieza con el (los) car\u00e1cter(es)"},
        {end_withTheCharacters_Text,   "finaliza con el (los) car\u00e1cter(es)"},
        {is_blank_Text,                "est\u00e1 en blanco"},
        {is_notBlank_Text,             "no est\u00e1 en blanco"},
        {is_greaterThan_Text,          "es mayor que (>)"},
        {is_greaterEqualTo_Text,       "es mayor o igual que (>=)"},
        {is_lessThan_Text,             "es menor que (<)"},
        {is_lessEqualTo_Text,          "es menor o igual que (<=)"},
        {is_onDates_Text,              "es en la(s) fecha(s)"},
        {is_notOnDate_Text,            "no es en la fecha"},
        {is_afterDates_Text,           "es despu\u00e9s de la(s) fecha(s)"},
        {is_onAfterDates_Text,         "es en o despu\u00e9s de la(s) fecha(s)"},
        {is_beforeDates_Text,          "es antes de la(s) fecha(s)"},
        {is_onBeforeDates_Text,        "es en o antes de la(s) fecha(s)"},
        {is_equalMonth_Text,           "es igual al mes"},
        {is_equalDay_Text,             "es igual al d\u00eda"},
        {is_equalYear_Text,            "es igual al a\u00f1o"},
        {is_atTimes_Text,              "es a la(s) hora(s)"},
        {is_notAtTime_Text,            "no es a la hora"},
        {is_atLaterTime_Text,          "es m\u00e1s tarde que"},
        {is_atSameLaterTime_Text,      "es a la misma hora o m\u00e1s tarde que"},
        {is_atEarlierTime_Text,        "es m\u00e1s pronto que"},
        {is_atSameEarlierTime_Text,    "es a la misma hora o m\u00e1s pronto que"},
        {are_exactlyEqualTo_Text,      "son exactamente igual a"},
        {are_notEqualTo_Text,          "son distinto de"},
        {are_after_Text,               "est\u00e1n despu\u00e9s de"},
        {are_afterEqualTo_Text,        "est\u00e1n despu\u00e9s de o son igual a"},
        {are_before_Text,              "est\u00e1n antes de"},
        {are_beforeEqualTo_Text,       "est\u00e1n antes de o son igual a"},
        {are_between_Text,             "est\u00e1n entre"},
        {are_blank_Text,               "est\u00e1n en blanco"},
        {are_notBlank_Text,            "no est\u00e1n en blanco"},
        {are_greaterThan_Text,         "son mayor que (>)"},
        {are_greaterEqualTo_Text,      "son mayor o igual que (>=)"},
        {are_lessThan_Text,            "son menor que (<)"},
        {are_lessEqualTo_Text,         "son menor o igual que (<=)"},
        {are_onDates_Text,             "son en la(s) fecha(s)"},
        {are_notOnDate_Text,           "no son en la fecha"},
        {are_afterDates_Text,          "son despu\u00e9s de la(s) fecha(s)"},
        {are_onAfterDates_Text,        "son en o despu\u00e9s de la(s) fecha(s)"},
        {are_beforeDates_Text,         "son antes de la(s) fecha(s)"},
        {are_onBeforeDates_Text,       "son en o antes de la(s) fecha(s)"},
        {are_equalMonth_Text,          "son igual al mes"},
        {are_equalDay_Text,            "son igual al d\u00eda"},
        {are_equalYear_Text,           "son igual al a\u00f1o"},
        {are_atTimes_Text,             "son a la(s) hora(s)"},
        {are_notAtTime_Text,           "no son a la hora"},
        {are_atLaterTime_Text,         "son m\u00e1s tarde que"},
        {are_atSameLaterTime_Text,     "son a la misma hora o m\u00e1s tarde que"},
        {are_atEarlierTime_Text,       "son m\u00e1s pronto que"},
        {are_atSameEarlierTime_Text,   "son a la misma hora o m\u00e1s pronto que"},
        {contains_theCharacters_Text,  "contiene el(los) car\u00e1cter(es)"},
        {starts_withTheCharacters_Text,"comienza con el(los) car\u00e1cter(es)"},
        {ends_withTheCharacters_Text,  "finaliza con ellos) car\u00e1cter(es)"}
       };
      }
       // Returns the same shared array to every caller and every instance; writing into it would
       // change the text seen by bundle instances created afterwards.
       return contents;
    }


    /**
     * Turns the checked ClassNotFoundException from Class.forName into an unchecked
     * NoClassDefFoundError, keeping the message, so it can be called inside the expression in
     * getText without a checked-exception clause.
     */
    static Class classForName(String className)
    {
       try
       {
            // Loads and initialises the named class through the caller's class loader; on success
            // the Class object is returned directly.
            return Class.forName(className);
       }
       catch (ClassNotFoundException e)
       {
            // The original exception becomes only the message of the new error, so its stack trace
            // is not attached as a cause.
            throw new NoClassDefFoundError(e.getMessage());
       }
    }


}  //** End of Java Class: com.ibm.sqlassist.common.SQLAssistStrings
