package com.torvolio.gopenpgp.crypto;

import go.Seq;

/**
 * Proxy for an OpenPGP key (public, or private locked or unlocked) held in Go.
 */
public final class Key implements Seq.Proxy {
    static {
        Crypto.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Parses the binary key in Go and returns its reference, which the constructor then tracks.
     */
    private static native int __NewKey(byte[] binKeys);
    public Key(byte[] binKeys) {
        this.refnum = __NewKey(binKeys);
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Parses the armored text form in the same way as the binary constructor.
     */
    private static native int __NewKeyFromArmored(String armored);
    public Key(String armored) {
        this.refnum = __NewKeyFromArmored(armored);
        Seq.trackGoRef(refnum, this);
    }

    Key(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * A copy of this locked key with its private parts decrypted; throws on a wrong passphrase.
     */
    public native Key unlock(byte[] passphrase) throws Exception;
    /**
     * A copy of this unlocked key with its private parts encrypted under passphrase.
     */
    public native Key lock(byte[] passphrase) throws Exception;
    /**
     * armor and serialize give the text and binary forms of the same key.
     */
    public native String armor() throws Exception;
    public native byte[] serialize() throws Exception;
    public native String getArmoredPublicKey() throws Exception;
    /**
     * getFingerprint and isPrivate are the only accessors here that declare no exception.
     */
    public native String getFingerprint();
    public native boolean isLocked() throws Exception;
    public native boolean isPrivate();
}
