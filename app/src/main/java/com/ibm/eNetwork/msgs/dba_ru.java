package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Russian-language bundle for the base name com.ibm.eNetwork.msgs.dba. ResourceBundle.getBundle
 * finds it by the "_ru" suffix when the requested locale's language is Russian. The class holds
 * nothing but a fixed key-to-text table. A key not found here is looked up in the parent bundle
 * that getBundle links, if there is one. getString throws MissingResourceException only when the
 * whole chain lacks the key.
 */
public class dba_ru extends ListResourceBundle
{
    /**
     * Flat list read two entries at a time: every even index is a key, and the odd index right
     * after it is that key's text. The order of the pairs carries no meaning, but the alternation
     * does. Dropping or adding a single entry anywhere shifts every later pair by one, turning
     * texts into keys and keys into texts without any compile error.
     */
    static private final Object[] flatpairs =
    {
        "SAVE_PASSWORD",
        "Сохранить пароль с оператором",           // Save password with statement
        "Update_Text_DESC",
        "Позволяет заменять значения в записях таблицы базы данных хоста на заданные.",  // Allows you to replace values in host database table records with the specified values.
        "SYNONYM",
        "Синоним",       // Synonym
        "SQL_DELETE",
        "Delete",                                  // Delete
        "JDBC_AS400",
        "AS/400 Toolbox for Java",                 // AS/400 Toolbox for Java
        "prevJoinButton_DESC",
        "Позволяет выбрать предыдущее объединение между списками",                           // Allows you to select the previous join between lists
        "PRINT_FILE",
        "Печать файла",                             // Print file
        "LAM_ALEF_OFF",
        "Выкл.",                                 // Off
        "ListSortOrder_DESC",
        "Выводит на экран список столбцов, на основе которых можно производить сортировку",                 // Displays a listing of the columns on which sorting can be performed.
        "TEMPLATE_TAG_DESC",
        "Укажите, в какое место в файле шаблона нужно вставить таблицу.",                               // Specify where in the template file you want the table inserted.
        "FONT_SIZE",
        "Размер шрифта",                                 // Font size
        "LOGIN",
        "Регистрация",                                // Logon
        "RunSQL_Button_DESC",
        "Выполняет оператор SQL.",
		"FIELDDESCTABLE_MISSING",
		"Отсутствует имя таблицы описаний полей для операции выгрузки файлов.",
        "GROUPS_AND_USERS",
        "Группы и пользователи",                             // Groups and users
        "NUMERALS_SHAPE",
        "Форма цифр",                             // Numerals shape
        "APPLY",
		"Применить",                                     // Apply
		"KEY_COLUMNS",
		"Ключевые столбцы",
        "DATABASE_NAME",
        "Имя базы данных:",                               // Database Name:
        "RUN_STATEMENT",
        "Запустить оператор",                                 // Run Statement
        "INCLUDE_HEADING_DESC",
        "Помещает названия столбцов в первую строку таблицы.",                               // Places column names in first row of table.
        "SearchFor_DESC",
        "В поле Найти введите строку символов.",                               // In Find field, enter the string of characters that you want to find.
        "ExprBuilderCheckButton_DESC",
		"Добавляет значение в выражение",               // Adds a value to the expression
        "DATA_XFER_NAME",
		"Передача данных",                          // Data transfer
		"RESET",
		"Сброс",                                          // Reset
		"CELL_SPACING",
		"Интервалы между ячейками",
        "USE_TEMPLATE_DESC",
		"Укажите, нужно ли использовать файл HTML в качестве шаблона.",                               // Specify whether or not you want the HTML file to be used as a template.
        "STATEMENT_ACTIVE",
        "Одно или несколько окон операторов активны",                               // One or more statement windows are already active
        "SETTINGS",
        "Параметры...",                                // Settings...
        "ExprBuilderCheckButton_NAME",
        "Добавить значение",                                 // Add value
        "SQL_WIZARD",
		"Мастер SQL",                                     // SQL Wizard
		"STATEMENT",
        "Оператор",                                    // Statement
        "USER_ID",
		"ID пользователя:",                                   // User ID
		"REGISTERED_DRIVERS",
        "Зарегистрированные драйверы",                               // Registered drivers
        "DRIVERS",
        "Драйверы",                               // Drivers
        "UPLOAD_SELECT_TEXT",
        "Выберите тип выгрузки файлов и таблицу.",                               // Select the type of file upload and the table.
        "SYMM_SWAP",
        "Симметричное обращение",                               // Symmetric swap
        "SchemasAvailable_DESC",
        "Выводит на экран список имеющихся схем",                               // Displays a listing of the available schemas
        "STATEMENT_NAME",
        "Имя оператора:",                               // Statement Name:
        "PREVIOUS",
        "Предыдущий",                               // Previous
        "PC_LOGICAL_DESC",
        "Выберите эту опцию, чтобы задать Логический тип файлов PC",           // Select this option if you want to specify the Logical PC file type
        "PASSWORD_PROMPT",
        "Пароль:",                             // Password:
        "OUTPUT_TARGET",
		"Направление вывода результатов запроса:",           // Output target for the query results:
		"CLASS_NAME_NOCOLON",
		"Имя класса",
        "FIXED",
		"Фиксированный",                                   // Fixed
		"STATEMENTS",
        "Операторы",                               // Statements
        "MAXIMUM_ROW_LIMIT",
        "Достигнуто максимальное число строк - 16384. Файл будет усечен до 16384 строк.",                               // Hit the maximum number of rows - 16384. File has been truncated to 16384 rows.
        "Admin_Server_DESC",
		"Введите имя сервера управления",               // Enter the name of the Administration Server
        "EDIT_STATEMENTS",
        "Изменить операторы",                                // Edit statements
        "ROUND_TRIP_ON",
        "Вкл.",                              // On
        "LOCAL_TEMPORARY",
		"Локальные временные",
        "LAM_ALEF_ON",
        "Вкл.",                                // On		
        "SQLFILENAME",
    	"Имя файла",
		"ITALIC",
        "Курсив",                                // italic
        "KEY_DATA_XFER_EXCEPTION_TITLE",
        "Исключение при передаче данных",                               // Exception during data transfer
        "SQL_WIZARD_DOTS",
		"Мастер SQL...",                             // SQL Wizard...
		"NO_MAX",
		"Без ограничения",                                   // No Maximum
		"UPLOAD_STATEMENT_SUCCESSFUL",
		"Оператор выгрузки выполнен успешно",             // Upload statement successful
		"SAVE_RESULTS_TITLE",
		"Сохранить результаты запроса",                      // Save Query Results
		"ENCODING_LABEL",
		"Кодировка:",                                   // Encoding:
		"JDBC_OTHER",
		"Другое",                                     // Other
		"SQLUSERID",
		"ID пользователя",                              // User ID
		"VISUAL",
		"Визуальный",                                    // Visual
        "Add_Button_DESC",
        "Добавить имеющиеся",                              // Add available
        "USERS",
        "Пользователи",                               // Users
        "SELECT_REFERENCE_TABLE",
        "Выберите справочную таблицу",                               // Select a reference table
        "RECORDS_PROCESSED",
        "обработано %1 записей",                               // %1 records processed
        "STATEMENT_EXISTS",
        "Оператор с таким именем уже существует.",                               // A statement with this name already exists.
        "UPLOAD_TYPE",
        "Тип выгрузки:",                               // Upload type:
        "TEXT_STYLE",
        "Стиль текста:",                               // Text style:
        "MSG_ACTION_OK",
        "Операция успешно завершена.",                               // Operation successfully completed.
        "OVERWRITE_FILE_DESC",
        "Указывает, что если такой файл уже есть, его нужно перезаписать. Если пока такого файла нет, то будет создан новый файл.",
        "IMPSTMT_FILE_ERROR",
        "Файл %1 не существует или не является действительным файлом оператора.  Попробуйте еще раз.",                               // file %1 does not exist or is not a valid statement file.  Try again.
        "GroupsIncludeCheckbox_DESC",
        "Поставьте пометку, если хотите включить группирующие столбцы.",                               // Check if you want to include the grouping columns.
        "DRIVER_DESCRIPTION",
        "Описание драйвера:",                               // Desc of driver:
        "FILE_NAME_DESC",
		"Имя выходного файла.",                             // The name of the file for output.
		"LAM_ALEF_EXPAND",
		"Расширение \"лам-алеф\"",                      // Lam-alef expansion
        "COLUMN_NUMBER_MISMATCH",
        "Число столбцов, заданное в файле, не соответствует таблице базы данных.",                               // Number of columns specified in file does not match database table.
        "SAVE_RESULT_BUTTON_DESC",
		"Сохраняет результаты SQL в файле.",             // Saves the SQL results in a file.
		"CAPTION_SETTING",
		"Параметры заголовка",                              // Caption settings
		"openParenButton_DESC",
		"Кнопка открывающейся скобки для оператора",                  // The Open Parentheses button, for statements.
		"REMOVE_DESC",
		"Удалить зарегистрированный драйвер JDBC",               // Removes a registered JDBC driver.
        "VIEW",
        "Производные таблицы",                                   // Derived Tables
		"CANCEL",
		"Отмена",                                         // Cancel
		"AdvancedExpression_DESC",
		"Открывает панель усовершенствованного построителя выражений",       // Opens the Advanced Expression Builder
		"PROFILE_USER_NOT_FOUND",
		"ID пользователя неверен.",                           // User_ID is invalid.
		"COLUMN_TEXT_SIZE",
		"Выберите размер текста для заголовка столбца",                  // Choose the text size for the column heading
		"INCLUDE_CAPTION",
		"Включать заголовок",                               // Include caption
		"CELL_SPACING_DESC",
		"Задайте промежуток между ячейками в таблице HTML. Интервал между ячейками - это ширина в пикселах.",                           // Specify the amount of space between cells in the HTML table. Cell spacing is the width in pixels.
        "NUMERALS_SHAPE_VALUE_DESC",
		"Выберите эту опцию, чтобы задать начертание цифр: номинальное, национальное или контекстное",      // Select this option to specify Numerals shape: Nominal, National, or Contextual
		"ALIGN_TEXT_DATA",
		"Выравнивать текстовые данные:",                       // Align text data:
		"INCLUDE_HEADING_SETTINGS",
		"Кнопка Параметры позволяет сконфигурировать текст заголовка столбца.",   // The Settings option allows you to configure the heading text for a column.
        "ALLOW_CREATE_STATEMENT",
        "Разрешить создание операторов SQL/выгрузки файлов",                               // Allow creation of SQL/File Upload statements
        "KEY_FILE_UPLOAD_WIZARD",
        "Мастер выгрузки файлов",                               // File Upload Wizard
        "PC_FILE_TYPE_DESC",
        "Переданный файл PC можно сохранить в Логическом или Визуальном формате",                               // Transferred PC file can be saved in Logical or Visual format
	    "OUTPUT_RESULT_TO_0",
        "Переменная $HMLSQLUtil$",                               // $HMLSQLUtil$ variable
        "ColumnsDisplay_DESC",
        "Выводит на экран список столбцов, которые вы хотите включить в результаты запроса",                               // Displays a listing of the columns you want to include in the query results
		"Add_Schema_Button_DESC",
		"Добавить схему",                           // Add a schema
        "IMPORT_STATEMENT",
		"Оператор импорта",                                   // Import Statement
		"JDBC_DB2UDB",
		"IBM DB2 UDB - Локальная",                    // IBM DB2 UDB - Local
        "unjoinButton_DESC",
        "Позволяет отменить объединение выбранных строк в списках",                               // Allows you to unjoin selected rows in the lists
        "prevJoinButton_NAME",
        "Выбрать предыдущее объединение",                               // Select previous join
        "SQL_STATEMENTS_ELLIPSES",
        "Операторы SQL...",                               // SQL Statements...
		"PROCESSING_ROW",
        "Обработка строки",                               // Processing row
        "JoinPanelTableLabel_DESC",
        "Выводит на экран столбцы в данной таблице базы данных.",                               // Displays a listing of the columns in the table in the database.
        "USER_QUERIES",
        "Запросы для пользователей",                               // Queries for users
        "HOST_LOGICAL_DESC",
        "Выберите эту опцию, чтобы задать Логический тип файлов хоста",
        "ALLOW_EDIT_SQL",
        "Разрешить ручное редактирование операторов SQL",
        "joinOptionsButton_DESC",
        "Открывает панель Свойства объединения.",                   // Opens the Properties of Join panel.
        "TOP",
        "Верх",                               // Top
        "PROFILE_IO_ERROR",
        "Ошибка сервера конфигураций, код возврата = %1",                               // Configuration server error, return code=%1
        "NO_DESC",
        "Отменить текущее действие",                               // Cancel the current action.
        "MSG_NO_STATEMENTS",
        "Для выбранного пользователя или группы нет несохраненных операторов.",                               // No unsaved statements exist for the selected user or group.
        "ENCODING_EUC-KR",
        "EUC-KR (Корея)",                              // EUC-KR (Korea)
        "FIELD_DESC_TABLE",
		"Таблица описаний полей:",                 // Field description table:


        "NEXT",
		"Далее",                                     // Next
        "ROW_ALIGNMENT",
        "Выравнивание строк:",                               // Row alignment:
        "statusbar_Name",
        "Состояние:",                                // Status:
        "LAM_ALEF_COMPRESS_DESC",
        "Выберите эту опцию, чтобы включить или выключить сжатие лам-алеф",                               // Select this option to turn on or turn off lam-alef compression
        "MSG_CONFIRM_DELETE",
        "Подтвердите удаление выбранного оператора.",                               // Confirm deletion of the selected statement.
        "QUERY_TIMEOUT",
        "Срок ожидания запроса SQL",                               // SQL query timeout
        "ALLOW_EDIT_TABLE_FILTER",
        "Разрешить изменение фильтра таблиц",                               // Allow edit of table filter
        "ExprBuilderClearButton_DESC",
        "Позволяет стереть все усовершенствованные выражения",                               // Allows you to clear all advanced expressions
        "FILE_TYPE_CAP",
        "Тип файла:",                               // File Type:
        "CM_SLOSHBUCKET_MOVE_ALL_LEFT_NAME",
        "Все влево",                               // Move All Left
        "Remove_Button_DESC",
		"Удалить выбранные",                          // Remove selected
        "INPUTSTREAM_NULL",
		"Входной поток не существует",                                // InputStream is null
		"MAX_TABLE_SIZE",
		"Максимальный размер таблицы:",                   // Maximum table size:
		"TRACE",
		"Трассировка",                                  // Trace
        "joinButton_DESC",
        "Позволяет объединить выбранные строки в списках",                               // Allows you to join selected rows in the lists
        "LOGICAL",
        "Логический",                                // Logical
        "TOO_MANY_ROWS",
        "В наборе результатов слишком много строк",                               // There are too many rows in the result set
        "DISPLAY_OPTIONS",
		"Опции экрана",                          // Display options
        "IGNORE",
		"Игнорировать",                                   // Ignore
		"LAM_ALEF_COMPRESS",
		"Сжатие \"лам-алеф\"",                      // Lam-alef compression
		"CENTER",
		"Центр",                                       // Center
		"Operator_DESC",
        "В списке Операторы выберите оператор.",                              // In the Operators list box, select the operator.
        "MUST_ENTER_FILE_NAME",
        "Надо ввести имя файла назначения.",                                   // You must enter the file name for the destination file.
        "SaveStatement_Title",
        "Сохранить сгенерированный оператор SQL",                      // Save generated SQL statement
        "SQL_STATEMENT_NAME",
		"Имя оператора SQL",                            // SQL statement name
		"COLUMN_NAME_MISMATCH",
		"Имена столбцов, заданные в файле, не соответствуют таблице базы данных.",              // Column names specified in file do not match database table.
        "OUTPUTSTREAM_NULL",
		"Выходной поток пуст",                               // OutputStream is null
		"YES",
		"Да",                                            // Yes
		"WAIT",
        "Система занята... Пожалуйста, подождите...",                              // System is busy... Please, wait...
        "Server_Port_DESC",
        "Выберите номер порта сервера.",                               // Choose the port number for the Server.
        "DIALOG",
        "Диалог",                               // Dialog
        "AVAILABLE_COLUMNS",
        "Доступные столбцы:",                               // Available Columns:
        "PROCESSING_COMPLETED",
        "Обработка завершена",                               // Processing completed
        "FILE",
        "Файл",                               // File
        "CopyToClipboard_Button_DESC",
        "Копирует оператор SQL в буфер обмена.",                               // Copies the Sql statement to the clipboard.
        "FILE_NOT_FOUND",
        "Выбранный файл не существует",                               // Selected file was not found
        "TABLE_CHECKBOX",
        "Таблицы",                               // Table
        "ROUND_TRIP_OFF_DESC",
        "Опция обращения выключена",                               // Round Trip off
        "CONNECTION_ERROR",
		"Не удалось соединиться с базой данных или зарегистрироваться в базе данных.",      // Cannot connect or logon to the database.
		"SQL_STMT_TITLE",
        "Сконфигурировать оператор SQL",                               // Configure SQL Statement
        "PC_FILE_ORIENTATION",
        "Направление локального файла",                               // Local file orientation
        "SAVE",
		"Сохранить",                                         // Save
		"SELECT_TABLE",
		"Выбор таблицы",                                    // Select a table
		"RUN",
		"Выполнить",                                            // Run
		"SAVED_SQL_STATEMENT",
		"Сохраненный оператор SQL",                               // Saved SQL statement
		"SECONDS",
        "секунд",                            // seconds
        "JDBC_DB2UDB_REMOTE",
        "IBM DB2 UDB - Удаленная",                // IBM DB2 UDB - Remote
        "SAVE_STATEMENT",
        "Сохранить оператор",                                // Save statement
        "ALLOW_UPLOAD_STATEMENTS",
        "Разрешить следующие операторы выгрузки файлов",                               // Allow the Following upload statements
        "OK",
        "OK",                                  // OK
        "TEXT",
		"Текст ASCII (*.txt)",                                   // Text ASCII (*.txt)
		"Host_FILE_TYPE_DESC",
        "Принятый файл хоста можно сохранить в Логическом или Визуальном формате",                               // Received host file can be saved in Logical or Visual format
        "KEY_DATA_XFER_MISSING_VALUE",
		"В операторе отсутствует обязательное значение (%1).",            // Required value (%1) is missing from the statement.
		"CLOSE_DESC",
        "Закройте окно",                               // Close window
        "FIELD_DEF_NOT_EXIST",
        "Для выбранного оператора SQL нет описаний полей.",                               // Selected SQL statement does not have field definitions.
        "APPEND_FILE",
		"Добавлять к файлу, если файл существует",                            // Append to the file, if exists
        "DBA_GROUP_STATEMENTS",
        "Операторы группы Database On-Demand",                               // Group Database On-Demand Statements
        "Delete_Text",
		"Удалить",                           // Delete
        "FILE_NAME_MISSING",
		"Выберите имя выгружаемого файла.",       // Select a name for the file to be uploaded.
		"RESULT_SET_NULL",
		"Набор результатов пуст",                              // ResultSet is null
        "OPTIONS_DESC",
        "Опции вывода",                               // Output Options
        "Admin_Server",
        "Сервер управления:",                               // Administration Server:
        "PROFILE_NOT_ADMIN",
        "ID пользователя - не ID администратора.",                               // User_ID is not for the administrator.
        "HELP_SQLASSIST_DESC",
        "Вызвать справочную документацию SQL Assist",                               // Calls the SQL Assist help documentation
        "LEFT",
        "Слева",                               // Left
        "JDBC_IDENTIFIER",
        "Идентификатор драйвера:",                               // Driver Identifier:
        "orButton_DESC",
        "Кнопка Or для оператора",                               // The Or button, for statements.
        "Server_Port",
        "Порт сервера:",                               // Server port:
        "CURRENT_SESSION",
        "Текущий сеанс",                               // Current Session
        "EXIT",
        "Выход",                                   // Exit
        "FILEUPLOAD_TYPE_DISABLED",
        "Тип оператора выгрузки файлов \"%1\" не поддерживается.",                               // File upload statement type of "%1" is not supported.
        "notEqualsButton_DESC",
        "Кнопка ключевого слова неравенства для оператора",                               // The Not Equals button, for statements.
        "ExprBuilderCase_DESC",
        "Выводит на экран список условий",                               // Displays a listing of Case Conditions
        "ENCODING_UTF-8",
        "Unicode UTF-8",                              // Unicode UTF-8
        "IGNORE_DESC",
		"Игнорировать текущее сообщение",           // Ignore the current message.
		"ORIENTATION_RTL",
        "Справа налево",                               // Right to left
        "LOGOFF",
		"Завершение работы",                                  // Log off
		"OK_DESC",
        "Выполнить запрошенное действие",                               // Execute the requested action.
        "NO",
        "Нет",                                   // No
        "USE_TEMPLATE",
		"Использовать файл HTML в качестве шаблона",                          // Use HTML file as template
		"SELECT_ALL_BUTTON",
		"Выбрать все",                               // Select All
		"GENERAL_OPTIONS",
		"Общие опции",                               // General Options
		"GENERAL_SQL_ERROR",
		"Обнаружена ошибка SQL",                           // General SQL error.
		"SAVED_STATEMENTS_PROMPT_DESC",
        "Список сохраненных операторов.",                               // List of saved statements.
        "PIXELS",
        "пикселей",                               // pixels
        "CAPTION_TEXT_STYLE",
		"Стиль текста заголовка:",                       // Caption text style:
		"SAVED_STATEMENTS",
		"Сохраненные операторы SQL",                                // Saved SQL Statements
        "MaximumHits_DESC",
        "Выберите значение в поле Максимум вхождений.",  // Select a value in the Maximum hits field.
        "UPLOAD_REPLACE",
        "Replace",                              // Replace
        "DELETE_STATEMENT",
		"Удалить оператор",                                 // Delete statement
		"descriptionArea_Name",
		"Описание",                                  // Description
        "ALLOW_OPTIONS",
        "Разрешить пользователю конфигурирование опций Database On-Demand",
        "XML_TYPE_EXCEL",
		"Excel XML",                                 // Excel XML
        "DATABASE_NAME_DESC",
		"URL базы данных",                               // The URL of the database
        "NEW_FILE_UPLOAD_STATEMENT",
		"Создать оператор выгрузки файлов",                                // New file upload statement
        "Delete_Text_DESC",
        "Позволяет удалять записи из таблицы базы данных; вы можете задать условие удаления.",                               // Allows you to delete records from a host database table; you may specify a deletion criteria.
        "REGISTER_DRIVER_BUTTON_DESC",
        "Зарегистрировать указанный драйвер JDBC",                               // Registers the specified driver
        "WK1",
        "Lotus 1-2-3 (*.wk1)",                                 // Lotus 1-2-3 (*.wk1)
        "MAX_ROW",
		"Максимальное число строк на экране:",                 // Maximum Displayable Number of Rows:
		"JDBC_CLASS2",
		"Класс драйвера",                               // Driver Class
        "HOST_FILE_ORIENTATION",
        "Направление файла хоста",                               // Host file orientation
        "SQL_UPDATE",
		"Update",                                            // Update
		"FILE_UPLOAD_TITLE",
		"Сконфигурировать выгрузку файлов",                           // Configure File Upload
        "ALLOW_GENERAL_OPTIONS",
        "Разрешить пользователю конфигурирование общих опций",                               // Allow user to configure General Options
        "SELCTED_COLUMNS_DESC",
        "Выводит на экран список выбранных столбцов",                               // Displays a listing of the selected columns
        "LAM_ALEF_EXPAND_OFF_DESC",
        "Выберите эту опцию, чтобы выключить раскрытие лам-алеф",                               // Select this option to turn off lam-alef expansion
        "LAM_ALEF_COMPRESS_OFF_DESC",
		"Выберите эту опцию, чтобы выключить сжатие лам-алеф",    // Select this option to turn off lam-alef compression
        "ExprBuilderUndoButton_DESC",
        "Отменить последнее условие",                               // Undo the last condition
        "RENAME_SUCCESSFUL",
        "Оператор успешно переименован",                               // The statement was rename successfully
        "UPLOAD_CREATE",
		"Create",                                   // Create
        "ALLOW_SQL_STATEMENTS",
        "Разрешить следующие операторы SQL",                               // Allow the Following SQL statements
        "JDBC_CLASS",
		"Класс драйвера:",                                 // Driver Class:
        "ORIENTATION_LTR",
        "Слева направо",                               // Left to right
        "EXPSTMT_ERROR",
        "Произошла ошибка при экспорте оператора.  Файл оператора не создан.",                               // An error occurred, while exporting the statement.  The statement file was not created.
        "SQL_SELECT_UNIQUE",
		"Select Unique",                             // Select Unique
		"DESCRIPTION",
        "Описание",                               // Description
        "EXPORT_STATEMENT",
		"Оператор экспорта",                                   // Export Statement
		"FILE_OPTIONS",
		"Опции файла",                               // File Options
		"STATEMENT_SUCCESSFUL",
		"Оператор обработан успешно",                              // The statement was processed successfully.
        "FILE_TYPE",
        "Тип файла:",                               // File Type:
        "FILE_UPLOAD_TYPE",
        "Тип выгрузки файлов:",                               // File upload type:
        "HOST_FILE_TYPE",
		"Тип файла хоста",                                 // Host file type
        "QUERY_RESULTS",
        "Результаты запроса",                               // Query Results
        "TABLE_NAME",
        "Имя таблицы:",                               // Table name:
        "HTML",
		"HTML (*.html)",                                       // HTML (*.html)
        "DB_STATEMENT",
        "Оператор:",                             // Statement:
        "LAM_ALEF_EXPAND_DESC",
        "Выберите эту опцию, чтобы включить или выключить раскрытие лам-алеф",
								// Select this option to turn on or turn off lam-alef expansion
        "SelectAll_Button",
        "Добавить все",                              // Add All
        "REFERENCE_TABLE",
		"Справочная таблица",                                // Reference table
        "SelectUnique_Text_DESC",
        "Позволяет выбирать отдельные записи из таблиц базы данных хоста.",                               // Allows you to select unique records from host database tables.
        "EQUAL_COLUMN_WIDTH",
		"Одинаковая ширина столбцов:",                            // Equal Column Width:
        "SELECT_SAVED_SQL_STATEMENT",
        "Выберите сохраненный оператор SQL",                               // Select saved SQL statement
        "UnselectAll_Button_DESC",
        "Удалить все выбранные",                               // Deselect all selected
        "RIGHT",
        "Справа",                               // Right
        "descriptionAreaCond_DESC",
        "Выводит на экран все добавленные условия.",                               // Displays all the added conditions.
        "DBA_STATEMENTS",
		"Операторы пользователя Database On-Demand",                     // Database On-Demand user statements
        "NAME",
		"Database On-Demand",                                      // Database On-Demand
        "TABLE_FILTER_NOCOLON",
		"Фильтр таблиц",                                  // Table filter
        "BROWSE",
		"Обзор...",                                          // Browse...
        "NEW_TABLE_NAME_DESC",
		"Введите новое имя таблицы",                              // Enter the new name for the table.
		"OPEN",
		"Открыть...",                                          // Open...
		"PC_ORIENTATION_RTL_DESC",
		"Выберите эту опцию, чтобы задать направление файла PC 'Справа налево'",       // Select this option to specify PC file orientation 'right-to-left'
        "PC_ORIENTATION_LTR_DESC",
		"Выберите эту опцию, чтобы задать направление файла PC 'Слева направо'",       // Select this option to specify PC file orientation 'left-to-right'
        "ALLOW_LOGIN_OPTIONS",
        "Разрешить пользователю конфигурирование свойств регистрации по умолчанию",                               // Allow user to configure default login properties.
        "NUMERALS_NATIONAL",
		"НАЦИОНАЛЬНАЯ",                                // National
        "OtherDriver_Label_DESC",
        "Выводит на экран имя класса для драйвера.",                               // Displays a string specifying the class name for the driver.
        "TABLES",
		"Таблицы",                                          // Tables
        "CANCEL_DESC",
        "Отменить запрошенное действие",                               // Cancel the requested action.
        "FILE_MISSING",
		"Отсутствует имя файла для операции выгрузки файлов.",                       // The name of the file on which to perform the File Upload operation is missing.
		"EXIT_DESC",
        "Закрыть Database On-Demand",                               // Closes Database On-Demand
        "DELETE",
		"Удалить",                                   // Delete
		"GROUP_QUERIES",
        "Запросы для групп",                               // Queries for groups
        "DELETING_RECORDS",
		"Удалить все существующие записи...",                           // Delete All existing records...
		"Insert_Text_DESC",
        "Позволяет вставлять записи в таблицу базы данных хоста.",                               // Allows you to insert new records into a host database table.
        "INCLUDE_CAPTION_SETTINGS",
        "В окне параметров можно сконфигурировать параметры текста заголовка.",                               // Use the Caption Settings dialog to configure the caption text.
        "CLASS_NAME",
        "Имя класса:",                               // Class name:
        "USER_ID_DESC",
        "ID пользователя для доступа к базе данных",                               // User ID to access the database
        "PASSWORD_PROMPT_DESC",
		"Пароль пользователя",                    // User password
		"FILE_UPLOAD_WIZARD",
		"Мастер выгрузки файлов",                               // File Upload Wizard
        "FILE_TYPE_DESC",
        "Задает формат, в котором следует сохранить файл. Выберите из списка нужный тип файлов.",
        "ConditionsAddButton_DESC",
        "Позволяет добавить условие.",
        "ALLOW_REGISTER_DRIVER",
        "Разрешить пользователю регистрацию драйверов JDBC",                               // Allow user to register JDBC drivers
        "Select_Text",
        "Выбор",                               // Select
        "andButton_DESC",
        "Кнопка And для оператора",                               // The And button, for statements.
        "REGISTER_DRIVER",
        "Регистрация драйвера",                               // Register Driver
        "COLUMN_HEADING_SETTING",
        "Параметры заголовков столбцов",                               // Column Heading Settings
        "Fields_DESC",
        "В списке Столбцы выберите столбец.",                               // From the Columns list box, select a column.
        "AvailableValues_DESC",
        "Выберите значения из списка",                               // Selects values from the listing
        "XML_PARSE_ERROR",
        "неверное XML-содержимое или кодировка файла.",                               // invalid XML content or file encoding.
        "SQLSTATEMENT_TYPE_DISABLED",
        "Тип оператора SQL \"%1\" не поддерживается.",                               // SQL Statement type of "%1" is not supported.
        "nextJoinButton_DESC",
        "Позволяет выбрать следующее объединение между списками",                               // Allows you to select the next join between lists
        "SchemasPanel_Title",
        "Выбрать схемы, которые нужно просмотреть. Введите ниже имена схем для просмотра.",                               // Select the schemas that you want to see. Enter below the names of the schemas to view.
        "CAPTION_ALIGNMENT",
		"Выравнивание заголовка:",                       // Caption alignment:
		"TABLE_MISSING",
		"Отсутствует имя таблицы для операции выгрузки файлов.",            // The name of the table on which to perform the File Upload operation is missing.
		"DEFAULT_LOGIN",
		"Регистрация по умолчанию",                                // Default logon
		"ABORT",
		"Прервать",                                        // Abort
		"SAVED_STATEMENTS_PROMPT",
        "Сохраненные операторы:",                             // Saved statements:
        "EXECUTING_STATEMENT",
		"Выполнение оператора",                            // Executing statement
		"ENCODING_Shift_JIS",
        "Shift-JIS (Япония)",                                 // Shift-JIS (Japan)
        "FIELD_DESC_TABLE_NOC",
		"Таблица описаний полей",
		"HOST_ORIENTATION_RTL_DESC",
		"Выберите эту опцию, чтобы задать направление файла хоста 'Справа налево'",
        "HOST_ORIENTATION_LTR_DESC",
		"Выберите эту опцию, чтобы задать направление файла хоста 'Слева направо'",
		"DRIVER_DESCRIPTION_DESC",
		"Описание драйвера JDBC",                           // JDBC Driver Description
        "SELECT_KEY_COLUMNS",
        "Выберите ключевые столбцы для изменения.",                               // Select the key column(s) for the update.
        "CM_SLOSHBUCKET_MOVE_ALL_RIGHT_NAME",
        "Все вправо",                               // Move All Right
        "SQLASSIST", 
        "Database On-Demand",                           // Database On-Demand
		"Add_Button",
		"Добавить",                                      // Add
		"FILE_TYPE_NOT_SUPPORTED",
		"Тип файла, заданный в файле, не поддерживается.",               // The file type specified in the file is not supported.
		"PROPERTIES",
        "Свойства",                               // Properties
        "NEW_DESC",
        "Создать новый оператор SQL",                               // Creates a new statement
        "CM_SLOSHBUCKET_MOVE_LEFT_NAME",
		"Move Left (Перейти влево)",                   // Move Left
		"XML_TYPE_DTD",
		"DTD XML",                                   // DTD XML
		"MSG_TITLE_DBA",
        "Управление Database On-Demand",                               // Database On-Demand Administration
        "ROUND_TRIP_OFF",
        "Выкл.",                                // Off
        "SQL_STATEMENT_SUCCESSFUL",
		"Оператор SQL выполнен успешно",                              // SQL statement successful.
		"PROFILE_INVALID_ID",
		"ID пользователя недействителен.",                    // The User_ID is invalid.
		"DB_URL",
        "URL базы данных:",                               // Database URL:
        "SELCTED_COLUMNS",
        "Выбранные столбцы:",                               // Selected Columns:
        "HOST_VISUAL_DESC",
        "Выберите эту опцию, чтобы задать Визуальный тип файлов хоста",
        "PC_VISUAL_DESC",
        "Выберите эту опцию, чтобы задать Визуальный тип файлов PC",                               // Select this option if you want to specify the visual PC file type
        "DB_URL2",
        "URL базы данных",                               // Database URL
        "CSV",
        "Значения, разделенные запятыми (*.csv)",                               // Comma Separated Values (*.csv)
        "SelectUnique_Text",
        "Select Unique",                             // Select Unique
        "BROWSE_DESC",
		"Позволяет вызвать окно для поиска файлов.",              // Allows you to invoke the browse window, for looking for files.
		"SAVE_SQL_BUTTON",
        "Сохранение SQL...",                               // Save SQL...
        "XML",
        "XML (*.xml)",                              // XML
        "USER_GROUP_NAME",
        "Имя пользователя/группы",                               // Userid/group name
        "Driver_Label_DESC",
        "Выберите описание драйвера.",                               // Select the driver description.
        "SortOrder_DESC",
        "Для каждой строки в списке Столбцы для сортировки можно выбрать восходящий или нисходящий порядок сортировки",                               // For each row in the Columns list, select the ascending or descending sort order.
        "LAM_ALEF_EXPAND_ON_DESC",
        "Выберите эту опцию, чтобы включить раскрытие лам-алеф",                               // Select this option to turn on lam-alef expansion
			"IMPORT_QUERY",
			"Импортировать запрос...",                                  // Import Query...
			"PERCENT_WINDOW",
			"% окна",                                  // % of window
			"DISPLAY",
			"Экран",                                     // Screen
			"SelectAll_Button_DESC",
			"Добавить все имеющиеся",                            // Add All Available
			"BIFF4",
			"Microsoft Excel - BIFF4 (*.xls)",         // Microsoft Excel - BIFF4 (*.xls)
			"ALLOW_DELETE",
			"Разрешить операторы delete",                              // Allow delete statements
			"BIFF3",
			"Microsoft Excel - BIFF3 (*.xls)",         // Microsoft Excel - BIFF3 (*.xls)
			"HOLD_OUT_DIALOG",
			"Задержать выходное диалоговое окно",                       // Hold out dialog
			"USER_NOT_AUTHORIZED",
			"У пользователя нет прав запуска выбранного оператора.",                      // The user does not have authority to run the specified statement.
			"ADMIN_NAME",
			"База данных",                                         // Databases
			"Select_Text_DESC",
			"Позволяет выбирать записи из таблиц базы данных хоста.",                               // Allows you to select records from the host database tables.
			"ExprBuilderRedoButton_DESC",
			"Повторить последнее условие",                               // Redo the last condition
			"QUERY_TIMEOUT_DESC",
			"Время (в секундах) до истечения запроса SQL по тайм-ауту",   // The amount of time in seconds before an SQL query times out
			"Update_Text",
			"Обновить",                                           // Update
			"ExprBuilderColumns_DESC",
			"Выводит на экран список столбцов",                                  // Displays a listing of the columns.
			"ExprBuilderExpression",
			"Область текста для выражений.",                              // This text area is for expressions.
			"PRINT",
			"Печать",                                            // Print
			"CM_SLOSHBUCKET_MOVE_RIGHT_NAME",
			"Move Right (Перейти вправо)",                  // Move Right
			"SELECTED_SQL_STATEMENT",
			"Оператор SQL",                                      // SQL statement
			"PERSONAL_LIBRARY", 
			"Личная библиотека",                                     // Personal Library
			"DBA_OPTIONS",
			"Опции пользователя Database On-Demand",                        // Database On-Demand user options
			"OPTIONS",
			"Опции...",                                             // Options...
			"SYMM_SWAP_OFF_DESC",
			"Выберите эту опцию, чтобы выключить симметричное обращение",   // Select this option to turn off symmetric swap
			"DELETE_DESC",
			"Удалить сохраненный оператор SQL",                              // Deletes the saved SQL statement
			"SELECT_TABLE_OR_SAVED_STATEMENT",
			"Таблицы можно создавать, используя описания полей из справочной таблицы ИЛИ сохраненный оператор SQL.",        // Tables can be created using the field descriptions from either a Reference table or a Saved SQL Statement.
			"STATEMENT_NAME_DESC",
			"Выводит на экран имя оператора.",                                    // Displays the statement name.
			"LOGOFF_DESC",
			"Выход из системы Database On-Demand",                                  // Logoff the Database On-Demand system
			"PC_FILE_TYPE",
			"Тип локального файла",                                   // Local file type
			"CLOSE_AND_EXIT",
			"Закрыть все окна и выйти?",                            // Close all the windows and exit?
			"PASSWORD",
			"Пароль",                                           // Password
			"ExprBuilderValue_DESC",
			"Позволяет ввести значение",                                   // Allows you to enter a value.
			"TEXT_SIZE",
			"Размер текста:",                                    // Text size:
			"CLASS_NAME_DESC",
			"Правильное имя класса драйвера JDBC",                               // The fully qualified class name of the JDBC Driver
			"DOES_NOT_CONTAIN_CHARS",
			"не содержит символов",                           // does not contain characters
			"SAVE_RESULT_BUTTON",
			"Сохранение результатов...",                                // Save Results...
			"BOTTOM",
			"Низ",                                          // Bottom
			"HOST_FILE_ORIENTATION_DESC",
			"Принятый файл хоста можно сохранить в формате слева направо или справа налево",
								// Received host file can be saved in left to right or right to left format.
			"TABLE_START",
			"Таблица вставлена по запросу SQL",                                // SQL query table inserted
			"CELL_PADDING_DESC",
			"Задайте отступ для ячеек в таблице HTML. Отступ для ячеек - это расстояние в пикселах.",           // Specify the amount of space between the content and the border of the cells in the HTML table.  Cell padding is the distance in pixels.
			"ExprBuilderFunctions_DESC",
			"Выводит на экран список функций",                                 // Displays a listing of the Functions.
			"OVERWRITE",
			"Заменить этот оператор?",                             // Overwrite this current statement?
			"HELP",
			"Справка",                                              // Help
			"OUTPUT",
			"Вывод",                                             // Output
			"SchemasSelection_DESC",
			"Выводит на экран список выбранных схем",                                // Displays a listing of the selected schemas.
			"NUMERALS_SHAPE_DESC",
			"Выберите эту опцию, чтобы задать начертание цифр",             // Select this option to specify the Shape of Numerals.
			"CELL_TEXT_SETTING",
			"Параметры текста таблицы",                              // Table text settings
			"SHOW_SCHEMAS",
			"Использовать схемы",                                // Show schemas
			"Values_DESC",
			"Вводите в поля конкретные значения или щелкните по Найти, чтобы выбрать значения из списка Поиск значений.",        // Enter specific values in the fields or, click Find to select values from the Find Values list.
			"TABLE_SETTING",
			"HTML Установки таблицы",                               // HTML table settings
			"UPLOAD_APPEND",
			"Append",                                   // Append
			"COPY_TO_CLIPBOARD",
			"Копировать в буфер",                              // Copy to clipboard
			"ExprBuilderAvailColumns_DESC",
			"Выводит на экран дерево имеющихся столбцов.",                                 // Displays the tree of available Columns.
			"ALLOW_TABLE_OPTIONS",
			"Разрешить пользователю конфигурирование опций таблиц",                               // Allow user to configure Table Options
			"ROUND_TRIP_ON_DESC",
			"Опция обращения включена",                               // Round Trip on
			"USER_OPTIONS",
			"Опции пользователя",                               // User Options
			"ALLOW_DELETE_STATEMENT",
			"Разрешить удаление операторов SQL/выгрузки файлов",                               // Allow deletion of SQL/File Upload statements
			"GroupsHavingArea_DESC",
			"Выводит на экран условия для группирования.",                               // Displays the Group By Having conditions.
			"RETRY_DESC",
			"Повторить текущее действие",                               // Retry the current action.
			"SEND_DATA_TITLE",
			"Отправить данные на хост",                          // Send data to the host
			"SQL_INSERT",
			"Insert",                                   // Insert
			"SelectedDatabaseTables_DESC",
			"В выпадающем списке Выбранные таблицы выберите нужные таблицы.",                               // From the Selected Tables drop-list, select the table you want.
			"KEY_COULUMNS_MISSING",
			"Выберите ключевые столбцы, используемые для операции изменения.",          // Choose the key columns used for the update operation.
			"SYMM_SWAP_DESC",
			"Выберите эту опцию, чтобы включить или выключить симметричное обращение",  // Select this option to turn on or off symmetric swap
			"INCLUDE_BORDER",
			"Включать рамку",                               // Include border
			"SYMM_SWAP_ON",
			"Вкл.",                                  // on
			"HOD_TRACE",
			"Опции трассировки Database On-Demand",                         // Database On-Demand trace options
			"ExprBuilderExpression_DESC",
			"Выводит на экран список построенных выражений.",                                  // Displays a listing of the built expressions.
			"LAM_ALEF_COMPRESS_ON_DESC",
			"Выберите эту опцию, чтобы включить сжатие лам-алеф",             // Select this option to turn on lam-alef compression
			"TABLE",
			"Таблицы",                                               // Tables
			"ROUND_TRIP_DESC",
			"Опцию обращения можно включить или выключить",                  // Round Trip option can be on or off
			"nextJoinButton_NAME",
			"Выбрать следующее объединение",                               // Select next join
			"SHOW_ALL_TABLES",
			"Показать все типы таблиц",                           // Show all table types
			"SHOW_IN_BROWSER",
			"Показать в Web-браузере",                          // Show in browser
			"CONFIGURE",
			"Опции",                                          // Options
			"NEW",
			"Создать...",                                             // New...
			"DatabaseURL_Label_DESC",
			"Введите URL базы данных, с которой вы хотите соединиться.",              // Enter the URL of the database to which you want to make a connection.
			"LOGON_NO_MATCHING_TABLES",
			"В базе данных {0} нет никаких таблиц, которые соответствовали бы критериям поиска.  Задайте другую базу данных или измените фильтр для таблиц.",		// There are no tables in database {0} that match the specified search criteria.  Please specify a different database or change the table filter.
			"TABLE_NAME_NOC",
			"Имя таблицы",                                 // Table name
			"TABLE_FILTER_DESC",
			"Фильтр таблиц, используемый для фильтрования таблиц базы данных.",                      // Table filter used to filter database table names.
			"ABORT_DESC",
			"Прервать текущее действие",                                 // Abort the current action.
			"UPLOAD_STATEMENTS_ELLIPSES",
			"Операторы выгрузки...",                             // Upload statements...
			"MSG_RETRIEVING_CONFIG",
			"Система занята... Считывание сохраненной конфигурации",  // System is busy...Retrieving saved configuration
			"RECEIVE_DATA_TITLE",
			"Принять данные с хоста",                       // Retrieve data from the host
			"DBA_LOGON",
			"Регистрация в Database On-Demand",                                 // Register Database On-Demand
			"START_TRACE_DESC",
			"Трассировка используется для диагностики неполадок",                              // Tracing used for diagnosing problems
			"COPY_SUCCESSFUL",
			"Оператор успешно скопирован.",                             // Statement copied successfully.
			"DBA_INTEGRATED_OPTIONS",
			"Передача данных по умолчанию",                 // Default data transfer
			"INCLUDE_BORDER_DESC",
			"Создает рамку. Ширина рамки задается в пикселах.",                              // Creates a border. Border width is set in pixels.
			"DATATYPE_MISMATCH",
			"Тип данных, заданный в файле, не соответствует таблице базы данных.",          // Data type specified in file does not match database table.
			"closeParenButton_DESC",
			"Кнопка закрывающейся скобки для оператора",                              // The Close Parentheses button, for statements.
			"RETRY",
			"Повторить",                                         // Retry
			"UPLOAD_UPDATE",
			"Update",                                      // Update
			"ENCODING_Big5",
			"Big5 (Тайвань)",                               // Big5 (Taiwan)
			"USE_FIELD_DESCRIPTIONS_FROM",
			"Использовать описания полей из",    // Use field descriptions from
			"UNDERLINE",
			"Подчеркнутый",                              // Underline
			"Undo_Button_DESC",
			"Отменяет предыдущие изменения.",                                  // The Undo button undoes the previous changes.
			"FONT_STYLE",
			"Стиль шрифта",                                    // Font style
			"FILE_NAME_CAP",
			"Имя файла:",                                       // File name:
			"ADD_BUTTON",
			"Добавить >>",                                       // Add >>
			"Down_Button_DESC",
			"Перемещает выбранный столбец вниз",                            // Moves the selected column down.
			"NUMERALS_CONTEXTUAL",
			"КОНТЕКСТНАЯ",                              // Contextual
			"SHOW_ONLY",
			"Показать только",                                   // Show only
			"FILE_NAME",
			"Имя файла:",                                       // File name:
			"FONT_NAME",
			"Название шрифта",                                // Font name
			"YES_DESC",
			"Принять текущее действие",                               // Accept the current action.
			"BOLD",
			"Жирный",                                              // Bold
			"REGISTER_DRIVER_BUTTON",
			"Регистрация драйвера",                              // Register Driver
			"RENAME_STATEMENT",
			"Переименовать оператор",                                 // Rename Statement
			"ENCODING_GB2312",
			"GB2312 (PRC)",                                // GB2312 (PRC)
			"PC_FILE_ORIENTATION_DESC",
			"Переданный файл PC можно сохранить в формате слева направо или справа налево",
			// Transferred PC file can be saved in left to right or right to left format.
			"SQL_STATEMENTS",
			"Операторы SQL",                             // SQL statements
			"Up_Button_DESC",
			"Перемещает выбранный столбец вверх",                              // Moves the selected column up.
			"HELP_DESC",
			"Вызвать справочную документацию Database On-Demand",                              // Calls the Database On-Demand help documentation
			"SELECT_EXISTING_TABLE",
			"Выберите существующую таблицу на вкладке 'Таблица'.",  // Select an existing table on the "Table" tab.
			"TABLE_ALIGNMENT",
			"Выравнивание таблицы:",                      // Table alignment:
			"ALLOW_BIDI_OPTIONS",
			"Разрешить пользователю конфигурирование опций BIDI",                              // Allow user to configure BIDI options
			"ALLOW_SAVE_STATEMENT",
			"Разрешить сохранение операторов SQL/выгрузки файлов",                               // Allow saving of SQL/File Upload statements
			"INTERNAL_ERROR",
			"Внутренняя ошибка обработки.",                          // Internal processing error.
			"OPEN_DESC",
			"Открыть сохраненный оператор SQL",                               // Opens the saved SQL statement
			"Lookup_button_DESC",
			"Кнопка Найти сейчас позволяет найти значения для составления условия.",     // The Find Now button allows you to find values for building the conditions.
			"VERTICAL_ALIGNMENT",
			"Выравнивание по вертикали:",                 // Vertical alignment:
			"TABLE_WIDTH_DESC",
			"Задайте нужную ширину либо в процентах от размера окна на экране, либо в виде абсолютной ширины в пикселах",
				// Specify the table width either as a percentage of the screen display window or in absolute pixels.
			"CLOSE",
			"Закрыть",                                          // Close
			"SYSTEM_TABLE",
			"Системные таблицы",                                // System tables
			"XML_SETTING",
			"Параметр XML",                                 // XML setting
			"HORIZONTAL_ALIGNMENT",
			"Выравнивание по горизонтали:",                // Horizontal alignment:
			"IMPSTMT_CONTENTS_ERROR",
			"Произошла ошибка при импорте оператора. Файл %1 не является действительным файлом оператора.",
				// An error occurred, while importing the statement.  File %1 is not a valid statement file.
			"ExprBuilderAddButton_DESC",
			"Добавляет в выражение указанное условие",                               // Appends the specified Condition to the Expression.
			"NETSCAPE_ONLY",
			"(Только Netscape Navigator)",                       // (Netscape Navigator only)
			"REFRESH",
			"Обновить",                                     // Refresh
			"KEY_COLUMNS2",
			"Столбцы ключа:",                                     // Key Columns:
			"TABLE_FILTER",
			"Фильтр таблиц:",                                  // Table filter:
			"DESELECT_ALL_BUTTON",
			"Отменить выбор всех",                         // Deselect All Button
			"CREATING_NEW_TABLE",
			"Создать новую таблицу...",               // Creating new table...
			"ROWS",
			"Столбцы",                                          // Rows
			"SQL_SELECT",
			"Select",                                    // Select
			"TABLE_END",
			"Конец таблицы",                                   // End of table
			"NEW_TABLE_NAME_MISSING",
			"Выберите имя новой создаваемой таблицы.",                           // Enter the name of the new table to be created.
			"OVERWRITE_FILE",
			"Перезаписывать файл, если он существует",                         // Overwrite the file if it exists
			"ROUND_TRIP",
			"Обратный текст",                             // Round trip
			"SaveSQL_Button_DESC",
			"Сохраняет оператор SQL в рабочем пространстве.",             // Saves the SQL statement in the workspace.
			"MSG_RETRIEVING_STMTS",
			"Система занята... Считывание сохраненных операторов",         // System is busy... Retrieving saved statements
			"COPY_TO",
			"Копировать в >>",                               // Copy to >>
			"PROFILE_PASSWORD",
			"Пароль неверен.",                                // The password is invalid.
			"PMP_SERVER_READ_FAILED",
			"У вас нет полномочий для запуска этого апплета. Пожалуйста, обратитесь к администратору.",
				// You do not have the authority to run this applet. Please go to your administrator.
			"RUNNING_UPLOAD_STATEMENT",
			"Запустить оператор выгрузки. Подождите минутку...",                // Run the upload statement. This will take a minute...
			"TABLE_WIDTH",
			"Ширина таблицы",                                 // Table width
			"ALIAS",
			"Алиас",                                            // Alias
			"SYMM_SWAP_OFF",
			"Выкл.",                                   // OFF
			"equalsButton_DESC",
			"Кнопка ключевого слова равенства для оператора",                               // The Equals button, for statements.
			"DB_OUTPUT_RESULT_TO",
			"Вывод результатов:",                            // Output results to:
			"RANDOM_ACCESS_FILE_NULL",
			"Файл произвольного доступа пуст",                        // RandomAccessFile is null
			"GROUPS",
			"Группы",                                            // Groups
			"CAPTION_TEXT_SIZE",
			"Размер текста заголовка:",                         // Caption text size:
			"START_TRACE",
			"Запустить утилиту трассировки",                                 // Start Trace program
			"REMOVE",
			"Удалить",                                           // Remove
			"MIDDLE",
			"Середина",                                         // Middle
			"RUN_DESC",
			"Выполнить сохраненный оператор SQL",                                     // Executes the saved SQL statement
			"Insert_Text",
			"Insert (Вставка)",                                     // Insert
			"descriptionAreaJoin_DESC",
			"Описание текущего объединения",                    // Description of current join
			"SAVED_UPLOAD_STATEMENTS",
			"Сохраненные операторы выгрузки файлов",                      // Saved file upload statements
			"SQL_ERROR",
			"Ошибка SQL в строке %1 столбца %2",                                        // SQL error on row %1 column %2.
			"GENERAL",
			"Общие",                                        // General
			"TEMPLATE_TAG",
			"Тег шаблона:",                                  // Template tag:
			"CantJoinDifferentFieldType",
			"Невозможно объединить столбец %1, тип данных которого - %2, со столбцом %3, тип данных которого - %4",
			"CM_SLOSHBUCKET_EXCHANGE_NAME",
			"Переключить",                                  // Exchange
			"CELL_PADDING",
			"Отступ для ячеек",                              // Cell padding
			"UNKNOWN_SQL_ERROR",
			"Обнаружена неизвестная ошибка SQL.",              // An Unknown error occurred.
			"GLOBAL_TEMPORARY",
			"Глобальные временные",
			"CLOSE_CONTINUE",
			"Закрыть и продолжить",         // Close and Continue
			"ALIGN_NUMERIC_DATA",
			"Выравнивать числовые данные:",                        // Align numeric data:
			"NEW_SQL_STATEMENT",
			"Создать оператор SQL",                          // Create SQL statement
			"REMOVE_BUTTON",
			"<< Удалить",							        // Remove <<
			"FILE_NO_DATA",
			"В выбранном файле нет данных.",                               // The selected file contains no data.
			"DBA_GROUP_OPTIONS",
			"Опции группы Database On-Demand",
			"ExprBuilderConstants_DESC",
			"Выводит на экран список констант",                          // Displays a listing of the Constants.
			"RunningQuery_Msg",
			"Выполняется SQL...Подождите, пожалуйста...", // Running sql…Please, wait...
			"NEW_TABLE_NAME",
			"Имя новой таблицы:",                              // New table name:
			"CONTINUE",
			"Продолжить?",                                        // Continue?
			"IMPORT_QUERY_DESC",
			"Импортировать запрос",                               // Import query
			"FILE_UPLOAD",
			"Выгрузка файлов",                              // File upload
			"BIDI_OPTION",
			"Опции BIDI",                                // BIDI  Options
			"SYMM_SWAP_ON_DESC",
			"Выберите эту опцию, чтобы включить симметричное обращение",    // Select this option to turn on symmetric swap
			"CELL_TEXT_SIZE",
			"Выберите размер текста для ячейки",                            // Choose the text size for the cell
			"WIDTH_EXCEEDED",
			"Ширина столбца данных превысила максимальную ширину для заданного типа файла",
			  // The data column width exceeded the maximum width for the specified file type.
			"UPLOAD_STATEMENTS",
			"Операторы выгрузки",                                 // Upload statements
			"INCLUDE_HEADING",
			"Включать заголовки столбцов",                          // Include column headings
			"TABLE_TEXT_SETTINGS",
			"Параметры текста таблицы...",                        // Table text settings...
			"STATEMENTS_ELLIPSES",
			"Операторы...",                                     // Statements...
			"UnselectAll_Button",
			"Удалить все",                                 // Unselect All
			"SAVE_PASSWORD_CHK",
			"Сохранить пароль",                            // Save Password
			"INCLUDE_CAPTION_DESC",
			"Задайте заголовок таблицы. Введите текст заголовка в текстовое поле.",                              // Specify the table caption. Enter the text of the caption in the text field.
			"RESULTS",
			"Результаты",                                        // Results
			"statusbar_DESC",
			"Строка состояния, в которой появляются сообщения о состоянии/указании, связанные с текущим приложением.",
			"AVAILABLE_COLUMNS_DESC",
			"Выводит на экран список имеющихся столбцов",                     // Displays a listing of the available columns
			"NUMERALS_NOMINAL",
			"СТАНДАРТНАЯ",                             // Nominal
			"Remove_Button",
			"Удалить",                                        // Remove
			"ExprBuilderOperators_DESC",
			"Выводит на экран список операторов"                                // Displays a listing of the Operators.
    };

