package com.prisanex.elf.entity;

import java.util.Map;

/**
 * Reply of api/queryConfigByKey: code 200 on success, closeAd 1 turns ads off, obj holds the app id,
 * slot ids and ad settings by key.
 */
public class AdConfigModel {
    private int code;
    private String msg;
    private int closeAd;
    private int vacation;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "AdConfigModel{code=" + code + ", msg='" + msg + "', closeAd=" + closeAd
                + ", vacation=" + vacation + ", obj=" + obj + '}';
    }
}
