/*
 * Builds an options page with a query timeout spin button, labelled in seconds, and an optional
 * trace button, laid out in a GridBagLayout inside a group box. The constructor seeds the spin
 * button from the DbaOptions it is given. getOptions later writes the current spin value into
 * whichever DbaOptions the caller passes. actionPerformed opens a trace window when the trace
 * button is pressed. Any other action, such as one from the spin button, fires an UpdateEvent to
 * this panel's listeners.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class GeneralOptions extends OptionsPanel implements java.awt.event.ActionListener {
    private com.ibm.eNetwork.HOD.common.gui.HLabel timeoutLabel;
    private com.ibm.extend.awt.SpinButton timeoutSpinButton;
    private com.ibm.eNetwork.HOD.common.gui.HLabel secondsLabel;
    private com.ibm.extend.awt.GroupBox generalGroup;
    private DbaOptions options;
    private com.ibm.eNetwork.HOD.common.gui.HButton traceButton;
    private Environment env = null;

    // Constructor //

    /**
     * @param disableTrace if true, the trace button is not shown
     */
    public GeneralOptions(DbaOptions userOptions, Environment env, boolean disableTrace) {
        super();
        options = userOptions;
        this.env = env;

        timeoutLabel = new HLabel(env.getMessage("dba", "QUERY_TIMEOUT"));
        timeoutLabel.setAccessDesc(env.getMessage("dba", "QUERY_TIMEOUT_DESC"));
        timeoutSpinButton = new com.ibm.extend.awt.SpinButton();
        // The label is tied to the spin button's edit area rather than to the whole control, so
        // focus after the label lands where the number is typed.
        timeoutLabel.createAssociation(timeoutSpinButton.getEditArea());
        timeoutLabel.setNextFocusableComponent(timeoutSpinButton.getEditArea());
        secondsLabel = new HLabel(env.getMessage("dba", "SECONDS"));
        secondsLabel.setAccessDesc(env.getMessage("dba", "SECONDS"));
        // The range is set before the stored timeout is applied; the unit is seconds, so the upper
        // bound of 3600 is one hour.
        timeoutSpinButton.setRange(0, 3600);
        timeoutSpinButton.setValue(options.getQueryTimeout());

        // Set up the panels
        HPanel inquirePanel = new HPanel();
        inquirePanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(10,10,10,10);

        c.weightx = 0.0;c.weighty = 0.0;
        c.anchor = c.WEST;
        c.fill = c.NONE;
        c.gridwidth = 1;
        inquirePanel.add(timeoutLabel, c);

        c.fill = c.HORIZONTAL;
        c.gridwidth = 1;
        inquirePanel.add(timeoutSpinButton,c);

        c.fill = c.HORIZONTAL;
        // REMAINDER ends the first row after the seconds label, so the trace button below starts a
        // row of its own.
        c.gridwidth = GridBagConstraints.REMAINDER;
        inquirePanel.add(secondsLabel, c);

        traceButton = new HButton(env.getMessage("dba", "START_TRACE"));
        traceButton.setAccessDesc(env.getMessage("dba", "START_TRACE_DESC"));
        c.weightx = 0.0;
        c.fill = c.NONE;
        // A gridwidth of 3 lets the button span the label, spin button and seconds columns. The
        // 25-pixel left inset indents it; earlier components keep their 10-pixel insets because
        // add stores a copy of the constraints.
        c.gridwidth = 3;
        c.insets.left = 25;
        // With disableTrace set, the button is still built and given a listener but never added,
        // so it cannot fire.
        if (!disableTrace) {
            inquirePanel.add(traceButton,c);
        }

        HPanel queryPanel = new HPanel();
        queryPanel.setLayout(new GridBagLayout());
        GridBagConstraints tc = new GridBagConstraints();
        // Full weights with a NORTHWEST anchor pin the controls to the top-left corner instead of
        // centring them in spare space.
        tc.weightx = 1.0;tc.weighty = 1.0;
        tc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        queryPanel.add(inquirePanel,tc);

        // Finally, put the queryPanel in a group box at the top of this panel
        com.ibm.extend.awt.GroupBox totalQueryPanel = new com.ibm.extend.awt.GroupBox("");
        totalQueryPanel.setLayout(new BorderLayout());
        totalQueryPanel.add("Center", queryPanel);

        // Set up our various components
        setLayout(new BorderLayout());
        add("North", totalQueryPanel);

        timeoutSpinButton.addActionListener(this);
        traceButton.addActionListener(this);
    }

    /**
     * getOptions - Returns the onscreen options - update internals
     */
    public DbaOptions getOptions(DbaOptions options) {
        // The caller's DbaOptions is updated and returned, not the one given to the constructor.
        options.setQueryTimeout(timeoutSpinButton.intValue());
        return(options);
    }



   /**
    * actionPerformed(ActionEvent evt)
    * Shows the trace window for the trace button; otherwise fires an update event.
    * @param evt the event to listen
    */

    public void actionPerformed(java.awt.event.ActionEvent evt) {
        if (evt.getSource() == traceButton) {
            showTrace();
        } else {
            fireUpdateEvent(new UpdateEvent(this));
        }
    }

   /**
    * showTrace()
    * Displays the tracing window.
    */
    private void showTrace() {
        // A new trace admin window is created on every press and passed the environment's applet.
        NCoDRASAdmin tracePanel = NCoDRASAdmin.createRASAdmin("Orion", 1, env.getApplet());
        tracePanel.show();
    }

}
