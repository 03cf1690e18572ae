/*
 * Builds and drives a form-laid-out panel for choosing how the browser gets asynchronous screen
 * updates: Ajax client pull, server push (left out for JSR286 portlet projects), or disabled, each
 * with its own dependent fields. The constructor creates the widgets, binds each one to a property
 * key through the base-class helpers, and registers this object as the selection, modify and focus
 * listener. setProperties fills in defaults, selects the matching radio button and calls
 * setEnableStates, which greys out the fields that do not belong to the chosen option. The time
 * fields show seconds while getValue and setValue convert to and from stored milliseconds.
 * focusLost and validateValues keep the polling interval at least one second below the disconnect
 * timeout, and every change is reported through firePropertyChangeEvent.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.FloatVerifier;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.MultipleCheckPropertyComposite;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.Properties;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This composite is used to create the SWT widgets
 * for the Ajax and applet (asynchronous update) settings
 */
public class AppletSettingsComposite
  extends BasePropertiesComposite
  implements SelectionListener, ModifyListener, FocusListener
{
  
  public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";
  public final static String CLASS_NAME = "com.ibm.hats.studio.composites.AppletSettingsComposite";
  
  // Some tuning numbers for the various controls
  private final static int TEXT_WIDTH          = 50;
  /**
   * Used both as a FormAttachment percentage (10 means 10% of the composite width from the left)
   * and as a pixel offset, doubled to 20 pixels for the gap between the widest label and the text
   * fields.
   */
  private final static int INDENT_VALUE        = 10;
  /**
   * Pixel gap between rows; text fields use half of it (5 pixels) below the row above them.
   */
  private final static int VERTICAL_GAP        = 10;

  // The range of values for the polling interval and disconnect timeouts (in seconds)
  private final static int MIN_AJAX_POLLING_INTERVAL = 1;    // 1 second
  /**
   * Both minimums are in seconds, because they are compared against what the text fields show, not
   * against the stored millisecond values.
   */
  private final static int MIN_AJAX_DISC_TIMEOUT = 2;        // 2 seconds

  /**
   * BROWSER_LABELS, BROWSER_VALUES and BROWSER_VALUES_HELP_IDS are parallel arrays of three
   * entries that are matched by index: the display label, the stored value and the help id.
   */
  private static final String[] BROWSER_LABELS = new String[]
  {
    HatsPlugin.getString("APPLET_DISCONNECT"),
    HatsPlugin.getString("APPLET_REFRESH"),
    HatsPlugin.getString("APPLET_LOCAL")
  };
  private static final String[] BROWSER_VALUES = new String[]
  {
    "disconnect",
    "refresh",
    "local"
  };
  private static final String[] BROWSER_VALUES_HELP_IDS = new String[]
  {
    "com.ibm.hats.doc.hats2772",
    "com.ibm.hats.doc.hats2773",
    "com.ibm.hats.doc.hats2774"
  };

  // SWT Controls we need to track
  private Button disabledOption;
  
  /**
   * Radio button that stands for the value "ajax" of the "enable" key.
   */
  private Button enableAjaxOption;

  private Button refreshButton;
  private Label  pollingLabel;
  private Text   pollingText;

  private Button disconnectButton;
  private Label  discTimeoutLabel;
  private Text   discTimeoutText;

  /**
   * Created only when the project is not a JSR286 portlet, so it stays null otherwise, which is
   * why later code checks it for null before reading its selection.
   */
  private Button enableAppletOption;

  private Label  hostNameLabel;
  private Text   hostNameText;

  private Label  portLabel;
  private Text   portText;

  private Label  delayLabel;
  private Text   delayText;
  
  /**
   * Read once in the constructor, and it decides which widgets exist at all: without server push,
   * hostNameText, portText, delayText and their labels are never created.
   */
  private boolean isJSR286Portlet;

  /**
   * Constructor
   * @param parent
   * @param style
   */
  public AppletSettingsComposite(Composite parent, int style)
  {
    super(parent,style);
    
    // The grandparent must be an OtherApplicationSettingsComposite; any other parent chain throws
    // ClassCastException here, before any widget exists.
    isJSR286Portlet = ((OtherApplicationSettingsComposite)parent.getParent()).isJsr286PortletProject;

    FormLayout layout = new FormLayout();
    setLayout(layout);

    // Ajax option
    enableAjaxOption = createExclusiveOption(this, "enable", HatsPlugin.getString("AJAX_ENABLE_CLIENT_PULL"), "ajax");
    // Routing radio selections to widgetSelected lets it rewrite the "enable" property from
    // whichever radio ends up selected.
    enableAjaxOption.addSelectionListener(this);
    enableAjaxOption.setBackground(parent.getBackground());
    FormData formData = new FormData();
    // A 2% left attachment with no top attachment keeps the Ajax option in the composite's
    // top-left corner; every later row hangs off it.
    formData.left = new FormAttachment(2);

    enableAjaxOption.setLayoutData(formData);
    InfopopUtil.setHelp(enableAjaxOption, "com.ibm.hats.doc.hats4770");

    // Server Push (Applet) option
    // Server Push does not apply for JSR286 Portlet projects
    if (! isJSR286Portlet)
    {
      // All three radios share the key "enable"; the last argument is the value each one stands
      // for, "true" here for server push.
      enableAppletOption = createExclusiveOption(this, "enable", HatsPlugin.getString("APPLET_ENABLE_SERVER_PUSH"), "true");
      enableAppletOption.addSelectionListener(this);
      enableAppletOption.setBackground(parent.getBackground());
      InfopopUtil.setHelp(enableAppletOption, "com.ibm.hats.doc.hats4775" );
    }
    
    // Disabled option
    disabledOption = createExclusiveOption(this, "enable", HatsPlugin.getString("AUTO_DISABLED"), "false");
    disabledOption.addSelectionListener(this);
    disabledOption.setBackground(parent.getBackground());

    // Ajax polling interval
    pollingLabel = createLabel(this, HatsPlugin.getString("AJAX_POLLING_INTERVAL"));
    formData = new FormData();
    // Rows form a chain, each attached VERTICAL_GAP pixels below the one above, so inserting a row
    // means re-pointing the top attachment of the row that follows it.
    formData.top = new FormAttachment(enableAjaxOption, VERTICAL_GAP);
    formData.left = new FormAttachment(INDENT_VALUE);
    pollingLabel.setLayoutData(formData);

    // Polling interval
    pollingText = createText(this, "browserPollInterval");
    pollingText.addModifyListener(this);
    // The verifier filters each keystroke, while the focus listener range-checks the complete
    // value when the field loses focus.
    pollingText.addVerifyListener(new AutoUpdateFloatVerifier());
    pollingText.addFocusListener(this);
    InfopopUtil.setHelp(pollingText, "com.ibm.hats.doc.hats4772");

    // When the user has an Ajax option, display a checkbox
    // which controls whether the automatic disconnect feature is used or not.
    // The disconnect timeout (15 seconds by default) controls how long
    // the client may stay unresponsive before it is disconnected.
    disconnectButton = createCheck(this, HatsPlugin.getString("AJAX_DISCONNECT"), "browserDisconnectEnabled");
    formData = new FormData();
    formData.top = new FormAttachment(pollingLabel, VERTICAL_GAP);
    formData.left = new FormAttachment(INDENT_VALUE);
    disconnectButton.setLayoutData(formData);
    disconnectButton.addSelectionListener(this);
    InfopopUtil.setHelp(disconnectButton, "com.ibm.hats.doc.hats4773" );

    // Ajax disconnect timeout
    discTimeoutLabel = createLabel(this, HatsPlugin.getString("AJAX_DISCONNECT_TIMEOUT"));
    formData = new FormData();
    formData.top = new FormAttachment(disconnectButton, VERTICAL_GAP);
    // Indented to 15% (10 + 10/2) so the timeout row sits visibly under its disconnect checkbox.
    formData.left = new FormAttachment(INDENT_VALUE+(INDENT_VALUE/2));
    discTimeoutLabel.setLayoutData(formData);

    // Disconnect timeout
    discTimeoutText = createText(this, "browserDisconnectDelay");
    discTimeoutText.addModifyListener(this);
    discTimeoutText.addVerifyListener(new AutoUpdateFloatVerifier());
    discTimeoutText.addFocusListener(this);
    InfopopUtil.setHelp(discTimeoutText, "com.ibm.hats.doc.hats4774" );

    // Refresh checkbox
    refreshButton = createCheck(this, HatsPlugin.getString("AJAX_REFRESH"), "browserRefreshEnabled");
    formData = new FormData();
    formData.top = new FormAttachment(discTimeoutLabel, VERTICAL_GAP);
    formData.left = new FormAttachment(INDENT_VALUE);
    refreshButton.setLayoutData(formData);
    // Tracks the last row built so far, so that the Disabled option is placed beneath it; it moves
    // to delayLabel when the server-push rows are added.
    Control aboveDisabled = refreshButton;
    refreshButton.addSelectionListener(this);
    InfopopUtil.setHelp(refreshButton, "com.ibm.hats.doc.hats4771" );

    // Server Push (Applet) fields do not apply for JSR286 Portlet projects
    if (! isJSR286Portlet)
    {
      // The server-push radio gets its position only now, because it must be placed below
      // refreshButton, after the whole Ajax block.
      formData = new FormData();
      formData.left = new FormAttachment(2);
      formData.top = new FormAttachment(refreshButton, VERTICAL_GAP);
      enableAppletOption.setLayoutData(formData);

      hostNameLabel = createLabel(this, HatsPlugin.getString("APPLET_HOST_NAME"));
      formData = new FormData();
      formData.top = new FormAttachment(enableAppletOption, VERTICAL_GAP);
      formData.left = new FormAttachment(INDENT_VALUE);
      hostNameLabel.setLayoutData(formData);

      // Host name and port have no verifier or focus listener, so any text is accepted and
      // reported as it is typed.
      hostNameText = createText(this, "hostname");
      hostNameText.addModifyListener(this);
      InfopopUtil.setHelp(hostNameText, "com.ibm.hats.doc.hats4776" );

      portLabel = createLabel(this, HatsPlugin.getString("APPLET_PORT"));
      formData = new FormData();
      formData.left = new FormAttachment(INDENT_VALUE);
      formData.top = new FormAttachment(hostNameLabel, VERTICAL_GAP);
      portLabel.setLayoutData(formData);

      portText = createText(this, "port");
      portText.addModifyListener(this);
      InfopopUtil.setHelp(portText, "com.ibm.hats.doc.hats4777" );

      delayLabel = createLabel(this, HatsPlugin.getString("APPLET_DELAY"));
      formData = new FormData();
      formData.left = new FormAttachment(INDENT_VALUE);
      formData.top = new FormAttachment(portLabel, VERTICAL_GAP);
      delayLabel.setLayoutData(formData);

      aboveDisabled = delayLabel;

      delayText = createText(this, "disconnectDelay");
      delayText.addModifyListener(this);
      delayText.addVerifyListener(new AutoUpdateFloatVerifier());
      InfopopUtil.setHelp(delayText, "com.ibm.hats.doc.hats4791");
    }

    // disabled option
    formData = new FormData();
    formData.left = new FormAttachment(2);
    formData.top = new FormAttachment(aboveDisabled, VERTICAL_GAP);
    disabledOption.setLayoutData(formData);
    InfopopUtil.setHelp(disabledOption, "com.ibm.hats.doc.hats4769" );

    // The text fields are attached 20 pixels to the right of the widest label in their group, so
    // that they all line up in one column.
    Label longestLabel;
    if (! isJSR286Portlet)
    {
      // Sizes are measured here, so all labels must already hold their final text; the portlet
      // branch measures only the two Ajax labels.
      longestLabel = getLongestLabel(new Label[] { pollingLabel, discTimeoutLabel, hostNameLabel, portLabel, delayLabel });
      formData = new FormData();
      formData.top = new FormAttachment(enableAppletOption, VERTICAL_GAP/2);
      formData.left = new FormAttachment(longestLabel, INDENT_VALUE*2);
      formData.width = TEXT_WIDTH;
      hostNameText.setLayoutData(formData);
  
      formData = new FormData();
      formData.left = new FormAttachment(longestLabel, INDENT_VALUE*2);
      formData.top = new FormAttachment(hostNameLabel, VERTICAL_GAP/2);
      formData.width = TEXT_WIDTH;
      portText.setLayoutData(formData);
  
      formData = new FormData();
      formData.left = new FormAttachment(longestLabel, INDENT_VALUE*2);
      formData.top = new FormAttachment(portLabel, VERTICAL_GAP/2);
      formData.width = TEXT_WIDTH;
      delayText.setLayoutData(formData);
    }
    else
    {
      longestLabel = getLongestLabel(new Label[] { pollingLabel, discTimeoutLabel });
    }

    formData = new FormData();
    formData.left = new FormAttachment(longestLabel, INDENT_VALUE*2);
    formData.top = new FormAttachment(enableAjaxOption, VERTICAL_GAP/2);
    formData.width = TEXT_WIDTH;
    pollingText.setLayoutData(formData);

    formData = new FormData();
    formData.left = new FormAttachment(longestLabel, INDENT_VALUE*2);
    formData.top = new FormAttachment(disconnectButton, VERTICAL_GAP/2);
    formData.width = TEXT_WIDTH;
    discTimeoutText.setLayoutData(formData);

    // Goes through the override below, which also paints the children and grandchildren created
    // above.
    this.setBackground(parent.getBackground());
  }

  /**
   * Use this method to find the label for a group of text boxes
   * that is the widest label. By always indenting the text fields
   * to the right of this longest label all fields maintain the same 
   * alignment.
   * @param labels
   * @return the widest label, or null if the array is empty
   */
  private Label getLongestLabel(Label[] labels)
  {
    // Compares preferred widths from computeSize. A tie keeps the earlier label: with widths 120,
    // 150 and 150 the second label wins. An empty array returns null.
    if(labels.length == 1)
    {
      return labels[0];
    }
    else if(labels.length > 1)
    {
      Label longest = labels[0];
      for(int i = 1; i < labels.length; i++)
      {
        if(labels[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, false).x > longest.computeSize(SWT.DEFAULT, SWT.DEFAULT, false).x)
          longest = labels[i];
      }
      return longest;
    }
    return null;
  }

  /**
   * Handle selection changes to the checkboxes
   * @param e
   */
  public void widgetSelected(SelectionEvent e)
  {
    Object source = e.getSource();

    // Selecting server push also emits an "allowOverride" event with null values, ahead of the
    // usual "enable" handling.
    if(source == enableAppletOption)
    {
      firePropertyChangeEvent(new PropertyChangeEvent(source, "allowOverride", null, null)); 
    }

    // Anything other than the three radios is a checkbox; each checkbox only announces its own
    // key, because the base class tracks its checked value.
    if (! ( (source == enableAppletOption) | (source == enableAjaxOption) | (source == disabledOption)) )
    {
      if(source == refreshButton)
      {
        firePropertyChangeEvent(new PropertyChangeEvent(source, "browserRefreshEnabled", null, null)); 
      }
      else if(source == disconnectButton)
      {
        firePropertyChangeEvent(new PropertyChangeEvent(source, "browserDisconnectEnabled", null, null)); 
      }
    }
    else
    {
      // The value comes from the current radio selections, not from the event source. SWT sends
      // selection events to both the radio that is cleared and the one that is set, and both calls
      // then store the same value, for example "ajax" when the Ajax radio is on.
      String key = "enable";
      String value = "";
      if (enableAjaxOption.getSelection())
      {
        value = "ajax";
      }
      else if ( null != enableAppletOption && enableAppletOption.getSelection())
      {
        value = "true";
      }
      else
      {
        value = "false";
      }
      properties.put(key, value);
      firePropertyChangeEvent(new PropertyChangeEvent(source, key, null, value)); 
    }

    // Runs after every selection, so ticking or clearing the disconnect checkbox immediately
    // enables or greys the timeout fields.
    setEnableStates();
  }

  public void widgetDefaultSelected(SelectionEvent e){}

  /**
   * Helper method used to walk thru the entire
   * list of SWT controls in this dialog and set the
   * background which helps paint the dialog background
   * for the dialog
   * @param c
   */
  public void setBackground(Color c)
  {
    // Goes one level into child composites, except MultipleCheckPropertyComposite, whose own
    // children keep their colours; that composite itself is still painted by the final statement
    // of the loop.
    super.setBackground(c);
    
    Control[] controls = getChildren();
    for(int i = 0; i < controls.length; i++)
    {
      if(controls[i] instanceof Composite && !(controls[i] instanceof MultipleCheckPropertyComposite) )
      {
        Control[] children = ((Composite)controls[i]).getChildren();
        for(int j = 0; j < children.length; j++)
          children[j].setBackground(c);
      }
      controls[i].setBackground(c);
    }
  }

  /**
   * Pass in the properties to be shown by this composite.
   * @param newProperties
   */
  public void setProperties(Properties newProperties)
  {
    // Set default polling interval (5 seconds)
    if ( !newProperties.containsKey("browserPollInterval") )
      newProperties.setProperty("browserPollInterval", "5000");
    // Set default disconnect timeout (15 seconds)
    if ( !newProperties.containsKey("browserDisconnectDelay") )
      newProperties.setProperty("browserDisconnectDelay", "15000");

    // Defaults are written into the caller's own Properties object before super.setProperties, so
    // the controls are filled with them: refresh off, disconnect on, and 5000 and 15000
    // milliseconds for the two times.
    if ( !newProperties.containsKey("browserRefreshEnabled") )
      newProperties.setProperty("browserRefreshEnabled", "false");
    if ( !newProperties.containsKey("browserDisconnectEnabled") )
      newProperties.setProperty("browserDisconnectEnabled", "true");

    super.setProperties(newProperties);

    // Mapping: null or "false" selects Disabled, "true" selects server push only outside portlet
    // projects, "ajax" selects Ajax, and anything else selects Disabled. The property itself is
    // left unchanged, so "true" in a portlet project shows as Disabled while it stays stored as
    // "true".
    String method = properties.getProperty("enable");
    if( (method == null) || method.equals("false") ){
      setOption(disabledOption);
    }
    else {
      if (method.equals("true") && !isJSR286Portlet  ) {
        setOption(enableAppletOption);
      }
      else if (method.equals("ajax")) {
        setOption(enableAjaxOption);
      } else {
        setOption(disabledOption);
      }
    }

    setEnableStates();
  }

  /**
   * Method used to enable or disable the corresponding
   * controls for this dialog
   */
  protected void setEnableStates()
  {
    // In a mobile project the server-push radio is greyed out whatever is currently selected.
    if (J2eeUtils.isHatsMobileProject(getProject())) {
      enableAppletOption.setEnabled(false);
    }
    // The three branches mirror the three radios. Inside the Ajax branch, the timeout label and
    // field follow the disconnect checkbox, so clearing it greys them out.
    if (enableAjaxOption.getSelection()) // enableAjaxOption is selected - ajax is enabled
    {
      // Applet option does not apply for JSR286 Portlets
      if (! isJSR286Portlet)
      {
        hostNameLabel.setEnabled(false);
        hostNameText.setEnabled(false);
        portLabel.setEnabled(false);
        portText.setEnabled(false);
        delayLabel.setEnabled(false);
        delayText.setEnabled(false);
      }
      
      refreshButton.setEnabled(true);
      pollingLabel.setEnabled(true);
      pollingText.setEnabled(true);
      disconnectButton.setEnabled(true);
      discTimeoutLabel.setEnabled(disconnectButton.getSelection());
      discTimeoutText.setEnabled(disconnectButton.getSelection());
    }
    else if ( null != enableAppletOption && enableAppletOption.getSelection())
    {
      hostNameLabel.setEnabled(true);
      hostNameText.setEnabled(true);
      portLabel.setEnabled(true);
      portText.setEnabled(true);
      delayLabel.setEnabled(true);
      delayText.setEnabled(true);
      
      pollingLabel.setEnabled(false);
      pollingText.setEnabled(false);
      disconnectButton.setEnabled(false);
      discTimeoutLabel.setEnabled(false);
      discTimeoutText.setEnabled(false);
      refreshButton.setEnabled(false);
    }
    else
    {
      if (! isJSR286Portlet)  // Applet option does not apply to JSR286 Portlet programs
      {
        hostNameLabel.setEnabled(false);
        hostNameText.setEnabled(false);
        portLabel.setEnabled(false);
        portText.setEnabled(false);
        delayLabel.setEnabled(false);
        delayText.setEnabled(false);
      }
     
      refreshButton.setEnabled(false);
      pollingLabel.setEnabled(false);
      pollingText.setEnabled(false);
      disconnectButton.setEnabled(false);
      discTimeoutLabel.setEnabled(false);
      discTimeoutText.setEnabled(false);
    }

  }


  /**
   * Method used to verify that ajax is enabled
   * If ajax is enabled, and disconnect and refresh are turned off,
   * switch ajax to disabled
   */
  public void verifyAjaxEnabled()
  {
    // Ajax with neither disconnect nor refresh ticked falls back to Disabled. setOption does not
    // raise selection events, so the property write, the event and the state refresh are all done
    // here by hand.
    if (enableAjaxOption.getSelection() && !disconnectButton.getSelection() && !refreshButton.getSelection())
    {
      properties.put("enable", "false");
      setOption(disabledOption);
      firePropertyChangeEvent(new PropertyChangeEvent(enableAjaxOption, "enable", null, "false"));
      setEnableStates();
    }
  }
	
  /**
   * Method is called whenever a user types a character
   * in a text box
   */
  public void modifyText(ModifyEvent e)
  {
    // The property key is element 0 of the Object[] stored as the control's data; the event
    // carries null values, so listeners must read the current value themselves.
    Control source = (Control)e.getSource();
    String key = (String)((Object[])source.getData())[0];
    firePropertyChangeEvent(new PropertyChangeEvent(source, key, null, null));
  }

  /**
   * Selects the given option and clears the selection
   * of every other radio button in this composite.
   * @param b
   */
  private void setOption(Button b)
  {
    // Only direct children are cleared, and any radio-style Button among them is cleared, so a
    // radio placed in a nested composite would keep its selection. Calling setSelection in code
    // sends no selection event.
    Control[] children = getChildren();
    for(int i = 0; i < children.length; i++)
    {
      if(children[i] instanceof Button)
      {
        if((children[i].getStyle() & SWT.RADIO) != 0)
          ((Button)children[i]).setSelection(false);
      }
    }
    b.setSelection(true);
  }
  
  /**
   * @see com.ibm.hats.studio.composites.BasePropertiesComposite#getValue(org.eclipse.swt.widgets.Control)
   */
  protected String getValue(Control control){
    // The base value is used only to test for empty text and as the fallback; the number itself is
    // re-read from the widget.
    String value = super.getValue(control);
    if(value.length() != 0 && control instanceof Text){
      // Only the three time fields are converted; host name, port and checkboxes pass through
      // unchanged.
      if(control == pollingText || control == discTimeoutText || control == delayText){
        String strippedValue = ((Text)control).getText();
        if (strippedValue.indexOf(',') != -1)
        	strippedValue = strippedValue.replaceAll(",","");
        // Text fields show seconds while the stored property is milliseconds: "2.5" becomes
        // 2500.0f and intValue() gives 2500. Commas are stripped first, so "1,5" is read as 15
        // seconds, not 1.5. Text that does not parse, such as a lone "." the verifier lets through,
        // is kept as typed; setValue and the runtime read it as the field's default.
        float mSecs;
        try {
          mSecs = Float.parseFloat(strippedValue);
        } catch (NumberFormatException e) {
          return value;
        }
        mSecs = mSecs * 1000;
        Float floatValue = new Float(mSecs);
        // intValue truncates toward zero; since the verifier allows only one decimal digit, for
        // example "0.3" gives 300.00001f and then 300.
        int mSecsInt = floatValue.intValue();
        value = new Integer(mSecsInt).toString();
      }
    }
    return value;
  }

  
  /**
   * @see com.ibm.hats.studio.composites.BasePropertiesComposite#setValue(org.eclipse.swt.widgets.Control, java.lang.String)
   */
  protected void setValue(Control control, String value){
    if(control instanceof Text){
      if(control == pollingText || control == discTimeoutText || control == delayText){
        // The reverse of getValue: "15000" becomes 15.0f and is shown as "15.0", a form with one
        // decimal digit that the verifier's decimal rule accepts.
        try
        {
        	if (value.indexOf(',') != -1)
        		value = value.replaceAll(",","");
            float secs = Float.parseFloat(value);
            secs = secs / 1000;
            String secsString = String.valueOf(secs);
            ((Text)control).setText(secsString);
        }
        catch (Exception e){
          // Any failure, including a NullPointerException from a null value, falls back to the
          // field's default: 5000 for polling, 15000 for the disconnect timeout and 300000 (shown
          // as "300.0") for the server-push delay.
          if(control == pollingText){
            value = "5000";
          } else if(control == discTimeoutText){
            value = "15000";
          } else {
            value = "300000";
          }
          float secs = Float.parseFloat(value);
          secs = secs / 1000;
          String secsString = String.valueOf(secs);
          ((Text)control).setText(secsString);
        }
      } else {
        super.setValue(control, value);
      }
    } else {
      super.setValue(control, value);
    }
  }

  public void focusGained(FocusEvent event){}

  /**
   * If newly entered values are less than minimum allowed
   * set them to minimum and warn user.
   */
  public void focusLost(FocusEvent event){
    Control source = (Control)event.getSource();
    if(source instanceof Text){
      try
      {
          // Checks run only when both fields hold text; empty fields are left for validateValues
          // to reset.
          if (pollingText.getText().length() == 0 || discTimeoutText.getText().length() == 0)
            return; // value checking is done elsewhere
  
          String pollingValue = pollingText.getText();
          if (pollingValue.indexOf(',') != -1)
        	  pollingValue = pollingValue.replaceAll(",","");
          String disconnectValue = discTimeoutText.getText();
          if (disconnectValue.indexOf(',') != -1)
        	  disconnectValue = disconnectValue.replaceAll(",","");

          String key = (String)((Object[])source.getData())[0];
          // Polling must be at least 1 second and, while disconnect is ticked, at most the timeout
          // minus 1. For example, polling 15 against a timeout of 15 fails 15 <= 14, so polling is
          // reset to 5000 milliseconds, shown as "5.0".
          if(source == pollingText){
            float secs = Float.parseFloat(pollingValue); 
            if(secs < MIN_AJAX_POLLING_INTERVAL)
            {
              pollingText.setText(new Integer(MIN_AJAX_POLLING_INTERVAL).toString());
              firePropertyChangeEvent(new PropertyChangeEvent(source, key, null, null));
              MessageDialog.openInformation(this.getShell(), HatsPlugin.getString("Ajax_settings_error_title"), HatsPlugin.getString("Ajax_settings_error_polling_min"));
              return;
            }
            else if(disconnectButton.getSelection() && !(secs <= Float.parseFloat(disconnectValue) - 1))
            {
                setValue(source, "5000");
                firePropertyChangeEvent(new PropertyChangeEvent(source, key, null, null));
                MessageDialog.openInformation(this.getShell(), HatsPlugin.getString("Ajax_settings_error_title"), HatsPlugin.getString("Ajax_settings_error_polling_interval_invalid"));
                return;
            }
          } else if(source == discTimeoutText){
            // The timeout must be at least 2 seconds and at least polling plus 1. Unlike the
            // polling check, this is not gated by the disconnect checkbox.
            float secs = Float.parseFloat(disconnectValue); 
            if(secs < MIN_AJAX_DISC_TIMEOUT)
            {
              discTimeoutText.setText(new Integer(MIN_AJAX_DISC_TIMEOUT).toString());
              firePropertyChangeEvent(new PropertyChangeEvent(source, key, null, null));
              MessageDialog.openInformation(this.getShell(), HatsPlugin.getString("Ajax_settings_error_title"), HatsPlugin.getString("Ajax_settings_error_disc_timeout_min"));
              return;
            }
            else if(!(secs >= Float.parseFloat(pollingValue) + 1))
            {
              setValue(source, "15000");
              firePropertyChangeEvent(new PropertyChangeEvent(source, key, null, null));
              MessageDialog.openInformation(this.getShell(), HatsPlugin.getString("Ajax_settings_error_title"), HatsPlugin.getString("Ajax_settings_error_disconnect_timeout_invalid"));
              return;
            }
          }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }

    }
  }
	
	/**
	 * An inner, non-static class, so it can compare the event source with the enclosing
	 * composite's three time fields; other controls are not touched.
	 */
	public class AutoUpdateFloatVerifier extends FloatVerifier{
		
		  public void verifyText(VerifyEvent event)
	        {
	        	Control control = (Control)event.getSource();
	        	if(control == pollingText || control == discTimeoutText || control == delayText){
	        		// event.text is only the inserted chunk. An empty chunk (a deletion) or a lone
	        		// "." or "," always passes; any other chunk must parse as a Float, so a digit
	        		// passes while a letter or a lone "-" is rejected.
	        		if(!event.text.equals("") && !event.text.equals(".") && !event.text.equals(",")){
		        		try {
		        			Float intValue = new Float(event.text); 
		        			intValue.floatValue();  // prevents warning about var not used
		        			event.doit = true;
		        		} catch (Exception e) {
		        			// if you get here it wasn't a number,
		        			event.doit = false;
		        		}
	        		} else {
						event.doit = true;
	        		}
	        		if (event.doit) {
	        			// Rebuilds the text as it would look after the edit: the old prefix before
	        			// start, the inserted chunk, then the old suffix after end. For example,
	        			// "12" with "." inserted at 2 gives "12.".
	        			String newText = "";	
	            	
	        			// Get the text already in the field
	        			String oldText = ((Text)control).getText();

	        			if(event.start != 0)
	    	    			newText = newText + oldText.substring(0, event.start);
	    	    		
	        			newText = newText + event.text;
	        			
	        			if(event.end != oldText.length())
	        				newText = newText + oldText.substring(event.end, oldText.length());
	        			
	        			// Allow at most one digit after the decimal point
	        			if (newText.indexOf('.')!=-1) {
	        				if((newText.indexOf('.')!=newText.length()-2) && (newText.indexOf('.')!=newText.length()-1)) {
	        					event.doit = false;
	        				} else {
	        					event.doit = true;
	        				}
	        			}

	                }
	            }
			}
		}

  /**
   * Method is called to verify if polling and disconnect intervals
   * are correct.
   */
  public String[] validateValues()
  {
    String[] strErrorMsg = null;
    try
    {
      // The keys are read up front so that the reset events below carry the same keys modifyText
      // uses.
      String pollingKey = (String)((Object[])pollingText.getData())[0];
      String discKey = (String)((Object[])discTimeoutText.getData())[0];
      // If either field is blank, both are reset to their defaults, one error message is returned,
      // and the events carry "" as the old value and the new text.
      if(pollingText.getText().trim().length()==0 || discTimeoutText.getText().trim().length()==0)
      {
        strErrorMsg = new String[] { HatsPlugin.getString("Ajax_settings_error_invalid_value") };
        setValue(pollingText, "5000");
        firePropertyChangeEvent(new PropertyChangeEvent(pollingText, pollingKey, "", pollingText.getText()));
        setValue(discTimeoutText, "15000");
        firePropertyChangeEvent(new PropertyChangeEvent(discTimeoutText, discKey, "", discTimeoutText.getText()));
        return strErrorMsg;
      }

      String pollingValue = pollingText.getText();
      if (pollingValue.indexOf(',') != -1)
    	  pollingValue = pollingValue.replaceAll(",","");
      String disconnectValue = discTimeoutText.getText();
      if(disconnectValue.indexOf(',') != -1)
    	  disconnectValue = disconnectValue.replaceAll(",","");

      // Text that does not parse throws here; the exception is printed and null is returned, which
      // reads the same as no error.
      float pollingSecs = Float.parseFloat(pollingValue);
      float discSecs = Float.parseFloat(disconnectValue);

      // Checks run in priority order and only the first failure is reported and corrected. For
      // example, with disconnect ticked, polling 10 against a timeout of 10 fails 10 <= 9 and both
      // fields are reset; when every check passes, null is returned.
      if(pollingSecs < MIN_AJAX_POLLING_INTERVAL)
      {
        strErrorMsg = new String[] { HatsPlugin.getString("Ajax_settings_error_polling_min") };
        pollingText.setText(new Integer(MIN_AJAX_POLLING_INTERVAL).toString());
        firePropertyChangeEvent(new PropertyChangeEvent(pollingText, pollingKey, null, null));
      }
      else if(disconnectButton.getSelection() && discSecs < MIN_AJAX_DISC_TIMEOUT)
      {
        strErrorMsg = new String[] { HatsPlugin.getString("Ajax_settings_error_disc_timeout_min") };
        discTimeoutText.setText(new Integer(MIN_AJAX_DISC_TIMEOUT).toString());
        firePropertyChangeEvent(new PropertyChangeEvent(discTimeoutText, discKey, null, null));
      }
      else if(disconnectButton.getSelection() && !(pollingSecs <= Float.parseFloat(disconnectValue) - 1))
      {
        strErrorMsg = new String[] { HatsPlugin.getString("Ajax_settings_error_invalid_value") };
        setValue(pollingText, "5000");
        firePropertyChangeEvent(new PropertyChangeEvent(pollingText, pollingKey, null, null));
        setValue(discTimeoutText, "15000");
        firePropertyChangeEvent(new PropertyChangeEvent(discTimeoutText, discKey, null, null));
      }
    } catch (Exception e)
    {
     	e.printStackTrace();
    }
    return strErrorMsg;
  }

}
