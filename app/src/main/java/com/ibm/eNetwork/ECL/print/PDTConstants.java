package com.ibm.eNetwork.ECL.print;

/**
 * Entries of the command table of a printer definition table (PDT) that the
 * print code sends (STE.sendTableEntry), by what they do.
 */
public interface PDTConstants
{
	/**
	 * Each entry number indexes the command table and must stay below PDT_COMMAND_TABLE_SIZE;
	 * PdtCompiler accepts only 0 to 518.
	 */
	public static final int PDT_CMD_END_OF_JOB        = 6;	// sends what is buffered to the printer
	public static final int PDT_CMD_CARRIAGE_RETURN   = 9;
	public static final int PDT_CMD_NEW_LINE          = 11;
	public static final int PDT_CMD_FORM_FEED         = 12;
	public static final int PDT_CMD_DUP_SYMBOL        = 15;
	public static final int PDT_CMD_FIELD_MARK_SYMBOL = 16;
	public static final int PDT_CMD_HORIZONTAL_TABS   = 21;
	public static final int PDT_CMD_VERTICAL_TABS     = 23;
	public static final int PDT_CMD_CHARACTER_SET     = 33;
	/**
	 * Eight colours take 16 entries, two each, so 44 + 16 - 1 = 59.
	 */
	public static final int PDT_CMD_COLOR_FIRST       = 44;	// start and end of each of the eight colours, to 59
	public static final int PDT_CMD_UNDERSCORE_ON     = 60;
	public static final int PDT_CMD_UNDERSCORE_OFF    = 61;
	public static final int PDT_CMD_REVERSE_ON        = 62;
	public static final int PDT_CMD_REVERSE_OFF       = 63;
	public static final int PDT_CMD_BLINK_ON          = 256;
	public static final int PDT_CMD_BLINK_OFF         = 257;
	public static final int PDT_CMD_BRIGHT_ON         = 258;
	public static final int PDT_CMD_BRIGHT_OFF        = 259;
	public static final int PDT_CMD_TOP_MARGIN        = 261;
	public static final int PDT_CMD_LEFT_MARGIN       = 262;
	public static final int PDT_CMD_DBCS_SHIFT_OUT    = 296;
	public static final int PDT_CMD_DBCS_SHIFT_IN     = 297;
	public static final int PDT_CMD_GRID              = 304;
	public static final int PDT_CMD_LINE_FEED         = 319;
	public static final int PDT_CMD_LIPS_GRID         = 330;
	/**
	 * This is 432 plus the control code: X'3F' (63) gives 495, which leaves the table room up to
	 * 518.
	 */
	public static final int PDT_CMD_CONTROL_REMAP     = 432;	// remapped SCS controls X'00'..X'3F', to 495

	/** Size of the command table. */
	public static final int PDT_COMMAND_TABLE_SIZE = 519;
}
