// Stand-in for the logging toolkit com.ibm.logging: AnyMaskFilter, passes a record when any bit
// of its type is set in the filter's mask.
package com.ibm.logging;

public class AnyMaskFilter extends LogObject implements IFilter {
    private static final long serialVersionUID = 1L;
    private volatile long mask;

    public AnyMaskFilter(String name, String description, long mask) {
        super(name, description);
        this.mask = mask;
    }

    public long getMaskValue() { return mask; }

    public void setMaskValue(long mask) { this.mask = mask; }

    public boolean isLoggable(ILogRecord record) {
        return record != null && (record.getType() & mask) != 0;
    }
}
