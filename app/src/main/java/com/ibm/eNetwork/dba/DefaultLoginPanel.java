package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.extend.awt.GroupBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Allows the user to specify the various values needed in order to login
 * to a database.
 */
public class DefaultLoginPanel extends OptionsPanel implements java.awt.event.ItemListener, java.awt.event.TextListener {


    // Private Properties //
    // ------------------ //
    private GroupBox userGroup;
    private HLabel userLabel;
    private HTextField userTextField;
    private HLabel urlLabel;
    private HTextField urlTextField;
    private HLabel driverLabel;
    private HChoice driverChoice;
    private HCheckbox passwordCheckbox;
    private HLabel passwordLabel;
    private HPasswordField passwordTextField;
    private GroupBox passwordGroup;
    private DbaOptions options;
    private Hashtable driverList; // <description,classname> (mapping)
    private Environment env;


    // Constructor //
    // ----------- //
    /**
     * DefaultLoginPanel - Creates the main panel for representing DB-specific options.
     */
    public DefaultLoginPanel(DbaOptions userOptions, Properties JDBCDrivers, Environment parent) {
        super();
        options = userOptions;
        env = parent;

        userLabel = new HLabel(env.getMessage("dba", "USER_ID"));
        userLabel.setAccessDesc(env.getMessage("dba", "USER_ID_DESC"));
        userTextField = new HTextField();
        userLabel.createAssociation(userTextField);
        urlLabel = new HLabel(env.getMessage("dba", "DATABASE_NAME"));
        urlLabel.setAccessDesc(env.getMessage("dba", "DATABASE_NAME_DESC"));
        urlTextField = new HTextField();
        urlLabel.createAssociation(urlTextField);
        driverLabel = new HLabel(env.getMessage("dba", "DRIVER_DESCRIPTION"));
        driverLabel.setAccessDesc(env.getMessage("dba", "DRIVER_DESCRIPTION_DESC"));
        driverChoice = new HChoice();
        driverLabel.createAssociation(driverChoice);
        passwordLabel = new HLabel(env.getMessage("dba", "PASSWORD_PROMPT"));
        passwordLabel.setAccessDesc(env.getMessage("dba", "PASSWORD_PROMPT_DESC"));
        passwordTextField = new HPasswordField();
        passwordTextField.setEchoChar('*');
        passwordLabel.createAssociation(passwordTextField);

        // Panels containing user name, url, driver..
        HPanel labelPanel = new HPanel();
        labelPanel.setLayout(new GridLayout(3, 1, 10, 10));
        labelPanel.add(urlLabel);
        labelPanel.add(userLabel);
        labelPanel.add(driverLabel);

        HPanel textFieldPanel = new HPanel();
        textFieldPanel.setLayout(new GridLayout(3, 1, 10, 10));
        textFieldPanel.add(urlTextField);
        textFieldPanel.add(userTextField);
        textFieldPanel.add(driverChoice);

        HPanel topPanel = new HPanel();
        topPanel.setLayout(new BorderLayout(10, 10));
        topPanel.add("West", labelPanel);
        topPanel.add("Center", textFieldPanel);

        passwordCheckbox = new HCheckbox(env.getMessage("dba", "SAVE_PASSWORD_CHK"));
        passwordCheckbox.setAccessDesc(env.getMessage("dba", "SAVE_PASSWORD_CHK"));
        HPanel savePanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        savePanel.add(passwordCheckbox);

        // GroupBox containing password fields.
        passwordGroup = new GroupBox(env.getMessage("dba", "PASSWORD"));
        HPanel passwordPanel = new HPanel();
        passwordPanel.setLayout(new BorderLayout(10, 10));
        passwordPanel.add("West", passwordLabel);
        passwordPanel.add("Center", passwordTextField);
        passwordPanel.add("North", savePanel);
        passwordGroup.setLayout(new BorderLayout());
        passwordGroup.add("North", new HLabel());
        passwordGroup.add("West", new HLabel());
        passwordGroup.add("East", new HLabel());
        passwordGroup.add("South", new HLabel());
        passwordGroup.add("Center", passwordPanel);

        topPanel.add("South", passwordGroup);

        HPanel totalPanel = new HPanel();
        totalPanel.setLayout(new BorderLayout());
        totalPanel.add("North", new HLabel());
        totalPanel.add("East", new HLabel());
        totalPanel.add("South", new HLabel());
        totalPanel.add("West", new HLabel());
        totalPanel.add("Center", topPanel);

        HPanel priorityPanel = new HPanel();
        priorityPanel.setLayout(new BorderLayout());
        priorityPanel.add("North", totalPanel);


        // Set up our various components
        setLayout(new BorderLayout());
        add("North", priorityPanel);

        // Listener setup
        passwordCheckbox.addItemListener(this);
        driverChoice.addItemListener(this);
        userTextField.addTextListener(this);
        urlTextField.addTextListener(this);
        passwordTextField.addTextListener(this);

        // Finally, populate our panel with the user's settings.
        populateFields(JDBCDrivers);
    }


