package com.ibm.hats.check.dependency.portal;

import com.ibm.cic.agent.core.api.IAgent;
import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.core.api.IProfile;
import com.ibm.cic.common.core.model.IFeature;
import com.ibm.cic.common.core.model.IOffering;
import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.cic.common.core.model.SimpleIdentity;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Random;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/***************************************************************************************
 * PortalInstalled
 * <p>
 * Check that one of the supported offerings is installed with Portal tools in the
 * current profile before installing HATS.  Otherwise an informational status with
 * a message is returned.
 ***************************************************************************************/  

public class PortalInstalled implements ISelectionExpression 
{
	// Set true to enable trace for debugging
	private static boolean TRACEON = false;
	/**
	 * Trace stream shared by all instances; null means no trace file is open yet or the last one
	 * was closed.
	 */
	private static PrintStream out1 = null;
	private static String traceFile = "c:/traceportal"; //$NON-NLS-1$
	/**
	 * Writes one trace line and leaves the trace file open.
	 */
	private void trace(String traceMessage)
	{
		trace(traceMessage, false);
	}
	/**
	 * Writes a trace line when TRACEON is set; passing true closes the file afterwards, so the
	 * next call opens a new file with another random suffix.
	 */
	private void trace(String traceMessage, boolean turnOffTrace)
	{
		if (TRACEON)
		{
			// The call that opens the file writes only the banner line, so its own message is not
			// recorded.
			if (out1 == null)
			{
				Random rand = new Random();
				// The random suffix from 0 to 99998 lets separate runs write to separate files,
				// e.g. "c:/traceportal4217.txt".
				String traceFileName = traceFile + 
									   rand.nextInt(99999) +
									   ".txt"; //$NON-NLS-1$
				try {
					out1 = new PrintStream(new BufferedOutputStream(new FileOutputStream(traceFileName)));
				}
				 catch (Exception e) { 
					 // out1 is still null whenever the constructor throws, so this branch never
					 // runs and the println below then throws NullPointerException.
					 if (out1 != null) 
					 { 
						 out1.println(e.toString()); 
						 out1.close(); 
					 }
				 }
				out1.println("Trace is on.  Initialize trace..."); //$NON-NLS-1$
			}
			else
			{
				out1.println(traceMessage);
			}
			// Callers pass true just before returning, so each evaluate call ends its own trace
			// file.
			if (turnOffTrace)
			{
				if (out1 != null)
				{
					out1.close();
					out1 = null;
				}
			}
		}
	}
	
	private static final String PLUGIN_ID = "com.ibm.hats.check.dependency.portal"; //$NON-NLS-1$

	// Offering identifiers to be checked for
	private static final String HATS_OFFERING_ID = "com.ibm.rational.hats"; //$NON-NLS-1$
	private static final String RAD_OFFERING_ID = "com.ibm.rational.application.developer.v95"; //$NON-NLS-1$
	private static final String RSA_OFFERING_ID =  "com.ibm.rational.rsa4ws.95"; //$NON-NLS-1$		
	private static final String RDI_OFFERING_ID =  "com.ibm.rational.developer.ibmi.v95"; //$NON-NLS-1$		
	private static final String RDAIX_OFFERING_ID =  "com.ibm.rational.developer.aixlinux.v95"; //$NON-NLS-1$		
	
	// Portal features to be checked in each offering
	private static final String[] RAD_features = {
			"com.ibm.rad.portal.v70.tools", //$NON-NLS-1$		 
			"com.ibm.rad.portal.v80.tools", //$NON-NLS-1$		 
			"com.ibm.rad.portal.v80.was85.tools"}; //$NON-NLS-1$
	/**
	 * The RSA, RDI and RDAIX lists all include the RAD WAS 8.5 Portal feature id, so that feature
	 * satisfies the check under any of the four offerings.
	 */
	private static final String[] RSA_features = {
			"com.ibm.rsa_80.portal.v70.tools", //$NON-NLS-1$		 
			"com.ibm.rsa_80.portal.v80.tools", //$NON-NLS-1$		 
			"com.ibm.rad.portal.v80.was85.tools"}; //$NON-NLS-1$
	private static final String[] RDI_features = {
			"com.ibm.rdi.radtools.portal.v70", //$NON-NLS-1$		
			"com.ibm.rdi.radtools.portal.v80", //$NON-NLS-1$		
			"com.ibm.rdi.radtools.portal.v80.was85"}; //$NON-NLS-1$
	private static final String[] RDAIX_features = {
			"com.ibm.rdaixlinux.ccpp.portal.v70", //$NON-NLS-1$		 
			"com.ibm.rdaixlinux.ccpp.portal.v80", //$NON-NLS-1$		 
			"com.ibm.rdaixlinux.aixcobol.portal.v70", //$NON-NLS-1$		 
			"com.ibm.rdaixlinux.aixcobol.portal.v80", //$NON-NLS-1$		 
			"com.ibm.rad.portal.v80.was85.tools"}; //$NON-NLS-1$
		
