/*
 * Java handle for a signature kept natively under a refnum, created from binary data or from
 * armored text. Equality and hashing go by the contents of its data bytes.
 */
package com.torvolio.gopenpgp.crypto;

import go.Seq;

public final class PGPSignature implements Seq.Proxy {
    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    static {
        Crypto.touch();
    }

    private static native int __NewPGPSignature(byte[] data);
    public PGPSignature(byte[] data) {
        this.refnum = __NewPGPSignature(data);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewPGPSignatureFromArmored(String armored);
    /**
     * The armored form goes to a separate factory; registration is the same as in the byte
     * constructor.
     */
    public PGPSignature(String armored) {
        this.refnum = __NewPGPSignatureFromArmored(armored);
        Seq.trackGoRef(refnum, this);
    }

    PGPSignature(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Equal when both data arrays are null or hold the same bytes; no other native state is
     * compared.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PGPSignature)) {
            return false;
        }
        PGPSignature that = (PGPSignature)o;
        byte[] thisData = this.getData();
        byte[] thatData = that.getData();
        if (thisData == null) {
            if (thatData != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisData, thatData)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Content-based through deepHashCode, so equal signatures hash alike; a null data array
        // gives 31 * 1 + 0 = 31.
        return java.util.Arrays.deepHashCode(new Object[] {getData(), });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PGPSignature").append("{");
        b.append("Data:").append(getData()).append(",");
        return b.append("}").toString();
    }

    /**
     * Only getArmored declares an exception; getBinary returns a byte array without one.
     */
    public native String getArmored() throws Exception;
    public native byte[] getBinary();

    public final native byte[] getData();
    public final native void setData(byte[] v);
}
