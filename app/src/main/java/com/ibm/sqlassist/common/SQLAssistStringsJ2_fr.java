/*
 * Supplies the French text for the SQL Assist user interface as a Java resource bundle: each entry
 * pairs a key constant from SQLAssistStringsJ2 with a French string. Callers that look a key up
 * through the standard ResourceBundle API get these values when the French locale is selected. The
 * table is built once by getContents, kept in a static field, and returned on every later call.
 * Some values carry {0}, {1}, … placeholders to be filled by MessageFormat-style formatting.
 * Others are single characters, format masks or lists rather than prose.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * The _fr suffix on the class name is what lets ResourceBundle.getBundle pick this class for a
 * French locale, given the matching base name. Because it extends ListResourceBundle, key lookup
 * is inherited. getObject and getString search the pairs returned by getContents. When a key is
 * absent here, the lookup falls through to the parent bundle in the locale chain. It throws
 * MissingResourceException only if no bundle in that chain has the key.
 */
public class SQLAssistStringsJ2_fr extends ListResourceBundle
{
  private static final String copyright =
	"Licensed Materials -- Property of IBM\n" + 
	"(c) Copyright International Business Machines Corporation, 1999.\n" + "All Rights Reserved.\n" + 
	"US Government Users Restricted Rights -\n" + 
	"Use, duplication or disclosure restricted by\n" + 
	"GSA ADP Schedule Contract with IBM Corp.";
	
