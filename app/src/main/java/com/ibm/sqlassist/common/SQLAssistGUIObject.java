package com.ibm.sqlassist.common;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.sqlassist.SQLAssistDataTypeMappingPanel;
import com.ibm.sqlassist.SQLAssistFieldsPanel;
import com.ibm.sqlassist.SQLAssistFinishPanel;
import com.ibm.sqlassist.SQLAssistInsertPanel;
import com.ibm.sqlassist.SQLAssistJoinPanel;
import com.ibm.sqlassist.SQLAssistLogonPanel;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistSQLPanel;
import com.ibm.sqlassist.SQLAssistSortPanel;
import com.ibm.sqlassist.SQLAssistTablesPanel;
import com.ibm.sqlassist.SQLAssistUpdatePanel;
import com.ibm.sqlassist.SQLAssistWelcomePanel;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;

/**
 * Facilitate access to customizable Swing SQLAssistPanel components.<BR>
 */
public class SQLAssistGUIObject {
    /**
     * Every accessor and setter below delegates through this panel, so it must be non-null before
     * any of them is called.
     */
    private SQLAssistPanel myPanel;

    private static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 1999.\n"
            + "All Rights Reserved.\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n"
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a SQLAssistGUIObject.
     *
     * @param   myPanel     The SQLAssistPanel.
     */
    public SQLAssistGUIObject(SQLAssistPanel myPanel) {
        // No copy is taken; the wrapper and the caller share one panel instance.
        this.myPanel = myPanel;
    }

    /**
     * Passes the text straight to the panel's own clipboard handling.
     */
    public void copyToClipboard(String word) {
        myPanel.copyToClipboard(word);
    }

    /**
     * Retrieve the SQL Assist Panel's Back button.
     *
     * @return  Back button.
     */
    public JButton getBackButton() {
        // Each button getter reads the button bar afresh, so a bar swapped in by setButtonPanel is
        // seen at once.
        return myPanel.getButtonbar().getBackButton();
    }

    /**
     * Retrieve the SQL Assist Panel's panel containing the buttons.
     *
     * @return  The button panel container.
     */
    public ButtonbarComponent getButtonPanel() {
        // Returns the live bar rather than a copy, so changes made to it affect the panel
        // directly.
        return myPanel.getButtonbar();
    }

    /**
     * Retrieve the SQL Assist Panel's Cancel button.
     *
     * @return  Cancel button.
     */
    public JButton getCancelButton() {
        return myPanel.getButtonbar().getCancelButton();
    }

    /**
     * Retrieve the SQL Assist Panel's custom button #1.
     *
     *      @return Custom button #1.
     */
    public JButton getCustom1Button() {
        return myPanel.getButtonbar().getCustom1Button();
    }

    /**
     * Retrieve the SQL Assist Panel's custom button #2.
     *
     *      @return Custom button #2.
     */
    public JButton getCustom2Button() {
        return myPanel.getButtonbar().getCustom2Button();
    }

    /**
     * Retrieve the SQL Assist Panel's custom button #3.
     *
     *      @return Custom button #3.
     */
    public JButton getCustom3Button() {
        return myPanel.getButtonbar().getCustom3Button();
    }

    /**
     * Returns the flag indicating whether the alignment of  custom buttons is west
     * (start of the panel).
     *
     * @return  True if align west, false just after backButton
     */
    public boolean getCustomButtonAlignWest() {
        // Reports the flag held by the current button bar, not one stored in this wrapper.
        return myPanel.getButtonbar().getCustomButtonAlignWest();
    }

    /**
     * Retrieve the SQL Assist Panel's Finish button.
     *
     * @return  Finish button.
     */
    public JButton getFinishButton() {
        return myPanel.getButtonbar().getFinishButton();
    }

    /**
     * Retrieve the SQL Assist Panel's Next button.
     *
     * @return  Next button.
     */
    public JButton getNextButton() {
        return myPanel.getButtonbar().getNextButton();
    }

