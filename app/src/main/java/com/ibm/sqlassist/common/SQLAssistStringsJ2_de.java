/*
 * Supplies the German text for the SQL Assist user interface as a java.util.ListResourceBundle,
 * pairing each key constant from SQLAssistStringsJ2 with a German label, message or format string.
 * The standard ResourceBundle machinery calls getContents, copies the pairs into its own lookup
 * table, and serves getString and getObject calls from that table. The key/value array is built
 * only on the first getContents call and kept in a static field, so every instance of this bundle
 * shares the same array. The strings are grouped by the notebook tab or dialog that uses them, and
 * many carry positional markers such as {0} for values supplied at display time.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * The _de suffix is the naming form ResourceBundle.getBundle uses to choose this class for German
 * locales under the base name SQLAssistStringsJ2. When a parent bundle is set, a key missing here
 * is looked up in that parent. Every key placed in the table must be a String, and neither a key
 * nor a value may be null. Otherwise building the lookup table fails with a ClassCastException or
 * NullPointerException on the first lookup, not when the array is built.
 */
public class SQLAssistStringsJ2_de extends ListResourceBundle {

  /**
   * The licence notice is held as a private constant. Nothing in this class reads it. The
   * NON-NLS-1 marker after the literal tells externalisation tools that this string is not
   * user-visible text to be translated.
   */
  private static final String copyright = 
        "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * The field is static, so one array is shared by every instance of this class and survives for
   * as long as the class stays loaded. It starts as null, which getContents treats as "not built
   * yet". Anything that set it back to null would only cause the array to be rebuilt with the same
   * entries on the next call.
   */
  static Object[][] contents = null;

  /**
   * Returns the key/value pairs for this locale: each inner array holds a key at index 0 and its
   * German value at index 1. ListResourceBundle normally calls this once per bundle instance and
   * caches the result in its own map, so the lazy build below runs at most a few times in
   * practice. The returned array is the shared static one, not a copy, so a caller that altered
   * its elements would change what later calls return.
   */
  public Object[][] getContents() {

    // The array is built only when the shared field is still null. The check and the assignment
    // below are not synchronised. Two threads making the first call together can each build an
    // array, and the field keeps whichever assignment ran last. Both arrays hold identical
    // entries, so lookups see the same text either way.
    if (contents == null) {

      // Entry order does not affect lookup, because ListResourceBundle loads the pairs into a hash
      // map. If two rows used equal key values, the later row would silently replace the earlier
      // one. The JDBCDRIVERS value is one string of semicolon-terminated "label=driver class"
      // pairs, six in all, for example "Oracle=oracle.jdbc.driver.OracleDriver;". Values
      // containing {0}, {1} and so on are text with positional markers. If such a value is passed
      // to java.text.MessageFormat, single quotes act as quoting characters, so a quoted word like
      // 'Verbinden' would lose its quotes unless they are doubled. The format-order values are
      // plain space-separated lists of 31, 10 and 2 numbers. The German umlauts and ß are written
      // literally, so this file must be compiled with the encoding it is saved in, or those
      // characters will come out wrong at run time.
      contents = new Object[][] {

        { SQLAssistStringsJ2.JDBCDRIVERS, 
        "IBM DB2 UDB local=COM.ibm.db2.jdbc.app.DB2Driver;" +  //$NON-NLS-1$
        "IBM DB2 UDB remote=COM.ibm.db2.jdbc.net.DB2Driver;" +  //$NON-NLS-1$
        "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" +  //$NON-NLS-1$
        "JDBC-ODBC Bridge=sun.jdbc.odbc.JdbcOdbcDriver;" +  //$NON-NLS-1$
        "Oracle=oracle.jdbc.driver.OracleDriver;" +  //$NON-NLS-1$
        "Sybase=com.sybase.jdbc.SybDriver;" },  //$NON-NLS-1$

        //----------------------------------------------------
        // Product Information
        //----------------------------------------------------
        { SQLAssistStringsJ2.Product_Title, "SQL Assist" },  

        //----------------------------------------------------
        // Notebook Tab Titles
        //----------------------------------------------------
        { SQLAssistStringsJ2.NotebookStartTab, "Start" },  
        { SQLAssistStringsJ2.NotebookLogonTab, "Anmelden" },  
        { SQLAssistStringsJ2.NotebookTablesTab, "Tabellen" },  
        { SQLAssistStringsJ2.NotebookColumnsTab, "Spalten" },  
        { SQLAssistStringsJ2.NotebookJoinsTab, "Verknüpfungen" },  
        { SQLAssistStringsJ2.NotebookConditionsTab, "Bedingungen" },  
        { SQLAssistStringsJ2.NotebookGroupsTab, "Gruppen" },  
        { SQLAssistStringsJ2.NotebookOrderTab, "Reihenfolge" },  
        { SQLAssistStringsJ2.NotebookReviewTab, "Überprüfung" },  
        { SQLAssistStringsJ2.NotebookInsertTab, "Einfügen" },  
        { SQLAssistStringsJ2.NotebookUpdateTab, "Aktualisieren" },  
        { SQLAssistStringsJ2.NotebookMappingTab, "Zuordnung" },  
        { SQLAssistStringsJ2.NotebookFinishTab, "Beenden" },  

        //----------------------------------------------------
        // Common button names
        //----------------------------------------------------
        { SQLAssistStringsJ2.CommonOKButton, "OK" },  
        { SQLAssistStringsJ2.CommonApplyButton, "Anwenden" },  
        { SQLAssistStringsJ2.CommonCancelButton, "Abbrechen" },  
        { SQLAssistStringsJ2.CommonResetButton, "Zurücksetzen" },  
        { SQLAssistStringsJ2.CommonHelpButton, "Hilfe" },  

        //----------------------------------------------------
        // Navigation button names
        //----------------------------------------------------
        { SQLAssistStringsJ2.CommonBackButton, "< Zurück" },  
        { SQLAssistStringsJ2.CommonNextButton, "Weiter >" },  
        { SQLAssistStringsJ2.CommonFinishButton, "Beenden" },  

        //----------------------------------------------------
        // Start Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.StartPanelWelcome, 
        "Willkommen bei {0}. Dieses Tool verwendet eine Reihe von Anzeigen, " +  //$NON-NLS-1$
        "die Ihnen bei der Erstellung von SQL-Anweisungen helfen. Nach der " +  //$NON-NLS-1$
        "Erstellung einer SQL-Anweisung können Sie diese ändern und gegebenenfalls " +  //$NON-NLS-1$
        "Elemente hinzufügen, bevor Sie sie ausführen." },  //$NON-NLS-1$
        { SQLAssistStringsJ2.StartPanelInstructions, "Wählen Sie die Art von " +  //$NON-NLS-1$
                                                    "SQL-Anweisung aus, die erstellt werden soll." },  
        { SQLAssistStringsJ2.SQLTypeGroupLabel, "SQL-Anweisungsarten" },  
        { SQLAssistStringsJ2.SQLTypeSelect, "Select" },  
        { SQLAssistStringsJ2.SQLTypeSelectDescription, "Ruft Zeilen aus " +  //$NON-NLS-1$
                                                    "einer oder mehreren Tabellen ab" },  
        { SQLAssistStringsJ2.SQLTypeInsert, "Insert" },  
        { SQLAssistStringsJ2.SQLTypeInsertDescription, "Fügt Zeilen in eine Tabelle ein" },  
        { SQLAssistStringsJ2.SQLTypeUpdate, "Update" },  
        { SQLAssistStringsJ2.SQLTypeUpdateDescription, "Aktualisiert Zeilen in einer Tabelle" },  
        { SQLAssistStringsJ2.SQLTypeDelete, "Delete" },  
        { SQLAssistStringsJ2.SQLTypeDeleteDescription, "Löschen Zeilen aus einer Tabelle" },  

        //----------------------------------------------------
        // Logon Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.LogonPanelInstructions, "Geben Sie die Verbindungsinformationen " +  //$NON-NLS-1$
                                                    "ein, und klicken Sie auf 'Verbinden'." },  
        { SQLAssistStringsJ2.LogonDatabaseID, "Datenbankkennung" },  
        { SQLAssistStringsJ2.LogonDatabaseURL, "Datenbank-URL" },  
        { SQLAssistStringsJ2.LogonUserLogin, "Benutzer-ID" },  
        { SQLAssistStringsJ2.LogonPassword, "Kennwort" },  
        { SQLAssistStringsJ2.LogonDriverTypes, "JDBC-Treiber" },  
        { SQLAssistStringsJ2.LogonDriverID, "Treiber-ID" },  
        { SQLAssistStringsJ2.LogonOtherDriver, "Sonstige" },  
        { SQLAssistStringsJ2.LogonConnectButton, "Verbinden" },  
        { SQLAssistStringsJ2.LogonDisconnectButton, "Verbindung trennen" },  
        { SQLAssistStringsJ2.LogonURL, "URL" },  
        { SQLAssistStringsJ2.LogonHost, "Host" },  
        { SQLAssistStringsJ2.LogonPort, "Port" },  
        { SQLAssistStringsJ2.LogonDatabase, "Datenbank" },  
        { SQLAssistStringsJ2.LogonLeftBracket, "[" },  
        { SQLAssistStringsJ2.LogonRightBracket, "]" },  
        { SQLAssistStringsJ2.LogonConnectingMessage, "Verbindung zur Datenbank {0} " +  //$NON-NLS-1$
                                                    "wird aufgebaut. Bitte warten..." },  
        { SQLAssistStringsJ2.LogonConnectionOKMessage, "Die Verbindung zur Datenbank " +  //$NON-NLS-1$
                                                      "{0} wurde erfolgreich hergestellt. Bitte warten..." },  
        { SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage, "Datenbankdetails werden " +  //$NON-NLS-1$
                                                             "abgerufen. Bitte warten..." },  
        { SQLAssistStringsJ2.LogonNoTablesMessage, "Die Datenbank {0} enthält keine " +  //$NON-NLS-1$
                                                  "Tabellen. Geben Sie eine Datenbank an, die mindestens " +  //$NON-NLS-1$
                                                  "eine Tabelle enthält." },  
        { SQLAssistStringsJ2.LogonRetrievingSchemasMessage, "Schemata werden abgerufen. " +  //$NON-NLS-1$
                                                           "Bitte warten..." },  
        { SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage, "Details für " +  //$NON-NLS-1$
                                                                 "Schema {0} werden abgerufen. Bitte warten..." },  
        { SQLAssistStringsJ2.LogonAlreadyConnectedMessage, "Sie sind bereits mit " +  //$NON-NLS-1$
                                                          "dem Server {0} verbunden. Es kann immer nur jeweils eine Datenbank verbunden sein." },  
        { SQLAssistStringsJ2.LogonDisconnectMessage, "Klicken Sie auf 'Verbindung trennen', " +  //$NON-NLS-1$
                                                    "um die Verbindung zum Server {0} zu trennen." },  
        { SQLAssistStringsJ2.LogonUsernamePasswordMessage, "Bitte geben Sie einen " +  //$NON-NLS-1$
                                                          "gültigen Benutzernamen und ein gültiges Kennwort ein, um die " +  //$NON-NLS-1$
                                                          "Verbindung zur Datenbank herzustellen." },  

        //----------------------------------------------------
        // Tables Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.TablesPanelInstructions, "Wählen Sie die Tabellen aus, die in " +  //$NON-NLS-1$
                                                     "der SQL-Anweisung verwendet werden sollen. Die " +  //$NON-NLS-1$
                                                     "Tabellennamen können bearbeitet werden. Diese Namen werden dann " +  //$NON-NLS-1$
                                                     "in der SQL-Anweisung verwendet. Sie müssen einen Alternativnamen " +  //$NON-NLS-1$
                                                     "angeben, wenn Sie eine Tabelle mehrmals auswählen." },  
        { SQLAssistStringsJ2.TablesPanelInstructionsNonSelect, "Wählen Sie die Tabelle aus, " +  //$NON-NLS-1$
                                                              "die in der SQL-Anweisung verwendet werden soll." },  
        { SQLAssistStringsJ2.TablesPanelInstructionsReadOnly, "Die SQL-Anweisung wird " +  //$NON-NLS-1$
                                                             "diese Tabellen verwenden. Der Tabellenname kann bearbeitet " +  //$NON-NLS-1$
                                                             "werden. Dieser Name wird dann in der SQL-Anweisung verwendet." },  
        { SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage, "Die Details für " +  //$NON-NLS-1$
                                                                 "Tabelle {0} werden abgerufen. Bitte warten..." },  
        { SQLAssistStringsJ2.TablesOnlyOneTableMessage, "Es kann nur eine Tabelle für " +  //$NON-NLS-1$
                                                       "eine Anweisung des Typs INSERT, UPDATE oder DELETE " +  //$NON-NLS-1$
                                                       "ausgewählt werden." },  
        { SQLAssistStringsJ2.TablesNoColumnsMessage, "Die Tabelle {0} enthält keine " +  //$NON-NLS-1$
                                                    "Spalten. Die Tabellenauswahl wurde geändert. Stellen Sie sicher, " +  //$NON-NLS-1$
                                                    "dass die Datenbankverbindung noch besteht, und wiederholen Sie " +  //$NON-NLS-1$
                                                    "den Vorgang." },  
        { SQLAssistStringsJ2.TablesMissingTableMessage, "Die Details für Tabelle {0} können " +  //$NON-NLS-1$
                                                       "nicht abgerufen werden." },  
        { SQLAssistStringsJ2.TablesFilterButton, "Filter..." },  
        { SQLAssistStringsJ2.TablesFilterSchemasButton, "Schemata filtern..." },  
        { SQLAssistStringsJ2.TablesFilterTablesButton, "Tabellen filtern..." },  
        { SQLAssistStringsJ2.TablesRefreshButton, "Aktualisieren" },  
        { SQLAssistStringsJ2.TablesAvailable, "Verfügbare Tabellen" },  
        { SQLAssistStringsJ2.TablesSelected, "Ausgewählte Tabellen" },  
        { SQLAssistStringsJ2.TablesSelectedOne, "Ausgewählte Tabelle" },  
        { SQLAssistStringsJ2.TablesAvailableSchema, "Schema" },  
        { SQLAssistStringsJ2.TablesAvailableID, "Tabelle" },  
        { SQLAssistStringsJ2.TablesSelectedName, "Name" },  
        { SQLAssistStringsJ2.TablesSelectedSource, "Quelle" },  

