/*
 * Stand-in for com.ibm.editors.utils.BidiFlagSet of the "com.ibm.editors.swtbidiextension" plug-in (an
 * outside BiDi plug-in no Maven repository serves): the BiDi attributes of a text. JDK only.
 */
package com.ibm.editors.utils;

public class BidiFlagSet {

	private BidiFlag type = BidiFlag.TYPE_IMPLICIT;
	private BidiFlag orientation = BidiFlag.ORIENTATION_LTR;
	private BidiFlag swap = BidiFlag.SWAP_YES;

	public BidiFlagSet() {
	}

	/** The flags may come in any order; each sets the attribute it belongs to. */
	public BidiFlagSet(BidiFlag f1, BidiFlag f2, BidiFlag f3) {
		set(f1);
		set(f2);
		set(f3);
	}

	public void set(BidiFlag flag) {
		if (flag == null)
			return;
		switch (flag.attribute) {
		case 0:
			type = flag;
			break;
		case 1:
			orientation = flag;
			break;
		default:
			swap = flag;
			break;
		}
	}

	public BidiFlag getType() {
		return type;
	}

	public BidiFlag getOrientation() {
		return orientation;
	}

	public BidiFlag getSwap() {
		return swap;
	}

	public boolean isVisual() {
		return type == BidiFlag.TYPE_VISUAL;
	}

	public boolean isRtl() {
		return orientation == BidiFlag.ORIENTATION_RTL;
	}

	public boolean isSwap() {
		return swap == BidiFlag.SWAP_YES;
	}

	public boolean equals(Object o) {
		if (!(o instanceof BidiFlagSet))
			return false;
		BidiFlagSet s = (BidiFlagSet) o;
		return s.type == type && s.orientation == orientation && s.swap == swap;
	}

	public int hashCode() {
		return type.hashCode() ^ orientation.hashCode() ^ swap.hashCode();
	}
}
