// Stand-in for the IDE launcher (an Eclipse IDE with WTP is not on Maven Central whole): starts the real Eclipse
// platform (Equinox with the org.eclipse.platform/jdt/pde/emf bundles found on the class path) on a workspace folder,
// installs the toolkit plug-in from toolkit/ (its plugin.xml and MANIFEST.MF; its classes come from the class path
// through the platform's development class path, as a plug-in under development is run), starts its activator and
// runs jobs inside the plug-in. With a display it runs the workbench (the e4 workbench of org.eclipse.ui.workbench, with
// the manifest-only bundles of rcp/ that wrap the CSS and XPath jars it needs) through an application that a fragment of
// the plug-in, written here, declares (idehost.WorkbenchApplication, a class of the plug-in's class path). PDE's target
// platform is the running platform, as an IDE's default one: the install area's plugins/ links the bundles it runs
// (and its features/ the runtime's features, which the update configurator reads).
package idehost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.BiFunction;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.wiring.FrameworkWiring;

public class ToolkitHost {
    /** Bundles started before the toolkit, in order (the platform's start levels). */
    private static final String[] EARLY = { "org.apache.felix.scr", "org.eclipse.equinox.common", "org.eclipse.equinox.event",
        "org.eclipse.core.runtime", "org.eclipse.core.resources", "org.eclipse.jdt.core", "org.eclipse.pde.core" };

    private final BundleContext context;
    private final Bundle toolkit;
    private Thread platform;

    private ToolkitHost(BundleContext context, Bundle toolkit) {
        this.context = context;
        this.toolkit = toolkit;
    }

    /** Starts the platform on {@code workspace} with the plug-in in {@code toolkitDir} started. */
    public static ToolkitHost start(File workspace, File toolkitDir) throws Exception {
        return start(workspace, toolkitDir, false);
    }

    /** The application the fragment of the plug-in declares (fragment extensions take the host's namespace). */
    public static final String WORKBENCH_APPLICATION = "com.ibm.hats.workbench";

