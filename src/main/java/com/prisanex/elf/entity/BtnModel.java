/*
 * Button entries for a grid, each pairing a drawable resource id with a title and a second title.
 */
package com.prisanex.elf.entity;

import com.prisanex.elf.R;

import java.util.ArrayList;
import java.util.List;

public class BtnModel {

    /**
     * A resource id such as R.mipmap.c_icon01, not an image address.
     */
    public int img;
    public String title;
    public String title2;

    public BtnModel(int img, String title, String title2) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
    }

    /**
     * Builds a new list of eight entries on every call; each title has a newline, so its label
     * shows on two lines, and title2 is always empty.
     */
    public static List<BtnModel> getData(){

        List<BtnModel> list = new ArrayList<>();

        list.add(new BtnModel(R.mipmap.c_icon01, "潮男\n头像", ""));

        list.add(new BtnModel(R.mipmap.c_icon02, "女孩\n头像", ""));

        list.add(new BtnModel(R.mipmap.c_icon03, "文字\n头像", ""));

        list.add(new BtnModel(R.mipmap.c_icon04, "可爱\n头像", ""));

        list.add(new BtnModel(R.mipmap.c_icon05, "情侣\n头像", ""));

        list.add(new BtnModel(R.mipmap.c_icon06, "个性\n头像", ""));

        list.add(new BtnModel(R.mipmap.c_icon07, "精选\n头像", ""));

        list.add(new BtnModel(R.mipmap.c_icon08, "动漫\n头像", ""));


        return list;

    }

}
