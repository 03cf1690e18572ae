package com.ibm.HostPublisher.EJB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import MelvoVio.IOProperties;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.connmgr.Conn;
import com.ibm.hats.runtime.connmgr.ConnException;
import com.ibm.hats.runtime.connmgr.ConnMgr;
import com.ibm.hats.runtime.connmgr.HodConn;
import hoststub.HostStub;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Integration Object EJB as the EJB container runs it: the bean of an EJB project named
 * "greetejb" (its HATS_EJB_APPNAME environment entry) is created, starts the runtime and runs the
 * helper its client's properties name, against the stand-in host over the project's connection
 * (connections/main.hco in the EJB module); a chain's connection stays with the bean until it is
 * removed.
 */
public class HPubEJB2BeanTest {
    private static HostStub host;
    private static Path module;

    /**
     * Everything the bean reads must exist before the first bean is created: the application, its
     * connection, and the environment entry.
     */
    @BeforeClass public static void deploy() throws Exception {
        host = HostStub.start(0, -1);
        // the EJB module's application and connection, at the root of its class path
        module = Paths.get(HPubEJB2BeanTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The directory must exist before main.hco is written into it.
        Files.createDirectories(module.resolve("connections"));
        Files.writeString(module.resolve("application.hap"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<application configured=\"true\" active=\"true\"><connections default=\"main\"><connection name=\"main\"/></connections></application>\n");
        // The port comes from this run's HostStub, so the connection reaches it and not a fixed
        // port. Pooling is turned off.
        Files.writeString(module.resolve("connections/main.hco"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<hodconnection host=\"127.0.0.1\" port=\"" + host.port3270() + "\" sessionType=\"1\" TNEnhanced=\"false\" codePage=\"037\""
                + " screenSize=\"2\" SSL=\"false\"><poolsettings enabled=\"false\"/></hodconnection>\n");
        // the bean's environment entry, in the container's naming service (Jetty's java: namespace)
        ((Context) new InitialContext().lookup("java:comp")).createSubcontext("env").bind("HATS_EJB_APPNAME", "greetejb");
    }

    /**
     * Files are deleted before their directory, because deleteIfExists fails on a directory that
     * is not empty.
     */
    @AfterClass public static void undeploy() throws Exception {
        Files.deleteIfExists(module.resolve("connections/main.hco"));
        Files.deleteIfExists(module.resolve("connections"));
        Files.deleteIfExists(module.resolve("application.hap"));
        host.stop();
    }

    /** Properties of the Integration Object "Greet": its input name, its output greeting. */
    public static class Greet_Properties extends IOProperties {
        public String name, greeting;
        public int calls;
    }

    /**
     * Stands for the helper the toolkit generates for "Greet": it runs the object on a
     * connection from the project's pool "main" (or on the chain's one), types the name and
     * reads the greeting; the object that ends a chain leaves the connection under its link key.
     */
    public static class Greet_Helper {
        private int calls;
        /**
         * With no link key, a connection comes from the pool "greetejb/main", which is the
         * application name bound in deploy plus the connection name. With a key, it takes the
         * connection a chain saved under that key.
         */
        public Greet_Properties processWSRequest(Greet_Properties in) throws Exception {
            ConnMgr mgr = ConnMgr.getManager();
            Conn conn = in.getHPubLinkKey() == null ? mgr.acquireConnectionFromPool("greetejb/main", (IRequest) null, this, 0)
                    : mgr.acquireConnectionWithKey(in.getHPubLinkKey(), "greet", this);
            ECLPS ps = ((HodConn) conn).getConnection().getECLSession().GetPS();
            Greet_Properties out = new Greet_Properties();
            // The count is kept per helper instance, so a value of 2 shows that the same helper
            // served both calls.
            out.calls = ++calls;
            if (waitFor(ps, "Name:")) {
                ps.SendKeys(in.name + "[enter]");
                // The greeting stays null if the prompt or the answer does not appear within the
                // time waitFor allows.
                out.greeting = waitFor(ps, "Hello, " + in.name) ? "Hello, " + in.name : null;
            }
            // Ending a chain clears the screen so the next call finds the greeting again. The
            // first call has no key yet and uses the connection's title as the key.
            if (in.getHPubEndChainName() != null) {
                ps.SendKeys("[clear]");
                out.setHPubLinkKey(in.getHPubLinkKey() != null ? in.getHPubLinkKey() : conn.getTitle());
                out.setHPubEndChainName(in.getHPubEndChainName());
                conn.saveConnectionWithKey(out.getHPubLinkKey(), out.getHPubEndChainName(), this);
            } else {
                // Outside a chain the connection goes back to the pool after every call.
                conn.releaseConnectionToSource((IRequest) null, this);
            }
            return out;
        }
        /**
         * This helper never reports an error.
         */
        public Integer getHPubErrorOccurred() { return 0; }
        public Exception getHPubErrorException() { return null; }
    }

    /**
     * Polls up to 100 times, 100 ms apart, so it waits about 10 seconds in all. The buffer is one
     * char longer than the presentation space.
     */
    private static boolean waitFor(ECLPS ps, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            char[] buf = new char[ps.GetSize() + 1];
            ps.GetScreen(buf, buf.length, ECLConstants.TEXT_PLANE);
            if (new String(buf).contains(text))
                return true;
            Thread.sleep(100);
        }
        return false;
    }

    /**
     * A null chain means no chain. A null link key means the helper takes a new connection from
     * the pool.
     */
    private static Greet_Properties greet(String name, String chain, String linkKey, boolean initialCall) {
        Greet_Properties in = new Greet_Properties();
        in.name = name;
        in.setHPubEndChainName(chain);
        in.setHPubLinkKey(linkKey);
        in.setInitialCall(initialCall);
        return in;
    }

    /**
     * Follows the container's order: the session context is set first, then ejbCreate starts the
     * runtime.
     */
    private static HPubEJB2Bean create() throws Exception {
        HPubEJB2Bean bean = new HPubEJB2Bean();
        bean.setSessionContext(null);
        bean.ejbCreate();
        return bean;
    }

    /**
     * Without a chain the connection is released, so no link key comes back.
     */
    @Test public void beanRunsIntegrationObjectOnTheHost() throws Exception {
        HPubEJB2Bean bean = create();
        Greet_Properties out = (Greet_Properties) bean.processIO(greet("World", null, null, true));
        assertEquals("Hello, World", out.greeting);
        assertNull(out.getHPubLinkKey());
        bean.ejbRemove();
    }

    /**
     * The first call gets its key from the connection title. Passing that key back must reach the
     * same helper and connection.
     */
    @Test public void chainKeepsItsHelperAndConnectionUntilTheBeanIsRemoved() throws Exception {
        HPubEJB2Bean bean = create();
        Greet_Properties first = (Greet_Properties) bean.processIO(greet("Ann", "greet", null, true));
        String key = first.getHPubLinkKey();
        assertEquals("Hello, Ann", first.greeting);
        Greet_Properties next = (Greet_Properties) bean.processIO(greet("Bob", "greet", key, false));
        assertEquals("Hello, Bob", next.greeting);
        assertEquals(2, next.calls); // the chain's helper again

        bean.ejbRemove();
        try {
            // After ejbRemove the key must no longer give a connection.
            ConnMgr.getManager().acquireConnectionWithKey(key, "greet", this);
            fail("the chain's connection outlived its bean");
        } catch (ConnException expected) {
        }
    }

    @Test public void clientAndHelperFaultsComeBackAsHPubEJB2Exception() throws Exception {
        HPubEJB2Bean bean = create();
        Greet_Properties noHelper = greet("Ann", null, null, true);
        // A helper class that cannot be loaded is reported with its name.
        noHelper.setHelperName("greetejb.Missing_Helper");
        try {
            bean.processIO(noHelper);
            fail();
        } catch (HPubEJB2Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("The helper class of the Integration Object could not be loaded: greetejb.Missing_Helper"));
        }
        try {
            // An unknown link key makes the helper's acquire fail. That failure comes back as a
            // run failure naming Greet_Helper.
            bean.processIO(greet("Ann", "greet", "no-such-chain", false));
            fail();
        } catch (HPubEJB2Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("The helper class of the Integration Object failed to run it: " + Greet_Helper.class.getName()));
        }
        bean.ejbRemove();
    }
}
