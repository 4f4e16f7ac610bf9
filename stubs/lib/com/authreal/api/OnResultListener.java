/*
 * STAND-IN: the result callback of the face, ID-card and liveness SDK (com.authreal.api), which no
 * registry serves. Only the member IDCardCertActivityPhp calls: the SDK hands its result as JSON
 * text (the keys FaceModel maps).
 */
package com.authreal.api;

public interface OnResultListener {
    void onResult(String data);
}
