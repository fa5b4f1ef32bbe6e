package com.torvolio.gopenpgp.crypto;

/**
 * The Go io.Reader: reads up to b.length bytes into b and returns how many it read.
 */
public interface Reader {
    /**
     * Only the first count bytes of b hold data; the count never exceeds b.length.
     */
    long read(byte[] b) throws Exception;
}
