/*
 * Generates Java source for a JAX-RS resource class and its per-method input and output property
 * classes inside an Eclipse project, then registers the resource class in the project's resource
 * list file. process writes the resource class header. For each non-custom method in the model, it
 * derives names and paths into fields shared with the base generator, may regenerate the
 * Properties and Helper classes, and calls generateAdvancedJAXRSRESTfulSource three times: twice
 * to write the property classes and once to get the method's code as text. Custom methods get a
 * stub body instead. The generator copies a classpath template line by line, replacing %%...%%
 * markers with names or with code built from ioProperties, filtered by the method's input or
 * output property map. It reads the name fields rather than taking them as arguments, so process
 * must set them before each call.
 */
package com.ibm.hats.studio.HostAccess.AdvancedIOGen;

import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.builders.RestResourceBuilder;
import com.ibm.hats.studio.misc.HatsJAXRSMethod;
import com.ibm.hats.studio.misc.HatsJAXRSModel;
import com.ibm.hats.studio.misc.JAXRSMethod;

import java.beans.IntrospectionException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Shell;

/**
 * Uses fields inherited from the base generator (ioName, isIO, ioProperties, pool, IOpackageName
 * and the various short names) to carry state from process into the template generator across
 * calls.
 */
public class AdvancedJAXRSRESTfulGen extends AdvancedIOGen {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedJAXRSRESTfulGen";

	/**
	 * Replaced on every template line by the JAX-RS method's name.
	 */
	static final String METHOD = "%%METHOD%%";

	/**
	 * Replaced by the resourceName argument, which is the property class's short name or the
	 * resource class name, depending on the template.
	 */
	static final String JAXRS_RESTFUL_PROPERTIES_NAME = "%%JAXRS_RESTFUL_PROPERTIES_NAME%%";

	/**
	 * Replaced by the method's signature text, with each carriage return followed by four spaces,
	 * but only for non-custom methods.
	 */
	static final String JAXRS_RESTFUL_METHOD = "%%JAXRS_RESTFUL_METHOD%%";

	/**
	 * A template line holding this marker is never echoed; it may be replaced by code that builds
	 * an input property object from the method parameters.
	 */
	static final String NEW_INPUT_PROPERTIES = "%%NEW_INPUT_PROPERTIES%%";

	static final String OTHER_JAXRS_RESTFUL_METHOD = "%%OTHER_JAXRS_RESTFUL_METHOD%%";

	/**
	 * Replaced by the packageName argument on every template line.
	 */
	static final String JAXRS_RESTFUL_PACKAGE_NAME = "%%RESTFUL_PACKAGE_NAME%%";

	/**
	 * The three template paths are loaded as classpath resources and compared by reference (==)
	 * inside the generator. Callers must therefore pass these constants themselves, not equal
	 * strings built elsewhere, or the input and output filters are skipped.
	 */
	static final String JAXRS_INPUT_PROPERTIES_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/JAXRSInputPropertiesTemplate.Template";

	static final String JAXRS_OUTPUT_PROPERTIES_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/JAXRSOutputPropertiesTemplate.Template";

	static final String JAXRS_RESTFUL_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/JAXRSRESTfulTemplate.Template";

	/**
	 * Set in process only when destinationProject is null, then used both as the target folder for
	 * generated property classes and for the final resource file write.
	 */
	IFolder RESTFULfolder = null;
	/**
	 * Application list location returned by RestResourceBuilder; null selects the default list
	 * file under WEB-INF.
	 */
	String app = null;
	/**
	 * Workspace-relative path of the resource class file, recomputed on each loop pass in process
	 * and used by the final write.
	 */
	String restfulFile = ""; //$NON-NLS-1$

	/**
	 * Passes the shell and planter to the base generator. planter writes the files and shell is
	 * handed to those writes.
	 */
	public AdvancedJAXRSRESTfulGen(org.eclipse.swt.widgets.Shell parentShell, Planter planter) {
		super(parentShell, planter);
	}

