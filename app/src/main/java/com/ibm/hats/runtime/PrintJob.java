package com.ibm.hats.runtime;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Print job class used to store information about a print job.
 */

public class PrintJob {

	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	/**
	 * Class name for debugging
	 */
	private static final String CLASSNAME = PrintJob.class.getName();

	private Date date;
	private int status;
	private String fileName;
	private long fileSize;
	private int pageNumber;
	
	/**
	 * Defaults to PDF; PrintJobManager replaces it with the session's computed type when a job
	 * starts.
	 */
	private String mimeType = "application/pdf";
	private String saveAsExtension = null;

	/**
	 * Default constructor.
	 */
	public PrintJob() {
		;
	}

	/**
	 * Constructor specifying initial values.
	 */
	public PrintJob(Date jobDate, int jobStatus, String jobFileName, int jobFileSize) {
		date = jobDate;
		status = jobStatus;
		fileName = jobFileName;
		fileSize = jobFileSize;
		pageNumber = 0;
	}

	/**
	 * Set the date of the print job.
	 */
	protected void setDate(Date jobDate) {
		date = jobDate;
	}

	/**
	 * Return the date of the print job.
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * Set the status for the print job.
	 */
	protected void setStatus(int jobStatus) {
		status = jobStatus;
	}

	/**
	 * Return the status for the print job.
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Set the file name for the print job.
	 */
	protected void setName(String jobFileName) {
		fileName = jobFileName;
	}

	/**
	 * Return the file name of the print job.
	 */
	public String getName() {
		return fileName;
	}

	public void setMimeType(String type) {
		mimeType = type;
	}
	public String getMimeType() {
		return mimeType;
	}

	public void setSaveAsExtension(String ext) {
		saveAsExtension = ext;
	}

	public String getSaveAsExtension() {
		return saveAsExtension;
	}

	/**
	 * Set the file size.
	 */
	protected void setSize(long jobFileSize) {
		fileSize = jobFileSize;
	}

	/**
	 * Return the file size of the print job.
	 */
	public long getSize() {
		// A positive length on disk that differs replaces the stored size; a missing or empty file
		// keeps it. fileName must be set, or new File throws NullPointerException.
		File f = new File(fileName);
		if (((f.length()) > 0) && (f.length() != fileSize)) {
			fileSize = f.length();
		}
		return fileSize;
	}

	/**
	 * Set the number of pages contained in this print job.
	 */
	public void setPageNumber(int pages) {
		pageNumber = pages;
	}

	/**
	 * Return the number of pages of the print job.
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Return the InputStream of the file associated with this print job.
	 */
	public InputStream getInputStream() throws IOException {
		// Opens a new stream on each call, which the caller must close.
		return new FileInputStream(fileName);
	}

	/**
	 * Delete the file associated with this print job.
	 * 
	 * @return boolean - true if file was deleted
	 */
	protected boolean delete() {
		// Returns true when the file is already absent, so a missing file counts as deleted.
		boolean rc = true;
		File theFile = new File(fileName);
		if (theFile.exists()) {
			rc = theFile.delete();
		}
		return rc;
	}

	/**
	 * Return the text description of the status for the print job.
	 */
	public String getStatusNLSString(Locale locale) {
		// Codes 2, 16 or 128, 64 and 4 map to localized text; any other code, including 1 and 32
		// set by PrintJobManager, gives an empty string.
		if (status == 2)
			return PrintNLS.getPrintPJStatusReady(locale);
		else if ((status == 16) || (status == 128))
			return PrintNLS.getPrintPJStatusSpooling(locale);
		else if ((status == 64))
			return PrintNLS.getPrintPJStatusCancelling(locale);
		else if ((status == 4))
			return PrintNLS.getPrintPJStatusError(locale);
		else
			return "";
	}

	/**
	 * Return the date in local locale format as a String.
	 */
	public String getDate(Locale locale) {
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.SHORT, locale);
		return formatter.format(getDate());
	}

	/**
	 * Return the file size in local locale format as a String.
	 */
	public String getSize(Locale locale) {
		long num = getSize();
		// Over 1 MB shows MB and over 1 KB shows KB, with up to two fraction digits; e.g. 1536
		// bytes gives "1.5KB" in English, while exactly 1024 stays "1024" with no unit.
		if (num > (1024 * 1024)) {
			NumberFormat formatter = NumberFormat.getInstance(locale);
			formatter.setMaximumFractionDigits(2);
			return formatter.format(num / (1024.0 * 1024.0)) + "MB";
		} else if (num > 1024) {
			NumberFormat formatter = NumberFormat.getInstance(locale);
			formatter.setMaximumFractionDigits(2);
			return formatter.format(num / 1024.0) + "KB";
		} else
			return Long.toString(num);
	}

	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("PrintJob["); //$NON-NLS-1$
		buff.append("status="); //$NON-NLS-1$
		buff.append(status);
		buff.append(",fileSize="); //$NON-NLS-1$
		buff.append(fileSize);
		buff.append(",numPgs=");
		buff.append(pageNumber);
		buff.append(",mimeType=");
		buff.append(mimeType);
		buff.append(",saveAsExtension=");
		buff.append(saveAsExtension);
		buff.append(",fileName="); //$NON-NLS-1$
		buff.append(fileName);
		buff.append("]"); //$NON-NLS-1$
		return buff.toString();
	}
}
