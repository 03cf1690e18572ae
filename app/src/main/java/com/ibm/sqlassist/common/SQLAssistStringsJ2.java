/*
 * Supplies the base English text for a resource bundle by pairing keys taken from SQLAssistStrings
 * with display strings for the tabs, panels, dialogs, status messages and operator names of a
 * notebook that builds SQL statements. Each public static String field copies the same-named
 * SQLAssistStrings member when this class is initialized, so callers can name a key through this
 * class. getContents reads SQLAssistStrings directly rather than these mirror fields, so the
 * mirror fields do not feed the table. ListResourceBundle calls getContents to load its lookup;
 * after that, getString with the CommonOKButton key returns "OK". The table is built once into a
 * static array and then reused by later instances.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;



/**
 * Subclass of java.util.ListResourceBundle, so its lookup is driven entirely by the two-column
 * array from getContents: column 0 is the String key and column 1 the text.
 * ResourceBundle.getBundle finds it by its fully qualified name,
 * com.ibm.sqlassist.common.SQLAssistStringsJ2. By the library's naming rules, a class with the
 * same name plus a locale suffix would be chosen first for that locale and would fall back to this
 * one for keys it lacks. A key with no row here makes getString throw MissingResourceException.
 */
public class SQLAssistStringsJ2 extends ListResourceBundle
{
        

        
    /**
     * Copied from SQLAssistStrings at class initialization; if that SQLAssistStrings member is
     * reassigned later, this copy keeps the old reference. Its text in getContents is a single
     * pair: a display label, an equals sign, a fully qualified JDBC driver class name, and a
     * closing semicolon. Splitting that value on '=' and ';' happens outside this class. A second
     * driver added to the text would need to follow the same label=class; form to be read the same
     * way.
     */
    public static String JDBCDRIVERS = SQLAssistStrings.JDBCDRIVERS;
 
    /**
     * Paired in getContents with the text "SQL Assist". Several later texts, such as
     * StartPanelWelcome, ExitSQLAssistDialogTitle and ExceptionDialogTitle, hold a {0} marker in
     * its place instead of repeating this text. As a result, changing this entry alone does not
     * alter those strings.
     */
    public static String Product_Title = SQLAssistStrings.Product_Title;

    
    /**
     * Keys for the thirteen notebook tab labels, from "Start" through "Finish". Some tab texts
     * match other entries word for word: NotebookFinishTab and CommonFinishButton are both
     * "Finish", and NotebookInsertTab and NotebookUpdateTab match SQLTypeInsert and SQLTypeUpdate.
     * Lookup goes by key, not by text, so editing one of these rows leaves its twin unchanged.
     */
    public static String NotebookStartTab = SQLAssistStrings.NotebookStartTab;
    public static String NotebookLogonTab = SQLAssistStrings.NotebookLogonTab;
    public static String NotebookTablesTab = SQLAssistStrings.NotebookTablesTab;
    public static String NotebookColumnsTab = SQLAssistStrings.NotebookColumnsTab;
    public static String NotebookJoinsTab = SQLAssistStrings.NotebookJoinsTab;
    public static String NotebookConditionsTab = SQLAssistStrings.NotebookConditionsTab;
    public static String NotebookGroupsTab = SQLAssistStrings.NotebookGroupsTab;
    public static String NotebookOrderTab = SQLAssistStrings.NotebookOrderTab;
    public static String NotebookReviewTab = SQLAssistStrings.NotebookReviewTab;
    public static String NotebookInsertTab = SQLAssistStrings.NotebookInsertTab;
    public static String NotebookUpdateTab = SQLAssistStrings.NotebookUpdateTab;
    public static String NotebookMappingTab = SQLAssistStrings.NotebookMappingTab;
    public static String NotebookFinishTab = SQLAssistStrings.NotebookFinishTab;
    
    
    /**
     * Keys for the shared dialog and wizard buttons. The Back and Next texts carry their arrow
     * characters inside the string, as "< Back" and "Next >", so a caller that shows these labels
     * gets the arrows with no extra formatting.
     */
    public static String CommonOKButton = SQLAssistStrings.CommonOKButton;
    public static String CommonApplyButton = SQLAssistStrings.CommonApplyButton;
    public static String CommonCancelButton = SQLAssistStrings.CommonCancelButton;
    public static String CommonResetButton = SQLAssistStrings.CommonResetButton;
    public static String CommonHelpButton = SQLAssistStrings.CommonHelpButton;
    public static String CommonBackButton = SQLAssistStrings.CommonBackButton;
    public static String CommonNextButton = SQLAssistStrings.CommonNextButton;
    public static String CommonFinishButton = SQLAssistStrings.CommonFinishButton;
    
    
    /**
     * Its text keeps one {0} marker, which this class does not fill in. If java.text.MessageFormat
     * were given that text and the Product_Title string, the result would start "Welcome to SQL
     * Assist.  This tool uses a series of panels". The two spaces after each full stop are part of
     * the stored text.
     */
    public static String StartPanelWelcome = SQLAssistStrings.StartPanelWelcome;
    public static String StartPanelInstructions = SQLAssistStrings.StartPanelInstructions;
    /**
     * The group label "SQL statement types" followed by four statement kinds, Select, Insert,
     * Update and Delete. Each kind has a short name key and a matching Description key, for
     * example "Retrieve rows from one or more tables" for Select. None of these eight texts holds
     * a placeholder.
     */
    public static String SQLTypeGroupLabel = SQLAssistStrings.SQLTypeGroupLabel;
    public static String SQLTypeSelect = SQLAssistStrings.SQLTypeSelect;
    public static String SQLTypeSelectDescription = SQLAssistStrings.SQLTypeSelectDescription;
    public static String SQLTypeInsert = SQLAssistStrings.SQLTypeInsert;
    public static String SQLTypeInsertDescription = SQLAssistStrings.SQLTypeInsertDescription;
    public static String SQLTypeUpdate = SQLAssistStrings.SQLTypeUpdate;
    public static String SQLTypeUpdateDescription = SQLAssistStrings.SQLTypeUpdateDescription;
    public static String SQLTypeDelete = SQLAssistStrings.SQLTypeDelete;
    public static String SQLTypeDeleteDescription = SQLAssistStrings.SQLTypeDeleteDescription;
    

    /**
     * Keys for the logon panel's field labels. Their texts are "Database identifier", "Database
     * URL", "User ID", "Password", "JDBC driver" and "Driver identifier"; none of them takes an
     * argument.
     */
    public static String LogonPanelInstructions = SQLAssistStrings.LogonPanelInstructions;
    public static String LogonDatabaseID = SQLAssistStrings.LogonDatabaseID;
    public static String LogonDatabaseURL = SQLAssistStrings.LogonDatabaseURL;
    public static String LogonUserLogin = SQLAssistStrings.LogonUserLogin;
    public static String LogonPassword = SQLAssistStrings.LogonPassword;
    public static String LogonDriverTypes = SQLAssistStrings.LogonDriverTypes;
    public static String LogonDriverID = SQLAssistStrings.LogonDriverID;

    /**
     * Paired with the text "Other". It sits beside the driver labels, while the one driver named
     * in the JDBCDRIVERS text has its own label.
     */
    public static String LogonOtherDriver = SQLAssistStrings.LogonOtherDriver;

    /**
     * The Connect and Disconnect button captions. LogonDisconnectMessage below refers to the
     * Disconnect button by its caption, so changing this text without that one would leave the
     * message naming a button that no longer exists.
     */
    public static String LogonConnectButton = SQLAssistStrings.LogonConnectButton;
    public static String LogonDisconnectButton = SQLAssistStrings.LogonDisconnectButton;
    
    /**
     * Pieces of a URL hint: "URL", then the lowercase words "host", "port" and "database", and the
     * bracket characters "[" and "]". The table holds the pieces separately; it does not put them
     * together.
     */
    public static String LogonURL = SQLAssistStrings.LogonURL;
    public static String LogonHost = SQLAssistStrings.LogonHost;
    public static String LogonPort = SQLAssistStrings.LogonPort;
    public static String LogonDatabase = SQLAssistStrings.LogonDatabase;
    public static String LogonLeftBracket = SQLAssistStrings.LogonLeftBracket;
    public static String LogonRightBracket = SQLAssistStrings.LogonRightBracket;
    
    /**
     * Logon status messages. Connecting, ConnectionOK, NoTables, RetrievingSchemaDetails,
     * AlreadyConnected and Disconnect each hold exactly one {0}. RetrievingDBDetails,
     * RetrievingSchemas and UsernamePassword take no argument. Several of them end with "One
     * moment please...", the same wording as OneMomentPleaseMessage.
     */
    public static String LogonConnectingMessage = SQLAssistStrings.LogonConnectingMessage;
    public static String LogonConnectionOKMessage = SQLAssistStrings.LogonConnectionOKMessage;
    public static String LogonRetrievingDBDetailsMessage = SQLAssistStrings.LogonRetrievingDBDetailsMessage;
    public static String LogonNoTablesMessage = SQLAssistStrings.LogonNoTablesMessage;
    public static String LogonRetrievingSchemasMessage = SQLAssistStrings.LogonRetrievingSchemasMessage;
    public static String LogonRetrievingSchemaDetailsMessage = SQLAssistStrings.LogonRetrievingSchemaDetailsMessage;
    public static String LogonAlreadyConnectedMessage = SQLAssistStrings.LogonAlreadyConnectedMessage;
    public static String LogonDisconnectMessage = SQLAssistStrings.LogonDisconnectMessage;
    public static String LogonUsernamePasswordMessage = SQLAssistStrings.LogonUsernamePasswordMessage;
    
    
    /**
     * Three versions of the tables-panel instructions: the full multi-table text, which requires
     * an alternate name when the same table is picked twice; a one-table text for non-select
     * statements; and a read-only text. None of the three takes an argument.
     */
    public static String TablesPanelInstructions = SQLAssistStrings.TablesPanelInstructions;
    public static String TablesPanelInstructionsNonSelect = SQLAssistStrings.TablesPanelInstructionsNonSelect;
    public static String TablesPanelInstructionsReadOnly = SQLAssistStrings.TablesPanelInstructionsReadOnly;
    /**
     * Table status messages. RetrievingTableDetails, NoColumns and MissingTable each take one {0},
     * while OnlyOneTable takes none. Its text names INSERT, UPDATE and DELETE in capitals as SQL
     * keywords.
     */
    public static String TablesRetrievingTableDetailsMessage = SQLAssistStrings.TablesRetrievingTableDetailsMessage;
    public static String TablesOnlyOneTableMessage = SQLAssistStrings.TablesOnlyOneTableMessage;
    public static String TablesNoColumnsMessage = SQLAssistStrings.TablesNoColumnsMessage;
    public static String TablesMissingTableMessage = SQLAssistStrings.TablesMissingTableMessage;

