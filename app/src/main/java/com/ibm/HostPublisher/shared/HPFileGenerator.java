/*
 * Generates the deployment descriptors of a J2EE application (application.xml, was.policy,
 * web.xml, ejb-jar.xml and ibm-ejb-jar-bnd.xmi) from UTF-8 templates bundled beside this class,
 * writing filled copies into a directory tree under an output directory. The constructor derives
 * the archive, EJB and runtime bean names from the application name and computes the target
 * folders, and every generate method reads that shared state. Each generate method opens one
 * template, walks it line by line, swaps %TOKEN% placeholders for the stored names, writes each
 * line with the platform line separator and reports success as a boolean instead of throwing. None
 * of the methods creates folders, so the target directories must exist before a generate method
 * runs.
 */
package com.ibm.HostPublisher.shared;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

public class HPFileGenerator {

    // strings inserted for product version information
    static final String PRODUCT_LEVEL = "%PRODUCT_LEVEL%";

    // strings associated with the J2EE application
    static final String APP_NAME = "%APP_NAME%";
    /**
     * Every token starts and ends with a percent sign, so no token is a substring of another;
     * %HPUB_EJB% cannot match inside %HPUB_EJB_BEAN% or %HPUB_EJB_HOME%, and %EJB_NAME% cannot
     * match inside %EJB_JAR_NAME%. The replacement loops can therefore run in any order without
     * one token eating part of another.
     */
    static final String EAR_NAME = "%EAR_NAME%";
    static final String EJB_NAME = "%EJB_NAME%";
    static final String EJB_JAR_NAME = "%EJB_JAR_NAME%";
    static final String HPUB_EJB = "%HPUB_EJB%";
    static final String HPUB_EJB_BEAN = "%HPUB_EJB_BEAN%";
    static final String HPUB_EJB_HOME = "%HPUB_EJB_HOME%";
    static final String WAR_NAME = "%WAR_NAME%";

    /**
     * In application.xml this token becomes a slash followed by the bare application name, so for
     * application Foo it is replaced by /Foo.
     */
    static final String CONTEXT_ROOT = "%CONTEXT_ROOT%";

    // strings associated with JSP pages (servlets)
    static final String SERVLET_ENTRIES = "%SERVLET_ENTRIES%";
    /**
     * Neither servlet token is substituted in place; generateWebXml drops the whole template line
     * that holds one and writes generated XML blocks instead, one block per JSP name.
     */
    static final String SERVLET_MAPPINGS = "%SERVLET_MAPPINGS%";

    // for Product Level text in the generated application.xml file
    static final String studioGeneratedText = "HostPub 4.0.1 Studio generated";
    static final String serverMigratedText = "HostPub 4.0.1 Server migrated";


    String appName;  // just the appName string, no extension
    /**
     * Root under which setDirectoryNames builds every target path.
     */
    String outputDir;
    String earName;  // appName with .ear extension
    /**
     * Runtime session bean names: HPubEJB, HPubEJBBean and HPubEJBHome for EJB 1.0, otherwise the
     * HPubEJB2 forms. They replace the HPUB tokens in web.xml and ejb-jar.xml.
     */
    String hpubEjb;
    String hpubEjbBean;
    String hpubEjbHome;

    String warName; // appName with .war extension
    String ejbJarName;  // appName with EJB.jar extension
    String ejbName;     // appName with EJB extension

    /**
     * When true, generateWebXml uses the HATS web.xml template and ignores its EJB and RIO
     * arguments.
     */
    boolean isHatsApp = false;

    /**
     * The path fields below are set by setDirectoryNames, each joining outputDir or earDir with a
     * fixed folder name using the platform separator.
     */
    private String earDir;

    /**
     * Target folder for application.xml and was.policy.
     */
    private String earMetaInf;

    private String warDir;

    /**
     * generateWebXml builds this same WEB-INF path from warDir directly.
     */
    private String webinfDir;

    private String libDir;

    /**
     * Sits directly under earDir, next to warDir.
     */
    private String ejbDir;

    /**
     * Target folder for ejb-jar.xml and ibm-ejb-jar-bnd.xmi.
     */
    private String ejbMetaInf;

    /**
     * Passes false for useEJB10, so the EJB 2.0 bean names are used.
     */
    public HPFileGenerator( String app, String output ) {
        this(app, output, false);
    }

