package com.torvolio.gopenpgp.crypto;

import go.Seq;

/**
 * Java handle for a Go-side object identified by refnum. It exposes no fields, only getSignature.
 */
public final class SignatureCollector implements Seq.Proxy {
    static { Crypto.touch(); }
    
    private final int refnum;
    
    /**
     * Bumps the Go reference for refnum in Seq before the number is handed across, then returns
     * it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    SignatureCollector(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public SignatureCollector() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public native String getSignature();
    
    /**
     * Every SignatureCollector equals every other one, and hashCode is a constant to stay
     * consistent with that.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SignatureCollector)) {
            return false;
        }
        SignatureCollector that = (SignatureCollector)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SignatureCollector").append("{");
        return b.append("}").toString();
    }
    
    private static native int __New();
}
