package com.ibm.eNetwork.ECL.cics;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Vector;

/**
 * EPI terminal without ATI: one receive loop in execute() owns the gateway, and sends arriving
 * during a receive are queued and replayed in order.
 */
public class CicsEpiTpNoATI extends CicsEpiTp {

	/**
	 * Lock that serialises sendInternal with the receive loop; execute() also waits on it for a
	 * send to wake it.
	 */
	Object serializeObject = new Object();
	boolean receiveActive = false;
    /**
     * Read by send() under the sendsInWaiting lock to decide between queueing and sending
     * directly.
     */
    boolean inRcvMode = false; // called in RcvMode before we hit wait
    static boolean DEBUG = true;

	/**
	 * FIFO of SendData queued while the receive loop is busy; element 0 is the oldest.
	 */
	Vector sendsInWaiting = new Vector();

	public CicsEpiTpNoATI( // constructor
		String keyword,
		ECLSession session,
		ECLPS ps,
		DataStream ds) {
		 
			super(keyword, session, ps, ds);

			// Debug output follows the session setting rather than the static default.
			DEBUG = this.session.IsCicsATIDisabledDebug(); // can turn on without reloading applet...

            if (DEBUG) {
			 System.out.println("CicsEpiTpNoATI - ctor");
		    }
			 
	}

	public void close() 
	{
		 super.close();
		 
         if (DEBUG) {
		   System.out.println("CicsEpiTpNoATI - Entering close");
		 }	 

		  // We have to consumeEvents now 
		  if (consumeEventsNeeded) {
		      consumeEventsNeeded=false;
		      consumeEvents();
		  } else {
			  if (DEBUG) {
			    System.out.println("CicsEpiTpNoATI - close() - No events to consume ");
			  }
		  }
	 
         if (DEBUG) {
		   System.out.println("CicsEpiTpNoATI - close() - Exit ");
		 }	 
	}
	
	/**
	 * Takes the security permission for the active security manager before running
	 * initialize_tail.
	 */
	public synchronized int initialize() {
		if (ECLSession.getUseSecurityManager().equals("IE"))
      		return initialize_IE();
    	else
      		return initialize_other();
	}

	private synchronized int initialize_IE() {
		try {
			PolicyEngine.assertPermission(PermissionID.NETIO);
		} catch (Throwable t) {
			System.out.println("Caught Exception: " + t);
		}

		return initialize_tail();
	}
	
	private synchronized int initialize_other() {
		try {
			if (ECLSession.getUseSecurityManager().equals("NS")) {

				Class priviledgeManagerClass = Class.forName("netscape.security.PrivilegeManager");
				Class[] paramTypes = {"".getClass()};
				Method enablePrivilegeMethod = priviledgeManagerClass.getMethod("enablePrivilege", paramTypes);
				Object[] params = {"UniversalConnect"};
				enablePrivilegeMethod.invoke(priviledgeManagerClass, params);
			}
		} catch (Throwable t) {
			System.out.println("Caught Exception: " + t);
		}

		return initialize_tail();
	}


	protected synchronized  // so we don't collide with an alt. send tn scripts sending on top of one another from the same screen
	   int initialize_tail() { 
	    
	     if (DEBUG) {
		  	     System.out.println("CicsEpiTpNoATI - Entering initialize_tail");
		 }	

	     // The parent may set consumeEventsNeeded, which is checked only after it returns.
	     int rc = super.initialize_tail();

		  // We have to consumeEvents now 
		  if (consumeEventsNeeded) {
		      consumeEventsNeeded=false;
		      consumeEvents();
		  } else {
			  if (DEBUG) {
			    System.out.println("CicsEpiTpNoATI - initialize_tail() - No events to consume ");
		      }
		  }
	   
         if (DEBUG) {
		   System.out.println("CicsEpiTpNoATI - initialize_tail() - Exit " + rc);
			  }	 

	       return rc;
	 }

