/*
 * Carries a GUI command named by type, together with an optional parameter and boolean option; the
 * bracketed string constants here supply the command names. The two constructors differ only in
 * whether param and option are given. Nothing here checks that type matches one of the constants.
 */
package com.ibm.eNetwork.beans.HOD.event;

public class GUIEvent
  extends HODEvent
{

  public static String ALTCSR      = "[altcsr]";
  public static String CUT         = "[cut]";
  public static String CLEARRECT   = "[clearrect]";
  public static String COPY        = "[copy]";
  public static String COPY_TABLE  = "[copytable]";
  public static String COPYALL     = "[copyall]";
  public static String COPYAPPEND  = "[copyappend]";
  public static String COPY_VT_HISTORY = "[copyvthistory]";
  public static String START_VT_HISTORY_LOG = "[startvthistorylog]";
  public static String STOP_VT_HISTORY_LOG = "[stopvthistorylog]";
  public static String DBCSINP     = "[dbcsinp]";
  public static String JUMP        = "[jump]";
  public static String PASTE       = "[paste]";
  public static String PASTENEXT   = "[pastenext]";
  public static String RULE        = "[rule]";
  public static String SELECTALL   = "[selectall]";
  public static String STARTMACRO  = "[startmacro]";
  public static String CUT_PASTE_UNDO     = "[undo]";

  private String type;
  private String param;
  private boolean option;

  /**
   * This form leaves param null and option false.
   */
  public GUIEvent(Object source, String type) {
     super(source);
 
     this.type = type;
  }

  public GUIEvent(Object source, String type, String param, boolean option) {
     super(source);

     this.type  = type;
     this.param = param;
     this.option = option;
  }

  public String getType() {
     return type;
  }

  public String getParam() {
     return param;
  }

  public boolean getOption() {
     return option;
  }

}
