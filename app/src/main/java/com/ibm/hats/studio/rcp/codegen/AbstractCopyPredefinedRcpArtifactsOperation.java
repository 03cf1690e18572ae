/*
 * Base workspace operation for copying predefined RCP artifacts into a project. Its helper builds
 * a shared code-generation input whose "%Global" macro carries the new package name. It then runs
 * a CodeGenManager, with a WiggerMerger over the given macro input/output vector, under the active
 * workbench window's shell.
 */
package com.ibm.hats.studio.rcp.codegen;

import com.ibm.hats.studio.codegen.CodeGenManager;
import com.ibm.hats.studio.codegen.WiggerInput;
import com.ibm.hats.studio.codegen.WiggerMacroObject;
import com.ibm.hats.studio.codegen.WiggerMerger;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public abstract class AbstractCopyPredefinedRcpArtifactsOperation extends WorkspaceModifyOperation {

    /**
     * Target project for the copy, fixed at construction.
     */
    protected IProject project;

    /**
     * Constructor for AbstractCopyPredefinedRcpArtifactsOperation
     * 
     * @param project
     */
    public AbstractCopyPredefinedRcpArtifactsOperation(IProject project) {
        super();
        this.project = project;
    }
    
    /**
     * The package name becomes parameter 0 of the global macro. The run consumes 80 ticks of the
     * caller's monitor, and an active workbench window is required for the shell.
     */
    protected void processMacroInputOutputVector(Vector mios, String newPackageName,
            IProgressMonitor monitor) {
        Vector macroNames = new Vector();
        WiggerMacroObject globalMacro = new WiggerMacroObject("%Global");
        // Global Macro (0) - package name
        globalMacro.addParam(newPackageName);
        macroNames.add(globalMacro);
        WiggerInput sharedInput = new WiggerInput(macroNames);
        CodeGenManager cgMan =
            new CodeGenManager(PlatformUI
                .getWorkbench()
                .getActiveWorkbenchWindow()
                .getShell());
        cgMan.setMerger(new WiggerMerger(mios, sharedInput));
        cgMan.run(new SubProgressMonitor(monitor, 80));
    }


 }
