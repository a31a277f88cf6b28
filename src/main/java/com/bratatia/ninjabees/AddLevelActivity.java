package com.bratatia.ninjabees;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;

import com.bratatia.ninjabees.agents.LevelFetchAgent;
import com.bratatia.ninjabees.storage.Level;
import com.bratatia.ninjabees.storage.LevelGroup;
import com.bratatia.ninjabees.storage.LevelRepository;

import java.util.UUID;

public class AddLevelActivity extends Activity {
    static final String TAG = AddLevelActivity.class.getName();

    LevelRepository levelDatabase;

    protected final void addLevel(LevelGroup levelGroup, String levelXml) {
        // A new random id is made on each call, so adding the same XML twice stores two levels.
        Level level = new Level(UUID.randomUUID().toString(), levelXml, 0L, 0, false);
        levelDatabase.insertLevel(level);
        levelDatabase.addLevelToWorld(level.guid, levelGroup.guid);
    }

    public final void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogDismissListener(this));
        AlertDialog dialog = builder.create();
        // An outside tap does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri data = getIntent().getData();
        // The checks short-circuit, so a missing link is rejected before its parts are read; any
        // other scheme or host closes the activity without a message.
        if (data == null || !data.getScheme().equalsIgnoreCase("ninjabees") || !data.getHost().equalsIgnoreCase("install") || data.getPath().length() <= 0) {
            finish();
            return;
        }
        String checksum = data.getPath().substring(1);

        // The repository is created here, so addLevel depends on onCreate having run.
        levelDatabase = new LevelRepository(this);
        LevelGroup levelGroup = levelDatabase.getWorld("Arena - Shared Levels");

        // Duplicates are detected by checksum within this group only.
        if (!levelDatabase.containsHash(levelGroup.guid, checksum)) {
            LevelFetchAgent fetchAgent = new LevelFetchAgent(checksum, new LevelInstallCallback(this, checksum));
            fetchAgent.start();
        } else {
            showMessage("Ninja Bees", "Level already installed.");
        }
    }

}
