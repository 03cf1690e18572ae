/*
 * Imports profile files from a directory chosen on a single wizard page. performFinish picks
 * readable .hod and .cf files and passes each to importFile, which reads key=value lines following
 * a "[Terminal]" line, keeps four keys and uses them to build a connection spec and an application
 * named after the session. Each file's failure is shown in its own error dialog and does not stop
 * the remaining files. The constructor shows an information dialog with a toggle as soon as the
 * wizard is created.
 */
package com.ibm.hats.rcp.ui.wizards;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.rcp.ui.wizards.pages.ImportHODProfilePage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.wizard.Wizard;

public class ImportHODProfileWizard extends Wizard {

	private static final String COPYRIGHT = "\u00a9 Copyright Sample Company 2007.";

	private ImportHODProfilePage page1;

	public ImportHODProfileWizard() {
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle("Import Host On-Demand Profile");
		MessageDialogWithToggle dialog = new MessageDialogWithToggle(null, "Confirmation", null, 
				"Please refer to the latest HATS service release notes to confirm that you have the correct level of the i5/OS to utilize this functionality.", MessageDialogWithToggle.INFORMATION, new String[]{"OK"}, 0,
						"Do not show this message again", true);
		// Shown each time the wizard is constructed, before any pages are added.
		dialog.open();
		
	}

	public boolean performFinish() {
		String directory = page1.getDirectory();
		File dir = new File(directory);
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			// Matching is case sensitive, so a name ending in ".HOD" is skipped.
			if (file.canRead() && !file.isDirectory() && (file.getName().endsWith(".hod") || file.getName().endsWith(".cf"))) {
				importFile(file);
			}

		}

		// Always true; per-file errors have already been shown by importFile.
		return true;
	}

	public void addPages() {
		page1 = new ImportHODProfilePage("asdf");
		addPage(page1);
	}
	
	private void importFile(File f){
		try{
			
			List importantProps = new ArrayList();
			importantProps.add("sessionName");
			importantProps.add("sessionType");
			importantProps.add("host");
			importantProps.add("port");
			Properties p = new Properties();
			// The connection is named "main", the same name later set as the application's default
			// host connection.
			p.setProperty("name", "main");
			
			BufferedReader br = new BufferedReader(new FileReader(f));
		    String line = null;
		    boolean inTerminalSection = false;
		    while ((line=br.readLine())!=null) {
		    	// The line must equal "[Terminal]" exactly; the flag is never reset, so every
		    	// key=value line after it counts, including lines of later sections.
		    	if(line.equals("[Terminal]")){
		    		inTerminalSection = true;
		    		continue;
		    	}
		    	if(inTerminalSection){
		    		if(line.indexOf("=")!=-1){
		    			// Splits at the first '=', e.g. "host=a=b" gives key "host" and value
		    			// "a=b"; keys are not trimmed, so "host = x" does not match.
		    			String key = line.substring(0, line.indexOf("="));
		    			String value = line.substring(line.indexOf("=")+1, line.length());
		    			// Only the four listed keys are copied; the rest are dropped.
		    			if(importantProps.contains(key)){
		    				p.setProperty(key, value);
		    			}
		    		}
		    	}
		    }
		    br.close();
		    File hapFile = null;
		    FileInputStream stream = new FileInputStream(hapFile);
		    ResourceProvider.getDocumentFromStream(stream);
		    // The connection spec is built from the collected properties plus the fixed name.
		    PoolSpec poolspec = new HodPoolSpec(p);
		    Application application = null;
		    application.setName(p.getProperty("sessionName"));
		    application.setDefaultHostConnectionName("main");
		    
		    ResourceLoader resourceLoader = null;
		    // Connection and application are both keyed by the sessionName value read from the
		    // file.
		    resourceLoader.putConnection(p.getProperty("sessionName"), poolspec);
		    resourceLoader.putApplication(p.getProperty("sessionName"), application);
		    
		}catch(Exception ex){
			// The message includes the exception's string form so the user sees the cause per
			// file.
			MessageDialog.openError(getShell(), getWindowTitle(), "Unable to import " + f.getName() + ": " + ex);
		}
	}
	
}
