// Stand-in for the Unity engine's player: the view the game runs in, and the message channel to the game's side.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** Every message sent to the game's side, as {object, method, message}, oldest first. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UnitySendMessage " + obj + " " + method + " " + msg);
        messages.add(new String[]{obj, method, msg});
    }

    public void resume() {
        Log.i("Unity", "player resumed");
    }

    public void pause() {
        Log.i("Unity", "player paused");
    }
}
