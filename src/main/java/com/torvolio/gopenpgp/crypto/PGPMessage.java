/*
 * Java handle for an encrypted message held natively under a refnum, built from raw bytes or from
 * an armored string by one of two static native factories. Its one exposed field is the data byte
 * array, read through a native getter. equals and hashCode use that array by content, and the
 * remaining native methods return the message in other forms.
 */
package com.torvolio.gopenpgp.crypto;

import go.Seq;

public final class PGPMessage implements Seq.Proxy {
    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    static {
        Crypto.touch();
    }

    private static native int __NewPGPMessage(byte[] data);
    public PGPMessage(byte[] data) {
        // Same construction order as every proxy here: get the refnum from the factory, then
        // register it with Seq.
        this.refnum = __NewPGPMessage(data);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewPGPMessageFromArmored(String armored);
    public PGPMessage(String armored) {
        this.refnum = __NewPGPMessageFromArmored(armored);
        Seq.trackGoRef(refnum, this);
    }

    PGPMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Compares the data contents with Arrays.equals, so two distinct proxies holding equal bytes
     * are equal; both arrays being null also counts as equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PGPMessage)) {
            return false;
        }
        PGPMessage that = (PGPMessage)o;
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
        // deepHashCode hashes the byte array by content, which keeps the hash consistent with the
        // Arrays.equals check above; plain Arrays.hashCode on an Object[] would use the inner
        // array's identity hash instead.
        return java.util.Arrays.deepHashCode(new Object[] {getData(), });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PGPMessage").append("{");
        b.append("Data:").append(getData()).append(",");
        return b.append("}").toString();
    }

    public native byte[] getBinary();
    public native PGPSplitMessage splitMessage() throws Exception;
    public native PGPSplitMessage separateKeyAndData(long estimatedSize, long keyPacketReserve) throws Exception;
    public native String getArmored() throws Exception;
    public native String getArmoredWithCustomHeaders(String comment, String version) throws Exception;
    public native byte[] getHexEncryptionKeyIDsJson();
    public native byte[] getHexSignatureKeyIDsJson();

    /**
     * Each call goes through the native side; setData changes what equals and hashCode see next.
     */
    public final native byte[] getData();
    public final native void setData(byte[] v);
}
