/*
 * Supplies Hungarian display text for an SQL-building tool as a ListResourceBundle. The text
 * covers notebook tabs, buttons, panel instructions, dialogs, status messages and operator names.
 * Each row pairs a key constant taken from SQLAssistStringsJ2 with its translated text.
 * getContents builds the whole key/value table on its first call, keeps it in the static contents
 * field, and returns that same table on every later call. Many values carry numbered placeholders
 * such as {0} and {1} for callers to fill in, so a translation must keep each placeholder number
 * the English text relies on.
 */
package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;

/**
 * Under the standard ResourceBundle naming rule, the _hu suffix lets ResourceBundle.getBundle pick
 * this class for a locale whose language is hu, when it is looked up with base name
 * SQLAssistStringsJ2. A key that is missing from this table is then looked up in the parent bundle
 * that getBundle links in. If no bundle in that chain has the key, getString throws
 * MissingResourceException.
 */
public class SQLAssistStringsJ2_hu extends ListResourceBundle {

    /**
     * The notice is a compile-time constant string and has no row in the key table, so changing it
     * never alters what a lookup through this bundle returns.
     */
    private static final String copyright =
    "Licensed Materials -- Property of IBM\n"
    + "(c) Copyright International Business Machines Corporation, 1999.\n"
    + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights -\n"
    + "Use, duplication or disclosure restricted by\n"
    + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This holds the lazily built key table. It starts out null and is filled on the first
     * getContents call. Because it is static, every instance of this class shares the one array
     * once it exists.
     */
    static Object[][] contents = null;

