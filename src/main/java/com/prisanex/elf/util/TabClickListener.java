package com.prisanex.elf.util;

/**
 * Receives the name of the tab that was clicked.
 */
public interface TabClickListener {
    void click(String tabName);
}
