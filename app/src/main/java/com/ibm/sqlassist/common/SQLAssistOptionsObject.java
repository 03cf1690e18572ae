/*
 * Holds the settings of one SQL Assist panel as plain fields, each with a getter and a setter. The
 * settings decide which notebook pages show, which statement types may be built and run, which
 * editing, saving and logon features are offered, how variables are treated, and the timeout,
 * table filter, drivers, colour and fonts. Each setter stores the new value, then fires a property
 * change with the property name, the old value and the new value. Any listener that reads the
 * getter during notification therefore sees the new value. The vetoable change support is only
 * created and handed out here; callers fire and listen on it.
 */
package com.ibm.sqlassist.common;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

import com.ibm.sqlassist.SQLAssistPanel;

/**
 * The settings of an SQL Assist panel: which pages and choices are offered, which statements may
 * be built and run, and presentation details. Every change is reported to the property change
 * listeners of the settings; the vetoable change support is used by the value fields to let the
 * application refuse a value.
 */
public class SQLAssistOptionsObject
{
    /**
     * The owning panel; may be null, in which case the vetoable events use this object as their
     * source.
     */
    private final SQLAssistPanel resource;
    /**
     * Its source is this settings object, so property change events name the settings, not the
     * panel, as their source.
     */
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private final VetoableChangeSupport vetoes;

    /**
     * Display flags default to true; pages read them each time they are asked, e.g. the Welcome
     * and Update pages return NEVER from getDisplayWhen while their flag is false.
     */
    private boolean displayWelcomeTab = true;
    private boolean displayTablesTab = true;
    private boolean displayJoinsTab = true;
    private boolean displayConditionsTab = true;
    private boolean displayInsertTab = true;
    private boolean displayUpdateTab = true;
    private boolean displaySQLTab = true;
    private boolean displayFinishTab = true;
    private boolean displayDataTypeMappingTab = true;
    /**
     * Unlike the other display flags, the schema field starts hidden.
     */
    private boolean displaySchemaTextField = false;
    private boolean displayStatementType = true;
    private boolean displayVariableButton = true;
    /**
     * Enable flags (may build) and the run flags below (may run) are stored independently; nothing
     * here makes turning one off affect the other.
     */
    private boolean enableSelect = true;
    private boolean enableSelectUnique = true;
    private boolean enableInsert = true;
    private boolean enableUpdate = true;
    private boolean enableDelete = true;
    private boolean supportRunSQLSelect = true;
    private boolean supportRunSQLSelectUnique = true;
    private boolean supportRunSQLInsert = true;
    private boolean supportRunSQLUpdate = true;
    private boolean supportRunSQLDelete = true;
    private boolean supportEditSQL = true;
    private boolean supportEditTableFilter = true;
    /**
     * Starts false, unlike the other support flags around it.
     */
    private boolean supportRefreshTableList = false;
    private boolean supportSaveSQL = true;
    private boolean supportSaveResults = true;
    private boolean supportResultsCopyToClipboard = true;
    private boolean supportSchema = true;
    /**
     * These five flags start false and must be turned on explicitly.
     */
    private boolean supportQuotedOutputColumnNames = false;
    private boolean supportVetoVariableOnly = false;
    private boolean supportSavingLogonProperties = false;
    private boolean supportSavingLogonPasswordProperty = false;
    private boolean upperVariables = false;
    /**
     * Defaults to true.
     */
    private boolean systemExit = true;
    /**
     * Stored as given; the setter does no range check, so a negative value passes through
     * unchanged.
     */
    private int queryTimeout = 0;
    /**
     * Null until set, which callers must handle as no filter having been chosen.
     */
    private String tableFilter = null;
    /**
     * The getter returns this Vector itself, so adding to it in place changes the drivers without
     * firing any event.
     */
    private Vector jdbcDrivers = new Vector();
    private Color dialogBackgroundColor = null;
    /**
     * Values and variables both use 12-point Dialog and differ only in style, plain versus italic.
     */
    private Font defaultValueFont = new Font("Dialog", Font.PLAIN, 12);
    private Font defaultVariableFont = new Font("Dialog", Font.ITALIC, 12);

    public SQLAssistOptionsObject(SQLAssistPanel resource)
    {
        this.resource = resource;
        // The cast makes both branches of the conditional type Object; the panel is the event
        // source when present.
        vetoes = new VetoableChangeSupport(resource != null ? (Object) resource : this);
    }

    public SQLAssistPanel getResource() { return resource; }

    public VetoableChangeSupport getVetoableChangeSupport() { return vetoes; }

    /**
     * Listeners added here receive the events of every setter; the property name in the event
     * tells which setting changed.
     */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(java.beans.PropertyChangeListener l) { changes.removePropertyChangeListener(l); }