    /**
     * Button captions for table filtering and refresh. The three filter captions end in "..." and
     * Refresh does not.
     */
    public static String TablesFilterButton = SQLAssistStrings.TablesFilterButton;
    public static String TablesFilterSchemasButton = SQLAssistStrings.TablesFilterSchemasButton;
    public static String TablesFilterTablesButton = SQLAssistStrings.TablesFilterTablesButton;
    public static String TablesRefreshButton = SQLAssistStrings.TablesRefreshButton;
    /**
     * Headings for the available and selected table lists. TablesSelectedOne is the singular
     * "Selected table", alongside the plural "Selected tables".
     */
    public static String TablesAvailable = SQLAssistStrings.TablesAvailable;
    public static String TablesSelected = SQLAssistStrings.TablesSelected;
    public static String TablesSelectedOne = SQLAssistStrings.TablesSelectedOne;
    /**
     * Column headings for the table lists: "Schema" and "Table" for available tables, and "Name"
     * and "Source" for selected ones.
     */
    public static String TablesAvailableSchema = SQLAssistStrings.TablesAvailableSchema;
    public static String TablesAvailableID = SQLAssistStrings.TablesAvailableID;
    public static String TablesSelectedName = SQLAssistStrings.TablesSelectedName;
    public static String TablesSelectedSource = SQLAssistStrings.TablesSelectedSource;

    
    /**
     * Instructions for the columns panel. The editable version mentions calculated columns and
     * renaming; the ReadOnly version is a single sentence.
     */
    public static String ColumnsPanelInstructions = SQLAssistStrings.ColumnsPanelInstructions;
    public static String ColumnsPanelInstructionsReadOnly = SQLAssistStrings.ColumnsPanelInstructionsReadOnly;
    public static String ColumnsAvailable = SQLAssistStrings.ColumnsAvailable;
    public static String ColumnsSelected = SQLAssistStrings.ColumnsSelected;
    /**
     * Column headings "Name" and "Source", the same texts as TablesSelectedName and
     * TablesSelectedSource. ColumnsSelectedDerivation is the key whose text is "Source".
     */
    public static String ColumnsSelectedName = SQLAssistStrings.ColumnsSelectedName;
    public static String ColumnsSelectedDerivation = SQLAssistStrings.ColumnsSelectedDerivation;
    /**
     * Captions for the add, edit and delete actions. "Add..." and "Edit..." end in an ellipsis;
     * "Delete" does not.
     */
    public static String ColumnsAddColumnExpression = SQLAssistStrings.ColumnsAddColumnExpression;
    public static String ColumnsEditColumnExpression = SQLAssistStrings.ColumnsEditColumnExpression;
    public static String ColumnsDeleteColumnExpression = SQLAssistStrings.ColumnsDeleteColumnExpression;
    
    
    /**
     * Captions and options for the joins panel. JoinsAddJoinButton and JoinsDeleteJoinButton have
     * the same texts as the column-expression Add and Delete captions, but they use separate keys.
     */
    public static String JoinsPanelInstructions = SQLAssistStrings.JoinsPanelInstructions;
    public static String JoinsAddJoinButton = SQLAssistStrings.JoinsAddJoinButton;
    public static String JoinsDeleteJoinButton = SQLAssistStrings.JoinsDeleteJoinButton;
    public static String JoinsShowTableNamesOption = SQLAssistStrings.JoinsShowTableNamesOption;
    public static String JoinsJoinButton = SQLAssistStrings.JoinsJoinButton;
    public static String JoinsUnjoinButton = SQLAssistStrings.JoinsUnjoinButton;
    public static String JoinsTypeButton = SQLAssistStrings.JoinsTypeButton;
    /**
     * Its text has four markers: "Column {0}: {1}, {2}({3})". Formatted with the arguments "1",
     * "EMPNO", "CHAR" and "6", it would read "Column 1: EMPNO, CHAR(6)". There is no space before
     * the opening parenthesis, so {2} and {3} print right next to each other.
     */
    public static String JoinsField_nn_Label = SQLAssistStrings.JoinsField_nn_Label;
    /**
     * Join status messages. Joined and Unjoined each take two markers, {0} and {1}. SelectedJoin
     * reads "Join {0} of {1} is selected.", so given 2 and 5 it would say "Join 2 of 5 is
     * selected.". ChangedOuterJoins takes three markers, with the two table names first and the
     * type last.
     */
    public static String JoinsJoinedMessage = SQLAssistStrings.JoinsJoinedMessage;
    public static String JoinsUnjoinedMessage = SQLAssistStrings.JoinsUnjoinedMessage;
    public static String JoinsSelectedJoinMessage = SQLAssistStrings.JoinsSelectedJoinMessage;
    public static String JoinsChangedOuterJoinsMessage = SQLAssistStrings.JoinsChangedOuterJoinsMessage;
    /**
     * Three rejection messages. The first takes no argument, the second fills {0} and {1} with two
     * data types, and the third fills {0} with one data type.
     */
    public static String JoinsCannotJoinMessage1 = SQLAssistStrings.JoinsCannotJoinMessage1;
    public static String JoinsCannotJoinMessage2 = SQLAssistStrings.JoinsCannotJoinMessage2;
    public static String JoinsCannotJoinMessage3 = SQLAssistStrings.JoinsCannotJoinMessage3;
    public static String JoinsCreateJoinMessage = SQLAssistStrings.JoinsCreateJoinMessage;
    public static String JoinsNone = SQLAssistStrings.JoinsNone;
    /**
     * Join type names. The four texts are the same as those of JoinsTypeInner through
     * JoinsTypeFullOuter further down, but the two sets are separate keys.
     */
    public static String JoinsInnerJoin = SQLAssistStrings.JoinsInnerJoin;
    public static String JoinsLeftOuterJoin = SQLAssistStrings.JoinsLeftOuterJoin;
    public static String JoinsRightOuterJoin = SQLAssistStrings.JoinsRightOuterJoin;
    public static String JoinsFullOuterJoin = SQLAssistStrings.JoinsFullOuterJoin;
    /**
     * Join descriptions that name the tables. Inner, LeftOuter, RightOuter and FullOuter each use
     * {0} and {1} for two table names. Apart from those markers, the LeftOuter and RightOuter
     * texts are identical, so the direction depends only on which table a caller passes as {0}.
     */
    public static String JoinsInnerJoinDescription = SQLAssistStrings.JoinsInnerJoinDescription;
    public static String JoinsLeftOuterJoinDescription = SQLAssistStrings.JoinsLeftOuterJoinDescription;
    public static String JoinsRightOuterJoinDescription = SQLAssistStrings.JoinsRightOuterJoinDescription;
    public static String JoinsFullOuterJoinDescription = SQLAssistStrings.JoinsFullOuterJoinDescription;
    /**
     * Takes three markers: {0} opens the sentence as a join name, {1} is the table whose rows are
     * all kept, and {2} is the table limited to matching rows. For example, "Left outer join", "A"
     * and "B" would give "Left outer join: Include all rows from A and only those rows from B
     * where the joined columns are equal."
     */
    public static String JoinsOuterJoinDescription = SQLAssistStrings.JoinsOuterJoinDescription;
    /**
     * Column headings for the join grid. "Join?" comes first, then left table, column and data
     * type, the operator, the right table, column and data type, and last the join type.
     */
    public static String JoinsUseJoin = SQLAssistStrings.JoinsUseJoin;
    public static String JoinsLeftTable = SQLAssistStrings.JoinsLeftTable;
    public static String JoinsLeftColumn = SQLAssistStrings.JoinsLeftColumn;
    public static String JoinsLeftDataType = SQLAssistStrings.JoinsLeftDataType;
    public static String JoinsOperator = SQLAssistStrings.JoinsOperator;
    public static String JoinsRightTable = SQLAssistStrings.JoinsRightTable;
    public static String JoinsRightColumn = SQLAssistStrings.JoinsRightColumn;
    public static String JoinsRightDataType = SQLAssistStrings.JoinsRightDataType;
    public static String JoinsType = SQLAssistStrings.JoinsType;
    public static String JoinsTypeDescriptionAreaLabel = SQLAssistStrings.JoinsTypeDescriptionAreaLabel;
    /**
     * Join type choices, ending with "No join". JoinsTypeDescriptionAreaLabel is the "Description"
     * heading shown above them.
     */
    public static String JoinsTypeInner = SQLAssistStrings.JoinsTypeInner;
    public static String JoinsTypeLeftOuter = SQLAssistStrings.JoinsTypeLeftOuter;
    public static String JoinsTypeRightOuter = SQLAssistStrings.JoinsTypeRightOuter;
    public static String JoinsTypeFullOuter = SQLAssistStrings.JoinsTypeFullOuter;
    public static String JoinsTypeNone = SQLAssistStrings.JoinsTypeNone;
    /**
     * Join type descriptions given in terms of "left" and "right" tables, with no markers, unlike
     * the table-specific descriptions above. The field JoinsTypeFullOuterDescripton matches the
     * key of the same spelling in getContents.
     */
    public static String JoinsTypeInnerDescription = SQLAssistStrings.JoinsTypeInnerDescription;
    public static String JoinsTypeLeftOuterDescription = SQLAssistStrings.JoinsTypeLeftOuterDescription;
    public static String JoinsTypeRightOuterDescription = SQLAssistStrings.JoinsTypeRightOuterDescription;
    public static String JoinsTypeFullOuterDescripton = SQLAssistStrings.JoinsTypeFullOuterDescripton;
    
    
    /**
     * Conditions panel labels. The And and Or connector texts are the same as OperatorAnd and
     * OperatorOr but use separate keys.
     */
    public static String ConditionsPanelInstructions = SQLAssistStrings.ConditionsPanelInstructions;
    public static String ConditionsAndConnector = SQLAssistStrings.ConditionsAndConnector;
    public static String ConditionsOrConnector = SQLAssistStrings.ConditionsOrConnector;
    public static String ConditionsAvailableColumns = SQLAssistStrings.ConditionsAvailableColumns;
    public static String ConditionsOperators = SQLAssistStrings.ConditionsOperators;
    public static String ConditionsValues = SQLAssistStrings.ConditionsValues;
    /**
     * Value helper buttons. The Find text "Find..." is the same as ExprBuilderFindButton. Variable
     * and Parameter read "Add Variable..." and "Add Parameter...", and Clear is plain "Clear".
     */
    public static String ConditionsFindButton = SQLAssistStrings.ConditionsFindButton;
    public static String ConditionsVariableButton = SQLAssistStrings.ConditionsVariableButton;
    public static String ConditionsParameterButton = SQLAssistStrings.ConditionsParameterButton;
    public static String ConditionsClearVariablesButton = SQLAssistStrings.ConditionsClearVariablesButton;
    public static String ConditionsAddButton = SQLAssistStrings.ConditionsAddButton;
    public static String ConditionsDeleteButton = SQLAssistStrings.ConditionsDeleteButton;
    /**
     * Pairs of captions that differ only by a trailing ellipsis: "Edit" and "Edit...", and "Undo"
     * and "Undo...". The numbered key picks the form with the ellipsis.
     */
    public static String ConditionsEditButton = SQLAssistStrings.ConditionsEditButton;
    public static String ConditionsEditButton2 = SQLAssistStrings.ConditionsEditButton2;
    public static String ConditionsUndoButton = SQLAssistStrings.ConditionsUndoButton;
    public static String ConditionsUndoButton2 = SQLAssistStrings.ConditionsUndoButton2;
    /**
     * Three captions for opening the expression builder: "Builder...", "Advanced Expression..."
     * and "More...". The GroupsHavingExprBuilderButton keys carry the same three texts.
     */
    public static String ConditionsExprBuilderButton = SQLAssistStrings.ConditionsExprBuilderButton;
    public static String ConditionsExprBuilderButton2 = SQLAssistStrings.ConditionsExprBuilderButton2;
    public static String ConditionsExprBuilderButton3 = SQLAssistStrings.ConditionsExprBuilderButton3;
    /**
     * Label for the "Distinct type" entry and heading for the "Conditions" area.
     */
    public static String ConditionsDistinctType = SQLAssistStrings.ConditionsDistinctType;
    public static String ConditionsExpressionArea = SQLAssistStrings.ConditionsExpressionArea;
    /**
     * Two forms of the duplicate-row checkbox label. The first adds "(SELECT DISTINCT)" and the
     * second leaves it out.
     */
    public static String ConditionsExcludeDuplicateRowsCheckbox = SQLAssistStrings.ConditionsExcludeDuplicateRowsCheckbox;
    public static String ConditionsExcludeDuplicateRowsCheckbox2 = SQLAssistStrings.ConditionsExcludeDuplicateRowsCheckbox2;
    /**
     * Its text is a single "&", the same as AmpersandChar, stored under its own key. Its name and
     * its place among the condition labels point to use between the two bounds of a between
     * condition, but this table does not join them.
     */
    public static String ConditionsBetweenSeparator = SQLAssistStrings.ConditionsBetweenSeparator;


    /**
     * The groups instructions are written in getContents as two literals joined with "+". The
     * compiler merges them into one constant, and the trailing space of the first literal keeps
     * the sentences apart.
     */
    public static String GroupsPanelInstructions = SQLAssistStrings.GroupsPanelInstructions;
    /**
     * Area labels that include the SQL keywords GROUP BY and HAVING in brackets, and list headings
     * for the available and grouping columns.
     */
    public static String GroupsGroupByArea = SQLAssistStrings.GroupsGroupByArea;
    public static String GroupsHavingArea = SQLAssistStrings.GroupsHavingArea;
    public static String GroupsGroupByAvailableColumns = SQLAssistStrings.GroupsGroupByAvailableColumns;
    public static String GroupsGroupBySelectedColumns = SQLAssistStrings.GroupsGroupBySelectedColumns;
    /**
     * The same three captions as the condition builder buttons, stored under separate keys so the
     * two panels can be relabelled independently.
     */
    public static String GroupsHavingExprBuilderButton = SQLAssistStrings.GroupsHavingExprBuilderButton;
    public static String GroupsHavingExprBuilderButton2 = SQLAssistStrings.GroupsHavingExprBuilderButton2;
    public static String GroupsHavingExprBuilderButton3 = SQLAssistStrings.GroupsHavingExprBuilderButton3;
    /**
     * Checkbox label "Include grouping columns".
     */
    public static String GroupsIncludeCheckbox = SQLAssistStrings.GroupsIncludeCheckbox;
    
    
    /**
     * Labels for the order panel. The two display options choose between output columns only and
     * all available columns.
     */
    public static String OrderPanelInstructions = SQLAssistStrings.OrderPanelInstructions;
    public static String OrderAvailableColumns = SQLAssistStrings.OrderAvailableColumns;
    public static String OrderSelectedColumns = SQLAssistStrings.OrderSelectedColumns;
    public static String OrderDisplayOnlyOutputColumns = SQLAssistStrings.OrderDisplayOnlyOutputColumns;
    public static String OrderDisplayAllAvailableColumns = SQLAssistStrings.OrderDisplayAllAvailableColumns;
    /**
     * Sort direction words and labels. The short markers "(a->z)" and "(z->a)" are kept apart from
     * "Ascending" and "Descending". The three direction labels read "Order", "Sort" and
     * "Direction".
     */
    public static String OrderDirectionAscending = SQLAssistStrings.OrderDirectionAscending;
    public static String OrderDirectionDescending = SQLAssistStrings.OrderDirectionDescending;
    public static String OrderDirectionLabel = SQLAssistStrings.OrderDirectionLabel;
    public static String OrderDirectionLabel2 = SQLAssistStrings.OrderDirectionLabel2;
    public static String OrderDirectionLabel3 = SQLAssistStrings.OrderDirectionLabel3;
    public static String OrderDirectionAZ = SQLAssistStrings.OrderDirectionAZ;
    public static String OrderDirectionZA = SQLAssistStrings.OrderDirectionZA;
    
    
    /**
     * Four review instructions, one for each combination of editing and saving. EditSave lists
     * "modify, run, and save", Edit lists "modify and run", Save lists "run and save", and the
     * plain one lists only "run".
     */
    public static String ReviewPanelEditSaveInstructions = SQLAssistStrings.ReviewPanelEditSaveInstructions;
    public static String ReviewPanelEditInstructions = SQLAssistStrings.ReviewPanelEditInstructions;
    public static String ReviewPanelSaveInstructions = SQLAssistStrings.ReviewPanelSaveInstructions;
    public static String ReviewPanelInstructions = SQLAssistStrings.ReviewPanelInstructions;
    /**
     * Review panel headings and buttons. The Undo caption here is "Undo..." with an ellipsis, and
     * the Save text "Save..." is the same as ResultsSaveButton.
     */
    public static String ReviewAvailableColumns = SQLAssistStrings.ReviewAvailableColumns;
    public static String ReviewSQLStatement = SQLAssistStrings.ReviewSQLStatement;
    public static String ReviewEditButton = SQLAssistStrings.ReviewEditButton;
    public static String ReviewUndoButton = SQLAssistStrings.ReviewUndoButton;
    public static String ReviewSaveButton = SQLAssistStrings.ReviewSaveButton;
    public static String ReviewRunButton = SQLAssistStrings.ReviewRunButton;
    /**
     * Its text takes one {0}, a schema name, in "Do not include schema names for tables owned by
     * schema {0}".
     */
    public static String ReviewIncludeSchemaNamesCheckbox = SQLAssistStrings.ReviewIncludeSchemaNamesCheckbox;
    /**
     * Statement run messages, none of which takes an argument. The successful one tells the user
     * that results are still being processed.
     */
    public static String ReviewStatementInvalidMessage = SQLAssistStrings.ReviewStatementInvalidMessage;
    public static String ReviewStatementRunningMessage = SQLAssistStrings.ReviewStatementRunningMessage;
    public static String ReviewStatementSuccessfulMessage = SQLAssistStrings.ReviewStatementSuccessfulMessage;
    public static String ReviewStatementFailedMessage = SQLAssistStrings.ReviewStatementFailedMessage;
    /**
     * Its text "Copy to clipboard" is the same as ResultsCopyToClipboardButton, under its own key.
     */
    public static String ReviewCopyToClipboardButton = SQLAssistStrings.ReviewCopyToClipboardButton;
    
    
    /**
     * Two versions of the insert instructions. The first describes nullable columns in words; the
     * second reads "Values are required for columns designated by {0}." and leaves the marker for
     * a caller to fill.
     */
    public static String InsertPanelInstructions = SQLAssistStrings.InsertPanelInstructions;
    public static String InsertPanelInstructions2 = SQLAssistStrings.InsertPanelInstructions2;
    /**
     * Column headings "Column", "Type" and "Value". The update panel's three headings carry the
     * same texts under their own keys.
     */
    public static String InsertColumn = SQLAssistStrings.InsertColumn;
    public static String InsertDataType = SQLAssistStrings.InsertDataType;
    public static String InsertValue = SQLAssistStrings.InsertValue;
    