        //----------------------------------------------------
        // Columns Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.ColumnsPanelInstructions, "Wählen Sie die Ausgabespalten aus, " +  //$NON-NLS-1$
                                                      "die die SQL-Anweisung enthalten soll. Sie können berechnete " +  //$NON-NLS-1$
                                                      "Spalten hinzufügen und die Namen der Ausgabespalten bearbeiten." },  
        { SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly, "Die SQL-Anweisung wird " +  //$NON-NLS-1$
                                                              "dann diese Spalten verwenden." },  
        { SQLAssistStringsJ2.ColumnsAvailable, "Verfügbare Spalten" },  
        { SQLAssistStringsJ2.ColumnsSelected, "Ausgewählte Spalten" },  
        { SQLAssistStringsJ2.ColumnsSelectedName, "Name" },  
        { SQLAssistStringsJ2.ColumnsSelectedDerivation, "Quelle" },  
        { SQLAssistStringsJ2.ColumnsAddColumnExpression, "Hinzufügen..." },  
        { SQLAssistStringsJ2.ColumnsEditColumnExpression, "Bearbeiten..." },  
        { SQLAssistStringsJ2.ColumnsDeleteColumnExpression, "Löschen" },  

        //----------------------------------------------------
        // Joins Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.JoinsPanelInstructions, "Geben Sie die Verknüpfungsbedingung " +  //$NON-NLS-1$
                                                    "an, die zum Verknüpfen von Tabellen verwendet werden sollen." },  
        { SQLAssistStringsJ2.JoinsAddJoinButton, "Hinzufügen..." },  
        { SQLAssistStringsJ2.JoinsDeleteJoinButton, "Löschen" },  
        { SQLAssistStringsJ2.JoinsShowTableNamesOption, "Tabellennamen anzeigen" },  
        { SQLAssistStringsJ2.JoinsJoinButton, "Verknüpfen" },  
        { SQLAssistStringsJ2.JoinsUnjoinButton, "Verknüpfung aufheben" },  
        { SQLAssistStringsJ2.JoinsTypeButton, "Verknüpfungstyp..." },  
        { SQLAssistStringsJ2.JoinsField_nn_Label, "Spalte {0}: {1}, {2}({3})" },  
        { SQLAssistStringsJ2.JoinsJoinedMessage, "Verküpfte Spalten: {0} und {1}." },  
        { SQLAssistStringsJ2.JoinsUnjoinedMessage, "Verknüpfung von Spalten {0} und " +  //$NON-NLS-1$
                                                  "{1} entfernen." },  
        { SQLAssistStringsJ2.JoinsSelectedJoinMessage, "Verknüpfung {0} von {1} ist " +  //$NON-NLS-1$
                                                      "ausgewählt." },  
        { SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage, "Für alle erweiterten " +  //$NON-NLS-1$
                                                           "Verknüpfungen zwischen den Tabellen '{0}' und '{1}' " +  //$NON-NLS-1$
                                                           "wurde der Typ '{2}' angegeben." },  
        { SQLAssistStringsJ2.JoinsCannotJoinMessage1, "Es ist nicht möglich, eine " +  //$NON-NLS-1$
                                                     "Spalte mit zwei Spalten derselben Tabelle zu verknüpfen." },  
        { SQLAssistStringsJ2.JoinsCannotJoinMessage2, "Es ist nicht möglich, zwei Spalten " +  //$NON-NLS-1$
                                                     "mit den unterschiedlichen Datentypen '{0}' und '{1}' zu " +  //$NON-NLS-1$
                                                     "verknüpfen." },  
        { SQLAssistStringsJ2.JoinsCannotJoinMessage3, "Es ist nicht möglich, eine Spalte " +  //$NON-NLS-1$
                                                     "mit dem Datentyp '{0}' in einer Verknüpfung zu verwenden." },  
        { SQLAssistStringsJ2.JoinsCreateJoinMessage, "Klicken Sie auf 'Verknüpfen', um " +  //$NON-NLS-1$
                                                    "eine Verknüpfung zu erstellen." },  
        { SQLAssistStringsJ2.JoinsNone, "<keine>" },  
        { SQLAssistStringsJ2.JoinsInnerJoin, "Innere Verknüpfung" },  
        { SQLAssistStringsJ2.JoinsLeftOuterJoin, "Erweiterte Verknüpfung links" },  
        { SQLAssistStringsJ2.JoinsRightOuterJoin, "Erweiterte Verknüpfung rechts" },  
        { SQLAssistStringsJ2.JoinsFullOuterJoin, "Vollständig erweiterte Verknüpfung" },  
        { SQLAssistStringsJ2.JoinsInnerJoinDescription, "Innere Verknüpfung: Berücksichtigt " +  //$NON-NLS-1$
                                                       "nur Zeilen aus '{0}' und '{1}', bei denen die verknüpften " +  //$NON-NLS-1$
                                                       "Spalten gleich sind." },  
        { SQLAssistStringsJ2.JoinsLeftOuterJoinDescription, "Erweiterte Verknüpfung links: " +  //$NON-NLS-1$
                                                           "Berücksichtigt alle Zeilen aus '{0}' und nur diejenigen Zeilen " +  //$NON-NLS-1$
                                                           "aus '{1}', die mit der Verknüpfungsbedingung übereinstimmen." },  
        { SQLAssistStringsJ2.JoinsRightOuterJoinDescription, "Erweiterte Verknüpfung rechts: " +  //$NON-NLS-1$
                                                            "Berücksichtigt alle Zeilen aus '{0}' und nur diejenigen Zeilen " +  //$NON-NLS-1$
                                                            "aus '{1}', die mit der Verknüpfungsbedingung übereinstimmen." },  
        { SQLAssistStringsJ2.JoinsFullOuterJoinDescription, "Vollständig erweiterte " +  //$NON-NLS-1$
                                                           "Verknüpfung: Berücksichtigt alle Zeilen aus '{0}' und '{1}'." },  
        { SQLAssistStringsJ2.JoinsOuterJoinDescription, "{0}: Alle Zeilen aus '{1}' und " +  //$NON-NLS-1$
                                                       "nur die Zeilen aus '{2}' berücksichtigen, in denen die verknüpften " +  //$NON-NLS-1$
                                                       "Spalten gleich sind." },  
        { SQLAssistStringsJ2.JoinsUseJoin, "Verknüpfen?" },  
        { SQLAssistStringsJ2.JoinsLeftTable, "Linke Tabelle" },  
        { SQLAssistStringsJ2.JoinsLeftColumn, "Linke Spalte" },  
        { SQLAssistStringsJ2.JoinsLeftDataType, "Linker Datentyp" },  
        { SQLAssistStringsJ2.JoinsOperator, "Operator" },  
        { SQLAssistStringsJ2.JoinsRightTable, "Rechte Tabelle" },  
        { SQLAssistStringsJ2.JoinsRightColumn, "Rechte Spalte" },  
        { SQLAssistStringsJ2.JoinsRightDataType, "Rechter Datentyp" },  
        { SQLAssistStringsJ2.JoinsType, "Verknüpfungstyp" },  
        { SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel, "Beschreibung" },  
        { SQLAssistStringsJ2.JoinsTypeInner, "Innere Verknüpfung" },  
        { SQLAssistStringsJ2.JoinsTypeLeftOuter, "Erweiterte Verknüpfung links" },  
        { SQLAssistStringsJ2.JoinsTypeRightOuter, "Erweiterte Verknüpfung rechts" },  
        { SQLAssistStringsJ2.JoinsTypeFullOuter, "Vollständig erweiterte Verknüpfung" },  
        { SQLAssistStringsJ2.JoinsTypeNone, "Keine Verknüpfung" },  
        { SQLAssistStringsJ2.JoinsTypeInnerDescription, "Berücksichtigt nur Zeilen, die " +  //$NON-NLS-1$
                                                       "mit der Verknüpfungsbedingung übereinstimmen." },  
        { SQLAssistStringsJ2.JoinsTypeLeftOuterDescription, "Berücksichtigt alle Zeilen " +  //$NON-NLS-1$
                                                           "aus der linken Tabelle und nur diejenigen Zeilen aus der rechten " +  //$NON-NLS-1$
                                                           "Tabelle, die mit der Verknüpfungsbedingung übereinstimmen." },  
        { SQLAssistStringsJ2.JoinsTypeRightOuterDescription, "Berücksichtigt alle Zeilen " +  //$NON-NLS-1$
                                                            "aus der rechten Tabelle und nur diejenigen Zeilen aus der linekn " +  //$NON-NLS-1$
                                                            "Tabelle, die mit der Verknüpfungsbedingung übereinstimmen." },  
        { SQLAssistStringsJ2.JoinsTypeFullOuterDescripton, "Berücksichtigt alle Zeilen " +  //$NON-NLS-1$
                                                          "aus der linken und der rechten Tabelle." },  

        //----------------------------------------------------
        // Conditions Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.ConditionsPanelInstructions, "Definieren Sie die Bedingungen, " +  //$NON-NLS-1$
                                                         "die Sie zum Auswählen von Zeilen verwenden möchten." },  
        { SQLAssistStringsJ2.ConditionsAndConnector, "Und" },  
        { SQLAssistStringsJ2.ConditionsOrConnector, "Oder" },  
        { SQLAssistStringsJ2.ConditionsAvailableColumns, "Verfügbare Spalten" },  
        { SQLAssistStringsJ2.ConditionsOperators, "Operatoren" },  
        { SQLAssistStringsJ2.ConditionsValues, "Werte" },  
        { SQLAssistStringsJ2.ConditionsFindButton, "Suchen..." },  
        { SQLAssistStringsJ2.ConditionsVariableButton, "Variable hinzufügen..." },  
        { SQLAssistStringsJ2.ConditionsParameterButton, "Parameter hinzufügen..." },  
        { SQLAssistStringsJ2.ConditionsClearVariablesButton, "Inhalt löschen" },  
        { SQLAssistStringsJ2.ConditionsAddButton, "Hinzufügen" },  
        { SQLAssistStringsJ2.ConditionsDeleteButton, "Löschen" },  
        { SQLAssistStringsJ2.ConditionsEditButton, "Bearbeiten" },  
        { SQLAssistStringsJ2.ConditionsEditButton2, "Bearbeiten..." },  
        { SQLAssistStringsJ2.ConditionsUndoButton, "Rückgängig" },  
        { SQLAssistStringsJ2.ConditionsUndoButton2, "Rückgängig..." },  
        { SQLAssistStringsJ2.ConditionsExprBuilderButton, "Erstellungsprogramm..." },  
        { SQLAssistStringsJ2.ConditionsExprBuilderButton2, "Erweiterter Ausdruck..." },  
        { SQLAssistStringsJ2.ConditionsExprBuilderButton3, "Mehr..." },  
        { SQLAssistStringsJ2.ConditionsDistinctType, "Anderer Typ" },  
        { SQLAssistStringsJ2.ConditionsExpressionArea, "Bedingungen" },  
        { SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox, "Doppelt vorhandene " +  //$NON-NLS-1$
                                                                     "Zeilen ausschließen (SELECT DISTINCT)" },  
        { SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2, "Doppelt vorhandene " +  //$NON-NLS-1$
                                                                      "Zeilen ausschließen" },  

        //----------------------------------------------------
        // Between Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.ConditionsBetweenSeparator, "&" },  

        //----------------------------------------------------
        // Groups Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.GroupsPanelInstructions, "Wählen Sie aus, ob Sie Zeilen " +  //$NON-NLS-1$
                                                     "gruppieren möchten, und wählen Sie anschließend die Gruppierungsspalten " +  //$NON-NLS-1$
                                                     "aus. Sie können auch Bedingungen zum Abrufen einer Untergruppe von " +  //$NON-NLS-1$
                                                     "Gruppen definieren." },  
        { SQLAssistStringsJ2.GroupsGroupByArea, "Zeilengruppierung (GROUP BY)" },  
        { SQLAssistStringsJ2.GroupsHavingArea, "Gruppierungsbedingungen (HAVING)" },  
        { SQLAssistStringsJ2.GroupsGroupByAvailableColumns, "Verfügbare Spalten" },  
        { SQLAssistStringsJ2.GroupsGroupBySelectedColumns, "Gruppierungsspalten" },  
        { SQLAssistStringsJ2.GroupsHavingExprBuilderButton, "Erstellungsprogramm..." },  
        { SQLAssistStringsJ2.GroupsHavingExprBuilderButton2, "Erweiterter Ausdruck..." },  
        { SQLAssistStringsJ2.GroupsHavingExprBuilderButton3, "Mehr..." },  
        { SQLAssistStringsJ2.GroupsIncludeCheckbox, "Gruppierungsspalten einschließen" },  

        //----------------------------------------------------
        // Order Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.OrderPanelInstructions, "Wählen Sie die Spalten aus, nach denen " +  //$NON-NLS-1$
                                                    "sich die Reihenfolge der Zeilen in der Ausgabetabelle richten soll. " +  //$NON-NLS-1$
                                                    "Für jede Spalte kann die Reihenfolge der Sortierung angegeben werden." },  
        { SQLAssistStringsJ2.OrderAvailableColumns, "Verfügbare Spalten" },  
        { SQLAssistStringsJ2.OrderSelectedColumns, "Ausgewählte Spalten" },  
        { SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns, "Nur Ausgabespalten anzeigen" },  
        { SQLAssistStringsJ2.OrderDisplayAllAvailableColumns, "Alle verfügbaren Spalten " +  //$NON-NLS-1$
                                                             "anzeigen" },  
        { SQLAssistStringsJ2.OrderDirectionAscending, "Aufsteigend" },  
        { SQLAssistStringsJ2.OrderDirectionDescending, "Absteigend" },  
        { SQLAssistStringsJ2.OrderDirectionLabel, "Reihenfolge" },  
        { SQLAssistStringsJ2.OrderDirectionLabel2, "Sortieren" },  
        { SQLAssistStringsJ2.OrderDirectionLabel3, "Richtung" },  
        { SQLAssistStringsJ2.OrderDirectionAZ, "(a->z)" },  
        { SQLAssistStringsJ2.OrderDirectionZA, "(z->a)" },  

        //----------------------------------------------------
        // Review Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.ReviewPanelEditSaveInstructions, "Überprüfen Sie die SQL-Anweisung. " +  //$NON-NLS-1$
                                                             "Sie können die Anweisung ändern, ausführen und speichern." },  
        { SQLAssistStringsJ2.ReviewPanelEditInstructions, "Überprüfen Sie die SQL-Anweisung. " +  //$NON-NLS-1$
                                                         "Sie können die Anweisung ändern und ausführen." },  
        { SQLAssistStringsJ2.ReviewPanelSaveInstructions, "Überprüfen Sie die SQL-Anweisung. " +  //$NON-NLS-1$
                                                         "Sie können die Anweisung ändern und speichern." },  
        { SQLAssistStringsJ2.ReviewPanelInstructions, "Überprüfen Sie die SQL-Anweisung. " +  //$NON-NLS-1$
                                                     "Sie können die Anweisung ausführen." },  
        { SQLAssistStringsJ2.ReviewAvailableColumns, "Verfügbare Spalten" },  
        { SQLAssistStringsJ2.ReviewSQLStatement, "SQL-Anweisung" },  
        { SQLAssistStringsJ2.ReviewEditButton, "Bearbeiten..." },  
        { SQLAssistStringsJ2.ReviewUndoButton, "Rückgängig..." },  
        { SQLAssistStringsJ2.ReviewSaveButton, "Speichern..." },  
        { SQLAssistStringsJ2.ReviewRunButton, "Ausführen" },  
        { SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox, "Keine Schemanamen für " +  //$NON-NLS-1$
                                                              "Tabellen des Schemas {0} einschließen" },  
        { SQLAssistStringsJ2.ReviewStatementInvalidMessage, "Die SQL-Anweisung kann nicht " +  //$NON-NLS-1$
                                                           "ausgeführt werden." },  
        { SQLAssistStringsJ2.ReviewStatementRunningMessage, "Die SQL-Anweisung wird gerade " +  //$NON-NLS-1$
                                                           "ausgeführt. Bitte warten..." },  
        { SQLAssistStringsJ2.ReviewStatementSuccessfulMessage, "Die SQL-Anweisung wurde " +  //$NON-NLS-1$
                                                              "vollständig ausgeführt. Die Ergebnisse werden jetzt verarbeitet. " +  //$NON-NLS-1$
                                                              "Bitte warten..." },  
        { SQLAssistStringsJ2.ReviewStatementFailedMessage, "Die SQL-Anweisung wurde nicht " +  //$NON-NLS-1$
                                                          "vollständig ausgeführt." },  
        { SQLAssistStringsJ2.ReviewCopyToClipboardButton, "In Zwischenablage kopieren" },  

        //----------------------------------------------------
        // Insert Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.InsertPanelInstructions, "Geben Sie für jede Spalte in der " +  //$NON-NLS-1$
                                                     "neuen Zeile einen Wert ein. Es ist nicht erforderlich, Wert für " +  //$NON-NLS-1$
                                                     "Spalten einzugeben, bei denen Nullen zulässig sind." },  
        { SQLAssistStringsJ2.InsertPanelInstructions2, "Geben Sie Spaltenwerte für die " +  //$NON-NLS-1$
                                                      "neue Zeile ein. Für Spalten, die mit '{0}' gekennzeichnet sind, " +  //$NON-NLS-1$
                                                      "sind Werte erforderlich." },  
        { SQLAssistStringsJ2.InsertColumn, "Spalte" },  
        { SQLAssistStringsJ2.InsertDataType, "Typ" },  
        { SQLAssistStringsJ2.InsertValue, "Wert" },  

        //----------------------------------------------------
        // Update Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.UpdatePanelInstructions, "Geben Sie für jede Spalte, die " +  //$NON-NLS-1$
                                                     "aktualisiert werden soll, einen Wert ein." },  
        { SQLAssistStringsJ2.UpdateTableColumnEntry, "Spalte" },  
        { SQLAssistStringsJ2.UpdateTableDataTypeEntry, "Typ" },  
        { SQLAssistStringsJ2.UpdateTableValueEntry, "Wert" },  

        //----------------------------------------------------
        // Mapping Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.MappingPanelInstructions, "Ändern Sie die Datentypzuordnung " +  //$NON-NLS-1$
                                                      "für die Ausgabespalten." },  
        { SQLAssistStringsJ2.MappingColumn, "Spalte" },  
        { SQLAssistStringsJ2.MappingCurrentDataType, "Aktueller Datentyp" },  
        { SQLAssistStringsJ2.MappingNewDataType, "Neuer Datentyp" },  
        { SQLAssistStringsJ2.MappingDefaultsButton, "Standardeinstellungen" },  

        //----------------------------------------------------
        // Finish Tab
        //----------------------------------------------------
        { SQLAssistStringsJ2.FinishOKMessage, "Herzlichen Glückwunsch! Sie haben die " +  //$NON-NLS-1$
                                             "Erstellung Ihrer SQL-Anweisung abgeschlossen! Mit der Registerkarte " +  //$NON-NLS-1$
                                             "'Überprüfung' können Sie die SQL-Anweisung prüfen und ausführen." },  
        { SQLAssistStringsJ2.FinishNoConnectionMessage, "Es wurde keine SQL-Anweisung " +  //$NON-NLS-1$
                                                       "erstellt. Sie haben keine Verbindung zu einer Datenbank hergestellt. " +  //$NON-NLS-1$
                                                       "Kehren Sie zur Registerkarte 'Anmelden' zurück, und stellen Sie eine " +  //$NON-NLS-1$
                                                       "Verbindung zu einer Datenbank her." },  
        { SQLAssistStringsJ2.FinishNoTablesMessage, "Es wurde keine SQL-Anweisung erstellt. " +  //$NON-NLS-1$
                                                   "Sie haben keine Tabellen ausgewählt. Kehren Sie zur Registerkarte " +  //$NON-NLS-1$
                                                   "'Tabellen' zurück, und wählen Sie eine Tabelle aus." },  
        { SQLAssistStringsJ2.FinishInvalidSQLMessage, "Die SQL-Anweisung ist anscheinend " +  //$NON-NLS-1$
                                                     "ungültig. Bitte kehren Sie zu den vorherigen Registerkarten zurück " +  //$NON-NLS-1$
                                                     "und korrigieren Sie dort den Fehler." },  

        //----------------------------------------------------
        // Filter Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.FilterDialogTitle, "Tabellen filtern" },  
        { SQLAssistStringsJ2.FilterDialogInstructions, "Geben Sie die Filterkriterien " +  //$NON-NLS-1$
                                                      "für die Liste der verfügbaren Tabellen an." },  
        { SQLAssistStringsJ2.FilterClear, "Inhalt löschen" },  
        { SQLAssistStringsJ2.FilterColumn, "Spalte" },  
        { SQLAssistStringsJ2.FilterComparison, "Vergleich" },  
        { SQLAssistStringsJ2.FilterValues, "Werte" },  
        { SQLAssistStringsJ2.FilterAllConditions, "Alle Bedingungen erfüllen" },  
        { SQLAssistStringsJ2.FilterAnyConditions, "Beliebige Bedingungen erfüllen" },  
        { SQLAssistStringsJ2.FilterRetrieveAll, "Alle abrufen" },  
        { SQLAssistStringsJ2.FilterApplyFilter, "Filter anwenden" },  
        { SQLAssistStringsJ2.FilterLocate, "Locate" },  
        { SQLAssistStringsJ2.FilterObjectType, "Objekttyp" },  
        { SQLAssistStringsJ2.FilterName, "Name" },  
        { SQLAssistStringsJ2.FilterReset, "Zurücksetzen" },  
        { SQLAssistStringsJ2.FilterGeneric, "Generisch" },  
        { SQLAssistStringsJ2.FilterAdvanced, "Erweitert" },  
        { SQLAssistStringsJ2.FilterFolderName, "Ordnername" },  
        { SQLAssistStringsJ2.FilterCustomizeClause, "Klausel WHERE anpassen" },  
        { SQLAssistStringsJ2.FilterMaxDS, "Maximale Anzahl angezeigter Datensätze" },  
        { SQLAssistStringsJ2.FilterDatasets, "Datensätze" },  
        { SQLAssistStringsJ2.FilterObject, "Objekt" },  
        { SQLAssistStringsJ2.FilterCategory, "Kategorie" },  
        { SQLAssistStringsJ2.FilterCriteria, "Kriterien" },  
        { SQLAssistStringsJ2.FilterOnCatalog, "Katalogname" },  
        { SQLAssistStringsJ2.FilterOnSchema, "Schemaname" },  
        { SQLAssistStringsJ2.FilterOnTable, "Tabellenname" },  
        { SQLAssistStringsJ2.FilterSchemasButton, "Schemata..." },  
        { SQLAssistStringsJ2.FilterTableTypesButton, "Tabellentypen..." },  
        { SQLAssistStringsJ2.FilterSchemasTitle, "Schemata filtern" },  
        { SQLAssistStringsJ2.FilterSchemasInstructions, "Wählen Sie die Schemata aus, die " +  //$NON-NLS-1$
                                                       "eingeschlossen werden sollen." },  
        { SQLAssistStringsJ2.FilterSchemasInstructions2, "Geben Sie zusätzliche Schemanamen " +  //$NON-NLS-1$
                                                        "ein." },  
        { SQLAssistStringsJ2.FilterSchemasAvailable, "Verfügbare Schemata" },  
        { SQLAssistStringsJ2.FilterSchemasSelected, "Ausgewählte Schemata" },  
        { SQLAssistStringsJ2.FilterSchemasShowAll, "Alle" },  
        { SQLAssistStringsJ2.FilterSchemasAddButton, "Hinzufügen" },  
        { SQLAssistStringsJ2.FilterTableTypesTitle, "Tabellen filtern" },  
        { SQLAssistStringsJ2.FilterTableTypesInstructions, "Geben Sie die Filter für " +  //$NON-NLS-1$
                                                          "Tabellennamen ein." },  
        { SQLAssistStringsJ2.FilterTableTypesInstructions2, "Wählen Sie die Tabellentypen " +  //$NON-NLS-1$
                                                           "aus, die eingeschlossen werden sollen." },  
        { SQLAssistStringsJ2.FilterTableTypes, "Tabellentypen" },  
        { SQLAssistStringsJ2.FilterTableTypeAlias, "Aliasname" },  
        { SQLAssistStringsJ2.FilterTableTypeSystemTable, "Systemtabelle" },  
        { SQLAssistStringsJ2.FilterTableTypeTable, "Tabelle" },  
        { SQLAssistStringsJ2.FilterTableTypeView, "Ansicht" },  
        { SQLAssistStringsJ2.FilterTableCurrentLostMessage, "Hinweis: Die aktuelle SQL-Anweisung " +  //$NON-NLS-1$
                                                           "wird dabei verlorengehen." },  
        { SQLAssistStringsJ2.FilterTableCurrentLostMessage2, "Dieser Filter bewirkt, dass die " +  //$NON-NLS-1$
                                                            "SQL-Anweisung zurückgesetzt wird. Möchten Sie fortfahren?" },  

        //----------------------------------------------------
        // Expression Builder Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.ExprBuilderDialogTitle, "Ausdruck für Ausdrücke" },  
        { SQLAssistStringsJ2.ExprBuilderDialogTitleColumns, "Erstellungsprogramm für Ausdrücke" +  //$NON-NLS-1$
                                                           " - Spalten" },  
        { SQLAssistStringsJ2.ExprBuilderDialogTitleConditions, "Erstellungsprogramm für Ausdrücke" +  //$NON-NLS-1$
                                                              " - Bedingungen" },  
        { SQLAssistStringsJ2.ExprBuilderDialogInstructions, "Geben Sie die Bedingung an, " +  //$NON-NLS-1$
                                                           "indem Sie Elemente aus den Listen auswählen oder in den Ausdrucksbereich " +  //$NON-NLS-1$
                                                           "eingeben." },  
        { SQLAssistStringsJ2.ExprBuilderDialogInstructions2, "Doppelklicken Sie auf Elemente, " +  //$NON-NLS-1$
                                                            "um diese zum Ausdruck hinzuzufügen." },  
        { SQLAssistStringsJ2.ExprBuilderDialogInstructions3, "Geben Sie die Spalte an, indem " +  //$NON-NLS-1$
                                                            "Sie Elemente aus den Listen auswählen oder in den Ausdrucksbereich eingeben." },  
        { SQLAssistStringsJ2.ExprBuilderClearButton, "Inhalt löschen" },  
        { SQLAssistStringsJ2.ExprBuilderUndoButton, "Rückgängig" },  
        { SQLAssistStringsJ2.ExprBuilderRedoButton, "Widerruf zurücknehmen" },  
        { SQLAssistStringsJ2.ExprBuilderFindButton, "Suchen..." },  
        { SQLAssistStringsJ2.ExprBuilderColumns, "Spalten" },  
        { SQLAssistStringsJ2.ExprBuilderOperators, "Operatoren" },  
        { SQLAssistStringsJ2.ExprBuilderCase, "Groß-/Kleinschreibung" },  
        { SQLAssistStringsJ2.ExprBuilderValue, "Wert" },  
        { SQLAssistStringsJ2.ExprBuilderFunctions, "Funktionen" },  
        { SQLAssistStringsJ2.ExprBuilderConstants, "Konstanten" },  
        { SQLAssistStringsJ2.ExprBuilderExpression, "Ausdruck" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsAll, "Alle" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsConversion, "Umsetzung" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsDataLink, "DataLink" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsDateTime, "Datum & Uhrzeit" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsDB2, "DB2" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsEncryption, "Verschlüsselung" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsLogical, "Logisch" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsMath, "Math" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsStructType, "Strukturierter Typ" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsSummary, "Zusammenfassung" },  
        { SQLAssistStringsJ2.ExprBuilderFunctionsText, "Text" },  
        { SQLAssistStringsJ2.ExprBuilderConstantsDatabase, "Datenbank" },  
        { SQLAssistStringsJ2.ExprBuilderConstantsWarehouse, "Warehouse" },  
        { SQLAssistStringsJ2.ExprBuilderCalculatedColumn, "Berechnete Spalten" },  

        //----------------------------------------------------
        // Functions Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.FunctionsDialogTitle, "Funktionsparameter - {0}" },  
        { SQLAssistStringsJ2.FunctionsDialogInstructions, "Wählen Sie ein Funktionsparameterformat " +  //$NON-NLS-1$
                                                         "aus, und geben Sie die Parameter ein." },  
        { SQLAssistStringsJ2.FunctionsFormat, "Format" },  
        { SQLAssistStringsJ2.FunctionsArgumentN, "Parameter {0} ({1}):" },  

        //----------------------------------------------------
        // Format Date Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.FormatDateCharEra, "E" },  
        { SQLAssistStringsJ2.FormatDateCharYear, "Y" },  
        { SQLAssistStringsJ2.FormatDateCharMonth, "M" },  
        { SQLAssistStringsJ2.FormatDateCharDay, "D" },  
        { SQLAssistStringsJ2.FormatDateCharDayOfWeek, "d" },  
        { SQLAssistStringsJ2.FormatDateCharHour1to24, "K" },  
        { SQLAssistStringsJ2.FormatDateCharHour0to23, "H" },  
        { SQLAssistStringsJ2.FormatDateCharMinute, "m" },  
        { SQLAssistStringsJ2.FormatDateCharSecond, "s" },  
        { SQLAssistStringsJ2.FormatDateCharMillisecond, "t" },  
        { SQLAssistStringsJ2.FormatDateCharDayInYear, "N" },  
        { SQLAssistStringsJ2.FormatDateCharDayOfWeekInMonth, "F" },  
        { SQLAssistStringsJ2.FormatDateCharWeekInYear, "W" },  
        { SQLAssistStringsJ2.FormatDateCharWeekInMonth, "w" },  
        { SQLAssistStringsJ2.FormatDateCharAM_PM, "a" },  
        { SQLAssistStringsJ2.FormatDateCharHourInAM, "h" },  
        { SQLAssistStringsJ2.FormatDateCharHourInPM, "k" },  
        { SQLAssistStringsJ2.FormatDateCharTimeZone, "z" },  
        { SQLAssistStringsJ2.FormatDateDateExample_25, "Sep 1, 1998" },  
        { SQLAssistStringsJ2.FormatDateDateExample_26, "September 1, 1998" },  
        { SQLAssistStringsJ2.FormatDateDateExample_27, "Tue, Sep 1, 1998" },  
        { SQLAssistStringsJ2.FormatDateDateExample_28, "Tuesday, September 1, 1998" },  
        { SQLAssistStringsJ2.FormatDateDateExample_29, "Tuesday, September 1, 1998 AD" },  
        { SQLAssistStringsJ2.FormatDateDateExample_30, "Tuesday, September 1, 1998 PST" },  
        { SQLAssistStringsJ2.FormatDateDateExample_31, "Tuesday, September 1, 1998 Pacific " +  //$NON-NLS-1$
                                                      "Standard Time" },  
        { SQLAssistStringsJ2.FormatDateDateFormat_32, "YYYY'year'M'month'D'day'" },  
        { SQLAssistStringsJ2.FormatDateDateExample_32, "1998year9month1day" },  
        { SQLAssistStringsJ2.FormatDateDateFormat_33, "xxx" },  
        { SQLAssistStringsJ2.FormatDateDateExample_33, "xxx" },  
        { SQLAssistStringsJ2.FormatDateTimeFormat_11, "H'hour'M'minute'S'second'" },  
        { SQLAssistStringsJ2.FormatDateTimeExample_11, "3hour59minute59second" },  
        { SQLAssistStringsJ2.FormatDateTimeFormat_12, "xxx" },  
        { SQLAssistStringsJ2.FormatDateTimeExample_12, "xxx" },  
        { SQLAssistStringsJ2.FormatDateTimestampFormat_3, "YYYY'year'M'month'D'day'H'hour'M'minute'S'second'" },  
        { SQLAssistStringsJ2.FormatDateTimestampExample_3, "1998year9month1day3hour59minute59second" },  
        { SQLAssistStringsJ2.FormatDateTimestampFormat_4, "xxx" },  
        { SQLAssistStringsJ2.FormatDateTimestampExample_4, "xxx" },  
        { SQLAssistStringsJ2.FormatDateDateFormatOrder, "1 2 3 4 5 6 7 8 9 10 11 12 13 " +  //$NON-NLS-1$
                                                       "14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31" },  
        { SQLAssistStringsJ2.FormatDateTimeFormatOrder, "1 2 3 4 5 6 7 8 9 10" },  
        { SQLAssistStringsJ2.FormatDateTimestampFormatOrder, "1 2" },  
        { SQLAssistStringsJ2.FormatDateDialogTitle, "Format Date Function" },  
        { SQLAssistStringsJ2.FormatDateDialogInstructios, "Wählen Sie eine Eingabespalte, " +  //$NON-NLS-1$
                                                         "ein Eingabeformat und ein Ausgabeformat aus." },  
        { SQLAssistStringsJ2.FormatDateAvailableColumns, "Verfügbare Spalten" },  
        { SQLAssistStringsJ2.FormatDateInputColumn, "Eingabespalte" },  
        { SQLAssistStringsJ2.FormatDateInputFormatArea, "Eingabeformat" },  
        { SQLAssistStringsJ2.FormatDateInputCategory, "Kategorie" },  
        { SQLAssistStringsJ2.FormatDateInputFormat, "Format" },  
        { SQLAssistStringsJ2.FormatDateInputExample, "Beispiel" },  
        { SQLAssistStringsJ2.FormatDateInputFormatString, "Format string" },  
        { SQLAssistStringsJ2.FormatDateOutputFormatArea, "Ausgabeformat" },  
        { SQLAssistStringsJ2.FormatDateOutputCategory, "Kategorie" },  
        { SQLAssistStringsJ2.FormatDateOutputFormat, "Format" },  
        { SQLAssistStringsJ2.FormatDateOutputExample, "Beispiel" },  
        { SQLAssistStringsJ2.FormatDateOutputFormatString, "Format string" },  
        { SQLAssistStringsJ2.FormatDateCategoryDate, "Datum" },  
        { SQLAssistStringsJ2.FormatDateCategoryTime, "Zeit" },  
        { SQLAssistStringsJ2.FormatDateCategoryDateTime, "Datum/Uhrzeit" },  
        { SQLAssistStringsJ2.FormatDateExample1, "Sep 1, 1998" },  
        { SQLAssistStringsJ2.FormatDateExample2, "September 1, 1998" },  
        { SQLAssistStringsJ2.FormatDateExample3, "Tue, Sep 1, 1998" },  
        { SQLAssistStringsJ2.FormatDateExample4, "Tuesday, September 1, 1998 AD" },  
        { SQLAssistStringsJ2.FormatDateExample5, "Tuesday, September 1, 1998 PST" },  
        { SQLAssistStringsJ2.FormatDateExample6, "Tuesday, September 1, 1998 Pacific Standard Time" },  
        { SQLAssistStringsJ2.FormatDateExample7, "Tuesday, September 1, 1998" },  

        //----------------------------------------------------
        // Add Join Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.JoinsAddDialogTitle, "Verknüpfung hinzufügen" },  
        { SQLAssistStringsJ2.JoinsAddDialogTitle2, "Verknüpfungstyp" },  
        { SQLAssistStringsJ2.JoinsAddDialogInstructions, "Wählen Sie die Spalten und den " +  //$NON-NLS-1$
                                                        "Verküpfungstyp für die Verknüpfung aus." },  
        { SQLAssistStringsJ2.JoinsAddDialogInstructions2, "Wählen Sie den Verknüpfungstyp " +  //$NON-NLS-1$
                                                         "und den Operator für die Verknüpfung zwischen '{0}' und '{1}' aus." },  
        { SQLAssistStringsJ2.JoinsAddDialogJoinOperator, "Verknüpfungsoperator" },  

        //----------------------------------------------------
        // Find Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.FindDialogTitle, "Suchen" },  
        { SQLAssistStringsJ2.FindDialogInstructions, "Wählen Sie die Werte aus, die für " +  //$NON-NLS-1$
                                                    "die Bedingung verwendet werden sollen. Wenn eine Untergruppe von " +  //$NON-NLS-1$
                                                    "Werten angezeigt werden soll, geben Sie einen Suchbegriff ein und " +  //$NON-NLS-1$
                                                    "klicken Sie anschließend auf 'Suchen'." },  
        { SQLAssistStringsJ2.FindDialogInstructions1, "Wählen Sie die Werte aus, die für " +  //$NON-NLS-1$
                                                     "die Bedingung verwendet werden sollen." },  
        { SQLAssistStringsJ2.FindDialogInstructions2, "Wenn eine Untergruppe von Werten " +  //$NON-NLS-1$
                                                     "angezeigt werden soll, geben Sie einen Suchbegriff ein und klicken " +  //$NON-NLS-1$
                                                     "Sie anschließend auf 'Suchen'." },  
        { SQLAssistStringsJ2.FindUseValuesButton, "Werte verwenden" },  
        { SQLAssistStringsJ2.FindSearchButton, "Suchen" },  
        { SQLAssistStringsJ2.FindAll, "Alle" },  
        { SQLAssistStringsJ2.FindCaseSensitive, "Groß-/Kleinschreibung" },  
        { SQLAssistStringsJ2.FindSearchFor, "Suchbegriff" },  
        { SQLAssistStringsJ2.FindSearchLimit, "Suchlimit" },  
        { SQLAssistStringsJ2.FindValuesAvailable, "Verfügbare Werte" },  
        { SQLAssistStringsJ2.FindValuesAvailable2, "Werte in Spalte '{0}'" },  
        { SQLAssistStringsJ2.FindClickSearchMessage, "Klicken Sie zum Starten auf 'Suchen'." },  
        { SQLAssistStringsJ2.FindClickUseValuesMessage, "Klicken Sie auf 'Werte verwenden', " +  //$NON-NLS-1$
                                                       "um die ausgewählten Werte in die Bedingung einzufügen." },  
        { SQLAssistStringsJ2.FindClickOKMessage, "Klicken Sie auf 'OK', um die ausgewählten " +  //$NON-NLS-1$
                                                "Werte in die Bedingung einzufügen." },  
        { SQLAssistStringsJ2.FindSearchForMessage, "Spalte '{0}' nach '{1}' durchsuchen." },  
        { SQLAssistStringsJ2.FindSearchingMessage, "Es wird nach Werten gesucht. Bitte " +  //$NON-NLS-1$
                                                  "warten..." },  
        { SQLAssistStringsJ2.FindNoValuesFoundMessage, "Es wurden keine Werte gefunden, " +  //$NON-NLS-1$
                                                      "die den Suchbegriff enthalten." },  
        { SQLAssistStringsJ2.FindLimitReachedMessage, "Das Suchlimit wurde erreicht. Nur " +  //$NON-NLS-1$
                                                     "die ersten {0} ausgewählten Werte werden verwendet." },  
        { SQLAssistStringsJ2.FindSearchCompleteMessage, "Suche beendet. Es wurden {0} Werte " +  //$NON-NLS-1$
                                                       "gefunden." },  

        //----------------------------------------------------
        // Add Variable Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.VarDialogTitle, "{0} hinzufügen" },  
        { SQLAssistStringsJ2.VarDialogTitle2, "{0} erstellen" },  
        { SQLAssistStringsJ2.VarDialogTitle3, "{0} ändern" },  
        { SQLAssistStringsJ2.VarDialogInstructions, "Geben Sie den {0}namen ein" },  
        { SQLAssistStringsJ2.VarVariable, "Variable" },  
        { SQLAssistStringsJ2.VarVariableInitialCap, "Variable" },  
        { SQLAssistStringsJ2.VarParameter, "Parameter" },  
        { SQLAssistStringsJ2.VarParameterInitialCap, "Parameter" },  

        //----------------------------------------------------
        // Variable Values Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.VarValuesDialogTitle, "Werte für {0}" },  
        { SQLAssistStringsJ2.VarValuesDialogInstructions, "Geben Sie die Werte an, die für " +  //$NON-NLS-1$
                                                         "{0} verwendet werden sollen" },  
        { SQLAssistStringsJ2.VarValuesName, "Name" },  
        { SQLAssistStringsJ2.VarValuesType, "Typ" },  
        { SQLAssistStringsJ2.VarValuesValue, "Wert" },  

        //----------------------------------------------------
        // Results Dialog
        //----------------------------------------------------
        { SQLAssistStringsJ2.ResultsDialogTitle, "Ergebnisse" },  
        { SQLAssistStringsJ2.ResultsNRowsUpdatedMessage, "Es wurden {0} Zeilen aktualisiert." },  
        { SQLAssistStringsJ2.ResultsNRowsInsertedMessage, "Es wurden {0} Zeilen eingefügt." },  
        { SQLAssistStringsJ2.ResultsNRowsDeletedMessage, "Es wurden {0} Zeilen gelöscht." },  
        { SQLAssistStringsJ2.ResultsRowInsertedMessage, "Die Zeile wurde eingefügt." },  
        { SQLAssistStringsJ2.ResultsRowNotInsertedMessage, "Die Zeile wurde nicht eingefügt." },  
        { SQLAssistStringsJ2.ResultsCopyToClipboardButton, "In Zwischenablage kopieren" },  
        { SQLAssistStringsJ2.ResultsSaveButton, "Speichern..." },  

        //----------------------------------------------------
        // Save SQL Dialogs
        //----------------------------------------------------
        { SQLAssistStringsJ2.SaveSQLStatementTitle, "Speichern der SQL-Anweisung" },  
        { SQLAssistStringsJ2.SaveSQLResultsTitle, "Speichern der SQL-Ergebnisse" },  

        //----------------------------------------------------
        // Input Dialogs
        //----------------------------------------------------
        { SQLAssistStringsJ2.StartSQLEditDialogTitle, "Anweisung bearbeiten" },  
        { SQLAssistStringsJ2.StartSQLEditMessage, "Wenn Sie die SQL-Anweisung bearbeiten, können " +  //$NON-NLS-1$
                                                 "Sie nur dann Änderungen mit den übrigen Registerkarten des Notizbuchs " +  //$NON-NLS-1$
                                                 "vornehmen, wenn Sie auf 'Rückgängig' klicken." },  
        { SQLAssistStringsJ2.StartSQLEditMessage2, "Wenn Sie nach der Änderung der SQL-Anweisung " +  //$NON-NLS-1$
                                                  "Änderungen mit den anderen Registerkarten des Notizbuchs vornehmen, " +  //$NON-NLS-1$
                                                  "werden Ihre Änderungen überschrieben." },  
        { SQLAssistStringsJ2.StartSQLEditMessage3, "Die SQL-Anweisung wurde bearbeitet. Um " +  //$NON-NLS-1$
                                                  "Änderungen mit den mit den übrigen Registerkarten des Notizbuchs vorzunehmen, " +  //$NON-NLS-1$
                                                  "klicken Sie auf 'Rückgängig'." },  
        { SQLAssistStringsJ2.UndoSQLEditsDialogTitle, "Bearbeitungsänderungen widerrufen" },  
        { SQLAssistStringsJ2.UndoSQLEditsMessage, "Alle Bearbeitungsänderungen " +  //$NON-NLS-1$
                                                 "werden verlorengehen. Sind Sie sicher, dass Sie dies wünschen?" },  

        //----------------------------------------------------
        // Confirmation and Exception Dialogs
        //----------------------------------------------------
        { SQLAssistStringsJ2.ExitSQLAssistDialogTitle, "{0} schließen" },  
        { SQLAssistStringsJ2.ExitSQLAssistMessage, "Wenn Sie die SQL-Anweisung ändern, " +  //$NON-NLS-1$
                                                  "nachdem Sie {0} geschlossen haben, können Sie {0} später nicht zum " +  //$NON-NLS-1$
                                                  "Anzeigen, Ändern oder Ausführen der Anweisung verwenden." },  
        { SQLAssistStringsJ2.ExitSQLAssistMessage2, "Sie haben die SQL-Anweisung bearbeitet. " +  //$NON-NLS-1$
                                                   "Nachdem Sie {0} schließen, können Sie {0} später nicht zum Anzeigen, " +  //$NON-NLS-1$
                                                   "Ändern oder Ausführen der Anweisung verwenden." },  
        { SQLAssistStringsJ2.CancelSQLAssistDialogTitle, "{0} abbrechen" },  
        { SQLAssistStringsJ2.CancelSQLAssistMessage, "Sollen die letzten Änderungen " +  //$NON-NLS-1$
                                                    "gespeichert werden?" },  
        { SQLAssistStringsJ2.ResetSQLAssistDialogTitle, "{0} zurücksetzen" },  
        { SQLAssistStringsJ2.ResetSQLAssistMessage, "Die letzten Änderungen werden " +  //$NON-NLS-1$
                                                   "verlorengehen. Wollen Sie die Funktion zum Zurücksetzen wirklich " +  //$NON-NLS-1$
                                                   "verwenden?" },  
        { SQLAssistStringsJ2.AddConditionDialogTitle, "Bedingung hinzufügen" },  
        { SQLAssistStringsJ2.AddConditionMessage, "Sie haben auf der Registerkarte " +  //$NON-NLS-1$
                                                 "'Bedingungen' eine Bedingung angegeben, diese jedoch nicht zur SQL-Anweisung " +  //$NON-NLS-1$
                                                 "hinzugefügt. Klicken Sie auf die Schaltfläche 'Hinzufügen' auf der " +  //$NON-NLS-1$
                                                 "Registerkarte 'Bedingungen', um sie hinzuzufügen." },  
        { SQLAssistStringsJ2.ExceptionDialogTitle, "Ausnahme {0}" },  
        { SQLAssistStringsJ2.ExceptionOccurred, "Die folgende Ausnahme ist aufgetreten" },  

        //----------------------------------------------------
        // Operators
        //----------------------------------------------------
        { SQLAssistStringsJ2.OperatorAdd, "Hinzufügen" },  
        { SQLAssistStringsJ2.OperatorAddition, "Addition" },  
        { SQLAssistStringsJ2.OperatorSubtract, "Subtrahieren" },  
        { SQLAssistStringsJ2.OperatorSubtraction, "Subtraktion" },  
        { SQLAssistStringsJ2.OperatorMultiply, "Multiplizieren" },  
        { SQLAssistStringsJ2.OperatorMultiplication, "Multiplikation" },  
        { SQLAssistStringsJ2.OperatorDivide, "Dividieren" },  
        { SQLAssistStringsJ2.OperatorDivision, "Division" },  
        { SQLAssistStringsJ2.OperatorConcatenate, "Verknüpfen" },  
        { SQLAssistStringsJ2.OperatorConcatenation, "Verknüpfung" },  
        { SQLAssistStringsJ2.OperatorNotPreference, "1" },  
        { SQLAssistStringsJ2.OperatorNot, "Nicht" },  
        { SQLAssistStringsJ2.OperatorIs, "Ist" },  
        { SQLAssistStringsJ2.OperatorIsNot, "Ist nicht" },  
        { SQLAssistStringsJ2.OperatorEqual, "gleich" },  
        { SQLAssistStringsJ2.OperatorLess, "kleiner als" },  
        { SQLAssistStringsJ2.OperatorLessOrEqual, "kleiner oder gleich" },  
        { SQLAssistStringsJ2.OperatorGreater, "größer als" },  
        { SQLAssistStringsJ2.OperatorGreaterOrEqual, "größer oder gleich" },  
        { SQLAssistStringsJ2.OperatorIsEqualTo, "ist gleich" },  
        { SQLAssistStringsJ2.OperatorIsNotEqualTo, "ist ungleich" },  
        { SQLAssistStringsJ2.OperatorIsLess, "ist kleiner als" },  
        { SQLAssistStringsJ2.OperatorIsNotLess, "ist nicht kleiner als" },  
        { SQLAssistStringsJ2.OperatorIsLessOrEqual, "ist kleiner oder gleich" },  
        { SQLAssistStringsJ2.OperatorIsNotLessOrEqual, "ist nicht kleiner oder gleich" },  
        { SQLAssistStringsJ2.OperatorIsGreater, "ist größer als" },  
        { SQLAssistStringsJ2.OperatorIsNotGreater, "ist nicht größer als" },  
        { SQLAssistStringsJ2.OperatorIsGreaterOrEqual, "ist größer oder gleich" },  
        { SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual, "ist nicht größer oder gleich" },  
        { SQLAssistStringsJ2.OperatorBetween, "Zwischen" },  
        { SQLAssistStringsJ2.OperatorIsBetween, "Liegt zwischen" },  
        { SQLAssistStringsJ2.OperatorIsNotBetween, "Liegt nicht zwischen" },  
        { SQLAssistStringsJ2.OperatorIn, "Gehört zu" },  
        { SQLAssistStringsJ2.OperatorIsIn, "Gehört zu" },  
        { SQLAssistStringsJ2.OperatorIsNotIn, "Gehört nicht zu" },  
        { SQLAssistStringsJ2.OperatorStartsWith, "Beginnt mit" },  
        { SQLAssistStringsJ2.OperatorNotStartWith, "Beginn nicht mit" },  
        { SQLAssistStringsJ2.OperatorContains, "Enthält" },  
        { SQLAssistStringsJ2.OperatorNotContain, "Enthält nicht" },  
        { SQLAssistStringsJ2.OperatorEndsWith, "Endet mit" },  
        { SQLAssistStringsJ2.OperatorNotEndWith, "Endet nicht mit" },  
        { SQLAssistStringsJ2.OperatorBefore, "Vor" },  
        { SQLAssistStringsJ2.OperatorOnOrBefore, "Am oder vor" },  
        { SQLAssistStringsJ2.OperatorAfter, "Nach" },  
        { SQLAssistStringsJ2.OperatorOnOrAfter, "Am oder nach" },  
        { SQLAssistStringsJ2.OperatorIsBefore, "Ist vor" },  
        { SQLAssistStringsJ2.OperatorIsNotBefore, "Ist nicht vor" },  
        { SQLAssistStringsJ2.OperatorIsOnOrBefore, "Ist am oder vor" },  
        { SQLAssistStringsJ2.OperatorIsNotOnOrBefore, "Ist nicht am oder vor" },  
        { SQLAssistStringsJ2.OperatorIsAfter, "Ist nach" },  
        { SQLAssistStringsJ2.OperatorIsNotAfter, "Ist nicht nach" },  
        { SQLAssistStringsJ2.OperatorIsOnOrAfter, "Ist am oder nach" },  
        { SQLAssistStringsJ2.OperatorIsNotOnOrAfter, "Ist nicht am oder nach" },  
        { SQLAssistStringsJ2.OperatorNull, "Null" },  
        { SQLAssistStringsJ2.OperatorIsNull, "Ist Null" },  
        { SQLAssistStringsJ2.OperatorIsNotNull, "Ist nicht Null" },  
        { SQLAssistStringsJ2.OperatorAnd, "Und" },  
        { SQLAssistStringsJ2.OperatorOr, "Oder" },  
        { SQLAssistStringsJ2.OperatorOpenParen, "(" },  
        { SQLAssistStringsJ2.OperatorCloseParen, ")" },  

        //----------------------------------------------------
        // Preferences
        //----------------------------------------------------
        { SQLAssistStringsJ2.PrefDoNotShowDialogAgain, "Diesen Dialog künftig nicht mehr anzeigen." },  

        //----------------------------------------------------
        // Messages
        //----------------------------------------------------
        { SQLAssistStringsJ2.LoadingHelpMessages, "Die Hilfedatei '{0}' wird geladen. " +  //$NON-NLS-1$
                                                  "Bitte warten..." },  
        { SQLAssistStringsJ2.ApplicationNoHelpMessage, "Bei der Ausführung von {0} als Anwendung " +  //$NON-NLS-1$
                                                      "kann keine Hilfe angezeigt werden. Hilfe erhalten Sie in der Datei '{0}'." },  
        { SQLAssistStringsJ2.ClosingConnectionMessage, "Die Verbindung zum Server '{0}' " +  //$NON-NLS-1$
                                                       "wird beendet. Bitte warten..." },  
        { SQLAssistStringsJ2.SelectOneTableMessage, "Sie können erst fortfahren, nachdem " +  //$NON-NLS-1$
                                                    "Sie auf der Registerkarte 'Tabellen' mindestens eine Tabelle ausgewählt haben." },  
        { SQLAssistStringsJ2.OneMomentPleaseMessage, "Bitte warten..." },  

        //----------------------------------------------------
        // Special characters
        //----------------------------------------------------
        { SQLAssistStringsJ2.AmpersandChar, "&" },   
        { SQLAssistStringsJ2.RequiredChar, "+" },  
        { SQLAssistStringsJ2.EqualsChar, "=" },   
        { SQLAssistStringsJ2.PeriodsChar, "..." },   

        //----------------------------------------------------
        // Field Validation
        //----------------------------------------------------
        { SQLAssistStringsJ2.InvalidKeyInField_Msg, "Für die Spaltenart '{0}' wurde eine ungültige Taste gedrückt." },  //$NON-NLS-1$
        { SQLAssistStringsJ2.InvalidLengthForField_Msg, "Die Länge der Spalte '{0}' ist " +  //$NON-NLS-1$
                                                        "auf {1} Zeichen beschränkt." },  //$NON-NLS-1$
      };
    }

    // Returns the shared array, either built just now or kept from an earlier call. On the first
    // call this is the newly built table. On later calls it is the same array object, without
    // rebuilding.
    return contents;
  }  
}
