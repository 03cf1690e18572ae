/*
 * Holds a width array for character codes first through last, with every slot starting at
 * defaultWidth, and prints it as a PDF array such as "[500 500 600]". setWidth ignores codes
 * outside the range, and getWidth answers them with defaultWidth.
 */
package com.ibm.eNetwork.pdf;

class PDFWidths extends PDFArray {

    private int first;
    private int last;
    private int defaultWidth;
    private int widths[];

    PDFWidths(int first, int last, int defaultWidth) {
        init(first, last, defaultWidth);
    }

    private void init(int first, int last, int defaultWidth) {
        this.first = first;
        this.last = last;
        this.defaultWidth = defaultWidth;
        // For example, first 32 and last 126 give 95 slots; when last is below first, no array is
        // allocated and only a message is printed.
        int iLimit = last - first + 1;
        if (iLimit > 0) {
            widths = new int[iLimit];
            for (int i = 0; i < iLimit; i++)
                widths[i] = defaultWidth;
        } else {
            System.out.println("PDFWidth: invalid index was specified.");
	}
    }

    void setWidth(int index, int width) {
        if (index >= first && index <= last)
            widths[index - first] = width;
    }

    int getWidth(int index) {
        int width = defaultWidth;
        if (index >= first && index <= last)
            width = widths[index - first];
        return width;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, iLimit = widths.length; i < iLimit; i++) {
            String temp = (i == 0) ? "[" : " ";
            temp += Integer.toString(widths[i]);
            buffer.append(temp);
        }
        buffer.append("]");
        return buffer.toString();
    }
}
