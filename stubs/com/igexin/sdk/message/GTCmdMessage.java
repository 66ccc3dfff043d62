package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's command receipt (the SDK is not served).
 */
public class GTCmdMessage {
}
