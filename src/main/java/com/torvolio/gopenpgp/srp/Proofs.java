/*
 * Native-backed triple of SRP byte values: client proof, client ephemeral and expected server
 * proof. Auth.generateProofs returns instances of it, and the public constructor creates an empty
 * one to fill with setters. equals checks the three arrays by content in that order, with a null
 * matching only a null. hashCode applies deepHashCode to the same arrays, so equal objects hash
 * alike.
 */
package com.torvolio.gopenpgp.srp;

import go.Seq;

public final class Proofs implements Seq.Proxy {
    static { Srp.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Takes over an existing native reference instead of creating a new object, then registers it
     * with Seq.
     */
    Proofs(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Proofs)) {
            return false;
        }
        Proofs that = (Proofs)o;
        byte[] thisClientProof = this.getClientProof();
        byte[] thatClientProof = that.getClientProof();
        if (thisClientProof == null) {
            if (thatClientProof != null)
                return false;
        } else if (!java.util.Arrays.equals(thisClientProof, thatClientProof))
            return false;
        byte[] thisClientEphemeral = this.getClientEphemeral();
        byte[] thatClientEphemeral = that.getClientEphemeral();
        if (thisClientEphemeral == null) {
            if (thatClientEphemeral != null)
                return false;
        } else if (!java.util.Arrays.equals(thisClientEphemeral, thatClientEphemeral))
            return false;
        byte[] thisExpectedServerProof = this.getExpectedServerProof();
        byte[] thatExpectedServerProof = that.getExpectedServerProof();
        if (thisExpectedServerProof == null) {
            if (thatExpectedServerProof != null)
                return false;
        } else if (!java.util.Arrays.equals(thisExpectedServerProof, thatExpectedServerProof))
            return false;
        return true;
    }

    @Override public int hashCode() {
        // deepHashCode hashes array contents; plain Arrays.hashCode would hash each byte[] by
        // identity and disagree with equals.
        return java.util.Arrays.deepHashCode(new Object[] {getClientProof(), getClientEphemeral(), getExpectedServerProof()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Proofs").append("{");
        b.append("ClientProof:").append(getClientProof()).append(",");
        b.append("ClientEphemeral:").append(getClientEphemeral()).append(",");
        b.append("ExpectedServerProof:").append(getExpectedServerProof()).append(",");
        return b.append("}").toString();
    }

    public final native byte[] getClientProof();
    public final native void setClientProof(byte[] v);

    public final native byte[] getClientEphemeral();
    public final native void setClientEphemeral(byte[] v);

    public final native byte[] getExpectedServerProof();
    public final native void setExpectedServerProof(byte[] v);

    public Proofs() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

}
