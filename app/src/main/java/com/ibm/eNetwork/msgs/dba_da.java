/*
 * Supplies Danish user-interface text for a database query and file-transfer tool as a Java
 * resource bundle, holding key/value pairs for labels, tooltips, prompts and error messages. The
 * strings are written once as one flat array that alternates each key with its value. A static
 * initializer then splits that array into the two-column table that ListResourceBundle expects,
 * and getContents hands that table to the base class, which performs every key lookup. No lookup
 * logic lives here: the only work is reshaping the flat array once, when the class is initialized,
 * so each later call returns the same prebuilt table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden, so key lookup, parent-bundle fallback and the casts done by
 * getString all come from ListResourceBundle. Every key here is a String, which ListResourceBundle
 * requires when it builds its lookup. Every value is also a String, so getString on any key
 * returns text rather than throwing ClassCastException. A value added as a non-String Object would
 * still load, but callers would then have to fetch it with getObject instead of getString.
 */
public class dba_da extends ListResourceBundle 
{	 
	private static final Object[] flatEntries =
	{
		"SAVE_PASSWORD", 
		"Gem kodeord sammen med s\u00e6tning",

		"Update_Text_DESC", 
		"Brug denne til at opdatere records i v\u00e6rtsdatabasetabellerne vha. de angivne v\u00e6rdier.", 

		"SYNONYM", 
		"Synonym",

		"SQL_DELETE", 
		"DELETE",
		
		"JDBC_AS400", 
		"AS/400 Toolbox til Java",

		"prevJoinButton_DESC", 
		"V\u00e6lg tidligere sammenk\u00e6dning mellem oversigterne",
	
		"PRINT_FILE", 
		"Udskriv fil", 

		"LAM_ALEF_OFF", 
		"Deaktiveret",

		"ListSortOrder_DESC", 
		"Viser oversigten med kolonner, der kan sorteres",

		"TEMPLATE_TAG_DESC", 
		"Angiv, hvor tabellen skal inds\u00e6ttes i skabelonfilen.", 

		"FONT_SIZE", 
		"Fontst\u00f8rrelse", 

		"LOGIN", 
		"Logon", 


		"RunSQL_Button_DESC", 
		"Udf\u00f8rer SQL-s\u00e6tningen.", 

		"FIELDDESCTABLE_MISSING", 
		"Der mangler et tabelnavn til feltbeskrivelse i forbindelse med filoverf\u00f8rsel.",

		"GROUPS_AND_USERS", 
		"Grupper og brugere", 

        "NUMERALS_SHAPE", 
        "Talfacon", 

		"APPLY", 
		"Aktiv\u00e9r", 

		"KEY_COLUMNS", 
		"N\u00f8glekolonner", 

		"DATABASE_NAME", 
		"Databasenavn:",


		"RUN_STATEMENT", 
		"Udf\u00f8r s\u00e6tning", 

		"INCLUDE_HEADING_DESC", 
		"Inds\u00e6tter kolonneoverskrifterne i den f\u00f8rste r\u00e6kke i tabellen.",

		"SearchFor_DESC", 
		"Angiv en tegnstreng i feltet S\u00f8g efter.", 

		"ExprBuilderCheckButton_DESC", 
		"Tilf\u00f8jer v\u00e6rdien til udtrykket", 

		"DATA_XFER_NAME", 
		"Dataoverf\u00f8rsel", 

		"RESET", 
		"Reset", 


		"CELL_SPACING", 
		"Celleafstand", 

		"USE_TEMPLATE_DESC", 
		"Angiv, hvilken HTML-fil, der skal bruges som skabelonfil.", 

		"STATEMENT_ACTIVE", 
		"Et eller flere vinduer med s\u00e6tninger er aktive.", 

		"SETTINGS", 
		"Indstillinger...", 

		"ExprBuilderCheckButton_NAME", 
		"Tilf\u00f8j v\u00e6rdi", 


		"SQL_WIZARD", 
		"SQL-guide", 


		"STATEMENT", 
		"S\u00e6tning", 

		"USER_ID", 
		"Bruger-id:", 

		"REGISTERED_DRIVERS", 
		"Registrerede styreprogrammer",

		"DRIVERS", 
		"Styreprogrammer", 

		"UPLOAD_SELECT_TEXT", 
		"V\u00e6lg en filoverf\u00f8rselstype og -tabel.", 

		"SYMM_SWAP", 
		"Symmetrisk swapping", 

		"SchemasAvailable_DESC", 
		"Viser oversigten Tilg\u00e6ngelige skemaer",

		"STATEMENT_NAME", 
		"S\u00e6tningsnavn:", 

		"PREVIOUS", 
		"Forrige", 

        "PC_LOGICAL_DESC", 
        "V\u00e6lg denne parameter for at angive, at pc-filtypen skal v\u00e6re logisk",

		"PASSWORD_PROMPT", 
		"Kodeord:",



		"OUTPUT_TARGET", 
		"Skriv foresp\u00f8rgselsresultater til:", 

		"CLASS_NAME_NOCOLON", 
		"Klassenavn", 

		"FIXED", 
		"Fast", 

		"STATEMENTS",
		"S\u00e6tninger", 

		"MAXIMUM_ROW_LIMIT", 
		"Det maksimale antal r\u00e6kker (16.384) er n\u00e5et. Filen er afkortet ved 16.384.", 

		"Admin_Server_DESC", 
		"Indtast navnet p\u00e5 administrationsserveren.",

		"EDIT_STATEMENTS", 
		"Redig\u00e9r s\u00e6tninger", 

		"ROUND_TRIP_ON", 
		"Aktiveret",

		"LOCAL_TEMPORARY", 
		"Lokal - midlertidig", 

		"LAM_ALEF_ON", 
		"Aktiveret",

		"SQLFILENAME", 
		"Filnavn",

		"ITALIC", 
		"Kursiv",

		"KEY_DATA_XFER_EXCEPTION_TITLE", 
		"Dataoverf\u00f8rselsfejl",

		"SQL_WIZARD_DOTS", 
		"SQL-guide...", 

		"NO_MAX", 
		"Ingen maksimum", 

		"UPLOAD_STATEMENT_SUCCESSFUL", 
		"Overf\u00f8rselss\u00e6tningen er udf\u00f8rt korrekt",

		"SAVE_RESULTS_TITLE", 
		"Gem foresp\u00f8rgselsresultater",

		"ENCODING_LABEL", 
		"Tegntabel:", 

		"JDBC_OTHER", 
		"Andet", 

		"SQLUSERID", 
		"Bruger-id",

		"VISUAL", 
		"Visuel",


		"Add_Button_DESC", 
		"Tilf\u00f8j tilg\u00e6ngelig", 

		"USERS",
		"Brugere",

		"SELECT_REFERENCE_TABLE", 
		"V\u00e6lg referencetabel", 

		"RECORDS_PROCESSED", 
		"%1 records er behandlet", 

		"STATEMENT_EXISTS", 
		"Der findes i forvejen en s\u00e6tning med det navn.", 

		"UPLOAD_TYPE", 
		"Overf\u00f8rselstype:", 

		"TEXT_STYLE", 
		"Tekstudseende:", 


		"MSG_ACTION_OK", 
		"Handlingen er udf\u00f8rt.", 

		"OVERWRITE_FILE_DESC", 
		"Overskriver filen, hvis den findes i forvejen. Er det ikke tilf\u00e6ldet, oprettes en ny fil.",

		"IMPSTMT_FILE_ERROR", 
		"Filen %1 findes ikke eller er ikke en gyldig s\u00e6tningsfil. Pr\u00f8v igen.", 

		"GroupsIncludeCheckbox_DESC", 
		"Mark\u00e9r, om du vil inkludere gruppekolonner.",

		"DRIVER_DESCRIPTION", 
		"Beskrivelse af styreprogram:", 

		"FILE_NAME_DESC", 
		"Navnet p\u00e5 outputfilen.", 


		"LAM_ALEF_EXPAND", 
		"Lam-Alef-udvidelse",

		"COLUMN_NUMBER_MISMATCH", 
		"Det antal kolonner, der er angivet i filen, svarer ikke til databasetabellen.",

		"SAVE_RESULT_BUTTON_DESC", 
		"Gem de viste SQL-resultater i en fil.",

		"CAPTION_SETTING", 
		"Indstillinger for billedtekst", 

        "openParenButton_DESC",
        "\u00C5ben parentes-knap",

		"REMOVE_DESC", 
		"Fjern det registrerede JDBC-styreprogram",

		"VIEW", 
		"Udpluk", 

		"CANCEL", 
		"Annull\u00e9r ", 

		"AdvancedExpression_DESC", 
		"\u00C5bner sk\u00e6rmbilledet Byg avancerede udtryk",

		"PROFILE_USER_NOT_FOUND", 
		"Bruger-id'en er forkert.", 

		"COLUMN_TEXT_SIZE", 
		"V\u00e6lg tekstst\u00f8rrelsen til kolonneoverskriften",

		"INCLUDE_CAPTION", 
		"Inklud\u00e9r billedtekst", 

		"CELL_SPACING_DESC", 
		"Angiv afstanden mellem cellerne i HTML-tabellen. Celleafstanden er tykkelsen i pixel.",

        "NUMERALS_SHAPE_VALUE_DESC", 
        "V\u00e6lg denne parameter for at angive, at talfaconen skal v\u00e6re nominel eller national eller kontekstafh\u00e6ngig",

		"ALIGN_TEXT_DATA", 
		"Just\u00e9r tekstdata:",

		"INCLUDE_HEADING_SETTINGS", 
		"Vha. knappen Indstillinger kan du konfigurere kolonneoverskriften.",

		"ALLOW_CREATE_STATEMENT", 
		"Tillad, at SQL/filoverf\u00f8rselss\u00e6tninger oprettes",

		"KEY_FILE_UPLOAD_WIZARD", 
		"Guiden Filoverf\u00f8rsel",

		"PC_FILE_TYPE_DESC", 
		"Den overf\u00f8rte pc-fil kan gemmes i logisk eller visuelt format",

		"OUTPUT_RESULT_TO_0", 
		"$HMLSQLUtil$-variabel", 

		"ColumnsDisplay_DESC", 
		"Viser oversigten med kolonner, der skal inkluderes i foresp\u00f8rgselsresultaterne",

		"Add_Schema_Button_DESC", 
		"Tilf\u00f8j skema",

		"IMPORT_STATEMENT", 
		"Imports\u00e6tning", 

		"JDBC_DB2UDB", 
		"IBM DB2 UDB - lokal", 

		"unjoinButton_DESC", 
		"Fjerner sammenk\u00e6dningen af de markerede r\u00e6kker sammen p\u00e5 oversigterne",
	
		"prevJoinButton_NAME", 
		"V\u00e6lg tidligere sammenk\u00e6dning", 

		"SQL_STATEMENTS_ELLIPSES", 
		"SQL-s\u00e6tninger...", 

		"PROCESSING_ROW", 
		"Behandler r\u00e6kke", 

		"JoinPanelTableLabel_DESC", 
		"Viser kolonnerne i den bestemte databasetabel.",

		"USER_QUERIES", 
		"Brugerforesp\u00f8rgsler",

		"HOST_LOGICAL_DESC", 
		"V\u00e6lg denne parameter for at angive, at v\u00e6rtsfiltypen skal v\u00e6re logisk",

		"ALLOW_EDIT_SQL", 
		"Tillad manuel redigering af SQL-s\u00e6tninger",

		"joinOptionsButton_DESC", 
		"Viser sk\u00e6rmbilledet Egenskaber for sammenk\u00e6dning.",

		"TOP", 
		"Top", 

		"PROFILE_IO_ERROR", 
		"Konfigurationsserverfejl, returkode = %1", 

		"NO_DESC", 
		"Annull\u00e9r aktuel funktion", 

		"MSG_NO_STATEMENTS", 
		"Der er ingen gemte s\u00e6tninger for den valgte bruger eller gruppe.",	

		"ENCODING_EUC-KR", 
		"EUC-KR (Korea)", 

		"FIELD_DESC_TABLE", 
		"Feltbeskrivelsestabel:",

		"NEXT",
		"N\u00e6ste", 

		"ROW_ALIGNMENT", 
		"Just\u00e9r r\u00e6kker:",

        "statusbar_Name",
        "Status:",

		"LAM_ALEF_COMPRESS_DESC", 
		"V\u00e6lg denne parameter for at aktivere eller deaktivere Lam Alef-komprimering",

		"MSG_CONFIRM_DELETE", 
		"Er du sikker p\u00e5, at du vil slette den markerede s\u00e6tning?", 

		"QUERY_TIMEOUT", 
		"Tidsfrist for SQL-foresp\u00f8rgsel:", 

		"ALLOW_EDIT_TABLE_FILTER", 
		"Tillad redigering af tabelfilter",

		"ExprBuilderClearButton_DESC", 
		"Fjern markering fra alle avancerede udtryk.",

		"FILE_TYPE_CAP", 
		"Filtype:", 

		"CM_SLOSHBUCKET_MOVE_ALL_LEFT_NAME", 
		"Flyt alle til venstre",

		"Remove_Button_DESC", 
		"Fjern markeret",

		"INPUTSTREAM_NULL", 
		"Inputstream eksisterer ikke.",

		"MAX_TABLE_SIZE", 
		"Maks. tabelst\u00f8rrelse:",

		"TRACE", 
		"Sporing", 


		"joinButton_DESC", 
		"K\u00e6der de markerede r\u00e6kker sammen p\u00e5 oversigterne",

		"LOGICAL", 
		"Logisk",

		"TOO_MANY_ROWS", 
		"Der er for mange r\u00e6kker i resultats\u00e6ttet",


		"DISPLAY_OPTIONS", 
		"Fremvisningsvalg", 

		"IGNORE", 
		"Ignor\u00e9r", 

		"LAM_ALEF_COMPRESS", 
		"Lam-Alef-komprimering", 

		"CENTER", 
		"Centr\u00e9r",

		"Operator_DESC", 
		"V\u00e6lg en operator fra oversigten over operatorer.",
		
		"MUST_ENTER_FILE_NAME", 
		"Indtast et navn p\u00e5 m\u00e5lfilen.",

		"SaveStatement_Title", 
		"Gem den genererede SQL-s\u00e6tning.", 

		"SQL_STATEMENT_NAME", 
		"Navn p\u00e5 SQL-s\u00e6tning", 

		"COLUMN_NAME_MISMATCH", 
		"Det eller de kolonnenavne, der er angivet i filen, svarer ikke til databasetabellen.",

		"OUTPUTSTREAM_NULL", 
		"Outputstr\u00f8mmen er NULL",	

		"YES", 
		"Ja", 

		"WAIT", 
		"Arbejder. Vent...", 

		"Server_Port_DESC", 
		"V\u00e6lg serverportnr.", 

		"DIALOG", 
		"Dialogboks",

		"AVAILABLE_COLUMNS", 
		"Tilg\u00e6ngelige kolonner:", 

		"PROCESSING_COMPLETED", 
		"Behandling er udf\u00f8rt korrekt", 
		
		"FILE", 
		"Fil",


		"CopyToClipboard_Button_DESC", 
		"Kopierer SQL-s\u00e6tningen til udklipsholderen.",

		"FILE_NOT_FOUND", 
		"Den valgte fil findes ikke.", 

		"TABLE_CHECKBOX", 
		"Tabel", 

		"ROUND_TRIP_OFF_DESC", 
		"Oml\u00f8bsfunktion er deaktiveret",

		"CONNECTION_ERROR", 
		"Kan ikke oprette forbindelse til eller logge p\u00e5 databasen.", 

		"SQL_STMT_TITLE", 
		"Konfigur\u00e9r SQL-s\u00e6tning", 

		"PC_FILE_ORIENTATION", 
		"Udskrivningsretning for lokal fil", 

		"SAVE", 
		"Save", 


		"SELECT_TABLE", 
		"V\u00e6lg tabel", 

		"RUN", 
		"Udf\u00f8r", 

		"SAVED_SQL_STATEMENT", 
		"Gemt SQL-s\u00e6tning", 

		"SECONDS", 
		"sekunder", 

		"JDBC_DB2UDB_REMOTE", 
		"IBM DB2 UDB - ekstern", 


		"SAVE_STATEMENT", 
		"Gem s\u00e6tning", 

		"ALLOW_UPLOAD_STATEMENTS", 
		"Tillad f\u00f8lgende filoverf\u00f8rselss\u00e6tninger",

		"OK", 
		"OK", 

		"TEXT", 
		"ASCII-tekst (*.txt)", 

		"Host_FILE_TYPE_DESC", 
		"Den modtagne v\u00e6rtsfil kan gemmes i logisk eller visuelt format",

		"KEY_DATA_XFER_MISSING_VALUE", 
		"P\u00e5kr\u00e6vet v\u00e6rdi (%1) mangler i s\u00e6tningen.",

		"CLOSE_DESC", 
		"Luk vinduet", 

		"FIELD_DEF_NOT_EXIST", 
		"Feltdefinitionerne eksisterer ikke for den markerede SQL-s\u00e6tning.", 

        "APPEND_FILE",
        "F\u00f8j til fil, hvis filen findes",

		"DBA_GROUP_STATEMENTS",
		"Database On-Demand - SQL-s\u00e6tninger (Gruppe)",
	
		"Delete_Text", 
		"DELETE", 

		"FILE_NAME_MISSING", 
		"V\u00e6lg navnet p\u00e5 den fil, der skal overf\u00f8res.",

		"RESULT_SET_NULL", 
		"Resultats\u00e6ttet er NULL",	

		"OPTIONS_DESC", 
		"Vis funktioner", 

		"Admin_Server", 
		"Administrationsserver:", 


		"PROFILE_NOT_ADMIN", 
		"Bruger-id'en er ikke en administrator.", 

		"HELP_SQLASSIST_DESC", 
		"Vis hj\u00e6lp til SQL Assistance",

		"LEFT", 
		"Venstre", 

		"JDBC_IDENTIFIER", 
		"Styreprogram-id:",

		"orButton_DESC", 
		"Eller-knap", 

		"Server_Port", 
		"Serverport:", 

		"CURRENT_SESSION", 
		"Aktuel session", 

		"EXIT", 
		"Afslut", 

		"FILEUPLOAD_TYPE_DISABLED", 
		"Filoverf\u00f8rselstype \"%1\" er ikke aktiveret.", 

		"notEqualsButton_DESC", 
		"Ikke lig med-n\u00f8gleordsknap",

		"ExprBuilderCase_DESC", 
		"Viser CASE-oversigt",

		"ENCODING_UTF-8", 
		"Unicode UTF-8", 

		"IGNORE_DESC", 
		"Ignor\u00e9r aktuel meddelelse", 

		"ORIENTATION_RTL", 
		"H\u00f8jre mod venstre", 

		"LOGOFF", 
		"Log af", 

		"OK_DESC", 
		"Udf\u00f8r funktionen", 

		"NO",
		"Nej", 

		"USE_TEMPLATE", 
		"Brug HTML-fil som skabelon", 


		"SELECT_ALL_BUTTON", 
		"Mark\u00e9r alle", 

		"GENERAL_OPTIONS", 
		"Generelle valg", 

		"GENERAL_SQL_ERROR", 
		"Der er opst\u00e5et en SQL-fejl",

		"SAVED_STATEMENTS_PROMPT_DESC", 
		"Oversigt med gemte s\u00e6tninger.", 


		"PIXELS", 
		"pixel", 

		"CAPTION_TEXT_STYLE", 
		"Billedtekstudseende:",

		"SAVED_STATEMENTS", 
		"Gemte SQL-s\u00e6tninger",

		"MaximumHits_DESC", 
		"Angiv en v\u00e6rdi for maks. antal forekomster.", 

		"UPLOAD_REPLACE", 
		"Erstat", 


		"DELETE_STATEMENT", 
		"Slet s\u00e6tning", 

		"descriptionArea_Name", 
		"Beskrivelse", 

		"ALLOW_OPTIONS", 
		"Tillad bruger at konfigurere Database On-Demand-valg",


		"XML_TYPE_EXCEL", 
		"Excel XML", 

		"DATABASE_NAME_DESC", 
		"URL'en p\u00e5 databasen", 

		"NEW_FILE_UPLOAD_STATEMENT", 
		"Ny filoverf\u00f8rselss\u00e6tning", 


		"Delete_Text_DESC", 
		"Brug denne til at slette records fra databasetabellen. Du kan angive en betingelse for sletningen.",


		"REGISTER_DRIVER_BUTTON_DESC", 
		"Registr\u00e9r det angivne JDBC-styreprogram",

		"WK1", 
		"Lotus 1-2-3 (*.wk1)", 

		"MAX_ROW", 
		"Maks. antal r\u00e6kker, der skal vises:", 


		"JDBC_CLASS2", 
		"Styreprogramklasse", 


		"HOST_FILE_ORIENTATION", 
		"Filretning p\u00e5 v\u00e6rt",

		"SQL_UPDATE", 
		"UPDATE",

		"FILE_UPLOAD_TITLE", 
		"Konfigur\u00e9r filoverf\u00f8rsel",

		"ALLOW_GENERAL_OPTIONS", 
		"Tillad bruger at konfigurere generelle valg", 


		"SELCTED_COLUMNS_DESC", 
		"Viser oversigt over valgte kolonner",

		"LAM_ALEF_EXPAND_OFF_DESC", 
		"V\u00e6lg denne parameter for at deaktivere Lam Alef-udvidelse",


		"LAM_ALEF_COMPRESS_OFF_DESC", 
		"V\u00e6lg denne parameter for at deaktivere Lam Alef-komprimering", 


		"ExprBuilderUndoButton_DESC", 
		"Fortryd den sidste betingelse.", 

		"RENAME_SUCCESSFUL", 
		"S\u00e6tningen har f\u00e5et nyt navn.", 

		"UPLOAD_CREATE", 
		"Opret",

		"ALLOW_SQL_STATEMENTS", 
		"Tillad f\u00f8lgende SQL-s\u00e6tninger", 

		"JDBC_CLASS", 
		"Styreprogramklasse:", 

		"ORIENTATION_LTR", 
		"Venstre mod h\u00f8jre", 

		"EXPSTMT_ERROR", 
		"Fejl under eksport af s\u00e6tning. S\u00e6tningsfilen blev ikke oprettet.",


		"SQL_SELECT_UNIQUE", 
		"SELECT UNIQUE", 

		"DESCRIPTION", 
		"Beskrivelse", 

		"EXPORT_STATEMENT", 
		"Eksports\u00e6tning", 

		"FILE_OPTIONS", 
		"Filparametre", 

		"STATEMENT_SUCCESSFUL", 
		"S\u00e6tningen er udf\u00f8rt korrekt",

		"FILE_TYPE", 
		"Filtype:", 

		"FILE_UPLOAD_TYPE", 
		"Filoverf\u00f8rselstype:", 


		"HOST_FILE_TYPE", 
		"V\u00e6rtsfiltype", 

		"QUERY_RESULTS", 
		"Foresp\u00f8rgselsresultater", 

		"TABLE_NAME", 
		"Tabelnavn:", 


		"HTML", 
		"HTML (*.html)", 

		"DB_STATEMENT", 
		"S\u00e6tning:",

		"LAM_ALEF_EXPAND_DESC", 
		"V\u00e6lg denne parameter for at aktivere eller deaktivere Lam Alef-udvidelse",

		"SelectAll_Button", 
		"Tilf\u00f8j alle", 

		"REFERENCE_TABLE", 
		"Referencetabel",

		"SelectUnique_Text_DESC", 
		"V\u00e6lg bestemte records fra tabellerne til v\u00e6rtsdatabasen.",

		"EQUAL_COLUMN_WIDTH", 
		"Ens kolonnebredde:", 

		"SELECT_SAVED_SQL_STATEMENT", 
		"V\u00e6lg en gemt SQL-s\u00e6tning", 


		"UnselectAll_Button_DESC", 
		"Fjern alle markerede", 

		"RIGHT", 
		"H\u00f8jre", 

		"descriptionAreaCond_DESC", 
		"Viser alle de tilf\u00f8jede betingelser",

		"DBA_STATEMENTS", 
		"Database On-Demand - SQL-s\u00e6tninger (Bruger)",

		"NAME", 
		"Database On-Demand", 

		"TABLE_FILTER_NOCOLON", 
		"Tabelfilter", 

        "BROWSE",
        "Gennemse...",

		"NEW_TABLE_NAME_DESC",
		"Indtast det nye tabelnavn",

		"OPEN", 
		"\u00C5bn...", 

		"PC_ORIENTATION_RTL_DESC", 
		"V\u00e6lg denne parameter for at angive, at pc-filretningen skal v\u00e6re H\u00f8jre mod venstre",

		"PC_ORIENTATION_LTR_DESC", 
		"V\u00e6lg denne parameter for at angive, at pc-filretningen skal v\u00e6re Venstre mod h\u00f8jre",

		"ALLOW_LOGIN_OPTIONS", 
		"Tillad bruger at konfigurere standardegenskaber for logon",

		"NUMERALS_NATIONAL", 
		"NATIONAL",

		"OtherDriver_Label_DESC", 
		"Viser klassenavnet p\u00e5 styreprogrammet.", 


		"TABLES", 
		"Tabeller", 

		"CANCEL_DESC", 
		"Annull\u00e9r funktionen", 

		"FILE_MISSING", 
		"Der mangler et filnavn i forbindelse med filoverf\u00f8rsel.", 

		"EXIT_DESC", 
		"Afslut Database On-Demand", 

		"DELETE", 
		"Slet", 


		"GROUP_QUERIES", 
		"Gruppeforesp\u00f8rgsler", 

		"DELETING_RECORDS", 
		"Sletter alle eksisterende records...", 

		"Insert_Text_DESC", 
		"Brug denne til at inds\u00e6tte en record i v\u00e6rtsdatabasetabellen.",

		"INCLUDE_CAPTION_SETTINGS", 
		"Vha. vinduet Indstillinger kan du konfigurere billedteksten.",

		"CLASS_NAME", 
		"Klassenavn:", 

		"USER_ID_DESC", 
		"Den bruger-id, der anvendes ved adgang til databasen", 

		"PASSWORD_PROMPT_DESC", 
		"Kodeordet til bruger-id'en",

		"FILE_UPLOAD_WIZARD", 
		"Guiden Filoverf\u00f8rsel",

		"FILE_TYPE_DESC", 
		"Angiver, hvordan filen skal skrives. V\u00e6lg en af filtyperne fra oversigten.",


		"ConditionsAddButton_DESC", 
		"Tilf\u00f8j betingelsen.", 

		"ALLOW_REGISTER_DRIVER", 
		"Tillad bruger at registrere JDBC-styreprogrammer",

		"Select_Text", 
		"SELECT", 

		"andButton_DESC", 
		"Og-knap", 

		"REGISTER_DRIVER", 
		"Registr\u00e9r styreprogram", 

		"COLUMN_HEADING_SETTING", 
		"Indstillinger for kolonneoverskrifter", 


		"Fields_DESC", 
		"V\u00e6lg kolonnen i kolonneoversigten.",

		"AvailableValues_DESC", 
		"V\u00e6lg en eller flere v\u00e6rdier fra oversigten.",

		"XML_PARSE_ERROR", 
		"ugyldigt XML-indhold eller filkodning.",

		"SQLSTATEMENT_TYPE_DISABLED",
		"SQL-s\u00e6tningstype \"%1\" er ikke aktiveret.",

		"nextJoinButton_DESC", 
		"V\u00e6lger n\u00e6ste sammenk\u00e6dning mellem oversigterne",
	
		"SchemasPanel_Title", 
		"V\u00e6lg de skemaer, du vil have vist. Indtast navnet p\u00e5 det eller de skemaer, der skal vises nedenfor.",

		"CAPTION_ALIGNMENT", 
		"Just\u00e9r billedtekst:",

		"TABLE_MISSING", 
		"Der mangler et tabelnavn i forbindelse med filoverf\u00f8rsel.",

		"DEFAULT_LOGIN", 
		"Standard-logon", 

		"ABORT", 
		"Afbryd", 

		"SAVED_STATEMENTS_PROMPT", 
		"Gemte s\u00e6tninger:", 

		"EXECUTING_STATEMENT", 
		"Udf\u00f8rer s\u00e6tninger", 

		"ENCODING_Shift_JIS", 
		"Shift-JIS (Japan)", 

		"FIELD_DESC_TABLE_NOC", 
		"Feltbeskrivelsestabel", 

		"HOST_ORIENTATION_RTL_DESC", 
		"V\u00e6lg denne parameter for at angive, at v\u00e6rtsfilretningen skal v\u00e6re H\u00f8jre mod venstre",

		"HOST_ORIENTATION_LTR_DESC", 
		"V\u00e6lg denne parameter for at angive, at v\u00e6rtsfilretningen skal v\u00e6re Venstre mod h\u00f8jre",

		"DRIVER_DESCRIPTION_DESC", 
		"Beskrivelsen af JDBC-styreprogrammet",


		"SELECT_KEY_COLUMNS", 
		"Mark\u00e9r den eller de n\u00f8glekolonner, der skal opdateres.",

		"CM_SLOSHBUCKET_MOVE_ALL_RIGHT_NAME",
		"Flyt alle til h\u00f8jre", 

		"SQLASSIST", 
		"Database On-Demand", 

		"Add_Button", 
		"Tilf\u00f8j", 

		"FILE_TYPE_NOT_SUPPORTED", 
		"Den filtype, som angives i filen, kan ikke anvendes.", 


		"PROPERTIES", 
		"Egenskaber", 

		"NEW_DESC", 
		"Opret ny SQL-s\u00e6tning", 

		"CM_SLOSHBUCKET_MOVE_LEFT_NAME", 
		"Flyt til venstre",

		"XML_TYPE_DTD", 
		"DTD XML", 

		"MSG_TITLE_DBA", 
		"Database On-Demand - Administration", 

		"ROUND_TRIP_OFF", 
		"Deaktiveret", 

		"SQL_STATEMENT_SUCCESSFUL", 
		"SQL-s\u00e6tningen er udf\u00f8rt korrekt ",

		"PROFILE_INVALID_ID", 
		"Bruger-id'en er ugyldig.", 

		"DB_URL", 
		"Database-URL:", 


		"SELCTED_COLUMNS", 
		"Valgte kolonner:", 

		"HOST_VISUAL_DESC", 
		"V\u00e6lg denne parameter for at angive, at v\u00e6rtsfiltypen skal v\u00e6re visuel",

		"PC_VISUAL_DESC", 
		"V\u00e6lg denne parameter for at angive, at pc-filtypen skal v\u00e6re visuel",

		"DB_URL2", 
		"Database-URL", 

		"CSV", 
		"CSV (Comma Separated Values) (*.csv)",

		"SelectUnique_Text", 
		"SELECT UNIQUE", 

		"BROWSE_DESC", 
		"Viser vinduet, hvor du kan gennemse filer.",

		"SAVE_SQL_BUTTON", 
		"Gem SQL...", 

		"XML", 
		"XML (*.xml)",


		"USER_GROUP_NAME", 
		"Bruger/gruppenavn", 

		"Driver_Label_DESC", 
		"V\u00e6lg beskrivelsen til styreprogrammet.",

		"SortOrder_DESC", 
		"Du kan v\u00e6lge stigende eller faldende for hver linje i oversigten Kolonner, der skal sorteres.",

		"LAM_ALEF_EXPAND_ON_DESC",
		"V\u00e6lg denne parameter for at aktivere Lam Alef-udvidelse",

		"IMPORT_QUERY",
		"Import\u00e9r foresp\u00f8rgsel...", 

		"PERCENT_WINDOW",
		"% af vindue", 

		"DISPLAY", 
		"Sk\u00e6rm", 

        "SelectAll_Button_DESC",
        "Tilf\u00f8j alle tilg\u00e6ngelige",

		"BIFF4", 
		"Microsoft Excel - BIFF4 (*.xls)", 

		"ALLOW_DELETE", 
		"Tillad DELETE-s\u00e6tninger", 

		"BIFF3", 
		"Microsoft Excel - BIFF3 (*.xls)", 

		"HOLD_OUT_DIALOG", 
		"Vis i outputvindue", 

		"USER_NOT_AUTHORIZED", 
		"Brugeren har ikke autorisation til at udf\u00f8re den valgte s\u00e6tning.",

		"ADMIN_NAME", 
		"Database", 

		"Select_Text_DESC", 
		"V\u00e6lg records fra tabellerne til v\u00e6rtsdatabasen.",


		"ExprBuilderRedoButton_DESC", 
		"Gentag den sidste betingelse.", 

		"QUERY_TIMEOUT_DESC", 
		"Det antal sekunder, der skal ventes, f\u00f8r SQL-foresp\u00f8rgslen overskrider tidsfristen",

		"Update_Text", 
		"UPDATE", 

		"ExprBuilderColumns_DESC", 
		"Viser oversigten over kolonner",

		"ExprBuilderExpression", 
		"Tekstomr\u00e5de med udtryk.",

		"PRINT", 
		"Udskriv", 

		"CM_SLOSHBUCKET_MOVE_RIGHT_NAME", 
		"Flyt til h\u00f8jre",


		"SELECTED_SQL_STATEMENT", 
		"SQL-s\u00e6tning", 


		"PERSONAL_LIBRARY", 
		"Personligt bibliotek", 

		"DBA_OPTIONS", 
		"Database On-Demand - Brugertilpasning",

		"OPTIONS", 
		"Tilpasning...", 

		"SYMM_SWAP_OFF_DESC", 
		"V\u00e6lg denne parameter for at deaktivere symmetrisk swapping",

		"DELETE_DESC", 
		"Slet gemt SQL-s\u00e6tning", 

		"SELECT_TABLE_OR_SAVED_STATEMENT", 
		"Tabeller kan oprettes vha. en referencetabels feltbeskrivelser eller en gemt SQL-s\u00e6tning.",

		"STATEMENT_NAME_DESC", 
		"Viser navnet p\u00e5 s\u00e6tningen.", 

		"LOGOFF_DESC", 
		"Log af Database On-Demand", 


		"PC_FILE_TYPE", 
		"Lokal filtype", 

		"CLOSE_AND_EXIT", 
		"Skal alle vinduer lukkes og derefter afsluttes?",

		"PASSWORD", 
		"Kodeord", 

		"ExprBuilderValue_DESC", 
		"G\u00f8r det muligt at inds\u00e6tte en v\u00e6rdi",


		"TEXT_SIZE", 
		"Tekstst\u00f8rrelse:", 

		"CLASS_NAME_DESC", 
		"Det korrekte klassenavn p\u00e5 JDBC-styreprogrammet",

		"DOES_NOT_CONTAIN_CHARS", 
		"indeholder ikke tegnet/tegnene", 

		"SAVE_RESULT_BUTTON", 
		"Gem resultater...", 

		"BOTTOM", 
		"Bund",	

		"HOST_FILE_ORIENTATION_DESC", 
		"Den modtagne v\u00e6rtsfil kan gemmes i formatet Venstre mod h\u00f8jre eller H\u00f8jre mod venstre",


		"TABLE_START", 
		"Tabel er indsat af SQL-foresp\u00f8rgsel",

		"CELL_PADDING_DESC", 
		"Angiv, hvordan cellerne skal udfyldes i HTML-tabellen. Celleudfyldning er m\u00e6ngden af plads i pixel.",


		"ExprBuilderFunctions_DESC", 
		"Viser oversigten over funktioner",

		"OVERWRITE", 
		"Vil du erstatte s\u00e6tningen?",

		"HELP", 
		"Hj\u00e6lp", 

		"OUTPUT", 
		"Output", 

		"SchemasSelection_DESC", 
		"Viser oversigten Valgte skemaer",

        "NUMERALS_SHAPE_DESC",
        "V\u00e6lg denne parameter for at angive talfacon",

		"CELL_TEXT_SETTING", 
		"Indstillinger for tabeltekst", 

		"SHOW_SCHEMAS", 
		"Vis skemaer", 

		"Values_DESC", 
		"Skriv specifikke v\u00e6rdier i felterne, eller klik p\u00e5 S\u00f8g efter og v\u00e6lg dem fra vinduet V\u00e6rdiopslag.",


		"TABLE_SETTING", 
		"Indstillinger for HTML-tabel", 

		"UPLOAD_APPEND", 
		"Tilf\u00f8j", 

		"COPY_TO_CLIPBOARD", 
		"Kopi\u00e9r til udklipsholder", 

		"ExprBuilderAvailColumns_DESC", 
		"Viser tr\u00e6strukturen Tilg\u00e6ngelige kolonner.",

		"ALLOW_TABLE_OPTIONS", 
		"Tillad bruger at konfigurere tabelvalg", 

		"ROUND_TRIP_ON_DESC", 
		"Oml\u00f8bsfunktion er aktiveret",

		"USER_OPTIONS", 
		"Brugertilpasning", 

		"ALLOW_DELETE_STATEMENT", 
		"Tillad, at SQL/filoverf\u00f8rselss\u00e6tninger slettes", 

		"GroupsHavingArea_DESC", 
		"Viser gruppebetingelserne.", 

		"RETRY_DESC", 
		"Gentag aktuel funktion",

		"SEND_DATA_TITLE", 
		"Send data til v\u00e6rt", 

		"SQL_INSERT", 
		"INSERT",

		"SelectedDatabaseTables_DESC", 
		"Mark\u00e9r den tabel, du vil bruge, i oversigten Valgte tabeller.",

		"KEY_COULUMNS_MISSING", 
		"Mark\u00e9r den eller de n\u00f8glekolonner, der skal bruges til opdateringen.",

		"SYMM_SWAP_DESC", 
		"V\u00e6lg denne parameter for at aktivere eller deaktivere symmetrisk swapping",

		"INCLUDE_BORDER", 
		"Inklud\u00e9r ramme",

		"SYMM_SWAP_ON", 
		"Aktiveret", 

		"HOD_TRACE", 
		"Database On-Demand - Sporingsvalg",

		"ExprBuilderExpression_DESC", 
		"Viser oversigten over de udtryk, du har bygget.",


		"LAM_ALEF_COMPRESS_ON_DESC", 
		"V\u00e6lg denne parameter for at aktivere Lam Alef-komprimering",

		"TABLE", 
		"Tabel",

		"ROUND_TRIP_DESC", 
		"Oml\u00f8bsfunktion kan v\u00e6re aktiveret eller deaktiveret",

		"nextJoinButton_NAME", 
		"V\u00e6lg n\u00e6ste sammenk\u00e6dning", 

		"SHOW_ALL_TABLES", 
		"Vis alle tabeltyper", 

		"SHOW_IN_BROWSER", 
		"Vis i webbrowser", 

		"CONFIGURE", 
		"Tilpasning", 

        "NEW",
        "Ny...",

		"DatabaseURL_Label_DESC", 
		"Angiv database-URL'en p\u00e5 den adresse, du vil oprette forbindelse til.",

		"LOGON_NO_MATCHING_TABLES", 
		"Databasen {0} indeholder ikke nogen tabeller, der passer til s\u00f8gekriterierne. Angiv en anden database, eller revid\u00e9r tabelfilteret.",

		"TABLE_NAME_NOC", 
		"Tabelnavn",

		"TABLE_FILTER_DESC", 
		"Tabelfilter anvendt til at filtrere v\u00e6rtsdatabasetabeller.",

		"ABORT_DESC",
		"Afbryd aktuel funktion", 

		"UPLOAD_STATEMENTS_ELLIPSES", 
		"Overf\u00f8rselss\u00e6tninger...", 


		"MSG_RETRIEVING_CONFIG", 
		"Henter gemt konfiguration...", 


		"RECEIVE_DATA_TITLE",
		"Modtag data fra v\u00e6rt", 

		"DBA_LOGON",
		"Database On-Demand - Logon", 

		"START_TRACE_DESC", 
		"Sporing benyttes som en hj\u00e6lp ved fejlfinding",

		"COPY_SUCCESSFUL", 
		"S\u00e6tningen er kopieret.", 

		"DBA_INTEGRATED_OPTIONS",  
		"Standardv\u00e6rdier for dataoverf\u00f8rsel",

		"INCLUDE_BORDER_DESC", 
		"Opretter en ramme. Rammebredden angives i pixel.",


		"DATATYPE_MISMATCH", 
		"Den datatype, der er angivet i filen, svarer ikke til databasetabellen.",

		"closeParenButton_DESC", 
		"Lukket parentes-knap", 

		"RETRY", 
		"Pr\u00f8v igen", 

		"UPLOAD_UPDATE", 
		"Opdat\u00e9r", 

		"ENCODING_Big5", 
		"Big5 (Taiwan)", 

		"USE_FIELD_DESCRIPTIONS_FROM", 
		"Brug feltbeskrivelser fra", 


		"UNDERLINE", 
		"Understregning", 

		"Undo_Button_DESC", 
		"Fortryd tidligere \u00e6ndringer.",

		"FONT_STYLE", 
		"Fontudseende",

		"FILE_NAME_CAP", 
		"Filnavn:", 

		"ADD_BUTTON", 
		"Tilf\u00f8j >>", 

		"Down_Button_DESC", 
		"Flytter den valgte kolonne ned",

		"NUMERALS_CONTEXTUAL", 
		"KONTEKST", 

		"SHOW_ONLY", 
		"Vis kun", 

		"FILE_NAME", 
		"Filnavn:", 

		"FONT_NAME", 
		"Fontnavn", 

		"YES_DESC", 
		"Accept\u00e9r aktuel funktion", 

		"BOLD", 
		"Fed", 

		"REGISTER_DRIVER_BUTTON", 
		"Registr\u00e9r styreprogram", 

		"RENAME_STATEMENT", 
		"Giv s\u00e6tning nyt navn", 

		"ENCODING_GB2312", 
		"GB2312 (PRC)", 

		"PC_FILE_ORIENTATION_DESC", 
		"Den overf\u00f8rte pc-fil kan gemmes i formatet Venstre mod h\u00f8jre eller H\u00f8jre mod venstre",

		"SQL_STATEMENTS", 
		"SQL-s\u00e6tninger",

		"Up_Button_DESC", 
		"Flytter den valgte kolonne op",

		"HELP_DESC", 
		"Vis hj\u00e6lp til Database On-Demand",

		"SELECT_EXISTING_TABLE", 
		"Mark\u00e9r en eksisterende tabel fra fanen 'Tabel'.",

		"TABLE_ALIGNMENT", 
		"Just\u00e9r tabel:", 

		"ALLOW_BIDI_OPTIONS", 
		"Tillad bruger at konfigurere BIDI-parametre",

		"ALLOW_SAVE_STATEMENT", 
		"Tillad, at SQL/filoverf\u00f8rselss\u00e6tninger gemmes", 

		"INTERNAL_ERROR", 
		"Der er opst\u00e5et en intern behandlingsfejl. ", 


		"OPEN_DESC", 
		"\u00C5bn gemt SQL-s\u00e6tning", 

		"Lookup_button_DESC", 
		"Vha. s\u00f8geknapper kan du finde v\u00e6rdier for en betingelse.",

		"VERTICAL_ALIGNMENT", 
		"Lodret justering:", 

		"TABLE_WIDTH_DESC", 
		"Angiv den \u00f8nskede bredde enten som en procentdel af fremvisningsvinduet eller som den absolutte bredde i pixel.",


        "CLOSE",
        "Luk",

		"SYSTEM_TABLE", 
		"Systemtabel", 


		"XML_SETTING", 
		"XML-indstilling", 


		"HORIZONTAL_ALIGNMENT", 
		"Vandret justering:", 


		"IMPSTMT_CONTENTS_ERROR", 
		"Fejl under import af s\u00e6tning. Filen %1 er ikke en gyldig s\u00e6tningsfil.",

		"ExprBuilderAddButton_DESC", 
		"Tilf\u00f8jer den angivne betingelse til s\u00e6tningen",

		"NETSCAPE_ONLY", 
		"(Kun Netscape Navigator)", 

		"REFRESH", 
		"Opfrisk", 

		"KEY_COLUMNS2", 
		"N\u00f8glekolonner:", 

		"TABLE_FILTER", 
		"Tabelfilter:", 

		"DESELECT_ALL_BUTTON", 
		"Oph\u00e6v markering af alle",

		"CREATING_NEW_TABLE", 
		"Opretter en ny tabel...", 

		"ROWS", 
		"R\u00e6kker", 


		"SQL_SELECT", 
		"SELECT", 

		"TABLE_END", 
		"Slut p\u00e5 tabel", 

		"NEW_TABLE_NAME_MISSING", 
		"V\u00e6lg navnet p\u00e5 den nye tabel, der skal oprettes.",

		"OVERWRITE_FILE", 
		"Overskriv fil, hvis filen findes", 

		"ROUND_TRIP", 
		"Oml\u00f8b", 

		"SaveSQL_Button_DESC", 
		"Gemmer SQL-s\u00e6tningen p\u00e5 arbejdsomr\u00e5det.",

		"MSG_RETRIEVING_STMTS", 
		"Henter gemte s\u00e6tninger...", 

		"COPY_TO", 
		"Kopi\u00e9r til >>", 

		"PROFILE_PASSWORD", 
		"Kodeordet er forkert.", 

		"PMP_SERVER_READ_FAILED", 
		"Du har ikke tilladelse til at udf\u00f8re dette program. Kontakt administratoren.",

		"RUNNING_UPLOAD_STATEMENT", 
		"Udf\u00f8rer overf\u00f8rselss\u00e6tningen. Vent...", 

		"TABLE_WIDTH", 
		"Tabelbredde", 

		"ALIAS",
		"Alias", 


		"SYMM_SWAP_OFF", 
		"Deaktiveret", 

		"equalsButton_DESC", 
		"Lig med-n\u00f8gleordsknap", 

		"DB_OUTPUT_RESULT_TO", 
		"Send output til:", 

		"RANDOM_ACCESS_FILE_NULL", 
		"Fil med direkte tilgang er NULL", 

		"GROUPS", 
		"Grupper", 

		"CAPTION_TEXT_SIZE", 
		"Billedtekstst\u00f8rrelse:", 

		"START_TRACE", 
		"Start sporing", 

		"REMOVE", 
		"Fjern", 

		"MIDDLE", 
		"Midterst", 


		"RUN_DESC", 
		"Udf\u00f8r gemt SQL-s\u00e6tning",

		"Insert_Text", 
		"INSERT",

		"descriptionAreaJoin_DESC", 
		"Beskrivelsen af den aktuelle sammenk\u00e6dning",

		"SAVED_UPLOAD_STATEMENTS", 
		"Gemte filoverf\u00f8rselss\u00e6tninger",

		"SQL_ERROR", 
		"SQL-fejl i %1, kolonne %2",

		"GENERAL", 
		"Generelt", 

		"TEMPLATE_TAG",
		"Skabelon-tag:", 

		"CantJoinDifferentFieldType", 
		"Kolonnerne %1 med datatypen %2 kan ikke k\u00e6des sammen med kolonnen %3 med datatypen %4",


		"CM_SLOSHBUCKET_EXCHANGE_NAME", 
		"Skift", 

		"CELL_PADDING",
		"Celleudfyldning", 

		"UNKNOWN_SQL_ERROR", 
		"Der er opst\u00e5et en ukendt SQL-fejl",

		"GLOBAL_TEMPORARY", 
		"Global - midlertidig", 

		"CLOSE_CONTINUE", 
		"Luk og forts\u00e6t", 

		"ALIGN_NUMERIC_DATA", 
		"Just\u00e9r numeriske data:",

		"NEW_SQL_STATEMENT", 
		"Ny SQL-s\u00e6tning", 

		"REMOVE_BUTTON", 
		"<< Fjern", 

		"FILE_NO_DATA", 
		"Den markerede fil indeholder ingen data.",

		"DBA_GROUP_OPTIONS", 
		"Database On-Demand - Gruppetilpasning",

		"ExprBuilderConstants_DESC", 
		"Viser oversigten over konstanter",

		"RunningQuery_Msg", 
		"Udf\u00f8rer SQL. Vent...", 

		"NEW_TABLE_NAME", 
		"Nyt tabelnavn:", 

		"CONTINUE", 
		"Vil du forts\u00e6tte?",

		"IMPORT_QUERY_DESC", 
		"Import\u00e9r foresp\u00f8rgsel", 

		"FILE_UPLOAD", 
		"Filoverf\u00f8rsel", 

		"BIDI_OPTION", 
		"BIDI-parametre", 

		"SYMM_SWAP_ON_DESC", 
		"V\u00e6lg denne parameter for at aktivere symmetrisk swapping",

		"CELL_TEXT_SIZE", 
		"V\u00e6lg tekstst\u00f8rrelsen til cellen",

		"WIDTH_EXCEEDED", 
		"Bredden p\u00e5 en datakolonne har overskredet den maksimale bredde for den angivne filtype",

		"UPLOAD_STATEMENTS", 
		"Overf\u00f8rselss\u00e6tninger", 

		"INCLUDE_HEADING",
		"Inklud\u00e9r kolonneoverskrifter", 

		"TABLE_TEXT_SETTINGS", 
		"Indstillinger for tabeltekst...",

		"STATEMENTS_ELLIPSES", 
		"S\u00e6tninger...", 


		"UnselectAll_Button",
		"Fjern alle", 

		"SAVE_PASSWORD_CHK",
		"Gem kodeord", 

		"INCLUDE_CAPTION_DESC", 
		"Angiv en billedtekst til tabellen. Skriv den billedtekst, du vil have vist, i indtastningsfeltet.",

		"RESULTS", 
		"Resultater",

		"statusbar_DESC",
		"Statuslinje, der viser meddelelser om status for den aktuelle applikation.",

		"AVAILABLE_COLUMNS_DESC", 
		"Viser oversigt over tilg\u00e6ngelige kolonner",

        "NUMERALS_NOMINAL",
        "NOMINEL",

		"Remove_Button", 
		"Fjern", 

		"ExprBuilderOperators_DESC", 
		"Viser oversigten over operatorer"

	};

