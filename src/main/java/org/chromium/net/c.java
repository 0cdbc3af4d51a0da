package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/** A source whose bytes are read through a file channel. */
public interface c {
    FileChannel c() throws IOException;
}