	 public void execute() {

         if (DEBUG) {
		 System.out.println("CicsEpiTpNoATI - execute() - Enter " + Thread.currentThread().getName());
		 }


		   int event = 0;   // event received from our subroutine call
	 	   receiveActive = true;

           // Declared receive buffer; receiving below uses epiReqRcv instead.
           byte recvDataBuf[] = new byte[RECV_BUFSIZE];
 	       int recvDataSize   = 1; 

           int maxRecvDataSize = RECV_BUFSIZE;

           if (this.termActive) {
               session.SetCommStatus(6, true);
               session.SetCommStatus(5, true);
               oia.clearDoNotEnter();
           }

		   // The whole receive loop holds serializeObject; wait() releases it so a direct send can
		   // run.
		   synchronized (serializeObject) {
		   
		      if (DEBUG) {
		         System.out.println("CicsEpiTpNoATI - execute() - ENTERING SYNC BLOCK - " + Thread.currentThread().getName());
		   	  }

		     boolean messageSent = false;

		     // Runs until the gateway is gone or the terminal becomes inactive.
		     while (this.jgaConnection != null && this.termActive ==true ) {

			   event = 0;
			   messageSent = false;

  		       if (DEBUG) {
		           System.out.println(">>sendsInWaiting size " + sendsInWaiting.size());
		       }

			   boolean sendWaitingNotProcessed = true;
			   // synchronize should be on the object the multiple threads are using to have mutual exclusion
			   synchronized (sendsInWaiting) {    // if send is in the middle of getting put on the Vector then wait
			       // The oldest queued send is replayed first, and inRcvMode stays true so new
			       // sends keep queueing.
			       if (!sendsInWaiting.isEmpty()) { 
	                     SendData sendTemp = (SendData) sendsInWaiting.elementAt(0);
	                     sendsInWaiting.removeElementAt(0);   
		                   
				         if (DEBUG) {
		                    System.out.println("--sendsInWaiting size " + sendsInWaiting.size());
				         }

	                     // The next call should have mutual exclusion of serializeObject
                         // so pass our synchronized driver method the sendData and length
					     inRcvMode = true; // so subsequent calls to send wait for now
	                     messageSent = sendInternal(sendTemp.getData(), sendTemp.getLength());
                         sendWaitingNotProcessed = false; // we found something
			       } else if (!this.startInitialTrans) {
			           inRcvMode = false; // go into REST mode before the queue lock is released
			       }
			   }

			   // the wait is done outside the sendsInWaiting block
        	   // wait for a send to be posted by the first time through we should be waiting for a send (serializeObject)
        	   if (sendWaitingNotProcessed && !this.startInitialTrans) {   
        	       try {
		                 if (DEBUG) {
	   	                    System.out.println("CicsEpiTpNoATI - execute() - WAITING for SEND TH " + Thread.currentThread().getName());
		                 }
			             inRcvMode = false;    // go into REST mode
		                 // Released by consumeEvents' notify; the loop then assumes there is work
		                 // to receive.
		                 serializeObject.wait();
			             inRcvMode = true;    // could become false immediately--but that will just cause one more receive and then we'll get to wait
                         // Set so that after waking the loop receives at least once instead of
                         // waiting again.
                         messageSent = true; // cheat--if we were called to wake up we did have something to do and even if we didn't we are not going to hang

  		                if (DEBUG) {
		                   System.out.println("CicsEpiTpNoATI - execute() - RCV TH awake now " + Thread.currentThread().getName());
		                }

			        } catch (Throwable e) {
  		   	            if (DEBUG) {
	   	                  System.out.println("CicsEpiTpNoATI - execute() - exception rcved ");
	   	                }
        	        }
          	   }


        	   // now we got woke up - got a message sent
	 	       if (messageSent || startInitialTrans) {    // we can either be woke up by a send (a P$ send) or may be using this execute() to start a  

			      // The initial transaction runs once only.
			      startInitialTrans = false;

    		     // now we get a RECV request = post sendEvent
					/*
					 *  EPI_NOEVENT     = 0;
					 *  EPI_EVENT_SEND      = 1;
					 *  EPI_EVENT_CONVERSE  = 2;
					 *  EPI_EVENT_END_TRAN  = 3;
					 *  EPI_EVENT_START_ATI = 4;
					 *  EPI_EVENT_END_TERM  = 5;
					 *  EPI_EVENT_HELP      = 6;
					 */
     	       try {
                  // Keeps reading events until END_TRAN (3) or CONVERSE (2), as listed above, or
                  // until the connection or transaction ends.
                  while (event != 3 && event != 2 && this.jgaConnection != null && this.epiTransActive) {

		                  if (DEBUG) {
   		                System.out.println("CicsEpiTpNoATI - execute() - getting events - call getNextEvent() ");
		                  }
					  
        		          super.getNextEvent(this.jgaConnection, this.epiReqRcv);

    		              event = this.epiReqRcv.event;
		                  if (DEBUG) {
   		                 System.out.println("CicsEpiTpNoATI - execute() - getting events - call receive() ");
		                  }

                    	  super.receive(this.epiReqRcv.data, this.epiReqRcv.size);
	       	       }
	      		} catch (IOException e) {
             	  // 	other runtime exceptions are very dependent on the state
		          if (DEBUG) {
	       	        System.out.println(" ---TNCICS: read_instream encountered IOException(1).");
		          }
		          if (this.cicsConnection != null) {
		              // Zeroing the terminal count allows this gateway to be closed on release.
		              cicsConnection.resetConnection();
		          }
			      if (Transport.trace) {
                 logRASObj.traceMessage("---TNCICS: read_instream() encountered IOException(1). CicsEpiTpNoATI::read_instream()");
			      }
	      	    }

                  // Only END_TRAN or CONVERSE restarts the outer loop; any other exit breaks out
                  // and terminates the terminal.
                  if ((event == 3) || (event == 2)) {
	       	          if (event == 3) {
	       	            if (DEBUG) {
   	       	            System.out.println("CicsEpiTpNoATI - execute() - END_TRAN ");
		                }
	       	          } else { 
	       	            if (DEBUG) {
	       	     		  System.out.println("CicsEpiTpNoATI - execute() - CONVERSE  ");
	       	     		}
	       	          }
			
	     	     } else {
	       	      if (DEBUG) {
	       	        System.out.println("CicsEpiTpNoATI - execute() - exiting 2nd loop because of exception ?? ");
	       	      }
	       	      break;
       	       } // end if we didn't receive the code we expected - fall out of our massive loop
	      	   }
			   
	    	 // we now go back to the top of the loop -
			   
		   } // end while to maintain a connection
    	   
		   if (DEBUG) {
   		      System.out.println("CicsEpiTpNoATI - execute() -  EXITING SYNC BLOCK - " + Thread.currentThread().getName());
		   }
	    
	    } // end sync block

		// so if you break out of our driver loop you will somehow need to do a terminate from init

        terminate();


		if (DEBUG) {
		  System.out.println("CicsEpiTpNoATI - execute() - Exiting. Queue size =  " + sendsInWaiting.size());
		}
	   
	 }
	            
