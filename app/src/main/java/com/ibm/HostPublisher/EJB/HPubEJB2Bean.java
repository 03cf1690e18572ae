/*
 * Implements a stateful session bean that hands each client request to a helper class named by the
 * request itself and records the connection key the helper returns, so the connection can be
 * released when the bean is removed. ejbCreate sets up the runtime reflectively, then InitHPubEJB
 * resolves the tracing, logging and connection-manager methods into fields that every other method
 * uses. processIO asks the client object for its helper class name and whether the call is the
 * initial one, reuses or creates the helper, and invokes processWSRequest. It then reads
 * hPubLinkKey and hPubEndChainName from the result, and ejbRemove passes that pair to
 * removeConnectionWithKey. ejbPassivate clears the resolved references, and ejbActivate rebuilds
 * them through InitHPubEJB.
 */
package com.ibm.HostPublisher.EJB;

import MelvoVio.IOProperties;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;

public class HPubEJB2Bean implements SessionBean
{
   /**
    * Passed as the first argument of every trace call, and as the class argument of every
    * logUnkeyedMessage call.
    */
   private static final String className = "com.ibm.HostPublisher.EJB.HPubEJB2Bean";
   private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
   
   /**
    * Environment entry read in ejbCreate to get the application name passed to initRuntime.
    */
   private static final String HATS_EJB_APPNAME = "java:comp/env/HATS_EJB_APPNAME";
   /**
    * Fallback application name, used whenever the lookup of the environment entry fails for any
    * reason.
    */
   private static final String DEFAULT_EJB_APPNAME = "default_ejb_appname";

   /**
    * Guards InitHPubEJB so the reflective lookups run only once; ejbPassivate resets it so
    * ejbActivate redoes them.
    */
   private boolean HPubEJB_initialized=false;
   /**
    * Message bundle for error text; while it is null, the init error handlers build their messages
    * with a fixed literal prefix instead of a bundle entry.
    */
   private ResourceBundle hPubEJBRes=null;
   
   // Ras class references
   private Field anyTracing=null;
   /**
    * Static methods of the Ras class, so they are invoked with a null target; calls are wrapped in
    * empty catches so tracing never breaks the caller.
    */
   private Method trace=null;
   private Method traceEntry=null;
   private Method logUnkeyedMessage=null;

   // ConnMgr class references
   private Object connMgr=null; 
   /**
    * Invoked on the connMgr instance, not statically, with the link key and end chain name as its
    * two String arguments.
    */
   private Method removeConnectionWithKey=null;
   
   // generic local refs
   private boolean tracing=false;
   private SessionContext mySessionCtx = null;
   /**
    * Set by processIO from the first non-null result that yields a key, and never cleared by
    * ejbPassivate, so it survives passivation and reaches ejbRemove.
    */
   private String hPubLinkKey=null;
   /**
    * Read again on every processIO call that already has a link key; a non-null value is what
    * makes ejbRemove release a connection.
    */
   private String hPubEndChainName=null;
   /**
    * Holds -1 until InitHPubEJB copies the TYPE_ERROR constant from IRecordType; it is used as the
    * record type in every logUnkeyedMessage call.
    */
   private long TYPE_ERROR=-1;
   /**
    * Helper instance kept between processIO calls so non-initial calls reuse it; ejbPassivate
    * drops it, so the next call after activation creates a new one.
    */
   private Object savedHelperObject=null;
   private String hatsAppName = null;

