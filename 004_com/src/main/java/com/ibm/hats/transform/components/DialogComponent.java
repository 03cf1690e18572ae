/*
 * Finds a box drawn with border characters inside a block region of a host screen and turns it
 * into component elements for rendering. recognize scans for vertical runs of border cells, pairs
 * runs that cover the same rows, looks for a horizontal border above and below each pair, checks
 * the cursor, and hands the five regions it found to createDialog. createDialog splits the region
 * into outside areas, corners, sides and interior, has a FieldComponent recognize each one, and
 * wraps the results by role. A border cell is tested with matchesAttribs, which reads a delimiter
 * as literal text, optionally followed by a braced list of field attribute tests. Static helpers
 * load saved screens from files and write an HTML test page through trial.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.DialogRowComponentElement;
import com.ibm.hats.transform.elements.DisabledAreaComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hats.transform.widgets.DialogWidget;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.w3c.dom.Document;

/**
 * Uses the inherited hostScreen and contextAttributes fields, so a caller sets both before calling
 * recognize, as test does.
 */
public class DialogComponent extends Component implements IContextDependent {
  private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
  public static final String CLASS="com.ibm.hats.transform.components.DialogComponent";

  /**
   * Setting keys read by recognize; getDelimiterString and the CommonFunctions getters look each
   * key up in the caller's settings first.
   */
  public static final String PROPERTY_HORIZONTAL_CHARS = "horizontalBorder";
  public static final String PROPERTY_VERTICAL_CHARS = "verticalBorder";
  public static final String PROPERTY_ALLOW_EXTERNAL_INTERACTION = "interact";
  public static final String PROPERTY_VALIDATE_CURSOR="validateCursor";
  public static final String PROPERTY_MATCH_SIDES="matchSides";
  public static final String PROPERTY_TAKE_FIRST_MATCH="takeFirstMatch";
  public static final String PROPERTY_CURSOR_AT_ORIGIN="acceptOutsideCursorAt";
  public static final String PROPERTY_MINIMUM_COLS="minCols";
  public static final String PROPERTY_MINIMUM_ROWS="minRows";

  /**
   * Side and corner codes passed as the type to DisabledAreaComponentElement and
   * DialogRowComponentElement; addBorderToElementsList uses them to pick how the border marker is
   * read.
   */
  public static final int LEFT_BORDER=0;
  public static final int TOP_BORDER=1;
  public static final int RIGHT_BORDER=2;
  public static final int BOTTOM_BORDER=3;
  public static final int TOPLEFTCORNER_BORDER=4;
  public static final int TOPRIGHTCORNER_BORDER=5;
  public static final int BOTTOMLEFTCORNER_BORDER=6;
  public static final int BOTTOMRIGHTCORNER_BORDER=7;

  /**
   * Public, static and mutable, so every instance shares it: getDelimiterString falls back to it
   * whenever a key is absent from the caller's settings, and trial passes it as the settings.
   */
  public static Properties defaults = new Properties();

  static {
    defaults.setProperty(PROPERTY_ALLOW_EXTERNAL_INTERACTION,"false");
    defaults.setProperty(PROPERTY_HORIZONTAL_CHARS,"{p rv}|.|-|_");
    defaults.setProperty(PROPERTY_VERTICAL_CHARS,"{p rv}|:|&vl.");
    defaults.setProperty(PROPERTY_VALIDATE_CURSOR,"true");
    defaults.setProperty(PROPERTY_MATCH_SIDES,"true");
    defaults.setProperty(PROPERTY_TAKE_FIRST_MATCH,"true");
    defaults.setProperty(PROPERTY_CURSOR_AT_ORIGIN,"1");
    defaults.setProperty(PROPERTY_MINIMUM_ROWS,"3");
    defaults.setProperty(PROPERTY_MINIMUM_COLS,"3");
  }

  /**
   * Delimiter syntax: text before ATTRSTART must match the screen characters, and the tokens
   * between ATTRSTART and ATTREND are attribute tests separated by ATTRSEPARATOR. A leading
   * ATTRREV negates a token. The short constants are the token names that evaluateClaim accepts.
   */
  public final static String ATTRSTART="{";
  public final static String ATTREND="}";
  public final static String ATTRSEPARATOR=" ";
  public final static char ATTRREV='!';
  public final static String P="p";
  public final static String H="h";
  public final static String NO="no";
  public final static String HI="hi";
  /**
   * Color tokens carry a number after the two-character prefix, which evaluateClaim parses and
   * compares with the field's color.
   */
  public final static String BGC="b_";
  public final static String FGC="f_";
  public final static String RV="rv";
  public final static String UL="ul";
  public final static String B="b";
  public final static String C="c";

  /**
   * Allowed only in default rendering; a null context gives false, whatever the property name is.
   */
  public boolean isPropertyAllowed(String name,Hashtable contextAttributes){
    boolean isDefaultRendering=false;
    if (contextAttributes != null) {
        isDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
     }
    return isDefaultRendering;
  }

  public boolean isAllowed(Hashtable contextAttributes){
    boolean isDefaultRendering=false;
    if (contextAttributes != null) {
        isDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
     }
    return isDefaultRendering;
  }

