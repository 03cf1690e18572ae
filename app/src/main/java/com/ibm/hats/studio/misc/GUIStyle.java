package com.ibm.hats.studio.misc;

/**
 * GUIStyle
 * 
 * Interface contains constants that can be used to figure out what to enable or disable
 */
public interface GUIStyle
{
  /**
   * Copyright.
   */
  final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2008.";

  /**
   * Class full name
   */  
  final static String CLASS_NAME = "com.ibm.hats.studio.misc.GUIStyle";
    
  /**
   * Disable table
   */  
  final static int DISABLE_TABLE = 2;

  /**
   * Disable list box
   */  
  final static int DISABLE_LIST_BOX = 4;

  /**
   * Disable edit box
   */  
  final static int DISABLE_EDIT_BOX = 8;

  /**
   * Disable password field
   */  
  final static int DISABLE_PASSWORD_FIELD = 16;

  /**
   * Disable normal text
   */  
  final static int DISABLE_NORMAL_TEXT = 32;

  /**
   * Disable get variable
   */  
  final static int DISABLE_GET_FROM_GV = 64;

  /**
   * Disable store variable
   */
  final static int DISABLE_STORE_2_GV = 128;

  /** Disable checkBox.
   */
  final static int DISABLE_CHECK_BOX = 256;
}
