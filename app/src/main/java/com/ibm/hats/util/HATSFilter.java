/*
 * Reads a HATS log file one record at a time, keeps only the records that satisfy every given
 * criterion, and writes them to a second file. main runs three steps in a fixed order. parseArgs
 * fills the input and output names and two criteria lists. initIO opens a reader and a writer on
 * those names. filterLogRecord then streams the input and groups lines into one record until a
 * blank line. Each finished record goes through filterCommonInfo, which reads fixed columns of its
 * first header line, and filterAdditionalInfo, which matches "key: value" lines; writeLogRecord is
 * called only when both accept. A bad argument, a missing file or an unparsable date prints a
 * message and ends the process through System.exit.
 */
package com.ibm.hats.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This sample provides a simple way to search or filter specific log records
 * in a HATS Log file. It generates a new log file which will contain only the 
 * filtered log records.
 * The important input parameter are:
 * - original log file
 * - search criteria for the common information section (optional)
 * - search criteria for the user-specified information section (optional)
 * - name of the new log file that contains the filtered records.
 * 
 */
public class HATSFilter {

    private static final String Copyright = "© Copyright Example Corp. 2007, 2011.";
	
	private String logFile;
	/**
	 * Criteria strings kept exactly as typed after -ci, for example "date>=05/31/02". parseArgs
	 * fills this list and filterCommonInfo reads it once per record.
	 */
	private Vector searchTargetCommonInfo;
	/**
	 * Criteria typed after -ui. parseArgs only checks that each contains '='; filterAdditionalInfo
	 * splits them into key and value.
	 */
	private Vector searchTargetAdditionalInfo;
	private String filtedLogFile;
	/**
	 * Reader and writer chain opened by initIO and used by filterLogRecord and writeLogRecord, so
	 * initIO must run before either of them.
	 */
	private FileReader fr;
	private BufferedReader br;
	private FileOutputStream fos;
	private OutputStreamWriter osw;
	private PrintWriter pWriter;

	/**
	 * Column start offsets within a record's first header line. Each field runs up to the next
	 * offset, so the class-and-method field spans columns 25 to 79, and the thread runs from
	 * column 102 to the end of the line.
	 */
	private final int posTraceMethod = 0;
	private final int posComponent = 12;
	private final int posClassMethod = 25;
	private final int posTime = 80;
	private final int posDate = 93;
	private final int posThread = 102;
	
    /**
     * The call order matters: initIO needs the file names set by parseArgs, and filterLogRecord
     * needs both the opened reader and writer and the criteria lists.
     */
    public static void main(String[] args)throws Exception{
        HATSFilter hatsFilter = new HATSFilter();
        hatsFilter.parseArgs(args);
        hatsFilter.initIO();
        hatsFilter.filterLogRecord();  
    }
    