	/**
	 * Builds the full resource class source in resourceCode. The header comes first, then one
	 * fragment per model method in list order, then the closing brace. The source is written only
	 * if no non-custom method's generator call returned null. After the write, or after a failed
	 * method stops the loop, the class is registered in the application list. An empty method list
	 * yields a class with only the header and constructor.
	 */
	public void process(HatsJAXRSModel model, IProject project, IProgressMonitor monitor,
			IProject destinationProject) throws IOException, IntrospectionException, InterruptedException,
			ClassNotFoundException {

		String thisMethod = "process"; //$NON-NLS-1$

		String myClassPath = null;
		String outputString;

		StringBuffer resourceCode = new StringBuffer();

		// Generated header: package statement, wildcard imports, a @Path annotation, and the
		// model's scope and workspace annotation strings copied as given.
		resourceCode.append("package ").append(model.getPackageName()).append(";").append("\n").append("\n");

		resourceCode.append("import MelvoVio.*;").append("\n").append("\n");
		resourceCode.append("import com.ibm.HostPublisher.MelvoVio.*;").append("\n").append("\n");

		resourceCode.append("import com.ibm.hats.rest.*;").append("\n");
		resourceCode.append("import com.ibm.hats.util.*;").append("\n").append("\n");

		resourceCode.append("import javax.ws.rs.*;").append("\n");
		resourceCode.append("import javax.ws.rs.core.*;").append("\n").append("\n");

		resourceCode.append("import org.apache.wink.common.annotations.*;").append("\n").append("\n");

		// The URI suffix goes inside the quoted @Path value unescaped, so it must not contain a
		// double quote.
		resourceCode.append("@Path(\"").append(model.getURISuffix()).append("\")").append("\n");
		// The scope and workspace annotations are appended verbatim on their own lines, so the
		// model must return complete annotation text, or an empty string for none.
		resourceCode.append(model.getScopeAnnotation()).append("\n");
		resourceCode.append(model.getWorkspaceAnnotation()).append("\n");
		resourceCode.append("public class ").append(model.getResourceName()).append(" implements RestResource").append("\n");
		resourceCode.append("{ ").append("\n");
		// A public no-argument constructor is emitted in the generated class.
		resourceCode.append("    public ").append(model.getResourceName()).append("() {}").append("\n");
		resourceCode.append("\n");

		// The raw list is cast element by element to HatsJAXRSMethod, so any other element type
		// throws ClassCastException out of process.
		ArrayList methods = model.getMethods();

		HatsJAXRSMethod method = null;

		for (Iterator i = methods.iterator(); i.hasNext();) {
			method = (HatsJAXRSMethod) i.next();
			
			// Path of the generated resource file. For example, a source folder "src", package
			// "x.rest" and resource "Acct" give "src/x/rest/Acct.java". The value is the same on
			// every pass but is only set once the loop runs.
			restfulFile = PathFinder.getSourceFolder(project) + "/" + model.getPackageName().replace('.', '/') + "/" + model.getResourceName() + ".java"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			// With a destination project, the folder is neither computed nor created here.
			// RESTFULfolder keeps whatever value it already had.
			if (destinationProject == null) {
				RESTFULfolder = project.getFolder(PathFinder.getSourceFolder(project) + File.separator + model.getPackageName().replace('.', '/'));

				if (!RESTFULfolder.exists()) {
					Planter.createFolder(RESTFULfolder, project);
				}
			}

			// Non-custom methods are generated from templates and the bean's properties. Custom
			// methods only get a stub body returning a default value.
			if (!method.isCustomMethod()) {

				// The IO name field is overwritten on every pass, so the name-derived fields below
				// always belong to the current method.
				ioName = method.getIOName();

				Object[] o = { ioName, destinationProject, project, monitor };

				trace(1, thisMethod, null, o);

				ioShortName = ioName;
				// Lower-cases only the first character, so "Inquiry" becomes "inquiry". An empty
				// IO name makes substring throw.
				lowerCaseIOShortName = ioShortName.substring(0, 1).toLowerCase() + ioShortName.substring(1);
				// From here on, ioName is the qualified form passed to findBeanInputAndOutputs and
				// getDefaultName.
				ioName = "MelvoVio." + ioName; //$NON-NLS-1$

				// myClassPath is only used for tracing. It starts as null, so string concatenation
				// puts the text "null" in front of the class path.
				if (System.getProperty("java.class.path") != null) { //$NON-NLS-1$
					myClassPath = myClassPath + System.getProperty("java.class.path");
					trace(3, thisMethod, "Classpath = " + myClassPath, null); //$NON-NLS-1$
				}

				// Called before isIO, IOpackageName, ioProperties and pool are read below. Every
				// later step depends on the bean named by the qualified ioName.
				findBeanInputAndOutputs(ioName, project);
				srcFolder = PathFinder.getSourceFolder(project);
				// Folder of the bean's own package, used as the target when the Properties and
				// Helper classes are regenerated.
				IFolder IOFolder = project.getFolder(srcFolder + File.separator + IOpackageName);
				if (isIO) {
					helperName = getDefaultName("_Helper", ioName); //$NON-NLS-1$
				} else {
					// For a non-IO bean, the name is taken up to the last "_Access", e.g.
					// "MelvoVio.Foo_Access" becomes "MelvoVio.Foo". The name
					// must contain "_Access", or substring throws.
					helperName = getDefaultName("_Helper", ioName.substring(0, ioName.lastIndexOf("_Access"))); //$NON-NLS-1$
				}
				int tempint = helperName.indexOf("."); //$NON-NLS-1$
				// Keeps everything after the first dot. With a qualified name like
				// "MelvoVio.Foo_Helper", that gives "Foo_Helper".
				helperShortName = helperName.substring(tempint + 1);

				// Helper source path in the bean's package, built with "/" separators like
				// restfulFile.
				String helperoutputFile = PathFinder.getSourceFolder(project) + "/" + IOpackageName.replace('.', '/') + "/" + helperShortName + ".java"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				// Same naming rule as the helper: an IO bean uses its full name, and any other
				// bean uses its name cut at the last "_Access".
				if (isIO) {
					propName = getDefaultName("_Properties", ioName); //$NON-NLS-1$
				} else {
					propName = getDefaultName("_Properties", ioName.substring(0, ioName.lastIndexOf("_Access"))); //$NON-NLS-1$

				}
				tempint = propName.indexOf("."); //$NON-NLS-1$
				// Keeps everything after the first dot, as for the helper name.
				propShortName = propName.substring(tempint + 1);
				String propoutputFile = PathFinder.getSourceFolder(project) + "/" + IOpackageName.replace('.', '/') + "/" + propShortName + ".java"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				// Drops the package prefix plus its dot. For package "x.rest" (6 characters) and
				// input class "x.rest.AcctIn", substring(7) gives "AcctIn". The class name must
				// begin with the package and a dot, or the result is wrong or substring throws.
				inputPropShortName = method.getInputClassName()
						.substring(model.getPackageName().length() + 1);
				String inputpropoutputFile = PathFinder.getSourceFolder(project) + "/"
						+ model.getPackageName().replace('.', '/') + "/" + inputPropShortName + ".java"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// Same prefix removal as the input class, so the output class must also be in the
				// model's package.
				outputPropShortName = method.getOutputClassName()
						.substring(model.getPackageName().length() + 1);
				String outputpropoutputFile = PathFinder.getSourceFolder(project) + "/"
						+ model.getPackageName().replace('.', '/') + "/" + outputPropShortName + ".java"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				// Prepends the project name and a slash to the pool, for example pool "P1" in
				// project "Web" gives "Web/P1" on the first pass. The generator writes this value
				// into the hPubStartPoolName field.
				pool = project.getName() + "/" + pool; //$NON-NLS-1$
				parseMethodList();

				// Only an IO bean has its Properties and Helper classes regenerated into the
				// bean's package folder. Their return values are overwritten before they are
				// checked.
				if (isIO) {

					outputString = generateAdvancedIOSource("/com/ibm/hats/studio/HostAccess/AdvancedIOGen/PropertiesTemplate.Template", true, propoutputFile, IOFolder, monitor, null);

					outputString = generateAdvancedIOSource("/com/ibm/hats/studio/HostAccess/AdvancedIOGen/HelperTemplate.Template", true, helperoutputFile, IOFolder, monitor, null);

				}

				// Writes the input property class to RESTFULfolder (createFile true), filtered by
				// the method's input map. Its null return is overwritten by the next call, so it
				// never stops the loop.
				outputString = generateAdvancedJAXRSRESTfulSource(
						JAXRS_INPUT_PROPERTIES_TEMPLATE,
						inputPropShortName, 
						model.getPackageName(), 
						method, 
						true, 
						inputpropoutputFile, 
						RESTFULfolder, 
						monitor);

				// Writes the output property class the same way, using the output map and the
				// output template.
				outputString = generateAdvancedJAXRSRESTfulSource(
						JAXRS_OUTPUT_PROPERTIES_TEMPLATE,
						outputPropShortName, 
						model.getPackageName(), 
						method, 
						true, 
						outputpropoutputFile, 
						RESTFULfolder, 
						monitor);

				// createFile is false, so this returns the method's code as text to append to
				// resourceCode, or null on failure. Only this result decides whether the loop goes
				// on.
				outputString = generateAdvancedJAXRSRESTfulSource(
						JAXRS_RESTFUL_TEMPLATE, 
						model.getResourceName(), 
						model.getPackageName(), 
						method, 
						false, 
						restfulFile, 
						RESTFULfolder, 
						monitor);

			} else {
				// Stub for a custom method. For example, a signature "public int count()" becomes
				// an indented signature line, then "{", "return 0;" and "}". Each carriage return
				// in the signature is followed by four spaces so later lines stay indented.
				outputString = "\n    " + method.toString().replaceAll("\r", "\r    ") + "\n" + "    {" + "\n";

				// int returns 0, boolean returns false, and every other return type, including
				// other primitives and void, returns null.
				if ("int".equals(method.getReturnType())) {
					outputString += "        return 0;" + "\n";
				} else if ("boolean".equals(method.getReturnType())) {
					outputString += "        return false;" + "\n";
				} else {
					outputString += "        return null;" + "\n";
				}

				outputString += "    }" + "\n";
			}

			// A failed template call drops the whole resource class: resourceCode becomes null and
			// no later method is processed. The registration below still runs.
			if (outputString == null) {
				resourceCode = null;
				break;
			}

			resourceCode.append(outputString);
		}

		if (resourceCode != null) {
			resourceCode.append("\n}");
			// Encodes with the workspace's default encoding and hands the bytes to planter. The
			// file name comes from the last restfulFile path.
			planter.write2File(new ByteArrayInputStream(resourceCode.toString().getBytes(ResourcesPlugin.getEncoding())), RESTFULfolder,
					Planter.getFilename(restfulFile), new SubProgressMonitor(monitor, 2), shell);
		}

		IFile application = null;
		// With no application location from RestResourceBuilder, the fixed "wink-resources.lst"
		// file under WEB-INF is used instead.
		app = RestResourceBuilder.getAppLocation(project);
		if (app != null) {
			application = project.getFolder(PathFinder.getWebContentFolder()).getFile(app); 
		} else {
			application = project.getFolder(PathFinder.getWebInfFolder()).getFile("wink-resources.lst");
		}
		// Fully qualified name of the generated class, one entry per line in the list file.
		String className = model.getPackageName() + "." + model.getResourceName();
		StringBuffer sb = new StringBuffer();
		try {
			// For an existing file, every line is kept and rejoined with "\r" separators, and the
			// class name is added only if no line equals it exactly. Running process twice
			// therefore leaves a single entry.
			if (application.exists()) {
				// The list file is read as UTF-8 and written back as UTF-8. Its original line
				// endings are replaced by "\r".
				BufferedReader ap = new BufferedReader(new InputStreamReader(application.getContents(), "UTF8"));
				String line;
				boolean isAlreadyExist = false;
				while ((line = ap.readLine()) != null) {
					if (line.equals(className)) {
						isAlreadyExist = true;
					}
					sb.append(line + "\r");
				}
				if (isAlreadyExist == false) {
					sb.append(className + "\r");
				}
				application.setContents(new ByteArrayInputStream(sb.toString().getBytes("UTF-8")),
						true, false, monitor);
			} else {
				sb.append("com.ibm.hats.rest.IoJsonProvider" + "\r");
				sb.append(className + "\r");
				application.create(new ByteArrayInputStream(sb.toString().getBytes("UTF-8")), false, monitor);
			}
		} catch (Exception e) {
			trace(4, thisMethod, e, null);
			System.out.println("Exception e = " + e.toString()); //$NON-NLS-1$
		}

		// Exit trace. Registration failures are not reflected here.
		trace(2, thisMethod, new Integer(1), null);
	}