    /**
     * Update panel instructions and table headings, which match the insert headings word for word.
     */
    public static String UpdatePanelInstructions = SQLAssistStrings.UpdatePanelInstructions;
    public static String UpdateTableColumnEntry = SQLAssistStrings.UpdateTableColumnEntry;
    public static String UpdateTableDataTypeEntry = SQLAssistStrings.UpdateTableDataTypeEntry;
    public static String UpdateTableValueEntry = SQLAssistStrings.UpdateTableValueEntry;


    /**
     * Mapping panel labels. "Current data type" and "New data type" head the two type columns, and
     * "Defaults" is the button caption.
     */
    public static String MappingPanelInstructions = SQLAssistStrings.MappingPanelInstructions;
    public static String MappingColumn = SQLAssistStrings.MappingColumn;
    public static String MappingCurrentDataType = SQLAssistStrings.MappingCurrentDataType;
    public static String MappingNewDataType = SQLAssistStrings.MappingNewDataType;
    public static String MappingDefaultsButton = SQLAssistStrings.MappingDefaultsButton;


    /**
     * Finish messages. OK points the user to the Review tab, NoConnection to the Logon tab and
     * NoTables to the Tables tab; the two "No SQL statement was built" texts are each two literals
     * merged at compile time. None of the four takes a marker.
     */
    public static String FinishOKMessage = SQLAssistStrings.FinishOKMessage;
    public static String FinishNoConnectionMessage = SQLAssistStrings.FinishNoConnectionMessage;
    public static String FinishNoTablesMessage = SQLAssistStrings.FinishNoTablesMessage;
    public static String FinishInvalidSQLMessage = SQLAssistStrings.FinishInvalidSQLMessage;


    /**
     * Title "Filter Tables" and instructions for the table filter dialog. FilterTableTypesTitle
     * has the same title text under another key.
     */
    public static String FilterDialogTitle = SQLAssistStrings.FilterDialogTitle;
    public static String FilterDialogInstructions = SQLAssistStrings.FilterDialogInstructions;
    /**
     * Headings for the filter condition grid: "Clear", "Column", "Comparison" and "Values".
     */
    public static String FilterClear = SQLAssistStrings.FilterClear;
    public static String FilterColumn = SQLAssistStrings.FilterColumn;
    public static String FilterComparison = SQLAssistStrings.FilterComparison;
    public static String FilterValues = SQLAssistStrings.FilterValues;
    /**
     * Filter match options and actions. "Meet all conditions" and "Meet any conditions" are the
     * two match choices, followed by "Retrieve all" and "Apply Filter".
     */
    public static String FilterAllConditions = SQLAssistStrings.FilterAllConditions;
    public static String FilterAnyConditions = SQLAssistStrings.FilterAnyConditions;
    public static String FilterRetrieveAll = SQLAssistStrings.FilterRetrieveAll;
    public static String FilterApplyFilter = SQLAssistStrings.FilterApplyFilter;

    /**
     * Labels for locating objects, from "Locate" to "Data Sets". FilterMaxDS has the text "Maximum
     * data sets displayed".
     */
    public static String FilterLocate = SQLAssistStrings.FilterLocate;
    public static String FilterObjectType = SQLAssistStrings.FilterObjectType;
    public static String FilterName = SQLAssistStrings.FilterName;
    public static String FilterReset = SQLAssistStrings.FilterReset;
    public static String FilterGeneric = SQLAssistStrings.FilterGeneric;
    public static String FilterAdvanced = SQLAssistStrings.FilterAdvanced;
    public static String FilterFolderName = SQLAssistStrings.FilterFolderName;
    public static String FilterCustomizeClause = SQLAssistStrings.FilterCustomizeClause;
    public static String FilterMaxDS = SQLAssistStrings.FilterMaxDS;
    public static String FilterDatasets = SQLAssistStrings.FilterDatasets;

    /**
     * Headings "Object", "Category" and "Criteria", then the catalog, schema and table name
     * choices, each ending in " name".
     */
    public static String FilterObject = SQLAssistStrings.FilterObject;
    public static String FilterCategory = SQLAssistStrings.FilterCategory;
    public static String FilterCriteria = SQLAssistStrings.FilterCriteria;
    public static String FilterOnCatalog = SQLAssistStrings.FilterOnCatalog;
    public static String FilterOnSchema = SQLAssistStrings.FilterOnSchema;
    public static String FilterOnTable = SQLAssistStrings.FilterOnTable;
    /**
     * Captions for the schema and table type buttons, "Schemas..." and "Table types...".
     */
    public static String FilterSchemasButton = SQLAssistStrings.FilterSchemasButton;
    public static String FilterTableTypesButton = SQLAssistStrings.FilterTableTypesButton;

    /**
     * Schema filter dialog texts. The second instructions ask for extra schema names to be typed
     * in, and FilterSchemasShowAll is "All", the same text as FindAll and ExprBuilderFunctionsAll.
     */
    public static String FilterSchemasTitle = SQLAssistStrings.FilterSchemasTitle;
    public static String FilterSchemasInstructions = SQLAssistStrings.FilterSchemasInstructions;
    public static String FilterSchemasInstructions2 = SQLAssistStrings.FilterSchemasInstructions2;
    public static String FilterSchemasAvailable = SQLAssistStrings.FilterSchemasAvailable;
    public static String FilterSchemasSelected = SQLAssistStrings.FilterSchemasSelected;
    public static String FilterSchemasShowAll = SQLAssistStrings.FilterSchemasShowAll;
    public static String FilterSchemasAddButton = SQLAssistStrings.FilterSchemasAddButton;
    /**
     * Table type filter texts. The four type names are "Alias", "System table", "Table" and
     * "View".
     */
    public static String FilterTableTypesTitle = SQLAssistStrings.FilterTableTypesTitle;
    public static String FilterTableTypesInstructions = SQLAssistStrings.FilterTableTypesInstructions;
    public static String FilterTableTypesInstructions2 = SQLAssistStrings.FilterTableTypesInstructions2;
    public static String FilterTableTypes = SQLAssistStrings.FilterTableTypes;
    public static String FilterTableTypeAlias = SQLAssistStrings.FilterTableTypeAlias;
    public static String FilterTableTypeSystemTable = SQLAssistStrings.FilterTableTypeSystemTable;
    public static String FilterTableTypeTable = SQLAssistStrings.FilterTableTypeTable;
    public static String FilterTableTypeView = SQLAssistStrings.FilterTableTypeView;
    /**
     * Two warnings about losing the current statement. The second ends in a yes-or-no question;
     * neither takes a marker.
     */
    public static String FilterTableCurrentLostMessage = SQLAssistStrings.FilterTableCurrentLostMessage;
    public static String FilterTableCurrentLostMessage2 = SQLAssistStrings.FilterTableCurrentLostMessage2;


    /**
     * Expression builder dialog titles. The plain "Expression Builder" has two variants that add "
     * - Columns" and " - Conditions". Instructions and Instructions3 differ only in "condition"
     * versus "column"; each is built from two literals merged at compile time.
     */
    public static String ExprBuilderDialogTitle = SQLAssistStrings.ExprBuilderDialogTitle;
    public static String ExprBuilderDialogTitleColumns = SQLAssistStrings.ExprBuilderDialogTitleColumns;
    public static String ExprBuilderDialogTitleConditions = SQLAssistStrings.ExprBuilderDialogTitleConditions;
    public static String ExprBuilderDialogInstructions = SQLAssistStrings.ExprBuilderDialogInstructions;
    public static String ExprBuilderDialogInstructions2 = SQLAssistStrings.ExprBuilderDialogInstructions2;
    public static String ExprBuilderDialogInstructions3 = SQLAssistStrings.ExprBuilderDialogInstructions3;
    /**
     * Builder actions "Clear", "Undo", "Redo" and "Find...", and the section headings "Columns",
     * "Operators", "Case", "Value", "Functions", "Constants" and "Expression".
     */
    public static String ExprBuilderClearButton = SQLAssistStrings.ExprBuilderClearButton;
    public static String ExprBuilderUndoButton = SQLAssistStrings.ExprBuilderUndoButton;
    public static String ExprBuilderRedoButton = SQLAssistStrings.ExprBuilderRedoButton;
    public static String ExprBuilderFindButton = SQLAssistStrings.ExprBuilderFindButton;
    public static String ExprBuilderColumns = SQLAssistStrings.ExprBuilderColumns;
    public static String ExprBuilderOperators = SQLAssistStrings.ExprBuilderOperators;
    public static String ExprBuilderCase = SQLAssistStrings.ExprBuilderCase;
    public static String ExprBuilderValue = SQLAssistStrings.ExprBuilderValue;
    public static String ExprBuilderFunctions = SQLAssistStrings.ExprBuilderFunctions;
    public static String ExprBuilderConstants = SQLAssistStrings.ExprBuilderConstants;
    public static String ExprBuilderExpression = SQLAssistStrings.ExprBuilderExpression;
    /**
     * Function category names, starting with "All". ExprBuilderFunctionsDateTime holds a literal
     * "&" in "Date & Time".
     */
    public static String ExprBuilderFunctionsAll = SQLAssistStrings.ExprBuilderFunctionsAll;
    public static String ExprBuilderFunctionsConversion = SQLAssistStrings.ExprBuilderFunctionsConversion;
    public static String ExprBuilderFunctionsDataLink = SQLAssistStrings.ExprBuilderFunctionsDataLink;
    public static String ExprBuilderFunctionsDateTime = SQLAssistStrings.ExprBuilderFunctionsDateTime;
    public static String ExprBuilderFunctionsDB2 = SQLAssistStrings.ExprBuilderFunctionsDB2;
    public static String ExprBuilderFunctionsEncryption = SQLAssistStrings.ExprBuilderFunctionsEncryption;
    public static String ExprBuilderFunctionsLogical = SQLAssistStrings.ExprBuilderFunctionsLogical;
    public static String ExprBuilderFunctionsMath = SQLAssistStrings.ExprBuilderFunctionsMath;
    public static String ExprBuilderFunctionsStructType = SQLAssistStrings.ExprBuilderFunctionsStructType;
    public static String ExprBuilderFunctionsSummary = SQLAssistStrings.ExprBuilderFunctionsSummary;
    public static String ExprBuilderFunctionsText = SQLAssistStrings.ExprBuilderFunctionsText;
    /**
     * Constant categories "Database" and "Warehouse", and the heading "Calculated columns".
     */
    public static String ExprBuilderConstantsDatabase = SQLAssistStrings.ExprBuilderConstantsDatabase;
    public static String ExprBuilderConstantsWarehouse = SQLAssistStrings.ExprBuilderConstantsWarehouse;
    public static String ExprBuilderCalculatedColumn = SQLAssistStrings.ExprBuilderCalculatedColumn;


    /**
     * The function parameters dialog title is "Function Parameters - {0}" with one marker.
     * Instructions and FunctionsFormat carry no marker.
     */
    public static String FunctionsDialogTitle = SQLAssistStrings.FunctionsDialogTitle;
    public static String FunctionsDialogInstructions = SQLAssistStrings.FunctionsDialogInstructions;
    public static String FunctionsFormat = SQLAssistStrings.FunctionsFormat;
    /**
     * Takes two markers in "Parameter {0} ({1}):". The arguments 2 and "INTEGER" would give
     * "Parameter 2 (INTEGER):", with the colon kept at the end.
     */
    public static String FunctionsArgumentN = SQLAssistStrings.FunctionsArgumentN;
    
    
    
