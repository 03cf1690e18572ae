/*
 * Extends the file-based profile for an applet running inside a portal page, so that configuration
 * deltas can be kept in a form field of that page instead of in local files. saveInPortal decides
 * which store is used. It needs an AppletID parameter, local files not being forced, and a form
 * named AppletID + "saveConfigForm" in the page. On writes, saveDelta buffers copies in
 * deltasToStoreInPortal, and saveDeltasInPortal passes them, Java-serialized and Base64-encoded,
 * to the page's JavaScript saveConfig function. On reads the same field is decoded, and local
 * files are used when the portal supplies nothing.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FileConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.Vector;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class PortalProfile extends LocalProfile {
    private boolean isPortal;
    private boolean useLocalFilesInPortal;
    /**
     * Makes the first saveDeltasInPortal call per instance a no-op that only clears this flag, so
     * the first write is not sent to the page.
     */
    private boolean initialLoad = true;
    /**
     * Buffer for the current write. It is recreated by each writeDeltaConfigs call and is null
     * before the first one.
     */
    private Vector deltasToStoreInPortal;
    private boolean isPortletMigrated;
    /**
     * Lets the form lookup in isPortletMigrated run only once; the result is cached in
     * isPortletMigrated.
     */
    private boolean checkIfPortletMigrated = true;
    private String appletID;

    public PortalProfile(Environment environment, String profileName, boolean flag) {
        super(environment, profileName, flag);
        this.deltasToStoreInPortal = null;
        // The AppletID parameter being present is enough to mark the profile as running in a
        // portal. Its value also prefixes the form name.
        this.isPortal = environment.getParameter("AppletID") != null;
        this.useLocalFilesInPortal = environment.useLocalFilesInPortal();
        this.appletID = environment.getParameter("AppletID");
    }

    protected void writeDeltaConfigs(Vector deltas) {
        // Created before the superclass write, so any saveDelta calls made during that write add
        // to a fresh vector. Deltas from a previous write are dropped.
        this.deltasToStoreInPortal = new Vector();
        super.writeDeltaConfigs(deltas);
        if (saveInPortal())
            saveDeltasInPortal();
    }

    protected void saveDelta(FileConfig fileConfig) {
        if (saveInPortal()) {
            Config config = new Config();
            // Copies the delta's content into a new Config and buffers it. Nothing reaches the
            // page until saveDeltasInPortal runs.
            config.copy(fileConfig);
            this.deltasToStoreInPortal.addElement(config);
            if (this.env.isDebug(16384L))
                System.out.println("Saving config = " + config.toString());
        } else {
            super.saveDelta(fileConfig);
        }
    }

    protected Vector loadConfigDeltas() {
        if (this.env.isDebug(16384L))
            System.out.println("PortalProfile - loadConfigDeltas() - Loading config from Portal");
        Vector vector = new Vector();
        if (saveInPortal())
            vector = readDeltasFromPortal();
        // Falls back to files when the portal is not used, or when it is used but returned no
        // deltas. In the second case setWriteDeltas(true) is called first.
        if (!saveInPortal() || vector.isEmpty()) {
            if (vector.isEmpty() && saveInPortal())
                this.env.setWriteDeltas(true);
            vector = loadConfigFromFile();
        }
        // Cleared on every path, whichever store supplied the deltas.
        this.env.setReadDeltas(false);
        return vector;
    }

    private boolean saveInPortal() {
        if (this.env.isDebug(16384L)) {
            System.out.println("PortalProfile. Running within Portal AppletID = " + this.env.getParameter("AppletID"));
            System.out.println("PortalProfile. useLocalFilesInPortal = " + this.useLocalFilesInPortal);
            System.out.println("PortalProfile. isPortletMigrated() = " + this.isPortletMigrated);
        }
        // Because && short-circuits, isPortletMigrated and its page lookup run only after the
        // portal and local-file checks have passed.
        return this.isPortal && !this.useLocalFilesInPortal && isPortletMigrated();
    }

    /**
     * The page window of the applet, from the browser's Java plug-in (JSObject.getWindow, which
     * the JSObject of this Java no longer has); a JSException when no plug-in provides it.
     */
    private static JSObject getWindow(java.applet.Applet applet) throws JSException {
        try {
            // getWindow is static, so it is invoked with a null receiver. Wrapping every Exception
            // as JSException gives callers one exception type whether the method is missing or
            // fails.
            return (JSObject) JSObject.class.getMethod("getWindow", new Class[] { java.applet.Applet.class })
                    .invoke(null, new Object[] { applet });
        } catch (Exception e) {
            throw new JSException(e);
        }
    }

    private boolean isPortletMigrated() {
        if (this.checkIfPortletMigrated) {
            String formName = this.appletID + "saveConfigForm";
            // Both flags are set before the lookup, so a failure leaves the result false and the
            // lookup is not retried for this instance.
            this.checkIfPortletMigrated = false;
            this.isPortletMigrated = false;
            try {
                JSObject window = getWindow(this.env.getApplet());
                JSObject document = (JSObject) window.getMember("document");
                JSObject form = (JSObject) document.getMember(formName);
                // Reached only when none of the getMember calls threw. The form value itself is
                // not inspected.
                this.isPortletMigrated = true;
                if (this.env.isDebug(16384L))
                    System.out.println("isPortletMigrated() - This is a V9 or greater portlet");
            } catch (JSException jsException) {
                if (this.env.isDebug(16384L))
                    System.out.println("isPortletMigrated() - Caught JSException.");
                jsException.printStackTrace();
            } catch (Exception exception) {
                if (this.env.isDebug(16384L))
                    System.out.println("Form not defined. This is a V8 portlet OR wrong portlet user role defined in WP. ");
                exception.printStackTrace();
            }
        }
        return this.isPortletMigrated;
    }

    private Vector readDeltasFromPortal() {
        Vector vector = new Vector();
        String formName = this.appletID + "saveConfigForm";
        String encodedDeltas = "";
        try {
            JSObject window = getWindow(this.env.getApplet());
            JSObject document = (JSObject) window.getMember("document");
            JSObject form = (JSObject) document.getMember(formName);
            JSObject field = (JSObject) form.getMember("encodedDeltas");
            // Any failure along this chain leaves encodedDeltas as the empty string, which the
            // check below treats as no data.
            encodedDeltas = (String) field.getMember("value");
            if (this.env.isDebug(16384L))
                System.out.println("readDeltasFromPortal() - encodedDeltas =  " + encodedDeltas);
        } catch (Exception exception) {
            if (this.env.isDebug(16384L))
                System.out.println("readDeltasFromPortal() - Caught Exception.");
            exception.printStackTrace();
        }
        // A null, empty or whitespace-only value gives an empty vector. So does a value that fails
        // to decode, because deserializeObject then returns null.
        if (encodedDeltas != null && !encodedDeltas.trim().equals("")) {
            vector = (Vector) deserializeObject(encodedDeltas);
            if (vector == null)
                vector = new Vector();
            if (this.env.isDebug(16384L))
                System.out.println("PortalProfile.ReadDeltasFromPortal - We got data from the JSP var - data =  " + vector);
        } else if (this.env.isDebug(16384L)) {
            System.out.println("ReadDeltasFromPortal - We got NO data from the JS var " + encodedDeltas);
        }
        return vector;
    }

    private void saveDeltasInPortal() {
        // Skipped on the first call per instance; see initialLoad.
        if (!this.initialLoad) {
            if (this.env.isDebug(16384L))
                System.out.println("PortalProfile - saveDeltasInPortal() - Saving config into Portal");
            String formName = this.appletID + "saveConfigForm";
            String function = "saveConfig";
            if (this.env.isDebug(16384L))
                System.out.println("PortalProfile.saveDeltasInPortal - calling JS." + function + "()");
            try {
                JSObject window = getWindow(this.env.getApplet());
                // The encoded deltas are an empty string when nothing was buffered, or null if
                // serialization failed. The form name tells the page script which form to store
                // them in.
                Object[] arguments = {getDeltasForPortal(), formName};
                window.call(function, arguments);
            } catch (Exception exception) {
                if (this.env.isDebug(16384L))
                    System.out.println("saveDeltasInPortal() - Caught Exception.");
                exception.printStackTrace();
            }
        } else {
            this.initialLoad = false;
        }
    }

    private String getDeltasForPortal() {
        String encoded = "";
        if (this.deltasToStoreInPortal == null || this.deltasToStoreInPortal.isEmpty()) {
            if (this.env.isDebug(16384L))
                System.out.println("PortalProfile. No data to store");
        } else {
            if (this.env.isDebug(16384L))
                System.out.println("PortalProfile. deltasToStoreInPortal = " + this.deltasToStoreInPortal.toString());
            encoded = serializeObject(this.deltasToStoreInPortal);
        }
        return encoded;
    }

    private static String serializeObject(Object object) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            byte[] bytes = byteArrayOutputStream.toByteArray();
            // The serialized bytes are Base64-encoded so they can travel as a JavaScript string.
            // An IOException returns null.
            return PasswordCipher.encodeBase64String(bytes, 0, bytes.length);
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return null;
        }
    }

    private static Object deserializeObject(String encoded) {
        byte[] bytes = PasswordCipher.decodeBase64String(encoded);
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            // resolveClass runs for each class descriptor in the stream before that class is
            // loaded. Any class that isConfigDataClass rejects stops the read with
            // InvalidClassException, which the catch below turns into null.
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream) {
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isConfigDataClass(desc.getName()))
                        throw new InvalidClassException(desc.getName(), "Unexpected class in config data");
                    return super.resolveClass(desc);
                }
            };
            return objectInputStream.readObject();
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Accepts names in the stream's descriptor form. Example: "[Ljava.util.Vector;" loses the "["
     * and then the L and ;, leaving "java.util.Vector" in package java.util, so true. "[I" becomes
     * "I", a one-character primitive element type, so true. "java.lang.reflect.Proxy" is in
     * package java.lang.reflect, not java.lang, so false. A name without a dot has package "" and
     * is also rejected.
     */
    private static boolean isConfigDataClass(String name) {
        String className = name;
        while (className.startsWith("["))
            className = className.substring(1);
        if (className.startsWith("L") && className.endsWith(";"))
            className = className.substring(1, className.length() - 1);
        else if (className.length() == 1)
            return true;
        int dot = className.lastIndexOf('.');
        String pkg = dot >= 0 ? className.substring(0, dot) : "";
        // java.lang and java.util must match exactly, while any package under com.ibm.eNetwork.
        // matches.
        return pkg.equals("java.lang") || pkg.equals("java.util") || pkg.startsWith("com.ibm.eNetwork.");
    }
}