    /**
     * Retrieve the SQL Assist Panel's Notebook.
     *
     * @return  The Notebook object.
     */
    public NotebookComponent getNotebook() {
        // The panel getters below all reach their pages through this notebook, so they follow
        // whatever notebook the panel holds.
        return myPanel.getNotebook();
    }

    /**
     * Retrieve the parent applet.
     *
     * @return  Parent applet.
     */
    public JApplet getParentApplet() {
        // May return null when the panel is hosted in a frame rather than an applet.
        return myPanel.getApplet();
    }

    /**
     * Retrieve the parent frame.
     *
     * @return  Parent frame.
     */
    public HFrame getParentFrame() {
        return myPanel.getFrame();
    }

    /**
     * Retrieve the SQLAssist Condition Panels.
     *
     * @return      An empty Vector.
     */
    public Vector getSqlAssistConditionPanelVector() {
        // Return an empty vector.
        return new Vector();
    }

    /**
     * Retrieve the SQL Assist Panel.
     *
     * @return  SQL Assist Panel.
     */
    public SQLAssistPanel getSqlAssistPanel() {
        // Returns the same instance passed in or last set, not a copy.
        return myPanel;
    }

    /**
     * Retrieve the SQL Assist Data Type Mapping Panel.
     *
     * @return  SQLAssistDataTypeMappingPanel.
     */
    public SQLAssistDataTypeMappingPanel getSqlAssistDataTypeMappingPanel() {
        // This and the other page getters fetch from the notebook on each call instead of caching.
        return myPanel.getNotebook().getMapping();
    }

    /**
     * Retrieve the SQL Assist Fields Panel.
     *
     * @return  SQLAssistFieldsPanel.
     */
    public SQLAssistFieldsPanel getSqlAssistFieldsPanel() {
        return myPanel.getNotebook().getFields();
    }

    /**
     * Retrieve the SQL Assist Finish Panel.
     *
     * @return  SQLAssistFinishPanel.
     */
    public SQLAssistFinishPanel getSqlAssistFinishPanel() {
        return myPanel.getNotebook().getFinish();
    }

    /**
     * Retrieve the SQL Assist Insert Panel.
     *
     * @return  SQLAssistInsertPanel.
     */
    public SQLAssistInsertPanel getSqlAssistInsertPanel() {
        return myPanel.getNotebook().getInsert();
    }

    /**
     * Retrieve the SQL Assist Join Panel.
     *
     * @return  SQLAssistJoinPanel.
     */
    public SQLAssistJoinPanel getSqlAssistJoinPanel() {
        return myPanel.getNotebook().getJoin();
    }

    /**
     * Retrieve the SQL Assist Logon Panel.
     *
     * @return  SQLAssistLogonPanel.
     */
    public SQLAssistLogonPanel getSqlAssistLogonPanel() {
        return myPanel.getNotebook().getLogon();
    }

    /**
     * Retrieve the SQL Assist Sort Panel.
     *
     * @return  SQLAssistSortPanel.
     */
    public SQLAssistSortPanel getSqlAssistSortPanel() {
        return myPanel.getNotebook().getSort();
    }

    /**
     * Retrieve the SQL Assist SQL Panel.
     *
     * @return  SQLAssistSQLPanel.
     */
    public SQLAssistSQLPanel getSqlAssistSQLPanel() {
        return myPanel.getNotebook().getSQL();
    }

    /**
     * Retrieve the SQL Assist Tables Panel.
     *
     * @return  SQLAssistTablesPanel.
     */
    public SQLAssistTablesPanel getSqlAssistTablesPanel() {
        return myPanel.getNotebook().getTables();
    }

    /**
     * Retrieve the SQL Assist Update Panel.
     *
     * @return  SQLAssistUpdatePanel.
     */
    public SQLAssistUpdatePanel getSqlAssistUpdatePanel() {
        return myPanel.getNotebook().getUpdate();
    }

    /**
     * Retrieve the SQL Assist Welcome Panel.
     *
     * @return  SQLAssistWelcomePanel.
     */
    public SQLAssistWelcomePanel getSqlAssistWelcomePanel() {
        return myPanel.getNotebook().getWelcome();
    }

