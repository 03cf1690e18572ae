package com.ibm.etools.terminal.model.util;

import com.ibm.etools.sfm.Ras;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class ServiceFlowModelerUtils
{
    static final public String copyright =
        "Licensed Materials - Property of IBM "+
        "AIMCSFM00 " +
        "5724T07 " +
     "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    static public final String NEO_NATURE                 = "com.ibm.etools.sfm.NeoNature";                 //$NON-NLS-1$
    static public final String FLOW_NATURE                = "com.ibm.etools.sfm.FlowNature";                //$NON-NLS-1$
    static public final String INTERFACE_MESSAGE_NATURE   = "com.ibm.etools.sfm.InterfaceMessageNature";    //$NON-NLS-1$
    static public final String TERMINAL_APP_NATURE        = "com.ibm.etools.sfm.TerminalAppNature";         //$NON-NLS-1$
    static public final String MESSAGE_NATURE             = "com.ibm.etools.sfm.MessageNature";             //$NON-NLS-1$
    static public final String MSET_NATURE                = "com.ibm.etools.sfm.msg.validation.msetnature"; //$NON-NLS-1$
    static public final String CUSTOMINVOKE_NATURE        = "com.ibm.etools.sfm.custominvoke";              //$NON-NLS-1$
    static public final String BUNDLE_NATURE              = "com.ibm.cics.bundle.ui.bundlenature";          //$NON-NLS-1$
    static public final String EST_PROJECT                = "com.ibm.etools.est.nature";                    //$NON-NLS-1$
    static public final String EST_PROJECT_WSCICS_FLOW    = "com.ibm.etools.est.cics.flow.nature";          //$NON-NLS-1$
    static public final String EST_PROJECT_WSCICS         = "com.ibm.etools.est.ws.cics.nature";            //$NON-NLS-1$
    static public final String EST_PROJECT_XMLCICS        = "com.ibm.etools.est.xml.cics.nature";           //$NON-NLS-1$
    static public final String EST_PROJECT_JSONCICS       = "com.ibm.etools.est.json.cics.nature";          //$NON-NLS-1$
    static public final String EST_PROJECT_IMS_SOAP       = "com.ibm.etools.est.ims.soap.nature";           //$NON-NLS-1$
    static public final String EST_PROJECT_IMS_INFO20     = "com.ibm.etools.est.ims.info20.nature";         //$NON-NLS-1$
    static public final String EST_PROJECT_CICS_SOAP      = "com.ibm.etools.est.cics.soap.nature";          //$NON-NLS-1$
    static public final String EST_PROJECT_OTHER          = "com.ibm.etools.est.other.nature";              //$NON-NLS-1$
    static public final String EST_PROJECT_MTOM           = "com.ibm.etools.est.mtom.nature";               //$NON-NLS-1$
    static public final String EST_PROJECT_ZAPG           = "com.ibm.etools.est.zapg";                      //$NON-NLS-1$

    /* Plugin id for external editors */
    static public final String PLUGINID_EDITOR_OPERATIONS = "com.ibm.etools.sfm.external.editors.NeoOperationsEditor.id"; //$NON-NLS-1$
    static public final String PLUGINID_EDITOR_HOSTS      = "com.ibm.etools.sfm.editors.NeoHostsEditor";                   //$NON-NLS-1$
    static public final String PLUGINID_EDITOR_SCREEN     = "com.ibm.etools.sfm.editors.NeoScreenEditor";                  //$NON-NLS-1$
    static public final String PLUGINID_EDITOR_DIALOG     = "com.ibm.etools.sfm.editors.DialogEditor";                     //$NON-NLS-1$
    static public final String PLUGINID_EDITOR_GENERATORINFO     = "com.ibm.etools.sfm.editors.GenerationInfoEditor";                     //$NON-NLS-1$

    public static IProject[] getAllSFMProjectsFromWorkspace() throws CoreException
    {
        IProject [] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        Vector sfmProjects = new Vector();
        for ( int i = 0; i < allProjects.length; i++ ) {
            // hasNature is called only on open projects, and each result is
            // copied into the array below.
            if ( allProjects[i].isOpen() && allProjects[i].hasNature(ServiceFlowModelerUtils.NEO_NATURE) ) {
                sfmProjects.add(allProjects[i]);
            }
        }
        IProject result[] = new IProject[sfmProjects.size()];
        for ( int i = 0; i < sfmProjects.size(); i++ ) {
            result[i] = (IProject) sfmProjects.get(i);
        }
        return result;
    }
    
    public static IProject getReferencedProjectFromProject(IProject referencingProject, String referencingProjectNatureId, String referencedProjectNatureId) throws CoreException
    {
        IProject referencedProject = null;
        // A null referencing nature skips this check, so a project of any nature may be searched.
        if ( referencingProjectNatureId != null && ! referencingProject.hasNature(referencingProjectNatureId)) {
            // return null if the identified project does not have the same nature
            // as passed to this function
            return referencedProject;
        }

        IProject[] referencedProjects = referencingProject.getReferencedProjects();
        for (int i = 0; i < referencedProjects.length; i++) {
            IProject pj = referencedProjects[i];
            // The referenced project must exist, be open, and have the nature. The first match in
            // getReferencedProjects order wins, and null is returned if none matches.
            if (pj.exists() && pj.isOpen() && pj.hasNature(referencedProjectNatureId)) {
                referencedProject = pj;
                break;
            }
        }
        return referencedProject;
    }
    /**
     * This is the plural form. If the referencing project lacks the required nature, an empty
     * array is returned, never null.
     */
    public static IProject[] getReferencedProjectsFromProject(IProject referencingProject, String referencingProjectNatureId, String referencedProjectNatureId) throws CoreException
    {
        if ( referencingProjectNatureId != null && ! referencingProject.hasNature(referencingProjectNatureId)) {
            // return empty array if the identified project does not have the same nature
            // as passed to this function
            return new IProject[0];
        } 
        // This calls the two-argument overload below, which despite its singular name returns
        // every match.
        return getReferencedProjectFromProject(referencingProject, referencedProjectNatureId);
    }

    /**
     * Unlike the single-result lookup, this checks isOpen but not exists. All matches are gathered
     * in reference order, and the array is empty if none match.
     */
    public static IProject[] getReferencedProjectFromProject(IProject referencingProject, String referencedProjectNatureId) throws CoreException
    {
        Vector referencedProjectsFound = new Vector();
        IProject[] referencedProjects = referencingProject.getReferencedProjects();
        for (int i = 0; i < referencedProjects.length; i++) {

            IProject pj = referencedProjects[i];            
            if (pj.isOpen() && pj.hasNature(referencedProjectNatureId)) {
                referencedProjectsFound.add(pj);
            }
        }
        IProject[] result = (IProject[])referencedProjectsFound.toArray(new IProject[0]);
        return result;
    }

    public static IProject getInterfaceMessageProjectFromFlowProject(IProject flowProject) throws CoreException
    {
        return getReferencedProjectFromProject(flowProject, FLOW_NATURE, INTERFACE_MESSAGE_NATURE);
    }

    public static IProject getMessageProjectFromFlowProject(IProject flowProject) throws CoreException
    {
        return getReferencedProjectFromProject(flowProject, FLOW_NATURE, MESSAGE_NATURE);
    }
    
    public static IProject getCustomInvokeProjectFromFlowProject(IProject flowProject, String custominvokeId) throws CoreException
    {
        // A custom-invoke nature id is the base nature, a ".", then the id. For example, an id "x"
        // gives "com.ibm.etools.sfm.custominvoke.x". A null id produces the text "null" in place
        // of the id.
        String customNature = CUSTOMINVOKE_NATURE+"."+custominvokeId;    //$NON-NLS-1$
        return getReferencedProjectFromProject(flowProject, FLOW_NATURE, customNature);
    }

    
    public static IProject getTerminalAppProjectFromFlowProject(IProject flowProject) throws CoreException
    {
        return getReferencedProjectFromProject(flowProject, FLOW_NATURE, TERMINAL_APP_NATURE);
    }

    public static IProject[] getAllMessageProjectsFromFlowProject(IProject flowProject) throws CoreException
    {
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, MESSAGE_NATURE);
    }
    
    public static IProject[] getAllWsCicsFlowProjectsFromFlowProject(IProject flowProject) throws CoreException {
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, EST_PROJECT_WSCICS_FLOW);
    }
    
    public static IProject[] getAllWsCicsProjectsFromFlowProject(IProject flowProject) throws CoreException {
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, EST_PROJECT_WSCICS);
    }

    public static IProject[] getAllXMLCicsProjectsFromFlowProject(IProject flowProject) throws CoreException {
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, EST_PROJECT_XMLCICS);
    }
    
    public static IProject[] getAllImsSoapProjectsFromFlowProject(IProject flowProject) throws CoreException {
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, EST_PROJECT_IMS_SOAP);
    }
    
    public static IProject[] getAllImsWeb20ProjectsFromFlowProject(IProject flowProject) throws CoreException {
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, EST_PROJECT_IMS_INFO20);
    }
    
    public static IProject[] getAllCicsSoapProjectsFromFlowProject(IProject flowProject) throws CoreException {
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, EST_PROJECT_CICS_SOAP);
    }
    
    public static IProject[] getAllEstOtherProjectsFromFlowProject(IProject flowProject) throws CoreException {
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, EST_PROJECT_OTHER);
    }

    /**
     * This matches any custom-invoke id through the prefix test in isCustomInvokeProject. The
     * referencing project's own nature is not checked here.
     */
    public static IProject[] getAllCustomInvokeProjectsFromFlowProject(IProject flowProject) throws CoreException
    {
        IProject[] referenced = flowProject.getReferencedProjects();
        Vector referencedCustomInvokeProjects = new Vector();
        for ( int i = 0; i < referenced.length; i++ ) {
            if (isCustomInvokeProject(referenced[i]) ) {
                referencedCustomInvokeProjects.addElement(referenced[i]);
            }
        }
        IProject[] result = (IProject[])referencedCustomInvokeProjects.toArray(new IProject[0]);
        return result;
    }

    public static IProject[] getAllCustomInvokeProjectsFromFlowProject(IProject flowProject, String custominvokeId) throws CoreException 
    {
        String customNature = CUSTOMINVOKE_NATURE+"."+custominvokeId;    //$NON-NLS-1$
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, customNature);
    }

    public static IProject[] getAllTerminalAppProjectsFromFlowProject(IProject flowProject) throws CoreException
    {
        return getReferencedProjectsFromProject(flowProject, FLOW_NATURE, TERMINAL_APP_NATURE);
    }
    
    /**
     * Every project that references this one and has FLOW_NATURE is returned, and none of them is
     * tested for being open.
     */
    public static IProject[] getFlowProjectsFromReferencedProject(IProject referencedProject) throws CoreException
    {
        Vector flowProjectsFound = new Vector();
        IProject[] referencingProjects = referencedProject.getReferencingProjects();
        for (int i = 0; i < referencingProjects.length; i++) {
            IProject pj  = referencingProjects[i];
            if (pj.hasNature(FLOW_NATURE)) {
                flowProjectsFound.add(pj);
            }
        }
        IProject[] result = (IProject[])flowProjectsFound.toArray(new IProject[0]);
        return result;
    }
   /**
    * A project that is itself a flow is returned as is. Otherwise the first referencing flow is
    * returned, or null if no flow references it.
    */
   public static IProject getFlowProjectFromReferencedProject(IProject referencedProject) throws CoreException
    {
        if ( Ras.debug ) {
            Ras.entry(769, "ServiceFlowModelerUtils","getFlowProjectFromReferencedProject", "("+referencedProject.getName()+")"); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
        }
        
        IProject flowProject = null;
        if (referencedProject.hasNature(FLOW_NATURE)) {
            flowProject = referencedProject;
        }
        else {
            // getFlowProjectsFromReferencedProject never returns null, so only the length check
            // matters here.
            IProject[] parentFlows = getFlowProjectsFromReferencedProject(referencedProject);
            if (parentFlows != null && parentFlows.length > 0) {
                // There can be more than one - but just return the 1st
                flowProject = parentFlows[0];
            }
        }

        if ( Ras.debug ) {
            Ras.exit(769, "ServiceFlowModelerUtils","getFlowProjectFromReferencedProject", "Returning Project "+(flowProject != null ? flowProject.getName() : null)); //$NON-NLS-1$  //$NON-NLS-2$
        }
        return flowProject;
    }
   
   /** Common method for different project natures to find a terminal project */
    public static IProject getTerminalAppProjectFromReferencedProject(IProject proj) throws CoreException
    {
        IProject temp = null;
        // If selected def project is a TA... just return it
        if (proj.hasNature(TERMINAL_APP_NATURE)) {
            temp = proj;
        } else {
            // Else, try and find the flow project, then get the associated terminal from that project
            temp = getFlowProjectFromReferencedProject(proj);
            // With no parent flow, null is returned without a second lookup.
            if (temp != null) {
                temp = getTerminalAppProjectFromFlowProject(temp);
            }
        }
        return temp;
    }

    /** Common method for different project natures to find an interface def project */
    public static IProject getInterfaceMessageProjectFromReferencedProject(IProject proj) throws CoreException
    {
        IProject temp = null;
        // If selected def project is an interface def... just return it
        if (proj.hasNature(INTERFACE_MESSAGE_NATURE)) {
            temp = proj;
        } else {
            // Else, try and find the flow project, then get the associated interface from that project
            temp = getFlowProjectFromReferencedProject(proj);
            if (temp != null) {
                temp = getInterfaceMessageProjectFromFlowProject(temp);
            }
        }
        return temp;
    }

    /** Common method for different project natures to find a message project */
     public static IProject getMessageProjectFromReferencedProject(IProject proj) throws CoreException
    {
        IProject temp = null;
        // If selected def project is an message def... just return it
        if (proj.hasNature(MESSAGE_NATURE)) {
            temp = proj;
        } else {
            // Else, try and find the flow project, then get the associated message def from that project
            temp = getFlowProjectFromReferencedProject(proj);
            if (temp != null) {
                temp = getMessageProjectFromFlowProject(temp);
            }
        }
        return temp;
    }
     
    /** Common method for different project natures to find a custom invoke project */
     public static IProject getCustomInvokeProjectFromReferencedProject(IProject proj, String custominvokeId) throws CoreException
    {
        IProject temp = null;
        
        String customNature = CUSTOMINVOKE_NATURE+"."+custominvokeId;    //$NON-NLS-1$
        
        // If selected def project is a custom invoke project... just return it
        if (proj.hasNature(customNature)) {
            temp = proj;
        } else {
            // Else, try and find the flow project, then get the associated custom invoke project from that project
            temp = getFlowProjectFromReferencedProject(proj);
            if (temp != null) {
                temp = getCustomInvokeProjectFromFlowProject(temp, custominvokeId);
            }
        }
        return temp;
    }



    /**
     * This is an instance method, but it only forwards to the static version with a null nature,
     * which accepts every project.
     */
    public IProject[] getProjectsFromSelection(List selection) throws CoreException {
        return ServiceFlowModelerUtils.getProjectsWithNatureFromSelection(selection, null);
    }
    public static IProject[] getProjectsWithNatureFromSelection(List selection, String nature) throws CoreException {

        IProject[] selectedProjects = new IProject[0];

        // A set removes duplicates, so several resources in one project yield that project once.
        // The order of the returned array is not fixed.
        HashSet selectedProjectsSet = new HashSet();
        for (final Iterator i = selection.iterator(); i.hasNext();) {
            Object o = i.next();
            // Get the project that this selection now refers to
            IProject ip = null;
            // Only IResource entries are used. Other selection objects are skipped without any
            // error.
            if (o instanceof IResource) {

                IResource ir = (IResource) o;
                ip = ir.getProject();
            }
            
            // A null nature means every project is accepted. Otherwise hasNature decides, and a
            // closed project may throw a CoreException out of this method.
            if (ip != null && (nature == null || ip.hasNature(nature))) {
                // Add the project to the list
                if ( Ras.debug ) {
                    Ras.trace(769, "ServiceFlowModelerUtils", "getProjectsWithNatureFromSelection", "Getting the "+nature+" project "+ip);
                }
                selectedProjectsSet.add(ip);
            }
        }
        if (selectedProjectsSet.size() > 0) {
            selectedProjects = (IProject[]) selectedProjectsSet.toArray(selectedProjects);
        }
        else {
            selectedProjects = new IProject[0];
        }
        
        // The trace path only describes the first project and never changes the result. A
        // CoreException there is printed and swallowed, so debug output cannot fail the call.
        if ( Ras.debug ) {
            try {
                StringBuffer buf = new StringBuffer();

                if (selectedProjects != null && selectedProjects.length > 0) {
                    // hasNature would throw on a closed project, so the trace is skipped unless
                    // the project is open.
                    if (selectedProjects[0].isOpen()) {
                        IProject p = selectedProjects[0];
                        if (selectedProjects[0].hasNature(ServiceFlowModelerUtils.FLOW_NATURE)) {                            
                            buf.append("FlowProject >>>>>>>>>>>>>>>> "+p);
                            buf.append("    InterfaceMessageProject : "+getInterfaceMessageProjectFromFlowProject(p) ); //$NON-NLS-1$
                            buf.append("    TerminalAppProject      : "+getTerminalAppProjectFromFlowProject(p) ); //$NON-NLS-1$
                            IProject[] taProjects = getAllTerminalAppProjectsFromFlowProject(p);
                            for ( int i1 = 0; i1 < taProjects.length; i1++ ) {
                                buf.append("        "+taProjects[i1].getName());   //$NON-NLS-1$
                            }

                            buf.append("    MessageProject          : "+getMessageProjectFromFlowProject(p) ); //$NON-NLS-1$
                            IProject[] mProjects = getAllMessageProjectsFromFlowProject(p);
                            for ( int i1 = 0; i1 < mProjects.length; i1++ ) {
                                buf.append("        "+mProjects[i1].getName());   //$NON-NLS-1$
                            }

                            
                        }
                        else {
                            IProject[] flowProjects = getFlowProjectsFromReferencedProject(p);
                            buf.append("NonFlowProject "+p.getName()+" referenced from Flows : ");   //$NON-NLS-1$  //$NON-NLS-2$
                            for ( int i1 = 0; i1 < flowProjects.length; i1++ ) {
                                buf.append("        "+flowProjects[i1].getName());  //$NON-NLS-1$
                            }
                        }

                        if ( Ras.debug ) {
                            Ras.trace(769,"ServiceFlowModelerUtils","getProjectsWithNatureFromSelection", buf.toString()); //$NON-NLS-1$ 
                            
                        }
                    }
                }
            }
            catch (CoreException ce) {
                System.out.println("CoreException while checking out selected FlowProject : " + ce.getMessage()); //$NON-NLS-1$
            }            
        }

        return selectedProjects;
    }

    /** Helper function that takes an input selection List and takes out 
     *  all the projects with the specified nature and returns them in a new List
     *  @param originalSelection the List of IResources to search for project with the required nature
     *  @param nature The project nature to search for 
     *  @return refinedVector The new list containing the projects of the requested nature
     */
   public static List refineSelection(List originalSelection, String nature) throws CoreException 
    {
        Vector refinedVector = new Vector();
        // A null nature keeps every project in the selection. Duplicates are removed by the set
        // inside.
        IProject [] projects = getProjectsWithNatureFromSelection(originalSelection, nature);
        for ( int i = 0; i < projects.length; i++ ) {
            refinedVector.add(projects[i]);
        }
        return refinedVector;
    }    
    /** Helper function that takes an input selection List and takes out 
     *  all the projects with the specified natures and returns a new List
     *  @param originalSelection the List of IResources to search for projects with the required nature
     *  @param natures[] The project natures to search for
     *  @return refinedVector The new list containing the projects of the requested nature
     */
    public static List refineSelection(List originalSelection, String[] natures) throws CoreException {
        // Each nature is filtered on its own and the results are joined, so a project with two of
        // the listed natures appears twice. An empty natures array returns an empty list.
        Vector refinedVector = new Vector();
        for (int natureIndex = 0; natureIndex < natures.length; natureIndex++) {
            IProject[] projects = getProjectsWithNatureFromSelection(originalSelection, natures[natureIndex]);
            for (int i = 0; i < projects.length; i++) {
                refinedVector.add(projects[i]);
            }
        }
        return refinedVector;
    }    
    
    /** Helper function that takes an input selection List and takes out 
     *  all the Flow projects and returns them in a new List
     *  @param originalSelection the List of IResources to search for projects with the Flow nature
     *  @return refinedVector The new list containing only Flow projects
     */
    public static List refineSelectionToFlowProjects (List originalSelection) throws CoreException 
    {
        return refineSelection(originalSelection, FLOW_NATURE);
    }
    
    /** Helper function that takes an input selection List and takes out 
     *  all the Terminal projects and returns them in a new List
     *  @param originalSelection the List of IResources to search for projects with the Terminal nature
     *  @return refinedSelection The new list containing only Terminal App projects
     */
    public static List refineSelectionToTerminalAppProjects (List originalSelection) throws CoreException 
    {
        return refineSelection(originalSelection, TERMINAL_APP_NATURE);
    }

    /** Helper function that takes an input selection List and takes out 
     *  all the Messagedef projects and returns them in a new List
     *  @param originalSelection the List of IResources to search for projects with the Message nature
     *  @return refinedVector The new list containing only Message projects
     */
    public static List refineSelectionToMessageProjects (List originalSelection) throws CoreException 
    {
        return refineSelection(originalSelection, MESSAGE_NATURE);
    }

    /** Helper function that takes an input selection List and takes out 
     *  all the CustomInvoke projects and returns them in a new List
     *  @param originalSelection the List of IResources to search for projects with the CustomInvoke nature
     *  @return refinedVector The new list containing only CustomInvoke projects
     */
    public static List refineSelectionToCustomInvokeProjects (List originalSelection, String custominvokeId) throws CoreException 
    {
        String customNature = CUSTOMINVOKE_NATURE+"."+custominvokeId;    //$NON-NLS-1$
        return refineSelection(originalSelection, customNature);
    }

    /** Helper function that takes an input selection List and takes out 
     *  all the Interface projects and returns them in a new List
     *  @param originalSelection the List of IResources to search for projects with the Interface nature
     *  @return refinedVector The new list containing only Interface App projects
     */
    public static List refineSelectionToInterfaceMessageProjects (List originalSelection) throws CoreException
    {
        return refineSelection(originalSelection, INTERFACE_MESSAGE_NATURE);
    }
    
    /** Helper function that takes an input selection List and takes out 
     *  all the Interface or Message projects and returns them in a new List
     *  @param originalSelection the List of IResources to search for projects with the Interface or Message nature
     *  @return refinedVector The new list containing only Interface and Message App projects
     */
    public static List refineSelectionToMessageAndInterfaceMessageProjects (List originalSelection) throws CoreException 
    {
        return refineSelection(originalSelection, new String[] {INTERFACE_MESSAGE_NATURE, MESSAGE_NATURE});
    }
    
    /** Helper function that takes an input selection List and takes out 
     *  all the Interface or Message or CustomInvoke projects and returns them in a new List
     *  @param originalSelection the List of IResources to search for projects with the Interface, Message or CustomInvoke nature
     *  @return refinedVector The new list containing only Interface, Message and CustomInvoke projects
     */
    public static List refineSelectionToMessageInterfaceMessageAndCustomInvokeProjects (List originalSelection, String[] custominvokeIDs) throws CoreException 
    {
        // Two fixed natures come first, followed by one custom-invoke nature per id. For example,
        // 3 ids give an array of length 5 with the ids at indexes 2 to 4.
        String[] natures = new String[2+custominvokeIDs.length];
        natures[0] = INTERFACE_MESSAGE_NATURE;
        natures[1] = MESSAGE_NATURE;
        for ( int i = 0; i < custominvokeIDs.length; i++ ) {
            natures[i+2] = CUSTOMINVOKE_NATURE+"."+custominvokeIDs[i];    //$NON-NLS-1$
        }
        return refineSelection(originalSelection, natures);
    }
    
    /** Helper function that returns whether an IProject is a customInvoke project */
    public static boolean isCustomInvokeProject(IProject proj) throws CoreException 
    {
        boolean rc = false;
        // Unlike hasNature, this reads the nature ids from the project description, so it looks at
        // every declared nature. A null, nonexistent or closed project gives false rather than an
        // exception.
        if (proj != null && proj.exists() && proj.isOpen() ) {
            String[] natures = proj.getDescription().getNatureIds(); 
            for (int i=0; i<natures.length; i++) {
                // Custom-invoke natures carry a per-id suffix ("<prefix>.<id>"), so a prefix test
                // is needed here rather than hasNature. Any nature id that starts with the prefix
                // counts.
                if (natures[i].startsWith(CUSTOMINVOKE_NATURE) ) {
                    rc = true;
                    break;
                }
            }
        }

        return rc;
    }
    /** Helper function that returns whether an IProject is a interface project */
    public static boolean isInterfaceProject(IProject proj) throws CoreException 
    {
        boolean rc = false;
        if (proj != null && proj.exists() ) {
            String[] natures = proj.getDescription().getNatureIds(); 
            for (int i=0; i<natures.length; i++) {
                // This is a prefix test, so any nature id that begins with
                // INTERFACE_MESSAGE_NATURE counts as an interface project.
                if (natures[i].startsWith(INTERFACE_MESSAGE_NATURE) ) {
                    rc = true;
                    break;
                }
            }
        }
        return rc;
    }
    /** Helper function that returns whether an IProject is a non-terminal project */
    public static boolean isNonTerminalProject(IProject proj) throws CoreException
    {
        boolean rc = false;
        if (proj != null && proj.exists() ) {
            String[] natures = proj.getDescription().getNatureIds(); 
            for (int i=0; i<natures.length; i++) {
                // The prefix test also accepts any nature whose id begins with MESSAGE_NATURE, not
                // only an exact match.
                if (natures[i].startsWith(MESSAGE_NATURE) ) {
                    rc = true;
                    break;
                }
            }
        }

        return rc;
    }
    
    /** Helper function that returns an ID string for a customInvoke project */
    public static String getCustomInvokeIdFromProject(IProject proj) throws CoreException 
    {
        String rc = null;
        // If the project is null, missing, or has no custom-invoke nature, the result is null.
        if ( isCustomInvokeProject(proj) ) {
            String[] natures = proj.getDescription().getNatureIds(); 
            for (int i=0; i<natures.length; i++) {
                // The match is a plain prefix test, so a nature that only begins with this text
                // also counts, separator or not. The first matching nature in descriptor order
                // supplies the id.
                if (natures[i].startsWith(CUSTOMINVOKE_NATURE) ) {
                    // The id is whatever follows the prefix and one more character, taken to be
                    // the "." separator. For example, a nature of CUSTOMINVOKE_NATURE + ".abc"
                    // yields "abc". A nature equal to the bare prefix would make the start index
                    // pass the end, and substring would throw.
                    rc = natures[i].substring(CUSTOMINVOKE_NATURE.length()+1);
                    break;
                }
            }
        }
        return rc;
    }
    
    /** Helper function to add an '.extension' to a filename (without extension) if it does not already have it */
    public static String addExtensionIfDoesNotExist(String filename, String undottedExtension) {
        String dottedExtension = "."+undottedExtension;  //$NON-NLS-1$
        return addDottedExtensionIfDoesNotExist(filename, dottedExtension);
    }

    /** Helper function to add an '.extension' to a filename (without extension) if it does not already have it */
    public static String addDottedExtensionIfDoesNotExist(String filename, String dottedExtension) {
        // Both sides are upper-cased, so the test ignores case: "Map.XML" with ".xml" is left as
        // "Map.XML", while "Map" becomes "Map.xml". If the name is empty, the extension is always
        // appended.
        if (! filename.toUpperCase().endsWith(dottedExtension.toUpperCase())) {
            return filename+dottedExtension;
        }
        else {
            return filename;
        }
    }

    /** Helper function to remove an '.extension' from a filename if it already has it */
    public static String removeDottedExtensionIfExists(String filename, String dottedExtension) {
        // The match ignores case, so only a suffix that ends the name is removed. For example,
        // "a.xml.bak" with ".xml" is returned unchanged.
        if (filename.toUpperCase().endsWith(dottedExtension.toUpperCase())) {
            // lastIndexOf on the upper-cased name finds where the suffix begins, so the cut keeps
            // the caller's original casing. For example, "Flow.Seqflow" with ".seqflow" cuts at
            // index 4 and gives "Flow".
            return filename.substring(0, filename.toUpperCase().lastIndexOf(dottedExtension.toUpperCase()));
        }
        else {
            return filename;
        }
    }

    /** Helper function to remove an '.extension' from a filename if it already has it */
    public static String removeExtensionIfExists(String filename, String undottedExtension) {
        return removeDottedExtensionIfExists(filename, "."+undottedExtension);//$NON-NLS-1$
    }

    /**
     * This asks for open projects that have both NEO_NATURE and FLOW_NATURE, the same test as
     * getAllSFMFlowProjects with the order swapped.
     */
    public static IProject[] getServiceFlowModelerFlowProjects() throws CoreException
    {
        return getOpenProjectsWithNatures( new String[] {NEO_NATURE, FLOW_NATURE} );
    }
    
    /** Helper function to retrieve all open projects matching a set of nature IDs */
    public static IProject[] getOpenProjectsWithNatures(String[] natures) throws CoreException
    {
        IProject [] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        
        Vector projectsVector = new Vector();

        // Loop through all projects, checking each one for the 'wanted' natures
        for (int i=0; i<allProjects.length; i++) {
            // Only accept open projects
            if (allProjects[i].isOpen()) {
                // This is AND over every requested nature. An empty natures array leaves the flag
                // true, so every open project is returned.
                boolean hasAllNatures = true;
                for (int j=0; j<natures.length; j++) {
                    // The &= does not short-circuit, so hasNature is still called for the rest of
                    // the natures after one has failed.
                    hasAllNatures &= allProjects[i].hasNature(natures[j]);
                }
                if (hasAllNatures) {
                    projectsVector.add(allProjects[i]);
                }
            }                
        }
        IProject[] result = (IProject[])projectsVector.toArray(new IProject[0]);
        return result;
    }
    
    /** Helper function to retrieve only open WSCICS Flow projects */
    public static IProject[] getAllWsCicsFlowProjects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {EST_PROJECT_WSCICS_FLOW} );
    }
    
    /** Helper function to retrieve only open WSCICS projects */
    public static IProject[] getAllWsCicsProjects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {EST_PROJECT_WSCICS} );
    }
    
    /** Helper function to retrieve only open JSONCICS projects */
    public static IProject[] getAllJSONCicsProjects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {EST_PROJECT_JSONCICS} );
    }
    
    /** Helper function to retrieve only open XMLCICS projects */
    public static IProject[] getAllXMLCicsProjects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {EST_PROJECT_XMLCICS} );
    }
    
    /** Helper function to retrieve only open IMSSOAP projects */
    public static IProject[] getAllImsSoapProjects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {EST_PROJECT_IMS_SOAP} );
    }
    
    /** Helper function to retrieve only open IMSWEB20 projects */
    public static IProject[] getAllImsWeb20Projects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {EST_PROJECT_IMS_INFO20} );
    }
    
    /** Helper function to retrieve only open CICSSOAP projects */
    public static IProject[] getAllCicsSoapProjects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {EST_PROJECT_CICS_SOAP} );
    }
    
    /** Helper function to retrieve only open ESTOther projects */
    public static IProject[] getAllEstOtherProjects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {EST_PROJECT_OTHER} );
    }
        
    public static IProject[] getAllZAPGProjects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {EST_PROJECT_ZAPG} );
    }

    public static IProject[] getAllSFMFlowProjects() throws CoreException {
        return getOpenProjectsWithNatures(new String[] {FLOW_NATURE, NEO_NATURE} );
    }

    /** Helper function to retrieve only open Bundle projects that aren't XMLCICS projects */
    public static IProject[] getAllBundleProjects() throws CoreException {
        IProject [] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        
        Vector projectsVector = new Vector();

        // Loop through all projects, checking each one for the 'wanted' natures
        for (int i=0; i<allProjects.length; i++) {
            // Only accept open projects
            if (allProjects[i].isOpen()) {
                // The flag starts false and is OR-ed with the bundle check, then AND-ed with "not
                // XMLCICS". A project is kept only if it has the bundle nature and lacks the
                // XMLCICS nature.
                boolean hasAllNatures = false;
                
                    hasAllNatures |= allProjects[i].hasNature(BUNDLE_NATURE);

                 // Reject bundle projects that are XMLCICS projects
                hasAllNatures &= !allProjects[i].hasNature(EST_PROJECT_XMLCICS);
                if (hasAllNatures) {
                    projectsVector.add(allProjects[i]);
                }
            }                
        }
        IProject[] result = (IProject[])projectsVector.toArray(new IProject[0]);
        return result;
    }
    
    /**
     * Each getter runs its own workspace scan, so the result is simply the lists joined end to
     * end. A project with more than one of these natures, for example WSCICS flow and WSCICS,
     * appears once per matching list. The order follows the calls below.
     */
    public static IProject [] getAllRootLevelProjects() throws CoreException 
    {
        // Copy into a growable list; Arrays.asList is fixed-size
        Collection c = new ArrayList(Arrays.asList(getServiceFlowModelerFlowProjects()));
        c.addAll(Arrays.asList(getAllWsCicsFlowProjects()));
        c.addAll(Arrays.asList(getAllWsCicsProjects()) );
        c.addAll(Arrays.asList(getAllJSONCicsProjects()) );
        c.addAll(Arrays.asList(getAllXMLCicsProjects()) );
        c.addAll(Arrays.asList(getAllImsSoapProjects()) );
        c.addAll(Arrays.asList(getAllCicsSoapProjects()) );
        c.addAll(Arrays.asList(getAllEstOtherProjects()) );
        c.addAll(Arrays.asList(getAllZAPGProjects()) );
        // Passing an empty typed array makes toArray return an IProject[], so the cast holds.
        return (IProject[]) c.toArray(new IProject[0]);
    }

    /** Helper function to fetch a flow project from a referenced project name.
     * @param projectName - Name of the referenced project for which the Flow Project is to be fetched
     * @return - The IProject representing the Flow Project which references the passed referenced project
     * @throws CoreException
     */
    public static IProject getFlowProjectFromReferencedProjectName(String projectName) throws CoreException {
       // Only projects with NEO_NATURE are searched. A project with the given name but without
       // that nature is not found, and null is returned.
       IProject[] pjs = ServiceFlowModelerUtils.getAllSFMProjectsFromWorkspace();
       for (int i = 0; i < pjs.length; i++) {
          IProject project = pjs[i];
          // The name is compared exactly and case matters. The first project with that name is
          // used.
          if (project.getName().equals(projectName)) {
             return getFlowProjectFromReferencedProject(project);
          }
       }
       return null;
    }

}
