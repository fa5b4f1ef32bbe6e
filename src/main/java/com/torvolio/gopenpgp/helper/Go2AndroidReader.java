package com.torvolio.gopenpgp.helper;

import com.torvolio.gopenpgp.crypto.Reader;

import go.Seq;

/**
 * Go-side adapter that is itself a Reader and wraps the Reader given to the constructor.
 */
public final class Go2AndroidReader implements Seq.Proxy, Reader {
    static { Helper.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * The wrapped reader is handed to Go in the native constructor, and this proxy keeps no Java
     * field for it.
     */
    public Go2AndroidReader(Reader reader) { this.refnum = __NewGo2AndroidReader(reader); Seq.trackGoRef(refnum, this); }
    
    Go2AndroidReader(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public native long read(byte[] p0) throws Exception;
    
    /**
     * Carries no comparable state, so any two instances are equal and hashCode is constant.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Go2AndroidReader)) {
            return false;
        }
        Go2AndroidReader that = (Go2AndroidReader)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Go2AndroidReader").append("{");
        return b.append("}").toString();
    }
    
    private static native int __NewGo2AndroidReader(Reader reader);
}