    /**
     * Starts the platform on {@code workspace} with the plug-in in {@code toolkitDir} started; with {@code workbench}
     * the platform is ready to run the workbench application ({@link #runWorkbench()}).
     */
    public static ToolkitHost start(File workspace, File toolkitDir, boolean workbench) throws Exception {
        File config = new File(workspace, ".metadata/.host");
        config.mkdirs();
        File dev = new File(config, "dev.properties");
        Files.write(dev.toPath(), Arrays.asList("# filled below"));
        Map<String, String> p = new HashMap<>();
        p.put("osgi.configuration.area", config.toURI().toString());
        p.put("osgi.instance.area", workspace.toURI().toString());
        // The framework stays up after the application returns; the Eclipse launcher's default
        // shuts the platform down when its application ends, so here stop() or stopWorkbench()
        // must end it.
        p.put("osgi.noShutdown", "true");
        // Without a display no application runs at all; the Eclipse launcher runs its configured
        // application unless told to ignore it.
        p.put("eclipse.ignoreApp", String.valueOf(!workbench));
        if (workbench) {
            p.put("eclipse.application", WORKBENCH_APPLICATION);
            p.put("eclipse.consoleLog", "true");
            // the IDE product's settings: web pages (Run on Server's) open in the workbench's own browser
            File customization = new File(config, "plugin_customization.ini");
            Files.write(customization.toPath(), Arrays.asList("org.eclipse.ui.browser/browser-choice=0"));
            p.put("eclipse.pluginCustomization", customization.getAbsolutePath());
        }
        // Every start clears the framework's cached state in the configuration area, so bundles
        // are read afresh each time; an installed Eclipse IDE keeps that state between runs unless
        // started with -clean.
        p.put("osgi.clean", "true");
        p.put("osgi.framework.useSystemProperties", "false");
        p.put("osgi.dev", dev.toURI().toString());
        // the install folder of the IDE, whose plugins/ PDE's default target platform (the running platform) reads
        File install = new File(config, "eclipse");
        p.put("osgi.install.area", install.toURI().toString());
        // the build tool library that PDE uses logs through SLF4J 1.7, taken from the class path
        p.put("org.osgi.framework.system.packages.extra",
            "org.slf4j;version=1.7.36,org.slf4j.spi;version=1.7.36,org.slf4j.helpers;version=1.7.36");
        EclipseStarter.setInitialProperties(p);
        BundleContext ctx = EclipseStarter.startup(new String[0], null);

        Map<Bundle, String> installed = new LinkedHashMap<>();
        List<String> devPath = new ArrayList<>();
        // the e4 workbench's CSS engine and model queries need plain jars as bundles: the wrappers of rcp/ (beside
        // toolkit/) and the jars rcp/launch.properties gives each
        File rcp = new File(toolkitDir.getAbsoluteFile().getParentFile(), "rcp");
        Properties launch = new Properties();
        File launchFile = new File(rcp, "launch.properties");
        if (workbench && launchFile.isFile())
            try (java.io.InputStream in = new java.io.FileInputStream(launchFile)) { launch.load(in); }
        Map<String, List<String>> wrapped = new LinkedHashMap<>();
        for (String key : launch.stringPropertyNames())
            if (key.startsWith("classpath.")) wrapped.put(key.substring("classpath.".length()), new ArrayList<>());
        // (under a test runner that launches through a manifest-only jar, the class path is in its own property)
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        for (String entry : classPath.split(File.pathSeparator)) {
            File f = new File(entry);
            if (f.isDirectory()) { devPath.add(f.getAbsolutePath()); continue; }
            if (!entry.endsWith(".jar") || !f.isFile()) continue;
            String artifact = f.getName().replaceFirst("-\\d.*\\.jar$", "");
            boolean inWrapper = false;
            for (String w : wrapped.keySet())
                if (Arrays.asList(launch.getProperty("classpath." + w).split(",")).contains(artifact)) {
                    wrapped.get(w).add(f.getAbsolutePath());
                    inWrapper = true;
                }
            if (inWrapper) continue;
            String name = symbolicName(f);
            if (name == null) { devPath.add(f.getAbsolutePath()); continue; }
            // libraries other than the platform's run as bundles for the platform and join the plug-in's class path, as
            // the servlet container does (Jetty, the server that Run on Server starts)
            if (!name.matches("(org\\.eclipse|org\\.osgi|org\\.apache\\.felix|com\\.ibm\\.icu)\\..*|com\\.ibm\\.icu") || name.startsWith("org.eclipse.jetty"))
                devPath.add(f.getAbsolutePath());
            if (name.equals("org.eclipse.osgi") || name.startsWith("slf4j") || name.startsWith("org.eclipse.jetty")
                || name.startsWith("org.mortbay") || name.matches("org\\.osgi\\.(framework|resource|dto|util\\.tracker)|osgi\\.annotation|org\\.osgi\\.namespace.*"))
                continue;
            try {
                installed.put(ctx.installBundle("reference:" + f.toURI()), f.getAbsolutePath());
            } catch (Exception e) {
                devPath.add(f.getAbsolutePath());
            }
        }
        List<String> devLines = new ArrayList<>();
        for (Map.Entry<String, List<String>> w : wrapped.entrySet()) {
            ctx.installBundle("reference:" + new File(rcp, w.getKey()).toURI());
            devLines.add(w.getKey() + "=" + String.join(",", w.getValue()).replace("\\", "/"));
        }
        // the runtime's bundles the build packs beside a class folder (target/bundles), whose folders the toolkit's
        // class path variables name; the rich client's (target/bundles/rcp) are for PDE's target platform only
        List<File> rcpBundles = new ArrayList<>(), features = new ArrayList<>();
        for (String entry : devPath) {
            File[] built = new File(new File(entry).getParentFile(), "bundles").listFiles(f -> new File(f, "META-INF/MANIFEST.MF").isFile());
            if (built != null)
                for (File b : built) ctx.installBundle("reference:" + b.toURI());
            File[] rcpBuilt = new File(new File(entry).getParentFile(), "bundles/rcp").listFiles(f -> new File(f, "META-INF/MANIFEST.MF").isFile());
            if (rcpBuilt != null) rcpBundles.addAll(Arrays.asList(rcpBuilt));
            File[] featuresBuilt = new File(new File(entry).getParentFile(), "bundles/features").listFiles(f -> new File(f, "feature.xml").isFile());
            if (featuresBuilt != null) features.addAll(Arrays.asList(featuresBuilt));
        }
        installVisualEditorPoints(ctx, config);
        ctx.getBundle(0).adapt(FrameworkWiring.class).resolveBundles(null);
        // libraries the platform cannot resolve here (the e4 workbench, when run without the CSS and XPath libraries
        // no bundle on the class path offers; PDE's user interface) join the plug-in's own class path, as a plug-in's
        // embedded libraries would
        for (Map.Entry<Bundle, String> e : installed.entrySet())
            if (e.getKey().getState() == Bundle.INSTALLED) devPath.add(e.getValue());
        if (workbench) installWorkbenchFragment(ctx, config);
        devLines.add("com.ibm.hats=" + String.join(",", devPath).replace("\\", "/"));
        // the toolkit's extension plug-ins (toolkit/extensions/<plug-in>/: MANIFEST.MF, plugin.xml) and the stand-ins'
        // (stubs/plugins/<plug-in>/) run from the same class path; what they take from the toolkit comes through the
        // packages its manifest exports
        File[] extensions = java.util.stream.Stream.of(new File(toolkitDir, "extensions"), new File(toolkitDir.getAbsoluteFile().getParentFile(), "stubs/plugins"))
            .flatMap(d -> Arrays.stream(java.util.Objects.requireNonNullElse(d.listFiles(f -> new File(f, "META-INF/MANIFEST.MF").isFile()), new File[0]))).toArray(File[]::new);
        List<Bundle> extensionBundles = new ArrayList<>();
        if (extensions != null)
            for (File ext : extensions) {
                Bundle b = ctx.installBundle("reference:" + ext.getAbsoluteFile().toURI());
                extensionBundles.add(b);
                devLines.add(b.getSymbolicName() + "=" + String.join(",", devPath).replace("\\", "/"));
            }
        Files.write(dev.toPath(), devLines);
        // (resolved before the workspace starts: its natures are read once, the stand-ins' among them)
        ctx.getBundle(0).adapt(FrameworkWiring.class).resolveBundles(extensionBundles);
        linkPlatformBundles(ctx, rcpBundles, new File(install, "plugins"));
        // the runtime's features (target/bundles/features) in the install area's features/, where the update
        // configurator finds them configured (the toolkit's export of the runtime feature)
        File featuresDir = new File(install, "features");
        featuresDir.mkdirs();
        // features/ is emptied and relinked on every start, unlike an install's features folder,
        // which persists.
        for (File old : featuresDir.listFiles()) Files.delete(old.toPath());
        for (File f : features)
            if (!new File(featuresDir, f.getName()).exists()) Files.createSymbolicLink(new File(featuresDir, f.getName()).toPath(), f.toPath());
        for (String sn : EARLY)
            for (Bundle b : ctx.getBundles())
                if (sn.equals(b.getSymbolicName()) && b.getState() == Bundle.RESOLVED) b.start(Bundle.START_TRANSIENT);
        Bundle toolkit = ctx.installBundle("reference:" + toolkitDir.getAbsoluteFile().toURI());
        toolkit.start();
        for (Bundle b : extensionBundles)
            b.start(Bundle.START_ACTIVATION_POLICY);
        return new ToolkitHost(ctx, toolkit);
    }

