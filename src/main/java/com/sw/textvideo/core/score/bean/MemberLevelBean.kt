/*
 * The member level answer, with status and type kept as strings.
 */
package com.sw.textvideo.core.score.bean

class MemberLevelBean(var status: String? = null, var type: String? = null)
