/*
 * Declares the operations an applet-loaded object must provide: setApplet, methods named like
 * Applet's lifecycle, then int, String or boolean calls named for sessions, keys, strings, waits
 * and macros. A digit ending a method name always equals its parameter count, so variants differ
 * by name instead of by Java overloading. Most of these variants add a sessionName argument.
 */
package com.ibm.eNetwork.HOD.common.cached;

import java.applet.Applet;

public interface LoadableJSAppletInterface {
  public void setApplet(Applet applet);
  public void start();
  public void init();
  public void stop();

  public int startSession(String sessionName);
  public String getSessionID();

  public String getAllSessionNames();
  public int stopSession();
  public int stopSession1(String sessionName);
  public int stopAllSessions();
  public int connectSession();
  public int connectSession1(String sessionName);
  public int disconnectSession();
  public int disconnectSession1(String sessionName);
  public int displaySession();
  public int displaySession1(String sessionName);
  public int hideHODDesktop();
  public int showHODDesktop();
  public int sendKeys1(String keystring);
  public int sendKeys2(String sessionName, String keystring);
  /**
   * lagTime is an int, while the wait methods take their timeout as a long.
   */
  public int sendKeys3(String sessionName, String keystring, int lagTime);
  public int sendKeys4(String sessionName, String keystring, int startRow, int startCol);
  public int setString1(String text);
  public int setString2(String sessionName, String text);
  /**
   * Positions text with a single insertionPos, where setString4 takes a row and a column.
   */
  public int setString3(String sessionName, String text, int insertionPos);
  public int setString4(String sessionName, String text, int startRow, int startCol);
  public String getString();
  public String getString1(String sessionName);
  public String getString3(String sessionName, int startRow, int startCol);
  /**
   * Same arguments as getString3 plus an nChars count.
   */
  public String getString4(String sessionName, int startRow, int startCol, int nChars);
  public int getStringLength();
  public int inputInhibited();
  public int inputInhibited1(String sessionName);
  public boolean isCommReady();
  public boolean isCommReady1(String sessionName );
  public int reset();
  public int reset1(String sessionName);
  public int waitForStringInRect8(String text, int startRow, int startCol,
                                  int endRow, int endCol,
                                  long timeout, boolean notCaseSensitive, boolean wrap);
  public int waitForStringInRect9(String sessionName, String text, int startRow, int startCol,
                                  int endRow, int endCol,
                                  long timeout, boolean notCaseSensitive, boolean wrap);
  public int waitWhileStringInRect8(String oldString, int startRow, int startCol,
                                    int endRow, int endCol,
                                    long timeout, boolean notCaseSensitive, boolean wrap);
  public int waitWhileStringInRect9(String sessionName, String oldString, int startRow, int startCol,
                                    int endRow, int endCol,
                                    long timeout, boolean notCaseSensitive, boolean wrap);
  public boolean isSessionActive(String sessionName);
  public int startMacro1(String macroName);
  /**
   * Unlike the other sessionName variants, the session name comes second, after macroName.
   */
  public int startMacro2(String macroName, String sessionName);
  public String getErrorMessage();
  /**
   * Declared without public, but interface members are implicitly public, so every implementation
   * must still declare it public.
   */
  String callCustomerFunction(String functionName, String jsArgs);
}
