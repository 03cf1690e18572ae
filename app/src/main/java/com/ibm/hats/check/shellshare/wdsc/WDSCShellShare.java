/*
 * Decides whether the installation agent may go on with a job for the HATS offering, failing it
 * when the WDSC or WDSC AE offering is already installed in the target profile. evaluate adapts
 * the context to the agent, the offering being processed and the current profile, then looks up
 * installed offerings by id. Install jobs scan the agent's profiles for the one matching the
 * current profile, while modify jobs query the current profile directly. Any other case returns
 * OK_STATUS, including prerequisite checking, a non-job context, another offering or missing data.
 * Tracing goes through the shared static stream, which is closed before each return.
 */
package com.ibm.hats.check.shellshare.wdsc;

import com.ibm.cic.agent.core.api.IAgent;
import com.ibm.cic.agent.core.api.IAgentJob;
import com.ibm.cic.agent.core.api.IProfile;
import com.ibm.cic.common.core.model.IOffering;
import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.cic.common.core.model.SimpleIdentity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Random;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WDSCShellShare implements ISelectionExpression
{
	/**
	 * Switched on when the marker file exists; because it is static and never reset, later
	 * evaluations in the same class loader keep tracing.
	 */
	private static boolean TRACEON = false;
	/**
	 * Opened at the start of each traced evaluation and shared by every trace line until the
	 * return that closes it.
	 */
	private static PrintStream out = null;
	/**
	 * Prefix for the trace file; evaluate appends a random number, e.g. 4213 gives the prefix
	 * followed by 4213.
	 */
	private static String traceFile = "c:/tracewdsc.txt";
	
	private final static String PLUGIN_ID = "com.ibm.hats.check.shellshare.wdsc";
	/**
	 * Ids are compared against getIdentity().getId() of the offering adapted from the context.
	 */
	private final static String HATS_OFFERING_ID = "hats_offering";
	private final static String WDSC_OFFERING_ID = "com.ibm.offering.wdsc";
	private final static String WDSCAE_OFFERING_ID = "com.ibm.offering.wdscae";

	/*
	 * Reports an error if WDSC or WDSC AE is installed in the target profile.
	 */
	public IStatus evaluate(ISelectionExpression.EvaluationContext context) {
		Random rand = new Random();
		// nextInt(99999) yields 0 through 99998, so separate evaluations usually write to separate
		// trace files.
		String traceFileName = traceFile + rand.nextInt(99999);
		
		File traceOn = new File("c:/tracewdscon.txt");
		if (traceOn.exists()) {
			TRACEON = true;
		}
		
		// If the trace file cannot be opened, the whole check is skipped and OK is returned, so
		// tracing setup failures do not fail the job.
		try {
			if (TRACEON) {
				out = new PrintStream(new BufferedOutputStream(new FileOutputStream(traceFileName)));
			}
			if (TRACEON) {
				out.println("begin WDSC installed check.");
			}
		}
		catch (Exception e) {
			if (TRACEON && out != null) {
				out.println("exception:" + e.toString());
			}
			if (TRACEON && out != null) {
				out.close();
			}
			return Status.OK_STATUS;
		}
		
		IAdaptable adaptable = null;
	
		// Without an adaptable context the agent, offering and profile cannot be obtained, so the
		// check passes.
		if (context == null || !(context instanceof IAdaptable))
		{
			if (TRACEON) {
				out.println("!if (context instanceof IAdaptable)");
			}
			if (TRACEON) {
				out.close();
	    	}
			return Status.OK_STATUS;
		}
	
		adaptable = (IAdaptable)context;
	
		if (adaptable == null)
		{
			if (TRACEON) {
				out.println("adaptable == null; return OK_STATUS");
			}			
			if (TRACEON) {
				out.close();
	    	}
			return Status.OK_STATUS;
		}
		
		IAgent agent = (IAgent)adaptable.getAdapter(IAgent.class);
		// During prerequisite checking the test is skipped; it runs only when the agent is
		// carrying out the job.
		if (!agent.isCheckingPrerequisites()) {
			if (TRACEON) {
				out.println("!agent.isCheckingPrerequisites(); do our check...");
			}
			// not checking for prereqs... do our check
			if (context == null || !(context instanceof IAgentJob))
			{
				if (TRACEON) {
					out.println("!(context != null && context instanceof AgentJob)");
				}				
			} //context != null && context instanceof AgentJob... else
			else
			{
				if (TRACEON) {
					out.println("context != null && context instanceof AgentJob");
				}
				// The context is both an IAdaptable and an IAgentJob here; only install and modify
				// jobs are checked, and other job kinds fall through to OK.
				IAgentJob job = (IAgentJob)context;
				if (job.isInstall()) {
					if (TRACEON) {
						out.println("job.isInstall()");
					}
					IOffering currOffering = (IOffering)adaptable.getAdapter(IOffering.class);
					if (currOffering != null) {
						if (TRACEON) {
							out.println("currOffering is:" + currOffering);
						}
					} 
					else {
						if (TRACEON) {
							out.println("currOffering is null!");
						}
					}					
					// only the HATS offering is checked
					if (currOffering == null || !HATS_OFFERING_ID.equals(currOffering.getIdentity().getId()))
					{
						if (TRACEON) {
							out.close();
				    	}		
						return Status.OK_STATUS;
					}
					// The install path takes the current profile from the context but searches the
					// agent's full profile list for an entry with the same id.
					IProfile currProfile = (IProfile)adaptable.getAdapter(IProfile.class);
					IProfile[] allProfiles = ((IAgent)adaptable.getAdapter(IAgent.class)).getAllProfiles();
					if (TRACEON) {
						out.println("processing profiles...");
					}															
					if (currProfile == null || allProfiles == null)
					{
						if (TRACEON) {
							out.println("currProfile == null || allProfiles == null; return OK_STATUS");
						}		
						if (TRACEON) {
							out.close();
				    	}		
						return Status.OK_STATUS;
					}
					if (TRACEON) {
						out.println("currProfile != null; cur prof id=" + currProfile.getProfileId());
					}					
					// Only the profile whose id equals the current profile id is searched; e.g.
					// with profiles A and B and current B, A is skipped and B is checked.
					for (int profileNum = 0; profileNum < allProfiles.length; ++profileNum)
					{
						IProfile profile = allProfiles[profileNum];
						if (TRACEON) {
							out.println("Processing profile = " + profile.getProfileId());
						}		
						if (!profile.getProfileId().equals(currProfile.getProfileId())) {
							continue;
						}
						if (TRACEON) {
							out.println("profile.getProfileId().equals(currProfile.getProfileId())! id=" + profile.getProfileId());
						}							
						// WDSC is looked up before WDSC AE; either one yields the same ERROR
						// status with code 1 and the same localized message.
						IOffering offering = ((IAgent)adaptable.getAdapter(IAgent.class)).findInstalledOffering(profile,new SimpleIdentity(WDSC_OFFERING_ID));
						if (offering != null) {
							if (TRACEON) {
								out.println("WDSC installed");
							}		
							if (TRACEON) {
								out.close();
				    		}							
							return new Status(IStatus.ERROR, PLUGIN_ID, 1, Messages.Shellsharing_Install_Text_WDSC, null);
						}
						offering = ((IAgent)adaptable.getAdapter(IAgent.class)).findInstalledOffering(profile, new SimpleIdentity(WDSCAE_OFFERING_ID));
						if (offering != null) {
							if (TRACEON) {
								out.println("WDSCAE installed");
							}		
							if (TRACEON) {
								out.close();
				    		}							
							return new Status(IStatus.ERROR, PLUGIN_ID, 1, Messages.Shellsharing_Install_Text_WDSC, null);
						}
					} 					
				} //end job.isInstall()
				else if (job.isModify()) {
					if (TRACEON) {
						out.println("job.isModify()");
					}				
					IOffering currOffering = (IOffering)adaptable.getAdapter(IOffering.class);
					if (currOffering != null) {
						if (TRACEON) {
							out.println("currOffering is:" + currOffering);
						}
					} 
					else {
						if (TRACEON) {
							out.println("currOffering is null!");
						}
					}							
					IProfile currProfile = (IProfile)adaptable.getAdapter(IProfile.class);
														
					// only the HATS offering is checked
					if (currOffering == null || !HATS_OFFERING_ID.equals(currOffering.getIdentity().getId()))
					{
						if (TRACEON) {
							out.close();
						}
						return Status.OK_STATUS;
					}
					if (currProfile == null)
					{
						if (TRACEON) {
							out.println("currProfile == null; return OK_STATUS");
						}		
						if (TRACEON) {
							out.close();
			    		}							
						return Status.OK_STATUS;
					}
					if (TRACEON) {
						out.println("currProfile != null; cur prof id=" + currProfile.getProfileId());
					}					
					// Same lookup order and same error status as the install path.
					IOffering offering = ((IAgent)adaptable.getAdapter(IAgent.class)).findInstalledOffering(currProfile, new SimpleIdentity(WDSC_OFFERING_ID));
					if (offering != null) {
						if (TRACEON) {
							out.println("WDSC installed");
						}		
						if (TRACEON) {
							out.close();
			    		}							
						return new Status(IStatus.ERROR, PLUGIN_ID, 1, Messages.Shellsharing_Install_Text_WDSC, null);
					}
					offering = ((IAgent)adaptable.getAdapter(IAgent.class)).findInstalledOffering(currProfile, new SimpleIdentity(WDSCAE_OFFERING_ID));
					if (offering != null) {
						if (TRACEON) {
							out.println("WDSCAE installed");
						}		
						if (TRACEON) {
							out.close();
			    		}							
						return new Status(IStatus.ERROR, PLUGIN_ID, 1, Messages.Shellsharing_Install_Text_WDSC, null);
					}					
				}
			} //!(context != null && context instanceof AgentJob) else
			
			// Reached when the context is not a job, the job is neither install nor modify, or
			// neither offering was found.
			if (TRACEON) {
				out.close();
			}
			return Status.OK_STATUS;
		}
		else {
			// The prerequisite-checking branch returns OK after closing the trace stream.
			if (TRACEON) {
				out.println("agent.isCheckingPrerequisites(); return OK;");
			}
			// only checking prerequisites: return OK
			if (TRACEON) {
				out.close();
	    	}
			return Status.OK_STATUS;
		}

	}

}