    /**
     * Two-column form of flatpairs that getContents hands out, one {key, value} row per pair. It
     * is filled once, when the class is initialised, and shared by every instance of dba_ru.
     */
    static private Object[][] pairtable;
    /**
     * Static initialisers run in the order they appear, so this block must stay below the
     * flatpairs declaration. If it were moved above, the compiler would reject reading flatpairs
     * here. Class initialisation also completes before any getContents call can run, so no caller
     * ever sees pairtable half built.
     */
    static
    {
        // Integer division counts whole pairs only, so an odd-length list loses its last entry
        // without notice. For example, 7 entries give size 3, and index 6 is never read. An empty
        // list gives size 0 and an empty table, so every lookup falls through to the parent
        // bundle.
        int size = flatpairs.length/2;
        // Rows start out null. The loop below fills every one of them, so getContents never
        // returns a null row.
        pairtable = new Object[size][];
        // i counts pairs, not entries: pair i sits at flatpairs indices 2i and 2i+1. The largest
        // index read is 2*(size-1)+1 = 2*size-1, which is always below flatpairs.length.
        for (int i = 0; i < size; i++)
        {
            // A fresh two-element row per pair, because ListResourceBundle reads index 0 as the
            // key and index 1 as the value and expects exactly that shape.
            Object[] item = new Object[2];
            // Key from the even slot: i = 0 reads index 0, "SAVE_PASSWORD"; i = 1 reads index 2,
            // "Update_Text_DESC".
            item[0] = flatpairs[i*2];
            // Value from the odd slot right after its key: i = 0 reads index 1, the text for
            // "SAVE_PASSWORD"; i = 1 reads index 3, the text for "Update_Text_DESC".
            item[1] = flatpairs[i*2+1];
            // Rows stay in flatpairs order, so row i always holds pair i.
            pairtable[i] = item;
        }
    }

    /**
     * Required by ListResourceBundle, which calls it on first use of a bundle instance to build
     * its own key-to-value map. Later lookups go to that map, not back here.
     */
    public Object [] [] getContents()
    {
        // Hands out the shared static table itself, not a copy. Every call and every dba_ru
        // instance get the same arrays, so a caller that writes into a row changes it for all
        // later callers. Lookup maps already built are not affected, because ListResourceBundle
        // has already put the keys and values into its own map.
        return pairtable;
    }

}
