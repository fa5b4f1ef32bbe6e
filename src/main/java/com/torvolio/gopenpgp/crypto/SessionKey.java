/*
 * Java handle for a session key held natively under a refnum, created from key bytes plus an
 * algorithm name through one static native factory. Three fields are exposed through native
 * accessors: a V6 flag, the key bytes and the algorithm name. equals and hashCode use all three
 * and compare the bytes by content. The native methods take PlainMessage, KeyRing, Reader and
 * Writer arguments from this package. They return byte arrays, PlainMessage objects, readers or
 * WriteCloser instances.
 */
package com.torvolio.gopenpgp.crypto;

import go.Seq;

public final class SessionKey implements Seq.Proxy {
    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    static {
        Crypto.touch();
    }

    private static native int __NewSessionKeyFromToken(byte[] b, String algo);
    /**
     * Both arguments go to the factory unchanged, so any check on what it accepts happens
     * natively.
     */
    public SessionKey(byte[] b, String algo) {
        this.refnum = __NewSessionKeyFromToken(b, algo);
        Seq.trackGoRef(refnum, this);
    }

    SessionKey(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Compares the V6 flag first, then the key bytes by content, then the algorithm string. For
     * example, the same bytes and algorithm with a different V6 flag return false at once.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SessionKey)) {
            return false;
        }
        SessionKey that = (SessionKey)o;
        boolean thisV6 = this.getV6();
        boolean thatV6 = that.getV6();
        if (thisV6 != thatV6) {
            return false;
        }
        byte[] thisKey = this.getKey();
        byte[] thatKey = that.getKey();
        if (thisKey == null) {
            if (thatKey != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisKey, thatKey)) {
            return false;
        }
        String thisAlgo = this.getAlgo();
        String thatAlgo = that.getAlgo();
        if (thisAlgo == null) {
            if (thatAlgo != null) {
                return false;
            }
        } else if (!thisAlgo.equals(thatAlgo)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // deepHashCode covers the flag, the key contents and the algorithm, which matches equals.
        // A true flag with a null key and null algorithm gives 31 + 1231 = 1262, then 1262 * 31 =
        // 39122, then 39122 * 31 = 1212782.
        return java.util.Arrays.deepHashCode(new Object[] {Boolean.valueOf(getV6()), getKey(), getAlgo(), });
    }

    /**
     * Appending the key byte array uses its default Object string, an identity form starting with
     * [B@, so the key contents themselves are not printed.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SessionKey").append("{");
        b.append("V6:").append(getV6()).append(",");
        b.append("Key:").append(getKey()).append(",");
        b.append("Algo:").append(getAlgo()).append(",");
        return b.append("}").toString();
    }

    /**
     * Each WithContext variant adds a SigningContext or VerificationContext argument; the other
     * variants differ from each other only by name, and any difference in behavior lies on the
     * native side.
     */
    public native byte[] encrypt(PlainMessage m) throws Exception;
    public native byte[] encryptWithCompression(PlainMessage m) throws Exception;
    public native byte[] encryptAndSign(PlainMessage m, KeyRing keys) throws Exception;
    public native byte[] encryptAndSignWithContext(PlainMessage m, KeyRing keys, SigningContext signingContext) throws Exception;
    public native PlainMessage decrypt(byte[] data) throws Exception;
    public native PlainMessage decryptAndVerify(byte[] data, KeyRing verifyKeys, long verifyTime) throws Exception;
    public native PlainMessage decryptAndVerifyWithContext(byte[] data, KeyRing verifyKeys, long verifyTime, VerificationContext verifyContext) throws Exception;
    public native PlainMessageReader decryptStream(Reader r, KeyRing verifyKeys, long verifyTime) throws Exception;
    public native PlainMessageReader decryptStreamWithContext(Reader r, KeyRing verifyKeys, long verifyTime, VerificationContext verifyContext) throws Exception;
    public native WriteCloser encryptStream(Writer w, PlainMessageMetadata meta, KeyRing encryptKeys) throws Exception;
    public native WriteCloser encryptStreamWithCompression(Writer w, PlainMessageMetadata meta, KeyRing encryptKeys) throws Exception;
    public native WriteCloser encryptStreamWithContext(Writer w, PlainMessageMetadata meta, KeyRing encryptKeys, SigningContext signingContext) throws Exception;
    public native WriteCloser encryptStreamWithContextAndCompression(Writer w, PlainMessageMetadata meta, KeyRing encryptKeys, SigningContext signingContext) throws Exception;
    /**
     * clear returns a boolean and declares no exception.
     */
    public native boolean clear();
    public native String getBase64Key();

    /**
     * setKey, setV6 and setAlgo change what equals, hashCode and toString report afterwards.
     */
    public final native byte[] getKey();
    public final native void setKey(byte[] v);
    public final native boolean getV6();
    public final native void setV6(boolean v);
    public final native String getAlgo();
    public final native void setAlgo(String v);
}
