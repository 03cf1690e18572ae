/*
 * Builds a throwaway self-signed CA certificate with the JDK's keytool in a temporary folder and
 * runs GenCert.main on its DER export. It then loads the generated class from the produced jar and
 * checks that the SSL context imports exactly that certificate. The class file GenCert leaves in
 * the working directory is removed whether or not the checks pass.
 */
package com.ibm.hats.hatsle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hodsslight.SSLCert;
import com.ibm.hodsslight.SSLContext;
import com.ibm.sslight.SSLightKeyRing;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;

/**
 * The certificate tool's job, through its main (README: java com.ibm.hats.hatsle.GenCert certDer
 * outDir): a binary CA certificate becomes the key-ring class CustomizedCAs (KeyRing's "add"), packed
 * into CustomizedCAs.jar, whose key-ring data the SSL context imports back as that CA certificate.
 */
public class GenCertTest {
    @Test public void certificateBecomesKeyRingClassInJar() throws Exception {
        Path dir = Files.createTempDirectory("gencert");
        Path der = dir.resolve("ca.der");
        // The -ext bc:c option marks the key as a certificate authority; the PKCS12 keystore
        // exists only so the certificate can be exported below.
        keytool("-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Test CA",
                "-ext", "bc:c", "-validity", "30", "-storetype", "PKCS12", "-keystore", dir.resolve("ks.p12").toString(),
                "-storepass", "changeit");
        keytool("-exportcert", "-alias", "ca", "-keystore", dir.resolve("ks.p12").toString(), "-storepass", "changeit",
                "-file", der.toString());
        Path classFile = Paths.get("CustomizedCAs.class"); // KeyRing writes the class where it runs
        try {
            GenCert.main(new String[] {der.toString(), dir.toString()});

            File jar = dir.resolve("CustomizedCAs.jar").toFile();
            assertTrue(jar.isFile());
            // The test's own loader is the parent, so the jar's class implements the same
            // SSLightKeyRing type as the cast target.
            try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader())) {
                SSLightKeyRing ring = (SSLightKeyRing) loader.loadClass("CustomizedCAs").getDeclaredConstructor().newInstance();
                SSLContext context = new SSLContext();
                assertTrue(context.importKeyRings(ring.getKeyRingData(), null));
                assertEquals(1, context.getKeyRing(0).size());
                assertEquals(new SSLCert(Files.readAllBytes(der)), context.getKeyRing(0).elementAt(0));
            }
        } finally {
            Files.deleteIfExists(classFile);
        }
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        // keytool is taken from the running JDK's java.home rather than from the PATH.
        command[0] = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading the merged output to its end keeps keytool from blocking on a full pipe before
        // waitFor.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
    }
}