    // Methods //
    // ------- //


    /**
     * populateFields - Initializes the fields with the appropriate values.
     */
    private void populateFields(Properties JDBCDrivers) {

        // retrieve the list of drivers provided by Environment
        Vector drivers = Environment.getSupportedJDBCDrivers();

        // String that will be set selected by the 'choice' component
        String selectedDriver = "";

        // Remove the last driver in the list, then add any other
        // drivers not specified in Environment to the end.
        String lastDriver = (String) drivers.elementAt(drivers.size()-1);
        drivers.removeElementAt(drivers.size()-1);
        Enumeration keys = JDBCDrivers.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String description = JDBCDrivers.getProperty(key, "");
            // Drivers from the supplied properties are keyed by class name and have a description
            // as their value. They are stored the same way, for example "My Driver=com.x.Driver".
            drivers.addElement(description + "=" + key);
        }

        // Sort the drivers by displayed name
        Vector sortedDriverNameList = new Vector();
        int drvSize = drivers.size();
        // This is an insertion sort that drains drivers from the front, so drivers is empty when
        // the loop ends. The comparison covers the whole "description=classname" string, so ties
        // in the description are broken by class name.
        for (int i = 0; i < drvSize; i++) {
            // get the first element in the unordered list, and place in the next spot
            // so that eventually we have an ordered list of driver names.
            String unsortedNameValuePair = (String) drivers.elementAt(0);
            drivers.removeElementAt(0);

            // Now, place the unsortedNameValuePair into the ordered list.
            boolean added = false;
            for (int j = 0; j < sortedDriverNameList.size(); j++) {
                // If we reach a driver that is alphabetically bigger, insert this one
                // just before, and we're done.
                if (unsortedNameValuePair.compareTo((String) sortedDriverNameList.elementAt(j)) < 0) {
                    sortedDriverNameList.insertElementAt(unsortedNameValuePair, j);
                    added = true;
                    break;
                }
            }
            // if we didn't put it anywhere, then we'll be nice and add it to the end.
            if (!added)
                sortedDriverNameList.addElement(unsortedNameValuePair);
        }
        // The last supported driver goes back at the end, after the sorted list.
        sortedDriverNameList.addElement(lastDriver);

        String userSpecifiedDriver = options.getDefaultDriver();
        if (userSpecifiedDriver == null)
            userSpecifiedDriver = "";

        // Fill in Java driver info.
        driverList = new Hashtable();
        for (int i = 0; i < sortedDriverNameList.size(); i++) {
            // The text is split at the first "=". An entry with no "=" would give null for both
            // the key and the value.
            String key = parseString((String) sortedDriverNameList.elementAt(i), true, "=");
            String value = parseString((String) sortedDriverNameList.elementAt(i), false, "=");
            driverList.put(key,value);
            // The driver is matched by class name but selected by description. If no class name
            // matches, selectedDriver stays empty.
            if (value.compareTo(userSpecifiedDriver) == 0)
                selectedDriver = key;
            driverChoice.add(key);
        }

