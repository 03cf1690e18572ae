/*
 * Supplies the Italian user-interface text for a notebook-style tool that builds SQL statements,
 * as key/value pairs served through java.util.ListResourceBundle. Keys are constants taken from
 * SQLAssistStringsJ2. Values are literal strings: tab captions, button labels, panel instructions,
 * progress and error messages, operator names, date-format samples and a list of JDBC drivers.
 * getContents builds the two-column array once, keeps it in a static field shared by every
 * instance, and returns that same array on every call. The library turns the array into its own
 * key lookup on the first getString or getObject, so every row must already be in the array at
 * that point.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * The _it suffix lets ResourceBundle.getBundle choose this class for Italian locales when a caller
 * asks for the base name com.ibm.sqlassist.common.SQLAssistStringsJ2. A key missing from this
 * table is looked up in whatever parent bundle getBundle chained in. If no bundle in the chain has
 * the key, getString throws MissingResourceException. Only getContents is overridden here.
 * handleGetObject and getKeys come from ListResourceBundle and read the map it builds from the
 * returned array.
 */
public class SQLAssistStringsJ2_it extends ListResourceBundle
{
	/**
	 * A private constant holding notice text. It is not one of the key/value rows, so no bundle
	 * lookup ever returns it, and editing it changes no string the user sees.
	 */
	private static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Vendor Inc.";
	
	/**
	 * Holds the key/value array, and stays null until the first getContents call fills it. Because
	 * the field is static, all instances of this bundle and all later calls share one array. The
	 * field has no access modifier, so any class in com.ibm.sqlassist.common can read or reassign
	 * it. Setting it back to null makes the next getContents call build a fresh array.
	 */
	static Object[][] contents = null;

	/**
	 * ListResourceBundle calls this method when it first needs its lookup table, typically on the
	 * first getString, getObject or getKeys for a bundle instance. It walks the returned rows,
	 * casts element 0 of each to String as the key, and stores element 1 as the value in a
	 * HashMap. A null key or null value makes that load throw NullPointerException. When a key
	 * appears twice, the later row replaces the earlier one. Every value below is a string
	 * literal, so whether a key resolves depends on the SQLAssistStringsJ2 constants.
	 */
	public Object[][] getContents()
	{
		// The array is built only when the cached field is still null; otherwise the stored array
		// is reused as is. No lock surrounds this check, so two threads calling at the same moment
		// can each build an array. Both arrays hold the same literal pairs, and the later
		// assignment replaces the earlier one, so lookups see the same text either way.
		if( contents == null )
				{
		    contents = new Object[][]
		    { 
		    // Semicolon-delimited list of "display name=JDBC driver class name" pairs
				{ SQLAssistStringsJ2.JDBCDRIVERS, 
					"IBM DB2 UDB local=COM.ibm.db2.jdbc.app.DB2Driver;IBM DB2 UDB remote=COM.ibm.db2.jdbc.net.DB2Driver;AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;JDBC-ODBC Bridge=sun.jdbc.odbc.JdbcOdbcDriver;Oracle=oracle.jdbc.driver.OracleDriver;Sybase=com.sybase.jdbc.SybDriver;" },				
								
				////////////////////////////////////////////////
				// Common UI    
				// All the Tab Title
				// All Pushbuttons, menu items etc
				////////////////////////////////////////////////
				///////////////////////////////////////////////
				// Frame Title and Notebook Pages Captions
				///////////////////////////////////////////////
				{ SQLAssistStringsJ2.Product_Title, "Assegna SQL" },

				{ SQLAssistStringsJ2.NotebookStartTab,			"Avvia" },
				{ SQLAssistStringsJ2.NotebookLogonTab,			"Collegamento" },
				{ SQLAssistStringsJ2.NotebookTablesTab,			"Tabelle" },
				{ SQLAssistStringsJ2.NotebookColumnsTab,		"Colonne" },
				{ SQLAssistStringsJ2.NotebookJoinsTab,			"Unioni" },
				{ SQLAssistStringsJ2.NotebookConditionsTab,		"Condizioni" },
				{ SQLAssistStringsJ2.NotebookGroupsTab,			"Gruppi" },
				{ SQLAssistStringsJ2.NotebookOrderTab,			"Ordine" },
				{ SQLAssistStringsJ2.NotebookReviewTab,			"Controlla" },
				{ SQLAssistStringsJ2.NotebookInsertTab,			"Inserisci" },
				{ SQLAssistStringsJ2.NotebookUpdateTab,			"Aggiorna" },
				{ SQLAssistStringsJ2.NotebookMappingTab,		"Corrispondenza" },
				{ SQLAssistStringsJ2.NotebookFinishTab,			"Fine" },

				{ SQLAssistStringsJ2.CommonOKButton,			"OK" },
				{ SQLAssistStringsJ2.CommonApplyButton,			"Applica" },
				{ SQLAssistStringsJ2.CommonCancelButton,		"Annulla" },
				{ SQLAssistStringsJ2.CommonResetButton,			"Reimposta" },
				{ SQLAssistStringsJ2.CommonHelpButton,			"Guida" },
				{ SQLAssistStringsJ2.CommonBackButton,			"< Indietro" },
				{ SQLAssistStringsJ2.CommonNextButton,			"Avanti >" },
				{ SQLAssistStringsJ2.CommonFinishButton,		"Fine" },

				
				///////////////////////////////////////////////////
				// Start notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.StartPanelWelcome,		"Benvenuti in {0}.  Questa funzione utilizza " +
																	"una serie di pannelli per aiutare l'utente a creare " +
																	"delle istruzioni SQL. Dopo avere creato un'istruzione " +
																	"SQL, \u00E8 possibile apportarvi delle aggiunte o delle " +
																	"modifiche prima di eseguirla." },
				{ SQLAssistStringsJ2.StartPanelInstructions,	"Scegliere il tipo di istruzione SQL che si desidera creare." },

				{ SQLAssistStringsJ2.SQLTypeGroupLabel,		"Tipi di istruzione SQL" },
				{ SQLAssistStringsJ2.SQLTypeSelect,			"Seleziona" },
				{ SQLAssistStringsJ2.SQLTypeSelectDescription, "Richiama le righe da una o pi\u00F9 tabelle" },
				{ SQLAssistStringsJ2.SQLTypeInsert,			"Inserisci" },
				{ SQLAssistStringsJ2.SQLTypeInsertDescription, "Inserisce le righe in una tabella" },
				{ SQLAssistStringsJ2.SQLTypeUpdate,			"Aggiorna" },
				{ SQLAssistStringsJ2.SQLTypeUpdateDescription, "Aggiorna le righe in una tabella" },
				{ SQLAssistStringsJ2.SQLTypeDelete,			"Elimina" },
				{ SQLAssistStringsJ2.SQLTypeDeleteDescription, "Elimina le righe da una tabella" },


				////////////////////////////////////////////////
				// Logon notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.LogonPanelInstructions,	"Immettere le informazioni sulla connessione fare clic su Connetti" },

				{ SQLAssistStringsJ2.LogonDatabaseID,			"Identificativo database" },
				{ SQLAssistStringsJ2.LogonDatabaseURL,			"URL database" },
				{ SQLAssistStringsJ2.LogonUserLogin,			"ID utente" },
				{ SQLAssistStringsJ2.LogonPassword,				"Password" },
				{ SQLAssistStringsJ2.LogonDriverTypes,			"Driver JDBC" },
				{ SQLAssistStringsJ2.LogonDriverID,				"Identificativo driver" },
				{ SQLAssistStringsJ2.LogonOtherDriver,			"Altro" },

				{ SQLAssistStringsJ2.LogonConnectButton,		"Connetti" },
				{ SQLAssistStringsJ2.LogonDisconnectButton,		"Disconnetti" },

				{ SQLAssistStringsJ2.LogonURL,					"URL" },
				{ SQLAssistStringsJ2.LogonHost,					"host" },
				{ SQLAssistStringsJ2.LogonPort,					"porta" },
				{ SQLAssistStringsJ2.LogonDatabase,				"database" },
				{ SQLAssistStringsJ2.LogonLeftBracket,			"[" },
				{ SQLAssistStringsJ2.LogonRightBracket,			"]" },

				{ SQLAssistStringsJ2.LogonConnectingMessage,	"Connessione in corso al database {0}. Attendere..." },
				{ SQLAssistStringsJ2.LogonConnectionOKMessage, "La connessione al database {0} \u00E8 stata correttamente stabilita. Attendere..." },
				{ SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage,	"Richiamo in corso dei dettagli sul database. Attendere..." },
				{ SQLAssistStringsJ2.LogonNoTablesMessage,			"Il database {0} non contiene tabelle. Specificare un " +
					                                                 "database che contiene almeno una tabella." },
				{ SQLAssistStringsJ2.LogonRetrievingSchemasMessage,	"Richiamo in corso degli schemi. Attendere..." },
				{ SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage,	"Richiamo in corso dei dettagli per lo schema {0}. Attendere..." },
				{ SQLAssistStringsJ2.LogonAlreadyConnectedMessage,		"Si \u00E8 gi\u00E0 connessi al server {0}.  Pu\u00F2 essere connesso un solo database per volta." },
				{ SQLAssistStringsJ2.LogonDisconnectMessage,			"Fare clic su Disconnetti per eseguire la disconnessione dal server {0}." },
				{ SQLAssistStringsJ2.LogonUsernamePasswordMessage,		"Immettere un nome utente ed una password validi per stabilire una connessione al database." },


				////////////////////////////////////////////////
				// Tables notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.TablesPanelInstructions,	"Selezionare le tabelle che si desidera utilizzare " +
																"nell'istruzione SQL. E' possibile " +
																"modificare i nomi di tabella. Questi " +
																"nomi verranno utilizzati nell'istruzione " +
																"SQL. Occorre fornire un nome alternativo " +
																"se si seleziona la stessa tabella pi\u00F9 di una volta." },
				{ SQLAssistStringsJ2.TablesPanelInstructionsNonSelect,
																"Selezionare la tabella che si desidera " +
																"utilizzare nell'istruzione SQL." },
				{ SQLAssistStringsJ2.TablesPanelInstructionsReadOnly,
																"L'istruzione SQL utilizzer\u00E0 queste tabelle. E' " +
																"possibile modificare il nome tabella. Questo " +
																"nome verr\u00E0 utilizzato nell'istruzione SQL." },


				{ SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage,
																"Richiamo in corso dei dettagli per la tabella {0}. Attendere..." },
				{ SQLAssistStringsJ2.TablesOnlyOneTableMessage,
																"E' possibile selezionare solo una tabella per un'istruzione " +
																"INSERT, UPDATE o DELETE." },
				{ SQLAssistStringsJ2.TablesNoColumnsMessage,	"La tabella {0} non contiene alcuna colonna. Sono state modificate " +
					                                             "le selezioni della tabella. Assicurarsi che la connessione " +
					                                             "al database esista ancora e riprovare." },
				{ SQLAssistStringsJ2.TablesMissingTableMessage, "Non \u00E8 stato possibile richiamare i dettagli per la tabella {0}." },

				{ SQLAssistStringsJ2.TablesFilterButton,		"Filtra..." },
				{ SQLAssistStringsJ2.TablesFilterSchemasButton,	"Filtra schemi..." },
				{ SQLAssistStringsJ2.TablesFilterTablesButton,	"Filtra tabelle..." },
				{ SQLAssistStringsJ2.TablesRefreshButton,		"Aggiorna" },
				{ SQLAssistStringsJ2.TablesAvailable,			"Tabelle disponibili" },
				{ SQLAssistStringsJ2.TablesSelected,			"Tabelle selezionate" },
				{ SQLAssistStringsJ2.TablesSelectedOne,			"Tabella selezionata" },
				{ SQLAssistStringsJ2.TablesAvailableSchema,		"Schema" },
				{ SQLAssistStringsJ2.TablesAvailableID,			"Tabella" },
				{ SQLAssistStringsJ2.TablesSelectedName,		"Nome" },
				{ SQLAssistStringsJ2.TablesSelectedSource,		"Origine" },


				////////////////////////////////////////////////
				// Columns notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.ColumnsPanelInstructions,			"Selezionare le colonne di output da includere " +
																		"nell'istruzione SQL. E' possibile aggiungere " +
																		"delle colonne calcolate e modificare i nomi delle " +
																		"colonne di output." },
				{ SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly,	"L'istruzione SQL utilizzer\u00E0 queste colonne." },

