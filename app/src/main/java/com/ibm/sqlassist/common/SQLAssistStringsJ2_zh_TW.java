/*
 * Supplies the localized text table that a ListResourceBundle serves for the SQLAssistStringsJ2
 * keys. Each row pairs a key constant from SQLAssistStringsJ2 with its text: panel and tab labels,
 * button captions, instructions, status messages, operator names, date-format letters and sample
 * values. The single getContents method builds the two-dimensional array on its first call and
 * keeps it in a static field. Every later call, from any instance, returns that same array.
 * ListResourceBundle turns the array into its own key lookup, so callers reach these values
 * through getString or getObject, not by reading the array.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds bundle classes by appending a locale suffix to a base name, so
 * this class answers lookups for base name com.ibm.sqlassist.common.SQLAssistStringsJ2 and locale
 * zh_TW. Any key this table lacks falls through to the parent bundles that getBundle links in,
 * such as a zh or base bundle. If no bundle in that chain has the key, getString throws
 * MissingResourceException.
 */
public class SQLAssistStringsJ2_zh_TW extends ListResourceBundle
{
    /**
     * This is a notice string joined from literals only, so it is a compile-time constant of six
     * newline-separated lines. Nothing in this class reads it, and it takes no part in the key
     * lookup.
     */
    static private final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
                                            "(c) Copyright Example Vendor Ltd, 1999.\n" + 
                                            "All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights -\n" +
                                            "Use, duplication or disclosure restricted by\n" +
                                            "GSA ADP Schedule Contract with Example Vendor.";