	/**
	 * evaluate
	 * 
	 * Returns OK when the job does not install HATS or when Portal tools are
	 * installed in the current profile; otherwise an informational status.
	 */
	public IStatus evaluate(EvaluationContext ec)
	{
		// The other adapters are fetched through IAdaptable, so the context is checked for that
		// type first.
		IAdaptable ad = null;

		// If context is null or doesn't implement IAdaptable, no check is required
		if ((ec == null) || !(ec instanceof IAdaptable)) 
		{ 
			String str = (ec == null)?"context is null. Return OK.":"!if (context instanceof IAdaptable). Return OK."; //$NON-NLS-1$ //$NON-NLS-2$
			trace(str, true);
			return Status.OK_STATUS;
		}
		ad = (IAdaptable)ec;
			
		if (ec instanceof IAgentJob) 
		{ //INSTALLING, UPDATING OR MODIFYING A COMPONENT

			trace("context instanceof AgentJob"); //$NON-NLS-1$
			IAgentJob job = (IAgentJob)ec;

			// Other job kinds skip the check and fall through to the informational status below.
			if (job.isUpdate() || job.isInstall() || job.isModify())
			{
				trace("job.isUpdate() || job.isInstall() || job.isModify()"); //$NON-NLS-1$

				//
				// Processing current Offering
				//
				trace("processing currOffering..."); //$NON-NLS-1$
				IOffering currOffering = (IOffering)ad.getAdapter(IOffering.class);
				if (currOffering != null)
					trace("currOffering is:" + currOffering ); //$NON-NLS-1$
				else
					trace("currOffering is null!" ); //$NON-NLS-1$
				// The check applies only when the offering being processed is HATS; any other
				// offering passes at once.
				if (currOffering == null || !HATS_OFFERING_ID.equals(currOffering.getIdentity().getId())) 
				{
					trace("currOffering == null or currOffering is not HATS. Return OK.", true ); //$NON-NLS-1$
					return Status.OK_STATUS;
				}
				
				IProfile currProfile = (IProfile)ad.getAdapter(IProfile.class);
				// If the context has no IAgent adapter this cast result is null and getAllProfiles
				// throws NullPointerException.
				IProfile[] allProfiles = 
					((IAgent)ad.getAdapter(IAgent.class)).getAllProfiles();
				
				trace("processing profiles..."); //$NON-NLS-1$
				// Without a current profile or a profile list there is nothing to compare, so the
				// check passes.
				if ((currProfile == null) || (allProfiles == null)) 
				{
					trace("currProfile == null || allProfiles == null; return OK_STATUS", true); //$NON-NLS-1$
					return Status.OK_STATUS;
				}
				else 
				{
					trace("currProfile != null; current profile id=" + currProfile.getProfileId()); //$NON-NLS-1$
				}
									
				// Only the profile whose id matches the current profile is examined; the others
				// are just traced.
				for (int profileNum=0; profileNum < allProfiles.length; profileNum++) 
				{
					IProfile profile = allProfiles[profileNum];
					trace("Processing profile = " + profile.getProfileId()); //$NON-NLS-1$
					// If profile affected by current operation, check that Portal is installed
					if (profile.getProfileId().equals(currProfile.getProfileId())) 
					{
						trace("profile.getProfileId().equals(currProfile.getProfileId())! id=" + profile.getProfileId()); //$NON-NLS-1$
						
						// The four offerings are tried in order RAD, RSA, RDI, RDAIX, and the
						// first one that holds any of its Portal features returns OK.
						IOffering offering = ((IAgent)ad.getAdapter(IAgent.class)).
								findInstalledOffering(profile, new SimpleIdentity(RAD_OFFERING_ID));
						if (offering != null) 
						{
							trace("RAD95 installed; check its installed features"); //$NON-NLS-1$
							IAgent agent = (IAgent)ad.getAdapter(IAgent.class);
							IFeature[] installedFeatures = agent.getInstalledFeatures(profile, offering);
							// false means any single listed feature is enough.
							if (this.evaluateInstalledFeatures(installedFeatures, RAD_features, false))
							{
								trace("Portal tools installed! Return OK status.", true); //$NON-NLS-1$
								return Status.OK_STATUS;
							}
						} //end if
						
						offering = ((IAgent)ad.getAdapter(IAgent.class)).
							findInstalledOffering(profile, new SimpleIdentity(RSA_OFFERING_ID));
						if (offering != null) 
						{
							trace("RSA95 installed; check its installed features"); //$NON-NLS-1$
							IAgent agent = (IAgent)ad.getAdapter(IAgent.class);
							IFeature[] installedFeatures = agent.getInstalledFeatures(profile, offering);
							if (this.evaluateInstalledFeatures(installedFeatures, RSA_features, false))
							{
								trace("Portal tools installed! Return OK status.", true); //$NON-NLS-1$
								return Status.OK_STATUS;
							}
						} //end if
						
						offering = ((IAgent)ad.getAdapter(IAgent.class)).
							findInstalledOffering(profile, new SimpleIdentity(RDI_OFFERING_ID));
						if (offering != null) 
						{
							trace("RDi95 installed; check its installed features"); //$NON-NLS-1$
							IAgent agent = (IAgent)ad.getAdapter(IAgent.class);
							IFeature[] installedFeatures = agent.getInstalledFeatures(profile, offering);
							if (this.evaluateInstalledFeatures(installedFeatures, RDI_features, false))
							{
								trace("Portal tools installed! Return OK status.", true); //$NON-NLS-1$
								return Status.OK_STATUS;
							}
						} //end if
						
						offering = ((IAgent)ad.getAdapter(IAgent.class)).
								findInstalledOffering(profile, new SimpleIdentity(RDAIX_OFFERING_ID));
						if (offering != null) 
						{
							trace("RDAIX95 installed; check its installed features"); //$NON-NLS-1$
							IAgent agent = (IAgent)ad.getAdapter(IAgent.class);
							IFeature[] installedFeatures = agent.getInstalledFeatures(profile, offering);
							if (this.evaluateInstalledFeatures(installedFeatures, RDAIX_features, false))
							{
								trace("Portal tools installed! Return OK status.", true); //$NON-NLS-1$
								return Status.OK_STATUS;
							}
						} //end if
					} //end if
				} //end for
			} //end if
		} //end if
		else
		{
			trace("!(context instanceof AgentJob)"); //$NON-NLS-1$
		}
		// Reached when no offering in the current profile has Portal tools, or when the context is
		// not an agent job or not an install, update or modify. The result is INFO, not ERROR,
		// even though the trace text says ERROR.
		trace("return Error, Portlet and Portal development tools is not installed. return ERROR", true); //$NON-NLS-1$
		IStatus status = new Status(IStatus.INFO, PLUGIN_ID, IStatus.INFO, 
				Messages.Shellsharing_Install_Text_Portal, null);
		return status;
	}
	
