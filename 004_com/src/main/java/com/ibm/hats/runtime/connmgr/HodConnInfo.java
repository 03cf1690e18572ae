/*
 * Holds a host connection's session id and LU name on top of the data kept by ConnInfo, and routes
 * display queries and changes for that connection. Each display method checks the inherited
 * callerIsRemote flag. When the caller is local, it calls the AdminInterfaceImpl singleton with
 * the Conn object. When the caller is remote, it calls the inherited rteAdmin with the connection
 * title. Every failure on the remote path reaches the caller as an RteException.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.admin.AdminInterface;
import com.ibm.hats.runtime.admin.AdminInterfaceImpl;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;
import java.util.Date;

public class HodConnInfo extends ConnInfo implements HatsConstants, HodConnInterface, Serializable
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.HodConnInfo"; //$NON-NLS-1$
	private String sessionId;
	private String luName;
	private String vtTerminalType;
	
	public HodConnInfo(String title,
			    ConnSpec connSpec,
			    String poolName,
			    String connType,
			    String connDestination,
			    Date creationDate,
			    long serialNumber,
			    boolean isPoolingEnabled,
			    String userName,
			    String sessionId,
			    String luName,
			    Conn conn,
			    AdminInterface rteAdmin) 
	{
		// The superclass gets every argument except sessionId and luName, which only this class
		// keeps; super must run before the tracing call below.
		super (title, connSpec, poolName, connType, connDestination, creationDate, serialNumber, isPoolingEnabled,
			   userName, conn, rteAdmin);

		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "HodConnInfo");
		
		this.sessionId = sessionId;

		this.luName = luName;

		vtTerminalType = vtTerminalType;
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "HodConnInfo");
	}
	
	public boolean hasDisplay() throws RteException {
		boolean hasDisp = false;		

		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "hasDisplay");
	
		if (callerIsRemote == false) {
			// The local path passes the live Conn, while the remote path below names the
			// connection only by its inherited title.
			hasDisp = AdminInterfaceImpl.getInstance().hasDisplayHelper(conn);
		}
		else {  // caller is remote
			// A remote caller with no admin interface is logged and then rejected with an
			// RteException, rather than failing later with a NullPointerException.
			if (rteAdmin == null) {
				Ras.logMessage (4L, CLASSNAME, "hasDisplay", 1, //$NON-NLS-1$
							    RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"); //$NON-NLS-1$
				throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null")); //$NON-NLS-1$
			}
			else
				try {
					hasDisp = rteAdmin.hasDisplay(title);
				} catch (Exception ex) {
					// Only the message is copied into the new RteException, so the original
					// exception type and stack trace do not reach the caller.
					throw new RteException(ex.getMessage());
				}
		}
		// The boolean result is boxed so the trace exit record can carry the returned value.
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "hasDisplay", new Boolean(hasDisp));
		return hasDisp;
	}
	
	public void addDisplay() throws RteException {
	
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "addDisplay");
	
		if (callerIsRemote == false) {
			// addDisplay and removeDisplay follow the same local or remote choice as hasDisplay
			// but return nothing.
			AdminInterfaceImpl.getInstance().addDisplayHelper(conn);
		}
		else {  // caller is remote
			if (rteAdmin == null) {
				Ras.logMessage (4L, CLASSNAME, "addDisplay", 1, //$NON-NLS-1$
				                RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"); //$NON-NLS-1$
				throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null")); //$NON-NLS-1$
			}
			else
				try {
					rteAdmin.addDisplay(title);
				} catch (Exception ex) {
					throw new RteException(ex.getMessage());
				}
		}
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "addDisplay");
	}
	
	public void removeDisplay() throws RteException {
	
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "removeDisplay");
	
		if (callerIsRemote == false) {
			AdminInterfaceImpl.getInstance().removeDisplayHelper(conn);
		} else {  // caller is remote
			if (rteAdmin == null) {
				Ras.logMessage (4L, CLASSNAME, "removeDisplay", 1, //$NON-NLS-1$
								RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"); //$NON-NLS-1$
				throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null")); //$NON-NLS-1$
			}
			else
				try {
					rteAdmin.removeDisplay(title);
				} catch (Exception ex) {
					throw new RteException(ex.getMessage());
				}

		}
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "removeDisplay");
	}
	
	/**
	 * Both getters return the values given to the constructor; nothing in this class changes them
	 * afterwards.
	 */
	public String getSessionId() { return sessionId; }
	
	public String getLuName() { return luName; }
	
	
}