        // Set the user and URL from the user options
        userTextField.setText(options.getDefaultUser());
        urlTextField.setText(options.getDefaultURL());
        // Set the saved password, if any, and the password field state
        String pw = options.getDefaultPassword();
        // The password field is enabled, and the box checked, only when a non-empty password was
        // saved.
        if ((pw != null) && (pw.length() != 0)) {
            passwordCheckbox.setState(true);
            passwordLabel.setEnabled(true);
            passwordTextField.setEnabled(true);
            passwordTextField.setText(options.getDefaultPassword());
        } else {
            passwordCheckbox.setState(false);
            passwordLabel.setEnabled(false);
            passwordTextField.setEnabled(false);
        }
        driverChoice.select(selectedDriver);
    }


    /**
     * getOptions - Returns the onscreen options.  Basically, the options parameter
     * will be grabbed, and (some of its) internals updated, based on what the user
     * has specified.
     */
    public DbaOptions getOptions(DbaOptions options) {
         // Grab the user-entered name, url and password

         options.setDefaultUser(userTextField.getText());
         options.setDefaultURL(urlTextField.getText());
         // The password text is stored only when the save box is checked.
         options.setDefaultPassword(passwordCheckbox.getState() ? passwordTextField.getText() : "");

         // Grab the driver - convert the description into the classname

        String key = driverChoice.getHSelectedItem();
        // The displayed description is mapped back to its class name. An unknown or empty
        // selection is stored as "".
        String driverName = (String) driverList.get(key);
        if (driverName == null) driverName = "";
        options.setDefaultDriver(driverName);

        return(options);
    }

    // Implementation of the ItemListener interface
    // --------------------------------------------

   /**
    * itemStateChanged(ItemEvent e)
    * The add listener implementation of the ItemListener interface for the checkbox
    * and driver choice.
    * @params e the event to listen
    */
    public void itemStateChanged(java.awt.event.ItemEvent e) {
          if (e.getSource() == passwordCheckbox) {
              passwordLabel.setEnabled(passwordCheckbox.getState());
              passwordTextField.setEnabled(passwordCheckbox.getState());
        }
        // Every item change, including a driver change, fires an update event, not only the
        // checkbox.
        fireUpdateEvent(new UpdateEvent(this));
    }

    // Implementation of the TextListener interface
    // --------------------------------------------

    /**
     * textValueChanged(TextEvent e)
     * Occurs when the user changes the value of the text fields. Upon detecting
     * changes on the text field, it will trigger an update event.
     * @param e the event to listen
     */
    public void textValueChanged(java.awt.event.TextEvent e) {
        fireUpdateEvent(new UpdateEvent(this));
    }


    public String getCurrentDriver() {
        String key = driverChoice.getHSelectedItem();
        String driverName = (String) driverList.get(key);
        if (driverName == null) driverName = "";
        return driverName;
    }

    static String parseString(String orig, boolean before) {
        return parseString(orig, before, ".");
    }

    /**
     * Returns the text before or after the first token, or null if the token is absent. For
     * example, ("a.b.c", true) gives "a", and ("a.b.c", false) gives "b.c".
     */
    static String parseString(String orig, boolean before, String token) {
        if (orig.indexOf(token) < 0)
            return null;
        if (before)
            return orig.substring(0,orig.indexOf(token));
        else
            return orig.substring(orig.indexOf(token)+token.length());
    }

    // Adds a driver name to the choice for selection. Keeps the list in order, via insertion sort.
    void registerDriver(String driverDescription, String driverClassName) {

          // Ensure that we have non-null driver description and class name
          if ((driverDescription == null) || (driverClassName == null))
              return;
          // Add both descr. and classname to the mapping..
          driverList.put(driverDescription, driverClassName);

          int size = driverChoice.getItemCount();

          // Insert the driver just like in a sorted array.
          for(int i=0;i<size;i++) {
              // Stop and insert if the description is alphabetically smaller than item i,
              // or if we reached the last item.
              if((driverDescription.compareTo(driverChoice.getItem(i)) < 0)
                     || (i == size-1)) {
                    // The list is only scanned up to the last existing item, and the new entry is
                    // placed at index i.
                    driverChoice.insert(driverDescription,i);
                    break;
              }
          }
    }


    // Removes a driver name from the choice. Does NOT keep the list ordered.
    // Selects the first entry if the removed driver was the selected one.
    void unregisterDriver(String driverDescription, String driverClassName) {
        // Ensure that we have non-null driver description and class name
        if ((driverDescription == null) || (driverClassName == null))
            return;

        // Remove both descr. and classname from the mapping..
        driverList.remove(driverDescription);

        String current = driverChoice.getHSelectedItem();
        driverChoice.remove(driverDescription);
        // If the removed driver was selected, the first entry is selected instead.
        if (driverDescription.equals(current))
            driverChoice.select(0);
    }

}
