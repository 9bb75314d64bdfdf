/*
 * The SDK calls Exit when the player chooses to leave; MainActivity answers by finishing.
 */
package com.vellalia.callback;

/**
 * 退出回调，由游戏实现
 */
public interface LcaoExitCallback {

    void Exit();
}
