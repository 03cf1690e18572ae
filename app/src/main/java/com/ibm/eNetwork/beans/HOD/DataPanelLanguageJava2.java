/*
 * Wraps a DataPanelLanguage in a BorderLayout and forwards every shown panel operation to it, so
 * callers work with one panel. For session types "1" and "2" with package capability 146 a
 * footnote label is placed below it, and for a print session parent this panel registers for host
 * code page events, which reach the inner panel's propertyChange.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * Wraps a DataPanelLanguage and delegates to it.
 */
public class DataPanelLanguageJava2 extends DataPanel 
{
    DataPanelLanguage dpl;

    public DataPanelLanguageJava2(String sessionType,
                                  Environment e, Config c, DataPanel p)
    {
        super(e);
        setLayout(new BorderLayout());
        // The inner panel gets the same arguments, so its items and the parent used by setSlaves
        // match this panel's.
        dpl = new DataPanelLanguage(sessionType, e, c, p);
        add("Center", dpl);
        // This is the same condition under which the inner panel adds the IME item.
        if(PkgCapability.hasSupport(146) == true && (sessionType.equals("1") || sessionType.equals("2")) == true) {
            Container hpanel = new HPanel();
            hpanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            hpanel.add(new HLabel( e.getMessage("hod", "KEY_JAVA2_FOOTNOTE") ));
            add("South", hpanel);
        }
        // Code page events must reach the inner panel for its UDC and RTL rules to run.
        if (p instanceof DataPanelHPrintSession)
            ((DataPanelHPrintSession)p).getDataPanelConnection().addHostCodePagesListener(this);
    }

    public void setSlaves ()
    {
        dpl.setSlaves();
    }

    public synchronized void addKeyListener(KeyListener listener)
    {
        dpl.addKeyListener(listener);
    }

    public Data getDataObject(String name)
    {
        return dpl.getDataObject(name);
    }
    
    public void setObject(Object bean) 
    {
        dpl.setObject(bean);
    }

    public void setData() throws PropertyVetoException
    {
        dpl.setData();
    }

    public Properties getProperties()
    {
        return dpl.getProperties();
    }

    public void propertyChange(PropertyChangeEvent pe)
    {
        dpl.propertyChange(pe);
    }

    public void focusGained(FocusEvent e)
    {
        dpl.focusGained(e);
    }

    public void focusLost(FocusEvent e)
    {
        dpl.focusLost(e);
    }

    public void setProperties(Properties prop)
    {
        dpl.setProperties(prop);
    }

	protected void setBean(Object bean) {
    	// Writes the inner panel's bean field directly instead of this panel's.
    	dpl.bean = bean;
	}
}
