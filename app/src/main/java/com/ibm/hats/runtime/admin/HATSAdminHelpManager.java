package com.ibm.hats.runtime.admin;

import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

/** 
 * HATSAdminHelpManager is a class that knows what help topic to display for each user interface.
 * As well, it adds role-dependent text to the help messages.
 */
public class HATSAdminHelpManager {

    private static final String Copyright = 
        "\u00a9 Copyright Example Vendor 2007, 2013.";

    /**
     * Class name passed to Ras trace calls so that entries can be attributed to this class.
     */
    public static final String CLASSNAME = "com.ibm.hats.runtime.admin.HATSAdminHelpManager";
    
    /**
     * A reference to the use bean
     */
    HATSAdminBean bean;

    /**
     * A reference to the internal message translator
     */
    HatsMsgs msgs;

    /**
     * A reference to AdminClient
     */
    AdminClient adminClient;

    /**
     * The name of the topic in the help file.
     */
    String topicID;

    /**
     * Indicates whether the user may set license options; selects whether the help for
     * setting or for viewing license options is shown.
     */
    boolean allowedToSet = true;

    /**
     * Constructor
     * @param bean Reference to the bean that uses this class
     */
    public HATSAdminHelpManager (HATSAdminBean bean) {
        // The entry trace is checked against Ras.anyTracing first, so no trace work is done when
        // tracing is off.
        if (Ras.anyTracing) {
            Ras.traceEntry (CLASSNAME, "<init>");
        }
        this.bean = bean;
        // Loads help text from the "adminHelp" bundle in the same locale as the bean's own
        // messages. The bean and its msgs must already be set, or this throws.
        msgs = new HatsMsgs ("adminHelp", bean.msgs.getLocale());
        if (Ras.anyTracing) {
            Ras.traceExit (CLASSNAME, "<init>");
        }
    }

    public String getTopicID () {
        return topicID;
    }

    public void setTopicID (String topicID) {
        this.topicID = topicID;
    }
    
    /**
     * Retrieves the selected message from the field and adds to it if necessary depending
     * on the user's security role.
     * @param msgKey Field containing a message to be displayed in the help page.
     * @return The message, possibly with additional content added, depending on the user's
     * security role.
     */
    public String getMessageBySecurityRole (String msgKey) {
        // Extra paragraphs are added for the operator (2) and administrator (3) roles. A monitor,
        // or any other role value, gets only the common text.
        int securityRole = bean.getSecurityRole();
        String message = null;
        // Each topic here is built as common text, then role-specific additions, then closing
        // text, in that order. Reordering the calls reorders the help page.
        if (msgKey.equals ("KEY_HELP_WELCOME")) {
            message = msgs.get ("KEY_HELP_WELCOME_COMMON");
            // Operators and administrators also see the paragraph on setting options.
            if ((securityRole == HATSAdminConstants.ROLE_OPERATOR) || 
                (securityRole == HATSAdminConstants.ROLE_ADMINISTRATOR)) {
                message += msgs.get ("KEY_HELP_WELCOME_SET_OPTIONS_LI");
            }
            message += msgs.get ("KEY_HELP_WELCOME_COMMON_2");
        }
        else if (msgKey.equals ("KEY_HELP_HOST_CONNECTIONS")) {
            message = msgs.get ("KEY_HELP_HOST_CONNECTIONS_COMMON");
            if ((securityRole == HATSAdminConstants.ROLE_OPERATOR) || 
                (securityRole == HATSAdminConstants.ROLE_ADMINISTRATOR)) {
                message += msgs.get ("KEY_HELP_HOST_CONNECTIONS_DISCONNECT");
            }
            // The display-terminal paragraph is shown to administrators only, not to operators.
            if (securityRole == HATSAdminConstants.ROLE_ADMINISTRATOR) {
              message += msgs.get("KEY_HELP_HOST_CONNECTIONS_DISPLAY_TERMINAL");
            }      
            message += msgs.get ("KEY_HELP_HOST_CONNECTIONS_COMMON_2");
        }
        else if (msgKey.equals ("KEY_HELP_DB_CONNECTIONS")) {
            message = msgs.get ("KEY_HELP_DB_CONNECTIONS_COMMON");
            if ((securityRole == HATSAdminConstants.ROLE_OPERATOR) || 
                (securityRole == HATSAdminConstants.ROLE_ADMINISTRATOR)) {
                message += msgs.get ("KEY_HELP_DB_CONNECTIONS_DISCONNECT");
            }
            message += msgs.get ("KEY_HELP_DB_CONNECTIONS_COMMON_2");
        }
        else if (msgKey.equals("KEY_HELP_IBM_SERVICE_TRACING_OPTIONS") || 
                 msgKey.equals("KEY_HELP_USER_MACRO_TRACING") ||
                 msgKey.equals("KEY_HELP_TRACE_OUTPUT") ||
                 msgKey.equals("KEY_HELP_IO_TRACING") ||
                 msgKey.equals("KEY_HELP_SERVER_TRACING") ||
                 msgKey.equals("KEY_HELP_IO_TRACING")){
            // Trace topics show their own text; only operators and administrators get the "click
            // OK" instruction, since only they can submit the form.
            message = msgs.get(msgKey);
            if ((securityRole == HATSAdminConstants.ROLE_OPERATOR) || 
                (securityRole == HATSAdminConstants.ROLE_ADMINISTRATOR)) {
                message += msgs.get("KEY_HELP_TRACE_CLICK_OK");
            }
        }else if(msgKey.equals("KEY_HELP_DISPLAY_TERMINAL_TRACING")){
            message = msgs.get(msgKey);
            // Display-terminal tracing can be changed only by administrators, so only they get the
            // "click OK" instruction.
            if(securityRole == HATSAdminConstants.ROLE_ADMINISTRATOR){
                message += msgs.get("KEY_HELP_TRACE_CLICK_OK");
            }
        }else if(msgKey.equals("KEY_HELP_ENABLE_SIMULATION_RECORDING")){
          message = msgs.get(msgKey);
          // Simulation recording follows the same rule: only administrators get the "click OK"
          // instruction.
          if(securityRole == HATSAdminConstants.ROLE_ADMINISTRATOR){
              message += msgs.get("KEY_HELP_TRACE_CLICK_OK");
          }
        }else if (msgKey.equals("KEY_HELP_SET_LICENSE_OPTIONS")) {
            // Shows the "set" or the "view" license help according to allowedToSet, which defaults
            // to true. The user's role is not checked here.
            if (allowedToSet) {
                message = msgs.get("KEY_HELP_SET_LICENSE_OPTIONS");
            }
            else {
                message = msgs.get("KEY_HELP_VIEW_LICENSE_OPTIONS");
            }
        }
        else {
            // Any other key is looked up unchanged. A null msgKey throws at the first equals call
            // above.
            message = msgs.get (msgKey);
        }
        return message;
    }
   
}
