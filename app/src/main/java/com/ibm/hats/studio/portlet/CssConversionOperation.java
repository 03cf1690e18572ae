/*
 * Rewrites CSS stylesheets so their rules apply only inside a portlet. Each top-level style rule's
 * selectors are prefixed with an ID selector for the DIV named after the file's project, and a
 * plain body selector becomes the .TRANSFORMATIONAREA class. execute walks a copy of the file list
 * and skips files that no longer exist. Each remaining stylesheet is opened for edit through the
 * structured model manager, then rewritten, saved and released. An IOException is reported as a
 * CoreException naming the file.
 */
package com.ibm.hats.studio.portlet;

import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

@SuppressWarnings("restriction")
public class CssConversionOperation extends WorkspaceModifyOperation {

    public final static String Copyright = "© Copyright Acme Widgets Ltd. 2007, 2013."; //$NON-NLS-1$

    private static final String BODY_SELECTOR = "body";
    private static final String TRANSFORMATION_AREA_SELECTOR = ".TRANSFORMATIONAREA";
    /**
     * Copied in the constructor, so later changes to the caller's Vector do not change which files
     * a run converts.
     */
    protected Vector cssFiles;

    public CssConversionOperation(Vector cssFiles) {

        this.cssFiles = (Vector) cssFiles.clone();
    }

    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
            InterruptedException {

        Iterator iterator = cssFiles.iterator();
        while (iterator.hasNext()) {
            IFile file = (IFile) iterator.next();
            // A missing file is skipped instead of failing the whole run.
            if (file.exists())
                updateStylesheets(file, monitor);
        }
    }

    private void updateStylesheets(IFile file, IProgressMonitor monitor) throws CoreException {

        try {
            ModelManagerUtil modelUtil = new ModelManagerUtil(null, "");
            IStructuredModel model = modelUtil.getModelForEdit(file);
            // Only a CSS model is rewritten and saved; a model of any other type is left as it is.
            if (model instanceof ICSSModel) {
                // rename body elements in css selectors to a .TRANSFORMATIONAREA class, with
                // an ancestor selector to the DIV element that was generated from the jsp
                String parentSelector = "DIV#" + file.getProject().getName();
                renameBodySelectors((ICSSModel) model, parentSelector);
                model.save(file);
                model.releaseFromEdit();
            }
        } catch (IOException exception) {
            throw new CoreException(StudioFunctions.generateErrorStatus(HatsPlugin.getString(
                    "ERROR_CONVERTING_FILE", file.getName()), //$NON-NLS-1$
                    exception));
        }

    }

    /**
     * Only direct children of the document that are style rules are rewritten; rules held inside
     * other node types are not visited.
     */
    private void renameBodySelectors(ICSSModel model, String parentSelector) {

        ICSSDocument doc = model.getDocument();
        ICSSNodeList list = doc.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            ICSSNode node = list.item(i);
            if (node.getNodeType() == ICSSNode.STYLERULE_NODE)
                renameSelectors((ICSSStyleRule) node, parentSelector);
        }
    }

    /**
     * Example: for project MyApp and the rule "body, p.x { color: red }", the buffer becomes
     * "DIV#MyApp .TRANSFORMATIONAREA,DIV#MyApp p.x". The body match is case-insensitive and
     * compares the whole selector string, so a selector such as "body p" only gets the prefix and
     * is not renamed.
     */
    private void renameSelectors(ICSSStyleRule rule, String parentSelector) {

        StringBuffer buffer = new StringBuffer();
        ICSSSelectorList selectors = rule.getSelectors();
        for (int i = 0; i < selectors.getLength(); i++) {
            buffer.append(parentSelector).append(' ');
            ICSSSelector selector = selectors.getSelector(i);
            if (selector.getString().equalsIgnoreCase(BODY_SELECTOR)) {
                buffer.append(TRANSFORMATION_AREA_SELECTOR);
            } else {
                buffer.append(selector.getString());
            }
            if (i < selectors.getLength() - 1) {
                buffer.append(",");
            }
        }
        // rewrite the whole rule text, keeping the declaration block
        String ruleText = rule.getCssText();
        // Everything from the first "{" onward is kept verbatim, so the declarations survive while
        // the old selector text is replaced by the buffer.
        int index = ruleText.indexOf("{"); //$NON-NLS-1$
        String substring = ruleText.substring(index);
        rule.setCssText(buffer.toString() + " " + substring);
    }
}