	 public void send(byte dataBuf[], int size) {
			 if (DEBUG) {
			   System.out.println("CicsEpiTpNoATI - send() - Enter " + Thread.currentThread().getName());
			 }


		  // data to send - length of data - if we're already in an execute IS this
		  // we need to handle the case where we've already hit wait and are ready to receive
		  // now we have another case when we've last received - and are ready to send
		// synchronized (for sends) = can send meaning a receive needs to be done
		  // synchronized (for receive) = no sending can be done - dataReceived maintains its contents

		  // for now let's defer our send request til after receive - we have a vector called sendsInWaiting - for now

		  // we want atomic not to collide with this time slice
		  // if I'm NOT in my receive block then if want to wait if I'm in the middle of updating the Vector
		  // if I can wait on any object - then why not use this same object - like serializeObject
		  // if we're in our receive thread then put on the Vector, else call send directly....
		  	
	  	  synchronized (sendsInWaiting) {    // if send is in the middle of getting put on the Vector then wait
	   	   		// While the receive loop is active the data is queued for it to send; the send
	   	   		// returns without sending.
	   	   		if (inRcvMode) {   // if we're in our receive thread then put on the Vector, else call directly....
			        SendData sendTemp = new SendData(dataBuf, size);
		            sendsInWaiting.addElement(sendTemp);

				 	if (DEBUG) {
				        System.out.println("++sendsInWaiting size " + sendsInWaiting.size());
				 	}
					return;
	   		}
	   	  }

    	  // else Call our internal send method
     	  synchronized (serializeObject) {      // get on object we should be waiting on
			    this.sendInternal( dataBuf, size);
     	  }
	  	
 		  if (DEBUG) {
			  System.out.println("CicsEpiTpNoATI - send() - Exit ");
     	  }
	  } // end general send() method	   
			   
