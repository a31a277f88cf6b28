package com.bratatia.ninjabees;

import android.content.Intent;
import android.net.Uri;

/**
 * Main menu buttons: Play opens the world selection, Rate the store page, Like the Facebook page.
 */
final class MainMenuHandler implements SceneStateListener {
    final NinjaBeesActivity activity;

    MainMenuHandler(NinjaBeesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpen() {
        activity.loadScene(activity.worldSelectScene);
    }

    @Override
    public final void onReset() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    @Override
    public final void onClose() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplegame")));
    }
}
