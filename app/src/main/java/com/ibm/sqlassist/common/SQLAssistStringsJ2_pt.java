/*
 * Maps key constants from SQLAssistStringsJ2 to Portuguese display text for the SQL assistant's
 * notebook tabs, buttons, panel instructions, dialogs, status messages and operator names. The
 * data sits in a two-column array that getContents builds on its first call and keeps in a static
 * field, so later calls hand back the same array. ListResourceBundle reads that array to build its
 * own key-to-value map, and lookups such as getString then go through that map. Most values are
 * plain labels, while many messages carry numbered placeholders such as {0} and {1} that the code
 * displaying them must fill in. One entry is not prose at all: it packs a list of JDBC driver
 * display names and driver class names into a single string.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * By the usual ResourceBundle naming rule, the _pt suffix makes getBundle pick this class for a
 * Portuguese locale when asked for the base name com.ibm.sqlassist.common.SQLAssistStringsJ2. A
 * key missing here is looked up in the parent bundle chain. If no bundle in that chain has the
 * key, getString throws MissingResourceException rather than returning null. Each value is a
 * String, so getString can return it without a ClassCastException.
 */
public class SQLAssistStringsJ2_pt extends ListResourceBundle {
	/**
	 * SQLAssistStringsJ2_pt is a resource bundle with all Portuguese text messages used in SQLAssistCommon.
	 */	
	
	private static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 1999.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights -\n"
			+ "Use, duplication or disclosure restricted by\n"
			+ "GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Starts as null and is filled by the first getContents call. Because the field is static,
	 * every instance of this bundle class shares one array. A new instance, for example one
	 * created after the ResourceBundle cache is cleared, reuses the array already built instead of
	 * building it again.
	 */
	static Object[][] contents = null;
	
