/*
 * Gson-mapped item with a fluent setter for each field, plus a static helper that parses a JSON
 * array into a list of these items.
 */
package com.prisanex.elf.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArticleModel1 implements Serializable {

    /**
     * Declared as Object, so Gson fills ad and tags with generic maps, lists or primitives,
     * whatever shape the JSON has.
     */
    private Object ad;
    private String id;
    private String sourceUrl;
    private String name;
    private String smallUrl;
    private String smallId;
    /**
     * A Boolean rather than a boolean, so it stays null when the JSON has no collect key.
     */
    private Boolean collect;
    private String type;
    private String typeId;
    private Object tags;
    private String headUrl;
    private String userId;
    private String source;

    public String getMemberPayFlag() {
        return memberPayFlag;
    }

    /**
     * Each setter returns this, so calls can be chained, as in new
     * ArticleModel1().setId(a).setName(b).
     */
    public ArticleModel1 setMemberPayFlag(String memberPayFlag) {
        this.memberPayFlag = memberPayFlag;
        return this;
    }

    /**
     * Declared below its accessors and still a normal instance field; Gson fills it like the
     * others.
     */
    private String memberPayFlag;

    public String getSource() {
        return source;
    }

    public ArticleModel1 setSource(String source) {
        this.source = source;
        return this;
    }

    public String getRelationId() {
        return relationId;
    }

    public ArticleModel1 setRelationId(String relationId) {
        this.relationId = relationId;
        return this;
    }

    /**
     * inTime and relationId are declared here and are likewise set by Gson or by their setters.
     */
    private String inTime;
    private String relationId;

    public String getId() {
        return id;
    }

    public ArticleModel1 setId(String id) {
        this.id = id;
        return this;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public ArticleModel1 setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        return this;
    }

    public String getName() {
        return name;
    }

    public ArticleModel1 setName(String name) {
        this.name = name;
        return this;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public ArticleModel1 setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
        return this;
    }

    public String getSmallId() {
        return smallId;
    }

    public ArticleModel1 setSmallId(String smallId) {
        this.smallId = smallId;
        return this;
    }

    public Boolean getCollect() {
        return collect;
    }

    public ArticleModel1 setCollect(Boolean collect) {
        this.collect = collect;
        return this;
    }

    public String getType() {
        return type;
    }

    public ArticleModel1 setType(String type) {
        this.type = type;
        return this;
    }

    public String getTypeId() {
        return typeId;
    }

    public ArticleModel1 setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    public Object getAd() {
        return ad;
    }

    public ArticleModel1 setAd(Object ad) {
        this.ad = ad;
        return this;
    }

    public Object getTags() {
        return tags;
    }

    public ArticleModel1 setTags(Object tags) {
        this.tags = tags;
        return this;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public ArticleModel1 setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ArticleModel1 setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getInTime() {
        return inTime;
    }

    public ArticleModel1 setInTime(String inTime) {
        this.inTime = inTime;
        return this;
    }

    //JSON解析方法
    public static List<ArticleModel1> arrayTiktokBeanFromData(String json) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<ArticleModel1> type at
        // runtime, which Gson needs to build ArticleModel1 elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<ArticleModel1>>() {
        }.getType();
        // Gson writes the private fields directly by reflection, without calling the setters; a
        // null json string gives null back, not an empty list.
        List<ArticleModel1> list = new Gson().fromJson(json, listType);
        return list;
    }


}
