package com.torvolio.gopenpgp.helper;

import go.Seq;

/**
 * Like the armored result, except the ciphertext is raw bytes in EncryptedData. The signature is
 * still an armored string.
 */
public final class EncryptSignBinaryDetachedMobileResult implements Seq.Proxy {
    static { Helper.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing Go object by refnum. The public constructor allocates one via __New.
     */
    EncryptSignBinaryDetachedMobileResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public EncryptSignBinaryDetachedMobileResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native byte[] getEncryptedData();
    
    public final native void setEncryptedData(byte[] v);
    
    public final native String getEncryptedSignatureArmored();
    
    public final native void setEncryptedSignatureArmored(String v);
    
    /**
     * Compares EncryptedData first, then the armored signature. A null on one side matches only a
     * null on the other.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof EncryptSignBinaryDetachedMobileResult)) {
            return false;
        }
        EncryptSignBinaryDetachedMobileResult that = (EncryptSignBinaryDetachedMobileResult)o;
        byte[] thisEncryptedData = this.getEncryptedData();
        byte[] thatEncryptedData = that.getEncryptedData();
        if (thisEncryptedData == null) {
            if (thatEncryptedData != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisEncryptedData, thatEncryptedData)) {
            return false;
        }
        String thisEncryptedSignatureArmored = this.getEncryptedSignatureArmored();
        String thatEncryptedSignatureArmored = that.getEncryptedSignatureArmored();
        if (thisEncryptedSignatureArmored == null) {
            if (thatEncryptedSignatureArmored != null) {
                return false;
            }
        } else if (!thisEncryptedSignatureArmored.equals(thatEncryptedSignatureArmored)) {
            return false;
        }
        return true;
    }
    
    /**
     * Derived from the two getters, so it changes when either setter is called.
     */
    @Override public int hashCode() {
        return java.util.Arrays.deepHashCode(new Object[] {getEncryptedData(), getEncryptedSignatureArmored()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("EncryptSignBinaryDetachedMobileResult").append("{");
        b.append("EncryptedData:").append(getEncryptedData()).append(",");
        b.append("EncryptedSignatureArmored:").append(getEncryptedSignatureArmored()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
}
