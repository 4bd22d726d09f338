/*
 * Holds the server base address and two relative endpoint paths meant to be joined onto it.
 */
package com.prisanex.elf.entity;

public class ApiConfig {

    public static final String baseUrl = "http://service.example/m/";

    public static final String queryConfigByKey = "api/queryConfigByKey";

    public static final String getPolicyInfo = "api/getPolicyInfo";
}