	/**
	 * Fills logFile, both criteria lists and filtedLogFile from the command line; any rejected
	 * argument prints a message and exits with status 0. The last argument names the output unless
	 * it contains =, < or >, is a flag, or is the only argument. With "app.log -ci
	 * component=Samples" the last token holds '=', so output goes to "filteredapp.log".
	 */
	public void parseArgs(String [] args){
		// if no args or '/?' or '/h', show help message and then exit
		if(args.length < 1 || args[0].equals("/?") || args[0].equals("/h")){
			HATSFilterHelp();
			System.exit(0);
		}
        // first args must be logfile name.
		if (args[0].indexOf("=") != -1 || args[0].indexOf("<") != -1
				|| args[0].indexOf(">") != -1 || args[0].equals("-ui")
				|| args[0].equals("-ci")) {
            // Reached when the first argument looks like a criterion or a flag, because the input
            // file name must come first.
            HATSFilterErrMsg("Wrong Input File", "The first arg should be an input file name!");
            System.exit(0);
        }
        else
			logFile = args[0];
		// set criteria for searching log records	
		searchTargetCommonInfo = new Vector();
		searchTargetAdditionalInfo = new Vector();
		// Scans every argument after the input. A criterion is the token right after -ui or -ci.
		// That token is passed over on its own turn because it equals neither flag.
		for(int i=1; i<args.length; i++){
			if(args[i].equals("-ui")){
				// Any next token holding '=' is accepted. A -ui at the very end has no next token
				// and fails.
				if(args.length > i+1 && args[i+1].indexOf("=") != -1){	
					searchTargetAdditionalInfo.addElement(args[i+1]);
				}
				else{
					HATSFilterErrMsg("Wrong argument", "The correct criterion needed to follow -ui !");
					System.exit(0);
				}
			}
			if(args[i].equals("-ci")){
				if (args.length > i+1
						&& (args[i + 1].indexOf("=") != -1
								|| args[i + 1].indexOf("<") != -1 || args[i + 1]
								.indexOf(">") != -1)) {
					// Operators are recognised by prefix. "date=<" and "date=>" are excluded so
					// that only =, <, >, <= and >= reach filterCommonInfo, whose substring offsets
					// assume those five spellings. For example, "date>=05/31/02" passes the first
					// test.
					if(args[i+1].startsWith("date>=") ||
							args[i+1].startsWith("date>") ||
							args[i+1].startsWith("date<=") ||
							args[i+1].startsWith("date<") ||
							(args[i+1].startsWith("date=")
									&& !args[i+1].startsWith("date=<") && !args[i+1]
									.startsWith("date=>"))) {
						searchTargetCommonInfo.addElement(args[i+1]);
					}
					else if(args[i+1].startsWith("time>=") ||
						args[i+1].startsWith("time>") ||
						args[i+1].startsWith("time<=") ||
						args[i+1].startsWith("time<") ||
						(args[i+1].startsWith("time=")
								&& !args[i+1].startsWith("time=<") && !args[i+1]
								.startsWith("time=>"))) {
						searchTargetCommonInfo.addElement(args[i+1]);
					}
					else if(args[i+1].startsWith("timestamp>=") ||
							args[i+1].startsWith("timestamp>") ||
							args[i+1].startsWith("timestamp<=") ||
							args[i+1].startsWith("timestamp<") ||
							(args[i+1].startsWith("timestamp=")
									&& !args[i+1].startsWith("timestamp=<") && !args[i+1]
									.startsWith("timestamp=>"))) {
						searchTargetCommonInfo.addElement(args[i+1]);
					}
					else if(args[i+1].startsWith("trace-type=") ||
							args[i+1].startsWith("component=") ||
							args[i+1].startsWith("class=") ||
							args[i+1].startsWith("method=") ||
							args[i+1].startsWith("thread=")) {
						searchTargetCommonInfo.addElement(args[i+1]);
					}
					else {
						// Reached for an unknown key or for an operator the key does not allow,
						// such as "component<x", since the last group accepts only '='.
						HATSFilterErrMsg("Wrong Criteria of common information section for -ci", "Please read the Help message!");
						System.exit(0);
					}
				}
				else{
					HATSFilterErrMsg("Wrong Argument", "The correct criterion needed to follow -ci !");
					System.exit(0);
				}
			}
		}
		// set filtered log file name
		if (args[args.length - 1].indexOf("=") != -1 || args[args.length - 1].indexOf(">") != -1
				|| args[args.length - 1].indexOf("<") != -1 || args[args.length - 1].equals("-ui")
				|| args[args.length - 1].equals("-ci") || args.length <= 1)
			filtedLogFile = "filtered" + logFile;
		else
			filtedLogFile = args[args.length-1];
	}	

	/**
	 * Both opening failures print a message and exit before any filtering starts. The PrintWriter
	 * is built with autoflush, so each println in writeLogRecord pushes its record to the file at
	 * once.
	 */
	public void initIO(){
		//check input log file
		try{
			fr = new FileReader(logFile);
			br = new BufferedReader(fr);
		}catch(Exception e){
			HATSFilterErrMsg("Input File Error", "The input log file does NOT exist!");	
			System.exit(0);
		}		
		//create output log file
		try{
			fos = new FileOutputStream(filtedLogFile);
			osw = new OutputStreamWriter(fos);
			pWriter = new PrintWriter(new BufferedWriter(osw), true);
		}catch(Exception e){
			HATSFilterErrMsg("Output File Error", "Can not open the output log file!");
			System.exit(0);
		}
	}

