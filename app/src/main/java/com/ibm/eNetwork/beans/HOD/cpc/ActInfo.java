/*
 * Holds the settings for one conversion run from an input file to an output file: names, paths,
 * codepages, text type and orientation, host types, shaping and swap flags, transfer mode, record
 * length and language. The copy constructor and update copy every field from another instance.
 * toString turns most of the settings into a string of command-line style options.
 */
package com.ibm.eNetwork.beans.HOD.cpc;

public class ActInfo {

  protected String InputFileName  ="";
  protected String OutputFileName ="";
  protected String InputPathName  ="";
  protected String OutputPathName ="";
  protected String InputCodepage  ="";
  protected String OutputCodepage ="";
  protected boolean  InputTextType   =false;
  protected boolean  OutputTextType  =false;
  protected boolean  InputTextOrient =false;
  protected boolean  OutputTextOrient=false;
  protected boolean  LamAlef=false;
  /**
   * Defaults to NOMINAL; update copies it, but toString does not emit it.
   */
  protected String numeralShaping="NOMINAL";
  protected String inputHostType="win";   //host type
  protected String outputHostType="win";
  protected boolean SymSwap=false;
  protected boolean  BinMode = false;         //ASCII :default
  protected int      recordLength = 80;       //default
  protected String CPCLanguage ="";

  public ActInfo(){
  }


  public ActInfo(ActInfo ai)
   {
       // Delegates to update, so the new instance matches ai field for field; a null ai throws
       // NullPointerException.
       update(ai);
   }


   /**
    * Assigns all eighteen fields from ai; strings are shared by reference, which is harmless since
    * String is immutable.
    */
   public void update(ActInfo ai)
   {
    InputFileName   = ai.InputFileName;
    OutputFileName  = ai.OutputFileName;
    InputPathName   = ai.InputPathName;
    OutputPathName  = ai.OutputPathName;
    InputCodepage   = ai.InputCodepage;
	OutputCodepage  = ai.OutputCodepage;     
    InputTextType   = ai.InputTextType;
    InputTextOrient = ai.InputTextOrient;
    OutputTextOrient= ai.OutputTextOrient;
    OutputTextType  = ai.OutputTextType;
    LamAlef         = ai.LamAlef;
    numeralShaping  = ai.numeralShaping;
    recordLength    = ai.recordLength;
    inputHostType   = ai.inputHostType;  
    outputHostType  = ai.outputHostType; 
    SymSwap         = ai.SymSwap;        
    BinMode         = ai.BinMode;  
    CPCLanguage     = ai.CPCLanguage;             
   }

    public String toString() {
	  String intt,ottt,into,oto, bm;

	  // true = logical text type
	  if (InputTextType)
	         intt="LOGICAL";
	  else
	         intt="VISUAL";

	  if (OutputTextType)
	      ottt="LOGICAL";
	  else
	      ottt="VISUAL";

	  // true = right-to-left orientation
	  if (InputTextOrient)
	      into="RIGHTTOLEFT";
	  else
	      into="LEFTTORIGHT";

	  if (OutputTextOrient)
	      oto="RIGHTTOLEFT";
	  else
	      oto="LEFTTORIGHT";
	  
	  if (BinMode)
	       bm="Binary";
	  else
	       bm="ASCII";

      // Each option is preceded by a space, so the result starts with one, and paths are emitted
      // but file names are not. With all defaults the result is " -from  -to  -icp  -ocp  -itt
      // VISUAL -ott VISUAL -ito LEFTTORIGHT -oto LEFTTORIGHT -iht win -oht win -lamalef false -ss
      // false -tm ASCII -len 80"; an empty string leaves its option with no value, and a null
      // field prints as null.
      return (" -from "+InputPathName+" -to "+OutputPathName+
       " -icp "+InputCodepage+" -ocp "+OutputCodepage+
       " -itt "+intt+" -ott "+ottt+
       " -ito "+into+" -oto "+oto+
       " -iht "+inputHostType+" -oht "+outputHostType+
       " -lamalef "+LamAlef+" -ss "+SymSwap+" -tm "+bm +" -len "+recordLength
	   );
   }

   /**
    * Setters store their argument unchecked, so an empty or null name, path or codepage flows
    * straight into toString.
    */
   public void setInputFileName(String s){
    InputFileName = s;
   }

   public String getInputFileName(){
    return InputFileName;
   }

   public void setOutputFileName(String s){
    OutputFileName = s;
   }

   public String getOutputFileName(){
    return OutputFileName;
   }

   public void setInputPathName(String s){
    InputPathName = s;
   }

   public String getInputPathName(){
    return InputPathName;
   }

   public void setOutputPathName(String s){
    OutputPathName = s;
   }

   public String getOutputPathName(){
    return OutputPathName;
   }

   public void setInputCodepage(String s){
    InputCodepage = s;
   }

   public String getInputCodepage(){
    return InputCodepage;
   }

   public void setOutputCodepage(String s){
    OutputCodepage = s;
   }

   public String getOutputCodepage(){
    return OutputCodepage;
   }

   public void setInputTextType(boolean b){
    InputTextType = b;
   }

   public boolean getInputTextType(){
    return InputTextType;
   }

   public void setInputTextOrient(boolean b){
    InputTextOrient = b;
   }

   public boolean getInputTextOrient(){
    return InputTextOrient;
   }

   public void setOutputTextType(boolean b){
    OutputTextType = b;
   }

   public boolean getOutputTextType(){
    return OutputTextType;
   }

   public void setOutputTextOrient(boolean b){
    OutputTextOrient = b;
   }

   public boolean getOutputTextOrient(){
    return OutputTextOrient;
   }


   /**
    * toString prints this as -lamalef true or -lamalef false.
    */
   public void setLamAlef(boolean b){
    LamAlef = b;
   }

   public boolean getLamAlef(){
    return LamAlef;
   }
   
   public void setNumeralShaping(String s){
    numeralShaping = s;
   }

   public String getNumeralShaping(){
    return numeralShaping;
   }

   /**
    * Any int is accepted, zero or negative included; toString prints it after -len.
    */
   public void setRecordLength(int r){
    recordLength = r;
   }

   public int getRecordLength()
   {
    return recordLength;
   }


   

   /**
    * Host types default to win and are printed after -iht and -oht exactly as given.
    */
   public void setInputHostType(String s){
    inputHostType = s;
   }

   public String getInputHostType()
   {
    return inputHostType;
   }
	
   public void setOutputHostType(String s){
    outputHostType = s;
   }

   public String getOutputHostType()
   {
    return outputHostType;
   }


   /**
    * toString prints this as -ss true or -ss false.
    */
   public void setSymSwap(boolean b){
    SymSwap = b;
   }

   public boolean getSymSwap()
   {
    return SymSwap;
   }


   /**
    * true makes toString print Binary after -tm; false prints ASCII.
    */
   public void setBinMode(boolean b){
    BinMode = b;
   }

   public boolean getBinMode()
   {
    return BinMode;
   }

   /**
    * Stored in CPCLanguage; update copies it, but toString leaves it out.
    */
   public void setLanguage(String l){
    CPCLanguage = l;
   }

   public String getLanguage()
   {
    return CPCLanguage;
   }


 }
