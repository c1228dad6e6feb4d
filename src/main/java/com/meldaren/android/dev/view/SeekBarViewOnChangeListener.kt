package com.meldaren.android.dev.view

interface SeekBarViewOnChangeListener {
    /**
     * 拖动函数
     * @param percent 当前百分比
     * @param eventType 事件样式
     *
     * @see DOWN
     * @see UP
     * @see MOVE
     */
    fun touch(percent: Float, eventType: Int)

    /**
     * Event codes run 1, 2, 3 in gesture order: DOWN, MOVE, UP.
     */
    companion object {
        /**
         * 开始拖动
         */
        const val DOWN: Int = 0x1

        /**
         * 停止拖动
         */
        const val UP: Int = 0x3

        /**
         * 移动
         */
        const val MOVE: Int = 0x2;
    }
}
