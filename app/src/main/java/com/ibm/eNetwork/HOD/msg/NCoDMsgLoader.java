package com.ibm.eNetwork.HOD.msg;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;

/**
 * This class is responsible for holding the messages of one message file. The developer can
 * receive the messages by providing the correct key. The get.. functions differ in input: you can
 * either specify strings that replace %1, %2, ... in the message or not. The getRASMsg.. functions
 * also put the key in front of the message. Loaded message files are shared through a static
 * MessageTable.
 */
public class NCoDMsgLoader implements Serializable {
  /**
   * Holds the table shared through the MessageTable cache, not a private copy.
   */
  private Hashtable msgs = new Hashtable();
  private URL codebase;

  private String msgFile = null;
  private static final String MSG_DELIMITER = ": ";
  private static final String PERCENT_STRING = "%";
  /**
   * Created lazily on first construction; the check and assignment are not synchronized.
   */
  private static MessageTable msgTable = null;

  private static final boolean ensureTranslation = false;

  public NCoDMsgLoader(String msgFile) {
    if (msgTable == null) {
      msgTable = new MessageTable();
    }
    this.msgFile = msgFile;
    // Never null: loadMessages returns an empty table when nothing loads.
    this.msgs = msgTable.loadMessages(msgFile, null);
  }

  public NCoDMsgLoader(URL codebase, String msgFile) {
    if (msgTable == null) {
      msgTable = new MessageTable();
    }
    this.codebase = codebase;
    this.msgFile = msgFile;
    this.msgs = msgTable.loadMessages(msgFile, codebase);
  }

  /**
   * This method returns an error message based on the key. If no message is found, the key itself
   * is returned.
   */
  public String get(String key) {
    String rval = (String) msgs.get(key);
    if (rval == null) {
      // An unknown key is returned as it is, so callers always get a non-null string.
      return key;
    }
    return rval.trim();
  }

  /**
   * This method returns an error message (with replacing the '%' string with the input strings) based on
   * the key.
   */
  public String get(String key, String[] replaceStrs) {
    // Replacement is done on the trimmed message; when the key is missing, the key itself is used
    // as the template.
    return replace(get(key), replaceStrs);
  }

  /**
   * This method returns an error message based on the key with RAS message code.
   */
  public String getRASMsg(String key) {
    String returnMsg;
    // Prefixes the key, e.g. key "ECL0001" gives "ECL0001: <message>".
    returnMsg = key + MSG_DELIMITER + get(key);
    
    return(returnMsg);

  }

  /**
   * This method returns an error message (with replacing the '%' string with the input strings) based on
   * the key with RAS message code.
   */
  public String getRASMsg(String key, String[] replaceStrs) {
    String returnMsg;
    // Replacement happens after the key prefix is added, so a "%1" in the key would also be
    // replaced.
    returnMsg = replace(getRASMsg(key), replaceStrs);
    
    return(returnMsg);
  }


  /**
   * This method returns an error message (with replacing the '%' string with the input string) based on
   * the key.
   */
  public String get(String key, String replaceStr) {
    return get(key, new String[] {replaceStr});
  }

  /**
   * This method returns an error message (with replacing the '%' string with the input string) based on
   * the key with RAS message code.
   */
  public String getRASMsg(String key, String replaceStr) {
    return getRASMsg(key, new String[] {replaceStr});
  }


  /**
   * This method returns an error message (with replacing the '%' string with the input strings) based on
   * the key.
   */
  public String get(String key, String replaceStr1, String replaceStr2) {
    return get(key, new String[] {replaceStr1, replaceStr2});
  }

  /**
   * This method returns an error message (with replacing the '%' string with the input strings) based on
   * the key with RAS message code.
   */
  public String getRASMsg(String key, String replaceStr1, String replaceStr2) {
    return getRASMsg(key, new String[] {replaceStr1, replaceStr2});
  }


  /**
   * This method returns an error message (with replacing the '%' string with the input strings) based on
   * the key.
   */
  public String get(String key, String replaceStr1, String replaceStr2, String replaceStr3) {
    return get(key, new String[] {replaceStr1, replaceStr2, replaceStr3});
  }

  /**
   * This method returns an error message (with replacing the '%' string with the input strings) based on
   * the key with RAS message code.
   */
  public String getRASMsg(String key, String replaceStr1, String replaceStr2, String replaceStr3) {
    return getRASMsg(key, new String[] {replaceStr1, replaceStr2, replaceStr3});
  }


  /*
   * This method returns an error message str with replaceStrs to be
   * inserted into % characters in str.
   */
  private String replace(String msgstr, String[] replaceStrs) {
    String msg = msgstr;
    // Only the first "%n" of each index is replaced. Because "%1" also matches the start of "%10",
    // templates with ten or more inserts can be filled wrongly.
    for (int i = 0; i < replaceStrs.length; i++) {
      String replaceStr = PERCENT_STRING + String.valueOf(i + 1);
      int index = msg.indexOf(replaceStr);
      if (index != -1) {
        // Splices the insert in place of the marker, e.g. "File %1 missing" with {"a.txt"} gives
        // "File a.txt missing".
        msg = msg.substring(0, index) + replaceStrs[i] + msg.substring(index + replaceStr.length());
      }
    }

    return msg;
  }

  private void writeObject(ObjectOutputStream out) throws java.io.IOException {
    out.writeObject(msgFile);
    // A Boolean flag is written before the optional codebase; readObject depends on this exact
    // order.
    out.writeObject(new Boolean(codebase != null));
    if (codebase != null) {
      out.writeObject(codebase);
    }
    out.writeObject(msgs);
  }

  private void readObject(ObjectInputStream in) throws java.io.IOException {
    try {
      msgFile = (String) in.readObject();
      codebase = null;
      Boolean b = (Boolean) in.readObject();
      if (b.booleanValue()) {
        codebase = (URL) in.readObject();
      }
      // The restored table is the one that was written out; it is not taken from the static cache.
      msgs = (Hashtable) in.readObject();
    } catch (ClassNotFoundException exc) {
      throw new java.io.IOException(exc.getMessage());
    }
    return;
  }

}
