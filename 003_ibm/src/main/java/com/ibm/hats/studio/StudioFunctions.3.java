package com.ibm.hats.studio;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.ResourceProvider;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Shared filename and name checks for the studio. The validators take a StringBuffer and may
 * shorten it in place, so the caller sees the cleaned text even when an exception follows.
 */
public class StudioFunctions
implements CommonConstants, StudioConstants
{
	/* These characters are illegal in a Windows filename */
	public static String sIllegalWindowsChars = "\\/:;*?\"<>|",
		             sIllegalURLChars = "\\/:;,*?\"=<>[]{}`~@#%^&|-";
                         

	/* Windows reserved device names */
	static String[] sDevice	= { "con","com","lpt","prn","nul" };

	/* Java reserved words */
	static String[] sReserved = { "abstract","boolean","break","byte","byvalue","case","cast",
	 "catch","char","class","const","continue","do","double","else","extends","future","generic",
	 "goto","inner","int","interface","long","native","new","null","operator","outer","package",
	 "private","protected","public","rest","return","short","static","var"
									 };

	
	/*
	 *
	 * Validates the filename for illegal characters after removing the
	 * ".evnt" and ".hco" extensions.
	 *
	 * Only letters, digits, underscores, DBCS characters and surrogate pairs
	 * are kept; the name is also checked against Windows reserved device names.
	 *
     * Return values: 0 - valid, 1 - invalid char, 2 - reserved device name
	 */
    public static int validateFilename3(StringBuffer s)
    {
		// Result code: 0 valid, 1 invalid character, 2 reserved device name.
		int			latest = 0;
		String temp = s.toString();		
		
		// The ".evnt" and ".hco" extensions are removed before checking, so the buffer that comes
		// back has no extension.
		int ext = temp.indexOf(".evnt");					
		if(ext!=-1){			
			s.replace(ext,ext+5,"");			
		}	
		
		ext = temp.indexOf(".hco");					
		if(ext!=-1){			
			s.replace(ext,ext+4,"");			
		}	
			
		temp = s.toString();
	    char[] arrayChars = temp.toCharArray();
	    temp = "";
	    Character character1;
	    Character underscore = new Character('_');
		boolean bErrorFound = false;
	    
		// Scanning stops at the first rejected character, so temp ends up as the valid leading
		// part. For example, "ab-c" becomes "ab" and the method returns 1.
		for(int i=0; i<s.length() && !bErrorFound; i++)
		{					
			// A surrogate pair is copied as two chars and both are skipped, so its halves are
			// never tested on their own.
			if( i+1<s.length() &&CodePage.isSurrogate(arrayChars[i],arrayChars[i+1])){
			
				temp = temp + arrayChars[i] + arrayChars[i+1];				
				i++;
			}
			else if( isDBCSChar(arrayChars[i], Display.getCurrent())){
				temp = temp + arrayChars[i];				
			}
			else{			
				character1 = new Character(arrayChars[i]);
			    if( !Character.isLetterOrDigit(arrayChars[i]) &&  !character1.equals(underscore)){
			    	bErrorFound = true;
			    }				
				else{
			    	temp = temp + arrayChars[i];
			    }
			}
	    }

	    // The device-name check only runs when every character passed. A name can therefore return
	    // 1 or 2, never both.
	    if( s.toString().equals(temp) ){
			temp = checkForDeviceName(s.toString());
		    if( !s.toString().equals(temp) ){
				s.delete(0, s.length());
				s.append(temp);
				latest = 2;
		    }
		}
	    else{
			s.delete(0, s.length());
			s.append(temp);
			latest = 1;
	    } 
	    
	    return latest;
	}
    
    /**
     * The name must pass the character and device-name checks and must not match an existing
     * workspace project, ignoring case. "Foo" clashes with "foo".
     */
    public static void validateProjectFilename(StringBuffer s) throws Exception{
    	int error = validateFilename(s, false, true);		
		if( error==1 ){
		    throw new  Exception(HatsPlugin.getString("Filename_invalid_char2_text"));
		}
		else if( error==2 ){
		    throw new  Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
		
		String test = s.toString();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		String name;
		boolean found = false;
		
		for(int i=0; i<projects.length && !found; i++){
			name = projects[i].getName();
			if( name.compareToIgnoreCase(test)==0 ){
				throw new  Exception(HatsPlugin.getString("Filename_invalid_duplicate_project", name));
			}
		}
    }
    
    /**
     * Names longer than 50 characters are cut to 50 before any exception is thrown, so the buffer
     * is already shortened when the caller catches. A Java keyword error is reported ahead of the
     * character, device-name and length errors.
     */
    public static void validateTemplateFilename(StringBuffer s) throws Exception{
    	int error = validateFilename(s, true, true);
		
		// check for maximum class name length
		boolean tooLong = false;
		if( s.length()>50 ){
			s.delete(50, s.length());
			tooLong = true;
		}					
		
		if( error==3 ){
		    throw new  Exception(HatsPlugin.getString("Filename_reserved_java_keyword_text"));
		}
		else if( error==1 ){
		    throw new  Exception(HatsPlugin.getString("Filename_invalid_char2_text"));
		}
		else if( error==2 ){
		    throw new  Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}		
		
		if(tooLong){
		    throw new  Exception(HatsPlugin.getString("Filename_too_long"));
		}
    }

    public static void validateTransformationFilename(StringBuffer s) throws Exception{
    	validateTemplateFilename(s);
    }

    public static void validateMacroEventHandlerFilename(StringBuffer s) throws Exception{
    	validateTemplateFilename(s);
    }
	
	/**
	 * Validates the host simulation file name.
	 * @param s
	 * @throws Exception
	 */
	public static void validateHostSimulationFilename(StringBuffer s) throws Exception {
		// The result of this first call is overwritten by the second call on the same, already
		// cleaned buffer.
		int error = validateFilename(s, false, false);
		
		error = validateFilename(s, false, false);		
		if( error==1 ){
		    throw new  Exception(HatsPlugin.getString("Invalid_host_simulation_file_name"));
		}
		else if( error==2 ){
		    throw new  Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}

	/**
	 * Validates the macro name to see if it has special characters.
	 * @param s
	 * @throws Exception
	 */
	public static void validateMacroFilename(StringBuffer s) throws Exception {
		int error = validateFilename(s, false, false);
		
		if( error==1 ){
		    throw new Exception(HatsPlugin.getString("Invalid_macro_file_name"));
		}
		else if( error==2 ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}
	
	/**
	 * Returns false for a leading dot. Only the text before the first dot is checked. It must
	 * start with a letter or underscore and contain no DBCS character and no '$', although Java
	 * itself allows '$'. An empty string, or a name that starts with a dot, is not accepted here.
	 */
	public static boolean validateMacroFilenameForIOs(String s){
		boolean bValid = true;

		int index = s.indexOf(".");
		if( index==0 ){
		    return false;
	 	}
		if( index!=-1 ){	    			
			s = s.substring(0,index);
	 	}
		
		char char1 = s.charAt(0);
		Character character1 = new Character(char1);    			
	    Character underscore = new Character('_');
	    if(!Character.isLetter(char1) && !character1.equals(underscore) || isDBCSChar(char1, Display.getCurrent()))		
			return false;
			
		for (int i=0; i<s.length(); i++){
		 
			if( isDBCSChar(s.charAt(i), Display.getCurrent()) ){
				return false;
			}
			
			if( s.charAt(i)=='$'){		
				return false;
			}
			if( (i==0) && (!Character.isJavaIdentifierStart(s.charAt(i))) )		
				return false;
			else if(!Character.isJavaIdentifierPart(s.charAt(i)))		
				return false;
	   	}
	
	
	    return bValid;
	}
    
    /**
     * Validates the screen capture file name.
     * @param s
     * @throws Exception
     */
    public static void validateScreenCaptureFilename(StringBuffer s) throws Exception {
		int error = validateFilename(s, false, false);
		
		// check for maximum class name length
		boolean tooLong = false;
		if( s.length()>50 ){
			s.delete(50, s.length());
			tooLong = true;
		}					
		
		if(tooLong){
		    throw new Exception(HatsPlugin.getString("Filename_too_long"));
		}
		if( error==1 ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char1_text"));
		}
		if( error==2 ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}
    
    /**
     * Validates the BMS Map file name.
     * @param s
     * @throws Exception
     */
    public static void validateBMSMapFilename(StringBuffer s) throws Exception {
		int error = validateFilename(s, false, false);
		
		if( error==1 ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char1_text"));
		}
		if( error==2 ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}
    
    /**
     * Uses validateFilename2, the rule set also applied to receive and send property names.
     */
    public static void validateConnectionFilename(StringBuffer s) throws Exception {
		int error = validateFilename2(s);
		
		if( error==1 ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char1_text"));
		}
		if( error==2 ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}
    
    public static void validateScreenCustomizationFilename(StringBuffer s) throws Exception {
		int error = validateFilename3(s);
		
		if( error==1 ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char3_text"));
		}
		if( error==2 ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
	}
    
    /**
     * An event counts as existing if the same relative path exists under either the
     * screen-recognize or the screen-combination event folder. Both kinds share one name space.
     * The first path segment is taken as the project name.
     */
    public static boolean isEventAlreadyExist(IPath filePath){
    	if (HatsPlugin.getWorkspace().getRoot().exists(filePath)) {
    		return true;
    	}else{
			IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();			
			IProject project = root.getProject(filePath.segment(0));			
			IPath screenEventFolderPath = new Path(project.getName()).append(PathFinder.getScreenRecognizeEventFolder(project));
			IPath screenCombinationFolderPath = new Path(project.getName()).append(PathFinder.getScreenCombinationEventFolder(project));
			
			// an event of the same name in the other event folder counts as existing
			IPath newPath;
			// The folder prefix is swapped and the same path is tried in the other event folder.
			// For example, P/recog/x.evnt is also checked as P/comb/x.evnt.
			if (screenEventFolderPath.isPrefixOf(filePath)) {
				int count = screenEventFolderPath.segmentCount();
				newPath = screenCombinationFolderPath.append(filePath.removeFirstSegments(count));
				if( root.exists(newPath) ) return true;
			}else if (screenCombinationFolderPath.isPrefixOf(filePath)) {
				int count = screenCombinationFolderPath.segmentCount();
				newPath = screenEventFolderPath.append(filePath.removeFirstSegments(count));
				if( root.exists(newPath) ) return true;
			}
    	}
    	return false;
    }
    
    /**
     * Validates the property name used in the <receive> tag.
     * @param s
     * @throws Exception
     */
    public static void validateReceivePropertyname(StringBuffer s) throws Exception {
		int error = validateFilename2(s);
		
		String temp = s.toString();
	    char[] arrayChars = temp.toCharArray();
		
		if( error==1 ){
		    throw new Exception(HatsPlugin.getString("Filename_invalid_char1_text"));
		}
		if( error==2 ){
		    throw new Exception(HatsPlugin.getString("Filename_reserved_device_name_text"));
		}
		if( Character.isDigit(arrayChars[0]) ){
			throw new Exception(HatsPlugin.getString("Filename_invalid_char4_text"));
		}
	}

    /**
     * Validates the property name used in the <send> tag.
     * @param s
     * @throws Exception
     */
    public static void validateSendPropertyname(StringBuffer s) throws Exception {
		validateReceivePropertyname(s);
	}

    /**
     * Cuts the given text at the first character that is invalid for either a URL or a file name.
     * The illegal characters for URL are defined in sIllegalURLChars and for Windows
     * file name are defined in sIllegalWindowsChars.
     * Check for Windows file name is always done and check for URL is done only when 
     * bIsURL is true.  In addition, a URL is cut at its first space or tab.
     * @param bIsURL Whether to check for URL as well.
     * @return the valid leading part of the text; empty String ("") when a URL does not start with a letter.
     * 
     */
    public static String containsInvalidChar( String s, boolean bIsURL ){
		String str, temp = s;
			
		// cut the URL at its first space or tab
		if( bIsURL ){			
			// The earlier of the first space and the first tab ends the URL. For "a b\tc" the
			// result is "a".
			str = s.indexOf(" ")!=-1? s.substring(0,s.indexOf(" ")): s;		
			str = s.indexOf("\t")!=-1 && (s.indexOf(" ")==-1 || s.indexOf("\t")<s.indexOf(" "))? s.substring(0,s.indexOf("\t")): str;
			s = str;
		}
		
	    char[] arrayChars = s.toCharArray();
	    
	    // when url is true, the leading character must be a letter
	    if( bIsURL && (arrayChars.length>0) && (!Character.isLetter(arrayChars[0])) ){
			return "";
	    }
			
		for (int i=0; i<s.length(); i++){
		 	if( bIsURL && isDBCSChar(arrayChars[i], Display.getCurrent()) ){
				str = s.substring(0,i);
				s = str;
	 		}
		
			if( bIsURL && sIllegalURLChars.indexOf( String.valueOf(arrayChars[i]) ) != -1 ){
				str = s.substring(0,i);
				s = str;
	 		}
			
			if( sIllegalWindowsChars.indexOf( String.valueOf(arrayChars[i]) ) != -1 ){
				str = s.substring(0,i);
				s = str;
		    }
		}
	    
	    return s;
	}
    
    /**
     * Checks to see if the string matched any Windows reserved device
     * names.
     *
     * @param s String to check
     *
     * @return String if okay
     * @return String without last character if matches a reserved device
     */
    public static String checkForDeviceName(String s)
    {
		int i = 0;
		String sDC;
		for (i=0; i<sDevice.length; i++) {
			sDC = sDevice[i];
			if( sDC.equals("com") || sDC.equals("lpt") ){
				if( (s.indexOf(sDC)==0) && (s.length()>3) ){
					try{
						Integer.parseInt( s.substring(3) );
						s = s.substring(0,s.length()-1);
						break;
					}
					catch(NumberFormatException nfe){
						// Text that starts with "com" or "lpt" cannot equal any later entry, so
						// stopping here skips nothing.
						break;
					}
				}			
			}
			else if (s.equals(sDC)) {
				s = s.substring(0,s.length()-1);
				break;
			}
		}
    
     return s;
    }

    /**
     * Checks to see if the string matches any Java reserved keywords.
     *
     * @param s String to check
     *
     * @return String if okay
     * @return String without last character if matches a reserved keyword
     */
    public static String checkForJavaKey(String s)
    {
	int i = 0;
	for (i=0; i<sReserved.length; i++) {
	    if (s.equals(sReserved[i])) {
		s = s.substring(0,s.length()-1);
		break;
	    }
	}
	return s;
    }	
    
    /**
     * Changes the given Vector in place and returns the same object. Every entry is expected to
     * contain "." plus the extension, matched ignoring case.
     */
    public static Vector removeFileExtensions(Vector files, String extension){								
		if(files==null)
			return null;
	
		extension = extension.toLowerCase();
		String filename = "";
		
		for(int i=0; i<files.size(); i++){
			filename = (String) files.get(i);
			filename = filename.substring(0, filename.toLowerCase().lastIndexOf("." + extension));			
			files.set(i, filename);
		}
		
		return files;
    }		
    
    public static String removeFileExtension(String filename){				
    	int index = filename.lastIndexOf('.');
    	return index==-1? filename: filename.substring(0, index);		
    }	
    
    public static String removeFileExtension(String name, String extension){								
		String lc_name = name.toLowerCase();		
		int i = lc_name.lastIndexOf("." + extension.toLowerCase()); 
		return i==-1? name: name.substring(0,i);		
    }	
    
    /**
     * Sorts in place using the default locale's Collator. Values the collator ranks as equal
     * collapse into one. Only the first set.size() slots are rewritten, and any later slots keep
     * what they held before.
     */
    public static Vector sortStringVector(Vector strings){
		if(strings==null)
			return null;
		
		Collator c = Collator.getInstance();
	
		TreeSet set = new TreeSet(c);	
		
		for(int i=0; i<strings.size(); i++)
		   set.add(strings.get(i));
	
		int j=0;
		for (Iterator i = set.iterator(); i.hasNext(); j++)
		   strings.set(j, i.next());	
			
		
		return strings;
    }
    
    /**
     * The name must not be empty, must start with a Java identifier start character that is not
     * uppercase, and must continue with identifier part characters.
     */
    public static boolean isLegalJavaMethodName(String methodName){
		if (methodName.length() == 0)
			return false;
	
		//method name can't start with uppercase
		if((Character.isJavaIdentifierStart(methodName.charAt(0)) == false) || 
			(Character.isUpperCase(methodName.charAt(0))))	
			return false;
		
		//followings have to be java identifier part
		for (int i=1; i<methodName.length(); i++) {		
			if((Character.isJavaIdentifierPart(methodName.charAt(i)) == false))	
				return false;
		}		
		
		return true;		
    }
    
    public static boolean isLegalTableExtractColName(String colName){
    	int len = colName.length();
		if (len==0) {
			return false;
		}
		if (Character.isJavaIdentifierStart(colName.charAt(0))==false) {
			return false;
		}
		for (int j=1; j<colName.length(); j++) {
			if (Character.isJavaIdentifierPart(colName.charAt(j))==false) {
				return false;
			}
		}
		return true;
    }
    
    public static Vector convertSetToVector(AbstractSet set){
    	if(set==null)
    		return null;
    	
    	Vector v = new Vector();
    	
    	Iterator iterator = set.iterator();
    	while(iterator.hasNext()){
    		v.add(iterator.next());
    	}
    	
    	return v;
    }
    
    public static List findReferencedWars(IProject earProject){
    	String warTagName = "web-uri";
    	String warExtension = ".war";
    	return findReferencedResource(earProject, warTagName, warExtension);
	}
    
    public static List findAllReferencedResources(IProject earProject){
    	List warList = findReferencedWars(earProject);
    	String ejbTagName = "ejb";
    	String ejbExtension = ".jar";
    	List ejbList = findReferencedResource(earProject, ejbTagName, ejbExtension);
    	// The EJB names are appended to the list of WAR names that findReferencedWars returned.
    	warList.addAll(ejbList);
    	return warList;
    }
    
    /**
     * Reads META-INF/application.xml. Each tagName element's first child is taken as text, and the
     * extension is removed only when it is not at index 0, so ".war" is kept whole. A missing or
     * unparsable file gives an empty list.
     */
    public static List findReferencedResource(IProject earProject, String tagName, String extensionToRemove){
    	List resources = new ArrayList();
    	
    	String _tempFileName = "META-INF/application.xml";
        IFile appFile = earProject.getFile(_tempFileName);
        if (appFile!=null && appFile.exists()) {
			Document doc = null;
			try {
				doc = ResourceProvider.getDocumentFromStream(appFile.getContents());
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			if (doc!=null) {
				NodeList nl = doc.getElementsByTagName(tagName);
				if (nl!=null) {
					for (int j=0; j<nl.getLength(); j++) {
						String name = nl.item(j).getFirstChild().getNodeValue();
						int extensionIndex = name.lastIndexOf(extensionToRemove);
			            if (extensionIndex > 0) {
			                name = name.substring(0, extensionIndex);
			            }
			            resources.add(name);
					}
				}
			}
        }
        return resources;
	}
    
    /**
     * Replaces the text between searchStart and the next searchEnd, keeping both markers. If
     * searchStart is absent, only replacingString is returned, not the file content. The search
     * for searchEnd begins one character after searchStart, so at least one character is always
     * replaced.
     */
    private static String replaceBasedOnSearchCriteria(IProject project, IFile file, String searchStart, String searchEnd, String replacingString){
    	String content = getContentFromFile(file);

    	int index = content.indexOf(searchStart);
    	if( index==-1 ){    		
    		return replacingString;
    	}
    	
    	int start = index + searchStart.length();
    	int end = content.indexOf(searchEnd, start + 1);
    	
		String prefix = content.substring(0, start);
		String suffix = content.substring(end, content.length());
		String result = prefix + replacingString + suffix;
    	
		return result;
	}
    
    /**
     * Each pair is applied in array order to the result of the pair before it, so a later pair can
     * rewrite text an earlier one produced. Empty or blank files are left untouched.
     */
    public static void replaceStringInFile(IFile file, String[][] maps){
    	String buffer = getContentFromFile(file);
    	
    	if(buffer==null || buffer.trim().length()==0)
    		return;
    	    	
    	for(int i=0; i<maps.length; i++){
    		buffer = replaceString(buffer, maps[i][0], maps[i][1]);
    	}
    	
		saveContent2File(file, buffer);
	}
    
    public static void replaceStringInFile(IFile file, String before, String after){
    	String buffer = getContentFromFile(file);
    	
    	if(buffer==null || buffer.trim().length()==0)
    		return;
    	    	
   		buffer = replaceString(buffer, before, after);
    	
		saveContent2File(file, buffer);
	}
    
    /**
     * Replace string "before" with string "after" in "buffer"
     */
    public static String replaceString(String buffer, String before, String after){   	
    	String content = buffer;
    	String pre;
   		String suf;
    	
    	int index=0;
    	// Searching resumes after the inserted text, so an "after" that contains "before" is not
    	// replaced again. For example, "a" to "aa" on "aa" gives "aaaa".
    	while((index = content.indexOf(before, index))!=-1){
    		pre = content.substring(0, index);
    		suf = content.substring(index + before.length(), content.length());
    		content = pre + after + suf;
    		index += after.length();
    	}
    	
    	return content;
	}
		
	/**
	 * Returns null when the file is missing and "" when reading fails. The content is decoded as
	 * UTF-8 to match saveContent2File. Only one read of available() bytes is made.
	 */
	public static String getContentFromFile(IFile file){
    	if(file!=null && file.exists()){
    		String content = new String("");
    		
    		InputStream is = null;
    		try {
    			is = file.getContents();
				if( is!=null ){
					byte[] buffer = new byte[is.available()];
					int numRead = is.read(buffer, 0, buffer.length);
					if(numRead==-1) return content;
					content = new String(buffer, "UTF-8");
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				if( is!=null ){
					try{
						is.close();
					}
					catch(IOException e){};
				}
			}
			
			return content;
    	}
    	
    	return null;
    }
    
    public static void saveContent2File(IFile file, String content){
    	saveContent2File(file, content, null);
    }
	/**
	 * Writes UTF-8 with force and keepHistory both false. Errors are printed, not thrown.
	 */
	public static void saveContent2File(IFile file, String content, IProgressMonitor monitor) {
		try{			
			file.setContents(new ByteArrayInputStream(content.getBytes("UTF-8")), false, false, monitor);									
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends _1, _2, … until no folder exists. The name is returned unchanged when the container
	 * is missing or the name is null.
	 */
	public static String generateUniqueFoldername(String foldername, IContainer container){
    	if(container==null || !container.exists() || foldername==null){
			return foldername;
    	}
    	
    	String test = new String(foldername);
    	IFolder folder = container.getFolder(new Path(foldername));
		int count = 1;
		while(folder.exists()){
			test = foldername + "_" + String.valueOf(count++);				
			folder = container.getFolder(new Path(test));
		}
    	    	
    	return test;
	}
    		
	/**
	 * The counter goes before the last extension: "a.txt" becomes "a_1.txt". With no dot, ext is
	 * "" and the name still gets a trailing ".".
	 */
	public static String generateUniqueFilename(String filename, IFolder folder){
    	if(folder==null || !folder.exists() || filename==null){
    		return filename;
    	}
    	
    	int index = filename.lastIndexOf(".");
		String ext = new String("");
    	String filewoExt = filename; // file without extension
    	
		if( index!=-1 ){	    			
			ext = filename.substring(index+1, filename.length());
			filewoExt = filename.substring(0,index);
		}
		    	
		IFile testFile = folder.getFile(filename);		
    	String test = new String(filename);
    	
		int count = 1;
		while(testFile.exists()){
			test = filewoExt + "_" + String.valueOf(count++) + "." + ext;			
			testFile = folder.getFile(test);
		}
		
    	return test;
	}
	
	/**
	 * Returns the base name without the extension. For "evnt", names are first checked against
	 * both event folders. The second loop then continues the same counter for plain file clashes,
	 * so numbering never restarts.
	 */
	public static String generateUniqueFilename(String filename, String fileExt, IFolder folder){
    	if(folder==null || !folder.exists() || filename==null){
    		return filename;
    	}
    	
    	String test = filename + "." + fileExt; 
    	IFile testFile = folder.getFile(test);
    	String result = filename; 
    	
		int count = 1;
		
		if(fileExt.equals("evnt")){
			IPath filePath = testFile.getFullPath();
			
			while(isEventAlreadyExist(filePath)){
				result = filename + "_" + count++;				
				test = result + "." + fileExt;
				testFile = folder.getFile(test);
				filePath = testFile.getFullPath();
			}
		}
		
		while(testFile.exists()){
			result = filename + "_" + String.valueOf(count++);				
			test = result + "." + fileExt;
			testFile = folder.getFile(test);
		}
		
    	return result;
	}
}
