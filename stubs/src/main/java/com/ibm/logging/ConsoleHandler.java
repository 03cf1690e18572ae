// Stand-in for the logging toolkit com.ibm.logging: ConsoleHandler, writes records to the
// standard output.
package com.ibm.logging;

public class ConsoleHandler extends Handler {
    private static final long serialVersionUID = 1L;

    public ConsoleHandler() {
        this("ConsoleHandler");
    }

    public ConsoleHandler(String name) {
        super(name, name);
    }

    protected void writeText(String text) {
        System.out.println(text);
        System.out.flush();
    }

    public void closeDevice() {
        System.out.flush();
    }
}
