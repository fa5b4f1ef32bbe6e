// Stand-in for the Go side of the gopenpgp bindings (the Go OpenPGP library that gomobile compiles into libgojni):
// the trampolines of stubs/gopenpgp/c/gojni.c call Go.call for each native the library's crypto reaches. It keeps
// the "Go objects" that the Java proxies hold by refnum and hands the work to Pgp (OpenPGP, BouncyCastle), Srp6a and
// Kt (key transparency).
package com.torvolio.gopenpgp.standin;

import com.torvolio.gopenpgp.crypto.Key;
import com.torvolio.gopenpgp.crypto.KeyRing;
import com.torvolio.gopenpgp.crypto.PGPMessage;
import com.torvolio.gopenpgp.crypto.PGPSignature;
import com.torvolio.gopenpgp.crypto.PlainMessage;
import com.torvolio.gopenpgp.crypto.SessionKey;
import com.torvolio.gopenpgp.crypto.SignatureVerificationError;
import com.torvolio.gopenpgp.helper.ExplicitVerifyMessage;
import com.torvolio.gopenpgp.srp.Proofs;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each call of a Go function or method by its "Type.method" name, doing the work in Pgp,
 * Srp6a or Kt, and keeps the objects that proxies point at under integer refnums, each with a
 * reference count. ref stores a value under the next refnum with a count of one. proxy wraps such
 * a refnum in a new proxy through its int constructor, and value reads a proxy's refnum field to
 * find the object again. Seq.destroyRef removes the object and its count once that count drops to
 * zero.
 */
public final class Go {
    private Go() {}

    private static final Map<Integer, Object> objects = new ConcurrentHashMap<>();
    private static final Map<Integer, AtomicInteger> counts = new ConcurrentHashMap<>();
    private static final AtomicInteger next = new AtomicInteger(1);

