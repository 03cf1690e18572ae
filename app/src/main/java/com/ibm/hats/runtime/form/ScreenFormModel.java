package com.ibm.hats.runtime.form;

/**
 * Screen form model.
 * The component ids are in the format: in_position_length_screenId for screen containers
 *  and in_position_length for regular screens and synchscreens
 * e.g., in_1_9_2 for data entry field of 9 characters long at position 1 in screen with id 2
 *       in_10_4 for data entry field of 4 characters long at postion 10 in a regular screen
 * etc.
 */
public class ScreenFormModel extends FormModel 
{
    protected String id;

    public static final String ATTR_CUSOR_POSITION = "cursorPosition";

    /**
     * @param id
     */
    public ScreenFormModel(String id)
    {
        super();
       	this.id = id;
    }

/**
 * Sets the Cursor Position
 * @param position The location to position the cursor.
 */
    public void setCursorPosition(int position) 
    {
    	// The value is stored as an Integer, which getCursorPosition relies on when reading it
    	// back.
    	setValue(ATTR_CUSOR_POSITION,new Integer(position));
    }

/**
 * Getter method for Cursor Position
 * @return int The location to position the cursor.
 */
    public int getCursorPosition() {
    	Object obj = getValue(ATTR_CUSOR_POSITION);
    
    	// A missing value or one of another type yields 0, so callers cannot tell "unset" from
    	// position 0.
    	if ( obj != null && obj instanceof Integer )
    		return ((Integer)obj).intValue();
    
    	return 0;
    }    
    
    /**
     * method to return the data at postion and length without screenID
     * for a regular screen or synchscreen
     * @param pos
     * @param length
     * @return data
     */
    public String getValue(int pos, int length){
        // Returns null when no value is stored under the generated name.
        return (String)getValue(generateElementName(pos, length));
    }
    
    /**
     * method to set the data at postion and length without screenID
     * for a regular screen or synchscreen
     * @param pos
     * @param length
     * @param String data
     */
    public void setValue(int pos, int length, String data){
        setValue(generateElementName(pos, length), data);
    }
    
    /**
     * method to return the data at postion, length and a given screenId
     * for a screen container
     * @param pos
     * @param length
     * @param screenId
     * @return data
     */
    public String getValue(int pos, int length, int screenId){
        return (String) getValue(generateElementName(pos, length, screenId));
    }
    
    /**
     * method to set the data at postion, length and a given screenId
     * for a screen container
     * @param pos
     * @param length
     * @param screenId
     * @param data
     */
    public void setValue(int pos, int length, int screenId, String data){
        setValue(generateElementName(pos, length, screenId), data);
    }
    
    /**
     * Generate element Id
     * @param pos
     * @param length
     * @return
     */
    public static String generateElementName(int pos, int length){
        // Example: pos 10, length 4 gives "in_10_4"; this must match the names the parsers below
        // split on underscores.
        return "in_" + pos + "_" + length;
        
    }
    
    /**
     * Generate element Id
     * @param pos
     * @param length
     * @return
     */
    public static String generateElementName(int pos, int length, int screenId){
         // Example: pos 1, length 9, screenId 2 gives "in_1_9_2".
         return "in_" + pos + "_" + length + "_" + screenId;
    }
    
    /**
     * Get the position out of the ID
     * @param id
     * @return int position
     */
    public static int getPositionFromElementName(String id){
    		// Reads the text between the first and second underscore, so "in_10_4" gives 10.
    		int pos = 0;
    	try{
    		int idx2 = id.indexOf("_");
    		int idx3 = id.indexOf("_", idx2+1);
    		// A name with no second underscore or a non-numeric part ends up in the catch and
    		// returns -1.
    		pos = Integer.parseInt(id.substring(idx2+1, idx3));
        } catch (Exception e){
        	e.printStackTrace();
            return -1;
        }
    	return pos;
    }
    
    /**
     * Get the numerical part out of the ID
     * @param id
     * @return int position
     */
    public static int getNumericalId(String id){
        // Same split as getPositionFromElementName, but a failed parse returns 0 instead of -1.
        int nid = 0;
        try{
            int idx2 = id.indexOf("_");
            int idx3 = id.indexOf("_", idx2+1);
            nid = Integer.parseInt(id.substring(idx2+1, idx3));
        } catch (Exception e){
            e.printStackTrace();
        }
        return nid;
    }
    
    /**
     * Get the length out of the ID
     * @param id
     * @return int length
     */
    public static int getLengthFromElementName(String id){
    	// Reads the text between the second and third underscore, so it only works on names that
    	// carry a screenId.
    	int len = 0;
    	try{
    		int idx2 = id.indexOf("_");
    		int idx3 = id.indexOf("_", idx2+1);
    		int idx4 = id.indexOf("_", idx3+1);
    		// For "in_1_9_2" this gives 9; for "in_10_4" there is no third underscore and the
    		// parse fails, so 0 is returned.
    		len = Integer.parseInt(id.substring(idx3+1, idx4));
    	} catch (Exception e){
    		e.printStackTrace();
    	}
		return len;
    }
}
