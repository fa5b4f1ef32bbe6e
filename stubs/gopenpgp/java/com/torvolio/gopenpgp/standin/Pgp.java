// Stand-in for the Go OpenPGP library behind the gopenpgp bindings: keys, key rings, encryption, signatures and
// session keys (OpenPGP v4 packets: Ed25519 signing key with an X25519 encryption subkey, AES-256 SEIPD with MDC),
// done by BouncyCastle.
package com.torvolio.gopenpgp.standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.bcpg.BCPGOutputStream;
import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.PacketTags;
import org.bouncycastle.bcpg.PublicKeyAlgorithmTags;
import org.bouncycastle.bcpg.PublicKeyPacket;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.bcpg.sig.Features;
import org.bouncycastle.bcpg.sig.KeyFlags;
import org.bouncycastle.crypto.generators.Ed25519KeyPairGenerator;
import org.bouncycastle.crypto.generators.X25519KeyPairGenerator;
import org.bouncycastle.crypto.params.Ed25519KeyGenerationParameters;
import org.bouncycastle.crypto.params.X25519KeyGenerationParameters;
import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPEncryptedData;
import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPKeyPair;
import org.bouncycastle.openpgp.PGPKeyRingGenerator;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPLiteralDataGenerator;
import org.bouncycastle.openpgp.PGPOnePassSignature;
import org.bouncycastle.openpgp.PGPOnePassSignatureList;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyEncryptedData;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSessionKey;
import org.bouncycastle.openpgp.PGPSessionKeyEncryptedData;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPSignatureSubpacketGenerator;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.PGPDataEncryptor;
import org.bouncycastle.openpgp.operator.PGPDigestCalculator;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyDecryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyEncryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentVerifierBuilderProvider;
import org.bouncycastle.openpgp.operator.bc.BcPGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPDigestCalculatorProvider;
import org.bouncycastle.openpgp.operator.bc.BcPGPKeyPair;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyDataDecryptorFactory;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyKeyEncryptionMethodGenerator;
import org.bouncycastle.openpgp.operator.bc.BcSessionKeyDataDecryptorFactory;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.util.io.Streams;

/**
 * Does OpenPGP key handling, encryption, decryption, signing and verification with BouncyCastle
 * for Go.call, which passes it lists of Key as key rings. Key pairs a public ring with an optional
 * secret ring, and unlock and lock return new Key objects without changing the old one. encrypt
 * makes a random AES-256 session key, writes one key packet per recipient through
 * encryptSessionKey, and then seals the literal data, one-pass signed when a signer is given, with
 * encryptData. decrypt and decryptData undo this and hand the inner stream to read, which checks
 * the signature and the integrity code. read reports the signature outcome as a SIGNATURE_* status
 * instead of throwing.
 */
final class Pgp {
    private Pgp() {}

    static final long SIGNATURE_OK = 0, SIGNATURE_NOT_SIGNED = 1, SIGNATURE_NO_VERIFIER = 2, SIGNATURE_FAILED = 3;
    private static final SecureRandom random = new SecureRandom();
    private static final BcPGPDigestCalculatorProvider digests = new BcPGPDigestCalculatorProvider();

    static byte[] random(int size) {
        byte[] b = new byte[size];
        random.nextBytes(b);
        return b;
    }

    /** A cleartext; text is set for one made from a string. */
    static final class Plain {
        final byte[] data;
        final boolean text;
        Plain(byte[] data, boolean text) { this.data = data; this.text = text; }
    }

    static final class SessionKey {
        final byte[] key;
        final String algo;
        SessionKey(byte[] key, String algo) { this.key = key; this.algo = algo; }
        int algorithm() throws PGPException {
            switch (algo) {
                case "aes128": return SymmetricKeyAlgorithmTags.AES_128;
                case "aes192": return SymmetricKeyAlgorithmTags.AES_192;
                case "aes256": return SymmetricKeyAlgorithmTags.AES_256;
                // Only the AES names are known here, whereas gopenpgp also accepts session key
                // algorithms such as "3des" and "cast5".
                default: throw new PGPException("unsupported session key algorithm: " + algo);
            }
        }
    }