				{ SQLAssistStringsJ2.ColumnsAvailable,			"Colonne disponibili" },
				{ SQLAssistStringsJ2.ColumnsSelected,			"Colonne selezionate" },
				{ SQLAssistStringsJ2.ColumnsSelectedName,		"Nome" },
				{ SQLAssistStringsJ2.ColumnsSelectedDerivation,	"Origine" },
				{ SQLAssistStringsJ2.ColumnsAddColumnExpression,	"Aggiungi..." },
				{ SQLAssistStringsJ2.ColumnsEditColumnExpression, "Modifica..." },
				{ SQLAssistStringsJ2.ColumnsDeleteColumnExpression, "Elimina" },


				////////////////////////////////////////////////
				// Joins notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.JoinsPanelInstructions,		"Specificare le condizioni di unione che verranno " +
																	"utilizzate per unire le tabelle." },

				{ SQLAssistStringsJ2.JoinsAddJoinButton,			"Aggiungi..." },
				{ SQLAssistStringsJ2.JoinsDeleteJoinButton,			"Elimina" },
				{ SQLAssistStringsJ2.JoinsShowTableNamesOption,		"Visualizza nomi tabella" },
				{ SQLAssistStringsJ2.JoinsJoinButton,				"Unisci" },
				{ SQLAssistStringsJ2.JoinsUnjoinButton,				"Dividi" },
				{ SQLAssistStringsJ2.JoinsTypeButton,				"Tipo di unione..." },

				{ SQLAssistStringsJ2.JoinsField_nn_Label,			"Colonna {0}: {1}, {2}({3})" },

				{ SQLAssistStringsJ2.JoinsJoinedMessage,			"Colonne unite: {0} e {1}." },
				{ SQLAssistStringsJ2.JoinsUnjoinedMessage,			"Unione rimossa per le colonne {0} e {1}." },
				{ SQLAssistStringsJ2.JoinsSelectedJoinMessage,		"E' selezionata l'unione {0} di {1}." },
				{ SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage,	"Tutte le unioni esterne tra le tabelle {0} e {1} sono state impostate sul tipo {2}." },

				{ SQLAssistStringsJ2.JoinsCannotJoinMessage1,		"Non \u00E8 possibile unire una colonna a due colonne nella stessa tabella." },
				{ SQLAssistStringsJ2.JoinsCannotJoinMessage2,		"Non \u00E8 possibile unire due colonne di tipi di dati differenti: {0} e {1}." },
				{ SQLAssistStringsJ2.JoinsCannotJoinMessage3,		"Non \u00E8 possibile utilizzare una colonna con il tipo di dati {0} in un'unione." },
				{ SQLAssistStringsJ2.JoinsCreateJoinMessage,		"Fare clic su Unisci per creare un'unione." },


				{ SQLAssistStringsJ2.JoinsNone,						"<nessuno>" },
				{ SQLAssistStringsJ2.JoinsInnerJoin,				"Unione interna" },
				{ SQLAssistStringsJ2.JoinsLeftOuterJoin,			"Unione esterna a sinistra" },
				{ SQLAssistStringsJ2.JoinsRightOuterJoin,			"Unione esterna a destra" },
				{ SQLAssistStringsJ2.JoinsFullOuterJoin,			"Unione esterna completa" },

				{ SQLAssistStringsJ2.JoinsInnerJoinDescription, "Unione interna: Include solo le righe da {0} e {1} dove le colonne unite sono uguali." },
				{ SQLAssistStringsJ2.JoinsLeftOuterJoinDescription,"Unione esterna a sinistra: Include tutte le righe da {0} e solo le righe da {1} che soddisfano la condizione di unione." },
				{ SQLAssistStringsJ2.JoinsRightOuterJoinDescription,"Unione esterna a destra: Include tutte le righe da {0} e solo le righe da {1} che soddisfano la condizione di unione." },
				{ SQLAssistStringsJ2.JoinsFullOuterJoinDescription, "Unione esterna completa: Include tutte le righe da {0} e {1}." },
				{ SQLAssistStringsJ2.JoinsOuterJoinDescription,    "{0}: Includere tutte le righe da {1} e solo le righe da {2} dove le colonne unite sono uguali." },


				{ SQLAssistStringsJ2.JoinsUseJoin,					"Unire?" },
				{ SQLAssistStringsJ2.JoinsLeftTable,				"Tabella di sinistra" },
				{ SQLAssistStringsJ2.JoinsLeftColumn,				"Colonna di sinistra" },
				{ SQLAssistStringsJ2.JoinsLeftDataType,				"Tipo di dati di sinistra" },
				{ SQLAssistStringsJ2.JoinsOperator,					"Operatore" },
				{ SQLAssistStringsJ2.JoinsRightTable,				"Tabella di destra" },
				{ SQLAssistStringsJ2.JoinsRightColumn,				"Colonna di destra" },
				{ SQLAssistStringsJ2.JoinsRightDataType,			"Tipo di dati di destra" },

				{ SQLAssistStringsJ2.JoinsType,						"Tipo di unione" },
				{ SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel,	   "Descrizione" },
				{ SQLAssistStringsJ2.JoinsTypeInner,				   "Unione interna" },
				{ SQLAssistStringsJ2.JoinsTypeLeftOuter,			   "Unione esterna a sinistra" },
				{ SQLAssistStringsJ2.JoinsTypeRightOuter,			   "Unione esterna a destra" },
				{ SQLAssistStringsJ2.JoinsTypeFullOuter,			   "Unione esterna completa" },
				{ SQLAssistStringsJ2.JoinsTypeNone,					   "Nessuna unione" },
				                                                 
				{ SQLAssistStringsJ2.JoinsTypeInnerDescription,         "Include solo le righe che soddisfano la condizione di unione." },
				{ SQLAssistStringsJ2.JoinsTypeLeftOuterDescription,     "Include tutte le righe dalla tabella di sinistra e quelle righe " +
				                                                     "dalla tabella di destra che soddisfano la condizione di unione." },
				{ SQLAssistStringsJ2.JoinsTypeRightOuterDescription,    "Include tutte le righe dalla tabella di destra e solo quelle righe " +
				                                                     "dalla tabella di sinistra che soddisfano la condizione di unione." },
				{ SQLAssistStringsJ2.JoinsTypeFullOuterDescripton,      "Include tutte le righe da entrambe le tabelle di destra e di sinistra." },


				////////////////////////////////////////////////
				// Conditions notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.ConditionsPanelInstructions,	"Definire le condizioni che si desidera utilizzare per " +
					                                                 "selezionare le righe." },
				{ SQLAssistStringsJ2.ConditionsAndConnector,		"E" },
				{ SQLAssistStringsJ2.ConditionsOrConnector,			"Oppure" },

				{ SQLAssistStringsJ2.ConditionsAvailableColumns,	"Colonne disponibili" },
				{ SQLAssistStringsJ2.ConditionsOperators,			"Operatori" },
				{ SQLAssistStringsJ2.ConditionsValues,				"Valori" },

				{ SQLAssistStringsJ2.ConditionsFindButton,			"Trova..." },
				{ SQLAssistStringsJ2.ConditionsVariableButton,		"Aggiungi variabile..." },
				{ SQLAssistStringsJ2.ConditionsParameterButton,		"Aggiungi parametro..." },
				{ SQLAssistStringsJ2.ConditionsClearVariablesButton, "Elimina dati" },
				{ SQLAssistStringsJ2.ConditionsAddButton,			"Aggiungi" },
				{ SQLAssistStringsJ2.ConditionsDeleteButton,		"Elimina" },
				{ SQLAssistStringsJ2.ConditionsEditButton,			"Modifica" },
				{ SQLAssistStringsJ2.ConditionsEditButton2,			"Modifica..." },
				{ SQLAssistStringsJ2.ConditionsUndoButton,			"Annulla operazione" },
				{ SQLAssistStringsJ2.ConditionsUndoButton2,			"Annulla operazione..." },
				{ SQLAssistStringsJ2.ConditionsExprBuilderButton,	"Builder..." },
				{ SQLAssistStringsJ2.ConditionsExprBuilderButton2,	"Espressione avanzata..." },
				{ SQLAssistStringsJ2.ConditionsExprBuilderButton3,	"Altro..." },

				{ SQLAssistStringsJ2.ConditionsDistinctType,		"Tipo distinto" },
				{ SQLAssistStringsJ2.ConditionsExpressionArea,		"Condizioni" },

				{ SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox,  "Escludi righe duplicate (SELECT DISTINCT)" },
				{ SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2, "Escludi righe duplicate" },

				{ SQLAssistStringsJ2.ConditionsBetweenSeparator, "&Puntatore" },


				////////////////////////////////////////////////
				// GroupBy And Expression HAVING notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.GroupsPanelInstructions,		"Selezionare se si desidera raggruppare le " +
					                                                 "righe e scegliere quindi le colonne di raggruppamento. " +
					                                                 "E' anche possibile definire le condizioni per " +
					                                                 "richiamare una serie secondaria di gruppi." },

				{ SQLAssistStringsJ2.GroupsGroupByArea,				"Raggruppamento di righe (GROUP BY)" },
				{ SQLAssistStringsJ2.GroupsHavingArea,				"Condizioni di raggruppamento (HAVING)" },

				{ SQLAssistStringsJ2.GroupsGroupByAvailableColumns,	"Colonne disponibili" },
				{ SQLAssistStringsJ2.GroupsGroupBySelectedColumns,	"Colonne di raggruppamento" },

				{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton, "Builder..." },
				{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton2, "Espressione avanzata..." },
				{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton3, "Altro..." },
				
				{ SQLAssistStringsJ2.GroupsIncludeCheckbox,			"Includere le colonne di raggruppamento" },


				////////////////////////////////////////////////
				// Order By notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.OrderPanelInstructions,		"Selezionare le colonne che verranno utilizzate " +
					                                                 "per ordinare le righe nella tabella di output. " +
					                                                 "Per ciascuna colonna, \u00E8 " +
					                                                 "possibile specificare la direzione di ordinamento." },

				{ SQLAssistStringsJ2.OrderAvailableColumns,			"Colonne disponibili" },
				{ SQLAssistStringsJ2.OrderSelectedColumns,			"Colonne selezionate" },

				{ SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns, "Visualizza solo le colonne di output" },
				{ SQLAssistStringsJ2.OrderDisplayAllAvailableColumns, "Visualizza tutte le colonne disponibili" },

				{ SQLAssistStringsJ2.OrderDirectionAscending,		"Crescente" },
				{ SQLAssistStringsJ2.OrderDirectionDescending,		"Decrescente" },
				{ SQLAssistStringsJ2.OrderDirectionLabel,			"Ordine" },
				{ SQLAssistStringsJ2.OrderDirectionLabel2,			"Ordina" },
				{ SQLAssistStringsJ2.OrderDirectionLabel3,			"Direzione" },
				{ SQLAssistStringsJ2.OrderDirectionAZ,				"(a->z)" },
				{ SQLAssistStringsJ2.OrderDirectionZA,				"(z->a)" },

				////////////////////////////////////////////////
				// Review notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.ReviewPanelEditSaveInstructions,
					                                                 "Controllare l'istruzione SQL. E' possibile " +
					                                                 "modificare, eseguire e salvare " +
					                                                 "l'istruzione." },
				{ SQLAssistStringsJ2.ReviewPanelEditInstructions,   "Controllare l'istruzione SQL. E' possibile " +
					                                                 "modificare ed eseguire l'istruzione." },
				{ SQLAssistStringsJ2.ReviewPanelSaveInstructions,	"Controllare l'istruzione SQL. E' possibile " +
					                                                 "eseguire e salvare l'istruzione." },
				{ SQLAssistStringsJ2.ReviewPanelInstructions,		"Controllare l'istruzione SQL. E' possibile " +
					                                                 "eseguire l'istruzione." },

				{ SQLAssistStringsJ2.ReviewAvailableColumns,		"Colonne disponibili" },
				{ SQLAssistStringsJ2.ReviewSQLStatement,			"Istruzione SQL" },
				{ SQLAssistStringsJ2.ReviewEditButton,				"Modifica..." },
				{ SQLAssistStringsJ2.ReviewUndoButton,				"Annulla operazione..." },
				{ SQLAssistStringsJ2.ReviewSaveButton,				"Salva..." },
				{ SQLAssistStringsJ2.ReviewRunButton,				"Esegui" },

				{ SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox,
					                                                 "Non includere i nomi di schema per le " +
					                                                 "tabelle di propriet\u00E0 dello schema {0}" },

				{ SQLAssistStringsJ2.ReviewStatementInvalidMessage,
					                                                 "Non \u00E8 possibile eseguire l'istruzione SQL." },
				{ SQLAssistStringsJ2.ReviewStatementRunningMessage,	"L'istruzione SQL \u00E8 in esecuzione. Attendere..." },
				{ SQLAssistStringsJ2.ReviewStatementSuccessfulMessage,
					                                                 "L'istruzione SQL \u00E8 stata completata " +
					                                                 "correttamente; elaborazione dei risultati in corso. Attendere..." },
				{ SQLAssistStringsJ2.ReviewStatementFailedMessage,	"L'istruzione SQL non \u00E8 stata completata correttamente." },

				{ SQLAssistStringsJ2.ReviewCopyToClipboardButton,		"Copia in Appunti" },


				////////////////////////////////////////////////
				// Insert notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.InsertPanelInstructions,		 "Immettere un valore per ciascuna colonna nella nuova " +
					                                                 "riga. Non occorre immettere dei valori per le colonne " +
					                                                 "che consentono valori nulli." },
				{ SQLAssistStringsJ2.InsertPanelInstructions2,		 "Immettere i valori di colonne per la nuova " +
					                                                 "riga. I valori sono richiesti per le colonne designate " +
					                                                 "da {0}." },
				{ SQLAssistStringsJ2.InsertColumn,					"Colonna" },
				{ SQLAssistStringsJ2.InsertDataType,				"Tipo" },
				{ SQLAssistStringsJ2.InsertValue,					"Valore" },


				////////////////////////////////////////////////
				// Update notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.UpdatePanelInstructions,		 "Immettere un valore per ciascuna colonna che si " +
					                                                 "desidera aggiornare." },
				{ SQLAssistStringsJ2.UpdateTableColumnEntry,		"Colonna" },
				{ SQLAssistStringsJ2.UpdateTableDataTypeEntry,		"Tipo" },
				{ SQLAssistStringsJ2.UpdateTableValueEntry,			"Valore" },


				////////////////////////////////////////////////
				// Mapping output columns to datatypes notebook tab strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.MappingPanelInstructions,		 "Modificare l'associazione di tipo di dati " +
					                                                 "per le colonne di output." },
				{ SQLAssistStringsJ2.MappingColumn,					"Colonna" },
				{ SQLAssistStringsJ2.MappingCurrentDataType,		"Tipo di dati corrente" },
				{ SQLAssistStringsJ2.MappingNewDataType,			"Nuovo tipo di dati" },
				{ SQLAssistStringsJ2.MappingDefaultsButton,			"Valori predefiniti" },


				////////////////////////////////////////////////
				// Finish panel messages
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.FinishOKMessage,				"Congratulazioni. E' stata completata un'istruzione " +
					                                                 "SQL. Per controllare o eseguire l'istruzione SQL, " +
					                                                 "utilizzare il separatore Controlla." },
				{ SQLAssistStringsJ2.FinishNoConnectionMessage,		"Non \u00E8 stata creata alcuna istruzione SQL. " +
					                                                 "Non \u00E8 stabilita una connessione ad un database. " +
					                                                 "Ritornare al separatore Collegamento e stabilire una connessione " +
					                                                 "ad un database." },
				{ SQLAssistStringsJ2.FinishNoTablesMessage,			"Non \u00E8 stata creata alcuna istruzione SQL. " +
					                                                 "Non \u00E8 stata selezionata alcuna tabella. " +
					                                                 "Ritornare al separatore Tabelle e selezionare una tabella." },
				{ SQLAssistStringsJ2.FinishInvalidSQLMessage,		"L'istruzione SQL non \u00E8 valida. " +
					                                                 "Ritornare ai separatori precedenti per " +
					                                                 "correggere l'errore." },


				////////////////////////////////////////////////
				// Filter By dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.FilterDialogTitle,				"Filtra tabelle" },
				{ SQLAssistStringsJ2.FilterDialogInstructions,		 "Specificare i criteri di filtraggio per l'elenco di tabelle disponibili." },
				{ SQLAssistStringsJ2.FilterClear,					"Elimina dati" },
				{ SQLAssistStringsJ2.FilterColumn,					"Colonna" },
				{ SQLAssistStringsJ2.FilterComparison,				"Confronto" },
				{ SQLAssistStringsJ2.FilterValues,					"Valori" },
				{ SQLAssistStringsJ2.FilterAllConditions,			"Soddisfa tutte le condizioni" },
				{ SQLAssistStringsJ2.FilterAnyConditions,			"Soddisfa qualsiasi condizione" },
				{ SQLAssistStringsJ2.FilterRetrieveAll,				"Richiama tutto" },
				{ SQLAssistStringsJ2.FilterApplyFilter,				"Applica filtro" },

				{ SQLAssistStringsJ2.FilterLocate,					"Individua" },
				{ SQLAssistStringsJ2.FilterObjectType,				"Tipo oggetto" },
				{ SQLAssistStringsJ2.FilterName,					"Nome" },
				{ SQLAssistStringsJ2.FilterReset,					"Reimposta" },

				{ SQLAssistStringsJ2.FilterGeneric,					"Generico" },
				{ SQLAssistStringsJ2.FilterAdvanced,					"Avanzato" },
				{ SQLAssistStringsJ2.FilterFolderName,				"Nome cartella" },
				{ SQLAssistStringsJ2.FilterCustomizeClause,			"Personalizza la clausola WHERE" },
				{ SQLAssistStringsJ2.FilterMaxDS,					"Numero massimo di set di dati visualizzato" },
				{ SQLAssistStringsJ2.FilterDatasets,				"Set di dati" },

				{ SQLAssistStringsJ2.FilterObject,					"Oggetto" },
				{ SQLAssistStringsJ2.FilterCategory,				"Categoria" },
				{ SQLAssistStringsJ2.FilterCriteria,				"Criteri" },

				{ SQLAssistStringsJ2.FilterOnCatalog,				"Nome catalogo" },
				{ SQLAssistStringsJ2.FilterOnSchema,				"Nome schema" },
				{ SQLAssistStringsJ2.FilterOnTable,					"Nome tabella" },
				{ SQLAssistStringsJ2.FilterSchemasButton,			"Schemi..." },
				{ SQLAssistStringsJ2.FilterTableTypesButton,		"Tipi di tabella..." },

				{ SQLAssistStringsJ2.FilterSchemasTitle,			"Filtra schemi" },
				{ SQLAssistStringsJ2.FilterSchemasInstructions,		"Selezionare gli schemi che si desidera includere." },
				{ SQLAssistStringsJ2.FilterSchemasInstructions2,	"Immettere dei nomi di schema aggiuntivi." },
				{ SQLAssistStringsJ2.FilterSchemasAvailable,		"Schemi disponibili" },
				{ SQLAssistStringsJ2.FilterSchemasSelected,			"Schemi selezionati" },
				{ SQLAssistStringsJ2.FilterSchemasShowAll,			"Tutto" },
				{ SQLAssistStringsJ2.FilterSchemasAddButton,		"Aggiungi" },

				{ SQLAssistStringsJ2.FilterTableTypesTitle,			"Filtra tabelle" },
				{ SQLAssistStringsJ2.FilterTableTypesInstructions,	"Immettere un filtro di nome tabella." },
				{ SQLAssistStringsJ2.FilterTableTypesInstructions2,	"Selezionare i tipi di tabelle che si desidera includere." },
				{ SQLAssistStringsJ2.FilterTableTypes,				"Tipi di tabelle" },
				{ SQLAssistStringsJ2.FilterTableTypeAlias,			"Alias" },
				{ SQLAssistStringsJ2.FilterTableTypeSystemTable,	"Tabella di sistema" },
				{ SQLAssistStringsJ2.FilterTableTypeTable,			"Tabella" },
				{ SQLAssistStringsJ2.FilterTableTypeView,			"Vista" },
				{ SQLAssistStringsJ2.FilterTableCurrentLostMessage,	"Nota: L'istruzione SQL corrente andr\u00E0 perduta." },
				{ SQLAssistStringsJ2.FilterTableCurrentLostMessage2, "Questo filtro determiner\u00E0 la reimpostazione " +
					                                                 "dell'istruzione SQL. Si desidera continuare?" },
				
				
				////////////////////////////////////////////////
				// Expression Builder dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.ExprBuilderDialogTitle,			 "Expression Builder" },
				{ SQLAssistStringsJ2.ExprBuilderDialogTitleColumns,	 "Expression Builder - Colonne" },
				{ SQLAssistStringsJ2.ExprBuilderDialogTitleConditions, "Expression Builder - Condizioni" },
				{ SQLAssistStringsJ2.ExprBuilderDialogInstructions,	 "Specificare la condizione selezionando le voci dagli elenchi oppure "+
					                                                     "tramite immissione nell'area di espressione." },
				{ SQLAssistStringsJ2.ExprBuilderDialogInstructions2,  "Fare doppio clic sulle voci per aggiungerle " +
					                                                      "all'espressione." },
                { SQLAssistStringsJ2.ExprBuilderDialogInstructions3,  "Specificare la colonna selezionando le voci dagli elenchi oppure "+
                                                                 "tramite immissione nell'area di espressione." },
				{ SQLAssistStringsJ2.ExprBuilderClearButton,			"Elimina dati" },
				{ SQLAssistStringsJ2.ExprBuilderUndoButton,				"Annulla operazione" },
				{ SQLAssistStringsJ2.ExprBuilderRedoButton,				"Ripeti ultima modifica" },
				{ SQLAssistStringsJ2.ExprBuilderFindButton,				"Trova..." },

				{ SQLAssistStringsJ2.ExprBuilderColumns,				"Colonne" },
				{ SQLAssistStringsJ2.ExprBuilderOperators,				"Operatori" },
				{ SQLAssistStringsJ2.ExprBuilderCase,					"Maiuscolo/Minuscolo" },
				{ SQLAssistStringsJ2.ExprBuilderValue,					"Valore" },
				{ SQLAssistStringsJ2.ExprBuilderFunctions,				"Funzioni" },
				{ SQLAssistStringsJ2.ExprBuilderConstants,				"Costanti" },

				{ SQLAssistStringsJ2.ExprBuilderExpression,				"Espressione" },

				{ SQLAssistStringsJ2.ExprBuilderFunctionsAll,			"Tutto" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsConversion,	"Conversione" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsDataLink,		"DataLink" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsDateTime,		"Data e ora" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsDB2,			"DB2" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsEncryption,	"Crittografia" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsLogical,		"Logico" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsMath,			"Matematico" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsStructType,	"Tipo strutturato" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsSummary,		"Riepilogo" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsText,			"Testo" },

				{ SQLAssistStringsJ2.ExprBuilderConstantsDatabase,		"Database" },
				{ SQLAssistStringsJ2.ExprBuilderConstantsWarehouse,		"Deposito" },
				{ SQLAssistStringsJ2.ExprBuilderCalculatedColumn,		"Colonne calcolate" },

				
				////////////////////////////////////////////////
				// Functions Specification dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.FunctionsDialogTitle,			"Parametri funzione - {0}" },
				{ SQLAssistStringsJ2.FunctionsDialogInstructions,		 "Selezionare un formato di parametri funzione ed immettere i parametri." },
			
				{ SQLAssistStringsJ2.FunctionsFormat,					"Formato" },
				{ SQLAssistStringsJ2.FunctionsArgumentN,				"Parametro {0} ({1}):" },


				////////////////////////////////////////////////
				// Date Format Characters and Definitions
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.FormatDateCharEra,					 "E" },
				{ SQLAssistStringsJ2.FormatDateCharYear,				 "S" },
				{ SQLAssistStringsJ2.FormatDateCharMonth,				 "m" },
				{ SQLAssistStringsJ2.FormatDateCharDay,					 "L" },
				{ SQLAssistStringsJ2.FormatDateCharDayOfWeek,			 "g" },
				{ SQLAssistStringsJ2.FormatDateCharHour1to24,			 "K" },
				{ SQLAssistStringsJ2.FormatDateCharHour0to23,			 "G" },
				{ SQLAssistStringsJ2.FormatDateCharMinute,				 "m" },
				{ SQLAssistStringsJ2.FormatDateCharSecond,				 "s" },
				{ SQLAssistStringsJ2.FormatDateCharMillisecond,			 "T" },
				{ SQLAssistStringsJ2.FormatDateCharDayInYear,			 "N" },
				{ SQLAssistStringsJ2.FormatDateCharDayOfWeekInMonth,	 "T" },
				{ SQLAssistStringsJ2.FormatDateCharWeekInYear,			 "H" },
				{ SQLAssistStringsJ2.FormatDateCharWeekInMonth,			 "w" },
				{ SQLAssistStringsJ2.FormatDateCharAM_PM,				 "a" },
				{ SQLAssistStringsJ2.FormatDateCharHourInAM,			 "h" },
				{ SQLAssistStringsJ2.FormatDateCharHourInPM,			 "k" },
				{ SQLAssistStringsJ2.FormatDateCharTimeZone,			 "z" },

				{ SQLAssistStringsJ2.FormatDateDateExample_25,			"Sett 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateDateExample_26,			"Settembre 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateDateExample_27,			"Mar, Sett 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateDateExample_28,			"Marted\u00EC, Settembre 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateDateExample_29,			"Marted\u00EC, Settembre 1, 1998 AD" },
				{ SQLAssistStringsJ2.FormatDateDateExample_30,			"Marted\u00EC, Settembre 1, 1998 PST" },
				{ SQLAssistStringsJ2.FormatDateDateExample_31,			"Marted\u00EC, Settembre 1, 1998 ora solare Pacifico" },
				{ SQLAssistStringsJ2.FormatDateDateFormat_32,			"AAAA'anno'M'mese'D'giorno'" },
				{ SQLAssistStringsJ2.FormatDateDateExample_32,			"1998anno9mese1giorno" },
				{ SQLAssistStringsJ2.FormatDateDateFormat_33,			"xxx" },
				{ SQLAssistStringsJ2.FormatDateDateExample_33,			"xxx" },

				{ SQLAssistStringsJ2.FormatDateTimeFormat_11,			"H'ora'M'minuti'S'secondi'" },
				{ SQLAssistStringsJ2.FormatDateTimeExample_11,			"3ora59minuti59secondi" },
				{ SQLAssistStringsJ2.FormatDateTimeFormat_12,			"xxx" },
				{ SQLAssistStringsJ2.FormatDateTimeExample_12,			"xxx" },

				{ SQLAssistStringsJ2.FormatDateTimestampFormat_3,		"AAAA'anno'M'mese'D'giorno'H'ora'M'minuti'S'secondi'" },
				{ SQLAssistStringsJ2.FormatDateTimestampExample_3,		"1998anno9mese1giorno3ora59minuti59secondi" },
				{ SQLAssistStringsJ2.FormatDateTimestampFormat_4,		"xxx" },
				{ SQLAssistStringsJ2.FormatDateTimestampExample_4,		"xxx" },

				{ SQLAssistStringsJ2.FormatDateDateFormatOrder,			"1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 " +
					                                                 "17 18 19 20 21 22 23 24 25 26 27 28 29 30 31" },
				{ SQLAssistStringsJ2.FormatDateTimeFormatOrder,			"1 2 3 4 5 6 7 8 9 10" },
				{ SQLAssistStringsJ2.FormatDateTimestampFormatOrder,	"1 2" },

				////////////////////////////////////////////////
				// Specify Date Format for Columns dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.FormatDateDialogTitle,				"Funzione formattazione data" },
				{ SQLAssistStringsJ2.FormatDateDialogInstructios,		 "Selezionare una colonna di input, un formato di input ed un " +
					                                                 "formato di output." },

				{ SQLAssistStringsJ2.FormatDateAvailableColumns,		"Colonne disponibili" },
				{ SQLAssistStringsJ2.FormatDateInputColumn,				"Colonna di input" },

				{ SQLAssistStringsJ2.FormatDateInputFormatArea,			"Formato di input" },
				{ SQLAssistStringsJ2.FormatDateInputCategory,			"Categoria" },
				{ SQLAssistStringsJ2.FormatDateInputFormat,				"Formato" },
				{ SQLAssistStringsJ2.FormatDateInputExample,			"Esempio" },
				{ SQLAssistStringsJ2.FormatDateInputFormatString,		"Stringa formato" },

				{ SQLAssistStringsJ2.FormatDateOutputFormatArea,		"Formato di output" },
				{ SQLAssistStringsJ2.FormatDateOutputCategory,			"Categoria" },
				{ SQLAssistStringsJ2.FormatDateOutputFormat,			"Formato" },
				{ SQLAssistStringsJ2.FormatDateOutputExample,			"Esempio" },
				{ SQLAssistStringsJ2.FormatDateOutputFormatString,		"Stringa formato" },

				{ SQLAssistStringsJ2.FormatDateCategoryDate,			"Data" },
				{ SQLAssistStringsJ2.FormatDateCategoryTime,			"Ora" },
				{ SQLAssistStringsJ2.FormatDateCategoryDateTime,		"Data/Ora" },

				{ SQLAssistStringsJ2.FormatDateExample1,				"Sett 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateExample2,				"Settembre 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateExample3,				"Mar, Sett 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateExample4,				"Marted\u00EC, Settembre 1, 1998 AD" },
				{ SQLAssistStringsJ2.FormatDateExample5,				"Marted\u00EC, Settembre 1, 1998 PST" },
				{ SQLAssistStringsJ2.FormatDateExample6,				"Marted\u00EC, Settembre 1, 1998 ora solare Pacifico" },
				{ SQLAssistStringsJ2.FormatDateExample7,				"Marted\u00EC, Settembre 1, 1998" },


				////////////////////////////////////////////////
				// Add Join dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.JoinsAddDialogTitle,				"Aggiungi unione" },
				{ SQLAssistStringsJ2.JoinsAddDialogTitle2,				"Tipo di unione" },
				{ SQLAssistStringsJ2.JoinsAddDialogInstructions,		 "Selezionare le colonne ed il tipo di unione per l'unione." },
				{ SQLAssistStringsJ2.JoinsAddDialogInstructions2,		 "Selezionare il tipo di unione e l'operatore di unione tra {0} e {1}." },
				{ SQLAssistStringsJ2.JoinsAddDialogJoinOperator,		"Operatore di unione" },


				////////////////////////////////////////////////
				// Find dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.FindDialogTitle,					"Trova" },
				{ SQLAssistStringsJ2.FindDialogInstructions,			 "Selezionare i valori che si desidera utilizzare nella condizione. "+
					                                                 "Per visualizzare una serie secondaria di valori, specificare una stringa di ricerca e fare clic su Cerca." },
				{ SQLAssistStringsJ2.FindDialogInstructions1,			"Selezionare i valori che si desidera utilizzare nella condizione." },
				{ SQLAssistStringsJ2.FindDialogInstructions2,			  "Per visualizzare una serie secondaria di valori, specificare una stringa di ricerca e fare clic su Cerca." },

				{ SQLAssistStringsJ2.FindUseValuesButton,				"Usa valori" },
				{ SQLAssistStringsJ2.FindSearchButton,					"Cerca" },
			
				{ SQLAssistStringsJ2.FindAll,							"Tutto" },
				{ SQLAssistStringsJ2.FindCaseSensitive,					"Sensibile al maiuscolo/minuscolo" },
				{ SQLAssistStringsJ2.FindSearchFor,						"Stringa di ricerca" },
				{ SQLAssistStringsJ2.FindSearchLimit,					"Limite ricerca" },

				{ SQLAssistStringsJ2.FindValuesAvailable,				"Valori disponibili" },
				{ SQLAssistStringsJ2.FindValuesAvailable2,				"Valori nella colonna {0}" },
				{ SQLAssistStringsJ2.FindClickSearchMessage,			"Fare clic su Cerca per iniziare." },
				{ SQLAssistStringsJ2.FindClickUseValuesMessage,			"Fare clic su Usa valori per inserire i valori selezionati nella condizione." },
				{ SQLAssistStringsJ2.FindClickOKMessage,				"Fare clic su OK per inserire i valori selezionati nella condizione." },
				{ SQLAssistStringsJ2.FindSearchForMessage,				"Cerca {1} in {0}." },
				{ SQLAssistStringsJ2.FindSearchingMessage,				"Ricerca in corso dei valori. Attendere..." },
				{ SQLAssistStringsJ2.FindNoValuesFoundMessage,			"Non \u00E8 stato trovato alcun valore che contenente la stringa di ricerca." },
				{ SQLAssistStringsJ2.FindLimitReachedMessage,			"E' stato raggiunto il limite di ricerca. Verranno visualizzati solo i primi {0} valori selezionati." },
				{ SQLAssistStringsJ2.FindSearchCompleteMessage,			"Ricerca completata. {0} valori trovati." },


				////////////////////////////////////////////////
				// Define new Variable or Parameter dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.VarDialogTitle,					"Aggiungi {0}" },
				{ SQLAssistStringsJ2.VarDialogTitle2,					"Crea {0}" },
				{ SQLAssistStringsJ2.VarDialogTitle3,					"Modifica {0}" },
				{ SQLAssistStringsJ2.VarDialogInstructions,				"Immetti il nome {0}" },
				{ SQLAssistStringsJ2.VarVariable,						"variabile" },
				{ SQLAssistStringsJ2.VarVariableInitialCap,				"Variabile" },
				{ SQLAssistStringsJ2.VarParameter,						"parametro" },
				{ SQLAssistStringsJ2.VarParameterInitialCap,			"Parametro" },
			
				////////////////////////////////////////////////
				// Define the specification values for a Variable or Parameter dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.VarValuesDialogTitle,				"Valori {0}" },
				{ SQLAssistStringsJ2.VarValuesDialogInstructions,		"Specificare i valori {0} da utilizzare" },
			
				{ SQLAssistStringsJ2.VarValuesName,						"Nome" },
				{ SQLAssistStringsJ2.VarValuesType,						"Tipo" },
				{ SQLAssistStringsJ2.VarValuesValue,					"Valore" },


				////////////////////////////////////////////////
				// Result strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.ResultsDialogTitle,				"Risultati" },

				{ SQLAssistStringsJ2.ResultsNRowsUpdatedMessage,		"{0} righe sono state aggiornate." },
				{ SQLAssistStringsJ2.ResultsNRowsInsertedMessage,		"{0} sono state inserite." },
				{ SQLAssistStringsJ2.ResultsNRowsDeletedMessage,		"{0} sono state eliminate." },

				{ SQLAssistStringsJ2.ResultsRowInsertedMessage,			"La riga \u00E8 stata inserita." },
				{ SQLAssistStringsJ2.ResultsRowNotInsertedMessage,		"La riga non \u00E8 stata inserita." },

				{ SQLAssistStringsJ2.ResultsCopyToClipboardButton,		"Copia in Appunti" },
				{ SQLAssistStringsJ2.ResultsSaveButton,					"Salva..." },


				////////////////////////////////////////////////
				// Save and Save As dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.SaveSQLStatementTitle,				"Salva l'istruzione SQL" },
				{ SQLAssistStringsJ2.SaveSQLResultsTitle,				"Salva risultati SQL:" },


				////////////////////////////////////////////////
				// Modify SQL dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.StartSQLEditDialogTitle,			"Modifica istruzione" },
				{ SQLAssistStringsJ2.StartSQLEditMessage,				"Se si modifica l'istruzione SQL, non sar\u00E0 " +
					                                                 "possibile modificarla utilizzando gli altri separatori " +
					                                                 "del notebook a meno che non si faccia clic su " +
					                                                 "Annulla operazione." },
				{ SQLAssistStringsJ2.StartSQLEditMessage2,				"Se si modifica l'istruzione SQL, le modifiche " +
					                                                 "apportate utilizzando gli altri separatori del notebook " +
					                                                 "sovrascriveranno le modifiche dell'utente." },
				{ SQLAssistStringsJ2.StartSQLEditMessage3,				"L'istruzione SQL \u00E8 stata modificata. " +
					                                                 "Per apportare modifiche utilizzando gli altri separatori " +
					                                                 "del notebook, fare clic su Annulla operazione." },



				////////////////////////////////////////////////
				// Undo Hand Edits for SQL dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.UndoSQLEditsDialogTitle,			"Annulla modifiche" },
				{ SQLAssistStringsJ2.UndoSQLEditsMessage,				"Tutte le modifiche andranno perdute. " +
					                                                 "Si \u00E8 certi di volere eseguire questa operazione?" },


				////////////////////////////////////////////////
				// Exit/Cancel/Reset SQL Assist dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.ExitSQLAssistDialogTitle,			"Chiudi {0}" },
				{ SQLAssistStringsJ2.ExitSQLAssistMessage,				"Se si modifica l'istruzione SQL dopo avere chiuso " +
					                                                 "{0}, non sar\u00E0 possibile utilizzare {0} per " +
					                                                 "visualizzare, modificare o eseguire l'istruzione successivamente." },
				{ SQLAssistStringsJ2.ExitSQLAssistMessage2,				"Si \u00E8 modificata l'istruzione SQL. Dopo la chiusura " +
					                                                 "di {0}, non sar\u00E0 possibile utilizzare {0} " +
					                                                 "per visualizzare, modificare o eseguire l'istruzione successivamente."},
			
				{ SQLAssistStringsJ2.CancelSQLAssistDialogTitle,		"Annulla {0}" },
				{ SQLAssistStringsJ2.CancelSQLAssistMessage,			"Si desidera salvare le modifiche pi\u00F9 recenti?" },
			
				{ SQLAssistStringsJ2.ResetSQLAssistDialogTitle,			"Reimposta {0}" },
				{ SQLAssistStringsJ2.ResetSQLAssistMessage,				  "Le modifiche pi\u00F9 recenti andranno perdute. Si \u00E8 certi " +
					                                                 "di volere reimpostare?" },


				////////////////////////////////////////////////
				// Add Condition dialog strings
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.AddConditionDialogTitle,			"Aggiungi condizione" },
				{ SQLAssistStringsJ2.AddConditionMessage,				  "Si \u00E8 specificata una condizione nel separatore Condizioni ma non " +
					                                                 "la si \u00E8 aggiunta all'istruzione SQL. Fare clic sul pulsante Aggiungi " +
					                                                 "nel separatore Condizioni per aggiungerla." },



				////////////////////////////////////////////////
				// Exception errors
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.ExceptionDialogTitle,				  "{0} Errore" },
				{ SQLAssistStringsJ2.ExceptionOccurred,					"Si \u00E8 verificata la seguente eccezione" },


				///////////////////
				// Operators
				///////////////////
				{ SQLAssistStringsJ2.OperatorAdd,						"Aggiungi" },
				{ SQLAssistStringsJ2.OperatorAddition,					"Addizione" },
				{ SQLAssistStringsJ2.OperatorSubtract,					"Sottrai" },
				{ SQLAssistStringsJ2.OperatorSubtraction,				"Sottrazione" },
				{ SQLAssistStringsJ2.OperatorMultiply,					"Moltiplica" },
				{ SQLAssistStringsJ2.OperatorMultiplication,			"Moltiplicazione" },
				{ SQLAssistStringsJ2.OperatorDivide,					"Dividi" },
				{ SQLAssistStringsJ2.OperatorDivision,					"Divisione" },
				{ SQLAssistStringsJ2.OperatorConcatenate,				"Concatena" },
				{ SQLAssistStringsJ2.OperatorConcatenation,				"Concatenazione" },

				{ SQLAssistStringsJ2.OperatorNotPreference,				"1" },
				{ SQLAssistStringsJ2.OperatorNot,						"Non" },

				{ SQLAssistStringsJ2.OperatorIs,						"E'" },
				{ SQLAssistStringsJ2.OperatorIsNot,						"Non \u00E8" },
				{ SQLAssistStringsJ2.OperatorEqual,						"Uguale a" },
				{ SQLAssistStringsJ2.OperatorLess,						"Minore di" },
				{ SQLAssistStringsJ2.OperatorLessOrEqual,				"Minore di o uguale a" },
				{ SQLAssistStringsJ2.OperatorGreater,					"Maggiore di" },
				{ SQLAssistStringsJ2.OperatorGreaterOrEqual,			"Maggiore di o uguale a" },
				{ SQLAssistStringsJ2.OperatorIsEqualTo,					"E' uguale a" },
				{ SQLAssistStringsJ2.OperatorIsNotEqualTo,				"Non \u00E8 uguale a" },
				{ SQLAssistStringsJ2.OperatorIsLess,					"E' minore di" },
				{ SQLAssistStringsJ2.OperatorIsNotLess,					"Non \u00E8 minore di" },
				{ SQLAssistStringsJ2.OperatorIsLessOrEqual,				"E' minore di o uguale a" },
				{ SQLAssistStringsJ2.OperatorIsNotLessOrEqual,			"Non \u00E8 minore di o uguale a" },
				{ SQLAssistStringsJ2.OperatorIsGreater,					"E' maggiore di" },
				{ SQLAssistStringsJ2.OperatorIsNotGreater,				"Non \u00E8 maggiore di" },
				{ SQLAssistStringsJ2.OperatorIsGreaterOrEqual,			"E' maggiore di o uguale a" },
				{ SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual,		"Non \u00E8 maggiore di o uguale a" },

				{ SQLAssistStringsJ2.OperatorBetween,					"Tra" },
				{ SQLAssistStringsJ2.OperatorIsBetween,					"E' tra" },
				{ SQLAssistStringsJ2.OperatorIsNotBetween,				"Non \u00E8 tra" },
				{ SQLAssistStringsJ2.OperatorIn,						"Uno di" },
				{ SQLAssistStringsJ2.OperatorIsIn,						"E' uno di" },
				{ SQLAssistStringsJ2.OperatorIsNotIn,					"Non \u00E8 uno di" },
				{ SQLAssistStringsJ2.OperatorStartsWith,				"Inizia con" },
				{ SQLAssistStringsJ2.OperatorNotStartWith,				"Non inizia con" },
				{ SQLAssistStringsJ2.OperatorContains,					"Contiene" },
				{ SQLAssistStringsJ2.OperatorNotContain,				"Non contiene" },
				{ SQLAssistStringsJ2.OperatorEndsWith,					"Finisce con" },
				{ SQLAssistStringsJ2.OperatorNotEndWith,				"Non finisce conx" },
				{ SQLAssistStringsJ2.OperatorBefore,					"Prima" },
				{ SQLAssistStringsJ2.OperatorOnOrBefore,				"Alle o prima di" },
				{ SQLAssistStringsJ2.OperatorAfter,						"Dopo" },
				{ SQLAssistStringsJ2.OperatorOnOrAfter,					"Alle o dopo di" },

				{ SQLAssistStringsJ2.OperatorIsBefore,					"E' prima" },
				{ SQLAssistStringsJ2.OperatorIsNotBefore,				"Non \u00E8 prima" },
				{ SQLAssistStringsJ2.OperatorIsOnOrBefore,				"E' alle o prima di" },
				{ SQLAssistStringsJ2.OperatorIsNotOnOrBefore,			"Non \u00E8 alle o prima di" },
				{ SQLAssistStringsJ2.OperatorIsAfter,					"E' dopo" },
				{ SQLAssistStringsJ2.OperatorIsNotAfter,				"Non \u00E8 dopo" },
				{ SQLAssistStringsJ2.OperatorIsOnOrAfter,				"E' alle o dopo di" },
				{ SQLAssistStringsJ2.OperatorIsNotOnOrAfter,			"Non \u00E8 alle o dopo di" },

				{ SQLAssistStringsJ2.OperatorNull,						"Nullo" },
				{ SQLAssistStringsJ2.OperatorIsNull,					"E' nullo" },
				{ SQLAssistStringsJ2.OperatorIsNotNull,					"Non \u00E8 nullo" },

				{ SQLAssistStringsJ2.OperatorAnd,						"E" },
				{ SQLAssistStringsJ2.OperatorOr,						"Oppure" },

				{ SQLAssistStringsJ2.OperatorOpenParen,					"(" },
				{ SQLAssistStringsJ2.OperatorCloseParen,				")" },
				
				{ SQLAssistStringsJ2.PrefDoNotShowDialogAgain,			"Non visualizzare nuovamente questa finestra di dialogo." },

				////////////////////////////////////////////////
				// General messages
				////////////////////////////////////////////////
				{ SQLAssistStringsJ2.LoadingHelpMessages,			"Caricamento in corso del file di guida {0}. Attendere..." },
				{ SQLAssistStringsJ2.ApplicationNoHelpMessage,		"{0} non pu\u00F2 visualizzare la guida quando \u00E8 in esecuzione " +
					                                                 "come un'applicazione. Consultare il file {0} per la guida." },

				{ SQLAssistStringsJ2.ClosingConnectionMessage,		"Chiusura in corso della connessione al server {0}.  Attendere..." },
				{ SQLAssistStringsJ2.SelectOneTableMessage,			"E' necessario selezionare almeno una tabella dal separatore " +
					                                                 "'Tabelle' prima di continuare." },
				{ SQLAssistStringsJ2.OneMomentPleaseMessage,		"Attendere..." },


				///////////////////
				// symbols
				//////////////////
				{ SQLAssistStringsJ2.AmpersandChar,					"&" },
				{ SQLAssistStringsJ2.RequiredChar,					"+" },
				{ SQLAssistStringsJ2.EqualsChar,					"=" },
				{ SQLAssistStringsJ2.PeriodsChar,					"..." },


				// Edit error messages
				{ SQLAssistStringsJ2.InvalidKeyInField_Msg,  "E' stato premuto un tasto non valido per il tipo di colonna {0}." },
				{ SQLAssistStringsJ2.InvalidLengthForField_Msg,  "La colonna {0} \u00E8 limitata a {1} caratteri." }			
												
				
			};
			
		}
		
		// Returns the cached array object itself rather than a copy. A caller that changes a row
		// changes what every instance and every later call sees. ListResourceBundle reads the
		// array once for each bundle instance when it builds its lookup map, so a change made
		// after that load only affects instances that load later.
		return contents;
	}
	
}
