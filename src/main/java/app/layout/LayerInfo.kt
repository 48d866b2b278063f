/*
 * Holds one parsed image layer. frame and mFrame are lateinit, so reading them before FrameGroup
 * assigns them throws UninitializedPropertyAccessException.
 */
package app.layout

import tq.FrameRect

public class LayerInfo {
    /**
     * 图片的id
     */
    public var srcId: String = ""

    /**
     * 图片层的Z值，标记了这个层的上下关系
     */
    public var zOrder: Int = 0

    /**
     * 图片大小位置信息
     */
    public lateinit var frame: FrameRect

    /**
     * 遮罩大小位置信息
     */
    public lateinit var mFrame: FrameRect

    /**
     * 当前遮罩使用的类型
     */
    public var mType: Int = 0
}
