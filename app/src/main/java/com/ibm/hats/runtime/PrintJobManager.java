/*
 * Tracks host print jobs reported by print job events and tells registered change listeners about
 * additions, updates and removals. PrintJobEvent decodes the event bit mask. The start bit creates
 * a new current job with the mime type and save-as extension read from the print session, and
 * appends it to the list. The status update bit records the file name and page count. The
 * completion bit marks the job ready, or drops it when output went straight to a printer. The
 * other bits set error, busy, in-use or canceling status. setPSession must come before a
 * completion or status update arrives while a job is current, because isDirectToPrinter reads that
 * session.
 */
package com.ibm.hats.runtime;

import com.ibm.eNetwork.beans.HOD.HostPrintSession;
import com.ibm.eNetwork.beans.HOD.event.PrintJobEvent;
import com.ibm.eNetwork.beans.HOD.event.PrintJobListener;
import com.ibm.hats.util.Ras;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Manager class to manage the print job information from HOD.
 * 
 */

@SuppressWarnings({"rawtypes","unchecked"})
public class PrintJobManager implements PrintJobListener {

	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	private static final String CLASSNAME = PrintJobManager.class.getName();

	// PrintJob objects in arrival order; getPrintJobs copies it while holding its lock.
	private Vector printJobs = new Vector();

	// The job between its start event and its completion; the other bits act only on this job.
	private PrintJob pJob = null;

	private HostPrintSession pSession = null;

	private Set changeListeners = new HashSet();

	// Placeholder name given to jobs whose output was not saved to a file.
	private String nullName = "null";

	public PrintJobManager() {
	}

	// Some needed setters ...
	public void setPSession(HostPrintSession p) {
		pSession = p;
	}

	public boolean containsPrintJob(PrintJob pj) {
		return printJobs.contains(pj);
	}

