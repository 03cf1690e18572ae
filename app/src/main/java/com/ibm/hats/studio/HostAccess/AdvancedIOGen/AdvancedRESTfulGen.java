/*
 * Generates Java source for a RESTful service class by expanding a template resource, and for an
 * integration object also generates the matching properties and helper classes. process derives
 * short names and workspace paths from the IO name, creates the service folder when needed, calls
 * findBeanInputAndOutputs and parseMethodList, and then hands off to
 * generateAdvancedRESTfulSource. That method reads the template line by line and replaces the name
 * placeholders. It turns marker lines into alias-setter calls, per-property setter and getter
 * blocks, and sample HTML, JSON or XML payloads built by the content handlers. Names and folders
 * reach the generator through fields, so process must run before it. The finished text is kept in
 * memory and written into the workspace only after the whole template has been read.
 */
package com.ibm.hats.studio.HostAccess.AdvancedIOGen;

import com.ibm.hats.rest.HTMLContentHandler;
import com.ibm.hats.rest.JSONContentHandler;
import com.ibm.hats.rest.XMLContentHandler;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.PathFinder;

import java.beans.IntrospectionException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Shell;

/**
 * Shares its generation state with AdvancedIOGen through inherited fields. process writes names
 * such as ioShortName, helperShortName and propShortName into them, and
 * generateAdvancedRESTfulSource reads them back, so one instance carries state from one call to
 * the next.
 */
public class AdvancedRESTfulGen extends AdvancedIOGen {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME="com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedRESTfulGen";

	/**
	 * Markers searched for in each template line. A line holding one of the first three is
	 * replaced by one alias-setter call per map entry. Each of the next three opens a block that
	 * is repeated per property, and inside that block the alias-name markers stand for the
	 * property name.
	 */
	final static String RESTFUL_PROPERTIES_NAME = "%%RESTFUL_PROPERTIES_NAME%%";
	final static String RESTFUL_INPUT_PROMPT_NAME = "%%RESTFUL_INPUT_PROMPT_NAME%%";
	final static String RESTFUL_OUTPUT_PROMPT_NAME = "%%RESTFUL_OUTPUT_PROMPT_NAME%%";
	final static String RESTFUL_OUTPUT_EXTRACT_NAME = "%%RESTFUL_OUTPUT_EXTRACT_NAME%%";
	final static String RESTFUL_INPUT_PROPERTIES_TO_OBJECT = "%%RESTFUL_INPUT_PROPERTIES_TO_OBJECT%%";
	final static String RESTFUL_OUTPUT_PROMPT_FROM_OBJECT = "%%RESTFUL_OUTPUT_PROMPT_FROM_OBJECT%%";
	final static String RESTFUL_OUTPUT_PROPERTIES_FROM_OBJECT = "%%RESTFUL_OUTPUT_PROPERTIES_FROM_OBJECT%%";
	final static String INPUT_PROPERTY_ALIAS_NAME_1 = "%%INPUT_PROPERTY_ALIAS_NAME_1%%";
	final static String INPUT_PROPERTY_ALIAS_NAME_2 = "%%INPUT_PROPERTY_ALIAS_NAME_2%%";
	final static String OUTPUT_PROMPT_ALIAS_NAME = "%%OUTPUT_PROMPT_ALIAS_NAME%%";
	final static String OUTPUT_PROPERTY_ALIAS_NAME = "%%OUTPUT_PROPERTY_ALIAS_NAME%%";

	/**
	 * Marker lines that are replaced by a sample payload string. The HTML, JSON or XML content
	 * handler builds it from the alias names, each bound to a placeholder value such as Value1.
	 */
	final static String RESTFUL_STRING_EXAMPLE_FOR_HTML = "%%RESTFUL_STRING_EXAMPLE_FOR_HTML%%";
	final static String RESTFUL_STRING_EXAMPLE_FOR_JSON_INPUT = "%%RESTFUL_STRING_EXAMPLE_FOR_JSON_INPUT%%";
	final static String RESTFUL_STRING_EXAMPLE_FOR_JSON_OUTPUT = "%%RESTFUL_STRING_EXAMPLE_FOR_JSON_OUTPUT%%";
	final static String RESTFUL_STRING_EXAMPLE_FOR_XML_INPUT = "%%RESTFUL_STRING_EXAMPLE_FOR_XML_INPUT%%";
	final static String RESTFUL_STRING_EXAMPLE_FOR_XML_OUTPUT = "%%RESTFUL_STRING_EXAMPLE_FOR_XML_OUTPUT%%";