	/**
	 * Generate Java source from a JAX-RS template
	 * @param templatename: the name of template. 
	 * @param resourceName: the class name substituted into the template. 
	 * @param packageName: the package name of RESTful class. 
	 * @param method: the supported method of RESTful class. 
	 * @param createFile: generate file or not.
	 * @param outputFileName: the output file name.
	 * @param folder: generate file to the folder.
	 * @param monitor : progress monitor
	 * @return the generated source if no file is created, otherwise null; null on error
	 **/

	String generateAdvancedJAXRSRESTfulSource(String templatename, String resourceName, String packageName, 
			HatsJAXRSMethod method, boolean createFile, String outputFileName, IFolder folder,
			IProgressMonitor monitor) {
		// Returns null when the file is written (createFile true) and also on any exception.
		// Callers can only tell these apart if they asked for text (createFile false).
		BufferedReader brTemplate = null;
		BufferedWriter bwOutput = null;
		String stringNextLineTemplate;
		String thisMethod = "generateAdvancedJAXRSRESTfulSource"; //$NON-NLS-1$
		// Either map may be null. A null map disables filtering, so every bean property is used.
		// Otherwise only properties whose names are keys in the map are used, and a key's value is
		// the XML alias.
		Properties input = method.getInputProperties();
		Properties output = method.getOutputProperties();
		int pos = 0;

		Object[] o = { outputFileName };
		trace(1, thisMethod, null, o);

		// Open the template file.
		try {
			trace(3, thisMethod, "Class is " + getClass().toString(), null); //$NON-NLS-1$
			InputStream fisTemplate = getClass().getResourceAsStream(templatename);
			brTemplate = new BufferedReader(new InputStreamReader(fisTemplate, "UTF8")); //$NON-NLS-1$;
		} catch (Exception e) {
			trace(4, thisMethod, e, null);
			System.out.println("Exception e = " + e.toString()); //$NON-NLS-1$
		}

		// Open (create) the output
		StringWriter swOutput = new StringWriter();
		// Output is collected in memory first, so nothing reaches a file until the whole template
		// has been processed without error.
		bwOutput = new BufferedWriter(swOutput);

		// transcribe the template, doing the appropriate substitutions along the
		// way.
		try {
			while ((stringNextLineTemplate = brTemplate.readLine()) != null) {
				// A line holding any expanding marker is replaced by generated code and is not
				// echoed itself.
				boolean skipTemplateLine = false;
				int idx = 0;
				int startpos = 0;

				// Simple substitutions that apply to all templates.
				stringNextLineTemplate = doSimpleTemplateSubstitution(JAXRS_RESTFUL_PACKAGE_NAME, packageName, stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution(METHOD, method.getName(), stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution(JAXRS_RESTFUL_PROPERTIES_NAME, resourceName, stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution("%%OUTPUT_IO_PROPERTIES_NAME%%", outputPropShortName, stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution("%%INPUT_IO_PROPERTIES_NAME%%", inputPropShortName, stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution("%%IO_PROPERTIES_NAME%%", propShortName, stringNextLineTemplate);
				// An IO bean's helper is named by its helper class. Any other bean uses its own
				// short name as the server helper.
				if (isIO) {
					stringNextLineTemplate = doSimpleTemplateSubstitution("%%SERVER_HELPER_NAME%%", helperShortName, stringNextLineTemplate);
				} else {
					stringNextLineTemplate = doSimpleTemplateSubstitution("%%SERVER_HELPER_NAME%%", ioShortName, stringNextLineTemplate);
				}

				// spit out the input properties if the INPUT_IO_PROPERTIES_CONSTRUCT is present
				pos = stringNextLineTemplate.indexOf("%%INPUT_IO_PROPERTIES_CONSTRUCT%%");
				if (pos >= 0) {
					skipTemplateLine = true;
					String beginString = stringNextLineTemplate.substring(0, pos);
					// Each put statement repeats the text before the marker, then the blanks from
					// getLeadingBlanks for that text's length.
					StringBuffer leadingBlanks = getLeadingBlanks(beginString.length());

					// Put out the input properties
					if (input != null) {
						// Entries come out in the Properties hash order, not in the order they
						// were added.
						for (Iterator iterator = input.keySet().iterator(); iterator.hasNext();) {
							String key = (String) iterator.next();
							String value = (String) input.get(key);

							// Keys and values are placed between quotes without escaping, so a
							// quote or backslash in either one breaks the generated Java.
							bwOutput.write(beginString + leadingBlanks + "input_properties.put(\"" + key + "\",\"" + value + "\");");
							bwOutput.newLine();
						}
					}

				}

				// spit out the output properties if the OUTPUT_IO_PROPERTIES_CONSTRUCT is present
				pos = stringNextLineTemplate.indexOf("%%OUTPUT_IO_PROPERTIES_CONSTRUCT%%");
				if (pos >= 0) {

					skipTemplateLine = true;
					String beginString = stringNextLineTemplate.substring(0, pos);
					StringBuffer leadingBlanks = getLeadingBlanks(beginString.length());

					// Put out the output properties
					if (output != null) {
						for (Iterator iterator = output.keySet().iterator(); iterator.hasNext();) {
							String key = (String) iterator.next();
							String value = (String) output.get(key);

							bwOutput.write(beginString + leadingBlanks + "output_properties.put(\"" + key + "\",\"" + value + "\");");
							bwOutput.newLine();
						}
					}

				}

				// The second indexOf repeats the first test, so for non-custom methods this simply
				// swaps in the method text.
				if ((pos = stringNextLineTemplate.indexOf(JAXRS_RESTFUL_METHOD)) >= 0) {
					if ((idx = stringNextLineTemplate
							.indexOf(JAXRS_RESTFUL_METHOD)) >= 0) {
						if (!method.isCustomMethod()) {
							stringNextLineTemplate = doSimpleTemplateSubstitution(JAXRS_RESTFUL_METHOD, method.toString().replaceAll("\r", "\r    "), stringNextLineTemplate);
						}
					}
				}
				// IO_PROPERTIES substitution  for regular template
				if (((idx = stringNextLineTemplate.indexOf("%%IO_PROPERTIES%%")) >= 0) || ((idx = stringNextLineTemplate.indexOf("%%IO_INPUT_PROPERTIES%%")) >= 0)) {
					boolean initialize_setter_only = false;

					if ((idx = stringNextLineTemplate.indexOf("%%IO_INPUT_PROPERTIES%%")) >= 0)
						initialize_setter_only = true;

					IOProperty ioProp;
					String propType = null;
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
					int maxChars = 0;

					for (Enumeration e = ioProperties.elements(); e.hasMoreElements();) {
						ioProp = (IOProperty) e.nextElement();
						//if this is for JAXRS output and not the list of properties take then skip this one
						if (templatename == JAXRS_OUTPUT_PROPERTIES_TEMPLATE) {
							if (output != null) {
								if (!output.containsKey(ioProp.name)) continue;
							}
						}
						//if this is for JAXRS input and not the list of properties take then skip this one
						if (templatename == JAXRS_INPUT_PROPERTIES_TEMPLATE) {
							if (input != null) {
								if (!input.containsKey(ioProp.name)) continue;
							}
						}

						// Indexed properties are arrays of the property type
						propType = ioProp.indexed ? ioProp.type + "[]" : ioProp.type; //$NON-NLS-1$
						// if this is initialize only skip the unnecessary ones
						if ((initialize_setter_only == true) && ((initialize_setter_only == true) && ((ioProp.writeMethod == null) || (ioProp.excludeFromWS == true))))
							continue;
						// if this is responseProperties, skip hPubErrorException
						if ((ioProp.name.compareTo("hPubErrorException") == 0) && (templatename == JAXRS_OUTPUT_PROPERTIES_TEMPLATE))
							continue;

						// A non-indexed String with a value is written through writeIOString with
						// a 64-character limit. The continuation indent is the length of the
						// declaration prefix plus four.
						if ((ioProp.type.compareTo("java.lang.String") == 0) && !ioProp.indexed && (ioProp.value != null)) { //$NON-NLS-1$																		
							maxChars = 64;
							String beginStr = leadingBlanks + propType + " ";
							if (templatename == JAXRS_OUTPUT_PROPERTIES_TEMPLATE) {
								if (output != null) {
									// When the map has an entry for the property, an @XmlElement
									// annotation naming the entry's value comes before the
									// declaration.
									if (output.containsKey(ioProp.name) && output.getProperty(ioProp.name) != "") {
										bwOutput.write(leadingBlanks + "@XmlElement (name=\"" + output.getProperty(ioProp.name) + "\")");
										bwOutput.newLine();
										bwOutput.write(beginStr + ioProp.name + " = ");
									} else {
										bwOutput.write(beginStr + ioProp.name + " = ");
									}
								} else {
									bwOutput.write(beginStr + ioProp.name + " = ");
								}

							} else if (templatename == JAXRS_INPUT_PROPERTIES_TEMPLATE) {
								if (input != null) {
									if (input.containsKey(ioProp.name) && input.getProperty(ioProp.name) != "") {
										bwOutput.write(leadingBlanks + "@XmlElement (name=\"" + input.getProperty(ioProp.name) + "\")");
										bwOutput.newLine();
										bwOutput.write(beginStr + ioProp.name + " = ");
									} else {
										bwOutput.write(beginStr + ioProp.name + " = ");
									}
								} else {
									bwOutput.write(beginStr + ioProp.name + " = ");
								}
							} else {
								bwOutput.write(beginStr + ioProp.name + " = ");
							}

							String leadingBlanks2 = getLeadingBlanks(beginStr.length() + 4).toString();

							// The XML property fields always start as null, whatever their bean
							// value.
							if ((ioProp.name.compareTo("hPubXMLProperties") == 0) || (ioProp.name.compareTo("hPubXMLPropertiesWithoutInvoking") == 0)) {
								bwOutput.write("null;");
							} else if (ioProp.name.compareTo("hPubStartPoolName") == 0) {
								// The pool name field takes the project-prefixed pool from process
								// instead of the bean value.
								writeIOString(bwOutput, pool, leadingBlanks2, maxChars);
								bwOutput.write(";");
							} else {
								writeIOString(bwOutput, (String) ioProp.value, leadingBlanks2, maxChars);
								bwOutput.write(";");
							}
						} else {
							// With no value, an output or other field starts as null but an input
							// field starts as "". An Exception-typed property with no value skips
							// this branch, and its null value prints as the literal null below.
							if ((ioProp.value == null) && (ioProp.type.compareTo("java.lang.Exception") != 0)) {
								if (templatename == JAXRS_OUTPUT_PROPERTIES_TEMPLATE) {
									if (output != null) {
										if (output.containsKey(ioProp.name) && output.getProperty(ioProp.name) != "") {
											bwOutput.write(leadingBlanks + "@XmlElement (name=\"" + output.getProperty(ioProp.name) + "\")");
											bwOutput.newLine();
											bwOutput.write(leadingBlanks + propType + " " + ioProp.name + "= null;");
										} else {
											bwOutput.write(leadingBlanks + propType + " " + ioProp.name + "= null;");
										}
									} else {
										bwOutput.write(leadingBlanks + propType + " " + ioProp.name + "= null;");
									}

								} else if (templatename == JAXRS_INPUT_PROPERTIES_TEMPLATE) {
									// input properties default to an empty string instead of null
									if (input != null) {
										if (input.containsKey(ioProp.name) && input.getProperty(ioProp.name) != "") {
											bwOutput.write(leadingBlanks + "@XmlElement (name=\"" + input.getProperty(ioProp.name) + "\")");
											bwOutput.newLine();
											bwOutput.write(leadingBlanks + propType + " " + ioProp.name + "= \"\";");
										} else {
											bwOutput.write(leadingBlanks + propType + " " + ioProp.name + "= \"\";");
										}
									} else {
										bwOutput.write(leadingBlanks + propType + " " + ioProp.name + "= \"\";");
									}
								} else {
									bwOutput.write(leadingBlanks + propType + " " + ioProp.name + "= null;");
								}

							} else {
								// The property value is concatenated directly, so it must already
								// be valid Java initializer text for its type.
								if (templatename == JAXRS_OUTPUT_PROPERTIES_TEMPLATE) {
									if (output != null) {
										if (output.containsKey(ioProp.name) && output.getProperty(ioProp.name) != "") {
											bwOutput.write(leadingBlanks + "@XmlElement (name=\"" + output.getProperty(ioProp.name) + "\")");
											bwOutput.newLine();
											bwOutput.write(leadingBlanks + propType + " " + ioProp.name + " = " + ioProp.value + ";");
										} else {
											bwOutput.write(leadingBlanks + propType + " " + ioProp.name + " = " + ioProp.value + ";");
										}
									} else {
										bwOutput.write(leadingBlanks + propType + " " + ioProp.name + " = " + ioProp.value + ";");
									}

								} else if (templatename == JAXRS_INPUT_PROPERTIES_TEMPLATE) {
									if (input != null) {
										if (input.containsKey(ioProp.name) && input.getProperty(ioProp.name) != "") {
											bwOutput.write(leadingBlanks + "@XmlElement (name=\"" + input.getProperty(ioProp.name) + "\")");
											bwOutput.newLine();
											bwOutput.write(leadingBlanks + propType + " " + ioProp.name + " = " + ioProp.value + ";");
										} else {
											bwOutput.write(leadingBlanks + propType + " " + ioProp.name + " = " + ioProp.value + ";");
										}
									} else {
										bwOutput.write(leadingBlanks + propType + " " + ioProp.name + " = " + ioProp.value + ";");
									}
								} else {
									bwOutput.write(leadingBlanks + propType + " " + ioProp.name + " = " + ioProp.value + ";");
								}
							}
						}
						// Ends each declaration. Skipped properties reach a continue first, so
						// they leave no blank line.
						bwOutput.newLine();
					}
				}

				// GETTERS substitution		

				if ((idx = stringNextLineTemplate.indexOf("%%GETTERS%%")) >= 0) {
					IOProperty ioProp;
					String methodName = null;
					String propType = null;
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
					int maxChars = 0;

					for (Enumeration e = ioProperties.elements(); e.hasMoreElements();) {
						ioProp = (IOProperty) e.nextElement();
						//if this is for JAXRS output and not the list of properties take then skip this one
						if (templatename == JAXRS_OUTPUT_PROPERTIES_TEMPLATE) {
							if (output != null) {
								if (!output.containsKey(ioProp.name)) continue;
							}
							if (ioProp.name.compareTo("hPubXMLProperties") == 0) {
								methodName = ioProp.readMethod.getName();
								propType = ioProp.indexed ? ioProp.type + "[]" : ioProp.type; //$NON-NLS-1$
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "public" + " " + propType + " " + methodName + "()");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "{");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "   if (" + ioProp.name + " == null)");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "      return (");
								maxChars = 64;
								writeIOString(bwOutput, (String) ioProp.value, "                 ", maxChars);
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "              );");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "   else");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "      return " + ioProp.name + ";");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "}");
								bwOutput.newLine();
							}
						}

						// General getters are generated only for properties with a read method,
						// leaving out both XML properties and, in the output class, the error
						// exception. Unlike the field declarations, input-template properties are
						// not filtered by the input map here.
						if (!((ioProp.name.compareTo("hPubErrorException") == 0) && (templatename == JAXRS_OUTPUT_PROPERTIES_TEMPLATE)) && (ioProp.readMethod != null) && ioProp.name.compareTo("hPubXMLProperties") != 0 && ioProp.name.compareTo("hPubXMLPropertiesWithoutInvoking") != 0) { //$NON-NLS-1$
							methodName = ioProp.readMethod.getName();
							// Indexed properties are arrays of the property type
							propType = ioProp.indexed ? ioProp.type + "[]" : ioProp.type; //$NON-NLS-1$

							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "public" + " " + propType + " " + methodName + "()");
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "{");
							bwOutput.newLine();
							// Only indexed String properties return a copy (or an empty array when
							// null). Other indexed types return the array field itself.
							if (ioProp.type.compareTo("java.lang.String") != 0) {
								bwOutput.write(leadingBlanks + "   return " + ioProp.name + ";");
							} else {
								if (!ioProp.indexed) {
									bwOutput.write(leadingBlanks + "   return " + ioProp.name + ";");
								} else {
									// indexed
									bwOutput.write(leadingBlanks + "   if (" + ioProp.name + " != null)");
									bwOutput.newLine();
									bwOutput.write(leadingBlanks + "      return (String [])" + ioProp.name + ".clone();");
									bwOutput.newLine();
									bwOutput.write(leadingBlanks + "   else");
									bwOutput.newLine();
									bwOutput.write(leadingBlanks + "      return new String[0];");
								}
							}
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "}");
							bwOutput.newLine();

