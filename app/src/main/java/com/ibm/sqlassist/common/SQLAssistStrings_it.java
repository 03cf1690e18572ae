/*
 * Supplies the Italian texts of the user interface as a ListResourceBundle. Each public static
 * String field names a lookup key, and getContents() pairs those keys with Italian strings in one
 * lazily built static table that the ResourceBundle machinery reads. The static getText() never
 * reads that table directly. It loads the bundle for the base name given in its code under the
 * default locale, caches it, and asks it for the key, so it reaches these Italian texts only when
 * locale lookup selects this class. The cached bundle, the cached base Class and the contents
 * table are static, so every caller shares them, and getText uses classForName the first time it
 * needs the base Class.
 */
package com.ibm.sqlassist.common;

/**
 * Italian ListResourceBundle for the SQL Assist strings. Each public static field holds the lookup
 * key for one message, and getContents() pairs that key with its Italian text. The key values
 * ("s2", "s3" and on) are what ResourceBundle looks up, so they must stay unique within the class.
 * They must also match the keys used by the other language bundles of the same base name, or a
 * lookup will miss or land on the wrong text.
 */
public class SQLAssistStrings_it extends java.util.ListResourceBundle {

    /**
     * Its value is a single "description=driver class;" entry ending in a semicolon. Code that
     * reads this key probably splits on ';' and '=', so the format must be kept when the text is
     * edited.
     */
    public static String JDBCDRIVERS = "s2";
    /**
     * Both sort markers hold no Italian words, only the arrow texts "(a->z)" and "(z->a)". Keep
     * the two keys paired when either one changes.
     */
    public static String sortAZ_Text = "s3";
    public static String sortZA_Text = "s4";
    public static String Product_Title = "s5";
    /**
     * Its Italian text is "{0} Errore", so the argument goes before the word for error. Formatted
     * with the argument SQL, it gives SQL Errore.
     */
    public static String Exception_Title = "s6";
    /**
     * The colon at the end of each of these label texts is stored in the value itself.
     */
    public static String SelectedDatabaseTables_Label = "s7";
    public static String Fields_Label = "s8";
    public static String Description_Label = "s9";
    public static String Exception_Label = "s10";
    /**
     * Like the other *_Char keys, this maps to literal punctuation or markers instead of prose.
     * Changing the text here changes what the UI shows or parses, not just a translation.
     */
    public static String Ampersand_Char = "s11";
    /**
     * Its text is just "+". InsertFields_Label and UpdateFields_Label describe, through their own
     * {0}, the marker for a required column.
     */
    public static String Required_Char = "s12";
    /**
     * Equals_Char and Periods_Char hold the literal "=" and "..." with no letters at all.
     */
    public static String Equals_Char = "s13";
    public static String Periods_Char = "s14";
    /**
     * The >> and << arrows are stored inside the Add and Remove texts. No code in this class adds
     * them.
     */
    public static String Add_Button = "s15";
    public static String Remove_Button = "s16";
    public static String Help_Button = "s17";
    /**
     * ViewSchema and FilterTables use schema(i) and tabella(e) so that one text covers both
     * singular and plural. Their trailing dots are part of the value.
     */
    public static String ViewSchema_Button = "s18";
    public static String FilterTables_Button = "s19";
    /**
     * Back and Next carry their own < and > marks. FinishInvalidSQL_Msg quotes the Back text '<
     * Indietro' word for word, so changing one means changing the other.
     */
    public static String Back_Button = "s20";
    public static String Next_Button = "s21";
    public static String SaveSQL_Button = "s22";
    public static String SaveResults_Button = "s23";
    public static String CopyToClipboard_Button = "s24";
    /**
     * Undo uses "Annulla operazione" while Cancel below uses the bare "Annulla". The longer
     * wording keeps the two buttons from showing the same label.
     */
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
     * The text "In tabella ''{0}''," wraps the argument in doubled quotes and ends with a comma.
     * Formatted with ORDERS, it yields In tabella 'ORDERS', with the comma kept.
     */
    public static String InTable_Text = "s35";
    /**
     * The text is the SQL keyword SET itself, left untranslated.
     */
    public static String Set_Text = "s36";
    /**
     * Field_Text is Colonna. Throughout these texts, keys named after fields are worded as columns
     * (colonna), as in Fields_Label and FieldsPanel_Title.
     */
    public static String Field_Text = "s37";
    public static String Type_Text = "s38";
    public static String Value_Text = "s39";
    public static String Character_Text = "s40";
    public static String Binary_Text = "s41";
    public static String Decimal_Text = "s42";
    public static String Integer_Text = "s43";
    /**
     * Each of these two texts names its SQL connector in brackets, (AND) and (OR), which matches
     * the bare AND_Text and OR_Text keys that follow.
     */
    public static String FindFewer_Text = "s44";
    public static String FindMore_Text = "s45";
    /**
     * AND and OR stay as SQL keywords. By contrast, and_Text and or_Text further down hold the
     * Italian words e and o.
     */
    public static String AND_Text = "s46";
    public static String OR_Text = "s47";
    public static String Operator_Label = "s48";
    public static String Values_Label = "s49";
    public static String Lookup_Button = "s50";
    public static String Clear_Button = "s51";
    public static String FindAnother_Button = "s52";
    public static String DeleteCondition_Button = "s53";
    /**
     * Its text holds a {0} placeholder. Texts with {0}, {1} and so on are MessageFormat-style
     * patterns, so a literal single quote has to be doubled ('') to show up in the output.
     */
    public static String Condition_nn_Text = "s54";
    /**
     * Condition1_Label and Condition2_Label are full instruction sentences with no placeholders.
     */
    public static String Condition1_Label = "s55";
    public static String Condition2_Label = "s56";
    /**
     * The three *AllRows texts stop mid-sentence after "in colonna" and carry no closing
     * punctuation, so they read as the opening of a longer phrase.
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
    /**
     * start_Text and end_Text hold the nouns avvio and fine. These differ from the verbs inizia
     * and finisce used in the whole start_ and end_ phrases further down.
     */
    public static String start_Text = "s66";
    public static String end_Text = "s67";
    /**
     * From here the keys hold bare operator wordings without a verb. For example,
     * exactlyEqualTo_Text gives esattamente uguale a, while is_exactlyEqualTo_Text further down
     * gives è esattamente uguale a.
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
    /**
     * The numeric comparisons put the SQL symbol in brackets after the words, such as (>) or (>=).
     * Editing the words should leave the symbol in place.
     */
    public static String greaterThan_Text = "s79";
    public static String greaterEqualTo_Text = "s80";
    public static String lessThan_Text = "s81";
    public static String lessEqualTo_Text = "s82";
    /**
     * The date operators from here to equalYear_Text speak of data, mese, giorno and anno. The
     * time operators after them speak of hours instead.
     */
    public static String onDates_Text = "s83";
    public static String notOnDate_Text = "s84";
    public static String afterDates_Text = "s85";
    public static String onAfterDates_Text = "s86";
    public static String beforeDates_Text = "s87";
    public static String onBeforeDates_Text = "s88";
    public static String equalMonth_Text = "s89";
    public static String equalDay_Text = "s90";
    public static String equalYear_Text = "s91";
    /**
     * atTimes_Text "alle" and atLaterTime_Text "dopo le" end on an article, not on a noun.
     */
    public static String atTimes_Text = "s92";
    public static String notAtTime_Text = "s93";
    public static String atLaterTime_Text = "s94";
    public static String atSameLaterTime_Text = "s95";
    public static String atEarlierTime_Text = "s96";
    public static String atSameEarlierTime_Text = "s97";
    /**
     * The lookup title quotes its argument with doubled quotes. For a column named CITY, it
     * formats to Ricerca valore per 'CITY'.
     */
    public static String ValueLookup_Title = "s98";
    /**
     * ClickUseValue_Msg and ClickUseValues_Msg quote these two button texts as 'Usa valore' and
     * 'Usa valori', so renaming a button means editing the matching message too.
     */
    public static String UseValue_Button = "s99";
    public static String UseValues_Button = "s100";
    /**
     * The FindNow text "Trova ora" is quoted inside ClickFindNow_Msg, so the two must change
     * together.
     */
    public static String FindNow_Button = "s101";
    public static String All_Text = "s102";
    public static String CaseSensitive_Text = "s103";
    public static String SearchFor_Label = "s104";
    public static String MaximumHits_Label = "s105";
    public static String AvailableValues_Label = "s106";
    public static String ClickFindNow_Msg = "s107";
    /**
     * MaxValuesSelected_Msg, MaxLimitReached_Msg and SearchComplete_Msg each take a single
     * unquoted {0}. With 25, SearchComplete_Msg formats to Ricerca completata. 25 valori trovati.
     */
    public static String MaxValuesSelected_Msg = "s108";
    public static String ClickUseValue_Msg = "s109";
    public static String ClickUseValues_Msg = "s110";
    /**
     * SearchFor_Msg takes two arguments, {0} and {1}, and shows both in single quotes through the
     * doubled '' form. With T1 and abc, it becomes Ricerca in 'T1' di 'abc'.
     */
    public static String SearchFor_Msg = "s111";
    /**
     * The dots that join the two sentences of Searching_Msg are part of its value, and it has no
     * placeholder.
     */
    public static String Searching_Msg = "s112";
    public static String NoFieldsFound_Msg = "s113";
    public static String MaxLimitReached_Msg = "s114";
    public static String SearchComplete_Msg = "s115";
    public static String Parameter_Button = "s116";
    public static String Variable_Button = "s117";
    public static String Reset_Button = "s118";
    /**
     * Lowercase variable_Text and parameter_Text are separate keys from the capitalized
     * Variable_Text and Parameter_Text further down. Java field names are case-sensitive, and the
     * texts of each pair differ only in the first letter.
     */
    public static String variable_Text = "s119";
    public static String parameter_Text = "s120";
    /**
     * VariableNew_Title, VariableExisting_Title and Variable_Label each hold one {0}. Given
     * parametro, VariableNew_Title formats to Crea un nuovo parametro.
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
     * InsertFields_Label and UpdateFields_Label put {0} inside brackets as the marker for a
     * required column. With "+" as the argument, the bracket reads (+ designa una colonna
     * richiesta).
     */
    public static String InsertFields_Label = "s133";
    public static String UpdateFields_Label = "s134";
    public static String InsertType_Text = "s135";
    public static String UpdateType_Text = "s136";
    /**
     * InvalidKeyInField_Msg takes the column name as a quoted {0}. InvalidLengthForField_Msg also
     * takes {1}, the character limit. The apostrophe in E'' is doubled like the quotes, so
     * formatting turns it into a single one.
     */
    public static String InvalidKeyInField_Msg = "s137";
    public static String InvalidLengthForField_Msg = "s138";
    public static String SQLPanelEdit_Title = "s139";
    public static String SQLPanel_Title = "s140";
    public static String SQLStatement_Label = "s141";
    public static String SQL_Text = "s142";
    public static String InvalidSQL_Msg = "s143";
    /**
     * RunningQuery_Msg, QuerySuccessful_Text and QueryFailed_Text are plain status sentences with
     * no placeholders.
     */
    public static String RunningQuery_Msg = "s144";
    public static String QueryResults_Text = "s145";
    public static String QuerySuccessful_Text = "s146";
    public static String QueryFailed_Text = "s147";
    /**
     * Warning_Msg is the longest text here. It is one line with no \n breaks, unlike Welcome_Msg
     * and the Finish messages further down.
     */
    public static String Warning_Title = "s148";
    public static String Warning_Label = "s149";
    public static String Warning_Msg = "s150";
    public static String ResultSetDialog_Title = "s151";
    /**
     * Each of the three row-count messages puts its count first. Formatted with 3,
     * nnRowsUpdated_Msg gives 3 righe aggiornate.
     */
    public static String nnRowsUpdated_Msg = "s152";
    public static String nnRowsInserted_Msg = "s153";
    public static String nnRowsDeleted_Msg = "s154";
    /**
     * TablesPanelType_Title asks for a statement type and one or more tables, while
     * TablesPanel_Title asks only for tables. Neither has a placeholder.
     */
    public static String TablesPanelType_Title = "s155";
    public static String TablesPanel_Title = "s156";
    /**
     * The statement type names are Italian words, not SQL keywords. For example, SelectUnique_Text
     * is Seleziona univoco.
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
    /**
     * SCHEMA_Text stays in capitals, while TableName_Text and Remarks_Text are Italian phrases.
     */
    public static String SCHEMA_Text = "s166";
    public static String OnlyOneTable_Msg = "s167";
    public static String SelectTable_Label = "s168";
    /**
     * SelectTable_Label and SelectTables_Label differ by the plural marker (e): the first names
     * one table, the second one or more.
     */
    public static String SelectTables_Label = "s169";
    public static String JoinPanel_Title = "s170";
    /**
     * Alias keeps the English word, Join_Button is Unisci and Unjoin_Button is Dividi.
     * ClickJoin_Msg quotes 'Unisci', so it must follow any change to Join_Button.
     */
    public static String Alias_Button = "s171";
    public static String Join_Button = "s172";
    public static String Unjoin_Button = "s173";
    public static String Options_Button = "s174";
    /**
     * Field_nn_Label takes four positional arguments. With 1, NAME, CHAR and 20 as {0} to {3}, it
     * formats to Colonna 1: NAME, CHAR(20).
     */
    public static String Field_nn_Label = "s175";
    /**
     * Joined_Msg and Unjoined_Msg each quote two arguments. SelectedJoin_Msg takes {0} and {1}
     * unquoted, so 2 and 5 give Unione selezionata 2 di 5.
     */
    public static String Joined_Msg = "s176";
    public static String Unjoined_Msg = "s177";
    public static String SelectedJoin_Msg = "s178";
    /**
     * ChangedOuterJoins_Msg takes three quoted arguments: the two table names as {0} and {1}, and
     * the join type as {2}.
     */
    public static String ChangedOuterJoins_Msg = "s179";
    public static String CannotJoinTwoFields_Msg = "s180";
    public static String CannotJoinDifferentFieldTypes_Msg = "s181";
    public static String ClickJoin_Msg = "s182";
    /**
     * The angle brackets in <nessuno> are part of the value.
     */
    public static String none_Text = "s183";
    /**
     * The lowercase innerjoin_Text, leftouterjoin_Text and rightouterjoin_Text hold full sentences
     * with two quoted arguments. The capitalized keys that follow hold only the join names. Each
     * pair differs only in case, which Java treats as different fields.
     */
    public static String innerjoin_Text = "s184";
    public static String leftouterjoin_Text = "s185";
    public static String rightouterjoin_Text = "s186";
    public static String LeftOuterJoin_Text = "s187";
    public static String RightOuterJoin_Text = "s188";
    public static String InnerJoin_Text = "s189";
    /**
     * FullOuterJoin_Text has no matching lowercase sentence key among these texts.
     */
    public static String FullOuterJoin_Text = "s190";
    public static String InnerJoinDesc_Text = "s191";
    /**
     * OuterJoinDesc_Text takes three arguments. {0} opens the sentence before a colon, and {1} and
     * {2} are quoted. With Unione esterna a sinistra, A and B, it begins Unione esterna a
     * sinistra: Includi tutte le righe da 'A'.
     */
    public static String OuterJoinDesc_Text = "s192";
    public static String JoinOptionsDialog_Title = "s193";
    /**
     * One_Label, Two_Label and Three_Label are just the digits 1, 2 and 3, each followed by a
     * colon.
     */
    public static String One_Label = "s194";
    public static String Two_Label = "s195";
    public static String Three_Label = "s196";
    /**
     * ChooseTypeOfJoin_Label quotes its two arguments and ends with a colon.
     */
    public static String ChooseTypeOfJoin_Label = "s197";
    public static String ConnectToADatabase_Text = "s198";
    /**
     * Despite the key name, the text asks for the database name (Nome database:). Login_Label asks
     * for the user ID.
     */
    public static String Server_Label = "s199";
    public static String Login_Label = "s200";
    public static String Password_Label = "s201";
    /**
     * OtherDriver_Label's text is Nome classe:, which asks for a class name rather than the
     * description that Driver_Label asks for.
     */
    public static String Driver_Label = "s202";
    public static String OtherDriver_Label = "s203";
    public static String Other_Text = "s204";
    /**
     * EnterInfo_Msg quotes the Connect text Connetti, so a new button wording needs the same
     * change there.
     */
    public static String Connect_Button = "s205";
    public static String Disconnect_Button = "s206";
    /**
     * ConnectingTo_Msg, ConnectionSuccessful_Msg and RetrievingSchemaDetails_Msg each take one
     * quoted argument. RetrievingDatabaseDetails_Msg and RetrievingSchemas_Msg take none.
     */
    public static String ConnectingTo_Msg = "s207";
    public static String RetrievingDatabaseDetails_Msg = "s208";
    /**
     * NoTables_Msg quotes the database name as {0}, and NoColumns_Msg quotes the table name.
     */
    public static String NoTables_Msg = "s209";
    public static String NoColumns_Msg = "s210";
    public static String ConnectionSuccessful_Msg = "s211";
    public static String RetrievingSchemaDetails_Msg = "s212";
    public static String RetrievingSchemas_Msg = "s213";
    public static String EnterInfo_Msg = "s214";
    /**
     * The schema and table-name filter dialogs each get a title and an entry label here.
     * NoteTableNamePattern_Label states in its text that the current SQL statement will be lost.
     */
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
     * Other messages quote several of these single-word texts as names of separatori:
     * Collegamento, Tabelle, Colonne and SQL. A new wording here needs the same change in
     * FinishNoConnection_Msg, FinishNoTables_Msg, SelectOneTable_Msg and UseFieldsTab_Msg.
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
     * Welcome_Msg takes {0} and splits its paragraphs with \n line breaks, each followed by a
     * space. It ends in a run of extra breaks that belong to the value, so trimming them changes
     * the text returned.
     */
    public static String Welcome_Msg = "s235";
    /**
     * Finish_Msg, FinishNoConnection_Msg, FinishNoTables_Msg and FinishInvalidSQL_Msg have no
     * placeholder. Like Welcome_Msg, they end in extra \n breaks.
     */
    public static String Finish_Msg = "s236";
    public static String FinishNoConnection_Msg = "s237";
    public static String FinishNoTables_Msg = "s238";
    public static String FinishInvalidSQL_Msg = "s239";
    /**
     * LoadingHelp_Msg and ApplicationNoHelp_Msg both quote a help file name as {0}.
     */
    public static String LoadingHelp_Msg = "s240";
    public static String ApplicationNoHelp_Msg = "s241";
    /**
     * ClosingConnection_Msg quotes the server name as its only argument.
     */
    public static String ClosingConnection_Msg = "s242";
    public static String UseFieldsTab_Msg = "s243";
    public static String SelectOneTable_Msg = "s244";
    /**
     * AlreadyConnected_Msg quotes the server as {0}, and its text says only one database
     * connection is allowed at a time.
     */
    public static String AlreadyConnected_Msg = "s245";
    public static String Disconnect_Msg = "s246";
    /**
     * The text Attendere... also ends several of the progress messages above.
     */
    public static String OneMomentPlease_Msg = "s247";
    public static String Close_Button = "s248";
    public static String SaveResults_Title = "s249";
    public static String Refresh_Button = "s250";
    /**
     * URL_Text, host_Text, port_Text and database_Text are short terms. Only port_Text is
     * translated (porta).
     */
    public static String DatabaseURL_Label = "s251";
    public static String URL_Text = "s252";
    public static String host_Text = "s253";
    public static String port_Text = "s254";
    public static String database_Text = "s255";
    /**
     * leftBracket_Char and rightBracket_Char are the literal [ and ] characters.
     */
    public static String leftBracket_Char = "s256";
    public static String rightBracket_Char = "s257";
    public static String ShowAllSchemas_Button = "s258";
    /**
     * SpecifyVariableValues_Title and SpecifyVariableValues_Label each take one {0}, placed before
     * the word valori.
     */
    public static String SpecifyVariableValues_Title = "s259";
    public static String SpecifyVariableValues_Label = "s260";
    public static String SchemasPanel_Title = "s261";
    public static String SchemasAvailable_Label = "s262";
    public static String SchemasSelected_Label = "s263";
    public static String Name_Text = "s264";
    public static String Variable_Text = "s265";
    public static String Parameter_Text = "s266";
    /**
     * The keys run without gaps from "s2" up to "s330". Give a new field a fresh key that no
     * existing field uses, so it does not replace an existing entry.
     */
    public static String Disable_JIT = "s267";
    /**
     * Disable_JIT and Clear_CLASSPATH hold instructions about the browser's JIT compiler and the
     * CLASSPATH environment variable, not screen labels.
     */
    public static String Clear_CLASSPATH = "s268";
    /**
     * The is_*, are_* and *_theCharacters_Text keys hold whole operator phrases. The shorter keys
     * above hold the separate words those phrases are built from, so both groups should agree when
     * the wording changes.
     */
    public static String is_exactlyEqualTo_Text = "s269";
    /**
     * The is_* phrases use the singular verb è. The negated ones put non before it, so
     * is_notEqualTo_Text reads non è uguale a.
     */
    public static String is_notEqualTo_Text = "s270";
    public static String is_after_Text = "s271";
    public static String is_afterEqualTo_Text = "s272";
    public static String is_before_Text = "s273";
    public static String is_beforeEqualTo_Text = "s274";
    public static String is_between_Text = "s275";
    public static String contain_theCharacters_Text = "s276";
    public static String start_withTheCharacters_Text = "s277";
    public static String end_withTheCharacters_Text = "s278";
    public static String is_blank_Text = "s279";
    public static String is_notBlank_Text = "s280";
    public static String is_greaterThan_Text = "s281";
    public static String is_greaterEqualTo_Text = "s282";
    public static String is_lessThan_Text = "s283";
    public static String is_lessEqualTo_Text = "s284";
    /**
     * The date phrases repeat the bare date operators with è in front, as in è in data and è prima
     * della data.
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
    public static String is_atTimes_Text = "s294";
    public static String is_notAtTime_Text = "s295";
    public static String is_atLaterTime_Text = "s296";
    public static String is_atSameLaterTime_Text = "s297";
    public static String is_atEarlierTime_Text = "s298";
    public static String is_atSameEarlierTime_Text = "s299";
    /**
     * The are_* phrases use the plural sono and plural adjectives, so are_exactlyEqualTo_Text is
     * sono esattamente uguali a. They cover the same operators as the is_* keys, in the same order
     * from exactlyEqualTo to atSameEarlierTime. The character-matching operators have no are_
     * form.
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
     * These are the last three keys. contains_theCharacters_Text has exactly the same Italian text
     * as contain_theCharacters_Text above.
     */
    public static String contains_theCharacters_Text = "s328";
    public static String starts_withTheCharacters_Text = "s329";
    public static String ends_withTheCharacters_Text = "s330";

