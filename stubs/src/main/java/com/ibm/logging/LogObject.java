// Stand-in for the logging toolkit com.ibm.logging: LogObject, the named base of loggers,
// handlers, filters and formatters.
package com.ibm.logging;

import java.io.Serializable;

public class LogObject implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String description;

    public LogObject() {
        this(null, null);
    }

    public LogObject(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String toString() { return getClass().getName() + "[" + name + "]"; }
}
