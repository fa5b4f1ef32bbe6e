/*
 * Java handle for message metadata held natively under a refnum: a binary flag, a filename and a
 * modification time stored as a long. The public constructor passes all three to one native
 * factory, and afterwards the fields are reached only through native getters and setters. equals
 * and hashCode use all three fields, so proxies for distinct native objects compare equal when the
 * values match.
 */
package com.torvolio.gopenpgp.crypto;

import go.Seq;

public final class PlainMessageMetadata implements Seq.Proxy {
    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    static {
        Crypto.touch();
    }

    private static native int __NewPlainMessageMetadata(boolean isBinary, String filename, long modTime);
    public PlainMessageMetadata(boolean isBinary, String filename, long modTime) {
        // The arguments reach the factory in the same order in which they are declared.
        this.refnum = __NewPlainMessageMetadata(isBinary, filename, modTime);
        Seq.trackGoRef(refnum, this);
    }

    PlainMessageMetadata(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Compares the flag, then the filename, then the time. For example, the same flag and name
     * with modTime 0 against 1 returns false only at the last check.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PlainMessageMetadata)) {
            return false;
        }
        PlainMessageMetadata that = (PlainMessageMetadata)o;
        boolean thisIsBinary = this.getIsBinary();
        boolean thatIsBinary = that.getIsBinary();
        if (thisIsBinary != thatIsBinary) {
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
        long thisModTime = this.getModTime();
        long thatModTime = that.getModTime();
        if (thisModTime != thatModTime) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Plain Arrays.hashCode is enough here because no field is an array; the boolean and long
        // are boxed so that their own hashCode values are used.
        return java.util.Arrays.hashCode(new Object[] {Boolean.valueOf(getIsBinary()), getFilename(), Long.valueOf(getModTime()), });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PlainMessageMetadata").append("{");
        b.append("IsBinary:").append(getIsBinary()).append(",");
        b.append("Filename:").append(getFilename()).append(",");
        b.append("ModTime:").append(getModTime()).append(",");
        return b.append("}").toString();
    }


    public final native boolean getIsBinary();
    public final native void setIsBinary(boolean v);
    public final native String getFilename();
    public final native void setFilename(String v);
    /**
     * modTime is a raw long, and the Java side checks no unit or range.
     */
    public final native long getModTime();
    public final native void setModTime(long v);
}
