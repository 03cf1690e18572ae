/*
 * Supplies the Italian text for the Database On-Demand and data-transfer user interface as a
 * java.util.ListResourceBundle. The strings cover labels, button and field descriptions, status
 * text and error messages. They are written as one flat array of alternating keys and values. A
 * static initializer regroups that array into the two-column key/value table that
 * ListResourceBundle expects, and getContents hands the table to the bundle machinery when a
 * lookup needs it. Under ResourceBundle's naming convention, the _it suffix of the class name is
 * what lets getBundle select this class for the Italian language. When a key is not found here,
 * ResourceBundle's normal parent-chain fallback applies.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does the lookup work: it asks getContents for the table and then answers
 * getString and getObject by key. A key found neither here nor in any parent bundle ends in a
 * MissingResourceException. Keys are matched exactly as written, including case and spelling. So
 * "Delete_Text" and "DELETE" are separate entries, and keys such as "SELCTED_COLUMNS" and
 * "KEY_COULUMNS_MISSING" must be requested with that exact spelling.
 */
public class dba_it extends ListResourceBundle
{
	static private final Object flatContents[] =
	{
	    "SAVE_PASSWORD",                     //key
	    "Salva password con istruzione",     //contents
	    "Update_Text_DESC",                  //key
	    "Consente all'utente di aggiornare i record della tabella database host utilizzando i valori dati.",    //contents
	    "SYNONYM",                           //key
	    "Sinonimo",                          //contents
	    "SQL_DELETE",                        //key
	    "Elimina",                           //contents
	    "JDBC_AS400",                        //key
	    "AS/400 Toolbox per Java",           //contents
	    "prevJoinButton_DESC",               //key
	    "Seleziona unione precedente tra gli elenchi",//contents
	    "PRINT_FILE",                        //key
	    "Stampa file",                       //contents
	    "LAM_ALEF_OFF",                      //key
	    "Disattiva",                         //contents
	    "ListSortOrder_DESC",                //key
		"Visualizza l'elenco di colonne su cui è possibile eseguire operazioni di ordinamento",//contents
	    "TEMPLATE_TAG_DESC",                 //key
		"Specificare l'ubicazione del file di maschera in cui verr\u00e0 inserita la tabella.",//contents
	    "FONT_SIZE",                         //key
	    "Dimensione carattere",              //contents
	    "LOGIN",                             //key
	    "Collegamento",                      //contents
	    "RunSQL_Button_DESC",                //key
	    "Esegue l'istruzione SQL.",          //contents
	    "FIELDDESCTABLE_MISSING",            //key
		"All'azione di caricamento file manca un nome di tabella di descrizioni campo.",//contents
	    "GROUPS_AND_USERS",                  //key
	    "Gruppi ed utenti",                  //contents
	    "NUMERALS_SHAPE",                    //key
	    "Forma valori numerici",             //contents
	    "APPLY",                             //key
	    "Applica",                           //contents
	    "KEY_COLUMNS",                       //key
	    "Colonne chiave",                    //contents
	    "DATABASE_NAME",                     //key
	    "Nome database:",                    //contents
	    "RUN_STATEMENT",                     //key
	    "Esegui istruzione",                 //contents
	    "INCLUDE_HEADING_DESC",              //key
	    "Posiziona le intestazioni della colonna nella prima riga della tabella.",//contents
	    "SearchFor_DESC",                    //key
		"Immettere una stringa di caratteri nel campo Cerca.",     //contents
	    "ExprBuilderCheckButton_DESC",       //key
		"Aggiungi il valore all'espressione",//contents
	    "DATA_XFER_NAME",                    //key
	    "Trasferimento dati",                //contents
	    "RESET",                             //key
	    "Reimposta",                         //contents
	    "CELL_SPACING",                      //key
	    "Spaziatura cella",                  //contents
	    "USE_TEMPLATE_DESC",                 //key
		"Specificare il file HTML utilizzato come file di maschera",//contents
	    "STATEMENT_ACTIVE",                  //key
	    "Sono attive una o pi\u00f9 finestre di istruzioni",//contents
	    "SETTINGS",                          //key
	    "Impostazioni...",                   //contents
	    "ExprBuilderCheckButton_NAME",       //key
		"Aggiungi valore",//contents
	    "SQL_WIZARD",                        //key
	    "Procedura guidata SQL",             //contents
	    "STATEMENT",                         //key
	    "Istruzione",                        //contents
	    "USER_ID",                           //key
	    "ID utente:",                        //contents
	    "REGISTERED_DRIVERS",                //key
	    "Driver registrati",                 //contents
	    "DRIVERS",                           //key
	    "Driver",                            //contents
	    "UPLOAD_SELECT_TEXT",                //key
		"Seleziona un tipo e una tabella di caricamento file (File Upload).",  //contents
	    "SYMM_SWAP",                         //key
	    "Swapping simmetrico",               //contents
	    "SchemasAvailable_DESC",             //key
		"Visualizza l'elenco degli schemi disponibili",//contents
	    "STATEMENT_NAME",                    //key
	    "Nome istruzione:",                  //contents
	    "PREVIOUS",                          //key
	    "Indietro",                          //contents
	    "PC_LOGICAL_DESC",                   //key
	    "Selezionare questa opzione per impostare il tipo di file PC su Logico",   //contents
	    "PASSWORD_PROMPT",                   //key
	    "Password:",                         //contents
	    "OUTPUT_TARGET",                     //key
	    "Risultati della query:",            //contents
	    "CLASS_NAME_NOCOLON",                //key
	    "Nome della classe",                 //contents
	    "FIXED",                             //key
	    "Fisso",                             //contents
	    "STATEMENTS",                        //key
	    "Istruzioni",                        //contents
	    "MAXIMUM_ROW_LIMIT",                 //key
		"E' stato raggiunto il numero massimo di righe di 16384. Il file \u00e8 stato troncato a 16384.", //contents
	    "Admin_Server_DESC",                 //key
		"Immettere il nome del server di gestione.",     //contents
	    "EDIT_STATEMENTS",                   //key
	    "Modifica istruzioni",               //contents
	    "ROUND_TRIP_ON",                     //key
	    "Attivata",                          //contents
	    "LOCAL_TEMPORARY",                   //key
	    "Temporanea locale",                 //contents
	    "LAM_ALEF_ON",                       //key
	    "Attivata",                          //contents
	    "SQLFILENAME",                       //key
	    "Nome file",                         //contents
	    "ITALIC",                            //key
	    "Corsivo",                           //contents
	    "KEY_DATA_XFER_EXCEPTION_TITLE",     //key
	    "Eccezione di trasferimento dati",   //contents
	    "SQL_WIZARD_DOTS",                   //key
	    "Procedura guidata SQL...",          //contents
	    "NO_MAX",                            //key
	    "N. massimo",                        //contents
	    "UPLOAD_STATEMENT_SUCCESSFUL",       //key
	    "Istruzione upload eseguita in modo corretto",   //contents
	    "SAVE_RESULTS_TITLE",                //key
	    "Salva risultati query",             //contents
	    "ENCODING_LABEL",                    //key
	    "Codifica:",                         //contents
	    "JDBC_OTHER",                        //key
	    "Altro",                             //contents
	    "SQLUSERID",                         //key
	    "ID utente",                         //contents
	    "VISUAL",                            //key
	    "Visivo",                            //contents
	    "Add_Button_DESC",                   //key
		"Aggiungi disponibile",//contents
	    "USERS",                             //key
	    "Utenti",                            //contents
	    "SELECT_REFERENCE_TABLE",            //key
	    "Seleziona una tabella di riferimento",   //contents
	    "RECORDS_PROCESSED",                 //key
	    "record elaborati %1",               //contents
	    "STATEMENT_EXISTS",                  //key
	    "Sul sistema \u00e8 gi\u00e0 presente un'istruzione con il nome specificato.", //contents
	    "UPLOAD_TYPE",                       //key
	    "Tipo caricamento:",                 //contents
	    "TEXT_STYLE",                        //key
	    "Stile del testo:",                  //contents
	    "MSG_ACTION_OK",                     //key
	    "L'azione \u00e8 stata completata in modo corretto.",   //contents
	    "OVERWRITE_FILE_DESC",               //key
	    "Sovrascrive il file se esiste gi\u00e0. Se non esiste viene creato un nuovo file.",//contents
	    "IMPSTMT_FILE_ERROR",                //key
		"Il file %1 non esiste oppure non \u00e8 un file di istruzioni valido. Ritentare.",//contents
	    "GroupsIncludeCheckbox_DESC",        //key
		"Selezionare se si desidera includere le colonne di raggruppamento.",     //contents
	    "DRIVER_DESCRIPTION",                //key
	    "Descrizione del driver:",           //contents
	    "FILE_NAME_DESC",                    //key
	    "Il nome del file di output.",       //contents
	    "LAM_ALEF_EXPAND",                   //key
	    "Espansione Lam-Alef",               //contents
	    "COLUMN_NUMBER_MISMATCH",            //key
		"Il numero di colonne specificato nel file non corrisponde alla tabella del database.",    //contents
	    "SAVE_RESULT_BUTTON_DESC",           //key
		"Salvare i risultati SQL visualizzati in un file.",     //contents
	    "CAPTION_SETTING",                   //key
	    "Impostazioni titolo",               //contents
	    "openParenButton_DESC",              //key
	    "Pulsante operatore apri parentesi", //contents
	    "REMOVE_DESC",                       //key
		"Rimuovi il driver JDBC registrato",  //contents
	    "VIEW",                              //key
	    "Visualizzazione",                   //contents
	    "CANCEL",                            //key
	    "Annullo",                           //contents
	    "AdvancedExpression_DESC",           //key
	    "Apre il pannello Expression Builder avanzata", //contents
	    "PROFILE_USER_NOT_FOUND",            //key
	    "L'ID utente non \u00e8 corretto.",  //contents
	    "COLUMN_TEXT_SIZE",                  //key
	    "Selezionare la dimensione del testo dell'intestazione di colonna",   //contents
	    "INCLUDE_CAPTION",                   //key
	    "Comprendi titolo",                  //contents
	    "CELL_SPACING_DESC",                 //key
		"Specificare la spaziatura cella per la tabella HTML. La spaziatura celle \u00e8 lo spessore, in pixel.",    //contents
	    "NUMERALS_SHAPE_VALUE_DESC",         //key
		"Selezionare questa opzione per impostare il formato numerico in nominale, nazionale o contestuale",  //contents
	    "ALIGN_TEXT_DATA",                   //key
	    "Allineamento dati del testo:",      //contents
	    "INCLUDE_HEADING_SETTINGS",          //key
		"Il pulsante impostazioni consente la configurazione del testo dell'intestazione della colonna.", //contents
	    "ALLOW_CREATE_STATEMENT",            //key
	    "Abilita la creazione di istruzioni SQL/File Upload",  //contents
	    "KEY_FILE_UPLOAD_WIZARD",            //key
	    "Procedura guidata caricamento file",//contents
	    "PC_FILE_TYPE_DESC",                 //key
	    "Il file PC trasferito pu\u00f2 essere salvato in formato Logico o Visuale",//contents
	    "OUTPUT_RESULT_TO_0",                //key
	    "Variabile $HMLSQLUtil$",            //contents
	    "ColumnsDisplay_DESC",               //key
		"Visualizza l'elenco di colonne che si desidera includere nei risultati dell'interrogazione",  //contents
	    "Add_Schema_Button_DESC",            //key
	    "Aggiungi schema",                   //contents
	    "IMPORT_STATEMENT",                  //key
	    "Importa istruzione",                //contents
	    "JDBC_DB2UDB",                       //key
	    "IBM DB2 UDB locale",                //contents
	    "unjoinButton_DESC",                 //key
	    "Annulla l'unione delle righe selezionate nell'elenco",  //contents
	    "prevJoinButton_NAME",               //key
	    "Seleziona unione precedente",       //contents
	    "SQL_STATEMENTS_ELLIPSES",           //key
	    "Istruzioni SQL...",                    //contents
	    "PROCESSING_ROW",                    //key
	    "Elaborazione riga",                 //contents
	    "JoinPanelTableLabel_DESC",          //key
		"Visualizza le colonne nella specifica tabella di database.",   //contents
	    "USER_QUERIES",                      //key
	    "Interrogazioni utente",             //contents
	    "HOST_LOGICAL_DESC",                 //key
		"Selezionare questa opzione per impostare il tipo di file host su Logico",  //contents
	    "ALLOW_EDIT_SQL",                    //key
	    "Abilita l'editazione manuale di istruzioni SQL",     //contents
	    "joinOptionsButton_DESC",            //key
		"Apre il pannello Propriet\u00e0 unione.",    //contents
	    "TOP",                               //key
	    "Superiore",                         //contents
	    "PROFILE_IO_ERROR",                  //key
		"Errore nella configurazione del server, codice di ritorno = %1",  //contents
	    "NO_DESC",                           //key
	    "Annulla azione corrente",           //contents
	    "MSG_NO_STATEMENTS",                 //key
		"Non esistono istruzioni salvate per l'utente o il gruppo selezionato.",   //contents
	    "ENCODING_EUC-KR",                   //key
	    "EUC-KR (Corea)",                    //contents
	    "FIELD_DESC_TABLE",                  //key
	    "Tabella descrizione campo:",        //contents
	    "NEXT",                              //key
	    "Avanti",                            //contents
	    "ROW_ALIGNMENT",                     //key
	    "Allineamento riga:",                //contents
	    "statusbar_Name",                    //key
	    "Stato:",                            //contents
	    "LAM_ALEF_COMPRESS_DESC",            //key
		"Selezionare questa opzione per impostare la compressione Lam Alef come attiva o disattiva", //contents
	    "MSG_CONFIRM_DELETE",                //key
		"Si \u00e8 sicuri di voler cancellare l'istruzione selezionata?",     //contents
	    "QUERY_TIMEOUT",                     //key
	    "Timeout interrogazione SQL:",       //contents
	    "ALLOW_EDIT_TABLE_FILTER",           //key
	    "Consenti modifica del filtro tabella",      //contents
	    "ExprBuilderClearButton_DESC",       //key
	    "Deseleziona tutte le espressioni avanzate", //contents
	    "FILE_TYPE_CAP",                     //key
	    "Tipo file:",                        //contents
	    "CM_SLOSHBUCKET_MOVE_ALL_LEFT_NAME", //key
	    "Sposta tutto a sinistra",           //contents
	    "Remove_Button_DESC",                //key
	    "Rimuovi selezionato",               //contents
	    "INPUTSTREAM_NULL",                  //key
	    "Inputstream non esiste",            //contents
	    "MAX_TABLE_SIZE",                    //key
	    "Dimensioni massime della tabella:", //contents
	    "TRACE",                             //key
	    "Traccia",                           //contents
	    "joinButton_DESC",                   //key
	    "Unisce le righe selezionate nell'elenco",  //contents
	    "LOGICAL",                           //key
	    "Logico",                            //contents
	    "TOO_MANY_ROWS",                     //key
	    "Troppe righe nell'impostazione del risultato",//contents
	    "DISPLAY_OPTIONS",                   //key
	    "Opzioni di visualizzazione",//contents
	    "IGNORE",                            //key
	    "Ignora",                            //contents
	    "LAM_ALEF_COMPRESS",                 //key
	    "Compressione Lam-Alef",             //contents
	    "CENTER",                            //key
	    "Centro",                            //contents
	    "Operator_DESC",                     //key
	    "Selezionare un operatore dall'elenco Operatori",//contents
	    "MUST_ENTER_FILE_NAME",              //key
		"Immettere un nome file di destinazione",  //contents
	    "SaveStatement_Title",               //key
		"Salva l'istruzione SQL generata",      //contents
	    "SQL_STATEMENT_NAME",                //key
	    "Nome istruzione SQL",     //contents
	    "COLUMN_NAME_MISMATCH",              //key
		"Il(i) nome(i) colonna specificato(i) nel file non corrisponde(corrispondono) alla tabella del database.",   //contents
	    "OUTPUTSTREAM_NULL",                 //key
	    "Il valore del flusso di dati in uscita \u00e8 null",          //contents
	    "YES",                               //key
	    "Si",                                //contents
	    "WAIT",                              //key
		"Operazione in corso. Attendere...",             //contents
	    "Server_Port_DESC",                  //key
		"Selezionare il numero di porta server:",//contents
	    "DIALOG",                            //key
	    "Dialog",                            //contents
	    "AVAILABLE_COLUMNS",                 //key
	    "Colonna(e) disponibile(i):",        //contents
	    "PROCESSING_COMPLETED",              //key
	    "Elaborazione completata",           //contents
	    "FILE",                              //key
	    "File",                              //contents
	    "CopyToClipboard_Button_DESC",       //key
	    "Copia l'istruzione SQL negli Appunti.",   //contents
	    "FILE_NOT_FOUND",                    //key
	    "Il file selezionato non esiste",    //contents
	    "TABLE_CHECKBOX",                    //key
	    "Tabella",                           //contents
	    "ROUND_TRIP_OFF_DESC",               //key
	    "Opzione di ciclo completo disattiva",    //contents
	    "CONNECTION_ERROR",                  //key
	    "Impossibile collegarsi al database.",//contents
	    "SQL_STMT_TITLE",                    //key
	    "Configura istruzione SQL",          //contents
	    "PC_FILE_ORIENTATION",               //key
	    "Orientamento file locale",          //contents
	    "SAVE",                              //key
	    "Salva",                             //contents
	    "SELECT_TABLE",                      //key
	    "Seleziona una tabella",             //contents
	    "RUN",                               //key
	    "Esegui",                            //contents
	    "SAVED_SQL_STATEMENT",               //key
	    "Istruzione SQL salvata",            //contents
	    "SECONDS",                           //key
	    "secondi",                           //contents
	    "JDBC_DB2UDB_REMOTE",                //key
	    "IBM DB2 UDB remoto",                //contents
	    "SAVE_STATEMENT",                    //key
	    "Salva istruzione",                  //contents
	    "ALLOW_UPLOAD_STATEMENTS",           //key
		"Abilita le seguenti istruzioni File Upload",  //contents
	    "OK",                                //key
	    "OK",                                //contents
	    "TEXT",                              //key
	    "Testo ASCII (*.txt)",                   //contents
	    "Host_FILE_TYPE_DESC",               //key
	    "Il file host ricevuto pu\u00f2 essere salvato in formato Logico o Visuale",//contents
	    "KEY_DATA_XFER_MISSING_VALUE",       //key
	    "Valore richiesto (%1) non presente nell'istruzione.",           //contents
	    "CLOSE_DESC",                        //key
	    "Chiudi finestra",                   //contents
	    "FIELD_DEF_NOT_EXIST",               //key
		"Non esistono definizioni campo per l'istruzione SQL selezionata.",   //contents
	    "APPEND_FILE",                       //key
	    "Accoda al file se esiste",          //contents
	    "DBA_GROUP_STATEMENTS",              //key
	    "Istruzioni di gruppo di Database On-Demand",    //contents
	    "Delete_Text",                       //key
	    "Elimina",                           //contents
	    "FILE_NAME_MISSING",                 //key
		"Seleziona il nome del file da caricare.",   //contents
	    "RESULT_SET_NULL",                   //key
	    "Il valore dell'impostazione del risultato \u00e8 null",           //contents
	    "OPTIONS_DESC",                      //key
	    "Opzioni di visualizzazione",             //contents
	    "Admin_Server",                      //key
	    "Server di gestione:",                  //contents
	    "PROFILE_NOT_ADMIN",                 //key
	    "L'ID utente non \u00e8 un responsabile.",//contents
	    "HELP_SQLASSIST_DESC",               //key
	    "Richiamare la documentazione di guida di SQL Assist",//contents
	    "LEFT",                              //key
	    "Sinistra",                          //contents
	    "JDBC_IDENTIFIER",                   //key
	    "Identificativo driver:",            //contents
	    "orButton_DESC",                     //key
	    "Pulsante operatore Or",             //contents
	    "Server_Port",                       //key
	    "Porta server:",                     //contents
	    "CURRENT_SESSION",                   //key
	    "Sessione corrente",                 //contents
	    "EXIT",                              //key
	    "Esci",                              //contents
	    "FILEUPLOAD_TYPE_DISABLED",          //key
	    "Il tipo di caricamento file \"%1\" non \u00e8 abilitato.",  //contents
	    "notEqualsButton_DESC",              //key
	    "Pulsante operatore non uguale parola chiave",//contents
	    "ExprBuilderCase_DESC",              //key
	    "Visualizza l'elenco di maiuscole/minuscole", //contents
	    "ENCODING_UTF-8",                    //key
	    "Unicode UTF-8",                     //contents
	    "IGNORE_DESC",                       //key
	    "Ignora messaggio corrente",         //contents
	    "ORIENTATION_RTL",                   //key
	    "Da destra a sinistra",              //contents
	    "LOGOFF",                            //key
	    "Scollega",                          //contents
	    "OK_DESC",                           //key
	    "Esegue l'operazione richiesta",     //contents
	    "NO",                                //key
	    "No",                                //contents
	    "USE_TEMPLATE",                      //key
	    "Utilizza file HTML come modello",   //contents
	    "SELECT_ALL_BUTTON",                 //key
	    "Seleziona tutto",                   //contents
	    "GENERAL_OPTIONS",                   //key
	    "Opzioni generali",                  //contents
	    "GENERAL_SQL_ERROR",                 //key
	    "E' stato rilevato un errore SQL",   //contents
	    "SAVED_STATEMENTS_PROMPT_DESC",      //key
		"Elenco delle istruzioni salvate.",                   //contents
	    "PIXELS",                            //key
	    "pixel",                             //contents
	    "CAPTION_TEXT_STYLE",                //key
	    "Stile testo del titolo:",           //contents
	    "SAVED_STATEMENTS",                  //key
	    "Istruzioni SQL salvate",                   //contents
	    "MaximumHits_DESC",                  //key
	    "Selezionare un valore di numero massimo di accessi",//contents
	    "UPLOAD_REPLACE",                    //key
	    "Sostituisci",                       //contents
	    "DELETE_STATEMENT",                  //key
	    "Cancella istruzione",               //contents
	    "descriptionArea_Name",              //key
	    "Descrizione",                       //contents
	    "ALLOW_OPTIONS",                     //key
		"Abilita la configurazione delle opzioni di Database On-Demand",     //contents
	    "XML_TYPE_EXCEL",                    //key
	    "XML Excel",                         //contents
	    "DATABASE_NAME_DESC",                //key
	    "L'URL del database",      //contents
	    "NEW_FILE_UPLOAD_STATEMENT",         //key
	    "Nuova istruzione File Upload",                 //contents
	    "Delete_Text_DESC",                  //key
		"Consente all'utente di cancellare record dalla tabella database ed \u00e8 possibile specificare una condizione per la \t  cancellazione.",//contents
	    "REGISTER_DRIVER_BUTTON_DESC",       //key
	    "Registra il driver JDBC specificato",      //contents
	    "WK1",                               //key
	    "Lotus 1-2-3 (*.wk1)",               //contents
	    "MAX_ROW",                           //key
	    "Numero massimo di righe da visualizzare:", //contents
	    "JDBC_CLASS2",                       //key
	    "Classe driver",                     //contents
	    "HOST_FILE_ORIENTATION",             //key
	    "Orientamento file host",            //contents
	    "SQL_UPDATE",                        //key
	    "Aggiorna",                          //contents
	    "FILE_UPLOAD_TITLE",                 //key
	    "Configura caricamento file",        //contents
	    "ALLOW_GENERAL_OPTIONS",             //key
		"Abilita la configurazione delle opzioni generali",   //contents
	    "SELCTED_COLUMNS_DESC",              //key
	    "Visualizza l'elenco di colonne selezionate",       //contents
	    "LAM_ALEF_EXPAND_OFF_DESC",          //key
		"Selezionare questa opzione per impostare l'espansione Lam Alef come disattiva",    //contents
	    "LAM_ALEF_COMPRESS_OFF_DESC",        //key
		"Selezionare questa opzione per impostare la compressione Lam Alef come disattiva", //contents
	    "ExprBuilderUndoButton_DESC",        //key
	    "Annulla l'ultima condizione",       //contents
	    "RENAME_SUCCESSFUL",                 //key
	    "L'istruzione \u00e8 stata ridenominata in modo corretto",   //contents
	    "UPLOAD_CREATE",                     //key
	    "Crea",                              //contents
	    "ALLOW_SQL_STATEMENTS",              //key
	    "Abilita le seguenti istruzioni SQL",//contents
	    "JDBC_CLASS",                        //key
	    "Classe driver:",                    //contents
	    "ORIENTATION_LTR",                   //key
	    "Da sinistra a destra",              //contents
	    "EXPSTMT_ERROR",                     //key
		"Si \u00e8 verificato un errore durante l'esportazione dell'istruzione. Il file di istruzioni non \u00e8 stato creato.",    //contents
	    "SQL_SELECT_UNIQUE",                 //key
	    "Seleziona univoco",                 //contents
	    "DESCRIPTION",                       //key
	    "Descrizione",                       //contents
	    "EXPORT_STATEMENT",                  //key
	    "Esporta istruzione",                //contents
	    "FILE_OPTIONS",                      //key
	    "Opzioni file",                      //contents
	    "STATEMENT_SUCCESSFUL",              //key
	    "Istruzione eseguita in modo corretto",           //contents
	    "FILE_TYPE",                         //key
	    "Tipo file:",                        //contents
	    "FILE_UPLOAD_TYPE",                  //key
	    "Tipo di caricamento file:",         //contents
	    "HOST_FILE_TYPE",                    //key
	    "Tipo file host",                    //contents
	    "QUERY_RESULTS",                     //key
	    "Risultati interrogazione",                   //contents
	    "TABLE_NAME",                        //key
	    "Nome tabella:",                     //contents
	    "HTML",                              //key
	    "HTML (*.html)",                         //contents
	    "DB_STATEMENT",                      //key
	    "Istruzione:",                       //contents
	    "LAM_ALEF_EXPAND_DESC",              //key
		"Selezionare questa opzione per impostare l'espansione Lam Alef come attiva o disattiva",    //contents
	    "SelectAll_Button",                  //key
	    "Aggiungi tutto",                    //contents
	    "REFERENCE_TABLE",                   //key
	    "Tabella di riferimento",            //contents
	    "SelectUnique_Text_DESC",            //key
		"Consente di selezionare dei record distinti dalle tabelle di database host.",//contents
	    "EQUAL_COLUMN_WIDTH",                //key
	    "Imposta stessa ampiezza per le colonne:",          //contents
	    "SELECT_SAVED_SQL_STATEMENT",        //key
	    "Seleziona un'istruzione SQL salvata",   //contents
	    "UnselectAll_Button_DESC",           //key
	    "Rimuovi tutto il selezionato",      //contents
	    "RIGHT",                             //key
	    "Destra",                            //contents
	    "descriptionAreaCond_DESC",          //key
	    "Visualizza tutte le condizioni aggiunte", //contents
	    "DBA_STATEMENTS",                    //key
	    "Istruzioni utente di Database On-Demand",         //contents
	    "NAME",                              //key
	    "Database On-Demand",                               //contents
	    "TABLE_FILTER_NOCOLON",              //key
	    "Filtro tabella",                    //contents
	    "BROWSE",                            //key
	    "Sfoglia...",                        //contents
	    "NEW_TABLE_NAME_DESC",               //key
	    "Immettere il nuovo nome di tabella",      //contents
	    "OPEN",                              //key
	    "Apri...",                           //contents
	    "PC_ORIENTATION_RTL_DESC",           //key
	    "Selezionare questa opzione per impostare l'orientamento di file PC su Da destra a sinistra",  //contents
	    "PC_ORIENTATION_LTR_DESC",           //key
	    "Selezionare questa opzione per impostare l'orientamento di file PC su Da sinistra a destra",   //contents
	    "ALLOW_LOGIN_OPTIONS",               //key
		"Abilita la configurazione delle propriet\u00e0 di collegamento predefinite",       //contents
	    "NUMERALS_NATIONAL",                 //key
	    "NAZIONALE",                            //contents
	    "OtherDriver_Label_DESC",            //key
		"Visualizza il nome classe del driver.",      //contents
	    "TABLES",                            //key
	    "Tabelle",                           //contents
	    "CANCEL_DESC",                       //key
	    "Annulla l'operazione richiesta",    //contents
	    "FILE_MISSING",                      //key
		"All'azione di caricamento file manca un nome file.",     //contents
	    "EXIT_DESC",                         //key
	    "Esci da Database On-Demand",              //contents
	    "DELETE",                            //key
	    "Delete",                            //contents
	    "GROUP_QUERIES",                     //key
	    "Interrogazioni gruppo",             //contents
	    "DELETING_RECORDS",                  //key
		"Cancellazione di tutte le record esistenti in corso...",   //contents
	    "Insert_Text_DESC",                  //key
		"Consente all'utente di inserire un record in una tabella database host.",//contents
	    "INCLUDE_CAPTION_SETTINGS",          //key
		"La finestra delle impostazioni consente la configurazione del testo del titolo.",   //contents
	    "CLASS_NAME",                        //key
	    "Nome della classe:",                   //contents
	    "USER_ID_DESC",                      //key
	    "L'ID utente utilizzato per accedere al database",//contents
	    "PASSWORD_PROMPT_DESC",              //key
	    "La password per l'ID utente",       //contents
	    "FILE_UPLOAD_WIZARD",                //key
	    "Procedura guidata caricamento file",//contents
	    "FILE_TYPE_DESC",                    //key
	    "Specifica come viene scritto il file. Selezionare uno dei tipi di file dall'elenco.",//contents
	    "ConditionsAddButton_DESC",          //key
	    "Consente di aggiungere la condizione.",     //contents
	    "ALLOW_REGISTER_DRIVER",             //key
	    "Abilita la registrazione dei driver JDBC", //contents
	    "Select_Text",                       //key
	    "Seleziona",                         //contents
	    "andButton_DESC",                    //key
	    "Pulsante operatore And",            //contents
	    "REGISTER_DRIVER",                   //key
	    "Registrazione driver",              //contents
	    "COLUMN_HEADING_SETTING",            //key
	    "Impostazioni intestazione colonna", //contents
	    "Fields_DESC",                       //key
	    "Selezionare la colonna dall'elenco Colonne.", //contents
	    "AvailableValues_DESC",              //key
	    "Selezionare un valore o dei valori dall'elenco",//contents
	    "XML_PARSE_ERROR",                   //key
	    "Contenuto XML o codifica file non corretti.",  //contents
	    "SQLSTATEMENT_TYPE_DISABLED",        //key
	    "Il tipo di istruzione SQL \"%1\" non \u00e8 abilitato.",//contents
	    "nextJoinButton_DESC",               //key
	    "Seleziona unione successiva tra gli elenchi",//contents
	    "SchemasPanel_Title",                //key
		"Selezionare gli schemi che si desidera visualizzare. Immettere qui di seguito il nome o i nomi degli schemi da visualizzare.",  //contents
	    "CAPTION_ALIGNMENT",                 //key
	    "Allineamento titolo:",              //contents
	    "TABLE_MISSING",                     //key
		"All'azione di caricamento file manca un nome tabella.",     //contents
	    "DEFAULT_LOGIN",                     //key
	    "Collegamento predefinito",          //contents
	    "ABORT",                             //key
	    "Interrompi",                        //contents
	    "SAVED_STATEMENTS_PROMPT",           //key
	    "Istruzioni salvate:",                  //contents
	    "EXECUTING_STATEMENT",               //key
	    "Esecuzione istruzione in corso",    //contents
	    "ENCODING_Shift_JIS",                //key
	    "Shift-JIS (Giappone)",              //contents
	    "FIELD_DESC_TABLE_NOC",              //key
	    "Tabella descrizione campo",         //contents
	    "HOST_ORIENTATION_RTL_DESC",         //key
	    "Selezionare questa opzione per impostare l'orientamento di file host su Da destra a sinistra",  //contents
	    "HOST_ORIENTATION_LTR_DESC",         //key
	    "Selezionare questa opzione per impostare l'orientamento di file host su Da sinistra a destra",  //contents
	    "DRIVER_DESCRIPTION_DESC",           //key
	    "La descrizione del driver JDBC",    //contents
	    "SELECT_KEY_COLUMNS",                //key
	    "Seleziona colonna(e) chiave per aggiornamento.",  //contents
	    "CM_SLOSHBUCKET_MOVE_ALL_RIGHT_NAME",//key
	    "Sposta tutto a destra",             //contents
	    "SQLASSIST",                         //key
	    "Database On-Demand",                           //contents
	    "Add_Button",                        //key
	    "Aggiungi",                          //contents
	    "FILE_TYPE_NOT_SUPPORTED",           //key
	    "Il tipo file specificato nel file non \u00e8 supportato.",//contents
	    "PROPERTIES",                        //key
	    "Propriet\u00e0",                    //contents
	    "NEW_DESC",                          //key
	    "Crea una nuova istruzione SQL",           //contents
	    "CM_SLOSHBUCKET_MOVE_LEFT_NAME",     //key
	    "Sposta a sinistra",                 //contents
	    "XML_TYPE_DTD",                      //key
	    "XML DTD",                           //contents
	    "MSG_TITLE_DBA",                     //key
	    "Gestione Database On-Demand",             //contents
	    "ROUND_TRIP_OFF",                    //key
	    "Disattiva",                         //contents
	    "SQL_STATEMENT_SUCCESSFUL",          //key
	    "Istruzione SQL eseguita in modo corretto",     //contents
	    "PROFILE_INVALID_ID",                //key
	    "L'ID utente non \u00e8 valido.",    //contents
	    "DB_URL",                            //key
	    "URL del Database:",                 //contents
	    "SELCTED_COLUMNS",                   //key
	    "Colonna(e) selezionata(e):",        //contents
	    "HOST_VISUAL_DESC",                  //key
		"Selezionare questa opzione per impostare il tipo di file host su Visuale",  //contents
	    "PC_VISUAL_DESC",                    //key
	    "Selezionare questa opzione per impostare il tipo di file PC su Visuale",//contents
	    "DB_URL2",                           //key
	    "URL database",                      //contents
	    "CSV",                               //key
	    "Valori separati da virgole (*.csv)",                     //contents
	    "SelectUnique_Text",                 //key
	    "Seleziona univoco",                         //contents
	    "BROWSE_DESC",                       //key
	    "Visualizza la finestra di consultazione del file.", //contents
	    "SAVE_SQL_BUTTON",                   //key
	    "Salva SQL...",                          //contents
	    "XML",                               //key
	    "XML (*.xml)",                            //contents
	    "USER_GROUP_NAME",                   //key
	    "Nome Utente/Gruppo",                //contents
	    "Driver_Label_DESC",                 //key
	    "Scegliere la descrizione del driver.",        //contents
	    "SortOrder_DESC",                    //key
		"E' possibile scegliere crescente o decrescente per ciascuna delle righe nelle colonne da ordinare nell'elenco",    //contents
	    "LAM_ALEF_EXPAND_ON_DESC",           //key
		"Selezionare questa opzione per impostare l'espansione Lam Alef come attiva",//contents
	    "IMPORT_QUERY",                      //key
	    "Importa interrogazione...",               //contents
	    "PERCENT_WINDOW",                    //key
	    "% della finestra",                  //contents
	    "DISPLAY",                           //key
	    "Video",                             //contents
	    "SelectAll_Button_DESC",             //key
	    "Aggiungi tutto il disponibile",     //contents
	    "BIFF4",                             //key
	    "Microsoft Excel - BIFF4 (*.xls)",                  //contents
	    "ALLOW_DELETE",                      //key
	    "Abilita le istruzioni delete",      //contents
	    "BIFF3",                             //key
	    "Microsoft Excel - BIFF3 (*.xls)",                          //contents
	    "HOLD_OUT_DIALOG",                   //key
	    "Mantieni finestra di dialogo di output", //contents
	    "USER_NOT_AUTHORIZED",               //key
	    "L'utente non ha l'autorizzazione per eseguire l'istruzione selezionata.",//contents
	    "ADMIN_NAME",                        //key
	    "Database",                           //contents
	    "Select_Text_DESC",                  //key
		"Consente di selezionare dei record per le tabelle di database host",                                          //contents
	    "ExprBuilderRedoButton_DESC",   //key
	    "Esegue nuovamente l'ultima condizione",      //contents
	    "QUERY_TIMEOUT_DESC",           //key
	    "Numero di secondi di attesa prima del timeout dell'interrogazione SQL",//contents
	    "Update_Text",                       //key
	    "Aggiorna",                          //contents
	    "ExprBuilderColumns_DESC",           //key
	    "Visualizza l'elenco di colonne",             //contents
	    "ExprBuilderExpression",             //key
	    "Area di testo espressioni.",             //contents
	    "PRINT",                             //key
	    "Stampa",                            //contents
	    "CM_SLOSHBUCKET_MOVE_RIGHT_NAME",    //key
	    "Sposta a destra",                   //contents
	    "SELECTED_SQL_STATEMENT",            //key
	    "Istruzione SQL",                         //contents
	    "PERSONAL_LIBRARY",                  //key
	    "Libreria personale",                //contents
	    "DBA_OPTIONS",                       //key
	    "Opzioni utente di Database On-Demand",             //contents
	    "OPTIONS",                           //key
	    "Opzioni...",                        //contents
	    "SYMM_SWAP_OFF_DESC",                //key
		"Selezionare questa opzione per impostare lo swapping simmetrico come disattivo",   //contents
	    "DELETE_DESC",                       //key
	    "Elimina istruzione SQL salvata",          //contents
	    "SELECT_TABLE_OR_SAVED_STATEMENT",   //key
		"Si possono creare tabelle utilizzando descrizioni campo di una tabella di riferimento O un'istruzione SQL salvata.",//contents
	    "STATEMENT_NAME_DESC",               //key
	    "Visualizza il nome dell'istruzione.",//contents
	    "LOGOFF_DESC",                       //key
	    "Scollega Database On-Demand",             //contents
	    "PC_FILE_TYPE",                      //key
	    "Tipo file locale",                  //contents
	    "CLOSE_AND_EXIT",                    //key
	    "Chiudere tutte le finestre e uscire?", //contents
	    "PASSWORD",                          //key
	    "Password",                          //contents
	    "ExprBuilderValue_DESC",             //key
	    "Consente di immettere un valore",   //contents
	    "TEXT_SIZE",                         //key
	    "Dimensione testo:",                 //contents
	    "CLASS_NAME_DESC",                   //key
	    "Il nome di classe corretto del driver JDBC", //contents
	    "DOES_NOT_CONTAIN_CHARS",            //key
	    "non contiene i caratteri",             //contents
	    "SAVE_RESULT_BUTTON",                //key
	    "Salva Risultati...",                    //contents
	    "BOTTOM",                            //key
	    "Inferiore",                         //contents
	    "HOST_FILE_ORIENTATION_DESC",        //key
		"Il file host ricevuto pu\u00f2 essere salvato in formato da sinistra a destra o da destra a sinistra",//contents
	    "TABLE_START",                       //key
	    "E' stata inserita una tabella da un'interrogazione SQL",//contents
	    "CELL_PADDING_DESC",                 //key
		"Specificare il riempimento cella per la tabella HTML. Il riempimento cella \u00e8 la quantit\u00e0 di spazio, in pixel.", //contents
	    "ExprBuilderFunctions_DESC",         //key
	    "Visualizza l'elenco di funzioni",            //contents
	    "OVERWRITE",                         //key
	    "Si desidera ricoprire questa istruzione?", //contents
	    "HELP",                              //key
	    "?",                                 //contents
	    "OUTPUT",                            //key
	    "Emissione",                         //contents
	    "SchemasSelection_DESC",             //key
		"Visualizza l'elenco degli schemi selezionati",  //contents
	    "NUMERALS_SHAPE_DESC",               //key
	    "Selezionare questa opzione per impostare il formato numerico",//contents
	    "CELL_TEXT_SETTING",                 //key
	    "Impostazioni testo delle tabelle",              //contents
	    "SHOW_SCHEMAS",                      //key
	    "Utilizza gli schemi",                      //contents
	    "Values_DESC",                       //key
		"Immettere dei valori specifici nei campi; in alternativa, \u00e8 possibile fare clic su Trova e operare una selezione dall'elenco Ricerca valori", //contents
	    "TABLE_SETTING",                     //key
	    "Impostazioni tabella HTML",              //contents
	    "UPLOAD_APPEND",                     //key
	    "Accoda",                            //contents
	    "COPY_TO_CLIPBOARD",                 //key
	    "Copia in Appunti",                   //contents
	    "ExprBuilderAvailColumns_DESC",   //key
		"Visualizza la struttura ad albero delle colonne disponibili.",//contents
	    "ALLOW_TABLE_OPTIONS",               //key
		"Abilita la configurazione delle opzioni delle tabelle",       //contents
	    "ROUND_TRIP_ON_DESC",                //key
	    "Opzione di ciclo completo attiva",     //contents
	    "USER_OPTIONS",                      //key
	    "Opzioni utente",                    //contents
	    "ALLOW_DELETE_STATEMENT",            //key
	    "Abilita la cancellazione di istruzioni SQL/File Upload",   //contents
	    "GroupsHavingArea_DESC",             //key
	    "Visualizza le condizioni di gruppo.",      //contents
	    "RETRY_DESC",                        //key
	    "Ritenta azione corrente",           //contents
	    "SEND_DATA_TITLE",                   //key
	    "Invia dati a host",                 //contents
	    "SQL_INSERT",                        //key
	    "Inserisci",                         //contents
	    "SelectedDatabaseTables_DESC",       //key
	    "Selezionare la tabella da utilizzare dall'elenco a discesa Tabelle selezionate.",//contents
	    "KEY_COULUMNS_MISSING",              //key
		"Seleziona la(e) colonna(e) chiave da utilizzare per l'operazione di aggiornamento.",//contents
	    "SYMM_SWAP_DESC",                    //key
		"Selezionare questa opzione per impostare lo swapping simmetrico come attivo o disattivo",//contents
	    "INCLUDE_BORDER",                    //key
	    "Includi margine",                      //contents
	    "SYMM_SWAP_ON",                      //key
	    "Attivata",                          //contents
	    "HOD_TRACE",                         //key
	    "Opzioni di traccia di Database On-Demand",        //contents
	    "ExprBuilderExpression_DESC",        //key
	    "Visualizza l'elenco delle espressioni create dall'utente.",         //contents
	    "LAM_ALEF_COMPRESS_ON_DESC",         //key
		"Selezionare questa opzione per impostare la compressione Lam Alef come attiva", //contents
	    "TABLE",                             //key
	    "Tabella",                           //contents
	    "ROUND_TRIP_DESC",                   //key
	    "L'opzione di ciclo completo pu\u00f2 essere attiva o disattiva",//contents
	    "nextJoinButton_NAME",               //key
	    "Seleziona unione successiva",           //contents
	    "SHOW_ALL_TABLES",                   //key
	    "Visualizza tutti i tipi di tabelle",     //contents
	    "SHOW_IN_BROWSER",                   //key
	    "Mostra nel browser Web",            //contents
	    "CONFIGURE",                         //key
	    "Opzioni",                        //contents
	    "NEW",                               //key
	    "Nuovo...",                          //contents
	    "DatabaseURL_Label_DESC",            //key
		"Immettere l'URL database dell'indirizzo con cui si desidera stabilire la connessione.", //contents
	    "LOGON_NO_MATCHING_TABLES",          //key
		"Il database {0} non contiene tabelle che corrispondono ai criteri di ricerca.  Specificare un altro database oppure modificare il filtro tabella.", //contents
	    "TABLE_NAME_NOC",                    //key
	    "Nome tabella",                      //contents
	    "TABLE_FILTER_DESC",                 //key
		"Filtro tabella utilizzato per filtrare le tabelle di database host.",//contents
	    "ABORT_DESC",                        //key
	    "Interrompi azione corrente",        //contents
	    "UPLOAD_STATEMENTS_ELLIPSES",        //key
	    "Istruzioni Upload...",               //contents
	    "MSG_RETRIEVING_CONFIG",             //key
	    "Attendere...Richiamo della configurazione salvata in corso",//contents
	    "RECEIVE_DATA_TITLE",                //key
	    "Ricevi dati da host",               //contents
	    "DBA_LOGON",                         //key
	    "Collegamento Database On-Demand",             //contents
	    "START_TRACE_DESC",                  //key
	    "La traccia viene utilizzata come supporto nella determinazione dei problemi",//contents
	    "COPY_SUCCESSFUL",                   //key
	    "L'istruzione \u00e8 stata copiata in modo corretto.",//contents
	    "DBA_INTEGRATED_OPTIONS",            //key
	    "Valori predefiniti di trasferimento dati",      //contents
	    "INCLUDE_BORDER_DESC",               //key
		"Crea un bordo. Le ampiezze dei bordi vengono specificate in pixel.",                          //contents
	    "DATATYPE_MISMATCH",                 //key
	    "Il tipo dati specificato nel file non corrisponde alla tabella del database.",    //contents
	    "closeParenButton_DESC",             //key
	    "Pulsante operatore chiudi parentesi",      //contents
	    "RETRY",                             //key
	    "Ritenta",                           //contents
	    "UPLOAD_UPDATE",                     //key
	    "Aggiorna",                          //contents
	    "ENCODING_Big5",                     //key
	    "Big5 (Taiwan)",                     //contents
	    "USE_FIELD_DESCRIPTIONS_FROM",       //key
	    "Utilizza descrizioni campo da",      //contents
	    "UNDERLINE",                         //key
	    "Sottolineato",                      //contents
	    "Undo_Button_DESC",                  //key
		"Annullare le modifiche precedenti.",  //contents
	    "FONT_STYLE",                        //key
	    "Stile carattere",                        //contents
	    "FILE_NAME_CAP",                     //key
	    "Nome file:",                        //contents
	    "ADD_BUTTON",                        //key
	    "Aggiungi >>",                       //contents
	    "Down_Button_DESC",                  //key
	    "Sposta la colonna selezionata in basso",		//contents
	    "NUMERALS_CONTEXTUAL",               //key
	    "CONTESTUALE",                          //contents
	    "SHOW_ONLY",                         //key
	    "Visualizza solo",                        //contents
	    "FILE_NAME",                         //key
	    "Nome file:",                        //contents
	    "FONT_NAME",                         //key
	    "Nome carattere",                         //contents
	    "YES_DESC",                          //key
	    "Accetta azione corrente",           //contents
	    "BOLD",                              //key
	    "Grassetto",                         //contents
	    "REGISTER_DRIVER_BUTTON",            //key
	    "Registrazione driver",              //contents
	    "RENAME_STATEMENT",                  //key
	    "Ridenomina istruzione",                 //contents
	    "ENCODING_GB2312",                   //key
	    "GB2312 (PRC)",                      //contents
	    "PC_FILE_ORIENTATION_DESC",          //key
		"Il file PC trasferito pu\u00f2 essere salvato in formato da sinistra a destra o da destra a sinistra",//contents
	    "SQL_STATEMENTS",                    //key
	    "Istruzioni SQL",                         //contents
	    "Up_Button_DESC",                    //key
	    "Sposta la colonna selezionata in alto", //contents
	    "HELP_DESC",                         //key
	    "Richiamare la documentazione di guida di Database On-Demand",//contents
	    "SELECT_EXISTING_TABLE",             //key
		"Seleziona una tabella esistente dal separatore 'Tabella'.",                                      //contents
	    "TABLE_ALIGNMENT",                   //key
	    "Allineamento tabella:",             //contents
	    "ALLOW_BIDI_OPTIONS",                //key
	    "Abilita la configurazione delle opzioni BiDi",//contents
	    "ALLOW_SAVE_STATEMENT",              //key
		"Abilita il salvataggio di istruzioni SQL/File Upload", //contents
	    "INTERNAL_ERROR",                    //key
		"Si \u00e8 verificato un errore di elaborazione interno.", //contents
	    "OPEN_DESC",                         //key
	    "Apri istruzione SQL salvata",             //contents
	    "Lookup_button_DESC",                //key
		"I pulsanti Trova ora consentono di trovare i valori per una condizione.",   //contents
	    "VERTICAL_ALIGNMENT",                //key
	    "Allineamento verticale:",           //contents
	    "TABLE_WIDTH_DESC",                  //key
		"Specificare una larghezza desiderata, sia come percentuale di finestra visualizzata o come larghezza assoluta espressa in pixel",//contents
	    "CLOSE",                             //key
	    "Chiudi",                            //contents
	    "SYSTEM_TABLE",                      //key
	    "Tabella di sistema",                //contents
	    "XML_SETTING",                       //key
	    "Impostazione XML",                  //contents
	    "HORIZONTAL_ALIGNMENT",              //key
	    "Allineamento orizzontale:",         //contents
	    "IMPSTMT_CONTENTS_ERROR",            //key
		"Si \u00e8 verificato un errore durante l'importazione dell'istruzione.  Il file %1 non un file di istruzioni valido.",//contents
	    "ExprBuilderAddButton_DESC",         //key
		"Aggiunge la condizione specificata all'espressione", //contents
	    "NETSCAPE_ONLY",                     //key
	    "(solo Netscape Navigator)",         //contents
	    "REFRESH",                           //key
	    "Aggiorna",                          //contents
	    "KEY_COLUMNS2",                      //key
	    "Colonne chiave:",                   //contents
	    "TABLE_FILTER",                      //key
	    "Filtro tabella:",                   //contents
	    "DESELECT_ALL_BUTTON",               //key
	    "Deseleziona tutto",                 //contents
	    "CREATING_NEW_TABLE",                //key
	    "Creazione di una nuova tabella in corso...",    //contents
	    "ROWS",                              //key
	    "Righe",                             //contents
	    "SQL_SELECT",                        //key
	    "Seleziona",                         //contents
	    "TABLE_END",                         //key
	    "Fine tabella",                      //contents
	    "NEW_TABLE_NAME_MISSING",            //key
	    "Seleziona il nome della nuova tabella da creare.",//contents
	    "OVERWRITE_FILE",                    //key
	    "Sovrascrivi il file se esiste",     //contents
	    "ROUND_TRIP",                        //key
	    "Ciclo completo",            //contents
	    "SaveSQL_Button_DESC",               //key
		"Salva l'istruzione SQL nell'area di lavoro.", //contents
	    "MSG_RETRIEVING_STMTS",              //key
		"Attendere...Richiamo delle istruzioni salvate in corso",            //contents
	    "COPY_TO",                           //key
	    "Copia a >>",                        //contents
	    "PROFILE_PASSWORD",                  //key
	    "La password non \u00e8 corretta.",  //contents
	    "PMP_SERVER_READ_FAILED",            //key
	    "Autorizzazione all'esecuzione di questa applicazione non concessa. Rivolgersi al responsabile.",//contents
	    "RUNNING_UPLOAD_STATEMENT",          //key
	    "Esecuzione dell'istruzione upload. Attendere...",    //contents
	    "TABLE_WIDTH",                       //key
	    "Ampiezza tabella",                  //contents
	    "ALIAS",                             //key
	    "Alias",                             //contents
	    "SYMM_SWAP_OFF",                     //key
	    "Disattiva",                         //contents
	    "equalsButton_DESC",                 //key
	    "Pulsante operatore uguale parola chiave",  //contents
	    "DB_OUTPUT_RESULT_TO",               //key
	    "Risultato output in:",               //contents
	    "RANDOM_ACCESS_FILE_NULL",           //key
	    "Il file di accesso casuale \u00e8 null",                  //contents
	    "GROUPS",                            //key
	    "Gruppi",                            //contents
	    "CAPTION_TEXT_SIZE",                 //key
	    "Dimensione testo del titolo:",      //contents
	    "START_TRACE",                       //key
	    "Avvia la funzione di traccia",      //contents
	    "REMOVE",                            //key
	    "Rimuovi",                           //contents
	    "MIDDLE",                            //key
	    "Centrale",                          //contents
	    "RUN_DESC",                          //key
	    "Esegui istruzione SQL salvata",           //contents
	    "Insert_Text",                       //key
	    "Inserisci",                         //contents
	    "descriptionAreaJoin_DESC",          //key
	    "La descrizione dell'unione corrente",   //contents
	    "SAVED_UPLOAD_STATEMENTS",           //key
	    "Istruzioni File Upload salvate",          //contents
	    "SQL_ERROR",                         //key
	    "Errore SQL alla riga %1 colonna %2",                 //contents
	    "GENERAL",                           //key
	    "Generale",                          //contents
	    "TEMPLATE_TAG",                      //key
	    "Modello:",                          //contents
	    "CantJoinDifferentFieldType",        //key
		"Non \u00e8 possibile unire le colonne %1 di tipo di dati %2 alla colonna %3 di tipo di dati %4",          //contents
	    "CM_SLOSHBUCKET_EXCHANGE_NAME",      //key
	    "Commuta",                       //contents
	    "CELL_PADDING",                      //key
	    "Riempimento cella",                 //contents
	    "UNKNOWN_SQL_ERROR",                 //key
	    "E' stato rilevato un errore SQL sconosciuto.",        //contents
	    "GLOBAL_TEMPORARY",                  //key
	    "Temporanea globale",                //contents
	    "CLOSE_CONTINUE",                    //key
	    "Chiudi e continua",                 //contents
	    "ALIGN_NUMERIC_DATA",                //key
	    "Allineamento dati numerici:",       //contents
	    "NEW_SQL_STATEMENT",                 //key
	    "Nuova istruzione SQL",                   //contents
	    "REMOVE_BUTTON",                     //key
	    "<< Rimuovi",                        //contents
	    "FILE_NO_DATA",                      //key
		"Il file selezionato non contiene dati.",                       //contents
	    "DBA_GROUP_OPTIONS",                 //key
	    "Opzioni di gruppo di Database On-Demand",         //contents
	    "ExprBuilderConstants_DESC",         //key
	    "Visualizza l'elenco di costanti",            //contents
	    "RunningQuery_Msg",                  //key
	    "Esecuzione SQL in corso. Attendere...",		//contents
	    "NEW_TABLE_NAME",                    //key
	    "Nuovo nome tabella:",               //contents
	    "CONTINUE",                          //key
	    "Si desidera continuare?",           //contents
	    "IMPORT_QUERY_DESC",                 //key
	    "Importa interrogazione",                  //contents
	    "FILE_UPLOAD",                       //key
	    "Caricamento File",                  //contents
	    "BIDI_OPTION",                       //key
	    "Opzioni BIDI",                            //contents
	    "SYMM_SWAP_ON_DESC",                 //key
		"Selezionare questa opzione per impostare lo swapping simmetrico come attivo",      //contents
	    "CELL_TEXT_SIZE",                    //key
	    "Selezionare la dimensione del testo della cella",    //contents
	    "WIDTH_EXCEEDED",                    //key
		"L'ampiezza di una colonna dei dati supera l'ampiezza massima per il tipo di file specificato",   //contents
	    "UPLOAD_STATEMENTS",                 //key
	    "Istruzioni Upload",                       //contents
	    "INCLUDE_HEADING",                   //key
	    "Comprendi intestazioni colonna",           //contents
	    "TABLE_TEXT_SETTINGS",               //key
	    "Impostazioni testo delle tabelle...",           //contents
	    "STATEMENTS_ELLIPSES",               //key
	    "Istruzioni...",                            //contents
	    "UnselectAll_Button",                //key
	    "Rimuovi tutto",                     //contents
	    "SAVE_PASSWORD_CHK",                 //key
	    "Salva password",                    //contents
	    "INCLUDE_CAPTION_DESC",              //key
		"Specificare un titolo per la tabella. Immettere il testo del titolo da visualizzare nella casella di testo",        //contents
	    "RESULTS",                           //key
	    "Risultati",                         //contents
	    "statusbar_DESC",                    //key
		"La barra di stato che visualizza i messaggi sullo stato e/o le direzioni sull'applicazione corrente.",       //contents
	    "AVAILABLE_COLUMNS_DESC",            //key
		"Visualizza l'elenco di colonne disponibili",     //contents
	    "NUMERALS_NOMINAL",                  //key
	    "NOMINALE",                             //contents
	    "Remove_Button",                     //key
	    "Rimuovi",                           //contents
	    "ExprBuilderOperators_DESC",         //key
	    "Visualizza l'elenco di operatori",           //contents
	};

