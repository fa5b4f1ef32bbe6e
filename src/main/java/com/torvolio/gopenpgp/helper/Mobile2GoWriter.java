package com.torvolio.gopenpgp.helper;

import com.torvolio.gopenpgp.crypto.Writer;

import go.Seq;

/**
 * Wraps the given Writer on the Go side and is itself a Writer, so it can be passed anywhere a
 * Writer is expected.
 */
public final class Mobile2GoWriter implements Seq.Proxy, Writer {
    static { Helper.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public Mobile2GoWriter(Writer writer) { this.refnum = __NewMobile2GoWriter(writer); Seq.trackGoRef(refnum, this); }
    
    Mobile2GoWriter(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public native long write(byte[] p0) throws Exception;
    
    /**
     * Holds no comparable state, so all instances are equal and hash identically.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Mobile2GoWriter)) {
            return false;
        }
        Mobile2GoWriter that = (Mobile2GoWriter)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Mobile2GoWriter").append("{");
        return b.append("}").toString();
    }
    
    private static native int __NewMobile2GoWriter(Writer writer);
}
