/*
 * Wraps a CommPortIdentifier as an open port. The port's name and output stream both come from the
 * identifier's name, and closing the port releases the identifier's ownership.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CommPort {
  private CommPortIdentifier cpi;
  private boolean closed = false;

  public CommPort(CommPortIdentifier cpi) {
    this.cpi = cpi;
  }

  public String getName() {
    return cpi.getName();
  }

  public OutputStream getOutputStream() throws IOException {
    OutputStream retVal = null;

    try {
      retVal = new FileOutputStream(cpi.getName());
    } catch (IOException ioe) {
    	// retry, telling the stream to append
        retVal = new FileOutputStream(cpi.getName(), true);
    }
    return retVal;
  }

  public void closePort() {
    // The flag is set first, so finalize skips a port that has already been closed.
    closed = true;
    cpi.closePort();
  }

  protected void finalize() {
    if (!closed) {
      closePort();
    }
  }

}