    /**
     * Eighteen single-letter codes for date and time fields. All eighteen letters are different,
     * so a letter maps back to one key, and case matters: D and d, W and w, H and h, K and k, and
     * M and m are separate entries.
     */
    public static String FormatDateCharEra = SQLAssistStrings.FormatDateCharEra;
    public static String FormatDateCharYear = SQLAssistStrings.FormatDateCharYear;
    public static String FormatDateCharMonth = SQLAssistStrings.FormatDateCharMonth;
    public static String FormatDateCharDay = SQLAssistStrings.FormatDateCharDay;
    public static String FormatDateCharDayOfWeek = SQLAssistStrings.FormatDateCharDayOfWeek;
    public static String FormatDateCharHour1to24 = SQLAssistStrings.FormatDateCharHour1to24;
    public static String FormatDateCharHour0to23 = SQLAssistStrings.FormatDateCharHour0to23;
    public static String FormatDateCharMinute = SQLAssistStrings.FormatDateCharMinute;
    public static String FormatDateCharSecond = SQLAssistStrings.FormatDateCharSecond;
    public static String FormatDateCharMillisecond = SQLAssistStrings.FormatDateCharMillisecond;
    public static String FormatDateCharDayInYear = SQLAssistStrings.FormatDateCharDayInYear;
    public static String FormatDateCharDayOfWeekInMonth = SQLAssistStrings.FormatDateCharDayOfWeekInMonth;
    public static String FormatDateCharWeekInYear = SQLAssistStrings.FormatDateCharWeekInYear;
    public static String FormatDateCharWeekInMonth = SQLAssistStrings.FormatDateCharWeekInMonth;
    public static String FormatDateCharAM_PM = SQLAssistStrings.FormatDateCharAM_PM;
    public static String FormatDateCharHourInAM = SQLAssistStrings.FormatDateCharHourInAM;
    public static String FormatDateCharHourInPM = SQLAssistStrings.FormatDateCharHourInPM;
    public static String FormatDateCharTimeZone = SQLAssistStrings.FormatDateCharTimeZone;
    
    
    /**
     * Date examples _25 to _31 build up one date: abbreviated, spelled out, with the weekday, with
     * "AD", with "PST", and with the time zone written out in full. Only _32 and _33 in this run
     * also have a matching Format key.
     */
    public static String FormatDateDateExample_25 = SQLAssistStrings.FormatDateDateExample_25;
    public static String FormatDateDateExample_26 = SQLAssistStrings.FormatDateDateExample_26;
    public static String FormatDateDateExample_27 = SQLAssistStrings.FormatDateDateExample_27;
    public static String FormatDateDateExample_28 = SQLAssistStrings.FormatDateDateExample_28;
    public static String FormatDateDateExample_29 = SQLAssistStrings.FormatDateDateExample_29;
    public static String FormatDateDateExample_30 = SQLAssistStrings.FormatDateDateExample_30;
    public static String FormatDateDateExample_31 = SQLAssistStrings.FormatDateDateExample_31;
    /**
     * Paired with Example_32. In the pattern "YYYY'year'M'month'D'day'" the quoted words are kept
     * as literal text and the letters are replaced, so the example "1998year9month1day" reads YYYY
     * as 1998, M as 9 and D as 1.
     */
    public static String FormatDateDateFormat_32 = SQLAssistStrings.FormatDateDateFormat_32;
    public static String FormatDateDateExample_32 = SQLAssistStrings.FormatDateDateExample_32;
    public static String FormatDateDateFormat_33 = SQLAssistStrings.FormatDateDateFormat_33;
    public static String FormatDateDateExample_33 = SQLAssistStrings.FormatDateDateExample_33;
    /**
     * TimeFormat_11 is "H'hour'M'minute'S'second'" and its example is "3hour59minute59second", so
     * H gives 3, M gives 59 and S gives 59, with the quoted words kept.
     */
    public static String FormatDateTimeFormat_11 = SQLAssistStrings.FormatDateTimeFormat_11;
    public static String FormatDateTimeExample_11 = SQLAssistStrings.FormatDateTimeExample_11;
    public static String FormatDateTimeFormat_12 = SQLAssistStrings.FormatDateTimeFormat_12;
    public static String FormatDateTimeExample_12 = SQLAssistStrings.FormatDateTimeExample_12;
    /**
     * TimestampFormat_3 joins the date pattern of _32 and the time pattern of _11 end to end. Its
     * example "1998year9month1day3hour59minute59second" is likewise their two examples
     * concatenated.
     */
    public static String FormatDateTimestampFormat_3 = SQLAssistStrings.FormatDateTimestampFormat_3;
    public static String FormatDateTimestampExample_3 = SQLAssistStrings.FormatDateTimestampExample_3;
    public static String FormatDateTimestampFormat_4 = SQLAssistStrings.FormatDateTimestampFormat_4;
    public static String FormatDateTimestampExample_4 = SQLAssistStrings.FormatDateTimestampExample_4;
    
    
    /**
     * Each text is one space-separated string of whole numbers: 1 to 31 for dates, 1 to 10 for
     * times and 1 to 2 for timestamps. Any splitting into numbers happens outside this table.
     */
    public static String FormatDateDateFormatOrder = SQLAssistStrings.FormatDateDateFormatOrder;
    public static String FormatDateTimeFormatOrder = SQLAssistStrings.FormatDateTimeFormatOrder;
    public static String FormatDateTimestampFormatOrder = SQLAssistStrings.FormatDateTimestampFormatOrder;


    /**
     * Labels for the format date dialog. FormatDateDialogInstructios is spelled that way in both
     * the field and its getContents key, and its text is two literals merged at compile time.
     */
    public static String FormatDateDialogTitle = SQLAssistStrings.FormatDateDialogTitle;
    public static String FormatDateDialogInstructios = SQLAssistStrings.FormatDateDialogInstructios;
    /**
     * Input and output groups use the same set of labels, "Format", "Example" and "Format string",
     * under separate Input and Output keys; the area titles are "Input format" and "Output
     * format".
     */
    public static String FormatDateAvailableColumns = SQLAssistStrings.FormatDateAvailableColumns;
    public static String FormatDateInputColumn = SQLAssistStrings.FormatDateInputColumn;
    public static String FormatDateInputFormatArea = SQLAssistStrings.FormatDateInputFormatArea;
    public static String FormatDateInputCategory = SQLAssistStrings.FormatDateInputCategory;
    public static String FormatDateInputFormat = SQLAssistStrings.FormatDateInputFormat;
    public static String FormatDateInputExample = SQLAssistStrings.FormatDateInputExample;
    public static String FormatDateInputFormatString = SQLAssistStrings.FormatDateInputFormatString;
    public static String FormatDateOutputFormatArea = SQLAssistStrings.FormatDateOutputFormatArea;
    public static String FormatDateOutputCategory = SQLAssistStrings.FormatDateOutputCategory;
    public static String FormatDateOutputFormat = SQLAssistStrings.FormatDateOutputFormat;
    public static String FormatDateOutputExample = SQLAssistStrings.FormatDateOutputExample;
    public static String FormatDateOutputFormatString = SQLAssistStrings.FormatDateOutputFormatString;
    /**
     * Category names "Date", "Time" and "Date/Time".
     */
    public static String FormatDateCategoryDate = SQLAssistStrings.FormatDateCategoryDate;
    public static String FormatDateCategoryTime = SQLAssistStrings.FormatDateCategoryTime;
    public static String FormatDateCategoryDateTime = SQLAssistStrings.FormatDateCategoryDateTime;
    /**
     * Examples 1 to 7 repeat texts from the numbered date examples, though not in the same order.
     * Example1 to 3 match _25 to _27, Example4 to 6 match _29 to _31, and Example7 matches _28.
     */
    public static String FormatDateExample1 = SQLAssistStrings.FormatDateExample1;
    public static String FormatDateExample2 = SQLAssistStrings.FormatDateExample2;
    public static String FormatDateExample3 = SQLAssistStrings.FormatDateExample3;
    public static String FormatDateExample4 = SQLAssistStrings.FormatDateExample4;
    public static String FormatDateExample5 = SQLAssistStrings.FormatDateExample5;
    public static String FormatDateExample6 = SQLAssistStrings.FormatDateExample6;
    public static String FormatDateExample7 = SQLAssistStrings.FormatDateExample7;
    

    /**
     * Texts for the add join dialog. Instructions2 takes two table names as {0} and {1}, and
     * JoinsAddDialogTitle2 reads "Join Type", not "Add Join".
     */
    public static String JoinsAddDialogTitle = SQLAssistStrings.JoinsAddDialogTitle;
    public static String JoinsAddDialogTitle2 = SQLAssistStrings.JoinsAddDialogTitle2;
    public static String JoinsAddDialogInstructions = SQLAssistStrings.JoinsAddDialogInstructions;
    public static String JoinsAddDialogInstructions2 = SQLAssistStrings.JoinsAddDialogInstructions2;
    public static String JoinsAddDialogJoinOperator = SQLAssistStrings.JoinsAddDialogJoinOperator;
    

    /**
     * FindDialogInstructions is the text of FindDialogInstructions1 and FindDialogInstructions2
     * joined by a single space, so a caller can show the whole text or either half.
     */
    public static String FindDialogTitle = SQLAssistStrings.FindDialogTitle;
    public static String FindDialogInstructions = SQLAssistStrings.FindDialogInstructions;
    public static String FindDialogInstructions1 = SQLAssistStrings.FindDialogInstructions1;
    public static String FindDialogInstructions2 = SQLAssistStrings.FindDialogInstructions2;
    /**
     * Find dialog controls: "Use values", "Search", "All", "Case sensitive" and "Search string".
     */
    public static String FindUseValuesButton = SQLAssistStrings.FindUseValuesButton;
    public static String FindSearchButton = SQLAssistStrings.FindSearchButton;
    public static String FindAll = SQLAssistStrings.FindAll;
    public static String FindCaseSensitive = SQLAssistStrings.FindCaseSensitive;
    public static String FindSearchFor = SQLAssistStrings.FindSearchFor;
    /**
     * Its text is "Search limit". FindLimitReachedMessage fills {0} with a count in "Only the
     * first {0} selected values are displayed."
     */
    public static String FindSearchLimit = SQLAssistStrings.FindSearchLimit;
    /**
     * "Available values", and a variant that names the column through {0} as "Values in column
     * {0}".
     */
    public static String FindValuesAvailable = SQLAssistStrings.FindValuesAvailable;
    public static String FindValuesAvailable2 = SQLAssistStrings.FindValuesAvailable2;
    /**
     * Prompts that guide the search. FindClickUseValuesMessage and FindClickOKMessage tell the
     * user to insert values through different buttons, Use values and OK.
     */
    public static String FindClickSearchMessage = SQLAssistStrings.FindClickSearchMessage;
    public static String FindClickUseValuesMessage = SQLAssistStrings.FindClickUseValuesMessage;
    public static String FindClickOKMessage = SQLAssistStrings.FindClickOKMessage;
    /**
     * Search status messages. SearchFor takes a target in {0} and a search string in {1}.
     * SearchComplete fills {0} with a count, so 12 would give "Search complete. 12 values were
     * found."
     */
    public static String FindSearchForMessage = SQLAssistStrings.FindSearchForMessage;
    public static String FindSearchingMessage = SQLAssistStrings.FindSearchingMessage;
    public static String FindNoValuesFoundMessage = SQLAssistStrings.FindNoValuesFoundMessage;
    public static String FindLimitReachedMessage = SQLAssistStrings.FindLimitReachedMessage;
    public static String FindSearchCompleteMessage = SQLAssistStrings.FindSearchCompleteMessage;
    

    /**
     * Variable and parameter dialog texts built from a noun passed as {0}. With the VarParameter
     * text "parameter", Title2 would read "Create a parameter" and the instructions "Enter the
     * parameter name". The InitialCap keys give capitalized forms for the start of a title.
     */
    public static String VarDialogTitle = SQLAssistStrings.VarDialogTitle;
    public static String VarDialogTitle2 = SQLAssistStrings.VarDialogTitle2;
    public static String VarDialogTitle3 = SQLAssistStrings.VarDialogTitle3;
    public static String VarDialogInstructions = SQLAssistStrings.VarDialogInstructions;
    public static String VarVariable = SQLAssistStrings.VarVariable;
    public static String VarVariableInitialCap = SQLAssistStrings.VarVariableInitialCap;
    public static String VarParameter = SQLAssistStrings.VarParameter;
    public static String VarParameterInitialCap = SQLAssistStrings.VarParameterInitialCap;
    

    /**
     * VarValuesDialogTitle reads "{0} Values", so given VarVariableInitialCap's "Variable" it
     * would read "Variable Values". The three headings are "Name", "Type" and "Value".
     */
    public static String VarValuesDialogTitle = SQLAssistStrings.VarValuesDialogTitle;
    public static String VarValuesDialogInstructions = SQLAssistStrings.VarValuesDialogInstructions;
    public static String VarValuesName = SQLAssistStrings.VarValuesName;
    public static String VarValuesType = SQLAssistStrings.VarValuesType;
    public static String VarValuesValue = SQLAssistStrings.VarValuesValue;
    

    /**
     * Results dialog texts. The three NRows messages each take a count in {0}, for example "3 rows
     * were deleted.". The single-row insert messages take none.
     */
    public static String ResultsDialogTitle = SQLAssistStrings.ResultsDialogTitle;
    public static String ResultsNRowsUpdatedMessage = SQLAssistStrings.ResultsNRowsUpdatedMessage;
    public static String ResultsNRowsInsertedMessage = SQLAssistStrings.ResultsNRowsInsertedMessage;
    public static String ResultsNRowsDeletedMessage = SQLAssistStrings.ResultsNRowsDeletedMessage;
    public static String ResultsRowInsertedMessage = SQLAssistStrings.ResultsRowInsertedMessage;
    public static String ResultsRowNotInsertedMessage = SQLAssistStrings.ResultsRowNotInsertedMessage;
    public static String ResultsCopyToClipboardButton = SQLAssistStrings.ResultsCopyToClipboardButton;
    public static String ResultsSaveButton = SQLAssistStrings.ResultsSaveButton;
    

    /**
     * Two save titles, one for the statement and one for its results.
     */
    public static String SaveSQLStatementTitle = SQLAssistStrings.SaveSQLStatementTitle;
    public static String SaveSQLResultsTitle = SQLAssistStrings.SaveSQLResultsTitle;
    

    /**
     * Warnings about editing SQL by hand. The first two explain the two edit modes, and the third
     * describes the state after an edit; each is built from literals merged at compile time.
     */
    public static String StartSQLEditDialogTitle = SQLAssistStrings.StartSQLEditDialogTitle;
    public static String StartSQLEditMessage = SQLAssistStrings.StartSQLEditMessage;
    public static String StartSQLEditMessage2 = SQLAssistStrings.StartSQLEditMessage2;
    public static String StartSQLEditMessage3 = SQLAssistStrings.StartSQLEditMessage3;
    

    /**
     * The undo confirmation is a question ending in "?" and takes no marker.
     */
    public static String UndoSQLEditsDialogTitle = SQLAssistStrings.UndoSQLEditsDialogTitle;
    public static String UndoSQLEditsMessage = SQLAssistStrings.UndoSQLEditsMessage;
    
    

