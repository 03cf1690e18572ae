package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

/**
 * The associated printer of a 3270 display session: the printer session (one of the configured
 * 3270 host print sessions; the first, empty item means none) started with the display session,
 * and whether it is closed with the session. The choice is enabled only while TN enhanced is on
 * (the connection panel sets this), the close option only while a printer session is chosen.
 */
public class DataPanelConAssocPrinter extends DataPanel implements PropertyChangeListener
{
	private Config config;
	private DataPanel dataPanel;
	private DataChoice assocPrt;
	private DataBoolean termAssocPrt;
	private boolean assocPrtEnabled = true;

	public DataPanelConAssocPrinter(Environment env, Config config, DataPanel dataPanel)
	{
		super(env);
		this.config = config;
		this.dataPanel = dataPanel;

		// Without this capability the panel stays empty: assocPrt and termAssocPrt stay null and
		// their getters return null.
		if (!PkgCapability.hasSupport(19))
			return;

		// index 0 is "no associated printer"
		Vector names = new Vector();
		// The empty first item stands for "none"; updateTermAssocPrt relies on it being at index
		// 0.
		names.addElement("");
		Vector configurations = env.getConfigurations();
		if (configurations != null)
		{
			for (int i = 0; i < configurations.size(); i++)
			{
				Config c = (Config) configurations.elementAt(i);
				String iconInterface = c.getProperty("Icon", "interface");
				// Only configurations with the host print icon are offered, and they are listed by
				// their icon name.
				if ("com.ibm.eNetwork.HOD.icons.HostPrintIcon".equals(iconInterface))
					names.addElement(c.getProperty("Icon", "name"));
			}
		}

		assocPrt = new DataChoice("KEY_ASSOCIATED_PRINTER_SESSION", DataPanelConnection.ASSOCIATED_PRINTER_SESSION,
				names.elements(), false, env);
		addData(assocPrt, env.getMessage("hod", "KEY_ASSOC_PRT_DESC"));
		// The defaults are no printer and close-with-session on; the session's Icon section, when
		// present, overrides them below.
		assocPrt.setValue("");
		assocPrt.addPropertyChangeListener(this);

		termAssocPrt = new DataBoolean("KEY_ASSOCIATED_PRINTER_QUESTION", DataPanelConnection.TERM_ASSOCIATED_PRINTER,
				"KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_ASSOC_PRT_Y_DESC"), env.getMessage("hod", "KEY_ASSOC_PRT_N_DESC"));
		addData(termAssocPrt);
		termAssocPrt.setValue("true");

		if (config != null && config.get("Icon") != null)
			setProperties(config.get("Icon"));
		// Once the values are set, the close option is enabled or disabled to match the choice.
		updateTermAssocPrt();
	}

	public DataChoice getAssocPrt()
	{
		return assocPrt;
	}

	public DataBoolean getTermAssocPrt()
	{
		return termAssocPrt;
	}

	public void setAssocPrtEnabled(boolean enabled)
	{
		// This only stores the flag. It takes effect at the next updateTermAssocPrt, which runs on
		// setProperties or when the printer choice changes.
		assocPrtEnabled = enabled;
	}

	public boolean isAssocPrtEnabled()
	{
		return assocPrtEnabled;
	}

	public void setProperties(Properties p)
	{
		super.setProperties(p);
		// Setting the values may change the printer choice, so the close option is rechecked.
		updateTermAssocPrt();
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// Changes of the printer choice are handled here; all other changes go to DataPanel.
		if (DataPanelConnection.ASSOCIATED_PRINTER_SESSION.equals(event.getPropertyName()))
			updateTermAssocPrt();
		else
			super.propertyChange(event);
	}

	private void updateTermAssocPrt()
	{
		if (assocPrt != null && termAssocPrt != null)
			termAssocPrt.setEnabled(assocPrtEnabled && assocPrt.getSelectedIndex() != 0);
	}

	public DataPanel getParentDataPanel()
	{
		return dataPanel;
	}
}
