package com.ibm.hats.runtime;

import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.web.runtime.WebRequest;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * IOGV class (Input Object Global Variable).  Supports management of Global Variable
 * Objects (instances of the IGlobalVariable class).  Each client program
 * can have any number of Global Variable objects.   Global Variable 
 * objects share a session ID with the client program.  The
 * ClientContainer class provides the storage container within the system
 * for GlobalVariable objects.
 */
public class IOGV {
        
    private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";  //$NON-NLS-1$
    
    public static final String HATSGV = "set2HATSGV";  //$NON-NLS-1$
    
    /**
     * Creates the per-session store only if none exists for the id; null input is ignored.
     */
    private static synchronized void createClientSpecificInfo(HttpSession httpSession) {                        
        if ( httpSession == null)
            return;
        
        createClientSpecificInfo( httpSession.getId() );
    }
    
    private static synchronized void createClientSpecificInfo(String csiId) {                        
        if ( csiId == null)
            return;
        
        if (ClientContainer.getInstance().containsKey(csiId))
            return;
    
        ClientSpecificInfo csi = new ClientSpecificInfo(csiId);
        ClientContainer.getInstance().addClient(csi);
    }

    
    /**
     * Gets all of the global variables for a particular client, as 
     * indicated by the session id associated with the client's
     * session. 
     * @param httpSession the session for the client program.
     * @return  returns all the global variables for this session.
     */
    public static synchronized Hashtable getGlobalVariables(
            HttpSession httpSession) {
        if (httpSession == null)
            return (null);

        String id = httpSession.getId();
        return getGlobalVariables(id);
    }

    
    /**
     * Gets all of the global variables for a particular client, as 
     * indicated by the session id associated with the client's
     * session. 
     * @param id the session id for the client program.
     * @return returns all the global variables for this session.
     */
    public static synchronized Hashtable getGlobalVariables(String id) {
        if (id == null)
            return (null);
        
        if (ClientContainer.getInstance().containsKey(id)) {
            ClientSpecificInfo csi = ClientContainer.getInstance()
                    .accessClient(id);
            if (csi == null)
                return null;
            
            Hashtable ht = csi.getGlobalVariables();
            return ht;
        }
        return null;
    }

    
    /**
     * Gets the value of a global variable as a String. Retrieves the
     * current value of the global variable and returns it as a string.
     * Useful as an easy way to extract the value of the global variable
     * without have to navigate through the global variable object.
     * @param id the session id for a client
     * @param name the name of the global variable
     * @return Global Variable value as a String
     */
    public static synchronized String getGlobalVariableString(String id, String name) {
        // Index -1 selects the whole value instead of one list entry.
        return getGlobalVariableString(id, name, -1);
    }

    
    /**
     * Gets a Global Variable as a String. Retrieves the current value of the
     * Global Variable and returns it as a string. Useful as an easy way to
     * extract the value of the global variable without have to navigate through
     * the global variable object.
     * @param id the session id for a client
     * @param name the name of the global variable
     * @param index If the Global Variables is itself a list this value if the
     *            index to returned Global Variable value.
     * @return Global Variable value as a String
     */
    public static synchronized String getGlobalVariableString(String id, String name, int index) {
        IGlobalVariable igv = getGlobalVariable(id, name);
        if (igv == null)
            return ""; //$NON-NLS-1$

        // An index outside 0 to size-1 falls back to the whole value, not an error.
        if (index < igv.size() && index >= 0)
            return igv.getString(index);
        else
            return igv.getString();
    }

    
    /**
     * Gets the length of a global variable list. If the object managed by a
     * global variable is a list, return the size of the list.
     * @param id the session id for a client
     * @param name the name of the global variable
     * @return the length of the global variable list
     */
    public static synchronized int getGlobalVariableLength(String id, String name) {
        IGlobalVariable igv = getGlobalVariable(id, name);
        if (igv == null)
            return 0;
        return igv.size();
    }

    
    /**
     * Gets a global variable instance. Accesses the client's session and then
     * retrieves the requested global variable.
     * @param httpSession the session for the client
     * @param name the name of the global variable
     * @return global variable object (name + value)
     */
    public static synchronized IGlobalVariable getGlobalVariable(HttpSession httpSession, String name) {
        if (name == null)
            return null;
        
        if (httpSession == null)
            return null;

        String id = httpSession.getId();
        return getGlobalVariable(id, name);       
    }

    
    /**
     * Returns null for a null name or id, an unknown client, or a name not defined.
     */
    public static synchronized IGlobalVariable getGlobalVariable(String id, String name) {
        if (name == null)
            return null;
        
        if (id == null)
            return null;
        
        if (ClientContainer.getInstance().containsKey(id)) {
            ClientSpecificInfo csi = ClientContainer.getInstance()
                    .accessClient(id);

            if (csi == null)
                return null;

            IGlobalVariable igv = null;
            if (csi.getGlobalVariables().containsKey(name))
                igv = (IGlobalVariable) csi.getGlobalVariables().get(name);

            return igv;
        } else
            return null;
    }

    
    /**
     * Adds a set of global variables. Creates new ones as required.
     * @param httpSession the session for the client
     * @param ht hashtable of Global Variable objects
     */
    public static synchronized void putGlobalVariables(HttpSession httpSession, Hashtable ht) {
        if (ht == null)
            return;

        if ( httpSession == null)
            return;

        String id = httpSession.getId();
        putGlobalVariables(id, ht);
    }

    
    /**
     * Adds a set of global variables. Creates new ones as required.
     * @param id the session id for the client
     * @param ht hashtable of Global Variable objects
     */
    public static synchronized void putGlobalVariables(String id, Hashtable ht) {
        if (ht == null)
            return;
                
        if ( id == null)
            return;

        // Ensures a client entry exists, so values can be stored for a session seen for the first
        // time.
        createClientSpecificInfo(id);
        
        if (ClientContainer.getInstance().containsKey(id)) {
            ClientSpecificInfo csi = ClientContainer.getInstance()
                    .accessClient(id);
            if (csi == null)
                return;

            Hashtable globals = csi.getGlobalVariables();

            Enumeration keys = ht.keys();
            while (keys.hasMoreElements()) {
                Object key = keys.nextElement();
                // Removes before put so the entry takes the new value under the key given in ht.
                while (globals.containsKey(key)) {
                    globals.remove(key);
                }
                globals.put(key, ht.get(key));
            }
            // The map written back is the same one read from csi above.
            csi.putGlobalVariables(globals);
        }
    }
    
    
    /**
     * Adds a new global variable. Overwrites an existing gv if the name that 
     * matches.
     * @param httpSession the session for the client
     * @param igv the Global Variable object
     */
    public static synchronized void setGlobalVariable(HttpSession httpSession,
            IGlobalVariable igv) {
        if (igv == null)
            return;
        
        if ( httpSession == null)
            return;
        
        String id = httpSession.getId();
        setGlobalVariable(id, igv);
    }

    
    /**
     * Adds a new global variable. Overwrites an existing gv if the name that 
     * matches.
     * @param id the session id for the client
     * @param igv the Global Variable object
     */
    public static synchronized void setGlobalVariable(String id, IGlobalVariable igv) {
        if (igv == null)
            return;
        
        if ( id == null)
            return;

        createClientSpecificInfo(id);

        if (ClientContainer.getInstance().containsKey(id)) {
            ClientSpecificInfo csi = ClientContainer.getInstance()
                    .accessClient(id);

            if (csi == null)
                return;

            Hashtable ht = csi.getGlobalVariables();
            if (ht == null)
                return;

            // An existing variable of the same name is replaced, never merged.
            if ( ht.containsKey(igv.getName()) )
                ht.remove(igv.getName());

            ht.put(igv.getName(), igv);
        }
    }

