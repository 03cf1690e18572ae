/*
 * Supplies the Norwegian text for the SQL Assist user interface as a list resource bundle: one
 * static two-column table maps each key constant from SQLAssistStringsJ2 to its translated label,
 * button text, message or format string. The table is built the first time getContents runs, kept
 * in a static field, and every later call returns that same array. The "_no" suffix follows the
 * naming rule ResourceBundle.getBundle uses to find a bundle for the "no" language code. Keys
 * absent from this table are looked up in the bundle's parent chain, if the caller's bundle family
 * has one.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * SQLAssistStringsJ2_no
 * 
 * Norwegian user interface strings used in SQL Assist.
 *
 */
public class SQLAssistStringsJ2_no extends ListResourceBundle
{

  private static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Vendor.";

  /**
   * Shared by every instance of this bundle because it is static. A null value means the table has
   * not been built yet; getContents fills it once and never sets it back to null. Each row is a
   * key and value pair, so the first element must be a String constant and the second a non-null
   * String, or the ListResourceBundle lookup load will fail with an exception. If two rows carry
   * the same key, the later row's value replaces the earlier one when ListResourceBundle copies
   * the rows into its lookup map.
   */
  static Object[][] contents = null;

  /**
   * Called by ListResourceBundle when it first needs its lookup table, for example on the first
   * getString or getKeys call on this bundle. ListResourceBundle then copies the pairs into its
   * own map, so edits made to this array after that load do not show up in that bundle instance.
   * The array itself is returned directly rather than copied, so any caller that changes a row
   * changes the shared table for every later load.
   */
  public Object[][] getContents()
  {
    // Builds the table only on the first call. Every later call skips the large array literal and
    // reuses the rows already stored in the static field.
    if (contents == null)
    {
      contents = new Object[][] {
        { SQLAssistStringsJ2.JDBCDRIVERS,
          // Name and class of JDBC drivers (each section has a name= followed by a class name).
          // Sections are separated by ";".
          "IBM DB2 UDB local=COM.ibm.db2.jdbc.app.DB2Driver;IBM DB2 UDB remote=COM.ibm.db2.jdbc.net.DB2Driver;AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;JDBC-ODBC Bridge=sun.jdbc.odbc.JdbcOdbcDriver;Oracle=oracle.jdbc.driver.OracleDriver;Sybase=com.sybase.jdbc.SybDriver;" },

        /*****************************************************************************/
        /* General                                                                   */
        /*****************************************************************************/

        //
        //The default name of the application.
        //
        { SQLAssistStringsJ2.Product_Title, "SQL Assist" },

        /*****************************************************************************/
        /* Notebook & Wizard (sample) - Notebook Page Names                          */
        /*****************************************************************************/

        { SQLAssistStringsJ2.NotebookStartTab,       "Start"                  }, //Page name
        { SQLAssistStringsJ2.NotebookLogonTab,       "P\u00e5logging"         }, //Page name
        { SQLAssistStringsJ2.NotebookTablesTab,      "Tabeller"               }, //Page name
        { SQLAssistStringsJ2.NotebookColumnsTab,     "Kolonner"               }, //Page name
        { SQLAssistStringsJ2.NotebookJoinsTab,       "Kombineringer"          }, //Page name
        { SQLAssistStringsJ2.NotebookConditionsTab,  "Betingelser"            }, //Page name
        { SQLAssistStringsJ2.NotebookGroupsTab,      "Grupper"                }, //Page name
        { SQLAssistStringsJ2.NotebookOrderTab,       "Rekkef\u00f8lge"        }, //Page name
        { SQLAssistStringsJ2.NotebookReviewTab,      "Se gjennom"             }, //Page name
        { SQLAssistStringsJ2.NotebookInsertTab,      "INSERT"                 }, //Page name
        { SQLAssistStringsJ2.NotebookUpdateTab,      "UPDATE"                 }, //Page name
        { SQLAssistStringsJ2.NotebookMappingTab,     "Konvertering"           }, //Page name
        { SQLAssistStringsJ2.NotebookFinishTab,      "Fullf\u00f8r"           }, //Page name

        /*****************************************************************************/
        /* Buttons (used throughout application)                                     */
        /*****************************************************************************/

        { SQLAssistStringsJ2.CommonOKButton,         "OK"                     }, //Button
        { SQLAssistStringsJ2.CommonApplyButton,      "Bruk"                   }, //Button
        { SQLAssistStringsJ2.CommonCancelButton,     "Avbryt"                 }, //Button
        { SQLAssistStringsJ2.CommonResetButton,      "Tilbakestill"           }, //Button
        { SQLAssistStringsJ2.CommonHelpButton,       "Hjelp"                  }, //Button
        { SQLAssistStringsJ2.CommonBackButton,       "< Tilbake"              }, //Button
        { SQLAssistStringsJ2.CommonNextButton,       "Neste >"                }, //Button
        { SQLAssistStringsJ2.CommonFinishButton,     "Fullf\u00f8r"           }, //Button

        /*****************************************************************************/
        /* Wizard (sample) - Start Panel                                             */
        /*****************************************************************************/

        { SQLAssistStringsJ2.StartPanelWelcome,      "Velkommen til {0}. Dette verkt\u00f8yet viser en rekke vinduer der du f\u00e5r hjelp til \u00e5 opprette SQL-setninger. N\u00e5r du har opprettet en SQL-setning, kan du endre den f\u00f8r du utf\u00f8rer den." }, //{0} is the Product Title
        { SQLAssistStringsJ2.StartPanelInstructions, "Velg hvilken type SQL-setning du vil opprette." }, //Label

        { SQLAssistStringsJ2.SQLTypeGroupLabel, "SQL-setningstyper"   }, //Label
        { SQLAssistStringsJ2.SQLTypeSelect,            "SELECT" },
        { SQLAssistStringsJ2.SQLTypeSelectDescription, "Hent rader fra en eller flere tabeller" },
        { SQLAssistStringsJ2.SQLTypeInsert,            "INSERT" },
        { SQLAssistStringsJ2.SQLTypeInsertDescription, "Sett inn rader i en tabell" },
        { SQLAssistStringsJ2.SQLTypeUpdate,            "UPDATE" },
        { SQLAssistStringsJ2.SQLTypeUpdateDescription, "Oppdater rader i en tabell" },
        { SQLAssistStringsJ2.SQLTypeDelete,            "DELETE" },
        { SQLAssistStringsJ2.SQLTypeDeleteDescription, "Slett rader fra en tabell" },

        /*****************************************************************************/
        /* Wizard (sample) - Logon Panel                                             */
        /*****************************************************************************/

        { SQLAssistStringsJ2.LogonPanelInstructions, "Oppgi tilkoblingsopplysninger og klikk p\u00e5 Tilkoble." }, //Label
        { SQLAssistStringsJ2.LogonDatabaseID,                                            "Database-ID"           }, //Field name
        { SQLAssistStringsJ2.LogonDatabaseURL,                                           "Database-URL"          }, //Field name
        { SQLAssistStringsJ2.LogonUserLogin,                                             "Bruker-ID"             }, //Field name
        { SQLAssistStringsJ2.LogonPassword,                                              "Passord"               }, //Field name
        { SQLAssistStringsJ2.LogonDriverTypes,                                           "JDBC-styreprogram"     }, //Combo Label
        { SQLAssistStringsJ2.LogonDriverID,                                              "Styreprogram-ID"       }, //Combo selection
        { SQLAssistStringsJ2.LogonOtherDriver,                                           "Annet"                 }, //Combo selection
        { SQLAssistStringsJ2.LogonConnectButton,                                         "Tilkoble"              }, //Button
        { SQLAssistStringsJ2.LogonDisconnectButton,                                      "Frakoble"              }, //Button
        { SQLAssistStringsJ2.LogonURL,                                                   "URL"                   },
        { SQLAssistStringsJ2.LogonHost,                                                  "vertsmaskin"           },
        { SQLAssistStringsJ2.LogonPort,                                                  "port"                  },
        { SQLAssistStringsJ2.LogonDatabase,                                              "database"              },
		{ SQLAssistStringsJ2.LogonLeftBracket,                                           "["                     },
		{ SQLAssistStringsJ2.LogonRightBracket,                                          "]"                     },

        { SQLAssistStringsJ2.LogonConnectingMessage, "Kobler til {0}-databasen. Vent litt..." }, //{0} is the Database Name - message (displayed as an AlertDialog)
        { SQLAssistStringsJ2.LogonConnectionOKMessage, "Tilkoblingen til {0}-databasen var vellykket. Vent litt..." }, //{0} is the Database Name - message (displayed as an AlertDialog)
        { SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage, "Henter databaseopplysninger. Vent litt..."                       }, //message (displayed as an AlertDialog)
        { SQLAssistStringsJ2.LogonNoTablesMessage,   "{0}-databasen inneholder ingen tabeller. Oppgi en database som inneholder minst en tabell." }, //{0} is the Database Name - message (displayed as an AlertDialog)

        { SQLAssistStringsJ2.LogonRetrievingSchemasMessage, "Henter skjemaer. Vent litt..."                    }, //message (displayed as an AlertDialog)
        { SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage, "Henter opplysninger for skjemaet {0}. Vent litt..." }, //{0} is the schema name - message (displayed as an AlertDialog)
        { SQLAssistStringsJ2.LogonAlreadyConnectedMessage, "Du er allerede koblet til tjeneren {0}. Bare en database kan v\u00e6re tilkoblet om gangen." },
        { SQLAssistStringsJ2.LogonDisconnectMessage, "Klikk p\u00e5 Frakoble for \u00e5 koble deg fra tjeneren {0}." },
        { SQLAssistStringsJ2.LogonUsernamePasswordMessage,                              "Oppgi et gyldig brukernavn og passord for \u00e5 koble deg til databasen."                                                                                              },

        /*****************************************************************************/
        /* Wizard (sample) - Tables Panel                                            */
        /*****************************************************************************/

        { SQLAssistStringsJ2.TablesPanelInstructions,      "Velg tabellene du vil bruke i SQL-setningen. Du kan endre tabellnavnene. Disse navnene blir brukt i SQL-setningen. Du m\u00e5 oppgi et alternativt navn hvis du velger den samme tabellen flere ganger." }, //Label
        { SQLAssistStringsJ2.TablesPanelInstructionsNonSelect, "Velg tabellen du vil bruke i SQL-setningen."                                                                                                               }, //Label
        { SQLAssistStringsJ2.TablesPanelInstructionsReadOnly, "SQL-setningen vil bruke disse tabellene. Du kan endre tabellnavnet. Dette navnet blir brukt i SQL-setningen."                                               }, //Label
        { SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage, "Henter opplysninger for tabellen {0}. Vent litt..." }, //{0} is the table name - message (displayed as an AlertDialog)
        { SQLAssistStringsJ2.TablesOnlyOneTableMessage,    "Du kan velge bare en tabell for en INSERT-, UPDATE- eller DELETE-setning."               }, //message (displayed as an AlertDialog)

        //{0} is the table name -message (displayed as an AlertDialog)
        { SQLAssistStringsJ2.TablesNoColumnsMessage, "Tabellen {0} inneholder ingen kolonner. Tabellvalg er endret. Kontroller at databasetilkoblingen finnes, og pr\u00f8v igjen." },

        //{0} is the table name - message (displayed as an AlertDialog)
        { SQLAssistStringsJ2.TablesMissingTableMessage, "Opplysninger kan ikke hentes for tabellen {0}."                                                                        }, 

		{ SQLAssistStringsJ2.TablesFilterButton,           "Filtrer..."          },
		{ SQLAssistStringsJ2.TablesFilterSchemasButton,    "Filtrer skjemaer..." },
		{ SQLAssistStringsJ2.TablesFilterTablesButton,     "Filtrer tabeller..." },
        { SQLAssistStringsJ2.TablesRefreshButton,          "Forny"                     },

        { SQLAssistStringsJ2.TablesAvailable,              "Tilgjengelige tabeller"    }, //Listbox name
        { SQLAssistStringsJ2.TablesSelected,               "Valgte tabeller"           }, //Listbox name
        { SQLAssistStringsJ2.TablesSelectedOne,            "Valgt tabell"              }, //Listbox name used when only one table is allowed
        { SQLAssistStringsJ2.TablesAvailableSchema,        "Skjema"                    }, //Column name
        { SQLAssistStringsJ2.TablesAvailableID,            "Tabell"                    }, //Column name
        { SQLAssistStringsJ2.TablesSelectedName,           "Navn"                      }, //Column name
        { SQLAssistStringsJ2.TablesSelectedSource,         "Kilde"                     }, //Column name

        /*****************************************************************************/
        /* Wizard (sample) - Columns Panel                                           */
        /*****************************************************************************/

        { SQLAssistStringsJ2.ColumnsPanelInstructions,        "Velg utdatakolonnene som skal tas med i SQL-setningen. Du kan tilf\u00f8ye beregnede kolonner og endre navnene p\u00e5 utdatakolonnene." }, //Label
        { SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly, "SQL-setningen vil bruke disse kolonnene."                                                                                                                      }, //Label
        { SQLAssistStringsJ2.ColumnsAvailable,                "Tilgjengelige kolonner"                                                                           }, //Listbox name
        { SQLAssistStringsJ2.ColumnsSelected,                 "Valgte kolonner"                                                                                  }, //Listbox name
        { SQLAssistStringsJ2.ColumnsSelectedName,             "Navn"                                                       }, //Column name
        { SQLAssistStringsJ2.ColumnsSelectedDerivation,       "Kilde"                                                  }, //Column name
        { SQLAssistStringsJ2.ColumnsAddColumnExpression,      "Tilf\u00f8y..."                                   }, //Button - new column
        { SQLAssistStringsJ2.ColumnsEditColumnExpression,     "Rediger..."                                  }, //Button - existing columns
        { SQLAssistStringsJ2.ColumnsDeleteColumnExpression,   "Slett"                                        }, //Button

        /*****************************************************************************/
        /* Wizard (sample) - Joins Panel                                             */
        /*****************************************************************************/

        { SQLAssistStringsJ2.JoinsPanelInstructions,       "Oppgi kombineringsbetingelsene som skal brukes ved kombinering av tabeller." }, //Label
        { SQLAssistStringsJ2.JoinsAddJoinButton,           "Tilf\u00f8y..."        }, //Button
        { SQLAssistStringsJ2.JoinsDeleteJoinButton,        "Slett"                 }, //Button
        { SQLAssistStringsJ2.JoinsShowTableNamesOption,    "Vis tabellnavn"        }, //Show table names vs show schemas (option selection)

        { SQLAssistStringsJ2.JoinsJoinButton,              "Kombiner"              }, //Button - creates a join
        { SQLAssistStringsJ2.JoinsUnjoinButton,            "L\u00f8s opp"          }, //Button - removes a join
        { SQLAssistStringsJ2.JoinsTypeButton,              "Kombineringstype..."   }, //Button - changes join type (inner, left outer, ...)
        //{0} is the table name or alias, {1} is the column name, {2} is the data type, and {3} is the unique table number
        { SQLAssistStringsJ2.JoinsField_nn_Label,          "Kolonner {0}: {1}, {2}({3})" },

        //{0} and {1} is the field names - Message that a join relationship has been successfully created
        //(displayed in the Item Description area)
        { SQLAssistStringsJ2.JoinsJoinedMessage,           "Kolonner kombinert: {0} og {1}."      },

        //{0} and {1} is the field names - Message that a join relationship has been successfully removed
        //(displayed in the Item Description area)
        { SQLAssistStringsJ2.JoinsUnjoinedMessage,         "Kombinering fjernet for kolonne {0} og {1}." },

        //{0} is the number of the selected join and {1} is the number of joins - Message that tells which
        //join is currently selected (displayed in the Item Description area)
        { SQLAssistStringsJ2.JoinsSelectedJoinMessage,    "Kombinering {0} av {1} er valgt."  },


        //{0} and {1} are table names and {2} the join type - Message that tells the user what join types have changed (displayed when
        //the join type changes - about to be shown in an alert dialog)
        { SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage, "Alle eksterne kombineringer mellom tabellene {0} og {1} har definert type {2}." },

        { SQLAssistStringsJ2.JoinsCannotJoinMessage1,      "Du kan ikke kombinere en kolonne med to kolonner i samme tabell." },

        //{0} and {1} are data types (displayed as an alert dialog)
        { SQLAssistStringsJ2.JoinsCannotJoinMessage2,      "Du kan ikke kombinere to kolonner av forskjellige datatyper: {0} og {1}." },

        //{0} is a data type (displayed as an alert dialog)
        { SQLAssistStringsJ2.JoinsCannotJoinMessage3,      "Du kan ikke bruke en kolonne med datatypen {0} i en kombinering." },

        { SQLAssistStringsJ2.JoinsCreateJoinMessage,       "Klikk p\u00e5 Kombiner for \u00e5 opprette en kombinering." },

        //The following five are the join types (used within the panel and on the
        //Join Type Dialog)

        { SQLAssistStringsJ2.JoinsNone,                    "<ingen>" },
        { SQLAssistStringsJ2.JoinsInnerJoin,               "Intern kombinering" },
        { SQLAssistStringsJ2.JoinsLeftOuterJoin,           "Venstreekstern kombinering" },
        { SQLAssistStringsJ2.JoinsRightOuterJoin,          "H\u00f8yreekstern kombinering" },
        { SQLAssistStringsJ2.JoinsFullOuterJoin,           "Fullstendig ekstern kombinering" },

        //The following are the various descriptions associated with each join type.
        { SQLAssistStringsJ2.JoinsInnerJoinDescription,     "Intern kombinering: Tar bare med rader fra {0} og {1} der de kombinerte kolonnene er like." },
        { SQLAssistStringsJ2.JoinsLeftOuterJoinDescription, "Venstreekstern kombinering: Tar med alle radene fra {0} og bare de radene fra {1} som oppfyller kombineringsbetingelsen." },
        { SQLAssistStringsJ2.JoinsRightOuterJoinDescription, "H\u00f8yreekstern kombinering: Tar med alle radene fra {0} og bare de radene fra {1} som oppfyller kombineringsbetingelsen." },
        { SQLAssistStringsJ2.JoinsFullOuterJoinDescription, "Fullstendig ekstern kombinering: Tar med alle radene fra {0} og {1}." },

        //{0} is the join type, {1} and {2} are table names (displayed in Description area)
        { SQLAssistStringsJ2.JoinsOuterJoinDescription,     "{0}: Ta med alle rader fra {1} og bare de radene fra {2} der de sammensl\u00e5tte kolonnene er like." },

        //Labels and buttons on the Add Join Dialog (the dialog that appears when adding a new join)

        { SQLAssistStringsJ2.JoinsUseJoin,                 "Kombiner?"       },
        { SQLAssistStringsJ2.JoinsLeftTable,               "Venstre tabell"      }, //Label
        { SQLAssistStringsJ2.JoinsLeftColumn,              "Venstre kolonne"     },
        { SQLAssistStringsJ2.JoinsLeftDataType,            "Venstre datatype"    },
        { SQLAssistStringsJ2.JoinsOperator,                "Operator"        },
        { SQLAssistStringsJ2.JoinsRightTable,              "H\u00f8yre tabell"     },
        { SQLAssistStringsJ2.JoinsRightColumn,             "H\u00f8yre kolonne"    },
        { SQLAssistStringsJ2.JoinsRightDataType,           "H\u00f8yre datatype"   },
        { SQLAssistStringsJ2.JoinsType,                    "Kombineringstype"},

        //Labels and buttons on the Join Type Dialog (the dialog that appears when changing the join type)

        { SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel,  "Beskrivelse" },
        { SQLAssistStringsJ2.JoinsTypeInner,               "Intern kombinering" }, //Label
        { SQLAssistStringsJ2.JoinsTypeLeftOuter,           "Venstreekstern kombinering" },
        { SQLAssistStringsJ2.JoinsTypeRightOuter,          "H\u00f8yreekstern kombinering" },
        { SQLAssistStringsJ2.JoinsTypeFullOuter,           "Fullstendig ekstern kombinering" },
        { SQLAssistStringsJ2.JoinsTypeNone,                "Ingen kombinering" },
        { SQLAssistStringsJ2.JoinsTypeInnerDescription,    "Tar bare med rader som oppfyller kombineringsbetingelsen." },
        { SQLAssistStringsJ2.JoinsTypeLeftOuterDescription, "Tar med alle radene fra den venstre tabellen og bare de radene fra den h\u00f8yre tabellen som oppfyller kombineringsbetingelsen." },
        { SQLAssistStringsJ2.JoinsTypeRightOuterDescription, "Tar med alle radene fra den h\u00f8yre tabellen og bare de radene fra den venstre tabellen som oppfyller kombineringsbetingelsen." },
        { SQLAssistStringsJ2.JoinsTypeFullOuterDescripton, "Tar med alle radene fra b\u00e5de den venstre og den h\u00f8yre tabellen." },

        /*****************************************************************************/
        /* Wizard (sample) - Conditions Panel                                        */
        /*****************************************************************************/

        { SQLAssistStringsJ2.ConditionsPanelInstructions, "Definer betingelsene du vil bruke for \u00e5 velge rader."    }, //Label
        { SQLAssistStringsJ2.ConditionsAndConnector,       "Og"                    }, //Connector message
        { SQLAssistStringsJ2.ConditionsOrConnector,        "Eller"                 }, //Connector message

        { SQLAssistStringsJ2.ConditionsAvailableColumns,   "Tilgjengelige kolonner"}, //Listbox title
        { SQLAssistStringsJ2.ConditionsOperators,          "Operatorer"            }, //Listbox title

        { SQLAssistStringsJ2.ConditionsValues,             "Verdier"                    }, //Listbox title
        { SQLAssistStringsJ2.ConditionsFindButton,         "S\u00f8k..."                }, //Button
        { SQLAssistStringsJ2.ConditionsVariableButton,     "Tilf\u00f8y variabel..."    }, //Button - add a variable
        { SQLAssistStringsJ2.ConditionsParameterButton,    "Tilf\u00f8y parameter..."   }, //Button - add a parameter
        { SQLAssistStringsJ2.ConditionsClearVariablesButton, "T\u00f8m"                    }, //Button - clear variables
        { SQLAssistStringsJ2.ConditionsAddButton,          "Tilf\u00f8y"                }, //Button
        { SQLAssistStringsJ2.ConditionsDeleteButton,       "Slett"                      }, //Button
        { SQLAssistStringsJ2.ConditionsEditButton,         "Rediger"                    }, //Button
        { SQLAssistStringsJ2.ConditionsEditButton2,        "Rediger..."                 }, //Button - same as on the Columns Panel
        { SQLAssistStringsJ2.ConditionsUndoButton,         "Opphev"                     }, //Button - undo edits on the expression area
        { SQLAssistStringsJ2.ConditionsUndoButton2,        "Opphev..."                  }, //Button - same as on the Columns Panel
        { SQLAssistStringsJ2.ConditionsExprBuilderButton,  "Builder..."                 }, //Button - opens the expression builder
        { SQLAssistStringsJ2.ConditionsExprBuilderButton2, "Avansert uttrykk..."                 }, //Button - same as on the Columns Panel
        { SQLAssistStringsJ2.ConditionsExprBuilderButton3, "Mer..."                 }, //Button - same as on the Columns Panel

        { SQLAssistStringsJ2.ConditionsDistinctType,       "Distinkt type"              }, //Label

        //Label for the "Expression" area on the Conditions Panel
        { SQLAssistStringsJ2.ConditionsExpressionArea,    "Betingelser"                }, //Label
		
		{ SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox,  "Utelukk like rader (SELECT DISTINCT)"      }, //Checkbox
        { SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2,  "Utelukk like rader"      }, //Checkbox        
        { SQLAssistStringsJ2.ConditionsBetweenSeparator, "&"    }, //Message: The 'and' part of a between condition

        /*****************************************************************************/
        /* Wizard (sample) - Groups Panel                                            */
        /*****************************************************************************/

        { SQLAssistStringsJ2.GroupsPanelInstructions,  "Velg om du vil gruppere rader, og velg deretter grupperingskolonnene. Du kan ogs\u00e5 definere betingelser for \u00e5 hente et delsett av grupper." }, //Label
        { SQLAssistStringsJ2.GroupsGroupByArea,          "Radgruppering (GROUP BY)"    }, //Area label
        { SQLAssistStringsJ2.GroupsHavingArea,           "Gruppebetingelser (HAVING)"     }, //Area label
        { SQLAssistStringsJ2.GroupsGroupByAvailableColumns, "Tilgjengelige kolonner"      }, //Queue title
        { SQLAssistStringsJ2.GroupsGroupBySelectedColumns,  "Grupperingskolonner"       }, //Queue title
        { SQLAssistStringsJ2.GroupsHavingExprBuilderButton,  "Builder..."            }, //Same as on the Conditions panel
        { SQLAssistStringsJ2.GroupsHavingExprBuilderButton2,  "Avansert uttrykk..."            }, //Same as on the Conditions panel
		{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton3,  "Mer..."            }, //Same as on the Conditions panel
        { SQLAssistStringsJ2.GroupsIncludeCheckbox,      "Ta med grupperingskolonner" }, //Checkbox
		
		

        /*****************************************************************************/
        /* Wizard (sample) - Order Panel                                             */
        /*****************************************************************************/

        { SQLAssistStringsJ2.OrderPanelInstructions,  "Velg kolonnene som skal brukes til \u00e5 sortere radene i utdatatabellen. For hver kolonne kan du oppgi sorteringsretningen." },
        { SQLAssistStringsJ2.OrderAvailableColumns,   "Tilgjengelige kolonner"      },
        { SQLAssistStringsJ2.OrderSelectedColumns,    "Valgte kolonner"       },

        { SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns,   "Vis bare utdatakolonner"     },
        { SQLAssistStringsJ2.OrderDisplayAllAvailableColumns, "Vis alle tilgjengelige kolonner"      },

        { SQLAssistStringsJ2.OrderDirectionAscending,   "Stigende"   },
        { SQLAssistStringsJ2.OrderDirectionDescending,  "Synkende"  },
        { SQLAssistStringsJ2.OrderDirectionLabel,       "Rekkef\u00f8lge"                               },
        { SQLAssistStringsJ2.OrderDirectionLabel2,      "Sorter"                               },
        { SQLAssistStringsJ2.OrderDirectionLabel3,      "Retning"                               },
        { SQLAssistStringsJ2.OrderDirectionAZ,          "(a->z)"                               },
        { SQLAssistStringsJ2.OrderDirectionZA,          "(z->a)"                               },

        /*****************************************************************************/
        /* Wizard (sample) - Review and Run Panel                                    */
        /*****************************************************************************/

        { SQLAssistStringsJ2.ReviewPanelEditSaveInstructions,  "Se gjennom SQL-setningen. Du kan endre, kj\u00f8re og lagre setningen." },
        { SQLAssistStringsJ2.ReviewPanelEditInstructions,      "Se gjennom SQL-setningen. Du kan endre og kj\u00f8re setningen."        },
        { SQLAssistStringsJ2.ReviewPanelSaveInstructions,      "Se gjennom SQL-setningen. Du kan kj\u00f8re og lagre setningen."        },
        { SQLAssistStringsJ2.ReviewPanelInstructions,          "Se gjennom SQL-setningen. Du kan kj\u00f8re setningen."                 }, 
        { SQLAssistStringsJ2.ReviewAvailableColumns,           "Tilgjengelige kolonner"                                       }, 
        { SQLAssistStringsJ2.ReviewSQLStatement,               "SQL-setning"                                          },

        { SQLAssistStringsJ2.ReviewEditButton,                 "Rediger..."                                           },
        { SQLAssistStringsJ2.ReviewUndoButton,                 "Opphev..."                                            },
        { SQLAssistStringsJ2.ReviewSaveButton,                 "Lagre..."                                            },
        { SQLAssistStringsJ2.ReviewRunButton,                  "Kj\u00f8r"                                                },

        { SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox, "Ikke ta med skjemanavn for tabeller som eies av skjemaet {0}"     },

        { SQLAssistStringsJ2.ReviewStatementInvalidMessage,    "SQL-setningen kan ikke kj\u00f8res."   },
        { SQLAssistStringsJ2.ReviewStatementRunningMessage,    "SQL-setningen kj\u00f8res. Vent litt..." },
        { SQLAssistStringsJ2.ReviewStatementSuccessfulMessage, "SQL-setningen ble fullf\u00f8rt p\u00e5 vellykket m\u00e5te. Resultatene blir behandlet. Vent litt..." },
        { SQLAssistStringsJ2.ReviewStatementFailedMessage,     "SQL-setningen ble ikke fullf\u00f8rt p\u00e5 vellykket m\u00e5te."},

        { SQLAssistStringsJ2.ReviewCopyToClipboardButton,      "Kopier til utklippstavlen" },

        /*****************************************************************************/
        /* Wizard (sample) - Insert Panel                                            */
        /*****************************************************************************/

        { SQLAssistStringsJ2.InsertPanelInstructions,  "Oppgi en verdi for hver kolonne i den nye raden. Du trenger ikke \u00e5 oppgi verdier for kolonner som tillater nullverdier." },
        { SQLAssistStringsJ2.InsertPanelInstructions2, "Oppgi kolonneverdier for den nye raden. Det kreves verdier for kolonner som er merket med {0}."   },

        { SQLAssistStringsJ2.InsertColumn,                "Kolonne" },
        { SQLAssistStringsJ2.InsertDataType,           "Type" },
        { SQLAssistStringsJ2.InsertValue,                   "Verdi" },

        /*****************************************************************************/
        /* Wizard (sample) - Update Panel                                            */
        /*****************************************************************************/

        { SQLAssistStringsJ2.UpdatePanelInstructions,  "Oppgi en verdi for hver kolonne du vil oppdatere." },

        { SQLAssistStringsJ2.UpdateTableColumnEntry,    "Kolonne" },
        { SQLAssistStringsJ2.UpdateTableDataTypeEntry,  "Type" },
        { SQLAssistStringsJ2.UpdateTableValueEntry,     "Verdi" },

        /*****************************************************************************/
        /* Wizard (sample) - Mapping Panel                                           */
        /*****************************************************************************/

        { SQLAssistStringsJ2.MappingPanelInstructions,  "Endre datatypetilordningen for utdatakolonnene." },

        { SQLAssistStringsJ2.MappingColumn,                "Kolonne" },
        { SQLAssistStringsJ2.MappingCurrentDataType,       "Gjeldende datatype" },
        { SQLAssistStringsJ2.MappingNewDataType,           "Ny datatype"  },

        { SQLAssistStringsJ2.MappingDefaultsButton,        "Standardverdier"      },

        /*****************************************************************************/
        /* Wizard (Sample) - Definethe "Click Finish..." Message                     */
        /*****************************************************************************/

        //Message that is displayed on the last page of the notebook  when the
        //INSERT, UPDATE, or DELETE SQL statement type or a SELECT statement is
        //complete.
        { SQLAssistStringsJ2.FinishOKMessage, "Gratulerer! Du har n\u00e5 laget en SQL-setning. Hvis du vil se gjennom eller kj\u00f8re SQL-setningen, bruker du flippen Se gjennom." }, 

        //If no connection

        { SQLAssistStringsJ2.FinishNoConnectionMessage, "Det ble ikke bygd noen SQL-setning. Du koblet deg ikke til noen database. G\u00e5 tilbake til flippen P\u00e5logging og koble deg til en database." },

        //If no tables selected
        { SQLAssistStringsJ2.FinishNoTablesMessage, "Det ble ikke bygd noen SQL-setning. Du valgte ikke noen tabeller. G\u00e5 tilbake til flippen Tabeller og velg en tabell." },

        //If the resulting SQL statement can't be run

        { SQLAssistStringsJ2.FinishInvalidSQLMessage, "SQL-setningen ser ut til \u00e5 v\u00e6re ugyldig. G\u00e5 tilbake til de forrige flippene for \u00e5 rette feilen." },

        /*****************************************************************************/
        /* Wizard (Sample) - Filter Dialog                                           */
        /*****************************************************************************/

        { SQLAssistStringsJ2.FilterDialogTitle,           "Filtrer tabeller" },
        { SQLAssistStringsJ2.FilterDialogInstructions,    "Oppgi filterkriteriene for listen over tilgjengelige tabeller." },

        { SQLAssistStringsJ2.FilterClear,                "T\u00f8m" },
        { SQLAssistStringsJ2.FilterColumn,                "Kolonne" },
        { SQLAssistStringsJ2.FilterComparison,            "Sammenlikning" },
        { SQLAssistStringsJ2.FilterValues,                "Verdier" },

        { SQLAssistStringsJ2.FilterAllConditions,         "Oppfyll alle betingelser" },
        { SQLAssistStringsJ2.FilterAnyConditions,         "Oppfyll minst en betingelse" },
        { SQLAssistStringsJ2.FilterRetrieveAll,           "Hent alle" },
        { SQLAssistStringsJ2.FilterApplyFilter,           "Bruk filter" },

        { SQLAssistStringsJ2.FilterLocate,                "Finn" },
        { SQLAssistStringsJ2.FilterObjectType,            "Objekttype" },
        { SQLAssistStringsJ2.FilterName,                  "Navn" },
        { SQLAssistStringsJ2.FilterReset,                 "Tilbakestill" },
        { SQLAssistStringsJ2.FilterGeneric,               "Generisk" },
        { SQLAssistStringsJ2.FilterAdvanced,              "Avansert" },
        { SQLAssistStringsJ2.FilterFolderName,            "Mappenavn" },
        { SQLAssistStringsJ2.FilterCustomizeClause,       "Tilpass WHERE-leddet" },

        { SQLAssistStringsJ2.FilterMaxDS,                 "St\u00f8rste antall datasett som blir vist" },
        { SQLAssistStringsJ2.FilterDatasets,               "Datasett" },
        { SQLAssistStringsJ2.FilterObject,                "Objekt" },
        { SQLAssistStringsJ2.FilterCategory,              "Kategori" },
        { SQLAssistStringsJ2.FilterCriteria,              "Kriterier" },

        { SQLAssistStringsJ2.FilterOnCatalog,             "Katalognavn" },
        { SQLAssistStringsJ2.FilterOnSchema,              "Skjemanavn" },
        { SQLAssistStringsJ2.FilterOnTable,               "Tabellnavn" },

        { SQLAssistStringsJ2.FilterSchemasButton,         "Skjemaer..." }, //Button on the Filter Dialog
        { SQLAssistStringsJ2.FilterTableTypesButton,      "Tabelltype..." }, //Button on the Filter Dialog
        { SQLAssistStringsJ2.FilterSchemasTitle,          "Filtrer skjemaer" }, //Title for "Define Schemas Filter" dialog
        { SQLAssistStringsJ2.FilterSchemasInstructions,   "Velg skjemaene du vil ta med." },

        { SQLAssistStringsJ2.FilterSchemasInstructions2,  "Oppgi flere skjemanavn." },
        { SQLAssistStringsJ2.FilterSchemasAvailable,      "Tilgjengelige skjemaer" },

        { SQLAssistStringsJ2.FilterSchemasSelected,  "Valgte skjemaer" },
        { SQLAssistStringsJ2.FilterSchemasShowAll,      "Alle" },
        { SQLAssistStringsJ2.FilterSchemasAddButton,        "Tilf\u00f8y" },
        { SQLAssistStringsJ2.FilterTableTypesTitle,       "Filtrer tabeller" },
        { SQLAssistStringsJ2.FilterTableTypesInstructions,  "Oppgi navnet p\u00e5 en tabell som skal filtreres." },
        { SQLAssistStringsJ2.FilterTableTypesInstructions2, "Velg tabelltypene du vil ta med." },
        { SQLAssistStringsJ2.FilterTableTypes,           "Tabelltyper" },
        { SQLAssistStringsJ2.FilterTableTypeAlias,        "Tilnavn" }, //ALIAS
        { SQLAssistStringsJ2.FilterTableTypeSystemTable,   "Systemtabell" }, //SYSTEM TABLE
        { SQLAssistStringsJ2.FilterTableTypeTable,        "Tabell" }, //TABLE
        { SQLAssistStringsJ2.FilterTableTypeView,         "Utsnitt" }, //VIEW
        { SQLAssistStringsJ2.FilterTableCurrentLostMessage,       "Merk: Gjeldende SQL-setning vil g\u00e5 tapt." },
        { SQLAssistStringsJ2.FilterTableCurrentLostMessage2,  "Dette filteret vil f\u00f8re til at SQL-setningen blir tilbakestilt. Vil du fortsette?" },

        /*****************************************************************************/
        /* Wizard (Sample) - Expression Builder Dialog                               */
        /*****************************************************************************/

        { SQLAssistStringsJ2.ExprBuilderDialogTitle,            "Expression Builder"   }, //Used for expression builders not on the columns panel
        { SQLAssistStringsJ2.ExprBuilderDialogTitleColumns,     "Expression Builder - Kolonner" }, //Used from the columns panel
        { SQLAssistStringsJ2.ExprBuilderDialogTitleConditions,  "Expression Builder - Betingelser" }, //Used from the conditions panel
        { SQLAssistStringsJ2.ExprBuilderDialogInstructions,     "Oppgi betingelsen ved \u00e5 velge poster fra listene eller ved \u00e5 skrive i omr\u00e5det for uttrykket." }, //Built from the conditions panel
        { SQLAssistStringsJ2.ExprBuilderDialogInstructions2,    "Dobbeltklikk p\u00e5 postene for \u00e5 f\u00f8ye dem til uttrykket." }, //Used in expression builders not on the conditions panel
        { SQLAssistStringsJ2.ExprBuilderDialogInstructions3,    "Oppgi kolonnen ved \u00e5 velge poster fra listene eller ved \u00e5 skrive i omr\u00e5det for uttrykket." }, //Built from the columns panel

        { SQLAssistStringsJ2.ExprBuilderClearButton,            "T\u00f8m" },
        { SQLAssistStringsJ2.ExprBuilderUndoButton,             "Opphev" },
        { SQLAssistStringsJ2.ExprBuilderRedoButton,             "Gj\u00f8r om" },
        { SQLAssistStringsJ2.ExprBuilderFindButton,             "S\u00f8k..." },
        { SQLAssistStringsJ2.ExprBuilderColumns,                "Kolonner" },
        { SQLAssistStringsJ2.ExprBuilderOperators,              "Operatorer" },
        { SQLAssistStringsJ2.ExprBuilderCase,                   "Ledd" },
        { SQLAssistStringsJ2.ExprBuilderValue,                  "Verdi" },
        { SQLAssistStringsJ2.ExprBuilderFunctions,              "Funksjoner" },
        { SQLAssistStringsJ2.ExprBuilderConstants,              "Konstanter" },
        { SQLAssistStringsJ2.ExprBuilderExpression,             "Uttrykk" },

        { SQLAssistStringsJ2.ExprBuilderFunctionsAll,           "Alle" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsConversion,    "Konvertering" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsDataLink,      "DataLink" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsDateTime,      "Dato og klokkeslett" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsDB2,           "DB2" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsEncryption,    "Kryptering" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsLogical,       "Logisk" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsMath,          "Matematisk" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsStructType,    "Strukturert type" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsSummary,       "Sammendrag" },
        { SQLAssistStringsJ2.ExprBuilderFunctionsText,          "Tekst" },

        { SQLAssistStringsJ2.ExprBuilderConstantsDatabase,      "Database" },
        { SQLAssistStringsJ2.ExprBuilderConstantsWarehouse,     "Varehus" },

        //The name of the category in the available columns list (in which the
        //user will find all of the  expression column names (names defined that
        //represent expressions on the Columns panel)
        { SQLAssistStringsJ2.ExprBuilderCalculatedColumn,       "Beregnede kolonner" },

        /*****************************************************************************/
        /* Wizard (Sample) - Functions Dialog                                        */
        /*****************************************************************************/

        { SQLAssistStringsJ2.FunctionsDialogTitle,        "Funksjonsparametere - {0}" },
        { SQLAssistStringsJ2.FunctionsDialogInstructions, "Velg et funksjonsparameterformat og oppgi parameterne." },

        { SQLAssistStringsJ2.FunctionsFormat,              "Format" },
        { SQLAssistStringsJ2.FunctionsArgumentN,    "Parameter {0} ({1}):" }, //The field name for a function argument

        /*****************************************************************************/
        /* Wizard (Sample) - Format Date Function Definitions                        */
        /*****************************************************************************/

        //Format characters used in the format strings below.

        { SQLAssistStringsJ2.FormatDateCharEra,                   "P" },
        { SQLAssistStringsJ2.FormatDateCharYear,                  "\u00c5" },
        { SQLAssistStringsJ2.FormatDateCharMonth,                 "M" },
        { SQLAssistStringsJ2.FormatDateCharDay,                   "D" }, //Day in month
        { SQLAssistStringsJ2.FormatDateCharDayOfWeek,             "d" },
        { SQLAssistStringsJ2.FormatDateCharHour1to24,             "K" },
        { SQLAssistStringsJ2.FormatDateCharHour0to23,             "H" },
        { SQLAssistStringsJ2.FormatDateCharMinute,                "m" },
        { SQLAssistStringsJ2.FormatDateCharSecond,                "s" },
        { SQLAssistStringsJ2.FormatDateCharMillisecond,           "t" },
        { SQLAssistStringsJ2.FormatDateCharDayInYear,             "N" },
        { SQLAssistStringsJ2.FormatDateCharDayOfWeekInMonth,      "F" },
        { SQLAssistStringsJ2.FormatDateCharWeekInYear,            "U" },
        { SQLAssistStringsJ2.FormatDateCharWeekInMonth,           "u" },
        { SQLAssistStringsJ2.FormatDateCharAM_PM,                 "a" },
        { SQLAssistStringsJ2.FormatDateCharHourInAM,              "h" },
        { SQLAssistStringsJ2.FormatDateCharHourInPM,              "k" },
        { SQLAssistStringsJ2.FormatDateCharTimeZone,              "z" },

        //Date, time and timestamp formats and examples

        { SQLAssistStringsJ2.FormatDateDateExample_25, "Sep 1, 1998"                                     },
        { SQLAssistStringsJ2.FormatDateDateExample_26, "September 1, 1998"                               },
        { SQLAssistStringsJ2.FormatDateDateExample_27, "Tir, sep 1, 1998"                                    },
        { SQLAssistStringsJ2.FormatDateDateExample_28, "Tirsdag, september 1, 1998"                         },
        { SQLAssistStringsJ2.FormatDateDateExample_29, "Tirsdag, september 1, 1998 e.Kr."                 },
        { SQLAssistStringsJ2.FormatDateDateExample_30, "Tirsdag, september 1, 1998 GMT"                    },
        { SQLAssistStringsJ2.FormatDateDateExample_31, "Tirsdag, september 1, 1998 Greenwich Mean Time"    },
        { SQLAssistStringsJ2.FormatDateDateFormat_32,  "\u00c5\u00c5\u00c5\u00c5'\u00e5r'M'm\u00e5ned'D'dag'" },
        { SQLAssistStringsJ2.FormatDateDateExample_32, "1998\u00e5r9m\u00e5ned1dag" },
        { SQLAssistStringsJ2.FormatDateDateFormat_33,  "dddd D. MMMM \u00c5\u00c5\u00c5\u00c5"    },
        { SQLAssistStringsJ2.FormatDateDateExample_33, "Tirsdag 1. september 1998"               },

        { SQLAssistStringsJ2.FormatDateTimeFormat_11,  "H'time'M'minutt'S'sekund'" },
        { SQLAssistStringsJ2.FormatDateTimeExample_11, "3time59minutt59sekund" },
        { SQLAssistStringsJ2.FormatDateTimeFormat_12,  "HH.mm.ss" },
        { SQLAssistStringsJ2.FormatDateTimeExample_12, "15.59.59" },

        { SQLAssistStringsJ2.FormatDateTimestampFormat_3,  "\u00c5\u00c5\u00c5\u00c5'\u00e5r'M'm\u00e5ned'D'dag'H'time'M'minutt'S'sekund'" },
        { SQLAssistStringsJ2.FormatDateTimestampExample_3, "1998\u00e5r9m\u00e5ned1dag3time59minutt59sekund"    },
        { SQLAssistStringsJ2.FormatDateTimestampFormat_4,  "DD.MM.\u00C5\u00C5\u00C5\u00C5 hh.mm.ss"   },
        { SQLAssistStringsJ2.FormatDateTimestampExample_4, "01.09.1998 15.59.59"          },

        //Defines the order of the date formats for each date category.

        { SQLAssistStringsJ2.FormatDateDateFormatOrder, "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31" },
        { SQLAssistStringsJ2.FormatDateTimeFormatOrder, "1 2 3 4 5 6 7 8 9 10" },
        { SQLAssistStringsJ2.FormatDateTimestampFormatOrder, "1 2" },

        /*****************************************************************************/
        /* Wizard (Sample) - Date Format Dialog                                      */
        /*****************************************************************************/

        { SQLAssistStringsJ2.FormatDateDialogTitle,         "Datoformatfunksjon" },
        { SQLAssistStringsJ2.FormatDateDialogInstructios,  "Velg en inndatakolonne, et inndataformat og et utdataformat." },

        { SQLAssistStringsJ2.FormatDateAvailableColumns,  "Tilgjengelige kolonner" },
        { SQLAssistStringsJ2.FormatDateInputColumn,        "Inndatakolonne" },

        { SQLAssistStringsJ2.FormatDateInputFormatArea,   "Inndataformat" },
        { SQLAssistStringsJ2.FormatDateInputCategory,      "Kategori" },

        { SQLAssistStringsJ2.FormatDateInputFormat,        "Format" },
        { SQLAssistStringsJ2.FormatDateInputExample,       "Eksempel" },
        { SQLAssistStringsJ2.FormatDateInputFormatString,  "Formatstreng" },

        { SQLAssistStringsJ2.FormatDateOutputFormatArea,   "Utdataformat" },
        { SQLAssistStringsJ2.FormatDateOutputCategory,     "Kategori" },

        { SQLAssistStringsJ2.FormatDateOutputFormat,       "Format" },
        { SQLAssistStringsJ2.FormatDateOutputExample,      "Eksempel" },
        { SQLAssistStringsJ2.FormatDateOutputFormatString, "Formatstreng" },

        //Format category headers

        { SQLAssistStringsJ2.FormatDateCategoryDate,        "Dato" },
        { SQLAssistStringsJ2.FormatDateCategoryTime,   "Klokkeslett" },
        { SQLAssistStringsJ2.FormatDateCategoryDateTime,        "Dato/klokkeslett" },

        //Date format examples
        { SQLAssistStringsJ2.FormatDateExample1,            "Sep 1, 1998" },
        { SQLAssistStringsJ2.FormatDateExample2,            "September 1, 1998" },
        { SQLAssistStringsJ2.FormatDateExample3,            "Tir, sep 1, 1998" },
        { SQLAssistStringsJ2.FormatDateExample4,            "Tirsdag, september 1, 1998 e.Kr." },
        { SQLAssistStringsJ2.FormatDateExample5,            "Tirsdag, september 1, 1998 GMT" },
        { SQLAssistStringsJ2.FormatDateExample6,            "Tirsdag, september 1, 1998 Greenwich Mean Time" },
        { SQLAssistStringsJ2.FormatDateExample7,            "Tirsdag, september 1, 1998" },

        /*****************************************************************************/
        /* Wizard (Sample) - Add Join Dialog                                         */
        /*****************************************************************************/

        { SQLAssistStringsJ2.JoinsAddDialogTitle,   "Tilf\u00f8y kombinering" },
        { SQLAssistStringsJ2.JoinsAddDialogTitle2,   "Kombineringstype" },
        { SQLAssistStringsJ2.JoinsAddDialogInstructions,  "Velg kolonnene og kombineringstypen for kombineringen." },
        { SQLAssistStringsJ2.JoinsAddDialogInstructions2,  "Velg typen kombinering og kombineringsoperatoren for {0} og {1}." },
        { SQLAssistStringsJ2.JoinsAddDialogJoinOperator,     "Kombineringsoperator" },

        /*****************************************************************************/
        /* Wizard (Sample) - Find Dialog                                             */
        /*****************************************************************************/

        { SQLAssistStringsJ2.FindDialogTitle,      "S\u00f8k"         },

        { SQLAssistStringsJ2.FindDialogInstructions, "Velg verdiene du vil bruke i betingelsen. Hvis du vil vise et delsett av verdier, oppgir du en s\u00f8kestreng og klikker p\u00e5 S\u00f8k." },
        { SQLAssistStringsJ2.FindDialogInstructions1, "Velg verdiene du vil bruke i betingelsen." },
        { SQLAssistStringsJ2.FindDialogInstructions2, "Hvis du vil vise et delsett av verdier, oppgir du en s\u00f8kestreng og klikker p\u00e5 S\u00f8k." },

        { SQLAssistStringsJ2.FindUseValuesButton,      "Bruk verdier"    },
        { SQLAssistStringsJ2.FindSearchButton,         "S\u00f8k"       },

        { SQLAssistStringsJ2.FindAll,                  "Alle"             },
        { SQLAssistStringsJ2.FindCaseSensitive,        "Skill mellom store/sm\u00e5 bokstaver" },
        { SQLAssistStringsJ2.FindSearchFor,            "S\u00f8kestreng"      },
        { SQLAssistStringsJ2.FindSearchLimit,          "S\u00f8kegrense"      },

        { SQLAssistStringsJ2.FindValuesAvailable,      "Tilgjengelige verdier" },
        { SQLAssistStringsJ2.FindValuesAvailable2,     "Verdier i kolonne {0}" },

        { SQLAssistStringsJ2.FindClickSearchMessage,                  "Klikk p\u00e5 S\u00f8k for \u00e5 starte." }, //displayed in the item description area
        { SQLAssistStringsJ2.FindClickUseValuesMessage,               "Klikk p\u00e5 Bruk verdier for \u00e5 sette de valgte verdiene inn i betingelsen." }, //displayed in the item description area
        { SQLAssistStringsJ2.FindClickOKMessage,                      "Klikk p\u00e5 OK for \u00e5 sette de valgte verdiene inn i betingelsen." }, //displayed in the item description area
        { SQLAssistStringsJ2.FindSearchForMessage,                    "S\u00f8k i {0} etter {1}." }, //displayed in the item description area - {1} is the search string and {0} is a column name
        { SQLAssistStringsJ2.FindSearchingMessage,                    "S\u00f8ker etter verdier. Vent litt..." }, //displayed in the item description area
        { SQLAssistStringsJ2.FindNoValuesFoundMessage,                "Det ble ikke funnet noen verdier som inneholder s\u00f8kestrengen." }, //displayed in the item description area
        { SQLAssistStringsJ2.FindLimitReachedMessage,                 "S\u00f8kegrensen er n\u00e5dd. Bare de {0} f\u00f8rste valgte verdiene blir vist." }, //displayed in the item description area
        { SQLAssistStringsJ2.FindSearchCompleteMessage,               "S\u00f8ket er fullf\u00f8rt. {0} verdi(er) ble funnet."    }, //displayed in the item description area

        /*****************************************************************************/
        /* Wizard (Sample) - Variable Name Dialog (There is one dialog for           */
        /*                   both variables and parameters)                          */
        /*****************************************************************************/

        { SQLAssistStringsJ2.VarDialogTitle,           "Tilf\u00f8y {0}"    }, //Variable or Parameter
        { SQLAssistStringsJ2.VarDialogTitle2,          "Opprett en {0}"      }, //variable or parameter
        { SQLAssistStringsJ2.VarDialogTitle3,          "Endre en {0}"     }, //variable or parameter
        { SQLAssistStringsJ2.VarDialogInstructions,    "Oppgi {0}-navnet" },
        { SQLAssistStringsJ2.VarVariable,              "variabel"        },
        { SQLAssistStringsJ2.VarVariableInitialCap,    "Variabel"       },
        { SQLAssistStringsJ2.VarParameter,             "parameter"       },
        { SQLAssistStringsJ2.VarParameterInitialCap,             "Parameter"       },

        /*****************************************************************************/
        /* Wizard (Sample) - Variable Values Dialog (There is one dialog for         */
        /*                   both variables and parameters)                          */
        /*****************************************************************************/

		//{0} is variable or parameter
        { SQLAssistStringsJ2.VarValuesDialogTitle,          "{0}-verdier"   }, 
        { SQLAssistStringsJ2.VarValuesDialogInstructions,   "Oppgi {0}-verdiene som skal brukes" }, //{0} is variable or parameter
        { SQLAssistStringsJ2.VarValuesName,                 "Navn" },
        { SQLAssistStringsJ2.VarValuesType,                 "Type" },
        { SQLAssistStringsJ2.VarValuesValue,                "Verdi" },

        /*****************************************************************************/
        /* Wizard (Sample) - Results Dialog                                          */
        /*****************************************************************************/

        { SQLAssistStringsJ2.ResultsDialogTitle,                               "Resultat" },
        { SQLAssistStringsJ2.ResultsNRowsUpdatedMessage,                       "{0} rader ble oppdatert."     }, //{0} is an integer
        { SQLAssistStringsJ2.ResultsNRowsInsertedMessage,                      "{0} rader ble satt inn."     }, //{0} is an integer
        { SQLAssistStringsJ2.ResultsNRowsDeletedMessage,                       "{0} rader ble slettet."     }, //{0} is an integer
        { SQLAssistStringsJ2.ResultsRowInsertedMessage,                        "Raden ble satt inn."           }, 
        { SQLAssistStringsJ2.ResultsRowNotInsertedMessage,                     "Raden ble ikke satt inn."       },
        { SQLAssistStringsJ2.ResultsCopyToClipboardButton,                     "Kopier til utklippstavlen"           },
        { SQLAssistStringsJ2.ResultsSaveButton,                                "Lagre..."                            },

        { SQLAssistStringsJ2.SaveSQLStatementTitle,                "Lagre SQL-setningen"   },
        { SQLAssistStringsJ2.SaveSQLResultsTitle,                  "Lagre SQL-resultater"   },

        /*****************************************************************************/
        /* Wizard (Sample) - Start Panel's Edit SQL Feature                          */
        /*****************************************************************************/

        { SQLAssistStringsJ2.StartSQLEditDialogTitle, "Rediger setning"   },
        { SQLAssistStringsJ2.StartSQLEditMessage, "Hvis du redigerer SQL-setningen, kan du ikke lenger endre den ved hjelp av de andre notisbokflippene hvis du ikke f\u00f8rst klikker p\u00e5 Opphev." },
        { SQLAssistStringsJ2.StartSQLEditMessage2, "Hvis du redigerer SQL-setningen, vil alle endringer du gj\u00f8r ved hjelp av de andre notisbokflippene, overskrive redigeringen." },

        //This is the label on the Start Tab displayed after the SQL has been edited
        { SQLAssistStringsJ2.StartSQLEditMessage3, "SQL-setningen ble redigert. Hvis du vil gj\u00f8re endringer ved hjelp av de andre notisbokflippene, m\u00e5 du klikke p\u00e5 Opphev."   },

        /*****************************************************************************/
        /* Wizard (Sample) - Start Panel's Undo SQL Edits Feature                    */
        /*****************************************************************************/

        { SQLAssistStringsJ2.UndoSQLEditsDialogTitle,  "Opphev redigering"     },

        { SQLAssistStringsJ2.UndoSQLEditsMessage,    "All redigering vil g\u00e5 tapt. Er du sikker p\u00e5 at du vil gj\u00f8re dette?"           }, 

        /*****************************************************************************/
        /* Wizard (Sample) - Cancel and Exit Messages                              */
        /*****************************************************************************/

        { SQLAssistStringsJ2.ExitSQLAssistDialogTitle,      "Lukk {0}"             }, //used in both exit messages
        { SQLAssistStringsJ2.ExitSQLAssistMessage,                       "Hvis du endrer SQL-setningen etter at du har lukket {0}, kan du ikke bruke {0} til \u00e5 vise, endre eller utf\u00f8re setningen senere." }, //Message box (used in both exit and cancel buttons)
        { SQLAssistStringsJ2.ExitSQLAssistMessage2,        "Du har redigert SQL-setningen. N\u00e5r du har lukket {0}, kan du ikke bruke {0} til \u00e5 vise, endre eller utf\u00f8re setningen senere." }, //Used if the SQL has been edited
        { SQLAssistStringsJ2.CancelSQLAssistDialogTitle, "Avbryt {0}"      },
        { SQLAssistStringsJ2.CancelSQLAssistMessage,        "Vil du lagre de siste endringene?"      },
        { SQLAssistStringsJ2.ResetSQLAssistDialogTitle, "Tilbakestill {0}"  },
        { SQLAssistStringsJ2.ResetSQLAssistMessage,    "De siste endringene vil g\u00e5 tapt. Er du sikker p\u00e5 at du vil tilbakestille?" },

        /*****************************************************************************/
        /* Builder (Sample) - Add the condition dialog                               */
        /*****************************************************************************/

        { SQLAssistStringsJ2.AddConditionDialogTitle,  "Tilf\u00f8y betingelse" },
        { SQLAssistStringsJ2.AddConditionMessage,"Du oppgav en betingelse p\u00e5 flippen Betingelse, men du har ikke tilf\u00f8yd den til SQL-setningen. Klikk p\u00e5 Tilf\u00f8y p\u00e5 flippen Betingelser for \u00e5 tilf\u00f8ye betingelsen." },

        /*****************************************************************************/
        /* General - Exception Message                                               */
        /*****************************************************************************/

        { SQLAssistStringsJ2.ExceptionDialogTitle,   "{0}-feil" }, //{0} is a string
        { SQLAssistStringsJ2.ExceptionOccurred,                    "F\u00f8lgende unntak har oppst\u00e5tt" },

        /*****************************************************************************/
        /* Expression Builder - Operators (also used in the available columns area   */
        /* to describe the data types)                                                */
        /*****************************************************************************/

        //Arithmetic and concatenation operators

        { SQLAssistStringsJ2.OperatorAdd,                 "Adder" },
        { SQLAssistStringsJ2.OperatorAddition,            "Addisjon" },
        { SQLAssistStringsJ2.OperatorSubtract,            "Subtraher" },
        { SQLAssistStringsJ2.OperatorSubtraction,         "Subtraksjon" },
        { SQLAssistStringsJ2.OperatorMultiply,            "Multipliser" },
        { SQLAssistStringsJ2.OperatorMultiplication,      "Multiplikasjon" },
        { SQLAssistStringsJ2.OperatorDivide,              "Divider" },
        { SQLAssistStringsJ2.OperatorDivision,            "Divisjon" },
        { SQLAssistStringsJ2.OperatorConcatenate,         "Sammenkjed" },
        { SQLAssistStringsJ2.OperatorConcatenation,       "Sammenkjeding" },        

        //Negation and comparison operators
        { SQLAssistStringsJ2.OperatorNotPreference,       "2"  },
        { SQLAssistStringsJ2.OperatorNot,                 "Ikke"  },
        { SQLAssistStringsJ2.OperatorIs,                  "Er"    },
        { SQLAssistStringsJ2.OperatorIsNot,               "Er ikke"},
        { SQLAssistStringsJ2.OperatorEqual,               "Lik" },
        { SQLAssistStringsJ2.OperatorLess,                "Mindre enn" },
        { SQLAssistStringsJ2.OperatorLessOrEqual,         "Mindre enn eller lik" },
        { SQLAssistStringsJ2.OperatorGreater,             "St\u00f8rre enn" },
        { SQLAssistStringsJ2.OperatorGreaterOrEqual,      "St\u00f8rre enn eller lik" },

        //The "is" versions of the above

        { SQLAssistStringsJ2.OperatorIsEqualTo,           "Er lik" },
        { SQLAssistStringsJ2.OperatorIsNotEqualTo,        "Er ikke lik" },
        { SQLAssistStringsJ2.OperatorIsLess,              "Er mindre enn" },
        { SQLAssistStringsJ2.OperatorIsNotLess,           "Er ikke mindre enn" },
        { SQLAssistStringsJ2.OperatorIsLessOrEqual,       "Er mindre enn eller lik" },
        { SQLAssistStringsJ2.OperatorIsNotLessOrEqual,    "Er ikke mindre enn eller lik" },
        { SQLAssistStringsJ2.OperatorIsGreater,           "Er st\u00f8rre enn" },
        { SQLAssistStringsJ2.OperatorIsNotGreater,        "Er ikke st\u00f8rre enn" },
        { SQLAssistStringsJ2.OperatorIsGreaterOrEqual,    "Er st\u00f8rre enn eller lik" },
        { SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual, "Er ikke st\u00f8rre enn eller lik" },
        { SQLAssistStringsJ2.OperatorBetween,    "Mellom" },
        { SQLAssistStringsJ2.OperatorIsBetween,           "Er mellom" },
        { SQLAssistStringsJ2.OperatorIsNotBetween,        "Er ikke mellom" },
        { SQLAssistStringsJ2.OperatorIn,                  "En av" },
        { SQLAssistStringsJ2.OperatorIsIn,                "Er en av" },
        { SQLAssistStringsJ2.OperatorIsNotIn,             "Er ikke en av" },

        //The following are character data type operators:

        { SQLAssistStringsJ2.OperatorStartsWith,           "Begynner med" },
        { SQLAssistStringsJ2.OperatorNotStartWith,         "Begynner ikke med" },
        { SQLAssistStringsJ2.OperatorContains,             "Inneholder" },
        { SQLAssistStringsJ2.OperatorNotContain,           "Inneholder ikke" },
        { SQLAssistStringsJ2.OperatorEndsWith,             "Slutter med" },
        { SQLAssistStringsJ2.OperatorNotEndWith,           "Slutter ikke med" },

        //The following are chronological data type operators:
        
        { SQLAssistStringsJ2.OperatorBefore,        "F\u00f8r" },
        { SQLAssistStringsJ2.OperatorOnOrBefore,    "P\u00e5 eller f\u00f8r" },
        { SQLAssistStringsJ2.OperatorAfter,         "Etter" },
        { SQLAssistStringsJ2.OperatorOnOrAfter,     "P\u00e5 eller etter" },

        //The "is" equivalent of the above:

        { SQLAssistStringsJ2.OperatorIsBefore,            "Er f\u00f8r" },
        { SQLAssistStringsJ2.OperatorIsNotBefore,         "Er ikke f\u00f8r" },
        { SQLAssistStringsJ2.OperatorIsOnOrBefore,        "Er p\u00e5 eller f\u00f8r" },
        { SQLAssistStringsJ2.OperatorIsNotOnOrBefore,     "Er ikke p\u00e5 eller f\u00f8r" },
        { SQLAssistStringsJ2.OperatorIsAfter,             "Er etter" },
        { SQLAssistStringsJ2.OperatorIsNotAfter,          "Er ikke etter" },
        { SQLAssistStringsJ2.OperatorIsOnOrAfter,         "Er p\u00e5 eller etter" },
        { SQLAssistStringsJ2.OperatorIsNotOnOrAfter,      "Er ikke p\u00e5 eller etter" },

        { SQLAssistStringsJ2.OperatorNull,          "Null" },
        { SQLAssistStringsJ2.OperatorIsNull,        "Er null" },
        { SQLAssistStringsJ2.OperatorIsNotNull,     "Er ikke null" },

        //Logical group separators:

        { SQLAssistStringsJ2.OperatorAnd,           "Og" },
        { SQLAssistStringsJ2.OperatorOr,            "Eller" },

        //Parentheses, one character each.

        { SQLAssistStringsJ2.OperatorOpenParen,      "("  },
        { SQLAssistStringsJ2.OperatorCloseParen,     ")"  },

        /*****************************************************************************/
        /* General - Strings Rarely Used by SQL Assist                               */
        /*****************************************************************************/

        //User preference for whether a dialog is to be displayed or not.
        { SQLAssistStringsJ2.PrefDoNotShowDialogAgain,      "Ikke vis dette vinduet igjen." },

        { SQLAssistStringsJ2.LoadingHelpMessages,                 "Laster inn hjelpefilen {0}. Vent litt..."               },
        { SQLAssistStringsJ2.ApplicationNoHelpMessage,            "{0} kan ikke vise hjelp under kj\u00f8ring som en applikasjon. Se etter hjelp i filen {0}." },
        { SQLAssistStringsJ2.ClosingConnectionMessage,            "Lukker tilkoblingen til tjeneren {0}. Vent litt..."        },

        //The message that appears in the Require Tables Selection dialog
        { SQLAssistStringsJ2.SelectOneTableMessage,               "Du m\u00e5 velge minst en tabell fra flippen 'Tabeller' f\u00f8r du fortsetter." },

        { SQLAssistStringsJ2.OneMomentPleaseMessage,              "Vent litt..."                                            },

        /*****************************************************************************/
        /* Wizard Characters                                                         */
        /*****************************************************************************/

        { SQLAssistStringsJ2.AmpersandChar,           "&" },
        { SQLAssistStringsJ2.RequiredChar,            "+" },
        { SQLAssistStringsJ2.EqualsChar,              "=" },
        { SQLAssistStringsJ2.PeriodsChar,             ". ." },

        /*****************************************************************************/
        /* Wizard Messages                                                         */
        /*****************************************************************************/

        //{0} is the field name used in the message
        { SQLAssistStringsJ2.InvalidKeyInField_Msg,      "Det ble trykt p\u00e5 en ugyldig tast for kolonnetypen {0}." }, 
        { SQLAssistStringsJ2.InvalidLengthForField_Msg,  "{0}-kolonnen er begrenset til {1} tegn." }, 

    };
    }

    // Returns the same shared array reference on every call, whether it was built on this call or
    // an earlier one.
    return contents;

  } // end getContents()

} // end SQLAssistStringsJ2_no

// end SQLAssistStringsJ2_no.java
