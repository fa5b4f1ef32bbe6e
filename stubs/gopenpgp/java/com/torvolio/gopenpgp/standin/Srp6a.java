// Stand-in for the SRP part of the Go library behind the gopenpgp bindings: SRP-6a (SHA-256, g = 2) over a modulus
// that the server sends clear-signed, client (Auth, Proofs) and server (Server) halves, and the proof-of-work
// challenge of device verification. ServerSide is what an API stand-in calls for the server's part.
package com.torvolio.gopenpgp.standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.PublicKeyAlgorithmTags;
import org.bouncycastle.bcpg.PublicKeyPacket;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPKeyPair;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentVerifierBuilderProvider;
import org.bouncycastle.openpgp.operator.bc.BcPGPKeyPair;

final class Srp6a {
    private Srp6a() {}

    private static final SecureRandom random = new SecureRandom();
    private static final BigInteger G = BigInteger.valueOf(2);
    /** The 2048-bit group of RFC 5054. */
    static final BigInteger GROUP_2048 = new BigInteger(
            "AC6BDB41324A9A9BF166DE5E1389582FAF72B6651987EE07FC3192943DB56050A37329CBB4A099ED8193E0757767A13DD52312AB4B03310D"
            + "CD7F48A9DA04FD50E8083969EDB767B0CF6095179A163AB3661A05FBD5FAAAE82918A9962F0B93B855F97993EC975EEAA80D740ADBF4FF"
            + "747359D041D5C33EA71D281E446B14773BCA97B43A23FB801676BD207A436C6481F1D2B9078717461A5B9D32E688F87748544523B524B0D5"
            + "7D5EA77A2775D2ECFA032CFBDBF52FB3786160279004E57AE6AF874E7303CE53299CCC041C7BC308D82A5698F3A8D0C38271AE35F8E9DBFB"
            + "B694B5C803D89F7AE435DE236D525F54759B65E372FCD68EF20FA7111F9E4AFF73", 16);

