// Stand-in for React Native's Promise: the bridge hands one to a method to settle a JavaScript
// promise.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);
}
