/*
 * Detects whether a block region of a host screen opens with a subfile column header and, if so,
 * turns the header rows into header elements. recognize reads its settings and tries up to three
 * detection methods in a fixed order: configured text tokens (optionally with a color check), then
 * high-intensity protected fields, then a configured foreground color. It stops at the first that
 * succeeds. The detection methods leave the header's start row, end row and, for tokens, start
 * column in instance fields. recognize then uses those fields to narrow the region before passing
 * it to a FieldComponent and wrapping each row it returns. The selection list and action-on-bottom
 * flag are read by the field walks, so they take effect only if set before recognize.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.logging.Logger;

public class SubfileHeaderComponentV6 extends Component {
  public static final String CLASS_NAME = "com.ibm.hats.transform.components.SubfileHeaderComponentV6";
  /**
   * Outcome of detection in recognize, returned by checkIsSubfileHeader.
   */
  private boolean isSubfileHeader = false;
  /**
   * First header row, written by whichever detection succeeds. The high-intensity walk treats 0 as
   * no header row found yet.
   */
  private int headerStartRow;
  /**
   * Column where a header token was found. Only token detection sets it, and the token color check
   * reads it.
   */
  private int headerStartCol;
  /**
   * Last header row. The field walks move it forward as fields are passed and trim it back when
   * the walk stops.
   */
  private int headerEndRow;
  /**
   * Action list shown with the subfile. Unless actions are on the bottom, the field walks begin at
   * the field after this list's bottom-right corner, and every header element receives it.
   */
  private ComponentElementList selectionList;
  private boolean subfileEmptyData = false;
  private boolean isActionOnBottom = false;

  public SubfileHeaderComponentV6(HsrScreen hostScreen) {
    super(hostScreen);
  }

  /**
   * Returns one header element per row element found in the detected header rows. Returns null
   * when no detection succeeds or nothing is built.
   */
  public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
    if (ContextAttributes.anyLogging) {
      try {
        ((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "recognize",
            new Object[] { region, settings });
      } catch (Exception e) {}
    }

    // Token detection is off by default. Its token list and colors fall back to the subfile
    // component's defaults.
    boolean hasTokensHeader = CommonScreenFunctions.getSettingProperty_boolean(settings,
        "subfileHeaderByToken", false);
    String subfileTokensForHeader = CommonScreenFunctions.getSettingProperty_String(settings,
        "subfileTokensForHeader", SubfileComponentV6.defaults
            .getProperty("subfileTokensForHeader"));
    boolean isCheckColorsForToken = CommonScreenFunctions.getSettingProperty_boolean(settings,
        "subfileCheckColorForHeaderToken", false);
    String subfileColorsForHeaderToken = CommonScreenFunctions.getSettingProperty_String(settings,
        "subfileColorsForHeaderToken", SubfileComponentV6.defaults
            .getProperty("subfileColorsForHeaderToken"));

    // High-intensity detection is on by default and color detection is off, so without settings
    // only the highlighted-field walk runs.
    boolean hasHighIntensityHeader = CommonScreenFunctions.getSettingProperty_boolean(settings,
        "subfileHeaderByHighIntensity", true);
    boolean hasColorHeader = CommonScreenFunctions.getSettingProperty_boolean(settings,
        "subfileHeaderByColor", false);
    String subfileColorsForHeader = CommonScreenFunctions.getSettingProperty_String(settings,
        "subfileColorsForHeader", SubfileComponentV6.defaults
            .getProperty("subfileColorsForHeader"));

    // Detections run in order and each runs only if the earlier ones failed. A token match
    // rejected by the color check still falls through to the next method.
    if (hasTokensHeader) {
      isSubfileHeader = this.checkTokensForHeader(region, subfileTokensForHeader);
      if (isSubfileHeader) {
        if (isCheckColorsForToken) {
          // headerStartCol was just set by checkTokensForHeader, so the color is checked at the
          // column where the token matched.
          isSubfileHeader =
              checkColorForHeaderToken(region, headerStartCol, subfileColorsForHeaderToken);
        }
      }
    }
    if (!isSubfileHeader) {
      if (hasHighIntensityHeader) {
        isSubfileHeader = checkHeaderHighIntensity(region);
      }
    }
    if (!isSubfileHeader) {
      if (hasColorHeader) {
        isSubfileHeader = checkHeaderByColor(region, subfileColorsForHeader);
      }
    }

    if (isSubfileHeader) {
      List elementList = new ArrayList();
      FieldComponent fieldComp = new FieldComponent(hostScreen);
      fieldComp.setContextAttributes(this.contextAttributes);
      // Narrows the caller's region object to the detected header rows. The change persists after
      // recognize returns.
      region.startRow = headerStartRow;
      region.endRow = headerEndRow;
      // The field component yields row elements, which the loop casts to FieldRowComponentElement.
      ComponentElement[] elements = fieldComp.recognize(region, settings);
      if (elements != null) {
        int cols = hostScreen.getSizeCols();
        for (int x = 0; x < elements.length; x++) {
          FieldRowComponentElement el = (FieldRowComponentElement) elements[x];
          TreeSet elSet = new TreeSet();
          if (el != null) {
            int row = el.getConsumedRegion().startRow;
            int col = el.getConsumedRegion().startCol;
            int endRow = el.getConsumedRegion().endRow;
            // Converts row and column to a linear screen position using the screen width, which
            // positions the header element.
            int pos = Component.convertRowColToPos(row, col, cols);
            SubfileHeaderComponentElementV6 se = new SubfileHeaderComponentElementV6(pos, row,
                endRow, el, selectionList);
            se.setStartCol(col);
            se.setScreenColumnSize(cols);
            // Copies the row element's children into the header element, then recomputes the
            // consumed region from those children so it covers exactly what was copied.
            for (int i = 0; i < el.getElements().size(); i++) {
              se.addElement(el.getElement(i));
            }
            se.setConsumedRegion(ComponentElementList.computeConsumedRegion(el.getElements()));
            elementList.add(se);
          }
        }
        // If every row element was null, nothing is returned from here and the method falls
        // through to return null.
        if (elementList.size() > 0) {
          ComponentElement[] ret =
              (ComponentElement[]) elementList.toArray(new ComponentElement[elementList.size()]);

          if (ContextAttributes.anyLogging) {
            try {
              ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", ret);
            } catch (Exception e) {}
          }

          return ret;
        }
      }
    }
    if (ContextAttributes.anyLogging) {
      try {
        ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", null);
      } catch (Exception e) {}
    }

    return null;
  }

  /**
   * Only block regions are supported; linear regions always give null.
   */
  public ComponentElement[] recognize(LinearScreenRegion region, Properties settings) {
    return null;
  }

  public boolean checkIsSubfileHeader() {
    return isSubfileHeader;
  }

  /**
   * Scans the region's rows top to bottom and compares each non-blank row with every configured
   * token. It returns true at the first match and records the header rows and column in the
   * fields. A single-line token may match anywhere in the row. In a multi-line token, each later
   * part must begin exactly at the matched column on the rows that follow.
   */
  private boolean checkTokensForHeader(BlockScreenRegion region, String tokensForHeader) {

    // Buffer width equals the region width, so each read covers the region's columns starting at
    // the position passed.
    char text[] = new char[region.endCol - region.startCol + 1];
    String str;
    for (int row = region.startRow; row <= region.endRow; row++) {
      // Splits the configured token list into its separate values; this happens again for every
      // row.
      String tokenValues[] = CommonScreenFunctions.getMultipleValues(tokensForHeader);
      int pos = CommonScreenFunctions.convertRowColToPos(row, region.startCol, hostScreen
          .getSizeCols());
      hostScreen.getScreenText(text, text.length, pos, text.length,
          HsrScreen.VISIBLE_TEXT_ONLY);
      str = new String(text);
      // Blank rows are skipped entirely.
      if (!str.trim().equals("")) {
        if (tokenValues.length > 0) {
          for (int x = 0; x < tokenValues.length; x++) {
            // The pattern is a backslash followed by n, written out as two characters in the
            // setting, not a real newline.
            if (tokenValues[x].indexOf("\\n") != -1) {
              // multi-line token: each following line must start with the next part
              int y = 0;
              boolean firstLineMatch = true;
              String headers[] = getMultipleHeaderTokens(tokenValues[x]);
              int numberLines = headers.length;
              String tokenToCheck = new String(headers[0]);
              HsrBidiServices hsrBidiServices = null;
              if (hostScreen != null) {
                hsrBidiServices = hostScreen.getHsrBidiServices();
              }
              // On bidirectional screens, both the row text and the token are converted to the
              // same visual form before indexOf compares them.
              if (hsrBidiServices != null && hostScreen.isBidi()) {
                char[] strBuff = str.toCharArray();
                hsrBidiServices.handleFEData(strBuff);
                str = hsrBidiServices.removeTail(new String(strBuff));
                char[] newTokenToCheck =
                    hsrBidiServices.convertLogicalToVisual(tokenToCheck, true, true).toCharArray();
                hsrBidiServices.handleFEData(newTokenToCheck);
                tokenToCheck = new String(newTokenToCheck);
              }
              // If the first part is absent from this row, the next token is tried.
              if (str.indexOf(tokenToCheck) == -1) {
                continue;
              }
              if (firstLineMatch) {
                headerStartRow = row;
                // Here, as in the single-line case, the column is the match index plus startCol;
                // both feed the color check.
                headerStartCol = region.startCol + str.indexOf(tokenToCheck);
                headerEndRow = headerStartRow;
                y = 0;
              }
              String rowStr = str;
              // Continuation rows are read from the matched column, so an index of 0 means the
              // part starts exactly under the first part.
              int currentCol = headerStartCol;
              int currentRow = row;
              for (int i = 1; i < headers.length; i++) {
                currentRow++;
                pos = CommonScreenFunctions.convertRowColToPos(currentRow, currentCol, hostScreen
                    .getSizeCols());
                hostScreen.getScreenText(text, text.length, pos, text.length,
                    HsrScreen.VISIBLE_TEXT_ONLY);
                str = new String(text);
                tokenToCheck = new String(headers[i]);
                if (hsrBidiServices != null && hostScreen.isBidi()) {
                  char[] strBuff = str.toCharArray();
                  hsrBidiServices.handleFEData(strBuff);
                  str = hsrBidiServices.removeTail(new String(strBuff));
                  char[] newTokenToCheck =
                      hsrBidiServices.convertLogicalToVisual(tokenToCheck, true, true)
                          .toCharArray();
                  hsrBidiServices.handleFEData(newTokenToCheck);
                  tokenToCheck = new String(newTokenToCheck);
                }
                // For example, with the token Opt\nSel, a region starting at column 1 and Opt at
                // index 2 on row 5, headerStartCol is 3. If row 6 read from column 3 begins with
                // Sel, headerEndRow becomes 6. Each matching part adds one row, whether or not
                // earlier parts matched.
                if (str.indexOf(tokenToCheck) == 0) {
                  y = y + 1;
                  headerEndRow++;
                }
              }
              // Restores the starting row's text, so the remaining tokens are compared against it
              // rather than the last continuation row read.
              str = rowStr;
              // A multi-line token counts only if at least one continuation part matched;
              // otherwise the next token is tried.
              if (headerEndRow > headerStartRow) {
                return true;
              }
            } else {
              String tokenToCheck = new String(tokenValues[x]);
              HsrBidiServices hsrBidiServices = null;
              if (hostScreen != null) {
                hsrBidiServices = hostScreen.getHsrBidiServices();
              }
              if (hsrBidiServices != null && hostScreen.isBidi()) {
                char[] strBuff = str.toCharArray();
                hsrBidiServices.handleFEData(strBuff);
                str = hsrBidiServices.removeTail(new String(strBuff));
                char[] newTokenToCheck =
                    hsrBidiServices.convertLogicalToVisual(tokenToCheck, true, true).toCharArray();
                hsrBidiServices.handleFEData(newTokenToCheck);
                tokenToCheck = new String(newTokenToCheck);
              }
              if (str.indexOf(tokenToCheck) != -1) {
                headerStartRow = row;
                // The zero-based match index is offset by the region's start column, e.g. a match
                // at index 4 in a region starting at column 1 gives column 5.
                headerStartCol = region.startCol + str.indexOf(tokenToCheck);
                headerEndRow = headerStartRow;
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Replaces each backslash-n pair with a caret and splits on carets. A caret already in the token
   * also splits it, and empty parts are dropped. For example, A\nB gives the two parts A and B.
   */
  public static String[] getMultipleHeaderTokens(String aToken) {
    String newToken = CommonScreenFunctions.replaceString(aToken, "\\n", "^");
    StringTokenizer st = new StringTokenizer(newToken, "^");
    String retArray[] = new String[st.countTokens()];
    int retIndex = 0;
    while (st.hasMoreTokens()) {
      aToken = st.nextToken();
      retArray[retIndex] = aToken;
      retIndex++;
    }
    return retArray;
  }

  /**
   * Walks the field list from the region start, or from just after the selection list, skipping
   * blank, hidden, unprotected or out-of-region fields. The first highlighted protected field
   * starts the header, and later highlighted fields extend it. The walk ends at a blank row, a gap
   * of more than one row, a field that is neither skipped nor highlighted, or the region's end. It
   * returns false if an input field comes first or the field list runs out.
   */
  private boolean checkHeaderHighIntensity(BlockScreenRegion region) {
    IScreenFieldList fieldList = hostScreen.getFieldList();
    HsrScreenField field = null;
    boolean foundAllBlankLine = false;
    // Stays true until a highlighted field is found, and most stop conditions apply only after
    // that.
    boolean onlyProt = true;
    boolean firstField = true;
    boolean getNextField = true;
    boolean getField = false;
    int activeR = region.startRow;
    int activeC = region.startCol;
    int lastRow = region.endRow;
    // Region height. For example, rows 3 to 10 allow 8 rows.
    int totalRowsAllowed = lastRow - activeR + 1;
    char[] text = new char[region.endCol - region.startCol + 1];

    // getField keeps the loop going once the walk has jumped to a field below lastRow, so that
    // field is still examined.
    while (activeR <= lastRow || getField) {
      if (getNextField) {
        // Only the first pass chooses the starting field from the selection list, after which
        // getNextField is false. Without a selection list every pass simply looks up the current
        // position.
        if (selectionList != null) {
          int rightBottomRow = selectionList.getConsumedRegion().endRow;
          int rightBottomCol = selectionList.getConsumedRegion().endCol;
          if (activeR <= rightBottomRow) {
            if (isActionOnBottom) {
              if ((activeR == 1) && (activeC == 1)) {
                field = fieldList.getFirstField();
              } else {
                field = fieldList.findField(activeR, activeC);
              }
            } else {
              // Actions are above the header, so the walk starts at the field after the list's
              // bottom-right corner.
              activeR = rightBottomRow;
              field = fieldList.findField(rightBottomRow, rightBottomCol);
              if (field != null) {
                field = fieldList.getNextField(field);
              }
            }
          } else if ((activeR == 1) && (activeC == 1)) {
            field = fieldList.getFirstField();
          } else {
            field = fieldList.findField(activeR, activeC);
          }
          getNextField = false;
        } else {
          field = fieldList.findField(activeR, activeC);
        }
      } else {
        field = fieldList.findField(activeR, activeC);
      }
      // After the header has started, a blank screen row ends it at the row before. The text is
      // read from column 1 with the region's width.
      if (!onlyProt) {
        int pos = CommonScreenFunctions
            .convertRowColToPos(activeR, 1, hostScreen.getSizeCols());
        hostScreen.getScreenText(text, text.length, pos, text.length,
            HsrScreen.VISIBLE_TEXT_ONLY);
        String str = new String(text);
        if (str.trim().length() == 0) {
          headerEndRow = activeR - 1;
          return true;
        }
      }

      // An unprotected field met before any header row means input comes first, so there is no
      // high-intensity header.
      if ((field != null)
          && (!field.getFieldAttributes().isProtected())
          && (headerStartRow == 0)) {
        return false;
      }

      if ((field != null)
          && ((field.getFieldText().trim().length() == 0) || (!field.getFieldAttributes()
              .isDisplay())
          || (!field.getFieldAttributes().isProtected())
          || (!region.isInRegion(field.getStartRow(), field.getStartCol())))) {
        // Once the header has started and the walk passes the region height, the end row is
        // trimmed by one, since it points at the skipped field's row. A one-row header keeps end
        // equal to start. For example, start 4, 3 rows allowed, row 7 gives 7-4+1=4>3.
        if ((((activeR - headerStartRow) + 1) > totalRowsAllowed) && (!onlyProt)) {
          if ((headerEndRow - headerStartRow) > 0) {
            headerEndRow--;
          } else {
            headerEndRow = headerStartRow;
          }
          return true;
        } else {
          HsrScreenField nextField = fieldList.getNextField(field);
          if (nextField != null) {
            getField = true;
            activeR = nextField.getStartRow();
            activeC = nextField.getStartCol();
            if (!onlyProt) {
              // A jump of more than one row past the current end ends the header there.
              if ((activeR - headerEndRow) > 1) {
                return true;
              }
            }
            headerEndRow = Math.max(activeR, headerEndRow);
            // A next field one row below the region clamps the end row to the region's last row.
            if ((headerEndRow == (lastRow + 1)) && !onlyProt) {
              headerEndRow = lastRow;
              return true;
            }
          } else {
            return false;
          }
        }
      } else if ((field != null) && (field.getFieldAttributes().isHighIntensity())) {
        getField = false;
        onlyProt = false;

        if (firstField) {
          headerStartRow = field.getStartRow();
          firstField = false;
        }
        HsrScreenField nextField = fieldList.getNextField(field);
        if (nextField == null) {
          return false;
        }
        activeR = nextField.getStartRow();
        activeC = nextField.getStartCol();
        headerEndRow = activeR;
        if ((headerEndRow == (lastRow + 1)) && !onlyProt) {
          headerEndRow = lastRow;
          return true;
        }
      } else {
        activeR++;
        activeC = region.startCol;
        if (!onlyProt) {
          if ((headerEndRow - headerStartRow) > 0) {
            headerEndRow--;
          } else {
            headerEndRow = headerStartRow;
          }
          return true;
        }
      }
    }
    // The region ran out before a header was closed, so nothing is reported.
    return false;

  }

  /**
   * Uses the same field walk as the high-intensity check, but a field belongs to the header when
   * its foreground color name matches the configured string, ignoring case. Unlike that check, it
   * neither rejects an early unprotected field nor stops at a row gap.
   */
  private boolean checkHeaderByColor(BlockScreenRegion region, String subfileColorsForHeader) {
    IScreenFieldList fieldList = hostScreen.getFieldList();
    HsrScreenField field = null;
    boolean foundAllBlankLine = false;
    boolean onlyProt = true;
    boolean firstField = true;
    boolean getNextField = true;
    boolean getField = false;
    int activeR = region.startRow;
    int activeC = region.startCol;
    int lastRow = region.endRow;
    int totalRowsAllowed = lastRow - activeR + 1;
    char[] text = new char[region.endCol - region.startCol + 1];

    while (activeR <= lastRow || getField) {
      if (getNextField) {
        if (selectionList != null) {
          int rightBottomRow = selectionList.getConsumedRegion().endRow;
          int rightBottomCol = selectionList.getConsumedRegion().endCol;
          if (activeR <= rightBottomRow) {
            if (isActionOnBottom) {
              if ((activeR == 1) && (activeC == 1)) {
                field = fieldList.getFirstField();
              } else {
                field = fieldList.findField(activeR, activeC);
              }
            } else {
              activeR = rightBottomRow;
              field = fieldList.findField(rightBottomRow, rightBottomCol);
              if (field != null) {
                field = fieldList.getNextField(field);
              }
            }
          } else {
            if ((activeR == 1) && (activeC == 1)) {
              field = fieldList.getFirstField();
            } else {
              field = fieldList.findField(activeR, activeC);
            }
          }
          getNextField = false;
        } else {
          field = fieldList.findField(activeR, activeC);
        }
      } else {
        field = fieldList.findField(activeR, activeC);
      }
      if (!onlyProt) {
        int pos = CommonScreenFunctions
            .convertRowColToPos(activeR, 1, hostScreen.getSizeCols());
        hostScreen.getScreenText(text, text.length, pos, text.length,
            HsrScreen.VISIBLE_TEXT_ONLY);
        String str = new String(text);
        if (str.trim().length() == 0) {
          headerEndRow = activeR - 1;
          return true;
        }
      }

      if ((field != null) && ((field.getFieldText().trim().length() == 0) || (!field
          .getFieldAttributes().isDisplay())
          || (!field.getFieldAttributes().isProtected())
          || (!region.isInRegion(field.getStartRow(), field.getStartCol())))) {
        if ((((activeR - headerStartRow) + 1) > totalRowsAllowed) && (!onlyProt)) {
          if ((headerEndRow - headerStartRow) > 0) {
            headerEndRow--;
          } else {
            headerEndRow = headerStartRow;
          }
          return true;
        } else {
          HsrScreenField nextField = fieldList.getNextField(field);
          if (nextField != null) {
            getField = true;
            activeR = nextField.getStartRow();
            activeC = nextField.getStartCol();
            headerEndRow = Math.max(activeR, headerEndRow);
            if ((headerEndRow == (lastRow + 1)) && !onlyProt) {
              headerEndRow = lastRow;
              return true;
            }
          } else {
            return false;
          }
        }
      } else {
        // The whole configured string is compared with one color name, so it matches only when the
        // setting holds exactly that name.
        if ((field != null)
            && ContextAttributes.getColor(
                field.getFieldAttributes().getForegroundColor(0))
                .equalsIgnoreCase(subfileColorsForHeader)) {
          getField = false;
          onlyProt = false;

          if (firstField) {
            headerStartRow = field.getStartRow();
            firstField = false;
          }
          HsrScreenField nextField = fieldList.getNextField(field);
          if (nextField == null) {
            return false;
          }
          activeR = nextField.getStartRow();
          activeC = nextField.getStartCol();
          headerEndRow = activeR;
          if ((headerEndRow == (lastRow + 1)) && !onlyProt) {
            headerEndRow = lastRow;
            return true;
          }
          continue;
        } else {
          // A non-matching field before the header moves the walk to the next row; after the
          // header it ends the header, trimming the end row as in the high-intensity walk.
          activeR++;
          activeC = region.startCol;
          if (!onlyProt) {
            if ((headerEndRow - headerStartRow) > 0) {
              headerEndRow--;
            } else {
              headerEndRow = headerStartRow;
            }
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Checks every row from headerStartRow to headerEndRow at the token's column. If the field there
   * is hidden, blank or outside the region, the field after it is used once. Any foreground color
   * not matching the configured name gives false.
   */
  private boolean checkColorForHeaderToken(BlockScreenRegion region, int colForColor,
      String colorsForToken) {
    IScreenFieldList fieldList = hostScreen.getFieldList();
    int totalCols = hostScreen.getSizeCols();
    HsrScreenField field = fieldList.findField(headerStartRow, colForColor);
    int row = field.getStartRow();
    while (row <= headerEndRow) {
      if (!field.getFieldAttributes().isDisplay() || field.getFieldText().trim().length() == 0
          || !region.isInRegion(field.getStartRow(), field.getStartCol())) {
        field = fieldList.getNextField(field);
      }
      String color =
          ContextAttributes.getColor(field.getFieldAttributes().getForegroundColor(0));
      if (!color.equalsIgnoreCase(colorsForToken)) {
        return false;
      }
      // Each next row is looked up at the same column, so every header row is judged at the
      // token's column.
      row++;
      if (row <= headerEndRow) {
        field = fieldList.findField(row, colForColor);
      }
    }
    return true;
  }

  public int getHeaderStartRow() {
    return headerStartRow;
  }

  public int getHeaderEndRow() {
    return headerEndRow;
  }

  /**
   * Also passed into every header element that recognize builds.
   */
  public void setSubfileActionList(ComponentElementList _selectionList) {
    selectionList = _selectionList;
  }

  public void setSubfileEmptyData(boolean isEmptyData) {
    subfileEmptyData = isEmptyData;
  }

  /**
   * When true, the walks start at the region's own start rather than after the selection list.
   */
  public void setSubfileActionOnBottom(boolean isActionBottom) {
    isActionOnBottom = isActionBottom;
  }

}
