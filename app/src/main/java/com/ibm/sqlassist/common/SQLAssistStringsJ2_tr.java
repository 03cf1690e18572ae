/*
 * Supplies one locale's set of user-interface strings as a ListResourceBundle: labels for notebook
 * tabs, buttons, panel instructions, dialog titles, operators, status messages and date-format
 * samples, each tied to a key constant from SQLAssistStringsJ2. The single method, getContents,
 * builds a two-column key/value table on its first call, keeps it in a static field, and hands
 * back that same table on later calls. ResourceBundle turns the table into its lookup map, so
 * getString with one of the key constants returns the matching text here. Text that needs run-time
 * data carries numbered placeholders such as {0} and {1}, which the code that reads the string
 * must fill in.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * By the ResourceBundle naming rule, ResourceBundle.getBundle picks this class for a locale whose
 * language code is "tr", and it is chained to any parent bundle found under the shorter base name.
 * A key absent from this table is therefore looked up in that parent, and MissingResourceException
 * is thrown only when no bundle in the chain has the key. Lookups through getString or getObject
 * go through ListResourceBundle.handleGetObject, which reads a map built once per instance from
 * the array returned by getContents.
 */
public class SQLAssistStringsJ2_tr
  extends ListResourceBundle
{
  /**
   * Compile-time constant: the concatenated literals are folded into one string by the compiler.
   * Being private, it is reachable only from code inside this class and plays no part in key
   * lookup.
   */
  private static final String copyright =
    "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 1999.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with IBM Corp.";
    
  /**
   * Shared by every instance of this bundle and visible to any class in the same package, which
   * can read or reassign it directly. It stays null until the first getContents call fills it, and
   * after that all later calls see the filled table without building a new one.
   */
  static Object[][] contents = null;
  
  /**
   * ListResourceBundle calls this when it first needs its lookup map and copies each row into that
   * map with the first element as key and the second as value. Every key must be a String and no
   * key or value may be null, or the load fails with ClassCastException or NullPointerException.
   * If two key constants share a value, the row that comes later in the array wins, because the
   * map entry is overwritten.
   */
  public Object[][] getContents()
  {
     // Builds the large array only when the static field is still null; once it has been assigned,
     // later calls, from this instance or any other, skip straight to the return and reuse the
     // table.
     if(contents==null){
     contents = new Object[][]
     {

       //
       // Miscellaneous
       //
       { SQLAssistStringsJ2.JDBCDRIVERS,      "IBM DB2 UDB local=COM.ibm.db2.jdbc.app.DB2Driver;IBM DB2 UDB remote=COM.ibm.db2.jdbc.net.DB2Driver;AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;JDBC-ODBC Bridge=sun.jdbc.odbc.JdbcOdbcDriver;Oracle=oracle.jdbc.driver.OracleDriver;Sybase=com.sybase.jdbc.SybDriver;" },

       { SQLAssistStringsJ2.Product_Title,    "SQL Assist" },

       //
       // Notebook tabs
       //
       { SQLAssistStringsJ2.NotebookStartTab,      "Ba\u015Flat"},
       { SQLAssistStringsJ2.NotebookLogonTab,      "Oturum A\u00E7"},
       { SQLAssistStringsJ2.NotebookTablesTab,     "\u00C7izelgeler"},
       { SQLAssistStringsJ2.NotebookColumnsTab,    "Kolonlar"},
       { SQLAssistStringsJ2.NotebookJoinsTab,      "Birle\u015Ftir"},
       { SQLAssistStringsJ2.NotebookConditionsTab, "Ko\u015Fullar"},
       { SQLAssistStringsJ2.NotebookGroupsTab,     "Gruplar"},
       { SQLAssistStringsJ2.NotebookOrderTab,      "S\u0131rala"},
       { SQLAssistStringsJ2.NotebookReviewTab,     "G\u00F6zden Ge\u00E7ir"},
       { SQLAssistStringsJ2.NotebookInsertTab,     "Araya Ekle"},
       { SQLAssistStringsJ2.NotebookUpdateTab,     "G\u00FCncelle"},
       { SQLAssistStringsJ2.NotebookMappingTab,    "E\u015Flem"},
       { SQLAssistStringsJ2.NotebookFinishTab,     "Bitir"},

       //
       // Common buttons
       //
       { SQLAssistStringsJ2.CommonOKButton,     "Tamam" },
       { SQLAssistStringsJ2.CommonApplyButton,  "Uygula" },
       { SQLAssistStringsJ2.CommonCancelButton, "\u0130ptal" },
       { SQLAssistStringsJ2.CommonResetButton,  "\u0130lk Durumuna Getir" },
       { SQLAssistStringsJ2.CommonHelpButton,   "Yard\u0131m" },
       { SQLAssistStringsJ2.CommonBackButton,   "< Geri" },
       { SQLAssistStringsJ2.CommonNextButton,   "\u0130leri >" },
       { SQLAssistStringsJ2.CommonFinishButton, "Son" },

       //
       // Start panel
       //
       { SQLAssistStringsJ2.StartPanelWelcome,        "{0} arac\u0131na ho\u015F geldiniz.  Bu ara\u00E7, SQL deyimleri yaratman\u0131za yard\u0131mc\u0131 olacak bir dizi pano kullan\u0131r.  Bir SQL deyimi olu\u015Fturduktan sonra, deyimi \u00E7al\u0131\u015Ft\u0131rmadan \u00F6nce ekleme ya da de\u011Fi\u015Fiklik yapabilirsiniz."},
       { SQLAssistStringsJ2.StartPanelInstructions,   "Yaratmak istedi\u011Finiz SQL deyimi tipini belirtin."},

       // labels for SQL statement type list
       { SQLAssistStringsJ2.SQLTypeGroupLabel,        "SQL deyimi tipleri" },
       { SQLAssistStringsJ2.SQLTypeSelect,            "Se\u00E7" },
       { SQLAssistStringsJ2.SQLTypeSelectDescription, "Bir ya da daha \u00E7ok \u00E7izelgedeki sat\u0131rlar\u0131 al\u0131r" },
       { SQLAssistStringsJ2.SQLTypeInsert,            "Araya Ekle" },
       { SQLAssistStringsJ2.SQLTypeInsertDescription, "\u00C7izelgeye sat\u0131r ekler" },
       { SQLAssistStringsJ2.SQLTypeUpdate,            "G\u00FCncelle" },
       { SQLAssistStringsJ2.SQLTypeUpdateDescription, "\u00C7izelgedeki sat\u0131rlar\u0131 g\u00FCnceller" },
       { SQLAssistStringsJ2.SQLTypeDelete,            "Sil" },
       { SQLAssistStringsJ2.SQLTypeDeleteDescription, "\u00C7izelgeden sat\u0131r siler" },


       //
       // Logon panel
       //
       { SQLAssistStringsJ2.LogonPanelInstructions,         "Ba\u011Flant\u0131 bilgilerini girip Ba\u011Flan d\u00FC\u011Fmesini t\u0131klat\u0131n."},
       { SQLAssistStringsJ2.LogonDatabaseID,                "Veritaban\u0131 tan\u0131t\u0131c\u0131s\u0131" },
       { SQLAssistStringsJ2.LogonDatabaseURL,               "Veritaban\u0131 URL adresi" },
       { SQLAssistStringsJ2.LogonUserLogin,                 "Kullan\u0131c\u0131 kimli\u011Fi" },
       { SQLAssistStringsJ2.LogonPassword,                  "Parola" },
       { SQLAssistStringsJ2.LogonDriverTypes,               "JDBC s\u00FCr\u00FCc\u00FCs\u00FC" },
       { SQLAssistStringsJ2.LogonDriverID,                  "S\u00FCr\u00FCc\u00FC tan\u0131t\u0131c\u0131s\u0131" },
       { SQLAssistStringsJ2.LogonOtherDriver,               "Di\u011Fer" },
       { SQLAssistStringsJ2.LogonConnectButton,             "Ba\u011Flan"},
       { SQLAssistStringsJ2.LogonDisconnectButton,          "Ba\u011Flant\u0131y\u0131 Kes"},
       { SQLAssistStringsJ2.LogonURL,                       "URL" },
       { SQLAssistStringsJ2.LogonHost,                      "anasistem" },
       { SQLAssistStringsJ2.LogonPort,                      "kap\u0131" },
       { SQLAssistStringsJ2.LogonDatabase,                  "veritaban\u0131" },
       { SQLAssistStringsJ2.LogonLeftBracket,                "[" },
       { SQLAssistStringsJ2.LogonRightBracket,               "]" },
       { SQLAssistStringsJ2.LogonConnectingMessage,          "{0} veritaban\u0131yla ba\u011Flant\u0131 kuruluyor. L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.LogonConnectionOKMessage,        "{0} veritaban\u0131yla ba\u011Flant\u0131 kuruldu. L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage, "Veritaban\u0131 ayr\u0131nt\u0131lar\u0131 al\u0131n\u0131yor. L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.LogonNoTablesMessage,            "{0} veritaban\u0131 hi\u00E7bir \u00E7izelge i\u00E7ermiyor. En az bir \u00E7izelge i\u00E7eren bir veritaban\u0131n\u0131 belirtin." },
       { SQLAssistStringsJ2.LogonRetrievingSchemasMessage,   "\u015Eemalar al\u0131n\u0131yor... L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage, "{0} \u015Femas\u0131na ili\u015Fkin ayr\u0131nt\u0131lar al\u0131n\u0131yor. L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.LogonAlreadyConnectedMessage,    "{0} sunucusuna ba\u011Fl\u0131s\u0131n\u0131z. Bir kerede tek bir veritaban\u0131yla ba\u011Flant\u0131 kurulabilir." },
       { SQLAssistStringsJ2.LogonDisconnectMessage,          "{0} sunucusuyla ba\u011Flant\u0131n\u0131z\u0131 kesmek i\u00E7in Ba\u011Flant\u0131y\u0131 Kes d\u00FC\u011Fmesini t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.LogonUsernamePasswordMessage,    "Veritaban\u0131na ba\u011Flanmak i\u00E7in ge\u00E7erli bir kullan\u0131c\u0131 kimli\u011Fi ve parola girin." },

       //
       // Tables panel
       //
       { SQLAssistStringsJ2.TablesPanelInstructions,         "SQL deyiminizde kullanmak istedi\u011Finiz \u00E7izelgeleri se\u00E7in. \u00C7izelge adlar\u0131n\u0131 d\u00FCzenleyebilirsiniz. SQL deyimlerinde bu adlar kullan\u0131l\u0131r. Ayn\u0131 \u00E7izelgeyi bir kereden fazla se\u00E7erseniz, di\u011Fer bir ad belirtmeniz gerekir." },
       { SQLAssistStringsJ2.TablesPanelInstructionsNonSelect, "SQL deyiminizde kullanmak istedi\u011Finiz \u00E7izelgeyi se\u00E7in." },
       { SQLAssistStringsJ2.TablesPanelInstructionsReadOnly,  "SQL deyimi bu \u00E7izelgeleri kullan\u0131r. \u00C7izelge ad\u0131n\u0131 d\u00FCzenleyebilirsiniz. SQL deyiminde bu ad kullan\u0131l\u0131r." },
       { SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage, "{0} \u00E7izelgesine ili\u015Fkin ayr\u0131nt\u0131lar al\u0131n\u0131yor. L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.TablesOnlyOneTableMessage,           "Bir INSERT, UPDATE ya da DELETE deyimi i\u00E7in tek bir \u00E7izelge se\u00E7ebilirsiniz." },
       { SQLAssistStringsJ2.TablesNoColumnsMessage,              "{0} \u00E7izelgesi kolon i\u00E7ermiyor. \u00C7izelge se\u00E7imleri de\u011Fi\u015Ftirildi. Veritaban\u0131 ba\u011Flant\u0131s\u0131n\u0131n varoldu\u011Funu do\u011Frulay\u0131n ve yeniden deneyin." },
       { SQLAssistStringsJ2.TablesMissingTableMessage,           "{0} \u00E7izelgesi al\u0131namad\u0131." },
       { SQLAssistStringsJ2.TablesFilterButton,                  "S\u00FCzge\u00E7 Uygula..." },
       { SQLAssistStringsJ2.TablesFilterSchemasButton,           "\u015Eemalara S\u00FCzge\u00E7 Uygula..." },
       { SQLAssistStringsJ2.TablesFilterTablesButton,            "\u00C7izelgelere S\u00FCzge\u00E7 Uygula..." },
       { SQLAssistStringsJ2.TablesRefreshButton,                 "Yenile" },
       { SQLAssistStringsJ2.TablesAvailable,                     "Kullan\u0131labilir \u00E7izelgeler" },
       { SQLAssistStringsJ2.TablesSelected,                      "Se\u00E7ilen \u00E7izelgeler" },
       { SQLAssistStringsJ2.TablesSelectedOne,                   "Se\u00E7ilen \u00E7izelge" },
       { SQLAssistStringsJ2.TablesAvailableSchema,               "\u015Eema" },
       { SQLAssistStringsJ2.TablesAvailableID,                   "\u00C7izelge" },
       { SQLAssistStringsJ2.TablesSelectedName,                  "Ad" },
       { SQLAssistStringsJ2.TablesSelectedSource,                "Kaynak" },

       //
       // Columns panel
       //
       { SQLAssistStringsJ2.ColumnsPanelInstructions,            "SQL deyiminize eklenecek \u00E7\u0131k\u0131\u015F kolonlar\u0131n\u0131 se\u00E7in. Hesaplanan kolonlar ekleyebilir ve \u00E7\u0131k\u0131\u015F kolonlar\u0131n\u0131z\u0131n adlar\u0131n\u0131 d\u00FCzenleyebilirsiniz." },
       { SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly,    "SQL deyimi bu kolonlar\u0131 kullan\u0131r." },
       { SQLAssistStringsJ2.ColumnsAvailable,                    "Kullan\u0131labilir kolonlar" },
       { SQLAssistStringsJ2.ColumnsSelected,                     "Se\u00E7ilen kolonlar" },
       { SQLAssistStringsJ2.ColumnsSelectedName,                 "Ad" },
       { SQLAssistStringsJ2.ColumnsSelectedDerivation,           "Kaynak" },
       { SQLAssistStringsJ2.ColumnsAddColumnExpression,          "Ekle..." },
       { SQLAssistStringsJ2.ColumnsEditColumnExpression,         "D\u00FCzenle..." },
       { SQLAssistStringsJ2.ColumnsDeleteColumnExpression,       "Sil" },

       //
       // Joins panel
       //
       { SQLAssistStringsJ2.JoinsPanelInstructions,              "\u00C7izelgeleri birle\u015Ftirmek i\u00E7in kullan\u0131lacak birle\u015Ftirme ko\u015Fullar\u0131n\u0131 belirtin." },
       { SQLAssistStringsJ2.JoinsAddJoinButton,                  "Ekle..." },
       { SQLAssistStringsJ2.JoinsDeleteJoinButton,               "Sil" },
       { SQLAssistStringsJ2.JoinsShowTableNamesOption,           "\u00C7izelge adlar\u0131n\u0131 g\u00F6r\u00FCnt\u00FCle" },
       { SQLAssistStringsJ2.JoinsJoinButton,                     "Birle\u015Ftir" },
       { SQLAssistStringsJ2.JoinsUnjoinButton,                   "Ay\u0131r" },
       { SQLAssistStringsJ2.JoinsTypeButton,                     "Birle\u015Ftirme Tipi..." },
       { SQLAssistStringsJ2.JoinsField_nn_Label,                 "Kolon {0}: {1}, {2}({3})" },
       { SQLAssistStringsJ2.JoinsJoinedMessage,                  "Birle\u015Ftirilen kolonlar: {0} ve {1}." },
       { SQLAssistStringsJ2.JoinsUnjoinedMessage,                "{0} ve {1} kolonlar\u0131 i\u00E7in birle\u015Ftirme kald\u0131r\u0131ld\u0131." },
       { SQLAssistStringsJ2.JoinsSelectedJoinMessage,            "{0} / {1} birle\u015Ftirme se\u00E7ildi." },
       { SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage,       "{0} ve {1} \u00E7izelgeleri aras\u0131ndaki t\u00FCm d\u0131\u015F birle\u015Ftirmeler (outer join) {2} tipine ayarland\u0131." },
       { SQLAssistStringsJ2.JoinsCannotJoinMessage1,             "Bir kolonu ayn\u0131 \u00E7izelgedeki iki kolonla birle\u015Ftiremezsiniz." },
       { SQLAssistStringsJ2.JoinsCannotJoinMessage2,             "Veri tipleri farkl\u0131 iki kolon birle\u015Ftirilemez: {0} ve {1}." },
       { SQLAssistStringsJ2.JoinsCannotJoinMessage3,             "{0} veri tipindeki bir kolonu birle\u015Ftirmede kullanamazs\u0131n\u0131z." },
       { SQLAssistStringsJ2.JoinsCreateJoinMessage,              "Birle\u015Ftirme yaratmak i\u00E7in Birle\u015Ftir d\u00FC\u011Fmesini t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.JoinsNone,                           "<yok>" },
       { SQLAssistStringsJ2.JoinsInnerJoin,                      "\u0130\u00E7 birle\u015Ftirme" },
       { SQLAssistStringsJ2.JoinsLeftOuterJoin,                  "Sol d\u0131\u015F birle\u015Ftirme" },
       { SQLAssistStringsJ2.JoinsRightOuterJoin,                 "Sa\u011F d\u0131\u015F birle\u015Ftirme" },
       { SQLAssistStringsJ2.JoinsFullOuterJoin,                  "Tam d\u0131\u015F birle\u015Ftirme" },
       { SQLAssistStringsJ2.JoinsInnerJoinDescription,           "\u0130\u00E7 birle\u015Ftirme: {0} ve {1} \u00E7izelgelerindeki, birle\u015Ftirilen kolonlar\u0131n e\u015Fit oldu\u011Fu sat\u0131rlar i\u00E7erilir." },
       { SQLAssistStringsJ2.JoinsLeftOuterJoinDescription,       "Sol d\u0131\u015F birle\u015Ftirme: {0} \u00E7izelgesindeki t\u00FCm sat\u0131rlar ve {1} \u00E7izelgesindeki, birle\u015Ftirme ko\u015Fuluna uyan sat\u0131rlar i\u00E7erilir." },
       { SQLAssistStringsJ2.JoinsRightOuterJoinDescription,      "Sa\u011F d\u0131\u015F birle\u015Ftirme: {0} \u00E7izelgesindeki t\u00FCm sat\u0131rlar ve {1} \u00E7izelgesindeki, birle\u015Ftirme ko\u015Fuluna uyan sat\u0131rlar i\u00E7erilir." },
       { SQLAssistStringsJ2.JoinsFullOuterJoinDescription,       "Tam d\u0131\u015F birle\u015Ftirme: {0} ve {1} \u00E7izelgesindeki t\u00FCm sat\u0131rlar i\u00E7erilir." },
       { SQLAssistStringsJ2.JoinsOuterJoinDescription,           "{0}: {1} \u00E7izelgesindeki t\u00FCm sat\u0131rlar ve {2} \u00E7izelgesindeki, birle\u015Ftirilen kolonlar\u0131n e\u015Fit oldu\u011Fu sat\u0131rlar i\u00E7erilir." },
       { SQLAssistStringsJ2.JoinsUseJoin,                        "Birle\u015Ftirilsin mi?" },
       { SQLAssistStringsJ2.JoinsLeftTable,                      "Sol \u00E7izelge" },
       { SQLAssistStringsJ2.JoinsLeftColumn,                     "Sol kolon" },
       { SQLAssistStringsJ2.JoinsLeftDataType,                   "Sol veri tipi" },
       { SQLAssistStringsJ2.JoinsOperator,                       "\u0130\u015Fle\u00E7" },
       { SQLAssistStringsJ2.JoinsRightTable,                     "Sa\u011F \u00E7izelge" },
       { SQLAssistStringsJ2.JoinsRightColumn,                    "Sa\u011F kolon" },
       { SQLAssistStringsJ2.JoinsRightDataType,                  "Sa\u011F veri tipi" },
       { SQLAssistStringsJ2.JoinsType,                           "Birle\u015Ftirme tipi" },
       { SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel,       "Tan\u0131m" },
       { SQLAssistStringsJ2.JoinsTypeInner,                      "\u0130\u00E7 birle\u015Ftirme" },
       { SQLAssistStringsJ2.JoinsTypeLeftOuter,                  "Sol d\u0131\u015F birle\u015Ftirme" },
       { SQLAssistStringsJ2.JoinsTypeRightOuter,                 "Sa\u011F d\u0131\u015F birle\u015Ftirme" },
       { SQLAssistStringsJ2.JoinsTypeFullOuter,                  "Tam d\u0131\u015F birle\u015Ftirme" },
       { SQLAssistStringsJ2.JoinsTypeNone,                       "Birle\u015Ftirme yok" },
       { SQLAssistStringsJ2.JoinsTypeInnerDescription,           "Yaln\u0131zca, birle\u015Ftirme ko\u015Fuluna uyan sat\u0131rlar i\u00E7erilir." },
       { SQLAssistStringsJ2.JoinsTypeLeftOuterDescription,       "Sol \u00E7izelgedeki t\u00FCm sat\u0131rlar ve sa\u011F \u00E7izelgedeki, birle\u015Ftirme ko\u015Fullar\u0131na uyan sat\u0131rlar i\u00E7erilir." },
       { SQLAssistStringsJ2.JoinsTypeRightOuterDescription,      "Sa\u011F \u00E7izelgedeki t\u00FCm sat\u0131rlar ve sol \u00E7izelgedeki, birle\u015Ftirme ko\u015Fullar\u0131na uyan sat\u0131rlar i\u00E7erilir." },
       { SQLAssistStringsJ2.JoinsTypeFullOuterDescripton,        "Sol ve sa\u011F \u00E7izelgelerdeki t\u00FCm sat\u0131rlar i\u00E7erilir." },

       //
       // Conditions panel
       //
       { SQLAssistStringsJ2.ConditionsPanelInstructions,         "Sat\u0131r se\u00E7mek i\u00E7in kullanmak istedi\u011Finiz ko\u015Fullar\u0131 tan\u0131mlay\u0131n." },
       { SQLAssistStringsJ2.ConditionsAndConnector,              "Ve" },
       { SQLAssistStringsJ2.ConditionsOrConnector,               "Ya Da" },
       { SQLAssistStringsJ2.ConditionsAvailableColumns,          "Kullan\u0131labilir kolonlar" },
       { SQLAssistStringsJ2.ConditionsOperators,                 "\u0130\u015Fle\u00E7ler" },
       { SQLAssistStringsJ2.ConditionsValues,                    "De\u011Ferler" },
       { SQLAssistStringsJ2.ConditionsFindButton,                "Bul..." },
       { SQLAssistStringsJ2.ConditionsVariableButton,            "De\u011Fi\u015Fken Ekle..." },
       { SQLAssistStringsJ2.ConditionsParameterButton,           "De\u011Fi\u015Ftirge Ekle..." },
       { SQLAssistStringsJ2.ConditionsClearVariablesButton,      "Temizle" },
       { SQLAssistStringsJ2.ConditionsAddButton,                 "Ekle" },
       { SQLAssistStringsJ2.ConditionsDeleteButton,              "Sil" },
       { SQLAssistStringsJ2.ConditionsEditButton,                "D\u00FCzenle" },
       { SQLAssistStringsJ2.ConditionsEditButton2,               "D\u00FCzenle..." },
       { SQLAssistStringsJ2.ConditionsUndoButton,                "Geri Al" },
       { SQLAssistStringsJ2.ConditionsUndoButton2,               "Geri Al..." },
       { SQLAssistStringsJ2.ConditionsExprBuilderButton,         "Olu\u015Fturucu..." },
       { SQLAssistStringsJ2.ConditionsExprBuilderButton2,        "\u0130leri D\u00FCzey \u0130fade..." },
       { SQLAssistStringsJ2.ConditionsExprBuilderButton3,        "Devam..." },
       { SQLAssistStringsJ2.ConditionsDistinctType,              "Ayr\u0131 tip" },
       { SQLAssistStringsJ2.ConditionsExpressionArea,            "Ko\u015Fullar" },
       { SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox,
                                                                 "Yinelenen sat\u0131rlar\u0131 i\u00E7erme (SELECT DISTINCT)" },
       { SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2,
                                                                 "Yinelenen sat\u0131rlar\u0131 i\u00E7erme" },
       { SQLAssistStringsJ2.ConditionsBetweenSeparator,          "&" },

       //
       // Groups panel
       //
       { SQLAssistStringsJ2.GroupsPanelInstructions,             "Sat\u0131rlar\u0131 gruplamak isteyip istemedi\u011Finizi belirtin ve gruplama kolonlar\u0131n\u0131 se\u00E7in. Gruplar\u0131n altk\u00FCmesini almak i\u00E7in ko\u015Ful tan\u0131mlayabilirsiniz." },
       { SQLAssistStringsJ2.GroupsGroupByArea,                   "Sat\u0131r gruplama (GROUP BY)" },
       { SQLAssistStringsJ2.GroupsHavingArea,                    "Gruplama ko\u015Fullar\u0131 (HAVING)" },
       { SQLAssistStringsJ2.GroupsGroupByAvailableColumns,       "Kullan\u0131labilir kolonlar" },
       { SQLAssistStringsJ2.GroupsGroupBySelectedColumns,        "Gruplama kolonlar\u0131" },
       { SQLAssistStringsJ2.GroupsHavingExprBuilderButton,       "Olu\u015Fturucu..." },
       { SQLAssistStringsJ2.GroupsHavingExprBuilderButton2,      "\u0130leri D\u00FCzey \u0130fade..." },
       { SQLAssistStringsJ2.GroupsHavingExprBuilderButton3,      "Devam..." },
       { SQLAssistStringsJ2.GroupsIncludeCheckbox,               "Gruplama kolonlar\u0131n\u0131 ekle" },

       //
       // Order panel
       //
       { SQLAssistStringsJ2.OrderPanelInstructions,              "\u00C7\u0131k\u0131\u015F \u00E7izelgesinde sat\u0131rlar\u0131 s\u0131ralamak i\u00E7in kullan\u0131lacak kolonlar\u0131 se\u00E7in. Her kolon i\u00E7in s\u0131ralama y\u00F6n\u00FCn\u00FC belirtebilirsiniz." },
       { SQLAssistStringsJ2.OrderAvailableColumns,               "Kullan\u0131labilir kolonlar" },
       { SQLAssistStringsJ2.OrderSelectedColumns,                "Se\u00E7ilen kolonlar" },
       { SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns,       "Yaln\u0131zca \u00E7\u0131k\u0131\u015F kolonlar\u0131n\u0131 g\u00F6r\u00FCnt\u00FCle" },
       { SQLAssistStringsJ2.OrderDisplayAllAvailableColumns,     "Kullan\u0131labilir t\u00FCm kolonlar\u0131 g\u00F6r\u00FCnt\u00FCle" },
       { SQLAssistStringsJ2.OrderDirectionAscending,             "Y\u00FCkselen" },
       { SQLAssistStringsJ2.OrderDirectionDescending,            "Al\u00E7alan" },
       { SQLAssistStringsJ2.OrderDirectionLabel,                 "S\u0131ralama D\u00FCzeni" },
       { SQLAssistStringsJ2.OrderDirectionLabel2,                "S\u0131rala" },
       { SQLAssistStringsJ2.OrderDirectionLabel3,                "Y\u00F6n" },
       { SQLAssistStringsJ2.OrderDirectionAZ,                    "(a->z)" },
       { SQLAssistStringsJ2.OrderDirectionZA,                    "(z->a)" },


       //
       // Review panel
       //
       { SQLAssistStringsJ2.ReviewPanelEditSaveInstructions,     "SQL deyimini g\u00F6zden ge\u00E7irin.  Deyimi de\u011Fi\u015Ftirebilir, \u00E7al\u0131\u015Ft\u0131rabilir ve saklayabilirsiniz." },
       { SQLAssistStringsJ2.ReviewPanelEditInstructions,         "SQL deyimini g\u00F6zden ge\u00E7irin.  Deyimi de\u011Fi\u015Ftirebilir ve \u00E7al\u0131\u015Ft\u0131rabilirsiniz." },
       { SQLAssistStringsJ2.ReviewPanelSaveInstructions,         "SQL deyimini g\u00F6zden ge\u00E7irin.  Deyimi de\u011Fi\u015Ftirebilir ve saklayabilirsiniz." },
       { SQLAssistStringsJ2.ReviewPanelInstructions,             "SQL deyimini g\u00F6zden ge\u00E7irin.  Deyimi \u00E7al\u0131\u015Ft\u0131rabilirsiniz." },
       { SQLAssistStringsJ2.ReviewAvailableColumns,              "Kullan\u0131labilir kolonlar" },
       { SQLAssistStringsJ2.ReviewSQLStatement,                  "SQL deyimi" },
       { SQLAssistStringsJ2.ReviewEditButton,                    "D\u00FCzenle..." },
       { SQLAssistStringsJ2.ReviewUndoButton,                    "Geri Al..." },
       { SQLAssistStringsJ2.ReviewSaveButton,                    "Sakla..." },
       { SQLAssistStringsJ2.ReviewRunButton,                     "\u00C7al\u0131\u015Ft\u0131r" },
       { SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox,    "{0} \u015Femas\u0131na ait \u00E7izelgeler i\u00E7in \u015Fema adlar\u0131 ekleme" },
       { SQLAssistStringsJ2.ReviewStatementInvalidMessage,       "SQL deyimi \u00E7al\u0131\u015Ft\u0131r\u0131lam\u0131yor." },
       { SQLAssistStringsJ2.ReviewStatementRunningMessage,       "SQL deyimi \u00E7al\u0131\u015F\u0131yor. L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.ReviewStatementSuccessfulMessage,    "SQL deyimi ba\u015Far\u0131yla tamamland\u0131; sonu\u00E7lar i\u015Fleniyor. L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.ReviewStatementFailedMessage,        "SQL deyimi ba\u015Far\u0131yla tamamlanmad\u0131." },
       { SQLAssistStringsJ2.ReviewCopyToClipboardButton,         "Panoya kopyala" },

       //
       // Insert panel
       //
       { SQLAssistStringsJ2.InsertPanelInstructions,             "Yeni sat\u0131rdaki her kolon i\u00E7in bir de\u011Fer girin.  Bo\u015F de\u011Fere izin veren kolonlar i\u00E7in de\u011Fer girmeniz gerekmez." },
       { SQLAssistStringsJ2.InsertPanelInstructions2,            "Yeni sat\u0131r i\u00E7in kolon de\u011Ferleri girin.  {0} ile belirlenen kolonlar i\u00E7in de\u011Fer gereklidir." },
       { SQLAssistStringsJ2.InsertColumn,                        "Kolon" },
       { SQLAssistStringsJ2.InsertDataType,                      "Tip" },
       { SQLAssistStringsJ2.InsertValue,                         "De\u011Fer" },

       //
       // Update panel
       //
       { SQLAssistStringsJ2.UpdatePanelInstructions,             "G\u00FCncellemek istedi\u011Finiz her kolon i\u00E7in bir de\u011Fer girin." },
       { SQLAssistStringsJ2.UpdateTableColumnEntry,              "Kolon" },
       { SQLAssistStringsJ2.UpdateTableDataTypeEntry,            "Tip" },
       { SQLAssistStringsJ2.UpdateTableValueEntry,               "De\u011Fer" },

       //
       // Mapping panel
       //
       { SQLAssistStringsJ2.MappingPanelInstructions,            "\u00C7\u0131k\u0131\u015F kolonlar\u0131na ili\u015Fkin veri tipi e\u015Flemini de\u011Fi\u015Ftirin." },
       { SQLAssistStringsJ2.MappingColumn,                       "Kolon" },
       { SQLAssistStringsJ2.MappingCurrentDataType,              "Y\u00FCr\u00FCrl\u00FCkteki veri tipi" },
       { SQLAssistStringsJ2.MappingNewDataType,                  "Yeni veri tipi" },
       { SQLAssistStringsJ2.MappingDefaultsButton,               "Varsay\u0131lanlar" },


       //
       // Finish messages
       //
       { SQLAssistStringsJ2.FinishOKMessage,                     "Kutlar\u0131z, SQL deyiminizi tamamlad\u0131n\u0131z! SQL deyimini g\u00F6zden ge\u00E7irmek ya da \u00E7al\u0131\u015Ft\u0131rmak i\u00E7in G\u00F6zden Ge\u00E7ir etiketini kullan\u0131n." },
       { SQLAssistStringsJ2.FinishNoConnectionMessage,           "SQL deyimi olu\u015Fturulmad\u0131. Hi\u00E7bir veritaban\u0131na ba\u011Flanmad\u0131n\u0131z. Oturum A\u00E7 etiketine d\u00F6n\u00FCp bir veritaban\u0131na ba\u011Flan\u0131n." },
       { SQLAssistStringsJ2.FinishNoTablesMessage,               "SQL deyimi olu\u015Fturulmad\u0131. \u00C7izelge se\u00E7mediniz. \u00C7izelgeler etiketine d\u00F6n\u00FCp bir \u00E7izelge se\u00E7in." },
       { SQLAssistStringsJ2.FinishInvalidSQLMessage,             "SQL deyimi ge\u00E7ersiz gibi g\u00F6r\u00FCn\u00FCyor.  Hatay\u0131 d\u00FCzeltmek i\u00E7in \u00F6nceki etiketlere d\u00F6n\u00FCn." },


       //
       // "Filter table list" dialog
       //
       { SQLAssistStringsJ2.FilterDialogTitle,                   "\u00C7izelgelere S\u00FCzge\u00E7 Uygula" },
       { SQLAssistStringsJ2.FilterDialogInstructions,            "Kullan\u0131labilir \u00E7izelgeler listesi i\u00E7in s\u00FCzge\u00E7 \u00F6l\u00E7\u00FCtleri belirtin." },
       { SQLAssistStringsJ2.FilterClear,                         "Temizle" },
       { SQLAssistStringsJ2.FilterColumn,                        "Kolon" },
       { SQLAssistStringsJ2.FilterComparison,                    "Kar\u015F\u0131la\u015Ft\u0131rma" },
       { SQLAssistStringsJ2.FilterValues,                        "De\u011Ferler" },
       { SQLAssistStringsJ2.FilterAllConditions,                 "T\u00FCm ko\u015Fullara uyan" },
       { SQLAssistStringsJ2.FilterAnyConditions,                 "Herhangi bir ko\u015Fula uyan" },
       { SQLAssistStringsJ2.FilterRetrieveAll,                   "T\u00FCm\u00FCn\u00FC al" },
       { SQLAssistStringsJ2.FilterApplyFilter,                   "S\u00FCzge\u00E7 Uygula" },
       { SQLAssistStringsJ2.FilterLocate,                        "Yerini Belirle" },
       { SQLAssistStringsJ2.FilterObjectType,                    "Nesne tipi" },
       { SQLAssistStringsJ2.FilterName,                          "Ad" },
       { SQLAssistStringsJ2.FilterReset,                         "\u0130lk Durumuna Getir" },
       { SQLAssistStringsJ2.FilterGeneric,                       "Soysal" },
       { SQLAssistStringsJ2.FilterAdvanced,                      "\u0130leri D\u00FCzey" },
       { SQLAssistStringsJ2.FilterFolderName,                     "Klas\u00F6r ad\u0131" },
       { SQLAssistStringsJ2.FilterCustomizeClause,               "WHERE yant\u00FCmcesini uyarla" },
       { SQLAssistStringsJ2.FilterMaxDS,                         "G\u00F6r\u00FCnt\u00FClenen veri k\u00FCmesi say\u0131s\u0131 \u00FCst s\u0131n\u0131r\u0131" },
       { SQLAssistStringsJ2.FilterDatasets,                      "Veri K\u00FCmeleri" },
       { SQLAssistStringsJ2.FilterObject,                        "Nesne" },
       { SQLAssistStringsJ2.FilterCategory,                      "Kategori" },
       { SQLAssistStringsJ2.FilterCriteria,                      "\u00D6l\u00E7\u00FCtler" },
       { SQLAssistStringsJ2.FilterOnCatalog,                     "Katalog ad\u0131"},
       { SQLAssistStringsJ2.FilterOnSchema,                      "\u015Eema ad\u0131"},
       { SQLAssistStringsJ2.FilterOnTable,                       "\u00C7izelge ad\u0131"},
       { SQLAssistStringsJ2.FilterSchemasButton,                 "\u015Eemalar..."},
       { SQLAssistStringsJ2.FilterTableTypesButton,              "\u00C7izelge tipleri..."},

       //
       // "Filter schemas" dialog
       //
       { SQLAssistStringsJ2.FilterSchemasTitle,                  "\u015Eemalara S\u00FCzge\u00E7 Uygula" },
       { SQLAssistStringsJ2.FilterSchemasInstructions,           "Eklemek istedi\u011Finiz \u015Femalar\u0131 se\u00E7in." },
       { SQLAssistStringsJ2.FilterSchemasInstructions2,          "Ek \u015Fema adlar\u0131 girin." },
       { SQLAssistStringsJ2.FilterSchemasAvailable,              "Kullan\u0131labilir \u015Femalar" },
       { SQLAssistStringsJ2.FilterSchemasSelected,               "Se\u00E7ilen \u015Femalar" },
       { SQLAssistStringsJ2.FilterSchemasShowAll,                "T\u00FCm\u00FC" },
       { SQLAssistStringsJ2.FilterSchemasAddButton,              "Ekle" },

       //
       // "Filter table types" dialog
       //
       { SQLAssistStringsJ2.FilterTableTypesTitle,               "\u00C7izelgelere S\u00FCzge\u00E7 Uygula" },
       { SQLAssistStringsJ2.FilterTableTypesInstructions,        "\u00C7izelge ad\u0131 s\u00FCzgeci girin." },
       { SQLAssistStringsJ2.FilterTableTypesInstructions2,       "Eklemek istedi\u011Finiz \u00E7izelge tiplerini se\u00E7in." },
       { SQLAssistStringsJ2.FilterTableTypes,                    "\u00C7izelge tipleri" },
       { SQLAssistStringsJ2.FilterTableTypeAlias,                "Di\u011Ferad" },
       { SQLAssistStringsJ2.FilterTableTypeSystemTable,          "Sistem \u00E7izelgesi" },
       { SQLAssistStringsJ2.FilterTableTypeTable,                "\u00C7izelge" },
       { SQLAssistStringsJ2.FilterTableTypeView,                 "G\u00F6r\u00FCn\u00FCm" },

       { SQLAssistStringsJ2.FilterTableCurrentLostMessage,       "Not: Y\u00FCr\u00FCrl\u00FCkteki SQL deyimi kaybedilecek." },
       { SQLAssistStringsJ2.FilterTableCurrentLostMessage2,      "Bu s\u00FCzge\u00E7, SQL deyiminin ilk durumuna getirilmesine neden olacak. Devam edecek misiniz?" },

       //
       // Expression Builder dialog
       //
       { SQLAssistStringsJ2.ExprBuilderDialogTitle,              "\u0130fade Olu\u015Fturucu" },
       { SQLAssistStringsJ2.ExprBuilderDialogTitleColumns,       "\u0130fade Olu\u015Fturucu - Kolonlar" },
       { SQLAssistStringsJ2.ExprBuilderDialogTitleConditions,    "\u0130fade Olu\u015Fturucu - Ko\u015Fullar" },
       { SQLAssistStringsJ2.ExprBuilderDialogInstructions,       "Listelerden \u00F6\u011Fe se\u00E7erek ya da ifade alan\u0131na yazarak ko\u015Fulu belirleyin." },
       { SQLAssistStringsJ2.ExprBuilderDialogInstructions2,      "\u0130fadeye eklemek istedi\u011Finiz \u00F6\u011Feleri iki kez t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.ExprBuilderDialogInstructions3,      "Listelerden \u00F6\u011Fe se\u00E7erek ya da ifade alan\u0131na yazarak kolonu belirleyin." },
       { SQLAssistStringsJ2.ExprBuilderClearButton,              "Temizle" },
       { SQLAssistStringsJ2.ExprBuilderUndoButton,               "Geri Al" },
       { SQLAssistStringsJ2.ExprBuilderRedoButton,               "Yinele" },
       { SQLAssistStringsJ2.ExprBuilderFindButton,               "Bul..." },
       { SQLAssistStringsJ2.ExprBuilderColumns,                  "Kolonlar" },
       { SQLAssistStringsJ2.ExprBuilderOperators,                "\u0130\u015Fle\u00E7ler" },
       { SQLAssistStringsJ2.ExprBuilderCase,                     "Ko\u015Ful" },
       { SQLAssistStringsJ2.ExprBuilderValue,                    "De\u011Fer" },
       { SQLAssistStringsJ2.ExprBuilderFunctions,                "\u0130\u015Flevler" },
       { SQLAssistStringsJ2.ExprBuilderConstants,                "De\u011Fi\u015Fmezler" },
       { SQLAssistStringsJ2.ExprBuilderExpression,               "\u0130fade" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsAll,             "T\u00FCm\u00FC" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsConversion,      "D\u00F6n\u00FC\u015Ft\u00FCrme" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsDataLink,        "Veri Ba\u011Flant\u0131s\u0131" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsDateTime,        "Tarih ve Saat" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsDB2,             "DB2" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsEncryption,      "\u015Eifreleme" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsLogical,         "Mant\u0131ksal" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsMath,            "Matematik" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsStructType,      "Yap\u0131land\u0131r\u0131lm\u0131\u015F Tip" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsSummary,         "\u00D6zet" },
       { SQLAssistStringsJ2.ExprBuilderFunctionsText,            "Metin" },
       { SQLAssistStringsJ2.ExprBuilderConstantsDatabase,        "Veritaban\u0131" },
       { SQLAssistStringsJ2.ExprBuilderConstantsWarehouse,       "Ambar" },
       { SQLAssistStringsJ2.ExprBuilderCalculatedColumn,         "Hesaplanan Kolonlar" },

       //
       // Function arguments dialog
       //
       { SQLAssistStringsJ2.FunctionsDialogTitle,                "\u0130\u015Flev De\u011Fi\u015Ftirgeleri - {0}" },
       { SQLAssistStringsJ2.FunctionsDialogInstructions,         "\u0130\u015Flev de\u011Fi\u015Ftirgesi bi\u00E7imi se\u00E7in ve de\u011Fi\u015Ftirgeleri girin." },
       { SQLAssistStringsJ2.FunctionsFormat,                     "Bi\u00E7im" },
       { SQLAssistStringsJ2.FunctionsArgumentN,                  "De\u011Fi\u015Ftirge {0} ({1}):" },
       //
       // Formats dialog
       //
       { SQLAssistStringsJ2.FormatDateCharEra,                   "E" },
       { SQLAssistStringsJ2.FormatDateCharYear,                  "Y" },
       { SQLAssistStringsJ2.FormatDateCharMonth,                 "A" },
       { SQLAssistStringsJ2.FormatDateCharDay,                   "G" },
       { SQLAssistStringsJ2.FormatDateCharDayOfWeek,             "g" },
       { SQLAssistStringsJ2.FormatDateCharHour1to24,             "K" },
       { SQLAssistStringsJ2.FormatDateCharHour0to23,             "S" },
       { SQLAssistStringsJ2.FormatDateCharMinute,                "d" },
       { SQLAssistStringsJ2.FormatDateCharSecond,                "s" },
       { SQLAssistStringsJ2.FormatDateCharMillisecond,           "t" },
       { SQLAssistStringsJ2.FormatDateCharDayInYear,             "N" },
       { SQLAssistStringsJ2.FormatDateCharDayOfWeekInMonth,      "F" },
       { SQLAssistStringsJ2.FormatDateCharWeekInYear,            "H" },
       { SQLAssistStringsJ2.FormatDateCharWeekInMonth,           "h" },
       { SQLAssistStringsJ2.FormatDateCharAM_PM,                 "a" },
       { SQLAssistStringsJ2.FormatDateCharHourInAM,              "s" },
       { SQLAssistStringsJ2.FormatDateCharHourInPM,              "k" },
       { SQLAssistStringsJ2.FormatDateCharTimeZone,              "d" },

       { SQLAssistStringsJ2.FormatDateDateExample_25,            "Sep 1, 1998" },
       { SQLAssistStringsJ2.FormatDateDateExample_26,            "September 1, 1998" },
       { SQLAssistStringsJ2.FormatDateDateExample_27,            "Tue, Sep 1, 1998" },
       { SQLAssistStringsJ2.FormatDateDateExample_28,            "Tuesday, September 1, 1998" },
       { SQLAssistStringsJ2.FormatDateDateExample_29,            "Tuesday, September 1, 1998 AD" },
       { SQLAssistStringsJ2.FormatDateDateExample_30,            "Tuesday, September 1, 1998 PST" },
       { SQLAssistStringsJ2.FormatDateDateExample_31,            "Tuesday, September 1, 1998 Pacific Standard Time" },
       { SQLAssistStringsJ2.FormatDateDateFormat_32,             "YYYY'year'M'month'D'day'" },
       { SQLAssistStringsJ2.FormatDateDateExample_32,            "1998year9month1day" },
       { SQLAssistStringsJ2.FormatDateDateFormat_33,             "G AAAA YYYY" },
       { SQLAssistStringsJ2.FormatDateDateExample_33,            "1 Ocak 2004" },

       { SQLAssistStringsJ2.FormatDateTimeFormat_11,             "H'hour'M'minute'S'second'" },
       { SQLAssistStringsJ2.FormatDateTimeExample_11,            "3hour59minute59second" },
       { SQLAssistStringsJ2.FormatDateTimeFormat_12,             "xxx" },
       { SQLAssistStringsJ2.FormatDateTimeExample_12,            "xxx" },

       { SQLAssistStringsJ2.FormatDateTimestampFormat_3,         "YYYY'year'M'month'D'day'H'hour'M'minute'S'second'" },
       { SQLAssistStringsJ2.FormatDateTimestampExample_3,        "1998year9month1day3hour59minute59second" },
       { SQLAssistStringsJ2.FormatDateTimestampFormat_4,         "GG/AA/YYYY SS:dd:ss" },
       { SQLAssistStringsJ2.FormatDateTimestampExample_4,        "01/12/2003 15:30:00" },

       { SQLAssistStringsJ2.FormatDateDateFormatOrder,           "13 14 15 16 17 18 33 10 11 12 19 20 21 22 23 24 1 2 3 4 5 6 7 8 9" },
       { SQLAssistStringsJ2.FormatDateTimeFormatOrder,           "7 6 8 9 10" },
       { SQLAssistStringsJ2.FormatDateTimestampFormatOrder,      "4 2" },

       { SQLAssistStringsJ2.FormatDateDialogTitle,               "Tarih Bi\u00E7imleme \u0130\u015Flevi" },
       { SQLAssistStringsJ2.FormatDateDialogInstructios,         "Bir giri\u015F kolonu, giri\u015F bi\u00E7imi ve \u00E7\u0131k\u0131\u015F bi\u00E7imi se\u00E7in." },
       { SQLAssistStringsJ2.FormatDateAvailableColumns,          "Kullan\u0131labilir kolonlar" },
       { SQLAssistStringsJ2.FormatDateInputColumn,               "Giri\u015F kolunu" },
       { SQLAssistStringsJ2.FormatDateInputFormatArea,           "Giri\u015F bi\u00E7imi" },
       { SQLAssistStringsJ2.FormatDateInputCategory,             "Kategori" },
       { SQLAssistStringsJ2.FormatDateInputFormat,               "Bi\u00E7im" },
       { SQLAssistStringsJ2.FormatDateInputExample,              "\u00D6rnek" },
       { SQLAssistStringsJ2.FormatDateInputFormatString,         "Bi\u00E7im dizgisi" },
       { SQLAssistStringsJ2.FormatDateOutputFormatArea,          "\u00C7\u0131k\u0131\u015F bi\u00E7imi" },
       { SQLAssistStringsJ2.FormatDateOutputCategory,            "Kategori" },
       { SQLAssistStringsJ2.FormatDateOutputFormat,              "Bi\u00E7im" },
       { SQLAssistStringsJ2.FormatDateOutputExample,             "\u00D6rnek" },
       { SQLAssistStringsJ2.FormatDateOutputFormatString,        "Bi\u00E7im dizgisi" },
       { SQLAssistStringsJ2.FormatDateCategoryDate,              "Tarih" },
       { SQLAssistStringsJ2.FormatDateCategoryTime,              "Saat" },
       { SQLAssistStringsJ2.FormatDateCategoryDateTime,          "Tarih/Saat" },
       { SQLAssistStringsJ2.FormatDateExample1,                  "Sep 1, 1998" },
       { SQLAssistStringsJ2.FormatDateExample2,                  "September 1, 1998" },
       { SQLAssistStringsJ2.FormatDateExample3,                  "Tue, Sep 1, 1998" },
       { SQLAssistStringsJ2.FormatDateExample4,                  "Tuesday, September 1, 1998 AD" },
       { SQLAssistStringsJ2.FormatDateExample5,                  "Tuesday, September 1, 1998 PST" },
       { SQLAssistStringsJ2.FormatDateExample6,                  "Tuesday, September 1, 1998 Pacific Standard Time" },
       { SQLAssistStringsJ2.FormatDateExample7,                  "Tuesday, September 1, 1998" },

       //
       // Join add dialog
       //
       { SQLAssistStringsJ2.JoinsAddDialogTitle,                 "Birle\u015Ftirme Ekle" },
       { SQLAssistStringsJ2.JoinsAddDialogTitle2,                "Birle\u015Ftirme tipi" },
       { SQLAssistStringsJ2.JoinsAddDialogInstructions,          "Birle\u015Ftirme i\u00E7in kolon ve birle\u015Ftirme tipi se\u00E7in." },
       { SQLAssistStringsJ2.JoinsAddDialogInstructions2,         "{0} ile {1} aras\u0131nda kullan\u0131acak birle\u015Ftirme tipini ve birle\u015Ftirme i\u015Flecini se\u00E7in." },
       { SQLAssistStringsJ2.JoinsAddDialogJoinOperator,          "Birle\u015Ftirme i\u015Fleci" },

       //
       // Find dialog
       //
       { SQLAssistStringsJ2.FindDialogTitle,                     "Bul" },
       { SQLAssistStringsJ2.FindDialogInstructions,              "Ko\u015Fulda kullanmak istedi\u011Finiz de\u011Ferleri se\u00E7in. De\u011Ferlerin bir altk\u00FCmesini g\u00F6r\u00FCnt\u00FClemek i\u00E7in, arama dizgisini belirtin ve Ara d\u00FC\u011Fmesini t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.FindDialogInstructions1,             "Ko\u015Fulda kullanmak istedi\u011Finiz de\u011Ferleri se\u00E7in." },
       { SQLAssistStringsJ2.FindDialogInstructions2,             "De\u011Ferlerin bir altk\u00FCmesini g\u00F6r\u00FCnt\u00FClemek i\u00E7in, arama dizgisini belirtin ve Ara d\u00FC\u011Fmesini t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.FindUseValuesButton,                 "De\u011Ferleri kullan" },
       { SQLAssistStringsJ2.FindSearchButton,                    "Ara" },
       { SQLAssistStringsJ2.FindAll,                             "T\u00FCm\u00FC" },
       { SQLAssistStringsJ2.FindCaseSensitive,                   "B\u00FCy\u00FCk ve k\u00FC\u00E7\u00FCk harf g\u00F6zet" },
       { SQLAssistStringsJ2.FindSearchFor,                       "Arama dizgisi" },
       { SQLAssistStringsJ2.FindSearchLimit,                     "Arama s\u0131n\u0131r\u0131" },
       { SQLAssistStringsJ2.FindValuesAvailable,                 "Kullan\u0131labilir de\u011Ferler" },
       { SQLAssistStringsJ2.FindValuesAvailable2,                "{0} kolonundaki de\u011Ferler." },
       { SQLAssistStringsJ2.FindClickSearchMessage,              "Ba\u015Flatmak i\u00E7in Ara d\u00FC\u011Fmesini t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.FindClickUseValuesMessage,           "Se\u00E7ilen de\u011Ferleri ko\u015Fula eklemek i\u00E7in De\u011Ferleri kullan d\u00FC\u011Fmesini t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.FindClickOKMessage,                  "Se\u00E7ilen de\u011Ferleri ko\u015Fula eklemek i\u00E7in Tamam d\u00FC\u011Fmesini t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.FindSearchForMessage,                "{1} i\u00E7in {0} kolonunu ara." },
       { SQLAssistStringsJ2.FindSearchingMessage,                "De\u011Frler aran\u0131yor. L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.FindNoValuesFoundMessage,            "Arama dizgisini i\u00E7eren de\u011Fer bulunamad\u0131." },
       { SQLAssistStringsJ2.FindLimitReachedMessage,             "Arama s\u0131n\u0131r\u0131na ula\u015F\u0131ld\u0131. Se\u00E7ilen de\u011Ferlerin ilk {0} tanesi g\u00F6r\u00FCnt\u00FClenir." },
       { SQLAssistStringsJ2.FindSearchCompleteMessage,           "Arama tamamland\u0131. {0} de\u011Fer bulundu." },

       //
       // Variable dialog
       //
       { SQLAssistStringsJ2.VarDialogTitle,                      "{0} Ekle" },
       { SQLAssistStringsJ2.VarDialogTitle2,                     "{0} Yarat" },
       { SQLAssistStringsJ2.VarDialogTitle3,                     "{0} De\u011Fi\u015Ftir" },
       { SQLAssistStringsJ2.VarDialogInstructions,               "{0} ad\u0131n\u0131 girin" },
       { SQLAssistStringsJ2.VarVariable,                         "De\u011Fi\u015Fken" },
       { SQLAssistStringsJ2.VarVariableInitialCap,               "De\u011Fi\u015Fken" },
       { SQLAssistStringsJ2.VarParameter,                        "De\u011Fi\u015Ftirge" },
       { SQLAssistStringsJ2.VarParameterInitialCap,              "De\u011Fi\u015Ftirge" },

       //
       // Variable values dialog
       //
       { SQLAssistStringsJ2.VarValuesDialogTitle,                 "{0} De\u011Ferleri" },
       { SQLAssistStringsJ2.VarValuesDialogInstructions,          "Kullan\u0131lacak {0} de\u011Ferlerini belirtin" },
       { SQLAssistStringsJ2.VarValuesName,                        "Ad" },
       { SQLAssistStringsJ2.VarValuesType,                        "Tip" },
       { SQLAssistStringsJ2.VarValuesValue,                       "De\u011Fer" },

       //
       // Results dialog
       //
       { SQLAssistStringsJ2.ResultsDialogTitle,                  "Sonu\u00E7lar" },
       { SQLAssistStringsJ2.ResultsNRowsUpdatedMessage,          "{0} sat\u0131r g\u00FCncellendi." },
       { SQLAssistStringsJ2.ResultsNRowsInsertedMessage,         "{0} sat\u0131r eklendi." },
       { SQLAssistStringsJ2.ResultsNRowsDeletedMessage,          "{0} sat\u0131r silindi." },
       { SQLAssistStringsJ2.ResultsRowInsertedMessage,           "Sat\u0131r eklendi." },
       { SQLAssistStringsJ2.ResultsRowNotInsertedMessage,        "Sat\u0131r eklenmedi." },
       { SQLAssistStringsJ2.ResultsCopyToClipboardButton,        "Panoya kopyala" },
       { SQLAssistStringsJ2.ResultsSaveButton,                   "Sakla..." },
       { SQLAssistStringsJ2.SaveSQLStatementTitle,               "SQL Deyimini Sakla" },
       { SQLAssistStringsJ2.SaveSQLResultsTitle,                 "SQL Sonu\u00E7lar\u0131n\u0131 Sakla" },

       //
       // Editor dialogs
       //
       { SQLAssistStringsJ2.StartSQLEditDialogTitle,             "Deyimi D\u00FCzenle" },
       { SQLAssistStringsJ2.StartSQLEditMessage,                 "SQL deyimini d\u00FCzenlerseniz, Geri Al d\u00FC\u011Fmesini t\u0131klatmad\u0131k\u00E7a, defterin di\u011Fer etiketlerini kullanarak deyimi de\u011Fi\u015Ftiremezsiniz." },
       { SQLAssistStringsJ2.StartSQLEditMessage2,                "SQL deyimini d\u00FCzenlerseniz, defterin di\u011Fer etiketlerini kullanarak yapaca\u011F\u0131n\u0131z de\u011Fi\u015Fiklikler bu d\u00FCzenlemelerin \u00FCzerine yaz\u0131l\u0131r." },
       { SQLAssistStringsJ2.StartSQLEditMessage3,                "SQL deyimi d\u00FCzenlendi.  Defterin di\u011Fer herhangi bir etiketini kullanarak de\u011Fi\u015Fiklik yapmak i\u00E7in Geri Al d\u00FC\u011Fmesini t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.UndoSQLEditsDialogTitle,             "D\u00FCzenlemeleri Geri Al" },
       { SQLAssistStringsJ2.UndoSQLEditsMessage,                 "T\u00FCm d\u00FCzenlemeler kaybedilecek. Bunu yapmak istedi\u011Finizden emin misiniz?" },
       { SQLAssistStringsJ2.ExitSQLAssistDialogTitle,            "{0} Bile\u015Fenini Kapat" },
       { SQLAssistStringsJ2.ExitSQLAssistMessage,                "{0} bile\u015Fenini kapatt\u0131ktan sonra SQL deyimini de\u011Fi\u015Ftirirseniz, daha sonra deyimi g\u00F6r\u00FCnt\u00FClemek, de\u011Fi\u015Ftirmek ya da \u00E7al\u0131\u015Ft\u0131rmak i\u00E7in {0} bile\u015Fenini kullanamazs\u0131n\u0131z." },
       { SQLAssistStringsJ2.ExitSQLAssistMessage2,               "SQL deyimini d\u00FCzenlediniz.  {0} bile\u015Fenini kapatt\u0131ktan sonra, deyimi g\u00F6r\u00FCnt\u00FClemek, de\u011Fi\u015Ftirmek ya da \u00E7al\u0131\u015Ft\u0131rmak i\u00E7in {0} bile\u015Fenini kullanamazs\u0131n\u0131z." },
       { SQLAssistStringsJ2.CancelSQLAssistDialogTitle,          "{0} Bile\u015Fenini \u0130ptal Et" },
       { SQLAssistStringsJ2.CancelSQLAssistMessage,              "En son de\u011Fi\u015Fiklikleri saklamak istiyor musunuz?" },
       { SQLAssistStringsJ2.ResetSQLAssistDialogTitle,           "{0} Bile\u015Fenini \u0130k Durumuna Getir" },
       { SQLAssistStringsJ2.ResetSQLAssistMessage,               "En son de\u011Fi\u015Fiklikler kaybedilecek. \u0130lk durumuna getirmek istedi\u011Finizden emin misiniz?" },

       //
       // Assertion dialogs
       //
       { SQLAssistStringsJ2.AddConditionDialogTitle,             "Ko\u015Ful Ekle" },
       { SQLAssistStringsJ2.AddConditionMessage,                 "Ko\u015Fullar etiketinde bir ko\u015Ful belirttiniz, ancak ko\u015Fulu SQL deyimine eklemediniz. Eklemek i\u00E7in, Ko\u015Fullar etiketinde Ekle d\u00FC\u011Fmesini t\u0131klat\u0131n." },
       { SQLAssistStringsJ2.ExceptionDialogTitle,                "{0} Kural D\u0131\u015F\u0131 Durumu" },
       { SQLAssistStringsJ2.ExceptionOccurred,                   "A\u015Fa\u011F\u0131daki kural d\u0131\u015F\u0131 durum olu\u015Ftu" },

       //
       // Operators
       //
       { SQLAssistStringsJ2.OperatorAdd,                         "Toplama" },
       { SQLAssistStringsJ2.OperatorAddition,                    "Toplama"},
       { SQLAssistStringsJ2.OperatorSubtract,                    "\u00C7\u0131karma" },
       { SQLAssistStringsJ2.OperatorSubtraction,                 "\u00C7\u0131karma"},
       { SQLAssistStringsJ2.OperatorMultiply,                    "\u00C7arpma" },
       { SQLAssistStringsJ2.OperatorMultiplication,              "\u00C7arpma"},
       { SQLAssistStringsJ2.OperatorDivide,                      "B\u00F6lme"},
       { SQLAssistStringsJ2.OperatorDivision,                    "B\u00F6lme"},
       { SQLAssistStringsJ2.OperatorConcatenate,                 "Biti\u015Ftirme" },
       { SQLAssistStringsJ2.OperatorConcatenation,               "Biti\u015Ftirme"},
       { SQLAssistStringsJ2.OperatorNotPreference,               "2" },
       { SQLAssistStringsJ2.OperatorNot,                         "Not" },
       { SQLAssistStringsJ2.OperatorIs,                          "Is" },
       { SQLAssistStringsJ2.OperatorIsNot,                       "Is not" },
       { SQLAssistStringsJ2.OperatorEqual,                       "Buna e\u015Fit" },
       { SQLAssistStringsJ2.OperatorLess,                        "Bundan k\u00FC\u00E7\u00FCk" },
       { SQLAssistStringsJ2.OperatorLessOrEqual,                 "Bundan k\u00FC\u00E7\u00FCk ya da e\u015Fit" },
       { SQLAssistStringsJ2.OperatorGreater,                     "Bundan b\u00FCy\u00FCk" },
       { SQLAssistStringsJ2.OperatorGreaterOrEqual,              "Bundan b\u00FCy\u00FCk ya da e\u015Fit" },
       { SQLAssistStringsJ2.OperatorIsEqualTo,                   "Buna e\u015Fit" },
       { SQLAssistStringsJ2.OperatorIsNotEqualTo,                "Buna e\u015Fit de\u011Fil" },
       { SQLAssistStringsJ2.OperatorIsLess,                      "Bundan k\u00FC\u00E7\u00FCk" },
       { SQLAssistStringsJ2.OperatorIsNotLess,                   "Bundan k\u00FC\u00E7\u00FCk de\u011Fil" },
       { SQLAssistStringsJ2.OperatorIsLessOrEqual,               "Bundan k\u00FC\u00E7\u00FCk ya da e\u015Fit" },
       { SQLAssistStringsJ2.OperatorIsNotLessOrEqual,            "Bundan k\u00FC\u00E7\u00FCk ya da e\u015Fit de\u011Fil" },
       { SQLAssistStringsJ2.OperatorIsGreater,                   "Bundan b\u00FCy\u00FCk" },
       { SQLAssistStringsJ2.OperatorIsNotGreater,                "Bundan b\u00FCy\u00FCk de\u011Fil" },
       { SQLAssistStringsJ2.OperatorIsGreaterOrEqual,            "Bundan b\u00FCy\u00FCk ya da e\u015Fit" },
       { SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual,         "Bundan b\u00FCy\u00FCk ya da e\u015Fit de\u011Fil" },
       { SQLAssistStringsJ2.OperatorBetween,                     "Bu aral\u0131kta" },
       { SQLAssistStringsJ2.OperatorIsBetween,                   "Bu aral\u0131kta" },
       { SQLAssistStringsJ2.OperatorIsNotBetween,                "Bu aral\u0131kta de\u011Fil" },
       { SQLAssistStringsJ2.OperatorIn,                          "Bunlardan biri" },
       { SQLAssistStringsJ2.OperatorIsIn,                        "Bunlardan biri" },
       { SQLAssistStringsJ2.OperatorIsNotIn,                     "Bunlardan biri de\u011Fil" },
       { SQLAssistStringsJ2.OperatorStartsWith,                  "Bununla ba\u015Flar" },
       { SQLAssistStringsJ2.OperatorNotStartWith,                "Bununla ba\u015Flamaz" },
       { SQLAssistStringsJ2.OperatorContains,                    "Bunu i\u00E7erir" },
       { SQLAssistStringsJ2.OperatorNotContain,                  "Bunu i\u00E7ermez" },
       { SQLAssistStringsJ2.OperatorEndsWith,                    "Bununla biter" },
       { SQLAssistStringsJ2.OperatorNotEndWith,                  "Bununla bitmez" },
       { SQLAssistStringsJ2.OperatorBefore,                      "Bu zamandan \u00F6nce" },
       { SQLAssistStringsJ2.OperatorOnOrBefore,                  "Bu zamanda ya da \u00F6nce" },
       { SQLAssistStringsJ2.OperatorAfter,                       "Bu zamandan sonra" },
       { SQLAssistStringsJ2.OperatorOnOrAfter,                   "Bu zamanda ya da sonra" },
       { SQLAssistStringsJ2.OperatorIsBefore,                    "Bu zamandan \u00F6nce" },
       { SQLAssistStringsJ2.OperatorIsNotBefore,                 "Bu zamandan \u00F6nce de\u011Fil" },
       { SQLAssistStringsJ2.OperatorIsOnOrBefore,                "Bu zamanda ya da \u00F6nce" },
       { SQLAssistStringsJ2.OperatorIsNotOnOrBefore,             "Bu zamanda ya da \u00F6nce de\u011Fil" },
       { SQLAssistStringsJ2.OperatorIsAfter,                     "Bu zamandan sonra" },
       { SQLAssistStringsJ2.OperatorIsNotAfter,                  "Bu zamandan sonra de\u011Fil" },
       { SQLAssistStringsJ2.OperatorIsOnOrAfter,                 "Bu zamanda ya da sonra" },
       { SQLAssistStringsJ2.OperatorIsNotOnOrAfter,              "Bu zamanda ya da sonra de\u011Fil" },
       { SQLAssistStringsJ2.OperatorNull,                        "Bo\u015F de\u011Fer" },
       { SQLAssistStringsJ2.OperatorIsNull,                      "Bo\u015F de\u011Ferli" },
       { SQLAssistStringsJ2.OperatorIsNotNull,                   "Bo\u015F de\u011Ferli de\u011Fil" },
       { SQLAssistStringsJ2.OperatorAnd,                         "Ve" },
       { SQLAssistStringsJ2.OperatorOr,                          "Ya Da" },
       { SQLAssistStringsJ2.OperatorOpenParen,                   "(" },
       { SQLAssistStringsJ2.OperatorCloseParen,                  ")" },

       //
       // Preference dialog
       //
       { SQLAssistStringsJ2.PrefDoNotShowDialogAgain,            "Bu ileti\u015Fim kutusunu bir daha g\u00F6r\u00FCnt\u00FCleme" },

       //
       // Messages
       //
       { SQLAssistStringsJ2.LoadingHelpMessages,                 "{0} yard\u0131m dosyas\u0131 y\u00FCkleniyor. L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.ApplicationNoHelpMessage,            "{0} bir uygulama olarak \u00E7al\u0131\u015F\u0131rken yard\u0131m g\u00F6r\u00FCnt\u00FCleyemez. Yard\u0131m i\u00E7in l\u00FCtfen {0} dosyas\u0131na bak\u0131n." },
       { SQLAssistStringsJ2.ClosingConnectionMessage,            "{0} sunucusuyla ba\u011Flant\u0131 kapat\u0131l\u0131yor.  L\u00FCtfen bekleyin..." },
       { SQLAssistStringsJ2.SelectOneTableMessage,               "Devam etmeden \u00F6nce, '\u00C7izelgeler' etiketinden en az bir \u00E7izelge se\u00E7meniz gerekir." },
       { SQLAssistStringsJ2.OneMomentPleaseMessage,              "L\u00FCtfen bekleyin..." },

       //
       // Miscellaneous
       //
       { SQLAssistStringsJ2.AmpersandChar,                       "&" },
       { SQLAssistStringsJ2.RequiredChar,                        "+" },
       { SQLAssistStringsJ2.EqualsChar,                          "=" },
       { SQLAssistStringsJ2.PeriodsChar,                         "..." },

       //
       // Field input messages
       //

       { SQLAssistStringsJ2.InvalidKeyInField_Msg,        "{0} kolon tipi i\u00E7in yanl\u0131\u015F bir tu\u015Fa bas\u0131ld\u0131." },

       { SQLAssistStringsJ2.InvalidLengthForField_Msg,    "{0} kolonu {1} karakterle s\u0131n\u0131rl\u0131d\u0131r." },

     };
     }
     // Returns the very array stored in the static field rather than a copy. Any change a caller
     // makes to its rows is seen by every later load of this bundle class in the same class
     // loader.
     return contents;
  }
}
