package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.connmgr.ConnMgrConstants;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.connmgr.RteException;
import com.ibm.hats.runtime.connmgr.RteMsgs;
import com.ibm.hats.runtime.connmgr.RteNotFound;
import com.ibm.hats.runtime.connmgr.WeblogicUtil;
import com.ibm.hats.runtime.connmgr.WebsphereUtil;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Set;
import java.util.Vector;

import javax.management.ObjectName;

 /**
 * Utility class for Runtime Admin functions.  
 *  This utility class will execute on whatever runtime environment exists
 */
public abstract class AdminUtil 
       implements AdminConstants, ConnMgrConstants
{
    private final static String COPYRIGHT =
        "\u00A9 Copyright IBM Corp. 2007, 2013.";

    private final static String CLASSNAME = AdminUtil.class.getName();

    private static final String LS = System.getProperty("line.separator");

	private static AdminInterface[] adminServers=null;

    /**
     * getAdminServerNames for a host, using the local RMI registry port
     * @param hostName - the specified hostname
     * @return String[] - array of AdminServer Names
     */
    public String[] getAdminServerNames(String hostName)
    throws RteException {
      // The local RMI registry port is also used as the port queried on hostName.
      return getAdminServerNames(hostName, AdminClient.getAdminServer().getLocalRmiRegPort());
    }

    /**
     * Returns null here. With no client, getAdminServerNames throws HOST_UNKNOWN and the
     * getAdminServer lookups end in RteNotFound.
     */
    public Object createAdminClient(String hostName, int port) {
        return null;
    }

    /**
     * Get a specified field in an ObjectName
     * @param s - the original name or string 
     * @param attr - the attribute of the string
     * @return the ObjectName 
     */
    public static String  returnObjectNameField(String s, String attr) {
        // Pulls one key's value out of an ObjectName string. For example,
        // "WebSphere:type=HATSMBean,name=h|9809" with attr "name" gives "h|9809": the part before
        // ':' is dropped, "name=" is found at the start or after a comma, and the value ends at
        // the next comma.
        String s2 = null;
        if (attr.indexOf('=') == -1)
            attr+="=";
        if (s.indexOf(':') != -1)
            s=s.substring(s.indexOf(':') + 1);
        // When ",attr=" is absent, indexOf gives -1 and the +1 makes it 0. The whole property list
        // is then kept, and its first property is cut by the length of attr.
        if (s.startsWith(attr))
            s2 = s;
            else
                s2 = s.substring(s.indexOf(',' + attr) + 1);
        // Values are assumed to hold no comma, since anything after the first comma belongs to the
        // next property.
        if (s2.indexOf(',') != -1)
            s2 = s2.substring(0, s2.indexOf(','));
        return s2.substring(attr.length());
    }

   
    /**
     * getAdminServerNames for a host and port
     * @param hostName - the specified hostname
     * @param port - the specified port
     * @return String[] - array of AdminServer Names
     */
    public String[] getAdminServerNames(String hostName, int port)
    throws RteException {
      return getAdminServerNames(hostName, port, null);
    }
    
    /**
     * getAdminServerNames for a host and port and application name
     * @param hostName - the specified hostname
     * @param port - the specified port
     * @param appName - the specified appName (optional)
     * @return String[] - array of AdminServer Names
     */
    public String[] getAdminServerNames(String hostName, int port, String appName)
    throws RteException {
        Object adminClient = null;
        InetAddress localAddr = null;
        String localHostName = "localhost";
        String methodName = "getAdminServerNames";
        
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getAdminServerNames", hostName, new Integer(port));
        }
        
        if ((hostName != null) && (port > 0))  {
            // Any RteException thrown inside this try, for a null client or an empty list, is
            // caught below and replaced by HOST_UNKNOWN carrying host:port.
            try {
               // Try to generate a valid local hostname before going out and looking for 
        	   // admin servers.  If we haven't generated a valid hostname by the time
        	   // we are comparing our target host back against the local host, use "localhost" 
            	try {
	                 localAddr = InetAddress.getLocalHost();
	                 localHostName = localAddr.getHostName();
                } catch (Exception e) {}

                Vector v = new Vector();
                
                if ( (adminClient = createAdminClient(hostName, port)) == null) {
                	throw new RteException(
                			RteMsgs.genMsg("HOST_UNKNOWN", hostName + ':' + port));
                }
            	
            	try {
                   Set<ObjectName> hatsMBeans = queryHATSMBeanObjectNames (adminClient);
                   if (!hatsMBeans.isEmpty()) {
                      for (ObjectName hatsObjName : hatsMBeans) { 
                          String hpon = hatsObjName.toString();
                          String name = null;
                          if ((name = returnObjectNameField(hpon, "name")) != null) {
        		             // With an appName, only matching names are listed, with their ASID
        		             // kept. Without one, every name is listed with its ASID removed.
        		             if (appName != null) {
        		                 // an appName without '|' is matched against the part
        		                 // of the name after the last '|'
        				         if (appName.lastIndexOf('|')==-1) {
                                     String str = null;
                                     // only add this application to the list to
                                     // qualified admin servers if the
                                     // application name is a match
                                     if (((str = name.substring(name.lastIndexOf('|') + 1)) != null) && (str.compareTo(appName) == 0)) 
                                         v.addElement(name);
                                 }
                                 else {
                                     // An appName containing '|' must equal the whole name once
                                     // its ASID is removed.
                                     if (removeAsid(name).compareTo(appName)==0) {
                                         v.addElement(name);
                                     }
                                 }
                             } else {
                                 // Cluster members whose names differ only in their ASID collapse
                                 // to one entry here. The Vector keeps the order in which names
                                 // were first seen.
                                 name = removeAsid(name);
                                 // if the clustered admin name has already been added to the list, don't
                                 // add it again
                                 if (v.contains(name))
                                     continue;
	                             v.addElement(name);
	                         }
                          }
                      }
                    } else {
                       if (Ras.anyTracing) {
                    	   Ras.trace(CLASSNAME, methodName, 
                    			   "adminClient.queryNames(WebSphere:type=HATSMBean,*): No objects found!");
                       }
                    }  
            	  } catch (java.lang.Exception e) {
                      // A failed query is only traced. The list stays empty, and the size check
                      // below turns that into HOST_UNKNOWN. A null Set from
                      // queryHATSMBeanObjectNames also lands here, through the isEmpty call.
                      if ( Ras.anyTracing) {
                          Ras.trace(CLASSNAME, methodName,
                            "adminClient.queryNames(WebSphere:type=HATSMBean,*): exception occurred:" + e);
                      }

        		  }
 
                int size = v.size();
                if (size <= 0) {
                	throw new RteException(RteMsgs.genMsg("HOST_UNKNOWN", hostName));
                }
                String[] remoteRteList = new String[size];
                for (int i=0; i<size; i++) {
                    remoteRteList[i] = (String)v.elementAt(i);
                    if (Ras.anyTracing) {
                        Ras.trace(CLASSNAME, "getAdminServerNames", "name=" + remoteRteList[i]);
                    }
                }
                if (Ras.anyTracing) {
                    Ras.traceExit(CLASSNAME, "getAdminServerNames", remoteRteList);
                }
                // Only do the following if WAS Security is ON.
                if (  HATSAdminServlet.isWASSecurityEnabled() )  {
                	remoteRteList = removeUnreachableRuntimes(hostName, port, remoteRteList);
                }
                // With WAS security on, this holds only runtimes that answered the license-info
                // probe, and it is null when none did, so callers must allow for a null result.
                return remoteRteList;
            } catch (Exception e) {
                if ( Ras.anyTracing ) {
                    Ras.trace(CLASSNAME, methodName,
                              "Exception contacting BOOTSTRAP_ADDRESS at "
                               + hostName + ':' + port + ", Exception = " + e);
                }
                
                throw new RteException(RteMsgs.genMsg("HOST_UNKNOWN", hostName + ':' + port));
            }
            
        } else {
            String msgString = "hostName = " + (hostName == null ? "null" : hostName) +
                               ", port = " + port;
            Ras.logMessage ( 4L, CLASSNAME, "getAdminServerNames", 1,
                             RuntimeUtil.getMsgs(),
                             "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", msgString);
            throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", msgString));
        }
    }
    
    /**
     * Returns null here. getAdminServer and getZosAdminServer treat a null Set as no MBeans found.
     */
    public Set<ObjectName> queryHATSMBeanObjectNames (Object adminClient) {
        return null;
    }
    
    /**
     * Get AdminServer Names on Local Host
     * @return String[] - array of Admin Server Names
     * @see #getAdminServerNames(String)
     */
    public String[] getLocalAdminServerNames()
    throws RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getLocalAdminServerNames");
        }
        return getAdminServerNames("localhost");
    }
    
    /**
     * Get the Local Admin Server Name
     * @return String - Local Admin Server Name
     */
    public static String getLocalAdminServerName() {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getLocalAdminServerName");
        }
        
        
       return AdminClient.getAdminServer().getName();
            
    }


    /**
     * Get the Local Admin Server Full Name.  This name includes the ASID
     * under ND.
     * @return String - Local Admin Server Full Name
     */
    public static String getLocalAdminServerFullName() {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getLocalAdminServerFullName");
        }
       return AdminClient.getAdminServer().getFullName();  
    }

    /**
     * Get the Local Admin Server Short Name.  Returns "localhost" in RCP, and an
     * empty string outside of WebSphere and WebLogic. If the ASID is not requested,
     * the part enclosed in '<' and '>' is stripped.
     * @param includeASID - whether to keep the ASID in the returned name
     * @return String - Local Admin Server Short Name
     */
    public static String getLocalAdminServerShortName(boolean includeASID) {
        // Exceptions while reading the WebSphere or WebLogic name are swallowed, and "" is
        // returned.
        String name = "";
        
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getLocalAdminServerShortName");
        }
        
        if (RuntimeFunctions.isInRCP())
            return "localhost";
        
        try {
            
            if (WebsphereUtil.isWASEnv() || WeblogicUtil.isWLSEnv()) { 
                name = AdminClient.getAdminServer().getShortName();
                if (!includeASID)
                    name = AdminUtil.removeAsid(name);
            }
            
        } catch (Exception e) {
        }
       
            
        return name;
    }

    public static boolean existsLocalAdminServer()
    {
        return (!"".equals(AdminClient.getAdminServer().getLocalRmiRegPort()));
    }
    
    /**
     * getAdminServer
     * @param hostName - the specified host name
     * @param adminServerName - the specified admin server name,optional if its the local adminserver
     * @return AdminInterface - a layer of indirection used to hide the reality of (possibly
     * remote) RuntimeAdminInterface or RuntimeAdmin implementation objects. If there is only
     * one admin server on a host, an AdminInterface is used.  There may be one or more
     * admin servers for a host (when runtime instances are managed by WebSphere Network Deployment) - for
     * this case an AdminMgr which implements an array of AdminInterface instances is used.
     */
    public AdminInterface getAdminServer(String hostName, String adminServerName)
    throws RteException
    {
    	return getAdminServer(hostName, AdminClient.getAdminServer().getLocalRmiRegPort(), adminServerName);
    }
    
    
    /**
     * getAdminServer
     * @param hostName - the specified host name
     * @param port - the specified port
     * @param adminServerName - the specified admin server name, optional if its the local adminserver
     * @param getLocalAdminServer - if we are trying to connect to the local host
     * and there is a local adminserver, always return that admin server
     * @return AdminInterface - a layer of indirection used to hide the reality of (possibly
     * remote) RuntimeAdminInterface or RuntimeAdmin implementation objects. If there is only
     * one admin server on a host, an AdminInterface is used.  There may be one or more 
     * admin servers for a host (when runtime instances are managed by WebSphere Network Deployment) - for
     * this case an AdminMgr which implements an array of AdminInterface instances is used.
     */
    public AdminInterface getAdminServer(String hostName, int port,String adminServerName, boolean getLocalAdminServer)
    throws RteException {
        InetAddress localAddr = null;
        String localHostName = "localhost";
        Object adminClient = null;
        Vector v = new Vector();
        AdminInterface ai = null;
        String methodName = "getAdminServer";
         
        // A name given as "host:port" for this same host and port is rewritten to the "host|port"
        // form used by MBean names and by adminMgrName below.
        if (adminServerName != null && 
        	adminServerName.equals(hostName + ':' + port)) {
        	adminServerName = hostName + "|" + port;
        }
        
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, methodName, hostName, new Integer(port), adminServerName);
        }
        
        if ((hostName != null) && (port > 0))  {
        	// On z/OS the lookup is handed off before the local-host shortcut below. There the
        	// local server is used only through getZosAdminServer's own fallback.
        	if (Util.isZosPlatform())
        	    return getZosAdminServer(hostName, port, adminServerName, getLocalAdminServer);    
            try {
                localAddr = InetAddress.getLocalHost();
                localHostName = localAddr.getHostName();
            }
            catch (Exception ex) {
              if ( Ras.anyTracing ) {
                Ras.trace(CLASSNAME, methodName, "No host name found - \"localhost\" will be used.");
              }
            }
            
            // If looking for the local adminserver, then just return
            // the local AdminInterfaceImpl
            boolean isLocalHost = false;        

            if ("localhost".equals(hostName) || hostName.equals(localHostName)) {
            	isLocalHost = true;
                // For this host, the in-process AdminInterfaceImpl is returned without contacting
                // any admin client. That happens when the caller asked for the local server and
                // one exists, or when the requested name equals the local server's name.
                if ((getLocalAdminServer && existsLocalAdminServer())||(adminServerName != null && 
                   adminServerName.equals(getLocalAdminServerName()))) {
                   if (Ras.anyTracing) {
                      Ras.traceExit(CLASSNAME, methodName, "returning local AdminInterfaceImpl");
                   }
                   return getAdminInterfaceImpl();
                }
            }
            
            Set<ObjectName> s = null;
            if ( (adminClient = createAdminClient(hostName, port)) != null)  {
                try {
                   s = queryHATSMBeanObjectNames(adminClient);
                } catch (java.lang.Exception e) {
                  if ( Ras.anyTracing) {
                      Ras.trace(CLASSNAME, methodName,
                        "adminClient query exception: " + e);
                  }

        		}
                // if looking for an admin server with a name other than by host|port
        	    // (e.g. a name including the asid) or a clustered name,
        	    // look for the exactly matching ObjectName
            String adminMgrName = hostName + '|' + Integer.toString(port);
        	  // A name containing '|' other than host|port picks one server. The first MBean whose
        	  // name field equals it exactly becomes a single AdminAccess instance, not an
        	  // AdminMgr.
        	  if ((adminServerName != null)   && 
                    (adminServerName.compareTo(adminMgrName) != 0) &&
                   (adminServerName.indexOf('|') != -1) ) {  	    
        	    
        	   if ((s != null) && !s.isEmpty()) {
                        for (ObjectName hatsObjName : s) {
                            if ( Ras.anyTracing) {
                                Ras.trace(CLASSNAME, methodName, "HATSMBean found: " + hatsObjName.toString());
                            }
        				// if we have a name then we've got a hit
                            String hatson = hatsObjName.toString();
                            String name = null;
                            if (((name = returnObjectNameField(hatson, "name")) != null) &&
                                                  (name.compareTo(adminServerName) == 0)) 
                            {
 
                                if ( Ras.anyTracing) {
                                    Ras.trace(CLASSNAME, methodName, "creating AdminAccess(" + name + ')');	        
                                }
    
                                ai = getAdminAccessInstance(adminClient, hatsObjName, name);
        	        		    break;
        			    }
                       		}
        		} else {
                          if ( Ras.anyTracing) {
                              Ras.trace(CLASSNAME, methodName, "No HATSMBean objects found!");
                          }
                        }
        	    } else {
        	        // Here the name is null, equals host|port, or has no '|'. In the last case
        	        // only MBeans whose name ends, after its last '|', with that name are kept.
        	        AdminInterface[] aiArray = null;
        	
                       if ((s != null) && !s.isEmpty()) {
                          for (ObjectName hatsObjName : s) {
                              if ( Ras.anyTracing) {
                                 Ras.trace(CLASSNAME, methodName, "HATSMBean found: " + hatsObjName.toString());
                              }
                              v.addElement(hatsObjName);
                           }
                        } else {
                          if ( Ras.anyTracing) {
                              Ras.trace(CLASSNAME, methodName, "No HATSMBean objects found!");
                          }
                        }
        	        	
                       ObjectName on = null;
                       String asName = null;
                       if (adminServerName != null &&
                          (adminServerName.compareTo(adminMgrName) != 0)) {
                          for (int i=0; i<v.size(); i++) {
                               on = (ObjectName)v.get(i);
                               asName = returnObjectNameField(on.toString(), "name");
                               // The i-- after removeElementAt stops the loop from skipping the
                               // element that shifts into slot i.
                               if (asName.substring(asName.lastIndexOf('|') + 1).compareTo(adminServerName) != 0)
                                     v.removeElementAt(i--);          		    
                          }
                       }

                       if (v.size() != 0) {
                           aiArray = new AdminInterface[v.size()];
                           String localAdminServerName = AdminUtil.getLocalAdminServerName();
                           
                           for (int i=0; i<v.size(); i++) {
                               on = (ObjectName)v.get(i);
                               asName = returnObjectNameField(on.toString(), "name");
                               // This server's own MBean is served by the local implementation
                               // instead of a remote AdminAccess.
                               if (asName.compareTo(localAdminServerName)==0) {
                                  aiArray[i] = getAdminInterfaceImpl();
                               }
                               else 
                                  aiArray[i] = getAdminAccessInstance(adminClient, on, asName);
                           }

                           if (adminServerName != null)
                              ai = new AdminMgr(adminServerName, aiArray);
                           else 
                              ai = new AdminMgr(hostName, port, aiArray);
                       }        		
    		}
        }	

        // A null admin client, a failed query and no matching MBean all end here as RteNotFound.
        if (ai == null) {
            throw new RteNotFound(hostName, adminServerName);
        }
            
        return ai;
        
        } else {
            String msgString = "hostName = " + (hostName == null ? "null" : hostName) +
                               ", port = " + port +
                               ", adminServerName = " + (adminServerName == null ? "null" : adminServerName);
            Ras.logMessage ( 4L, CLASSNAME, "getAdminServerNames", 1,
                             RuntimeUtil.getMsgs(),
                             "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", msgString);
            throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", msgString));
        }
    }

    /**
     * Returns null here, so AdminInterface entries built through it are null.
     */
    public AdminInterface getAdminAccessInstance(Object adminClient, ObjectName hatsObjName, String name) {
        return null;
    }
    /**
     * Overloading of the getAdminServer call where the new parameter will always be false
     * @param hostName - the specified host name
     * @param port - the specified port
     * @param adminServerName - the specified admin server name
     * @return AdminInterface - for the AdminServer found
     */
    public AdminInterface getAdminServer(String hostName, int port,
			String adminServerName) throws RteException {
    	return getAdminServer(hostName, port, adminServerName, false);
	}
    
    
    /**
     * getZosAdminServer
     * @param hostName - the specified host name
     * @param port - the specified port
     * @param adminServerName - the specified admin server name
     * @param getLocalAdminServer - whether to fall back to the local admin server
     * @return AdminInterface - for the AdminServer found
     */
    public AdminInterface getZosAdminServer(String hostName, int port,String adminServerName, boolean getLocalAdminServer) 
    throws RteException     
    {
    	InetAddress localAddr = null;
    	String localHostName = "localhost";
    	Object adminClient = null;
    	Vector v = new Vector();
    	AdminInterface ai = null;
    	ObjectName on = null;
    	 String asName = null;
    	 AdminInterface[] aiArray = null;
    	 
    	String methodName = "getZosAdminServer";
    	String hostPortName = hostName + '|' + String.valueOf(port);        
    	boolean clusteredAppRequest = false;
        boolean hostPortRequest = false;
    	
    	if (Ras.anyTracing) {
    		Ras.traceEntry(CLASSNAME, methodName, hostName, new Integer(port), adminServerName);
    	}
         // There are three request kinds. A null name or host|port selects every HATS MBean. A
         // name without '|' is a clustered application name, matched against the part after the
         // last '|'. Any other name is matched exactly when it contains '<', else against MBean
         // names with their ASID removed.
         if ((adminServerName == null)   || 
              (adminServerName.compareTo(hostPortName) == 0) ) 
             hostPortRequest = true;
         else {
             if (adminServerName.indexOf('|') == -1) {
                 clusteredAppRequest = true;
             }
         }
    	
    	try {
    		localAddr = InetAddress.getLocalHost();
    		localHostName = localAddr.getHostName();
    	} catch (Exception ex) {
    		if ( Ras.anyTracing ) {
    			Ras.trace(CLASSNAME, methodName, "No host name found - \"localhost\" will be used.");
    		}
    	}
        
        Set<ObjectName> s = null;
        
    	if ((adminClient = createAdminClient(hostName, port)) != null)  {
    		    
    		 try {
                 s = queryHATSMBeanObjectNames(adminClient);
              } catch (java.lang.Exception e) {
                if ( Ras.anyTracing) {
                     Ras.trace(CLASSNAME, methodName,
                                    "adminClient query exception: " + e);
                }
    		  }

                if ((s != null) && !s.isEmpty()) {
                   for (ObjectName hatsObjName : s) {
                        if (Ras.anyTracing) {
                               Ras.trace(CLASSNAME, methodName, "HATSMBean found: " + hatsObjName.toString());
                        }
                        v.addElement(hatsObjName);
                    }
                } else {
                     if (Ras.anyTracing) {
                           Ras.trace(CLASSNAME, methodName, "No HATSMBean objects found!");
                     }
                }

                if (!hostPortRequest) {
                    for (int i=0; i<v.size(); i++) {
                        on = (ObjectName)v.get(i);
                        asName = returnObjectNameField(on.toString(), "name");

                        if (clusteredAppRequest) {
                            if (asName.substring(asName.lastIndexOf('|') + 1).compareTo(adminServerName) != 0)
                            {
                                v.removeElementAt(i--);
                             }
                        } else if (adminServerName.lastIndexOf('<') != -1) {
                                   if (adminServerName.compareTo(asName) != 0) {
                                   v.removeElementAt(i--);
                                   }
                        } else if (adminServerName.compareTo(removeAsid(asName)) != 0) {
                                  v.removeElementAt(i--);
                        }
                    }
                }
          }
          boolean useLocalAdmin = false;
                                   
          String localAdminServerName = AdminUtil.getLocalAdminServerName();
                                   
          // hostName must be non-null here; getAdminServer checks this before delegating.
          if (("localhost".equals(hostName) || hostName.equals(localHostName)) &&
              ((getLocalAdminServer && existsLocalAdminServer())||
               (adminServerName != null && adminServerName.equals(localAdminServerName)))) {
                       
           useLocalAdmin = true;
          }
                                               
          if (v.size() > 0) {
              aiArray = new AdminInterface[v.size()];
                                       
              for (int i=0; i<v.size(); i++) {
                 on = (ObjectName)v.get(i);
                 asName = returnObjectNameField(on.toString(), "name");

                 // Unlike getAdminServer, the local match here uses the full name, which includes
                 // the ASID.
                 if (asName.compareTo(AdminUtil.getLocalAdminServerFullName())==0) {
                     aiArray[i] = getAdminInterfaceImpl();
                  }
                  else 
                      aiArray[i] = getAdminAccessInstance(adminClient, on, asName);
               }
                                               
               // A single match for one specific server is returned directly. host|port and
               // clustered requests are always wrapped in an AdminMgr, even with one member.
               if (v.size() == 1 && !hostPortRequest && !clusteredAppRequest) {
                   ai = aiArray[0];
               } else {
                   if (adminServerName != null)
                      ai  = new AdminMgr(adminServerName, aiArray);
                   else 
                       ai = new AdminMgr(hostName, port, aiArray);
               }
          }
              
          
      // The local implementation is used only when no MBean matched and the local-host conditions
      // above hold; otherwise RteNotFound is thrown.
      if (ai == null) {
          RteNotFound rException = new RteNotFound(hostName, adminServerName);
          
          if (v.size() == 0 && useLocalAdmin) {
          	ai = getAdminInterfaceImpl();
          } else {
        	  throw rException;
          }  
     }
          
     return ai;        
    }

     /**
     * getLocalAdminServer
     * @return AdminInterface - for the local AdminServer
     */
    
    public static AdminInterface getLocalAdminServer() {
        // Returns null in RCP and outside WebSphere, including under WebLogic, where
        // getLocalAdminServerShortName still returns a name.
        if (RuntimeFunctions.isInRCP())
            return null;
            
        if (WebsphereUtil.isWASEnv()) 
            return AdminClient.getAdminServer();
        else return null;
    }
    
    /**
     * getAdminInterfaceImpl
     * @return AdminInterface - for the local AdminServer
     */

   public static AdminInterface getAdminInterfaceImpl() {

      return AdminInterfaceImpl.getInstance();
    }
    
   /**
    * null becomes "", and every space character is removed; other whitespace is kept.
    */
   private static String removeSpaceCharacters (String inputstr) {
       String outputstr = inputstr;
       if (outputstr == null)
           outputstr = "";       

       int t;
       for (t=outputstr.indexOf(" "); t>-1; t=outputstr.indexOf(" "))
           outputstr = outputstr.substring(0, t) + outputstr.substring(t+1);
       return outputstr;
   }

   /*
    * convert an object to a Base64 encoded string
    * @param Object - the Object being converted
    * @return String - the converted Object
    */
   
   public static String convertObjectToString (Object o) {
       // Serializes o with Java serialization and returns it as MIME base64. Any IOException,
       // including one for an object graph that cannot be serialized, yields "" instead.
       byte[] data = null;
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       ObjectOutputStream oos = null;

       try {

           oos = new ObjectOutputStream(baos);

           oos.writeObject(o);
           oos.flush();
           data = baos.toByteArray();                   
         } catch (IOException e) {
            if ( Ras.anyTracing ) {
              Ras.trace(CLASSNAME, "convertObjectToString", "IOException: " + e.toString());
            }
            return "";
         }

         // Lines are joined by CRLF. The MIME decoder in convertStringToObject skips characters
         // outside the base64 alphabet, so these separators need no removal.
         String encoded = java.util.Base64.getMimeEncoder().encodeToString(data); // note that each line will be 76 characters in length
         return encoded;
   }

  
   /**
    * Reverses convertObjectToString. Spaces are removed first, and input shorter than 5 characters
    * after that, including "" from a failed encode, yields null. Decode and deserialization
    * failures are printed to System.err and also yield null.
    */
   public static Object convertStringToObject (String encodedStringWithSpaces) {
      Object convertedObj = null;
      String encodedHandle = removeSpaceCharacters(encodedStringWithSpaces);
      if (encodedHandle == null || encodedHandle.length() < 5)
           return null;

      
      try {

         byte[] handleByteArray = null;

	try {
            handleByteArray = java.util.Base64.getMimeDecoder().decode(encodedHandle);
         }
         catch (Exception e) {
            if ( Ras.anyTracing ) {
              Ras.trace(CLASSNAME, "convertStringToObject", "Exception: " + e.toString());
            }
            throw e; 
         }
         java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(handleByteArray);
         Object o = null;
         try {
           java.io.ObjectInputStream ois = new java.io.ObjectInputStream(bais);
           convertedObj = ois.readObject();
         }
         catch (Exception ioe) {
            ioe.printStackTrace(System.err);
         }
      } catch (Exception e) { e.printStackTrace(System.err); }

      return convertedObj;
   }
  
 /**
  * Carries the exception inside the RemoteException message: a fixed prefix followed by the
  * serialized form. unwrapAdminException reverses this.
  */
 public static RemoteException wrapAdminException (Exception e) {
	      if ( Ras.anyTracing ) {
	        Ras.trace(CLASSNAME, "wrapAdminException", "wrapping exception = " + e);
	      }
	      return (new RemoteException("com_ibm_hats_runtime_admin_exception:" + convertObjectToString(e)));
	  }
 
 /**
  * A message without the prefix returns e unchanged. With the prefix, the result is null when the
  * payload cannot be decoded, and the cast requires the decoded object to be an Exception.
  */
 public static Exception unwrapAdminException(Exception e) {
	      
	      if ( Ras.anyTracing ) {
	         Ras.trace(CLASSNAME, "unwrapAdminException", "unwrapping exception = " + e);
	      }
	      
	      String s = e.getMessage();
	      if (s != null && s.startsWith ("com_ibm_hats_runtime_admin_exception:"))
	          return (Exception)convertStringToObject(s.substring("com_ibm_hats_runtime_admin_exception:".length()));
	      else return e;
	  }
  
   /**
    * Drops the ASID part in angle brackets. If the name ends with '>', everything from the first
    * '<' goes, so "srv<7>" becomes "srv". Otherwise only the first '<'..'>' span is cut, so
    * "srv<7>|app" becomes "srv|app".
    */
   public static  String removeAsid (String s) {
       int idx = -1;
       
       
       if ( (idx = s.indexOf('<')) != -1) {
           if ( s.endsWith (String.valueOf('>'))) 
               return s.substring(0, s.indexOf('<'));
           else 
               return s.substring(0, s.indexOf('<')) + s.substring(s.indexOf('>') + 1);
       } else 
           return s;
   }
   
   /**
    * @return - the directory in which the Runtime.properties file exists
    */

   public static String getApplicationDirectory() {
        // Returns the RUNTIME_PROPERTIES path up to, but not including, its last file separator,
        // e.g. "/opt/hats/runtime.properties" gives "/opt/hats". The path must contain a
        // separator, or substring receives -1 and throws.
        String s = RuntimeConfig.getString("RUNTIME_PROPERTIES", "", true);
    	return s.substring(0, s.lastIndexOf(java.lang.System.getProperty("file.separator")));  
   }