	/**
	 * Classifies each line. The line after a delimiter is a header line, lines starting with two
	 * spaces or a tab form the explanation text, lines containing ": " are key-value info, and a
	 * blank line closes the record. The order of the tests matters: an indented line that holds ":
	 * " counts as explanation. A record is judged only when its closing blank line is read.
	 */
	public void filterLogRecord() throws Exception{
		boolean EndRecordFlag = false;
		String delimiter = "+--------------------------------------+";
		String indent = "  ";
		String tab = "\t";
		String lineSep = System.getProperty("line.separator");
		String line = null;
		Vector commonInfo = new Vector();
		Vector additionalInfo = new Vector();
		StringBuffer explanationBody = new StringBuffer();
		while((line = br.readLine())!= null){
			if(line.equals(delimiter)){
				// The delimiter line itself is not stored; writeLogRecord writes it back from its
				// delimiter argument.
				line = br.readLine();
				commonInfo.addElement(line);
			}
			else if (line.startsWith(indent) || line.startsWith(tab))
				explanationBody = explanationBody.append(line + lineSep);	
			else if(line.indexOf(": ") != -1)
				additionalInfo.addElement(line);
			else if (line.equals("") && !(commonInfo.isEmpty() && additionalInfo.isEmpty()
					&& explanationBody.length() == 0))
				EndRecordFlag = true;
			// A blank line closes a record only once something has been gathered, so runs of blank
			// lines between records never produce empty records.
			if (EndRecordFlag) {
				//filter one log record
				boolean match;
				match = filterCommonInfo(commonInfo, searchTargetCommonInfo)
						&& filterAdditionalInfo(additionalInfo, searchTargetAdditionalInfo);
				//write the required log record to the new file
				if (match)
					writeLogRecord(delimiter, commonInfo, additionalInfo, explanationBody);
				EndRecordFlag = false;
				// The same buffers are reused for the next record, so they must be emptied after
				// the match decision whether or not the record was written.
				commonInfo.clear();
				additionalInfo.clear();
				explanationBody = explanationBody.delete(0, explanationBody.length());
			}
		}
	}