    /**
     * Names are derived by plain suffixing: for application Foo the fields become Foo.ear,
     * Foo.war, FooEJB and FooEJB.jar. The directory names passed below are fixed, so every
     * instance writes into earDir, warDir and jarDir under the output directory unless
     * setDirectoryNames is called again.
     */
    public HPFileGenerator( String app, String output, boolean useEJB10 ) {
        appName = app;
        earName = appName + ".ear";
        warName = appName + ".war";
        ejbName = appName + "EJB";
        ejbJarName = appName + "EJB.jar";
        // outputDir must be assigned before setDirectoryNames runs, because that method reads it
        // to build every path.
        outputDir = output;

        //  The following are the hard-coded relative directory names for the
        //  ear, war, and jar directories.

        setDirectoryNames("earDir", "warDir", "jarDir");

        //	Set up the EJB Session Bean 1.0 or 2.0 names for the runtime
        if (useEJB10 ) {
            hpubEjb = "HPubEJB";
            hpubEjbBean = "HPubEJBBean";
            hpubEjbHome = "HPubEJBHome";

        } else {
            hpubEjb = "HPubEJB2";
            hpubEjbBean = "HPubEJB2Bean";
            hpubEjbHome = "HPubEJB2Home";

        }
    }

    /**
     * The flag is read only by generateWebXml, so it has to be set before that call to pick the
     * HATS template.
     */
    public void setHatsApplication(boolean value ) {
      if (value) {
          isHatsApp = true;
        } else {
           isHatsApp = false;
        }
    }

  /**
   * With output /out and the constructor's names, earMetaInf becomes /out/earDir/META-INF, warDir
   * /out/earDir/warDir, webinfDir /out/earDir/warDir/WEB-INF, libDir that plus lib, and ejbMetaInf
   * /out/earDir/jarDir/META-INF. A null argument leaves that group of paths as it was. The war and
   * jar paths are built from earDir as it stands at this call, so changing only the ear name
   * (nulls for the others) does not move the war or jar folders.
   */
  public void setDirectoryNames(String earDirName, String warDirName, String jarDirName) {

    if (earDirName != null) {
      earDir = new String(outputDir + File.separator + earDirName);
      earMetaInf = new String(earDir + File.separator + "META-INF");
    }

    if (warDirName != null) {
      // Built from the current earDir, which is why the ear group above has to be handled first in
      // this method.
      warDir = new String(earDir + File.separator + warDirName);
      webinfDir = new String(warDir + File.separator + "WEB-INF");
      libDir    = new String(webinfDir + File.separator + "lib");
    }

    if (jarDirName != null) {
      ejbDir = new String(earDir + File.separator + jarDirName);
      ejbMetaInf = new String(ejbDir + File.separator + "META-INF");
    }
  }


    /**
     * studioGenerated defaults to false, so the server-migrated product text is written.
     */
    public boolean generateApplicationXml(boolean ejbEnabled) {
        return generateApplicationXml(ejbEnabled, false);
    }


