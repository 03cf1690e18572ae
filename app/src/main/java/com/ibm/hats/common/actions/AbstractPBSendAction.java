/*
 * Publishes a named value from a portlet action, as a request attribute under JSR 168 or as a
 * portlet event under JSR 286. execute reads the request, response, message holder and a
 * send-action count from the params table, takes the name from the "name" property and asks the
 * subclass for the value. A null name, a null or non-serializable value, or a thrown exception
 * goes through recordError, which posts localized messages and yields 3.
 */
package com.ibm.hats.common.actions;

import com.ibm.hats.portlet.runtime.Jsr286PortletResponse;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.Ras;

import java.io.Serializable;
import java.util.Hashtable;

public abstract class AbstractPBSendAction
  extends HAction
{
  private static final String CLASSNAME = AbstractPBSendAction.class.getName();
  private static final String Copyright = "© Copyright Sample Vendor 2007, 2011.";
  public static final String PROPERTY_NAME = "name";

  /**
   * Returns 1 when not applicable and 3 after any recorded error. Otherwise it returns 1 if the
   * send-action count is above zero, or 7 if the count is zero.
   */
  public int execute(Hashtable params)
  {
    IRequest httpsrvletreq = (IRequest)params.get("HttpServletRequest");
    if (!isApplicable(httpsrvletreq)) {
      return 1;
    }
    int rc = 7;

    // params must hold an Integer under numberSendActions; a count of 2 sets rc to 1, while a
    // count of 0 keeps 7.
    if (((Integer)params.get("numberSendActions")).intValue() > 0) {
      rc = 1;
    }
    ApplicationSpecificInfo asi = (ApplicationSpecificInfo)params.get("ApplicationSpecificInfo");
    if (RuntimeFunctions.isJsr168Portlet(httpsrvletreq)) {
      try {
        String propertyName = getPropertyName();
        // The value is fetched before the name is checked, so getPropertyValue runs even when the
        // name is null, and a null name reports only the name error.
        Object propertyValue = getPropertyValue(params);
        if (propertyName == null) {
          rc = recordError(asi, null, "JSR 168 Send Global Variable Action Error: property name is null");
        }
        else if (propertyValue == null) {
          rc = recordError(asi, null, "JSR 168 Send Global Variable Action Error: property " + propertyName + " has a value of null");
        }
        else {
          httpsrvletreq.setAttribute(propertyName, propertyValue);
        }
      }
      catch (Exception e) {
        rc = recordError(asi, e, "");
        if (Ras.anyTracing) {
          Ras.trace(1048576L, CLASSNAME, "execute", "Exception:", e);
        }
      }
    }
    else if (RuntimeFunctions.isJsr286Portlet(httpsrvletreq)) {
      IResponse httpServResponse = (IResponse)params.get("HttpServletResponse");
      try {
        String eventName = getPropertyName();
        Object eventValue = getPropertyValue(params);
        if (eventName == null) {
          rc = recordError(asi, null, "JSR 286 Send Global Variable Action Error: event name is null");
        }
        else if (eventValue == null) {
          rc = recordError(asi, null, "JSR 286 Send Global Variable Action Error: event " + eventName + " has a value of null");
        }
        else if (!Serializable.class.isAssignableFrom(eventValue.getClass()))
        {
          rc = recordError(asi, new ClassCastException("eventValue is not serializable"), "");
        } else {
          ((Jsr286PortletResponse)httpServResponse).setEvent(eventName, eventValue);
        }
      }
      catch (Exception e) {
        rc = recordError(asi, e, "");
        if (Ras.anyTracing) {
          Ras.trace(1048576L, CLASSNAME, "execute", "Exception:", e);
        }
      }
    }
    return rc;
  }

  /**
   * Adds a message for ClassCastException or NullPointerException, then details naming this
   * action, then the exception if any, then errorMsg only when it is non-blank. errorMsg must be
   * non-null because it is trimmed.
   */
  protected int recordError(ApplicationSpecificInfo asi, Exception e, String errorMsg)
  {
    if ((e instanceof ClassCastException))
      asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_SETTING_EVENT"));
    else if ((e instanceof NullPointerException))
      asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HANDLING_REQUEST"));
    asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS", toString()));
    if (null != e) {
      asi.addMessage(e);
    }
    if (errorMsg.trim().length() > 0) {
      asi.addMessage(errorMsg);
    }
    return 3;
  }

  public boolean isApplicable(IRequest request)
  {
    // Because execute returns early when this is false, one of its two portlet branches always
    // runs.
    return ((RuntimeFunctions.isJsr168Portlet(request)) || (RuntimeFunctions.isJsr286Portlet(request))) && (RuntimeFunctions.isInPortletActionPhase(request));
  }

  public void setPropertyName(String name)
  {
    setProperty("name", name);
  }

  public String getPropertyName() {
    return getProperty("name");
  }

  /**
   * Subclasses derive the value from the params table that execute receives; a null result is
   * recorded as an error.
   */
  protected abstract Object getPropertyValue(Hashtable paramHashtable);

  public boolean canExecuteInPortletAction() {
    return true;
  }
}