    //
    // invoked in our send routine in general to get atomic access to sending	
    // a call other than from our receive....
    private boolean sendInternal(byte dataToSend[], int dataSize) {

   	   boolean amIData = true;

 	   if (DEBUG) {
		    System.out.println("CicsEpiTpNoATI - send() - ENTERING SYNC BLOCK " + Thread.currentThread().getName());
       }

	   // The parent send may set consumeEventsNeeded.
	   super.send(dataToSend, dataSize);
	   // We can consumeEvents now 
	   if (consumeEventsNeeded) {
	     consumeEventsNeeded=false;
	     consumeEvents();
	   }
	   else 
	   {
	       // did we just send data because a script asked us or did we just initialize a tpname/transid transaction
	       if (DEBUG) {
		      System.out.println("CicsEpiTpNoATI - send() - No events to consume ");
	       }
		   
	       amIData = false;
	   }
	
     if (DEBUG) {
	   System.out.println("CicsEpiTpNoATI - send() - EXITING SYNC BLOCK " + Thread.currentThread().getName());
     }

      return amIData;
	}
	
	/**
	 * Wakes one thread waiting on serializeObject, which here is the receive loop.
	 */
	private void consumeEvents() 
	{
        if (DEBUG) {
			System.out.println("CicsEpiTpNoATI - consumeEvents() ");
	    }

		synchronized (serializeObject) {
	        serializeObject.notify();
		}
  			 
	}
	
	private void purgeQueue() 
	{ 
	    // since we just established a new connection identifier   		

		// make sure that we hit a receive before we restart --
		// straight - or after we get a "dialog finished" message from the server
		// also might want to pring the send objects here
	
 	   synchronized (sendsInWaiting) {    // if send is in the middle of getting put on the Vector then wait

	       if (DEBUG) {
		       System.out.println(" CicsEpiTpNoATI - purgeQueue() Entering - size = " + sendsInWaiting.size());
	       }
	 
		   // The loop stops at index 1, so the oldest entry, index 0, stays queued.
		   for (int i = sendsInWaiting.size()-1; i > 0; i--) {
                         sendsInWaiting.removeElementAt(i);
		   }

	       if (DEBUG) {
		       System.out.println(" CicsEpiTpNoATI - purgeQueue() Exiting - size = " + sendsInWaiting.size());
	       }

	   }
	
	}

	// This is a little wrapper to hold data to be sent on Send();  
	class SendData  {
		 
         String data; 
     	 int length;
		 
		 SendData(byte[] tempData, int size) {
             // The bytes go through a String with ISO-8859-1, which maps every byte value one to
             // one.
             data    = new String(tempData, Charset.forName("ISO-8859-1"));  // convert a byte array to a string
	         length  = size;
			 if (DEBUG) {
	           System.out.println("created a SendData..");
	         }
		 }
		 
         byte[] getData() {
             // The array holds the same bytes that were queued.
             return data.getBytes(Charset.forName("ISO-8859-1")); // get the string associated with this SendData
         }

		 int getLength() {
		     return length;
		 }

	}
}
