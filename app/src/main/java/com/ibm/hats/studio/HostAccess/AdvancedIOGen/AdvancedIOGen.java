/*
 * Generates Java source for a host-access bean by reading text templates line by line and
 * replacing their %%TAG%% markers with code built from the bean's introspected properties, methods
 * and event sets. The process entry points first call findBeanInputAndOutputs to load the class
 * from the MelvoVio package and record its properties, then work out class and file names, call
 * parseMethodList to read execution methods from MethodList.xml, and only then run
 * generateAdvancedIOSource once for each template. These steps share state through instance fields
 * (ioProperties, methods, eventSets, the start and end type values, the short names and pool), so
 * the order of calls matters. Each generated file is either written into an Eclipse workspace
 * folder through planter or, for snippet templates, returned as a string. generatePropfile and
 * generateGetNestedBeans are smaller template fills that use the same line-by-line approach.
 */
package com.ibm.hats.studio.HostAccess.AdvancedIOGen;

import com.ibm.HostPublisher.MelvoVio.HPubCommon;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.melvoVio.IOUtil;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * An instance holds the state of one generation run: process fills the fields below, and every
 * template pass reads them.
 */
public class AdvancedIOGen implements StudioConstants {

	// Copyright
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	// Class name
	public static final String CLASS_NAME = "com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvanceIOGen";

	/**
	 * Writes each generated file into its workspace folder and creates missing folders; shell is
	 * passed through to every write2File call made here.
	 */
	Planter planter;
	Shell shell;

	/**
	 * Simple markers from here down to SERVER_HELPER_NAME and IO_PROPERTIES_NAME are replaced on
	 * each template line before any section tag is checked. This one receives the ejb_env_var
	 * argument of process, and a null argument becomes the text "null" because the substitution
	 * concatenates strings.
	 */
	static final String HPubEJB2_Reference = "%%HPUBEJB2_REFERENCE%%";
	/**
	 * Section tag: the whole template line is dropped and replaced by one field declaration per
	 * recorded property, indented with the tag line's leading spaces.
	 */
	static final String IO_PROPERTIES = "%%IO_PROPERTIES%%";
	/**
	 * Only generatePropfile replaces this marker, with a JNDI_NAME= entry built from a fixed path
	 * prefix and the project name.
	 */
	static final String JNDI_NAME = "%%JNDI_NAME%%";
	/**
	 * Same as IO_PROPERTIES, but only properties with a write method that are not flagged
	 * excludeFromWS get a declaration.
	 */
	static final String IO_INPUT_PROPERTIES = "%%IO_INPUT_PROPERTIES%%";
	/**
	 * Replaced by access1ShortName; inside the execution-methods block it is also replaced by
	 * hand, because those lines are read ahead and skip the per-line substitutions.
	 */
	static final String CLIENT_EJB_NAME = "%%CLIENT_EJB_NAME%%";
	/**
	 * Becomes helperShortName for beans that are HPubCommon instances and ioShortName for all
	 * other beans.
	 */
	static final String SERVER_HELPER_NAME = "%%SERVER_HELPER_NAME%%";
	static final String IO_PROPERTIES_NAME = "%%IO_PROPERTIES_NAME%%";
	static final String INPUT_IO_PROPERTIES_NAME = "%%INPUT_IO_PROPERTIES_NAME%%";
	static final String OUTPUT_IO_PROPERTIES_NAME = "%%OUTPUT_IO_PROPERTIES_NAME%%";
	static final String CLIENT_PROPERTIES_FROM_OBJECT = "%%CLIENT_PROPERTIES_FROM_OBJECT%%";
	static final String CLIENT_INPUT_PROPERTIES_TO_OBJECT = "%%CLIENT_INPUT_PROPERTIES_TO_OBJECT%%";
	static final String CLIENT_OUTPUT_PROPERTIES_FROM_OBJECT = "%%CLIENT_OUTPUT_PROPERTIES_FROM_OBJECT%%";
	static final String SERVER_PROPERTIES_FROM_OBJECT = "%%SERVER_PROPERTIES_FROM_OBJECT%%";
	static final String TEMP_SETTER_VARIABLES = "%%TEMP_SETTER_VARIABLES%%";
	/**
	 * Closes every read-ahead block: the block code reads lines until one contains this marker,
	 * and that line itself is never copied to the output.
	 */
	static final String END = "%%END%%";

	// Sub-tags for getter and setter methods
	static final String PROPERTY_NAMES = "%%PROPERTY_NAMES%%";
	/**
	 * Used both as a section tag on its own and as the placeholder line inside the GETTER_METHODS,
	 * CLIENT_PROPERTIES_FROM_OBJECT, CLIENT_OUTPUT_PROPERTIES_FROM_OBJECT and
	 * SERVER_PROPERTIES_FROM_OBJECT blocks.
	 */
	static final String GETTERS = "%%GETTERS%%";
	/**
	 * Used both as a section tag and as the placeholder line inside read-ahead blocks; the text
	 * "%%SETTERS_ONLY%%" does not contain "%%SETTERS%%", so a line holding the first is not
	 * matched by a search for the second.
	 */
	static final String SETTERS = "%%SETTERS%%";
	/**
	 * On a SETTERS_ONLY line the simple setters are written only for properties that have a write
	 * method and are not excluded from web services.
	 */
	static final String SETTERS_ONLY = "%%SETTERS_ONLY%%";

	/**
	 * Replaced by ioShortName, the bean name without package, and the next tag by the same name
	 * with its first letter lower-cased.
	 */
	static final String IO_NAME = "%%IO_NAME%%";
	static final String LOWER_CASE_IO_NAME = "%%LOWERCASE_IO_NAME%%";
	/**
	 * Opens a block with two GETTERS lines and an END line; the block is repeated for each
	 * property with the read method name filled in.
	 */
	static final String GETTER_METHODS = "%%GETTER_METHODS%%";
	static final String SETTER_METHODS = "%%SETTER_METHODS%%";
	/**
	 * These four tags each open a template region that ends at END_CHAINED_IO_CODE; the region is
	 * kept or skipped depending on whether the bean starts from or ends to a pool.
	 */
	static final String IO_START_FROM_POOL = "%%IO_START_FROM_POOL%%";
	static final String IO_START_FROM_CONNECTION = "%%IO_START_FROM_CONNECTION%%";
	static final String IO_END_TO_POOL = "%%IO_END_TO_POOL%%";
	/**
	 * Replaced by pool, which process sets to "projectName/poolName".
	 */
	static final String QUALIFIED_POOL_NAME = "%%QUALIFIED_POOL_NAME%%";
	static final String IO_END_TO_CONNECTION = "%%IO_END_TO_CONNECTION%%";
	static final String END_CHAINED_IO_CODE = "%%END_CHAINED_IO_CODE%%";

	// Sub-tags for PropertyDescriptors section
	static final String PROPERTY_DESCRIPTORS = "%%PROPERTY_DESCRIPTORS%%";
	/**
	 * Must appear after PROPERTY_DESCRIPTORS in the same template, because it lists the variable
	 * names collected there during the same call.
	 */
	static final String ARRAY_PROPERTY_DESCRIPTORS = "%%ARRAY_PROPERTY_DESCRIPTORS%%";

	// Sub-tags for MethodDescriptors section
	static final String METHOD_DESCRIPTORS = "%%METHOD_DESCRIPTORS%%";
	/**
	 * Lists the names collected by METHOD_DESCRIPTORS; like the other array tags it needs that
	 * section earlier in the same template.
	 */
	static final String ARRAY_METHOD_DESCRIPTORS = "%%ARRAY_METHOD_DESCRIPTORS%%";

	// Sub-tags for EventSetDescriptors section
	static final String EVENTSET_DESCRIPTORS = "%%EVENTSET_DESCRIPTORS%%";
	/**
	 * Lists the names collected by EVENTSET_DESCRIPTORS earlier in the same template.
	 */
	static final String ARRAY_EVENTSET_DESCRIPTORS = "%%ARRAY_EVENTSET_DESCRIPTORS%%";

	// Sub-tags for methods section
	static final String EXECUTION_METHODS = "%%EXECUTION_METHODS%%";
	/**
	 * The tags from here to RETURN_VALUE mark, in this order, the lines of the execution-methods
	 * block that change for each method in methodInfo.
	 */
	static final String INTEGER_DECLARATION = "%%INTEGER_DECLARATION%%";
	static final String METHOD_NAME = "%%METHOD_NAME%%";
	static final String PARAMETER_NAMES = "%%PARAMETER_NAMES%%";
	static final String PARAMETER_TYPES = "%%PARAMETER_TYPES%%";
	static final String RETURN_TYPE = "%%RETURN_TYPE%%";
	static final String RETURN_VALUE = "%%RETURN_VALUE%%";

	// XML sub-tags for client HPubXMLProperties section
	static final String HPUB_XMLPROPERTIES = "%%HPUB_XMLPROPERTIES%%";

	// XML sub-tags for client HPubXMLPropertiesWithoutInvoking section
	static final String HPUB_XMLPROPERTIES_WITHOUTINVOKING = "%%HPUB_XMLPROPERTIES_WITHOUTINVOKING%%";

	/**
	 * Section tag for input property classes: writes a getter for each writable property that is
	 * not excluded from web services.
	 */
	static final String GETTERS_FOR_SETTERS = "%%GETTERS_FOR_SETTERS%%";

	/**
	 * Only generateGetNestedBeans replaces this tag, with the quoted bean names.
	 */
	static final String ARRAY_BEAN_DESCRIPTORS = "%%ARRAY_BEAN_DESCRIPTORS%%";

	/**
	 * Section tag: writes the input mapping as a String array initializer of alternating names and
	 * mapped names.
	 */
	static final String INPUT_IO_PROPERTIES_CONSTRUCT = "%%INPUT_IO_PROPERTIES_CONSTRUCT%%";

	/**
	 * Section tag: writes the output mapping the same way as the input construct.
	 */
	static final String OUTPUT_IO_PROPERTIES_CONSTRUCT = "%%OUTPUT_IO_PROPERTIES_CONSTRUCT%%";
	// Template files
	static final String ACCESS_EJB_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/AccessEJBTemplate.Template";
	/**
	 * All template paths are absolute classpath resources loaded with getResourceAsStream.
	 * generateAdvancedIOSource also compares template names with ==, so callers must pass these
	 * constants themselves; an equal string from elsewhere would not match.
	 */
	static final String ACCESSBEANINFO_EJB_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/AccessBeanInfoEJBTemplate.Template";
	static final String HELPER_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/HelperTemplate.Template";
	static final String PROPERTIES_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/PropertiesTemplate.Template";
	static final String INPUT_PROPERTIES_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/InputPropertiesTemplate.Template";
	static final String OUTPUT_PROPERTIES_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/OutputPropertiesTemplate.Template";
	static final String IO_SNIPPET_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/IOSnippet.Template";
	static final String IO_SNIPPET_BIDI_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/IOSnippetBIDI.Template";
	static final String IO_SNIPPET2_TEMPLATE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/IOSnippet2.Template";
	/**
	 * Read by generatePropfile to produce the .properties file that goes with the access bean.
	 */
	static final String PROPERTIES_FILE = "/com/ibm/hats/studio/HostAccess/AdvancedIOGen/AccessEJB.properties";

	/**
	 * Values for the type argument of trace.
	 */
	static final int ENTRY_POINT = 1;
	static final int EXIT_POINT = 2;
	static final int LOG_EVENT = 3;
	static final int EXCEPTION = 4;

	static String beanPath = null;

	/**
	 * Descriptors from the last introspection; methods and eventSets drive the METHOD_DESCRIPTORS
	 * and EVENTSET_DESCRIPTORS sections, so they must be set before a template that holds those
	 * tags is processed.
	 */
	PropertyDescriptor[] properties;
	MethodDescriptor[] methods;
	EventSetDescriptor[] eventSets;
	/**
	 * One IOProperty per kept bean property, in introspection order, followed for non-HPubCommon
	 * beans by three added properties. It is cleared at the start of each findBeanInputAndOutputs
	 * call, and every section of every template walks it.
	 */
	Vector ioProperties = new Vector();
	/**
	 * Read from the bean's hPubStartType and hPubEndType getters and from its public
	 * BEAN_START_FROM_POOL and BEAN_END_TO_POOL fields; equal start values mean the bean starts
	 * from a pool. They stay null when the bean is not an HPubCommon or lacks the properties,
	 * while the pool tags and the properties-file step read them.
	 */
	Integer ioHPubStartType;
	Integer ioHPubEndType;
	Integer beanStartFromPool;
	Integer beanEndToPool;
	/**
	 * Fully qualified names computed by process; each short name below is the text after the first
	 * dot of its full name.
	 */
	String wsName = null;
	String ioName = null;
	String access1Name = null;
	String helperName = null;
	String propName = null;
	String inputPropName = null;
	String outputPropName = null;
	String ioShortName = null;
	String lowerCaseIOShortName = null;
	String access1ShortName = null;
	String helperShortName = null;
	String propShortName = null;
	String inputPropShortName = null;
	String outputPropShortName = null;
	String outputDirectory = null;
	/**
	 * Holds the hPubStartPoolName value read from the bean, and then process prefixes it with the
	 * project name and a slash.
	 */
	String pool = null;
	String srcFolder = null;
	/**
	 * Package name of the generated classes, also used as a folder name; replace('.', '/') turns
	 * it into a path when it contains dots.
	 */
	static String IOpackageName = "MelvoVio";
	/**
	 * IOMethod entries read from MethodList.xml by parseMethodList; the EXECUTION_METHODS section
	 * writes one method for each.
	 */
	Vector methodInfo = new Vector();
	boolean writeFile = true;
	/**
	 * Set by findBeanInputAndOutputs to whether the bean instance is an HPubCommon; it keeps its
	 * previous value, initially true, when the class cannot be loaded.
	 */
	boolean isIO = true;
	/**
	 * WSfolder is set only when process has no destination project and EJBAccessFolder only when
	 * it has one; generatePropfile relies on the latter.
	 */
	IFolder WSfolder = null;
	IFolder EJBAccessFolder = null;

	/**
	 * Snapshot of one bean property used by all template sections. The objects are shared across
	 * every generateAdvancedIOSource call of a run, so a change to value made while processing one
	 * template is seen by the templates processed after it.
	 */
	public class IOProperty
	{		
		public IOProperty(String nameArg, String propTypeArg, boolean indexedArg, 
				Method readMethodArg, Method writeMethodArg, 
				Object valueArg, String shortDescriptionArg, boolean excludeFromWSArg) {
			name = nameArg;
			type = propTypeArg;
			indexed = indexedArg;
			readMethod = readMethodArg;
			writeMethod = writeMethodArg;
			value=valueArg;
			shortDescription=shortDescriptionArg;
			excludeFromWS=excludeFromWSArg;
		}
		
		String name;
		/**
		 * For indexed properties this is the element type name, and the sections append "[]" where
		 * they need the array type.
		 */
		String type;
		boolean indexed;
		Method readMethod;
		Method writeMethod;
		/**
		 * Result of the getter at introspection time, or null when there is no getter, when the
		 * getter threw, or for Boolean and indexed String properties; the IO_PROPERTIES section
		 * may replace it with a non-empty input mapping value.
		 */
		Object value;
		String shortDescription;
		/**
		 * True for the hPub start, end, chain, screen-state, save-connection and macro-message
		 * properties; such properties get no input initializers, setters-only or
		 * getters-for-setters code.
		 */
		boolean excludeFromWS;
	}

	/**
	 * Only stores the shell and planter; all other state is filled by process.
	 */
	public AdvancedIOGen(Shell shell, Planter planter) {
		this.shell = shell;
		this.planter = planter;
	}

