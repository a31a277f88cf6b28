/*
 * Forwards to the dialog's onDelete callback through the owning DeleteButtonListener's scene, and
 * skips the call when no listener was given.
 */
package com.bratatia.ninjabees;

final class DeleteAction implements Runnable {
    final DeleteButtonListener parent;

    DeleteAction(DeleteButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.scene.listener != null) {
            parent.scene.listener.onDelete();
        }
    }

}
