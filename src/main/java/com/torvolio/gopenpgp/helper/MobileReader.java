package com.torvolio.gopenpgp.helper;

/**
 * A reader implemented on the mobile side: reads up to max bytes.
 */
public interface MobileReader {
    /**
     * The result may hold fewer than max bytes; max bounds only this one call.
     */
    MobileReadResult read(long max) throws Exception;
}
