package com.ibm.hats.hatsle;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.runtime.Authenticator;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the export zip from the file list in /WEB-INF/exports.xml; all state is static, so one
 * export at a time shares log, status and descriptor.
 */
public class ExportPackager {
	public final static String Copyright = "(C) Copyright Example Corp. 2003.";
	
	public static final String CLASSNAME =
			"com.ibm.hats.hatsle.ExportPackager";

    /**
     * Null until the first storeFilesInZip call, so getLog throws NullPointerException before any
     * export has run.
     */
    private static StringBuffer log = null;
    private static String destinationDescriptor = null;
    
    /**
     * Not reset by anything shown, so it keeps the result of the most recent export until the next
     * one starts.
     */
    private static int status;
    public static int IDLE = 0;
    public static int PROCESSING = 1;
    public static int EXPORT_SUCCESSFUL = 2;
    public static int EXPORT_FAILED = 3;

    private static String EXPORTS_FILE = "/WEB-INF/exports.xml";

    public static final String EAR_FILE = "HATSLE.ear";
    public static final String ZIP_FILE_NAME = "HATSLE";
    
    public static String TAG_IDENTIFIER = "file";
    /**
     * One file tag of exports.xml; action is null when the tag has no action attribute.
     */
    private static class ExportFile {
        public String sourcePath;
        public String destinationPath;
        public String action;
    }
    public static String TAG_SOURCE = "source";
    public static String TAG_DESTINATION = "destination";
    public static String TAG_ACTION = "action";
    public static String ACTION_SUBSTITUTE_TAGS = "substituteTags";
    public static String ACTION_CREATE_HCO = "createHCO";
    public static String ACTION_UPDATE_CONNECTIONS = "connectionUpdate";

    public static final String OTHER_PARAMETERS_TAG = "otherParameters";
    public static final String PARAMETER_TAG = "parameter";
    public static final String VALUE_ATTR = "value";
    public static final String KEY_NAME = "name";

    /**
     * Return a log of the operations that were actually performed to create the destination file.
     * @return the log as a string
     */
    public static String getLog() {
        // Throws NullPointerException if storeFilesInZip has never been called.
        return log.toString();
    }

    /**
     * Return a string describing the destination file
     * @return the wrapped path of the destination file
     */
    public static String getDestinationDescriptor() {
        // Stays null until an export reaches the end of its file loop, and keeps the previous
        // export's value if a later one fails.
        return destinationDescriptor;
    }

    /**
     * Return the status of the Export Packager
     * @return the status
     */
    public static int getStatus() {
        return status;
    }

    /**
     * Store files in a zip file, based on an xml file describing
     * the location and filename of the file, plus any action to be taken.
     * @param relativePath The path of the destination zip file, relative to the context
     */
    public static void storeFilesInZip(ServletContext context,
			Authenticator authHost,
			HatsMsgs configMessages,
			String relativePath) {
		String thisMethod = "storeFilesInZip";
		if(Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, thisMethod);
		}

        // Status and log are reset before any work, so a caller polling during the export sees
        // PROCESSING and a fresh log.
        status = PROCESSING;
        log = new StringBuffer();

