package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/** Gives a channel over a file to read from (merged under this name). */
public interface c {
    FileChannel c() throws IOException;
}
