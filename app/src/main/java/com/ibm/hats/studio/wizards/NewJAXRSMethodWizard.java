/*
 * Runs a three-page wizard that defines or edits one REST method: page1 picks whether an IO is
 * used and which HTTP method, page2 picks input and output properties, and page3 shows the method
 * for editing. The constructor works on a copy of the caller's HatsJAXRSMethod. It sets a bidi
 * flag from the code page of the host connection behind the IO, or of the application's default
 * connection. getNextPage steers the flow: it skips page2 for custom methods, and before page3 it
 * builds a default method or, in edit mode, remaps existing parameters. The needInitDefaultMethod
 * flag, set again by the change callbacks, keeps that build from repeating. performFinish has
 * page3 write its values into the method and sets finish, which callers read through isFinish and
 * getMethod.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.melvoVio.IOConstants;
import com.ibm.hats.studio.misc.HatsJAXRSMethod;
import com.ibm.hats.studio.misc.JAXRSMethod;
import com.ibm.hats.studio.wizards.pages.NewJAXRSMethodChoosePropertiesPage;
import com.ibm.hats.studio.wizards.pages.NewJAXRSMethodPage;
import com.ibm.hats.studio.wizards.pages.NewJAXRSMethodSelectIOPage;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IImportWizard;

/**
 * The method is held in a working copy until finish, and callers read the outcome through the
 * getters after the dialog closes.
 */