    /**
     * Returns the listener that was in place before, so a caller can keep it and restore it later.
     */
    public ActionListener replaceRunSQLListener(ActionListener newListener) {
        return myPanel.getNotebook().getSQL().replaceRunSQLListener(newListener);
    }

    public ActionListener replaceSaveResultListener(ActionListener newListener) {
        // As with the run listener, the previous listener is returned so it can be chained or put
        // back.
        return myPanel.getNotebook().getSQL().replaceSaveResultListener(newListener);
    }

    public ActionListener replaceSaveSQLListener(ActionListener newListener) {
        // Affects only the SQL page's save-SQL action; the other listeners stay as they are.
        return myPanel.getNotebook().getSQL().replaceSaveSQLListener(newListener);
    }

    // /////////////
    // Setters //
    // /////////////

    /**
     * Set the SQL Assist Panel's Back button.
     *
     * @param   button      Back button.
     */
    public void setBackButton(JButton button) {
        // Replaces the button inside the current bar; a bar set later through setButtonPanel will
        // not hold this button.
        myPanel.getButtonbar().setBackButton(button);
    }

    /**
     * Set the SQL Assist Panel's panel Container
     *
     * @param   bPanel      Button Panel
     */
    public void setButtonPanel(ButtonbarComponent bPanel) {
        // Replaces the whole bar, so buttons set earlier on the old bar no longer apply.
        myPanel.setButtonbar(bPanel);
    }

    /**
     * Set the SQL Assist Panel's Cancel button.
     *
     * @param   button      Cancel button.
     */
    public void setCancelButton(JButton button) {
        myPanel.getButtonbar().setCancelButton(button);
    }

    /**
     * Set the SQL Assist Panel's custom button #1.
     *
     *      @param  button  Custom button #1.
     */
    public void setCustom1Button(JButton button) {
        myPanel.getButtonbar().setCustom1Button(button);
    }

    /**
     * Set the SQL Assist Panel's custom button #2.
     *
     *      @param  button  Custom button #2.
     */
    public void setCustom2Button(JButton button) {
        myPanel.getButtonbar().setCustom2Button(button);
    }

    /**
     * Set the SQL Assist Panel's custom button #3.
     *
     *      @param  button  Custom button #3.
     */
    public void setCustom3Button(JButton button) {
        myPanel.getButtonbar().setCustom3Button(button);
    }

    /**
     * Sets the flag indicating whether the custom buttons should be aligned
     * at the west (start of the panel).
     *
     *      @param  align   True if west, false if just after backButton
     */
    public void setCustomButtonAlignWest(boolean align) {
        // Stored on the current bar; replacing the bar afterwards drops this setting.
        myPanel.getButtonbar().setCustomButtonAlignWest(align);
    }

    /**
     * Set the SQL Assist Panel's Finish button.
     *
     * @param   button      Finish button.
     */
    public void setFinishButton(JButton button) {
        myPanel.getButtonbar().setFinishButton(button);
    }

    /**
     * Set the SQL Assist Panel's Next button.
     *
     * @param   button      Next button.
     */
    public void setNextButton(JButton button) {
        myPanel.getButtonbar().setNextButton(button);
    }

    /**
     * Set the parent applet.
     *
     * @param   applet      Parent applet.
     */
    public void setParentApplet(JApplet applet) {
        // Changes the panel itself, so it affects every other holder of the same panel.
        myPanel.setApplet(applet);
    }

    /**
     * Set the parent frame.
     *
     * @param   frame       Parent frame
     */
    public void setParentFrame(HFrame frame) {
        myPanel.setFrame(frame);
    }

    /**
     * Set the SQLAssist Panel.
     *
     * @param   sqlAssistPanel      SQL Assist Panel.
     */
    public void setSqlAssistPanel(SQLAssistPanel sqlAssistPanel) {
        // Only retargets this wrapper; the old panel is left unchanged.
        this.myPanel = sqlAssistPanel;
    }
}
