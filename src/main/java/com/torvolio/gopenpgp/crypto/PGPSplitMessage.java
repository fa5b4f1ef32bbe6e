/*
 * Java handle for a message held natively under a refnum as two byte arrays, a data packet and a
 * key packet. It is built from the two arrays or from armored text, and both packets are exposed
 * as fields through native getters and setters. equals and hashCode check both packets by content,
 * data first and key second. The other native methods return combined or converted forms,
 * including a PGPMessage.
 */
package com.torvolio.gopenpgp.crypto;

import go.Seq;

public final class PGPSplitMessage implements Seq.Proxy {
    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    static {
        Crypto.touch();
    }

    private static native int __NewPGPSplitMessage(byte[] dataPacket, byte[] keyPacket);
    /**
     * The data packet comes first and the key packet second, the same order in which the factory
     * receives them.
     */
    public PGPSplitMessage(byte[] dataPacket, byte[] keyPacket) {
        this.refnum = __NewPGPSplitMessage(dataPacket, keyPacket);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewPGPSplitMessageFromArmored(String armored);
    public PGPSplitMessage(String armored) {
        this.refnum = __NewPGPSplitMessageFromArmored(armored);
        Seq.trackGoRef(refnum, this);
    }

    PGPSplitMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Checks the data packets first and returns false at the first mismatch, so the key packets
     * are read only when the data packets match.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PGPSplitMessage)) {
            return false;
        }
        PGPSplitMessage that = (PGPSplitMessage)o;
        byte[] thisDataPacket = this.getDataPacket();
        byte[] thatDataPacket = that.getDataPacket();
        if (thisDataPacket == null) {
            if (thatDataPacket != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisDataPacket, thatDataPacket)) {
            return false;
        }
        byte[] thisKeyPacket = this.getKeyPacket();
        byte[] thatKeyPacket = that.getKeyPacket();
        if (thisKeyPacket == null) {
            if (thatKeyPacket != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisKeyPacket, thatKeyPacket)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Hashes both arrays by content in data-then-key order; two null packets give 31, then 31
        // * 31 + 0 = 961.
        return java.util.Arrays.deepHashCode(new Object[] {getDataPacket(), getKeyPacket(), });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PGPSplitMessage").append("{");
        b.append("DataPacket:").append(getDataPacket()).append(",");
        b.append("KeyPacket:").append(getKeyPacket()).append(",");
        return b.append("}").toString();
    }

    public native byte[] getBinaryDataPacket();
    public native byte[] getBinaryKeyPacket();
    public native byte[] getBinary();
    public native PGPMessage getPGPMessage();
    /**
     * Besides getArmored, this is the only method here that declares an exception.
     */
    public native long getNumberOfKeyPackets() throws Exception;
    public native String getArmored() throws Exception;

    /**
     * Native field accessors; a setter changes what equals and hashCode report afterwards.
     */
    public final native byte[] getDataPacket();
    public final native void setDataPacket(byte[] v);
    public final native byte[] getKeyPacket();
    public final native void setKeyPacket(byte[] v);
}
