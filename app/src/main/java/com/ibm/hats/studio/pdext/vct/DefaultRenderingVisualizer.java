package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.transform.DefaultRenderingEngine;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Renders a HATS default-rendering tag as read-only HTML in the page designer, using the captured
 * screen linked to the edited file and the region given by the tag's row, col, erow and ecol
 * attributes.
 */
public class DefaultRenderingVisualizer extends CustomTagVisualizer
		implements VCTCommonConstants {
	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public final static String CLASS_NAME = "com.ibm.hats.studio.pdext.vct.DefaultRenderingVisualizer";

	private String setName = "main"; // If the default rendering set
										// name (as defined in HATS)
										// cannot be retrieved for
										// some reason, then just use
										// "main" instead.
	private int row = 0;
	private int col = 0;
	/**
	 * An erow or ecol of -1 is the default when the tag omits the attribute; it is passed
	 * unchanged to the block region.
	 */
	private int erow = -1;
	private int ecol = -1;
	private boolean applyTextReplacement = true;
	private Application app;
	private IProject myProject;

	/**
	 * Returns the value of the named attribute of the given element node.
	 */
	private String getAttributeValue(Node domNode, String aName) {
		String attrValue = ((Element) domNode).getAttribute(aName);
		return attrValue;
	}

	/**
	 * An absent row, col, erow or ecol falls back to its default, not to the value from the previous
	 * tag handled by this instance. A non-numeric value throws NumberFormatException out of this
	 * method.
	 */
	public com.ibm.etools.webedit.vct.VisualizerReturnCode doStart(
			Context context) {
		Node node = context.getSelf();
		if (node == null) {
			return VisualizerReturnCode.IGNORE;
		}

		row = 0;
		col = 0;
		erow = -1;
		ecol = -1;
		String parm = getAttributeValue(node, "row");
		if (parm != null && parm.length() > 0) {
			row = Integer.parseInt(parm);
		}
		parm = getAttributeValue(node, "col");
		if (parm != null && parm.length() > 0) {
			col = Integer.parseInt(parm);
		}
		parm = getAttributeValue(node, "erow");
		if (parm != null && parm.length() > 0) {
			erow = Integer.parseInt(parm);
		}
		parm = getAttributeValue(node, "ecol");
		if (parm != null && parm.length() > 0) {
			ecol = Integer.parseInt(parm);
		}
		myProject = VCTCommonFunctions.getProjectFromContext(context);
		app = (HatsResourceCache.getApplication(myProject));

		String applyText = getAttributeValue(node, "applyTextReplacement");
		// Only the exact string "false" turns text replacement off; any other value, or no
		// attribute, leaves it on.
		if (applyText != null && applyText.equals("false")) {
			applyTextReplacement = false;
		} else {
			applyTextReplacement = true;
		}

		// get the default rendering set name from the HAT's application.
		// If this cannot be retrieved, then just use "main" instead.
		parm = getAttributeValue(node, "renderingSet");
		// A non-empty renderingSet attribute wins over the application default.
		if (parm != null && parm.length() > 0) {
			setName = parm;
		} else {
			// Assumes the application was found for the project; a null app fails here.
			parm = app.getDefaultRenderingSetName();
			if (parm != null) {
				setName = parm;
			}
		}
		// The visual is computed on every start call, so any change to the captured screen or
		// settings shows on the next refresh.
		context.putVisual(transformHatsTag(context));
		return VisualizerReturnCode.OK;
	}

	// Render Hats tag as HTML.
	private String transformHatsTag(Context context) {
		IFile file = VCTCommonFunctions.getFileFromContext(context);
		if (file != null && file.exists()) {
			if (myProject == null) {
				return "";
			}
			TransformationCapturedScreenReg reg = HRegistryManager
					.getTransformationCapturedScreenRegistry(file.getProject());
			IFile csFile = null;
			String csName = new String("");
			String result = new String("");

			if (reg != null) {
				csName = reg.getCapturedScreen(file);

				// first try to see if it is relative to current project
				if (csName != null) {
					IPath path = new Path(csName);
					csFile = myProject.getFile(path);

					// The captured screen path is tried three ways in turn: relative to the
					// project, relative to the project with its first segment dropped, then from
					// the workspace root.
					if (csFile == null || !csFile.exists()) {
						// then try to see if the project name is included in
						// the
						// project root
						IPath tmpPath = path.removeFirstSegments(1);

						if (tmpPath != null) {
							csFile = myProject.getFile(tmpPath);
						}

						// try the whole workspace
						if (csFile == null || !csFile.exists()) {
							csFile = HatsPlugin.getWorkspace().getRoot()
									.getFile(new Path(csName));
						}

					}
				}

				// The workspace lookup may still return a file that does not exist; only null
				// stops here.
				if (csFile == null) {
					return "";
				}
				try {
					// The project class loader lets the rendering engine load classes defined in
					// the user's project.
					ClassLoader loader = StudioFunctions
							.createProjectClassLoader(myProject, this.getClass()
									.getClassLoader());
					HostScreen hs = HatsResourceCache.getHostScreen(csFile);
					BlockScreenRegion bsr = new BlockScreenRegion(row, col,
							erow, ecol);
					StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(
							app, hs, myProject);

					ContextAttributes ctxAtt = scBuilder
							.buildContextAttributes();
					// Falls back to empty studio attributes so the flags below can always be set.
					if (ctxAtt == null) {
						ctxAtt = new StudioContextAttributes();
					}
					ctxAtt.put("inDefaultRendering", new Boolean(true));
					ctxAtt.put("classLoader", loader);
					ctxAtt.put("inVCTContext", new Boolean(true));
					ctxAtt.put("applyTextReplacement", new Boolean(
							applyTextReplacement));

					RenderingSet rs = app.getDefaultRenderingSet(setName);
					// Compact rendering is on only when the set's layout is exactly "COMPACT".
					ctxAtt.put("inCompactRendering", new Boolean("COMPACT"
							.equals(rs.getLayout())));

					DefaultRenderingEngine dre = new DefaultRenderingEngine(rs,
							hs, bsr, true, ctxAtt, app.getDefaultSettings());
					result = dre.renderHTML();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			return result;
		} else {
			return "";
		}
	}

	@Override
	public boolean isReadOnlyVisual() {
		return true;
	}

	@Override
	public boolean useCustomAttributeView() {
		return false;
	}
}