	/**
	 * Convenience entry without web services class name, mappings or bidi properties.
	 */
	public Vector process(String ioName, IProject project,
			IProgressMonitor monitor, IProject destinationProject,
			String ejb_env_var) throws IOException, IntrospectionException,
			InterruptedException, ClassNotFoundException {
		return process(ioName, null, project, monitor, destinationProject,
				ejb_env_var);
	}

	/**
	 * Passing non-null bidiProperties makes the snippet come from the bidi template and adds those
	 * values to the substitutions.
	 */
	public Vector process(String ioName, Properties bidiProperties,
			IProject project, IProgressMonitor monitor,
			IProject destinationProject, String ejb_env_var) throws IOException,
			IntrospectionException, InterruptedException,
			ClassNotFoundException {
		return process(ioName, null, null, null, bidiProperties, project,
				monitor, destinationProject, ejb_env_var);
	}

	/**
	 * Entry with input and output name mappings: keys are bean property names, and a non-empty
	 * value renames the field or accessor in the generated web service classes.
	 */
	public Vector process(String ioName, Properties input, Properties output,
			IProject project, IProgressMonitor monitor,
			IProject destinationProject, String ejb_env_var) throws IOException,
			IntrospectionException, InterruptedException,
			ClassNotFoundException {
		return process(ioName, null, input, output, null, project, monitor,
				destinationProject, ejb_env_var);
	}

	/**
	 * Main entry. It records the bean, derives all class and file names, makes sure the output
	 * folder exists, reads the method list, and then generates files in a fixed order. With a
	 * destination project it writes the access bean and its BeanInfo there and returns an empty
	 * vector. Without one it writes the helper, properties and web service input and output
	 * classes and returns the generated snippet as the only element of the vector.
	 */
	public Vector process(String ioName, String webServicesClassName,
			Properties input, Properties output, Properties bidiProperties,
			IProject project, IProgressMonitor monitor,
			IProject destinationProject, String ejb_env_var) throws IOException,
			IntrospectionException, InterruptedException,
			ClassNotFoundException {
		// A non-null bidiProperties, even an empty one, selects the bidi snippet template.
		boolean isBidi = (bidiProperties != null);
		String thisMethod = "process";
		Vector outputSourceInStringVector = new Vector();
		String myClassPath = null;
		Object[] o = { ioName, destinationProject, project, monitor };
		trace(ENTRY_POINT, thisMethod, null, o);
		// Example: "Foo" gives lowerCaseIOShortName "foo"; ioName must not be empty, since
		// substring(0, 1) needs at least one character.
		ioShortName = ioName;
		lowerCaseIOShortName = ioShortName.substring(0, 1).toLowerCase()
				+ ioShortName.substring(1);
		// The IO class is looked up inside the fixed MelvoVio package. The short name
		// without the prefix is kept for substitutions.
		ioName = "MelvoVio" + "." + ioName;

		// myClassPath is built only for the trace message below.
		if (System.getProperty("java.class.path") != null) {
			myClassPath = myClassPath + System.getProperty("java.class.path");
			trace(LOG_EVENT, thisMethod, "Classpath = " + myClassPath, null);
		}
		// Must run before the naming steps below, because the naming branches on isIO, which this
		// call sets.
		findBeanInputAndOutputs(ioName, project);

		// Web service class names live in the webserviceclasses package, for example
		// "webserviceclasses.Foo".
		wsName = "webserviceclasses" + "." + ioShortName;

		srcFolder = PathFinder.getSourceFolder(project);

		// Folder where the helper and properties classes of an HPubCommon bean are written.
		IFolder IOFolder = project.getFolder(srcFolder + File.separator
				+ IOpackageName);

		// Example: "MelvoVio.Foo" gives "MelvoVio.Foo_Access", and the short name below is
		// "Foo_Access".
		access1Name = getDefaultName("_Access", ioName);

		// The short name is everything after the first dot, which here is the package prefix, e.g.
		// "MelvoVio.Foo_Access" gives "Foo_Access".
		int tempint = access1Name.indexOf(".");
		access1ShortName = access1Name.substring(tempint + 1);

		String accessoutputFile;
		String accessBeaninfoOutputFile;
		String accessSrcFolder;
		// The access bean and its BeanInfo go to the destination project's source folder when one
		// is given, and otherwise to the project's.
		if (destinationProject == null) {
			accessSrcFolder = PathFinder.getSourceFolder(project);
		} else {
			accessSrcFolder = PathFinder.getSourceFolder(destinationProject);
		}

		// Example: source folder "src" and short name "Foo_Access" give
		// "src/MelvoVio/Foo_Access.java"; only the file name part is used later, through
		// Planter.getFilename.
		accessoutputFile = accessSrcFolder + "/"
				+ IOpackageName.replace('.', '/') + "/" + access1ShortName
				+ ".java";

		accessBeaninfoOutputFile = accessSrcFolder + "/"
				+ IOpackageName.replace('.', '/') + "/" + access1ShortName
				+ "BeanInfo.java";

		// For other beans the name must contain "_Access"; for example "MelvoVio.Foo_Access" is
		// cut back to "MelvoVio.Foo", giving "MelvoVio.Foo_Helper".
		if (isIO) {
			helperName = getDefaultName("_Helper", ioName);
		} else {
			helperName = getDefaultName("_Helper", ioName.substring(0,
					ioName.lastIndexOf("_Access")));
		}
		tempint = helperName.indexOf(".");
		helperShortName = helperName.substring(tempint + 1);

		// The helper file always goes into the project itself, never the destination project.
		String helperoutputFile = PathFinder.getSourceFolder(project) + "/"
				+ IOpackageName.replace('.', '/') + "/" + helperShortName
				+ ".java";

		// Same derivation as the helper name, with "_Properties" as the suffix.
		if (isIO) {
			propName = getDefaultName("_Properties", ioName);
		} else {
			propName = getDefaultName("_Properties", ioName.substring(0,
					ioName.lastIndexOf("_Access")));
		}
		tempint = propName.indexOf(".");
		propShortName = propName.substring(tempint + 1);

		String propoutputFile = PathFinder.getSourceFolder(project) + "/"
				+ IOpackageName.replace('.', '/') + "/" + propShortName
				+ ".java";

		// input
		inputPropName = getDefaultName("_Input_Properties", wsName,
				webServicesClassName);
		tempint = inputPropName.indexOf(".");
		inputPropShortName = inputPropName.substring(tempint + 1);
		// The input and output classes are written into the webserviceclasses folder of the
		// project.
		String inputpropoutputFile = PathFinder.getSourceFolder(project) + "/"
				+ "webserviceclasses".replace('.', '/') + "/"
				+ inputPropShortName + ".java";
		// =============== webservice output =============
		outputPropName = getDefaultName("_Output_Properties", wsName,
				webServicesClassName);

		tempint = outputPropName.indexOf(".");
		outputPropShortName = outputPropName.substring(tempint + 1);
		String outputpropoutputFile = PathFinder.getSourceFolder(project) + "/"
				+ "webserviceclasses".replace('.', '/') + "/"
				+ outputPropShortName + ".java";

		// Only the folder for the files this run writes is created. If creation fails, the method
		// returns the still empty vector before any file is generated.
		if (destinationProject == null) {
			WSfolder = project.getFolder(PathFinder.getSourceFolder(project)
					+ File.separator + "webserviceclasses");

			if (!WSfolder.exists()) {
				boolean fCreated = Planter.createFolder(WSfolder, project);
				if (!fCreated) {
					return outputSourceInStringVector;
				}
			}
		} else {
			EJBAccessFolder = destinationProject.getFolder(PathFinder
					.getSourceFolder(destinationProject)
					+ File.separator + IOpackageName);

			if (!EJBAccessFolder.exists()) {
				boolean fCreated = Planter.createFolder(EJBAccessFolder,
						destinationProject);
				if (!fCreated) {
					return outputSourceInStringVector;
				}
			}

		}

		// Example: project "P" and hPubStartPoolName "Pool1" give "P/Pool1", which replaces
		// QUALIFIED_POOL_NAME and the hPubStartPoolName literal in generated code.
		pool = project.getName() + "/" + pool;
		// Must run before any template containing EXECUTION_METHODS, which iterates methodInfo.
		parseMethodList();
		String outputString = null;
		// The properties class gets the input mapping merged with the bidi values; putAll runs in
		// that order, so a bidi key equal to an input key wins.
		if (isIO) {
			Properties input_ = new Properties();
			if (input != null) {
				input_.putAll(input);
			}
			if (bidiProperties != null) {
				input_.putAll(bidiProperties);
			}
			outputString = generateAdvancedIOSource(PROPERTIES_TEMPLATE,
					input_, output, true, propoutputFile, IOFolder, monitor,
					null);

			// The helper template gets only the plain input mapping.
			outputString = generateAdvancedIOSource(HELPER_TEMPLATE,
					input, output, true, helperoutputFile, IOFolder, monitor,
					null);

		}

		// Each generateAdvancedIOSource call with createFile true writes its file and returns
		// null, so outputString only keeps a value from the snippet call below.
		if (destinationProject != null) {
			outputString = generateAdvancedIOSource(ACCESS_EJB_TEMPLATE,
					input, output, true, accessoutputFile, EJBAccessFolder,
					monitor, ejb_env_var);

			outputString = generateAdvancedIOSource(ACCESSBEANINFO_EJB_TEMPLATE,
					input, output, true, accessBeaninfoOutputFile, EJBAccessFolder,
					monitor, null);

		} else {

			// These two templates filter properties by the output and input mappings when those
			// are non-null.
			outputString = generateAdvancedIOSource(INPUT_PROPERTIES_TEMPLATE,
					input, output, true, inputpropoutputFile, WSfolder, monitor,
					null);

			outputString = generateAdvancedIOSource(OUTPUT_PROPERTIES_TEMPLATE,
					input, output, true, outputpropoutputFile, WSfolder,
					monitor, null);

			// The snippet is generated in memory (createFile false) and returned to the caller
			// instead of being written.
			if (isBidi) {
				outputString = generateAdvancedIOSource(IO_SNIPPET_BIDI_TEMPLATE,
						input, output, bidiProperties, false, null, null,
						monitor, null);
			} else {
				outputString = generateAdvancedIOSource(IO_SNIPPET_TEMPLATE,
						input, output, false, null, null, monitor, null);
			}
			// The only element ever added, so the vector holds at most one string; generation
			// errors add null.
			outputSourceInStringVector.addElement(outputString);
		}

		// Create properties file to go with AccessEJB
		if ((destinationProject != null)
				&& (ioHPubStartType != null) && (beanStartFromPool != null)
				&& (ioHPubStartType.intValue() == beanStartFromPool.intValue()))
			generatePropfile(project, monitor);
		// The properties file is generated only for a destination project whose bean starts from a
		// pool, and it uses EJBAccessFolder set above.
		trace(EXIT_POINT, thisMethod, new Integer(1), null);
		return outputSourceInStringVector;
	}

	// Given the HostPublisher or TEHost Class Name, return the class name for
	// access bean, helper object, and properties.
	// Everything is at the same level as the top-level Class name, for all
	// default names.
	// Parameters:
	// name Suffix to be appended (_Access, _Helper, _Properties).
	// fullyQualifiedName Fully qualified class name for the IO or WS.
	// Returns:
	// Default class name for access bean, helper object, or properties.
	String getDefaultName(String name, String fullyQualifiedName) {
		// Appends "." after every token but the last and the suffix after the last. Example:
		// ("_Helper", "MelvoVio.Foo") gives "MelvoVio.Foo_Helper"; a name with no dots gets only
		// the suffix, and an empty name gives "".
		String[] tokens = tokenizeClassName(fullyQualifiedName);
		StringBuffer defaultName = new StringBuffer();
		String suffix = null;
		for (int i = 0; i < tokens.length; i++) {
			suffix = (i < tokens.length - 1) ? "." : name;
			defaultName.append(tokens[i] + suffix);
		}
		return defaultName.toString();
	}

	/**
	 * Same as the two-argument form, except that a non-null webServicesClassName and an underscore
	 * are put before the last token. Example: ("_Output_Properties", "webserviceclasses.Foo",
	 * "Svc") gives "webserviceclasses.Svc_Foo_Output_Properties".
	 */
	String getDefaultName(String name, String fullyQualifiedName,
			String webServicesClassName) {
		String[] tokens = tokenizeClassName(fullyQualifiedName);
		StringBuffer defaultName = new StringBuffer();
		String suffix = null;
		for (int i = 0; i < tokens.length; i++) {
			suffix = (i < tokens.length - 1) ? "." : name;
			if ((webServicesClassName != null) && (suffix.equals(name))) {
				defaultName.append(webServicesClassName + "_" + tokens[i]
						+ suffix);
			} else {
				defaultName.append(tokens[i] + suffix);
			}
		}
		return defaultName.toString();
	}

