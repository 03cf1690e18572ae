package com.ibm.hats.transform.elements;

import com.ibm.hsr.screen.HsrScreenField;

/**
 * Subfile Action
 */
public class SubfileActionComponentElementV6 extends ListItemComponentElement 
{
    private int actionInputFieldStartCol;
    private int actionInputFieldLength;
    private int startPos;
    private HsrScreenField field;

    /**
     * This startPos belongs to this class. It is separate from any position kept by the
     * superclass.
     */
    public SubfileActionComponentElementV6(int startPos, HsrScreenField field, String item, String desc, String fullCap)
    {
        super(item, desc, fullCap);
        this.startPos = startPos;
        this.field = field;
    }
	/**
	 * @see com.ibm.hats.transform.elements.ComponentElement#getType()
	 */
	public int getType()
	{
		// The V6 form reports the same type as SubfileActionComponentElement, even though the two
		// classes are not related by inheritance.
		return SUBFILE_ACTION;
	}
	/**
	 * @return Returns the startPos.
	 */
	public int getStartPos() {
		return startPos;
	}
	/**
	 * @return Returns the field.
	 */
	public HsrScreenField getField() {
		return field;
	}
	/**
	 * @return Returns the actionInputFieldStartCol.
	 */
	public int getActionInputFieldStartCol() {
		return actionInputFieldStartCol;
	}
	/**
	 * @param actionInputFieldStartCol The actionInputFieldStartCol to set.
	 */
	public int setActionInputFieldStartCol(int actionInputFieldStartCol) {
		this.actionInputFieldStartCol = actionInputFieldStartCol;
		return actionInputFieldStartCol;
	}
	/**
	 * @return Returns the actionInputFieldLength.
	 */
	public int getActionInputFieldLength() {
		return actionInputFieldLength;
	}
	/**
	 * @param actionInputFieldLength The actionInputFieldLength to set.
	 */
	public int setActionInputFieldLength(int actionInputFieldLength) {
		this.actionInputFieldLength = actionInputFieldLength;
		return actionInputFieldLength;
	}

}
