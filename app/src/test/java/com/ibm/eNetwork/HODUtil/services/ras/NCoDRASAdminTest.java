package com.ibm.eNetwork.HODUtil.services.ras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ibm.eNetwork.dba.util.TraceDBoD;
import org.junit.Test;

/**
 * The library's RAS service as its database-access tracing configures it: TraceDBoD.initRas
 * gets the RAS administrator and registers its component; the trace level set on the component
 * reaches TraceDBoD, whose trace messages are then recorded by the RAS logger, and not before.
 */
public class NCoDRASAdminTest {

    @Test public void componentTraceFollowsItsLevel() {
        Environment env = Environment.createEnvironment();
        // The user must be set on the environment before initRas reads it.
        env.setUser(new User("tester", "secret"));
        TraceDBoD trace = new TraceDBoD();
        trace.initRas(env);
        // Per the class comment, this is the administrator with which initRas registered the "dba"
        // component.
        NCoDRASAdmin admin = NCoDRASAdmin.createRASAdmin(null, 0, null, 0, null);
        assertTrue(java.util.Arrays.asList(admin.getComponentsInAFunction("Database On-Demand")).contains("dba"));

        trace.log("Query", "run", "before the level is raised");
        // Before the level is raised, trace messages must not reach the logger.
        assertFalse(admin.logger.getCurrentTrace(false).contains("before the level"));

        assertTrue(admin.setTraceLevel("Database On-Demand", "dba", 2));
        try {
            assertEquals(2, TraceDBoD.getTraceLevel());
            trace.log("Query", "run", "select from the host table");
            String records = admin.readServiceLog();
            assertTrue(records, records.contains("Query:run select from the host table"));
            assertTrue(records, records.contains("Database On-Demand"));
            // An unknown component is refused and leaves the level unchanged.
            assertFalse(admin.setTraceLevel("Database On-Demand", "nosuch", 2));
        } finally {
            // Reset in finally, so a failed assertion does not leave tracing on for later tests.
            admin.setTraceLevel("Database On-Demand", "dba", 0);
        }
        assertEquals(0, TraceDBoD.getTraceLevel());
    }
}
