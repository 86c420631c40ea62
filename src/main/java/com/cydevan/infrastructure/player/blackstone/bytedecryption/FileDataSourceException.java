/*
 * Marks file I/O failures from the Blackstone data sources and keeps the original IOException as
 * its cause.
 */
package com.cydevan.infrastructure.player.blackstone.bytedecryption;

import java.io.IOException;

public class FileDataSourceException extends IOException {
    public FileDataSourceException(IOException e) {
        super(e);
    }
}
