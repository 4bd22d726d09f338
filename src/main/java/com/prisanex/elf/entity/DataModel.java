/*
 * Saved image entry that LitePal can store because it extends LitePalSupport, with a title, three
 * image addresses, an id and an int collect value.
 */
package com.prisanex.elf.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {

    /**
     * CollectFrament shows the entries returned by SQLdm.queryCollect(1).
     */
    public int collect;

    public Long getId() {
        return id;
    }

    /**
     * setId and setCollect return void, so only setTitle and setImage can be chained.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long id;

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getTitle() {
        return title;
    }

    public DataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImage() {
        return image;
    }

    public DataModel setImage(String image) {
        this.image = image;
        return this;
    }

    public String title;
    public String image;
    public String image2;
    public String image3;

    /**
     * An empty constructor lets the entry be built without arguments, for example when LitePal
     * creates rows read back from storage.
     */
    public DataModel() {
    }

    public DataModel(String title, String image,String image2,String image3) {
        this.title = title;
        this.image = image;
        this.image2 = image2;
        this.image3 = image3;
    }

    /**
     * Returns a new list of four built-in entries on each call, each with three GIF addresses;
     * their id is unset and collect is 0.
     */
    public static List<DataModel> getData(){

        List<DataModel> list = new ArrayList<>();

        list.add(new DataModel("哆啦A梦表情包","https://qq.yh31.com//tp/zjbq/201508100919517453.gif" ,"https://qq.yh31.com//tp/zjbq/201508100919513169.gif","https://qq.yh31.com//tp/zjbq/201508100919511673.gif"));
        list.add(new DataModel("百合花表情包","https://qq.yh31.com//tp/qq/ZJBQ/20111/201101041145535748.gif","https://qq.yh31.com//tp/qq/ZJBQ/20111/201101041145537590.gif","https://qq.yh31.com//tp/qq/ZJBQ/20111/201101041145533604.gif"));
        list.add(new DataModel("布丁兔表情包","https://qq.yh31.com//tp/Photo7/ZJBQ/20106/201006081852460261.gif","https://qq.yh31.com//tp/Photo7/ZJBQ/20106/201006081852467748.gif","https://qq.yh31.com//tp/Photo7/ZJBQ/20106/201006081852461070.gif"));
        list.add(new DataModel("土豆仔表情包","https://qq.yh31.com//tp/qq/ZJBQ/20111/201101121013074359.gif","https://qq.yh31.com//tp/qq/ZJBQ/20111/201101121013074685.gif","https://qq.yh31.com//tp/qq/ZJBQ/20111/201101121013085571.gif"));


        return list;

    }

}
