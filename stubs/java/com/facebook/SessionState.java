// Stand-in for Facebook's sign-in service (com.facebook.SessionState of the SDK 3.x): written from the project's callers only.
package com.facebook;

public enum SessionState {
    OPENED
}
