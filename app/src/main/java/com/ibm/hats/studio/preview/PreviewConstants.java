/*
 * Tag literals that the preview code searches for in JSP markup, plus filter flag values.
 * Implementing classes also inherit the constants of VCTCommonConstants.
 */
package com.ibm.hats.studio.preview;

import com.ibm.hats.studio.pdext.vct.VCTCommonConstants;

public interface PreviewConstants extends VCTCommonConstants {

	public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Most opening tags omit the closing '>' so they also match tags that carry attributes.
	 */
	public static final String COMPONENT_TAG = "<HATS:Component"; //$NON-NLS-1$
	public static final String RENDER_TAG = "<HATS:Render"; //$NON-NLS-1$
	public static final String RENDER_TAG_END = "</HATS:Render>"; //$NON-NLS-1$
	/**
	 * These three are closing-tag strings despite their names.
	 */
	public static final String RENDERID_TAG = "</HATS:RenderId>"; //$NON-NLS-1$
	public static final String ELEMENTID_TAG = "</HATS:ElementId>"; //$NON-NLS-1$
	public static final String JSON_TAG = "</HATS:JSON>"; //$NON-NLS-1$
	public static final String HATS_PRINTBUTTON_TAG = "<HATS:PrintButton"; //$NON-NLS-1$
	public static final String HATS_PRINTBUTTON_TAG_END = "</HATS:PrintButton>"; //$NON-NLS-1$
	public static final String HATS_APP_KEY_TAG = "<HATS:ApplicationKeypad"; //$NON-NLS-1$
	public static final String HATS_APP_KEY_TAG_END = "</HATS:ApplicationKeypad>"; //$NON-NLS-1$
	public static final String HATS_HOST_KEY_TAG = "<HATS:HostKeypad"; //$NON-NLS-1$
	public static final String HATS_HOST_KEY_TAG_END = "</HATS:HostKeypad>"; //$NON-NLS-1$

	public static final String INCLUDE_TRANSFORMATION_TAG = "<jsp:include page=\"<%=fileImportName%>\" flush=\"true\"/>"; //$NON-NLS-1$
	/**
	 * convertIncludeTransformationTag matches these exactly as written, without lowercasing, so
	 * differently cased tags are not found.
	 */
	public static final String INCLUDE_TRANSFORMATION_TAG_BEGIN = "<HATS:Transform"; //$NON-NLS-1$
	public static final String INCLUDE_TRANSFORMATION_TAG_END = "</HATS:Transform>"; //$NON-NLS-1$
	public static final String DEFAULT_RENDERING_TAG = "<HATS:DefaultRendering"; //$NON-NLS-1$
	public static final String HATS_FORM_TAG = "<HATS:Form>"; //$NON-NLS-1$

	/**
	 * NONE sets no bits and is HtmlContentFilter's default, so performAction() then removes
	 * nothing; SHOW_PROGRESS does not overlap the filter's 0x0001 bit.
	 */
	public static final int NONE = 0x0000;
	public static final int SHOW_PROGRESS = 0x0002;

}
