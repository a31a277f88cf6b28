package com.bratatia.ninjabees;

/**
 * Outcome of a registration: onCancel for a cancelled or failed attempt, and onSuccess with the
 * typed name.
 */
public interface RegistrationListener {
    public abstract void onCancel();

    public abstract void onSuccess(String userName);
}
