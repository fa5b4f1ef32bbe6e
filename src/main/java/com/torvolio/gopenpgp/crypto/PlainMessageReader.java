/*
 * Java handle for a native reader under a refnum that also implements the package's Reader
 * interface, so it can be passed wherever a Reader is accepted. It exposes no fields, so every
 * instance compares equal and every hash is 1.
 */
package com.torvolio.gopenpgp.crypto;

import go.Seq;

public final class PlainMessageReader implements Seq.Proxy, Reader {
    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    static {
        Crypto.touch();
    }

    PlainMessageReader(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    private static native int __New();
    public PlainMessageReader() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PlainMessageReader)) {
            return false;
        }
        PlainMessageReader that = (PlainMessageReader)o;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PlainMessageReader").append("{");
        return b.append("}").toString();
    }

    public native PlainMessageMetadata getMetadata();
    /**
     * Implements Reader.read natively; it returns a long and can report failure as an exception.
     */
    @Override public native long read(byte[] b) throws Exception;
    public native void verifySignature() throws Exception;
}