	/**
	 * Holds one two-element row per pair in flatEntries, with the key at index 0 and the value at
	 * index 1, in the same order as the flat array. It is assigned only in the static block below.
	 * That block runs after flatEntries has been initialized, because Java runs static field
	 * initializers and static blocks in the order they appear in the source. If the block were
	 * moved above the flatEntries declaration, it would read a null array and initialization would
	 * fail with a NullPointerException. The row count is half the flat length: a flat array of 6
	 * elements gives 3 rows.
	 */
	private static Object [][] entryTable;

	// Initialize the class.
	static
	{
		// Construct entryTable from flatEntries
		entryTable = new Object [flatEntries.length / 2][];

		// Read position in flatEntries. It always points at the next key, so it is even at the top
		// of each loop pass and grows by exactly 2 per pass, once for the key and once for the
		// value.
		int flatPtr = 0;
		// Next free row in entryTable. At the top of each pass it equals flatPtr / 2, which keeps
		// the row index in step with the read position. For example, when flatPtr is 4, the pass
		// fills row 2 with the third key and its value.
		int i = 0;

		// Stops exactly when flatPtr reaches the array length, as long as that length is even.
		// With an odd length of 2k+1, the row array has only k rows, because integer division
		// drops the remainder. After k passes flatPtr is 2k, which is still below the length, so
		// the loop runs one more pass. That pass reads the stray key at index 2k and then index
		// 2k+1 for its value, which is out of range. The resulting ArrayIndexOutOfBoundsException
		// surfaces as an ExceptionInInitializerError, and the bundle class cannot be used at all.
		// An empty flatEntries gives a zero-row table and no loop passes.
		while (flatPtr < flatEntries.length) 
		{
			// A fresh two-element array is created on every pass, so each row of entryTable is its
			// own object and no two keys share a row.
			Object[] pair = new Object[2];
			// The post-increment reads the key at the current even index and then moves flatPtr
			// onto the following value. On the first pass this stores "SAVE_PASSWORD" from index 0
			// and leaves flatPtr at 1.
			pair[0] = flatEntries[flatPtr++];
			pair[1] = flatEntries[flatPtr++];
			// Stores the finished pair and advances the row index. Because rows fill in the same
			// order as the flat array, row n always holds the pair that starts at flat index 2n.
			entryTable[i++] = pair;
		}
	}

	/**
	 * ListResourceBundle calls this to get the key/value pairs from which it builds its lookup, so
	 * the order of rows has no effect on which value a key returns. All the reshaping happens
	 * once, during class initialization, so this method does no work of its own and cannot fail.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static table itself, not a copy, so every instance and every call
		// receives the same array object. Any caller that wrote into the returned rows would
		// change the data seen by all later calls to this method.
		return entryTable;
	}
}
