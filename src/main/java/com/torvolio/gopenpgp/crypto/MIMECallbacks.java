package com.torvolio.gopenpgp.crypto;

/**
 * Receives the parts of a decrypted MIME message (KeyRing.decryptMIMEMessage); no caller of this
 * build implements it.
 */
public interface MIMECallbacks {
}
