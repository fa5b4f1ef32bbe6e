/*
 * Native-backed set of neighbour hashes addressed by index, filled one entry at a time with
 * setNeighbour and passed to the InsertionProof constructor.
 */
package com.torvolio.gopenpgp.ktclient;

import go.Seq;

public final class Neighbours implements Seq.Proxy {
    static { Ktclient.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    Neighbours(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Compares no fields, so any two Neighbours are equal, hashCode is the same constant for all
     * of them and toString is always Neighbours{}.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Neighbours)) {
            return false;
        }
        Neighbours that = (Neighbours)o;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Neighbours").append("{");
        return b.append("}").toString();
    }

    public Neighbours() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    /**
     * Native failures reach Java as a thrown Exception, not as a return value.
     */
    public native void setNeighbour(long index, String hash) throws Exception;
}