    /**
     * Texts for closing the tool. The title fills {0} once. Both messages use {0} twice, and
     * MessageFormat would put the same argument in both places.
     */
    public static String ExitSQLAssistDialogTitle = SQLAssistStrings.ExitSQLAssistDialogTitle;
    public static String ExitSQLAssistMessage = SQLAssistStrings.ExitSQLAssistMessage;
    public static String ExitSQLAssistMessage2 = SQLAssistStrings.ExitSQLAssistMessage2;
    
    

    /**
     * Cancel title "Cancel {0}" with a plain save question that takes no marker.
     */
    public static String CancelSQLAssistDialogTitle = SQLAssistStrings.CancelSQLAssistDialogTitle;
    public static String CancelSQLAssistMessage = SQLAssistStrings.CancelSQLAssistMessage;
    
    
    /**
     * Reset title "Reset {0}" with a confirmation that takes no marker.
     */
    public static String ResetSQLAssistDialogTitle = SQLAssistStrings.ResetSQLAssistDialogTitle;
    public static String ResetSQLAssistMessage = SQLAssistStrings.ResetSQLAssistMessage;
    
    
    /**
     * Reminder that a condition was specified but not added; it names the Add button and the
     * Conditions tab by their captions.
     */
    public static String AddConditionDialogTitle = SQLAssistStrings.AddConditionDialogTitle;
    public static String AddConditionMessage = SQLAssistStrings.AddConditionMessage;
    
    
    /**
     * The exception title puts {0} before the word "Exception". ExceptionOccurred has no trailing
     * colon or marker.
     */
    public static String ExceptionDialogTitle = SQLAssistStrings.ExceptionDialogTitle;
    public static String ExceptionOccurred = SQLAssistStrings.ExceptionOccurred;
    
    
    /**
     * Arithmetic and concatenation operators in two forms, a verb such as "Add" and a noun such as
     * "Addition", under separate keys.
     */
    public static String OperatorAdd = SQLAssistStrings.OperatorAdd;
    public static String OperatorAddition = SQLAssistStrings.OperatorAddition;
    public static String OperatorSubtract = SQLAssistStrings.OperatorSubtract;
    public static String OperatorSubtraction = SQLAssistStrings.OperatorSubtraction;
    public static String OperatorMultiply = SQLAssistStrings.OperatorMultiply;
    public static String OperatorMultiplication = SQLAssistStrings.OperatorMultiplication;
    public static String OperatorDivide = SQLAssistStrings.OperatorDivide;
    public static String OperatorDivision = SQLAssistStrings.OperatorDivision;
    public static String OperatorConcatenate = SQLAssistStrings.OperatorConcatenate;
    public static String OperatorConcatenation = SQLAssistStrings.OperatorConcatenation;
    /**
     * Paired with the text "1", held as a String like the other values rather than as a number.
     */
    public static String OperatorNotPreference = SQLAssistStrings.OperatorNotPreference;
    /**
     * "Not", "Is" and "Is not", followed by the bare comparison phrases such as "Equal to" and
     * "Greater than or equal to".
     */
    public static String OperatorNot = SQLAssistStrings.OperatorNot;
    public static String OperatorIs = SQLAssistStrings.OperatorIs;
    public static String OperatorIsNot = SQLAssistStrings.OperatorIsNot;
    public static String OperatorEqual = SQLAssistStrings.OperatorEqual;
    public static String OperatorLess = SQLAssistStrings.OperatorLess;
    public static String OperatorLessOrEqual = SQLAssistStrings.OperatorLessOrEqual;
    public static String OperatorGreater = SQLAssistStrings.OperatorGreater;
    public static String OperatorGreaterOrEqual = SQLAssistStrings.OperatorGreaterOrEqual;
    /**
     * Comparison phrases with "Is", as positive and negated pairs. All ten start with "Is", and
     * each negated form adds "not" after it.
     */
    public static String OperatorIsEqualTo = SQLAssistStrings.OperatorIsEqualTo;
    public static String OperatorIsNotEqualTo = SQLAssistStrings.OperatorIsNotEqualTo;
    public static String OperatorIsLess = SQLAssistStrings.OperatorIsLess;
    public static String OperatorIsNotLess = SQLAssistStrings.OperatorIsNotLess;
    public static String OperatorIsLessOrEqual = SQLAssistStrings.OperatorIsLessOrEqual;
    public static String OperatorIsNotLessOrEqual = SQLAssistStrings.OperatorIsNotLessOrEqual;
    public static String OperatorIsGreater = SQLAssistStrings.OperatorIsGreater;
    public static String OperatorIsNotGreater = SQLAssistStrings.OperatorIsNotGreater;
    public static String OperatorIsGreaterOrEqual = SQLAssistStrings.OperatorIsGreaterOrEqual;
    public static String OperatorIsNotGreaterOrEqual = SQLAssistStrings.OperatorIsNotGreaterOrEqual;
    /**
     * Between and membership phrases. OperatorIn reads "One of" rather than "In", and its Is forms
     * are "Is one of" and "Is not one of".
     */
    public static String OperatorBetween = SQLAssistStrings.OperatorBetween;
    public static String OperatorIsBetween = SQLAssistStrings.OperatorIsBetween;
    public static String OperatorIsNotBetween = SQLAssistStrings.OperatorIsNotBetween;
    public static String OperatorIn = SQLAssistStrings.OperatorIn;
    public static String OperatorIsIn = SQLAssistStrings.OperatorIsIn;
    public static String OperatorIsNotIn = SQLAssistStrings.OperatorIsNotIn;
    /**
     * Text matching phrases. The negated forms use the base verb, "Does not start with", unlike
     * the positive "Starts with".
     */
    public static String OperatorStartsWith = SQLAssistStrings.OperatorStartsWith;
    public static String OperatorNotStartWith = SQLAssistStrings.OperatorNotStartWith;
    public static String OperatorContains = SQLAssistStrings.OperatorContains;
    public static String OperatorNotContain = SQLAssistStrings.OperatorNotContain;
    public static String OperatorEndsWith = SQLAssistStrings.OperatorEndsWith;
    public static String OperatorNotEndWith = SQLAssistStrings.OperatorNotEndWith;
    /**
     * Date comparison phrases, first the four bare ones and then eight Is forms as positive and
     * negated pairs.
     */
    public static String OperatorBefore = SQLAssistStrings.OperatorBefore;
    public static String OperatorOnOrBefore = SQLAssistStrings.OperatorOnOrBefore;
    public static String OperatorAfter = SQLAssistStrings.OperatorAfter;
    public static String OperatorOnOrAfter = SQLAssistStrings.OperatorOnOrAfter;
    public static String OperatorIsBefore = SQLAssistStrings.OperatorIsBefore;
    public static String OperatorIsNotBefore = SQLAssistStrings.OperatorIsNotBefore;
    public static String OperatorIsOnOrBefore = SQLAssistStrings.OperatorIsOnOrBefore;
    public static String OperatorIsNotOnOrBefore = SQLAssistStrings.OperatorIsNotOnOrBefore;
    public static String OperatorIsAfter = SQLAssistStrings.OperatorIsAfter;
    public static String OperatorIsNotAfter = SQLAssistStrings.OperatorIsNotAfter;
    public static String OperatorIsOnOrAfter = SQLAssistStrings.OperatorIsOnOrAfter;
    public static String OperatorIsNotOnOrAfter = SQLAssistStrings.OperatorIsNotOnOrAfter;
    /**
     * Null phrases "Null", "Is null" and "Is not null".
     */
    public static String OperatorNull = SQLAssistStrings.OperatorNull;
    public static String OperatorIsNull = SQLAssistStrings.OperatorIsNull;
    public static String OperatorIsNotNull = SQLAssistStrings.OperatorIsNotNull;
    /**
     * Logical connectors and parentheses. The "(" and ")" texts are single characters.
     */
    public static String OperatorAnd = SQLAssistStrings.OperatorAnd;
    public static String OperatorOr = SQLAssistStrings.OperatorOr;
    public static String OperatorOpenParen = SQLAssistStrings.OperatorOpenParen;
    public static String OperatorCloseParen = SQLAssistStrings.OperatorCloseParen;
    
    /**
     * Label for the do-not-show-again checkbox, ending with a full stop.
     */
    public static String PrefDoNotShowDialogAgain = SQLAssistStrings.PrefDoNotShowDialogAgain;
    /**
     * Help messages. LoadingHelpMessages takes a file name in {0}. ApplicationNoHelpMessage uses
     * {0} twice, once as the tool and once as the file, so a single argument would fill both
     * places with the same text.
     */
    public static String LoadingHelpMessages = SQLAssistStrings.LoadingHelpMessages;
    public static String ApplicationNoHelpMessage = SQLAssistStrings.ApplicationNoHelpMessage;
    
    /**
     * Closing message with one server {0}, a message naming the Tables tab in single quotes, and
     * the bare "One moment please...".
     */
    public static String ClosingConnectionMessage = SQLAssistStrings.ClosingConnectionMessage;
    public static String SelectOneTableMessage = SQLAssistStrings.SelectOneTableMessage;
    public static String OneMomentPleaseMessage = SQLAssistStrings.OneMomentPleaseMessage;

    /**
     * Single-symbol texts "&", "+", "=" and "...". EqualsChar has the same character that
     * separates the label from the class name in the JDBCDRIVERS text.
     */
    public static String AmpersandChar = SQLAssistStrings.AmpersandChar;
    public static String RequiredChar = SQLAssistStrings.RequiredChar;
    public static String EqualsChar = SQLAssistStrings.EqualsChar;
    public static String PeriodsChar = SQLAssistStrings.PeriodsChar;

    /**
     * Takes a column type in {0} in "An invalid key was pressed for column type {0}.".
     */
    public static String InvalidKeyInField_Msg =SQLAssistStrings.InvalidKeyInField_Msg;

    /**
     * Takes two markers: {0} for the column and {1} for the limit. "NAME" and 30 would give "The
     * NAME column is limited to 30 characters.".
     */
    public static String InvalidLengthForField_Msg = SQLAssistStrings.InvalidLengthForField_Msg;

    /**
     * Static cache for the table, shared by every instance of this class. It stays null until the
     * first getContents call and keeps the built array after that.
     */
    static Object[][] contents = null;

