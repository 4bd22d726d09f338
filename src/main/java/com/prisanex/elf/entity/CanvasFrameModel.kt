/*
 * Pairs a plain icon resource id with its selected, backgrounded variant.
 */
package com.prisanex.elf.entity

class CanvasFrameModel(val icon: Int, //普通的图标
                       val bigIcon: Int) //选中时带背景的图标
