/*
 * Turns the notebook's current tab title into a numeric help topic and sends it as a HelpEvent to
 * the single registered HelpListener whenever an action fires. The constructor registers the
 * Environment as that listener, and fireHelpEvent recomputes the topic each time, so it always
 * follows the tab shown at that moment. statementType 1 selects the query tab mapping; any other
 * value selects the upload tab mapping.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.sqlassist.SQLAssistFieldsPanel;
import com.ibm.sqlassist.SQLAssistInsertPanel;
import com.ibm.sqlassist.SQLAssistJoinPanel;
import com.ibm.sqlassist.SQLAssistLogonPanel;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.SQLAssistSQLPanel;
import com.ibm.sqlassist.SQLAssistSortPanel;
import com.ibm.sqlassist.SQLAssistTablesPanel;
import com.ibm.sqlassist.SQLAssistUpdatePanel;
import com.ibm.sqlassist.SQLAssistWelcomePanel;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Listeners for Help processing */
public class SQLAssistHelpListener implements ActionListener, HelpSource
{
    private SQLAssistPanel base;
    private Environment environment_;
    private HelpListener listener_;
    private Applet applet;
    /**
     * Read only in getHelpContext, where 1 chooses the query tab set and any other value the
     * upload tab set.
     */
    private int statementType;

	public SQLAssistHelpListener(SQLAssistPanel base, Environment env, int statementType)
	{
		this.base                = base;
		this.statementType       = statementType;
        this.environment_       = env;
        // addHelpListener replaces the stored listener instead of adding one, so registering the
        // environment here displaces nothing, and a later registration would replace it.
        this.addHelpListener(environment_);
        this.applet              = environment_.getApplet();
	}

	/**
	 * Override of method for when an action is happening
	 */
	public void actionPerformed(ActionEvent e)
	{
		fireHelpEvent();
	}

    public void addHelpListener(HelpListener listener)
    {
        listener_ = listener;
    }

    public void removeHelpListener(HelpListener listener)
    {
        // The listener is cleared only when the given one is the one stored; any other argument is
        // ignored.
        if (listener_ == listener)
        {
            listener_ = null;
        }
    }

    public void fireHelpEvent()
    {
        int helpTopic = getHelpContext();

        if ( listener_ != null )
        {
            // Nothing is sent while no listener is registered.
            listener_.helpRequest(new HelpEvent(this, getHelpContext()));
        }
    }

    public int getHelpContext()
    {
        int helpTopic = 0;
        // Titles are compared without regard to case; some come from panel title constants, others
        // from "dba" messages in the current environment.
        String currentPanel = base.getNotebook().getCurrentTitle();
        // In the query set, a title matching none of the listed panels falls through to topic 1.
        if (statementType  == 1 )
        {
            if ( currentPanel.equalsIgnoreCase( SQLAssistSQLPanel.TITLE))
                helpTopic = 0;
            else if ( currentPanel.equalsIgnoreCase( SQLAssistFieldsPanel.TITLE) )
                helpTopic = 2;
            else if ( currentPanel.equalsIgnoreCase( SQLAssistSortPanel.TITLE) )
                helpTopic = 3;
            else if ( currentPanel.equalsIgnoreCase( SQLAssistInsertPanel.TITLE) )
                helpTopic = 4;
            else if ( currentPanel.equalsIgnoreCase( SQLAssistUpdatePanel.TITLE) )
                helpTopic = 5;
            else if ( currentPanel.equalsIgnoreCase( SQLAssistJoinPanel.TITLE) )
                helpTopic = 6;
            else if ( currentPanel.equalsIgnoreCase( SQLAssistLogonPanel.TITLE) )
                helpTopic = 7;
            else if ( currentPanel.equalsIgnoreCase( SQLAssistTablesPanel.TITLE) )
                helpTopic = 8;
            else if ( currentPanel.equalsIgnoreCase( environment_.getMessage("dba", "OUTPUT")) )
                helpTopic = 9;
            else if ( currentPanel.equalsIgnoreCase( environment_.getMessage("dba", "RESULTS")) )
                helpTopic = 10;
			else if ( currentPanel.equalsIgnoreCase( SQLAssistWelcomePanel.TITLE) )
				helpTopic = 16;
            else
                helpTopic = 1;
        }
        else
        {
            // In the upload set, any title other than logon, table, key columns or file gives
            // topic 15.
            if ( currentPanel.equalsIgnoreCase( SQLAssistLogonPanel.TITLE) )
                helpTopic = 11;
            else if ( currentPanel.equalsIgnoreCase( environment_.getMessage("dba", "TABLE")))
                helpTopic = 12;
            else if ( currentPanel.equalsIgnoreCase( environment_.getMessage("dba", "KEY_COLUMNS")))
                helpTopic = 13;
            else if ( currentPanel.equalsIgnoreCase( environment_.getMessage("dba", "FILE")))
                helpTopic = 14;
            else
                helpTopic = 15;
        }
        return helpTopic;
    }
}
