// Stand-in for the application server's native socket layer (com.ibm.websphere.socket):
// NativeSocket, select() over native file descriptors. A Java program has no such
// descriptors, so this layer is never available: initialize fails and callers use Java sockets.
package com.ibm.websphere.socket;

public final class NativeSocket {
    private NativeSocket() {}

    public static void initialize(int selectors) {
        throw new UnsupportedOperationException("native sockets are not available");
    }

    public static void wakeup(int selector) {
        throw new UnsupportedOperationException("native sockets are not available");
    }

    public static int select(int selector, int[] in, int count, int[] ready, int timeout) {
        throw new UnsupportedOperationException("native sockets are not available");
    }
}
