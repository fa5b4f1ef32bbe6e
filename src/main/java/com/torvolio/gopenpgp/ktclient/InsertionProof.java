/*
 * Holds an insertion proof in native memory behind a reference number and exposes proof type,
 * revision and VRF proof hex through native getters and setters. The Neighbours object is handed
 * to the native factory at construction but has no accessor here. Equality, hashing and the text
 * form therefore cover only the three readable fields.
 */
package com.torvolio.gopenpgp.ktclient;

import go.Seq;

public final class InsertionProof implements Seq.Proxy {
    static { Ktclient.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }


    /**
     * Neighbours goes only to the native factory, and because this class has no setter for it, it
     * cannot be replaced afterwards.
     */
    public InsertionProof(long proofType, long revision, String vrfProofHex, Neighbours neighbours) {
        this.refnum = __NewInsertionProof(proofType, revision, vrfProofHex, neighbours);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewInsertionProof(long proofType, long revision, String vrfProofHex, Neighbours neighbours);

    InsertionProof(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Checks proof type, then revision, then VRF hex, so two proofs that differ only in their
     * neighbours compare equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof InsertionProof)) {
            return false;
        }
        InsertionProof that = (InsertionProof)o;
        if (this.getProofType() != that.getProofType()) {
            return false;
        }
        if (this.getRevision() != that.getRevision()) {
            return false;
        }
        String thisVRFProofHex = this.getVRFProofHex();
        String thatVRFProofHex = that.getVRFProofHex();
        if (thisVRFProofHex == null) {
            if (thatVRFProofHex != null)
                return false;
        } else if (!thisVRFProofHex.equals(thatVRFProofHex))
            return false;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getProofType(), getRevision(), getVRFProofHex()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("InsertionProof").append("{");
        b.append("ProofType:").append(getProofType()).append(",");
        b.append("Revision:").append(getRevision()).append(",");
        b.append("VRFProofHex:").append(getVRFProofHex()).append(",");
        return b.append("}").toString();
    }

    public final native long getProofType();
    public final native void setProofType(long v);

    public final native long getRevision();
    public final native void setRevision(long v);

    public final native String getVRFProofHex();
    public final native void setVRFProofHex(String v);

}
