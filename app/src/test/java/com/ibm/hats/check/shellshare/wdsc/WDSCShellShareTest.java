/*
 * Feeds WDSCShellShare hand-built install and modify jobs, plus a prerequisite context, and checks
 * the status it returns. Each job adapts to the offering being changed, to profile p1, and to an
 * agent whose lookup finds any offering in p0 but only the listed ones in p1. The tests show that
 * refusal requires the checked offering to be installed or modified while one of the two blocking
 * offerings is in p1.
 */
package com.ibm.hats.check.shellshare.wdsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.cic.agent.core.api.IAgent;
import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.core.api.IProfile;
import com.ibm.cic.common.core.model.IIdentity;
import com.ibm.cic.common.core.model.IOffering;
import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.cic.common.core.model.SimpleIdentity;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/** The installer's shell-sharing check, evaluated as the install agent calls it. */
public class WDSCShellShareTest {

    /**
     * Offerings carry a SimpleIdentity, so the check can read their id.
     */
    private static IOffering offering(String id) {
        return new IOffering() { public IIdentity getIdentity() { return new SimpleIdentity(id); } };
    }

    /**
     * An install (or modify) job of offering {@code offeringId} into profile "p1", where the
     * offerings {@code installed} are; profile "p0" holds both WDSC offerings.
     */
    private static ISelectionExpression.EvaluationContext job(boolean install, String offeringId, String... installed) {
        IProfile current = new IProfile() { public Object getProfileId() { return "p1"; } };
        IProfile other = new IProfile() { public Object getProfileId() { return "p0"; } };
        List<String> inCurrent = Arrays.asList(installed);
        IAgent agent = new IAgent() {
            public IProfile[] getAllProfiles() { return new IProfile[] { other, current }; }
            public IOffering findInstalledOffering(IProfile p, SimpleIdentity sid) {
                // In p0 every lookup succeeds, so both blocking offerings are always found there.
                // In p1 only the listed offerings are found, and any other lookup returns null.
                boolean found = p == other || inCurrent.contains(sid.getId());
                return found ? offering(sid.getId()) : null;
            }
        };
        class Job extends ISelectionExpression.EvaluationContext implements IAdaptable, IAgentJob {
            /**
             * For each job exactly one of install and modify is true.
             */
            public boolean isInstall() { return install; }
            public boolean isModify() { return !install; }
            public <T> T getAdapter(Class<T> c) {
                Object a = c == IOffering.class ? offering(offeringId) : c == IProfile.class ? current : c == IAgent.class ? agent : null;
                return c.cast(a);
            }
        }
        return new Job();
    }

    @Test
    public void shellSharingIsRefusedOnlyWithWdscInTheProfile() {
        ISelectionExpression check = new WDSCShellShare();
        // Only an unrelated offering is in p1, so the install passes even though p0 holds both
        // blocking offerings.
        assertEquals(IStatus.OK, check.evaluate(job(true, "hats_offering", "com.ibm.rational.rad")).getSeverity());

        // Each blocking offering alone in p1 gives an error with code 1 and the check's plug-in
        // id.
        for (String wdsc : new String[] { "com.ibm.offering.wdsc", "com.ibm.offering.wdscae" }) {
            IStatus refused = check.evaluate(job(true, "hats_offering", wdsc));
            assertEquals(IStatus.ERROR, refused.getSeverity());
            assertEquals("com.ibm.hats.check.shellshare.wdsc", refused.getPlugin());
            assertEquals(1, refused.getCode());
            assertTrue(refused.getMessage(), refused.getMessage().contains("WebSphere Development Studio Client"));
        }
        // a modify job of the checked offering is refused too, one of another offering is not
        assertEquals(IStatus.ERROR, check.evaluate(job(false, "hats_offering", "com.ibm.offering.wdscae")).getSeverity());
        // A modify of another offering passes, with or without a blocking offering in p1.
        assertEquals(IStatus.OK, check.evaluate(job(false, "other", "com.ibm.offering.wdscae")).getSeverity());
        assertEquals(IStatus.OK, check.evaluate(job(false, "other")).getSeverity());
    }

    @Test
    public void otherOfferingsAndPrerequisiteChecksPass() {
        ISelectionExpression check = new WDSCShellShare();
        // Installing a different offering passes even with a blocking offering in p1.
        assertEquals(IStatus.OK, check.evaluate(job(true, "com.ibm.rational.rad", "com.ibm.offering.wdsc")).getSeverity());
        assertEquals(IStatus.OK, check.evaluate(null).getSeverity());
        // A context whose agent is checking prerequisites passes; it adapts to the agent and to
        // nothing else.
        class Prereq extends ISelectionExpression.EvaluationContext implements IAdaptable {
            public <T> T getAdapter(Class<T> c) {
                return c.cast(c == IAgent.class ? new IAgent() { public boolean isCheckingPrerequisites() { return true; } } : null);
            }
        }
        assertEquals(IStatus.OK, check.evaluate(new Prereq()).getSeverity());
    }
}
