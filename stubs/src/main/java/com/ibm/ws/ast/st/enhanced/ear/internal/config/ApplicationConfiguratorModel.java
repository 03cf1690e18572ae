// Stand-in for com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationConfiguratorModel (application server tooling,
// not on Maven Central): the application server's deployment descriptor of an enterprise application,
// META-INF/ibmconfig/cells/defaultCell/applications/defaultApp/deployments/defaultApp/deployment.xml in its content, as
// far as the toolkit uses it: the WAR class loader policy (MULTIPLE, the server's default, where the file names none),
// which save() writes into the file.
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.Path;

import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;

/**
 * Reads the descriptor once, at construction, and takes only its first warClassLoaderPolicy
 * attribute: "SINGLE" selects SINGLE, and any other value or no attribute leaves MULTIPLE. When no
 * file was read, save() creates the file and its missing folders. Otherwise it replaces that first
 * attribute, or inserts one into the first deployedObject tag. Read or write failures become
 * IllegalStateException, and save returns null when it succeeds.
 */
public class ApplicationConfiguratorModel {
    private static final Pattern POLICY = Pattern.compile("warClassLoaderPolicy=\"(\\w+)\"");
    private final IFile file;
    private final AppDeploymentConfigurationModel model;
    private String xml;

    public ApplicationConfiguratorModel(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) {
        file = a0.getRootFolder().getUnderlyingFolder().getFile(
            new Path("META-INF/ibmconfig/cells/defaultCell/applications/defaultApp/deployments/defaultApp/deployment.xml"));
        ApplicationDeployment deployment = new ApplicationDeployment();
        deployment.setWarClassLoaderPolicy(ClassLoaderPolicy.MULTIPLE_LITERAL);
        if (file.exists())
            try (InputStream in = file.getContents()) {
                xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = POLICY.matcher(xml);
                if (m.find() && m.group(1).equals("SINGLE")) deployment.setWarClassLoaderPolicy(ClassLoaderPolicy.SINGLE_LITERAL);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + file.getFullPath(), e);
            }
        model = new AppDeploymentConfigurationModel(deployment);
    }

    public com.ibm.ws.ast.st.enhanced.ear.internal.config.AppDeploymentConfigurationModel getApplDeploymentConfigurationModel() { return model; }

    /** Writes the application deployment's WAR class loader policy into the descriptor (made when missing). */
    public java.lang.Object save() {
        String policy = "warClassLoaderPolicy=\"" + model.getApplicationDeployment().getWarClassLoaderPolicy().getName() + "\"";
        try {
            if (xml == null) {
                xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<appdeployment:Deployment xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                    + " xmlns:appdeployment=\"http://www.ibm.com/websphere/appserver/schemas/5.0/appdeployment.xmi\" xmi:id=\"Deployment_1\">\n"
                    + "  <deployedObject xmi:type=\"appdeployment:ApplicationDeployment\" xmi:id=\"ApplicationDeployment_1\" " + policy + "/>\n"
                    + "</appdeployment:Deployment>\n";
                create(file.getParent());
                file.create(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), true, null);
            } else {
                Matcher m = POLICY.matcher(xml);
                xml = m.find() ? m.replaceFirst(policy) : xml.replaceFirst("<deployedObject\\b", "<deployedObject " + policy);
                file.setContents(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), true, false, null);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot write " + file.getFullPath(), e);
        }
        return null;
    }

    private static void create(IContainer folder) throws org.eclipse.core.runtime.CoreException {
        if (folder.exists()) return;
        create(folder.getParent());
        ((IFolder) folder).create(true, true, null);
    }
}
