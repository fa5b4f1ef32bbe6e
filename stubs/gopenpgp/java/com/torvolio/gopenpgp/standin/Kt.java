// Stand-in for the key transparency client of the gopenpgp bindings (package ktclient of the Go library): epochs and
// insertion proofs as Go objects, and their checks over SHA-256. The tree is a sparse Merkle tree of depth 256 keyed by
// H(vrf) with vrf = H("vrf" || emailHash); a present leaf is H(type || key || revision), an empty one 32 zero bytes; an
// epoch's chain hash is H(previous chain hash || tree hash) and its certificate names its issuer over that chain hash.
package com.torvolio.gopenpgp.standin;

import com.torvolio.gopenpgp.ktclient.Epoch;
import com.torvolio.gopenpgp.ktclient.InsertionProof;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps epochs and insertion proofs as string-keyed maps stored through Go.ref or Go.proxy, which
 * generic get and set names read and write, and checks them by recomputing SHA-256 values.
 * verifyEpoch recomputes the chain hash from the previous chain hash and the tree hash, then the
 * certificate string from issuer, chain hash and time, then the issuer's key hash. It throws at
 * the first mismatch and otherwise returns the certificate time. verifyInsertionProof checks the
 * chain hash and the VRF value, then folds the leaf up 256 levels with the set neighbours, or with
 * the precomputed empty subtree hashes where none is set, and compares the result with the tree
 * hash.
 */
public final class Kt {
    private Kt() {}

    public static final int DEPTH = 256;
    private static final HexFormat HEX = HexFormat.of();
    private static final byte[][] EMPTY = new byte[DEPTH + 1][];
    static {
        EMPTY[DEPTH] = new byte[32];
        for (int d = DEPTH - 1; d >= 0; d--) EMPTY[d] = sha256(EMPTY[d + 1], EMPTY[d + 1]);
    }

    @SuppressWarnings("unchecked")
    static Object call(String name, Object s, Object[] a) throws Exception {
        switch (name) {
            case "Ktclient._init": return null;
            case "Ktclient.newEpoch": return Go.proxy(Epoch.class, epoch(a));
            case "Epoch.__NewEpoch": return Go.ref(epoch(a));
            case "Neighbours.__New": return Go.ref(new TreeMap<Long, String>());
            case "Neighbours.setNeighbour": {
                long index = (Long) a[0];
                if (index < 0 || index >= DEPTH) throw new Exception("neighbour index out of range: " + index);
                ((Map<Long, String>) s).put(index, HEX.formatHex(hash((String) a[1])));
                return null;
            }
            case "Ktclient.newInsertionProof": return Go.proxy(InsertionProof.class, proof(a));
            case "InsertionProof.__NewInsertionProof": return Go.ref(proof(a));
            case "Ktclient.verifyEpoch": return verifyEpoch((Map<String, Object>) Go.value(a[0]), (String) a[1], (Long) a[2]);
            case "Ktclient.verifyInsertionProof":
                verifyInsertionProof((String) a[0], (String) a[1], (String) a[2], (String) a[3], (Map<String, Object>) Go.value(a[4]));
                return null;
            default: {
                int get = name.indexOf(".get"), set = name.indexOf(".set");
                if (get > 0) return ((Map<String, Object>) s).get(name.substring(get + 4));
                if (set > 0) { ((Map<String, Object>) s).put(name.substring(set + 4), a[0]); return null; }
                throw new UnsupportedOperationException("not in the gopenpgp stand-in: " + name);
            }
        }
    }

    private static Map<String, Object> epoch(Object[] a) {
        Map<String, Object> e = new HashMap<>();
        String[] fields = {"EpochID", "PreviousChainHash", "CertificateChain", "CertificateIssuer", "TreeHash", "ChainHash", "CertificateTime"};
        for (int i = 0; i < fields.length; i++) e.put(fields[i], a[i]);
        return e;
    }

    private static Map<String, Object> proof(Object[] a) throws ReflectiveOperationException {
        Map<String, Object> p = new HashMap<>();
        p.put("ProofType", a[0]);
        p.put("Revision", a[1]);
        p.put("VRFProofHex", a[2]);
        p.put("Neighbours", a[3] == null ? new TreeMap<Long, String>() : new TreeMap<>((Map<?, ?>) Go.value(a[3])));
        return p;
    }