	/**
	 * Holds the paired form of flatContents: one two-element row per key. It is built once, when
	 * the class is initialized, and the same array is shared by every instance of the bundle.
	 */
	private static Object[][] contents;

	/**
	 * Static initializers run in textual order, so this block must stay after the flatContents
	 * declaration. Placed earlier, it would reach flatContents before the array literal has been
	 * assigned, and the reads below would not compile as written.
	 */
	static
	{
		// Integer division gives the number of complete key/value pairs. With 6 elements the
		// result is 3. With an odd length, such as 5, the result is 2, and the last, unpaired
		// element is never copied into contents, so that key would be silently absent from the
		// bundle.
		int size = flatContents.length/2;
		// Only the outer array is allocated here. Each row stays null until the loop assigns it,
		// so contents is complete only once the loop has run for every index from 0 to size-1.
		contents = new Object[size][];
		// The largest index read is 2*(size-1)+1, which equals 2*size-1 and is never beyond the
		// last element of flatContents. For example, with 6 elements the final pass has i=2 and
		// reads indices 4 and 5.
		for (int i=0; i<size; i++)
		{
			// Each row is a new two-element array with the key first and the value second, the
			// order ListResourceBundle reads it in. Rows refer to the same String objects as
			// flatContents rather than copies of them.
			contents[i] = new Object[]
			{
				flatContents[2*i],
			    flatContents[2*i+1]
			};
		}
	}

	/**
	 * Returns the table that ListResourceBundle uses to build its key lookup. It does no work of
	 * its own, because the table has already been built by the static initializer when the class
	 * was loaded and initialized.
	 */
	public Object[][] getContents()
	{
		// The same static array reference is returned on every call, not a copy. Any change a
		// caller makes to its rows is therefore seen by every later call and by every instance of
		// this class.
		return contents;
    }
}