    /**
     * This static table holds one array for the whole class, so every instance of the bundle
     * shares the rows built on the first call. It stays null until getContents first runs.
     */
    static Object[][] contents = null;

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Only the first call builds the array; each later call skips straight to the return. The
		// table is therefore built at most once per loaded class, not once per lookup.
		if ( contents == null) {
			// Each inner row must hold exactly two elements: a String key, then its value.
			// ListResourceBundle casts the key to String and rejects a null key or value, so a
			// wrong row fails when the bundle loads. Rows go into a map, so their order does not
			// matter. If two key constants have the same value, the later row replaces the earlier
			// one. The JDBCDRIVERS value is one string of semicolon-terminated "label=class"
			// pairs. Numbered placeholders such as {0} through {3} follow java.text.MessageFormat
			// syntax, so any caller that formats them must pass that many arguments. The three
			// format-order values hold 31, 10 and 2 space-separated tokens.
			contents = new Object[][] {
				// JDBC Drivers
				//
				{ SQLAssistStringsJ2.JDBCDRIVERS,	"IBM DB2 UDB local=COM.ibm.db2.jdbc.app.DB2Driver;" +
													"IBM DB2 UDB remote=COM.ibm.db2.jdbc.net.DB2Driver;" +
													"AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" +
													"JDBC-ODBC Bridge=sun.jdbc.odbc.JdbcOdbcDriver;" +
													"Oracle=oracle.jdbc.driver.OracleDriver;" + 
													"Sybase=com.sybase.jdbc.SybDriver;" },
	
				// Common
				//
				{ SQLAssistStringsJ2.Product_Title,          	"SQL \u8f14\u52a9" },
	
				// Notebook Tabs
				//
				{ SQLAssistStringsJ2.NotebookStartTab,       	"\u555f\u52d5" },
				{ SQLAssistStringsJ2.NotebookLogonTab,       	"\u767b\u5165" },
				{ SQLAssistStringsJ2.NotebookTablesTab,      	"\u8868\u683c" },
				{ SQLAssistStringsJ2.NotebookColumnsTab,     	"\u76f4\u6b04" },
				{ SQLAssistStringsJ2.NotebookJoinsTab,       	"\u5408\u4f75" },
				{ SQLAssistStringsJ2.NotebookConditionsTab,  	"\u689d\u4ef6" },
				{ SQLAssistStringsJ2.NotebookGroupsTab,      	"\u7fa4\u7d44" },
				{ SQLAssistStringsJ2.NotebookOrderTab,       	"\u6b21\u5e8f" },
				{ SQLAssistStringsJ2.NotebookReviewTab,      	"\u8907\u67e5" },
				{ SQLAssistStringsJ2.NotebookInsertTab,      	"\u63d2\u5165" },
				{ SQLAssistStringsJ2.NotebookUpdateTab,      	"\u66f4\u65b0" },
				{ SQLAssistStringsJ2.NotebookMappingTab,     	"\u5c0d\u6620" },
				{ SQLAssistStringsJ2.NotebookFinishTab,      	"\u5b8c\u6210" },
	
				// Common buttons
				//
				{ SQLAssistStringsJ2.CommonOKButton,         	"\u78ba\u5b9a" },
				{ SQLAssistStringsJ2.CommonApplyButton,      	"\u5957\u7528" },
				{ SQLAssistStringsJ2.CommonCancelButton,     	"\u53d6\u6d88" },
				{ SQLAssistStringsJ2.CommonResetButton,      	"\u91cd\u8a2d" },
				{ SQLAssistStringsJ2.CommonHelpButton,       	"\u8aaa\u660e" },
				{ SQLAssistStringsJ2.CommonBackButton,       	"< \u4e0a\u4e00\u6b65" },
				{ SQLAssistStringsJ2.CommonNextButton,       	"\u4e0b\u4e00\u6b65 >" },
				{ SQLAssistStringsJ2.CommonFinishButton,     	"\u5b8c\u6210" },
	
				// Start panel
				//
				{ SQLAssistStringsJ2.StartPanelWelcome,          "\u6b61\u8fce\u4f7f\u7528 {0}\u3002\u9019\u5957\u5de5\u5177\u4f7f\u7528\u4e00\u7cfb\u5217\u7684\u756b\u9762\u4f86\u5354\u52a9\u60a8\u5efa\u7acb SQL \u9673\u8ff0\u5f0f\u3002\u5728\u5efa\u7f6e SQL \u9673\u8ff0\u5f0f\u4e4b\u5f8c\uff0c\u60a8\u53ef\u4ee5\u5728\u57f7\u884c\u4e4b\u524d\u9032\u884c\u65b0\u589e\u6216\u8b8a\u66f4\u3002" },
				{ SQLAssistStringsJ2.StartPanelInstructions,     "\u9078\u64c7\u60a8\u8981\u5efa\u7acb\u7684 SQL \u9673\u8ff0\u5f0f\u985e\u578b\u3002" },
	
				{ SQLAssistStringsJ2.SQLTypeGroupLabel,          "SQL \u9673\u8ff0\u5f0f\u985e\u578b" },
				{ SQLAssistStringsJ2.SQLTypeSelect,              "\u9078\u53d6" },
				{ SQLAssistStringsJ2.SQLTypeSelectDescription,   "\u5f9e\u4e00\u6216\u591a\u500b\u8868\u683c\u4e2d\u64f7\u53d6\u5217" },
				{ SQLAssistStringsJ2.SQLTypeInsert,              "\u63d2\u5165" },
				{ SQLAssistStringsJ2.SQLTypeInsertDescription,   "\u5c07\u5217\u63d2\u5165\u8868\u683c\u4e2d" },
				{ SQLAssistStringsJ2.SQLTypeUpdate,              "\u66f4\u65b0" },
				{ SQLAssistStringsJ2.SQLTypeUpdateDescription,   "\u66f4\u65b0\u8868\u683c\u4e2d\u7684\u5217" },
				{ SQLAssistStringsJ2.SQLTypeDelete,              "\u522a\u9664" },
				{ SQLAssistStringsJ2.SQLTypeDeleteDescription,   "\u522a\u9664\u8868\u683c\u4e2d\u7684\u5217" },
	
				// Logon panel
				//
				{ SQLAssistStringsJ2.LogonPanelInstructions,         "\u8f38\u5165\u9023\u7dda\u8cc7\u8a0a\uff0c\u7136\u5f8c\u6309\u4e00\u4e0b\u300c\u9023\u7dda\u300d\u3002" },
	
				{ SQLAssistStringsJ2.LogonDatabaseID,                "\u8cc7\u6599\u5eab ID" },
				{ SQLAssistStringsJ2.LogonDatabaseURL,               "\u8cc7\u6599\u5eab URL" },
				{ SQLAssistStringsJ2.LogonUserLogin,                 "\u4f7f\u7528\u8005 ID" },
				{ SQLAssistStringsJ2.LogonPassword,                  "\u5bc6\u78bc" },
				{ SQLAssistStringsJ2.LogonDriverTypes,               "JDBC \u9a45\u52d5\u7a0b\u5f0f" },
				{ SQLAssistStringsJ2.LogonDriverID,                  "\u9a45\u52d5\u7a0b\u5f0f ID" },
				{ SQLAssistStringsJ2.LogonOtherDriver,               "\u5176\u4ed6" },
	
				{ SQLAssistStringsJ2.LogonConnectButton,             "\u9023\u7dda" },
				{ SQLAssistStringsJ2.LogonDisconnectButton,          "\u5207\u65b7\u9023\u7dda" },
	
				{ SQLAssistStringsJ2.LogonURL,                       "URL" },
				{ SQLAssistStringsJ2.LogonHost,                      "\u4e3b\u6a5f" },
				{ SQLAssistStringsJ2.LogonPort,                      "\u57e0" },
				{ SQLAssistStringsJ2.LogonDatabase,                  "\u8cc7\u6599\u5eab" },
				{ SQLAssistStringsJ2.LogonLeftBracket,               "[" },
				{ SQLAssistStringsJ2.LogonRightBracket,              "]" },
	
				{ SQLAssistStringsJ2.LogonConnectingMessage,         "\u6b63\u9023\u63a5\u81f3 {0} \u8cc7\u6599\u5eab\u3002\u8acb\u7a0d\u5019..."},
				{ SQLAssistStringsJ2.LogonConnectionOKMessage,       "\u9023\u7dda\u81f3 {0} \u8cc7\u6599\u5eab\u5df2\u9806\u5229\u5b8c\u6210\u3002\u8acb\u7a0d\u5019..."},
				{ SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage, "\u6b63\u5728\u64f7\u53d6\u8cc7\u6599\u5eab\u8a73\u7d30\u8cc7\u6599\u3002\u8acb\u7a0d\u5019..."},
				{ SQLAssistStringsJ2.LogonNoTablesMessage,           "{0} \u8cc7\u6599\u5eab\u4e0d\u542b\u4efb\u4f55\u8868\u683c\u3002\u8acb\u6307\u5b9a\u542b\u6709\u81f3\u5c11\u4e00\u500b\u8868\u683c\u7684\u8cc7\u6599\u5eab\u3002"},
				{ SQLAssistStringsJ2.LogonRetrievingSchemasMessage,  "\u6b63\u5728\u64f7\u53d6\u7db1\u76ee\u3002\u8acb\u7a0d\u5019..." },
				{ SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage, "\u6b63\u5728\u64f7\u53d6\u7db1\u76ee {0} \u7684\u8a73\u7d30\u8cc7\u6599\u3002\u8acb\u7a0d\u5019..." },
				{ SQLAssistStringsJ2.LogonAlreadyConnectedMessage,   "\u60a8\u5df2\u9023\u63a5\u81f3\u4f3a\u670d\u5668 {0}\u3002\u4e00\u6b21\u53ea\u80fd\u9023\u63a5\u4e00\u500b\u8cc7\u6599\u5eab\u3002" }, 
				{ SQLAssistStringsJ2.LogonDisconnectMessage,           "\u6309\u4e00\u4e0b\u300c\u5207\u65b7\u9023\u7dda\u300d\u4ee5\u5f9e\u4f3a\u670d\u5668 {0} \u5207\u65b7\u9023\u7dda\u3002" },
				{ SQLAssistStringsJ2.LogonUsernamePasswordMessage,   "\u8acb\u8f38\u5165\u6709\u6548\u7684\u4f7f\u7528\u8005\u540d\u7a31\u548c\u5bc6\u78bc\u4f86\u9023\u63a5\u81f3\u8cc7\u6599\u5eab\u3002" },
	
				// Tables panel
				//
				{ SQLAssistStringsJ2.TablesPanelInstructions, 
											"\u9078\u64c7\u8981\u5728\u60a8\u7684 SQL \u9673\u8ff0\u5f0f\u4e2d\u4f7f\u7528\u7684\u8868\u683c\u3002\u60a8\u53ef\u4ee5\u7de8\u8f2f\u8868\u683c\u540d\u7a31\u3002\u800c\u9019\u4e9b\u540d\u7a31\u5c07\u6703\u4f7f\u7528\u5728 SQL \u9673\u8ff0\u5f0f\u4e2d\u3002" +
											"\u5982\u679c\u60a8\u9078\u53d6\u540c\u4e00\u500b\u8868\u683c\u4e00\u6b21\u4ee5\u4e0a\uff0c\u5247\u5fc5\u9808\u63d0\u4f9b\u66ff\u4ee3\u540d\u7a31\u3002" },
	
				{ SQLAssistStringsJ2.TablesPanelInstructionsNonSelect, "\u9078\u64c7\u8981\u4f7f\u7528\u5728\u60a8 SQL \u9673\u8ff0\u5f0f\u4e2d\u7684\u8868\u683c\u3002" },
	
				{ SQLAssistStringsJ2.TablesPanelInstructionsReadOnly, 
											"SQL \u9673\u8ff0\u5f0f\u5c07\u4f7f\u7528\u9019\u4e9b\u8868\u683c\u3002\u60a8\u53ef\u4ee5\u7de8\u8f2f\u8868\u683c\u540d\u7a31\u3002\u800c\u9019\u500b\u540d\u7a31\u5c07\u6703\u4f7f\u7528\u5728 SQL \u9673\u8ff0\u5f0f\u4e2d\u3002" },
	
				{ SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage,   "\u6b63\u5728\u64f7\u53d6\u8868\u683c {0} \u7684\u8a73\u7d30\u8cc7\u6599\u3002\u8acb\u7a0d\u5019..." },
				{ SQLAssistStringsJ2.TablesOnlyOneTableMessage,             "INSERT\u3001UPDATE \u6216 DELETE \u9673\u8ff0\u5f0f\u50c5\u80fd\u9078\u53d6\u4e00\u500b\u8868\u683c\u3002" },
				{ SQLAssistStringsJ2.TablesNoColumnsMessage,                "\u8868\u683c {0} \u4e0d\u542b\u4efb\u4f55\u76f4\u6b04\u3002\u5df2\u4fee\u6539\u8868\u683c\u9078\u64c7\u3002\u78ba\u5b9a\u8cc7\u6599\u5eab\u9023\u7dda\u4ecd\u5b58\u5728\uff0c\u7136\u5f8c\u518d\u8a66\u4e00\u6b21\u3002" },
				{ SQLAssistStringsJ2.TablesMissingTableMessage,             "\u7121\u6cd5\u64f7\u53d6\u8868\u683c {0} \u7684\u8a73\u7d30\u8cc7\u6599\u3002" },
	
				{ SQLAssistStringsJ2.TablesFilterButton,               "\u904e\u6ffe\u5668..." },
				{ SQLAssistStringsJ2.TablesFilterSchemasButton,        "\u904e\u6ffe\u7db1\u76ee..." },
				{ SQLAssistStringsJ2.TablesFilterTablesButton,         "\u904e\u6ffe\u8868\u683c..." },
				{ SQLAssistStringsJ2.TablesRefreshButton,              "\u91cd\u65b0\u6574\u7406" },
	
				{ SQLAssistStringsJ2.TablesAvailable,                  "\u53ef\u7528\u7684\u8868\u683c" },
				{ SQLAssistStringsJ2.TablesSelected,                   "\u6240\u9078\u53d6\u8868\u683c" },
				{ SQLAssistStringsJ2.TablesSelectedOne,                "\u6240\u9078\u53d6\u8868\u683c" },
				{ SQLAssistStringsJ2.TablesAvailableSchema,            "\u7db1\u76ee" },
				{ SQLAssistStringsJ2.TablesAvailableID,                "\u8868\u683c" },
				{ SQLAssistStringsJ2.TablesSelectedName,               "\u540d\u7a31" },
				{ SQLAssistStringsJ2.TablesSelectedSource,             "\u4f86\u6e90" },
	
				// Columns panel
				// 
				{ SQLAssistStringsJ2.ColumnsPanelInstructions, 
											"\u9078\u64c7\u8981\u4f75\u5165\u5728 SQL \u9673\u8ff0\u5f0f\u4e2d\u7684\u8f38\u51fa\u76f4\u6b04\u3002\u60a8\u53ef\u4ee5\u65b0\u589e\u5df2\u8a08\u7b97\u7684\u76f4\u6b04\uff0c\u4ee5\u53ca\u7de8\u8f2f\u8f38\u51fa\u76f4\u6b04\u7684\u540d\u7a31\u3002" },
	
				{ SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly, "SQL \u9673\u8ff0\u5f0f\u5c07\u4f7f\u7528\u9019\u4e9b\u76f4\u6b04\u3002" },
	
				{ SQLAssistStringsJ2.ColumnsAvailable,            "\u53ef\u7528\u7684\u76f4\u6b04" },
				{ SQLAssistStringsJ2.ColumnsSelected,             "\u6240\u9078\u53d6\u76f4\u6b04" },
				{ SQLAssistStringsJ2.ColumnsSelectedName,         "\u540d\u7a31" },
				{ SQLAssistStringsJ2.ColumnsSelectedDerivation,   "\u4f86\u6e90" },
				{ SQLAssistStringsJ2.ColumnsAddColumnExpression,  "\u65b0\u589e..." },
				{ SQLAssistStringsJ2.ColumnsEditColumnExpression, "\u7de8\u8f2f..." },
				{ SQLAssistStringsJ2.ColumnsDeleteColumnExpression,"\u522a\u9664" },
	
	
				// Joins panel
				//
				{ SQLAssistStringsJ2.JoinsPanelInstructions, 
											"\u6307\u5b9a\u5c07\u7528\u4f86\u5408\u4f75\u8868\u683c\u7684\u5408\u4f75\u689d\u4ef6\u3002" },
	
				{ SQLAssistStringsJ2.JoinsAddJoinButton,               "\u65b0\u589e..." },
				{ SQLAssistStringsJ2.JoinsDeleteJoinButton,            "\u522a\u9664" },
				{ SQLAssistStringsJ2.JoinsShowTableNamesOption,        "\u986f\u793a\u8868\u683c\u540d\u7a31" },
				{ SQLAssistStringsJ2.JoinsJoinButton,                  "\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsUnjoinButton,                "\u53d6\u6d88\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsTypeButton,                  "\u5408\u4f75\u985e\u578b..." },
	
				{ SQLAssistStringsJ2.JoinsField_nn_Label,              "\u76f4\u6b04 {0}\uff1a{1}\u3001{2}({3})" },
	
				{ SQLAssistStringsJ2.JoinsJoinedMessage, 
											"\u5408\u4f75\u7684\u76f4\u6b04\uff1a{0} \u548c {1}\u3002" },
				{ SQLAssistStringsJ2.JoinsUnjoinedMessage, 
											"\u5df2\u79fb\u9664\u76f4\u6b04 {0} \u8207 {1} \u7684\u5408\u4f75\u3002" },
				{ SQLAssistStringsJ2.JoinsSelectedJoinMessage, 
											"\u5df2\u9078\u53d6 {1} \u7684\u5408\u4f75 {0}\u3002" },
				{ SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage, 
											"\u8868\u683c {0} \u8207 {1} \u4e4b\u9593\u7684\u6240\u6709\u5916\u90e8\u5408\u4f75\u90fd\u5df2\u8a2d\u70ba\u985e\u578b {2}\u3002" },
	
				{ SQLAssistStringsJ2.JoinsCannotJoinMessage1, 	
											"\u60a8\u7121\u6cd5\u5c07\u4e00\u500b\u76f4\u6b04\u5408\u4f75\u5230\u540c\u4e00\u500b\u8868\u683c\u4e2d\u7684\u5169\u500b\u76f4\u6b04\u3002" },
				{ SQLAssistStringsJ2.JoinsCannotJoinMessage2, 
											"\u60a8\u7121\u6cd5\u5408\u4f75\u5169\u500b\u4e0d\u540c\u8cc7\u6599\u985e\u578b\u7684\u76f4\u6b04\uff1a{0} \u548c {1}\u3002" },
				{ SQLAssistStringsJ2.JoinsCannotJoinMessage3, 
											"\u60a8\u7121\u6cd5\u5728\u5408\u4f75\u4e2d\u4f7f\u7528\u8cc7\u6599\u985e\u578b {0} \u7684\u76f4\u6b04\u3002" },
				{ SQLAssistStringsJ2.JoinsCreateJoinMessage, 
											"\u6309\u4e00\u4e0b\u300c\u5408\u4f75\u300d\u53ef\u5efa\u7acb\u5408\u4f75\u3002" },
	
				{ SQLAssistStringsJ2.JoinsNone,                         "<\u7121>" },
				{ SQLAssistStringsJ2.JoinsInnerJoin,                    "\u5167\u90e8\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsLeftOuterJoin,                "\u5de6\u5916\u90e8\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsRightOuterJoin,               "\u53f3\u5916\u90e8\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsFullOuterJoin,                "\u5b8c\u6574\u5916\u90e8\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsInnerJoinDescription,
											"\u5167\u90e8\u5408\u4f75\uff1a\u50c5\u4f75\u5165 {0} \u548c {1} \u4e2d\u5408\u4f75\u7684\u76f4\u6b04\u76f8\u7b49\u7684\u5217\u3002" },
				{ SQLAssistStringsJ2.JoinsLeftOuterJoinDescription,
											"\u5de6\u5916\u90e8\u5408\u4f75\uff1a\u4f75\u5165 {0} \u4e2d\u7684\u6240\u6709\u5217\uff0c\u4ee5\u53ca\u50c5\u4f75\u5165 {1} \u4e2d\u90a3\u4e9b\u7b26\u5408\u5408\u4f75\u689d\u4ef6\u7684\u5217\u3002" },
				{ SQLAssistStringsJ2.JoinsRightOuterJoinDescription,
											"\u53f3\u5916\u90e8\u5408\u4f75\uff1a\u4f75\u5165 {0} \u4e2d\u7684\u6240\u6709\u5217\uff0c\u4ee5\u53ca\u50c5\u4f75\u5165 {1} \u4e2d\u90a3\u4e9b\u7b26\u5408\u5408\u4f75\u689d\u4ef6\u7684\u5217\u3002" },
				{ SQLAssistStringsJ2.JoinsFullOuterJoinDescription,
											"\u5b8c\u6574\u5916\u90e8\u5408\u4f75\uff1a\u4f75\u5165 {0} \u548c {1} \u4e2d\u7684\u6240\u6709\u5217\u3002" },
				{ SQLAssistStringsJ2.JoinsOuterJoinDescription,
											"{0}\uff1a\u4f75\u5165 {1} \u4e2d\u7684\u6240\u6709\u5217\uff0c\u4ee5\u53ca\u50c5\u4f75\u5165 {2} \u4e2d\u5408\u4f75\u7684\u76f4\u6b04\u76f8\u7b49\u7684\u90a3\u4e9b\u5217\u3002" },
	
				{ SQLAssistStringsJ2.JoinsUseJoin,						"\u5408\u4f75\uff1f" },
				{ SQLAssistStringsJ2.JoinsLeftTable,					"\u5de6\u8868\u683c" },
				{ SQLAssistStringsJ2.JoinsLeftColumn,					"\u5de6\u76f4\u6b04" },
				{ SQLAssistStringsJ2.JoinsLeftDataType,					"\u5de6\u8cc7\u6599\u985e\u578b" },
				{ SQLAssistStringsJ2.JoinsOperator,						"\u904b\u7b97\u5b50" },
				{ SQLAssistStringsJ2.JoinsRightTable,					"\u53f3\u8868\u683c" },
				{ SQLAssistStringsJ2.JoinsRightColumn,					"\u53f3\u76f4\u6b04" },
				{ SQLAssistStringsJ2.JoinsRightDataType,				"\u53f3\u8cc7\u6599\u985e\u578b" },
	
				{ SQLAssistStringsJ2.JoinsType,							"\u5408\u4f75\u985e\u578b" },
				{ SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel,		"\u8aaa\u660e" },
				{ SQLAssistStringsJ2.JoinsTypeInner,					"\u5167\u90e8\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsTypeLeftOuter,				"\u5de6\u5916\u90e8\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsTypeRightOuter,				"\u53f3\u5916\u90e8\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsTypeFullOuter,				"\u5b8c\u6574\u5916\u90e8\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsTypeNone,						"\u7121\u5408\u4f75" },
	
				{ SQLAssistStringsJ2.JoinsTypeInnerDescription,			"\u50c5\u4f75\u5165\u7b26\u5408\u5408\u4f75\u689d\u4ef6\u7684\u5217\u3002" },
				{ SQLAssistStringsJ2.JoinsTypeLeftOuterDescription,  
											"\u4f75\u5165\u5de6\u8868\u683c\u4e2d\u7684\u6240\u6709\u5217\uff0c\u4ee5\u53ca\u50c5\u4f75\u5165\u53f3\u8868\u683c\u4e2d\u90a3\u4e9b\u7b26\u5408\u5408\u4f75\u689d\u4ef6\u7684\u5217\u3002" },
				{ SQLAssistStringsJ2.JoinsTypeRightOuterDescription, 
											"\u4f75\u5165\u53f3\u8868\u683c\u4e2d\u7684\u6240\u6709\u5217\uff0c\u4ee5\u53ca\u50c5\u4f75\u5165\u5de6\u8868\u683c\u4e2d\u90a3\u4e9b\u7b26\u5408\u5408\u4f75\u689d\u4ef6\u7684\u5217\u3002" },
				{ SQLAssistStringsJ2.JoinsTypeFullOuterDescripton, 
											"\u4f75\u5165\u5de6\u8868\u683c\u53ca\u53f3\u8868\u683c\u4e2d\u7684\u6240\u6709\u5217\u3002" },
				// Conditions panel
				//
				{ SQLAssistStringsJ2.ConditionsPanelInstructions, 
											"\u5b9a\u7fa9\u8981\u7528\u4f86\u9078\u53d6\u5217\u7684\u689d\u4ef6\u3002" },
	
				{ SQLAssistStringsJ2.ConditionsAndConnector,             "And" },
				{ SQLAssistStringsJ2.ConditionsOrConnector,              "Or" },
				{ SQLAssistStringsJ2.ConditionsAvailableColumns,         "\u53ef\u7528\u7684\u76f4\u6b04" },
				{ SQLAssistStringsJ2.ConditionsOperators,                "\u904b\u7b97\u5b50" },
				{ SQLAssistStringsJ2.ConditionsValues,                   "\u503c" },
				{ SQLAssistStringsJ2.ConditionsFindButton,               "\u5c0b\u627e..." },
				{ SQLAssistStringsJ2.ConditionsVariableButton,           "\u65b0\u589e\u8b8a\u6578..." },
				{ SQLAssistStringsJ2.ConditionsParameterButton,          "\u65b0\u589e\u53c3\u6578..." },
				{ SQLAssistStringsJ2.ConditionsClearVariablesButton,     "\u6e05\u9664" },
				{ SQLAssistStringsJ2.ConditionsAddButton,                "\u65b0\u589e" },
				{ SQLAssistStringsJ2.ConditionsDeleteButton,             "\u522a\u9664" },
				{ SQLAssistStringsJ2.ConditionsEditButton,               "\u7de8\u8f2f" },
				{ SQLAssistStringsJ2.ConditionsEditButton2,              "\u7de8\u8f2f..." },
				{ SQLAssistStringsJ2.ConditionsUndoButton,               "\u5fa9\u539f" },
				{ SQLAssistStringsJ2.ConditionsUndoButton2,              "\u5fa9\u539f..." },
				{ SQLAssistStringsJ2.ConditionsExprBuilderButton,        "\u5efa\u7f6e\u5668..." },
				{ SQLAssistStringsJ2.ConditionsExprBuilderButton2,       "\u9032\u968e\u8868\u793a\u5f0f..." },
				{ SQLAssistStringsJ2.ConditionsExprBuilderButton3,       "\u5176\u4ed6..." },
	
				{ SQLAssistStringsJ2.ConditionsDistinctType,             "\u7279\u6b8a\u985e\u578b" },
				{ SQLAssistStringsJ2.ConditionsExpressionArea,           "\u689d\u4ef6" },
				{ SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox,  "\u6392\u9664\u91cd\u8907\u7684\u5217 (SELECT DISTINCT)" }, 
				{ SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2,  "\u6392\u9664\u91cd\u8907\u7684\u5217" }, 
				{ SQLAssistStringsJ2.ConditionsBetweenSeparator,         "&"},
	
				// Groups panel
				//
				{ SQLAssistStringsJ2.GroupsPanelInstructions, 
											"\u9078\u64c7\u662f\u5426\u8981\u5c07\u5217\u5206\u7d44\uff0c\u7136\u5f8c\u9078\u64c7\u5206\u7d44\u76f4\u6b04\u3002" +
											"\u60a8\u4e5f\u53ef\u4ee5\u5b9a\u7fa9\u689d\u4ef6\u4f86\u64f7\u53d6\u7fa4\u7d44\u5b50\u96c6\u3002" } ,
	
				{ SQLAssistStringsJ2.GroupsGroupByArea,				  "\u5217\u5206\u7d44 (GROUP BY)" },
				{ SQLAssistStringsJ2.GroupsHavingArea,				  "\u7fa4\u7d44\u689d\u4ef6 (HAVING)" },
				{ SQLAssistStringsJ2.GroupsGroupByAvailableColumns,   "\u53ef\u7528\u7684\u76f4\u6b04" },
				{ SQLAssistStringsJ2.GroupsGroupBySelectedColumns,    "\u5206\u7d44\u76f4\u6b04" },
				{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton,   "\u5efa\u7f6e\u5668..." },
				{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton2,  "\u9032\u968e\u8868\u793a\u5f0f..." },
				{ SQLAssistStringsJ2.GroupsHavingExprBuilderButton3,  "\u5176\u4ed6..." },
				{ SQLAssistStringsJ2.GroupsIncludeCheckbox,           "\u4f75\u5165\u5206\u7d44\u76f4\u6b04" },
	
				// Order panel
				//
				{ SQLAssistStringsJ2.OrderPanelInstructions, 
											"\u9078\u64c7\u5c07\u7528\u4f86\u6392\u5e8f\u8f38\u51fa\u8868\u683c\u4e2d\u7684\u5217\u4e4b\u76f4\u6b04\u3002" +
											"\u91dd\u5c0d\u6bcf\u4e00\u500b\u76f4\u6b04\uff0c\u60a8\u53ef\u4ee5\u6307\u5b9a\u6392\u5e8f\u65b9\u5411\u3002" },
	
				{ SQLAssistStringsJ2.OrderAvailableColumns,            "\u53ef\u7528\u7684\u76f4\u6b04" },
				{ SQLAssistStringsJ2.OrderSelectedColumns,             "\u6240\u9078\u53d6\u7684\u76f4\u6b04" },
				{ SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns,    "\u50c5\u986f\u793a\u8f38\u51fa\u76f4\u6b04" },
				{ SQLAssistStringsJ2.OrderDisplayAllAvailableColumns,  "\u986f\u793a\u6240\u6709\u7684\u53ef\u7528\u76f4\u6b04" },
	
				{ SQLAssistStringsJ2.OrderDirectionAscending,          "\u905e\u589e" },
				{ SQLAssistStringsJ2.OrderDirectionDescending,         "\u905e\u6e1b" },
				{ SQLAssistStringsJ2.OrderDirectionLabel,              "\u6b21\u5e8f" },
				{ SQLAssistStringsJ2.OrderDirectionLabel2,             "\u6392\u5e8f" },
				{ SQLAssistStringsJ2.OrderDirectionLabel3,             "\u65b9\u5411" },
				{ SQLAssistStringsJ2.OrderDirectionAZ,                 "(a->z)" },
				{ SQLAssistStringsJ2.OrderDirectionZA,                 "(z->a)" },
	
				// Review panel
				//
				{ SQLAssistStringsJ2.ReviewPanelEditSaveInstructions,
											"\u8907\u67e5 SQL \u9673\u8ff0\u5f0f\u3002\u60a8\u53ef\u4ee5\u4fee\u6539\u3001\u57f7\u884c\u53ca\u5132\u5b58\u9673\u8ff0\u5f0f\u3002" },
				{ SQLAssistStringsJ2.ReviewPanelEditInstructions,
											"\u8907\u67e5 SQL \u9673\u8ff0\u5f0f\u3002\u60a8\u53ef\u4ee5\u4fee\u6539\u53ca\u57f7\u884c\u9673\u8ff0\u5f0f\u3002" },
				{ SQLAssistStringsJ2.ReviewPanelSaveInstructions,
											"\u8907\u67e5 SQL \u9673\u8ff0\u5f0f\u3002\u60a8\u53ef\u4ee5\u57f7\u884c\u53ca\u5132\u5b58\u9673\u8ff0\u5f0f\u3002" },
				{ SQLAssistStringsJ2.ReviewPanelInstructions,
											"\u8907\u67e5 SQL \u9673\u8ff0\u5f0f\u3002\u60a8\u53ef\u4ee5\u57f7\u884c\u9673\u8ff0\u5f0f\u3002" },
	
				{ SQLAssistStringsJ2.ReviewAvailableColumns,            "\u53ef\u7528\u7684\u76f4\u6b04" },
				{ SQLAssistStringsJ2.ReviewSQLStatement,                "SQL \u9673\u8ff0\u5f0f" },
				{ SQLAssistStringsJ2.ReviewEditButton,                  "\u7de8\u8f2f..." },
				{ SQLAssistStringsJ2.ReviewUndoButton,                  "\u5fa9\u539f..." },
				{ SQLAssistStringsJ2.ReviewSaveButton,                  "\u5b58\u6a94..." },
				{ SQLAssistStringsJ2.ReviewRunButton,                   "\u57f7\u884c" },
	
				{ SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox,  "\u4e0d\u8981\u4f75\u5165\u7db1\u76ee {0} \u6240\u64c1\u6709\u7684\u8868\u683c\u4e4b\u7db1\u76ee\u540d\u7a31" },
	
				{ SQLAssistStringsJ2.ReviewStatementInvalidMessage, "SQL \u9673\u8ff0\u5f0f\u7121\u6cd5\u57f7\u884c\u3002" },
				{ SQLAssistStringsJ2.ReviewStatementRunningMessage, "SQL \u5728\u57f7\u884c\u4e2d\u3002\u8acb\u7a0d\u5019..." },
				{ SQLAssistStringsJ2.ReviewStatementSuccessfulMessage, "SQL \u9673\u8ff0\u5f0f\u9806\u5229\u5b8c\u6210\uff1b\u73fe\u5728\u6b63\u5728\u8655\u7406\u7d50\u679c\u3002\u8acb\u7a0d\u5019..." },
				{ SQLAssistStringsJ2.ReviewStatementFailedMessage,  "SQL \u9673\u8ff0\u5f0f\u672a\u9806\u5229\u5b8c\u6210\u3002" },
	
				{ SQLAssistStringsJ2.ReviewCopyToClipboardButton,			"\u8907\u88fd\u5230\u526a\u8cbc\u7c3f\u4e2d" },
	
				// Insert panel
				//
				{ SQLAssistStringsJ2.InsertPanelInstructions, 
											"\u8acb\u5728\u65b0\u5217\u4e2d\u8f38\u5165\u6bcf\u4e00\u500b\u76f4\u6b04\u7684\u503c\u3002" +
									        "\u60a8\u4e0d\u5fc5\u5728\u5bb9\u8a31\u7a7a\u503c\u7684\u76f4\u6b04\u4e2d\u8f38\u5165\u503c\u3002" },
				{ SQLAssistStringsJ2.InsertPanelInstructions2, "\u8f38\u5165\u65b0\u5217\u7684\u76f4\u6b04\u503c\u3002{0} \u6240\u6307\u51fa\u7684\u76f4\u6b04\u9700\u8981\u8f38\u5165\u503c\u3002" },
				{ SQLAssistStringsJ2.InsertColumn,					   "\u6b04" },
				{ SQLAssistStringsJ2.InsertDataType,				   "\u985e\u578b" },
				{ SQLAssistStringsJ2.InsertValue,					   "\u503c" },
	
				// Update panel
				//
				{ SQLAssistStringsJ2.UpdatePanelInstructions, "\u8f38\u5165\u6bcf\u4e00\u500b\u8981\u66f4\u65b0\u7684\u76f4\u6b04\u503c\u3002" },
	
				{ SQLAssistStringsJ2.UpdateTableColumnEntry,	"\u76f4\u6b04" },
				{ SQLAssistStringsJ2.UpdateTableDataTypeEntry,	"\u985e\u578b" },
				{ SQLAssistStringsJ2.UpdateTableValueEntry,		"\u503c" },
	
				// Mapping panel
				//
				{ SQLAssistStringsJ2.MappingPanelInstructions,	"\u8b8a\u66f4\u8f38\u51fa\u76f4\u6b04\u7684\u8cc7\u6599\u985e\u578b\u5c0d\u6620\u3002" },
	
				{ SQLAssistStringsJ2.MappingColumn,				"\u76f4\u6b04" },
				{ SQLAssistStringsJ2.MappingCurrentDataType,	"\u76ee\u524d\u7684\u8cc7\u6599\u985e\u578b" },
				{ SQLAssistStringsJ2.MappingNewDataType,		"\u65b0\u8cc7\u6599\u985e\u578b" },
				{ SQLAssistStringsJ2.MappingDefaultsButton,		"\u9810\u8a2d\u503c" },
	
				// Finish panel
				//
				{ SQLAssistStringsJ2.FinishOKMessage, 
											"\u606d\u79a7\u60a8\u5b8c\u6210 SQL \u9673\u8ff0\u5f0f\uff01" +
									        "\u82e5\u8981\u8907\u67e5\u6216\u57f7\u884c SQL \u9673\u8ff0\u5f0f\uff0c\u8acb\u4f7f\u7528\u300c\u8907\u67e5\u300d\u6a19\u7c64\u3002" },
	
				{ SQLAssistStringsJ2.FinishNoConnectionMessage, 
											"\u672a\u5efa\u7f6e\u4efb\u4f55 SQL \u9673\u8ff0\u5f0f\u3002\u60a8\u672a\u9023\u63a5\u81f3\u4efb\u4f55\u8cc7\u6599\u5eab\u3002" +
											"\u8acb\u56de\u5230\u300c\u767b\u5165\u300d\u6a19\u7c64\uff0c\u7136\u5f8c\u9023\u63a5\u81f3\u8cc7\u6599\u5eab\u3002" },
	
				{ SQLAssistStringsJ2.FinishNoTablesMessage, 
											"\u672a\u5efa\u7f6e\u4efb\u4f55 SQL \u9673\u8ff0\u5f0f\u3002\u60a8\u672a\u9078\u53d6\u4efb\u4f55\u8868\u683c\u3002" +
									        "\u8acb\u56de\u5230\u300c\u8868\u683c\u300d\u6a19\u7c64\uff0c\u7136\u5f8c\u9078\u53d6\u4e00\u500b\u8868\u683c\u3002" },
				{ SQLAssistStringsJ2.FinishInvalidSQLMessage, 
											"SQL \u9673\u8ff0\u5f0f\u4f3c\u4e4e\u7121\u6548\u3002\u8acb\u56de\u5230\u524d\u4e00\u500b\u6a19\u7c64\u4f86\u66f4\u6b63\u932f\u8aa4\u3002" },
				// Filter Tables dialog
				//
				// Descriptive strings
				{ SQLAssistStringsJ2.FilterDialogTitle,          "\u904e\u6ffe\u8868\u683c" },
				{ SQLAssistStringsJ2.FilterDialogInstructions,   "\u6307\u5b9a\u53ef\u7528\u8868\u683c\u6e05\u55ae\u7684\u904e\u6ffe\u6e96\u5247\u3002"},
	
				{ SQLAssistStringsJ2.FilterClear,                "\u6e05\u9664" },
				{ SQLAssistStringsJ2.FilterColumn,               "\u76f4\u6b04" },
				{ SQLAssistStringsJ2.FilterComparison,           "\u6bd4\u8f03" },
				{ SQLAssistStringsJ2.FilterValues,               "\u503c" },
				{ SQLAssistStringsJ2.FilterAllConditions,        "\u7b26\u5408\u6240\u6709\u689d\u4ef6" },
				{ SQLAssistStringsJ2.FilterAnyConditions,        "\u7b26\u5408\u4efb\u4f55\u689d\u4ef6" },
				{ SQLAssistStringsJ2.FilterRetrieveAll,			 "\u5168\u90e8\u64f7\u53d6" },
				{ SQLAssistStringsJ2.FilterApplyFilter,          "\u5957\u7528\u904e\u6ffe\u689d\u4ef6" },
				{ SQLAssistStringsJ2.FilterLocate,				 "\u5c0b\u627e" },
	
				{ SQLAssistStringsJ2.FilterObjectType,			 "\u7269\u4ef6\u985e\u578b" },
				{ SQLAssistStringsJ2.FilterName,				 "\u540d\u7a31" },
	
				{ SQLAssistStringsJ2.FilterReset,                "\u91cd\u8a2d" },
	
				{ SQLAssistStringsJ2.FilterGeneric,              "\u901a\u7528" },
				{ SQLAssistStringsJ2.FilterAdvanced,             "\u9032\u968e" },
	
				{ SQLAssistStringsJ2.FilterFolderName,           "\u8cc7\u6599\u593e\u540d\u7a31" },
				{ SQLAssistStringsJ2.FilterCustomizeClause,      "\u81ea\u8a02 WHERE \u5b50\u53e5" },
	
				{ SQLAssistStringsJ2.FilterMaxDS,				 "\u986f\u793a\u7684\u8cc7\u6599\u96c6\u4e0a\u9650" },
				{ SQLAssistStringsJ2.FilterDatasets,			 "\u8cc7\u6599\u96c6" },
	
				// Filter Tables dialog
				//
				{ SQLAssistStringsJ2.FilterObject,                "\u7269\u4ef6" },
				{ SQLAssistStringsJ2.FilterCategory,			  "\u985e\u5225" },
				{ SQLAssistStringsJ2.FilterCriteria,			  "\u6e96\u5247" },
				{ SQLAssistStringsJ2.FilterOnCatalog,			  "\u578b\u9304\u540d\u7a31" },
				{ SQLAssistStringsJ2.FilterOnSchema,			  "\u7db1\u76ee\u540d\u7a31" },
				{ SQLAssistStringsJ2.FilterOnTable,				  "\u8868\u683c\u540d\u7a31" },
	
				// Filter Schemas dialog
				//
				{ SQLAssistStringsJ2.FilterSchemasButton,        "\u7db1\u76ee..." },
	
				{ SQLAssistStringsJ2.FilterSchemasTitle,         "\u904e\u6ffe\u7db1\u76ee" },
				{ SQLAssistStringsJ2.FilterSchemasInstructions,  "\u9078\u64c7\u8981\u4f75\u5165\u7684\u7db1\u76ee\u3002" },
				{ SQLAssistStringsJ2.FilterSchemasInstructions2, "\u8f38\u5165\u5176\u4ed6\u7684\u7db1\u76ee\u540d\u7a31\u3002" },
	
				{ SQLAssistStringsJ2.FilterSchemasAvailable,     "\u53ef\u7528\u7684\u7db1\u76ee" },
				{ SQLAssistStringsJ2.FilterSchemasSelected,      "\u6240\u9078\u53d6\u7db1\u76ee" },
				{ SQLAssistStringsJ2.FilterSchemasShowAll,       "\u5168\u90e8" },
				{ SQLAssistStringsJ2.FilterSchemasAddButton,     "\u65b0\u589e" },
	
	
				// Filter Table Types dialog
				//
				{ SQLAssistStringsJ2.FilterTableTypesButton,		"\u8868\u683c\u985e\u578b..." },
	
				{ SQLAssistStringsJ2.FilterTableTypesTitle,			"\u904e\u6ffe\u8868\u683c" },
	
				{ SQLAssistStringsJ2.FilterTableTypesInstructions,	"\u8f38\u5165\u8868\u683c\u540d\u7a31\u7684\u904e\u6ffe\u689d\u4ef6\u3002" },
				{ SQLAssistStringsJ2.FilterTableTypesInstructions2, "\u9078\u64c7\u8981\u4f75\u5165\u7684\u8868\u683c\u985e\u578b\u3002" },
	
				{ SQLAssistStringsJ2.FilterTableTypes,				"\u8868\u683c\u985e\u578b" },
	
				{ SQLAssistStringsJ2.FilterTableTypeAlias,			"\u5225\u540d" },
				{ SQLAssistStringsJ2.FilterTableTypeSystemTable,	"\u7cfb\u7d71\u8868\u683c" },
				{ SQLAssistStringsJ2.FilterTableTypeTable,			"\u8868\u683c" },
				{ SQLAssistStringsJ2.FilterTableTypeView,			"\u6aa2\u8996" },
	
				{ SQLAssistStringsJ2.FilterTableCurrentLostMessage, "\u9644\u8a3b\uff1a\u5c07\u5931\u53bb\u76ee\u524d\u7684 SQL \u9673\u8ff0\u5f0f\u3002" },
				{ SQLAssistStringsJ2.FilterTableCurrentLostMessage2,"\u9019\u500b\u904e\u6ffe\u689d\u4ef6\u5c07\u6703\u5c0e\u81f4 SQL \u9673\u8ff0\u5f0f\u88ab\u91cd\u8a2d\u3002\u60a8\u8981\u7e7c\u7e8c\u55ce\uff1f" },
	
	
				// Expression Builder dialog
				//
				// Descriptive strings
				{ SQLAssistStringsJ2.ExprBuilderDialogTitle,		 "\u8868\u793a\u5f0f\u5efa\u7f6e\u5668" },
				{ SQLAssistStringsJ2.ExprBuilderDialogTitleColumns,	 "\u8868\u793a\u5f0f\u5efa\u7f6e\u5668 - \u76f4\u6b04" },
				{ SQLAssistStringsJ2.ExprBuilderDialogTitleConditions,	 "\u8868\u793a\u5f0f\u5efa\u7f6e\u5668 - \u689d\u4ef6" },
	
				{ SQLAssistStringsJ2.ExprBuilderDialogInstructions,  
											"\u5f9e\u6e05\u55ae\u4e2d\u9078\u64c7\u9805\u76ee\u6216\u5728\u8868\u793a\u5f0f\u5340\u57df\u4e2d\u8f38\u5165\uff0c\u4f86\u6307\u5b9a\u689d\u4ef6\u3002" },
	
				{ SQLAssistStringsJ2.ExprBuilderDialogInstructions2,"\u6309\u5169\u4e0b\u9805\u76ee\uff0c\u5c07\u5b83\u5011\u65b0\u589e\u81f3\u8868\u793a\u5f0f\u3002" },
	
				{ SQLAssistStringsJ2.ExprBuilderDialogInstructions3, 
											"\u5f9e\u6e05\u55ae\u4e2d\u9078\u64c7\u9805\u76ee\u6216\u5728\u8868\u793a\u5f0f\u5340\u57df\u4e2d\u8f38\u5165\uff0c\u4f86\u6307\u5b9a\u76f4\u6b04\u3002"},
	
				{ SQLAssistStringsJ2.ExprBuilderClearButton,		 "\u6e05\u9664" },
				{ SQLAssistStringsJ2.ExprBuilderUndoButton,			 "\u5fa9\u539f" },
				{ SQLAssistStringsJ2.ExprBuilderRedoButton,			 "\u91cd\u505a" },
	
				{ SQLAssistStringsJ2.ExprBuilderFindButton,			 "\u5c0b\u627e..." },
	
				{ SQLAssistStringsJ2.ExprBuilderColumns,			 "\u76f4\u6b04" },
				{ SQLAssistStringsJ2.ExprBuilderOperators,			 "\u904b\u7b97\u5b50" },
				{ SQLAssistStringsJ2.ExprBuilderCase,			     "\u5927\u5c0f\u5beb" },
				{ SQLAssistStringsJ2.ExprBuilderValue,			     "\u503c" },
	
				{ SQLAssistStringsJ2.ExprBuilderFunctions,			 "\u51fd\u6578" },
				{ SQLAssistStringsJ2.ExprBuilderConstants,			 "\u5e38\u6578" },
	
				{ SQLAssistStringsJ2.ExprBuilderExpression,			 "\u8868\u793a\u5f0f" },
	
				{ SQLAssistStringsJ2.ExprBuilderFunctionsAll,			 "\u5168\u90e8" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsConversion,	 "\u8f49\u63db" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsDataLink,		 "DataLink" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsDateTime,		 "\u65e5\u671f\u8207\u6642\u9593" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsDB2,			 "DB2" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsEncryption,	 "\u52a0\u5bc6" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsLogical,		 "\u908f\u8f2f" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsMath,			 "\u6578\u5b78" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsStructType,	 "\u7d50\u69cb\u5316\u985e\u578b" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsSummary,		 "\u6458\u8981" },
				{ SQLAssistStringsJ2.ExprBuilderFunctionsText,			 "\u6587\u5b57" },
	
				{ SQLAssistStringsJ2.ExprBuilderConstantsDatabase,		 "\u8cc7\u6599\u5eab" },
				{ SQLAssistStringsJ2.ExprBuilderConstantsWarehouse,		 "\u5009\u5132" },
	
				{ SQLAssistStringsJ2.ExprBuilderCalculatedColumn,		 "\u5df2\u8a08\u7b97\u7684\u76f4\u6b04" },
	
				// Function Parameters dialog
				//
				{ SQLAssistStringsJ2.FunctionsDialogTitle,         "\u51fd\u6578\u53c3\u6578 - {0}" }, 
				{ SQLAssistStringsJ2.FunctionsDialogInstructions,  
											"\u9078\u53d6\u51fd\u6578\u53c3\u6578\u7684\u683c\u5f0f\uff0c\u7136\u5f8c\u8f38\u5165\u53c3\u6578\u3002" },
	
				{ SQLAssistStringsJ2.FunctionsFormat,              "\u683c\u5f0f" },
	
				{ SQLAssistStringsJ2.FunctionsArgumentN,           "\u53c3\u6578 {0} ({1})\uff1a" },
	
				// Date/Time formats
				//
				// definitions for pattern letters:
				// era designator - E
				// year - Y
				// month in year - M
				// day in month - D
				// day of week - d
				// hour in day (1-24)  - K
				// hour in day (0-23) - H
				// minute in hour - m
				// seconds in minute - s
				// milliseconds in second - t
				// day in year - N,  day of week in month - F
				// week in year - W, week in month - w
				// am pm marker - a, hour in AM - h, hour in PM - k
				// time zone - z
				{ SQLAssistStringsJ2.FormatDateCharEra,			     "E" },
				{ SQLAssistStringsJ2.FormatDateCharYear,		     "Y" },
				{ SQLAssistStringsJ2.FormatDateCharMonth,			 "M" },
				{ SQLAssistStringsJ2.FormatDateCharDay,				 "D" },
				{ SQLAssistStringsJ2.FormatDateCharDayOfWeek,	     "d" },
				{ SQLAssistStringsJ2.FormatDateCharHour1to24,		 "K" },
				{ SQLAssistStringsJ2.FormatDateCharHour0to23,		 "H" },
				{ SQLAssistStringsJ2.FormatDateCharMinute,			 "m" },
				{ SQLAssistStringsJ2.FormatDateCharSecond,			 "s" },
				{ SQLAssistStringsJ2.FormatDateCharMillisecond,		 "t" },
				{ SQLAssistStringsJ2.FormatDateCharDayInYear,		 "N" },
				{ SQLAssistStringsJ2.FormatDateCharDayOfWeekInMonth, "F" },
				{ SQLAssistStringsJ2.FormatDateCharWeekInYear,		 "W" },
				{ SQLAssistStringsJ2.FormatDateCharWeekInMonth,      "w" },
				{ SQLAssistStringsJ2.FormatDateCharAM_PM,		     "a" },
				{ SQLAssistStringsJ2.FormatDateCharHourInAM,		 "h" },
				{ SQLAssistStringsJ2.FormatDateCharHourInPM,		 "k" },
				{ SQLAssistStringsJ2.FormatDateCharTimeZone,		 "z" },
	
				// sample dates
				{ SQLAssistStringsJ2.FormatDateDateExample_25,		"Sep 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateDateExample_26,		"September 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateDateExample_27,		"Tue, Sep 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateDateExample_28,		"Tuesday, September 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateDateExample_29,		"Tuesday, September 1, 1998 AD" },
				{ SQLAssistStringsJ2.FormatDateDateExample_30,		"Tuesday, September 1, 1998 PST" },
				{ SQLAssistStringsJ2.FormatDateDateExample_31,		"Tuesday, September 1, 1998 \u592a\u5e73\u6d0b\u6a19\u6e96\u6642\u9593" },
	
				{ SQLAssistStringsJ2.FormatDateDateFormat_32,		"YYYY'year'M'month'D'day'" },
				{ SQLAssistStringsJ2.FormatDateDateExample_32,		"1998 \u5e74 9 \u6708 1 \u65e5" },
				{ SQLAssistStringsJ2.FormatDateDateFormat_33,		"xxx" },
				{ SQLAssistStringsJ2.FormatDateDateExample_33,		"xxx" },
	
				{ SQLAssistStringsJ2.FormatDateTimeFormat_11,		"H'hour'M'minute'S'second'" },
				{ SQLAssistStringsJ2.FormatDateTimeExample_11,		"3 \u9ede 59 \u5206 59 \u79d2" },
				{ SQLAssistStringsJ2.FormatDateTimeFormat_12,		"xxx" },
				{ SQLAssistStringsJ2.FormatDateTimeExample_12,		"xxx" },
	
				{ SQLAssistStringsJ2.FormatDateTimestampFormat_3,	"YYYY'year'M'month'D'day'H'hour'M'minute'S'second'" },
				{ SQLAssistStringsJ2.FormatDateTimestampExample_3,  "1998 \u5e74 9 \u6708 1 \u65e5 3 \u9ede 59 \u5206 59 \u79d2" },
				{ SQLAssistStringsJ2.FormatDateTimestampFormat_4,	"xxx" },
				{ SQLAssistStringsJ2.FormatDateTimestampExample_4,  "xxx" },
	
				{ SQLAssistStringsJ2.FormatDateDateFormatOrder,      "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31" },
				{ SQLAssistStringsJ2.FormatDateTimeFormatOrder,      "1 2 3 4 5 6 7 8 9 10" },
				{ SQLAssistStringsJ2.FormatDateTimestampFormatOrder, "1 2" },
	
				// Format Date dialog
				//
				{ SQLAssistStringsJ2.FormatDateDialogTitle,            "\u683c\u5f0f\u5316\u65e5\u671f\u51fd\u6578" },
				{ SQLAssistStringsJ2.FormatDateDialogInstructios,      "\u9078\u64c7\u8f38\u5165\u76f4\u6b04\u3001\u8f38\u5165\u683c\u5f0f\u548c\u8f38\u51fa\u683c\u5f0f\u3002" },
				{ SQLAssistStringsJ2.FormatDateAvailableColumns,       "\u53ef\u7528\u7684\u76f4\u6b04" },
				{ SQLAssistStringsJ2.FormatDateInputColumn,            "\u8f38\u5165\u76f4\u6b04" },
				{ SQLAssistStringsJ2.FormatDateInputFormatArea,        "\u8f38\u5165\u683c\u5f0f" },
				{ SQLAssistStringsJ2.FormatDateInputCategory,          "\u985e\u5225" },
				{ SQLAssistStringsJ2.FormatDateInputFormat,            "\u683c\u5f0f" },
				{ SQLAssistStringsJ2.FormatDateInputExample,           "\u7bc4\u4f8b" },
				{ SQLAssistStringsJ2.FormatDateInputFormatString,      "\u683c\u5f0f\u5316\u5b57\u4e32" },
				{ SQLAssistStringsJ2.FormatDateOutputFormatArea,       "\u8f38\u51fa\u683c\u5f0f" },
				{ SQLAssistStringsJ2.FormatDateOutputCategory,         "\u985e\u5225" },
				{ SQLAssistStringsJ2.FormatDateOutputFormat,           "\u683c\u5f0f" },
				{ SQLAssistStringsJ2.FormatDateOutputExample,          "\u7bc4\u4f8b" },
				{ SQLAssistStringsJ2.FormatDateOutputFormatString,     "\u683c\u5f0f\u5316\u5b57\u4e32" },
	
				{ SQLAssistStringsJ2.FormatDateCategoryDate,      "\u65e5\u671f" },
				{ SQLAssistStringsJ2.FormatDateCategoryTime,      "\u6642\u9593" },
				{ SQLAssistStringsJ2.FormatDateCategoryDateTime,  "\u65e5\u671f/\u6642\u9593" }, 
	
				// Sample Dates
				//
				{ SQLAssistStringsJ2.FormatDateExample1,		"Sep 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateExample2,		"September 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateExample3,		"Tue, Sep 1, 1998" },
				{ SQLAssistStringsJ2.FormatDateExample4,		"Tuesday, September 1, 1998 AD" },
				{ SQLAssistStringsJ2.FormatDateExample5,		"Tuesday, September 1, 1998 PST" },
				{ SQLAssistStringsJ2.FormatDateExample6,		"Tuesday, September 1, 1998 Pacific Standard Time" },
				{ SQLAssistStringsJ2.FormatDateExample7,		"Tuesday, September 1, 1998" },
	
				//
				// Add Joins dialog
				//
				{ SQLAssistStringsJ2.JoinsAddDialogTitle, "\u65b0\u589e\u5408\u4f75" },
				{ SQLAssistStringsJ2.JoinsAddDialogTitle2,"\u5408\u4f75\u985e\u578b" },
				{ SQLAssistStringsJ2.JoinsAddDialogInstructions, "\u9078\u64c7\u7528\u65bc\u5408\u4f75\u7684\u76f4\u6b04\u548c\u5408\u4f75\u985e\u578b\u3002" },
				{ SQLAssistStringsJ2.JoinsAddDialogInstructions2, "\u9078\u64c7\u5408\u4f75\u985e\u578b\u53ca\u4ecb\u65bc {0} \u8207 {1} \u4e4b\u9593\u7684\u5408\u4f75\u904b\u7b97\u5b50\u3002" },
				{ SQLAssistStringsJ2.JoinsAddDialogJoinOperator, "\u5408\u4f75\u904b\u7b97\u5b50" },
	
				//
				// Find dialog
				//
				{ SQLAssistStringsJ2.FindDialogTitle,	"\u5c0b\u627e" },
				{ SQLAssistStringsJ2.FindDialogInstructions,  
											"\u9078\u64c7\u8981\u5728\u689d\u4ef6\u4e2d\u4f7f\u7528\u7684\u503c\u3002\u82e5\u8981\u986f\u793a\u503c\u7684\u5b50\u96c6\uff0c" +
											"\u8acb\u6307\u5b9a\u641c\u5c0b\u5b57\u4e32\uff0c\u7136\u5f8c\u6309\u4e00\u4e0b\u300c\u641c\u5c0b\u300d\u3002" },
				{ SQLAssistStringsJ2.FindDialogInstructions1,"\u9078\u64c7\u8981\u5728\u689d\u4ef6\u4e2d\u4f7f\u7528\u7684\u503c\u3002" },
				{ SQLAssistStringsJ2.FindDialogInstructions2,  
											"\u82e5\u8981\u986f\u793a\u503c\u7684\u5b50\u96c6\uff0c" +
											"\u8acb\u6307\u5b9a\u641c\u5c0b\u5b57\u4e32\uff0c\u7136\u5f8c\u6309\u4e00\u4e0b\u300c\u641c\u5c0b\u300d\u3002" },
	
				{ SQLAssistStringsJ2.FindUseValuesButton,					"\u4f7f\u7528\u503c" },
				{ SQLAssistStringsJ2.FindSearchButton,						"\u641c\u5c0b" },
				{ SQLAssistStringsJ2.FindAll,								"\u5168\u90e8" },
	
				{ SQLAssistStringsJ2.FindCaseSensitive,						"\u5340\u5206\u5927\u5c0f\u5beb" },
				{ SQLAssistStringsJ2.FindSearchFor,							"\u641c\u5c0b\u5b57\u4e32" },
				{ SQLAssistStringsJ2.FindSearchLimit,						"\u641c\u5c0b\u9650\u5236" },
				{ SQLAssistStringsJ2.FindValuesAvailable,					"\u53ef\u7528\u7684\u503c" },
				{ SQLAssistStringsJ2.FindValuesAvailable2,					"\u76f4\u6b04 {0} \u4e2d\u7684\u503c" },
	
	
				{ SQLAssistStringsJ2.FindClickSearchMessage,				"\u6309\u4e00\u4e0b\u300c\u641c\u5c0b\u300d\u4f86\u555f\u52d5\u3002" },
				{ SQLAssistStringsJ2.FindClickUseValuesMessage,				"\u6309\u4e00\u4e0b\u300c\u4f7f\u7528\u503c\u300d\uff0c\u5c07\u9078\u53d6\u7684\u503c\u63d2\u5165\u689d\u4ef6\u4e2d\u3002" },
				{ SQLAssistStringsJ2.FindClickOKMessage,					"\u6309\u4e00\u4e0b\u300c\u78ba\u5b9a\u300d\uff0c\u5c07\u9078\u53d6\u7684\u503c\u63d2\u5165\u689d\u4ef6\u4e2d\u3002" },
				{ SQLAssistStringsJ2.FindSearchForMessage,					"\u5728 {0} \u4e2d\u641c\u5c0b {1}\u3002" },
				{ SQLAssistStringsJ2.FindSearchingMessage,					"\u6b63\u5728\u641c\u5c0b\u503c\u3002\u8acb\u7a0d\u5019..." },
				{ SQLAssistStringsJ2.FindNoValuesFoundMessage, "\u627e\u4e0d\u5230\u4efb\u4f55\u542b\u6709\u641c\u5c0b\u5b57\u4e32\u7684\u503c\u3002" },
				{ SQLAssistStringsJ2.FindLimitReachedMessage, 
											"\u5df2\u9054\u5230\u641c\u5c0b\u9650\u5236\u3002\u50c5\u986f\u793a\u524d {0} \u500b\u9078\u53d6\u7684\u503c\u3002" },
				{ SQLAssistStringsJ2.FindSearchCompleteMessage, "\u641c\u5c0b\u5b8c\u7562\u3002\u627e\u5230 {0} \u500b\u503c\u3002" },
	
	
				//
				// Variable Definition dialog
				//
				{ SQLAssistStringsJ2.VarDialogTitle,		"\u65b0\u589e {0}" },
				{ SQLAssistStringsJ2.VarDialogTitle2,		"\u5efa\u7acb {0}" },
				{ SQLAssistStringsJ2.VarDialogTitle3,		"\u4fee\u6539 {0}" },
				{ SQLAssistStringsJ2.VarDialogInstructions, "\u8f38\u5165 {0} \u540d\u7a31" },
	
				{ SQLAssistStringsJ2.VarVariable,			"\u8b8a\u6578" }, 
				{ SQLAssistStringsJ2.VarVariableInitialCap,	"\u8b8a\u6578" }, 
				{ SQLAssistStringsJ2.VarParameter,			"\u53c3\u6578" },
				{ SQLAssistStringsJ2.VarParameterInitialCap,"\u53c3\u6578" },
	
				//
				// Variable Values dialog
				//
				{ SQLAssistStringsJ2.VarValuesDialogTitle,		"{0} \u503c" },
				{ SQLAssistStringsJ2.VarValuesDialogInstructions,"\u6307\u5b9a\u8981\u4f7f\u7528\u7684 {0} \u503c" },
	
				{ SQLAssistStringsJ2.VarValuesName,				"\u540d\u7a31" },
				{ SQLAssistStringsJ2.VarValuesType,				"\u985e\u578b" },
				{ SQLAssistStringsJ2.VarValuesValue,			"\u503c" },
	
	
				//
				// Results dialog
				//
				{ SQLAssistStringsJ2.ResultsDialogTitle, "\u7d50\u679c" },
	
				{ SQLAssistStringsJ2.ResultsNRowsUpdatedMessage,	"\u5df2\u66f4\u65b0 {0} \u500b\u5217\u3002" },
				{ SQLAssistStringsJ2.ResultsNRowsInsertedMessage,	"\u5df2\u63d2\u5165 {0} \u500b\u5217\u3002" },
				{ SQLAssistStringsJ2.ResultsNRowsDeletedMessage,	"\u5df2\u522a\u9664 {0} \u500b\u5217\u3002" },
				{ SQLAssistStringsJ2.ResultsRowInsertedMessage,		"\u5df2\u63d2\u5165\u5217\u3002" },
				{ SQLAssistStringsJ2.ResultsRowNotInsertedMessage,	"\u672a\u63d2\u5165\u5217\u3002" },
	
				{ SQLAssistStringsJ2.ResultsCopyToClipboardButton,  "\u8907\u88fd\u5230\u526a\u8cbc\u7c3f\u4e2d" },
				{ SQLAssistStringsJ2.ResultsSaveButton,             "\u5132\u5b58..." },
	
				// Dialogs shared by multiple panels
				
				// Save SQL statement, Save results
				//
				{ SQLAssistStringsJ2.SaveSQLStatementTitle,  "\u5132\u5b58 SQL \u9673\u8ff0\u5f0f" },
				{ SQLAssistStringsJ2.SaveSQLResultsTitle,    "\u5132\u5b58 SQL \u7d50\u679c" },
	
				// Edit SQL statement
				//
				{ SQLAssistStringsJ2.StartSQLEditDialogTitle, "\u7de8\u8f2f\u9673\u8ff0\u5f0f" },
	
				{ SQLAssistStringsJ2.StartSQLEditMessage, 
											"\u82e5\u60a8\u7de8\u8f2f SQL \u9673\u8ff0\u5f0f\uff0c" + 
											"\u5247\u60a8\u5c07\u7121\u6cd5\u4f7f\u7528\u5176\u4ed6\u7684\u4efb\u4f55\u7b46\u8a18\u672c\u6a19\u7c64\u4f86\u52a0\u4ee5\u8b8a\u66f4\uff0c" +
											"\u9664\u975e\u60a8\u6309\u4e00\u4e0b\u300c\u5fa9\u539f\u300d\u3002" },
				{ SQLAssistStringsJ2.StartSQLEditMessage2, 
											"\u82e5\u60a8\u7de8\u8f2f SQL \u9673\u8ff0\u5f0f\uff0c" +
											"\u60a8\u4f7f\u7528\u5176\u4ed6\u7b46\u8a18\u672c\u6a19\u7c64\u6240\u9032\u884c\u7684\u4efb\u4f55\u8b8a\u66f4\u90fd\u6703\u8986\u5beb\u60a8\u7684\u7de8\u8f2f\u7d50\u679c\u3002" },
				{ SQLAssistStringsJ2.StartSQLEditMessage3, 
											"\u5df2\u7de8\u8f2f SQL \u9673\u8ff0\u5f0f\u3002\u82e5\u8981\u4f7f\u7528\u5176\u4ed6\u7684\u4efb\u4f55\u7b46\u8a18\u672c\u6a19\u7c64\u9032\u884c\u8b8a\u66f4\uff0c" +
											"\u8acb\u6309\u4e00\u4e0b\u300c\u5fa9\u539f\u300d\u3002" },
	
				// Undo SQL edits
				//
				{ SQLAssistStringsJ2.UndoSQLEditsDialogTitle,    "\u5fa9\u539f\u7de8\u8f2f" },
				{ SQLAssistStringsJ2.UndoSQLEditsMessage,        "\u6240\u6709\u7684\u7de8\u8f2f\u90fd\u6703\u907a\u5931\u3002\u60a8\u78ba\u5b9a\u8981\u9019\u9ebc\u505a\u55ce\uff1f" },
	
				// Exit SQL Assist
				// 
				{ SQLAssistStringsJ2.ExitSQLAssistDialogTitle,   "\u95dc\u9589 {0}" },
	
				{ SQLAssistStringsJ2.ExitSQLAssistMessage,       
											"\u5982\u679c\u60a8\u5728\u95dc\u9589 {0} \u5f8c\u4fee\u6539 SQL \u9673\u8ff0\u5f0f\uff0c\u7a0d\u5f8c\u5c31\u7121\u6cd5\u4f7f\u7528 {0} \u4f86\u6aa2\u8996\u3001\u4fee\u6539\u6216\u57f7\u884c\u9673\u8ff0\u5f0f\u3002" },
				{ SQLAssistStringsJ2.ExitSQLAssistMessage2,       
											"\u60a8\u5df2\u7de8\u8f2f SQL \u9673\u8ff0\u5f0f\u3002\u5728\u95dc\u9589 {0} \u4e4b\u5f8c\uff0c" + 
											"\u60a8\u7a0d\u5f8c\u5c07\u7121\u6cd5\u4f7f\u7528 {0} \u4f86\u6aa2\u8996\u3001\u4fee\u6539\u6216\u57f7\u884c\u9673\u8ff0\u5f0f\u3002" },
	
				// Cancel SQL Assist
				// 
				{ SQLAssistStringsJ2.CancelSQLAssistDialogTitle, "\u53d6\u6d88 {0}" },
				{ SQLAssistStringsJ2.CancelSQLAssistMessage,     "\u60a8\u8981\u5132\u5b58\u6700\u65b0\u7684\u8b8a\u66f4\u55ce\uff1f" },
	
				// Reset SQL Assist
				// 
				{ SQLAssistStringsJ2.ResetSQLAssistDialogTitle,  "\u91cd\u8a2d {0}" },
				{ SQLAssistStringsJ2.ResetSQLAssistMessage, "\u6700\u65b0\u7684\u8b8a\u66f4\u5c07\u6703\u907a\u5931\u3002\u60a8\u78ba\u5b9a\u8981\u91cd\u65b0\u8a2d\u5b9a\u55ce\uff1f" },
	
				// Add Condition
				// 
				{ SQLAssistStringsJ2.AddConditionDialogTitle, "\u65b0\u589e\u689d\u4ef6" },
				{ SQLAssistStringsJ2.AddConditionMessage, 
											"\u60a8\u5728\u300c\u689d\u4ef6\u300d\u6a19\u7c64\u4e0a\u6307\u5b9a\u4e86\u4e00\u500b\u689d\u4ef6\uff0c" +
											"\u4f46\u662f\u4e26\u672a\u5c07\u5b83\u65b0\u589e\u81f3 SQL \u9673\u8ff0\u5f0f\u3002\u8acb\u6309\u4e00\u4e0b\u300c\u689d\u4ef6\u300d\u6a19\u7c64\u4e0a" + 
											"\u7684\u300c\u65b0\u589e\u300d\u6309\u9215\u4f86\u65b0\u589e\u5b83\u3002" },
	
				// Exception dialog
				//
				{ SQLAssistStringsJ2.ExceptionDialogTitle,          "{0} \u7570\u5e38" },
				{ SQLAssistStringsJ2.ExceptionOccurred,             "\u767c\u751f\u4e86\u4e0b\u5217\u7570\u5e38" },
	
				// SQL operators - arithmetic
				//
				{ SQLAssistStringsJ2.OperatorAdd,                   "\u52a0"},
				{ SQLAssistStringsJ2.OperatorAddition,				"\u52a0\u6cd5"},
				{ SQLAssistStringsJ2.OperatorSubtract,              "\u6e1b"},
				{ SQLAssistStringsJ2.OperatorSubtraction,           "\u6e1b\u6cd5"},
				{ SQLAssistStringsJ2.OperatorMultiply,              "\u4e58"},
				{ SQLAssistStringsJ2.OperatorMultiplication,		"\u4e58\u6cd5"},
				{ SQLAssistStringsJ2.OperatorDivide,                "\u9664"},
				{ SQLAssistStringsJ2.OperatorDivision,				"\u9664\u6cd5"},
			    { SQLAssistStringsJ2.OperatorConcatenate,			"\u9023\u7d50"},
			    { SQLAssistStringsJ2.OperatorConcatenation,			"\u9023\u7d50"},
	
				{ SQLAssistStringsJ2.OperatorNotPreference,         "1"},
	
				{ SQLAssistStringsJ2.OperatorNot,                   "\u4e0d\u662f"},
				{ SQLAssistStringsJ2.OperatorIs,                    "\u662f"},
				{ SQLAssistStringsJ2.OperatorIsNot,                 "\u4e0d\u662f"},
	
				{ SQLAssistStringsJ2.OperatorEqual,                 "\u7b49\u65bc"},
				{ SQLAssistStringsJ2.OperatorLess,                  "\u5c0f\u65bc"},
				{ SQLAssistStringsJ2.OperatorLessOrEqual,           "\u5c0f\u65bc\u6216\u7b49\u65bc"},
				{ SQLAssistStringsJ2.OperatorGreater,               "\u5927\u65bc"},
				{ SQLAssistStringsJ2.OperatorGreaterOrEqual,        "\u5927\u65bc\u6216\u7b49\u65bc"},
	
				{ SQLAssistStringsJ2.OperatorIsEqualTo,             "\u7b49\u65bc"},
				{ SQLAssistStringsJ2.OperatorIsNotEqualTo,          "\u4e0d\u7b49\u65bc"},
				{ SQLAssistStringsJ2.OperatorIsLess,                "\u5c0f\u65bc"},			
				{ SQLAssistStringsJ2.OperatorIsNotLess,             "\u4e0d\u5c0f\u65bc"},
				{ SQLAssistStringsJ2.OperatorIsLessOrEqual,         "\u5c0f\u65bc\u6216\u7b49\u65bc"},			
				{ SQLAssistStringsJ2.OperatorIsNotLessOrEqual,      "\u4e0d\u5c0f\u65bc\u6216\u7b49\u65bc"},
				{ SQLAssistStringsJ2.OperatorIsGreater,             "\u5927\u65bc"},			
				{ SQLAssistStringsJ2.OperatorIsNotGreater,          "\u4e0d\u5927\u65bc"},
				{ SQLAssistStringsJ2.OperatorIsGreaterOrEqual,      "\u5927\u65bc\u6216\u7b49\u65bc"},			
				{ SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual,   "\u4e0d\u5927\u65bc\u6216\u7b49\u65bc"},			
	
				{ SQLAssistStringsJ2.OperatorBetween,               "\u4ecb\u65bc"},
				{ SQLAssistStringsJ2.OperatorIsBetween,             "\u4ecb\u65bc"},
				{ SQLAssistStringsJ2.OperatorIsNotBetween,          "\u4e0d\u4ecb\u65bc"},
	
				{ SQLAssistStringsJ2.OperatorIn,                    "\u5176\u4e2d\u4e00\u500b"},
				{ SQLAssistStringsJ2.OperatorIsIn,                  "\u5176\u4e2d\u4e00\u500b"},
				{ SQLAssistStringsJ2.OperatorIsNotIn,               "\u4e0d\u662f\u5176\u4e2d\u4e00\u500b"},
	
				// SQL operators - comparing character strings
				//
				{ SQLAssistStringsJ2.OperatorStartsWith,           "\u958b\u59cb\u65bc"},			
				{ SQLAssistStringsJ2.OperatorNotStartWith,         "\u4e0d\u662f\u958b\u59cb\u65bc"},			
				{ SQLAssistStringsJ2.OperatorContains,             "\u5305\u542b"},			
				{ SQLAssistStringsJ2.OperatorNotContain,           "\u4e0d\u5305\u542b"},			
				{ SQLAssistStringsJ2.OperatorEndsWith,             "\u7d50\u675f\u65bc"},			
				{ SQLAssistStringsJ2.OperatorNotEndWith,           "\u4e0d\u662f\u7d50\u675f\u65bc"},			
	
				// SQL operators - comparing dates
				//
				{ SQLAssistStringsJ2.OperatorBefore,                   "\u4e4b\u524d"},
				{ SQLAssistStringsJ2.OperatorOnOrBefore,               "\u7576\u6642\u6216\u4e4b\u524d"},
				{ SQLAssistStringsJ2.OperatorAfter,                    "\u4e4b\u5f8c"},
				{ SQLAssistStringsJ2.OperatorOnOrAfter,                "\u7576\u6642\u6216\u4e4b\u5f8c"},
	
				{ SQLAssistStringsJ2.OperatorIsBefore,                 "\u4e4b\u524d"},
				{ SQLAssistStringsJ2.OperatorIsNotBefore,              "\u4e0d\u662f\u4e4b\u524d"},
				{ SQLAssistStringsJ2.OperatorIsOnOrBefore,             "\u7576\u6642\u6216\u4e4b\u524d"},
				{ SQLAssistStringsJ2.OperatorIsNotOnOrBefore,          "\u4e0d\u662f\u7576\u6642\u6216\u4e4b\u524d"},
				{ SQLAssistStringsJ2.OperatorIsAfter,                  "\u4e4b\u5f8c"},
				{ SQLAssistStringsJ2.OperatorIsNotAfter,               "\u4e0d\u662f\u4e4b\u5f8c"},
				{ SQLAssistStringsJ2.OperatorIsOnOrAfter,              "\u7576\u6642\u6216\u4e4b\u5f8c"},
				{ SQLAssistStringsJ2.OperatorIsNotOnOrAfter,           "\u4e0d\u662f\u7576\u6642\u6216\u4e4b\u5f8c"},
	
				// Comparing NULL values
				//
				{ SQLAssistStringsJ2.OperatorNull,                     "\u7a7a\u503c"},
				{ SQLAssistStringsJ2.OperatorIsNull,                   "\u7a7a\u503c"},
				{ SQLAssistStringsJ2.OperatorIsNotNull,                "\u4e0d\u662f\u7a7a\u503c"},
	
				// AND, OR
				//
				{ SQLAssistStringsJ2.OperatorAnd,                   "And"},
				{ SQLAssistStringsJ2.OperatorOr,                    "Or"},
	
				// Parentheses
				//
				{ SQLAssistStringsJ2.OperatorOpenParen,          "("},
				{ SQLAssistStringsJ2.OperatorCloseParen,         ")"},
	
				// Preferences checkbox
				//
				{ SQLAssistStringsJ2.PrefDoNotShowDialogAgain,   "\u4e0d\u8981\u518d\u986f\u793a\u9019\u500b\u5c0d\u8a71\u6846\u3002" },
	
				// Miscellaneous strings
				//
				{ SQLAssistStringsJ2.LoadingHelpMessages,        "\u6b63\u5728\u8f09\u5165\u8aaa\u660e\u6a94 {0}\u3002\u8acb\u7a0d\u5019..." },
				{ SQLAssistStringsJ2.ApplicationNoHelpMessage,   
											"{0} \u5728\u7576\u4f5c\u61c9\u7528\u7a0b\u5f0f\u57f7\u884c\u6642\uff0c\u7121\u6cd5\u986f\u793a\u8aaa\u660e\u3002" +
									        "\u8acb\u53c3\u95b1\u6a94\u6848 {0} \u4ee5\u53d6\u5f97\u8aaa\u660e\u3002" },
				{ SQLAssistStringsJ2.ClosingConnectionMessage,  "\u6b63\u5728\u95dc\u9589\u9023\u7dda\u81f3\u4f3a\u670d\u5668 {0}\u3002\u8acb\u7a0d\u5019..." },
				{ SQLAssistStringsJ2.SelectOneTableMessage, 
											"\u5728\u7e7c\u7e8c\u4f5c\u696d\u524d\uff0c\u60a8\u5fc5\u9808\u5f9e\u300c\u8868\u683c\u300d\u6a19\u7c64\u9078\u53d6\u81f3\u5c11\u4e00\u500b\u8868\u683c\u3002" },
				{ SQLAssistStringsJ2.OneMomentPleaseMessage,     "\u8acb\u7a0d\u5019..." },
	
				// Special characters
				//
				{ SQLAssistStringsJ2.AmpersandChar,           "&"},
				{ SQLAssistStringsJ2.RequiredChar,            "+"},
				{ SQLAssistStringsJ2.EqualsChar,              "="},
				{ SQLAssistStringsJ2.PeriodsChar,             "..."},
	
				// Field input messages
				//
				{ SQLAssistStringsJ2.InvalidKeyInField_Msg,   "\u5df2\u5c0d\u76f4\u6b04\u985e\u578b {0} \u6309\u4e0b\u7121\u6548\u7684\u6309\u9375\u3002"},
				{ SQLAssistStringsJ2.InvalidLengthForField_Msg, "{0} \u76f4\u6b04\u9650\u5236\u70ba {1} \u500b\u5b57\u5143\u3002"},
	
			};
	  }
	  // The same array object comes back on every call, not a copy. Anything written into it
	  // changes the rows for all instances of this class.
	  return contents;
	}
}
