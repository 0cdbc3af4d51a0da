/*
 * Supplies a FileChannel on demand; opening it may throw IOException.
 */
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/** Gives a channel over a file to read from. */
public interface FileChannelSource {
    FileChannel openChannel() throws IOException;
}