    private static long verifyEpoch(Map<String, Object> e, String expectedIssuer, long logEpochID) throws Exception {
        if ((Long) e.get("EpochID") != logEpochID) throw new Exception("epoch " + e.get("EpochID") + " is not log epoch " + logEpochID);
        String chainHash = chainHash((String) e.get("PreviousChainHash"), (String) e.get("TreeHash"));
        if (!chainHash.equals(e.get("ChainHash"))) throw new Exception("epoch chain hash does not match its tree");
        long time = (Long) e.get("CertificateTime");
        if (!certificate(expectedIssuer, chainHash, time).equals(e.get("CertificateChain")))
            throw new Exception("epoch certificate is not of " + expectedIssuer + " for this chain");
        if ((Long) e.get("CertificateIssuer") != issuerKeyHash(expectedIssuer)) throw new Exception("epoch issuer mismatch");
        return time;
    }

    @SuppressWarnings("unchecked")
    private static void verifyInsertionProof(String treeHash, String previousChainHash, String chainHash, String emailHash,
                                             Map<String, Object> p) throws Exception {
        if (!chainHash(previousChainHash, treeHash).equals(chainHash)) throw new Exception("chain hash does not match the tree");
        String vrf = vrf(emailHash);
        if (!vrf.equals(p.get("VRFProofHex"))) throw new Exception("VRF proof is not of this email");
        byte[] key = key(vrf);
        byte[] cur = leaf((Long) p.get("ProofType"), key, (Long) p.get("Revision"));
        Map<Long, String> neighbours = (Map<Long, String>) p.get("Neighbours");
        for (int d = DEPTH - 1; d >= 0; d--) {
            String n = neighbours.get((long) d);
            byte[] sibling = n == null ? EMPTY[d + 1] : HEX.parseHex(n);
            cur = bit(key, d) ? sha256(sibling, cur) : sha256(cur, sibling);
        }
        if (!HEX.formatHex(cur).equals(treeHash)) throw new Exception("insertion proof does not lead to the tree hash");
    }

    /** The VRF output of an email (hex of its SHA-256). */
    public static String vrf(String emailHash) {
        return HEX.formatHex(sha256("vrf".getBytes(StandardCharsets.UTF_8), hash(emailHash)));
    }

    /** The tree key of a VRF output. */
    public static byte[] key(String vrfHex) {
        return sha256(HEX.parseHex(vrfHex));
    }

    /** A leaf: empty for an absent email (type 0), else bound to its type, key and revision. */
    public static byte[] leaf(long type, byte[] key, long revision) {
        if (type == 0) return EMPTY[DEPTH];
        return sha256(new byte[] {(byte) type}, key, ByteBuffer.allocate(8).putLong(revision).array());
    }

    /** The hash of the subtree at [depth] holding [leaves] (tree key to leaf), whose keys share their first depth bits. */
    public static byte[] subtree(Map<byte[], byte[]> leaves, int depth) {
        if (leaves.isEmpty()) return EMPTY[depth];
        if (depth == DEPTH) return leaves.values().iterator().next();
        Map<byte[], byte[]> left = new HashMap<>(), right = new HashMap<>();
        leaves.forEach((k, v) -> (bit(k, depth) ? right : left).put(k, v));
        return sha256(subtree(left, depth + 1), subtree(right, depth + 1));
    }

    public static boolean bit(byte[] key, int d) {
        return ((key[d / 8] >> (7 - d % 8)) & 1) == 1;
    }

    public static String chainHash(String previousChainHash, String treeHash) {
        return HEX.formatHex(sha256(hash(previousChainHash), hash(treeHash)));
    }

    public static String certificate(String issuer, String chainHash, long time) {
        byte[] seal = sha256(issuer.getBytes(StandardCharsets.UTF_8), hash(chainHash), ByteBuffer.allocate(8).putLong(time).array());
        return "CN=" + issuer + ";" + HEX.formatHex(seal);
    }

    public static long issuerKeyHash(String issuer) {
        return ByteBuffer.wrap(sha256(issuer.getBytes(StandardCharsets.UTF_8))).getLong() & Long.MAX_VALUE;
    }

    private static byte[] hash(String hex) {
        byte[] bytes = hex == null || hex.isEmpty() ? new byte[0] : HEX.parseHex(hex);
        if (bytes.length != 32 && hex != null && !hex.isEmpty()) throw new IllegalArgumentException("not a SHA-256 hash: " + hex);
        return bytes;
    }

    public static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) md.update(part);
            return md.digest();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
