/*
 * Queue that hands each FTP command event's command to the session given at construction; any
 * other event type is ignored.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.FTPEventQueue;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;

import java.util.EventObject;

class CommandQueue extends FTPEventQueue {
  private FTPSession session;

  public CommandQueue(int initialQSize, FTPSession session) {
    super(initialQSize);
    this.session = session;
  }

  public CommandQueue(FTPSession session) {
    super();
    this.session = session;
  }

  public CommandQueue() {
    this(null);
  }

  public void dispatchFTPEvent(Object evt) {
    // The argument must be null or an EventObject; any other type makes this cast throw
    // ClassCastException.
    EventObject e = (EventObject) evt;

    if ((e != null) && e instanceof FTPCommandEvent) {
      FTPCommandEvent cEvt = (FTPCommandEvent) e;

      session.setCurrentEvent(cEvt.getCommandEvent());
    }

    return;

  }

}
