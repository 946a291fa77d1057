/*
 * Carries no data; posting it on EventBus signals a WeChat pay response.
 */
package com.sw.chatgpt.event

class PayEvent