	/**
	 * Loads the bean class, creates an instance, introspects it and fills ioProperties, methods,
	 * eventSets, isIO, the start and end type values and pool. Every failure is caught and
	 * printed, so callers carry on with whatever was recorded before the failure.
	 */
	void findBeanInputAndOutputs(String ioName, IProject project) {

		boolean excludeFromWS = false;
		// Store properties
		ioProperties.removeAllElements();
		String thisMethod = "findBeanInputAndOutputs";

		Object[] o = { ioName };
		trace(ENTRY_POINT, thisMethod, null, o);
		// When this returns null nothing below runs: ioProperties stays empty and the descriptor
		// arrays and isIO keep their previous values.
		Class ioClass = IOUtil.getIOClass(ioName, project, getClass()
				.getClassLoader());

		if (ioClass != null) {
			try {
				// newInstance needs an accessible no-argument constructor; the instance is used to
				// read current property values and the pool constants.
				Object _bean = ioClass.newInstance();
				if (_bean instanceof HPubCommon) {
					isIO = true;
				} else {
					isIO = false;
				}

				// Introspector reports properties of the class and its superclasses, and the loop
				// keeps them in the order it returns them.
				BeanInfo beanInfo = Introspector.getBeanInfo(ioClass);

				properties = beanInfo.getPropertyDescriptors();

				for (int i = 0; i < properties.length; i++) {
					PropertyDescriptor property = properties[i];
					String propertyName = property.getName();
					trace(LOG_EVENT, thisMethod, "Property Found: "
							+ propertyName, null);
					String propType;
					// An indexed property records its element type, for example "java.lang.String"
					// for a String[] property, and the indexed flag below brings back the array
					// form.
					if (property instanceof IndexedPropertyDescriptor) {
						propType = property.getPropertyType()
								.getComponentType().getName();
					} else
						propType = property.getPropertyType().getName();
					trace(LOG_EVENT, thisMethod, "Property Type: " + propType,
							null);

					// These names mark internal control properties that the web service code must
					// not expose; all other properties get excludeFromWS false.
					if ((propertyName.compareTo("hPubEndType") == 0)
							|| (propertyName.compareTo("hPubStartChainName") == 0)
							|| (propertyName.compareTo("hPubEndChainName") == 0)
							|| (propertyName.compareTo("hPubStartType") == 0)
							|| (propertyName.compareTo("HPubScreenState") == 0)
							|| (propertyName.compareTo("hPubSaveConnOnError") == 0)
							|| (propertyName.compareTo("HPubMacroMessage") == 0))
						excludeFromWS = true;
					else
						excludeFromWS = false;

					boolean indexed;
					if (property instanceof IndexedPropertyDescriptor)
						indexed = true;
					else
						indexed = false;

					Object value = null;
					Method readMethod = property.getReadMethod();

					// Read the current value, except for Boolean and indexed String properties
					if (readMethod != null &&
						propType.compareTo("java.lang.Boolean") != 0 &&
						(propType.compareTo("java.lang.String") != 0 ||
						 indexed == false)) {
						try {
							// Get individual properties of IO object.
							value = readMethod.invoke(_bean, null);
						} catch (InvocationTargetException e) {
							// The getter failed; the value stays null.
						}	
					}				

					// Save the property.
					if (propertyName.compareTo("hPubSaveConnOnError") != 0) {
						// hPubSaveConnOnError is dropped from the list entirely, not just flagged.
						IOProperty ioProp = new IOProperty(property.getName(),
								propType, indexed, readMethod, property
										.getWriteMethod(), value, property
										.getShortDescription(), excludeFromWS);
						ioProperties.addElement(ioProp);

						if (isIO) {
							// getField finds only public fields, and f.get works whether or not
							// the field is static; a missing field throws and ends the loop
							// through the catch below.
							if (((ioProp.name).compareTo("hPubStartType")) == 0) {
								// Get the value of hPubStartType and
								// BEAN_START_FROM_POOL to determine if we are
								// starting from a pool.
								ioHPubStartType = ((Integer) ioProp.readMethod
										.invoke(_bean, null));
								Field f = ioClass
										.getField("BEAN_START_FROM_POOL");
								beanStartFromPool = ((Integer) f.get(_bean));
								if (ioHPubStartType.intValue() == beanStartFromPool.intValue()) {
									trace(LOG_EVENT, thisMethod,
											"IO's hPubStartType is BEAN_START_FROM_POOL",
											null);
								}
								else {
									trace(LOG_EVENT, thisMethod,
											"IO's hPubStartType is BEAN_START_FROM_CONNECTION",
											null);
								}
							}
							if (((ioProp.name).compareTo("hPubEndType")) == 0) {
								// Get the value of hPubEndType and
								// BEAN_END_TO_POOL to determine if we are
								// ending from a pool.
								ioHPubEndType = ((Integer) ioProp.readMethod
										.invoke(_bean, null));
								Field f = ioClass.getField("BEAN_END_TO_POOL");
								beanEndToPool = ((Integer) f.get(_bean));
								if (ioHPubEndType.intValue() == beanEndToPool.intValue()) {
									trace(LOG_EVENT, thisMethod,
											"IO's hPubEndType is BEAN_END_TO_POOL",
											null);
								}
								else {
									trace(LOG_EVENT, thisMethod,
											"IO's hPubEndType is BEAN_END_TO_CONNECTION",
											null);
								}
							}
							// The raw pool name is kept here, and process adds the project prefix
							// later.
							if (((ioProp.name).compareTo("hPubStartPoolName")) == 0) {
								pool = (String) (ioProp.value);
							}
						}
					}
				}

				// For beans that are not HPubCommon, three properties are added whose accessors
				// are resolved on HPubCommon by name. The PropertyDescriptor constructor throws
				// IntrospectionException when those methods are not found, which the catch below
				// handles.
				if (!isIO) {
					// for WAS _JS, add hPubAccessHandle property
					PropertyDescriptor pdHPubAccessHandle = new PropertyDescriptor(
							"hPubAccessHandle", HPubCommon.class,
							"getHPubAccessHandle", "setHPubAccessHandle");
					pdHPubAccessHandle.setShortDescription("");
					IOProperty hPubAccessHandle = new IOProperty(
							pdHPubAccessHandle.getName(), pdHPubAccessHandle
									.getPropertyType().getName(), false,
							pdHPubAccessHandle.getReadMethod(),
							pdHPubAccessHandle.getWriteMethod(), null,
							pdHPubAccessHandle.getShortDescription(), false);
					ioProperties.addElement(hPubAccessHandle);
					
					// for WAS _JS, add styleSheet property
					PropertyDescriptor pdStyleSheet = new PropertyDescriptor(
							"styleSheet", HPubCommon.class,
							"getHPubStyleSheet", "setHPubStyleSheet");
					pdStyleSheet.setShortDescription("");
					IOProperty hStyleSheet = new IOProperty(
							pdStyleSheet.getName(), pdStyleSheet
									.getPropertyType().getName(), false,
							pdStyleSheet.getReadMethod(),
							pdStyleSheet.getWriteMethod(), null,
							pdStyleSheet.getShortDescription(), false);
					ioProperties.addElement(hStyleSheet);
					
					// for WAS _JS, add xmlData property
					PropertyDescriptor pdXMLData = new PropertyDescriptor(
							"xmlData", HPubCommon.class,
							"getHPubXMLData", "setHPubXMLData");
					pdXMLData.setShortDescription("");
					IOProperty hXMLData = new IOProperty(
							pdXMLData.getName(), pdXMLData
									.getPropertyType().getName(), false,
							pdXMLData.getReadMethod(),
							pdXMLData.getWriteMethod(), null,
							pdXMLData.getShortDescription(), false);
					ioProperties.addElement(hXMLData);
					
				}
            
				// Methods and event sets are only logged here; generateAdvancedIOSource writes
				// descriptors for them later.
				methods = beanInfo.getMethodDescriptors();
				for (int i = 0; i < methods.length; i++) {
					MethodDescriptor method = methods[i];
					trace(LOG_EVENT, thisMethod, "Method Found: "
							+ method.getName(), null);
				}

				eventSets = beanInfo.getEventSetDescriptors();
				for (int i = 0; i < eventSets.length; i++) {
					EventSetDescriptor esd = eventSets[i];
					trace(LOG_EVENT, thisMethod, "Event Found: "
							+ esd.getName(), null);
				}

			} catch (InvocationTargetException e) {
				// An exception from a getter or constructor arrives wrapped, so its target
				// exception is printed.
				trace(EXCEPTION, thisMethod, e, null);
				System.out.println("Exception e = "
						+ e.getTargetException().toString());
				e.printStackTrace();
			} catch (Exception e) {
				trace(EXCEPTION, thisMethod, e, null);
				System.out.println("Exception e = " + e.toString());
				e.printStackTrace();
			}
		}
		trace(EXIT_POINT, thisMethod, new Integer(1), null);
	}

	/**
	 * The overloads below fill the missing arguments with null and all delegate to the
	 * nine-argument form.
	 */
	String generateAdvancedIOSource(String templatename, boolean createFile,
			String outputFileName, IFolder folder, IProgressMonitor monitor,
			String ejb_env_var) {

		return generateAdvancedIOSource(templatename, null, createFile,
				outputFileName, folder, monitor, ejb_env_var);
	}

	String generateAdvancedIOSource(String templatename,
			Properties bidiProperties, boolean createFile,
			String outputFileName, IFolder folder, IProgressMonitor monitor,
			String ejb_env_var) {
		return generateAdvancedIOSource(templatename, null, null,
				bidiProperties, createFile, outputFileName, folder, monitor,
				ejb_env_var);
	}

	String generateAdvancedIOSource(String templatename, Properties input,
			Properties output, boolean createFile, String outputFileName,
			IFolder folder, IProgressMonitor monitor, String ejb_env_var) {
		return generateAdvancedIOSource(templatename, input, output, null,
				createFile, outputFileName, folder, monitor, ejb_env_var);
	}

