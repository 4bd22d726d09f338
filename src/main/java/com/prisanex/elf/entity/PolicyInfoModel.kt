/*
 * Wraps a policy response: a status code, a message and a nested policy object.
 */
package com.prisanex.elf.entity

class PolicyInfoModel {
    var code:Int = 0
    var msg:String = ""
    var obj:PolicyInfoObjModel = PolicyInfoObjModel()
    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }
}
