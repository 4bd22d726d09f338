/*
 * Maps the app's channel string resource to a numeric id using a fixed table that is filled once
 * when the object initialises.
 */
package com.prisanex.elf.entity

import com.prisanex.elf.App
import com.prisanex.elf.R

object ChannelIdConfig {
    private val values: HashMap<String, Int> = hashMapOf()

    init {
        values["huawei"] = 8
        values["vivo"] = 9
        values["xiaomi"] = 11
        values["oppo"] = 12
        values["tecent"] = 13
        values["wandoujia"] = 14
        values["three"] = 15
        values["baidu"] = 16
        values["meizu"] = 17
    }

    @JvmStatic
    fun getValue(): Int? {
        // Returns null when the channel string has no entry in the table.
        return values[App.getContext().getString(R.string.channel)]
    }
}