    /**
     * Writes and installs the stand-ins of the Visual Editor's plug-ins (not on Maven Central; their classes are the
     * stand-ins of the class path) that declare the extension points the toolkit's Visual Editor plug-in extends.
     */
    private static void installVisualEditorPoints(BundleContext ctx, File config) throws Exception {
        String[][] points = { { "org.eclipse.ve.java.core", "contributors" }, { "org.eclipse.jem.proxy", "contributors" } };
        for (String[] p : points) {
            File dir = new File(config, p[0]);
            new File(dir, "META-INF").mkdirs();
            Files.write(new File(dir, "META-INF/MANIFEST.MF").toPath(), Arrays.asList("Manifest-Version: 1.0",
                "Bundle-ManifestVersion: 2", "Bundle-Name: Stand-in of " + p[0], "Bundle-SymbolicName: " + p[0] + ";singleton:=true",
                "Bundle-Version: 1.0.0", ""));
            Files.write(new File(dir, "plugin.xml").toPath(), Arrays.asList("<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
                "<?eclipse version=\"3.4\"?>", "<plugin>", "  <extension-point id=\"" + p[1] + "\" name=\"" + p[1] + "\"/>", "</plugin>"));
            ctx.installBundle("reference:" + dir.toURI());
        }
    }

    /**
     * Links the running platform's bundles (the framework and the bundles installed from files and folders) and the
     * rich client's bundles into {@code plugins}, as an IDE's install holds them: PDE's default target platform, for
     * the plug-in projects of the workspace (the rich client's).
     */
    private static void linkPlatformBundles(BundleContext ctx, List<File> rcpBundles, File plugins) throws Exception {
        plugins.mkdirs();
        // plugins/ is emptied and rebuilt from the running platform on every start, unlike an IDE
        // install, whose plugins folder is the installed bundles themselves.
        for (File old : plugins.listFiles()) Files.delete(old.toPath());
        Files.createSymbolicLink(new File(plugins, "org.eclipse.osgi.jar").toPath(),
            new File(EclipseStarter.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath());
        for (Bundle b : ctx.getBundles()) {
            if (!b.getLocation().startsWith("reference:file:")) continue;
            File f = new File(new java.net.URI(b.getLocation().substring("reference:".length())));
            File link = new File(plugins, b.getSymbolicName() + "_" + b.getVersion() + (f.isFile() ? ".jar" : ""));
            if (!link.exists()) Files.createSymbolicLink(link.toPath(), f.toPath());
        }
        for (File f : rcpBundles)
            if (!new File(plugins, f.getName()).exists()) Files.createSymbolicLink(new File(plugins, f.getName()).toPath(), f.toPath());
    }

    /** Writes and installs the fragment of the plug-in that declares the workbench application. */
    private static void installWorkbenchFragment(BundleContext ctx, File config) throws Exception {
        File dir = new File(config, "idehost.workbench");
        new File(dir, "META-INF").mkdirs();
        Files.write(new File(dir, "META-INF/MANIFEST.MF").toPath(), Arrays.asList("Manifest-Version: 1.0",
            "Bundle-ManifestVersion: 2", "Bundle-Name: Workbench of the toolkit host",
            "Bundle-SymbolicName: idehost.workbench;singleton:=true", "Bundle-Version: 1.0.0",
            "Fragment-Host: com.ibm.hats", ""));
        Files.write(new File(dir, "fragment.xml").toPath(), Arrays.asList("<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
            "<?eclipse version=\"3.4\"?>", "<fragment>",
            "  <extension id=\"workbench\" point=\"org.eclipse.core.runtime.applications\">",
            "    <application><run class=\"idehost.WorkbenchApplication\"/></application>", "  </extension>",
            "</fragment>"));
        ctx.installBundle("reference:" + dir.toURI());
    }

    /**
     * Starts the platform on {@code workspace} with the plug-in in {@code toolkitDir} and runs the workbench on a thread
     * of its own; answers once its window has opened (as the test driver idehost.WorkbenchDriver, loaded in the
     * plug-in, sees it).
     */
    public static ToolkitHost startWorkbench(File workspace, File toolkitDir) throws Exception {
        ToolkitHost host = start(workspace, toolkitDir, true);
        host.platform = new Thread(() -> {
            try {
                host.runWorkbench();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "workbench");
        host.platform.setDaemon(true);
        host.platform.start();
        Class<?> driver = host.loadClass("idehost.WorkbenchDriver");
        long end = System.currentTimeMillis() + 90000;
        while (!Boolean.TRUE.equals(call(driver, "isRunning")) && System.currentTimeMillis() < end)
            Thread.sleep(200);
        if (!Boolean.TRUE.equals(call(driver, "isRunning"))) throw new IllegalStateException("the workbench window did not open");
        return host;
    }

    /** Closes the workbench started by {@link #startWorkbench}, waits for its thread and stops the platform. */
    public void stopWorkbench() throws Exception {
        if (platform != null && platform.isAlive()) call(loadClass("idehost.WorkbenchDriver"), "close");
        if (platform != null) platform.join(30000);
        stop();
    }

    /** Calls the public static method {@code name} of {@code c} that takes as many arguments as given. */
    public static Object call(Class<?> c, String name, Object... args) throws Exception {
        for (java.lang.reflect.Method m : c.getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(null, args);
        throw new NoSuchMethodException(name);
    }

    /** Runs the workbench application (on this thread, which becomes the display's) until the workbench closes. */
    public void runWorkbench() throws Exception {
        EclipseStarter.run((Object) null);
    }

    private static String symbolicName(File jar) {
        try (JarFile j = new JarFile(jar)) {
            Manifest m = j.getManifest();
            String sn = m == null ? null : m.getMainAttributes().getValue("Bundle-SymbolicName");
            return sn == null ? null : sn.split(";")[0].trim();
        } catch (Exception e) {
            return null;
        }
    }

    public Bundle getToolkit() { return toolkit; }

    /** Loads a class as the plug-in sees it. */
    public Class<?> loadClass(String name) throws ClassNotFoundException { return toolkit.loadClass(name); }

    /** Loads a class as the installed bundle {@code bundle} (the toolkit or one of its extension plug-ins) sees it. */
    public Class<?> loadClass(String bundle, String name) throws ClassNotFoundException {
        for (Bundle b : context.getBundles())
            if (b.getSymbolicName() != null && b.getSymbolicName().equals(bundle)) return b.loadClass(name);
        throw new ClassNotFoundException(name + " (no bundle " + bundle + ")");
    }

    /** Runs a job (a {@code BiFunction<String,String,String>} class) inside the extension plug-in {@code bundle}. */
    @SuppressWarnings("unchecked")
    public String run(String bundle, String jobClass, String a, String b) throws Exception {
        return ((BiFunction<String, String, String>) loadClass(bundle, jobClass).getDeclaredConstructor().newInstance()).apply(a, b);
    }

    /** Runs a job (a {@code BiFunction<String,String,String>} class) inside the plug-in. */
    @SuppressWarnings("unchecked")
    public String run(String jobClass, String a, String b) throws Exception {
        return ((BiFunction<String, String, String>) loadClass(jobClass).getDeclaredConstructor().newInstance()).apply(a, b);
    }

    public void stop() throws Exception {
        EclipseStarter.shutdown();
    }

    /**
     * {@code ToolkitHost WORKSPACE new-project NAME FOLDER}: starts the platform with the plug-in and runs the job;
     * {@code ToolkitHost WORKSPACE workbench}: starts the workbench with the plug-in for a user (needs a display).
     */
    public static void main(String[] args) throws Exception {
        File ws = new File(args.length > 0 ? args[0] : "target/toolkit-workspace");
        boolean workbench = args.length >= 2 && args[1].equals("workbench");
        int status = 0;
        // the platform is shut down whatever happens, and a failure ends the program with a non-zero status
        try {
            ToolkitHost host = start(ws, new File(System.getProperty("toolkit.dir", "../toolkit")), workbench);
            if (workbench) {
                System.out.println("workbench with the toolkit plug-in on " + ws.getAbsolutePath());
                host.runWorkbench();
            } else {
                System.out.println("toolkit plug-in " + host.toolkit.getSymbolicName() + " started on " + ws.getAbsolutePath());
                if (args.length >= 4 && args[1].equals("new-project")) {
                    System.out.println("project created in " + host.run("idehost.NewProjectJob", args[2], args[3]));
                    System.out.println(host.run("idehost.BuildJob", args[2], "com.ibm.hats.HATS90Nature"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 1;
        } finally {
            EclipseStarter.shutdown();
        }
        System.exit(status);
    }
}
