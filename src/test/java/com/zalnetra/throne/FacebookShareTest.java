/*
 * Tests Facebook sharing through FacebookShareImpl. Each share must start
 * WaboFacebookShareActivity, which must start Facebook's share screen for a result only once, even
 * after being recreated, and must finish when the post id comes back. postOnFacebook plays that
 * screen for one share and returns its request intent, so the test can check the shared link or
 * photo. answers collects the callback's calls in order.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.share.widget.ShareDialog;
import com.zenlatix.base.userpayment.SDKCallback;
import com.zenlatix.base.userpayment.State;
import com.zenlatix.wabofacebook.FacebookShareImpl;
import com.zenlatix.wabofacebook.WaboFacebookShareActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class FacebookShareTest extends GameTestBase {

    private final List<String> answers = new ArrayList<>();
    /**
     * One callback serves both shares. Fail entries carry a "fail " prefix and the state's
     * message, so a failure shows up in the final list comparison.
     */
    private final SDKCallback<String> callback = new SDKCallback<String>() {
        @Override
        public void success(String data) {
            answers.add(data);
        }

        @Override
        public void fail(State state) {
            answers.add("fail " + state.getMsg());
        }
    };

    /** Facebook's share screen that the share activity opened: it posts and answers the post id. */
    private Intent postOnFacebook(String postId) {
        // The share call starts the share activity from the game; this takes that intent.
        Intent start = shadowOf(game).getNextStartedActivity();
        // setup takes the activity through create, start and resume.
        ActivityController<WaboFacebookShareActivity> screen = Robolectric.buildActivity(WaboFacebookShareActivity.class, start).setup();
        ShadowActivity.IntentForResult facebook = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(ShareDialog.ACTION_SHARE, facebook.intent.getAction());
        // Turning the phone while Facebook's screen is open recreates the share activity; it does not share again.
        WaboFacebookShareActivity share = screen.recreate().get();
        ShadowActivity.IntentForResult again = shadowOf(share).getNextStartedActivityForResult();
        // Null or another action passes; only a second share launch fails.
        assertTrue(again == null || !ShareDialog.ACTION_SHARE.equals(again.intent.getAction()));
        // The result goes to the recreated instance, matched with the original request intent, as
        // Android delivers it after a rotation.
        shadowOf(share).receiveResult(facebook.intent, Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_POST_ID, postId));
        assertTrue(share.isFinishing());
        return facebook.intent;
    }

    @Test
    public void sharingALinkOrAnImageAnswersThePostId() throws Exception {
        init();
        FacebookShareImpl.getInstance().shareUrl("https://throne.example/invite", callback);
        assertEquals("https://throne.example/invite", postOnFacebook("101").getStringExtra(ShareDialog.EXTRA_URL));

        // A 6 by 4 bitmap encoded to PNG bytes, the form shareImage takes.
        Bitmap picture = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        FacebookShareImpl.getInstance().shareImage(png.toByteArray(), callback);
        ArrayList<Bitmap> photos = postOnFacebook("102").getParcelableArrayListExtra(ShareDialog.EXTRA_PHOTOS);
        assertEquals(1, photos.size());
        // Width 6 checks that the shared photo is the decoded picture.
        assertEquals(6, photos.get(0).getWidth());

        assertEquals(List.of("success 101", "success 102"), answers);
    }
}
