// Stand-in for com.ibm.etools.struts.strutsconfig.StrutsConfigFileCreator (IDE tooling plug-in, not on Maven Central):
// writes an empty Struts configuration file (form beans, global forwards, action mappings) for one Struts version,
// given by index: 0 = Struts 1.0, 1 = 1.1, 2 = 1.2, 3 = 1.3; the file's missing folders are made.
package com.ibm.etools.struts.strutsconfig;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class StrutsConfigFileCreator {
    private static final String[] VERSIONS = { "1.0", "1.1", "1.2", "1.3" };
    private static final String[] DTDS = { "http://jakarta.apache.org/struts/dtds/struts-config_1_0.dtd",
        "http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd", "http://struts.apache.org/dtds/struts-config_1_2.dtd",
        "http://struts.apache.org/dtds/struts-config_1_3.dtd" };
    private final int version;

    public StrutsConfigFileCreator(int version) {
        this.version = Math.max(0, Math.min(version, VERSIONS.length - 1));
    }

    public void writeTo(IFile file, IProgressMonitor monitor) throws CoreException {
        String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE struts-config PUBLIC \"-//Apache Software Foundation//DTD Struts Configuration "
            + VERSIONS[version] + "//EN\" \"" + DTDS[version] + "\">\n\n<struts-config>\n\t<form-beans/>\n\t<global-forwards/>\n\t<action-mappings/>\n</struts-config>\n";
        mkdirs(file.getParent(), monitor);
        ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
        if (file.exists()) file.setContents(in, true, true, monitor);
        else file.create(in, true, monitor);
    }

    private static void mkdirs(IContainer c, IProgressMonitor monitor) throws CoreException {
        if (c instanceof IFolder && !c.exists()) {
            mkdirs(c.getParent(), monitor);
            ((IFolder) c).create(true, true, monitor);
        }
    }
}