  /**
   * Example: for "x{p rv}", start is 1 and end is 6. "x" is compared with the screen at hsPos,
   * then "p" and "rv" must both hold at hsPos. Only claims longer than three characters that end
   * in a brace are parsed this way.
   */
  public boolean matchesAttribs(HostScreen hs,String claim,int hsPos){
      try {
        if(claim.length()>3 && claim.endsWith("}")){
          //check anything I can
          int start=claim.indexOf(ATTRSTART);
          int end=claim.indexOf(ATTREND);
          // A closing brace with no opening brace before it means the claim is plain text.
          if(start==-1 || end<=start)return evaluateNormally(hs,claim,hsPos);
          boolean textmatches=true;
          if(start>0){
            String text=claim.substring( 0,start);
            if(text.length()>0){
              textmatches=evaluateText(hs,text,hsPos);
            }
          }
          if(!textmatches)return textmatches;
          if(claim.length()>0){
            String claimlist=claim.substring(start+ATTRSTART.length(),end);
            if(claimlist.length()>0){
              textmatches=evalAttribs(hs,claimlist,hsPos);
              return textmatches;
            }
          }
        }
      } catch (Throwable ex) {
      }
    return evaluateNormally(hs,claim,hsPos);
  }

  /**
   * Compares the claim with the screen starting at pos, stopping early at the end of the screen,
   * so a claim that runs off the end matches as far as it goes. An empty claim is true.
   */
  public boolean evaluateNormally(HostScreen hs,String claim,int pos){
		char cl[] = claim.toCharArray();
		boolean flag = true;
		for (int i = 0; i < cl.length && i + pos < hs.GetSize(); i++) {
			char hsc = hs.charAt(pos + i, HostScreen.TEXT_PLANE);
			if (cl[i] != hsc) {
				flag = false;
				break;
			}
			//if there is a field and the locations are not protected
			// return false
			if ((hs.fieldLookup(pos) != -1) && (!hs.isProtected(pos))) {
				flag = false;
				break;
			}

		}
		return flag;

  }

  /**
   * Plain character comparison with no field check, used for the text part in front of a braced
   * attribute list.
   */
  public boolean evaluateText(HostScreen hs,String claim,int pos){
		char cl[] = claim.toCharArray();
		boolean flag = true;
		for (int i = 0; i < cl.length && i + pos < hs.GetSize(); i++) {
			char hsc = hs.charAt(pos + i, HostScreen.TEXT_PLANE);
			if (cl[i] != hsc) {
				flag = false;
				break;
			}
		}
  	return flag;
  }

  /**
   * All tokens must hold (logical AND); the first failing token ends the loop. StringTokenizer
   * never returns empty tokens, so evaluateAttributeString always gets at least one character.
   */
  public boolean evalAttribs(HostScreen hs,String claimlist,int hsPos){
    StringTokenizer st=new StringTokenizer(claimlist,ATTRSEPARATOR);
    while(st.hasMoreTokens()){
      String val=st.nextToken();
      if(!evaluateAttributeString(hs,val,hsPos))return false;
    }
    return true;
  }

  public boolean evaluateAttributeString(HostScreen hs,String claim,int hsPos){
    boolean rc=false;
    // Example: "!p" is true when the position is not protected.
    if(claim.charAt(0)==ATTRREV){
      String temp=claim.substring(1);
      rc= !evaluateClaim(hs,temp,hsPos);
    }else
      rc= evaluateClaim(hs,claim,hsPos);
    return rc;
  }

  /**
   * The screen-level tests p, h, no and hi are decided from the position alone. Every other token
   * needs the field that contains hsPos and is false without one.
   */
  public boolean evaluateClaim(HostScreen hs,String claim,int hsPos){
    boolean rc=false;
    if(claim.equals(P)) rc= hs.isProtected(hsPos);
    else if(claim.equals(H)) rc= !hs.isDisplay(hsPos);
    else if(claim.equals(NO)) rc= hs.isNumeric(hsPos);
    else if(claim.equals(HI)) rc= hs.isHighIntensity(hsPos);
    else{
      HostScreenField hsf = hs.getFieldAssociatedWithPos(hsPos);
      if(hsf==null)return false;
      // The color prefixes are found with indexOf and not startsWith, and the number is taken from
      // the third character on, so "b_7" compares the background color with 7. These checks run
      // before the exact "b" test.
      if (claim.indexOf(BGC)!=-1){
        int hscolor=hsf.backgroundColor();
        String cstr=claim.substring(2);
        int ccolor=Integer.parseInt(cstr);
        rc=(ccolor==hscolor);
     } else if(claim.indexOf(FGC)!=-1){
        int hscolor=hsf.foregroundColor();
        String cstr=claim.substring(2);
        int ccolor=Integer.parseInt(cstr);
        rc=(ccolor==hscolor);
      }else {
        // Reads one character of the field's extended attribute plane into a one-element buffer,
        // then tests its bits.
        char extendedAttributeInfo[] = new char[1];
        hsf.GetScreen(extendedAttributeInfo, 1, HostScreen.EXTFIELD_PLANE );
        int extAttribute = extendedAttributeInfo[0];

        // In the 3270 branch, the two high bits hold a single value, so b, rv and ul exclude one
        // another. In the other branch, each one is its own bit, and c is accepted there as well.
        if (hs.is3270()) {
          if (claim.equals(B)) {
            rc=((extAttribute & 0xC0) == 0x40);
          } else if (claim.equals(RV)) {
            rc=((extAttribute & 0xC0) == 0x80);
          } else if (claim.equals(UL)) {
            rc=((extAttribute & 0xC0) == 0xC0);
		  }
        } else {
          if (claim.equals(B)) {
            rc=((extAttribute & 0x20) != 0);
          } else if (claim.equals(RV)) {
            rc=((extAttribute & 0x80) != 0);
          } else if (claim.equals(UL)) {
            rc=((extAttribute & 0x40) != 0);
          } else if (claim.equals(C)) {
            rc=((extAttribute & 0x10) != 0);
          }
        }
      }
  }
  return rc;
}

