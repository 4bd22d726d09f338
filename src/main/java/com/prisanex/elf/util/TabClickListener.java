package com.prisanex.elf.util;

/**
 * Receives the image that was tapped on a tab's page.
 */
public interface TabClickListener {
    void click(String path);
}
