// Stand-in for org.eclipse.jem.internal.proxy.swt.DisplayManager (Eclipse Visual Editor Java model (JEM), not on Maven
// Central): runs a piece of code against the display of a bean proxy. The VE ran it on the remote VM's UI thread; with
// no remote VM here the runnable runs in the calling thread.
package org.eclipse.jem.internal.proxy.swt;

import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.ThrowableProxy;

public class DisplayManager {

    public interface DisplayRunnable {
        /** Failure inside the runnable that is not a proxy exception. */
        class RunnableException extends Exception {
            public RunnableException() { }
            public RunnableException(String message) { super(message); }
            public RunnableException(Throwable cause) { super(cause); }
        }

        Object run(IBeanProxy displayProxy) throws ThrowableProxy, RunnableException;
    }

    public static Object syncExec(IBeanProxy displayProxy, DisplayRunnable runnable)
            throws ThrowableProxy, DisplayRunnable.RunnableException {
        return runnable.run(displayProxy);
    }
}
