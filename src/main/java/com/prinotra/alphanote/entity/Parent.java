/*
 * Holds a named group with a kinds id, an int selection flag and a list of AtriChildEntity
 * children.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

public class Parent {

    private String name;
    private int kindsId;
    /**
     * isSelect is an int, so selection is whatever number the caller stores; it is 0 until set.
     */
    private int isSelect;
    private List<AtriChildEntity> list;

    /**
     * The three constructors fill different fields. This one leaves isSelect at 0, and the
     * one-argument form also leaves kindsId at 0. None sets list, which stays null until setList.
     */
    public Parent(String name, int kindsId) {
        this.name = name;
        this.kindsId = kindsId;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getKindsId() {
        return kindsId;
    }

    public List<AtriChildEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setKindsId(int kindsId) {
        this.kindsId = kindsId;
    }

    public void setList(List<AtriChildEntity> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Parent(String name, int kindsId, int isSelect) {
        this.name = name;
        this.kindsId = kindsId;
        this.isSelect = isSelect;
    }

    public Parent(String name) {
        this.name = name;
    }
}
