package com.ibm.eNetwork.ECL.event;

/**
 * <p><code>VTPrinterEvent</code> is invoked when printer started or stopped
 * on the ECLVTPrinter session.</p>
 * <p>It is normally handled by logic in the
 * <A HREF="ECLVTPrinterListener.html">ECLVTPrinterListener</A>.</p>
 */
public class VTPrinterEvent extends ECLEvent
{
   private String prtName;
   private int prtStatus;
   
    /** Event indicating printer started.
     */
    public static final int STARTED = 1;

    /** Event indicating printer stopped.
     */
    public static final int STOPPED = 2;
    
    /** Event indicating printer ready.
     */
    public static final int READY = 3;

    /** Event indicating printer encountered an error.
     */
    public static final int ERROR = 4;

   /**
    * VTPrinterEvent constructor.   This is used internally by ECL.
    * User applications should not have to instantiate an event object.
    * @param originator The entity that generated the event - ECLPS, ECLOIA, ECLVTPrinter, or ECLXfer
    * This value is used as the object returned by GetSource().
    */
   public VTPrinterEvent(Object originator, String prtName, int prtStatus) 
   {
      super(originator);
      // The status is stored without a check against STARTED, STOPPED, READY or ERROR, and
      // status() returns it unchanged. The name may be null.
      this.prtStatus = prtStatus;
      this.prtName = prtName;
   }
   
   /** 
     * Return the status of the printer.
     * 
     * @return int  One of STARTED, STOPPED, READY or ERROR.
     */
    public int status()
    {
      return prtStatus;
    }
 
  /**
   * Get the printer name.
   *
   * @return String The name of the VT printer.
   */
  public String name()
  {
    return prtName;
  }
}
