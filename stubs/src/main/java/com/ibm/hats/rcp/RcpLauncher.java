// Stand-in for the rich client platform's launcher (the native launcher and its product configuration, which no
// registry serves): starts Equinox with the Eclipse platform bundles of the class path (Maven Central jars) and the
// bundles of rcp/, as rcp/launch.properties lists them, and runs the rich client's application.
package com.ibm.hats.rcp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Starts the rich client in the Eclipse platform (Equinox and the platform bundles from Maven
 * Central, as the class path has them) with the bundles of rcp/, following rcp/launch.properties:
 * the platform jars of the class path are installed as bundles, the bundles of rcp/ are copied to
 * app/target/rcp/plugins (the runtime keeps its settings, runtime.properties, and its logs/ there) and
 * installed, and the runtime bundle gets the parts' classes and the plain jars of the class path as its
 * class path (Equinox's development class path, dev.properties). What the runtime and the workbench
 * store stays from one start to the next, as with the platform's launcher: a file of rcp/ is copied
 * only where its copy is missing or older, and the instance area (workspace/: the preferences, such as
 * an application's connection parameter overrides, and the workbench's state) is kept; the bundle
 * configuration is written afresh at each start (dev.properties, and osgi.clean).
 *
 * Start: {@code mvn -B -pl app exec:exec -Dexec.classpathScope=compile -Dexec.executable=java
 * "-Dexec.args=-cp %classpath com.ibm.hats.rcp.RcpLauncher"} (under xvfb-run where there is no
 * display).
 */
public final class RcpLauncher {

    private RcpLauncher() {
    }

    public static void main(String[] args) throws Exception {
        EclipseStarter.setInitialProperties(configure(root()));
        EclipseStarter.run(new String[] { "-consoleLog" }, null);
        // the platform has stopped once the workbench closes; leftover threads do not hold the VM
        System.exit(0);
    }

    /** The project's root: the folder that holds rcp/, the working folder or its parent. */
    static Path root() {
        Path dir = Paths.get("").toAbsolutePath();
        return Files.isDirectory(dir.resolve("rcp")) ? dir : dir.getParent();
    }

    /**
     * Writes the platform's configuration under app/target/rcp, keeping what the rich client stored
     * there, and returns the framework properties that start the application.
     */
    public static Map<String, String> configure(Path root) throws IOException {
        return configure(root, root.resolve("app/target/rcp"));
    }

    /** As {@link #configure(Path)}, with the rich client's files in the folder {@code work}. */
    public static Map<String, String> configure(Path root, Path work) throws IOException {
        Properties launch = new Properties();
        try (InputStream in = Files.newInputStream(root.resolve("rcp/launch.properties"))) {
            launch.load(in);
        }
        Path plugins = Files.createDirectories(work.resolve("plugins"));

        List<String> platform = list(launch.getProperty("platform"));
        List<String> excluded = list(launch.getProperty("platform.exclude"));
        List<String> bundles = new ArrayList<>();
        List<String> library = new ArrayList<>();
        Map<String, List<String>> wrapped = new LinkedHashMap<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (!file.exists())
                continue;
            String name = symbolicName(file);
            String artifact = file.getName().replaceFirst("-\\d.*\\.jar$", "");
            String wrapper = null;
            for (String key : launch.stringPropertyNames())
                if (key.startsWith("classpath.") && list(launch.getProperty(key)).contains(artifact))
                    wrapper = key.substring("classpath.".length());
            if (wrapper != null) {
                wrapped.computeIfAbsent(wrapper, k -> new ArrayList<>()).add(file.getAbsolutePath());
            } else if (name != null && matches(name, platform) && !matches(name, excluded)) {
                String level = launch.getProperty("start." + name);
                bundles.add("reference:" + file.toURI() + (level != null ? "@" + level + ":start" : ""));
            } else if (name == null || !name.equals("org.eclipse.osgi")) {
                library.add(file.getAbsolutePath());
            }
        }

        Properties dev = new Properties();
        for (String key : launch.stringPropertyNames()) {
            if (!key.startsWith("bundle."))
                continue;
            String name = key.substring("bundle.".length());
            Path copy = plugins.resolve(name);
            copy(root.resolve("rcp").resolve(name), copy);
            String level = launch.getProperty(key).trim();
            bundles.add("reference:" + copy.toUri() + (level.isEmpty() ? "" : "@" + level + ":start"));
            if (wrapped.containsKey(name))
                dev.setProperty(name, String.join(",", wrapped.get(name)));
        }
        dev.setProperty("com.ibm.hats.rcp.runtime", String.join(",", library));
        try (OutputStream out = Files.newOutputStream(work.resolve("dev.properties"))) {
            dev.store(out, "class path of the bundles of rcp/");
        }

        Map<String, String> props = new LinkedHashMap<>();
        props.put("osgi.install.area", work.toUri().toString());
        props.put("osgi.configuration.area", work.resolve("configuration").toUri().toString());
        props.put("osgi.instance.area", work.resolve("workspace").toUri().toString());
        props.put("osgi.user.area", work.resolve("user").toUri().toString());
        props.put("osgi.dev", work.resolve("dev.properties").toUri().toString());
        props.put("osgi.bundles", String.join(",", bundles));
        props.put("osgi.bundles.defaultStartLevel", "4");
        // The platform's launcher cleans the bundle cache only when started with -clean, but here
        // every start does, so bundles of rcp/ changed since the last start are read again.
        props.put("osgi.clean", "true");
        props.put("eclipse.application", launch.getProperty("application"));
        props.put("eclipse.product", launch.getProperty("product"));
        props.put("eclipse.consoleLog", "true");
        return props;
    }

    private static String symbolicName(File file) {
        if (!file.isFile() || !file.getName().endsWith(".jar"))
            return null;
        try (JarFile jar = new JarFile(file)) {
            Manifest mf = jar.getManifest();
            String name = mf == null ? null : mf.getMainAttributes().getValue("Bundle-SymbolicName");
            return name == null ? null : name.split(";")[0].trim();
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean matches(String name, List<String> prefixes) {
        for (String p : prefixes)
            if (name.startsWith(p))
                return true;
        return false;
    }

    private static List<String> list(String value) {
        List<String> ret = new ArrayList<>();
        if (value != null)
            for (String s : value.split(","))
                if (!s.trim().isEmpty())
                    ret.add(s.trim());
        return ret;
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(target);
                else if (!Files.exists(target) || Files.getLastModifiedTime(p).compareTo(Files.getLastModifiedTime(target)) > 0)
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