   public void ejbActivate(){
      String methodName = "ejbActivate";

      // After passivation the references are null, so activation repeats only the InitHPubEJB
      // lookups, not the runtime setup done in ejbCreate.
      if (!HPubEJB_initialized){
         try{
            InitHPubEJB();
         }
         catch (Exception e){
            // Avoids printing the exception class twice: a message "java.io.IOException: x" is
            // appended as is, while a message "x" becomes "java.io.IOException: x" before being
            // appended after the INIT_RTE_ERROR text.
            String errorMsg=null;
            if (hPubEJBRes==null)
               if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
                  errorMsg="null=ResourceBundle.getBundle(\"com.ibm.HostPublisher.EJB.HPubEJBMsgs\", Locale.getDefault());: "+e.getMessage();
               else
                  errorMsg="null=ResourceBundle.getBundle(\"com.ibm.HostPublisher.EJB.HPubEJBMsgs\", Locale.getDefault());: "+
                  e.getClass().getName()+": "+
                  e.getMessage();
            else
               if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
                  errorMsg=hPubEJBRes.getString("INIT_RTE_ERROR")+": "+e.getMessage();
               else
                  errorMsg=hPubEJBRes.getString("INIT_RTE_ERROR")+": "+
                  e.getClass().getName()+": "+
                  e.getMessage();
            if (tracing){
               Object oArray []={ className, methodName, errorMsg } ;
               try{
                  trace.invoke(null, oArray) ;
               }catch(Exception x){}
            }
            // If initialization failed before logUnkeyedMessage was resolved, the reference is
            // null and invoke throws; the empty catch absorbs that, so activation still returns
            // normally.
            Object oArray [] = { new Long(TYPE_ERROR), className, methodName, errorMsg };
            try{
               logUnkeyedMessage.invoke(null, oArray) ;
            }catch(Exception x){} 
         }
      }

      // Traces the stored key pair on every activation, including when initialization failed,
      // provided tracing was enabled before the failure.
      if (tracing){
         Object oArray []={ className, 
                            methodName, 
                            "hPubLinkKey = "+hPubLinkKey+",hPubEndChainName = "+hPubEndChainName } ;
         try{
            trace.invoke(null, oArray) ;
         }catch(Exception e){}
      }
   }

   public void ejbCreate () throws CreateException
   {
      String methodName = "ejbCreate";
      // Equivalent to String.class; together with objClass it builds the exact parameter lists
      // getMethod needs to find the runtime entry points.
      Class strClass = new String().getClass();
      Class objClass = new Object().getClass();
      
      if (!HPubEJB_initialized){
         String errorMsg = null;
         try{           
            try {
               // Any failure here, including a missing entry or a value that is not a String,
               // falls through to the default name.
               Context ic = new InitialContext();
               hatsAppName = (String)ic.lookup(HATS_EJB_APPNAME);
            }
            catch (Exception e){
                hatsAppName = DEFAULT_EJB_APPNAME;
            }
            
            // The order matters: Ras is initialized with this bean, the license manager instance
            // is created, and the runtime is started before InitHPubEJB resolves the trace and
            // connection-manager methods from those classes.
            Class c = Class.forName ("com.ibm.hats.util.Ras");
            Method m = c.getMethod ("initializeRas", objClass);
            m.invoke (null, this);
            
            c = Class.forName ("com.ibm.hats.util.LicenseManager");
            // A null parameter array is treated by getMethod and invoke as an empty one, so this
            // selects and calls the no-argument getInstance.
            m = c.getMethod ("getInstance", null);
            m.invoke (null, null);
            
            c = Class.forName ("com.ibm.hats.runtime.connmgr.Runtime");
            m = c.getMethod ("initRuntime", new Class[]{strClass, objClass});
            // Starts the runtime with the application name from the environment entry, or the
            // default, plus this bean as the second argument.
            m.invoke(null, new Object[]{hatsAppName, this});
            
            InitHPubEJB();            
         }
         catch (Exception e){
            // Message built the same way as in ejbActivate, choosing the bundle text or the fixed
            // prefix depending on whether the bundle was loaded before the failure.
            if (hPubEJBRes==null)
               if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
                  errorMsg="null=ResourceBundle.getBundle(\"com.ibm.HostPublisher.EJB.HPubEJBMsgs\", Locale.getDefault());: "+e.getMessage();
               else
                  errorMsg="null=ResourceBundle.getBundle(\"com.ibm.HostPublisher.EJB.HPubEJBMsgs\", Locale.getDefault());: "+
                  e.getClass().getName()+": "+
                  e.getMessage();
            else
               if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
                  errorMsg=hPubEJBRes.getString("INIT_RTE_ERROR")+": "+e.getMessage();
               else
                  errorMsg=hPubEJBRes.getString("INIT_RTE_ERROR")+": "+
                  e.getClass().getName()+": "+
                  e.getMessage();
            if (tracing){
               Object oArray []={ className, methodName, errorMsg } ;
               try{
                  trace.invoke(null, oArray) ;
               }catch(Exception x){}
            }
            Object oArray [] = { new Long(TYPE_ERROR), className, methodName, errorMsg };
            try{
               logUnkeyedMessage.invoke(null, oArray) ;
            }catch(Exception x){} 
            // Unlike activation, a failed create is reported to the container as a CreateException
            // carrying the same text that was traced and logged.
            throw new CreateException(errorMsg);
         }
      }

      // Reached only after successful initialization or when already initialized, so the entry
      // trace reflects the tracing flag read by InitHPubEJB.
      if (tracing){
                  Object oArray []={ className, methodName } ;
                  try{
                     traceEntry.invoke(null, oArray) ;
                  }catch(Exception e){}
      }
   }

