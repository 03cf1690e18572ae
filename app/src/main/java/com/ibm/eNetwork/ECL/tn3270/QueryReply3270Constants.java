/*
 * Names the one-byte codes used in 3270 query handling: the identifiers that tag each query reply
 * structured field, the query codes of a Read Partition, and the request types of a Query List.
 * The values are held as short so that codes of 0x80 and above stay positive. The same code read
 * as a Java byte is negative from 0x80 up (0x81 reads as -127), so it must be masked with 0xFF
 * before it is compared with these. The three groups reuse numbers, such as 0x80 for both the
 * summary reply and a request for all replies, so the field a byte came from decides which group
 * applies.
 */
package com.ibm.eNetwork.ECL.tn3270;

/**
 * Query reply identifiers of the 3270 data stream (the byte after X'81' in a
 * query reply structured field) and the query codes of a Read Partition Query.
 */
public interface QueryReply3270Constants
{
	/**
	 * Reply identifiers run from 0x80 to 0xFF, so each fits in one unsigned byte.
	 */
	public static final short QUERY_REPLY_SUMMARY            = 0x80;
	/**
	 * The data for this reply can come from getUsableAreaQueryReplyData, which packs the printable
	 * width into the high 16 bits and the printable length into the low 16 bits; a width of 132
	 * and a length of 66 give 0x00840042.
	 */
	public static final short QUERY_REPLY_USABLE_AREA        = 0x81;
	public static final short QUERY_REPLY_IMAGE              = 0x82;
	public static final short QUERY_REPLY_TEXT_PARTITIONS    = 0x83;
	public static final short QUERY_REPLY_ALPHANUMERIC_PARTITIONS = 0x84;
	public static final short QUERY_REPLY_CHARACTER_SETS     = 0x85;
	public static final short QUERY_REPLY_COLOR              = 0x86;
	public static final short QUERY_REPLY_HIGHLIGHTING       = 0x87;
	public static final short QUERY_REPLY_REPLY_MODES        = 0x88;
	public static final short QUERY_REPLY_FIELD_VALIDATION   = 0x8A;
	public static final short QUERY_REPLY_MSR_CONTROL        = 0x8B;
	public static final short QUERY_REPLY_FIELD_OUTLINING    = 0x8C;
	public static final short QUERY_REPLY_PARTITION_CHARACTERISTICS = 0x8E;
	public static final short QUERY_REPLY_OEM_AUXILIARY_DEVICE = 0x8F;
	public static final short QUERY_REPLY_FORMAT_PRESENTATION = 0x90;
	public static final short QUERY_REPLY_DBCS_ASIA          = 0x91;
	public static final short QUERY_REPLY_SAVE_RESTORE_FORMAT = 0x92;
	public static final short QUERY_REPLY_FORMAT_STORAGE_AUXILIARY_DEVICE = 0x94;
	public static final short QUERY_REPLY_DISTRIBUTED_DATA_MANAGEMENT = 0x95;
	public static final short QUERY_REPLY_STORAGE_POOLS      = 0x96;
	public static final short QUERY_REPLY_DOCUMENT_INTERCHANGE_ARCHITECTURE = 0x97;
	public static final short QUERY_REPLY_DATA_CHAINING      = 0x98;
	public static final short QUERY_REPLY_AUXILIARY_DEVICE   = 0x99;
	public static final short QUERY_REPLY_3270_IPDS          = 0x9A;
	public static final short QUERY_REPLY_PRODUCT_DEFINED_DATA_STREAM = 0x9C;
	public static final short QUERY_REPLY_IBM_AUXILIARY_DEVICE = 0x9E;
	public static final short QUERY_REPLY_BEGIN_END_OF_FILE  = 0x9F;
	public static final short QUERY_REPLY_DEVICE_CHARACTERISTICS = 0xA0;
	public static final short QUERY_REPLY_RPQ_NAMES          = 0xA1;
	public static final short QUERY_REPLY_DATA_STREAMS       = 0xA2;
	public static final short QUERY_REPLY_IMPLICIT_PARTITION = 0xA6;
	public static final short QUERY_REPLY_PAPER_FEED_TECHNIQUES = 0xA7;
	public static final short QUERY_REPLY_TRANSPARENCY       = 0xA8;
	public static final short QUERY_REPLY_SETTABLE_PRINTER_CHARACTERISTICS = 0xA9;
	public static final short QUERY_REPLY_IOCA_AUXILIARY_DEVICE = 0xAA;
	public static final short QUERY_REPLY_COOPERATIVE_PROCESSING_REQUESTOR = 0xAB;
	public static final short QUERY_REPLY_SEGMENT            = 0xB0;
	public static final short QUERY_REPLY_PROCEDURE          = 0xB1;
	public static final short QUERY_REPLY_LINE_TYPE          = 0xB2;
	public static final short QUERY_REPLY_PORT               = 0xB3;
	public static final short QUERY_REPLY_GRAPHIC_COLOR      = 0xB4;
	public static final short QUERY_REPLY_EXTENDED_DRAWING_ROUTINE = 0xB5;
	public static final short QUERY_REPLY_GRAPHIC_SYMBOL_SETS = 0xB6;
	public static final short QUERY_REPLY_NULL               = 0xFF;

	/** Query codes of a Read Partition structured field. */
	public static final short QUERY_TYPE_QUERY      = 0x02;
	/**
	 * A Query List code goes with one of the request types below.
	 */
	public static final short QUERY_TYPE_QUERY_LIST = 0x03;

	/** Request types of a Query List. */
	public static final short QUERY_LIST_LIST       = 0x00;
	public static final short QUERY_LIST_EQUIVALENT = 0x40;
	/**
	 * As a request type, 0x80 asks for all replies; it is not the summary reply identifier of the
	 * same value.
	 */
	public static final short QUERY_LIST_ALL        = 0x80;
}
