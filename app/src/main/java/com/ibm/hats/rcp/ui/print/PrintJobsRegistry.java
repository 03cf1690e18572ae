/*
 * Persists the print job list as XML. read parses each printjob element into a view element and
 * returns them in a TreeMap keyed by PrintJob and ordered by job date. writeFile serializes such a
 * map back to the same file, or deletes the file when the map is empty. The attributes writeFile
 * writes are exactly the ones convertXmlToPrintJobViewElement parses, so the two must change
 * together. Entries whose job file no longer exists on disk are dropped on read.
 */
package com.ibm.hats.rcp.ui.print;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.rcp.ui.views.PrintJobsViewElement;
import com.ibm.hats.runtime.PrintJob;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PrintJobsRegistry {

    private static final String COPYRIGHT = 
    	"© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    private static final String CLASSNAME = PrintJobsRegistry.class.getName();
    
    private static final String PRINTJOBS_TAG = "printjobs"; //$NON-NLS-1$
    private static final String PRINTJOB_TAG = "printjob"; //$NON-NLS-1$
    
    private static final String NAME_ATTR = "name"; //$NON-NLS-1$
    private static final String SESSION_ATTR = "session"; //$NON-NLS-1$
    private static final String STATUS_ATTR = "status"; //$NON-NLS-1$
    private static final String DATE_ATTR = "date"; //$NON-NLS-1$
    private static final String PAGES_ATTR = "pages"; //$NON-NLS-1$
    private static final String TYPE_ATTR = "type"; //$NON-NLS-1$
    private static final String EXT_ATTR = "saveAsExtension"; //$NON-NLS-1$
    
	/**
	 * Appended to the location with no separator, so a location of "jobs/" gives
	 * "jobs/savedPrintJobs.xml"; the location must end with a separator.
	 */
	public static String registryName="savedPrintJobs.xml";
	
	private String fileName;
	
    public PrintJobsRegistry(String location){
    	fileName=location + registryName;
    }
    
    public TreeMap read(){
    	// The comparator orders keys by date, so two jobs with equal dates count as one key and
    	// the later put replaces the earlier entry.
    	TreeMap viewElements= new TreeMap(new PrintJobComparator());
    	
    	File registryFile=new File(fileName);
    	if (registryFile.exists() && registryFile.isFile()){
    		FileInputStream stream = null;
    		try {
    			stream = new FileInputStream(fileName); 
    			Document doc = ResourceProvider.getDocumentFromStream(stream);
    			NodeList list = doc.getElementsByTagName(PRINTJOB_TAG);
    			// Any exception, such as a malformed number attribute, leaves this loop and is
    			// only printed; jobs put before it are still returned.
    			for (int i=0; i< list.getLength(); i++){
    				Element element=(Element) list.item(i);
    				PrintJobsViewElement pjve= convertXmlToPrintJobViewElement(element);
    				// only add print jobs which have an existing file
    				if (pjve != null)
    					viewElements.put(pjve.getPrintJob(), pjve);
    			}
    		}
        	catch(Exception e) {
        		e.printStackTrace();
        	}
	
			// Closed here rather than in the try so it also runs after a caught exception; a
			// missing or non-file registry yields an empty map.
			if (stream != null)
			try {stream.close();}catch (Exception e){}
    	}
    	
    	return viewElements;
    }
    
    private PrintJobsViewElement convertXmlToPrintJobViewElement(Element element){
    	PrintJobsViewElement theViewElement = null;

        String name=element.getAttribute(NAME_ATTR);
        String appName=element.getAttribute(SESSION_ATTR);
        // getAttribute returns an empty string for a missing attribute, so parseInt and parseLong
        // throw and the exception reaches the catch in read.
        int status=Integer.parseInt(element.getAttribute(STATUS_ATTR));
        // Milliseconds since the epoch, as written from Date.getTime in writeFile.
        long date=Long.parseLong(element.getAttribute(DATE_ATTR));
        int pages=Integer.parseInt(element.getAttribute(PAGES_ATTR));
        String type=element.getAttribute(TYPE_ATTR);      
        String ext=element.getAttribute(EXT_ATTR);
 
        // The name attribute is the job file's path; the element is skipped, returning null, when
        // that path is not an existing regular file.
        File printJob = new File(name);
        if (printJob.exists() && printJob.isFile())
        {
        	PrintJob pj=new PrintJob(new Date(date), status, name, 0);
        	pj.setMimeType(type);
        	pj.setSaveAsExtension(ext);
        	pj.setPageNumber(pages);
 
        	theViewElement = new PrintJobsViewElement(appName, pj);
        }
        return theViewElement;
    }

    public void writeFile(TreeMap printJobs){
        
        String fileContents;
    	
    	// An empty map removes any registry file instead of writing an empty printjobs element, so
    	// a later read finds no file and returns an empty map.
    	if (!printJobs.isEmpty()){
    		
	    	Document doc=null; 
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder builder;
	        try {
	            builder = factory.newDocumentBuilder();
	            doc=builder.newDocument();
			} catch (ParserConfigurationException pce) {
				pce.printStackTrace();
	        }
            Element root = doc.createElement(PRINTJOBS_TAG);
            doc.appendChild(root);
	    	
	    	// values follows the comparator, so jobs are written oldest first.
	    	Iterator viewElements=printJobs.values().iterator();
	    	while (viewElements.hasNext()) {
	    		PrintJobsViewElement aViewElement=(PrintJobsViewElement) viewElements.next();
	    		PrintJob printJob=aViewElement.getPrintJob();
	    		
	    		Element viewElement= doc.createElement(PRINTJOB_TAG);
	    		viewElement.setAttribute(NAME_ATTR, printJob.getName());
	    		viewElement.setAttribute(SESSION_ATTR, aViewElement.getApplicationName());
	    		viewElement.setAttribute(STATUS_ATTR, String.valueOf(printJob.getStatus()));
	    		viewElement.setAttribute(DATE_ATTR, String.valueOf(printJob.getDate().getTime()));
	    		viewElement.setAttribute(PAGES_ATTR, String.valueOf(printJob.getPageNumber()));
	    		viewElement.setAttribute(TYPE_ATTR, printJob.getMimeType());
	    		viewElement.setAttribute(EXT_ATTR, printJob.getSaveAsExtension());
	    		try {
	    			root.appendChild(viewElement);
	    		}catch(Exception e){
	    			e.printStackTrace();
	    		}
	    	}
	    	
            // Built as one string and written in one call, replacing any previous file contents.
            fileContents = ResourceLoader.convertDocumentToString(doc);
            try {
	            BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
	            bw.write(fileContents);
	            bw.close();
    		}
            catch(Exception ex){
	    		ex.printStackTrace();
    		}
    	}
    	else {
    		File theFile = new File(fileName);
    		if (theFile.exists()) theFile.delete();
    	}

    }
    
    private class PrintJobComparator implements Comparator
    {
    	public PrintJobComparator()
    	{
    	}
    	
    	public int compare(Object o1, Object o2)
    	{
    		PrintJob element1 = (PrintJob) o1;
    		PrintJob element2 = (PrintJob) o2;
    		return element1.getDate().compareTo(element2.getDate());
    	}
    	
    	public boolean equals(Object obj)
    	{
    		return false; // may need to handle differently
    	}
		
    }
}