	/**
	 * Returns true only when every -ci criterion holds for the record, and the loop stops at the
	 * first one that fails. All fields are cut from the first stored header line by the column
	 * offsets. Time, date and a combined timestamp are parsed up front, so a malformed header
	 * exits the program even when no criterion uses the bad field.
	 */
	public boolean filterCommonInfo(Vector commonInfo, Vector searchTargetCommonInfo){
		// if no search target items for common information section
		// then all log recodes in this section will be written to the output file
		if(searchTargetCommonInfo.isEmpty()){
			return true;
		}
		boolean Found = false;						
		String line = (String)commonInfo.firstElement();	
		// get the common information of one log record from the log file
		String traceMethod = line.substring(posTraceMethod, posComponent).trim();
		String component = line.substring(posComponent, posClassMethod).trim();
	    String classMethod = line.substring(posClassMethod, posTime).trim();
	    int pos = classMethod.lastIndexOf(".");
	    String className = classMethod.substring(0, pos).trim();
	    // Drops the last two characters of the class-and-method field. So
	    // "samples.HATSSample.hatsSample()" splits at the last dot into class "samples.HATSSample"
	    // and method "hatsSample".
	    String methodName = classMethod.substring(pos+1, classMethod.length()-2);	    
		// Both the record time and the target time are parsed without a date, so they fall on the
		// same base day and the comparisons below compare time of day only.
		SimpleDateFormat timeformat = new SimpleDateFormat("HH.mm.ss.S");
		Date time = null;
		try{
			time = timeformat.parse(line.substring(posTime, posDate).trim());
		}catch(Exception e){
			HATSFilterErrMsg("Time Parsing Error", "Wrong format in the input file! It should be HH.mm.ss.SSS");
			System.exit(0);
		}
		SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yy");
		Date date = null;
		try{
			date = dateformat.parse(line.substring(posDate, posThread).trim());
		}catch(Exception e){
			HATSFilterErrMsg("Date Parsing Error", "Wrong format in the input file! It should be MM/dd/YY");
			System.exit(0);
		}
		SimpleDateFormat timestampformat = new SimpleDateFormat("MM/dd/yy HH.mm.ss.SSS");
		Date timestamp = null;
		try{
			// The timestamp joins the date and time columns with a space to fit the "MM/dd/yy
			// HH.mm.ss.SSS" pattern.
			timestamp = timestampformat.parse(line.substring(posDate, posThread).trim() + " " + line.substring(posTime, posDate).trim());
		}catch(Exception e){
			HATSFilterErrMsg("Timestamp Parsing Error", "Wrong format in the input file! It should be HH.mm.ss.SSS MM/dd/yy");
			System.exit(0);
		}
		String thread = line.substring(posThread).trim();
		// start to search
		for(int i=0; i<searchTargetCommonInfo.size(); i++){
			Found = false;				
			String target = (String)searchTargetCommonInfo.elementAt(i);
			// Each substring offset skips the key and its operator: "trace-type=" is 11 characters
			// and "component=" is 10.
			if(target.startsWith("trace-type")){
				if(target.substring(11).equals(traceMethod)){
					Found = true;
				}
			}
			else if(target.startsWith("component")){
				if(target.substring(10).equals(component)){
					Found = true;
				}
			}
			else if(target.startsWith("class")){ 
				// Class matching tests containment, not equality, so "class=HATS" accepts
				// "samples.HATSSample". An empty value is refused because every string contains
				// it.
				if((className.indexOf(target.substring(6))!=-1)
						&& (!target.substring(6).equals(""))){
					Found = true;
				}
			}
			else if(target.startsWith("method")){
				if(target.substring(7).equals(methodName)){
					Found = true;
				}
			}
			// note: the time must not start with "timestamp"
			else if(target.startsWith("time") && !target.startsWith("timestamp")){
				Date timeTarget = null;
				if(target.indexOf(">=")!= -1){
					try{
						timeTarget = timeformat.parse(target.substring(6));
					}catch(Exception e){
						HATSFilterErrMsg("Time Parsing Error", "Wrong format in the criteria! It should be HH.mm.ss.SSS");
						System.exit(0);
					}
					if(time.compareTo(timeTarget) >= 0){
						Found = true;
					}
				}
				else if(target.indexOf("<=")!= -1){
					try{
						timeTarget = timeformat.parse(target.substring(6));
					}catch(Exception e){
						HATSFilterErrMsg("Time Parsing Error", "Wrong format in the criteria! It should be HH.mm.ss.SSS");
						System.exit(0);
					}
					if(time.compareTo(timeTarget) <= 0){
						Found = true;
					}
				}
				else if(target.indexOf(">")!= -1){
					try{
						timeTarget = timeformat.parse(target.substring(5));
					}catch(Exception e){
						HATSFilterErrMsg("Time Parsing Error", "Wrong format in the criteria! It should be HH.mm.ss.SSS");
						System.exit(0);
					}
					if(time.compareTo(timeTarget) > 0){
						Found = true;
					}
				}
				else if(target.indexOf("<")!= -1){
					try{
						timeTarget = timeformat.parse(target.substring(5));
					}catch(Exception e){
						HATSFilterErrMsg("Time Parsing Error", "Wrong format in the criteria! It should be HH.mm.ss.SSS");
						System.exit(0);
					}
					if(time.compareTo(timeTarget) < 0){
						Found = true;
					}
				}
				else if(target.indexOf("=")!= -1){
					try{
						timeTarget = timeformat.parse(target.substring(5));
					}catch(Exception e){
						HATSFilterErrMsg("Time Parsing Error", "Wrong format in the criteria! It should be HH.mm.ss.SSS");
						System.exit(0);
					}
					if(time.compareTo(timeTarget) == 0){
						Found = true;
					}
				}
			}
			else if(target.startsWith("date")){
				Date dateTarget = null;
				// The same five-operator pattern applies here. With "date>=05/31/02", substring(6)
				// yields "05/31/02", which is parsed with MM/dd/yy and compared against the record
				// date.
				if(target.indexOf(">=")!= -1){
					try{
						dateTarget = dateformat.parse(target.substring(6));
					}catch(Exception e){
						HATSFilterErrMsg("Date Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY");
						System.exit(0);
					}
					if(date.compareTo(dateTarget) >= 0){
						Found = true;
					}
				}
				else if(target.indexOf("<=")!= -1){
					try{
						dateTarget = dateformat.parse(target.substring(6));
					}catch(Exception e){
						HATSFilterErrMsg("Date Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY");
						System.exit(0);
					}
					if(date.compareTo(dateTarget) <= 0){
						Found = true;
					}
				}
				else if(target.indexOf(">")!= -1){
					try{
						dateTarget = dateformat.parse(target.substring(5));
					}catch(Exception e){
						HATSFilterErrMsg("Date Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY");
						System.exit(0);
					}
					if(date.compareTo(dateTarget) > 0){
						Found = true;
					}
				}
				else if(target.indexOf("<")!= -1){
					try{
						dateTarget = dateformat.parse(target.substring(5));
					}catch(Exception e){
						HATSFilterErrMsg("Date Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY");
						System.exit(0);
					}
					if(date.compareTo(dateTarget) < 0){
						Found = true;
					}
				}
				else if(target.indexOf("=")!= -1){
					try{
						dateTarget = dateformat.parse(target.substring(5));
					}catch(Exception e){
						HATSFilterErrMsg("Date Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY");
						System.exit(0);
					}
					if(date.compareTo(dateTarget) == 0){
						Found = true;
					}
				}
			}
			else if(target.startsWith("timestamp")){
				Date timestampTarget = null;
				if(target.indexOf(">=")!= -1){
					try{
						timestampTarget = timestampformat.parse(target.substring(11));
					}catch(Exception e){
						HATSFilterErrMsg("Timestamp Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY HH.mm.ss.SSS");
						System.exit(0);
					}
					if(timestamp.compareTo(timestampTarget) >= 0){
						Found = true;
					}
				}
				else if(target.indexOf("<=")!= -1){
					try{
						timestampTarget = timestampformat.parse(target.substring(11));
					}catch(Exception e){
						HATSFilterErrMsg("Timestamp Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY HH.mm.ss.SSS");
						System.exit(0);
					}
					if(timestamp.compareTo(timestampTarget) <= 0){
						Found = true;
					}
				}
				else if(target.indexOf(">")!= -1){
					try{
						timestampTarget = timestampformat.parse(target.substring(10));
					}catch(Exception e){
						HATSFilterErrMsg("Timestamp Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY HH.mm.ss.SSS");
						System.exit(0);
					}
					if(timestamp.compareTo(timestampTarget) > 0){
						Found = true;
					}
				}
				else if(target.indexOf("<")!= -1){
					try{
						timestampTarget = timestampformat.parse(target.substring(10));
					}catch(Exception e){
						HATSFilterErrMsg("Timestamp Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY HH.mm.ss.SSS");
						System.exit(0);
					}
					if(timestamp.compareTo(timestampTarget) < 0){
						Found = true;
					}
				}
				else if(target.indexOf("=")!= -1){
					try{
						timestampTarget = timestampformat.parse(target.substring(10));
					}catch(Exception e){
						HATSFilterErrMsg("Timestamp Parsing Error", "Wrong format in the criteria! It should be MM/dd/YY HH.mm.ss.SSS");
						System.exit(0);
					}
					if(timestamp.compareTo(timestampTarget) == 0){
						Found = true;
					}
				}
			}
			else if (target.startsWith("thread")){
				// Thread matching is exact after the record field has been trimmed.
				if(target.substring(7).equals(thread)){
					Found = true;
				}
			}
			// Criteria combine with AND. The first miss leaves Found false and ends the search, so
			// the returned value is true only when every target matched.
			if(!Found)
				break;
		}
		return Found;
	}

