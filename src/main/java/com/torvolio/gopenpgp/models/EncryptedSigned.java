/*
 * Native-backed pair of an encrypted payload string and its signature string. The public
 * constructor creates an empty native object to be filled with setters, and the package-private
 * one takes over an existing reference. equals compares encrypted first and then signature, with
 * two nulls counting as equal. hashCode hashes the same two values, so equal objects hash alike.
 */
package com.torvolio.gopenpgp.models;

import go.Seq;

public final class EncryptedSigned implements Seq.Proxy {
    static { Models.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    EncryptedSigned(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof EncryptedSigned)) {
            return false;
        }
        EncryptedSigned that = (EncryptedSigned)o;
        String thisEncrypted = this.getEncrypted();
        String thatEncrypted = that.getEncrypted();
        if (thisEncrypted == null) {
            if (thatEncrypted != null)
                return false;
        } else if (!thisEncrypted.equals(thatEncrypted))
            return false;
        String thisSignature = this.getSignature();
        String thatSignature = that.getSignature();
        if (thisSignature == null) {
            if (thatSignature != null)
                return false;
        } else if (!thisSignature.equals(thatSignature))
            return false;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getEncrypted(), getSignature()});
    }

    /**
     * Produces EncryptedSigned{Encrypted:x,Signature:y,}, with a trailing comma after the last
     * field.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("EncryptedSigned").append("{");
        b.append("Encrypted:").append(getEncrypted()).append(",");
        b.append("Signature:").append(getSignature()).append(",");
        return b.append("}").toString();
    }

    public final native String getEncrypted();
    public final native void setEncrypted(String v);

    public final native String getSignature();
    public final native void setSignature(String v);

    public EncryptedSigned() {
        // The handle must be stored before trackGoRef, which registers this proxy against it.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

}
