/*
 * Receives one of three init-check outcomes, each through its own method.
 */
package com.ixnofen.sdk.notifier;

/**
 * 初始化检查结果：渠道号全部转换、一半转换或不转换
 */
public interface InitCheckNotifier {

    void ChangedForAll();

    void ChangedForHalf();

    void unChange();
}
