package com.ibm.sqlassist.common;

import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.view.ButtonArea;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The ButtonbarComponent class holds the components that will be displayed in the button bar panel of a JDialog or a wizard.
 */
public class ButtonbarComponent
extends JPanel
{

    /**
     * These names are set on the custom buttons and used to find them in the button area, so they
     * must differ from the ids "1", "2", "3" and "5" used for the standard buttons.
     */
    public static final String CUSTOM1_ID = "custom1";
    public static final String CUSTOM2_ID = "custom2";
    public static final String CUSTOM3_ID = "custom3";

    // resource agent being supported
    private SQLAssistPanel resource;

    // gui components
    private JButton custom1Button;
    private JButton custom2Button;
    private JButton custom3Button;
    private JButton backButton;
    private JButton nextButton;
    private JButton finishButton;
    private JButton cancelButton;

    // flag for knowing if custom button is aligned to the west or the east
    private boolean customButtonAlignWest = true;

    private static final String copyright =
        "Licensed Materials -- Property of Sample Vendor\n" + 
        "(c) Copyright Sample Vendor Company, 1999.\n" + 
        "All Rights Reserved.\n" + 
        "US Government Users Restricted Rights -\n" + 
        "Use, duplication or disclosure restricted by\n" + 
        "GSA ADP Schedule Contract with Sample Vendor Company.";

    /**
     * ButtonbarComponent main constructor.
     */
    public ButtonbarComponent(SQLAssistPanel resource) {
        setResource(resource);
        // The custom button fields are still null at this point, so the first build lays out only
        // the standard buttons; build must be called again after custom buttons are set.
        build(); // build the panel part of the buttonbar
    }
    
    /**
     * Build the button bar panel that includes all the buttons.
     */
    public void build() {

        // determine how many custom buttons are being used
        int numTypesOfCustomButtons = 0;
        // The count sets the number of grid columns, so a set of only custom1 and custom3 gives
        // two columns, not three.
        if (custom1Button != null) {
            numTypesOfCustomButtons++;
        }
        if (custom2Button != null) {
            numTypesOfCustomButtons++;
        }
        if (custom3Button != null) {
            numTypesOfCustomButtons++;
        }

        // create panel for custom buttons
        JPanel customButtons = new JPanel();
        if (numTypesOfCustomButtons > 0) {
            customButtons.setLayout(new GridLayout(1, numTypesOfCustomButtons, 5, 5));
            if (custom1Button != null) {
                customButtons.add(custom1Button);
            }
            if (custom2Button != null) {
                customButtons.add(custom2Button);
            }
            if (custom3Button != null) {
                customButtons.add(custom3Button);
            }
        }

        // create panel for backButton and nextButton.
        JPanel nextPanel = new JPanel();
        // Back and next share one row; a missing button just leaves its cell unused.
        nextPanel.setLayout(new GridLayout(1, 2, 1, 1));
        if (getBackButton() != null) {
            nextPanel.add(getBackButton());
        }
        if (getNextButton() != null) {
            nextPanel.add(getNextButton());
        }

        // create panel for finishButton and cancelButton.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 5));
        if (getFinishButton() != null) {
            buttonPanel.add(getFinishButton());
        }
        if (getCancelButton() != null) {
            buttonPanel.add(getCancelButton());
        }

        // create a panel for nextButton panel and buttonPanel.
        JPanel buttonBorderPanel = new JPanel();
        buttonBorderPanel.setLayout(new BorderLayout(5, 5));
        buttonBorderPanel.add("West", nextPanel);
        buttonBorderPanel.add("East", buttonPanel);

        // create a border panel where the custom buttons could be west of the button
        // panel or east of the button panel depending on the value of
        // getCustomButtonAlignWest()
        JPanel containerPanel = new JPanel();
        containerPanel.setLayout(new BorderLayout(5, 5));

        // check if the custom button is aligned to the west or not based on
        // getCustomButtonAlignWest()
        if ((numTypesOfCustomButtons > 0) && !getCustomButtonAlignWest()) {

            // place the custom buttons east of the navigation buttons
            JPanel buttonAlignPanel = new JPanel();
            buttonAlignPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
            buttonAlignPanel.add(buttonBorderPanel);
            buttonAlignPanel.add(customButtons);
            containerPanel.add("East", buttonAlignPanel);
        } else {

            // align the custom buttons to the west
            if (numTypesOfCustomButtons > 0) {
                containerPanel.add("West", customButtons);
            }
            containerPanel.add("East", buttonBorderPanel);
        }

        setLayout(new BorderLayout());
        add("Center", containerPanel);
        add("West", Utilities.spacer(5));
        add("East", Utilities.spacer(5));
        add("North", Utilities.spacer(5));
        add("South", Utilities.spacer(5));

        // add custom buttons into the buttonArea. The custom button could be aligned to
        // the west or east based on getCustomButtonAlignWest()
        ButtonArea buttonArea = getResource().getButtonArea();
        // Custom buttons are also registered with the button area, each only when no button with
        // its id is there yet, so repeated builds do not add duplicates.
        if (numTypesOfCustomButtons > 0) {

            // when the custom button is aligned to the west move them to the west
            if (getCustomButtonAlignWest()) {
                // West alignment rebuilds the list with the new custom buttons first and the
                // existing buttons after them, then resets the area with that order.
                Vector<Object> v = new Vector<Object>();
                Vector<Object> buttons = buttonArea.getButtons();

                // add the custom buttons into the head of the vector
                if ((custom1Button != null) && 
                    buttonArea.getButton(CUSTOM1_ID) == null) {
                    v.addElement(custom1Button);
                }
                if ((custom2Button != null) && 
                    buttonArea.getButton(CUSTOM2_ID) == null) {
                    v.addElement(custom2Button);
                }
                if ((custom3Button != null) && 
                    buttonArea.getButton(CUSTOM3_ID) == null) {
                    v.addElement(custom3Button);
                }

                // add the old buttons into the vector
                int numButtons = buttons.size();
                for (int i = 0; i < numButtons; i++) {
                    v.addElement(buttons.elementAt(i));
                }

                // reset the new buttons into the button area
                buttonArea.reset(v);
            } else {

                // keep the custom buttons east
                if ((custom1Button != null) && 
                    buttonArea.getButton(CUSTOM1_ID) == null) {
                    // East alignment simply appends, so custom buttons follow the existing ones.
                    buttonArea.addButton(custom1Button);
                }
                if ((custom2Button != null) && 
                    buttonArea.getButton(CUSTOM2_ID) == null) {
                    buttonArea.addButton(custom2Button);
                }
                if ((custom3Button != null) && 
                    buttonArea.getButton(CUSTOM3_ID) == null) {
                    buttonArea.addButton(custom3Button);
                }
            }
        }
    }

    /**
     * Retrieves the back button.
     */
    public JButton getBackButton() {

        // return the backButton in getResource().getButtonArea().
        return getResource().getButtonArea().getButton("1");
    }

    /**
     * Retrieves the cancel button.
     */
    public JButton getCancelButton() {

        // return the cancelButton in getResource().getButtonArea().
        return getResource().getButtonArea().getButton("5");
    }

    /**
     * Retrieves the first custom button.
     */
    public JButton getCustom1Button() {
        return custom1Button;
    }

    /**
     * Retrieves the second custom button.
     */
    public JButton getCustom2Button() {
        return custom2Button;
    }

    /**
     * Retrieves the third custom button.
     */
    public JButton getCustom3Button() {
        return custom3Button;
    }

    /**
     * Retrieves whether the custom buttons are aligned to the west or east.
     */
    public boolean getCustomButtonAlignWest() {
        return customButtonAlignWest;
    }

    /**
     * Retrieves the finish button.
     */
    public JButton getFinishButton() {

        // return the finishButton in getResource().getButtonArea().
        return getResource().getButtonArea().getButton("3");
    }

    /**
     * Retrieves the next button used by a wizard.
     */
    public JButton getNextButton() {

        // return the nextButton in getResource().getButtonArea().
        return getResource().getButtonArea().getButton("2");
    }

    /**
     * Retrieves all the buttons added to the button area.
     */
    public Vector getRegisteredButtons() {

        // retrieve the registered buttons from the ButtonArea.
        return getResource().getButtonArea().getButtons();
    }

    /**
     * Retrieve the resource agent being supported.
     */
    public SQLAssistPanel getResource() {
        return resource;
    }

    /**
     * Refresh the resource component.
     */
    public void refresh() {
        // nothing for now
    }

    /**
     * Set back button used by a wizard.
     */
    public void setBackButton(JButton button) {
        setButton(button, "1");
    }

    /**
     * Set button.
     */
    protected void setButton(JButton button, String buttonId) {
        // Does nothing when there is no button area or button list.
        ButtonArea bArea = getResource().getButtonArea();
        if (bArea == null)
            return;

        Vector<Object> buttons = bArea.getButtons();
        if (buttons == null)
            return;

        // remove the button from the vector when the button is null
        boolean removeButton = false;
        // A null button means remove the entry with this id rather than replace it.
        if (button == null) {
            removeButton = true;
        }

        // get the button from the button vector and update the button in the vector
        boolean updateButton = false;
        int numButtons = buttons.size();
        for (int i = 0; i < numButtons; i++) {

            // assign the button in the vector and quit
            if (buttonId.equals(((JButton) buttons.elementAt(i)).getName())) {
                if (removeButton) {
                    buttons.removeElementAt(i);
                } else {
                    buttons.setElementAt(button, i);
                }
                updateButton = true;
                break;
            }
        }

        // when one of the buttons has been set, update the button area
        if (updateButton) {
            // The area is reset only when an entry was found; setting an id that is not present
            // adds nothing.
            getResource().getButtonArea().reset(buttons);
        }
    }

    /**
     * Set cancel button.
     */
    public void setCancelButton(JButton button) {
        setButton(button, "5");
    }

    /**
     * Set custom button.
     */
    public void setCustom1Button(JButton button) {
        custom1Button = button;
        // A null button throws here, so custom buttons cannot be cleared through these setters.
        custom1Button.setName(CUSTOM1_ID);
    }

    /**
     * Set custom button.
     */
    public void setCustom2Button(JButton button) {
        custom2Button = button;
        custom2Button.setName(CUSTOM2_ID);
    }

    /**
     * Set custom button.
     */
    public void setCustom3Button(JButton button) {
        custom3Button = button;
        custom3Button.setName(CUSTOM3_ID);
    }

    /**
     * Set custom button align west.
     */
    public void setCustomButtonAlignWest(boolean b) {
        customButtonAlignWest = b;
    }

    /**
     * Set finish button.
     */
    public void setFinishButton(JButton button) {
        setButton(button, "3");
    }

    /**
     * Set next button used by a wizard.
     */
    public void setNextButton(JButton button) {
        setButton(button, "2");
    }

    /**
     * Set the resource to be supported.
     */
    public void setResource(SQLAssistPanel r) {
        resource = r;
    }

}