	/*
	* Returns the key/value pairs of this bundle, built on first use
	*/
	public Object[][] getContents() {
		// The null test is what makes the build lazy. The first call pays for creating several
		// hundred rows, and any later call skips straight to the return. ListResourceBundle itself
		// asks for the contents only when it first loads its lookup map for an instance, so this
		// test mainly matters when several instances exist.
		if (contents == null) {
			// Each row is a pair of key and value, in that order. ListResourceBundle casts the key
			// to String and throws a NullPointerException if either the key or the value is null,
			// so each SQLAssistStringsJ2 constant used here must be a non-null String. Row order
			// does not affect lookups, because the rows are copied into a map. If two rows ever
			// shared a key, the row copied later would replace the earlier one. The driver entry
			// is a run of name=class pairs, each ending in a semicolon, for example
			// "Sybase=com.sybase.jdbc.SybDriver;". Strings joined with + are constant expressions,
			// so each value is one string at run time.
			contents =
				new Object[][] {
					//------------------------------------------------------------------------------
					// The following strings should NOT be translated!
					//------------------------------------------------------------------------------
					{
					SQLAssistStringsJ2.JDBCDRIVERS,
					"IBM DB2 UDB local="
						+ "COM.ibm.db2.jdbc.app.DB2Driver;"
						+ "IBM DB2 UDB remote="
						+ "COM.ibm.db2.jdbc.net.DB2Driver;"
						+ "AS/400 Toolbox for Java="
						+ "com.ibm.as400.access.AS400JDBCDriver;"
						+ "JDBC-ODBC Bridge="
						+ "sun.jdbc.odbc.JdbcOdbcDriver;"
						+ "Oracle="
						+ "oracle.jdbc.driver.OracleDriver;"
						+ "Sybase="
						+ "com.sybase.jdbc.SybDriver;" },
					//------------------------------------------------------------------------------
					// The following strings should be translated!
					//------------------------------------------------------------------------------
					{ SQLAssistStringsJ2.Product_Title, "Assistente SQL" },
					//------------------------------------------------------------------------------
					// The following strings are notebook tabs.
					//------------------------------------------------------------------------------
					{ SQLAssistStringsJ2.NotebookStartTab, "Iniciar" },
					{ SQLAssistStringsJ2.NotebookLogonTab, "Efetuar Logon" },
					{ SQLAssistStringsJ2.NotebookTablesTab, "Tabelas" },
					{ SQLAssistStringsJ2.NotebookColumnsTab, "Colunas" },
					{ SQLAssistStringsJ2.NotebookJoinsTab, "Uniões" },
					{ SQLAssistStringsJ2.NotebookConditionsTab, "Condições" },
					{ SQLAssistStringsJ2.NotebookGroupsTab, "Grupos" },
					{ SQLAssistStringsJ2.NotebookOrderTab, "Ordem" },
					{ SQLAssistStringsJ2.NotebookReviewTab, "Rever" },
					{ SQLAssistStringsJ2.NotebookInsertTab, "Inserir" },
					{ SQLAssistStringsJ2.NotebookUpdateTab, "Atualizar" },
					{ SQLAssistStringsJ2.NotebookMappingTab, "Mapeamento" },
					{ SQLAssistStringsJ2.NotebookFinishTab, "Concluir" },
					//------------------------------------------------------------------------------
					// The following strings are command button labels.
					//------------------------------------------------------------------------------
					{ SQLAssistStringsJ2.CommonOKButton, "OK" },
					{ SQLAssistStringsJ2.CommonApplyButton, "Aplicar" },
					{ SQLAssistStringsJ2.CommonCancelButton, "Cancelar" },
					{ SQLAssistStringsJ2.CommonResetButton, "Redefinir" },
					{ SQLAssistStringsJ2.CommonHelpButton, "Ajuda" },
					{ SQLAssistStringsJ2.CommonBackButton, "< Voltar" },
					{ SQLAssistStringsJ2.CommonNextButton, "Avançar >" },
					{ SQLAssistStringsJ2.CommonFinishButton, "Concluir" },
					//------------------------------------------------------------------------------
					// The following strings are labels, titles and instructions.
					//------------------------------------------------------------------------------
					{
					SQLAssistStringsJ2.StartPanelWelcome,
					"Bem-vindo ao {0}.  " + "Esta ferramenta utiliza uma série de painéis para ajudar a criar instruções SQL. Depois de construir uma instrução SQL, é possível incluí-la ou alterá-la antes de executá-la." },
					{
					SQLAssistStringsJ2.StartPanelInstructions,
					"Escolha o tipo de instrução SQL que deseja criar." },
					{ SQLAssistStringsJ2.SQLTypeGroupLabel, "Tipos de instrução SQL" },
					{ SQLAssistStringsJ2.SQLTypeSelect, "Select" },
					{ SQLAssistStringsJ2.SQLTypeSelectDescription, "Recupera linhas de uma ou mais tabelas" },
					{ SQLAssistStringsJ2.SQLTypeInsert, "Insert" },
					{ SQLAssistStringsJ2.SQLTypeInsertDescription, "Insere linhas em uma tabela" },
					{ SQLAssistStringsJ2.SQLTypeUpdate, "Update" },
					{ SQLAssistStringsJ2.SQLTypeUpdateDescription, "Atualiza linhas em uma tabela" },
					{ SQLAssistStringsJ2.SQLTypeDelete, "Delete" },
					{ SQLAssistStringsJ2.SQLTypeDeleteDescription, "Exclui linhas de uma tabela" },
					{
					SQLAssistStringsJ2.LogonPanelInstructions,
					"Digite as informações de conexão e clique em Conectar." },
					{ SQLAssistStringsJ2.LogonDatabaseID, "Identificador do Banco de Dados" },
					{ SQLAssistStringsJ2.LogonDatabaseURL, "URL do Banco de Dados" },
					{ SQLAssistStringsJ2.LogonUserLogin, "ID do Usuário" },
					{ SQLAssistStringsJ2.LogonPassword, "Senha" },
					{
					SQLAssistStringsJ2.LogonDriverTypes, "Driver JDBC" },
					{
					SQLAssistStringsJ2.LogonDriverID, "Identificador do Driver" },
					{ SQLAssistStringsJ2.LogonOtherDriver, "Outro" },
					{ SQLAssistStringsJ2.LogonConnectButton, "Conectar" },
					{ SQLAssistStringsJ2.LogonDisconnectButton, "Desconectar" },
					{ SQLAssistStringsJ2.LogonURL, "URL" },
					{ SQLAssistStringsJ2.LogonHost, "host" },
					{ SQLAssistStringsJ2.LogonPort, "porta" },
					{ SQLAssistStringsJ2.LogonDatabase, "banco de dados" },
					{ SQLAssistStringsJ2.LogonLeftBracket, "[" },
					{ SQLAssistStringsJ2.LogonRightBracket, "]" },
					{
					SQLAssistStringsJ2.LogonConnectingMessage,
					"Conectando-se ao banco de dados {0}. " + "Um momento, por favor..." },
					{
					SQLAssistStringsJ2.LogonConnectionOKMessage,
					"A conexão ao banco de dados {0} foi bem-sucedida. "
						+ "Um momento, por favor..." },
					{
					SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage,
					"Recuperando detalhes do banco de dados. " + "Um momento, por favor..." },
					{
					SQLAssistStringsJ2.LogonNoTablesMessage,
					"O banco de dados {0} não contém nenhuma tabela. "
						+ "Especifique um banco de dados que contenha pelo menos uma tabela." },
					{
					SQLAssistStringsJ2.LogonRetrievingSchemasMessage,
					"Recuperando esquemas. " + "Um momento, por favor..." },
					{
					SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage,
					"Recuperando detalhes do esquema {0}. "
						+ "Um momento, por favor..." },
					{
					SQLAssistStringsJ2.LogonAlreadyConnectedMessage,
					"Você já está conectado ao servidor {0}. "
						+ "Apenas um banco de dados pode estar conectado de cada vez." },
					{
					SQLAssistStringsJ2.LogonDisconnectMessage,
					"Clique em Desconectar para desconectar-se do servidor {0}." },
					{
					SQLAssistStringsJ2.LogonUsernamePasswordMessage,
					"Digite um nome de usuário e uma senha válidos para a conexão ao bando de dados." },
					{
					SQLAssistStringsJ2.TablesPanelInstructions,
					"Escolha as tabelas que deseja utilizar na instrução SQL. "
						+ "É possível editar os nomes das tabelas. "
						+ "Esses nomes serão utilizados na instrução SQL. "
						+ "É necessário fornecer um nome alternativo "
						+ "se você selecionar a mesma tabela mais de uma vez." },
					{
					SQLAssistStringsJ2.TablesPanelInstructionsNonSelect,
					"Escolha a tabela que deseja utilizar na instrução SQL." },
					{
					SQLAssistStringsJ2.TablesPanelInstructionsReadOnly,
					"A instrução SQL utilizará essas tabelas. É possível editar o nome da tabela. "
						+ "Esse nome será utilizado na instrução SQL." },
					{
					SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage,
					"Recuperando detalhes da tabela {0}. Um momento, por favor..." },
					{
					SQLAssistStringsJ2.TablesOnlyOneTableMessage,
					"Somente uma tabela pode ser selecionada "
						+ "para uma instrução de INSERT, UPDATE ou DELETE." },
					{
					SQLAssistStringsJ2.TablesNoColumnsMessage,
					"A tabela {0} não contém nenhuma coluna. As seleções das tabelas foram modificadas. "
						+ "Certifique-se de que a conexão com o banco de dados ainda exista e "
						+ "tente novamente." },
					{
					SQLAssistStringsJ2.TablesMissingTableMessage,
					"Os detalhes da tabela {0} não podem ser recuperados." },
					{
					SQLAssistStringsJ2.TablesFilterButton, "Filtrar..." },
					{
					SQLAssistStringsJ2.TablesFilterSchemasButton, "Filtrar Esquemas..." },
					{
					SQLAssistStringsJ2.TablesFilterTablesButton, "Filtrar Tabelas..." },
					{ SQLAssistStringsJ2.TablesRefreshButton, "Atualizar" },
					{ SQLAssistStringsJ2.TablesAvailable, "Tabelas Disponíveis" },
					{ SQLAssistStringsJ2.TablesSelected, "Tabelas Selecionadas" },
					{ SQLAssistStringsJ2.TablesSelectedOne, "Tabela Selecionada" },
					{
					SQLAssistStringsJ2.TablesAvailableSchema, "Esquema" },
					{
					SQLAssistStringsJ2.TablesAvailableID, "Tabela" },
					{
					SQLAssistStringsJ2.TablesSelectedName, "Nome" },
					{
					SQLAssistStringsJ2.TablesSelectedSource, "Origem" },
					{
					SQLAssistStringsJ2.ColumnsPanelInstructions,
					"Escolha as colunas de saída a serem incluídas na instrução SQL.  É possível incluir " + "colunas calculadas e editar os nomes das colunas de saída." },
					{
					SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly,
					"A instrução SQL utilizará estas colunas." },
					{ SQLAssistStringsJ2.ColumnsAvailable, "Colunas Disponíveis" },
					{ SQLAssistStringsJ2.ColumnsSelected, "Colunas Selecionadas" },
					{
					SQLAssistStringsJ2.ColumnsSelectedName, "Nome" },
					{
					SQLAssistStringsJ2.ColumnsSelectedDerivation, "Origem" },
					{ SQLAssistStringsJ2.ColumnsAddColumnExpression, "Incluir..." },
					{ SQLAssistStringsJ2.ColumnsEditColumnExpression, "Editar..." },
					{ SQLAssistStringsJ2.ColumnsDeleteColumnExpression, "Excluir" },
					{
					SQLAssistStringsJ2.JoinsPanelInstructions,
					"Especifique as condições de união que serão utilizadas para unir tabelas." },
					{
					SQLAssistStringsJ2.JoinsAddJoinButton, "Incluir..." },
					{
					SQLAssistStringsJ2.JoinsDeleteJoinButton, "Excluir" },
					{
					SQLAssistStringsJ2.JoinsShowTableNamesOption, "Exibir Nomes de Tabelas" },
					{
					SQLAssistStringsJ2.JoinsJoinButton, "Unir" },
					{
					SQLAssistStringsJ2.JoinsUnjoinButton, "Desunir" },
					{
					SQLAssistStringsJ2.JoinsTypeButton, "Tipo de União..." },
					{
					SQLAssistStringsJ2.JoinsField_nn_Label, "Coluna {0}: {1}, {2}({3})" },
					{
					SQLAssistStringsJ2.JoinsJoinedMessage, "Colunas Unidas: {0} e {1}." },
					{
					SQLAssistStringsJ2.JoinsUnjoinedMessage,
					"União removida para as colunas {0} e {1}." },
					{
					SQLAssistStringsJ2.JoinsSelectedJoinMessage,
					"A união {0} de {1} está selecionada." },
					{
					SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage,
					"Todas as uniões externas entre as tabelas {0} e {1} foram definidas como tipo {2}." },
					{
					SQLAssistStringsJ2.JoinsCannotJoinMessage1,
					"Não é possível unir uma coluna a duas colunas na mesma tabela." },
					{
					SQLAssistStringsJ2.JoinsCannotJoinMessage2,
					"Não é possível unir duas colunas de tipos de dados diferentes: {0} e {1}." },
					{
					SQLAssistStringsJ2.JoinsCannotJoinMessage3,
					"Não é possível utilizar uma coluna com tipo de dados {0} em uma união." },
					{
					SQLAssistStringsJ2.JoinsCreateJoinMessage,
					"Clique em Unir para criar uma união." },
					{ SQLAssistStringsJ2.JoinsNone, "<nenhuma>" },
					{
					SQLAssistStringsJ2.JoinsInnerJoin, "União Interna" },
					{
					SQLAssistStringsJ2.JoinsLeftOuterJoin, "União Externa da Esquerda" },
					{
					SQLAssistStringsJ2.JoinsRightOuterJoin, "União Externa da Direita" },
					{
					SQLAssistStringsJ2.JoinsFullOuterJoin, "União Externa Total" },
					{
					SQLAssistStringsJ2.JoinsInnerJoinDescription,
					"União Interna: Inclui apenas linhas de {0} e {1} em que as colunas unidas são iguais." },
					{
					SQLAssistStringsJ2.JoinsLeftOuterJoinDescription,
					"União Externa da Esquerda: Inclui todas as linhas de "
						+ "{0} e apenas as linhas de {1} que atendem à condição da união." },
					{
					SQLAssistStringsJ2.JoinsRightOuterJoinDescription,
					"União Externa da Direita: Inclui todas as linhas de "
						+ "{0} e apenas as linhas de {1} que  atendem à condição da união." },
					{
					SQLAssistStringsJ2.JoinsFullOuterJoinDescription,
					"União Externa Total: Inclui todas as linhas de {0} e de {1}." },
					{
					SQLAssistStringsJ2.JoinsOuterJoinDescription,
					"{0}: Inclui todas as linhas " + "de {1} e apenas as linhas de {2} em que as colunas unidas  são iguais." },
					{ SQLAssistStringsJ2.JoinsUseJoin, "Unir?" },
					{
					SQLAssistStringsJ2.JoinsLeftTable, "Tabela Esquerda" },
					{
					SQLAssistStringsJ2.JoinsLeftColumn, "Coluna Esquerda" },
					{
					SQLAssistStringsJ2.JoinsLeftDataType, "Tipo de Dados da Esquerda" },
					{
					SQLAssistStringsJ2.JoinsOperator, "Operador" },
					{
					SQLAssistStringsJ2.JoinsRightTable, "Tabela da Direita" },
					{
					SQLAssistStringsJ2.JoinsRightColumn, "Coluna da Direita" },
					{
					SQLAssistStringsJ2.JoinsRightDataType, "Tipo de Dados da Direita" },
					{
					SQLAssistStringsJ2.JoinsType, "Tipo de União" },
					{
					SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel, "Descrição" },
					{
					SQLAssistStringsJ2.JoinsTypeInner, "União Interna" },
					{
					SQLAssistStringsJ2.JoinsTypeLeftOuter, "União Externa da Esquerda" },
					{
					SQLAssistStringsJ2.JoinsTypeRightOuter, "União Externa da Direita" },
					{
					SQLAssistStringsJ2.JoinsTypeFullOuter, "União Externa Total" },
					{
					SQLAssistStringsJ2.JoinsTypeNone, "Sem União" },
					{
					SQLAssistStringsJ2.JoinsTypeInnerDescription,
					"Inclui apenas as linhas que atendem à condição da união." },
					{
					SQLAssistStringsJ2.JoinsTypeLeftOuterDescription,
					"Inclui todas as linhas da tabela da esquerda e " + "apenas as linhas da tabela da direita que atendem à condição da união." },
					{
					SQLAssistStringsJ2.JoinsTypeRightOuterDescription,
					"Inclui todas as linhas da tabela da direita e "
						+ "apenas as linhas da tabela da esquerda que atendem à condição da união." },
					{
					SQLAssistStringsJ2.JoinsTypeFullOuterDescripton,
					"Inclui todas as linhas das duas tabelas esquerda e direita." },
					{
					SQLAssistStringsJ2.ConditionsPanelInstructions,
					"Defina as condições que deseja utilizar para selecionar linhas." },
					{ SQLAssistStringsJ2.ConditionsAndConnector, "E" },
					{
					SQLAssistStringsJ2.ConditionsOrConnector, "Ou" },
					{
					SQLAssistStringsJ2.ConditionsAvailableColumns, "Colunas Disponíveis" },
					{
					SQLAssistStringsJ2.ConditionsOperators, "Operadores" },
					{
					SQLAssistStringsJ2.ConditionsValues, "Valores" },
					{
					SQLAssistStringsJ2.ConditionsFindButton, "Localizar..." },
					{
					SQLAssistStringsJ2.ConditionsVariableButton, "Incluir Variável..." },
					{
					SQLAssistStringsJ2.ConditionsParameterButton, "Incluir Parâmetro..." },
					{
					SQLAssistStringsJ2.ConditionsClearVariablesButton, "Remover" },
					{
					SQLAssistStringsJ2.ConditionsAddButton, "Incluir" },
					{
					SQLAssistStringsJ2.ConditionsDeleteButton, "Excluir" },
					{
					SQLAssistStringsJ2.ConditionsEditButton, "Editar" },
					{
					SQLAssistStringsJ2.ConditionsEditButton2, "Editar..." },
					{
					SQLAssistStringsJ2.ConditionsUndoButton, "Desfazer" },
					{
					SQLAssistStringsJ2.ConditionsUndoButton2, "Desfazer..." },
					{
					SQLAssistStringsJ2.ConditionsExprBuilderButton, "Construtor..." },
					{
					SQLAssistStringsJ2.ConditionsExprBuilderButton2, "Expressão Avançada..." },
					{
					SQLAssistStringsJ2.ConditionsExprBuilderButton3, "Mais..." },
					{
					SQLAssistStringsJ2.ConditionsDistinctType, "Tipo Distinto" },
					{
					SQLAssistStringsJ2.ConditionsExpressionArea, "Condições" },
					{
					SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox,
					"Excluir linhas duplicadas (SELECT DISTINCT)" },
					{
					SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2,
					"Excluir linhas duplicadas" },
					{
					SQLAssistStringsJ2.ConditionsBetweenSeparator, "&" },
					{
					SQLAssistStringsJ2.GroupsPanelInstructions,
					"Escolha se deseja agrupar linhas e, em seguida, "
						+ "escolha as colunas para agrupamento. Também é possível definir condições para "
						+ "recuperar um subconjunto de grupos." },
					{ SQLAssistStringsJ2.GroupsGroupByArea, "Agrupamento de Linhas (GROUP BY)" },
					{ SQLAssistStringsJ2.GroupsHavingArea, "Condições de Grupo (HAVING)" },
					{
					SQLAssistStringsJ2.GroupsGroupByAvailableColumns, "Colunas Disponíveis" },
					{
					SQLAssistStringsJ2.GroupsGroupBySelectedColumns, "Agrupamento de colunas" },
					{
					SQLAssistStringsJ2.GroupsHavingExprBuilderButton, "Construtor..." },
					{
					SQLAssistStringsJ2.GroupsHavingExprBuilderButton2, "Expressão Avançada..." },
					{
					SQLAssistStringsJ2.GroupsHavingExprBuilderButton3, "Mais..." },
					{
					SQLAssistStringsJ2.GroupsIncludeCheckbox, "Incluir Colunas de Agrupamento" },
					{
					SQLAssistStringsJ2.OrderPanelInstructions,
					"Escolha as colunas que serão utilizadas para classificar as colunas na tabela de saída. " + "Para cada coluna, é possível especificar a direção da classificação." },
					{
					SQLAssistStringsJ2.OrderAvailableColumns, "Colunas Disponíveis" },
					{
					SQLAssistStringsJ2.OrderSelectedColumns, "Colunas Selecionadas" },
					{
					SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns, "Exibir apenas colunas de saída" },
					{
					SQLAssistStringsJ2.OrderDisplayAllAvailableColumns, "Exibir todas as colunas disponíveis" },
					{
					SQLAssistStringsJ2.OrderDirectionAscending, "Crescente" },
					{
					SQLAssistStringsJ2.OrderDirectionDescending, "Decrescente" },
					{ SQLAssistStringsJ2.OrderDirectionLabel, "Ordem" },
					{ SQLAssistStringsJ2.OrderDirectionLabel2, "Classificar" },
					{ SQLAssistStringsJ2.OrderDirectionLabel3, "Direção" },
					{ SQLAssistStringsJ2.OrderDirectionAZ, "(a->z)" },
					{ SQLAssistStringsJ2.OrderDirectionZA, "(z->a)" },
					{
					SQLAssistStringsJ2.ReviewPanelEditSaveInstructions,
					"Reveja a instrução SQL.  É possível modificar, executar e salvar a instrução." },
					{
					SQLAssistStringsJ2.ReviewPanelEditInstructions,
					"Reveja a instrução SQL.  É possível modificar e executar a instrução." },
					{
					SQLAssistStringsJ2.ReviewPanelSaveInstructions,
					"Reveja a instrução SQL.  É possível executar e salvar a instrução." },
					{
					SQLAssistStringsJ2.ReviewPanelInstructions,
					"Reveja a instrução SQL.  É possível executar a instrução." },
					{
					SQLAssistStringsJ2.ReviewAvailableColumns, "Colunas Disponíveis" },
					{
					SQLAssistStringsJ2.ReviewSQLStatement, "Instrução SQL" },
					{
					SQLAssistStringsJ2.ReviewEditButton, "Editar..." },
					{
					SQLAssistStringsJ2.ReviewUndoButton, "Desfazer..." },
					{
					SQLAssistStringsJ2.ReviewSaveButton, "Salvar..." },
					{
					SQLAssistStringsJ2.ReviewRunButton, "Executar" },
					{
					SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox,
					"Não incluir nomes de esquema para tabelas de propriedade do esquema {0}" },
					{
					SQLAssistStringsJ2.ReviewStatementInvalidMessage,
					"A instrução SQL não pode ser executada." },
					{
					SQLAssistStringsJ2.ReviewStatementRunningMessage,
					"A instrução SQL está em execução. Um momento, por favor..." },
					{
					SQLAssistStringsJ2.ReviewStatementSuccessfulMessage,
					"A instrução SQL foi concluída com êxito. "
						+ "Os resultados estão sendo processados. Um momento, por favor..." },
					{
					SQLAssistStringsJ2.ReviewStatementFailedMessage,
					"A instrução SQL não foi concluída com êxito." },
					{
					SQLAssistStringsJ2.ReviewCopyToClipboardButton, "Copiar para Área de Transferência" },
					{
					SQLAssistStringsJ2.InsertPanelInstructions,
					"Digite um valor para cada coluna na nova linha. "
						+ "Não é necessário digitar valores para colunas que permitem nulos." },
					{
					SQLAssistStringsJ2.InsertPanelInstructions2,
					"Digite valores de colunas para a nova linha. " + "Os valores são necessários para colunas marcadas por {0}." },
					{
					SQLAssistStringsJ2.InsertColumn, "Coluna" },
					{
					SQLAssistStringsJ2.InsertDataType, "Tipo" },
					{
					SQLAssistStringsJ2.InsertValue, "Valor" },
					{
					SQLAssistStringsJ2.UpdatePanelInstructions,
					"Digite um valor para cada coluna que deseja atualizar." },
					{
					SQLAssistStringsJ2.UpdateTableColumnEntry, "Coluna" },
					{
					SQLAssistStringsJ2.UpdateTableDataTypeEntry, "Tipo" },
					{
					SQLAssistStringsJ2.UpdateTableValueEntry, "Valor" },
					{
					SQLAssistStringsJ2.MappingPanelInstructions,
					"Altere o mapeamento do tipo de dados das colunas da saída." },
					{
					SQLAssistStringsJ2.MappingColumn, "Coluna" },
					{
					SQLAssistStringsJ2.MappingCurrentDataType, "Tipo de dados atuais" },
					{
					SQLAssistStringsJ2.MappingNewDataType, "Novo Tipo de Dados" },
					{
					SQLAssistStringsJ2.MappingDefaultsButton, "Padrões" },
					{
					SQLAssistStringsJ2.FinishOKMessage,
					"Parabéns por concluir sua instrução SQL! "
						+ "Para rever ou executar a instrução SQL, utilize a guia Rever." },
					{
					SQLAssistStringsJ2.FinishNoConnectionMessage,
					"Nenhuma instrução SQL foi construída. "
						+ "Você não se conectou a nenhum banco de dados. "
						+ "Retorne para a guia Efetuar Logon e conecte-se a um banco de dados." },
					{
					SQLAssistStringsJ2.FinishNoTablesMessage,
					"Nenhuma instrução SQL foi construída. "
						+ "Você não selecionou nenhuma tabela. "
						+ "Retorne para a guia Tabelas e selecione uma tabela." },
					{
					SQLAssistStringsJ2.FinishInvalidSQLMessage,
					"A instrução SQL parece ser inválida. "
						+ "Retorne para as guias anteriores para corrigir o erro." },
					{
					SQLAssistStringsJ2.FilterDialogTitle, "Filtrar Tabelas" },
					{
					SQLAssistStringsJ2.FilterDialogInstructions,
					"Especifique os critérios de filtragem para a lista de tabelas disponíveis." },
					{
					SQLAssistStringsJ2.FilterClear, "Remover" },
					{
					SQLAssistStringsJ2.FilterColumn, "Coluna" },
					{
					SQLAssistStringsJ2.FilterComparison, "Comparação" },
					{
					SQLAssistStringsJ2.FilterValues, "Valores" },
					{
					SQLAssistStringsJ2.FilterAllConditions, "Atender a Todas as Condições" },
					{
					SQLAssistStringsJ2.FilterAnyConditions, "Atender a Qualquer das Condições" },
					{
					SQLAssistStringsJ2.FilterRetrieveAll, "Recuperar Todas" },
					{
					SQLAssistStringsJ2.FilterApplyFilter, "Aplicar Filtro" },
					{
					SQLAssistStringsJ2.FilterLocate, "Localizar" },
					{
					SQLAssistStringsJ2.FilterObjectType, "Tipo de Objeto" },
					{
					SQLAssistStringsJ2.FilterName, "Nome" },
					{
					SQLAssistStringsJ2.FilterReset, "Reconfigurar" },
					{
					SQLAssistStringsJ2.FilterGeneric, "Genérico" },
					{
					SQLAssistStringsJ2.FilterAdvanced, "Avançado" },
					{
					SQLAssistStringsJ2.FilterFolderName, "Nome da Pasta" },
					{
					SQLAssistStringsJ2.FilterCustomizeClause, "Personalizar a Cláusula WHERE" },
					{
					SQLAssistStringsJ2.FilterMaxDS, "Número Máximo de Conjuntos de Dados Exibidos" },
					{
					SQLAssistStringsJ2.FilterDatasets, "Conjuntos de Dados" },
					{
					SQLAssistStringsJ2.FilterObject, "Objeto" },
					{
					SQLAssistStringsJ2.FilterCategory, "Categoria" },
					{
					SQLAssistStringsJ2.FilterCriteria, "Critérios" },
					{
					SQLAssistStringsJ2.FilterOnCatalog, "Nome do Catálogo" },
					{
					SQLAssistStringsJ2.FilterOnSchema, "Nome do Esquema" },
					{
					SQLAssistStringsJ2.FilterOnTable, "Nome da tabela" },
					{
					SQLAssistStringsJ2.FilterSchemasButton, "Esquemas..." },
					{
					SQLAssistStringsJ2.FilterTableTypesButton, "Tipos de Tabelas..." },
					{
					SQLAssistStringsJ2.FilterSchemasTitle, "Filtrar Esquemas" },
					{
					SQLAssistStringsJ2.FilterSchemasInstructions, "Escolha os esquemas que deseja incluir." },
					{
					SQLAssistStringsJ2.FilterSchemasInstructions2, "Digite nomes de esquemas adicionais." },
					{
					SQLAssistStringsJ2.FilterSchemasAvailable, "Esquemas Disponíveis" },
					{
					SQLAssistStringsJ2.FilterSchemasSelected, "Esquemas Selecionados" },
					{
					SQLAssistStringsJ2.FilterSchemasShowAll, "Todos" },
					{
					SQLAssistStringsJ2.FilterSchemasAddButton, "Incluir" },
					{
					SQLAssistStringsJ2.FilterTableTypesTitle, "Filtrar Tabelas" },
					{
					SQLAssistStringsJ2.FilterTableTypesInstructions, "Digite um filtro de nomes de tabelas." },
					{
					SQLAssistStringsJ2.FilterTableTypesInstructions2, "Escolha os tipos de tabelas que deseja incluir." },
					{
					SQLAssistStringsJ2.FilterTableTypes, "Tipos de Tabelas" },
					{
					SQLAssistStringsJ2.FilterTableTypeAlias, "Alias" },
					{
					SQLAssistStringsJ2.FilterTableTypeSystemTable, "Tabela do Sistema" },
					{
					SQLAssistStringsJ2.FilterTableTypeTable, "Tabela" },
					{
					SQLAssistStringsJ2.FilterTableTypeView, "Visualizar" },
					{
					SQLAssistStringsJ2.FilterTableCurrentLostMessage, "Nota: A instrução SQL atual será perdida." },
					{
					SQLAssistStringsJ2.FilterTableCurrentLostMessage2,
					"Este filtro fará com que a instrução SQL seja reconfigurada. "
						+ "Deseja continuar?" },
					{
					SQLAssistStringsJ2.ExprBuilderDialogTitle, "Construtor de Expressões" },
					{
					SQLAssistStringsJ2.ExprBuilderDialogTitleColumns,
					"Construtor de Expressões - Colunas" },
					{
					SQLAssistStringsJ2.ExprBuilderDialogTitleConditions,
					"Construtor de Expressões - Condições" },
					{
					SQLAssistStringsJ2.ExprBuilderDialogInstructions,
					"Especifique a condição escolhendo itens das listas ou digitando na área de expressão." },
					{
					SQLAssistStringsJ2.ExprBuilderDialogInstructions2,
					"Clique duas vezes nos itens para incluí-los na expressão." },
					{
					SQLAssistStringsJ2.ExprBuilderDialogInstructions3,
					"Especifique a coluna escolhendo itens das listas ou digitando na área de expressão." },
					{
					SQLAssistStringsJ2.ExprBuilderClearButton, "Remover" },
					{
					SQLAssistStringsJ2.ExprBuilderUndoButton, "Desfazer" },
					{
					SQLAssistStringsJ2.ExprBuilderRedoButton, "Refazer" },
					{
					SQLAssistStringsJ2.ExprBuilderFindButton, "Localizar..." },
					{
					SQLAssistStringsJ2.ExprBuilderColumns, "Colunas" },
					{
					SQLAssistStringsJ2.ExprBuilderOperators, "Operadores" },
					{
					SQLAssistStringsJ2.ExprBuilderCase, "Distinção entre maiúsculas e minúsculas" },
					{
					SQLAssistStringsJ2.ExprBuilderValue, "Valor" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctions, "Funções" },
					{
					SQLAssistStringsJ2.ExprBuilderConstants, "Constantes" },
					{
					SQLAssistStringsJ2.ExprBuilderExpression, "Expressão" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsAll, "Todos" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsConversion, "Conversão" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsDataLink, "DataLink" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsDateTime, "Data e Hora" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsDB2, "DB2" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsEncryption, "Codificação" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsLogical, "Lógico" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsMath, "Matemática" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsStructType, "Tipo Estruturado" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsSummary, "Resumo" },
					{
					SQLAssistStringsJ2.ExprBuilderFunctionsText, "Texto" },
					{
					SQLAssistStringsJ2.ExprBuilderConstantsDatabase, "Banco de Dados" },
					{
					SQLAssistStringsJ2.ExprBuilderConstantsWarehouse, "Warehouse" },
					{
					SQLAssistStringsJ2.ExprBuilderCalculatedColumn, "Colunas Calculadas" },
					{
					SQLAssistStringsJ2.FunctionsDialogTitle,
					"Parâmetros da Função - {0}" },
					{
					SQLAssistStringsJ2.FunctionsDialogInstructions,
					"Selecione um formato de parâmetros de função e digite os parâmetros." },
					{
					SQLAssistStringsJ2.FunctionsFormat, "Formato" },
					{
					SQLAssistStringsJ2.FunctionsArgumentN,
					"Parâmetro {0} ({1}):" },
					{
					SQLAssistStringsJ2.FormatDateCharEra, "E" },
					{
					SQLAssistStringsJ2.FormatDateCharYear, "Y" },
					{
					SQLAssistStringsJ2.FormatDateCharMonth, "M" },
					{
					SQLAssistStringsJ2.FormatDateCharDay, "D" },
					{
					SQLAssistStringsJ2.FormatDateCharDayOfWeek, "d" },
					{
					SQLAssistStringsJ2.FormatDateCharHour1to24, "K" },
					{
					SQLAssistStringsJ2.FormatDateCharHour0to23, "H" },
					{
					SQLAssistStringsJ2.FormatDateCharMinute, "m" },
					{
					SQLAssistStringsJ2.FormatDateCharSecond, "s" },
					{
					SQLAssistStringsJ2.FormatDateCharMillisecond, "t" },
					{
					SQLAssistStringsJ2.FormatDateCharDayInYear, "N" },
					{
					SQLAssistStringsJ2.FormatDateCharDayOfWeekInMonth, "F" },
					{
					SQLAssistStringsJ2.FormatDateCharWeekInYear, "W" },
					{
					SQLAssistStringsJ2.FormatDateCharWeekInMonth, "w" },
					{
					SQLAssistStringsJ2.FormatDateCharAM_PM, "a" },
					{
					SQLAssistStringsJ2.FormatDateCharHourInAM, "h" },
					{
					SQLAssistStringsJ2.FormatDateCharHourInPM, "k" },
					{
					SQLAssistStringsJ2.FormatDateCharTimeZone, "z" },
					{
					SQLAssistStringsJ2.FormatDateDateExample_25, "1 de set. de 1998" },
					{
					SQLAssistStringsJ2.FormatDateDateExample_26, "1 de setembro de 1998" },
					{
					SQLAssistStringsJ2.FormatDateDateExample_27, "Terça, 1 de set. de 1998" },
					{
					SQLAssistStringsJ2.FormatDateDateExample_28, "Terça-feira, 1 de setembro de 1998" },
					{
					SQLAssistStringsJ2.FormatDateDateExample_29, "Terça-feira, 1 de setembro de 1998 AD" },
					{
					SQLAssistStringsJ2.FormatDateDateExample_30, "Terça-feira, 1 de setembro de 1998" },
					{
					SQLAssistStringsJ2.FormatDateDateExample_31, "Terça-feira, 1 de setembro de 1998 Hora Padrão do Pacífico" },
					{
					SQLAssistStringsJ2.FormatDateDateFormat_32, "AAAA'ano'M'mês'D'dia'" },
					{
					SQLAssistStringsJ2.FormatDateDateExample_32, "1998ano9mês1dia" },
					{
					SQLAssistStringsJ2.FormatDateDateFormat_33, "xxx" },
					{
					SQLAssistStringsJ2.FormatDateDateExample_33, "xxx" },
					{
					SQLAssistStringsJ2.FormatDateTimeFormat_11, "H'hora'M'minuto'S'segundo'" },
					{
					SQLAssistStringsJ2.FormatDateTimeExample_11, "3hora59minuto59segundo" },
					{
					SQLAssistStringsJ2.FormatDateTimeFormat_12, "xxx" },
					{
					SQLAssistStringsJ2.FormatDateTimeExample_12, "xxx" },
					{
					SQLAssistStringsJ2.FormatDateTimestampFormat_3, "AAAA'ano'M'mês'D'dia'H'hora'M'minuto'S'segundo'" },
					{
					SQLAssistStringsJ2.FormatDateTimestampExample_3, "1998ano9mês1dia3hora59minuto59segundo" },
					{
					SQLAssistStringsJ2.FormatDateTimestampFormat_4, "xxx" },
					{
					SQLAssistStringsJ2.FormatDateTimestampExample_4, "xxx" },
					{
					SQLAssistStringsJ2.FormatDateDateFormatOrder, "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31" },
					{
					SQLAssistStringsJ2.FormatDateTimeFormatOrder, "1 2 3 4 5 6 7 8 9 10" },
					{
					SQLAssistStringsJ2.FormatDateTimestampFormatOrder, "1 2" },
					{
					SQLAssistStringsJ2.FormatDateDialogTitle, "Função Formato de Data" },
					{
					SQLAssistStringsJ2.FormatDateDialogInstructios, "Escolha uma coluna de entrada, formato de entrada e formato de saída." },
					{
					SQLAssistStringsJ2.FormatDateAvailableColumns, "Colunas Disponíveis" },
					{
					SQLAssistStringsJ2.FormatDateInputColumn, "Coluna de Entrada" },
					{
					SQLAssistStringsJ2.FormatDateInputFormatArea, "Formato de Entrada" },
					{
					SQLAssistStringsJ2.FormatDateInputCategory, "Categoria" },
					{
					SQLAssistStringsJ2.FormatDateInputFormat, "Formato" },
					{
					SQLAssistStringsJ2.FormatDateInputExample, "Exemplo" },
					{
					SQLAssistStringsJ2.FormatDateInputFormatString, "Formatar Cadeia" },
					{
					SQLAssistStringsJ2.FormatDateOutputFormatArea, "Formato de Saída" },
					{
					SQLAssistStringsJ2.FormatDateOutputCategory, "Categoria" },
					{
					SQLAssistStringsJ2.FormatDateOutputFormat, "Formato" },
					{
					SQLAssistStringsJ2.FormatDateOutputExample, "Exemplo" },
					{
					SQLAssistStringsJ2.FormatDateOutputFormatString, "Formatar Cadeia" },
					{
					SQLAssistStringsJ2.FormatDateCategoryDate, "Data" },
					{
					SQLAssistStringsJ2.FormatDateCategoryTime, "Tempo" },
					{
					SQLAssistStringsJ2.FormatDateCategoryDateTime, "Data/Hora" },
					{
					SQLAssistStringsJ2.FormatDateExample1, "1 de set. de 1998" },
					{
					SQLAssistStringsJ2.FormatDateExample2, "1 de setembro de 1998" },
					{
					SQLAssistStringsJ2.FormatDateExample3, "Terça, 1 de set. de 1998" },
					{
					SQLAssistStringsJ2.FormatDateExample4, "Terça-feira, 1 de setembro de 1998 AD" },
					{
					SQLAssistStringsJ2.FormatDateExample5, "Terça-feira, 1 de setembro de 1998 PST (Pacific Standard Time)" },
					{
					SQLAssistStringsJ2.FormatDateExample6, "Terça-feira, 1 de setembro de 1998 Hora Padrão do Pacífico" },
					{
					SQLAssistStringsJ2.FormatDateExample7, "Terça-feira, 1 de setembro de 1998" },
					{
					SQLAssistStringsJ2.JoinsAddDialogTitle, "Incluir União" },
					{
					SQLAssistStringsJ2.JoinsAddDialogTitle2, "Tipo de União" },
					{
					SQLAssistStringsJ2.JoinsAddDialogInstructions, "Escolha as colunas e o tipo da união." },
					{
					SQLAssistStringsJ2.JoinsAddDialogInstructions2, "Escolha o tipo de união e o operador de união entre {0} e {1}." },
					{
					SQLAssistStringsJ2.JoinsAddDialogJoinOperator, "Operador de União" },
					{
					SQLAssistStringsJ2.FindDialogTitle, "Campo" },
					{
					SQLAssistStringsJ2.FindDialogInstructions,
					"Escolha os valores que deseja utilizar na condição. Para exibir um subconjunto de valores, " + "especifique uma cadeia de procura e clique em Procurar." },
					{
					SQLAssistStringsJ2.FindDialogInstructions1,
					"Escolha os valores que deseja utilizar na condição." },
					{
					SQLAssistStringsJ2.FindDialogInstructions2,
					"Para exibir um subconjunto de valores, " + "especifique uma cadeia de procura e clique em Procurar." },
					{
					SQLAssistStringsJ2.FindUseValuesButton, "Utilizar valores" },
					{
					SQLAssistStringsJ2.FindSearchButton, "Pesquisar" },
					{
					SQLAssistStringsJ2.FindAll, "Todos" },
					{
					SQLAssistStringsJ2.FindCaseSensitive, "Diferenciar maiúsculas e minúsculas" },
					{
					SQLAssistStringsJ2.FindSearchFor, "Cadeia de Procura" },
					{
					SQLAssistStringsJ2.FindSearchLimit, "Limite da Procura" },
					{
					SQLAssistStringsJ2.FindValuesAvailable, "Valores Disponíveis" },
					{
					SQLAssistStringsJ2.FindValuesAvailable2, "Valores na Coluna {0}" },
					{
					SQLAssistStringsJ2.FindClickSearchMessage, "Clique em Procurar para iniciar." },
					{
					SQLAssistStringsJ2.FindClickUseValuesMessage, "Clique em Utilizar Valores para inserir os valores selecionados na condição." },
					{
					SQLAssistStringsJ2.FindClickOKMessage, "Clique em OK para inserir os valores selecionados na condição." },
					{
					SQLAssistStringsJ2.FindSearchForMessage, "Procurar {1} em {0}." },
					{
					SQLAssistStringsJ2.FindSearchingMessage, "Procurando valores. Um momento, por favor..." },
					{
					SQLAssistStringsJ2.FindNoValuesFoundMessage, "Nenhum valor contendo a cadeia de procura foi encontrado." },
					{
					SQLAssistStringsJ2.FindLimitReachedMessage, "O limite de procura foi alcançado. Apenas os primeiros {0} valores selecionados são exibidos." },
					{
					SQLAssistStringsJ2.FindSearchCompleteMessage, "Procura concluída. {0} valores foram encontrados." },
					{
					SQLAssistStringsJ2.VarDialogTitle, "Incluir {0}" },
					{
					SQLAssistStringsJ2.VarDialogTitle2, "Criar um {0}" },
					{
					SQLAssistStringsJ2.VarDialogTitle3, "Modificar um {0}" },
					{
					SQLAssistStringsJ2.VarDialogInstructions, "Digitar o nome de {0}" },
					{
					SQLAssistStringsJ2.VarVariable, "variável" },
					{
					SQLAssistStringsJ2.VarVariableInitialCap, "Variável" },
					{
					SQLAssistStringsJ2.VarParameter, "Parâmetro" },
					{
					SQLAssistStringsJ2.VarParameterInitialCap, "Parâmetro" },
					{
					SQLAssistStringsJ2.VarValuesDialogTitle, "Valores de {0}" },
					{
					SQLAssistStringsJ2.VarValuesDialogInstructions, "Especifique os valores de {0} a serem utilizados" },
					{
					SQLAssistStringsJ2.VarValuesName, "Nome" },
					{
					SQLAssistStringsJ2.VarValuesType, "Tipo" },
					{
					SQLAssistStringsJ2.VarValuesValue, "Valor" },
					{
					SQLAssistStringsJ2.ResultsDialogTitle, "Resultados" },
					{
					SQLAssistStringsJ2.ResultsNRowsUpdatedMessage, "{0} linhas foram atualizadas." },
					{
					SQLAssistStringsJ2.ResultsNRowsInsertedMessage, "{0} linhas foram inseridas." },
					{
					SQLAssistStringsJ2.ResultsNRowsDeletedMessage, "{0} linhas foram excluídas." },
					{
					SQLAssistStringsJ2.ResultsRowInsertedMessage, "A linha foi inserida." },
					{
					SQLAssistStringsJ2.ResultsRowNotInsertedMessage, "A linha não foi inserida." },
					{
					SQLAssistStringsJ2.ResultsCopyToClipboardButton, "Copiar para Área de Transferência" },
					{
					SQLAssistStringsJ2.ResultsSaveButton, "Salvar..." },
					{
					SQLAssistStringsJ2.SaveSQLStatementTitle, "Salvar a Instrução SQL" },
					{
					SQLAssistStringsJ2.SaveSQLResultsTitle, "Salvar os resultados da SQL" },
					{
					SQLAssistStringsJ2.StartSQLEditDialogTitle, "Editar Instrução" },
					{
					SQLAssistStringsJ2.StartSQLEditMessage,
					"Se você editar a instrução SQL, não será possível alterá-la utilizando "
						+ "qualquer das outras guias do caderno de anotações "
						+ "a não ser que você clique em Desfazer." },
					{
					SQLAssistStringsJ2.StartSQLEditMessage2, "Se você editar a instrução SQL, todas as alterações feitas "
						+ "utilizando as outras guias do caderno de anotações sobrescreverão suas edições." },
					{
					SQLAssistStringsJ2.StartSQLEditMessage3, "A instrução SQL foi editada. "
						+ "Para fazer alterações utilizando qualquer outra guia do caderno de anotações, clique em Desfazer." },
					{
					SQLAssistStringsJ2.UndoSQLEditsDialogTitle, "Desfazer Edições" },
					{
					SQLAssistStringsJ2.UndoSQLEditsMessage,
					"Todas as edições serão perdidas. "
						+ "Tem certeza de que deseja fazer isso?" },
					{
					SQLAssistStringsJ2.ExitSQLAssistDialogTitle, "Fechar {0}" },
					{
					SQLAssistStringsJ2.ExitSQLAssistMessage,
					"Se você modificar a instrução SQL depois de fechar {0}, "
						+ "não será possível utilizar {0} para exibir, modificar ou executar "
						+ "a instrução mais tarde." },
					{
					SQLAssistStringsJ2.ExitSQLAssistMessage2,
					"Você editou a instrução SQL. "
						+ "Depois de fechar {0}, você não pode utilizar {0} para exibir, "
						+ "modificar ou executar a instrução mais tarde." },
					{
					SQLAssistStringsJ2.CancelSQLAssistDialogTitle, "Cancelar {0}" },
					{
					SQLAssistStringsJ2.CancelSQLAssistMessage,
					"Deseja salvar as últimas alterações?" },
					{
					SQLAssistStringsJ2.ResetSQLAssistDialogTitle, "Reconfigurar {0}" },
					{
					SQLAssistStringsJ2.ResetSQLAssistMessage,
					"As últimas alterações serão perdidas. "
						+ "Tem certeza de que deseja reconfigurar?" },
					{
					SQLAssistStringsJ2.AddConditionDialogTitle, "Incluir Condição" },
					{
					SQLAssistStringsJ2.AddConditionMessage, "Você especificou uma condição na guia Condições, mas não a incluiu na instrução SQL. Clique no botão Incluir na guia Condições para incluí-la." },
					{
					SQLAssistStringsJ2.ExceptionDialogTitle, "{0} Exceção" },
					{
					SQLAssistStringsJ2.ExceptionOccurred, "Ocorreu a seguinte exceção" },
					// operators
					{
					SQLAssistStringsJ2.OperatorAdd, "Incluir" },
					{
					SQLAssistStringsJ2.OperatorAddition, "Inclusão" },
					{
					SQLAssistStringsJ2.OperatorSubtract, "Subtrair" },
					{
					SQLAssistStringsJ2.OperatorSubtraction, "Subtração" },
					{
					SQLAssistStringsJ2.OperatorMultiply, "Multiplicar" },
					{
					SQLAssistStringsJ2.OperatorMultiplication, "Multiplicação" },
					{
					SQLAssistStringsJ2.OperatorDivide, "Dividir" },
					{
					SQLAssistStringsJ2.OperatorDivision, "Divisão" },
					{
					SQLAssistStringsJ2.OperatorConcatenate, "Concatenar" },
					{
					SQLAssistStringsJ2.OperatorConcatenation, "Concatenação" },
					{
					SQLAssistStringsJ2.OperatorNotPreference, "1" },
					{
					SQLAssistStringsJ2.OperatorNot, "Não" },
					{
					SQLAssistStringsJ2.OperatorIs, "É" },
					{
					SQLAssistStringsJ2.OperatorIsNot, "Não é" },
					{
					SQLAssistStringsJ2.OperatorEqual, "Igual a" },
					{
					SQLAssistStringsJ2.OperatorLess, "Menor que" },
					{
					SQLAssistStringsJ2.OperatorLessOrEqual, "Menor que ou igual a" },
					{
					SQLAssistStringsJ2.OperatorGreater, "Maior que" },
					{
					SQLAssistStringsJ2.OperatorGreaterOrEqual, "Maior que ou igual a" },
					{
					SQLAssistStringsJ2.OperatorIsEqualTo, "É igual a" },
					{
					SQLAssistStringsJ2.OperatorIsNotEqualTo, "Não é igual a" },
					{
					SQLAssistStringsJ2.OperatorIsLess, "É menor que" },
					{
					SQLAssistStringsJ2.OperatorIsNotLess, "Não é menor que" },
					{
					SQLAssistStringsJ2.OperatorIsLessOrEqual, "É menor que ou igual a" },
					{
					SQLAssistStringsJ2.OperatorIsNotLessOrEqual, "Não é menor que ou igual a" },
					{
					SQLAssistStringsJ2.OperatorIsGreater, "É maior que" },
					{
					SQLAssistStringsJ2.OperatorIsNotGreater, "Não é maior que" },
					{
					SQLAssistStringsJ2.OperatorIsGreaterOrEqual, "É maior que ou igual a" },
					{
					SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual, "Não é maior que ou igual a" },
					{
					SQLAssistStringsJ2.OperatorBetween, "Entre" },
					{
					SQLAssistStringsJ2.OperatorIsBetween, "Está entre" },
					{
					SQLAssistStringsJ2.OperatorIsNotBetween, "Não está entre" },
					{
					SQLAssistStringsJ2.OperatorIn, "Um de" },
					{
					SQLAssistStringsJ2.OperatorIsIn, "É um de" },
					{
					SQLAssistStringsJ2.OperatorIsNotIn, "Não é um de" },
					{
					SQLAssistStringsJ2.OperatorStartsWith, "Inicia com" },
					{
					SQLAssistStringsJ2.OperatorNotStartWith, "Não inicia com" },
					{
					SQLAssistStringsJ2.OperatorContains, "Contém" },
					{
					SQLAssistStringsJ2.OperatorNotContain, "Não contém" },
					{
					SQLAssistStringsJ2.OperatorEndsWith, "Finaliza com" },
					{
					SQLAssistStringsJ2.OperatorNotEndWith, "Não finaliza com" },
					{
					SQLAssistStringsJ2.OperatorBefore, "Antes" },
					{
					SQLAssistStringsJ2.OperatorOnOrBefore, "Em ou antes" },
					{
					SQLAssistStringsJ2.OperatorAfter, "Após" },
					{
					SQLAssistStringsJ2.OperatorOnOrAfter, "Em ou depois de" },
					{
					SQLAssistStringsJ2.OperatorIsBefore, "Está antes de" },
					{
					SQLAssistStringsJ2.OperatorIsNotBefore, "Não está antes de" },
					{
					SQLAssistStringsJ2.OperatorIsOnOrBefore, "Está em ou antes de" },
					{
					SQLAssistStringsJ2.OperatorIsNotOnOrBefore, "Não está em ou antes de" },
					{
					SQLAssistStringsJ2.OperatorIsAfter, "Está depois de" },
					{
					SQLAssistStringsJ2.OperatorIsNotAfter, "Não está depois de" },
					{
					SQLAssistStringsJ2.OperatorIsOnOrAfter, "Está em ou depois de" },
					{
					SQLAssistStringsJ2.OperatorIsNotOnOrAfter, "Não está em ou depois de" },
					{
					SQLAssistStringsJ2.OperatorNull, "Nulo" },
					{
					SQLAssistStringsJ2.OperatorIsNull, "É nulo" },
					{
					SQLAssistStringsJ2.OperatorIsNotNull, "Não é nulo" },
					{
					SQLAssistStringsJ2.OperatorAnd, "E" },
					{
					SQLAssistStringsJ2.OperatorOr, "Ou" },
					{
					SQLAssistStringsJ2.OperatorOpenParen, "(" },
					{
					SQLAssistStringsJ2.OperatorCloseParen, ")" },
					{
					SQLAssistStringsJ2.PrefDoNotShowDialogAgain, "Não exibir este diálogo novamente." },
					{
					SQLAssistStringsJ2.LoadingHelpMessages, "Carregando o arquivo de ajuda {0}. Um momento, por favor..." },
					{
					SQLAssistStringsJ2.ApplicationNoHelpMessage, "{0} não pode exibir a ajuda ao executar como um aplicativo. Consulte o arquivo {0} para obter ajuda." },
					{
					SQLAssistStringsJ2.ClosingConnectionMessage, "Fechando a conexão ao servidor {0}.  Um momento, por favor..." },
					{
					SQLAssistStringsJ2.SelectOneTableMessage, "Você deve selecionar pelo menos uma tabela na guia 'Tabelas' antes de continuar." },
					{
					SQLAssistStringsJ2.OneMomentPleaseMessage, "Um momento, por favor..." },
					{
					SQLAssistStringsJ2.AmpersandChar, "&" },
					{
					SQLAssistStringsJ2.RequiredChar, "+" },
					{
					SQLAssistStringsJ2.EqualsChar, "=" },
					{
					SQLAssistStringsJ2.PeriodsChar, "..." },
					{
					SQLAssistStringsJ2.InvalidKeyInField_Msg, "Uma tecla inválida foi pressionada para o tipo de coluna {0}." },
					{
					SQLAssistStringsJ2.InvalidLengthForField_Msg, "A coluna {0} está limitada a {1} caracteres." }
				};
			}
		// Returns the shared array itself, not a copy, so any caller that changes a row changes
		// what every later getContents call sees. A bundle instance that has already loaded its
		// lookup map keeps the values it copied at that time. Nothing in this method returns null
		// once the array has been built above.
		return contents;
	}
}