        try {
            // get the application.hap out of resourceLoader
            ResourceLoader resourceLoader = RuntimeFunctions.getResourceLoaderFromServletContext(context);
            // Application settings are read once and shared by every action in the loop below.
            Properties applicationSettings = resourceLoader.getApplication("", false, false).toProperties();

            // get the document
            Document document = ResourceProvider.getDocumentFromStream(
					context.getResourceAsStream(EXPORTS_FILE));
            // so we can get elements by tag name
            NodeList children = document.getElementsByTagName(TAG_IDENTIFIER);

            // The whole file list is parsed before the zip is opened, so a tag without source or
            // destination throws NullPointerException and fails the export before any file is
            // written.
            ExportFile[] exportFiles = new ExportFile[children.getLength()];

            // Loop through all file tags
            for (int i=0; i<children.getLength(); i++) {
                // so we can get certain attributes
                NamedNodeMap attributes = children.item(i).getAttributes();

                exportFiles[i] = new ExportFile();
                exportFiles[i].sourcePath = attributes.getNamedItem(TAG_SOURCE).getNodeValue();
                exportFiles[i].destinationPath = attributes.getNamedItem(TAG_DESTINATION).getNodeValue();
                Node node = attributes.getNamedItem(TAG_ACTION);
                if (node != null) {
                    exportFiles[i].action = node.getNodeValue();
                }
            }

            String destinationFilename = context.getRealPath(relativePath);
            File destinationFile = new File(destinationFilename);
            // The result is discarded; no parent directory is created, so a missing parent makes
            // createNewFile throw and the export fail.
            destinationFile.getParentFile();
            destinationFile.createNewFile();
            ZipOutputStream outputStream =
                new ZipOutputStream(
                    new FileOutputStream(destinationFile));

            // Loop through all items to read
            for (int i=0; i < exportFiles.length; i++) {
                // Resolved even for createHCO and connectionUpdate entries, where the source path
                // only matters if that action fails and falls through.
                File sourceFile = new File(context.getRealPath(exportFiles[i].sourcePath));
                ZipEntry zipEntry;

                //////////////////////////////////////////////////////////////
                // Create hco files and add them to the zip
                //////////////////////////////////////////////////////////////
                if (exportFiles[i].action != null && exportFiles[i].action.equals(ACTION_CREATE_HCO)) {
                    try {
                        // First, get connections list overrides
                        Hashtable classSettings = (Hashtable) applicationSettings.get("classSettings");
                        if (classSettings == null) {
                            classSettings = new Hashtable();
                        }
                        Properties connectionsListOverridesProperties = (Properties) classSettings.get("com.ibm.hats.hatsle.ConnectionsListOverrides");
                        if (connectionsListOverridesProperties == null) {
                            connectionsListOverridesProperties = new Properties();
                        }
                        // With no overrides this falls through to copy the source path as an
                        // ordinary file or folder.
                        if (!connectionsListOverridesProperties.isEmpty()) {
                            Enumeration names = connectionsListOverridesProperties.keys();

                            // make the directory
                            log.append(((ProductMsgs)configMessages).get("IDS_EXPORT_LOG_CREATE_DIRECTORY") + " "
                                    +  wrapString(exportFiles[i].destinationPath)+"<BR>\n");
                            while (names.hasMoreElements()) {
                                String hcoFilename = (String) names.nextElement();
                                zipEntry = new ZipEntry(exportFiles[i].destinationPath + hcoFilename + ".hco");
                                log.append(((ProductMsgs)configMessages).get("IDS_EXPORT_LOG_CREATE_FILE") + " "
                                        +  wrapString(exportFiles[i].destinationPath + hcoFilename + ".hco")+"<BR>\n");
                                byte[] newhcoByteArray = null;
                                String newhco = createHCO(hcoFilename, connectionsListOverridesProperties.getProperty(hcoFilename), context);
                                newhcoByteArray = newhco.getBytes("UTF-8");
                                outputStream.putNextEntry(zipEntry);
                                outputStream.write(newhcoByteArray);
                            }
                            // Skips the generic copy below only after every hco was written; an
                            // exception instead logs and falls through to the copy.
                            continue;
                        }
                    } catch (Exception e) {
                    	// Entries already written before the failure stay in the zip.
                    	Ras.logExceptionMessage(CLASSNAME, thisMethod, 0, e);
                    }

                }
                if (exportFiles[i].action != null && exportFiles[i].action.equals(ACTION_UPDATE_CONNECTIONS)) {
                    try {
                        zipEntry = new ZipEntry(exportFiles[i].destinationPath);
                        log.append(((ProductMsgs)configMessages).get("IDS_EXPORT_LOG_CREATE_FILE") + " "
                                +  wrapString(exportFiles[i].destinationPath)+"<BR>\n");
                        byte[] newhapByteArray = null;
                        String newhap = updateHAP(applicationSettings, context);
                        newhapByteArray = newhap.getBytes("UTF-8");
                        outputStream.putNextEntry(zipEntry);
                        outputStream.write(newhapByteArray);
                        // On success the rebuilt application.hap replaces the source file; if it
                        // fails, the source file is copied unchanged instead.
                        continue;
                    } catch (Exception e) {
						Ras.logExceptionMessage(CLASSNAME, thisMethod, 1,
								e);
					}
                }
                //////////////////////////////////////////////////////////////
                // If the source is actually a folder (no filename or extension
                // at the end of the resource.
                //////////////////////////////////////////////////////////////
                if (sourceFile.exists()) {
                    if (sourceFile.isDirectory()) {
                        File[] subfiles = sourceFile.listFiles();
                        // A directory entry is written under destinationPath as given; zip
                        // directory entries need a trailing "/" to be read as folders.
                        zipEntry = new ZipEntry(exportFiles[i].destinationPath);
                        // make the directory
                        log.append(((ProductMsgs)configMessages).get("IDS_EXPORT_LOG_CREATE_DIRECTORY") + " "
                                +  wrapString(exportFiles[i].destinationPath) + "<BR>\n");
                        outputStream.putNextEntry(zipEntry);
                        // add in the files in the directory
                        for (int j=0; j<subfiles.length; j++) {
                            if (!subfiles[j].isDirectory()) {
                                String filename = subfiles[j].getName();
                                zipEntry = new ZipEntry(
                                        exportFiles[i].destinationPath + filename);
                                log.append(((ProductMsgs)configMessages).get("IDS_EXPORT_LOG_CREATE_FILE") + " "
                                        +  wrapString(exportFiles[i].destinationPath + filename)+"<BR>\n");
                                FileInputStream inputStream = new FileInputStream(subfiles[j]);
                                // available() is taken as the file size and a single read is
                                // assumed to fill the buffer.
                                byte[] bytes = new byte[inputStream.available()];
                                inputStream.read(bytes);
                                // now replace any instances of "HATS:Template" text
                                if (exportFiles[i].action != null && exportFiles[i].action.equals(ACTION_SUBSTITUTE_TAGS)) {
                                    // Uses the platform default charset both ways, unlike the
                                    // UTF-8 used for hco and hap entries.
                                    bytes = substituteForTags(new String(bytes), applicationSettings, new HatsMsgs("config", ((ProductMsgs)configMessages).getLocale())).getBytes();
                                }
                                outputStream.putNextEntry(zipEntry);
                                outputStream.write(bytes);
                                inputStream.close();
                            }
                            // not doing subdirectories now!!
                        }
                    } else {
                        zipEntry = new ZipEntry(exportFiles[i].destinationPath);
                        // add a single file
                        log.append(((ProductMsgs)configMessages).get("IDS_EXPORT_LOG_CREATE_FILE") + " "
                                +  wrapString(exportFiles[i].destinationPath)+"<BR>\n");
                        FileInputStream inputStream = new FileInputStream(sourceFile);
                        byte[] bytes = new byte[inputStream.available()];
                        inputStream.read(bytes);
                        outputStream.putNextEntry(zipEntry);
                        outputStream.write(bytes);
                        inputStream.close();
                    }
                }
            }
            // Set before the stream is closed, so a close failure leaves a descriptor although the
            // status becomes EXPORT_FAILED.
            destinationDescriptor = wrapString(destinationFile.toString()).toString();
            outputStream.close();
        } catch (Exception e) {
            // The output stream is not closed on this path, so a partial zip stays on disk and its
            // handle stays open.
            status = EXPORT_FAILED;
            // leave a note in the log saying an error occurred
            log.append(e.getLocalizedMessage() + "<BR>\n");
            e.printStackTrace();
            return;
        }
        status = EXPORT_SUCCESSFUL;
		if (Ras.anyTracing) {
			// traceEntry is used at the exit point as well.
			Ras.traceEntry(CLASSNAME, thisMethod);
		}
    }

    /**
     * Replaces every character outside 0-9, A-Z and a-z with '_', then cuts names longer than 64
     * down to 63 characters. Example: "my conn.1" becomes "my_conn_1".
     */
    public static String createApprovedName(String input) {
        char[] array = input.toCharArray();
        for (int i = 0; i < array.length; i++) {
            if ((array[i] < 48 || array[i] > 57 &&
                    array[i] < 65) || (array[i] > 90 &&
                    array[i] < 97) || array[i] > 122) {
                array[i] = 95;
            }
        }
        String newname = new String(array);
        if (newname.length() > 64) {
            newname = newname.substring(0,63);
        }
        return newname;
    }

    /**
     * Create an hco
     * @param name The name of the connection it will provide
     * @param overridesString The list of overridden properties used to customize
     * the hco.
     * @return the connection string
     */
    public static String createHCO(String name, String overridesString, ServletContext context) throws Exception {
        String thisMethod = "createHCO";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, thisMethod, name + ", " + overridesString);
		}
        String connectionXml = null;

        Properties overrides = new Properties();
        // The override string is parsed into key/value pairs by ConnectionsListOverrides.
        ConnectionsListOverrides.readPropertiesFromString(overridesString, overrides);

        Document document = ResourceProvider.getDocumentFromStream(
				context.getResourceAsStream(
        				"/WEB-INF/profiles/connections/main.hco"));
        NodeList connectionTags = document.getElementsByTagName("hodconnection");

        // find the applicable connection tag(s) - there should be only one!
        for (int i=0; i<connectionTags.getLength(); i++) {
            // get the list of name-value pairs
            NamedNodeMap keyMap = connectionTags.item(i).getAttributes();
            Enumeration differences = overrides.keys();
            while (differences.hasMoreElements()) {
                String key = (String) differences.nextElement();
                // find the referenced element in the document
                Node item = keyMap.getNamedItem(key);
                if (item != null) {
                    String oldvalue = item.getNodeValue();
                    String newvalue = overrides.getProperty(key);
                    // The old value is read but not used.
                    item.setNodeValue(newvalue);
                } else {
                    // try putting this any other parameters tag, if there is one
                    NodeList otherParametersNodes = document.getElementsByTagName(OTHER_PARAMETERS_TAG);
                    // <otherParameters>
                    // if you can't find this node, create it
                    if (otherParametersNodes == null) {
                        Element otherParameters = document.createElement(OTHER_PARAMETERS_TAG);
                        document.appendChild(otherParameters);
                        otherParametersNodes = document.getElementsByTagName(OTHER_PARAMETERS_TAG);
                    }
                    if (otherParametersNodes.getLength() == 0) {
                        Element otherParameters = document.createElement(OTHER_PARAMETERS_TAG);
                        // Appended to the connection element being updated.
                        connectionTags.item(i).appendChild(otherParameters);
                        otherParametersNodes = document.getElementsByTagName(OTHER_PARAMETERS_TAG);
                    }
                    // <parameter name= value= />
                    if (otherParametersNodes != null) {
                        // Every matching element gets its own copy of the parameter.
                        for (int j=0; j< otherParametersNodes.getLength(); j++) {
                            Element parameterElement = document.createElement(PARAMETER_TAG);
                            parameterElement.setAttribute(KEY_NAME, key);
                            parameterElement.setAttribute(VALUE_ATTR, overrides.getProperty(key));
                            otherParametersNodes.item(j).appendChild(parameterElement);
                        }
                    }
                }
            }
        }

        connectionXml = ResourceLoader.convertDocumentToString(document);

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, thisMethod, connectionXml);
		}
		return connectionXml;
    }

    /**
     * Update the application.hap read from the servlet context
     * @param applicationSettings The application settings holding the connection preferences
     * @param context The servlet context the application.hap is read from
     */
    public static String updateHAP(Properties applicationSettings, ServletContext context) throws Exception {
        String thisMethod = "updateHAP";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, thisMethod);
		}
        String applicationXml;

        // to be used in updating connection preferences
        Hashtable htcs = (Hashtable) applicationSettings.get("classSettings");
        if (htcs == null) {
            htcs = new Hashtable();
        }
        Properties connectionsTagProperties = (Properties) htcs.get("com.ibm.hats.hatsle.HATSConnectionsTag");
        if (connectionsTagProperties == null) {
            connectionsTagProperties = new Properties();
        }
        Properties connectionsListOverridesProperties = (Properties) htcs.get("com.ibm.hats.hatsle.ConnectionsListOverrides");
        if (connectionsListOverridesProperties == null) {
            connectionsListOverridesProperties = new Properties();
        }

        Document document = ResourceProvider.getDocumentFromStream(
                context.getResourceAsStream("/WEB-INF/profiles/application.hap"));

        ////////////////////////////////////
        // update connection preferences
        ////////////////////////////////////
        if (!connectionsTagProperties.isEmpty() && !connectionsListOverridesProperties.isEmpty()) {
            NodeList tagNodes = document.getElementsByTagName("connections");
            for (int i=0; i<tagNodes.getLength(); i++) {
                // should be only one default connections tag
                Node tagNode = tagNodes.item(i);
                NamedNodeMap attributes = tagNode.getAttributes();

                // set the default
                Node defaultConnection = attributes.getNamedItem("default");
                if (defaultConnection != null &&
                        connectionsTagProperties.containsKey("default")) {
                    defaultConnection.setNodeValue(connectionsTagProperties.getProperty("default"));
                }
                // remove all connection tags
                while (tagNode.hasChildNodes()) {
                    Node child = tagNode.getLastChild();
					tagNode.removeChild(child);
                }
                Enumeration enumeration = connectionsListOverridesProperties.keys();
                while (enumeration.hasMoreElements()) {
                    String hcoFilename = enumeration.nextElement().toString();
                    // <connection name="hcoFilename"/>
                    Element newElement = document.createElement("connection");
                    newElement.setAttribute("name", hcoFilename);
                    tagNode.appendChild(newElement);
                }
            }
        }

        ////////////////////////////////////
        // swap the NLS text
        ////////////////////////////////////
        HatsMsgs hatsleMessages = new HatsMsgs("studio");
        NodeList nodeList = document.getElementsByTagName("setting");
        for (int i=0; i<nodeList.getLength(); i++) {
            Node tagNode = nodeList.item(i);
            NamedNodeMap attributes = tagNode.getAttributes();
            for (int j=0; j<attributes.getLength(); j++) {
                Node attributeNode = attributes.item(j);
                String nodeContent = attributeNode.getNodeValue();
                // swap in the real text if the NLS tag is in there
                if (nodeContent.startsWith("%NLS:") && nodeContent.endsWith("%")) {
                    // Keeps the text between "%NLS:" and the final "%". Example: "%NLS:KEY_A%"
                    // gives "KEY_A".
                    nodeContent = nodeContent.substring(
                                    nodeContent.indexOf("%NLS:")+5, nodeContent.lastIndexOf("%"));
                    String realText = ((ProductMsgs)hatsleMessages).get(nodeContent);
                    attributeNode.setNodeValue(realText);
                }
            }
        }

        // replace nls tags in renderingItems
        nodeList = document.getElementsByTagName("renderingItem");
        for (int i=0; i<nodeList.getLength(); i++) {
            Node tagNode = nodeList.item(i);
            NamedNodeMap attributes = tagNode.getAttributes();
            Node descriptionNode = attributes.getNamedItem("description");
            // A renderingItem without a description attribute throws NullPointerException here.
            String descriptionTag = descriptionNode.getNodeValue();
            // swap in the real text if the NLS tag is in there
            if (descriptionTag.startsWith("%NLS:") && descriptionTag.endsWith("%")) {
                descriptionTag = descriptionTag.substring(
                        descriptionTag.indexOf("%NLS:")+5, descriptionTag.lastIndexOf("%"));
                String realDescription = ((ProductMsgs)hatsleMessages).get(descriptionTag);
                descriptionNode.setNodeValue(realDescription);
            }
        }
        applicationXml = ResourceLoader.convertDocumentToString(document);

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, thisMethod, applicationXml);
        }
        return applicationXml;
    }

    /**
     * Substitute the values for the HATS:TemplateSetting tags
     * @param content A string containing HATS:TemplateSetting tags
     * @param applicationSettings The application settings holding the TemplateSettings class settings
     * @param hatsleMsgs The messages used to resolve values starting with "%"
     * @return string with the tags replaced
     */
    public static String substituteForTags(String content, Properties applicationSettings, HatsMsgs hatsleMsgs) {
        // get the class settings
        Hashtable classSettings = (Hashtable) applicationSettings.get("classSettings");
        if (classSettings == null) {
            classSettings = new Hashtable();
        }
        Properties settings = (Properties) classSettings.get("com.ibm.hats.hatsle.TemplateSettings");
        if (settings == null) {
            settings = new Properties();
        }
        int length = content.length();
        int offset = 0;
        do {
          // find the next instance of "HATS:TemplateSetting" (case-sensitive),
          // starting at the position of the previous one
          int start = content.indexOf("HATS:TemplateSetting", offset);
          // if -1, return the string
          if (start == -1) {
              break;
          }
          offset = start;
          // Steps back to the '<' that opens the tag, so the whole tag up to '>' is replaced.
          --start;
          // A tag without a closing '>' gives end -1 and makes substring throw.
          int end = content.indexOf('>', offset);
          TemplateSettingInfo tag = new TemplateSettingInfo(
        		  content.substring(
        				  start+"HATS:TemplateSetting".length()+2, end));

          // A leading "%" means the value is a message key, looked up with the "%" removed.
          String substitute = tag.getValue(settings, "..");
          if (substitute.startsWith("%")) {
              substitute = ((ProductMsgs)hatsleMsgs).get(substitute.substring(1));
          }
          // Search restarts at the old tag position, so a substitute that itself contains the tag
          // text is expanded again.
          content = content.substring(0, start) +
                              substitute + content.substring(end+1);
        } while (true);

        return content;
    }

    /**
     * Compute a filename that includes the date
     * e.g. HATSLE_yyyyMMdd_HHmm.zip
     */
    public static String getTimeSensitiveFilename() {
        // get the current date, in a format that is usable with filename
        long currentTimeMillis = System.currentTimeMillis();
        // Minute resolution, so two exports in the same minute get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmm");

        String timeSensitiveFilename = ZIP_FILE_NAME + "_";
        timeSensitiveFilename += dateFormat.format(new Date(currentTimeMillis));
        timeSensitiveFilename += ".zip";
        return timeSensitiveFilename;
    }

    /**
     * Take the input string, break it into two lines if too long
     */
    public static StringBuffer wrapString(String input) {
        int length = input.length();
        StringBuffer wrappedString = new StringBuffer(input);
        // if length is greater than 60, break the line
        if (length > 60) {
            // insert <BR> at the first slash (or backslash) from position 50 on,
            // or at position 60 if there is none
            int index = input.indexOf("/", 50);
            if (index == -1) {
                index = input.indexOf("\\", 50);
                if (index == -1) {
                    // With no separator from 50 on, the break comes at character 60.
                    index = 60;
                }
            }
            wrappedString.insert(index, "<BR>");
        }
        return wrappedString;
    }
}
