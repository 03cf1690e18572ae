/*
 * Measures wall-clock milliseconds between the latest startTimer and stopTimer calls under a name;
 * getElapsedTime returns 0 until both have been called.
 */
package com.ibm.eNetwork.dba.util;

import java.util.Date;

public class EventTimer
{
  private String name_;
  private Date start_;
  private Date end_;
  
  public EventTimer (String name)
  {
    name_ = name;
  }

  public void startTimer ()
  {
    start_ = new Date();
  }

  public void stopTimer ()
  {
    end_ = new Date();
  }

  public long getElapsedTime ()
  {
    if ((start_ != null) && (end_ != null)) {
      return end_.getTime() - start_.getTime();
    }

    return 0;
  }

  public String getName ()
  {
    return name_;
  }
}