	/**
	 * Reads the template as UTF-8 and, for each line, applies the simple substitutions, then tests
	 * the line against each section tag in a fixed order. A section that matches writes its code
	 * and sets skipTemplateLine so the tag line is not copied. Block sections read further lines
	 * themselves, up to their END marker, and those lines skip the simple substitutions. The
	 * result is written to a file and null is returned, or returned as a string when createFile is
	 * false; any exception returns null.
	 */
	String generateAdvancedIOSource(String templatename, Properties input,
			Properties output, Properties bidiProperties, boolean createFile,
			String outputFileName, IFolder folder, IProgressMonitor monitor,
			String ejb_env_var) {
		BufferedReader brTemplate = null;
		String stringNextLineTemplate;
		Vector pdNames = new Vector();
		Vector mdNames = new Vector();
		Vector esdNames = new Vector();
		BufferedWriter bwOutput = null;
		String thisMethod = "generateAdvancedIOSource";
		int pos = 0;

		Object[] o = { templatename, outputFileName };
		trace(ENTRY_POINT, thisMethod, null, o);
		try {
			trace(LOG_EVENT, thisMethod, "Template file name: " + templatename,
					null);
			trace(LOG_EVENT, thisMethod, "Class is " + (this.getClass()).toString(), null);
			// getResourceAsStream gives null for a missing template; the reader then fails in the
			// catch below, and the read loop fails in turn, making the method return null.
			InputStream fis = this.getClass()
					.getResourceAsStream(templatename);
			brTemplate = new BufferedReader(new InputStreamReader(fis, "UTF8"));
		} catch (Exception e) {
			trace(EXCEPTION, thisMethod, e, null);
			System.out.println("Exception e = " + e.toString());
			e.printStackTrace();
		}

		// Output is collected in memory, so a file is only written after the whole template has
		// been processed.
		StringWriter swOutput = new StringWriter();
		bwOutput = new BufferedWriter(swOutput);
		try {
			while ((stringNextLineTemplate = brTemplate.readLine()) != null) {
				boolean skipTemplateLine = false;
				int idx = 0;

				// The simple substitutions run first, so section tags tested later never contain
				// these names; the order is the same for every line.
				stringNextLineTemplate = doSimpleTemplateSubstitution(
						IO_NAME, ioShortName, stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution(
						LOWER_CASE_IO_NAME, lowerCaseIOShortName,
						stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution(
						CLIENT_EJB_NAME, access1ShortName,
						stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution(
						IO_PROPERTIES_NAME, propShortName,
						stringNextLineTemplate);
				
				// Each bidi key k replaces the marker "%%k%%" with its value, for example key
				// "TEXT_TYPE" replaces "%%TEXT_TYPE%%".
				if (bidiProperties != null) {
					Enumeration bidi_e = bidiProperties.propertyNames();
					while (bidi_e.hasMoreElements()) {
						String p = (String) bidi_e.nextElement();
						String v = bidiProperties.getProperty(p);
						stringNextLineTemplate = doSimpleTemplateSubstitution(
								"%%" + p + "%%", v,
								stringNextLineTemplate);
					}
				}
				
				// Beans that are not HPubCommon have no generated helper, so the bean's own short
				// name stands in the server helper slot.
				if (isIO) {				
					stringNextLineTemplate = doSimpleTemplateSubstitution(
							SERVER_HELPER_NAME, helperShortName,
							stringNextLineTemplate);
				} else {
					stringNextLineTemplate = doSimpleTemplateSubstitution(
							SERVER_HELPER_NAME, ioShortName,
							stringNextLineTemplate);
				}
				stringNextLineTemplate = doSimpleTemplateSubstitution(
						OUTPUT_IO_PROPERTIES_NAME, outputPropShortName,
						stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution(
						INPUT_IO_PROPERTIES_NAME, inputPropShortName,
						stringNextLineTemplate);
				stringNextLineTemplate = doSimpleTemplateSubstitution(
						QUALIFIED_POOL_NAME, pool, stringNextLineTemplate);

				stringNextLineTemplate = doSimpleTemplateSubstitution(
						this.HPubEJB2_Reference, ejb_env_var,
						stringNextLineTemplate);

				// Each output line begins with the text before the tag followed by as many spaces
				// again. Example: input {a=x, b=y} gives "input_properties = new String[]{", then
				// lines "    \"a\",\"x\"," and "    \"b\",\"y\"", then "};", with pairs in the key
				// set's iteration order.
				pos = stringNextLineTemplate
						.indexOf(this.INPUT_IO_PROPERTIES_CONSTRUCT);
				if (pos >= 0) {
					skipTemplateLine = true;
					// Write the input property names and mapped names as a
					// String array initializer.
					String beginString = stringNextLineTemplate
							.substring(0, pos);
					StringBuffer leadingBlanks = getLeadingBlanks(beginString
							.length());

					if (input != null) {
						Iterator iterator = input.keySet().iterator();
						// With a null input mapping nothing is written and the tag line is
						// dropped; with an empty one the opening and "};" end up on the same line.
						bwOutput.write(beginString + leadingBlanks
								+ "input_properties = new String[]{");
						while (iterator.hasNext()) {
						 	String key = (String) iterator.next();
							String value = (String) input.get(key);
							bwOutput.newLine();
							// Only the last pair is written without a trailing comma, so the array
							// initializer stays valid.
							if(iterator.hasNext())
							{
								bwOutput.write(beginString + leadingBlanks +
										"    \"" + key + "\",\"" + value + "\",");	
							}
							else
							{
								bwOutput.write(beginString + leadingBlanks +
									"    \"" + key + "\",\"" + value + "\"");
								bwOutput.newLine();
							}
						}					
						bwOutput.write(beginString +leadingBlanks + "};");
						bwOutput.newLine();
					}
				}
				
				// Same layout as the input construct, built from the output mapping.
				pos = stringNextLineTemplate
				.indexOf(this.OUTPUT_IO_PROPERTIES_CONSTRUCT);
				if (pos >= 0) {
					skipTemplateLine = true;
					// Write the output property names and mapped names as a
					// String array initializer.
					String beginString = stringNextLineTemplate
							.substring(0, pos);
					StringBuffer leadingBlanks = getLeadingBlanks(beginString
							.length());
					
					if (output != null) {
						Iterator iterator = output.keySet().iterator();
						bwOutput.write(beginString + leadingBlanks +
								"output_properties = new String[]{");
						while (iterator.hasNext()) {
						 	String key = (String) iterator.next();
							String value = (String) output.get(key);
							bwOutput.newLine();
							if(iterator.hasNext())
							{
								bwOutput.write(beginString + leadingBlanks +
										"    \"" + key + "\",\"" + value + "\",");	
							}
							else
							{
								bwOutput.write(beginString + leadingBlanks +
									"    \"" + key + "\",\"" + value + "\"");
								bwOutput.newLine();
							}
						}					
						bwOutput.write(beginString +leadingBlanks + "};");
						bwOutput.newLine();
					}
				}
				
				pos = stringNextLineTemplate
						.indexOf(this.HPUB_XMLPROPERTIES);
				// Writes the text before the tag and then the value of the hPubXMLProperties
				// property as a quoted literal split into chunks of at most 64 characters.
				if (pos >= 0) {
					skipTemplateLine = true;
					String beginString = stringNextLineTemplate
							.substring(0, pos);
					StringBuffer leadingBlanks = getLeadingBlanks(beginString
							.length());
					bwOutput.write(beginString);
					// Chunk width passed to writeIOString for every long literal in this method.
					int maxChars = 64;

					// Get the value of hPubXMLProperties for the client.
					Enumeration e = ioProperties.elements();
					IOProperty ioProp = null;
					while (e.hasMoreElements()) {
						ioProp = (IOProperty) e.nextElement();
						if ((ioProp.name).compareTo("hPubXMLProperties") == 0)
							break;
					}

					if (ioProp != null) {
						writeIOString(bwOutput, (String) (ioProp.value),
								leadingBlanks.toString(), maxChars);
						bwOutput.newLine();
					}
				}
				
				pos = stringNextLineTemplate
						.indexOf(this.HPUB_XMLPROPERTIES_WITHOUTINVOKING);
				// Same as the section above, for the hPubXMLPropertiesWithoutInvoking property.
				if (pos >= 0) {
					skipTemplateLine = true;
					String beginString = stringNextLineTemplate
							.substring(0, pos);
					StringBuffer leadingBlanks = getLeadingBlanks(beginString
							.length());
					bwOutput.write(beginString);
					int maxChars = 64;

					// Get the value of hPubXMLPropertiesWithoutInvoking for the client.
					Enumeration e = ioProperties.elements();
					IOProperty ioProp = null;
					while (e.hasMoreElements()) {
						ioProp = (IOProperty) e.nextElement();
						if ((ioProp.name).compareTo("hPubXMLPropertiesWithoutInvoking") == 0)
							break;
					}

					if (ioProp != null) {
						writeIOString(bwOutput, (String) (ioProp.value),
								leadingBlanks.toString(), maxChars);
						bwOutput.newLine();
					}
				}

				// Either tag triggers the field declarations; a line with IO_INPUT_PROPERTIES
				// limits them to writable properties that are not excluded from web services.
				if (((idx = stringNextLineTemplate.indexOf(IO_PROPERTIES)) >= 0)
						|| ((idx = stringNextLineTemplate
								.indexOf(IO_INPUT_PROPERTIES)) >= 0)) {
					boolean initialize_setter_only = false;
					if ((idx = stringNextLineTemplate
							.indexOf(IO_INPUT_PROPERTIES)) >= 0) {
						initialize_setter_only = true;
					}
					String propType = null;
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();

						// The overwrite changes the shared IOProperty, so later templates in the
						// same run also see the input value; an empty or non-String mapping value
						// leaves the recorded value unchanged.
						if (input != null && input.containsKey(ioProp.name)) {
							// when input string in input properties file is not
							// null, overwrite the propertyProp value with the
							// input value
							if (input.get(ioProp.name) instanceof String) {
								String v = (String) input.get(ioProp.name);

								if (v != null && v.length() > 0)
									ioProp.value = v;
							}
						}
						// For the output and input templates, a non-null mapping acts as a
						// whitelist: properties without a key in it get no field.
						if (((templatename == OUTPUT_PROPERTIES_TEMPLATE)
								&& output != null && !(output
								.containsKey(ioProp.name)))
								|| ((templatename == INPUT_PROPERTIES_TEMPLATE)
										&& input != null && !(input
										.containsKey(ioProp.name))))
							continue;
						
						// Indexed properties are declared with the array type, for example
						// "java.lang.String[]".
						propType = (ioProp.indexed) ? ioProp.type + "[]"
								: ioProp.type;

						// When only input properties are initialized, skip
						// properties without a setter or excluded from web services
						if (initialize_setter_only
								&& (initialize_setter_only == false
										|| ioProp.writeMethod == null || ioProp.excludeFromWS))
							continue;

						// skip hPubErrorException for client output properties or WebSphere_JS
						if (ioProp.name.compareTo("hPubErrorException") == 0
							&& ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
								|| (templatename == IO_SNIPPET_BIDI_TEMPLATE) || (templatename == IO_SNIPPET_TEMPLATE)))
							continue;
						
						// Non-indexed String properties with a value become a quoted literal,
						// possibly split over several lines. The field name is the non-empty
						// mapped name for the output or input template and otherwise the property
						// name.
						if (ioProp.type.compareTo("java.lang.String") == 0
								&& ioProp.indexed == false
								&& ioProp.value != null) {
							int maxChars = 64;
	
							// Only single String properties handled here.
							// Indexed string handled separately.
							String beginStr = leadingBlanks + propType + " ";
							// when output string in output properties file is
							// not null, overwrite the propertyProp name with
							// output string
							if (((templatename == OUTPUT_PROPERTIES_TEMPLATE)
									&& output != null 
									&& output.containsKey(ioProp.name) 
									&& output.getProperty(ioProp.name).length() != 0)){
								bwOutput.write(beginStr+output.getProperty(ioProp.name) + " = ");
							} else if (((templatename == INPUT_PROPERTIES_TEMPLATE)	&& input != null && input
									.containsKey(ioProp.name) && input.getProperty(ioProp.name).length() != 0)){
								bwOutput.write(beginStr+input.getProperty(ioProp.name) + " = ");							
							}else
								bwOutput.write(beginStr+ioProp.name + " = ");
							String leadingBlanks2 = getLeadingBlanks(
									beginStr.length() + 4).toString();

							// if this is hPubXMLProperties use null for client
							// output properties
							if (ioProp.name.compareTo("hPubXMLProperties") != 0
								&& ioProp.name.compareTo("hPubXMLPropertiesWithoutInvoking") != 0) {
								// The pool property is written with the project-qualified pool,
								// not the value read from the bean.
								if (ioProp.name.compareTo("hPubStartPoolName") == 0){
									writeIOString(bwOutput, pool, leadingBlanks2,
										maxChars);
									bwOutput.write(";");
								}
								else {
									writeIOString(bwOutput, (String) (ioProp.value), leadingBlanks2,
										maxChars);
									bwOutput.write(";");
								}
							} else
								bwOutput.write("null;");
						} else if ((ioProp.value == null) && (ioProp.type.compareTo("java.lang.Exception") != 0)) {
							
							// Properties with no value and a type other than java.lang.Exception
							// are declared as null; the properties template leaves out the three
							// added HPubCommon properties.
							if ((templatename == PROPERTIES_TEMPLATE)
									&& ((ioProp.name.compareTo("hPubAccessHandle") == 0)
											|| (ioProp.name.compareTo("styleSheet") == 0)
											|| (ioProp.name.compareTo("xmlData") == 0)))
								continue;
							
							if (((templatename == OUTPUT_PROPERTIES_TEMPLATE)
									&& output != null && output
									.containsKey(ioProp.name) && output
									.getProperty(ioProp.name).length() != 0))
								bwOutput.write(leadingBlanks + propType + " "
										+ output.getProperty(ioProp.name)
										+ "= null;");
							else if (((templatename == INPUT_PROPERTIES_TEMPLATE)
									&& input != null
									&& input.containsKey(ioProp.name) && input
									.getProperty(ioProp.name).length() != 0))
								bwOutput.write(leadingBlanks + propType + " "
										+ input.getProperty(ioProp.name)
										+ "= null;");
							else
								bwOutput.write(leadingBlanks + propType + " "
										+ ioProp.name + "= null;");						
						} else {
							// Remaining properties use the value's string form as the initializer.
							// Example: an int property "count" with value 5 gives "int count =
							// 5;", while an Exception-typed property with no value gives
							// "java.lang.Exception name = null;".
							if (((templatename == OUTPUT_PROPERTIES_TEMPLATE)
									&& output != null && output
									.containsKey(ioProp.name) && output
									.getProperty(ioProp.name).length() != 0))
								bwOutput.write(leadingBlanks + propType + " "
										+ output.getProperty(ioProp.name)
										+ " = " + ioProp.value + ";");
							else if (((templatename == INPUT_PROPERTIES_TEMPLATE)
									&& input != null
									&& input.containsKey(ioProp.name) && input
									.getProperty(ioProp.name).length() != 0))
								bwOutput.write(leadingBlanks + propType + " "
										+ input.getProperty(ioProp.name)
										+ " = " + ioProp.value + ";");
							else
								bwOutput.write(leadingBlanks + propType + " "
										+ ioProp.name + " = " + ioProp.value
										+ ";");
						}
						// One declaration per line; properties skipped by continue write nothing,
						// not even the newline.
						bwOutput.newLine();
					}	
				}

				// Deal with PropertyDescriptors.
				if ((idx = stringNextLineTemplate
						.indexOf(this.PROPERTY_DESCRIPTORS)) >= 0) {
					// Writes a PropertyDescriptor or IndexedPropertyDescriptor for each property,
					// plus its short description, and records the variable names for
					// ARRAY_PROPERTY_DESCRIPTORS.
					final String PROP_DESCR = "PropertyDescriptor";
					final String INDX_PROP_DESCR = "IndexedPropertyDescriptor";
					final String NULL_STR = "null";

					skipTemplateLine = true;

					// There may be multiple white spaces in front of the tag,
					// find them all.
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					// Names are collected again on each tag occurrence, so the array tag lists
					// only the descriptors from the last PROPERTY_DESCRIPTORS section.
					pdNames.removeAllElements();
					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();
						// skip it if this is hPubAccessHandle for WAS_JS
						if (((templatename == ACCESSBEANINFO_EJB_TEMPLATE)
								 && ioProp.name.compareTo("hPubAccessHandle") == 0)
								|| (ioProp.name.compareTo("styleSheet") == 0)
								|| (ioProp.name.compareTo("xmlData") == 0))
							continue;
						
						// Example: property "userId" gives variable "pdUserId".
						String pdName = "pd"
								+ ioProp.name.substring(0, 1).toUpperCase()
								+ ioProp.name.substring(1); // Capitalize 1st
						// letter of
						// property.
						pdNames.addElement(pdName);

						if (ioProp.indexed == false) {
							bwOutput.write(leadingBlanks + PROP_DESCR + " "
									+ pdName + " = new " + PROP_DESCR + "(\""
									+ ioProp.name + "\",");
							bwOutput.newLine();

							// The generated code resolves the access class at run time from a
							// stringPackageName variable that the template must declare.
							bwOutput.write(leadingBlanks
									+ "                       "
									+ "Class.forName(stringPackageName + \".\" + \""
									+ access1ShortName + "\")" + ",");
							bwOutput.newLine();
							String rm;
							String wm;
							rm = (ioProp.readMethod != null) ? "\""
									+ ioProp.readMethod.getName() + "\"" : NULL_STR;
							wm = (ioProp.writeMethod != null) ? "\""
									+ ioProp.writeMethod.getName() + "\"" : NULL_STR;
							bwOutput.write(leadingBlanks
									+ "                       " + rm + ", "
									+ wm + ");");
							bwOutput.newLine();
						} else {
							// Indexed descriptors take the array accessors and the indexed
							// accessors, and here both pairs use the same names.
							bwOutput.write(leadingBlanks + INDX_PROP_DESCR
									+ " " + pdName + " = new " + INDX_PROP_DESCR + "(\""
									+ ioProp.name + "\",");
							bwOutput.newLine();
							bwOutput.write(leadingBlanks
									+ "                              "
									+ "Class.forName(stringPackageName + \".\" + \""
									+ access1ShortName + "\")" + ",");
							bwOutput.newLine();
							String rm;
							String wm;
							rm = (ioProp.readMethod != null) ? "\""
									+ ioProp.readMethod.getName() + "\""
									: NULL_STR;
							wm = (ioProp.writeMethod != null) ? "\""
									+ ioProp.writeMethod.getName() + "\""
									: NULL_STR;

							// The same read and write method names are used
							// for both the array and the indexed accessors.
							bwOutput.write(leadingBlanks
									+ "                              " + rm
									+ ", " + wm + ", " + rm + ", " + wm + ");");
							bwOutput.newLine();
						}
						// description
						int maxChars = 64;
						// writeIOString needs a non-null description, because it calls indexOf on
						// the string directly.
						String beginStr = leadingBlanks + pdName
								+ ".setShortDescription(";
						bwOutput.write(beginStr);
						String leadingBlanks2 = leadingBlanks.toString()
								+ "    "; // 4 blanks
						writeIOString(bwOutput, ioProp.shortDescription,
								leadingBlanks2, maxChars);
						bwOutput.write(");");
						bwOutput.newLine();
						bwOutput.newLine();
					}
				}

				// Deal with Array of PropertyDescriptors.
				if ((idx = stringNextLineTemplate
						.indexOf(this.ARRAY_PROPERTY_DESCRIPTORS)) >= 0) {
					// Writes the collected names one per line, each followed by a comma except the
					// last.
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
					int j = 0;
					// Example: with names pdA, pdB and pdC, the loop runs for k = 3 and 2, writing
					// "pdA," and "pdB,", and the line after the loop writes "pdC". With no names
					// elementAt(0) throws, and the outer catch makes the method return null.
					for (int k = pdNames.size(); k > 1; k--) {
						bwOutput.write(leadingBlanks
								+ (String) pdNames.elementAt(j++) + ",");
						bwOutput.newLine();
					}
					bwOutput.write(leadingBlanks + (String) pdNames.elementAt(j));
					bwOutput.newLine();
				}

				// Deal with MethodDescriptors.
				if ((idx = stringNextLineTemplate
						.indexOf(this.METHOD_DESCRIPTORS)) >= 0) {
					// One MethodDescriptor is written for each method Introspector reported, with
					// its short description, and the names are collected for
					// ARRAY_METHOD_DESCRIPTORS.
					final String METHOD_DESCR = "MethodDescriptor";
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
					mdNames.removeAllElements();
					for (int i = 0; i < methods.length; i++) {
						MethodDescriptor md = methods[i];
						// Example: method "execute" gives variable "mdExecute".
						String mdName = "md" + md.getName().substring(0, 1).toUpperCase()
								+ md.getName().substring(1); // Capitalize 1st
						// letter of
						// property.
						mdNames.addElement(mdName);

						bwOutput.write(leadingBlanks + METHOD_DESCR + " "
								+ mdName + " = new " + METHOD_DESCR + "(");
						bwOutput.newLine();
						// The generated code calls a getMethod helper with the access class and
						// the method name, so the template must provide that helper.
						bwOutput.write(leadingBlanks
								+ "                     "
								+ "getMethod("
								+ access1Name
								+ ".class, \""
								+ md.getName() + "\"));");
						bwOutput.newLine();

						// description
						int maxChars = 64;
						String beginStr = leadingBlanks + mdName
								+ ".setShortDescription(";
						bwOutput.write(beginStr);
						String leadingBlanks2 = leadingBlanks.toString()
								+ "    "; // 4 blanks
						writeIOString(bwOutput, md.getShortDescription(),
								leadingBlanks2, maxChars);
						bwOutput.write(");");
						bwOutput.newLine();
						bwOutput.newLine();
					}
				}

				// Deal with Array of MethodDescriptors.
				if ((idx = stringNextLineTemplate
						.indexOf(this.ARRAY_METHOD_DESCRIPTORS)) >= 0) {
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
					int j = 0;
					for (int k = mdNames.size(); k > 1; k--) {
						bwOutput.write(leadingBlanks
								+ (String) mdNames.elementAt(j++) + ",");
						bwOutput.newLine();
					}
					bwOutput.write(leadingBlanks + (String) mdNames.elementAt(j));
					bwOutput.newLine();
				}

				// Deal with EventSetDescriptors.
				if ((idx = stringNextLineTemplate
						.indexOf(this.EVENTSET_DESCRIPTORS)) >= 0) {
					// Writes an EventSetDescriptor for each event set, using the listener type and
					// the first listener method, then sets its display name and short description.
					final String EVENTSET_DESCR = "EventSetDescriptor";
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
					esdNames.removeAllElements();
					for (int i = 0; i < eventSets.length; i++) {
						EventSetDescriptor esd = eventSets[i];
						// Example: event set "propertyChange" gives variable
						// "eventPropertyChange".
						String esdName = "event"
								+ esd.getName().substring(0, 1).toUpperCase()
								+ esd.getName().substring(1); // Capitalize 1st
						// letter of
						// property.
						esdNames.addElement(esdName);
						bwOutput.write(leadingBlanks + EVENTSET_DESCR + " "
								+ esdName + " = new " + EVENTSET_DESCR + "(");
						bwOutput.newLine();
						bwOutput.write(leadingBlanks
								+ "                     " + access1Name
								+ ".class,");
						bwOutput.newLine();
						bwOutput.write(leadingBlanks
								+ "                     \"" + esd.getName() + "\",");
						bwOutput.newLine();
						bwOutput.write(leadingBlanks
								+ "                     "
								+ esd.getListenerType().getName() + ".class,");
						bwOutput.newLine();

						// Only the first listener method is passed to the generated constructor,
						// which needs at least one.
						Method[] lm = esd.getListenerMethods();
						bwOutput.write(leadingBlanks
								+ "                     \""
								+ lm[0].getName() + "\");");
						bwOutput.newLine();
						
						// displayName

						int maxChars = 64;
						String beginStr = leadingBlanks + esdName
								+ ".setDisplayName(";
						bwOutput.write(beginStr);
						String leadingBlanks2 = leadingBlanks.toString()
								+ "    "; // 4 blanks
						writeIOString(bwOutput, esd.getDisplayName(),
								leadingBlanks2, maxChars);
						bwOutput.write(");");
						bwOutput.newLine();

						// description
						beginStr = leadingBlanks + esdName
								+ ".setShortDescription(";
						bwOutput.write(beginStr);
						leadingBlanks2 = leadingBlanks.toString()
								+ "    "; // 4 blanks
						writeIOString(bwOutput, esd.getShortDescription(),
								leadingBlanks2, maxChars);
						bwOutput.write(");");
						bwOutput.newLine();

						bwOutput.newLine();

					}
				}

				// Deal with Array of EventSetDescriptors.
				if ((idx = stringNextLineTemplate
						.indexOf(this.ARRAY_EVENTSET_DESCRIPTORS)) >= 0) {
					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
					int j = 0;
					for (int k = esdNames.size(); k > 1; k--) {
						bwOutput.write(leadingBlanks
								+ (String) esdNames.elementAt(j++) + ",");
						bwOutput.newLine();
					}
					bwOutput.write(leadingBlanks + (String) esdNames.elementAt(j));
					bwOutput.newLine();
				}

				// Write out getters
				if ((idx = stringNextLineTemplate.indexOf(GETTERS)) >= 0) {
					// Writes a public getter for each recorded property. The properties template
					// skips the three added HPubCommon properties, and the output template skips
					// properties missing from a non-null output mapping.
					String propType = null;

					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();

						if ((((templatename == PROPERTIES_TEMPLATE)
								&& ((ioProp.name.compareTo("hPubAccessHandle") == 0)
										|| (ioProp.name.compareTo("styleSheet") == 0)
										|| (ioProp.name.compareTo("xmlData") == 0)))
								|| ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
										&& output != null && !output.containsKey(ioProp.name))))
							continue;

						// In the output template hPubXMLProperties gets a getter that returns the
						// recorded XML literal while the field is null and the field otherwise;
						// the general branch below skips it, so it is written only once.
						if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
								&& (ioProp.name.compareTo("hPubXMLProperties") == 0)) {
							String methodName = ioProp.readMethod.getName();
							propType = (ioProp.indexed) ? ioProp.type + "[]"
									: ioProp.type;
							bwOutput.newLine();
							if (output != null
									&& output.containsKey(ioProp.name)
									&& output.getProperty(ioProp.name).length() != 0)
								bwOutput.write(leadingBlanks + "public" 
										+ " " + propType 
										+ " " + "get"
										+ output.getProperty(ioProp.name).substring(0, 1).toUpperCase()
										+ output.getProperty(ioProp.name).substring(1) + "()");
							else
								bwOutput.write(leadingBlanks + "public" 
										+ " " + propType + " " + methodName + "()");
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "{");
							bwOutput.newLine();
							if (output != null
									&& output.containsKey(ioProp.name)
									&& output.getProperty(ioProp.name).length() != 0)
								bwOutput.write(leadingBlanks + "   if ("
										+ output.getProperty(ioProp.name)
										+ " == null)");
							else
								bwOutput.write(leadingBlanks + "   if ("
										+ ioProp.name + " == null)");
							bwOutput.newLine();

							// The literal is continued on lines with a fixed indent of 17 spaces,
							// not the tag's indent.
							bwOutput.write(leadingBlanks + "      " + "return (");
							int maxChars = 64;
							writeIOString(bwOutput, (String) (ioProp.value),
									"                 ", maxChars);
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "              );");
							bwOutput.newLine();

							bwOutput.write(leadingBlanks + "   else");
							bwOutput.newLine();
	
							// Non-String types return the field itself; the String branch copies
							// it with new String, and an indexed String gets no return line in
							// this special case.
							if (ioProp.type.compareTo("java.lang.String") != 0) {
								if (output != null
										&& output.containsKey(ioProp.name)
										&& output.getProperty(ioProp.name).length() != 0)
									bwOutput.write(leadingBlanks + "      " + "return "
											+ output.getProperty(ioProp.name) + ";");
								else
									bwOutput.write(leadingBlanks + "      " + "return "
											+ ioProp.name + ";");
							} else {
								if (ioProp.indexed == false) {
									if (output != null
											&& output.containsKey(ioProp.name)
											&& output.getProperty(ioProp.name).length() != 0)
										bwOutput.write(leadingBlanks + "      " + "return new String("
												+ output.getProperty(ioProp.name) + ");");
									else
										bwOutput.write(leadingBlanks + "      " + "return new String("
											+ ioProp.name + ");");
								} 
							}
							bwOutput.newLine();
							
							bwOutput.write(leadingBlanks + "}");
							bwOutput.newLine();
						}

						// skip hPubErrorException for client output properties or WebSphere_JS
						if (ioProp.name.compareTo("hPubErrorException") == 0
							&& ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
								|| (templatename == IO_SNIPPET_BIDI_TEMPLATE) || (templatename == IO_SNIPPET_TEMPLATE)))
							continue;
						
