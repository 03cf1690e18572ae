package com.ibm.eNetwork.dba.util;

/**
 * Callback contract for a converter. Every method that returns a boolean can stop the conversion
 * by returning false.
 */
public interface ConvertListener
{
       /**
	* The converter will call this method when it has bytes that are ready
	* to be written to the consumer
	* @param buf the raw bytes in the converted format.
	* @param offset the offset in <i>buf</i> at which to start processing information
   * @param len the number of bytes to process.
	* @return if this method returns false, the converter will terminate.
	*/
	public boolean dataAvailable(byte [] buf, int offset, int len);   
	
	/**
	* The converter will call this method when it encounters a non-fatal conversion error.
	* @param evt the error that occurred.
	* @return if this method returns false, the converter will terminate.
	*/
	public boolean recoverableConversionError(ConversionError evt);
	
	/**
	* The converter will call this method just before processing a row in the input stream.
	* @param rowNum the next row to process.
	* @return if this method returns false, the converter will terminate.
	*/
	public boolean startRowProcessing(long rowNum);
	
	/**
	* The converter will call this method when it encounters a fatal conversion error.
	* @param evt the error that occurred.
	*/
	public void unrecoverableConversionError(ConversionError evt);

	/**
	* The converter will call this method when it is about to start a conversion.
	* @param table the table that will be converted.
	* @return if this method returns false, the converter will terminate.
	*/
	public boolean startDocument(String table);
	
	/**
	* The converter will call this method when it has finished converting a table.
	* @return if this method returns false, the converter will terminate.
	*/
	public boolean endDocument();
}