  public DialogComponent(HostScreen hostScreen) {
    super(hostScreen);
  }

  /**
   * A key in settings wins even if its value is empty; otherwise the static defaults are used,
   * which may give null for unknown keys.
   */
  public String getDelimiterString(Properties settings,String setname){
    // need to check settings first
    if(settings!=null){
      if (settings.containsKey(setname))return settings.getProperty(setname);
    }
    return defaults.getProperty(setname);
  }

  /**
   * Splits a setting value into alternative delimiter strings; recognize keeps the order, and the
   * index returned by evalIsBorder refers to it.
   */
  public String[] getDelimiters(String src){
     return  TransformationFunctions.getMultipleValues(src);
  }

  public int evalIsBorder(int row,int col,HostScreen hs,Properties settings,String setname){
    String[] s=getDelimiters(getDelimiterString(settings,setname));
    return evalIsBorder(row,col,hs,s);
  }

  public int evalIsBorder(int row,int col,HostScreen hs,String[] s){
    int pos=hs.ConvertRowColToPos(row,col);
    return evalIsBorder(pos,hs,s);
  }

  /**
   * Returns the index of the first delimiter that matches at pos, or -1 if none does. null or
   * empty entries are skipped. recognize keeps that index as delimmarker and compares it for both
   * sides when matchSides is set.
   */
  public int evalIsBorder(int pos,HostScreen hs,String[] s){
    if(s==null)return -1;
    for(int j=0;j<s.length;j++){
      if(s[j]!=null && s[j].length()>0){
        if(evalIsBorder(pos,hs,s[j]))return j;
      }
    }
    return -1;
  }

  public boolean evalIsBorder(int pos,HostScreen hs,String delim){
    if(delim==null || delim.length()<=0)return false;
    if(matchesAttribs(hs,delim,pos)){
      return true;
     }
    return false;
  }

  /**
   * The cell at row r is taken to be a border already, so the count starts at 1 and adds each
   * following row in column c that matches the same delimiter. Example: r 5, endRow 10, rows 6 to
   * 8 match and row 9 does not, so the result is 4.
   */
  public int countSideBorderHeightFrom(int r,int c,int endRow,HostScreen hs,int delimmarker,String[] s){
    int height=1;
     while((r+height)<=endRow){
        int caret = hs.ConvertRowColToPos(r + height, c);
        if (evalIsBorder(caret, hs, s[delimmarker])) {
          height++;
          // Keeps the run within endRow by undoing the last increment once it steps past the
          // region.
          if ( ( (r + height) > endRow)) {
            --height;
            break;
          }
        }

        else break;
     }
     return height;
  }

  /**
   * First tries the row above the sides over the full span, including the side columns. If nothing
   * is found there, or that row is above the region, it tries the sides' own first row without the
   * two side columns.
   */
  public BlockScreenRegion getTopBsr(int startCol,int endCol,int row,HostScreen hs,String[] s,int maxstartRow){
    if(s==null)return null;
    int newRow=row-1;
    if(newRow>=maxstartRow){
      BlockScreenRegion hbsr=getHorizontalBsr(startCol,endCol,newRow,hs,s);
      if(hbsr!=null)return hbsr;
    }
    BlockScreenRegion hbsr=getHorizontalBsr(startCol+1,endCol-1,row,hs,s);
    if(hbsr!=null)return hbsr;
    return null;
  }

  /**
   * Mirror of getTopBsr: the row below the sides is tried first, then the sides' last row without
   * the side columns, and maxendRow limits the row below.
   */
  public BlockScreenRegion getBottomBsr(int startCol,int endCol,int row,HostScreen hs,String[] s,int maxendRow){
    if(s==null)return null;
    int newRow=row+1;
    if(newRow<=maxendRow){
      BlockScreenRegion hbsr=getHorizontalBsr(startCol,endCol,newRow,hs,s);
      if(hbsr!=null)return hbsr;
    }

    BlockScreenRegion hbsr=getHorizontalBsr(startCol+1,endCol-1,row,hs,s);
    if(hbsr!=null)return hbsr;
    return null;
  }

