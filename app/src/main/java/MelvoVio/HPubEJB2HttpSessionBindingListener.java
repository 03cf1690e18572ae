/*
 * Ties the lifetime of a Host Publisher session bean to an HTTP session attribute: the stored EJB
 * handle is resolved and the bean removed when the listener is unbound, with any failure only
 * logged to standard error.
 */
package MelvoVio;

import com.ibm.HostPublisher.EJB.HPubEJB2;

import java.io.Serializable;
import java.util.Date;

import javax.ejb.Handle;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * HPubEJB2HttpSessionBindingListener is a session binding listener for the
 * Host Publisher session. When it is unbound from the HTTP session it removes the
 * session bean to release resources associated with the connection.
 */

public class HPubEJB2HttpSessionBindingListener implements HttpSessionBindingListener, Serializable {
  /**
   * Kept as a handle so the bean can be reached again at unbind time; when null, unbinding removes
   * nothing.
   */
  private javax.ejb.Handle ejbHandle = null;
  private String linkKey = null;
  /**
   * Assigned only inside valueUnbound, from the handle.
   */
  private HPubEJB2 ejb = null;
  
  public HPubEJB2HttpSessionBindingListener(javax.ejb.Handle ejbHandleArg, String linkKeyArg) {
    ejbHandle = ejbHandleArg;
    linkKey = linkKeyArg;
  }  
    
  public Handle getEjbHandle() {
    return(ejbHandle);
  }
  
  public String getLinkKey() {
	    return (linkKey);
	  }

  public void setEjbHandle(Handle ejbHandleArg) {
    ejbHandle=ejbHandleArg;
  }

  /**
   * Binding needs no action; all work happens on unbind.
   */
  public void valueBound(HttpSessionBindingEvent event) {
  }

  public void valueUnbound(HttpSessionBindingEvent event) {
    if (ejbHandle != null) {
      try
      {
    	// Any exception from resolving or removing is caught, so unbinding never propagates a
    	// failure.
    	ejb = (HPubEJB2)ejbHandle.getEJBObject();
        ejb.remove();
      } catch(Exception e) {
         // The log line joins the timestamp, class name, session id and exception class and
         // message.
         String errMsg = new Date(System.currentTimeMillis()).toString() + 
                   getClass().getName() + 
                   ": HttpSessionBindingEvent.getSession().getId()="+
                   event.getSession().getId() + 
                   ": ejb.remove(): " +
                            e.getClass().getName() + ": " + e.getMessage();
          System.err.println(errMsg);
      }
    }
  }
}
