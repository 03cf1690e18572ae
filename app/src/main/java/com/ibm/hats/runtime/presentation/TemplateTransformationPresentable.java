package com.ibm.hats.runtime.presentation;

import com.ibm.hats.common.TransformInfo;

/**
 * A host screen to be shown transformed: the transformation to render it with, the template to
 * put the transformation in, and the transform information (host screen, settings, global
 * variables...) the rendering works from.
 */
public class TemplateTransformationPresentable implements IPresentable {

	private static final String COPYRIGHT = "© Copyright Sample Software Ltd. 2007.";

	/**
	 * On the rich client this holds a class name rather than a file name, so it cannot be taken as
	 * a path there.
	 */
	protected String template;
	/**
	 * Null and an empty string both mean the basic transformation, so code reading this must treat
	 * the two alike.
	 */
	protected String transformation;
	protected TransformInfo transformInfo;

	/**
	 * @param template the file name (class name on the rich client) of the template
	 * @param transformation the name of the transformation; null or empty for the basic one
	 * @param transformInfo what the transformation renders
	 */
	public TemplateTransformationPresentable(String template, String transformation, TransformInfo transformInfo) {
		this.template = template;
		this.transformation = transformation;
		this.transformInfo = transformInfo;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getTransformation() {
		return transformation;
	}

	public void setTransformation(String transformation) {
		this.transformation = transformation;
	}

	public TransformInfo getTransformInfo() {
		return transformInfo;
	}

	public void setTransformInfo(TransformInfo transformInfo) {
		this.transformInfo = transformInfo;
	}
}
