/*
 * Performs the complete portlet conversion of the data model's target project, step by step in a
 * fixed order. It removes unused files, converts JSP and CSS files, copies the HATS runtime and
 * portlet files, applies license settings, clears the manifest, converts the classpath and updates
 * the web deployment descriptor. Boolean properties in the model choose which JSP groups are
 * converted. The conversion operations come from subclass factory methods, which can return null
 * to skip a group.
 */
package com.ibm.hats.studio.portlet;

import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Converts the target project's files for portlet use as a single operation; any exception thrown
 * inside it is rethrown as an ExecutionException carrying an error message.
 */
public abstract class PortletDataModelOperation extends AbstractDataModelOperation {

    public final static String Copyright = "© Copyright Acme Widgets Ltd. 2007, 2013."; //$NON-NLS-1$

    public PortletDataModelOperation(IDataModel model) {

        super(model);
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) throws ExecutionException {

        // The project is read from the model once and passed to every step.
        IProject project = PortletDataModelUtil.getTargetProject(model);
        
        try {
        	
        	// The steps run in sequence, and the first exception stops the remaining steps from
        	// running.
        	removeUnusedFiles(project, monitor);

            convertJspFiles(project, monitor);
            
            convertCssFiles(project, monitor);

            PortletUtil.copyHatsRuntimeFiles(project, monitor);

            copyPortletFiles(project, monitor);

            PortletUtil.applyLicenseSettings(project, monitor);

            PortletUtil.clearManifestFile(project, monitor);

            PortletUtil.convertClasspath(project, monitor);

            modifyWebDD(project, monitor);
        } catch (Exception e) {
        	e.printStackTrace();
            throw new ExecutionException(getExecutionErrorMessage(), e);
        }

        // Reached only when every step has finished without throwing.
        return new Status(IStatus.OK, "com.ibm.hats", -1, "", null);
    }

    /**
     * Each enabled group collects .jsp files from its own web folder into a new Vector and runs
     * the operation the subclass returns for that group. JspConversionOperation skips files that
     * already carry its conversion flag.
     */
    protected void convertJspFiles(IProject project, IProgressMonitor monitor) throws InvocationTargetException,
            InterruptedException {

        if (PortletDataModelUtil.getBooleanProperty(model, PortletDataModelProperties.CONVERT_TRANSFORMATION)) {
            Vector trxFiles = new Vector(15);
            PortletUtil.getAllFiles(project.getFolder(PathFinder.getWebTransformationFolder()), "jsp", trxFiles); //$NON-NLS-1$
            TransformationConversionOperation trxOp = getTransformationConversionOperation(trxFiles);
            // A null operation from the subclass means this group is left unconverted; the same
            // applies to the groups below.
            if (trxOp != null)
            	trxOp.run(monitor);
        }

        if (PortletDataModelUtil
                .getBooleanProperty(model, PortletDataModelProperties.CONVERT_TRANSFORMATION_FRAGMENT)) {
            Vector fragFiles = new Vector(15);
            PortletUtil.getAllFiles(project.getFolder(PathFinder.getWebTransformationFragmentFolder()), "jsp", //$NON-NLS-1$
                    fragFiles);
            TransformationConversionOperation fragOp = getTransformationConversionOperation(fragFiles);
            if (fragOp != null)
            	fragOp.run(monitor);
        }

        if (PortletDataModelUtil.getBooleanProperty(model, PortletDataModelProperties.CONVERT_TEMPLATE)) {
            Vector tempFiles = new Vector(15);
            PortletUtil.getAllFiles(project.getFolder(PathFinder.getWebTemplateFolder()), "jsp", tempFiles); //$NON-NLS-1$
            TemplateConversionOperation tempOp = getTemplateConversionOperation(tempFiles);
            if (tempOp != null)
            	tempOp.run(monitor);
        }

        if (PortletDataModelUtil.getBooleanProperty(model, PortletDataModelProperties.CONVERT_MACROHANDLER)) {
            Vector machFiles = new Vector(15);
            PortletUtil.getAllFiles(project.getFolder(PathFinder.getWebMacroHandlerFolder()), "jsp", machFiles); //$NON-NLS-1$
            JspConversionOperation machOp = getJspConversionOperation(machFiles);
            if (machOp != null) {
            	machOp.run(monitor);
            }
        }

        // This pass over the web content folder runs whatever the properties say. It is listed
        // with a false fourth argument, unlike the groups above.
        Vector specialFiles = new Vector(15);
        PortletUtil.getAllFiles(project.getFolder(PathFinder.getWebContentFolder()), "jsp", specialFiles, false); //$NON-NLS-1$
        JspConversionOperation specialOp = getJspConversionOperation(specialFiles);
        if (specialOp != null)
        	specialOp.run(monitor);
    }

    /**
     * The CSS operation always runs. When CONVERT_CSS is false the list stays empty, so the
     * operation changes nothing.
     */
    protected void convertCssFiles(IProject project, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        Vector cssFiles = new Vector(15);
        if (PortletDataModelUtil.getBooleanProperty(model, PortletDataModelProperties.CONVERT_CSS)) {
           PortletUtil.getAllFiles(project.getFolder(PathFinder.getCommonStylesheetFolder()), "css", cssFiles); //$NON-NLS-1$
        }
        CssConversionOperation cssConversionOp = new CssConversionOperation(cssFiles);
        cssConversionOp.run(monitor);
    }

    protected String getExecutionErrorMessage() {

        return HatsPlugin.getString("ERROR_ADDING_PORTLET_SPECS"); //$NON-NLS-1$
    }
    
    /**
     * Empty hook that runs before any conversion, so a subclass can delete files here before they
     * would be converted. Any Exception it throws is wrapped by execute.
     */
    protected void removeUnusedFiles(IProject project, IProgressMonitor monitor) throws Exception {
    }
    
    /**
     * Runs after the HATS runtime files are copied and before license settings are applied.
     */
    abstract protected void copyPortletFiles(IProject project, IProgressMonitor monitor) throws IOException,
            CoreException;

    abstract protected TransformationConversionOperation getTransformationConversionOperation(Vector trxFiles);

    abstract protected TemplateConversionOperation getTemplateConversionOperation(Vector tempFiles);

    /**
     * Used both for the macro-handler group and for the web content folder pass.
     */
    abstract protected JspConversionOperation getJspConversionOperation(Vector fragFiles);

    /**
     * Last step of execute, after the classpath has been converted.
     */
    abstract protected void modifyWebDD(IProject project, IProgressMonitor monitor) throws CoreException,
            InvocationTargetException, InterruptedException;

}
