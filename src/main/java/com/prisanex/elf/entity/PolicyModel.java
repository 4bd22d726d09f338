/*
 * Reply model for the policy call: an int code, with constants for 0, 200 and 1, a msg text, and a
 * nested Obj that holds privContent.
 */
package com.prisanex.elf.entity;

public  class PolicyModel {
    public static final int ERRORCODE = 0;
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;


    public  int code;
    public String msg;

    public PolicyModel.Obj obj;

    public static  class Obj{
       public String privContent;
    }
}
