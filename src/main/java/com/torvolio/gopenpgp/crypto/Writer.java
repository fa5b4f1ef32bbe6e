package com.torvolio.gopenpgp.crypto;

/**
 * The Go io.Writer: writes b and returns how many bytes it wrote.
 */
public interface Writer {
    /**
     * A count below b.length means part of b was not written.
     */
    long write(byte[] b) throws Exception;
}
