package com.ixvoto.runtaixing.bean;

/**
 * EventBus event posted when a WeChat share has come back.
 */
public class WXEntry {
}