    /**
     * ListResourceBundle calls this method to build its own key-to-value lookup. Every row must
     * therefore be a two-element pair whose first element is a String key. For example, a
     * getString call with the key SQLAssistStringsJ2.Product_Title on this bundle yields "SQL
     * segédeszközök".
     */
    public Object[][] getContents() {
        // Only the first call finds null and builds the array. After that, every call skips the
        // construction and hands back the array already stored in the static field.
        if (contents == null) {
            // Lookups go by key, so the row order here does not affect results. The rows are
            // grouped by panel and dialog only to make them easier to find. Several values are
            // meant to be filled in by callers, and a translation may use a placeholder twice or
            // swap the order of placeholders. For example, the right-outer-join description names
            // {1} before {0}, and the exit message uses {0} twice. The JDBCDRIVERS value is a
            // chain of label=driver-class pairs, each ending in a semicolon, such as
            // "Oracle=oracle.jdbc.driver.OracleDriver;". A translation of that value must keep the
            // = and ; separators and the driver class names unchanged.
            contents = new Object[][] {
            { SQLAssistStringsJ2.JDBCDRIVERS,
              "IBM DB2 UDB helyi=COM.ibm.db2.jdbc.app.DB2Driver;"
              + "IBM DB2 UDB távoli=COM.ibm.db2.jdbc.net.DB2Driver;"
              + "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;"
              + "JDBC-ODBC híd=sun.jdbc.odbc.JdbcOdbcDriver;"
              + "Oracle=oracle.jdbc.driver.OracleDriver;"
              + "Sybase=com.sybase.jdbc.SybDriver;" },

            { SQLAssistStringsJ2.Product_Title, "SQL segédeszközök" },

            { SQLAssistStringsJ2.NotebookStartTab, "Indítás" },
            { SQLAssistStringsJ2.NotebookLogonTab, "Bejelentkezés" },
            { SQLAssistStringsJ2.NotebookTablesTab, "Táblák" },
            { SQLAssistStringsJ2.NotebookColumnsTab, "Oszlopok" },
            { SQLAssistStringsJ2.NotebookJoinsTab, "Összekapcsolások" },
            { SQLAssistStringsJ2.NotebookConditionsTab, "Feltételek" },
            { SQLAssistStringsJ2.NotebookGroupsTab, "Csoportok" },
            { SQLAssistStringsJ2.NotebookOrderTab, "Sorrend" },
            { SQLAssistStringsJ2.NotebookReviewTab, "Áttekintés" },
            { SQLAssistStringsJ2.NotebookInsertTab, "Beszúrás" },
            { SQLAssistStringsJ2.NotebookUpdateTab, "Frissítés" },
            { SQLAssistStringsJ2.NotebookMappingTab, "Leképezés" },
            { SQLAssistStringsJ2.NotebookFinishTab, "Befejezés" },

            { SQLAssistStringsJ2.CommonOKButton, "OK" },
            { SQLAssistStringsJ2.CommonApplyButton, "Alkalmaz" },
            { SQLAssistStringsJ2.CommonCancelButton, "Mégse" },
            { SQLAssistStringsJ2.CommonResetButton, "Alaphelyzet" },
            { SQLAssistStringsJ2.CommonHelpButton, "Súgó" },
            { SQLAssistStringsJ2.CommonBackButton, "< Vissza" },
            { SQLAssistStringsJ2.CommonNextButton, "Tovább >" },
            { SQLAssistStringsJ2.CommonFinishButton, "Befejezés" },

            { SQLAssistStringsJ2.StartPanelWelcome,
              "Üdvözli a(z) {0}. Ennek az eszköznek az ablakai SQL utasítások "
              + "létrehozásában lesznek segítségére. Az összeállított SQL "
              + "utasítás még lesz lehetősége bővíteni vagy módosítani "
              + "futtatás előtt." },
            { SQLAssistStringsJ2.StartPanelInstructions,
              "Válassza ki a létrehozandó SQL utasítás típusát." },
            { SQLAssistStringsJ2.SQLTypeGroupLabel, "SQL utasítás típusok" },
            { SQLAssistStringsJ2.SQLTypeSelect, "Select" },
            { SQLAssistStringsJ2.SQLTypeSelectDescription,
              "Sorok lekérése egy vagy több táblából" },
            { SQLAssistStringsJ2.SQLTypeInsert, "Insert" },
            { SQLAssistStringsJ2.SQLTypeInsertDescription,
              "Sorok beszúrása egy táblába" },
            { SQLAssistStringsJ2.SQLTypeUpdate, "Update" },
            { SQLAssistStringsJ2.SQLTypeUpdateDescription,
              "Sorok frissítése egy táblában" },
            { SQLAssistStringsJ2.SQLTypeDelete, "Delete" },
            { SQLAssistStringsJ2.SQLTypeDeleteDescription,
              "Sorok törlése egy táblából" },

            { SQLAssistStringsJ2.LogonPanelInstructions,
              "Adja meg a kapcsolatinformációkat, majd kattintson a "
              + "Kapcsolódás gombra." },
            { SQLAssistStringsJ2.LogonDatabaseID, "Adatbázis azonosító" },
            { SQLAssistStringsJ2.LogonDatabaseURL, "Adatbázis URL" },
            { SQLAssistStringsJ2.LogonUserLogin, "Felhasználói azonosító" },
            { SQLAssistStringsJ2.LogonPassword, "Jelszó" },
            { SQLAssistStringsJ2.LogonDriverTypes, "JDBC illesztőprogram" },
            { SQLAssistStringsJ2.LogonDriverID, "Illesztőprogram azonosító" },
            { SQLAssistStringsJ2.LogonOtherDriver, "Egyéb" },
            { SQLAssistStringsJ2.LogonConnectButton, "Kapcsolódás" },
            { SQLAssistStringsJ2.LogonDisconnectButton, "Szétkapcsolás" },
            { SQLAssistStringsJ2.LogonURL, "URL" },
            { SQLAssistStringsJ2.LogonHost, "gazdagép" },
            { SQLAssistStringsJ2.LogonPort, "port" },
            { SQLAssistStringsJ2.LogonDatabase, "adatbázis" },
            { SQLAssistStringsJ2.LogonLeftBracket, "[" },
            { SQLAssistStringsJ2.LogonRightBracket, "]" },
            { SQLAssistStringsJ2.LogonConnectingMessage,
              "Csatlakozás a(z) {0} adatbázishoz. Egy pillanat..." },
            { SQLAssistStringsJ2.LogonConnectionOKMessage,
              "Sikerült kapcsolódni a(z) {0} adatbázishoz. Egy pillanat..." },
            { SQLAssistStringsJ2.LogonRetrievingDBDetailsMessage,
              "Adatbázis részleteinek lekérdezése. Egy pillanat..." },
            { SQLAssistStringsJ2.LogonNoTablesMessage,
              "A(z) {0} adatbázis nem tartalmaz táblákat. Adjon meg egy "
              + "olyan adatbázist, amely legalább egy táblát tartalmaz." },
            { SQLAssistStringsJ2.LogonRetrievingSchemasMessage,
              "Sémák lekérése. Egy pillanat..." },
            { SQLAssistStringsJ2.LogonRetrievingSchemaDetailsMessage,
              "{0} séma részleteinek lekérése. Egy pillanat..." },
            { SQLAssistStringsJ2.LogonAlreadyConnectedMessage,
              "Már él egy kapcsolat a(z) {0} kiszolgálóhoz.  Egyszerre csak"
              + " egyetlen adatbázishoz kapcsolódhat." },
            { SQLAssistStringsJ2.LogonDisconnectMessage,
              "A Szétkapcsolás gombbal bontsa a(z) {0} szerver kapcsolatát." },
            { SQLAssistStringsJ2.LogonUsernamePasswordMessage,
              "Adjon meg egy létező felhasználónevet és jelszót az "
              + "adatbázishoz kapcsolódáshoz." },

            { SQLAssistStringsJ2.TablesPanelInstructions,
              "Válassza ki az SQL utasításban használni kívánt táblákat. "
              + "Módosíthatja a táblák nevét. Az SQL utasításban ezek a "
              + "táblanevek kerülnek felhasználásra. Ha ugyanazt a táblát "
              + "többször is kiválasztja, akkor meg kell adnia egy eltérő "
              + "táblanevet." },
            { SQLAssistStringsJ2.TablesPanelInstructionsNonSelect,
              "Válassza ki az SQL utasításban használni kívánt táblát." },
            { SQLAssistStringsJ2.TablesPanelInstructionsReadOnly,
              "Az SQL utasítás ezeket a táblákat fogja felhasználni. "
              + "Módosíthatja a tábla nevét. Az SQL utasításban ez a tábla"
              + "név kerül felhasználásra." },
            { SQLAssistStringsJ2.TablesRetrievingTableDetailsMessage,
              "{0} tábla részleteinek lekérése. Egy pillanat..." },
            { SQLAssistStringsJ2.TablesOnlyOneTableMessage,
              "Az INSERT, UPDATE illetve DELETE utasításokhoz csak egyetlen "
              + "táblát jelölhet ki." },
            { SQLAssistStringsJ2.TablesNoColumnsMessage,
              "A(z) {0} tábla egyetlen oszlopot sem tartalmaz. A "
              + "táblakiválasztások módosultak. Győződjék meg róla, hogy "
              + "létezik-e még az adatbázis-kapcsolat, és próbálkozzon "
              + "megint." },
            { SQLAssistStringsJ2.TablesMissingTableMessage,
              "A(z) {0} tábla részleteit nem lehet lekérni." },

            { SQLAssistStringsJ2.TablesFilterButton, "Szűrő..." },
            { SQLAssistStringsJ2.TablesFilterSchemasButton, "Sémák szűrése..." },
            { SQLAssistStringsJ2.TablesFilterTablesButton, "Táblák szűrése..." },
            { SQLAssistStringsJ2.TablesRefreshButton, "Frissítés" },
            { SQLAssistStringsJ2.TablesAvailable, "Elérhető táblák" },
            { SQLAssistStringsJ2.TablesSelected, "Kijellölt táblák" },
            { SQLAssistStringsJ2.TablesSelectedOne, "Kijelölt tábla" },
            { SQLAssistStringsJ2.TablesAvailableSchema, "Séma" },
            { SQLAssistStringsJ2.TablesAvailableID, "Tábla" },
            { SQLAssistStringsJ2.TablesSelectedName, "Név" },
            { SQLAssistStringsJ2.TablesSelectedSource, "Forrás" },

            { SQLAssistStringsJ2.ColumnsPanelInstructions,
              "Válassza ki az SQL utasításban használni kívánt oszlopokat. "
              + "Felvehet számított oszlopokat, és megváltoztathatja a "
              + "kimenet oszlopainak nevét." },
            { SQLAssistStringsJ2.ColumnsPanelInstructionsReadOnly,
              "Az SQL utasítás ezeket az oszlopokat fogja felhasználni." },

            { SQLAssistStringsJ2.ColumnsAvailable, "Elérhető oszlopok" },
            { SQLAssistStringsJ2.ColumnsSelected, "Kijelölt oszlopok" },
            { SQLAssistStringsJ2.ColumnsSelectedName, "Név" },
            { SQLAssistStringsJ2.ColumnsSelectedDerivation, "Forrás" },
            { SQLAssistStringsJ2.ColumnsAddColumnExpression, "Hozzáadás..." },
            { SQLAssistStringsJ2.ColumnsEditColumnExpression, "Szerkesztés..." },
            { SQLAssistStringsJ2.ColumnsDeleteColumnExpression, "Törlés" },

            { SQLAssistStringsJ2.JoinsPanelInstructions,
              "Adja meg a táblák összekapcsolásához használni kívánt "
              + "feltételeket." },
            { SQLAssistStringsJ2.JoinsAddJoinButton, "Hozzáadás..." },
            { SQLAssistStringsJ2.JoinsDeleteJoinButton, "Törlés" },
            { SQLAssistStringsJ2.JoinsShowTableNamesOption,
              "Táblanevel megjelenítése" },
            { SQLAssistStringsJ2.JoinsJoinButton, "Összekapcsolás" },
            { SQLAssistStringsJ2.JoinsUnjoinButton, "Összekapcsolás megszüntetése" },
            { SQLAssistStringsJ2.JoinsTypeButton, "Összekapcsolásás típusa..." },
            { SQLAssistStringsJ2.JoinsField_nn_Label, "Oszlop {0}: {1}, {2}({3})" },
            { SQLAssistStringsJ2.JoinsJoinedMessage,
              "összekapcsolt oszlopok: {0} és {1}." },
            { SQLAssistStringsJ2.JoinsUnjoinedMessage,
              "összekapcsolás eltávolítva a következő oszlopokról: {0} és "
              + "{1}." },
            { SQLAssistStringsJ2.JoinsSelectedJoinMessage,
              "{0}-ból {1} összekapcsolás kijelölve." },
            { SQLAssistStringsJ2.JoinsChangedOuterJoinsMessage,
              "{0} és {1} táblák közötti összes külső összekapcsolás {2} "
              + "típusúra lett állítva." },
            { SQLAssistStringsJ2.JoinsCannotJoinMessage1,
              "Nem kapcsolhat össze egy oszlopot két ugyanabban a táblában "
              + "található másik oszloppal oszloppal." },
            { SQLAssistStringsJ2.JoinsCannotJoinMessage2,
              "Nem kapcsolhat össze két különböző adattípussal rendelkező "
              + "oszlopot: {0} és {1}." },
            { SQLAssistStringsJ2.JoinsCannotJoinMessage3,
              "Nem használhat {0} típusú oszlopot az összekapcsolásban." },

            { SQLAssistStringsJ2.JoinsCreateJoinMessage,
              "Új összekapcsolás létesítéséhez kattintson az Összekapcsolás "
              + "gombra." },

            { SQLAssistStringsJ2.JoinsNone, "<nincs>" },
            { SQLAssistStringsJ2.JoinsInnerJoin, "Belső összekapcsolás" },
            { SQLAssistStringsJ2.JoinsLeftOuterJoin, "Bal külső összekapcsolás" },
            { SQLAssistStringsJ2.JoinsRightOuterJoin, "Jobb külső összekapcsolás" },
            { SQLAssistStringsJ2.JoinsFullOuterJoin, "Teljes külső összekapcsolás" },
            { SQLAssistStringsJ2.JoinsInnerJoinDescription,
              "Belső összekapcsolás: {0} és {1} azon sorait tartalmazza, "
              + "amelyekben az összekapcsolt sorok tartalma megegyezik." },
            { SQLAssistStringsJ2.JoinsLeftOuterJoinDescription,
              "Bal külső összekapcsolás: {0} összes sorát, és {1} "
              + "összekapcsolási feltételt kielégítő sorait tartalmazza." },
            { SQLAssistStringsJ2.JoinsRightOuterJoinDescription,
              "Jobb külső összekapcsolás: {1} összes sorát, és {0} "
              + "összekapcsolási feltételt kielégítő sorait tartalmazza." },
            { SQLAssistStringsJ2.JoinsFullOuterJoinDescription,
              "Teljes külső összekapcsolás: {0} és {1} összes sorát "
              + "tartalmazza." },
            { SQLAssistStringsJ2.JoinsOuterJoinDescription,
              "{0}: {1} összes sora és {2} azon sorai amelyekben az "
              + "összekapcsolt oszlopok tartalma megegyezik." },

            { SQLAssistStringsJ2.JoinsUseJoin, "Összekapcsolás?" },
            { SQLAssistStringsJ2.JoinsLeftTable, "Baloldali tábla" },
            { SQLAssistStringsJ2.JoinsLeftColumn, "Baloldali oszlop" },
            { SQLAssistStringsJ2.JoinsLeftDataType, "Baloldali adattípus" },
            { SQLAssistStringsJ2.JoinsOperator, "Operátor" },
            { SQLAssistStringsJ2.JoinsRightTable, "Jobboldali tábla" },
            { SQLAssistStringsJ2.JoinsRightColumn, "Jobboldali oszlop" },
            { SQLAssistStringsJ2.JoinsRightDataType, "Jobboldali adattípus" },
            { SQLAssistStringsJ2.JoinsType, "Összekapcsolás típusa" },
            { SQLAssistStringsJ2.JoinsTypeDescriptionAreaLabel, "Leírás" },
            { SQLAssistStringsJ2.JoinsTypeInner, "Belső összekapcsolás" },
            { SQLAssistStringsJ2.JoinsTypeLeftOuter, "Bal külső összekapcsolás" },
            { SQLAssistStringsJ2.JoinsTypeRightOuter, "Jobb külső összekapcsolás" },
            { SQLAssistStringsJ2.JoinsTypeFullOuter, "Teljes külső összekapcsolás" },
            { SQLAssistStringsJ2.JoinsTypeNone, "Nincs összekapcsolás" },
            { SQLAssistStringsJ2.JoinsTypeInnerDescription,
              "Csak az összekapcsolási feltételt kielégítő sorokat tartalmazza." },
            { SQLAssistStringsJ2.JoinsTypeLeftOuterDescription,
              "A baloldali tábla összes sorát, és a jobboldali tábla "
              + "összekapcsolási feltételt kielégítő sorait tartalmazza." },
            { SQLAssistStringsJ2.JoinsTypeRightOuterDescription,
              "A jobboldali tábla összes sorát, és a baloldali tábla "
              + "összekapcsolási feltételt kielégítő sorait tartalmazza." },
            { SQLAssistStringsJ2.JoinsTypeFullOuterDescripton,
              "A baloldali és jobboldali tábla összes sorát tartalmazza." },

            { SQLAssistStringsJ2.ConditionsPanelInstructions,
              "Adja meg a sorok kiválasztásához használni kívánt feltételt." },

            { SQLAssistStringsJ2.ConditionsAndConnector, "ÉS" },
            { SQLAssistStringsJ2.ConditionsOrConnector, "VAGY" },
            { SQLAssistStringsJ2.ConditionsAvailableColumns, "Elérhető oszlopok" },
            { SQLAssistStringsJ2.ConditionsOperators, "Operátorok" },
            { SQLAssistStringsJ2.ConditionsValues, "Értékek" },
            { SQLAssistStringsJ2.ConditionsFindButton, "Keresés..." },
            { SQLAssistStringsJ2.ConditionsVariableButton, "Változó hozzáadása..." },
            { SQLAssistStringsJ2.ConditionsParameterButton, "Paraméter hozzáadása..." },
            { SQLAssistStringsJ2.ConditionsClearVariablesButton, "Törlés" },
            { SQLAssistStringsJ2.ConditionsAddButton, "Hozzáadás" },
            { SQLAssistStringsJ2.ConditionsDeleteButton, "Törlés" },
            { SQLAssistStringsJ2.ConditionsEditButton, "Szerkesztés" },
            { SQLAssistStringsJ2.ConditionsEditButton2, "Szerkesztés..." },
            { SQLAssistStringsJ2.ConditionsUndoButton, "Visszavonás" },
            { SQLAssistStringsJ2.ConditionsUndoButton2, "Visszavonás..." },
            { SQLAssistStringsJ2.ConditionsExprBuilderButton, "Összeállító..." },
            { SQLAssistStringsJ2.ConditionsExprBuilderButton2, "Összetett kifejezés..." },
            { SQLAssistStringsJ2.ConditionsExprBuilderButton3, "Részletek..." },
            { SQLAssistStringsJ2.ConditionsDistinctType, "Különböző típusú" },
            { SQLAssistStringsJ2.ConditionsExpressionArea, "Feltételek" },
            { SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox,
              "Többször szereplő sorok kizárása (SELECT DISTINCT)" },
            { SQLAssistStringsJ2.ConditionsExcludeDuplicateRowsCheckbox2,
              "Többször szereplő sorok kizárása" },
            { SQLAssistStringsJ2.ConditionsBetweenSeparator, "&" },

            { SQLAssistStringsJ2.GroupsPanelInstructions,
              "Adja meg, hogy kívánja-e csoportosítani a sorokat, majd "
              + "szükség esetén jelölje a csoportosítás alapjául szolgáló "
              + "oszlopokat. Csak a csoportok egy részhalmazának "
              + "lekérésére is megadhat feltételeket." },
            { SQLAssistStringsJ2.GroupsGroupByArea, "Sorok csoportosítása (GROUP BY)" },
            { SQLAssistStringsJ2.GroupsHavingArea, "Csoport feltételek (HAVING)" },
            { SQLAssistStringsJ2.GroupsGroupByAvailableColumns, "Elérhető oszlopok" },
            { SQLAssistStringsJ2.GroupsGroupBySelectedColumns, "Csoportosító oszlopok" },

            { SQLAssistStringsJ2.GroupsHavingExprBuilderButton, "Összeállító..." },
            { SQLAssistStringsJ2.GroupsHavingExprBuilderButton2, "Összetett kifejezés..." },
            { SQLAssistStringsJ2.GroupsHavingExprBuilderButton3, "Részletek..." },

            { SQLAssistStringsJ2.GroupsIncludeCheckbox, "Csoportosító oszlopok tartalmazása" },

            { SQLAssistStringsJ2.OrderPanelInstructions,
              "Válassza ki a kimeneti tábla sorainak rendezéséhez használt "
              + "oszlopokat. Minden egyes oszlophoz külön megadhatja a "
              + "rendezés irányát." },

            { SQLAssistStringsJ2.OrderAvailableColumns, "Elérhető oszlopok" },
            { SQLAssistStringsJ2.OrderSelectedColumns, "Kijelölt oszlopok" },
            { SQLAssistStringsJ2.OrderDisplayOnlyOutputColumns, "Csak kimeneti oszlopok megjelenítése" },
            { SQLAssistStringsJ2.OrderDisplayAllAvailableColumns, "Összes elérhető oszlop megjelenítése" },
            { SQLAssistStringsJ2.OrderDirectionAscending, "Növekvő" },
            { SQLAssistStringsJ2.OrderDirectionDescending, "Csökkenő" },
            { SQLAssistStringsJ2.OrderDirectionLabel, "Sorrend" },
            { SQLAssistStringsJ2.OrderDirectionLabel2, "Rendezés" },
            { SQLAssistStringsJ2.OrderDirectionLabel3, "Irány" },
            { SQLAssistStringsJ2.OrderDirectionAZ, "(a->z)" },
            { SQLAssistStringsJ2.OrderDirectionZA, "(z->a)" },

            { SQLAssistStringsJ2.ReviewPanelEditSaveInstructions,
              "SQL utasítás áttekintése. Módosíthatja, futtathatja vagy "
              + "elmentheti az utasítást." },
            { SQLAssistStringsJ2.ReviewPanelEditInstructions,
              "SQL utasítás áttekintése. Módosíthatja vagy elmentheti az "
              + "utasítást." },
            { SQLAssistStringsJ2.ReviewPanelSaveInstructions,
              "SQL utasítás áttekintése. Futtathatja vagy elmentheti az "
              + "utasítást." },
            { SQLAssistStringsJ2.ReviewPanelInstructions,
              "SQL utasítás áttekintése. Futtathatja az utasítást." },
            { SQLAssistStringsJ2.ReviewAvailableColumns, "Elérhető oszlopok" },
            { SQLAssistStringsJ2.ReviewSQLStatement, "SQL utasítás" },
            { SQLAssistStringsJ2.ReviewEditButton, "Szerkesztés..." },
            { SQLAssistStringsJ2.ReviewUndoButton, "Visszavonás..." },
            { SQLAssistStringsJ2.ReviewSaveButton, "Mentés..." },
            { SQLAssistStringsJ2.ReviewRunButton, "Futtatás" },
            { SQLAssistStringsJ2.ReviewIncludeSchemaNamesCheckbox,
              "A(z) {0} sémához tartozó táblák esetében a sémanév kihagyása" },
            { SQLAssistStringsJ2.ReviewStatementInvalidMessage,
              "Az SQL utasítást nem lehet futtatni." },
            { SQLAssistStringsJ2.ReviewStatementRunningMessage,
              "Az SQL utasítás fut. Egy pillanat..." },
            { SQLAssistStringsJ2.ReviewStatementSuccessfulMessage,
              "Az SQL utasítás sikeresen lefutott, eredmények feldolgozása "
              + "folyamatban. Egy pillanat..." },
            { SQLAssistStringsJ2.ReviewStatementFailedMessage,
              "Az SQL utasításfuttatása nem sikerült." },
            { SQLAssistStringsJ2.ReviewCopyToClipboardButton, "Másolás a vágólapra" },

            { SQLAssistStringsJ2.InsertPanelInstructions,
              "Adjon meg egy értéket a sor minden egyes oszlopában. A "
              + "nullértéket is megengedő oszlopokben nem kell értéket "
              + "megadnia." },
            { SQLAssistStringsJ2.InsertPanelInstructions2,
              "Adja meg az új sor oszlopértékeit. A kötelező oszlopok "
              + "jelölése: {0}." },
            { SQLAssistStringsJ2.InsertColumn, "Oszlop" },
            { SQLAssistStringsJ2.InsertDataType, "Típus" },
            { SQLAssistStringsJ2.InsertValue, "Érték" },

            { SQLAssistStringsJ2.UpdatePanelInstructions,
              "Adjon meg egy értéket az összes frissítendő oszlopnak." },
            { SQLAssistStringsJ2.UpdateTableColumnEntry, "Oszlop" },
            { SQLAssistStringsJ2.UpdateTableDataTypeEntry, "Típus" },
            { SQLAssistStringsJ2.UpdateTableValueEntry, "Érték" },

            { SQLAssistStringsJ2.MappingPanelInstructions,
              "A kimeneti oszlopok adattípus leképezésének módosítása." },
            { SQLAssistStringsJ2.MappingColumn, "Oszlop" },
            { SQLAssistStringsJ2.MappingCurrentDataType, "Aktuális adattípus" },
            { SQLAssistStringsJ2.MappingNewDataType, "Új adattípus" },
            { SQLAssistStringsJ2.MappingDefaultsButton, "Alapértékek" },

            { SQLAssistStringsJ2.FinishOKMessage,
              "Gratulálunk az SQL utasítás elkészítéséhez! Az SQL "
              + "utasítás áttekintéséhez kattintson az Áttekintés fülre." },
            { SQLAssistStringsJ2.FinishNoConnectionMessage,
              "Az SQL utasítás nem összeállítása nem fejeződött be. Nem "
              + "csatlakozott egyetlen adatbázishoz sem. Kérjük térjen vissza"
              + " a Bejelentkezés lapra, és csatlakozzon egy adatbázishoz." },
            { SQLAssistStringsJ2.FinishNoTablesMessage,
              "Az SQL utasítás nem összeállítása nem fejeződött be. Egyetlen "
              + "táblát sem jelölt ki. Kérjük térjen vissza a Táblák lapra, és"
              + " válasszon egy táblát." },
            { SQLAssistStringsJ2.FinishInvalidSQLMessage,
              "Az SQL utasítás érvénytelen. Kérjük térjen vissza az előző "
              + "lapra, és javítsa a hibát." },

            { SQLAssistStringsJ2.FilterDialogTitle, "Táblák szűrése" },
            { SQLAssistStringsJ2.FilterDialogInstructions,
              "Adja meg az elérhető táblák listájára vonatkozó szűrőfeltételeket." },
            { SQLAssistStringsJ2.FilterClear, "Törlés" },
            { SQLAssistStringsJ2.FilterColumn, "Oszlop" },
            { SQLAssistStringsJ2.FilterComparison, "Összehasonlítás" },
            { SQLAssistStringsJ2.FilterValues, "Értékek" },
            { SQLAssistStringsJ2.FilterAllConditions, "Minden feltételnek megfelel" },
            { SQLAssistStringsJ2.FilterAnyConditions, "Legalább egy feltételnek megfelel" },
            { SQLAssistStringsJ2.FilterRetrieveAll, "Összes lekérése" },
            { SQLAssistStringsJ2.FilterApplyFilter, "Szűrő alkalmazása" },
            { SQLAssistStringsJ2.FilterLocate, "Keresés" },
            { SQLAssistStringsJ2.FilterObjectType, "Objektumtípus" },
            { SQLAssistStringsJ2.FilterName, "Név" },
            { SQLAssistStringsJ2.FilterReset, "Alaphelyzet" },
            { SQLAssistStringsJ2.FilterGeneric, "Általános" },
            { SQLAssistStringsJ2.FilterAdvanced, "Részletes" },
            { SQLAssistStringsJ2.FilterFolderName, "Mappanév" },
            { SQLAssistStringsJ2.FilterCustomizeClause, "WHERE záradék testreszabása" },
            { SQLAssistStringsJ2.FilterMaxDS, "Megjelenített adatkészletek maximális száma" },
            { SQLAssistStringsJ2.FilterDatasets, "Adatkészletek" },
            { SQLAssistStringsJ2.FilterObject, "Objektum" },
            { SQLAssistStringsJ2.FilterCategory, "Kategória" },
            { SQLAssistStringsJ2.FilterCriteria, "Feltételek" },
            { SQLAssistStringsJ2.FilterOnCatalog, "Katalógusnév" },
            { SQLAssistStringsJ2.FilterOnSchema, "Sémanév" },
            { SQLAssistStringsJ2.FilterOnTable, "Táblanév" },
            { SQLAssistStringsJ2.FilterSchemasButton, "Sémák..." },
            { SQLAssistStringsJ2.FilterTableTypesButton, "Táblatípusok..." },
            { SQLAssistStringsJ2.FilterSchemasTitle, "Sémák szűrése" },
            { SQLAssistStringsJ2.FilterSchemasInstructions,
              "Válassza ki a használni kívánt sémákat." },
            { SQLAssistStringsJ2.FilterSchemasInstructions2,
              "Adja meg a további sémák nevét." },
            { SQLAssistStringsJ2.FilterSchemasAvailable, "Rendelkezésre álló sémák" },
            { SQLAssistStringsJ2.FilterSchemasSelected, "Kijelölt sémák" },
            { SQLAssistStringsJ2.FilterSchemasShowAll, "Mind" },
            { SQLAssistStringsJ2.FilterSchemasAddButton, "Hozzáadás" },
            { SQLAssistStringsJ2.FilterTableTypesTitle, "Táblák szűrése" },
            { SQLAssistStringsJ2.FilterTableTypesInstructions,
              "Adjon meg egy táblanév szűrőt." },
            { SQLAssistStringsJ2.FilterTableTypesInstructions2,
              "Válassza ki a használni kívánt táblák típusát." },
            { SQLAssistStringsJ2.FilterTableTypes, "Táblatípusok" },
            { SQLAssistStringsJ2.FilterTableTypeAlias, "Álnév" },
            { SQLAssistStringsJ2.FilterTableTypeSystemTable, "Rendszertábla" },
            { SQLAssistStringsJ2.FilterTableTypeTable, "Tábla" },
            { SQLAssistStringsJ2.FilterTableTypeView, "Nézet" },
            { SQLAssistStringsJ2.FilterTableCurrentLostMessage,
              "Megjegyzés: az aktuális SQL utasítás el fog veszni." },
            { SQLAssistStringsJ2.FilterTableCurrentLostMessage2,
              "A szűrő alaphelyzetbe állítja az SQL utasítást. Kívánja "
              + "folytatni?" },

            { SQLAssistStringsJ2.ExprBuilderDialogTitle, "Kifejezés összeállító" },
            { SQLAssistStringsJ2.ExprBuilderDialogTitleColumns,
              "Kifejezés összeállító - oszlopok" },
            { SQLAssistStringsJ2.ExprBuilderDialogTitleConditions,
              "Kifejezés összeállító - feltételek" },
            { SQLAssistStringsJ2.ExprBuilderDialogInstructions,
              "A feltétel megadásához válasszon ki elemeket a listáról vagy "
              + "írja be a kifejezést a megfelelő területre." },
            { SQLAssistStringsJ2.ExprBuilderDialogInstructions2,
              "Ha egy elemet hozzá szeretne adni a kifejezéshez, akkor kattintson rá duplán." },
            { SQLAssistStringsJ2.ExprBuilderDialogInstructions3,
              "Az oszlop megadásához válasszon ki elemeket a listáról vagy "
              + "írja be a kifejezést a megfelelő területre." },
            { SQLAssistStringsJ2.ExprBuilderClearButton, "Törlés" },
            { SQLAssistStringsJ2.ExprBuilderUndoButton, "Visszavonás" },
            { SQLAssistStringsJ2.ExprBuilderRedoButton, "Visszaállítás" },
            { SQLAssistStringsJ2.ExprBuilderFindButton, "Keresés..." },
            { SQLAssistStringsJ2.ExprBuilderColumns, "Oszlopok" },
            { SQLAssistStringsJ2.ExprBuilderOperators, "Operátorok" },
            { SQLAssistStringsJ2.ExprBuilderCase, "Kis- és nagybetű" },
            { SQLAssistStringsJ2.ExprBuilderValue, "Érték" },
            { SQLAssistStringsJ2.ExprBuilderFunctions, "Funkciók" },
            { SQLAssistStringsJ2.ExprBuilderConstants, "Konstansok" },
            { SQLAssistStringsJ2.ExprBuilderExpression, "Kifejezések" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsAll, "Mind" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsConversion, "Átalakítás" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsDataLink, "Adatkapcsolat" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsDateTime, "Dátum és idő" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsDB2, "DB2" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsEncryption, "Titkosítás" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsLogical, "Logikai" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsMath, "Matematikai" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsStructType, "Adatszerkezetek" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsSummary, "Összegzés" },
            { SQLAssistStringsJ2.ExprBuilderFunctionsText, "Szöveg" },
            { SQLAssistStringsJ2.ExprBuilderConstantsDatabase, "Adatbázis" },
            { SQLAssistStringsJ2.ExprBuilderConstantsWarehouse, "Áruház" },
            { SQLAssistStringsJ2.ExprBuilderCalculatedColumn, "Számított oszlopok" },

            { SQLAssistStringsJ2.FunctionsDialogTitle, "Függvényparaméterek - {0}" },
            { SQLAssistStringsJ2.FunctionsDialogInstructions,
              "Válasszon egy függvényparaméter formátumot, majd adja meg a "
              + "paramétereket." },
            { SQLAssistStringsJ2.FunctionsFormat, "Formátum" },
            { SQLAssistStringsJ2.FunctionsArgumentN, "{0}. paraméter ({1}):" },

            { SQLAssistStringsJ2.FormatDateCharEra, "C" },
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

            { SQLAssistStringsJ2.FormatDateDateExample_25, "szept. 1, 1998" },
            { SQLAssistStringsJ2.FormatDateDateExample_26, "szeptember 1, 1998" },
            { SQLAssistStringsJ2.FormatDateDateExample_27, "kedd, szept. 1, 1998" },
            { SQLAssistStringsJ2.FormatDateDateExample_28, "kedd, "
              + "szeptember 1, 1998" },
            { SQLAssistStringsJ2.FormatDateDateExample_29, "kedd, "
              + "szeptember 1, 1998 AD" },
            { SQLAssistStringsJ2.FormatDateDateExample_30, "kedd, "
              + "szeptember 1, 1998 PST" },
            { SQLAssistStringsJ2.FormatDateDateExample_31, "kedd, szeptember 1, 1998 Pacific Standard Time" },
            { SQLAssistStringsJ2.FormatDateDateFormat_32, "YYYY'év'M'hónap'D'nap'" },
            { SQLAssistStringsJ2.FormatDateDateExample_32, "1998év9hónap1nap" },
            { SQLAssistStringsJ2.FormatDateDateFormat_33, "xxx" },
            { SQLAssistStringsJ2.FormatDateDateExample_33, "xxx" },
            { SQLAssistStringsJ2.FormatDateTimeFormat_11, "H'óra'M'perc'S'másodperc'" },
            { SQLAssistStringsJ2.FormatDateTimeExample_11, "3óra59perc59másodperc" },
            { SQLAssistStringsJ2.FormatDateTimeFormat_12, "xxx" },
            { SQLAssistStringsJ2.FormatDateTimeExample_12, "xxx" },
            { SQLAssistStringsJ2.FormatDateTimestampFormat_3, "YYYY'év'M'hónap'D'nap'H'óra'M'perc'S'másodperc'" },
            { SQLAssistStringsJ2.FormatDateTimestampExample_3, "1998év9hónap1nap3óra59perc59másodperc" },
            { SQLAssistStringsJ2.FormatDateTimestampFormat_4, "xxx" },
            { SQLAssistStringsJ2.FormatDateTimestampExample_4, "xxx" },
            { SQLAssistStringsJ2.FormatDateDateFormatOrder, "1 2 3 4 5 6 7 8 9 10 11 12 13 14 "
              + "15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31" },
            { SQLAssistStringsJ2.FormatDateTimeFormatOrder, "1 2 3 4 5 6 7 8 9 10" },
            { SQLAssistStringsJ2.FormatDateTimestampFormatOrder, "1 2" },

            { SQLAssistStringsJ2.FormatDateDialogTitle, "Dátumformázás függvény" },
            { SQLAssistStringsJ2.FormatDateDialogInstructios,
              "Válasszon egy bemenet oszlopot, egy bement formátumot, és egy kimenet formátumot." },
            { SQLAssistStringsJ2.FormatDateAvailableColumns, "Elérhető oszlopok" },
            { SQLAssistStringsJ2.FormatDateInputColumn, "Bemenet oszlop" },
            { SQLAssistStringsJ2.FormatDateInputFormatArea, "Bemenet formátum" },
            { SQLAssistStringsJ2.FormatDateInputCategory, "Kategória" },
            { SQLAssistStringsJ2.FormatDateInputFormat, "Formátum" },
            { SQLAssistStringsJ2.FormatDateInputExample, "Példa" },
            { SQLAssistStringsJ2.FormatDateInputFormatString, "Formátum karaktersorozat" },
            { SQLAssistStringsJ2.FormatDateOutputFormatArea, "Kimenet formátum" },
            { SQLAssistStringsJ2.FormatDateOutputCategory, "Kategória" },
            { SQLAssistStringsJ2.FormatDateOutputFormat, "Formátum" },
            { SQLAssistStringsJ2.FormatDateOutputExample, "Példa" },
            { SQLAssistStringsJ2.FormatDateOutputFormatString, "Formátum karaktersorozat" },
            { SQLAssistStringsJ2.FormatDateCategoryDate, "Dátum" },
            { SQLAssistStringsJ2.FormatDateCategoryTime, "Időpont" },
            { SQLAssistStringsJ2.FormatDateCategoryDateTime, "Dátum/időpont" },
            { SQLAssistStringsJ2.FormatDateExample1, "szept. 1, 1998" },
            { SQLAssistStringsJ2.FormatDateExample2, "szeptember 1, 1998" },
            { SQLAssistStringsJ2.FormatDateExample3, "kedd, szept. 1, 1998" },
            { SQLAssistStringsJ2.FormatDateExample4, "kedd, "
              + "szeptember 1, 1998 AD" },
            { SQLAssistStringsJ2.FormatDateExample5, "kedd, "
              + "szeptember 1, 1998 PST" },
            { SQLAssistStringsJ2.FormatDateExample6, "kedd, szeptember 1, 1998 Pacific Standard Time" },
            { SQLAssistStringsJ2.FormatDateExample7, "kedd, szeptember 1, 1998" },

            { SQLAssistStringsJ2.JoinsAddDialogTitle, "Összekapcsolás hozzáadása" },
            { SQLAssistStringsJ2.JoinsAddDialogTitle2, "Összekapcsolás típusa" },
            { SQLAssistStringsJ2.JoinsAddDialogInstructions,
              "Adja meg az összekapcsoláshoz az oszlopokat és az a típust." },
            { SQLAssistStringsJ2.JoinsAddDialogInstructions2,
              "Válassza ki az összekapcsolás típusát és operátorát a "
              + "következők között: {0} és {1}." },
            { SQLAssistStringsJ2.JoinsAddDialogJoinOperator,
              "Összekapcsolás operátor" },

            { SQLAssistStringsJ2.FindDialogTitle, "Keresés" },
            { SQLAssistStringsJ2.FindDialogInstructions,
              "Válassza ki a feltételben használni kívánt értékeket. Értékek "
              + "egy részhalmazának megjelenítéséhez adja meg keresendő "
              + "karakterláncot, majd kattintson a Keresés gombra." },
            { SQLAssistStringsJ2.FindDialogInstructions1,
              "Válassza ki a feltételben használni kívánt értékeket." },
            { SQLAssistStringsJ2.FindDialogInstructions2,
              "Értékek egy részhalmazának megjelenítéséhez adja meg keresendő "
              + "karakterláncot, majd kattintson a Keresés gombra." },
            { SQLAssistStringsJ2.FindUseValuesButton, "Értékek használata" },
            { SQLAssistStringsJ2.FindSearchButton, "Keresés" },
            { SQLAssistStringsJ2.FindAll, "Mind" },
            { SQLAssistStringsJ2.FindCaseSensitive, "Kis/nagybetű megkülönböztetve" },
            { SQLAssistStringsJ2.FindSearchFor, "Keresési karakterlánc" },
            { SQLAssistStringsJ2.FindSearchLimit, "Keresési korlát" },
            { SQLAssistStringsJ2.FindValuesAvailable, "Rendelkezésre álló értékek" },
            { SQLAssistStringsJ2.FindValuesAvailable2, "{0} oszlop értékei" },
            { SQLAssistStringsJ2.FindClickSearchMessage,
              "A keresés indításához kattintson a Keresés gombra." },
            { SQLAssistStringsJ2.FindClickUseValuesMessage,
              "A kijelölt értékek feltételbe illesztéséhez kattintson az "
              + "Értékek használata gombra." },
            { SQLAssistStringsJ2.FindClickOKMessage,
              "A kijelölt értékek feltételbe illesztéséhez kattintson az OK gombra." },
            { SQLAssistStringsJ2.FindSearchForMessage, "{1} keresése a(z) {0} oszlopban." },
            { SQLAssistStringsJ2.FindSearchingMessage, "Értékek keresése. Egy pillanat..." },
            { SQLAssistStringsJ2.FindNoValuesFoundMessage, "A keresett karakterlánc nem található." },
            { SQLAssistStringsJ2.FindLimitReachedMessage, "A keresés elérte a "
              + "megadott korlátot. Csak az első {0} érték kerül megjelenítésre." },
            { SQLAssistStringsJ2.FindSearchCompleteMessage, "A keresés kész. {0} értéket talált." },

            { SQLAssistStringsJ2.VarDialogTitle, "{0} hozzáadása" },
            { SQLAssistStringsJ2.VarDialogTitle2, "{0} létrehozása" },
            { SQLAssistStringsJ2.VarDialogTitle3, "{0} módosítása" },
            { SQLAssistStringsJ2.VarDialogInstructions, "Adjon meg egy nevet a {0} számára" },
            { SQLAssistStringsJ2.VarVariable, "változó" },
            { SQLAssistStringsJ2.VarVariableInitialCap, "Változó" },
            { SQLAssistStringsJ2.VarParameter, "paraméter" },
            { SQLAssistStringsJ2.VarParameterInitialCap, "Paraméter" },
            { SQLAssistStringsJ2.VarValuesDialogTitle, "{0} értékek" },
            { SQLAssistStringsJ2.VarValuesDialogInstructions, "Adja meg a használni kívánt {0} értékeket" },
            { SQLAssistStringsJ2.VarValuesName, "Név" },
            { SQLAssistStringsJ2.VarValuesType, "Típus" },
            { SQLAssistStringsJ2.VarValuesValue, "Érték" },

            { SQLAssistStringsJ2.ResultsDialogTitle, "Eredmények" },
            { SQLAssistStringsJ2.ResultsNRowsUpdatedMessage, "{0} sor frissült." },
            { SQLAssistStringsJ2.ResultsNRowsInsertedMessage, "{0} került beszúrásra." },
            { SQLAssistStringsJ2.ResultsNRowsDeletedMessage, "{0} került törlésre." },
            { SQLAssistStringsJ2.ResultsRowInsertedMessage, "A sor beszúrása sikerült." },
            { SQLAssistStringsJ2.ResultsRowNotInsertedMessage, "A sor beszúrása nem sikerült." },
            { SQLAssistStringsJ2.ResultsCopyToClipboardButton, "Másolás a vágólapra" },
            { SQLAssistStringsJ2.ResultsSaveButton, "Mentés..." },

            { SQLAssistStringsJ2.SaveSQLStatementTitle, "SQL utasítás mentése" },
            { SQLAssistStringsJ2.SaveSQLResultsTitle, "SQL eredmények mentése" },

            { SQLAssistStringsJ2.StartSQLEditDialogTitle, "Utasítás szerkesztése" },
            { SQLAssistStringsJ2.StartSQLEditMessage,
              "Ha kézzel megváltoztatja az SQL utasítást, akkor a párbeszédablak "
              + "lapjai már nem használhatóak az utasítás szerkesztéséhez egészen"
              + " addig, amíg rá nem kattint a Visszavonás gombra." },
            { SQLAssistStringsJ2.StartSQLEditMessage2, "Ha kézzel módosítja az "
              + "SQL utasítást, akkor a párbeszédablak lapjainak segítségével "
              + "végrehajtott változtatások felülírják a kézi módosítást." },
            { SQLAssistStringsJ2.StartSQLEditMessage3,
              "Az SQL utasítás megváltozott. Ha ismét használni szeretné a "
              + "párbeszédablak lapjait, akkor kattintson a Visszavonás gombra." },
            { SQLAssistStringsJ2.UndoSQLEditsDialogTitle, "Módosítások visszavonása" },
            { SQLAssistStringsJ2.UndoSQLEditsMessage,
              "Minden módosítás elvész. Biztosan ezt akarja?" },

            { SQLAssistStringsJ2.ExitSQLAssistDialogTitle, "{0} bezárása" },
            { SQLAssistStringsJ2.ExitSQLAssistMessage,
              "Ha a(z) {0} bezárása után módosítja az SQL utasítást, akkor a(z) "
              + "{0} a továbbiakban nem használható az "
              + "utasítás megtekintésére, módosítására vagy futtatására." },
            { SQLAssistStringsJ2.ExitSQLAssistMessage2,
              "Módosította az SQL utasítást. A(z) {0} bezárása után a(z) {0} "
              + "már nem használható az utasítás megtekintésére, "
              + "módosítására vagy futtatására." },
            { SQLAssistStringsJ2.CancelSQLAssistDialogTitle, "{0} bezárása" },
            { SQLAssistStringsJ2.CancelSQLAssistMessage,
              "Menteni kívánja a legutolsó módosításokat?" },
            { SQLAssistStringsJ2.ResetSQLAssistDialogTitle, "{0} alaphelyzetbe állítása" },
            { SQLAssistStringsJ2.ResetSQLAssistMessage, "A legutolsó "
              + "módosítások el fognak veszni. Biztos benne, hogy "
              + "alaphelyzetbe kívánja állítani?" },

            { SQLAssistStringsJ2.AddConditionDialogTitle, "Feltétel hozzáadása" },
            { SQLAssistStringsJ2.AddConditionMessage,
              "Létrehozott egy feltételt a Feltételek fülön, de nem adta "
              + "hozzá az SQL utasításhoz. A feltétel hozzáadásához kattintson "
              + "a Feltételek lap Hozzáadás gombjára." },

            { SQLAssistStringsJ2.ExceptionDialogTitle, "{0} kivétel" },
            { SQLAssistStringsJ2.ExceptionOccurred, "Az alábbi kivétel történt" },

            { SQLAssistStringsJ2.OperatorAdd, "Összead" },
            { SQLAssistStringsJ2.OperatorAddition, "Összeadás" },
            { SQLAssistStringsJ2.OperatorSubtract, "Kivon" },
            { SQLAssistStringsJ2.OperatorSubtraction, "Kivonás" },
            { SQLAssistStringsJ2.OperatorMultiply, "Szoroz" },
            { SQLAssistStringsJ2.OperatorMultiplication, "Szorzás" },
            { SQLAssistStringsJ2.OperatorDivide, "Oszt" },
            { SQLAssistStringsJ2.OperatorDivision, "Osztás" },
            { SQLAssistStringsJ2.OperatorConcatenate, "Összefűz" },
            { SQLAssistStringsJ2.OperatorConcatenation, "Összefűzés" },
            { SQLAssistStringsJ2.OperatorNotPreference, "2" },
            { SQLAssistStringsJ2.OperatorNot, "Nem" },
            { SQLAssistStringsJ2.OperatorIs, "" },
            { SQLAssistStringsJ2.OperatorIsNot, "Nem" },
            { SQLAssistStringsJ2.OperatorEqual, "Egyenlő" },
            { SQLAssistStringsJ2.OperatorLess, "Kisebb, mint" },
            { SQLAssistStringsJ2.OperatorLessOrEqual, "Kisebb vagy egyenlő" },
            { SQLAssistStringsJ2.OperatorGreater, "Nagyobb, mint" },
            { SQLAssistStringsJ2.OperatorGreaterOrEqual, "Nagyobb vagy egyenlő" },
            { SQLAssistStringsJ2.OperatorIsEqualTo, "Egyenlő" },
            { SQLAssistStringsJ2.OperatorIsNotEqualTo, "Nem egyenlő" },
            { SQLAssistStringsJ2.OperatorIsLess, "Kisebb, mint" },
            { SQLAssistStringsJ2.OperatorIsNotLess, "Nem kisebb, mint" },
            { SQLAssistStringsJ2.OperatorIsLessOrEqual, "Kisebb vagy egyenlő" },
            { SQLAssistStringsJ2.OperatorIsNotLessOrEqual, "Nem kisebb vagy egyenlő" },
            { SQLAssistStringsJ2.OperatorIsGreater, "Nagyobb, mint" },
            { SQLAssistStringsJ2.OperatorIsNotGreater, "Nem nagyobb, mint" },
            { SQLAssistStringsJ2.OperatorIsGreaterOrEqual, "Nagyobb vagy egyenlő" },
            { SQLAssistStringsJ2.OperatorIsNotGreaterOrEqual, "Nem nagyobb vagy egyenlő" },
            { SQLAssistStringsJ2.OperatorBetween, "Között" },
            { SQLAssistStringsJ2.OperatorIsBetween, "Között van" },
            { SQLAssistStringsJ2.OperatorIsNotBetween, "Nincs közötte" },
            { SQLAssistStringsJ2.OperatorIn, "Egy" },
            { SQLAssistStringsJ2.OperatorIsIn, "Egy" },
            { SQLAssistStringsJ2.OperatorIsNotIn, "Nem egy" },
            { SQLAssistStringsJ2.OperatorStartsWith, "Ezzel kezdődik:" },
            { SQLAssistStringsJ2.OperatorNotStartWith, "Nem ezzel kezdődik:" },
            { SQLAssistStringsJ2.OperatorContains, "Tartalmazza" },
            { SQLAssistStringsJ2.OperatorNotContain, "Nem tartalmazza" },
            { SQLAssistStringsJ2.OperatorEndsWith, "Ezzel végződik:" },
            { SQLAssistStringsJ2.OperatorNotEndWith, "Nem ezzel végződik:" },
            { SQLAssistStringsJ2.OperatorBefore, "Előtt" },
            { SQLAssistStringsJ2.OperatorOnOrBefore, "Ekkor vagy előtte" },
            { SQLAssistStringsJ2.OperatorAfter, "Után" },
            { SQLAssistStringsJ2.OperatorOnOrAfter, "Ekkor vagy utána" },
            { SQLAssistStringsJ2.OperatorIsBefore, "Korábban" },
            { SQLAssistStringsJ2.OperatorIsNotBefore, "Nem korábban" },
            { SQLAssistStringsJ2.OperatorIsOnOrBefore, "Ekkor vagy korábban" },
            { SQLAssistStringsJ2.OperatorIsNotOnOrBefore, "Nem ekkor vagy korábban" },
            { SQLAssistStringsJ2.OperatorIsAfter, "Később" },
            { SQLAssistStringsJ2.OperatorIsNotAfter, "Nem később" },
            { SQLAssistStringsJ2.OperatorIsOnOrAfter, "Ekkor vagy később" },
            { SQLAssistStringsJ2.OperatorIsNotOnOrAfter, "Nem ekkor vagy később" },
            { SQLAssistStringsJ2.OperatorNull, "Null" },
            { SQLAssistStringsJ2.OperatorIsNull, "Null" },
            { SQLAssistStringsJ2.OperatorIsNotNull, "Nem null" },
            { SQLAssistStringsJ2.OperatorAnd, "ÉS" },
            { SQLAssistStringsJ2.OperatorOr, "VAGY" },
            { SQLAssistStringsJ2.OperatorOpenParen, "(" },
            { SQLAssistStringsJ2.OperatorCloseParen, ")" },

            { SQLAssistStringsJ2.PrefDoNotShowDialogAgain,
              "Ne jelenjen meg többé ez a párbeszédablak." },
            { SQLAssistStringsJ2.LoadingHelpMessages,
              "{0} súgófájl betöltése. Egy pillanat..." },
            { SQLAssistStringsJ2.ApplicationNoHelpMessage,
              "{0} alkalmazásként futás közben nem képes megjeleníteni a "
              + "súgót. Segítséget a következő fájlban talál: {0}." },

            { SQLAssistStringsJ2.ClosingConnectionMessage,
              "Kapcsolat bezárása a(z) {0} kiszolgálóval. Egy pillanat..." },
            { SQLAssistStringsJ2.SelectOneTableMessage,
              "A folytatás előtt legalább egy táblát ki kell választania a "
              + "'Táblák' lapon." },
            { SQLAssistStringsJ2.OneMomentPleaseMessage, "Egy pillanat..." },
            { SQLAssistStringsJ2.AmpersandChar, "&" },
            { SQLAssistStringsJ2.RequiredChar, "+" },
            { SQLAssistStringsJ2.EqualsChar, "=" },
            { SQLAssistStringsJ2.PeriodsChar, "..." },

            { SQLAssistStringsJ2.InvalidKeyInField_Msg,
              "{0} típusú oszlopban érvénytelen billentyűleütés történt." },
            { SQLAssistStringsJ2.InvalidLengthForField_Msg,
              "A(z) {0} oszlop korlátozva van {1} karakterre." },

            };  // end of content
        } // end of if

        // The same array object is returned on every call, so any change a caller makes to its
        // rows is seen by every later call and by every instance of this class.
        return contents;
    } // end of getContents()

} // end of SQLAssistStringsJ2_hu class
