package com.torvolio.gopenpgp.helper;

import com.torvolio.gopenpgp.crypto.Reader;

import go.Seq;

/**
 * The reverse direction of Go2IOSReader: it takes a MobileReader and presents it as a Reader that
 * fills the given byte array.
 */
public final class Mobile2GoReader implements Seq.Proxy, Reader {
    static { Helper.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public Mobile2GoReader(MobileReader reader) { this.refnum = __NewMobile2GoReader(reader); Seq.trackGoRef(refnum, this); }
    
    Mobile2GoReader(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public native long read(byte[] p0) throws Exception;
    
    /**
     * No comparable state, so every instance equals every other one.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Mobile2GoReader)) {
            return false;
        }
        Mobile2GoReader that = (Mobile2GoReader)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Mobile2GoReader").append("{");
        return b.append("}").toString();
    }
    
    private static native int __NewMobile2GoReader(MobileReader reader);
}