    /**
     * Shared by every getText() call and filled in on first use. It is never reset, so a change to
     * Locale.getDefault() after the first call does not affect later lookups.
     */
    protected static java.util.ResourceBundle bundle = null;
    /**
     * Lazily built table returned by getContents(). It is static, so every instance of this bundle
     * class shares the same array.
     */
    static Object[][] contents = null;
    /**
     * Cached Class for the base bundle name. It saves a reflective Class.forName lookup on later
     * first-time loads.
     */
    static Class sqlAssistStringsClass = null;

    /**
     * Returns the localized text for key, using the default locale's bundle for the base name
     * "com.ibm.sqlassist.common.SQLAssistStrings", not this Italian class directly. It returns
     * null when the bundle cannot be loaded or the key is missing, so callers must handle null.
     * The lazy initialization has no synchronization, so two threads may load the bundle at the
     * same time. Both end up storing an equivalent bundle.
     */
    public static String getText(String key) {
     // name stays null unless getString succeeds, which is how every failure path below ends up
     // returning null.
     String name = null;
     // The bundle is loaded only once. After a failed load it stays null, so every later call
     // tries the load again.
     if (bundle == null) {
      // getBundle throws MissingResourceException when nothing fits the base name and locale. That
      // is an Exception, so it lands in the catch below.
      try {
       Class cls;
       // The cached Class is checked first, so once forName has succeeded, later load attempts
       // skip it.
       if (sqlAssistStringsClass != null)
       {
	   cls = sqlAssistStringsClass;
       }
       else
       {
           // classForName turns ClassNotFoundException into NoClassDefFoundError. That is an
           // Error, not an Exception, so the catch below does not stop it and it reaches the
           // caller.
           cls = classForName("com.ibm.sqlassist.common.SQLAssistStrings");
	   // The Class is cached before getBundle runs. If getBundle then fails, the next call skips
	   // the forName step and repeats only getBundle.
	   sqlAssistStringsClass = cls;
       }
       // The lookup uses the name of the base class together with Locale.getDefault().
       // ResourceBundle's normal fallback then picks the most specific match, such as the _it
       // class when the default language is Italian.
       bundle = java.util.ResourceBundle.getBundle(cls.getName(), java.util.Locale.getDefault());
      } catch (Exception e) {
          // Each failed load prints its stack trace to standard error. The failure is not cached,
          // so the printing repeats on every call while loading keeps failing.
          e.printStackTrace();
	  // Returning here skips the key lookup. The caller cannot tell a failed load from a missing
	  // key, since both give null.
	  return null;
      }
     }
     // getString throws MissingResourceException for an unknown key, and ClassCastException when
     // the value is not a String. Both are swallowed, so getText() returns null in either case. A
     // null key gives a NullPointerException, which is caught the same way.
     try {
       // getString also searches the bundle's parent chain, so a key missing from the Italian
       // table can still be found in a less specific bundle of the same base name.
       name = bundle.getString(key);
     } catch (Exception e) {
     }
     return name;
    }