    /**
     * Called by ListResourceBundle when it loads its lookup. If two rows held equal keys, the
     * later row's text would win. A null key or text in a row would make that loading throw
     * NullPointerException.
     */
    public Object[][] getContents() {
      // Builds the array once; later calls return the same array instance. The "+" joins inside
      // the literals are compile-time constants, so they add no run-time cost. Keys are read from
      // SQLAssistStrings when this line runs, not from this class's mirror fields.
      if (contents == null)
      contents = new Object[][] {
        { SQLAssistStrings.JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" }, 
        { SQLAssistStrings.Product_Title, "SQL Assist" }, 

        { SQLAssistStrings.NotebookStartTab, "Start" }, 
        { SQLAssistStrings.NotebookLogonTab, "Logon" }, 
        { SQLAssistStrings.NotebookTablesTab, "Tables" }, 
        { SQLAssistStrings.NotebookColumnsTab, "Columns" }, 
        { SQLAssistStrings.NotebookJoinsTab, "Joins" }, 
        { SQLAssistStrings.NotebookConditionsTab, "Conditions" }, 
        { SQLAssistStrings.NotebookGroupsTab, "Groups" }, 
        { SQLAssistStrings.NotebookOrderTab, "Order" }, 
        { SQLAssistStrings.NotebookReviewTab, "Review" }, 
        { SQLAssistStrings.NotebookInsertTab, "Insert" }, 
        { SQLAssistStrings.NotebookUpdateTab, "Update" }, 
        { SQLAssistStrings.NotebookMappingTab, "Mapping" }, 
        { SQLAssistStrings.NotebookFinishTab, "Finish" }, 

        { SQLAssistStrings.CommonOKButton, "OK" }, 
        { SQLAssistStrings.CommonApplyButton, "Apply" }, 
        { SQLAssistStrings.CommonCancelButton, "Cancel" }, 
        { SQLAssistStrings.CommonResetButton, "Reset" }, 
        { SQLAssistStrings.CommonHelpButton, "Help" }, 
        { SQLAssistStrings.CommonBackButton, "< Back" }, 
        { SQLAssistStrings.CommonNextButton, "Next >" }, 
        { SQLAssistStrings.CommonFinishButton, "Finish" }, 
        
        { SQLAssistStrings.StartPanelWelcome, "Welcome to {0}.  This tool uses a series of panels to help you create SQL statements.  After you build an SQL statement, you can add to it or change it before you run it." }, 
        
        { SQLAssistStrings.StartPanelInstructions, "Choose the type of SQL statement you want to create." }, 
        
        { SQLAssistStrings.SQLTypeGroupLabel, "SQL statement types" }, 
        
        { SQLAssistStrings.SQLTypeSelect, "Select" }, 
        { SQLAssistStrings.SQLTypeSelectDescription, "Retrieve rows from one or more tables" }, 
        
        { SQLAssistStrings.SQLTypeInsert, "Insert" }, 
        { SQLAssistStrings.SQLTypeInsertDescription, "Insert rows into a table" }, 
        
        { SQLAssistStrings.SQLTypeUpdate, "Update" }, 
        { SQLAssistStrings.SQLTypeUpdateDescription, "Update rows in a table" }, 
        
        { SQLAssistStrings.SQLTypeDelete, "Delete" }, 
        { SQLAssistStrings.SQLTypeDeleteDescription, "Delete rows from a table" }, 
        
        { SQLAssistStrings.LogonPanelInstructions, "Enter the connection information and click Connect." }, 


        { SQLAssistStrings.LogonDatabaseID, "Database identifier" }, 
        { SQLAssistStrings.LogonDatabaseURL, "Database URL" }, 
        { SQLAssistStrings.LogonUserLogin, "User ID" }, 
        { SQLAssistStrings.LogonPassword, "Password" }, 
        { SQLAssistStrings.LogonDriverTypes, "JDBC driver" }, 
        { SQLAssistStrings.LogonDriverID, "Driver identifier" }, 

        { SQLAssistStrings.LogonOtherDriver, "Other" }, 

        { SQLAssistStrings.LogonConnectButton, "Connect" }, 
        { SQLAssistStrings.LogonDisconnectButton, "Disconnect" }, 
        { SQLAssistStrings.LogonURL, "URL" }, 

        { SQLAssistStrings.LogonHost, "host" }, 
        { SQLAssistStrings.LogonPort, "port" }, 
        { SQLAssistStrings.LogonDatabase, "database" }, 
        { SQLAssistStrings.LogonLeftBracket, "[" }, 
        { SQLAssistStrings.LogonRightBracket, "]" }, 

        { SQLAssistStrings.LogonConnectingMessage, "Connecting to the {0} database. One moment please..." }, 
        { SQLAssistStrings.LogonConnectionOKMessage, "The connection to the {0} database was successful. One moment please..." }, 
        { SQLAssistStrings.LogonRetrievingDBDetailsMessage, "Retrieving database details. One moment please..." }, 
        { SQLAssistStrings.LogonNoTablesMessage, "The {0} database does not contain any tables. Specify a database that contains at least one table." }, 
        { SQLAssistStrings.LogonRetrievingSchemasMessage, "Retrieving schemas. One moment please..." }, 
        { SQLAssistStrings.LogonRetrievingSchemaDetailsMessage, "Retrieving details for schema {0}. One moment please..." }, 
        { SQLAssistStrings.LogonAlreadyConnectedMessage, "You are already connected to the server {0}.  Only one database can be connected at a time." }, 
        { SQLAssistStrings.LogonDisconnectMessage, "Click Disconnect to disconnect from the server {0}." }, 
        { SQLAssistStrings.LogonUsernamePasswordMessage, "Please enter a valid username and password to connect to the database." }, 
        { SQLAssistStrings.TablesPanelInstructions, "Choose the tables that you want to use in your SQL statement. You can edit the table names. These names will be used in the SQL statement. You must provide an alternate name if you select the same table more than one time." }, 
        { SQLAssistStrings.TablesPanelInstructionsNonSelect, "Choose the table that you want to use in your SQL statement." }, 
        
        { SQLAssistStrings.TablesPanelInstructionsReadOnly, "The SQL statement will use these tables.  You can edit the table name.  This name will be used in the SQL statement." }, 
        
        { SQLAssistStrings.TablesRetrievingTableDetailsMessage, "Retrieving details for table {0}. One moment please..." }, 
        
        { SQLAssistStrings.TablesOnlyOneTableMessage, "You can select only one table for an INSERT, UPDATE, or DELETE statement." }, 
        
        { SQLAssistStrings.TablesNoColumnsMessage, "The table {0} does not contain any columns. Table selections have been modified. Make sure that the database connection still exists and try again." }, 
        
        { SQLAssistStrings.TablesMissingTableMessage, "Details for table {0} cannot be retrieved." }, 
        
        { SQLAssistStrings.TablesFilterButton, "Filter..." }, 
        { SQLAssistStrings.TablesFilterSchemasButton, "Filter Schemas..." }, 
        { SQLAssistStrings.TablesFilterTablesButton, "Filter Tables..." }, 
        { SQLAssistStrings.TablesRefreshButton, "Refresh" }, 
        { SQLAssistStrings.TablesAvailable, "Available tables" }, 
        { SQLAssistStrings.TablesSelected, "Selected tables" }, 
        { SQLAssistStrings.TablesSelectedOne, "Selected table" }, 
        { SQLAssistStrings.TablesAvailableSchema, "Schema" }, 
        { SQLAssistStrings.TablesAvailableID, "Table" }, 
        { SQLAssistStrings.TablesSelectedName, "Name" }, 
        { SQLAssistStrings.TablesSelectedSource, "Source" }, 
        { SQLAssistStrings.ColumnsPanelInstructions, "Choose the output columns to include in your SQL statement.  You can add calculated columns and edit the names of your output columns." }, 
        
        { SQLAssistStrings.ColumnsPanelInstructionsReadOnly, "The SQL statement will use these columns." }, 
        
        { SQLAssistStrings.ColumnsAvailable, "Available columns" }, 
        { SQLAssistStrings.ColumnsSelected, "Selected columns" }, 
        { SQLAssistStrings.ColumnsSelectedName, "Name" }, 
        { SQLAssistStrings.ColumnsSelectedDerivation, "Source" }, 
        { SQLAssistStrings.ColumnsAddColumnExpression, "Add..." }, 
        { SQLAssistStrings.ColumnsEditColumnExpression, "Edit..." }, 
        { SQLAssistStrings.ColumnsDeleteColumnExpression, "Delete" }, 
        { SQLAssistStrings.JoinsPanelInstructions, "Specify the join conditions that will be used to join tables." }, 
        { SQLAssistStrings.JoinsAddJoinButton, "Add..." }, 
        { SQLAssistStrings.JoinsDeleteJoinButton, "Delete" }, 
        { SQLAssistStrings.JoinsShowTableNamesOption, "Display table names" }, 
        { SQLAssistStrings.JoinsJoinButton, "Join" }, 
        { SQLAssistStrings.JoinsUnjoinButton, "Unjoin" }, 
        { SQLAssistStrings.JoinsTypeButton, "Join Type..." }, 
        
        { SQLAssistStrings.JoinsField_nn_Label, "Column {0}: {1}, {2}({3})" }, 
        
        { SQLAssistStrings.JoinsJoinedMessage, "Columns joined: {0} and {1}." }, 
        
        { SQLAssistStrings.JoinsUnjoinedMessage, "Join removed for columns {0} and {1}." }, 
        
        { SQLAssistStrings.JoinsSelectedJoinMessage, "Join {0} of {1} is selected." }, 
        
        { SQLAssistStrings.JoinsChangedOuterJoinsMessage, "All outer joins between tables {0} and {1} have been set to type {2}." }, 
        
        { SQLAssistStrings.JoinsCannotJoinMessage1, "You cannot join a column to two columns in the same table." }, 
        
        { SQLAssistStrings.JoinsCannotJoinMessage2, "You cannot join two columns of different data types: {0} and {1}." }, 
        
        { SQLAssistStrings.JoinsCannotJoinMessage3, "You cannot use a column with data type {0} in a join." }, 
        
        { SQLAssistStrings.JoinsCreateJoinMessage, "Click Join to create a join." }, 
        
        { SQLAssistStrings.JoinsNone, "<none>" }, 
        { SQLAssistStrings.JoinsInnerJoin, "Inner join" }, 
        { SQLAssistStrings.JoinsLeftOuterJoin, "Left outer join" }, 
        { SQLAssistStrings.JoinsRightOuterJoin, "Right outer join" }, 
        { SQLAssistStrings.JoinsFullOuterJoin, "Full outer join" }, 
        
        { SQLAssistStrings.JoinsInnerJoinDescription, "Inner join: Includes only rows from {0} and {1} where the joined columns are equal." }, 
        
        { SQLAssistStrings.JoinsLeftOuterJoinDescription, "Left outer join: Includes all rows from {0} and only those rows from {1} that satisfy the join condition." }, 
        
        { SQLAssistStrings.JoinsRightOuterJoinDescription, "Right outer join: Includes all rows from {0} and only those rows from {1} that satisfy the join condition." }, 
        
        { SQLAssistStrings.JoinsFullOuterJoinDescription, "Full outer join: Includes all rows from {0} and {1}." }, 
        
        { SQLAssistStrings.JoinsOuterJoinDescription, "{0}: Include all rows from {1} and only those rows from {2} where the joined columns are equal." }, 
        { SQLAssistStrings.JoinsUseJoin, "Join?" }, 
        { SQLAssistStrings.JoinsLeftTable, "Left table" }, 
        { SQLAssistStrings.JoinsLeftColumn, "Left column" }, 
        { SQLAssistStrings.JoinsLeftDataType, "Left data type" }, 
        { SQLAssistStrings.JoinsOperator, "Operator" }, 
        { SQLAssistStrings.JoinsRightTable, "Right table" }, 
        { SQLAssistStrings.JoinsRightColumn, "Right column" }, 
        { SQLAssistStrings.JoinsRightDataType, "Right data type" }, 
        { SQLAssistStrings.JoinsType, "Join type" }, 
        { SQLAssistStrings.JoinsTypeDescriptionAreaLabel, "Description" }, 
        { SQLAssistStrings.JoinsTypeInner, "Inner join" }, 
        { SQLAssistStrings.JoinsTypeLeftOuter, "Left outer join" }, 
        { SQLAssistStrings.JoinsTypeRightOuter, "Right outer join" }, 
        { SQLAssistStrings.JoinsTypeFullOuter, "Full outer join" }, 
        { SQLAssistStrings.JoinsTypeNone, "No join" }, 
        
        { SQLAssistStrings.JoinsTypeInnerDescription, "Includes only rows that satisfy the join condition." }, 
        
        { SQLAssistStrings.JoinsTypeLeftOuterDescription, "Includes all rows from the left table and only those rows from the right table that satisfy the join condition." }, 
        
        { SQLAssistStrings.JoinsTypeRightOuterDescription, "Includes all rows from the right table and only those rows from the left table that satisfy the join condition." }, 
        
        { SQLAssistStrings.JoinsTypeFullOuterDescripton, "Includes all rows from both the left and right tables." }, 
        { SQLAssistStrings.ConditionsPanelInstructions, "Define the conditions that you want to use to select rows." }, 
        
        { SQLAssistStrings.ConditionsAndConnector, "And" }, 
        { SQLAssistStrings.ConditionsOrConnector, "Or" }, 
        { SQLAssistStrings.ConditionsAvailableColumns, "Available columns" }, 
        { SQLAssistStrings.ConditionsOperators, "Operators" }, 
        { SQLAssistStrings.ConditionsValues, "Values" }, 
        { SQLAssistStrings.ConditionsFindButton, "Find..." }, 
        { SQLAssistStrings.ConditionsVariableButton, "Add Variable..." }, 
        { SQLAssistStrings.ConditionsParameterButton, "Add Parameter..." }, 
        { SQLAssistStrings.ConditionsClearVariablesButton, "Clear" }, 
        { SQLAssistStrings.ConditionsAddButton, "Add" }, 
        { SQLAssistStrings.ConditionsDeleteButton, "Delete" }, 
        { SQLAssistStrings.ConditionsEditButton, "Edit" }, 
        
        { SQLAssistStrings.ConditionsEditButton2, "Edit..." }, 
        { SQLAssistStrings.ConditionsUndoButton, "Undo" }, 
        { SQLAssistStrings.ConditionsUndoButton2, "Undo..." }, 
        { SQLAssistStrings.ConditionsExprBuilderButton, "Builder..." }, 
        
        { SQLAssistStrings.ConditionsExprBuilderButton2, "Advanced Expression..." }, 
        { SQLAssistStrings.ConditionsExprBuilderButton3, "More..." }, 
        { SQLAssistStrings.ConditionsDistinctType, "Distinct type" }, 
        { SQLAssistStrings.ConditionsExpressionArea, "Conditions" }, 
        
        { SQLAssistStrings.ConditionsExcludeDuplicateRowsCheckbox, "Exclude duplicate rows (SELECT DISTINCT)" }, 
        { SQLAssistStrings.ConditionsExcludeDuplicateRowsCheckbox2, "Exclude duplicate rows" }, 
        { SQLAssistStrings.ConditionsBetweenSeparator, "&" }, 
        { SQLAssistStrings.GroupsPanelInstructions, "Choose whether you want to group rows, then choose the grouping columns. " + "You can also define conditions to retrieve a subset of groups." }, 
        
        { SQLAssistStrings.GroupsGroupByArea, "Row grouping (GROUP BY)" }, 
        { SQLAssistStrings.GroupsHavingArea, "Group conditions (HAVING)" }, 
        { SQLAssistStrings.GroupsGroupByAvailableColumns, "Available columns" }, 
        { SQLAssistStrings.GroupsGroupBySelectedColumns, "Grouping columns" }, 
        { SQLAssistStrings.GroupsHavingExprBuilderButton, "Builder..." }, 
        
        { SQLAssistStrings.GroupsHavingExprBuilderButton2, "Advanced Expression..." }, 

        { SQLAssistStrings.GroupsHavingExprBuilderButton3, "More..." }, 
        { SQLAssistStrings.GroupsIncludeCheckbox, "Include grouping columns" }, 
        { SQLAssistStrings.OrderPanelInstructions, "Choose the columns that will be used to order the rows in the output table.  For each column, you can specify the sort direction." }, 
        { SQLAssistStrings.OrderAvailableColumns, "Available columns" }, 
        { SQLAssistStrings.OrderSelectedColumns, "Selected columns" }, 
        { SQLAssistStrings.OrderDisplayOnlyOutputColumns, "Display output columns only" }, 
        { SQLAssistStrings.OrderDisplayAllAvailableColumns, "Display all available columns" }, 
        { SQLAssistStrings.OrderDirectionAscending, "Ascending" }, 
        { SQLAssistStrings.OrderDirectionDescending, "Descending" }, 
        { SQLAssistStrings.OrderDirectionLabel, "Order" }, 
        { SQLAssistStrings.OrderDirectionLabel2, "Sort" }, 
        { SQLAssistStrings.OrderDirectionLabel3, "Direction" }, 
        { SQLAssistStrings.OrderDirectionAZ, "(a->z)" }, 
        { SQLAssistStrings.OrderDirectionZA, "(z->a)" }, 
        
        { SQLAssistStrings.ReviewPanelEditSaveInstructions, "Review the SQL statement.  You can modify, run, and save the statement." }, 
        
        { SQLAssistStrings.ReviewPanelEditInstructions, "Review the SQL statement.  You can modify and run the statement." }, 
        
        { SQLAssistStrings.ReviewPanelSaveInstructions, "Review the SQL statement.  You can run and save the statement." }, 
        
        { SQLAssistStrings.ReviewPanelInstructions, "Review the SQL statement.  You can run the statement." }, 
        
        { SQLAssistStrings.ReviewAvailableColumns, "Available columns" }, 
        { SQLAssistStrings.ReviewSQLStatement, "SQL statement" }, 
        { SQLAssistStrings.ReviewEditButton, "Edit..." }, 
        { SQLAssistStrings.ReviewUndoButton, "Undo..." }, 
        { SQLAssistStrings.ReviewSaveButton, "Save..." }, 
        { SQLAssistStrings.ReviewRunButton, "Run" }, 
        { SQLAssistStrings.ReviewIncludeSchemaNamesCheckbox, "Do not include schema names for tables owned by schema {0}" }, 
        
        { SQLAssistStrings.ReviewStatementInvalidMessage, "The SQL statement cannot be run." }, 
        
        { SQLAssistStrings.ReviewStatementRunningMessage, "The SQL statement is running. One moment please..." }, 
        
        { SQLAssistStrings.ReviewStatementSuccessfulMessage, "The SQL statement completed successfully; now processing the results. One moment please..." }, 
        
        { SQLAssistStrings.ReviewStatementFailedMessage, "The SQL statement did not complete successfully." }, 
        
        { SQLAssistStrings.ReviewCopyToClipboardButton, "Copy to clipboard" }, 
        
        { SQLAssistStrings.InsertPanelInstructions, "Enter a value for each column in the new row.  You do not need to enter values for columns that allow nulls." }, 
        { SQLAssistStrings.InsertPanelInstructions2, "Enter column values for the new row. Values are required for columns designated by {0}." }, 
        { SQLAssistStrings.InsertColumn, "Column" }, 
        { SQLAssistStrings.InsertDataType, "Type" }, 
        { SQLAssistStrings.InsertValue, "Value" }, 
        { SQLAssistStrings.UpdatePanelInstructions, "Enter a value for each column you want to update." }, 
        { SQLAssistStrings.UpdateTableColumnEntry, "Column" }, 
        { SQLAssistStrings.UpdateTableDataTypeEntry, "Type" }, 
        { SQLAssistStrings.UpdateTableValueEntry, "Value" }, 
        
        { SQLAssistStrings.MappingPanelInstructions, "Change the data type mapping for the output columns." }, 
        
        { SQLAssistStrings.MappingColumn, "Column" }, 
        { SQLAssistStrings.MappingCurrentDataType, "Current data type" }, 
        { SQLAssistStrings.MappingNewDataType, "New data type" }, 
        { SQLAssistStrings.MappingDefaultsButton, "Defaults" }, 
        { SQLAssistStrings.FinishOKMessage, "Congratulations on completing your SQL statement! To review or run your SQL statement, use the Review tab." }, 
        
        { SQLAssistStrings.FinishNoConnectionMessage, "No SQL statement was built. You did not connect to any database. " + "Please return to the Logon tab and connect to a database." }, 
        
        { SQLAssistStrings.FinishNoTablesMessage, "No SQL statement was built. You did not select any tables. " + "Please return to the Tables tab and select a table." }, 
        { SQLAssistStrings.FinishInvalidSQLMessage, "The SQL statement appears to be invalid. Please return to the previous tabs to correct the error." }, 
        
        
        { SQLAssistStrings.FilterDialogTitle, "Filter Tables" }, 
        
        { SQLAssistStrings.FilterDialogInstructions, "Specify the filter criteria for the list of available tables." }, 
        
        { SQLAssistStrings.FilterClear, "Clear" }, 
        { SQLAssistStrings.FilterColumn, "Column" }, 
        { SQLAssistStrings.FilterComparison, "Comparison" }, 
        { SQLAssistStrings.FilterValues, "Values" }, 
        { SQLAssistStrings.FilterAllConditions, "Meet all conditions" }, 
        { SQLAssistStrings.FilterAnyConditions, "Meet any conditions" }, 
        { SQLAssistStrings.FilterRetrieveAll, "Retrieve all" }, 
        { SQLAssistStrings.FilterApplyFilter, "Apply Filter" }, 
        
        
        { SQLAssistStrings.FilterLocate, "Locate" }, 
        { SQLAssistStrings.FilterObjectType, "Object type" }, 
        { SQLAssistStrings.FilterName, "Name" }, 
        { SQLAssistStrings.FilterReset, "Reset" }, 
        { SQLAssistStrings.FilterGeneric, "Generic" }, 
        { SQLAssistStrings.FilterAdvanced, "Advanced" }, 
        { SQLAssistStrings.FilterFolderName, "Folder name" }, 
        { SQLAssistStrings.FilterCustomizeClause, "Customize the WHERE clause" }, 
        { SQLAssistStrings.FilterMaxDS, "Maximum data sets displayed" }, 
        { SQLAssistStrings.FilterDatasets, "Data Sets" }, 
        
        
        { SQLAssistStrings.FilterObject, "Object" }, 
        { SQLAssistStrings.FilterCategory, "Category" }, 
        { SQLAssistStrings.FilterCriteria, "Criteria" }, 
        
        { SQLAssistStrings.FilterOnCatalog, "Catalog name" }, 
        
        { SQLAssistStrings.FilterOnSchema, "Schema name" }, 
        
        { SQLAssistStrings.FilterOnTable, "Table name" }, 
        { SQLAssistStrings.FilterSchemasButton, "Schemas..." }, 
        { SQLAssistStrings.FilterTableTypesButton, "Table types..." }, 
        { SQLAssistStrings.FilterSchemasTitle, "Filter Schemas" }, 
        
        { SQLAssistStrings.FilterSchemasInstructions, "Choose the schemas that you want to include." }, 
        

        
        { SQLAssistStrings.FilterSchemasInstructions2, "Enter additional schema names." }, 
        { SQLAssistStrings.FilterSchemasAvailable, "Available schemas" }, 
        { SQLAssistStrings.FilterSchemasSelected, "Selected schemas" }, 
        
        { SQLAssistStrings.FilterSchemasShowAll, "All" }, 
        { SQLAssistStrings.FilterSchemasAddButton, "Add" }, 
        { SQLAssistStrings.FilterTableTypesTitle, "Filter Tables" }, 
        
        { SQLAssistStrings.FilterTableTypesInstructions, "Enter a table name filter." }, 
        
        { SQLAssistStrings.FilterTableTypesInstructions2, "Choose the types of tables that you want to include." }, 
        { SQLAssistStrings.FilterTableTypes, "Table types" }, 
        { SQLAssistStrings.FilterTableTypeAlias, "Alias" }, 
        { SQLAssistStrings.FilterTableTypeSystemTable, "System table" }, 
        { SQLAssistStrings.FilterTableTypeTable, "Table" }, 
        { SQLAssistStrings.FilterTableTypeView, "View" }, 
        
        
        { SQLAssistStrings.FilterTableCurrentLostMessage, "Note: The current SQL statement will be lost." }, 
        
        { SQLAssistStrings.FilterTableCurrentLostMessage2, "This filter will cause the SQL statement to be reset.  Do you want to continue?" }, 
        { SQLAssistStrings.ExprBuilderDialogTitle, "Expression Builder" }, 
        { SQLAssistStrings.ExprBuilderDialogTitleColumns, "Expression Builder - Columns" }, 
        { SQLAssistStrings.ExprBuilderDialogTitleConditions, "Expression Builder - Conditions" }, 
        { SQLAssistStrings.ExprBuilderDialogInstructions, "Specify the condition by choosing items from " + "the lists or by typing in the expression area." }, 
        { SQLAssistStrings.ExprBuilderDialogInstructions2, "Double-click on items to add them to the " + "expression." }, 
        { SQLAssistStrings.ExprBuilderDialogInstructions3, "Specify the column by choosing items from " + "the lists or by typing in the expression area." }, 
        { SQLAssistStrings.ExprBuilderClearButton, "Clear" }, 
        { SQLAssistStrings.ExprBuilderUndoButton, "Undo" }, 
        
        { SQLAssistStrings.ExprBuilderRedoButton, "Redo" }, 
        { SQLAssistStrings.ExprBuilderFindButton, "Find..." }, 
        { SQLAssistStrings.ExprBuilderColumns, "Columns" }, 
        { SQLAssistStrings.ExprBuilderOperators, "Operators" }, 
        { SQLAssistStrings.ExprBuilderCase, "Case" }, 
        { SQLAssistStrings.ExprBuilderValue, "Value" }, 
        { SQLAssistStrings.ExprBuilderFunctions, "Functions" }, 
        { SQLAssistStrings.ExprBuilderConstants, "Constants" }, 
        { SQLAssistStrings.ExprBuilderExpression, "Expression" }, 
        { SQLAssistStrings.ExprBuilderFunctionsAll, "All" }, 
        { SQLAssistStrings.ExprBuilderFunctionsConversion, "Conversion" }, 
        { SQLAssistStrings.ExprBuilderFunctionsDataLink, "DataLink" }, 
        { SQLAssistStrings.ExprBuilderFunctionsDateTime, "Date & Time" }, 
        { SQLAssistStrings.ExprBuilderFunctionsDB2, "DB2" }, 
        { SQLAssistStrings.ExprBuilderFunctionsEncryption, "Encryption" }, 
        { SQLAssistStrings.ExprBuilderFunctionsLogical, "Logical" }, 
        { SQLAssistStrings.ExprBuilderFunctionsMath, "Math" }, 
        { SQLAssistStrings.ExprBuilderFunctionsStructType, "Structured Type" }, 
        { SQLAssistStrings.ExprBuilderFunctionsSummary, "Summary" }, 
        { SQLAssistStrings.ExprBuilderFunctionsText, "Text" }, 
        { SQLAssistStrings.ExprBuilderConstantsDatabase, "Database" }, 
        { SQLAssistStrings.ExprBuilderConstantsWarehouse, "Warehouse" }, 
        { SQLAssistStrings.ExprBuilderCalculatedColumn, "Calculated columns" }, 
        
        { SQLAssistStrings.FunctionsDialogTitle, "Function Parameters - {0}" }, 
        { SQLAssistStrings.FunctionsDialogInstructions, "Select a function parameters format and enter " + "the parameters." }, 
        { SQLAssistStrings.FunctionsFormat, "Format" }, 
        
        { SQLAssistStrings.FunctionsArgumentN, "Parameter {0} ({1}):" }, 
        
        
        
        { SQLAssistStrings.FormatDateCharEra, "E" }, 
        { SQLAssistStrings.FormatDateCharYear, "Y" }, 
        { SQLAssistStrings.FormatDateCharMonth, "M" }, 
        { SQLAssistStrings.FormatDateCharDay, "D" }, 
        { SQLAssistStrings.FormatDateCharDayOfWeek, "d" }, 
        { SQLAssistStrings.FormatDateCharHour1to24, "K" }, 
        { SQLAssistStrings.FormatDateCharHour0to23, "H" }, 
        { SQLAssistStrings.FormatDateCharMinute, "m" }, 
        { SQLAssistStrings.FormatDateCharSecond, "s" }, 
        { SQLAssistStrings.FormatDateCharMillisecond, "t" }, 
        { SQLAssistStrings.FormatDateCharDayInYear, "N" }, 
        { SQLAssistStrings.FormatDateCharDayOfWeekInMonth, "F" }, 
        { SQLAssistStrings.FormatDateCharWeekInYear, "W" }, 
        { SQLAssistStrings.FormatDateCharWeekInMonth, "w" }, 
        { SQLAssistStrings.FormatDateCharAM_PM, "a" }, 
        { SQLAssistStrings.FormatDateCharHourInAM, "h" }, 
        { SQLAssistStrings.FormatDateCharHourInPM, "k" }, 
        { SQLAssistStrings.FormatDateCharTimeZone, "z" }, 
        
        
        { SQLAssistStrings.FormatDateDateExample_25, "Sep 1, 1998" }, 
        { SQLAssistStrings.FormatDateDateExample_26, "September 1, 1998" }, 
        { SQLAssistStrings.FormatDateDateExample_27, "Tue, Sep 1, 1998" }, 
        { SQLAssistStrings.FormatDateDateExample_28, "Tuesday, September 1, 1998" }, 
        { SQLAssistStrings.FormatDateDateExample_29, "Tuesday, September 1, 1998 AD" }, 
        { SQLAssistStrings.FormatDateDateExample_30, "Tuesday, September 1, 1998 PST" }, 
        { SQLAssistStrings.FormatDateDateExample_31, "Tuesday, September 1, 1998 Pacific Standard " + "Time" }, 
        { SQLAssistStrings.FormatDateDateFormat_32, "YYYY'year'M'month'D'day'" }, 
        { SQLAssistStrings.FormatDateDateExample_32, "1998year9month1day" }, 
        { SQLAssistStrings.FormatDateDateFormat_33, "xxx" }, 
        
        { SQLAssistStrings.FormatDateDateExample_33, "xxx" }, 
        { SQLAssistStrings.FormatDateTimeFormat_11, "H'hour'M'minute'S'second'" }, 
        { SQLAssistStrings.FormatDateTimeExample_11, "3hour59minute59second" }, 
        { SQLAssistStrings.FormatDateTimeFormat_12, "xxx" }, 
        { SQLAssistStrings.FormatDateTimeExample_12, "xxx" }, 
        { SQLAssistStrings.FormatDateTimestampFormat_3, "YYYY'year'M'month'D'day'H'hour'M'minute'S'second'" }, 
        { SQLAssistStrings.FormatDateTimestampExample_3, "1998year9month1day3hour59minute59second" }, 
        { SQLAssistStrings.FormatDateTimestampFormat_4, "xxx" }, 
        { SQLAssistStrings.FormatDateTimestampExample_4, "xxx" }, 
        
        { SQLAssistStrings.FormatDateDateFormatOrder, "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 " + "22 23 24 25 26 27 28 29 30 31" }, 
        { SQLAssistStrings.FormatDateTimeFormatOrder, "1 2 3 4 5 6 7 8 9 10" }, 
        { SQLAssistStrings.FormatDateTimestampFormatOrder, "1 2" }, 
        
        { SQLAssistStrings.FormatDateDialogTitle, "Format Date Function" }, 
        { SQLAssistStrings.FormatDateDialogInstructios, "Choose an input column, input format, and output " + "format." }, 
        { SQLAssistStrings.FormatDateAvailableColumns, "Available columns" }, 
        { SQLAssistStrings.FormatDateInputColumn, "Input column" }, 
        
        { SQLAssistStrings.FormatDateInputFormatArea, "Input format" }, 
        { SQLAssistStrings.FormatDateInputCategory, "Category" }, 
        { SQLAssistStrings.FormatDateInputFormat, "Format" }, 
        { SQLAssistStrings.FormatDateInputExample, "Example" }, 
        
        { SQLAssistStrings.FormatDateInputFormatString, "Format string" }, 
        
        { SQLAssistStrings.FormatDateOutputFormatArea, "Output format" }, 
        { SQLAssistStrings.FormatDateOutputCategory, "Category" }, 
        { SQLAssistStrings.FormatDateOutputFormat, "Format" }, 
        { SQLAssistStrings.FormatDateOutputExample, "Example" }, 
        
        { SQLAssistStrings.FormatDateOutputFormatString, "Format string" }, 
        
        { SQLAssistStrings.FormatDateCategoryDate, "Date" }, 
        { SQLAssistStrings.FormatDateCategoryTime, "Time" }, 
        { SQLAssistStrings.FormatDateCategoryDateTime, "Date/Time" }, 
        { SQLAssistStrings.FormatDateExample1, "Sep 1, 1998" }, 
        { SQLAssistStrings.FormatDateExample2, "September 1, 1998" }, 
        { SQLAssistStrings.FormatDateExample3, "Tue, Sep 1, 1998" }, 
        { SQLAssistStrings.FormatDateExample4, "Tuesday, September 1, 1998 AD" }, 
        { SQLAssistStrings.FormatDateExample5, "Tuesday, September 1, 1998 PST" }, 
        { SQLAssistStrings.FormatDateExample6, "Tuesday, September 1, 1998 Pacific Standard Time" }, 
        
        { SQLAssistStrings.FormatDateExample7, "Tuesday, September 1, 1998" }, 
        { SQLAssistStrings.JoinsAddDialogTitle, "Add Join" }, 
        { SQLAssistStrings.JoinsAddDialogTitle2, "Join Type" }, 
        { SQLAssistStrings.JoinsAddDialogInstructions, "Choose the columns and join type for the join." }, 
        
        { SQLAssistStrings.JoinsAddDialogInstructions2, "Choose the type of join and join operator between " + "{0} and {1}." }, 
        { SQLAssistStrings.JoinsAddDialogJoinOperator, "Join operator" }, 
        { SQLAssistStrings.FindDialogTitle, "Find" }, 
        { SQLAssistStrings.FindDialogInstructions, "Choose the values that you want to use in the condition. " + "To display a subset of values, specify a search string and " + "click Search." }, 
        { SQLAssistStrings.FindDialogInstructions1, "Choose the values that you want to use in the condition." }, 
        { SQLAssistStrings.FindDialogInstructions2, "To display a subset of values, specify a search string " + "and click Search." }, 
        { SQLAssistStrings.FindUseValuesButton, "Use values" }, 
        { SQLAssistStrings.FindSearchButton, "Search" }, 
        { SQLAssistStrings.FindAll, "All" }, 
        { SQLAssistStrings.FindCaseSensitive, "Case sensitive" }, 
        { SQLAssistStrings.FindSearchFor, "Search string" }, 
        { SQLAssistStrings.FindSearchLimit, "Search limit" }, 
        { SQLAssistStrings.FindValuesAvailable, "Available values" }, 
        { SQLAssistStrings.FindValuesAvailable2, "Values in column {0}" }, 
        
        { SQLAssistStrings.FindClickSearchMessage, "Click Search to start." }, 
        { SQLAssistStrings.FindClickUseValuesMessage, "Click Use values to insert the selected values into " + "the condition." }, 
        { SQLAssistStrings.FindClickOKMessage, "Click OK to insert the selected values into the condition." }, 
        { SQLAssistStrings.FindSearchForMessage, "Search {0} for {1}." }, 
        { SQLAssistStrings.FindSearchingMessage, "Searching for values. One moment please..." }, 
        { SQLAssistStrings.FindNoValuesFoundMessage, "No values containing the search string were found." }, 
        
        { SQLAssistStrings.FindLimitReachedMessage, "The search limit has been reached. Only the first {0} " + "selected values are displayed." }, 
        { SQLAssistStrings.FindSearchCompleteMessage, "Search complete. {0} values were found." }, 
        
        { SQLAssistStrings.VarDialogTitle, "Add {0}" }, 
        { SQLAssistStrings.VarDialogTitle2, "Create a {0}" }, 
        { SQLAssistStrings.VarDialogTitle3, "Modify a {0}" }, 
        { SQLAssistStrings.VarDialogInstructions, "Enter the {0} name" }, 
        { SQLAssistStrings.VarVariable, "variable" }, 
        { SQLAssistStrings.VarVariableInitialCap, "Variable" }, 
        { SQLAssistStrings.VarParameter, "parameter" }, 
        { SQLAssistStrings.VarParameterInitialCap, "Parameter" }, 
        
        { SQLAssistStrings.VarValuesDialogTitle, "{0} Values" }, 
        { SQLAssistStrings.VarValuesDialogInstructions, "Specify the {0} values to use" }, 
        { SQLAssistStrings.VarValuesName, "Name" }, 
        { SQLAssistStrings.VarValuesType, "Type" }, 
        { SQLAssistStrings.VarValuesValue, "Value" }, 
        { SQLAssistStrings.ResultsDialogTitle, "Results" }, 
        { SQLAssistStrings.ResultsNRowsUpdatedMessage, "{0} rows were updated." }, 
        { SQLAssistStrings.ResultsNRowsInsertedMessage, "{0} rows were inserted." }, 
        { SQLAssistStrings.ResultsNRowsDeletedMessage, "{0} rows were deleted." }, 
        { SQLAssistStrings.ResultsRowInsertedMessage, "The row was inserted." }, 
        { SQLAssistStrings.ResultsRowNotInsertedMessage, "The row was not inserted." }, 
        { SQLAssistStrings.ResultsCopyToClipboardButton, "Copy to clipboard" }, 
        { SQLAssistStrings.ResultsSaveButton, "Save..." }, 
        { SQLAssistStrings.SaveSQLStatementTitle, "Save the SQL statement" }, 
        { SQLAssistStrings.SaveSQLResultsTitle, "Save the SQL results" }, 
        { SQLAssistStrings.StartSQLEditDialogTitle, "Edit Statement" }, 
        {
        SQLAssistStrings.StartSQLEditMessage, "If you edit the SQL statement, you will not be able to " + "change it using any of the other notebook tabs unless you click Undo." }, 
        { SQLAssistStrings.StartSQLEditMessage2, "If you edit the SQL statement, any changes that you make " + "using the other notebook tabs will overwrite your edits." }, 
        { SQLAssistStrings.StartSQLEditMessage3, "The SQL statement was edited.  To make changes using any " + "of the other notebook tabs, click Undo." }, 
        { SQLAssistStrings.UndoSQLEditsDialogTitle, "Undo Edits" }, 
        { SQLAssistStrings.UndoSQLEditsMessage, "All edits will be lost.  Are you sure that you want to " + "do this?" }, 
        { SQLAssistStrings.ExitSQLAssistDialogTitle, "Close {0}" }, 
        { SQLAssistStrings.ExitSQLAssistMessage, "If you modify the SQL statement after you close {0}, you " + "cannot use {0} to view, modify, or run the statement later." }, 
        { SQLAssistStrings.ExitSQLAssistMessage2, "You edited the SQL statement.  After you close {0}, you " + "cannot use {0} to view, modify, or run the statement later." }, 
        { SQLAssistStrings.CancelSQLAssistDialogTitle, "Cancel {0}" }, 
        { SQLAssistStrings.CancelSQLAssistMessage, "Do you want to save the latest changes?" }, 
        { SQLAssistStrings.ResetSQLAssistDialogTitle, "Reset {0}" }, 
        { SQLAssistStrings.ResetSQLAssistMessage, "Latest changes will be lost. Are you sure you want to " + "reset?" }, 
        { SQLAssistStrings.AddConditionDialogTitle, "Add Condition" }, 
        { SQLAssistStrings.AddConditionMessage, "You specified a condition on the Conditions tab but have " + "not added it to the SQL statement.  " + "Click the Add button on the Conditions tab to add it." }, 
        { SQLAssistStrings.ExceptionDialogTitle, "{0} Exception" }, 
        
        { SQLAssistStrings.ExceptionOccurred, "The following exception occurred" }, 
        
        { SQLAssistStrings.OperatorAdd, "Add" }, 
        { SQLAssistStrings.OperatorAddition, "Addition" }, 
        { SQLAssistStrings.OperatorSubtract, "Subtract" }, 
        { SQLAssistStrings.OperatorSubtraction, "Subtraction" }, 
        { SQLAssistStrings.OperatorMultiply, "Multiply" }, 
        { SQLAssistStrings.OperatorMultiplication, "Multiplication" }, 
        { SQLAssistStrings.OperatorDivide, "Divide" }, 
        { SQLAssistStrings.OperatorDivision, "Division" }, 
        { SQLAssistStrings.OperatorConcatenate, "Concatenate" }, 
        { SQLAssistStrings.OperatorConcatenation, "Concatenation" }, 
        { SQLAssistStrings.OperatorNotPreference, "1" }, 
        { SQLAssistStrings.OperatorNot, "Not" }, 
        { SQLAssistStrings.OperatorIs, "Is" }, 
        { SQLAssistStrings.OperatorIsNot, "Is not" }, 
        { SQLAssistStrings.OperatorEqual, "Equal to" }, 
        { SQLAssistStrings.OperatorLess, "Less than" }, 
        { SQLAssistStrings.OperatorLessOrEqual, "Less than or equal to" }, 
        { SQLAssistStrings.OperatorGreater, "Greater than" }, 
        { SQLAssistStrings.OperatorGreaterOrEqual, "Greater than or equal to" }, 
        { SQLAssistStrings.OperatorIsEqualTo, "Is equal to" }, 
        { SQLAssistStrings.OperatorIsNotEqualTo, "Is not equal to" }, 
        { SQLAssistStrings.OperatorIsLess, "Is less than" }, 
        { SQLAssistStrings.OperatorIsNotLess, "Is not less than" }, 
        { SQLAssistStrings.OperatorIsLessOrEqual, "Is less than or equal to" }, 
        { SQLAssistStrings.OperatorIsNotLessOrEqual, "Is not less than or equal to" }, 
        { SQLAssistStrings.OperatorIsGreater, "Is greater than" }, 
        { SQLAssistStrings.OperatorIsNotGreater, "Is not greater than" }, 
        { SQLAssistStrings.OperatorIsGreaterOrEqual, "Is greater than or equal to" }, 
        { SQLAssistStrings.OperatorIsNotGreaterOrEqual, "Is not greater than or equal to" }, 
        { SQLAssistStrings.OperatorBetween, "Between" }, 
        { SQLAssistStrings.OperatorIsBetween, "Is between" }, 
        { SQLAssistStrings.OperatorIsNotBetween, "Is not between" }, 
        { SQLAssistStrings.OperatorIn, "One of" }, 
        { SQLAssistStrings.OperatorIsIn, "Is one of" }, 
        { SQLAssistStrings.OperatorIsNotIn, "Is not one of" }, 
        { SQLAssistStrings.OperatorStartsWith, "Starts with" }, 
        { SQLAssistStrings.OperatorNotStartWith, "Does not start with" }, 
        { SQLAssistStrings.OperatorContains, "Contains" }, 
        { SQLAssistStrings.OperatorNotContain, "Does not contain" }, 
        { SQLAssistStrings.OperatorEndsWith, "Ends with" }, 
        { SQLAssistStrings.OperatorNotEndWith, "Does not end with" }, 
        { SQLAssistStrings.OperatorBefore, "Before" }, 
        { SQLAssistStrings.OperatorOnOrBefore, "On or before" }, 
        { SQLAssistStrings.OperatorAfter, "After" }, 
        { SQLAssistStrings.OperatorOnOrAfter, "On or after" }, 
        { SQLAssistStrings.OperatorIsBefore, "Is before" }, 
        { SQLAssistStrings.OperatorIsNotBefore, "Is not before" }, 
        { SQLAssistStrings.OperatorIsOnOrBefore, "Is on or before" }, 
        { SQLAssistStrings.OperatorIsNotOnOrBefore, "Is not on or before" }, 
        { SQLAssistStrings.OperatorIsAfter, "Is after" }, 
        { SQLAssistStrings.OperatorIsNotAfter, "Is not after" }, 
        { SQLAssistStrings.OperatorIsOnOrAfter, "Is on or after" }, 
        { SQLAssistStrings.OperatorIsNotOnOrAfter, "Is not on or after" }, 
        { SQLAssistStrings.OperatorNull, "Null" }, 
        { SQLAssistStrings.OperatorIsNull, "Is null" }, 
        { SQLAssistStrings.OperatorIsNotNull, "Is not null" }, 
        { SQLAssistStrings.OperatorAnd, "And" }, 
        { SQLAssistStrings.OperatorOr, "Or" }, 
        { SQLAssistStrings.OperatorOpenParen, "(" }, 
        { SQLAssistStrings.OperatorCloseParen, ")" }, 
        
        { SQLAssistStrings.PrefDoNotShowDialogAgain, "Do not display this dialog again." }, 
        
        { SQLAssistStrings.LoadingHelpMessages, "Loading help file {0}. One moment please..." }, 
        
        { SQLAssistStrings.ApplicationNoHelpMessage, "{0} is unable to display help when running as an application. " + "Please refer to the file {0} for help." }, 
        { SQLAssistStrings.ClosingConnectionMessage, "Closing connection to the server {0}.  One moment please..." }, 
        { SQLAssistStrings.SelectOneTableMessage, "You must select at least one table from the 'Tables' " + "tab before continuing." }, 
        { SQLAssistStrings.OneMomentPleaseMessage, "One moment please..." }, 
        { SQLAssistStrings.AmpersandChar, "&" }, 
        { SQLAssistStrings.RequiredChar, "+" }, 
        { SQLAssistStrings.EqualsChar, "=" }, 
        { SQLAssistStrings.PeriodsChar, "..." }, 
        
        { SQLAssistStrings.InvalidKeyInField_Msg, "An invalid key was pressed for column type {0}." }, 
        { SQLAssistStrings.InvalidLengthForField_Msg, "The {0} column is limited to {1} characters." } };
      // Returns the shared array itself, not a copy, so a caller that writes into it changes the
      // table seen by instances that load later.
      return contents;
    }
}
