package com.ibm.eNetwork.ECL.vt;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds characters as Integers in a Vector. It also keeps remapped key strings for key codes 0x0B
 * to 0x22, one slot per code, 24 slots in all.
 */
public class VTBuffer implements VTConstants
{
   protected Vector buffer;
   protected String[] remappedBuffers;
   public boolean keysRemapped;
   private boolean remappedKeysLock;

   public VTBuffer()
   {
      buffer = new Vector(256);
      keysRemapped = false;
      initRemapKeys();
      remappedKeysLock = false;
   }

   public void clear()
   {
      buffer.removeAllElements();
   }


   public int size()
   {
      return (buffer.size());
   }


   public void add(int c)
   {
      Integer value = new Integer(c);
      buffer.addElement(value);
      return;
   }


   public void add(String s)
   {
      char[] arr = new char[s.length()];
      add(s.toCharArray());

   }

   public void add(char[] arr)
   {
      for (int i = 0; i < arr.length; i++)
      {
         add(arr[i]);
      }

   }


   public short[] toShortArray()
   {
      int i = 0;
      short[] arr = new short[buffer.size()];

      Enumeration e = buffer.elements();

      while (e.hasMoreElements())
      {
         arr[i++] = (short) ((Integer)e.nextElement()).intValue();
      }

      return (arr);
   }
   
   /**
    * keysRemapped is set even when the code is out of range and nothing is stored. A key that is
    * not a number makes the Integer constructor throw NumberFormatException.
    */
   public void setRemappedKey(String intKey, String hexValue) throws StringIndexOutOfBoundsException{
	   keysRemapped = true;
	   int intKeyVal = new Integer(intKey).intValue();
	   
	   //Not a key remapping function then return
	   if(intKeyVal < 0x0B || intKeyVal > 0x22){
		   return; 
	   }
   
	   int characterCounter = 0;
	   String characterString = new String();
	   byte secondCharacter;
	   byte firstCharacter;
	   int length = hexValue.length();
	   
	   //The following code transforms a String object of hex value entries to another String
	   //object in char value entries
	   for(int i = 0; i < length; i++){
		   
		   firstCharacter = (byte) hexValue.charAt(i);
		   if(verifyValidEntry(firstCharacter)){
			   
			   try{
				   secondCharacter = (byte) hexValue.charAt(++i);
				   //Skip characters that are not hex digits
				   while(verifyValidEntry(secondCharacter) != true){
					   secondCharacter = (byte) hexValue.charAt(++i);
				   }
			   }
			   catch(StringIndexOutOfBoundsException e){// The encoding ended early - stop parsing
				   // A lone trailing hex digit is dropped, but the pairs before it are kept.
				   break;
			   }
			   //The two characters were in fact in the range 0-9, a-f, A-F
			   //thus it can be transformed in to a byte value
			   characterString = characterString.concat(new Character((char) (byte) (convertToValue(firstCharacter) << 4 | convertToValue(secondCharacter))).toString());

		   }
	   }
	   
	   // Key code 0x0B maps to slot 0 and 0x22 maps to slot 23.
	   this.remappedBuffers[intKeyVal - 0x0B]= characterString;	   
	   return;
   }
   
   public void setRemappedKeysLocked(){
	   remappedKeysLock = true;
	   return;
   }
   
   public void setRemappedKeysUnlocked(){
	   remappedKeysLock = false;
	   return;
   }
   
   public boolean getRemappedKeysLock(){
	   return remappedKeysLock;
   }
   
   /**
    * While the lock is held this does nothing, and both the remapped strings and the remapped flag
    * are kept.
    */
   public void clearRemappedKeysBuffer(){
	   if(remappedKeysLock == false){//To enforce the Remap Key Lock
		   keysRemapped = false;
		   initRemapKeys();
		   return;
	   }//Remapped keys locked for now
	   
	   return;
   }

	private void initRemapKeys() {
		remappedBuffers = new String[]{	new String(),new String(),new String(),new String(),new String(),
	   							new String(),new String(),new String(),new String(),new String(),
	   							new String(),new String(),new String(),new String(),new String(),
	   							new String(),new String(),new String(),new String(),new String(),
	   							new String(),new String(),new String(),new String()};
	}
   
   private boolean verifyValidEntry(byte character){

	   if((character >= 0x30 && character <= 0x39) == true || // 0-9
		  (character >= 0x41 && character <= 0x46) == true|| // A-F
		   (character >= 0x61 && character <= 0x66) == true){// a-f
		   return true;//Valid hex character
	   }
	   return false;//It was not within range
   }
   
   //Presumes a hex character ie 0-f
   private byte convertToValue(byte character){
	   
	   if(character >= 0x30 && character <= 0x39){// (0-9)
		   // For '0' to '9', the low four bits of the ASCII code are the digit value.
		   return (byte) (character & 0x0F); //Cuts the high digit
	   }
	   if(character >= 0x41 && character <= 0x46){// (A-F)
		   // 'A' is 0x41, and 0x41 - 0x37 = 10.
		   return (byte) (character - 0x37);
	   }
	   if(character >= 0x61 && character <= 0x66){//(a-f)
		   return (byte) (character - 0x57);
	   }
	   return 0;// the value was not in range (should already be);
   }
}
