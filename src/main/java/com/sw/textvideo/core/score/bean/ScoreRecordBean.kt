/*
 * One point record: its text, its points and its time.
 */
package com.sw.textvideo.core.score.bean

class ScoreRecordBean(var text: String? = null, var point: Int = 0, var time: String? = null)
