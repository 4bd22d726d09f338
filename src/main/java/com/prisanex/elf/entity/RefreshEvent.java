/*
 * Empty event; when one is delivered, CollectFrament reloads its list.
 */
package com.prisanex.elf.entity;

public class RefreshEvent {
}