	/**
	 * Classpath resource read as UTF-8 by generateAdvancedRESTfulSource; if it cannot be opened,
	 * the generator returns null.
	 */
	final static String RESTFUL_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/RESTfulTemplate.Template";
	/**
	 * Target folder for the generated service class. process sets it only when destinationProject
	 * is null; otherwise it keeps whatever value it already held.
	 */
	IFolder RESTFULfolder = null;
	
	/**
	 * Set by process to the restfulserviceclasses package plus ioShortName.
	 */
	String restfulName = null;

	/**
	 * The shell and planter go to the superclass; generateAdvancedRESTfulSource later uses planter
	 * and shell for the final file write.
	 */
	public AdvancedRESTfulGen(Shell shell, Planter planter) {
		super(shell, planter);
	}

	// Generates the properties and helper classes (for integration objects)
	// and the RESTful service class.
	// Returns an empty Vector.
	public Vector process(String className, String ioName, Properties input_prompt, Properties output_prompt, Properties output_extract,
			IProject project, IProgressMonitor monitor, IProject destinationProject) throws IOException, IntrospectionException,
			InterruptedException, ClassNotFoundException {

		String thisMethod = "process";

		// Nothing is ever added to this Vector, so both return paths give back an empty one.
		Vector outputSourceInStringVector = new Vector();

		String myClassPath = null;
		Object[] traceArgs = new Object[] { ioName, destinationProject, project, monitor };
		trace(1, thisMethod, null, traceArgs);
		// ioShortName is taken before the prefix below is added, so it stays unprefixed; for
		// "Account", lowerCaseIOShortName becomes "account". An empty ioName makes substring(0, 1)
		// throw.
		ioShortName = ioName;
		// force to be name like "propertiesBeanAccess, used for variable name,
		// etc
		lowerCaseIOShortName = ioShortName.substring(0, 1).toLowerCase() + ioShortName.substring(1);

		// Only the prefixed form goes on to findBeanInputAndOutputs and getDefaultName; the short
		// names above keep the bare name.
		ioName = "MelvoVio." + ioName;

		// The class path is read here only for the trace output.
		if (System.getProperty("java.class.path") != null) {
			myClassPath = myClassPath + System.getProperty("java.class.path");
			trace(3, thisMethod, "Classpath = " + myClassPath, null);

		}

		// Called before isIO is tested below and before ioProperties is read during generation;
		// this class never assigns either field itself.
		this.findBeanInputAndOutputs(ioName, project);

		restfulName = "restfulserviceclasses." + ioShortName;
		
		// srcFolder together with IOpackageName forms the workspace folder that receives the
		// properties and helper classes.
		srcFolder = PathFinder.getSourceFolder(project);

		IFolder IOFolder = project.getFolder(srcFolder + File.separator + IOpackageName);
		
		// For a non-IO name, the text from the last "_Access" onward is dropped before the suffix
		// is applied, so the name must contain "_Access". Otherwise lastIndexOf returns -1 and
		// substring throws StringIndexOutOfBoundsException.
		if (this.isIO) {
			helperName = this.getDefaultName("_Helper", ioName);
		}
		else {
			helperName = this.getDefaultName("_Helper", ioName.substring(0, ioName.lastIndexOf("_Access")));
		}

		int tempint;
		// The short name is everything after the first period; for "pkg.Foo_Helper" it is
		// "Foo_Helper". With no period, indexOf gives -1 and the whole name is kept.
		tempint = helperName.indexOf(".");
		helperShortName = helperName.substring(tempint + 1);

		// The path should be based on package names, as opposed to the File
		// methodology.
		// Replace all the periods with "/", rather than the system specific File
		// system name.
		String helperoutputFile = PathFinder.getSourceFolder(project) + "/" + IOpackageName.replace('.', '/') + "/" + helperShortName + ".java";

		// Same derivation as the helper name, with the same "_Access" precondition in the non-IO
		// case.
		if (this.isIO) {
			propName = this.getDefaultName("_Properties", ioName);
		}
		else {
			propName = this.getDefaultName("_Properties", ioName.substring(0, ioName.lastIndexOf("_Access")));
		}

		tempint = propName.indexOf(".");
		propShortName = propName.substring(tempint + 1);

		String propoutputFile = PathFinder.getSourceFolder(project) + "/" + IOpackageName.replace('.', '/') + "/" + propShortName + ".java";
		
		// The service class file is named after className, not after the IO name, and is placed in
		// the restfulserviceclasses folder of the source project.
		String restfulFile = PathFinder.getSourceFolder(project) + "/" + "restfulserviceclasses".replace('.', '/') + "/" + className + ".java";
		// If the folder cannot be created, the method stops before any source is generated and
		// returns the empty Vector.
		if(destinationProject == null){
			RESTFULfolder = project.getFolder(PathFinder.getSourceFolder(project) + File.separator + "restfulserviceclasses");
	        if (!RESTFULfolder.exists()) {
	          if (!Planter.createFolder(RESTFULfolder, project)) {
	            return outputSourceInStringVector;
	          }
	        }
		}

		// Prepend the project to create the fully qualified pool name
		pool = project.getName() + "/" + pool;

		// Runs after the names and the qualified pool are set and before any template is expanded.
		parseMethodList();

		String outputString = null;
		// The properties and helper classes are generated only for an integration object, and both
		// are written into IOFolder.
		if (this.isIO) {
			outputString = AdvancedRESTfulGen.this.generateAdvancedIOSource("/com/ibm/hats/studio/HostAccess/AdvancedIOGen/PropertiesTemplate.Template",
					true, propoutputFile, IOFolder, monitor, null);
			outputString = AdvancedRESTfulGen.this.generateAdvancedIOSource("/com/ibm/hats/studio/HostAccess/AdvancedIOGen/HelperTemplate.Template",
					true, helperoutputFile, IOFolder, monitor, null);
		}

		// Generate the main controller code for restful service
		outputString = AdvancedRESTfulGen.this.generateAdvancedRESTfulSource(className, input_prompt, output_prompt, output_extract, true,
				restfulFile, RESTFULfolder, monitor);

		trace(2, thisMethod, new Integer(1), null);
		// Returns the empty Vector whether or not generation succeeded. A failure inside
		// generateAdvancedRESTfulSource shows only as its null result, which is not checked here.
		return outputSourceInStringVector;
	}
	
