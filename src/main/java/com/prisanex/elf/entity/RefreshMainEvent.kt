package com.prisanex.elf.entity

/**
 * 用途：主页刷新事件
 */
class RefreshMainEvent