  /**
   * Static cache of the key/value table, shared by every instance of this class; it stays null
   * until the first getContents call fills it. The check-then-assign in getContents is not
   * synchronized. Two threads arriving together while it is still null may each build an array,
   * and the field keeps whichever assignment lands last. Both arrays hold the same entries.
   */
  static Object[ ][ ] contents;
  public Object[ ][ ] getContents()
  {
    // Only the first call builds the table; every later call skips straight to the return and
    // hands back the same array object. Because the field is static, that holds across all
    // instances, so the table is created at most once per loaded class, apart from the concurrent
    // first call noted on the field.
    if (contents == null)
    {
	  contents = new Object[ ][ ]
	  {
		{ SQLAssistStringsJ2.JDBCDRIVERS,
			"IBM DB2 UDB local=" + "COM.ibm.db2.jdbc.app.DB2Driver;" + "IBM DB2 UDB remote=" + "COM.ibm.db2.jdbc.net.DB2Driver;"
			+ "AS/400 Toolbox for Java=" + "com.ibm.as400.access.AS400JDBCDriver;" + "JDBC-ODBC Bridge=" + "sun.jdbc.odbc.JdbcOdbcDriver;"
			+ "Oracle=" + "oracle.jdbc.driver.OracleDriver;" + "Sybase=" + "com.sybase.jdbc.SybDriver;" },

		{ SQLAssistStringsJ2.Product_Title, "SQL Assist" },
		{ SQLAssistStringsJ2.NotebookStartTab, "D\u00e9marrer" },
		{ SQLAssistStringsJ2.NotebookLogonTab, "Connexion" },
		{ SQLAssistStringsJ2.NotebookTablesTab, "Tables" },
		{ SQLAssistStringsJ2.NotebookColumnsTab, "Colonnes" },
		{ SQLAssistStringsJ2.NotebookJoinsTab, "Jointures" },
		{ SQLAssistStringsJ2.NotebookConditionsTab, "Conditions" },
		{ SQLAssistStringsJ2.NotebookGroupsTab, "Groupes" },
		{ SQLAssistStringsJ2.NotebookOrderTab, "Ordre" },
		{ SQLAssistStringsJ2.NotebookReviewTab, "R\u00e9vision" },
		{ SQLAssistStringsJ2.NotebookInsertTab, "Insertion" },
		{ SQLAssistStringsJ2.NotebookUpdateTab, "Mise \u00e0 jour" },
		{ SQLAssistStringsJ2.NotebookMappingTab, "Mappage" },
		{ SQLAssistStringsJ2.NotebookFinishTab, "Terminer" },

		// Boutons standard (enfant)
		{ SQLAssistStringsJ2.CommonOKButton, "OK" },
		{ SQLAssistStringsJ2.CommonApplyButton, "Valider" },
		{ SQLAssistStringsJ2.CommonCancelButton, "Annuler" },
		{ SQLAssistStringsJ2.CommonResetButton, "Restaurer" },
		{ SQLAssistStringsJ2.CommonHelpButton, "Aide" },
		{ SQLAssistStringsJ2.CommonBackButton, "< Pr\u00e9c\u00e9dent" },
		{ SQLAssistStringsJ2.CommonNextButton, "Suivant >" },
		{ SQLAssistStringsJ2.CommonFinishButton, "Terminer" },

		// D\u00e9marrer panneau en incrustation (enfant)
		{ SQLAssistStringsJ2.StartPanelWelcome,
			"Bienvenue sous {0}. Cet outil vous permet de cr\u00e9er des instructions SQL \u00e0 l''aide de plusieurs panneaux. Lorsque vous avez cr\u00e9\u00e9 une instruction SQL, vous pouvez y faire des ajouts ou la modifier avant de l''ex\u00e9cuter." },
		{ SQLAssistStringsJ2.StartPanelInstructions, "Choisissez le type d'instruction SQL \u00e0 cr\u00e9er." },

		{ SQLAssistStringsJ2.SQLTypeGroupLabel, "Types d'instruction SQL" },
		{ SQLAssistStringsJ2.SQLTypeSelect, "Select" },
		{ SQLAssistStringsJ2.SQLTypeSelectDescription, "Extrait des lignes d'une ou plusieurs tables" },
		{ SQLAssistStringsJ2.SQLTypeInsert, "Insert" },
		{ SQLAssistStringsJ2.SQLTypeInsertDescription, "Ins\u00e8re des lignes dans une table" },
		{ SQLAssistStringsJ2.SQLTypeUpdate, "Update" },
		{ SQLAssistStringsJ2.SQLTypeUpdateDescription, "Met \u00e0 jour des lignes dans une table" },
		{ SQLAssistStringsJ2.SQLTypeDelete, "Delete" },
		{ SQLAssistStringsJ2.SQLTypeDeleteDescription, "Supprime des lignes dans une table" },

		// Panneau de connexion en incrustation (enfant)
		{ SQLAssistStringsJ2.LogonPanelInstructions, "Entrez les informations de connexion et cliquez sur Connexion." },
		{ SQLAssistStringsJ2.LogonDatabaseID, "Identificateur de base de donn\u00e9es" },
		{ SQLAssistStringsJ2.LogonDatabaseURL, "URL de base de donn\u00e9es" },
		{ SQLAssistStringsJ2.LogonUserLogin, "ID utilisateur" },
		{ SQLAssistStringsJ2.LogonPassword, "Mot de passe" },
		{ SQLAssistStringsJ2.LogonDriverTypes, "Pilote JDBC" },
		{ SQLAssistStringsJ2.LogonDriverID, "Identificateur du pilote" },
		{ SQLAssistStringsJ2.LogonOtherDriver, "Autre" },
		{ SQLAssistStringsJ2.LogonConnectButton, "Connexion" },
		{ SQLAssistStringsJ2.LogonDisconnectButton, "D\u00e9connexion" },

		{ SQLAssistStringsJ2.LogonURL, "URL" },
		{ SQLAssistStringsJ2.LogonHost, "H\u00f4te" },
		{ SQLAssistStringsJ2.LogonPort, "Port" },
		{ SQLAssistStringsJ2.LogonDatabase, "Base de donn\u00e9es" },
		{ SQLAssistStringsJ2.LogonLeftBracket, "[" },
		{ SQLAssistStringsJ2.LogonRightBracket, "]" },
		{ SQLAssistStringsJ2.LogonConnectingMessage, "Connexion \u00e0 la base de donn\u00e9es {0}. Veuillez patienter..." },
		{ SQLAssistStringsJ2.LogonConnectionOKMessage, "La connexion \u00e0 la base de donn\u00e9es {0} a abouti. Veuillez patienter..." },
		{ SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage,
			"Extraction des informations sur la base de donn\u00e9es en cours. Veuillez patienter..." },
		{ SQLAssistStringsJ2.LogonNoTablesMessage,
			"La base de donn\u00e9es {0} ne contient pas de table. Indiquez une base de donn\u00e9es contenant au moins une table." },
		{ SQLAssistStringsJ2.LogonRetrievingSchemasMessage, "Extraction de sch\u00e9mas. Veuillez patienter..." },
		{ SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage, "Extraction des informations sur le sch\u00e9ma {0}. Veuillez patienter..." },
		{ SQLAssistStringsJ2.LogonAlreadyConnectedMessage,
			"Vous \u00eates d\u00e9j\u00e0 connect\u00e9 au serveur {0}. Vous ne pouvez connecter qu''une seule base de donn\u00e9es \u00e0 la fois." },
		{ SQLAssistStringsJ2.LogonDisconnectMessage, "Cliquez sur D\u00e9connexion pour vous d\u00e9connecter du serveur {0}." },
		{ SQLAssistStringsJ2.LogonUsernamePasswordMessage,
			"Veuillez entrer un nom d'utilisateur et un mot de passe corrects pour vous connecter \u00e0 la base de donn\u00e9es." },

		// Panneau Tables en incrustation (enfant)
		{ SQLAssistStringsJ2.TablesPanelInstructions,
			"Choisissez les tables \u00e0 utiliser dans votre instruction SQL. Vous pouvez \u00e9diter le nom des tables. Ces noms seront utilis\u00e9s dans l'instruction SQL. Vous devez indiquer un autre nom si vous s\u00e9lectionnez la m\u00eame table plusieurs fois." },
		{ SQLAssistStringsJ2.TablesPanelInstructionsNonSelect, "Choisissez la table \u00e0 utiliser dans votre instruction SQL." },
		{ SQLAssistStringsJ2.TablesPanelInstructionsReadOnly,
			"L'instruction SQL va utiliser ces tables. Vous pouvez \u00e9diter le nom de la table. Ce nom sera utilis\u00e9 dans l'instruction SQL." },

		{ SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage, "Extraction des informations sur la table {0}. Veuillez patienter..." },
		{ SQLAssistStringsJ2.TablesOnlyOneTableMessage,
			"Vous ne pouvez s\u00e9lectionner qu'une seule table pour une instruction INSERT, UPDATE ou DELETE." },
		{ SQLAssistStringsJ2.TablesNoColumnsMessage,
			"La table {0} ne contient pas de colonne. La s\u00e9lection des tables a \u00e9t\u00e9 modifi\u00e9e. V\u00e9rifiez que vous \u00eates toujours connect\u00e9 \u00e0 la base de donn\u00e9es et faites une nouvelle tentative." },
		{ SQLAssistStringsJ2.TablesMissingTableMessage, "Impossible d''extraire les informations sur la table {0}." },

		{ SQLAssistStringsJ2.TablesFilterButton, "Filtre..." },
		{ SQLAssistStringsJ2.TablesFilterSchemasButton, "Filtrer les sch\u00e9mas..." },
		{ SQLAssistStringsJ2.TablesFilterTablesButton, "Filtrer les tables..." },
		{ SQLAssistStringsJ2.TablesRefreshButton, "R\u00e9g\u00e9n\u00e9ration" },
		{ SQLAssistStringsJ2.TablesAvailable, "Tables disponibles" },
		{ SQLAssistStringsJ2.TablesSelected, "Tables s\u00e9lectionn\u00e9es" },
		{ SQLAssistStringsJ2.TablesSelectedOne, "Table s\u00e9lectionn\u00e9e" },
		{ SQLAssistStringsJ2.TablesAvailableSchema, "Sch\u00e9ma" },
		{ SQLAssistStringsJ2.TablesAvailableID, "Table" },
		{ SQLAssistStringsJ2.TablesSelectedName, "Nom" },
		{ SQLAssistStringsJ2.TablesSelectedSource, "Source" },

		// Panneau de colonnes en incrustation (enfant)
		{ SQLAssistStringsJ2.ColumnsPanelInstructions,
			"S\u00e9lectionnez les colonnes de r\u00e9sultat \u00e0 inclure dans votre instruction SQL. Vous pouvez ajouter des colonnes r\u00e9sultantes et \u00e9diter le nom des colonnes de r\u00e9sultat." },
		{ SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly, "L'instruction SQL va utiliser ces colonnes." },
		{ SQLAssistStringsJ2.ColumnsAvailable, "Colonnes disponibles" },
		{ SQLAssistStringsJ2.ColumnsSelected, "Colonnes s\u00e9lectionn\u00e9es" },
		{ SQLAssistStringsJ2.ColumnsSelectedName, "Nom" },
		{ SQLAssistStringsJ2.ColumnsSelectedDerivation, "Source" },
		{ SQLAssistStringsJ2.ColumnsAddColumnExpression, "Ajouter..." },
		{ SQLAssistStringsJ2.ColumnsEditColumnExpression, "Edition..." },
		{ SQLAssistStringsJ2.ColumnsDeleteColumnExpression, "Supprimer" },

		// Panneau de jointures en incrustation (enfant)
		{ SQLAssistStringsJ2.JoinsPanelInstructions, "Indiquez les conditions de jointure qui seront utilis\u00e9es pour joindre les tables." },

		{ SQLAssistStringsJ2.JoinsAddJoinButton, "Ajouter..." },
		{ SQLAssistStringsJ2.JoinsDeleteJoinButton, "Supprimer" },
		{ SQLAssistStringsJ2.JoinsShowTableNamesOption, "Affichage des noms de table" },
		{ SQLAssistStringsJ2.JoinsJoinButton, "Jointure" },
		{ SQLAssistStringsJ2.JoinsUnjoinButton, "S\u00e9paration" },
		{ SQLAssistStringsJ2.JoinsTypeButton, "Type de jointure..." },

		{ SQLAssistStringsJ2.JoinsField_nn_Label, "Colonne {0} : {1}, {2}({3})" },
		{ SQLAssistStringsJ2.JoinsJoinedMessage, "Colonnes jointes : {0} et {1}." },
		{ SQLAssistStringsJ2.JoinsUnjoinedMessage, "Jointure supprim\u00e9e des colonnes {0} et {1}." },
		{ SQLAssistStringsJ2.JoinsSelectedJoinMessage, "La jointure {0} sur {1} est s\u00e9lectionn\u00e9e." },
		{ SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage, "Toutes les jointures externes entre les tables {0} et {1} sont de type {2}." },
		{ SQLAssistStringsJ2.JoinsCannotJoinMessage1, "Vous ne pouvez pas joindre une colonne \u00e0 deux colonnes dans la m\u00eame table." },
		{ SQLAssistStringsJ2.JoinsCannotJoinMessage2,
			"Vous ne pouvez pas joindre deux colonnes dont le type de donn\u00e9es est diff\u00e9rent : {0} et {1}." },
		{ SQLAssistStringsJ2.JoinsCannotJoinMessage3, "Vous ne pouvez pas utiliser de colonne dont le type de donn\u00e9es est {0}, dans une jointure." },
		{ SQLAssistStringsJ2.JoinsCreateJoinMessage, "Cliquez sur Jointure pour cr\u00e9er une jointure." },

		{ SQLAssistStringsJ2.JoinsNone, "<aucune>" },
		{ SQLAssistStringsJ2.JoinsInnerJoin, "Jointure interne" },
		{ SQLAssistStringsJ2.JoinsLeftOuterJoin, "Jointure externe gauche" },
		{ SQLAssistStringsJ2.JoinsRightOuterJoin, "Jointure externe droite" },
		{ SQLAssistStringsJ2.JoinsFullOuterJoin, "Jointure externe compl\u00e8te" },
		{ SQLAssistStringsJ2.JoinsInnerJoinDescription, "Jointure interne : inclut uniquement les lignes de {0} et {1} mises en correspondance." },
		{ SQLAssistStringsJ2.JoinsLeftOuterJoinDescription,
			"Jointure externe gauche : inclut toutes les lignes de {0} et uniquement les lignes de {1} qui r\u00e9pondent \u00e0 la condition de jointure." },
		{ SQLAssistStringsJ2.JoinsRightOuterJoinDescription,
			"Jointure externe droite : inclut toutes les lignes de {0} et uniquement les lignes de {1} qui r\u00e9pondent \u00e0 la condition de jointure." },
		{ SQLAssistStringsJ2.JoinsFullOuterJoinDescription, "Jointure externe compl\u00e8te : inclut toutes les lignes de {0} et {1}." },
		{ SQLAssistStringsJ2.JoinsOuterJoinDescription, "{0} : Inclut toutes les lignes de {1} et uniquement celles de {2} mises en correspondance." },

		{ SQLAssistStringsJ2.JoinsUseJoin, "Jointure ?" },
		{ SQLAssistStringsJ2.JoinsLeftTable, "Table de gauche" },
		{ SQLAssistStringsJ2.JoinsLeftColumn, "Colonne de gauche" },
		{ SQLAssistStringsJ2.JoinsLeftDataType, "Type de donn\u00e9es de gauche" },
		{ SQLAssistStringsJ2.JoinsOperator, "Op\u00e9rateur" },
		{ SQLAssistStringsJ2.JoinsRightTable, "Table de droite" },
		{ SQLAssistStringsJ2.JoinsRightColumn, "Colonne de droite" },
		{ SQLAssistStringsJ2.JoinsRightDataType, "Type de donn\u00e9es de droite" },
		{ SQLAssistStringsJ2.JoinsType, "Type de jointure" },

		{ SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel, "Description" },
		{ SQLAssistStringsJ2.JoinsTypeInner, "Jointure interne" },
		{ SQLAssistStringsJ2.JoinsTypeLeftOuter, "Jointure externe gauche" },
		{ SQLAssistStringsJ2.JoinsTypeRightOuter, "Jointure externe droite" },
		{ SQLAssistStringsJ2.JoinsTypeFullOuter, "Jointure externe compl\u00e8te" },
		{ SQLAssistStringsJ2.JoinsTypeNone, "Aucune jointure" },

		{ SQLAssistStringsJ2.JoinsTypeInnerDescription, "Inclut uniquement les lignes r\u00e9pondant \u00e0 la condition de jointure." },
		{ SQLAssistStringsJ2.JoinsTypeLeftOuterDescription,
			"Inclut toutes les lignes de la table de gauche et uniquement les lignes de la table de droite qui r\u00e9pondent \u00e0 la condition de jointure." },
		{ SQLAssistStringsJ2.JoinsTypeRightOuterDescription,
			"Inclut toutes les lignes de la table de droite et uniquement les lignes de la table de gauche qui r\u00e9pondent \u00e0 la condition de jointure." },
		{ SQLAssistStringsJ2.JoinsTypeFullOuterDescripton, "Inclut toutes les lignes des tables de droite et de gauche." },

		// Panneau de conditions en incrustation (enfant)
		{ SQLAssistStringsJ2.ConditionsPanelInstructions, "D\u00e9finissez les conditions \u00e0 utiliser pour s\u00e9lectionner des lignes." },
		{ SQLAssistStringsJ2.ConditionsAndConnector, "Et" },
		{ SQLAssistStringsJ2.ConditionsOrConnector, "Ou" },

		{ SQLAssistStringsJ2.ConditionsAvailableColumns, "Colonnes disponibles" },
		{ SQLAssistStringsJ2.ConditionsOperators, "Op\u00e9rateurs" },
		{ SQLAssistStringsJ2.ConditionsValues, "Valeurs" },
		{ SQLAssistStringsJ2.ConditionsFindButton, "Recherche..." },
		{ SQLAssistStringsJ2.ConditionsVariableButton, "Ajouter une variable..." },
		{ SQLAssistStringsJ2.ConditionsParameterButton, "Ajouter un param\u00e8tre..." },
		{ SQLAssistStringsJ2.ConditionsClearVariablesButton, "Effacer" },
		{ SQLAssistStringsJ2.ConditionsAddButton, "Ajouter" },
		{ SQLAssistStringsJ2.ConditionsDeleteButton, "Supprimer" },
		{ SQLAssistStringsJ2.ConditionsEditButton, "Edition" },
		{ SQLAssistStringsJ2.ConditionsEditButton2, "Edition..." },
		{ SQLAssistStringsJ2.ConditionsUndoButton, "D\u00e9faire" },
		{ SQLAssistStringsJ2.ConditionsUndoButton2, "D\u00e9faire..." },
		{ SQLAssistStringsJ2.ConditionsExprBuilderButton, "G\u00e9n\u00e9rateur..." },
		{ SQLAssistStringsJ2.ConditionsExprBuilderButton2, "Expression avanc\u00e9e..." },
		{ SQLAssistStringsJ2.ConditionsExprBuilderButton3, "A suivre..." },
		{ SQLAssistStringsJ2.ConditionsDistinctType, "Type distinct" },
		{ SQLAssistStringsJ2.ConditionsExpressionArea, "Conditions" },
		{ SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox, "Exclure les lignes dupliqu\u00e9es (SELECT DISTINCT)" },
		{ SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2, "Exclure les lignes dupliqu\u00e9es" },
		{ SQLAssistStringsJ2.ConditionsBetweenSeparator, "&" },

		// Panneau de groupes en incrustation (enfant)
		{ SQLAssistStringsJ2.GroupsPanelInstructions,
			"Indiquez si vous souhaitez grouper des lignes, puis s\u00e9lectionnez les colonnes de groupage. Vous pouvez \u00e9galement d\u00e9finir des conditions pour extraire un sous-ensemble de groupes." },
		{ SQLAssistStringsJ2.GroupsGroupByArea, "Groupage de lignes (GROUP BY)" },
		{ SQLAssistStringsJ2.GroupsHavingArea, "Conditions de groupage (HAVING)" },
		{ SQLAssistStringsJ2.GroupsGroupByAvailableColumns, "Colonnes disponibles" },
		{ SQLAssistStringsJ2.GroupsGroupBySelectedColumns, "Colonnes de groupage" },
		{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton, "G\u00e9n\u00e9rateur..." },
		{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton2, "Expression avanc\u00e9e..." },
		{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton3, "A suivre..." },
		{ SQLAssistStringsJ2.GroupsIncludeCheckbox, "Inclure les colonnes de groupage" },

		// Panneau d'ordre en incrustation (enfant)
		{ SQLAssistStringsJ2.OrderPanelInstructions,
			"S\u00e9lectionnez les colonnes qui seront utilis\u00e9es pour classer les lignes dans la table de r\u00e9sultat. Pour chaque colonne, vous pouvez indiquer l'ordre de tri." },

		{ SQLAssistStringsJ2.OrderAvailableColumns, "Colonnes disponibles" },
		{ SQLAssistStringsJ2.OrderSelectedColumns, "Colonnes s\u00e9lectionn\u00e9es" },
		{ SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns, "Affichage des colonnes de r\u00e9sultat uniquement" },
		{ SQLAssistStringsJ2.OrderDisplayAllAvailableColumns, "Affichage de toutes les colonnes disponibles" },
		{ SQLAssistStringsJ2.OrderDirectionAscending, "Croissant" },
		{ SQLAssistStringsJ2.OrderDirectionDescending, "D\u00e9croissant" },
		{ SQLAssistStringsJ2.OrderDirectionLabel, "Ordre" },
		{ SQLAssistStringsJ2.OrderDirectionLabel2, "Tri" },
		{ SQLAssistStringsJ2.OrderDirectionLabel3, "Direction" },
		{ SQLAssistStringsJ2.OrderDirectionAZ, "(a->z)" },
		{ SQLAssistStringsJ2.OrderDirectionZA, "(z->a)" },

		// Panneau de r\u00e9vision en incrustation (enfant)
		{ SQLAssistStringsJ2.ReviewPanelEditSaveInstructions,
			"R\u00e9vision de l'instruction SQL. Vous pouvez modifier, ex\u00e9cuter et sauvegarder l'instruction." },
		{ SQLAssistStringsJ2.ReviewPanelEditInstructions, "R\u00e9vision de l'instruction SQL. Vous pouvez modifier et ex\u00e9cuter l'instruction." },
		{ SQLAssistStringsJ2.ReviewPanelSaveInstructions, "R\u00e9vision de l'instruction SQL. Vous pouvez ex\u00e9cuter et enregistrer l'instruction." },
		{ SQLAssistStringsJ2.ReviewPanelInstructions, "R\u00e9vision de l'instruction SQL. Vous pouvez ex\u00e9cuter l'instruction." },

		{ SQLAssistStringsJ2.ReviewAvailableColumns, "Colonnes disponibles" },
		{ SQLAssistStringsJ2.ReviewSQLStatement, "Instruction SQL" },
		{ SQLAssistStringsJ2.ReviewEditButton, "Edition..." },
		{ SQLAssistStringsJ2.ReviewUndoButton, "D\u00e9faire..." },
		{ SQLAssistStringsJ2.ReviewSaveButton, "Enregistrer..." },
		{ SQLAssistStringsJ2.ReviewRunButton, "Ex\u00e9cuter" },
		{ SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox,
			"Ne pas inclure les noms de sch\u00e9ma pour les tables appartenant au sch\u00e9ma {0}" },
		{ SQLAssistStringsJ2.ReviewStatementInvalidMessage, "Impossible d'ex\u00e9cuter l'instruction SQL." },
		{ SQLAssistStringsJ2.ReviewStatementRunningMessage, "L'instruction SQL est en cours d'ex\u00e9cution. Veuillez patienter..." },
		{ SQLAssistStringsJ2.ReviewStatementSuccessfulMessage,
			"L'ex\u00e9cution de l'instruction SQL a abouti ; traitement des r\u00e9sultats en cours. Veuillez patienter..." },
		{ SQLAssistStringsJ2.ReviewStatementFailedMessage, "L'ex\u00e9cution de l'instruction SQL a \u00e9chou\u00e9." },
		{ SQLAssistStringsJ2.ReviewCopyToClipboardButton, "Copier dans le presse-papiers" },

		// Panneau d'insertion en incrustation (enfant)
		{ SQLAssistStringsJ2.InsertPanelInstructions,
			"Entrez une valeur pour chaque colonne de la nouvelle ligne.  Il n'est pas n\u00e9cessaire d'indiquer des valeurs dans les colonnes autorisant les valeurs nulles." },
		{ SQLAssistStringsJ2.InsertPanelInstructions2,
			"Entrez des valeurs de colonne pour la nouvelle ligne. Les valeurs sont requises pour les colonnes identifi\u00e9es par {0}." },
		{ SQLAssistStringsJ2.InsertColumn, "Colonne" },
		{ SQLAssistStringsJ2.InsertDataType, "Type" },
		{ SQLAssistStringsJ2.InsertValue, "Valeur" },

		// Panneau de mise \u00e0 jour en incrustation (enfant)
		{ SQLAssistStringsJ2.UpdatePanelInstructions, "Entrez une valeur pour chaque colonne \u00e0 mettre \u00e0 jour." },
		{ SQLAssistStringsJ2.UpdateTableColumnEntry, "Colonne" },
		{ SQLAssistStringsJ2.UpdateTableDataTypeEntry, "Type" },
		{ SQLAssistStringsJ2.UpdateTableValueEntry, "Valeur" },

		// Panneau de mappage en incrustation (enfant)
		{ SQLAssistStringsJ2.MappingPanelInstructions, "Modifiez le mappage des types de donn\u00e9es pour les colonnes de r\u00e9sultat." },
		{ SQLAssistStringsJ2.MappingColumn, "Colonne" },
		{ SQLAssistStringsJ2.MappingCurrentDataType, "Type de donn\u00e9es en cours" },
		{ SQLAssistStringsJ2.MappingNewDataType, "Nouveau type de donn\u00e9es" },
		{ SQLAssistStringsJ2.MappingDefaultsButton, "Valeurs par d\u00e9faut" },

		// Panneau de fin en incrustation (enfant)
		{ SQLAssistStringsJ2.FinishOKMessage,
			"Vous avez maintenant cr\u00e9\u00e9 votre instruction SQL. Pour modifier ou ex\u00e9cuter cette instruction, utilisez l'onglet R\u00e9vision." },
		{ SQLAssistStringsJ2.FinishNoConnectionMessage,
			"L'instruction SQL n'a pas \u00e9t\u00e9 cr\u00e9\u00e9e. Vous ne vous \u00eates pas connect\u00e9 \u00e0 une base de donn\u00e9es. Retournez dans la page Connexion et connectez-vous \u00e0 une base de donn\u00e9es." },
		{ SQLAssistStringsJ2.FinishNoTablesMessage,
			"L'instruction SQL n'a pas \u00e9t\u00e9 cr\u00e9\u00e9e. Vous n'avez s\u00e9lectionn\u00e9 aucune table. Retournez dans la page Tables et s\u00e9lectionnez-en une." },
		{ SQLAssistStringsJ2.FinishInvalidSQLMessage, "L'instruction SQL est incorrecte. Revenez sur les pages pr\u00e9c\u00e9dentes et corrigez l'erreur." },

		// Bo\u00eete de dialogue de filtrage (enfant)
		{ SQLAssistStringsJ2.FilterDialogTitle, "Filtrer les tables" },
		{ SQLAssistStringsJ2.FilterDialogInstructions, "Indiquez les crit\u00e8res de filtrage pour la liste des tables disponibles." },

		{ SQLAssistStringsJ2.FilterClear, "Effacer" },
		{ SQLAssistStringsJ2.FilterColumn, "Colonne" },
		{ SQLAssistStringsJ2.FilterComparison, "Comparaison" },
		{ SQLAssistStringsJ2.FilterValues, "Valeurs" },
		{ SQLAssistStringsJ2.FilterAllConditions, "Remplir toutes les conditions" },
		{ SQLAssistStringsJ2.FilterAnyConditions, "Remplir une condition" },
		{ SQLAssistStringsJ2.FilterRetrieveAll, "Tout extraire" },
		{ SQLAssistStringsJ2.FilterApplyFilter, "Application du filtre" },
		{ SQLAssistStringsJ2.FilterLocate, "Localisation" },
		{ SQLAssistStringsJ2.FilterObjectType, "Type d'objet" },
		{ SQLAssistStringsJ2.FilterName, "Nom" },
		{ SQLAssistStringsJ2.FilterReset, "Restaurer" },
		{ SQLAssistStringsJ2.FilterGeneric, "G\u00e9n\u00e9rique" },
		{ SQLAssistStringsJ2.FilterAdvanced, "Avanc\u00e9" },
		{ SQLAssistStringsJ2.FilterFolderName, "Nom de dossier" },
		{ SQLAssistStringsJ2.FilterCustomizeClause, "Personnaliser la clause WHERE" },
		{ SQLAssistStringsJ2.FilterMaxDS, "Nombre maximal d'ensembles de donn\u00e9es affich\u00e9s" },
		{ SQLAssistStringsJ2.FilterDatasets, "Ensembles de donn\u00e9es" },
		{ SQLAssistStringsJ2.FilterObject, "Objet" },
		{ SQLAssistStringsJ2.FilterCategory, "Cat\u00e9gorie" },
		{ SQLAssistStringsJ2.FilterCriteria, "Crit\u00e8res" },
		{ SQLAssistStringsJ2.FilterOnCatalog, "Nom du catalogue" },
		{ SQLAssistStringsJ2.FilterOnSchema, "Nom du sch\u00e9ma" },
		{ SQLAssistStringsJ2.FilterOnTable, "Nom de la table" },
		{ SQLAssistStringsJ2.FilterSchemasButton, "Sch\u00e9mas..." },
		{ SQLAssistStringsJ2.FilterTableTypesButton, "Types de table..." },

		// Bo\u00eete de dialogue Filtre des sch\u00e9mas d'une s\u00e9rie de bo\u00eetes de dialogue (enfant)
		{ SQLAssistStringsJ2.FilterSchemasTitle, "Filtrer les sch\u00e9mas" },
		{ SQLAssistStringsJ2.FilterSchemasInstructions, "S\u00e9lectionnez les sch\u00e9mas que vous souhaitez inclure." },
		{ SQLAssistStringsJ2.FilterSchemasInstructions2, "Entrez des noms de sch\u00e9ma suppl\u00e9mentaires." },

		{ SQLAssistStringsJ2.FilterSchemasAvailable, "Sch\u00e9mas disponibles" },
		{ SQLAssistStringsJ2.FilterSchemasSelected, "Sch\u00e9mas s\u00e9lectionn\u00e9s" },
		{ SQLAssistStringsJ2.FilterSchemasShowAll, "Tous" },
		{ SQLAssistStringsJ2.FilterSchemasAddButton, "Ajouter" },

		// Bo\u00eete de dialogue Filtre des types de table d'une s\u00e9rie de bo\u00eetes de dialogue (enfant)
		{ SQLAssistStringsJ2.FilterTableTypesTitle, "Filtrer les tables" },
		{ SQLAssistStringsJ2.FilterTableTypesInstructions, "Entrez un filtre de nom de table." },
		{ SQLAssistStringsJ2.FilterTableTypesInstructions2, "S\u00e9lectionnez les types de table que vous souhaitez inclure." },
		{ SQLAssistStringsJ2.FilterTableTypes, "Types de table" },
		{ SQLAssistStringsJ2.FilterTableTypeAlias, "Alias" },
		{ SQLAssistStringsJ2.FilterTableTypeSystemTable, "Table syst\u00e8me" },
		{ SQLAssistStringsJ2.FilterTableTypeTable, "Table" },
		{ SQLAssistStringsJ2.FilterTableTypeView, "Vue" },

		// Bo\u00eete de dialogue Confirmation du filtre de table (enfant)
		{ SQLAssistStringsJ2.FilterTableCurrentLostMessage, "Remarque : l'instruction SQL en cours va \u00eatre perdue." },
		{ SQLAssistStringsJ2.FilterTableCurrentLostMessage2,
			"Ce filtre va entra\u00eener la r\u00e9initialisation de l'instruction SQL. Voulez-vous continuer ?" },

		// Bo\u00eete de dialogue G\u00e9n\u00e9rateur d'expression (enfant)
		{ SQLAssistStringsJ2.ExprBuilderDialogTitle, "G\u00e9n\u00e9rateur d'expression" },
		{ SQLAssistStringsJ2.ExprBuilderDialogTitleColumns, "G\u00e9n\u00e9rateur d'expression - Colonnes" },
		{ SQLAssistStringsJ2.ExprBuilderDialogTitleConditions, "G\u00e9n\u00e9rateur d'expression - Conditions" },
		{ SQLAssistStringsJ2.ExprBuilderDialogInstructions,
			"Indiquez la condition en s\u00e9lectionnant des \u00e9l\u00e9ments dans les listes ou en les entrant dans la zone d'expression." },
		{ SQLAssistStringsJ2.ExprBuilderDialogInstructions2,
			"Cliquez deux fois sur les \u00e9l\u00e9ments pour les ajouter \u00e0 l'expression." },
		{ SQLAssistStringsJ2.ExprBuilderDialogInstructions3,
			"Indiquez la colonne en s\u00e9lectionnant des \u00e9l\u00e9ments dans les listes ou en les entrant dans la zone d'expression." },
		{ SQLAssistStringsJ2.ExprBuilderClearButton, "Effacer" },
		{ SQLAssistStringsJ2.ExprBuilderUndoButton, "D\u00e9faire" },
		{ SQLAssistStringsJ2.ExprBuilderRedoButton, "R\u00e9p\u00e9ter" },
		{ SQLAssistStringsJ2.ExprBuilderFindButton, "Recherche..." },
		{ SQLAssistStringsJ2.ExprBuilderColumns, "Colonnes" },
		{ SQLAssistStringsJ2.ExprBuilderOperators, "Op\u00e9rateurs" },
		{ SQLAssistStringsJ2.ExprBuilderCase, "Condition" },
		{ SQLAssistStringsJ2.ExprBuilderValue, "Valeur" },
		{ SQLAssistStringsJ2.ExprBuilderFunctions, "Fonctions" },
		{ SQLAssistStringsJ2.ExprBuilderConstants, "Constantes" },
		{ SQLAssistStringsJ2.ExprBuilderExpression, "Expression" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsAll, "Toutes" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsConversion, "Conversion" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsDataLink, "DataLink" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsDateTime, "Date & Heure" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsDB2, "DB2" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsEncryption, "Chiffrement" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsLogical, "Logique" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsMath, "Math\u00e9matique" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsStructType, "Type structur\u00e9" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsSummary, "R\u00e9capitulatif" },
		{ SQLAssistStringsJ2.ExprBuilderFunctionsText, "Texte" },
		{ SQLAssistStringsJ2.ExprBuilderConstantsDatabase, "Base de donn\u00e9es" },
		{ SQLAssistStringsJ2.ExprBuilderConstantsWarehouse, "Entrep\u00f4t de donn\u00e9es" },
		{ SQLAssistStringsJ2.ExprBuilderCalculatedColumn, "Colonnes r\u00e9sultantes" },

		// Bo\u00eete de dialogue Param\u00e8tres de la fonction (enfant)
		{ SQLAssistStringsJ2.FunctionsDialogTitle, "Param\u00e8tres de fonction - {0}" },
		{ SQLAssistStringsJ2.FunctionsDialogInstructions, "S\u00e9lectionnez un format de param\u00e8tre de fonction et entrez les param\u00e8tres." },

		{ SQLAssistStringsJ2.FunctionsFormat, "Format" },
		{ SQLAssistStringsJ2.FunctionsArgumentN, "Param\u00e8tre {0} ({1}) :" },

		{ SQLAssistStringsJ2.FormatDateCharEra, "E" },
		{ SQLAssistStringsJ2.FormatDateCharYear, "A" },
		{ SQLAssistStringsJ2.FormatDateCharMonth, "M" },
		{ SQLAssistStringsJ2.FormatDateCharDay, "J" },
		{ SQLAssistStringsJ2.FormatDateCharDayOfWeek, "j" },

		{ SQLAssistStringsJ2.FormatDateCharHour1to24, "K" },
		{ SQLAssistStringsJ2.FormatDateCharHour0to23, "H" },

		{ SQLAssistStringsJ2.FormatDateCharMinute, "m" },
		{ SQLAssistStringsJ2.FormatDateCharSecond, "s" },
		{ SQLAssistStringsJ2.FormatDateCharMillisecond, "t" },
		{ SQLAssistStringsJ2.FormatDateCharDayInYear, "N" },
		{ SQLAssistStringsJ2.FormatDateCharDayOfWeekInMonth, "F" },
		{ SQLAssistStringsJ2.FormatDateCharWeekInYear, "V" },
		{ SQLAssistStringsJ2.FormatDateCharWeekInMonth, "w" },
		{ SQLAssistStringsJ2.FormatDateCharAM_PM, "a" },
		{ SQLAssistStringsJ2.FormatDateCharHourInAM, "h" },
		{ SQLAssistStringsJ2.FormatDateCharHourInPM, "k" },
		{ SQLAssistStringsJ2.FormatDateCharTimeZone, "z" },

		{ SQLAssistStringsJ2.FormatDateDateExample_25, "1er sep 1998" },
		{ SQLAssistStringsJ2.FormatDateDateExample_26, "1er septembre 1998" },
		{ SQLAssistStringsJ2.FormatDateDateExample_27, "Mar 1er septembre 1998" },
		{ SQLAssistStringsJ2.FormatDateDateExample_28, "Mardi 1er septembre 1998" },
		{ SQLAssistStringsJ2.FormatDateDateExample_29, "Mardi 1er septembre 1998 AD" },
		{ SQLAssistStringsJ2.FormatDateDateExample_30, "Mardi 1er septembre 1998 PST" },
		{ SQLAssistStringsJ2.FormatDateDateExample_31, "Mardi 1er septembre 1998 PST" },
		{ SQLAssistStringsJ2.FormatDateDateFormat_32, "AAAA'ann\u00e9e'M'mois'J'jour'" },
		{ SQLAssistStringsJ2.FormatDateDateExample_32, "1998ann\u00e9e9mois1jour" },
		{ SQLAssistStringsJ2.FormatDateDateFormat_33, "xxx" },
		{ SQLAssistStringsJ2.FormatDateDateExample_33, "xxx" },

		{ SQLAssistStringsJ2.FormatDateTimeFormat_11, "H'heure'M'minute'S'seconde'" },
		{ SQLAssistStringsJ2.FormatDateTimeExample_11, "3heures59minute59secondes" },
		{ SQLAssistStringsJ2.FormatDateTimeFormat_12, "xxx" },
		{ SQLAssistStringsJ2.FormatDateTimeExample_12, "xxx" },

		{ SQLAssistStringsJ2.FormatDateTimestampFormat_3, "AAAA'ann\u00e9e'M'mois'D'jour'H'heure'M'minute'S'seconde'" },
		{ SQLAssistStringsJ2.FormatDateTimestampExample_3, "1998ann\u00e9e9mois1jour3heures59minute59secondes" },
		{ SQLAssistStringsJ2.FormatDateTimestampFormat_4, "xxx" },
		{ SQLAssistStringsJ2.FormatDateTimestampExample_4, "xxx" },
		{ SQLAssistStringsJ2.FormatDateDateFormatOrder, "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31" },
		{ SQLAssistStringsJ2.FormatDateTimeFormatOrder, "1 2 3 4 5 6 7 8 9 10" },
		{ SQLAssistStringsJ2.FormatDateTimestampFormatOrder, "1 2" },

		// Bo\u00eete de dialogue Fonction de format de date (enfant)
		{ SQLAssistStringsJ2.FormatDateDialogTitle, "Fonction de format de date" },
		{ SQLAssistStringsJ2.FormatDateDialogInstructios, "S\u00e9lectionnez une colonne d'entr\u00e9e, un format d'entr\u00e9e et un format de sortie." },

		{ SQLAssistStringsJ2.FormatDateAvailableColumns, "Colonnes disponibles" },
		{ SQLAssistStringsJ2.FormatDateInputColumn, "Colonne d'entr\u00e9e" },
		{ SQLAssistStringsJ2.FormatDateInputFormatArea, "Format d'entr\u00e9e" },
		{ SQLAssistStringsJ2.FormatDateInputCategory, "Cat\u00e9gorie" },
		{ SQLAssistStringsJ2.FormatDateInputFormat, "Format" },
		{ SQLAssistStringsJ2.FormatDateInputExample, "Exemple" },
		{ SQLAssistStringsJ2.FormatDateInputFormatString, "Cha\u00eene de format" },
		{ SQLAssistStringsJ2.FormatDateOutputFormatArea, "Format de sortie" },
		{ SQLAssistStringsJ2.FormatDateOutputCategory, "Cat\u00e9gorie" },
		{ SQLAssistStringsJ2.FormatDateOutputFormat, "Format" },
		{ SQLAssistStringsJ2.FormatDateOutputExample, "Exemple" },
		{ SQLAssistStringsJ2.FormatDateOutputFormatString, "Cha\u00eene de format" },

		{ SQLAssistStringsJ2.FormatDateCategoryDate, "Date" },
		{ SQLAssistStringsJ2.FormatDateCategoryTime, "Heure" },
		{ SQLAssistStringsJ2.FormatDateCategoryDateTime, "Date/Heure" },
		{ SQLAssistStringsJ2.FormatDateExample1, "1er sep 1998" },
		{ SQLAssistStringsJ2.FormatDateExample2, "1er septembre 1998" },
		{ SQLAssistStringsJ2.FormatDateExample3, "Mar 1er septembre 1998" },
		{ SQLAssistStringsJ2.FormatDateExample4, "Mardi 1er septembre 1998 AD" },
		{ SQLAssistStringsJ2.FormatDateExample5, "Mardi 1er septembre 1998 PST" },
		{ SQLAssistStringsJ2.FormatDateExample6, "Mardi 1er septembre 1998 PST" },
		{ SQLAssistStringsJ2.FormatDateExample7, "Mardi 1er septembre 1998" },

		// Bo\u00eete de dialogue Ajouter/Editer une jointure (enfant)
		{ SQLAssistStringsJ2.JoinsAddDialogTitle, "Ajouter une jointure" },
		{ SQLAssistStringsJ2.JoinsAddDialogTitle2, "Type de jointure" },
		{ SQLAssistStringsJ2.JoinsAddDialogInstructions, "S\u00e9lectionnez les colonnes et le type de la jointure." },
		{ SQLAssistStringsJ2.JoinsAddDialogInstructions2,
			"S\u00e9lectionnez le type de jointure et l''op\u00e9rateur de jointure entre {0} et {1}." },

		{ SQLAssistStringsJ2.JoinsAddDialogJoinOperator, "Op\u00e9rateur de jointure" },

		// Bo\u00eete de dialogue Recherche (enfant)
		{ SQLAssistStringsJ2.FindDialogTitle, "Recherche" },
		{ SQLAssistStringsJ2.FindDialogInstructions,
			"Choisissez les valeurs \u00e0 utiliser dans la condition. Pour afficher un sous-ensemble de valeurs, indiquez une cha\u00eene de recherche et cliquez sur Recherche." },
		{ SQLAssistStringsJ2.FindDialogInstructions1, "Choisissez les valeurs \u00e0 utiliser dans la condition." },
		{ SQLAssistStringsJ2.FindDialogInstructions2,
			"Pour afficher un sous-ensemble de valeurs, indiquez une cha\u00eene de recherche et cliquez sur Recherche." },

		{ SQLAssistStringsJ2.FindUseValuesButton, "Utilisation des valeurs" },
		{ SQLAssistStringsJ2.FindSearchButton, "Recherche" },
		{ SQLAssistStringsJ2.FindAll, "Tout" },
		{ SQLAssistStringsJ2.FindCaseSensitive, "Distinction majuscules/minuscules" },
		{ SQLAssistStringsJ2.FindSearchFor, "Cha\u00eene de recherche" },
		{ SQLAssistStringsJ2.FindSearchLimit, "Limite de la recherche" },

		{ SQLAssistStringsJ2.FindValuesAvailable, "Valeurs disponibles" },
		{ SQLAssistStringsJ2.FindValuesAvailable2, "Valeurs de la colonne {0}" },
		{ SQLAssistStringsJ2.FindClickSearchMessage, "Cliquez sur Recherche pour commencer." },
		{ SQLAssistStringsJ2.FindClickUseValuesMessage,
			"Cliquez sur Utilisation des valeurs pour ins\u00e9rer les valeurs s\u00e9lectionn\u00e9es dans la condition." },
		{ SQLAssistStringsJ2.FindClickOKMessage, "Cliquez sur OK pour ins\u00e9rer les valeurs s\u00e9lectionn\u00e9es dans la condition." },
		{ SQLAssistStringsJ2.FindSearchForMessage, "Recherche de {1} dans {0}." },
		{ SQLAssistStringsJ2.FindSearchingMessage, "Recherche de valeurs en cours. Veuillez patienter..." },
		{ SQLAssistStringsJ2.FindNoValuesFoundMessage,
			"Aucune valeur contenant la cha\u00eene de recherche n'a \u00e9t\u00e9 d\u00e9tect\u00e9e." },
		{ SQLAssistStringsJ2.FindLimitReachedMessage,
			"La limite de recherche a \u00e9t\u00e9 atteinte. Seules les {0} premi\u00e8res valeurs s\u00e9lectionn\u00e9es sont affich\u00e9es." },
		{ SQLAssistStringsJ2.FindSearchCompleteMessage, "Recherche termin\u00e9e. {0} valeurs ont \u00e9t\u00e9 trouv\u00e9es." },

		// Bo\u00eete de dialogue "Ajouter une variable/un param\u00e8tre" (enfant)
		{ SQLAssistStringsJ2.VarDialogTitle, "Ajouter {0}" },
		{ SQLAssistStringsJ2.VarDialogTitle2, "Cr\u00e9ation de {0}" },
		{ SQLAssistStringsJ2.VarDialogTitle3, "Modifier {0}" },
		{ SQLAssistStringsJ2.VarDialogInstructions, "Entrez le nom de {0}" },
		{ SQLAssistStringsJ2.VarVariable, "variable" },
		{ SQLAssistStringsJ2.VarVariableInitialCap, "Variable" },
		{ SQLAssistStringsJ2.VarParameter, "param\u00e8tre" },
		{ SQLAssistStringsJ2.VarParameterInitialCap, "Param\u00e8tre" },

		{ SQLAssistStringsJ2.VarValuesDialogTitle, "Valeurs de {0}" },
		{ SQLAssistStringsJ2.VarValuesDialogInstructions, "Indiquez les valeurs de {0} \u00e0 utiliser" },

		{ SQLAssistStringsJ2.VarValuesName, "Nom" },
		{ SQLAssistStringsJ2.VarValuesType, "Type" },
		{ SQLAssistStringsJ2.VarValuesValue, "Valeur" },

		// Bo\u00eete de dialogue des r\u00e9sultats (enfant)
		{ SQLAssistStringsJ2.ResultsDialogTitle, "R\u00e9sultats" },
		{ SQLAssistStringsJ2.ResultsNRowsUpdatedMessage, "{0} lignes ont \u00e9t\u00e9 mises \u00e0 jour." },
		{ SQLAssistStringsJ2.ResultsNRowsInsertedMessage, "{0} lignes ont \u00e9t\u00e9 ins\u00e9r\u00e9es." },
		{ SQLAssistStringsJ2.ResultsNRowsDeletedMessage, "{0} lignes ont \u00e9t\u00e9 supprim\u00e9es." },
		{ SQLAssistStringsJ2.ResultsRowInsertedMessage, "La ligne a \u00e9t\u00e9 ins\u00e9r\u00e9e." },
		{ SQLAssistStringsJ2.ResultsRowNotInsertedMessage, "La ligne n'a pas \u00e9t\u00e9 ins\u00e9r\u00e9e." },

		{ SQLAssistStringsJ2.ResultsCopyToClipboardButton, "Copier dans le presse-papiers" },
		{ SQLAssistStringsJ2.ResultsSaveButton, "Enregistrer..." },

		// Bo\u00eete de dialogue Sauvegarde de l'instruction (enfant)
		{ SQLAssistStringsJ2.SaveSQLStatementTitle, "Enregistrer l'instruction SQL" },
		{ SQLAssistStringsJ2.SaveSQLResultsTitle, "Enregistrer des r\u00e9sultats SQL" },

		// Bo\u00eete de dialogue Confirmation du d\u00e9marrage/de l'annulation de l'\u00e9dition de l'instruction (enfant)
		{ SQLAssistStringsJ2.StartSQLEditDialogTitle, "Edition de l'instruction" },
		{ SQLAssistStringsJ2.StartSQLEditMessage,
			"Si vous \u00e9ditez l'instruction SQL, vous ne pourrez plus la modifier dans les autres onglets du bloc-notes, \u00e0 moins de cliquer sur D\u00e9faire." },
		{ SQLAssistStringsJ2.StartSQLEditMessage2,
			"Si vous \u00e9ditez l'instruction SQL, les modifications que vous effectuez \u00e0 l'aide des autres onglets du bloc-notes remplaceront vos \u00e9ditions." },
		{ SQLAssistStringsJ2.StartSQLEditMessage3,
			"L'instruction SQL a \u00e9t\u00e9 \u00e9dit\u00e9e. Pour apporter des modifications \u00e0 l'aide des autres onglets du bloc-notes, cliquez sur D\u00e9faire." },

		{ SQLAssistStringsJ2.UndoSQLEditsDialogTitle, "D\u00e9faire les \u00e9ditions" },
		{ SQLAssistStringsJ2.UndoSQLEditsMessage, "Toutes les \u00e9ditions seront perdues. Confirmez-vous cette action ?" },

		// Bo\u00eete de dialogue Confirmation de l'arr\u00eat de SQL Assist (enfant)
		{ SQLAssistStringsJ2.ExitSQLAssistDialogTitle, "Fermeture de {0}" },
		{ SQLAssistStringsJ2.ExitSQLAssistMessage,
			"Si vous modifiez l''instruction SQL apr\u00e8s avoir ferm\u00e9 {0}, vous ne pouvez pas utiliser {0} pour visualiser, modifier ou ex\u00e9cuter l''instruction ult\u00e9rieurement." },
		{ SQLAssistStringsJ2.ExitSQLAssistMessage2,
			"Vous avez \u00e9dit\u00e9 l''instruction SQL. Apr\u00e8s avoir ferm\u00e9 {0}, vous ne pouvez pas utiliser {0} pour visualiser, modifier ou ex\u00e9cuter l''instruction ult\u00e9rieurement." },

		{ SQLAssistStringsJ2.CancelSQLAssistDialogTitle, "Annuler{0}" },
		{ SQLAssistStringsJ2.CancelSQLAssistMessage, "Voulez-vous sauvegarder les derni\u00e8res modifications ?" },

		{ SQLAssistStringsJ2.ResetSQLAssistDialogTitle, "Restaurer {0}" },
		{ SQLAssistStringsJ2.ResetSQLAssistMessage, "Les derni\u00e8res modifications vont \u00eatre perdues. Confirmez-vous la restauration ?" },

		// Bo\u00eete de dialogue Ajout d'une condition en incrustation (enfant)
		{ SQLAssistStringsJ2.AddConditionDialogTitle, "Ajouter une condition" },
		{ SQLAssistStringsJ2.AddConditionMessage,
			"Vous avez indiqu\u00e9 une condition dans l'onglet Conditions mais ne l'avez pas ajout\u00e9e \u00e0 l'instruction SQL. Cliquez sur le bouton Ajouter dans l'onglet Conditions pour ajouter cette condition." },

		// Bo\u00eete de dialogue Exception (enfant)
		{ SQLAssistStringsJ2.ExceptionDialogTitle, "Exception {0}" },
		{ SQLAssistStringsJ2.ExceptionOccurred, "L'exception suivante s'est produite" },

		// Op\u00e9rateurs (tests) (enfant)
		{ SQLAssistStringsJ2.OperatorAdd, "Ajouter" },
		{ SQLAssistStringsJ2.OperatorAddition, "Ajouter" },
		{ SQLAssistStringsJ2.OperatorSubtract, "Soustraire" },
		{ SQLAssistStringsJ2.OperatorSubtraction, "Soustraction" },
		{ SQLAssistStringsJ2.OperatorMultiply, "Multiplier" },
		{ SQLAssistStringsJ2.OperatorMultiplication, "Multiplication" },
		{ SQLAssistStringsJ2.OperatorDivide, "Diviser" },
		{ SQLAssistStringsJ2.OperatorDivision, "Division" },
		{ SQLAssistStringsJ2.OperatorConcatenate, "Concat\u00e9ner" },
		{ SQLAssistStringsJ2.OperatorConcatenation, "Concat\u00e9nation" },

		{ SQLAssistStringsJ2.OperatorNotPreference, "1" },
		{ SQLAssistStringsJ2.OperatorNot, "Non" },
		{ SQLAssistStringsJ2.OperatorIs, "Est" },
		{ SQLAssistStringsJ2.OperatorIsNot, "N'est pas" },
		{ SQLAssistStringsJ2.OperatorEqual, "Egal \u00e0" },
		{ SQLAssistStringsJ2.OperatorLess, "Inf\u00e9rieur \u00e0" },
		{ SQLAssistStringsJ2.OperatorLessOrEqual, "Inf\u00e9rieur ou \u00e9gal \u00e0" },
		{ SQLAssistStringsJ2.OperatorGreater, "Sup\u00e9rieur \u00e0" },
		{ SQLAssistStringsJ2.OperatorGreaterOrEqual, "Sup\u00e9rieur ou \u00e9gal \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsEqualTo, "Est \u00e9gal \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsNotEqualTo, "Est diff\u00e9rent de" },
		{ SQLAssistStringsJ2.OperatorIsLess, "Est inf\u00e9rieur \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsNotLess, "N'est pas inf\u00e9rieur \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsLessOrEqual, "Est inf\u00e9rieur ou \u00e9gal \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsNotLessOrEqual, "N'est pas inf\u00e9rieur ni \u00e9gal \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsGreater, "Est sup\u00e9rieur \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsNotGreater, "N'est pas sup\u00e9rieur \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsGreaterOrEqual, "Est sup\u00e9rieur ou \u00e9gal \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual, "N'est pas sup\u00e9rieur ni \u00e9gal \u00e0" },
		{ SQLAssistStringsJ2.OperatorBetween, "Compris entre" },
		{ SQLAssistStringsJ2.OperatorIsBetween, "Est compris entre" },
		{ SQLAssistStringsJ2.OperatorIsNotBetween, "N'est pas compris entre" },
		{ SQLAssistStringsJ2.OperatorIn, "Appartient \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsIn, "Appartient \u00e0" },
		{ SQLAssistStringsJ2.OperatorIsNotIn, "N'appartient pas \u00e0" },
		{ SQLAssistStringsJ2.OperatorStartsWith, "Commence par" },
		{ SQLAssistStringsJ2.OperatorNotStartWith, "Ne commence pas par" },
		{ SQLAssistStringsJ2.OperatorContains, "Contient" },
		{ SQLAssistStringsJ2.OperatorNotContain, "Ne contient pas" },
		{ SQLAssistStringsJ2.OperatorEndsWith, "Se termine par" },
		{ SQLAssistStringsJ2.OperatorNotEndWith, "Ne se termine pas par" },
		{ SQLAssistStringsJ2.OperatorBefore, "Avant" },
		{ SQLAssistStringsJ2.OperatorOnOrBefore, "A la date ou avant la date" },
		{ SQLAssistStringsJ2.OperatorAfter, "Apr\u00e8s la date" },
		{ SQLAssistStringsJ2.OperatorOnOrAfter, "A la date ou apr\u00e8s la date" },
		{ SQLAssistStringsJ2.OperatorIsBefore, "Est avant" },
		{ SQLAssistStringsJ2.OperatorIsNotBefore, "N'est pas avant" },
		{ SQLAssistStringsJ2.OperatorIsOnOrBefore, "Est \u00e0 la date ou avant la date" },
		{ SQLAssistStringsJ2.OperatorIsNotOnOrBefore, "N'est pas \u00e0 la date ni avant la date" },
		{ SQLAssistStringsJ2.OperatorIsAfter, "Est apr\u00e8s" },
		{ SQLAssistStringsJ2.OperatorIsNotAfter, "N'est pas apr\u00e8s" },
		{ SQLAssistStringsJ2.OperatorIsOnOrAfter, "Est \u00e0 la date ou apr\u00e8s la date" },
		{ SQLAssistStringsJ2.OperatorIsNotOnOrAfter, "N'est pas \u00e0 la date ni apr\u00e8s la date" },
		{ SQLAssistStringsJ2.OperatorNull, "NULL" },
		{ SQLAssistStringsJ2.OperatorIsNull, "Est une valeur nulle" },
		{ SQLAssistStringsJ2.OperatorIsNotNull, "N'est pas une valeur nulle" },
		{ SQLAssistStringsJ2.OperatorAnd, "Et" },
		{ SQLAssistStringsJ2.OperatorOr, "Ou" },
		{ SQLAssistStringsJ2.OperatorOpenParen, "(" },
		{ SQLAssistStringsJ2.OperatorCloseParen, ")" },

		// Bo\u00eete de dialogue Pr\u00e9f\u00e9rences (enfant)
		{ SQLAssistStringsJ2.PrefDoNotShowDialogAgain, "Ne plus afficher cette bo\u00eete de dialogue." },

		// Divers (enfant)
		{ SQLAssistStringsJ2.LoadingHelpMessages, "Chargement en cours du fichier d''aide {0}. Veuillez patienter..." },
		{ SQLAssistStringsJ2.ApplicationNoHelpMessage,
			"{0} ne peut pas afficher l''aide lors de l''ex\u00e9cution en tant qu''application. Pour obtenir de l''aide, reportez-vous au fichier {0}." },
		{ SQLAssistStringsJ2.ClosingConnectionMessage, "Fermeture de la connexion vers le serveur {0}. Veuillez patienter..." },
		{ SQLAssistStringsJ2.SelectOneTableMessage,
			"Vous devez s\u00e9lectionner au moins une table \u00e0 partir de l'onglet 'Tables' avant de continuer." },
		{ SQLAssistStringsJ2.OneMomentPleaseMessage, "Veuillez patienter..." },

		// Composants de version (enfant)
		{ SQLAssistStringsJ2.AmpersandChar, "&" },
		{ SQLAssistStringsJ2.RequiredChar, "+" },
		{ SQLAssistStringsJ2.EqualsChar, "=" },
		{ SQLAssistStringsJ2.PeriodsChar, "..." },

		// Messages d'erreur donn\u00e9s par les outils (enfant)
		{ SQLAssistStringsJ2.InvalidKeyInField_Msg, "Utilisation d''une touche incorrecte pour le type de colonne {0}." },
		{ SQLAssistStringsJ2.InvalidLengthForField_Msg, "La colonne {0} est limit\u00e9e \u00e0 {1} caract\u00e8res." }
	  };
	}
	// Returns the cached array itself, not a copy, so the same reference reaches every caller.
	// ListResourceBundle copies the rows into its own map on first load, so later edits to this
	// array through the reference would not show in lookups already loaded. They would show in any
	// bundle instance that loads afterwards, since the static field is shared.
	return contents;
  }
}
