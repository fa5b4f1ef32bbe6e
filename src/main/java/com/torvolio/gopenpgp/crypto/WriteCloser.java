package com.torvolio.gopenpgp.crypto;

/**
 * The Go io.WriteCloser returned by the stream encryptions: a Writer whose close ends the stream.
 */
public interface WriteCloser extends Writer {
}
