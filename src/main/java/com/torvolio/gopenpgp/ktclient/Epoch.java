/*
 * Wraps an epoch record whose fields live in native memory behind an integer reference number, and
 * every getter and setter is a native call, so Java keeps no copy of the values. The public
 * constructor asks the native side to build the record and then registers the returned reference
 * with Seq, tying it to this proxy. The package-private constructor takes over a reference that
 * already exists. equals, hashCode and toString read every field through those getters each time
 * they run, so their results reflect any setter call made since.
 */
package com.torvolio.gopenpgp.ktclient;

import go.Seq;

public final class Epoch implements Seq.Proxy {
    static { Ktclient.touch(); }

    /**
     * Handle to the native record; it is final, so a proxy never switches to another record.
     */
    private final int refnum;

    /**
     * Registers one more native-side reference held for this proxy and returns the handle so the
     * caller can pass it on.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }


    /**
     * Builds the record natively first, because trackGoRef needs the returned handle already
     * stored in refnum.
     */
    public Epoch(long epochID, String previousChainHash, String certificateChain, long certificateIssuer, String treeHash, String chainHash, long certificateTime) {
        this.refnum = __NewEpoch(epochID, previousChainHash, certificateChain, certificateIssuer, treeHash, chainHash, certificateTime);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewEpoch(long epochID, String previousChainHash, String certificateChain, long certificateIssuer, String treeHash, String chainHash, long certificateTime);

    Epoch(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Compares fields in declaration order and stops at the first difference. Strings match when
     * both are null or equal by value, and longs match by ==.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Epoch)) {
            return false;
        }
        Epoch that = (Epoch)o;
        if (this.getEpochID() != that.getEpochID()) {
            return false;
        }
        String thisPreviousChainHash = this.getPreviousChainHash();
        String thatPreviousChainHash = that.getPreviousChainHash();
        if (thisPreviousChainHash == null) {
            if (thatPreviousChainHash != null)
                return false;
        } else if (!thisPreviousChainHash.equals(thatPreviousChainHash))
            return false;
        String thisCertificateChain = this.getCertificateChain();
        String thatCertificateChain = that.getCertificateChain();
        if (thisCertificateChain == null) {
            if (thatCertificateChain != null)
                return false;
        } else if (!thisCertificateChain.equals(thatCertificateChain))
            return false;
        if (this.getCertificateIssuer() != that.getCertificateIssuer()) {
            return false;
        }
        String thisTreeHash = this.getTreeHash();
        String thatTreeHash = that.getTreeHash();
        if (thisTreeHash == null) {
            if (thatTreeHash != null)
                return false;
        } else if (!thisTreeHash.equals(thatTreeHash))
            return false;
        String thisChainHash = this.getChainHash();
        String thatChainHash = that.getChainHash();
        if (thisChainHash == null) {
            if (thatChainHash != null)
                return false;
        } else if (!thisChainHash.equals(thatChainHash))
            return false;
        if (this.getCertificateTime() != that.getCertificateTime()) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Boxes the same seven values that equals compares, so equal epochs always produce equal
        // hashes.
        return java.util.Arrays.hashCode(new Object[] {getEpochID(), getPreviousChainHash(), getCertificateChain(), getCertificateIssuer(), getTreeHash(), getChainHash(), getCertificateTime()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        // Builds text like Epoch{EpochID:3,PreviousChainHash:ab,...,CertificateTime:9,}, with a
        // comma after every field including the last.
        b.append("Epoch").append("{");
        b.append("EpochID:").append(getEpochID()).append(",");
        b.append("PreviousChainHash:").append(getPreviousChainHash()).append(",");
        b.append("CertificateChain:").append(getCertificateChain()).append(",");
        b.append("CertificateIssuer:").append(getCertificateIssuer()).append(",");
        b.append("TreeHash:").append(getTreeHash()).append(",");
        b.append("ChainHash:").append(getChainHash()).append(",");
        b.append("CertificateTime:").append(getCertificateTime()).append(",");
        return b.append("}").toString();
    }

    public final native long getEpochID();
    public final native void setEpochID(long v);

    public final native String getPreviousChainHash();
    public final native void setPreviousChainHash(String v);

    public final native String getCertificateChain();
    public final native void setCertificateChain(String v);

    public final native long getCertificateIssuer();
    public final native void setCertificateIssuer(long v);

    public final native String getTreeHash();
    public final native void setTreeHash(String v);

    public final native String getChainHash();
    public final native void setChainHash(String v);

    public final native long getCertificateTime();
    public final native void setCertificateTime(long v);

}