						// Properties without a read method get no getter in this section.
						if (ioProp.readMethod != null) {
							// Skip xml properties
							if (ioProp.name.compareTo("hPubXMLProperties") == 0
									|| (ioProp.name.compareTo("hPubXMLPropertiesWithoutInvoking") == 0) )
								continue;
							
							// The getter keeps the bean's read method name unless the output
							// template maps the property to a non-empty name. For example, a
							// mapping to "custName" gives "getCustName()".
							String methodName = ioProp.readMethod.getName();
							propType = (ioProp.indexed) ? ioProp.type + "[]"
									: ioProp.type;

							bwOutput.newLine();
							if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
									&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0) {
								bwOutput.write(leadingBlanks + "public" 
										+ " " + propType + " "
										+ "get" + output.getProperty(ioProp.name).substring(0, 1).toUpperCase()
										+ output.getProperty(ioProp.name).substring(1) + "()");
								
							} else
								bwOutput.write(leadingBlanks + "public" 
										+ " " + propType + " " + methodName + "()");
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "{");
							bwOutput.newLine();

							// Non-String and non-indexed values are returned directly; other
							// String values are copied, and String arrays are cloned, or an empty
							// array is returned when the field is null.
							if (ioProp.type.compareTo("java.lang.String") != 0) {
								if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
										&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0)
									bwOutput.write(leadingBlanks + "      " + "return "
											+ output.getProperty(ioProp.name) + ";");
								else
									bwOutput.write(leadingBlanks + "   " + "return "
										+ ioProp.name + ";");
							} else {
								if (ioProp.indexed == false) {
									if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
											&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0)
										bwOutput.write(leadingBlanks + "   " + "return new String("
												+ output.getProperty(ioProp.name) + ");");
									else
										bwOutput.write(leadingBlanks + "   " + "return new String("
											+ ioProp.name + ");");
								} else {
									if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
											&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0)
										bwOutput.write(leadingBlanks + "   " + "if ("
												+ output.getProperty(ioProp.name) + " != null)");
									else
										bwOutput.write(leadingBlanks + "   " + "if (" + ioProp.name
											+ " != null)");
									bwOutput.newLine();
									if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
											&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0)
										bwOutput.write(leadingBlanks + "      " + "return (String [])"
											+ output.getProperty(ioProp.name) + ".clone();");
									else
										bwOutput.write(leadingBlanks + "      " + "return (String [])"
											+ ioProp.name + ".clone();");
									bwOutput.newLine();
									bwOutput.write(leadingBlanks + "   " + "else");
									bwOutput.newLine();
									bwOutput.write(leadingBlanks + "      " + "return new String[0];");
								}
							}
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "}");
							bwOutput.newLine();

							// For indexed property
							if (ioProp.indexed) {
								// Indexed properties also get an element getter that checks the
								// array is non-null and non-empty and that the index is within it,
								// and otherwise throws ArrayIndexOutOfBoundsException.
								bwOutput.newLine();
								if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
										&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0) {
									bwOutput.write(leadingBlanks + "public" 
											+ " " + ioProp.type + " "
											+ "get" + output.getProperty(ioProp.name).substring(0, 1).toUpperCase()
										+ output.getProperty(ioProp.name).substring(1) + "(" + "int index)");
								} else
									bwOutput.write(leadingBlanks + "public" 
											+ " " + ioProp.type + " " + methodName + "(" + "int index)");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "{");
								bwOutput.newLine();
								
								if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
										&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0)
									bwOutput.write(leadingBlanks + "   " + "if ((" +
										output.getProperty(ioProp.name) + " != null) &&");
								else
									bwOutput.write(leadingBlanks + "   " + "if ((" + ioProp.name +
											" != null) &&");
								
								bwOutput.newLine();
								if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
										&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0)
									bwOutput.write(leadingBlanks + "       " + "("
										+ output.getProperty(ioProp.name) + ".length != 0) &&");
								else
									bwOutput.write(leadingBlanks + "       " + "(" + ioProp.name +
										".length != 0) &&");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "       " + "(index >= 0) &&");
								bwOutput.newLine();
								if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
										&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0)
									bwOutput.write(leadingBlanks + "       " + "(index < "
										+ output.getProperty(ioProp.name) + ".length))");
								else
									bwOutput.write(leadingBlanks + "       " + "(index < " + ioProp.name +
										".length))");
								bwOutput.newLine();

								bwOutput.write(leadingBlanks + "   " + "{");
								bwOutput.newLine();

								if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
										&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0)
									bwOutput.write(leadingBlanks + "      " + "return "
										+ output.getProperty(ioProp.name) + "[index];");
								else
									bwOutput.write(leadingBlanks + "      " + "return " + ioProp.name
									+ "[index];");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "   " + "}");
								bwOutput.newLine();

								bwOutput.write(leadingBlanks + "   " + "else");
								bwOutput.newLine();

								bwOutput.write(leadingBlanks + "   " + "{");
								bwOutput.newLine();

								bwOutput.write(leadingBlanks + "      "
										+ "throw new ArrayIndexOutOfBoundsException"
										+ "(\"Row is Out of Bounds\");");
								bwOutput.newLine();

								bwOutput.write(leadingBlanks + "   " + "}");
								bwOutput.newLine();
								bwOutput.write(leadingBlanks + "}");
								bwOutput.newLine();
							}
						}
					}
				}
				
				// Write out getters for setters
				if ((idx = stringNextLineTemplate.indexOf(this.GETTERS_FOR_SETTERS)) >= 0) {
					// Writes getters only for properties that have a write method and are not
					// excluded, limited to keys of the input mapping for the input template.
					String propType = null;

					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();

						if (((templatename == INPUT_PROPERTIES_TEMPLATE)
								&& input != null && !input.containsKey(ioProp.name)) || ioProp.writeMethod == null
								|| ioProp.excludeFromWS)
								continue;

						// Properties reaching this point must also have a read method, since its
						// name is taken without a null check.
						String methodName = ioProp.readMethod.getName();
						propType = (ioProp.indexed) ? ioProp.type + "[]"
								: ioProp.type;

						bwOutput.newLine();

						if ((templatename == INPUT_PROPERTIES_TEMPLATE)
								&& input != null && input.containsKey(ioProp.name) && input.getProperty(ioProp.name).length() != 0) {
							bwOutput.write(leadingBlanks + "public" 
									+ " " + propType + " "
									+ "get" + input.getProperty(ioProp.name).substring(0, 1).toUpperCase()
									+ input.getProperty(ioProp.name).substring(1) + "()");
							
						} else
							bwOutput.write(leadingBlanks + "public" 
									+ " " + propType + " " + methodName + "()");
						bwOutput.newLine();
						bwOutput.write(leadingBlanks + "{");
						bwOutput.newLine();

						// Non-String values are returned directly and String values through a new
						// String copy.
						if (ioProp.type.compareTo("java.lang.String") != 0) {
							if ((templatename == INPUT_PROPERTIES_TEMPLATE)
									&& input != null && input.containsKey(ioProp.name) && input.getProperty(ioProp.name).length() != 0)
								bwOutput.write(leadingBlanks + "   " + "return "
										+ input.getProperty(ioProp.name) + ";");
							else
								bwOutput.write(leadingBlanks + "   " + "return "
									+ ioProp.name + ";");
						} else {
								if ((templatename == INPUT_PROPERTIES_TEMPLATE)
										&& input != null && input.containsKey(ioProp.name) && input.getProperty(ioProp.name).length() != 0)
									bwOutput.write(leadingBlanks + "   " + "return new String("
											+ input.getProperty(ioProp.name) + ");");
								else
									bwOutput.write(leadingBlanks + "   " + "return new String("
										+ ioProp.name + ");");
						}
						bwOutput.newLine();
						
						bwOutput.write(leadingBlanks + "}");
						bwOutput.newLine();
					}
				}
				
				if (stringNextLineTemplate.indexOf(GETTER_METHODS) >= 0) {
					// This section of templates contains getters on individual
					// lines
					// The lines must be handled one at a time.
					Vector beforeLines = new Vector();
					Vector midLines = new Vector();
					Vector afterLines = new Vector();
					String propType = null;

					skipTemplateLine = true;
					// Block layout: the lines before the first GETTERS line, that line, the lines
					// up to the second GETTERS line, that line, and the lines up to END. Each is
					// stored once and replayed for every property. The template must contain all
					// three markers in order, or readLine returns null and the outer catch returns
					// null.
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					// Read up to the %%GETTERS%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(GETTERS)) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
					}
					String beginString = stringNextLineTemplate.substring(0,
							pos);
					// The text before and after the marker is kept, so the method call is dropped
					// into the same position on each repeat.
					int endpos = pos + GETTERS.length();
					String endString = stringNextLineTemplate.substring(endpos);

					// Read up to the 2nd %%GETTERS%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(GETTERS)) < 0) {
						midLines.addElement(stringNextLineTemplate);
					}
					String beginString2 = stringNextLineTemplate.substring(0,
							pos);
					endpos = pos + GETTERS.length();
					String endString2 = stringNextLineTemplate.substring(endpos);

					// Read up to the %%END%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(END)) < 0) {
						afterLines.addElement(stringNextLineTemplate);
					}

					// Got the template. Now generate accessors.
					String methodName = null;
					// The access template leaves out hPubAccessHandle, and every template leaves
					// out styleSheet and xmlData.
					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();
						if (((templatename == ACCESS_EJB_TEMPLATE)
								&& (ioProp.name.compareTo("hPubAccessHandle") == 0))
								|| (ioProp.name.compareTo("styleSheet") == 0)
								|| (ioProp.name.compareTo("xmlData") == 0))
							continue;
						
						if (ioProp.readMethod != null)
							methodName = ioProp.readMethod.getName();

						if (ioProp.readMethod != null && methodName != "getHPubErrorPage") {
						}

						// Example: a property read by "getName" with type java.lang.String gives
						// the signature "public java.lang.String getName()", followed by the
						// stored lines with "getName()" in both marker slots.
						propType = (ioProp.indexed) ? ioProp.type + "[]"
								: ioProp.type;

						bwOutput.newLine();
						bwOutput.write(leadingBlanks + "public" + " "
								+ propType + " " + methodName + "()");
						bwOutput.newLine();
						// Write pre-lines.
						for (int j = 0; j < beforeLines.size(); j++) {
							bwOutput.write((String) beforeLines.elementAt(j));
							bwOutput.newLine();
						}

						// Write single line.
						stringNextLineTemplate = beginString + methodName
								+ "()" + endString;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write mid-lines.
						for (int j = 0; j < midLines.size(); j++) {
							bwOutput.write((String) midLines.elementAt(j));
							bwOutput.newLine();
						}

						// Write 2nd single line.
						stringNextLineTemplate = beginString2 + methodName
								+ "()" + endString2;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write post-lines.
						for (int j = 0; j < afterLines.size(); j++) {
							bwOutput.write((String) afterLines.elementAt(j));
							bwOutput.newLine();
						}

						// For indexed property
						if (ioProp.indexed) {
							// Indexed properties get a second copy of the block for the element
							// getter, which passes "(index)" instead of "()".
							bwOutput.newLine();
							bwOutput.write(leadingBlanks + "public" + " "
									+ ioProp.type + " " + methodName + "("
									+ "int index)");
							bwOutput.newLine();

							// Write pre-lines.
							for (int j = 0; j < beforeLines.size(); j++) {
								bwOutput.write((String) beforeLines.elementAt(j));
								bwOutput.newLine();
							}

							// Write single line.
							stringNextLineTemplate = beginString
									+ methodName + "(index)" + endString;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							// Write mid-lines.
							for (int j = 0; j < midLines.size(); j++) {
								bwOutput.write((String) midLines.elementAt(j));
								bwOutput.newLine();
							}

							// Write 2nd single line.
							stringNextLineTemplate = beginString2
									+ methodName + "(index)" + endString2;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							// Write post-lines.
							for (int j = 0; j < afterLines.size(); j++) {
								bwOutput.write((String) afterLines.elementAt(j));
								bwOutput.newLine();
							}
						}
					}
				}

				// Generate setters
				if ((idx = stringNextLineTemplate.indexOf(SETTER_METHODS)) >= 0) {
					// This section of templates contains setters on individual
					// lines
					// The lines must be handled one at a time.
					Vector beforeLines = new Vector();
					// Block layout: the lines before the SETTERS line, that line, and the lines up
					// to END; they are replayed for each property with a write method.
					Vector afterLines = new Vector();
					String propType = null;

					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					// Read up to the %%SETTERS%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(SETTERS)) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
					}
					String beginString = stringNextLineTemplate.substring(0,
							pos);
					int endpos = pos + SETTERS.length();
					String endString = stringNextLineTemplate.substring(endpos);

					// Read up to the %%END%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(END)) < 0) {
						afterLines.addElement(stringNextLineTemplate);
					}

					// Got the template. Now generate accessors.
					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();

						// skip it if this is hPubAccessHandle for WAS_JS
						if (((templatename == ACCESS_EJB_TEMPLATE)
								&& (ioProp.name.compareTo("hPubAccessHandle") == 0))
								|| (ioProp.name.compareTo("styleSheet") == 0)
								|| (ioProp.name.compareTo("xmlData") == 0)
								|| ioProp.writeMethod == null)
							continue;
						
						// Example: write method "setName" on a String property gives "public void
						// setName(java.lang.String value)" and "setName(value)" in the marker
						// slot.
						String methodName = ioProp.writeMethod.getName();
						propType = (ioProp.indexed) ? ioProp.type + "[]"
								: ioProp.type;

						bwOutput.newLine();
						bwOutput.write(leadingBlanks + "public" + " void "
								+ methodName + "(" + propType + " value)");
						bwOutput.newLine();
						// Write pre-lines.
						for (int j = 0; j < beforeLines.size(); j++) {
							bwOutput.write((String) beforeLines.elementAt(j));
							bwOutput.newLine();
						}

						// Write single line.
						stringNextLineTemplate = beginString + methodName
								+ "(value)" + endString;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write post-lines.
						for (int j = 0; j < afterLines.size(); j++) {
							bwOutput.write((String) afterLines.elementAt(j));
							bwOutput.newLine();
						}

						// For indexed property
						if (ioProp.indexed) {
							bwOutput.newLine();
							// The indexed form takes the element type and forwards both index and
							// value.
							bwOutput.write(leadingBlanks + "public" + " void "
									+ methodName + "(" + "int index" + ", "
									+ ioProp.type + " value)");
							bwOutput.newLine();

							// Write pre-lines.
							for (int j = 0; j < beforeLines.size(); j++) {
								bwOutput.write((String) beforeLines.elementAt(j));
								bwOutput.newLine();
							}

							// Write single line.
							stringNextLineTemplate = beginString
									+ methodName + "(index, value)" + endString;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							// Write post-lines.
							for (int j = 0; j < afterLines.size(); j++) {
								bwOutput.write((String) afterLines.elementAt(j));
								bwOutput.newLine();
							}
						}
					}
				}

				// Generate setters
				if ((((idx = stringNextLineTemplate.indexOf(this.SETTERS)) >= 0))
						|| ((idx = stringNextLineTemplate
								.indexOf(this.SETTERS_ONLY)) >= 0)) {

					// Writes simple setters that assign the argument to the field; properties
					// outside a non-null output or input mapping are skipped for the matching
					// template.
					boolean writeMethod = false;
					String propType = null;
					String methodName = null;

					skipTemplateLine = true;
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						writeMethod = false;
						IOProperty ioProp = (IOProperty) e.nextElement();

						// skip it if this is hPubAccessHandle for WAS_JS
						if ((((templatename == PROPERTIES_TEMPLATE)
								&& ((ioProp.name.compareTo("hPubAccessHandle") == 0)
										|| (ioProp.name.compareTo("styleSheet") == 0) 
										|| 	(ioProp.name.compareTo("xmlData") == 0))))
					    	||
					    	(((templatename == OUTPUT_PROPERTIES_TEMPLATE)
									&& output != null && !(output
									.containsKey(ioProp.name))))
							||
							(((templatename == INPUT_PROPERTIES_TEMPLATE)
									&& input != null && !(input
									.containsKey(ioProp.name)))))
							continue;

						propType = (ioProp.indexed) ? ioProp.type + "[]"
								: ioProp.type;
						// The setter name comes from a non-empty mapping value when the template
						// is the output or input template, else from the bean's write method.
						// Without a write method it is built from the property name, for example
						// "userId" gives "setUserId".
						if (ioProp.writeMethod != null) {
							writeMethod = true;
							if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
									&& output != null
									&& output.containsKey(ioProp.name)
									&& output.getProperty(ioProp.name).length() != 0)
								methodName = "set" + 
									Character.toUpperCase(output.getProperty(ioProp.name).
											charAt(0)) + output.getProperty(ioProp.name).substring(1);
							else if ((templatename == INPUT_PROPERTIES_TEMPLATE)
									&& input != null
									&& input.containsKey(ioProp.name)
									&& input.getProperty(ioProp.name).length() != 0)
								methodName = "set" + 
									Character.toUpperCase(input.getProperty(ioProp.name).
											charAt(0)) + input.getProperty(ioProp.name).substring(1);
							else
								methodName = ioProp.writeMethod.getName();
						} else { // without write method get the method name from output properties
							if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
									&& output != null
									&& output.containsKey(ioProp.name)
									&& output.getProperty(ioProp.name).length() != 0)
								methodName = "set" + 
									Character.toUpperCase(output.getProperty(ioProp.name).
											charAt(0)) + output.getProperty(ioProp.name).substring(1);
							else if ((templatename == INPUT_PROPERTIES_TEMPLATE)
									&& input != null 
									&& input.containsKey(ioProp.name) 
									&& input.getProperty(ioProp.name).length() != 0)
								methodName = "set" + 
									Character.toUpperCase(input.getProperty(ioProp.name).
											charAt(0)) + input.getProperty(ioProp.name).substring(1);
							else
								methodName = "set" + 
									Character.toUpperCase(ioProp.name.charAt(0)) + ioProp.name.substring(1);
						}

						// For %%SETTERS_ONLY%%, skip properties without a write
						// method or excluded from web services.
						if ((((idx = stringNextLineTemplate
								.indexOf(this.SETTERS)) < 0) && (((idx = stringNextLineTemplate
								.indexOf(this.SETTERS_ONLY)) < 0) || (writeMethod == false) 
								|| ioProp.excludeFromWS)))
							continue;
						
						// skip the output property type java.lang.Exception
						if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
								&& (ioProp.type.compareTo("java.lang.Exception") == 0))
								continue;

						// Both the signature and the assignment use the mapped field name when one
						// applies, so they stay consistent with the IO_PROPERTIES declarations.
						bwOutput.newLine();
						bwOutput.write(leadingBlanks + "public" + " void "  
								+ methodName + "(" + propType + " value)");
						bwOutput.newLine();

						bwOutput.write(leadingBlanks + "{");
						bwOutput.newLine();

						if ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
								&& output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0)
								bwOutput.write(leadingBlanks + "   " + "this."
								+ output.getProperty(ioProp.name) + " = value;");
						else if ((templatename == INPUT_PROPERTIES_TEMPLATE)
								&& input != null && input.containsKey(ioProp.name) && input.getProperty(ioProp.name).length() != 0)
								bwOutput.write(leadingBlanks + "   " + "this."
								+ input.getProperty(ioProp.name) + " = value;");
						else
							bwOutput.write(leadingBlanks + "   " + "this."
								+ ioProp.name + " = value;");
						bwOutput.newLine();

						bwOutput.write(leadingBlanks + "}");
						bwOutput.newLine();
					}
				}

				// Write out client initializations from object.
				// Most of the template from %%CLIENT_PROPERTIES_FROM_OBJECT%%
				// to %%SETTERS%% is fixed, except that the region in the
				// middle must be repeated over and over again in the
				// output file.
				if (stringNextLineTemplate
						.indexOf(CLIENT_PROPERTIES_FROM_OBJECT) >= 0) {

					// This section of templates contains setters on individual
					// lines
					// The lines must be handled one at a time.
					Vector beforeLines = new Vector();
					// Block layout: the lines before the SETTERS line, that line, the next line
					// (which must hold GETTERS) and the lines up to END.
					Vector afterLines = new Vector();

					skipTemplateLine = true;

					// Read up to the %%SETTERS%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(SETTERS)) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
					}
					String beginString = stringNextLineTemplate.substring(0,
							pos);
					int endpos = pos + SETTERS.length();
					String endString = stringNextLineTemplate.substring(endpos);

					// The next line holds the %%GETTERS%% tag
					String stringLineAfterNextTemplate = brTemplate.readLine();
					// The line after the SETTERS line is taken as is; if it lacks GETTERS, indexOf
					// returns -1 and substring throws, ending in the outer catch.
					int pos2 = stringLineAfterNextTemplate.indexOf(GETTERS);
					String beginString2 = stringLineAfterNextTemplate
							.substring(0, pos2);
					int endpos2 = pos2 + GETTERS.length();
					String endString2 = stringLineAfterNextTemplate
							.substring(endpos2);

					// Read up to the %%END%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(END)) < 0) {
						afterLines.addElement(stringNextLineTemplate);
					}

					// Only readable properties are copied, and the three added HPubCommon
					// properties and hPubXMLProperties are left out.
					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();

						// skip it if this is hPubAccessHandle for WAS_JS
						if ((ioProp.readMethod == null)
								|| (ioProp.name.compareTo("hPubAccessHandle") == 0)
								|| (ioProp.name.compareTo("styleSheet") == 0)
								|| (ioProp.name.compareTo("xmlData") == 0)
								|| (ioProp.name.compareTo("hPubXMLProperties") == 0))
							continue;
						
						// Write pre-lines.
						for (int j = 0; j < beforeLines.size(); j++) {
							bwOutput.write((String) beforeLines.elementAt(j));
							bwOutput.newLine();
						}

						String methodName;
						// The setter slot receives only the method name, with no parentheses, so
						// the template supplies the call syntax around it; without a write method
						// the name is built from the property name.
						if (ioProp.writeMethod != null) {
							methodName = ioProp.writeMethod.getName();
						} else {
							methodName = "set" + 
								Character.toUpperCase(ioProp.name.charAt(0)) + ioProp.name.substring(1);
						}
						// Write setter.
						stringNextLineTemplate = beginString + methodName
								+ endString;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write getter.
						stringNextLineTemplate = beginString2
								+ ioProp.readMethod.getName() + "()" + endString2;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write post-lines.
						for (int j = 0; j < afterLines.size(); j++) {
							bwOutput.write((String) afterLines.elementAt(j));
							bwOutput.newLine();
						}
					}
				}

				// Write out client output initializations
				if (stringNextLineTemplate
						.indexOf(CLIENT_OUTPUT_PROPERTIES_FROM_OBJECT) >= 0) {

					// This section of templates contains setters on individual
					// lines
					// The lines must be handled one at a time.
					Vector beforeLines = new Vector();
					// Block layout: the lines before the PROPERTY_NAMES line, that line, the next
					// line (which must hold GETTERS) and the lines up to END.
					Vector afterLines = new Vector();

					skipTemplateLine = true;

					// Read up to the %%PROPERTY_NAMES%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(PROPERTY_NAMES)) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
					}
					String beginString = stringNextLineTemplate.substring(0,
							pos);
					int endpos = pos + PROPERTY_NAMES.length();
					String endString = stringNextLineTemplate.substring(endpos);

					// The next line holds the %%GETTERS%% tag
					String stringLineAfterNextTemplate = brTemplate.readLine();
					// As in the block above, the line following PROPERTY_NAMES must contain
					// GETTERS.
					int pos2 = stringLineAfterNextTemplate.indexOf(GETTERS);
					String beginString2 = stringLineAfterNextTemplate
							.substring(0, pos2);
					int endpos2 = pos2 + GETTERS.length();
					String endString2 = stringLineAfterNextTemplate
							.substring(endpos2);

					// Read up to the %%END%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(END)) < 0) {
						afterLines.addElement(stringNextLineTemplate);
					}

					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();
						
						// when the output properties file
						// exists and not containing the output property name, ignore it
						if( output != null && !(output.containsKey(ioProp.name)))
							continue;						
						
						// && binds tighter than ||, so a property is skipped when it has no read
						// method, or when it is hPubErrorException and the template is the output
						// or a snippet template.
						if ((ioProp.readMethod == null)
								|| ioProp.name.compareTo("hPubErrorException") == 0
								&& ((templatename == OUTPUT_PROPERTIES_TEMPLATE)
										|| (templatename == IO_SNIPPET_BIDI_TEMPLATE)
										|| (templatename == IO_SNIPPET_TEMPLATE)))
							continue;

						// Write pre-lines.
						for (int j = 0; j < beforeLines.size(); j++) {
							bwOutput.write((String) beforeLines.elementAt(j));
							bwOutput.newLine();
						}

						
						// The name slot gets the non-empty mapped output name, or the property
						// name.
						if (output != null && output.containsKey(ioProp.name) && output.getProperty(ioProp.name).length() != 0) {
							stringNextLineTemplate = beginString
									+ output.getProperty(ioProp.name) + endString;
						} else  {
							stringNextLineTemplate = beginString
									+ ioProp.name + endString;
						} 
						
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write getter.
						stringNextLineTemplate = beginString2
								+ ioProp.readMethod.getName() + "()" + endString2;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write post-lines.
						for (int j = 0; j < afterLines.size(); j++) {
							bwOutput.write((String) afterLines.elementAt(j));
							bwOutput.newLine();
						}
					}
				}

				// Write out client input properties to the object
				if (stringNextLineTemplate
						.indexOf(CLIENT_INPUT_PROPERTIES_TO_OBJECT) >= 0) {

					// This section of templates contains setters on individual
					// lines
					// The lines must be handled one at a time.
					Vector beforeLines = new Vector();
					// Block layout: the lines before the SETTERS line, that line, the next line
					// (which must hold PROPERTY_NAMES) and the lines up to END.
					Vector afterLines = new Vector();

					skipTemplateLine = true;

					// Read up to the %%SETTERS%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(SETTERS)) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
					}
					String beginString = stringNextLineTemplate.substring(0,
							pos);
					int endpos = pos + SETTERS.length();
					String endString = stringNextLineTemplate.substring(endpos);

					// The next line holds the %%PROPERTY_NAMES%% tag
					String stringLineAfterNextTemplate = brTemplate.readLine();
					int pos2 = stringLineAfterNextTemplate
							.indexOf(PROPERTY_NAMES);
					String beginString2 = stringLineAfterNextTemplate
							.substring(0, pos2);
					int endpos2 = pos2 + PROPERTY_NAMES.length();
					String endString2 = stringLineAfterNextTemplate
							.substring(endpos2);

					// Read up to the %%END%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(END)) < 0) {
						afterLines.addElement(stringNextLineTemplate);
					}

					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();
						
						// when the input properties file
						// exists and not containing the input property name, ignore it
						if(input != null && !(input.containsKey(ioProp.name)))
								continue;		
						
						// Only properties with both accessors that are not excluded from web
						// services are copied into the object.
						if ((ioProp.readMethod == null)
								|| (ioProp.writeMethod == null)
								|| ioProp.excludeFromWS)
							continue;

						// Write pre-lines.
						for (int j = 0; j < beforeLines.size(); j++) {
							bwOutput.write((String) beforeLines.elementAt(j));
							bwOutput.newLine();
						}

						String methodName = ioProp.writeMethod.getName();

						// Write setter.
						stringNextLineTemplate = beginString + methodName
								+ endString;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();
					
						// The name slot gets the non-empty mapped input name, or the property
						// name, matching the field names declared in the input class.
						if (input != null && input.containsKey(ioProp.name) && input.getProperty(ioProp.name).length() != 0) {
							stringNextLineTemplate = beginString2
								+ input.getProperty(ioProp.name) + endString2;
						} else
							stringNextLineTemplate = beginString2
								+ ioProp.name + endString2;
						
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write post-lines.
						for (int j = 0; j < afterLines.size(); j++) {
							bwOutput.write((String) afterLines.elementAt(j));
							bwOutput.newLine();
						}
					}
				}

				// Write out client execution methods.
				// Most of the template from %%EXECUTION_METHODS%% to %%END%%
				// is fixed, except that the region in the middle must be
				// repeated as many times as there are methods.
				if ((idx = stringNextLineTemplate
						.indexOf(this.EXECUTION_METHODS)) >= 0) {
					// Splits the block into eight stored line groups around the marker lines
					// INTEGER_DECLARATION, PARAMETER_NAMES, PARAMETER_TYPES, the CLIENT_EJB_NAME
					// line (which also holds the first METHOD_NAME), a second METHOD_NAME,
					// RETURN_TYPE, RETURN_VALUE and END. It then replays them once per entry in
					// methodInfo. The markers must appear in this order; group5Lines stays empty.
					Vector group1Lines = new Vector();
					Vector group2Lines = new Vector();
					Vector group3Lines = new Vector();
					Vector group4Lines = new Vector();
					Vector group5Lines = new Vector();
					Vector group6Lines = new Vector();
					Vector group7Lines = new Vector();
					Vector group8Lines = new Vector();
					Vector group9Lines = new Vector();

					// Before repeating section.
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);

					// Store the lines before %%INTEGER_DECLARATION%%.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(INTEGER_DECLARATION)) < 0) {
						// The EXECUTION_METHODS tag line itself is not written; only its leading
						// spaces are kept for the method signatures.
						group1Lines.addElement(stringNextLineTemplate);
					}
					String beginString = stringNextLineTemplate.substring(0,
							pos);
					int endpos = pos + INTEGER_DECLARATION.length();
					String endString = stringNextLineTemplate.substring(endpos);

					// Store the lines before %%PARAMETER_NAMES%%.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(PARAMETER_NAMES)) < 0) {
						group2Lines.addElement(stringNextLineTemplate);
					}
					String beginString2 = stringNextLineTemplate.substring(0,
							pos);
					endpos = pos + PARAMETER_NAMES.length();
					String endString2 = stringNextLineTemplate.substring(endpos);

					// Store the lines before %%PARAMETER_TYPES%%.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(PARAMETER_TYPES)) < 0) {
						group3Lines.addElement(stringNextLineTemplate);
					}
					String beginString3 = stringNextLineTemplate.substring(0,
							pos);
					endpos = pos + PARAMETER_TYPES.length();
					String endString3 = stringNextLineTemplate.substring(endpos);

					// Store the lines before %%CLIENT_EJB_NAME%%.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(CLIENT_EJB_NAME)) < 0) {
						group4Lines.addElement(stringNextLineTemplate);
					}
					String beginString4 = stringNextLineTemplate.substring(0,
							pos);
					endpos = pos + CLIENT_EJB_NAME.length();
					String endString4 = stringNextLineTemplate.substring(endpos);
					// Lines read here skip the per-line substitutions, so the access class short
					// name is put in by hand before the method-name marker is looked for on the
					// same line.
					stringNextLineTemplate = beginString4 + access1ShortName
							+ endString4;

					// The same line also holds the first %%METHOD_NAME%%.
					pos = stringNextLineTemplate.indexOf(METHOD_NAME);
					String beginString5 = stringNextLineTemplate.substring(0,
							pos);
					endpos = pos + METHOD_NAME.length();
					String endString5 = stringNextLineTemplate.substring(endpos);

					// Store the lines until the 2nd %%METHOD_NAME%%
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(METHOD_NAME)) < 0) {
						group6Lines.addElement(stringNextLineTemplate);
					}
					String beginString6 = stringNextLineTemplate.substring(0,
							pos);
					endpos = pos + METHOD_NAME.length();
					String endString6 = stringNextLineTemplate.substring(endpos);

					// Store the lines until %%RETURN_TYPE%%
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(RETURN_TYPE)) < 0) {
						group7Lines.addElement(stringNextLineTemplate);
					}
					String beginString7 = stringNextLineTemplate.substring(0,
							pos);
					endpos = pos + RETURN_TYPE.length();
					String endString7 = stringNextLineTemplate.substring(endpos);

					// Store the lines until %%RETURN_VALUE%%
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(RETURN_VALUE)) < 0) {
						group8Lines.addElement(stringNextLineTemplate);
					}
					String beginString8 = stringNextLineTemplate.substring(0,
							pos);
					endpos = pos + RETURN_VALUE.length();
					String endString8 = stringNextLineTemplate.substring(endpos);

					// Store the lines until %%END%%.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(END)) < 0) {
						group9Lines.addElement(stringNextLineTemplate);
					}
					
					// Example: a method "run(int row, String s)" returning void gives the
					// signature "public void run(int row, String s)", followed by the groups with
					// the marker lines filled in for it.
					for (int i = 0; i < (methodInfo.size()); i++) {
						IOMethod method = (IOMethod) methodInfo.elementAt(i);
						String mName = method.getName();
						String params = method.getParametersAsString();
						Vector pTypes = method.getParameterTypes();
						String rv = method.getReturnValue();
						Vector pNames = method.getParameterNames();
						Vector aNames = new Vector();
						bwOutput.newLine();
						bwOutput.write(leadingBlanks + "public" + " " + rv
								+ " " + mName + "(" + params + ")");
						bwOutput.newLine();
						// Write 1st section.
						for (int j = 0; j < group1Lines.size(); j++) {
							bwOutput.write((String) group1Lines.elementAt(j));
							bwOutput.newLine();
						}
						// Each int parameter is boxed into a variable named after its position,
						// for example the parameter at index 1 gives "Integer val1 = new
						// Integer(row);". The names are collected in aNames in parameter order.
						for (int k = 0; k < (pTypes.size()); k++) {
							String temp = new String("");
							if (pTypes.elementAt(k).toString().equals("int")) {
								String varName = "val" + k;
								temp = "Integer " + varName + " = new Integer("
										+ pNames.elementAt(k).toString() + ");";
								aNames.addElement(varName);
								stringNextLineTemplate = beginString + temp
										+ endString;
								bwOutput.write(stringNextLineTemplate);
								bwOutput.newLine();
							}
						}

						// Write 2nd section.
						for (int j = 0; j < group2Lines.size(); j++) {
							bwOutput.write((String) group2Lines.elementAt(j));
							bwOutput.newLine();
						}
						// Generate a line of parameter names
						if (pNames.size() > 0) {
							// k counts the int parameters seen so far, so it indexes aNames.
							// Example: (String a, int b, int c) gives "{(Object) a, val1, val2}".
							String temp = new String("");
							int k = 0;
							if (pTypes.elementAt(0).toString().equals("int")) {
								temp = beginString2 + "{ "
										+ aNames.elementAt(0).toString();
								k++;
							} else
								temp = beginString2 + "{(Object) "
										+ pNames.elementAt(0).toString();
							for (int j = 1; j < pNames.size(); j++) {
								if (pTypes.elementAt(j).toString().equals(
										"int")) {
									temp = temp + ", "
											+ aNames.elementAt(k).toString();
									k++;
								} else
									temp = temp + ", (Object) "
											+ pNames.elementAt(j).toString();
							}
							stringNextLineTemplate = temp + "}" + endString2;
						} else
							stringNextLineTemplate = beginString2 + "null"
									+ endString2;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write 3rd section.
						for (int j = 0; j < group3Lines.size(); j++) {
							bwOutput.write((String) group3Lines.elementAt(j));
							bwOutput.newLine();
						}
						// Generate a line of parameter types
						if (pTypes.size() > 0) {
							// Example: (int a, String b, String c) gives "{int.class,
							// value1.getClass(), value2.getClass()}". A non-int first parameter
							// becomes value.getClass(), so the generated code refers to variables
							// named value, value1 and so on, whatever the parameter names are.
							String temp = new String();
							if (pTypes.elementAt(0).toString().equals("int"))
								temp = beginString3 + "{int.class";
							else
								temp = beginString3 + "{value.getClass()";
							for (int j = 1; j < pTypes.size(); j++) {
								if (pTypes.elementAt(j).toString().equals(
										"int"))
									temp = temp + ", int.class";
								else
									temp = temp + ", value" + j + ".getClass()";
							}
							stringNextLineTemplate = temp + "}" + endString3;
						} else
							stringNextLineTemplate = beginString3 + "null"
									+ endString3;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write 4th section.
						for (int j = 0; j < group4Lines.size(); j++) {
							bwOutput.write((String) group4Lines.elementAt(j));
							bwOutput.newLine();
						}
						stringNextLineTemplate = beginString5 + mName
								+ endString5;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write next section.
						for (int j = 0; j < group6Lines.size(); j++) {
							bwOutput.write((String) group6Lines.elementAt(j));
							bwOutput.newLine();
						}
						stringNextLineTemplate = beginString6 + mName
								+ endString6;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write next section.
						for (int j = 0; j < group7Lines.size(); j++) {
							bwOutput.write((String) group7Lines.elementAt(j));
							bwOutput.newLine();
						}
						stringNextLineTemplate = beginString7 + rv + endString7;
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write next section.
						for (int j = 0; j < group8Lines.size(); j++) {
							bwOutput.write((String) group8Lines.elementAt(j));
							bwOutput.newLine();
						}

						// A void method gets only the text around the marker, an int method gets
						// an extra line unboxing an Integer, and any other return type gets a cast
						// of outputProps.getHPubMethodReturnValue().
						if (rv.equals("void"))
							stringNextLineTemplate = beginString8 + endString8;
						else if (rv.equals("int")) {
							String stringNext = ( "   Integer returnValue = (Integer) outputProps.getHPubMethodReturnValue()");
							// This extra line is indented with the EXECUTION_METHODS tag's leading
							// spaces rather than the text before the RETURN_VALUE marker.
							stringNextLineTemplate =  leadingBlanks + stringNext + endString8;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();
							
							String rs = " returnValue.intValue()";
							stringNextLineTemplate =  beginString8 + rs + endString8;
						}
						else {
							String rs = " (" + rv
									+ ") outputProps.getHPubMethodReturnValue()";
							stringNextLineTemplate = beginString8 + rs + endString8;
						}
						bwOutput.write(stringNextLineTemplate);
						bwOutput.newLine();

						// Write next section.
						for (int j = 0; j < group9Lines.size(); j++) {
							bwOutput.write((String) group9Lines.elementAt(j));
							bwOutput.newLine();
						}
					}

					// Read next line, so tags can be handled.
					stringNextLineTemplate = brTemplate.readLine();
				}

				// After an execution-methods block the line following END lands here without the
				// simple substitutions, and it is written unless one of the checks below marks it
				// skipped. A standalone TEMP_SETTER_VARIABLES line declares the temporaries used
				// by the server copy block.
				if (stringNextLineTemplate.indexOf(TEMP_SETTER_VARIABLES) >= 0) {
					skipTemplateLine = true;
					// There may be multiple white spaces in front of the tag,
					// find them all.
					StringBuffer leadingBlanks = getLeadingBlanks(stringNextLineTemplate);
					// Write out the two temp variables.
					bwOutput.write(leadingBlanks + "int tempInt = 0;");
					bwOutput.newLine();
					bwOutput.write(leadingBlanks + "String tempString = null;");
					bwOutput.newLine();
				}
				// Write out server initializations from object.
				// Most of the template from %%SERVER_PROPERTIES_FROM_OBJECT%%
				// to %%END%% is fixed, except that the getter and setter
				// lines must be repeated for every property in the output
				// file.
				if (stringNextLineTemplate
						.indexOf(SERVER_PROPERTIES_FROM_OBJECT) >= 0) {

					// This section of templates contains two sections of
					// templates containing getters and setters on individual
					// lines
					// The lines must be handled one at a time.
					Vector beforeLines = new Vector();
					// Block layout: the lines before a line shaped prefix TEMP_SETTER_VARIABLES
					// middle GETTERS suffix, the next line shaped prefix SETTERS middle
					// TEMP_SETTER_VARIABLES suffix, and the lines up to END.
					Vector afterLines = new Vector();

					skipTemplateLine = true;

					// Read up to the %%TEMP_SETTER_VARIABLES%%. Store all
					// lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(TEMP_SETTER_VARIABLES)) < 0) {
						beforeLines.addElement(stringNextLineTemplate);
					}
					String beginString = stringNextLineTemplate.substring(0,
							pos);
					int midpos = pos + TEMP_SETTER_VARIABLES.length();
					// The GETTERS marker is searched after the first tag, so the text between the
					// two markers becomes midString.
					int midposend = stringNextLineTemplate.indexOf(GETTERS,
							midpos);
					String midString = stringNextLineTemplate.substring(midpos,
							midposend);
					int endpos = midposend + GETTERS.length();
					String endString = stringNextLineTemplate.substring(endpos);

					// The next line holds the %%SETTERS%% tag.
					stringNextLineTemplate = brTemplate.readLine();
					// The setter line is taken right after the getter line; both must hold both of
					// their markers, or indexOf gives -1 and substring throws.
					int pos2 = stringNextLineTemplate.indexOf(SETTERS);
					String beginString2 = stringNextLineTemplate.substring(0,
							pos2);
					int midpos2 = pos2 + SETTERS.length();
					int midposend2 = stringNextLineTemplate.indexOf(
							TEMP_SETTER_VARIABLES, midpos2);
					String midString2 = stringNextLineTemplate.substring(
							midpos2, midposend2);
					int endpos2 = midposend2 + TEMP_SETTER_VARIABLES.length();
					String endString2 = stringNextLineTemplate
							.substring(endpos2);

					// Read up to the %%END%%. Store all lines.
					while ((pos = (stringNextLineTemplate = brTemplate
							.readLine()).indexOf(END)) < 0) {
						afterLines.addElement(stringNextLineTemplate);
					}

					Enumeration e = ioProperties.elements();
					while (e.hasMoreElements()) {
						IOProperty ioProp = (IOProperty) e.nextElement();

						// Only the helper template leaves out the three added HPubCommon
						// properties.
						if ((templatename == HELPER_TEMPLATE)
								&& ((ioProp.name.compareTo("hPubAccessHandle") == 0)
										|| (ioProp.name.compareTo("styleSheet") == 0)
										|| (ioProp.name.compareTo("xmlData") == 0)))
							continue;
						
						String tempVar = null;
						String tempDefault = null;

						if (ioProp.writeMethod != null) {
							// Write pre-lines.
							for (int j = 0; j < beforeLines.size(); j++) {
								bwOutput.write((String) beforeLines.elementAt(j));
								bwOutput.newLine();
							}

							// int properties go through tempInt and all other types through
							// tempString. Example: an int property with getCount and setCount
							// gives "tempInt<mid>getCount()<end>" and
							// "setCount<mid2>tempInt<end2>".
							if (ioProp.type.compareTo("int") == 0) {
								tempVar = "tempInt";
								tempDefault = "0";
							} else {
								tempVar = "tempString";
								tempDefault = null;
							}

							// Write getter.
							stringNextLineTemplate = beginString + tempVar
									+ midString + ioProp.readMethod.getName()
									+ "()" + endString;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							// Write setter.
							stringNextLineTemplate = beginString2
									+ ioProp.writeMethod.getName() + midString2
									+ tempVar + endString2;
							bwOutput.write(stringNextLineTemplate);
							bwOutput.newLine();

							// Write post-lines.
							for (int j = 0; j < afterLines.size(); j++) {
								bwOutput.write((String) afterLines.elementAt(j));
								bwOutput.newLine();
							}
						}
					}
				}
				// ------------Now IO_START_FROM_POOL code.
				if (stringNextLineTemplate.indexOf(IO_START_FROM_POOL) >= 0) {
					// For a bean that does not start from a pool, lines are read up to
					// END_CHAINED_IO_CODE without being written, and the check below then drops
					// that marker line. For a pooled bean only the tag line is dropped. The start
					// type values must have been set by findBeanInputAndOutputs.
					skipTemplateLine = true;
					// Keep the lines up to %%END_CHAINED_IO_CODE%% only if
					// the IO starts from a pool.

					if (ioHPubStartType.intValue() != beanStartFromPool.intValue()) {
						// Not IO_START_FROM_POOL, skip copy lines from
						// template.
						do {
							stringNextLineTemplate = brTemplate.readLine();
						} while (stringNextLineTemplate
								.indexOf(END_CHAINED_IO_CODE) < 0);
					}
				}

				// ------------Now IO_START_FROM_CONNECTION code.
				if (stringNextLineTemplate.indexOf(IO_START_FROM_CONNECTION) >= 0) {
					// The opposite choice to the block above: the region is dropped when the bean
					// starts from a pool.
					skipTemplateLine = true;
					// Keep the lines up to %%END_CHAINED_IO_CODE%% only if
					// the IO does not start from a pool.

					if (ioHPubStartType.intValue() == beanStartFromPool.intValue()) {
						// Not IO_START_FROM_CONNECTION, skip copy lines from
						// template.
						do {
							stringNextLineTemplate = brTemplate.readLine();
						} while (stringNextLineTemplate
								.indexOf(END_CHAINED_IO_CODE) < 0);
					}

				}

				// ------------Now IO_END_TO_POOL code.
				if (stringNextLineTemplate.indexOf(IO_END_TO_POOL) >= 0) {
					// The region is dropped unless the end type equals BEAN_END_TO_POOL.
					skipTemplateLine = true;
					// Keep the lines up to %%END_CHAINED_IO_CODE%% only if
					// the IO ends to a pool.

					if (ioHPubEndType.intValue() != beanEndToPool.intValue()) {
						// Not IO_END_TO_POOL, skip copy lines from template.
						do {
							stringNextLineTemplate = brTemplate.readLine();
						} while (stringNextLineTemplate
								.indexOf(END_CHAINED_IO_CODE) < 0);
					}
				}

				// ------------Now IO_END_TO_CONNECTION code.
				if (stringNextLineTemplate.indexOf(IO_END_TO_CONNECTION) >= 0) {
					// The region is dropped when the end type equals BEAN_END_TO_POOL.
					skipTemplateLine = true;
					// Keep the lines up to %%END_CHAINED_IO_CODE%% only if
					// the IO does not end to a pool.

					if (ioHPubEndType.intValue() == beanEndToPool.intValue()) {
						// Not IO_END_TO_CONNECTION, skip copy lines from
						// template.
						do {
							stringNextLineTemplate = brTemplate.readLine();
						} while (stringNextLineTemplate
								.indexOf(END_CHAINED_IO_CODE) < 0);
					}
				}

				// Skip the END_CHAINED_IO_CODE if we get here.
				if (stringNextLineTemplate.indexOf(END_CHAINED_IO_CODE) >= 0)
					skipTemplateLine = true;

				// Lines that matched no section tag are copied after the simple substitutions.
				if (!skipTemplateLine) {
					bwOutput.write(stringNextLineTemplate);
					bwOutput.newLine();
				}
			}
			// Flushing moves the buffered text into swOutput before it is read below.
			bwOutput.flush();
			String outputString = null;
			if (createFile) {

				// The text is encoded with the workspace default encoding, while templates are
				// always read as UTF-8.
				planter.write2File(new ByteArrayInputStream(swOutput.toString()
						.getBytes(ResourcesPlugin.getEncoding())),
						folder, Planter.getFilename(outputFileName),
						new SubProgressMonitor(monitor, 1), shell);
			} else {

				outputString = swOutput.toString();
			}
			// Closing the writer over a StringWriter releases nothing external; the string was
			// already taken.
			bwOutput.close();
			return outputString;
		} catch (Exception e) {
			trace(EXCEPTION, thisMethod, e, null);
			System.out.println("Exception e = " + e.toString());
			e.printStackTrace();
			// Any failure, including a marker missing from a read-ahead block, discards the
			// partial output.
			return null;
		}
	}

	// Given a template string, a search string, and a substitution string,
	// replace search strings with substitution strings and return the
	// result.
	String doSimpleTemplateSubstitution(String searchString,
			String substitutionString,
			String stringNextLineTemplate) {

		// Replaces every occurrence, scanning again from the start after each one. Example:
		// ("%%A%%", "x", "a%%A%%b%%A%%") gives "axbx". The substitution must not contain the
		// search string, or the loop never ends; a null substitution inserts the text "null".
		int pos;
		while ((pos = stringNextLineTemplate.indexOf(searchString)) >= 0) {
			String beginString = stringNextLineTemplate.substring(0, pos);
			int endpos = pos + searchString.length();
			String endString = stringNextLineTemplate.substring(endpos);
			stringNextLineTemplate = beginString + substitutionString
					+ endString;
		}
		return stringNextLineTemplate;
	}

	// Given an IO String, write it out to the output file in chunks
	// as specified by the maximum number of characters per line.
	// We have to break up the string into chunks for readability issues.
	// We have to make sure that none of the chunks split a 2-character
	// escape sequence.
	void writeIOString(BufferedWriter bwOutput, String str,
			String leadingBlanks, int len) throws IOException {
		// str must not be null. Only double quotes are escaped, and backslashes already in str are
		// copied as they are.
		StringBuffer sbValue = new StringBuffer();
		int j = 0, k = 0;

		// Replace each quote character with an escape sequence.
		for (k = 0; ((j = str.indexOf('\"', k)) != -1); k = j + 1) {
			// Example: the text say "hi" becomes say \"hi\" in sbValue.
			sbValue.append(str.substring(k, j));
			sbValue.append("\\\"");
		}

		sbValue.append(str.substring(k));
		// A literal of at most len characters stays on the current line; a longer one starts on a
		// new line with each chunk indented by leadingBlanks.
		if (sbValue.length() <= len) {
			bwOutput.write("\"" + sbValue + "\"");
		} else {
			// Chunks are len characters except the last. Example: with length 150 and len 64 the
			// chunks are 0–64 and 64–128, each followed by " +", and then 128–150 without it.
			for (bwOutput.newLine(), j = 0, k = len; k < sbValue.length(); j = k, k = ((j
					+ len < sbValue.length()) ? j + len
					: sbValue.length())) {
				// A chunk that would end on a backslash is cut one character earlier, so the
				// escape pair moves whole into the next chunk.
				if (sbValue.charAt(k - 1) == '\\')
					k--;
				bwOutput.write(leadingBlanks + "\"" + sbValue.substring(j, k)
						+ "\" +");
				bwOutput.newLine();
			}

			bwOutput.write(leadingBlanks + "\"" + sbValue.substring(j, k) + "\"");
		}
	}

	// Given a line of text, count the number of initial spaces, and return
	// the StringBuffer containing an identical number of spaces.
	// This is used to replicate a bunch of beginning spaces on subsequent
	// lines.
	StringBuffer getLeadingBlanks(String str) {

		// Only space characters are counted; a tab ends the count. Example: "    foo" gives four
		// spaces and "\tfoo" gives none.
		StringBuffer leadingBlanks = new StringBuffer();
		leadingBlanks.setLength(0);

		for (int i = 0, size = str.length(); i < size; i++) {
			if (str.charAt(i) != ' ')
				break;
			else
				leadingBlanks.append(' ');
		}
		return leadingBlanks;
	}

	// Given a number, return a StringBuffer containing the same number of
	// spaces.
	StringBuffer getLeadingBlanks(int len) {

		// A len of zero or less gives an empty buffer.
		StringBuffer leadingBlanks = new StringBuffer();
		leadingBlanks.setLength(0);

		for (int i = 0, size = len; i < size; i++) {
			leadingBlanks.append(' ');
		}
		return leadingBlanks;
	}

	// Tokenize a dot (".") separated class name, and return its parts.
	// Parameters:
	// className Dot (".") separated class name.
	// Returns:
	// All parts of className separated by dot (".").
	static String[] tokenizeClassName(String className) {
		// StringTokenizer drops empty tokens, so "a..b" gives ["a", "b"] and an empty name gives
		// an empty array.
		StringTokenizer st = new StringTokenizer(className, ".");
		String[] pathInfo = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			pathInfo[i] = st.nextToken();
			i++;
		}
		return pathInfo;
	}

	// Generate a properties file to go with the Access EJB bean, with the
	// JNDI_NAME derived from the project name.
	void generatePropfile(IProject project, IProgressMonitor monitor) {
		// Copies the properties template resource while replacing the JNDI_NAME marker, then
		// writes the result as "<access short name>.properties" into EJBAccessFolder, which
		// process sets only when a destination project is given. Errors are printed and otherwise
		// ignored.
		InputStream propFile;
		BufferedReader brReader;
		BufferedWriter bwOutput = null;

		propFile = this.getClass().getResourceAsStream(PROPERTIES_FILE);

		try {
			brReader = new BufferedReader(new InputStreamReader(propFile,
					"UTF8"));

			StringWriter swOutput = new StringWriter();

			bwOutput = new BufferedWriter(swOutput);

			String stringNextLineTemplate;

			while ((stringNextLineTemplate = brReader.readLine()) != null) {

				// The JNDI entry ends with the project name, so different projects get distinct
				// names.
				stringNextLineTemplate = doSimpleTemplateSubstitution(
						JNDI_NAME, "JNDI_NAME=com/ibm/HostPublisher/EJB/"
								+ project.getName(), stringNextLineTemplate);
				bwOutput.write(stringNextLineTemplate);
				bwOutput.newLine();
			}
			bwOutput.flush();
			// Only the file name part of this path is used, through Planter.getFilename.
			String propoutputFile = PathFinder
					.getSourceFolder(EJBAccessFolder.getProject())
					+ "/"
					+ IOpackageName.replace('.', '/')
					+ "/"
					+ access1ShortName + ".properties";
			planter.write2File(new ByteArrayInputStream(swOutput.toString()
					.getBytes(ResourcesPlugin.getEncoding())),
					EJBAccessFolder, Planter.getFilename(propoutputFile),
					new SubProgressMonitor(monitor, 1), shell);
			bwOutput.close();

		} catch (UnsupportedEncodingException ue) {
			ue.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// parse method list
	void parseMethodList() {
		// Reads MethodList.xml with a SAX parser and replaces methodInfo with the entries the
		// handler collected. On any failure methodInfo keeps its previous value, initially an
		// empty Vector, so no execution methods are generated.
		String thisMethod = "parseMethodList()";
		XMLReader parser = null;
		MethodListHandler handler = new MethodListHandler();
		XMLErrorHandler errHandler = new XMLErrorHandler();
		try // for reading XML
		{
			// The parser is chosen by class name, so that SAX implementation must be on the class
			// path or createXMLReader throws SAXException.
			parser = XMLReaderFactory
					.createXMLReader("org.apache.xerces.parsers.SAXParser");
			parser.setContentHandler(handler);
			parser.setErrorHandler(errHandler);
			// A name without a leading slash is resolved relative to this class's package.
			InputStream is = this.getClass().getResourceAsStream(
					"MethodList.xml");
			parser.parse(new InputSource(is));
			methodInfo = handler.getMethodInfo();
		} catch (SAXException se) {
			trace(EXCEPTION, thisMethod, se, null);
			System.out.println("Exception e = ");
			se.printStackTrace();
		} catch (IOException io) {
			trace(EXCEPTION, thisMethod, io, null);
			System.out.println("Exception io = ");
			io.printStackTrace();
		} catch (Exception e) {
			trace(EXCEPTION, thisMethod, e, null);
			System.out.println("Exception e = ");
			e.printStackTrace();
		}
	}

	/**
	 * Every caller passes one of ENTRY_POINT, EXIT_POINT, LOG_EVENT or EXCEPTION as type, with a
	 * message or exception in o and entry arguments in oA.
	 */
	void trace(int type, String method, Object o, Object[] oA) {
		// Tracing is disabled.
	}

	/**
	 * Copies the second snippet template and replaces the line holding ARRAY_BEAN_DESCRIPTORS with
	 * the bean names as quoted, comma-separated lines. It returns the text, or null on any
	 * failure. beanNames must hold at least one name: with none, beanNames[0] throws and null is
	 * returned.
	 */
	public String generateGetNestedBeans(String[] beanNames) {
		String templateName = IO_SNIPPET2_TEMPLATE;
		BufferedReader brTemplate = null;
		String stringNextLineTemplate;
		BufferedWriter bwOutput = null;
		String thisMethod = "generateNestedBeans";
		String outputString = "";
		try {
			trace(LOG_EVENT, thisMethod, "Template file name: " + templateName, null);
			trace(LOG_EVENT, thisMethod, "Class is " + (this.getClass()).toString(), null);
			InputStream fis = this.getClass().getResourceAsStream(
					templateName);

			brTemplate = new BufferedReader(new InputStreamReader(fis, "UTF8"));
		} catch (Exception e) {
			trace(EXCEPTION, thisMethod, e, null);
			System.out.println("Exception e = " + e.toString());
			e.printStackTrace();
		}

		StringWriter swOutput = new StringWriter();
		bwOutput = new BufferedWriter(swOutput);
		try {
			while ((stringNextLineTemplate = brTemplate.readLine()) != null) {
				int idx = 0;
				// Only the spaces up to the tag are kept; any other text on the tag line, before
				// or after the tag, is not written.
				if ((idx = stringNextLineTemplate.indexOf(ARRAY_BEAN_DESCRIPTORS)) >= 0) {
					// Need a special sub-template replacement here.
					String beginString = stringNextLineTemplate.substring(0,
							idx);
					StringBuffer leadingBlanks = getLeadingBlanks(beginString
							.length());
					int j = 0;
					// Example: names A and B give "\"A\"," and then "\"B\"", each indented to the
					// tag's column.
					for (int k = beanNames.length; k > 1; k--) {
						bwOutput.write(leadingBlanks.toString() + "\""
								+ beanNames[j++] + "\",");
						bwOutput.newLine();
					}
					bwOutput.write(leadingBlanks.toString() + "\""
							+ beanNames[j] + "\"");
					bwOutput.newLine();
				} else {
					bwOutput.write(stringNextLineTemplate);
					bwOutput.newLine();

				}

			}
			// Closing flushes the buffered writer into swOutput, so the string is taken only
			// afterwards.
			bwOutput.close();
			outputString = swOutput.toString();

			return outputString;
		} catch (Exception e) {
			trace(EXCEPTION, thisMethod, e, null);
			System.out.println("Exception e = " + e.toString());
			e.printStackTrace();
			return null;
		}

	}

}