	/** Check to see if the required features are installed.  
	 * Depending on the parameter passed in, the method checks
	 * that either all requiredFeatures are installed or that
	 * at least 1 of the requiredFeatures is installed.
	 * @param installedFeatures Array of IFeature installed under a profile
	 * @param requiredFeatures Array of features one of which must be found
	 * @param isAllFeaturesRequired If true, all features required; otherwise
	 * only one is required
	 * @return true if certain features are installed, otherwise false
	 */
	private boolean evaluateInstalledFeatures(IFeature[] installedFeatures, String[] requiredFeatures, boolean isAllFeaturesRequired)
	{
		// A null feature array counts as no features installed, so the result is false.
		if (installedFeatures != null) 
		{
			trace("installedFeatures != null"); //$NON-NLS-1$
			if (isAllFeaturesRequired)
			{
				trace("isAllFeaturesRequired == true"); //$NON-NLS-1$
				//check that all the required features are present
				int requiredFeaturesInstalled = 0;
				// Each required id is counted once at most, because of the break. The result is
				// true only if the count equals the list length, and an empty required list gives
				// true.
				for (int i = 0; i<requiredFeatures.length; i++) 
				{
					for (int j = 0; j<installedFeatures.length; j++) 
					{
						if (requiredFeatures[i].equals(installedFeatures[j].getIdentity().getId())) 
						{
							requiredFeaturesInstalled++;
							break;
						}
					}
				}
				if (requiredFeaturesInstalled == requiredFeatures.length)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				trace("isAllFeaturesRequired != true"); //$NON-NLS-1$
				//just need 1 feature to be installed
				if (TRACEON) 
				{
					// The full installed list is written only while tracing is on, so the loop
					// over it is skipped otherwise.
					for (int i = 0; i<installedFeatures.length; i++) 
					{
						trace(" installedFeatures[" + i + "] id = " + installedFeatures[i].getIdentity().getId()); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				// Returns on the first installed id that appears in the required list; an empty
				// list on either side gives false.
				for (int i = 0; i<installedFeatures.length; i++) 
				{
					for (int j = 0; j<requiredFeatures.length; j++) 
					{
						if (installedFeatures[i].getIdentity().getId().equals(requiredFeatures[j]))
						{
							trace("feature= " + requiredFeatures[j] + " installed"); //$NON-NLS-1$ //$NON-NLS-2$
							return true;
						}	
					}
				}
				//if we got here, none of the required features are installed
				return false;
			}
		} //end if
		else
		{
			trace("installedFeatures == null"); //$NON-NLS-1$
			return false;
		}
	}
}//end class
