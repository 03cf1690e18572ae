/*
 * Runs a workspace operation that makes the given project a portlet project. A subclass supplies a
 * PortletSpecs, a PortletProjectFactory is configured from it, and the factory then creates the
 * portlet artifacts. Callers queue data-model properties through the setters before the operation
 * runs, and those properties are copied into the factory's data model. execute calls
 * validateFacets, then the spec creation, then addAdditionalFacets, giving them 2, 6 and 2 of ten
 * progress units. The two facet hooks are empty here and exist for subclasses to override.
 */
package com.ibm.hats.studio.portlet;

import com.ibm.etools.portlet.util.PortletProjectFactory;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public abstract class AddPortletSpecs extends WorkspaceModifyOperation {

    public final static String Copyright = "© Copyright Acme Widgets Ltd. 2007, 2013."; //$NON-NLS-1$

    protected IProject project;
    protected IRuntime runtime;
    /**
     * Filled by the setters and read once per run in createPortletSpecs. Each entry is copied onto
     * the factory's IDataModel, so entries added after the operation has run do not affect that
     * run.
     */
    protected Properties properties;

    /**
     * Filled in by the subclass's getDefaultPortletSpecs. A null portlet name, class prefix,
     * package prefix or mode list is not passed to the factory, which leaves the factory's own
     * setting unchanged.
     */
    protected class PortletSpecs {
        public String apiType;
        public String hatsPortletType;
        public String portletName;
        public String classPrefix;
        public String packagePrefix;
        public boolean generateCustomClass;
        public String[] additionalModeSupport;

        public PortletSpecs(String apiType, String hatsPortletType) {
            this.apiType = apiType;
            this.hatsPortletType = hatsPortletType;
            this.generateCustomClass = false;
        }
    }

    public AddPortletSpecs(IProject project, IRuntime runtime) {
        this.project = project;
        this.runtime = runtime;
        this.properties = new Properties();
    }

    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
            InterruptedException {

        // The total of ten units matches the 2 + 6 + 2 units handed to the three sub-monitors
        // below.
        monitor.beginTask("", 10); //$NON-NLS-1$

        validateFacets(new SubProgressMonitor(monitor, 2));
		createPortletSpecs(new SubProgressMonitor(monitor, 6));

        addAdditionalFacets(new SubProgressMonitor(monitor, 2));

        monitor.done();
    }
    
    /**
     * Returning null skips portlet creation entirely, but both facet hooks still run.
     */
    abstract public PortletSpecs getDefaultPortletSpecs();

    /**
     * Builds a silent factory for the spec's API type and HATS portlet type and targets it at this
     * project and runtime. It applies any non-null overrides from the spec, copies the queued
     * properties into the data model and then creates the portlet specifics.
     */
    private void createPortletSpecs(IProgressMonitor monitor) throws InvocationTargetException {
        
        PortletSpecs specs = getDefaultPortletSpecs();
        if (specs == null)
        	return;
        
        PortletProjectFactory portletFactory = new PortletProjectFactory(specs.apiType, true, specs.hatsPortletType);
        portletFactory.setTargetRuntime(runtime.getName());
        portletFactory.setSilentMode(true);
        portletFactory.setProjectName(project.getName());
        portletFactory.setTargetRuntime(runtime.getName());
        
        if (specs.portletName != null) {
            portletFactory.setPortletName(specs.portletName);
        }
        if (specs.classPrefix != null) {
            portletFactory.setClassPrefix(specs.classPrefix);
        }
        if (specs.packagePrefix != null) {
            portletFactory.setPackagePrefix(specs.packagePrefix);
        }
        portletFactory.setGenerateCustomClass(false);
        if (specs.additionalModeSupport != null) {
            CommonPortletModeSupport modeSupport = portletFactory.getModeSupport();
            // Each extra mode is registered for the text/html markup type, so a list of two modes
            // adds two entries to the factory's mode support.
            for (int i = 0; i < specs.additionalModeSupport.length; i++) {
                modeSupport.addSupportedMode("text/html", specs.additionalModeSupport[i]); //$NON-NLS-1$
            }
            portletFactory.setModeSupport(modeSupport);
        }

        IDataModel dataModel = portletFactory.getDataModel();
        // Queued properties are applied before the project name is set below. A queued entry under
        // that same key is therefore replaced by this project's name.
        Enumeration enumer = properties.keys();
        while (enumer.hasMoreElements()) {
            String key = (String) enumer.nextElement();
            Object value = properties.get(key);
            dataModel.setProperty(key, value);
        }
        dataModel.setStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", project.getName()); //$NON-NLS-1$

        // Catching Throwable means runtime exceptions and errors from the factory also reach the
        // caller, wrapped as InvocationTargetException, which the execute signature allows.
        try {
            portletFactory.createPortletSpecifics(monitor);
        } catch (Throwable e) {
        	e.printStackTrace();
            throw new InvocationTargetException(e);
        }
    }

    /**
     * First hook run by execute, with two progress units; subclasses can check or add facets here
     * before the portlet is created.
     */
    protected void validateFacets(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
            InterruptedException {
    }

    /**
     * Last hook run by execute, after portlet creation, with the final two progress units.
     */
    protected void addAdditionalFacets(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
            InterruptedException {
    }

    public void setPortletDataModelProperty(String key, Object value) {
        properties.put(key, value);
    }

    /**
     * The boolean is autoboxed to a Boolean before it is stored, so the data model receives a
     * Boolean object.
     */
    public void setPortletDataModelProperty(String key, boolean value) {
        properties.put(key, value);
    }

    /**
     * This and the four setters below store a boolean under a PortletDataModelProperties key.
     * PortletDataModelOperation reads these keys from its model to choose which files to convert.
     */
    public void setConvertingFragments(boolean isConvertingFragments) {
        setPortletDataModelProperty(PortletDataModelProperties.CONVERT_TRANSFORMATION_FRAGMENT,
                isConvertingFragments);
    }

    public void setConvertingMacroHandlers(boolean isConvertingMacroHandlers) {
        setPortletDataModelProperty(PortletDataModelProperties.CONVERT_MACROHANDLER, isConvertingMacroHandlers);
    }

    public void setConvertingTemplates(boolean isConvertingTemplates) {
        setPortletDataModelProperty(PortletDataModelProperties.CONVERT_TEMPLATE, isConvertingTemplates);
    }

    public void setConvertingTransformations(boolean isConvertingTransformations) {
        setPortletDataModelProperty(PortletDataModelProperties.CONVERT_TRANSFORMATION, isConvertingTransformations);
    }

    public void setConvertingCss(boolean isConvertingCss) {
        setPortletDataModelProperty(PortletDataModelProperties.CONVERT_CSS, isConvertingCss);
    }
}
