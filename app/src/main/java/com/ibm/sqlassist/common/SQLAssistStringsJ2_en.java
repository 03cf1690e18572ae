/*
 * Supplies the English user-interface text for a notebook-style tool that walks a user through
 * building, running and saving SQL statements, by handing java.util.ListResourceBundle a table of
 * key/value pairs. Every key in the table is a constant of SQLAssistStringsJ2, and every value is
 * a string literal. The values cover tab titles, buttons, panel instructions, status and error
 * messages, operator names and date-format samples. getContents builds the table on its first
 * call, keeps it in a static field and returns that same array on every later call. The _en suffix
 * on the class name is the locale suffix that ResourceBundle.getBundle appends to a base name when
 * it looks for English resources.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/*
 * English resource bundle for SQL Assist.
 */

public class SQLAssistStringsJ2_en extends ListResourceBundle {

	/**
	 * Legal notice held as a private compile-time constant. It is not one of the pairs that
	 * getContents returns, so no key lookup through this bundle can yield it. Editing it changes
	 * nothing a user sees through the bundle.
	 */
	private static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Table shared by every instance of this class because it is static. It stays null until the
	 * first getContents call fills it, and then keeps that one array for the life of the class.
	 * ResourceBundle finds values by key, not by position, so the order of rows and the grouping
	 * by panel only help people reading the file. Changing the grouping does not change what any
	 * lookup returns.
	 */
	static Object[][] contents = null;