   public void ejbPassivate(){
      String methodName = "ejbPassivate";
      
      if (tracing){
         Object oArray []={ className, 
                            methodName, 
                            "hPubLinkKey = "+hPubLinkKey+",hPubEndChainName = "+hPubEndChainName } ;
         try{
            trace.invoke(null, oArray) ;
         }catch(Exception e){}
      }
      
      // Only the reflective references, the bundle, the tracing flag and the helper are cleared;
      // the link key, end chain name, application name and session context are kept for activation
      // and removal.
      HPubEJB_initialized=false;
      hPubEJBRes=null;
      anyTracing=null;
      trace=null;
      traceEntry=null;
      logUnkeyedMessage=null;
      connMgr=null; 
      removeConnectionWithKey=null;
      tracing=false;
      savedHelperObject=null;
   }

   public void ejbRemove(){
      String methodName = "ejbRemove";
      
      if (tracing){
         Object oArray []={ className, methodName } ;
         try{
            traceEntry.invoke(null, oArray) ;
         }catch(Exception e){}
      }

      // Remove the connection through the connection manager
      if (hPubEndChainName != null) {
         if (tracing){
            String traceMsg="Cleaning up connection with hPubLinkKey = "+hPubLinkKey+", "+
                            "hPubEndChainName = "+hPubEndChainName;
            Object oArray []={ className, methodName, traceMsg } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception e){}
         }
         
         // Runs only when processIO stored an end chain name, which it reads only after obtaining
         // a link key, so both arguments are normally set here.
         try{
             Object oArray[] = { hPubLinkKey, hPubEndChainName };
             removeConnectionWithKey.invoke(connMgr, oArray);
         }catch(Exception e){
            // Unlike the other handlers, this one always appends the exception class name before
            // the message, even when the message already contains it.
            String errorMsg=hPubEJBRes.getString("CONN_MGR_ERROR")+
                            ", hPubLinkKey = "+hPubLinkKey+
                            " ,hPubEndChainName = "+hPubEndChainName+
                            ": "+e.getClass().getName()+
                            ": "+e.getMessage();
            if (tracing){
               Object oArray []={ className, methodName, errorMsg } ;
               try{
                  trace.invoke(null, oArray) ;
               }catch(Exception x){}
            }
            Object oArray [] = { new Long(TYPE_ERROR), className, methodName, errorMsg };
            try{
               logUnkeyedMessage.invoke(null, oArray) ;
            }catch(Exception x){}
         }
      }      
   }

   void InitHPubEJB() throws EJBException {
      String methodName = "InitHPubEJB";
      Class strClass = new String().getClass();
      
      if (!HPubEJB_initialized){
         // Initialize internal structures
         if (hPubEJBRes==null)
            hPubEJBRes=ResourceBundle.getBundle("com.ibm.HostPublisher.EJB.HPubEJBMsgs", Locale.getDefault());
         try{
            Class c = Class.forName ("com.ibm.logging.IRecordType");
            // Reads the static long constant, so later log calls use the logging library's error
            // record type instead of -1.
            TYPE_ERROR = c.getField ("TYPE_ERROR").getLong (null);
            
            c = Class.forName ("com.ibm.hats.util.Ras");;
            trace = c.getMethod ("trace", 
                                           new Class[]{strClass, strClass, strClass}); 
            
            traceEntry = c.getMethod ("traceEntry", 
                                           new Class[]{strClass, strClass}); 

            anyTracing = c.getField ("anyTracing");          
            // The tracing switch is sampled only here, so a later change to anyTracing is seen
            // only after the next initialization, for example after passivation and activation.
            tracing = anyTracing.getBoolean(null);

            logUnkeyedMessage = c.getMethod ("logUnkeyedMessage", 
                                                 new Class[]{long.class, strClass, strClass, strClass});

            c = Class.forName ("com.ibm.hats.runtime.connmgr.ConnMgr");
            
            Method m = c.getMethod ("getManager", null); 
            // getManager is static; the object it returns becomes the fixed target for
            // removeConnectionWithKey in ejbRemove.
            connMgr = m.invoke (null, null);
            removeConnectionWithKey = c.getMethod ("removeConnectionWithKey", 
                                                   new Class[]{strClass, strClass});

         } catch (java.lang.reflect.InvocationTargetException t) {
            // getManager is the only method invoked in this block, so this unwraps an exception
            // thrown from inside it.
            Throwable e = t.getTargetException ();
            throw new EJBException("InitHPubEJB: InvocationTargetException.getTargetException()="+e);
         }
         catch (Exception e){
            // Any other failure, such as a missing class, method or field, is printed and rethrown
            // unchecked; callers catch it as Exception.
            e.printStackTrace();
            System.out.println(e.toString());
            throw new EJBException("InitHPubEJB: "+e);
         }
         
         // Set only when every lookup succeeded; after a failure the flag stays false, so the next
         // call retries from the start while keeping whatever references were already resolved.
         HPubEJB_initialized=true;
      }
         
   }

   /**
    * Runs in four stages, each with its own catch that traces and throws HPubEJB2Exception: read
    * the helper name, read the initial-call flag, get the helper instance and its processWSRequest
    * method, then invoke it. The result is returned unchanged after its link key and end chain
    * name have been read.
    */
   public IOProperties processIO (IOProperties clientObj) throws HPubEJB2Exception {
   	
   	  Class c=null;
      Method m = null;
      Object o = null;
      String s = null;
      Object ioHelper = null;
      Class ioHelperClass = null;
   	  String methodName = "processIO";
      // Default that the isInitialCall result always replaces; if that call fails, processIO
      // throws before the flag is used.
      Boolean initialCall = new Boolean(true);	
   	  Class strClass = new String().getClass();
      	
      if (tracing){
         Object oArray []={ className, methodName } ;
         try{
            traceEntry.invoke(null, oArray) ;
         }catch(Exception e){}
      }      	
      
      try{
         c=clientObj.getClass();
         if (tracing){
            Object oArray []={ className, 
                               methodName, 
                               "class name of passed in object: "+c.getName() } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception e){}
         }
         // The client object must expose a public no-argument getHelperName returning a String; it
         // is found on the object's runtime class.
         m = c.getMethod ("getHelperName", null);
         s = (String)m.invoke (clientObj, null);
      }
      catch (java.lang.reflect.InvocationTargetException t) {
         Throwable e = t.getTargetException ();
         // c is still null when clientObj itself is null, because getClass throws before c is
         // assigned, so the message shows "null" as the class.
         String clObjErrStr=(c==null) ? "null" : c.getName();
         String errorMsg=null;
         if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
           errorMsg=hPubEJBRes.getString("CLIENT_OBJ_ERROR")+": "+clObjErrStr+": "+e.getMessage();
         else
            errorMsg=hPubEJBRes.getString("CLIENT_OBJ_ERROR")+": "+
                   clObjErrStr+": "+
                   e.getClass().getName()+": "+
                   e.getMessage();
         if (tracing){
            Object oArray []={ className, methodName, errorMsg } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception x){}
         }
         throw new HPubEJB2Exception(errorMsg);
      }
      catch (Exception e){
         String clObjErrStr=(c==null) ? "null" : c.getName();
         String errorMsg=null;
         if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
            errorMsg=hPubEJBRes.getString("CLIENT_OBJ_ERROR")+": "+clObjErrStr+": "+e.getMessage();
         else
            errorMsg=hPubEJBRes.getString("CLIENT_OBJ_ERROR")+": "+
                     clObjErrStr+": "+
                     e.getClass().getName()+": "+
                     e.getMessage();
         if (tracing){
            Object oArray []={ className, methodName, errorMsg } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception x){}
         }
         throw new HPubEJB2Exception(errorMsg);
      }

      try{
         // The result is cast to Boolean, so the client class must return a Boolean object here.
         m = c.getMethod ("isInitialCall", null);
         initialCall = (Boolean)m.invoke (clientObj, null);
      }
      catch (java.lang.reflect.InvocationTargetException t) {
         Throwable e = t.getTargetException ();
         String clObjErrStr=(c==null) ? "null" : c.getName();
         String errorMsg=null;
         if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
           errorMsg=hPubEJBRes.getString("CLIENT_OBJ_ERROR")+": "+clObjErrStr+": "+e.getMessage();
         else
           errorMsg=hPubEJBRes.getString("CLIENT_OBJ_ERROR")+": "+
                     clObjErrStr+": "+
                     e.getClass().getName()+": "+
                     e.getMessage();
         if (tracing){
            Object oArray []={ className, methodName, errorMsg } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception x){}
         }
         throw new HPubEJB2Exception(errorMsg);
      }
      catch (Exception e){
         String clObjErrStr=(c==null) ? "null" : c.getName();
         String errorMsg=null;
         if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
           errorMsg=hPubEJBRes.getString("CLIENT_OBJ_ERROR")+": "+clObjErrStr+": "+e.getMessage();
         else
           errorMsg=hPubEJBRes.getString("CLIENT_OBJ_ERROR")+": "+
                     clObjErrStr+": "+
                     e.getClass().getName()+": "+
                     e.getMessage();
         if (tracing){
            Object oArray []={ className, methodName, errorMsg } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception x){}
         }
         throw new HPubEJB2Exception(errorMsg);
      }
      
      try{
         ioHelperClass=Class.forName(s);
         if (tracing){
            Object oArray []={ className, 
                               methodName, 
                               "Helper object to instantiate: "+ioHelperClass.getName() } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception x){}
         }

         // A helper is reused only when the client says the call is not initial and one exists; an
         // initial call always builds and saves a new one, replacing the previous instance.
         if (!initialCall && savedHelperObject!=null){
            if (tracing){
               Object oArray []={ className, methodName, "Using previous Helper instance" } ;
               try{
                  trace.invoke(null, oArray) ;
               }catch(Exception e){}
            }
            ioHelper = savedHelperObject;
         }
         else{
            if (tracing){
               Object oArray []={ className, methodName, "Creating a new Helper instance" } ;
               try{
                  trace.invoke(null, oArray) ;
               }catch(Exception e){}
            }        
            // The helper needs a public no-argument constructor; an exception thrown by the
            // constructor arrives wrapped as InvocationTargetException and is reported with the
            // HELPER_OBJ_ERROR text.
            Constructor co=ioHelperClass.getConstructor(null);
            ioHelper=(co.newInstance(null));
            savedHelperObject = ioHelper;
         }

         Class [] ioCl = {c};
         // getMethod matches parameter types exactly, so the helper must declare processWSRequest
         // with the client object's runtime class as its parameter, not a supertype.
         m = ioHelperClass.getMethod("processWSRequest", ioCl);
      }
      catch (java.lang.reflect.InvocationTargetException t) {
         Throwable e = t.getTargetException ();
         String errorMsg=null;
         if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
            errorMsg=hPubEJBRes.getString("HELPER_OBJ_ERROR")+": "+s+": "+e.getMessage();
         else
            errorMsg=hPubEJBRes.getString("HELPER_OBJ_ERROR")+": "+
                     s+": "+
                     e.getClass().getName()+": "+
                     e.getMessage();
         if (tracing){
            Object oArray []={ className, methodName, errorMsg } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception x){}
         }
         throw new HPubEJB2Exception(errorMsg);
      }
      catch (Exception e){
         String errorMsg=null;
         if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
            errorMsg=hPubEJBRes.getString("HELPER_OBJ_ERROR")+": "+s+": "+e.getMessage();
         else
            errorMsg=hPubEJBRes.getString("HELPER_OBJ_ERROR")+": "+
                     s+": "+
                     e.getClass().getName()+": "+
                     e.getMessage();
         if (tracing){
            Object oArray []={ className, methodName, errorMsg } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception x){}
         }
         throw new HPubEJB2Exception(errorMsg);
      }
      try{
           if (tracing){
              Object oArray []={ className, methodName, "Invoking "+ioHelperClass.getName()+" processWSRequest..." } ;
           try{
              trace.invoke(null, oArray) ;
           }catch(Exception e){}            
         }
         Object [] ioClObj = {clientObj};
         // Exceptions thrown inside processWSRequest arrive as InvocationTargetException and are
         // reported with the INVOKE_HELPER_ERROR text plus the helper class name.
         o = m.invoke(ioHelper, ioClObj);
         if (tracing){
            Object oArray []={ className, methodName, "Returned from "+ioHelperClass.getName() } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception e){}            
            // The helper's error state is queried only while tracing, and only for the trace; a
            // nonzero value does not change what processIO returns.
            Method m2 = ioHelperClass.getMethod("getHPubErrorOccurred", null);
            Object o2 = m2.invoke(ioHelper, null);
            // getHPubErrorOccurred must return an Integer; for example, 1 makes the code fetch
            // getHPubErrorException and trace its toString, while 0 skips both.
            if (((Integer)o2).intValue()!=0){
               m2 = ioHelperClass.getMethod("getHPubErrorException", null);
               o2 = m2.invoke(ioHelper, null);
               Object oArray2 []={ className, methodName, "hPubErrorOccurred: "+((Exception)o2).toString() } ;
               try{
                 trace.invoke(null, oArray2) ;
               }catch(Exception e){}          
            }
         }
      }
      catch (java.lang.reflect.InvocationTargetException t) {
         Throwable e = t.getTargetException ();
         String errorMsg=null;
         if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
            errorMsg=hPubEJBRes.getString("INVOKE_HELPER_ERROR")+": "+ioHelperClass.getName()+": "+e.getMessage();
         else
            errorMsg=hPubEJBRes.getString("INVOKE_HELPER_ERROR")+": "+
                     ioHelperClass.getName()+": "+
                     e.getClass().getName()+": "+
                     e.getMessage();
         if (tracing){
            Object oArray []={ className, methodName, errorMsg } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception x){}
         }
         throw new HPubEJB2Exception(errorMsg);
      }
      catch (Exception e){
         String errorMsg=null;
         if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
            errorMsg=hPubEJBRes.getString("INVOKE_HELPER_ERROR")+": "+ioHelperClass.getName()+": "+e.getMessage();
         else
            errorMsg=hPubEJBRes.getString("INVOKE_HELPER_ERROR")+": "+
                     ioHelperClass.getName()+": "+
                     e.getClass().getName()+": "+
                     e.getMessage();
         if (tracing){
            Object oArray []={ className, methodName, errorMsg } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception x){}
         }
         throw new HPubEJB2Exception(errorMsg);
      }
      
      // A null result skips the key reading entirely and is returned as null.
      if (o!=null){
         c=o.getClass();
         // The link key is read only while none is stored, so the first call that yields a key
         // fixes it for the life of this bean instance.
         if (hPubLinkKey==null){
            if (tracing){
               Object oArray []={ className, methodName, "Attempting to get hPubLinkKey from returned Properties class..." } ;
               try{
                  trace.invoke(null, oArray) ;
               }catch(Exception e){}
            }
            
            try{
               m = c.getMethod ("getHPubLinkKey", null);
               hPubLinkKey = (String)m.invoke (o, null);            
            } catch (java.lang.reflect.InvocationTargetException t) {
               Throwable e = t.getTargetException ();
               // A NullPointerException thrown inside the getter is treated as a missing key;
               // other failures are only traced, and the key stays null so the next call tries
               // again.
               if (e instanceof NullPointerException)
               {
                  hPubLinkKey=null;
                  if (tracing){
                     Object oArray []={ className, methodName, "hPubLinkKey value is null." } ;
                     try{
                        trace.invoke(null, oArray) ;
                     }catch(Exception x){}
                  }  
               }
               else{
                  if (tracing){
                     String traceMsg=null;
                     if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
                        traceMsg="Exception retreiving hPubLinkKey from returned Properties class:"+e.getMessage();
                     else
                        traceMsg="Exception retreiving hPubLinkKey from returned Properties class:"+
                                 e.getClass().getName()+": "+
                                 e.getMessage();
                     Object oArray []={ className, methodName, traceMsg } ;
                     try{
                        trace.invoke(null, oArray) ;
                     }catch(Exception x){}
                  }
               }
            }
            catch (Exception e){
               if (tracing){
                  String traceMsg=null;
                  if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
                     traceMsg="Exception retreiving hPubLinkKey from returned Properties class:"+e.getMessage();
                  else
                     traceMsg="Exception retreiving hPubLinkKey from returned Properties class:"+
                              e.getClass().getName()+": "+
                              e.getMessage();                  
                  Object oArray []={ className, methodName, traceMsg } ;
                  try{
                     trace.invoke(null, oArray) ;
                  }catch(Exception x){}
               }
            }
         } // end if hPubLinkKey==null
         // The end chain name is read on every call once a key exists; for example, if a later
         // result throws NullPointerException from getHPubEndChainName, the stored name becomes
         // null and ejbRemove skips the release.
         if (hPubLinkKey!=null){
            if (tracing){
               Object oArray []={ className, methodName, "Attempting to get hPubEndChainName from returned Properties class..." } ;
               try{
                  trace.invoke(null, oArray) ;
               }catch(Exception e){}
            }

            try{   
               m = c.getMethod ("getHPubEndChainName", null);
               hPubEndChainName = (String)m.invoke (o, null);
            } catch (java.lang.reflect.InvocationTargetException t) {
               Throwable e = t.getTargetException ();
               if (e instanceof NullPointerException)
               {
                  hPubEndChainName=null;
                  if (tracing){
                     Object oArray []={ className, methodName, "hPubEndChainName value is null." } ;
                     try{
                        trace.invoke(null, oArray) ;
                     }catch(Exception x){}
                  }
               }
               else{   
                  if (tracing){
                     String traceMsg=null;
                     if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
                        traceMsg="Exception retreiving hPubEndChainName from returned Properties class:"+e.getMessage();
                     else
                        traceMsg="Exception retreiving hPubEndChainName from returned Properties class:"+
                                 e.getClass().getName()+": "+
                                 e.getMessage();                  
                     Object oArray []={ className, methodName, traceMsg } ;
                     try{
                        trace.invoke(null, oArray) ;
                     }catch(Exception x){}
                  }
               }
            }
            catch (Exception e){
               if (tracing){
                  String traceMsg=null;
                  if (e.getMessage()!=null && e.getMessage().indexOf(e.getClass().getName())!=-1)
                     traceMsg="Exception retreiving hPubEndChainName from returned Properties class:"+e.getMessage();
                  else
                     traceMsg="Exception retreiving hPubEndChainName from returned Properties class:"+
                              e.getClass().getName()+": "+
                              e.getMessage();                  
                  Object oArray []={ className, methodName, traceMsg } ;
                  try{
                     trace.invoke(null, oArray) ;
                  }catch(Exception x){}
               }
            }
         } // end if hPubLinkKey!=null
         if (tracing){
            Object oArray []={ className, 
                               methodName, 
                               "hPubLinkKey = "+hPubLinkKey+",hPubEndChainName = "+hPubEndChainName } ;
            try{
               trace.invoke(null, oArray) ;
            }catch(Exception e){}
         }
      } // end if o!=null 
     	
     	// The helper's return value is passed back unchanged apart from the cast, so it must be an
     	// IOProperties or null.
     	return (IOProperties)o;
   }

   /**
    * Stores the context handed over by the container; it is not cleared on passivation.
    */
   public void setSessionContext(SessionContext ctx){
      mySessionCtx = ctx;
   }
}
