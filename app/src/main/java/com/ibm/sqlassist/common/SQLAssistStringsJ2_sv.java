/*
 * Supplies the Swedish text for a wizard that builds SQL statements: notebook tab names, button
 * labels, panel instructions, dialog titles, status messages, operator wording and date-format
 * samples. The class extends ListResourceBundle, so ResourceBundle machinery asks getContents for
 * the key/value table and then answers lookups by key. The keys are constants taken from
 * SQLAssistStringsJ2, and the values here are paired with them one-to-one. Because of the _sv
 * suffix, ResourceBundle's naming convention can pick this class for a Swedish locale. The table
 * is built once into a shared static field and returned as the same array on every later call.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * This class contains the Swedish String Resources 
 */



public class SQLAssistStringsJ2_sv extends ListResourceBundle
{
	/**
	 * Holds the license notice as a compile-time constant string; getContents never reads it, and
	 * it has no effect on any lookup.
	 */
	private static final String copyright =
	"Licensed Materials -- Property of IBM\n" +
	"(c) Copyright International Business Machines Corporation, 1999.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights -\n" +
	"Use, duplication or disclosure restricted by\n" +
	"GSA ADP Schedule Contract with IBM Corp.";

/**
 * Shared by every instance because it is static, and filled lazily by getContents instead of in an
 * initializer. It starts as null, so the null check in getContents decides whether the table still
 * has to be built. It is package-visible and not final, so other code in com.ibm.sqlassist.common
 * could replace it. A replacement would change the strings returned on every later call.
 */
static Object[][] contents = null;
    /**
     * Overrides ResourceBundle.getContents; builds the key/string table on first use.
     * @return the key/string pairs of this bundle.
     */
     public Object[][] getContents() 
     { 
     	// Builds the table only on the first call and reuses it after that. Two threads arriving
     	// together while it is still null could each build an array, and the last assignment wins.
     	// Both arrays hold identical pairs, so a lookup gets the same text either way.
     	if(contents == null)
     	{
     		contents = new Object[][] 
     		{
				{SQLAssistStringsJ2.JDBCDRIVERS,
					"IBM DB2 UDB local=COM.ibm.db2.jdbc.app.DB2Driver;" +
					"IBM DB2 UDB remote=COM.ibm.db2.jdbc.net.DB2Driver;" +
					"AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" +
					"JDBC-ODBC Bridge=sun.jdbc.odbc.JdbcOdbcDriver;" +
					"Oracle=oracle.jdbc.driver.OracleDriver;" +
					"Sybase=com.sybase.jdbc.SybDriver;"                                  
				},

	  			//Data for the titlebar return from ResourceBundle.getString()

				{SQLAssistStringsJ2.Product_Title,                  "SQL-assistenten"},

	  			//Data for the notebook tabs 
				
	  			{SQLAssistStringsJ2.NotebookStartTab,				"Starta"                      },
	  			{SQLAssistStringsJ2.NotebookLogonTab,				"P\u00e5loggning"                    },
	  			{SQLAssistStringsJ2.NotebookTablesTab,              "Tabeller"                     },
	  			{SQLAssistStringsJ2.NotebookColumnsTab,	            "Kolumner"                    },
	  			{SQLAssistStringsJ2.NotebookJoinsTab,				"Kopplingar"                  },
	  			{SQLAssistStringsJ2.NotebookConditionsTab,		    "Villkor"                  },
	  			{SQLAssistStringsJ2.NotebookGroupsTab,				"Grupper"                     },
	  			{SQLAssistStringsJ2.NotebookOrderTab,				"Ordning"                      },
	  			{SQLAssistStringsJ2.NotebookReviewTab,				"Granska"                    },
	  			{SQLAssistStringsJ2.NotebookInsertTab,	            "Infoga"                 },
	  			{SQLAssistStringsJ2.NotebookUpdateTab,				"Uppdatera"                          },
	  			{SQLAssistStringsJ2.NotebookMappingTab,				"Mappning"                 },
	  			{SQLAssistStringsJ2.NotebookFinishTab,				"Slutf\u00f6r"               },

	  			//Data for the command buttons
				
	  			{SQLAssistStringsJ2.CommonOKButton,                 "OK"           },
	  			{SQLAssistStringsJ2.CommonApplyButton,              "Anv\u00e4nd"         },
	  			{SQLAssistStringsJ2.CommonCancelButton,             "Avbryt"       },
	  			{SQLAssistStringsJ2.CommonResetButton,              "\u00c5terst\u00e4ll"        },
	  			{SQLAssistStringsJ2.CommonHelpButton,               "Hj\u00e4lp"         },
	  			{SQLAssistStringsJ2.CommonBackButton,               "< Bak\u00e5t"     },
	  			{SQLAssistStringsJ2.CommonNextButton,               "N\u00e4sta >"     },
	  			{SQLAssistStringsJ2.CommonFinishButton,             "Slutf\u00f6r"       },

            //Data for the Start Panel
			
				{SQLAssistStringsJ2.StartPanelWelcome,              
					"V\u00e4lkommen till {0}.  Det h\u00e4r verktyget inneh\u00e5ller en m\u00e4ngd dialogrutor d\u00e4r du f\u00e5r hj\u00e4lp med att skapa SQL-satser. "
					+ " N\u00e4r du har byggt en SQL-sats kan du l\u00e4gga till information i den eller \u00e4ndra den innan du k\u00f6r den."},
				{SQLAssistStringsJ2.StartPanelInstructions,         "V\u00e4lj den typ av SQL-sats du vill skapa."},
				{SQLAssistStringsJ2.SQLTypeGroupLabel,		        "SQL-satstyper"},
				{SQLAssistStringsJ2.SQLTypeSelect,   		        "SELECT"},
				{SQLAssistStringsJ2.SQLTypeSelectDescription, 		"Rader fr\u00e5n en eller flera tabeller h\u00e4mtas"},
				{SQLAssistStringsJ2.SQLTypeInsert,                  "INSERT"},
				{SQLAssistStringsJ2.SQLTypeInsertDescription,       "Rader infogas i en tabell"},
				{SQLAssistStringsJ2.SQLTypeUpdate,                  "UPDATE"},
				{SQLAssistStringsJ2.SQLTypeUpdateDescription,    	"Raderna i en tabell uppdateras"},
				{SQLAssistStringsJ2.SQLTypeDelete,                  "DELETE"},
				{SQLAssistStringsJ2.SQLTypeDeleteDescription,    	"Raderna i en tabell raderas"},

 			//Data for the Logon Panel
			
				{SQLAssistStringsJ2.LogonPanelInstructions,         "Ange anslutningsinformation och klicka p\u00e5 Anslut."},
				{SQLAssistStringsJ2.LogonDatabaseID,                "Databas-ID"},
				{SQLAssistStringsJ2.LogonDatabaseURL,               "Databas-URL"},
				{SQLAssistStringsJ2.LogonUserLogin,		            "Anv\u00e4ndarnamn"},
				{SQLAssistStringsJ2.LogonPassword,                  "L\u00f6senord"},
				{SQLAssistStringsJ2.LogonDriverTypes,               "JDBC-drivrutin"},
				{SQLAssistStringsJ2.LogonDriverID,					"Drivrutinsidentifierare"},
				{SQLAssistStringsJ2.LogonOtherDriver,               "Annan"},
				{SQLAssistStringsJ2.LogonConnectButton,             "Anslut"},
				{SQLAssistStringsJ2.LogonDisconnectButton,          "Koppla ned"},
				{SQLAssistStringsJ2.LogonURL,             		   	"URL"},
				{SQLAssistStringsJ2.LogonHost,	           			"v\u00e4rddator"},
				{SQLAssistStringsJ2.LogonPort,             		    "port"},
				{SQLAssistStringsJ2.LogonDatabase,  				"databas"},
				{SQLAssistStringsJ2.LogonLeftBracket,               "["},
				{SQLAssistStringsJ2.LogonRightBracket,              "]"},
				{SQLAssistStringsJ2.LogonConnectingMessage,         "Ansluter till databasen {0}. V\u00e4nta..."},
				{SQLAssistStringsJ2.LogonConnectionOKMessage,       "Anslutningen till databasen {0} uppr\u00e4ttades utan fel. V\u00e4nta..."},
				{SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage, "H\u00e4mtar databasinformation. V\u00e4nta..."},
				{SQLAssistStringsJ2.LogonNoTablesMessage, 			"Databasen {0} inneh\u00e5ller inga tabeller."
																	 + " Ange en databas som inneh\u00e5ller minst en tabell."},
				{SQLAssistStringsJ2.LogonRetrievingSchemasMessage,  "H\u00e4mtar scheman. V\u00e4nta..."},
				{SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage,    "H\u00e4mtar information om schemat {0}. V\u00e4nta..."},
				{SQLAssistStringsJ2.LogonAlreadyConnectedMessage,           "Du \u00e4r redan ansluten till servern {0}."
																			+"  Du kan ansluta till endast en databas i taget."},
				{SQLAssistStringsJ2.LogonDisconnectMessage,         "Klicka p\u00e5 Koppla ned om du vill koppla ned fr\u00e5n servern {0}."	},
				{SQLAssistStringsJ2.LogonUsernamePasswordMessage,                   "Ange ett giltigt anv\u00e4ndarnamn och l\u00f6senord f\u00f6r anslutning till databasen."},

 			//Data for the Tables Panel
			
				{SQLAssistStringsJ2.TablesPanelInstructions,        
					"V\u00e4lj de tabeller du vill anv\u00e4nda i SQL-satsen. Du kan redigera tabellnamnen."
					+" De h\u00e4r namnen kommer att anv\u00e4ndas i SQL-satsen. Du m\u00e5ste ange ett alternativt namn om du v\u00e4ljer samma tabell mer \u00e4n en g\u00e5ng."},
				{SQLAssistStringsJ2.TablesPanelInstructionsNonSelect,		"V\u00e4lj den tabell du vill anv\u00e4nda i SQL-satsen."},
				{SQLAssistStringsJ2.TablesPanelInstructionsReadOnly, "De tabellerna kommer att anv\u00e4ndas f\u00f6r SQL-satsen."
					+"  Du kan redigera tabellnamnet.  Det h\u00e4r namnet kommer att anv\u00e4ndas i SQL-satsen."},
				{SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage, "H\u00e4mtar detaljer f\u00f6r tabell {0}."
						+"  V\u00e4nta..."},
				{SQLAssistStringsJ2.TablesOnlyOneTableMessage,   "Du kan bara endast v\u00e4lja en tabell f\u00f6r en INSERT-, UPDATE- eller DELETE-sats."},
				{SQLAssistStringsJ2.TablesNoColumnsMessage,         "Tabellen {0} inneh\u00e5ller inga kolumner."
						+" Tabellvalet har \u00e4ndrats. Kontrollera att databasanslutningen fortfarande \u00e4r aktiv och f\u00f6rs\u00f6k igen."},
				{SQLAssistStringsJ2.TablesMissingTableMessage,       "Det gick inte att h\u00e4mta detaljer f\u00f6r tabellen {0}."},

				{SQLAssistStringsJ2.TablesFilterButton,             "Filter..."},
				{SQLAssistStringsJ2.TablesFilterSchemasButton,      "Filtrera scheman..."},
				{SQLAssistStringsJ2.TablesFilterTablesButton,       "Filtrera tabeller..."},
				{SQLAssistStringsJ2.TablesRefreshButton,            "Uppdatera"},
				{SQLAssistStringsJ2.TablesAvailable,                "Tillg\u00e4ngliga tabeller"},
				{SQLAssistStringsJ2.TablesSelected,		            "Valda tabeller"},
				{SQLAssistStringsJ2.TablesSelectedOne,		        "Vald tabell"},

				{SQLAssistStringsJ2.TablesAvailableSchema,          "Schema"},
				{SQLAssistStringsJ2.TablesAvailableID,              "Tabell"},
				{SQLAssistStringsJ2.TablesSelectedName,             "Namn"},
				{SQLAssistStringsJ2.TablesSelectedSource,           "K\u00e4lla"},

			//Data for the Columns Panel

				{SQLAssistStringsJ2.ColumnsPanelInstructions,       
					"V\u00e4lj de utdatakolumner som ska infogas i SQL-satsen."
					+"  Du kan l\u00e4gga till ber\u00e4knade kolumner och redigera namnen p\u00e5 utdatakolumnerna."},
				{SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly,       
					"De h\u00e4r kolumnerna kommer att anv\u00e4ndas f\u00f6r SQL-satsen."},
				{SQLAssistStringsJ2.ColumnsAvailable,               "Tillg\u00e4ngliga kolumner"},    
				{SQLAssistStringsJ2.ColumnsSelected,                "Valda kolumner"},
				{SQLAssistStringsJ2.ColumnsSelectedName,            "Namn"},
				{SQLAssistStringsJ2.ColumnsSelectedDerivation,      "K\u00e4lla"},
				{SQLAssistStringsJ2.ColumnsAddColumnExpression,     "L\u00e4gg till..."},
				{SQLAssistStringsJ2.ColumnsEditColumnExpression,    "Redigera..."},
				{SQLAssistStringsJ2.ColumnsDeleteColumnExpression,  "Ta bort"},

			//Data for the Joins Panel

				{SQLAssistStringsJ2.JoinsPanelInstructions,         "Ange de kopplingsvillkor som ska anv\u00e4ndas till koppling av kolumner."},

				{SQLAssistStringsJ2.JoinsAddJoinButton,		        "L\u00e4gg till..."},    
				{SQLAssistStringsJ2.JoinsDeleteJoinButton,          "Ta bort"},
				{SQLAssistStringsJ2.JoinsShowTableNamesOption,      "Visa tabellnamn"},
				{SQLAssistStringsJ2.JoinsJoinButton,                "Koppla"},
				{SQLAssistStringsJ2.JoinsUnjoinButton,		        "Koppla is\u00e4r"},    
				{SQLAssistStringsJ2.JoinsTypeButton,                "Kopplingstyp..."},    

			 {SQLAssistStringsJ2.JoinsField_nn_Label,               "Kolumn {0}: {1}, {2}({3})"},
			{SQLAssistStringsJ2.JoinsJoinedMessage,				    "Kopplade kolumner: {0} och {1}."},
			{SQLAssistStringsJ2.JoinsUnjoinedMessage,			    "Kopplingen f\u00f6r kolumnerna {0} och {1} togs bort."},
			{SQLAssistStringsJ2.JoinsSelectedJoinMessage,		    "Koppling {0} f\u00f6r {1} har valts."},
			{SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage,
				"Alla yttre kopplingar mellan tabellerna {0} och {1} har angetts till typ {2}."},
			{SQLAssistStringsJ2.JoinsCannotJoinMessage1,		    "Du kan inte koppla en kolumn till tv\u00e5 kolumner i samma tabell."},   
			{SQLAssistStringsJ2.JoinsCannotJoinMessage2,		    "Du kan inte koppla tv\u00e5 kolumner med olika datatyper: {0} och {1}."},
			{SQLAssistStringsJ2.JoinsCannotJoinMessage3,		    "Du kan inte anv\u00e4nda en kolumn med datatypen {0} i en koppling."},
			{SQLAssistStringsJ2.JoinsCreateJoinMessage,			    "Klicka p\u00e5 Koppla om du vill skapa en koppling."},

			{SQLAssistStringsJ2.JoinsNone,						    "<inget>"},
			{SQLAssistStringsJ2.JoinsInnerJoin,                     "Inre koppling"},
			{SQLAssistStringsJ2.JoinsLeftOuterJoin,                 "V\u00e4nster yttre koppling"},
			{SQLAssistStringsJ2.JoinsRightOuterJoin,                "H\u00f6ger yttre koppling"},
			{SQLAssistStringsJ2.JoinsFullOuterJoin,                 "Fullst\u00e4ndig yttre koppling"},

			{SQLAssistStringsJ2.JoinsInnerJoinDescription,    
					"Inre koppling: Endast rader fr\u00e5n {0} och {1} d\u00e4r de kopplade kolumnerna \u00e4r likadana."},
			{SQLAssistStringsJ2.JoinsLeftOuterJoinDescription,    
					"V\u00e4nster yttre koppling: Alla rader fr\u00e5n {0} och endast de rader fr\u00e5n {1} som uppfyller kopplingsvillkoren tas med."},
			{SQLAssistStringsJ2.JoinsRightOuterJoinDescription,    
					"H\u00f6ger yttre koppling: Alla rader fr\u00e5n {0} och endast de rader fr\u00e5n {1} som uppfyller kopplingsvillkoren tas med."},
			{SQLAssistStringsJ2.JoinsFullOuterJoinDescription,    
					"Fullst\u00e4ndig yttre koppling: Alla rader fr\u00e5n {0} och {1} tas med."},
			{SQLAssistStringsJ2.JoinsOuterJoinDescription,    
					"{0}: Alla rader fr\u00e5n {1} och endast de rader fr\u00e5n {2} d\u00e4r de kopplade kolumnerna \u00e4r lika tas med."},

			{SQLAssistStringsJ2.JoinsUseJoin,		                "Koppla?"},   
			{SQLAssistStringsJ2.JoinsLeftTable,                     "V\u00e4nster tabell"},
			{SQLAssistStringsJ2.JoinsLeftColumn,					"V\u00e4nster kolumn"},
			{SQLAssistStringsJ2.JoinsLeftDataType,                  "V\u00e4nster datatyp"},            
			{SQLAssistStringsJ2.JoinsOperator,	                    "Operator"},
			{SQLAssistStringsJ2.JoinsRightTable,	                "H\u00f6ger tabell"}, 
			{SQLAssistStringsJ2.JoinsRightColumn,	                "H\u00f6ger kolumn"},   
			{SQLAssistStringsJ2.JoinsRightDataType,	                "H\u00f6ger datatyp"}, 
			{SQLAssistStringsJ2.JoinsType,				            "Kopplingstyp"},
			{SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel,	    "Beskrivning"},
			{SQLAssistStringsJ2.JoinsTypeInner,                     "Inre koppling"},
			{SQLAssistStringsJ2.JoinsTypeLeftOuter,                 "V\u00e4nster yttre koppling"},
			{SQLAssistStringsJ2.JoinsTypeRightOuter,                "H\u00f6ger yttre koppling"},
			{SQLAssistStringsJ2.JoinsTypeFullOuter,                 "Fullst\u00e4ndig yttre koppling"},
			{SQLAssistStringsJ2.JoinsTypeNone,                      "Ingen koppling"},

			{SQLAssistStringsJ2.JoinsTypeInnerDescription,    
					"Endast de rader som uppfyller kopplingsvillkoren tas med."},
			{SQLAssistStringsJ2.JoinsTypeLeftOuterDescription,    
					"Alla rader fr\u00e5n den v\u00e4nstra tabellen och endast de rader fr\u00e5n den h\u00f6gra tabellen som uppfyller kopplingsvillkoren tas med."},
			{SQLAssistStringsJ2.JoinsTypeRightOuterDescription,    
					"Alla rader fr\u00e5n den h\u00f6gra tabellen och endast de rader fr\u00e5n den v\u00e4nstra tabellen som uppfyller kopplingsvillkoren tas med."},
			{SQLAssistStringsJ2.JoinsTypeFullOuterDescripton,    
					"Alla rader fr\u00e5n b\u00e5de den v\u00e4nstra och den h\u00f6gra tabellen tas med."},

			//Data for the Conditions Panel
				
				{SQLAssistStringsJ2.ConditionsPanelInstructions,        "Ange de villkor du vill anv\u00e4nda till att v\u00e4lja rader."},
				{SQLAssistStringsJ2.ConditionsAndConnector,    		    "Och"},
				{SQLAssistStringsJ2.ConditionsOrConnector,		        "Eller"},
				{SQLAssistStringsJ2.ConditionsAvailableColumns,         "Tillg\u00e4ngliga kolumner"},
				{SQLAssistStringsJ2.ConditionsOperators,				"Operatorer"},
				{SQLAssistStringsJ2.ConditionsValues,	                "V\u00e4rden"},
				{SQLAssistStringsJ2.ConditionsFindButton,               "S\u00f6k..."},
				{SQLAssistStringsJ2.ConditionsVariableButton,           "L\u00e4gg till variabel..."},
				{SQLAssistStringsJ2.ConditionsParameterButton,          "L\u00e4gg till parameter..."},
				{SQLAssistStringsJ2.ConditionsClearVariablesButton,		"T\u00f6m"},
				{SQLAssistStringsJ2.ConditionsAddButton,                "L\u00e4gg till"},
				{SQLAssistStringsJ2.ConditionsDeleteButton,             "Ta bort"},
				{SQLAssistStringsJ2.ConditionsEditButton,               "Redigera"},
				{SQLAssistStringsJ2.ConditionsEditButton2,              "Redigera..."},
				{SQLAssistStringsJ2.ConditionsUndoButton,               "\u00c5ngra"},
				{SQLAssistStringsJ2.ConditionsUndoButton2,				"\u00c5ngra..."},
				{SQLAssistStringsJ2.ConditionsExprBuilderButton,        "Assistent..."},
				{SQLAssistStringsJ2.ConditionsExprBuilderButton2,       "Avancerade uttryck..."},
				{SQLAssistStringsJ2.ConditionsExprBuilderButton3,       "Fler alternativ..."},
				{SQLAssistStringsJ2.ConditionsDistinctType,             "Distinkt typ"},
				{SQLAssistStringsJ2.ConditionsExpressionArea,           "Villkor"},

				{SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox, "Exkludera dubblettrader (SELECT DISTINCT)"},
				{SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2, "Exkludera dubblettrader"},

							
				{SQLAssistStringsJ2.ConditionsBetweenSeparator,         "&"},

			//Data for the Groups Panel
				
				{SQLAssistStringsJ2.GroupsPanelInstructions,            "V\u00e4lj om du vill gruppera rader och v\u00e4lj sedan grupperingskolumner. Du kan ocks\u00e5 ange villkor f\u00f6r att h\u00e4mta en delm\u00e4ngd av grupper."},
				{SQLAssistStringsJ2.GroupsGroupByArea,    			    "Radgruppering (GROUP BY)"},
				{SQLAssistStringsJ2.GroupsHavingArea,          			"Gruppvillkor (HAVING)"},
				{SQLAssistStringsJ2.GroupsGroupByAvailableColumns,      "Tillg\u00e4ngliga kolumner"},
				{SQLAssistStringsJ2.GroupsGroupBySelectedColumns,       "Grupperingskolumner"},
				{SQLAssistStringsJ2.GroupsHavingExprBuilderButton,      "Assistent..."},
				{SQLAssistStringsJ2.GroupsHavingExprBuilderButton2,     "Avancerade uttryck..."},
				{SQLAssistStringsJ2.GroupsHavingExprBuilderButton3,     "Fler alternativ..."},
				{SQLAssistStringsJ2.GroupsIncludeCheckbox,			    "Ta med grupperingskolumner"},

			//Data for the Order Panel

				{SQLAssistStringsJ2.OrderPanelInstructions,         
				"V\u00e4lj de kolumner som ska anv\u00e4ndas f\u00f6r att ordna raderna i utdatatabellen."
				+"  Du kan ange sorteringsriktning f\u00f6r varje kolumn."},

				{SQLAssistStringsJ2.OrderAvailableColumns,          "Tillg\u00e4ngliga kolumner"},
				{SQLAssistStringsJ2.OrderSelectedColumns,           "Valda kolumner"},
				{SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns,  "Visa endast utdatakolumner"},
				{SQLAssistStringsJ2.OrderDisplayAllAvailableColumns,				"Visa alla tillg\u00e4ngliga kolumner"},

				{SQLAssistStringsJ2.OrderDirectionAscending,        "Stigande"},
				{SQLAssistStringsJ2.OrderDirectionDescending,       "Fallande"},
				{SQLAssistStringsJ2.OrderDirectionLabel,			"Ordning"},
				{SQLAssistStringsJ2.OrderDirectionLabel2,			"Sortera"},
				{SQLAssistStringsJ2.OrderDirectionLabel3,			"Riktning"},
				{SQLAssistStringsJ2.OrderDirectionAZ,				"(a->\u00f6)"},
				{SQLAssistStringsJ2.OrderDirectionZA,				"(\u00f6->a)"},

			//Data for the Review Panel
				
				{SQLAssistStringsJ2.ReviewPanelEditSaveInstructions,    "Kontrollera SQL-satsen. Du kan \u00e4ndra, k\u00f6ra och spara satsen."},
				{SQLAssistStringsJ2.ReviewPanelEditInstructions,        "Kontrollera SQL-satsen. Du kan \u00e4ndra och k\u00f6ra satsen."},
				{SQLAssistStringsJ2.ReviewPanelSaveInstructions,        "Kontrollera SQL-satsen. Du kan k\u00f6ra och spara satsen."},
				{SQLAssistStringsJ2.ReviewPanelInstructions,        "Kontrollera SQL-satsen. Du kan k\u00f6ra satsen."},

				{SQLAssistStringsJ2.ReviewAvailableColumns,				"Tillg\u00e4ngliga kolumner"},    
				{SQLAssistStringsJ2.ReviewSQLStatement,					"SQL-sats"},
				{SQLAssistStringsJ2.ReviewEditButton,					"Redigera..."},
				{SQLAssistStringsJ2.ReviewUndoButton,                   "\u00c5ngra..."},
				{SQLAssistStringsJ2.ReviewSaveButton,                   "Spara..."},
				{SQLAssistStringsJ2.ReviewRunButton,					"K\u00f6r"},
				{SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox,   
						"Inkludera inte schemanamn f\u00f6r tabeller som \u00e4gs av schemat {0}"},

				{SQLAssistStringsJ2.ReviewStatementInvalidMessage,      "SQL-satsen kan inte k\u00f6ras."},
				{SQLAssistStringsJ2.ReviewStatementRunningMessage,      "SQL-satsen k\u00f6rs. V\u00e4nta..."},
				{SQLAssistStringsJ2.ReviewStatementSuccessfulMessage,   "SQL-satsen slutf\u00f6rdes. Nu bearbetas resultaten. V\u00e4nta..."},
				{SQLAssistStringsJ2.ReviewStatementFailedMessage,       "SQL-satsen slutf\u00f6rdes inte felfritt."},
				{SQLAssistStringsJ2.ReviewCopyToClipboardButton,		"Kopiera till Urklipp"},

			//Data for the Insert Panel

				{SQLAssistStringsJ2.InsertPanelInstructions,        
				"Ange ett v\u00e4rde f\u00f6r varje kolumn i den nya raden."
				+"  Du beh\u00f6ver inte ange v\u00e4rden f\u00f6r kolumner d\u00e4r nullv\u00e4rden till\u00e5ts."},
				{SQLAssistStringsJ2.InsertPanelInstructions2,        
				"Ange kolumnv\u00e4rden f\u00f6r den nya raden. "
				+"V\u00e4rden kr\u00e4vs f\u00f6r kolumner som \u00e4r m\u00e4rkta med {0}." },

				{SQLAssistStringsJ2.InsertColumn,                   "Kolumn"},
				{SQLAssistStringsJ2.InsertDataType,		            "Typ"},    
				{SQLAssistStringsJ2.InsertValue,                    "V\u00e4rde"},
			
			//Data for the Update Panel
			
				{SQLAssistStringsJ2.UpdatePanelInstructions,        
				"Ange ett v\u00e4rde f\u00f6r varje kolumn du vill uppdatera."},
			
				{SQLAssistStringsJ2.UpdateTableColumnEntry,         "Kolumn"},
				{SQLAssistStringsJ2.UpdateTableDataTypeEntry,		"Typ"},    
				{SQLAssistStringsJ2.UpdateTableValueEntry,          "V\u00e4rde"},
			
			//Data for the Mapping Panel
			
				{SQLAssistStringsJ2.MappingPanelInstructions,           "\u00c4ndra definition av datatypen f\u00f6r utdatakolumnerna."},
				{SQLAssistStringsJ2.MappingColumn,                      "Kolumn"},
				{SQLAssistStringsJ2.MappingCurrentDataType,             "Aktuell datatyp"},
				{SQLAssistStringsJ2.MappingNewDataType,                 "Ny datatyp"},
				{SQLAssistStringsJ2.MappingDefaultsButton,              "Standard"},
			
			//Data for the Finish Panel
			
				{SQLAssistStringsJ2.FinishOKMessage,                    
				"Du \u00e4r klar med SQL-satsen!"
				+" Om du vill kontrollera din SQL-sats anv\u00e4nder du fliken Granska."},
				{SQLAssistStringsJ2.FinishNoConnectionMessage,      
				"Ingen SQL-sats har skapats. Det finns ingen databasanslutning."
				+" G\u00e5 tillbaka till fliken P\u00e5loggning och anslut till en databas."},
				{SQLAssistStringsJ2.FinishNoTablesMessage,          
				"Ingen SQL-sats har skapats. Du har inte valt n\u00e5gra tabeller."
				+" G\u00e5 tillbaka till fliken Tabeller och v\u00e4lj en tabell."},
				{SQLAssistStringsJ2.FinishInvalidSQLMessage,        
				"SQL-satsen \u00e4r ogiltig."
				+" G\u00e5 tillbaka till de f\u00f6reg\u00e5ende flikarna och r\u00e4tta till felet."},

			//Data for the Filter dialog

				{SQLAssistStringsJ2.FilterDialogTitle,                  "Filtrera tabeller"},
				{SQLAssistStringsJ2.FilterDialogInstructions,    
						"Ange filtreringsvillkor f\u00f6r listan med tillg\u00e4ngliga tabeller."},
				{SQLAssistStringsJ2.FilterClear,                        "T\u00f6m"},
				{SQLAssistStringsJ2.FilterColumn,                       "Kolumn"},
				{SQLAssistStringsJ2.FilterComparison,                   "J\u00e4mf\u00f6relse"},
				{SQLAssistStringsJ2.FilterValues,                       "V\u00e4rden"},
				{SQLAssistStringsJ2.FilterAllConditions,		        "Uppfyll alla villkor"},
				{SQLAssistStringsJ2.FilterAnyConditions,                "Uppfyll n\u00e5got villkor"},

				{SQLAssistStringsJ2.FilterRetrieveAll,                  "H\u00e4mta alla"},
				{SQLAssistStringsJ2.FilterApplyFilter,                  "Till\u00e4mpa filter"},

				{SQLAssistStringsJ2.FilterLocate,                       "S\u00f6k"},
				{SQLAssistStringsJ2.FilterObjectType,                   "Objekttyp"},
				{SQLAssistStringsJ2.FilterName,                         "Namn"},
				{SQLAssistStringsJ2.FilterReset,    	                "\u00c5terst\u00e4ll"},

				{SQLAssistStringsJ2.FilterGeneric,    	                "Allm\u00e4n"},
				{SQLAssistStringsJ2.FilterAdvanced,    	        		"Avancerat"},

				{SQLAssistStringsJ2.FilterFolderName,    		        "Mappnamn"},

				{SQLAssistStringsJ2.FilterCustomizeClause,    		    "Anpassa WHERE-delsatsen"},
				{SQLAssistStringsJ2.FilterMaxDS,    		    		"Maximalt antal dataupps\u00e4ttningar som visas"},

				{SQLAssistStringsJ2.FilterDatasets,					    "Dataupps\u00e4ttningar"},    
				{SQLAssistStringsJ2.FilterObject,					    "Objekt"},
				{SQLAssistStringsJ2.FilterCategory,					    "Kategori"},    
				{SQLAssistStringsJ2.FilterCriteria,					    "Villkor"},    

				{SQLAssistStringsJ2.FilterOnCatalog,    				"Katalognamn"},
				{SQLAssistStringsJ2.FilterOnSchema,						"Schemanamn"},
				{SQLAssistStringsJ2.FilterOnTable,		 	           	"Tabellnamn"},    

				{SQLAssistStringsJ2.FilterSchemasButton, 				"Scheman..."},
				{SQLAssistStringsJ2.FilterTableTypesButton,				"Tabelltyper..."},

				{SQLAssistStringsJ2.FilterSchemasTitle,					"Filtrera scheman"},
				{SQLAssistStringsJ2.FilterSchemasInstructions,			"V\u00e4lj de scheman du vill ta med."},
				{SQLAssistStringsJ2.FilterSchemasInstructions2,			"Ange ytterligare schemanamn."},
				{SQLAssistStringsJ2.FilterSchemasAvailable,				"Tillg\u00e4ngliga scheman"},
				{SQLAssistStringsJ2.FilterSchemasSelected,				"Valda scheman"},
				{SQLAssistStringsJ2.FilterSchemasShowAll,				"Alla"},
				{SQLAssistStringsJ2.FilterSchemasAddButton,    			"L\u00e4gg till"},

				{SQLAssistStringsJ2.FilterTableTypesTitle,				"Filtrera tabeller"},
				{SQLAssistStringsJ2.FilterTableTypesInstructions,		"Ange ett tabellnamnsfilter."},
				{SQLAssistStringsJ2.FilterTableTypesInstructions2,		"V\u00e4lj de tabelltyper du vill ta med."},
				{SQLAssistStringsJ2.FilterTableTypes,		        	"Tabelltyper"},
				{SQLAssistStringsJ2.FilterTableTypeAlias,		        "Alias"},
				{SQLAssistStringsJ2.FilterTableTypeSystemTable,		    "Systemtabell"},
				{SQLAssistStringsJ2.FilterTableTypeTable,		        "Tabell"},
				{SQLAssistStringsJ2.FilterTableTypeView,		        "Vy"},

				{SQLAssistStringsJ2.FilterTableCurrentLostMessage,      "Obs! Den aktuella SQL-satsen tas bort."},
				{SQLAssistStringsJ2.FilterTableCurrentLostMessage2,      "Med det h\u00e4r filtret \u00e5terst\u00e4lls SQL-satsen.  Vill du forts\u00e4tta?"},

			//Data for the Expression Builder dialog
			
				{SQLAssistStringsJ2.ExprBuilderDialogTitle,				"Uttrycksassistenten"},
				{SQLAssistStringsJ2.ExprBuilderDialogTitleColumns,		"Uttrycksassistenten - Kolumner"},
				{SQLAssistStringsJ2.ExprBuilderDialogTitleConditions,	"Uttrycksassistenten - Villkor"},
				{SQLAssistStringsJ2.ExprBuilderDialogInstructions,      
				"Ange villkor genom att v\u00e4lja objekt fr\u00e5n listan eller genom att skriva i uttrycksf\u00e4ltet."},
				{SQLAssistStringsJ2.ExprBuilderDialogInstructions2,
				"L\u00e4gg till objekt i uttrycket genom att dubbelklicka p\u00e5 dem."},
				{SQLAssistStringsJ2.ExprBuilderDialogInstructions3,
				"Ange kolumn genom att v\u00e4lja objekt fr\u00e5n listan eller genom att skriva i uttrycksf\u00e4ltet."},
				{SQLAssistStringsJ2.ExprBuilderClearButton,	            "T\u00f6m"},
				{SQLAssistStringsJ2.ExprBuilderUndoButton,              "\u00c5ngra"},
				{SQLAssistStringsJ2.ExprBuilderRedoButton,              "G\u00f6r om"},
				{SQLAssistStringsJ2.ExprBuilderFindButton,              "S\u00f6k..."},
				{SQLAssistStringsJ2.ExprBuilderColumns,				    "Kolumner"},
				{SQLAssistStringsJ2.ExprBuilderOperators,			    "Operatorer"},
				{SQLAssistStringsJ2.ExprBuilderCase,			        "Skiftberoende"},
				{SQLAssistStringsJ2.ExprBuilderValue,			        "V\u00e4rde"},
				{SQLAssistStringsJ2.ExprBuilderFunctions,			    "Funktioner"},
				{SQLAssistStringsJ2.ExprBuilderConstants,			    "Konstanter"},
				{SQLAssistStringsJ2.ExprBuilderExpression,			    "Uttryck"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsAll,			"Alla"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsConversion,		"Konvertering"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsDataLink,		"DataLink"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsDateTime,		"Datum och klockslag"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsDB2,		    "DB2"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsEncryption,		"Kryptering"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsLogical,		"Logisk"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsMath,		    "Matematik"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsStructType,		"Strukturerad typ"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsSummary,		"\u00d6versikt"},
				{SQLAssistStringsJ2.ExprBuilderFunctionsText,	        "Text"},
				{SQLAssistStringsJ2.ExprBuilderConstantsDatabase,		"Databas"},
				{SQLAssistStringsJ2.ExprBuilderConstantsWarehouse,		"Datalager"},

				{SQLAssistStringsJ2.ExprBuilderCalculatedColumn,		"Ber\u00e4knade kolumner"},

			//Data for the function argument dialog
			
				{SQLAssistStringsJ2.FunctionsDialogTitle,				"Funktionsparametrar - {0}"},
				{SQLAssistStringsJ2.FunctionsDialogInstructions,        
					"V\u00e4lj ett format f\u00f6r funktionsparanmetrarna och ange dem."},
				{SQLAssistStringsJ2.FunctionsFormat,					"Format"},
				{SQLAssistStringsJ2.FunctionsArgumentN,			        "Parameter {0} ({1}):"},

				{SQLAssistStringsJ2.FormatDateCharEra,					"U"},
				{SQLAssistStringsJ2.FormatDateCharYear,					"Y"},
				{SQLAssistStringsJ2.FormatDateCharMonth,				"M"},
				{SQLAssistStringsJ2.FormatDateCharDay,					"D"},
				{SQLAssistStringsJ2.FormatDateCharDayOfWeek,			"d"},
				{SQLAssistStringsJ2.FormatDateCharHour1to24,		    "K"},
				{SQLAssistStringsJ2.FormatDateCharHour0to23,			"H"},
				{SQLAssistStringsJ2.FormatDateCharMinute,				"m"},
				{SQLAssistStringsJ2.FormatDateCharSecond,				"s"},
				{SQLAssistStringsJ2.FormatDateCharMillisecond,			"t"},
				{SQLAssistStringsJ2.FormatDateCharDayInYear,			"N"},
				{SQLAssistStringsJ2.FormatDateCharDayOfWeekInMonth, 	"F"},
				{SQLAssistStringsJ2.FormatDateCharWeekInYear,			"W"},
				{SQLAssistStringsJ2.FormatDateCharWeekInMonth,			"w"},
				{SQLAssistStringsJ2.FormatDateCharAM_PM,				"a"},
				{SQLAssistStringsJ2.FormatDateCharHourInAM,				"h"},
				{SQLAssistStringsJ2.FormatDateCharHourInPM,				"k"},
				{SQLAssistStringsJ2.FormatDateCharTimeZone,				"z"},

				{SQLAssistStringsJ2.FormatDateDateExample_25,                  "Sep 1, 1998"},
				{SQLAssistStringsJ2.FormatDateDateExample_26,                  "September 1, 1998"},
				{SQLAssistStringsJ2.FormatDateDateExample_27,                  "Tis, Sep 1, 1998"},
				{SQLAssistStringsJ2.FormatDateDateExample_28,                  "Tisdag, September 1, 1998"},
				{SQLAssistStringsJ2.FormatDateDateExample_29,                 "Tisdag, September 1, 1998 e Kr"},
				{SQLAssistStringsJ2.FormatDateDateExample_30,                 "Tisdag, September 1, 1998 CET"},
				{SQLAssistStringsJ2.FormatDateDateExample_31,               "Tisdag, September 1, 1998 Central European Time"},
				{SQLAssistStringsJ2.FormatDateDateFormat_32,                "YYYY'\u00e5r'M'm\u00e5nad'D'dag'"},
				{SQLAssistStringsJ2.FormatDateDateExample_32,                  "1998\u00e5r9m\u00e5nad1dag"},
				{SQLAssistStringsJ2.FormatDateDateFormat_33,					"xxx"},
				{SQLAssistStringsJ2.FormatDateDateExample_33, 			"xxx"},
				{SQLAssistStringsJ2.FormatDateTimeFormat_11,                  "H'timme'M'minut'S'sekund'"},
				{SQLAssistStringsJ2.FormatDateTimeExample_11,                  "3timme59minut59sekund"},
				{SQLAssistStringsJ2.FormatDateTimeFormat_12,					"xxx"},
				{SQLAssistStringsJ2.FormatDateTimeExample_12, 			"xxx"},
				{SQLAssistStringsJ2.FormatDateTimestampFormat_3,               "YYYY'\u00e5r'M'm\u00e5nad'D'dag'H'timme'M'minut'S'sekund'"},
				{SQLAssistStringsJ2.FormatDateTimestampExample_3,                  "1998\u00e5r9m\u00e5nad1dag3timme59minut59sekund"},
				{SQLAssistStringsJ2.FormatDateTimestampFormat_4,					"xxx"},
				{SQLAssistStringsJ2.FormatDateTimestampExample_4, 			"xxx"},
				{SQLAssistStringsJ2.FormatDateDateFormatOrder,                  "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31"},
				{SQLAssistStringsJ2.FormatDateTimeFormatOrder,                  "1 2 3 4 5 6 7 8 9 10"},
				{SQLAssistStringsJ2.FormatDateTimestampFormatOrder,                  "1 2"},

			//Data for the DateFormat dialog
			
				{SQLAssistStringsJ2.FormatDateDialogTitle,				"Datumformat"},
				{SQLAssistStringsJ2.FormatDateDialogInstructios,        
				"V\u00e4lj indatakolumn, indataformat och utdataformat."},
				{SQLAssistStringsJ2.FormatDateAvailableColumns,			"Tillg\u00e4ngliga kolumner"},
				{SQLAssistStringsJ2.FormatDateInputColumn,				"Indatakolumn"},
				{SQLAssistStringsJ2.FormatDateInputFormatArea,			"Indataformat"},
				{SQLAssistStringsJ2.FormatDateInputCategory,			"Kategori"},
				{SQLAssistStringsJ2.FormatDateInputFormat,				"Format"},
				{SQLAssistStringsJ2.FormatDateInputExample,				"Exempel"},
				{SQLAssistStringsJ2.FormatDateInputFormatString,		"Formatstr\u00e4ng"},
				{SQLAssistStringsJ2.FormatDateOutputFormatArea,			"Utdataformat"},
				{SQLAssistStringsJ2.FormatDateOutputCategory,			"Kategori"},
				{SQLAssistStringsJ2.FormatDateOutputFormat,				"Format"},
				{SQLAssistStringsJ2.FormatDateOutputExample,			"Exempel"},
				{SQLAssistStringsJ2.FormatDateOutputFormatString,		"Formatstr\u00e4ng"},

				{SQLAssistStringsJ2.FormatDateCategoryDate,				"Datum"},
				{SQLAssistStringsJ2.FormatDateCategoryTime,				"Skapad den"},
				{SQLAssistStringsJ2.FormatDateCategoryDateTime,			"Datum/tid"},
				{SQLAssistStringsJ2.FormatDateExample1,			        "Sep 1, 1998"},
				{SQLAssistStringsJ2.FormatDateExample2,			        "September 1, 1998"},
				{SQLAssistStringsJ2.FormatDateExample3,			        "Tis, Sep 1, 1998"},
				{SQLAssistStringsJ2.FormatDateExample4,			        "Tisdag, September 1, 1998 e Kr"},
				{SQLAssistStringsJ2.FormatDateExample5,			        "Tisdag, September 1, 1998 CET"},
				{SQLAssistStringsJ2.FormatDateExample6,			        "Tisdag, September 1, 1998 Central European Time"},
				{SQLAssistStringsJ2.FormatDateExample7,			        "Tisdag, September 1, 1998"},

			//Data for add join dialog 

				{SQLAssistStringsJ2.JoinsAddDialogTitle,				"L\u00e4gg till koppling"},
				{SQLAssistStringsJ2.JoinsAddDialogTitle2,				"Kopplingstyp"},
				{SQLAssistStringsJ2.JoinsAddDialogInstructions,         
								"V\u00e4lj kolumner och kopplingstyp f\u00f6r kopplingen."},
				{SQLAssistStringsJ2.JoinsAddDialogInstructions2,         
								"V\u00e4lj typ av koppling mellan {0} och {1}."},
				{SQLAssistStringsJ2.JoinsAddDialogJoinOperator,			"Koppla operator"},

			//Data for the Find dialog 
			
				{SQLAssistStringsJ2.FindDialogTitle,					        "S\u00f6k"},
				{SQLAssistStringsJ2.FindDialogInstructions,             
					"V\u00e4lj de v\u00e4rden du vill anv\u00e4nda i villkoret."
					+" Om du vill se en delm\u00e4ngd av v\u00e4rden kan du ange en s\u00f6kstr\u00e4ng och klicka p\u00e5 S\u00f6k."},

				{SQLAssistStringsJ2.FindDialogInstructions1,             
					"V\u00e4lj de v\u00e4rden du vill anv\u00e4nda i villkoret."},
				{SQLAssistStringsJ2.FindDialogInstructions2,             
					"Om du vill se en delm\u00e4ngd av v\u00e4rden kan du ange en s\u00f6kstr\u00e4ng och klicka p\u00e5 S\u00f6k."},

				{SQLAssistStringsJ2.FindUseValuesButton,        		"Anv\u00e4nd v\u00e4rden"},
				{SQLAssistStringsJ2.FindSearchButton,			        "S\u00f6k"},
				{SQLAssistStringsJ2.FindAll,    			            "Alla"},
				{SQLAssistStringsJ2.FindCaseSensitive,			        "Skiftberoende"},
				{SQLAssistStringsJ2.FindSearchFor,                  	"S\u00f6kstr\u00e4ng"},
				{SQLAssistStringsJ2.FindSearchLimit,		            "S\u00f6kbegr\u00e4nsning"},
				{SQLAssistStringsJ2.FindValuesAvailable,                "Tillg\u00e4ngliga v\u00e4rden"},
				{SQLAssistStringsJ2.FindValuesAvailable2,                "V\u00e4rden i kolumn {0}"},
				{SQLAssistStringsJ2.FindClickSearchMessage,             "Klicka p\u00e5 S\u00f6k s\u00e5 startas s\u00f6kningen."},
				{SQLAssistStringsJ2.FindClickUseValuesMessage,          "Klicka p\u00e5 Anv\u00e4nd v\u00e4rden om du vill infoga de valda v\u00e4rdena i villkoret."},
				{SQLAssistStringsJ2.FindClickOKMessage,          		"Klicka p\u00e5 OK om du vill infoga de valda v\u00e4rdena i villkoret."},
				{SQLAssistStringsJ2.FindSearchForMessage,             	"S\u00f6k igenom {0} efter {1}."},
				{SQLAssistStringsJ2.FindSearchingMessage,          		"S\u00f6ker efter v\u00e4rden. V\u00e4nta..."},
				{SQLAssistStringsJ2.FindNoValuesFoundMessage,          	"Hittade inga v\u00e4rden som inneh\u00e5ller s\u00f6kstr\u00e4ngen."},
				{SQLAssistStringsJ2.FindLimitReachedMessage,          	"Gr\u00e4nsen f\u00f6r s\u00f6kningen har n\u00e5tts. Endast de f\u00f6rsta {0} valda v\u00e4rdena visas."},
				{SQLAssistStringsJ2.FindSearchCompleteMessage,    			"S\u00f6kningen \u00e4r klar. {0} v\u00e4rden funna."},

			//Data for the variable dialogs 

				{SQLAssistStringsJ2.VarDialogTitle,                     "L\u00e4gg till {0}"},
				{SQLAssistStringsJ2.VarDialogTitle2,                    "Skapa en {0}"},
				{SQLAssistStringsJ2.VarDialogTitle3,                    "\u00c4ndra en {0}"},
				{SQLAssistStringsJ2.VarDialogInstructions,              "Ange namnet f\u00f6r {0}"},
				{SQLAssistStringsJ2.VarVariable,                        "variabel"},
				{SQLAssistStringsJ2.VarVariableInitialCap,              "Variabel"},
				{SQLAssistStringsJ2.VarParameter,                       "parameter"},
				{SQLAssistStringsJ2.VarParameterInitialCap,             "Parameter"},

				{SQLAssistStringsJ2.VarValuesDialogTitle,			    "{0}v\u00e4rden"},
				{SQLAssistStringsJ2.VarValuesDialogInstructions,       "Ange de {0} v\u00e4rden som ska anv\u00e4ndas"},
				{SQLAssistStringsJ2.VarValuesName,			        	"Namn"},
				{SQLAssistStringsJ2.VarValuesType,                      "Typ"},
				{SQLAssistStringsJ2.VarValuesValue,			        	"V\u00e4rde"},

			//Data for results diaglog for non-SELECT statements

				{SQLAssistStringsJ2.ResultsDialogTitle,                 "Resultat"},
				{SQLAssistStringsJ2.ResultsNRowsUpdatedMessage,         "{0} rader har uppdaterats."},
				{SQLAssistStringsJ2.ResultsNRowsInsertedMessage,        "{0} rader har infogats."},
				{SQLAssistStringsJ2.ResultsNRowsDeletedMessage,         "{0} har tagits bort."},

				{SQLAssistStringsJ2.ResultsRowInsertedMessage,          "Raden har infogats."},
				{SQLAssistStringsJ2.ResultsRowNotInsertedMessage,       "Raden har inte infogats."},

				{SQLAssistStringsJ2.ResultsCopyToClipboardButton,		"Kopiera till Urklipp"},
				{SQLAssistStringsJ2.ResultsSaveButton,                  "Spara..."},

			//Data for the "Save" dialogs
			
				{SQLAssistStringsJ2.SaveSQLStatementTitle,                       "Spara SQL-satsen"},
				{SQLAssistStringsJ2.SaveSQLResultsTitle,                         "Spara SQL-resultaten"},


			//Data for the SQL statement edit/undo dialogs
			
				{SQLAssistStringsJ2.StartSQLEditDialogTitle,                "Redigera sats"},
				{SQLAssistStringsJ2.StartSQLEditMessage,    
				"Om du redigerar SQL-satsen kommer du inte att kunna "
				+"\u00e4ndra den med hj\u00e4lp av de andra flikarna om du inte klickar p\u00e5 \u00c5ngra."},
				{SQLAssistStringsJ2.StartSQLEditMessage2,    
				"Om du redigerar SQL-satsen kommer de \u00e4ndringar du g\u00f6r med hj\u00e4lp av de andra flikarna att skriva \u00f6ver dina redigeringar."},
				{SQLAssistStringsJ2.StartSQLEditMessage3,    
				"SQL-satsen har redigerats." 
				+"  Om du vill g\u00f6ra \u00e4ndringar med hj\u00e4lp av de andra flikarna klickar du p\u00e5 \u00c5ngra."},
				{SQLAssistStringsJ2.UndoSQLEditsDialogTitle,                "\u00c5ngra redigeringar"},

				{SQLAssistStringsJ2.UndoSQLEditsMessage,                
				"Alla redigeringar kommer att tas bort."
				+"  \u00c4r du s\u00e4ker p\u00e5 att du vill g\u00f6ra det?"},

			//Data for the exit and cancel dialogs
			
				{SQLAssistStringsJ2.ExitSQLAssistDialogTitle,               "St\u00e4ng {0}"},
				{SQLAssistStringsJ2.ExitSQLAssistMessage,               
					"Om du \u00e4ndrar SQL-satsen n\u00e4r du har st\u00e4ngt {0} kan du inte anv\u00e4nda {0}"
					+" till att visa, \u00e4ndra eller k\u00f6ra satsen senare."},
				{SQLAssistStringsJ2.ExitSQLAssistMessage2,               
					"Du har redigerat SQL-satsen."
					+"  N\u00e4r du har st\u00e4ngt {0} kan du inte anv\u00e4nda {0}"
					+" till att visa, \u00e4ndra eller k\u00f6ra satsen senare."},
				{SQLAssistStringsJ2.CancelSQLAssistDialogTitle,             "Avbryt {0}"},
				{SQLAssistStringsJ2.CancelSQLAssistMessage,
					"Vill du spara de senaste \u00e4ndringarna?"},

			//Data for the Reset dialog
			
				{SQLAssistStringsJ2.ResetSQLAssistDialogTitle,              "\u00c5terst\u00e4ll {0}"},
				{SQLAssistStringsJ2.ResetSQLAssistMessage,              
					"De senaste \u00e4ndringarna kommer att tas bort."
					+" \u00c4r du s\u00e4ker p\u00e5 att du vill \u00e5terst\u00e4lla?"},

			//Message for adding conditions

				{SQLAssistStringsJ2.AddConditionDialogTitle,        "L\u00e4gg till villkor"},
				{SQLAssistStringsJ2.AddConditionMessage,            
					"Du angav ett villkor i fliken Villkor, men har inte lagt till den i SQL-satsen."
					+"  Klicka p\u00e5 knappen L\u00e4gg till i fliken Villkor f\u00f6r att l\u00e4gga till den."},

			//Dialog caption for encountered exceptions
				
				{SQLAssistStringsJ2.ExceptionDialogTitle,                   "{0}-undantag"},
				{SQLAssistStringsJ2.ExceptionOccurred,                      "F\u00f6ljande undantag har intr\u00e4ffat"},

			//Name/data pairs for operators

				{SQLAssistStringsJ2.OperatorAdd,                "L\u00e4gg till"},
				{SQLAssistStringsJ2.OperatorAddition,           "Addition"},
				{SQLAssistStringsJ2.OperatorSubtract,           "Subtrahera"},
				{SQLAssistStringsJ2.OperatorSubtraction,        "Subtraktion"},
				{SQLAssistStringsJ2.OperatorMultiply,           "Multiplicera med"},
				{SQLAssistStringsJ2.OperatorMultiplication,     "Multiplikation"},
				{SQLAssistStringsJ2.OperatorDivide,             "Dela med"},
				{SQLAssistStringsJ2.OperatorDivision,           "Division"},
				{SQLAssistStringsJ2.OperatorConcatenate,        "Sl\u00e5 ihop"},
				{SQLAssistStringsJ2.OperatorConcatenation,      "Sammanslagning"},       
				{SQLAssistStringsJ2.OperatorNotPreference,      "1"},        
				{SQLAssistStringsJ2.OperatorNot,                "Inte"},       
				{SQLAssistStringsJ2.OperatorIs,                 "\u00e4r"},
				{SQLAssistStringsJ2.OperatorIsNot,			    "\u00e4r inte"},    
				{SQLAssistStringsJ2.OperatorEqual,              "lika med"},
				{SQLAssistStringsJ2.OperatorLess,               "mindre \u00e4n"},
				{SQLAssistStringsJ2.OperatorLessOrEqual,        "mindre \u00e4n eller lika med"},
				{SQLAssistStringsJ2.OperatorGreater,            "st\u00f6rre \u00e4n"},
				{SQLAssistStringsJ2.OperatorGreaterOrEqual,     "st\u00f6rre \u00e4n eller lika med"},
				{SQLAssistStringsJ2.OperatorIsEqualTo,		    "\u00e4r lika med"},   
				{SQLAssistStringsJ2.OperatorIsNotEqualTo,       "\u00e4r inte lika med"},
				{SQLAssistStringsJ2.OperatorIsLess,             "\u00e4r mindre \u00e4n"},
				{SQLAssistStringsJ2.OperatorIsNotLess,          "\u00e4r inte mindre \u00e4n"},
				{SQLAssistStringsJ2.OperatorIsLessOrEqual,		"\u00e4r mindre \u00e4n eller lika med"},
				{SQLAssistStringsJ2.OperatorIsNotLessOrEqual,	        "\u00e4r inte mindre \u00e4n eller lika med"}, 
				{SQLAssistStringsJ2.OperatorIsGreater,               "\u00e4r st\u00f6rre \u00e4n"},
				{SQLAssistStringsJ2.OperatorIsNotGreater,       "\u00e4r inte st\u00f6rre \u00e4n"},
				{SQLAssistStringsJ2.OperatorIsGreaterOrEqual,	"\u00e4r st\u00f6rre \u00e4n eller lika med"}, 
				{SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual,   "\u00e4r inte st\u00f6rre \u00e4n eller lika med"},
				{SQLAssistStringsJ2.OperatorBetween,                   "mellan"},
				{SQLAssistStringsJ2.OperatorIsBetween,		 "\u00e4r mellan"},  
				{SQLAssistStringsJ2.OperatorIsNotBetween,       "\u00e4r inte mellan"},
				{SQLAssistStringsJ2.OperatorIn,                 "n\u00e5gon av"},
				{SQLAssistStringsJ2.OperatorIsIn,		        "\u00e4r n\u00e5gon av"},  
				{SQLAssistStringsJ2.OperatorIsNotIn,			"\u00e4r inte n\u00e5gon av"},       
				{SQLAssistStringsJ2.OperatorStartsWith,			"b\u00f6rjar med"},          
				{SQLAssistStringsJ2.OperatorNotStartWith,		"b\u00f6rjar inte med"},        
				{SQLAssistStringsJ2.OperatorContains,			"inneh\u00e5ller"},         
				{SQLAssistStringsJ2.OperatorNotContain,			"inneh\u00e5ller inte"},        
				{SQLAssistStringsJ2.OperatorEndsWith,			"slutar med"},              
				{SQLAssistStringsJ2.OperatorNotEndWith,		   "slutar inte med"},       
				{SQLAssistStringsJ2.OperatorBefore,                    "f\u00f6re"},
				{SQLAssistStringsJ2.OperatorOnOrBefore,				"f\u00f6re eller"},        
				{SQLAssistStringsJ2.OperatorAfter,                    "efter"},
				{SQLAssistStringsJ2.OperatorOnOrAfter,			"p\u00e5 eller efter"},     
				{SQLAssistStringsJ2.OperatorIsBefore,			"\u00e4r f\u00f6re"},          
				{SQLAssistStringsJ2.OperatorIsNotBefore,			"\u00e4r inte f\u00f6re"},       
				{SQLAssistStringsJ2.OperatorIsOnOrBefore,			"\u00e4r p\u00e5 eller f\u00f6re"},          
				{SQLAssistStringsJ2.OperatorIsNotOnOrBefore,		"\u00e4r inte p\u00e5 eller f\u00f6re"},      
				{SQLAssistStringsJ2.OperatorIsAfter,			"\u00e4r efter"},               
				{SQLAssistStringsJ2.OperatorIsNotAfter,		   "\u00e4r inte efter"},        
				{SQLAssistStringsJ2.OperatorIsOnOrAfter,			"\u00e4r p\u00e5 eller efter"},          
				{SQLAssistStringsJ2.OperatorIsNotOnOrAfter,		"\u00e4r inte p\u00e5 eller efter"},     
				{SQLAssistStringsJ2.OperatorNull,					"Null"},     
				{SQLAssistStringsJ2.OperatorIsNull,					"\u00e4r null"},      
				{SQLAssistStringsJ2.OperatorIsNotNull,				"\u00e4r inte null"},       
				{SQLAssistStringsJ2.OperatorAnd,                "och"},
				{SQLAssistStringsJ2.OperatorOr,                 "eller"},
				{SQLAssistStringsJ2.OperatorOpenParen,          "("},
				{SQLAssistStringsJ2.OperatorCloseParen,         ")"},

			//Data for preferences dialog
				{SQLAssistStringsJ2.PrefDoNotShowDialogAgain,  "Visa inte den h\u00e4r dialogrutan igen."},

			//Data for messages displayed to users
		 
				{SQLAssistStringsJ2.LoadingHelpMessages,            "L\u00e4ser in hj\u00e4lpfilen {0}. V\u00e4nta..."},
				{SQLAssistStringsJ2.ApplicationNoHelpMessage,       
					"{0} kan inte visa hj\u00e4lpen n\u00e4r den k\u00f6rs som en till\u00e4mpning. "
					+"Om du beh\u00f6ver hj\u00e4lp kan du l\u00e4sa filen {0}."},
				{SQLAssistStringsJ2.ClosingConnectionMessage,       "Anslutningen till servern {0} st\u00e4ngs.  V\u00e4nta..."},
				{SQLAssistStringsJ2.SelectOneTableMessage,          
					"Du m\u00e5ste v\u00e4lja minst en tabell p\u00e5 sidan Tabeller innan du kan forts\u00e4tta."},
				{SQLAssistStringsJ2.OneMomentPleaseMessage,         "V\u00e4nta..."},

				{SQLAssistStringsJ2.AmpersandChar,					"&"},
				{SQLAssistStringsJ2.RequiredChar,					"+"},
				{SQLAssistStringsJ2.EqualsChar,         			"="},
				{SQLAssistStringsJ2.PeriodsChar,         			"..."},

			//Messages for invalid user input

				{SQLAssistStringsJ2.InvalidKeyInField_Msg,           
					"Du har tryckt p\u00e5 en tangent som inte \u00e4r giltig f\u00f6r kolumntypen {0}."},
				{SQLAssistStringsJ2.InvalidLengthForField_Msg,      
					"Kolumnen {0} \u00e4r begr\u00e4nsad till {1} tecken."},
			};
    	}
   		// Returns the same static array on every call, not a copy. Changing an element through
   		// this reference therefore changes what every later call to getContents returns.
   		return contents;
   }
}
