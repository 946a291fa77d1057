package com.tencent.mm.opensdk.modelbase

/** Stand-in for the WeChat open SDK's response: 0 paid, -1 failed, -2 the user left. */
class BaseResp(val errCode: Int)