	// Generate the source, writing it to a file or returning it as a string.
	String generateAdvancedRESTfulSource(String className, Properties input_prompt, Properties output_prompt, Properties output_extract, boolean createFile,
			String outputFileName, IFolder folder, IProgressMonitor monitor) {

		// Stays null if the template resource cannot be opened. The first readLine below then
		// throws NullPointerException, which the outer catch turns into a null result.
		BufferedReader brTemplate = null;

		BufferedWriter bwOutput = null;

		String stringNextLineTemplate;
		String thisMethod = "generateAdvancedRESTfulSource";
		String beginString;
		int pos = 0;

		Object[] traceArgs = new Object[] { outputFileName };
		trace(1, thisMethod, null, traceArgs);

		try {

			trace(3, thisMethod, "Class is " + getClass().toString(), null);

			InputStream fisTemplate = getClass().getResourceAsStream(RESTFUL_TEMPLATE);
			brTemplate = new BufferedReader(new InputStreamReader(fisTemplate, "UTF8"));

		} catch (Exception e) {
			trace(4, thisMethod, e, null);
			System.out.println("Exception e = " + e.toString());
		}
		
		// All output is collected in memory and written only after the whole template is
		// processed, so a failure partway through writes no file.
		StringWriter swOutput = new StringWriter();
		bwOutput = new BufferedWriter(swOutput);

		try {
			while ((stringNextLineTemplate = brTemplate.readLine()) != null) {

				// Set by any marker found on the line, so that the marker line itself is never
				// copied to the output.
				boolean skipTemplateLine = false;

				// Substitute the simple name placeholders
				stringNextLineTemplate = this.doSimpleTemplateSubstitution("%%IO_NAME%%", ioShortName, stringNextLineTemplate);
				// All name placeholders are replaced before any marker is searched for, so text
				// around a marker may also carry these placeholders.
				stringNextLineTemplate = this.doSimpleTemplateSubstitution(RESTFUL_PROPERTIES_NAME, className, stringNextLineTemplate);
				stringNextLineTemplate = this.doSimpleTemplateSubstitution("%%IO_PROPERTIES_NAME%%", propShortName, stringNextLineTemplate);
				// In the non-IO case no helper is generated, so the helper placeholder takes
				// ioShortName instead.
				if (this.isIO) {
					stringNextLineTemplate = this.doSimpleTemplateSubstitution("%%SERVER_HELPER_NAME%%", helperShortName, stringNextLineTemplate);
				} else {
					stringNextLineTemplate = this.doSimpleTemplateSubstitution("%%SERVER_HELPER_NAME%%", ioShortName, stringNextLineTemplate);
				}
				// outputPropShortName is an inherited field that process does not set.
				stringNextLineTemplate = this.doSimpleTemplateSubstitution("%%OUTPUT_IO_PROPERTIES_NAME%%", outputPropShortName, stringNextLineTemplate);


				// Are we on a Properties prompt list line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_INPUT_PROMPT_NAME);
				// Each entry becomes one setInputPropertyAlias call: the text before the marker is
				// repeated, then the getLeadingBlanks result is appended. Keys and values are
				// written verbatim inside quotes, so they must not hold characters that need
				// escaping in a Java string literal. Entries follow Properties hash order, not
				// insertion order, and a null map writes nothing.
				if (pos >= 0) {
					skipTemplateLine = true;

					beginString = stringNextLineTemplate.substring(0, pos);

					StringBuffer leadingBlanks = this.getLeadingBlanks(beginString.length());

					if(null != input_prompt){
						Iterator iterator = input_prompt.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) input_prompt.get(key);
							bwOutput.write(beginString + leadingBlanks + "setInputPropertyAlias(\"" + key + "\",\"" + value + "\");");
							bwOutput.newLine();
						}	
					}
				}
				
				// Are we on an Properties prompt list line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_OUTPUT_PROMPT_NAME);
				// Same expansion as the input section, but for output prompts, using
				// setOutputPromptAlias.
				if (pos >= 0) {
					skipTemplateLine = true;

					beginString = stringNextLineTemplate.substring(0, pos);

					StringBuffer leadingBlanks = this.getLeadingBlanks(beginString.length());

					if(null != output_prompt){
						Iterator iterator = output_prompt.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) output_prompt.get(key);
							bwOutput.write(beginString + leadingBlanks + "setOutputPromptAlias(\"" + key + "\",\"" + value + "\");");
							bwOutput.newLine();
						}	
					}
				}
				
				// Are we on an Properties Extract list line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_OUTPUT_EXTRACT_NAME);
				if (pos >= 0) {
					skipTemplateLine = true;

					beginString = stringNextLineTemplate.substring(0, pos);

					// Unlike the two sections above, the indentation here comes from the
					// getLeadingBlanks overload that takes the whole line.
					StringBuffer leadingBlanks = this.getLeadingBlanks(stringNextLineTemplate);

					if(null != output_extract){
						Iterator iterator = output_extract.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) output_extract.get(key);
							bwOutput.write(beginString + leadingBlanks + "setOutputPropertyAlias(\"" + key + "\",\"" + value + "\");");
							bwOutput.newLine();
						}	
					}
				}
				
				// Are we on a input properties->object line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_INPUT_PROPERTIES_TO_OBJECT);
				// The block after the marker line is expected to hold: any lines, a line with
				// %%SETTERS%%, a line with INPUT_PROPERTY_ALIAS_NAME_1, a line with
				// INPUT_PROPERTY_ALIAS_NAME_2, then lines up to one with %%END%%. If the file ends
				// early, readLine gives null and indexOf throws. If an alias line lacks its
				// marker, substring(0, -1) throws. Either case ends in a null result.
				if (pos >= 0) {
					Vector beforeLines = new Vector();
					Vector afterLines = new Vector();
					
					skipTemplateLine = true;

					// These reads advance the shared reader, so the block lines are consumed here
					// and never reach the outer loop.
					while ((pos = (stringNextLineTemplate = brTemplate.readLine()).indexOf("%%SETTERS%%")) < 0) {
						beforeLines.addElement(stringNextLineTemplate);

					}

					beginString = stringNextLineTemplate.substring(0, pos);
					int endpos = pos + "%%SETTERS%%".length();
					String endString = stringNextLineTemplate.substring(endpos);

					stringNextLineTemplate = brTemplate.readLine();

					pos = stringNextLineTemplate.indexOf(INPUT_PROPERTY_ALIAS_NAME_1);
					String beginString2 = stringNextLineTemplate.substring(0, pos);
					int endpos2 = pos + INPUT_PROPERTY_ALIAS_NAME_1.length();
					String endString2 = stringNextLineTemplate.substring(endpos2);

					stringNextLineTemplate = brTemplate.readLine();

					pos = stringNextLineTemplate.indexOf(INPUT_PROPERTY_ALIAS_NAME_2);
					String beginString3 = stringNextLineTemplate.substring(0, pos);
					int endpos3 = pos + INPUT_PROPERTY_ALIAS_NAME_2.length();
					String endString3 = stringNextLineTemplate.substring(endpos3);

					// After this loop the variable holds the %%END%% line. The marker checks below
					// run on that line, and because skipTemplateLine is already true it is not
					// written.
					while ((pos = (stringNextLineTemplate = brTemplate.readLine()).indexOf("%%END%%")) < 0) {
						
						afterLines.addElement(stringNextLineTemplate);

					}
					
					// Each kept property yields one copy of the block: the before-lines, the
					// setter line, the two alias lines with the property name, and then the
					// after-lines. In the setter line the write method's name replaces
					// %%SETTERS%%, so for a write method named setUserId, "x.%%SETTERS%%(" becomes
					// "x.setUserId(".
					Enumeration e = ioProperties.elements();

					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();
						// A null input_prompt keeps every property. A non-null map keeps only
						// properties whose name is one of its keys, so an empty map emits no block
						// at all.
						if ((null != input_prompt)&&(!input_prompt.containsKey(ioProp.name))){
							continue;
						}
						
						// Properties without a write method have no setter to call and are left
						// out.
						if(ioProp.writeMethod==null){
							continue;
						}
						
						for(int j=0;j<beforeLines.size();j++){
							bwOutput.write((String)beforeLines.elementAt(j));
							bwOutput.newLine();
						}
						
						String methodName = ioProp.writeMethod.getName();
						stringNextLineTemplate = beginString + methodName + endString;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();
						
						stringNextLineTemplate = beginString2 + ioProp.name + endString2;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();
						
						stringNextLineTemplate = beginString3 + ioProp.name + endString3;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();
						
						for(int j=0;j<afterLines.size();j++){
							bwOutput.write((String)afterLines.elementAt(j));
							bwOutput.newLine();
						}
					}
				}				
				
				//Are we on output prompt object->properties line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_OUTPUT_PROMPT_FROM_OBJECT);
				// The block is expected to hold: lines up to one with OUTPUT_PROMPT_ALIAS_NAME, a
				// next line that must contain %%GETTERS%%, then lines up to %%END%%. Here the
				// alias line comes before the accessor line, the reverse of the input block.
				if (pos >= 0) {
					Vector beforeLines = new Vector();
					Vector afterLines = new Vector();
					skipTemplateLine = true;

					while ((pos = (stringNextLineTemplate = brTemplate.readLine()).indexOf(OUTPUT_PROMPT_ALIAS_NAME)) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
					}

					beginString = stringNextLineTemplate.substring(0, pos);

					int endpos = pos + OUTPUT_PROMPT_ALIAS_NAME.length();
					String endString = stringNextLineTemplate.substring(endpos);

					stringNextLineTemplate = brTemplate.readLine();

					pos = stringNextLineTemplate.indexOf("%%GETTERS%%");

					String beginString2 = stringNextLineTemplate.substring(0, pos);
					int endpos2 = pos + "%%GETTERS%%".length();
					String endString2 = stringNextLineTemplate.substring(endpos2);

					while ((pos = (stringNextLineTemplate = brTemplate.readLine()).indexOf("%%END%%")) < 0) {
						afterLines.addElement(stringNextLineTemplate);
					}

					Enumeration e = ioProperties.elements();

					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();
						// Filtering works like the input block, but uses output_prompt keys and
						// requires a read method.
						if ((null != output_prompt)&&(!output_prompt.containsKey(ioProp.name))){
							continue;
						}
						if(ioProp.readMethod==null){
							continue;
						}
						
						for(int j=0;j<beforeLines.size();j++){
							bwOutput.write((String)beforeLines.elementAt(j));
							bwOutput.newLine();
						}
						
						stringNextLineTemplate = beginString + ioProp.name + endString;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();
						
						// The accessor is written as a call; a read method named getUserId gives
						// getUserId().
						stringNextLineTemplate = beginString2 + ioProp.readMethod.getName()+"()" + endString2;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();
						
						for(int j=0;j<afterLines.size();j++){
							bwOutput.write((String)afterLines.elementAt(j));
							bwOutput.newLine();
						}
					}
				}
				
				//Are we on output properties object->properties line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_OUTPUT_PROPERTIES_FROM_OBJECT);
				// Same layout and expansion as the output prompt block, filtered by the keys of
				// output_extract.
				if (pos >= 0) {
					Vector beforeLines = new Vector();
					Vector afterLines = new Vector();
					skipTemplateLine = true;

					while ((pos = (stringNextLineTemplate = brTemplate.readLine()).indexOf(OUTPUT_PROPERTY_ALIAS_NAME)) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
					}

					beginString = stringNextLineTemplate.substring(0, pos);

					int endpos = pos + OUTPUT_PROPERTY_ALIAS_NAME.length();
					String endString = stringNextLineTemplate.substring(endpos);

					stringNextLineTemplate = brTemplate.readLine();

					pos = stringNextLineTemplate.indexOf("%%GETTERS%%");

					String beginString2 = stringNextLineTemplate.substring(0, pos);
					int endpos2 = pos + "%%GETTERS%%".length();
					String endString2 = stringNextLineTemplate.substring(endpos2);

					while ((pos = (stringNextLineTemplate = brTemplate.readLine()).indexOf("%%END%%")) < 0) {
						afterLines.addElement(stringNextLineTemplate);
					}
					
					
					Enumeration e = ioProperties.elements();

					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();
						if ((null != output_extract)&&(!output_extract.containsKey(ioProp.name))){
							continue;
						}
						if(ioProp.readMethod==null){
							continue;
						}
						// The hPubErrorException property is never emitted in this block, even
						// when output_extract names it.
						if(ioProp.name.compareTo("hPubErrorException")==0){
							continue;
						}
						
						for(int j=0;j<beforeLines.size();j++){
							bwOutput.write((String)beforeLines.elementAt(j));
							bwOutput.newLine();
						}

						stringNextLineTemplate = beginString + ioProp.name + endString;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();
						
						stringNextLineTemplate = beginString2 + ioProp.readMethod.getName()+"()" + endString2;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						for(int j=0;j<afterLines.size();j++){
							bwOutput.write((String)afterLines.elementAt(j));
							bwOutput.newLine();
						}
					}
				}

				// Are we on the HTML output example line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_STRING_EXAMPLE_FOR_HTML);
				// Builds the sample output, with output prompt aliases first and extract aliases
				// after them, each mapped to a numbered value. An empty alias falls back to its
				// key. With two prompts and one extract, the prompts map to Value1 and Value2 and
				// the extract to Value3. This is because i is incremented before "Value"+i is
				// formed, and the extract numbers continue from i.
				if (pos >= 0) {
					skipTemplateLine = true;

					beginString = stringNextLineTemplate.substring(0, pos);

					StringBuffer leadingBlanks = this.getLeadingBlanks(stringNextLineTemplate);

					String[] outputPromptsAliasName = null;
					String[] outputPropertiesAliasName = null;
					HashMap PropertiesMap = new HashMap();
					
					int i=0;
					int j=0;
					
					if(null != output_prompt){
						// The array length is the entry count. When two keys share an alias, the
						// array holds it twice while the map keeps only the later number.
						outputPromptsAliasName = new String[output_prompt.values().size()];
						Iterator iterator = output_prompt.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) output_prompt.get(key);
							if("".equals(value)){
								value = key;
							}
							outputPromptsAliasName[i++] = value;
							PropertiesMap.put(value, "Value"+i);
							
						}	
					}
					
					if(null != output_extract){
						outputPropertiesAliasName = new String[output_extract.values().size()];
						Iterator iterator = output_extract.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) output_extract.get(key);
							if("".equals(value)){
								value = key;
							}
							outputPropertiesAliasName[j++] = value;
							PropertiesMap.put(value, "Value"+(i+j));
						}	
					}
					
					HTMLContentHandler html = new HTMLContentHandler();
					// A null map above leaves its array null, and that null is passed to the
					// handler unchanged.
					String data = html.generateOutputString(PropertiesMap, outputPromptsAliasName,outputPropertiesAliasName);
					bwOutput.write(beginString + leadingBlanks + data);
					bwOutput.newLine();
				}
				
				// Are we on the JSON input example line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_STRING_EXAMPLE_FOR_JSON_INPUT);
				// The input example uses only input_prompt aliases, numbered from Value1 upward,
				// and passes no second alias array.
				if (pos >= 0) {
					skipTemplateLine = true;

					beginString = stringNextLineTemplate.substring(0, pos);

					StringBuffer leadingBlanks = this.getLeadingBlanks(stringNextLineTemplate);

					String[] inputPromptsAliasName = null;
					HashMap PropertiesMap = new HashMap();
					
					int i=0;
					int j=0;
					
					if(null != input_prompt){
						inputPromptsAliasName = new String[input_prompt.values().size()];
						Iterator iterator = input_prompt.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) input_prompt.get(key);
							if("".equals(value)){
								value = key;
							}
							inputPromptsAliasName[i++] = value;
							PropertiesMap.put(value, "Value"+i);
							
						}	
					}
										
					JSONContentHandler json = new JSONContentHandler();
					String data = json.generateOutputString(PropertiesMap, inputPromptsAliasName,null);
					bwOutput.write(beginString + leadingBlanks + data);
					bwOutput.newLine();
				}
				
				// Are we on the JSON output example line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_STRING_EXAMPLE_FOR_JSON_OUTPUT);
				// Built the same way as the HTML example, but rendered by the JSON handler.
				if (pos >= 0) {
					skipTemplateLine = true;

					beginString = stringNextLineTemplate.substring(0, pos);

					StringBuffer leadingBlanks = this.getLeadingBlanks(stringNextLineTemplate);

					String[] outputPromptsAliasName = null;
					String[] outputPropertiesAliasName = null;
					HashMap PropertiesMap = new HashMap();
					
					int i=0;
					int j=0;
					
					if(null != output_prompt){
						outputPromptsAliasName = new String[output_prompt.values().size()];
						Iterator iterator = output_prompt.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) output_prompt.get(key);
							if("".equals(value)){
								value = key;
							}
							outputPromptsAliasName[i++] = value;
							PropertiesMap.put(value, "Value"+i);
							
						}	
					}
					
					if(null != output_extract){
						outputPropertiesAliasName = new String[output_extract.values().size()];
						Iterator iterator = output_extract.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) output_extract.get(key);
							if("".equals(value)){
								value = key;
							}
							outputPropertiesAliasName[j++] = value;
							PropertiesMap.put(value, "Value"+(i+j));
						}	
					}
					
					JSONContentHandler json = new JSONContentHandler();
					String data = json.generateOutputString(PropertiesMap, outputPromptsAliasName,outputPropertiesAliasName);
					bwOutput.write(beginString + leadingBlanks + data);
					bwOutput.newLine();
				}

				
				// Are we on the XML input example line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_STRING_EXAMPLE_FOR_XML_INPUT);
				// Built the same way as the JSON input example, but rendered by the XML handler.
				if (pos >= 0) {
					skipTemplateLine = true;

					beginString = stringNextLineTemplate.substring(0, pos);

					StringBuffer leadingBlanks = this.getLeadingBlanks(stringNextLineTemplate);

					String[] inputPromptsAliasName = null;
					HashMap PropertiesMap = new HashMap();
					
					int i=0;
					int j=0;
					
					if(null != input_prompt){
						inputPromptsAliasName = new String[input_prompt.values().size()];
						Iterator iterator = input_prompt.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) input_prompt.get(key);
							if("".equals(value)){
								value = key;
							}
							inputPromptsAliasName[i++] = value;
							PropertiesMap.put(value, "Value"+i);
							
						}	
					}

					XMLContentHandler xml = new XMLContentHandler();
					String data = xml.generateOutputString(PropertiesMap, inputPromptsAliasName,null);
					bwOutput.write(beginString + leadingBlanks + data);
					bwOutput.newLine();
				}
				
				// Are we on the XML output example line?
				pos = stringNextLineTemplate.indexOf(RESTFUL_STRING_EXAMPLE_FOR_XML_OUTPUT);
				// Built the same way as the HTML example, but rendered by the XML handler.
				if (pos >= 0) {
					skipTemplateLine = true;

					beginString = stringNextLineTemplate.substring(0, pos);

					StringBuffer leadingBlanks = this.getLeadingBlanks(stringNextLineTemplate);

					String[] outputPromptsAliasName = null;
					String[] outputPropertiesAliasName = null;
					HashMap PropertiesMap = new HashMap();
					
					int i=0;
					int j=0;
					
					if(null != output_prompt){
						outputPromptsAliasName = new String[output_prompt.values().size()];
						Iterator iterator = output_prompt.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) output_prompt.get(key);
							if("".equals(value)){
								value = key;
							}
							outputPromptsAliasName[i++] = value;
							PropertiesMap.put(value, "Value"+i);
							
						}	
					}
					
					if(null != output_extract){
						outputPropertiesAliasName = new String[output_extract.values().size()];
						Iterator iterator = output_extract.keySet().iterator();
						while (iterator.hasNext()) {
							String key = (String) iterator.next();
							String value = (String) output_extract.get(key);
							if("".equals(value)){
								value = key;
							}
							outputPropertiesAliasName[j++] = value;
							PropertiesMap.put(value, "Value"+(i+j));
						}	
					}
					
					XMLContentHandler xml = new XMLContentHandler();
					String data = xml.generateOutputString(PropertiesMap, outputPromptsAliasName,outputPropertiesAliasName);
					bwOutput.write(beginString + leadingBlanks + data);
					bwOutput.newLine();
				}
				
				
				// If we didn't skip this line, write it out to the output file
				if (!skipTemplateLine) {
					bwOutput.write(stringNextLineTemplate);
					bwOutput.newLine();
				}
			}
			
			// Flushing moves the buffered text into swOutput before it is read.
			bwOutput.flush();
			String outputString = null; 
			
			// With createFile, the text is encoded in the workspace default encoding and written
			// through planter into folder, under the file name taken from outputFileName, and null
			// is returned. Otherwise the text is returned and nothing is written. process always
			// passes true.
			if(createFile){
				planter.write2File(new ByteArrayInputStream(swOutput.toString().getBytes(ResourcesPlugin.getEncoding())), folder, Planter
						.getFilename(outputFileName), new SubProgressMonitor(monitor, 1), shell);
			}
			else{
				outputString = swOutput.toString();
			}
			bwOutput.close();
			return outputString;

		} catch (Exception e) {
			trace(4, thisMethod, e, null);
			System.out.println("Exception e = " + e.toString());
			return null;
		}

	}

}