  /**
   * Each delimiter is tried on its own. A row is accepted as soon as more than five cells match
   * one delimiter, that is six, and they need not be next to each other. The returned region
   * always covers the full startCol to endCol span.
   */
  public BlockScreenRegion getHorizontalBsr(int startCol,int endCol,int row,HostScreen hs,String[] s){
      for(int j=0;j<s.length;j++){
        int count=0;
        for(int i=startCol;i<=endCol;i++){
          int ev=evalIsBorder(row,i,hs,new String[]{s[j]});
          if (ev!=(-1)) {
            count++;
            if(count>5) return new BlockScreenRegion(row,startCol,row,endCol);
          }
       }
      }
      return null;
  }

  /**
   * Returns the delimiter that matches at the start of the column; addBorderToElementsList uses it
   * as the side's marker text.
   */
  public String getVerticalMarker(int startCol,int endCol,int row,HostScreen hs,String[] s){
    return s[evalIsBorder(row,startCol,hs,s)];
  }

  /**
   * Same rule as getHorizontalBsr, six matching cells of one delimiter, but it returns the
   * delimiter text, or null if no delimiter reaches six.
   */
  public String getHorizontalMarker(int startCol,int endCol,int row,HostScreen hs,String[] s){
      for(int j=0;j<s.length;j++){
        int count=0;
        for(int i=startCol;i<=endCol;i++){
          int ev=evalIsBorder(row,i,hs,new String[]{s[j]});
          if (ev!=(-1)) {
            count++;
            if(count>5) return s[j];
          }
        }
      }
      return null;
  }


  /**
   * Dialogs are only recognized in block regions.
   */
  public ComponentElement[] recognize(LinearScreenRegion lsr, Properties settings) {
    return null;
  }

  public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
    boolean isDefaultRendering=false;
    if (contextAttributes != null) {
        isDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
     }

