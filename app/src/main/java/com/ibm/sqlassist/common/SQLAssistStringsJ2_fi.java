/*
 * Supplies the Finnish text for the SQL Assist user interface as a list resource bundle of
 * key/value pairs. Each key is a constant taken from SQLAssistStringsJ2, and each value is the
 * translated label, message or format string for that key. The single method builds the whole
 * table the first time it finds the shared static array empty, keeps it in that array, and hands
 * the same array back on every later call. Several values carry numbered placeholders such as {0}
 * and {1}. The English lines commented beneath many entries give the source wording for reference.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * When loaded through ResourceBundle.getBundle with the base name
 * com.ibm.sqlassist.common.SQLAssistStringsJ2 and a Finnish locale, the standard bundle lookup can
 * resolve this class from its _fi suffix. The keys here must match the constant values in
 * SQLAssistStringsJ2 exactly; a missing row makes a lookup for that key fall back to a parent
 * bundle, or fail if no bundle supplies it.
 */
public class SQLAssistStringsJ2_fi extends ListResourceBundle
{
    private static final String copyright = "Licensed Materials -- Property of IBM\n" +
                                            "(c) Copyright International Business Machines Corporation, 1999.\n" +
                                            "All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights -\n" +
                                            "Use, duplication or disclosure restricted by\n" +
                                            "GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Static and package-visible, so one table is shared by every instance of this class in the
     * same class loader. It stays null until the first getContents call fills it, and nothing
     * shown resets it afterwards.
     */
    static Object[][] contents = null;

