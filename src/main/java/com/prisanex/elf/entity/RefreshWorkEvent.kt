package com.prisanex.elf.entity

/**
 * 用途：刷新自己动态壁纸事件
 */
class RefreshWorkEvent
