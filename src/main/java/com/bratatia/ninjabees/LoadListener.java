package com.bratatia.ninjabees;

/**
 * Outcomes of sharing a level: uploaded, error with its exception, login failed, already shared,
 * or a level without an enemy.
 */
interface LoadListener {
    public abstract void onSuccess();

    public abstract void onError(Exception error);

    public abstract void onLoginFailed();

    public abstract void onAlreadyShared();

    public abstract void onInvalidLevel();
}
