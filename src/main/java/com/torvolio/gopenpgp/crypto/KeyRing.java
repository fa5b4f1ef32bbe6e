/*
 * Java handle for a key ring object that lives on the native side and is reached only through an
 * integer refnum. Both public constructors pass their input to a static native factory, store the
 * refnum it returns and register this proxy with Seq. The package-private constructor instead
 * wraps a refnum that already exists. Every other method is native and acts on the object behind
 * that refnum. equals, hashCode and toString read the one exposed field, the first key ID, through
 * its native getter on each call.
 */
package com.torvolio.gopenpgp.crypto;

import go.Seq;

public final class KeyRing implements Seq.Proxy {
    /**
     * Integer handle for the native object; it is final, so one proxy refers to the same handle
     * for its whole life.
     */
    private final int refnum;

    /**
     * Increments the Seq reference count for refnum, tying it to this proxy, and returns the
     * refnum unchanged.
     */
    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    static {
        // A static initializer runs when the class is first initialized, before any constructor or
        // native method here, so Crypto.touch() is always called first.
        Crypto.touch();
    }

    /**
     * Static native factory that builds the ring from a single Key and returns its refnum.
     */
    private static native int __NewKeyRing(Key firstKey);
    public KeyRing(Key firstKey) {
        this.refnum = __NewKeyRing(firstKey);
        // Registration must follow the assignment, because trackGoRef needs the refnum the factory
        // just returned.
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Builds the ring from a byte array instead of a single Key; the rest of the constructor
     * follows the same order.
     */
    private static native int __NewKeyRingFromBinary(byte[] binKeyRing);
    public KeyRing(byte[] binKeyRing) {
        this.refnum = __NewKeyRingFromBinary(binKeyRing);
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Wraps a refnum obtained elsewhere instead of calling a factory; because it is
     * package-private, only classes in this package can use it.
     */
    KeyRing(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Two rings are equal when their first key IDs are equal or both null; nothing else on the
     * native object is compared, so rings holding different keys but the same first ID compare
     * equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof KeyRing)) {
            return false;
        }
        KeyRing that = (KeyRing)o;
        String thisFirstKeyID = this.getFirstKeyID();
        String thatFirstKeyID = that.getFirstKeyID();
        if (thisFirstKeyID == null) {
            if (thatFirstKeyID != null) {
                return false;
            }
        } else if (!thisFirstKeyID.equals(thatFirstKeyID)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Hashes only the first key ID, which matches equals; for a null ID Arrays.hashCode gives
        // 31 * 1 + 0 = 31.
        return java.util.Arrays.hashCode(new Object[] {getFirstKeyID(), });
    }

    /**
     * Prints only the first key ID, for example KeyRing{FirstKeyID:null,} when it is unset, with
     * the trailing comma kept.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("KeyRing").append("{");
        b.append("FirstKeyID:").append(getFirstKeyID()).append(",");
        return b.append("}").toString();
    }

    /**
     * No Java body follows: these methods run natively against the object behind refnum. Those
     * declaring throws Exception can surface a failure as a Java exception, while the rest, such
     * as countEntities, canEncrypt or clearPrivateParams, declare none.
     */
    public native byte[] serialize() throws Exception;
    public native void clearPrivateParams();
    public native void addKey(Key key) throws Exception;
    public native KeyRing copy() throws Exception;
    public native KeyRing firstKey() throws Exception;
    /**
     * The index and the counts are Java long values, so getKey takes the same type that
     * countEntities and countDecryptionEntities return.
     */
    public native Key getKey(long i) throws Exception;
    public native long countEntities();
    public native long countDecryptionEntities();
    public native boolean canVerify();
    public native boolean canEncrypt();
    /**
     * verifyTime is passed through as a long; each WithContext variant differs from its partner
     * only by the extra VerificationContext argument.
     */
    public native void verifyDetached(PlainMessage plainMessage, PGPSignature signature, long verifyTime) throws Exception;
    public native void verifyDetachedWithContext(PlainMessage plainMessage, PGPSignature signature, long verifyTime, VerificationContext verifyContext) throws Exception;
    public native long getVerifiedSignatureTimestamp(PlainMessage plainMessage, PGPSignature signature, long verifyTime) throws Exception;
    public native long getVerifiedSignatureTimestampWithContext(PlainMessage plainMessage, PGPSignature signature, long verifyTime, VerificationContext verifyContext) throws Exception;
    public native void verifyDetachedStream(Reader r, PGPSignature signature, long verifyTime) throws Exception;
    public native void verifyDetachedStreamWithContext(Reader r, PGPSignature signature, long verifyTime, VerificationContext verifyContext) throws Exception;
    public native void verifyDetachedEncrypted(PlainMessage plainMessage, PGPMessage encryptedSignature, KeyRing verifyKeys, long verifyTime) throws Exception;
    public native void verifyDetachedEncryptedStream(Reader reader, PGPMessage encryptedSignature, KeyRing verifyKeys, long verifyTime) throws Exception;
    public native byte[] encryptSessionKey(SessionKey sk) throws Exception;
    public native SessionKey decryptSessionKey(byte[] keyPacket) throws Exception;
    public native PlainMessageReader decryptSplitStream(byte[] keyPacket, Reader dataPacket, KeyRing verifyKeys, long verifyTime) throws Exception;
    public native PlainMessageReader decryptSplitStreamWithContext(byte[] keyPacket, Reader dataPacket, KeyRing verifyKeys, long verifyTime, VerificationContext verifyContext) throws Exception;
    /**
     * These eight stream-encrypt methods all take a Writer, metadata and a private-key ring; the
     * WithContext ones add a SigningContext, and apart from that only their names differ.
     */
    public native EncryptSplitResult encryptSplitStream(Writer dataPacket, PlainMessageMetadata metadata, KeyRing privateKeys) throws Exception;
    public native EncryptSplitResult encryptSplitStreamWithCompression(Writer dataPacket, PlainMessageMetadata metadata, KeyRing privateKeys) throws Exception;
    public native EncryptSplitResult encryptSplitStreamWithContext(Writer dataPacket, PlainMessageMetadata metadata, KeyRing privateKeys, SigningContext signingContext) throws Exception;
    public native EncryptSplitResult encryptSplitStreamWithContextAndCompression(Writer dataPacket, PlainMessageMetadata metadata, KeyRing privateKeys, SigningContext signingContext) throws Exception;
    public native WriteCloser encryptStream(Writer dataPacket, PlainMessageMetadata metadata, KeyRing privateKeys) throws Exception;
    public native WriteCloser encryptStreamWithCompression(Writer dataPacket, PlainMessageMetadata metadata, KeyRing privateKeys) throws Exception;
    public native WriteCloser encryptStreamWithContext(Writer dataPacket, PlainMessageMetadata metadata, KeyRing privateKeys, SigningContext signingContext) throws Exception;
    public native WriteCloser encryptStreamWithContextAndCompression(Writer dataPacket, PlainMessageMetadata metadata, KeyRing privateKeys, SigningContext signingContext) throws Exception;
    public native PGPSignature signDetached(PlainMessage plainMessage) throws Exception;
    public native PGPSignature signDetachedWithContext(PlainMessage plainMessage, SigningContext signingContext) throws Exception;
    public native PGPSignature signDetachedStream(Reader plainData) throws Exception;
    public native PGPSignature signDetachedStreamWithContext(Reader plainData, SigningContext signingContext) throws Exception;
    public native AttachmentProcessor newLowMemoryAttachmentProcessor(long estimatedSize, String filename) throws Exception;
    public native ManualAttachmentProcessor newManualAttachmentProcessor(long estimatedSize, String filename, byte[] keyPackets) throws Exception;
    public native PGPMessage signDetachedEncrypted(PlainMessage plainMessage, KeyRing encryptKeys) throws Exception;
    public native PGPMessage signDetachedEncryptedStream(Reader plainData, KeyRing encryptKeys) throws Exception;
    public native PlainMessage decrypt(PGPMessage encryptedMessage, KeyRing verifyKeys, long verifyTime) throws Exception;
    public native PlainMessage decryptWithContext(PGPMessage encryptedMessage, KeyRing verifyKeys, long verifyTime, VerificationContext verifyContext) throws Exception;
    /**
     * Returns nothing and declares no exception, so the callbacks argument is the only output path
     * visible here.
     */
    public native void decryptMIMEMessage(PGPMessage encryptedMessage, KeyRing verifyKeys, MIMECallbacks callbacks, long verifyTime);
    public native PlainMessageReader decryptStream(Reader dataReader, KeyRing verifyKeys, long verifyTime) throws Exception;
    public native PlainMessageReader decryptStreamWithContext(Reader dataReader, KeyRing verifyKeys, long verifyTime, VerificationContext verifyContext) throws Exception;
    public native PlainMessage decryptAttachment(PGPSplitMessage message) throws Exception;
    public native PGPMessage encrypt(PlainMessage plainMessage, KeyRing privateKeys) throws Exception;
    public native PGPSplitMessage encryptAttachment(PlainMessage plainMessage, String fileName) throws Exception;
    public native PGPMessage encryptWithCompression(PlainMessage plainMessage, KeyRing privateKeys) throws Exception;
    public native PGPMessage encryptWithContext(PlainMessage plainMessage, KeyRing privateKeys, SigningContext signingContext) throws Exception;
    public native PGPMessage encryptWithContextAndCompression(PlainMessage plainMessage, KeyRing privateKeys, SigningContext signingContext) throws Exception;

    /**
     * Native accessors for the one field exposed to Java; setFirstKeyID changes what equals,
     * hashCode and toString see on their next call.
     */
    public final native String getFirstKeyID();
    public final native void setFirstKeyID(String v);
}
