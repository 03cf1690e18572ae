/*
 * Plain holder for one parsed line's result: its number, text, success flag and message, all
 * filled through setters after construction.
 */
package com.ibm.eNetwork.beans.HOD.event;

public class MacroParseStat
{

  private int mLineNum;
  /**
   * Defaults to false until setSuccess is called, whereas MacroParseEvent's flag defaults to true.
   */
  private boolean mSuccess;
  private String mLineText;
  private String mStatMessage;

  public int getLineNum() {
    return mLineNum;
  }

  public void setLineNum(int val) {
    mLineNum = val;
  }

  public boolean isSuccess() {
    return mSuccess;
  }

  public void setSuccess(boolean val) {
    mSuccess = val;;
  }

  public String getLineText() {
    return mLineText;
  }

  public void setLineText(String val) {
    mLineText = val;
  }

  public String getStatMessage() {
    return mStatMessage;
  }

  public void setStatMessage(String val) {
    mStatMessage = val;
  }

}