    /**
     * Called by the ListResourceBundle machinery to obtain the key/value pairs it indexes for
     * lookups. It returns an array of two-element rows, each a key followed by its Finnish value.
     * A null key or value in a row would make ListResourceBundle fail when it builds its lookup
     * table. If a key appeared twice, the later row would replace the earlier one in that table.
     */
    public Object[][] getContents()
    {
        // Builds the table only while the static field is still empty, so the large array literal
        // is created once and later calls skip straight to the return.
        if (contents == null)
        {
            // Each row pairs a SQLAssistStringsJ2 constant with its translation, and row order
            // carries no meaning for lookups. The first value packs several driver choices into
            // one string as label=class pairs separated by semicolons, ending with a trailing
            // semicolon. Anything that splits it depends on that punctuation, so a translator may
            // change only the labels, never the class names. Values such as "Sarake {0}: {1},
            // {2}({3})" keep the same brace-numbered slots as their English source, so
            // translations must keep every index a caller fills. The date format and format-order
            // entries are kept verbatim as strings.
            contents = new Object[][] {
                                    {SQLAssistStringsJ2.JDBCDRIVERS,
                                        "Paikallinen IBM DB2 UDB -tietokanta=COM.ibm.db2.jdbc.app.DB2Driver;" +
                                        "IBM DB2 UDB -et\u00E4tietokanta=COM.ibm.db2.jdbc.net.DB2Driver;" +
                                        "AS/400 Toolbox for Java -ohjelma=com.ibm.as400.access.AS400JDBCDriver;" +
                                        "JDBC-ODBC-silta=sun.jdbc.odbc.JdbcOdbcDriver;" +
                                        "Oracle-tietokanta=oracle.jdbc.driver.OracleDriver;" +
                                        "Sybase-tietokanta=com.sybase.jdbc.SybDriver;"
                                    },


    /* Generic Labels for SQL Assist applications */

                                    {SQLAssistStringsJ2.Product_Title,
                                        "SQL Assist"
                                    },

                                    {SQLAssistStringsJ2.NotebookStartTab,
                                        "Alku"
                                    },

                                    {SQLAssistStringsJ2.NotebookLogonTab,
                                        "Sis\u00E4\u00E4nkirjaus"
                                    },

                                    {SQLAssistStringsJ2.NotebookTablesTab,
                                        "Taulukot"
                                    },

                                    {SQLAssistStringsJ2.NotebookColumnsTab,
                                        "Sarakkeet"
                                    },

                                    {SQLAssistStringsJ2.NotebookJoinsTab,
                                        "Liitokset"
                                    },

                                    {SQLAssistStringsJ2.NotebookConditionsTab,
                                        "Ehdot"
                                    },

                                    {SQLAssistStringsJ2.NotebookGroupsTab,
                                        "Ryhm\u00E4t"
                                    },

                                    {SQLAssistStringsJ2.NotebookOrderTab,
                                        "J\u00E4rjestys"
                                    },

                                    {SQLAssistStringsJ2.NotebookReviewTab,
                                        "Tarkastelu"
                                    },

                                    {SQLAssistStringsJ2.NotebookInsertTab,
                                        "Lis\u00E4ys"
                                    },

                                    {SQLAssistStringsJ2.NotebookUpdateTab,
                                        "P\u00E4ivitys"
                                    },

                                    {SQLAssistStringsJ2.NotebookMappingTab,
                                        "M\u00E4\u00E4ritys"
                                    },

                                    {SQLAssistStringsJ2.NotebookFinishTab,
                                        "Valmis"
                                    },

                                    {SQLAssistStringsJ2.CommonOKButton,
                                        "OK"
                                    },

                                    {SQLAssistStringsJ2.CommonApplyButton,
                                        "K\u00E4yt\u00E4"
                                    },

                                    {SQLAssistStringsJ2.CommonCancelButton,
                                        "Peruuta"
                                    },

                                    {SQLAssistStringsJ2.CommonResetButton,
                                        "Palauta"
                                    },

                                    {SQLAssistStringsJ2.CommonHelpButton,
                                        "Ohje"
                                    },

                                    {SQLAssistStringsJ2.CommonBackButton,
                                        "< Edellinen"
                                    },

                                    {SQLAssistStringsJ2.CommonNextButton,
                                        "Seuraava >"
                                    },

                                    {SQLAssistStringsJ2.CommonFinishButton,
                                        "Valmis"
                                    },

                                    {SQLAssistStringsJ2.StartPanelWelcome,
                                        "{0}. T\u00E4m\u00E4n ty\u00F6kalun n\u00E4ytt\u00F6jen avulla voit luoda SQL-k\u00E4skyj\u00E4. " +
                                            "Kun olet muodostanut SQL-k\u00E4skyn, voit tehd\u00E4 siihen lis\u00E4yksi\u00E4 tai muutoksia " +
                                            "ennen k\u00E4skyn ajamista."
//                                      {0}. This tool helps you create SQL statements by guiding you
//                                            through the generation of SQL.  Once an SQL statement has been
//                                            generated, you may then modify it through additions or modifications
//                                            before running the SQL statement.

                                    },

                                    {SQLAssistStringsJ2.StartPanelInstructions,
                                        "Valitse luotavan SQL-k\u00E4skyn laji."
//										Choose a type of SQL statement to create.
                                    },

                                    {SQLAssistStringsJ2.SQLTypeGroupLabel,
                                        "SQL-k\u00E4skylajit"
//										SQL statement types
                                    },

                                    {SQLAssistStringsJ2.SQLTypeSelect,
                                        "Select"
                                    },

                                    {SQLAssistStringsJ2.SQLTypeSelectDescription,
                                        "Noutaa rivej\u00E4 yhdest\u00E4 tai useammasta taulukosta"
//                                      Retrieve rows from one or more tables
                                    },

                                    {SQLAssistStringsJ2.SQLTypeInsert,
                                        "Insert"
                                    },

                                    {SQLAssistStringsJ2.SQLTypeInsertDescription,
                                        "Lis\u00E4\u00E4 taulukkoon rivej\u00E4"
//                                      Add rows to a table
                                    },

                                    {SQLAssistStringsJ2.SQLTypeUpdate,
                                        "Update"
                                    },

                                    {SQLAssistStringsJ2.SQLTypeUpdateDescription,
                                        "P\u00E4ivitt\u00E4\u00E4 taulukon rivej\u00E4"
//                                      Change values stored in a table
                                    },

                                    {SQLAssistStringsJ2.SQLTypeDelete,
                                        "Delete"
                                    },

                                    {SQLAssistStringsJ2.SQLTypeDeleteDescription,
                                        "Poistaa rivej\u00E4 taulukosta"
//                                  Remove rows from a table
                                    },

                                    {SQLAssistStringsJ2.LogonPanelInstructions,
                                        "Kirjoita yhteyden tiedot ja valitse Muodosta yhteys -painike."
//                                      Enter connection information and select Connect button
                                    },

                                    {SQLAssistStringsJ2.LogonDatabaseID,
                                        "Tietokannan tunnus"
                                    },


                                    {SQLAssistStringsJ2.LogonDatabaseURL,
                                        "Tietokannan URL-osoite"
                                    },


                                    {SQLAssistStringsJ2.LogonUserLogin,
                                        "K\u00E4ytt\u00E4j\u00E4tunnus"
                                    },

                                    {SQLAssistStringsJ2.LogonPassword,
                                        "Salasana"
                                    },

                                    {SQLAssistStringsJ2.LogonDriverTypes,
                                        "JDBC-ajuri"
                                    },

                                    {SQLAssistStringsJ2.LogonDriverID,
                                        "Ajurin tunnus"
                                    },

                                    {SQLAssistStringsJ2.LogonOtherDriver,
                                        "Muu"
                                    },

                                    {SQLAssistStringsJ2.LogonConnectButton,
                                        "Muodosta yhteys"
                                    },

                                    {SQLAssistStringsJ2.LogonDisconnectButton,
                                        "Pura yhteys"
                                    },

                                    {SQLAssistStringsJ2.LogonURL,
                                        "URL-osoite"
                                    },

                                    {SQLAssistStringsJ2.LogonHost,
                                        "p\u00E4\u00E4kone"
                                    },

                                    {SQLAssistStringsJ2.LogonPort,
                                        "portti"
                                    },

                                    {SQLAssistStringsJ2.LogonDatabase,
                                        "tietokanta"
                                    },

                                    {SQLAssistStringsJ2.LogonLeftBracket,
                                        "["
                                    },

                                    {SQLAssistStringsJ2.LogonRightBracket,
                                        "]"
                                    },

                                    {SQLAssistStringsJ2.LogonConnectingMessage,
                                        "Yhteyden muodostus tietokantaan {0} on meneill\u00E4\u00E4n. Odota."
//                                      Connecting to database {0}. Please wait.
                                    },

                                    {SQLAssistStringsJ2.LogonConnectionOKMessage,
                                        "Yhteyden muodostus tietokantaan {0} on onnistunut. Odota."
//                                      Connection to database {0} successful. Please wait.
                                    },

                                    {SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage,
                                        "Tietokannan tietojen nouto on meneill\u00E4\u00E4n. Odota."
//                                      Retrieving database details. Please wait.
                                    },

                                    {SQLAssistStringsJ2.LogonNoTablesMessage,
                                        "Tietokannassa {0} ei ole taulukoita. " +
                                            "M\u00E4\u00E4rit\u00E4 tietokanta, joka sis\u00E4lt\u00E4\u00E4 v\u00E4hint\u00E4\u00E4n yhden taulukon."
//                                      Database {0} contains no tables. Specify a database containing at least one table.
                                    },

                                    {SQLAssistStringsJ2.LogonRetrievingSchemasMessage,
                                        "Skeemojen nouto on meneill\u00E4\u00E4n. Odota."
//                                      Retrieving schemas. Please wait.
                                    },

                                    {SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage,
                                        "Skeeman {0} tietojen nouto on meneill\u00E4\u00E4n. Odota."
//                                      Retrieving details for schema {0}, Please wait.
                                    },

                                    {SQLAssistStringsJ2.LogonAlreadyConnectedMessage,
                                        "Yhteys palvelimeen {0} on jo muodostettu. " +
                                            "Vain yksi tietokantayhteys voi olla k\u00E4yt\u00F6ss\u00E4 kerrallaan."
//                                      Already connected to database server {0} Only one database connection at a time is supported.
                                    },


                                    {SQLAssistStringsJ2.LogonDisconnectMessage,
                                        "Voit purkaa yhteyden palvelimeen {0} valitsemalla Pura yhteys -painikkeen."
//                                      Disconnect from database server {0} by selecting Disconnect button.
                                    },

                                    {SQLAssistStringsJ2.LogonUsernamePasswordMessage,
                                        "Muodosta yhteys tietokantaan kirjoittamalla kelvollinen k\u00E4ytt\u00E4j\u00E4tunnus ja salasana."
//                                      Connect to database by entering a valid user ID and password.
                                    },


                                    {SQLAssistStringsJ2.TablesPanelInstructions,
                                        "Valitse taulukot, joita haluat k\u00E4ytt\u00E4\u00E4 SQL-k\u00E4skyss\u00E4. Taulukoiden nimi\u00E4  voi muokata. " +
                                            "SQL-k\u00E4skyss\u00E4 k\u00E4ytet\u00E4\u00E4n n\u00E4it\u00E4 nimi\u00E4. " +
                                            "Jos valitset saman taulukon useamman kuin yhden kerran, sille on annettava jokin toinen nimi."
//                                      Choose the tables you want to use in the SQL statement.
//                                            You can change the name of a table. That name will be used in the SQL statement.
//                                            If you select the same table more than once, that table must have a different name each time.
                                    },

                                    {SQLAssistStringsJ2.TablesPanelInstructionsNonSelect,
                                        "Valitse taulukko, jota haluat k\u00E4ytt\u00E4\u00E4 SQL-k\u00E4skyss\u00E4."
//                                      Choose the table you want to use in the SQL statement.
                                    },

                                    {SQLAssistStringsJ2.TablesPanelInstructionsReadOnly,
                                        "SQL-k\u00E4sky k\u00E4ytt\u00E4\u00E4 n\u00E4it\u00E4 taulukoita. " +
                                            "Taulukon nime\u00E4 voi muokata. SQL-k\u00E4skyss\u00E4 k\u00E4ytet\u00E4\u00E4n t\u00E4t\u00E4 nime\u00E4."
//                                      The following tables are used in this SQL statement. You can change the name of a table. That name will be used in the SQL statement.
                                    },

                                    {SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage,
                                        "Taulukon {0} tietojen nouto on meneill\u00E4\u00E4n. Odota."
//                                      Retrieving details for table {0}. Please wait.
                                    },

                                    {SQLAssistStringsJ2.TablesOnlyOneTableMessage,
                                        "INSERT-, UPDATE- tai DELETE-k\u00E4skylle voi valita vain yhden taulukon."
//                                      You can select only one table for INSERT, UPDATE, or DELETE statements.
                                    },

                                    {SQLAssistStringsJ2.TablesNoColumnsMessage,
                                        "Taulukossa {0} ei ole sarakkeita. Taulukkovalinnat ovat muuttuneet. " +
                                            "Varmista, ett\u00E4 tietokantayhteys on yh\u00E4 k\u00E4yt\u00F6ss\u00E4, " +
                                            "ja yrit\u00E4 uudelleen."
//                                      Table {0} contains no columns. Table selections have changed, Please ensure that database connection is still active
//										and retry.
                                    },

                                    {SQLAssistStringsJ2.TablesMissingTableMessage,
                                        "Taulukon {0} tietoja ei voi noutaa."
// 										Unable to retrieve details for table {0}.
                                    },

                                    {SQLAssistStringsJ2.TablesFilterButton,
                                        "Suodata..."
                                    },

                                    {SQLAssistStringsJ2.TablesFilterSchemasButton,
                                        "Suodata skeemat..."
                                    },

                                    {SQLAssistStringsJ2.TablesFilterTablesButton,
                                        "Suodata taulukot..."
                                    },

                                    {SQLAssistStringsJ2.TablesRefreshButton,
                                        "Verest\u00E4"
                                    },

                                    {SQLAssistStringsJ2.TablesAvailable,
                                        "K\u00E4ytett\u00E4viss\u00E4 olevat taulukot"
                                    },

                                    {SQLAssistStringsJ2.TablesSelected,
                                        "Valitut taulukot"
                                    },

                                    {SQLAssistStringsJ2.TablesSelectedOne,
                                        "Valittu taulukko"
                                    },

                                    {SQLAssistStringsJ2.TablesAvailableSchema,
                                        "Skeemat"
                                    },

                                    {SQLAssistStringsJ2.TablesAvailableID,
                                        "Taulukko"
                                    },

                                    {SQLAssistStringsJ2.TablesSelectedName,
                                        "Nimi"
                                    },

                                    {SQLAssistStringsJ2.TablesSelectedSource,
                                        "L\u00E4hde"
                                    },


                                    {SQLAssistStringsJ2.ColumnsPanelInstructions,
                                        "Valitse SQL-k\u00E4skyn tulossarakkeet. " +
                                            "Voit lis\u00E4t\u00E4 laskettuja sarakkeita ja muokata tulossarakkeiden nimi\u00E4."
//                                      Choose the output columns for the SQL statement. You can also add calculated columns and modify output column names.
                                    },

                                    {SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly,
                                        "SQL-k\u00E4sky k\u00E4ytt\u00E4\u00E4 n\u00E4it\u00E4 sarakkeita."
//                                      These columns are used in the SQL statement.
                                    },

                                    {SQLAssistStringsJ2.ColumnsAvailable,
                                        "K\u00E4ytett\u00E4viss\u00E4 olevat sarakkeet"
                                    },

                                    {SQLAssistStringsJ2.ColumnsSelected,
                                        "Valitut sarakkeet"
                                    },

                                    {SQLAssistStringsJ2.ColumnsSelectedName,
                                        "Nimi"
                                    },

                                    {SQLAssistStringsJ2.ColumnsSelectedDerivation,
                                        "L\u00E4hde"
                                    },

                                    {SQLAssistStringsJ2.ColumnsAddColumnExpression,
                                        "Lis\u00E4\u00E4..."
                                    },

                                    {SQLAssistStringsJ2.ColumnsEditColumnExpression,
                                        "Muokkaa..."
                                    },

                                    {SQLAssistStringsJ2.ColumnsDeleteColumnExpression,
                                        "Poista"
                                    },

                                    {SQLAssistStringsJ2.JoinsPanelInstructions,
                                        "M\u00E4\u00E4rit\u00E4 taulukoiden liitt\u00E4misess\u00E4 k\u00E4ytett\u00E4v\u00E4t liitosehdot."
//										Specify the join conditions that are used to link tables together.
                                    },

                                    {SQLAssistStringsJ2.JoinsAddJoinButton,
                                        "Lis\u00E4\u00E4..."
                                    },

                                    {SQLAssistStringsJ2.JoinsDeleteJoinButton,
                                        "Poista"
                                    },

                                    {SQLAssistStringsJ2.JoinsShowTableNamesOption,
                                        "Taulukoiden nimien n\u00E4ytt\u00F6"
                                    },

                                    {SQLAssistStringsJ2.JoinsJoinButton,
                                        "Liitos"
                                    },

                                    {SQLAssistStringsJ2.JoinsUnjoinButton,
                                        "Liitoksen purku"
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeButton,
                                        "Liitoksen laji..."
                                    },

                                    {SQLAssistStringsJ2.JoinsField_nn_Label,
                                        "Sarake {0}: {1}, {2}({3})"
                                    },

                                    {SQLAssistStringsJ2.JoinsJoinedMessage,
                                        "Liitetyt sarakkeet: {0} ja {1}."
//                                      Columns joined: {0} and {1}.
                                    },

                                    {SQLAssistStringsJ2.JoinsUnjoinedMessage,
                                        "Sarakkeiden {0} ja {1} liitos on purettu."
//                                      Columns unjoined: {0} and {1}.
                                    },

                                    {SQLAssistStringsJ2.JoinsSelectedJoinMessage,
                                        "Liitos {0} kohteesta {1} on valittu."
//                                      Join {0} to {1} selected.
                                    },

                                    {SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage,
                                        "Kaikkien taulukoiden {0} ja {1} v\u00E4listen ulkoliitosten lajiksi on asetettu {2}."
//                                      All outer joins between tables {0} and {1} changed to {2}.
                                    },

                                    {SQLAssistStringsJ2.JoinsCannotJoinMessage1,
                                        "Saraketta ei voi liitt\u00E4\u00E4 kahteen saman taulukon sarakkeeseen."
//                                      You may not join a column to another column of the same table.
                                    },

                                    {SQLAssistStringsJ2.JoinsCannotJoinMessage2,
                                        "Eri lajisten sarakkeiden liitos ei onnistu. Tietolajit ovat {0} ja {1}."
//                                      Cannot join columns of different types. Types are {0} and {1}.
                                    },

                                    {SQLAssistStringsJ2.JoinsCannotJoinMessage3,
                                        "Tietolajin {0} saraketta ei voi k\u00E4ytt\u00E4\u00E4 liitoksessa."
//                                      Including a column of type {0} in a join is not supported.
                                    },

                                    {SQLAssistStringsJ2.JoinsCreateJoinMessage,
                                        "Voit muodostaa liitoksen valitsemalla Liitos-painikkeen."
//                                      Create join by selecting the Join button.
                                    },

                                    {SQLAssistStringsJ2.JoinsNone,
                                        "<ei mit\u00E4\u00E4n>"
//                                      <none>
                                    },

                                    {SQLAssistStringsJ2.JoinsInnerJoin,
                                        "Sis\u00E4liitos"
                                    },

                                    {SQLAssistStringsJ2.JoinsLeftOuterJoin,
                                        "Vasen ulkoliitos"
                                    },

                                    {SQLAssistStringsJ2.JoinsRightOuterJoin,
                                        "Oikea ulkoliitos"
                                    },

                                    {SQLAssistStringsJ2.JoinsFullOuterJoin,
                                        "T\u00E4ysi ulkoliitos"
                                    },

                                    {SQLAssistStringsJ2.JoinsInnerJoinDescription,
                                        "Sis\u00E4liitos: Sis\u00E4lt\u00E4\u00E4 vain ne taulukoiden {0} ja {1} rivit, joissa liitett\u00E4v\u00E4t sarakkeet ovat samanlaiset."
//                                      Inner join: Contains only those rows from tables {0} and {1} for which the selected columns contain matching values.
                                    },

                                    {SQLAssistStringsJ2.JoinsLeftOuterJoinDescription,
                                        "Vasen ulkoliitos: Sis\u00E4lt\u00E4\u00E4 kaikki taulukon {0} rivit, mutta vain ne taulukon {1} rivit, jotka t\u00E4ytt\u00E4v\u00E4t liitosehdon."
//                                      Left outer join: Contains all rows from table {0}, but only the rows from table {1} which have matching columns.
                                    },

                                    {SQLAssistStringsJ2.JoinsRightOuterJoinDescription,
                                        "Oikea ulkoliitos: Sis\u00E4lt\u00E4\u00E4 kaikki taulukon {0} rivit, mutta vain ne taulukon {1} rivit, jotka t\u00E4ytt\u00E4v\u00E4t liitosehdon."
//                                      Right outer join: Contains all rows from table {0}, but only the rows from table {1} which have matching columns.
                                    },

                                    {SQLAssistStringsJ2.JoinsFullOuterJoinDescription,
                                        "T\u00E4ysi ulkoliitos: Sis\u00E4lt\u00E4\u00E4 kaikki taulukoiden {0} ja {1} rivit."
//                                      Full outer join: Contains all rows from tables {0} and {1}.
                                    },

                                    {SQLAssistStringsJ2.JoinsOuterJoinDescription,
                                        "{0}: Sis\u00E4lt\u00E4\u00E4 kaikki taulukon {1} rivit, " +
                                            "mutta vain ne taulukon {2} rivit, jossa liitett\u00E4v\u00E4t sarakkeet ovat samanlaiset."
//                                      {0}: Contains all rows from table {1}, but only the rows from table {2} where the selected columns contain matching values.
                                    },

                                    {SQLAssistStringsJ2.JoinsUseJoin,
                                        "Liitos?"
                                    },

                                    {SQLAssistStringsJ2.JoinsLeftTable,
                                        "Vasen taulukko"
                                    },

                                    {SQLAssistStringsJ2.JoinsLeftColumn,
                                        "Vasen sarake"
                                    },

                                    {SQLAssistStringsJ2.JoinsLeftDataType,
                                        "Vasen tietolaji"
                                    },

                                    {SQLAssistStringsJ2.JoinsOperator,
                                        "Operaattori"
//										Operator
                                    },

                                    {SQLAssistStringsJ2.JoinsRightTable,
                                        "Oikea taulukko"
                                    },

                                    {SQLAssistStringsJ2.JoinsRightColumn,
                                        "Oikea sarake"
                                    },

                                    {SQLAssistStringsJ2.JoinsRightDataType,
                                        "Oikea tietolaji"
                                    },

                                    {SQLAssistStringsJ2.JoinsType,
                                        "Liitoksen laji"
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel,
                                        "Kuvaus"
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeInner,
                                        "Sis\u00E4liitos"
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeLeftOuter,
                                        "Vasen ulkoliitos"
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeRightOuter,
                                        "Oikea ulkoliitos"
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeFullOuter,
                                        "T\u00E4ysi ulkoliitos"
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeNone,
                                        "Ei liitosta"
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeInnerDescription,
                                        "Sis\u00E4lt\u00E4\u00E4 vain ne rivit, jotka t\u00E4ytt\u00E4v\u00E4t liitosehdon."
//                                      Contains only those rows for which the columns contain matching values.
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeLeftOuterDescription,
                                        "Sis\u00E4lt\u00E4\u00E4 kaikki vasemman taulukon rivit, mutta vain ne oikean taulukon rivit, " +
                                            "jotka t\u00E4ytt\u00E4v\u00E4t liitosehdon."
//                                      Contains all rows of the left table but only the rows from the right table for which the columns contain matching values.
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeRightOuterDescription,
                                        "Sis\u00E4lt\u00E4\u00E4 kaikki oikean taulukon rivit, mutta vain ne vasemman taulukon rivit, " +
                                            "jotka t\u00E4ytt\u00E4v\u00E4t liitosehdon."
//                                      Contains all rows of the right table but only the rows from the left table for which the columns contain matching values.
                                    },

                                    {SQLAssistStringsJ2.JoinsTypeFullOuterDescripton,
                                        "Sis\u00E4lt\u00E4\u00E4 kaikki rivit sek\u00E4 vasemmasta ett\u00E4 oikeasta taulukosta."
//                                      Contains all rows of the left table and all rows of the right table.
                                    },

                                    {SQLAssistStringsJ2.ConditionsPanelInstructions,
                                        "M\u00E4\u00E4rit\u00E4 ehdot, joiden mukaan rivit tulee valita."
//										Specify criteria used for row selection.
                                    },

                                    {SQLAssistStringsJ2.ConditionsAndConnector,
                                        "ja"
//										and
                                    },

                                    {SQLAssistStringsJ2.ConditionsOrConnector,
                                        "tai"
//										or
                                    },

                                    {SQLAssistStringsJ2.ConditionsAvailableColumns,
                                        "K\u00E4ytett\u00E4viss\u00E4 olevat sarakkeet"
                                    },

                                    {SQLAssistStringsJ2.ConditionsOperators,
                                        "Operaattorit"
//										Operators
                                    },

                                    {SQLAssistStringsJ2.ConditionsValues,
                                        "Arvot"
                                    },

                                    {SQLAssistStringsJ2.ConditionsFindButton,
                                        "Etsi..."
//										Find
                                    },

                                    {SQLAssistStringsJ2.ConditionsVariableButton,
                                        "Lis\u00E4\u00E4 muuttuja..."
                                    },

                                    {SQLAssistStringsJ2.ConditionsParameterButton,
                                        "Lis\u00E4\u00E4 parametri..."
                                    },

                                    {SQLAssistStringsJ2.ConditionsClearVariablesButton,
                                        "Tyhjenn\u00E4"
                                    },

                                    {SQLAssistStringsJ2.ConditionsAddButton,
                                        "Lis\u00E4\u00E4"
                                    },

                                    {SQLAssistStringsJ2.ConditionsDeleteButton,
                                        "Poista"
                                    },

                                    {SQLAssistStringsJ2.ConditionsEditButton,
                                        "Muokkaa"
                                    },

                                    {SQLAssistStringsJ2.ConditionsEditButton2,
                                        "Muokkaa..."
                                    },

                                    {SQLAssistStringsJ2.ConditionsUndoButton,
                                        "Kumoa"
                                    },

                                    {SQLAssistStringsJ2.ConditionsUndoButton2,
                                        "Kumoa..."
                                    },

                                    {SQLAssistStringsJ2.ConditionsExprBuilderButton,
                                        "Muodostus..."
                                    },

                                    {SQLAssistStringsJ2.ConditionsExprBuilderButton2,
                                        "Erikoislauseke..."
                                    },

                                    {SQLAssistStringsJ2.ConditionsExprBuilderButton3,
                                        "Muut..."
                                    },

                                    {SQLAssistStringsJ2.ConditionsDistinctType,
                                        "Erillinen laji"
                                    },

                                    {SQLAssistStringsJ2.ConditionsExpressionArea,
                                        "Ehdot"
                                    },


                                    {SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox,
                                        "Identtisten rivien poisj\u00E4tt\u00F6 (SELECT DISTINCT)"
//                                      Omit duplicate rows (SELECT DISTINCT)
                                    },

                                    {SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2,
                                        "Identtisten rivien poisj\u00E4tt\u00F6"
                                    },


                                    {SQLAssistStringsJ2.ConditionsBetweenSeparator,
                                        "&"
                                    },

                                    {SQLAssistStringsJ2.GroupsPanelInstructions,
                                        "Valitse, haluatko ryhmitell\u00E4 rivej\u00E4, ja valitse sitten ryhmityssarakkeet. " +
                                            "Voit my\u00F6s m\u00E4\u00E4ritt\u00E4\u00E4 ehdot, joiden mukaan ryhmien osajoukko noudetaan."
//											Choose whether you want to group rows and then choose grouping columns.
//											You can also specify conditions that decide which subset of groups are retrieved.
                                    },

                                    {SQLAssistStringsJ2.GroupsGroupByArea,
                                        "Riviryhmitys (GROUP BY)"
//										Group By
                                    },

                                    {SQLAssistStringsJ2.GroupsHavingArea,
                                        "Ryhmitysehdot (HAVING)"
//										Having
                                    },

                                    {SQLAssistStringsJ2.GroupsGroupByAvailableColumns,
                                        "K\u00E4ytett\u00E4viss\u00E4 olevat sarakkeet"
                                    },

                                    {SQLAssistStringsJ2.GroupsGroupBySelectedColumns,
                                        "Ryhmityssarakkeet"
//										Grouping columns
                                    },

                                    {SQLAssistStringsJ2.GroupsHavingExprBuilderButton,
                                        "Muodostus..."
                                    },

                                    {SQLAssistStringsJ2.GroupsHavingExprBuilderButton2,
                                        "Erikoislauseke..."
                                    },

                                    {SQLAssistStringsJ2.GroupsHavingExprBuilderButton3,
                                        "Muut..."
                                    },

                                    {SQLAssistStringsJ2.GroupsIncludeCheckbox,
                                        "Sis\u00E4llyt\u00E4 ryhmityssarakkeet"
//										Include grouping columns.
                                    },

                                    {SQLAssistStringsJ2.OrderPanelInstructions,
                                        "Valitse sarakkeet, joiden mukaan tulostaulukon rivit j\u00E4rjestet\u00E4\u00E4n. " +
                                            "Voit m\u00E4\u00E4ritt\u00E4\u00E4 lajittelusuunnan sarakekohtaisesti."
//										Choose the columns you want to use to order the rows in the results table.
//										You can specify the sort direction for each column.
                                    },

                                    {SQLAssistStringsJ2.OrderAvailableColumns,
                                        "K\u00E4ytett\u00E4viss\u00E4 olevat sarakkeet"
                                    },

                                    {SQLAssistStringsJ2.OrderSelectedColumns,
                                        "Valitut sarakkeet"
                                    },

                                    {SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns,
                                        "Vain tulossarakkeiden n\u00E4ytt\u00F6"
//										Display only output columns
                                    },

                                    {SQLAssistStringsJ2.OrderDisplayAllAvailableColumns,
                                        "Kaikkien sarakkeiden n\u00E4ytt\u00F6"
//										Display all available columns
                                    },

                                    {SQLAssistStringsJ2.OrderDirectionAscending,
                                        "Nouseva"
//										Ascending
                                    },

                                    {SQLAssistStringsJ2.OrderDirectionDescending,
                                        "Laskeva"
//										Descending
                                    },

                                    {SQLAssistStringsJ2.OrderDirectionLabel,
                                        "J\u00E4rjestys"
                                    },

                                    {SQLAssistStringsJ2.OrderDirectionLabel2,
                                        "Lajittelu"
                                    },

                                    {SQLAssistStringsJ2.OrderDirectionLabel3,
                                        "Suunta"
                                    },

                                    {SQLAssistStringsJ2.OrderDirectionAZ,
                                        "(a->z)"
                                    },

                                    {SQLAssistStringsJ2.OrderDirectionZA,
                                        "(z->a)"
                                    },

                                    {SQLAssistStringsJ2.ReviewPanelEditSaveInstructions,
                                        "SQL-k\u00E4skyn tarkastelu. " +
                                            "T\u00E4ss\u00E4 ikkunassa voit muokata k\u00E4sky\u00E4, ajaa sen tai tallentaa sen."
//									SQL statement review. In this window you can edit, run, or save the SQL statement.
                                    },

                                    {SQLAssistStringsJ2.ReviewPanelEditInstructions,
                                        "SQL-k\u00E4skyn tarkastelu. " +
                                            "T\u00E4ss\u00E4 ikkunassa voit muokata k\u00E4sky\u00E4 tai ajaa sen."
//									SQL statement review. In this window you can edit or run the SQL statement.
                                    },

                                    {SQLAssistStringsJ2.ReviewPanelSaveInstructions,
                                        "SQL-k\u00E4skyn tarkastelu. " +
                                            "T\u00E4ss\u00E4 ikkunassa voit ajaa tai tallentaa k\u00E4skyn."
//									SQL statement review. In this window you can run or save the SQL statement.
                                    },

                                    {SQLAssistStringsJ2.ReviewPanelInstructions,
                                        "SQL-k\u00E4skyn tarkastelu. " +
                                            "T\u00E4ss\u00E4 ikkunassa voit ajaa k\u00E4skyn."
//									SQL statement review. In this window you can run the SQL statement.
                                    },

                                    {SQLAssistStringsJ2.ReviewAvailableColumns,
                                        "K\u00E4ytett\u00E4viss\u00E4 olevat sarakkeet"
                                    },

                                    {SQLAssistStringsJ2.ReviewSQLStatement,
                                        "SQL-k\u00E4sky"
                                    },

                                    {SQLAssistStringsJ2.ReviewEditButton,
                                        "Muokkaa..."
//										Edit...
                                    },

                                    {SQLAssistStringsJ2.ReviewUndoButton,
                                        "Kumoa..."
//										Undo...
                                    },

                                    {SQLAssistStringsJ2.ReviewSaveButton,
                                        "Tallenna..."
                                    },

                                    {SQLAssistStringsJ2.ReviewRunButton,
                                        "Aja"
                                    },

                                    {SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox,
                                        "Ei skeeman nime\u00E4 skeeman {0} omistamissa taulukoissa."
//									Do not use schema name of schema {0} for tables owned by it.
                                    },

                                    {SQLAssistStringsJ2.ReviewStatementInvalidMessage,
                                        "SQL-k\u00E4skyn ajo ei onnistu."
//                                      SQL statement cannot be run.
                                    },

                                    {SQLAssistStringsJ2.ReviewStatementRunningMessage,
                                        "SQL-k\u00E4skyn ajo on meneill\u00E4\u00E4n. Odota."
//                                      SQL statement is running. Please wait.
                                    },

                                    {SQLAssistStringsJ2.ReviewStatementSuccessfulMessage,
                                        "SQL-k\u00E4skyn ajo on onnistunut. Tulosten k\u00E4sittely on meneill\u00E4\u00E4n. Odota."
//                                      SQL statement successfully run. Processing results. Please wait.
                                    },

                                    {SQLAssistStringsJ2.ReviewStatementFailedMessage,
                                        "SQL-k\u00E4skyn ajo ei ole onnistunut."
//                                      SQL statement run failed.
                                    },

                                    {SQLAssistStringsJ2.ReviewCopyToClipboardButton,
                                        "Kopioi Leikep\u00F6yd\u00E4lle"
                                    },

                                    {SQLAssistStringsJ2.InsertPanelInstructions,
                                        "Kirjoita uuden rivin kullekin sarakkeelle arvo. " +
                                            "Sarakkeille, joissa arvo null (tyhj\u00E4arvo) on sallittu, ei tarvitse kirjoittaa arvoa."
//									Specify values for the new row for each column.
//									You do not have to enter values for columns for which null values are allowed.
                                    },

                                    {SQLAssistStringsJ2.InsertPanelInstructions2,
                                        "Kirjoita uuden rivin sarakkeiden arvot. " +
                                            "Arvot ovat pakollisia sarakkeille, joilla on m\u00E4\u00E4ritys {0}."
//									Specify values for the new row for each column. Values are required for columns marked with {0}.
                                    },

                                    {SQLAssistStringsJ2.InsertColumn,
                                        "Sarake"
                                    },

                                    {SQLAssistStringsJ2.InsertDataType,
                                        "Laji"
                                    },

                                    {SQLAssistStringsJ2.InsertValue,
                                        "Arvo"
                                    },

                                    {SQLAssistStringsJ2.UpdatePanelInstructions,
                                        "Kirjoita arvo kaikille sarakkeille, jotka haluat p\u00E4ivitt\u00E4\u00E4."
//                                      You must enter values for all columns that you want to update.
                                    },

                                    {SQLAssistStringsJ2.UpdateTableColumnEntry,
                                        "Sarake"
                                    },

                                    {SQLAssistStringsJ2.UpdateTableDataTypeEntry,
                                        "Laji"
                                    },

                                    {SQLAssistStringsJ2.UpdateTableValueEntry,
                                        "Arvo"
                                    },

                                    {SQLAssistStringsJ2.MappingPanelInstructions,
                                        "Muuta tulossarakkeiden tietolajim\u00E4\u00E4rityst\u00E4."
//										Change data type mappings of output columns.
                                    },

                                    {SQLAssistStringsJ2.MappingColumn,
                                        "Sarake"
                                    },

                                    {SQLAssistStringsJ2.MappingCurrentDataType,
                                        "Nykyinen tietolaji"
                                    },

                                    {SQLAssistStringsJ2.MappingNewDataType,
                                        "Uusi tietolaji"
                                    },

                                    {SQLAssistStringsJ2.MappingDefaultsButton,
                                        "Oletusarvot"
//										Defaults
                                    },

                                    {SQLAssistStringsJ2.FinishOKMessage,
                                        "SQL-k\u00E4skyn muodostus on valmis. " +
                                            "Voit tarkastella SQL-k\u00E4sky\u00E4 tai ajaa sen Tarkastelu-v\u00E4lilehden avulla."
//										SQL statement complete. You can review or run the statement on Review Panel.
                                    },

                                    {SQLAssistStringsJ2.FinishNoConnectionMessage,
                                        "SQL-k\u00E4sky\u00E4 ei ole muodostettu. " +
                                            "Et ole muodostanut yhteytt\u00E4 tietokantaan. " +
                                            "Palaa Sis\u00E4\u00E4nkirjaus-v\u00E4lilehteen ja muodosta yhteys tietokantaan."
//									SQL statement is not complete. No connection has been made to a database. Please return to Connection panel and select a database.
                                    },

                                    {SQLAssistStringsJ2.FinishNoTablesMessage,
                                        "SQL-k\u00E4sky on muodostettu. Et ole valinnut yht\u00E4\u00E4n taulukkoa. " +
                                            "Palaa Taulukot-v\u00E4lilehteen ja valitse taulukko."
//									SQL statement is not complete. No tables have been selected. Please return to Tables Panel and select a table.
                                    },

                                    {SQLAssistStringsJ2.FinishInvalidSQLMessage,
                                        "SQL-k\u00E4sky on virheellinen. Korjaa virhe edellisiss\u00E4 v\u00E4lilehdiss\u00E4."
//                                      SQL statement is invalid. Please make corrections on previous panels.
                                    },


                                    {SQLAssistStringsJ2.FilterDialogTitle,
                                        "Taulukoiden suodatus"
                                    },

                                    {SQLAssistStringsJ2.FilterDialogInstructions,
                                        "M\u00E4\u00E4rit\u00E4 suodatusehdot k\u00E4ytett\u00E4viss\u00E4 olevien taulukoiden luettelolle."
//                                      Specify filter criteria to apply to list of available tables.
                                    },

                                    {SQLAssistStringsJ2.FilterClear,
                                        "Tyhjennys"
                                    },

                                    {SQLAssistStringsJ2.FilterColumn,
                                        "Sarake"
                                    },

                                    {SQLAssistStringsJ2.FilterComparison,
                                        "Vertailu"
                                    },

                                    {SQLAssistStringsJ2.FilterValues,
                                        "Arvot"
                                    },

                                    {SQLAssistStringsJ2.FilterAllConditions,
                                        "Kaikkien ehtojen t\u00E4ytytt\u00E4v\u00E4"
                                    },

                                    {SQLAssistStringsJ2.FilterAnyConditions,
                                        "Jonkin ehdon t\u00E4ytytt\u00E4v\u00E4"
                                    },

                                    {SQLAssistStringsJ2.FilterRetrieveAll,
                                        "Kaikkien nouto"
                                    },

                                    {SQLAssistStringsJ2.FilterApplyFilter,
                                        "Suodattimen k\u00E4ytt\u00F6"
//										Apply Filter
                                    },

                                    {SQLAssistStringsJ2.FilterLocate,
                                        "Paikannus"
                                    },

                                    {SQLAssistStringsJ2.FilterObjectType,
                                        "Objektin laji"
                                    },

                                    {SQLAssistStringsJ2.FilterName,
                                        "Nimi"
                                    },

                                    {SQLAssistStringsJ2.FilterReset,
                                        "Nollaus"
//										Reset
                                    },

                                    {SQLAssistStringsJ2.FilterGeneric,
                                        "Yleinen"
//										Generic
                                    },

                                    {SQLAssistStringsJ2.FilterAdvanced,
                                        "Lis\u00E4asetukset"
//										Advanced
                                    },

                                    {SQLAssistStringsJ2.FilterFolderName,
                                        "Kansion nimi"
//                                      Folder name
                                    },

                                    {SQLAssistStringsJ2.FilterCustomizeClause,
                                        "WHERE-lauseen mukautus"
//										Customize Where Clause
                                    },

                                    {SQLAssistStringsJ2.FilterMaxDS,
                                        "N\u00E4ytett\u00E4vien tietojoukkojen enimm\u00E4ism\u00E4\u00E4r\u00E4"
//                                      Maximum # of Datasets to Display
                                    },

                                    {SQLAssistStringsJ2.FilterDatasets,
                                        "Tietojoukot"
//                                      Datasets
                                    },

                                    {SQLAssistStringsJ2.FilterObject,
                                        "Objekti"
//                                      Object
                                    },

                                    {SQLAssistStringsJ2.FilterCategory,
                                        "Luokka"
//                                      Category
                                    },

                                    {SQLAssistStringsJ2.FilterCriteria,
                                        "Ehdot"
//                                      Criteria
                                    },

                                {SQLAssistStringsJ2.FilterOnCatalog,
                                    "Luettelon nimi"
                                },

                                {SQLAssistStringsJ2.FilterOnSchema,
                                    "Skeeman nimi"
                                },

                                {SQLAssistStringsJ2.FilterOnTable,
                                    "Taulukon nimi"
                                },
                                {SQLAssistStringsJ2.FilterSchemasButton,
                                    "Skeemat..."
//		                          Schemas...
                                },

                                {SQLAssistStringsJ2.FilterTableTypesButton,
                                    "Taulukkolajit..."
//		                          Table Types...
                                },

                                {SQLAssistStringsJ2.FilterSchemasTitle,
                                    "Skeemojen suodatus"
//		                          Schema Filter
                                },

                                {SQLAssistStringsJ2.FilterSchemasInstructions,
                                    "Valitse sis\u00E4llytett\u00E4v\u00E4t skeemat."
//		                          Select the schemas to include.
                                },

                                {SQLAssistStringsJ2.FilterSchemasInstructions2,
                                    "Kirjoita lis\u00E4skeemojen nimet."
//									Enter additional schema names.
                                },

                                {SQLAssistStringsJ2.FilterSchemasAvailable,
                                    "K\u00E4ytett\u00E4viss\u00E4 olevat skeemat"
//		                          Available schemas
                                },

                                {SQLAssistStringsJ2.FilterSchemasSelected,
                                    "Valitut skeemat"
//		                          Selected schemas
                                },

                                {SQLAssistStringsJ2.FilterSchemasShowAll,
                                    "Kaikki"
//		                          All
                                },

                                {SQLAssistStringsJ2.FilterSchemasAddButton,
                                    "Lis\u00E4\u00E4"
//		                          Add
                                },

                                {SQLAssistStringsJ2.FilterTableTypesTitle,
                                    "Taulukoiden suodatus"
//                                  Table Filter
                                },

                                {SQLAssistStringsJ2.FilterTableTypesInstructions,
                                    "Kirjoita taulukon nimen suodatin."
//		                          Enter a filter for the table name.
                                },

                                {SQLAssistStringsJ2.FilterTableTypesInstructions2,
                                    "Valitse sis\u00E4llytett\u00E4v\u00E4t taulukkolajit."
//		                          Select the table types to include.
                                },

                                {SQLAssistStringsJ2.FilterTableTypes,
                                    "Taulukkolajit"
//                                  Table types
                                },

                                {SQLAssistStringsJ2.FilterTableTypeAlias,
                                    "Valenimi"
//		                          Alias
                                },

                                {SQLAssistStringsJ2.FilterTableTypeSystemTable,
                                    "J\u00E4rjestelm\u00E4taulukko"
//		                          System table
                                },

                                {SQLAssistStringsJ2.FilterTableTypeTable,
                                    "Taulukko"
//		                          Table
                                },

                                {SQLAssistStringsJ2.FilterTableTypeView,
                                    "N\u00E4ytt\u00F6"
//		                          View
                                },

                                {SQLAssistStringsJ2.FilterTableCurrentLostMessage,
                                    "Huomautus: Nykyist\u00E4 SQL-k\u00E4sky\u00E4 ei tallenneta."
//	                                Note: The current SQL statement will be lost.
                                },

                                {SQLAssistStringsJ2.FilterTableCurrentLostMessage2,
                                    "T\u00E4m\u00E4 suodatin aiheuttaa SQL-k\u00E4skyn nollauksen. Haluatko jatkaa?"
//	                                Changing this filter will erase the current SQL statement. Are you sure you want to continue?
                                },

                                {SQLAssistStringsJ2.ExprBuilderDialogTitle,
                                    "Lausekkeen muodostus"
                                },

                                {SQLAssistStringsJ2.ExprBuilderDialogTitleColumns,
                                    "Lausekkeen muodostus - sarakkeet"
                                },

                                {SQLAssistStringsJ2.ExprBuilderDialogTitleConditions,
                                    "Lausekkeen muodostus - ehdot"
                                },

                                {SQLAssistStringsJ2.ExprBuilderDialogInstructions,
                                    "M\u00E4\u00E4rit\u00E4 ehto valitsemalla kohteet luetteloista tai kirjoittamalla ehto lausekealueeseen."
                                },

                                {SQLAssistStringsJ2.ExprBuilderDialogInstructions2,
                                    "Voit lis\u00E4t\u00E4 kohteita lausekkeeseen kaksoisnapsauttamalla niit\u00E4."
                                },

                                {SQLAssistStringsJ2.ExprBuilderDialogInstructions3,
                                    "M\u00E4\u00E4rit\u00E4 sarake valitsemalla kohteita luetteloista tai kirjoittamalla sarake lausekealueeseen."
                                },

                                {SQLAssistStringsJ2.ExprBuilderClearButton,
                                    "Tyhjenn\u00E4"
                                },

                                {SQLAssistStringsJ2.ExprBuilderUndoButton,
                                    "Kumoa"
                                },

                                {SQLAssistStringsJ2.ExprBuilderRedoButton,
                                    "Toista"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFindButton,
                                    "Etsi..."
                                },

                                {SQLAssistStringsJ2.ExprBuilderColumns,
                                    "Sarakkeet"
                                },

                                {SQLAssistStringsJ2.ExprBuilderOperators,
                                    "Operaattorit"
                                },

                                {SQLAssistStringsJ2.ExprBuilderCase,
                                    "Kirjainkoko"
                                },

                                {SQLAssistStringsJ2.ExprBuilderValue,
                                    "Arvo"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctions,
                                    "Toiminnot"
                                },

                                {SQLAssistStringsJ2.ExprBuilderConstants,
                                    "Vakiot"
                                },

                                {SQLAssistStringsJ2.ExprBuilderExpression,
                                    "Lauseke"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsAll,
                                    "Kaikki"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsConversion,
                                    "Muunto"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsDataLink,
                                    "DataLink"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsDateTime,
                                    "P\u00E4iv\u00E4m\u00E4\u00E4r\u00E4 ja aika"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsDB2,
                                    "DB2"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsEncryption,
                                    "Salausalgoritmi"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsLogical,
                                    "Looginen"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsMath,
                                    "Matemaattinen"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsStructType,
                                    "M\u00E4\u00E4r\u00E4muotoinen laji"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsSummary,
                                    "Tiivistelm\u00E4"
                                },

                                {SQLAssistStringsJ2.ExprBuilderFunctionsText,
                                    "Teksti"
                                },

                                {SQLAssistStringsJ2.ExprBuilderConstantsDatabase,
                                    "Tietokanta"
                                },

                                {SQLAssistStringsJ2.ExprBuilderConstantsWarehouse,
                                    "Varasto"
                                },

                                {SQLAssistStringsJ2.ExprBuilderCalculatedColumn,
                                    "Lasketut sarakkeet"
                                },

                                {SQLAssistStringsJ2.FunctionsDialogTitle,
                                    "Toiminnon parametrit - {0}"
                                },

                                {SQLAssistStringsJ2.FunctionsDialogInstructions,
                                    "Valitse toiminnon parametrien muoto ja kirjoita parametrit."
                                },

                                {SQLAssistStringsJ2.FunctionsFormat,
                                    "Muoto"
                                },

                                {SQLAssistStringsJ2.FunctionsArgumentN,
                                    "Parametri {0} ({1}):"
                                },

                                {SQLAssistStringsJ2.FormatDateCharEra,
                                    "E"
                                },

                                {SQLAssistStringsJ2.FormatDateCharYear,
                                    "Y"
                                },

                                {SQLAssistStringsJ2.FormatDateCharMonth,
                                    "M"
                                },

                                {SQLAssistStringsJ2.FormatDateCharDay,
                                    "D"
                                },

                                {SQLAssistStringsJ2.FormatDateCharDayOfWeek,
                                    "d"
                                },

                                {SQLAssistStringsJ2.FormatDateCharHour1to24,
                                    "K"
                                },

                                {SQLAssistStringsJ2.FormatDateCharHour0to23,
                                    "H"
                                },

                                {SQLAssistStringsJ2.FormatDateCharMinute,
                                    "m"
                                },

                                {SQLAssistStringsJ2.FormatDateCharSecond,
                                    "s"
                                },

                                {SQLAssistStringsJ2.FormatDateCharMillisecond,
                                    "t"
                                },

                                {SQLAssistStringsJ2.FormatDateCharDayInYear,
                                    "N"
                                },

                                {SQLAssistStringsJ2.FormatDateCharDayOfWeekInMonth,
                                    "F"
                                },

                                {SQLAssistStringsJ2.FormatDateCharWeekInYear,
                                    "W"
                                },

                                {SQLAssistStringsJ2.FormatDateCharWeekInMonth,
                                    "w"
                                },

                                {SQLAssistStringsJ2.FormatDateCharAM_PM,
                                    "a"
                                },

                                {SQLAssistStringsJ2.FormatDateCharHourInAM,
                                    "h"
                                },

                                {SQLAssistStringsJ2.FormatDateCharHourInPM,
                                    "k"
                                },

                                {SQLAssistStringsJ2.FormatDateCharTimeZone,
                                    "z"
                                },

                                {SQLAssistStringsJ2.FormatDateDateExample_25,
                                    "syys 1, 1998"
                                },

                                {SQLAssistStringsJ2.FormatDateDateExample_26,
                                    "syyskuu 1, 1998"
                                },

                                {SQLAssistStringsJ2.FormatDateDateExample_27,
                                    "ti, syys 1, 1998"
                                },

                                {SQLAssistStringsJ2.FormatDateDateExample_28,
                                    "tiistai, syyskuu 1, 1998"
                                },

                                {SQLAssistStringsJ2.FormatDateDateExample_29,
                                    "tiistai, syyskuu 1, 1998 jKr."
                                },

                                {SQLAssistStringsJ2.FormatDateDateExample_30,
                                    "tiistai, syyskuu 1, 1998 EET"
                                },

                                {SQLAssistStringsJ2.FormatDateDateExample_31,
                                    "tiistai, syyskuu 1, 1998 Eastern European Time"
                                },

                                {SQLAssistStringsJ2.FormatDateDateFormat_32,
                                    "YYYY'vuosi'M'kuukausi'D'p\u00E4iv\u00E4'"
                                },

                                {SQLAssistStringsJ2.FormatDateDateExample_32,
                                    "1998vuosi9kuukausi1p\u00E4iv\u00E4"
                                },

                                {SQLAssistStringsJ2.FormatDateDateFormat_33,
                                    "D. MMMM'ta 'YYYY"
                                },

                                {SQLAssistStringsJ2.FormatDateDateExample_33,
                                    "1. syyskuuta 1998"
                                },

                                {SQLAssistStringsJ2.FormatDateTimeFormat_11,
                                    "H'tunti'M'minuutti'S'sekunti'"
                                },

                                {SQLAssistStringsJ2.FormatDateTimeExample_11,
                                    "3tunti59minuutti59sekunti"
                                },

                                {SQLAssistStringsJ2.FormatDateTimeFormat_12,
                                    "xxx"
                                },

                                {SQLAssistStringsJ2.FormatDateTimeExample_12,
                                    "xxx"
                                },

                                {SQLAssistStringsJ2.FormatDateTimestampFormat_3,
                                    "YYYY'vuosi'M'kuukausi'D'p\u00E4iv\u00E4'H'tunti'M'minuutti'S'sekunti'"
                                },

                                {SQLAssistStringsJ2.FormatDateTimestampExample_3,
                                    "1998vuosi9kuukausi1p\u00E4iv\u00E43tunti59minuutti59sekunti"
                                },

                                {SQLAssistStringsJ2.FormatDateTimestampFormat_4,
                                    "xxx"
                                },

                                {SQLAssistStringsJ2.FormatDateTimestampExample_4,
                                    "xxx"
                                },

                                {SQLAssistStringsJ2.FormatDateDateFormatOrder,
                                    "18 15 33 1 2 3 4 5 6 7 8 9 10 11 12 13 14 16 17 19 20 21 22 23 24 25 26 27 28 29 30 31"
                                },

                                {SQLAssistStringsJ2.FormatDateTimeFormatOrder,
                                    "6 7 8 9 10 1 2 3 4 5"
                                },

                                {SQLAssistStringsJ2.FormatDateTimestampFormatOrder,
                                    "1 2"
                                },

                                {SQLAssistStringsJ2.FormatDateDialogTitle,
                                    "P\u00E4iv\u00E4m\u00E4\u00E4r\u00E4n muoto"
                                },

                                {SQLAssistStringsJ2.FormatDateDialogInstructios,
                                    "Valitse sy\u00F6tesarake, sy\u00F6temuoto ja tulostusmuoto."
                                },

                                {SQLAssistStringsJ2.FormatDateAvailableColumns,
                                    "K\u00E4ytett\u00E4viss\u00E4 olevat sarakkeet"
                                },

                                {SQLAssistStringsJ2.FormatDateInputColumn,
                                    "Sy\u00F6tesarake"
                                },

                                {SQLAssistStringsJ2.FormatDateInputFormatArea,
                                    "Sy\u00F6temuoto"
                                },

                                {SQLAssistStringsJ2.FormatDateInputCategory,
                                    "Luokka"
                                },

                                {SQLAssistStringsJ2.FormatDateInputFormat,
                                    "Muoto"
                                },

                                {SQLAssistStringsJ2.FormatDateInputExample,
                                    "Esimerkki"
                                },

                                {SQLAssistStringsJ2.FormatDateInputFormatString,
                                    "Muotomerkkijono"
                                },

                                {SQLAssistStringsJ2.FormatDateOutputFormatArea,
                                    "Tulostusmuoto"
                                },

                                {SQLAssistStringsJ2.FormatDateOutputCategory,
                                    "Luokka"
                                },

                                {SQLAssistStringsJ2.FormatDateOutputFormat,
                                    "Muoto"
                                },

                                {SQLAssistStringsJ2.FormatDateOutputExample,
                                    "Esimerkki"
                                },

                                {SQLAssistStringsJ2.FormatDateOutputFormatString,
                                    "Muotomerkkijono"
                                },

                                {SQLAssistStringsJ2.FormatDateCategoryDate,
                                    "P\u00E4iv\u00E4m\u00E4\u00E4r\u00E4"
                                },

                                {SQLAssistStringsJ2.FormatDateCategoryTime,
                                    "Kellonaika"
                                },

                                {SQLAssistStringsJ2.FormatDateCategoryDateTime,
                                    "P\u00E4iv\u00E4m\u00E4\u00E4r\u00E4/aika"
                                },

                                {SQLAssistStringsJ2.FormatDateExample1,
                                    "syys 1, 1998"
                                },

                                {SQLAssistStringsJ2.FormatDateExample2,
                                    "syyskuu 1, 1998"
                                },

                                {SQLAssistStringsJ2.FormatDateExample3,
                                    "ti, syys 1, 1998"
                                },

                                {SQLAssistStringsJ2.FormatDateExample4,
                                    "tiistai, syyskuu 1, 1998 jKr."
                                },

                                {SQLAssistStringsJ2.FormatDateExample5,
                                    "tiistai, syyskuu 1, 1998 EET"
                                },

                                {SQLAssistStringsJ2.FormatDateExample6,
                                    "tiistai, syyskuu 1, 1998 Eastern European Time"
                                },

                                {SQLAssistStringsJ2.FormatDateExample7,
                                    "tiistai, syyskuu 1, 1998"
                                },

                                {SQLAssistStringsJ2.JoinsAddDialogTitle,
                                    "Liitoksen lis\u00E4ys"
                                },

                                {SQLAssistStringsJ2.JoinsAddDialogTitle2,
                                    "Liitoksen laji"
                                },

                                {SQLAssistStringsJ2.JoinsAddDialogInstructions,
                                    "Valitse liitoksen sarakkeet ja laji."
                                },

                                {SQLAssistStringsJ2.JoinsAddDialogInstructions2,
                                    "Valitse liitoksen laji ja liitosoperaattori v\u00E4lilt\u00E4 {0} ja {1}."
                                },

                                {SQLAssistStringsJ2.JoinsAddDialogJoinOperator,
                                    "Liitosoperaattori"
                                },

                                {SQLAssistStringsJ2.FindDialogTitle,
                                    "Haku"
                                },

                                {SQLAssistStringsJ2.FindDialogInstructions,
                                    "Valitse ehdossa k\u00E4ytett\u00E4v\u00E4t arvot. " +
                                        "Voit tuoda n\u00E4kyviin arvojen osajoukon m\u00E4\u00E4ritt\u00E4m\u00E4ll\u00E4 hakumerkkijonon ja valitsemalla Etsi-painikkeen."
                                },

                                {SQLAssistStringsJ2.FindDialogInstructions1,
                                    "Valitse ehdossa k\u00E4ytett\u00E4v\u00E4t arvot."
                                },

                                {SQLAssistStringsJ2.FindDialogInstructions2,
                                    "Voit tuoda n\u00E4kyviin arvojen osajoukon m\u00E4\u00E4ritt\u00E4m\u00E4ll\u00E4 hakumerkkijonon ja valitsemalla Etsi-painikkeen."
                                },

                                {SQLAssistStringsJ2.FindUseValuesButton,
                                    "K\u00E4yt\u00E4 arvoja"
                                },

                                {SQLAssistStringsJ2.FindSearchButton,
                                    "Etsi"
                                },

                                {SQLAssistStringsJ2.FindAll,
                                    "Kaikki"
                                },

                                {SQLAssistStringsJ2.FindCaseSensitive,
                                    "Kirjainkoko merkitsev\u00E4"
                                },

                                {SQLAssistStringsJ2.FindSearchFor,
                                    "Hakumerkkijono"
                                },

                                {SQLAssistStringsJ2.FindSearchLimit,
                                    "Tulosten enimm\u00E4ism\u00E4\u00E4r\u00E4"
                                },

                                {SQLAssistStringsJ2.FindValuesAvailable,
                                    "K\u00E4ytett\u00E4viss\u00E4 olevat arvot"
                                },

                                {SQLAssistStringsJ2.FindValuesAvailable2,
                                    "Arvot sarakkeessa {0}"
                                },

                                {SQLAssistStringsJ2.FindClickSearchMessage,
                                    "Aloita valitsemalla Etsi-painike."
                                },

                                {SQLAssistStringsJ2.FindClickUseValuesMessage,
                                    "Lis\u00E4\u00E4 valitut arvot ehtoon valitsemalla K\u00E4yt\u00E4 arvoja -painike."
                                },

                                {SQLAssistStringsJ2.FindClickOKMessage,
                                    "Lis\u00E4\u00E4 valitut arvot ehtoon valitsemalla OK-painike."
                                },

                                {SQLAssistStringsJ2.FindSearchForMessage,
                                    "Etsi sarakkeesta {0} merkkijonoa {1}."
                                },

                                {SQLAssistStringsJ2.FindSearchingMessage,
                                    "Arvojen haku on meneill\u00E4\u00E4n. Odota."
                                },

                                {SQLAssistStringsJ2.FindNoValuesFoundMessage,
                                    "Hakumerkkijonon sis\u00E4lt\u00E4vi\u00E4 arvoja ei l\u00F6ydy."
                                },

                                {SQLAssistStringsJ2.FindLimitReachedMessage,
                                    "Haun tulosten enimm\u00E4ism\u00E4\u00E4r\u00E4 on saavutettu. " +
                                        "Ohjelma n\u00E4ytt\u00E4\u00E4 vain ensimm\u00E4iset {0} valittua arvoa."
                                },

                                {SQLAssistStringsJ2.FindSearchCompleteMessage,
                                    "Haku on p\u00E4\u00E4ttynyt. {0} arvoa l\u00F6ytyi."
                                },

                                {SQLAssistStringsJ2.VarDialogTitle,
                                    "Lis\u00E4ys: {0}"
                                },

                                {SQLAssistStringsJ2.VarDialogTitle2,
                                    "Luonti: {0}"
                                },

                                {SQLAssistStringsJ2.VarDialogTitle3,
                                    "Muokkaus: {0}"
                                },

                                {SQLAssistStringsJ2.VarDialogInstructions,
                                    "Kirjoita {0}n nimi"
                                },

                                {SQLAssistStringsJ2.VarVariable,
                                    "muuttuja"
                                },

                                {SQLAssistStringsJ2.VarVariableInitialCap,
                                    "Muuttuja"
                                },

                                {SQLAssistStringsJ2.VarParameter,
                                    "parametri"
                                },

                                {SQLAssistStringsJ2.VarParameterInitialCap,
                                    "Parametri"
                                },

                                {SQLAssistStringsJ2.VarValuesDialogTitle,
                                    "{0}n arvot"
                                },

                                {SQLAssistStringsJ2.VarValuesDialogInstructions,
                                    "M\u00E4\u00E4rit\u00E4 k\u00E4ytett\u00E4v\u00E4t {0}n arvot"
                                },

                                {SQLAssistStringsJ2.VarValuesName,
                                    "Nimi"
                                },

                                {SQLAssistStringsJ2.VarValuesType,
                                    "Laji"
                                },

                                {SQLAssistStringsJ2.VarValuesValue,
                                    "Arvo"
                                },

                                {SQLAssistStringsJ2.ResultsDialogTitle,
                                    "Tulokset"
                                },

                                {SQLAssistStringsJ2.ResultsNRowsUpdatedMessage,
                                    "{0} rivi\u00E4 on p\u00E4ivitetty."
                                },

                                {SQLAssistStringsJ2.ResultsNRowsInsertedMessage,
                                    "{0} rivi\u00E4 on lis\u00E4tty."
                                },

                                {SQLAssistStringsJ2.ResultsNRowsDeletedMessage,
                                    "{0} rivi\u00E4 on poistettu."
                                },

                                {SQLAssistStringsJ2.ResultsRowInsertedMessage,
                                    "Rivi on lis\u00E4tty."
                                },

                                {SQLAssistStringsJ2.ResultsRowNotInsertedMessage,
                                    "Rivi\u00E4 ei ole lis\u00E4tty."
                                },

                                {SQLAssistStringsJ2.ResultsCopyToClipboardButton,
                                    "Kopioi Leikep\u00F6yd\u00E4lle"
                                },

                                {SQLAssistStringsJ2.ResultsSaveButton,
                                    "Tallenna..."
                                },

                                {SQLAssistStringsJ2.SaveSQLStatementTitle,
                                    "SQL-k\u00E4skyn tallennus"
                                },

                                {SQLAssistStringsJ2.SaveSQLResultsTitle,
                                    "SQL-tulosten tallennus"
                                },

                                {SQLAssistStringsJ2.StartSQLEditDialogTitle,
                                    "K\u00E4skyn muokkaus"
                                },

                                {SQLAssistStringsJ2.StartSQLEditMessage,
                                    "Jos muokkaat SQL-k\u00E4sky\u00E4, et voi muuttaa sit\u00E4 muissa muistikirjan " +
                                        "v\u00E4lilehdiss\u00E4, ellet ensin valitse Kumoa-painiketta."
                                },

                                {SQLAssistStringsJ2.StartSQLEditMessage2,
                                    "Jos teet muihin muistikirjan v\u00E4lilehtiin muutoksia SQL-k\u00E4skyn " +
                                        "muokkauksen j\u00E4lkeen, uudet muutokset korvaavat aiemman SQL-k\u00E4skyn muokkauksen."
                                },

                                {SQLAssistStringsJ2.StartSQLEditMessage3,
                                    "SQL-k\u00E4sky\u00E4 on muokattu. " +
                                        "Jos haluat tehd\u00E4 muutoksia muiden muistikirjan v\u00E4lilehtien " +
                                        "avulla, valitse Kumoa-painike."
                                },

                                {SQLAssistStringsJ2.UndoSQLEditsDialogTitle,
                                    "Muokkausten kumoaminen"
                                },

                                {SQLAssistStringsJ2.UndoSQLEditsMessage,
                                    "T\u00E4m\u00E4 toiminto kumoaa kaikki muokkaukset. Haluatko varmasti jatkaa?"
                                },

                                {SQLAssistStringsJ2.ExitSQLAssistDialogTitle,
                                    "{0} -toiminnon sulkeminen"
                                },

                                {SQLAssistStringsJ2.ExitSQLAssistMessage,
                                    "Jos muokkaat SQL-k\u00E4sky\u00E4 suljettuasi {0} -toiminnon, et voi en\u00E4\u00E4 my\u00F6hemmin " +
                                        "k\u00E4ytt\u00E4\u00E4 {0} -toimintoa k\u00E4skyn tarkasteluun, muokkaukseen tai ajamiseen."
                                },

                                {SQLAssistStringsJ2.ExitSQLAssistMessage2,
                                    "Olet muokannut SQL-k\u00E4sky\u00E4. Suljettuasi {0} -toiminnon et voi " +
                                        "en\u00E4\u00E4 my\u00F6hemmin k\u00E4ytt\u00E4\u00E4 {0} -toimintoa k\u00E4skyn tarkasteluun, muokkaukseen tai ajamiseen."
                                },

                                {SQLAssistStringsJ2.CancelSQLAssistDialogTitle,
                                    "{0} -toiminnon peruutus"
                                },

                                {SQLAssistStringsJ2.CancelSQLAssistMessage,
                                    "Haluatko tallentaa viimeisimm\u00E4t muutokset?"
                                },

                                {SQLAssistStringsJ2.ResetSQLAssistDialogTitle,
                                    "{0} -toiminnon nollaus"
                                },

                                {SQLAssistStringsJ2.ResetSQLAssistMessage,
                                    "Viimeisimm\u00E4t muutokset katoavat. Haluatko varmasti toteuttaa nollauksen?"
                                },

                                {SQLAssistStringsJ2.AddConditionDialogTitle,
                                    "Ehdon lis\u00E4ys"
                                },

                                {SQLAssistStringsJ2.AddConditionMessage,
                                    "Olet m\u00E4\u00E4ritt\u00E4nyt ehdon Ehdot-v\u00E4lilehdess\u00E4, mutta et ole lis\u00E4nnyt " +
                                        "sit\u00E4 SQL-k\u00E4skyyn. Voit lis\u00E4t\u00E4 sen k\u00E4skyyn valitsemalla Ehdot-v\u00E4lilehdess\u00E4 Lis\u00E4\u00E4-painikkeen."
                                },

                                {SQLAssistStringsJ2.ExceptionDialogTitle,
                                    "Poikkeus: {0}"
                                },

                                {SQLAssistStringsJ2.ExceptionOccurred,
                                    "On ilmennyt seuraava poikkeus:"
                                },

                                {SQLAssistStringsJ2.OperatorAdd,
                                    "Lis\u00E4\u00E4"
                                },

                                {SQLAssistStringsJ2.OperatorAddition,
                                    "Lis\u00E4ys"
                                },

                                {SQLAssistStringsJ2.OperatorSubtract,
                                    "V\u00E4henn\u00E4"
                                },

                                {SQLAssistStringsJ2.OperatorSubtraction,
                                    "V\u00E4hennys"
                                },

                                {SQLAssistStringsJ2.OperatorMultiply,
                                    "Kerro"
                                },

                                {SQLAssistStringsJ2.OperatorMultiplication,
                                    "Kertominen"
                                },

                                {SQLAssistStringsJ2.OperatorDivide,
                                    "Jaa"
                                },

                                {SQLAssistStringsJ2.OperatorDivision,
                                    "Jakaminen"
                                },

                                {SQLAssistStringsJ2.OperatorConcatenate,
                                    "Liitosta"
                                },

                                {SQLAssistStringsJ2.OperatorConcatenation,
                                    "Liitostus"
                                },

                                {SQLAssistStringsJ2.OperatorNotPreference,
                                    "2"
                                },

                                {SQLAssistStringsJ2.OperatorNot,
                                    "Ei"
                                },

                                {SQLAssistStringsJ2.OperatorIs,
                                    "On"
                                },

                                {SQLAssistStringsJ2.OperatorIsNot,
                                    "Ei ole"
                                },

                                {SQLAssistStringsJ2.OperatorEqual,
                                    "yht\u00E4 suuri kuin"
                                },

                                {SQLAssistStringsJ2.OperatorLess,
                                    "pienempi kuin"
                                },

                                {SQLAssistStringsJ2.OperatorLessOrEqual,
                                    "pienempi tai yht\u00E4 suuri kuin"
                                },

                                {SQLAssistStringsJ2.OperatorGreater,
                                    "suurempi kuin"
                                },

                                {SQLAssistStringsJ2.OperatorGreaterOrEqual,
                                    "suurempi tai yht\u00E4 suuri kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsEqualTo,
                                    "on yht\u00E4 suuri kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotEqualTo,
                                    "on eri suuri kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsLess,
                                    "on pienempi kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotLess,
                                    "ei ole pienempi kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsLessOrEqual,
                                    "on pienempi tai yht\u00E4 suuri kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotLessOrEqual,
                                    "ei ole pienempi tai yht\u00E4 suuri kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsGreater,
                                    "on suurempi kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotGreater,
                                    "ei ole suurempi kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsGreaterOrEqual,
                                    "on suurempi tai yht\u00E4 suuri kuin"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual,
                                    "ei ole suurempi tai yht\u00E4 suuri kuin"
                                },

                                {SQLAssistStringsJ2.OperatorBetween,
                                    "v\u00E4lill\u00E4"
                                },

                                {SQLAssistStringsJ2.OperatorIsBetween,
                                    "on v\u00E4lill\u00E4"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotBetween,
                                    "ei ole v\u00E4lill\u00E4"
                                },

                                {SQLAssistStringsJ2.OperatorIn,
                                    "kuuluu joukkoon"
                                },

                                {SQLAssistStringsJ2.OperatorIsIn,
                                    "kuuluu joukkoon"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotIn,
                                    "ei kuulu joukkoon"
                                },

                                {SQLAssistStringsJ2.OperatorStartsWith,
                                    "alkaa merkkijonolla"
                                },

                                {SQLAssistStringsJ2.OperatorNotStartWith,
                                    "ei ala merkkijonolla"
                                },

                                {SQLAssistStringsJ2.OperatorContains,
                                    "sis\u00E4lt\u00E4\u00E4 merkkijonon"
                                },

                                {SQLAssistStringsJ2.OperatorNotContain,
                                    "ei sis\u00E4ll\u00E4 merkkijonoa"
                                },

                                {SQLAssistStringsJ2.OperatorEndsWith,
                                    "p\u00E4\u00E4ttyy merkkijonoon"
                                },

                                {SQLAssistStringsJ2.OperatorNotEndWith,
                                    "ei p\u00E4\u00E4ty merkkijonoon"
                                },

                                {SQLAssistStringsJ2.OperatorBefore,
                                    "ennen ajankohtaa"
                                },

                                {SQLAssistStringsJ2.OperatorOnOrBefore,
                                    "ajankohtana tai ennen ajankohtaa"
                                },

                                {SQLAssistStringsJ2.OperatorAfter,
                                    "j\u00E4lkeen ajankohdan"
                                },

                                {SQLAssistStringsJ2.OperatorOnOrAfter,
                                    "ajankohtana tai j\u00E4lkeen ajankohdan"
                                },

                                {SQLAssistStringsJ2.OperatorIsBefore,
                                    "edelt\u00E4\u00E4 ajankohtaa"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotBefore,
                                    "ei edell\u00E4 ajankohtaa"
                                },

                                {SQLAssistStringsJ2.OperatorIsOnOrBefore,
                                    "on ajankohtana tai ennen ajankohtaa"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotOnOrBefore,
                                    "ei ole ajankohtana tai ennen ajankohtaa"
                                },

                                {SQLAssistStringsJ2.OperatorIsAfter,
                                    "seuraa ajankohtaa"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotAfter,
                                    "ei seuraa ajankohtaa"
                                },

                                {SQLAssistStringsJ2.OperatorIsOnOrAfter,
                                    "on ajankohtana tai j\u00E4lkeen ajankohdan"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotOnOrAfter,
                                    "ei ole ajankohtana tai j\u00E4lkeen ajankohdan"
                                },

                                {SQLAssistStringsJ2.OperatorNull,
                                    "tyhj\u00E4arvo"
                                },

                                {SQLAssistStringsJ2.OperatorIsNull,
                                    "on tyhj\u00E4arvo"
                                },

                                {SQLAssistStringsJ2.OperatorIsNotNull,
                                    "ei ole tyhj\u00E4arvo"
                                },

                                {SQLAssistStringsJ2.OperatorAnd,
                                    "ja"
                                },

                                {SQLAssistStringsJ2.OperatorOr,
                                    "tai"
                                },

                                {SQLAssistStringsJ2.OperatorOpenParen,
                                    "("
                                },

                                {SQLAssistStringsJ2.OperatorCloseParen,
                                    ")"
                                },

                                {SQLAssistStringsJ2.PrefDoNotShowDialogAgain,
                                    "Ei t\u00E4m\u00E4n ikkunan n\u00E4ytt\u00F6\u00E4 vastaisuudessa."
                                },

                                {SQLAssistStringsJ2.LoadingHelpMessages,
                                    "Ohjelma lataa ohjetiedostoa {0}. Odota."
                                },

                                {SQLAssistStringsJ2.ApplicationNoHelpMessage,
                                    "{0} ei pysty n\u00E4ytt\u00E4m\u00E4\u00E4n ohjetta, kun ohjelma on ajossa " +
                                        "sovellustilassa. Lis\u00E4tietoja on tiedostossa {0}."
                                },

                                {SQLAssistStringsJ2.ClosingConnectionMessage,
                                    "Yhteyden purku palvelimeen {0} on meneill\u00E4\u00E4n. Odota."
                                },

                                {SQLAssistStringsJ2.SelectOneTableMessage,
                                    "Taulukot-v\u00E4lilehdest\u00E4 on valittava v\u00E4hint\u00E4\u00E4n " +
                                        "yksi taulukko ennen jatkamista."
                                },

                                {SQLAssistStringsJ2.OneMomentPleaseMessage,
                                    "Odota."
                                },

                                { SQLAssistStringsJ2.AmpersandChar,
                                    "&"  },
                                { SQLAssistStringsJ2.RequiredChar,
                                    "+"  },
                                { SQLAssistStringsJ2.EqualsChar,
                                    "="  },
                                { SQLAssistStringsJ2.PeriodsChar,
                                    "..."  },


                                {SQLAssistStringsJ2.InvalidKeyInField_Msg,
                                    "Painettu n\u00E4pp\u00E4in ei kelpaa, kun sarakkeen laji on {0}."
                                },

                                {SQLAssistStringsJ2.InvalidLengthForField_Msg,
                                    "Sarakkeen {0} enimm\u00E4ispituus on {1} merkki\u00E4."
                                }


                                };
        }
        // Returns the cached array itself, without copying it. Every caller therefore shares one
        // table, and any change written into a returned row would show in all later results.
        return contents;
    }
}