    /**
     * Null name, value or session is ignored silently.
     */
    public static synchronized void setGlobalVariableString(HttpSession httpSession, String gvName, String gvValue) {
        if (gvName == null)
        	return;

        if (gvValue == null)
        	return;
        
        if ( httpSession == null)
        	return;

        String id = httpSession.getId();        
        GlobalVariable gv = new GlobalVariable(gvName);
        gv.set(gvValue);    
        setGlobalVariable(id, gv);
    }


    /**
     * Adds a new global variable. Overwrites an existing gv if the name that 
     * matches.
     * @param id the session id for the client
     * @param gvName the name of the global variable
     * @param gvValue the value of the global variable
     */
    public static synchronized void setGlobalVariableString(String id, String gvName, String gvValue) {
        if (gvName == null)
        	return;

        if (gvValue == null)
        	return;
        
        if ( id == null)
        	return;

        GlobalVariable gv = new GlobalVariable(gvName);
        gv.set(gvValue);    
        setGlobalVariable(id, gv);
    }

    /**
     * Processes a HTTP request and looks for instances of global variables. The
     * code behaves as follows:
     * 
     * @param req HTTP request
     * <ul>
     * <li>Verify the Session exists and if not exit</li>
     * <li>Verify the Global Variable set command exist in the HTTP request.
     * Command is "set2HATSGV". If not exit.</li>
     * <li>For each global variable encoded in the set2HATSGV get the global
     * variable name and in the HTTP command list, get the corresponding HTTP
     * command value and create or set the Global VAriable.</li>
     * </ul>
     */
    public static synchronized void process(HttpServletRequest req) {
    	process(new WebRequest(req));
    }
    
        
    /**
     * Each name listed under set2HATSGV names another request parameter whose value becomes that
     * variable; empty names and absent values are skipped.
     */
    public static synchronized void process(IRequest req) {
        ISession aSession = req.getSession();
        if (aSession == null)
            return;

        String id = aSession.getId();
        if (id == null)
            return;

        String stringHeader = null;
        String stringParam = null;
        String[] gv_trans = req.getParameterValues(HATSGV);

        if (gv_trans == null)
            return;

        for (int i = 0; i < gv_trans.length; i++) {
        	stringHeader = gv_trans[i];
            if (stringHeader != null && !stringHeader.equals("")) { //$NON-NLS-1$

                stringParam = req.getParameter(gv_trans[i]);

                if (stringParam != null) {
                    GlobalVariable gv = new GlobalVariable(stringHeader);
                    gv.set(stringParam);
                    setGlobalVariable(id, gv);
                }
            }
        }
    }
    
