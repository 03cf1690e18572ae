/*
 * Customizer for a FileTransfer bean that shows either a 3270 or a 5250 data panel, swapped by a
 * CardLayout under two radio buttons. setObject must run first, because it stores the bean and its
 * setter table, picks the panel from the bean's host type and registers this customizer as a
 * property-change listener. Choosing a button writes a fixed host type to the bean through
 * BeanUtil and then switches panels. hostType, previousHostType and sessionType track the current
 * choice.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

public class FileTransferCustomizer extends HODCustomizer implements ItemListener, KeyListener {
    private Environment         env       = Environment.createEnvironment();
    private CardLayout          cardLayout = new CardLayout();
    private HPanel              dataPanel = new HPanel();
    
  
    private HCheckboxGroup      types = new HCheckboxGroup();
    /**
     * Both buttons share the types group; cb5250 is created in the constructor instead, once env
     * is available to both.
     */
    private HRadioButton        cb3270 = new HRadioButton(env.nls("KEY_3270"), types, false);;
    private HRadioButton        cb5250;

    private DataPanelFT         dp3270;
    private DataPanelFT         dp5250;

    private Object              object;
    /**
     * "1" for 3270 and "2" for 5250, matching the ids given to the two DataPanelFT instances.
     */
    private String              sessionType;
    private String              hostType;
    private String              previousHostType;
    private Hashtable           setMethods;

    public FileTransferCustomizer() {
        cb3270.addKeyListener(this);

        cb5250 = new HRadioButton(env.nls("KEY_5250"), types, false);
        cb5250.addKeyListener(this);

        // Both panels are built up front, but each receives the bean only when it is displayed.
        dp3270 = new DataPanelFT("1", env, true, true);
        dp3270.addKeyListener(this);
        dp5250 = new DataPanelFT("2", env, true, true);
        dp5250.addKeyListener(this);

        cb3270.addItemListener(this);
        cb5250.addItemListener(this);
        
        Container rbPanel = new HPanel();
        rbPanel.add(cb3270);
        rbPanel.add(cb5250);

        dataPanel.setLayout(cardLayout);
        // These card names must match the strings passed to cardLayout.show in setObject and
        // itemStateChanged.
        dataPanel.add("3270", dp3270);
        dataPanel.add("5250", dp5250);

        setLayout(new BorderLayout(0,0));
        add("North",  rbPanel);
        add("Center", dataPanel);
    }

    public void setObject(Object bean) {
        object = bean;
        setMethods = BeanUtil.getAllSetMethods(bean.getClass());
        ((FileTransfer)bean).addPropertyChangeListener(this);
        hostType = ((FileTransfer)bean).getHostType();
        previousHostType = hostType;

        // if OS/400, show 5250 gui, otherwise 3270 gui
        if (((FileTransfer)bean).getHostType().equals("OS/400")) {
            dp5250.setObject(bean);
            cb5250.setState(true);
            cardLayout.show(dataPanel, "5250");
            sessionType = "2";
        } else {
            dp3270.setObject(bean);
            cb3270.setState(true);
            cardLayout.show(dataPanel, "3270");
            sessionType = "1";
        }
    }

    public void keyTyped(KeyEvent e) { };

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Re-dispatches Enter as a KEY_PRESSED event with this customizer as source, so
            // listeners on the customizer see Enter pressed in any child.
            processEvent(new KeyEvent(this, e.KEY_PRESSED, 0, 0, e.VK_ENTER));
        }
    }
    
    public void keyReleased(KeyEvent e) { };

    /**
     * Item State called when a session type button is selected
     *
     */
    public void itemStateChanged(ItemEvent ie) {
        try {
            // show 3270 gui
            if (ie.getSource() == cb3270) {
                // The setter runs before the panel switch, so if it throws, the catch below leaves
                // the panel, sessionType and hostType unchanged. The current hostType is passed as
                // the old value.
                BeanUtil.invokeSetMethod("hostType", "MVS/TSO", hostType, object, setMethods);
                
				dp3270.setObject(object);
                cardLayout.show(dataPanel, "3270");
                sessionType = "1";
                // previousHostType takes the value being replaced before hostType becomes
                // "MVS/TSO".
                previousHostType = hostType;
                hostType = "MVS/TSO";
            }
    
            // show 5250 gui
            if (ie.getSource() == cb5250) {
                // Same order as for 3270: the bean is set to "OS/400" first, and hostType changes
                // only after the switch succeeds.
                BeanUtil.invokeSetMethod("hostType", "OS/400", hostType, object, setMethods);
                
				dp5250.setObject(object);
                cardLayout.show(dataPanel, "5250");
                sessionType = "2";
                previousHostType = hostType;
                hostType = "OS/400";
            }
        } catch (NoSuchMethodException nsme) {
        } catch (InvocationTargetException ite) {
        }
    }

}
