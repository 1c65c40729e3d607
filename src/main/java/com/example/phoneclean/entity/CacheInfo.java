package com.example.phoneclean.entity;

/**
 * Plain holder of one package's code, data and cache sizes, keyed by its package name.
 */
public class CacheInfo {
	/** 应用的代码段占用的空间   apk包的大小   */
	public long codeSize;
	/** 应用的数据段占用的空间    数据的大小  */
	public long dataSize;
	/** 应用的缓存段占用的空间    缓存的大小    */
	public long cacheSize;
	/** 应用的包名  */
	public String packName;
}