    /**
     * Required by ListResourceBundle. It returns {key, text} pairs in which the key is the field
     * value, such as "s2", and the text is the Italian string. ListResourceBundle reads this once
     * when it builds its lookup table. If a key appears twice, the later pair is the one kept.
     */
    public Object[][] getContents() {
      // The array is built only on the first call and then reused. Because contents is static, any
      // change to these texts needs a fresh class load before it shows up.
      if (contents == null) {
        // Each row reads its key from the static field at the moment the array is built, so the
        // pairs follow whatever values those fields hold then. The {n} placeholders and doubled
        // quotes are stored unformatted, and this method only stores them.
        contents = new Object[][] {

            { JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },

            { sortAZ_Text, "(a->z)" },

            { sortZA_Text, "(z->a)" },

            { Product_Title, "Assegna SQL" },

            { Exception_Title, "{0} Errore" },

            { SelectedDatabaseTables_Label, "Tabelle selezionate:" },

            { Fields_Label, "Colonne:" },

            { Description_Label, "Descrizione:" },

            { Exception_Label, "Si \u00e8 verificato il seguente errore:" },

            { Ampersand_Char, "&Puntatore " },

            { Required_Char, "+" },

            { Equals_Char, "=" },

            { Periods_Char, "..." },

            { Add_Button, "Aggiungi >>" },

            { Remove_Button, "<< Rimuovi" },

            { Help_Button, "Guida" },

            { ViewSchema_Button, "Visualizza schema(i)..." },

            { FilterTables_Button, "Filtra tabella(e)..." },

            { Back_Button, "< Indietro" },

            { Next_Button, "Avanti >" },

            { SaveSQL_Button, "Salva SQL..." },

            { SaveResults_Button, "Salva risultati..." },

            { CopyToClipboard_Button, "Copia negli Appunti" },

            { Undo_Button, "Annulla operazione" },

            { Finish_Button, "Fine" },

            { OK_Button, "OK" },

            { Cancel_Button, "Annulla" },

            { UseDefaults_Button, "Usa valori predefiniti" },

            { Up_Button, "Su" },

            { Down_Button, "Gi\u00f9" },

            { RunSQL_Button, "Esegui SQL..." },

            { SelectAll_Button, "Seleziona tutto" },

            { UnselectAll_Button, "Deseleziona tutto" },

            { InTable_Text, "In tabella ''{0}''," },

            { Set_Text, "SET" },

            { Field_Text, "Colonna" },

            { Type_Text, "Tipo" },

            { Value_Text, "Valore" },

            { Character_Text, "Carattere" },

            { Binary_Text, "Binaria" },

            { Decimal_Text, "Decimale" },

            { Integer_Text, "Valore intero" },

            { FindFewer_Text, "Trova meno righe (AND)" },

            { FindMore_Text, "Trova pi\u00f9 righe (OR)" },

            { AND_Text, "AND" },

            { OR_Text, "OR" },

            { Operator_Label, "Operatore:" },

            { Values_Label, "Valori:" },

            { Lookup_Button, "Trova..." },

            { Clear_Button, "Cancella" },

            { FindAnother_Button, "Trova in un'altra colonna" },

            { DeleteCondition_Button, "Elimina condizione" },

            { Condition_nn_Text, "Condizione {0}" },

            { Condition1_Label, "Selezionare una colonna, un operatore ed immettere i valori da trovare." },

            { Condition2_Label, "Selezionare pi\u00f9 o meno righe. Selezionare poi la colonna, l'operatore e il valore." },

            { updateAllRows_Text, "aggiornare tutte le righe dove il valore in colonna" },

            { deleteAllRows_Text, "eliminare tutte le righe dove il valore in colonna" },

            { findAllRows_Text, "trovare tutte le righe in colonna" },

            { that_Text, "che" },

            { or_Text, "o" },

            { and_Text, "e" },

            { are_Text, "sono" },

            { is_Text, "\u00e8" },

            { contain_Text, "contengono" },

            { start_Text, "avvio" },

            { end_Text, "fine" },

            { exactlyEqualTo_Text, "esattamente uguale a" },

            { notEqualTo_Text, "non uguale a" },

            { after_Text, "dopo" },

            { afterEqualTo_Text, "dopo o uguale a" },

            { before_Text, "prima" },

            { beforeEqualTo_Text, "prima o uguale a" },

            { between_Text, "tra" },

            { theCharacters_Text, "caratteri" },

            { withTheCharacters_Text, "con i caratteri" },

            { blank_Text, "vuoto" },

            { notBlank_Text, "non vuoto" },

            { greaterThan_Text, "maggiore di (>)" },

            { greaterEqualTo_Text, "maggiore o uguale a (>=)" },

            { lessThan_Text, "minore di (<)" },

            { lessEqualTo_Text, "minore o uguale a (<=)" },

            { onDates_Text, "in data" },

            { notOnDate_Text, "non in data" },

            { afterDates_Text, "dopo la data" },

            { onAfterDates_Text, "alla o dopo la data" },

            { beforeDates_Text, "prima della data" },

            { onBeforeDates_Text, "alla o prima della data" },

            { equalMonth_Text, "uguale al mese" },

            { equalDay_Text, "uguale al giorno" },

            { equalYear_Text, "uguale all'anno" },

            { atTimes_Text, "alle" },

            { notAtTime_Text, "non alle" },

            { atLaterTime_Text, "dopo le" },

            { atSameLaterTime_Text, "alla stessa ora o dopo" },

            { atEarlierTime_Text, "prima di" },

            { atSameEarlierTime_Text, "alla stessa ora o prima" },

            { ValueLookup_Title, "Ricerca valore per ''{0}''" },

            { UseValue_Button, "Usa valore" },

            { UseValues_Button, "Usa valori" },

            { FindNow_Button, "Trova ora" },

            { All_Text, "Tutti" },

            { CaseSensitive_Text, "Sensibile al maiuscolo/minuscolo" },

            { SearchFor_Label, "Cerca:" },

            { MaximumHits_Label, "Valori massimi:" },

            { AvailableValues_Label, "Valori disponibili:" },

            { ClickFindNow_Msg, "Fare clic su 'Trova ora' per iniziare." },

            { MaxValuesSelected_Msg, "Superato il numero massimo dei valori selezionati. Verranno utilizzati solo i {0} valori selezionati." },

            { ClickUseValue_Msg, "Fare clic su 'Usa valore' per inserire questo valore nella condizione." },

            { ClickUseValues_Msg, "Fare clic su 'Usa valori' per inserire questi valori nella condizione." },

            { SearchFor_Msg, "Ricerca in ''{0}'' di ''{1}''" },

            { Searching_Msg, "Ricerca in corso...Attendere..." },

            { NoFieldsFound_Msg, "Non sono stati rilevati valori contenenti il testo specificato." },

            { MaxLimitReached_Msg, "Raggiunto il limite massimo di ricerca. Primi {0} valori visualizzati." },

            { SearchComplete_Msg, "Ricerca completata. {0} valori trovati." },

            { Parameter_Button, "Parametro..." },

            { Variable_Button, "Variabile..." },

            { Reset_Button, "Ripristina" },

            { variable_Text, "variabile" },

            { parameter_Text, "parametro" },

            { VariableNew_Title, "Crea un nuovo {0}" },

            { VariableExisting_Title, "Modifica un esistente {0}" },

            { Variable_Label, "Immettere il nome {0}:" },

            { FieldsPanel_Title, "Selezionare le colonne che si desidera includere." },

            { FieldsPlaceView_Label, "Colonne da includere:" },

            { SortPanel_Title, "Selezionare il modo di ordinamento delle righe e delle colonne." },

            { SortOrder_Label, "Ordine:" },

            { Ascending_Text, "Crescente" },

            { Descending_Text, "Decrescente" },

            { FieldsToSortOn_Label, "Colonne da ordinare:" },

            { InsertPanel_Title, "Immettere i valori per la nuova riga da inserire." },

            { UpdatePanel_Title, "Immettere i valori per la righe da aggiornare." },

            { InsertFields_Label, "Colonne disponibili con valori da inserire ({0} designa una colonna richiesta):" },

            { UpdateFields_Label, "Colonne disponibili con valori da aggiornare ({0} designa una colonna richiesta):" },

            { InsertType_Text, "inserisci riga" },

            { UpdateType_Text, "aggiorna righe" },

            { InvalidKeyInField_Msg, "E'' stato premuto un tasto non valido per il tipo colonna ''{0}''; tasto ignorato." },

            { InvalidLengthForField_Msg, "La colonna ''{0}'' di immissione \u00de limitata a {1} caratteri; tasto ignorato." },

            { SQLPanelEdit_Title, "Modifica dell'istruzione SQL (facoltativo)." },

            { SQLPanel_Title, "Visualizza l'istruzione SQL." },

            { SQLStatement_Label, "Istruzione SQL:" },

            { SQL_Text, "SQL" },

            { InvalidSQL_Msg, "Istruzione SQL non valida" },

            { RunningQuery_Msg, "Esecuzione SQL in corso. Attendere..." },

            { QueryResults_Text, "Risultati SQL:" },

            { QuerySuccessful_Text, "Esecuzione SQL completata regolarmente. Elaborazione risultati in corso. Attendere..." },

            { QueryFailed_Text, "Esecuzione SQL non riuscita" },

            { Warning_Title, "Avvertenza: modifica in corso dell'istruzione SQL" },

            { Warning_Label, "Avvertenza:" },

            { Warning_Msg, "Una volta modificata manualmente l'istruzione SQL, tutte le modifiche eseguite su uno dei separatori del blocco appunti ricopriranno le modifiche. Una volta terminato di modificare l'istruzione SQL, uscire per assicurarsi che l'istruzione SQL modificata sia stata salvata." },

            { ResultSetDialog_Title, "Serie di risultati dell'esecuzione SQL" },

            { nnRowsUpdated_Msg, "{0} righe aggiornate" },

            { nnRowsInserted_Msg, "{0} righe inserite" },

            { nnRowsDeleted_Msg, "{0} righe eliminate" },

            { TablesPanelType_Title, "Selezionare un tipo di istruzione SQL e una o pi\u00f9 tabelle." },

            { TablesPanel_Title, "Selezionare le tabelle." },

            { Select_Text, "Seleziona" },

            { SelectUnique_Text, "Seleziona univoco" },

            { Insert_Text, "Inserisci" },

            { Update_Text, "Aggiorna" },

            { StatementType_Label, "Tipo istruzione:" },

            { Delete_Text, "Elimina" },

            { TableName_Text, "Nome tabella" },

            { Remarks_Text, "Descrizione" },

            { RetrievingTableDetails_Msg, "Richiamo dettagli per la tabella ''{0}'' in corso...Attendere..." },

            { SCHEMA_Text, "SCHEMA" },

            { OnlyOneTable_Msg, "Sono state modificate le selezioni della tabella. E' possibile selezionare una sola tabella per un'istruzione insert, update o delete." },

            { SelectTable_Label, "Seleziona tabella:" },

            { SelectTables_Label, "Seleziona tabella(e):" },

            { JoinPanel_Title, "Mostra correlazioni tra tabelle" },

            { Alias_Button, "Alias" },

            { Join_Button, "Unisci" },

            { Unjoin_Button, "Dividi" },

            { Options_Button, "Opzioni..." },

            { Field_nn_Label, "Colonna {0}: {1}, {2}({3})" },

            { Joined_Msg, "Unite ''{0}'' e ''{1}''." },

            { Unjoined_Msg, "Divise ''{0}'' e ''{1}''." },

            { SelectedJoin_Msg, "Unione selezionata {0} di {1}." },

            { ChangedOuterJoins_Msg, "Tutte le unioni esterne tra le tabelle ''{0}'' e ''{1}'' sono state impostate sul tipo ''{2}''." },

            { CannotJoinTwoFields_Msg, "Impossibile unire una colonna a due colonne nello stesso database." },

            { CannotJoinDifferentFieldTypes_Msg, "Impossibile unire due colonne di tipi diversi di dati: ''{0}'' e ''{1}''." },

            { ClickJoin_Msg, "Fare clic su 'Unisci' per creare un'unione." },

            { none_Text, "<nessuno>" },

            { innerjoin_Text, "Unione interna: inserire solo le righe in cui le colonne unite da ''{0}'' e ''{1}'' sono uguali." },

            { leftouterjoin_Text, "Unione esterna a sinistra: inserire tutti i record da ''{0}'' e solo i record da ''{1}'' in cui le colonne unite sono uguali." },

            { rightouterjoin_Text, "Unione esterna a destra: inserire tutti i record da ''{0}'' e solo i record da ''{1}'' in cui le colonne unite sono uguali." },

            { LeftOuterJoin_Text, "Unione esterna a sinistra" },

            { RightOuterJoin_Text, "Unione esterna a destra" },

            { InnerJoin_Text, "Unione interna" },

            { FullOuterJoin_Text, "Unione esterna completa" },

            { InnerJoinDesc_Text, "Unione interna: inserire solo le righe in cui i campi uniti dalle tabelle sono uguali." },

            { OuterJoinDesc_Text, "{0}: Includi tutte le righe da ''{1}'' e solo le righe ''{2}'' in cui le colonne unite sono uguali." },

            { JoinOptionsDialog_Title, "Propriet\u00e0 unione" },

            { One_Label, "1:" },

            { Two_Label, "2:" },

            { Three_Label, "3:" },

            { ChooseTypeOfJoin_Label, "Scegliere un tipo di unione tra ''{0}'' e ''{1}'':" },

            { ConnectToADatabase_Text, "Connetti a database" },

            { Server_Label, "Nome database:" },

            { Login_Label, "ID utente:" },

            { Password_Label, "Password:" },

            { Driver_Label, "Descrizione del driver:" },

            { OtherDriver_Label, "Nome classe:" },

            { Other_Text, "Altro" },

            { Connect_Button, "Connetti" },

            { Disconnect_Button, "Disconnetti" },

            { ConnectingTo_Msg, "Connessione a ''{0}'' in corso. Attendere..." },

            { RetrievingDatabaseDetails_Msg, "Richiamo dei dettagli del database in corso. Attendere..." },

            { NoTables_Msg, "Il database ''{0}'' non contiene tabelle. Specificare un database con almeno una tabella e ritentare." },

            { NoColumns_Msg, "La tabella ''{0}'' non contiene colonne. Sono state modificate le selezioni della tabella. Assicurarsi che la connessione al database esista ancora e riprovare." },

            { ConnectionSuccessful_Msg, "Connessione al server ''{0}'' riuscita. Attendere..." },

            { RetrievingSchemaDetails_Msg, "Richiamo dettagli per lo schema ''{0}'' in corso. Attendere..." },

            { RetrievingSchemas_Msg, "Richiamo degli schemi in corso. Attendere..." },

            { EnterInfo_Msg, "Immettere le informazioni richieste e fare clic su 'Connetti' per iniziare." },

            { SchemaDialog_Title, "Schemi da visualizzare" },

            { EnterSchema_Label, "Immettere il nome degli schemi da visualizzare:" },

            { TableNamePatternDialog_Title, "Filtro nome tabella" },

            { EnterTableNamePattern_Label, "Immettere il filtro nome tabella da utilizzare:" },

            { NoteTableNamePattern_Label, "Nota: L'istruzione SQL corrente andr\u00e0 perduta." },

            { TableType_Label, "Tipo tabella" },

            { DataTypeMappingPanel_Title, "Modificare la corrispondenza del tipo di dati per i risultati SQL (facoltativo)." },

            { DataTypeMappingPanel_Label, "Colonne disponibili e tipi di dati da cui eseguire nuovamente la corrispondenza:" },

            { CurrentDataType_Text, "Tipo di dati corrente" },

            { NewDataType_Text, "Corrispondenza con il nuovo tipo di dati" },

            { Welcome_Text, "Benvenuti" },

            { Logon_Text, "Collegamento" },

            { Finish_Text, "Fine" },

            { Join_Text, "Unisci" },

            { Fields_Text, "Colonne" },

            { Sort_Text, "Ordina" },

            { Tables_Text, "Tabelle" },

            { Condition_Text, "Condizione" },

            { Mapping_Text, "Corrispondenza" },

            { SaveStatement_Title, "Salva istruzione SQL generata" },

            { Welcome_Msg, "Benvenuti nel Wizard {0}, che fornisce un modo semplice e rapido per la creazione di istruzioni SQL personalizzate. \n \n Questo Wizard guida l'utente nei passi necessari per produrre l'istruzione SQL. \n \n Per iniziare, fare clic su Avanti. \n \n \n \n \n" },

            { Finish_Msg, "Congratulazioni. E' stata creata un'istruzione SQL. \n \n Per visualizzare l'istruzione SQL, utilizzare il separatore 'SQL'. \n \n \n \n \n \n \n \n" },

            { FinishNoConnection_Msg, "Nessuna istruzione SQL creata. \n \nNon si \u00e8 stabilita una connessione ad un database. \n \nRitornare al separatore 'Collegamento' e stabilire una connessione ad un database. \n \n \n \n \n" },

            { FinishNoTables_Msg, "Nessuna istruzione SQL creata. \n \nNon \u00e8 stata selezionata alcuna tabella. \n \nRitornare al separatore 'Tabelle' e selezionare una tabella. \n \n \n \n \n" },

            { FinishInvalidSQL_Msg, "L'istruzione SQL sembra non essere valida. \n \nFare clic su '< Indietro' per ritornare ai separatori precedenti per correggere l'errore. \n \n \n \n \n" },

            { LoadingHelp_Msg, "Caricamento in corso del file della Guida ''{0}''. Attendere..." },

            { ApplicationNoHelp_Msg, "Impossibile visualizzare la guida quando \u00de in esecuzione come applicazione. Fare riferimento al file ''{0}'' per la Guida." },

            { ClosingConnection_Msg, "Chiusura in corso della connessione al server ''{0}''. Attendere..." },

            { UseFieldsTab_Msg, "Utilizzare il separatore 'Colonne' per selezionare le colonne da inserire e renderle disponibili per l'ordinamento." },

            { SelectOneTable_Msg, "E' necessario selezionare almeno una tabella dal separatore 'Tabelle' prima di continuare." },

            { AlreadyConnected_Msg, "Si \u00e8 gi\u00e0 collegati al server ''{0}'' - \u00de consentita una sola connessione al database per volta." },

            { Disconnect_Msg, "Fare clic su ''Chiudi connessione'' per chiudere il collegamento con il server ''{0}''." },

            { OneMomentPlease_Msg, "Attendere..." },

            { Close_Button, "Chiusura" },

            { SaveResults_Title, "Salva risultati SQL:" },

            { Refresh_Button, "Aggiorna" },

            { DatabaseURL_Label, "URL del Database:" },

            { URL_Text, "URL" },

            { host_Text, "host" },

            { port_Text, "porta" },

            { database_Text, "database" },

            { leftBracket_Char, "[" },

            { rightBracket_Char, "]" },

            { ShowAllSchemas_Button, "Visualizza tutto" },

            { SpecifyVariableValues_Title, "Specifica {0} valori" },

            { SpecifyVariableValues_Label, "Specifica i {0} valori da utilizzare" },

            { SchemasPanel_Title, "Selezionare gli schemi che si desidera visualizzare. " },

            { SchemasAvailable_Label, "Schemi disponibili:" },

            { SchemasSelected_Label, "Schemi selezionati:" },

            { Name_Text, "Name" },

            { Variable_Text, "Variabile" },

            { Parameter_Text, "Parametro" },

            { Disable_JIT, "Disabilitare il programma di compilazione JIT e riavviare il browser." },

            { Clear_CLASSPATH, "Reimpostare la variabile di ambiente CLASSPATH su NULL." },

            { is_exactlyEqualTo_Text, "\u00e8 esattamente uguale a" },

            { is_notEqualTo_Text, "non \u00e8 uguale a" },

            { is_after_Text, "\u00e8 dopo" },

            { is_afterEqualTo_Text, "\u00e8 dopo o uguale a" },

            { is_before_Text, "\u00e8 prima" },

            { is_beforeEqualTo_Text, "\u00e8 prima o uguale a" },

            { is_between_Text, "\u00e8 tra" },

            { contain_theCharacters_Text, "contiene il(i) carattere(i)" },

            { start_withTheCharacters_Text, "inizia con il(i) carattere(i(" },

            { end_withTheCharacters_Text, "finisce con il(i) carattere(i(" },

            { is_blank_Text, "\u00e8 vuoto" },

            { is_notBlank_Text, "non \u00e8 vuoto" },

            { is_greaterThan_Text, "\u00e8 maggiore di (>)" },

            { is_greaterEqualTo_Text, "\u00e8 maggiore di o uguale a (>=)" },

            { is_lessThan_Text, "\u00e8 minore di (<)" },

            { is_lessEqualTo_Text, "\u00e8 minore di o uguale a (<=)" },

            { is_onDates_Text, "\u00e8 in data" },

            { is_notOnDate_Text, "non \u00e8 in data" },

            { is_afterDates_Text, "\u00e8 dopo la data" },

            { is_onAfterDates_Text, "\u00e8 alla data o dopo la data" },

            { is_beforeDates_Text, "\u00e8 prima della data" },

            { is_onBeforeDates_Text, "\u00e8 alla data o prima della data" },

            { is_equalMonth_Text, "\u00e8 uguale al mese" },

            { is_equalDay_Text, "\u00e8 uguale al giorno" },

            { is_equalYear_Text, "\u00e8 uguale all'anno" },

            { is_atTimes_Text, "\u00e8 all'ora" },

            { is_notAtTime_Text, "non \u00e8 all'ora" },

            { is_atLaterTime_Text, "\u00e8 a un'ora successiva alle" },

            { is_atSameLaterTime_Text, "\u00e8 alla stessa ora o successiva all'ora" },

            { is_atEarlierTime_Text, "\u00e8 a un'ora precedente alle" },

            { is_atSameEarlierTime_Text, "\u00e8 alla stessa ora o prima dell'ora" },

            { are_exactlyEqualTo_Text, "sono esattamente uguali a" },

            { are_notEqualTo_Text, "non sono uguali a" },

            { are_after_Text, "sono dopo" },

            { are_afterEqualTo_Text, "sono dopo di o uguale a" },

            { are_before_Text, "sono prima" },

            { are_beforeEqualTo_Text, "sono prima di o uguale a" },

            { are_between_Text, "sono tra" },

            { are_blank_Text, "sono vuoti" },

            { are_notBlank_Text, "non sono vuoti" },

            { are_greaterThan_Text, "sono maggiori di (>)" },

            { are_greaterEqualTo_Text, "sono maggiori di o uguali a (>=)" },

            { are_lessThan_Text, "sono minori di (<)" },

            { are_lessEqualTo_Text, "sono minori di o uguali a (<=)" },

            { are_onDates_Text, "sono in data" },

            { are_notOnDate_Text, "non sono in data" },

            { are_afterDates_Text, "sono dopo la data" },

            { are_onAfterDates_Text, "sono alla data o dopo la data" },

            { are_beforeDates_Text, "sono prima della data" },

            { are_onBeforeDates_Text, "sono alla data o prima della data" },

            { are_equalMonth_Text, "sono uguali al mese" },

            { are_equalDay_Text, "sono uguali al giorno" },

            { are_equalYear_Text, "sono uguali all'anno" },

            { are_atTimes_Text, "sono all'ora" },

            { are_notAtTime_Text, "non sono all'ora" },

            { are_atLaterTime_Text, "sono dopo le" },

            { are_atSameLaterTime_Text, "sono alla stessa ora o dopo" },

            { are_atEarlierTime_Text, "sono a un'ora precedente alle" },

            { are_atSameEarlierTime_Text, "sono alla stessa o ra o prima dell'ora" },

            { contains_theCharacters_Text, "contiene il(i) carattere(i)" },

            { starts_withTheCharacters_Text, "inizia con il(i) carattere(i)" },

            { ends_withTheCharacters_Text, "finisce con il(i) carattere(i)" },

        };
      }
      // The shared static array is returned as is, without a copy. A caller that changes it
      // changes the texts for every user of this class.
      return contents;
    }

    /**
     * Helper for loading a class by name with Class.forName. A missing class is rethrown as
     * NoClassDefFoundError, with the original message kept, so the caller gets an unchecked error
     * instead of a checked exception.
     */
    static Class classForName(String name) {
	// Class.forName here uses the class loader of this class and initializes the named class if
	// that has not happened yet.
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException x) {
	    // Only the message of the ClassNotFoundException is passed on. The exception is not
	    // attached as a cause, so its stack trace does not reach the caller.
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }

}