    /** Show the Welcome page. */
    public boolean getDisplayWelcomeTab() { return displayWelcomeTab; }
    public void setDisplayWelcomeTab(boolean value)
    {
        // The old value must be read before the assignment, or the event would carry the new value
        // twice and would be dropped as unchanged.
        boolean old = displayWelcomeTab;
        displayWelcomeTab = value;
        // The values are boxed, and equal non-null old and new values suppress the event, so
        // setting true while already true notifies no one.
        changes.firePropertyChange("displayWelcomeTab", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the Tables page. */
    public boolean getDisplayTablesTab() { return displayTablesTab; }
    public void setDisplayTablesTab(boolean value)
    {
        boolean old = displayTablesTab;
        displayTablesTab = value;
        changes.firePropertyChange("displayTablesTab", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the Joins page. */
    public boolean getDisplayJoinsTab() { return displayJoinsTab; }
    public void setDisplayJoinsTab(boolean value)
    {
        boolean old = displayJoinsTab;
        displayJoinsTab = value;
        changes.firePropertyChange("displayJoinsTab", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the Conditions page. */
    public boolean getDisplayConditionsTab() { return displayConditionsTab; }
    public void setDisplayConditionsTab(boolean value)
    {
        boolean old = displayConditionsTab;
        displayConditionsTab = value;
        changes.firePropertyChange("displayConditionsTab", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the Insert page. */
    public boolean getDisplayInsertTab() { return displayInsertTab; }
    public void setDisplayInsertTab(boolean value)
    {
        boolean old = displayInsertTab;
        displayInsertTab = value;
        changes.firePropertyChange("displayInsertTab", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the Update page. */
    public boolean getDisplayUpdateTab() { return displayUpdateTab; }
    public void setDisplayUpdateTab(boolean value)
    {
        boolean old = displayUpdateTab;
        displayUpdateTab = value;
        // The Update page re-reads this flag on every getDisplayWhen call, so the change is seen
        // the next time the page is asked.
        changes.firePropertyChange("displayUpdateTab", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the SQL (review) page. */
    public boolean getDisplaySQLTab() { return displaySQLTab; }
    public void setDisplaySQLTab(boolean value)
    {
        boolean old = displaySQLTab;
        displaySQLTab = value;
        changes.firePropertyChange("displaySQLTab", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the Finish page. */
    public boolean getDisplayFinishTab() { return displayFinishTab; }
    public void setDisplayFinishTab(boolean value)
    {
        boolean old = displayFinishTab;
        displayFinishTab = value;
        // Like the other display setters, it fires the event even if no page currently reads this
        // flag.
        changes.firePropertyChange("displayFinishTab", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the data type mapping page. */
    public boolean getDisplayDataTypeMappingTab() { return displayDataTypeMappingTab; }
    public void setDisplayDataTypeMappingTab(boolean value)
    {
        boolean old = displayDataTypeMappingTab;
        displayDataTypeMappingTab = value;
        changes.firePropertyChange("displayDataTypeMappingTab", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the schema field on the logon page. */
    public boolean getDisplaySchemaTextField() { return displaySchemaTextField; }
    public void setDisplaySchemaTextField(boolean value)
    {
        boolean old = displaySchemaTextField;
        displaySchemaTextField = value;
        // Changing it from the default false to true fires one event, old false and new true.
        changes.firePropertyChange("displaySchemaTextField", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Let the user choose the statement type. */
    public boolean getDisplayStatementType() { return displayStatementType; }
    public void setDisplayStatementType(boolean value)
    {
        boolean old = displayStatementType;
        displayStatementType = value;
        changes.firePropertyChange("displayStatementType", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Show the button that inserts a variable next to value fields. */
    public boolean getDisplayVariableButton() { return displayVariableButton; }
    public void setDisplayVariableButton(boolean value)
    {
        boolean old = displayVariableButton;
        displayVariableButton = value;
        changes.firePropertyChange("displayVariableButton", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** SELECT statements may be built. */
    public boolean getEnableSelect() { return enableSelect; }
    public void setEnableSelect(boolean value)
    {
        boolean old = enableSelect;
        enableSelect = value;
        // Turning off building SELECT leaves supportRunSQLSelect as it was; callers must check
        // both flags.
        changes.firePropertyChange("enableSelect", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** SELECT DISTINCT statements may be built. */
    public boolean getEnableSelectUnique() { return enableSelectUnique; }
    public void setEnableSelectUnique(boolean value)
    {
        boolean old = enableSelectUnique;
        enableSelectUnique = value;
        changes.firePropertyChange("enableSelectUnique", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** INSERT statements may be built. */
    public boolean getEnableInsert() { return enableInsert; }
    public void setEnableInsert(boolean value)
    {
        boolean old = enableInsert;
        enableInsert = value;
        changes.firePropertyChange("enableInsert", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** UPDATE statements may be built. */
    public boolean getEnableUpdate() { return enableUpdate; }
    public void setEnableUpdate(boolean value)
    {
        boolean old = enableUpdate;
        enableUpdate = value;
        changes.firePropertyChange("enableUpdate", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** DELETE statements may be built. */
    public boolean getEnableDelete() { return enableDelete; }
    public void setEnableDelete(boolean value)
    {
        boolean old = enableDelete;
        enableDelete = value;
        // The property name passed to firePropertyChange must stay identical to what listeners
        // compare against; a renamed string would silently stop their updates.
        changes.firePropertyChange("enableDelete", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** SELECT statements may be run. */
    public boolean getSupportRunSQLSelect() { return supportRunSQLSelect; }
    public void setSupportRunSQLSelect(boolean value)
    {
        boolean old = supportRunSQLSelect;
        supportRunSQLSelect = value;
        changes.firePropertyChange("supportRunSQLSelect", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** SELECT DISTINCT statements may be run. */
    public boolean getSupportRunSQLSelectUnique() { return supportRunSQLSelectUnique; }
    public void setSupportRunSQLSelectUnique(boolean value)
    {
        boolean old = supportRunSQLSelectUnique;
        supportRunSQLSelectUnique = value;
        changes.firePropertyChange("supportRunSQLSelectUnique", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** INSERT statements may be run. */
    public boolean getSupportRunSQLInsert() { return supportRunSQLInsert; }
    public void setSupportRunSQLInsert(boolean value)
    {
        boolean old = supportRunSQLInsert;
        supportRunSQLInsert = value;
        changes.firePropertyChange("supportRunSQLInsert", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** UPDATE statements may be run. */
    public boolean getSupportRunSQLUpdate() { return supportRunSQLUpdate; }
    public void setSupportRunSQLUpdate(boolean value)
    {
        boolean old = supportRunSQLUpdate;
        supportRunSQLUpdate = value;
        changes.firePropertyChange("supportRunSQLUpdate", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** DELETE statements may be run. */
    public boolean getSupportRunSQLDelete() { return supportRunSQLDelete; }
    public void setSupportRunSQLDelete(boolean value)
    {
        boolean old = supportRunSQLDelete;
        supportRunSQLDelete = value;
        // Same store-then-fire pattern; an unchanged value fires nothing.
        changes.firePropertyChange("supportRunSQLDelete", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** The SQL text may be edited by hand. */
    public boolean getSupportEditSQL() { return supportEditSQL; }
    public void setSupportEditSQL(boolean value)
    {
        boolean old = supportEditSQL;
        supportEditSQL = value;
        // The event carries only the flag; any text already edited is not touched here.
        changes.firePropertyChange("supportEditSQL", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** The table filter may be changed. */
    public boolean getSupportEditTableFilter() { return supportEditTableFilter; }
    public void setSupportEditTableFilter(boolean value)
    {
        boolean old = supportEditTableFilter;
        supportEditTableFilter = value;
        changes.firePropertyChange("supportEditTableFilter", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Offer to read the table list again. */
    public boolean getSupportRefreshTableList() { return supportRefreshTableList; }
    public void setSupportRefreshTableList(boolean value)
    {
        boolean old = supportRefreshTableList;
        supportRefreshTableList = value;
        changes.firePropertyChange("supportRefreshTableList", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** The statement may be saved to a file. */
    public boolean getSupportSaveSQL() { return supportSaveSQL; }
    public void setSupportSaveSQL(boolean value)
    {
        boolean old = supportSaveSQL;
        supportSaveSQL = value;
        changes.firePropertyChange("supportSaveSQL", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Query results may be saved to a file. */
    public boolean getSupportSaveResults() { return supportSaveResults; }
    public void setSupportSaveResults(boolean value)
    {
        boolean old = supportSaveResults;
        supportSaveResults = value;
        changes.firePropertyChange("supportSaveResults", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Query results may be copied to the clipboard. */
    public boolean getSupportResultsCopyToClipboard() { return supportResultsCopyToClipboard; }
    public void setSupportResultsCopyToClipboard(boolean value)
    {
        boolean old = supportResultsCopyToClipboard;
        supportResultsCopyToClipboard = value;
        changes.firePropertyChange("supportResultsCopyToClipboard", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Schemas are shown and used to qualify table names. */
    public boolean getSupportSchema() { return supportSchema; }
    public void setSupportSchema(boolean value)
    {
        boolean old = supportSchema;
        supportSchema = value;
        // The event reports only the flag; table names already built are not changed here.
        changes.firePropertyChange("supportSchema", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Output column names (AS names) are quoted. */
    public boolean getSupportQuotedOutputColumnNames() { return supportQuotedOutputColumnNames; }
    public void setSupportQuotedOutputColumnNames(boolean value)
    {
        boolean old = supportQuotedOutputColumnNames;
        supportQuotedOutputColumnNames = value;
        changes.firePropertyChange("supportQuotedOutputColumnNames", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** A value field vetoes anything that is not a variable. */
    public boolean getSupportVetoVariableOnly() { return supportVetoVariableOnly; }
    public void setSupportVetoVariableOnly(boolean value)
    {
        boolean old = supportVetoVariableOnly;
        supportVetoVariableOnly = value;
        // Read by value fields when they decide whether to veto; the change itself is reported
        // through the property change support, not the vetoable one.
        changes.firePropertyChange("supportVetoVariableOnly", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** The logon settings are kept with the statement properties. */
    public boolean getSupportSavingLogonProperties() { return supportSavingLogonProperties; }
    public void setSupportSavingLogonProperties(boolean value)
    {
        boolean old = supportSavingLogonProperties;
        supportSavingLogonProperties = value;
        changes.firePropertyChange("supportSavingLogonProperties", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** The password is kept with the logon settings. */
    public boolean getSupportSavingLogonPasswordProperty() { return supportSavingLogonPasswordProperty; }
    public void setSupportSavingLogonPasswordProperty(boolean value)
    {
        boolean old = supportSavingLogonPasswordProperty;
        supportSavingLogonPasswordProperty = value;
        // Independent of supportSavingLogonProperties; setting this true does not turn that one
        // on.
        changes.firePropertyChange("supportSavingLogonPasswordProperty", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Variable names are changed to upper case. */
    public boolean getUpperVariables() { return upperVariables; }
    public void setUpperVariables(boolean value)
    {
        boolean old = upperVariables;
        upperVariables = value;
        // Only the flag changes; names already entered keep their case.
        changes.firePropertyChange("upperVariables", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Closing the frame ends the Java program. */
    public boolean getSystemExit() { return systemExit; }
    public void setSystemExit(boolean value)
    {
        boolean old = systemExit;
        systemExit = value;
        changes.firePropertyChange("systemExit", Boolean.valueOf(old), Boolean.valueOf(value));
    }

    /** Seconds a statement may run; 0 for no limit. */
    public int getQueryTimeout() { return queryTimeout; }
    public void setQueryTimeout(int value)
    {
        int old = queryTimeout;
        queryTimeout = value;
        // Boxed as Integers; e.g. changing 0 to 30 fires old 0 and new 30, while setting 30 again
        // fires nothing.
        changes.firePropertyChange("queryTimeout", Integer.valueOf(old), Integer.valueOf(value));
    }

    /** Pattern of the table names to list. */
    public String getTableFilter() { return tableFilter; }
    public void setTableFilter(String value)
    {
        String old = tableFilter;
        tableFilter = value;
        // Null old and new values do not count as equal for suppression, so setting null while
        // already null still fires an event.
        changes.firePropertyChange("tableFilter", old, value);
    }

    /** The JDBC driver descriptions ("name=class;") offered at logon. */
    public Vector getJdbcDrivers() { return jdbcDrivers; }
    public void setJdbcDrivers(Vector value)
    {
        Vector old = jdbcDrivers;
        jdbcDrivers = value;
        // If the same Vector is passed back after editing it in place, old equals new and no event
        // fires, so listeners miss the change.
        changes.firePropertyChange("jdbcDrivers", old, value);
    }

    /** Background of the dialogs; null for the look and feel's. */
    public Color getDialogBackgroundColor() { return dialogBackgroundColor; }
    public void setDialogBackgroundColor(Color value)
    {
        Color old = dialogBackgroundColor;
        dialogBackgroundColor = value;
        // Null means the look and feel's background; like the table filter, null to null still
        // fires.
        changes.firePropertyChange("dialogBackgroundColor", old, value);
    }

    /** Font of value fields holding a value. */
    public Font getDefaultValueFont() { return defaultValueFont; }
    public void setDefaultValueFont(Font value)
    {
        Font old = defaultValueFont;
        defaultValueFont = value;
        // Fonts compare by value, so passing a new Font equal to the current one fires no event.
        changes.firePropertyChange("defaultValueFont", old, value);
    }

    /** Font of value fields holding a variable. */
    public Font getDefaultVariableFont() { return defaultVariableFont; }
    public void setDefaultVariableFont(Font value)
    {
        Font old = defaultVariableFont;
        defaultVariableFont = value;
        // The old font is read before the assignment; with the order swapped, the event would
        // report the new font as both old and new and would be dropped.
        changes.firePropertyChange("defaultVariableFont", old, value);
    }

}