/**
 * removeUnreachableRuntimes - from the list of running runtimes, check each if 
 * we can perform any admin operation (such as getLicenseInfo). If cannot reach the runtime, then 
 * remove it from this list.
 * @param hostName - the specified hostname
 * @param port - the specified port
 * @param remoteRteList - the list of currently returned (running) runtimes
 * @return String[] - a list of only reachable runtimes, or null if none is reachable
 */
public  String[]  removeUnreachableRuntimes(String hostName, int port, String[] remoteRteList) {
	// Each name is checked with a full getAdminServer lookup followed by getLicenseInfox. A null
	// answer or any exception drops the name. The result keeps input order and is null, not empty,
	// when nothing is reachable.
	String methodName = "removeUnreachableRuntimes";
	Vector reachableRteVector = new Vector(16);
	String[] reachableRteList = null;

	// First Pass: Check if we can access any information about this runtime.
	// If not so, omit it from the list.
	for (int i = 0; i < remoteRteList.length; i++) {
		try {
			AdminInterface ai = getAdminServer(hostName, port, remoteRteList[i],
					false);
			String strIgnore = ai.getLicenseInfox();
			if (null != strIgnore) {
				reachableRteVector.addElement(remoteRteList[i]);
			}
		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "removeUnreachableRuntimes",
						"Exception encountered trying to contact the runtime at "
								+ hostName + ':' + port + "adminServer = "
								+ remoteRteList[i] + ", Exception = " + e);
			}
		}
	}

	// Build a List of the reachable (running) runtimes and return it.
	int iVectorSize = reachableRteVector.size();
	if (iVectorSize > 0) {

		reachableRteList = (String[]) reachableRteVector
				.toArray(new String[iVectorSize]);
		
		if (Ras.anyTracing) {
			StringBuffer strTraceText = new StringBuffer(1024);
			strTraceText.append("Reachable runtime name(s) = ");

			for (int i = 0; i < iVectorSize; i++) {
				strTraceText.append("   " + reachableRteList[i] + LS);
			}

			Ras.trace(CLASSNAME, "removeUnreachableRuntimes", strTraceText.toString());
		}
	}

	return reachableRteList;
}

 }