    HostScreen hs=hostScreen;
    String[] verticalDelimiters=getDelimiters(getDelimiterString(settings,PROPERTY_VERTICAL_CHARS));
    String[] horizonDelimiters=getDelimiters(getDelimiterString(settings,PROPERTY_HORIZONTAL_CHARS));
    boolean validateCursor=CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_VALIDATE_CURSOR,  true);
    boolean interact=CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_ALLOW_EXTERNAL_INTERACTION,  false);;
    boolean matchSides=CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_MATCH_SIDES,  true);
    boolean takeFirstMatch=CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_TAKE_FIRST_MATCH,  true);
    // Cursor positions that are accepted even when the cursor is outside the interior, parsed from
    // the setting value within the range 1 to the screen size.
    NumberedSet acceptOrigin=new NumberedSet(CommonFunctions.getSettingProperty_String(settings, PROPERTY_CURSOR_AT_ORIGIN, "1"),1,hs.GetSize());
    int minrows=CommonFunctions.getSettingProperty_int(settings, PROPERTY_MINIMUM_ROWS,  3);
    int mincols=CommonFunctions.getSettingProperty_int(settings, PROPERTY_MINIMUM_COLS,  3);

    List bsrl=new ArrayList();
    // One countdown per region column: after a vertical run is recorded, its remaining rows in
    // that column are skipped, so the same border is not recorded again as shorter runs.
    int skipcols[]=new int[region.width()];
    for(int i=0;i<skipcols.length;i++) skipcols[i]=0;
    for(int r=region.startRow;r<=region.endRow;r++){
      for(int c=region.startCol;c<=region.endCol;c++){
        if(skipcols[c-region.startCol]>0) skipcols[c-region.startCol]--;
        else{
          int pos=hs.ConvertRowColToPos(r,c);
          hs.charAt(pos);
          int delimmarker=evalIsBorder(pos,hs,verticalDelimiters);
          if(delimmarker!=-1){
            int len=countSideBorderHeightFrom(r,c,region.endRow,hs,delimmarker,verticalDelimiters);
            // The run must be longer than minrows; with the default of 3, a side needs at least
            // four rows. Each recorded run is a one-column region from r to r+len-1.
            if(len>minrows){
              bsrl.add(new BlockScreenRegion(r,c,r+len-1,c));
              skipcols[c-region.startCol]=len-1;
            }
          }
        }
      }
    }
    // A dialog needs a left and a right side, so fewer than two runs cannot match.
    if(bsrl.size()<2)return null;
    List possibles=new ArrayList();
    for(int i=0;i<bsrl.size();i++){
      BlockScreenRegion leftbsr=(BlockScreenRegion)bsrl.get(i);
      for(int j=i+1;j<bsrl.size();j++){
        BlockScreenRegion rightbsr=(BlockScreenRegion)bsrl.get(j);
        //look for border to either side...
        if(leftbsr.startRow!=rightbsr.startRow || leftbsr.endRow!=rightbsr.endRow)continue;
        // Example: a left side at column 10 with mincols 3 needs the right side at column 14 or
        // further, which leaves at least three interior columns.
        if((leftbsr.startCol+mincols)>=rightbsr.startCol)continue;
        if((leftbsr.endCol+mincols)>=rightbsr.endCol)continue;
        if(matchSides){
          if(evalIsBorder(leftbsr.startRow,leftbsr.startCol,hs,verticalDelimiters)!=
             evalIsBorder(rightbsr.startRow,rightbsr.startCol,hs,verticalDelimiters))continue;
        }
        // The horizontal search spans from the left side column to the right side column,
        // inclusive, so getTopBsr can take in the corners on the row above.
        BlockScreenRegion topbsr=getTopBsr(leftbsr.endCol,rightbsr.startCol,leftbsr.startRow,hs,horizonDelimiters,region.startRow);
        if(topbsr==null)continue;
        BlockScreenRegion bottombsr=getBottomBsr(leftbsr.endCol,rightbsr.startCol,leftbsr.endRow,hs,horizonDelimiters,region.endRow);
        if(bottombsr==null)continue;
		     // Interior: the rows strictly between the top and bottom borders and the columns
		     // strictly between the sides.
		     BlockScreenRegion middleconsume=new BlockScreenRegion(topbsr.endRow+1,leftbsr.endCol+1,bottombsr.startRow-1,rightbsr.startCol-1);
            // When validateCursor is on, the cursor must be inside the interior or at a position
            // listed in acceptOrigin; otherwise the candidate is dropped.
            if(middleconsume.isInRegion(hs.GetCursorRow(),hs.GetCursorCol()) || !validateCursor || acceptOrigin.isInSet(hs.getCursorPos()) ){
              // The list order is left, right, top, bottom, interior; createDialog reads the
              // regions by these indexes.
              List bsrlist=new ArrayList();
              bsrlist.add(leftbsr);
              bsrlist.add(rightbsr);
              bsrlist.add(topbsr);
              bsrlist.add(bottombsr);
              bsrlist.add(middleconsume);
              if(takeFirstMatch){
                return createDialog(region,bsrlist,horizonDelimiters,
                                                            verticalDelimiters,isDefaultRendering, settings, hs, interact);
              }
              else possibles.add(bsrlist);
            }
      }
    }
    if(possibles.size()>0){
      //prefer the candidate whose interior is nested in the current best or is narrower
      int bestlist=0;
      BlockScreenRegion bestmiddle=(BlockScreenRegion)((List)possibles.get(0)).get(4);
      // Each candidate is compared only with the current best, so with several candidates the
      // result depends on their order, and ties keep the earlier one.
      for(int h=1;h<possibles.size();h++){
        BlockScreenRegion middle=(BlockScreenRegion)((List)possibles.get(h)).get(4);
        if(RegionManager.isInRegionBlock(bestmiddle,middle) || middle.width()<bestmiddle.width()){
          bestmiddle=middle;
          bestlist=h;
        }
      }
      List bestbsrlist=(List)possibles.get(bestlist);
      return createDialog(region,bestbsrlist,horizonDelimiters,verticalDelimiters,isDefaultRendering, settings, hs, interact);
    }
    return null;
  }

  /**
   * bsrlist must hold the five regions in the order built by recognize. Some of these regions are
   * changed in place by the corner methods.
   */
  public ComponentElement[] createDialog(BlockScreenRegion region,List bsrlist,String[] horizonDelimiters,String[] verticalDelimiters,
                                                                   boolean isDefaultRendering, Properties settings, HostScreen hs, boolean interact){
    BlockScreenRegion leftbsr=(BlockScreenRegion)bsrlist.get(0);
    BlockScreenRegion rightbsr=(BlockScreenRegion)bsrlist.get(1);
    BlockScreenRegion topbsr=(BlockScreenRegion)bsrlist.get(2);
    BlockScreenRegion bottombsr=(BlockScreenRegion)bsrlist.get(3);
    BlockScreenRegion middleconsume=(BlockScreenRegion)bsrlist.get(4);
    List elements=new ArrayList();
    boolean isWidgetPreview=false;
    if (contextAttributes != null) {
        isWidgetPreview = TransformationFunctions.isInWidgetPreview(contextAttributes);
    }
    // A widget preview gets only the interior; otherwise the outside, the corners and the borders
    // are added first, in that order.
    if(!isWidgetPreview) {
    // The top and bottom areas span the full region width. The left and right areas cover only the
    // rows from the top border to the bottom border, so together the four areas cover everything
    // outside the box with no overlap. Empty areas are dropped by the bounds check in
    // addOutsideToElementsList.
    BlockScreenRegion topconsume = new BlockScreenRegion(region.startRow, region.startCol, topbsr.startRow - 1, region.endCol);
    BlockScreenRegion bottomconsume = new BlockScreenRegion(bottombsr.endRow + 1, region.startCol, region.endRow, region.endCol);
    BlockScreenRegion leftconsume = new BlockScreenRegion(topbsr.startRow, region.startCol, bottombsr.endRow, leftbsr.startCol - 1);
    BlockScreenRegion rightconsume = new BlockScreenRegion(topbsr.startRow, rightbsr.startCol + 1, bottombsr.endRow, region.endCol);

    addOutsideToElementsList(topconsume, region, hs, elements, DialogComponent.TOP_BORDER, settings, isDefaultRendering,
                             interact);
    addOutsideToElementsList(bottomconsume, region, hs, elements, DialogComponent.BOTTOM_BORDER, settings,
                             isDefaultRendering, interact);
    addOutsideToElementsList(leftconsume, region, hs, elements, DialogComponent.LEFT_BORDER,
                             settings, isDefaultRendering, interact);
    addOutsideToElementsList(rightconsume, region, hs, elements, DialogComponent.RIGHT_BORDER, settings,
                             isDefaultRendering, interact);

    BlockScreenRegion borderregion = new BlockScreenRegion(topbsr.startRow, leftbsr.startCol, bottombsr.endRow, rightbsr.endCol);
    // The corners must run before the side borders: they shrink the side and top/bottom regions in
    // place, so corner cells are not emitted twice.
    createTopLeftCorner(topbsr, leftbsr, region, hs, horizonDelimiters, verticalDelimiters,
                        elements, borderregion, settings, isDefaultRendering);
    createTopRightCorner(topbsr, rightbsr, region, hs, horizonDelimiters, verticalDelimiters,
                         elements, borderregion, settings, isDefaultRendering);
    createBottomLeftCorner(bottombsr, leftbsr, region, hs, horizonDelimiters, verticalDelimiters,
                           elements, borderregion, settings, isDefaultRendering);
    createBottomRightCorner(bottombsr, rightbsr, region, hs, horizonDelimiters, verticalDelimiters,
                            elements, borderregion, settings, isDefaultRendering);
    addBorderToElementsList(leftbsr, region, hs, elements, verticalDelimiters, DialogComponent.LEFT_BORDER, borderregion, settings, isDefaultRendering);
    addBorderToElementsList(rightbsr, region, hs, elements, verticalDelimiters, DialogComponent.RIGHT_BORDER, borderregion, settings,
                           isDefaultRendering);
    addBorderToElementsList(topbsr, region, hs, elements, horizonDelimiters, DialogComponent.TOP_BORDER, borderregion, settings,
                            isDefaultRendering);
    addBorderToElementsList(bottombsr, region, hs, elements, horizonDelimiters, DialogComponent.BOTTOM_BORDER, borderregion,
                           settings, isDefaultRendering);
    }
    // Runs last, so the interior element always comes after every outside and border element in
    // the result.
    addMiddleToElementsList(middleconsume, hs, elements, settings, isDefaultRendering, isWidgetPreview);

    ComponentElement[] cea = (ComponentElement[]) elements.toArray(new ComponentElement[elements.size()]);
    return cea;
}


  /**
   * When external interaction is allowed in default rendering, the outside areas produce nothing.
   * In default rendering, the recognized elements are added as they are; otherwise they are
   * grouped in one DisabledAreaComponentElement tagged with the side code.
   */
  public void addOutsideToElementsList(BlockScreenRegion consume,BlockScreenRegion region, HostScreen hs,List elements,int type, Properties settings, boolean isDefaultRendering, boolean interact){
    if (interact && isDefaultRendering) {
      return;
    }
    // check if regions are in valid bounds
    if(consume.height()<=0 || consume.width()<=0
                           || consume.startRow<region.startRow
                           || consume.startCol<region.startCol
                           || consume.endRow>region.endRow
                           || consume.endCol>region.endCol
                           )return;
    // A new FieldComponent shares this component's context, so it renders in the same mode.
    FieldComponent fc=new FieldComponent(hs);
    fc.setContextAttributes(contextAttributes);
    ComponentElement[] ce=fc.recognize(consume,settings);
    if (ce!=null) {
      if (isDefaultRendering) {
      	for ( int i = 0; i<ce.length; i++ ) {
      		elements.add(ce[i]);
			}
        return;
      }
    DisabledAreaComponentElement cel=new DisabledAreaComponentElement();
    for ( int i = 0; i<ce.length; i++ ) {
		cel.addElement(ce[i]);
	}

    cel.setSide(type);
    elements.add(cel);
  }
  }

  /**
   * The interior elements stay together in one ComponentElementList; nothing is added when
   * FieldComponent finds nothing.
   */
  public void addMiddleToElementsList(BlockScreenRegion consume,HostScreen hs,List elements, Properties settings, boolean isDefaultRendering, boolean isWidgetPreview){
	  // in default rendering, get rid of the interior of dialog boxes.
	if (isDefaultRendering && ! isWidgetPreview) return;
    FieldComponent fc=new FieldComponent(hs);
    fc.setContextAttributes(contextAttributes);
    ComponentElement[] ce=fc.recognize(consume,settings);
    if (ce!=null) {
      ComponentElementList celi = new ComponentElementList(ce);
      elements.add(celi);
    }
  }

  /**
   * The corner is the top border's rows crossed with the left side's column. Example: left side at
   * column 10, rows 5 to 12. If the top border was found on row 4 over columns 10 to 40, the
   * corner is (4,10), the marker comes from the horizontal set and top starts at column 11. If it
   * was found on row 5 over columns 11 to 39, the corner is (5,10), the vertical set is used and
   * left starts at row 6.
   */
  public void createTopLeftCorner(BlockScreenRegion top,BlockScreenRegion left,BlockScreenRegion region,HostScreen hs,
                                                                  String[] hdelims,String[] vdelims, List elements, BlockScreenRegion borderRegion, Properties settings, boolean isDefaultRendering){
    int type = TOPLEFTCORNER_BORDER;
    BlockScreenRegion consume=new BlockScreenRegion(top.startRow(),left.startCol(),top.endRow(),left.endCol());
    String[] strdelims=consume.isInRegion(top.startRow(),top.startCol())?hdelims:vdelims;
    if(consume.isInRegion(top.startRow(),top.startCol()))top.startCol++;
    if(consume.isInRegion(left.startRow(),left.startCol()))left.startRow++;
    addBorderToElementsList(consume,region,hs,elements,strdelims,type,borderRegion, settings, isDefaultRendering);
  }

  /**
   * Same as the top-left corner, using the bottom border's rows; the left side loses its last row
   * when the corner covers it.
   */
  public void createBottomLeftCorner(BlockScreenRegion bottom,BlockScreenRegion left,BlockScreenRegion region,HostScreen hs,
                                                                  String[] hdelims,String[] vdelims, List elements, BlockScreenRegion borderRegion, Properties settings, boolean isDefaultRendering){
    int type = BOTTOMLEFTCORNER_BORDER;
    BlockScreenRegion consume=new BlockScreenRegion(bottom.startRow(),left.startCol(),bottom.endRow(),left.endCol());
    String[] strdelims=consume.isInRegion(bottom.startRow(),bottom.startCol())?hdelims:vdelims;
    if(consume.isInRegion(bottom.startRow(),bottom.startCol()))bottom.startCol++;
    if(consume.isInRegion(left.endRow(),left.startCol()))left.endRow--;
    addBorderToElementsList(consume,region,hs,elements,strdelims,type,borderRegion, settings, isDefaultRendering);
  }

  /**
   * Uses the right side's column; the top border loses its last column when the corner covers it.
   */
  public void createTopRightCorner(BlockScreenRegion top,BlockScreenRegion right,BlockScreenRegion region, HostScreen hs,
                                                                String[] hdelims,String[] vdelims,List elements, BlockScreenRegion borderRegion, Properties settings, boolean isDefaultRendering){
    int type = TOPRIGHTCORNER_BORDER;
    BlockScreenRegion consume=new BlockScreenRegion(top.startRow(),right.startCol(),top.endRow(),right.endCol());
    String[] strdelims=consume.isInRegion(top.startRow(),top.endCol())?hdelims:vdelims;
    if(consume.isInRegion(top.startRow(),top.endCol()))top.endCol--;
    if(consume.isInRegion(right.startRow(),right.startCol()))right.startRow++;
    addBorderToElementsList(consume,region,hs,elements,strdelims,type,borderRegion, settings, isDefaultRendering);
  }

  /**
   * Uses the bottom border's rows and the right side's column; the bottom border loses its last
   * column, or the right side loses its last row.
   */
  public void createBottomRightCorner(BlockScreenRegion bottom,BlockScreenRegion right,BlockScreenRegion region, HostScreen hs,
                                                                String[] hdelims,String[] vdelims, List elements, BlockScreenRegion borderRegion, Properties settings, boolean isDefaultRendering){
    int type = BOTTOMRIGHTCORNER_BORDER;
    BlockScreenRegion consume=new BlockScreenRegion(bottom.startRow(),right.startCol(),bottom.endRow(),right.endCol());
    String[] strdelims=consume.isInRegion(bottom.startRow(),bottom.endCol())?hdelims:vdelims;
    if(consume.isInRegion(bottom.startRow(),bottom.endCol()))bottom.endCol--;
    if(consume.isInRegion(right.endRow(),right.startCol()))right.endRow--;
    addBorderToElementsList(consume,region,hs,elements,strdelims,type,borderRegion, settings, isDefaultRendering);
  }

  /**
   * Regions that are empty or outside the recognition region are skipped, which also drops corner
   * and side regions left with zero size after the corners shrank them.
   */
  public void addBorderToElementsList(BlockScreenRegion consume,BlockScreenRegion region,HostScreen hs,List elements,String[] delimiters,int type, BlockScreenRegion borderRegion, Properties settings, boolean isDefaultRendering){
    // check if regions are in valid bounds
    if(consume.height()<=0 || consume.width()<=0
                           || consume.startRow<region.startRow
                           || consume.startCol<region.startCol
                           || consume.endRow>region.endRow
                           || consume.endCol>region.endCol
                           )return;
    String border="";
    // Sides take their marker from the column's first cell, and top and bottom borders from the
    // delimiter with six matches. Corners take the single screen character at their cell.
    if (type==LEFT_BORDER || type==RIGHT_BORDER) {
      border=getVerticalMarker(consume.startCol,consume.endCol,consume.startRow,hs,delimiters);
    } else if (type==TOP_BORDER || type==BOTTOM_BORDER) {
      border=getHorizontalMarker(consume.startCol,consume.endCol,consume.startRow,hs,delimiters);
    } else {
      border=String.valueOf(hs.charAt(hs.ConvertRowColToPos(consume.startRow,consume.startCol)));
    }
    if (border == null)
    border = "";
    FieldComponent fc=new FieldComponent(hs);
    fc.setContextAttributes(contextAttributes);
    ComponentElement[] ce=fc.recognize(consume,settings);
    if (ce!=null) {
      // In default rendering, each recognized element gets its own DialogRowComponentElement.
      // Otherwise, all of them share one element that also records the consumed region.
      if (isDefaultRendering) {
      	for ( int i = 0; i<ce.length; i++ ) {
      		if ( ce[i] != null ) {
				DialogRowComponentElement mbr = new DialogRowComponentElement(border, type, borderRegion);
				mbr.addElement(ce[i]);
				elements.add(mbr);
			}
		}
        return;
      }
      DialogRowComponentElement bce = new DialogRowComponentElement(border,type, borderRegion);
      for ( int i = 0; i<ce.length; i++ ) {
      	if ( ce[i] != null ) bce.addElement(ce[i]);
		}

		bce.setConsumedRegion(consume);
		elements.add(bce);
  }
  }
  /**
   * Reads the whole file as text, parses it as an XML document and builds a screen that remembers
   * its file name. Any failure, including an unreadable file or bad XML, returns null.
   */
  public static HostScreen createHostScreenFromSystemFile(String filename) {
    try {
      FileReader fr=new FileReader(filename);
      StringWriter sw=new StringWriter();
      int c = 0;
      while ( (c = fr.read()) != -1) sw.write(c);
      String strsrc=sw.toString();
      // fails for names without an extension, which yields null
      filename.substring(0, filename.lastIndexOf("."));
      Document doc = ResourceLoader.convertStringToDocument(strsrc);
      HostScreenFile hs= new HostScreenFile(doc);
      hs.fileName=filename;
      return hs;
    } catch (Throwable t) {
    }
    return null;
  }

  /**
   * A screen loaded from a file; trial casts to this type to print the file name.
   */
  public static class HostScreenFile extends HostScreen {
    public String fileName = "";
    public HostScreenFile(Document doc) { super(doc);}
  }

  /**
   * Command-line entry: expects an input file or directory and an output HTML file.
   */
  public static void main(String[] args) {
    new DialogComponent(null).trial(args,"FieldTableComponent");
  }

  /**
   * Replaces this instance's screen and context before recognizing, so later calls on the same
   * instance use them too. Returns an empty string when no dialog is found.
   */
  public String test(HostScreen hs, BlockScreenRegion bsr, Properties settings, Hashtable context) {
    StringBuffer sb = new StringBuffer();
    hostScreen = hs;
    setContextAttributes(context);
    ComponentElement[] ce = recognize(bsr, settings);
    if (ce != null) {
      DialogWidget mdw = new DialogWidget(ce, settings);
      mdw.setContextAttributes(context);
      sb.append(mdw.drawHTML());
    }
    return sb.toString();
  }

  public void trial(String[] args,String type){
    // Any other argument count does nothing. Every screen is recognized over the full region from
    // row 1, column 1 to row 24, column 80, with default rendering off and the shared defaults as
    // settings.
    if(args.length != 2 ) return;
    try {
      String filename=args[0];
      String outputFilename=args[1];
      BlockScreenRegion bsr = new BlockScreenRegion(1, 1, 24, 80);
      Hashtable context = new Hashtable();
      context.put("inDefaultRendering",new Boolean(false));
      StringBuffer sb=new StringBuffer();
      sb.append("<HTML><BODY><FORM>");
      HostScreen[] hs=createHostScreenFromSystemFiles(filename);
      if(hs!=null){
        for(int w=0;w<hs.length;w++){
          if(hs[w]!=null){
            // For each screen, the page shows its index, file name, raw screen text, the rendered
            // dialog and the time taken in milliseconds; null entries are skipped.
            sb.append("<BR><BR><B>"+w+"</B> "+((HostScreenFile)hs[w]).fileName+":<BR>");
            sb.append("<PRE style=\"font-family:monospace\">"+HostScreen.getBlockScreenRegionString(bsr,hs[w],"<BR>")+"</PRE><BR>");
            long start=System.currentTimeMillis();
            sb.append(test(hs[w],bsr,defaults,context));
            sb.append("<BR> total time: "+(System.currentTimeMillis()-start)+"ms");

          }
        }
      }
      sb.append("</FORM></BODY></HTML>");
      String html=sb.toString();
      FileWriter fw=new FileWriter(outputFilename);
      fw.write(html,0,html.length());
      fw.close();
    }catch(Throwable t){
      t.printStackTrace(System.out);
    }
  }

  /**
   * For a directory, only files whose names are longer than four characters and end in ".hsc" (in
   * any case) are loaded. Screens that fail to load stay in the array as null entries. A single
   * file gives a one-element array, which may hold null. A missing path, a directory with no
   * matches or any exception returns null.
   */
  public static HostScreen[] createHostScreenFromSystemFiles(String filename) {
     try {
       File f=new File(filename);
        if(f.isDirectory()){
          File[]files=f.listFiles();
          List screenList=new ArrayList();
          for(int i=0;i<files.length;i++){
            if(files[i]!=null && files[i].isFile() && files[i].getName().length()>4
               && files[i].getName().substring(files[i].getName().length()-4,files[i].getName().length()).equalsIgnoreCase(".hsc")){
              HostScreen h=createHostScreenFromSystemFile(files[i].toString());
              screenList.add(h);
            }
          }
          if(screenList.size()>0){
            HostScreen[] screens=new HostScreen[screenList.size()];
            for(int i=0;i<screenList.size();i++){
              screens[i]=(HostScreen)screenList.get(i);
            }
            return screens;
          }
        }else if(f.isFile()){
          HostScreen hs=createHostScreenFromSystemFile(filename);
          return new HostScreen[]{hs};
        }
     }catch(Throwable t){
     }
    return null;
   }



}
