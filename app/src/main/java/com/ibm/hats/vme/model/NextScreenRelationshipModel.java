/*
 * Models a directed next-screen link from a source screen to a target screen, carrying an order
 * number that ranks links leaving the same source. Equality compares both ends by identity, and
 * compareTo sorts links by ascending order. Changing either end fires a nextscreens event, and
 * changing the order fires reorder.
 */
package com.ibm.hats.vme.model;

public class NextScreenRelationshipModel extends PropertyAwareModelObject
		implements Comparable, MacroModelConstants {

	private static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	private MacroScreenModel sourceScreenModel;
	private MacroScreenModel targetScreenModel;

	/**
	 * Zero unless set; getShowOrder hides it when the source has only one outgoing link.
	 */
	private int order = 0;

	public NextScreenRelationshipModel(MacroScreenModel sourceScreenModel,
			MacroScreenModel targetScreenModel) {
		this.sourceScreenModel = sourceScreenModel;
		this.targetScreenModel = targetScreenModel;
	}

	public NextScreenRelationshipModel(MacroScreenModel sourceScreenModel,
			MacroScreenModel targetScreenModel, int order) {
		this.order = order;
		this.sourceScreenModel = sourceScreenModel;
		this.targetScreenModel = targetScreenModel;
	}

	/**
	 * Leaves both ends null; isLoop then returns false, but toString needs both ends and
	 * getShowOrder needs a source.
	 */
	public NextScreenRelationshipModel() {
	}

	public MacroScreenModel getSource() {
		return sourceScreenModel;
	}

	public MacroScreenModel getTarget() {
		return targetScreenModel;
	}

	public boolean isLoop() {
		if (sourceScreenModel != null && targetScreenModel != null) {
			return sourceScreenModel.equals(targetScreenModel);
		}
		return false;
	}

	/**
	 * Links are equal when they hold the same source and target objects, so a second link between
	 * the same two screens matches the first.
	 */
	public boolean equals(Object o) {
		if (o != null && o instanceof NextScreenRelationshipModel) {
			NextScreenRelationshipModel t = (NextScreenRelationshipModel) o;
			if (t.getSource() == sourceScreenModel
					&& t.getTarget() == targetScreenModel) {
				return true;
			}
		}
		return false;
	}

	public void setTarget(MacroScreenModel newTarget) {
		Object oldTarget = targetScreenModel;

		targetScreenModel = newTarget;

		firePropertyChange("nextscreens", oldTarget, newTarget);
	}

	public void setSource(MacroScreenModel newSource) {
		Object oldSource = sourceScreenModel;

		sourceScreenModel = newSource;

		firePropertyChange("nextscreens", oldSource, newSource);
	}

	public String toString() {
		return sourceScreenModel.getName() + " -> "
				+ targetScreenModel.getName();
	}

	public int getOrder() {
		return order;
	}

	/**
	 * Example: with three links leaving the source, a link with order 2 shows 2, but as the only
	 * link it shows 0; the source's owning macro must be set.
	 */
	public int getShowOrder() {
		if (sourceScreenModel.getOutgoingNextScreenRelationshipModels().size() > 1) {
			return order;
		} else {
			return 0;
		}
	}

	public void resetOrder() {
		this.order = 0;
	}

	public void setOrder(int order) {

		this.order = order;
		// The new order is passed in the old-value slot, with null as the new value.
		firePropertyChange("reorder", new Integer(order), null);
	}

	/**
	 * Ascending by order, so orders 2, 0, 1 sort to 0, 1, 2; equal orders compare as 0, and an
	 * argument that is not a link throws ClassCastException.
	 */
	public int compareTo(Object o) {
		NextScreenRelationshipModel link = (NextScreenRelationshipModel) o;

		if (getOrder() < link.getOrder()) {
			return -1;
		} else if (getOrder() > link.getOrder()) {
			return 1;
		}

		return 0; // same order
	}
}