	/**
	 * Each -ui criterion is split at its first '=' and each record line at its first ':', with
	 * both sides trimmed. Every criterion key must meet a record line with the same key and value;
	 * for example, "id=42" matches the line "id: 42". Repeated keys collapse in the Hashtable, so
	 * only the last value given for a key is checked.
	 */
	public boolean filterAdditionalInfo(Vector additionalInfo, Vector searchTargetAdditionalInfo){
		// if no search target items for user-specified information section
		// then all log recodes in this section will be written to the output file
		if(searchTargetAdditionalInfo.isEmpty())
			return true;
		boolean Found = false;
		Hashtable target = new Hashtable();
		for(int i=0; i<searchTargetAdditionalInfo.size(); i++){
			String sT = (String)searchTargetAdditionalInfo.elementAt(i);
			int pos = sT.indexOf('=');
			// use a hashtable to get corresponding value according to key quickly
			target.put(sT.substring(0,pos).trim(), sT.substring(pos+1).trim());
		}
		Enumeration keys = target.keys();
		while(keys.hasMoreElements()){
			String targetKey = (String)keys.nextElement();
			String targetValue = (String)target.get(targetKey);
			Found = false;
			for(int i=0; i<additionalInfo.size() ; i++){
				String kvp = (String)additionalInfo.elementAt(i);
				int pos = kvp.indexOf(":");
				String key = kvp.substring(0, pos).trim();
				String value = kvp.substring(pos+1).trim();
				if(targetKey.equals(key) && targetValue.equals(value)){
					Found = true;
					break;
				}
			}
			// Returns false at the first key that has no matching line. A record with no key-value
			// lines therefore fails any -ui criterion.
			if(!Found)
				return Found;
		}
		return Found; 
	}

