package com.ibm.eNetwork.pdf;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Builds a PDF date string for the current time in the formatter's default time zone.
 */
class PDFDate extends PDFString
{
  // PDF date format is of the form D:YYYYMMDDHHmmSSOHH'mm':
  //
  //   YYYYMMDD: creation year, month and day
  //   HHmmSS: creation hours, minutes and seconds
  //   OHH'mm': offset from UTC (O is +, - or Z)
  //
  // For example, 8:05 pm April 28, 1996 in the U.S. Pacific time (UTC-08'00')
  // time zone would be: D:19960428200500-08'00'
  //

  PDFDate()
  {
    init();
  }

  PDFDate(int Index)
  {
    super(Index);
    init();
  }

  PDFDate(int Index, int Generation)
  {
    super(Index, Generation);
    init();
  }

  private void init()
  {
    Date date = new Date();
    DateFormat df = new SimpleDateFormat("'D:'yyyyMMddHHmmss");
    String s = df.format(date);
    String value;
    TimeZone tz = df.getTimeZone();
    // The raw offset excludes daylight saving, which is handled separately below.
    int offset = tz.getRawOffset();
    boolean dst = tz.inDaylightTime(date);
    // UTC with no daylight saving is written with a Z suffix.
    if ( offset == 0 && ! dst )
      value = s + "Z00'00'";
    else
    {
      // The sign is taken first and the offset made positive, so the hours and minutes divide
      // cleanly. For example, -8h gives -08'00'.
      boolean negative = offset < 0;
      if ( negative )
        offset *= -1;
      value = s + (negative ? "-" : "+");
      int W1offset = offset / (3600000);
      int W2offset = offset / (60000)-(60*W1offset);
      // daylight saving time moves the local time one hour ahead of UTC
      if ( tz.inDaylightTime( date ) )
      {
        // Daylight saving shifts the offset one hour toward positive. The magnitude is adjusted
        // according to the sign, so -8 becomes -07 and +1 becomes +02.
        if ( negative )
          --W1offset;
        else
          ++W1offset;
      }
      // Zero-pads to two digits: "00"+7 becomes "007", which yields "07".
      s = "00"+W1offset;
      value += s.substring(s.length()-2) + "'";
      s = "00"+W2offset;
      value += s.substring(s.length()-2) + "'";
    }
    setValue(value);
  }
}
