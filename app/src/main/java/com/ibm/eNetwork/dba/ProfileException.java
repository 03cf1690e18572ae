/*
 * Wraps a numeric return code from a profile operation, optionally with a detail message, and can
 * show it to the user. displayMessage picks a localized message for four known codes (wrong
 * password, unknown user, not an administrator, invalid id) and for any other code shows a general
 * I/O error message that includes the number.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.dba.util.MessageBox;

import java.awt.Frame;

/**
 * Exception carrying a profile operation return code.
 */

public class ProfileException extends Exception {
  /**
   * Set by either constructor and never changed afterwards.
   */
  private int rc_;      // return code

  private static final int OOC_RC_OK = 0;
  private static final int OOC_RC_SERVER_NOT_FOUND = -41;
  private static final int OOC_RC_FILE_NOT_FOUND = -42;
  private static final int OOC_RC_PASSWORD_INCORRECT = -43;
  private static final int OOC_RC_SERVER_READ_FAILED = -44;
  private static final int OOC_RC_SERVER_WRITE_FAILED = -45;
  private static final int OOC_RC_INTERNAL_ERROR = -46;
  private static final int OOC_RC_FILE_FORMAT_ERROR = -47;
  private static final int OOC_RC_FILE_IO_ERROR = -48;
  private static final int OOC_RC_USER_NOT_FOUND = -49;
  private static final int OOC_RC_NOT_ADMIN = -50;
  private static final int OOC_RC_INVALID_ID = -51;

	/**
   *  constructor(rc)
   *		@param	rc		return code
   */
	public ProfileException (int rc) {
    rc_ = rc;
	}

  /**
   *  constructor(msg, rc)
   * @param msg      detail message
   * @param rc       return code
   */
  public ProfileException(String msg, int rc) {
    super(msg);
    rc_ = rc;
  }

	/**
   *  getReturnCode  -
   *
   *  @return return code
   *
   */
  public int getReturnCode() {
    return rc_;
  }

	/**
   *  displayMessage  -
   *
   *  Shows a message box describing the return code.
   **/
	public void displayMessage(Frame frame, Environment env) {
    // Uses the localized product name as the dialog title.
    displayMessage(frame, env, env.getMessage("dba","NAME"));
	}

	public void displayMessage(Frame frame, Environment env, String title) {
    String msg = "";
    // Codes without their own case, for example -42, give the PROFILE_IO_ERROR message with "-42"
    // inserted.
    switch (rc_) {
      case OOC_RC_PASSWORD_INCORRECT:
        msg = env.getMessage("dba","PROFILE_PASSWORD");
        break;
      case OOC_RC_USER_NOT_FOUND:
        msg = env.getMessage("dba","PROFILE_USER_NOT_FOUND");
        break;
      case OOC_RC_NOT_ADMIN:
        msg = env.getMessage("dba","PROFILE_NOT_ADMIN");
        break;
      case OOC_RC_INVALID_ID:
        msg = env.getMessage("dba","PROFILE_INVALID_ID");
        break;
      default:
        msg = env.getMessage("dba","PROFILE_IO_ERROR", Integer.toString(rc_));
    }
    // The box is resized through AWTUtil before being shown.
    MessageBox msgbox = new MessageBox(frame,
                                       title,
                                       msg,
                                       1,
                                       true);
    AWTUtil.adjustSizeToTitle(msgbox);
    msgbox.show();
  }
}