    static byte[] hash(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] p : parts) md.update(p);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BigInteger num(byte[] b) { return new BigInteger(1, b); }

    /** x as len big-endian bytes. */
    private static byte[] pad(BigInteger x, int len) {
        byte[] b = x.toByteArray();
        byte[] out = new byte[len];
        int n = Math.min(b.length, len);
        System.arraycopy(b, b.length - n, out, len - n, n);
        return out;
    }

    private static BigInteger k(BigInteger n, int len) { return num(hash(pad(n, len), pad(G, len))); }

    /** The key that signs the modulus: an Ed25519 key derived from a fixed seed, the same on both sides. */
    private static PGPKeyPair modulusKey() throws PGPException {
        Ed25519PrivateKeyParameters priv = new Ed25519PrivateKeyParameters(
                hash("gopenpgp stand-in: SRP modulus signing key".getBytes(StandardCharsets.US_ASCII)), 0);
        return new BcPGPKeyPair(PublicKeyPacket.VERSION_4, PublicKeyAlgorithmTags.EDDSA_LEGACY,
                new AsymmetricCipherKeyPair(priv.generatePublicKey(), priv), new Date(0));
    }

    private static final String SIGNATURE_BEGIN = "-----BEGIN PGP SIGNATURE-----";

    /** The modulus of a clear-signed message, once its signature verifies against the modulus key. */
    static BigInteger verifyModulus(String signedModulus) throws Exception {
        int sig = signedModulus.indexOf(SIGNATURE_BEGIN);
        int blank = signedModulus.indexOf("\n\n");
        if (sig < 0 || blank < 0 || blank > sig) throw new Exception("modulus is not a clear-signed message");
        String text = signedModulus.substring(blank + 2, sig).trim();
        Object o = new BcPGPObjectFactory(Pgp.unarmor(signedModulus.substring(sig))).nextObject();
        if (!(o instanceof PGPSignatureList)) throw new Exception("modulus signature missing");
        PGPSignature s = ((PGPSignatureList) o).get(0);
        PGPKeyPair key = modulusKey();
        if (s.getKeyID() != key.getKeyID()) throw new Exception("modulus signed by an unknown key");
        s.init(new BcPGPContentVerifierBuilderProvider(), key.getPublicKey());
        s.update(text.getBytes(StandardCharsets.US_ASCII));
        if (!s.verify()) throw new Exception("modulus signature verification failed");
        return num(Base64.getDecoder().decode(text));
    }

    static String signModulus(byte[] modulus) throws Exception {
        String text = Base64.getEncoder().encodeToString(modulus);
        PGPKeyPair key = modulusKey();
        PGPSignatureGenerator g = new PGPSignatureGenerator(
                new BcPGPContentSignerBuilder(PublicKeyAlgorithmTags.EDDSA_LEGACY, HashAlgorithmTags.SHA256), key.getPublicKey());
        g.init(PGPSignature.CANONICAL_TEXT_DOCUMENT, key.getPrivateKey());
        g.update(text.getBytes(StandardCharsets.US_ASCII));
        return "-----BEGIN PGP SIGNED MESSAGE-----\nHash: SHA256\n\n" + text + "\n" + Pgp.armor(g.generate().getEncoded());
    }

    /** The client half (Auth): x = H(salt | password), from the server's salt, signed modulus and ephemeral B. */
    static final class Client {
        private final BigInteger n, x, b;

        Client(byte[] password, String salt, String signedModulus, String serverEphemeral) throws Exception {
            n = verifyModulus(signedModulus);
            x = num(hash(Base64.getDecoder().decode(salt), password));
            b = serverEphemeral.isEmpty() ? BigInteger.ZERO : num(Base64.getDecoder().decode(serverEphemeral));
        }

        byte[] verifier(int bits) {
            return pad(G.modPow(x, n), bits / 8);
        }

        /** {A, M1 = H(A | B | K), M2 = H(A | M1 | K)}, K = H(S), S = (B - k g^x)^(a + u x). */
        byte[][] proofs(int bits) throws Exception {
            int len = bits / 8;
            if (b.mod(n).signum() == 0) throw new Exception("invalid server ephemeral");
            BigInteger a, ephemeral, u;
            do {
                a = new BigInteger(256, random);
                ephemeral = G.modPow(a, n);
                u = num(hash(pad(ephemeral, len), pad(b, len)));
            } while (u.signum() == 0);
            BigInteger base = b.subtract(k(n, len).multiply(G.modPow(x, n))).mod(n);
            byte[] key = hash(pad(base.modPow(a.add(u.multiply(x)), n), len));
            byte[] clientProof = hash(pad(ephemeral, len), pad(b, len), key);
            return new byte[][] {pad(ephemeral, len), clientProof, hash(pad(ephemeral, len), clientProof, key)};
        }
    }

    /** The server half (Server), from the modulus and the verifier v the client sent at sign-up. */
    static final class Server {
        private final BigInteger n, v;
        private final int len;
        private BigInteger b, ephemeral;
        private byte[] key;
        boolean completed;

        Server(byte[] modulus, byte[] verifier, int bits) {
            n = num(modulus);
            v = num(verifier);
            len = bits / 8;
        }

        /** B = k v + g^b. */
        byte[] challenge() {
            b = new BigInteger(256, random);
            ephemeral = k(n, len).multiply(v).add(G.modPow(b, n)).mod(n);
            return pad(ephemeral, len);
        }

        /** The server proof M2 when the client's proof M1 holds; S = (A v^u)^b. */
        byte[] verifyProofs(byte[] clientEphemeral, byte[] clientProof) throws Exception {
            if (ephemeral == null) throw new Exception("no challenge generated");
            BigInteger a = num(clientEphemeral);
            if (a.mod(n).signum() == 0) throw new Exception("invalid client ephemeral");
            BigInteger u = num(hash(pad(a, len), pad(ephemeral, len)));
            byte[] k = hash(pad(a.multiply(v.modPow(u, n)).modPow(b, n), len));
            if (!MessageDigest.isEqual(clientProof, hash(pad(a, len), pad(ephemeral, len), k))) {
                throw new Exception("invalid client proof");
            }
            key = k;
            completed = true;
            return hash(pad(a, len), clientProof, k);
        }

        byte[] sharedSession() throws Exception {
            if (!completed) throw new Exception("SRP exchange not completed");
            return key;
        }
    }

    /** Argon2id of challenge | nonce, salted with the challenge. */
    private static byte[] preimage(byte[] challenge, byte[] nonce) {
        Argon2BytesGenerator g = new Argon2BytesGenerator();
        g.init(new Argon2Parameters.Builder(Argon2Parameters.ARGON2_id).withSalt(challenge)
                .withIterations(1).withMemoryAsKB(64).withParallelism(1).build());
        byte[] in = new byte[challenge.length + nonce.length];
        System.arraycopy(challenge, 0, in, 0, challenge.length);
        System.arraycopy(nonce, 0, in, challenge.length, nonce.length);
        byte[] out = new byte[32];
        g.generateBytes(in, out);
        return out;
    }

    static boolean solves(byte[] challenge, byte[] nonce) {
        return num(preimage(challenge, nonce)).bitLength() <= 256 - (challenge[0] & 0xFF);
    }

    /** Challenge: difficulty (bits, 1 byte) | random bytes. Solution: an 8-byte nonce whose preimage hash starts with that many zero bits. */
    static String solvePreimage(String b64Challenge) {
        byte[] challenge = Base64.getDecoder().decode(b64Challenge);
        for (long i = 0; ; i++) {
            byte[] nonce = BigInteger.valueOf(i).toByteArray();
            byte[] n8 = new byte[8];
            System.arraycopy(nonce, 0, n8, 8 - nonce.length, nonce.length);
            if (solves(challenge, n8)) return Base64.getEncoder().encodeToString(n8);
        }
    }
}
