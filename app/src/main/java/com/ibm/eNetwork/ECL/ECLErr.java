package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

/**
 * The error object of the host access class library. It carries the place that raised it
 * (usually "class:n"), the message id ("ECLnnnn") and the text of that message, taken from the
 * "hod" message file with the inserts put in place of %1, %2, ... A caller that already holds a
 * finished text (for example from NCoDMsgLoader.getRASMsg, "ECLnnnn: text") passes it instead
 * of an id; the message number is then read from the id in front of the text, if any.
 */
public class ECLErr extends Exception {

  private static final String MSG_FILE = "hod";
  /**
   * One loader for all errors, created when the first message id is resolved.
   */
  private static NCoDMsgLoader nls = null;

  /** Where the error was raised, e.g. "com.ibm.eNetwork.ECL.ECLPS:2". */
  private String className;
  /** The message id, e.g. "ECL0010"; null when the caller passed a free text. */
  private String msgID;
  /** The message number, e.g. 10 for "ECL0010"; 0 when there is none. */
  private int msgNumber;
  /** The complete message text, "ECLnnnn: text" for message ids. */
  private String msgText;

  public ECLErr(String className, String msg) {
    // With no inserts, an id's message has nothing put in place of %1, %2, ...; a free text is
    // kept as given.
    this(className, msg, new String[0]);
  }

  public ECLErr(String className, String msgID, String insert1) {
    this(className, msgID, new String[] { insert1 });
  }

  public ECLErr(String className, String msgID, int insert1) {
    this(className, msgID, new String[] { String.valueOf(insert1) });
  }

  public ECLErr(String className, String msgID, String insert1, String insert2) {
    this(className, msgID, new String[] { insert1, insert2 });
  }

  public ECLErr(String className, String msgID, String insert1, String insert2, String insert3) {
    this(className, msgID, new String[] { insert1, insert2, insert3 });
  }

  /**
   * Two inserts (a null one is left out) and a flag, false at every caller, that asks for the
   * error to be written to the console at once.
   */
  public ECLErr(String className, String msgID, String insert1, String insert2, boolean print) {
    // A null insert2 leaves a one-element array, so only %1 is supplied.
    this(className, msgID, insert2 == null ? new String[] { insert1 } : new String[] { insert1, insert2 });
    if (print) {
      System.err.println(this);
    }
  }

  public ECLErr(String className, String msg, String[] inserts) {
    this.className = className;
    // A null message becomes "", which is not an id: the text is "" and the number 0.
    if (msg == null) {
      msg = "";
    }
    if (inserts == null) {
      inserts = new String[0];
    }
    if (isMsgID(msg)) {
      msgID = msg;
      // isMsgID has checked that the last four characters are digits, so parseInt cannot fail,
      // e.g. "ECL0010" gives 10.
      msgNumber = Integer.parseInt(msg.substring(3));
      msgText = loader().getRASMsg(msg, inserts);
    } else {
      // A finished text; an "ECLnnnn: " in front of it still gives the number.
      int colon = msg.indexOf(':');
      // Only an id that ends exactly before the colon counts, e.g. "ECL0250: text" gives id
      // ECL0250 and number 250, with the whole text kept.
      if (colon == 7 && isMsgID(msg.substring(0, 7))) {
        msgID = msg.substring(0, 7);
        msgNumber = Integer.parseInt(msg.substring(3, 7));
      }
      msgText = msg;
    }
  }

  private static boolean isMsgID(String s) {
    if (s.length() != 7) {
      return false;
    }
    for (int i = 0; i < 3; i++) {
      // Only uppercase letters count, so "ecl0010" is taken as free text.
      if (!Character.isLetter(s.charAt(i)) || !Character.isUpperCase(s.charAt(i))) {
        return false;
      }
    }
    for (int i = 3; i < 7; i++) {
      // Only the ASCII digits 0 to 9 count.
      if (s.charAt(i) < '0' || s.charAt(i) > '9') {
        return false;
      }
    }
    return true;
  }

  private static synchronized NCoDMsgLoader loader() {
    if (nls == null) {
      nls = new NCoDMsgLoader(MSG_FILE);
    }
    return nls;
  }

  /** Returns the message number, e.g. 10 for message ECL0010 (0 when the error has no id). */
  public int GetMsgNumber() {
    return msgNumber;
  }

  /** Returns the message id, e.g. "ECL0010" (null when the error has no id). */
  public String GetMsgID() {
    return msgID;
  }

  /** Returns the complete message text. */
  public String GetMsgText() {
    return msgText;
  }

  /** Returns the place that raised the error. */
  public String GetClassName() {
    return className;
  }

  /** Returns the place that raised the error, e.g. "com.ibm.eNetwork.ECL.ECLPS:2". */
  public String GetLocation() {
    // The same value as GetClassName.
    return className;
  }

  public String getMessage() {
    return msgText;
  }

  public String toString() {
    // For example "com.ibm.eNetwork.ECL.ECLErr [com.ibm.eNetwork.ECL.ECLPS:2]: " followed by the
    // message text.
    return getClass().getName() + " [" + className + "]: " + msgText;
  }
}
