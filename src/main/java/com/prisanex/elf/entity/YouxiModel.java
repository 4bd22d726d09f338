/*
 * LitePal-persistable record of nine public String fields, with no methods of its own.
 */
package com.prisanex.elf.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String title;
    public String renqi;
    public String yunyingshang;
    public String score;
    public String biaoqian;
    public String image;
    public String huamian;
    public String sysId;
    public String type;
}