	/**
	 * Returns the key/value table that ListResourceBundle reads when it needs to answer lookups.
	 * Each inner array is one pair: element 0 is the key and element 1 is the value, so every row
	 * added here must have exactly two elements, with a String key. A key that no row supplies is
	 * not found here; ResourceBundle then asks any parent bundle, and getString throws
	 * MissingResourceException if no bundle in the chain has it.
	 */
	public Object[][] getContents() {

		// Builds the table only while the shared field is still null. On a second call, or a call
		// on another instance, this test fails and control goes straight to the return, so the
		// large literal below is evaluated once per loaded class rather than once per call.
		if (contents == null) {

			contents = new Object[][] {

		{ SQLAssistStringsJ2.JDBCDRIVERS,

			// JDBC driver menu entries as name=driver class pairs;
			// Do not translate "=" or ";"  
				   "IBM DB2 UDB local=COM.ibm.db2.jdbc.app.DB2Driver;"
				   + "IBM DB2 UDB remote=COM.ibm.db2.jdbc.net.DB2Driver;"
				   + "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"
				   + "JDBC-ODBC Bridge=sun.jdbc.odbc.JdbcOdbcDriver;"
				   + "Oracle=oracle.jdbc.driver.OracleDriver;"
				   + "Sybase=com.sybase.jdbc.SybDriver;"}, 

		{ SQLAssistStringsJ2.Product_Title, "SQL Assist"},


		{ SQLAssistStringsJ2.NotebookStartTab,				   "Start" }, 
		{ SQLAssistStringsJ2.NotebookLogonTab,				   "Logon" }, 
		{ SQLAssistStringsJ2.NotebookTablesTab,				   "Tables" }, 
		{ SQLAssistStringsJ2.NotebookColumnsTab,			   "Columns" }, 
		{ SQLAssistStringsJ2.NotebookJoinsTab,				   "Joins" }, 
		{ SQLAssistStringsJ2.NotebookConditionsTab,			   "Conditions" }, 
		{ SQLAssistStringsJ2.NotebookGroupsTab,				   "Groups" }, 
		{ SQLAssistStringsJ2.NotebookOrderTab,				   "Order" }, 
		{ SQLAssistStringsJ2.NotebookReviewTab,				   "Review" }, 
		{ SQLAssistStringsJ2.NotebookInsertTab,				   "Insert" }, 
		{ SQLAssistStringsJ2.NotebookUpdateTab,				   "Update" }, 
		{ SQLAssistStringsJ2.NotebookMappingTab,			   "Mapping" }, 
		{ SQLAssistStringsJ2.NotebookFinishTab,				   "Finish" }, 



		{ SQLAssistStringsJ2.CommonOKButton,		   "OK" }, 
		{ SQLAssistStringsJ2.CommonApplyButton,		   "Apply" }, 
		{ SQLAssistStringsJ2.CommonCancelButton,	   "Cancel" }, 
		{ SQLAssistStringsJ2.CommonResetButton,		   "Reset" }, 
		{ SQLAssistStringsJ2.CommonHelpButton,		   "Help" }, 
		{ SQLAssistStringsJ2.CommonBackButton,         "< Back" }, 
		{ SQLAssistStringsJ2.CommonNextButton,         "Next >" }, 
		{ SQLAssistStringsJ2.CommonFinishButton,	   "Finish" }, 


        { SQLAssistStringsJ2.StartPanelWelcome,	 
			// {0} = product title
				   "Welcome to {0}.  This tool uses a series of panels to help you create SQL statements."
			       + "  After you build an SQL statement, you can add to it or change it before you run it." }, 
        { SQLAssistStringsJ2.StartPanelInstructions,    "Choose the type of SQL statement you want to create." }, 
        { SQLAssistStringsJ2.SQLTypeGroupLabel,         "SQL statement types" }, 
        { SQLAssistStringsJ2.SQLTypeSelect,             "Select" }, 
        { SQLAssistStringsJ2.SQLTypeSelectDescription,  "Retrieve rows from one or more tables" }, 
        { SQLAssistStringsJ2.SQLTypeInsert,             "Insert" }, 
        { SQLAssistStringsJ2.SQLTypeInsertDescription,  "Insert rows into a table" }, 
        { SQLAssistStringsJ2.SQLTypeUpdate,             "Update" }, 
        { SQLAssistStringsJ2.SQLTypeUpdateDescription,  "Update rows in a table" }, 
        { SQLAssistStringsJ2.SQLTypeDelete,             "Delete" }, 
        { SQLAssistStringsJ2.SQLTypeDeleteDescription,  "Delete rows from a table" }, 


		{ SQLAssistStringsJ2.LogonPanelInstructions,	"Enter the connection information and click Connect." }, 
		{ SQLAssistStringsJ2.LogonDatabaseID,			"Database identifier" }, 
		{ SQLAssistStringsJ2.LogonDatabaseURL,			"Database URL" }, 
		{ SQLAssistStringsJ2.LogonUserLogin,			"User ID" }, 
		{ SQLAssistStringsJ2.LogonPassword,				"Password" }, 
		{ SQLAssistStringsJ2.LogonDriverTypes,			"JDBC driver" }, 
		{ SQLAssistStringsJ2.LogonDriverID,				"Driver identifier" }, 
		{ SQLAssistStringsJ2.LogonOtherDriver,			"Other" },
		{ SQLAssistStringsJ2.LogonConnectButton,		"Connect" },
		{ SQLAssistStringsJ2.LogonDisconnectButton,		"Disconnect" },
		{ SQLAssistStringsJ2.LogonURL,					"URL" },
		{ SQLAssistStringsJ2.LogonHost,					"host" },
		{ SQLAssistStringsJ2.LogonPort,					"port" },
		{ SQLAssistStringsJ2.LogonDatabase,				"database" },

		{ SQLAssistStringsJ2.LogonLeftBracket,			"[" },
		{ SQLAssistStringsJ2.LogonRightBracket,			"]" },

		{ SQLAssistStringsJ2.LogonConnectingMessage, 
			// {0} = the identifier for the database
				   "Connecting to the {0} database. One moment please..." }, 

		{ SQLAssistStringsJ2.LogonConnectionOKMessage, 
			// {0} = the identifier for the database
				   "The connection to the {0} database was successful. One moment please..." }, 

		{ SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage, 
				   "Retrieving database details. One moment please..." }, 


		{ SQLAssistStringsJ2.LogonNoTablesMessage, 
			// {0} = the identifier for the database
				   "The {0} database does not contain any tables."
				   + " Specify a database that contains at least one table." }, 

		{ SQLAssistStringsJ2.LogonRetrievingSchemasMessage,
				   "Retrieving schemas. One moment please..." }, 

		{ SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage,
				    "Retrieving details for schema {0}. One moment please..." }, 

		{ SQLAssistStringsJ2.LogonAlreadyConnectedMessage,
			// {0} = the server of the active database connection
				    "You are already connected to the server {0}.  Only one database can be connected at a time." },

		{ SQLAssistStringsJ2.LogonDisconnectMessage,
			// {0} = the server of the active database connection
				    "Click Disconnect to disconnect from the server {0}." }, 

		{ SQLAssistStringsJ2.LogonUsernamePasswordMessage,
				    "Please enter a valid username and password to connect to the database." }, 

		{ SQLAssistStringsJ2.TablesPanelInstructions,   
				   "Choose the tables that you want to use in your SQL statement."
				   + " You can edit the table names."
				   + " These names will be used in the SQL statement."
				   + " You must provide an alternate name if you select the same table more than one time." },

        { SQLAssistStringsJ2.TablesPanelInstructionsNonSelect,      "Choose the table that you want to use in your SQL statement." }, 

        { SQLAssistStringsJ2.TablesPanelInstructionsReadOnly,   
				   "The SQL statement will use these tables."
				   + "  You can edit the table name."
				   + "  This name will be used in the SQL statement." },

        { SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage,   
			// {0} = the table identifier
				   "Retrieving details for table {0}. One moment please..." },

        { SQLAssistStringsJ2.TablesOnlyOneTableMessage,   
				   "You can select only one table for an INSERT, UPDATE, or DELETE statement." },

        { SQLAssistStringsJ2.TablesNoColumnsMessage,   
			// {0} = the table identifier
				   "The table {0} does not contain any columns."
				   + " Table selections have been modified."
				   + " Make sure that the database connection still exists and try again." },

        { SQLAssistStringsJ2.TablesMissingTableMessage,   
			// {0} = the table identifier
				   "Details for table {0} cannot be retrieved." },
				   

        { SQLAssistStringsJ2.TablesFilterButton,                "Filter..." }, 
		{ SQLAssistStringsJ2.TablesFilterSchemasButton,         "Filter Schemas..." },
		{ SQLAssistStringsJ2.TablesFilterTablesButton,          "Filter Tables..." },
        { SQLAssistStringsJ2.TablesRefreshButton,               "Refresh" }, 
        { SQLAssistStringsJ2.TablesAvailable,                   "Available tables" }, 
        { SQLAssistStringsJ2.TablesSelected,                    "Selected tables" }, 
		{ SQLAssistStringsJ2.TablesSelectedOne,					"Selected table" }, 
		{ SQLAssistStringsJ2.TablesAvailableSchema,             "Schema" }, 
		{ SQLAssistStringsJ2.TablesAvailableID,                 "Table" }, 
		{ SQLAssistStringsJ2.TablesSelectedName,                "Name" }, 
		{ SQLAssistStringsJ2.TablesSelectedSource,              "Source" }, 



		{ SQLAssistStringsJ2.ColumnsPanelInstructions, 
				   "Choose the output columns to include in your SQL statement."
				   + "  You can add calculated columns and edit the names of your output columns." }, 

		{ SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly, "The SQL statement will use these columns." }, 

		{ SQLAssistStringsJ2.ColumnsAvailable,              "Available columns" }, 
        { SQLAssistStringsJ2.ColumnsSelected,               "Selected columns" }, 

		{ SQLAssistStringsJ2.ColumnsSelectedName,           "Name" }, 
		{ SQLAssistStringsJ2.ColumnsSelectedDerivation,     "Source" }, 

		{ SQLAssistStringsJ2.ColumnsAddColumnExpression,    "Add..." }, 
		{ SQLAssistStringsJ2.ColumnsEditColumnExpression,   "Edit..." }, 
		{ SQLAssistStringsJ2.ColumnsDeleteColumnExpression, "Delete" }, 



		{ SQLAssistStringsJ2.JoinsPanelInstructions, "Specify the join conditions that will be used to join tables." }, 
		{ SQLAssistStringsJ2.JoinsAddJoinButton,            "Add..." }, 
		{ SQLAssistStringsJ2.JoinsDeleteJoinButton,         "Delete" }, 
		{ SQLAssistStringsJ2.JoinsShowTableNamesOption,     "Display table names" }, 
		{ SQLAssistStringsJ2.JoinsJoinButton,               "Join" }, 
		{ SQLAssistStringsJ2.JoinsUnjoinButton,             "Unjoin" }, 
		{ SQLAssistStringsJ2.JoinsTypeButton,               "Join Type..." }, 
		{ SQLAssistStringsJ2.JoinsField_nn_Label,
				           "Column {0}: {1}, {2}({3})" }, 
		{ SQLAssistStringsJ2.JoinsJoinedMessage,
				           // {0} = left field name, {1} = right field name
				           "Columns joined: {0} and {1}." },
		{ SQLAssistStringsJ2.JoinsUnjoinedMessage,
						   // {0} = name of the left column, {1} = name of the right column
						   "Join removed for columns {0} and {1}." },
		{ SQLAssistStringsJ2.JoinsSelectedJoinMessage,
			// {0} = position of the selected join, {1} = number of joins
				   "Join {0} of {1} is selected." },
		{ SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage,
			// {0} = first table, {1} = second table, {2} = selected join type
				   "All outer joins between tables {0} and {1} have been set to type {2}." },
		{ SQLAssistStringsJ2.JoinsCannotJoinMessage1,
				   "You cannot join a column to two columns in the same table." },
		{ SQLAssistStringsJ2.JoinsCannotJoinMessage2,
				   // {0} = data type of the left field, {1} = data type of the right field
				   "You cannot join two columns of different data types: {0} and {1}." },
		{ SQLAssistStringsJ2.JoinsCannotJoinMessage3,
				   // {0} = data type
				   "You cannot use a column with data type {0} in a join." },
		{ SQLAssistStringsJ2.JoinsCreateJoinMessage,	"Click Join to create a join." }, 

		{ SQLAssistStringsJ2.JoinsNone,						"<none>" }, 
		{ SQLAssistStringsJ2.JoinsInnerJoin,				"Inner join" }, 
		{ SQLAssistStringsJ2.JoinsLeftOuterJoin,			"Left outer join" }, 
		{ SQLAssistStringsJ2.JoinsRightOuterJoin,			"Right outer join" }, 
		{ SQLAssistStringsJ2.JoinsFullOuterJoin,			"Full outer join" }, 
		{ SQLAssistStringsJ2.JoinsInnerJoinDescription, 
				   // {0} = left hand table name, {1} = right hand table name
				   "Inner join: Includes only rows from {0} and {1} where the joined columns are equal." },
        { SQLAssistStringsJ2.JoinsLeftOuterJoinDescription, 
				   // {0} = left hand table name, {1} = right hand table name
				   "Left outer join: Includes all rows from {0} and only those rows from {1} that satisfy the join condition." },
        { SQLAssistStringsJ2.JoinsRightOuterJoinDescription, 
				   // {0} = left hand table name, {1} = right hand table name
				   "Right outer join: Includes all rows from {0} and only those rows from {1} that satisfy the join condition." },
        { SQLAssistStringsJ2.JoinsFullOuterJoinDescription,
				   // {0} = left hand table name, {1} = right hand table name
				   "Full outer join: Includes all rows from {0} and {1}." },
		{ SQLAssistStringsJ2.JoinsOuterJoinDescription, 
				   // {0} = join type, {1} = left hand table name, {2} = right hand table name
				   "{0}: Include all rows from {1} and only those rows from {2} where the joined columns are equal." },
        { SQLAssistStringsJ2.JoinsUseJoin,                  "Join?" }, 
        { SQLAssistStringsJ2.JoinsLeftTable,                "Left table" }, 
        { SQLAssistStringsJ2.JoinsLeftColumn,               "Left column" }, 
        { SQLAssistStringsJ2.JoinsLeftDataType,             "Left data type" }, 
        { SQLAssistStringsJ2.JoinsOperator,                 "Operator" }, 
        { SQLAssistStringsJ2.JoinsRightTable,               "Right table" }, 
        { SQLAssistStringsJ2.JoinsRightColumn,              "Right column" }, 
        { SQLAssistStringsJ2.JoinsRightDataType,            "Right data type" }, 
        { SQLAssistStringsJ2.JoinsType,                     "Join type" }, 
        { SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel, "Description" }, 
        { SQLAssistStringsJ2.JoinsTypeInner,                "Inner join" }, 
        { SQLAssistStringsJ2.JoinsTypeLeftOuter,            "Left outer join" }, 
        { SQLAssistStringsJ2.JoinsTypeRightOuter,           "Right outer join" }, 
        { SQLAssistStringsJ2.JoinsTypeFullOuter,            "Full outer join" }, 
        { SQLAssistStringsJ2.JoinsTypeNone,                 "No join" }, 
        { SQLAssistStringsJ2.JoinsTypeInnerDescription, 
				   "Includes only rows that satisfy the join condition." },
        { SQLAssistStringsJ2.JoinsTypeLeftOuterDescription, 
				   "Includes all rows from the left table and only those rows from the right table that satisfy the join condition." },
        { SQLAssistStringsJ2.JoinsTypeRightOuterDescription, 
				   "Includes all rows from the right table and only those rows from the left table that satisfy the join condition." },
        { SQLAssistStringsJ2.JoinsTypeFullOuterDescripton,  "Includes all rows from both the left and right tables." }, 

		{ SQLAssistStringsJ2.ConditionsPanelInstructions,   "Define the conditions that you want to use to select rows." }, 
        { SQLAssistStringsJ2.ConditionsAndConnector,        "And" },  
        { SQLAssistStringsJ2.ConditionsOrConnector,         "Or" }, 
		{ SQLAssistStringsJ2.ConditionsAvailableColumns,    "Available columns" }, 
		{ SQLAssistStringsJ2.ConditionsOperators,           "Operators" }, 
		{ SQLAssistStringsJ2.ConditionsValues,              "Values" }, 
		{ SQLAssistStringsJ2.ConditionsFindButton,          "Find..." }, 
		{ SQLAssistStringsJ2.ConditionsVariableButton,      "Add Variable..." }, 
		{ SQLAssistStringsJ2.ConditionsParameterButton,     "Add Parameter..." },
		{ SQLAssistStringsJ2.ConditionsClearVariablesButton,   "Clear" },
		{ SQLAssistStringsJ2.ConditionsAddButton,           "Add" }, 
		{ SQLAssistStringsJ2.ConditionsDeleteButton,        "Delete" }, 
		{ SQLAssistStringsJ2.ConditionsEditButton,          "Edit" }, 
        { SQLAssistStringsJ2.ConditionsEditButton2,         "Edit..." }, 
        { SQLAssistStringsJ2.ConditionsUndoButton,          "Undo" }, 
        { SQLAssistStringsJ2.ConditionsUndoButton2,         "Undo..." }, 
        { SQLAssistStringsJ2.ConditionsExprBuilderButton,   "Builder..." }, 
        { SQLAssistStringsJ2.ConditionsExprBuilderButton2,   "Advanced Expression..." }, 
		{ SQLAssistStringsJ2.ConditionsExprBuilderButton3,	  "More..." },
		{ SQLAssistStringsJ2.ConditionsDistinctType,        "Distinct type" }, 
		{ SQLAssistStringsJ2.ConditionsExpressionArea,      "Conditions" }, 

		{ SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox,      "Exclude duplicate rows (SELECT DISTINCT)" }, 
		{ SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2,      "Exclude duplicate rows" }, 
		{ SQLAssistStringsJ2.ConditionsBetweenSeparator,    "&" }, 

        { SQLAssistStringsJ2.GroupsPanelInstructions,   	
				   "Choose whether you want to group rows, then choose the grouping columns."+
				   " You can also define conditions to retrieve a subset of groups." }, 

        { SQLAssistStringsJ2.GroupsGroupByArea,             "Row grouping (GROUP BY)" }, 
        { SQLAssistStringsJ2.GroupsHavingArea,              "Group conditions (HAVING)" }, 
        { SQLAssistStringsJ2.GroupsGroupByAvailableColumns, "Available columns" }, 
        { SQLAssistStringsJ2.GroupsGroupBySelectedColumns,  "Grouping columns" }, 
        { SQLAssistStringsJ2.GroupsHavingExprBuilderButton, "Builder..." }, 
        { SQLAssistStringsJ2.GroupsHavingExprBuilderButton2, "Advanced Expression..." }, 
		{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton3,	  "More..." },
		{ SQLAssistStringsJ2.GroupsIncludeCheckbox,			"Include grouping columns" }, 


		{ SQLAssistStringsJ2.OrderPanelInstructions, 	
				   "Choose the columns that will be used to order the rows in the output table."
				   + "  For each column, you can specify the sort direction." }, 

        { SQLAssistStringsJ2.OrderAvailableColumns,         "Available columns" }, 
        { SQLAssistStringsJ2.OrderSelectedColumns,          "Selected columns" }, 
        { SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns, "Display output columns only" }, 
        { SQLAssistStringsJ2.OrderDisplayAllAvailableColumns, "Display all available columns" }, 
		{ SQLAssistStringsJ2.OrderDirectionAscending,       "Ascending" }, 
		{ SQLAssistStringsJ2.OrderDirectionDescending,      "Descending" }, 
        { SQLAssistStringsJ2.OrderDirectionLabel,           "Order" }, 

		{ SQLAssistStringsJ2.OrderDirectionLabel2,         "Sort" }, 
		{ SQLAssistStringsJ2.OrderDirectionLabel3,         "Direction" }, 

        { SQLAssistStringsJ2.OrderDirectionAZ,              "(a->z)" }, 
        { SQLAssistStringsJ2.OrderDirectionZA,              "(z->a)" }, 

		{ SQLAssistStringsJ2.ReviewPanelEditSaveInstructions, 
				   "Review the SQL statement.  You can modify, run, and save the statement." }, 
		{ SQLAssistStringsJ2.ReviewPanelEditInstructions, 
				   "Review the SQL statement.  You can modify and run the statement." }, 
		{ SQLAssistStringsJ2.ReviewPanelSaveInstructions, 
				   "Review the SQL statement.  You can run and save the statement." }, 
		{ SQLAssistStringsJ2.ReviewPanelInstructions, 
				   "Review the SQL statement.  You can run the statement." }, 

        { SQLAssistStringsJ2.ReviewAvailableColumns,        "Available columns" }, 
        { SQLAssistStringsJ2.ReviewSQLStatement,            "SQL statement" }, 
		{ SQLAssistStringsJ2.ReviewEditButton,              "Edit..." }, 
        { SQLAssistStringsJ2.ReviewUndoButton,              "Undo..." }, 
        { SQLAssistStringsJ2.ReviewSaveButton,              "Save..." }, 
        { SQLAssistStringsJ2.ReviewRunButton,               "Run" }, 
		{ SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox, "Do not include schema names for tables owned by schema {0}" }, 
		{ SQLAssistStringsJ2.ReviewStatementInvalidMessage, "The SQL statement cannot be run." }, 
		{ SQLAssistStringsJ2.ReviewStatementRunningMessage, "The SQL statement is running. One moment please..." }, 
		{ SQLAssistStringsJ2.ReviewStatementSuccessfulMessage, "The SQL statement completed successfully; now processing the results. One moment please..." }, 
		{ SQLAssistStringsJ2.ReviewStatementFailedMessage,  "The SQL statement did not complete successfully." }, 
		{ SQLAssistStringsJ2.ReviewCopyToClipboardButton,   "Copy to clipboard"  },

		{ SQLAssistStringsJ2.InsertPanelInstructions, 
				   "Enter a value for each column in the new row."
				   + "  You do not need to enter values for columns that allow nulls." }, 

		{ SQLAssistStringsJ2.InsertPanelInstructions2, 
			// {0} = marker for required columns
			  "Enter column values for the new row. Values are required for columns designated by {0}." }, 

        { SQLAssistStringsJ2.InsertColumn,                  "Column" }, 
        { SQLAssistStringsJ2.InsertDataType,                "Type" }, 
        { SQLAssistStringsJ2.InsertValue,                   "Value" }, 


		{ SQLAssistStringsJ2.UpdatePanelInstructions, "Enter a value for each column you want to update." }, 
        { SQLAssistStringsJ2.UpdateTableColumnEntry,        "Column" }, 
        { SQLAssistStringsJ2.UpdateTableDataTypeEntry,      "Type" }, 
        { SQLAssistStringsJ2.UpdateTableValueEntry,         "Value" }, 



		{ SQLAssistStringsJ2.MappingPanelInstructions, "Change the data type mapping for the output columns." }, 
        { SQLAssistStringsJ2.MappingColumn,                 "Column" }, 
        { SQLAssistStringsJ2.MappingCurrentDataType,        "Current data type" }, 
        { SQLAssistStringsJ2.MappingNewDataType,            "New data type" }, 
        { SQLAssistStringsJ2.MappingDefaultsButton,         "Defaults" }, 


		{ SQLAssistStringsJ2.FinishOKMessage, 	   
				   "Congratulations on completing your SQL statement!"
				   +" To review or run your SQL statement, use the Review tab." }, 

		{ SQLAssistStringsJ2.FinishNoConnectionMessage, 
				   "No SQL statement was built. You did not connect to any database."
				   +" Please return to the Logon tab and connect to a database." }, 

		{ SQLAssistStringsJ2.FinishNoTablesMessage,
				   "No SQL statement was built. You did not select any tables."
				   +" Please return to the Tables tab and select a table." }, 

		{ SQLAssistStringsJ2.FinishInvalidSQLMessage, 
				   "The SQL statement appears to be invalid. Please return to the previous tabs to correct the error." }, 


		// Filter Dialog
		{ SQLAssistStringsJ2.FilterDialogTitle,             "Filter Tables" }, 
		{ SQLAssistStringsJ2.FilterDialogInstructions,      "Specify the filter criteria for the list of available tables." }, 
		{ SQLAssistStringsJ2.FilterClear,                   "Clear" }, 
		{ SQLAssistStringsJ2.FilterColumn,                  "Column" }, 
		{ SQLAssistStringsJ2.FilterComparison,              "Comparison" }, 
		{ SQLAssistStringsJ2.FilterValues,                  "Values" }, 
		{ SQLAssistStringsJ2.FilterAllConditions,           "Meet all conditions" }, 
		{ SQLAssistStringsJ2.FilterAnyConditions,           "Meet any conditions" }, 
		{ SQLAssistStringsJ2.FilterRetrieveAll,             "Retrieve all" }, 
		{ SQLAssistStringsJ2.FilterApplyFilter,             "Apply Filter" }, 
		{ SQLAssistStringsJ2.FilterLocate,           		"Locate" }, 
		{ SQLAssistStringsJ2.FilterObjectType,              "Object type" }, 
		{ SQLAssistStringsJ2.FilterName,                    "Name" }, 
		{ SQLAssistStringsJ2.FilterReset,                   "Reset" }, 
		{ SQLAssistStringsJ2.FilterGeneric,                 "Generic" }, 
		{ SQLAssistStringsJ2.FilterAdvanced,                "Advanced" }, 
		{ SQLAssistStringsJ2.FilterFolderName,              "Folder name" }, 
		{ SQLAssistStringsJ2.FilterCustomizeClause,         "Customize the WHERE clause" }, 
		{ SQLAssistStringsJ2.FilterMaxDS,                   "Maximum data sets displayed" }, 
		{ SQLAssistStringsJ2.FilterDatasets,                "Data Sets" }, 
		{ SQLAssistStringsJ2.FilterObject,                  "Object" }, 
		{ SQLAssistStringsJ2.FilterCategory,                "Category" }, 
		{ SQLAssistStringsJ2.FilterCriteria,                "Criteria" }, 
		{ SQLAssistStringsJ2.FilterOnCatalog,               "Catalog name" }, 
		{ SQLAssistStringsJ2.FilterOnSchema,                "Schema name" }, 
		{ SQLAssistStringsJ2.FilterOnTable,                 "Table name" }, 
		{ SQLAssistStringsJ2.FilterSchemasButton,           "Schemas..." }, 
		{ SQLAssistStringsJ2.FilterTableTypesButton,        "Table types..." }, 

		{ SQLAssistStringsJ2.FilterSchemasTitle,            "Filter Schemas" }, 
		{ SQLAssistStringsJ2.FilterSchemasInstructions,     "Choose the schemas that you want to include." }, 
		{ SQLAssistStringsJ2.FilterSchemasInstructions2,    "Enter additional schema names." }, 
		{ SQLAssistStringsJ2.FilterSchemasAvailable,        "Available schemas" }, 
		{ SQLAssistStringsJ2.FilterSchemasSelected,         "Selected schemas" }, 
		{ SQLAssistStringsJ2.FilterSchemasShowAll,          "All" }, 
		{ SQLAssistStringsJ2.FilterSchemasAddButton,        "Add" }, 

		{ SQLAssistStringsJ2.FilterTableTypesTitle,         "Filter Tables" }, 
		{ SQLAssistStringsJ2.FilterTableTypesInstructions,  "Enter a table name filter." }, 
		{ SQLAssistStringsJ2.FilterTableTypesInstructions2, "Choose the types of tables that you want to include." }, 
		{ SQLAssistStringsJ2.FilterTableTypes,              "Table types" }, 
		{ SQLAssistStringsJ2.FilterTableTypeAlias,          "Alias" }, 
		{ SQLAssistStringsJ2.FilterTableTypeSystemTable,    "System table" }, 
		{ SQLAssistStringsJ2.FilterTableTypeTable,          "Table" }, 
		{ SQLAssistStringsJ2.FilterTableTypeView,           "View" }, 
		{ SQLAssistStringsJ2.FilterTableCurrentLostMessage, "Note: The current SQL statement will be lost." }, 
		{ SQLAssistStringsJ2.FilterTableCurrentLostMessage2, 
				   "This filter will cause the SQL statement to be reset."+
				   "  Do you want to continue?" }, 


		{ SQLAssistStringsJ2.ExprBuilderDialogTitle,	          "Expression Builder" }, 
		{ SQLAssistStringsJ2.ExprBuilderDialogTitleColumns,		  "Expression Builder - Columns" }, 
		{ SQLAssistStringsJ2.ExprBuilderDialogTitleConditions,	  "Expression Builder - Conditions" }, 
		{ SQLAssistStringsJ2.ExprBuilderDialogInstructions,		  "Specify the condition by choosing items from the lists or by typing in the expression area." }, 
		{ SQLAssistStringsJ2.ExprBuilderDialogInstructions2, 	  "Double-click on items to add them to the expression." }, 
		{ SQLAssistStringsJ2.ExprBuilderDialogInstructions3, "Specify the column by choosing items from the lists or by typing in the expression area." }, 

		{ SQLAssistStringsJ2.ExprBuilderClearButton,              "Clear" }, 
		{ SQLAssistStringsJ2.ExprBuilderUndoButton,               "Undo" }, 
		{ SQLAssistStringsJ2.ExprBuilderRedoButton,               "Redo" }, 
		{ SQLAssistStringsJ2.ExprBuilderFindButton,               "Find..." }, 

		{ SQLAssistStringsJ2.ExprBuilderColumns,                  "Columns" }, 
		{ SQLAssistStringsJ2.ExprBuilderOperators,                "Operators" }, 
		{ SQLAssistStringsJ2.ExprBuilderCase,                     "Case" }, 
		{ SQLAssistStringsJ2.ExprBuilderValue,                    "Value" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctions,                "Functions" }, 
		{ SQLAssistStringsJ2.ExprBuilderConstants,                "Constants" }, 
		{ SQLAssistStringsJ2.ExprBuilderExpression,               "Expression" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsAll,             "All" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsConversion,      "Conversion" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsDataLink,        "DataLink" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsDateTime,        "Date & Time" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsDB2,             "DB2" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsEncryption,      "Encryption" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsLogical,         "Logical" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsMath,            "Math" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsStructType,      "Structured Type" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsSummary,         "Summary" }, 
		{ SQLAssistStringsJ2.ExprBuilderFunctionsText,            "Text" }, 
		{ SQLAssistStringsJ2.ExprBuilderConstantsDatabase,        "Database" }, 
		{ SQLAssistStringsJ2.ExprBuilderConstantsWarehouse,       "Warehouse" }, 
		{ SQLAssistStringsJ2.ExprBuilderCalculatedColumn,		  "Calculated columns" }, 

		{ SQLAssistStringsJ2.FunctionsDialogTitle,		"Function Parameters - {0}" }, 

		{ SQLAssistStringsJ2.FunctionsDialogInstructions,		"Select a function parameters format and enter the parameters." }, 

		{ SQLAssistStringsJ2.FunctionsFormat, "Format" }, 

		{ SQLAssistStringsJ2.FunctionsArgumentN,				"Parameter {0} ({1}):" }, 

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

		{ SQLAssistStringsJ2.FormatDateDateExample_25,		"Sep 1, 1998" }, 
		{ SQLAssistStringsJ2.FormatDateDateExample_26,		"September 1, 1998" }, 
		{ SQLAssistStringsJ2.FormatDateDateExample_27,		"Tue, Sep 1, 1998" }, 
		{ SQLAssistStringsJ2.FormatDateDateExample_28,		"Tuesday, September 1, 1998" }, 
		{ SQLAssistStringsJ2.FormatDateDateExample_29,		"Tuesday, September 1, 1998 AD" }, 
		{ SQLAssistStringsJ2.FormatDateDateExample_30,		"Tuesday, September 1, 1998 PST" }, 
		{ SQLAssistStringsJ2.FormatDateDateExample_31,		"Tuesday, September 1, 1998 Pacific Standard Time" }, 
		{ SQLAssistStringsJ2.FormatDateDateFormat_32,		"YYYY'"+"year"+"'M'"+"month"+"'D'"+"day"+"'" }, 
		{ SQLAssistStringsJ2.FormatDateDateExample_32,		"1998"+"year"+"9"+"month"+"1"+"day" }, 
		{ SQLAssistStringsJ2.FormatDateDateFormat_33,		"xxx" }, 
		{ SQLAssistStringsJ2.FormatDateDateExample_33,		"xxx" }, 

		{ SQLAssistStringsJ2.FormatDateTimeFormat_11,		"H'"+"hour"+"'M'"+"minute"+"'S'"+"second"+"'" }, 
		{ SQLAssistStringsJ2.FormatDateTimeExample_11,		"3"+"hour"+"59"+"minute"+"59"+"second" }, 
		{ SQLAssistStringsJ2.FormatDateTimeFormat_12,		"xxx" }, 
		{ SQLAssistStringsJ2.FormatDateTimeExample_12,		"xxx" }, 

		{ SQLAssistStringsJ2.FormatDateTimestampFormat_3,		"YYYY'"+"year"+"'M'"+"month"+"'D'"+"day"+"'H'"+"hour"+"'M'"+"minute"+"'S'"+"second"+"'" }, 
		{ SQLAssistStringsJ2.FormatDateTimestampExample_3,		"1998"+"year"+"9"+"month"+"1"+"day"+"3"+"hour"+"59"+"minute"+"59"+"second" }, 
		{ SQLAssistStringsJ2.FormatDateTimestampFormat_4,		"xxx" }, 
		{ SQLAssistStringsJ2.FormatDateTimestampExample_4,		"xxx" }, 

		{ SQLAssistStringsJ2.FormatDateDateFormatOrder,		"1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31" }, 
		{ SQLAssistStringsJ2.FormatDateTimeFormatOrder,		"1 2 3 4 5 6 7 8 9 10" }, 
		{ SQLAssistStringsJ2.FormatDateTimestampFormatOrder,	"1 2" }, 

		{ SQLAssistStringsJ2.FormatDateDialogTitle,		"Format Date Function" }, 
		{ SQLAssistStringsJ2.FormatDateDialogInstructios,		"Choose an input column, input format, and output format." }, 
		{ SQLAssistStringsJ2.FormatDateAvailableColumns,		"Available columns" }, 
		{ SQLAssistStringsJ2.FormatDateInputColumn,			"Input column" }, 
		{ SQLAssistStringsJ2.FormatDateInputFormatArea,		"Input format" }, 
		{ SQLAssistStringsJ2.FormatDateInputCategory,		"Category" }, 
		{ SQLAssistStringsJ2.FormatDateInputFormat,			"Format" }, 
		{ SQLAssistStringsJ2.FormatDateInputExample,			"Example" }, 
		{ SQLAssistStringsJ2.FormatDateInputFormatString,		"Format string" }, 
		{ SQLAssistStringsJ2.FormatDateOutputFormatArea,		"Output format" }, 
		{ SQLAssistStringsJ2.FormatDateOutputCategory,		"Category" }, 
		{ SQLAssistStringsJ2.FormatDateOutputFormat,			"Format" }, 
		{ SQLAssistStringsJ2.FormatDateOutputExample,			"Example" }, 
		{ SQLAssistStringsJ2.FormatDateOutputFormatString,		"Format string" }, 

		{ SQLAssistStringsJ2.FormatDateCategoryDate,			"Date" }, 
		{ SQLAssistStringsJ2.FormatDateCategoryTime,			"Time" }, 
		{ SQLAssistStringsJ2.FormatDateCategoryDateTime,		"Date/Time" }, 

		{ SQLAssistStringsJ2.FormatDateExample1,				"Sep 1, 1998" }, 
		{ SQLAssistStringsJ2.FormatDateExample2,				"September 1, 1998" }, 
		{ SQLAssistStringsJ2.FormatDateExample3,				"Tue, Sep 1, 1998" }, 
		{ SQLAssistStringsJ2.FormatDateExample4,				"Tuesday, September 1, 1998 AD" }, 
		{ SQLAssistStringsJ2.FormatDateExample5,				"Tuesday, September 1, 1998 PST" }, 
		{ SQLAssistStringsJ2.FormatDateExample6,				"Tuesday, September 1, 1998 Pacific Standard Time" }, 
		{ SQLAssistStringsJ2.FormatDateExample7,				"Tuesday, September 1, 1998" }, 


		{ SQLAssistStringsJ2.JoinsAddDialogTitle,					"Add Join" }, 
		{ SQLAssistStringsJ2.JoinsAddDialogTitle2,					"Join Type" }, 
		{ SQLAssistStringsJ2.JoinsAddDialogInstructions,			"Choose the columns and join type for the join." }, 
		{ SQLAssistStringsJ2.JoinsAddDialogInstructions2,			"Choose the type of join and join operator between {0} and {1}." }, 

		{ SQLAssistStringsJ2.JoinsAddDialogJoinOperator,			"Join operator" }, 


		{ SQLAssistStringsJ2.FindDialogTitle,						"Find" }, 
		{ SQLAssistStringsJ2.FindDialogInstructions,				"Choose the values that you want to use in the condition."
																+" To display a subset of values, specify a search string and click Search." }, 

		{ SQLAssistStringsJ2.FindDialogInstructions1,				"Choose the values that you want to use in the condition." }, 
		{ SQLAssistStringsJ2.FindDialogInstructions2,				"To display a subset of values, specify a search string"
																+" and click Search." }, 

		{ SQLAssistStringsJ2.FindUseValuesButton,					"Use values" }, 
		{ SQLAssistStringsJ2.FindSearchButton,						"Search" }, 
		{ SQLAssistStringsJ2.FindAll,								"All" }, 
		{ SQLAssistStringsJ2.FindCaseSensitive,						"Case sensitive" }, 
		{ SQLAssistStringsJ2.FindSearchFor,							"Search string" }, 
		{ SQLAssistStringsJ2.FindSearchLimit,						"Search limit" }, 

		{ SQLAssistStringsJ2.FindValuesAvailable,					"Available values" }, 
		{ SQLAssistStringsJ2.FindValuesAvailable2,					"Values in column {0}" }, 

		{ SQLAssistStringsJ2.FindClickSearchMessage,				"Click Search to start." }, 
		{ SQLAssistStringsJ2.FindClickUseValuesMessage,				"Click Use values to insert the"
																+" selected values into the condition." }, 
		{ SQLAssistStringsJ2.FindClickOKMessage,					"Click OK to insert the selected values into"
																+" the condition." }, 
		{ SQLAssistStringsJ2.FindSearchForMessage,					"Search {0} for {1}." }, 
		{ SQLAssistStringsJ2.FindSearchingMessage,					"Searching for values. One moment please..." }, 
		{ SQLAssistStringsJ2.FindNoValuesFoundMessage,				"No values containing the search string were found." }, 
		{ SQLAssistStringsJ2.FindLimitReachedMessage,
				   // {0} = number of values displayed
				   "The search limit has been reached. Only the first {0} selected values are displayed." }, 
		{ SQLAssistStringsJ2.FindSearchCompleteMessage,
				   // {0} = number of values found
				   "Search complete. {0} values were found." }, 


		{ SQLAssistStringsJ2.VarDialogTitle,             "Add {0}" },
		{ SQLAssistStringsJ2.VarDialogTitle2,             "Create a {0}" },
		{ SQLAssistStringsJ2.VarDialogTitle3,             "Modify a {0}" },
		{ SQLAssistStringsJ2.VarDialogInstructions, 	  "Enter the {0} name" },
		{ SQLAssistStringsJ2.VarVariable,             "variable" },
		{ SQLAssistStringsJ2.VarVariableInitialCap,   "Variable" },
		{ SQLAssistStringsJ2.VarParameter,            "parameter" },
		{ SQLAssistStringsJ2.VarParameterInitialCap,  "Parameter" },
		{ SQLAssistStringsJ2.VarValuesDialogTitle,       "{0} Values" },
		{ SQLAssistStringsJ2.VarValuesDialogInstructions,"Specify the {0} values to use" },
		{ SQLAssistStringsJ2.VarValuesName,              "Name" },
		{ SQLAssistStringsJ2.VarValuesType,              "Type" },
		{ SQLAssistStringsJ2.VarValuesValue,             "Value" },


		{ SQLAssistStringsJ2.ResultsDialogTitle,					"Results" }, 

		{ SQLAssistStringsJ2.ResultsNRowsUpdatedMessage,
				   // {0} = number of rows updated
				   "{0} rows were updated." }, 
		{ SQLAssistStringsJ2.ResultsNRowsInsertedMessage,
				   // {0} = number of rows inserted
				   "{0} rows were inserted." }, 
		{ SQLAssistStringsJ2.ResultsNRowsDeletedMessage,
				   // {0} = number of rows deleted
				   "{0} rows were deleted." }, 
		{ SQLAssistStringsJ2.ResultsRowInsertedMessage,
				   "The row was inserted." }, 
		{ SQLAssistStringsJ2.ResultsRowNotInsertedMessage,
				   "The row was not inserted." }, 

        { SQLAssistStringsJ2.ResultsCopyToClipboardButton,   "Copy to clipboard" },
        { SQLAssistStringsJ2.ResultsSaveButton,              "Save..." }, 

		{ SQLAssistStringsJ2.SaveSQLStatementTitle,				   "Save the SQL statement" },
		{ SQLAssistStringsJ2.SaveSQLResultsTitle,				   "Save the SQL results" },


		{ SQLAssistStringsJ2.StartSQLEditDialogTitle,				 "Edit Statement" }, 
		{ SQLAssistStringsJ2.StartSQLEditMessage,                    
				   "If you edit the SQL statement, you will not be able to change it using any"
				   +" of the other notebook tabs unless you click Undo." }, 
		{ SQLAssistStringsJ2.StartSQLEditMessage2,                    
				   "If you edit the SQL statement, any changes that you make using the other"
				   +" notebook tabs will overwrite your edits." }, 
		{ SQLAssistStringsJ2.StartSQLEditMessage3,                    
				   "The SQL statement was edited.  To make changes using any of the other notebook"
				   +" tabs, click Undo." }, 
		{ SQLAssistStringsJ2.UndoSQLEditsDialogTitle,				 "Undo Edits" }, 
		{ SQLAssistStringsJ2.UndoSQLEditsMessage,                    
				   "All edits will be lost.  Are you sure that you want to do this?" }, 
        { SQLAssistStringsJ2.ExitSQLAssistDialogTitle,               "Close {0}" }, 
        { SQLAssistStringsJ2.ExitSQLAssistMessage,	                  
				   "If you modify the SQL statement after you close {0}, you cannot use {0} to view,"
				   +" modify, or run the statement later." }, 
        { SQLAssistStringsJ2.ExitSQLAssistMessage2,	                   
				   "You edited the SQL statement.  After you close {0}, you cannot use {0} to view,"
				   +" modify, or run the statement later." }, 
		{ SQLAssistStringsJ2.CancelSQLAssistDialogTitle,		   "Cancel {0}" }, 
		{ SQLAssistStringsJ2.CancelSQLAssistMessage,                 "Do you want to save the latest changes?" },

		{ SQLAssistStringsJ2.ResetSQLAssistDialogTitle,		   "Reset {0}" }, 
		{ SQLAssistStringsJ2.ResetSQLAssistMessage,                 "Latest changes will be lost. Are you sure you want to reset?" },

        { SQLAssistStringsJ2.AddConditionDialogTitle,                "Add Condition" }, 
        { SQLAssistStringsJ2.AddConditionMessage,	                  
				   "You specified a condition on the Conditions tab but have not added it to the SQL"
				   +" statement.  Click the Add button on the Conditions tab to add it." }, 
		{ SQLAssistStringsJ2.ExceptionDialogTitle,                   "{0} Exception" }, 
        { SQLAssistStringsJ2.ExceptionOccurred,                      "The following exception occurred" }, 


		// SQL Operators
        { SQLAssistStringsJ2.OperatorAdd,                      "Add" }, 
        { SQLAssistStringsJ2.OperatorAddition,                      "Addition" }, 
        { SQLAssistStringsJ2.OperatorSubtract,                      "Subtract" }, 
        { SQLAssistStringsJ2.OperatorSubtraction,                      "Subtraction" }, 
        { SQLAssistStringsJ2.OperatorMultiply,                      "Multiply" }, 
        { SQLAssistStringsJ2.OperatorMultiplication,                      "Multiplication" }, 
        { SQLAssistStringsJ2.OperatorDivide,                      "Divide" }, 
        { SQLAssistStringsJ2.OperatorDivision,                      "Division" }, 
        { SQLAssistStringsJ2.OperatorConcatenate,                      "Concatenate" }, 
        { SQLAssistStringsJ2.OperatorConcatenation,                      "Concatenation" }, 
        { SQLAssistStringsJ2.OperatorNotPreference,                      "1" }, 
        { SQLAssistStringsJ2.OperatorNot,                      "Not" }, 
        { SQLAssistStringsJ2.OperatorIs,                      "Is" }, 
        { SQLAssistStringsJ2.OperatorIsNot,                      "Is not" }, 
        { SQLAssistStringsJ2.OperatorEqual,                      "Equal to" }, 
        { SQLAssistStringsJ2.OperatorLess,                      "Less than" }, 
        { SQLAssistStringsJ2.OperatorLessOrEqual,                      "Less than or equal to" }, 
        { SQLAssistStringsJ2.OperatorGreater,                      "Greater than" }, 
        { SQLAssistStringsJ2.OperatorGreaterOrEqual,                      "Greater than or equal to" }, 
        { SQLAssistStringsJ2.OperatorIsEqualTo,                      "Is equal to" }, 
        { SQLAssistStringsJ2.OperatorIsNotEqualTo,                      "Is not equal to" }, 
        { SQLAssistStringsJ2.OperatorIsLess,                      "Is less than" }, 
        { SQLAssistStringsJ2.OperatorIsNotLess,                      "Is not less than" }, 
        { SQLAssistStringsJ2.OperatorIsLessOrEqual,                      "Is less than or equal to" }, 
        { SQLAssistStringsJ2.OperatorIsNotLessOrEqual,                      "Is not less than or equal to" }, 
        { SQLAssistStringsJ2.OperatorIsGreater,                      "Is greater than" }, 
        { SQLAssistStringsJ2.OperatorIsNotGreater,                      "Is not greater than" }, 
        { SQLAssistStringsJ2.OperatorIsGreaterOrEqual,                      "Is greater than or equal to" }, 
        { SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual,                      "Is not greater than or equal to" }, 
        { SQLAssistStringsJ2.OperatorBetween,                      "Between" }, 
        { SQLAssistStringsJ2.OperatorIsBetween,                      "Is between" }, 
        { SQLAssistStringsJ2.OperatorIsNotBetween,                      "Is not between" }, 
        { SQLAssistStringsJ2.OperatorIn,                      "One of" }, 
        { SQLAssistStringsJ2.OperatorIsIn,                      "Is one of" }, 
        { SQLAssistStringsJ2.OperatorIsNotIn,                      "Is not one of" }, 
        { SQLAssistStringsJ2.OperatorStartsWith,                      "Starts with" }, 
        { SQLAssistStringsJ2.OperatorNotStartWith,                      "Does not start with" }, 
        { SQLAssistStringsJ2.OperatorContains,                      "Contains" }, 
        { SQLAssistStringsJ2.OperatorNotContain,                      "Does not contain" }, 
        { SQLAssistStringsJ2.OperatorEndsWith,                      "Ends with" }, 
        { SQLAssistStringsJ2.OperatorNotEndWith,                      "Does not end with" }, 
        { SQLAssistStringsJ2.OperatorBefore,                      "Before" }, 
        { SQLAssistStringsJ2.OperatorOnOrBefore,                      "On or before" }, 
        { SQLAssistStringsJ2.OperatorAfter,                      "After" }, 
        { SQLAssistStringsJ2.OperatorOnOrAfter,                      "On or after" }, 
        { SQLAssistStringsJ2.OperatorIsBefore,                      "Is before" }, 
        { SQLAssistStringsJ2.OperatorIsNotBefore,                      "Is not before" }, 
        { SQLAssistStringsJ2.OperatorIsOnOrBefore,                      "Is on or before" }, 
        { SQLAssistStringsJ2.OperatorIsNotOnOrBefore,                      "Is not on or before" }, 
        { SQLAssistStringsJ2.OperatorIsAfter,                      "Is after" }, 
        { SQLAssistStringsJ2.OperatorIsNotAfter,                      "Is not after" }, 
        { SQLAssistStringsJ2.OperatorIsOnOrAfter,                      "Is on or after" }, 
        { SQLAssistStringsJ2.OperatorIsNotOnOrAfter,                      "Is not on or after" }, 
        { SQLAssistStringsJ2.OperatorNull,                      "Null" }, 
        { SQLAssistStringsJ2.OperatorIsNull,                      "Is null" }, 
        { SQLAssistStringsJ2.OperatorIsNotNull,                      "Is not null" }, 
        { SQLAssistStringsJ2.OperatorAnd,                      "And" }, 
        { SQLAssistStringsJ2.OperatorOr,                      "Or" }, 
        { SQLAssistStringsJ2.OperatorOpenParen,                      "(" }, 
        { SQLAssistStringsJ2.OperatorCloseParen,                      ")" }, 


		// Preferences
        { SQLAssistStringsJ2.PrefDoNotShowDialogAgain,			     "Do not display this dialog again." },

		// Common messages
		{ SQLAssistStringsJ2.LoadingHelpMessages,                            "Loading help file {0}. One moment please..." },
		{ SQLAssistStringsJ2.ApplicationNoHelpMessage,                       "{0} is unable to display help when running as an application. Please refer to the file {0} for help." },
        { SQLAssistStringsJ2.ClosingConnectionMessage,                       "Closing connection to the server {0}.  One moment please..." },
		{ SQLAssistStringsJ2.SelectOneTableMessage,							 "You must select at least one table from the 'Tables' tab before continuing."},
        { SQLAssistStringsJ2.OneMomentPleaseMessage,	                  "One moment please..." }, 

		// Single characters and symbols
		{ SQLAssistStringsJ2.AmpersandChar,	"&" },
		{ SQLAssistStringsJ2.RequiredChar,	"+" },
		{ SQLAssistStringsJ2.EqualsChar,	"=" },
		{ SQLAssistStringsJ2.PeriodsChar,	"..." },

		// Input field validation
		{ SQLAssistStringsJ2.InvalidKeyInField_Msg, "An invalid key was pressed for column type {0}."},
		{ SQLAssistStringsJ2.InvalidLengthForField_Msg, "The {0} column is limited to {1} characters."},

			};

		}

		// Hands back the shared array itself rather than a new copy each time. Every caller
		// therefore sees the same object, and any element a caller replaced would also appear in
		// the results of later calls on any instance.
		return contents;
	}
	
}
