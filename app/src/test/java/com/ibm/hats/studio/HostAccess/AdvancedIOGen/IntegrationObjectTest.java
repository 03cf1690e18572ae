package com.ibm.hats.studio.HostAccess.AdvancedIOGen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.HostPublisher.MelvoVio.BeanException;
import com.ibm.hats.runtime.connmgr.Runtime;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;
import hoststub.HostStub;
import idehost.ToolkitHost;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.tools.ToolProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * An Integration Object from a macro, made by the toolkit and run as the Integration Object EJB runs
 * it: in the platform (through the toolkit host) the toolkit makes the object "Greet" of the project's
 * macro greet (a prompt "name", an extract "greeting") from its IO templates, and, once it is compiled,
 * its properties, helper and access bean classes; the helper plays the macro on a connection of the
 * project's pool on the stand-in host. The object's Web service, RESTful service and JAX-RS resource
 * that the toolkit's wizards have made compile with it.
 */
public class IntegrationObjectTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static HostStub host;
    private static ToolkitHost toolkit;
    private static File project, src, io;

    /** The macro greet of the stand-in host's dialogue (a prompt "name", an extract "greeting"). */
    public static final String MACRO = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<macro>\n"
        + "<associatedConnections default=\"main\"><connection name=\"main\"/></associatedConnections>\n"
        + "<HAScript name=\"greet\" description=\"\" timeout=\"20000\" pausetime=\"300\" promptall=\"true\" author=\"\" creationdate=\"\""
        + " supressclearevents=\"false\" usevars=\"false\">\n"
        + " <screen name=\"name\" entryscreen=\"true\" exitscreen=\"false\" transient=\"false\">\n"
        + "  <description><string value=\"Name:\" row=\"5\" col=\"3\" casesense=\"true\" optional=\"false\" invertmatch=\"false\" /></description>\n"
        + "  <actions><prompt name=\"name\" description=\"\" row=\"5\" col=\"9\" len=\"20\" default=\"\" clearfield=\"false\" encrypted=\"false\""
        + " movecursor=\"true\" xlatehostkeys=\"true\" />\n"
        + "   <input value=\"[enter]\" row=\"0\" col=\"0\" movecursor=\"true\" xlatehostkeys=\"true\" /></actions>\n"
        + "  <nextscreens timeout=\"0\"><nextscreen name=\"hello\" /></nextscreens>\n"
        + " </screen>\n"
        + " <screen name=\"hello\" entryscreen=\"false\" exitscreen=\"true\" transient=\"false\">\n"
        + "  <description><string value=\"Hello,\" row=\"3\" col=\"3\" casesense=\"true\" optional=\"false\" invertmatch=\"false\" /></description>\n"
        + "  <actions><extract name=\"greeting\" planetype=\"TEXT_PLANE\" srow=\"3\" scol=\"3\" erow=\"3\" ecol=\"22\" unwrap=\"false\" /></actions>\n"
        + "  <nextscreens timeout=\"0\"></nextscreens>\n"
        + " </screen>\n"
        + "</HAScript>\n</macro>\n";

    @BeforeClass
    public static void start() throws Exception {
        // The host's port is read back through port3270() for the connection file rather than
        // fixed.
        host = HostStub.start(0, -1);
        toolkit = ToolkitHost.start(tmp.newFolder("workspace"), new File("../toolkit"));
        project = new File(toolkit.run("idehost.NewProjectJob", "greetio", tmp.newFolder("projects").getAbsolutePath()));
        // The macro is written into the project before the object is generated from it.
        write(new File(project, "Web Content/WEB-INF/profiles/macros/greet.hma"), MACRO);
        src = new File(toolkit.run("idehost.IOGenJob", "greetio", "greet"));
        io = new File(src, "MelvoVio/Greet.java");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (toolkit != null) toolkit.stop();
        if (host != null) host.stop();
    }

    @Test
    public void generatedObjectRunsTheMacroOnTheHost() throws Exception {
        File dir = new File(src, "MelvoVio");
        File properties = new File(dir, "Greet_Properties.java"), helper = new File(dir, "Greet_Helper.java");
        // The pool name is project/connection: "greetio" plus the macro's default connection
        // "main".
        assertTrue(new String(Files.readAllBytes(properties.toPath()), "UTF-8").contains("hPubStartPoolName = \"greetio/main\""));
        assertTrue(new String(Files.readAllBytes(new File(dir, "Greet_Access.properties").toPath()), "UTF-8")
            .contains("JNDI_NAME=com/ibm/HostPublisher/EJB/greetio"));

        // the EJB module: the object's classes, its macro, the application and its connection at the root
        File module = tmp.newFolder("module");
        // All the classes compile in one run, so they resolve each other.
        compile(module, io, new File(dir, "GreetBeanInfo.java"), properties, helper, new File(dir, "Greet_Access.java"),
            new File(dir, "Greet_AccessBeanInfo.java"));
        write(new File(module, "macros/greet.hma"), MACRO);
        write(new File(module, "application.hap"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<application configured=\"true\" active=\"true\"><connections default=\"main\"><connection name=\"main\"/></connections></application>\n");
        write(new File(module, "connections/main.hco"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<hodconnection host=\"127.0.0.1\" port=\"" + host.port3270() + "\" sessionType=\"1\" TNEnhanced=\"false\" codePage=\"037\""
            + " screenSize=\"2\" SSL=\"false\"><poolsettings enabled=\"false\"/></hodconnection>\n");
        try (URLClassLoader loader = new URLClassLoader(new URL[] { module.toURI().toURL() }, getClass().getClassLoader())) {
            Object in = loader.loadClass("MelvoVio.Greet_Properties").getConstructor().newInstance();
            in.getClass().getMethod("setName", String.class).invoke(in, "World");
            assertEquals("MelvoVio.Greet_Helper", in.getClass().getMethod("getHelperName").invoke(in));
            Class<?> helperClass = loader.loadClass("MelvoVio.Greet_Helper");
            Object run = helperClass.getConstructor().newInstance();
            // the runtime as the Integration Object EJB starts it for its application
            Ras.initializeRas(run);
            LicenseManager.getInstance();
            Runtime.initRuntime("greetio", run);
            Object out = helperClass.getMethod("processWSRequest", in.getClass()).invoke(run, in);
            // The extract covers columns 3 to 22 of row 3, which is 20 characters, so the greeting
            // comes back padded and is trimmed.
            assertEquals("Hello, World", ((String) out.getClass().getMethod("getGreeting").invoke(out)).trim());

            // an object that starts from a chain without its link key gets no connection and throws its error
            in.getClass().getMethod("setHPubStartType", int.class).invoke(in, 1);
            try {
                helperClass.getMethod("processWSRequest", in.getClass()).invoke(helperClass.getConstructor().newInstance(), in);
                // fail() throws an AssertionError, which the catch below does not take, so a call
                // that returns normally ends the test.
                fail();
            } catch (InvocationTargetException e) {
                assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof BeanException);
                assertEquals("The Integration Object starts from a chain, but no link key was given.", e.getCause().getMessage());
            }
        }
    }

    /** The object's XML properties hold an input value with markup characters as its text. */
    @Test
    public void xmlPropertiesKeepMarkupCharactersOfAValue() throws Exception {
        File classes = tmp.newFolder("xml");
        // Only the object's own class is compiled, because its XML properties need nothing else.
        compile(classes, io);
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader())) {
            Object greet = loader.loadClass("MelvoVio.Greet").getConstructor().newInstance();
            greet.getClass().getMethod("setName", String.class).invoke(greet, "Smith & Sons <Ltd>");
            String xml = (String) greet.getClass().getMethod("getHPubXMLProperties").invoke(greet);
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            // Parsing the text back needs "&" and "<" escaped in the XML, and getTextContent
            // returns them unescaped. The name is the first value element.
            assertEquals("Smith & Sons <Ltd>", doc.getElementsByTagName("value").item(0).getTextContent());
        }
    }

    /** The Web service, RESTful service and JAX-RS resource of the object, as their wizards have the toolkit make them. */
    @Test
    public void generatedServicesOfTheObjectCompile() throws Exception {
        toolkit.run("idehost.IOServicesJob", "greetio", "Greet");
        String service = new String(Files.readAllBytes(new File(src, "webserviceclasses/GreetService.java").toPath()), "UTF-8");
        assertTrue(service, service.contains("public GreetService_Greet_Output_Properties greet(GreetService_Greet_Input_Properties input)"));
        // Greet.java and its properties and helper go into the same run as the services, so the
        // services compile against the object's classes.
        List<File> sources = new ArrayList<>(Arrays.asList(io));
        for (String name : new String[] { "MelvoVio/Greet_Properties", "MelvoVio/Greet_Helper", "webserviceclasses/GreetService",
                "webserviceclasses/GreetService_Greet_Input_Properties", "webserviceclasses/GreetService_Greet_Output_Properties",
                "restfulserviceclasses/GreetRest", "rest/GreetResource", "rest/GreetResource_greet_Input_Properties",
                "rest/GreetResource_greet_Output_Properties" })
            sources.add(new File(src, name + ".java"));
        compile(tmp.newFolder("services"), sources.toArray(new File[0]));
    }

    /** The Web service's property classes, the selected properties' aliases left empty, keep the properties' own names. */
    @Test
    public void emptyAliasesKeepThePropertyNames() throws Exception {
        File dir = new File(toolkit.run("idehost.IOAliasJob", "greetio", "Greet"), "webserviceclasses");
        String out = new String(Files.readAllBytes(new File(dir, "GreetAliases_Greet_Output_Properties.java").toPath()), "UTF-8");
        // With the aliases left empty, accessors are named after the properties: getGreeting for
        // the extract and setName for the prompt.
        assertTrue(out, out.contains("getGreeting()"));
        String in = new String(Files.readAllBytes(new File(dir, "GreetAliases_Greet_Input_Properties.java").toPath()), "UTF-8");
        assertTrue(in, in.contains("setName("));
    }

    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        // UTF-8 is used, as the files' XML declarations state.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    private static void compile(File out, File... sources) throws Exception {
        out.mkdirs();
        // Under Maven Surefire, java.class.path may hold only the booter jar, so
        // surefire.test.class.path is used when it is set.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // This needs a JDK: on a runtime without a compiler, this returns null.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // The output folder goes on the class path too, and annotation processing is turned off.
        String[] args = { "-nowarn", "-proc:none", "-encoding", "UTF-8", "-cp", out + File.pathSeparator + cp, "-d", out.getPath() };
        String[] all = Arrays.copyOf(args, args.length + sources.length);
        for (int i = 0; i < sources.length; i++) all[args.length + i] = sources[i].getPath();
        // Null streams mean the standard ones, so javac's errors go to standard error. A result of
        // 0 means every source compiled.
        assertEquals("javac " + Arrays.toString(sources), 0, javac.run(null, null, null, all));
    }
}