	// Callers get a shallow copy, so iterating it is not disturbed by later adds or removes on the
	// manager's list.
	public Vector getPrintJobs() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPrintJobs");
		}
		Vector printJobsClone;
		synchronized (printJobs) {
			printJobsClone = (Vector)printJobs.clone();
		}
		
		if (Ras.anyTracing) {
			String rc = (printJobs == null) ? "null" : (printJobs.size() + " jobs");
			Ras.traceExit(CLASSNAME, "getPrintJobs", rc);
		}
		return printJobsClone;
	}

	/**
	 * Remove printJob from list when it is no longer required. Notifies change
	 * listeners. This does NOT delete the underlying file of the print job
	 * 
	 * @param pj
	 *            PrintJob to remove
	 * @return boolean
	 */
	private boolean removePrintedJob(PrintJob pj) {
		// Listeners are notified even when the job was not in the list and removeElement returned
		// false.
		boolean rc = printJobs.removeElement(pj);
		firePrintJobDeleted(pj);
		return rc;
	}

	// PrintJob.delete also returns true when the file does not exist. The job leaves the list and
	// listeners hear of it only once deletion succeeds, so a job whose file cannot be removed
	// stays listed and false is returned.
	public boolean deletePrintJob(PrintJob pj) {

		if (pj != null) {
			if (pj.delete()) {
				firePrintJobDeleted(pj);
				return printJobs.removeElement(pj);
			}
		}
		return false;
	}

	public int deleteAllPrintJobs() {

		int i = printJobs.size();

		int deleted = 0;

		// Walking from the last index down keeps the indexes still to visit valid after a removal.
		// For example, with three jobs where the middle file cannot be deleted, the result is 2
		// and that job stays listed.
		while (--i >= 0) {
			PrintJob pj = (PrintJob) printJobs.elementAt(i);
			if (pj.delete()) {
				firePrintJobDeleted(pj);
				printJobs.removeElement(pj);
				deleted++;
			}
		}
		return deleted;

	}

	// One event may carry several bits, handled in the order start, completed, error, ready, busy,
	// in use, canceling, status update. For event 0x82 the completion clears pJob first, so the
	// status update only traces that there is no job. The result is true in every case.
	public boolean PrintJobEvent(PrintJobEvent e) {
		int event = e.getEvent();
		int error = e.getEventCode();
		String info = e.getEventExtraInformation();
		
	
		if (Ras.anyTracing){
			Ras.traceEntry(CLASSNAME, "PrintJobEvent", 
					"event= " + event + " error= " + error + " info= " + info + ". pJob now is " + pJob);
		}

		int pageNumber = 0;

		// EHPE_PRINT_JOB_STARTED
		if ((event & 1) != 0) {
			if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "EHPE_PRINT_JOB_STARTED");}
			// A new job starts with status 1, an empty name, size 0, page count 0 and the current
			// time.
			pJob = new PrintJob(new Date(), 1, "", 0);
			//Put mimeType into pJob
			String type = calcMimeType(pSession);
			if (type != null) {
				pJob.setMimeType(type);
			}
			
			//Put saveAs extension into pJob too
			String ext = calcSaveAsExtension(pSession);
			if (ext != null) {
				pJob.setSaveAsExtension(ext);
			}
			printJobs.addElement(pJob);
			firePrintJobAdded(pJob);
		}
		// EHPE_PRINT_JOB_COMPLETED
		if ((event & 2) != 0) {
			if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "EHPE_PRINT_JOB_COMPLETED"); }
			if (pJob != null) {
				String jobName = pJob.getName();
				// A saved file supplies the real size and last-modified date; File.length gives 0
				// for a file that does not exist.
				if (isDirectToPrinter() || jobName == null || jobName.equals("")) {
					pJob.setName(nullName);
				} else {
					File fl = new File(jobName);
					pJob.setSize(fl.length());
					pJob.setDate(new Date(fl.lastModified()));
				}
				// Status 2 is the value PrintJob shows as ready, which the job list needs before
				// it enables View and Delete.
				pJob.setStatus(2);
				if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "completed pJob is " + pJob);}
				firePrintJobUpdated(pJob);
				if (isDirectToPrinter()) {
					// Remove the job from our list since we haven't saved it
					// anywhere
					if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "Print job sent to printer.  Remove from list.");}
					// Listeners see an update followed by a removal for a job sent to a printer.
					removePrintedJob(pJob);
				}
				// After this, error, busy, in-use and canceling bits are ignored or only traced
				// until the next start.
				pJob = null;
			} else {
				Ras.trace(CLASSNAME, "PrintJobEvent", "Job completed but no pJob!");
			}
		}

		// EHPE_PRINT_JOB_ERROR
		if ((event & 4) != 0) {
			if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "EHPE_PRINT_JOB_ERROR"); }
			if (pJob != null) {
				pJob.setStatus(4);
				firePrintJobUpdated(pJob);
			} else {
				Ras.trace(CLASSNAME, "PrintJobEvent", "Job error but no pJob! Status not set.");
			}
		}

		// EHPE_PRINT_JOB_PRINTER_READY
		if ((event & 8) != 0) {
			if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "EHPE_PRINT_JOB_PRINTER_READY");}
		}

		// EHPE_PRINT_JOB_PRINTER_BUSY
		if ((event & 0x10) != 0) {
			if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "EHPE_PRINT_JOB_PRINTER_BUSY");}
			if (pJob != null) {
				// PrintJob shows 16 with the spooling text, while 32 (in use) has no text and
				// displays empty.
				pJob.setStatus(16);
				firePrintJobUpdated(pJob);
			}
		}

		// EHPE_PRINT_JOB_PRINTER_INUSE
		if ((event & 0x20) != 0) {
			if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "EHPE_PRINT_JOB_PRINTER_INUSE");}
			if (pJob != null) {
				pJob.setStatus(32);
				firePrintJobUpdated(pJob);
			}
		}
		// EHPE_PRINT_JOB_PRINTER_CANCELING
		if ((event & 0x40) != 0) {
			if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "EHPE_PRINT_JOB_PRINTER_CANCELING"); }
			if (pJob != null) {
				pJob.setStatus(64);
				firePrintJobUpdated(pJob);
			} else {
				Ras.trace(CLASSNAME, "PrintJobEvent", "Print canceling but no pJob! Status not set.");
			}
		}
		// EHPE_PRINT_JOB_STATUS_UPDATE
		if ((event & 0x80) != 0) {
			if (Ras.anyTracing){Ras.trace(CLASSNAME, "PrintJobEvent", "EHPE_PRINT_JOB_STATUS_UPDATE"); }
			// For this event the event code carries the page count, not an error.
			pageNumber = error;

			if (pJob != null) {
				// The extra information holds the file path, perhaps followed by '|' and more
				// text; "/t/a.pdf | x" gives "/t/a.pdf".
				String jobName = filterName(info);
				if (isDirectToPrinter() || jobName == null || jobName.equals("")) {
					pJob.setName(nullName);
				} else {
					pJob.setName(jobName);
				}
				pJob.setPageNumber(pageNumber);
				firePrintJobUpdated(pJob);
			} else {
				Ras.trace(CLASSNAME, "PrintJobEvent", "Status update but no pJob! Info not set.");
			}
		}
		if (Ras.anyTracing){
			Ras.traceExit(CLASSNAME, "PrintJobEvent", "fixed pJob now is " + pJob);
		}
		return true;
	}
	
	// Precedence: a non-empty printMimeType property, else application/pdf when the session uses
	// Adobe PDF, else application/octet-stream. Any failure reading the property falls through to
	// the later choices. A null session returns null, so the job keeps PrintJob's default
	// application/pdf.
	private String calcMimeType(HostPrintSession session) {
		String rc = null;
		if (session != null) {
			try {
				String prop = session.getProperties().getProperty("printMimeType");
				if (prop != null && prop.length() > 0) {
					rc = prop;
				}
			} catch (Throwable t) {
				// ignore
			}
			if (null == rc) {
				if (session.isUseAdobePDF()) {
					rc = "application/pdf";
				}
			}
			if (null == rc) {
				rc = "application/octet-stream";
			}
		}

		Ras.trace(CLASSNAME, "calcMimeType", rc);
		return rc;
	}

	// Only a non-empty printSaveAsExtension property is used; otherwise null leaves the job's
	// extension unset.
	private String calcSaveAsExtension(HostPrintSession session) {
		String rc = null;
		if (session != null) {
			try {
				String prop = session.getProperties().getProperty("printSaveAsExtension");
				if (prop != null && prop.length() > 0) {
					rc = prop;
				}
			} catch (Throwable t) {
				// ignore
			}
		}

		Ras.trace(CLASSNAME, "calcSaveAsExtension", rc);
		return rc;
	}

	private String filterName(String input) {
		int bar = input.indexOf('|');
		if (bar == -1)
			return input;
		return input.substring(0, bar).trim();
	}

	// True when the session prints to a printer destination or a Windows printer, meaning no file
	// is kept for the job.
	public boolean isDirectToPrinter() {
		return pSession.isPrintDestination() || pSession.isUseWindowsPrinter();
	}
	
	// Listeners live in a HashSet, so notification order is not defined and a listener added twice
	// is called once.
	private void firePrintJobAdded(PrintJob printJob) {	
		Iterator iterator = changeListeners.iterator();
		while (iterator.hasNext()) {
			((IPrintJobManagerChangeListener) iterator.next()).addPrintJob(this, printJob);
		}
	}

	private void firePrintJobUpdated(PrintJob printJob) {
		
		Iterator iterator = changeListeners.iterator();
		while (iterator.hasNext()) {
			((IPrintJobManagerChangeListener) iterator.next()).updatePrintJob(this, printJob);
		}
	}

	private void firePrintJobDeleted(PrintJob printJob) {
		Iterator iterator = changeListeners.iterator();
		while (iterator.hasNext()) {
			((IPrintJobManagerChangeListener) iterator.next()).removePrintJob(this, printJob);
		}
	}

	public void addChangeListener(IPrintJobManagerChangeListener listener) {
		changeListeners.add(listener);		
	}
	
	public void removeChangeListener(IPrintJobManagerChangeListener listener) {
		changeListeners.remove(listener);	
	}
}
