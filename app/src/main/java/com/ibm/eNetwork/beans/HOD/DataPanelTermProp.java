/*
 * Builds the terminal properties panel by session type. Types "1" and "4" get only the
 * insert-off-on-AID-key switch, and other unlisted types get no controls. Type "3" gets the VT
 * settings: terminal type, answerback message, a VT ID field with a select button, new line,
 * backspace, local echo, cursor and keypad modes, autowrap and reverse screen. The select button
 * opens a VT ID selection dialog that is given the VT ID field and is owned by the nearest
 * enclosing HFrame.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DataPanelTermProp extends DataPanel implements ActionListener
{
	/**
	 * Both stay null unless the session type is "3".
	 */
	DataText dtVtId = null;
	DataButton dbSelectVtId = null;
    private String sessionType;

	public DataPanelTermProp(String strSessionType, Environment environment)
	{
		super(environment);

		sessionType = strSessionType;

		if (sessionType.equals("1"))
			addData(new DataBoolean("KEY_INSERTAIDKEY", "InsertOffOnAIDKEY", "KEY_YES", "KEY_NO", environment, environment.getMessage("hod", "KEY_INSERTAID_Y_DESC"), environment.getMessage("hod", "KEY_INSERTAID_N_DESC")));
		else if (sessionType.equals("3"))
		{
			addData(new DataChoice("KEY_TERMINALTYPE", "VTTerminalType", Session.VTTerminalTypesMap(), true, false, environment), environment.getMessage("hod", "KEY_TERMTYPE_DESC"));

			addData(new DataText("KEY_VT_ANS_BACK_MSG", "VTAnswerBackMsg", environment), environment.getMessage("hod", "KEY_ANS_BACK_DESC"));

			dtVtId = new DataText("KEY_VT_ID", "VTID", false, true, environment);
			addData(dtVtId, environment.getMessage("hod", "KEY_VT_ID_DESC"));

			dbSelectVtId = new DataButton(environment.getMessage("hod", "KEY_VTID_SELECT_BUTTON"), environment);
       		dbSelectVtId.setAccessDesc(environment.getMessage("hod", "KEY_VT_ID_DESC"));
			// Within this panel the action listener is registered only on this button.
			dbSelectVtId.getButton().addActionListener(this);
          addData(dbSelectVtId);

			addData(new DataBoolean("KEY_NEWLINEOP", "VTNewLine", "KEY_CRLF", "KEY_CR", true, environment, environment.getMessage("hod", "KEY_CRLF_DESC"), environment.getMessage("hod", "KEY_CR_DESC")));

			addData(new DataBoolean("KEY_BACKSPACE", "VTBackspace", "KEY_VT_BACKSPACE", "KEY_VT_DELETE", true, environment, environment.getMessage("hod", "KEY_BKSPACE_DESC"),  environment.getMessage("hod", "KEY_DELKEY_DESC")));

			addData(new DataBoolean("KEY_LOCAL_ECHO", "VTLocalEcho", "KEY_YES", "KEY_NO", environment, environment.getMessage("hod", "KEY_ECHO_Y_DESC"), environment.getMessage("hod", "KEY_ECHO_N_DESC")));

			addData(new DataBoolean("KEY_CURSOR", "VTCursor", "KEY_NORMAL", "KEY_APPLICATION", true, environment, environment.getMessage("hod", "KEY_CRSR_NORMAL_DESC"), environment.getMessage("hod", "KEY_CRSR_APPL_DESC")));

			addData(new DataBoolean("KEY_KEYPAD", "VTKeypad", "KEY_NORMAL", "KEY_APPLICATION", true, environment, environment.getMessage("hod", "KEY_KEYPAD_NORMAL_DESC"), environment.getMessage("hod", "KEY_KEYPAD_APPL_DESC")));

			addData(new DataBoolean("KEY_AUTOWRAP", "VTAutowrap", "KEY_YES", "KEY_NO", environment, environment.getMessage("hod", "KEY_AUTOWRAP_Y_DESC"), environment.getMessage("hod", "KEY_AUTOWRAP_N_DESC")));

	    	addData(new DataBoolean("KEY_REV_SCR_IMG_VT", "VTReverseScreen", "KEY_YES", "KEY_NO", environment,
					environment.getMessage("hod", "KEY_REV_SCRN_Y_DESC"), environment.getMessage("hod", "KEY_REV_SCRN_N_DESC")));
		}	
        else if(sessionType.equals("4"))
         {
            addData(new DataBoolean("KEY_INSERTAIDKEY", "InsertOffOnAIDKEY", "KEY_YES", "KEY_NO", environment, environment.getMessage("hod", "KEY_INSERTAID_Y_DESC"), environment.getMessage("hod", "KEY_INSERTAID_N_DESC")));
         }       
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Find the enclosing frame to own the dialog, or create one if none exists
		Component hframe = this;
		// Starts at the parent rather than this panel and stops at the first HFrame or at the top
		// of the component hierarchy.
		do
			hframe = hframe.getParent();
		while (hframe != null && !(hframe instanceof HFrame));

		// With no enclosing HFrame, a new one is created to own the dialog.
		if (hframe == null)
			hframe = new HFrame();

		// dbSelectVtId is non-null here because the listener is registered only when the button
		// was created.
		if (ae.getSource() == dbSelectVtId.getButton())
		{
			VtIdSelectionDialog vtDlg = new VtIdSelectionDialog((HFrame)hframe, env, dtVtId);
         	vtDlg.show();
		}
	}
	
}
