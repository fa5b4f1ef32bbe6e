/*
 * Java handle for unencrypted message content held natively under a refnum, created from a byte
 * array or from a String. Three fields are exposed through native accessors: the data bytes, a
 * text-type flag and a filename. equals checks them in that order and hashCode combines the same
 * three, so both reflect the current native values. The other native methods return the content in
 * other forms.
 */
package com.torvolio.gopenpgp.crypto;

import go.Seq;

public final class PlainMessage implements Seq.Proxy {
    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    static {
        Crypto.touch();
    }

    private static native int __NewPlainMessage(byte[] data);
    public PlainMessage(byte[] data) {
        this.refnum = __NewPlainMessage(data);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewPlainMessageFromString(String text);
    /**
     * Text goes to its own factory, and how it becomes the data bytes is decided natively.
     */
    public PlainMessage(String text) {
        this.refnum = __NewPlainMessageFromString(text);
        Seq.trackGoRef(refnum, this);
    }

    PlainMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Compares the data by content, then the text-type flag, then the filename, and stops at the
     * first difference; a null filename equals only another null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PlainMessage)) {
            return false;
        }
        PlainMessage that = (PlainMessage)o;
        byte[] thisData = this.getData();
        byte[] thatData = that.getData();
        if (thisData == null) {
            if (thatData != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisData, thatData)) {
            return false;
        }
        boolean thisTextType = this.getTextType();
        boolean thatTextType = that.getTextType();
        if (thisTextType != thatTextType) {
            return false;
        }
        String thisFilename = this.getFilename();
        String thatFilename = that.getFilename();
        if (thisFilename == null) {
            if (thatFilename != null) {
                return false;
            }
        } else if (!thisFilename.equals(thatFilename)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // The flag is boxed so deepHashCode can include it. For example, null data, a false flag
        // and a null filename give 31, then 31 * 31 + 1237 = 2198, then 2198 * 31 = 68138.
        return java.util.Arrays.deepHashCode(new Object[] {getData(), Boolean.valueOf(getTextType()), getFilename(), });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PlainMessage").append("{");
        b.append("Data:").append(getData()).append(",");
        b.append("TextType:").append(getTextType()).append(",");
        b.append("Filename:").append(getFilename()).append(",");
        return b.append("}").toString();
    }

    public native byte[] getBinary();
    public native boolean isBinary();
    public native String getString();
    public native boolean isText();
    public native String getBase64();

    public final native byte[] getData();
    public final native void setData(byte[] v);
    /**
     * setTextType changes equality and hashing just as setData and setFilename do.
     */
    public final native boolean getTextType();
    public final native void setTextType(boolean v);
    public final native String getFilename();
    public final native void setFilename(String v);
}
