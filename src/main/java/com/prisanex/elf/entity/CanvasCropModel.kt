package com.prisanex.elf.entity

/**
 * Holds two selected-state icons: one for the title button, one for confirm.
 */
class CanvasCropModel(val icon: Int, //标题按钮选中图标
                       val checkIcon: Int, //点击确定按钮选中图标
                       val x: Int, //宽
                       val y: Int) //高
