/*
 * Lazily creates and returns one shared GarbageObtain held in a static field; the constructor is
 * protected.
 */
package com.example.phoneclean.garbageutils;

/**
 * Description:
 * 单例
 */
public class GarbageObtain {

    private static GarbageObtain garbageObtain= null;
    protected GarbageObtain(){};

    public static GarbageObtain getInstance(){
        if(garbageObtain==null){
            garbageObtain=new GarbageObtain();
        }
        return garbageObtain;
    }
}
