/*
 * Told of changed config values, passed as varargs of one type.
 */
package com.telsavio.telsavio.task;

/**
 * 配置更新监听
 */
public interface ConfigListener<T> {
    void onChanged(T... data);
}
