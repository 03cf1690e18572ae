/*
 * Keeps global rendering rules pointing at a transformation fragment JSP after that file is moved
 * or renamed. isType accepts only files ending in "jsp" whose parent folder path starts with the
 * project's fragment folder. moved loads the project's application and rewrites every global rule
 * whose fragment equals the old name. Only if at least one rule changed does it write the
 * application back and refresh the resource change file.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingRuleSet;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TransformationFragmentBuilder extends ResourceSpecificBuilder {
	private static final String Copyright = "© Copyright Example Software Co. 2007, 2013.";

	@Override
	public boolean isType(IResource resource) {
		if (!super.isType(resource)) {
			return false;
		}
		String relPath = resource.getParent().getProjectRelativePath().toOSString();
		return relPath.startsWith(PathFinder.getTransformationFragmentFolder(resource.getProject())) && resource.getFileExtension().equals("jsp"); //$NON-NLS-1$
	}

	@Override
	public void moved(IResource oldres, IResource res) {
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		Application app = null;
		try {
			// If the application cannot be loaded, the error is printed and no rule is touched.
			app = loader.getApplication(res.getProject().getName(), false, true);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Both names are relative to the fragment folder and keep the extension, so they compare
		// directly with the values stored in the rules.
		String oldName = getTransformationFragmentName(oldres, true);
		String newName = getTransformationFragmentName(res, true);

		boolean foundMatch = false;
		RenderingRuleSet ruleSet = app.getGlobalRulesSet();
		for (int i = 0; i < ruleSet.size(); i++) {
			RenderingRule rule = (RenderingRule) ruleSet.get(i);
			if (rule.getTransformationFragment().equals(oldName))
			{
				rule.setTransformationFragment(newName);
				foundMatch = true;
			}
		}
		// Skipping the write when nothing matched avoids saving an unchanged application.
		if (foundMatch) {
			loader.putApplication(res.getProject().getName(), app);
			StudioFunctions.updateResourceChangeFile(res.getProject());
		}
	}

	/**
	 * Removes as many leading segments as the fragment folder path has; with folder a/b, the file
	 * a/b/sub/f.jsp gives sub/f.jsp, or sub/f when includeExt is false.
	 */
	private String getTransformationFragmentName(IResource f, boolean includeExt) {
		IPath fragPath = new Path(PathFinder.getTransformationFragmentFolder(f.getProject()));
		IPath tmp = f.getProjectRelativePath().removeFirstSegments(fragPath.segmentCount());
		if (!includeExt) {
			tmp = tmp.removeFileExtension();
		}
		return tmp.toString();
	}
}