	/**
	 * Rebuilds the record in input order: delimiter, header lines, key-value lines, then the
	 * explanation text, which already ends each of its lines with a separator. println adds one
	 * more separator, which gives the blank line that closes the record, so the output can itself
	 * be fed back through this filter.
	 */
	public void writeLogRecord(String delimiter, Vector commonInfo, Vector additionalInfo, StringBuffer explanationBody) throws Exception{
		String lineSep = System.getProperty("line.separator");		
		StringBuffer sb = new StringBuffer();
		sb.append(delimiter + lineSep);		
		for(int j=0; j<commonInfo.size(); j++){
			sb.append(commonInfo.elementAt(j) + lineSep);			
		}
		for(int j=0; j<additionalInfo.size(); j++){
			sb.append(additionalInfo.elementAt(j) + lineSep);
		}
		sb.append(explanationBody);
		pWriter.println(sb);
		// checkError reports whether any write on the stream has failed. On failure only a line is
		// printed and filtering goes on with the next record.
		if(pWriter.checkError()){
			System.out.println("throw new Exception");
		}
	}

	// HATSFilter help message
	public static void HATSFilterHelp(){
		// Printed by parseArgs when there are no arguments or the first one is /? or /h, after
		// which it exits.
		System.out.println();
		System.out.println("---------------------------- HATSFilter Help Start -----------------------------");
		System.out.println("Usage:");
		System.out.println(" java HATSFilter input [-ci \"Key OPERAND Value\"] [-ui \"Key=Value\"] output");
		System.out.println(" java HATSFilter /?");
		System.out.println(" java HATSFilter /h");
		System.out.println("");
		System.out.println("Arguments:");
		System.out.println(" input: original HATS log file.");
		System.out.println("");
		System.out.println(" [-ci \"Key OPERAND Value\"]: The criteria to be filtered, none, one or plural.");
		System.out.println("   -ci:   a delimiter for common information section.");
		System.out.println("   Key:   the key to be filtered.");
		System.out.println("   Value: the value of a key to be matched.");
		System.out.println("   ----------------------------------------------------------------------------");
		System.out.println("   Key          Description       Operand     Example & Format");
		System.out.println("   ----------------------------------------------------------------------------");
		System.out.println("   trace-type   Trace method      =           \"trace-type=Message\"");
		System.out.println("   component    Component         =           \"component=Samples\"");
		System.out.println("   class        Logging class     =           \"class=samples.HATSSample\"");
		System.out.println("   method       Logging method    =           \"method=hatsSample\"");
		System.out.println("   time         Logging time      >,=,<,<=,>= \"time<11.39.18.100\"");
		System.out.println("   date         Logging date      >,=,<,<=,>= \"date>=05/31/02\"");
		System.out.println("   timestamp    Logging timestamp >,=,<,<=,>= \"timestamp>05/31/02 11.39.18.100\"");
		System.out.println("   thread       Thread ID         =           \"thread=AWT-EventQueue-0\"");
		System.out.println("   ----------------------------------------------------------------------------");
		System.out.println("");
		System.out.println(" [-ui Key=Value]: The criteria to be filtered, none, one or plural.");
		System.out.println("   -ui:   a delimiter for user-specified information section.");
		System.out.println("   Key:   the key to be filtered.");
		System.out.println("   Value: the value of a key to be matched.");
		System.out.println("");
		System.out.println(" output: Filtered HATS log file.");
		System.out.println("         Default filted outputfile name is \"filtered\" + input");
		System.out.println("");
		System.out.println(" /?: Help message");
		System.out.println(" /h: Help message");
		System.out.println("");
		System.out.println("----------------------------- HATSFilter Help End ------------------------------");
	}

	// HATSFilter error message
	public static void HATSFilterErrMsg(String title, String body) {
		if(title != "" && body != ""){
			// Prints a framed title and body. Every caller in this class follows it with
			// System.exit, so this is the last output before the process ends.
			System.out.println();
			System.out.println("-------------------- HATSFilter Error Message Start --------------------");
			System.out.println(title);
			System.out.println(body);
			System.out.println("Execute HATSFilter /? or /h to get more help message");
			System.out.println("--------------------- HATSFilter Error Message End ---------------------");
		}
	}
}
