/*
 * Adds a button, when capability 141 is supported, that is loaded with the "Terminal"
 * configuration and opens the print screen options dialog owned by the panel's parent frame.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DataPanelScreenPrint extends DataPanel implements ActionListener {

    Config config;
    private HButton printScreenButton;

    public DataPanelScreenPrint(Environment environment, Config cfg) 
    {
	super(environment);

	// config must be set before addPrintScreen, which reads the "Terminal" properties from it.
	config = cfg;
	addPrintScreen();
    }

    private void addPrintScreen()
    {
	if (PkgCapability.hasSupport(141)) 
	{
	    DataButton data = new DataButton(env.getMessage("hod", "KEY_PRINT_SCREEN_OPTIONS_LONG"),"PrtScrnJava2",env);
	    data.setAccessDesc(env.getMessage("hod", "KEY_PRT_SCRN_DESC"));
	    data.setProperties(config.get("Terminal"));
	    printScreenButton = data.getButton();
	    printScreenButton.addActionListener(this);
	    addData(data);
	    data.setEnabled(true);
	}
    }

    public void actionPerformed(ActionEvent e) 
    {
	// printScreenButton stays null without the capability, so no event source matches it then.
	if (e.getSource() == printScreenButton) 
	{
	    PrintScreenOptions pso = new PrintScreenOptions(env, config,AWTUtil.findParentFrame(getParent()));
	    pso.show();
	}
    }
}
