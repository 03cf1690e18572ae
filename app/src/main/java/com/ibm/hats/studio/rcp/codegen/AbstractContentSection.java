/*
 * Copies a template directory tree into a plugin project and then adds plugin extensions and
 * imports to the project's plugin model. Files with a replacement extension get `$key$`
 * placeholders replaced, in both their names and their contents, and `%`-prefixed directive lines
 * evaluated; all other files are copied byte for byte. `execute` stores the project and model in
 * fields, then runs pre-hook, copy, refresh, model update and post-hook in that order. Placeholder
 * values come from `getValue`, which checks the plugin data first and the model second. Subclasses
 * supply the template location, the extension infos and the dependencies.
 */
package com.ibm.hats.studio.rcp.codegen;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.pde.core.plugin.IPlugin;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginElement;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.core.plugin.IPluginModel;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.IPluginReference;
import org.eclipse.pde.internal.ui.wizards.templates.ControlStack;
import org.eclipse.pde.ui.templates.ITemplateSection;
import org.eclipse.pde.ui.templates.IVariableProvider;

public abstract class AbstractContentSection implements ITemplateSection, IVariableProvider {
    
    public static final String KEY_PLUGIN_ID = "pluginId";	//$NON-NLS-1$
    public static final String KEY_PLUGIN_NAME = "pluginName";	//$NON-NLS-1$
    public static final String KEY_PLUGIN_CLASS = "pluginClass";	//$NON-NLS-1$

    /**
     * Checked first by getValue; may be null, in which case only the model-derived keys resolve.
     */
    protected PluginFieldData pluginData;
    /**
     * Set by execute before any copy or model step runs; null until then, so the helpers that read
     * it must only be reached through execute.
     */
    protected IProject project;
    protected IPluginModelBase model;
    
    public AbstractContentSection(PluginFieldData pluginData) {
        this.pluginData = pluginData;
    }
    
    /**
     * Looks the key up in pluginData first; only a missing or null value falls through to the
     * model. For example, "pluginId" with no pluginData entry and a loaded model returns
     * model.getPluginBase().getId(). Any other unresolved key, or no model, yields null.
     */
    public Object getValue(String key) {
        if (pluginData != null) {
            Object value = pluginData.getValue(key);
            if (value != null)
                return value;
        }
        if (key.equals(KEY_PLUGIN_CLASS)) {
            // The class name exists only on a full plugin model, because the base is cast to
            // IPlugin; other model kinds return null for this key.
            if (model != null && model instanceof IPluginModel) {
                IPlugin plugin = (IPlugin) model.getPluginBase();
                return plugin.getClassName();
            }
        } else if (key.equals(KEY_PLUGIN_ID)) {
            if (model != null) {
                IPluginBase plugin = model.getPluginBase();
                return plugin.getId();
            }
        } else if (key.equals(KEY_PLUGIN_NAME)) {
            if (model != null) {
                IPluginBase plugin = model.getPluginBase();
                return plugin.getTranslatedName();
            }
        } 
        return null;
    }
    
    /**
     * fileName is not used. Every key must resolve, because a null value makes toString throw;
     * copyFileWithReplacement catches and prints that exception, and the destination file is not
     * written.
     */
    public final String getReplacementString(String fileName, String key) {
        // get the replacement string
        return getValue(key).toString();
    }
    

    /**
     * This section contributes no wizard pages, so all page-related methods return empty or zero
     * values and are final.
     */
    public final String getLabel() {return "";}
    public final String getDescription() {return "";}
    public final void addPages(Wizard wizard) {}
    public final WizardPage getPage(int pageIndex) { return null;}
    public final int getPageCount() {	return 0;}
    public final boolean getPagesAdded() {return false;}
    public int getNumberOfWorkUnits() {

        return 1;
    }
    
	/**
	 * Default is no imports; addDependencies asks for these with the model's schema version, so
	 * subclasses override this to add required plugins.
	 */
	public IPluginReference[] getDependencies(String schemaVersion) {
		return new IPluginReference[0];
	}
	public String getUsedExtensionPoint() {
		return null;
	}

    /**
     * The order matters: the fields must be set before copying (which reads project) and before
     * updateModel (which reads model).
     */
    public final void execute(IProject project, IPluginModelBase model,
            IProgressMonitor monitor) throws CoreException {
        this.project = project;
        this.model = model;
        preExecute(monitor);
        copyFilesToProject(monitor);
        // Files are written with java.io directly, so the workspace must be refreshed before it
        // can see them.
        project.refreshLocal (IResource.DEPTH_INFINITE, monitor);
        updateModel(monitor);
        postExecute(monitor);
    }

