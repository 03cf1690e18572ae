package com.ibm.sqlassist.common;

import java.util.EventListener;

/**
 * Told when SQL Assist is about to close and when it has closed.
 */
public interface ExitListener extends EventListener
{
    public void exiting(ExitEvent event);

    public void exited(ExitEvent event);
}
