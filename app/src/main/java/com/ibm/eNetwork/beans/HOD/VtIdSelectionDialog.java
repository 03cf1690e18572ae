package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

/**
 * Dialog for choosing a VT terminal ID from the list of known IDs.
 *
 */

public class VtIdSelectionDialog extends HDialog implements ActionListener, WindowListener {

    private Environment env;
    // Common resource bundles
    private static final String HOD_MSG_FILE = "hod";
	private static final String KEY_APPLY = "KEY_APPLY";
	private static final String KEY_CANCEL = "KEY_CANCEL";

    // Components to display
    private HPanel selectVtIdPanel;
    /**
     * List of VT terminal ids; the chosen one is written into dataText on Apply.
     */
    private HList defaultVtIdList;
	private HPanel buttonsPanel;
	private HButton applyButton;
	private HButton cancelButton;
	private HButton helpButton;
    // Reference to the text field in which to put the selected value
    DataText dataText = null;

    /**
     * Constructs the <code>VtIdSelectionDialog</code>.
     * @param parent parent <code>Frame</code>
     * @param env the <code>Environment</code> object
     * @param dataText the text field that receives the selected value
     */
    public VtIdSelectionDialog(Frame parent, Environment env, DataText dataText) {
        // Modal, so the caller blocks until the dialog is disposed.
        super(parent, "", true);
        this.env = env;  
        setTitle(this.env.getMessage(HOD_MSG_FILE, "KEY_SELECT"));
        
        // point the dataText variable to the text field into which the value will be stored
        this.dataText = dataText;

        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the dialog components.
     */
    private void jbInit() throws Exception {
        try {
            // listen for close events
            addWindowListener(this);
            // create all components
            selectVtIdPanel = new HPanel();
            selectVtIdPanel.setLayout(new BorderLayout());
            selectVtIdPanel.setBackground(HSystemColor.control);
            
            //Set up the list for the VT Ids
			defaultVtIdList = new HList();
		    //Always get the default/sorted list from Session.VTIDsAsSortedVector()
			Vector defaultVTIdsVector = Session.VTIDsAsSortedVector();
			for(int i=0;i<defaultVTIdsVector.size();i++){
				defaultVtIdList.add((String)defaultVTIdsVector.elementAt(i));
			}
			//default it to VT420
			defaultVtIdList.select(defaultVTIdsVector.indexOf("VT420"));
			selectVtIdPanel.add(defaultVtIdList, "Center");
            add(selectVtIdPanel, "Center");
            
            //---			Buttons
			buttonsPanel = new HPanel();
			buttonsPanel.setBackground(HSystemColor.control);

			applyButton = new HButton(env.getMessage(HOD_MSG_FILE, KEY_APPLY));
			applyButton.setActionCommand(KEY_APPLY);
			applyButton.addActionListener(this);
			buttonsPanel.add(applyButton);
			cancelButton = new HButton(env.getMessage(HOD_MSG_FILE, KEY_CANCEL));
			cancelButton.setActionCommand(KEY_CANCEL);
			cancelButton.addActionListener(this);
			buttonsPanel.add(cancelButton);

			add(buttonsPanel, "South");
			
			// window management
            AWTUtil.center(this);
			setResizable(false);
            // pack runs before the size is read so the size reflects the laid out components.
            pack();
            Dimension dim = getSize();
            // Height is padded by a third; e.g. 150 packed becomes 200.
            dim.height += dim.height / 3;
            setSize(dim);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Implement the <code>ActionListener</code> interface.
     * @param ae action event
     */
    public void actionPerformed(ActionEvent ae) {

	    try {
		    String command = ae.getActionCommand();

		    // Commands are the key constants set on the buttons, compared ignoring case.
		    if (command.equalsIgnoreCase(KEY_APPLY)) {
               // save the value back to the text field
               dataText.setValue(defaultVtIdList.getSelectedItem());
               // Both buttons close by sending WINDOW_CLOSING, so closing always goes through
               // windowClosing and dispose.
               dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		    }
		    else if (command.equalsIgnoreCase(KEY_CANCEL)) {
				dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			}
	    }
	    catch (Exception exc) {
		    exc.printStackTrace();
	    }
   }

    /**
     * Implement the <code>WindowListener</code> interface.
     * @param we window event
     */
    public void windowOpened(WindowEvent we) { }

    // close the dialog
    public void windowClosing(WindowEvent we) {
        dispose();
    }

    public void windowClosed(WindowEvent we) { }

    public void windowIconified(WindowEvent we) { }

    public void windowDeiconified(WindowEvent we) { }
    
    public void windowActivated(WindowEvent we) { }

    public void windowDeactivated(WindowEvent we) {}

    
    
}