public class NewJAXRSMethodWizard extends HWizard implements IImportWizard,
        StudioConstants {

    public static final String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

    /** Wizard's ID. */
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.NewJAXRSMethodWizard"; //$NON-NLS-1$

    /** Image for the wizard. */
    public static final String IMG_NEWRESTMETHOD_WIZARD = "images/restfulServMethod_wiz.gif"; //$NON-NLS-1$

    public static String RESTFUL_URI_PREFIX = "/rest/";

    /**
     * Prefix for generated method names; an IO named "Login" gives "invokeLogin".
     */
    public static String DEFAULT_METHOD_NAME = "invoke";

    /**
     * Java name of the single entity parameter that initDefaultMethod adds for POST and PUT.
     */
    public static String DEFAULT_INPUT_PARAM_NAME = "inputProperties";

    /**
     * Wizard pages
     */
    private NewJAXRSMethodSelectIOPage page1;
    /**
     * page2 is skipped when page1 says no IO is used, and both page2 and page3 are flagged for
     * re-initialisation by the change callbacks.
     */
    private NewJAXRSMethodChoosePropertiesPage page2;
    private NewJAXRSMethodPage page3;

    IProject project;
    /**
     * Working copy of the caller's method; initDefaultMethod replaces it with a new object, and
     * useIOChanged and ioPropertiesChanged modify it in place.
     */
    private HatsJAXRSMethod method;
    /**
     * URI of the method passed to the constructor, reused when initDefaultMethod builds a new
     * method.
     */
    private String uri;
    private String resourceName;
    /**
     * Becomes true only in performFinish, so a cancelled wizard leaves it false.
     */
    private boolean finish = false;
    /**
     * Names already taken; validateMethodName rejects any of them, ignoring case.
     */
    private String[] methodNames;

    /**
     * Chooses initEditModeDefaultMethod over initDefaultMethod when moving from page2 to page3.
     */
    private boolean editMode;
    /**
     * If editMode is true, this property may have valid value
     */
    private String beanName;

    /**
     * An empty package name leaves the generated properties class names unqualified.
     */
    private String packageName;

    /**
     * constructor
     * 
     * @param project
     * @param method
     * @param packageName
     * @param resourceName
     * @param methodNames
     * @param isEdit
     * @param beanName
     */
    public NewJAXRSMethodWizard(IProject project, HatsJAXRSMethod method,
            String packageName, String resourceName, String[] methodNames,
            boolean isEdit, String beanName) {
        this.editMode = isEdit;
        this.beanName = beanName;
        this.packageName = packageName;

        setWindowTitle(HatsPlugin
                .getString("Define_jax_restful_service_method_title")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWRESTMETHOD_WIZARD));
        this.project = project;
        this.method = method;
        this.uri = method.getURI();
        this.resourceName = resourceName;
        // Fields are copied one by one into a new HatsJAXRSMethod, and the parameter list is a
        // shallow clone, so adding or replacing parameters on the copy leaves the caller's list
        // alone.
        this.method = new HatsJAXRSMethod(method.getHttpMethod(),
                method.getURI());
        this.method.setIOName(method.getIOName());
        this.method.setConsumes(method.getConsumes());
        this.method.setProduces(method.getProduces());
        this.method.setIsCustomMethod(method.isCustomMethod());
        this.method.setName(method.getName());
        this.method.setReturnType(method.getReturnType());
        this.method.setURISuffix(method.getURISuffix());
        this.method.setMethodParameters((ArrayList) method.getMethodParameters()
                .clone());
        this.method.setInputProperties(method.getInputProperties());
        this.method.setInputClassName(method.getInputClassName());
        this.method.setOutputProperties(method.getOutputProperties());
        this.method.setOutputClassName(method.getOutputClassName());
        this.methodNames = methodNames;

        this.setNeedsProgressMonitor(true);
        this.isBidi = false;

        // determine whether the host connection uses a bidi code page
        String ioName = (beanName ==null) ? "" : beanName;
        if(ioName.length() == 0 && this.method != null){
            ioName = this.method.getIOName();
        }
        ioName = (ioName == null) ? "" : ioName;

        String connName = "";

        if(ioName.length() == 0)
        {
            connName = "";
        }
        else
        {
            // The IO's info is looked up under the "MelvoVio." prefix, and its pool name gives the
            // connection to inspect.
            HpIOInfo hpIOInfo = new HpIOInfo(
                    "MelvoVio." + ioName, project, true);
            connName = hpIOInfo.getPoolName();
        }

        ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
        if (resLoader != null) {
            // With no pool name, the application's default host connection is used instead.
            if (connName == null || connName.length() == 0) {
                connName = resLoader.getApplication(project.getName()).getDefaultHostConnectionName();
            }
            HodPoolSpec aConnection = (HodPoolSpec) resLoader.getConnection(
                    project.getName(), connName);
            if (aConnection != null) {
                String codePage = aConnection.getCodePage();
                // The bidi flag depends only on the connection's code page; if the connection
                // cannot be found, it stays false.
                this.isBidi = CodePage.isBIDICodePage(codePage);
            }
        }
        this.method.setBidi(this.isBidi);

        // The caller's method also gets the bidi flag, and its changeBidi value is copied to both
        // the working copy and the wizard.
        method.setBidi(this.isBidi);
        this.method.setChangeBidi(method.isChangeBidi());
        this.setChangeBidi(method.isChangeBidi());
    }

    /**
     * Add the pages to this wizard
     */
    public void addPages() {
        page1 = new NewJAXRSMethodSelectIOPage();
        addPage(page1);

        page2 = new NewJAXRSMethodChoosePropertiesPage();
        addPage(page2);

        page3 = new NewJAXRSMethodPage();
        addPage(page3);
    }

    /**
     * @see org.eclipse.jface.wizard.Wizard#getPreviousPage(org.eclipse.jface.wizard.IWizardPage)
     */
    public IWizardPage getPreviousPage(IWizardPage page) {
        IWizardPage previousPage = super.getPreviousPage(page);
        return previousPage;
    }

    /**
     * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
     */
    public IWizardPage getNextPage(IWizardPage page) {
        // The default successor from the page order is computed first and then adjusted for the
        // cases below.
        IWizardPage nextPage = super.getNextPage(page);

        if (page == page1) {
            // Without an IO the method becomes custom and page2 is skipped; with an IO, finishing
            // is disabled until page3 is reached.
            if (!page1.isUseIO()) {
                method.setIsCustomMethod(true);
                nextPage = page3;
            } else {
                can_finish = false;
            }
        }

        // page2 is re-initialised each time it is about to be shown.
        if (nextPage == page2) {
            page2.initPage();
        }

        if (page == page1 && nextPage == page3) {
            page3.initPage();
        }

        // Going from page2 to page3 builds the method that page3 shows, and the
        // needInitDefaultMethod flag keeps back-and-forth navigation from rebuilding it.
        if (page == page2 && nextPage == page3) {
            can_finish = false;
            if (editMode) {
                initEditModeDefaultMethod();
            } else {
                initDefaultMethod();
            }
            page3.initPage();
        }

        // Finishing is allowed again once the page after page3 is asked for.
        if (page == page3) {
            can_finish = true;
        }

        return nextPage;
    }

    /**
     * @see IWizard#performFinish()
     */
    public boolean performFinish() {
        finish = true;
        // page3 writes its fields into the working method; the result is always true.
        page3.updateMethodModel();


        return true;
    }

    public IProject getProject() {
        return project;
    }

    public HatsJAXRSMethod getMethod() {
        return method;
    }

    public String getResourceName() {
        return resourceName;
    }

    public boolean isFinish() {
        return finish;
    }

    public String getSelectedIOName() {
        // Returns "" when no IO is used, which in turn makes getDefaultMethodName return "".
        return page1.isUseIO() ? page1.getSelectedIOName() : "";
    }

    public String getSelectedHttpMethod() {
        return page1.getSelectedHttpMethod();
    }

    public Properties getInputProperties() {
        return page2.getInputProperties();
    }

    public Properties getOutputProperties() {
        return page2.getOutputProperties();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public String getBeanName() {
        return beanName;
    }

    /**
     * Whether the default method has to be rebuilt before the method page is
     * shown.
     */
    boolean needInitDefaultMethod = true;

    /**
     * This method is for edit mode
     *
     */
    private void initEditModeDefaultMethod() {
        if (!needInitDefaultMethod) {
            return;
        }

        String selectedMethod = getSelectedHttpMethod();
        // Only GET and DELETE parameters are remapped; for other HTTP methods the existing
        // parameters stay as they are, but the flag is still cleared.
        if ("GET".equals(selectedMethod)
                || "DELETE".equals(selectedMethod)) {
            // Existing parameters are indexed by parameter name; empty names, such as that of an
            // entity parameter, are left out of the index.
            ArrayList oldParams = method.getMethodParameters();
            Hashtable paramMapping = new Hashtable();
            Iterator i = oldParams.iterator();
            while (i.hasNext()) {
                JAXRSMethod.MethodParameter methodParameter = (JAXRSMethod.MethodParameter) i.next();
                if (!methodParameter.getParameterName().equals(""))
                    paramMapping.put(methodParameter.getParameterName(),
                            methodParameter);
            }
            method.setMethodParameters(new ArrayList());
            Properties inputProperties = page2.getInputProperties();
            // For a bidi connection, each bidi IO property is added to the input properties and
            // mapped to itself.
            if (isBidi()) {
                for (int i1 = 0; i1 < IOConstants.BidiIOProperties.length; i1++)
                    inputProperties.put(IOConstants.BidiIOProperties[i1],
                            IOConstants.BidiIOProperties[i1]);
            }
            Enumeration keys = inputProperties.keys();
            while (keys.hasMoreElements()) {
                String attr = (String) keys.nextElement();
                String alias = inputProperties.getProperty(attr);
                // A blank alias falls back to the attribute, so attribute "userid" with alias ""
                // gives "userid", and with alias "uid" gives "uid".
                String param = (alias.trim().equals("")) ? attr : alias;
                String defeultValue = "";
                String paramType = "QueryParam";
                String type = "java.lang.String";
                String name = param;
                JAXRSMethod.MethodParameter methodParameter = null;
                if (paramMapping.containsKey(attr)) {
                    methodParameter = (JAXRSMethod.MethodParameter) paramMapping.get(attr);
                }
                // A match on the alias is checked second, so it wins over a match on the
                // attribute.
                if (paramMapping.containsKey(alias)) {
                    methodParameter = (JAXRSMethod.MethodParameter) paramMapping.get(alias);
                }
                // A matched parameter keeps its default value, parameter type, Java type and Java
                // name; a new one is a String QueryParam named after the parameter.
                if (methodParameter != null) {
                    defeultValue = methodParameter.getDefaultValue();
                    paramType = methodParameter.getParameterType();
                    type = methodParameter.getType();
                    name = methodParameter.getName();
                }

                method.addMethodParameter(paramType, param, defeultValue, type,
                        name);
            }
        }
        needInitDefaultMethod = false;
    }

    /**
     * Builds a default method for the selected IO: a "QueryParam" for each
     * input property for GET and DELETE, or an input entity parameter for POST
     * and PUT.
     */
    public void initDefaultMethod() {
        if (!needInitDefaultMethod) {
            return;
        }

        // A new method replaces the working copy, so earlier edits are discarded; it uses the
        // original URI.
        method = new HatsJAXRSMethod(getSelectedHttpMethod(), uri);
        String defaultMethodName = getDefaultMethodName();
        // get a unique method name
        String methodName = defaultMethodName;
        int cnt = 1;
        // A numeric suffix is added until the name is free: if "invokeLogin" is taken,
        // "invokeLogin_1" is tried, then "invokeLogin_2".
        while (!validateMethodName(methodName)) {
            methodName = defaultMethodName + "_" + cnt;
            cnt++;
        }

        method.setName(methodName);
        // With package "pkg", resource "Res" and method "invokeLogin", the input class is
        // "pkg.Res_invokeLogin_Input_Properties".
        String inputClassName = getDefaultPropertiesName(methodName) + "_Input_Properties";
        String outputClassName = getDefaultPropertiesName(methodName) + "_Output_Properties";
        method.setIOName(getSelectedIOName());
        method.setProduces(JAXRSMethod.DEFAULT_PRODUCES);
        method.setReturnType(outputClassName);
        method.setIsCustomMethod(false);

        String selectedMethod = getSelectedHttpMethod();
        // GET and DELETE get one String QueryParam for each input property; POST and PUT get a
        // single entity parameter and a consumes type; other HTTP methods get no parameters.
        if ("GET".equals(selectedMethod)
                || "DELETE".equals(selectedMethod)) {
            Properties inputProperties = page2.getInputProperties();
            Enumeration keys = inputProperties.keys();
            while (keys.hasMoreElements()) {
                String attr = (String) keys.nextElement();
                String alias = inputProperties.getProperty(attr);
                String param = (alias.trim().equals("")) ? attr : alias;
                method.addMethodParameter("QueryParam", param, "",
                        "java.lang.String", param);
            }
        } else if ("POST".equals(selectedMethod)
                || "PUT".equals(selectedMethod)) {
            method.setConsumes(JAXRSMethod.DEFAULT_CONSUMES);
            method.addMethodParameter("Entity", "", "", inputClassName,
                    DEFAULT_INPUT_PARAM_NAME);
        }
        method.setInputClassName(inputClassName);
        method.setOutputClassName(outputClassName);
        needInitDefaultMethod = false;

        // The bidi flags are applied after the flag is cleared, so each rebuilt method carries the
        // wizard's current values.
        method.setBidi(isBidi);
        method.setChangeBidi(isChangeBidi);
    }

    /**
     * get the default method name
     *
     * @return the default method name, or an empty string if no IO is selected
     */
    private String getDefaultMethodName() {
        if (getSelectedIOName().trim().equals("")) {
            return "";
        } else {
            return DEFAULT_METHOD_NAME + getSelectedIOName();
        }
    }

    /**
     * Builds the base name of the input and output properties classes.
     *
     * @param methodName the method name, or null to use the default one
     * @return the base class name, qualified with the package if there is one
     */
    private String getDefaultPropertiesName(String methodName) {
        // A null methodName falls back to the default name; for example, resource "Res" and method
        // "invokeLogin" with no package give "Res_invokeLogin".
        if(packageName.length() > 0)
            return packageName + "." + resourceName + "_"
                + ((methodName == null) ? getDefaultMethodName() : methodName);
        else
            return  resourceName + "_"
                + ((methodName == null) ? getDefaultMethodName() : methodName);

    }

    /**
     * @param methodName
     * @return false if another method already uses the name, ignoring case
     */
    public boolean validateMethodName(String methodName) {
        // A linear scan; an empty methodNames array accepts every name.
        for (int i = 0; i < methodNames.length; i++) {
            if (methodName.equalsIgnoreCase(methodNames[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * IO are changed, need to init a default method
     *
     */
    public void selectedIOChanged() {
        // Nothing is rebuilt here; both pages and the method are rebuilt on the next forward
        // navigation.
        page2.setIsInitNeeded(true);
        page3.setIsInitNeeded(true);
        needInitDefaultMethod = true;
    }

    public void useIOChanged() {
        page2.setIsInitNeeded(true);
        page3.setIsInitNeeded(true);
        needInitDefaultMethod = true;

        // When the IO is turned off, all IO-derived fields on the current method are cleared at
        // once, while its HTTP method and URI are kept.
        if (!page1.isUseIO()) {
            method.setName("");

            method.setIOName("");
            method.setProduces(JAXRSMethod.DEFAULT_PRODUCES);
            method.setReturnType("");
            method.setIsCustomMethod(true);
            method.setMethodParameters(new ArrayList());
            method.setInputClassName("");
            method.setOutputClassName("");
        }
    }

    /**
     * http method is changed, need to init a default method
     *
     */
    public void selectedHTTPMethodChanged() {
        // Only page3 and the method are flagged, so page2 keeps its property choices.
        page3.setIsInitNeeded(true);
        needInitDefaultMethod = true;
    }

    /**
     * Rebuilds the "QueryParam" parameters for GET and DELETE from the input
     * properties and their alias names.
     */
    public void ioPropertiesChanged() {
        String selectedMethod = getSelectedHttpMethod();
        if ("GET".equals(selectedMethod)
                || "DELETE".equals(selectedMethod)) {
            // For GET and DELETE the query parameters are rebuilt at once from the properties,
            // which discards any defaults or types edited on them, and page3's table is refreshed.
            method.setMethodParameters(new ArrayList());
            Properties inputProperties = page2.getInputProperties();
            Enumeration keys = inputProperties.keys();
            while (keys.hasMoreElements()) {
                String attr = (String) keys.nextElement();
                String alias = inputProperties.getProperty(attr);
                String param = (alias.trim().equals("")) ? attr : alias;
                method.addMethodParameter("QueryParam", param, "",
                        "java.lang.String", param);
            }
            page3.rebuildMethodTable();
            // The flag is set again so the next move from page2 to page3 rebuilds the method once
            // more.
            needInitDefaultMethod = true;
        }
    }

    /**
     * Set in the constructor from the connection's code page and copied into each method the
     * wizard builds.
     */
    private boolean isBidi = false;

    private boolean isChangeBidi = false;

    public boolean isBidi()
    {
        return isBidi;
    }

    public boolean isChangeBidi()
    {
        return isChangeBidi;
    }
    public void setChangeBidi(boolean isChangeBidi)
    {
        this.isChangeBidi = isChangeBidi;
    }

    /**
     * Starts true, is false while an IO-based method is still being defined, and is true again at
     * page3.
     */
    private boolean can_finish = true;
    public boolean canFinish() {
        return can_finish;
    }
}
