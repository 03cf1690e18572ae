package com.ibm.hats.runtime;

/**
 * Notified by a print job manager whenever one of its jobs is added, removed or updated.
 */
public interface IPrintJobManagerChangeListener {
    final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";   //$NON-NLS-1$
    final static String CLASSNAME = IPrintJobManagerChangeListener.class.getName();

    /**
     * method used to notify the manager when a new job is created
     * @param printJobManager
     * @param printJob
     */
    public void addPrintJob(PrintJobManager printJobManager, PrintJob printJob);    
    
    /**
     * method used to notify the manager when a Job is deleted
     * @param printJobManager
     * @param printJob
     */
    public void removePrintJob(PrintJobManager printJobManager, PrintJob printJob);    
    
    
    /**
     * method used to notify the manager when a job is updated
     * @param printJobManager
     * @param printJob
     */
    public void updatePrintJob(PrintJobManager printJobManager, PrintJob printJob);    
}
