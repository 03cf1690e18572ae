/*
 * Plain record of one theme entry held in public fields, with no behaviour beyond its two
 * constructors.
 */
package com.ibm.eNetwork.beans.HOD;

//---     data for one theme item: id, type, level, labels and key bindings

public class ThemeItem
{
	public short type;
	public short level;
	public short id;
	public String help;
	public String label;
	public String imageName;
	public String labelLong;
	public String shortcutKey;
	public int mnemonic;
	public int accelerator;
	
	/**
	 * Arguments come in the order id, type, level, not the field declaration order. Mnemonic and
	 * accelerator are left at -1 for callers that give no key codes.
	 */
	public ThemeItem( short id,
		   short type,
		   short level,
		   String label,
		   String help,
		   String imageName,
		   String labelLong,
		   String shortcutKey )
	{
		this.type = type;
		this.level = level;
		this.id = id;
		this.label = label;
		this.help = help;
		this.imageName = imageName;
		this.labelLong = labelLong;
		this.shortcutKey = shortcutKey;
		mnemonic = -1;
		accelerator = -1;
	}
	
	/**
	 * Same as the first constructor, except that the mnemonic and accelerator key codes are stored
	 * as given.
	 */
	public ThemeItem( short id,
		   short type,
		   short level,
		   String label,
		   String help,
		   String imageName,
		   String labelLong,
		   String shortcutKey,
		   int mnemonic,
		   int accelerator)
	{
		this.type = type;
		this.level = level;
		this.id = id;
		this.label = label;
		this.help = help;
		this.imageName = imageName;
		this.labelLong = labelLong;
		this.shortcutKey = shortcutKey;
		this.mnemonic = mnemonic;
		this.accelerator = accelerator;
	}
}
