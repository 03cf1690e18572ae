package com.ibm.eNetwork.ECL;

/**
 * The 3270 file transfer (DFT, structured fields) as the 3270 data stream sees it:
 * DS3270 hands it the file transfer structured fields and tells it about the
 * read partition query and read modified commands it gets while a transfer runs.
 */
public interface Xfer3270Intf
{
	/**
	 * Data of a file transfer structured field.
	 * @param buffer the inbound record, one byte a short
	 * @param length length of the structured field
	 * @param offset index of the structured field in buffer
	 * @param end index after the last byte of buffer
	 * @return index in buffer after what was taken
	 */
	public int acceptData(short[] buffer, int length, int offset, int end);

	/** The host sent a read partition query while a transfer runs. */
	public void readPartitionWithQueryReceived();

	/** The host asks (read modified) for the last inbound transfer record again. */
	public void resendInboundDataBufferToHost();
}
