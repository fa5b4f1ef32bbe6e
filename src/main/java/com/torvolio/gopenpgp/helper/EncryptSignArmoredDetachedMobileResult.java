package com.torvolio.gopenpgp.helper;

import go.Seq;

/**
 * Holds two armored strings on the Go side: the ciphertext and the encrypted detached signature.
 */
public final class EncryptSignArmoredDetachedMobileResult implements Seq.Proxy {
    static { Helper.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing Go object by refnum and registers this proxy for it. The public
     * constructor makes a fresh one.
     */
    EncryptSignArmoredDetachedMobileResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public EncryptSignArmoredDetachedMobileResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getCiphertextArmored();
    
    public final native void setCiphertextArmored(String v);
    
    public final native String getEncryptedSignatureArmored();
    
    public final native void setEncryptedSignatureArmored(String v);
    
    /**
     * Both strings are compared with String.equals, and a null on one side matches only a null on
     * the other.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof EncryptSignArmoredDetachedMobileResult)) {
            return false;
        }
        EncryptSignArmoredDetachedMobileResult that = (EncryptSignArmoredDetachedMobileResult)o;
        String thisCiphertextArmored = this.getCiphertextArmored();
        String thatCiphertextArmored = that.getCiphertextArmored();
        if (thisCiphertextArmored == null) {
            if (thatCiphertextArmored != null) {
                return false;
            }
        } else if (!thisCiphertextArmored.equals(thatCiphertextArmored)) {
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
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getCiphertextArmored(), getEncryptedSignatureArmored()});
    }
    
    /**
     * Each field is followed by a comma, so the text always ends in ",}".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("EncryptSignArmoredDetachedMobileResult").append("{");
        b.append("CiphertextArmored:").append(getCiphertextArmored()).append(",");
        b.append("EncryptedSignatureArmored:").append(getEncryptedSignatureArmored()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
}