    public String[] getNewFiles() {
        return new String[0];
    }
    /**
     * Only files ending in one of these extensions, compared case-insensitively, get placeholder
     * substitution in their name and content.
     */
    protected String[] getReplacementFileExtensions() {
        return new String[] { "java", "evnt" }; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * A missing or unresolvable template location silently copies nothing; the target is the
     * project's folder on the local file system.
     */
    protected void copyFilesToProject(IProgressMonitor monitor) {
        File templateDir = getTemplateDirectory();
        if (templateDir == null || !templateDir.exists())
            return;
        File destDir = project.getLocation().toFile();
        copyDirectory(templateDir, destDir);
    }

    /**
     * Recurses into subdirectories, creating each matching destination folder first. Existing
     * files with the same name are overwritten, because FileOutputStream truncates them.
     */
    protected void copyDirectory(File srcDir, File destDir) {
        File[] members = srcDir.listFiles();
        for (int i = 0; i < members.length; i++) {
            File src = members[i];
            if (src.isDirectory()) {
                File dest = new File(destDir, src.getName());
                dest.mkdir();
                copyDirectory(src, dest);
            } else {
                File dest = new File(destDir, src.getName());
                copyFile(src, dest);
            }
        }	
    }
    protected void copyFile(File src, File dest) {
        // determine the final name before copying
        String srcName = src.getName();
        String destName = dest.getName();
        // For example, a template named "$pluginClass$.java" with pluginClass "Activator" is
        // written as "Activator.java" and its content is processed; non-matching files keep their
        // name.
        if (isMatchExtension(getReplacementFileExtensions(), destName)) {
            destName = getProcessedString(destName);
            dest = new File(dest.getParent(), destName);
            copyFileWithReplacement(src, dest);
        } else {
            copyFileExact(src, dest);
        }
    }

    /**
     * Any exception, including an unresolved placeholder key, is printed, and nothing is written
     * for this file.
     */
    protected void copyFileWithReplacement(File src, File dest) {
        try {
            InputStream replacementStream = getProcessedStream(src);
            copyStreamToFile(replacementStream, dest);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * copyStreamToFile catches its own errors, so this catch only sees a failure to open the
     * source; that file is then skipped without notice.
     */
    protected void copyFileExact(File src, File dest) {
        try {
            FileInputStream stream = new FileInputStream(src);
            copyStreamToFile(stream, dest);
        } catch (Exception e) {
        }
    }

    /**
     * Text between a pair of `$` signs is taken as a key and replaced by its value. For "a$k$b"
     * with k="X": 'a' is appended, the first `$` sets loc to 2, the second `$` takes
     * substring(2,3)="k", "X" is appended, then 'b' gives "aXb". An unpaired `$` drops the rest of
     * the name.
     */
    private String getProcessedString(String str) {
        if (str.indexOf('$') == -1)
            return str;

        int loc = -1;
        StringBuffer buffer = new StringBuffer();
        boolean replacementMode = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '$') {
                if (replacementMode) {
                    String key = str.substring(loc, i);
                    String value = getValue(key).toString();
                    buffer.append(value);
                    replacementMode = false;
                } else {
                    replacementMode = true;
                    loc = i+1;
                }
                continue;
            }
            if (replacementMode)
                continue;

            buffer.append(c);
        }
        return buffer.toString();
    }

    /**
     * Reads the file in 1024-char chunks using the platform default charset and builds the whole
     * result in memory. A `%` at the start of a line begins a directive line that goes to
     * ControlStack, which uses this section as its value provider. Text is dropped while the
     * stack's current state is false, and `$key$` tokens are replaced through
     * getReplacementString.
     */
    private InputStream getProcessedStream(File file) throws Exception {
        FileInputStream stream = new FileInputStream(file);
        InputStreamReader reader = new InputStreamReader(stream);
        int bufsize = 1024;
        char[] cbuffer = new char[bufsize];
        int read = 0;
        StringBuffer keyBuffer = new StringBuffer();
        StringBuffer outBuffer = new StringBuffer();
        StringBuffer preBuffer = new StringBuffer();
        // Starts true, so a `%` as the very first character opens a directive.
        boolean newLine = true;
        ControlStack preStack = new ControlStack();
        preStack.setValueProvider(this);
        boolean replacementMode = false;
        boolean preprocessorMode = false;
        boolean escape = false;

        while (read != -1) {
            read = reader.read(cbuffer);
            for (int i = 0; i < read; i++) {
                char c = cbuffer[i];
                if (escape) {
                    StringBuffer buf = preprocessorMode ? preBuffer : outBuffer;
                    buf.append(c);
                    escape = false;
                    continue;
                }
                // The `%` and the rest of that line, including its newline, never reach the
                // output; the buffer is cleared so each directive starts fresh.
                if (newLine && c == '%') {
                    preprocessorMode = true;
                    preBuffer.delete(0, preBuffer.length());
                    continue;
                }
                if (preprocessorMode) {
                    // A backslash makes the next character literal; an escaped newline is kept in
                    // the directive, which continues the directive onto the next line.
                    if (c == '\\')
                        escape = true;
                    else if (c == '\n') {						
                        preprocessorMode = false;
                        newLine = true;
                        // The line is trimmed before evaluation, so surrounding spaces in a
                        // directive do not matter.
                        String line = preBuffer.toString().trim();
                        preStack.processLine(line);
                    } else
                        preBuffer.append(c);
                    continue;
                }
                // Suppressed text also leaves newLine unchanged. Because the directive that
                // started the suppression ended on a newline, newLine stays true, and the next `%`
                // is still seen as a directive.
                if (!preStack.getCurrentState())
                    continue;
                // Each `$` toggles between output and key collection. Key characters are neither
                // output nor counted for newLine, and the key buffer is cleared after each
                // replacement.
                if (c == '$') {
                    if (replacementMode) {
                        replacementMode = false;
                        String key = keyBuffer.toString();
                        String value = getReplacementString(file.getName(), key);
                        outBuffer.append(value);
                        keyBuffer.delete(0, keyBuffer.length());
                    } else {
                        replacementMode = true;
                    }
                    continue;
                }
                if (replacementMode)
                    keyBuffer.append(c);
                else {
                    outBuffer.append(c);
                    // Tracks whether the next character starts a line; only characters actually
                    // written to the output update it.
                    if (c == '\n')
                        newLine = true;
                    else
                        newLine = false;
                }
            }
        }
        stream.close();
        // The result is encoded with the project's default charset, which can differ from the
        // platform charset used to read the template.
        return new ByteArrayInputStream(outBuffer.toString().getBytes(project.getDefaultCharset()));
    }

    /**
     * Compares the text after the last dot case-insensitively. "Foo.JAVA" matches "java", while
     * "Foo" and "Foo." have no extension and never match.
     */
    protected final boolean isMatchExtension(String[] replacementFileExt, String filename) {
        int index = filename.lastIndexOf('.');
        if (index == -1 || index + 1 == filename.length())
            return false;

        String ext = filename.substring(index + 1);
        for (int i = 0; i < replacementFileExt.length; i++) {
            if (replacementFileExt[i].equalsIgnoreCase(ext))
                return true;
        }
        return false;
    }
    /**
     * Resolves the subclass-supplied location to a local file URL and uses its path as a File. Any
     * exception, or no location, yields null, which copyFilesToProject treats as nothing to copy.
     */
    protected final File getTemplateDirectory() {
        try {
            URL location = getTemplateLocation();
            if (location == null)
                return null;
            URL url = Platform.resolve(location);

            url = Platform.asLocalURL(url);
            if (url == null)
                return null;
            String name = url.getFile();
            return new File(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies one byte at a time through buffered streams and closes both streams when done. Any
     * exception makes it return false instead of throwing; the callers here ignore the result.
     */
    protected static boolean copyStreamToFile(InputStream inputStream, File dest) {
        int data;
        boolean ret = true;
        BufferedOutputStream output;
        try {
            output = new BufferedOutputStream(new FileOutputStream(dest));
            BufferedInputStream input = new BufferedInputStream(inputStream);
            data = input.read();
            while (data != -1) {
                output.write(data);
                data = input.read();
            }
            output.close();
            input.close();
        } catch (Exception ex) { 
            ret = false;
        }
        return ret;
    }

    /**
     * Extensions are added before dependencies; with no model, neither step runs.
     */
    protected void updateModel(IProgressMonitor monitor) {
        if (model == null)
            return;

        addExtensions(monitor);
        addDependencies(monitor);
    }

    /**
     * Uses one monitor unit per extension info.
     */
    protected void addExtensions(IProgressMonitor monitor) {
        NewExtensionInfo[] infos = getNewExtensionInfo();
        monitor.beginTask("", infos.length); //$NON-NLS-1$
        for (int i = 0; i < infos.length; i++) {
            addExtension(infos[i]);
            monitor.worked(1);
        }
    }
    /**
     * Adds one element, with its attributes and nested elements, to the extension for the info's
     * point. An existing extension for that point is reused, in which case it gets an extra
     * element. A new extension is attached to the plugin only when it is not already in the model.
     * A CoreException drops the whole addition silently.
     */
    public static void addExtension(IPluginModelBase model, NewExtensionInfo info) {
        try {
            IPluginExtension extension = createExtension(model, info.getExtensionPointId(), true);
            if (info.getId() != null) {
                extension.setId(info.getId());
            }
            IPluginElement element = model.getPluginFactory().createElement(extension);
            element.setName(info.getName());
            if (info.getText() != null) {
                element.setText(info.getText());
            }
            
            Enumeration enumer = info.attributes();
            String attr;
            while (enumer.hasMoreElements()) {
                attr = (String)enumer.nextElement();
                element.setAttribute(attr,info.getAttribute(attr));
            }
            Vector nestedElements = info.getNestedElements(); 
            if (nestedElements != null) {
                NewNestedElementInfo ei;				
                IPluginElement nestedElement; 
                for (int i = 0; i < nestedElements.size(); i++) {
                    ei = (NewNestedElementInfo) nestedElements.get(i);
                    nestedElement = model.getPluginFactory().createElement(element);
                    nestedElement.setName(ei.getName());
                    enumer = ei.attributes();
                    while (enumer.hasMoreElements()) {
                        attr = (String)enumer.nextElement();
                        nestedElement.setAttribute(attr, ei.getAttribute(attr));
                    }    
                    element.add(nestedElement);
                }	
            }
            extension.add(element);
            if (!extension.isInTheModel()) {
                model.getPluginBase().add(extension);
            }
        } catch (CoreException e) {
        }
    }

    /**
     * Uses the model field, so it only works after execute has set it.
     */
    protected void addExtension(NewExtensionInfo info) {
        AbstractContentSection.addExtension(model, info);
    }

    /**
     * Default is no extensions; subclasses override this to drive addExtensions.
     */
    public NewExtensionInfo[] getNewExtensionInfo() {
        return new NewExtensionInfo[0];
    }
    /**
     * With reuse, returns the first existing extension whose point matches ignoring case.
     * Otherwise it creates a fresh extension that is not yet added to the plugin, so the caller
     * must add it.
     */
    public static IPluginExtension createExtension(IPluginModelBase model, String pointId,
            boolean reuse) throws CoreException {
        if (reuse) {
            IPluginExtension[] extensions = model.getPluginBase().getExtensions();
            for (int i = 0; i < extensions.length; i++) {
                IPluginExtension extension =  extensions[i];
                if (extension.getPoint().equalsIgnoreCase(pointId))
                    return extension;
            }
        }
        IPluginExtension extension = model.getFactory().createExtension();
        extension.setPoint(pointId);
        return extension;
    }

    protected IPluginExtension createExtension(String pointId, boolean reuse) throws CoreException {
        return AbstractContentSection.createExtension(model, pointId, reuse);
    }

    /**
     * Uses one monitor unit per reference.
     */
    protected void addDependencies(IProgressMonitor monitor) {
        IPluginReference[] refs =
            getDependencies(model.getPluginBase().getSchemaVersion());
        monitor.beginTask("", refs.length); //$NON-NLS-1$
        for (int i = 0; i < refs.length; i++) {
            addDependency(refs[i]);
            monitor.worked(1);
        }
    }
    /**
     * Skips references already imported. Only the id is compared, so a differing version or match
     * rule on an existing import is left as is.
     */
    protected void addDependency(IPluginReference ref) {
        try {
            if (!modelContains(ref)) {
                IPluginImport iimport = model.getPluginFactory().createImport();
                iimport.setId(ref.getId());
                iimport.setMatch(ref.getMatch());
                iimport.setVersion(ref.getVersion());
                model.getPluginBase().add(iimport);
            }
        } catch (CoreException e) {
        }
    }

    protected boolean modelContains(IPluginReference ref) {
        IPluginBase plugin = model.getPluginBase();
        IPluginImport[] imports = plugin.getImports();
        for (int i = 0; i < imports.length; i++) {
            IPluginImport iimport = imports[i];
            if (iimport.getId().equals(ref.getId()))
                return true;
        }
        return false;
    }
    /**
     * Empty hooks that run before the copy and after the model update; subclasses override them as
     * needed.
     */
    protected void preExecute(IProgressMonitor monitor) { }
    protected void postExecute(IProgressMonitor monitor) { }

}
