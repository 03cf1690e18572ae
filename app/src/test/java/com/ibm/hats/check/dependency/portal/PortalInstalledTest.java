/*
 * Feeds PortalInstalled hand-built install jobs that adapt to an offering, a profile and an agent,
 * then checks the status it returns. The agent reports one installed offering in every profile,
 * with a chosen list of features. The outcome therefore turns on which offering is being installed
 * and whether the portal tools feature is among those features.
 */
package com.ibm.hats.check.dependency.portal;

import static org.junit.Assert.assertEquals;

import com.ibm.cic.agent.core.api.IAgent;
import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.core.api.IProfile;
import com.ibm.cic.common.core.model.IFeature;
import com.ibm.cic.common.core.model.IIdentity;
import com.ibm.cic.common.core.model.IOffering;
import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.cic.common.core.model.SimpleIdentity;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/** The installer's Portal-tools dependency check, evaluated as the install agent calls it. */
public class PortalInstalledTest {

    /**
     * Minimal anonymous implementations that answer only the identity getters.
     */
    private static IIdentity id(String id) { return new IIdentity() { public String getId() { return id; } }; }
    private static IOffering offering(String id) { return new IOffering() { public IIdentity getIdentity() { return id(id); } }; }
    private static IFeature feature(String id) { return new IFeature() { public IIdentity getIdentity() { return id(id); } }; }

    /** An install job of offering {@code offeringId} into profile "p1", where RAD is installed with the given features. */
    private static ISelectionExpression.EvaluationContext install(String offeringId, String... radFeatures) {
        // The job's own profile is p1, and p0 is listed before it in the agent's profiles.
        IProfile current = new IProfile() { public Object getProfileId() { return "p1"; } };
        IProfile other = new IProfile() { public Object getProfileId() { return "p0"; } };
        IAgent agent = new IAgent() {
            public IProfile[] getAllProfiles() { return new IProfile[] { other, current }; }
            // Every lookup finds the same installed offering, whatever profile or identity is
            // asked for.
            public IOffering findInstalledOffering(IProfile p, SimpleIdentity sid) { return offering("rad"); }
            public IFeature[] getInstalledFeatures(IProfile p, IOffering o) {
                IFeature[] fs = new IFeature[radFeatures.length];
                for (int i = 0; i < fs.length; i++) fs[i] = feature(radFeatures[i]);
                return fs;
            }
        };
        // The job is an evaluation context that is also an agent job and adaptable. Through
        // getAdapter it yields the offering being installed, profile p1 and the agent, and null
        // for any other type.
        class Job extends ISelectionExpression.EvaluationContext implements IAdaptable, IAgentJob {
            public boolean isInstall() { return true; }
            public <T> T getAdapter(Class<T> c) {
                Object a = c == IOffering.class ? offering(offeringId) : c == IProfile.class ? current : c == IAgent.class ? agent : null;
                return c.cast(a);
            }
        }
        return new Job();
    }

    @Test
    public void hatsInstallPassesOnlyWithPortalTools() {
        PortalInstalled check = new PortalInstalled();
        // With the portal tools feature present the install passes. Without it, the check answers
        // INFO, not an error, with its plug-in id and the portal message.
        assertEquals(IStatus.OK, check.evaluate(install("com.ibm.rational.hats",
                "com.ibm.rad.java.tools", "com.ibm.rad.portal.v80.tools")).getSeverity());

        IStatus missing = check.evaluate(install("com.ibm.rational.hats", "com.ibm.rad.java.tools"));
        assertEquals(IStatus.INFO, missing.getSeverity());
        assertEquals("com.ibm.hats.check.dependency.portal", missing.getPlugin());
        assertEquals(Messages.Shellsharing_Install_Text_Portal, missing.getMessage());
    }

    @Test
    public void otherOfferingsAndContextsAreNotChecked() {
        PortalInstalled check = new PortalInstalled();
        // An offering other than the checked one passes with no features at all, and so do a null
        // context and a plain context that is not an agent job.
        assertEquals(IStatus.OK, check.evaluate(install("com.ibm.rational.rsa4ws.95")).getSeverity());
        assertEquals(IStatus.OK, check.evaluate(null).getSeverity());
        assertEquals(IStatus.OK, check.evaluate(new ISelectionExpression.EvaluationContext()).getSeverity());
    }
}
