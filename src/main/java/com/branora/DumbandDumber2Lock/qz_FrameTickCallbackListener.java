/*
 * Callback that qz_FrameTickManager runs on every frame tick.
 */
package com.branora.DumbandDumber2Lock;

public interface qz_FrameTickCallbackListener
{
    public void onFrameInterval();
}
