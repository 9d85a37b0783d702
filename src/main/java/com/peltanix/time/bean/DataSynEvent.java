package com.peltanix.time.bean;

/**
 * 点赞、收藏等操作后通知刷新数据的事件
 */
public class DataSynEvent {
}
