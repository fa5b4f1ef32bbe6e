package com.torvolio.gopenpgp.helper;

import com.torvolio.gopenpgp.crypto.Reader;

import go.Seq;

/**
 * Wraps a Reader but exposes it as a MobileReader, whose read returns a MobileReadResult instead
 * of filling a caller's array.
 */
public final class Go2IOSReader implements Seq.Proxy, MobileReader {
    static { Helper.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public Go2IOSReader(Reader reader) { this.refnum = __NewGo2IOSReader(reader); Seq.trackGoRef(refnum, this); }
    
    Go2IOSReader(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public native MobileReadResult read(long p0) throws Exception;
    
    /**
     * No comparable state: all instances are equal and share one hash.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Go2IOSReader)) {
            return false;
        }
        Go2IOSReader that = (Go2IOSReader)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Go2IOSReader").append("{");
        return b.append("}").toString();
    }
    
    private static native int __NewGo2IOSReader(Reader reader);
}
