package com.ibm.hats.studio.prefilledX;

import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Label;

/**
 * LabelFigure is static text element and will only be displayed using mono-spaced
 * font.
 * 
 */
public class LabelFigure extends ElementFigure {
	/** Copyright. */
	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/** Class name. */
	public final static String CLASS_NAME = LabelFigure.class.getName();
	
	private Label label;
	
	/**
	 * The monospace font makes each character take one fixed cell width, which matches host screen
	 * columns.
	 */
	public LabelFigure(String text, Element element) {
		super(element);
		label = new Label(text);
		label.setFont(PrefilledXUtil.getMonospaceFont());
		setLayoutManager(new FlowLayout());
		label.setTextAlignment(Label.LEFT);
		add(label);
	}
	
	public String getText() {
		return label.getText();
	}

}
