// Stand-in for the server's part of the SRP exchange and of device verification, for an API stand-in: the modulus
// (clear-signed as the client expects it) and the proof-of-work challenge. The SRP exchange itself goes through the
// bindings' own com.torvolio.gopenpgp.srp.Server (new Server(modulus(), verifier, 2048), generateChallenge(),
// verifyProofs(clientEphemeral, clientProof)).
package com.torvolio.gopenpgp.standin;

import java.security.SecureRandom;
import java.util.Base64;

/** What an API stand-in calls for the server's part (with the Server binding for the SRP exchange itself). */
public final class ServerSide {
    private ServerSide() {}

    /** The modulus (RFC 5054, 2048 bits) as the bytes the Server binding takes. */
    public static byte[] modulus() {
        byte[] b = Srp6a.GROUP_2048.toByteArray();
        return java.util.Arrays.copyOfRange(b, b.length - 256, b.length);
    }

    /** The modulus clear-signed, as a server sends it to the client. */
    public static String signedModulus() throws Exception {
        return Srp6a.signModulus(modulus());
    }

    /** A new device-verification challenge of difficulty bits. */
    public static String preimageChallenge(int bits) {
        byte[] c = new byte[17];
        new SecureRandom().nextBytes(c);
        c[0] = (byte) bits;
        return Base64.getEncoder().encodeToString(c);
    }

    public static boolean checkPreimage(String challenge, String solution) {
        return Srp6a.solves(Base64.getDecoder().decode(challenge), Base64.getDecoder().decode(solution));
    }
}