    /**
     * Picks the EJB or plain template and writes earMetaInf/application.xml. On each line it fills
     * in the product text, then every %EAR_NAME%, %EJB_JAR_NAME%, %WAR_NAME% and %CONTEXT_ROOT%.
     * It returns false when the template cannot be opened or any read or write throws, and true
     * once all lines are written and both streams are closed.
     */
    public boolean generateApplicationXml(boolean ejbEnabled, boolean studioGenerated ) {

        // open template file

        BufferedReader brTemplate = null; // reads from template
        FileOutputStream fosOutput = null; // writes to output application.xml
        BufferedWriter bwOutput = null; // writes to output application.xml
        String templatename; // name of the template to be read

        if (ejbEnabled) {
            templatename = new String("ejbapplication_template.xml");
        } else {
            templatename = new String("application_template.xml");
        }

        try {
            // getResourceAsStream resolves the bare name against this class's package. A missing
            // template gives null, which the InputStreamReader constructor rejects with an
            // exception, so the method returns false here.
            InputStream fisTemplate = this.getClass().getResourceAsStream(templatename);
            brTemplate = new BufferedReader(new InputStreamReader(fisTemplate, "UTF8"));
        } catch (Exception e) {
            e.printStackTrace(System.err); // debug
            return false;
        }

        // create output application.xml

        File appxmlFile = new File(earMetaInf + File.separator + "application.xml");

        try {
            // Opening the stream truncates an existing application.xml; the META-INF folder must
            // already exist for the file to be created.
            fosOutput = new FileOutputStream(appxmlFile);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }

        try {
            bwOutput = new BufferedWriter(new OutputStreamWriter(fosOutput,
                    "UTF8"));
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }

        try {
            String stringNextLineTemplate; // one line of template  
            // readLine strips the template's line terminators and newLine adds the platform
            // separator, so output line endings follow the running system, not the template.
            while ((stringNextLineTemplate = brTemplate.readLine()) != null) {
                int pos, endpos;
                // only the first product level token on a line is replaced
                pos = stringNextLineTemplate.indexOf(PRODUCT_LEVEL);
                if (pos >= 0) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + PRODUCT_LEVEL.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    // For example, a line "<!-- %PRODUCT_LEVEL% -->" becomes "<!-- HostPub 4.0.1
                    // Studio generated -->" when studioGenerated is true.
                    if (studioGenerated)
                      stringNextLineTemplate = beginString + studioGeneratedText
                            + endString;
                    else
                        stringNextLineTemplate = beginString + serverMigratedText
                            + endString;
                }

                // Each loop rescans from the start of the rebuilt line until no token is left, so
                // every occurrence is replaced; with application Foo, "%EAR_NAME%" becomes
                // "Foo.ear".
                for ( pos = stringNextLineTemplate.indexOf(EAR_NAME); pos >= 0; pos = stringNextLineTemplate.indexOf(EAR_NAME)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + EAR_NAME.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + earName + endString;
                }

                // With application Foo each %EJB_JAR_NAME% becomes FooEJB.jar, even when
                // ejbEnabled selected the plain template.
                for ( pos = stringNextLineTemplate.indexOf(EJB_JAR_NAME); pos >= 0; pos = stringNextLineTemplate.indexOf(EJB_JAR_NAME)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + EJB_JAR_NAME.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + ejbJarName + endString;
                }

                for ( pos = stringNextLineTemplate.indexOf(WAR_NAME); pos >= 0; pos = stringNextLineTemplate.indexOf(WAR_NAME)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + WAR_NAME.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + warName + endString;
                }

                // A line holding %CONTEXT_ROOT% gets /Foo for application Foo, as the slash is
                // prefixed here.
                for ( pos = stringNextLineTemplate.indexOf(CONTEXT_ROOT); pos >= 0; pos = stringNextLineTemplate.indexOf(CONTEXT_ROOT)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + CONTEXT_ROOT.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + "/" + appName + endString;
                }

                // write line to output application.xml
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
            } // end while
            // Flushing and closing the writer commits the buffered text to disk before true is
            // returned.
            bwOutput.flush();
            bwOutput.close();
            brTemplate.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }
  }


    /**
     * Copies the EJB or plain policy template to earMetaInf/was.policy without any token
     * substitution; only line endings change, to the platform separator. It returns false when the
     * template is missing or any read or write throws.
     */
    public boolean generateWASPolicy(boolean ejbEnabled) {

        // open template file

        BufferedReader brTemplate = null; // reads from template
        FileOutputStream fosOutput = null; // writes to output was.policy
        BufferedWriter bwOutput = null; // writes to output was.policy
        String templatename; // name of the template to be read

        if (ejbEnabled) {
            templatename = new String("ejbapplication_template.policy");
        } else {
            templatename = new String("application_template.policy");
        }

        try {
            InputStream fisTemplate = this.getClass().getResourceAsStream(templatename);
            brTemplate = new BufferedReader(new InputStreamReader(fisTemplate, "UTF8"));
        } catch (Exception e) {
            e.printStackTrace(System.err); // debug
            return false;
        }

        // create output was.policy

        File policyFile = new File(earMetaInf + File.separator + "was.policy");

        try {
            // An existing was.policy is overwritten, and META-INF must already exist for the file
            // to be created.
            fosOutput = new FileOutputStream(policyFile);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }

        try {
            bwOutput = new BufferedWriter(new OutputStreamWriter(fosOutput,
                    "UTF8"));
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }

        try {
            String stringNextLineTemplate; // one line of template  
            while ((stringNextLineTemplate = brTemplate.readLine()) != null) {

                // write line to output was.policy
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
            } // end while
            bwOutput.flush();
            bwOutput.close();
            brTemplate.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }
  }

 /*
    To generate web.xml we read the template file and fill in its tokens:
    the war, application and EJB names, plus a servlet entry and a servlet
    mapping for each JSP name.
 */

    public boolean generateWebXml(Vector jspNames, boolean ejbEnabled, boolean rioEnabled) {

        // Indentation for the generated servlet blocks: six spaces for the outer element, nine for
        // its children.
        String sixSpaces = new String("      ");
        String nineSpaces = new String("         ");

        // open template file

        BufferedReader brTemplate = null; // reads from template
        FileOutputStream fosOutput = null; // writes to output web.xml
        BufferedWriter bwOutput = null; // writes to output web.xml
        // Template priority is HATS first, then EJB with RIO, EJB alone, RIO alone, and the plain
        // template when no flag is set.
        String templatename;

        // a Hats app has its own web.xml template

        if (isHatsApp) {
            templatename = new String("webhats_template.xml");
        } else if (ejbEnabled && rioEnabled) {
            templatename = new String("webejbrio_template.xml");
        } else if (ejbEnabled) {
            templatename = new String("webejb_template.xml");
        } else if (rioEnabled) {
            templatename = new String("webrio_template.xml");
        } else {
            templatename = new String("web_template.xml");
        }

        try {
            InputStream fisTemplate = this.getClass().getResourceAsStream(templatename);
            brTemplate = new BufferedReader(new InputStreamReader(fisTemplate, "UTF8"));
        } catch (Exception e) {
            e.printStackTrace(System.err); // debug
            return false;
        }

        //  create output web.xml

        File webxmlFile = new File(warDir + File.separator + "WEB-INF" + File.separator + "web.xml");

        try {
            // Writes to warDir/WEB-INF/web.xml. Unlike the application.xml and policy generators,
            // a failure to open the file returns false at once.
            fosOutput = new FileOutputStream(webxmlFile);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }

        try {
            bwOutput = new BufferedWriter(new OutputStreamWriter(fosOutput,
                    "UTF8"));
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }

        try {
            String stringNextLineTemplate; // one line of template  
            while ((stringNextLineTemplate = brTemplate.readLine()) != null) {

            // Tokens are checked in a fixed order and only the first occurrence of each is
            // replaced. Once a token is handled its line is written (or dropped) and cleared to
            // empty, so any later token on that line is neither replaced nor written, and the
            // empty line fails every later check.
            int pos, endpos;

            // With application Foo, a line holding %WAR_NAME% is written with Foo.war in its
            // place.
            pos = stringNextLineTemplate.indexOf(WAR_NAME);
            if (pos >= 0) {
                String beginString = stringNextLineTemplate.substring(0, pos);
                endpos = pos + WAR_NAME.length();
                String endString = stringNextLineTemplate.substring(endpos);
                stringNextLineTemplate = beginString + warName + endString;
                // write line to output web.xml
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
                stringNextLineTemplate = "";
            }

            pos = stringNextLineTemplate.indexOf( SERVLET_ENTRIES );
            // The line holding the entries token is dropped with any text around it. In its place,
            // one servlet block per JSP name is written in Vector order, using each element's
            // string form as servlet name, display name, description and jsp-file, with
            // load-on-startup 0. An empty Vector writes nothing but still drops the line.
            if (pos >= 0) {
                if (jspNames.size() > 0) {
                    // i runs from 1 to size and reads element i-1, so every element from 0 to
                    // size-1 is visited once.
                    for (int i = 1; i <= jspNames.size(); i++) {
                        bwOutput.write(sixSpaces + "<servlet>");
                        bwOutput.newLine();
                        bwOutput.write( nineSpaces + "<servlet-name>" +
                            jspNames.elementAt(i-1)  + "</servlet-name>");
                        bwOutput.newLine();
                        bwOutput.write( nineSpaces + "<display-name>" +
                            jspNames.elementAt(i-1)  + "</display-name>");;
                        bwOutput.newLine();
                        bwOutput.write( nineSpaces + "<description>" +
                            jspNames.elementAt(i-1)  + "</description>");
                        bwOutput.newLine();
                        bwOutput.write( nineSpaces + "<jsp-file>" +
                            jspNames.elementAt(i-1)  + "</jsp-file>");
                        bwOutput.newLine();
                        bwOutput.write( nineSpaces + "<load-on-startup>" +
                            "0" + "</load-on-startup>");
                        bwOutput.newLine();
                        bwOutput.write(sixSpaces + "</servlet>");
                        bwOutput.newLine();
                    }
                }
                stringNextLineTemplate = "";
            }

            pos = stringNextLineTemplate.indexOf( SERVLET_MAPPINGS );
            // Each name maps to a URL pattern of a slash plus the name, so index.jsp gets
            // /index.jsp. Only the generated blocks are written; the template text around the
            // token is not.
            if (pos >= 0) {
                String beginString = stringNextLineTemplate.substring(0, pos);
                endpos = pos + SERVLET_MAPPINGS.length();
                String endString = stringNextLineTemplate.substring(endpos);
                for (int i = 1; i <= jspNames.size(); i++) {
                    bwOutput.write(sixSpaces + "<servlet-mapping>");
                    bwOutput.newLine();
                    bwOutput.write( nineSpaces + "<servlet-name>" +
                            jspNames.elementAt(i-1)  + "</servlet-name>");
                    bwOutput.newLine();
                    bwOutput.write( nineSpaces + "<url-pattern>/" + 
                             jspNames.elementAt(i-1)  + "</url-pattern>");
                    bwOutput.newLine();
                    bwOutput.write( sixSpaces + "</servlet-mapping>");
                    bwOutput.newLine();
                }
                stringNextLineTemplate = "";
            }


            // The bare application name with no extension replaces the token, e.g. Foo.
            pos = stringNextLineTemplate.indexOf( APP_NAME );
            if (pos >= 0) {
                String beginString = stringNextLineTemplate.substring(0, pos);
                endpos = pos + APP_NAME.length();
                String endString = stringNextLineTemplate.substring(endpos);
                stringNextLineTemplate = beginString + appName + endString;
                // write line to output web.xml
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
                stringNextLineTemplate = "";
            }


            // With application Foo this token becomes FooEJB.
            pos = stringNextLineTemplate.indexOf( EJB_NAME );
            if (pos >= 0) {
                String beginString = stringNextLineTemplate.substring(0, pos);
                endpos = pos + EJB_NAME.length();
                String endString = stringNextLineTemplate.substring(endpos);
                stringNextLineTemplate = beginString + ejbName + endString;
                // write line to output web.xml
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
                stringNextLineTemplate = "";
            }

            // The closing percent sign keeps this check from matching %HPUB_EJB_HOME%, so a home
            // token line still reaches the next check.
            pos = stringNextLineTemplate.indexOf( HPUB_EJB );
            if (pos >= 0) {
                String beginString = stringNextLineTemplate.substring(0, pos);
                endpos = pos + HPUB_EJB.length();
                String endString = stringNextLineTemplate.substring(endpos);
                stringNextLineTemplate = beginString + hpubEjb + endString;
                // write line to output web.xml
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
                stringNextLineTemplate = "";
            }

            pos = stringNextLineTemplate.indexOf( HPUB_EJB_HOME );
            if (pos >= 0) {
                String beginString = stringNextLineTemplate.substring(0, pos);
                endpos = pos + HPUB_EJB_HOME.length();
                String endString = stringNextLineTemplate.substring(endpos);
                stringNextLineTemplate = beginString + hpubEjbHome + endString;
                // write line to output web.xml
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
                stringNextLineTemplate = "";
            }

            // write line to output web.xml (all lines not dealt with above will be written here)
            if (stringNextLineTemplate.length() > 0) {
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
                }
            } // end while
            bwOutput.flush();
            bwOutput.close();
            brTemplate.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }
    }


    /**
     * Fills ejb-jar.xml from its one template into ejbMetaInf, replacing every occurrence of the
     * EJB jar name, the EJB name and the three runtime bean name tokens. With application Foo and
     * the default EJB 2.0 names, %EJB_NAME% becomes FooEJB and %HPUB_EJB_BEAN% becomes
     * HPubEJB2Bean.
     */
    public boolean generateEJBJarXml() {

        String templatename;

        templatename = new String("ejbjar_template.xml");

        BufferedReader brTemplate = null;
        BufferedWriter bwOutput = null;

        // The template and the output file are opened in one try block, so a missing template or a
        // missing META-INF folder both end the method with false before any line is read.
        try {

            InputStream fisTemplate = this.getClass().getResourceAsStream(templatename);
            brTemplate = new BufferedReader(new InputStreamReader(fisTemplate, "UTF8"));

            File ejbxmlFile = new File(ejbMetaInf + File.separator + "ejb-jar.xml");
            FileOutputStream out = new FileOutputStream(ejbxmlFile);
            bwOutput = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }

        try {
            String stringNextLineTemplate; // one line of template  
            while ((stringNextLineTemplate = brTemplate.readLine()) != null) {
                int pos, endpos;
                // Each loop rescans from the start of the line until no occurrence is left; since
                // tokens cannot overlap, the order of these five loops does not change the result.
                for ( pos = stringNextLineTemplate.indexOf(EJB_JAR_NAME); pos >= 0; pos = stringNextLineTemplate.indexOf(EJB_JAR_NAME)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + EJB_JAR_NAME.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + ejbJarName + endString;
                }

                for ( pos = stringNextLineTemplate.indexOf(EJB_NAME); pos >= 0; pos = stringNextLineTemplate.indexOf(EJB_NAME)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + EJB_NAME.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + ejbName + endString;
                }
                
                for ( pos = stringNextLineTemplate.indexOf(HPUB_EJB); pos >= 0; pos = stringNextLineTemplate.indexOf(HPUB_EJB)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + HPUB_EJB.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + hpubEjb + endString;
                }
                
                for ( pos = stringNextLineTemplate.indexOf(HPUB_EJB_BEAN); pos >= 0; pos = stringNextLineTemplate.indexOf(HPUB_EJB_BEAN)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + HPUB_EJB_BEAN.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + hpubEjbBean + endString;
                }
                
                for ( pos = stringNextLineTemplate.indexOf(HPUB_EJB_HOME); pos >= 0; pos = stringNextLineTemplate.indexOf(HPUB_EJB_HOME)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + HPUB_EJB_HOME.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + hpubEjbHome + endString;
                }

                // write line to output file
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
            } // end while
            bwOutput.flush();
            bwOutput.close();
            brTemplate.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }
    }


    /**
     * Fills ibm-ejb-jar-bnd.xmi in ejbMetaInf, replacing every %APP_NAME% with the bare
     * application name (e.g. Foo, with no extension). It returns false when either file cannot be
     * opened or any read or write throws.
     */
    public boolean generateEJBJarXmi() {


        String templatename;

        templatename = new String("ibm-ejb-jar-bnd_template.xmi");

        BufferedReader brTemplate = null;
        BufferedWriter bwOutput = null;

        try {
            InputStream fisTemplate = this.getClass().getResourceAsStream(templatename);
            brTemplate = new BufferedReader(new InputStreamReader(fisTemplate, "UTF8"));

            File ejbxmlFile = new File(ejbMetaInf + File.separator + "ibm-ejb-jar-bnd.xmi");
            FileOutputStream out = new FileOutputStream(ejbxmlFile);
            bwOutput = new BufferedWriter(new OutputStreamWriter(out, "UTF8"));
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }

        try {
            String stringNextLineTemplate; // one line of template  
            while ((stringNextLineTemplate = brTemplate.readLine()) != null) {
                int pos, endpos;
                // Rescans from the line start after each replacement, so every occurrence on the
                // line is filled in.
                for ( pos = stringNextLineTemplate.indexOf(APP_NAME); pos >= 0; pos = stringNextLineTemplate.indexOf(APP_NAME)) {
                    String beginString = stringNextLineTemplate.substring(0,
                            pos);
                    endpos = pos + APP_NAME.length();
                    String endString = stringNextLineTemplate.substring(endpos);
                    stringNextLineTemplate = beginString + appName + endString;
                }

                pos = stringNextLineTemplate.indexOf(APP_NAME);
                // write line to output file
                bwOutput.write(stringNextLineTemplate);
                bwOutput.newLine();
            } // end while
            // Flushing and closing the writer commits the binding file before true is returned.
            bwOutput.flush();
            bwOutput.close();
            brTemplate.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }
    }

}