							// Add indexed getters for each element of the array
							if (ioProp.indexed) {
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "public" + " " + ioProp.type + " " + methodName + "(int index)");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "{");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "   if ((" + ioProp.name + " != null) &&");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "       (" + ioProp.name + ".length != 0) &&");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "       (index >= 0) &&");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "       (index < " + ioProp.name + ".length))");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "   {");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "      return " + ioProp.name + "[index];");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "   }");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "   else");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "   {");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "      throw new ArrayIndexOutOfBoundsException" + "(\"Row is Out of Bounds\");");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "   }");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "}");
								bwOutput.newLine();
							}
						}
					}
				}

				// GETTERS Only if there's a setter (read-only and SOAP exclude do not apply)
				if ((idx = stringNextLineTemplate.indexOf("%%GETTERS_FOR_SETTERS%%")) >= 0) {
					IOProperty ioProp;
					String methodName = null;
					String propType = null;
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					for (Enumeration e = ioProperties.elements(); e.hasMoreElements();) {
						ioProp = (IOProperty) e.nextElement();
						//if this is for JAXRS input and not the list of properties take then skip this one
						if (templatename == JAXRS_INPUT_PROPERTIES_TEMPLATE) {
							if (input != null) {
								if (!input.containsKey(ioProp.name)) continue;
							}
						}

						// Getters are emitted only for properties that have a setter and are not
						// excluded. Such a property must also have a read method, because its name
						// is taken from readMethod.
						if ((ioProp.writeMethod != null) && (ioProp.excludeFromWS != true)) {
							methodName = ioProp.readMethod.getName();
							// Indexed properties are arrays of the property type
							propType = ioProp.indexed ? ioProp.type + "[]" : ioProp.type; //$NON-NLS-1$

							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "public" + " " + propType + " " + methodName + "()");
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "{");
							bwOutput.newLine();

							bwOutput.write(leadingBlanks + "   return " + ioProp.name + ";");

							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "}");
							bwOutput.newLine();
						}
					}
				}

				boolean writeMethod = false;
				// Generate all setters
				if ((idx = stringNextLineTemplate.indexOf("%%SETTER_METHODS%%")) >= 0) {
					int endpos;
					IOProperty ioProp;
					String methodName = null;
					String propType = null;
					skipTemplateLine = true;

					Vector beforeLines = new Vector();
					Vector afterLines = new Vector();

					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					// Skip lines until the next %%SETTERS%% is found.
					stringNextLineTemplate = brTemplate.readLine();
					while ((pos = stringNextLineTemplate.indexOf("%%SETTERS%%")) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
						// Read the next template line.
						stringNextLineTemplate = brTemplate.readLine();
					}
					// This is the line we are looking for (1st half)...
					String beginString = stringNextLineTemplate.substring(0, pos);
					endpos = pos + "%%SETTERS%%".length();
					// For a line "      bean.%%SETTERS%%;" and setter setAcct, the call line
					// becomes "      bean.setAcct(value);".
					String endString = stringNextLineTemplate.substring(endpos);

					// Skip lines until the next %%END%% is found.
					stringNextLineTemplate = brTemplate.readLine();
					while ((pos = stringNextLineTemplate.indexOf("%%END%%")) < 0) {
						afterLines.addElement(stringNextLineTemplate);
						// Read the next template line.
						stringNextLineTemplate = brTemplate.readLine();
					}

					// The setter block is not filtered by the input or output map; it covers every
					// bean property with a write method.
					for (Enumeration e = ioProperties.elements(); e.hasMoreElements();) {
						ioProp = (IOProperty) e.nextElement();

						if (ioProp.writeMethod != null) {
							methodName = ioProp.writeMethod.getName();
							// Indexed properties are arrays of the property type
							propType = ioProp.indexed ? ioProp.type + "[]" : ioProp.type; //$NON-NLS-1$

							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "public" + " void " + methodName + "(" + propType + " value)");
							bwOutput.newLine();

							// Write out the lines before the setter call
							for (int j = 0; j < beforeLines.size(); j++) {
								bwOutput.write((String) beforeLines.elementAt(j));
								bwOutput.newLine();
							}

							stringNextLineTemplate = beginString + methodName + "(value)" + endString;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							for (int j = 0; j < afterLines.size(); j++) {
								bwOutput.write((String) afterLines.elementAt(j));
								bwOutput.newLine();
							}

							// Add indexed setters if property is indexed
							if (ioProp.indexed) {
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "public" + " void " + methodName + "(int index, " + ioProp.type + " value)");
								bwOutput.newLine();
								// Write out the lines before the setter call
								for (int j = 0; j < beforeLines.size(); j++) {
									bwOutput.write((String) beforeLines.elementAt(j));
									bwOutput.newLine();
								}

								stringNextLineTemplate = beginString + methodName + "(index, value)" + endString;
								bwOutput.write(stringNextLineTemplate);
								bwOutput.newLine();
								for (int j = 0; j < afterLines.size(); j++) {
									bwOutput.write((String) afterLines.elementAt(j));
									bwOutput.newLine();
								}

							}
						}
					}
				}

				// SETTERS writes a setter for every selected property. SETTERS_ONLY writes one
				// only for properties with a write method that are not excluded. Each setter
				// assigns straight to the field. After the block form above, the current line
				// holds %%END%%, so this test does not match it.
				if (((idx = stringNextLineTemplate.indexOf("%%SETTERS%%")) >= 0) || ((idx = stringNextLineTemplate.indexOf("%%SETTERS_ONLY%%")) >= 0)) {
					IOProperty ioProp;
					String methodName = null;
					String propType = null;
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					for (Enumeration e = ioProperties.elements(); e.hasMoreElements();) {
						writeMethod = false; // assume each time
						ioProp = (IOProperty) e.nextElement();
						//if this is for JAXRS output and not the list of properties take then skip this one
						if (templatename == JAXRS_OUTPUT_PROPERTIES_TEMPLATE) {
							if (output != null) {
								if (!output.containsKey(ioProp.name)) continue;
							}
						}
						//if this is for JAXRS input and not the list of properties take then skip this one
						if (templatename == JAXRS_INPUT_PROPERTIES_TEMPLATE) {
							if (input != null) {
								if (!input.containsKey(ioProp.name)) continue;
							}
						}

						// Indexed properties are arrays of the property type
						propType = ioProp.indexed ? ioProp.type + "[]" : ioProp.type; //$NON-NLS-1$
						if (ioProp.writeMethod != null) {
							writeMethod = true;
							methodName = ioProp.writeMethod.getName();
						} else {
							// Without a write method, the name comes from the property name, so
							// "acctNo" becomes "setAcctNo". The property name must not be empty.
							methodName = "set" + Character.toUpperCase(ioProp.name.charAt(0)) + ioProp.name.substring(1);
						}
						// Exception-typed properties never get a setter in the output class.
						if ((((idx = stringNextLineTemplate.indexOf("%%SETTERS%%")) >= 0) || (((idx = stringNextLineTemplate.indexOf("%%SETTERS_ONLY%%")) >= 0) && writeMethod && (ioProp.excludeFromWS != true))) && !((templatename == JAXRS_OUTPUT_PROPERTIES_TEMPLATE) && (ioProp.type.compareTo("java.lang.Exception") == 0))) {
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "public" + " void " + methodName + "(" + propType + " value)");
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "{");
							bwOutput.newLine();
							// Set the property
							bwOutput.write(leadingBlanks + "   this." + ioProp.name + " = value;");
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "}");
							bwOutput.newLine();
						}
					}
				}

				// NEW_INPUT_PROPERTIES
				if ((startpos = stringNextLineTemplate.indexOf(NEW_INPUT_PROPERTIES)) >= 0) {
					skipTemplateLine = true;
					// Code is generated only if the method text contains one of the six JAX-RS
					// parameter annotations. Otherwise the marker line simply disappears.
					if ((method.toString().indexOf("@PathParam") >= 0) || (method.toString().indexOf("@FormParam") >= 0) || (method.toString().indexOf("@QueryParam") >= 0) || (method.toString().indexOf("@HeaderParam") >= 0) || (method.toString().indexOf("@MatrixParam") >= 0) || (method.toString().indexOf("@CookieParam") >= 0)) {
						skipTemplateLine = true;
						StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
						bwOutput.write(leadingBlanks + inputPropShortName + " inputProperties = new " + inputPropShortName + "();");
						bwOutput.newLine();
						ArrayList methodParameters = method.getMethodParameters();
						Properties map = new Properties();

						for (Iterator i = methodParameters.iterator(); i.hasNext();) {
							JAXRSMethod.MethodParameter methodParameter = (JAXRSMethod.MethodParameter) i.next();
							// Maps each parameter's getParameterName value to its getName value,
							// so the annotation name finds the Java argument to pass.
							map.put(methodParameter.getParameterName(), methodParameter.getName());
						}

						IOProperty ioProp;
						for (Enumeration e = ioProperties.elements(); e.hasMoreElements();) {
							ioProp = (IOProperty) e.nextElement();

							if (input != null && !input.containsKey(ioProp.name))
								continue;

							if ((ioProp.readMethod != null) && (ioProp.writeMethod != null) && (ioProp.excludeFromWS != true)) {
								String methodName = ioProp.writeMethod.getName();
								String alias = input != null ? input.getProperty(ioProp.name) : null;

								// The property name is looked up first, then its alias from the
								// input map. For example, property "acctNo" with alias "account"
								// and a parameter named "account" whose Java name is "acct" gives
								// "inputProperties.setAcctNo(acct);" when the setter is setAcctNo.
								if (map.containsKey(ioProp.name)) {
									bwOutput.write(leadingBlanks + "inputProperties." + methodName + "(" + map.get(ioProp.name) + ");");
									bwOutput.newLine();
								} else if (alias != null && map.containsKey(alias)) {
									bwOutput.write(leadingBlanks + "inputProperties." + methodName + "(" + map.get(alias) + ");");
									bwOutput.newLine();
								} else {
									// With no matching parameter, a call with no arguments is
									// written together with a warning comment for the user to fix.
									bwOutput.write(leadingBlanks + "inputProperties." + methodName + "();//Can not get method parameter correctly, please check the method parameters.");
									bwOutput.newLine();
								}
							}
						}
					}
				}

				// Generate the client input properties method
				if ((startpos = stringNextLineTemplate.indexOf("%%CLIENT_INPUT_PROPERTIES_TO_OBJECT%%")) >= 0) {

					int endpos;
					IOProperty ioProp;
					String methodName = null;
					skipTemplateLine = true;

					Vector beforeLines = new Vector();
					Vector afterLines = new Vector();

					// Skip lines until the next %%SETTERS%% is found.
					stringNextLineTemplate = brTemplate.readLine();
					while ((pos = stringNextLineTemplate.indexOf("%%SETTERS%%")) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
						// Read the next template line.
						stringNextLineTemplate = brTemplate.readLine();
					}
					// This is the line we are looking for (1st half)...
					String beginString = stringNextLineTemplate.substring(0, pos);
					endpos = pos + "%%SETTERS%%".length();
					String endString = stringNextLineTemplate.substring(endpos);

					// Now we will look for this line which has %%GETTERS%%
					stringNextLineTemplate = brTemplate.readLine();
					pos = stringNextLineTemplate.indexOf("%%GETTERS%%");
					String beginString2 = stringNextLineTemplate.substring(0, pos);
					endpos = pos + "%%GETTERS%%".length();
					String endString2 = stringNextLineTemplate.substring(endpos);

					// Skip lines until the next %%END%% is found.
					stringNextLineTemplate = brTemplate.readLine();
					while ((pos = stringNextLineTemplate.indexOf("%%END%%")) < 0) {
						afterLines.addElement(stringNextLineTemplate);
						// Read the next template line.
						stringNextLineTemplate = brTemplate.readLine();
					}

					for (Enumeration e = ioProperties.elements(); e.hasMoreElements();) {
						ioProp = (IOProperty) e.nextElement();

						if (input != null && !input.containsKey(ioProp.name))
							continue;

						// For each input property with both accessors that is not excluded, the
						// block is written once. The setter name and the getter call "()" fill the
						// two split lines, so "obj.%%SETTERS%%(" and "src.%%GETTERS%%);" become
						// "obj.setAcct(" and "src.getAcct());".
						if ((ioProp.readMethod != null) && (ioProp.writeMethod != null) && (ioProp.excludeFromWS != true)) {
							// Write out the lines before the setter call
							for (int j = 0; j < beforeLines.size(); j++) {
								bwOutput.write((String) beforeLines.elementAt(j));
								bwOutput.newLine();
							}

							methodName = ioProp.writeMethod.getName();
							stringNextLineTemplate = beginString + methodName + endString;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							stringNextLineTemplate = beginString2 + ioProp.readMethod.getName() + "()" + endString2;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							for (int j = 0; j < afterLines.size(); j++) {
								bwOutput.write((String) afterLines.elementAt(j));
								bwOutput.newLine();
							}
						}
					}
				}

				// Generate the client output properties method
				if ((startpos = stringNextLineTemplate.indexOf("%%CLIENT_OUTPUT_PROPERTIES_FROM_OBJECT%%")) >= 0) {

					int endpos;
					IOProperty ioProp;
					String methodName = null;
					skipTemplateLine = true;

					Vector beforeLines = new Vector();
					Vector afterLines = new Vector();

					// Skip lines until the next %%SETTERS%% is found.
					stringNextLineTemplate = brTemplate.readLine();
					while ((pos = stringNextLineTemplate.indexOf("%%SETTERS%%")) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
						// Read the next template line.
						stringNextLineTemplate = brTemplate.readLine();
					}
					// This is the line we are looking for (1st half)...
					String beginString = stringNextLineTemplate.substring(0, pos);
					endpos = pos + "%%SETTERS%%".length();
					String endString = stringNextLineTemplate.substring(endpos);

					// Now we will look for this line which has %%GETTERS%%
					stringNextLineTemplate = brTemplate.readLine();
					pos = stringNextLineTemplate.indexOf("%%GETTERS%%");
					String beginString2 = stringNextLineTemplate.substring(0, pos);
					endpos = pos + "%%GETTERS%%".length();
					String endString2 = stringNextLineTemplate.substring(endpos);

					// Skip lines until the next %%END%% is found.
					stringNextLineTemplate = brTemplate.readLine();
					while ((pos = stringNextLineTemplate.indexOf("%%END%%")) < 0) {
						afterLines.addElement(stringNextLineTemplate);
						// Read the next template line.
						stringNextLineTemplate = brTemplate.readLine();
					}

					for (Enumeration e = ioProperties.elements(); e.hasMoreElements();) {
						ioProp = (IOProperty) e.nextElement();

						if (output != null && !output.containsKey(ioProp.name)) {
							continue;
						}

						if (ioProp.readMethod != null && ioProp.name.compareTo("hPubErrorException") != 0) {
							// Write out the lines before the setter call
							for (int j = 0; j < beforeLines.size(); j++) {
								bwOutput.write((String) beforeLines.elementAt(j));
								bwOutput.newLine();
							}

							// The setter name comes from the property name rather than a write
							// method, because output properties need only a read method here.
							methodName = "set" + Character.toUpperCase(ioProp.name.charAt(0)) + ioProp.name.substring(1);
							stringNextLineTemplate = beginString + methodName + endString;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							stringNextLineTemplate = beginString2 + ioProp.readMethod.getName() + "()" + endString2;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							for (int j = 0; j < afterLines.size(); j++) {
								bwOutput.write((String) afterLines.elementAt(j));
								bwOutput.newLine();
							}
						}
					}
				}

				// Lines consumed by a block marker were read past inside the block code, so only
				// the final %%END%% line reaches this point, and it is skipped too.
				if (!skipTemplateLine) {
					// Echo the template line to the generated file.
					bwOutput.write(stringNextLineTemplate);
					bwOutput.newLine();
				}
			}

			bwOutput.flush();
			String outputString = null;

			// When the file is written, the in-memory text is encoded with the workspace default
			// encoding and null is returned to the caller.
			if (createFile) {
				// Write the generated source file
				planter.write2File(new ByteArrayInputStream(swOutput.toString().getBytes(ResourcesPlugin.getEncoding())), folder, Planter.getFilename(outputFileName), new SubProgressMonitor(monitor, 1), shell);
			} else {
				outputString = swOutput.toString();
			}
			bwOutput.close();
			return outputString;
		} catch (Exception e) {
			// Any failure, including a missing template or an unclosed block marker, is traced and
			// printed. The method then falls through to return null.
			trace(4, thisMethod, e, null);
			System.out.println("Exception e = " + e.toString()); //$NON-NLS-1$
			e.printStackTrace();
		}
		return null;
	}
}
