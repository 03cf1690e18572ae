package com.ibm.eNetwork.security.sso.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.security.sso.SSOConstants;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.wel.LocalSSOConnection;
import com.ibm.hats.common.wel.SSOMacro;
import com.ibm.hats.runtime.WelRuntime;
import com.ibm.hats.util.RuntimeConfig;

/**
 * Web express logon as the runtime runs it: the application's hatswelcfg.xml names the access manager network
 * security plug-in and the test credential mapper plug-in; the runtime starts the credential mapper from it
 * (WelRuntime.initForConnection) and a macro's $SSO$ variable (SSOMacro) asks it for the host credentials of the user
 * of the HTTP request that drives the session.
 */
public class CredMapperTest {
    /**
     * The rule creates the folder before start() and deletes it after stop(), so the configuration
     * written there lasts for every test of the class.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * RuntimeConfig is static and shared with other tests, so the configuration directory in
     * effect before this class is kept here and restored in stop().
     */
    private static String oldConfigDirectory;
    private static ECLSession session, otherHost;

    @BeforeClass
    public static void start() throws Exception {
        File dir = tmp.newFolder("config");
        // The tests below rely on these values: credentials HOSTUSR and hostpw, but only for
        // network id alice, application CICSA and host address 127.0.0.1.
        Files.write(new File(dir, "hatswelcfg.xml").toPath(), ("<credentialmapper class=\"com.ibm.eNetwork.security.sso.cms.CredMapper\">"
            + "<networksecurity><plugin class=\"com.ibm.eNetwork.security.sso.cms.CMNPIAccessManager\"/></networksecurity>"
            + "<cmplugins><plugin class=\"com.ibm.eNetwork.security.sso.cms.CMPIHardCode\" authenticationtype=\"AuthType_3270Host\" hostmask=\"*\">"
            + "<param name=\"CMPI_HARD_CODE_USERID\" value=\"HOSTUSR\"/><param name=\"CMPI_HARD_CODE_PASSWORD\" value=\"hostpw\"/>"
            + "<param name=\"CMPI_HARD_CODE_STATUS\" value=\"0\"/><param name=\"CMPI_HARD_CODE_NETWORK_ID\" value=\"alice\"/>"
            + "<param name=\"CMPI_HARD_CODE_APPL_ID\" value=\"CICSA\"/><param name=\"CMPI_HARD_CODE_HOST_ADDR\" value=\"127.0.0.1\"/>"
            + "</plugin></cmplugins></credentialmapper>").getBytes(StandardCharsets.UTF_8));
        oldConfigDirectory = RuntimeConfig.get("$configDirectory", ".");
        RuntimeConfig.setString("$configDirectory", dir.getAbsolutePath());
        // The mapper field is static, so it is cleared before initForConnection and again in
        // stop(), keeping this configuration out of other tests.
        WelRuntime.credMapper = null;
        WelRuntime.initForConnection("demo", new HodPoolSpec(), null);
        session = session("127.0.0.1");
        otherHost = session("localhost");
    }

    @AfterClass
    public static void stop() {
        WelRuntime.credMapper = null;
        LocalSSOConnection.setCredMapper(null);
        // The stored correlators are static too, so they are cleared before later tests run.
        SSOMacro.clearCorrelators();
        if (oldConfigDirectory != null) RuntimeConfig.setString("$configDirectory", oldConfigDirectory);
        if (session != null) session.dispose();
        if (otherHost != null) otherHost.dispose();
    }

    /** The macro's $SSO$ gets the configured host credentials for the user the access manager names (iv-user). */
    @Test
    public void macroGetsCredentialsOfAccessManagerUser() throws Exception {
        SSOMacro.storeCorrelators(session, request("alice"), null);
        SSOMacro sso = new SSOMacro(name -> session);
        // Lower case on purpose: the mapper still answers, so the application id is matched
        // without regard to case.
        sso.setHostApplication("cicsa");
        assertEquals("HOSTUSR", sso.getUserID());
        assertEquals("hostpw", sso.getPassword());
    }

    /**
     * Another user, no user header, another host application or another host: the mapper answers the refusal's status
     * and no credentials, and the macro's $SSO$ fails.
     */
    @Test
    public void otherUserApplicationOrHostRefused() throws Exception {
        assertEquals(SSOConstants.SSO_CMR_INVALID_WEB_ID, status(session, request("bob"), "CICSA"));
        assertEquals(SSOConstants.SSO_CMR_INVALID_WEB_ID, status(session, request(null), "CICSA"));
        assertEquals(SSOConstants.SSO_CMR_INVALID_APPL_ID, status(session, request("alice"), "IMS"));
        assertEquals(SSOConstants.SSO_CMR_INVALID_SERVER_ADDR, status(otherHost, request("alice"), "CICSA"));
        SSOMacro.storeCorrelators(session, request("bob"), null);
        SSOMacro sso = new SSOMacro(name -> session);
        sso.setHostApplication("CICSA");
        // A refusal reaches the macro as a RuntimeException from getUserID.
        try {
            sso.getUserID();
            fail("credentials given to another user");
        } catch (RuntimeException expected) {
        }
    }

    private static int status(ECLSession s, HttpServletRequest req, String appl) {
        LocalSSOConnection c = new LocalSSOConnection(s, req, null);
        c.setHostApplID(appl);
        com.ibm.eNetwork.security.sso.CMResponse r = c.getUserCredentials();
        // A refusal may leave the password null or empty, but must never carry one.
        assertTrue("credentials in a refusal", r.getPasswordasString() == null || r.getPasswordasString().isEmpty());
        return r.getStatus();
    }

    /** A session of the application (3270, not connected: the mapper reads its host from its settings). */
    private static ECLSession session(String host) throws Exception {
        Properties p = new Properties();
        p.put(ECLSession.SESSION_HOST, host);
        p.put(ECLSession.SESSION_TYPE, ECLSession.SESSION_TYPE_3270_STR);
        return new ECLSession(p);
    }

    /** An HTTP request through the access manager's proxy, with the user in its iv-user header (none for null). */
    private static HttpServletRequest request(String user) {
        // Only getHeader, toString, hashCode and equals are answered. Any other method returns
        // null, and a method with a primitive return type would then throw NullPointerException.
        // Equality is by identity, so two requests never compare equal.
        return (HttpServletRequest) Proxy.newProxyInstance(CredMapperTest.class.getClassLoader(), new Class<?>[] {HttpServletRequest.class},
            (proxy, m, args) -> m.getName().equals("getHeader") ? ("iv-user".equalsIgnoreCase((String) args[0]) ? user : null)
                : m.getName().equals("toString") ? "request of " + user
                : m.getName().equals("hashCode") ? System.identityHashCode(proxy)
                : m.getName().equals("equals") ? proxy == args[0] : null);
    }
}