    /** A decrypted message with the outcome of its signature check (status SIGNATURE_*, error null when OK). */
    static final class Decrypted {
        final Plain plain;
        final long status;
        final String error;
        Decrypted(Plain plain, long status, String error) { this.plain = plain; this.status = status; this.error = error; }
    }

    /** One key: public, or private (sec) with its secret parts encrypted (locked) or not. */
    static final class Key {
        final PGPPublicKeyRing pub;
        final PGPSecretKeyRing sec;

        Key(PGPPublicKeyRing pub, PGPSecretKeyRing sec) { this.pub = pub; this.sec = sec; }

        byte[] serialize() throws IOException { return sec != null ? sec.getEncoded() : pub.getEncoded(); }
        String fingerprint() { return Hex.toHexString(pub.getPublicKey().getFingerprint()); }
        String keyId() { return String.format("%016x", pub.getPublicKey().getKeyID()); }

        boolean isLocked() throws PGPException {
            if (sec == null) throw new PGPException("not a private key");
            for (PGPSecretKey k : sec) if (k.getS2KUsage() != 0) return true;
            return false;
        }

        Key unlock(byte[] passphrase) throws PGPException {
            if (sec == null) throw new PGPException("not a private key");
            List<PGPSecretKey> keys = new ArrayList<>();
            try {
                for (PGPSecretKey k : sec) {
                    keys.add(PGPSecretKey.copyWithNewPassword(k,
                            new BcPBESecretKeyDecryptorBuilder(digests).build(chars(passphrase)), null));
                }
            } catch (PGPException e) {
                throw new PGPException("failed to unlock key: incorrect passphrase", e);
            }
            return new Key(pub, new PGPSecretKeyRing(keys));
        }

        Key lock(byte[] passphrase) throws PGPException {
            if (isLocked()) throw new PGPException("key is already locked");
            List<PGPSecretKey> keys = new ArrayList<>();
            for (PGPSecretKey k : sec) {
                keys.add(PGPSecretKey.copyWithNewPassword(k, null,
                        new BcPBESecretKeyEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256,
                                digests.get(HashAlgorithmTags.SHA256), 0xC0).setSecureRandom(random).build(chars(passphrase)),
                        digests.get(HashAlgorithmTags.SHA1)));
            }
            return new Key(pub, new PGPSecretKeyRing(keys));
        }

        PGPPublicKey encryptionKey() throws PGPException {
            for (PGPPublicKey k : pub) if (k.isEncryptionKey() && !k.isMasterKey()) return k;
            if (pub.getPublicKey().isEncryptionKey()) return pub.getPublicKey();
            throw new PGPException("no encryption key in " + keyId());
        }