    /**
     * Does nothing if no client info exists yet for the session.
     */
    public static synchronized void removeGlobalVariable(ISession iSession, IGlobalVariable igv) {
        if ( iSession == null || igv == null)
            return;
        
        String id = iSession.getId();
        if (id == null)
            return;

        ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(id);
        if ( csi == null )
                return;
        csi.getGlobalVariables().remove(igv.getName());
    }

    public static synchronized void removeGlobalVariable(ISession iSession, String gvName) {
        if ( iSession == null || gvName == null)
            return;
        
        String id = iSession.getId();
        if (id == null)
            return;

        ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(id);
        if ( csi == null )
                return;
        csi.getGlobalVariables().remove(gvName);
    }

    public static synchronized IGlobalVariable getGlobalVariable(ISession iSession, String gvName) {
        IGlobalVariable igv = null;
        if ( iSession == null || gvName == null)
            return igv;
        
        String id = iSession.getId();
        if (id == null)
            return igv;

        return getGlobalVariable(id, gvName);
    }

    
    public static synchronized void setGlobalVariableString(ISession iSession, String gvName, String gvValue) {
    	if (iSession == null)
    		return;
    	
        String id = iSession.getId();
        if (id == null)
            return;

        setGlobalVariableString(id, gvName, gvValue);    	
    }

        
    /**
     * A null session id is passed on; the id overload then returns without storing.
     */
    public static synchronized void setGlobalVariable(ISession iSession, IGlobalVariable igv ) {
        if (igv == null || iSession == null)
            return;
        
        String id = iSession.getId();
        setGlobalVariable(id, igv);
        
    }

}
