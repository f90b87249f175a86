package com.peldetra.entity;

import java.io.Serializable;

/**
 * The latest app release: version name, description, APK url and its size in bytes. url and size
 * are public because the download code reads them directly.
 */
public class ConfigInfo implements Serializable {

	/** 最新版本号 */
	private String version;
	/** 版本说明 */
	private String description;
	/** 安装包地址 */
	public String url;
	/** 安装包大小(字节) */
	public int size;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