        /** The primary secret key, which signs; its private part, the key being unlocked. */
        PGPSecretKey signingKey() throws PGPException {
            if (sec == null) throw new PGPException("signing needs a private key");
            return sec.getSecretKey();
        }
    }

    private static char[] chars(byte[] passphrase) {
        return new String(passphrase, StandardCharsets.UTF_8).toCharArray();
    }

    private static PGPPrivateKey privateKey(PGPSecretKey k) throws PGPException {
        if (k.getS2KUsage() != 0) throw new PGPException("key is locked");
        return k.extractPrivateKey(null);
    }

    static Key generateKey(String name, String email, String type) throws PGPException {
        // Only x25519 is accepted here, whereas gopenpgp also generates RSA keys for the "rsa"
        // type.
        if (!"x25519".equals(type)) throw new PGPException("unsupported key type: " + type);
        Date now = new Date();
        Ed25519KeyPairGenerator ed = new Ed25519KeyPairGenerator();
        ed.init(new Ed25519KeyGenerationParameters(random));
        PGPKeyPair primary = new BcPGPKeyPair(PublicKeyPacket.VERSION_4, PublicKeyAlgorithmTags.EDDSA_LEGACY, ed.generateKeyPair(), now);
        X25519KeyPairGenerator x = new X25519KeyPairGenerator();
        x.init(new X25519KeyGenerationParameters(random));
        PGPKeyPair sub = new BcPGPKeyPair(PublicKeyPacket.VERSION_4, PublicKeyAlgorithmTags.ECDH, x.generateKeyPair(), now);

        PGPSignatureSubpacketGenerator primaryFlags = new PGPSignatureSubpacketGenerator();
        primaryFlags.setKeyFlags(false, KeyFlags.CERTIFY_OTHER | KeyFlags.SIGN_DATA);
        primaryFlags.setPreferredSymmetricAlgorithms(false, new int[] {SymmetricKeyAlgorithmTags.AES_256});
        primaryFlags.setPreferredHashAlgorithms(false, new int[] {HashAlgorithmTags.SHA256});
        primaryFlags.setFeature(false, Features.FEATURE_MODIFICATION_DETECTION);
        PGPSignatureSubpacketGenerator subFlags = new PGPSignatureSubpacketGenerator();
        subFlags.setKeyFlags(false, KeyFlags.ENCRYPT_COMMS | KeyFlags.ENCRYPT_STORAGE);

        String uid = email.isEmpty() ? name : name + " <" + email + ">";
        PGPKeyRingGenerator g = new PGPKeyRingGenerator(PGPSignature.POSITIVE_CERTIFICATION, primary, uid,
                digests.get(HashAlgorithmTags.SHA1), primaryFlags.generate(), null,
                new BcPGPContentSignerBuilder(PublicKeyAlgorithmTags.EDDSA_LEGACY, HashAlgorithmTags.SHA256), null);
        g.addSubKey(sub, subFlags.generate(), null);
        return new Key(g.generatePublicKeyRing(), g.generateSecretKeyRing());
    }

    /** The key in data (binary or armored). */
    static Key readKey(byte[] data) throws IOException, PGPException {
        Object o = new BcPGPObjectFactory(PGPUtil.getDecoderStream(new ByteArrayInputStream(data))).nextObject();
        if (o instanceof PGPSecretKeyRing) {
            PGPSecretKeyRing sec = (PGPSecretKeyRing) o;
            List<PGPPublicKey> pub = new ArrayList<>();
            sec.getPublicKeys().forEachRemaining(pub::add);
            return new Key(new PGPPublicKeyRing(pub), sec);
        }
        if (o instanceof PGPPublicKeyRing) return new Key((PGPPublicKeyRing) o, null);
        throw new PGPException("no OpenPGP key found");
    }

    static String armor(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ArmoredOutputStream a = ArmoredOutputStream.builder().clearHeaders().build(out)) {
            a.write(data);
        }
        return out.toString(StandardCharsets.US_ASCII);
    }

    static byte[] unarmor(String armored) throws IOException {
        return Streams.readAll(PGPUtil.getDecoderStream(new ByteArrayInputStream(armored.getBytes(StandardCharsets.US_ASCII))));
    }

    /** The literal data packet of plain, in a one-pass signed sequence when signer is given. */
    static byte[] literal(Plain plain, List<Key> signer) throws IOException, PGPException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PGPSignatureGenerator sig = null;
        if (signer != null) {
            sig = signatureGenerator(signer.get(0));
            sig.generateOnePassVersion(false).encode(out);
        }
        try (OutputStream l = new PGPLiteralDataGenerator().open(out, plain.text ? PGPLiteralData.UTF8 : PGPLiteralData.BINARY,
                "", plain.data.length, new Date())) {
            l.write(plain.data);
        }
        if (sig != null) {
            sig.update(plain.data);
            sig.generate().encode(out);
        }
        return out.toByteArray();
    }

    private static PGPSignatureGenerator signatureGenerator(Key signer) throws PGPException {
        PGPSecretKey k = signer.signingKey();
        PGPSignatureGenerator g = new PGPSignatureGenerator(
                new BcPGPContentSignerBuilder(k.getPublicKey().getAlgorithm(), HashAlgorithmTags.SHA256), k.getPublicKey());
        // Every signature made here is of binary document type, including detached ones over text
        // messages, whereas gopenpgp signs text messages as text documents.
        g.init(PGPSignature.BINARY_DOCUMENT, privateKey(k));
        PGPSignatureSubpacketGenerator hashed = new PGPSignatureSubpacketGenerator();
        hashed.setSignatureCreationTime(false, new Date());
        hashed.setIssuerFingerprint(false, k);
        g.setHashedSubpackets(hashed.generate());
        return g;
    }

    /** The key packets of sessionKey for every key of to. */
    static byte[] encryptSessionKey(List<Key> to, SessionKey sessionKey) throws IOException, PGPException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Key k : to) {
            out.write(new BcPublicKeyKeyEncryptionMethodGenerator(k.encryptionKey())
                    .generate(new BcPGPDataEncryptorBuilder(sessionKey.algorithm()).setWithIntegrityPacket(true), sessionKey.key)
                    .getEncoded());
        }
        return out.toByteArray();
    }

    /** The data packet (SEIPD v1: random prefix, packets, modification detection code) of packets under sessionKey. */
    static byte[] encryptData(SessionKey sessionKey, byte[] packets) throws IOException, PGPException {
        PGPDataEncryptor enc = new BcPGPDataEncryptorBuilder(sessionKey.algorithm()).setWithIntegrityPacket(true)
                .setSecureRandom(random).build(sessionKey.key);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(1);
        OutputStream c = enc.getOutputStream(body);
        PGPDigestCalculator mdc = enc.getIntegrityCalculator();
        int bs = enc.getBlockSize();
        byte[] prefix = new byte[bs + 2];
        random.nextBytes(prefix);
        prefix[bs] = prefix[bs - 2];
        prefix[bs + 1] = prefix[bs - 1];
        for (byte[] part : new byte[][] {prefix, packets, {(byte) 0xD3, 0x14}}) {
            c.write(part);
            mdc.getOutputStream().write(part);
        }
        c.write(mdc.getDigest());
        c.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (BCPGOutputStream p = new BCPGOutputStream(out, PacketTags.SYM_ENC_INTEGRITY_PRO, body.size())) {
            p.write(body.toByteArray());
        }
        return out.toByteArray();
    }

    static byte[] encrypt(List<Key> to, Plain plain, List<Key> signer) throws IOException, PGPException {
        SessionKey sk = new SessionKey(random(32), "aes256");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(encryptSessionKey(to, sk));
        out.write(encryptData(sk, literal(plain, signer)));
        return out.toByteArray();
    }

    static Decrypted decrypt(List<Key> keys, byte[] message, List<Key> verifier) throws IOException, PGPException {
        Object o = new BcPGPObjectFactory(message).nextObject();
        if (!(o instanceof PGPEncryptedDataList)) throw new PGPException("not an encrypted message");
        for (PGPEncryptedData d : (PGPEncryptedDataList) o) {
            if (!(d instanceof PGPPublicKeyEncryptedData)) continue;
            PGPPublicKeyEncryptedData pk = (PGPPublicKeyEncryptedData) d;
            for (Key k : keys) {
                PGPSecretKey sk = k.sec == null ? null : k.sec.getSecretKey(pk.getKeyID());
                if (sk == null) continue;
                return read(pk, pk.getDataStream(new BcPublicKeyDataDecryptorFactory(privateKey(sk))), verifier);
            }
        }
        throw new PGPException("no decryption key for this message");
    }

    static Plain decryptData(SessionKey sessionKey, byte[] dataPacket) throws IOException, PGPException {
        Object o = new BcPGPObjectFactory(dataPacket).nextObject();
        if (!(o instanceof PGPEncryptedDataList)) throw new PGPException("not an encrypted data packet");
        PGPSessionKeyEncryptedData d = ((PGPEncryptedDataList) o).extractSessionKeyEncryptedData();
        InputStream in = d.getDataStream(
                new BcSessionKeyDataDecryptorFactory(new PGPSessionKey(sessionKey.algorithm(), sessionKey.key)));
        return read(d, in, null).plain;
    }

    static SessionKey decryptSessionKey(List<Key> keys, byte[] keyPacket) throws IOException, PGPException {
        // the key packets, followed by an empty data packet that is never decrypted
        byte[] message = new byte[keyPacket.length + 3];
        System.arraycopy(keyPacket, 0, message, 0, keyPacket.length);
        message[keyPacket.length] = (byte) 0xD2;
        message[keyPacket.length + 1] = 1;
        message[keyPacket.length + 2] = 1;
        for (PGPEncryptedData d : (PGPEncryptedDataList) new BcPGPObjectFactory(message).nextObject()) {
            PGPPublicKeyEncryptedData pk = (PGPPublicKeyEncryptedData) d;
            for (Key k : keys) {
                PGPSecretKey sk = k.sec == null ? null : k.sec.getSecretKey(pk.getKeyID());
                if (sk == null) continue;
                PGPSessionKey s = pk.getSessionKey(new BcPublicKeyDataDecryptorFactory(privateKey(sk)));
                // Any cipher other than AES-128 or AES-192 is reported as "aes256" here, whereas
                // gopenpgp names the cipher that the packet actually carries.
                String algo = s.getAlgorithm() == SymmetricKeyAlgorithmTags.AES_128 ? "aes128"
                        : s.getAlgorithm() == SymmetricKeyAlgorithmTags.AES_192 ? "aes192" : "aes256";
                return new SessionKey(s.getKey(), algo);
            }
        }
        throw new PGPException("no decryption key for this key packet");
    }

    /** The literal data of a decrypted stream, its signature checked against verifier, and its integrity. */
    private static Decrypted read(PGPEncryptedData d, InputStream in, List<Key> verifier) throws IOException, PGPException {
        BcPGPObjectFactory f = new BcPGPObjectFactory(in);
        Object o = f.nextObject();
        if (o instanceof PGPCompressedData) {
            f = new BcPGPObjectFactory(((PGPCompressedData) o).getDataStream());
            o = f.nextObject();
        }
        PGPOnePassSignature ops = null;
        boolean signed = o instanceof PGPOnePassSignatureList;
        if (signed) {
            for (PGPOnePassSignature s : (PGPOnePassSignatureList) o) {
                PGPPublicKey k = publicKey(verifier, s.getKeyID());
                if (k != null && ops == null) {
                    s.init(new BcPGPContentVerifierBuilderProvider(), k);
                    ops = s;
                }
            }
            o = f.nextObject();
        }
        if (!(o instanceof PGPLiteralData)) throw new PGPException("no literal data in the message");
        PGPLiteralData literal = (PGPLiteralData) o;
        byte[] data = Streams.readAll(literal.getInputStream());
        Plain plain = new Plain(data, literal.getFormat() != PGPLiteralData.BINARY);
        long status = signed ? SIGNATURE_NO_VERIFIER : SIGNATURE_NOT_SIGNED;
        if (signed) {
            Object sigs = f.nextObject();
            if (ops != null && sigs instanceof PGPSignatureList) {
                ops.update(data);
                status = SIGNATURE_FAILED;
                for (PGPSignature s : (PGPSignatureList) sigs) {
                    if (s.getKeyID() == ops.getKeyID() && ops.verify(s)) status = SIGNATURE_OK;
                }
            }
        }
        Streams.drain(in);
        if (!d.isIntegrityProtected() || !d.verify()) throw new PGPException("message integrity check failed");
        String[] errors = {null, "signature verification failed: message is not signed",
                "signature verification failed: no matching verification key", "signature verification failed"};
        return new Decrypted(plain, status, errors[(int) status]);
    }

    private static PGPPublicKey publicKey(List<Key> keys, long keyId) {
        if (keys != null) for (Key k : keys) if (k.pub.getPublicKey(keyId) != null) return k.pub.getPublicKey(keyId);
        return null;
    }

    static byte[] sign(List<Key> signer, Plain plain) throws IOException, PGPException {
        PGPSignatureGenerator g = signatureGenerator(signer.get(0));
        g.update(plain.data);
        return g.generate().getEncoded();
    }

    static void verify(List<Key> keys, Plain plain, byte[] signature) throws IOException, PGPException {
        Object o = new BcPGPObjectFactory(signature).nextObject();
        if (!(o instanceof PGPSignatureList)) throw new PGPException("not a signature");
        for (PGPSignature s : (PGPSignatureList) o) {
            PGPPublicKey k = publicKey(keys, s.getKeyID());
            if (k == null) continue;
            s.init(new BcPGPContentVerifierBuilderProvider(), k);
            s.update(plain.data);
            if (s.verify()) return;
            throw new PGPException("signature verification failed");
        }
        throw new PGPException("signature verification failed: no matching verification key");
    }
}