    /** Runs the Go function or method `name` ("Type.method") on self (a proxy, or null) with args. */
    public static Object call(String name, Object self, Object[] a) throws Exception {
        Object s = self == null ? null : value(self);
        switch (name) {
            case "Seq.incGoObjectRef": counts.get((Integer) a[0]).incrementAndGet(); return null;
            case "Seq.destroyRef":
                if (counts.get((Integer) a[0]).decrementAndGet() == 0) { counts.remove(a[0]); objects.remove(a[0]); }
                return null;

            case "Crypto.generateKey": return proxy(Key.class, Pgp.generateKey((String) a[0], (String) a[1], (String) a[2]));
            case "Crypto.generateSessionKey": return proxy(SessionKey.class, new Pgp.SessionKey(Pgp.random(32), "aes256"));
            case "Crypto.randomToken": return Pgp.random((int) (long) (Long) a[0]);

            case "Key.__NewKey": return ref(Pgp.readKey((byte[]) a[0]));
            case "Key.__NewKeyFromArmored": return ref(Pgp.readKey(utf8((String) a[0])));
            case "Key.unlock": return proxy(Key.class, ((Pgp.Key) s).unlock((byte[]) a[0]));
            case "Key.lock": return proxy(Key.class, ((Pgp.Key) s).lock((byte[]) a[0]));
            case "Key.armor": return Pgp.armor(((Pgp.Key) s).serialize());
            case "Key.serialize": return ((Pgp.Key) s).serialize();
            case "Key.getArmoredPublicKey": return Pgp.armor(((Pgp.Key) s).pub.getEncoded());
            case "Key.getFingerprint": return ((Pgp.Key) s).fingerprint();
            case "Key.isLocked": return ((Pgp.Key) s).isLocked();
            case "Key.isPrivate": return ((Pgp.Key) s).sec != null;

            case "KeyRing.__NewKeyRing": return ref(a[0] == null ? new ArrayList<Pgp.Key>() : ring(value(a[0])));
            case "KeyRing.addKey": ring(s).add((Pgp.Key) value(a[0])); return null;
            case "KeyRing.getFirstKeyID": return ring(s).isEmpty() ? null : ring(s).get(0).keyId();
            case "KeyRing.encrypt": return proxy(PGPMessage.class, Pgp.encrypt(ring(s), (Pgp.Plain) value(a[0]), ring(opt(a[1]))));
            case "KeyRing.decrypt": {
                // The verifyTime argument (a[2]) is never read, so the signature's time is not
                // checked against it as gopenpgp's KeyRing.Decrypt does.
                Pgp.Decrypted d = Pgp.decrypt(ring(s), (byte[]) value(a[0]), ring(opt(a[1])));
                if (a[1] != null && d.status != Pgp.SIGNATURE_OK) throw new Exception(d.error);
                return proxy(PlainMessage.class, d.plain);
            }
            case "KeyRing.signDetached": return proxy(PGPSignature.class, Pgp.sign(ring(s), (Pgp.Plain) value(a[0])));
            // verifyTime (a[2]) is ignored here, while gopenpgp's VerifyDetached uses it to check
            // the signature's time.
            case "KeyRing.verifyDetached": Pgp.verify(ring(s), (Pgp.Plain) value(a[0]), (byte[]) value(a[1])); return null;
            case "KeyRing.encryptSessionKey": return Pgp.encryptSessionKey(ring(s), (Pgp.SessionKey) value(a[0]));
            case "KeyRing.decryptSessionKey": return proxy(SessionKey.class, Pgp.decryptSessionKey(ring(s), (byte[]) a[0]));

            case "PlainMessage.__NewPlainMessage": return ref(new Pgp.Plain((byte[]) a[0], false));
            // The string is kept as given, whereas gopenpgp's NewPlainMessageFromString also turns
            // line endings into CRLF and strips trailing spaces from each line.
            case "PlainMessage.__NewPlainMessageFromString": return ref(new Pgp.Plain(utf8((String) a[0]), true));
            case "PlainMessage.getBinary": return ((Pgp.Plain) s).data;
            case "PlainMessage.getString": return new String(((Pgp.Plain) s).data, StandardCharsets.UTF_8);

            case "PGPMessage.__NewPGPMessage":
            case "PGPSignature.__NewPGPSignature": return ref(a[0]);
            case "PGPMessage.__NewPGPMessageFromArmored":
            case "PGPSignature.__NewPGPSignatureFromArmored": return ref(Pgp.unarmor((String) a[0]));
            case "PGPMessage.getBinary":
            case "PGPSignature.getBinary": return s;
            case "PGPMessage.getArmored":
            case "PGPSignature.getArmored": return Pgp.armor((byte[]) s);

            case "SessionKey.__NewSessionKeyFromToken": return ref(new Pgp.SessionKey((byte[]) a[0], (String) a[1]));
            case "SessionKey.encrypt": return Pgp.encryptData((Pgp.SessionKey) s, Pgp.literal((Pgp.Plain) value(a[0]), null));
            case "SessionKey.decrypt": return proxy(PlainMessage.class, Pgp.decryptData((Pgp.SessionKey) s, (byte[]) a[0]));
            case "SessionKey.getKey": return ((Pgp.SessionKey) s).key;
            case "SessionKey.getAlgo": return ((Pgp.SessionKey) s).algo;

            case "SignatureVerificationError.getStatus": return ((Pgp.Decrypted) s).status;
            case "SignatureVerificationError.getMessage": return ((Pgp.Decrypted) s).error;
            case "Helper.decryptExplicitVerify": return proxy(ExplicitVerifyMessage.class,
                    Pgp.decrypt(ring(value(a[1])), (byte[]) value(a[0]), ring(opt(a[2]))));
            case "ExplicitVerifyMessage.getMessage": return proxy(PlainMessage.class, ((Pgp.Decrypted) s).plain);
            case "ExplicitVerifyMessage.getSignatureVerificationError": {
                Pgp.Decrypted d = (Pgp.Decrypted) s;
                return d.error == null ? null : proxy(SignatureVerificationError.class, d);
            }

            case "Srp.argon2PreimageChallenge": return Srp6a.solvePreimage((String) a[0]);
            // version (a[0]) and username (a[1]) are not passed on, whereas go-srp's NewAuth uses
            // them to choose how the password is hashed.
            case "Auth.__NewAuth": return ref(new Srp6a.Client((byte[]) a[2], (String) a[3], (String) a[4], (String) a[5]));
            case "Auth.generateProofs": return proxy(Proofs.class, ((Srp6a.Client) s).proofs((int) (long) (Long) a[0]));
            case "Auth.generateVerifier": return ((Srp6a.Client) s).verifier((int) (long) (Long) a[0]);
            case "Proofs.getClientProof": return ((byte[][]) s)[1];
            case "Proofs.getClientEphemeral": return ((byte[][]) s)[0];
            case "Proofs.getExpectedServerProof": return ((byte[][]) s)[2];
            case "Server.__NewServer": return ref(new Srp6a.Server((byte[]) a[0], (byte[]) a[1], (int) (long) (Long) a[2]));
            case "Server.generateChallenge": return ((Srp6a.Server) s).challenge();
            case "Server.verifyProofs": return ((Srp6a.Server) s).verifyProofs((byte[]) a[0], (byte[]) a[1]);
            case "Server.isCompleted": return ((Srp6a.Server) s).completed;
            case "Server.getSharedSession": return ((Srp6a.Server) s).sharedSession();
            default:
                if (name.startsWith("Kt") || name.startsWith("Epoch.") || name.startsWith("InsertionProof.") || name.startsWith("Neighbours."))
                    return Kt.call(name, s, a);
                throw new UnsupportedOperationException("not in the gopenpgp stand-in: " + name);
        }
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Pgp.Key> ring(Object goValue) {
        if (goValue == null || goValue instanceof ArrayList) return (ArrayList<Pgp.Key>) goValue;
        ArrayList<Pgp.Key> keys = new ArrayList<>();
        keys.add((Pgp.Key) goValue);
        return keys;
    }

    private static Object opt(Object proxy) throws ReflectiveOperationException {
        return proxy == null ? null : value(proxy);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A new Go object: its refnum, with one reference (the proxy's). */
    static int ref(Object goValue) {
        int refnum = next.getAndIncrement();
        objects.put(refnum, goValue);
        counts.put(refnum, new AtomicInteger(1));
        return refnum;
    }

    /** A new proxy of class cls for goValue, built through the proxy's (int refnum) constructor. */
    static Object proxy(Class<?> cls, Object goValue) throws ReflectiveOperationException {
        Constructor<?> c = cls.getDeclaredConstructor(int.class);
        c.setAccessible(true);
        return c.newInstance(ref(goValue));
    }

    private static final Map<Class<?>, Field> refnums = new ConcurrentHashMap<>();

    static Object value(Object proxy) throws ReflectiveOperationException {
        Field f = refnums.get(proxy.getClass());
        if (f == null) {
            f = proxy.getClass().getDeclaredField("refnum");
            f.setAccessible(true);
            refnums.put(proxy.getClass(), f);
        }
        return objects.get(f.getInt(proxy));
    }
}
