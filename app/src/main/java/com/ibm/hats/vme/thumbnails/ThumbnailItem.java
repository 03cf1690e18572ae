package com.ibm.hats.vme.thumbnails;

import org.eclipse.swt.graphics.Image;

/**
 * One entry of a ThumbnailsComposite: an id that identifies it (used to select it), the caption
 * shown under the picture, the picture, an optional picture shown while the pointer is over it,
 * and any object the caller keeps with it.
 */
public class ThumbnailItem {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013."; //$NON-NLS-1$

	protected String id;
	protected String caption;
	protected Image image;
	protected Image hoverImage;
	/**
	 * Kept as given; this class only stores and returns it.
	 */
	protected Object data;

	/**
	 * Fields stay null until set, so toString of an unfilled item returns "null".
	 */
	public ThumbnailItem() {
	}

	public ThumbnailItem(String id, String caption, Image image, Image hoverImage, Object data) {
		this.id = id;
		this.caption = caption;
		this.image = image;
		this.hoverImage = hoverImage;
		this.data = data;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public Image getHoverImage() {
		return hoverImage;
	}

	public void setHoverImage(Image hoverImage) {
		this.hoverImage = hoverImage;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * Falls back to the id when there is no caption; with both null, String.valueOf gives "null".
	 */
	public String toString() {
		return caption != null ? caption : String.valueOf(id);
	}
}
